/*
 * Displays delivery food items in a vertical RecyclerView whose DeliveryAdapter does most of the
 * work: nearly every query and update method here just forwards to it. init inflates the layout,
 * finds the views, reads the preferences and wires the listeners, but the adapter and
 * layoutManager only exist after setList, so the forwarding methods need setList to have run
 * first. A scroll listener records whether the list is at rest and when it last came to rest, and
 * canClickOnList uses that time to block clicks for a configured delay after scrolling. Outside
 * view mode, scrolling also re-evaluates the "unfinished orders above/below" labels, and clicking
 * one jumps to the nearest such order.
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

public class DeliveryVerticalListView extends DeliveryListView
{
    /**
     * Static, so every instance shares it; the no-argument Handler binds to the looper of the
     * thread that initializes this class, and checkOutOfScreenOrders posts its label update here
     * so it runs after the current callback returns.
     */
    public static final Handler handler = new Handler();

    private ViewGroup ltCntList;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DeliveryAdapter adapter;
    private DeliveryListListener deliveryListListener;
    private TextView txtUnfinishedOrdersBelow, txtUnfinishedOrdersAbove;
    private FastScroller fastScroller;
    private ScrollingLinearLayoutManager layoutManager;

    /**
     * False while a posted check has not yet run, so a burst of onScrolled calls queues at most
     * one pending check.
     */
    private boolean canCheckUnfinished = true;
    /**
     * True only while the RecyclerView is idle; dragging and settling clear it.
     */
    private boolean areEventsEnabled = true;
    private boolean isViewMode;
    private boolean canDisplayUnifishedOrderButtons;
    private boolean displayScrollbar;

    /**
     * Time from DateUtils.getShiftedDateInMs when scrolling last came to rest or a label was
     * clicked; it is 0 until then, so the first clicks pass the delay check.
     */
    private long lastEnabledTime = 0;
    /**
     * Delay added to lastEnabledTime in canClickOnList; zero or negative turns the delay off.
     */
    private int scrollLimitationForList;

    public DeliveryVerticalListView(@NonNull Context context)
    {
        super(context);
        init();
    }

    public DeliveryVerticalListView(@NonNull Context context,
        @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public DeliveryVerticalListView(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // Passing this as the root attaches the inflated children to this view, and findViews
        // needs them in place before it can look them up.
        RelativeLayout.inflate(getContext(), R.layout.view_delivery_list, this);

        // Views must be found before setListeners attaches listeners to them.
        findViews();
        initData();
        setListeners();
        initControllers();
    }

    private void initData()
    {
        scrollLimitationForList = PreferencesUtil.getScrollLimitationForList();
    }

    private void findViews()
    {
        ltCntList = findViewById(R.id.content_list_layout);
        recyclerView = findViewById(R.id.recyclerViewDelivery);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txtUnfinishedOrdersBelow = findViewById(
            R.id.unfinished_orders_below_textview);
        txtUnfinishedOrdersAbove = findViewById(
            R.id.unfinished_orders_above_textview);
        fastScroller = findViewById(R.id.fastscroller);
        // These preferences are read once at construction, so a later change only takes effect in
        // a newly created view.
        canDisplayUnifishedOrderButtons = PreferencesUtil
            .isKdsDisplayUnfinishedOrderButtons();
        displayScrollbar = PreferencesUtil.isKdsDisplayScrollbar();

        ViewUtils.setSpannedText(getContext(), txtUnfinishedOrdersAbove,
            R.string.unfinished_order_above, R.string.icon_arrow_upward);
        ViewUtils.setSpannedText(getContext(), txtUnfinishedOrdersBelow,
            R.string.unfinished_order_below, R.string.icon_arrow_downward);

        swipeRefreshLayout.setColorSchemeResources(R.color.identity_orange,
            R.color.identity_green, R.color.identity_red,
            R.color.identity_blue);
    }

    private void initControllers()
    {
        // The controller gets a supplier for the content layout rather than the view itself,
        // anchored to the bottom right corner.
        new SwitchAppViewController(GravityCorner.BOTTOM_RIGHT, () -> ltCntList).init();
    }

    @Override
    public void setList(UserPermissions reUserPermissions,
        ModelNameVsShortNameConfiguration nameVsShortNameConfiguration,
        ModelWarningColorsConfiguration warningColorsConfiguration,
        boolean isViewMode,
        ItemListener itemListener,
        DeliveryListListener deliveryListListener)
    {
        this.isViewMode = isViewMode;
        this.deliveryListListener = deliveryListListener;

        // Each call builds a fresh adapter and layout manager, replacing any previous ones along
        // with their data.
        adapter = new DeliveryAdapter(getContext(), reUserPermissions,
            nameVsShortNameConfiguration,
            warningColorsConfiguration,
            this.isViewMode,
            itemListener);

        // layoutManager is assigned inline so that scrollToPosition and the unfinished-order
        // checks use the same instance the RecyclerView lays out with.
        recyclerView
            .setLayoutManager(layoutManager = new ScrollingLinearLayoutManager(
                getContext(), RecyclerView.VERTICAL, false, 2000));
        // With no item animator, updated rows are redrawn in place instead of animating.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        fastScroller.setRecyclerView(recyclerView);
        // The fast scroller takes its section labels from the adapter itself.
        fastScroller.setSectionIndexer(adapter);
    }

    private void setListeners()
    {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                int newState)
            {
                // Coming to rest enables events and stamps the time that the click delay counts
                // from; any motion disables them.
                switch (newState)
                {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        areEventsEnabled = true;
                        lastEnabledTime = DateUtils.getShiftedDateInMs();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        areEventsEnabled = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        areEventsEnabled = false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx,
                int dy)
            {
                // Checked here as well as inside checkOutOfScreenOrders, so scrolling does no work
                // when the labels are off.
                if (canDisplayUnifishedOrderButtons && !isViewMode())
                {
                    checkOutOfScreenOrders();
                }
            }
        });

        txtUnfinishedOrdersAbove.setOnClickListener(view -> {
            // true asks for the nearest unfinished order above the visible range; the state-change
            // profile decides what counts as unfinished.
            RecyclerViewUtils
                .scrollToFirstUnfinishedOrder(adapter, layoutManager, true,
                    PreferencesUtil.getStateChangeProfile());
            // Restamping after a jump keeps canClickOnList blocking clicks during the delay that
            // follows it.
            lastEnabledTime = DateUtils.getShiftedDateInMs();
        });

        txtUnfinishedOrdersBelow.setOnClickListener(view -> {
            RecyclerViewUtils
                .scrollToFirstUnfinishedOrder(adapter, layoutManager, false,
                    PreferencesUtil.getStateChangeProfile());
            lastEnabledTime = DateUtils.getShiftedDateInMs();
        });

        // Pull-to-refresh calls the listener stored by setList, so setList must run before the
        // user can pull.
        swipeRefreshLayout.setOnRefreshListener(
            () -> deliveryListListener.onSwipeStartRefreshing());
    }

    @Override
    public void show()
    {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide()
    {
        // INVISIBLE keeps the view's layout space, whereas GONE would not.
        setVisibility(INVISIBLE);
    }

    @Override
    public int getItemCount()
    {
        return adapter.getItemCount();
    }

    @Override
    public int getItemPositionByOrderId(int orderServerId)
    {
        return adapter.getItemPositionByOrderId(orderServerId);
    }

    @Override
    public int getItemPositionByFoodId(int foodServerId)
    {
        return adapter.getItemPositionByFoodId(foodServerId);
    }

    @Override
    public void scrollToPosition(int position)
    {
        // An offset of 0 puts the item at the top edge of the list, not merely somewhere in view.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public ModelFood getItem(int position)
    {
        return adapter.getItem(position);
    }

    @Override
    public ArrayList<ModelFood> getAllFoods()
    {
        return adapter.getAllFoods();
    }

    @Override
    public HashSet<Integer> getAllOrderServerIds()
    {
        return adapter.getAllOrderServerIds();
    }

    @Override
    public ArrayList<ModelFood> getAllFoodsForOrderItem(int orderServerId)
    {
        return adapter.getAllFoodsForOrderItem(orderServerId);
    }

    @Override
    public boolean canClickOnList()
    {
        // Example: with a limit of 500 and lastEnabledTime 10000, a click at 10400 or exactly
        // 10500 is refused because the comparison is strict, and a click at 10501 is allowed;
        // while the list is moving, clicks are always refused.
        if (areEventsEnabled)
        {
            if (scrollLimitationForList <= 0)
            {
                return true;
            }
            else if (lastEnabledTime + scrollLimitationForList < DateUtils
                .getShiftedDateInMs())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public ModelFood getItemByIds(ModelFood food)
    {
        return adapter.getItemByIds(food);
    }

    @Override
    public void updateItem(ModelFood food)
    {
        adapter.updateItem(food);
    }

    @Override
    public void checkOutOfScreenOrders()
    {
        if (isViewMode())
        {
            return;
        }

        if (!canDisplayUnifishedOrderButtons)
        {
            return;
        }

        // Drops the call while an earlier one is still queued.
        if (!canCheckUnfinished)
        {
            return;
        }

        canCheckUnfinished = false;

        handler.post(() -> {

            // Checked again at run time because adapter and layoutManager stay null until setList;
            // the flag is reset on this exit too, or no later check could ever be queued.
            if (!canDisplayUnifishedOrderButtons || layoutManager == null
                || adapter == null)
            {
                canCheckUnfinished = true;
                return;
            }

            // The profile is read once so that both labels are judged by the same rule.
            String stateChangeProfile = PreferencesUtil
                .getStateChangeProfile();
            // The utility returns a View visibility constant, applied straight to the label: true
            // looks above the first visible row, and false looks below the last one.
            int visibility = RecyclerViewUtils.checkOrders(adapter,
                layoutManager.findFirstVisibleItemPosition(), true,
                stateChangeProfile);
            txtUnfinishedOrdersAbove.setVisibility(visibility);
            visibility = RecyclerViewUtils.checkOrders(adapter,
                layoutManager.findLastVisibleItemPosition(), false,
                stateChangeProfile);
            txtUnfinishedOrdersBelow.setVisibility(visibility);

            canCheckUnfinished = true;
        });
    }

    private boolean isViewMode()
    {
        return isViewMode;
    }

    @Override
    public void hideRefresh()
    {
        // This hides the SwipeRefreshLayout itself; stopRefreshing is what ends its spinner.
        swipeRefreshLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void showRefresh()
    {
        swipeRefreshLayout.setVisibility(VISIBLE);
    }

    @Override
    public void updateNotFinishedList(List<Delivery> deliveries, int screen,
        ArraySet<Integer> foodIds, ArraySet<Integer> addonsIds,
        boolean notifyDateSetChange)
    {
        adapter.updateNotFinishedList(deliveries, screen, foodIds, addonsIds,
            notifyDateSetChange);
    }

    @Override
    public boolean hasData()
    {
        return adapter.hasData();
    }

    @Override
    public void stopRefreshing()
    {
        CommonRefreshUtils.setRefreshing(swipeRefreshLayout, false);
    }

    @Override
    public void checkFastScroller()
    {
        // The scroller shows only when the preference is on and the adapter has data; the
        // visibility is changed only when it differs from the current one.
        if (displayScrollbar)
        {
            if (!hasData())
            {
                if (fastScroller.getVisibility() != View.GONE)
                {
                    fastScroller.setVisibility(GONE);
                }
            }
            else if (fastScroller.getVisibility() != View.VISIBLE)
            {
                fastScroller.setVisibility(VISIBLE);
            }
        }
        else if (fastScroller.getVisibility() != View.GONE)
        {
            fastScroller.setVisibility(GONE);
        }
    }

    @Override
    public int getFoodItems()
    {
        return adapter.getFoodItems();
    }

    @Override
    public ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(
        String driverName, int statusToCheck, int maxStatus)
    {
        return adapter.getFoodsForDriverAndMaxStatus(driverName, statusToCheck, maxStatus);
    }
}
