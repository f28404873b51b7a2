/*
 * Progress view callbacks for progress updates and their end, indeterminate-mode switches and
 * animation resets.
 */
package com.av.ol.common.interfaces;

public interface CircularProgressViewListener {

    public void onProgressUpdate(float progress);

    public void onModeChanged(boolean isIndeterminate);

    public void onAnimationReset();

    public void onProgressUpdateEnd(float progress);

}
