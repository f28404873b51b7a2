package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 0 is the unspecified case, so a default int 0 reads as DEFAULT.
 */
@IntDef({
        LabelPrintType.DEFAULT,
        LabelPrintType.PREP_PACK,
        LabelPrintType.QA_SCAN_PRINT_LABEL
})
@Retention(RetentionPolicy.SOURCE)
public @interface LabelPrintType {
    int DEFAULT = 0; //label print type is not specified
    int PREP_PACK = 1; //label triggered from prep/pack kds
    int QA_SCAN_PRINT_LABEL = 2; //label triggered from qa-scan kds
}
