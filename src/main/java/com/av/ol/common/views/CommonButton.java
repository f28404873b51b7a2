/*
 * An AppCompat button that applies a custom typeface, app text size scaling and a long-click
 * tooltip from CommonTextView attributes, and that can ignore touches. Attribute setup runs only
 * in the constructors that receive an AttributeSet. The one-argument constructor skips it, so no
 * typeface or tooltip is applied there.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonButton extends AppCompatButton {

    private static final String TAG = CommonButton.class.getSimpleName();

    private boolean canTouch = true;
    private boolean applyAppTextSize = true;

    public CommonButton(Context context) {
        super(context);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);

    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray textViewAttributes = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        // The typeface changes only when customFont is set in XML, so the -1 default is not used
        // here.
        if (textViewAttributes.hasValue(R.styleable.CommonTextView_customFont)) {
            setCustomFont(context, textViewAttributes.getInt(R.styleable.CommonTextView_customFont, -1));
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(textViewAttributes);
        CommonAttributeSetUtils.getLongClickTooltip(textViewAttributes, this, context);
        setIncludeFontPadding(false);
        // Recycled once all values are read; the text sizing below uses only the stored flag.
        textViewAttributes.recycle();

        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }
    }

    /**
     * The pixel size goes through CommonTextSizeUtils.applyTextSizeForSize when applyAppTextSize
     * is true, and is used unchanged when the attribute turned scaling off.
     */
    public void applyTextSizeWithPref(float textSize) {
        if (applyAppTextSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(textSize));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Sets the typeface according to the customFont attribute.
     */
    public void setCustomFont(int customFont) {
        setCustomFont(getContext(), customFont);
    }

    /**
     * Sets the typeface according to the customFont attribute.
     */
    public void setCustomFont(Context context, int customFont) {
        // If CommonFontUtils returns null or throws, the error is logged and the button keeps its
        // current typeface.
        try {
            Typeface typeface = CommonFontUtils.getTypeface(context, customFont);
            if (typeface != null) {
                setTypeface(typeface);
            } else {
                Timber.e("### Could not get typeface: %s", customFont);
            }
        } catch (Exception e) {
            Timber.e("### Could not get typeface: %s", e.getMessage());
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // With canTouch false the event is not handled and the base button never sees it, so
        // touch-driven clicks do not fire.
        if (canTouch)
            return super.onTouchEvent(event);

        return false;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
