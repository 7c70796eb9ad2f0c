/*
 * Connects a VideoListAdapter.ViewHolder to its item view. The constructor looks up eleven views
 * by id and stores each on the holder under the field named in its lookup. They include the
 * player, the count texts and icons, their clickable rows, the bottom bar, the player container
 * and the share icon. unbind releases the target and nulls every one of those fields, so the
 * holder no longer holds the views.
 */
package com.qz.jiecao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qz.jiecao.R;
import com.qz.jiecao.widget.ListVideoPlayer;
import com.qz.jiecao.widget.PlayerContainer;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  @UiThread
  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if source has no view with
    // the id or the view is of another type, so a layout lacking any of these ids fails when the
    // holder is built.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", ListVideoPlayer.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.play_count, "field 'playCount'", TextView.class);
    target.ivCommentCount = Utils.findRequiredViewAsType(source, R.id.iv_comment_count, "field 'ivCommentCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.llCommentCount = Utils.findRequiredViewAsType(source, R.id.ll_comment_count, "field 'llCommentCount'", LinearLayout.class);
    target.ivZanCount = Utils.findRequiredViewAsType(source, R.id.iv_zan_count, "field 'ivZanCount'", ImageView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.llZanCount = Utils.findRequiredViewAsType(source, R.id.ll_zan_count, "field 'llZanCount'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", PlayerContainer.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.playCount = null;
    target.ivCommentCount = null;
    target.tvCommentCount = null;
    target.llCommentCount = null;
    target.ivZanCount = null;
    target.tvZanCount = null;
    target.llZanCount = null;
    target.rlBottom = null;
    target.container = null;
    target.imgShare = null;
  }
}
