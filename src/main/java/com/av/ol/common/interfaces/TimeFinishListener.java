/*
 * One-method interface, so a lambda can serve as the countdown's end callback.
 */
package com.av.ol.common.interfaces;

/**
 * Countdown finished.
 */
public interface TimeFinishListener {

    void onFinished();

}
