package com.av.ol.kitchenapp.fragment;
import androidx.collection.ArraySet;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.controllers.UpdateDeliveryDataController;
import com.av.ol.kitchenapp.interfaces.ColumnBlockDeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DriverStatusListener;
import com.av.ol.kitchenapp.interfaces.FoodSummaryListener;
import com.av.ol.kitchenapp.interfaces.GridViewWithCategoriesBlockListListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.interfaces.ListStatsListener;
import com.av.ol.kitchenapp.interfaces.OutOfStockListener;
import com.av.ol.kitchenapp.interfaces.PickPackListListener;
import com.av.ol.kitchenapp.interfaces.PrepPackListListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.modules.pickpack.views.DeliveryPickPackView;
import com.av.ol.kitchenapp.modules.preppack.views.DeliveryPrepPackView;
import com.av.ol.kitchenapp.views.DeliveryBaseGridView;
import com.av.ol.kitchenapp.views.DeliveryGridViewWithCategoriesView;
import com.av.ol.kitchenapp.views.DeliveryListView;
import com.av.ol.kitchenapp.views.DeliveryTimeSlotsView;
import com.av.ol.kitchenapp.views.FoodSummaryGridView;
import com.av.ol.kitchenapp.views.FoodSummaryListView;
import com.av.ol.kitchenapp.views.OrderSummarySideView;
import com.av.ol.kitchenapp.views.QuickCollectView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Forwards each list operation to the one delivery view that matches the current layout type.
 * Every chain checks the layouts in the same fixed order and acts on the first match, so only one
 * main view is ever touched per call. Pick pack and prep pack are the only layouts that also get
 * lifecycle callbacks.
 */
public class KitchenFragment extends BaseDrawerFragment implements ItemListener, GridViewWithCategoriesBlockListListener, DeliveryListListener,
        ListStatsListener, ColumnBlockDeliveryListListener, DriverStatusListener, FoodSummaryListener, OutOfStockListener, PickPackListListener,
        PrepPackListListener {

    private ArraySet<Integer> filteringOrderTypes;
    private UpdateDeliveryDataController updateDeliveryDataController;
    private ModelWarningColorsConfiguration warningColorsConfiguration;
    private UserPermissions userPermissions;
    private ModelNameVsShortNameConfiguration nameVsShortNameConfiguration;
    private OrderSummarySideView orderSummarySideView;
    private DeliveryBaseGridView deliveryBaseGridView;
    private DeliveryGridViewWithCategoriesView deliveryGridViewWithCategoriesView;
    private FoodSummaryGridView foodSummaryGridView;
    private DeliveryListView deliveryListView;
    private DeliveryTimeSlotsView deliveryTimeSlotsView;
    private DeliveryPickPackView deliveryPickPackView;
    private DeliveryPrepPackView deliveryPrepPackView;

    private QuickCollectView quickCollectView;
    private Boolean isDisplayingQuickCollect;
    private FoodSummaryListView foodSummaryListView;
    private Boolean isDisplayingFoodSummaryWithList;
    private Boolean isDisplayingOrderSummarySideView;
    private Boolean isDisplayingOnlyGridFoodSummary;
    private int countBufferedRequests;
    private ArraySet<Integer> selectedDrivers;

    /**
     * The countBufferedRequests parameter shadows the field of the same name, so the views get the
     * count passed in here, not the stored field. Main views get isHistoryMode(), while the side
     * views below get isHistoryScreen().
     */
    private void updateNotFinishedList(List<Delivery> notFinished, final int countBufferedRequests) {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            // The scanned order id is pushed before the new list, so the grid builds its items
            // with the latest scan already known. -1 is sent when there is no summary side view to
            // read a scan from.
            if (isDisplayingOrderSummarySideView()) {
                deliveryBaseGridView.updateScannedOrderId(orderSummarySideView != null ? orderSummarySideView.getLastScannedOrderId() : -1);
            }
            deliveryBaseGridView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        }

        //also update the visible side view (quick collect or summaries)
        if (quickCollectView != null && isDisplayingQuickCollect()) {
            quickCollectView.updateData(notFinished);
        } else if (foodSummaryListView != null && isDisplayingFoodSummaryWithList()) {
            foodSummaryListView.updateData(notFinished, filteringOrderTypes,selectedDrivers, isHistoryScreen());
        } else if (orderSummarySideView != null && isDisplayingOrderSummarySideView()) {
            orderSummarySideView.updateData(notFinished, filteringOrderTypes, selectedDrivers, isHistoryScreen());
        } else if (foodSummaryGridView != null && isDisplayingOnlyGridFoodSummary()) {
            foodSummaryGridView.updateData(notFinished, filteringOrderTypes,selectedDrivers, isHistoryScreen());
        }
    }

    /**
     * Returns false when no view matches the layout or the matching view is not created yet.
     */
    private boolean hasData() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.hasData();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.hasData();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.hasData();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.hasData();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.hasData();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.hasData();
        }
        return false;
    }

    /**
     * For list, grid, time slots and categories, a first load is allowed only while the view is
     * empty. Pick pack and prep pack always return true, even when their view is null or already
     * has data, so those layouts allow a first load on every call. Returns false when no layout
     * matches or the matching view is null.
     */
    private boolean canLoadFirstTimeData() {
        if (deliveryListView != null && isListViewType()) {
            return !deliveryListView.hasData();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return !deliveryBaseGridView.hasData();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return !deliveryTimeSlotsView.hasData();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return !deliveryGridViewWithCategoriesView.hasData();
        } else if (isPickPackType()) {
            return true;
        } else if (isPrepPackType()) {
            return true;
        }
        return false;
    }

    private void stopRefreshing() {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.stopRefreshing();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            deliveryBaseGridView.stopRefreshing();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.stopRefreshing();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.stopRefreshing();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.stopRefreshing();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.stopRefreshing();
        }
    }

    /**
     * Only the list view has a fast scroller. The other layouts deliberately do nothing.
     */
    private void checkFastScroller() {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.checkFastScroller();
        } else if (isGridViewType()) {

        } else if (isTimeSlotsType()) {

        } else if (isGridViewWithCategoriesType()) {

        }
    }

    /**
     * Pick pack and prep pack are set up with the history flag only. The other layouts also get
     * permissions, both display configurations, and this fragment as both listeners.
     */
    private void setList() {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.setList(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, isHistoryMode(), this, this);
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            deliveryBaseGridView.setData(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, isHistoryMode(), this, this);
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.setList(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, isHistoryMode(), this, this);
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.setList(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, isHistoryMode(), this, this);
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.setList(isHistoryMode());
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.setList(isHistoryMode());
        }
    }

    private void scrollToTop() {
        scrollToPosition(0);
    }

    /**
     * -1 is the "not found" result of getItemPositionByOrderId and getItemPositionByFoodId, so
     * those lookups can be passed straight in. Only the list view scrolls. Every other layout
     * ignores the position.
     */
    private void scrollToPosition(int position) {
        if (position == -1) return;

        if (deliveryListView != null && isListViewType()) {
            deliveryListView.scrollToPosition(position);
        } else if (isGridViewType()) {

        } else if (isTimeSlotsType()) {

        } else if (isGridViewWithCategoriesType()) {

        }
    }

    /**
     * Returns -1 for every layout except the list view, and also when the list view is null.
     */
    private int getItemPositionByOrderId(int orderServerId) {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getItemPositionByOrderId(orderServerId);
        } else if (isGridViewType()) {
            return -1;
        } else if (isTimeSlotsType()) {
            return -1;
        } else if (isGridViewWithCategoriesType()) {
            return -1;
        }

        return -1;
    }

    /**
     * Returns -1 for every layout except the list view, and also when the list view is null.
     */
    private int getItemPositionByFoodId(int foodId) {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getItemPositionByFoodId(foodId);
        } else if (isGridViewType()) {
            return -1;
        } else if (isTimeSlotsType()) {
            return -1;
        } else if (isGridViewWithCategoriesType()) {
            return -1;
        }

        return -1;
    }

    /**
     * Returns 0 when no view matches or the matching view is null.
     */
    private int getItemCount() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getItemCount();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getItemCount();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getItemCount();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getItemCount();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getItemCount();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getItemCount();
        }
        return 0;
    }

    /**
     * Returns 0 when no view matches or the matching view is null.
     */
    private int getFoodItems() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getFoodItems();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getFoodItems();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getFoodItems();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getFoodItems();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getFoodItems();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getFoodItems();
        }
        return 0;
    }

    /**
     * Returns null when no view matches or the matching view is null, so callers must check the
     * result.
     */
    private ModelFood getItem(int position) {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getItem(position);
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getItem(position);
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getItem(position);
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getItem(position);
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getItem(position);
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getItem(position);
        }
        return null;
    }

    /**
     * Returns null when no view matches or the matching view is null.
     */
    private ArrayList<ModelFood> getAllFoodsForOrderItem(int orderItemId) {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getAllFoodsForOrderItem(orderItemId);
        }
        return null;
    }

    /**
     * Returns null when no view matches or the matching view is null.
     */
    private ArrayList<ModelFood> getAllFoods() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getAllFoods();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getAllFoods();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getAllFoods();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getAllFoods();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getAllFoods();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getAllFoods();
        }
        return null;
    }

    /**
     * Returns null when no view matches or the matching view is null.
     */
    private HashSet<Integer> getAllOrderServerIds() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getAllOrderServerIds();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getAllOrderServerIds();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getAllOrderServerIds();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getAllOrderServerIds();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getAllOrderServerIds();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getAllOrderServerIds();
        }
        return null;
    }

    /**
     * Returns null when no view matches or the matching view is null.
     */
    private ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String driverCode, int orderServerId, int storeId) {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        }
        return null;
    }

    /**
     * A null modelFood returns null without asking any view.
     */
    private ModelFood getItemByIds(ModelFood modelFood) {
        if (modelFood != null) {
            if (deliveryListView != null && isListViewType()) {
                return deliveryListView.getItemByIds(modelFood);
            } else if (deliveryBaseGridView != null && isGridViewType()) {
                return deliveryBaseGridView.getItemByIds(modelFood);
            } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
                return deliveryTimeSlotsView.getItemByIds(modelFood);
            } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
                return deliveryGridViewWithCategoriesView.getItemByIds(modelFood);
            } else if (deliveryPickPackView != null && isPickPackType()) {
                return deliveryPickPackView.getItemByIds(modelFood);
            } else if (deliveryPrepPackView != null && isPrepPackType()) {
                return deliveryPrepPackView.getItemByIds(modelFood);
            }
        }
        return null;
    }

    /**
     * The grid layout always allows clicks without consulting deliveryBaseGridView, even when that
     * view is null. The other layouts return false when their view is null.
     */
    private boolean canClickOnList() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.canClickOnList();
        } else if (isGridViewType()) {
            return true;
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.canClickOnList();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.canClickOnList();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.canClickOnList();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.canClickOnList();
        }
        return false;
    }

    /**
     * Only pick pack and prep pack views react to lifecycle events, and only the one matching the
     * current layout is called.
     */
    private void updateOnResume() {
        if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.onResume();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.onResume();
        }
    }

    /**
     * Only the pick pack or prep pack view matching the current layout is stopped.
     */
    private void updateViewsOnStop() {
        if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.onStop();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.onStop();
        }
    }

    /**
     * Only the pick pack or prep pack view matching the current layout is paused.
     */
    private void updateOnPause() {
        if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.onPause();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.onPause();
        }
    }

    /**
     * Only the pick pack or prep pack view matching the current layout is destroyed.
     */
    private void updateOnDestroy() {
        if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.onDestroy();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.onDestroy();
        }
    }

    /**
     * A null modelFood is ignored. Otherwise the main view is updated first, then quick collect,
     * then at most one summary side view.
     */
    private void updateItem(ModelFood modelFood) {
        if (modelFood != null) {
            if (deliveryListView != null && isListViewType()) {
                deliveryListView.updateItem(modelFood);
            } else if (deliveryBaseGridView != null && isGridViewType()) {
                deliveryBaseGridView.updateItem(modelFood);
            } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
                deliveryTimeSlotsView.updateItem(modelFood);
            } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
                deliveryGridViewWithCategoriesView.updateItem(modelFood);
            } else if (deliveryPickPackView != null && isPickPackType()) {
                deliveryPickPackView.updateItem(modelFood);
            } else if (deliveryPrepPackView != null && isPrepPackType()) {
                deliveryPrepPackView.updateItem(modelFood);
            }

            // Quick collect is checked separately from the summary chain below. If it is shown
            // together with a summary view, both receive the item and updateSpecificFood runs once
            // for each of them.
            if (quickCollectView != null && isDisplayingQuickCollect() && modelFood.hasOrderAndFood()) {
                modelFood.updateSpecificFood();
                quickCollectView.updateOrder(modelFood);
            }

            // Side views only take items that have both an order and a food. updateSpecificFood is
            // called just before each updateOrder.
            if (foodSummaryListView != null && isDisplayingFoodSummaryWithList()) {
                if (modelFood.hasOrderAndFood()) {
                    modelFood.updateSpecificFood();
                    foodSummaryListView.updateOrder(modelFood);
                }
            } else if (orderSummarySideView != null && isDisplayingOrderSummarySideView()) {
                if (modelFood.hasOrderAndFood()) {
                    modelFood.updateSpecificFood();
                    orderSummarySideView.updateOrder(modelFood);
                }
            } else if (foodSummaryGridView != null && isDisplayingOnlyGridFoodSummary()) {
                if (modelFood.hasOrderAndFood()) {
                    modelFood.updateSpecificFood();
                    foodSummaryGridView.updateOrder(modelFood);
                }
            }

        }
    }

    /**
     * Labels are only reprinted in prep pack mode. Every other layout ignores this callback.
     */
    @Override
    public void startPrintingLabels() {
        if (isPrepPackType()) {
            restartPrinting();
        }
    }

    /**
     * Does nothing, not even the warning, when no controller exists yet. The warning is shown
     * after the download has been requested. It reads the stored countBufferedRequests, which this
     * call does not change.
     */
    public void forceDownloadData(boolean enablePolling, boolean showWarningIfRequestsInProgress) {
        if (updateDeliveryDataController != null) {
            updateDeliveryDataController.forceDownloadData(enablePolling);

            // getString needs the fragment attached to a context, so the warning is skipped while
            // getContext() is null.
            if (countBufferedRequests > 0 && showWarningIfRequestsInProgress && getContext() != null ) {
                displayLongWarning(
                        getString(R.string.toast_kds_waiting_requests_title) + "\n" +
                        getString(R.string.toast_kds_waiting_requests_desc));
            }
        }
    }
}
