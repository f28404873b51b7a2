/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): cash drawer connector; the value is the pin of "ESC p". */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum DrawerNum {
    DRAWER_1(0),
    DRAWER_2(1);

    private final int mValue;

    DrawerNum(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
