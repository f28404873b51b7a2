/*
 * No-argument completion callback, onFinished, which carries no result data back.
 */
package com.av.ol.kitchenapp.interfaces;

public interface BufferRequestControllerProcessDataTaskListener {
    void onFinished();
}
