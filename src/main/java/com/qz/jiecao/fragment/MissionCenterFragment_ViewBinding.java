/*
 * Connects the mission fragment to its inflated layout: every @BindView field is looked up by id
 * in source, type-checked and assigned on the target. The sign-in row also gets a click listener
 * that calls the fragment's onViewClicked. The fragment may touch these views only after
 * construction. unbind nulls every field and removes the listener, and it throws if called again.
 */
package com.qz.jiecao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.jiecao.R;
import com.youth.banner.Banner;

public class MissionCenterFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which is how the already-cleared check recognises a repeat call.
   */
  private MissionCenterFragment target;

  /**
   * Retained only so unbind can detach the sign-in row's listener.
   */
  private View rlSigninView;

  @UiThread
  public MissionCenterFragment_ViewBinding(final MissionCenterFragment target, View source) {
    this.target = target;

    target.richangRecycleview = Utils.findRequiredViewAsType(source, R.id.richang_recycleview, "field 'richangRecycleview'", RecyclerView.class);
    target.missionBanner = Utils.findRequiredViewAsType(source, R.id.mission_banner, "field 'missionBanner'", Banner.class);
    View view;
    // This view serves both a field and a click handler, so it is fetched untyped first and then
    // cast. A missing id throws, with this description in the message.
    view = Utils.findRequiredView(source, R.id.rl_signin, "field 'rlSignin' and method 'onViewClicked'");
    target.rlSignin = Utils.castView(view, R.id.rl_signin, "field 'rlSignin'", RelativeLayout.class);
    rlSigninView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMissionCenter = Utils.findRequiredViewAsType(source, R.id.tv_mission_center, "field 'tvMissionCenter'", TextView.class);
    target.tvTodayQiandao = Utils.findRequiredViewAsType(source, R.id.tv_today_qiandao, "field 'tvTodayQiandao'", TextView.class);
    target.tvXianshiQiangbao = Utils.findRequiredViewAsType(source, R.id.tv_xianshi_qiangbao, "field 'tvXianshiQiangbao'", TextView.class);
    target.tvMissionXinshou = Utils.findRequiredViewAsType(source, R.id.tv_mission_xinshou, "field 'tvMissionXinshou'", TextView.class);
    target.ivPersonInfo = Utils.findRequiredViewAsType(source, R.id.iv_person_info, "field 'ivPersonInfo'", ImageView.class);
    target.ivXinshou = Utils.findRequiredViewAsType(source, R.id.iv_xinshou, "field 'ivXinshou'", ImageView.class);
    target.xinshouTv1 = Utils.findRequiredViewAsType(source, R.id.xinshou_tv1, "field 'xinshouTv1'", TextView.class);
    target.ivBaishijiangli = Utils.findRequiredViewAsType(source, R.id.iv_baishijiangli, "field 'ivBaishijiangli'", ImageView.class);
    target.tvMissionRichang = Utils.findRequiredViewAsType(source, R.id.tv_mission_richang, "field 'tvMissionRichang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionCenterFragment target = this.target;
    // A second unbind throws instead of nulling an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richangRecycleview = null;
    target.missionBanner = null;
    target.rlSignin = null;
    target.tvMissionCenter = null;
    target.tvTodayQiandao = null;
    target.tvXianshiQiangbao = null;
    target.tvMissionXinshou = null;
    target.ivPersonInfo = null;
    target.ivXinshou = null;
    target.xinshouTv1 = null;
    target.ivBaishijiangli = null;
    target.tvMissionRichang = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    rlSigninView.setOnClickListener(null);
    rlSigninView = null;
  }
}
