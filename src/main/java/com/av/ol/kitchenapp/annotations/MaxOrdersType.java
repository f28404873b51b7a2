/*
 * Source-only StringDef of order limit choices, UNLIMITED plus SIZE_1 to SIZE_15.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        MaxOrdersType.UNLIMITED,
        MaxOrdersType.SIZE_1,
        MaxOrdersType.SIZE_2,
        MaxOrdersType.SIZE_3,
        MaxOrdersType.SIZE_4,
        MaxOrdersType.SIZE_5,
        MaxOrdersType.SIZE_6,
        MaxOrdersType.SIZE_7,
        MaxOrdersType.SIZE_8,
        MaxOrdersType.SIZE_9,
        MaxOrdersType.SIZE_10,
        MaxOrdersType.SIZE_11,
        MaxOrdersType.SIZE_12,
        MaxOrdersType.SIZE_13,
        MaxOrdersType.SIZE_14,
        MaxOrdersType.SIZE_15
})
@Retention(RetentionPolicy.SOURCE)
public @interface MaxOrdersType
{
    // Values are text identical to the constant names, not numbers: "SIZE_12" carries no int 12,
    // and sorting the strings puts "SIZE_10" before "SIZE_2", so any count or ordering must come
    // from a mapping of these keys.
    String UNLIMITED = "UNLIMITED";
    String SIZE_1 = "SIZE_1";
    String SIZE_2 = "SIZE_2";
    String SIZE_3 = "SIZE_3";
    String SIZE_4 = "SIZE_4";
    String SIZE_5 = "SIZE_5";
    String SIZE_6 = "SIZE_6";
    String SIZE_7 = "SIZE_7";
    String SIZE_8 = "SIZE_8";
    String SIZE_9 = "SIZE_9";
    String SIZE_10 = "SIZE_10";
    String SIZE_11 = "SIZE_11";
    String SIZE_12 = "SIZE_12";
    String SIZE_13 = "SIZE_13";
    String SIZE_14 = "SIZE_14";
    String SIZE_15 = "SIZE_15";
}
