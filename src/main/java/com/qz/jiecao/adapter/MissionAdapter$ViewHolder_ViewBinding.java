/*
 * Connects a MissionAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * four child views by id and stores them in the holder's fields, and unbind later sets them back
 * to null. Unbind is meant to run once: it clears target first, so a second call throws.
 */
package com.qz.jiecao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qz.jiecao.R;

public class MissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MissionAdapter.ViewHolder target;

  @UiThread
  public MissionAdapter$ViewHolder_ViewBinding(MissionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source holds no view with this id or the view is not of the given
    // class. The quoted string names the field in that error message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.title = null;
    target.info = null;
    target.tvBtn = null;
  }
}
