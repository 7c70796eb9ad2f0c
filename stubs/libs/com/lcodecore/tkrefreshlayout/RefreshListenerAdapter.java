// Small stand-in for TwinklingRefreshLayout's RefreshListenerAdapter, written for this project.
package com.lcodecore.tkrefreshlayout;

/**
 * Told when a TwinklingRefreshLayout starts a refresh or a load-more; both do nothing here.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
