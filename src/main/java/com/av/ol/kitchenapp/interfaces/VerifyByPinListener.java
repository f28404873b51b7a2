package com.av.ol.kitchenapp.interfaces;

/**
 * The required verified method receives two strings, pin and callServer, while cancel is optional
 * and empty.
 */
public interface VerifyByPinListener {
    default void cancel() {

    }

    void verified(String pin, String callServer);
}
