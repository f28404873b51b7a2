/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): where the human readable barcode text is printed; the value is the "GS H" position. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum HriPosition {
    HRI_POSITION_NONE(0),
    HRI_POSITION_ABOVE(1),
    HRI_POSITION_BELOW(2),
    HRI_POSITION_ABOVE_AND_BELOW(3);

    private final int mValue;

    HriPosition(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
