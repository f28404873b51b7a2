/*
 * Draws a horizontal progress bar as filled rectangles on a band centred vertically in the view: a
 * background track, a primary bar that grows from the left, and an optional secondary bar that
 * runs from its own progress position to the right end. Construction reads colours, thicknesses,
 * shadows and values from XML attributes in init. It then derives an edge inset and a corner
 * radius and builds one Paint per layer. onDraw turns the current values into rectangles on every
 * frame, so the value setters only need to invalidate. The colour setters must first push the new
 * colours into the paints through reinitColorAndRedraw.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.av.ol.common.R;

public class CommonSeekbarLineView
    extends View
{

    private static final String TAG = CommonSeekbarLineView.class.getSimpleName();

    private Paint paintBg;
    private Paint paintPrimary;
    private Paint paintSecondary;

    /**
     * Layer colours stay 0, which is fully transparent, when their attribute is absent, because
     * init assigns them only under a hasValue check.
     */
    private int bgColor;
    private int primaryProgressColor;
    private int secondaryProgressColor;

    private int bgShadowColor;
    private int primaryProgressShadowColor;
    private int secondaryProgressShadowColor;

    /**
     * Thickness of each layer in pixels; an absent attribute leaves it at 0, so that layer has no
     * height.
     */
    private float bgSize;
    private float primaryProgressSize;
    private float secondaryProgressSize;

    /**
     * Vertical offset of each layer's shadow, passed as the dy argument of setShadowLayer.
     */
    private float bgShadowTranslationY;
    private float primaryProgressShadowTranslationY;
    private float secondaryProgressShadowTranslationY;

    /**
     * Shadow blur radii; the primary layer uses half of its value, while the background and
     * secondary layers use the full value.
     */
    private float bgShadowSize;
    private float primaryProgressShadowSize;
    private float secondaryProgressShadowSize;

    /**
     * Progress is expressed on the scale of totalValue; if the attributes are absent, the defaults
     * are a total of 100, a primary value of 30 and a secondary value of 0.
     */
    private float totalValue;
    private float primaryProgressValue;
    private float secondaryProgressValue;

    /**
     * radius is the corner radius, used only when roundedProgress is set; largestSize is half the
     * thickness of the thickest layer and is the horizontal inset at both ends.
     */
    private float radius;
    private float largestSize;

    /**
     * secondaryOverPrimary chooses whether the secondary bar is painted before or after the
     * primary bar; hasSecondaryProgress decides whether the secondary bar is drawn at all.
     */
    private boolean roundedProgress;
    private boolean secondaryOverPrimary;
    private boolean hasSecondaryProgress;
    private boolean drawPrimaryProgressShadow;
    private boolean drawSecondaryProgressShadow;
    private boolean drawBgShadow;

    /**
     * Style defaults handed to obtainStyledAttributes; they must be assigned before init runs, and
     * they stay 0 in the one- and two-argument constructors.
     */
    private int defStyleAttr;
    private int defStyleRes;

    public CommonSeekbarLineView(@NonNull Context context)
    {
        super(context);
        init(context, null);
    }

    public CommonSeekbarLineView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonSeekbarLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.defStyleAttr = defStyleAttr;
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonSeekbarLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // Values resolve in the standard order: explicit XML attributes first, then the style from
        // defStyleAttr, then defStyleRes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonSeekbarLineView, defStyleAttr, defStyleRes);
        // Each colour is read only when it is present, so an absent attribute keeps 0 in the field
        // instead of taking the white fallback in obtainColor.
        if (ta.hasValue(R.styleable.CommonSeekbarLineView_bgColor))
        {
            bgColor = obtainColor(ta, R.styleable.CommonSeekbarLineView_bgColor);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_primaryProgressColor))
        {
            primaryProgressColor = obtainColor(ta, R.styleable.CommonSeekbarLineView_primaryProgressColor);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_secondaryProgressColor))
        {
            secondaryProgressColor = obtainColor(ta, R.styleable.CommonSeekbarLineView_secondaryProgressColor);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_bgShadowColor))
        {
            bgShadowColor = obtainColor(ta, R.styleable.CommonSeekbarLineView_bgShadowColor);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_primaryProgressShadowColor))
        {
            primaryProgressShadowColor = obtainColor(ta, R.styleable.CommonSeekbarLineView_primaryProgressShadowColor);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_secondaryProgressShadowColor))
        {
            secondaryProgressShadowColor = obtainColor(ta, R.styleable.CommonSeekbarLineView_secondaryProgressShadowColor);
        }

        // Progress values always get a default, unlike colours and sizes, because they are read
        // without a hasValue check.
        totalValue = obtainFloat(ta, R.styleable.CommonSeekbarLineView_totalValue, 100);
        primaryProgressValue = obtainFloat(ta, R.styleable.CommonSeekbarLineView_primaryProgressValue, 30);
        secondaryProgressValue = obtainFloat(ta, R.styleable.CommonSeekbarLineView_secondaryProgressValue, 0);

        roundedProgress = ta.getBoolean(R.styleable.CommonSeekbarLineView_roundedProgress, false);
        secondaryOverPrimary = ta.getBoolean(R.styleable.CommonSeekbarLineView_secondaryProgressOverPrimaryProgress, false);
        hasSecondaryProgress = ta.getBoolean(R.styleable.CommonSeekbarLineView_hasSecondaryProgress, false);
        drawPrimaryProgressShadow = ta.getBoolean(R.styleable.CommonSeekbarLineView_drawPrimaryProgressShadow, false);
        drawSecondaryProgressShadow = ta.getBoolean(R.styleable.CommonSeekbarLineView_drawSecondaryProgressShadow, false);
        drawBgShadow = ta.getBoolean(R.styleable.CommonSeekbarLineView_drawBgShadow, false);

        // Sizes follow the same pattern as colours: an absent attribute keeps 0 instead of the 5
        // or 7 pixel fallback passed here.
        if (ta.hasValue(R.styleable.CommonSeekbarLineView_bgSize))
        {
            bgSize = obtainDimension(ta, R.styleable.CommonSeekbarLineView_bgSize, 5);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_primaryProgressSize))
        {
            primaryProgressSize = obtainDimension(ta, R.styleable.CommonSeekbarLineView_primaryProgressSize, 5);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_secondaryProgressSize))
        {
            secondaryProgressSize = obtainDimension(ta, R.styleable.CommonSeekbarLineView_secondaryProgressSize, 5);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_bgShadowSize))
        {
            bgShadowSize = obtainDimension(ta, R.styleable.CommonSeekbarLineView_bgShadowSize, 5);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_primaryProgressShadowSize))
        {
            primaryProgressShadowSize = obtainDimension(ta, R.styleable.CommonSeekbarLineView_primaryProgressShadowSize, 5);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_secondaryProgressShadowSize))
        {
            secondaryProgressShadowSize = obtainDimension(ta, R.styleable.CommonSeekbarLineView_secondaryProgressShadowSize, 5);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_primaryProgressShadowTranslationY))
        {
            primaryProgressShadowTranslationY = obtainDimension(ta, R.styleable.CommonSeekbarLineView_primaryProgressShadowTranslationY, 7);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_secondaryProgressShadowTranslationY))
        {
            secondaryProgressShadowTranslationY = obtainDimension(ta, R.styleable.CommonSeekbarLineView_secondaryProgressShadowTranslationY, 7);
        }

        if (ta.hasValue(R.styleable.CommonSeekbarLineView_bgShadowTranslationY))
        {
            bgShadowTranslationY = obtainDimension(ta, R.styleable.CommonSeekbarLineView_bgShadowTranslationY, 7);
        }

        // The TypedArray is recycled after the last read; nothing below touches ta.
        ta.recycle();

        // Calculate the largest element so we don't touch the edges
        this.largestSize = findLargestSize((bgSize / 2), (primaryProgressSize / 2), (secondaryProgressSize / 2));
        // The corner radius comes from a fixed dimension resource, so it does not scale with the
        // layer thicknesses.
        this.radius = getContext().getResources().getDimensionPixelSize(R.dimen.common_font_extra_extra_small);

        log("bgColor: " + bgColor + ", primaryProgressColor: " + primaryProgressColor + ", secondaryProgressColor: " + secondaryProgressColor +
                        ", bgShadowColor: " + bgShadowColor + ", primaryProgressShadowColor: " + primaryProgressShadowColor + ", secondaryProgressShadowColor: " + secondaryProgressShadowColor +
                        ", roundedProgress: " + roundedProgress + ", secondaryOverPrimary: " + secondaryOverPrimary + ", hasSecondaryProgress: " + hasSecondaryProgress +
                        ", drawPrimaryProgressShadow: " + drawPrimaryProgressShadow + ", drawSecondaryProgressShadow: " + drawSecondaryProgressShadow + ", drawBgShadow: " + drawBgShadow +
                        ", primaryProgressSize: " + primaryProgressSize + ", secondaryProgressSize: " + secondaryProgressSize + ", bgSize: " + bgSize +
                        ", primaryProgressShadowSize: " + primaryProgressShadowSize + ", secondaryProgressShadowSize: " + secondaryProgressShadowSize + ", bgShadowSize: " + bgShadowSize +
                        ", primaryProgressShadowTranslationY: " + primaryProgressShadowTranslationY + ", secondaryProgressShadowTranslationY: " + secondaryProgressShadowTranslationY + ", bgShadowTranslationY: " + bgShadowTranslationY +
                        ", largestSize: " + this.largestSize + ", radius: " + radius
        );

        // Paints are built last because they take their colours and shadow settings from the
        // fields just read.
        initData();
    }

    /**
     * Returns the largest argument, starting from 0, so only positive values can win; for
     * half-sizes of 5, 2 and 0 the result is 5.
     */
    private float findLargestSize(float... numbers)
    {
        float max = 0;

        for (float number : numbers)
        {
            if (number > max)
            {
                max = number;
            }
        }

        return max;
    }

    private float obtainFloat(TypedArray ta, int attr, float defValue)
    {
        return ta.getFloat(attr, defValue);
    }

    private int obtainColor(TypedArray ta, int attr)
    {
        return ta.getColor(attr, Color.WHITE);
    }

    private float obtainDimension(TypedArray ta, int attr, float defValue)
    {
        return ta.getDimension(attr, defValue);
    }

    private void initData()
    {
        // Anti-aliasing smooths the rounded corners and edges, and FILL is used because every
        // layer is drawn as a filled rectangle rather than a stroked line.
        this.paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paintPrimary = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paintSecondary = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.paintBg.setStyle(Paint.Style.FILL);
        this.paintPrimary.setStyle(Paint.Style.FILL);
        this.paintSecondary.setStyle(Paint.Style.FILL);

        setStrokes();
        setColors();
        setRoundedProgress();
        setShadowColors();
    }

    /**
     * Applies or clears each paint's drop shadow according to its flag; clearing uses a zero
     * radius, which removes the shadow layer.
     */
    private void setShadowColors()
    {
        // Set shadow properties and software layer rendering if needed
        if (this.drawBgShadow)
        {
            this.paintBg.setShadowLayer(this.bgShadowSize, 0, this.bgShadowTranslationY, bgShadowColor);
            // On older platform levels, shadow layers on shapes are drawn only in software on
            // hardware-accelerated canvases, hence the software layer; when several shadows are
            // enabled, the last setLayerType call supplies the layer paint.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.paintBg);
        }
        else
        {
            this.paintBg.setShadowLayer(0, 0, 0, 0);
        }

        if (this.drawPrimaryProgressShadow)
        {
            // The primary shadow blurs with half of its configured size, unlike the background and
            // secondary shadows.
            this.paintPrimary.setShadowLayer(this.primaryProgressShadowSize / 2, 0, this.primaryProgressShadowTranslationY, primaryProgressShadowColor);
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.paintPrimary);
        }
        else
        {
            this.paintPrimary.setShadowLayer(0, 0, 0, 0);
        }

        if (this.drawSecondaryProgressShadow)
        {
            this.paintSecondary.setShadowLayer(this.secondaryProgressShadowSize, 0, this.secondaryProgressShadowTranslationY, secondaryProgressShadowColor);
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.paintSecondary);
        }
        else
        {
            this.paintSecondary.setShadowLayer(0, 0, 0, 0);
        }
    }

    /**
     * Only the fill colours are copied here; setShadowColors must follow for the shadow colours to
     * take effect.
     */
    private void setColors()
    {
        this.paintBg.setColor(bgColor);
        this.paintPrimary.setColor(primaryProgressColor);
        this.paintSecondary.setColor(secondaryProgressColor);
    }

    private void setStrokes()
    {
    }

    private void setRoundedProgress()
    {
    }

    /**
     * Uses the spec sizes whatever the measure mode, so wrap_content with an AT_MOST spec fills
     * all the space the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        float height = (float) getMeasuredHeight();
        float width = (float) getMeasuredWidth();

        log("Draw, width " + width + ", height: " + height);

        // Draw background progress line
        log("Draw bg progress");
        // The background spans from largestSize to width minus largestSize, so the thickest
        // layer's rounded end stays inside the view; with width 300 and largestSize 5 it runs from
        // x 5 to 295.
        drawLine(canvas, this.largestSize, calculateStartY(height, bgSize), width - this.largestSize, calculateEndY(height, bgSize), this.paintBg);

        // Drawn here, before the primary bar, the secondary bar sits underneath the primary bar
        // wherever they overlap.
        if (hasSecondaryProgress && !secondaryOverPrimary)
        {
            // Draw secondary progress
            log("Draw secondary progress");
            // The secondary bar starts at its own progress position and ends at the right inset,
            // so it covers the track from the secondary value to the end rather than from the left
            // edge.
            drawLine(canvas,
                    calculateWidth(width, totalValue, secondaryProgressValue),
                    calculateStartY(height, secondaryProgressSize),
                    width - this.largestSize,
                    calculateEndY(height, secondaryProgressSize),
                    this.paintSecondary
            );
        }

        // Draw primary progress
        log("Draw primary progress");

        // The primary bar runs from the left inset to its progress position; with width 300, total
        // 100 and value 30, its right edge is at x 90.
        drawLine(canvas,
                this.largestSize,
                calculateStartY(height, primaryProgressSize),
                calculateWidth(width, totalValue, primaryProgressValue),
                calculateEndY(height, primaryProgressSize),
                this.paintPrimary
        );

        // Drawn last, the secondary bar covers the primary bar where they overlap.
        if (hasSecondaryProgress && secondaryOverPrimary)
        {
            // Draw secondary progress
            log("Draw secondary progress");
            drawLine(canvas,
                    calculateWidth(width, totalValue, secondaryProgressValue),
                    calculateStartY(height, secondaryProgressSize),
                    width - this.largestSize,
                    calculateEndY(height, secondaryProgressSize),
                    this.paintSecondary
            );
        }
    }


    /**
     * The four coordinates are used by position as the rectangle's left, top, right and bottom,
     * whatever their parameter names; roundedProgress chooses a rounded rectangle with the fixed
     * radius.
     */
    private void drawLine(Canvas canvas, float startX, float startY, float endY, float stopX, Paint paint)
    {
        log("drawLine, startX: " + startX + ", startY: " + startY + ", endY: " + endY + ", endY: " + stopX + ", stroke " + paint.getStrokeWidth());

        RectF rectF = new RectF(startX, startY, endY, stopX);

        if (roundedProgress)
        {
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
        else
        {
            canvas.drawRect(rectF, paint);
        }
    }

    /**
     * Maps a value to an x position by scaling it against the full view width. With width 300 and
     * total 100, progress 30 gives 90 and progress 100 gives 300. Because 300 equals the width,
     * 300 minus largestSize is returned for that case.
     */
    private float calculateWidth(float width, float maxValue, float progress)
    {
        float dot = (width * progress) / maxValue;

        log("calculateWidth, width: " + width + ", total: " + maxValue + ", current: " + progress + ", result: " + dot);

        // Only an exact match gets the inset; a result above the width, such as 360 for progress
        // 120 out of 100, is returned unchanged.
        if (width == dot)
        {
            return width - this.largestSize;
        }

        return (width * progress) / maxValue;
    }

    /**
     * The value setters only invalidate, because onDraw recomputes every rectangle and no paint
     * depends on these values.
     */
    public void setTotal(float max)
    {
        this.totalValue = max;
        invalidate();
    }

    /**
     * Sets the scale, the value and the colour together; the colour needs reinitColorAndRedraw to
     * reach paintPrimary, and the primary shadow colour is left unchanged.
     */
    public void setPrimaryProgressWithTotal(float size, float primaryProgress, int primeColor)
    {
        this.totalValue = size;
        this.primaryProgressValue = primaryProgress;
        this.primaryProgressColor = primeColor;

        reinitColorAndRedraw();
    }

    public void setPrimaryProgressValue(float progress)
    {
        this.primaryProgressValue = progress;
        invalidate();
    }

    public void setSecondaryProgressValue(float progress)
    {
        this.secondaryProgressValue = progress;
        invalidate();
    }

    public void setBgProgressColor(int color)
    {
        this.bgColor = color;
        // The background shadow takes the same colour as the background.
        this.bgShadowColor = color;

        reinitColorAndRedraw();
    }

    public void setPrimaryProgressColor(int color, int shadowColor)
    {
        this.primaryProgressColor = color;
        this.primaryProgressShadowColor = shadowColor;

        reinitColorAndRedraw();
    }

    public void setSecondaryProgressColor(int color, int shadowColor)
    {
        this.secondaryProgressColor = color;
        this.secondaryProgressShadowColor = shadowColor;

        reinitColorAndRedraw();
    }

    /**
     * Public so that callers can re-apply colours after changing them; running setShadowColors
     * again also re-reads the shadow sizes and offsets.
     */
    public void reinitColorAndRedraw()
    {
        setColors();
        setShadowColors();

        invalidate();
    }

    /**
     * @return Returns the y coordinate of the bottom edge of a line of the given stroke, centered vertically.
     */
    private float calculateEndY(float height, float stroke)
    {
        return (height / 2) + (stroke / 2);
    }

    /**
     * @return Returns the y coordinate of the top edge of a line of the given stroke, centered vertically.
     */
    private float calculateStartY(float height, float stroke)
    {
        return (height / 2) - (stroke / 2);
    }

    private void log(String message)
    {
    }
}
