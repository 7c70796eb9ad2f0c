/*
 * Shows a full-screen vertical pager of short videos in which each swipe settles on one item,
 * starts its player, counts a hit and refreshes the like, collect and comment bar for the item at
 * currentPosition. The list, start index and page come from the launching Intent. Likes and
 * collects are flipped locally first and then posted, while comment and reply lists live in popups
 * that ask this activity for pages. Every request goes through OkhttpUtils with a tag that
 * onSucess switches on, and changes to the list are posted back through EventBus as a
 * SmallVideoListEvent unless the screen was opened from history or recommendations.
 */
package com.qz.jiecao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.adapter.SmallvideoDetailAdapter;
import com.qz.jiecao.event.SmallVideoListEvent;
import com.qz.jiecao.response.CommenResponse;
import com.qz.jiecao.response.SmallCommentResponse;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.MyUtils;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.widget.popup.FenxiangPop;
import com.qz.jiecao.widget.popup.SmallCommentHuifuPop;
import com.qz.jiecao.widget.popup.SmallCommentListPop;
import com.qz.jiecao.widget.popup.SmallCommentSubPop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives every network reply through onSucess, because each request here passes this activity as
 * the listener.
 */
public class SmallvideoDetailActivity extends BaseActivity implements OkhttpUtils.OnNetLinistener {

    private static final String TAG = "SmallvideoDetail";
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.ll_soucang)
    LinearLayout llSoucang;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.btn_fabu)
    TextView btnFabu;
    @BindView(R.id.rl_fabu_bottom)
    RelativeLayout rlFabuBottom;
    /**
     * The list from the Intent, handed to the adapter and to the posted event; nearly every method
     * reads datas.get(currentPosition), so that index must stay inside the list.
     */
    private List<VideoResponse.ReturnDataBean> datas;
    private int currentPosition;
    /**
     * Index of the last page that settled, compared with currentPosition to tell a real page
     * change from a drag that snaps back.
     */
    private int lastPosition;
    private LinearLayoutManager linearLayoutManager;
    private SmallvideoDetailAdapter adapter;
    private String SMID;
    private String mToken;
    /**
     * Page number of the video list, seeded from the caller and raised by one each time the last
     * item is reached.
     */
    private int mPage = 1;
    /**
     * Rows asked for per request, for both the video list and the comment lists.
     */
    private int limit = 20;
    /**
     * Created on first use and then reused, so each post carries the same event object with fresh
     * fields.
     */
    SmallVideoListEvent event;
    private PagerSnapHelper snapHelper;
    private FenxiangPop fenxiangPop;
    private SmallCommentListPop commentPop;
    private SmallCommentHuifuPop huifuPop;
    /**
     * 0 means a comment-list request is in flight and 1 a reply-list request; both use the tag
     * get_discuss_list, so onSucess needs this to pick the popup that gets the data.
     */
    private int currentRequest = 0;
    private SmallCommentSubPop showFabuPop;
    /**
     * Parent comment id chosen for replying, kept so the reply list can be reloaded after a
     * successful submit.
     */
    private String mCurrentPid;
    private String mFrom;

    @Override
    protected void initView() {
        super.initView();
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFrom = getIntent().getStringExtra("from");
        // The caller must supply beans and a position inside that list, since the lines below
        // index it at once.
        datas = (List<VideoResponse.ReturnDataBean>) getIntent().getSerializableExtra("beans");
        currentPosition = getIntent().getIntExtra("position", 0);
        // Starting equal means the first idle state after layout is not taken as a page change.
        lastPosition = currentPosition;
        mPage = getIntent().getIntExtra("currentpage", 1);
        // Session values read once here and reused by most requests below.
        SMID = SPUtils.getString(this, "SMID");
        mToken = SPUtils.getString(this, "token");
        setUIStatus();
        tvCommentCount.setText(MyUtils.conversion(datas.get(currentPosition).getDiscusscount()) + "评论");
        // This counts a hit for the opening video. requestHitAdd also raises the local hitscount
        // at currentPosition and posts the list event.
        requestHitAdd(datas.get(currentPosition).getId());

        // The snap helper makes a fling stop on exactly one full-screen item, which is why the
        // first visible position can stand for the shown video.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycleview);
        linearLayoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(linearLayoutManager);
        adapter = new SmallvideoDetailAdapter(this, datas);
        adapter.setCurrentPosition(currentPosition);
        recycleview.setAdapter(adapter);
        // Jumps straight to the tapped item instead of starting at the top of the list.
        MoveToPosition(linearLayoutManager, recycleview, currentPosition);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //如果是从最近播放和猜你喜欢里面点击进来的就不用滑动
        if (mFrom == null || !mFrom.equals("history_or_recommend")) {
            recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                            Log.e(TAG, "拖动");
                            break;
                        case RecyclerView.SCROLL_STATE_IDLE://停止滚动

                            Log.e(TAG, "停止滚动");
                            View snapView = snapHelper.findSnapView(linearLayoutManager);
                            //获取当前显示的是第几个item
                            currentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            Log.e(TAG, "currentPosition = " + currentPosition + " , lastPosition = " + lastPosition);
                            if (currentPosition != lastPosition) {
                                lastPosition = currentPosition;
                                //释放视频
                                Jzvd.releaseAllVideos();
                                SmallvideoDetailAdapter.ViewHolder childViewHolder = (SmallvideoDetailAdapter.ViewHolder) recyclerView.getChildViewHolder(snapView);
                                if (childViewHolder != null && childViewHolder instanceof SmallvideoDetailAdapter.ViewHolder) {
                                    adapter.setCurrentPosition(currentPosition);
                                    childViewHolder.videoPlayer.startVideo();

                                    // Play counter kept in preferences across launches; starting
                                    // from 0, plays 1 to 50 raise it to 50 and the 51st resets it
                                    // to 0 and requests user tags.
                                    int playCount = SPUtils.getInt(SmallvideoDetailActivity.this, "playCount");
                                    Log.e("playCount", "" + playCount);
                                    if (playCount >= 50) {
                                        SPUtils.putInt(SmallvideoDetailActivity.this, "playCount", 0);
                                        //请求用户行为数据
                                        requestUserTags();
                                    } else {
                                        playCount++;
                                        SPUtils.putInt(SmallvideoDetailActivity.this, "playCount", playCount);
                                    }

                                    // currentPosition already holds the new index here, which
                                    // requestHitAdd relies on to bump the right item.
                                    requestHitAdd(datas.get(currentPosition).getId());

                                }
                                setUIStatus();
                                tvCommentCount.setText(datas.get(currentPosition).getDiscusscount() + "评论");

                                // With 20 items, settling on index 19 raises mPage and asks for
                                // the next page, whose reply goes to adapter.replaceAll in
                                // onSucess.
                                if (currentPosition == datas.size() - 1) {//滚动到了最后一位，加载更多数据
                                    mPage++;
                                    requestSmallVideoList();
                                }


                            }
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                            Log.e(TAG, "惯性滑动");
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            });
        }

        adapter.setOnItemTouchListener(new SmallvideoDetailAdapter.OnItemTouchListener() {
            @Override
            public void onItemTouch(View view, int position) {
                // A touch on a video hides the publish bar.
                rlFabuBottom.setVisibility(View.GONE);
            }

            @Override
            public void onFirstVideoPlay() {
                int playCount = SPUtils.getInt(SmallvideoDetailActivity.this, "playCount");
                Log.e("playCount", "" + playCount);
                if (playCount >= 50) {
                    SPUtils.putInt(SmallvideoDetailActivity.this, "playCount", 0);
                    //请求用户行为数据
                    requestUserTags();
                } else {
                    playCount++;
                    SPUtils.putInt(SmallvideoDetailActivity.this, "playCount", playCount);
                }
            }
        });
    }


    /**
     * RecyclerView移动到当前位置，
     *
     * @param manager       设置RecyclerView对应的manager
     * @param mRecyclerView 当前的RecyclerView
     * @param n             要跳转的位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // If no item is laid out yet both values are -1 (NO_POSITION), so any n of 0 or more falls
        // to the last branch and scrollToPosition.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // When n is on screen its child index is n - firstItem; for first 3 and n 5 it is
            // child 2, and scrolling by its top brings it to the top edge.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the Jzvd player resume or pause with the activity, and StatService records the page
        // visit.
        Jzvd.goOnPlayOnResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees any player still held when the screen goes away.
        Jzvd.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smallvideo_detail;
    }

    @OnClick({R.id.img_back, R.id.img_more, R.id.tv_comment, R.id.ll_zan, R.id.ll_soucang, R.id.ll_comment, R.id.btn_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Posts the current list, position and page before finishing so the caller can
                // sync with what happened here.
                notificationDataChanged();
                finish();
                break;
            case R.id.img_more:
                showFenxiangPop();
                break;
            case R.id.ll_comment:
                showCommentPop(view);
                break;
            case R.id.ll_soucang:
                changeCollectData();
                break;
            case R.id.ll_zan:
                changeZanData();
                break;
            case R.id.tv_comment:
                // Pid 0 makes the submit popup post a top-level comment on the current video.
                showFabuPop("0");
                break;
        }
    }

    public void showCommentPop(View view) {
        // A new popup is built on each open for the current video id; it asks for pages through
        // onRequestCommentList, where pid 0 means top-level comments.
        commentPop = new SmallCommentListPop(this, datas.get(currentPosition).getId(),
                new SmallCommentListPop.SmallComPopClickListener() {
                    @Override
                    public void onPopItemClick(View view, int position, SmallCommentResponse.ReturnDataBean dataBeans) {
                        showHuiFuPop(dataBeans);
                    }

                    @Override
                    public void onSmallComPLClick(String pid) {
                        mCurrentPid = pid;
                        showFabuPop(pid);
                    }

                    @Override
                    public void onRequestCommentList(int page) {
                        // Set before the request goes out so onSucess sends the reply to the
                        // comment popup.
                        currentRequest = 0;
                        requestCommentOrHuifuList(page, "0");
                    }

                    @Override
                    public void onCommentListZanClick(String pid, String weather) {
                        requestZan(pid, weather);
                    }
                }, recycleview);
        commentPop.showAtLocation(recycleview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showFabuPop(String pid) {
        // The submit popup hands back the text with the same pid, 0 for a comment or a parent id
        // for a reply, and CommentSubmit posts it.
        showFabuPop = new SmallCommentSubPop(this, recycleview, pid, new SmallCommentSubPop.SubmitPopClick() {
            @Override
            public void onSubmitComment(String mCommentText, String pid) {
                CommentSubmit(mCommentText, pid);
            }
        });
        showFabuPop.showAtLocation(recycleview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showHuiFuPop(SmallCommentResponse.ReturnDataBean dataBeans) {
        // Opens the replies of one comment; its page requests set currentRequest to 1 so results
        // reach this popup.
        huifuPop = new SmallCommentHuifuPop(this, new SmallCommentHuifuPop.SmallHuifuPopClickListener() {
            @Override
            public void onSmallComHFClick(String pid) {
                mCurrentPid = pid;
                showFabuPop(pid);
            }

            @Override
            public void onRequestHuifuList(int page, String pid) {
                currentRequest = 1;
                requestCommentOrHuifuList(page, pid);
            }

            @Override
            public void onHuifuListZanClick(String pid, String weather) {
                requestZan(pid, weather);
            }
        }, recycleview, dataBeans);
        huifuPop.showAtLocation(recycleview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showFenxiangPop() {
        // Built once and reused; setData points it at whichever video is current on each open.
        if (fenxiangPop == null) {
            fenxiangPop = new FenxiangPop(this, datas.get(currentPosition), recycleview);
        }
        fenxiangPop.setData(datas.get(currentPosition));
        fenxiangPop.showAtLocation(recycleview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onSucess(String result, String tag) {
        if (result != null) {
            Gson gson = new Gson();
            if (tag.equals("get_small_video_list")) {//获取到小视频列表

                VideoResponse response = gson.fromJson(result, VideoResponse.class);
                if (response != null && response.getReturnCode() == 0) {//获取数据成功


                    adapter.replaceAll(response.getReturnData());
                    // The list was replaced, so the index is read again from the layout before it
                    // is posted to the caller.
                    currentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    notificationDataChanged();
                } else {
                    showToast(response != null ? response.getReturnMsg() : "请求失败");
                }
            } else if (tag.equals("get_discuss_list")) {//获取到了评论列表或回复列表
                SmallCommentResponse response = gson.fromJson(result, SmallCommentResponse.class);


                // Data is applied only while the matching popup is still showing and the return
                // code is 0.
                if (currentRequest == 1) {//当前是回复列表请求
                    if (huifuPop.isShowing() && response != null && response.getReturnCode() == 0) {
                        huifuPop.replaceData(response.getReturnData());
                    }


                } else {//当前是评论列表请求
                    if (commentPop.isShowing() && response != null && response.getReturnCode() == 0) {
                        commentPop.replaceData(response.getReturnData());
                    }
                }
            } else if (tag.equals("discuss_add")) {//提交评论成功

                CommenResponse response = gson.fromJson(result, CommenResponse.class);
                if (response != null && response.getReturnCode() == 0) {
                    showToast(response.getReturnMsg());
                    //添加了评论，需要更新评论列表
                    datas.get(currentPosition).setDiscusscount(datas.get(currentPosition).getDiscusscount() + 1);
                    tvCommentCount.setText(MyUtils.conversion(datas.get(currentPosition).getDiscusscount()) + "评论");
                    // If the reply popup is open it is cleared and reloaded from page 1 with
                    // mCurrentPid; otherwise an open comment list is reloaded from page 1 with pid
                    // 0.
                    if (huifuPop != null && huifuPop.isShowing()) {
                        currentRequest = 1;
                        huifuPop.clearData();
                        requestCommentOrHuifuList(1, mCurrentPid);
                    } else if (commentPop != null && commentPop.isShowing()) {
                        currentRequest = 0;
                        commentPop.clearData();
                        requestCommentOrHuifuList(1, "0");
                    }
                }

            }


        } else {
            showToast("请求失败");
        }
    }

    private void notificationDataChanged() {
        //如果是从最近播放和猜你喜欢进来的，就不用发通知了
        if (mFrom != null && mFrom.equals("history_or_recommend")) {
            return;
        }
        if (event == null) {
            event = new SmallVideoListEvent();
        }
        // The event carries the whole list, the shown index and the page so the receiver can
        // restore its own list and position.
        event.setDataBeans(datas);
        event.setCurrentPosition(currentPosition);
        event.setCurrentPage(mPage);
        EventBus.getDefault().post(event);
    }

    /**
     * 点赞
     */
    private void changeZanData() {
        // iszan is a numeric string; for "1" with zancount 10 it becomes "0" and 9, otherwise it
        // becomes "1" and the count goes up by one.
        if (Integer.parseInt(datas.get(currentPosition).getIszan()) == 1) {
            datas.get(currentPosition).setIszan("0");
            datas.get(currentPosition).setZancount(datas.get(currentPosition).getZancount() - 1);
        } else {
            datas.get(currentPosition).setIszan("1");
            datas.get(currentPosition).setZancount(datas.get(currentPosition).getZancount() + 1);
        }

        // Must run after the flip, because requestZan sends the new iszan as weather.
        requestZan();
        notificationDataChanged();
        setUIStatus();

    }

    private void requestZan() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "zan_add");
        params.put("smid", SMID);
        params.put("token", mToken);
        params.put("video_id", datas.get(currentPosition).getId());
        params.put("weather", datas.get(currentPosition).getIszan());
        // adminid is sent only when a non-empty one is stored; the same rule holds in every
        // request below except requestUserTags.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            params.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://api.example/?", params, this, "zan_add");
    }


    private void setUIStatus() {

        // Both flags are parsed as integers, so they must be numeric strings; any value other than
        // 1 shows the white icon and grey text.
        if (Integer.parseInt(datas.get(currentPosition).getIszan()) == 1) {//喜欢用红色标识
            imgZan.setImageResource(R.mipmap.zan_red);
            tvZan.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else {
            imgZan.setImageResource(R.mipmap.zan_white);
            tvZan.setTextColor(getResources().getColor(R.color.small_recommend_text_color));
        }
        // Counts go through MyUtils.conversion before the label text is added.
        tvZan.setText(MyUtils.conversion(datas.get(currentPosition).getZancount()) + "赞");


        if (Integer.parseInt(datas.get(currentPosition).getIscollect()) == 1) {//喜欢用红色标识
            imgCollect.setImageResource(R.mipmap.soucang_red);
            tvCollect.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else {
            imgCollect.setImageResource(R.mipmap.soucang_white);
            tvCollect.setTextColor(getResources().getColor(R.color.small_recommend_text_color));
        }
        tvCollect.setText(MyUtils.conversion(datas.get(currentPosition).getCollectcount()) + "收藏");
        tvTitle.setText(datas.get(currentPosition).getTitle());


    }

    /**
     * 收藏
     */
    private void changeCollectData() {
        // Same flip as changeZanData: "1" turns into "0" with one less collect, anything else into
        // "1" with one more.
        if (Integer.parseInt(datas.get(currentPosition).getIscollect()) == 1) {
            datas.get(currentPosition).setIscollect("0");
            datas.get(currentPosition).setCollectcount(datas.get(currentPosition).getCollectcount() - 1);
        } else {
            datas.get(currentPosition).setIscollect("1");
            datas.get(currentPosition).setCollectcount(datas.get(currentPosition).getCollectcount() + 1);
        }

        // Must run after the flip, because requestCollect sends the new iscollect as weather.
        requestCollect();
        notificationDataChanged();
        setUIStatus();
    }

    private void requestCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "collect_add");
        params.put("smid", SMID);
        params.put("token", mToken);
        params.put("video_id", datas.get(currentPosition).getId());
        params.put("weather", datas.get(currentPosition).getIscollect());
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            params.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://api.example/?", params, this, "collect_add");
    }

    /**
     * 点击量
     */
    private void requestHitAdd(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "hit_add");
        params.put("smid", SMID);
        params.put("token", mToken);
        params.put("video_id", id);
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            params.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://api.example/?", params, this, "hit_add");
        // Raised at once, without waiting for the reply.
        datas.get(currentPosition).setHitscount(datas.get(currentPosition).getHitscount() + 1);
        notificationDataChanged();
    }

    /**
     * 评论点赞
     */
    private void requestZan(String pid, String weather) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "discuss_zan_add");
        params.put("smid", SPUtils.getString(this, "SMID"));
        params.put("token", SPUtils.getString(this, "token"));
        params.put("pid", pid);
        params.put("weather", weather);
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            params.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://api.example/?", params, this, "discuss_zan_add");
    }

    /**
     * 获取小视频列表
     */
    private void requestSmallVideoList() {
        // Asks for page mPage with limit rows; onSucess replaces the adapter contents with the
        // result.
        Map<String, String> params = new HashMap<>();
        params.put("act", "get_small_video_list");
        params.put("smid", SMID);
        params.put("token", mToken);
        params.put("page", mPage + "");
        params.put("rows", limit + "");
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            params.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://api.example/?", params, this, "get_small_video_list");
    }

    /**
     * 获取评论或回复列表
     */
    private void requestCommentOrHuifuList(int currentPage, String pid) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "get_discuss_list");
        params.put("smid", SMID);
        params.put("token", mToken);
        params.put("page", currentPage + "");
        params.put("rows", limit + "");
        params.put("pid", pid);
        params.put("video_id", datas.get(currentPosition).getId());
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            params.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://api.example/?", params, this, "get_discuss_list");

    }

    /**
     * 提交评论
     */
    private void CommentSubmit(String content, String pid) {
        // Submitting needs a stored adminid; without one the comment is dropped and the login
        // screen opens.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            Map<String, String> params = new HashMap<>();
            params.put("act", "discuss_add");
            params.put("smid", SMID);
            params.put("token", mToken);
            params.put("pid", pid);
            params.put("info", content);
            params.put("video_id", datas.get(currentPosition).getId());
            if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
                params.put("adminid", SPUtils.getString(this, "adminid"));
            }
            OkhttpUtils.getInstance().doPost(this, "https://api.example/?", params, this, "discuss_add");

        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    /**
     * Sends only smid and token, read from preferences; it is reached only from the play counter
     * in initListener.
     */
    private void requestUserTags() {
        Map<String, String> params = new HashMap<>();

        params.put("act", "user_tags");
        params.put("smid", SPUtils.getString(this, "SMID"));
        params.put("token", SPUtils.getString(this, "token"));

        OkhttpUtils.getInstance().doPost(this, "https://api.example/?", params, this, "user_tags");
    }
}
