/*
 * Shows and hides views with short property animations on scale, alpha or vertical position, and
 * runs an endless alpha pulse through the older view animation API. Each show or hide first checks
 * the view's visibility, and the short overloads pass VIEW_ANIMATION (300 milliseconds) as the
 * duration. Hide animations apply their final visibility in an end action, so the view stays
 * VISIBLE and laid out until the animation finishes.
 */
package com.av.ol.common.utils;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class CommonAnimationUtils {

    //Public constants for Class

    public static final long VIEW_ANIMATION = 300;

    //UI helpers

    public static void scaleIn(View v) {
        scaleIn(v, VIEW_ANIMATION);
    }

    /**
     * Does nothing if the view is already VISIBLE at full size, so repeated calls do not restart the
     * grow from zero; a VISIBLE view below full size grows back from its current scale.
     */
    public static void scaleIn(View view, long duration) {

        if (view.getVisibility() != View.VISIBLE) {

            view.setVisibility(View.VISIBLE);
            view.setScaleX(0f);
            view.setScaleY(0f);
            view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.VISIBLE))
                    .start();

        } else if (view.getScaleX() < 1f || view.getScaleY() < 1f) {

            // Cancelling first stops a running hide, and a cancelled animator skips its end
            // action, so an earlier scaleOut cannot set the view GONE after this grow has started.
            view.animate().cancel();
            view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.VISIBLE))
                    .start();

        }

    }

    public static void scaleOut(View v) {
        scaleOut(v, VIEW_ANIMATION);
    }

    public static void scaleOut(View view, long duration) {

        // Only GONE is skipped: an INVISIBLE view is made VISIBLE, shrinks from full size even if
        // a scaleIn was midway, and ends GONE.
        if (view.getVisibility() != View.GONE) {

            view.setVisibility(View.VISIBLE);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.GONE))
                    .start();

        }

    }

    public static void fadeIn(View v) {
        fadeIn(v, VIEW_ANIMATION);
    }

    public static void fadeIn(View view, long duration) {

        if (view.getVisibility() != View.VISIBLE) {

            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.VISIBLE))
                    .start();

        } else if (view.getAlpha() < 1f) {

            // As in scaleIn, cancelling drops the end action of a running fadeOut, so that fade
            // cannot hide the view after this fade-in has started.
            view.animate().cancel();
            view.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.VISIBLE))
                    .start();

        }

    }

    public static void fadeOut(View v) {
        fadeOut(v, VIEW_ANIMATION, View.GONE);
    }

    public static void fadeOut(View v, long duration) {
        fadeOut(v, duration, View.GONE);
    }

    public static void fadeOut(View v, int visibility) {
        fadeOut(v, VIEW_ANIMATION, visibility);
    }

    /**
     * visibility is applied only when the fade ends; passing INVISIBLE keeps the view's space in
     * the layout, while the shorter overloads pass GONE.
     */
    public static void fadeOut(View view, long duration, final int visibility) {

        if (view.getVisibility() != View.GONE) {

            view.setVisibility(View.VISIBLE);
            view.setAlpha(1f);
            view.animate()
                    .alpha(0f)
                    .setDuration(duration)
                    .withEndAction(() -> view.setVisibility(visibility))
                    .start();

        }

    }

    public static void upY(View v) {
        upY(v, VIEW_ANIMATION);
    }

    public static void upY(View v, long duration) {

        if (v.getVisibility() != View.GONE) {

            v.setVisibility(View.VISIBLE);
            v.setAlpha(1f);
            // The view is placed at its parent's top edge and moved up by its own height;
            // getHeight is read when the animation is built, so before the first layout it is 0
            // and the view does not move.
            v.setY(0);
            v.animate()
                    .y(-v.getHeight())
                    .setDuration(duration)
                    .withEndAction(() -> v.setY(-v.getHeight()))
                    .start();

        }

    }

    public static void fadeInOut(View v) {
        fadeInOut(v, VIEW_ANIMATION);
    }

    public static void fadeInOut(View v, long duration) {
        // REVERSE with INFINITE repeats plays alpha 0 to 1 and back without end, each leg taking
        // duration; this Animation changes only how the view is drawn, not its alpha property, and
        // runs until the view's animation is cleared.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        animation.setFillAfter(false);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        v.startAnimation(animation);
    }

    /**
     * Leaves visibility unchanged; on a VISIBLE view a later scaleIn restores only scale and
     * fadeIn only alpha, so both are needed before the view is seen again.
     */
    public static void resetIn(View v) {
        v.setScaleX(0f);
        v.setScaleY(0f);
        v.setAlpha(0f);
    }

    public static void resetOut(View v) {
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setAlpha(1f);
    }

}
