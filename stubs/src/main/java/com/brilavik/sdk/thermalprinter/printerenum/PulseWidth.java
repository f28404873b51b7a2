/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): drawer kick pulse length; the value is in units of 10 ms. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum PulseWidth {
    PULSE_WIDTH_100MS(10),
    PULSE_WIDTH_200MS(20),
    PULSE_WIDTH_300MS(30),
    PULSE_WIDTH_400MS(40),
    PULSE_WIDTH_500MS(50);

    private final int mValue;

    PulseWidth(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
