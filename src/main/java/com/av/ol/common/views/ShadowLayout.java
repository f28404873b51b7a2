/*
 * A FrameLayout that draws a blurred rounded-rectangle shadow behind its children by painting it
 * into a bitmap and setting that bitmap as the view background. The corner radius, shadow radius,
 * offset and color are read once from XML attributes at construction. Padding is derived from the
 * same values so that children sit inside the shadow margin. The bitmap is rebuilt in
 * onSizeChanged when the size changes, if the background is missing or auto-rebuild is on. It is
 * also rebuilt in the next layout or size pass after invalidateShadow sets the force flag.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.av.ol.common.R;

public class ShadowLayout extends FrameLayout {

    private float mCornerRadius;
    private float mShadowRadius;
    private float mDx;
    private float mDy;
    private int mShadowColor;

    /**
     * When false, a resize keeps the old bitmap unless no background exists yet or a rebuild has
     * been forced.
     */
    private boolean mInvalidateShadowOnSizeChanged = true;
    /**
     * Set by invalidateShadow and cleared by whichever of onSizeChanged or onLayout rebuilds
     * first, so one request produces one rebuild.
     */
    private boolean mForceInvalidateShadow = false;

    public ShadowLayout(Context context) {
        super(context);

        initView(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    /**
     * Returning zero stops the current background bitmap's width from becoming the minimum width,
     * which would otherwise keep the view from shrinking below its previous size.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bitmap.createBitmap rejects zero or negative dimensions, so no bitmap is built until the
        // view has a real size.
        if (w <= 0 || h <= 0) {
            return;
        }

        if (getBackground() == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow) {
            mForceInvalidateShadow = false;
            setBackgroundCompat(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mForceInvalidateShadow) {
            mForceInvalidateShadow = false;
            // r - l and b - t are the laid-out width and height; for example, l=10 and r=110 give
            // a 100-pixel-wide bitmap.
            setBackgroundCompat(r - l, b - t);
        }
    }

    /**
     * If the shadow should be reset automatically when the view changes size.
     * Set to true by default.
     *
     * @param invalidateShadowOnSizeChanged true if should be reset automatically, false otherwise
     */
    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    /**
     * Call this if you need to invalidate the
     * shadow drawable, i.e if you know your shadow needs to change
     * but it did not change it's size.
     */
    public void invalidateShadow() {
        mForceInvalidateShadow = true;
        requestLayout();
        invalidate();
    }

    private void initView(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);

        // For example, shadow radius 8 and dx -3 give a horizontal padding of 11 on both sides;
        // the cast truncates, so 8.5 becomes 8.
        int xPadding = (int) (mShadowRadius + Math.abs(mDx));
        int yPadding = (int) (mShadowRadius + Math.abs(mDy));

        setPadding(xPadding, yPadding, xPadding, yPadding);
    }

    private void setBackgroundCompat(int w, int h) {
        Bitmap bitmap = createShadowBitmap(w, h, mCornerRadius, mShadowRadius, mDx, mDy, mShadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attr = getTypedArray(context, attrs, R.styleable.CommonShadowLayout);
        if (attr == null) {
            return;
        }

        try {
            mCornerRadius = attr.getDimension(R.styleable.CommonShadowLayout_sl_cornerRadius,
                    getResources().getDimension(R.dimen.default_corner_radius));
            mShadowRadius = attr.getDimension(R.styleable.CommonShadowLayout_sl_shadowRadius,
                    getResources().getDimension(R.dimen.default_shadow_radius));
            mDx = attr.getDimension(R.styleable.CommonShadowLayout_sl_dx, 0);
            mDy = attr.getDimension(R.styleable.CommonShadowLayout_sl_dy, 0);
            mShadowColor = attr.getColor(R.styleable.CommonShadowLayout_sl_shadowColor,
                    getResources().getColor(R.color.default_shadow_color));
        } finally {
            attr.recycle();
        }
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius,
                                      float shadowRadius, float dx, float dy, int shadowColor, int fillColor) {

        // ARGB_8888 stores color and alpha for each pixel.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The rectangle is inset by the shadow radius on every side so that the blur has room
        // inside the bitmap.
        RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        // Both branches shrink the rectangle by |dy| at the top and at the bottom, keeping it
        // centred so the shifted shadow still fits. For example, height 100, radius 8 and dy 4
        // give top 12 and bottom 88.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // The fill color passed in is transparent, so only the shadow cast by setShadowLayer shows
        // up in the bitmap.
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // In the layout editor preview, no shadow layer is set, so the preview draws only the
        // transparent fill.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }
}
