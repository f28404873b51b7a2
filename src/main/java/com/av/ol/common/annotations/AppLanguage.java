/*
 * Integer language codes under a source-only IntDef. Base languages use 0 to 14, regional variants
 * start at 100, and -1 marks an unknown language.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.AppLanguage.*;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ARABIC,
        ENGLISH,
        CZECH,
        GERMAN,
        SPAIN,
        FRENCH,
        ITALIAN,
        SLOVAK,
        BULGARIAN,
        CROATIAN,
        UKRAINIAN,
        RUSSIAN,
        PORTUGUESE,
        HUNGARIAN,
        DUTCH,

        ENGLISH_US,
        ENGLISH_GB,
        SPAIN_ES,
        SPAIN_MX,
        SPAIN_US,
        FRENCH_CA,
        FRENCH_FR,
        PORTUGUESE_PT,
        PORTUGUESE_BR,
        UNKNOWN,
})

@Retention(RetentionPolicy.SOURCE)
public @interface AppLanguage {
    int UNKNOWN = -1;
    // Base codes run from 0 to 14 with no gaps.
    int ARABIC = 0;
    int ENGLISH = 1;
    int CZECH = 2;
    int GERMAN = 3;
    int SPAIN = 4;
    int FRENCH = 5;
    int ITALIAN = 6;
    int SLOVAK = 7;
    int BULGARIAN = 8;
    int CROATIAN = 9;
    int UKRAINIAN = 10;
    int RUSSIAN = 11;
    int PORTUGUESE = 12;
    int HUNGARIAN = 13;
    int DUTCH = 14;

    // regional variants
    int ENGLISH_US = 100;
    // A variant's code has no fixed offset from its base language. ENGLISH is 1 while ENGLISH_US
    // is 100, but SPAIN is 4 while SPAIN_ES is 102. Moving between a base language and its variant
    // must therefore go through the named constants.
    int ENGLISH_GB = 101;
    int SPAIN_ES = 102;
    int SPAIN_MX = 103;
    int SPAIN_US = 104;
    int FRENCH_CA = 105;
    int FRENCH_FR = 106;
    int PORTUGUESE_PT = 107;
    int PORTUGUESE_BR = 108;

}
