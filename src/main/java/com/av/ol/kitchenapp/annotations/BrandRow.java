/*
 * Integer kinds of brand list row: all brands, default, or a single brand.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BrandRow {
    int ALL_BRANDS = 0;
    int DEFAULT = 1;
    int BRAND = 2;
}
