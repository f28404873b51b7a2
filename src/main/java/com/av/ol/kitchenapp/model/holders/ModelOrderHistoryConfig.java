/*
 * Describes one column entry as edited in the order-history settings: its type, a display name
 * resolved once from the context, its enabled flag and ordering, and whether it may be edited or
 * moved. ModelOrderHistoryColumnsConfig.convertSelectedToString reads its public fields when
 * saving.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAnnotationUtils;

public class ModelOrderHistoryConfig {
    public int type;
    public String name;

    public boolean canEdit;
    public boolean canChangeOrder;
    public boolean isEnabled;
    public int ordering;

    /**
     * The name is looked up here only, so it keeps the language of this context; canEdit and
     * canChangeOrder start true, and callers restrict them through the setters.
     */
    public ModelOrderHistoryConfig(Context context, int type, boolean isEnabled, int order) {
        this.name = CommonAnnotationUtils.getOrdersHistoryColumnNameAsString(context, type);
        this.type = type;
        this.isEnabled = isEnabled;
        this.ordering = order;
        this.canChangeOrder = true;
        this.canEdit = true;
    }

    public int getType() {
        return type;
    }

    public boolean canEdit() {
        return canEdit;
    }

    public boolean canChangeOrder() {
        return canChangeOrder;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Toggles the flag, so two calls restore the original state.
     */
    public void changeEnabled() {
        this.isEnabled = !this.isEnabled;
    }

    public String getName() {
        return name;
    }

    public int getOrdering() {
        return ordering;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCanChangeOrder(boolean canChangeOrder) {
        this.canChangeOrder = canChangeOrder;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    /**
     * Leaves out ordering, so two entries that differ only in position print the same.
     */
    @NonNull
    @Override
    public String toString() {
        return "ModelOrderHistoryConfig{" +
                "type=" + type +
                ", canEdit=" + canEdit +
                ", canChangeOrder=" + canChangeOrder +
                ", isEnabled=" + isEnabled +
                ", name='" + name + '\'' +
                '}';
    }
}
