/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): pattern number of the external buzzer. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum BuzzerPattern {
    BUZZER_PATTERN_1(1),
    BUZZER_PATTERN_2(2),
    BUZZER_PATTERN_3(3),
    BUZZER_PATTERN_4(4),
    BUZZER_PATTERN_5(5);

    private final int mValue;

    BuzzerPattern(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
