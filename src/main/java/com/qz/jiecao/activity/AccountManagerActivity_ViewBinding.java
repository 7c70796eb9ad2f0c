package com.qz.jiecao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.jiecao.R;

public class AccountManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountManagerActivity target;

  private View rlTouxiangView;
  private View rlPhoneView;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imgTouxiang = Utils.findRequiredViewAsType(source, R.id.img_touxiang, "field 'imgTouxiang'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_touxiang, "method 'onViewClicked'");
    rlTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTouxiang = null;
    target.tvNickname = null;
    target.tvPhone = null;

    rlTouxiangView.setOnClickListener(null);
    rlTouxiangView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;

    super.unbind();
  }
}
