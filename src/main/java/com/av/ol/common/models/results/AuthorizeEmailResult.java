/*
 * Carries the outcome of an email authorization step: a success flag or an exception, plus
 * optional files, string lists and message lines gathered along the way. Callers pick one of three
 * constructors. Any field that constructor does not set stays null or false, so readers should
 * check hasException and hasMessageLines before using those values.
 */
package com.av.ol.common.models.results;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuthorizeEmailResult {

    private boolean success;
    private Exception exception;

    private boolean hasPermissionsForZip;
    private File filesDir;
    private File prefsFile;
    private File databaseFile;
    private ArrayList<String> listOfApps;
    private java.util.List<String> list;
    private ArrayList<String> messageLines;

    /**
     * Only the flag is set; every file, every list and the exception stay null, and
     * hasPermissionsForZip stays false.
     */
    public AuthorizeEmailResult(boolean success) {
        this.success = success;
    }

    public AuthorizeEmailResult(boolean success, ArrayList<String> messageLines, File prefsFile, File databaseFile, List<String> list, ArrayList<String> listOfApps, boolean hasPermissionsForZip, File filesDir){
        this.success = success;
        this.messageLines = messageLines;
        this.prefsFile = prefsFile;
        this.databaseFile = databaseFile;
        this.list = list;
        this.listOfApps = listOfApps;
        this.hasPermissionsForZip = hasPermissionsForZip;
        this.filesDir = filesDir;
    }

    public ArrayList<String> getListOfApps() {
        return listOfApps;
    }

    public File getFilesDir() {
        return filesDir;
    }

    public File getPrefsFile() {
        return prefsFile;
    }

    public File getDatabaseFile() {
        return databaseFile;
    }

    public boolean hasPermissionsForZip() {
        return hasPermissionsForZip;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Returns the list reference stored by the constructor, so changes the caller makes to that
     * list show up here.
     */
    public ArrayList<String> getMessageLines() {
        return messageLines;
    }

    public boolean hasMessageLines() {
        return getMessageLines() != null && !getMessageLines().isEmpty();
    }

    /**
     * Used for failures: success keeps its default of false, so isSuccess is false for every
     * result built this way.
     */
    public AuthorizeEmailResult(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public Exception getException() {
        return exception;
    }

    public boolean hasException() {
        return getException() != null;
    }
}
