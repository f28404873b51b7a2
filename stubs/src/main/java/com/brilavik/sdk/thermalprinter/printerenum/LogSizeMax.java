/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): largest size of the SDK log file, in MiB. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum LogSizeMax {
    LOG_SIZE_MAX_1MB(1),
    LOG_SIZE_MAX_5MB(5),
    LOG_SIZE_MAX_10MB(10),
    LOG_SIZE_MAX_50MB(50);

    private final int mValue;

    LogSizeMax(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
