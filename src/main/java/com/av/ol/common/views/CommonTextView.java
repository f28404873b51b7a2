/*
 * An AppCompatTextView that applies the shared custom attributes and can draw a debug overlay
 * around each character. The constructors that take attrs run the private setCustomFont. It sets
 * the font, the tooltip, the text size flag and no font padding. In a debug context it also sets
 * the two debug flags and creates the paints for them. draw paints the overlay after the normal
 * text, but only while debugTextSquare is on. The letter numbers also need debugTextLetterNumber.
 * setDebugText and changeDebugText change both flags at run time, create any paints still missing,
 * and invalidate the view.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonTextView extends AppCompatTextView {


    private static final String TAG = CommonTextView.class.getSimpleName();
    private boolean canTouch = true;

    /**
     * Keeps its default of true when built without attrs; otherwise set from the attributes and
     * read by applyTextSizeWithPref.
     */
    private boolean applyAppTextSize = true;

    /**
     * Turns the overlay on; while it is false draw adds nothing.
     */
    private boolean debugTextSquare;
    /**
     * Stroke paint for the boxes; it exists once checkDebugTextSquare has run with debugTextSquare
     * true.
     */
    private Paint debugTextPaint;
    /**
     * Adds per-line letter numbers to the boxes. It has no effect unless debugTextSquare is also
     * on, because the overlay is drawn only then.
     */
    private boolean debugTextLetterNumber;
    private Paint debugInfoTextPaint;
    private Paint debugInfoLineTextPaint;
    /**
     * Reused for measuring each letter number, so it is not allocated on every draw.
     */
    private Rect textBoundsRect;

    public CommonTextView(Context context) {
        super(context);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (a.hasValue(R.styleable.CommonTextView_customFont)) {
            final int customFont = a.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(context, customFont);
        }

        // The debug attributes are read only when debugTextSquare is present and the context
        // counts as debug. Setting debugTextLetterNumber alone in XML therefore has no effect.
        if (a.hasValue(R.styleable.CommonTextView_debugTextSquare)
                && CommonDebugUtils.isDebug(getContext())) {
            debugTextSquare = a.getBoolean(R.styleable.CommonTextView_debugTextSquare, false);
            debugTextLetterNumber = a.getBoolean(R.styleable.CommonTextView_debugTextLetterNumber, false);
            // The paints must exist before the next draw, since drawDebugSquare uses them without
            // null checks.
            checkDebugTextSquare();
            checkDebugTextLetterNumber();
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(a);
        CommonAttributeSetUtils.getLongClickTooltip(a, this, context);
        setIncludeFontPadding(false);
        a.recycle();

        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }
    }

    /**
     * Takes pixels; with the flag on, the size passes through applyTextSizeForSize first.
     */
    public void applyTextSizeWithPref(float size) {
        if (applyAppTextSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(size));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Paints are created lazily and only once. Turning the flag off later keeps them, so turning
     * it back on reuses them.
     */
    private void checkDebugTextLetterNumber() {
        if (debugTextLetterNumber) {
            if (textBoundsRect == null) {
                textBoundsRect = new Rect();
            }
            if (debugInfoTextPaint == null) {
                debugInfoTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                debugInfoTextPaint.setStyle(Paint.Style.FILL);
                debugInfoTextPaint.setTextAlign(Paint.Align.LEFT);
                debugInfoTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                // getDimension returns pixels, matching the pixel units Paint.setTextSize expects.
                debugInfoTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.common_font_small));
                debugInfoTextPaint.setAntiAlias(true);
                debugInfoTextPaint.setColor(Color.RED);
            }
            if (debugInfoLineTextPaint == null) {
                debugInfoLineTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                debugInfoLineTextPaint.setStyle(Paint.Style.FILL);
                debugInfoLineTextPaint.setTextAlign(Paint.Align.LEFT);
                debugInfoLineTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                debugInfoLineTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.common_font_small));
                debugInfoLineTextPaint.setAntiAlias(true);
                debugInfoLineTextPaint.setColor(Color.BLUE);
            }
        }
    }

    private void checkDebugTextSquare() {
        if (debugTextSquare && debugTextPaint == null) {
            debugTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            debugTextPaint.setStyle(Paint.Style.STROKE);
            // A half-pixel hairline, so the boxes barely cover the glyphs.
            debugTextPaint.setStrokeWidth(0.5f);
            debugTextPaint.setStrokeCap(Paint.Cap.SQUARE);
            debugTextPaint.setAntiAlias(true);
            debugTextPaint.setColor(Color.RED);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The overlay is drawn after the normal content, so it sits on top of the text.
        super.draw(canvas);

        if (debugTextSquare) {
            drawDebugSquare(canvas);
        }
    }

    /**
     * Draws one box per character, from its x offset to the next character's. The layout line of
     * each character gives its row. Padding is not taken into account. Example: with lineHeight 40, a character
     * on line index 2 gets a box from y 80 to 120, and its number is drawn at baseline 120.
     */
    private void drawDebugSquare(Canvas canvas) {
        Layout layout = getLayout();
        layout.getLineCount();

        Rect r = new Rect();
        String str = getText().toString();
        debugTextPaint.getTextBounds(str, 0, str.length(), r);

        int baseline;
        char[] chs = str.toCharArray();
        int lineHeight = getLineHeight();
        float leftX = 0;
        float leftXLast = -0;
        float rightX = 0f;


        int lineIndex = 0;
        int letterIndex = 0;

        for (int i = 0; i < chs.length; i++) {
            char ch = chs[i];
            leftX = layout.getPrimaryHorizontal(i);
            // a change of layout line means the text moved to a new line
            if (layout.getLineForOffset(i) != lineIndex) {
                lineIndex = layout.getLineForOffset(i);
                letterIndex = 1;
            } else {
                letterIndex++;
            }
            // The next offset's x gives the right edge. At the last char, i + 1 equals the text
            // length, which is the end offset of the layout.
            rightX = layout.getPrimaryHorizontal(i + 1);
            layout.getLineForVertical(i);
            // The bottom of the row comes from lineHeight times the line count, not from the
            // layout's actual line positions.
            baseline = lineHeight * (lineIndex + 1);
            canvas.drawRect(leftX, lineHeight * lineIndex, rightX, baseline, debugTextPaint);
            if (debugTextLetterNumber) {
                String number = String.valueOf(letterIndex);
                debugInfoTextPaint.getTextBounds(number, 0, number.length(), textBoundsRect);
                // The number is left-aligned with its box and sits on the box's bottom edge.
                canvas.drawText(number, leftX, baseline, debugInfoTextPaint);
            }
            leftXLast = leftX;
        }

    }

    public void setCustomFont(int cf) {
        setCustomFont(getContext(), cf);
    }

    /**
     * Unlike the other views, the font goes through the Typeface overload, and exceptions are
     * logged with their stack trace.
     */
    public void setCustomFont(Context context, int cf) {
        try {
            Typeface tf = CommonFontUtils.getTypeface(context, cf);
            if (tf != null) {
                setCustomFont(tf);
            } else {
                Timber.e("### Could not get typeface: %s", cf);
            }
        } catch (Exception e) {
            Timber.e(e, "### Could not get typeface: %s", e.getMessage());
        }

    }

    /**
     * A null typeface is ignored without logging. An exception from setTypeface is logged and
     * swallowed.
     */
    public void setCustomFont(Typeface tf) {
        if (tf != null) {
            try {
                setTypeface(tf);
            } catch (Exception e) {
                Timber.e(e, "### Could not get typeface: %s", e.getMessage());
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canTouch) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Sets both flags to the same value. Unlike the XML path, this does not check for a debug
     * context. invalidate forces a redraw, so the change shows immediately.
     */
    public void setDebugText(boolean debugText) {
        this.debugTextSquare = debugText;
        this.debugTextLetterNumber = debugText;
        checkDebugTextSquare();
        checkDebugTextLetterNumber();
        invalidate();
    }

    /**
     * Each flag is flipped on its own, so a mismatch is kept. For example, boxes on with numbers
     * off becomes boxes off with numbers on, which draws nothing because numbers need the boxes.
     */
    public void changeDebugText() {
        this.debugTextSquare = !debugTextSquare;
        this.debugTextLetterNumber = !debugTextLetterNumber;
        checkDebugTextSquare();
        checkDebugTextLetterNumber();
        invalidate();
    }
}
