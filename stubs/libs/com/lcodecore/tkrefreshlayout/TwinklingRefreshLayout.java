// Small stand-in for com.lcodecore.tkrefreshlayout's TwinklingRefreshLayout, written for this project.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout around a list. A downward pull while the list is at its top, or startRefresh(), shows
 * the header and calls onRefresh; with load-more on, reaching the end of the list shows the bottom
 * view and calls onLoadMore. finishRefreshing() and finishLoadmore() hide them again.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private RefreshListenerAdapter mListener;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    // the list: the first child from the layout file
    private View mChild;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTouchSlop;
    private int mPullDistance;
    private float mDownY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChild = getChildAt(0);
        if (mChild instanceof RecyclerView) {
            ((RecyclerView) mChild).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // scrolled down to the end of the list
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        mHeaderView = headerView;
        View view = headerView.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setBottomView(IBottomView bottomView) {
        mBottomView = bottomView;
        View view = bottomView.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /**
     * Shows the header and calls onRefresh on the next turn of the main loop.
     */
    public void startRefresh() {
        mRefreshing = true;
        mHeaderView.getView().setVisibility(VISIBLE);
        mHeaderView.onRefreshing();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void finishRefreshing() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeaderView.getView().setVisibility(GONE);
        mHeaderView.onFinish();
    }

    public void finishLoadmore() {
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        mBottomView.getView().setVisibility(GONE);
        mBottomView.onFinish();
    }

    private void startLoadMore() {
        if (!mEnableLoadmore || mLoadingMore || mRefreshing) {
            return;
        }
        mLoadingMore = true;
        mBottomView.getView().setVisibility(VISIBLE);
        mBottomView.onRefreshing();
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private boolean isChildAtTop() {
        return mChild == null || !mChild.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // take over a downward pull while the list is at its top
                if (!mRefreshing && ev.getY() - mDownY > mTouchSlop && isChildAtTop()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // a pull far enough down starts a refresh when released
            if (!mRefreshing && ev.getY() - mDownY > mPullDistance && isChildAtTop()) {
                startRefresh();
            }
        }
        return true;
    }
}
