/*
 * A Material TextInputEditText that applies the shared CommonTextView attributes and can ignore
 * touches. The two constructors that take attrs run the private setCustomFont. That method sets an
 * optional font and a tooltip, drops font padding, and records whether the app text size rule
 * applies. With the single-argument constructor none of this happens, so the flag stays true.
 * setCanTouch gates onTouchEvent. When it is off, taps neither place the cursor nor select text
 * through this view's touch handling.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;
import com.google.android.material.textfield.TextInputEditText;

import timber.log.Timber;

public class CommonTextInputEditText extends TextInputEditText {


    private static final String TAG = CommonTextInputEditText.class.getSimpleName();

    /**
     * Only touch handling depends on this flag; input from other sources is not blocked by it.
     */
    private boolean canTouch = true;
    /**
     * Keeps its default of true when no attrs are given. Otherwise the attributes set it, and
     * applyTextSizeWithPref reads it.
     */
    private boolean applyAppTextSize = true;

    public CommonTextInputEditText(Context context) {
        super(context);
    }

    public CommonTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // Uses the CommonTextView styleable, so the same XML attributes as on the text views work
        // here.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (a.hasValue(R.styleable.CommonTextView_customFont)) {
            final int customFont = a.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(context, customFont);
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(a);
        CommonAttributeSetUtils.getLongClickTooltip(a, this, context);
        // Turns off font padding, so the field is sized to the font's tighter glyph bounds.
        setIncludeFontPadding(false);
        // Recycled after the tooltip read, which is the last use of the TypedArray.
        a.recycle();

        // Skipped when the attributes turn the rule off, leaving the XML text size untouched.
        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }
    }

    /**
     * size is in pixels; it is scaled through applyTextSizeForSize only while the flag is on.
     */
    public void applyTextSizeWithPref(float size) {
        if (applyAppTextSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(size));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setCustomFont(int cf) {
        setCustomFont(getContext(), cf);
    }

    /**
     * Errors are logged and swallowed, so a bad font id never stops the field from being built.
     */
    public void setCustomFont(Context context, int cf) {
        try {
            Typeface tf = CommonFontUtils.getTypeface(context, cf);
            if (tf != null) {
                setTypeface(tf);
            } else {
                Timber.e("### Could not get typeface: %s", cf);
            }
        } catch (Exception e) {
            Timber.e("### Could not get typeface: %s", e.getMessage());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canTouch) {
            return super.onTouchEvent(event);
        } else {
            // Not consuming the event lets it continue to the parent.
            return false;
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
