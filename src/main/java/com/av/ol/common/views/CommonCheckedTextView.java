/*
 * A checked text view that takes its typeface and text-size behaviour from the shared
 * CommonTextView attributes. On construction with attributes it loads an optional custom font,
 * reads the applyAppTextSize flag and long-click tooltip settings, removes font padding and, if
 * the flag is set, applies the app text size through CommonTextSizeUtils. Fonts can be changed
 * later by code, and applyTextSizeWithPref sets sizes that respect the same flag.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonCheckedTextView extends AppCompatCheckedTextView {

    private static final String TAG = CommonCheckedTextView.class.getSimpleName();

    /**
     * With the single-argument constructor no attributes are read, so this keeps its default of
     * true.
     */
    private boolean applyAppTextSize = true;

    public CommonCheckedTextView(Context context) {
        super(context);
    }

    public CommonCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    /**
     * Reads the CommonTextView styleable rather than its own. The array is recycled before
     * applyTextSize runs, because that step does not need it.
     */
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CommonTextView);

        if (ta.hasValue(R.styleable.CommonTextView_customFont)) {
            int customFontVal = ta.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(ctx, customFontVal);
        }

        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(ta);
        CommonAttributeSetUtils.getLongClickTooltip(ta, this, ctx);

        setIncludeFontPadding(false);

        ta.recycle();

        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }
    }

    /**
     * The size is taken as pixels. When the flag is set it first passes through
     * CommonTextSizeUtils.applyTextSizeForSize; otherwise it is applied unchanged.
     */
    public void applyTextSizeWithPref(float size) {
        if (applyAppTextSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(size));
        } else {
            super. setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setCustomFont(int customFont) {
        setCustomFont(getContext(), customFont);
    }

    /**
     * Resolves the integer font code through CommonFontUtils. When the result is null or an
     * exception is thrown, the failure is logged and the current typeface stays as it is.
     */
    public void setCustomFont(Context ctx, int customFontVal) {
        try {
            Typeface tf = CommonFontUtils.getTypeface(ctx, customFontVal);
            if (tf != null) {
                setTypeface(tf);
            } else {
                Timber.e("### Could not get typeface: %s", customFontVal);
            }
        } catch (Exception e) {
            Timber.e("### Could not get typeface: %s", e.getMessage());
        }
    }
}
