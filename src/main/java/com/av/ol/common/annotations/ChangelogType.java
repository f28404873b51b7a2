/*
 * Four entry kinds numbered 0 to 3; INFO shares value 3 with ChangelogRowType.INFO.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChangelogType {
    int FEATURE = 0;
    int IMPROVEMENT = 1;
    int FIX = 2;
    int INFO = 3;
}
