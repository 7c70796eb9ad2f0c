/*
 * Shows one video with its player, like and collect counts, paged comments and a list of
 * recommended videos, and sends likes, collects, comments and play hits to the server. initView
 * reads the video bean, fills the views and starts the comment and recommendation requests.
 * initListener then wires up scrolling, item clicks and play counting, and starts playback. Every
 * request goes through OkhttpUtils with this activity as the listener, and onSucess handles each
 * reply according to its act string. The currentRequest flag and mCurrentPid decide whether a
 * comment-list reply goes to the main list or to the reply popup. Likes, collects and new comments
 * change the bean locally first and are reported to the list screen through EventBus.
 */
package com.qz.jiecao.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.adapter.SmallCommentAdapter;
import com.qz.jiecao.adapter.TuiJianAdapter;
import com.qz.jiecao.event.CloseCommentFragmentEvent;
import com.qz.jiecao.event.VideoListEvent;
import com.qz.jiecao.fragment.HuifuListFragment;
import com.qz.jiecao.response.CommenResponse;
import com.qz.jiecao.response.SmallCommentResponse;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.DividerUtils;
import com.qz.jiecao.utils.MyUtils;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.utils.WxShareAndLoginUtils;
import com.qz.jiecao.widget.ListVideoPlayer;
import com.qz.jiecao.widget.PlayerContainer;
import com.qz.jiecao.widget.popup.SmallCommentHuifuPop;
import com.qz.jiecao.widget.popup.SmallCommentSubPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放详情界面
 */

public class HaokanDetailActivity extends BaseActivity implements OkhttpUtils.OnNetLinistener {

    private static final String TAG = "HaokanDetailActivity";
    @BindView(R.id.ll_share_wx_haoyou)
    LinearLayout llShareWxHaoyou;
    @BindView(R.id.ll_share_wx_pengyouquan)
    LinearLayout llShareWxPengyouquan;
    @BindView(R.id.ll_share_qqzone)
    LinearLayout llShareQqzone;
    @BindView(R.id.comment_recycle)
    RecyclerView commentRecycleView;
    @BindView(R.id.tuijian_recycle)
    RecyclerView tuijianRecycleView;
    /**
     * Read from the launching intent and used only to tell the list screen which row changed.
     */
    private String mIsFrom;
    private int mPosition;
    /**
     * Id of the comment whose replies the reply popup shows, used to reload those replies after a
     * new reply is posted.
     */
    private String mCurrentPid;
    @BindView(R.id.bottom_divider)
    View bottomDivider;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_top)
    PlayerContainer container;
    @BindView(R.id.videoPlayer)
    ListVideoPlayer videoPlayer;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_soucang)
    LinearLayout llSoucang;
    @BindView(R.id.nest_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.container_fragment)
    FrameLayout containerFragment;
    private FragmentManager fragmentManager;
    private HuifuListFragment huifuListFragment;

    /**
     * The video on screen. initView reads it from the intent only while it is null, so a
     * recommended item stored here survives a relaunch.
     */
    private VideoResponse.ReturnDataBean bean;
    private SmallCommentSubPop showFabuPop;
    private SmallCommentHuifuPop huifuPop;
    private SmallCommentAdapter mCommentAdapter;
    private TuiJianAdapter mTuiJianAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Page of the main comment list, starting at 1. It goes up at the scroll bottom and goes back
     * to 1 whenever the list is reloaded.
     */
    private int mPage = 1;
    private List<SmallCommentResponse.ReturnDataBean> mCommentList;
    private List<VideoResponse.ReturnDataBean> tuijianList;
    /**
     * 0 while the next comment-list reply is meant for the main list, 1 while it is meant for the
     * reply popup. onSucess needs this because both requests use the same act.
     */
    private int currentRequest = 0;
    /**
     * Rows per page sent with each comment-list request.
     */
    private int limit = 20;
    /**
     * Toggle for the comment button: false means the next tap jumps to the comments, true means it
     * goes back to the top.
     */
    private boolean scrollIsTop = false;
    /**
     * True until onNewIntent runs. After that the bean no longer matches the list row at
     * mPosition, so no update events are posted.
     */
    private boolean mFirst = true;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.img_soucang)
    ImageView imgSoucang;
    @BindView(R.id.tv_soucang)
    TextView tvSoucang;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_haokan_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // On a relaunch the bean is already set by a recommended-item click, so the intent extras
        // are not read again.
        if (bean == null) {
            bean = (VideoResponse.ReturnDataBean) getIntent().getSerializableExtra("bean");
            mPosition = getIntent().getIntExtra("position", 0);
            mIsFrom = getIntent().getStringExtra("isFrom");
        }
        //设置视频标题
        tvTitle.setText(bean.getTitle());
        //视频播放量增加
        bean.setHitscount(bean.getHitscount() + 1);

        videoPlayer.setUp(bean.getPath(), bean.getTitle(), 0, bean.getId(), bean.getDuration_s());
        videoPlayer.thumbImageView.setVisibility(View.GONE);
        Glide.with(this).load(bean.getPic_heng()).into(videoPlayer.thumbImageView);
        videoPlayer.widthRatio = 16;
        videoPlayer.heightRatio = 9;
        videoPlayer.titleTextView.setVisibility(View.GONE);

        linearLayoutManager = new LinearLayoutManager(this);
        commentRecycleView.setLayoutManager(linearLayoutManager);
        tuijianRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // initView runs again from onNewIntent, and this check stops a new divider from being
        // added on each run.
        if (commentRecycleView.getItemDecorationCount() == 0)
            commentRecycleView.addItemDecoration(DividerUtils.defaultHorizontalDivider(this));
        // New lists and adapters are made on each run, so a relaunch drops the previous video's
        // comments and recommendations.
        mCommentList = new ArrayList<>();
        tuijianList = new ArrayList<>();
        mCommentAdapter = new SmallCommentAdapter(this, mCommentList);
        mTuiJianAdapter = new TuiJianAdapter(this, tuijianList);
        commentRecycleView.setAdapter(mCommentAdapter);
        tuijianRecycleView.setAdapter(mTuiJianAdapter);
        fragmentManager = getSupportFragmentManager();
        // Must come after the bean is read, because parsing its flag strings throws if they are
        // not numeric.
        setCollectAndZanStatus();
        // pid "0" asks for top-level comments rather than replies.
        requestCommentOrHuifuList(mPage, "0");
        requestTuijianData();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Marks the bean as no longer the one opened from the list, which stops
        // notificationFragmentChangeData from posting.
        mFirst = false;
        // Rebuilds the screen for the new bean and registers the listeners again on the new
        // adapters.
        initView();
        initListener();
    }

    @Override
    protected void initListener() {
        super.initListener();
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll is exactly at the bottom. For example, content 3000
                // px tall in an 1800 px viewport triggers at scrollY 1200, and each arrival there
                // asks for the next page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    mPage++;
                    Log.e(TAG, "滑倒底部 mPage = " + mPage);
                    // Sends the next reply back to the main list, in case a reply-list request had
                    // set the flag to 1.
                    currentRequest = 0;
                    requestCommentOrHuifuList(mPage, "0");
                }
            }
        });
        mTuiJianAdapter.setOnItemClickListener(new TuiJianAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e(TAG, "mTuiJianAdapter onItemClick");
                // Stores the chosen video before relaunching, because the intent below carries no
                // extras for initView to read.
                bean = tuijianList.get(position);
                mPage = 1;
                // Relaunches this activity for the chosen item. Whether this creates a new
                // instance or reaches onNewIntent depends on the activity's launch mode.
                startActivity(new Intent(HaokanDetailActivity.this, HaokanDetailActivity.class));
            }

            @Override
            public void onItemDelete(View view, String pid) {
            }
        });
        mCommentAdapter.setOnItemClickLinistener(new SmallCommentAdapter.OnItemClickLinistener() {
            @Override
            public void onItemClick(View view, int position, SmallCommentResponse.ReturnDataBean bean) {
                // Shows the container first so the reply fragment appears over the page.
                containerFragment.setVisibility(View.VISIBLE);
                huifuListFragment = HuifuListFragment.newInstance(bean);
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // has been saved.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out).add(R.id.container_fragment, huifuListFragment).commitAllowingStateLoss();
            }

            @Override
            public void onCommentListZanClick(String pid, String weather) {
                // weather is the like state chosen for that comment, passed on unchanged.
                requestZan(pid, weather);
            }
        });
        videoPlayer.setClickWitchVideo(new ListVideoPlayer.ClickWitchVideo() {
            @Override
            public void onClickWitchVideo(String videoId) {
                Log.e(TAG, "onClickWitchVideo videoId = " + videoId);
                // Stored play counter. Starting from 0, plays 1 to 50 raise it to 50, and the 51st
                // play sees 50, resets it to 0 and asks for user tags. So tags are requested once
                // every 51 plays.
                int count = SPUtils.getInt(HaokanDetailActivity.this, "playCount");
                Log.e("playCount", count + "");
                if (count >= 50) {
                    SPUtils.putInt(HaokanDetailActivity.this, "playCount", 0);
                    requestUserTags();
                } else {
                    count += 1;
                    SPUtils.putInt(HaokanDetailActivity.this, "playCount", count);
                }

                // Every play reports a hit for that video, whatever the counter does.
                requestHitAdd(videoId);
            }
        });
        videoPlayer.startVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the player in step with the activity lifecycle, while StatService records the page
        // visit.
        JzvdStd.goOnPlayOnResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.img_back, R.id.tv_pinglun, R.id.ll_zan, R.id.ll_comment, R.id.ll_soucang, R.id.ll_share_wx_haoyou, R.id.ll_share_wx_pengyouquan, R.id.ll_share_qqzone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_pinglun://评论
                // "0" opens the compose popup for a top-level comment.
                showFabuPop("0");
                break;
            case R.id.ll_zan://点赞
                changeZanData();
                break;
            case R.id.ll_comment:
                // Each tap alternates between jumping to the comment list and going back to the
                // top.
                if (scrollIsTop) {
                    scrollIsTop = false;
                    nestedScrollView.fullScroll(View.FOCUS_UP);
                } else {
                    scrollIsTop = true;
                    // Scrolls so that the comment list's top edge is at the top of the view.
                    nestedScrollView.scrollTo(0, commentRecycleView.getTop());
                }
                break;
            case R.id.ll_soucang://收藏
                changeCollectData();
                break;
            case R.id.ll_share_wx_haoyou: //分享微信好友
                // An empty string is passed as the share description.
                WxShareAndLoginUtils.WxUrlShare(this, bean.getId(), bean.getTitle(), "", bean.getPic_small(), WxShareAndLoginUtils.WECHAT_FRIEND);
                break;
            case R.id.ll_share_wx_pengyouquan://分享微信朋友圈
                WxShareAndLoginUtils.WxUrlShare(this, bean.getId(), bean.getTitle(), "", bean.getPic_small(), WxShareAndLoginUtils.WECHAT_MOMENT);
                break;
            case R.id.ll_share_qqzone://分享qq空间
                WxShareAndLoginUtils.shareToQQ(this, bean.getPic_small(), bean.getId(), bean.getTitle());
                break;
        }
    }

    /**
     * pid "0" writes a top-level comment, and a comment id writes a reply to that comment. The
     * popup passes the text and pid to submitComment.
     */
    public void showFabuPop(String pid) {
        showFabuPop = new SmallCommentSubPop(this, commentRecycleView, pid, new SmallCommentSubPop.SubmitPopClick() {
            @Override
            public void onSubmitComment(String content, String pid) {
                submitComment(content, pid);
            }
        });
        showFabuPop.showAtLocation(commentRecycleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reply-list popup for one comment. Its page requests use the shared comment-list call with
     * currentRequest set to 1, and its reply taps open the compose popup with that comment's pid.
     */
    public void showHuiFuPop(SmallCommentResponse.ReturnDataBean bean) {
        huifuPop = new SmallCommentHuifuPop(this, new SmallCommentHuifuPop.SmallHuifuPopClickListener() {
            @Override
            public void onSmallComHFClick(String pid) {
                showFabuPop(pid);
            }

            @Override
            public void onRequestHuifuList(int page, String pid) {
                // Set before sending, so onSucess puts the answer into the popup and mCurrentPid
                // is kept for later reloads.
                currentRequest = 1;
                mCurrentPid = pid;
                requestCommentOrHuifuList(page, pid);
            }

            @Override
            public void onHuifuListZanClick(String pid, String weather) {
                requestZan(pid, weather);
            }
        }, commentRecycleView, bean);
        huifuPop.showAtLocation(commentRecycleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * act matches the tag passed to doPost. Acts with no branch here, such as the like, collect
     * and hit replies, are ignored.
     */
    @Override
    public void onSucess(String bodyString, String act) {
        if (bodyString != null) {
            Gson gson = new Gson();
            if (act.equals("get_discuss_list")) {
                SmallCommentResponse response = gson.fromJson(bodyString, SmallCommentResponse.class);
                // A reply-list answer fills the popup. The main list is then reset to page 1 and
                // requested again with currentRequest set back to 0.
                if (currentRequest == 1) {
                    huifuPop.replaceData(response.getReturnData());
                    mCommentList.clear();
                    mPage = 1;
                    currentRequest = 0;
                    requestCommentOrHuifuList(mPage, "0");
                } else {
                    // Answer for the main list. An empty page after the first moves mPage back, so
                    // an empty page 3 returns it to 2 and the next scroll to the bottom asks for
                    // page 3 again.
                    mCommentAdapter.replaceAll(response.getReturnData());
                    //没有更多时页码退回
                    if (mPage > 1 && response.getReturnData().size() == 0)
                        mPage--;
                }
            } else if (act.equals("discuss_add")) {
                CommenResponse response = gson.fromJson(bodyString, CommenResponse.class);
                // returnCode 0 is treated as success.
                if (response != null && response.getReturnCode() == 0) {
                    showToast(response.getReturnMsg());
                    // After a reply is posted, the open popup reloads page 1 of that comment's
                    // replies. Otherwise the main list starts again from page 1.
                    if (huifuPop != null && huifuPop.isShowing()) {
                        huifuPop.clearData();
                        currentRequest = 1;
                        requestCommentOrHuifuList(1, mCurrentPid);
                    } else {
                        mCommentList.clear();
                        mPage = 1;
                        currentRequest = 0;
                        requestCommentOrHuifuList(mPage, "0");
                    }
                } else {
                    showToast("请求失败");
                }
            } else if (act.equals("get_duan_video_tj_list")) {
                VideoResponse response = gson.fromJson(bodyString, VideoResponse.class);
                if (response != null && response.getReturnCode() == 0) {
                    // Clears the list, then hands the new recommendations to the adapter.
                    tuijianList.clear();
                    mTuiJianAdapter.replaceAll(response.getReturnData());
                } else {
                    showToast("请求失败");
                }
            }
        } else {
            // A null body reaches this branch whatever the act is.
            showToast("请求失败");
        }
    }

    @Override
    public void onNoNet(boolean isNet) {
        // Only the no-network case shows a message.
        if (!isNet) {
            showToast("无网络");
        }
    }

    /**
     * Sets the collect and like icons, colours and counts from the bean, using the red icons when
     * a flag equals 1. Integer.parseInt throws on a null or non-numeric flag.
     */
    private void setCollectAndZanStatus() {
        //收藏状态
        if (Integer.parseInt(bean.getIscollect()) == 1) {
            imgSoucang.setImageResource(R.mipmap.soucang_red);
            tvSoucang.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else {
            imgSoucang.setImageResource(R.mipmap.soucang);
            tvSoucang.setTextColor(getResources().getColor(R.color.recommend_text_color));
        }
        //设置收藏数量
        tvSoucang.setText(MyUtils.conversion(bean.getCollectcount()) + "收藏");

        //点赞状态
        if (Integer.parseInt(bean.getIszan()) == 1) {
            imgZan.setImageResource(R.mipmap.zan_red);
            tvZan.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else {
            imgZan.setImageResource(R.mipmap.zan);
            tvZan.setTextColor(getResources().getColor(R.color.recommend_text_color));
        }
        //设置点赞数量
        tvZan.setText(MyUtils.conversion(bean.getZancount()) + "赞");
    }

    //收藏
    private void changeCollectData() {
        // Changes the flag and count before the request. For example, collected with 12 becomes
        // "0" with 11, and the request then sends the new flag.
        if (Integer.parseInt(bean.getIscollect()) == 1) {
            bean.setIscollect("0");
            bean.setCollectcount(bean.getCollectcount() - 1);
        } else {
            bean.setIscollect("1");
            bean.setCollectcount(bean.getCollectcount() + 1);
        }
        // Sends the request, refreshes the views and notifies the list, in that order, all from
        // the bean that was already changed.
        requestCollect();
        setCollectAndZanStatus();
        notificationFragmentChangeData();

    }

    //点赞
    private void changeZanData() {
        // The same local toggle as for collecting, applied to likes.
        if (Integer.parseInt(bean.getIszan()) == 1) {
            bean.setIszan("0");
            bean.setZancount(bean.getZancount() - 1);
        } else {
            bean.setIszan("1");
            bean.setZancount(bean.getZancount() + 1);
        }
        requestVideoZan();
        setCollectAndZanStatus();
        notificationFragmentChangeData();
    }

    /**
     * Each request below builds a form map with act, smid and token from SPUtils. It adds adminid
     * only when that value is non-empty, and passes act again as the tag onSucess checks.
     */
    private void requestCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "collect_add");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("video_id", bean.getId());
        // weather carries the new collect state: "1" to collect and "0" to remove.
        map.put("weather", bean.getIscollect());
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://video-api.example/?", map, this, "collect_add");
    }

    private void requestVideoZan() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "zan_add");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("video_id", bean.getId());
        // weather carries the like state that changeZanData just set.
        map.put("weather", bean.getIszan());
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://video-api.example/?", map, this, "zan_add");
    }


    /**
     * Likes a comment or reply identified by pid. No video id is sent.
     */
    private void requestZan(String pid, String weather) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "discuss_zan_add");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("pid", pid);
        map.put("weather", weather);
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://video-api.example/?", map, this, "discuss_zan_add");
    }

    private void requestCommentOrHuifuList(int page, String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_discuss_list");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        // page and rows are sent as strings. pid "0" asks for top-level comments, and a comment id
        // asks for that comment's replies.
        map.put("page", page + "");
        map.put("rows", limit + "");
        map.put("pid", pid);
        map.put("video_id", bean.getId());
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://video-api.example/?", map, this, "get_discuss_list");
    }

    //视频播放量增加
    private void requestHitAdd(String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "hit_add");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("video_id", videoId);
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://video-api.example/?", map, this, "hit_add");
    }

    private void requestTuijianData() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_duan_video_tj_list");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        // The video's type is sent as lev.
        map.put("lev", bean.getType());
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, "https://video-api.example/?", map, this, "get_duan_video_tj_list");
    }

    private void submitComment(String content, String pid) {
        Log.e(TAG, "adminid = " + SPUtils.getString(this, "adminid"));
        // Posting needs a stored admin id. Without one the user is sent to LoginActivity and no
        // request is made.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            // The comment count is raised and reported to the list before the server answers.
            bean.setDiscusscount(bean.getDiscusscount() + 1);
            notificationFragmentChangeData();
            Map<String, String> map = new HashMap<>();
            map.put("act", "discuss_add");
            map.put("smid", SPUtils.getString(this, "SMID"));
            map.put("token", SPUtils.getString(this, "token"));
            map.put("pid", pid);
            map.put("info", content);
            map.put("video_id", bean.getId());
            if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
                map.put("adminid", SPUtils.getString(this, "adminid"));
            }
            OkhttpUtils.getInstance().doPost(this, "https://video-api.example/?", map, this, "discuss_add");
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void requestUserTags() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "user_tags");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        // Sends only smid and token, with no adminid.
        OkhttpUtils.getInstance().doPost(this, "https://video-api.example/?", map, this, "user_tags");
    }

    /**
     * Closes the reply fragment when a CloseCommentFragmentEvent is posted, running on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeFragment(CloseCommentFragmentEvent event) {
        // Refreshes the comment rows before hiding the container.
        mCommentAdapter.notifyDataSetChanged();
        containerFragment.setVisibility(View.GONE);
        // Uses the animation pair from the add in reverse order, and removes the fragment that was
        // added last.
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.push_bottom_out, R.anim.push_bottom_in).remove(huifuListFragment).commitAllowingStateLoss();

    }

    //改变从列表进去收藏相关的
    private void notificationFragmentChangeData() {
        // Posts only when the screen was opened from VideoListFragment and has not been
        // relaunched, so the event's position still refers to this bean's row.
        if (mIsFrom != null && mIsFrom.equals("VideoListFragment") && mFirst) {
            EventBus.getDefault().post(new VideoListEvent(bean, mPosition));
        }

    }
}
