/*
 * Collects what one delivery fetch produced, which is current and future deliveries plus the
 * server ids of pending future orders, and the flags and counts that decide how new orders are
 * announced. Callers fill the lists with addDelivery and addFutureDelivery, adjust the id set with
 * incrementFuture and decrementFuture, and set the alert flags through the setters or the display
 * methods. Then notify fires the sound, toast and notification channels. fixFutureOrders folds
 * future deliveries into the main list. calculateUnnotifiedOrders uses another result's deliveries
 * to look up, in the database, which orders were never notified.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.notifications.NewOrdersNotificationBuilder;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SoundUtils;
import com.av.ol.kitchenapp.utils.ToastUtils;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DeliveryResult {

    private boolean ringForNewOrders;
    private boolean messageForNewOrders;
    private int messageForNewOrdersSize;
    private boolean notificationForNewOrders;
    private int notificationForNewOrdersSize;
    private boolean hasAutoPreparedOrders;
    /**
     * Server ids of future orders. Being a set, adding the same order twice keeps a single entry,
     * so size() counts distinct orders.
     */
    private final ArraySet<Integer> futureOrders = new ArraySet<>();
    private final List<Delivery> deliveries = new ArrayList<>();
    private final List<Delivery> futureDeliveries = new ArrayList<>();
    /**
     * Stays null until calculateUnnotifiedOrders finds at least one partner system id. A later
     * call that finds none leaves the previous list in place.
     */
    private ArrayList<String> unnotifiedOrdersArrayList;

    public DeliveryResult() {
    }

    public ArraySet<Integer> getFutureOrders() {
        return futureOrders;
    }

    public List<Delivery> getDeliveries() {
        return deliveries;
    }

    public List<Delivery> getFutureDeliveries() {
        return futureDeliveries;
    }

    public boolean isRingForNewOrders() {
        return ringForNewOrders;
    }

    public void setRingForNewOrders(boolean ringForNewOrders) {
        this.ringForNewOrders = ringForNewOrders;
    }

    public boolean isMessageForNewOrders() {
        return messageForNewOrders;
    }

    public void setMessageForNewOrders(boolean messageForNewOrders) {
        this.messageForNewOrders = messageForNewOrders;
    }

    public int getMessageForNewOrdersSize() {
        return messageForNewOrdersSize;
    }

    public void setMessageForNewOrdersSize(int messageForNewOrdersSize) {
        this.messageForNewOrdersSize = messageForNewOrdersSize;
    }

    public boolean isNotificationForNewOrders() {
        return notificationForNewOrders;
    }

    public void setNotificationForNewOrders(boolean notificationForNewOrders) {
        this.notificationForNewOrders = notificationForNewOrders;
    }

    public int getNotificationForNewOrdersSize() {
        return notificationForNewOrdersSize;
    }

    public void setNotificationForNewOrdersSize(int notificationForNewOrdersSize) {
        this.notificationForNewOrdersSize = notificationForNewOrdersSize;
    }

    public boolean hasAutoPreparedOrders() {
        return hasAutoPreparedOrders;
    }

    public void setAutoPreparedOrders(boolean hasAutoPreparedOrders) {
        this.hasAutoPreparedOrders = hasAutoPreparedOrders;
    }

    public void addDelivery(@NonNull Delivery delivery) {

        log("addDelivery begin");
        deliveries.add(delivery);
        log("addDelivery end");
    }

    public void addFutureDelivery(@NonNull Delivery delivery) {
        log("addFutureDelivery begin");
        futureDeliveries.add(delivery);
        log("addFutureDelivery end");
    }

    /**
     * Skips orders that are finished or deleted. Any exception is recorded and swallowed, so one
     * bad order cannot stop a caller looping over many orders.
     */
    public void incrementFuture(@NonNull Order order, boolean canAddFinished) {
        log("incrementFuture begin");
        try {

            if (order.hasFinishedAt()) {
                return;
            }
            if (order.hasDeletedAt()) {
                return;
            }

            // Any one of three cases adds the id: the finish button preference is on and the order
            // can be finished, the caller forces it with canAddFinished, or the order is not ready
            // and not all its food is at max for the current state change profile. For example, an
            // unready order with canAddFinished false still counts while some food is below max.
            if ((PreferencesUtil.isFinishOrderButtonEnabled() && order.canFinishOrder()) || canAddFinished || (!order.hasReadyAt() && !order.hasAllFoodMax(PreferencesUtil.getStateChangeProfile()))) {
                futureOrders.add(order.getServerId());
            }

        } catch (Exception e) {
            CrashUtils.recordError(e);
        }
        log("incrementFuture end");
    }

    /**
     * Removing an id that is not in the set changes nothing.
     */
    public void decrementFuture(@NonNull Order order) {
        log("decrementFuture begin");
        futureOrders.remove(order.getServerId());
        log("decrementFuture end");
    }

    public void ringForNewOrders(boolean ringForNewOrders) {
        log("ringForNewOrders begin");
        this.ringForNewOrders = ringForNewOrders;
        log("ringForNewOrders end");
    }

    /**
     * Sets the flag and its count together, so notify sees a consistent pair.
     */
    public void displayMessageForNewOrders(boolean messageForNewOrders, int messageForNewOrdersSize) {
        log("displayMessageForNewOrders begin");
        this.messageForNewOrders = messageForNewOrders;
        this.messageForNewOrdersSize = messageForNewOrdersSize;
        log("displayMessageForNewOrders end");
    }

    public void displayNotificationForNewOrders(boolean notificationForNewOrders, int notificationForNewOrdersSize) {
        log("displayNotificationForNewOrders begin");
        this.notificationForNewOrders = notificationForNewOrders;
        this.notificationForNewOrdersSize = notificationForNewOrdersSize;
        log("displayNotificationForNewOrders end");
    }

    /**
     * Each channel needs both its user preference and its flag. The toast and the notification
     * also need a positive count, so a flag set with count 0 shows nothing.
     */
    public void notify(SimpleExoPlayer simpleExoPlayer, final Context context, final MixpanelAPIHolder mixpanelAPIHolder) {
        log("notify begin");
        if (PreferencesUtil.canNotifyNewOrdersBySound() && ringForNewOrders) {
            SoundUtils.ringForNewOrders(simpleExoPlayer, context);
        }

        if (PreferencesUtil.canNotifyNewOrdersByTextInfo() && messageForNewOrders) {
            if (messageForNewOrdersSize > 0) {
                ToastUtils.displayMessageForNewOrders(context, messageForNewOrdersSize);
            }
        }

        if (PreferencesUtil.canNotifyNewOrdersByNotification() && notificationForNewOrders) {
            if (notificationForNewOrdersSize > 0) {
                NewOrdersNotificationBuilder.createNotification(context, notificationForNewOrdersSize);
            }
        }

        // The analytics counter ignores preferences and flags and adds the sum of both counts.
        // With a message count of 3 and a notification count of 3 it adds 6, even when every
        // channel is switched off.
        if (messageForNewOrdersSize > 0 || notificationForNewOrdersSize > 0) {
            mixpanelAPIHolder.increment("Number of received orders", messageForNewOrdersSize + notificationForNewOrdersSize);
        }
        log("notify end");
    }

    /**
     * Logs the sizes of the future order set and the delivery list at warning level for debugging.
     */
    public void printData() {
        Timber.w("###### DATA futureOrders %s", futureOrders != null ? futureOrders.size() : "IS NULL");
        Timber.w("###### DATA delivery %s", deliveries != null ? deliveries.size() : "IS NULL");
    }

    /**
     * Appends future deliveries after the existing ones, dropping any that have no orders. The
     * list is then cleared, so a second call adds nothing more.
     */
    public void fixFutureOrders() {
        log("fixFutureOrders begin");
        for (Delivery futureDelivery : futureDeliveries) {
            if (futureDelivery.hasOrders()) {
                deliveries.add(futureDelivery);
            }
        }
        futureDeliveries.clear();
        log("fixFutureOrders end");
    }

    // Tracing hook; intentionally does nothing.
    private void log(String str) {
    }

    /**
     * Reads the deliveries of the passed result, not this one's, and stores the query result on
     * this object. Partner ids are SQL-escaped into a quoted, comma-separated list, so ids A1 and
     * B'2 become 'A1','B''2'. If no order has a partner id, no query runs.
     */
    public void calculateUnnotifiedOrders(DeliveryResult newKitchenApiResponse) {
        log("calculateUnnotifiedOrders begin");

        // Comma-separated list of quoted partner system ids
        StringBuilder orderIds = new StringBuilder();

        for (Delivery delivery : newKitchenApiResponse.getDeliveries()) {
            if (delivery.hasOrders()) {
                for (Order order : delivery.getOrders()) {
                    if (order.hasPartnerSystemId()) {
                        // A comma goes before every id except the first, so the list has no
                        // leading or trailing separator.
                        if (orderIds.length() > 0) {
                            orderIds.append(",");
                        }
                        orderIds.append(android.database.DatabaseUtils.sqlEscapeString(order.getPartnerSystemId()));
                    }
                }
            }
        }

        if (orderIds.length() > 0) {
            unnotifiedOrdersArrayList = DatabaseUtils.getInstance().getOrderNotificationEntityDAO().getUnNotifiedOrdersCountForOrders(orderIds.toString());
        }

        log("calculateUnnotifiedOrders end");
    }

    /**
     * May return null when calculateUnnotifiedOrders never ran a query.
     */
    public ArrayList<String> getUnNotifiedOrdersArrayList() {
        return unnotifiedOrdersArrayList;
    }
}
