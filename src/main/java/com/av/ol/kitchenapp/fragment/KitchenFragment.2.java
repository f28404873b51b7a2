package com.av.ol.kitchenapp.fragment;

import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonConstantsApp;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.views.CommonCircularProgressView;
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
import com.av.ol.kitchenapp.interfaces.OrderSummaryListener;
import com.av.ol.kitchenapp.interfaces.OutOfStockListener;
import com.av.ol.kitchenapp.interfaces.PickPackListListener;
import com.av.ol.kitchenapp.interfaces.PrepPackListListener;
import com.av.ol.kitchenapp.interfaces.QuickCollectListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.tasks.FinishOrderTask;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.IntentUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SettingsUtils;
import com.av.ol.kitchenapp.views.DriverStatusView;
import com.av.ol.kitchenapp.views.FoodSummaryGridView;
import com.av.ol.kitchenapp.views.FoodSummaryListView;
import com.av.ol.kitchenapp.views.OrderSummarySideView;
import com.av.ol.kitchenapp.views.QuickCollectView;

import java.util.ArrayList;

/**
 * Hosts the kitchen list and at most one side panel: quick collect, food summary list, order
 * summary or grid-only food summary, tried in that order. An optional driver status column can be
 * added alongside.
 */
public class KitchenFragment extends BaseDrawerFragment implements ItemListener, GridViewWithCategoriesBlockListListener, DeliveryListListener,
        ListStatsListener, ColumnBlockDeliveryListListener, DriverStatusListener, FoodSummaryListener, OutOfStockListener, PickPackListListener, PrepPackListListener {

    private BufferRequestController bufferRequestController;
    private String listType;

    private Boolean isDisplayingQuickCollect;
    private Boolean isDisplayingFoodSummaryWithList;
    private Boolean isDisplayingOrderSummarySideView;
    private Boolean isDisplayingOnlyGridFoodSummary;

    private ConstraintLayout ltRoot;
    private FrameLayout listRoot;
    private QuickCollectView quickCollectView;
    private FoodSummaryListView foodSummaryListView;
    private OrderSummarySideView orderSummarySideView;
    private FoodSummaryGridView foodSummaryGridView;
    private DriverStatusView driverStatusView;
    private TextView txtSync;
    private TextView txtAdditionalInfo;
    private TextView txtPreviousRows;
    private ViewGroup ltTop;
    private ViewGroup ltTime;
    private TextView txtDebugInfo;
    private CommonCircularProgressView progressBarStatus;
    private TextView txtProgress;
    private TextView txtFailed;
    private TextView txtFailedIcon;
    private TextView txtRefresh;
    private long lastFinishedTime;

    private AsyncTask<Void, Void, ApiResponse> finishOrderTask;

    /**
     * True when the shift type is 1 or no minute shift is configured.
     */
    private boolean canInitDefaultTextClock() {
        return PreferencesUtil.getTimeShiftType() == 1
                || PreferencesUtil.getTimeShiftMinutesDiff() == 0;
    }

    private boolean isDisplayingDriverStatus() {
        return PreferencesUtil.isKdsDriverStatus();
    }

    private boolean isDisplayingQuickCollect() {
        // Null means not read yet. The answer is cached for the life of this fragment, so listType
        // must be set before the first call, and later preference changes are not picked up.
        if (isDisplayingQuickCollect == null) {
            isDisplayingQuickCollect = PreferencesUtil.canDisplayQuickCollect(listType, getContext());
        }
        return isDisplayingQuickCollect;
    }

    private boolean isDisplayingFoodSummaryWithList() {
        if (isDisplayingFoodSummaryWithList == null) {
            isDisplayingFoodSummaryWithList = PreferencesUtil.canDisplayFoodSummaryWithList(listType, getContext());
        }
        return isDisplayingFoodSummaryWithList;
    }

    private boolean isDisplayingOrderSummarySideView() {
        if (isDisplayingOrderSummarySideView == null) {
            isDisplayingOrderSummarySideView = PreferencesUtil.canDisplayOrderSummaryWithList(listType, getContext());
        }
        return isDisplayingOrderSummarySideView;
    }

    private boolean isDisplayingOnlyGridFoodSummary() {
        if (isDisplayingOnlyGridFoodSummary == null) {
            isDisplayingOnlyGridFoodSummary = PreferencesUtil.canDisplayOnlyGridFoodSummaryType(listType, getContext());
        }
        return isDisplayingOnlyGridFoodSummary;
    }

    /**
     * The first matching side panel wins, even if several are enabled in settings. Every panel is
     * inserted at index 0 so existing children keep drawing above it.
     */
    private void createViews() {
        // The driver status id is made up front so the grid summary can constrain its end to the
        // driver panel before that panel is created further down.
        int driverStatusId = ViewCompat.generateViewId();
        // Determine whether to display Quick Collect based on screen type and settings
        if (isDisplayingQuickCollect()) {
            // Create and configure QuickCollectView
            quickCollectView = new QuickCollectView(getContext());
            quickCollectView.initData(listType, isHistoryMode());
            quickCollectView.setId(ViewCompat.generateViewId());
            ltRoot.addView(quickCollectView, 0);

            // Set up layout parameters for QuickCollectView
            ConstraintLayout.LayoutParams layoutQuickCollect = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            // The width is a fraction of the parent. For example, 0.25 on a 1920 px wide root
            // gives a 480 px panel. Height fills the parent through the top and bottom
            // constraints.
            layoutQuickCollect.matchConstraintPercentWidth = PreferencesUtil.getQuickCollectPanelWidthAsFloat();
            layoutQuickCollect.startToStart = ConstraintSet.PARENT_ID;
            layoutQuickCollect.topToTop = ConstraintSet.PARENT_ID;
            layoutQuickCollect.bottomToBottom = ConstraintSet.PARENT_ID;
            quickCollectView.setLayoutParams(layoutQuickCollect);

            // Set listener for QuickCollectView actions
            quickCollectView.setListener(new QuickCollectListener() {
                @Override
                public void showMenu() {
                    openMenu();
                }

                @Override
                public void showInPos(ModelQuickCollectBase model) {
                    // Show order details in POS app if installed
                    if (CommonIntentUtils.isPackageInstalled(getContext(), CommonConstantsApp.PACKAGE_NAME_POS_APP)) {
                        if (PreferencesUtil.isEnabledTimelineSection()) {
                            createTimeline(Timeline.showOrderInPos(model.getOrderFromOrderId()));
                        }

                        trackOrderEventAndIncrement("Option - Quick collect - Show in POS", model.getOrderId(), model.getOrderPartnerSystemId());
                        IntentUtils.showOrderDetailInPOS(getContext(), model);
                    }
                }

                @Override
                public boolean finishOrder(final ModelQuickCollectBase model) {
                    // Check if order can be finished and if it's allowed in settings
                    if (!SettingsUtils.canFinishOrderFromKds() || !model.canCollectOrder()) {
                        return false;
                    }

                    // Prevent multiple requests within 1 second
                    long now = DateUtils.getShiftedDateInMs();
                    // lastFinishedTime starts at 0, so the first tap always passes. A tap within
                    // 1000 ms of the previous attempt is refused. For example, taps at 5000 and
                    // 5600 ms allow only the first.
                    boolean diffInMs = now - lastFinishedTime < 1000;
                    if (diffInMs) {
                        return false;
                    }

                    // The timestamp is stamped before the dialog opens. A second tap within a
                    // second is refused even if the first dialog was cancelled.
                    lastFinishedTime = DateUtils.getShiftedDateInMs();

                    // Show confirmation dialog to finish order
                    CommonDialogUtils.displaySimple(getChildFragmentManager(), R.string.item_complete_order_items, R.string.dialog_finish_order_subtitle,
                            R.string.action_finish, R.string.action_cancel, new CommonSimpleDialogListener() {
                                @Override
                                public void onYes() {
                                    // When the network is unavailable, nothing more happens here
                                    // and no task is started.
                                    if (isNetworkAvailable(true)) {
                                        displayProgress(getString(R.string.dialog_collect_order_progress));

                                        // The reference is kept in a field. The task runs on the
                                        // thread pool executor, so it is not queued behind other
                                        // AsyncTasks on the serial executor.
                                        finishOrderTask = new FinishOrderTask(model.getOrderId(), new DownloadTaskListener() {
                                            @Override
                                            public void onTaskSuccess() {
                                                // The timestamp is stamped again when the request
                                                // ends, so the one-second window restarts from
                                                // completion, not from the tap.
                                                lastFinishedTime = DateUtils.getShiftedDateInMs();
                                                if (PreferencesUtil.isEnabledTimelineSection()) {
                                                    createTimeline(Timeline.manualFinishOrder(model.getOrderFromOrderId()));
                                                }

                                                trackOrderEventAndIncrement("Option - Quick collect - Collect order",
                                                        model.getOrderId(), model.getOrderPartnerSystemId());
                                                // The data is re-downloaded before the progress is
                                                // hidden, so the list refresh starts while the
                                                // progress view is still up.
                                                forceDownloadData(true, false);
                                                hideProgress();

                                                displaySuccess(R.string.dialog_collect_order_success);
                                            }

                                            @Override
                                            public void onTaskError(ApiResponse apiResponse) {
                                                lastFinishedTime = DateUtils.getShiftedDateInMs();
                                                trackApiErrorEvent(apiResponse);
                                                // Unlike the success path, this timeline entry is
                                                // created without checking the timeline setting.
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

                    // True only means the confirmation dialog was shown, not that the order was
                    // finished. The result arrives later through the task listener.
                    return true;
                }

                @Override
                public void revertOrder(ModelQuickCollectBase model) {
                    // Revert order if allowed in settings
                    if (!SettingsUtils.canRevertOrderFromKds()) {
                        return;
                    }

                    // Get all foods associated with the order
                    ArrayList<ModelFood> foods = getAllFoodsForOrderItem(model.getOrderId());
                    // Only foods that hold a Food contribute update models. The update task is
                    // started even when none did, but the event and timeline are only recorded for
                    // a non-empty list.
                    if (foods != null && !foods.isEmpty()) {
                        ArrayList<ModelUpdateFood> models = new ArrayList<>();
                        for (ModelFood modelFood : foods) {
                            if (modelFood.hasFood()) {
                                Food food = modelFood.getFood();
                                resetFoodState(models, food);
                            }
                        }

                        bufferRequestController.startUpdateTask(models);

                        // Track order event and create timeline if enabled
                        if (!models.isEmpty()) {
                            trackOrderEventAndIncrement("Option - Quick collect - Revert foods", model.getOrderId(), model.getOrderPartnerSystemId());
                            if (PreferencesUtil.isEnabledTimelineSection()) {
                                createTimeline(Timeline.revertFoodsForOrder(model.getOrderFromOrderId(), models));
                            }
                        }
                    }

                    // The list is reloaded from the database whether or not anything was reverted,
                    // including when the order has no foods.
                    loadDataFromDb();
                }

                @Override
                public boolean resetOrder(ModelQuickCollectBase model) {
                    // Reset order if allowed in database
                    Order orderEntity = DatabaseUtils.getInstance().getOrderEntityDAO().findOrderByPartnerSystemId(model.getOrderPartnerSystemId());
                    if (orderEntity == null || !orderEntity.canResetOrder()) {
                        return false;
                    }

                    return resetOrderById(model.getOrderId(), model.getOrderPartnerSystemId());
                }

                @Override
                public void highlightOrder(ModelQuickCollectBase model) {
                    // Scrolling only applies to list-type layouts. Other layouts ignore the
                    // highlight.
                    if (isListViewType()) {
                        scrollToPosition(getItemPositionByOrderId(model.getOrderId()));
                    }
                }
            });
            showView(ltTop);
            headerView.hideMenuIcon();

            // Display Food Summary with List
        } else if (isDisplayingFoodSummaryWithList()) {

            // Create and configure FoodSummaryListView
            foodSummaryListView = new FoodSummaryListView(getContext());
            foodSummaryListView.initData(isHistoryMode());
            foodSummaryListView.setId(ViewCompat.generateViewId());
            ltRoot.addView(foodSummaryListView, 0);

            // Set up layout parameters for FoodSummaryListView
            ConstraintLayout.LayoutParams layoutQuickCollect = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            layoutQuickCollect.matchConstraintPercentWidth = PreferencesUtil.getFoodSummaryPanelWidthAsFloat();
            layoutQuickCollect.startToStart = ConstraintSet.PARENT_ID;
            layoutQuickCollect.topToTop = ConstraintSet.PARENT_ID;
            layoutQuickCollect.bottomToBottom = ConstraintSet.PARENT_ID;
            foodSummaryListView.setLayoutParams(layoutQuickCollect);

            // Set listener for FoodSummaryListView actions
            foodSummaryListView.setListener(this);
            showView(ltTop);
            headerView.hideMenuIcon();
            // Display Order Summary with List
        } else if (isDisplayingOrderSummarySideView()) {
            // Create and configure OrderSummarySideView
            orderSummarySideView = new OrderSummarySideView(getContext());
            orderSummarySideView.initData(isHistoryMode());
            orderSummarySideView.setId(ViewCompat.generateViewId());
            ltRoot.addView(orderSummarySideView, 0);

            // Set up layout parameters for OrderSummarySideView
            ConstraintLayout.LayoutParams layoutOrderSummarySideView = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            layoutOrderSummarySideView.matchConstraintPercentWidth = OrderSummaryPreferencesUtils.getOrderSummaryPanelWidthAsFloat();
            layoutOrderSummarySideView.startToStart = ConstraintSet.PARENT_ID;
            layoutOrderSummarySideView.topToTop = ConstraintSet.PARENT_ID;
            layoutOrderSummarySideView.bottomToBottom = ConstraintSet.PARENT_ID;
            orderSummarySideView.setLayoutParams(layoutOrderSummarySideView);

            // Set listener for OrderSummaryView actions
            orderSummarySideView.setListener(new OrderSummaryListener() {
                @Override
                public void showMenu() {
                    KitchenFragment.this.showMenu();
                }

                @Override
                public void removeLastScannedOrderId() {
                    loadDataFromDb();
                }

                @Override
                public boolean onCookAndIncreaseItem(ModelFood model) {
                    // A cooked item goes straight to the item click. Otherwise the skip runs
                    // first, and the click follows on both success and error, so the item is
                    // always handled. The skip's own result is what gets returned.
                    if (model.isCooked()) {
                        return onFoodItemClick(model, false, null);
                    }
                    return onFoodSkipClick(model, new IncreaseFoodListener() {
                        @Override
                        public void onSuccess() {
                            onFoodItemClick(model, false, null);
                        }

                        @Override
                        public void onError() {
                            onFoodItemClick(model, false, null);
                        }
                    });
                }

                @Override
                public FragmentManager getChildFragmentManager() {
                    return KitchenFragment.this.getChildFragmentManager();
                }
            });
            showView(ltTop);
            headerView.hideMenuIcon();
        } else if(isDisplayingOnlyGridFoodSummary()){
            // Create and configure FoodsSummaryGridView
            foodSummaryGridView = new FoodSummaryGridView(getContext());
            foodSummaryGridView.initData(isHistoryMode());
            foodSummaryGridView.setId(ViewCompat.generateViewId());
            ltRoot.addView(foodSummaryGridView, 0);

            // Set up layout parameters for FoodSummaryGridView, ending at the driver status panel if shown
            ConstraintLayout.LayoutParams layoutQuickCollect = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            layoutQuickCollect.startToStart = ConstraintSet.PARENT_ID;
            layoutQuickCollect.topToTop = ConstraintSet.PARENT_ID;
            layoutQuickCollect.bottomToBottom = ConstraintSet.PARENT_ID;
            if (isDisplayingDriverStatus()) {
                // The grid has no percent width. It stretches from the parent start either to the
                // driver column or to the parent end.
                layoutQuickCollect.endToStart = driverStatusId;
            } else {
                layoutQuickCollect.endToEnd = ConstraintSet.PARENT_ID;
            }
            foodSummaryGridView.setLayoutParams(layoutQuickCollect);

            // Grid-only mode shows no top bar or clock area, unlike the other branches, which call
            // showView(ltTop).
            hideView(ltTop, ltTime, txtSync, txtAdditionalInfo, txtDebugInfo);

            // Set listener for foods summary view actions
            foodSummaryGridView.setListener(this);
            headerView.hideMenuIcon();
        }  else  {
            showView(ltTop);
        }

        if (isDisplayingDriverStatus()) {

            // Add DriverStatusView to the root layout
            driverStatusView = new DriverStatusView(getContext());
            driverStatusView.updateDelimiterVisibility(listType);
            driverStatusView.setId(driverStatusId);
            driverStatusView.setListener(this);

            ConstraintLayout.LayoutParams layoutDriverStatus = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            // This mirrors the branch order in the view creation above. Only one side panel
            // exists, and the driver column starts at its end. In grid-only mode it is pinned to
            // the parent end instead.
            if (isDisplayingQuickCollect()) {
                layoutDriverStatus.startToEnd = quickCollectView.getId();
            } else if (isDisplayingFoodSummaryWithList()) {
                layoutDriverStatus.startToEnd = foodSummaryListView.getId();
            } else if (isDisplayingOrderSummarySideView()) {
                layoutDriverStatus.startToEnd = orderSummarySideView.getId();
            } else if(isDisplayingOnlyGridFoodSummary()){
                layoutDriverStatus.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                layoutDriverStatus.startToStart = ConstraintSet.PARENT_ID;
            }

            layoutDriverStatus.topToBottom = ltTop.getId();
            layoutDriverStatus.bottomToTop = ltTime.getId();
            // The driver panel is also inserted at index 0. It sits vertically between ltTop and
            // ltTime, so both must already have ids in ltRoot.
            ltRoot.addView(driverStatusView, 0, layoutDriverStatus);
        }

        if (isDisplayingQuickCollect() || isDisplayingFoodSummaryWithList() || isDisplayingDriverStatus() || isDisplayingOrderSummarySideView() || isDisplayingOnlyGridFoodSummary()) {
            // Attach the main views to the end of the side panels
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning captures the layout params of the panels added above. The connects below
            // only replace the START anchor of the main views and leave their other constraints as
            // cloned.
            constraintSet.clone(ltRoot);

            if (isDisplayingQuickCollect()) {
                constraintSet.connect(ltTop.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                constraintSet.connect(ltTime.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                constraintSet.connect(txtSync.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                constraintSet.connect(listRoot.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                constraintSet.connect(progressBarStatus.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                constraintSet.connect(txtProgress.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailed.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailedIcon.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                constraintSet.connect(txtRefresh.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                constraintSet.connect(txtAdditionalInfo.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);

                // txtPreviousRows can be absent from the inflated layout, so it is only attached
                // when present.
                if (txtPreviousRows != null) {
                    constraintSet.connect(txtPreviousRows.getId(), ConstraintSet.START, quickCollectView.getId(), ConstraintSet.END);
                }

            } else if (isDisplayingFoodSummaryWithList()) {
                constraintSet.connect(ltTop.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                constraintSet.connect(ltTime.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                constraintSet.connect(txtSync.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                constraintSet.connect(listRoot.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                constraintSet.connect(progressBarStatus.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                constraintSet.connect(txtProgress.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailed.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailedIcon.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                constraintSet.connect(txtRefresh.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                constraintSet.connect(txtAdditionalInfo.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);

                if (txtPreviousRows != null) {
                    constraintSet.connect(txtPreviousRows.getId(), ConstraintSet.START, foodSummaryListView.getId(), ConstraintSet.END);
                }

            } else if (isDisplayingOrderSummarySideView()) {
                constraintSet.connect(ltTop.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                constraintSet.connect(ltTime.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                constraintSet.connect(txtSync.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                constraintSet.connect(listRoot.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                constraintSet.connect(progressBarStatus.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                constraintSet.connect(txtProgress.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailed.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailedIcon.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                constraintSet.connect(txtRefresh.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                constraintSet.connect(txtAdditionalInfo.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);

                if (txtPreviousRows != null) {
                    constraintSet.connect(txtPreviousRows.getId(), ConstraintSet.START, orderSummarySideView.getId(), ConstraintSet.END);
                }

            } else if (isDisplayingOnlyGridFoodSummary()) {
                constraintSet.connect(ltTop.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                constraintSet.connect(ltTime.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                constraintSet.connect(txtSync.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                constraintSet.connect(listRoot.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                constraintSet.connect(progressBarStatus.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                constraintSet.connect(txtProgress.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailed.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailedIcon.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                constraintSet.connect(txtRefresh.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                constraintSet.connect(txtAdditionalInfo.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);

                if (txtPreviousRows != null) {
                    constraintSet.connect(txtPreviousRows.getId(), ConstraintSet.START, foodSummaryGridView.getId(), ConstraintSet.END);
                }

            }

            // These run after the side panel connects and override START for the list and status
            // views only. The header, clock, sync and info views stay anchored to the side panel
            // and span above the driver column.
            if (isDisplayingDriverStatus()) {
                constraintSet.connect(listRoot.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(progressBarStatus.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(txtProgress.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailed.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailedIcon.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(txtRefresh.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
            }

            constraintSet.applyTo(ltRoot);
        }

        checkAndShowRefresh();

        if (isDisplayingDriverStatus()) {
            driverStatusView.updateUsers();
        }
    }

    /**
     * The refresh view is hidden only in grid-only mode, which also has no top bar.
     */
    private void checkAndShowRefresh() {

        // Determine visibility of refresh view based on display options
        if (isDisplayingOnlyGridFoodSummary()) {
            hideView(txtRefresh);
        } else {
            showView(txtRefresh);
        }
    }

    /**
     * Does nothing when offline. Otherwise it always forces a download and passes on whether the
     * user started it.
     */
    private void tryDownload(boolean byUser) {
        if (isNetworkAvailable()) {
            forceDownloadData(true, byUser);
        }
    }

    /**
     * Delegates with a null second argument.
     */
    @Override
    public void resetFoodState(ModelFood model) {
        resetFoodState(model, null);
    }

}
