/*
 * Four row kinds numbered 0 to 3 with no gaps, COLLECTED first. They are plain codes: PREPARED (1)
 * being lower than COOKED (2) is not an order the annotation enforces.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        QuickCollectRowType.COLLECTED,
        QuickCollectRowType.PREPARED,
        QuickCollectRowType.COOKED,
        QuickCollectRowType.HISTORY
})
public @interface QuickCollectRowType {
    int COLLECTED = 0;
    int PREPARED = 1;
    int COOKED = 2;
    int HISTORY = 3;
}
