package com.av.ol.kitchenapp.fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.av.ol.common.dialogs.CommonUpdateMenuDialogFragment;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonShiftTextClock;
import com.av.ol.common.views.CommonTextClock;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.controllers.BufferRequestController;
import com.av.ol.kitchenapp.controllers.OutOfStockController;
import com.av.ol.kitchenapp.controllers.ToolbarTimeSlotViewController;
import com.av.ol.kitchenapp.controllers.UpdateDeliveryDataController;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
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
import com.av.ol.kitchenapp.interfaces.ToolbarTimeSlotCodeListener;
import com.av.ol.kitchenapp.interfaces.UpdateDataControllerListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.BufferModel;
import com.av.ol.kitchenapp.model.holders.DeliveryResult;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.model.holders.KitchenFirstLoadDataTaskHolder;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.pickpack.views.DeliveryPickPackView;
import com.av.ol.kitchenapp.modules.preppack.views.DeliveryPrepPackView;
import com.av.ol.kitchenapp.tasks.DelayCourierTask;
import com.av.ol.kitchenapp.tasks.KitchenFirstLoadDataTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.DeliveryBaseGridView;
import com.av.ol.kitchenapp.views.DeliveryColumnBlocksView;
import com.av.ol.kitchenapp.views.DeliveryColumnsView;
import com.av.ol.kitchenapp.views.DeliveryGridViewWithCategoriesView;
import com.av.ol.kitchenapp.views.DeliveryListView;
import com.av.ol.kitchenapp.views.DeliveryTimeSlotsView;
import com.av.ol.kitchenapp.views.DeliveryVerticalListView;
import com.av.ol.kitchenapp.views.DriverStatusView;
import com.av.ol.kitchenapp.views.FoodSummaryGridView;
import com.av.ol.kitchenapp.views.FoodSummaryListView;
import com.av.ol.kitchenapp.views.ListStatsView;
import com.av.ol.kitchenapp.views.OrderSummarySideView;
import com.av.ol.kitchenapp.views.QuickCollectView;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

/**
 * This is the main orders screen. It builds the list view chosen by listType after an asynchronous
 * first load, and it drives data refresh, courier delays and periodic label printing.
 */
public class KitchenFragment extends BaseDrawerFragment implements ItemListener, GridViewWithCategoriesBlockListListener, DeliveryListListener, ListStatsListener, ColumnBlockDeliveryListListener, DriverStatusListener, FoodSummaryListener, OutOfStockListener, PickPackListListener, PrepPackListListener
{
  private CommonCircularProgressView progressBarStatus;
  private ListStatsView viewListStats;
  private TextView txtDebugInfo;
  private TextView txtAdditionalInfo;
  private TextView txtFailed;
  private TextView txtFailedIcon;
  private TextView txtRefresh;
  private TextView txtSync;
  private TextView txtProgress;
  private TextView txtPreviousRows;
  private TextView txtNextRows;
  private DriverStatusView driverStatusView;
  private QuickCollectView quickCollectView;
  private OrderSummarySideView orderSummarySideView;
  private FoodSummaryGridView foodSummaryGridView;
  private FoodSummaryListView foodSummaryListView;
  private Group groupProgressBar;
  private ConstraintLayout ltRoot;
  private ViewGroup ltTop;
  private BufferRequestController bufferRequestController;
  private ToolbarTimeSlotViewController deliveryTimeSlotViewController;
  private UpdateDeliveryDataController updateDeliveryDataController;
  private OutOfStockController outOfStockController;

  private CommonUpdateMenuDialogFragment updateMenuDialog;
  private AsyncTask<Void, Void, ApiResponse> downloadMenuTask;
  private AsyncTask<Void, Void, ApiResponse> finishOrderTask;
  private AsyncTask<Void, Void, ApiResponse> resetOrderTask;
  private AsyncTask<Void, Void, DeliveryResult> loadDataFromDbTask;
  private AsyncTask<Void, Void, ApiResponse> delayCourierTask;
  private AsyncTask<Void, Void, ItFiscalResultDTO> itFiscalTask;
  private AsyncTask<Void, Void, KitchenFirstLoadDataTaskHolder> kitchenFirstLoadDataTask;

  private ArrayList<String> allTags;
  private final ArrayList<BufferModel> arrayBuffer = new ArrayList<>();

  private FrameLayout listRoot;
  private DeliveryListView deliveryListView;
  private DeliveryBaseGridView deliveryBaseGridView;
  private DeliveryTimeSlotsView deliveryTimeSlotsView;
  private DeliveryGridViewWithCategoriesView deliveryGridViewWithCategoriesView;
  private DeliveryPickPackView deliveryPickPackView;
  private DeliveryPrepPackView deliveryPrepPackView;

  private TextView textClockTime;
  private ViewGroup ltTime;

  private boolean isLoadingData = false;
  private boolean isKdsDisplayBottomTimeBar;
  private boolean hasInitiatedData = false;
  private boolean hasOnResumeFinished = false;

  private String tags;
  private String listType;
  private String stateChangeProfile;
  private String brands;
  private String appState;

  //value synced from preferences!
  private boolean isShowingFutureOrders;
  private Boolean isDisplayingQuickCollect;
  private Boolean isDisplayingOrderSummarySideView;
  private Boolean isDisplayingOnlyGridFoodSummary;
  private Boolean isDisplayingFoodSummaryWithList;

  private int futureOrders = 0;
  private long syncStartTime = 0;
  private long syncEndTime = 0;
  private long lastFinishedTime;
  private long lastDelayCourierTime;
  private long lastRefreshTime = DateUtils.getShiftedDateInMs();

  private HashSet<Integer> labelPrinterBrandsSet;
  private ArraySet<Integer> selectedDrivers;
  private ArraySet<Integer> filteringOrderTypes;
  private UserPermissions userPermissions;
  private ModelNameVsShortNameConfiguration nameVsShortNameConfiguration;
  private ModelWarningColorsConfiguration warningColorsConfiguration;
  private SimpleExoPlayer simpleExoPlayer;

  public static final int REQUEST_CAMERA_PERMISSION = 71;

  private static final String ARG_APP_STATE = "ARG_APP_STATE";

  private int countBufferedRequests;
  private boolean canDisplayStockManagement;

  private ArraySet<Integer> newOrdersIds;

  //Prints labels when enabled and reschedules itself every 10 seconds
  private final Runnable printerRefresher = new Runnable()
  {
    @Override
    public void run()
    {
      try
      {
        if (PreferencesUtil.isLabelPrinterEnabled())
        {
          startPrinting();
        }
      }
      finally
      {
        // The repost sits in finally so the 10-second cycle keeps running even if startPrinting
        // throws. It also keeps running while the label printer is disabled, so enabling it later
        // needs no restart.
        handler.postDelayed(printerRefresher, 10000L);
      }
    }
  };

  /**
   * The app state travels in the arguments Bundle so that it is restored when the system recreates
   * the fragment.
   */
  public static KitchenFragment newInstance(String appState)
  {
    KitchenFragment fragment = new KitchenFragment();

    Bundle arguments = new Bundle();
    arguments.putString(ARG_APP_STATE, appState);
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  public void onStart()
  {
    super.onStart();

    // The guard avoids registering twice, which EventBus rejects with an exception. onStart can
    // run again after onStop for the same instance.
    if (!EventBus.getDefault().isRegistered(this))
    {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onStop()
  {
    super.onStop();

    if (EventBus.getDefault().isRegistered(this))
    {
      EventBus.getDefault().unregister(this);
    }

    // Pending background tasks are closed on stop so their callbacks do not run against a stopped
    // fragment.
    CommonAsyncTaskUtils.closeTask(loadDataFromDbTask, downloadMenuTask, finishOrderTask, delayCourierTask, resetOrderTask, kitchenFirstLoadDataTask);

    if (driverStatusView != null)
    {
      driverStatusView.stopAll();
    }

    updateViewsOnStop();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    view = inflater.inflate(R.layout.fragment_kitchen, container, false);

    if (getArguments() != null)
    {
      appState = getArguments().getString(ARG_APP_STATE);
    }

    // This is created here, before the asynchronous load, so it is never null once the view
    // exists.
    filteringOrderTypes = new ArraySet<>();

    loadFirstTimeData();

    return view;
  }

   private void loadFirstTimeData()
  {
    // Results are delivered on completion to the lambda below. That lambda fills in the
    // configuration fields and builds the whole view tree.
    kitchenFirstLoadDataTask = new KitchenFirstLoadDataTask(getContext(), holder ->
    {
      // The load runs on a background task and can finish after the fragment has lost its context
      // or been destroyed. In that case nothing is assigned, and hasInitiatedData stays false.
      if (holder == null || getContext() == null || isFragmentDestroyed())
      {
        return;
      }

      tags = holder.getTags();
      simpleExoPlayer = holder.getSimpleExoPlayer();
      lastFinishedTime = holder.getLastFinishedTime();
      lastDelayCourierTime = holder.getLastDelayCourierTime();
      isKdsDisplayBottomTimeBar = holder.isKdsDisplayBottomTimeBar();
      canDisplayStockManagement = holder.canDisplayStockManagement();
      userPermissions = holder.getUserPermissions();
      listType = holder.getListType();
      stateChangeProfile = holder.getStateChangeProfile();
      brands = holder.getBrands();
      labelPrinterBrandsSet = holder.getLabelPrinterBrandsSet();
      nameVsShortNameConfiguration = holder.getNameVsShortNameConfiguration();
      warningColorsConfiguration = holder.getWarningColorsConfiguration();
      allTags = holder.getAllTags();

      // The order of the checks below matters because later ones override earlier ones. For
      // example, a grid-with-categories list sets this to false, but delivery time-slot grouping
      // turns it back to true. Pick-pack and prep-pack always end up true.
      isShowingFutureOrders = PreferencesUtil.isShowingFutureOrdersEnabled();

      //Check if grouping of future orders is enabled
      if (!PreferencesUtil.hasEnabledGroupingOfFutureOrders())
      {
        isShowingFutureOrders = true;
      }
      else
      {
        if (isGridViewWithCategoriesType())
        {
          isShowingFutureOrders = false;
        }

        if (AccountsSettingsUtils.canDisplayTimeSlots() && PreferencesUtil.isGroupByDeliveryTimeSlotsEnabled())
        {
          isShowingFutureOrders = true;
        }

        if (isPickPackType() || isPrepPackType())
        {
          isShowingFutureOrders = true;
        }
      }

      // The resolved value is written back, so the preference holds the effective setting rather
      // than the user's raw choice.
      PreferencesUtil.setShowingFutureOrdersEnabled(isShowingFutureOrders);

      // findViews depends on listType and isKdsDisplayBottomTimeBar from the holder, so it must
      // run after the fields above are assigned. It must also run before setList, setListeners and
      // initControllers.
      findViews(view);

      setList();
      setListeners();
      initControllers();
      createViews();

      setToolbar(getTitleId(), getSubtitleText());

      updateOrderTypes();

      if (isKitchenScreen())
      {
        AnalyticsUtils.setScreen("Kitchen");
        mixpanelAPIHolder.setScreen(getContext(), "Kitchen screen");
      }
      else
      {
        AnalyticsUtils.setScreen("History");
        mixpanelAPIHolder.setScreen(getContext(), "Kitchen history");
      }

      // This is set before runDuringOnResume below, so that method sees the data as initialised.
      hasInitiatedData = true;

      if (isHeaderViewVisible())
      {
        headerView.setCanDisplayFocPausingOption(holder.canDisplayFocPausingOption());

        headerView.initApiUsersUpdate();
      }

      // Because the data arrives asynchronously, the resume-time work is started here once every
      // field above has been populated.
      runDuringOnResume();
    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private boolean isHeaderViewVisible()
  {
    return headerView != null && headerView.isVisible();
  }

  private void initControllers()
  {
    //Controllers
    bufferRequestController = new BufferRequestController();

    updateDeliveryDataController = new UpdateDeliveryDataController(new UpdateDataControllerListener()
    {
      @Override
      public void onSuccess(ApiResponse response)
      {
        downloadDataFinished(response);
      }

      @Override
      public void onDownloading(boolean setProgressVisible)
      {
        updateData(setProgressVisible);
      }

      @Override
      public void onSuccessWithOrderIds(ApiResponse response, ArraySet<Integer> newOrdersIds)
      {
        // The ids must be stored before downloadDataFinished runs, so that they are available
        // while the result is being processed.
        KitchenFragment.this.newOrdersIds = newOrdersIds;

        downloadDataFinished(response);
      }

      @Override
      public void onError(ApiResponse response)
      {
        downloadDataFinished(response);
      }
    });

    // The time-slot controller exists only when both conditions hold. Otherwise
    // deliveryTimeSlotViewController stays null.
    if (AccountsSettingsUtils.canDisplayTimeSlots() && PreferencesUtil.isGroupByDeliveryTimeSlotsEnabled())
    {
      deliveryTimeSlotViewController = new ToolbarTimeSlotViewController(new ToolbarTimeSlotCodeListener()
      {
        @Override
        public ViewGroup getRootLayout()
        {
          return ltTop;
        }

        @Override
        public FragmentManager getChildFragmentManager()
        {
          return KitchenFragment.this.getChildFragmentManager();
        }

        @Override
        public void onDelayCourier(int minutes)
        {
          delayCourier(minutes);
        }

        @Override
        public void onTimeSlotChanged(HolderTimeSlot holderTimeSlot)
        {
          loadDataFromDb();
        }
      });

      deliveryTimeSlotViewController.init();
    }

    // outOfStockController is created and listening only when stock management may be displayed.
    // Otherwise it stays null.
    if (canDisplayStockManagement)
    {
      outOfStockController = new OutOfStockController(this);
      outOfStockController.startListening();
    }
  }

  /**
   * This delays the courier for every order currently held, by the given number of minutes.
   * Permission, throttling, network and empty-order checks each end the call quietly.
   */
  private void delayCourier(int minutes)
  {
    if (!AccountsSettingsUtils.canDelayCourierFromKds())
    {
      return;
    }

    //Adding some "throttle" time, in order to not have multiple api calls
    if (DateUtils.getShiftedDateInMs() - lastDelayCourierTime < 1000)
    {
      return;
    }

    lastDelayCourierTime = DateUtils.getShiftedDateInMs();

    if (!isNetworkAvailable(true))
    {
      return;
    }

    final HashSet<Integer> orderServerIds = getAllOrderServerIds();
    // With no orders there is nothing to delay, so no progress is shown and no task is started.
    if (orderServerIds == null || orderServerIds.isEmpty())
    {
      return;
    }

    // The minute count picks the plural form and fills it in. For example, 5 gives the short
    // "minutes" form containing 5.
    displayProgress(getString(R.string.dialog_change_pickup_time_progress, getContext().getResources()
        .getQuantityString(R.plurals.plural_time_minute_short, minutes, minutes)));

    delayCourierTask = new DelayCourierTask(orderServerIds, minutes, new DownloadTaskListener()
    {
      @Override
      public void onTaskSuccess()
      {
        // The timestamp is restamped on completion, so the throttle window starts from the
        // response as well as from the request.
        lastDelayCourierTime = DateUtils.getShiftedDateInMs();

        createTimeline(Timeline.manualDelayCourier(orderServerIds, minutes));

        trackEvent("Change pickup time");

        // After a successful delay, the data is downloaded again so the shown pickup times reflect
        // the change.
        forceDownloadData(true, false);

        hideProgress();

        displaySuccess(R.string.dialog_change_pickup_time_success);
      }

      @Override
      public void onTaskError(ApiResponse response)
      {
        lastDelayCourierTime = DateUtils.getShiftedDateInMs();

        trackApiErrorEvent(response);
        // The same code is passed to the timeline entry and to the ApiError so the two records
        // match.
        createTimeline(Timeline.generalServerErrorOccurred(getContext(), 18, response));
        createApiError(new ApiError(getContext(), 18, response));

        hideProgress();

        displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), response.getResponseType()));
      }
    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private void findViews(View view)
  {
    ltRoot = view.findViewById(R.id.fm_root_layout);

    headerView = view.findViewById(R.id.header_layout);
    ltTime = view.findViewById(R.id.time_layout);

    // Only one clock is added. The plain clock is used when the default clock is allowed;
    // otherwise the shifted clock applies the configured time shift.
    if (isKdsDisplayBottomTimeBar)
    {
      if (canInitDefaultTextClock())
      {
        CommonTextClock commonTextClock = new CommonTextClock(getContext());
        commonTextClock.setFormat12Hour(CommonPreferencesUtil.getDateTimeFormatterPattern(3));
        commonTextClock.setFormat24Hour(CommonPreferencesUtil.getDateTimeFormatterPattern(3));
        commonTextClock.setCustomFont(8);
        textClockTime = commonTextClock;
      }
      else
      {
        CommonShiftTextClock commonShiftTextClock = new CommonShiftTextClock(getContext());
        commonShiftTextClock.setTimeShiftInMs(PreferencesUtil.getTimeShiftMinutesDiffInMins());
        commonShiftTextClock.setCustomFont(8);
        textClockTime = commonShiftTextClock;
      }

      // The clock is built in code, so it receives a generated id that cannot clash with ids from
      // the layout.
      textClockTime.setId(ViewCompat.generateViewId());
      final FrameLayout.LayoutParams clockLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      clockLayoutParams.gravity = Gravity.CENTER;
      ltTime.addView(textClockTime, clockLayoutParams);

      textClockTime.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_white));
      // The dimension is already resolved to pixels, so COMPLEX_UNIT_PX avoids scaling it a second
      // time.
      textClockTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_font_normal));
      textClockTime.setGravity(Gravity.CENTER);
    }
    else
    {
      ltTime.setVisibility(View.GONE);
    }

    ltTop = view.findViewById(R.id.top_layout);

    groupProgressBar = view.findViewById(R.id.progress_bar_group);

    txtDebugInfo = view.findViewById(R.id.debug_info_textview);
    txtAdditionalInfo = view.findViewById(R.id.additional_info_textview);

    txtPreviousRows = view.findViewById(R.id.previous_rows_textview);
    txtNextRows = view.findViewById(R.id.next_rows_textview);

    //Without block navigation the row buttons are removed
    if (!PreferencesUtil.isBlockNavigationEnabled())
    {
      CommonViewUtils.removeViews(txtPreviousRows, txtNextRows);

      // Once removed, the row buttons are nulled, so any later use must check them for null.
      txtNextRows = null;
      txtPreviousRows = null;
    }

    txtRefresh = view.findViewById(R.id.try_again_textview);

    txtFailed = view.findViewById(R.id.failed_textview);
    txtFailedIcon = view.findViewById(R.id.failed_icon_textview);

    txtSync = view.findViewById(R.id.synchronization_status_textview);
    txtProgress = view.findViewById(R.id.progress_textview);

    progressBarStatus = view.findViewById(R.id.status_progressbar);

    viewListStats = view.findViewById(R.id.view_list_stats);
    listRoot = view.findViewById(R.id.list_root);

    // Exactly one list view is created and the other view fields stay null. If listType matches
    // none of these branches, listRoot stays empty.
    if (PreferencesUtil.isAnyListType(listType))
    {
      listRoot.addView(deliveryListView = new DeliveryVerticalListView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    else if (PreferencesUtil.isColumnsViewType(listType) || PreferencesUtil.isColumnsViewTypeWithFoodSummary(listType) || PreferencesUtil.isColumnsViewTypeWithQuickCollect(listType))
    {
      listRoot.addView(deliveryBaseGridView = new DeliveryColumnsView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    else if (PreferencesUtil.isGridViewType(listType) || PreferencesUtil.isGridViewTypeWithFoodSummary(listType) || PreferencesUtil.isGridViewTypeWithQuickCollect(listType) || PreferencesUtil.isGridViewTypeWithOrderSummary(listType))
    {
      listRoot.addView(deliveryBaseGridView = new DeliveryColumnBlocksView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    else if (PreferencesUtil.isTimeSlotsViewType(listType))
    {
      listRoot.addView(deliveryTimeSlotsView = new DeliveryTimeSlotsView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    else if (isGridViewWithCategoriesType())
    {
      listRoot.addView(deliveryGridViewWithCategoriesView = new DeliveryGridViewWithCategoriesView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    else if (isPickPackType())
    {
      listRoot.addView(deliveryPickPackView = new DeliveryPickPackView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // The header is hidden for pick-pack, which also makes isHeaderViewVisible false during the
      // first load.
      headerView.setGone();

      deliveryPickPackView.firstInitialization(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, this, this);
    }
    else if (isPrepPackType())
    {
      listRoot.addView(deliveryPrepPackView = new DeliveryPrepPackView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // The header is hidden for prep-pack for the same reason as for pick-pack.
      headerView.setGone();

      deliveryPrepPackView.firstInitialization(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, this, this);
    }

    // Statistics are hidden in history mode, when the statistics header preference is off, and for
    // pick-pack or prep-pack. Only otherwise are they initialised with the user's permissions.
    if (isHistoryMode() || !PreferencesUtil.isKdsDisplayStatisticsHeader() || isPickPackType() || isPrepPackType())
    {
      hideView(viewListStats);
    }
    else
    {
      viewListStats.initFirstTime(userPermissions);
      showView(viewListStats);
    }
  }

}
