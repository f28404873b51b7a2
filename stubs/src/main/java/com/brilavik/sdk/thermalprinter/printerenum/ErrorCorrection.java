/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): error correction level of QR Code and PDF417. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum ErrorCorrection {
    LOW(0),
    MIDDLE(1),
    QUALITY(2),
    HIGH(3);

    private final int mValue;

    ErrorCorrection(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
