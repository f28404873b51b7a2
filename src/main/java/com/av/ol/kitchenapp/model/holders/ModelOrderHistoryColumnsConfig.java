package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Column setup for the order history list: each row holds a column type, its display ordering and
 * whether it is shown.
 */
public class ModelOrderHistoryColumnsConfig {
    private ArrayList<ModelOrderHistoryColumnsConfigRow> arrayList;

    /**
     * convertSelectedToString writes these keys and the constructor reads them. Renaming one makes
     * stored entries read as -1, and they are dropped.
     */
    private String JSON_KEY_TYPE = "JSON_KEY_TYPE";
    private String JSON_KEY_ORDER = "JSON_KEY_ORDER";
    private String JSON_KEY_IS_ENABLED = "JSON_KEY_IS_ENABLED";

    /**
     * Empty input builds the default set. There ordering equals type, but rows stay in insertion
     * order (37 to 39 after 1, 12 after 22) because only the parsed path is sorted.
     */
    public ModelOrderHistoryColumnsConfig(String jsonString) {
        arrayList = new ArrayList<>();

        if (CommonStringUtils.isEmpty(jsonString)) {
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(0, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(1, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(37, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(38, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(39, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(2, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(3, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(4, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(5, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(6, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(7, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(8, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(9, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(10, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(11, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(13, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(14, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(15, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(16, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(17, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(18, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(19, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(20, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(21, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(22, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(12, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(23, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(24, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(25, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(26, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(27, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(28, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(29, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(30, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(31, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(32, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(33, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(34, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(35, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(36, true));
        } else {
            try {
                JSONArray array = new JSONArray(jsonString);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        // Entries lacking type or order are dropped. A missing enabled flag means
                        // the column is hidden.
                        int type = object.optInt(JSON_KEY_TYPE, -1);
                        int order = object.optInt(JSON_KEY_ORDER, -1);
                        boolean isEnabled = object.optBoolean(JSON_KEY_IS_ENABLED, false);
                        if (type != -1 && order != -1) {
                            arrayList.add(new ModelOrderHistoryColumnsConfigRow(type, order, isEnabled));
                        }
                    }
                }

                // Sorts by stored ordering; ties keep their input order.
                Collections.sort(arrayList, (o1, o2) -> {
                    if (o1.getOrdering() < o2.getOrdering()) {
                        return -1;
                    } else if (o1.getOrdering() > o2.getOrdering()) {
                        return 1;
                    } else {
                        return 0;
                    }
                });
            } catch (JSONException e) {
                Timber.e(e);
            }
        }
    }

    private void clearPrefs() {
        PreferencesUtil.setOrderHistoryColumnsConfig(null);
    }

    public ArrayList<ModelOrderHistoryColumnsConfigRow> getConfig() {
        return arrayList;
    }

    /**
     * Types not in the list count as hidden.
     */
    public boolean isEnabledType(int type) {
        for (ModelOrderHistoryColumnsConfigRow row : arrayList) {
            if (row.type == type) {
                return row.isEnabled;
            }
        }

        return false;
    }

    /**
     * Types not in the list use their own type value as ordering, the same rule the default set
     * uses.
     */
    public int getOrdering(int type) {
        for (ModelOrderHistoryColumnsConfigRow row : arrayList) {
            if (row.type == type) {
                return row.ordering;
            }
        }

        return type;
    }

    /**
     * Writes the keys the constructor reads. Returns null on JSONException.
     */
    public JSONArray convertSelectedToString(ArrayList<ModelOrderHistoryConfig> selected) {
        try {
            JSONArray array = new JSONArray();

            for (ModelOrderHistoryConfig model : selected) {
                JSONObject object = new JSONObject();
                object.put(JSON_KEY_TYPE, model.type);
                object.put(JSON_KEY_ORDER, model.ordering);
                object.put(JSON_KEY_IS_ENABLED, model.isEnabled);

                array.put(object);
            }

            return array;
        } catch (JSONException e) {
            Timber.e(e);
        }

        return null;
    }

    public static class ModelOrderHistoryColumnsConfigRow {
        private int type;
        private int ordering;

        private boolean isEnabled;

        /**
         * Ordering defaults to the type value.
         */
        public ModelOrderHistoryColumnsConfigRow(int type, boolean isEnabled) {
            this.type = type;
            this.ordering = type;
            this.isEnabled = isEnabled;
        }

        public ModelOrderHistoryColumnsConfigRow(int type, int ordering, boolean isEnabled) {
            this.type = type;
            this.ordering = ordering;
            this.isEnabled = isEnabled;
        }

        public int getType() {
            return type;
        }

        public int getOrdering() {
            return ordering;
        }

        public boolean isEnabled() {
            return isEnabled;
        }
    }

    /**
     * Maps a column type to a view type. 0 and 1 keep their own value, and the listed groups map
     * to 4, 6 and 3. Any type not listed, such as 40, falls to 2.
     */
    public int getItemViewType(int type) {
        if (type == 0) {
            return 0;
        } else if (type == 1) {
            return 1;
        } else if (type == 35 || type == 30 || type == 31 || type == 32 || type == 33 || type == 34 || type == 36) {
            return 4;
        } else if (type == 13 || type == 14 || type == 15 || type == 16 || type == 17 || type == 18 || type == 19 || type == 20 || type == 21 || type == 22) {
            return 6;
        } else if (type == 7 || type == 25 || type == 4 || type == 5 || type == 6 || type == 26 || type == 27 || type == 28 || type == 29 || type == 8 || type == 9 || type == 10 || type == 11 || type == 37 || type == 38 || type == 39 || type == 12 || type == 23 || type == 24 || type == 2 || type == 3) {
            return 3;
        } else {
            return 2;
        }
    }
}
