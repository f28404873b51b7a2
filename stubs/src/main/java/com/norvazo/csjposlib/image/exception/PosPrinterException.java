/* Stand-in for the Norvazo POS device SDK (not served by any registry): error of an image conversion, with its error code. */
package com.norvazo.csjposlib.image.exception;

public class PosPrinterException extends Exception {
    private final int mErrorCode;

    public PosPrinterException(int errorCode) {
        this(errorCode, "Error " + errorCode, (byte) 0);
    }

    /** @param status the device status byte at the time (0 when none) */
    public PosPrinterException(int errorCode, String message, byte status) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
