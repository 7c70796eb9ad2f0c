/*
 * Binds the recycleview and refreshLayout fields of HistoryOrRecommendActivity to the views with
 * the matching ids under a given root, which defaults to the window's decor view. unbind clears
 * them again.
 */
package com.qz.jiecao.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qz.jiecao.R;

public class HistoryOrRecommendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HistoryOrRecommendActivity target;

  @UiThread
  public HistoryOrRecommendActivity_ViewBinding(HistoryOrRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrRecommendActivity_ViewBinding(HistoryOrRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or has the wrong view type, so a layout mismatch fails at
    // bind time.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryOrRecommendActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
