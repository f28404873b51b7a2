/*
 * Turns a joined database cursor, one row per ordered food item, into a DeliveryResult of
 * deliveries, orders and nested foods. populateOrders walks the rows once: it starts a new
 * delivery when the delivery id, table or primary type changes, starts a new order when the order
 * server id changes, and adds each row's food to the current order. Orders are filtered by
 * type-specific deadlines and by the ignore-future and max-orders preferences through
 * checkFutureOrderCond, and hidden ones are only counted. Afterwards it flags new orders for
 * ringing, messages or notifications and sorts each order's foods recursively with sortFood.
 */
package com.av.ol.kitchenapp.utils;

import android.util.SparseArray;

import androidx.collection.ArraySet;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.kitchenapp.annotations.IgnoreFutureOrderType;
import com.av.ol.kitchenapp.comparators.FoodComparator;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.entity.DeliveryEntity;
import com.av.ol.kitchenapp.model.helpers.DbLoadHelper;
import com.av.ol.kitchenapp.model.holders.DeliveryResult;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class SqlPopulateUtils {

    /**
     * One comparator instance is shared by every recursive sortFood call.
     */
    private static final FoodComparator foodComparator = new FoodComparator();

    public static DeliveryResult populateOrders(CursorWrapper cursorWrapper,
                                                DeliveryEntity entity,
                                                DbLoadHelper dbLoadHelper) {
        log("Timestamp: " + DateUtils.getShiftedDateInMs());

        DeliveryResult deliveryResult = new DeliveryResult();
        // Passed unchanged to every incrementFuture call below.
        boolean isHistorySection = dbLoadHelper.isHistorySection();

        // The ignore-future setting and its value are read once per call, not once per row;
        // checkFutureOrderCond compares the value as milliseconds.
        final int ignoreFutureOrderType = PreferencesUtil.getIgnoreFutureOrderType();
        final long ignoreFutureOrderTypeValue = AnnotationUtils.getIgnoreFutureOrderTypeValue(ignoreFutureOrderType);
        final boolean hasEnabledGroupingOfFutureOrders = PreferencesUtil.hasEnabledGroupingOfFutureOrders();

        final String maxOrdersType = PreferencesUtil.getMaxOrdersType();
        // -1 means no limit; any other value caps how many orders get foods and are placed in
        // deliveries.
        int maxOrdersNumber = -1;
        if (!maxOrdersType.equals("UNLIMITED")) {
            maxOrdersNumber = AnnotationUtils.getMaxOrdersTypeValue(maxOrdersType);
        }

        // Ids of newly arrived orders, split by whether the max-orders cap had been reached when
        // each was seen; the first set drives an on-screen message and the second a notification.
        Set<Integer> newOrdersIds = new ArraySet<>();
        Set<Integer> newNotificationOrdersIds = new ArraySet<>();

        final boolean kdsDisplayVenueName = PreferencesUtil.canKdsDisplayRestaurantName();
        final boolean kdsDisplayBrandName = PreferencesUtil.canKdsDisplayBrandName();

        if (cursorWrapper != null) {
            Delivery delivery = null;
            Delivery deliveryInFuture = null;
            Order order = null;

            // Holds every inserted food keyed by its internal id so that later child rows can find
            // their parent; a parent must come in an earlier row.
            SparseArray<Food> foodSparseArray = new SparseArray<>();
            Food food;

            // tmpPrimaryType holds the primary type of the row before the current one.
            int orderId, deliveryId, tableId, deliveryServerId, primaryType, tmpPrimaryType = 0;
            int previousTmpPrimaryType = 0;
            String tableName, deliveryFirstName, deliveryLastName;

            int ordersCount = 0;
            // Turns false once the cap is hit and is never set back; after that, orders are still
            // built and counted but get no foods and are not placed in any delivery.
            boolean isInsertOrderEnabled = true;

            // Grouping only compares each row with the one before it, so the rows of one delivery
            // and one order must be adjacent or they end up in separate objects.
            while (cursorWrapper.moveToNext()) {
                deliveryId = cursorWrapper.getInt(6);
                tableId = cursorWrapper.getInt(16);
                tableName = cursorWrapper.getString(17);

                deliveryServerId = cursorWrapper.getInt(76);
                deliveryFirstName = cursorWrapper.getString(77);
                deliveryLastName = cursorWrapper.getString(78);

                // A row with primary type 0 keeps comparing against the primary type seen before it
                if (tmpPrimaryType == 0) {
                    tmpPrimaryType = previousTmpPrimaryType;
                }
                primaryType = cursorWrapper.getInt(79);

                // The first row always enters here because delivery is still null and insertion is
                // still enabled. Example with primary types 2, 0, 2 in one delivery: row two
                // compares 0 with 2 and starts a new delivery, while row three falls back to 2 and
                // stays in that delivery.
                if ((isInsertOrderEnabled && delivery == null) || delivery.getId() != deliveryId
                        || tableId != delivery.getTableId() || primaryType != tmpPrimaryType) {
                    delivery = entity.populateFromUtils(cursorWrapper);
                    delivery.setTableId(tableId);
                    delivery.setTableName(tableName);

                    delivery.setDriverServerId(deliveryServerId);
                    delivery.setDriverName(deliveryFirstName, deliveryLastName);
                    deliveryResult.addDelivery(delivery);

                    // When future grouping is on display, each delivery gets a twin built from the
                    // same row, and that twin receives the orders whose deadline lies beyond the
                    // threshold.
                    if (hasEnabledGroupingOfFutureOrders && dbLoadHelper.isDisplayFutureOrders()) {
                        deliveryInFuture = entity.populateFromUtils(cursorWrapper);
                        deliveryInFuture.setTableId(tableId);
                        deliveryInFuture.setTableName(tableName);

                        deliveryInFuture.setDriverServerId(deliveryServerId);
                        deliveryInFuture.setDriverName(deliveryFirstName, deliveryLastName);
                        deliveryResult.addFutureDelivery(deliveryInFuture);
                    }
                }

                orderId = cursorWrapper.getInt(14);
                // An order set to null on the previous row also forces a rebuild here.
                if (order == null || order.getServerId() != orderId) {
                    // Checked before this order is counted. With a cap of 5 and the first five
                    // orders all shown, the sixth distinct order finds ordersCount at 5 and
                    // disables insertion for itself and every later order.
                    if (maxOrdersNumber != -1 && ordersCount >= maxOrdersNumber) {
                        isInsertOrderEnabled = false;
                    }

                    order = new Order();
                    order.setServerId(orderId);
                    order.setDeliveryId(deliveryId);
                    order.setTableId(tableId);
                    order.setTableName(tableName);

                    // Columns are read by fixed index, so the query's select list must keep this
                    // layout.
                    order.setVenueId(cursorWrapper.getInt(0));
                    order.setVenueSettingsDdt(cursorWrapper.getString(1));
                    order.setVenueSettingsDct(cursorWrapper.getString(2));
                    order.setVenueSettingsDst(cursorWrapper.getString(3));
                    order.setVenueSettingsVat(cursorWrapper.getString(4));
                    order.setVenueSettingsKitchenDeadlineBuffer(cursorWrapper.getString(5));

                    order.setDeliveryType(AnnotationUtils.getDeliveryType(cursorWrapper.getInt(7)));

                    order.setCustomerName(cursorWrapper.getString(18));
                    order.setCustomerPhoneNumber(cursorWrapper.getString(19));
                    order.setOrderNote(cursorWrapper.getString(20));
                    order.setDisplayId(cursorWrapper.getInt(21));
                    order.setOrderType(AnnotationUtils.getOrderType(cursorWrapper.getString(22)));

                    order.setGrandTotal(cursorWrapper.getDouble(23));
                    order.setDiscountTotal(cursorWrapper.getDouble(24));

                    order.setTimedOrder(cursorWrapper.getBoolean(27));
                    order.setFailedUpdate(cursorWrapper.getBoolean(28));

                    order.setDeletedAt(cursorWrapper.getDate(29));
                    order.setFinishedAt(cursorWrapper.getDate(30));
                    order.setReadyAt(cursorWrapper.getDate(31));

                    order.setPriorityState(cursorWrapper.getBoolean(32));
                    order.setPaid(cursorWrapper.getBoolean(33));
                    order.setOrderInDelivery(cursorWrapper.getInt(34));

                    order.setBrandId(cursorWrapper.getInt(35));

                    order.setCreatorFullName(cursorWrapper.getString(36));

                    order.setPartnerSystemId(cursorWrapper.getString(37));
                    order.setPaymentType(cursorWrapper.getString(38));
                    order.setCustomerAddress(cursorWrapper.getString(39));

                    order.setCreatedAt(cursorWrapper.getDate(40));
                    order.setPublicSystemId(cursorWrapper.getString(41));

                    order.setDeliveryTimeSlotServerId(cursorWrapper.getInt(42));
                    order.setStartsAt(cursorWrapper.getDate(43));
                    order.setDeadlineAt(cursorWrapper.getDate(46));
                    order.setIsPrimaryType(primaryType);

                    if (isInsertOrderEnabled) {
                        if (kdsDisplayVenueName) {
                            order.generateVenueName();
                        }

                        if (kdsDisplayBrandName) {
                            order.generateBrandName();
                        }

                        // Orders without a deadline, or of a type other than delivery, collection
                        // or store, are set to null: they are neither counted nor shown, and their
                        // food rows are skipped.
                        if (order.getDeadlineAt() != null) {
                            if (order.getOrderTypeAsType() == OrderType.DELIVERY) {
                                long orderDeadline = order.getDeadlineAt().getTime();
                                long deadlineBufferInMillis = 0;
                                if (order.hasDeadlineBuffer()) {
                                    // The kitchen buffer is a string of minutes; for example "10"
                                    // adds 600,000 ms to the deadline. A value parseInt cannot
                                    // read throws NumberFormatException out of this method.
                                    int buffer = Integer.parseInt(order.getVenueSettingsKitchenDeadlineBuffer());
                                    deadlineBufferInMillis += buffer * 60L * 1000L;
                                    orderDeadline += deadlineBufferInMillis;
                                }
                                long deadlineInSeconds = orderDeadline / 1000;
                                // Threshold in seconds, equal to now plus the delivery time.
                                // Example: now at 1,000 s and a 20-minute delivery time give
                                // 2,200, so a deadline at 2,000 counts as due.
                                long currentTimestamp = (DateUtils.getShiftedDateInMs() / 1000) + order.getDeliveryTime() * 60;

                                // The order is shown if future orders are on display, if the
                                // ignore-future rule allows it, or if its deadline falls before
                                // the threshold.
                                if (dbLoadHelper.isDisplayFutureOrders()
                                        || checkFutureOrderCond(ignoreFutureOrderType, ignoreFutureOrderTypeValue, deadlineInSeconds, order.getDeliveryTime())
                                        || deadlineInSeconds < currentTimestamp) {

                                    ordersCount++;
                                    // The current shifted time moved ahead by the delivery time
                                    // and back by the same buffer that was added to the deadline
                                    // above.
                                    order.setPassedTimeShiftDate(new Date(DateUtils.getShiftedDateInMs() + order.getDeliveryTime() * 60L * 1000L - deadlineBufferInMillis));

                                    // Only orders that are not yet due go to the future twin; due
                                    // orders stay in the normal delivery.
                                    if (hasEnabledGroupingOfFutureOrders && dbLoadHelper.isDisplayFutureOrders()
                                            && deadlineInSeconds >= currentTimestamp) {
                                        deliveryResult.incrementFuture(order, isHistorySection);
                                        order.setOrderInFuture(true);

                                        if (deliveryInFuture != null) {
                                            deliveryInFuture.addOrder(order);
                                        }
                                    } else {
                                        delivery.addOrder(order);
                                    }
                                } else {
                                    // Hidden orders are still counted through incrementFuture;
                                    // setting order to null skips their food rows.
                                    deliveryResult.incrementFuture(order, isHistorySection);
                                    order = null;
                                }
                            } else if (order.getOrderTypeAsType() == OrderType.COLLECTION) {
                                // Collection orders use the collection time and no kitchen buffer;
                                // otherwise the same rules as for delivery apply.
                                long deadlineInSeconds = order.getDeadlineAt().getTime() / 1000;
                                long currentTimestamp = (DateUtils.getShiftedDateInMs() / 1000) + order.getCollectionTime() * 60;

                                if (dbLoadHelper.isDisplayFutureOrders()
                                        || checkFutureOrderCond(ignoreFutureOrderType, ignoreFutureOrderTypeValue, deadlineInSeconds, order.getCollectionTime())
                                        || deadlineInSeconds < currentTimestamp) {

                                    ordersCount++;
                                    order.setPassedTimeShiftDate(new Date(DateUtils.getShiftedDateInMs() + order.getCollectionTime() * 60L * 1000L));
                                    if (hasEnabledGroupingOfFutureOrders && dbLoadHelper.isDisplayFutureOrders()
                                            && deadlineInSeconds >= currentTimestamp) {
                                        deliveryResult.incrementFuture(order, isHistorySection);
                                        order.setOrderInFuture(true);

                                        if (deliveryInFuture != null) {
                                            deliveryInFuture.addOrder(order);
                                        }
                                    } else {
                                        delivery.addOrder(order);
                                    }
                                } else {
                                    deliveryResult.incrementFuture(order, isHistorySection);
                                    order = null;
                                }
                            } else if (order.getOrderTypeAsType() == OrderType.STORE) {
                                // Store orders follow the same rule, using the in-store time.
                                long deadlineInSeconds = order.getDeadlineAt().getTime() / 1000;
                                long currentTimestamp = (DateUtils.getShiftedDateInMs() / 1000) + order.getInstoreTime() * 60;

                                if (dbLoadHelper.isDisplayFutureOrders()
                                        || checkFutureOrderCond(ignoreFutureOrderType, ignoreFutureOrderTypeValue, deadlineInSeconds, order.getInstoreTime())
                                        || deadlineInSeconds < currentTimestamp) {

                                    ordersCount++;
                                    order.setPassedTimeShiftDate(new Date(DateUtils.getShiftedDateInMs() + order.getInstoreTime() * 60L * 1000L));
                                    if (hasEnabledGroupingOfFutureOrders && dbLoadHelper.isDisplayFutureOrders()
                                            && deadlineInSeconds >= currentTimestamp) {
                                        deliveryResult.incrementFuture(order, isHistorySection);
                                        order.setOrderInFuture(true);

                                        if (deliveryInFuture != null) {
                                            deliveryInFuture.addOrder(order);
                                        }
                                    } else {
                                        delivery.addOrder(order);
                                    }
                                } else {
                                    deliveryResult.incrementFuture(order, isHistorySection);
                                    order = null;
                                }
                            } else {
                                order = null;
                            }
                        } else {
                            order = null;
                        }

                    } else {
                        // Orders past the cap are only counted and are never added to a delivery.
                        deliveryResult.incrementFuture(order, isHistorySection);
                    }

                    // Each new id is consumed from the helper's set so that it is reported once;
                    // orders set to null above are not reported.
                    if (dbLoadHelper.getNewOrdersIds() != null && !dbLoadHelper.getNewOrdersIds().isEmpty()) {
                        if (order != null && dbLoadHelper.getNewOrdersIds().contains(orderId)) {
                            // ordersCount already includes this order if it was shown, so with a
                            // cap of 5 the fifth shown order lands in the notification set.
                            if (maxOrdersNumber != -1 && ordersCount >= maxOrdersNumber) {
                                newNotificationOrdersIds.add(orderId);
                            } else {
                                newOrdersIds.add(orderId);
                            }
                            dbLoadHelper.getNewOrdersIds().remove(orderId);
                        }
                    }
                }

                if (isInsertOrderEnabled && order != null) {
                    // Food rows are read only for orders that were kept; column 52 is the food's
                    // internal id, used for parent lookups.
                    int internalId = cursorWrapper.getInt(52);

                    food = new Food();
                    food.setOrderId(orderId);
                    food.setInternalId(internalId);
                    food.setFoodId(cursorWrapper.getInt(53));
                    food.setItemId(cursorWrapper.getInt(54));
                    food.setTags(cursorWrapper.getString(55));
                    food.setParentId(cursorWrapper.getInt(56));
                    food.setQuantity(cursorWrapper.getInt(57));
                    food.setCookedCount(cursorWrapper.getInt(58));
                    food.setPreparedCount(cursorWrapper.getInt(59));
                    food.setFoodType(cursorWrapper.getString(60));
                    food.setDefaultFoodType(cursorWrapper.getString(61));
                    food.setName(cursorWrapper.getString(62));
                    food.setShortName(cursorWrapper.getString(63));
                    food.setNote(cursorWrapper.getString(64));
                    food.setDescription(cursorWrapper.getString(65));
                    food.setAdditions(cursorWrapper.getString(66));
                    food.setAdditionsToPrint(cursorWrapper.getString(67));
                    food.setIngredients(cursorWrapper.getString(68));
                    food.setPrice(cursorWrapper.getDouble(69));
                    food.setIngredientsToPrint(cursorWrapper.getString(70));
                    food.setLevel(cursorWrapper.getInt(71));
                    food.setKitchenHide(cursorWrapper.getBoolean(72));
                    food.setCookTime(cursorWrapper.getLong(73));
                    food.setAdditionsIds(cursorWrapper.getString(74));
                    food.setIngredientsIds(cursorWrapper.getString(75));

                    if (food.isMeal()) {
                        delivery.incrementItemsCount();
                    }

                    // A child food is linked under its parent and indented four more spaces per
                    // level; a deal inside a deal is flagged dealInDeal and anything else
                    // mealInDeal. If the parent is missing, the food is kept without a parent
                    // link.
                    if (food.getParentId() > 0) {
                        Food foodParent = foodSparseArray.get(food.getParentId());
                        if (foodParent != null) {
                            food.setLevelPadding(foodParent.getLevelPadding() + "    ");
                            food.incrementLevel(foodParent.getLevelCounter());
                            food.setParentType(foodParent.getDefaultFoodType());
                            if (food.isDeal()) {
                                food.setDealInDeal(true);
                            } else {
                                food.setMealInDeal(true);
                            }
                            foodParent.addItem(food);
                        } else {
                            log("### Parent with ID " + food.getParentId() + " not found");
                        }
                    }

                    // Each food, child or not, is also added to the order's flat food list.
                    order.addFood(food);
                    // SparseArray.append is fastest with increasing keys but still stores keys
                    // that arrive in any order.
                    foodSparseArray.append(internalId, food);
                }

                // Saved after the row so the next row can compare against it, with the zero
                // fallback above.
                previousTmpPrimaryType = tmpPrimaryType;
                tmpPrimaryType = primaryType;
            }

            // The cursor is consumed and closed here, so callers must not reuse it.
            cursorWrapper.close();
        }

        // Flags are set only after all rows have been read, so the counts cover the whole cursor.
        // Ringing happens for either set, and printer tasks restart whenever any new order was
        // seen.
        deliveryResult.fixFutureOrders();
        if (!newOrdersIds.isEmpty() || !newNotificationOrdersIds.isEmpty()) {
            deliveryResult.ringForNewOrders(true);
        }
        if (!newOrdersIds.isEmpty()) {
            deliveryResult.displayMessageForNewOrders(true, newOrdersIds.size());
        }
        if (!newNotificationOrdersIds.isEmpty()) {
            deliveryResult.displayNotificationForNewOrders(true, newNotificationOrdersIds.size());
        }
        if (!newOrdersIds.isEmpty() || !newNotificationOrdersIds.isEmpty()) {
            PrintingUtils.restartRefreshingPrinterTasks();
        }
        // Ids that were never matched to a kept order are discarded, so they are not reported on a
        // later load.
        if (dbLoadHelper.getNewOrdersIds() != null && !dbLoadHelper.getNewOrdersIds().isEmpty()) {
            dbLoadHelper.getNewOrdersIds().clear();
        }

        log("Timestamp: " + DateUtils.getShiftedDateInMs());

        // sortFood runs even when alphabetical sorting is off, because it also retypes empty
        // deals.
        final boolean sortFood = CommonAccountsSettingsUtils.canSortOrderedItemsAlphabetically();

        for (Delivery delivery : deliveryResult.getDeliveries()) {
            for (Order order : delivery.getOrders()) {
                sortFood(sortFood, order.getFoods());
            }
        }

        log("Timestamp: " + DateUtils.getShiftedDateInMs());
        return deliveryResult;
    }

    /**
     * Decides whether the ignore-future setting lets an order show before it is due: BY_VENUE
     * never, UNLIMITED always, and any other type when the deadline falls within
     * ignoreFutureOrderTypeValue milliseconds of now. Example: a value of 3,600,000 shows an order
     * due in 45 minutes but not one due in 90.
     */
    private static boolean checkFutureOrderCond(final int ignoreFutureOrderType, final long ignoreFutureOrderTypeValue,
                                                final long deadlineInSeconds, final int timeInMinutes) {
        if (ignoreFutureOrderType == IgnoreFutureOrderType.BY_VENUE) {
            return false;
        }
        if (ignoreFutureOrderType == IgnoreFutureOrderType.UNLIMITED) {
            return true;
        }
        return deadlineInSeconds * 1000 < ignoreFutureOrderTypeValue + DateUtils.getShiftedDateInMs();
    }

    /**
     * When sort is true, sorts a food list and then each food's child items recursively with the
     * shared comparator; null or empty lists end the recursion. Whether or not sort is set, a deal
     * with no deal items is retyped as meal.
     */
    private static void sortFood(boolean sort, List<Food> foods) {
        if (foods == null || foods.isEmpty()) {
            return;
        }

        if (sort) {
            Collections.sort(foods, foodComparator);
        }

        for (Food food : foods) {
            if (food.isDeal() && food.getDealsItems() <= 0) {
                food.setFoodType("meal");
            }

            sortFood(sort, food.getItems());
        }
    }

    private static void log(String text) {
    }

}
