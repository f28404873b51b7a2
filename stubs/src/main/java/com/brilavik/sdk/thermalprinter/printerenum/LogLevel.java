/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): SDK log level; higher values log more. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum LogLevel {
    LOG_LEVEL_NONE(0),
    LOG_LEVEL_ERROR(1),
    LOG_LEVEL_INFO(2),
    LOG_LEVEL_DEBUG(3);

    private final int mValue;

    LogLevel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
