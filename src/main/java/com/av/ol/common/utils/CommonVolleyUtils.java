/*
 * Static helpers that turn a Volley error into a string, a JSON object, a log-style summary or a
 * status code, and that check or cancel requests. Each extractor reads error.networkResponse when
 * it is present. When the error or its response is missing, it falls back to a fixed value: null,
 * -1 or a placeholder text.
 */
package com.av.ol.common.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONObject;

public class CommonVolleyUtils {

    private static final String TAG = "CommonVolleyUtils";

    /**
     * Prefers the response body, decoded with the platform default charset, over the error
     * message. Returns null when neither is available or the message is empty.
     */
    public static String convertErrorToString(VolleyError error) {
        if (error != null) {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                try {
                    return new String(error.networkResponse.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final String message = error.getMessage();
            if (!CommonStringUtils.isEmpty(message)) {
                return message;
            }
        }
        return null;
    }

    public static String getTotalErrorOutput(VolleyError error) {
        final StringBuilder builder = new StringBuilder();
        if (error != null) {
            if (error.networkResponse != null) {
                final NetworkResponse networkResponse = error.networkResponse;
                // Status and data are appended with no separator, e.g. status 500 with body oops
                // gives "Status code: 500Data: oops".
                builder.append("Status code: ").append(networkResponse.statusCode);
                if (networkResponse.data != null) {
                    builder.append("Data: ");
                    try {
                        builder.append(new String(networkResponse.data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An error without a network response leaves the builder empty, so its message is not
            // used and the placeholder is returned.
            if (builder.length() > 0) {
                return builder.toString();
            }
        }
        return "No error output";
    }

    public static int getStatusCode(VolleyError error) {
        if (error != null) {
            if (error.networkResponse != null) {
                return error.networkResponse.statusCode;
            }
        }
        // -1 stands for a null error or one without a network response.
        return -1;
    }

    public static JSONObject convertErrorToJSONObject(VolleyError error) {
        if (error != null) {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                try {
                    // A body that isn't valid JSON throws JSONException, which is caught, so the
                    // method then returns null.
                    return new JSONObject(new String(error.networkResponse.data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Detect if calling request is eligible (Not null or cancelled)
     *
     * @param request executing Request
     * @return if job is startable
     */
    public static boolean isRunningTask(Request request) {
        return request != null && !request.isCanceled();
    }

    /**
     * Cancel existing tasks.
     *
     * @param requests executing Requests
     */
    public static void cancelRequest(Request... requests) {
        // Null entries and requests already cancelled are skipped; a null or empty array does
        // nothing.
        if (requests != null && requests.length > 0) {
            for (Request request : requests) {
                if (request != null && !request.isCanceled()) {
                    if (request instanceof JsonRequest) {
                        ((JsonRequest) request).cancel();
                    } else {
                        request.cancel();
                    }
                }
            }
        }
    }
}
