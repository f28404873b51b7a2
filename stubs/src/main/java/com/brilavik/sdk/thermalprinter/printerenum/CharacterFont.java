/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): font A (12x24) or B (9x17); the value is the ESC/POS font number. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum CharacterFont {
    FONT_A(0),
    FONT_B(1);

    private final int mValue;

    CharacterFont(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
