/*
 * Robolectric tests of the list screen that shows either watch history or favourites, chosen by
 * the mHistoryOrRecommend extra. Records are set up through call against the backend, and the
 * screen is opened only once its first page is drawn. Edit mode is driven through the toolbar menu
 * with clickMenuItem. After each edit the test checks both the adapter and, by polling stored,
 * what the server still holds. The last two tests cover the refresh header after a failed request
 * and loading past the end of the list.
 */
package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.response.VideoResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryOrRecommendActivityTest extends Fixture {
    private HistoryOrRecommendActivity activity;
    /**
     * Set by open and used by row and the assertions, so open must come first.
     */
    private RecyclerView list;

    /** Opens the history (0) or favourites (1) screen once its first page of n rows is shown. */
    private void open(int which, int n) {
        Intent intent = new Intent(app, HistoryOrRecommendActivity.class).putExtra("mHistoryOrRecommend", which);
        activity = Robolectric.buildActivity(HistoryOrRecommendActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycleview);
        // With n of 0 there is no row to draw, so only the count is awaited; otherwise row 0 must
        // also be laid out for row to use it.
        waitFor(() -> list.getAdapter().getItemCount() == n && (n == 0 || list.findViewHolderForAdapterPosition(0) != null));
    }

    private View row(int position, int id) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the whole row view, which is how a row itself is tapped.
        return id == 0 ? item : item.findViewById(id);
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        // settle lets the menu and the list redraw before the next check.
        settle();
    }

    private Menu shownMenu() {
        return ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
    }

    private int stored(String act) {
        // Counts the entries in returnData for the given list request.
        return call(act).getAsJsonArray("returnData").size();
    }

    @Test
    public void listsEditsDeletesOneClearsAllAndOpensAVideo() {
        login();
        for (String id : new String[]{"1001", "1002", "9001"}) {
            // Three history entries; the row at position 1 turns out to hold 1002.
            call("hit_add", "video_id", id);
        }
        open(0, 3);
        assertEquals("历史记录", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        tap(row(1, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HaokanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", ((VideoResponse.ReturnDataBean) detail.getSerializableExtra("bean")).getId());

        // Delete buttons stay hidden until edit mode is turned on.
        assertEquals(View.GONE, row(0, R.id.img_delete).getVisibility());
        menu(R.id.bianji);
        assertEquals(View.VISIBLE, row(0, R.id.img_delete).getVisibility());
        assertTrue(shownMenu().findItem(R.id.clearall).isVisible());
        // a second quick tap lands on the row while it is being removed
        View delete = row(0, R.id.img_delete);
        tap(delete);
        tap(delete);
        // Two taps on the same delete button remove only one row: 3 rows become 2, and the server
        // list drops to 2 as well.
        assertEquals(2, list.getAdapter().getItemCount());
        waitFor(() -> stored("get_hit_list") == 2);

        // Leaving edit mode hides the delete buttons again.
        menu(R.id.complete);
        assertEquals(View.GONE, row(0, R.id.img_delete).getVisibility());
        menu(R.id.bianji);
        menu(R.id.clearall);
        // Clearing empties the adapter at once and the server afterwards, and the edit item shows
        // again.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> stored("get_hit_list") == 0);
        assertTrue(shownMenu().findItem(R.id.bianji).isVisible());
    }

    @Test
    public void favouritesHaveNoClearAllAndDeletingOneUncollectsIt() {
        login();
        // Each collect_add stores one favourite, so the screen opens with two rows.
        call("collect_add", "video_id", "1001", "weather", "1");
        call("collect_add", "video_id", "1002", "weather", "1");
        open(1, 2);
        assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        menu(R.id.bianji);
        // In favourites the clear-all item stays hidden while the done item shows.
        assertFalse(shownMenu().findItem(R.id.clearall).isVisible());
        assertTrue(shownMenu().findItem(R.id.complete).isVisible());
        tap(row(0, R.id.img_delete));
        waitFor(() -> stored("get_collect_list") == 1);
        // Deleting row 0 leaves 1001, so row 0 held the later-added 1002.
        assertEquals("1001", call("get_collect_list").getAsJsonArray("returnData").get(0)
                .getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aFailedRequestEndsTheRefresh() {
        // With the backend stopped, every request from the screen fails; no extra is put, so the
        // default mode opens.
        backend.stop();
        Intent intent = new Intent(app, HistoryOrRecommendActivity.class);
        activity = Robolectric.buildActivity(HistoryOrRecommendActivity.class, intent).setup().get();
        // the refresh header "正在刷新" that startRefresh showed
        View header = ((ViewGroup) activity.findViewById(R.id.refresh_layout)).getChildAt(1);
        waitFor(() -> header.getVisibility() == View.GONE);
    }

    @Test
    public void anEmptyNextPageIsAskedForAgainOnTheNextPull() {
        login();
        // Twenty entries fill the first page, so reaching the end asks for a second page that
        // comes back empty.
        for (int id = 1001; id <= 1020; id++) {
            call("hit_add", "video_id", String.valueOf(id));
        }
        open(0, 20);
        // The load-more footer is the refresh layout's third child.
        View footer = ((ViewGroup) activity.findViewById(R.id.refresh_layout)).getChildAt(2);
        scrollToEnd(list);
        waitFor(() -> footer.getVisibility() == View.GONE);
        assertEquals(20, list.getAdapter().getItemCount());
        call("hit_add", "video_id", "1021");
        // Scrolling up and back to the end loads again, and the once-empty page now returns the
        // 21st entry, so an empty page must not stop later loads.
        list.scrollBy(0, -200);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
    }
}
