/*
 * A POST call can only be made through Builder, whose single URL field is passed on with the
 * method; direct construction is blocked.
 */
package com.av.ol.common.modules.debugger.components.restclient.models;

/**
 * A POST call without a body.
 */
public class ApiCallPostModel extends ApiCallModel {

    private ApiCallPostModel(String url) {
        super("POST", url);
    }

    public static class Builder {

        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public ApiCallPostModel build() {
            return new ApiCallPostModel(url);
        }
    }
}
