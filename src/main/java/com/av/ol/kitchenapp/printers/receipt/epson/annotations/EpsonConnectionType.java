/*
 * Source-retained int constants TCP, BT and USB; the annotation is dropped at compile time and
 * only marks the intended values.
 */
package com.av.ol.kitchenapp.printers.receipt.epson.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EpsonConnectionType {
    int TCP = 0;
    int BT = 1;
    int USB = 2;
}
