/*
 * Connects a reply-list fragment to its inflated layout: the constructor finds each required view
 * by id in source, casts it to the field's type and stores it on the target fragment. It also
 * sends clicks on two views to the fragment's onViewClicked. The fragment's fields are usable only
 * after the constructor returns. unbind nulls those fields and detaches both listeners, and it may
 * succeed only once.
 */
package com.qz.jiecao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.jiecao.R;

public class HuifuListFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null in unbind, and that null is how a second unbind call is detected.
   */
  private HuifuListFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached to this view.
   */
  private View imgCuohaoView;

  private View rlFabuBottomView;

  @UiThread
  public HuifuListFragment_ViewBinding(final HuifuListFragment target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent from source; the description string only names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_cuohao, "field 'imgCuohao' and method 'onViewClicked'");
    target.imgCuohao = Utils.castView(view, R.id.img_cuohao, "field 'imgCuohao'", ImageView.class);
    imgCuohaoView = view;
    // Butterknife's debouncing listener drops a further click that arrives while an earlier one is
    // still being handled, so quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views forward to this same method, so the fragment must tell them apart
        // by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fabu_bottom, "field 'rlFabuBottom' and method 'onViewClicked'");
    target.rlFabuBottom = Utils.castView(view, R.id.rl_fabu_bottom, "field 'rlFabuBottom'", RelativeLayout.class);
    rlFabuBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.authorImg = Utils.findRequiredViewAsType(source, R.id.author_img, "field 'authorImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", ImageView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cTime = Utils.findRequiredViewAsType(source, R.id.c_time, "field 'cTime'", TextView.class);
    target.huifuCount = Utils.findRequiredViewAsType(source, R.id.huifu_count, "field 'huifuCount'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuifuListFragment target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.imgCuohao = null;
    target.rlTop = null;
    target.tvPinglun = null;
    target.rlFabuBottom = null;
    target.authorImg = null;
    target.name = null;
    target.zanCount = null;
    target.zanImg = null;
    target.llZan = null;
    target.content = null;
    target.cTime = null;
    target.huifuCount = null;
    target.recycleview = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable.
    imgCuohaoView.setOnClickListener(null);
    imgCuohaoView = null;
    rlFabuBottomView.setOnClickListener(null);
    rlFabuBottomView = null;
  }
}
