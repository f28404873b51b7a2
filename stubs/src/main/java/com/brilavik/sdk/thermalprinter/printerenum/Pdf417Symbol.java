/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): PDF417 symbol type. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum Pdf417Symbol {
    PDF417_STANDARD(0);

    private final int mValue;

    Pdf417Symbol(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
