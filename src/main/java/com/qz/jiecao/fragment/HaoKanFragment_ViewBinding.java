/*
 * Finds the tab layout and view pager in the fragment's root view and assigns them to
 * HaoKanFragment's fields; unbind nulls them again. A missing id or a view of the wrong type fails
 * at bind time.
 */
package com.qz.jiecao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qz.jiecao.R;
import com.qz.jiecao.widget.tablayout.MyTablayout;

public class HaoKanFragment_ViewBinding implements Unbinder {
  private HaoKanFragment target;

  @UiThread
  public HaoKanFragment_ViewBinding(HaoKanFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MyTablayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaoKanFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
