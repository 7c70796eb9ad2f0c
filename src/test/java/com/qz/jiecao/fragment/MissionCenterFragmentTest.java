/*
 * Opens the mission tab and checks three things. The daily task list has five rows, the fifth
 * titled "观看视频有奖". The banner moves to its second page after 3000 ms of main-looper time, and a
 * tap on that page toasts its one-based number. The sign-in row starts SignInCenterActivity.
 */
package com.qz.jiecao.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.SignInCenterActivity;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;

public class MissionCenterFragmentTest extends Fixture {

    @Test
    public void listsFiveTasksReportsBannerTapsAndOpensSignIn() {
        MissionCenterFragment fragment = tab(R.id.ll_mission, MissionCenterFragment.class);
        View root = fragment.getView();
        RecyclerView tasks = root.findViewById(R.id.richang_recycleview);
        waitFor(() -> tasks.findViewHolderForAdapterPosition(4) != null);
        assertEquals(5, tasks.getAdapter().getItemCount());
        assertEquals("观看视频有奖", ((TextView) tasks.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.title)).getText().toString());

        // The Banner's first child is cast to ViewPager, the pager it pages through.
        ViewPager pager = (ViewPager) ((Banner) root.findViewById(R.id.mission_banner)).getChildAt(0);
        // Advancing the main looper by 3000 ms lets the banner's timer fire once, moving it from
        // item 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        tap(pager.getChildAt(1));
        // Item index 1 is reported one-based, as "第2张".
        assertEquals("你点了第2张轮播图", toast());

        tap(root.findViewById(R.id.rl_signin));
        assertEquals(SignInCenterActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
