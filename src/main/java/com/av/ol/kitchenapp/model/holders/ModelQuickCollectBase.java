/*
 * Captures, at construction, the fields a quick-collect list row shows for an order: server id,
 * partner system id, order type, deadline, counter text and whether the order can be finished. It
 * also keeps the row kind that each subclass passes in. These values are a snapshot and do not
 * follow later changes to the Order. getOrderFromOrderId reloads the current order from the
 * database by server id.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.QuickCollectRowType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.Date;

public class ModelQuickCollectBase {
    private final int quickCollectRowType;
    private final int orderId;
    private final String orderPartnerSystemId;
    private final int orderType;
    private final Date deadlineAt;
    private final String orderCounter;
    private final boolean canCollectOrder;

    public ModelQuickCollectBase(int type, Order order) {
        this.quickCollectRowType = type;

        this.orderId = order.getServerId();
        this.orderPartnerSystemId = order.getPartnerSystemId();
        this.orderType = order.getOrderTypeAsType();
        this.deadlineAt = order.getDeadlineAt();
        // The counter text depends on the identifier-type preference at the moment the row is
        // built.
        this.orderCounter = order.getOrderIdentifier(PreferencesUtil.getOrderIdentifierType(), true);
        this.canCollectOrder = order.canFinishOrder();
    }

    public int getRowType() {
        return quickCollectRowType;
    }

    public int getOrderId() {
        return orderId;
    }

    public boolean canCollectOrder() {
        return canCollectOrder;
    }

    public String getOrderPartnerSystemId() {
        return orderPartnerSystemId;
    }

    public Date getDeadlineAt() {
        return deadlineAt;
    }

    public String getOrderCounter() {
        return orderCounter;
    }

    /**
     * Returns a string resource id for the icon; an unknown order type uses the delivery icon.
     */
    public int getOrderIconId() {
        if (orderType == OrderType.DELIVERY) {
            return R.string.icon_motorcycle;
        } else if (orderType == OrderType.COLLECTION) {
            return R.string.icon_room_service;
        } else if (orderType == OrderType.STORE) {
            return R.string.icon_store;
        }

        return R.string.icon_motorcycle;
    }

    public boolean isCollectedRowType() {
        return quickCollectRowType == QuickCollectRowType.COLLECTED;
    }

    public boolean isPreparedRowType() {
        return quickCollectRowType == QuickCollectRowType.PREPARED;
    }

    public boolean isCookedRowType() {
        return quickCollectRowType == QuickCollectRowType.COOKED;
    }

    public boolean isHistoryRowType() {
        return quickCollectRowType == QuickCollectRowType.HISTORY;
    }

    /**
     * Runs a database lookup on each call, using the server id captured at construction.
     */
    public Order getOrderFromOrderId() {
        return DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(getOrderId());
    }
}
