package com.av.ol.common.modules.llmessage;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 0 is not a length in ms. The manager turns any duration of 0 or below, except -1, into 15000 ms.
 */
@IntDef({
        CommonLLMessageDurationType.LENGTH_15_SEC,
        CommonLLMessageDurationType.LENGTH_INDEFINITE
})
@Retention(RetentionPolicy.SOURCE)
public @interface CommonLLMessageDurationType {
    /**
     * Show the LLMessage for a moment = 15 seconds.
     */
    int LENGTH_15_SEC = 0;

    /**
     * Show the LLMessage for an indefinite period = -1.
     */
    int LENGTH_INDEFINITE = -1;
}
