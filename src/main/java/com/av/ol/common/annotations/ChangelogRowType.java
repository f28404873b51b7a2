/*
 * Four row-kind constants, numbered 0 to 3, with no separate unknown value.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChangelogRowType {
    int HEADER = 0;
    int DELIMITER = 1;
    int SUBHEADER = 2;
    int INFO = 3;
}
