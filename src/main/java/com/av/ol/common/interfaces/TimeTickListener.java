/*
 * Countdown callbacks that give the remaining milliseconds on a tick, then a finish signal.
 */
package com.av.ol.common.interfaces;

public interface TimeTickListener {

    void onTick(long millisUntilFinish);

    void onFinished();

}
