/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): character magnification; the value is the "GS !" byte (width in the high nibble, height in the low one). */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum CharacterScale {
    VERTICAL_1_HORIZONTAL_1(0),
    VERTICAL_1_HORIZONTAL_2(16),
    VERTICAL_2_HORIZONTAL_1(1),
    VERTICAL_2_HORIZONTAL_2(17);

    private final int mValue;

    CharacterScale(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
