/*
 * Callback that hands a prepared BufferRequestControllerPostDelayedDataHolder to the implementer
 * through onPrepared.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.BufferRequestControllerPostDelayedDataHolder;

public interface BufferRequestControllerPostDelayedTaskListener {
    void onPrepared(BufferRequestControllerPostDelayedDataHolder mData);
}
