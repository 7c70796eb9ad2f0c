// Small stand-in for me.imid.swipebacklayout's SwipeBackLayout, written for this project.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a screen's content. A drag that starts at the left edge and goes past a third of the
 * width closes the screen, unless the gesture is turned off.
 */
public class SwipeBackLayout extends FrameLayout {

    private Activity mActivity;
    private View mContentView;
    private boolean mEnableGesture = true;
    private int mEdgeSize;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    // the touch started at the left edge
    private boolean mTracking;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        mEnableGesture = enable;
    }

    /**
     * Moves the decor view's content child into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTracking = mEnableGesture && mDownX < mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // no child took the touch: keep it when it starts at the edge
                return mTracking;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (mDragging) {
                    mContentView.setTranslationX(Math.max(0, ev.getX() - mDownX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    if (ev.getX() - mDownX > getWidth() / 3f) {
                        mActivity.finish();
                    } else {
                        mContentView.setTranslationX(0);
                    }
                }
                mTracking = false;
                mDragging = false;
                break;
        }
        return true;
    }

    private void checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mTracking && !mDragging && dx > mTouchSlop && dx > Math.abs(dy)) {
            mDragging = true;
        }
    }
}
