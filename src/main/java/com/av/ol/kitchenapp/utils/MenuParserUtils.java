/*
 * Parses a menus JSON payload into menu items, item steps and item–venue links, then replaces the
 * three stored tables with the result. storeJSON walks each menu and hands every item section to
 * parseItems, which builds MenuItem objects, calls parseSteps and parseSingleStep, and appends to
 * three lists that storeJSON owns and passes by reference. Nothing is written until every menu has
 * been parsed; only then are the tables cleared and refilled. The private parse...OrEmpty helpers
 * turn missing or malformed fields into "" or 0 instead of throwing.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonJsonConverterUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.BaseItemType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.database.entity.BaseItemVenueEntity;
import com.av.ol.kitchenapp.database.entity.MenuItemEntity;
import com.av.ol.kitchenapp.database.entity.MenuItemStepEntity;
import com.av.ol.kitchenapp.model.main.BaseItemVenue;
import com.av.ol.kitchenapp.model.main.MenuItem;
import com.av.ol.kitchenapp.model.main.MenuItemStep;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuParserUtils {

    /**
     * Parsing finishes before the database is touched, so invalid JSON or a payload with no
     * "menus" array leaves the stored menu as it was. Any other exception, including one from a
     * DAO, is sent to CrashUtils and logged, not rethrown.
     */
    public static void storeJSON(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray menusArr = obj.optJSONArray("menus");
            if (menusArr == null) return;
            MenuItemEntity menuItemEntityDAO = DatabaseUtils.getInstance().getMenuItemEntityDAO();
            MenuItemStepEntity menuItemStepEntityDAO = DatabaseUtils.getInstance().getMenuItemStepEntityDAO();
            BaseItemVenueEntity baseItemVenueEntityDAO = DatabaseUtils.getInstance().getBaseItemVenueEntityDAO();
            // parseItems appends to these lists for every menu and section, and they are saved in
            // one batch at the end.
            ArrayList<MenuItem> menuItems = new ArrayList<>();
            ArrayList<MenuItemStep> menuItemSteps = new ArrayList<>();
            ArrayList<BaseItemVenue> baseItemVenues = new ArrayList<>();

            // Item type passed to parseItems: 0 for main items, 1 for additions and ingredients
            for (int i = 0; i < menusArr.length(); i++) {
                try {
                    // getJSONObject and getInt throw JSONException when entry i is not an object
                    // or has no integer "id"; the catch below then skips only this menu.
                    JSONObject menuObject = menusArr.getJSONObject(i);
                    int menuId = menuObject.getInt("id");
                    // Every item parsed from this menu gets one venue link per id in this set,
                    // whatever section it comes from.
                    HashSet<Integer> venueIdsSet = CommonJsonConverterUtils.parseIntArrayToHashSet(menuObject, "client_ids");
                    JSONObject detailsObject = menuObject.optJSONObject("details");
                    if (detailsObject == null) continue;
                    JSONObject itemsObject = detailsObject.optJSONObject("items");
                    if (itemsObject == null) continue;
                    // Each section has its own try, so a failure in one section does not drop the
                    // sections after it, and items already appended from the failing section stay
                    // in the lists.
                    if (itemsObject.has("meals")) {
                        try {
                            parseItems(itemsObject.optJSONArray("meals"), baseItemVenues, menuId, venueIdsSet, menuItems, menuItemSteps, BaseItemType.ITEM);
                        } catch (Exception e) {
                            Timber.e(e, "failed to read meals from itemsObject");
                        }
                    }
                    if (itemsObject.has("open_foods")) {
                        try {
                            parseItems(itemsObject.optJSONArray("open_foods"), baseItemVenues, menuId, venueIdsSet, menuItems, menuItemSteps, BaseItemType.ITEM);
                        } catch (Exception e) {
                            Timber.e(e, "failed to read meals from itemsObject");
                        }
                    }
                    if (itemsObject.has("deals")) {
                        try {
                            parseItems(itemsObject.optJSONArray("deals"), baseItemVenues, menuId, venueIdsSet, menuItems, menuItemSteps, BaseItemType.ITEM);
                        } catch (Exception e) {
                            Timber.e(e, "failed to read deals from itemsObject");
                        }
                    }
                    if (itemsObject.has("pizzas")) {
                        try {
                            parseItems(itemsObject.optJSONArray("pizzas"), baseItemVenues, menuId, venueIdsSet, menuItems, menuItemSteps, BaseItemType.ITEM);
                        } catch (Exception e) {
                            Timber.e(e, "failed to read deals from itemsObject");
                        }
                    }
                    if (itemsObject.has("pizza_deals")) {
                        try {
                            parseItems(itemsObject.optJSONArray("pizza_deals"), baseItemVenues, menuId, venueIdsSet, menuItems, menuItemSteps, BaseItemType.ITEM);
                        } catch (Exception e) {
                            Timber.e(e, "failed to read deals from itemsObject");
                        }
                    }
                    if (itemsObject.has("categories")) {
                        try {
                            parseItems(itemsObject.optJSONArray("categories"), baseItemVenues, menuId, venueIdsSet, menuItems, menuItemSteps, BaseItemType.ITEM);
                        } catch (Exception e) {
                            Timber.e(e, "failed to read categories from itemsObject");
                        }
                    }
                    // Additions and ingredients go into the same item list as meals and deals;
                    // only the type on their venue links differs.
                    if (itemsObject.has("additions")) {
                        try {
                            parseItems(itemsObject.optJSONArray("additions"), baseItemVenues, menuId, venueIdsSet, menuItems, menuItemSteps, BaseItemType.MODIFIER);
                        } catch (Exception e) {
                            Timber.e(e, "failed to read additions from itemsObject");
                        }
                    }
                    if (itemsObject.has("ingredients")) {
                        try {
                            parseItems(itemsObject.optJSONArray("ingredients"), baseItemVenues, menuId, venueIdsSet, menuItems, menuItemSteps, BaseItemType.MODIFIER);
                        } catch (Exception e) {
                            Timber.e(e, "failed to read ingredients from itemsObject");
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e, "failed to read menu");
                }
            }

            // Deletion comes after parsing, so a parse failure never empties the tables.
            // setTransactionSuccessful is reached only if all six deletes and saves return
            // normally; endTransaction runs in the finally block either way, and any exception
            // then reaches the outer catch.
            menuItemEntityDAO.beginTransaction();
            try {
                menuItemEntityDAO.deleteAll();
                menuItemStepEntityDAO.deleteAll();
                baseItemVenueEntityDAO.deleteAll();
                menuItemEntityDAO.saveArray(menuItems);
                menuItemStepEntityDAO.saveArray(menuItemSteps);
                baseItemVenueEntityDAO.saveBaseItemVenues(baseItemVenues);
                menuItemStepEntityDAO.setTransactionSuccessful();
            } finally {
                menuItemStepEntityDAO.endTransaction();
            }

        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }

    /**
     * Builds one MenuItem per entry and appends it with its steps and venue links; a null or empty
     * array adds nothing. Each entry has its own try, so an entry that is not a JSON object fails
     * on its first field read and is logged and skipped without stopping the rest.
     */
    private static void parseItems(JSONArray jsonArray, ArrayList<BaseItemVenue> baseItemVenues, int menuId, HashSet<Integer> venueIdsSet, ArrayList<MenuItem> menuItems, ArrayList<MenuItemStep> menuItemSteps, int type) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            MenuItem menuItem = new MenuItem();
            try {
                // A missing server_id becomes -1, and that -1 is then also used as the root id of
                // the item's steps and on its venue links.
                menuItem.setServerId(jsonObject.optInt("server_id", -1));
                // The parseIntOrEmpty call further down replaces this value, so a missing position
                // ends as 0, not -1.
                menuItem.setPosition(jsonObject.optInt("position", -1));
                menuItem.setName(CommonStringUtils.trim(parseStringOrEmpty(jsonObject, "name")));
                menuItem.setShortName(CommonStringUtils.trim(parseStringOrEmpty(jsonObject, "short_name")));
                menuItem.setDescription(CommonStringUtils.trim(parseStringOrEmpty(jsonObject, "description")));
                menuItem.setType(parseStringOrEmpty(jsonObject, "type"));
                menuItem.setTags(CommonStringUtils.trim(ParserUtils.parseArrayStringToText(jsonObject, "tags")));
                menuItem.setMenuId(menuId);
                menuItem.setMeals(ParserUtils.parseArrayStringToText(jsonObject, "meals"));
                menuItem.setDeals(ParserUtils.parseArrayStringToText(jsonObject, "deals"));
                menuItem.setAdditions(ParserUtils.parseArrayStringToText(jsonObject, "additions"));
                menuItem.setIngredients(ParserUtils.parseArrayStringToText(jsonObject, "ingredients"));
                menuItem.setCode(parseStringOrEmpty(jsonObject, "code"));
                menuItem.setColor(parseStringOrEmpty(jsonObject, "color"));
                menuItem.setPartnerSystemId(CommonStringUtils.trim(parseStringOrEmpty(jsonObject, "partner_system_id")));
                // Missing or unparsable numeric fields become 0 through the helpers below; visible
                // and root default to false.
                menuItem.setPricingStrategyId(parseIntOrEmpty(jsonObject, "pricing_strategy_id"));
                menuItem.setPrice(parseDoubleOrEmpty(jsonObject, "price"));
                menuItem.setVisible(jsonObject.optBoolean("visible", false));
                menuItem.setRoot(jsonObject.optBoolean("root", false));
                menuItem.setPosition(parseIntOrEmpty(jsonObject, "position"));
                menuItem.setMax(parseIntOrEmpty(jsonObject, "max"));
                menuItem.setCookTime(parseIntOrEmpty(jsonObject, "cook_time"));
                menuItem.setFreeAdditionsCount(parseIntOrEmpty(jsonObject, "free_additions_count"));
                menuItem.setBarcode(CommonStringUtils.trim(parseStringOrEmpty(jsonObject, "barcode")));
                menuItem.setImageUrl(CommonStringUtils.trim(parseStringOrEmpty(jsonObject, "image")));
                // Cook time is scaled by 1000 after parsing, e.g. a cook_time of 15 is stored as
                // 15000.
                if (menuItem.hasCookTimeValue()) {
                    menuItem.setCookTime(menuItem.getCookTime() * 1000L);
                }
                if (jsonObject.has("steps")) {
                    parseSteps(jsonObject, menuId, menuItem.getServerId(), menuItemSteps);
                }
                // If a setter throws before this point, neither the item nor its venue links are
                // added.
                menuItems.add(menuItem);
                // For client_ids [3, 7] and server_id 12, two links are added: (12, type, 3) and
                // (12, type, 7). An empty set gives the item no links.
                for (int venueId : venueIdsSet) {
                    baseItemVenues.add(new BaseItemVenue(menuItem.getServerId(), type, venueId));
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Accepts "steps" as an array of step objects or as one object. An empty array, or a value
     * that is neither, falls to the object branch, where optJSONObject gives null and
     * parseSingleStep adds nothing; array entries that are not objects are skipped the same way.
     */
    private static void parseSteps(JSONObject jsonObject, int menuId, int rootId, ArrayList<MenuItemStep> steps) {
        JSONArray stepsJSONArray = jsonObject.optJSONArray("steps");
        if (stepsJSONArray != null && stepsJSONArray.length() > 0) {
            for (int j = 0; j < stepsJSONArray.length(); j++) {
                JSONObject stepJSONObject = stepsJSONArray.optJSONObject(j);
                parseSingleStep(stepJSONObject, menuId, rootId, steps);
            }
        } else {
            JSONObject jsonObjectSteps = jsonObject.optJSONObject("steps");
            parseSingleStep(jsonObjectSteps, menuId, rootId, steps);
        }
    }

    /**
     * Ties the step to its item through rootId and to its menu through menuId; missing numbers
     * become 0 and optional defaults to false. An exception drops only this step.
     */
    private static void parseSingleStep(JSONObject jsonObjectSteps, int menuId, int rootId, ArrayList<MenuItemStep> steps) {
        if (jsonObjectSteps == null) return;
        try {
            MenuItemStep step = new MenuItemStep();
            step.setRootId(rootId);
            step.setMenuId(menuId);
            step.setType(parseStringOrEmpty(jsonObjectSteps, "type"));
            step.setItemId(parseIntOrEmpty(jsonObjectSteps, "item_id"));
            step.setOptional(jsonObjectSteps.optBoolean("optional", false));
            step.setPosition(parseIntOrEmpty(jsonObjectSteps, "position"));
            step.setMaxLimit(parseIntOrEmpty(jsonObjectSteps, "max_limit"));
            step.setMinLimit(parseIntOrEmpty(jsonObjectSteps, "min_limit"));
            step.setFreeLimit(parseIntOrEmpty(jsonObjectSteps, "free_limit"));
            steps.add(step);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Returns the field's text when optString gives a non-empty value, otherwise tries a double,
     * then an int, and returns "" when the key is absent or neither yields a value.
     * Double.MIN_VALUE and Integer.MIN_VALUE act as not-present markers, so a field holding
     * exactly one of them counts as missing.
     */
    private static String parseStringOrEmpty(JSONObject object, String key) {
        if (object.has(key)) {
            if (!CommonStringUtils.isEmpty(object.optString(key, ""))) {
                return object.optString(key, "");
            } else {
                if (object.optDouble(key, Double.MIN_VALUE) != Double.MIN_VALUE) {
                    return String.valueOf(object.optDouble(key, Double.MIN_VALUE));
                } else if (object.optInt(key, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
                    return String.valueOf(object.optInt(key, Integer.MIN_VALUE));
                }
            }
        }
        return "";
    }

    /**
     * Non-empty text goes through Integer.parseInt, so "12" gives 12 while "12.5" or "abc" gives
     * 0; an absent key also gives 0, so a stored 0 cannot be told apart from a missing field. The
     * double branch truncates, e.g. 7.9 becomes 7.
     */
    private static int parseIntOrEmpty(JSONObject object, String key) {
        if (object.has(key)) {
            if (!CommonStringUtils.isEmpty(object.optString(key, ""))) {
                try {
                    return Integer.parseInt(object.optString(key, ""));
                } catch (Exception e) {
                    return 0;
                }
            } else {
                if (object.optDouble(key, Double.MIN_VALUE) != Double.MIN_VALUE) {
                    return (int) object.optDouble(key, Double.MIN_VALUE);
                } else if (object.optInt(key, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
                    return object.optInt(key, Integer.MIN_VALUE);
                }
            }
        }
        return 0;
    }

    /**
     * Same checks as parseIntOrEmpty but with Double.parseDouble: "4.50" gives 4.5, while "abc" or
     * an absent key gives 0.
     */
    private static double parseDoubleOrEmpty(JSONObject object, String key) {
        if (object.has(key)) {
            if (!CommonStringUtils.isEmpty(object.optString(key, ""))) {
                try {
                    return Double.parseDouble(object.optString(key, ""));
                } catch (Exception e) {
                    return 0;
                }
            } else {
                if (object.optDouble(key, Double.MIN_VALUE) != Double.MIN_VALUE) {
                    return object.optDouble(key, Double.MIN_VALUE);
                } else if (object.optInt(key, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
                    return object.optInt(key, Integer.MIN_VALUE);
                }
            }
        }
        return 0;
    }

}
