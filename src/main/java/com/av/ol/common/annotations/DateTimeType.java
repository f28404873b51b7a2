/*
 * Source-retained int constants, checked by lint through @IntDef, that name six date and time
 * formats; an int annotated with DateTimeType may only take these values.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ DateTimeType.DATE_TIME,
        DateTimeType.DATE_LONG,
        DateTimeType.DATE_SHORT,
        DateTimeType.TIME_LONG,
        DateTimeType.TIME_SHORT,
        DateTimeType.DATE_TIME_LONG
})
public @interface DateTimeType {
    int DATE_TIME = 0;
    int DATE_LONG = 1;
    int DATE_SHORT = 2;
    int TIME_LONG = 3;
    int TIME_SHORT = 4;
    int DATE_TIME_LONG = 5;
}
