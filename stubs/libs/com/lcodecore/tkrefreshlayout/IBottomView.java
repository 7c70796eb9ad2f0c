// Small stand-in for TwinklingRefreshLayout's bottom view type, written for this project.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The view shown at the bottom of a TwinklingRefreshLayout while it loads more.
 */
public interface IBottomView {
    View getView();

    void onRefreshing();

    void onFinish();
}
