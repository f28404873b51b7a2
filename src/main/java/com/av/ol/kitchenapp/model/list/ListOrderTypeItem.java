/*
 * Describes one selectable order type for a list, with title and description text looked up from
 * the type code, a selection flag, and checks for delivery, collection and in-store.
 */
package com.av.ol.kitchenapp.model.list;

import android.content.Context;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

public class ListOrderTypeItem {
    public int type;
    public String text, desc;
    public boolean isSelected;

    public ListOrderTypeItem(Context context, int type, boolean isSelected) {
        this.type = type;
        // Both strings are set only here, so reassigning the public type field later leaves them
        // stale.
        this.text = AnnotationUtils.getOrderTypeLongToString(context, type);
        this.desc = AnnotationUtils.getOrderTypeDescToString(context, type);
        this.isSelected = isSelected;
    }

    public boolean isDeliveryType() {
        return type == OrderType.DELIVERY;
    }

    public boolean isCollectionType() {
        return type == OrderType.COLLECTION;
    }

    public boolean isInStoreType() {
        return type == OrderType.STORE;
    }
}
