/*
 * Constants for three value kinds, integer, string and double, numbered 0 to 2.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChangeValueType {
    int INTEGER = 0;
    int STRING = 1;
    int DOUBLE = 2;
}
