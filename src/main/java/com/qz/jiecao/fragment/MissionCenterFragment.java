/*
 * Builds a mission screen from three parts: a vertical list of daily tasks filled from local
 * arrays, an auto-playing image banner, and a sign-in row that opens another activity. initView
 * creates the two lists and the adapter, and initData then fills them, so initData depends on
 * initView having run first. A null list or adapter at that point would throw. Banner clicks come
 * back through OnBannerClick, and view clicks come through onViewClicked, which the generated
 * binding wires to rl_signin.
 */
package com.qz.jiecao.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.SignInCenterActivity;
import com.qz.jiecao.adapter.MissionAdapter;
import com.qz.jiecao.response.MissionBean;
import com.qz.jiecao.utils.SystemUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MissionCenterFragment extends BaseFragment implements OnBannerListener {


    @BindView(R.id.rl_signin)
    RelativeLayout rlSignin;
    @BindView(R.id.richang_recycleview)
    RecyclerView richangRecycleview;
    /**
     * Constructed around the same richangData list object that initData later appends to, followed
     * by a single notify.
     */
    private MissionAdapter richangAdapter;
    @BindView(R.id.tv_xianshi_qiangbao)
    TextView tvXianshiQiangbao;
    @BindView(R.id.iv_person_info)
    ImageView ivPersonInfo;
    @BindView(R.id.mission_banner)
    Banner missionBanner;
    @BindView(R.id.iv_xinshou)
    ImageView ivXinshou;
    @BindView(R.id.iv_baishijiangli)
    ImageView ivBaishijiangli;

    /**
     * The five arrays are read together by index in initData, with the loop bound taken from
     * richangTitle. The other arrays must be at least that long, or an index exception is thrown.
     */
    private int[] richangImg = {R.mipmap.mission_xinshou_gift, R.mipmap.mission_xinshou_gift,
            R.mipmap.mission_xinshou_gift, R.mipmap.mission_xinshou_gift,
            R.mipmap.mission_xinshou_gift};
    /**
     * Its length of 5 sets the loop count in initData, so 5 tasks are built.
     */
    private String[] richangTitle = {"邀请收徒", "红包视频", "晒晒收入", "观看视频", "观看视频有奖"};
    private String[] richangInfo = {"每邀请一位好友获得金币奖励", "朋友看完 你就赚钱", "晒收入，750金币马上到手", "观看视频得金币，上不封顶", "观看完整视频，获得250金币"};
    private String[] richangBtnText = {"去收徒", "去分享", "晒收入", "去观看", "去领取"};
    private List<MissionBean> richangData;

    /**
     * Holds drawable resource ids rather than URLs, and each id reaches MyImageLoader as its
     * Object path.
     */
    private List<Integer> bannerImgPath;

    @BindView(R.id.tv_mission_center)
    TextView tvMissionCenter;
    @BindView(R.id.tv_today_qiandao)
    TextView tvTodayQiandao;
    @BindView(R.id.tv_mission_xinshou)
    TextView tvMissionXinshou;
    @BindView(R.id.tv_mission_richang)
    TextView tvMissionRichang;
    @BindView(R.id.xinshou_tv1)
    TextView xinshouTv1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mission_center;
    }

    @Override
    protected void initView() {
        super.initView();
        SystemUtils.setStatusBarDarkMode(mActivity, R.color.white);

        richangData = new ArrayList<>();

        bannerImgPath = new ArrayList<>();

        richangAdapter = new MissionAdapter(mActivity, richangData);
        // LinearLayoutManager defaults to vertical, so the tasks stack top to bottom.
        richangRecycleview.setLayoutManager(new LinearLayoutManager(mActivity));
        richangRecycleview.setAdapter(richangAdapter);


    }

    @Override
    protected void initData() {
        super.initData();
        // Each pass reads slot i of every array: i = 0 gives the first image, "邀请收徒", its info
        // line and "去收徒", and so on up to i = 4.
        for (int i = 0; i < richangTitle.length; i++) {
            MissionBean missionBean = new MissionBean();
            missionBean.setImgResouece(richangImg[i]);
            missionBean.setTitle(richangTitle[i]);
            missionBean.setInfo(richangInfo[i]);
            missionBean.setBtnText(richangBtnText[i]);
            richangData.add(missionBean);
        }
        // One notify after all 5 appends refreshes the list once instead of per item.
        richangAdapter.notifyDataSetChanged();

        // Three identical entries give the banner three pages, all showing the same default image.
        bannerImgPath.add(R.mipmap.banner_default);
        bannerImgPath.add(R.mipmap.banner_default);
        bannerImgPath.add(R.mipmap.banner_default);
        // Called only after bannerImgPath is filled, because the images are handed to the banner
        // inside setBanner.
        setBanner();
    }

    /**
     * Every setting is applied before the chained start(), which comes last so that playback
     * begins with this configuration.
     */
    private void setBanner() {
        //指示器样式：圆点
        missionBanner.setBannerStyle(1);
        //设置图片加载器
        missionBanner.setImageLoader(new MyImageLoader());
        //设置切换动画
        missionBanner.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置轮播间隔时间
        missionBanner.setDelayTime(3000);
        //是否自动轮播
        missionBanner.isAutoPlay(true);
        //设置指示器居中显示
        missionBanner.setIndicatorGravity(6);
        //设置数据
        missionBanner.setImages(bannerImgPath)
                //设置点击监听
                .setOnBannerListener(this)
                //开始轮播
                .start();
    }


    /**
     * 加载图片的类
     */
    private class MyImageLoader extends ImageLoader {
        /**
         * Error, placeholder and fallback all use the same default image, so a failed load, a
         * pending load or a null path all look the same. Loading through the application context
         * keeps the request from being bound to this fragment's activity.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .error(R.mipmap.banner_default)
                    .placeholder(R.mipmap.banner_default)
                    .fallback(R.mipmap.banner_default)
                    .into(imageView);
        }
    }


    @Override
    public void OnBannerClick(int position) {
        // position is zero-based, hence the +1: tapping the first page shows "第1张".
        showToast("你点了第" + (position + 1) + "张轮播图");
    }

    /**
     * 点击事件
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.rl_signin})
    public void onViewClicked(View view) {
        // Only rl_signin is registered for this method by the binding, so no other id reaches the
        // switch.
        switch (view.getId()) {
            case R.id.rl_signin:
                startActivity(new Intent(mActivity,SignInCenterActivity.class));
                break;
        }
    }
}
