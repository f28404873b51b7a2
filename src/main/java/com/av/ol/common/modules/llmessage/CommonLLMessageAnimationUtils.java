package com.av.ol.common.modules.llmessage;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Animation constants of the message bar.
 */
class CommonLLMessageAnimationUtils {

    /**
     * Material standard curve for the bar sliding in and out.
     */
    static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
}
