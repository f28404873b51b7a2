/*
 * Shows the order history screen: a background task first loads the saved search config and a
 * brands flag, then the fragment requests orders from the server one page at a time and appends
 * them to a table. A search runs either by filter values held in config or by a typed phrase.
 * Either way it clears the table, resets the paging fields (page, isLoadingData,
 * canLoadNextOrders), stores a base URL in lastApiCall and calls searchOrders. searchOrders sends
 * a Volley request and parses the JSON on a separate AsyncTask, and the adapter's onDisplayedRow
 * callback requests further pages near the end of the list. Tapping a row offers receipt print and
 * preview, and EventBus events are received only between onStart and onStop.
 */
package com.av.ol.kitchenapp.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.av.ol.common.annotations.ApiMethodType;
import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.OrdersHistorySearchType;
import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.modules.printers.general.annotations.PrintPreviewType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonKeyboardUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;
import com.av.ol.common.utils.CommonVolleyUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.SearchHistoryOrdersAdapter;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.annotations.ListItemType;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.annotations.RowHistoryType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.ItemHistoryListener;
import com.av.ol.kitchenapp.interfaces.SelectCourierListener;
import com.av.ol.kitchenapp.interfaces.SelectOrderChangeListener;
import com.av.ol.kitchenapp.interfaces.SelectOrderStateListener;
import com.av.ol.kitchenapp.interfaces.SelectOrderTypeListener;
import com.av.ol.kitchenapp.interfaces.SelectPaymentTypeListener;
import com.av.ol.kitchenapp.interfaces.TableViewListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.HistoryRow;
import com.av.ol.kitchenapp.model.holders.ModelLastSearchConfig;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderChange;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderState;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderType;
import com.av.ol.kitchenapp.model.holders.ModelSearchPaymentType;
import com.av.ol.kitchenapp.model.holders.OrdersHistoryLoadDataTaskHolder;
import com.av.ol.kitchenapp.model.list.ModelDialogItem;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.model.main.User;
import com.av.ol.kitchenapp.model.results.HistoryOrderResult;
import com.av.ol.kitchenapp.tasks.OrdersHistoryLoadDataTask;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.JsonConverterUtils;
import com.av.ol.kitchenapp.utils.OrderUtils;
import com.av.ol.kitchenapp.utils.PrintingUtils;
import com.av.ol.kitchenapp.utils.VolleyApiUtils;
import com.evrencoskun.tableview.TableView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The adapter reports back through ItemHistoryListener: onDataChanged refreshes the subtitle count
 * and onDisplayedRow drives paging.
 */
public class OrdersHistoryFragment extends BaseDrawerFragment implements ItemHistoryListener {

    /**
     * Page-size threshold: a response with at least this many raw orders counts as a full page, so
     * the page number advances. For example, 10 orders lead to page++, while 7 orders set
     * canLoadNextOrders to false.
     */
    private static final int API_ROWS_LIMIT = 10;

    private ViewGroup ltSearchType;
    private View ltTopSearch;
    private View ltHeader;
    private ViewGroup ltPicker;
    private ViewGroup ltDateFrom;
    private ViewGroup ltDateTo;
    private ViewGroup ltSelectedCourier;
    private ViewGroup ltSelectedRestaurant;
    private ViewGroup ltSelectedBrand;
    private ViewGroup ltOrderType;
    private ViewGroup ltOrderState;
    private ViewGroup ltPaymentType;
    private ViewGroup ltOrderChange;
    private TableView ordersTableView;
    private CommonCircularProgressView ltLoading;

    private CommonTextView txtOrderDateFrom;
    private CommonTextView txtOrderDateTo;
    private CommonTextView txtCourier;
    private CommonTextView txtOrderType;
    private CommonTextView txtOrderState;
    private CommonTextView txtVenues;
    private CommonTextView txtBrands;
    private CommonTextView txtPaymentType;
    private CommonTextView txtOrderChange;
    private CommonTextView txtTypeFilter;
    private CommonTextView txtTypeSearch;
    private CommonTextView txtError;
    private CommonTextView txtErrorIcon;
    private CommonTextView txtResults;
    private CommonEditText edittextSearch;
    private View line;

    /**
     * Stays null until the load task delivers it. The click listeners that read it are attached
     * only after it has been assigned in that callback.
     */
    private ModelLastSearchConfig config;
    /**
     * Starts in filter mode. switchSearch flips it between the two values, and applySearchType
     * updates the UI to match.
     */
    private int searchType = OrdersHistorySearchType.ByFilter;
    /**
     * One-based page number that searchOrders appends as "&page=". resetStatus sets it back to 1,
     * and each full page increments it.
     */
    private int page = 1;
    /**
     * Taken from the load task result. It decides whether tapping the brand column opens the brand
     * picker or shows an error toast.
     */
    private boolean hasBrands;
    private SearchHistoryOrdersAdapter ordersHistoryAdapter;

    /**
     * Kept in fields so closeTask can cancel the load task, the response parser and the pending
     * network request together.
     */
    private AsyncTask<Void, Void, OrdersHistoryLoadDataTaskHolder> ordersHistoryLoadDataTask;
    private AsyncTask<JSONObject, Void, HistoryOrderResult> parseResponseTask;
    private JsonObjectRequest jsonObjectRequest;

    /**
     * Blocks overlapping page requests. It is set just before a request is sent, and cleared when
     * a page has been added or the error callback runs.
     */
    private boolean isLoadingData = false;
    /**
     * Becomes false after a short or empty page or a null response, which stops checkScrolling
     * from requesting more. resetStatus sets it back to true.
     */
    private boolean canLoadNextOrders = true;
    /**
     * Base search URL for the current filter or phrase, without the page number. searchOrders
     * appends "&page=" and the page to it on every request.
     */
    private String lastApiCall;

    /**
     * Creates the fragment with an empty arguments bundle, because no parameters are passed in.
     */
    public static OrdersHistoryFragment newInstance() {
        OrdersHistoryFragment fragment = new OrdersHistoryFragment();
        fragment.setArguments(new Bundle());

        return fragment;
    }

    /**
     * Registers with EventBus only while the fragment is started, so onBaseFragmentEvent fires
     * between onStart and onStop. The isRegistered check avoids EventBus rejecting a second
     * registration.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Mirrors onStart. After unregistering, events posted while the fragment is stopped are not
     * delivered to it.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_orders_history, container, false);

        setToolbar(R.string.menu_type_orders_history, 0);
        AnalyticsUtils.setScreen("OrdersHistory");
        mixpanelAPIHolder.setScreen(getContext(), "Orders history");

        findViews(view);
        redrawSize();
        loadData();

        return view;
    }

    /**
     * Hides the search bar and filter picker until the config is ready, then runs
     * OrdersHistoryLoadDataTask on the thread pool.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadData() {
        ltTopSearch.setVisibility(View.GONE);
        ltPicker.setVisibility(View.GONE);

        ordersHistoryLoadDataTask = new OrdersHistoryLoadDataTask(getContext(), holder -> {
            // The task can finish after the fragment has lost its context or view. This check
            // skips all UI work in that case.
            if (getContext() != null && view != null) {
                hasBrands = holder.hasBrands();

                config = holder.getConfig();
                ltTopSearch.setVisibility(View.VISIBLE);
                ltPicker.setVisibility(View.VISIBLE);

                setHeaderData();
                // setList creates the adapter before startFilterSearch runs, because clearData and
                // setOrdersHistoryAdapter both use that adapter.
                setList();
                setListeners();
                applySearchType();

                startFilterSearch();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Works out one common width for the nine filter columns. The dimension is scaled by the
     * half-text-size rule, then raised to screen width / 9 if needed. For example, a 1080 px
     * screen with a scaled width of 100 gives 900 < 1080, so each column becomes 120. A scaled
     * width of 150 gives 1350, which stays 150.
     */
    private void redrawSize() {
        int originalWidth = getResources().getDimensionPixelSize(R.dimen.order_history_filter_width);
        int actualWidth = (int) CommonTextSizeUtils.applyHalfTextSizeForSize(originalWidth);

        int minWidth = actualWidth;

        // nine filter columns should fill at least the whole screen width
        if (minWidth * 9 < CommonScreenUtils.getScreenDimens(requireContext())[0]) {
            minWidth = CommonScreenUtils.getScreenDimens(requireContext())[0] / 9;
        }

        redrawView(ltDateFrom, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltDateTo, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltSelectedCourier, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltSelectedRestaurant, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltSelectedBrand, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltOrderType, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltOrderState, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltPaymentType, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltOrderChange, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces the view's layout params with fresh LinearLayout params that carry only width and
     * height, so any earlier margins or weight are dropped.
     */
    private void redrawView(ViewGroup view, int width, int height) {
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Clears the search text, then sets up one of two modes. Input mode makes the field editable,
     * shows the divider line and hides the filter picker. Filter mode disables the field, hides
     * the keyboard and shows the picker. Changing mode does not start a search, so the current
     * results stay in the table.
     */
    private void applySearchType() {
        edittextSearch.setText("");

        if (searchType == OrdersHistorySearchType.ByInput) {
            edittextSearch.setEnabled(true);
            edittextSearch.setFocusable(true);
            edittextSearch.setFocusableInTouchMode(true);
            edittextSearch.setHint(getResources().getString(R.string.order_history_search_orders_hint));
            txtTypeSearch.setBackgroundResource(R.drawable.white_circle_selector);
            txtTypeFilter.setBackgroundResource(R.drawable.switch_circle_unselected_drawable);

            line.setVisibility(View.VISIBLE);
            ltPicker.setVisibility(View.GONE);

        } else if (searchType == OrdersHistorySearchType.ByFilter) {
            edittextSearch.setEnabled(false);
            edittextSearch.setFocusable(false);
            edittextSearch.setFocusableInTouchMode(false);
            edittextSearch.setHint(getResources().getString(R.string.order_history_search_orders_by_filter));
            txtTypeSearch.setBackgroundResource(R.drawable.switch_circle_unselected_drawable);
            txtTypeFilter.setBackgroundResource(R.drawable.white_circle_selector);

            CommonKeyboardUtils.hideKeyboard(getContext(), edittextSearch);

            line.setVisibility(View.GONE);
            ltPicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restarts a filter search from page 1. It empties the table, resets the paging state and
     * error views, refreshes the header texts and rebuilds lastApiCall from config. A timeline
     * entry, tracking and the request itself happen only when config is not null.
     */
    private void startFilterSearch() {
        clearData();
        resetStatus();
        setHeaderData();

        lastApiCall = HttpUtils.getSearchFilteredUrl(config);

        if (config != null) {
            createTimeline(Timeline.searchOrdersInOrderHistoryByFilter(
                    config.getDateFromAsText(),
                    config.getDateToAsText(),
                    config.getSelectedCourier(getContext()),
                    config.getSelectedRestaurants(getContext()),
                    config.getSelectedBrands(getContext()),
                    config.getSelectedOrderType(getContext()),
                    config.getSelectedOrderState(getContext()),
                    config.getSelectedPaymentType(getContext()),
                    config.getSelectedOrderChange(getContext())

            ));

            if (mixpanelAPIHolder != null) {
                mixpanelAPIHolder.trackEvent(getContext(), "Orders history - Search by filter", config);
            }

            searchOrders();
        }
    }

    /**
     * Puts paging back to its starting state: page 1, more pages allowed, no request in flight. It
     * also hides the error and result-count views. It is called before every new filter or phrase
     * search.
     */
    private void resetStatus() {
        page = 1;
        canLoadNextOrders = true;
        isLoadingData = false;

        hideView(txtError, txtErrorIcon, txtResults);
    }

    /**
     * Does nothing until setList has created the adapter, so it is harmless during the first
     * search.
     */
    private void clearData() {
        if (ordersTableView != null && ordersHistoryAdapter != null) {
            ordersHistoryAdapter.clearAll();
        }
    }

    /**
     * Requests page number `page` of the current search. If the network is unavailable it only
     * hides the loader. If a request is already in flight it returns at once. Otherwise closeTask
     * cancels older work before a new Volley request is queued. The success callback creates and
     * starts the parser task, assigns it to parseResponseTask, and passes the response to it.
     */
    @SuppressLint("StaticFieldLeak")
    private void searchOrders() {
        if (isNetworkAvailable(true)) {
            if (isLoadingData) {
                return;
            }
            isLoadingData = true;

            closeTask();
            CommonKeyboardUtils.hideKeyboard(getContext(), edittextSearch);
            switchLoading(true);

            jsonObjectRequest = VolleyApiUtils.addSlowRequestToQueue(new ApiRequest(ApiRequestType.GET_ORDERS_FROM_HISTORY, ApiMethodType.GET, lastApiCall + "&page=" + page),
                    object -> parseResponseTask = new AsyncTask<JSONObject, Void, HistoryOrderResult>() {
                        @Override
                        protected HistoryOrderResult doInBackground(JSONObject... objects) {
                            JSONObject object = objects[0];
                            // The response has arrived, so the request reference is dropped and a
                            // later closeTask will not try to cancel a finished request.
                            jsonObjectRequest = null;

                            // doInBackground runs off the main thread, so the loader is hidden
                            // through ltLoading.post. The returned result is flagged as null,
                            // which onPostExecute handles.
                            if (object == null) {
                                Timber.e("[000]: %s", getString(R.string.toast_error_no_connection));
                                ltLoading.post(() -> switchLoading(false));
                                canLoadNextOrders = false;

                                return new HistoryOrderResult(true);
                            }

                            final String RESULTS = "orders";
                            // optJSONArray returns null when "orders" is missing or is not an
                            // array. That case is treated as an empty page below.
                            final JSONArray orders = object.optJSONArray(RESULTS);
                            final ArrayList<HistoryRow> jsonResults = new ArrayList<>();

                            if (orders != null && orders.length() > 0) {
                                for (int i = 0; i < orders.length(); i++) {
                                    final JSONObject order = orders.optJSONObject(i);

                                    if (order != null) {
                                        // Entries that are not objects, or that fail conversion,
                                        // are skipped. This means jsonResults can hold fewer rows
                                        // than the raw array length that decides paging. For
                                        // example, 10 raw orders with one bad entry give 9 rows
                                        // but still advance the page.
                                        Order orderObject = JsonConverterUtils.convertStringToOrder(order, true, true);

                                        if (orderObject != null) {
                                            orderObject.setServerId(order.optInt("id", -1));

                                            orderObject = OrderUtils.setVenueDataForOrder(orderObject);

                                            // The courier name comes from the local user table,
                                            // looked up only when user_id is present and is not
                                            // -1.
                                            if (order.has("user_id") && order.optInt("user_id", -1) != -1) {
                                                orderObject.setUserName(DatabaseUtils.getInstance().getUserEntityDAO().getUserNameById(order.optInt("user_id", -1)));
                                            }

                                            orderObject.generateBrandName();
                                            // A failure while totalling item prices is logged and
                                            // reported, but the order is still added to the
                                            // results.
                                            try {
                                                orderObject.calculateItemsPrice();
                                            } catch (Exception e) {
                                                Timber.e(e);
                                                CrashUtils.recordError(e);
                                            }
                                            orderObject.trimData();

                                            jsonResults.add(new HistoryRow(RowHistoryType.ORDER, orderObject));
                                        }
                                    }
                                }
                            }

                            if (isDebug()) {
                                CommonDebugUtils.print("Orders: " + (orders != null ? orders.toString() : "IS NULL"));
                            }

                            // The second argument is the raw array length, not the number of
                            // converted rows. onPostExecute compares it with API_ROWS_LIMIT.
                            return new HistoryOrderResult(jsonResults, orders != null ? orders.length() : 0);
                        }

                        @Override
                        protected void onPostExecute(HistoryOrderResult result) {
                            // onPostExecute runs on the main thread, so views can be changed
                            // directly from here on.
                            hideView(txtError, txtErrorIcon);

                            // A null response stops paging and refreshes only the subtitle count.
                            // Rows already in the table are left in place.
                            if (result.isResultNull()) {
                                Timber.e("[000]: %s", getString(R.string.toast_error_no_connection));
                                switchLoading(false);
                                canLoadNextOrders = false;
                                onDataChanged();

                            } else {
                                ArrayList<HistoryRow> results = result.getResults();

                                // a full page means there may be more orders to load
                                if (results != null && !results.isEmpty() && result.getJsonResultsCount() >= API_ROWS_LIMIT) {
                                    page++;
                                } else {
                                    canLoadNextOrders = false;

                                    // The not-found message appears only when nothing at all is
                                    // shown. On later pages an empty or short page just ends
                                    // paging without an error.
                                    if (results == null || (results.isEmpty() && ordersHistoryAdapter != null && !ordersHistoryAdapter.hasData())) {
                                        displayResponseError(ApiResponseType.GENERAL_ERROR, R.string.geocoder_google_error_not_found);
                                    }
                                }

                                // Cleared before the rows are added, so that checkScrolling below
                                // and adapter-driven scrolling are not blocked by the guard in
                                // searchOrders.
                                isLoadingData = false;
                                setOrdersHistoryAdapter(results);
                                switchLoading(false);

                                // page equals 2 only right after a full first page. In that case
                                // the second page is requested at once, without waiting for a
                                // scroll callback.
                                if (page == 2) {
                                    checkScrolling();
                                }
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object),
                    error -> {
                        // Error path: the request reference is dropped and the loading guard
                        // released, so a new search or a scroll can retry.
                        jsonObjectRequest = null;
                        isLoadingData = false;
                        Timber.e("Signin Error: %s", error.toString());
                        switchLoading(false);

                        // Shows an error that matches the error type; handleLoginError maps it to
                        // a status code.
                        handleLoginError(error);
                    });
        } else {
            switchLoading(false);
        }
    }

    /**
     * Cancels the pending Volley request, the parser task and the initial load task. It is called
     * before each page request and from onDestroy, so no callback works on a destroyed fragment.
     */
    private void closeTask() {
        CommonVolleyUtils.cancelRequest(jsonObjectRequest);
        CommonAsyncTaskUtils.closeTask(parseResponseTask, ordersHistoryLoadDataTask);
    }

    @Override
    public void onDestroy() {
        closeTask();
        super.onDestroy();
    }

    /**
     * Wires the filter columns, the mode switch, the date pickers and the search field. Most
     * filter callbacks compare the chosen value with config and restart the search only when it
     * really changed, so picking the same value again does not reload the table. For couriers, the
     * checks treat user id -1 as all couriers and -2 as external couriers.
     */
    private void setListeners() {
        ltSelectedCourier.setOnClickListener(view -> DialogUtils.selectCourier(getChildFragmentManager(), config.getUsersForSelect(), config.getUserId(), new SelectCourierListener() {
            @Override
            public void selectAllCouriers() {
                if (config.getUserId() != -1) {
                    config.setAllUsers();
                    startFilterSearch();
                }
            }

            @Override
            public void selectExternalCouriers() {
                if (config.getUserId() != -2) {
                    config.setExternalUsers();
                    startFilterSearch();
                }
            }

            @Override
            public void selectUser(User user) {
                if (user.getServerId() != config.getUserId()) {
                    config.setUserId(user.getServerId());
                    startFilterSearch();
                }
            }
        }));

        // Restaurant and brand selections are stored and searched again on every confirm, without
        // comparing them to the previous selection.
        ltSelectedRestaurant.setOnClickListener(view -> DialogUtils.selectMultipleRestaurants(getChildFragmentManager(), config.getSelectedRestaurants(), (selectAll, items) -> {
            config.setRestaurants(selectAll, items);
            startFilterSearch();
        }));

        // Without brands the picker is not opened, and only an error toast is shown.
        ltSelectedBrand.setOnClickListener(view -> {
            if (hasBrands) {
                DialogUtils.selectMultipleBrands(getChildFragmentManager(), config.getSelectedBrands(), (selectAll, items) -> {
                    config.setBrands(selectAll, items);
                    startFilterSearch();
                });
            } else {
                displayError(R.string.toast_error_no_brands);
            }
        });

        ltOrderType.setOnClickListener(view -> DialogUtils.selectOrderType(getChildFragmentManager(), config.getOrdersType(), new SelectOrderTypeListener() {
            @Override
            public void selectAllTypes() {
                if (config.getOrdersType() != null) {
                    config.setOrdersType(null);
                    startFilterSearch();
                }
            }

            @Override
            public void selectOrderType(ModelSearchOrderType orderType) {
                if (config.getOrdersType() == null || config.getOrdersType().type != orderType.type) {
                    config.setOrdersType(orderType);
                    startFilterSearch();
                }
            }
        }));

        ltOrderState.setOnClickListener(view -> DialogUtils.selectOrderState(getChildFragmentManager(), config.getOrdersState(), new SelectOrderStateListener() {
            @Override
            public void selectAllStates() {
                if (config.getOrdersState() != null) {
                    config.setOrdersState(null);
                    startFilterSearch();
                }
            }

            @Override
            public void selectOrderState(ModelSearchOrderState orderState) {
                if (config.getOrdersState() == null || config.getOrdersState().type != orderState.type) {
                    config.setOrdersState(orderState);
                    startFilterSearch();
                }
            }
        }));

        ltPaymentType.setOnClickListener(view -> DialogUtils.selectPaymentType(getChildFragmentManager(), config.getPaymentType(), new SelectPaymentTypeListener() {
            @Override
            public void selectAllPaymentTypes() {
                if (config.getPaymentType() != null) {
                    config.setPaymentType(null);
                    startFilterSearch();
                }
            }

            @Override
            public void selectPaymentType(ModelSearchPaymentType paymentType) {
                // Payment types are compared with equals on the paymentType field, while the other
                // filters compare their type fields with !=.
                if (config.getPaymentType() == null || !config.getPaymentType().paymentType.equals(paymentType.paymentType)) {
                    config.setPaymentType(paymentType);
                    startFilterSearch();
                }
            }
        }));

        ltOrderChange.setOnClickListener(view -> DialogUtils.selectOrderChange(getChildFragmentManager(), config.getOrdersChange(), new SelectOrderChangeListener() {
            @Override
            public void selectNoChanges() {
                if (config.getOrdersChange() != null) {
                    config.setOrdersChange(null);
                    startFilterSearch();
                }
            }

            @Override
            public void selectOrderChange(ModelSearchOrderChange orderChange) {
                if (config.getOrdersChange() == null || config.getOrdersChange().type != orderChange.type) {
                    config.setOrdersChange(orderChange);
                    startFilterSearch();
                }
            }
        }));

        // Each mode button toggles only when it is not already the active mode, so tapping the
        // current mode does nothing.
        txtTypeSearch.setOnClickListener(view -> {
            if (searchType != OrdersHistorySearchType.ByInput) {
                switchSearch();
            }
        });

        txtTypeFilter.setOnClickListener(view -> {
            if (searchType != OrdersHistorySearchType.ByFilter) {
                switchSearch();
            }
        });

        // Two-step picker for the start of the range. The chosen day's year, month and day are
        // copied into a calendar made from the current moment, and the hour-minute picker then
        // supplies the time. Config changes, and a search runs, only inside the second callback.
        ltDateFrom.setOnClickListener(view -> DialogUtils.displayDatePicker(getChildFragmentManager(), config.getCalendarFrom(), CommonDateTimeUtils.getToday(), R.string.orders_history_spinner_title_date_from, (calendar) -> {
            Calendar tempDate = Calendar.getInstance();
            tempDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            tempDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            tempDate.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

            DialogUtils.displayHourMinutePicker(getChildFragmentManager(), config.getCalendarFrom(), R.string.orders_history_spinner_title_hour_from, false, (hour, minute) -> {
                config.setNewCalendarFrom(tempDate, hour, minute);
                setHeaderData();
                startFilterSearch();
            });
        }));

        // Same two-step picker as the start date, applied to the end of the range through
        // setNewCalendarTo.
        ltDateTo.setOnClickListener(view -> DialogUtils.displayDatePicker(getChildFragmentManager(), config.getCalendarTo(), CommonDateTimeUtils.getToday(), R.string.orders_history_spinner_title_date_to, (calendar) -> {
            Calendar tempDate = Calendar.getInstance();
            tempDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            tempDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            tempDate.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

            DialogUtils.displayHourMinutePicker(getChildFragmentManager(), config.getCalendarTo(), R.string.orders_history_spinner_title_hour_to, false, (hour, minute) -> {
                config.setNewCalendarTo(tempDate, hour, minute);
                setHeaderData();
                startFilterSearch();
            });
        }));

        // Runs a phrase search on the keyboard Done action or on an Enter key event. Returning
        // true marks the event as consumed.
        edittextSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchData(edittextSearch.getText().toString());

                return true;
            }

            return false;
        });

        // Switches the typeface by content. An empty field uses the default typeface in bold
        // italic for the hint, and typed text uses the custom font in bold italic.
        edittextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                log("onTextChanged");
                if (charSequence.length() == 0) {
                    edittextSearch.setTypeface(null, Typeface.BOLD_ITALIC);
                } else {
                    edittextSearch.setCustomFont(getContext(), Typeface.BOLD_ITALIC);
                }
            }
        });
    }

    /**
     * The only check here is canLoadNextOrders. Overlapping requests are blocked inside
     * searchOrders by isLoadingData.
     */
    private void checkScrolling() {
        if (canLoadNextOrders) {
            searchOrders();
        }
    }

    /**
     * There are exactly two modes, so this always flips to the other one before the UI is updated.
     */
    private void switchSearch() {
        searchType = (searchType == OrdersHistorySearchType.ByFilter ? OrdersHistorySearchType.ByInput : OrdersHistorySearchType.ByFilter);

        applySearchType();
    }

    /**
     * Builds the adapter with the account currency symbol and registers this fragment as its
     * listener for count and scroll callbacks. Long presses and double clicks only select a row or
     * column. A single cell click selects the row and opens the options dialog for the order in
     * that row.
     */
    private void setList() {
        ordersTableView.setHasFixedWidth(false);
        ordersTableView.setIgnoreSelectionColors(false);

        ordersHistoryAdapter = new SearchHistoryOrdersAdapter(CommonAccountsSettingsUtils.getAccountSettingCurrencySymbol());
        ordersHistoryAdapter.setListener(this);

        ordersTableView.setAdapter(ordersHistoryAdapter);

        ordersTableView.setTableViewListener(new TableViewListener() {
            @Override
            public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder viewHolder, int column) {
                ordersTableView.setSelectedColumn(column);
            }

            @Override
            public void onRowHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder viewHolder, int row) {
                ordersTableView.setSelectedRow(row);
            }

            @Override
            public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder viewHolder, int row) {
                ordersTableView.setSelectedRow(row);
            }

            @Override
            public void onCellLongPressed(@NonNull RecyclerView.ViewHolder viewHolder, int column, int row) {
                ordersTableView.setSelectedRow(row);
            }

            @Override
            public void onColumnHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder viewHolder, int column) {
                ordersTableView.setSelectedColumn(column);
            }

            @Override
            public void onCellClicked(@NonNull RecyclerView.ViewHolder viewHolder, int column, int row) {
                ordersTableView.setSelectedRow(row);

                showOrderOptionsDialog(ordersHistoryAdapter.getOrder(row));
            }

            @Override
            public void onCellDoubleClicked(@NonNull RecyclerView.ViewHolder viewHolder, int column, int row) {
                ordersTableView.setSelectedRow(row);
            }
        });
    }

    /**
     * Skipped while config is null or the fragment is detached, because the config text getters
     * need a context.
     */
    private void setHeaderData() {
        if (config != null && getContext() != null) {
            txtOrderDateFrom.setText(config.getDateFromAsViewText());
            txtOrderDateTo.setText(config.getDateToAsText());
            txtCourier.setText(config.getSelectedCourier(getContext()));
            txtVenues.setText(config.getSelectedRestaurants(getContext()));
            txtBrands.setText(config.getSelectedBrands(getContext()));
            txtOrderType.setText(config.getSelectedOrderType(getContext()));
            txtOrderState.setText(config.getSelectedOrderState(getContext()));
            txtPaymentType.setText(config.getSelectedPaymentType(getContext()));
            txtOrderChange.setText(config.getSelectedOrderChange(getContext()));
        }
    }

    /**
     * Caches every view that the fragment uses. It must run before redrawSize and setListeners,
     * which dereference these fields.
     */
    private void findViews(View view) {
        ltTopSearch = view.findViewById(R.id.top_search_layout);
        ltLoading = view.findViewById(R.id.loading_orders_layout);
        ltHeader = view.findViewById(R.id.title_header_layout);
        ltSearchType = view.findViewById(R.id.search_type_layout);
        ltPicker = view.findViewById(R.id.picker_layout);
        ltDateFrom = view.findViewById(R.id.date_from_layout);
        ltDateTo = view.findViewById(R.id.date_to_layout);
        ltSelectedCourier = view.findViewById(R.id.selected_courier_layout);
        ltSelectedRestaurant = view.findViewById(R.id.selected_restaurant_layout);
        ltSelectedBrand = view.findViewById(R.id.selected_brand_layout);
        ltOrderType = view.findViewById(R.id.order_type_layout);
        ltOrderState = view.findViewById(R.id.order_state_layout);
        ltPaymentType = view.findViewById(R.id.payment_type_layout);
        ltOrderChange = view.findViewById(R.id.order_change_layout);
        ordersTableView = view.findViewById(R.id.orders_history_table_view);

        txtOrderDateFrom = view.findViewById(R.id.value_date_from_textview);
        txtOrderDateTo = view.findViewById(R.id.value_date_to_textview);

        txtResults = view.findViewById(R.id.results_textview);
        txtTypeSearch = view.findViewById(R.id.type_search_textview);
        txtTypeFilter = view.findViewById(R.id.type_filter_textview);
        txtCourier = view.findViewById(R.id.value_selected_courier_textview);
        txtOrderType = view.findViewById(R.id.value_order_type_textview);
        txtOrderState = view.findViewById(R.id.value_order_state_textview);
        txtVenues = view.findViewById(R.id.value_selected_restaurant_textview);
        txtBrands = view.findViewById(R.id.value_selected_brand_textview);
        txtPaymentType = view.findViewById(R.id.value_payment_type_textview);
        txtOrderChange = view.findViewById(R.id.value_order_change_textview);

        txtErrorIcon = view.findViewById(R.id.error_icon_textview);
        txtError = view.findViewById(R.id.error_textview);
        edittextSearch = view.findViewById(R.id.search_setting_edittext);
        line = view.findViewById(R.id.line);
    }

    /**
     * Phrase search needs at least three characters. For example, "12" only shows a warning, while
     * "123" clears the table, resets paging and builds lastApiCall from the phrase before
     * searching.
     */
    private void searchData(String query) {
        if (query.length() > 2) {
            clearData();
            resetStatus();
            trackEvent("Orders history - Search by ID", query);
            lastApiCall = HttpUtils.getSearchUrl(query);
            createTimeline(Timeline.searchOrdersInOrderHistoryByPhrase(query));
            searchOrders();
        } else {
            displayWarning(R.string.toast_input_short);
        }
    }

    /**
     * Turns a Volley error into a status code for displayResponseError. The HTTP status from
     * networkResponse is used when present. Otherwise each error type has a fallback: timeout 408,
     * no connection, auth failure 401 with a permission message, server or network 500, and parse
     * 400. NoConnectionError is a NetworkError subclass in Volley, so its branch has to come
     * before the server/network one. Other error types show nothing.
     */
    private void handleLoginError(VolleyError error) {
        if (error == null) {
            return;
        }

        Timber.e("Server error: %s", error.toString());

        if (error instanceof TimeoutError) {
            displayResponseError(error.networkResponse != null ? error.networkResponse.statusCode : HttpURLConnection.HTTP_CLIENT_TIMEOUT);
        } else if (error instanceof NoConnectionError) {
            displayResponseError(error.networkResponse != null ? error.networkResponse.statusCode : ApiResponseType.NO_INTERNET_CONNECTION);
        } else if (error instanceof AuthFailureError) {
            displayResponseError(error.networkResponse != null ? error.networkResponse.statusCode : HttpURLConnection.HTTP_UNAUTHORIZED, (R.string.toast_error_kds_not_sufficient_permission_order_history));
        } else if (error instanceof ServerError || error instanceof NetworkError) {
            displayResponseError(error.networkResponse != null ? error.networkResponse.statusCode : HttpURLConnection.HTTP_INTERNAL_ERROR);
        } else if (error instanceof ParseError) {
            displayResponseError(error.networkResponse != null ? error.networkResponse.statusCode : HttpURLConnection.HTTP_BAD_REQUEST);
        }
    }

    /**
     * The value -1 means there is no custom message, so the text for the status code is used
     * instead.
     */
    private void displayResponseError(int statusCode) {
        displayResponseError(statusCode, -1);
    }

    /**
     * If the table already has rows, the error is shown as a transient message and the inline
     * error is hidden, so the rows stay visible. With an empty table the inline error and icon are
     * shown instead. A custom string id is used only when it is positive, so -1 falls back to the
     * status-code text.
     */
    private void displayResponseError(int statusCode, int messageStringId) {
        if (ordersHistoryAdapter != null && ordersHistoryAdapter.hasData()) {
            hideView(txtError, txtErrorIcon);

            displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), statusCode));
        } else {
            showView(txtError, txtErrorIcon);

            if (messageStringId > 0) {
                txtError.setText(messageStringId);
            } else {
                txtError.setText(CommonAnnotationUtils.getApiResponseFullText(getContext(), statusCode));
            }

            txtErrorIcon.setText(R.string.icon_error_outline);
        }
    }

    /**
     * Restarts the progress animation each time the loader is shown. Hiding it only changes
     * visibility.
     */
    private void switchLoading(boolean show) {
        if (show) {
            ltLoading.startAnimation();
            showView(ltLoading);
        } else {
            hideView(ltLoading);
        }
    }

    /**
     * Appends the non-empty results to the adapter, then shows the total row count in upper case,
     * or hides the label when the count is 0. It needs setList to have run first, because the
     * adapter is used without a null check. For example, 20 rows in total give the plural text for
     * 20.
     */
    public void setOrdersHistoryAdapter(ArrayList<HistoryRow> results) {
        if (results != null && !results.isEmpty()) {
            ordersHistoryAdapter.addData(results);
        }

        int amount = ordersHistoryAdapter.getItemCount();

        if (amount > 0) {
            showView(txtResults);
            txtResults.setText(getResources().getQuantityString(R.plurals.plural_results, amount, amount).toUpperCase());
        } else {
            hideView(txtResults);
        }

        onDataChanged();
    }

    /**
     * Offers three actions for the tapped order. Both previews need an enabled receipt printer,
     * and otherwise ask the activity to configure one. The print action records a timeline entry
     * first, then prints through printReceipt, which makes the same printer check.
     */
    private void showOrderOptionsDialog(final Order order) {
        ArrayList<ModelDialogItem> dialogs = new ArrayList<>();
        dialogs.add(new ModelDialogItem(ListItemType.PRINT_RECEIPT, getString(R.string.option_type_print_receipt), R.string.icon_receipt));
        dialogs.add(new ModelDialogItem(ListItemType.PREVIEW_RECEIPT, getString(R.string.option_type_preview_receipt), R.string.icon_visibility));
        dialogs.add(new ModelDialogItem(ListItemType.PREVIEW_KITCHEN_RECEIPT, getString(R.string.option_type_preview_kitchen_receipt), R.string.icon_visibility));

        DialogUtils.displayList(getChildFragmentManager(), R.string.dialog_options, dialogs, 0, R.string.action_cancel, item -> {
            if (item.isPreviewReceiptType()) {
                if (isReceiptPrinterEnabled()) {
                    DialogUtils.displayPrintReceiptPreview(getChildFragmentManager(), order, PrintPreviewType.RECEIPT);
                } else {
                    displayReceiptPrinterCustomization();
                }
            } else if (item.isPreviewKitchenReceiptType()) {
                if (isReceiptPrinterEnabled()) {
                    DialogUtils.displayPrintReceiptPreview(getChildFragmentManager(), order, PrintPreviewType.KITCHEN_RECEIPT);
                } else {
                    displayReceiptPrinterCustomization();
                }
            } else if (item.isPrintReceiptType()) {
                createTimeline(Timeline.manualPrintReceipt(order));
                printReceipt(order);
            }
        });
    }

    /**
     * The activity receives this event and handles printer setup, because the fragment does not
     * configure printers itself.
     */
    private void displayReceiptPrinterCustomization() {
        EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.CONFIGURE_RECEIPT_PRINTER));
    }

    /**
     * A null order is ignored. Otherwise the receipt is printed or printer setup is requested,
     * depending on whether the receipt printer is enabled.
     */
    private void printReceipt(Order order) {
        if (order != null) {
            if (isReceiptPrinterEnabled()) {
                PrintingUtils.printReceipt(getContext(), order);
            } else {
                displayReceiptPrinterCustomization();
            }
        }
    }

    /**
     * Updates the toolbar subtitle with the adapter's item count. It is called by the adapter and
     * after each page or null response.
     */
    @Override
    public void onDataChanged() {
        if (ordersHistoryAdapter != null) {
            int amount = ordersHistoryAdapter.getItemCount();
            setSubtitle(getResources().getQuantityString(R.plurals.plural_results, amount, amount));
        }
    }

    /**
     * For example, with amount 10 the threshold is 8. Showing row 8 or 9 calls checkScrolling, and
     * row 7 does not.
     */
    @Override
    public void onDisplayedRow(int currentPosition, int amount) {
        // load the next page when the list is scrolled near its end
        if (currentPosition >= (amount - 2)) {
            checkScrolling();
        }
    }

    /**
     * Delivered on the main thread while the fragment is registered. Only network-state changes
     * and the two toast requests are handled, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent event) {
        if (event.type == ListenerActionType.NETWORK_STATE_CHANGED) {
            updateNetworkStatus();

        } else if (event.type == ListenerActionType.DISPLAY_TOAST_FOR_LABEL) {
            log("onBaseFragmentEvent " + "DISPLAY_TOAST_FOR_LABEL");
            displayLabelToastFromEvent((event.params));

        } else if (event.type == ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT) {
            log("onBaseFragmentEvent " + "DISPLAY_TOAST_FOR_RECEIPT");
            displayReceiptToastFromEvent((event.params));
        }
    }
}
