/*
 * A TextClock that takes the shared CommonTextView attributes from XML. The constructors that
 * receive attrs call the private setCustomFont. That method applies an optional font and a
 * tooltip, turns off font padding, and stores whether the app text size rule applies. The
 * single-argument constructor skips all of this. In that case font padding stays as TextClock sets
 * it, no size pass runs, and the flag keeps its default of true. The flag also governs
 * applyTextSizeWithPref.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextClock;

import androidx.annotation.RequiresApi;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CommonTextClock extends TextClock {


    private static final String TAG = CommonTextClock.class.getName();
    /**
     * Starts true and keeps that value when the view is built without attrs; otherwise the
     * attributes decide it.
     */
    private boolean applyAppTextSize = true;

    public CommonTextClock(Context context) {
        super(context);
    }

    public CommonTextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonTextClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // Despite its name, this method does the full attribute setup, not only the font.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (a.hasValue(R.styleable.CommonTextView_customFont)) {
            final int customFont = a.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(context, customFont);
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(a);
        CommonAttributeSetUtils.getLongClickTooltip(a, this, context);
        // Removes the extra space above and below the glyphs, so the clock's height follows the
        // font's tighter bounds.
        setIncludeFontPadding(false);
        // Called after the last read from the TypedArray.
        a.recycle();

        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }
    }

    /**
     * Pixel size input; when the flag is on it is scaled through applyTextSizeForSize before being
     * set.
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
     * A missing typeface or a thrown exception is logged, and the existing typeface is left
     * unchanged.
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
}
