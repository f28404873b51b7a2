/*
 * Shows the deliveries as a vertical list with pull-to-refresh, a fast scroller and two buttons
 * that jump to unfinished orders above or below the visible range. Construction only inflates
 * views and wires listeners; setList must run next, because it creates the adapter and layout
 * manager that most other methods delegate to. Scroll callbacks drive two pieces of state: whether
 * clicks are allowed, which canClickOnList reads, and when the unfinished-order buttons are
 * rechecked, which checkOutOfScreenOrders does on the shared handler one check at a time.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.annotations.GravityCorner;
import com.av.ol.common.controllers.SwitchAppViewController;
import com.av.ol.common.recyclerviews.managers.ScrollingLinearLayoutManager;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.DeliveryAdapter;
import com.av.ol.kitchenapp.interfaces.DeliveryListListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.RecyclerViewUtils;
import com.av.ol.kitchenapp.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DeliveryTimeSlotsView extends RelativeLayout {

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * loads this class, and every instance shares it.
     */
    public static final Handler handler = new Handler();

    private ViewGroup ltCntList;
    private RecyclerView recyclerView;
    private ScrollingLinearLayoutManager layoutManager;
    private TextView txtUnfinishedOrdersAbove, txtUnfinishedOrdersBelow;
    private FastScroller fastScroller;
    private SwipeRefreshLayout swipeRefreshLayout;

    private DeliveryAdapter adapter;
    private DeliveryListListener deliveryListListener;

    /**
     * Milliseconds after scrolling stops during which canClickOnList refuses clicks; zero or less
     * turns the delay off. Read once at construction.
     */
    private int scrollLimitationForList;

    private boolean areEventsEnabled = true, isViewMode;
    /**
     * Stamped on every change to the idle state; stays 0 until the first one.
     */
    private long lastEnabledTime = 0;
    private boolean canDisplayUnfinishedOrderButtons;
    /**
     * Cleared when a check is posted and set again when it completes, so repeated scroll events
     * queue at most one check.
     */
    private boolean canCheckUnfinished = true;

    public DeliveryTimeSlotsView(@NonNull Context context) {
        super(context);
        init();
    }

    public DeliveryTimeSlotsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeliveryTimeSlotsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * findViews must run before setListeners, which attaches listeners to the views it looks up.
     */
    private void init() {
        inflate(getContext(), R.layout.view_delivery_list, this);
        findViews();
        initData();
        setListeners();
        initControllers();
    }

    private void initData() {
        scrollLimitationForList = PreferencesUtil.getScrollLimitationForList();
    }

    private void findViews() {
        ltCntList = findViewById(R.id.content_list_layout);

        recyclerView = findViewById(R.id.recyclerViewDelivery);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txtUnfinishedOrdersBelow = findViewById(R.id.unfinished_orders_below_textview);
        txtUnfinishedOrdersAbove = findViewById(R.id.unfinished_orders_above_textview);
        fastScroller = findViewById(R.id.fastscroller);

        canDisplayUnfinishedOrderButtons = PreferencesUtil.isKdsDisplayUnfinishedOrderButtons();

        ViewUtils.setSpannedText(getContext(), txtUnfinishedOrdersAbove, R.string.unfinished_order_above, R.string.icon_arrow_upward);
        ViewUtils.setSpannedText(getContext(), txtUnfinishedOrdersBelow, R.string.unfinished_order_below, R.string.icon_arrow_downward);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.identity_orange,
                R.color.identity_green,
                R.color.identity_red,
                R.color.identity_blue
        );
    }

    private void initControllers() {
        new SwitchAppViewController(GravityCorner.BOTTOM_RIGHT, () -> ltCntList).init();
    }

    public void setList(UserPermissions userPermissions,
                        ModelNameVsShortNameConfiguration modelNameVsShortNameConfiguration,
                        ModelWarningColorsConfiguration modelWarningColorsConfiguration,
                        boolean isViewMode,
                        ItemListener listener,
                        DeliveryListListener deliveryListListener) {
        this.isViewMode = isViewMode;
        this.deliveryListListener = deliveryListListener;

        // Each call replaces any earlier adapter and layout manager. Item animations are turned
        // off, and the adapter also serves as the fast scroller's section indexer.
        adapter = new DeliveryAdapter(
                getContext(),
                userPermissions,
                modelNameVsShortNameConfiguration,
                modelWarningColorsConfiguration,
                isViewMode,
                listener
        );

        layoutManager = new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false, 2000);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setSectionIndexer(adapter);
    }

    private void setListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int scrollState) {
                // Dragging or settling blocks clicks; returning to idle allows them again and
                // stamps the time the canClickOnList delay is measured from.
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        areEventsEnabled = true;
                        lastEnabledTime = DateUtils.getShiftedDateInMs();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        areEventsEnabled = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        areEventsEnabled = false;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step can change which orders are off screen, so the buttons are
                // rechecked unless the list is in view mode or the buttons are turned off.
                if (canDisplayUnfinishedOrderButtons && !isViewMode()) {
                    checkOutOfScreenOrders();
                }
            }
        });

        // The boolean picks the direction: true for the button above the visible orders, false for
        // the one below, each using the current state-change profile.
        txtUnfinishedOrdersAbove.setOnClickListener(view -> RecyclerViewUtils.scrollToFirstUnfinishedOrder(adapter, layoutManager, true, PreferencesUtil.getStateChangeProfile()));
        txtUnfinishedOrdersBelow.setOnClickListener(view -> RecyclerViewUtils.scrollToFirstUnfinishedOrder(adapter, layoutManager, false, PreferencesUtil.getStateChangeProfile()));

        swipeRefreshLayout.setOnRefreshListener(() -> deliveryListListener.onSwipeStartRefreshing());
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the list's space in the parent layout, unlike the GONE used by the grid
        // columns.
        setVisibility(INVISIBLE);
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    public int getItemPositionByOrderId(int orderServerId) {
        return adapter.getItemPositionByOrderId(orderServerId);
    }

    public int getItemPositionByFoodId(int foodServerId) {
        return adapter.getItemPositionByFoodId(foodServerId);
    }

    public void scrollToPosition(int orderPosition) {
        // Places the item at the given adapter position flush with the top of the list.
        layoutManager.scrollToPositionWithOffset(orderPosition, 0);
    }

    public ModelFood getItem(int i) {
        return adapter.getItem(i);
    }

    public ArrayList<ModelFood> getAllFoods() {
        return adapter.getAllFoods();
    }

    public HashSet<Integer> getAllOrderServerIds() {
        return adapter.getAllOrderServerIds();
    }

    public ArrayList<ModelFood> getAllFoodsForOrderItem(int orderItemServerId) {
        return adapter.getAllFoodsForOrderItem(orderItemServerId);
    }

    /**
     * Clicks are refused while scrolling and, when a limit is set, until that limit has passed
     * since the list went idle. Example: limit 500, idle at 10,000 ms; a check at 10,400 or at
     * exactly 10,500 returns false, one at 10,501 returns true.
     */
    public boolean canClickOnList() {
        if (areEventsEnabled) {
            if (scrollLimitationForList <= 0) {
                return true;
            }

            if (lastEnabledTime + scrollLimitationForList < DateUtils.getShiftedDateInMs()) {
                return true;
            }
        }

        return false;
    }

    public ModelFood getItemByIds(ModelFood order) {
        return adapter.getItemByIds(order);
    }

    public void updateItem(ModelFood order) {
        adapter.updateItem(order);
    }

    /**
     * Returns early in view mode, when the buttons are disabled, or while an earlier check is
     * still pending. The work itself is posted to the handler and runs after the current callback.
     */
    public void checkOutOfScreenOrders() {
        if (isViewMode()) {
            return;
        }

        if (!canDisplayUnfinishedOrderButtons) {
            return;
        }

        if (!canCheckUnfinished) {
            return;
        }

        canCheckUnfinished = false;

        handler.post(() -> {
            if (canDisplayUnfinishedOrderButtons) {

                if (layoutManager == null) {
                    return;
                }

                if (adapter == null) {
                    return;
                }

                String profile = PreferencesUtil.getStateChangeProfile();
                // checkOrders returns a visibility constant that is applied directly; the above
                // button is judged from the first visible position and the below button from the
                // last.
                int above = RecyclerViewUtils.checkOrders(adapter, layoutManager.findFirstVisibleItemPosition(), true, profile);
                txtUnfinishedOrdersAbove.setVisibility(above);
                int below = RecyclerViewUtils.checkOrders(adapter, layoutManager.findLastVisibleItemPosition(), false, profile);
                txtUnfinishedOrdersBelow.setVisibility(below);

                // Reached only after both buttons are updated, which reopens the gate for the next
                // scroll event.
                canCheckUnfinished = true;
            }
        });
    }

    private boolean isViewMode() {
        return isViewMode;
    }

    public void hideRefresh() {
        // Hides the whole swipe-refresh layout rather than ending its spinner, which
        // stopRefreshing does.
        swipeRefreshLayout.setVisibility(INVISIBLE);
    }

    public void showRefresh() {
        swipeRefreshLayout.setVisibility(VISIBLE);
    }

    public void updateNotFinishedList(List<Delivery> notFinishedList,
                                      int readyCount,
                                      ArraySet<Integer> warnings,
                                      ArraySet<Integer> overdue,
                                      boolean areFinishedOrdersShown) {
        // Forwards all five values unchanged to the adapter created by setList.
        adapter.updateNotFinishedList(notFinishedList, readyCount, warnings, overdue, areFinishedOrdersShown);
    }

    public boolean hasData() {
        return adapter.hasData();
    }

    public void stopRefreshing() {
        CommonRefreshUtils.setRefreshing(swipeRefreshLayout, false);
    }

    public void checkFastScroller() {
        // Hides the scroller when the adapter reports no data and shows it otherwise, calling
        // setVisibility only when the state actually changes.
        if (!hasData()) {
            if (fastScroller.getVisibility() != View.GONE) {
                fastScroller.setVisibility(View.GONE);
            }
        } else {
            if (fastScroller.getVisibility() != View.VISIBLE) {
                fastScroller.setVisibility(View.VISIBLE);
            }
        }
    }

    public int getFoodItems() {
        return adapter.getFoodItems();
    }

    /**
     * Delegates to the adapter with the driver id and both status limits unchanged.
     */
    public ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String driverId, int filterStatus, int maxStatuses) {
        return adapter.getFoodsForDriverAndMaxStatus(driverId, filterStatus, maxStatuses);
    }
}
