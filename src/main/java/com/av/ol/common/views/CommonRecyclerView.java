/*
 * A RecyclerView whose own touch handling, such as drag scrolling, can be switched off at runtime
 * through setCanTouch. Touch is enabled by default.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CommonRecyclerView extends RecyclerView {

    private static final String TAG = CommonRecyclerView.class.getSimpleName();

    private boolean canTouch = true;

    public CommonRecyclerView(Context context) {
        super(context);
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only onTouchEvent is gated and onInterceptTouchEvent is left as is. A false return
        // leaves the event unconsumed by this view.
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
