/*
 * Source-only IntDef of two label render kinds, TEXT as 0 and SINGLE_LINE as 1.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        LabelVisualizationInfo.TEXT,
        LabelVisualizationInfo.SINGLE_LINE
})
@Retention(RetentionPolicy.SOURCE)
public @interface LabelVisualizationInfo
{

    int TEXT = 0;
    int SINGLE_LINE = 1;
}
