/*
 * Marks an int as whether an increase is a prep step (1) or a pack step (2), checked by lint.
 */
package com.av.ol.kitchenapp.modules.preppack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PrepPackIncreaseType.PREP,
        PrepPackIncreaseType.PACK
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrepPackIncreaseType {
    int PREP = 1;
    int PACK = 2;
}
