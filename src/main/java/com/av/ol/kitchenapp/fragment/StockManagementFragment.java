/*
 * Shows the kitchen's stock items as a filterable list and lets the user mark an item in stock,
 * out of stock, or out of stock until a chosen date and time. On view creation it starts a server
 * download of stock data and a background check for whether any brands exist. When that download
 * finishes, with success or error, reloadData queries the list for the current venue, brand, item
 * type and change-state filters and hands it to the adapter. The isDownloading flag makes
 * reloadData skip its query while a download runs, so a filter change during a download only
 * relabels the filter views until the download's callback reloads. Status changes go through
 * setStockApi, which shows a progress dialog, runs a switch task and reloads the list when the
 * task succeeds.
 */
package com.av.ol.kitchenapp.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.annotations.SearchStockType;
import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonKeyboardUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.StockManagementAdapter;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.annotations.ListItemType;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.annotations.StockItemTypeRow;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.interfaces.SelectBrandDialogListener;
import com.av.ol.kitchenapp.interfaces.SelectRestaurantDialogListener;
import com.av.ol.kitchenapp.interfaces.StockManagementItemListener;
import com.av.ol.kitchenapp.interfaces.SwitchOutOfStockStatusTaskListener;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelBrand;
import com.av.ol.kitchenapp.model.holders.ModelItemType;
import com.av.ol.kitchenapp.model.holders.ModelStockManagement;
import com.av.ol.kitchenapp.model.holders.StockManagementLoadDataTaskHolder;
import com.av.ol.kitchenapp.model.holders.SwitchOutOfStockStatusResponseHolder;
import com.av.ol.kitchenapp.model.list.ModelDialogItem;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.tasks.DownloadStockManagementServerDataTask;
import com.av.ol.kitchenapp.tasks.GetStockManagementDataTask;
import com.av.ol.kitchenapp.tasks.StockManagementLoadDataTask;
import com.av.ol.kitchenapp.tasks.SwitchOutOfStockStatusTask;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.views.FastScroller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements StockManagementItemListener, and setList registers this fragment with the adapter, so
 * rows call back into setItemAsInStock, setItemAsOutOfStock and onDataChanged here.
 */
public class StockManagementFragment extends BaseDrawerFragment implements StockManagementItemListener {

    /**
     * The four filter boxes; redrawSize gives each the same width so they share the filter row.
     */
    private ConstraintLayout ltSelectedRestaurant, ltSelectedBrand, ltChange, ltItemType;
    private View ltNoDeliveries, ltSearch;
    private SwipeRefreshLayout ltSwipeRefresh;
    private RecyclerView recyclerView;
    private FastScroller fastScroller;

    private CommonTextView txtSearchIcon, txtSearchDelete, txtVenues, txtBrands, txtChange, txtItemType;
    private CommonEditText editTextSearch;

    private CommonProgressFragment progressDialog;

    /**
     * A null venue or brand means no filter, shown with the "all" label; selectedItemType is set
     * to ALL_TYPES in findViews before the first query, and selectedState starts at ALL.
     */
    private ModelItemType selectedItemType;
    private Venue selectedVenue;
    private ModelBrand selectedBrand;
    private Integer selectedState = SearchStockType.ALL;

    /**
     * True from the start of a server download until its success or error callback; while set,
     * reloadData runs no query.
     */
    private boolean isDownloading;

    /**
     * Stays false until the task started in loadData reports back, so the brand box shows an error
     * instead of a dialog if tapped before then.
     */
    private boolean hasBrands;
    /**
     * Task handles are kept so a running task can be closed before a new one starts, and all are
     * closed in onDestroyView.
     */
    private AsyncTask<Void, Void, StockManagementLoadDataTaskHolder> stockManagementLoadDataTask;

    private StockManagementAdapter stockManagementAdapter;

    private AsyncTask<Void, Void, ArrayList<ModelStockManagement>> getStockManagementDataTask;
    private AsyncTask<Void, Void, SwitchOutOfStockStatusResponseHolder> switchOutOfStockStatusTask;
    private AsyncTask<Void, Void, ApiResponse> downloadStockManagementServerDataTask;

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus rejects registering a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means onBaseFragmentEvent only receives events between onStart and
        // onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static StockManagementFragment newInstance() {
        StockManagementFragment fragment = new StockManagementFragment();
        // The bundle is empty; no arguments are read back anywhere in this fragment.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_stock_management, container, false);
        setToolbar(R.string.menu_type_stock_management, 0);
        AnalyticsUtils.setScreen("StockManagement");
        mixpanelAPIHolder.setScreen(getContext(), "Stock management");
        // Order matters: findViews fills the fields and the default item type that redrawSize,
        // setListeners, setList and the filter labels rely on, and setList creates the adapter
        // before any data arrives.
        findViews(view);
        redrawSize();
        setListeners();
        setList();
        downloadData();
        loadData();
        return view;
    }

    private void loadData() {
        stockManagementLoadDataTask = new StockManagementLoadDataTask(holder -> {
            // The result is ignored once the fragment has no context, and hasBrands then keeps its
            // previous value.
            if (getContext() != null) {
                hasBrands = holder.hasBrands();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void redrawSize() {
        // Example: a scaled width of 200 px on a 1080 px wide screen gives 800 < 1080, so each box
        // widens to 270 px; on a 720 px screen 800 is not smaller, so the boxes stay 200 px.
        int width = (int) CommonTextSizeUtils.applyHalfTextSizeForSize(getResources().
                getDimensionPixelSize(R.dimen.order_history_filter_width));
        if (width * 4 < CommonScreenUtils.getScreenDimens(getContext())[0]) {
            width = CommonScreenUtils.getScreenDimens(getContext())[0] / 4;
        }
        redrawView(ltChange, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltItemType, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltSelectedRestaurant, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        redrawView(ltSelectedBrand, width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void redrawView(ViewGroup layout, int width, int height) {
        // New LinearLayout params replace whatever params the layout file gave, so any margins or
        // weight set there are dropped in favour of the defaults.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        layout.setLayoutParams(params);
    }

    private void setListeners() {
        // Pull to refresh runs the full server download, not just a local reload.
        ltSwipeRefresh.setOnRefreshListener(this::downloadData);

        txtSearchDelete.setOnClickListener(view -> {
            // Setting empty text also fires the text watcher below, which clears the adapter
            // filter; onSearchFilterChanged then hides this button.
            editTextSearch.setText("");
            clearFocus(editTextSearch);
            CommonKeyboardUtils.hideKeyboard(getContext(), editTextSearch);
            onSearchFilterChanged();
        });
        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int _start, int _before, int _count) {
                // Search text only filters the rows already held by the adapter; it starts no new
                // query.
                stockManagementAdapter.getFilter().filter(s.toString());
                onSearchFilterChanged();
            }
        });

        ltSelectedRestaurant.setOnClickListener(view -> DialogUtils.selectRestaurant(
                getChildFragmentManager(), selectedVenue, new SelectRestaurantDialogListener() {
                    @Override
                    public void onSelectRestaurant(Venue selectedVenue) {
                        // Choosing a venue replaces the filter, logs the new filter set and
                        // queries again.
                        StockManagementFragment.this.selectedVenue = selectedVenue;
                        onParametersFilterChanged();
                        reloadData();
                    }

                    @Override
                    public void disableFiltering() {
                        // Only acts when a venue was selected, so clearing an already empty filter
                        // triggers no tracking or reload.
                        if (selectedVenue != null) {
                            selectedVenue = null;
                            trackEvent("Stock management - Search by filter");
                            onParametersFilterChanged();
                            reloadData();
                        }
                    }
                }));

        ltSelectedBrand.setOnClickListener(view ->{
                // Without brands there is nothing to choose from, so an error toast is shown
                // instead of the dialog.
                if (hasBrands) {
                    DialogUtils.selectBrands(getChildFragmentManager(), selectedBrand,
                            new SelectBrandDialogListener() {
                                @Override
                                public void onSelectBrand(ModelBrand selectedBrand) {
                                    StockManagementFragment.this.selectedBrand = selectedBrand;
                                    onParametersFilterChanged();
                                    reloadData();
                                }

                                @Override
                                public void disableFiltering() {
                                    // As with the venue filter, clearing only reloads when a brand
                                    // was actually selected.
                                    if (selectedBrand != null) {
                                        selectedBrand = null;
                                        onParametersFilterChanged();
                                        reloadData();
                                    }
                                }
                            });
                } else {
                    displayError(R.string.toast_error_no_brands);
                }
        });

        ltChange.setOnClickListener(view -> DialogUtils.selectStockChangeTypes(
                getChildFragmentManager(), selectedState, state -> {
                    // The chosen change-state replaces selectedState; getChangesAsText turns it
                    // into the label shown in the change box.
                    selectedState = state;
                    onParametersFilterChanged();
                    reloadData();
                }));

        ltItemType.setOnClickListener(view -> DialogUtils.selectStockItemTypes(
                getChildFragmentManager(), selectedItemType, selectedItemType -> {
                    // The lambda parameter shadows the field, so the field is written through the
                    // outer instance reference.
                    StockManagementFragment.this.selectedItemType = selectedItemType;
                    onParametersFilterChanged();
                    reloadData();
                }));
    }

    private void downloadData() {
        // Without a network the server step is skipped and the list is queried straight away.
        if (isNetworkAvailable(true)) {
            // Set before the task starts so that any filter change made during the download does
            // not start its own query.
            isDownloading = true;
            // Closes any download still running, for example from a repeated pull to refresh.
            CommonAsyncTaskUtils.closeTask(downloadStockManagementServerDataTask);
            // The spinner turned on here is only turned off in reloadData's result callback.
            CommonRefreshUtils.setRefreshing(ltSwipeRefresh, true);
            createTimeline(Timeline.stockManagementDownloadData());
            downloadStockManagementServerDataTask = new DownloadStockManagementServerDataTask(new DownloadTaskListener() {

                @Override
                public void onTaskSuccess() {
                    // Both outcomes clear the flag before reloading, so the list is queried even
                    // after a failed download.
                    isDownloading = false;
                    reloadData();
                }

                @Override
                public void onTaskError(ApiResponse response) {
                    isDownloading = false;
                    trackApiErrorEvent(response);
                    createTimeline(Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.DOWNLOAD_OUT_OF_STOCK_DATA, response));
                    reloadData();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            reloadData();
        }
        // Runs in both branches so the filter labels are correct even before any data comes back.
        updateFilter();
    }

    private void onSearchFilterChanged() {
        // INVISIBLE rather than GONE keeps the button's space, so the search field does not shift
        // as text is typed or cleared.
        if (!CommonStringUtils.isEmpty(editTextSearch.getText().toString())) {
            txtSearchDelete.setVisibility(View.VISIBLE);
        } else {
            txtSearchDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called on every filter change, before the reload, to send the full filter set to tracking
     * and to record it on the timeline.
     */
    private void onParametersFilterChanged() {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackSearchStockManagementDataEvent(
                    getContext(), "Stock management - Search by filter", selectedVenue,
                    selectedBrand, selectedItemType, selectedState);
        }
        createTimeline(Timeline.stockManagementLoadDataByFilter(getChangesAsText(),
                getItemTypesAsText(), getVenuesAsText(), getBrandsAsText()));
    }

    private void findViews(View view) {
        // The default item type is set here so that the first query and the item type label start
        // at all types.
        selectedItemType = new ModelItemType(StockItemTypeRow.ALL_TYPES);
        txtSearchIcon = view.findViewById(R.id.search_icon_textview);
        txtSearchDelete = view.findViewById(R.id.search_delete_textview);
        txtVenues = view.findViewById(R.id.value_selected_restaurant_textview);
        txtBrands = view.findViewById(R.id.value_selected_brand_textview);
        txtChange = view.findViewById(R.id.value_change_textview);
        txtItemType = view.findViewById(R.id.value_item_type_textview);
        editTextSearch = view.findViewById(R.id.search_edittext);
        ltNoDeliveries = view.findViewById(R.id.no_deliveries_layout);
        ltSwipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        ltSearch = view.findViewById(R.id.search_layout);
        ltSelectedRestaurant = view.findViewById(R.id.selected_restaurant_layout);
        ltSelectedBrand = view.findViewById(R.id.selected_brand_layout);
        ltChange = view.findViewById(R.id.change_layout);
        ltItemType = view.findViewById(R.id.item_type_layout);
        recyclerView = view.findViewById(R.id.stock_status_recyclerview);
        fastScroller = view.findViewById(R.id.fastscroller);
        // Sets the colour of the pull to refresh spinner.
        ltSwipeRefresh.setColorSchemeResources(R.color.identity_orange);
    }

    private void reloadData() {
        // While a download runs this only refreshes the labels; the download's callback calls
        // reloadData again once it ends.
        if (!isDownloading) {
            CommonAsyncTaskUtils.closeTask(getStockManagementDataTask);

            CommonRefreshUtils.setRefreshing(ltSwipeRefresh, true);
            // The filter values are passed in when the task is created, so a later change to the
            // fields does not affect this query.
            getStockManagementDataTask = new GetStockManagementDataTask(selectedVenue,
                    selectedBrand, selectedItemType, selectedState, list -> {
                // Without an adapter the spinner and empty-state views are left as they are, but
                // the search bar is still shown.
                if (stockManagementAdapter != null) {
                    CommonRefreshUtils.setRefreshing(ltSwipeRefresh, false);
                    stockManagementAdapter.setData(list);
                    checkSize();
                }
                ltSearch.setVisibility(View.VISIBLE);
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Labels are refreshed on every call, whether or not a query was started.
        updateFilter();
    }

    /**
     * Each label falls back to an "all" text when its filter is empty, so the boxes never show
     * blank values.
     */
    private void updateFilter() {
        txtChange.setText(getChangesAsText());
        txtItemType.setText(getItemTypesAsText());
        txtVenues.setText(getVenuesAsText());
        txtBrands.setText(getBrandsAsText());
    }

    private String getVenuesAsText() {
        // Returns the venue name, or the "all restaurants" text when no venue is selected.
        if (selectedVenue != null) {
            return selectedVenue.getName();
        } else {
            return getString(R.string.dialog_select_restaurant_multiple_all);
        }
    }

    private String getBrandsAsText() {
        if (selectedBrand != null) {
            return selectedBrand.getName();
        } else {
            return getString(R.string.dialog_select_brand_multiple_all);
        }
    }

    private String getChangesAsText() {
        // Converts the stored change-state constant to its display text using the current context.
        return CommonAnnotationUtils.getSearchStockTypeToString(selectedState, getContext());
    }

    private String getItemTypesAsText() {
        if (selectedItemType != null) {
            // Item types resolve their own name through the context; the null branch covers a type
            // cleared to null.
            return selectedItemType.getName(getContext());
        } else {
            return getString(R.string.search_item_types_all);
        }
    }

    private void checkSize() {
        // Switches between the empty-state layout and the list with its fast scroller, so only one
        // of them is visible.
        if (stockManagementAdapter.hasData()) {
            ltNoDeliveries.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            fastScroller.setVisibility(View.VISIBLE);
        } else {
            ltNoDeliveries.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            fastScroller.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Only the query task is closed here; the other tasks are closed earlier, in
        // onDestroyView.
        CommonAsyncTaskUtils.closeTask(getStockManagementDataTask);
        super.onDestroy();
    }

    public void setList() {
        stockManagementAdapter = new StockManagementAdapter();
        // The fragment listens to the adapter so row actions and data changes reach the methods
        // below.
        stockManagementAdapter.setListener(this);
        recyclerView.setAdapter(stockManagementAdapter);
        DividerItemDecoration decoration = CommonRecyclerViewUtils.getVerticalDecoration(getContext());
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_list_divider_dark));
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(decoration);
        fastScroller.setRecyclerView(recyclerView);
        // The fast scroller reads its sections from the adapter, which also acts as the section
        // indexer.
        fastScroller.setSectionIndexer(stockManagementAdapter);
    }

    /**
     * Delivered on the main thread, so the handlers may touch views; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent event) {
        if (event.type == ListenerActionType.NETWORK_STATE_CHANGED) {
            updateNetworkStatus();
        } else if (event.type == ListenerActionType.DISPLAY_TOAST_FOR_LABEL) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
            displayLabelToastFromEvent(event.params);
        } else if (event.type == ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
            displayReceiptToastFromEvent(event.params);
        }
    }

    @Override
    public void setItemAsInStock(int i, ModelStockManagement data) {
        // Marking in stock needs no choice, so it goes straight to the server with no end time
        // (-1) and outOfStock false.
        mixpanelAPIHolder.trackStockEventAndIncrement(getContext(),
                "Stock management - Change in the stock status", data, null);
        setStockApi(i, data, -1L, false);
    }

    @Override
    public void setItemAsOutOfStock(int i, ModelStockManagement data) {
        // Offers two ways to mark out of stock: with no end time, or until a chosen date and time.
        ArrayList<ModelDialogItem> modelDialogItems = new ArrayList<>();
        modelDialogItems.add(new ModelDialogItem(ListItemType.CHANGE_OUT_OF_STOCK,
                getString(R.string.popup_item_option_set_out_stock), R.string.icon_call_made));
        modelDialogItems.add(new ModelDialogItem(ListItemType.CHANGE_OUT_OF_STOCK_UNTIL_TIME,
                        getString(R.string.popup_item_option_set_out_stock_time), R.string.icon_access_time));
        DialogUtils.displayList(getChildFragmentManager(), R.string.dialog_options, modelDialogItems, 0,
                R.string.action_cancel, item -> {
                    if (item.isChangeOutOfStockType()) {
                        mixpanelAPIHolder.trackStockEventAndIncrement(getContext(),
                                "Stock management - Change out of stock status",
                                data, null);
                        // Out of stock with no end time uses -1, the same "no time" value used for
                        // in stock.
                        setStockApi(i, data, -1L, true);
                    } else if (item.isChangeOutOfStockUntilTimeType()) {
                        final Calendar now = Calendar.getInstance();
                        DialogUtils.displayDatePicker(getChildFragmentManager(), now,
                                Calendar.getInstance(), null, R.string.out_of_stock_active_until,
                                selectedDate -> {
                                    // A fresh calendar takes only the year, month and day from the
                                    // picked date; the hour and minute come from the time picker
                                    // that follows.
                                    final Calendar calendarOutOfStock = Calendar.getInstance();
                                    calendarOutOfStock.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
                                    calendarOutOfStock.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH));
                                    calendarOutOfStock.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH));
                                    DialogUtils.displayHourMinutePicker(getChildFragmentManager(),
                                            now, R.string.out_of_stock_active_until, true, (hourOfDay, minutes) -> {
                                                calendarOutOfStock.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                calendarOutOfStock.set(Calendar.MINUTE, minutes);
                                                // Seconds are set to zero; the milliseconds still
                                                // left over from getInstance are removed by the
                                                // integer division by 1000 below.
                                                calendarOutOfStock.set(Calendar.SECOND, 0);
                                                mixpanelAPIHolder.trackStockEventAndIncrement(getContext(),
                                                        "Stock management - Change out of stock status time",
                                                        data, new SimpleDateFormat(" HH:mm:ss, dd.MM.yyyy",
                                                                Locale.getDefault()).format(calendarOutOfStock.getTime()));
                                                // The end time is sent in whole seconds: for example
                                                // 5,000,123 ms becomes 5,000.
                                                setStockApi(i, data, calendarOutOfStock.getTimeInMillis() / 1000, true);
                                            });
                                });
                    }
                });
    }

    @Override
    public void onDataChanged() {
        if (stockManagementAdapter != null) {
            int count = stockManagementAdapter.getItemCount();
            setSubtitle(getResources().getQuantityString(R.plurals.plural_results, count, count));
        }
    }

    private void setStockApi(int i, ModelStockManagement data, long untilTime, boolean outOfStock) {
        // With no network nothing is sent and no progress dialog is shown.
        if (isNetworkAvailable(true)) {
            createTimeline(Timeline.stockManagementChangeOutOfStock(data, untilTime, outOfStock));
            // The progress dialog is kept in a field so either callback can close it.
            progressDialog = CommonDialogUtils.displayProgress(getChildFragmentManager(),
                    getString(R.string.progress_out_of_stock), false, null);
            switchOutOfStockStatusTask = new SwitchOutOfStockStatusTask(i, data, untilTime, outOfStock,
                    new SwitchOutOfStockStatusTaskListener() {

                        @Override
                        public void onTaskSuccess(SwitchOutOfStockStatusResponseHolder holder) {
                            // The adapter applies the returned status to its rows first, and then
                            // reloadData queries the full list again for the current filters.
                            if (stockManagementAdapter != null) {
                                stockManagementAdapter.updateChangedStockStatus(holder);
                            }
                            reloadData();
                            displaySuccess(R.string.dialog_out_of_stock_success);
                            CommonDialogUtils.closeDialog(progressDialog);
                        }

                        @Override
                        public void onTaskError(ApiResponse response) {
                            // Errors are only reported while the fragment still has a context,
                            // since every step here needs one.
                            if (getContext() != null) {
                                trackApiErrorEvent(response);
                                createTimeline(Timeline.generalServerErrorOccurred(getContext(),
                                        ApiRequestType.CHANGE_OUT_OF_STOCK, response));
                                createApiError(new ApiError(getContext(),
                                        ApiRequestType.CHANGE_OUT_OF_STOCK, response));
                                CommonDialogUtils.closeDialog(progressDialog);
                                // The toast text is built from the response type, so each API
                                // failure shows its own message.
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), response.getResponseType()));
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes every task that may still call back into views that no longer exist.
        CommonAsyncTaskUtils.closeTask(downloadStockManagementServerDataTask,
                getStockManagementDataTask, switchOutOfStockStatusTask, stockManagementLoadDataTask);
        // Reset because a closed download may never reach the callback that clears the flag, which
        // would leave reloadData blocked for a new view.
        isDownloading = false;
    }

}
