/*
 * A GET call can only be made through Builder, which holds just the URL; the private constructor
 * blocks direct creation.
 */
package com.av.ol.common.modules.debugger.components.restclient.models;

/**
 * A GET call.
 */
public class ApiCallGetModel extends ApiCallModel {

    private ApiCallGetModel(String url) {
        super("GET", url);
    }

    public static class Builder {

        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public ApiCallGetModel build() {
            return new ApiCallGetModel(url);
        }
    }
}
