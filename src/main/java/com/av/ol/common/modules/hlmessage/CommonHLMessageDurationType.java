package com.av.ol.common.modules.hlmessage;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({CommonHLMessageDurationType.LENGTH_SHORT, CommonHLMessageDurationType.LENGTH_LONG, CommonHLMessageDurationType.LENGTH_INDEFINITE})

public @interface CommonHLMessageDurationType {
    /**
     * Show for a short period of time.
     */
    int LENGTH_SHORT = 0;

    /**
     * Show for a long period of time.
     */
    int LENGTH_LONG = 1;

    /**
     * Show indefinitely.
     */
    int LENGTH_INDEFINITE = -1;
}
