/*
 * Connects a SmallvideoDetailAdapter.ViewHolder to its item view: the constructor looks up the
 * player by id and stores it on the holder, and unbind drops both references.
 */
package com.qz.jiecao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qz.jiecao.R;
import com.qz.jiecao.widget.SmallVideoPlayer;

public class SmallvideoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmallvideoDetailAdapter.ViewHolder target;

  @UiThread
  public SmallvideoDetailAdapter$ViewHolder_ViewBinding(SmallvideoDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SmallVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallvideoDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
