/*
 * Integer codes for the selectable text sizes, checked by a source-only IntDef.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.AppTextSizeType.*;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        SIZE_0__25,
        SIZE_0__50,
        SIZE_0__75,
        DEFAULT,
        SIZE_1__25,
        SIZE_1__50,
        SIZE_1__75,
        SIZE_2__00,
        SIZE_2__25,
        SIZE_2__50,
        SIZE_2__75,
        SIZE_3__00
})

@Retention(RetentionPolicy.SOURCE)
public @interface AppTextSizeType {

    // Codes 0 to 9 follow the names from SIZE_0__75 to SIZE_3__00, with DEFAULT at 1.
    int SIZE_0__75 = 0;
    int DEFAULT = 1;
    int SIZE_1__25 = 2;
    int SIZE_1__50 = 3;
    int SIZE_1__75 = 4;
    int SIZE_2__00 = 5;
    int SIZE_2__25 = 6;
    int SIZE_2__50 = 7;
    int SIZE_2__75 = 8;
    int SIZE_3__00 = 9;

    // These two sit at 20 and 21, outside 0 to 9, so code order does not follow name order:
    // SIZE_0__25 is 21 while SIZE_0__75 is 0.
    int SIZE_0__50 = 20;
    int SIZE_0__25 = 21;

}
