/*
 * Two-column grid of small videos, paged from the server through TwinklingRefreshLayout's
 * pull-to-refresh and load-more. initData starts a refresh; onRefresh resets the page and calls
 * requestData, and replies arrive in onSucess, onFail or onNoNet. Each of those stops both
 * spinners, and the failure paths also roll mPage back. A tap opens SmallvideoDetailActivity with
 * the whole list, the tapped position and the current page. A SmallVideoListEvent replaces the
 * list, page and scroll position with the ones it carries, and a SmallVideoRefreshEvent starts a
 * fresh refresh.
 */
package com.qz.jiecao.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.SmallvideoDetailActivity;
import com.qz.jiecao.adapter.SmallvideoAdapter;
import com.qz.jiecao.event.SmallVideoListEvent;
import com.qz.jiecao.event.SmallVideoRefreshEvent;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.DividerUtils;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.utils.SystemUtils;
import com.qz.jiecao.widget.CustomRefreshHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：小视频fragment
 */

public class SmallVideoFragment extends BaseFragment implements OkhttpUtils.OnNetLinistener {
    private static final String TAG = "SmallVideoFragment";
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    private List<VideoResponse.ReturnDataBean> datas;
    private SmallvideoAdapter adapter;
    /**
     * Starts at 1 and is reset to 1 on refresh; each load-more adds one, and a failed one takes
     * it back.
     */
    private int mPage = 1;
    /**
     * Rows requested per page.
     */
    private int limit = 20;

    /**
     * The adapter shares the datas list, so the list the click handler passes on is the one the
     * grid shows.
     */
    @Override
    protected void initView() {
        super.initView();
        SystemUtils.setStatusBarDarkMode(mActivity, R.color.white);
        datas = new ArrayList<>();
        recycleview.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recycleview.addItemDecoration(DividerUtils.defaultHorizontalDivider(mActivity));
        adapter = new SmallvideoAdapter(mActivity, datas);
        recycleview.setAdapter(adapter);

        refreshLayout.setHeaderView(new CustomRefreshHeader(mContext));
        refreshLayout.setBottomView(new BallPulseView(mContext));
        refreshLayout.setEnableLoadmore(true);
    }

    /**
     * startRefresh fires the onRefresh callback below, which makes the first request for page 1.
     */
    @Override
    protected void initData() {
        super.initData();
        refreshLayout.startRefresh();
    }

    /**
     * The page and rows come from the fields at call time, so callers must set mPage before
     * calling this.
     */
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_small_video_list");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));
        map.put("page", "" + mPage);
        map.put("rows", "" + limit);
        if (!TextUtils.isEmpty(SPUtils.getString(mActivity, "adminid"))) {
            map.put("adminid", SPUtils.getString(mActivity, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(mActivity, "https://api.example/?", map, this, "get_small_video_list");
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPage = 1;
                adapter.clearAll();
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With mPage at 3 this asks for page 4; if that request fails, onFail sets it back
                // to 3.
                mPage++;
                requestData();
            }
        });

        adapter.setOnItemClickListener(new SmallvideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the whole list as Serializable, together with the tapped index, mPage and
                // a "from" marker.
                Intent intent = new Intent(mActivity, SmallvideoDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("beans", (Serializable) datas);
                intent.putExtra("currentpage", mPage);
                intent.putExtra("from", "SmallVideoFragment");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSucess(String result, String requestTag) {
        // Only get_small_video_list is posted from here, so the tag is not checked. A returnCode
        // of 0 means success; otherwise the server's message is shown, or a generic failure text
        // if the body did not parse.
        if (result != null) {
            Gson gson = new Gson();
            VideoResponse videoResponse = gson.fromJson(result, VideoResponse.class);
            if (videoResponse != null && videoResponse.getReturnCode() == 0) {
                adapter.replaceAll(videoResponse.getReturnData());
            } else {
                showToast(videoResponse != null ? videoResponse.getReturnMsg() : "请求失败");
            }
        } else {
            showToast("请求失败");
        }
        // The refresh and load-more spinners stop on every reply.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onFail(String errorMsg) {
        // A failed load-more goes back a page, so the next one asks for it again.
        if (mPage > 1)
            mPage--;
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onNoNet(boolean isConnect) {
        // Acts only when there is no connection, and then rolls back the page and stops the
        // spinners as onFail does.
        if (!isConnect) {
            if (mPage > 1)
                mPage--;
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Takes over the page, list and scroll position carried by the event. For example, page 3 at
     * position 45 leaves mPage at 3 with item 45 in view, so the next load-more asks for page 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadMoreData(SmallVideoListEvent event) {
        mPage = event.getCurrentPage();
        adapter.clearAll();
        adapter.replaceAll(event.getDataBeans());
        recycleview.scrollToPosition(event.getCurrentPosition());
    }

    /**
     * Starting a refresh leads through onRefresh to page 1 and an emptied grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(SmallVideoRefreshEvent event) {
        refreshLayout.startRefresh();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mActivity, TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mActivity, TAG);
    }

    /**
     * MyCenterFragment turns the status bar orange, so this fragment sets it back to white each
     * time it is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "hidden = " + hidden);
        if (!hidden) {
            SystemUtils.setStatusBarDarkMode(mActivity, R.color.white);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_smallvideo;
    }
}
