/*
 * Declares the three int values allowed for alignment; LEFT is 0, so an unset int field reads as
 * left-aligned.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Align type.
 */
@IntDef({
        PrintAlignType.LEFT,
        PrintAlignType.CENTER,
        PrintAlignType.RIGHT
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrintAlignType {
    int LEFT        = 0;
    int CENTER      = 1;
    int RIGHT       = 2;
}
