/*
 * Builds the URL for a fiscal printer's CGI endpoint and provides debug logging helpers for its
 * requests. The no-argument URL method reads the stored IP address from ItFiscalPrefsUtils and
 * passes it to the one-argument form. All four log overloads are gated by isDebug and skip null
 * input.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.generators;

import com.android.volley.VolleyError;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonVolleyUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class ItFiscalBaseGenerator {

    public static String API_IT_FISCAL_BASE_URL() {
        return API_IT_FISCAL_BASE_URL(ItFiscalPrefsUtils.getItalianFiscalIpAddress());
    }

    public static String API_IT_FISCAL_BASE_URL(String ipAddress) {
        // The given address is placed between the scheme and the CGI path as is. The query fixes
        // the device id to local_printer and passes a timeout of 5000.
        return "http://" + ipAddress + "/cgi-bin/fpmate.cgi?devid=local_printer&timeout=5000";
    }

    public static void log(VolleyError error) {
        if (isDebug() && error != null) {
            // Volley errors are turned into text and routed through the String overload, so they
            // pass the same isDebug check a second time.
            ItFiscalBaseGenerator.log("ERROR: " + CommonVolleyUtils.getTotalErrorOutput(error));
        }
    }

    public static void log(JSONArray jsonResult) {
        if (isDebug() && jsonResult != null) {
            CommonDebugUtils.print(jsonResult.toString());
        }
    }

    public static void log(JSONObject jsonResult) {
        if (isDebug() && jsonResult != null) {
            CommonDebugUtils.print("RESULT: " + jsonResult.toString());
        }
    }

    public static void log(String message) {
        if (isDebug() && message != null) {
            Timber.d(message);
        }
    }

    /**
     * Returns false, so none of the log overloads print anything.
     */
    private static boolean isDebug() {
        return false;
    }
}
