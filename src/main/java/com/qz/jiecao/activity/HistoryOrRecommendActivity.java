/*
 * Shows a paged list of either the user's viewing history or favorited videos, chosen by an int
 * intent extra, loaded from a remote API through a pull-to-refresh layout. Pull-down refresh
 * resets the page to 1 and clears the adapter, while pull-up load-more increments the page; both
 * post a request whose tag routes the reply into onSucess. onSucess parses the reply with Gson
 * into VideoResponse and hands it to the adapter, and the page counter is stepped back when the
 * reply is empty, the request fails or there is no network. An options menu switches between
 * NORMAL and BIANJI modes, and the mode is pushed into the adapter each time the menu is prepared.
 * Item deletes from the adapter become either delete-history or cancel-favorite requests, and item
 * taps open one of two detail screens chosen by tid.
 */
package com.qz.jiecao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.qz.jiecao.R;
import com.qz.jiecao.adapter.TuiJianAdapter;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.widget.CustomRefreshHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  mHistoryOrRecommend 0：历史记录；1：我的收藏
 */
public class HistoryOrRecommendActivity extends BaseActivity implements OkhttpUtils.OnNetLinistener {


    /**
     * Assigned, together with refreshLayout, by HistoryOrRecommendActivity_ViewBinding from the
     * layout's view ids.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Page requested next, starting at 1. Refresh resets it to 1, load-more adds one, and empty,
     * failed or offline replies subtract one.
     */
    private int mPage = 1;
    /**
     * Sent as the rows parameter, the number of entries asked for per page.
     */
    private int limit = 20;
    private TuiJianAdapter adapter;
    /**
     * Handed to the adapter at construction; the click handler indexes into it by adapter
     * position.
     */
    private List<VideoResponse.ReturnDataBean> datas;
    private static final String TAG = "HistoryOrRecommendActivity";
    /**
     * Read from the intent in initView. RECOMMEND selects favorites requests and title; any other
     * value behaves as history everywhere in this class.
     */
    private int mHistoryOrRecommend = HISTORY;
    private static final int HISTORY = 0;
    private static final int RECOMMEND = 1;
    /**
     * Changed only by the menu items, and copied into the adapter on every onPrepareOptionsMenu.
     */
    private int menuMode = NORMAL;  //menuMode 0:正常模式，1：编辑模式
    private static final int NORMAL = 0;
    private static final int BIANJI = 1;

    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        // A missing extra falls back to HISTORY.
        mHistoryOrRecommend = getIntent().getIntExtra("mHistoryOrRecommend", HISTORY);
        if (mHistoryOrRecommend == RECOMMEND)
            setToolbarTitle("我的收藏");
        else
            setToolbarTitle("历史记录");
        datas = new ArrayList<>();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TuiJianAdapter(this, datas);
        recycleview.setAdapter(adapter);
        // The footer view serves pull-up loading, which setEnableLoadmore turns on so that
        // onLoadMore can fire.
        refreshLayout.setHeaderView(new CustomRefreshHeader(this));
        refreshLayout.setBottomView(new BallPulseView(this));
        refreshLayout.setEnableLoadmore(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Triggers a refresh on every resume, so coming back from a detail screen reloads page 1
        // through the onRefresh listener set in initListener.
        refreshLayout.startRefresh();
        StatService.onResume(this);
    }

    /**
     * 请求历史数据
     */
    private void requestHistoryData() {
        // Posts get_hit_list for page mPage with limit rows, e.g. page=3, rows=20. adminid is sent
        // only when a non-empty one is stored. The tag passed last is what onSucess matches on.
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_hit_list");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        map.put("page", mPage + "");
        map.put("rows", limit + "");
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "get_hit_list");

    }

    /**
     * 请求收藏数据
     */
    private void requestRecommendData() {
        // Same request shape as requestHistoryData, with the get_collect_list act and tag.
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_collect_list");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        map.put("page", mPage + "");
        map.put("rows", limit + "");
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "get_collect_list");
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //刷新
                mPage = 1;
                // Clears the shown rows before the request so that page 1 starts from an empty
                // list.
                adapter.clearAll();
                if (mHistoryOrRecommend == RECOMMEND) {
                    requestRecommendData();
                } else {
                    requestHistoryData();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // Advanced before the request goes out. An empty or failed reply undoes it: at
                // page 2, load-more sends page=3, and if nothing comes back mPage returns to 2.
                mPage++;
                if (mHistoryOrRecommend == RECOMMEND) {
                    requestRecommendData();
                } else {
                    requestHistoryData();
                }
            }
        });

        adapter.setOnItemClickListener(new TuiJianAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // tid "1" opens the small-video screen, and any other value opens
                // HaokanDetailActivity. A null tid would throw here.
                if (datas.get(position).getTid().equals("1")) {
                    //小视频
                    Intent intent = new Intent(HistoryOrRecommendActivity.this, SmallvideoDetailActivity.class);
                    intent.putExtra("from", "history_or_recommend");
                    // A one-item list with position 0 of page 1 means the detail screen receives
                    // only the tapped video.
                    intent.putExtra("position", 0);
                    intent.putExtra("currentpage", 1);
                    List<VideoResponse.ReturnDataBean> list = new ArrayList<>();
                    list.add(datas.get(position));
                    intent.putExtra("beans", (Serializable) list);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(HistoryOrRecommendActivity.this, HaokanDetailActivity.class);
                    intent.putExtra("bean", (Serializable) datas.get(position));
                    intent.putExtra("isFrom", "HistoryOrRecommendActivity");
                    startActivity(intent);
                }
            }

            @Override
            public void onItemDelete(View view, String video_id) {
                // In favorites mode a delete cancels the favorite; otherwise it removes that
                // history entry.
                if (mHistoryOrRecommend == RECOMMEND)
                    requestCollect(video_id);
                else
                    delHitList(video_id);
            }
        });
    }

    @Override
    public void onSucess(String content, String tag) {
        Gson gson = new Gson();
        // Only the two list tags are handled, so del_hit_list and collect_add replies are dropped
        // here.
        if (tag.equals("get_hit_list") || tag.equals("get_collect_list")) {
            VideoResponse response = gson.fromJson(content, VideoResponse.class);
            adapter.replaceAll(response.getReturnData());
            // Both indicators are closed because either a refresh or a load-more could have
            // started this request.
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();

            // An empty page steps the counter back to the last page that had rows, so the next
            // load-more asks for the same page again.
            if (response.getReturnData().size() == 0 ){
                mPage--;
            }
        }
    }

    @Override
    public void onFail(String error) {
        // Any failure, whichever request caused it, rolls the page back and stops both indicators.
        mPage--;
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onNoNet(boolean isNetAvalible) {
        // Nothing happens when the network is reported as available.
        if (isNetAvalible == false) {
            mPage--;
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The menu is rebuilt from scratch on each invalidateOptionsMenu, so item visibility
        // always follows menuMode.
        menu.clear();
        getMenuInflater().inflate(R.menu.history_menu, menu);
        // This relies on the item order in history_menu. In BIANJI mode item 0 is hidden, item 1
        // is shown only for history and item 2 is shown; in NORMAL mode only item 0 is shown.
        if (menuMode == BIANJI) {
            menu.getItem(0).setVisible(false);
            if (mHistoryOrRecommend == RECOMMEND) {
                menu.getItem(1).setVisible(false);
            } else {
                menu.getItem(1).setVisible(true);
            }
            menu.getItem(2).setVisible(true);
        } else {
            menu.getItem(0).setVisible(true);
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(false);
        }
        if (adapter != null)
            adapter.setMode(menuMode);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.clearall:
                // Sends del_all to delete every history entry, empties the list locally without
                // waiting for the reply, then returns to NORMAL mode.
                delHitList("del_all");
                adapter.clearAll();
                adapter.notifyDataSetChanged();
                menuMode = NORMAL;
                invalidateOptionsMenu();
                break;
            case R.id.bianji:
                // Only the flag changes here; the visible menu and adapter mode update inside
                // onPrepareOptionsMenu.
                menuMode = BIANJI;
                invalidateOptionsMenu();
                break;
            case R.id.complete:
                menuMode = NORMAL;
                invalidateOptionsMenu();

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除历史记录
     */
    private void delHitList(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "del_hit_list");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));

        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        // Either a single video id or del_all.
        map.put("id", id);//"del_all" 删除所有
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "del_hit_list");
    }

    /**
     * 取消收藏
     */
    private void requestCollect(String video_id) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "collect_add");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }

        map.put("video_id", video_id);
        // collect_add replies are ignored by onSucess, so the list is not reloaded after
        // cancelling.
        map.put("weather", "0");//动作 0：取消
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "collect_add");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume report to the statistics service.
        StatService.onPause(this);
    }
}
