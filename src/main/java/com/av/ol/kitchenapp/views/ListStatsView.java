/*
 * Shows a kitchen order-statistics header: per-type counts for delivery, collection and store
 * orders, plus total, late and future counts and a food item count. updateStats starts a
 * background RefreshTask that runs the DAO count queries, and its onPostExecute writes the numbers
 * into the inflated views on the main thread. Tapping a per-type block tells the ListStatsListener
 * to change its order-type filter, then updateOrderFilters redraws each block's visibility and
 * highlight from the listener's current filter set. initFirstTime reads display preferences and
 * sets minimum widths, so it should run after construction and before the first refresh.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.ArraySet;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.ListStatsListener;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import timber.log.Timber;

public class ListStatsView extends RelativeLayout {

    /**
     * Holds the latest refresh only; updateStats passes the previous task to closeTask before
     * replacing it.
     */
    private AsyncTask<Void, Void, StatsTaskResult> refreshTask;

    private View ltTotal;
    private View viewDelimiterTotal;

    private View ltLate;
    private View viewDelimiterLate;

    private View ltFuture;
    private View viewDelimiterFuture;

    private View ltCnt;
    private ViewGroup ltStatsDelivery;
    private ViewGroup ltStatsCollection;
    private ViewGroup ltStatsStore;

    private TextView txtDeliveryOrders;
    private TextView txtCollectionOrders;
    private TextView txtStoreOrders;
    private TextView txtDeliveryIcon;
    private TextView txtCollectionIcon;
    private TextView txtStoreIcon;
    private TextView txtStatsTotal;
    private TextView txtStatsLate;
    private TextView txtStatsFuture;
    private TextView txtFoodItems;
    private TextView txtSyncStatsSpeed;

    private View viewDelimiterDelivery;
    private View viewDelimiterCollection;
    private View viewDelimiterStore;

    private ListStatsListener listener;

    /**
     * Stays false until initFirstTime reads the preference, so before that call any zero total,
     * late or future count hides its block.
     */
    private boolean displayStatisticsHeaderForZeroValues;

    /**
     * Fixed once when the view is inflated and passed to every count query; a later change to the
     * grouping preference does not reach an existing view.
     */
    private boolean displayFutureOrders;

    private ArrayList<String> allTags;

    public ListStatsView(@NonNull Context context) {
        super(context);
        init();
    }

    public ListStatsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ListStatsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ListStatsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor funnels here, so the layout is inflated and click handlers attached
     * whichever way the view is created.
     */
    private void init() {
        findViews();
        setListeners();
    }

    /**
     * Inflating into this view must come first, because every findViewById below searches the
     * children added by that inflate call.
     */
    private void findViews() {
        inflate(getContext(), R.layout.view_list_stats, this);
        ltCnt = findViewById(R.id.content_layout);
        ltStatsDelivery = findViewById(R.id.stats_delivery_layout);
        ltStatsCollection = findViewById(R.id.stats_collection_layout);
        ltStatsStore = findViewById(R.id.stats_store_layout);
        txtStatsTotal = findViewById(R.id.total_textview);
        txtStatsLate = findViewById(R.id.late_textview);
        txtStatsFuture = findViewById(R.id.future_textview);
        txtStoreOrders = findViewById(R.id.store_orders_textview);
        txtCollectionOrders = findViewById(R.id.eatin_orders_textview);
        txtDeliveryOrders = findViewById(R.id.delivery_orders_textview);
        txtDeliveryIcon = findViewById(R.id.delivery_icon_textview);
        txtCollectionIcon = findViewById(R.id.eatin_icon_textview);
        txtStoreIcon = findViewById(R.id.store_icon_textview);
        txtFoodItems = findViewById(R.id.food_items_textview);
        txtSyncStatsSpeed = findViewById(R.id.sync_stats_speed_textview);
        ltTotal = findViewById(R.id.total_layout);
        ltLate = findViewById(R.id.late_layout);
        ltFuture = findViewById(R.id.future_layout);
        viewDelimiterTotal = findViewById(R.id.delimiter_total_imageview);
        viewDelimiterLate = findViewById(R.id.delimiter_late_imageview);
        viewDelimiterFuture = findViewById(R.id.delimiter_future_imageview);
        viewDelimiterDelivery = findViewById(R.id.stats_delivery_delimiter_view);
        viewDelimiterCollection = findViewById(R.id.stats_collection_delimiter_view);
        viewDelimiterStore = findViewById(R.id.stats_store_delimiter_view);

        // With grouping of future orders enabled the queries are told not to include future
        // orders, and the reverse when it is disabled.
        if(PreferencesUtil.hasEnabledGroupingOfFutureOrders()) {
            displayFutureOrders=false;
        } else {
            displayFutureOrders=true;
        }
    }

    /**
     * Relies on the fields set in findViews, so it needs a fully constructed view; it also sets
     * the zero-value flag used by setStatsNumber.
     */
    public void initFirstTime(UserPermissions userPermissions){
        String listType =  PreferencesUtil.getListType(userPermissions);
        displayStatisticsHeaderForZeroValues = PreferencesUtil.isKdsDisplayStatisticsHeaderForZeroValues();

        // Smaller widths are used when quick collect or the food summary shares the screen
        boolean isLargeScreen = PreferencesUtil.canDisplayQuickCollect(listType, getContext()) ||
                PreferencesUtil.canDisplayFoodSummaryWithList(listType, getContext());

        // When isLargeScreen is true the total_delimiter_width_min dimension is used, otherwise
        // the _large variant; the same choice is repeated for the late and future delimiters.
        viewDelimiterTotal.setMinimumWidth(getResources().getDimensionPixelSize(
                isLargeScreen ? R.dimen.total_delimiter_width_min : R.dimen.total_delimiter_width_min_large));

        viewDelimiterLate.setMinimumWidth(getResources().getDimensionPixelSize(
                isLargeScreen ? R.dimen.total_delimiter_width_min : R.dimen.total_delimiter_width_min_large));

        viewDelimiterFuture.setMinimumWidth(getResources().getDimensionPixelSize(
                isLargeScreen ? R.dimen.total_delimiter_width_min : R.dimen.total_delimiter_width_min_large));

        // The three per-type blocks get the total_global_width_mini dimension when isLargeScreen
        // is true and the _large variant otherwise.
        ltStatsDelivery.setMinimumWidth(getResources().getDimensionPixelSize(
                isLargeScreen ? R.dimen.total_global_width_mini : R.dimen.total_global_width_mini_large));

        ltStatsCollection.setMinimumWidth(getResources().getDimensionPixelSize(
                isLargeScreen ? R.dimen.total_global_width_mini : R.dimen.total_global_width_mini_large));

        ltStatsStore.setMinimumWidth(getResources().getDimensionPixelSize(
                isLargeScreen ? R.dimen.total_global_width_mini : R.dimen.total_global_width_mini_large));
    }

    /**
     * Handlers are attached only when all order types can be shown; otherwise the per-type blocks
     * stay unclickable.
     */
    private void setListeners() {
        if (PreferencesUtil.canDisplayAllOrderTypes()) {
            ltStatsDelivery.setOnClickListener((view) -> {
                if (listener != null) {
                    // The boolean passed with the event is the opposite of the icon's enabled
                    // state, and setOrdersNumber keeps that state equal to "type is in the
                    // filter", so it reports whether the filter was off before this tap.
                    listener.getMixpanelAPIHolder()
                            .trackEvent(getContext(), "Change filter from kitchen - Delivery orders",
                                    !txtDeliveryIcon.isEnabled());
                    // The listener's filter must change before updateOrderFilters runs, since that
                    // method reads getFiltering to decide which blocks to highlight.
                    listener.filterByOrderType(OrderType.DELIVERY);
                }

                // Runs even with no listener set, but updateOrderFilters returns without changes
                // in that case.
                updateOrderFilters();
            });

            ltStatsCollection.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.getMixpanelAPIHolder()
                            .trackEvent(getContext(), "Change filter from kitchen - Collection orders",
                                    !txtCollectionIcon.isEnabled());
                    listener.filterByOrderType(OrderType.COLLECTION);
                }

                updateOrderFilters();
            });

            ltStatsStore.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.getMixpanelAPIHolder()
                            .trackEvent(getContext(), "Change filter from kitchen - Store orders",
                                    !txtStoreIcon.isEnabled());
                    listener.filterByOrderType(OrderType.STORE);
                }

                updateOrderFilters();
            });
        }
    }

    public void setListener(ListStatsListener listener) {
        this.listener = listener;
    }

    /**
     * foodItemsCount and futureOrdersCount are shown as given, while the per-type, total and late
     * counts are queried again in the background on each call.
     */
    public void updateStats(final int foodItemsCount, final int futureOrdersCount, HolderTimeSlot
            holderTimeSlot, boolean isHistorySection, ArrayList<String> stationsTags) {
        // Only the first non-null list is kept; later calls do not replace it.
        if (allTags == null){
            allTags = stationsTags;
        }
        try {
            CommonAsyncTaskUtils.closeTask(refreshTask);
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            refreshTask = new RefreshTask(foodItemsCount, futureOrdersCount,
                    holderTimeSlot, isHistorySection).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }  catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Needs a listener because highlight state comes from its filter set; without one, block
     * visibility and highlighting are left as they were.
     */
    public void updateOrderFilters() {
        if (listener != null) {
            setOrdersNumber(txtDeliveryIcon, txtDeliveryOrders, ltStatsDelivery, viewDelimiterDelivery, OrderType.DELIVERY);
            setOrdersNumber(txtCollectionIcon, txtCollectionOrders, ltStatsCollection, viewDelimiterCollection, OrderType.COLLECTION);
            setOrdersNumber(txtStoreIcon, txtStoreOrders, ltStatsStore, viewDelimiterStore, OrderType.STORE);
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * A zero hides the block and its delimiter unless zero values are to be shown; for example,
     * with the flag false a late count of 0 hides the late block, and a later count of 3 shows it
     * again with text "3".
     */
    private void setStatsNumber(final View layoutParent, final View delimiter,
                                final TextView textView, final int value) {
        if (value == 0 && !displayStatisticsHeaderForZeroValues){
            layoutParent.setVisibility(GONE);
            delimiter.setVisibility(GONE);
        } else {
            layoutParent.setVisibility(VISIBLE);
            delimiter.setVisibility(VISIBLE);
            if (textView != null){
                textView.setText(String.valueOf(value));
            }
        }
    }

    /**
     * Visibility is decided first from the per-type display preference; a hidden type returns
     * early, so its highlight is not touched. Types other than the three known ones skip the
     * visibility step and only get their highlight updated.
     */
    private void setOrdersNumber(final TextView textViewIcon, final TextView textView,
                                 final View parent, final View delimiter, int type) {
        if (textView != null && textViewIcon != null) {
            if (type == OrderType.DELIVERY) {
                if (!PreferencesUtil.canDisplayOrderDelivery()){
                    parent.setVisibility(GONE);
                    delimiter.setVisibility(GONE);
                    return;
                } else {
                    parent.setVisibility(VISIBLE);
                    delimiter.setVisibility(VISIBLE);
                }
            } else if (type == OrderType.COLLECTION) {
                if (!PreferencesUtil.canDisplayOrderCollection()){
                    parent.setVisibility(GONE);
                    delimiter.setVisibility(GONE);
                    return;
                } else {
                    parent.setVisibility(VISIBLE);
                    delimiter.setVisibility(VISIBLE);
                }
            } else if (type == OrderType.STORE){
                if (!PreferencesUtil.canDisplayOrderStore()){
                    parent.setVisibility(GONE);
                    delimiter.setVisibility(GONE);
                    return;
                } else {
                    parent.setVisibility(VISIBLE);
                    delimiter.setVisibility(VISIBLE);
                }
            }

            if (getContext() != null) {
                // An empty or null filter set leaves every type unselected, so no block is
                // highlighted until at least one type is filtered.
                boolean selected = false;
                if (listener != null) {
                    ArraySet<Integer> filtering = listener.getFiltering();
                    if (filtering != null && !filtering.isEmpty()) {
                        selected = filtering.contains(type);
                    }
                }
                // The delimiter and both text views share one enabled flag, which the layout's
                // state-based styling can use to mark the selected type.
                delimiter.setEnabled(selected);
                textView.setEnabled(selected);
                textViewIcon.setEnabled(selected);
            }
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Captures its inputs at construction so the background queries and the later UI update use
     * one consistent set of values.
     */
    private class RefreshTask extends AsyncTask<Void, Void, StatsTaskResult> {
        private final int foodItems;
        private final int futureOrders;
        private final HolderTimeSlot holderTimeSlot;
        private final boolean isHistorySection;
        private final boolean includePrepared;
        private final long syncStartTime;

        public RefreshTask(final int foodItems, final int futureOrders,
                           HolderTimeSlot holderTimeSlot,  final boolean includePrepared) {
            this.foodItems = foodItems;
            this.futureOrders = futureOrders;
            this.holderTimeSlot = holderTimeSlot;
            this.includePrepared = includePrepared;
            // Both query flags take the single boolean that updateStats passes as its
            // isHistorySection argument.
            this.isHistorySection = includePrepared;
            // Recorded when the task is created, before the queries run in the background.
            syncStartTime = DateUtils.getShiftedDateInMs();
        }

        @Override
        protected StatsTaskResult doInBackground(Void... voids) {
            // The three type strings select delivery, collection and store orders; they must match
            // the values stored for order type in the database.
            int deliveryOrders = DatabaseUtils.getInstance().getOrderEntityDAO()
                    .getOrdersByType("DeliveryJob", includePrepared, isHistorySection,
                            displayFutureOrders, holderTimeSlot);
            int collectionOrders = DatabaseUtils.getInstance().getOrderEntityDAO()
                    .getOrdersByType("TakeAwayJob", includePrepared, isHistorySection,
                            displayFutureOrders, holderTimeSlot);
            int storeOrders = DatabaseUtils.getInstance().getOrderEntityDAO()
                    .getOrdersByType("EatInJob", includePrepared, isHistorySection,
                            displayFutureOrders, holderTimeSlot);
            int totalOrders = DatabaseUtils.getInstance().getOrderEntityDAO()
                    .getTotalOrders(includePrepared, isHistorySection,
                            displayFutureOrders, holderTimeSlot);
            int lateOrders = DatabaseUtils.getInstance().getOrderEntityDAO()
                    .getLateOrders(includePrepared, isHistorySection,
                            displayFutureOrders, holderTimeSlot);
            return new StatsTaskResult(deliveryOrders, collectionOrders, storeOrders, totalOrders, lateOrders);
        }

        @Override
        protected void onPostExecute(StatsTaskResult result) {
            try {
                if (result != null && getContext() != null) {
                    txtDeliveryOrders.setText(String.valueOf(result.deliveryOrders));
                    txtCollectionOrders.setText(String.valueOf(result.collectionOrders));
                    txtStoreOrders.setText(String.valueOf(result.storeOrders));

                    // Called after the counts are written, so each type block's visibility and
                    // highlight reflect the current preferences and filter.
                    updateOrderFilters();
                    setStatsNumber(ltTotal, viewDelimiterTotal, txtStatsTotal, result.totalOrders);
                    setStatsNumber(ltLate, viewDelimiterLate, txtStatsLate, result.lateOrders);
                    setStatsNumber(ltFuture, viewDelimiterFuture, txtStatsFuture, futureOrders);

                    // The plural resource picks the wording from the count, which is also passed
                    // as the format argument, so 1 and 5 items get different text.
                    txtFoodItems.setText(getResources().getQuantityString(R.plurals.plural_item_count, foodItems, foodItems));

                    // The sync speed line is hidden once the first set of counts arrives and is
                    // not shown again by this view.
                    if (txtSyncStatsSpeed.getVisibility() == VISIBLE) {
                        txtSyncStatsSpeed.setVisibility(GONE);
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Carries the five queried counts from the background thread to onPostExecute in one object.
     */
    private static class StatsTaskResult {
        int deliveryOrders;
        int collectionOrders;
        int storeOrders;
        int totalOrders;
        int lateOrders;

        public StatsTaskResult(int deliveryOrders, int collectionOrders, int storeOrders, int totalOrders, int lateOrders) {
            this.deliveryOrders = deliveryOrders;
            this.collectionOrders = collectionOrders;
            this.storeOrders = storeOrders;
            this.totalOrders = totalOrders;
            this.lateOrders = lateOrders;
        }
    }
}
