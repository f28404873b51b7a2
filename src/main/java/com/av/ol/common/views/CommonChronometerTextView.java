/*
 * A text view that shows elapsed time as minutes and seconds, counted from the moment the view was
 * constructed. It shares the font, tooltip and app-text-size setup of the other common text views.
 * While attached to a window, updateTime formats the elapsed time, sets it as text and posts a
 * runnable that calls it again about a second later, forming a self-repeating loop. Detaching
 * removes the pending callback and clears the flag, which stops the loop.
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
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CommonChronometerTextView extends AppCompatTextView {

    private final static String TAG = CommonChronometerTextView.class.getName();

    private boolean isAttached;
    private Runnable runnable;
    /**
     * Set once at construction and never reset, so a view that is detached and attached again
     * keeps counting from its creation time.
     */
    private long startTime = System.currentTimeMillis();
    private boolean applyAppTextSize = true;

    public CommonChronometerTextView(Context context) {
        super(context);
    }

    public CommonChronometerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonChronometerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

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

        // The isAttached check stops a callback that was already posted from restarting the loop
        // after detachment.
        runnable = () -> {
            if (isAttached) {
                updateTime();
            }
        };
    }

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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The guard prevents a second attach from starting a second update loop. The runnable is
        // recreated here because detaching sets it to null, and the single-argument constructor
        // never creates it.
        if (!isAttached) {
            isAttached = true;
            if (runnable == null) {
                runnable = () -> {
                    if (isAttached) {
                        updateTime();
                    }
                };
            }
            updateTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending callback before nulling the runnable ends the one-second loop.
        if (isAttached) {
            getHandler().removeCallbacks(runnable);
            runnable = null;
            isAttached = false;
        }
    }

    private void updateTime() {
        StringBuilder sb = new StringBuilder();

        // Both values truncate. For example, 125,400 ms gives 2 minutes, and the remaining 5,400
        // ms gives 5 seconds, which displays as "02:05".
        long millis = System.currentTimeMillis() - startTime;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.MINUTES.toMillis(minutes));

        // Minutes below ten get a leading zero and zero minutes show as "00". Values of ten or
        // more print as they are, so 125 minutes shows three digits, as in "125:07".
        if (minutes > 0) {
            if (minutes > 9) {
                sb.append(minutes);
            } else {
                sb.append("0").append(minutes);
            }
        } else {
            sb.append("00");
        }

        sb.append(":");

        if (seconds > 9) {
            sb.append(seconds);
        } else {
            sb.append("0").append(seconds);
        }

        setText(sb.toString());
        // The next update is scheduled after this text is set. Each run schedules the following
        // one, so the display refreshes about once a second.
        postDelayed(runnable, 1000);
    }
}
