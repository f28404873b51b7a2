/*
 * Runs the kitchen display screen. An asynchronous first load reads settings, and its callback
 * builds one delivery view chosen by listType, at most one side panel, an optional driver status
 * column, and the controllers, in that order. Food taps, skips and resets change the cooked and
 * prepared counts on the shown item and redraw it on the main thread. The database write and the
 * queued server update then run on KitchenApplication.executorService. Writes that arrive while
 * LoadDataFromDbTask is reading are parked in arrayBuffer and replayed when the read ends.
 * Downloads run through UpdateDeliveryDataController, and each finished download or local change
 * ends in loadDataFromDb, which rebuilds the screen from the database. Label printing is a
 * Runnable on the shared handler that re-posts itself every 10 seconds between onResume and
 * onPause.
 */
package com.av.ol.kitchenapp.fragment;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.DateTimeType;
import com.av.ol.common.annotations.FontType;
import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.dialogs.CommonUpdateMenuDialogFragment;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.modules.printers.general.annotations.PrintPreviewType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonConstantsApp;
import com.av.ol.common.utils.CommonCountryUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonShiftTextClock;
import com.av.ol.common.views.CommonTextClock;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.annotations.FoodState;
import com.av.ol.kitchenapp.annotations.ListItemType;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.annotations.TimeShiftType;
import com.av.ol.kitchenapp.controllers.BufferRequestController;
import com.av.ol.kitchenapp.controllers.OutOfStockController;
import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.controllers.ToolbarTimeSlotViewController;
import com.av.ol.kitchenapp.controllers.UpdateDeliveryDataController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalFiscalReceiptResult;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalCancelFiscalReceiptTask;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalRegisterFiscalReceiptTask;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalRegisterNonFiscalReceiptTask;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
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
import com.av.ol.kitchenapp.interfaces.ResetFoodListener;
import com.av.ol.kitchenapp.interfaces.ToolbarTimeSlotCodeListener;
import com.av.ol.kitchenapp.interfaces.UpdateDataControllerListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.helpers.DbLoadHelper;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.BufferModel;
import com.av.ol.kitchenapp.model.holders.DeliveryResult;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.model.holders.KitchenFirstLoadDataTaskHolder;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummary;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.list.ModelDialogItem;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.FoodAutomation;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.modules.pickpack.views.DeliveryPickPackView;
import com.av.ol.kitchenapp.modules.preppack.views.DeliveryPrepPackView;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.printers.label.LabelFormat;
import com.av.ol.kitchenapp.tasks.DelayCourierTask;
import com.av.ol.kitchenapp.tasks.FinishOrderTask;
import com.av.ol.kitchenapp.tasks.GetMenuRequestTask;
import com.av.ol.kitchenapp.tasks.KitchenFirstLoadDataTask;
import com.av.ol.kitchenapp.tasks.ResetOrderTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.IntentUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PrintingUtils;
import com.av.ol.kitchenapp.utils.SettingsUtils;
import com.av.ol.kitchenapp.utils.ViewDataUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the main orders screen. It builds the list view chosen by listType after an asynchronous
 * first load, and it drives data refresh, courier delays and periodic label printing.
 *
 * Hosts the kitchen list and at most one side panel: quick collect, food summary list, order
 * summary or grid-only food summary, tried in that order. An optional driver status column can be
 * added alongside.
 *
 * Kitchen screen fragment that acts as the listener for its item lists, delivery and stats views,
 * driver status, food summary, out-of-stock and pick/prep-pack dialogs. The shown part builds the
 * long-press option menus for a single food and for a category row of foods.
 *
 * Kitchen display screen. It handles food skip and prepare actions, order cancel, reset, finish
 * and receipt actions, filtering, and reloading the list from the local database.
 *
 * Hosts the order screen for every list type and answers all the listener callbacks below. The
 * view type in use is decided only by listType, and the helpers below check it on each call rather
 * than caching it.
 *
 * Forwards each list operation to the one delivery view that matches the current layout type.
 * Every chain checks the layouts in the same fixed order and acts on the first match, so only one
 * main view is ever touched per call. Pick pack and prep pack are the only layouts that also get
 * lifecycle callbacks.
 */
public class KitchenFragment extends BaseDrawerFragment implements ItemListener, GridViewWithCategoriesBlockListListener, DeliveryListListener, ListStatsListener, ColumnBlockDeliveryListListener, DriverStatusListener, FoodSummaryListener, OutOfStockListener, PickPackListListener, PrepPackListListener
{
  //region Variables

  /*
   *      ATTRIBUTES
   */
  private CommonCircularProgressView progressBarStatus;
  /**
   * Statistics header above the list. findViews hides it in history mode, in the pick and prep
   * pack layouts and when the statistics preference is off, and checkListData only feeds it while
   * it is visible.
   */
  private ListStatsView viewListStats;
  private TextView txtDebugInfo;
  private TextView txtAdditionalInfo;
  private TextView txtFailed;
  private TextView txtFailedIcon;
  private TextView txtRefresh;
  private TextView txtSync;
  private TextView txtProgress;
  /**
   * Row paging buttons for the grid and column layouts. findViews removes both views and sets
   * these fields to null when block navigation is off, so each use below checks for null first.
   */
  private TextView txtPreviousRows;
  private TextView txtNextRows;
  /**
   * Created only when the driver status preference is on. onStop stops its work, and createViews
   * places it between the top bar and the time bar.
   */
  private DriverStatusView driverStatusView;
  /**
   * At most one of the next four side panels is created in createViews, chosen in the order quick
   * collect, food summary list, order summary, grid-only food summary. The others stay null, and
   * the update paths test the field and the matching isDisplaying check together.
   */
  private QuickCollectView quickCollectView;
  private OrderSummarySideView orderSummarySideView;
  private FoodSummaryGridView foodSummaryGridView;
  private FoodSummaryListView foodSummaryListView;
  /**
   * Progress spinner group. updateData shows it for a download that asks for progress, and
   * updateStatus hides it again once the outcome is known.
   */
  private Group groupProgressBar;
  /**
   * Root constraint layout. It stays null until the first load's callback runs findViews, and
   * loadDataFromDb uses that to ignore reload requests that arrive earlier.
   */
  private ConstraintLayout ltRoot;
  private ViewGroup ltTop;
  /**
   * Queues food, order and confirmation updates for the server. runDuringOnResume starts it,
   * onPause stops it, and most event bus messages in onBaseFragmentEvent are forwarded to it.
   */
  private BufferRequestController bufferRequestController;
  /**
   * Exists only when time slots are allowed for the account and grouping by delivery time slot is
   * on. When it is null, getSelectedDeliveryTimeSlot returns null and loads are not limited to a
   * slot.
   */
  private ToolbarTimeSlotViewController deliveryTimeSlotViewController;
  /**
   * Polls the server for deliveries. Its listener sends both success and error results to
   * downloadDataFinished and reports download starts through updateData.
   */
  private UpdateDeliveryDataController updateDeliveryDataController;
  /**
   * Created and started only when the first load allows stock management. onDestroyView stops its
   * listening.
   */
  private OutOfStockController outOfStockController;

  /**
   * Kept so that checkUpdateMenu can tell whether the menu update dialog is already shown and does
   * not open a second one after each reload.
   */
  private CommonUpdateMenuDialogFragment updateMenuDialog;
  /**
   * Running tasks are kept in fields so that they can be closed. onStop closes all but
   * itFiscalTask, which is closed in onDestroyView. finishOrderTask and resetOrderTask are
   * overwritten by each new request, so only the latest one can be closed.
   */
  private AsyncTask<Void, Void, ApiResponse> downloadMenuTask;
  private AsyncTask<Void, Void, ApiResponse> finishOrderTask;
  private AsyncTask<Void, Void, ApiResponse> resetOrderTask;
  private AsyncTask<Void, Void, DeliveryResult> loadDataFromDbTask;
  private AsyncTask<Void, Void, ApiResponse> delayCourierTask;
  private AsyncTask<Void, Void, ItFiscalResultDTO> itFiscalTask;
  private AsyncTask<Void, Void, KitchenFirstLoadDataTaskHolder> kitchenFirstLoadDataTask;

  /**
   * Filled from the first load and passed to the statistics header and to the empty-list message.
   */
  private ArrayList<String> allTags; // all selected tags
  /**
   * Updates that arrive while a database load runs. The list is also the lock object that guards
   * isLoadingData, and LoadDataFromDbTask empties it into a copy before replaying.
   */
  private final ArrayList<BufferModel> arrayBuffer = new ArrayList<>();

  /**
   * Container for the delivery view. findViews adds exactly one view to it when listType matches
   * one of the known layouts, and none otherwise.
   */
  private FrameLayout listRoot;
  /**
   * At most one of the next six views is non-null, the one findViews built for listType. Each
   * forwarding helper below tests the field and the listType check together before calling it.
   */
  private DeliveryListView deliveryListView;
  /**
   * Holds either a DeliveryColumnsView for the column layouts or a DeliveryColumnBlocksView for
   * the grid layouts. isGridViewType covers both families, so both are driven through this one
   * field.
   */
  private DeliveryBaseGridView deliveryBaseGridView;
  private DeliveryTimeSlotsView deliveryTimeSlotsView;
  private DeliveryGridViewWithCategoriesView deliveryGridViewWithCategoriesView;
  private DeliveryPickPackView deliveryPickPackView;
  private DeliveryPrepPackView deliveryPrepPackView;

  /**
   * Clock shown in the bottom time bar. It is built in findViews only when the bottom time bar is
   * enabled; otherwise the time area is hidden.
   */
  private TextView textClockTime;
  /**
   * Holder for the clock. Side panels and the driver status column constrain against its id, so it
   * stays in the layout even when it is hidden.
   */
  private ViewGroup ltTime;

  /**
   * True while updateOrderItem is writing to the database. Updates that arrive during that time
   * go into arrayBuffer instead of being applied. Updates run on the executor while loads start and
   * finish on the main thread, so the flag is tested and set together with arrayBuffer under
   * arrayBuffer's lock.
   */
  private volatile boolean isLoadingData = false;
  /**
   * Copied from the first load. When false, the clock is never built and updateBottomStatus keeps
   * the sync line hidden.
   */
  private boolean isKdsDisplayBottomTimeBar;
  private boolean hasInitiatedData = false;
  /**
   * Becomes true on the first call to runDuringOnResume. That first call does no work, so polling,
   * printing and reloads start on the second call, which is whichever of onResume and the first
   * load's callback comes later.
   */
  private boolean hasOnResumeFinished = false;

  /**
   * Tag text from the first load. It is appended to the subtitle and used in the empty-list
   * message.
   */
  private String tags;
  /**
   * Layout key read from the first load. Every isXxxType helper and the cached side panel flags
   * are derived from it, so it must be set before any of them is called.
   */
  private String listType;
  /**
   * Short code that selects which cooked and prepared transitions a food tap, skip or reset
   * performs. It is compared by the four isStateChangeProfile methods near the end of the class.
   */
  private String stateChangeProfile;
  private String brands;
  /**
   * Screen name passed through newInstance. isKitchenScreen and isHistoryScreen compare it with
   * fixed strings.
   */
  private String appState;

  //value synced from preferences!
  private boolean isShowingFutureOrders;
  /**
   * The next four flags are null until the matching isDisplaying method first runs. That method
   * computes the value from listType and caches it, so later preference changes are not picked up
   * by this fragment.
   */
  private Boolean isDisplayingQuickCollect;
  private Boolean isDisplayingOrderSummarySideView;
  private Boolean isDisplayingOnlyGridFoodSummary;
  private Boolean isDisplayingFoodSummaryWithList;

  /**
   * Number of future orders in the last load result. It is passed to the delivery view and to the
   * statistics header.
   */
  private int futureOrders = 0;
  /**
   * Start and end times of the last local load, taken from the shifted clock.
   */
  private long syncStartTime = 0;
  private long syncEndTime = 0;
  /**
   * Time of the last finish-order action. Both finish paths ignore a new request within 1000 ms of
   * it, and the task callbacks refresh it again when the request ends.
   */
  private long lastFinishedTime;
  /**
   * Time of the last courier delay request. delayCourier uses it for a 1000 ms throttle.
   */
  private long lastDelayCourierTime;
  /**
   * Starts at creation time, so forceReloadData does not reload during the first 30 seconds after
   * creation. downloadDataFinished refreshes it on each successful download.
   */
  private long lastRefreshTime = DateUtils.getShiftedDateInMs();

  /**
   * Brand ids read from the first load. automaticPrintLabel uses them to decide which orders get
   * an automatic label.
   */
  private HashSet<Integer> labelPrinterBrandsSet; // filter by brands
  /**
   * Driver ids chosen in the driver status view. It stays null until the first selection;
   * afterwards it is cleared and refilled on each change and passed to every list update.
   */
  private ArraySet<Integer> selectedDrivers;
  /**
   * Defines the order types which can be displayed.
   * Order types currently shown. filterByOrderType never leaves it empty.
   */
  private ArraySet<Integer> filteringOrderTypes;
  /**
   * The next three configurations come from the first load and are handed to the delivery view in
   * setList or firstInitialization.
   */
  private UserPermissions userPermissions;
  private ModelNameVsShortNameConfiguration nameVsShortNameConfiguration;
  private ModelWarningColorsConfiguration warningColorsConfiguration;
  /**
   * Player from the first load. It is passed to DeliveryResult.notify after each reload.
   */
  private SimpleExoPlayer simpleExoPlayer;

  /**
   * Request code for the camera permission. onRequestPermissionsResult handles only this code
   * itself and passes any other code to the superclass.
   */
  public static final int REQUEST_CAMERA_PERMISSION = 71;

  private static final String ARG_APP_STATE = "ARG_APP_STATE";

  /**
   * Count of server requests still waiting, taken from event bus messages. A count above zero
   * shows a pending-requests line and makes a user-started download show a warning.
   */
  private int countBufferedRequests;
  private boolean canDisplayStockManagement;

  /**
   * Ids of orders that are new since the last download, set by the download listener. The next
   * load reads them and clearNewOrders empties the set once the result is applied.
   */
  private ArraySet<Integer> newOrdersIds;

  //Prints labels when enabled and reschedules itself every 10 seconds
  private final Runnable printerRefresher = new Runnable()
  {
    // Runs on the fragment's handler. Each run prints at most what PrinterController.printNext
    // does and then re-posts itself, so one chain keeps going until onPause removes it.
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
        // Re-posting in finally keeps the 10 second chain alive even when printing throws.
        // restartPrinting removes the pending post before running the Runnable, so a manual
        // restart does not start a second chain.
        handler.postDelayed(printerRefresher, 10000L);
      }
    }
  };

  //endregion

  public static KitchenFragment newInstance(String appState)
  {
    // The screen name goes through the arguments bundle, so it is restored with the fragment;
    // onCreateView reads it back into appState.
    KitchenFragment fragment = new KitchenFragment();

    Bundle arguments = new Bundle();
    arguments.putString(ARG_APP_STATE, appState);
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  public void onStart()
  {
    // The event bus subscription covers only the started period; onStop unregisters it, so events
    // posted while the fragment is stopped are not received.
    super.onStart();

    // EventBus rejects a second registration of the same subscriber, so the check keeps a repeated
    // onStart from failing.
    if (!EventBus.getDefault().isRegistered(this))
    {
      EventBus.getDefault().register(this);
    }

    // onStop cancels the first load; when that happened before it finished, it is started again.
    if (kitchenFirstLoadDataTask != null && kitchenFirstLoadDataTask.isCancelled())
    {
      loadFirstTimeData();
    }
  }

  @Override
  public void onStop()
  {
    // onStop closes the running tasks, stops the driver status view and lets a pick or prep pack
    // view stop its own work.
    super.onStop();

    if (EventBus.getDefault().isRegistered(this))
    {
      EventBus.getDefault().unregister(this);
    }

    // Closing the first-load task here marks it cancelled, and onStart checks exactly that to run
    // the first load again.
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
    // The inflated view is kept in the inherited field, because the first load's callback passes
    // it to findViews later.
    view = inflater.inflate(R.layout.fragment_kitchen, container, false);

    if (getArguments() != null)
    {
      appState = getArguments().getString(ARG_APP_STATE);
    }

    // Created before the first load starts, because updateOrderTypes fills it inside the load
    // callback and getFiltering may be asked for it.
    filteringOrderTypes = new ArraySet<>();

    // The task runs on the thread pool; all view setup happens in its callback, so the fragment
    // shows only the inflated layout until it returns.
    loadFirstTimeData();

    return view;
  }

   private void loadFirstTimeData()
  {
    // The holder carries every setting the screen needs. The callback copies them into fields
    // first, because findViews, setList and createViews all read those fields.
    kitchenFirstLoadDataTask = new KitchenFirstLoadDataTask(getContext(), holder ->
    {
      // A null holder, a detached fragment or a destroyed fragment ends the callback before any
      // view work, so nothing is built for this run. onStart starts the load again only when the
      // task was cancelled.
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

      // Starts from the stored preference and then applies the grouping rules. Example: with
      // grouping on, a grid-with-categories layout gives false, but if time slot grouping is also
      // allowed and on, the next check turns it back to true.
      isShowingFutureOrders = PreferencesUtil.isShowingFutureOrdersEnabled();

      //Check if grouping of future orders is enabled
      if (!PreferencesUtil.hasEnabledGroupingOfFutureOrders())
      {
        isShowingFutureOrders = true;
      }
      else
      {
        // These checks run in order, so a later true overrides an earlier false. Pick and prep
        // pack layouts always end with future orders shown while grouping is on.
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

      // The result is written back so that the preference and the field agree before the first
      // load from the database reads them.
      PreferencesUtil.setShowingFutureOrdersEnabled(isShowingFutureOrders);

      // findViews must come first: setList needs the delivery view it creates, setListeners needs
      // txtRefresh and the paging buttons, and createViews needs ltRoot and ltTop.
      findViews(view);

      setList();
      setListeners();
      initControllers();
      createViews();

      setToolbar(getTitleId(), getSubtitleText());

      // Called after findViews because, when only some order types are allowed, it refreshes the
      // filters of the statistics header built there.
      updateOrderTypes();

      // History and kitchen screens report different screen names to the analytics helpers.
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

      // Marks the first load as applied.
      hasInitiatedData = true;

      // The header setup runs only when the header exists and is visible; the pick and prep pack
      // layouts hide it in findViews.
      if (isHeaderViewVisible())
      {
        headerView.setCanDisplayFocPausingOption(holder.canDisplayFocPausingOption());

        headerView.initApiUsersUpdate();
      }

      // Counts as one of the two calls runDuringOnResume needs before it starts polling, printing
      // and the first database load.
      runDuringOnResume();
    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private boolean isHeaderViewVisible()
  {
    // False before findViews assigns the header and after a layout hides it.
    return headerView != null && headerView.isVisible();
  }

  private void initControllers()
  {
    //Controllers
    bufferRequestController = new BufferRequestController();

    // Both success callbacks and the error callback go to downloadDataFinished; only
    // onSuccessWithOrderIds also stores the new order ids for the next database load.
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
        // Stored before the reload starts, so the LoadDataFromDbTask that downloadDataFinished may
        // start passes these ids to the database load.
        KitchenFragment.this.newOrdersIds = newOrdersIds;

        downloadDataFinished(response);
      }

      @Override
      public void onError(ApiResponse response)
      {
        downloadDataFinished(response);
      }
    });

    // Same condition as the time slot check in the first load. The toolbar controller exists only
    // when both parts hold.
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

        // A change of time slot reloads from the database; LoadDataFromDbTask reads the selected
        // slot when it is created.
        @Override
        public void onTimeSlotChanged(HolderTimeSlot holderTimeSlot)
        {
          loadDataFromDb();
        }
      });

      deliveryTimeSlotViewController.init();
    }

    // The controller receives this fragment as its out-of-stock listener and starts listening at
    // once.
    if (canDisplayStockManagement)
    {
      outOfStockController = new OutOfStockController(this);
      outOfStockController.startListening();
    }
  }

  private void delayCourier(int minutes)
  {
    // The account setting is checked first, so nothing is throttled or tracked when delaying is
    // not allowed.
    if (!AccountsSettingsUtils.canDelayCourierFromKds())
    {
      return;
    }

    //Adding some "throttle" time, in order to not have multiple api calls
    if (DateUtils.getShiftedDateInMs() - lastDelayCourierTime < 1000)
    {
      return;
    }

    // The time is stamped before the network and order checks, so a request that stops there still
    // blocks another one for a second.
    lastDelayCourierTime = DateUtils.getShiftedDateInMs();

    if (!isNetworkAvailable(true))
    {
      return;
    }

    // The order ids come from the visible delivery view. When there is none, or it lists no
    // orders, nothing is sent and no progress is shown.
    final HashSet<Integer> orderServerIds = getAllOrderServerIds();
    if (orderServerIds == null || orderServerIds.isEmpty())
    {
      return;
    }

    // The progress text includes the minute count with its plural form, for example 5 minutes in
    // the short plural resource.
    displayProgress(getString(R.string.dialog_change_pickup_time_progress, getContext().getResources()
        .getQuantityString(R.plurals.plural_time_minute_short, minutes, minutes)));

    delayCourierTask = new DelayCourierTask(orderServerIds, minutes, new DownloadTaskListener()
    {
      @Override
      public void onTaskSuccess()
      {
        // Both callbacks stamp the time again, so the throttle runs from the end of the request as
        // well as from its start.
        lastDelayCourierTime = DateUtils.getShiftedDateInMs();

        createTimeline(Timeline.manualDelayCourier(orderServerIds, minutes));

        trackEvent("Change pickup time");

        // A successful delay forces a download with polling on and no pending-request warning, so
        // the new pickup times come from the server.
        forceDownloadData(true, false);

        hideProgress();

        displaySuccess(R.string.dialog_change_pickup_time_success);
      }

      @Override
      public void onTaskError(ApiResponse response)
      {
        lastDelayCourierTime = DateUtils.getShiftedDateInMs();

        trackApiErrorEvent(response);
        createTimeline(Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.DELAY_COURIER, response));
        createApiError(new ApiError(getContext(), ApiRequestType.DELAY_COURIER, response));

        hideProgress();

        displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), response.getResponseType()));
      }
    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private void findViews(View view)
  {
    // The header and the time area are looked up first, because the clock setup below adds its
    // view to the time area.
    ltRoot = view.findViewById(R.id.fm_root_layout);

    headerView = view.findViewById(R.id.header_layout);
    ltTime = view.findViewById(R.id.time_layout);

    // Builds a plain clock when no shift applies and a shifted clock otherwise. Either way the
    // clock gets a generated id and is centred in the time area.
    if (isKdsDisplayBottomTimeBar)
    {
      if (canInitDefaultTextClock())
      {
        CommonTextClock commonTextClock = new CommonTextClock(getContext());
        commonTextClock.setFormat12Hour(CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.TIME_LONG));
        commonTextClock.setFormat24Hour(CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.TIME_LONG));
        commonTextClock.setCustomFont(FontType.MONTSERRAT_MEDIUM);
        textClockTime = commonTextClock;
      }
      else
      {
        CommonShiftTextClock commonShiftTextClock = new CommonShiftTextClock(getContext());
        commonShiftTextClock.setTimeShiftInMs(PreferencesUtil.getTimeShiftMinutesDiffInMins());
        commonShiftTextClock.setCustomFont(FontType.MONTSERRAT_MEDIUM);
        textClockTime = commonShiftTextClock;
      }

      // The clock is created in code, so it needs a generated id before being added to the layout.
      textClockTime.setId(ViewCompat.generateViewId());
      final FrameLayout.LayoutParams clockLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      clockLayoutParams.gravity = Gravity.CENTER;
      ltTime.addView(textClockTime, clockLayoutParams);

      textClockTime.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_white));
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
      // The buttons are taken out of the layout and the fields cleared, so every later use must
      // check the fields for null.
      CommonViewUtils.removeViews(txtPreviousRows, txtNextRows);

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

    // Column types build DeliveryColumnsView and grid types build DeliveryColumnBlocksView, and
    // both are stored in deliveryBaseGridView. A listType that matches no branch leaves listRoot
    // empty and every forwarding helper falls through.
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
      // The pack layouts hide the header, so isHeaderViewVisible is false for them and the header
      // setup in the load callback is skipped.
      headerView.setGone();

      // The pack views receive their configuration here instead of in setList, with this fragment
      // passed as both listeners.
      deliveryPickPackView.firstInitialization(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, this, this);
    }
    else if (isPrepPackType())
    {
      listRoot.addView(deliveryPrepPackView = new DeliveryPrepPackView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      headerView.setGone();

      deliveryPrepPackView.firstInitialization(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, this, this);
    }

    // The statistics header is only prepared and shown for the kitchen or history list layouts
    // when its preference is on.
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

    private boolean canInitDefaultTextClock() {
        // True when the device time is used or the configured shift is zero minutes. Example: a
        // manual shift of 0 minutes still uses the plain clock, while a shift of 15 minutes uses
        // the shifted clock.
        return PreferencesUtil.getTimeShiftType() == TimeShiftType.TIME_OF_THE_DEVICE
                || PreferencesUtil.getTimeShiftMinutesDiff() == 0;
    }

    private boolean isDisplayingDriverStatus() {
        // Not cached, unlike the side panel flags: the preference is read on every call.
        return PreferencesUtil.isKdsDriverStatus();
    }

    private boolean isDisplayingQuickCollect() {
        // Computed on first use from listType and the context, then reused, so the first call must
        // happen after the first load has set listType.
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

    private void createViews() {
        // The id is generated before any panel is built, because the grid-only panel constrains
        // its end to the driver status column that is added later.
        int driverStatusId = ViewCompat.generateViewId();
        // Determine whether to display Quick Collect based on screen type and settings
        if (isDisplayingQuickCollect()) {
            // Create and configure QuickCollectView
            quickCollectView = new QuickCollectView(getContext());
            // The panel gets listType and the history flag before it is attached.
            quickCollectView.initData(listType, isHistoryMode());
            quickCollectView.setId(ViewCompat.generateViewId());
            // Index 0 puts the panel first among the root's children.
            ltRoot.addView(quickCollectView, 0);

            // Set up layout parameters for QuickCollectView
            ConstraintLayout.LayoutParams layoutQuickCollect = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            // The width is a fraction of the parent taken from the preference, and start, top and
            // bottom are pinned to the parent.
            layoutQuickCollect.matchConstraintPercentWidth = PreferencesUtil.getQuickCollectPanelWidthAsFloat();
            layoutQuickCollect.startToStart = ConstraintSet.PARENT_ID;
            layoutQuickCollect.topToTop = ConstraintSet.PARENT_ID;
            layoutQuickCollect.bottomToBottom = ConstraintSet.PARENT_ID;
            quickCollectView.setLayoutParams(layoutQuickCollect);

            // Set listener for QuickCollectView actions
            quickCollectView.setListener(new QuickCollectListener() {
                @Override
                public void showMenu() {
                    // The quick collect panel shows the menu itself, which is why the header's
                    // menu icon is hidden below.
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
                    // The throttle applies before the dialog, so a second tap within 1000 ms
                    // returns false.
                    boolean diffInMs = now - lastFinishedTime < 1000;
                    if (diffInMs) {
                        return false;
                    }

                    // Stamped before the dialog opens, so a dialog dismissed with cancel still
                    // blocks another request for one second.
                    lastFinishedTime = DateUtils.getShiftedDateInMs();

                    // Show confirmation dialog to finish order
                    CommonDialogUtils.displaySimple(getChildFragmentManager(), R.string.item_complete_order_items, R.string.dialog_finish_order_subtitle,
                            R.string.action_finish, R.string.action_cancel, new CommonSimpleDialogListener() {
                                @Override
                                public void onYes() {
                                    // The finish request is sent only after confirmation and only
                                    // with a network connection; without one, nothing else
                                    // happens.
                                    if (isNetworkAvailable(true)) {
                                        displayProgress(getString(R.string.dialog_collect_order_progress));

                                        finishOrderTask = new FinishOrderTask(model.getOrderId(), new DownloadTaskListener() {
                                            @Override
                                            public void onTaskSuccess() {
                                                lastFinishedTime = DateUtils.getShiftedDateInMs();
                                                if (PreferencesUtil.isEnabledTimelineSection()) {
                                                    createTimeline(Timeline.manualFinishOrder(model.getOrderFromOrderId()));
                                                }

                                                trackOrderEventAndIncrement("Option - Quick collect - Collect order",
                                                        model.getOrderId(), model.getOrderPartnerSystemId());
                                                // After a successful finish a download runs with
                                                // polling on and no pending-request warning, which
                                                // brings the finished order state from the server.
                                                forceDownloadData(true, false);
                                                hideProgress();

                                                displaySuccess(R.string.dialog_collect_order_success);
                                            }

                                            @Override
                                            public void onTaskError(ApiResponse apiResponse) {
                                                lastFinishedTime = DateUtils.getShiftedDateInMs();
                                                trackApiErrorEvent(apiResponse);
                                                createTimeline(Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.COLLECT_ORDER, apiResponse));
                                                createApiError(new ApiError(getContext(), ApiRequestType.COLLECT_ORDER, apiResponse));

                                                hideProgress();

                                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                            }
                                        });
                                        finishOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }
                            });

                    // True means the confirmation dialog was shown, not that the order was
                    // finished.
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
                    if (foods != null && !foods.isEmpty()) {
                        ArrayList<ModelUpdateFood> models = new ArrayList<>();
                        for (ModelFood modelFood : foods) {
                            if (modelFood.hasFood()) {
                                Food food = modelFood.getFood();
                                resetFoodState(models, food);
                            }
                        }

                        // The collected updates are handed to the buffer controller even when the
                        // list is empty; tracking and the timeline entry follow only when
                        // something was reset.
                        bufferRequestController.startUpdateTask(models);

                        // Track order event and create timeline if enabled
                        if (!models.isEmpty()) {
                            trackOrderEventAndIncrement("Option - Quick collect - Revert foods", model.getOrderId(), model.getOrderPartnerSystemId());
                            if (PreferencesUtil.isEnabledTimelineSection()) {
                                createTimeline(Timeline.revertFoodsForOrder(model.getOrderFromOrderId(), models));
                            }
                        }
                    }

                    // Reloads even when nothing was reverted.
                    loadDataFromDb();
                }

                @Override
                public boolean resetOrder(ModelQuickCollectBase model) {
                    // Reset order if allowed in database
                    Order orderEntity = DatabaseUtils.getInstance().getOrderEntityDAO().findOrderByPartnerSystemId(model.getOrderPartnerSystemId());
                    if (orderEntity == null || !orderEntity.canResetOrder()) {
                        return false;
                    }

                    // resetOrderById makes its own setting, id and network checks and returns
                    // false when any of them fails.
                    return resetOrderById(model.getOrderId(), model.getOrderPartnerSystemId());
                }

                @Override
                public void highlightOrder(ModelQuickCollectBase model) {
                    // Only list layouts scroll. The position helpers return -1 for other layouts,
                    // and scrollToPosition ignores -1.
                    if (isListViewType()) {
                        scrollToPosition(getItemPositionByOrderId(model.getOrderId()));
                    }
                }
            });
            // The top bar is shown and the header's menu icon hidden, because each side panel
            // offers the menu itself.
            showView(ltTop);
            headerView.hideMenuIcon();

            // Display Food Summary with List
        } else if (isDisplayingFoodSummaryWithList()) {

            // Create and configure FoodSummaryListView
            foodSummaryListView = new FoodSummaryListView(getContext());
            foodSummaryListView.initData(isHistoryMode());
            foodSummaryListView.setId(ViewCompat.generateViewId());
            // Index 0 puts the food summary panel first among the root's children, like the quick
            // collect panel above.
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
            // The width fraction comes from the order summary preferences instead of
            // PreferencesUtil.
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
                    // Clearing the pinned order needs a reload, because the grid reads the scanned
                    // order id in updateNotFinishedList.
                    loadDataFromDb();
                }

                @Override
                public boolean onCookAndIncreaseItem(ModelFood model) {
                    // A cooked food goes straight to onFoodItemClick with isClick false, which
                    // skips the order summary tap rules. Otherwise the food is first skipped to
                    // its full state, and the listener then runs the increase whether the skip
                    // worked or not.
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
            // The grid-only panel receives the history flag before it is attached.
            foodSummaryGridView.initData(isHistoryMode());
            foodSummaryGridView.setId(ViewCompat.generateViewId());
            ltRoot.addView(foodSummaryGridView, 0);

            // Set up layout parameters for FoodSummaryGridView, ending at the driver status panel if shown
            ConstraintLayout.LayoutParams layoutQuickCollect = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            layoutQuickCollect.startToStart = ConstraintSet.PARENT_ID;
            layoutQuickCollect.topToTop = ConstraintSet.PARENT_ID;
            layoutQuickCollect.bottomToBottom = ConstraintSet.PARENT_ID;
            if (isDisplayingDriverStatus()) {
                layoutQuickCollect.endToStart = driverStatusId;
            } else {
                layoutQuickCollect.endToEnd = ConstraintSet.PARENT_ID;
            }
            foodSummaryGridView.setLayoutParams(layoutQuickCollect);

            // Grid-only mode shows no top bar, clock area, header or list (the grid takes the width
            // and has its own menu), unlike the other branches, which call showView(ltTop).
            hideView(ltTop, ltTime, txtSync, txtAdditionalInfo, txtDebugInfo, listRoot, headerView);

            // Set listener for foods summary view actions
            foodSummaryGridView.setListener(this);
            // Menu access stays with the grid panel, so the header's menu icon is hidden even
            // though the header itself is already hidden.
            headerView.hideMenuIcon();
        }  else  {
            // With no side panel, only the top bar is shown.
            showView(ltTop);
        }

        if (isDisplayingDriverStatus()) {

            // Add DriverStatusView to the root layout
            driverStatusView = new DriverStatusView(getContext());
            // The driver column's delimiter depends on listType.
            driverStatusView.updateDelimiterVisibility(listType);
            driverStatusView.setId(driverStatusId);
            driverStatusView.setListener(this);

            ConstraintLayout.LayoutParams layoutDriverStatus = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            // The column starts at the end of the side panel when there is one, sits at the
            // parent's end in grid-only mode, and starts at the parent's start otherwise.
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

            // Top and bottom are tied to the top bar and the time area, so the column fills the
            // height between them.
            layoutDriverStatus.topToBottom = ltTop.getId();
            layoutDriverStatus.bottomToTop = ltTime.getId();
            ltRoot.addView(driverStatusView, 0, layoutDriverStatus);
        }

        // Without any side panel or driver column the XML constraints are kept and no constraint
        // set is built.
        if (isDisplayingQuickCollect() || isDisplayingFoodSummaryWithList() || isDisplayingDriverStatus() || isDisplayingOrderSummarySideView() || isDisplayingOnlyGridFoodSummary()) {
            // Attach the main views to the end of the side panels
            ConstraintSet constraintSet = new ConstraintSet();
            // The set starts from a copy of the current constraints, so each connect below only
            // replaces the start edge of one view.
            constraintSet.clone(ltRoot);

            if (isDisplayingQuickCollect()) {
                // The top bar, time area, sync line, list and status views all start where the
                // quick collect panel ends.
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

            // These connects run after the panel connects, so for the list and the status views
            // the driver column's end replaces the panel's end. The top bar, time area and sync
            // line stay attached to the panel.
            if (isDisplayingDriverStatus()) {
                constraintSet.connect(listRoot.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(progressBarStatus.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(txtProgress.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailed.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(txtFailedIcon.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
                constraintSet.connect(txtRefresh.getId(), ConstraintSet.START, driverStatusView.getId(), ConstraintSet.END);
            }

            // Nothing changes on screen until the set is applied to the root.
            constraintSet.applyTo(ltRoot);
        }

        // Hides the refresh button in grid-only mode and shows it in all other modes.
        checkAndShowRefresh();

        if (isDisplayingDriverStatus()) {
            // The driver list is loaded once the column is attached.
            driverStatusView.updateUsers();
        }
    }

    private void checkAndShowRefresh() {

        // Determine visibility of refresh view based on display options
        if (isDisplayingOnlyGridFoodSummary()) {
            hideView(txtRefresh);
        } else {
            showView(txtRefresh);
        }
    }

    private void tryDownload(boolean byUser) {
        // Downloads with polling on only when a network is available; without one nothing is
        // shown.
        if (isNetworkAvailable()) {
            forceDownloadData(true, byUser);
        }
    }

    @Override
    public void resetFoodState(ModelFood model) {
        // Reset without a listener; the result is ignored.
        resetFoodState(model, null);
    }

    @Override
    public boolean resetFoodState(ModelFood food, ResetFoodListener resetFoodListener) {
        // Under the "NP" profile any reset returns the food to the nothing state. Under the other
        // profiles a prepared food goes back to cooked and only a cooked food goes to nothing. The
        // model is changed and redrawn on the main thread, and the database write and upload run
        // on the executor.
        if (isStateChangeProfileNothingToPrepared()) {
            if (food.hasPreparedCount()) {
                food.getNegativeCookedCount();
                // Taken before the reset because the reset clears the counts this value is read
                // from.
                final int uploadFlag = food.getNegativePreparedCount();
                food.resetCookedAndPreparedCount();
                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", food);
                updateItem(food);
                // The executor work runs in this order: update the auto-prepared record, write and
                // queue the upload with the delta and both states, add the timeline entry, then
                // post onSuccess to the main thread.
                KitchenApplication.executorService.execute(() -> {
                    // When the cooked state is handled, the food gets an auto-prepared start
                    // record again; otherwise the record is removed.
                    if (AnnotationUtils.canHandleCookedState()) {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(food);
                    } else {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
                    }
                    updateOrderItem(food, uploadFlag, false, true, FoodState.PREPARED, FoodState.COOKED);
                    createTimelineForResetFoodStateToEmpty(food);
                    // With no handler the listener is never called, so a caller waiting on
                    // onSuccess gets no answer.
                    if (resetFoodListener != null && handler != null) {
                        handler.post(() -> resetFoodListener.onSuccess());
                    }
                });
                return true;
            } else if (food.hasCookedCount()) {
                final int uploadFlag = food.getNegativeCookedCount();
                food.resetCookedAndPreparedCount();
                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", food);
                updateItem(food);
                KitchenApplication.executorService.execute(() -> {
                    DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
                    updateOrderItem(food, uploadFlag, false, true, FoodState.COOKED);
                    createTimelineForResetFoodStateToEmpty(food);
                    if (resetFoodListener != null && handler != null) {
                        handler.post(() -> resetFoodListener.onSuccess());
                    }
                });
                return true;
            }
        } else {
            // Outside "NP" a prepared food loses only its prepared count, so only the PREPARED
            // state is uploaded and the timeline records a return to full cooked.
            if (food.hasPreparedCount()) {
                final int uploadFlag = food.getNegativePreparedCount();
                food.resetPreparedCount();
                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to cooked state", food);
                updateItem(food);
                KitchenApplication.executorService.execute(() -> {
                    if (AnnotationUtils.canHandleCookedState()) {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(food);
                    } else {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
                    }
                    updateOrderItem(food, uploadFlag, false, true, FoodState.PREPARED);
                    createTimelineForResetFoodStateToMaxCooked(food);
                    if (resetFoodListener != null && handler != null) {
                        handler.post(() -> resetFoodListener.onSuccess());
                    }
                });
                return true;
            } else if (food.hasCookedCount()) {
                final int uploadFlag = food.getNegativeCookedCount();
                food.resetCookedAndPreparedCount();
                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", food);
                updateItem(food);
                KitchenApplication.executorService.execute(() -> {
                    DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
                    updateOrderItem(food, uploadFlag, false, true, FoodState.COOKED);
                    createTimelineForResetFoodStateToEmpty(food);
                    if (resetFoodListener != null && handler != null) {
                        handler.post(() -> resetFoodListener.onSuccess());
                    }
                });
                return true;
            }
        }
        // Reached when the food has neither count. onError runs synchronously, before the false
        // return.
        if (resetFoodListener != null)
            resetFoodListener.onError();
        return false;
    }

    private void resetFoodState(ArrayList<ModelUpdateFood> foodToUpdate, Food food) {
        // Runs synchronously on the calling thread, so the database writes happen wherever the
        // caller runs.
        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
        // Each state is cleared only where the profile has it. Example: under "NCP" a food with
        // prepared 2 and cooked 3 adds (-2, PREPARED) and (-3, COOKED) and both counts become 0;
        // under "CP" only the prepared part is added.
        if (isStateChangeProfileNothingToCookedToPrepared() || isStateChangeProfileCookedToPrepared()
                || isStateChangeProfileNothingToPrepared()) {
            if (food.hasPreparedCount()) {
                foodToUpdate.add(new ModelUpdateFood(food, -food.getPreparedCount(), FoodState.PREPARED));
                food.setPreparedCount(0);
            }
        }
        if (isStateChangeProfileNothingToCookedToPrepared() || isStateChangeProfileNothingToCooked() || isStateChangeProfileNothingToPrepared()) {
            if (food.hasCookedCount()) {
                foodToUpdate.add(new ModelUpdateFood(food, -food.getCookedCount(), FoodState.COOKED));
                food.setCookedCount(0);
            }
        }
        // The food row is written even when nothing was added, with whatever counts remain.
        DatabaseUtils.getInstance().getFoodEntityDAO().updateFoodForCookedPreparedStatus(food);
    }

    private void updateOrderTypes() {
        // Any exception while reading the preferences or updating the stats header is recorded and
        // leaves the set as far as it was filled.
        try {
            // 0 = delivery, 1 = collection, 2 = store
            if (!PreferencesUtil.canDisplayAllOrderTypes()) {
                if (PreferencesUtil.canDisplayOrderDelivery()) {
                    filteringOrderTypes.add(OrderType.DELIVERY);
                }
                if (PreferencesUtil.canDisplayOrderCollection()) {
                    filteringOrderTypes.add(OrderType.COLLECTION);
                }
                if (PreferencesUtil.canDisplayOrderStore()) {
                    filteringOrderTypes.add(OrderType.STORE);
                }
                // The header's filters are refreshed only in the restricted case. A restricted
                // setup with all three options off leaves the set empty, and the guard in
                // filterByOrderType applies only to later taps.
                viewListStats.updateOrderFilters();
            } else {
                filteringOrderTypes.add(OrderType.DELIVERY);
                filteringOrderTypes.add(OrderType.COLLECTION);
                filteringOrderTypes.add(OrderType.STORE);
            }
        } catch (Exception e) {
            CrashUtils.recordError(e);
        }
    }

    private void setListeners() {
        // A refresh tap is tracked, recorded on the timeline and downloads with polling on,
        // showing the pending-request warning when requests are waiting.
        txtRefresh.setOnClickListener(view -> {
            mixpanelAPIHolder.trackEventAndIncrement(getContext(), "Download by button");
            createTimeline(Timeline.manualReloadOrders());
            forceDownloadData(true, true);
        });
        // Paging listeners are set only for grid and column layouts, and only on buttons that
        // block navigation left in place.
        if (isGridViewType()) {
            if (txtPreviousRows != null) {
                txtPreviousRows.setOnClickListener(view -> {
                    mixpanelAPIHolder.trackEventAndIncrement(getContext(), "Grid view - Show previous data by button");
                    deliveryBaseGridView.showPreviousRows();
                });
                // A long press on the previous button jumps back to the first rows.
                txtPreviousRows.setOnLongClickListener(view -> {
                    deliveryBaseGridView.showFirstRows();
                    return true;
                });
            }
            if (txtNextRows != null) {
                txtNextRows.setOnClickListener(view -> {
                    mixpanelAPIHolder.trackEventAndIncrement(getContext(), "Grid view - Show next data by button");
                    deliveryBaseGridView.showNextRows();
                });
            }
        }
        viewListStats.setListener(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // For grid and column layouts the key is consumed only when the matching paging button
        // exists and is visible. Other keys return false without reaching the superclass.
        if (isGridViewType()) {
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (txtNextRows != null && txtNextRows.getVisibility() == View.VISIBLE && isGridViewType()) {
                        deliveryBaseGridView.showNextRows();
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (txtPreviousRows != null && txtPreviousRows.getVisibility() == View.VISIBLE && isGridViewType()) {
                        deliveryBaseGridView.showPreviousRows();
                        return true;
                    }
                }
            }
            // Grid and column layouts never pass a key to the superclass; every other layout does.
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared routine also runs from the first load's callback, and it does its work only
        // from its second call onward.
        runDuringOnResume();
    }

    private void runDuringOnResume() {
        if (hasOnResumeFinished) {
            // An empty delivery view triggers a full reload. Otherwise only the status views are
            // refreshed, because the data is still in the view. Pick and prep pack layouts always
            // reload.
            if (canLoadFirstTimeData()) {
                loadDataFromDb();
            } else {
                updateStatus();
            }
            // The list is scrolled back to the top on each resume.
            scrollToTop();
            // Polling and the buffer controller start here and stop in onPause, so no server
            // traffic is started while paused.
            if (updateDeliveryDataController != null)
                updateDeliveryDataController.start();
            if (bufferRequestController != null)
                bufferRequestController.start();
            updateOnResume();
            if (printerRefresher != null) {
                // Runs one print pass at once and starts the 10 second chain that onPause removes.
                printerRefresher.run();
            }
        }
        hasOnResumeFinished = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each resume-time step is undone here: polling and the request queue stop, the print
        // chain is removed, and a pick or prep pack view is paused.
        if (updateDeliveryDataController != null)
            updateDeliveryDataController.stop();
        if (bufferRequestController != null)
            bufferRequestController.stop();
        if (handler != null)
            handler.removeCallbacks(printerRefresher);
        updateOnPause();
    }

    /**
     * Closes the itFiscal task, hides the time slot view and stops listening for out-of-stock items.
     */
    @Override
    public void onDestroyView() {
        CommonAsyncTaskUtils.closeTask(itFiscalTask);
        if (deliveryTimeSlotViewController != null) {
            deliveryTimeSlotViewController.hide();
        }
        if (outOfStockController != null) {
            outOfStockController.stopListening();
        }
        // The pack view is destroyed before the superclass clears the view.
        updateOnDestroy();
        super.onDestroyView();
    }

    @Override
    public void onFoodItemClick(int position) {
        // A tap is ignored while the view does not accept clicks.
        if (!canClickOnList()) return;
        onFoodItemClick(getItem(position));
    }

    @Override
    public void onFoodItemClick(ModelFoodGridViewWithCategoriesRow currentGridViewWithCategoriesRow) {
        // A tap on a category row advances one food of the row. Order and delivery rows are read
        // on the main thread, and foods without them are passed over.
        if (!canClickOnList() || !currentGridViewWithCategoriesRow.hasFood()) {
            return;
        }
        for (Food food : currentGridViewWithCategoriesRow.getFoods()) {
            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(food.getOrderId());
            if (order == null) continue;
            Delivery delivery = DatabaseUtils.getInstance().getDeliveryEntityDAO().getByServerId(order.getDeliveryId());
            if (delivery == null) continue;
            // The list is reloaded once the change is written, when the queued work posts onSuccess.
            if (onFoodItemClick(new ModelFood(delivery, order, food), new IncreaseFoodListener() {
                @Override
                public void onSuccess() {
                    loadDataFromDb();
                }

                @Override
                public void onError() {
                }
            })) {
                // Stops at the first food that changed. Example: a row with food A fully prepared
                // and food B cooked once: A returns false, B moves on and the loop ends.
                break;
            }
        }
    }

    @Override
    public boolean onFoodItemClick(ModelFood food) {
        // isClick is true here, so the order summary tap rules below apply to list taps.
        return onFoodItemClick(food, null);
    }

    @Override
    public boolean onFoodItemClick(ModelFood food, IncreaseFoodListener increaseFoodListener) {
        return onFoodItemClick(food, true, increaseFoodListener);
    }

    public boolean onFoodItemClick(ModelFood food, boolean isClick, IncreaseFoodListener increaseFoodListener) {
        // Missing food data ends the call with onError and false.
        if (food == null || !food.hasFood()) {
            if (increaseFoodListener != null)
                increaseFoodListener.onError();
            return false;
        }
        // With the order summary panel and a tap from the list, a cooked food is either pinned to
        // the panel (when manual preparing is allowed) and nothing is changed, or refused with a
        // warning. Neither case calls the listener.
        if (isClick && isDisplayingOrderSummarySideView() && orderSummarySideView != null && food.hasFood()) {
            if (!food.isCooked() || orderSummarySideView.canManuallyPrepareItems()) {
                if (orderSummarySideView.canManuallyPrepareItems() && food.isCooked()) {
                    orderSummarySideView.updateLastScannedOrderId(food.getOrderId());
                    loadDataFromDb();
                    return false;
                }
            } else {
                displayWarning(R.string.kds_order_summary_cant_prepare_items);
                return false;
            }
        }
        // Only meals change state. Any other food falls to the end and reports onError.
        if (food.isMeal()) {
            // The auto-prepared start record is written on the main thread before the profile
            // checks, whether or not a count changes.
            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(food);
            // Under "NCP" cooked goes up one at a time until it reaches the quantity, and only
            // then prepared. Example: quantity 2, cooked 2, prepared 0 keeps cooked at maximum,
            // makes prepared 1 and uploads +1 for PREPARED.
            if (isStateChangeProfileNothingToCookedToPrepared()) {
                if (food.hasLessCookedThanQuantity()) {
                    food.increaseCookedCount();
                    food.resetPreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        // Delta 1 with label printing and a reload when the order is ready. The
                        // timeline entry is written first on the executor thread.
                        updateOrderItem(food, 1, true, true, FoodState.COOKED);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                } else if (food.hasLessPreparedThanQuantity()) {
                    food.setMaxCookedCount();
                    food.increasePreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        updateOrderItem(food, 1, true, true, FoodState.PREPARED);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileNothingToCooked()) {
                if (food.hasLessCookedThanQuantity()) {
                    food.increaseCookedCount();
                    food.resetPreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        updateOrderItem(food, 1, true, true, FoodState.COOKED);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileNothingToPrepared()) {
                // Under "NP" both counts rise together, so one tap takes a unit from nothing
                // straight to prepared.
                if (food.hasLessPreparedThanQuantity()) {
                    food.increaseCookedCount();
                    food.increasePreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        updateOrderItem(food, 1, true, true, FoodState.PREPARED);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileCookedToPrepared()) {
                // Under "CP" prepared cannot pass cooked. Example: cooked 2, prepared 2 gives no
                // change and ends with onError.
                if (food.hasLessPreparedThanCooked()) {
                    food.setMaxCookedCount();
                    food.increasePreparedCount();
                    food.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Increase single time", food);
                    updateItem(food);
                    KitchenApplication.executorService.execute(() -> {
                        createTimelineForIncreaseFoodState(food);
                        updateOrderItem(food, 1, true, true, FoodState.PREPARED);
                        if (increaseFoodListener != null && handler != null) {
                            handler.post(() -> increaseFoodListener.onSuccess());
                        }
                    });
                    return true;
                }
            }
        }
        // Reached when the profile allows no further step for this food.
        if (increaseFoodListener != null)
            increaseFoodListener.onError();
        return false;
    }

    @Override
    public void onFoodMenuClick(ModelFoodGridViewWithCategoriesRow modelFoodGridViewWithCategoriesRow) {
        // The row menu is built only when clicks are allowed and the row has foods.
        if (canClickOnList()) {
            if (modelFoodGridViewWithCategoriesRow.hasFood()) {
                ArrayList<ModelDialogItem> options = new ArrayList<>();

                // A single reset option is offered as soon as one food of the row can be reset
                if (!isHistoryMode()) {
                    for (Food food : modelFoodGridViewWithCategoriesRow.getFoods()) {
                        if (isStateChangeProfileNothingToCookedToPrepared()) {
                            if (food.hasPreparedCount()) {
                                options.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food_to_cooked), R.string.icon_restore));
                                break;
                            }
                            if (food.hasCookedCount()) {
                                options.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food), R.string.icon_restore));
                                break;
                            }
                        } else if (isStateChangeProfileNothingToPrepared()) {
                            if (food.hasPreparedCount() || food.hasCookedCount()) {
                                options.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food), R.string.icon_restore));
                                break;
                            }
                        } else if (isStateChangeProfileNothingToCooked()) {
                            if (food.hasCookedCount()) {
                                options.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food), R.string.icon_restore));
                                break;
                            }
                        } else if (isStateChangeProfileCookedToPrepared() && food.hasPreparedCount()) {
                            options.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food_to_cooked), R.string.icon_restore));
                            break;
                        }
                    }
                }

                // Label printing is offered for every row, even in history mode, where reset is
                // left out.
                options.add(new ModelDialogItem(ListItemType.PRINT_LABEL, getString(R.string.option_type_print_label), R.string.icon_label));

                DialogUtils.displayList(getChildFragmentManager(), R.string.dialog_options, options
                        , 0, R.string.action_cancel, modelDialogItem -> {
                            if (modelDialogItem.isPrintLabelType()) {
                                // With the label printer off, the dialog offers a jump to the
                                // settings section instead of printing.
                                if (!PreferencesUtil.isLabelPrinterEnabled()) {
                                    CommonDialogUtils.displaySimple(getChildFragmentManager(),
                                            R.string.printer_not_enabled_title,
                                            R.string.printer_not_enabled_msg,
                                            R.string.menu_type_settings,
                                            R.string.action_cancel,
                                            new CommonSimpleDialogListener() {
                                                @Override
                                                public void onYes() {
                                                    EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.DISPLAY_SETTINGS_SECTION));
                                                }
                                            });
                                } else {
                                    // Every found food is queued, but printing is restarted only
                                    // after the first one. The chain started then picks up the
                                    // later labels on its following passes.
                                    boolean isFirst = true;
                                    for (Food food : modelFoodGridViewWithCategoriesRow.getFoods()) {
                                        Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(food.getOrderId());
                                        if (order != null) {
                                            Delivery delivery = DatabaseUtils.getInstance().getDeliveryEntityDAO().getByServerId(order.getDeliveryId());
                                            if (delivery != null) {
                                                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Option - Force print label", order, food);
                                                createTimelineForManualPrintLabel(order, food);
                                                addToPrintLabelQueue(food, order, false);
                                                if (isFirst) {
                                                    restartPrinting();
                                                    isFirst = false;
                                                }
                                            }
                                        }

                                    }
                                }
                            } else if (modelDialogItem.isResetStateType()) {
                                // The reset for the whole row runs on the executor, using the same
                                // rules per food as resetFoodState, without redrawing single
                                // items.
                                KitchenApplication.executorService.execute(() -> {
                                    for (Food food : modelFoodGridViewWithCategoriesRow.getFoods()) {
                                        Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(food.getOrderId());
                                        if (order != null) {
                                            Delivery delivery = DatabaseUtils.getInstance().getDeliveryEntityDAO().getByServerId(order.getDeliveryId());
                                            if (delivery != null) {
                                                ModelFood modelFood = new ModelFood(delivery, order, food);
                                                if (isStateChangeProfileNothingToPrepared()) {
                                                    if (modelFood.hasPreparedCount()) {
                                                        modelFood.getNegativeCookedCount();
                                                        int prepared = modelFood.getNegativePreparedCount();

                                                        modelFood.resetCookedAndPreparedCount();
                                                        mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", modelFood);

                                                        if (!AnnotationUtils.canHandleCookedState()) {
                                                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(modelFood);
                                                        } else {
                                                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                                                        }
                                                        updateOrderItem(modelFood, prepared, false, false, FoodState.PREPARED, FoodState.COOKED);
                                                        createTimelineForResetFoodStateToEmpty(modelFood);
                                                    } else if (modelFood.hasCookedCount()) {
                                                        int cooked = modelFood.getNegativeCookedCount();

                                                        modelFood.resetCookedAndPreparedCount();
                                                        mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", modelFood);
                                                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(modelFood);
                                                        updateOrderItem(modelFood, cooked, false, true, FoodState.COOKED);
                                                        createTimelineForResetFoodStateToEmpty(modelFood);

                                                    }
                                                } else {
                                                    if (modelFood.hasPreparedCount()) {
                                                        int prepared = modelFood.getNegativePreparedCount();
                                                        modelFood.resetPreparedCount();
                                                        mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to cooked state", modelFood);

                                                        if (!AnnotationUtils.canHandleCookedState()) {
                                                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(modelFood);
                                                        } else {
                                                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                                                        }
                                                        updateOrderItem(modelFood, prepared, false, true, FoodState.PREPARED);
                                                        createTimelineForResetFoodStateToMaxCooked(modelFood);
                                                    } else if (modelFood.hasCookedCount()) {
                                                        int cooked = modelFood.getNegativeCookedCount();
                                                        modelFood.resetCookedAndPreparedCount();
                                                        mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", modelFood);
                                                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(modelFood);
                                                        updateOrderItem(modelFood, cooked, false, true, FoodState.COOKED);
                                                        createTimelineForResetFoodStateToEmpty(modelFood);

                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Read into a local so that the null check and the post use
                                    // the same reference; a single reload is posted after all
                                    // foods are handled.
                                    Handler handler = this.handler;
                                    if (handler != null) {
                                        handler.post(KitchenFragment.this::loadDataFromDb);
                                    }
                                });
                            }
                        });
            }
        }
    }

    @Override
    public void onFoodMenuClick(int position) {
        // Long presses are ignored while the view does not accept clicks.
        if (!canClickOnList()) {
            return;
        }

        ModelFood modelFood = getItem(position);
        onFoodMenuClick(modelFood);
    }

    private void onFoodMenuClick(ModelFood modelFood) {
        // The menu is offered only for meals; other foods and missing items open nothing.
        if (modelFood != null && modelFood.hasFood()) {
            Food food = modelFood.getFood();
            if (food.isMeal()) {
                ArrayList<ModelDialogItem> foodRelated = new ArrayList<>();

                // The pin option exists only with the order summary panel and uses a fixed label
                // instead of a string resource.
                if (isDisplayingOrderSummarySideView() && orderSummarySideView != null) {
                    foodRelated.add(new ModelDialogItem(ListItemType.ORDER_SUMMARY_PIN_ORDER_TO_LEFT_VIEW, "Pin order to the left view", R.string.icon_subdirectory_arrow_left));
                }

                foodRelated.add(new ModelDialogItem(ListItemType.PRINT_LABEL, getString(R.string.option_type_print_label), R.string.icon_label));

                // History mode offers no reset. Otherwise the reset option follows the same
                // profile rules as the row menu, with a single entry for this food.
                if (!isHistoryMode()) {
                    if (isStateChangeProfileNothingToCookedToPrepared()) {
                        if (food.hasPreparedCount()) {
                            foodRelated.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food_to_cooked), R.string.icon_restore));
                        } else if (food.hasCookedCount()) {
                            foodRelated.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food), R.string.icon_restore));
                        }
                    } else if (isStateChangeProfileNothingToPrepared()) {
                        if (food.hasPreparedCount() || food.hasCookedCount()) {
                            foodRelated.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food), R.string.icon_restore));
                        }
                    } else if (isStateChangeProfileNothingToCooked()) {
                        if (food.hasCookedCount()) {
                            foodRelated.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food), R.string.icon_restore));
                        }
                    } else {
                        if (isStateChangeProfileCookedToPrepared()) {
                            if (food.hasPreparedCount()) {
                                foodRelated.add(new ModelDialogItem(ListItemType.RESET_STATE, getString(R.string.action_reset_food_to_cooked), R.string.icon_restore));
                            }
                        }
                    }
                }

                // The order options depend on what the model reports as allowed for the order.
                if (modelFood.canResetOrder()) {
                    foodRelated.add(new ModelDialogItem(ListItemType.RESET_ORDER, getString(R.string.quick_collect_menu_reset), R.string.icon_settings_backup_restore));
                }
                if (modelFood.canCancelOrder()) {
                    foodRelated.add(new ModelDialogItem(ListItemType.CANCEL_ORDER, getString(R.string.dialog_storno_order_header_text), R.string.icon_cancel));
                }
                if (modelFood.canPickPackOrder()) {
                    foodRelated.add(new ModelDialogItem(ListItemType.PICK_PACK_ORDER, getString(R.string.kds_view_type_pick_and_pack), R.string.icon_camera));
                }
                if (modelFood.canPrepPackOrder()) {
                    foodRelated.add(new ModelDialogItem(ListItemType.PREP_PACK_ORDER, getString(R.string.kds_view_type_prep_and_pack), R.string.icon_camera));
                }

                // With receipt printing enabled for the account, the printed receipt and both
                // previews are offered together.
                if (CommonAccountsSettingsUtils.hasEnabledReceiptPrintingInKds()) {
                    foodRelated.add(new ModelDialogItem(ListItemType.PRINT_RECEIPT, getString(R.string.option_type_print_receipt), R.string.icon_receipt));
                    foodRelated.add(new ModelDialogItem(ListItemType.PREVIEW_RECEIPT, getString(R.string.option_type_preview_receipt), R.string.icon_visibility));
                    foodRelated.add(new ModelDialogItem(ListItemType.PREVIEW_KITCHEN_RECEIPT, getString(R.string.option_type_preview_kitchen_receipt), R.string.icon_visibility));
                }

                // The Italian fiscal options register a fiscal receipt when the order has no
                // stored transaction id yet, and print a non-fiscal copy or cancel (storno) that
                // receipt once one exists.
                if (CommonCountryUtils.isItalyCountry()) {
                    // The fiscal options appear only when the fiscal settings allow an event.
                    if (ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null)) {
                        if (!DatabaseUtils.getInstance().getOrderEntityDAO().hasTxnId(modelFood.getOrderServerId())) {
                            foodRelated.add(new ModelDialogItem(ListItemType.PRINT_FISCAL_RECEIPT, getString(R.string.settings_level_italian_fiscal)+" - "+getString(R.string.option_type_print_fiscal_receipt), R.string.icon_receipt));
                        } else {
                            foodRelated.add(new ModelDialogItem(ListItemType.PRINT_COPY_OF_FISCAL_RECEIPT, getString(R.string.settings_level_italian_fiscal)+" - "+getString(R.string.order_options_non_fiscal_print_receipt), R.string.icon_receipt));
                            foodRelated.add(new ModelDialogItem(ListItemType.PRINT_STORNO_FOR_FISCAL_RECEIPT, getString(R.string.settings_level_italian_fiscal)+" - "+getString(R.string.dialog_storno_order_header_text), R.string.icon_cancel));
                        }
                    }
                }

                // Label preview is always added last, so the list is never empty at this point.
                foodRelated.add(new ModelDialogItem(ListItemType.DISPLAY_LABEL, getString(R.string.option_type_preview_label), R.string.icon_visibility));

                if (!foodRelated.isEmpty()) {
                    DialogUtils.displayList(getChildFragmentManager(), R.string.dialog_options
                            , foodRelated, 0, R.string.action_cancel, modelDialogItem -> {
                                // The item is looked up again in the current view because a reload
                                // may have replaced it while the dialog was open. When it is gone,
                                // the selection does nothing.
                                ModelFood modelFoodAfterSync = getItemByIds(modelFood);
                                if (modelFoodAfterSync == null) {
                                    return;
                                }
                                if (modelDialogItem.isPrintLabelType()) {
                                    if (!PreferencesUtil.isLabelPrinterEnabled()) {
                                        CommonDialogUtils.displaySimple(getChildFragmentManager(),
                                                R.string.printer_not_enabled_title,
                                                R.string.printer_not_enabled_msg,
                                                R.string.menu_type_settings,
                                                R.string.action_cancel,
                                                new CommonSimpleDialogListener() {
                                                    @Override
                                                    public void onYes() {
                                                        EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.DISPLAY_SETTINGS_SECTION));
                                                    }
                                                });
                                    } else {
                                        // The order is read from the database again before a
                                        // manual label is queued; manual labels skip the brand
                                        // filter.
                                        Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(modelFoodAfterSync.getOrderServerId());
                                        if (order != null) {
                                            mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Option - Force print label", modelFoodAfterSync);
                                            createTimelineForManualPrintLabel(order, modelFoodAfterSync.getFood());
                                            manualPrintLabel(modelFoodAfterSync.getFood(), order, false);
                                        }
                                    }
                                } else if (modelDialogItem.isOrderSummaryPinOrderToLeftViewType()) {
                                    // Pinning uses the order id of the model the menu was opened
                                    // for and needs a reload for the grid to show it.
                                    orderSummarySideView.updateLastScannedOrderId(modelFood.getOrderId());
                                    loadDataFromDb();
                                } else if (modelDialogItem.isPreviewReceiptType()) {
                                    displayReceiptPreview(modelFoodAfterSync.getOrder(), PrintPreviewType.RECEIPT);
                                } else if (modelDialogItem.isPreviewKitchenReceiptType()) {
                                    displayReceiptPreview(modelFoodAfterSync.getOrder(), PrintPreviewType.KITCHEN_RECEIPT);
                                } else if (modelDialogItem.isPrintReceiptType()) {
                                    printReceipt(modelFoodAfterSync.getOrder());
                                } else if (modelDialogItem.isCancelOrderType()) {
                                    cancelOrderById(modelFoodAfterSync.getOrderId(), modelFoodAfterSync.getOrderPartnerSystemId());
                                } else if (modelDialogItem.isResetOrderType()) {
                                    resetOrderById(modelFoodAfterSync.getOrderId(), modelFoodAfterSync.getOrderPartnerSystemId());
                                } else if (modelDialogItem.isPickPackOrder()) {
                                    DialogUtils.displayPickPackOrder(getChildFragmentManager(), modelFoodAfterSync.getOrderId());
                                } else if (modelDialogItem.isPrepPackOrder()) {
                                    DialogUtils.displayPrepPackOrder(getChildFragmentManager(), modelFoodAfterSync.getOrderId());
                                } else if (modelDialogItem.isResetStateType()) {
                                    resetFoodState(modelFoodAfterSync);
                                } else if (modelDialogItem.isDisplayLabelType()) {
                                    createTimelineForPreviewLabel(modelFoodAfterSync.getOrder(), modelFoodAfterSync.getFood());
                                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Option - Preview label", modelFoodAfterSync);
                                    // The preview builds a print request from the order and food
                                    // and formats it as label 0 without queuing it.
                                    DialogUtils.displayLabelPreview(getChildFragmentManager(),
                                            LabelFormat.getMainFormat(getContext(),
                                                    DatabaseUtils.getInstance().getPrintRequestEntityDAO().generatePrintRequestFromFood(modelFoodAfterSync.getOrder(), modelFoodAfterSync.getFood()),
                                                    0));
                                } else if (modelDialogItem.isPrintFiscalReceiptType()) {
                                    // Registering checks, in order, that the order has no
                                    // transaction id yet, that the printer address is set and that
                                    // a network exists. Each failure shows a prefixed message, and
                                    // nothing is sent.
                                    if (modelFoodAfterSync.hasOrder()) {
                                        if (DatabaseUtils.getInstance().getOrderEntityDAO().hasTxnId(modelFoodAfterSync.getOrderServerId())) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_invalid_ekasa_already_register_receipt);
                                        } else if (!ItFiscalPrefsUtils.hasItalianFiscalValidIpAddress()) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_empty_wifi_ip);
                                        } else if (!isNetworkAvailable()) {
                                            displayWarningWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_no_connection);
                                        } else {
                                            displayProgress(R.string.toast_fiscal_receipt_registering);
                                            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().findOrderByPartnerSystemId(modelFoodAfterSync.getOrderPartnerSystemId());
                                            // On success the transaction id is built from the
                                            // result, saved with the order and queued for upload
                                            // to the server. On failure only the error is shown.
                                            itFiscalTask = new ItFiscalRegisterFiscalReceiptTask(getContext(), order, itFiscalResultDTO -> {
                                                hideProgress();
                                                if (itFiscalResultDTO.isSuccess()) {
                                                    String txnId = itFiscalResultDTO.generateTxnId(modelFoodAfterSync.getOrder());
                                                    DatabaseUtils.getInstance().getOrderEntityDAO().saveTxnId(modelFoodAfterSync.getOrder(), txnId);
                                                    bufferRequestController.startUpdateOrderTxnIdTask(modelFoodAfterSync.getOrderServerId(), modelFoodAfterSync.getOrderPartnerSystemId(), txnId);
                                                } else {
                                                    displayErrorWithPrefix(R.string.settings_level_italian_fiscal, itFiscalResultDTO.getError(getContext()));
                                                }
                                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }
                                } else if (modelDialogItem.isPrintCopyOfFiscalReceiptType()) {
                                    if (modelFoodAfterSync.hasOrder()) {
                                        if (!DatabaseUtils.getInstance().getOrderEntityDAO().hasTxnId(modelFoodAfterSync.getOrderServerId())) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_invalid_ekasa_not_printed_receipt);
                                        } else if (!ItFiscalPrefsUtils.hasItalianFiscalValidIpAddress()) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_empty_wifi_ip);
                                        } else if (!isNetworkAvailable()) {
                                            displayWarningWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_no_connection);
                                        } else {
                                            // The stored transaction id is parsed into a receipt
                                            // result; without receipt data an unknown-error
                                            // message is shown and no copy is printed.
                                            ItFiscalFiscalReceiptResult fiscalResult = new ItFiscalFiscalReceiptResult(DatabaseUtils.getInstance().getOrderEntityDAO().getTxnId(modelFoodAfterSync.getOrderServerId()));
                                            if (!fiscalResult.hasFiscalReceiptData()) {
                                                displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_unknown, "");
                                            } else {
                                                displayProgress(R.string.toast_fiscal_receipt_print_copy_receipt);
                                                itFiscalTask = new ItFiscalRegisterNonFiscalReceiptTask(getContext(), fiscalResult, itFiscalResultDTO -> {
                                                    hideProgress();

                                                    if (!itFiscalResultDTO.isSuccess()) {
                                                        displayErrorWithPrefix(R.string.settings_level_italian_fiscal, itFiscalResultDTO.getError(getContext()));
                                                    }
                                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        }
                                    }
                                } else if (modelDialogItem.isPrintStornoForFiscalReceiptType()) {
                                    if (modelFoodAfterSync.hasOrder()) {
                                        if (!DatabaseUtils.getInstance().getOrderEntityDAO().hasTxnId(modelFoodAfterSync.getOrderServerId())) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_invalid_ekasa_not_printed_receipt);
                                        } else if (!ItFiscalPrefsUtils.hasItalianFiscalValidIpAddress()) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_empty_wifi_ip);
                                        } else if (!isNetworkAvailable()) {
                                            displayWarningWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_no_connection);
                                        } else {
                                            ItFiscalFiscalReceiptResult fiscalResult = new ItFiscalFiscalReceiptResult(DatabaseUtils.getInstance().getOrderEntityDAO().getTxnId(modelFoodAfterSync.getOrderServerId()));
                                            if (!fiscalResult.hasFiscalReceiptData()) {
                                                displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_unknown, "");
                                            } else {
                                                displayProgress(R.string.toast_fiscal_receipt_canceling);
                                                // Cancelling goes through the same checks as the
                                                // copy and only reports a failure; a success is not
                                                // stored.
                                                itFiscalTask = new ItFiscalCancelFiscalReceiptTask(getContext(), fiscalResult, itFiscalResultDTO -> {
                                                    hideProgress();

                                                    if (!itFiscalResultDTO.isSuccess()) {
                                                        displayErrorWithPrefix(R.string.settings_level_italian_fiscal, itFiscalResultDTO.getError(getContext()));
                                                    }
                                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        }
                                    }
                                }
                            });
                } else {
                    displayWarning(R.string.menu_empty);
                }
            }
        }
    }

    //region Cancel / Reset / (Re)print Receipt

    private boolean cancelOrderById(int orderId, String orderPartnerSystemId) {
        // An id of -1 or a disabled setting refuses the cancel without any dialog.
        if (!SettingsUtils.canCancelOrderFromKds() || orderId == -1) {
            return false;
        }
        // When a PIN is required but the account has none, a short warning is shown and false is
        // returned; otherwise the cancel dialog opens after the PIN is verified.
        if (SettingsUtils.canCancelOrderWithPin()) {
            boolean hasAccountPin = CommonAccountsSettingsUtils.hasAccountPin();
            if (!hasAccountPin) {
                displayShortWarning(R.string.toast_error_cancel_order_no_pin);
                return false;
            }
            DialogUtils.verifyByPin(getChildFragmentManager(), (pin, t) -> openCancelOrderDialog(orderId, orderPartnerSystemId));
        } else {
            openCancelOrderDialog(orderId, orderPartnerSystemId);
        }
        // True means a dialog was opened, not that the order was cancelled.
        return true;
    }

    private void openCancelOrderDialog(int orderId, String orderPartnerSystemId) {
        // After the dialog reports a cancel, the event is tracked and a download runs without the
        // pending-request warning.
        DialogUtils.cancelOrder(getChildFragmentManager(), orderId, orderPartnerSystemId, () -> {
            trackOrderEventAndIncrement("Option - Cancel order", orderId, orderPartnerSystemId);
            tryDownload(false);
        });
    }

    private boolean resetOrderById(int orderId, String orderPartnerSystemId) {
        // A reset needs the setting, a real order id, a partner system id and a network; any
        // missing part returns false with no progress shown.
        if (!SettingsUtils.canResetOrderFromKds() || orderId == -1 || CommonStringUtils.isEmpty(orderPartnerSystemId) || !isNetworkAvailable(true)) {
            return false;
        }
        displayProgress(getString(R.string.dialog_reset_order_progress));
        resetOrderTask = new ResetOrderTask(orderId, new DownloadTaskListener() {
            @Override
            public void onTaskSuccess() {
                createTimeline(Timeline.cancelOrder(orderId, orderPartnerSystemId));
                trackOrderEventAndIncrement("Option - Reset order", orderId, orderPartnerSystemId);
                // A successful reset downloads again without the pending-request warning, then
                // hides the progress and shows success.
                tryDownload(false);
                hideProgress();
                displaySuccess(R.string.dialog_reset_order_success);
            }

            @Override
            public void onTaskError(ApiResponse apiResponse) {
                trackApiErrorEvent(apiResponse);
                createTimeline(Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.RESET_ORDER, apiResponse));
                createApiError(new ApiError(getContext(), ApiRequestType.RESET_ORDER, apiResponse));
                hideProgress();
                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
            }
        });
        resetOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // True means the request was started; its result arrives in the listener above.
        return true;
    }

    private void printReceipt(Order order) {
        if (order != null) {
            // The timeline and analytics entries are written before the order is read again from
            // the database on the main thread by its partner system id.
            createTimelineForManualPrintReceipt(order);
            mixpanelAPIHolder.trackOrderEventAndIncrement(getContext(), "Option - Print receipt", order);
            PrintingUtils.printReceipt(getContext(),
                DatabaseUtils.getInstance().getOrderEntityDAO().findOrderByPartnerSystemId(order.getPartnerSystemId()));
        }
    }

    //endregion

    //region Receipt Preview

    private void displayReceiptPreview(Order order, int receiptType) {
        if (order != null) {
            // Without a valid receipt printer setup an event asks the activity to open its
            // configuration, and no preview is shown.
            if (!ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
                EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.CONFIGURE_RECEIPT_PRINTER));
                return;
            }
            if (receiptType == PrintPreviewType.RECEIPT) {
                mixpanelAPIHolder.trackOrderEventAndIncrement(getContext(), "Option - Preview receipt", order);
            } else if (receiptType == PrintPreviewType.KITCHEN_RECEIPT) {
                mixpanelAPIHolder.trackOrderEventAndIncrement(getContext(), "Option - Preview kitchen receipt", order);
            }
            // The order is read on the executor and the dialog is posted back to the main thread.
            // Nothing is shown when the order is missing or the handler is null.
            KitchenApplication.executorService.execute(() -> {
                Order orderEntityFromDb = DatabaseUtils.getInstance().getOrderEntityDAO()
                    .findOrderByPartnerSystemId(order.getPartnerSystemId());
                if (orderEntityFromDb != null && handler != null) {
                    handler.post(() -> DialogUtils.displayPrintReceiptPreview(getChildFragmentManager(), orderEntityFromDb, receiptType));
                }
            });
        }
    }

    //endregion

    //region Food Actions

    @Override
    public void onFoodSkipClick(ModelFoodGridViewWithCategoriesRow foodRow) {
        if (!canClickOnList() || !foodRow.hasFood()) {
            return;
        }
        // The database lookups run off the main thread, and each food's skip is posted back to it.
        // Each food is skipped without its own reload, and one reload is posted after the loop.
        // Foods whose order or delivery is not found are passed over.
        KitchenApplication.executorService.execute(() -> {
            for (Food food : foodRow.getFoods()) {
                Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(food.getOrderId());
                if (order != null) {
                    Delivery delivery = DatabaseUtils.getInstance().getDeliveryEntityDAO().getByServerId(order.getDeliveryId());
                    if (delivery != null && handler != null) {
                        // Each posted skip runs with shouldUpdateData true and
                        // shouldLoadDataFromDb false.
                        handler.post(() -> onFoodSkipClick(new ModelFood(delivery, order, food), true, false));
                    }
                }
            }
            if (handler != null) {
                handler.post(() -> loadDataFromDb());
            }
        });
    }

    @Override
    public void onFoodSkipClick(int position) {
        // The click check is left to the inner method, which requires canClickOnList before
        // changing anything.
        onFoodSkipClick(getItem(position));
    }

    @Override
    public boolean onFoodSkipClick(ModelFood modelFood) {
        // Both flags are true, so the written update may trigger a reload when the order becomes
        // ready.
        return onFoodSkipClick(modelFood,true, true);
    }

    @Override
    public boolean onFoodSkipClick(ModelFood modelFood, IncreaseFoodListener listener) {
        return onFoodSkipClick(modelFood,true, true, listener);
    }

    private boolean onFoodSkipClick(ModelFood modelFood, boolean shouldUpdateData, boolean shouldLoadDataFromDb) {
        return onFoodSkipClick(modelFood, shouldUpdateData, shouldLoadDataFromDb, null);
    }

    private boolean onFoodSkipClick(ModelFood modelFood, boolean shouldUpdateData, boolean shouldLoadDataFromDb, IncreaseFoodListener listener) {
        // With the order summary panel, a cooked food is refused with a warning or pinned to the
        // panel, as in onFoodItemClick. Both return false without calling the listener.
        if (isDisplayingOrderSummarySideView() && orderSummarySideView != null && modelFood.hasFood()) {
            if (modelFood.isCooked() && !orderSummarySideView.canManuallyPrepareItems()) {
                displayWarning(R.string.kds_order_summary_cant_prepare_items);
                return false;
            }
            if (orderSummarySideView.canManuallyPrepareItems() && modelFood.isCooked()) {
                orderSummarySideView.updateLastScannedOrderId(modelFood.getOrderId());
                loadDataFromDb();
                return false;
            }
        }
        // Only meals can be skipped, and only while the view accepts clicks.
        if (canClickOnList() && modelFood != null && modelFood.hasFood() && modelFood.isMeal()) {
            if (isStateChangeProfileNothingToCookedToPrepared()) {
                if (modelFood.hasLessCookedThanQuantity()) {
                    // The remaining amount is read before the counts are maximised. Example:
                    // quantity 5, cooked 2 uploads +3 for COOKED and sets cooked to 5.
                    int remainingProdAmount = modelFood.getFoodQuantity() - modelFood.getCookedCount();
                    modelFood.setMaxCookedCount();
                    modelFood.resetPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to cooked state", modelFood);
                    updateItem(modelFood);
                    KitchenApplication.executorService.execute(() -> {
                        // The executor writes the auto-prepared record and the timeline entry
                        // before updateOrderItem, which may buffer the change while a load runs.
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxCooked(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, FoodState.COOKED);

                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                } else if (modelFood.hasLessPreparedThanQuantity()) {
                    // The delta is counted from the prepared count. Example: quantity 4, prepared
                    // 1 uploads +3 for PREPARED and sets both counts to the maximum.
                    int remainingProdAmount = modelFood.getFoodQuantity() - modelFood.getPreparedCount();
                    modelFood.setMaxCookedCount();
                    modelFood.setMaxPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to prepared state", modelFood);
                    updateItem(modelFood);
                    KitchenApplication.executorService.execute(() -> {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxPrepared(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, FoodState.PREPARED);

                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileNothingToCooked()) {
                // Under "NC" only cooked exists, so prepared is reset and the delta is the missing
                // cooked units.
                if (modelFood.hasLessCookedThanQuantity()) {
                    int remainingProdAmount = modelFood.getFoodQuantity() - modelFood.getCookedCount();
                    modelFood.setMaxCookedCount();
                    modelFood.resetPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to cooked state", modelFood);
                    updateItem(modelFood);
                    KitchenApplication.executorService.execute(() -> {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxCooked(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, FoodState.COOKED);

                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileNothingToPrepared()) {
                // Under "NP" the delta is the missing prepared units, with cooked raised to its
                // maximum too.
                if (modelFood.hasLessPreparedThanQuantity()) {
                    int remainingProdAmount = modelFood.getFoodQuantity() - modelFood.getPreparedCount();
                    modelFood.setMaxCookedCount();
                    modelFood.setMaxPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to prepared state", modelFood);
                    updateItem(modelFood);
                    KitchenApplication.executorService.execute(() -> {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxPrepared(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, FoodState.PREPARED);

                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                }
            } else if (isStateChangeProfileCookedToPrepared()) {
                if (modelFood.hasLessPreparedThanCooked()) {
                    // Under "CP" the delta is counted against the cooked count, not the quantity.
                    // Example: cooked 3, prepared 1 uploads +2.
                    int remainingProdAmount = modelFood.getCookedCount() - modelFood.getPreparedCount();
                    modelFood.setMaxCookedCount();
                    modelFood.setMaxPreparedCount();
                    modelFood.removeFailedUpdate();
                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Skip to prepared state", modelFood);
                    updateItem(modelFood);
                    KitchenApplication.executorService.execute(() -> {
                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                        createTimelineForFoodStateToMaxPrepared(modelFood);
                        updateOrderItem(modelFood, remainingProdAmount, shouldUpdateData, shouldLoadDataFromDb, FoodState.PREPARED);

                        if (listener != null && handler != null) {
                            handler.post(() -> listener.onSuccess());
                        }
                    });
                    return true;
                }
            }
        }

        // Reached when nothing was skipped; onError runs synchronously before false is returned.
        if (listener != null) {
            listener.onError();
        }
        return false;
    }

    @Override
    public void prepareAllFoodsForOrder(int position) {
        // Prepares every food of the tapped item's order in one pass.
        if (!canClickOnList()) {
            return;
        }
        ModelFood modelFood = getItem(position);
        if (modelFood == null) {
            return;
        }
        if (modelFood.hasOrder()) {
            // The foods come from the visible delivery view; an empty or missing list does
            // nothing.
            ArrayList<ModelFood> allFoodsForOrder = getAllFoodsForOrderItem(modelFood.getOrderServerId());
            if (allFoodsForOrder != null && !allFoodsForOrder.isEmpty()) {
                KitchenApplication.executorService.execute(() -> {
                    if (allFoodsForOrder != null && !allFoodsForOrder.isEmpty()) {
                        boolean didAnyFoodGotSkipped = false;
                        // The failed-update flag of the order is cleared on the executor before
                        // any food is changed.
                        DatabaseUtils.getInstance().getOrderEntityDAO().setUpdateFailedStatus(modelFood.getOrderServerId(), false);

                        int remainingProdAmount;
                        ArrayList<ModelUpdateFood> failedUpdateFoodList = new ArrayList<>();

                        for (ModelFood modelFoodSkipped : allFoodsForOrder) {
                            // Entries without food data and deal entries are left out.
                            if (!modelFoodSkipped.hasFood() || modelFoodSkipped.isDeal()) {
                                continue;
                            }
                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);

                            if (isStateChangeProfileNothingToCookedToPrepared()) {
                                // Foods already in the profile's final state are passed over. The
                                // rest are set to the maximum with the delta counted as in the
                                // single skip.
                                if (modelFoodSkipped.isPrepared()) {
                                    continue;
                                }
                                remainingProdAmount = modelFoodSkipped.getFoodQuantity() - modelFoodSkipped.getPreparedCount();
                                modelFoodSkipped.setMaxCookedCount();
                                modelFoodSkipped.setMaxPreparedCount();
                                modelFoodSkipped.removeFailedUpdate();
                                // The list only feeds the timeline entry written after the loop.
                                failedUpdateFoodList.add(new ModelUpdateFood(modelFoodSkipped.getFood(), FoodState.PREPARED));
                                // updateFood writes and queues each food, or buffers it while a
                                // load runs.
                                updateFood(modelFoodSkipped, remainingProdAmount, FoodState.PREPARED);
                            } else if (isStateChangeProfileNothingToCooked()) {
                                if (modelFoodSkipped.isCooked()) {
                                    continue;
                                }
                                remainingProdAmount = modelFoodSkipped.getFoodQuantity() - modelFoodSkipped.getCookedCount();
                                modelFoodSkipped.setMaxCookedCount();
                                modelFoodSkipped.resetPreparedCount();
                                modelFoodSkipped.removeFailedUpdate();
                                failedUpdateFoodList.add(new ModelUpdateFood(modelFoodSkipped.getFood(), FoodState.COOKED));
                                updateFood(modelFoodSkipped, remainingProdAmount, FoodState.COOKED);
                            } else if (isStateChangeProfileNothingToPrepared()) {
                                if (modelFoodSkipped.isPrepared()) {
                                    continue;
                                }
                                remainingProdAmount = modelFoodSkipped.getFoodQuantity() - modelFoodSkipped.getPreparedCount();
                                modelFoodSkipped.setMaxCookedCount();
                                modelFoodSkipped.setMaxPreparedCount();
                                modelFoodSkipped.removeFailedUpdate();
                                failedUpdateFoodList.add(new ModelUpdateFood(modelFoodSkipped.getFood(), FoodState.PREPARED));
                                updateFood(modelFoodSkipped, remainingProdAmount, FoodState.PREPARED);
                            } else if (isStateChangeProfileCookedToPrepared()) {
                                if (modelFoodSkipped.isPrepared()) {
                                    continue;
                                }
                                remainingProdAmount = modelFoodSkipped.getCookedCount() - modelFoodSkipped.getPreparedCount();
                                modelFoodSkipped.setMaxCookedCount();
                                modelFoodSkipped.setMaxPreparedCount();
                                modelFoodSkipped.removeFailedUpdate();
                                failedUpdateFoodList.add(new ModelUpdateFood(modelFoodSkipped.getFood(), FoodState.PREPARED));
                                updateFood(modelFoodSkipped, remainingProdAmount, FoodState.PREPARED);
                            } else {
                                continue;
                            }

                            didAnyFoodGotSkipped = true;
                        }

                        // One timeline entry and one reload follow the whole pass, and only when
                        // at least one food changed.
                        if (didAnyFoodGotSkipped) {
                            createTimelineForManualPrepareOrder(modelFood.getOrder(), failedUpdateFoodList);
                            if (handler != null) {
                                handler.post(() -> loadDataFromDb());
                            }
                        }
                    }
                });
            }
        }
    }

    private void updateFood(ModelFood modelFood, int remainingProdAmount, int updateType) {
        // Buffered while a load runs, with the label flag set; unlike updateOrderItem, this path
        // does not set isLoadingData itself.
        synchronized (arrayBuffer) {
            if (isLoadingData) {
                addToBuffer(new BufferModel(modelFood, remainingProdAmount,
                    new int[] {updateType},
                    true));
                return;
            }
        }
        DatabaseUtils.getInstance().getFoodEntityDAO().updateFoodForCookedPreparedStatus(modelFood);
        // A label is printed automatically unless labels are set to manual-only, the food is not
        // printable, or the layout is prep pack.
        if (!PreferencesUtil.isPrintLabelMomentTypeOnlyManuallyPrinting() && DatabaseUtils.getInstance().getFoodEntityDAO().canPrintFood(
            modelFood.getFoodId()) && !isPrepPackType()) {
            automaticPrintLabel(modelFood.getFood(), modelFood.getOrder(), true);
        }
        // The server update is queued with the delta and the single state type.
        bufferRequestController.startUpdateTaskFromBg(modelFood, remainingProdAmount, updateType);
    }

    //endregion

    //region Finish Order

    @Override
    public void finishOrder(int position) {
        // Finishing needs clicks allowed, no finish within the last second, an order and the
        // setting.
        if (!canClickOnList()) {
            return;
        }
        if (DateUtils.getShiftedDateInMs() - lastFinishedTime < 1000) {
            return;
        }
        // Stamped before the dialog, so a cancelled dialog still blocks another finish for one
        // second.
        lastFinishedTime = DateUtils.getShiftedDateInMs();
        ModelFood model = getItem(position);
        if (model != null && model.hasOrder() && SettingsUtils.canFinishOrderFromKds()) {
            CommonDialogUtils.displaySimple(getChildFragmentManager(), R.string.item_complete_order_items, R.string.dialog_finish_order_subtitle, R.string.action_finish, R.string.action_cancel, new CommonSimpleDialogListener() {
                @Override
                public void onYes() {
                    // The request is sent only after confirmation and only with a network
                    // connection.
                    if (isNetworkAvailable(true)) {
                        displayProgress(getString(R.string.dialog_collect_order_progress));
                        finishOrderTask = new FinishOrderTask(model.getOrderId(), new DownloadTaskListener() {
                            @Override
                            public void onTaskSuccess() {
                                lastFinishedTime = DateUtils.getShiftedDateInMs();
                                trackOrderEventAndIncrement("Option - Finish order", model.getOrderId(), model.getOrderPartnerSystemId());
                                createTimelineForManualFinishOrder(model.getOrder());
                                forceDownloadData(true, false);
                                hideProgress();
                                displaySuccess(R.string.dialog_collect_order_success);
                            }

                            @Override
                            public void onTaskError(ApiResponse apiResponse) {
                                lastFinishedTime = DateUtils.getShiftedDateInMs();
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.COLLECT_ORDER, apiResponse));
                                createApiError(new ApiError(getContext(), ApiRequestType.COLLECT_ORDER, apiResponse));
                                hideProgress();
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                            }
                        });
                        finishOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });
        }
    }

    //endregion

    //region Load Data From Database

    @Override
    public void switchFutureOrdersVisibility() {
        // The preference and the field are flipped together before the reload, so the load reads
        // the new value.
        PreferencesUtil.setShowingFutureOrdersEnabled(isShowingFutureOrders = !isShowingFutureOrders);
        loadDataFromDb();
    }

    @Override
    public boolean isShowingFutureOrders() {
        return isShowingFutureOrders;
    }

    @Override
    public void loadDataFromDb() {
        // Calls before findViews are ignored. The running load is closed first so that only the
        // newest result reaches the screen.
        if (ltRoot != null) {
            CommonAsyncTaskUtils.closeTask(loadDataFromDbTask);
            loadDataFromDbTask = new LoadDataFromDbTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    //endregion

    //region Force Download Orders

    @Override
    public void onSwipeStartRefreshing() {
        // A swipe downloads with polling off and shows the pending-request warning when requests
        // are waiting.
        mixpanelAPIHolder.trackEventAndIncrement(getContext(), "Download by swipe");
        createTimeline(Timeline.manualReloadOrders());
        forceDownloadData(false, true);
    }

    //endregion

    //region Filter Orders

    @Override
    public void filterByOrderType(int orderType) {
        // Tapping a shown type removes it, and tapping a hidden type adds it. Example: with
        // delivery and collection shown, tapping delivery leaves collection; tapping collection
        // then shows an error and keeps it.
        if (filteringOrderTypes.contains(orderType)) {
            if (filteringOrderTypes.size() > 1) {
                filteringOrderTypes.remove(orderType);
            } else {
                displayError(R.string.toast_empty_order_type_error);
                return;
            }
        } else {
            filteringOrderTypes.add(orderType);
        }
        loadDataFromDb();
    }

    //endregion

    @Override
    public MixpanelAPIHolder getMixpanelAPIHolder() {
        return mixpanelAPIHolder;
    }

    @Override
    public ArraySet<Integer> getFiltering() {
        // Returns the live set, so callers see later filter changes.
        return filteringOrderTypes;
    }

    @Override
    public void changeBtnVisibility(boolean isPreviousVisible, boolean isNextVisible) {
        // Buttons removed by findViews are skipped.
        if (txtPreviousRows != null) {
            txtPreviousRows.setVisibility(isPreviousVisible ? View.VISIBLE : View.GONE);
        }
        if (txtNextRows != null) {
            txtNextRows.setVisibility(isNextVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void changeDriverSelection(ArraySet<Integer> driverIds) {
        // The same set is reused and its contents replaced, then the list reloads with the new
        // driver filter.
        if (selectedDrivers == null) {
            selectedDrivers = new ArraySet<>();
        } else {
            selectedDrivers.clear();
        }
        selectedDrivers.addAll(driverIds);
        loadDataFromDb();
    }

    @Override
    public void showMenu() {
        openMenu();
    }

    @Override
    public void finishFoodForDriver(final ModelFoodSummary foodSummary) {
        final String message;
        // The message names the cooked state under "NC" and the prepared state for every other
        // profile.
        if (isStateChangeProfileNothingToCooked()) {
            message = getString(R.string.dialog_finish_foods_cooked_desc, foodSummary.getFoodName());
        } else {
            message = getString(R.string.dialog_finish_foods_prepared_desc, foodSummary.getFoodName());
        }
        CommonDialogUtils.displaySimple(getChildFragmentManager(), getString(R.string.dialog_finish_foods_title), message, getString(android.R.string.yes), getString(R.string.action_cancel), new CommonSimpleDialogListener() {
            @Override
            public void onYes() {
                // A driver id is used only when exactly one driver is selected; otherwise it stays
                // -1 and confirming does nothing.
                int driverId = -1;
                if (selectedDrivers != null && selectedDrivers.size() == 1) {
                    driverId = selectedDrivers.valueAt(0);
                }
                if (foodSummary != null && driverId != -1) {
                    // The food name, food item id and driver id are passed on unchanged; a
                    // non-empty result is queued, and the list reloads either way.
                    ArrayList<ModelUpdateFood> allOrderIdsFoodItemIdsStatus = getFoodsForDriverAndMaxStatus(foodSummary.getFoodName(), foodSummary.getFoodItemId(), driverId);
                    if (allOrderIdsFoodItemIdsStatus != null && !allOrderIdsFoodItemIdsStatus.isEmpty()) {
                        bufferRequestController.startUpdateTask(allOrderIdsFoodItemIdsStatus);
                    }
                    loadDataFromDb();
                }
            }
        });
    }

    @Override
    public void highlight(ModelFoodSummary foodSummary) {
        // Scrolling works only in list layouts; other layouts return -1, which scrollToPosition
        // ignores.
        if (isListViewType()) {
            scrollToPosition(getItemPositionByFoodId(foodSummary.getFood().getFoodId()));
        }
    }

    @Override
    public void changeCollapseState() {
        // Collapsing or expanding the summary needs a rebuild from the database.
        loadDataFromDb();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    private HolderTimeSlot getSelectedDeliveryTimeSlot() {
        // Null when time slot grouping is not set up, which loads all slots.
        if (deliveryTimeSlotViewController != null) {
            return deliveryTimeSlotViewController.getSelectedDeliveryTimeSlot();
        }
        return null;
    }

    private void checkUpdateMenu() {
        // Runs after each load; the dialog appears when the preference asks for a menu update and
        // the kept dialog is not already shown.
        if (PreferencesUtil.shouldUpdateMenu() && !CommonDialogUtils.existsFragment(getChildFragmentManager(), updateMenuDialog)) {
            trackEvent("Display dialog for updating the menu");
            updateMenuDialog = CommonDialogUtils.displayUpdateMenu(getFragmentManager(), R.string.dialog_new_menu_title, R.string.dialog_new_menu_subtitle, R.string.action_update, 0, false, new CommonSimpleDialogListener() {
                @Override
                public void onYes() {
                    // The flag is cleared on both answers, so the dialog is not offered again
                    // until the preference is set anew.
                    PreferencesUtil.setShouldUpdateMenu(false);
                    displayProgress(getString(R.string.toast_update_menu_progress_updating));
                    // A request record is stored before the download starts; a successful download
                    // reloads the list.
                    DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.GET_MENU));
                    downloadMenuTask = new GetMenuRequestTask(AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword(), true, true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            createTimeline(Timeline.manualUpdateMenuAfterChange());
                            hideProgress();
                            displaySuccess(R.string.toast_download_menu_success);
                            loadDataFromDb();
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            trackApiErrorEvent(apiResponse);
                            createTimeline(Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.GET_MENU, apiResponse));
                            createApiError(new ApiError(getContext(), ApiRequestType.GET_MENU, apiResponse));
                            hideProgress();
                            displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                        }
                    });
                    downloadMenuTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                @Override
                public void onNo() {
                    PreferencesUtil.setShouldUpdateMenu(false);
                }
            });
        }
    }

    private boolean isKitchenScreen() {
        // Screens are told apart only by comparing appState with fixed names; any other value is
        // neither kitchen nor history.
        return appState.equals("KitchenList");
    }

    private boolean isHistoryScreen() {
        return appState.equals("HistoryList");
    }

    private boolean isHistoryMode() {
        // History mode is exactly the history screen.
        return isHistoryScreen();
    }

    private int getTitleId() {
        if (isHistoryScreen()) {
            return R.string.menu_type_all_delivery_list;
        }
        return R.string.menu_type_delivery_list;
    }

    private String getSubtitleText() {
        if (isHistoryScreen()) {
            // The history subtitle always names a 60 minute span.
            int minutes = 60;
            return getString(R.string.menu_type_all_delivery_list_subheader, getResources().getQuantityString(R.plurals.plural_time_minute_long, minutes, minutes));
        }
        String email = AccountsSettingsUtils.getAccountEmail();
        // The kitchen subtitle is the account email, followed by the tags when they are set.
        if (!CommonStringUtils.isEmpty(tags)) {
            email += ", " + tags;
        }
        return email;
    }

    private void clearNewOrders() {
        // Called after each applied load, so new-order ids are used by one load only.
        if (newOrdersIds != null) {
            newOrdersIds.clear();
        }
    }

    private void setListData(DeliveryResult deliveryResult) {
        // The future-order count from this result is passed to the delivery view and kept for the
        // statistics header.
        futureOrders = deliveryResult.getFutureOrders().size();

        updateNotFinishedList(deliveryResult.getDeliveries(), futureOrders);
        // The result plays its own notification using the player, activity and analytics holder.
        deliveryResult.notify(simpleExoPlayer, getActivity(), mixpanelAPIHolder);
        checkListData();
    }

    private void checkListData() {
        // An empty list clears the stored sync code, so updateStatus shows the empty-list text
        // instead of an old error.
        if (!hasData()) {
            PreferencesUtil.setLastSyncCode(ApiResponseType.UNDEFINED);
        }
        updateStatus();

        // The header is refreshed only while it is visible, with the food count from the delivery
        // view.
        if (viewListStats != null && viewListStats.isVisible()) {
            viewListStats.updateStats(getFoodItems(), futureOrders, getSelectedDeliveryTimeSlot(), isHistoryMode(), allTags);
        }
        syncEndTime = DateUtils.getShiftedDateInMs();
        calculateListSize();
    }

    /**
     * status is the signed delta to upload and singleFoodPos the states it applies to. While a
     * load runs the call is buffered and replayed later with dataLoad false.
     */
    private void updateOrderItem(ModelFood foodItem, int status, boolean printLabel, boolean dataLoad, int... singleFoodPos) {
        boolean isBuffered;
        // The flag test and the buffer add happen under one lock, so LoadDataFromDbTask cannot
        // reset the flag between them and lose the update.
        synchronized (arrayBuffer) {
            isBuffered = isLoadingData;
            if (isBuffered) {
                addToBuffer(new BufferModel(foodItem, status, singleFoodPos, printLabel));
            }
            // Setting the flag here makes other updates that arrive during this write go to the
            // buffer.
            isLoadingData = true;
        }
        if (!isBuffered) {
            // reset error because we changed our status
            DatabaseUtils.getInstance().getOrderEntityDAO().setUpdateFailedStatus(foodItem.getOrderId(), false);
            DatabaseUtils.getInstance().getFoodEntityDAO().updateFoodForCookedPreparedStatus(foodItem);

            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(foodItem.getOrderId());
            if (order != null) {
                // A reload follows only when the delivery or the order became ready and dataLoad
                // is true.
                if (DatabaseUtils.getInstance().getDeliveryEntityDAO().isDeliveryReady(foodItem.getDelivery())) {
                    if (dataLoad) {
                        loadDataFromDb();
                    }
                } else if (DatabaseUtils.getInstance().getOrderEntityDAO().isOrderReady(foodItem.getOrderId())) {
                    if (dataLoad) {
                        loadDataFromDb();
                    }
                }

                // With manual-only label printing nothing is printed here; otherwise a printable
                // food gets a label unless the layout is prep pack.
                if (printLabel && PreferencesUtil.isPrintLabelMomentTypeOnlyManuallyPrinting()) {
                    // do nothing
                } else if (printLabel && DatabaseUtils.getInstance().getFoodEntityDAO().canPrintFood(foodItem.getFoodId()) && !isPrepPackType()) {
                    automaticPrintLabel(foodItem.getFood(), order, true);
                }
            }
            // The server update is queued with the same delta and states, after the local write.
            bufferRequestController.startUpdateTaskForArray(foodItem, status, singleFoodPos);

            // Cleared without the lock; the field is volatile, so other threads see the new value.
            isLoadingData = false;
        }
    }

    private void addToBuffer(BufferModel bufferModel) {
        // Callers hold the arrayBuffer lock.
        arrayBuffer.add(bufferModel);
    }

    private void removeFromBuffer(BufferModel bufferModel) {
        arrayBuffer.remove(bufferModel);
    }

    private void downloadDataFinished(ApiResponse apiResponse) {
        // The refresh indicator stops before the result is handled.
        stopRefreshing();
        if (apiResponse.isSuccess()) {
            lastRefreshTime = DateUtils.getShiftedDateInMs();
            // A download with changes reloads from the database; one without changes only
            // refreshes the status and statistics.
            if (apiResponse.hasChangedAny()) {
                loadDataFromDb();
            } else {
                checkListData();
            }
        } else {
            // A failed download stores its code for the status text and reloads from the database
            // when the last refresh is older than 30 seconds.
            PreferencesUtil.setLastSyncCode(apiResponse.getResponseType());
            forceReloadData();
        }
        updateStatus();
    }

    private void updateStatus() {
        // Does nothing before findViews has run or when detached.
        if (getContext() != null && txtFailed != null) {
            // With data the list is shown and every failure view hidden.
            if (hasData()) {
                hideView(groupProgressBar, txtFailedIcon, txtFailed, txtRefresh);
                showList();
            } else {
                hideList();
                hideView(groupProgressBar);

                // Grid-only mode keeps the failure views hidden even with no data.
                if (isDisplayingOnlyGridFoodSummary()) {
                    hideView(txtFailedIcon, txtFailed, txtRefresh);
                } else {
                    showView(txtFailedIcon, txtFailed, txtRefresh);
                }
                // UNDEFINED means no error. A paused kitchen shows the header's pause text without
                // icon or refresh; otherwise the text explains which tags, brands, order types or
                // slot filtered everything out.
                if (PreferencesUtil.getLastSyncCode() == ApiResponseType.UNDEFINED) {
                    if (isHeaderViewVisible() && headerView.isPausedKitchen()) {
                        txtFailed.setText(headerView.getPausedKitchenText());
                        hideView(txtFailedIcon, txtRefresh);
                    } else {
                        txtFailed.setText(ViewDataUtils.getLoadingFailedMessage(getContext(), tags, brands, filteringOrderTypes, getSelectedDeliveryTimeSlot()));
                        txtFailedIcon.setText(getString(AnnotationUtils.getResponseTypeToIcon(listType, PreferencesUtil.getLastSyncCode())));
                        showView(txtFailedIcon);
                        checkAndShowRefresh();
                    }
                } else {
                    // A stored error code is shown as its full text with a matching icon.
                    txtFailed.setText(CommonAnnotationUtils.getApiResponseFullText(getContext(), PreferencesUtil.getLastSyncCode()));
                    txtFailedIcon.setText(getString(AnnotationUtils.getResponseTypeToIcon(listType, PreferencesUtil.getLastSyncCode())));
                    showView(txtFailedIcon);
                    checkAndShowRefresh();
                }
            }
            updateBottomStatus();
        }
    }

    private void updateBottomStatus() {
        // The sync line shows only with the bottom bar, and food summary layouts leave it as it
        // is.
        if (isKdsDisplayBottomTimeBar) {
            if (getContext() != null && !PreferencesUtil.isFoodSummaryViewType(listType)) {
                if (PreferencesUtil.hasLastSync()) {
                    // With a last sync recorded, the line is shown only for a positive sync date.
                    if (PreferencesUtil.getLastSyncDate() > 0) {
                        showView(txtSync);
                        txtSync.setText(getString(R.string.quick_update_description, PreferencesUtil.getLastSyncAsMessage()));
                    }
                } else {
                    hideView(txtSync);
                }
            }
        } else {
            hideView(txtSync);
        }
    }

    private void calculateListSize() {
        // Skipped when detached.
        if (getContext() != null) {
            checkFastScroller();
            updateDebugInfo();
        }
    }

    //-- print label --//

    private void automaticPrintLabel(Food foodItem, Order order, boolean showAddToQueueTiming) {
        // Nothing is queued without order, food or an enabled label printer, and any exception is
        // recorded and logged.
        if (order != null && foodItem != null && PreferencesUtil.isLabelPrinterEnabled()) {
            try {
                int brandId = order.getBrandId();
                boolean hasLabelPrinterBrandSet = PreferencesUtil.existsKeyLabelPrinterDefaultBrandSelected() && PreferencesUtil.hasLabelPrinterDefaultBrandSelected();
                // With a brand set or a default brand selected, only matching orders get labels.
                // Example: set {3, 5} prints for brand 5 and skips brand 4; with only the default
                // brand selected, brands of 0 or below are printed. With neither, every order
                // prints.
                if (labelPrinterBrandsSet != null && !labelPrinterBrandsSet.isEmpty() || hasLabelPrinterBrandSet) {
                    if (labelPrinterBrandsSet != null && labelPrinterBrandsSet.contains(brandId) || hasLabelPrinterBrandSet && brandId <= 0) {
                        addToPrintLabelQueue(foodItem, order, showAddToQueueTiming);
                        restartPrinting();
                    }
                } else {
                    addToPrintLabelQueue(foodItem, order, showAddToQueueTiming);
                    restartPrinting();
                }
            } catch (Exception e) {
                CrashUtils.recordError(e);
                logError(e);
            }
        }
    }

    private void manualPrintLabel(Food foodItem, Order order, boolean showAddToQueueTiming) {
        // Manual printing skips the brand filter used by automaticPrintLabel.
        if (order != null && foodItem != null && PreferencesUtil.isLabelPrinterEnabled()) {
            try {
                addToPrintLabelQueue(foodItem, order, showAddToQueueTiming);
                restartPrinting();
            } catch (Exception e) {
                CrashUtils.recordError(e);
                logError(e);
            }
        }
    }

    private void addToPrintLabelQueue(Food foodItem, Order order, boolean showAddToQueueTiming) {
        // Queuing only inserts a print request row; the printer chain prints it on a later pass.
        if (order != null && foodItem != null && PreferencesUtil.isLabelPrinterEnabled()) {
            try {
                DatabaseUtils.getInstance().getPrintRequestEntityDAO().insertNew(order, foodItem, showAddToQueueTiming);
            } catch (Exception e) {
                CrashUtils.recordError(e);
                logError(e);
            }
        }
    }

    private void restartPrinting() {
        try {
            // The pending run is removed before running at once, so the 10 second chain restarts
            // from now instead of running twice.
            handler.removeCallbacks(printerRefresher);
        } catch (Exception e) {
            logError(e);
            CrashUtils.recordError(e);
        }
        printerRefresher.run();
    }

    private void startPrinting() {
        // Prints through the activity; a detached fragment passes null.
        PrinterController.printNext(getActivity());
    }

    private boolean isListViewType() {
        return PreferencesUtil.isAnyListType(listType);
    }

    private boolean isGridViewType() {
        // Covers both grid and column layouts, which share deliveryBaseGridView and the paging
        // buttons.
        return PreferencesUtil.isGridViewType(listType) || PreferencesUtil.isGridViewTypeWithQuickCollect(listType) || PreferencesUtil.isGridViewTypeWithFoodSummary(listType) || PreferencesUtil.isGridViewTypeWithOrderSummary(listType)
                || PreferencesUtil.isColumnsViewType(listType) || PreferencesUtil.isColumnsViewTypeWithQuickCollect(listType) || PreferencesUtil.isColumnsViewTypeWithFoodSummary(listType);
    }

    private boolean isGridViewWithCategoriesType() {
        // Also used in the first load to turn future orders off when grouping is enabled.
        return PreferencesUtil.isGridViewWithCategoriesType(listType) || PreferencesUtil.isGridViewWithCategoriesTypeWithQuickCollect(listType) || PreferencesUtil.isGridViewWithCategoriesTypeWithFoodSummary(listType);
    }

    private boolean isTimeSlotsType() {
        return PreferencesUtil.isTimeSlotsViewType(listType);
    }

    private boolean isPickPackType() {
        return PreferencesUtil.isPickPackViewType(listType);
    }

    private boolean isPrepPackType() {
        return PreferencesUtil.isPrepPackViewType(listType);
    }

    private void hideList() {
        // The grid view is hidden and shown, while the other views toggle their refresh state.
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.hideRefresh();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            deliveryBaseGridView.hide();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.hideRefresh();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.hideRefresh();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.hideRefresh();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.hideRefresh();
        }
    }

    private void showList() {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.showRefresh();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            deliveryBaseGridView.show();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.showRefresh();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.showRefresh();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.showRefresh();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.showRefresh();
        }
    }

    private void checkOutOfScreenOrders() {
        // Only the list view checks for orders outside the screen.
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.checkOutOfScreenOrders();
        } else if (!isGridViewType() && !isTimeSlotsType()) {
            isGridViewWithCategoriesType();
        }
    }

    private void updateNotFinishedList(List<Delivery> notFinished, final int countBufferedRequests) {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            // With the order summary panel, the grid receives the pinned order id, or -1 without a
            // panel, before its data.
            if (isDisplayingOrderSummarySideView()) {
                deliveryBaseGridView.updateScannedOrderId(orderSummarySideView != null ? orderSummarySideView.getLastScannedOrderId() : -1);
            }
            deliveryBaseGridView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.updateNotFinishedList(notFinished, countBufferedRequests, filteringOrderTypes, selectedDrivers, isHistoryMode());
        }

        //also update the visible side view (quick collect or summaries)
        if (quickCollectView != null && isDisplayingQuickCollect()) {
            quickCollectView.updateData(notFinished);
        } else if (foodSummaryListView != null && isDisplayingFoodSummaryWithList()) {
            foodSummaryListView.updateData(notFinished, filteringOrderTypes,selectedDrivers, isHistoryScreen());
        } else if (orderSummarySideView != null && isDisplayingOrderSummarySideView()) {
            orderSummarySideView.updateData(notFinished, filteringOrderTypes, selectedDrivers, isHistoryScreen());
        } else if (foodSummaryGridView != null && isDisplayingOnlyGridFoodSummary()) {
            foodSummaryGridView.updateData(notFinished, filteringOrderTypes,selectedDrivers, isHistoryScreen());
        }
    }

    private boolean hasData() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.hasData();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.hasData();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.hasData();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.hasData();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.hasData();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.hasData();
        }
        // False when no view matches, so updateStatus shows the empty or failure state.
        return false;
    }

    private boolean canLoadFirstTimeData() {
        if (deliveryListView != null && isListViewType()) {
            return !deliveryListView.hasData();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return !deliveryBaseGridView.hasData();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return !deliveryTimeSlotsView.hasData();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return !deliveryGridViewWithCategoriesView.hasData();
        } else if (isPickPackType()) {
            return true;
        } else if (isPrepPackType()) {
            return true;
        }
        return false;
    }

    private void stopRefreshing() {
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.stopRefreshing();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            deliveryBaseGridView.stopRefreshing();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.stopRefreshing();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.stopRefreshing();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.stopRefreshing();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.stopRefreshing();
        }
    }

    private void checkFastScroller() {
        if (deliveryListView != null && isListViewType()) {
            // Only the list view has a fast scroller.
            deliveryListView.checkFastScroller();
        } else if (isGridViewType()) {

        } else if (isTimeSlotsType()) {

        } else if (isGridViewWithCategoriesType()) {

        }
    }

    private void setList() {
        // The pack views get only the history flag here, because findViews already gave them their
        // configuration.
        if (deliveryListView != null && isListViewType()) {
            deliveryListView.setList(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, isHistoryMode(), this, this);
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            deliveryBaseGridView.setData(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, isHistoryMode(), this, this);
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            deliveryTimeSlotsView.setList(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, isHistoryMode(), this, this);
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            deliveryGridViewWithCategoriesView.setList(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration, isHistoryMode(), this, this);
        } else if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.setList(isHistoryMode());
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.setList(isHistoryMode());
        }
    }

    private void scrollToTop() {
        scrollToPosition(0);
    }

    private void scrollToPosition(int position) {
        // -1 comes from the position helpers when no item was found and is ignored.
        if (position == -1) return;

        if (deliveryListView != null && isListViewType()) {
            deliveryListView.scrollToPosition(position);
        } else if (isGridViewType()) {

        } else if (isTimeSlotsType()) {

        } else if (isGridViewWithCategoriesType()) {

        }
    }

    private int getItemPositionByOrderId(int orderServerId) {
        // Only the list view can find an order's position; every other layout returns -1.
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getItemPositionByOrderId(orderServerId);
        } else if (isGridViewType()) {
            return -1;
        } else if (isTimeSlotsType()) {
            return -1;
        } else if (isGridViewWithCategoriesType()) {
            return -1;
        }

        return -1;
    }

    private int getItemPositionByFoodId(int foodId) {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getItemPositionByFoodId(foodId);
        } else if (isGridViewType()) {
            return -1;
        } else if (isTimeSlotsType()) {
            return -1;
        } else if (isGridViewWithCategoriesType()) {
            return -1;
        }

        return -1;
    }

    private int getItemCount() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getItemCount();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getItemCount();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getItemCount();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getItemCount();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getItemCount();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getItemCount();
        }
        return 0;
    }

    private int getFoodItems() {
        // Food count shown in the statistics header; 0 when no view matches.
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getFoodItems();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getFoodItems();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getFoodItems();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getFoodItems();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getFoodItems();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getFoodItems();
        }
        return 0;
    }

    private ModelFood getItem(int position) {
        // Null when no view matches; the callers check for null.
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getItem(position);
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getItem(position);
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getItem(position);
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getItem(position);
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getItem(position);
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getItem(position);
        }
        return null;
    }

    private ArrayList<ModelFood> getAllFoodsForOrderItem(int orderItemId) {
        // Null when no view matches; callers test for null or empty.
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getAllFoodsForOrderItem(orderItemId);
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getAllFoodsForOrderItem(orderItemId);
        }
        return null;
    }

    private ArrayList<ModelFood> getAllFoods() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getAllFoods();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getAllFoods();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getAllFoods();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getAllFoods();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getAllFoods();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getAllFoods();
        }
        return null;
    }

    private HashSet<Integer> getAllOrderServerIds() {
        // Null when no view matches, which makes delayCourier return early.
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getAllOrderServerIds();
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getAllOrderServerIds();
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getAllOrderServerIds();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getAllOrderServerIds();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getAllOrderServerIds();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getAllOrderServerIds();
        }
        return null;
    }

    private ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String driverCode, int orderServerId, int storeId) {
        // The three arguments are passed unchanged to the visible view.
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryBaseGridView != null && isGridViewType()) {
            return deliveryBaseGridView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.getFoodsForDriverAndMaxStatus(driverCode, orderServerId, storeId);
        }
        return null;
    }

    private ModelFood getItemByIds(ModelFood modelFood) {
        // A null model, or no matching view, gives null, which makes the menu selection do
        // nothing.
        if (modelFood != null) {
            if (deliveryListView != null && isListViewType()) {
                return deliveryListView.getItemByIds(modelFood);
            } else if (deliveryBaseGridView != null && isGridViewType()) {
                return deliveryBaseGridView.getItemByIds(modelFood);
            } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
                return deliveryTimeSlotsView.getItemByIds(modelFood);
            } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
                return deliveryGridViewWithCategoriesView.getItemByIds(modelFood);
            } else if (deliveryPickPackView != null && isPickPackType()) {
                return deliveryPickPackView.getItemByIds(modelFood);
            } else if (deliveryPrepPackView != null && isPrepPackType()) {
                return deliveryPrepPackView.getItemByIds(modelFood);
            }
        }
        return null;
    }

    private boolean canClickOnList() {
        if (deliveryListView != null && isListViewType()) {
            return deliveryListView.canClickOnList();
        } else if (isGridViewType()) {
            return true;
        } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
            return deliveryTimeSlotsView.canClickOnList();
        } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
            return deliveryGridViewWithCategoriesView.canClickOnList();
        } else if (deliveryPickPackView != null && isPickPackType()) {
            return deliveryPickPackView.canClickOnList();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            return deliveryPrepPackView.canClickOnList();
        }
        return false;
    }

    private void updateOnResume() {
        // Only the pick and prep pack views take part in the lifecycle.
        if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.onResume();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.onResume();
        }
    }

    private void updateViewsOnStop() {
        if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.onStop();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.onStop();
        }
    }

    private void updateOnPause() {
        if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.onPause();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.onPause();
        }
    }

    private void updateOnDestroy() {
        if (deliveryPickPackView != null && isPickPackType()) {
            deliveryPickPackView.onDestroy();
        } else if (deliveryPrepPackView != null && isPrepPackType()) {
            deliveryPrepPackView.onDestroy();
        }
    }

    private void updateItem(ModelFood modelFood) {
        // Redraws one item without reloading from the database. Quick collect is updated as well
        // as the main view, and then at most one summary panel.
        if (modelFood != null) {
            if (deliveryListView != null && isListViewType()) {
                deliveryListView.updateItem(modelFood);
            } else if (deliveryBaseGridView != null && isGridViewType()) {
                deliveryBaseGridView.updateItem(modelFood);
            } else if (deliveryTimeSlotsView != null && isTimeSlotsType()) {
                deliveryTimeSlotsView.updateItem(modelFood);
            } else if (deliveryGridViewWithCategoriesView != null && isGridViewWithCategoriesType()) {
                deliveryGridViewWithCategoriesView.updateItem(modelFood);
            } else if (deliveryPickPackView != null && isPickPackType()) {
                deliveryPickPackView.updateItem(modelFood);
            } else if (deliveryPrepPackView != null && isPrepPackType()) {
                deliveryPrepPackView.updateItem(modelFood);
            }

            if (quickCollectView != null && isDisplayingQuickCollect() && modelFood.hasOrderAndFood()) {
                // The food inside the model is refreshed before the model is passed to a side
                // panel.
                modelFood.updateSpecificFood();
                quickCollectView.updateOrder(modelFood);
            }

            if (foodSummaryListView != null && isDisplayingFoodSummaryWithList()) {
                if (modelFood.hasOrderAndFood()) {
                    modelFood.updateSpecificFood();
                    foodSummaryListView.updateOrder(modelFood);
                }
            } else if (orderSummarySideView != null && isDisplayingOrderSummarySideView()) {
                if (modelFood.hasOrderAndFood()) {
                    modelFood.updateSpecificFood();
                    orderSummarySideView.updateOrder(modelFood);
                }
            } else if (foodSummaryGridView != null && isDisplayingOnlyGridFoodSummary()) {
                if (modelFood.hasOrderAndFood()) {
                    modelFood.updateSpecificFood();
                    foodSummaryGridView.updateOrder(modelFood);
                }
            }

        }
    }

    @Override
    public void startPrintingLabels() {
        // Only the prep pack layout restarts printing on request.
        if (isPrepPackType()) {
            restartPrinting();
        }
    }

    public void forceDownloadData(boolean enablePolling, boolean showWarningIfRequestsInProgress) {
        // Does nothing before initControllers runs.
        if (updateDeliveryDataController != null) {
            updateDeliveryDataController.forceDownloadData(enablePolling);

            // The warning appears only for user-started downloads while requests are still
            // waiting.
            if (countBufferedRequests > 0 && showWarningIfRequestsInProgress && getContext() != null ) {
                displayLongWarning(
                        getString(R.string.toast_kds_waiting_requests_title) + "\n" +
                        getString(R.string.toast_kds_waiting_requests_desc));
            }
        }
    }

    public void updateData(boolean showProgress) {
        // With a network, only the progress views and the sync text change; the download itself
        // runs in the controller.
        if (isNetworkAvailable()) {
            // A progress download hides the list and the failure views while the spinner shows.
            if (showProgress) {
                hideList();
                showView(groupProgressBar);
                hideView(txtFailedIcon, txtFailed, txtRefresh);
            }
            if (isKdsDisplayBottomTimeBar) {
                txtSync.setText(R.string.dialog_sync_settings_message);
            }

        } else {
            stopRefreshing();
            // network unavailable
            PreferencesUtil.setLastSyncCode(ApiResponseType.NO_INTERNET_CONNECTION);
            // Without a network the stored code becomes NO_INTERNET_CONNECTION, and the list
            // reloads from the database when the last refresh is older than 30 seconds.
            forceReloadData();
            updateStatus();
        }

    }

    private void forceReloadData() {
        // reload from the database at most every 30 seconds
        if (lastRefreshTime != 0 && DateUtils.getShiftedDateInMs() - lastRefreshTime > 30000L) {
            lastRefreshTime = DateUtils.getShiftedDateInMs();
            loadDataFromDb();
        }
        calculateListSize();
    }

    /**
     * Delivered on the main thread while the fragment is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent baseFragmentEvent) {
        int type = baseFragmentEvent.type;
        final Object[] params = baseFragmentEvent.params;
        if (type == ListenerActionType.TASK_GET_UNAUTHORIZED) {
            log("onBaseFragmentEvent TASK_GET_UNAUTHORIZED");
            createTimeline(Timeline.signOutUserBecauseUnauthorized());
            // An unauthorized response is recorded on the timeline and the user is logged out.
            logout();
        } else if (type == ListenerActionType.UPDATE_FOOD_TASK_ERROR_REMOVE_LAST_BUFFER_REQUEST) {
            log("onBaseFragmentEvent UPDATE_FOOD_TASK_ERROR_REMOVE_LAST_BUFFER_REQUEST");
            updateStatus();
        } else if (type == ListenerActionType.BUFFER_REQUEST_INSERTED) {
            log("onBaseFragmentEvent BUFFER_REQUEST_INSERTED");
            updateDebugInfo();
        } else if (type == ListenerActionType.BUFFER_REQUEST_FINISHED) {
            log("onBaseFragmentEvent BUFFER_REQUEST_FINISHED");
            updateDebugInfo();
        } else if (type == ListenerActionType.RELOAD_LIST) {
            log("onBaseFragmentEvent RELOAD_LIST");
            loadDataFromDb();
        } else if (type == ListenerActionType.NETWORK_STATE_CHANGED) {
            log("onBaseFragmentEvent NETWORK_STATE_CHANGED");
            updateNetworkStatus();
        } else if (type == ListenerActionType.TASK_START_CONFIRM_ORDERS_TASK) {
            log("onBaseFragmentEvent TASK_START_CONFIRM_ORDERS_TASK");
            if (bufferRequestController != null) {
                // The parameter shape is checked before the cast; a wrong shape is ignored.
                if (baseFragmentEvent.hasParamsOfLengthOneTypeArrayList()) {
                    //noinspection unchecked
                    bufferRequestController.startConfirmOrdersTask((ArrayList) baseFragmentEvent.params[0]);
                }
            }
        } else if (type == ListenerActionType.TASK_POST_DELAYED_REQUEST) {
            log("onBaseFragmentEvent TASK_POST_DELAYED_REQUEST");
            if (bufferRequestController != null) {
                if (baseFragmentEvent.hasParamsOfLengthOneTypeLong()) {
                    bufferRequestController.postDelayedRequest((Long) baseFragmentEvent.params[0]);
                }
            }
        } else if (type == ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK) {
            log("onBaseFragmentEvent TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK");
            if (bufferRequestController != null) {
                if (baseFragmentEvent.hasParamsOfLengthOneTypeLong()) {
                    bufferRequestController.finishLastTaskForErrorResponseAndStartNextTask((Long) baseFragmentEvent.params[0]);
                }
            }
        } else if (type == ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_SUCCESS_RESPONSE_AND_START_NEXT_TASK) {
            log("onBaseFragmentEvent TASK_RESULT_FINISH_LAST_TASK_FOR_SUCCESS_RESPONSE_AND_START_NEXT_TASK");
            if (bufferRequestController != null) {
                if (baseFragmentEvent.hasParamsOfLengthOneTypeInt()) {
                    // A success reports the remaining buffered count, which updates the
                    // pending-requests line too.
                    final int bufferedRequestsCount = (Integer) baseFragmentEvent.params[0];
                    bufferRequestController.finishLastTaskForSuccessResponseAndStartNextTask(bufferedRequestsCount);
                    updateCountBufferedRequests(bufferedRequestsCount);
                }
            }
        } else if (type == ListenerActionType.DISPLAY_TOAST_FOR_LABEL) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
            displayLabelToastFromEvent(baseFragmentEvent.params);
        } else if (type == ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
            displayReceiptToastFromEvent(baseFragmentEvent.params);
        } else if (type == ListenerActionType.CANCEL_TASKS_FOR_BUFFER_REQUEST_CONTROLLER) {
            log("onBaseFragmentEvent CANCEL_TASKS_FOR_BUFFER_REQUEST_CONTROLLER");
            if (bufferRequestController != null) {
                bufferRequestController.cancelTasks();
            }
        } else if (type == ListenerActionType.UPDATE_BUFFERED_REQUESTS_COUNT_STATUS) {
            log("onBaseFragmentEvent UPDATE_BUFFERED_REQUESTS_COUNT_STATUS");
            if (params != null) {
                if (params.length == 1) {
                    if (params[0] instanceof Integer) {
                        // Grid-only mode does not show the pending-requests line.
                        if (!isDisplayingOnlyGridFoodSummary()) {
                            updateCountBufferedRequests((Integer) params[0]);
                        }
                    }
                }
            }

        } else if (type == ListenerActionType.BARCODE_SCANNER_THROUGH_USB_READ) {
            log("onBaseFragmentEvent BARCODE_SCANNER_THROUGH_USB_READ");
            // A scanned barcode is handled only with the order summary panel.
            if (baseFragmentEvent.hasParamsOfLengthOneTypeString()) {
                if (orderSummarySideView != null) {
                    final String scannedBarcode = baseFragmentEvent.getFirstParamAsString();
                    // The panel's result code is tested first: 1 needs nothing more, and a barcode
                    // the grid finds pins that order. With code 4 and no match, a not-found toast
                    // shows; any other value does nothing.
                    final int hasFindBarcode = orderSummarySideView.hasFindBarcode(scannedBarcode);
                    if (hasFindBarcode == 1) {
                        // nothing to do
                    } else if (deliveryBaseGridView.hasFindOrderIdByBarcode(scannedBarcode)) {
                        // The barcode is parsed as the order id, which holds when the grid matched
                        // it as one.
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
        // The count is kept for forceDownloadData, and the pending line is shown only above zero.
        this.countBufferedRequests = countBufferedRequests;
        if (countBufferedRequests > 0) {
            showView(txtAdditionalInfo);
            // The plural resource receives the count twice, once to pick the form and once as the
            // argument.
            txtAdditionalInfo.setText(getResources().getQuantityString(R.plurals.plural_requests_pending, this.countBufferedRequests, this.countBufferedRequests));
        } else {
            hideView(txtAdditionalInfo);
        }
    }

    private boolean isStateChangeProfileNothingToCooked() {
        // Compares with the exact code, so a profile matching none of the four codes makes every
        // tap and skip report onError.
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
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean permissionsGranted = true;
        boolean permissionsDeniedWithNeverAskAgainFlag = false;
        // Stops at the first permission denied with "never ask again"; other denials keep the loop
        // going.
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                permissionsGranted = false;
                // A denial with no rationale to show is taken as "never ask again".
                if (!shouldShowRequestPermissionRationale(permission)) {
                    permissionsDeniedWithNeverAskAgainFlag = true;
                    break; // Denied with "Never ask again" flag
                }
            }
        }

        // On grant, the pick or prep pack view resumes, so the camera can start.
        if (permissionsGranted) {
            if (isPickPackType()) {
                deliveryPickPackView.onResume();
            } else if (isPrepPackType()) {
                deliveryPrepPackView.onResume();
            }
        } else if (permissionsDeniedWithNeverAskAgainFlag && getContext() != null) {
            // After a "never ask again" denial, the dialog offers a way to open the app's
            // permission settings.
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
        // Returns this fragment for listeners that need it.
        return this;
    }


    /**
     * Reads deliveries from the database on the thread pool and applies them on the main thread;
     * only the newest run reaches the screen, because loadDataFromDb closes the previous one.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadDataFromDbTask extends AsyncTask<Void, Void, DeliveryResult> {

        /**
         * Captured at creation on the calling thread, so a slot change after that needs another
         * load.
         */
        private final HolderTimeSlot holderTimeSlot;

        private LoadDataFromDbTask() {
            // Set before the task runs, so any food update from now on is buffered until
            // onPostExecute resets the flag.
            isLoadingData = true;
            holderTimeSlot = getSelectedDeliveryTimeSlot();
            syncStartTime = DateUtils.getShiftedDateInMs();
        }

        @Override
        protected DeliveryResult doInBackground(Void... params) {
            boolean hasAutoPreparedOrders = false;
            // With cook time enabled, auto-prepared foods are queued as requests, applied to the
            // food rows and then deleted, before the deliveries are read.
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
            // The load helper carries the time slot, the history flag, the future-order setting
            // and the new order ids.
            final DeliveryResult deliveryResult = DatabaseUtils.getInstance().getDeliveries(new DbLoadHelper(true, holderTimeSlot, isHistoryScreen(), isShowingFutureOrders, newOrdersIds));
            // The unnotified orders are counted from this result and posted to the activity after
            // it is applied.
            deliveryResult.calculateUnnotifiedOrders(deliveryResult);
            deliveryResult.setAutoPreparedOrders(hasAutoPreparedOrders);
            return deliveryResult;
        }

        @Override
        protected void onPostExecute(DeliveryResult deliveryResult) {
            try {
                // A destroyed fragment skips the screen update, but the finally block still resets
                // the flag and replays the buffer.
                if (isFragmentDestroyed()) {
                    return;
                }
                // Order matters: the data is applied first, then new orders are cleared,
                // off-screen orders checked and a menu update offered.
                setListData(deliveryResult);
                clearNewOrders();
                checkOutOfScreenOrders();
                checkUpdateMenu();

                // The activity gets the unnotified orders for its counter.
                EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.UNNOTIFIED_ORDERS_SIZE_UPDATE, deliveryResult.getUnNotifiedOrdersArrayList()));
            } catch (Exception ex) {
                logError(ex);
            } finally {
                // This is reset in finally so that a failed load does not leave the flag stuck. It is
                // reset under the lock, so an update buffered before it is in the buffer below.
                synchronized (arrayBuffer) {
                    isLoadingData = false;
                }
                // replay the updates buffered while loading
                if (!arrayBuffer.isEmpty()) {
                    try {
                        // The replay runs on the executor, not the main thread, over a copy taken
                        // here: an update buffered again meanwhile (a new load started) waits for
                        // that load. A failing item is logged and skipped, so each buffered update
                        // is attempted only once.
                        final ArrayList<BufferModel> bufferedModels;
                        synchronized (arrayBuffer) {
                            bufferedModels = new ArrayList<>(arrayBuffer);
                            arrayBuffer.clear();
                        }
                        KitchenApplication.executorService.execute(() -> {
                            try {
                                for (BufferModel orderItemModel : bufferedModels) {
                                    try {
                                        // dataLoad is false, so replayed updates do not start one
                                        // reload each.
                                        updateOrderItem(orderItemModel.getModel(), orderItemModel.getQuantity(), orderItemModel.isEnablePrint(), false, orderItemModel.getUpdateFoodStates());
                                    } catch (Exception ex1) {
                                        logError(ex1);
                                    }
                                }
                            } catch (Exception ex) {
                                logError(ex);
                            }
                        });
                    } catch (Exception ex) {
                        logError(ex);
                        // When handing the copy to the executor fails, the buffer is cleared and
                        // those updates are dropped.
                        arrayBuffer.clear();
                    }
                }
                // Requests inserted for auto-prepared foods are started right away.
                if (deliveryResult.hasAutoPreparedOrders()) {
                    bufferRequestController.startNextTask();
                }
            }

        }
    }

}
