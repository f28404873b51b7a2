/*
 * An AppCompat autocomplete field that reads its XML attributes from the CommonTextView styleable;
 * they pick a custom typeface, decide whether app-wide text size scaling applies and set a
 * long-click tooltip. Its touch handling can also be switched off. Only the constructors that
 * receive an AttributeSet run this attribute setup. The one-argument constructor keeps the default
 * typeface, leaves applyAppTextSize true and does not call CommonTextSizeUtils.applyTextSize.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final String TAG = CommonAutoCompleteTextView.class.getSimpleName();

    private boolean canTouch = true;
    private boolean applyAppTextSize = true;

    public CommonAutoCompleteTextView(Context context) {
        super(context);
    }

    public CommonAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray textViewAttributes = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        // The font is set only when the attribute is present, so the -1 default is not reached
        // through this path.
        if (textViewAttributes.hasValue(R.styleable.CommonTextView_customFont)) {
            setCustomFont(context, textViewAttributes.getInt(R.styleable.CommonTextView_customFont, -1));
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(textViewAttributes);
        CommonAttributeSetUtils.getLongClickTooltip(textViewAttributes, this, context);
        setIncludeFontPadding(false);
        // The TypedArray is recycled after every value is read and before text sizing runs, so it
        // must not be used past this line.
        textViewAttributes.recycle();

        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }
    }

    /**
     * Sets the size in pixels. It is scaled through CommonTextSizeUtils.applyTextSizeForSize when
     * the attribute-driven applyAppTextSize flag is on, and used unchanged otherwise.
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
        // A null typeface or an exception from CommonFontUtils is only logged, and the current
        // typeface stays in place.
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
        // While canTouch is false the event is reported as not handled and never reaches the base
        // class, so touch input to the field is blocked.
        if (canTouch) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
