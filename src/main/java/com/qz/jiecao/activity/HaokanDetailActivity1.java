/*
 * Shows one short video with its like and favorite bar, a paged comment list and a recommendation
 * list, and talks to one HTTP endpoint for all of them. Each request is a POST whose "act" value
 * is also its callback tag, so onSucess dispatches on that tag. The currentRequest flag decides
 * whether a comment-list answer feeds the main list or the reply popup. The video bean in the
 * field bean is the shared state: initView reads it from the launching intent, a recommendation
 * click swaps it, and onNewIntent redraws the screen from it. Like and favorite toggles change the
 * bean and the UI at once and then post the new state.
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
 * The activity is its own network listener, so every doPost here passes this, and answers come
 * back through onSucess and onNoNet.
 */
public class HaokanDetailActivity1 extends BaseActivity implements OkhttpUtils.OnNetLinistener {

    private static final String TAG = "HaokanDetailActivity";
    /**
     * Every act shares this base URL; the act key in the form body selects the server operation.
     */
    private static final String BASE_URL = "https://api.example/?";
    @BindView(R.id.ll_top)
    PlayerContainer container;
    /**
     * Not bound from the layout; initView either creates it or takes over the player that is
     * already current, then adds it to container.
     */
    ListVideoPlayer videoPlayer;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.comment_recycle)
    RecyclerView commentRecycleView;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.ll_soucang)
    LinearLayout llSoucang;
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
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.bottom_divider)
    View bottomDivider;
    @BindView(R.id.tuijian_recycle)
    RecyclerView tuijianRecycleView;
    @BindView(R.id.nest_scrollview)
    NestedScrollView nestedScrollView;

    @BindView(R.id.container_fragment)
    FrameLayout containerFragment;
    @BindView(R.id.ll_share_wx_haoyou)
    LinearLayout llShareWxHaoyou;
    @BindView(R.id.ll_share_wx_pengyouquan)
    LinearLayout llShareWxPengyouquan;
    @BindView(R.id.ll_share_qqzone)
    LinearLayout llShareQqzone;
    private SmallCommentAdapter mCommentAdapter;
    private TuiJianAdapter mTuiJianAdapter;
    /**
     * Backing lists handed to the two adapters in initView.
     */
    private List<SmallCommentResponse.ReturnDataBean> mCommentList;
    private List<VideoResponse.ReturnDataBean> tuijianList;
    /**
     * Page of top-level comments last requested. It starts at 1, grows on each scroll to the
     * bottom, drops back by one when a later page comes back empty, and returns to 1 after a new
     * comment or a reply reload.
     */
    private int mPage = 1;
    /**
     * Routes the next get_discuss_list answer: 0 sends it to the comment adapter, 1 to the reply
     * popup. It must be set before each such request because both kinds share one tag.
     */
    private int currentRequest = 0;
    private int limit = 20;
    /**
     * Decides which way the comment button scrolls next; it flips on each press, not on manual
     * scrolling.
     */
    private boolean scrollIsTop = false;
    private SmallCommentSubPop showFabuPop;
    private SmallCommentHuifuPop huifuPop;
    /**
     * Comment id whose replies the popup shows, reused to reload them after a reply is posted.
     */
    private String mCurrentPid;
    private FragmentManager fragmentManager;
    private HuifuListFragment huifuListFragment;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Origin screen and item position there; onDestroy uses both to report the bean back.
     */
    private String mIsFrom;
    private int mPosition;
    private VideoResponse.ReturnDataBean bean;
    private boolean mFirst = true;

    /**
     * The bean is read from the intent only while it is still null, so a bean picked from the
     * recommendation list is not overwritten by the intent without extras that the click starts.
     */
    @Override
    protected void initView() {
        super.initView();
        if (bean == null) {
            bean = (VideoResponse.ReturnDataBean) getIntent().getSerializableExtra("bean");
            mPosition = getIntent().getIntExtra("position", 0);
            mIsFrom = getIntent().getStringExtra("isFrom");
        }
        tvTitle.setText(bean.getTitle());
        bean.setHitscount(bean.getHitscount() + 1);  //本地 添加 播放次数
        setCollectAndZanStatus();

        // Cleared first so only one player view sits in the container.
        if (container != null) {
            container.removeAllViews();
        }

        // When a player is already current, it is reused so its playback carries on instead of
        // restarting; the cast assumes it is a ListVideoPlayer.
        if (Jzvd.CURRENT_JZVD == null) {
            videoPlayer = new ListVideoPlayer(HaokanDetailActivity1.this);
            videoPlayer.setUp(bean.getPath(), bean.getTitle(), 0, bean.getId(), bean.getDuration_s());
        } else {
            videoPlayer = (ListVideoPlayer) Jzvd.CURRENT_JZVD;
        }

        container.addView(videoPlayer);

        // Cover image; the grey shape shows while loading, on error and for a null URL.
        Glide.with(this)
                .load(bean.getPic_heng())
                .error(R.drawable.shape_grey_bg)
                .placeholder(R.drawable.shape_grey_bg)
                .fallback(R.drawable.shape_grey_bg)
                .into(videoPlayer.thumbImageView);

        videoPlayer.widthRatio = 16; //要播放的视频的宽比例
        videoPlayer.heightRatio = 9;//要播放的视频的高比例
        videoPlayer.titleTextView.setVisibility(View.GONE);

        linearLayoutManager = new LinearLayoutManager(this);
        commentRecycleView.setLayoutManager(linearLayoutManager);
        tuijianRecycleView.setLayoutManager(new LinearLayoutManager(this));
        commentRecycleView.addItemDecoration(DividerUtils.defaultHorizontalDivider(this));

        mCommentList = new ArrayList<>();
        tuijianList = new ArrayList<>();

        mCommentAdapter = new SmallCommentAdapter(this, mCommentList);
        mTuiJianAdapter = new TuiJianAdapter(this, tuijianList);
        this.commentRecycleView.setAdapter(mCommentAdapter);
        this.tuijianRecycleView.setAdapter(mTuiJianAdapter);

        //获取fragment管理器
        fragmentManager = getSupportFragmentManager();

        //更新评论Item
        requestCommentOrHuifuList(mPage, "0");
        // Page mPage with pid "0" fetches top-level comments; recommendations are fetched by the
        // bean's type.
        requestTuijianData();
    }

    /**
     * Reached when the recommendation click relaunches this activity onto the existing instance;
     * the bean was already replaced there, so the intent itself is not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing the origin stops onDestroy from posting the switched video back as if it were
        // the list item that opened this screen.
        mIsFrom = "";
        mFirst = false;
        // Keeps the same player and only swaps its URL; playback starts once the UI and listeners
        // are in place.
        videoPlayer.changeUrl(bean.getPath(), bean.getTitle(), 0L);
        setUIState();
        // initListener runs again, so each listener is set anew on the same views and adapters.
        initListener();
        videoPlayer.startVideo();
    }

    /**
     * Redraws title, like and favorite bar and cover from the current bean and reloads comments
     * and recommendations, using mPage as the recommendation click left it, which is 1.
     */
    private void setUIState() {
        tvTitle.setText(bean.getTitle());
        setCollectAndZanStatus();

        Glide.with(this)
                .load(bean.getPic_heng())
                .error(R.drawable.shape_grey_bg)
                .placeholder(R.drawable.shape_grey_bg)
                .fallback(R.drawable.shape_grey_bg)
                .into(videoPlayer.thumbImageView);

        //更新评论Item
        requestCommentOrHuifuList(mPage, "0");
        requestTuijianData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrollY exactly equals the child height minus the viewport
                // height, meaning the page sits at its very bottom. Example: content 3000 px and
                // view 1200 px reach the bottom at scrollY 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    mPage++;
                    Log.e(TAG, "滑倒底部 mPage = " + mPage);
                    // Reset so the answer lands in the comment adapter and not in the reply popup.
                    currentRequest = 0;
                    requestCommentOrHuifuList(mPage, "0");
                }
            }
        });

        mTuiJianAdapter.setOnItemClickListener(new TuiJianAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e(TAG, "mTuiJianAdapter onItemClick");
                // Replaces the shared bean and resets paging before relaunching; the new intent
                // carries no extras, so the next state depends on this field alone.
                bean = tuijianList.get(position);
                mPage = 1;
                Intent intent = new Intent(HaokanDetailActivity1.this, HaokanDetailActivity1.class);
                startActivity(intent);
            }

            @Override
            public void onItemDelete(View view, String id) {

            }
        });

        mCommentAdapter.setOnItemClickLinistener(new SmallCommentAdapter.OnItemClickLinistener() {
            @Override
            public void onItemClick(View view, int position, SmallCommentResponse.ReturnDataBean bean) {
                //点击评论Item 弹出评论 Fragment
                containerFragment.setVisibility(View.VISIBLE);
                // The clicked comment's bean goes to the reply fragment, which sits over the page
                // until closeFragment removes it.
                huifuListFragment = HuifuListFragment.newInstance(bean);
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out)
                        .add(R.id.container_fragment, huifuListFragment)
                        .commitAllowingStateLoss();
            }

            @Override
            public void onCommentListZanClick(String pid, String weather) {
                //评论点赞
                requestZan(pid, weather);
            }
        });
        videoPlayer.setClickWitchVideo(new ListVideoPlayer.ClickWitchVideo() {
            @Override
            public void onClickWitchVideo(String videoId) {
                Log.e(TAG, "onClickWitchVideo videoId = " + videoId);
                // A play counter in preferences triggers a tag upload once it reaches 50. Trace:
                // stored 49 becomes 50 on one click, the next click sees 50, stores 0 and uploads,
                // so the upload comes on every 51st click. The hit request below goes out on every
                // click either way.
                int playCount = SPUtils.getInt(HaokanDetailActivity1.this, "playCount");
                Log.e("playCount", "" + playCount);
                if (playCount >= 50) {
                    SPUtils.putInt(HaokanDetailActivity1.this, "playCount", 0);
                    requestUserTags();
                } else {
                    playCount++;
                    SPUtils.putInt(HaokanDetailActivity1.this, "playCount", playCount);
                }
                //发送播放次数请求
                requestHitAdd(videoId);
            }
        });
    }

    /**
     * 上传用户观看的视频的标签类型
     */
    private void requestUserTags() {
        // Sends only the identity keys; its answer tag user_tags has no branch in onSucess.
        Map<String, String> map = new HashMap<>();
        map.put("act", "user_tags");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        OkhttpUtils.getInstance().doPost(this, BASE_URL, map,this,"user_tags");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes or pauses the shared player with the activity; the StatService calls report the
        // page lifecycle to the statistics SDK.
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
        //传入当前数据
        if (mIsFrom != null && mIsFrom.equals("VideoListFragment")) {
            // Posted before super.onDestroy so the list screen gets this bean, with its local hit
            // count and like and favorite changes, plus its position to refresh that row.
            EventBus.getDefault().post(new VideoListEvent(bean, mPosition));
        }

        super.onDestroy();
        // Releases every player once the screen is going away, including one taken over from the
        // list.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player sees the back press first; when it consumes it, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.img_back, R.id.ll_zan, R.id.ll_soucang, R.id.tv_pinglun, R.id.ll_comment, R.id.ll_share_wx_haoyou, R.id.ll_share_wx_pengyouquan, R.id.ll_share_qqzone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_zan:
                changeZanData();
                break;
            case R.id.ll_soucang:
                changeCollectData();
                break;
            case R.id.tv_pinglun:
                showFabuPop("0");
                break;
            case R.id.ll_comment:
                // Alternates between jumping to the top of the page and jumping to the top of the
                // comment list.
                if (scrollIsTop) {
                    scrollIsTop = false;
                    nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                } else {
                    scrollIsTop = true;
                    nestedScrollView.scrollTo(0, commentRecycleView.getTop());
                }
                break;
            case R.id.ll_share_wx_haoyou:
                String coverUrl = bean.getPic_small();
                WxShareAndLoginUtils.WxUrlShare(this, bean.getId(), bean.getTitle(), "", coverUrl, WxShareAndLoginUtils.WECHAT_FRIEND);
                break;
            case R.id.ll_share_wx_pengyouquan:
                String coverUrl1 = bean.getPic_small();
                WxShareAndLoginUtils.WxUrlShare(this, bean.getId(), bean.getTitle(), "", coverUrl1, WxShareAndLoginUtils.WECHAT_MOMENT);
                break;
            case R.id.ll_share_qqzone:
                String coverUrl2 = bean.getPic_small();
                WxShareAndLoginUtils.shareToQQ(this, coverUrl2, bean.getId(), bean.getTitle());
                break;
        }
    }

    //评论/回复发布弹出框
    public void showFabuPop(String pid) {
        // A new popup is built on each call; pid "0" posts a top-level comment and any other value
        // replies to that id, both through submitComment.
        showFabuPop = new SmallCommentSubPop(this, commentRecycleView, pid, new SmallCommentSubPop.SubmitPopClick() {
            @Override
            public void onSubmitComment(String content, String pid) {
                submitComment(content, pid);
            }
        });
        showFabuPop.showAtLocation(commentRecycleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //评论回复Item列表
    public void showHuiFuPop(SmallCommentResponse.ReturnDataBean item) {
        // The popup asks for its own reply pages; those requests set currentRequest to 1 and
        // remember the pid so onSucess routes the answer back here.
        huifuPop = new SmallCommentHuifuPop(this, new SmallCommentHuifuPop.SmallHuifuPopClickListener() {
            @Override
            public void onSmallComHFClick(String pid) {
                showFabuPop(pid);
            }

            @Override
            public void onRequestHuifuList(int page, String pid) {
                currentRequest = 1;
                mCurrentPid = pid;
                requestCommentOrHuifuList(page, pid);
            }

            @Override
            public void onHuifuListZanClick(String pid, String weather) {
                requestZan(pid, weather);
            }
        }, commentRecycleView, item);
        huifuPop.showAtLocation(commentRecycleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onSucess(String json, String tag) {
        // Answers for zan_add, collect_add, hit_add, discuss_zan_add and user_tags match no branch
        // and are dropped; a null body for any tag shows the failure toast.
        if (json != null) {
            Gson gson = new Gson();
            if (tag.equals("get_discuss_list")) {
                SmallCommentResponse response = gson.fromJson(json, SmallCommentResponse.class);
                // Reply page: handed to the popup, then the top-level list is cleared and reloaded
                // from page 1 with currentRequest back at 0.
                if (currentRequest == 1) {
                    //评论item点击请求
                    huifuPop.replaceData(response.getReturnData());
                    //请求完回复之后 自动增长一个评论、清除之前请求数据、更新一次数据
                    mCommentList.clear();
                    mPage = 1;
                    currentRequest = 0;
                    requestCommentOrHuifuList(mPage, "0");
                } else {
                    // The adapter takes the returned page in place of its content. Example: mPage
                    // 3 comes back empty, so mPage returns to 2 and the next scroll to the bottom
                    // asks for page 3 again.
                    mCommentAdapter.replaceAll(response.getReturnData());
                    //没有更多时页码退回
                    if (mPage > 1 && response.getReturnData().size() == 0)
                        mPage--;
                }
            } else if (tag.equals("discuss_add")) {
                CommenResponse response = gson.fromJson(json, CommenResponse.class);
                if (response != null && response.getReturnCode() == 0) {
                    showToast(response.getReturnMsg());

                    //判断回复评论还是回复回复
                    if (huifuPop != null && huifuPop.isShowing()) {
                        // While the reply popup is open the new post was a reply, so only that
                        // comment's replies are reloaded from page 1; otherwise the top-level list
                        // restarts at page 1.
                        huifuPop.clearData();
                        currentRequest = 1;
                        requestCommentOrHuifuList(1, mCurrentPid);
                    } else {
                        //请求完回复之后 自动增长一个评论、清除之前请求数据、更新一次数据
                        mCommentList.clear();
                        mPage = 1;
                        currentRequest = 0;
                        requestCommentOrHuifuList(mPage, "0");
                    }
                } else {
                    showToast("请求失败");
                }
            } else if (tag.equals("get_duan_video_tj_list")) {
                VideoResponse response = gson.fromJson(json, VideoResponse.class);
                if (response != null && response.getReturnCode() == 0) {
                    // Empties the list the adapter was built on before the adapter takes the new
                    // recommendations.
                    tuijianList.clear();
                    mTuiJianAdapter.replaceAll(response.getReturnData());
                } else {
                    showToast("请求失败");
                }
            }
        } else {
            showToast("请求失败");
        }
    }

    private void changeCollectData() {
        // The bean and UI flip at once and the new state is posted; parseInt needs a numeric flag
        // string. Example: flag "1" with count 12 becomes "0" with 11, and weather "0" is sent.
        if (Integer.parseInt(bean.getIscollect()) == 1) {
            bean.setIscollect("0");
            bean.setCollectcount(bean.getCollectcount() - 1);
        } else {
            bean.setIscollect("1");
            bean.setCollectcount(bean.getCollectcount() + 1);
        }
        requestCollect();
        setCollectAndZanStatus();
    }

    private void requestCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "collect_add");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));

        map.put("video_id", bean.getId());
        // weather carries the state after the toggle: "1" to favorite, "0" to remove.
        map.put("weather", bean.getIscollect());
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, BASE_URL, map,this,"collect_add");
    }

    /**
     * Red icon and pressed color when a flag is 1, plain ones otherwise; counts pass through
     * MyUtils.conversion before the suffix is added.
     */
    private void setCollectAndZanStatus() {
        if (Integer.parseInt(bean.getIscollect()) == 1) {
            imgSoucang.setImageResource(R.mipmap.soucang_red);
            tvSoucang.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else {
            imgSoucang.setImageResource(R.mipmap.soucang);
            tvSoucang.setTextColor(getResources().getColor(R.color.recommend_text_color));
        }
        tvSoucang.setText(MyUtils.conversion(bean.getCollectcount()) + "收藏");

        if (Integer.parseInt(bean.getIszan()) == 1) {
            imgZan.setImageResource(R.mipmap.zan_red);
            tvZan.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else {
            imgZan.setImageResource(R.mipmap.zan);
            tvZan.setTextColor(getResources().getColor(R.color.recommend_text_color));
        }
        tvZan.setText(MyUtils.conversion(bean.getZancount()) + "赞");
    }

    /**
     * Same toggle as favorites, applied to the video's like flag and count.
     */
    private void changeZanData() {
        if (Integer.parseInt(bean.getIszan()) == 1) {
            bean.setIszan("0");
            bean.setZancount(bean.getZancount() - 1);
        } else {
            bean.setIszan("1");
            bean.setZancount(bean.getZancount() + 1);
        }
        requestVideoZan();
        setCollectAndZanStatus();
    }

    private void requestVideoZan() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "zan_add");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("video_id", bean.getId());
        map.put("weather", bean.getIszan());
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, BASE_URL, map,this,"zan_add");
    }

    /**
     * Likes a comment or a reply by its pid, with weather supplied by the adapter or popup
     * callback.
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
        OkhttpUtils.getInstance().doPost(this, BASE_URL, map,this,"discuss_zan_add");
    }

    /**
     * 请求评论列表，点击评论item Pid 为 自己 id ,点击回复回复列表，Pid 为该评论 id
     */
    private void requestCommentOrHuifuList(int page, String pid) {
        // page and rows of 20 drive paging; pid "0" asks for top-level comments, a comment id for
        // its replies.
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_discuss_list");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));

        map.put("page", page + "");
        map.put("rows", limit + "");
        map.put("pid", pid);
        map.put("video_id", bean.getId());

        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, BASE_URL, map,this,"get_discuss_list");
    }

    /** 请求播放次数
     */
    private void requestHitAdd(String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "hit_add");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("video_id", videoId);

        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, BASE_URL, map,this,"hit_add");
    }

    /**
     * Recommendations are chosen by the current video's type, sent as lev.
     */
    private void requestTuijianData() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_duan_video_tj_list");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("lev", bean.getType());

        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(this, BASE_URL, map,this,"get_duan_video_tj_list");
    }

    private void submitComment(String content, String pid) {
        Log.e(TAG, "adminid = " + SPUtils.getString(this, "adminid"));
        // Posting needs a stored adminid; without one the login screen opens and the typed content
        // is not sent.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            Map<String, String> map = new HashMap<>();
            map.put("act", "discuss_add");
            map.put("smid", SPUtils.getString(this, "SMID"));
            map.put("token", SPUtils.getString(this, "token"));

            map.put("pid", pid);  //评论为 0，回复为被回复的 id
            map.put("info", content);
            map.put("video_id", bean.getId());
            if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
                map.put("adminid", SPUtils.getString(this, "adminid"));
            }
            OkhttpUtils.getInstance().doPost(this, BASE_URL, map,this,"discuss_add");
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Delivered on the main thread because it touches views and fragment transactions; it removes
     * the fragment added by the comment click, with the slide animations swapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeFragment(CloseCommentFragmentEvent closeCommentFragmentEvent) {
        mCommentAdapter.notifyDataSetChanged();  //刷新 是否有回复显示
        containerFragment.setVisibility(View.GONE);
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.push_bottom_out, R.anim.push_bottom_in)
                .remove(huifuListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_haokan_detail1;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onNoNet(boolean isConnected) {
        // Only a lost connection shows a toast; a restored one is silent.
        if (!isConnected) {
            showToast("无网络");
        }

    }
}
