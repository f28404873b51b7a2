package com.av.ol.common.models.results;

import java.io.File;
import java.util.ArrayList;

/**
 * Outcome of preparing a bug report: either a success flag with the files to attach, or an
 * exception.
 */
public class SendEmailResult {

    private final boolean success;
    private final ArrayList<File> files;
    private final Exception exception;

    public SendEmailResult(boolean success, ArrayList<File> files) {
        this.success = success;
        this.files = files;
        this.exception = null;
    }

    /**
     * An unsuccessful result carrying the exception.
     */
    public SendEmailResult(Exception exception) {
        this.success = false;
        this.files = null;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<File> getFiles() {
        return files;
    }

    public boolean hasException() {
        return exception != null;
    }

    public Exception getException() {
        return exception;
    }
}
