/*
 * Source-only annotation of four int outcomes of a time check, numbered 0 to 3, including
 * no-internet and no-response cases.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TimeCheckResultType {
    int NO_INTERNET = 0;

    int TIME_IS_VALID = 1;

    int TIME_IS_WRONG = 2;

    int NO_RESPONSE = 3;
}
