/*
 * Converts kitchen Food and Order models to and from JSON strings, rewrites item and modifier
 * names in a food JSON array from the local menu database for a venue, and builds small JSON
 * payloads for food-state and transaction-id updates. Most keys written by parseFoodToString and
 * parseOrderToString are read back under the same names by parseStringToFood and
 * parseStringToOrder. The catalog renaming walks the array recursively: each food gets its own
 * lookup, meals and pizzas also get their modifier lists looked up, and deals recurse into their
 * nested items. Each public method catches any exception, logs it and returns null, or the
 * original text for the catalog renaming.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.model.main.Order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JsonUtils {

    // <editor-fold defaultstate="collapsed" desc="PARSE TO STRING">

    public static String parseFoodToString(Food item) {
        // Returns the food as a JSON string, or null when the food is null or serialising fails.
        // Fields come from fillFood; only pizza deals also get a "foods" array with one fillFood
        // object per sub-food, and fillFood adds no children of its own, so only one level of
        // nesting is written.
        if (item != null) {
            try {
                JSONObject jObj = fillFood(item);

                if (item.isDefaultTypePizzaDeal()) {
                    JSONArray array = new JSONArray();
                    for (Food subitem : item.getItems()) {
                        array.put(fillFood(subitem));
                    }
                    jObj.put("foods", array);
                }

                return jObj.toString();
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }

        return null;
    }

    /**
     * Writes the flat fields of one food under fixed keys, without children. org.json's put
     * removes the key when the value is null, so a null name or note is simply absent and parsing
     * reads it back as an empty string.
     */
    private static JSONObject fillFood(Food item) throws JSONException{
        JSONObject jObj = new JSONObject();
        jObj.put("food_id", item.getFoodId());
        jObj.put("order_id", item.getOrderId());
        jObj.put("parent_id", item.getParentId());
        jObj.put("item_id", item.getItemId());

        jObj.put("quantity", item.getQuantity());
        jObj.put("cooked_count", item.getCookedCount());
        jObj.put("prepared_count", item.getPreparedCount());

        jObj.put("default_type", item.getDefaultFoodType());
        jObj.put("type", item.getFoodType());
        jObj.put("name", item.getName());
        jObj.put("short_name", item.getShortName());
        jObj.put("description", item.getDescription());
        jObj.put("note", item.getNote());

        jObj.put("additions", item.getAdditions());
        jObj.put("additionstoprint", item.getAdditionsToPrint());
        jObj.put("ingredients", item.getIngredients());
        jObj.put("ingredientstoprint", item.getIngredientsToPrint());
        jObj.put("additions_ids", item.getAdditionsIds());
        jObj.put("ingredients_ids", item.getIngredientsIds());

        jObj.put("partner_system_id", item.getPartnerSystemId());
        jObj.put("tags", item.getTags());
        // A NaN or infinite price makes put throw JSONException, which parseFoodToString catches
        // and turns into a null result.
        jObj.put("price", item.getPrice());
        jObj.put("level", item.getLevel());

        return jObj;
    }

    /**
     * Serialises only the order's header fields, with no foods, to a JSON string; returns null for
     * a null order or on any exception.
     */
    public static String parseOrderToString(Order item) {
        if (item != null) {
            try {

                JSONObject jObj = new JSONObject();
                jObj.put("server_id", item.getServerId());
                jObj.put("delivery_id", item.getDeliveryId());
                jObj.put("table_id", item.getTableId());
                jObj.put("venue_id", item.getVenueId());
                jObj.put("table_name", item.getTableName());
                jObj.put("customer_name", item.getCustomerName());
                jObj.put("customer_phone", item.getCustomerPhoneNumber());
                jObj.put("description", item.getOrderNote());
                jObj.put("display_id", item.getDisplayId());

                // An order without a type is written as an empty string rather than left out, so
                // this key is always present.
                jObj.put("order_type", item.hasOrderType()?item.getOrderType():"");

                jObj.put("grand_total", item.getGrandTotal());
                jObj.put("discount_total", item.getDiscountTotal());

                jObj.put("order_position", item.getPosition());

                // Dates are stored as the text from DateUtils.formatDbDateTime and read back with
                // DateUtils.parseDbDateTime, so both must agree on one format.
                jObj.put("deadline_at", DateUtils.formatDbDateTime(item.getDeadlineAt()));
                jObj.put("created_at", DateUtils.formatDbDateTime(item.getCreatedAt()));
                jObj.put("starts_at", DateUtils.formatDbDateTime(item.getStartsAt()));
                jObj.put("timed_order", item.isTimedOrder());

                jObj.put("update_failed", item.isFailedUpdate());
                jObj.put("priority", item.isPriorityState());
                jObj.put("address", item.getCustomerAddress());

                jObj.put("partner_system_id", item.getPartnerSystemId());

                jObj.put("payment_type", item.getPaymentType());

                jObj.put("is_paid", item.isPaid());

                jObj.put("order_in_delivery", item.getOrderInDelivery());

                jObj.put("brand_id", item.getBrandId());

                // The three notes are written only when present; when the key is absent,
                // parseStringToOrder reads it back as an empty string.
                if (item.hasInternalNote()) {
                    jObj.put("internal_note", item.getInternalNote());
                }

                if (item.hasAddressNote()) {
                    jObj.put("address_note", item.getAddressNote());
                }

                if (item.hasCustomerNote()) {
                    jObj.put("customer_note", item.getCustomerNote());
                }

                return jObj.toString();
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }

        return null;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PARSE TO APP OBJECTS">

    public static Food parseStringToFood(String json) {
        try {
            // Returns null for empty input, malformed JSON or any other failure; otherwise the
            // result of parseStringToFoodItem.
            if (CommonStringUtils.isEmpty(json)) return null;

            JSONObject jObject = new JSONObject(json);

            return parseStringToFoodItem(jObject);
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    /**
     * Builds a Food from one JSON object. Missing keys fall back to the org.json defaults: 0 for
     * ints, an empty string for strings and NaN for the price.
     */
    private static Food parseStringToFoodItem(JSONObject jObj) {
        Food item = new Food();

        item.setFoodId(jObj.optInt("food_id"));
        item.setOrderId(jObj.optInt("order_id"));
        item.setParentId(jObj.optInt("parent_id"));
        item.setItemId(jObj.optInt("item_id"));

        item.setQuantity(jObj.optInt("quantity"));
        item.setCookedCount(jObj.optInt("cooked_count"));
        item.setPreparedCount(jObj.optInt("prepared_count"));

        item.setDefaultFoodType(jObj.optString("default_type"));
        item.setFoodType(jObj.optString("type"));
        item.setName(jObj.optString("name"));
        item.setShortName(jObj.optString("short_name"));
        item.setDescription(jObj.optString("description"));
        item.setNote(jObj.optString("note"));

        item.setAdditions(jObj.optString("additions"));
        item.setAdditionsToPrint(jObj.optString("additionstoprint"));
        item.setIngredients(jObj.optString("ingredients"));
        item.setIngredientsToPrint(jObj.optString("ingredientstoprint"));
        item.setAdditionsIds(jObj.optString("additions_ids"));
        item.setIngredientsIds(jObj.optString("ingredients_ids"));

        item.setPartnerSystemId(jObj.optString("partner_system_id"));
        item.setTags(jObj.optString("tags"));
        item.setPrice(jObj.optDouble("price"));
        item.setLevel(jObj.optInt("level"));

        // Sub-foods are read from "foods" whenever it is a non-null array, for any food type and
        // to any depth; each object element is parsed recursively and added in order, and elements
        // that are not objects are skipped. A "foods" value that is not an array gives null from
        // optJSONArray and is ignored.
        if (jObj.has("foods") && !jObj.isNull("foods")) {
            JSONArray array = jObj.optJSONArray("foods");
            if (array != null) {
                JSONObject jObject;
                Food subitem;
                for (int i = 0; i < array.length(); i++) {
                    jObject = array.optJSONObject(i);
                    if (jObject != null) {
                        subitem = parseStringToFoodItem(jObject);
                        if (subitem != null) {
                            item.addItem(subitem);
                        }
                    }
                }
            }
        }

        return item;
    }


    /**
     * Parses an order header; returns null for empty input or when JSON parsing or any setter
     * throws. Missing booleans read as false, missing ints as 0, missing totals as NaN and missing
     * strings as empty.
     */
    public static Order parseStringToOrder(String json) {
        try {
            if (CommonStringUtils.isEmpty(json)) return null;

            JSONObject jObject = new JSONObject(json);
            Order item = new Order();

            item.setServerId(jObject.optInt("server_id"));
            item.setDeliveryId(jObject.optInt("delivery_id"));
            item.setTableId(jObject.optInt("table_id"));
            item.setTableName(jObject.optString("table_name"));
            item.setCustomerName(jObject.optString("customer_name"));
            item.setCustomerPhoneNumber(jObject.optString("customer_phone"));
            item.setOrderNote(jObject.optString("description"));
            item.setDisplayId(jObject.optString("display_id"));

            // The stored type text, which is an empty string for an order written without a type,
            // is mapped by AnnotationUtils.getOrderType before it is set.
            item.setOrderType(AnnotationUtils.getOrderType(jObject.optString("order_type")));

            item.setGrandTotal(jObject.optDouble("grand_total"));
            item.setDiscountTotal(jObject.optDouble("discount_total"));

            item.setPosition(jObject.optInt("order_position"));

            item.setDeadlineAt(DateUtils.parseDbDateTime(jObject.optString("deadline_at")));
            item.setCreatedAt(DateUtils.parseDbDateTime(jObject.optString("created_at")));
            item.setStartsAt(DateUtils.parseDbDateTime(jObject.optString("starts_at")));
            item.setTimedOrder(jObject.optBoolean("timed_order"));

            item.setFailedUpdate(jObject.optBoolean("update_failed"));
            item.setPriorityState(jObject.optBoolean("priority"));
            item.setCustomerAddress(jObject.optString("address"));

            item.setPartnerSystemId(jObject.optString("partner_system_id"));

            item.setPaymentType(jObject.optString("payment_type"));

            item.setPaid(jObject.optBoolean("is_paid"));
            item.setOrderInDelivery(jObject.optInt("order_in_delivery"));
            item.setBrandId(jObject.optInt("brand_id"));
            item.setPublicSystemId(jObject.optString("public_system_id"));

            item.setInternalNote(jObject.optString("internal_note"));
            item.setAddressNote(jObject.optString("address_note"));
            item.setCustomerNote(jObject.optString("customer_note"));

            return item;
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PARSE ITEM NAMES TO CATALOG NAMES">

    public static String convertItemNamesToProductCatalogNames(String foods, int venueId) {
        // Rewrites names and related fields of every food in a JSON array string from the venue's
        // local menu and returns the new array as text. If the text is not a JSON array, or any
        // lookup or conversion throws, the input string is returned unchanged.
        try {
            JSONArray array = new JSONArray(foods);

            return convertItem(array, venueId, false).toString();
        } catch (Exception e) {
            Timber.e(e);
        }

        return foods;
    }

    /**
     * Returns a new array holding each element after conversion, while the element objects
     * themselves are modified in place. A null or empty array is returned as is. Meals and pizzas
     * have selected_additions and selected_ingredients looked up as modifiers, deals and pizza
     * deals recurse into items with isSubItem set, and then the element itself is looked up as an
     * item.
     */
    private static JSONArray convertItem(JSONArray array, int venueId, boolean isSubItem) throws JSONException {
        if (array != null && array.length() > 0) {
            JSONArray returnArray = new JSONArray();

            JSONObject jObj;

            String foodType;

            for (int i = 0; i < array.length(); i++) {
                jObj = array.optJSONObject(i);
                foodType = jObj.optString("type");
                // For a missing type or one other than these four, only the item lookup below
                // runs.
                if (!CommonStringUtils.isEmpty(foodType)) {
                    if (foodType.equals("meal") || foodType.equals("pizza")) {
                        if (jObj.has("selected_additions")) {
                            // If the key holds something other than an array, optJSONArray returns
                            // null, the conversion passes null back and put removes the key.
                            jObj.put("selected_additions", convertModifiersArrayByName(jObj.optJSONArray("selected_additions"), venueId));
                        }
                        if (jObj.has("selected_ingredients")) {
                            jObj.put("selected_ingredients", convertModifiersArrayByName(jObj.optJSONArray("selected_ingredients"), venueId));
                        }
                    } else if (foodType.equals("deal") || foodType.equals("pizza_deal")) {
                        if (jObj.has("items")) {
                            jObj.put("items", convertItem(jObj.optJSONArray("items"), venueId, true));
                        }
                    }
                }

                returnArray.put(convertItemByName(jObj, venueId));
                // For nested items the whole array built so far is passed through
                // convertArrayByName after each append, so earlier entries are looked up again:
                // with three nested items the first is looked up four times, the second three
                // times and the third twice.
                if (isSubItem) {
                    returnArray = convertArrayByName(returnArray, venueId);
                }
            }
            return returnArray;
        }

        return array;
    }

    /**
     * Replaces each element with its item lookup result and returns the same array object.
     */
    private static JSONArray convertArrayByName(JSONArray array, int venueId) throws JSONException {
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                array.put(i, convertItemByName(array.optJSONObject(i), venueId));
            }
        }
        return array;
    }

    /**
     * Looks up every element as a modifier in place; getJSONObject throws for a non-object
     * element, which aborts the whole conversion and makes the public method return the original
     * text.
     */
    private static JSONArray convertModifiersArrayByName(JSONArray array, int venueId) throws JSONException {
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                array.put(i, convertModifierByName(array.getJSONObject(i), venueId));
            }
        }
        return array;
    }

    /**
     * Looks up one food in the venue's menu and copies catalog fields onto it. Ids are tried in
     * the order item_id, server_id, product_id, each only when positive, then
     * pos_partner_system_id before partner_system_id; the first hit fills the object and returns
     * at once. For example {"item_id":0,"server_id":57} skips item_id and queries 57. With no hit
     * the object is returned unchanged.
     */
    private static JSONObject convertItemByName(JSONObject jObj, int venueId) throws JSONException {
        Item modifier, item = null;

        int itemId = jObj.optInt("item_id", -1);
        int serverId = jObj.optInt("server_id", -1);
        int altId = jObj.optInt("product_id", -1);

        // The null fallback makes an absent partner id come back as null rather than as an empty
        // string.
        String partnerSystemId = jObj.optString("partner_system_id", null);
        String posPartnerSystemId = jObj.optString("pos_partner_system_id", null);

        if (itemId != -1 || serverId != -1 || altId != -1) {
            if (itemId > 0) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemNamesByItemId(itemId, venueId);
                if (modifier != null) {
                    return fillJsonWithItem(jObj, modifier);
                }
            }

            if (item == null && serverId > 0) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemNamesByItemId(serverId, venueId);
                if (modifier != null) {
                    return fillJsonWithItem(jObj, modifier);
                }
            }

            if (item == null && altId > 0) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemNamesByItemId(altId, venueId);
                if (modifier != null) {
                    return fillJsonWithItem(jObj, modifier);
                }
            }
        }

        if (!CommonStringUtils.isEmpty(partnerSystemId) || !CommonStringUtils.isEmpty(posPartnerSystemId)) {
            if (!CommonStringUtils.isEmpty(posPartnerSystemId)) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemNamesByPartnerSystemId(posPartnerSystemId, venueId);
                if (modifier != null) {
                    return fillJsonWithItem(jObj, modifier);
                }
            }

            if (item == null && !CommonStringUtils.isEmpty(partnerSystemId)) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemNamesByPartnerSystemId(partnerSystemId, venueId);
                if (modifier != null) {
                    return fillJsonWithItem(jObj, modifier);
                }
            }
        }

        return jObj;
    }

    /**
     * Copies the catalog item's name, free addition count and pricing strategy onto the object,
     * overwriting existing values; short_name and item_id are written only when the item has them,
     * otherwise any existing value stays.
     */
    private static JSONObject fillJsonWithItem(JSONObject jObj, Item item) throws JSONException {
        jObj.put("name", item.getName(false, true));

        if (item.hasShortName()) {
            jObj.put("short_name", item.getShortName());
        }

        jObj.put("free_additions_count", item.getFreeAdditionsCount());

        jObj.put("pricing_strategy_id", item.getPricingStrategyId());

        if (item.hasItemId()) {
            jObj.put("item_id", item.getItemId());
        }

        return jObj;
    }

    /**
     * Modifier counterpart: always writes the name, and writes short_name and item_id only when
     * the modifier has them.
     */
    private static JSONObject fillJsonWithItem(JSONObject jObj, Modifier item) throws JSONException {
        jObj.put("name", item.getName());

        if (item.hasShortName()) {
            jObj.put("short_name", item.getShortName());
        }

        if (item.hasItemId()) {
            jObj.put("item_id", item.getItemId());
        }

        return jObj;
    }

    /**
     * Same lookup order as convertItemByName, but against modifier entries. Here absent partner
     * ids read as empty strings, which the emptiness checks skip.
     */
    private static JSONObject convertModifierByName(JSONObject jObj, int venueId) throws JSONException {
        Modifier modifier, item = null;

        int itemId = jObj.optInt("item_id", -1);
        int serverId = jObj.optInt("server_id", -1);
        int altId = jObj.optInt("product_id", -1);

        String partnerSystemId = jObj.optString("partner_system_id");
        String posPartnerSystemId = jObj.optString("pos_partner_system_id");

        if (itemId != -1 || serverId != -1 || altId != -1) {
            if (itemId > 0) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findModifierNamesByItemId(itemId, venueId);
                if (modifier != null) {
                    return fillJsonWithItem(jObj, modifier);
                }
            }

            if (item == null && serverId > 0) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findModifierNamesByItemId(serverId, venueId);
                if (modifier != null) {
                    return fillJsonWithItem(jObj, modifier);
                }
            }

            if (item == null && altId > 0) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findModifierNamesByItemId(altId, venueId);
                if (modifier != null) {
                    return fillJsonWithItem(jObj, modifier);
                }
            }
        }

        if (!CommonStringUtils.isEmpty(partnerSystemId) || !CommonStringUtils.isEmpty(posPartnerSystemId)) {
            if (!CommonStringUtils.isEmpty(posPartnerSystemId)) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findModifierNamesByPartnerSystemId(posPartnerSystemId, venueId);
                if (modifier != null) {
                    return fillJsonWithItem(jObj, modifier);
                }
            }

            if (item == null && !CommonStringUtils.isEmpty(partnerSystemId)) {
                modifier = DatabaseUtils.getInstance().getMenuItemEntityDAO().findModifierNamesByPartnerSystemId(partnerSystemId, venueId);
                if (modifier != null) {
                    jObj = fillJsonWithItem(jObj, modifier);
                }
            }
        }

        return jObj;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="JSONS GENERATORS">

    public static JSONObject generateUpdateFoodJson(int foodId, int orderId, int quantity, int state) {
        // Builds the payload for a food's quantity and state change; it returns null, after
        // reporting to the crash log, only if building the object throws.
        try {
            JSONObject jObj = new JSONObject();

            jObj.put("food_id", foodId);
            jObj.put("order_id", orderId);
            jObj.put("quantity", quantity);
            jObj.put("food_state", state);

            return jObj;
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }

        return null;
    }

    public static JSONObject generateUpdateOrderTxnIdJson(int orderId, String partnerSystemId, String txnId) {
        // Builds the payload linking an order to a transaction id; a null partner id or
        // transaction id leaves that key out, because put removes keys with null values.
        try {
            JSONObject jObj = new JSONObject();

            jObj.put("order_server_id", orderId);
            jObj.put("order_partner_system_id", partnerSystemId);
            jObj.put("order_txn_id", txnId);

            return jObj;
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }

        return null;
    }

    // </editor-fold>
}
