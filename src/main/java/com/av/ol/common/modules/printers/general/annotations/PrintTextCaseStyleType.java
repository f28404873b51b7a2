/*
 * Integer codes 0 to 3 select a text case style, with NORMAL as 0.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrintTextCaseStyleType {
    int NORMAL = 0;
    int LOWERCASE = 1;
    int UPPERCASE = 2;
    int EVERY_WORD_FIRST_LETTER = 3;
}
