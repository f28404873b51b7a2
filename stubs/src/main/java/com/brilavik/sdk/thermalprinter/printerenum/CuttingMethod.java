/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): paper cut; the value is the "GS V" mode. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum CuttingMethod {
    CUT_FULL(0),
    CUT_PARTIAL(1);

    private final int mValue;

    CuttingMethod(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
