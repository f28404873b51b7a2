package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.Date;

/**
 * Quick-collect row built from an order. Its fields are copied once at construction, so later
 * changes to the order are not reflected. Subclasses fix the row type: 0 collected, 1 prepared, 2
 * cooked, 3 history.
 */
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
        // The counter uses the identifier type stored in preferences at construction time.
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
     * Order types 0, 1 and 2 map to the motorcycle, room service and store icons. Any other type
     * falls back to the motorcycle icon.
     */
    public int getOrderIconId() {
        if (orderType == 0) {
            return R.string.icon_motorcycle;
        } else if (orderType == 1) {
            return R.string.icon_room_service;
        } else if (orderType == 2) {
            return R.string.icon_store;
        }

        return R.string.icon_motorcycle;
    }

    public boolean isCollectedRowType() {
        return quickCollectRowType == 0;
    }

    public boolean isPreparedRowType() {
        return quickCollectRowType == 1;
    }

    public boolean isCookedRowType() {
        return quickCollectRowType == 2;
    }

    public boolean isHistoryRowType() {
        return quickCollectRowType == 3;
    }

    /**
     * Reads the order again from the database by server id instead of using the copied fields.
     */
    public Order getOrderFromOrderId() {
        return DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(getOrderId());
    }
}
