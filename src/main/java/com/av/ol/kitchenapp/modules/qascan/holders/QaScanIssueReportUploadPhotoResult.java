/*
 * Reports the outcome of a photo upload: success, or failure with an optional exception.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

public class QaScanIssueReportUploadPhotoResult {

    private boolean isSuccess;
    private Exception exception;

    public QaScanIssueReportUploadPhotoResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Any result that carries an exception is a failure. A failure built with false has no
     * exception, so check hasException before getException.
     */
    public QaScanIssueReportUploadPhotoResult(Exception exception) {
        this.isSuccess = false;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean hasException() {
        return exception != null;
    }

    public Exception getException() {
        return exception;
    }
}
