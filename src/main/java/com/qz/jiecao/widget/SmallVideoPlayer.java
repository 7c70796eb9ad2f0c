/*
 * Extends the Jzvd standard player to show a supplied duration before playback and to hide or show
 * its own time labels. It also passes each touch on the player to an outside listener before the
 * base touch handling runs.
 */
package com.qz.jiecao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 小视频详情页的播放器
 */
public class SmallVideoPlayer extends JzvdStd {

    private OnTouchListener mOnTouchListener;

    public SmallVideoPlayer(Context context) {
        super(context);
    }

    public SmallVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title, int screen, String duration) {
        setUp(url, title, screen);
        //播放前显示视频时长
        totalTimeTextView.setText(duration);
    }

    //是否显示播放器自带的时间
    public void setmIsVideoTimeShow(boolean isShow) {
        // GONE takes both labels out of the layout, not only out of sight.
        currentTimeTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        totalTimeTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener is called first and the base result is returned, so the player's own touch
        // handling is unchanged. A listener must be set beforehand because it is called
        // unconditionally.
        mOnTouchListener.onTouch(v);
        return super.onTouch(v, event);
    }

    /**
     * This takes the nested OnTouchListener type, so it overloads View's setOnTouchListener rather
     * than overriding it.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    public interface OnTouchListener {
        void onTouch(View v);
    }
}
