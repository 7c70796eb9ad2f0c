/*
 * Builds a divider for vertical RecyclerView lists: a 1x1 opaque grey GradientDrawable on a
 * DividerItemDecoration, whose VERTICAL orientation draws a line below each row, one pixel thick
 * because the drawable's height is 1.
 */
package com.qz.jiecao.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView分割线
 */
public class DividerUtils {

    /**
     * 一像素的横向分割线
     */
    public static RecyclerView.ItemDecoration defaultHorizontalDivider(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFE5E5E5);
        drawable.setSize(1, 1);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(drawable);
        return divider;
    }
}
