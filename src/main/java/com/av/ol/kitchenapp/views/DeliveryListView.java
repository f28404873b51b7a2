/*
 * Declares, as an abstract RelativeLayout, what a delivery list view offers its owner: setup
 * through setList, showing and hiding, lookups of foods and positions by server id, refresh
 * indicator control, and pushing a new list of unfinished deliveries. It holds no state or logic;
 * subclasses supply every behaviour. DeliveryTimeSlotsView exposes methods with these same
 * signatures but extends RelativeLayout directly rather than this class.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.interfaces.DeliveryListListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.main.Delivery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

abstract public class DeliveryListView extends RelativeLayout {

    public DeliveryListView(@NonNull Context context) {
        super(context);
    }

    public DeliveryListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DeliveryListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    abstract public void setList(
            UserPermissions userPermissions,
            ModelNameVsShortNameConfiguration modelNameVsShortNameConfiguration,
            ModelWarningColorsConfiguration modelWarningColorsConfiguration,
            boolean isViewMode,
            ItemListener orderItemListener,
            DeliveryListListener deliveryListListener
    );

    abstract public void hide();

    abstract public void show();

    abstract public int getItemPositionByOrderId(int orderServerId);

    abstract public int getItemPositionByFoodId(int foodServerId);

    /**
     * The parameter is named orderServerId, but the matching method in DeliveryTimeSlotsView takes
     * a list position, such as one returned by getItemPositionByOrderId.
     */
    abstract public void scrollToPosition(int orderServerId);

    abstract public ModelFood getItem(int i);

    abstract public ArrayList<ModelFood> getAllFoods();

    abstract public HashSet<Integer> getAllOrderServerIds();

    abstract public ArrayList<ModelFood> getAllFoodsForOrderItem(int orderItemServerId);

    /**
     * In DeliveryTimeSlotsView the matching method returns false while the list scrolls and for a
     * configured time after it stops.
     */
    abstract public boolean canClickOnList();

    abstract public int getItemCount();

    abstract public ModelFood getItemByIds(ModelFood order);

    abstract public void checkOutOfScreenOrders();

    abstract public void updateItem(ModelFood order);

    abstract public void showRefresh();

    abstract public void hideRefresh();

    /**
     * In the matching method of DeliveryTimeSlotsView the two sets are forwarded as warning and
     * overdue ids, and the final flag as whether finished orders are shown.
     */
    abstract public void updateNotFinishedList(List<Delivery> deliveries, int readyCount, ArraySet<Integer> set, ArraySet<Integer> set1, boolean isViewMode);

    abstract public boolean hasData();

    abstract public void stopRefreshing();

    abstract public void checkFastScroller();

    abstract public int getFoodItems();

    abstract public ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String driverId, int filterStatus, int maxStatus);

}
