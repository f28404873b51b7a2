/*
 * Declares the int codes allowed for font size, which lint checks where the annotation is applied.
 * The codes do not rise in the same order as the constant names, so code cannot work out one size
 * from another by arithmetic on the codes or sort sizes by their codes.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Font size.
 */
@IntDef({
        // All 40 constants are listed here, with SIZE_0__25 placed last, apart from its neighbours
        // in name order.
        PrintSizeType.SIZE_0__50,
        PrintSizeType.SIZE_0__75,
        PrintSizeType.SIZE_1__00,
        PrintSizeType.SIZE_1__25,
        PrintSizeType.SIZE_1__50,
        PrintSizeType.SIZE_1__75,
        PrintSizeType.SIZE_2__00,
        PrintSizeType.SIZE_2__25,
        PrintSizeType.SIZE_2__50,
        PrintSizeType.SIZE_2__75,
        PrintSizeType.SIZE_3__00,
        PrintSizeType.SIZE_3__25,
        PrintSizeType.SIZE_3__50,
        PrintSizeType.SIZE_3__75,
        PrintSizeType.SIZE_4__00,
        PrintSizeType.SIZE_4__25,
        PrintSizeType.SIZE_4__50,
        PrintSizeType.SIZE_4__75,
        PrintSizeType.SIZE_5__00,
        PrintSizeType.SIZE_5__25,
        PrintSizeType.SIZE_5__50,
        PrintSizeType.SIZE_5__75,
        PrintSizeType.SIZE_6__00,
        PrintSizeType.SIZE_6__25,
        PrintSizeType.SIZE_6__50,
        PrintSizeType.SIZE_6__75,
        PrintSizeType.SIZE_7__00,
        PrintSizeType.SIZE_7__25,
        PrintSizeType.SIZE_7__50,
        PrintSizeType.SIZE_7__75,
        PrintSizeType.SIZE_8__00,
        PrintSizeType.SIZE_8__25,
        PrintSizeType.SIZE_8__50,
        PrintSizeType.SIZE_8__75,
        PrintSizeType.SIZE_9__00,
        PrintSizeType.SIZE_9__25,
        PrintSizeType.SIZE_9__50,
        PrintSizeType.SIZE_9__75,
        PrintSizeType.SIZE_10__00,
        PrintSizeType.SIZE_0__25
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrintSizeType {
    // SIZE_0__50 and SIZE_0__25 use 20 and 21, outside both runs of codes below, so SIZE_0__50
    // (20) has a higher code than SIZE_3__00 (9).
    int SIZE_0__50            = 20;
    // SIZE_0__75 through SIZE_3__00 take the ten codes 0 to 9 in order.
    int SIZE_0__75            = 0;
    int SIZE_1__00            = 1;
    int SIZE_1__25            = 2;
    int SIZE_1__50            = 3;
    int SIZE_1__75            = 4;
    int SIZE_2__00            = 5;
    int SIZE_2__25            = 6;
    int SIZE_2__50            = 7;
    int SIZE_2__75            = 8;
    int SIZE_3__00            = 9;
    // The codes jump here from 9 to 110; SIZE_3__25 through SIZE_10__00 take the 28 codes 110 to
    // 137 in order.
    int SIZE_3__25            = 110;
    int SIZE_3__50            = 111;
    int SIZE_3__75            = 112;
    int SIZE_4__00            = 113;
    int SIZE_4__25            = 114;
    int SIZE_4__50            = 115;
    int SIZE_4__75            = 116;
    int SIZE_5__00            = 117;
    int SIZE_5__25            = 118;
    int SIZE_5__50            = 119;
    int SIZE_5__75            = 120;
    int SIZE_6__00            = 121;
    int SIZE_6__25            = 122;
    int SIZE_6__50            = 123;
    int SIZE_6__75            = 124;
    int SIZE_7__00            = 125;
    int SIZE_7__25            = 126;
    int SIZE_7__50            = 127;
    int SIZE_7__75            = 128;
    int SIZE_8__00            = 129;
    int SIZE_8__25            = 130;
    int SIZE_8__50            = 131;
    int SIZE_8__75            = 132;
    int SIZE_9__00            = 133;
    int SIZE_9__25            = 134;
    int SIZE_9__50            = 135;
    int SIZE_9__75            = 136;
    int SIZE_10__00           = 137;
    // Declared last, like its place in the list above, yet its code 21 sits just after SIZE_0__50.
    int SIZE_0__25            = 21;
}
