/*
 * A spinner that reports every setSelection(int) to its own listener, even when the position does
 * not change, and reports the closing of its dropdown as onNothingSelected. performClick marks the
 * dropdown as opened; when the window focus flag later arrives as true, the close event fires and
 * clears the mark. Helper methods lower enableListener around a selection to suppress the
 * callback.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

public class CommonSpinner
    extends AppCompatSpinner
{
    private static final String TAG = CommonSpinner.class.getSimpleName();
    private boolean mOpenInitiated = false;
    private CommonSpinner.OnSpinnerEventsListener listener;
    public boolean enableListener = true;

    public CommonSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setSelection(int position)
    {
        super.setSelection(position);
        // Fires even if the position equals the current selection; the view passed is whatever
        // getSelectedView returns after the change.
        if (this.listener != null && enableListener)
        {
            this.listener.onItemSelected(this, this.getSelectedView(), position, getId());
        }
    }

    public boolean performClick()
    {
        mOpenInitiated = true;
        return super.performClick();
    }

    public void setOnItemSelectedEvenIfUnchangedListener(CommonSpinner.OnSpinnerEventsListener listener)
    {
        this.listener = listener;
    }

    public void performClosedEvent()
    {
        mOpenInitiated = false;
        if (listener != null)
        {
            listener.onNothingSelected();
        }
    }

    public boolean hasBeenOpened()
    {
        return mOpenInitiated;
    }

    public void onWindowFocusChanged(boolean hasBeenOpened)
    {
        super.onWindowFocusChanged(hasBeenOpened);
        // Window focus returning true after a click counts as the dropdown having closed.
        if (hasBeenOpened() && hasBeenOpened)
        {
            performClosedEvent();
        }
    }

    public void resetToZero()
    {
        // The flag is lowered only for this call, so no callback fires for the reset and later
        // selections report again.
        enableListener = false;
        setSelection(0);
        enableListener = true;
    }

    public void disableListener()
    {
        enableListener = false;
    }

    public void enableListener()
    {
        enableListener = true;
    }

    public void select(int position, boolean animation)
    {
        enableListener = false;
        setSelection(position, animation);
        enableListener = true;
    }

    public void setSelectionAndFreeze(int position)
    {
        enableListener = false;
        setSelection(position);
        enableListener = true;
    }

    /**
     * Both callbacks default to no-ops, so implementers override only the ones they need.
     */
    public interface OnSpinnerEventsListener
    {
        default void onItemSelected(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id)
        {
        }

        default void onNothingSelected()
        {
        }
    }
}
