/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): narrow to wide bar ratio; ESC/POS printers send value - 11, ESC/P printers value - 1. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum NwRatio {
    NWRATIO_1TO2(11),
    NWRATIO_1TO2_5(12),
    NWRATIO_1TO3(13),
    WIDE_WIDTH_1(1),
    WIDE_WIDTH_2(2),
    WIDE_WIDTH_3(3),
    WIDE_WIDTH_4(4);

    private final int mValue;

    NwRatio(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
