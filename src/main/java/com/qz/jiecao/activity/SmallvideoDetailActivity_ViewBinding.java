package com.qz.jiecao.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.jiecao.R;

public class SmallvideoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SmallvideoDetailActivity target;

  private View imgBackView;
  private View imgMoreView;
  private View tvCommentView;
  private View llZanView;
  private View llSoucangView;
  private View llCommentView;
  private View btnFabuView;

  @UiThread
  public SmallvideoDetailActivity_ViewBinding(SmallvideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallvideoDetailActivity_ViewBinding(final SmallvideoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onViewClicked'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    llZanView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fabu, "field 'btnFabu' and method 'onViewClicked'");
    target.btnFabu = Utils.castView(view, R.id.btn_fabu, "field 'btnFabu'", TextView.class);
    btnFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFabuBottom = Utils.findRequiredViewAsType(source, R.id.rl_fabu_bottom, "field 'rlFabuBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SmallvideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.imgBack = null;
    target.imgMore = null;
    target.llZan = null;
    target.llSoucang = null;
    target.llComment = null;
    target.tvTitle = null;
    target.imgZan = null;
    target.tvZan = null;
    target.imgCollect = null;
    target.tvCollect = null;
    target.rlBottom = null;
    target.tvCommentCount = null;
    target.tvComment = null;
    target.btnFabu = null;
    target.rlFabuBottom = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llSoucangView.setOnClickListener(null);
    llSoucangView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    btnFabuView.setOnClickListener(null);
    btnFabuView = null;

    super.unbind();
  }
}
