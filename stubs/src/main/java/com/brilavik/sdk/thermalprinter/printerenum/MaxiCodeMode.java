/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): MaxiCode mode number. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum MaxiCodeMode {
    MAXICODE_MODE_2(2),
    MAXICODE_MODE_3(3),
    MAXICODE_MODE_4(4),
    MAXICODE_MODE_5(5),
    MAXICODE_MODE_6(6);

    private final int mValue;

    MaxiCodeMode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
