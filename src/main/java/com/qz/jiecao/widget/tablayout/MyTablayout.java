/*
 * Widens tabs so that about six and a half fit across the screen. Each constructor writes a
 * private minimum-width field of the support TabLayout through reflection. If that field cannot be
 * found or set, the error is only printed and the default width stays.
 */
package com.qz.jiecao.widget.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class MyTablayout extends android.support.design.widget.TabLayout {
    //一屏格子数
    private static final double TabViewNumber = 6.5;

    private static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";

    public MyTablayout(Context context) {
        super(context);
        initTabMinWidth();
    }

    public MyTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }

    public MyTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth();
    }


    private void initTabMinWidth() {
        // For a 1080 px wide screen: 1080 / 6.5 = 166.15, cast to 166 px per tab.
        int tabMinWidth = (int) (getResources().getDisplayMetrics().widthPixels / TabViewNumber);
        try {
            // Looked up on TabLayout itself, since the field is declared there and not on this
            // subclass.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, tabMinWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
