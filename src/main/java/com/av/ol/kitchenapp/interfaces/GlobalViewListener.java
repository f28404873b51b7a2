/*
 * Receives a view's width and height after a layout pass.
 */
package com.av.ol.kitchenapp.interfaces;

public interface GlobalViewListener {

    public void onGlobalLayout(int viewWidth, int viewHeight);
}
