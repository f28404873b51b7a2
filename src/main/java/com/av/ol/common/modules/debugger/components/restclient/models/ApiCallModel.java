package com.av.ol.common.modules.debugger.components.restclient.models;

/**
 * One prebuilt call of the REST client: HTTP method and full URL.
 */
public abstract class ApiCallModel {

    public final String method;
    public final String url;

    protected ApiCallModel(String method, String url) {
        this.method = method;
        this.url = url;
    }
}
