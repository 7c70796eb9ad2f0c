/*
 * Robolectric tests of the video detail screen, run against the backend that Fixture reaches
 * through call. video re-reads the home list's first page on every call, so polling it shows what
 * the server has stored for likes and favourites after a tap. open puts the video, a feed position
 * of 3 and the VideoListFragment origin into the intent. The tests wait for the comment and
 * recommendation lists, act through taps and submit, and read rows with the list, row and text
 * helpers. The test object also subscribes to EventBus and collects VideoListEvent posts in
 * feedEvents once a test registers it.
 */
package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.event.VideoListEvent;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.MyUtils;
import com.qz.jiecao.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HaokanDetailActivityTest extends Fixture {

    /** The stand-in's current state of a home video (category 0, first page) for this asker. */
    private VideoResponse.ReturnDataBean video(int index) {
        // Asks for lev 0, page 1 and parses the reply with Gson; each call is a fresh request, so
        // the bean reflects the latest server state rather than an earlier copy.
        return new Gson().fromJson(call("get_duan_video_list", "lev", "0", "page", "1"), VideoResponse.class)
                .getReturnData().get(index);
    }

    private ActivityController<HaokanDetailActivity> open(VideoResponse.ReturnDataBean bean) {
        // Position 3 and the isFrom value come back in the posted feed event, which the last test
        // checks.
        Intent intent = new Intent(app, HaokanDetailActivity.class).putExtra("bean", bean)
                .putExtra("position", 3).putExtra("isFrom", "VideoListFragment");
        return Robolectric.buildActivity(HaokanDetailActivity.class, intent).setup();
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    private static View row(View root, int id, int position) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so callers wait
        // for the item count or the holder before using this.
        return list(root, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void likeFavouriteCommentReplyRecommendAndShare() {
        session();
        VideoResponse.ReturnDataBean bean = video(0);
        int zans = bean.getZancount();
        String own = bean.getTitle();
        ActivityController<HaokanDetailActivity> controller = open(bean);
        HaokanDetailActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        View bar = root.findViewById(R.id.rl_bottom);
        // Two comments exist before any are posted, and the recommendation list needs at least one
        // row for the tap further down.
        waitFor(() -> list(root, R.id.comment_recycle).getAdapter().getItemCount() == 2
                && list(root, R.id.tuijian_recycle).getAdapter().getItemCount() > 0);
        assertEquals("求背景音乐", text(row(root, R.id.comment_recycle, 0), R.id.content));

        tap(bar.findViewById(R.id.ll_zan));
        tap(bar.findViewById(R.id.ll_soucang));
        // The count shown right after the tap is the earlier count plus one, formatted by
        // MyUtils.conversion, so it updates before the server answers.
        assertEquals(MyUtils.conversion(zans + 1) + "赞", text(bar, R.id.tv_zan));
        // Both flags must reach 1 on the server; the second like tap then turns the like flag back
        // to 0.
        waitFor(() -> video(0).getIszan().equals("1") && video(0).getIscollect().equals("1"));
        tap(bar.findViewById(R.id.ll_zan));
        waitFor(() -> video(0).getIszan().equals("0"));

        tap(bar.findViewById(R.id.tv_pinglun));
        submit("好看");
        // Submitting without a login opens the login screen instead of posting, and after login
        // the same text goes through.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login();
        submit("好看");
        waitFor(() -> list(root, R.id.comment_recycle).getAdapter().getItemCount() == 3);
        // The new comment lands at row 0, ahead of the two earlier ones, which brings the count to
        // three.
        assertEquals("好看", text(row(root, R.id.comment_recycle, 0), R.id.content));

        tap(row(root, R.id.comment_recycle, 0));
        settle();
        // Tapping a comment puts a reply fragment into container_fragment; settle lets the
        // transaction run before the fragment is looked up.
        Fragment replies = activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        tap(replies.getView().findViewById(R.id.rl_fabu_bottom));
        submit("同感");
        waitFor(() -> list(replies.getView(), R.id.recycleview).getAdapter().getItemCount() == 1);
        assertEquals("同感", text(row(replies.getView(), R.id.recycleview, 0), R.id.content));
        tap(replies.getView().findViewById(R.id.img_cuohao));
        settle();
        assertEquals(View.GONE, root.findViewById(R.id.container_fragment).getVisibility());
        // Closing the replies both hides the container and removes the fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment));

        RecyclerView tuijian = list(root, R.id.tuijian_recycle);
        // Row 0 of the recommendations can be the open video itself, matched by title, and in that
        // case row 1 is tapped instead.
        int pick = text(row(root, R.id.tuijian_recycle, 0), R.id.title).equals(own) ? 1 : 0;
        String title = text(row(root, R.id.tuijian_recycle, pick), R.id.title);
        tap(row(root, R.id.tuijian_recycle, pick));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HaokanDetailActivity.class.getName(), next.getComponent().getClassName());
        // The screen starts itself for the chosen video; passing the started intent to newIntent
        // reuses the same activity, so the same root now shows the new title.
        controller.newIntent(next);
        assertEquals(title, text(root, R.id.tv_title));

        tap(root.findViewById(R.id.ll_share_qqzone));
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        // The QQ share is an ACTION_SEND aimed at that package, and its text is the title followed
        // by the share link carrying a video_id.
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT).startsWith(title + " http://video.example/share/play.html?video_id="));
        tap(root.findViewById(R.id.ll_share_wx_haoyou));
        tap(root.findViewById(R.id.ll_share_wx_pengyouquan));
        // The two WeChat taps are counted through the SDK's log lines under its tag, one sendReq
        // line each.
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(log -> log.msg.startsWith("sendReq")).count());
    }

    @Test
    public void aReplyNeedsALoginAndPostsTheStandInRefusesSayRequestFailed() {
        session();
        HaokanDetailActivity activity = open(video(0)).get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> list(root, R.id.comment_recycle).getAdapter().getItemCount() == 2);
        tap(row(root, R.id.comment_recycle, 0));
        settle();
        View replies = activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment).getView();
        tap(replies.findViewById(R.id.rl_fabu_bottom));
        // As with comments, a reply sent before login opens the login screen.
        submit("同感");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login();
        // Whitespace-only text is sent after login and refused; each refusal shows one toast,
        // first from the reply box and then from the comment box.
        submit("   ");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("请求失败", toast());
        tap(replies.findViewById(R.id.img_cuohao));
        tap(root.findViewById(R.id.rl_bottom).findViewById(R.id.tv_pinglun));
        submit("   ");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请求失败", toast());
        settle();
        // Neither refused post adds a row: the replies stay empty and the comments stay at two.
        assertEquals(0, list(replies, R.id.recycleview).getAdapter().getItemCount());
        assertEquals(2, list(root, R.id.comment_recycle).getAdapter().getItemCount());
    }

    @Test
    public void aCommentByAUserWithoutANicknameShowsNoOtherName() {
        session();
        // Creates a second user through external_login with an empty nickname and stores its
        // adminid, so the comment posted next belongs to a user without a name.
        SPUtils.putString(app, "adminid", call("external_login", "openid", "o-nameless", "nickname", "")
                .getAsJsonObject("returnData").get("adminid").getAsString());
        View root = open(video(0)).get().getWindow().getDecorView();
        waitFor(() -> list(root, R.id.comment_recycle).findViewHolderForAdapterPosition(1) != null);
        // An existing comment shows its author's name text, while the new comment's row 0 shows an
        // empty name.
        assertEquals("吃瓜群众", text(row(root, R.id.comment_recycle, 0), R.id.name));
        tap(root.findViewById(R.id.rl_bottom).findViewById(R.id.tv_pinglun));
        submit("好看");
        waitFor(() -> list(root, R.id.comment_recycle).findViewHolderForAdapterPosition(2) != null);
        assertEquals("好看", text(row(root, R.id.comment_recycle, 0), R.id.content));
        assertEquals("", text(row(root, R.id.comment_recycle, 0), R.id.name));
    }

    /**
     * Filled by onFeedEvent and never cleared; JUnit makes a new test instance per test method, so
     * each test starts with an empty list.
     */
    private final List<VideoListEvent> feedEvents = new ArrayList<>();

    @Subscribe
    public void onFeedEvent(VideoListEvent event) {
        feedEvents.add(event);
    }

    @Test
    public void onlyTheVideoOpenedFromTheFeedReportsItsChangesToTheFeed() {
        session();
        ActivityController<HaokanDetailActivity> controller = open(video(0));
        View root = controller.get().getWindow().getDecorView();
        // Registering after setup means only events from the taps that follow are collected.
        EventBus.getDefault().register(this);
        tap(root.findViewById(R.id.rl_bottom).findViewById(R.id.ll_zan));
        // One like tap posts one event carrying feed position 3 from the intent and the bean with
        // its like flag now 1; it is checked right after the tap without waiting.
        assertEquals(1, feedEvents.size());
        assertEquals(3, feedEvents.get(0).getPosition());
        assertEquals("1", feedEvents.get(0).getBean().getIszan());

        waitFor(() -> list(root, R.id.tuijian_recycle).getAdapter().getItemCount() > 0);
        settle();
        tap(row(root, R.id.tuijian_recycle, 1));
        // Once the screen has switched to a video opened from the recommendations, a favourite tap
        // posts no further event, so the count stays at one.
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity());
        tap(root.findViewById(R.id.rl_bottom).findViewById(R.id.ll_soucang));
        assertEquals(1, feedEvents.size());
    }
}
