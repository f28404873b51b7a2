package com.av.ol.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that draws circles spreading out from its centre behind its children and fading
 * away, one after another, once {@link #start()} is called.
 */
public class CommonPulsatorLayout extends RelativeLayout {

    private static final int COUNT = 3;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.GRAY;
    private boolean started;
    private long startTime;

    public CommonPulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    /**
     * Colour int of the circles.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void start() {
        started = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) return;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < COUNT; i++) {
            // Each circle starts DURATION / COUNT after the previous one.
            float fraction = ((elapsed + i * DURATION / COUNT) % DURATION) / (float) DURATION;
            paint.setColor(color);
            paint.setAlpha((int) (Color.alpha(color) * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        postInvalidateOnAnimation();
    }
}
