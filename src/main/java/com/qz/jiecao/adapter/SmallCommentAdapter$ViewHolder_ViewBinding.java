/*
 * Connects a SmallCommentAdapter.ViewHolder to the eight views of one comment row: avatar, name,
 * content, like count, time, like area, like icon and reply count. The constructor looks each one
 * up by id in source with a required type and stores it in the holder. Unbind nulls all eight
 * fields so the holder no longer references the row. Unbind must be called at most once, because
 * the first call clears target and any later call throws.
 */
package com.qz.jiecao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qz.jiecao.R;

public class SmallCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmallCommentAdapter.ViewHolder target;

  @UiThread
  public SmallCommentAdapter$ViewHolder_ViewBinding(SmallCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, and the same is true for
    // each lookup below.
    target.authorImg = Utils.findRequiredViewAsType(source, R.id.author_img, "field 'authorImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.cTime = Utils.findRequiredViewAsType(source, R.id.c_time, "field 'cTime'", TextView.class);
    // The like area is a LinearLayout container, not a TextView, and the adapter attaches its
    // like-toggle click listener to it.
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", ImageView.class);
    target.huifuCount = Utils.findRequiredViewAsType(source, R.id.huifu_count, "field 'huifuCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorImg = null;
    target.name = null;
    target.content = null;
    target.zanCount = null;
    target.cTime = null;
    target.llZan = null;
    target.zanImg = null;
    target.huifuCount = null;
  }
}
