/*
 * Connects a TuiJianAdapter.ViewHolder to its item view: the constructor looks up the cover,
 * title, play count, delete icon and duration views by id and stores each on the holder, and
 * unbind clears them.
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

public class TuiJianAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TuiJianAdapter.ViewHolder target;

  @UiThread
  public TuiJianAdapter$ViewHolder_ViewBinding(TuiJianAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if source has no view with the id or
    // the view has another type.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.play_count, "field 'playCount'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiJianAdapter.ViewHolder target = this.target;
    // Rejects a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.playCount = null;
    target.imgDelete = null;
    target.tvVideoTime = null;
  }
}
