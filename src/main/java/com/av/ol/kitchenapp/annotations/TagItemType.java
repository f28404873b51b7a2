/*
 * Two int tag kinds numbered from 1. Zero, the int default, is outside the set, so an unset field
 * matches neither member.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        TagItemType.GENERAL,
        TagItemType.INCLUDE_OTHERS
})
public @interface TagItemType {
    int GENERAL = 1;
    int INCLUDE_OTHERS = 2;
}
