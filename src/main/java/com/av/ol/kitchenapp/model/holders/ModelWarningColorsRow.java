/*
 * Describes one warning level: a level number, a colour type, a time threshold in milliseconds and
 * an enabled flag. It can be built from minutes, from milliseconds or from a JSON object, and it
 * writes back out using the same four keys. Its drawable stays null until generateDrawable is
 * called.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;

import com.av.ol.kitchenapp.utils.ColorUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelWarningColorsRow {

    private static final String JSON_KEY_ROW_COLORS_TYPE = "colors_type";
    private static final String JSON_KEY_ROW_TIME_THRESHOLD = "time_threshold";
    private static final String JSON_KEY_ROW_IS_ENABLED = "is_enabled";
    private static final String JSON_KEY_ROW_LEVEL = "level";

    private int level;
    private int colorsType;
    /**
     * Stored in milliseconds; the minute-based setters and getters convert to and from this value.
     */
    private long timeThreshold;
    private boolean isEnabled;
    private Drawable drawable;

    /**
     * Overload resolution decides the unit: an int argument selects this minutes constructor,
     * while a long argument selects the milliseconds one below.
     */
    public ModelWarningColorsRow(int level, int colorsType, int mins, boolean isEnabled) {
        this.level = level;
        this.colorsType = colorsType;
        this.isEnabled = isEnabled;
        setTimeThresholdFromMins(mins);
    }

    public ModelWarningColorsRow(int level, int colorsType, long timeThreshold, boolean isEnabled) {
        this.level = level;
        this.colorsType = colorsType;
        this.timeThreshold = timeThreshold;
        this.isEnabled = isEnabled;
    }

    /**
     * Missing or mistyped keys fall back to the optXxx defaults of 0 or false rather than
     * throwing.
     */
    public ModelWarningColorsRow(JSONObject jObj) {
        level = jObj.optInt(JSON_KEY_ROW_LEVEL);
        isEnabled = jObj.optBoolean(JSON_KEY_ROW_IS_ENABLED);
        timeThreshold = jObj.optLong(JSON_KEY_ROW_TIME_THRESHOLD);
        colorsType = jObj.optInt(JSON_KEY_ROW_COLORS_TYPE);
    }

    /**
     * Returns a JSONObject, not a String, which the configuration then adds to its array.
     */
    public JSONObject convertToString() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(JSON_KEY_ROW_LEVEL, level);
        jsonObject.put(JSON_KEY_ROW_IS_ENABLED, isEnabled);
        jsonObject.put(JSON_KEY_ROW_TIME_THRESHOLD, timeThreshold);
        jsonObject.put(JSON_KEY_ROW_COLORS_TYPE, colorsType);
        return jsonObject;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getColorsType() {
        return colorsType;
    }

    public void setColorsType(int colorsType) {
        this.colorsType = colorsType;
    }

    public long getTimeThreshold() {
        return timeThreshold;
    }

    /**
     * Integer division truncates, so 90,000 ms becomes 1 minute.
     */
    public int getTimeThresholdAsMin() {
        return (int) (timeThreshold / DateUtils.MINUTE_IN_MILLIS);
    }

    public void setTimeThreshold(long timeThreshold) {
        this.timeThreshold = timeThreshold;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void changeEnabled() {
        this.isEnabled = !this.isEnabled;
    }

    public void setTimeThresholdFromMins(int mins) {
        // MINUTE_IN_MILLIS is a long, so the multiplication happens in long arithmetic. For
        // example, 15 minutes becomes 900,000.
        timeThreshold = mins * DateUtils.MINUTE_IN_MILLIS;
    }

    /**
     * The drawable depends only on colorsType.
     */
    public void generateDrawable(Context context, String name) {
        drawable = ColorUtils.generateDrawableForRow(context, getColorsType());
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
