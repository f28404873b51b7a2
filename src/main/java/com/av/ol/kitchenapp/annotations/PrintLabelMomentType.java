/*
 * Three string choices for when a label is printed, each value spelled exactly like its constant
 * name. The trailing comma after ONLY_MANUALLY_PRINTING in the StringDef array is legal Java and
 * adds no member.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        PrintLabelMomentType.AFTER_COOKED,
        PrintLabelMomentType.AFTER_PREPARED,
        PrintLabelMomentType.ONLY_MANUALLY_PRINTING,
})
public @interface PrintLabelMomentType {
    String AFTER_COOKED = "AFTER_COOKED";
    String AFTER_PREPARED = "AFTER_PREPARED";
    String ONLY_MANUALLY_PRINTING = "ONLY_MANUALLY_PRINTING";
}
