package com.av.ol.kitchenapp.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.controllers.BufferRequestController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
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
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.helpers.DbLoadHelper;
import com.av.ol.kitchenapp.model.holders.BufferModel;
import com.av.ol.kitchenapp.model.holders.DeliveryResult;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.model.main.FoodAutomation;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.pickpack.views.DeliveryPickPackView;
import com.av.ol.kitchenapp.modules.preppack.views.DeliveryPrepPackView;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.DeliveryBaseGridView;
import com.av.ol.kitchenapp.views.OrderSummarySideView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KitchenFragment extends BaseDrawerFragment implements ItemListener, GridViewWithCategoriesBlockListListener, DeliveryListListener, ListStatsListener, ColumnBlockDeliveryListListener, DriverStatusListener, FoodSummaryListener, OutOfStockListener, PickPackListListener, PrepPackListListener {

    private String stateChangeProfile;

    /**
     * Updates held while a load is running. They are replayed and cleared when the load finishes.
     */
    private final ArrayList<BufferModel> arrayBuffer = new ArrayList<>();

    private DeliveryBaseGridView deliveryBaseGridView;
    private DeliveryPickPackView deliveryPickPackView;
    private DeliveryPrepPackView deliveryPrepPackView;
    private OrderSummarySideView orderSummarySideView;

    private ArraySet<Integer> newOrdersIds;
    private Boolean isDisplayingOnlyGridFoodSummary;


    private BufferRequestController bufferRequestController;
    private int countBufferedRequests;


    private TextView txtRefresh;
    private TextView txtFailed;
    private TextView txtFailedIcon;
    private TextView txtSync;
    private TextView txtAdditionalInfo;

    private Group groupProgressBar;
    private boolean isLoadingData = false;

    private boolean isShowingFutureOrders;
    private boolean isKdsDisplayBottomTimeBar;

    private long syncStartTime = 0;

    /**
     * Initialised at construction, so the first offline reload waits 30 seconds from then.
     */
    private long lastRefreshTime = DateUtils.getShiftedDateInMs();

    public void updateData(boolean showProgress) {
        if (isNetworkAvailable()) {
            // When online, this only updates the progress and status views.
            if (showProgress) {
                hideList();
                showView(groupProgressBar);
                hideView(txtFailedIcon, txtFailed, txtRefresh);
            }
            if (isKdsDisplayBottomTimeBar) {
                txtSync.setText(R.string.dialog_sync_settings_message);
            }

        } else {
            // When offline, the app falls back to the local database through the 30-second
            // throttle in forceReloadData.
            stopRefreshing();
            // network unavailable
            PreferencesUtil.setLastSyncCode(-7);
            forceReloadData();
            updateStatus();
        }

    }

    private void forceReloadData() {
        // reload from the database at most every 30 seconds
        if (lastRefreshTime != 0 && DateUtils.getShiftedDateInMs() - lastRefreshTime > 30000L) {
            // The time is stamped before loading starts, so a load that fails still waits the full
            // 30 seconds before the next attempt.
            lastRefreshTime = DateUtils.getShiftedDateInMs();
            loadDataFromDb();
        }
        calculateListSize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent baseFragmentEvent) {
        int type = baseFragmentEvent.type;
        final Object[] params = baseFragmentEvent.params;
        // Each numeric code matches the name printed in its log line. Unknown codes are ignored.
        if (type == 5000) {
            log("onBaseFragmentEvent TASK_GET_UNAUTHORIZED");
            createTimeline(Timeline.signOutUserBecauseUnauthorized());
            logout();
        } else if (type == 1000) {
            log("onBaseFragmentEvent UPDATE_FOOD_TASK_ERROR_REMOVE_LAST_BUFFER_REQUEST");
            updateStatus();
        } else if (type == 41) {
            log("onBaseFragmentEvent BUFFER_REQUEST_INSERTED");
            updateDebugInfo();
        } else if (type == 42) {
            log("onBaseFragmentEvent BUFFER_REQUEST_FINISHED");
            updateDebugInfo();
        } else if (type == 10) {
            log("onBaseFragmentEvent RELOAD_LIST");
            loadDataFromDb();
        } else if (type == 31) {
            log("onBaseFragmentEvent NETWORK_STATE_CHANGED");
            updateNetworkStatus();
        } else if (type == 5004) {
            log("onBaseFragmentEvent TASK_START_CONFIRM_ORDERS_TASK");
            if (bufferRequestController != null) {
                // Payloads of the wrong shape, or a missing controller, drop the event without any
                // notice.
                if (baseFragmentEvent.hasParamsOfLengthOneTypeArrayList()) {
                    //noinspection unchecked
                    bufferRequestController.startConfirmOrdersTask((ArrayList) baseFragmentEvent.params[0]);
                }
            }
        } else if (type == 5003) {
            log("onBaseFragmentEvent TASK_POST_DELAYED_REQUEST");
            if (bufferRequestController != null) {
                if (baseFragmentEvent.hasParamsOfLengthOneTypeLong()) {
                    bufferRequestController.postDelayedRequest((Long) baseFragmentEvent.params[0]);
                }
            }
        } else if (type == 5002) {
            log("onBaseFragmentEvent TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK");
            if (bufferRequestController != null) {
                if (baseFragmentEvent.hasParamsOfLengthOneTypeLong()) {
                    bufferRequestController.finishLastTaskForErrorResponseAndStartNextTask((Long) baseFragmentEvent.params[0]);
                }
            }
        } else if (type == 5001) {
            log("onBaseFragmentEvent TASK_RESULT_FINISH_LAST_TASK_FOR_SUCCESS_RESPONSE_AND_START_NEXT_TASK");
            if (bufferRequestController != null) {
                if (baseFragmentEvent.hasParamsOfLengthOneTypeInt()) {
                    final int bufferedRequestsCount = (Integer) baseFragmentEvent.params[0];
                    bufferRequestController.finishLastTaskForSuccessResponseAndStartNextTask(bufferedRequestsCount);
                    updateCountBufferedRequests(bufferedRequestsCount);
                }
            }
        } else if (type == 53) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
            displayLabelToastFromEvent(baseFragmentEvent.params);
        } else if (type == 54) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
            displayReceiptToastFromEvent(baseFragmentEvent.params);
        } else if (type == 46) {
            log("onBaseFragmentEvent CANCEL_TASKS_FOR_BUFFER_REQUEST_CONTROLLER");
            if (bufferRequestController != null) {
                bufferRequestController.cancelTasks();
            }
        } else if (type == 43) {
            log("onBaseFragmentEvent UPDATE_BUFFERED_REQUESTS_COUNT_STATUS");
            if (params != null) {
                if (params.length == 1) {
                    if (params[0] instanceof Integer) {
                        // In food-summary-only mode this count is not shown. Event 5001 updates it
                        // regardless of mode.
                        if (!isDisplayingOnlyGridFoodSummary()) {
                            updateCountBufferedRequests((Integer) params[0]);
                        }
                    }
                }
            }

        } else if (type == 48) {
            log("onBaseFragmentEvent BARCODE_SCANNER_THROUGH_USB_READ");
            if (baseFragmentEvent.hasParamsOfLengthOneTypeString()) {
                if (orderSummarySideView != null) {
                    final String scannedBarcode = baseFragmentEvent.getFirstParamAsString();
                    final int hasFindBarcode = orderSummarySideView.hasFindBarcode(scannedBarcode);
                    // A result of 1 means the side view already handled the barcode. A result of 4
                    // reports an error only if the grid has no match either. Any other result with
                    // no grid match is ignored.
                    if (hasFindBarcode == 1) {
                        // nothing to do
                    } else if (deliveryBaseGridView.hasFindOrderIdByBarcode(scannedBarcode)) {
                        // This relies on a barcode that matches an order being decimal integer
                        // text. Otherwise parseInt throws NumberFormatException out of this
                        // subscriber.
                        orderSummarySideView.updateLastScannedOrderId(Integer.parseInt(scannedBarcode));
                        loadDataFromDb();
                    } else if (hasFindBarcode == 4) {
                        CommonToast.displayError(getContext(), getString(R.string.kds_order_summary_error_wasnt_find_in_list_of_order_on_right_side_name, scannedBarcode));
                    }

                }
            }
        }
    }

    private void updateCountBufferedRequests(int countBufferedRequests) {
        this.countBufferedRequests = countBufferedRequests;
        // Zero or a negative count hides the label. The count also selects the plural form and
        // fills the text.
        if (countBufferedRequests > 0) {
            showView(txtAdditionalInfo);
            txtAdditionalInfo.setText(getResources().getQuantityString(R.plurals.plural_requests_pending, this.countBufferedRequests, this.countBufferedRequests));
        } else {
            hideView(txtAdditionalInfo);
        }
    }

    /**
     * stateChangeProfile must be set before any of these checks, since equals is called on it. The
     * codes are matched exactly and case-sensitively.
     */
    private boolean isStateChangeProfileNothingToCooked() {
        return stateChangeProfile.equals("NC");
    }

    private boolean isStateChangeProfileNothingToPrepared() {
        return stateChangeProfile.equals("NP");
    }

    private boolean isStateChangeProfileCookedToPrepared() {
        return stateChangeProfile.equals("CP");
    }

    private boolean isStateChangeProfileNothingToCookedToPrepared() {
        return stateChangeProfile.equals("NCP");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // camera permission request
        if (requestCode != 71) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean permissionsGranted = true;
        boolean permissionsDeniedWithNeverAskAgainFlag = false;
        // An empty permissions array leaves permissionsGranted true, so the views are resumed. The
        // loop stops at the first permission denied for good, since the dialog is shown either
        // way.
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                permissionsGranted = false;
                if (!shouldShowRequestPermissionRationale(permission)) {
                    permissionsDeniedWithNeverAskAgainFlag = true;
                    break; // Denied with "Never ask again" flag
                }
            }
        }

        if (permissionsGranted) {
            // Resume the view for the active type so it can use the camera permission just
            // granted.
            if (isPickPackType()) {
                deliveryPickPackView.onResume();
            } else if (isPrepPackType()) {
                deliveryPrepPackView.onResume();
            }
        } else if (permissionsDeniedWithNeverAskAgainFlag && getContext() != null) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.permission_dialog_deny_camera)
                    .setPositiveButton(R.string.action_ok, (dialog, id) -> CommonIntentUtils.openAppPermissions(getContext()))
                    .setNegativeButton(R.string.action_cancel, null)
                    .show();
        }
    }

    private void updateDebugInfo() {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }


    @SuppressLint("StaticFieldLeak")
    private class LoadDataFromDbTask extends AsyncTask<Void, Void, DeliveryResult> {

        private final HolderTimeSlot holderTimeSlot;

        /**
         * This runs on the calling thread before the background work starts. The time slot is the
         * one selected when the task was created, even if the selection changes while loading.
         */
        private LoadDataFromDbTask() {
            isLoadingData = true;
            holderTimeSlot = getSelectedDeliveryTimeSlot();
            syncStartTime = DateUtils.getShiftedDateInMs();
        }

        @Override
        protected DeliveryResult doInBackground(Void... params) {
            // Automation rows are deleted only after the buffer requests and food rows have been
            // written from them. The flag makes onPostExecute start the controller so the new
            // requests are sent.
            boolean hasAutoPreparedOrders = false;
            if (PreferencesUtil.isCookTimeFoodEnabled()) {
                final ArrayList<FoodAutomation> autoPreparedFoods = DatabaseUtils.getInstance().getFoodAutomationEntityDAO().getAutoPreparedFoods();
                if (autoPreparedFoods != null) {
                    if (!autoPreparedFoods.isEmpty()) {
                        hasAutoPreparedOrders = true;
                        DatabaseUtils.getInstance().getBufferRequestEntityDAO().insertAutoPreparedFoods(autoPreparedFoods);
                        DatabaseUtils.getInstance().getFoodEntityDAO().updateAutoPreparedFoods(autoPreparedFoods);
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().deleteAutoPreparedFoods(autoPreparedFoods);
                    }
                }
            }
            final DeliveryResult deliveryResult = DatabaseUtils.getInstance().getDeliveries(new DbLoadHelper(true, holderTimeSlot, isHistoryScreen(), isShowingFutureOrders, newOrdersIds));
            deliveryResult.calculateUnnotifiedOrders(deliveryResult);
            deliveryResult.setAutoPreparedOrders(hasAutoPreparedOrders);
            return deliveryResult;
        }

        @Override
        protected void onPostExecute(DeliveryResult deliveryResult) {
            try {
                // Returning here still runs the finally block, so buffered updates are replayed,
                // and the controller is started, even after the fragment is destroyed.
                if (isFragmentDestroyed()) {
                    return;
                }
                setListData(deliveryResult);
                clearNewOrders();
                checkOutOfScreenOrders();
                checkUpdateMenu();

                // Event 32 hands the orders not yet notified to the activity.
                EventBus.getDefault().post(new BaseActivityEvent(32, deliveryResult.getUnNotifiedOrdersArrayList()));
            } catch (Exception ex) {
                logError(ex);
            } finally {
                // This is reset in finally so that a failed load does not leave the flag stuck.
                isLoadingData = false;
                // replay the updates buffered while loading
                if (!arrayBuffer.isEmpty()) {
                    try {
                        // The replay runs on the executor, not the main thread. A failing item is
                        // logged and skipped, and the buffer is cleared on every path, so each
                        // buffered update is attempted only once.
                        KitchenApplication.executorService.execute(() -> {
                            try {
                                for (BufferModel orderItemModel : arrayBuffer) {
                                    try {
                                        updateOrderItem(orderItemModel.getModel(), orderItemModel.getQuantity(), orderItemModel.isEnablePrint(), false, orderItemModel.getUpdateFoodStates());
                                    } catch (Exception ex1) {
                                        logError(ex1);
                                    }
                                }
                                arrayBuffer.clear();
                            } catch (Exception ex) {
                                logError(ex);
                                arrayBuffer.clear();
                            }
                        });
                    } catch (Exception ex) {
                        logError(ex);
                        arrayBuffer.clear();
                    }
                }
                // This starts sending the buffer requests inserted for auto-prepared foods in
                // doInBackground.
                if (deliveryResult.hasAutoPreparedOrders()) {
                    bufferRequestController.startNextTask();
                }
            }

        }
    }
}
