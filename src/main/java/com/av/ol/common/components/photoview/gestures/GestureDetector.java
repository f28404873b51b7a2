/*
 * Interface for a detector that consumes MotionEvents, reports whether a scale or drag is
 * underway, and forwards gestures to one listener.
 */
package com.av.ol.common.components.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

}
