/*
 * Exercises the small-video pager as it is reached from the small-video grid tab. Every test opens
 * it through open(), which taps a grid cell, takes the intent the grid started and rebuilds it
 * from a Parcel before launching SmallvideoDetailActivity, so every extra must survive parceling.
 * The grid field is filled on first use by gridList() and then shared within the test, so checks
 * made after leaving the pager read the same fragment the pager was opened from. The tests cover
 * like and favourite, the comments and replies popups and their paging, the share popup's copy
 * link, and keeping grid and pager paging in step.
 */
package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.fragment.SmallVideoFragment;
import com.qz.jiecao.response.VideoResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmallvideoDetailActivityTest extends Fixture {
    /**
     * Null until the first gridList() call sets it.
     */
    private SmallVideoFragment grid;

    /** The pager as the grid opens it at a tapped item, its extras crossing a parcel as between screens on a device. */
    private SmallvideoDetailActivity open(int position) {
        // gridList() loads the grid tab, waiting for its first 20 items, if that has not happened
        // yet in this test.
        RecyclerView list = gridList();
        // Scroll and settle first, because findViewHolderForAdapterPosition returns null for a
        // position that has no bound view.
        list.scrollToPosition(position);
        settle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        Intent intent = shadowOf(grid.getActivity()).getNextStartedActivity();
        // Writing the intent to a parcel and reading it back from position 0 forces every extra
        // through serialization, as passing between screens on a device does.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(SmallvideoDetailActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    private RecyclerView gridList() {
        if (grid == null) {
            // The wait ends only when the whole first page of 20 is in the adapter. The gridList()
            // call inside the condition does not recurse into this branch, because grid is already
            // set by then.
            grid = tab(R.id.ll_small_video, SmallVideoFragment.class);
            waitFor(() -> gridList().getAdapter().getItemCount() == 20);
        }
        return grid.getView().findViewById(R.id.recycleview);
    }

    private VideoResponse.ReturnDataBean small(int index) {
        // Reads page 1 of the small-video list straight from the backend, so flags and counts come
        // from the server side and not from the screen.
        return new Gson().fromJson(call("get_small_video_list", "page", "1"), VideoResponse.class).getReturnData().get(index);
    }

    /**
     * The comments popup and the replies popup both hold their list under R.id.recycleview.
     */
    private static RecyclerView rows(PopupWindow pop) {
        return pop.getContentView().findViewById(R.id.recycleview);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String content(RecyclerView list, int position) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.content);
    }

    /**
     * Each newly shown popup becomes the latest one, so call this right after the tap that opens
     * it.
     */
    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void likeFavouriteCommentsRepliesShareAndBack() {
        session();
        // Twenty top-level comments (pid 0) on video 9001. Together with the one comment the
        // backend already holds for it, that makes 21, one more than a 20-row page.
        for (int i = 1; i <= 20; i++) {
            call("discuss_add", "video_id", "9001", "pid", "0", "info", "第" + i + "条");
        }
        int zans = small(0).getZancount();
        SmallvideoDetailActivity pager = open(0);
        View bar = pager.findViewById(R.id.rl_bottom);
        // As a guest, submitting a comment sends the user to LoginActivity instead.
        tap(bar.findViewById(R.id.tv_comment));
        submit("我也来");
        assertEquals(LoginActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
        login();
        tap(bar.findViewById(R.id.ll_zan));
        tap(bar.findViewById(R.id.ll_soucang));
        // The like shows on screen at once; the backend flags arrive asynchronously and are waited
        // for next.
        assertEquals((zans + 1) + "赞", text(bar, R.id.tv_zan));
        waitFor(() -> small(0).getIszan().equals("1") && small(0).getIscollect().equals("1"));

        tap(bar.findViewById(R.id.ll_comment));
        PopupWindow comments = popup();
        waitFor(() -> rows(comments).getAdapter().getItemCount() == 20);
        settle();
        // Newest comments come first, so "第20条", the last one added, tops the list.
        assertEquals("第20条", content(rows(comments), 0));
        scrollToEnd(rows(comments));
        // Scrolling to the end loads page 2, which holds the 21st comment.
        waitFor(() -> rows(comments).getAdapter().getItemCount() == 21);

        tap(comments.getContentView().findViewById(R.id.tv_pinglun));
        submit("我也来");
        // Posting reloads from page 1, so the count drops back to 20 with the new comment first.
        // The total is 20 added + 1 existing + this one = 22.
        waitFor(() -> rows(comments).getAdapter().getItemCount() == 20);
        rows(comments).scrollToPosition(0);
        settle();
        assertEquals("我也来", content(rows(comments), 0));
        assertEquals("22评论", text(bar, R.id.tv_comment_count));

        // Position 1 is now "第20条", pushed down by the new comment; tapping it opens that
        // comment's replies.
        tap(rows(comments).findViewHolderForAdapterPosition(1).itemView);
        PopupWindow replies = popup();
        assertEquals("第20条", text(replies.getContentView(), R.id.content));
        tap(replies.getContentView().findViewById(R.id.tv_pinglun));
        submit("回一句");
        waitFor(() -> rows(replies).getAdapter().getItemCount() == 1);
        settle();
        assertEquals("回一句", content(rows(replies), 0));
        // img_cuohao closes each popup: the replies popup first, then the comments popup.
        tap(replies.getContentView().findViewById(R.id.img_cuohao));
        tap(comments.getContentView().findViewById(R.id.img_cuohao));

        tap(pager.findViewById(R.id.img_more));
        PopupWindow share = popup();
        tap(share.getContentView().findViewById(R.id.ll_copy_link));
        // Copy link puts the video's share URL on the clipboard, toasts, and closes the share
        // popup.
        assertEquals("http://video.example/share/play.html?video_id=9001",
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        assertFalse(share.isShowing());

        tap(pager.findViewById(R.id.img_back));
        assertTrue(pager.isFinishing());
        settle();
        // After the pager finishes, the grid cell for the same video shows the new like count, so
        // the pager's change reaches the grid.
        assertEquals((zans + 1) + "赞", text(gridList().findViewHolderForAdapterPosition(0).itemView, R.id.zan_count));
    }

    @Test
    public void aReplySentAsItsListClosesReloadsTheCommentsNotTheReplies() {
        login();
        for (int i = 1; i <= 3; i++) {
            call("discuss_add", "video_id", "9001", "pid", "0", "info", "第" + i + "条");
        }
        tap(open(0).findViewById(R.id.ll_comment));
        PopupWindow comments = popup();
        waitFor(() -> rows(comments).findViewHolderForAdapterPosition(0) != null);
        tap(rows(comments).findViewHolderForAdapterPosition(0).itemView);
        PopupWindow replies = popup();
        tap(replies.getContentView().findViewById(R.id.tv_pinglun));
        // The input box is itself the newest popup.
        View box = popup().getContentView();
        ((EditText) box.findViewById(R.id.edittext)).setText("回一句");
        // The reply is sent and its list closed at once, with no settle between them, so the
        // reply's response arrives after the replies popup is gone.
        box.findViewById(R.id.btn_fabu).performClick();
        replies.getContentView().findViewById(R.id.img_cuohao).performClick();
        waitFor(() -> "评论成功".equals(toast()) && rows(comments).getAdapter().getItemCount() > 0);
        settle();
        // 3 added + 1 existing = 4 top-level comments; the reply is not counted among them, and
        // the newest, "第3条", is first.
        assertEquals(4, rows(comments).getAdapter().getItemCount());
        assertEquals("第3条", content(rows(comments), 0));
    }

    @Test
    public void theGridGoesOnFromItsOwnPageAfterThePagerIsLeftWithTheBackKey() {
        // A large scroll reaches the bottom and loads page 2, for 40 items.
        gridList().scrollBy(0, 100000);
        waitFor(() -> gridList().getAdapter().getItemCount() == 40);
        // Position 30 lies on page 2; the pager is left with the back key, not its own back
        // button.
        open(30).onBackPressed();
        settle();
        gridList().scrollBy(0, 100000);
        // Page 3 adds 5 more, for 45. The settle and the exact count check that no further page
        // was appended.
        waitFor(() -> gridList().getAdapter().getItemCount() >= 45);
        settle();
        assertEquals(45, gridList().getAdapter().getItemCount());
    }

    @Test
    public void anEmptyCommentPageStepsBackSoTheSamePageIsAskedForAgain() {
        session();
        // 19 added + 1 existing = 20, exactly one full page, so page 2 is empty at first.
        for (int i = 1; i <= 19; i++) {
            call("discuss_add", "video_id", "9001", "pid", "0", "info", "第" + i + "条");
        }
        tap(open(0).findViewById(R.id.ll_comment));
        RecyclerView comments = rows(popup());
        waitFor(() -> comments.getAdapter().getItemCount() == 20);
        settle();
        scrollToEnd(comments);
        settle();
        // The empty page 2 adds nothing, so the count stays at 20.
        assertEquals(20, comments.getAdapter().getItemCount());
        call("discuss_add", "video_id", "9001", "pid", "0", "info", "新来的");
        scrollToEnd(comments);
        // The second scroll must ask for page 2 again. If the empty reply had moved the page
        // number on, page 3 would be asked for and nothing would arrive.
        waitFor(() -> comments.getAdapter().getItemCount() == 21);
        comments.scrollToPosition(20);
        settle();
        // Newest comes first, so the new comment shifts the oldest one, the backend's own, to row
        // 20 on page 2; "新来的" does not appear there.
        assertEquals("这也太厉害了吧", content(comments, 20));
    }

    @Test
    public void settlingOnTheLastVideoLoadsTheNextPageAndTheGridGetsIt() {
        // Position 18 lies on page 1. Scrolling the pager's own list to its end loads page 2
        // there, the grid shows the same 40 items, and a further grid scroll then loads page 3 for
        // 45.
        RecyclerView videos = open(18).findViewById(R.id.recycleview);
        settle();
        scrollToEnd(videos);
        waitFor(() -> videos.getAdapter().getItemCount() == 40);
        settle();
        assertEquals(40, gridList().getAdapter().getItemCount());
        gridList().scrollBy(0, 100000);
        waitFor(() -> gridList().getAdapter().getItemCount() == 45);
    }
}
