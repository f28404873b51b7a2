/*
 * A ToggleButton that reads the CommonTextView attributes for a custom font, app-wide text-size
 * scaling and a long-click tooltip, and drops the font's extra padding. The constructors that take
 * an AttributeSet run setCustomFont(Context, AttributeSet) after super; the one-argument
 * constructor applies none of it. applyTextSizeWithPref later resizes the text, scaling it only
 * when applyAppTextSize is true.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ToggleButton;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonToggleButton extends ToggleButton {

    private static final String TAG = CommonToggleButton.class.getSimpleName();

    public CommonToggleButton(Context context) {
        super(context);
    }

    public CommonToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setCustomFont(context, attrs);
    }

    public CommonToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setCustomFont(context, attrs);
    }

    /**
     * Field initializers run after super() returns but before the rest of the constructor body.
     * This true is therefore in place before setCustomFont overwrites it from the attributes, and
     * it stays true when no attributes are given.
     */
    private boolean applyAppTextSize = true;

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // Reads the CommonTextView styleable, so the same XML attributes work on this button and
        // on text views.
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        int tf = R.styleable.CommonTextView_customFont;
        // The font changes only when customFont is present; hasValue guards it, so the -1 fallback
        // is never used as a font.
        if (a.hasValue(tf)) {
            setCustomFont(ctx, a.getInt(tf, -1));
        }

        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(a);

        CommonAttributeSetUtils.getLongClickTooltip(a, this, ctx);

        setIncludeFontPadding(false);

        a.recycle();

        // Runs last, after the attributes are released, and only when the flag read above is true.
        if (applyAppTextSize) CommonTextSizeUtils.applyTextSize(this);
    }

    /**
     * newSize is in pixels; it is rescaled through CommonTextSizeUtils when applyAppTextSize is
     * true and set as it is otherwise.
     */
    public void applyTextSizeWithPref(float newSize) {
        if (applyAppTextSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(newSize));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        }
    }

    public void setCustomFont(final int textFont) {
        setCustomFont(getContext(), textFont);
    }

    /**
     * A null typeface or any exception is logged through Timber and leaves the current typeface
     * unchanged.
     */
    public void setCustomFont(final Context context, final int textFont) {
        try {
            Typeface tf = CommonFontUtils.getTypeface(context, textFont);

            if (tf != null) {
                setTypeface(tf);
            } else {
                Timber.e("### Could not get typeface: %s", textFont);
            }
        } catch (Exception e) {
            Timber.e("### Could not get typeface: %s", e.getMessage());
        }
    }
}
