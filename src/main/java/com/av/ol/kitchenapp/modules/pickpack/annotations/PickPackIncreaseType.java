/*
 * Marks whether a quantity increase applies to picking or packing; the IntDef limits annotated
 * ints to 1 and 2.
 */
package com.av.ol.kitchenapp.modules.pickpack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PickPackIncreaseType.PICK,
        PickPackIncreaseType.PACK
})
@Retention(RetentionPolicy.SOURCE)
public @interface PickPackIncreaseType {
    int PICK = 1;
    int PACK = 2;
}
