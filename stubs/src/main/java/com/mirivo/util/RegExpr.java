/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): the patterns the model
 * classes match their command arguments against (String.matches, so each covers the whole value).
 * Names read as ranges (_1_30: 1 to 30), digit counts (_10digit: up to 10 digits), lengths
 * (_UpTo40Symbol: 1 to 40 characters) or allowed letters (_WX: W or X). */
package com.mirivo.util;

public final class RegExpr {
    private static final String DD = "(0[1-9]|[12]\\d|3[01])", MM = "(0[1-9]|1[0-2])", YY = "\\d{2}",
            HH = "([01]\\d|2[0-3])", MI = "[0-5]\\d";

    public static final String _01 = "[01]", _x01 = "[*01]", _1 = "1", _0_2 = "[0-2]", _0_4 = "[0-4]",
            _0_8 = "[0-8]", _1_3 = "[1-3]", _1_4 = "[1-4]", _1_16 = "[1-9]|1[0-6]", _1_30 = "[1-9]|[12]\\d|30",
            _0_99 = "\\d{1,2}", _1_99 = "[1-9]\\d?", _1_99999 = "[1-9]\\d{0,4}", _1_9999999 = "[1-9]\\d{0,6}",
            _0_99999999 = "\\d{1,8}", _1_999999999 = "[1-9]\\d{0,8}", _1_9999999999 = "[1-9]\\d{0,9}",
            _4d = "\\d{1,4}", _10digit = "\\d{1,10}", _1to8Digit = "\\d{1,8}", _4to8Digit = "\\d{4,8}",
            _8Digit = "\\d{8}", _10d_2d = "[-+]?\\d{1,10}(\\.\\d{1,2})?",
            _0_00__9999999_99 = "\\d{1,7}(\\.\\d{1,2})?", _0_000__999999_999 = "\\d{1,6}(\\.\\d{1,3})?",
            _mask8byte = "[01]{8}", _8_16_Byte_0_1 = "[01]{8}([01]{8})?",
            _A = "A", _I = "I", _T = "T", _S_P = "[SP]", _WX = "[WX]", _LRC = "[LRC]", _E_R_T = "[ERT]",
            _A_Z = "[A-Z]", _BHI = "[BHI]{0,3}", _ADD_PAY = "[IJKL]", _ADD_PAY1 = "[NCDEJ]",
            _PaiedModes = "[PNCDIJKLM]", _BARCODE_TYPE = "[1-9A-Z]",
            // tax group: Latin A-H or Cyrillic А-З
            _A_H_A_3 = "[A-H\u0410-\u0417]",
            // unique sale number, e.g. DT000600-0001-0001000 or DT000600-OP01-0001000
            _UNP = "[A-Z]{2}\\d{6}-[A-Z0-9]{4}-\\d{7}",
            _YY = YY, _MMYY = MM + YY, _DDMMYY = DD + MM + YY, _DDMMYYhhmmss = DD + MM + YY + HH + MI + MI,
            _DD_MM_YY = DD + "-" + MM + "-" + YY, _HH_MM_SS = HH + ":" + MI + "(:" + MI + ")?",
            _DD_MM_YY_HH_MM_SS = _DD_MM_YY + " " + _HH_MM_SS,
            _UpTo3Symbol = ".{1,3}", _UpTo6Symbol = ".{1,6}", _UpTo8Symbol = ".{1,8}", _UpTo10Symbol = ".{1,10}",
            _UpTo14Symbol = ".{1,14}", _10_14Symbol = ".{10,14}", _UpTo20Symbol = ".{1,20}",
            _UpTo22Symbol = ".{1,22}", _UpTo24Symbol = ".{1,24}", _UpTo26Symbol = ".{1,26}",
            _UpTo28Symbol = ".{1,28}", _UpTo30Symbol = ".{1,30}", _UpTo34Symbol = ".{1,34}",
            _UpTo36Symbol = ".{1,36}", _UpTo40Symbol = ".{1,40}", _UpTo42Symbol = ".{1,42}",
            PATTERN_IP = "((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)",
            PATTERN_MAC = "([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}";

    private RegExpr() {
    }
}
