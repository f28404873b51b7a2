/*
 * Holds a list of rules, keyed by item place and item type, that choose between an item's full
 * name and its short name, and saves them as a JSON array string. The JSON constructor and
 * convertToString both go through the JSON object form of ModelNameVsShortNameRow. sortData orders
 * the rows for display. getShortNameOrName finds the first row that matches a place and an item
 * type and lets that row pick the text.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.utils.CommonStringUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ModelNameVsShortNameConfiguration {
    /**
     * Stays null when the JSON constructor gets an empty or unparsable string, so every reader
     * goes through hasRows or a null check.
     */
    private ArrayList<ModelNameVsShortNameRow> rows;

    public ModelNameVsShortNameConfiguration() {
        rows = new ArrayList<>();
    }

    public ModelNameVsShortNameConfiguration(String json) {
        try {
            // An empty string skips parsing; a malformed one throws from the JSONArray constructor
            // before rows is assigned, so both cases leave rows null.
            if (!CommonStringUtils.isEmpty(json)) {
                JSONArray array = new JSONArray(json);
                rows = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    Object jsonData = array.opt(i);
                    // Elements that are not objects, such as numbers or nested arrays, are skipped
                    // without failing the whole parse.
                    if (jsonData instanceof JSONObject) {
                        JSONObject object = (JSONObject) jsonData;
                        rows.add(new ModelNameVsShortNameRow(object));
                    }
                }
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Returns null, not an empty array, when there are no rows or serialization fails; each row is
     * stored as a nested JSON object, which the JSON constructor reads back.
     */
    public String convertToString() {
        try {
            if (hasRows()) {
                JSONArray array = new JSONArray();
                for (ModelNameVsShortNameRow row : rows) {
                    array.put(row.convertToString());
                }

                return array.toString();
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    public boolean hasRows() {
        return rows != null && !rows.isEmpty();
    }

    public ArrayList<ModelNameVsShortNameRow> getRows() {
        return rows;
    }

    public void addRow(ModelNameVsShortNameRow row) {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        rows.add(row);
    }

    public void sortData() {
        if (rows == null) {
            return;
        }
        // Sorts by place position first, then by item-type position; e.g. ON_RECEIPT/DEAL (1,1)
        // comes before ON_KITCHEN_RECEIPT/MEAL (2,0). Unknown values map to position 0, and
        // Collections.sort is stable, so ties keep insertion order.
        Collections.sort(rows, (o1, o2) -> {
            if (o1.getPositionByItemPlaceType() < o2.getPositionByItemPlaceType()) {
                return -1;
            } else if (o1.getPositionByItemPlaceType() > o2.getPositionByItemPlaceType()) {
                return 1;
            } else {
                if (o1.getPositionByItemType() < o2.getPositionByItemType()) {
                    return -1;
                } else if (o1.getPositionByItemType() > o2.getPositionByItemType()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Without a matching row, the fallback prefers a non-empty short name and otherwise returns
     * the name, which may itself be null or empty.
     */
    public String getShortNameOrName(int itemPlaceType, int itemType, String name, String shortName) {
        ModelNameVsShortNameRow row = findRow(itemPlaceType, itemType);
        if (row != null) {
            return row.getShortNameOrName(name, shortName);
        } else {
            if (!CommonStringUtils.isEmpty(shortName)) {
                return shortName;
            } else {
                CommonStringUtils.isEmpty(name);
                return name;
            }
        }
    }

    /**
     * Linear scan that returns the first row with the same place and item type, so a later
     * duplicate pair is never consulted.
     */
    private ModelNameVsShortNameRow findRow(int itemPlaceType, int itemType) {
        if (hasRows()) {
            for (ModelNameVsShortNameRow row : rows) {
                if (row.isSame(itemPlaceType, itemType)) {
                    return row;
                }
            }
        }

        return null;
    }
}
