/*
 * A one-member StringDef: a String marked with it passes lint only when it is the FIRST_TIME_START
 * text.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        MixpanelSuperPropertyName.FIRST_TIME_START
})
public @interface MixpanelSuperPropertyName {
    String FIRST_TIME_START = "First time start";
}
