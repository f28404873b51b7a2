/*
 * Six int separator choices; SPACE is 0 and WITHOUT_SEPARATOR is 1, so a zero value selects a
 * space, not the absence of a separator.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ NumberSeparatorType.SPACE,
    NumberSeparatorType.WITHOUT_SEPARATOR,
    NumberSeparatorType.COMMA,
    NumberSeparatorType.DOT,
    NumberSeparatorType.DASH,
    NumberSeparatorType.UNDERSCORE
})
public @interface NumberSeparatorType {
    int SPACE = 0;
    int WITHOUT_SEPARATOR = 1;
    int COMMA = 2;
    int DOT = 3;
    int DASH = 4;
    int UNDERSCORE = 5;
}
