/*
 * Six lowercase tag-kind strings limited by a source-retained StringDef. Only membership counts,
 * not declaration order, so declaring UNKNOWN before INCLUDE_OTHERS changes nothing.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        TagType.ALLERGEN,
        TagType.KITCHEN_SHOW,
        TagType.KITCHEN_HIDE,
        TagType.OTHER,
        TagType.INCLUDE_OTHERS,
        TagType.UNKNOWN
})
public @interface TagType {
    String ALLERGEN = "allergen";
    String KITCHEN_SHOW = "kitchen_show";
    String KITCHEN_HIDE = "kitchen_hide";
    String OTHER = "other";
    String UNKNOWN = "unknown";
    // This INCLUDE_OTHERS is the String "include_others". It is a different type from the int
    // INCLUDE_OTHERS (2) in TagItemType, so the two cannot be swapped.
    String INCLUDE_OTHERS = "include_others";

}
