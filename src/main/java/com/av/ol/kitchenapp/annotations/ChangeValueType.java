/*
 * Integer codes marking whether a changed value is an integer or a string.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChangeValueType {
    int INTEGER = 0;
    int STRING = 1;
}
