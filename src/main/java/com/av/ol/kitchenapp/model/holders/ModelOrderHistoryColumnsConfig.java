/*
 * Holds the order-history table's column setup: for each column data type, its display ordering
 * and whether the column is shown. Given an empty string, it builds 40 default columns whose
 * ordering equals their type; otherwise it parses a JSON array of type/order/enabled objects and
 * sorts them by ordering. Lookups scan the list by type. convertSelectedToString writes edited
 * ModelOrderHistoryConfig entries back with the same keys, so the result can be parsed again.
 * getItemViewType groups data types into column view kinds.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.annotations.OrderHistoryColumnDataType;
import com.av.ol.common.annotations.OrderHistoryColumnType;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ModelOrderHistoryColumnsConfig {
    /**
     * Never null after construction; it stays empty when a non-empty string fails to parse, and
     * the defaults are not used in that case.
     */
    private ArrayList<ModelOrderHistoryColumnsConfigRow> arrayList;

    /**
     * The parser and convertSelectedToString share these keys, so renaming one changes both
     * formats, and stored entries under the old key would be skipped as missing a type or order.
     */
    private String JSON_KEY_TYPE = "JSON_KEY_TYPE";
    private String JSON_KEY_ORDER = "JSON_KEY_ORDER";
    private String JSON_KEY_IS_ENABLED = "JSON_KEY_IS_ENABLED";

    public ModelOrderHistoryColumnsConfig(String jsonString) {
        arrayList = new ArrayList<>();

        // Default columns: the two-argument row constructor sets ordering to the type value, so
        // the shown order follows the type constants, and true marks a column as enabled at start.
        if (CommonStringUtils.isEmpty(jsonString)) {
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ORDER_ICON_TYPE, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CONTENT, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ORDER_COUNTER, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ORDER_PARTNER_SYSTEM_ID, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ORDER_PUBLIC_SYSTEM_ID, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ORDER_GPS_POSITION, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ORDER_TYPE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_NAME, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_PHONE_NUMBER, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_EMAIL, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.COURIER, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.RESTAURANT_NAME, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.BRAND_NAME, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.TABLE_NAME, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.TAX_ID, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ORDER_IS_PAID, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ORDER_IS_TIMED, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ORDER_HAS_PRIORITY, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_IS_LOYAL, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_IS_PREMIUM, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_IS_FIRST_TIME, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_IS_CORPORATE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_IS_PROBLEMATIC, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_IS_BLACKLISTED, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CUSTOMER_IS_SUBSCRIBED, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.MAKE_TIME, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.PLACED_AT, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.FINISHED_AT, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.PAYMENT_TYPE, true));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.FINISHES_DATE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.PREPARED_DATE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.SKIPPED_DATE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.CANCELLED_DATE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.TIPS, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.SERVICE_CHARGE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.DELIVERY_FEE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ITEMS_PRICE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.DISCOUNT, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.ADDITIONAL_CHARGE, false));
            arrayList.add(new ModelOrderHistoryColumnsConfigRow(OrderHistoryColumnDataType.TOTAL_PRICE, true));
        } else {
            try {
                // A malformed string throws here before any row is added, so the list ends up
                // empty.
                JSONArray array = new JSONArray(jsonString);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        // An entry missing its type or order (both read as -1) is skipped; a
                        // missing enabled flag reads as false, which hides the column.
                        int type = object.optInt(JSON_KEY_TYPE, -1);
                        int order = object.optInt(JSON_KEY_ORDER, -1);
                        boolean isEnabled = object.optBoolean(JSON_KEY_IS_ENABLED, false);
                        if (type != -1 && order != -1) {
                            arrayList.add(new ModelOrderHistoryColumnsConfigRow(type, order, isEnabled));
                        }
                    }
                }

                // Ascending by ordering; e.g. orderings 5, 2, 9 give rows in the order 2, 5, 9.
                // Collections.sort is stable, so equal orderings keep their JSON order.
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

    /**
     * Returns the field itself, so changes the caller makes to the list affect later lookups.
     */
    public ArrayList<ModelOrderHistoryColumnsConfigRow> getConfig() {
        return arrayList;
    }

    /**
     * The first row with this type decides; a type absent from the list counts as disabled.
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
     * A type absent from the list falls back to its own value, which matches the default rows,
     * where ordering equals type.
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
     * Each entry becomes an object with the same three keys the constructor reads, so the array's
     * toString can be passed back in; returns null on a JSONException.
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

    /**
     * One column: its data type, sort position and visibility; the outer class's lookups read
     * these fields directly.
     */
    public static class ModelOrderHistoryColumnsConfigRow {
        private int type;
        private int ordering;

        private boolean isEnabled;

        /**
         * Default form, in which ordering equals type, as in the built-in column list.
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
     * Groups column data types into view kinds: icon, content, prices, boolean status flags and
     * medium text blocks. ORDER_ICON_TYPE maps to OrderHistoryColumnType.ORDER_TYPE, while the
     * data type ORDER_TYPE is a medium block. Each of the 40 default types matches one of these
     * branches, so BLOCK_SMALL applies only to types outside that list.
     */
    public int getItemViewType(int type) {
        if (type == OrderHistoryColumnDataType.ORDER_ICON_TYPE) {
            return OrderHistoryColumnType.ORDER_TYPE;
        } else if (type == OrderHistoryColumnDataType.CONTENT) {
            return OrderHistoryColumnType.CONTENT;
        } else if (type == OrderHistoryColumnDataType.ADDITIONAL_CHARGE || type == OrderHistoryColumnDataType.TIPS || type == OrderHistoryColumnDataType.SERVICE_CHARGE || type == OrderHistoryColumnDataType.DELIVERY_FEE || type == OrderHistoryColumnDataType.ITEMS_PRICE || type == OrderHistoryColumnDataType.DISCOUNT || type == OrderHistoryColumnDataType.TOTAL_PRICE) {
            return OrderHistoryColumnType.PRICE_VALUE;
        } else if (type == OrderHistoryColumnDataType.ORDER_IS_PAID || type == OrderHistoryColumnDataType.ORDER_IS_TIMED || type == OrderHistoryColumnDataType.ORDER_HAS_PRIORITY || type == OrderHistoryColumnDataType.CUSTOMER_IS_LOYAL || type == OrderHistoryColumnDataType.CUSTOMER_IS_PREMIUM || type == OrderHistoryColumnDataType.CUSTOMER_IS_FIRST_TIME || type == OrderHistoryColumnDataType.CUSTOMER_IS_CORPORATE || type == OrderHistoryColumnDataType.CUSTOMER_IS_PROBLEMATIC || type == OrderHistoryColumnDataType.CUSTOMER_IS_BLACKLISTED || type == OrderHistoryColumnDataType.CUSTOMER_IS_SUBSCRIBED) {
            return OrderHistoryColumnType.BOOLEAN_STATUS;
        } else if (type == OrderHistoryColumnDataType.COURIER || type == OrderHistoryColumnDataType.PAYMENT_TYPE || type == OrderHistoryColumnDataType.CUSTOMER_NAME || type == OrderHistoryColumnDataType.CUSTOMER_PHONE_NUMBER || type == OrderHistoryColumnDataType.CUSTOMER_EMAIL || type == OrderHistoryColumnDataType.FINISHES_DATE || type == OrderHistoryColumnDataType.PREPARED_DATE || type == OrderHistoryColumnDataType.SKIPPED_DATE || type == OrderHistoryColumnDataType.CANCELLED_DATE || type == OrderHistoryColumnDataType.RESTAURANT_NAME || type == OrderHistoryColumnDataType.BRAND_NAME || type == OrderHistoryColumnDataType.TABLE_NAME || type == OrderHistoryColumnDataType.TAX_ID || type == OrderHistoryColumnDataType.ORDER_COUNTER || type == OrderHistoryColumnDataType.ORDER_PARTNER_SYSTEM_ID || type == OrderHistoryColumnDataType.ORDER_PUBLIC_SYSTEM_ID || type == OrderHistoryColumnDataType.MAKE_TIME || type == OrderHistoryColumnDataType.PLACED_AT || type == OrderHistoryColumnDataType.FINISHED_AT || type == OrderHistoryColumnDataType.ORDER_GPS_POSITION || type == OrderHistoryColumnDataType.ORDER_TYPE) {
            return OrderHistoryColumnType.BLOCK_MEDIUM;
        } else {
            return OrderHistoryColumnType.BLOCK_SMALL;
        }
    }
}
