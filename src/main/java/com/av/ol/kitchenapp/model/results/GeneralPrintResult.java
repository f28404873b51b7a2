/*
 * Carries the outcome of an operation as a success flag plus an optional exception describing a
 * failure.
 */
package com.av.ol.kitchenapp.model.results;

public class GeneralPrintResult {

    public boolean success;
    public Exception exception;

    public GeneralPrintResult(boolean success) {
        this.success = success;
    }



    public GeneralPrintResult(boolean success, Exception exception) {
        this.success = success;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns null when no exception was given, as with the one-argument constructor.
     */
    public String getErrorMessage(){
        if (exception != null){
            return exception.getMessage();
        }
        return null;
    }
}
