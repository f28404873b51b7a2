/*
 * Integer codes saying whether the start date or the end date changed.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChangedDateType {
    int START_DATE = 0;
    int END_DATE = 1;
}
