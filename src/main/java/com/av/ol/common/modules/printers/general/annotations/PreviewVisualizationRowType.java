/*
 * Declares the six int values allowed for a print preview row type, which lint checks where the
 * annotation is applied.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Type of row in the visualization of a print preview.
 */
@IntDef({
        PreviewVisualizationRowType.TEXT,
        PreviewVisualizationRowType.SINGLE_LINE,
        PreviewVisualizationRowType.DOUBLE_LINE,
        PreviewVisualizationRowType.QR_CODE,
        PreviewVisualizationRowType.BARCODE,
        PreviewVisualizationRowType.IMAGE
})
@Retention(RetentionPolicy.SOURCE)
public @interface PreviewVisualizationRowType {
    // The values run from 0 to 5 with no gaps; TEXT and SINGLE_LINE share 0 and 1 with
    // LabelVisualizationInfo.
    int TEXT            = 0;
    int SINGLE_LINE     = 1;
    int DOUBLE_LINE     = 2;
    int QR_CODE         = 3;
    int BARCODE         = 4;
    int IMAGE           = 5;
}
