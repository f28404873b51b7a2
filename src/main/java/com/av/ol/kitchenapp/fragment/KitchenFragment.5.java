package com.av.ol.kitchenapp.fragment;
import android.os.AsyncTask;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.controllers.BufferRequestController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.ColumnBlockDeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.interfaces.DriverStatusListener;
import com.av.ol.kitchenapp.interfaces.FoodSummaryListener;
import com.av.ol.kitchenapp.interfaces.GridViewWithCategoriesBlockListListener;
import com.av.ol.kitchenapp.interfaces.IncreaseFoodListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.interfaces.ListStatsListener;
import com.av.ol.kitchenapp.interfaces.OutOfStockListener;
import com.av.ol.kitchenapp.interfaces.PickPackListListener;
import com.av.ol.kitchenapp.interfaces.PrepPackListListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.BufferModel;
import com.av.ol.kitchenapp.model.holders.DeliveryResult;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.tasks.FinishOrderTask;
import com.av.ol.kitchenapp.tasks.ResetOrderTask;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PrintingUtils;
import com.av.ol.kitchenapp.utils.SettingsUtils;
import com.av.ol.kitchenapp.views.OrderSummarySideView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Kitchen display screen. It handles food skip and prepare actions, order cancel, reset, finish
 * and receipt actions, filtering, and reloading the list from the local database.
 */
public class KitchenFragment extends BaseDrawerFragment implements ItemListener, GridViewWithCategoriesBlockListListener,
    DeliveryListListener, ListStatsListener, ColumnBlockDeliveryListListener, DriverStatusListener, FoodSummaryListener,
    OutOfStockListener, PickPackListListener, PrepPackListListener {

	//region Variables

    private boolean isLoadingData;
    /**
     * Time of the last finish attempt or server response, in shifted milliseconds. Used by
     * finishOrder to debounce taps.
     */
    private long lastFinishedTime;
    private ConstraintLayout ltRoot;
    private boolean isShowingFutureOrders;
    /**
     * Order types currently shown. filterByOrderType never leaves it empty.
     */
    private ArraySet<Integer> filteringOrderTypes;

    private Boolean isDisplayingOrderSummarySideView;
    private OrderSummarySideView orderSummarySideView;

    /**
     * Task fields are held so the running load can be closed before a new one starts.
     */
    private AsyncTask<Void, Void, DeliveryResult> loadDataFromDbTask;
    private AsyncTask<Void, Void, ApiResponse> resetOrderTask;
    private AsyncTask<Void, Void, ApiResponse> finishOrderTask;

    private BufferRequestController bufferRequestController;

    //endregion

    //region Cancel / Reset / (Re)print Receipt

    private boolean cancelOrderById(int orderId, String orderPartnerSystemId) {
        // -1 stands for no order id. True means a confirmation flow was started, not that the
        // order was cancelled.
        if (!SettingsUtils.canCancelOrderFromKds() || orderId == -1) {
            return false;
        }
        if (SettingsUtils.canCancelOrderWithPin()) {
            boolean hasAccountPin = CommonAccountsSettingsUtils.hasAccountPin();
            if (!hasAccountPin) {
                displayShortWarning(R.string.toast_error_cancel_order_no_pin);
                return false;
            }
            // The cancel dialog opens only after the PIN dialog calls back. Its arguments are not
            // used.
            DialogUtils.verifyByPin(getChildFragmentManager(), (pin, t) -> openCancelOrderDialog(orderId, orderPartnerSystemId));
        } else {
            openCancelOrderDialog(orderId, orderPartnerSystemId);
        }
        return true;
    }

    private void openCancelOrderDialog(int orderId, String orderPartnerSystemId) {
        // The cancellation is tracked and a download is triggered only from the dialog's callback.
        DialogUtils.cancelOrder(getChildFragmentManager(), orderId, orderPartnerSystemId, () -> {
            trackOrderEventAndIncrement("Option - Cancel order", orderId, orderPartnerSystemId);
            tryDownload(false);
        });
    }

    private boolean resetOrderById(int orderId, String orderPartnerSystemId) {
        // A reset needs the partner system id and a network connection. True means the task was
        // launched, not that it succeeded.
        if (!SettingsUtils.canResetOrderFromKds() || orderId == -1 || CommonStringUtils.isEmpty(orderPartnerSystemId) || !isNetworkAvailable(true)) {
            return false;
        }
        displayProgress(getString(R.string.dialog_reset_order_progress));
        resetOrderTask = new ResetOrderTask(orderId, new DownloadTaskListener() {
            @Override
            public void onTaskSuccess() {
                createTimeline(Timeline.cancelOrder(orderId, orderPartnerSystemId));
                trackOrderEventAndIncrement("Option - Reset order", orderId, orderPartnerSystemId);
                tryDownload(false);
                hideProgress();
                displaySuccess(R.string.dialog_reset_order_success);
            }

            @Override
            public void onTaskError(ApiResponse apiResponse) {
                trackApiErrorEvent(apiResponse);
                // The same code goes to both the timeline entry and the ApiError so the two
                // records match.
                createTimeline(Timeline.generalServerErrorOccurred(getContext(), 11, apiResponse));
                createApiError(new ApiError(getContext(), 11, apiResponse));
                hideProgress();
                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
            }
        });
        resetOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return true;
    }

    private void printReceipt(Order order) {
        if (order != null) {
            createTimelineForManualPrintReceipt(order);
            mixpanelAPIHolder.trackOrderEventAndIncrement(getContext(), "Option - Print receipt", order);
            // Prints the stored order entity looked up by partner system id, not the order object
            // passed in.
            PrintingUtils.printReceipt(getContext(),
                DatabaseUtils.getInstance().getOrderEntityDAO().findOrderByPartnerSystemId(order.getPartnerSystemId()));
        }
    }

    //endregion

    //region Receipt Preview

    private void displayReceiptPreview(Order order, int receiptType) {
        if (order != null) {
            // Without a valid printer configuration an activity event is posted and no preview is
            // shown.
            if (!ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
                EventBus.getDefault().post(new BaseActivityEvent(19));
                return;
            }
            // Only types 0 and 1 are tracked. Any other type is still previewed.
            if (receiptType == 0) {
                mixpanelAPIHolder.trackOrderEventAndIncrement(getContext(), "Option - Preview receipt", order);
            } else if (receiptType == 1) {
                mixpanelAPIHolder.trackOrderEventAndIncrement(getContext(), "Option - Preview kitchen receipt", order);
            }
            // The lookup runs off the main thread. The dialog is posted back only if the order
            // exists in the database and a handler is present.
            KitchenApplication.executorService.execute(() -> {
                Order orderEntityFromDb = DatabaseUtils.getInstance().getOrderEntityDAO()
                    .findOrderByPartnerSystemId(order.getPartnerSystemId());
                if (orderEntityFromDb != null && handler != null) {
                    handler.post(() -> DialogUtils.displayPrintReceiptPreview(getChildFragmentManager(), orderEntityFromDb, receiptType));
                }
            });
        }
    }

    //endregion

    //region Food Actions

    @Override
    public void onFoodSkipClick(ModelFoodGridViewWithCategoriesRow foodRow) {
        if (!canClickOnList() || !foodRow.hasFood()) {
            return;
        }
        // The database lookups run off the main thread. Each food is skipped without its own
        // reload, and one reload is posted after the loop. Foods whose order or delivery is not
        // found are passed over.
        KitchenApplication.executorService.execute(() -> {
            for (Food food : foodRow.getFoods()) {
                Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(food.getOrderId());
                if (order != null) {
                    Delivery delivery = DatabaseUtils.getInstance().getDeliveryEntityDAO().getByServerId(order.getDeliveryId());
                    if (delivery != null) {
                        // Passes shouldUpdateData true and shouldLoadDataFromDb false, so the
                        // single reload below covers the whole row.
                        onFoodSkipClick(new ModelFood(delivery, order, food), true, false);
                    }
                }
            }
            if (handler != null) {
                handler.post(() -> loadDataFromDb());
            }
        });
    }

    @Override
    public void onFoodSkipClick(int position) {
        onFoodSkipClick(getItem(position));
    }

    @Override
    public boolean onFoodSkipClick(ModelFood modelFood) {
        // Public entry points always update data and reload from the database afterwards.
        return onFoodSkipClick(modelFood,true, true);
    }

    @Override
    public boolean onFoodSkipClick(ModelFood modelFood, IncreaseFoodListener listener) {
        return onFoodSkipClick(modelFood,true, true, listener);
    }

    private boolean onFoodSkipClick(ModelFood modelFood, boolean shouldUpdateData, boolean shouldLoadDataFromDb) {
        return onFoodSkipClick(modelFood, shouldUpdateData, shouldLoadDataFromDb, null);
    }

    private boolean onFoodSkipClick(ModelFood modelFood, boolean shouldUpdateData, boolean shouldLoadDataFromDb, IncreaseFoodListener listener) {
        if (isDisplayingOrderSummarySideView() && orderSummarySideView != null && modelFood.hasFood()) {
            if (modelFood.isCooked() && !orderSummarySideView.canManuallyPrepareItems()) {
                displayWarning(R.string.kds_order_summary_cant_prepare_items);
                return false;
            }
            // With the side view able to prepare manually, skipping a cooked food only marks its
            // order as last scanned and reloads. Neither listener callback is called on this path
            // or the warning path above.
            if (orderSummarySideView.canManuallyPrepareItems() && modelFood.isCooked()) {
                orderSummarySideView.updateLastScannedOrderId(modelFood.getOrderId());
                loadDataFromDb();
                return false;
            }
        }
        if (canClickOnList() && modelFood != null && modelFood.hasFood() && modelFood.isMeal()) {
            if (isStateChangeProfileNothingToCookedToPrepared()) {
                if (modelFood.hasLessCookedThanQuantity()) {
                    // The remaining amount must be taken before setMaxCookedCount changes the
                    // count. Example: quantity 5 with 2 cooked gives 3 units sent as the cooked
                    // update.
                    int remainingProdAmount = modelFood.getFoodQuantity() - modelFood.getCookedCount();
                    // Profiles that stop at cooked clear the prepared count after maxing cooked.
                    modelFood.setMaxCookedCount();
                    modelFood.resetPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to cooked state", modelFood);
                    updateItem(modelFood);
                    // The item is updated in the list at once. Persistence, the timeline entry and
                    // the server update run on the executor, and the listener is told of success
                    // back on the handler.
                    KitchenApplication.executorService.execute(() -> {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxCooked(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, 1);

                        // With no handler the success callback is dropped.
                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                } else if (modelFood.hasLessPreparedThanQuantity()) {
                    int remainingProdAmount = modelFood.getFoodQuantity() - modelFood.getPreparedCount();
                    modelFood.setMaxCookedCount();
                    modelFood.setMaxPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to prepared state", modelFood);
                    updateItem(modelFood);
                    KitchenApplication.executorService.execute(() -> {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxPrepared(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, 2);

                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileNothingToCooked()) {
                if (modelFood.hasLessCookedThanQuantity()) {
                    int remainingProdAmount = modelFood.getFoodQuantity() - modelFood.getCookedCount();
                    modelFood.setMaxCookedCount();
                    modelFood.resetPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to cooked state", modelFood);
                    updateItem(modelFood);
                    KitchenApplication.executorService.execute(() -> {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxCooked(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, 1);

                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileNothingToPrepared()) {
                if (modelFood.hasLessPreparedThanQuantity()) {
                    int remainingProdAmount = modelFood.getFoodQuantity() - modelFood.getPreparedCount();
                    modelFood.setMaxCookedCount();
                    modelFood.setMaxPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to prepared state", modelFood);
                    updateItem(modelFood);
                    KitchenApplication.executorService.execute(() -> {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxPrepared(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, 2);

                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileCookedToPrepared()) {
                if (modelFood.hasLessPreparedThanCooked()) {
                    // In the cooked-to-prepared profile only units already cooked can become
                    // prepared. Example: 4 cooked and 1 prepared gives 3, whatever the ordered
                    // quantity is.
                    int remainingProdAmount = modelFood.getCookedCount() - modelFood.getPreparedCount();
                    modelFood.setMaxCookedCount();
                    modelFood.setMaxPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to prepared state", modelFood);
                    updateItem(modelFood);
                    KitchenApplication.executorService.execute(() -> {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxPrepared(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, 2);

                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                }
            }
        }

        // Reached when no profile matched, the food is not a meal, or the food is already at the
        // profile's target state.
        if (listener != null) {
            listener.onError();
        }
        return false;
    }

    @Override
    public void prepareAllFoodsForOrder(int position) {
        if (!canClickOnList()) {
            return;
        }
        ModelFood modelFood = getItem(position);
        if (modelFood == null) {
            return;
        }
        if (modelFood.hasOrder()) {
            ArrayList<ModelFood> allFoodsForOrder = getAllFoodsForOrderItem(modelFood.getOrderServerId());
            if (allFoodsForOrder != null && !allFoodsForOrder.isEmpty()) {
                KitchenApplication.executorService.execute(() -> {
                    if (allFoodsForOrder != null && !allFoodsForOrder.isEmpty()) {
                        boolean didAnyFoodGotSkipped = false;
                        // The order's failed-update flag is cleared before its foods are pushed
                        // again.
                        DatabaseUtils.getInstance().getOrderEntityDAO().setUpdateFailedStatus(modelFood.getOrderServerId(), false);

                        int remainingProdAmount;
                        ArrayList<ModelUpdateFood> failedUpdateFoodList = new ArrayList<>();

                        for (ModelFood modelFoodSkipped : allFoodsForOrder) {
                            // Deals and rows without food are never skipped. Foods already at the
                            // profile's target state are left untouched further down.
                            if (!modelFoodSkipped.hasFood() || modelFoodSkipped.isDeal()) {
                                continue;
                            }
                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);

                            if (isStateChangeProfileNothingToCookedToPrepared()) {
                                if (modelFoodSkipped.isPrepared()) {
                                    continue;
                                }
                                remainingProdAmount = modelFoodSkipped.getFoodQuantity() - modelFoodSkipped.getPreparedCount();
                                modelFoodSkipped.setMaxCookedCount();
                                modelFoodSkipped.setMaxPreparedCount();
                                modelFoodSkipped.removeFailedUpdate();
                                // Each changed food is recorded with its update type so the
                                // timeline entry lists what was manually prepared.
                                failedUpdateFoodList.add(new ModelUpdateFood(modelFoodSkipped.getFood(), 2));
                                updateFood(modelFoodSkipped, remainingProdAmount, 2);
                            } else if (isStateChangeProfileNothingToCooked()) {
                                if (modelFoodSkipped.isCooked()) {
                                    continue;
                                }
                                remainingProdAmount = modelFoodSkipped.getFoodQuantity() - modelFoodSkipped.getCookedCount();
                                modelFoodSkipped.setMaxCookedCount();
                                modelFoodSkipped.resetPreparedCount();
                                modelFoodSkipped.removeFailedUpdate();
                                failedUpdateFoodList.add(new ModelUpdateFood(modelFoodSkipped.getFood(), 1));
                                updateFood(modelFoodSkipped, remainingProdAmount, 1);
                            } else if (isStateChangeProfileNothingToPrepared()) {
                                if (modelFoodSkipped.isPrepared()) {
                                    continue;
                                }
                                remainingProdAmount = modelFoodSkipped.getFoodQuantity() - modelFoodSkipped.getPreparedCount();
                                modelFoodSkipped.setMaxCookedCount();
                                modelFoodSkipped.setMaxPreparedCount();
                                modelFoodSkipped.removeFailedUpdate();
                                failedUpdateFoodList.add(new ModelUpdateFood(modelFoodSkipped.getFood(), 2));
                                updateFood(modelFoodSkipped, remainingProdAmount, 2);
                            } else if (isStateChangeProfileCookedToPrepared()) {
                                if (modelFoodSkipped.isPrepared()) {
                                    continue;
                                }
                                remainingProdAmount = modelFoodSkipped.getCookedCount() - modelFoodSkipped.getPreparedCount();
                                modelFoodSkipped.setMaxCookedCount();
                                modelFoodSkipped.setMaxPreparedCount();
                                modelFoodSkipped.removeFailedUpdate();
                                failedUpdateFoodList.add(new ModelUpdateFood(modelFoodSkipped.getFood(), 2));
                                updateFood(modelFoodSkipped, remainingProdAmount, 2);
                            } else {
                                continue;
                            }

                            didAnyFoodGotSkipped = true;
                        }

                        // The timeline entry and reload happen only when at least one food
                        // changed.
                        if (didAnyFoodGotSkipped) {
                            createTimelineForManualPrepareOrder(modelFood.getOrder(), failedUpdateFoodList);
                            if (handler != null) {
                                handler.post(() -> loadDataFromDb());
                            }
                        }
                    }
                });
            }
        }
    }

    private void updateFood(ModelFood modelFood, int remainingProdAmount, int updateType) {
        // While a load from the database is running, the update is buffered rather than written.
        // The type travels in a one-element array.
        if (isLoadingData) {
            addToBuffer(new BufferModel(modelFood, remainingProdAmount,
                new int[] {updateType},
                true));
            return;
        }
        DatabaseUtils.getInstance().getFoodEntityDAO().updateFoodForCookedPreparedStatus(modelFood);
        // Labels are printed automatically unless printing is manual-only, the food cannot be
        // printed, or the list is the prep-pack type.
        if (!PreferencesUtil.isPrintLabelMomentTypeOnlyManuallyPrinting() && DatabaseUtils.getInstance().getFoodEntityDAO().canPrintFood(
            modelFood.getFoodId()) && !isPrepPackType()) {
            automaticPrintLabel(modelFood.getFood(), modelFood.getOrder(), true);
        }
        // The local food row and any automatic label come first, then the server update is started
        // with the amount and type (1 for cooked, 2 for prepared, matching the timeline entries).
        bufferRequestController.startUpdateTaskFromBg(modelFood, remainingProdAmount, updateType);
    }

    //endregion

    //region Finish Order

    @Override
    public void finishOrder(int position) {
        if (!canClickOnList()) {
            return;
        }
        // Debounce: a second finish tap within 1000 ms of the last one is ignored. The stamp is
        // taken before the dialog opens, so a double tap cannot stack two confirmation dialogs.
        if (DateUtils.getShiftedDateInMs() - lastFinishedTime < 1000) {
            return;
        }
        lastFinishedTime = DateUtils.getShiftedDateInMs();
        ModelFood model = getItem(position);
        // The confirmation dialog is shown only for rows that carry an order and when finishing
        // from the KDS is allowed.
        if (model != null && model.hasOrder() && SettingsUtils.canFinishOrderFromKds()) {
            CommonDialogUtils.displaySimple(getChildFragmentManager(), R.string.item_complete_order_items, R.string.dialog_finish_order_subtitle, R.string.action_finish, R.string.action_cancel, new CommonSimpleDialogListener() {
                @Override
                public void onYes() {
                    // The network is checked when the user confirms, not when the dialog opens.
                    if (isNetworkAvailable(true)) {
                        displayProgress(getString(R.string.dialog_collect_order_progress));
                        finishOrderTask = new FinishOrderTask(model.getOrderId(), new DownloadTaskListener() {
                            @Override
                            public void onTaskSuccess() {
                                // The stamp is refreshed when the server call ends, on success or
                                // error, so the 1000 ms window restarts from the response rather
                                // than from the tap.
                                lastFinishedTime = DateUtils.getShiftedDateInMs();
                                trackOrderEventAndIncrement("Option - Finish order", model.getOrderId(), model.getOrderPartnerSystemId());
                                createTimelineForManualFinishOrder(model.getOrder());
                                forceDownloadData(true, false);
                                hideProgress();
                                displaySuccess(R.string.dialog_collect_order_success);
                            }

                            @Override
                            public void onTaskError(ApiResponse apiResponse) {
                                lastFinishedTime = DateUtils.getShiftedDateInMs();
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(getContext(), 10, apiResponse));
                                createApiError(new ApiError(getContext(), 10, apiResponse));
                                hideProgress();
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                            }
                        });
                        finishOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });
        }
    }

    //endregion

    //region Load Data From Database

    @Override
    public void switchFutureOrdersVisibility() {
        // The assignment flips the field and persists the new value in one step.
        PreferencesUtil.setShowingFutureOrdersEnabled(isShowingFutureOrders = !isShowingFutureOrders);
        loadDataFromDb();
    }

    @Override
    public boolean isShowingFutureOrders() {
        return isShowingFutureOrders;
    }

    @Override
    public void loadDataFromDb() {
        if (ltRoot != null) {
            // Any earlier load task is handed to closeTask before the field is replaced, so it
            // always holds the newest load. Nothing loads until the root layout exists.
            CommonAsyncTaskUtils.closeTask(loadDataFromDbTask);
            loadDataFromDbTask = new LoadDataFromDbTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    //endregion

    //region Force Download Orders

    @Override
    public void onSwipeStartRefreshing() {
        mixpanelAPIHolder.trackEventAndIncrement(getContext(), "Download by swipe");
        createTimeline(Timeline.manualReloadOrders());
        forceDownloadData(false, true);
    }

    //endregion

    //region Filter Orders

    @Override
    public void filterByOrderType(int orderType) {
        // At least one order type always stays selected. Removing the last one shows an error and
        // skips the reload.
        if (filteringOrderTypes.contains(orderType)) {
            if (filteringOrderTypes.size() > 1) {
                filteringOrderTypes.remove(orderType);
            } else {
                displayError(R.string.toast_empty_order_type_error);
                return;
            }
        } else {
            filteringOrderTypes.add(orderType);
        }
        loadDataFromDb();
    }

    //endregion

    @Override
    public MixpanelAPIHolder getMixpanelAPIHolder() {
        return mixpanelAPIHolder;
    }
}
