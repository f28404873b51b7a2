/*
 * No-argument callback, onPrepared, which carries no data, unlike the post-delayed variant.
 */
package com.av.ol.kitchenapp.interfaces;

public interface BufferRequestControllerStartDataTaskListener {
    void onPrepared();
}
