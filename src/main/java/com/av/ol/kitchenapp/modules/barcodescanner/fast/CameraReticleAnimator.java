package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.animation.ValueAnimator;

/**
 * Drives the ripple of the reticle while no barcode is found: a progress from 0 to 1 repeated
 * every 1.5 s, redrawing the overlay on each step.
 */
class CameraReticleAnimator {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    CameraReticleAnimator(GraphicOverlay graphicOverlay) {
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> graphicOverlay.invalidate());
    }

    /**
     * Does nothing while already running, so it can be called for every frame.
     */
    void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    void cancel() {
        animator.cancel();
    }

    float getProgress() {
        return (float) animator.getAnimatedValue();
    }
}
