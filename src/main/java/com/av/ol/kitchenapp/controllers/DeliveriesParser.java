/*
 * Parses a JSON sync payload and saves what it holds through ParserUtils and the database DAOs,
 * then reports what changed. Venues are parsed first, then the nested "data" object's deliveries
 * and jobs, then each product-hash entry, which deletes stored foods the payload no longer lists
 * and re-parses the foods it does list. The returned StoreResult carries the summed new-order
 * count, the server ids of valid jobs with new orders, and a flag that is set when any of these
 * arrays was non-empty. Any exception stops parsing where it happened, but the result built so far
 * is still returned.
 */
package com.av.ol.kitchenapp.controllers;

import androidx.collection.ArraySet;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.OrderResult;
import com.av.ol.kitchenapp.model.holders.StoreResult;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.ParserUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class DeliveriesParser {

    public static StoreResult storeJSON(String dataFromServer, boolean isFullSync) {
        StoreResult storeResult = new StoreResult();
        boolean hasChangedAny = false;
        int newOrders = 0;
        try {
            JSONObject root = new JSONObject(dataFromServer);
            JSONArray venues = root.optJSONArray("venues");
            if (venues != null) {
                // A non-empty venues array counts as a change even if parsing its entries changes
                // nothing.
                hasChangedAny = venues.length() > 0;
                for (int k = 0; k < venues.length(); k++) {
                    JSONObject jObject = venues.getJSONObject(k);
                    ParserUtils.parseVenue(jObject);
                }
            }
            // This only ever switches the menu-update preference on; a false or missing value
            // leaves the stored preference as it was.
            if (root.has("should_update_menu") && root.optBoolean("should_update_menu", false)) {
                PreferencesUtil.setShouldUpdateMenu(true);
            }
            if (root.has("data")) {
                // The "data" value is read as text and parsed a second time into its own object;
                // an empty string skips deliveries, jobs and hashes entirely.
                String dataString = root.optString("data");
                if (!CommonStringUtils.isEmpty(dataString)) {
                    JSONObject dataObject = new JSONObject(dataString);
                    JSONArray modified = dataObject.optJSONArray("deliveries");
                    if (modified != null) {
                        if (modified.length() > 0) {
                            hasChangedAny = true;
                        }
                        for (int i = 0; i < modified.length(); i++) {
                            JSONObject jObject = modified.getJSONObject(i);
                            ParserUtils.parseDelivery(jObject);
                        }
                    }
                    JSONArray modifiedJobs = dataObject.optJSONArray("jobs");
                    if (modifiedJobs != null) {
                        if (modifiedJobs.length() > 0) {
                            hasChangedAny = true;
                        }
                        for (int i = 0; i < modifiedJobs.length(); i++) {
                            JSONObject jObject = modifiedJobs.getJSONObject(i);
                            // Every job adds its new-order count to the total, but only jobs that
                            // are valid and have new orders have their server id added to the
                            // result.
                            OrderResult orderResult = ParserUtils.parseOrder(jObject, isFullSync);
                            newOrders += orderResult.getNewOrdersCount();
                            if (orderResult.isOrderValid() && orderResult.hasNewOrders()) {
                                storeResult.addOrder(orderResult.getOrderServerId());
                            }
                        }
                    }
                    // Process product hashes
                    JSONArray productHashes = dataObject.optJSONArray("product_hashes");
                    if (productHashes != null) {
                        for (int i = 0; i < productHashes.length(); i++) {
                            JSONObject hashObject = productHashes.optJSONObject(i);
                            // A missing job_id gives -1 and skips the deletion step below, while
                            // the food_hash save step after it is outside this check.
                            int orderServerId = hashObject.optInt("job_id", -1);
                            if (orderServerId != -1) {
                                // The stored food ids for this order are loaded before anything is
                                // deleted or parsed, so they reflect the state before this
                                // payload.
                                ArraySet<Integer> orderFoodIds = DatabaseUtils.getInstance().getFoodEntityDAO().loadFoodIdsByOrderId(orderServerId);
                                ArraySet<Integer> foodIds = new ArraySet<>();
                                if (hashObject.has("food_hash")) {
                                    JSONArray foodsArray = hashObject.optJSONArray("food_hash");
                                    if (foodsArray != null) {
                                        for (int d = 0; d < foodsArray.length(); d++) {
                                            // iterating each product
                                            JSONObject productObject = foodsArray.getJSONObject(d);
                                            if (productObject != null) {
                                                int orderId = productObject.optInt("order_id", 0);
                                                if (orderId > 0) {
                                                    // Only products with a positive order_id contribute
                                                    // ids; getFoodIds returns the set, which is
                                                    // reassigned here.
                                                    foodIds = ParserUtils.getFoodIds(productObject, foodIds); //fill food ids array
                                                }
                                            }
                                        }
                                    }
                                }
                                // delete the stored foods of this order that were not received
                                if (foodIds != null && orderFoodIds != null) {
                                    // Removing each received id leaves only stored ids that are
                                    // absent from the payload; for example stored {1, 2, 3} and
                                    // received {2, 3, 4} leave {1}, and id 4 is added later by
                                    // parseFood.
                                    for (Integer id : foodIds) { // all received ids
                                        if (orderFoodIds.contains(id)) { // still present, so keep it
                                            orderFoodIds.remove(id);
                                        }
                                    }
                                }
                                // Each id still left is deleted, so deletion happens before the
                                // received foods are parsed again below.
                                if (orderFoodIds != null && !orderFoodIds.isEmpty()) {
                                    for (Integer id : orderFoodIds) {
                                        DatabaseUtils.getInstance().getFoodEntityDAO().deleteByFoodId(id);
                                    }
                                }
                            }

                            // save the hashed foods for further processing
                            if (hashObject.has("food_hash")) {
                                JSONArray foodsArray = hashObject.optJSONArray("food_hash");
                                if (foodsArray != null && foodsArray.length() > 0) {
                                    hasChangedAny = true;
                                }
                                if (foodsArray != null) {
                                    // The raw food_hash array is stored as text on the order with
                                    // this server id.
                                    DatabaseUtils.getInstance().getOrderEntityDAO().updateOrderFoodsByServerId(orderServerId, foodsArray.toString());
                                    // The two tag sets are loaded once per hash entry and shared
                                    // by every parseFood call in the loop.
                                    ArraySet<String> kdsTags = DatabaseUtils.getInstance().getTagEntityDAO().getKDSHideTags();
                                    ArraySet<String> printTags = DatabaseUtils.getInstance().getTagEntityDAO().getNoPrintTags();
                                    for (int d = 0; d < foodsArray.length(); d++) {
                                        // iterating each product
                                        JSONObject productObject = foodsArray.getJSONObject(d);
                                        if (productObject != null) {
                                            int orderId = productObject.optInt("order_id", 0);
                                            if (orderId > 0) {
                                                ParserUtils.parseFood(productObject, orderId, null, kdsTags, printTags);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // The exception is logged and recorded and then dropped, so callers cannot tell a
            // failed parse from an empty one except through the counts.
            Timber.e(e);
            CrashUtils.recordError(e);
        }
        // These are set after the try so a result is returned on both the normal and the failing
        // path.
        storeResult.setNewOrders(newOrders);
        storeResult.setHasChangedAny(hasChangedAny);
        return storeResult;
    }

}
