/*
 * Declares the two int values allowed for label visualization, which lint checks where the
 * annotation is applied.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Type of label visualization.
 */
@IntDef({
        LabelVisualizationInfo.TEXT,
        LabelVisualizationInfo.SINGLE_LINE
})
@Retention(RetentionPolicy.SOURCE)
public @interface LabelVisualizationInfo {
    // TEXT is 0, so an unset int field reads as TEXT.
    int TEXT            = 0;
    int SINGLE_LINE     = 1;
}
