/*
 * Builds Volley JSON requests from an ApiRequest's method, route and body, adds each to the shared
 * queue from VolleyController, and returns it so the caller can keep or cancel it. There are two
 * header sets. One adds the account email, password and a fixed app version to the JSON Accept and
 * Content-Type headers. The other sends only the JSON headers. The three public methods differ
 * only in which header set they use and how long they wait.
 */
package com.av.ol.kitchenapp.utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.av.ol.common.controllers.VolleyController;
import com.av.ol.kitchenapp.model.main.ApiRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyApiUtils {
    /**
     * Custom header names under which createRequest sends the account credentials and the app
     * version.
     */
    public final static String KEY_HTTP_EMAIL = "EMAIL";
    public final static String KEY_HTTP_PASSWORD = "PASSWORD";
    public final static String KEY_HTTP_PIN = "PIN";
    public final static String KEY_HTTP_VERSION = "VERSION";

    public static JsonObjectRequest addRequestToQueue(final ApiRequest apiRequest, Response.Listener<JSONObject> response,
                                                      Response.ErrorListener errorListener) {
        JsonObjectRequest request = createRequest(apiRequest, response, errorListener);
        // 10 second timeout, zero retries and a backoff multiplier of 1.0. A timed-out request
        // therefore goes straight to the error listener after one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                1.0f));
        VolleyController.getRequestQueue().add(request);
        return request;
    }

    public static JsonObjectRequest addGeneralRequestToQueue(final ApiRequest apiRequest, Response.Listener<JSONObject> response,
                                                      Response.ErrorListener errorListener) {
        // Same single 10 second attempt as addRequestToQueue, but the request carries only the
        // JSON headers, without email, password or version.
        JsonObjectRequest request = createGeneralRequest(apiRequest, response, errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                1.0f));
        VolleyController.getRequestQueue().add(request);
        return request;
    }

    public static JsonObjectRequest addSlowRequestToQueue(final ApiRequest apiRequest, Response.Listener<JSONObject> response,
                                                          Response.ErrorListener errorListener) {
        JsonObjectRequest request = createRequest(apiRequest, response, errorListener);
        // Allows 60 seconds for a single attempt, for calls that need longer, and still sends the
        // account headers.
        request.setRetryPolicy(new DefaultRetryPolicy(60000,
                0,
                1.0f));
        VolleyController.getRequestQueue().add(request);
        return request;
    }

    private static JsonObjectRequest createRequest(final ApiRequest apiRequest, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) {
        return new JsonObjectRequest(apiRequest.getMethodForVolley(),
                apiRequest.getRoute(), apiRequest.getBody(),
                response, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Content-Type", "application/json");
                params.put(KEY_HTTP_EMAIL, apiRequest.getEmail());
                params.put(KEY_HTTP_PASSWORD, apiRequest.getPassword());
                params.put(KEY_HTTP_VERSION, "3.0.2");
                return params;
            }
        };
    }

    private static JsonObjectRequest createGeneralRequest(final ApiRequest apiRequest, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) {
        return new JsonObjectRequest(apiRequest.getMethodForVolley(),
                apiRequest.getRoute(), apiRequest.getBody(),
                response, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Content-Type", "application/json");
                return params;
            }
        };
    }
}
