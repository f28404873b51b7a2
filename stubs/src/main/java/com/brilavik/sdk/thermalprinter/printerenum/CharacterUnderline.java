/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): underline thickness in dots (0 = none). */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum CharacterUnderline {
    UNDERLINE_CANCEL(0),
    UNDERLINE_1(1),
    UNDERLINE_2(2);

    private final int mValue;

    CharacterUnderline(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
