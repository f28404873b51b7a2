/*
 * Draws a ring whose filled arc shows progress as a share of max. The setters only store values
 * and call invalidate. onDraw reads the paints, max and progress again on each pass, so the
 * setters can be called in any order. onMeasure asks for 24dp and lets resolveSize fit that to the
 * parent's spec.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.R;

/**
 * Ring that shows progress out of max: the whole ring in the empty colour, and an arc from the
 * top, clockwise, in the progress colour. It is drawn as large as fits, centred. Defaults: grey
 * ring, green progress, 5dp line, max 100.
 */
public class CircularSeekBar extends View {

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    /**
     * This is a float so that setDataWithEmptyProgress can pass fractions; setProgress only passes
     * whole numbers.
     */
    private float progress;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        // With round caps, the arc ends stick out by half the line width, so a very small progress
        // still shows as a dot.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.identity_grey));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.identity_green));
        setLineWidth(CommonScreenUtils.dpToPx(context, 5));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Sets only the progress colour and hands the rest to setDataWithEmptyProgress, which keeps
     * whatever progress colour is already set.
     */
    public void setDataWithProgress(int emptyColor, float lineWidth, int max, int progressColor, int progress) {
        progressPaint.setColor(progressColor);
        setDataWithEmptyProgress(emptyColor, lineWidth, max, progress);
    }

    public void setDataWithEmptyProgress(int emptyColor, float lineWidth, int max, float progress) {
        emptyPaint.setColor(emptyColor);
        setLineWidth(lineWidth);
        this.max = max;
        this.progress = progress;
        invalidate();
    }

    private void setLineWidth(float lineWidth) {
        emptyPaint.setStrokeWidth(lineWidth);
        progressPaint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = CommonScreenUtils.dpToPx(getContext(), 24);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // The stroke is centred on the circle, so half of it lies outside the radius. For 100px of
        // content and a 5px line, the radius is 47.5 and the outer edge lands exactly on 50.
        float radius = (size - emptyPaint.getStrokeWidth()) / 2f;
        // A view no wider than the line would give a zero or negative radius, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(bounds, emptyPaint);
        // Checking that max is above 0 avoids dividing by zero. Progress is capped at max, so 150
        // of 100 draws a full circle. The arc starts at -90°, which is the top. For example, 25 of
        // 100 sweeps 90°, from the top round to the right side.
        if (max > 0 && progress > 0) {
            canvas.drawArc(bounds, -90f, 360f * Math.min(progress, max) / max, false, progressPaint);
        }
    }
}
