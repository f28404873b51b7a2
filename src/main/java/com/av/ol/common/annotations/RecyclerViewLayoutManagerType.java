/*
 * Three RecyclerView layout kinds numbered from 1, so 0, the value of an unset int field, is not
 * one of them.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ RecyclerViewLayoutManagerType.GRID,
        RecyclerViewLayoutManagerType.LINEAR,
        RecyclerViewLayoutManagerType.STAGGERED_GRID
})
public @interface RecyclerViewLayoutManagerType {
    int GRID = 1;
    int LINEAR = 2;
    int STAGGERED_GRID = 3;
}
