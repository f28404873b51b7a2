/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): line alignment; the value is the "ESC a" position. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum PrintAlignment {
    ALIGNMENT_LEFT(0),
    ALIGNMENT_CENTER(1),
    ALIGNMENT_RIGHT(2);

    private final int mValue;

    PrintAlignment(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
