package com.av.ol.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * JSON helpers.
 */
public class CommonJsonUtils {

    /**
     * Reads an array of ids given as numbers or numeric strings ([1, "2"]), or a string holding
     * such an array ("[1,2]"). Values that are not numbers are skipped.
     */
    public static ArrayList<Integer> parseStringArrayToArrayListOfInt(JSONObject json, String key) {
        ArrayList<Integer> result = new ArrayList<>();
        try {
            JSONArray array = json.optJSONArray(key);
            if (array == null && !CommonStringUtils.isEmpty(json.optString(key))) {
                array = new JSONArray(json.optString(key));
            }
            for (int i = 0; array != null && i < array.length(); i++) {
                try {
                    result.add(Integer.parseInt(array.optString(i).trim()));
                } catch (NumberFormatException ignored) {
                    // not a number: skipped
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }
}
