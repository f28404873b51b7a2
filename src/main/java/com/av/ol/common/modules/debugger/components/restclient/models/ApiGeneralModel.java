package com.av.ol.common.modules.debugger.components.restclient.models;

import java.util.LinkedHashMap;

/**
 * Headers sent with every call of the REST client, in the order they were added.
 */
public class ApiGeneralModel {

    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
