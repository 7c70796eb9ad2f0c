/*
 * Connects a SmallvideoAdapter.ViewHolder to the cover image, delete icon, view count, like count
 * and title of one grid cell. The constructor resolves each id in source to a view of the stated
 * class and stores it in the holder, throwing if a view is missing or of another type. Unbind
 * clears target first and then the five fields, so a repeated call throws IllegalStateException.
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

public class SmallvideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmallvideoAdapter.ViewHolder target;

  @UiThread
  public SmallvideoAdapter$ViewHolder_ViewBinding(SmallvideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", ImageView.class);
    // delete is an ImageView, and the adapter uses it as the tap target that removes the item from
    // the list.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readCount'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallvideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.delete = null;
    target.readCount = null;
    target.zanCount = null;
    target.title = null;
  }
}
