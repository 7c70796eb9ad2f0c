/*
 * A TextView used as the refresh layout's IHeaderView. It shows a pull prompt, switches to a
 * refreshing message while refreshing, and switches back when the refresh finishes.
 */
package com.qz.jiecao.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * 下拉刷新头部
 */
public class CustomRefreshHeader extends TextView implements IHeaderView {

    public CustomRefreshHeader(Context context) {
        super(context);
        // 15 dp converted to pixels: at density 2.0 the top and bottom padding are 30 px each.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshing() {
        setText("正在刷新");
    }

    @Override
    public void onFinish() {
        setText("下拉刷新");
    }
}
