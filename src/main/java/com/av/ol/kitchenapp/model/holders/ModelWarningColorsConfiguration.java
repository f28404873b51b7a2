/*
 * Holds an ordered list of warning-colour rows, each pairing a time threshold with a colour type,
 * and converts it to and from a JSON array string. Before getDrawableForCondition can return
 * anything, generateDrawables must have built each row's drawable; sortByThreshold should run
 * first so that the lookup finds the closest threshold. resetLevels renumbers the rows to follow
 * the current list order.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.av.ol.common.utils.CommonStringUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ModelWarningColorsConfiguration {

    private ArrayList<ModelWarningColorsRow> rows;

    public ModelWarningColorsConfiguration() {
        this.rows = new ArrayList<>();
    }

    /**
     * rows stays empty when json is empty or is not a valid JSON array, so readers must check
     * hasRows first. Array elements that are not objects are skipped.
     */
    public ModelWarningColorsConfiguration(String json) {
        this();
        try {
            if (!CommonStringUtils.isEmpty(json)) {
                JSONArray array =new JSONArray(json);
                rows = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    Object obj = array.opt(i);
                    if (obj instanceof JSONObject){
                        rows.add(new ModelWarningColorsRow((JSONObject)obj));
                    }
                }
            }
        } catch (JSONException exc) {
            Timber.e(exc);
        }
    }

    /**
     * Returns null when there are no rows or when building the JSON fails, never an empty array
     * string.
     */
    public String convertToString(){
        try {
            if (hasRows()) {
                JSONArray array = new JSONArray();
                for (ModelWarningColorsRow row : rows) {
                    array.put(row.convertToString());
                }
                return array.toString();
            }
        }catch (Exception e){
            Timber.e(e);
        }
        return null;
    }


    public boolean hasRows() {
        return (null != rows && !rows.isEmpty());
    }

    public ArrayList<ModelWarningColorsRow> getRows() {
        return rows;
    }

    public void addRow(ModelWarningColorsRow row){
        rows.add(row);
    }

    /**
     * Sorts by threshold from smallest to largest. Collections.sort is stable, so rows with the
     * same threshold keep their relative order.
     */
    public void sortByThreshold() {
        Collections.sort(rows, (o1, o2) -> {
            if (o1.getTimeThreshold() < o2.getTimeThreshold()) {
                return -1;
            }
            if (o1.getTimeThreshold() > o2.getTimeThreshold()) {
                return 1;
            }
            return 0;
        });
    }

    public void generateDrawables(Context context, String name) {
        if (hasRows()) {
            for (ModelWarningColorsRow row : rows) {
                row.generateDrawable(context, name);
            }
        }
    }

    /**
     * Walks from the last row to the first and records every enabled row whose threshold is at
     * least columnTime, so the lowest such index is kept. Example: enabled thresholds of 5, 10 and
     * 15 minutes with a columnTime of 7 minutes match indexes 2 and then 1, so the 10-minute row
     * wins. Returns null when no enabled threshold reaches columnTime, or when that row's drawable
     * was never generated.
     */
    public Drawable getDrawableForCondition(long columnTime) {
        if (hasRows()) {

            int currentLevelIndex = -1;
            int rowsCount = rows.size();
            for (int i = rowsCount-1; i >= 0; i--) {
                ModelWarningColorsRow row = rows.get(i);

                if(row.isEnabled()) {
                    if (columnTime <= row.getTimeThreshold()) {
                        currentLevelIndex = i;
                    }
                }
            }

            if ( currentLevelIndex != -1 ) {
                return rows.get(currentLevelIndex).getDrawable();
            }
        }
        return null;
    }

    /**
     * Numbers the rows 1, 2, 3 and so on in list order, so call it after sorting if levels should
     * follow the thresholds.
     */
    public void resetLevels(){
        if (hasRows()) {

            int level = 1;
            for (ModelWarningColorsRow row : rows) {
                    row.setLevel(level++);
            }
        }
    }
}
