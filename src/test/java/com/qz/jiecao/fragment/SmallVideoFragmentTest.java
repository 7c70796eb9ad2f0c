/*
 * Covers the small-video grid tab: its first page of 20, loading page 2 by scrolling, the extras
 * the pager is started with when a cell is tapped, and what the grid does when the backend cannot
 * be reached or refuses the request. During a test the backend address is switched through the
 * "jiecao.backend" system property. The second test sets it back to backend.url() before using the
 * backend again.
 */
package com.qz.jiecao.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.SmallvideoDetailActivity;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.SPUtils;

import java.util.List;

import org.junit.Test;

public class SmallVideoFragmentTest extends Fixture {

    @Test
    public void firstPageMoreAndOpeningThePagerAtTheTappedItem() {
        SmallVideoFragment fragment = tab(R.id.ll_small_video, SmallVideoFragment.class);
        RecyclerView grid = fragment.getView().findViewById(R.id.recycleview);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        settle();
        assertEquals("挑战一口气吃完", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());

        // A large scroll reaches the bottom, which loads page 2 for 40 items.
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 40);

        grid.scrollToPosition(21);
        settle();
        tap(grid.findViewHolderForAdapterPosition(21).itemView);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SmallvideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Index 21 lies on page 2 (indices 20 to 39), so currentpage is 2, and the extras carry
        // all 40 loaded items. Ids here count up from 9001 at index 0, so index 21 is 9022.
        assertEquals(21, intent.getIntExtra("position", -1));
        assertEquals(2, intent.getIntExtra("currentpage", -1));
        assertEquals("SmallVideoFragment", intent.getStringExtra("from"));
        List<VideoResponse.ReturnDataBean> beans = (List<VideoResponse.ReturnDataBean>) intent.getSerializableExtra("beans");
        assertEquals(40, beans.size());
        assertEquals("9022", beans.get(21).getId());
    }

    @Test
    public void anUnreachableStandInStopsTheSpinnerAndARefusedPageShowsItsMessage() {
        SmallVideoFragment fragment = tab(R.id.ll_small_video, SmallVideoFragment.class);
        RecyclerView grid = fragment.getView().findViewById(R.id.recycleview);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        settle();
        ViewGroup layout = fragment.getView().findViewById(R.id.refresh_layout);
        View spinner = null;
        // The footer spinner is found by its type among the layout's children; spinner stays null
        // if none is a BallPulseView.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof BallPulseView) {
                spinner = layout.getChildAt(i);
            }
        }
        System.setProperty("jiecao.backend", "http://127.0.0.1:1");
        grid.scrollBy(0, 100000);
        // The spinner shows at once and must hide again once the request has failed.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The lambda needs an effectively final variable, and spinner was reassigned in the loop,
        // so it is copied.
        View shown = spinner;
        waitFor(() -> shown.getVisibility() == View.GONE);

        System.setProperty("jiecao.backend", backend.url());
        // With a stale token, tapping the tab again reloads from page 1. The refusal leaves the
        // grid at 0 items and toasts the server's "token无效".
        SPUtils.putString(app, "token", "stale");
        tap(fragment.getActivity().findViewById(R.id.ll_small_video));
        waitFor(() -> "token无效".equals(toast()));
        assertEquals(0, grid.getAdapter().getItemCount());
        // the refresh header that the tap showed
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
    }
}
