/*
 * A LinearLayout whose own touch handling can be switched off at runtime through setCanTouch.
 * Touch is enabled by default.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CommonLinearLayout extends LinearLayout {

    private static final String TAG = CommonLinearLayout.class.getSimpleName();

    private boolean canTouch = true;

    public CommonLinearLayout(Context context) {
        super(context);
    }

    public CommonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning false leaves the event unconsumed by this layout. Child views
        // still get touches through normal dispatch, since only onTouchEvent is overridden.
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
