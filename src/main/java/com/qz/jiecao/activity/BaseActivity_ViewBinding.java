/*
 * Binds BaseActivity's toolbar, status bar and title view from a root view and later clears them.
 * The constructor looks the three views up, and unbind nulls the same three fields. Each binding
 * can be unbound only once.
 */
package com.qz.jiecao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qz.jiecao.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no view with that id.
    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mStatusBar = source.findViewById(R.id.status_bar);
    target.titleText = Utils.findOptionalViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mStatusBar = null;
    target.titleText = null;
  }
}
