/*
 * Two int row layouts, SWIPE at 0 and EXPAND at 1, checked only by lint through a source-retained
 * IntDef.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        QuickCollectDesignRowType.SWIPE,
        QuickCollectDesignRowType.EXPAND
})
public @interface QuickCollectDesignRowType {
    int SWIPE = 0;
    int EXPAND = 1;
}
