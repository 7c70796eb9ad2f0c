package com.qz.jiecao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.jiecao.R;

public class SignInCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignInCenterActivity target;

  private View btnSignInView;

  @UiThread
  public SignInCenterActivity_ViewBinding(SignInCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInCenterActivity_ViewBinding(final SignInCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onViewClicked'");
    btnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignInCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignStatus = null;
    target.tvSignDays = null;

    btnSignInView.setOnClickListener(null);
    btnSignInView = null;

    super.unbind();
  }
}
