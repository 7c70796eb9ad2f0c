/*
 * Connects LoginActivity's fields to views found by id under a root view, which defaults to the
 * decor view. Clicks on img_colse, btn_yanzhengma, btn_login and ll_weixin all go to onViewClicked
 * through debouncing listeners. Those four views are also kept in their own fields so that unbind
 * can detach the listeners. unbind nulls every field and throws if it is called twice.
 */
package com.qz.jiecao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.jiecao.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View imgColseView;
  private View btnYanzhengmaView;
  private View btnLoginView;
  private View llWeixinView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming both the field and the method, when the id is missing, so a
    // layout without img_colse fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_colse, "field 'imgColse' and method 'onViewClicked'");
    target.imgColse = Utils.castView(view, R.id.img_colse, "field 'imgColse'", ImageView.class);
    imgColseView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // limits duplicate code or login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without click handling; like every binding here, a missing id or wrong
    // type throws.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yanzhengma, "field 'btnYanzhengma' and method 'onViewClicked'");
    target.btnYanzhengma = Utils.castView(view, R.id.btn_yanzhengma, "field 'btnYanzhengma'", Button.class);
    btnYanzhengmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDenglu1 = Utils.findRequiredViewAsType(source, R.id.tv_denglu1, "field 'tvDenglu1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgColse = null;
    target.etPhoneNumber = null;
    target.tvTishi = null;
    target.etYanzhengma = null;
    target.btnYanzhengma = null;
    target.btnLogin = null;
    target.llWeixin = null;
    target.tvDenglu1 = null;
    target.tv2 = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    imgColseView.setOnClickListener(null);
    imgColseView = null;
    btnYanzhengmaView.setOnClickListener(null);
    btnYanzhengmaView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
