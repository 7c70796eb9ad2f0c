/*
 * Checks the my-center tab before and after a login: the name label, the history and favourite
 * strips filled from the backend, and where each row and strip item leads. Every test calls open()
 * first, which sets the fragment and root fields that strip() and click() read. A login is made by
 * storing the session through login() or SPUtils and then posting a LoginEvent on the default
 * EventBus, after which the fragment shows the new data.
 */
package com.qz.jiecao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.AccountManagerActivity;
import com.qz.jiecao.activity.HaokanDetailActivity;
import com.qz.jiecao.activity.HistoryOrRecommendActivity;
import com.qz.jiecao.activity.LoginActivity;
import com.qz.jiecao.activity.SettingActivity;
import com.qz.jiecao.activity.SmallvideoDetailActivity;
import com.qz.jiecao.activity.SuggestionActivity;
import com.qz.jiecao.event.LoginEvent;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.SPUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MyCenterFragmentTest extends Fixture {
    /**
     * Set by open(); strip() and click() cannot be used before it.
     */
    private MyCenterFragment fragment;
    private View root;

    private void open() {
        fragment = tab(R.id.ll_my_center, MyCenterFragment.class);
        root = fragment.getView();
    }

    private RecyclerView strip(int id) {
        return root.findViewById(id);
    }

    /**
     * Taps the view and returns the next intent the hosting activity started, or null if it
     * started none.
     */
    private Intent click(int id) {
        tap(root.findViewById(id));
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    /** Logs in and fills history (a feed video, a small video) and favourites (a feed video) at the stand-in. */
    private void loggedInWithStrips() {
        login();
        call("hit_add", "video_id", "1001");
        call("hit_add", "video_id", "9001");
        call("collect_add", "video_id", "1002", "weather", "1");
        // Posted after the backend calls, so whatever the event makes the fragment load already
        // includes both history entries and the favourite.
        EventBus.getDefault().post(new LoginEvent());
    }

    @Test
    public void showsLoginStateFillsStripsAndOpensEachRow() {
        open();
        TextView name = root.findViewById(R.id.tv_user_name);
        assertEquals("登录", name.getText().toString());
        // As a guest the history strip is hidden and the avatar is disabled.
        waitFor(() -> strip(R.id.history_recycle).getVisibility() == View.GONE);
        assertFalse(root.findViewById(R.id.img_touxiang).isEnabled());
        // For a guest, the name label opens the login screen.
        assertEquals(LoginActivity.class.getName(), click(R.id.tv_user_name).getComponent().getClassName());

        loggedInWithStrips();
        waitFor(() -> name.getText().toString().equals("用户8000"));
        waitFor(() -> strip(R.id.history_recycle).getAdapter().getItemCount() == 2
                && strip(R.id.recommend_recycle).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, strip(R.id.history_recycle).getVisibility());
        // Once logged in, the name label is disabled and no longer leads to login.
        assertFalse(name.isEnabled());

        Intent history = click(R.id.rl_history);
        assertEquals(HistoryOrRecommendActivity.class.getName(), history.getComponent().getClassName());
        // The same activity serves both rows; the extra "mHistoryOrRecommend" is 0 for history and
        // 1 for the recommend row.
        assertEquals(0, history.getIntExtra("mHistoryOrRecommend", -1));
        assertEquals(1, click(R.id.rl_recommend).getIntExtra("mHistoryOrRecommend", -1));
        assertEquals(SettingActivity.class.getName(), click(R.id.rl_setting).getComponent().getClassName());
        assertEquals(SuggestionActivity.class.getName(), click(R.id.rl_suggestion).getComponent().getClassName());
        assertEquals(AccountManagerActivity.class.getName(), click(R.id.img_touxiang).getComponent().getClassName());
    }

    @Test
    public void aStripRowOpensTheSmallVideoPagerOrTheVideoDetail() {
        open();
        loggedInWithStrips();
        RecyclerView history = strip(R.id.history_recycle);
        waitFor(() -> history.getAdapter().getItemCount() == 2 && history.findViewHolderForAdapterPosition(1) != null);
        // Position 0 holds 9001, the video added last, so history runs newest first. A small video
        // opens the pager with from="history_or_recommend" and a "beans" list starting with it.
        tap(history.findViewHolderForAdapterPosition(0).itemView);
        Intent small = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SmallvideoDetailActivity.class.getName(), small.getComponent().getClassName());
        assertEquals("history_or_recommend", small.getStringExtra("from"));
        assertEquals("9001", ((VideoResponse.ReturnDataBean) ((List<?>) small.getSerializableExtra("beans")).get(0)).getId());
        // Position 1 holds the feed video 1001, which opens HaokanDetailActivity with it as the
        // "bean" extra.
        tap(history.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(HaokanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", ((VideoResponse.ReturnDataBean) detail.getSerializableExtra("bean")).getId());
    }

    @Test
    public void aUserTheStandInDoesNotKnowKeepsTheLoginText() {
        open();
        // An "adminid" the backend has no user for: history still loads its one entry, but the
        // name label must keep "登录".
        SPUtils.putString(app, "adminid", "99999");
        call("hit_add", "video_id", "1001");
        EventBus.getDefault().post(new LoginEvent());
        waitFor(() -> strip(R.id.history_recycle).getAdapter().getItemCount() == 1);
        // Settled so that any late name update would have shown before the check.
        settle();
        assertEquals("登录", ((TextView) root.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aLoginEventThenAResumeShowsEachVideoOnce() {
        open();
        loggedInWithStrips();
        // back from the WeChat screen, which posted the event, to MainActivity
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(fragment.getActivity());
        instrumentation.callActivityOnResume(fragment.getActivity());
        // The >= wait plus settle give a second load time to land before the exact counts are
        // checked, so a double fill from the event and the resume would show as 4 and 2.
        waitFor(() -> strip(R.id.history_recycle).getAdapter().getItemCount() >= 2);
        settle();
        assertEquals(2, strip(R.id.history_recycle).getAdapter().getItemCount());
        assertEquals(1, strip(R.id.recommend_recycle).getAdapter().getItemCount());
    }
}
