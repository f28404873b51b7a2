/*
 * Turns server JSON into the app's order, food, modifier, delivery, venue, tag, account, user and
 * brand records and writes them to the local database through the DatabaseUtils DAOs, with some
 * values going to preferences. Orders are stored by parseOrder, and their foods by parseFood,
 * which walks the nested "items" tree depth first. Each food is saved before its children so that
 * they can take its internal id as their parent id, and each child's quantity and level build on
 * the parent's. Modifiers go through parseModifiers and parseAddition, which resolve menu items
 * through findItem, and are then rendered into display, print and id strings. The bulk string
 * parsers clear or replace stored data first, and they record and log exceptions instead of
 * throwing them.
 */
package com.av.ol.kitchenapp.utils;

import androidx.collection.ArraySet;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonJsonConverterUtils;
import com.av.ol.common.utils.CommonJsonUtils;
import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.ItemPlaceType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.database.entity.UserEntity;
import com.av.ol.kitchenapp.database.entity.UserVenueEntity;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelUserVenues;
import com.av.ol.kitchenapp.model.holders.OrderResult;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.model.main.MenuItem;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Tag;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class ParserUtils {

    /**
     * Joins the non-empty strings of the JSON array stored under the given key with commas.
     *
     * @param response The JSON object containing the array of strings.
     * @param id The key of the array in the JSON object.
     * @return The comma separated non-empty strings, or an empty string.
     */
    public static String parseArrayStringToText(JSONObject response, String id) {
        // Commas are only placed between kept items, so for ["a", "", "b"] the result is "a,b" and
        // not "a,,b".
        StringBuilder result = new StringBuilder();
        // A missing key, or a value that is not an array, gives null here, and the method then
        // returns an empty string.
        JSONArray items = response.optJSONArray(id);
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                String item = items.optString(i);
                if (!CommonStringUtils.isEmpty(item)) {
                    if (result.length() > 0) {
                        result.append(",");
                    }
                    result.append(item);
                }
            }
        }
        return result.toString();
    }

    /**
     * Returns null, not an empty list, when the array is null or empty. Entries that are not JSON
     * objects give null from parseAddition and are dropped, so the list can still be empty, which
     * is why callers check both null and isEmpty.
     */
    static private ArrayList<FoodModifier> parseModifiers(int orderId, int foodId, String nodeType, JSONArray modifiers) {
        if (modifiers != null && modifiers.length() > 0) {
            ArrayList<FoodModifier> foodModifiers = new ArrayList<>();
            for (int i = 0; i < modifiers.length(); i++) {
                FoodModifier modifier = parseAddition(orderId, foodId, nodeType, modifiers.optJSONObject(i));
                if (modifier != null) {
                    foodModifiers.add(modifier);
                }
            }
            return foodModifiers;
        }
        return null;
    }

    /**
     * Joins with commas the server ids of the non-null modifiers for which hasServerId is true and
     * leaves the others out. An empty or null list gives an empty string.
     */
    public static String parseModifiersIdsToString(ArrayList<FoodModifier> foodModifiers) {
        StringBuilder stringBuilder = new StringBuilder();
        if (foodModifiers != null && !foodModifiers.isEmpty()) {
            for (int i = 0; i < foodModifiers.size(); i++) {
                FoodModifier foodModifier = foodModifiers.get(i);
                if (foodModifier != null && foodModifier.hasServerId()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(foodModifier.getServerId());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the in-app text for a modifier list. The first kept modifier is preceded by
     * firstSeparator and a space when firstSeparator is not empty, and each later one by
     * nextSeparator and a space. For cheese (quantity 1) and bacon (quantity 2), with "+" and ",",
     * the result is "+ cheese, 2x bacon".
     */
    public static String parseModifiersToString(ArrayList<FoodModifier> foodModifiers, String firstSeparator, String nextSeparator, ModelNameVsShortNameConfiguration nameVsShortNameAsConfiguration) {
        StringBuilder stringBuilder = new StringBuilder();
        if (foodModifiers != null && !foodModifiers.isEmpty()) {
            for (int i = 0; i < foodModifiers.size(); i++) {
                FoodModifier foodModifier = foodModifiers.get(i);
                if (foodModifier != null) {
                    // Tests the builder length instead of the loop index, so null entries at the
                    // front of the list do not cause a leading nextSeparator.
                    if (stringBuilder.length() != 0) {
                        stringBuilder.append(nextSeparator);
                        stringBuilder.append(" ");
                    } else if (!CommonStringUtils.isEmpty(firstSeparator)) {
                        stringBuilder.append(firstSeparator);
                        stringBuilder.append(" ");
                    }
                    // A quantity prefix such as "2x " is written only for quantities above 1, so
                    // single modifiers show just their name.
                    if (foodModifier.getQuantity() > 1) {
                        stringBuilder.append(foodModifier.getQuantity());
                        stringBuilder.append("x ");
                    }
                    stringBuilder.append(foodModifier.getShortNameOrName(ItemPlaceType.IN_APPLICATION, nameVsShortNameAsConfiguration));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Label variant of parseModifiersToString. The separator is appended as given, with no space
     * added, before the first modifier, and ", " is placed before each later one. Names come from
     * the ON_LABEL place type, so with separator "+ " the result for the same two modifiers is "+
     * cheese, 2x bacon".
     */
    public static String parseModifiersToStringToPrint(ArrayList<FoodModifier> foodModifiers, String separator, ModelNameVsShortNameConfiguration nameVsShortNameAsConfiguration) {
        StringBuilder stringBuilder = new StringBuilder();
        if (foodModifiers != null && !foodModifiers.isEmpty()) {
            for (int i = 0; i < foodModifiers.size(); i++) {
                FoodModifier foodModifier = foodModifiers.get(i);
                if (foodModifier != null) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(", ");
                    } else {
                        stringBuilder.append(separator);
                    }
                    if (foodModifier.getQuantity() > 1) {
                        stringBuilder.append(foodModifier.getQuantity());
                        stringBuilder.append("x ");
                    }
                    stringBuilder.append(foodModifier.getShortNameOrName(ItemPlaceType.ON_LABEL, nameVsShortNameAsConfiguration));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Adds the id of this food and of every non-deleted descendant to the given set and returns
     * that same set. A deleted food stops the walk, so its whole subtree is skipped. The set must
     * be non-null when foodJSON is not null, and a missing "id" adds 0.
     */
    public static ArraySet<Integer> getFoodIds(JSONObject foodJSON, ArraySet<Integer> foodIds) {
        if (foodJSON != null) {
            int foodId = foodJSON.optInt("id");
            boolean isDeleted = foodJSON.optBoolean("deleted", false);
            if (isDeleted) {
                return foodIds;
            }
            foodIds.add(foodId);
            JSONArray jsonFoods = foodJSON.optJSONArray("items");
            if (jsonFoods != null) {
                for (int j = 0; j < jsonFoods.length(); j++) {
                    JSONObject jsonFood = jsonFoods.optJSONObject(j);
                    getFoodIds(jsonFood, foodIds);
                }
            }
        }
        return foodIds;
    }

    /**
     * Stores one food and, recursively, its "items" children for an order. parentFood is null for
     * top-level foods, and kdsHideStates and noPrintStates are passed unchanged down the whole
     * tree.
     */
    public static void parseFood(JSONObject foodJSON, int orderId, Food parentFood, ArraySet<String> kdsHideStates, ArraySet<String> noPrintStates) {
        if (foodJSON != null) {
            Food food = new Food();
            food.setFoodId(foodJSON.optInt("id"));
            // The item id comes from "item_id", else from "server_id", else -1. An explicit -1 in
            // a key counts as absent, and -1 later turns off the menu lookup and tagging.
            if (foodJSON.optInt("item_id", -1) != -1) {
                food.setItemId(foodJSON.optInt("item_id", -1));
            } else if (foodJSON.optInt("server_id", -1) != -1) {
                food.setItemId(foodJSON.optInt("server_id", -1));
            } else {
                food.setItemId(-1);
            }
            boolean isDeleted = foodJSON.optBoolean("deleted", false);
            // A deleted food is removed together with its whole subtree through deleteFood.
            // Nothing is inserted, and the children are not parsed as foods.
            if (isDeleted) {
                DatabaseUtils.getInstance().getFoodEntityDAO().deleteByFoodId(food.getFoodId());
                JSONArray itemsJSON = foodJSON.optJSONArray("items");
                if (itemsJSON != null) {
                    for (int i = 0; i < itemsJSON.length(); i++) {
                        JSONObject itemJSON = itemsJSON.optJSONObject(i);
                        deleteFood(itemJSON);
                    }
                }
            } else {
                // The parent's internal id is only known because the parent was saved by
                // insertUpdateFoodByFoodId before it recursed into its children.
                food.setParentId(parentFood != null ? parentFood.getInternalId() : -1);
                food.setOrderId(orderId);
                food.setQuantity(foodJSON.optInt("quantity", 1));
                // A zero or negative quantity ends the call here, so this food is not saved and
                // its children are never visited.
                if (food.getQuantity() <= 0) return;

                int levelCount = 1;
                boolean setCountsFromParent = false;
                int cooked = foodJSON.optInt("cooked_count", 0);
                int prepared = foodJSON.optInt("prepared_count", 0);
                // A child's quantity is multiplied by the parent's, so a parent with quantity 2
                // and a child with quantity 3 gives 6. The level is the parent's level plus 1.
                if (parentFood != null && parentFood.getQuantity() > 0) {
                    food.setQuantity(food.getQuantity() * parentFood.getQuantity());
                    boolean exists = DatabaseUtils.getInstance().getFoodEntityDAO().existsFoodByFoodId(food.getFoodId());
                    // When a child is not yet stored and the server reports non-zero cooked and
                    // prepared counts, both counts are set to the full multiplied quantity (6 in
                    // the example above) instead of the raw values.
                    if (!exists && cooked > 0 && prepared > 0) {
                        setCountsFromParent = true;
                        food.setCookedCount(food.getQuantity());
                        food.setPreparedCount(food.getQuantity());
                    }
                    levelCount += parentFood.getLevel();
                }
                food.setName(foodJSON.optString("name"));
                food.setDescription(foodJSON.optString("description"));
                food.setNote(foodJSON.optString("note"));
                food.setPartnerSystemId(foodJSON.optString("partner_system_id"));
                // Both the default type and the food type start from "type", with "meal" when it
                // is absent. The default type is the one read by the "pizza_deal" check below.
                food.setDefaultFoodType(foodJSON.optString("type", "meal"));
                food.setFoodType(foodJSON.optString("type", "meal"));
                // A deal adds one more level. A top-level meal gets level 1 and a top-level deal
                // gets level 2, so a child of that deal gets 1 + 2 = 3.
                if (CommonObjectUtils.equals(food.getFoodType(), "deal")) {
                    levelCount += 1;
                }
                food.setLevel(levelCount);
                food.setPrice(foodJSON.optDouble("price", 0));
                // The raw JSON counts are used unless the new-child rule above has already filled
                // them.
                if (!setCountsFromParent) {
                    food.setCookedCount(cooked);
                    food.setPreparedCount(prepared);
                }

                // The stored modifiers of this food are deleted first, so that parsing the same
                // food again replaces them instead of adding duplicates.
                DatabaseUtils.getInstance().getFoodModifierEntityDAO().deleteByFoodId(food.getFoodId());
                // The name versus short-name configuration is read once and used for both
                // additions and ingredients.
                ModelNameVsShortNameConfiguration nameVsShortNameAsConfiguration = PreferencesUtil.getNameVsShortNameAsConfiguration();
                // Additions are turned into in-app text, label text and an id list, and are
                // inserted only when at least one was parsed. Ingredients below follow the same
                // steps.
                ArrayList<FoodModifier> modifiers = parseModifiers(orderId, food.getFoodId(), "addition", foodJSON.optJSONArray("selected_additions"));
                if (modifiers != null && !modifiers.isEmpty()) {
                    food.setAdditions(parseModifiersToString(modifiers, PreferencesUtil.getPrefixForAddition(), ",", nameVsShortNameAsConfiguration));
                    food.setAdditionsToPrint(parseModifiersToStringToPrint(modifiers, PreferencesUtil.getPrefixForAdditionToPrint(), nameVsShortNameAsConfiguration));
                    food.setAdditionsIds(parseModifiersIdsToString(modifiers));
                    DatabaseUtils.getInstance().getFoodModifierEntityDAO().insertAll(modifiers);
                }
                ArrayList<FoodModifier> ingredients = parseModifiers(orderId, food.getFoodId(), "ingredient", foodJSON.optJSONArray("selected_ingredients"));
                if (ingredients != null && !ingredients.isEmpty()) {
                    food.setIngredients(parseModifiersToString(ingredients, PreferencesUtil.getPrefixForIngredient(), ",", nameVsShortNameAsConfiguration));
                    food.setIngredientsToPrint(parseModifiersToStringToPrint(ingredients, PreferencesUtil.getPrefixForIngredientToPrint(), nameVsShortNameAsConfiguration));
                    food.setIngredientsIds(parseModifiersIdsToString(ingredients));
                    DatabaseUtils.getInstance().getFoodModifierEntityDAO().insertAll(ingredients);
                }
                MenuItem foundItem = null;
                // Menu lookup, tag gathering and the hide and no-print checks run only when the
                // food has an item id. findItem also tries "product_id" and the partner ids from
                // the same JSON.
                if (food.getItemId() != -1) {
                    foundItem = findItem(foodJSON);
                    ArraySet<String> tags = new ArraySet<>();
                    if (foundItem != null) {
                        if (foundItem.hasTags()) {
                            String[] tagsArr = foundItem.getTagsAsArray();
                            if (tagsArr != null) tags.addAll(Arrays.asList(tagsArr));
                        }
                        // Description, short name and name from the matched menu item replace the
                        // values read from the JSON, each only when the item has one.
                        if (foundItem.hasDescription()) food.setDescription(foundItem.getDescription());
                        if (foundItem.hasShortName()) food.setShortName(foundItem.getShortName());
                        if (foundItem.hasName()) food.setName(foundItem.getName());
                    }
                    // Only meals get the category tags of their menu item.
                    if (food.isMeal()) {
                        //tag relations
                        String[] tagsArr = DatabaseUtils.getInstance().getMenuItemEntityDAO().getCategoryTagsForFoodAsArray(food.getItemId());
                        if (tagsArr != null && tagsArr.length > 0) {
                            tags.addAll(Arrays.asList(tagsArr));
                        }
                    }
                    // Each addition adds its own tags and the category tags of its item id.
                    // ArraySet drops any duplicates between all these sources.
                    if (modifiers != null && !modifiers.isEmpty()) {
                        for (FoodModifier addition : modifiers) {
                            if (addition.hasTags()) {
                                String[] tagsArr = addition.getTagsAsArray();
                                if (tagsArr != null) tags.addAll(Arrays.asList(tagsArr));
                            }
                            String[] tagsArr = DatabaseUtils.getInstance().getMenuItemEntityDAO().getCategoryTagsForModifierAsArray(addition.getItemId());
                            if (tagsArr != null && tagsArr.length > 0) {
                                tags.addAll(Arrays.asList(tagsArr));
                            }
                        }
                    }
                    if (ingredients != null && !ingredients.isEmpty()) {
                        for (FoodModifier ingredient : ingredients) {
                            if (ingredient.hasTags()) {
                                String[] tagsArr = ingredient.getTagsAsArray();
                                if (tagsArr != null) tags.addAll(Arrays.asList(tagsArr));
                            }
                            String[] tagsArr = DatabaseUtils.getInstance().getMenuItemEntityDAO().getCategoryTagsForModifierAsArray(ingredient.getItemId());
                            if (tagsArr != null && tagsArr.length > 0) {
                                tags.addAll(Arrays.asList(tagsArr));
                            }
                        }
                    }
                    if (!tags.isEmpty()) {
                        food.addToTags(tags);
                    }
                    // The hide and no-print checks run after the tags have been added to the food,
                    // and each runs only when its state set is non-empty.
                    if (kdsHideStates != null && !kdsHideStates.isEmpty()) {
                        food.checkAndApplyKdsHideState(kdsHideStates);
                    }
                    if (noPrintStates != null && !noPrintStates.isEmpty()) {
                        food.checkAndApplyNoPrintState(noPrintStates);
                    }
                }
                // foundItem is only non-null when the item id was not -1, so a food without an
                // item id keeps the cook time it was built with.
                if (foundItem != null && foundItem.hasCookTimeValue()) {
                    food.setCookTime(foundItem.getCookTime());
                }
                if (food.hasDefaultFoodType() && food.getDefaultFoodType().equalsIgnoreCase("pizza_deal")) {
                    food.applyHHPreffix();
                }
                // The returned internal id is stored on the food, so the children parsed below
                // receive it as their parent id.
                food.setInternalId(DatabaseUtils.getInstance().getFoodEntityDAO().insertUpdateFoodByFoodId(food));
                JSONArray itemsJSON = foodJSON.optJSONArray("items");
                if (itemsJSON != null) {
                    for (int i = 0; i < itemsJSON.length(); i++) {
                        JSONObject itemJSON = itemsJSON.optJSONObject(i);
                        // Recursion with this food as the parent, which carries its internal id,
                        // multiplied quantity and level down to the child.
                        parseFood(itemJSON, orderId, food, kdsHideStates, noPrintStates);
                    }
                }
            }
        }
    }

    /**
     * Missing numeric keys become -1, and missing string keys become empty strings, which the
     * overload then skips.
     */
    public static MenuItem findItem(JSONObject jsonObject) {
        return findItem(
                jsonObject.optInt("item_id", -1),
                jsonObject.optInt("server_id", -1),
                jsonObject.optInt("product_id", -1),
                jsonObject.optString("partner_system_id"),
                jsonObject.optString("pos_partner_system_id")
        );
    }

    /**
     * Returns the first hit in this order: item_id, server_id and product_id (each only when
     * positive, and all through getItem), then pos_partner_system_id, then partner_system_id.
     * Returns null when nothing matches. For item_id 0 and server_id 42, the item_id lookup is
     * skipped and getItem(42) is tried.
     */
    public static MenuItem findItem(int item_id, int server_id, int product_id, String partner_system_id, String pos_partner_system_id) {
        MenuItem foundItem = null;
        // A value of 0 passes this guard but is then skipped by the "> 0" checks, so only positive
        // ids are looked up.
        if (item_id != -1 || server_id != -1 || product_id != -1) {
            if (item_id > 0) {
                foundItem = DatabaseUtils.getInstance().getMenuItemEntityDAO().getItem(item_id);
                if (foundItem != null) {
                    return foundItem;
                }
            }
            if (server_id > 0) {
                foundItem = DatabaseUtils.getInstance().getMenuItemEntityDAO().getItem(server_id);
                if (foundItem != null) {
                    return foundItem;
                }
            }
            if (product_id > 0) {
                foundItem = DatabaseUtils.getInstance().getMenuItemEntityDAO().getItem(product_id);
                if (foundItem != null) {
                    return foundItem;
                }
            }
        }
        if (!CommonStringUtils.isEmpty(pos_partner_system_id)) {
            foundItem = DatabaseUtils.getInstance().getMenuItemEntityDAO().getItemByPartnerSystemId(pos_partner_system_id);
            if (foundItem != null) {
                return foundItem;
            }
        }
        if (!CommonStringUtils.isEmpty(partner_system_id)) {
            foundItem = DatabaseUtils.getInstance().getMenuItemEntityDAO().getItemByPartnerSystemId(partner_system_id);
            if (foundItem != null) {
                return foundItem;
            }
        }
        return null;
    }

    /**
     * Parses a `JSONObject` representing an order and inserts or updates the order into the local database,
     * or deletes it when it is deleted or was finished more than 24 hours ago.
     *
     * @param orderJSON The `JSONObject` containing the order details.
     * @param notify    A flag passed on when the order notification is inserted.
     * @return The internal ID and the server ID of the order.
     */
    public static OrderResult parseOrder(JSONObject orderJSON, boolean notify) {
        // When the JSON is null or has no "id", the result is internal id 0 and server id -1, and
        // nothing is written.
        int internalId = 0;
        int serverId = -1;
        if (orderJSON != null && orderJSON.optInt("id", -1) != -1) {
            Order order = new Order();
            serverId = orderJSON.optInt("id", -1);
            order.setServerId(serverId);
            long finishedAt = orderJSON.optLong("finished_at", -1);
            // The cutoff is in seconds, to match "finished_at": current milliseconds minus
            // 86,400,000, divided by 1000. With a clock of 1,700,000,000,000 ms the cutoff is
            // 1,699,913,600.
            long timeBack24Hours = (System.currentTimeMillis() - (24 * 60 * 60 * 1000)) / 1000L;
            String orderPartnerSystemId = orderJSON.optString("partner_system_id");
            // The order is kept when "deleted" is absent (or -1) and it is either unfinished or
            // finished at or after the cutoff. With the cutoff above, finished_at 1,699,900,000
            // goes to the delete branch.
            if (orderJSON.optLong("deleted", -1) == -1 && (finishedAt == -1 || finishedAt >= timeBack24Hours)) {
                order.setFinishedAt(DateUtils.parseJSONDateTime(orderJSON.optLong("finished_at", -1)));
                order.setReadyAt(DateUtils.parseJSONDateTime(orderJSON.optLong("ready_at", -1)));
                order.setDeliveryId(orderJSON.optInt("delivery_id", -1));
                order.setTableId(orderJSON.optInt("table_id", -1));
                order.setVenueId(orderJSON.optInt("venue_id", -1));
                order.setTableName(orderJSON.optString("table_name"));
                order.setCustomerName(orderJSON.optString("customer_name"));
                order.setCustomerPhoneNumber(orderJSON.optString("customer_phone"));
                order.setOrderNote(orderJSON.optString("description"));
                order.setDisplayId(orderJSON.optString("counter"));
                order.setOrderType(AnnotationUtils.getOrderType(orderJSON.optString("type")));
                order.setPosition(orderJSON.optInt("position", -1));
                order.setGrandTotal(orderJSON.optDouble("grand_total", 0));
                order.setDiscountTotal(orderJSON.optDouble("discount_total", 0));
                order.setTimedOrder(orderJSON.optBoolean("timed_order", false));
                order.setPriorityState(orderJSON.optBoolean("priority", false));
                order.setDeliveryFee(orderJSON.optDouble("delivery_fee", 0));
                order.setAdditionalCharge(orderJSON.optDouble("additional_charge", 0));
                order.setServiceCharge(orderJSON.optDouble("service_charge", 0));
                order.setCustomerAddress(orderJSON.optString("address"));
                order.setPartnerSystemId(orderPartnerSystemId);
                order.setPublicSystemId(orderJSON.optString("public_system_id"));
                order.setPaymentType(orderJSON.optString("payment_type"));
                order.setPaid(orderJSON.optBoolean("paid", false));
                order.setOrderInDelivery(orderJSON.optInt("order_in_delivery", -1));
                order.setBrandId(orderJSON.optInt("brand_id", -1));
                // The deadline and the finish time are both taken from "kitchen_deadline_at".
                order.setDeadlineAt(DateUtils.parseJSONDateTime(orderJSON.optLong("kitchen_deadline_at", -1)));
                order.setFinishesAt(DateUtils.parseJSONDateTime(orderJSON.optLong("kitchen_deadline_at", -1)));
                order.setCreatedAt(DateUtils.parseJSONDateTime(orderJSON.optLong("created_at", -1)));
                order.setStartsAt(DateUtils.parseJSONDateTime(orderJSON.optLong("starts_at", -1)));
                order.setCreatorId(orderJSON.optInt("creator_id", 0));
                order.setCreatorType(orderJSON.optString("creator_type"));
                order.setCreatorFullName(orderJSON.optString("origin_creator_full_name"));
                // txn_id is set only when the key is present, so an absent key leaves the Order's
                // own default in place.
                if (orderJSON.has("txn_id")) {
                    order.setTxnId(orderJSON.optString("txn_id"));
                }
                order.setDeliveryTimeSlotServerId(CommonJsonConverterUtils.parseInt(orderJSON, "time_slot_id", -1));
                // The stored failed-update flag for this server id is copied onto the new Order,
                // so the insert or update below keeps it.
                order.setFailedUpdate(DatabaseUtils.getInstance().getOrderEntityDAO().getFailedUpdateStatusForOrderByServerId(order.getServerId()));//setting last failed update status
                // A table id of 0 is stored as -1, the same as a missing table id.
                if (order.getTableId() == 0) {
                    order.setTableId(-1);
                }
                // insertUpdateOrder returns the internal id, which goes into the result. The
                // notification is then inserted with the caller's notify flag.
                internalId = DatabaseUtils.getInstance().getOrderEntityDAO().insertUpdateOrder(order);
                DatabaseUtils.getInstance().getOrderNotificationEntityDAO().insertNotification(order, notify);
            } else {
                // Deleted or stale orders are removed by server id, their notifications are marked
                // as notified through the partner system id, and their modifiers are deleted with
                // the server id passed as the order id. internalId stays 0 here.
                DatabaseUtils.getInstance().getOrderEntityDAO().deleteByServerId(order.getServerId());
                DatabaseUtils.getInstance().getOrderNotificationEntityDAO().changeNotifiedForOrderPartnerSystemId(orderPartnerSystemId, true);
                DatabaseUtils.getInstance().getFoodModifierEntityDAO().deleteByOrderId(order.getServerId());
            }
        }
        return new OrderResult(internalId, serverId);
    }

    /**
     * Parses a `JSONObject` representing a venue and inserts or updates the venue into the local database.
     *
     * @param venueJSON The `JSONObject` containing the venue details.
     */
    public static void parseVenue(JSONObject venueJSON) {
        if (venueJSON != null) {
            int id = venueJSON.optInt("id", -1);
            if (id != -1) {
                // The existence check tells saveVenue whether the venue row is already stored.
                // Venues without an id are ignored.
                boolean exists = DatabaseUtils.getInstance().rowAlreadyExists("venue", id);
                DatabaseUtils.getInstance().getVenueEntityDAO().saveVenue(venueJSON, id, exists);
            }
        }
    }

    /**
     * Parses a `JSONObject` representing a delivery and inserts or updates the delivery into the local database.
     *
     * @param deliveryJSON The `JSONObject` containing the delivery details.
     */
    public static void parseDelivery(JSONObject deliveryJSON) {
        if (deliveryJSON != null && deliveryJSON.optInt("id", -1) != -1) {
            Delivery delivery = new Delivery();
            delivery.setId(deliveryJSON.optInt("id", -1));
            delivery.setDeletedAt(DateUtils.parseJSONDateTime(deliveryJSON.optLong("deleted_at", -1)));
            // optBoolean is true only for a boolean true or the string "true". Any other
            // "deleted_at" value, such as a number, goes to the insert or update branch.
            if (deliveryJSON.optBoolean("deleted_at", false)) {
                DatabaseUtils.getInstance().getDeliveryEntityDAO().deleteById(delivery.getId());
            } else {
                delivery.setUserId(deliveryJSON.optInt("user_id", -1));
                delivery.setDeliveryType(deliveryJSON.optInt("delivery_type", -1));
                try {
                    // "arrival_in" defaults to "-1", and convertToInt falls back to -1 as well.
                    // Any exception from this step is recorded and logged, and the delivery is
                    // still saved.
                    String tempArrivalIn = deliveryJSON.optString("arrival_in", "-1");
                    if (!CommonStringUtils.isEmpty(tempArrivalIn)) {
                        int arrivalIn = CommonStringUtils.convertToInt(tempArrivalIn, -1);
                        delivery.setArrivalIn(arrivalIn);
                    }
                } catch (Exception ex) {
                    CrashUtils.recordError(ex);
                    Timber.e(ex);
                }
                DatabaseUtils.getInstance().getDeliveryEntityDAO().insertUpdateDelivery(delivery);
            }
        }
    }

    /**
     * Parses a `JSONObject` representing a tag and returns a `Tag` object.
     *
     * @param tagJSON The `JSONObject` containing the tag details.
     * @return A `Tag` object representing the parsed tag.
     */
    private static Tag parseTag(JSONObject tagJSON) {
        if (tagJSON != null) {
            Tag tag = new Tag();
            // A tag without "id" gets server id -1.
            tag.setServerId(tagJSON.optInt("id", -1));
            tag.setName(tagJSON.optString("name"));
            tag.setType(tagJSON.optString("type"));
            return tag;
        }
        return null;
    }

    /**
     * Parses a `JSONObject` representing a food modifier and returns a `FoodModifier` object.
     *
     * @param orderId    The ID of the order to which the food modifier belongs.
     * @param foodId     The ID of the food item to which the food modifier belongs.
     * @param nodeType   The type of the food modifier ("addition" or "ingredient").
     * @param additionJSON The `JSONObject` containing the food modifier details.
     * @return A `FoodModifier` object representing the parsed food modifier.
     */
    private static FoodModifier parseAddition(int orderId, int foodId, String nodeType, JSONObject additionJSON) {
        if (additionJSON != null) {
            int serverId = additionJSON.optInt("server_id", -1);
            int itemId = additionJSON.optInt("item_id", -1);
            FoodModifier modifier = new FoodModifier();
            modifier.setFoodId(foodId);
            modifier.setOrderId(orderId);
            modifier.setType(nodeType);
            // The server id falls back to the item id when "server_id" is absent, so a modifier
            // with only "item_id" still gets a server id.
            modifier.setServerId(serverId == -1 ? itemId : serverId);
            modifier.setItemId(itemId);
            modifier.setName(additionJSON.optString("name"));
            modifier.setQuantity(additionJSON.optInt("quantity", 1));
            // The menu lookup runs only when hasServerId is true.
            if (modifier.hasServerId()) {
                MenuItem foundItem = findItem(additionJSON);
                if (foundItem != null) {
                    // The menu item's name replaces the JSON name. When the item has no short
                    // name, the short name is cleared so that only the name is shown. Tags are
                    // copied from the matched item either way.
                    if (foundItem.hasShortName()) {
                        modifier.setName(foundItem.getName());
                        modifier.setShortName(foundItem.getShortName());
                    } else if (foundItem.hasName()) {
                        modifier.setName(foundItem.getName());
                        modifier.setShortName(null);
                    }
                    modifier.setTags(foundItem.getTags());
                }
            }
            return modifier;
        }
        return null;
    }

    /**
     * Deletes the food item and, recursively, its child items from the local database.
     *
     * @param foodJSON The `JSONObject` representing the food item to delete.
     */
    private static void deleteFood(JSONObject foodJSON) {
        if (foodJSON != null) {
            Food food = new Food();
            // A missing "id" gives 0, and 0 is the id that is then deleted.
            food.setFoodId(foodJSON.optInt("id"));
            DatabaseUtils.getInstance().getFoodEntityDAO().deleteByFoodId(food.getFoodId());
            JSONArray itemsJSON = foodJSON.optJSONArray("items");
            if (itemsJSON != null) {
                for (int i = 0; i < itemsJSON.length(); i++) {
                    JSONObject itemJSON = itemsJSON.optJSONObject(i);
                    deleteFood(itemJSON);
                }
            }
        }
    }

    /**
     * Parses a JSON string representing a list of tags, inserts them in the local database,
     * and clears the user's tag filter when none of the filtered tags is among the parsed ones.
     *
     * @param responseString The JSON string containing the tags data.
     */
    static void parseTags(String responseString) {
        // Becomes true once any parsed tag id is in the saved tag filter.
        boolean containsMain = false;
        try {
            // All stored tags are removed before parsing. If an exception occurs later, only the
            // tags inserted up to that point remain.
            DatabaseUtils.getInstance().getTagEntityDAO().deleteAll();
            ArrayList<Integer> tagsFromPreferences = PreferencesUtil.getTagFilter();
            JSONObject result = new JSONObject(responseString);
            JSONArray tags = result.optJSONArray("tags");
            if (tags != null) {
                for (int i = 0; i < tags.length(); i++) {
                    Tag tag = parseTag(tags.optJSONObject(i));
                    if (tag != null) {
                        for (Integer tagID : tagsFromPreferences) {
                            if (tag.getServerId() == tagID) {
                                containsMain = true;
                                break;
                            }
                        }
                        DatabaseUtils.getInstance().getTagEntityDAO().insertTag(tag);
                    }
                }
            }

        } catch (Exception ex) {
            CrashUtils.recordError(ex);
            Timber.e(ex);
        }
        // The update time is set even when parsing failed.
        PreferencesUtil.setTagsUpdatedAt();
        // The filter is cleared when no parsed tag matched it, which includes an empty "tags"
        // array and a parse failure.
        if (!containsMain) {
            PreferencesUtil.setTagFilter(new ArrayList<>());
        }
    }

    /**
     * Parses a JSON string representing account data and saves relevant information
     * into the local database and shared preferences.
     *
     * @param responseString The JSON string containing the account data.
     */
    static void parseAccountData(String responseString) {
        try {
            // The stored account settings are removed before parsing, so a failure after this line
            // leaves them empty.
            CommonAccountsSettingsUtils.removeAccountSettingPrefs();
            JSONObject jsonObject = new JSONObject(responseString);
            // Time slots are saved from the top level before the "account" object is checked, so
            // they are stored even when "account" is missing.
            DatabaseUtils.getInstance().getDeliveryTimeSlotEntityDAO().saveDeliveryTimeSlots(jsonObject.optJSONArray("time_slots"));
            JSONObject result = jsonObject.optJSONObject("account");
            if (result != null) {
                DatabaseUtils.getInstance().getPaymentTypeEntityDAO().savePaymentTypes(result.optJSONArray("payment_types_settings"), result.optJSONArray("payment_types"));
                CommonAccountsSettingsUtils.setAccountSettingJSON(result);
                int accountId = result.optInt("id", -1);
                // The account id is updated only when present, and the name only when it is not
                // empty. "is_reef" defaults to false when absent.
                if (accountId != -1) {
                    AccountsSettingsUtils.setAccountId(accountId);
                }
                AccountsSettingsUtils.setIsReefAccount(result.optBoolean("is_reef"));
                if (!CommonStringUtils.isEmpty(result.optString("name"))) {
                    AccountsSettingsUtils.setAccountName(result.optString("name"));
                }
            }
        } catch (Exception ex) {
            CrashUtils.recordError(ex);
            Timber.e(ex);
        }
    }

    /**
     * Prints the message only in debug mode.
     * @param message message to log
     */
    private static void log(String message) {
        if (isDebug()) {
            CommonDebugUtils.print(message);
        }
    }

    /**
     * Set to true only for debugging
     */
    private static boolean isDebug() {
        return false;
    }

    /**
     * Saves users in one transaction and collects each user's venue ids. Those links are then
     * saved in a second transaction after the first one has ended.
     */
    public static void parseUsersData(String account, String responseString) {
        try {
            // The update time is recorded before parsing, so it changes even when parsing fails.
            PreferencesUtil.setUsersUpdatedAt();
            ArrayList<ModelUserVenues> usersVenues = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(responseString);
            UserEntity userEntityDAO = DatabaseUtils.getInstance().getUserEntityDAO();
            UserVenueEntity userVenueEntityDAO = DatabaseUtils.getInstance().getUserVenueEntityDAO();
            JSONArray users = jsonObject.optJSONArray("users");
            userEntityDAO.beginTransaction();
            try {
                if (users != null) {
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject user = users.optJSONObject(i);
                        if (user != null) {
                            int id = user.optInt("id", -1);
                            if (id != -1) {
                                // The existence check tells saveUser whether to insert or update
                                // the user row. Users without an id are skipped.
                                boolean exists = userEntityDAO.rowAlreadyExists("users_table", id);
                                userEntityDAO.saveUser(userVenueEntityDAO, user, id, exists);
                                String pin = CommonJsonConverterUtils.parseString(user, "pin", "", true);
                                String email = CommonJsonConverterUtils.parseString(user, "email", "", true);
                                // The PIN is stored only for the user whose email equals the given
                                // account string.
                                if (!CommonStringUtils.isEmpty(email) && !CommonStringUtils.isEmpty(account) && email.equals(account)) {
                                    AccountsSettingsUtils.setAccountPin(pin);
                                }
                                // Only users with a "venues" key get an entry, so users without
                                // one get no venue list from this call.
                                if (user.has("venues")) {
                                    usersVenues.add(new ModelUserVenues(
                                            id,
                                            CommonJsonUtils.parseStringArrayToArrayListOfInt(user, "venues")
                                    ));
                                }
                            }
                        }
                    }
                }
                // This line is reached only when the loop finishes without throwing.
                // endTransaction in the finally block closes the transaction either way.
                userEntityDAO.setTransactionSuccessful();
            } finally {
                userEntityDAO.endTransaction();
            }
            userVenueEntityDAO.beginTransaction();
            try {
                // Venue links are saved only after the user transaction has ended, using the list
                // built during the user loop.
                userVenueEntityDAO.saveUserVenues(usersVenues);
                userVenueEntityDAO.setTransactionSuccessful();
            } finally {
                userVenueEntityDAO.endTransaction();
            }
        } catch (Exception ex) {
            Timber.e(ex);
            CrashUtils.recordError(ex);
        }
    }

    static void parseBrandsData(String responseString) {
        try {
            // Brands and client brands are deleted before parsing. If the parse or a save fails,
            // the exception is recorded and logged, and the rows saved so far remain.
            DatabaseUtils.getInstance().getBrandEntityDAO().deleteBrandsAndClientBrands();
            JSONObject jsonObject = new JSONObject(responseString);
            DatabaseUtils.getInstance().getBrandEntityDAO().saveBrands(jsonObject.optJSONArray("brands"));
            DatabaseUtils.getInstance().getBrandClientEntityDAO().saveBrandsClients(jsonObject.optJSONArray("menu_brands_mapping"));
            DatabaseUtils.getInstance().getPaymentTypeEntityDAO().savePaymentTypes(jsonObject.optJSONArray("payment_types_settings"), jsonObject.optJSONArray("payment_types"));
        } catch (Exception ex) {
            CrashUtils.recordError(ex);
            Timber.e(ex);
        }
    }
}
