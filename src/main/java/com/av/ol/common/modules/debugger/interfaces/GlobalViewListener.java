/*
 * Callback receiving a layout's width and height in pixels.
 */
package com.av.ol.common.modules.debugger.interfaces;

public interface GlobalViewListener {

    void onGlobalLayout(int widthPixels, int heightPixels);
}
