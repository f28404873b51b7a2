/*
 * Integer codes, 0 and 1, that tell an item apart from a modifier.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaseItemType {
    int ITEM = 0;
    int MODIFIER = 1;
}
