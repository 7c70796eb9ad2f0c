/*
 * Connects MyCenterFragment's fields and its onViewClicked handler to the inflated view tree. The
 * constructor finds each view by id, casts it into the matching fragment field, and gives each of
 * the six clickable views a debounced listener that forwards to onViewClicked. It keeps those six
 * views so that unbind can detach their listeners later. unbind nulls every field it filled and
 * may be called only once per binding.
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

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private MyCenterFragment target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View rlHistoryView;
  private View rlRecommendView;
  private View rlSettingView;
  private View imgTouxiangView;
  private View tvUserNameView;
  private View rlSuggestionView;

  /**
   * Each lookup fails with the given description if the id is missing or the view has another
   * type. The two RecyclerViews are only looked up, since they take no clicks.
   */
  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    View view;
    target.historyRecycle = Utils.findRequiredViewAsType(source, R.id.history_recycle, "field 'historyRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'onViewClicked'");
    target.rlHistory = Utils.castView(view, R.id.rl_history, "field 'rlHistory'", LinearLayout.class);
    rlHistoryView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendRecycle = Utils.findRequiredViewAsType(source, R.id.recommend_recycle, "field 'recommendRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend' and method 'onViewClicked'");
    target.rlRecommend = Utils.castView(view, R.id.rl_recommend, "field 'rlRecommend'", LinearLayout.class);
    rlRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_touxiang, "field 'imgTouxiang' and method 'onViewClicked'");
    target.imgTouxiang = Utils.castView(view, R.id.img_touxiang, "field 'imgTouxiang'", ImageView.class);
    imgTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggestion, "field 'rlSuggestion' and method 'onViewClicked'");
    target.rlSuggestion = Utils.castView(view, R.id.rl_suggestion, "field 'rlSuggestion'", RelativeLayout.class);
    rlSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every click listener, so neither the fragment
   * nor the views hold the other after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCenterFragment target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecycle = null;
    target.rlHistory = null;
    target.recommendRecycle = null;
    target.rlRecommend = null;
    target.rlSetting = null;
    target.imgTouxiang = null;
    target.tvUserName = null;
    target.rlSuggestion = null;

    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
    rlRecommendView.setOnClickListener(null);
    rlRecommendView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    imgTouxiangView.setOnClickListener(null);
    imgTouxiangView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    rlSuggestionView.setOnClickListener(null);
    rlSuggestionView = null;
  }
}
