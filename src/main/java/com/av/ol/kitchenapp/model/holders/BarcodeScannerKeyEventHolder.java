/*
 * Joins key input from a barcode scanner into whole barcodes. Each onKeyDown call appends its text
 * to a buffer, or starts a new buffer when more than 250 ms have passed since the previous key. It
 * then re-posts a delayed runnable, which hands the gathered barcode to the listener once 250 ms
 * pass with no further key.
 */
package com.av.ol.kitchenapp.model.holders;

import android.os.Handler;
import android.os.Looper;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.interfaces.BarcodeScannerKeyEventListener;

import timber.log.Timber;

public class BarcodeScannerKeyEventHolder {

    private final long TIME_THRESHOLD = 250;
    private final Handler handler;
    private final Runnable processBarcodeRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips delivery when nothing was gathered or no listener was given.
            if (!CommonStringUtils.isEmpty(barcode)) {
                if (listener != null) {
                    Timber.d("Barcode %s", barcode);
                    listener.onBarcodeScanned(barcode);
                }
            }
        }
    };
    private final BarcodeScannerKeyEventListener listener;
    private String barcode;
    private long lastProcessed;

    public BarcodeScannerKeyEventHolder(BarcodeScannerKeyEventListener listener) {
        this.listener = listener;

        // Uses the calling thread's looper when it has one, otherwise the main looper, so the
        // runnable runs on that thread.
        Looper myLooper = Looper.myLooper();

        if (myLooper != null) {
            handler = new Handler(myLooper);
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public void onKeyDown(String barcode) {
        Timber.d("onKeyDown %s", barcode);
        long currentTime = System.currentTimeMillis();
        // Start a new barcode on the first key or after a pause longer than the threshold
        if (lastProcessed <= 0 || Math.abs(currentTime - lastProcessed) > TIME_THRESHOLD) {
            this.barcode = null;
        }
        lastProcessed = System.currentTimeMillis();

        if (this.barcode == null) {
            this.barcode = barcode;
        } else {
            this.barcode += barcode;
        }

        // Cancelling the pending runnable before re-posting means only the last key of a burst
        // leads to delivery.
        handler.removeCallbacks(processBarcodeRunnable);
        handler.postDelayed(processBarcodeRunnable, TIME_THRESHOLD);
    }
}
