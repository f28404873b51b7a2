/*
 * Completion callback for label generation that reports an integer status code.
 */
package com.av.ol.kitchenapp.interfaces;

public interface GenerateLabelsForPrepPackTaskListener {

    public void onFinished(int status);

}
