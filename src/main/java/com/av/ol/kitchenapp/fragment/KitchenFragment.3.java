package com.av.ol.kitchenapp.fragment;

import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.collection.ArraySet;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.controllers.BufferRequestController;
import com.av.ol.kitchenapp.controllers.OutOfStockController;
import com.av.ol.kitchenapp.controllers.ToolbarTimeSlotViewController;
import com.av.ol.kitchenapp.controllers.UpdateDeliveryDataController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.interfaces.ColumnBlockDeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DriverStatusListener;
import com.av.ol.kitchenapp.interfaces.FoodSummaryListener;
import com.av.ol.kitchenapp.interfaces.GridViewWithCategoriesBlockListListener;
import com.av.ol.kitchenapp.interfaces.IncreaseFoodListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.interfaces.ListStatsListener;
import com.av.ol.kitchenapp.interfaces.OutOfStockListener;
import com.av.ol.kitchenapp.interfaces.PickPackListListener;
import com.av.ol.kitchenapp.interfaces.PrepPackListListener;
import com.av.ol.kitchenapp.interfaces.ResetFoodListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.DeliveryBaseGridView;
import com.av.ol.kitchenapp.views.ListStatsView;
import com.av.ol.kitchenapp.views.OrderSummarySideView;

import java.util.ArrayList;

public class KitchenFragment extends BaseDrawerFragment implements ItemListener, GridViewWithCategoriesBlockListListener, DeliveryListListener, ListStatsListener, ColumnBlockDeliveryListListener, DriverStatusListener, FoodSummaryListener, OutOfStockListener, PickPackListListener, PrepPackListListener {

    /*
     *      ATTRIBUTES
     */
    private DeliveryBaseGridView deliveryBaseGridView;

    private ListStatsView viewListStats;
    private TextView txtRefresh;
    private TextView txtPreviousRows;
    private TextView txtNextRows;

    private BufferRequestController bufferRequestController;
    private UpdateDeliveryDataController updateDeliveryDataController;
    private ToolbarTimeSlotViewController deliveryTimeSlotViewController;
    private OrderSummarySideView orderSummarySideView;
    private Boolean isDisplayingOrderSummarySideView;
    /**
     * Defines the order types which can be displayed.
     */
    private ArraySet<Integer> filteringOrderTypes;
    private boolean hasOnResumeFinished = false;

    private AsyncTask<Void, Void, ItFiscalResultDTO> itFiscalTask;
    private OutOfStockController outOfStockController;

    /**
     * Steps a food back by one stage, which depends on the state change profile. A prepared food
     * goes back to nothing under nothing-to-prepared and to cooked otherwise, and a cooked food
     * goes back to nothing. The local model and the list are updated on the calling thread. The
     * database, upload and timeline work runs on the executor, and onSuccess is posted only if
     * handler is set. When there is nothing to reset, onError is called synchronously and false is
     * returned.
     */
    @Override
    public boolean resetFoodState(ModelFood food, ResetFoodListener resetFoodListener) {
        if (isStateChangeProfileNothingToPrepared()) {
            if (food.hasPreparedCount()) {
                food.getNegativeCookedCount();
                // This is read before resetCookedAndPreparedCount below, so the uploaded value
                // comes from the counts as they were before the reset.
                final int uploadFlag = food.getNegativePreparedCount();
                food.resetCookedAndPreparedCount();
                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", food);
                updateItem(food);
                KitchenApplication.executorService.execute(() -> {
                    // Whether the food goes back into auto-prepared tracking depends on whether
                    // the cooked state can be handled.
                    if (AnnotationUtils.canHandleCookedState()) {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(food);
                    } else {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
                    }
                    // Both stage flags are passed because this branch clears the prepared and the
                    // cooked counts together.
                    updateOrderItem(food, uploadFlag, false, true, 2, 1);
                    createTimelineForResetFoodStateToEmpty(food);
                    if (resetFoodListener != null && handler != null) {
                        handler.post(() -> resetFoodListener.onSuccess());
                    }
                });
                return true;
            } else if (food.hasCookedCount()) {
                final int uploadFlag = food.getNegativeCookedCount();
                food.resetCookedAndPreparedCount();
                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", food);
                updateItem(food);
                KitchenApplication.executorService.execute(() -> {
                    DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
                    updateOrderItem(food, uploadFlag, false, true, 1);
                    createTimelineForResetFoodStateToEmpty(food);
                    if (resetFoodListener != null && handler != null) {
                        handler.post(() -> resetFoodListener.onSuccess());
                    }
                });
                return true;
            }
        } else {
            if (food.hasPreparedCount()) {
                final int uploadFlag = food.getNegativePreparedCount();
                food.resetPreparedCount();
                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to cooked state", food);
                updateItem(food);
                KitchenApplication.executorService.execute(() -> {
                    if (AnnotationUtils.canHandleCookedState()) {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(food);
                    } else {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
                    }
                    updateOrderItem(food, uploadFlag, false, true, 2);
                    createTimelineForResetFoodStateToMaxCooked(food);
                    if (resetFoodListener != null && handler != null) {
                        handler.post(() -> resetFoodListener.onSuccess());
                    }
                });
                return true;
            } else if (food.hasCookedCount()) {
                final int uploadFlag = food.getNegativeCookedCount();
                food.resetCookedAndPreparedCount();
                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", food);
                updateItem(food);
                KitchenApplication.executorService.execute(() -> {
                    DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
                    updateOrderItem(food, uploadFlag, false, true, 1);
                    createTimelineForResetFoodStateToEmpty(food);
                    if (resetFoodListener != null && handler != null) {
                        handler.post(() -> resetFoodListener.onSuccess());
                    }
                });
                return true;
            }
        }
        if (resetFoodListener != null)
            resetFoodListener.onError();
        return false;
    }

    /**
     * Runs synchronously on the calling thread and writes to the database. The caller owns
     * foodToUpdate, and entries are only appended to it. The prepared count is cleared only under
     * profiles that have a prepared stage. The cooked count is cleared only under profiles that
     * start from nothing. For example, with prepared 3 and cooked 5 under
     * nothing-to-cooked-to-prepared, this appends (food, -3, 2) and (food, -5, 1) and leaves both
     * counts at 0. Under cooked-to-prepared only the prepared entry is added and the cooked count
     * is kept. The food is saved at the end even when nothing changed.
     */
    private void resetFoodState(ArrayList<ModelUpdateFood> foodToUpdate, Food food) {
        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
        if (isStateChangeProfileNothingToCookedToPrepared() || isStateChangeProfileCookedToPrepared()
                || isStateChangeProfileNothingToPrepared()) {
            if (food.hasPreparedCount()) {
                foodToUpdate.add(new ModelUpdateFood(food, -food.getPreparedCount(), 2));
                food.setPreparedCount(0);
            }
        }
        if (isStateChangeProfileNothingToCookedToPrepared() || isStateChangeProfileNothingToCooked() || isStateChangeProfileNothingToPrepared()) {
            if (food.hasCookedCount()) {
                foodToUpdate.add(new ModelUpdateFood(food, -food.getCookedCount(), 1));
                food.setCookedCount(0);
            }
        }
        DatabaseUtils.getInstance().getFoodEntityDAO().updateFoodForCookedPreparedStatus(food);
    }

    /**
     * Types are only added to the set, never removed, so types added by an earlier call stay. If
     * an exception is thrown, it is recorded and the set may be only partly filled. The stats
     * view's filters are refreshed only when some order types are hidden.
     */
    private void updateOrderTypes() {
        try {
            // 0 = delivery, 1 = collection, 2 = store
            if (!PreferencesUtil.canDisplayAllOrderTypes()) {
                if (PreferencesUtil.canDisplayOrderDelivery()) {
                    filteringOrderTypes.add(0);
                }
                if (PreferencesUtil.canDisplayOrderCollection()) {
                    filteringOrderTypes.add(1);
                }
                if (PreferencesUtil.canDisplayOrderStore()) {
                    filteringOrderTypes.add(2);
                }
                viewListStats.updateOrderFilters();
            } else {
                filteringOrderTypes.add(0);
                filteringOrderTypes.add(1);
                filteringOrderTypes.add(2);
            }
        } catch (Exception e) {
            CrashUtils.recordError(e);
        }
    }

    private void setListeners() {
        txtRefresh.setOnClickListener(view -> {
            mixpanelAPIHolder.trackEventAndIncrement(getContext(), "Download by button");
            createTimeline(Timeline.manualReloadOrders());
            forceDownloadData(true, true);
        });
        if (isGridViewType()) {
            if (txtPreviousRows != null) {
                txtPreviousRows.setOnClickListener(view -> {
                    mixpanelAPIHolder.trackEventAndIncrement(getContext(), "Grid view - Show previous data by button");
                    deliveryBaseGridView.showPreviousRows();
                });
                // A long press jumps straight to the first rows instead of paging back one step.
                txtPreviousRows.setOnLongClickListener(view -> {
                    deliveryBaseGridView.showFirstRows();
                    return true;
                });
            }
            if (txtNextRows != null) {
                txtNextRows.setOnClickListener(view -> {
                    mixpanelAPIHolder.trackEventAndIncrement(getContext(), "Grid view - Show next data by button");
                    deliveryBaseGridView.showNextRows();
                });
            }
        }
        viewListStats.setListener(this);
    }

    /**
     * In grid view, only left and right D-pad releases are consumed, and only while the matching
     * paging button is visible. Every other key returns false without reaching super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isGridViewType()) {
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (txtNextRows != null && txtNextRows.getVisibility() == View.VISIBLE && isGridViewType()) {
                        deliveryBaseGridView.showNextRows();
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (txtPreviousRows != null && txtPreviousRows.getVisibility() == View.VISIBLE && isGridViewType()) {
                        deliveryBaseGridView.showPreviousRows();
                        return true;
                    }
                }
            }
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        runDuringOnResume();
    }

    /**
     * The first call only sets the flag, so this work is skipped on the first resume and runs on
     * every later one. The controllers stopped in onPause are restarted here.
     */
    private void runDuringOnResume() {
        if (hasOnResumeFinished) {
            if (canLoadFirstTimeData()) {
                loadDataFromDb();
            } else {
                updateStatus();
            }
            scrollToTop();
            if (updateDeliveryDataController != null)
                updateDeliveryDataController.start();
            if (bufferRequestController != null)
                bufferRequestController.start();
            updateOnResume();
            if (printerRefresher != null) {
                printerRefresher.run();
            }
        }
        hasOnResumeFinished = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (updateDeliveryDataController != null)
            updateDeliveryDataController.stop();
        if (bufferRequestController != null)
            bufferRequestController.stop();
        // Pending printer refreshes are dropped while paused, and onResume runs the refresher
        // again.
        if (handler != null)
            handler.removeCallbacks(printerRefresher);
        updateOnPause();
    }

    /**
     * Closes the itFiscal task, hides the time slot view and stops listening for out-of-stock items.
     */
    @Override
    public void onDestroyView() {
        // The itFiscal task is closed before the view is torn down.
        CommonAsyncTaskUtils.closeTask(itFiscalTask);
        if (deliveryTimeSlotViewController != null) {
            deliveryTimeSlotViewController.hide();
        }
        if (outOfStockController != null) {
            outOfStockController.stopListening();
        }
        updateOnDestroy();
        super.onDestroyView();
    }

    @Override
    public void onFoodItemClick(int position) {
        if (!canClickOnList()) return;
        onFoodItemClick(getItem(position));
    }

    /**
     * Tries the row's foods in order and stops at the first one that changes state, so the list is
     * reloaded at most once. Foods whose order or delivery is not in the database are skipped.
     */
    @Override
    public void onFoodItemClick(ModelFoodGridViewWithCategoriesRow currentGridViewWithCategoriesRow) {
        if (!canClickOnList() || !currentGridViewWithCategoriesRow.hasFood()) {
            return;
        }
        for (Food food : currentGridViewWithCategoriesRow.getFoods()) {
            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(food.getOrderId());
            if (order == null) continue;
            Delivery delivery = DatabaseUtils.getInstance().getDeliveryEntityDAO().getByServerId(order.getDeliveryId());
            if (delivery == null) continue;
            if (onFoodItemClick(new ModelFood(delivery, order, food))) {
                loadDataFromDb();
                break;
            }
        }
    }

    @Override
    public boolean onFoodItemClick(ModelFood food) {
        return onFoodItemClick(food, null);
    }

    @Override
    public boolean onFoodItemClick(ModelFood food, IncreaseFoodListener increaseFoodListener) {
        return onFoodItemClick(food, true, increaseFoodListener);
    }

    /**
     * When isClick is false, the order summary checks are skipped. Food that is not a meal always
     * ends in onError and false. A true result means the local state has already changed and the
     * upload and timeline work is queued. The listener's onSuccess is posted later, and only if
     * handler is set.
     */
    public boolean onFoodItemClick(ModelFood food, boolean isClick, IncreaseFoodListener increaseFoodListener) {
        if (food == null || !food.hasFood()) {
            if (increaseFoodListener != null)
                increaseFoodListener.onError();
            return false;
        }
        // With the summary side view open, food that is not yet cooked carries on as usual. Cooked
        // food only selects its order in the side view when manual preparing is allowed, and is
        // warned about otherwise. Neither case changes any count.
        if (isClick && isDisplayingOrderSummarySideView() && orderSummarySideView != null && food.hasFood()) {
            if (!food.isCooked() || orderSummarySideView.canManuallyPrepareItems()) {
                if (orderSummarySideView.canManuallyPrepareItems() && food.isCooked()) {
                    orderSummarySideView.updateLastScannedOrderId(food.getOrderId());
                    loadDataFromDb();
                    return false;
                }
            } else {
                displayWarning(R.string.kds_order_summary_cant_prepare_items);
                return false;
            }
        }
        if (food.isMeal()) {
            // This runs for every meal before the profile checks, so it is recorded even when no
            // count is increased.
            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(food);
            if (isStateChangeProfileNothingToCookedToPrepared()) {
                // Items are cooked one at a time until all are cooked, and only then prepared. For
                // a quantity of 2, clicks give cooked 1, cooked 2, prepared 1, prepared 2, and a
                // fifth click returns false.
                if (food.hasLessCookedThanQuantity()) {
                    food.increaseCookedCount();
                    food.resetPreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        // The last argument selects the stage being uploaded: 1 for cooked and 2
                        // for prepared, matching the flags used by ModelUpdateFood in
                        // resetFoodState.
                        updateOrderItem(food, 1, true, true, 1);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                } else if (food.hasLessPreparedThanQuantity()) {
                    food.setMaxCookedCount();
                    food.increasePreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        updateOrderItem(food, 1, true, true, 2);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileNothingToCooked()) {
                if (food.hasLessCookedThanQuantity()) {
                    food.increaseCookedCount();
                    food.resetPreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        updateOrderItem(food, 1, true, true, 1);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileNothingToPrepared()) {
                if (food.hasLessPreparedThanQuantity()) {
                    // Under this profile one click advances both counts together.
                    food.increaseCookedCount();
                    food.increasePreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        updateOrderItem(food, 1, true, true, 2);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileCookedToPrepared()) {
                // The prepared count is capped by the cooked count here, not by the quantity.
                if (food.hasLessPreparedThanCooked()) {
                    food.setMaxCookedCount();
                    food.increasePreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        updateOrderItem(food, 1, true, true, 2);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                }
            }
        }
        if (increaseFoodListener != null)
            increaseFoodListener.onError();
        return false;
    }
}
