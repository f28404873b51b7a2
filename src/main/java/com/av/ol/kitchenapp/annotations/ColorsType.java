/*
 * Groups int color codes 0 to 21, plus Disabled as -1.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retention is SOURCE and no IntDef lists the values, so the annotation leaves nothing in compiled
 * code and lint has no set of allowed ints to check.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ColorsType
{

    int Grey = 0;
    int Black = 1;
    int Green = 2;
    int Red = 3;
    int White = 4;
    int Blue = 5;
    int Orange = 6;
    int Yellow = 7;
    int GreyDark = 8;
    int Brown = 9;
    int Purple = 10;
    int Pink = 11;
    int Amber = 12;
    int BlueGrey = 13;
    int Cyan = 14;
    int DeepOrange = 15;
    int DeepPurple = 16;
    int Indigo = 17;
    int Lime = 18;
    int Teal = 19;
    int GreyLight = 20;
    int BlueDark = 21;
    /**
     * Disabled sits at -1, outside the 0 to 21 run, so it never equals a real color code.
     */
    int Disabled = -1;
}
