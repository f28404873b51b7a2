/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): QR Code model. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum QrModel {
    QR_MODEL_1(1),
    QR_MODEL_2(2);

    private final int mValue;

    QrModel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
