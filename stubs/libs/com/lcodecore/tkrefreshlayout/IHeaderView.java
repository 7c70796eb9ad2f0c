// Small stand-in for TwinklingRefreshLayout's header type, written for this project.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The view shown at the top of a TwinklingRefreshLayout while it refreshes.
 */
public interface IHeaderView {
    View getView();

    void onRefreshing();

    void onFinish();
}
