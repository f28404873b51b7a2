/*
 * A radio button that reads a custom typeface, the app-wide text size flag and a long-press
 * tooltip from the CommonTextView styleable, and whose touch handling can be switched off. Only
 * the constructors that receive an AttributeSet read these attributes; the Context-only one keeps
 * the default font and size.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

@SuppressWarnings("unused")
public class CommonRadioButton extends AppCompatRadioButton {

    private static final String TAG = CommonRadioButton.class.getSimpleName();

    private boolean canTouch = true;
    /**
     * Defaults to true. It is overwritten from the XML attribute during construction and checked
     * again by applyTextSizeWithPref.
     */
    private boolean applyAppTextSize = true;

    public CommonRadioButton(Context context) {
        super(context);
    }

    public CommonRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setCustomFont(context, attrs);
    }

    public CommonRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CommonTextView);
        // The font is applied only when the attribute is present, so layouts without it keep the
        // theme typeface.
        if (ta.hasValue(R.styleable.CommonTextView_customFont)) {
            int customFont = ta.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(context, customFont);
        }
        // applyAppTextSize
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(ta);
        // longClickTooltip
        CommonAttributeSetUtils.getLongClickTooltip(ta, this, context);

        setIncludeFontPadding(false);

        // Recycled only after every attribute read; the text size step below does not use the
        // array.
        ta.recycle();

        if (applyAppTextSize) {
            // 附加文字大小
            CommonTextSizeUtils.applyTextSize(this);
        }
    }

    /**
     * Takes a size in pixels. When app scaling is on, the size first goes through
     * CommonTextSizeUtils.applyTextSizeForSize; otherwise it is set unchanged.
     */
    public void applyTextSizeWithPref(float size) {
        if (applyAppTextSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(size));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setCustomFont(int customFont) {
        setCustomFont(getContext(), customFont);
    }

    public void setCustomFont(Context context, int customFont) {
        // Both a null typeface and a thrown exception are only logged, and the current typeface
        // stays in place.
        try {
            final Typeface typeface = CommonFontUtils.getTypeface(context, customFont);
            if (typeface != null) {
                setTypeface(typeface);
            } else {
                Timber.e("### Could not get typeface: %s", customFont);
            }
        } catch (Exception e) {

            Timber.e("### Could not get typeface: %s", e.getMessage());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled the button does not consume the touch, so tapping cannot check it;
        // setChecked still works.
        if (canTouch) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
