/*
 * A Switch that reads the shared CommonTextView attributes when it is created, then can refuse
 * touch input. Each constructor ends in init, which applies an optional custom font and a
 * long-click tooltip. init also stores whether the app text size rule applies;
 * applyTextSizeWithPref reads that flag later. canTouch, set through setCanTouch, decides whether
 * onTouchEvent passes events on to Switch.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.Switch;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonSwitch extends Switch {


    /**
     * When false, touch events are not handed to Switch, so taps and drags cannot toggle it; only
     * touch handling depends on this flag.
     */
    private boolean canTouch = true;
    /**
     * Always overwritten in init from the attributes, and read by applyTextSizeWithPref and by
     * init itself.
     */
    private boolean applyAppTextSize = true;

    public CommonSwitch(Context context) {
        super(context);
        init(context, null);
    }

    public CommonSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The single-argument constructor passes null attrs, so only values from the theme can be
        // found here.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (a.hasValue(R.styleable.CommonTextView_customFont)) {
            final int customFont = a.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(context, customFont);
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(a);
        // Must run before recycle, because the TypedArray cannot be read once it is recycled.
        CommonAttributeSetUtils.getLongClickTooltip(a, this, context);
        a.recycle();
        // Runs after the flag is known, so an attribute that turns the rule off also skips the
        // initial size pass.
        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }
    }

    /**
     * size is in pixels. With the flag set, it first goes through applyTextSizeForSize; otherwise
     * it is used unchanged.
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
     * If no typeface is found, or the lookup throws, the error is logged and the current typeface
     * is kept.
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
            // Returning false leaves the event unconsumed, so it can reach the parent view.
            return false;
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
