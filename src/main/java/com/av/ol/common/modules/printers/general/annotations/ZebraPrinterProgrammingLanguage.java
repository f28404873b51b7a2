/*
 * Declares int codes for Zebra printer languages. EPL through APL_O take 0 to 4 in order, and
 * UNKNOWN takes -1, so an int left at its default of 0 reads as EPL rather than unknown.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ZebraPrinterProgrammingLanguage.EPL,
        ZebraPrinterProgrammingLanguage.EPL_ZPL,
        ZebraPrinterProgrammingLanguage.ZPL,
        ZebraPrinterProgrammingLanguage.HYBRID_XML_ZPL,
        ZebraPrinterProgrammingLanguage.APL_O,
        ZebraPrinterProgrammingLanguage.UNKNOWN,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ZebraPrinterProgrammingLanguage {

    int EPL = 0;
    int EPL_ZPL = 1;
    int ZPL = 2;
    int HYBRID_XML_ZPL = 3;
    int APL_O = 4;
    int UNKNOWN = -1;
}
