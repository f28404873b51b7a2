/*
 * Int constants that tag three debug options and are checked by lint at compile time only; with
 * SOURCE retention the annotation is dropped from the class files and only the plain ints remain.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ DebugAdditionalOptionType.ENABLE_BLOCK_APP_IF_LOCATION_IS_MOCKED,
        DebugAdditionalOptionType.DISPLAY_OPTION_TO_CREATE_TEST_ORDERS,
        DebugAdditionalOptionType.DISPLAY_DEBUGGER_IN_MENU
})
public @interface DebugAdditionalOptionType {
    int ENABLE_BLOCK_APP_IF_LOCATION_IS_MOCKED = 0;
    int DISPLAY_OPTION_TO_CREATE_TEST_ORDERS = 1;
    int DISPLAY_DEBUGGER_IN_MENU = 2;
}
