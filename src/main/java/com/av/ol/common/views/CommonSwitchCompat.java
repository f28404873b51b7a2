/*
 * A SwitchCompat with the same setup as the framework Switch variant. Each constructor ends in
 * init, which reads the CommonTextView attributes. Those attributes give an optional font, a
 * long-click tooltip and the flag that decides whether app-wide text sizing is used.
 * applyTextSizeWithPref reads that flag on later size changes. setCanTouch controls whether
 * onTouchEvent forwards touches to SwitchCompat.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonSwitchCompat extends SwitchCompat {


    private static final String TAG = CommonSwitchCompat.class.getSimpleName();
    /**
     * When false, taps and drags never reach SwitchCompat, so the user cannot toggle it by touch.
     */
    private boolean canTouch = true;
    /**
     * Set from the attributes in init; it decides both the initial size pass and later calls to
     * applyTextSizeWithPref.
     */
    private boolean applyAppTextSize = true;

    public CommonSwitchCompat(Context context) {
        super(context);
        init(context, null);
    }

    public CommonSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonSwitchCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With the single-argument constructor attrs is null, so only theme values can supply
        // these attributes.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (a.hasValue(R.styleable.CommonTextView_customFont)) {
            final int customFont = a.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(context, customFont);
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(a);
        // Reads from the TypedArray, so it has to come before recycle.
        CommonAttributeSetUtils.getLongClickTooltip(a, this, context);
        a.recycle();
        // The size pass waits until the flag has been read from the attributes.
        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }
    }

    /**
     * Takes a pixel size. With the flag on, the value is scaled through applyTextSizeForSize, so
     * 20 px may become another size; with it off, 20 px is set as is.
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
     * Both a null typeface and a thrown exception are only logged, and the view keeps its previous
     * typeface.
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
            // The event is not consumed, so it may go on to the parent view.
            return false;
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
