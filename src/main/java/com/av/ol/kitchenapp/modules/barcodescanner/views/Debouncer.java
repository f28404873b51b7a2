/*
 * Rate-limits two separate events, success and failure, letting each one through at most once per
 * debounceTime milliseconds after its last accepted call.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.views;

public class Debouncer {
    private long lastTimeSuccess = 0;
    private long lastTimeFail = 0;
    private long debounceTime;

    public Debouncer(int time) {
        debounceTime = time;
    }

    public boolean canPassSuccess() {
        long currentTime = System.currentTimeMillis();
        // The check is strictly greater than, so with a time of 1000 a call exactly 1000 ms after
        // the last pass is still rejected.
        if (currentTime - lastTimeSuccess > debounceTime) {
            lastTimeSuccess = currentTime;
            return true;
        }

        return false;
    }

    public boolean canPassFail() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTimeFail > debounceTime) {
            lastTimeFail = currentTime;
            return true;
        }

        return false;
    }
}
