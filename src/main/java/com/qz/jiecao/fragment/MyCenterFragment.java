/*
 * Personal-center screen: it shows the sign-in state, the user's avatar and nickname, and two
 * horizontal strips of videos fetched from the server, one watched and one collected. setUIStatus
 * runs on each onResume and on each LoginEvent; it reads the stored adminid to choose the
 * signed-in or signed-out header and then starts the list requests. All three requests post
 * through OkhttpUtils with this fragment as listener and a tag, and onSucess routes each reply by
 * that tag. Tapping a strip item opens SmallvideoDetailActivity for tid "1" and
 * HaokanDetailActivity for any other tid. Header taps open the full lists, settings, account,
 * login or feedback screens.
 */
package com.qz.jiecao.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.AccountManagerActivity;
import com.qz.jiecao.activity.HaokanDetailActivity;
import com.qz.jiecao.activity.HistoryOrRecommendActivity;
import com.qz.jiecao.activity.LoginActivity;
import com.qz.jiecao.activity.SettingActivity;
import com.qz.jiecao.activity.SmallvideoDetailActivity;
import com.qz.jiecao.activity.SuggestionActivity;
import com.qz.jiecao.adapter.HistoryAdapter;
import com.qz.jiecao.adapter.RecommendAdapter;
import com.qz.jiecao.event.LoginEvent;
import com.qz.jiecao.response.UserInfoResponse;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.utils.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：个人中心fragment
 */

public class MyCenterFragment extends BaseFragment implements OkhttpUtils.OnNetLinistener {
    private static final String TAG = "MyCenterFragment";
    /**
     * Values sent in the mHistoryOrRecommend extra when the history or recommend header is tapped.
     */
    private static final int HISTORY = 0;
    private static final int RECOMMEND = 1;
    @BindView(R.id.history_recycle)
    RecyclerView historyRecycle;
    private List<VideoResponse.ReturnDataBean> mHistoryDatas;
    private HistoryAdapter historyAdapter;
    /**
     * Neither mPage nor limit changes in this class, so every strip request asks for page 1 with 8
     * rows.
     */
    private int mPage = 1;
    private int limit = 8;
    @BindView(R.id.rl_history)
    LinearLayout rlHistory;
    @BindView(R.id.recommend_recycle)
    RecyclerView recommendRecycle;
    @BindView(R.id.rl_recommend)
    LinearLayout rlRecommend;
    private List<VideoResponse.ReturnDataBean> mRecommendDatas;
    private String mToken;
    /**
     * Re-read from storage on every setUIStatus; an empty value means the user is signed out.
     */
    private String mAdminId;
    private RecommendAdapter recommendAdapter;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.img_touxiang)
    ImageView imgTouxiang;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rl_suggestion)
    RelativeLayout rlSuggestion;

    /**
     * Builds both horizontal strips, each over a list the fragment keeps and hands to its adapter.
     * initListener dereferences both adapters, so it depends on this method having run first.
     */
    @Override
    protected void initView() {
        super.initView();
        SystemUtils.setStatusBarDarkMode(mActivity, R.color.color_orange);
        LinearLayoutManager historyManager = new LinearLayoutManager(mActivity);
        historyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        historyRecycle.setLayoutManager(historyManager);

        LinearLayoutManager recommendManager = new LinearLayoutManager(mActivity);
        recommendManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecycle.setLayoutManager(recommendManager);

        mHistoryDatas = new ArrayList<>();
        mRecommendDatas = new ArrayList<>();

        historyAdapter = new HistoryAdapter(mActivity, mHistoryDatas);
        recommendAdapter = new RecommendAdapter(mActivity, mRecommendDatas);

        historyRecycle.setAdapter(historyAdapter);
        recommendRecycle.setAdapter(recommendAdapter);
        mToken = SPUtils.getString(mActivity, "token");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Routes a tap by the item's tid. For tid "1" the player gets a one-item list at position
        // 0 and page 1, so it holds only the tapped video. Any other tid sends the bean alone to
        // HaokanDetailActivity.
        historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //跳转视频播放
                if (mHistoryDatas.get(position).getTid().equals("1")) {
                    Intent intent = new Intent(mActivity, SmallvideoDetailActivity.class);
                    intent.putExtra("from", "history_or_recommend");
                    intent.putExtra("position", 0);
                    intent.putExtra("currentpage", 1);
                    List<VideoResponse.ReturnDataBean> list = new ArrayList<>();
                    list.add(mHistoryDatas.get(position));
                    intent.putExtra("beans", (Serializable) list);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, HaokanDetailActivity.class);
                    intent.putExtra("bean", (Serializable) mHistoryDatas.get(position));
                    startActivity(intent);
                }
            }
        });

        // Same routing as the history strip, but read from mRecommendDatas; the listener is typed
        // with HistoryAdapter's interface.
        recommendAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //跳转视频播放
                if (mRecommendDatas.get(position).getTid().equals("1")) {
                    Intent intent = new Intent(mActivity, SmallvideoDetailActivity.class);
                    intent.putExtra("from", "history_or_recommend");
                    intent.putExtra("position", 0);
                    intent.putExtra("currentpage", 1);
                    List<VideoResponse.ReturnDataBean> list = new ArrayList<>();
                    list.add(mRecommendDatas.get(position));
                    intent.putExtra("beans", (Serializable) list);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, HaokanDetailActivity.class);
                    intent.putExtra("bean", (Serializable) mRecommendDatas.get(position));
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Each resume refreshes the header and both strips through setUIStatus and starts the page
     * timing that onPause ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUIStatus();
        StatService.onPageStart(mActivity, TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mActivity, TAG);
    }

    /**
     * ButterKnife wires these six ids here. Only one of the name and the avatar is enabled at a
     * time: the name opens login when signed out, and the avatar opens account management when
     * signed in.
     */
    @OnClick({R.id.rl_history, R.id.rl_recommend, R.id.rl_setting, R.id.img_touxiang, R.id.tv_user_name, R.id.rl_suggestion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_history:
                Intent intent = new Intent(mActivity, HistoryOrRecommendActivity.class);
                intent.putExtra("mHistoryOrRecommend", HISTORY);
                startActivity(intent);
                break;
            case R.id.rl_recommend:
                Intent intentR = new Intent(mActivity, HistoryOrRecommendActivity.class);
                intentR.putExtra("mHistoryOrRecommend", RECOMMEND);
                startActivity(intentR);
                break;
            case R.id.rl_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.img_touxiang:
                startActivity(new Intent(mActivity, AccountManagerActivity.class));
                break;
            case R.id.tv_user_name:
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.rl_suggestion:
                //意见反馈
                startActivity(new Intent(mActivity, SuggestionActivity.class));
                break;
        }
    }

    /**
     * 浏览历史 请求网络
     */
    private void requestHitList() {
        historyAdapter.clearAll();
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_hit_list");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));
        if (!TextUtils.isEmpty(SPUtils.getString(mActivity, "adminid"))) {
            map.put("adminid",  SPUtils.getString(mActivity, "adminid"));
        }
        map.put("page", "" + mPage);
        map.put("rows", "" + limit);

        OkhttpUtils.getInstance().doPost(mActivity, "https://api.example/?", map, this, "get_hit_list");
    }

    /**
     * Fills the recommend strip through the "get_collect_list" action. It clears the strip and
     * adds adminid only when one is stored, just as requestHitList does.
     */
    private void requestRecommendData() {
        recommendAdapter.clearAll();
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_collect_list");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));
        if (!TextUtils.isEmpty(SPUtils.getString(mActivity, "adminid"))) {
            map.put("adminid",  SPUtils.getString(mActivity, "adminid"));
        }
        map.put("page", "" + mPage);
        map.put("rows", "" + limit);

        OkhttpUtils.getInstance().doPost(mActivity, "https://api.example/?", map, this, "get_collect_list");
    }

    /**
     * Sends nothing while signed out, so a reply tagged "user_info" only follows a stored adminid.
     */
    private void requestUserInfo() {
        if (TextUtils.isEmpty(SPUtils.getString(mActivity, "adminid"))) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("act", "user_info");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));
        map.put("adminid",  SPUtils.getString(mActivity, "adminid"));
        OkhttpUtils.getInstance().doPost(mActivity, "https://api.example/?", map, this, "user_info");
    }

    /**
     * Dispatches on the tag given to doPost; unknown tags are ignored.
     */
    @Override
    public void onSucess(String result, String requestTag) {
        // Gson returns null for an empty body, and the null checks in each branch cover that case.
        Log.e(TAG, "onSucess");
        Gson gson = new Gson();
        if (requestTag.equals("get_hit_list")) {//浏览历史
            VideoResponse videoResponse = gson.fromJson(result, VideoResponse.class);
            // An empty or missing list hides the strip instead of showing a blank row.
            if (videoResponse != null && videoResponse.getReturnData() != null && videoResponse.getReturnData().size() > 0) {
                historyRecycle.setVisibility(View.VISIBLE);
                // Requests can overlap (a LoginEvent and then onResume), so each reply replaces
                // the strip instead of adding to what an earlier reply showed.
                historyAdapter.clearAll();
                historyAdapter.replaceAll(videoResponse.getReturnData());
            } else {
                historyRecycle.setVisibility(View.GONE);
            }
        } else if (requestTag.equals("get_collect_list")) {//推荐
            VideoResponse videoResponse = gson.fromJson(result, VideoResponse.class);
            if (videoResponse != null && videoResponse.getReturnData() != null && videoResponse.getReturnData().size() > 0) {
                recommendRecycle.setVisibility(View.VISIBLE);
                recommendAdapter.clearAll();
                recommendAdapter.replaceAll(videoResponse.getReturnData());
            } else {
                recommendRecycle.setVisibility(View.GONE);
            }
        } else if (requestTag.equals("user_info")) {//用户信息
            UserInfoResponse response = gson.fromJson(result, UserInfoResponse.class);
            // A refused reply carries no user and leaves the view as it was.
            if (response == null || response.getReturnData() == null) {
                return;
            }
            // Loads the avatar as a center-cropped bitmap. The default touxiang image shows while
            // loading, on error, and when the URL is null. setResource wraps the result in a
            // circular RoundedBitmapDrawable before it is shown.
            Glide.with(this).load(response.getReturnData().getHead_pic()).asBitmap().centerCrop().error(R.mipmap.touxiang).
                    placeholder(R.mipmap.touxiang).
                    fallback(R.mipmap.touxiang).
                    into(new BitmapImageViewTarget(imgTouxiang) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);

                            //设置它的圆角弧度
                            circularBitmapDrawable.setCircular(true);
                            //imageView上显示圆角图片
                            imgTouxiang.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            // The nickname replaces the login label that setUIStatus set for the signed-out state.
            tvUserName.setText(response.getReturnData().getNickname());
        }
    }

    /**
     * Showing the page again after a hide restores the orange status bar and re-fetches both
     * strips, but not the user info.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SystemUtils.setStatusBarDarkMode(mActivity, R.color.color_orange);
            requestHitList();
            requestRecommendData();
        }
    }

    /**
     * Returning true opts this fragment in to EventBus delivery, which finishActivity needs.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread after a LoginEvent and re-applies setUIStatus, so the header and
     * strips follow the new sign-in state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(LoginEvent event) {
        setUIStatus();
    }

    /**
     * 设置UI状态
     */
    private void setUIStatus() {
        mAdminId = SPUtils.getString(mActivity, "adminid");
        if (TextUtils.isEmpty(mAdminId)) {
            tvUserName.setEnabled(true);
            imgTouxiang.setImageResource(R.mipmap.touxiang);
            imgTouxiang.setEnabled(false);
            tvUserName.setText("登录");
        } else {
            tvUserName.setEnabled(false);
            imgTouxiang.setEnabled(true);
            requestUserInfo();
        }
        requestHitList();
        requestRecommendData();
    }

    /**
     * This fragment inflates the fragment_setting layout.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_setting;
    }

}
