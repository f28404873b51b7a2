/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): error reported by a fiscal device, with the device's numeric error code. */
package com.mirivo.fiscalprinter.SDK;

public class FiscalException extends Exception {
    private final int errorCode;

    public FiscalException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
