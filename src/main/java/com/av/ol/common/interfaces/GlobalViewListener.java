/*
 * Reports a view's width and height after a global layout pass.
 */
package com.av.ol.common.interfaces;

public interface GlobalViewListener {

    void onGlobalLayout(int viewWidth, int viewHeight);

}
