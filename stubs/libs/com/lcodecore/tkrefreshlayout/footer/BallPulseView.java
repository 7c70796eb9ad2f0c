// Small stand-in for TwinklingRefreshLayout's BallPulseView, written for this project.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * A plain bottom view: three grey dots in a bar 50dp high.
 */
public class BallPulseView extends View implements IBottomView {

    private Paint mPaint;

    public BallPulseView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(cx + i * radius * 4, cy, radius, mPaint);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Empty here, so the dots stay still while loading; the library's BallPulseView animates its
     * balls.
     */
    @Override
    public void onRefreshing() {
    }

    @Override
    public void onFinish() {
    }
}
