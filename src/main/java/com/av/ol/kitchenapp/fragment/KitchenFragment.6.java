package com.av.ol.kitchenapp.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.Group;

import com.av.ol.common.dialogs.CommonUpdateMenuDialogFragment;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.controllers.BufferRequestController;
import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.controllers.ToolbarTimeSlotViewController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.ColumnBlockDeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.interfaces.DriverStatusListener;
import com.av.ol.kitchenapp.interfaces.FoodSummaryListener;
import com.av.ol.kitchenapp.interfaces.GridViewWithCategoriesBlockListListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.interfaces.ListStatsListener;
import com.av.ol.kitchenapp.interfaces.OutOfStockListener;
import com.av.ol.kitchenapp.interfaces.PickPackListListener;
import com.av.ol.kitchenapp.interfaces.PrepPackListListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.BufferModel;
import com.av.ol.kitchenapp.model.holders.DeliveryResult;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummary;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.pickpack.views.DeliveryPickPackView;
import com.av.ol.kitchenapp.modules.preppack.views.DeliveryPrepPackView;
import com.av.ol.kitchenapp.tasks.GetMenuRequestTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.ViewDataUtils;
import com.av.ol.kitchenapp.views.DeliveryBaseGridView;
import com.av.ol.kitchenapp.views.DeliveryGridViewWithCategoriesView;
import com.av.ol.kitchenapp.views.DeliveryListView;
import com.av.ol.kitchenapp.views.DeliveryTimeSlotsView;
import com.av.ol.kitchenapp.views.ListStatsView;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Hosts the order screen for every list type and answers all the listener callbacks below. The
 * view type in use is decided only by listType, and the helpers below check it on each call rather
 * than caching it.
 */
public class KitchenFragment extends BaseDrawerFragment implements ItemListener, GridViewWithCategoriesBlockListListener, DeliveryListListener, ListStatsListener, ColumnBlockDeliveryListListener, DriverStatusListener, FoodSummaryListener, OutOfStockListener, PickPackListListener, PrepPackListListener {

    private String listType;

    private String tags;
    private ArrayList<String> allTags; // all selected tags
    private String brands;
    private String appState;
    private HashSet<Integer> labelPrinterBrandsSet; // filter by brands

    private ArraySet<Integer> filteringOrderTypes;
    private ArraySet<Integer> selectedDrivers;
    private Boolean isDisplayingOnlyGridFoodSummary;

    private CommonUpdateMenuDialogFragment updateMenuDialog;
    private AsyncTask<Void, Void, ApiResponse> downloadMenuTask;
    private BufferRequestController bufferRequestController;
    private ArraySet<Integer> newOrdersIds;

    /**
     * True while updateOrderItem is writing to the database. Updates that arrive during that time
     * go into arrayBuffer instead of being applied.
     */
    private boolean isLoadingData = false;
    private final ArrayList<BufferModel> arrayBuffer = new ArrayList<>();

    private DeliveryListView deliveryListView;
    private DeliveryBaseGridView deliveryBaseGridView;
    private DeliveryTimeSlotsView deliveryTimeSlotsView;
    private DeliveryGridViewWithCategoriesView deliveryGridViewWithCategoriesView;
    private DeliveryPickPackView deliveryPickPackView;
    private DeliveryPrepPackView deliveryPrepPackView;

    private ToolbarTimeSlotViewController deliveryTimeSlotViewController;
    private SimpleExoPlayer simpleExoPlayer;
    private Group groupProgressBar;

    private TextView txtSync, txtPreviousRows, txtNextRows, txtFailed, txtFailedIcon, txtRefresh;
    private ListStatsView viewListStats;
    private boolean isKdsDisplayBottomTimeBar;
    private int futureOrders = 0;

    private long syncEndTime = 0;
    private long lastRefreshTime = DateUtils.getShiftedDateInMs();

    /**
     * Returns the fragment's own set, so changes made by a caller affect this fragment's filter as
     * well.
     */
    @Override
    public ArraySet<Integer> getFiltering() {
        return filteringOrderTypes;
    }

    @Override
    public void changeBtnVisibility(boolean isPreviousVisible, boolean isNextVisible) {
        if (txtPreviousRows != null) {
            txtPreviousRows.setVisibility(isPreviousVisible ? View.VISIBLE : View.GONE);
        }
        if (txtNextRows != null) {
            txtNextRows.setVisibility(isNextVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void changeDriverSelection(ArraySet<Integer> driverIds) {
        // Replaces the previous selection instead of merging it, and reuses the set once it
        // exists.
        if (selectedDrivers == null) {
            selectedDrivers = new ArraySet<>();
        } else {
            selectedDrivers.clear();
        }
        selectedDrivers.addAll(driverIds);
        loadDataFromDb();
    }

    @Override
    public void showMenu() {
        openMenu();
    }

    @Override
    public void finishFoodForDriver(final ModelFoodSummary foodSummary) {
        final String message;
        if (isStateChangeProfileNothingToCooked()) {
            message = getString(R.string.dialog_finish_foods_cooked_desc, foodSummary.getFoodName());
        } else {
            message = getString(R.string.dialog_finish_foods_prepared_desc, foodSummary.getFoodName());
        }
        CommonDialogUtils.displaySimple(getChildFragmentManager(), getString(R.string.dialog_finish_foods_title), message, getString(android.R.string.yes), getString(R.string.action_cancel), new CommonSimpleDialogListener() {
            @Override
            public void onYes() {
                // The finish action applies only when exactly one driver is selected. With none or
                // several, driverId stays -1 and the dialog closes with no change.
                int driverId = -1;
                if (selectedDrivers != null && selectedDrivers.size() == 1) {
                    driverId = selectedDrivers.valueAt(0);
                }
                if (foodSummary != null && driverId != -1) {
                    ArrayList<ModelUpdateFood> allOrderIdsFoodItemIdsStatus = getFoodsForDriverAndMaxStatus(foodSummary.getFoodName(), foodSummary.getFoodItemId(), driverId);
                    if (allOrderIdsFoodItemIdsStatus != null && !allOrderIdsFoodItemIdsStatus.isEmpty()) {
                        bufferRequestController.startUpdateTask(allOrderIdsFoodItemIdsStatus);
                    }
                    // Reloads even when there was nothing to send, so the list reflects the
                    // confirmed state.
                    loadDataFromDb();
                }
            }
        });
    }

    @Override
    public void highlight(ModelFoodSummary foodSummary) {
        // Only list view types can scroll to an item; for all other types the request is ignored.
        if (isListViewType()) {
            scrollToPosition(getItemPositionByFoodId(foodSummary.getFood().getFoodId()));
        }
    }

    @Override
    public void changeCollapseState() {
        loadDataFromDb();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    private HolderTimeSlot getSelectedDeliveryTimeSlot() {
        if (deliveryTimeSlotViewController != null) {
            return deliveryTimeSlotViewController.getSelectedDeliveryTimeSlot();
        }
        return null;
    }

    private void checkUpdateMenu() {
        // The existence check keeps a second update-menu dialog from stacking on one already
        // shown.
        if (PreferencesUtil.shouldUpdateMenu() && !CommonDialogUtils.existsFragment(getChildFragmentManager(), updateMenuDialog)) {
            trackEvent("Display dialog for updating the menu");
            updateMenuDialog = CommonDialogUtils.displayUpdateMenu(getFragmentManager(), R.string.dialog_new_menu_title, R.string.dialog_new_menu_subtitle, R.string.action_update, 0, false, new CommonSimpleDialogListener() {
                @Override
                public void onYes() {
                    // Cleared on both answers, so the prompt is not repeated until the flag is set
                    // again.
                    PreferencesUtil.setShouldUpdateMenu(false);
                    displayProgress(getString(R.string.toast_update_menu_progress_updating));
                    DatabaseUtils.getInstance().createApiRequest(new ApiRequest(5));
                    downloadMenuTask = new GetMenuRequestTask(AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword(), true, true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            createTimeline(Timeline.manualUpdateMenuAfterChange());
                            hideProgress();
                            displaySuccess(R.string.toast_download_menu_success);
                            loadDataFromDb();
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            trackApiErrorEvent(apiResponse);
                            createTimeline(Timeline.generalServerErrorOccurred(getContext(), 5, apiResponse));
                            createApiError(new ApiError(getContext(), 5, apiResponse));
                            hideProgress();
                            displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                        }
                    });
                    // The thread pool executor lets the menu download run alongside other
                    // AsyncTasks instead of queuing behind them on the default serial executor.
                    downloadMenuTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                @Override
                public void onNo() {
                    PreferencesUtil.setShouldUpdateMenu(false);
                }
            });
        }
    }

    private boolean isKitchenScreen() {
        // appState must be set before these checks run; a null value throws here.
        return appState.equals("KitchenList");
    }

    private boolean isHistoryScreen() {
        return appState.equals("HistoryList");
    }

    private boolean isHistoryMode() {
        return isHistoryScreen();
    }

    private int getTitleId() {
        if (isHistoryScreen()) {
            return R.string.menu_type_all_delivery_list;
        }
        return R.string.menu_type_delivery_list;
    }

    private String getSubtitleText() {
        if (isHistoryScreen()) {
            int minutes = 60;
            // The history subheader always states 60 minutes. The plural form is chosen from the
            // same number.
            return getString(R.string.menu_type_all_delivery_list_subheader, getResources().getQuantityString(R.plurals.plural_time_minute_long, minutes, minutes));
        }
        String email = AccountsSettingsUtils.getAccountEmail();
        // Without tags the subtitle is the account email alone. With tags it is the email followed
        // by ", " and the tags string.
        if (!CommonStringUtils.isEmpty(tags)) {
            email += ", " + tags;
        }
        return email;
    }

    private void clearNewOrders() {
        if (newOrdersIds != null) {
            newOrdersIds.clear();
        }
    }

    private void setListData(DeliveryResult deliveryResult) {
        // The future-order count is taken first because both the list update and the stats view
        // use it.
        futureOrders = deliveryResult.getFutureOrders().size();

        updateNotFinishedList(deliveryResult.getDeliveries(), futureOrders);
        deliveryResult.notify(simpleExoPlayer, getActivity(), mixpanelAPIHolder);
        checkListData();
    }

    /**
     * An empty result sets the last sync code to -999. updateStatus checks for that same value to
     * show the paused-kitchen or filter-based message instead of an API error text.
     */
    private void checkListData() {
        if (!hasData()) {
            PreferencesUtil.setLastSyncCode(-999);
        }
        updateStatus();

        if (viewListStats != null && viewListStats.isVisible()) {
            viewListStats.updateStats(getFoodItems(), futureOrders, getSelectedDeliveryTimeSlot(), isHistoryMode(), allTags);
        }
        // Stamped after the stats are refreshed, so it marks when the screen last finished showing
        // data.
        syncEndTime = DateUtils.getShiftedDateInMs();
        calculateListSize();
    }

    /**
     * If another update is in progress, this request is stored as a BufferModel with the same
     * arguments and nothing else happens. Otherwise the flag is held for the whole body, so an
     * update started from inside it is buffered rather than nested.
     */
    private void updateOrderItem(ModelFood foodItem, int status, boolean printLabel, boolean dataLoad, int... singleFoodPos) {
        if (isLoadingData) {
            addToBuffer(new BufferModel(foodItem, status, singleFoodPos, printLabel));
        } else {
            isLoadingData = true;

            // reset error because we changed our status
            DatabaseUtils.getInstance().getOrderEntityDAO().setUpdateFailedStatus(foodItem.getOrderId(), false);
            DatabaseUtils.getInstance().getFoodEntityDAO().updateFoodForCookedPreparedStatus(foodItem);

            // When no local order matches, reloading and label printing are skipped, but the
            // server update below is still queued.
            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(foodItem.getOrderId());
            if (order != null) {
                // The list is reloaded only when the change finished the whole delivery, or
                // failing that the whole order. A single item changing state only updates the
                // database and the server queue.
                if (DatabaseUtils.getInstance().getDeliveryEntityDAO().isDeliveryReady(foodItem.getDelivery())) {
                    if (dataLoad) {
                        loadDataFromDb();
                    }
                } else if (DatabaseUtils.getInstance().getOrderEntityDAO().isOrderReady(foodItem.getOrderId())) {
                    if (dataLoad) {
                        loadDataFromDb();
                    }
                }

                // With printLabel set and the manual-only print moment, nothing is printed here.
                // Otherwise a label is printed only for printable foods, and never in the
                // prep-pack view.
                if (printLabel && PreferencesUtil.isPrintLabelMomentTypeOnlyManuallyPrinting()) {
                    // do nothing
                } else if (printLabel && DatabaseUtils.getInstance().getFoodEntityDAO().canPrintFood(foodItem.getFoodId()) && !isPrepPackType()) {
                    automaticPrintLabel(foodItem.getFood(), order, true);
                }
            }
            bufferRequestController.startUpdateTaskForArray(foodItem, status, singleFoodPos);

            isLoadingData = false;
        }
    }

    private void addToBuffer(BufferModel bufferModel) {
        arrayBuffer.add(bufferModel);
    }

    private void removeFromBuffer(BufferModel bufferModel) {
        arrayBuffer.remove(bufferModel);
    }

    /**
     * On success the refresh time moves forward. The database is reloaded only when the response
     * changed something; otherwise only the stats and status are recomputed. On failure the
     * response type becomes the last sync code, which updateStatus turns into the error text and
     * icon.
     */
    private void downloadDataFinished(ApiResponse apiResponse) {
        stopRefreshing();
        if (apiResponse.isSuccess()) {
            lastRefreshTime = DateUtils.getShiftedDateInMs();
            if (apiResponse.hasChangedAny()) {
                loadDataFromDb();
            } else {
                checkListData();
            }
        } else {
            PreferencesUtil.setLastSyncCode(apiResponse.getResponseType());
            forceReloadData();
        }
        updateStatus();
    }

    private void updateStatus() {
        // Needs a context and bound views; before the views exist, or after detach, this does
        // nothing.
        if (getContext() != null && txtFailed != null) {
            if (hasData()) {
                hideView(groupProgressBar, txtFailedIcon, txtFailed, txtRefresh);
                showList();
            } else {
                hideList();
                hideView(groupProgressBar);

                if (isDisplayingOnlyGridFoodSummary()) {
                    hideView(txtFailedIcon, txtFailed, txtRefresh);
                } else {
                    showView(txtFailedIcon, txtFailed, txtRefresh);
                }
                // -999 is the empty-result code set in checkListData. Any other stored code is
                // treated as an API response type for the error text.
                if (PreferencesUtil.getLastSyncCode() == -999) {
                    if (isHeaderViewVisible() && headerView.isPausedKitchen()) {
                        txtFailed.setText(headerView.getPausedKitchenText());
                        hideView(txtFailedIcon, txtRefresh);
                    } else {
                        txtFailed.setText(ViewDataUtils.getLoadingFailedMessage(getContext(), tags, brands, filteringOrderTypes, getSelectedDeliveryTimeSlot()));
                        txtFailedIcon.setText(getString(AnnotationUtils.getResponseTypeToIcon(listType, PreferencesUtil.getLastSyncCode())));
                        showView(txtFailedIcon);
                        checkAndShowRefresh();
                    }
                } else {
                    txtFailed.setText(CommonAnnotationUtils.getApiResponseFullText(getContext(), PreferencesUtil.getLastSyncCode()));
                    txtFailedIcon.setText(getString(AnnotationUtils.getResponseTypeToIcon(listType, PreferencesUtil.getLastSyncCode())));
                    showView(txtFailedIcon);
                    checkAndShowRefresh();
                }
            }
            updateBottomStatus();
        }
    }

    private void updateBottomStatus() {
        if (isKdsDisplayBottomTimeBar) {
            if (getContext() != null && !PreferencesUtil.isFoodSummaryViewType(listType)) {
                if (PreferencesUtil.hasLastSync()) {
                    // When a last sync exists but its date is 0 or less, txtSync keeps whatever
                    // visibility it had. Food summary view types never touch it.
                    if (PreferencesUtil.getLastSyncDate() > 0) {
                        showView(txtSync);
                        txtSync.setText(getString(R.string.quick_update_description, PreferencesUtil.getLastSyncAsMessage()));
                    }
                } else {
                    hideView(txtSync);
                }
            }
        } else {
            hideView(txtSync);
        }
    }

    private void calculateListSize() {
        if (getContext() != null) {
            checkFastScroller();
            updateDebugInfo();
        }
    }

    //-- print label --//

    private void automaticPrintLabel(Food foodItem, Order order, boolean showAddToQueueTiming) {
        if (order != null && foodItem != null && PreferencesUtil.isLabelPrinterEnabled()) {
            try {
                int brandId = order.getBrandId();
                boolean hasLabelPrinterBrandSet = PreferencesUtil.existsKeyLabelPrinterDefaultBrandSelected() && PreferencesUtil.hasLabelPrinterDefaultBrandSelected();
                // The brand filter is active when labelPrinterBrandsSet has entries or a default
                // brand is chosen. && binds tighter than ||, so each line reads as two separate
                // conditions. Under the filter, a brand in the set prints, and with a default
                // brand any brandId <= 0 also prints. For example, 0 prints and 7 prints only if
                // the set contains 7. With no filter every label prints.
                if (labelPrinterBrandsSet != null && !labelPrinterBrandsSet.isEmpty() || hasLabelPrinterBrandSet) {
                    if (labelPrinterBrandsSet != null && labelPrinterBrandsSet.contains(brandId) || hasLabelPrinterBrandSet && brandId <= 0) {
                        addToPrintLabelQueue(foodItem, order, showAddToQueueTiming);
                        restartPrinting();
                    }
                } else {
                    addToPrintLabelQueue(foodItem, order, showAddToQueueTiming);
                    restartPrinting();
                }
            } catch (Exception e) {
                CrashUtils.recordError(e);
                logError(e);
            }
        }
    }

    /**
     * Unlike automaticPrintLabel, this applies no brand filter; only the printer-enabled setting
     * is checked.
     */
    private void manualPrintLabel(Food foodItem, Order order, boolean showAddToQueueTiming) {
        if (order != null && foodItem != null && PreferencesUtil.isLabelPrinterEnabled()) {
            try {
                addToPrintLabelQueue(foodItem, order, showAddToQueueTiming);
                restartPrinting();
            } catch (Exception e) {
                CrashUtils.recordError(e);
                logError(e);
            }
        }
    }

    private void addToPrintLabelQueue(Food foodItem, Order order, boolean showAddToQueueTiming) {
        if (order != null && foodItem != null && PreferencesUtil.isLabelPrinterEnabled()) {
            try {
                DatabaseUtils.getInstance().getPrintRequestEntityDAO().insertNew(order, foodItem, showAddToQueueTiming);
            } catch (Exception e) {
                CrashUtils.recordError(e);
                logError(e);
            }
        }
    }

    private void restartPrinting() {
        try {
            // Drops any pending post of printerRefresher before running it directly, so a queued
            // run is not left waiting alongside the one started here.
            handler.removeCallbacks(printerRefresher);
        } catch (Exception e) {
            logError(e);
            CrashUtils.recordError(e);
        }
        printerRefresher.run();
    }

    private void startPrinting() {
        PrinterController.printNext(getActivity());
    }

    private boolean isListViewType() {
        return PreferencesUtil.isAnyListType(listType);
    }

    private boolean isGridViewType() {
        return PreferencesUtil.isGridViewType(listType) || PreferencesUtil.isGridViewTypeWithQuickCollect(listType) || PreferencesUtil.isGridViewTypeWithFoodSummary(listType) || PreferencesUtil.isGridViewTypeWithOrderSummary(listType)
                || PreferencesUtil.isColumnsViewType(listType) || PreferencesUtil.isColumnsViewTypeWithQuickCollect(listType) || PreferencesUtil.isColumnsViewTypeWithFoodSummary(listType);
    }

    private boolean isGridViewWithCategoriesType() {
        return PreferencesUtil.isGridViewWithCategoriesType(listType) || PreferencesUtil.isGridViewWithCategoriesTypeWithQuickCollect(listType) || PreferencesUtil.isGridViewWithCategoriesTypeWithFoodSummary(listType);
    }

    private boolean isTimeSlotsType() {
        return PreferencesUtil.isTimeSlotsViewType(listType);
    }

    private boolean isPickPackType() {
        return PreferencesUtil.isPickPackViewType(listType);
    }

    private boolean isPrepPackType() {
        return PreferencesUtil.isPrepPackViewType(listType);
    }

    /**
     * Only the first branch whose view exists and whose type matches listType is acted on. A null
     * view lets the check fall through to the next type.
     */
    private void hideList() {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.hideRefresh();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            deliveryBaseGridView.hide();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.hideRefresh();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.hideRefresh();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.hideRefresh();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.hideRefresh();
        }
    }

    private void showList() {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.showRefresh();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            deliveryBaseGridView.show();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.showRefresh();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.showRefresh();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.showRefresh();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.showRefresh();
        }
    }

    private void checkOutOfScreenOrders() {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.checkOutOfScreenOrders();
        } else if (!isGridViewType() && !isTimeSlotsType()) {
            isGridViewWithCategoriesType();
        }
    }

}
