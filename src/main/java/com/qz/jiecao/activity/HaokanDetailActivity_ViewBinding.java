package com.qz.jiecao.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.jiecao.R;
import com.qz.jiecao.widget.ListVideoPlayer;
import com.qz.jiecao.widget.PlayerContainer;

public class HaokanDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HaokanDetailActivity target;

  private View imgBackView;
  private View tvPinglunView;
  private View llZanView;
  private View llCommentView;
  private View llSoucangView;
  private View llShareWxHaoyouView;
  private View llShareWxPengyouquanView;
  private View llShareQqzoneView;

  @UiThread
  public HaokanDetailActivity_ViewBinding(HaokanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaokanDetailActivity_ViewBinding(final HaokanDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_share_wx_haoyou, "field 'llShareWxHaoyou' and method 'onViewClicked'");
    target.llShareWxHaoyou = Utils.castView(view, R.id.ll_share_wx_haoyou, "field 'llShareWxHaoyou'", LinearLayout.class);
    llShareWxHaoyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wx_pengyouquan, "field 'llShareWxPengyouquan' and method 'onViewClicked'");
    target.llShareWxPengyouquan = Utils.castView(view, R.id.ll_share_wx_pengyouquan, "field 'llShareWxPengyouquan'", LinearLayout.class);
    llShareWxPengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qqzone, "field 'llShareQqzone' and method 'onViewClicked'");
    target.llShareQqzone = Utils.castView(view, R.id.ll_share_qqzone, "field 'llShareQqzone'", LinearLayout.class);
    llShareQqzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'commentRecycleView'", RecyclerView.class);
    target.tuijianRecycleView = Utils.findRequiredViewAsType(source, R.id.tuijian_recycle, "field 'tuijianRecycleView'", RecyclerView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'container'", PlayerContainer.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", ListVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onViewClicked'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_soucang, "field 'llSoucang' and method 'onViewClicked'");
    target.llSoucang = Utils.castView(view, R.id.ll_soucang, "field 'llSoucang'", LinearLayout.class);
    llSoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'containerFragment'", FrameLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.imgSoucang = Utils.findRequiredViewAsType(source, R.id.img_soucang, "field 'imgSoucang'", ImageView.class);
    target.tvSoucang = Utils.findRequiredViewAsType(source, R.id.tv_soucang, "field 'tvSoucang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun' and method 'onViewClicked'");
    target.tvPinglun = Utils.castView(view, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    tvPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HaokanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareWxHaoyou = null;
    target.llShareWxPengyouquan = null;
    target.llShareQqzone = null;
    target.commentRecycleView = null;
    target.tuijianRecycleView = null;
    target.bottomDivider = null;
    target.imgBack = null;
    target.container = null;
    target.videoPlayer = null;
    target.llZan = null;
    target.llComment = null;
    target.llSoucang = null;
    target.nestedScrollView = null;
    target.containerFragment = null;
    target.rlBottom = null;
    target.imgZan = null;
    target.tvZan = null;
    target.imgSoucang = null;
    target.tvSoucang = null;
    target.tvPinglun = null;
    target.tvTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvPinglunView.setOnClickListener(null);
    tvPinglunView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llSoucangView.setOnClickListener(null);
    llSoucangView = null;
    llShareWxHaoyouView.setOnClickListener(null);
    llShareWxHaoyouView = null;
    llShareWxPengyouquanView.setOnClickListener(null);
    llShareWxPengyouquanView = null;
    llShareQqzoneView.setOnClickListener(null);
    llShareQqzoneView = null;

    super.unbind();
  }
}
