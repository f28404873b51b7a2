/*
 * Hosts a pull-to-refresh grid of categorized delivery items in a RecyclerView, with a fast
 * scroller and a SwitchAppViewController control pinned bottom-right over the content layout.
 * setList builds the adapter, layout manager and decoration, then starts a background task whose
 * result is handed to that adapter. Later calls pass order lists and queries on to the adapter.
 * Scroll state is tracked so clicks are refused while the list moves and for a preference-set
 * delay after it stops.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.annotations.GravityCorner;
import com.av.ol.common.controllers.SwitchAppViewController;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.DeliveryGridViewWithCategoriesBlockAdapter;
import com.av.ol.kitchenapp.decorations.GridViewWithCategoriesDecoration;
import com.av.ol.kitchenapp.interfaces.DeliveryListListener;
import com.av.ol.kitchenapp.interfaces.GridViewWithCategoriesBlockListListener;
import com.av.ol.kitchenapp.model.holders.ModelCategorizedItem;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.tasks.DeliveryGridViewLoadDataTask;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DeliveryGridViewWithCategoriesView extends RelativeLayout {
    /**
     * Static, so every instance shares one Handler, bound to the looper of the thread that
     * initializes the class.
     */
    public static final Handler handler = new Handler();
    private RecyclerView recyclerView;
    private DeliveryGridViewWithCategoriesBlockAdapter adapter;
    private ViewGroup ltCntList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DeliveryListListener deliveryListListener;
    private FastScroller fastScroller;
    private boolean isViewMode;
    /**
     * Milliseconds after scrolling stops during which clicks are refused; 0 or less turns the
     * delay off.
     */
    private int scrollLimitationForList;
    /**
     * False while the list is dragged or settling, true again once it is idle.
     */
    private boolean areEventsEnabled = true;
    /**
     * Time of the last switch to idle, from DateUtils.getShiftedDateInMs, used as the start of the
     * click delay.
     */
    private long lastEnabledTime = 0;
    /**
     * Kept so the load task can be closed when the view leaves the window.
     */
    private AsyncTask<Void, Void, ArrayList<ModelCategorizedItem>> deliveryGridViewLoadDataTask;

    public DeliveryGridViewWithCategoriesView(@NonNull Context context) {
        super(context);
        init();
    }

    public DeliveryGridViewWithCategoriesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeliveryGridViewWithCategoriesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come first, since findViews looks up the inflated children and
        // setListeners needs the recycler view and swipe layout they return.
        inflate(getContext(), R.layout.view_grid_view_with_categories, this);
        findViews();
        initData();
        setListeners();
        initControllers();
    }

    private void initData() {
        // Read once per view, so a later preference change only affects views created afterwards.
        scrollLimitationForList = PreferencesUtil.getScrollLimitationForList();
    }

    private void findViews() {
        ltCntList = findViewById(R.id.content_list_layout);
        recyclerView = findViewById(R.id.grid_recyclerview);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        fastScroller = findViewById(R.id.fastscroller);
        swipeRefreshLayout.setColorSchemeResources(R.color.identity_orange, R.color.identity_green, R.color.identity_red, R.color.identity_blue);
    }

    private void initControllers() {
        // The supplier hands the content list layout to the controller, anchored at the
        // bottom-right corner.
        new SwitchAppViewController(GravityCorner.BOTTOM_RIGHT, () -> ltCntList).init();
    }

    public void setList(UserPermissions userPermissions,
                        ModelNameVsShortNameConfiguration modelNameVsShortNameConfiguration,
                        ModelWarningColorsConfiguration modelWarningColorsConfiguration,
                        boolean isViewMode,
                        GridViewWithCategoriesBlockListListener listener,
                        DeliveryListListener deliveryListListener) {
        // Must run before the methods that use adapter or deliveryListListener, such as item
        // counts, hasData, list updates and pull-to-refresh, because both stay null until here.
        // Each call builds a new adapter and starts a new load task.
        this.isViewMode = isViewMode;
        this.deliveryListListener = deliveryListListener;
        adapter = new DeliveryGridViewWithCategoriesBlockAdapter(getContext(), userPermissions,
                modelNameVsShortNameConfiguration, modelWarningColorsConfiguration, isViewMode);
        adapter.setListener(listener);
        // The column count is read from preferences each time setList runs.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), PreferencesUtil.getGridViewWithCategoriesColumns()));
        recyclerView.addItemDecoration(new GridViewWithCategoriesDecoration(getContext(),
                R.drawable.grid_view_with_categories_decoration_drawable, CommonScreenUtils.dpToPx(getContext(), 6)));
        // With no item animator, changed items are redrawn without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Connect the recycler to the scroller (to let the scroller scroll the list)
        fastScroller.setRecyclerView(recyclerView);
        // The adapter also serves as the fast scroller's section indexer.
        fastScroller.setSectionIndexer(adapter);
        // Runs on the thread pool executor instead of AsyncTask's default serial executor, so it
        // is not queued behind other tasks.
        deliveryGridViewLoadDataTask = new DeliveryGridViewLoadDataTask(items -> {
            // The result may arrive after setList ran again or the view went away, so the update
            // is skipped when context or adapter is null.
            if (getContext() != null && adapter != null) {
                adapter.setCategorizedItems(items);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Clicks are allowed only while the list isn't scrolling
                switch (newState) {
                    // Going idle re-enables clicks and stamps the time that starts the delay
                    // checked in canClickOnList.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        areEventsEnabled = true;
                        lastEnabledTime = DateUtils.getShiftedDateInMs();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        areEventsEnabled = false;
                        break;
                }
            }
        });
        // A pull is passed on to the listener given in setList, so a pull before setList has no
        // listener to call.
        swipeRefreshLayout.setOnRefreshListener(() -> deliveryListListener.onSwipeStartRefreshing());
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // INVISIBLE, not GONE, so the view keeps its space in the layout.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running load task is passed to closeTask as the view leaves the window, before the
        // superclass handles the detach.
        CommonAsyncTaskUtils.closeTask(deliveryGridViewLoadDataTask);
        super.onDetachedFromWindow();
    }

    public int getItemCount() {
        // Needs setList to have created the adapter.
        return adapter.getItemCount();
    }

    private void log(String message) {
    }

    public boolean canClickOnList() {
        // Example: with a 300 ms limit and the list going idle at 1000, a click at 1200 is refused
        // and one at 1301 is allowed. During any scroll, clicks are always refused.
        return areEventsEnabled && (scrollLimitationForList <= 0 || lastEnabledTime + (long) scrollLimitationForList < DateUtils.getShiftedDateInMs());
    }

    private boolean isViewMode() {
        return isViewMode;
    }

    public void hideRefresh() {
        // Hides the whole swipe layout, not just its refresh indicator.
        swipeRefreshLayout.setVisibility(INVISIBLE);
    }

    public void showRefresh() {
        swipeRefreshLayout.setVisibility(VISIBLE);
    }

    public void updateNotFinishedList(List<Delivery> notFinishedDeliveries,
                                      int typeMode,
                                      ArraySet<Integer> servedOrderIds,
                                      ArraySet<Integer> expiringOrderIds,
                                      boolean isOfflineOrder) {
        // Hands this view's context to the adapter along with the lists, so setList must have run
        // first.
        adapter.updateNotFinishedList(getContext(), notFinishedDeliveries, typeMode, servedOrderIds, expiringOrderIds, isOfflineOrder);
    }

    public ModelFood getItem(int pos) {
        return null;
    }

    public ArrayList<ModelFood> getAllFoods() {
        return null;
    }

    public ArrayList<ModelFood> getAllFoodsForOrderItem(int orderItem) {
        return null;
    }

    public boolean hasData() {
        return adapter.hasData();
    }

    public void stopRefreshing() {
        // Turns the swipe layout's refreshing state off through CommonRefreshUtils.
        CommonRefreshUtils.setRefreshing(swipeRefreshLayout, false);
    }

    public void checkFastScroller() {
        // The scroller shows only when the adapter has data and is otherwise GONE. Visibility is
        // set only when it differs from the current state.
        if (hasData()) {
            if (fastScroller.getVisibility() != VISIBLE) {
                fastScroller.setVisibility(VISIBLE);
            }
        } else {
            if (fastScroller.getVisibility() != GONE) {
                fastScroller.setVisibility(GONE);
            }
        }
    }

    public ModelFood getItemByIds(ModelFood modelFoodItem) {
        return null;
    }

    public int getItemPositionByOrderId(int orderId) {
        return -1;
    }

    public void scrollToPosition(int pos) {

    }

    public int getFoodItems() {
        return adapter.getFoodItems();
    }

    public void updateItem(ModelFood food) {

    }

    public int getItemPositionByFoodId(int foodId) {
        return -1;
    }

    public HashSet<Integer> getAllOrderServerIds() {
        return null;
    }

    public ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String driverName, int minStatus, int maxStatus) {
        // Delegates the driver and status range query to the adapter.
        return adapter.getFoodsForDriverAndMaxStatus(driverName, minStatus, maxStatus);
    }

}
