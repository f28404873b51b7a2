/*
 * Lint-checked int identifiers for typefaces: custom monospace styles, icon sets, several font
 * families in many weights, and generic sans-serif and serif. The numbers are unique but not in
 * declaration order, and the @IntDef list uses yet another order, which is harmless because lint
 * only checks membership.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        FontType.CUSTOM_MONOSPACE_NORMAL,
        FontType.CUSTOM_MONOSPACE_ITALIC,
        FontType.CUSTOM_MONOSPACE_BOLD,
        FontType.CUSTOM_MONOSPACE_BOLD_ITALIC,
        FontType.MATERIALICONS_REGULAR,

        FontType.MONTSERRAT_BLACK,
        FontType.MONTSERRAT_BOLD,
        FontType.MONTSERRAT_EXTRABOLD,
        FontType.MONTSERRAT_EXTRALIGHT,
        FontType.MONTSERRAT_LIGHT,
        FontType.MONTSERRAT_LIGHT_ITALIC,
        FontType.MONTSERRAT_MEDIUM,
        FontType.MONTSERRAT_REGULAR,
        FontType.MONTSERRAT_SEMIBOLD,
        FontType.MONTSERRAT_THIN,
        FontType.MONTSERRAT_MEDIUMITALIC,
        FontType.ORDERLORD_ICONS,
        FontType.SIMPLE_LINE_ICONS,
        FontType.MONOSPACE,

        FontType.MONTSERRATALTERNATES_BLACK,
        FontType.MONTSERRATALTERNATES_BOLD,
        FontType.MONTSERRATALTERNATES_EXTRABOLD,
        FontType.MONTSERRATALTERNATES_EXTRALIGHT,
        FontType.MONTSERRATALTERNATES_LIGHT,
        FontType.MONTSERRATALTERNATES_MEDIUM,
        FontType.MONTSERRATALTERNATES_REGULAR,
        FontType.MONTSERRATALTERNATES_SEMIBOLD,
        FontType.MONTSERRATALTERNATES_THIN,

        FontType.ROBOTO_BOLD,
        FontType.ROBOTO_ITALIC,
        FontType.ROBOTO_LIGHT,
        FontType.ROBOTO_MEDIUM,
        FontType.ROBOTO_REGULAR,
        FontType.ROBOTO_THIN,
        FontType.SANS_SERIF,
        FontType.SERIF
})
public @interface FontType {
    // Custom Fonts
    int CUSTOM_MONOSPACE_NORMAL = 100;
    // The custom fonts sit at 100 to 103, apart from the main run, which covers 1 to 32 without
    // gaps; a new font takes an unused number such as 33 or 104.
    int CUSTOM_MONOSPACE_ITALIC = 101;
    int CUSTOM_MONOSPACE_BOLD = 102;
    int CUSTOM_MONOSPACE_BOLD_ITALIC = 103;
    int MATERIALICONS_REGULAR = 1;

    // MONTSERRAT
    int MONTSERRAT_BLACK = 2;
    int MONTSERRAT_BOLD = 3;
    int MONTSERRAT_EXTRABOLD = 4;
    int MONTSERRAT_EXTRALIGHT = 5;
    int MONTSERRAT_LIGHT = 6;
    int MONTSERRAT_LIGHT_ITALIC = 7;
    int MONTSERRAT_MEDIUM = 8;
    int MONTSERRAT_REGULAR = 9;
    int MONTSERRAT_SEMIBOLD = 10;
    int MONTSERRAT_THIN = 11;
    int MONTSERRAT_MEDIUMITALIC = 12;
    // These three, 22 to 24, follow the Montserrat weights in the source, but in number they come
    // after the alternates at 13 to 21.
    int ORDERLORD_ICONS = 22;
    int SIMPLE_LINE_ICONS = 23;
    int MONOSPACE = 24;

    // MONTSERRATALTERNATES
    int MONTSERRATALTERNATES_BLACK = 13;
    int MONTSERRATALTERNATES_BOLD = 14;
    int MONTSERRATALTERNATES_EXTRABOLD = 15;
    int MONTSERRATALTERNATES_EXTRALIGHT = 16;
    int MONTSERRATALTERNATES_LIGHT = 17;
    int MONTSERRATALTERNATES_MEDIUM = 18;
    int MONTSERRATALTERNATES_REGULAR = 19;
    int MONTSERRATALTERNATES_SEMIBOLD = 20;
    int MONTSERRATALTERNATES_THIN = 21;

    // SANS_SERIF and SERIF, 25 and 26, are declared before the Roboto styles but listed after them
    // in @IntDef.
    int SANS_SERIF = 25;
    int SERIF = 26;
    int ROBOTO_BOLD = 27;
    int ROBOTO_ITALIC = 28;
    int ROBOTO_LIGHT = 29;
    int ROBOTO_MEDIUM = 30;
    int ROBOTO_REGULAR = 31;
    int ROBOTO_THIN = 32;
}
