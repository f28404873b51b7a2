/*
 * Draws one straight line through the middle of the view, either vertical or horizontal, and
 * either solid or dashed. The constructor reads the XML attributes into fields and builds a single
 * Paint from them. onDraw then takes the line's endpoints from the measured size each time it
 * runs. The width, style, dash length and dash gap setters rebuild that Paint. The color is copied
 * onto the Paint at the start of every draw, so setLineColor only needs a redraw.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonScreenUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Timeline view with custom line style/color/width & layout support
 */

public class CommonTimeLineView extends View {

    public static final String TAG = CommonTimeLineView.class.getSimpleName();
    /**
     * Read from timeline_lineColor, defaulting to the platform darker_gray color.
     */
    private int mLineColor;
    private Paint mLinePaint;
    /**
     * Holds a LineOrientation value; onDraw draws horizontally only for HORIZONTAL (0), and any
     * other number gives a vertical line.
     */
    private int mLineOrientation;
    /**
     * Stroke width in pixels; the XML default is 2dp, converted to pixels by
     * CommonScreenUtils.dpToPx.
     */
    private int mLineWidth;
    private int mLineStyle;
    /**
     * Dash and gap lengths in pixels, read by initLinePaint only when mLineStyle is DASHED.
     */
    private int mLineStyleDashLength;
    private int mLineStyleDashGap;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LineOrientation.VERTICAL, LineOrientation.HORIZONTAL})
    public @interface LineOrientation {
        int VERTICAL = 1;
        int HORIZONTAL = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LineStyle.NORMAL, LineStyle.DASHED})
    public @interface LineStyle {
        int NORMAL = 0;
        int DASHED = 1;
    }

    public CommonTimeLineView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Created before init runs, because initLinePaint at the end of init configures this
        // instance.
        mLinePaint = new Paint();

        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTimeLineView);

        mLineColor = a.getColor(R.styleable.CommonTimeLineView_timeline_lineColor,
                getResources().getColor(android.R.color.darker_gray));

        mLineWidth = a.getDimensionPixelSize(R.styleable.CommonTimeLineView_timeline_lineWidth,
                CommonScreenUtils.dpToPx(getContext(), 2));

        mLineOrientation = a.getInt(R.styleable.CommonTimeLineView_timeline_lineOrientation,
                LineOrientation.VERTICAL);

        mLineStyle = a.getInt(R.styleable.CommonTimeLineView_timeline_lineStyle,
                LineStyle.NORMAL);

        mLineStyleDashLength = a.getDimensionPixelSize(R.styleable.CommonTimeLineView_timeline_lineStyleDashLength,
                CommonScreenUtils.dpToPx(getContext(), 8));

        mLineStyleDashGap = a.getDimensionPixelSize(R.styleable.CommonTimeLineView_timeline_lineStyleDashGap,
                CommonScreenUtils.dpToPx(getContext(), 4));

        // Recycled only after every value has been copied into fields; the TypedArray must not be
        // read after this.
        a.recycle();

        initTimeline();
        initLinePaint();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        initTimeline();
    }

    private void initTimeline() {

        invalidate();
    }

    private void initLinePaint() {
        // setColor a few lines below replaces this alpha with the alpha byte of mLineColor, so the
        // drawn alpha comes from the color.
        mLinePaint.setAlpha(0);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mLineWidth);

        // Intervals are {on, off} with phase 0. With a 12 px dash and a 6 px gap the pattern
        // repeats every 18 px, so a 180 px line shows ten dashes starting at its first pixel.
        if (mLineStyle == LineStyle.DASHED) {
            mLinePaint.setPathEffect(new DashPathEffect(new float[]{mLineStyleDashLength, mLineStyleDashGap}, 0));
        } else {
            // Replaces any DashPathEffect left from an earlier call, for example after
            // setLineStyle(NORMAL).
            mLinePaint.setPathEffect(new PathEffect());
        }

        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        float startX, startY, stopX, stopY;

        // Endpoints sit on the view's centre line. A 300 x 10 horizontal view runs from (0, 5) to
        // (300, 5); a 40 x 200 vertical one runs from (20, 0) to (20, 200).
        if (mLineOrientation == LineOrientation.HORIZONTAL) {
            startX = 0;
            startY = getMeasuredHeight() / 2f;
            stopX = getMeasuredWidth();
            stopY = getMeasuredHeight() / 2f;
        } else {
            startX = getMeasuredWidth() / 2f;
            startY = 0;
            stopX = getMeasuredWidth() / 2f;
            stopY = getMeasuredHeight();
        }

        // Re-applied on every draw, so a color set through setLineColor shows without rebuilding
        // the paint.
        mLinePaint.setColor(mLineColor);
        invalidate();

        canvas.drawLine(startX, startY, stopX, stopY, mLinePaint);
    }

    public void setLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
        initTimeline();
    }

    public int getLineColor() {
        return mLineColor;
    }

    /**
     * This setter and the style and dash setters below rebuild the whole paint through
     * initLinePaint, which also requests a redraw.
     */
    public void setLineWidth(int mLineWidth) {
        this.mLineWidth = mLineWidth;
        initLinePaint();
    }

    public int getLineWidth() {
        return mLineWidth;
    }

    public int getLineOrientation() {
        return mLineOrientation;
    }

    /**
     * Stores the value only and requests no redraw; onDraw reads it to pick the endpoints the next
     * time it runs.
     */
    public void setLineOrientation(final int lineOrientation) {
        mLineOrientation = lineOrientation;
    }

    public int getLineStyle() {
        return mLineStyle;
    }

    public void setLineStyle(int lineStyle) {
        mLineStyle = lineStyle;
        initLinePaint();
    }

    public int getLineStyleDashLength() {
        return mLineStyleDashLength;
    }

    public void setLineStyleDashLength(int lineStyleDashLength) {
        mLineStyleDashLength = lineStyleDashLength;
        initLinePaint();
    }

    public int getLineStyleDashGap() {
        return mLineStyleDashGap;
    }

    public void setLineStyleDashGap(int lineStyleDashGap) {
        mLineStyleDashGap = lineStyleDashGap;
        initLinePaint();
    }
}
