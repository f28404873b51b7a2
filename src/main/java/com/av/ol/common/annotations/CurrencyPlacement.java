/*
 * Two placement constants, BEFORE at 0 and AFTER at 1, plus UNKNOWN at -1, outside that range.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CurrencyPlacement {
    int UNKNOWN = -1;
    int BEFORE = 0;
    int AFTER = 1;
}
