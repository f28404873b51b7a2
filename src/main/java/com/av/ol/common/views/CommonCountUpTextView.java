/*
 * Shows how much time has passed since a start time and refreshes it about once a second while the
 * view is attached to a window. The start time defaults to construction time and can be replaced
 * with setStartTime. Attaching starts the refresh loop: updateTime formats the elapsed
 * milliseconds with CommonDateTimeUtils, sets the text and posts the runnable one second later.
 * Detaching removes the pending runnable and clears the flag, which stops the loop. The XML
 * attributes also pick a custom font, decide whether the app text size preference applies, and set
 * a long-click tooltip.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonCountUpTextView extends AppCompatTextView {

    private static final String TAG = CommonCountUpTextView.class.getName();

    /**
     * Read from the XML attributes, and stays true with the one-argument constructor;
     * applyTextSizeWithPref checks it to decide whether sizes are scaled.
     */
    private boolean applyAppTextSize = true;


    private long startTime;
    /**
     * Set on attach and cleared on detach; setStartTime and the runnable check it, so no new tick
     * is scheduled while the view is detached.
     */
    private boolean isAttached;

    public CommonCountUpTextView(Context context) {
        super(context);
        startTime = System.currentTimeMillis();
    }

    public CommonCountUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startTime = System.currentTimeMillis();
        setCustomFont(context, attrs);
    }

    public CommonCountUpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startTime = System.currentTimeMillis();
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (typedArray.hasValue(R.styleable.CommonTextView_customFont)) {
            // The -1 is only a fallback, because hasValue above already confirmed that a value is
            // present.
            int fontId = typedArray.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(context, fontId);
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(typedArray);

        CommonAttributeSetUtils.getLongClickTooltip(typedArray, this, context);

        setIncludeFontPadding(false);

        // Every read from the typed array happens before this recycle.
        typedArray.recycle();

        if (applyAppTextSize) CommonTextSizeUtils.applyTextSize(this);

    }

    public void applyTextSizeWithPref(float textSize) {
        if (applyAppTextSize) {
            // The size is taken as pixels; when the preference applies, applyTextSizeForSize
            // transforms it first.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(textSize));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setCustomFont(int fontId) {
        setCustomFont(getContext(), fontId);
    }

    /**
     * Failures are logged and not thrown, so a null typeface or any exception leaves the current
     * typeface in place.
     */
    public void setCustomFont(Context context, int fontId) {
        try {
            Typeface typeface = CommonFontUtils.getTypeface(context, fontId);
            if (typeface != null) {
                setTypeface(typeface);
            } else {
                Timber.e("### Could not get typeface: %s", fontId);
            }
        } catch (Exception e) {
            Timber.e("### Could not get typeface: %s", e.getMessage());
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The flag makes repeated attach calls start only one loop.
        if (!isAttached) {
            isAttached = true;
            updateTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isAttached) {
            // Removes the pending tick that updateTime posted.
            getHandler().removeCallbacks(runnable);
            isAttached = false;
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;

        if (isAttached) {
            // Refreshes at once so the new start shows without waiting up to a second; while
            // detached, the next attach shows it.
            updateTime();
        }
    }

    private void updateTime() {
        // Elapsed milliseconds, e.g. a start 65000 ms ago gives 65000; the value is negative if
        // startTime lies in the future.
        long secondsSinceDisplay = (System.currentTimeMillis() - startTime);


        setText(CommonDateTimeUtils.timeDifference(getContext(), secondsSinceDisplay));

        //Start runnable again
        removeCallbacks(runnable);
        // Removing first keeps at most one tick pending, even when setStartTime calls this between
        // ticks.
        postDelayed(runnable, 1000);
    }


    /**
     * Each run goes back into updateTime, which posts this runnable again, and that forms the
     * one-second loop.
     */
    private Runnable runnable = () -> {
        if (isAttached) {
            updateTime();
        }
    };

}
