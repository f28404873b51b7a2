package com.av.ol.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.av.ol.common.R;

/**
 * Indeterminate circular progress: an arc that turns and grows and shrinks while the animation
 * runs. The animation is driven from onDraw, so it costs nothing while the view is not shown.
 */
public class CommonCircularProgressView extends View {

    /**
     * One turn of the arc, and one grow-and-shrink cycle of its length, in milliseconds.
     */
    private static final long ROTATION_DURATION = 1200;
    private static final long SWEEP_DURATION = 1600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean animating;
    private long startTime;

    public CommonCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.identity_blue));
    }

    /**
     * Colour int of the arc.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnimation() {
        if (!animating) {
            animating = true;
            startTime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    public void stopAnimation() {
        animating = false;
        invalidate();
    }

    public void displayAndStartAnimation() {
        setVisibility(VISIBLE);
        startAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        invalidate();
    }

    /**
     * Wrap_content takes 48dp, so the spinner doesn't fill the space left in its parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float stroke = Math.max(2f, size / 10f);
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        bounds.set(left, top, left + size - stroke, top + size - stroke);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animating) return;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        float rotation = 360f * (elapsed % ROTATION_DURATION) / ROTATION_DURATION;
        // The arc length goes from 20 to 290 degrees and back.
        double phase = 2 * Math.PI * (elapsed % SWEEP_DURATION) / SWEEP_DURATION;
        float sweep = 155f - 135f * (float) Math.cos(phase);
        canvas.drawArc(bounds, rotation - 90, sweep, false, paint);
        postInvalidateOnAnimation();
    }
}
