/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): error of a printer call, with the SDK's numeric error code. */
package com.brilavik.sdk.thermalprinter;

public class PrinterException extends Exception {
    private final int mErrorCode;

    public PrinterException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
