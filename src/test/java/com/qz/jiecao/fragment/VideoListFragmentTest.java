/*
 * Drives the home feed inside the main screen and checks it against the backend. The first row's
 * title must match page 1, a like shows at once and reaches the backend, and the share popup
 * copies the link. A play raises the play count and the history, scrolling pages the feed to 40
 * items, every 51st play requests tags, and a refused page is asked for again. Every test first
 * calls openFeed(), which sets the feed field and waits for the first 20 rows; row(), text() and
 * player() all read from that field. A row must be bound before row() can reach it, hence the
 * scroll and idle before row 20 is read.
 */
package com.qz.jiecao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.widget.ListVideoPlayer;
import com.qz.jiecao.widget.popup.FenxiangPop;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class VideoListFragmentTest extends Fixture {
    /**
     * Set by openFeed(); null before it runs.
     */
    private RecyclerView feed;

    private RecyclerView openFeed() {
        feed = homeFeed(openMain(true));
        waitFor(() -> feed.getAdapter().getItemCount() == 20);
        return feed;
    }

    private View row(int position) {
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private ListVideoPlayer player(int position) {
        return row(position).findViewById(R.id.videoplayer);
    }

    /** The first video of a page of the home category, as the stand-in has it now. */
    private JsonObject video(int page) {
        return call("get_duan_video_list", "lev", "0", "page", "" + page, "rows", "20")
                .getAsJsonArray("returnData").get(0).getAsJsonObject();
    }

    @Test
    public void homeFeedPagesLikesSharesAndCountsAPlay() {
        openFeed();
        JsonObject first = video(1);
        assertEquals(first.get("title").getAsString(),
                player(0).titleTextView.getText().toString());
        int zans = first.get("zancount").getAsInt();

        row(0).findViewById(R.id.ll_zan_count).performClick();
        // The like shows at once as zans + 1, and the count takes the pressed colour.
        assertEquals("" + (zans + 1), text(0, R.id.tv_zan_count));
        assertEquals(app.getResources().getColor(R.color.main_rb_text_press_color),
                ((TextView) row(0).findViewById(R.id.tv_zan_count)).getCurrentTextColor());
        // The backend's count catches up asynchronously, so it is waited for.
        waitFor(() -> video(1).get("zancount").getAsInt() == zans + 1);
        assertEquals("1", video(1).get("iszan").getAsString());

        row(0).findViewById(R.id.img_share).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop instanceof FenxiangPop && pop.isShowing());
        pop.getContentView().findViewById(R.id.ll_copy_link).performClick();
        assertEquals("复制成功", toast());
        assertFalse(pop.isShowing());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the row's video id, 1001.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("video_id=1001"));

        int hits = first.get("hitscount").getAsInt();
        // Starting the player counts one play on screen and on the backend, and puts 1001 first in
        // the hit list.
        player(0).startVideo();
        assertEquals((hits + 1) + "次播放", text(0, R.id.play_count));
        waitFor(() -> video(1).get("hitscount").getAsInt() == hits + 1);
        assertEquals("1001", call("get_hit_list").getAsJsonArray("returnData").get(0).getAsJsonObject()
                .get("id").getAsString());

        scrollToEnd(feed);
        waitFor(() -> feed.getAdapter().getItemCount() == 40);
        String second = video(2).get("title").getAsString();
        feed.scrollToPosition(20);
        // Idling the main looper lets row 20 be bound so player(20) can reach it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second, player(20).titleTextView.getText().toString());
    }

    @Test
    public void userTagsAreAskedOnceEvery51Plays() throws Exception {
        openFeed();
        // Reads the backend's private "tagRequests" list through reflection; the test counts tag
        // requests by its size.
        Field field = backend.getClass().getDeclaredField("tagRequests");
        field.setAccessible(true);
        List<?> tagRequests = (List<?>) field.get(backend);
        // Preset to 49: the next play makes 50 and sends nothing, and the one after resets the
        // counter to 0 and sends one tag request. Counting 0 through 50 makes one request per 51
        // plays.
        SPUtils.putInt(app, "playCount", 49);
        ListVideoPlayer player = player(0);
        player.startVideo();
        assertEquals(50, SPUtils.getInt(app, "playCount"));
        // Settled so that a request sent too early would already be in the list before the empty
        // check.
        settle();
        assertTrue(tagRequests.isEmpty());
        player.startVideo();
        assertEquals(0, SPUtils.getInt(app, "playCount"));
        waitFor(() -> tagRequests.size() == 1);
    }

    @Test
    public void aPageThatComesBackEmptyIsAskedAgainByTheNextScroll() {
        openFeed();
        String token = SPUtils.getString(app, "token");
        SPUtils.putString(app, "token", "expired"); // refused: no rows
        scrollToEnd(feed);
        // The refused page adds no rows and toasts "请求失败".
        waitFor(() -> "请求失败".equals(toast()));
        assertEquals(20, feed.getAdapter().getItemCount());
        SPUtils.putString(app, "token", token);
        // With the token restored, the next scroll must ask for page 2 again, not page 3: row 20
        // must show page 2's first title.
        scrollToEnd(feed);
        waitFor(() -> feed.getAdapter().getItemCount() > 20);
        assertEquals(40, feed.getAdapter().getItemCount());
        feed.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(video(2).get("title").getAsString(),
                player(20).titleTextView.getText().toString());
    }
}
