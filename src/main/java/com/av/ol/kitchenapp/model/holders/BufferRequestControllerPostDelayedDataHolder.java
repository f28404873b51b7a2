/*
 * Pairs a BufferRequest with a delay value. Note that the constructor takes the delay first, the
 * reverse of the field order.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.model.main.BufferRequest;

public class BufferRequestControllerPostDelayedDataHolder {
    private final BufferRequest bufferRequest;
    private final long delay;

    public BufferRequestControllerPostDelayedDataHolder(long delay, BufferRequest bufferRequest) {
        this.delay = delay;
        this.bufferRequest = bufferRequest;
    }

    public BufferRequest getBufferRequest() {
        return bufferRequest;
    }

    public long getDelay() {
        return delay;
    }
}
