/*
 * Holds the result of an update check: whether an update is allowed, plus the server's latest
 * version name, version code and URL. All values are fixed at construction and exposed through
 * getters.
 */
package com.av.ol.kitchenapp.model.helpers;

import androidx.annotation.NonNull;

public class UpdateAppHelper {

    private boolean canUpdate;
    private String serverLatestVersion;
    private long serverVersionCode;
    private String serverUrl;

    public UpdateAppHelper(boolean canUpdate, String serverLatestVersion, long serverVersionCode, String serverUrl) {
        this.canUpdate = canUpdate;
        this.serverLatestVersion = serverLatestVersion;
        this.serverVersionCode = serverVersionCode;
        this.serverUrl = serverUrl;
    }

    public boolean canUpdate() {
        return canUpdate;
    }

    public String getServerLatestVersion() {
        return serverLatestVersion;
    }

    public long getServerVersionCode() {
        return serverVersionCode;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Quotes the two string fields, so a null value prints as 'null' inside the quotes.
        return "UpdateAppHelper{" +
                "canUpdate=" + canUpdate +
                ", serverLatestVersion='" + serverLatestVersion + '\'' +
                ", serverVersionCode=" + serverVersionCode +
                ", serverUrl='" + serverUrl + '\'' +
                '}';
    }
}
