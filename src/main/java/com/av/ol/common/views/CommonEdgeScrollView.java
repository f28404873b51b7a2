/*
 * A ScrollView whose touch scrolling can be switched off with setCanTouch, and which reports a
 * fixed opaque grey as its solid colour for drawing the fading edges.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CommonEdgeScrollView extends ScrollView {

    private static final String TAG = CommonEdgeScrollView.class.getSimpleName();
    /**
     * Defaults to true, so the view scrolls like a plain ScrollView until it is switched off.
     */
    private boolean canTouch = true;


    public CommonEdgeScrollView(Context context) {
        super(context);
    }

    public CommonEdgeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonEdgeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canTouch) { //If can Touch is false then focus will be in parent view of scrollView.
            return super.onTouchEvent(ev);
        } else {
            // Returning false reports the event as unhandled, so the scroll view does not scroll
            // on it.
            return false;
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * A non-zero value tells the framework that the view sits on a solid colour, which it then
     * uses when drawing the fading edges.
     */
    @Override
    public int getSolidColor() {
        // opaque light grey behind the fading edges
        return 0xFFBEBEBE;
    }
}
