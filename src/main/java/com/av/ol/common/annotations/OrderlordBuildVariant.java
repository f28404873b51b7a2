/*
 * Four build variants as ints, with GENERAL at 0; RUSSIAN holds 1 though it is declared after the
 * variant holding 2, so declaration order isn't numeric order.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({OrderlordBuildVariant.GENERAL, OrderlordBuildVariant.TILLSTER, OrderlordBuildVariant.RUSSIAN, OrderlordBuildVariant.PAPAJOHNS})
public @interface OrderlordBuildVariant {
    int GENERAL = 0;
    int TILLSTER = 2;
    int RUSSIAN = 1;
    int PAPAJOHNS = 3;
}
