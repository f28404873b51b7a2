/*
 * Keeps one app-wide Volley request queue and a debug flag used to log cancellations. init must
 * run before getRequestQueue or cancelAll returns or uses a queue.
 */
package com.av.ol.common.controllers;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.av.ol.common.utils.CommonDebugUtils;

public class VolleyController {

    private static final String TAG = "VolleyController";

    private static RequestQueue requestQueue;
    private static boolean isDebug;

    public static void init(Context context) {
        VolleyController.init(context, false);
    }

    public static void init(Context context, boolean isDebug) {
        VolleyController.isDebug = isDebug;
        // The queue is created only once. Later init calls change only the debug flag.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static void cancelAll() {
        // The filter returns true for every request, so everything in the queue is cancelled. Each
        // non-null request has its URL logged in debug mode.
        getRequestQueue().cancelAll(request -> {
            if (request != null) {
                log("##### DELETE RequestQueue " + request.getUrl());
            }
            return true;
        });
    }

    private static void log(String log) {
        if (isDebug) {
            CommonDebugUtils.print(log);
        }
    }
}
