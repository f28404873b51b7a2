/*
 * Marks an int as a modifier's status, either unknown (1) or already prepared (2), so lint rejects
 * other values in marked places.
 */
package com.av.ol.kitchenapp.modules.preppack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PrepPackModifierStatusType.UNKNOWN,
        PrepPackModifierStatusType.WAS_PREPARED
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrepPackModifierStatusType {
    int UNKNOWN = 1;
    int WAS_PREPARED = 2;
}
