/*
 * Source-only StringDef of deadline display modes; each value is the same text as its constant
 * name, so "CountDown" equals DeadlineType.CountDown.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        DeadlineType.CountUp,
        DeadlineType.CountDown,
        DeadlineType.Normal
})
@Retention(RetentionPolicy.SOURCE)
public @interface DeadlineType {

    String CountUp = "CountUp";
    String CountDown = "CountDown";
    String Normal = "Normal";
}
