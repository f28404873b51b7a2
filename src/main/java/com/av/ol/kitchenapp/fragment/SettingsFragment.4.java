package com.av.ol.kitchenapp.fragment;

import android.os.AsyncTask;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.views.SettingListView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.controllers.AppSettingsController;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.foc.tasks.FocDownloadApiUsersTask;
import com.av.ol.kitchenapp.tasks.DownloadStockManagementServerDataTask;
import com.av.ol.kitchenapp.tasks.GetDeliveriesRequestTask;
import com.av.ol.kitchenapp.tasks.GetMenuRequestTask;
import com.av.ol.kitchenapp.tasks.GetUsersRequestTask;
import com.av.ol.kitchenapp.tasks.UpdateAccountSettingsRequestTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Settings screen that starts manual data downloads. Each task is kept in a field so that a
 * running download can be detected before another one starts.
 */
public class SettingsFragment extends BaseDrawerFragment {

    private SettingListView viewSettingList;
    /**
     * Each field holds the most recently started task of its kind and is replaced on every new
     * start.
     */
    private AsyncTask<Void, Void, ApiResponse> downloadDeliveriesTask;
    private AsyncTask<Void, Void, ApiResponse> downloadMenuTask;
    private AsyncTask<Void, Void, ApiResponse> downloadAccountSettingsTask;
    private AsyncTask<Void, Void, ApiResponse> downloadUsersTask;
    private AsyncTask<Void, Void, ApiResponse> downloadStockManagementTask;
    private AsyncTask<Void, Void, ApiResponse> focDownloadApiUsersTask;

    /**
     * rowType is the tapped settings row. 201 is the menu, 200 and 203 are deliveries, 202 is
     * staff, 214 is stock management and 216 is API users. 205, 206, 210 and 212 share one account
     * settings download. Any other value starts no task, though the row is still reloaded.
     */
    private void downloadData(final int rowType) {
        // Without network nothing starts and no row is reloaded.
        if (isNetworkAvailable(true)) {
            // A new download is refused while any of the menu, deliveries, account settings or
            // users tasks is still running.
            if (CommonAsyncTaskUtils.isRunningTask(downloadMenuTask, downloadDeliveriesTask, downloadAccountSettingsTask, downloadUsersTask)) {
                displayShortWarning(R.string.downloading_please_wait);
            } else {
                if (rowType == 201) {
                    //Update Menu
                    PreferencesUtil.setDownloadingStatus(true, 1);
                    // The request is recorded before the task starts, so it is logged even when
                    // the task fails.
                    createApiRequest(new ApiRequest(5));
                    downloadMenuTask = new GetMenuRequestTask(AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword(), true, true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            Timber.d("onTaskSuccess");
                            // Callbacks can arrive after the fragment is detached. This check
                            // keeps the requireContext calls below from throwing.
                            if (getContext() != null) {
                                createTimeline(Timeline.manualUpdateMenu());
                                trackEventAndIncrement("Manual update menu");
                                displayShortSuccess(R.string.toast_update_data_success);
                                // The same event is posted after a non-authorization error, so
                                // listeners refresh on both outcomes.
                                EventBus.getDefault().post(new BaseFragmentEvent(2));
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(requireContext(), 5, apiResponse));
                                createApiError(new ApiError(requireContext(), 5, apiResponse));
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                // An authorization failure posts 5000 in place of the refresh
                                // event.
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(5000));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(2));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == 200 ||
                        rowType == 203) {
                    //Update orders or venues
                    PreferencesUtil.setDownloadingStatus(true, 0);
                    // Orders and venues come from the same deliveries download, so both statuses
                    // are marked together.
                    PreferencesUtil.setDownloadingStatus(true, 4);
                    createApiRequest(new ApiRequest(6));
                    downloadDeliveriesTask = new GetDeliveriesRequestTask(AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword(), true, true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                // rowType is captured from the call, so the callback logs the row
                                // that was actually tapped.
                                if (rowType == 200) {
                                    createTimeline(Timeline.manualUpdateOrders());
                                    trackEventAndIncrement("Manual update orders");
                                } else if (rowType == 203) {
                                    createTimeline(Timeline.manualUpdateRestaurants());
                                    trackEventAndIncrement("Manual update venues");
                                }
                                displayShortSuccess(R.string.toast_update_data_success);
                                // Both events are posted on success and on non-authorization
                                // errors, because one download feeds both screens.
                                EventBus.getDefault().post(new BaseFragmentEvent(3));
                                EventBus.getDefault().post(new BaseFragmentEvent(4));
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(requireContext(), 6, apiResponse));
                                createApiError(new ApiError(requireContext(), 6, apiResponse));
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(5000));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(3));
                                    EventBus.getDefault().post(new BaseFragmentEvent(4));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == 202) {
                    //Update Staff
                    createApiRequest(new ApiRequest(4));
                    PreferencesUtil.setDownloadingStatus(true, 2);
                    downloadUsersTask = new GetUsersRequestTask(AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword(), true, true, true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                // Notifications and the success message wait until the background
                                // reload has run its callback.
                                reloadDataOnBg(() -> {
                                    EventBus.getDefault().post(new BaseActivityEvent(40));
                                    createTimeline(Timeline.manualUpdateUsers());
                                    trackEventAndIncrement("Manual update users");
                                    displayShortSuccess(R.string.toast_update_data_success);
                                    EventBus.getDefault().post(new BaseFragmentEvent(5));
                                });
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(requireContext(), 4, apiResponse));
                                createApiError(new ApiError(requireContext(), 4, apiResponse));
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(5000));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(5));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == 214) {
                    //Update stock management
                    createApiRequest(new ApiRequest(15));
                    // On success this branch records no timeline entry. Only the error path does.
                    PreferencesUtil.setDownloadingStatus(true, 14);
                    downloadStockManagementTask = new DownloadStockManagementServerDataTask(new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                reloadDataOnBg(() -> {
                                    trackEventAndIncrement("Manual update stock management");
                                    displayShortSuccess(R.string.toast_update_data_success);
                                    EventBus.getDefault().post(new BaseFragmentEvent(47));
                                });
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(requireContext(), 15, apiResponse));
                                createApiError(new ApiError(requireContext(), 15, apiResponse));
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(5000));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(47));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == 216) {
                    //Update API users
                    PreferencesUtil.setDownloadingStatus(true, 15);
                    // This branch records no ApiRequest, and its error path creates neither a
                    // timeline entry nor an ApiError.
                    focDownloadApiUsersTask = new FocDownloadApiUsersTask(true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                reloadDataOnBg(() -> {
                                    trackEventAndIncrement("Manual update API users");
                                    displayShortSuccess(R.string.toast_update_data_success);
                                    EventBus.getDefault().post(new BaseFragmentEvent(68));
                                });
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(5000));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(68));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == 205 ||
                        rowType == 210 || rowType == 206
                        || rowType == 212) {
                    //TAGS or ACCOUNT settings or PAYMENT TYPES or SERVER SETTINGS
                    if (rowType == 210) {
                        // Each settings row logs its own request type, even though all four share
                        // one task.
                        createApiRequest(new ApiRequest(7));
                    } else if (rowType == 206) {
                        createApiRequest(new ApiRequest(8));
                    } else if (rowType == 205) {
                        createApiRequest(new ApiRequest(9));
                    } else if (rowType == 212) {
                        createApiRequest(new ApiRequest(12));
                    }

                    // One account settings download refreshes tags, account settings, payment
                    // types and server settings. All four statuses are set, and every row is
                    // reloaded rather than only the tapped one.
                    PreferencesUtil.setDownloadingStatus(true, 3, 11, 6, 12);
                    viewSettingList.reloadAllRows();
                    downloadAccountSettingsTask = new UpdateAccountSettingsRequestTask(new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                if (rowType == 210) {
                                    createTimeline(Timeline.manualUpdateTags());
                                    trackEventAndIncrement("Manual update tags");
                                } else if (rowType == 206) {
                                    createTimeline(Timeline.manualUpdateAccountSettings());
                                    trackEventAndIncrement("Manual update account settings");
                                } else if (rowType == 205) {
                                    createTimeline(Timeline.manualUpdatePaymentTypes());
                                    trackEventAndIncrement("Manual update payment types");
                                } else if (rowType == 212) {
                                    createTimeline(Timeline.manualUpdateServerSettings());
                                    trackEventAndIncrement("Manual update account settings");
                                }
                                // The events and the success message run from the callback given
                                // to the controller, which is built around reloadDataOnBg. They
                                // therefore follow overwriteSettings and the reload rather than
                                // the download itself.
                                AppSettingsController controller = new AppSettingsController(3, () -> reloadDataOnBg(() -> {
                                    EventBus.getDefault().post(new BaseFragmentEvent(6));
                                    EventBus.getDefault().post(new BaseFragmentEvent(33));
                                    EventBus.getDefault().post(new BaseFragmentEvent(35));
                                    EventBus.getDefault().post(new BaseFragmentEvent(38));
                                    EventBus.getDefault().post(new BaseActivityEvent(40));
                                    displayShortSuccess(R.string.toast_update_data_success);
                                }));
                                controller.overwriteSettings();
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                // The timeline entry and ApiError use the request type logged for
                                // the tapped row when the task started.
                                if (rowType == 210) {
                                    createTimeline(Timeline.generalServerErrorOccurred(requireContext(), 7, apiResponse));
                                    createApiError(new ApiError(requireContext(), 7, apiResponse));
                                } else if (rowType == 206) {
                                    createTimeline(Timeline.generalServerErrorOccurred(requireContext(), 8, apiResponse));
                                    createApiError(new ApiError(requireContext(), 8, apiResponse));
                                } else if (rowType == 205) {
                                    createTimeline(Timeline.generalServerErrorOccurred(requireContext(), 9, apiResponse));
                                    createApiError(new ApiError(requireContext(), 9, apiResponse));
                                } else if (rowType == 212) {
                                    createTimeline(Timeline.generalServerErrorOccurred(requireContext(), 12, apiResponse));
                                    createApiError(new ApiError(requireContext(), 12, apiResponse));
                                }

                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(5000));
                                } else {
                                    // Non-authorization errors post the same refresh events as
                                    // success, but not BaseActivityEvent(40) or the success
                                    // message.
                                    EventBus.getDefault().post(new BaseFragmentEvent(6));
                                    EventBus.getDefault().post(new BaseFragmentEvent(35));
                                    EventBus.getDefault().post(new BaseFragmentEvent(33));
                                    EventBus.getDefault().post(new BaseFragmentEvent(38));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // This runs right after the task is queued, not when it finishes. The tapped row
                // then shows the downloading status set above.
                viewSettingList.reloadRow(rowType);
            }
        }
    }
}
