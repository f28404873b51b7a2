/*
 * Shows the current time, shifted by a configurable number of milliseconds, in HH:mm:ss form and
 * refreshes it about once a second while attached to a window. Attaching starts a
 * self-rescheduling Runnable that calls updateTime, which formats the shifted time and posts the
 * Runnable again one second later. Detaching removes the pending post and clears isAttached, so
 * any run that still arrives ends the chain. Font and text size come from the shared
 * CommonTextView attributes.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import java.util.Calendar;

import timber.log.Timber;

public class CommonShiftTextClock
    extends AppCompatTextView
{
    private static final String TAG = CommonShiftTextClock.class.getName();
    private boolean applyAppTextSize = true;
    private boolean isAttached;
    private CharSequence format;
    /**
     * Added to the system clock on every tick; a value of 3600000 shows the time one hour ahead.
     */
    private long timeShiftInMs;
    /**
     * Reused Calendar that holds the shifted instant; it is created in init, or lazily in
     * updateTime when the one-argument constructor skipped init.
     */
    private Calendar mTime;
    private Runnable runnable;

    public CommonShiftTextClock(Context context)
    {
        super(context);
        timeShiftInMs = 0;
        runnable = new Runnable()
        {
            public void run()
            {
                // The flag check stops the one-second chain once the view is detached.
                if (isAttached)
                {
                    updateTime();
                }
            }
        };
        format = "HH:mm:ss";
    }

    public CommonShiftTextClock(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        timeShiftInMs = 0;
        runnable = new Runnable()
        {
            public void run()
            {
                if (isAttached)
                {
                    updateTime();
                }
            }
        };
        format = "HH:mm:ss";
        init(context, attrs);
    }

    public CommonShiftTextClock(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        timeShiftInMs = 0;
        runnable = new Runnable()
        {
            public void run()
            {
                if (isAttached)
                {
                    updateTime();
                }
            }
        };
        format = "HH:mm:ss";
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (ta.hasValue(R.styleable.CommonTextView_customFont))
        {
            setCustomFont(context, ta.getInt(R.styleable.CommonTextView_customFont, -1));
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(ta);
        CommonAttributeSetUtils.getLongClickTooltip(ta, this, context);
        setIncludeFontPadding(false);
        ta.recycle();
        if (applyAppTextSize)
        {
            CommonTextSizeUtils.applyTextSize(this);
        }
        createTime();
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The flag keeps a repeated attach from starting a second, parallel update chain.
        if (!isAttached)
        {
            isAttached = true;
            updateTime();
        }
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (isAttached)
        {
            // Removing the queued Runnable cancels the next tick, and clearing isAttached makes
            // any run already dispatched do nothing.
            getHandler().removeCallbacks(runnable);
            isAttached = false;
        }
    }

    public void setTimeShiftInMs(long timeShiftInMs)
    {
        // Takes effect on the next tick, up to one second later, because the text is not refreshed
        // here.
        this.timeShiftInMs = timeShiftInMs;
    }

    public void applyTextSizeWithPref(float size)
    {
        if (applyAppTextSize)
        {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so size is in pixels, optionally rescaled by
            // the app text size preference.
            super.setTextSize(0, CommonTextSizeUtils.applyTextSizeForSize(size));
        }
        else
        {
            super.setTextSize(0, size);
        }
    }

    public void setCustomFont(int fontId)
    {
        setCustomFont(getContext(), fontId);
    }

    /**
     * Failures are only logged; the current typeface stays when the lookup returns null or throws.
     */
    public void setCustomFont(Context context, int fontId)
    {

        try
        {
            Typeface tf = CommonFontUtils.getTypeface(context, fontId);
            if (tf != null)
            {
                setTypeface(tf);
            }
            else
            {
                Timber.e("### Could not get typeface: %s", fontId);
            }
        }
        catch (Exception e)
        {
            Timber.e("### Could not get typeface: %s", e.getMessage());
        }
    }

    private void createTime()
    {
        mTime = Calendar.getInstance();
    }

    private void updateTime()
    {
        if (mTime == null)
        {
            createTime();
        }
        // Each post is scheduled one second after this update runs, so ticks are not aligned to
        // second boundaries.
        mTime.setTimeInMillis(System.currentTimeMillis() + timeShiftInMs);
        setText(DateFormat.format(format, mTime));
        postDelayed(runnable, 1000L);
    }
}
