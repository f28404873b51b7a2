/*
 * Source-only IntDef of three menu category kinds, ROOT, UNCATEGORIZED and SPECIFIC, numbered 0 to
 * 2, so a default int reads as ROOT.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    MenuCategoryType.ROOT,
    MenuCategoryType.UNCATEGORIZED,
    MenuCategoryType.SPECIFIC
})
@Retention(RetentionPolicy.SOURCE)
public @interface MenuCategoryType
{
    int ROOT = 0;
    int UNCATEGORIZED = 1;
    int SPECIFIC = 2;
}
