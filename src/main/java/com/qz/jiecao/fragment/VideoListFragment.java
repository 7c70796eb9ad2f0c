/*
 * Shows one category of short videos as a paged, pull-to-refresh list and handles taps on its
 * rows. The tag and label given to newInstance pick the category for requests and name the page
 * for statistics. A refresh resets to page 1 and clears the adapter, and settling at the last row
 * raises mPage. Both paths call requestDuanVideoList, whose reply comes back through onSucess to
 * the adapter. Row callbacks open a detail screen, send like, hit and tag requests or open a share
 * popup, while EventBus events start a refresh or put an edited item back into datas.
 */
package com.qz.jiecao.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.HaokanDetailActivity;
import com.qz.jiecao.adapter.VideoListAdapter;
import com.qz.jiecao.event.CurrentFragmentEvent;
import com.qz.jiecao.event.ShouyeRefreshEvent;
import com.qz.jiecao.event.VideoListEvent;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.widget.CustomRefreshHeader;
import com.qz.jiecao.widget.popup.FenxiangPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频列表Fragment
 */
@SuppressLint("ValidFragment")
public class VideoListFragment extends BaseFragment implements OkhttpUtils.OnNetLinistener {

    /**
     * Used for logs and as the isFrom extra for the detail screen; joined with mTypeString it also
     * names the page in the statistics calls.
     */
    public static final String TAG = "VideoListFragment";

    @BindView(R.id.nanpin_refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * The list handed to the adapter when it is built; click handlers and refreshUI look items up
     * in it by adapter position.
     */
    private List<VideoResponse.ReturnDataBean> datas;
    private VideoListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Rows asked for per page, sent as the rows parameter.
     */
    private final static int limit = 20;
    /**
     * Page to ask for next, counted from 1: reset to 1 on refresh, raised at the bottom of the
     * list, and lowered again when a later page comes back empty.
     */
    private int mPage = 1;
    /**
     * Category sent as lev in list requests and matched against event tags; set in initView from
     * the arguments.
     */
    private String mTypeTag;
    private String mTypeString;
    private FenxiangPop fenxiangPop;
    private ObjectAnimator showAnimator;

    /**
     * initView reads both arguments back under these same keys, so the keys here and there must
     * stay in step.
     */
    public static VideoListFragment newInstance(String tag, String typeString) {
        Bundle bundle = new Bundle();
        bundle.putString("typeTag", tag);
        bundle.putString("typeString", typeString);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment1;
    }

    @Override
    protected void initView() {
        super.initView();
        datas = new ArrayList<>();
        mTypeTag = getArguments().getString("typeTag");
        mTypeString = getArguments().getString("typeString");

        refreshLayout.setHeaderView(new CustomRefreshHeader(mContext));
        refreshLayout.setBottomView(new BallPulseView(mContext));
        // The layout's own load-more is turned off and later pages come from the scroll listener,
        // though finishLoadmore is still called after each reply.
        refreshLayout.setEnableLoadmore(false);

        mLayoutManager = new LinearLayoutManager(mActivity);
        recycleview.setLayoutManager(mLayoutManager);
        adapter = new VideoListAdapter(mActivity, datas);
        recycleview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // Loading is driven by the refresh indicator: startRefresh leads to the onRefresh
        // callback, which fetches page 1.
        refreshLayout.startRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Page and adapter are reset before the request so the reply is shown as a fresh
                // first page.
                mPage = 1;
                adapter.clearAll();
                requestDuanVideoList();
            }
        });

        recycleview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only rows holding a player matter; if the detached row's player holds the URL
                // now playing, playback is released unless it is in fullscreen.
                Jzvd videoPlayer = view.findViewById(R.id.videoplayer);
                if (videoPlayer != null) {
                    if (Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        // A fullscreen video is left playing, so a video that is not shown inline is
                        // not stopped when its row scrolls away.
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The bottom check runs once each time scrolling settles, not on every scroll
                // step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //判断是否滚动到底部
                    if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) {
                        Log.e(TAG, "到底了!");
                        // Example: with 20 rows loaded, last visible position 19 equals 20 - 1, so
                        // page 2 is asked for. With no rows, findLastVisibleItemPosition gives
                        // RecyclerView.NO_POSITION (-1), which equals 0 - 1, so an empty list that
                        // settles also asks for the next page.
                        mPage++;
                        requestDuanVideoList();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item goes along whole as a Serializable, together with its position and this
                // fragment's TAG; refreshUI later uses that position when a VideoListEvent comes
                // back.
                Intent intent = new Intent(mActivity, HaokanDetailActivity.class);
                intent.putExtra("bean", (Serializable) datas.get(position));
                intent.putExtra("position", position);
                intent.putExtra("isFrom", TAG);
                startActivity(intent);
            }

            @Override
            public void onZanClick(View view, int position) {
                // Sends the item's id and current like state; the reply arrives tagged zan_add,
                // which onSucess does not act on, so the row is not changed here.
                requestZan(datas.get(position).getId(), datas.get(position).getIszan());
            }

            @Override
            public void onShareClick(View view, int position) {
                showFenxiangPop(position);
            }

            @Override
            public void onVideoStartClick(String id) {
                // A count of video starts is kept in SPUtils under playCount. At 50 or more it
                // goes back to 0 and the user's tags are requested; below that it rises by one.
                // From a stored 0, the tag request comes on the 51st start.
                int playCount = SPUtils.getInt(mActivity, "playCount");
                Log.e("playCount", "" + playCount);
                if (playCount >= 50) {
                    playCount = 0;
                    SPUtils.putInt(mActivity, "playCount", playCount);
                    requestUserTags();
                } else {
                    playCount++;
                    SPUtils.putInt(mActivity, "playCount", playCount);
                }

                // Each start also sends one hit for the video, whatever the counter did.
                requestHitAdd(id);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same name, TAG plus mTypeString, so
        // each visit is paired.
        StatService.onPageStart(mActivity, TAG + mTypeString);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mActivity, TAG + mTypeString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any player so none keeps running after the list's views are gone.
        Jzvd.releaseAllVideos();

        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
            showAnimator = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "isVisibleToUser = " + isVisibleToUser);
        // A hidden tab releases playback, and the visible one sends its type tag over EventBus.
        if (!getUserVisibleHint()) {
            Jzvd.releaseAllVideos();
        } else {
            EventBus.getDefault().post(new CurrentFragmentEvent(mTypeTag));
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onSucess(String result, String tag) {
        // Only the list reply is handled; replies tagged zan_add, hit_add or user_tags pass
        // through with no effect.
        if (result != null) {
            Gson gson = new Gson();
            if (tag.equals("get_duan_video_list")) {
                VideoResponse videoResponse = gson.fromJson(result, VideoResponse.class);
                if (videoResponse != null && videoResponse.getReturnCode() == 0) {
                    // A return code of 0 counts as success, and that page's items are passed to
                    // the adapter's replaceAll.
                    adapter.replaceAll(videoResponse.getReturnData());
                } else {
                    showToast("请求失败");
                }
                // An empty or refused page goes back one, so the next scroll asks for it again.
                if (mPage > 1 && (videoResponse == null || videoResponse.getReturnData() == null
                        || videoResponse.getReturnData().isEmpty())) {
                    mPage--;
                }

                // Both indicators are stopped whatever the reply was, so neither keeps spinning.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void onFail(String msg) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onNoNet(boolean isConnected) {
        // The indicators are stopped only when the connection is down.
        if (!isConnected) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Builds the list request from the stored SMID and token, the current mPage, the page size and
     * the type tag; the reply reaches onSucess tagged get_duan_video_list.
     */
    private void requestDuanVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_duan_video_list");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));
        map.put("page", mPage + "");
        map.put("rows", limit + "");
        map.put("lev", mTypeTag);

        OkhttpUtils.getInstance().doPost(mActivity, "https://api.host.example/?", map, this, "get_duan_video_list");
    }

    /**
     * 点赞
     *
     * @param videoId   视频id
     * @param isLike    点赞状态
     */
    private void requestZan(String videoId, String isLike) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "zan_add");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));
        map.put("video_id", videoId);
        map.put("weather", isLike);
        // adminid is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(SPUtils.getString(mActivity, "adminid"))) {
            map.put("adminid", SPUtils.getString(mActivity, "adminid"));
        }

        OkhttpUtils.getInstance().doPost(mActivity, "https://api.host.example/?", map, this, "zan_add");
    }

    /**
     * 视频热度+1
     */
    private void requestHitAdd(String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "hit_add");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));
        map.put("video_id", videoId);
        // adminid is sent here on the same rule as in requestZan.
        if (!TextUtils.isEmpty(SPUtils.getString(mActivity, "adminid"))) {
            map.put("adminid", SPUtils.getString(mActivity, "adminid"));
        }

        OkhttpUtils.getInstance().doPost(mActivity, "https://api.host.example/?", map, this, "hit_add");
    }

    /**
     * 获取该用户的标签
     */
    private void requestUserTags() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "user_tags");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));

        // The reply comes back tagged user_tags, which onSucess does not process.
        OkhttpUtils.getInstance().doPost(mActivity, "https://api.host.example/?", map, this, "user_tags");
    }

    /**
     * 显示分享pop
     */
    public void showFenxiangPop(int position) {

        // One popup is built on first use and then reused; setData points it at the tapped item
        // each time.
        if (fenxiangPop == null) {
            fenxiangPop = new FenxiangPop(mActivity, datas.get(position), recycleview);
        }
        fenxiangPop.setData(datas.get(position));
        fenxiangPop.showAtLocation(recycleview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ShouyeRefreshEvent shouyeRefreshEvent) {
        Log.e(TAG, "shouyeRefreshEvent = " + shouyeRefreshEvent.getFragmentTag());
        Log.e(TAG, "mTypeTag = " + mTypeTag);

        // An event with an empty tag refreshes only the fragment whose tag is "0"; any other event
        // refreshes the fragment whose tag matches. Because "0" never equals an empty or null tag,
        // the two tests never both pass, so one event starts at most one refresh here.
        if (TextUtils.isEmpty(shouyeRefreshEvent.getFragmentTag()) && mTypeTag.equals("0")) {
            refreshLayout.startRefresh();
        }

        if (mTypeTag.equals(shouyeRefreshEvent.getFragmentTag())) {
            refreshLayout.startRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(VideoListEvent videoListEvent) {
        Log.e(TAG, "refreshUI");
        Log.e(TAG, "videoListEvent.getPosition() = " + videoListEvent.getPosition());
        Log.e(TAG, "VideoListEvent.getId() = " + videoListEvent.getBean().getId());
        Log.e(TAG, "datas.get(videoListEvent.getPosition()).getId() = " + datas.get(videoListEvent.getPosition()).getId());
        // The id check makes sure the item at that position is still the one the detail screen was
        // opened with. Collections.replaceAll swaps every element equal to the old item for the
        // returned bean, and the adapter is redrawn whether or not a swap happened.
        if (videoListEvent.getBean().getId().equals(datas.get(videoListEvent.getPosition()).getId())) {
            Collections.replaceAll(datas, datas.get(videoListEvent.getPosition()), videoListEvent.getBean());
        }
        adapter.notifyDataSetChanged();
    }
}
