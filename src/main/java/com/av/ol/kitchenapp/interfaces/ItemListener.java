/*
 * Order item callbacks keyed by integer id, plus a future-orders visibility flag and its toggle.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ItemListener {

    boolean isShowingFutureOrders();

    void switchFutureOrdersVisibility();

    void finishOrder(int id);

    void prepareAllFoodsForOrder(int id);

    void onFoodItemClick(int id);

    void onFoodMenuClick(int id);

    void onFoodSkipClick(int id);

}
