/*
 * A two-value IntDef for row kinds. Numbering starts at 1, so an int field left at its default of
 * 0 holds neither TITLE nor DATA.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({NameShortNameRowType.TITLE,
        NameShortNameRowType.DATA
})
public @interface NameShortNameRowType {
    int TITLE = 1;
    int DATA = 2;
}
