/*
 * A FrameLayout subclass with only the two standard view constructors and no added behaviour.
 */
package com.qz.jiecao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 放置播放器的容器
 */
public class PlayerContainer extends FrameLayout {

    public PlayerContainer(Context context) {
        super(context);
    }

    public PlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
