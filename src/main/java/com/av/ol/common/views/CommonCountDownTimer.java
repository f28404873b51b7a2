/*
 * Wraps Android's CountDownTimer so callers can read the remaining time from the latest tick and
 * be told about ticks and the finish through two optional listeners. onTick stores the remaining
 * milliseconds and then forwards them to the tick listener. onFinish tells the tick listener first
 * and the finish listener second. Either listener may be null, and each can be replaced at any
 * time through its update method.
 */
package com.av.ol.common.views;

import android.os.CountDownTimer;

import com.av.ol.common.interfaces.TimeFinishListener;
import com.av.ol.common.interfaces.TimeTickListener;

public class CommonCountDownTimer extends CountDownTimer {

    /**
     * Holds the remaining time from the most recent tick and stays 0 until onTick first runs;
     * onFinish does not reset it, so it keeps the last tick's value after the finish.
     */
    private long millisUntilFinished;
    private TimeTickListener mTickListener;
    private TimeFinishListener mFinishListener;

    public CommonCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void updateTickAndFinishListener(TimeTickListener mTickListener) {
        this.mTickListener = mTickListener;
    }

    public void updateFinishListner(TimeFinishListener mFinishListener) {
        this.mFinishListener = mFinishListener;
    }

    public long getCurrentMs() {
        return millisUntilFinished;
    }

    public int getCurrentSec() {
        // The cast comes before the integer division, so the result truncates, e.g. 2999 ms gives
        // 2.
        return ((int) millisUntilFinished / 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
        // Reading the field once into a local means the null check and the call always use the
        // same listener, even if it is replaced in between.
        TimeTickListener mTickListener = this.mTickListener;
        if (mTickListener != null) {
            mTickListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        TimeTickListener mTickListener = this.mTickListener;
        if (mTickListener != null) {
            mTickListener.onFinished();
        }
        TimeFinishListener mFinishListener = this.mFinishListener;
        if (mFinishListener != null) {
            mFinishListener.onFinished();
        }
    }

}
