/*
 * Holds a named endpoint URL for a debug spinner, with a flag for the other input type that
 * defaults to false.
 */
package com.av.ol.common.models.spinners.debug;

import androidx.annotation.NonNull;

public class LoginApi {

    private boolean isOtherInputType = false;
    private final String name;
    private final String url;

    public LoginApi(String name, String url){
        this.name = name;
        this.url = url;
        this.isOtherInputType = false;
    }

    public LoginApi(String name, String url, boolean isOtherInputType){
        this.name = name;
        this.url = url;
        this.isOtherInputType = isOtherInputType;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOtherInputType() {
        return isOtherInputType;
    }

    /**
     * Returns only the name, so anything that renders the entry through toString shows the name
     * and never the URL.
     */
    @NonNull
    @Override
    public String toString() {
        return getName();
    }
}
