/*
 * Int tags for value types, checked by lint: the eight primitives take 0 to 7 in the order boolean
 * to double, STRING is 8, and containers take 9 to 13.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        JavaDataType.BOOLEAN,
        JavaDataType.BYTE,
        JavaDataType.CHAR,
        JavaDataType.SHORT,
        JavaDataType.INT,
        JavaDataType.LONG,
        JavaDataType.FLOAT,
        JavaDataType.DOUBLE,
        JavaDataType.STRING,
        JavaDataType.ARRAY,
        JavaDataType.LIST,
        JavaDataType.MAP,
        JavaDataType.SET,
        JavaDataType.HASHSET
})
public @interface JavaDataType {
    int BOOLEAN = 0;
    int BYTE = 1;
    int CHAR = 2;
    int SHORT = 3;
    int INT = 4;
    int LONG = 5;
    int FLOAT = 6;
    int DOUBLE = 7;
    int STRING = 8;
    int ARRAY = 9;
    int LIST = 10;
    int MAP = 11;
    int SET = 12;
    // HASHSET is a tag of its own, apart from SET, so a test for SET won't match a value tagged
    // HASHSET.
    int HASHSET = 13;
}
