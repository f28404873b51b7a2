/*
 * Callback receiving drag deltas, fling start point and velocity, and a scale factor with its
 * focus point from a detector.
 */
package com.av.ol.common.components.photoview.gestures;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
