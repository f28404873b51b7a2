/*
 * Builds the app's settings screen on top of SettingListView. onCreateView starts a
 * SettingsLoadDataTask, and only after it delivers a SettingsDataHolder does setList give the view
 * one anonymous SettingListListener, because nearly every listener method reads holder without a
 * null check. The view then asks that listener which rows to show, how to draw each row from the
 * stored preferences and what a click does. A click usually writes a preference, records a
 * timeline entry and an analytics event, then reloads one row or all rows. Downloads, fiscal
 * printer requests and background preference updates run as AsyncTasks kept in fields; onStop
 * unregisters from EventBus and hands all of them to closeTask, and EventBus events from elsewhere
 * come back through onBaseFragmentEvent to refresh rows.
 */
package com.av.ol.kitchenapp.fragment;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import com.av.ol.common.annotations.AppLanguage;
import com.av.ol.common.annotations.BarcodeScannerScanQuantityType;
import com.av.ol.common.annotations.BarcodeScannerScanningType;
import com.av.ol.common.annotations.DataType;
import com.av.ol.common.annotations.DateTimeType;
import com.av.ol.common.annotations.NumberFormatterType;
import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.annotations.ScreenOrientation;
import com.av.ol.common.annotations.SettingsMenuOption;
import com.av.ol.common.annotations.SettingsRowType;
import com.av.ol.common.controllers.NumberFormatController;
import com.av.ol.common.interfaces.CommonChangeIntValueListener;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.interfaces.PermissionAskListener;
import com.av.ol.common.interfaces.SettingListListener;
import com.av.ol.common.models.holders.settings.ModelSettingsLevel;
import com.av.ol.common.models.holders.settings.ModelSettingsLevelChild;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleAlertRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleCategoryRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightCheckboxRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightColorRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightEventRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightInfoRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRow;
import com.av.ol.common.models.holders.settings.ModelSettingsUpdateRow;
import com.av.ol.common.modules.printers.general.annotations.ZebraPrinterProgrammingLanguage;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAppUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonBluetoothUtils;
import com.av.ol.common.utils.CommonClipboardUtils;
import com.av.ol.common.utils.CommonCountryUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonIpAddressUtils;
import com.av.ol.common.utils.CommonNotificationUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonSettingListUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.SettingListView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.annotations.BarcodeScannerTypeOfTriggeringScanningType;
import com.av.ol.kitchenapp.annotations.CourierStatusInfoType;
import com.av.ol.kitchenapp.annotations.CourierStatusSortingType;
import com.av.ol.kitchenapp.annotations.FoodSummaryExpandType;
import com.av.ol.kitchenapp.annotations.FoodSummarySortingType;
import com.av.ol.kitchenapp.annotations.IgnoreFutureOrderType;
import com.av.ol.kitchenapp.annotations.IntervalDialogType;
import com.av.ol.kitchenapp.annotations.LabelPrintingResultType;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.annotations.OrderIdentifierType;
import com.av.ol.kitchenapp.annotations.PinDataType;
import com.av.ol.kitchenapp.annotations.PrintConnectionType;
import com.av.ol.kitchenapp.annotations.PrintLabelSpeedType;
import com.av.ol.kitchenapp.annotations.PrintQuantityType;
import com.av.ol.kitchenapp.annotations.QuickCollectDesignRowType;
import com.av.ol.kitchenapp.annotations.ReceiptPrinterModifiersPriceType;
import com.av.ol.kitchenapp.annotations.RowInfoType;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.annotations.VerifyByPinType;
import com.av.ol.kitchenapp.controllers.AppSettingsController;
import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalCheckConnectionTask;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalOpenCashDrawerTask;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalPrintXReportTask;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalPrintXZReportTask;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalPrintZReportTask;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalTestPrintTask;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.interfaces.BrandsDialogListener;
import com.av.ol.kitchenapp.interfaces.CustomizeReceiptPrinterCustomQrCodeTextListener;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.interfaces.SettingsReloadDataListener;
import com.av.ol.kitchenapp.interfaces.SynchronizeAppSettingsTaskListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.SettingsDataHolder;
import com.av.ol.kitchenapp.model.list.ModelDialogItem;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;
import com.av.ol.kitchenapp.modules.foc.tasks.FocDownloadApiUsersTask;
import com.av.ol.kitchenapp.modules.logomanagement.utils.LogoManagementDialogUtils;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryDialogUtils;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackAnnotationUtils;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackPreferencesUtils;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackAnnotationUtils;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanAnnotationUtils;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPreferencesUtils;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.tasks.DownloadStockManagementServerDataTask;
import com.av.ol.kitchenapp.tasks.GetDeliveriesRequestTask;
import com.av.ol.kitchenapp.tasks.GetMenuRequestTask;
import com.av.ol.kitchenapp.tasks.GetUsersRequestTask;
import com.av.ol.kitchenapp.tasks.SettingsChangeErrorTrackingTask;
import com.av.ol.kitchenapp.tasks.SettingsChangeOrderNotificationsTask;
import com.av.ol.kitchenapp.tasks.SettingsChangePerformanceTrackingTask;
import com.av.ol.kitchenapp.tasks.SettingsLoadDataTask;
import com.av.ol.kitchenapp.tasks.SettingsSetTagsTask;
import com.av.ol.kitchenapp.tasks.SynchronizeAppSettingsTask;
import com.av.ol.kitchenapp.tasks.UpdateAccountSettingsRequestTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsHelperUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.BackupUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PermissionUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PrintingUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.function.IntFunction;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import timber.log.Timber;

/**
 * Settings screen. Every row in SettingListView is an int row type, and this fragment gives each
 * type four things: a model (getRow), a place in the tree (getCategoryRows and getCategories), a
 * search entry (getTypesToSearch) and a click action (performRowEvent). A new row type has to be
 * added to all four. If one is missed, the row renders but never shows, shows but does nothing, or
 * cannot be found by search.
 *
 * Settings screen that starts manual data downloads. Each task is kept in a field so that a
 * running download can be detected before another one starts.
 */
public class SettingsFragment extends BaseDrawerFragment {

    /**
     * The list view that renders and searches the rows. It is bound in findViews during
     * onCreateView, and the asynchronous callbacks check it for null before touching it, so a
     * callback that lands after the view is gone does nothing.
     */
    private SettingListView viewSettingList;
    /**
     * Spinner shown while the first SettingsDataHolder loads. initDataFirstTime stops it and
     * removes it from the layout once the data arrives, so later background reloads through
     * reloadDataOnBg run without any visible progress.
     */
    private CommonCircularProgressView progressView;

    /**
     * Starts true so that the first onResume reloads every row. The do-not-disturb warning row
     * sets it back to true before opening the system screen, so the list is rebuilt when the user
     * returns and the warning can disappear once access is granted.
     */
    private boolean isFirstTime = true;

    /**
     * Snapshot of loaded settings data: permissions, list type, brands, tags, manager status and
     * the set of server-controlled rows. It is null until the first SettingsLoadDataTask finishes
     * and is replaced as a whole by reloadDataOnBg, never changed field by field, except for
     * setListType in the layout mode dialog.
     */
    private SettingsDataHolder holder;
    /**
     * Request code passed to PermissionUtils when asking for the camera.
     * onRequestPermissionsResult compares the request code with the literal 71, the same value, so
     * both places must hold the same number for the camera test to start after the user grants
     * access.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 71;
    /**
     * Each of these thirteen fields holds the latest task of its kind. Starting a new task of the
     * same kind overwrites the reference without touching the old task, and onStop hands all
     * thirteen fields to CommonAsyncTaskUtils.closeTask.
     */
    private AsyncTask<Void, Void, ApiResponse> downloadMenuTask;
    private AsyncTask<Void, Void, ApiResponse> downloadUsersTask;
    private AsyncTask<Void, Void, ApiResponse> downloadDeliveriesTask;
    private AsyncTask<Void, Void, ApiResponse> downloadAccountSettingsTask;
    private AsyncTask<Void, Void, ApiResponse> synchronizeAppSettingsTask;
    /**
     * One field serves all six fiscal printer actions (test print, cash drawer, X, Z and XZ
     * reports, connectivity check), so only the most recently started fiscal request is kept in a
     * field.
     */
    private AsyncTask<Void, Void, ItFiscalResultDTO> itFiscalRequestTask;
    private AsyncTask<Void, Void, ApiResponse> downloadStockManagementTask;
    /**
     * Used both by the first load in initDataFirstTime and by every reloadDataOnBg call, so it
     * always points at the most recent holder reload.
     */
    private AsyncTask<Void, Void, SettingsDataHolder> settingsLoadDataTask;
    /**
     * Assigned from inside the tag filter dialog callback, not when the row is clicked, so it
     * stays null until the user confirms a tag selection.
     */
    private AsyncTask<Void, Void, Boolean> settingsSetTagsTask;
    private AsyncTask<Void, Void, Boolean> settingsChangeErrorTrackingTask;
    private AsyncTask<Void, Void, Boolean> settingsChangeOrderNotificationsTask;
    private AsyncTask<Void, Void, Boolean> settingsChangePerformanceTrackingTask;
    private AsyncTask<Void, Void, ApiResponse> focDownloadApiUsersTask;

    /**
     * Factory that returns the fragment with an empty arguments bundle. Nothing in this class
     * reads the arguments, so the bundle only makes getArguments non-null.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Subscribes to EventBus when the fragment becomes visible. The isRegistered check matters
     * because EventBus throws if the same subscriber is registered twice, and onStart can run
     * again after onStop.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Mirrors onStart: events stop arriving once the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Hands every task field to closeTask, including the fiscal, tag, tracking and holder
        // reload tasks, so none of their callbacks should run against a stopped screen. Fields
        // that were never started are passed as well.
        CommonAsyncTaskUtils.closeTask(downloadMenuTask, downloadUsersTask, downloadDeliveriesTask, downloadAccountSettingsTask,
                synchronizeAppSettingsTask, itFiscalRequestTask, downloadStockManagementTask, settingsLoadDataTask, settingsSetTagsTask,
                settingsChangeErrorTrackingTask, settingsChangeOrderNotificationsTask, settingsChangePerformanceTrackingTask, focDownloadApiUsersTask);
    }

    /**
     * Inflates the layout and records the screen name for both analytics sinks. findViews must run
     * before initDataFirstTime, because that method immediately uses progressView and
     * viewSettingList.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        AnalyticsUtils.setScreen("Settings");
        mixpanelAPIHolder.setScreen(getContext(), "Settings");

        findViews(view);

        setToolbar(R.string.menu_type_settings, 0);

        // Starts the asynchronous load; the list gets its listener later, inside the load
        // callback, not here.
        initDataFirstTime();

        return view;
    }

    /**
     * Shows the spinner, hides search until data exists, then loads the SettingsDataHolder on the
     * thread pool. The search stays hidden during loading because searching calls
     * getTypesToSearch, which reads holder.
     */
    private void initDataFirstTime() {
        progressView.displayAndStartAnimation();
        viewSettingList.hideSearch();

        // The callback can arrive after the fragment is detached or its view is destroyed; the
        // null checks on context and view stop it from touching a dead UI.
        settingsLoadDataTask = new SettingsLoadDataTask(getContext(), holder -> {
            if ((getContext() == null) || (viewSettingList == null)) {
                return;
            }

            // The holder must be set before setList, since the listener methods that setList
            // registers read holder directly.
            this.holder = holder;

            viewSettingList.showSearch();
            // Tells the view which rows are controlled by server settings.
            // canPerformEventOnSetting asks the view about this set, so it must be in place before
            // any click is handled.
            viewSettingList.setSetServerSettings(holder.getServerSettingsSet());

            progressView.stopAnimation();
            CommonViewUtils.removeViews(progressView);

            // Registers the listener only now that holder is loaded; from here the view can build
            // rows.
            setList();
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * On the first resume after creation, and after returning from the do-not-disturb screen,
     * every row is rebuilt. The flag is cleared first, so later resumes do not reload.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isFirstTime) {
            isFirstTime = false;

            // The view is null before onCreateView, so this guard keeps a resume without a view
            // from failing.
            if (viewSettingList != null) {
                viewSettingList.reloadAllRows();
            }
        }
    }

	/**
	 * Gives the view the single listener that answers all of its questions about rows. Every
	 * method below runs on the view's request and may read holder, which initDataFirstTime has
	 * already filled.
	 */
	private void setList() {
		viewSettingList.setList(new SettingListListener() {
			// Long press asks for confirmation before pinning or unpinning; isUnPinAction only
			// picks the title, message and button texts for the dialog.
			@Override
			public void onRowLongClick(ModelSettingsRow model, boolean isUnPinAction) {
				CommonDialogUtils.displaySimple(getChildFragmentManager(), isUnPinAction ? R.string.dialog_change_pinned_setting_row_unpin_title : R.string.dialog_change_pinned_setting_row_pin_title,
						isUnPinAction ? R.string.dialog_change_pinned_setting_row_unpin_desc : R.string.dialog_change_pinned_setting_row_pin_desc, isUnPinAction ? R.string.dialog_change_pinned_setting_row_unpin_yes : R.string.dialog_change_pinned_setting_row_pin_yes,
						isUnPinAction ? R.string.dialog_change_pinned_setting_row_unpin_no : R.string.dialog_change_pinned_setting_row_pin_no, new CommonSimpleDialogListener() {
							@Override
							public void onYes() {
								// The analytics label is chosen from the pinned state before the
								// switch, so it names the action being taken: a pinned row is
								// tracked as "Unpin setting" and then unpinned.
								if (viewSettingList.isPinned(model)) {
									mixpanelAPIHolder.trackPinningSettingEvent(getContext(), "Unpin setting", model);
								} else {
									mixpanelAPIHolder.trackPinningSettingEvent(getContext(), "Pin setting", model);
								}
								// Flips the pinned state inside the view; the view owns the pinned
								// set.
								viewSettingList.switchPinnedSetting(model);
							}
						});
			}

			// Returns null when no menu should appear. Because canDisplayMenuOptions is true only
			// for a manager, the returned list holds three options: an enable or disable toggle,
			// upload and delete.
			@Override
			public ArrayList<Integer> getListOfMenuOptions() {
				if (canDisplayMenuOptions()) {
					ArrayList<Integer> items = new ArrayList<>();
					if (holder.isKdsManager()) {
						// Shows disable when the view currently has server settings turned on and
						// enable otherwise, so the menu always offers the opposite of the current
						// state.
						items.add(viewSettingList.isServerSettingsOptionEnabled() ? SettingsMenuOption.SERVER_SETTINGS_DISABLE : SettingsMenuOption.SERVER_SETTINGS_ENABLE);
						items.add(SettingsMenuOption.SERVER_SETTINGS_UPLOAD);
						items.add(SettingsMenuOption.SERVER_SETTINGS_DELETE);
					}
					return items;
				}
				return null;
			}

			@Override
			public void performMenuOption(int index) {
				// Upload: a manager on a synchronized device first writes a local backup of both
				// settings files, and only when the backup succeeds are the settings sent to the
				// server.
				if (index == SettingsMenuOption.SERVER_SETTINGS_UPLOAD) {
					if (holder.hasKdsSettingsSynchronized() && holder.isKdsManager()) {
						displayProgress(R.string.progress_sync_settings);
						// The two file names passed here are the same ones that the
						// restore-from-backup row reads back, so both calls must keep them in
						// step.
						BackupUtils.createBackup(requireContext(), new BackupUtils.CreateBackupListener() {
							@Override
							public void onSuccess() {
								// false means upload rather than delete; synchronizeSettings shows
								// the matching success toast.
								synchronizeSettings(false);
							}

							@Override
							public void onError() {
								// A failed backup hides the progress and skips the upload
								// entirely, so nothing is sent to the server.
								hideProgress();
							}
						}, "shared_preferences.txt", "printer_settings.txt");
					}
				} else if (index == SettingsMenuOption.SERVER_SETTINGS_DELETE) {
					// Delete skips the backup and asks the server to remove the stored settings;
					// it is allowed under the same manager and synchronized rule as upload.
					if (holder.hasKdsSettingsSynchronized() && holder.isKdsManager()) {
						displayProgress(R.string.progress_delete_settings);
						synchronizeSettings(true);
					}
				} else if (index == SettingsMenuOption.SERVER_SETTINGS_SYNCHRONIZE && isNetworkAvailable(true)) {
					// The synchronize option needs network. In debug builds a user who is not a
					// manager gets an account settings download instead; everyone else only
					// triggers the backup event through createBackup.
					if (isDebug() && !holder.isKdsManager()) {
						downloadData(SettingsRowType.UPDATE_ACCOUNT_SETTINGS);
						return;
					}
					createBackup();
				}
			}

			// True only when the device's settings are synchronized with the server and the user
			// is a manager; every other combination hides the menu.
			@Override
			public boolean canDisplayMenuOptions() {
				if (holder.hasKdsSettingsSynchronized() && holder.isKdsManager()) {
					return true;
				}
				holder.hasKdsSettingsSynchronized();
				return false;
			}

			// Fills levels with the breadcrumb parents of a category that search or navigation
			// opens directly, and returns the row or rows to show. Each level is given
			// levels.size() as its index at the moment it is added, so indices follow insertion
			// order. Top-level categories add no level; unknown rows return an empty array.
			@Override
			public ModelSettingsRow[] getCategories(ArrayList<ModelSettingsLevel> levels, ModelSettingsRow model) {
				int rowType = model.getRowType();
				// These are the top categories reached from the root; they need no parent level,
				// so the row itself is returned untouched.
				if (rowType != SettingsRowType.CATEGORY_UPDATE && rowType != SettingsRowType.CATEGORY_INFO && rowType != SettingsRowType.CATEGORY_CUSTOMIZATION && rowType != SettingsRowType.CATEGORY_INFO_GENERAL && rowType != SettingsRowType.CATEGORY_OTHER && rowType != SettingsRowType.CATEGORY_DEBUG) {
					// Subcategories of the general information group get one parent level, the
					// general information category.
					if (rowType != SettingsRowType.CATEGORY_INFO_GENERAL_DEVICE && rowType != SettingsRowType.CATEGORY_INFO_GENERAL_APPLICATION && rowType != SettingsRowType.CATEGORY_INFO_GENERAL_BATTERY && rowType != SettingsRowType.CATEGORY_INFO_GENERAL_NETWORK && rowType != SettingsRowType.CATEGORY_INFO_GENERAL_STORAGE
							&& rowType != SettingsRowType.CATEGORY_INFO_GENERAL_SCREEN && rowType != SettingsRowType.CATEGORY_INFO_GENERAL_DATA_USAGE && rowType != SettingsRowType.CATEGORY_INFO_GENERAL_TECHNOLOGY && rowType != SettingsRowType.CATEGORY_INFO_GENERAL_RAM && rowType != SettingsRowType.CATEGORY_INFO_GENERAL_CPU
							&& rowType != SettingsRowType.CATEGORY_INFO_GENERAL_MEMORY) {
						// Direct children of customization get the customization level only. For
						// example CATEGORY_DATA passes the first two checks, fails this one, and
						// returns [model] with one level added.
						if (rowType != SettingsRowType.CATEGORY_GENERAL && rowType != SettingsRowType.CATEGORY_DATA && rowType != SettingsRowType.CATEGORY_DESIGN && rowType != SettingsRowType.CATEGORY_CUSTOMIZATION_TIMELINE_SECTION && rowType != SettingsRowType.CATEGORY_LABEL_PRINTER
								&& rowType != SettingsRowType.CATEGORY_RECEIPT_PRINTER && rowType != SettingsRowType.CATEGORY_LOGO_MANAGEMENT && rowType != SettingsRowType.CATEGORY_BARCODE_SCANNER && rowType != SettingsRowType.CATEGORY_PICK_PACK_FUNCTIONALITY && rowType != SettingsRowType.CATEGORY_PREP_PACK_FUNCTIONALITY
								&& rowType != SettingsRowType.CATEGORY_QA_SCAN_FUNCTIONALITY && rowType != SettingsRowType.CATEGORY_LOGIC_OF_TEXT && rowType != SettingsRowType.CATEGORY_INTERNET && rowType != SettingsRowType.CATEGORY_INTEGRATION && rowType != SettingsRowType.CATEGORY_KDS_DRIVER_STATUS
								&& rowType != SettingsRowType.CATEGORY_CUSTOMIZATION_ORDERS_HISTORY_SECTION && rowType != SettingsRowType.CATEGORY_KDS_NEW_ORDERS_ALARM && rowType != SettingsRowType.CATEGORY_SWITCH_APP && rowType != SettingsRowType.CATEGORY_BEHAVIOR_OF_THE_APP && rowType != SettingsRowType.CATEGORY_KDS_PREFIXES
								&& rowType != SettingsRowType.CATEGORY_NUMBER_FORMATTING && rowType != SettingsRowType.CATEGORY_DATE_TIME && rowType != SettingsRowType.CATEGORY_TRACKING && rowType != SettingsRowType.CATEGORY_DEBUGGING) {
							// Design subcategories get two parents, customization then design.
							// CATEGORY_KDS_GRID_VIEW, for example, fails this check and ends with
							// levels [customization, design].
							if (rowType != SettingsRowType.CATEGORY_KDS_QUICK_COLLECT && rowType != SettingsRowType.CATEGORY_KDS_FOOD_SUMMARY && rowType != SettingsRowType.CATEGORY_KDS_GRID_VIEW && rowType != SettingsRowType.CATEGORY_KDS_COLUMN_VIEW_TYPE && rowType != SettingsRowType.CATEGORY_KDS_GRID_VIEW_WITH_CATEGORIES
									&& rowType != SettingsRowType.CATEGORY_ORDER_SUMMARY_FUNCTIONALITY) {
								// The receipt and label printer additional settings sit two levels
								// deep, under customization and the matching printer category, so
								// both parents are added in that order.
								if (rowType == SettingsRowType.CATEGORY_RECEIPT_PRINTER_ADDITIONAL_SETTINGS) {
									levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_CUSTOMIZATION, R.string.icon_settings, getUpperString(R.string.settings_level_customization)));
									levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_RECEIPT_PRINTER, R.string.icon_receipt, getUpperString(R.string.settings_category_receipt_printer)));
									return new ModelSettingsRow[]{model};
								}
								if (rowType == SettingsRowType.CATEGORY_LABEL_PRINTER_ADDITIONAL_SETTINGS) {
									levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_CUSTOMIZATION, R.string.icon_settings, getUpperString(R.string.settings_level_customization)));
									levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_LABEL_PRINTER, R.string.icon_label, getUpperString(R.string.settings_category_label_printer)));
									return new ModelSettingsRow[]{model};
								}
								// The fiscal integration category sits under customization and
								// integration. Its two level titles use getString, so unlike the
								// other branches they are not upper-cased.
								if (rowType == SettingsRowType.CATEGORY_INTEGRATION_ITALIAN_FISCAL) {
									levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_CUSTOMIZATION, R.string.icon_settings, getString(R.string.settings_level_customization)));
									levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_INTEGRATION, R.string.icon_layers, getString(R.string.settings_level_integration)));
									return new ModelSettingsRow[]{model};
								}
								// Any row type not matched above has no place in the tree and
								// yields an empty array, so the view shows nothing for it.
								return new ModelSettingsRow[]{};
							}
							levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_CUSTOMIZATION, R.string.icon_settings, getUpperString(R.string.settings_level_customization)));
							levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_DESIGN, R.string.icon_color_lens, getUpperString(R.string.settings_level_design)));
							return new ModelSettingsRow[]{model};
						}
						levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_CUSTOMIZATION, R.string.icon_settings, getUpperString(R.string.settings_level_customization)));
						return new ModelSettingsRow[]{model};
					}
					// The general information level is added for its children.
					levels.add(new ModelSettingsLevelChild(levels.size(), SettingsRowType.CATEGORY_INFO_GENERAL, R.string.icon_info_outline, getString(R.string.settings_level_info_general)));
					return new ModelSettingsRow[]{model};
				}
				// Reached for every top-level category listed in the first check.
				return new ModelSettingsRow[]{model};
			}

			// Builds a fresh row model for a type each time the view asks, reading the current
			// preference values at that moment. That is why the click handlers only need to call
			// reloadRow after writing a preference. The objects argument is not read here.
			@Override
			public ModelSettingsRow getRow(int rowType, Object... objects) {
				// The logout row shows the account email as title, the app version from the view
				// as subtitle and an upper-case logout action on the right.
				if (rowType == SettingsRowType.ROOT_LOGOUT) {
					return (new ModelSettingsSimpleRightEventRow(true, true, R.string.icon_account_circle, R.color.common_main_settings_text_title, CommonFontUtils.getBoldTypeface(), R.color.common_main_settings_text_title, CommonFontUtils.getBoldTypeface(), rowType, AccountsSettingsUtils.getAccountEmail(), viewSettingList.getVersion(), CommonStringUtils.getStringUpperCase(getContext(), R.string.action_logout), R.string.icon_exit_to_app));
				}
				if (rowType == SettingsRowType.ROOT_NEW_VERSION) {
					// The update row shows the new version text from CommonSettingListUtils; it is
					// only listed when the view reports a newer version.
					return (new ModelSettingsUpdateRow(R.string.icon_system_update, R.color.common_main_settings_icon, CommonFontUtils.getBoldTypeface(), R.color.common_main_settings_text_subtitle, CommonFontUtils.getBoldTypeface(), rowType, CommonSettingListUtils.getNewVersion(getContext()), null, getUpperString(R.string.action_update), R.string.icon_file_download));
				}
				if (rowType == SettingsRowType.ROOT_SEND_LOGS_REPORT) {
					// The report row opens the contact or report dialog through performRowEvent,
					// which posts the request to the activity.
					return (new ModelSettingsSimpleRightEventRow(true, true, R.string.icon_bug_report, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), R.color.common_main_settings_text_subtitle, CommonFontUtils.getRegularTypeface(), rowType, getString(R.string.dialog_contact_title), getString(R.string.settings_send_log_report_desc), CommonStringUtils.getStringUpperCase(getContext(), R.string.settings_event_write), R.string.icon_edit));
				}
				if (rowType == SettingsRowType.OTHER_HELP_GUIDE) {
					return (new ModelSettingsSimpleRightEventRow(true, true, R.string.icon_help, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), R.color.common_main_settings_text_subtitle, CommonFontUtils.getRegularTypeface(), rowType, getString(R.string.settings_other_documentation), getString(R.string.settings_other_documentation_desc), CommonStringUtils.getStringUpperCase(getContext(), R.string.action_open), R.string.icon_open_in_new));
				}
				// Category rows carry only an icon, their type and a title; the view opens them
				// through getCategoryRows.
				if (rowType == SettingsRowType.CATEGORY_GENERAL) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_settings, rowType, getString(R.string.settings_level_general)));
				}
				if (rowType == SettingsRowType.CATEGORY_UPDATE) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_update, rowType, getString(R.string.settings_level_update)));
				}
				if (rowType == SettingsRowType.CATEGORY_CUSTOMIZATION) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_settings, rowType, getString(R.string.settings_level_customization)));
				}
				if (rowType == SettingsRowType.CATEGORY_DATA) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_label, rowType, getString(R.string.settings_level_data)));
				}
				if (rowType == SettingsRowType.CATEGORY_DESIGN) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_color_lens, rowType, getString(R.string.settings_level_design)));
				}
				if (rowType == SettingsRowType.CATEGORY_CUSTOMIZATION_TIMELINE_SECTION) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_timeline, rowType, getString(R.string.settings_level_customization_timeline_section)));
				}
				if (rowType == SettingsRowType.CATEGORY_NUMBER_FORMATTING) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_looks_one, rowType, getString(R.string.settings_number_formatter_category)));
				}
				if (rowType == SettingsRowType.NUMBER_FORMATTING_GROUPING_SEPARATOR) {
					// Both separator rows show the stored separator converted to text by
					// CommonAnnotationUtils, so a new separator appears after reloadRow without
					// other state.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_looks_one, rowType, getString(R.string.settings_number_formatter_grouping_separator), getString(R.string.settings_number_formatter_grouping_separator_desc), CommonAnnotationUtils.getNumberSeparatorTypeAsString(getContext(), CommonPreferencesUtil.getNumberFormatterGroupingSeparator())));
				}
				if (rowType == SettingsRowType.NUMBER_FORMATTING_DECIMAL_SEPARATOR) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_looks_one, rowType, getString(R.string.settings_number_formatter_decimal_separator), getString(R.string.settings_number_formatter_decimal_separator_desc), CommonAnnotationUtils.getNumberSeparatorTypeAsString(getContext(), CommonPreferencesUtil.getNumberFormatterDecimalSeparator())));
				}
				if (rowType == SettingsRowType.CATEGORY_KDS_PREFIXES) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_text_fields, rowType, getString(R.string.settings_category_prefixes)));
				}
				if (rowType == SettingsRowType.CATEGORY_KDS_QUICK_COLLECT) {
					return (new ModelSettingsSimpleCategoryRow(true, R.string.icon_view_quilt, rowType, getString(R.string.settings_kds_quick_collect)));
				}
				if (rowType == SettingsRowType.CATEGORY_KDS_FOOD_SUMMARY) {
					return (new ModelSettingsSimpleCategoryRow(true, R.string.icon_view_quilt, rowType, getString(R.string.settings_level_kds_food_summary)));
				}
				if (rowType == SettingsRowType.CATEGORY_KDS_GRID_VIEW) {
					return (new ModelSettingsSimpleCategoryRow(true, R.string.icon_grid_on, rowType, getString(R.string.settings_kds_grid_view)));
				}
				if (rowType == SettingsRowType.CATEGORY_KDS_GRID_VIEW_WITH_CATEGORIES) {
					return (new ModelSettingsSimpleCategoryRow(true, R.string.icon_grid_on, rowType, getString(R.string.settings_kds_grid_view_with_categories)));
				}
				if (rowType == SettingsRowType.CATEGORY_KDS_COLUMN_VIEW_TYPE) {
					return (new ModelSettingsSimpleCategoryRow(true, R.string.icon_view_column, rowType, getString(R.string.settings_kds_columns_view)));
				}
				if (rowType == SettingsRowType.CATEGORY_KDS_DRIVER_STATUS) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_directions_car, rowType, getString(R.string.settings_level_kds_driver_status)));
				}
				if (rowType == SettingsRowType.CATEGORY_CUSTOMIZATION_ORDERS_HISTORY_SECTION) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_history, rowType, getString(R.string.settings_level_customization_orders_history_section)));
				}
				if (rowType == SettingsRowType.CATEGORY_KDS_NEW_ORDERS_ALARM) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_alarm, rowType, getString(R.string.settings_level_kds_new_orders_alarm)));
				}
				if (rowType == SettingsRowType.CATEGORY_SOUNDS) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_volume_up, rowType, getString(R.string.settings_level_sounds)));
				}
				if (rowType == SettingsRowType.CATEGORY_DATE_TIME) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_event_note, rowType, getString(R.string.settings_level_date_time)));
				}
				if (rowType == SettingsRowType.CATEGORY_TRACKING) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_track_changes, rowType, getString(R.string.settings_category_tracking)));
				}
				if (rowType == SettingsRowType.CATEGORY_DEBUGGING) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_bug_report, rowType, getString(R.string.settings_category_debugging)));
				}
				if (rowType == SettingsRowType.CATEGORY_LABEL_PRINTER) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_label, rowType, getString(R.string.settings_category_label_printer)));
				}
				if (rowType == SettingsRowType.CATEGORY_RECEIPT_PRINTER) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_receipt, rowType, getString(R.string.settings_category_receipt_printer)));
				}
				if (rowType == SettingsRowType.CATEGORY_LOGO_MANAGEMENT) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_image, rowType, getString(R.string.settings_category_logo_management)));
				}
				if (rowType == SettingsRowType.CATEGORY_LABEL_PRINTER_ADDITIONAL_SETTINGS) {
					return (new ModelSettingsSimpleCategoryRow(true, R.string.icon_settings, rowType, getString(R.string.settings_category_label_printer_additional_settings)));
				}
				if (rowType == SettingsRowType.CATEGORY_RECEIPT_PRINTER_ADDITIONAL_SETTINGS) {
					return (new ModelSettingsSimpleCategoryRow(true, R.string.icon_settings, rowType, getString(R.string.settings_category_receipt_printer_additional_settings)));
				}
				if (rowType == SettingsRowType.CATEGORY_BARCODE_SCANNER) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_camera, rowType, getString(R.string.barcode_scanner_title)));
				}
				if (rowType == SettingsRowType.CATEGORY_PICK_PACK_FUNCTIONALITY) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_camera, rowType, getString(R.string.menu_type_pick_and_collect)));
				}
				if (rowType == SettingsRowType.CATEGORY_PREP_PACK_FUNCTIONALITY) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_camera, rowType, getString(R.string.menu_type_prep_and_pack)));
				}
				if (rowType == SettingsRowType.CATEGORY_QA_SCAN_FUNCTIONALITY) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_camera, rowType, getString(R.string.kds_qa_scan_menu)));
				}
				if (rowType == SettingsRowType.CATEGORY_ORDER_SUMMARY_FUNCTIONALITY) {
					return (new ModelSettingsSimpleCategoryRow(true, R.string.icon_border_left, rowType, getString(R.string.kds_order_summary_menu)));
				}
				if (rowType == SettingsRowType.CATEGORY_LOGIC_OF_TEXT) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_text_fields, rowType, getString(R.string.settings_category_logic_of_text)));
				}
				if (rowType == SettingsRowType.CATEGORY_INTERNET) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_open_in_browser, rowType, getString(R.string.settings_level_internet)));
				}
				if (rowType == SettingsRowType.CATEGORY_BEHAVIOR_OF_THE_APP) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_input, rowType, getString(R.string.settings_category_behavior)));
				}
				if (rowType == SettingsRowType.CATEGORY_INTEGRATION) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_layers, rowType, getString(R.string.settings_level_integration)));
				}
				if (rowType == SettingsRowType.DEBUG_ACCOUNT_PASSWORD) {
					// The password row is listed only in the debug category, which the root offers
					// in debug builds, and in search when isDebug holds.
					return (new ModelSettingsSimpleRightInfoRow(false, R.string.icon_info_outline, R.color.identity_green, CommonFontUtils.getRegularTypeface(), R.color.common_main_settings_text_subtitle, CommonFontUtils.getMediumTypeface(), rowType, getString(R.string.settings_debug_account_password), null, AccountsSettingsUtils.getAccountPassword()));
				}
				if (rowType == SettingsRowType.LIST_ROW_HEIGHT) {
					// The stored expand size is shown as a percentage; for example a stored 120
					// displays as "120%".
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_format_size, rowType, getString(R.string.settings_list_row_height), getString(R.string.settings_list_row_height_desc), PreferencesUtil.getExpandSize() + "%"));
				}
				if (rowType == SettingsRowType.LIST_LAYOUT_MODE) {
					// The layout mode value depends on the user's permissions as well as the
					// stored preference, so this row needs holder loaded.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_line_style, rowType, getString(R.string.settings_list_layout_mode), getString(R.string.settings_list_layout_mode_desc), toUpperCase(AnnotationUtils.getListTypeToString(getContext(), PreferencesUtil.getListType(holder.getUserPermissions())))));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_HEADER_EXPAND_OPTIONS) {
					// The food summary rows read their own preferences and turn them into display
					// text with AnnotationUtils; toUpperCase passes null or empty text through
					// unchanged.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_view_agenda, rowType, getString(R.string.settings_kds_food_summary_header_expand_options), getString(R.string.settings_kds_food_summary_header_expand_options_desc), toUpperCase(AnnotationUtils.getFoodSummaryExpandOptionToString(getContext(), PreferencesUtil.getFoodSummaryHeaderExpandOptions()))));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_SORTING_DATA) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_sort, rowType, getString(R.string.settings_kds_food_summary_sorting_data), getString(R.string.settings_kds_food_summary_sorting_data_desc), toUpperCase(AnnotationUtils.getFoodSummarySortingTypeToString(getContext(), PreferencesUtil.getFoodSummarySortingType()))));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_AMOUNT_OF_COLUMNS) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_view_column, rowType, getString(R.string.settings_kds_food_summary_amount_of_columns), getString(R.string.settings_kds_food_summary_amount_of_columns_desc), String.valueOf(PreferencesUtil.getFoodSummaryTypeAmountOfColumn())));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_PANEL_WIDTH) {
					// getFoodSummaryPanelWidth appends "%" to the stored number.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_border_left, rowType, getString(R.string.settings_kds_food_summary_panel_width), getString(R.string.settings_kds_food_summary_panel_width_desc), getFoodSummaryPanelWidth()));
				}
				if (rowType == SettingsRowType.LIST_GRID_MODE_ROWS) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_view_agenda, rowType, getString(R.string.settings_grid_mode_rows), getString(R.string.settings_grid_mode_rows_desc), String.valueOf(PreferencesUtil.getColumnTypeRow())));
				}
				if (rowType == SettingsRowType.LIST_GRID_MODE_COLUMNS) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_view_column, rowType, getString(R.string.settings_grid_mode_columns), getString(R.string.settings_grid_mode_columns_desc), String.valueOf(PreferencesUtil.getColumnTypeColumn())));
				}
				if (rowType == SettingsRowType.LIST_GRID_VIEW_WITH_CATEGORIES_COLUMNS) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_view_column, rowType, getString(R.string.settings_grid_mode_columns), getString(R.string.settings_grid_mode_columns_desc), String.valueOf(PreferencesUtil.getGridViewWithCategoriesColumns())));
				}
				if (rowType == SettingsRowType.LIST_GRID_MODE_DISPLAY_NAVIGATION_ARROWS) {
					// Checkbox rows receive the current boolean, so the click handler that inverts
					// the preference must reload the row to redraw the tick.
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_swap_horiz, rowType, getString(R.string.settings_list_grid_mode_display_navigation_arrows), getString(R.string.settings_list_grid_mode_display_navigation_arrows_desc), PreferencesUtil.isBlockNavigationEnabled()));
				}
				if (rowType == SettingsRowType.SOUND_INFO_NOTIFICATIONS) {
					return (new ModelSettingsSimpleRow(R.string.icon_notifications_active, rowType, getString(R.string.settings_sound_info_notification), getString(R.string.settings_sound_info_notification_desc)));
				}
				if (rowType == SettingsRowType.LIST_COLORS) {
					return (new ModelSettingsSimpleRow(R.string.icon_color_lens, rowType, getString(R.string.settings_list_colors), getString(R.string.settings_list_colors_desc)));
				}
				if (rowType == SettingsRowType.LIST_FONTS) {
					return (new ModelSettingsSimpleRow(R.string.icon_font_download, rowType, getString(R.string.settings_list_fonts), getString(R.string.settings_list_fonts_desc)));
				}
				if (rowType == SettingsRowType.LIST_STYLE) {
					return (new ModelSettingsSimpleRow(R.string.icon_format_bold, rowType, getString(R.string.settings_list_style), getString(R.string.settings_list_style_desc)));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_WARNING_COLORS) {
					return (new ModelSettingsSimpleRow(R.string.icon_color_lens, rowType, getString(R.string.settings_kds_customization_warning_colors), getString(R.string.settings_kds_customization_warning_colors_desc)));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_NAME_VS_SHORT_NAME) {
					return (new ModelSettingsSimpleRow(R.string.icon_text_fields, rowType, getString(R.string.settings_kds_name_vs_short_name), getString(R.string.settings_kds_name_vs_short_name_desc)));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_UNFINISHED_ORDER_BUTTONS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_unfinished_order_buttons), getString(R.string.settings_kds_display_unfinished_order_buttons_desc), PreferencesUtil.isKdsDisplayUnfinishedOrderButtons()));
				}
				if (rowType == SettingsRowType.KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_playlist_play, rowType, getString(R.string.settings_enable_grouping_of_future_orders), getString(R.string.settings_enable_grouping_of_future_orders_desc), PreferencesUtil.hasEnabledGroupingOfFutureOrders()));
				}
				if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_ENABLED) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_new_orders_alarm_enabled_title), getString(R.string.settings_kds_new_orders_alarm_enabled_desc), PreferencesUtil.isAlarmForNewOrdersEnabled()));
				}
				if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_TEST) {
					return (new ModelSettingsSimpleRow(R.string.icon_play_circle_outline, rowType, getString(R.string.settings_kds_new_orders_alarm_test_title), getString(R.string.settings_kds_new_orders_alarm_test_desc)));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_SCROLLBAR) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_scrollbar), getString(R.string.settings_kds_display_scrollbar_desc), PreferencesUtil.isKdsDisplayScrollbar()));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_statistics_header), getString(R.string.settings_kds_display_statistics_header_desc), PreferencesUtil.isKdsDisplayStatisticsHeader()));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_statistics_header_for_zero_values), getString(R.string.settings_kds_display_statistics_header_for_zero_values_desc), PreferencesUtil.isKdsDisplayStatisticsHeaderForZeroValues()));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_BOTTOM_TIME_BAR) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_bottom_time_bar), getString(R.string.settings_kds_display_bottom_time_bar_desc), PreferencesUtil.isKdsDisplayBottomTimeBar()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_SHOW_TITLE_HEADER) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_customization_kds_show_title_header), getString(R.string.settings_customization_kds_show_title_header_desc), PreferencesUtil.isKdsTitleHeaderVisible()));
				}
				if (rowType == SettingsRowType.LIMIT_FOR_OLDER_ORDERS) {
					// The limit rows show the stored choice turned into text; the click handler
					// for the older-orders limit maps a stored -1 to 0 before opening its dialog.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_skip_previous, rowType, getString(R.string.settings_ignore_older_than), getString(R.string.settings_ignore_older_than_desc), toUpperCase(AnnotationUtils.getIgnoreOlderOrderTypeToString(getContext(), PreferencesUtil.getLimitForOldOrders()))));
				}
				if (rowType == SettingsRowType.LIMIT_FOR_FUTURE_ORDERS) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_skip_next, rowType, getString(R.string.settings_ignore_newer_than), getString(R.string.settings_ignore_newer_than_desc), toUpperCase(AnnotationUtils.getIgnoreFutureOrderTypeToString(getContext(), PreferencesUtil.getIgnoreFutureOrderType()))));
				}
				if (rowType == SettingsRowType.STATE_CHANGE_PROFILE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_playlist_play, rowType, getString(R.string.settings_state_change_profile), getString(R.string.settings_state_change_profile_desc), toUpperCase(AnnotationUtils.getStateChangeProfileToString(getContext(), PreferencesUtil.getStateChangeProfile()))));
				}
				if (rowType == SettingsRowType.DEADLINE_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_timer, rowType, getString(R.string.settings_deadline_type), getString(R.string.settings_deadline_type_desc), toUpperCase(AnnotationUtils.getDeadlineTypeToString(getContext(), PreferencesUtil.getDeadlineType()))));
				}
				if (rowType == SettingsRowType.FILTER_ORDER_TYPES) {
					// getOrderTypes joins the enabled order types, so the row shows an empty value
					// when none is enabled.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_motorcycle, rowType, getString(R.string.settings_filter_order_types), getString(R.string.settings_filter_order_types_desc), toUpperCase(getOrderTypes())));
				}
				if (rowType == SettingsRowType.FILTER_TAGS) {
					// getTags reads tag names from holder and falls back to a "no tags selected"
					// text when nothing is chosen.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_filter_tags), getString(R.string.settings_filter_tags_desc), toUpperCase(getTags())));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_FILTER_BY_BRANDS) {
					// The brand summary comes from holder, which is why the brand filter handlers
					// reload holder in the background before reloading this row.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_filter_brands), getString(R.string.settings_filter_brands_desc), toUpperCase(holder.getBrands())));
				}
				if (rowType == SettingsRowType.KDS_GROUP_BY_TIME_SLOTS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_group_by_delivery_time_slots), getString(R.string.settings_kds_group_by_delivery_time_slots_desc), PreferencesUtil.isGroupByDeliveryTimeSlotsEnabled()));
				}
				if (rowType == SettingsRowType.KDS_HAS_TIME_SLOTS_WITH_ORDER_UNTIL) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_has_time_slots_with_order_until), getString(R.string.settings_kds_has_time_slots_with_order_until_desc), PreferencesUtil.hasTimeSlotsWithOrderUntil()));
				}
				if (rowType == SettingsRowType.DISPLAY_BUTTON_FOR_PREPARING_ORDER) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_move_to_inbox, rowType, getString(R.string.settings_display_button_for_preparing_order), getString(R.string.settings_display_button_for_preparing_order_desc), PreferencesUtil.isPrepareOrderButtonEnabled()));
				}
				if (rowType == SettingsRowType.DISPLAY_BUTTON_FOR_FINISHING_ORDER) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_move_to_inbox, rowType, getString(R.string.settings_display_button_for_finishing_order), getString(R.string.settings_display_button_for_finishing_order_desc), PreferencesUtil.isFinishOrderButtonEnabled()));
				}
				if (rowType == SettingsRowType.HIDE_ITEMS_WITH_KITCHEN_HIDE) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_hide_kds_kitchen_hide), getString(R.string.settings_hide_kds_kitchen_hide_desc), PreferencesUtil.isKdsHideTagEnabled()));
				}
				if (rowType == SettingsRowType.AUTO_PREPARE_ORDERS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_fast_forward, rowType, getString(R.string.settings_auto_prepare_orders), getString(R.string.settings_auto_prepare_orders_desc), PreferencesUtil.isCookTimeFoodEnabled()));
				}
				if (rowType == SettingsRowType.DEFAULT_AUTO_PREPARE_INTERVAL) {
					// getCookTimeDefaultInterval shows the disabled text for a stored value of
					// zero or less and a seconds count otherwise.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_timer, rowType, getString(R.string.settings_default_auto_prepare_interval), getString(R.string.settings_default_auto_prepare_interval_desc), toUpperCase(getCookTimeDefaultInterval())));
				}
				if (rowType == SettingsRowType.PIN_FUNCTIONALITY) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_low_priority, rowType, getString(R.string.settings_pin_order), getString(R.string.settings_pin_order_desc), toUpperCase(AnnotationUtils.getPinDataTypeToString(getContext(), PreferencesUtil.getPinFunctionalityType()))));
				}
				if (rowType == SettingsRowType.MAXIMUM_ORDERS_TO_DISPLAY) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_format_list_numbered, rowType, getString(R.string.settings_max_orders_to_display), getString(R.string.settings_max_orders_to_display_desc), toUpperCase(AnnotationUtils.getMaxOrdersTypeToString(getContext(), PreferencesUtil.getMaxOrdersType()))));
				}
				if (rowType == SettingsRowType.ADDITIONAL_DATA_IN_NOTE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_list, rowType, getString(R.string.settings_additional_data_in_note), getString(R.string.settings_additional_data_in_note_desc), toUpperCase(getListOfAdditionalData())));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_DELIVERY_ID) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_display_delivery_id), getString(R.string.settings_display_delivery_id_desc), PreferencesUtil.canKdsDisplayDeliveryId()));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_RESTAURANT_NAME) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_restaurant_name), getString(R.string.settings_kds_display_restaurant_name_desc), PreferencesUtil.canKdsDisplayRestaurantName()));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_BRAND_NAME) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_brand_name), getString(R.string.settings_kds_display_brand_name_desc), PreferencesUtil.canKdsDisplayBrandName()));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_CREATOR_NAME) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_creator_name), getString(R.string.settings_kds_display_creator_name_desc), PreferencesUtil.canKdsDisplayCreatorName()));
				}
				if (rowType == SettingsRowType.KDS_TIME_SHIFT) {
					// getTimeShiftDesc may return two lines, the shift mode and the minute count,
					// separated by a newline.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_timer, rowType, getString(R.string.settings_kds_time_shift), getString(R.string.settings_kds_time_shift_desc), getTimeShiftDesc()));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_ITEM_DESCRIPTION) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_item_description), getString(R.string.settings_kds_display_item_description_desc), PreferencesUtil.canKdsDisplayItemDescription()));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_PICKUP_TIME) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_pickup_time), getString(R.string.settings_kds_display_pickup_time_desc), PreferencesUtil.canKdsDisplayPickupTime()));
				}
				if (rowType == SettingsRowType.BEHAVIOR_OF_THE_APP_ENABLE_SCROLL_LIMITATION_FOR_LIST) {
					// getScrollLimitationForList shows the disabled text when the stored
					// milliseconds are zero or less.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_format_list_bulleted, rowType, getString(R.string.settings_enable_scroll_limitation_for_list), getString(R.string.settings_enable_scroll_limitation_for_list_desc), getScrollLimitationForList()));
				}
				if (rowType == SettingsRowType.KDS_DISPLAY_ORDER_NOTE) {
					// getListOfOrderNoteForOrderTypes returns an empty string when no order type
					// shows notes.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_display_order_note), getString(R.string.settings_kds_display_order_note_desc), toUpperCase(getListOfOrderNoteForOrderTypes())));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_BLOCK_NUMBER_IN_FRONT) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_looks_one, rowType, getString(R.string.settings_customization_kds_block_number_in_front), getString(R.string.settings_customization_kds_block_number_in_front_desc), PreferencesUtil.isBlockNumberInFront()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_ORDER_IDENTIFIER) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_text_fields, rowType, getString(R.string.settings_kds_order_identifier), getString(R.string.settings_kds_order_identifier_desc), toUpperCase(AnnotationUtils.getOrderIdentifierTypeToString(getContext(), PreferencesUtil.getOrderIdentifierType()))));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_BLOCK_BACKGROUND_COLOR) {
					// Color rows receive a resolved color from AnnotationUtils rather than the
					// stored color type.
					return (new ModelSettingsSimpleRightColorRow(R.string.icon_color_lens, rowType, getString(R.string.settings_customization_kds_block_background_color), getString(R.string.settings_customization_kds_block_background_color_desc), AnnotationUtils.getColorTypeAsResIdToColor(getContext(), PreferencesUtil.getGridViewBackgroundColor())));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_ENABLED) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_print, rowType, getString(R.string.settings_kds_receipt_printer_enabled), getString(R.string.settings_kds_receipt_printer_enabled_desc), ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled()));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZATION) {
					// getReceiptPrinterCustomization returns "" unless the receipt printing
					// configuration is valid.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_settings, rowType, getString(R.string.settings_kds_receipt_printer_customization), getString(R.string.settings_kds_receipt_printer_customization_desc), toUpperCase(getReceiptPrinterCustomization())));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_AUTOPRINT) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_print, rowType, getString(R.string.settings_kds_receipt_printer_autoprint), getString(R.string.settings_kds_receipt_printer_autoprint_desc), ReceiptPrinterPreferencesUtil.isReceiptPrintingAutoprintEnabled()));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_TEST_PRINT) {
					// While the receipt printer flag in the downloading status is true, the action
					// text switches to the progress label and the last argument marks the row
					// busy.
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_receipt, rowType, getString(R.string.settings_kds_receipt_printer_test_print), getString(R.string.settings_kds_receipt_printer_test_print_desc), CommonStringUtils.getStringUpperCase(getContext(), PreferencesUtil.getDownloadingStatus(DataType.PRINTER_RECEIPT) ? R.string.progress_test : R.string.action_test), R.string.icon_print, PreferencesUtil.getDownloadingStatus(DataType.PRINTER_RECEIPT)));
				}
				if (rowType == SettingsRowType.KDS_PRINTER_QR_CODE_CUSTOM_TEXT) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_receipt, rowType, getString(R.string.settings_qr_code_custom_text), getString(R.string.settings_qr_code_custom_text_desc), getCustomQrCodeForReceiptPrinter()));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZE_RECEIPT_DESIGN) {
					return (new ModelSettingsSimpleRow(R.string.icon_format_list_numbered, rowType, getString(R.string.settings_printer_receipt_design)));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZE_KITCHEN_RECEIPT_DESIGN) {
					return (new ModelSettingsSimpleRow(R.string.icon_format_list_numbered, rowType, getString(R.string.settings_printer_kitchen_receipt_design)));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_label, rowType, getString(R.string.settings_kds_receipt_printer_apply_tags_for_kitchen_receipt), getString(R.string.settings_kds_receipt_printer_apply_tags_for_kitchen_receipt_desc), PreferencesUtil.isReceiptPrinterApplyTagsForKitchenReceipt()));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_label, rowType, getString(R.string.settings_receipt_printer_print_sign_times_to_quantity_of_item), getString(R.string.settings_receipt_printer_print_sign_times_to_quantity_of_item_desc), PreferencesUtil.isReceiptPrinterPrintSignTimesToQuantityOfItem()));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_label, rowType, getString(R.string.settings_receipt_printer_print_blank_line_after_each_item), getString(R.string.settings_receipt_printer_print_blank_line_after_each_item_desc), PreferencesUtil.isReceiptPrinterPrintBlankLineAfterEachItem()));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_label, rowType, getString(R.string.settings_receipt_printer_print_deal_content_with_same_name), getString(R.string.settings_receipt_printer_print_deal_content_with_same_name_desc), PreferencesUtil.hasEnabledReceiptPrinterPrintDealContentWithSameName()));
				}
				if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_receipt_printer_print_modifiers_price), getString(R.string.settings_receipt_printer_print_modifiers_price_desc), toUpperCase(AnnotationUtils.getReceiptPrinterModifiersPriceTypeText(getContext(), PreferencesUtil.getReceiptPrinterPrintModifiersPrice()))));
				}
				if (rowType == SettingsRowType.LOGO_MANAGEMENT_SETUP) {
					return (new ModelSettingsSimpleRow(R.string.icon_image, rowType, getString(R.string.settings_logo_management_customization), getString(R.string.settings_logo_management_customization_desc)));
				}
				if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_ENABLED) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_camera, rowType, getString(R.string.settings_kds_barcode_scanner_enabled), getString(R.string.settings_kds_barcode_scanner_enabled_desc), BarcodeScannerPreferencesUtils.isBarcodeScannerEnabled()));
				}
				if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_CODE_TYPE) {
					// Code types are read as a list and joined by getCodeTypeNames into one
					// upper-case line.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_code_type), getString(R.string.settings_kds_barcode_scanner_code_type_desc), getCodeTypeNames(BarcodeScannerPreferencesUtils.getBarcodeScannerCodeTypesAsList())));
				}
				if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_SCANNING_TYPE) {
					// Scanning types reuse getNames with a label function, so a new scanning type
					// needs only a label in BarcodeScannerAnnotationUtils.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_scanning_type), getString(R.string.settings_kds_barcode_scanner_scanning_type_desc), getNames(BarcodeScannerPreferencesUtils.getBarcodeScannerScanningTypesAsList(), code -> BarcodeScannerAnnotationUtils.getBarcodeScannerScanningTypeToString(requireContext(), code))));
				}
				if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_HARDWARE_VENDORS) {
					// Vendors are joined the same way as code types.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_hardware_vendors), getString(R.string.settings_kds_barcode_scanner_hardware_vendors_desc), getBarcodeScannerHardwareVendors()));
				}
				if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_TEST) {
					return (new ModelSettingsSimpleRow(R.string.icon_camera, rowType, getString(R.string.settings_kds_barcode_scanner_test), getString(R.string.settings_kds_barcode_scanner_test_desc)));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_ENABLED) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_print, rowType, getString(R.string.settings_label_printer_enable), getString(R.string.settings_label_printer_enable_desc), PreferencesUtil.isLabelPrinterForceEnabled()));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_CONNECTION_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_phonelink_ring, rowType, getString(R.string.settings_label_printer_connection_type_title), getString(R.string.settings_label_printer_connection_type_desc), toUpperCase(AnnotationUtils.getPrinterConnectionTypeToString(getContext(), PreferencesUtil.getPrintConnectionType()))));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY) {
					return (new ModelSettingsSimpleRow(R.string.icon_search, rowType, getString(R.string.settings_label_printer_automatic_printer_discovery), getString(R.string.settings_label_printer_automatic_printer_discovery_desc)));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_DEAL) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_text_fields, rowType, getString(R.string.settings_customization_kds_prefix_for_deal), getString(R.string.settings_customization_kds_prefix_for_deal_desc), PreferencesUtil.getPrefixForDeal()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_text_fields, rowType, getString(R.string.settings_customization_kds_prefix_for_item), getString(R.string.settings_customization_kds_prefix_for_item_desc), PreferencesUtil.getPrefixForItem()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ADDITION) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_text_fields, rowType, getString(R.string.settings_customization_kds_prefix_for_addition), getString(R.string.settings_customization_kds_prefix_for_addition_desc), PreferencesUtil.getPrefixForAddition()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_INGREDIENT) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_text_fields, rowType, getString(R.string.settings_customization_kds_prefix_for_ingredient), getString(R.string.settings_customization_kds_prefix_for_ingredient_desc), PreferencesUtil.getPrefixForIngredient()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_NOTE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_text_fields, rowType, getString(R.string.settings_customization_kds_prefix_for_item_note), getString(R.string.settings_customization_kds_prefix_for_item_note_desc), PreferencesUtil.getPrefixForItemNote()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_DESCRIPTION) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_text_fields, rowType, getString(R.string.settings_customization_kds_prefix_for_item_description), getString(R.string.settings_customization_kds_prefix_for_item_description_desc), PreferencesUtil.getPrefixForItemDescription()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ORDER_NOTE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_text_fields, rowType, getString(R.string.settings_customization_kds_prefix_for_order_note), getString(R.string.settings_customization_kds_prefix_for_order_note_desc), PreferencesUtil.getPrefixForOrderNote()));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_IP_ADDRESS) {
					// A null IP address, which the input handler stores after invalid input,
					// simply leaves the value empty.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_label_printer_address), getString(R.string.settings_label_printer_address_desc), PreferencesUtil.getPrinterIpAddress()));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_TCP_PORT) {
					// an unset port (0) shows no value
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_label_printer_port), getString(R.string.settings_label_printer_port_desc), PreferencesUtil.getPrinterPort() != 0 ? String.valueOf(PreferencesUtil.getPrinterPort()) : null));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_BLUETOOTH_ADDRESS) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_label_printer_bluetooth_address), getString(R.string.settings_label_printer_bluetooth_address_desc), PreferencesUtil.getPrinterBluetoothAddress()));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_TEST_PRINT) {
					// The label test row turns busy when the downloading status for the label
					// printer is true, the same way as the receipt test row.
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_receipt, rowType, getString(R.string.settings_label_printer_test_print), getString(R.string.settings_label_printer_test_print_desc), CommonStringUtils.getStringUpperCase(getContext(), PreferencesUtil.getDownloadingStatus(DataType.PRINTER_LABEL) ? R.string.progress_test : R.string.action_test), R.string.icon_print, PreferencesUtil.getDownloadingStatus(DataType.PRINTER_LABEL)));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_PRINTER_LANGUAGE) {
					// The printer language uses the same language list and names as the app
					// language row.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_translate, rowType, getString(R.string.settings_label_printer_language_title), getString(R.string.settings_label_printer_language_desc), toUpperCase(CommonAnnotationUtils.getAppLanguagesToString(getContext(), PreferencesUtil.getPrinterLanguage()))));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_SPEED_OF_PRINTING) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_access_time, rowType, getString(R.string.settings_label_printer_speed_of_printing), getString(R.string.settings_label_printer_speed_of_printing_desc), toUpperCase(AnnotationUtils.getPrinterLabelSpeedTypeToString(getContext(), PreferencesUtil.getLabelPrinterSpeedOfPrinting()))));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_PRINT_LABEL_WHEN_MEAL_IS) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_access_time, rowType, getString(R.string.settings_label_printer_print_label), getString(R.string.settings_label_printer_print_label_desc), toUpperCase(AnnotationUtils.getPrintLabelMomentTypeToString(getContext(), PreferencesUtil.getPrintLabelMomentType()))));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_LABEL_QUANTITY) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_label_printer_quantity), getString(R.string.settings_label_printer_quantity_desc), toUpperCase(AnnotationUtils.getPrintQuantityTypeToString(getContext(), PreferencesUtil.getPrintQuantityType()))));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_X) {
					// The offset and width rows show the stored pixels with "px" appended, through
					// the helpers further down.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_arrow_forward, rowType, getString(R.string.settings_label_printer_offset_origin_x), getString(R.string.settings_label_printer_offset_origin_x_desc), getLabelPrinterOffsetX()));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_Y) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_arrow_downward, rowType, getString(R.string.settings_label_printer_offset_origin_y), getString(R.string.settings_label_printer_offset_origin_y_desc), getLabelPrinterOffsetY()));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_MAX_WIDTH_PX) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_settings_ethernet, rowType, getString(R.string.settings_label_printer_max_width_px), getString(R.string.settings_label_printer_max_width_px_desc), getLabelPrinterMaxWidth()));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_PROGRAMMING_LANGUAGE) {
					// The programming language is shown by name through CommonAnnotationUtils for
					// the stored number.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_language, rowType, getString(R.string.settings_label_printer_programming_language), getString(R.string.settings_label_printer_programming_language_desc), getLabelPrinterProgrammingLanguage()));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION) {
					return (new ModelSettingsSimpleRow(R.string.icon_format_list_numbered, rowType, getString(R.string.settings_label_printer_label_customization)));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE) {
					// This row deliberately shows no value; its settings are three numbers entered
					// in a dialog.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_label_printer_prep_and_pack_customize_qr_code), getString(R.string.settings_kds_label_printer_prep_and_pack_customize_qr_code_desc), null));
				}
				if (rowType == SettingsRowType.LABEL_PRINTER_FILTER_BY_BRANDS) {
					// The label printer brand summary comes from holder, as with the main brand
					// filter.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_label_printer_filter_by_brands), getString(R.string.settings_label_printer_filter_by_brands_desc), toUpperCase(holder.getLabelPrinterBrands())));
				}
				if (rowType == SettingsRowType.INTERNET_TIMEOUT) {
					// The stored seconds are passed both as the plural quantity and as the format
					// argument, so the plural form matches the number shown.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_timer, rowType, getString(R.string.settings_internet_timeout), getString(R.string.settings_internet_timeout_desc), getResources().getQuantityString(R.plurals.plural_time_second_short, PreferencesUtil.getInternetTimeout(), PreferencesUtil.getInternetTimeout())));
				}
				if (rowType == SettingsRowType.INTERNET_REFRESH_INTERVAL) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_update, rowType, getString(R.string.settings_internet_refresh_interval), getString(R.string.settings_internet_refresh_interval_desc), getResources().getQuantityString(R.plurals.plural_time_second_short, PreferencesUtil.getInternetRefreshInterval(), PreferencesUtil.getInternetRefreshInterval())));
				}
				if (rowType == SettingsRowType.APP_RESET_DEFAULT_SETTINGS) {
					return (new ModelSettingsSimpleRow(R.string.icon_settings_backup_restore, rowType, getString(R.string.settings_app_reset_default_settings), getString(R.string.settings_app_reset_default_settings_desc)));
				}
				if (rowType == SettingsRowType.APP_RESTORE_SETTINGS_FROM_BACKUP) {
					return (new ModelSettingsSimpleRow(R.string.icon_settings_backup_restore, rowType, getString(R.string.settings_app_restore_settings_from_backup), getString(R.string.settings_app_restore_settings_from_backup_desc)));
				}
				if (rowType == SettingsRowType.UPDATE_VENUES) {
					// Venues, user settings, orders and payment types all show the last sync date
					// as their last-update text; getLastUpdateInfo returns null when that date is
					// not set, which leaves the subtitle empty.
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_venues), getLastUpdateInfo(PreferencesUtil.getLastSyncDate()), getUpdateText(DataType.VENUES), R.string.icon_file_download, isRunning(DataType.VENUES)));
				}
				if (rowType == SettingsRowType.UPDATE_USER_SETTINGS_FROM_SERVER) {
					// getUpdateText and isRunning read the downloading status for the row's data
					// type, so setting that flag before a download makes the row show progress.
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_user_settings_from_server), getLastUpdateInfo(PreferencesUtil.getLastSyncDate()), getUpdateText(DataType.USER_SETTINGS_FROM_SETTINGS), R.string.icon_file_download, isRunning(DataType.USER_SETTINGS_FROM_SETTINGS)));
				}
				if (rowType == SettingsRowType.UPDATE_ORDERS) {
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_orders), getLastUpdateInfo(PreferencesUtil.getLastSyncDate()), getUpdateText(DataType.ORDERS), R.string.icon_file_download, isRunning(DataType.ORDERS)));
				}
				if (rowType == SettingsRowType.UPDATE_PAYMENT_TYPES) {
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_payment_types), getLastUpdateInfo(PreferencesUtil.getLastSyncDate()), getUpdateText(DataType.PAYMENT_TYPES), R.string.icon_file_download, isRunning(DataType.PAYMENT_TYPES)));
				}
				if (rowType == SettingsRowType.UPDATE_MENU) {
					// Menu and users carry their own update timestamps.
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_menu), getLastUpdateInfo(PreferencesUtil.getMenuUpdatedAt()), getUpdateText(DataType.MENU), R.string.icon_file_download, isRunning(DataType.MENU)));
				}
				if (rowType == SettingsRowType.UPDATE_USERS) {
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_users), getLastUpdateInfo(PreferencesUtil.getUsersUpdatedAt()), getUpdateText(DataType.USERS), R.string.icon_file_download, isRunning(DataType.USERS)));
				}
				if (rowType == SettingsRowType.UPDATE_TAGS) {
					// Tags, API users, account settings and stock levels all show the tags
					// timestamp as their last-update text.
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_tags), getLastUpdateInfo(PreferencesUtil.getTagsUpdatedAt()), getUpdateText(DataType.TAGS), R.string.icon_file_download, isRunning(DataType.TAGS)));
				}
				if (rowType == SettingsRowType.UPDATE_API_USERS) {
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_api_users), getLastUpdateInfo(PreferencesUtil.getTagsUpdatedAt()), getUpdateText(DataType.API_USERS), R.string.icon_file_download, isRunning(DataType.API_USERS)));
				}
				if (rowType == SettingsRowType.UPDATE_ACCOUNT_SETTINGS) {
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_account_settings), getLastUpdateInfo(PreferencesUtil.getTagsUpdatedAt()), getUpdateText(DataType.ACCOUNT_SETTINGS), R.string.icon_file_download, isRunning(DataType.ACCOUNT_SETTINGS)));
				}
				if (rowType == SettingsRowType.UPDATE_STOCK_LEVELS) {
					return (new ModelSettingsSimpleRightEventRow(R.string.icon_refresh, rowType, getString(R.string.settings_update_stock_levels), getLastUpdateInfo(PreferencesUtil.getTagsUpdatedAt()), getUpdateText(DataType.STOCK_LEVELS), R.string.icon_file_download, isRunning(DataType.STOCK_LEVELS)));
				}
				if (rowType == SettingsRowType.GENERAL_APPLICATION_LANGUAGE) {
					// Rows built with a leading true use a different row constructor; the language
					// name is upper-cased through CommonStringUtils.
					return (new ModelSettingsSimpleRightInfoRow(true, R.string.icon_translate, rowType, getString(R.string.settings_application_language), getString(R.string.settings_application_language_desc), CommonStringUtils.upperCase(CommonAnnotationUtils.getAppLanguagesToString(getContext(), PreferencesUtil.getAppLanguage()))));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_TEXT_SIZE) {
					return (new ModelSettingsSimpleRightInfoRow(true, R.string.icon_text_fields, rowType, getString(R.string.settings_text_size_title), getString(R.string.settings_text_size_desc), toUpperCase(CommonAnnotationUtils.getAppTextSizeText(getContext(), CommonPreferencesUtil.getAppTextSize()))));
				}
				if (rowType == SettingsRowType.KDS_QUICK_COLLECT_ORDER_TYPES) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_motorcycle, rowType, getString(R.string.settings_kds_quick_collect_order_type), getString(R.string.settings_kds_quick_collect_order_type_desc), toUpperCase(getQuickCollectOrderTypes())));
				}
				if (rowType == SettingsRowType.KDS_QUICK_COLLECT_ROW_DESIGN) {
					// The quick collect row design is upper-cased through CommonStringUtils rather
					// than the local toUpperCase helper.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_color_lens, rowType, getString(R.string.settings_kds_quick_collect_row_design), getString(R.string.settings_kds_quick_collect_row_design_desc), CommonStringUtils.upperCase(AnnotationUtils.getQuickCollectDesignRowTypeToString(getContext(), PreferencesUtil.getQuickCollectDesignRowType()))));
				}
				if (rowType == SettingsRowType.KDS_QUICK_COLLECT_PANEL_WIDTH) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_border_left, rowType, getString(R.string.settings_kds_quick_collect_panel_width), getString(R.string.settings_kds_quick_collect_panel_width_desc), getQuickCollectPanelWidth()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_POS_ORDERS_HISTORY_SAVE_LAST_SEARCH) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_youtube_searched_for, rowType, getString(R.string.settings_orders_history_save_last_search), getString(R.string.settings_orders_history_save_last_search_desc), PreferencesUtil.hasEnabledLastSearchConfigForHistory()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_ORDERS_HISTORY_CONFIG_COLUMNS) {
					return (new ModelSettingsSimpleRow(R.string.icon_view_column, rowType, getString(R.string.settings_orders_history_config_columns), getString(R.string.settings_orders_history_config_columns_desc)));
				}
				if (rowType == SettingsRowType.KDS_DRIVER_STATUS_ENABLED) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_directions_car, rowType, getString(R.string.settings_kds_driver_status), getString(R.string.settings_level_kds_driver_status_desc), PreferencesUtil.isKdsDriverStatus()));
				}
				if (rowType == SettingsRowType.KDS_DRIVER_STATUS_DRIVER_INITIALS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_text_fields, rowType, getString(R.string.settings_kds_driver_status_driver_initials), getString(R.string.settings_kds_driver_status_driver_initials_desc), PreferencesUtil.isKdsDriverStatusDriverInitials()));
				}
				if (rowType == SettingsRowType.KDS_DRIVER_STATUS_FILTER_ORDERS_EVENT) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_touch_app, rowType, getString(R.string.settings_kds_driver_status_filter_orders_event), getString(R.string.settings_kds_driver_status_filter_orders_event_desc), PreferencesUtil.isKdsDriverStatusFilterEvents()));
				}
				if (rowType == SettingsRowType.KDS_DRIVER_STATUS_DISPLAY_STATUS_ICON) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility, rowType, getString(R.string.settings_kds_driver_status_display_status_icon), getString(R.string.settings_kds_driver_status_display_status_icon_desc), PreferencesUtil.isKdsDriverStatusDisplayIcon()));
				}
				if (rowType == SettingsRowType.KDS_DRIVER_STATUS_UPDATE_INTERVAL) {
					// getDriverStatusUpdateInterval formats the stored interval as a minute count.
					return (new ModelSettingsSimpleRightInfoRow(true, R.string.icon_access_time, rowType, getString(R.string.settings_kds_driver_status_update_interval), getString(R.string.settings_kds_driver_status_update_interval_desc), getDriverStatusUpdateInterval()));
				}
				if (rowType == SettingsRowType.KDS_DRIVER_STATUS_TIME_TYPE) {
					// The driver status time and sorting rows upper-case the annotation text with
					// String.toUpperCase directly.
					return (new ModelSettingsSimpleRightInfoRow(true, R.string.icon_access_time, rowType, getString(R.string.settings_kds_driver_status_info_type), getString(R.string.settings_kds_driver_status_info_type_desc), AnnotationUtils.getDriverStatusTimeToString(getContext(), PreferencesUtil.getCourierStatusInfoType()).toUpperCase()));
				}
				if (rowType == SettingsRowType.KDS_DRIVER_STATUS_SORTING_DATA) {
					return (new ModelSettingsSimpleRightInfoRow(true, R.string.icon_filter_list, rowType, getString(R.string.settings_kds_driver_status_sorting_data), getString(R.string.settings_kds_driver_status_sorting_data_desc), AnnotationUtils.getDriverStatusSortingToString(getContext(), PreferencesUtil.getCourierStatusSortingType()).toUpperCase()));
				}
				if (rowType == SettingsRowType.KDS_PICK_PACK_SCANNING_TYPE) {
					// Pick and pack, prep and pack, and QA scan rows share their titles and
					// descriptions with the barcode scanner rows and differ only in the preference
					// they read.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_scanning_type), getString(R.string.settings_kds_barcode_scanner_scanning_type_desc), getPickPackScanningType()));
				}
				if (rowType == SettingsRowType.KDS_PICK_PACK_CODE_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_code_type), getString(R.string.settings_kds_barcode_scanner_code_type_desc), getPickPackCodeType()));
				}
				if (rowType == SettingsRowType.KDS_PICK_PACK_SCAN_ITEMS_PARAMETER) {
					// Scan item parameter rows show no value on the right; the chosen parameters
					// are edited in a dialog.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_info_outline, rowType, getString(R.string.settings_kds_barcode_scanner_scan_item_parameter), getString(R.string.settings_kds_barcode_scanner_scan_item_parameter_desc), null));
				}
				if (rowType == SettingsRowType.KDS_PICK_PACK_SCAN_QUANTITY_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_exposure_plus_1, rowType, getString(R.string.settings_kds_barcode_scanner_scan_quantity_type), getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_desc), getPickPackScanQuantityType()));
				}
				if (rowType == SettingsRowType.KDS_PICK_PACK_VIBRATE_FOR_ERRORS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_vibration, rowType, getString(R.string.settings_kds_barcode_scanner_vibrate_for_errors), getString(R.string.settings_kds_barcode_scanner_vibrate_for_errors_desc), PickPackPreferencesUtils.hasPickPackVibrateForErrorsEnabled()));
				}
				if (rowType == SettingsRowType.KDS_PICK_PACK_BLOCK_FUTURE_ORDERS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_touch_app, rowType, getString(R.string.settings_kds_barcode_scanner_block_future_orders), getString(R.string.settings_kds_barcode_scanner_block_future_orders_desc), PickPackPreferencesUtils.hasPickPackBlockFutureOrders()));
				}
				if (rowType == SettingsRowType.KDS_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_touch_app, rowType, getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning), getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_desc), toUpperCase(AnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningTypeText(getContext(), PickPackPreferencesUtils.getPickPackTypeOfTriggeringScanningType()))));
				}
				if (rowType == SettingsRowType.KDS_PREP_PACK_SCANNING_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_scanning_type), getString(R.string.settings_kds_barcode_scanner_scanning_type_desc), getPrepPackScanningType()));
				}
				if (rowType == SettingsRowType.KDS_PREP_PACK_CODE_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_code_type), getString(R.string.settings_kds_barcode_scanner_code_type_desc), getPrepPackCodeType()));
				}
				if (rowType == SettingsRowType.KDS_PREP_PACK_SCAN_QUANTITY_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_exposure_plus_1, rowType, getString(R.string.settings_kds_barcode_scanner_scan_quantity_type), getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_desc), getPrepPackScanQuantityType()));
				}
				if (rowType == SettingsRowType.KDS_PREP_PACK_SCAN_ITEMS_PARAMETER) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_info_outline, rowType, getString(R.string.settings_kds_barcode_scanner_scan_item_parameter), getString(R.string.settings_kds_barcode_scanner_scan_item_parameter_desc), null));
				}
				if (rowType == SettingsRowType.KDS_PREP_PACK_VIBRATE_FOR_ERRORS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_vibration, rowType, getString(R.string.settings_kds_barcode_scanner_vibrate_for_errors), getString(R.string.settings_kds_barcode_scanner_vibrate_for_errors_desc), PrepPackPreferencesUtils.hasPrepPackVibrateForErrorsEnabled()));
				}
				if (rowType == SettingsRowType.KDS_PREP_PACK_BLOCK_FUTURE_ORDERS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_touch_app, rowType, getString(R.string.settings_kds_barcode_scanner_block_future_orders), getString(R.string.settings_kds_barcode_scanner_block_future_orders_desc), PrepPackPreferencesUtils.hasPrepPackBlockFutureOrders()));
				}
				if (rowType == SettingsRowType.KDS_PREP_PACK_PRINT_UPC_CODE_ON_LABEL) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_print_upc_code_on_labels), getString(R.string.settings_kds_barcode_scanner_print_upc_code_on_labels_desc), PrepPackPreferencesUtils.hasPrepPackPrintUpcCodeOnLabels()));
				}
				if (rowType == SettingsRowType.KDS_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_touch_app, rowType, getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning), getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_desc), toUpperCase(AnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningTypeText(getContext(), PrepPackPreferencesUtils.getPrepPackTypeOfTriggeringScanningType()))));
				}
				if (rowType == SettingsRowType.KDS_ORDER_SUMMARY_CODE_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_code_type), getString(R.string.settings_kds_barcode_scanner_code_type_desc), getOrderSummaryCodeType()));
				}
				if (rowType == SettingsRowType.KDS_ORDER_SUMMARY_PANEL_WIDTH) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_border_left, rowType, getString(R.string.kds_order_summary_panel_width), getString(R.string.kds_order_summary_panel_width_desc), getOrderSummaryPanelWidth()));
				}
				if (rowType == SettingsRowType.KDS_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_info_outline, rowType, getString(R.string.settings_kds_barcode_scanner_scan_item_parameter), getString(R.string.settings_kds_barcode_scanner_scan_item_parameter_desc), null));
				}
				if (rowType == SettingsRowType.KDS_ORDER_SUMMARY_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPTS) {
					// The order summary checkbox reads its own preferences class, as its click
					// handler writes it.
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_label, rowType, getString(R.string.kds_order_summary_print_order_id_as_barcode_on_receipts), getString(R.string.kds_order_summary_print_order_id_as_barcode_on_receipts_desc), OrderSummaryPreferencesUtils.getOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt()));
				}
				if (rowType == SettingsRowType.KDS_QA_SCAN_SCANNING_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_scanning_type), getString(R.string.settings_kds_barcode_scanner_scanning_type_desc), getQaScanScanningType()));
				}
				if (rowType == SettingsRowType.KDS_QA_SCAN_CODE_TYPE) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_label, rowType, getString(R.string.settings_kds_barcode_scanner_code_type), getString(R.string.settings_kds_barcode_scanner_code_type_desc), getQaScanCodeType()));
				}
				if (rowType == SettingsRowType.KDS_QA_SCAN_VIBRATE_FOR_ERRORS) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_vibration, rowType, getString(R.string.settings_kds_barcode_scanner_vibrate_for_errors), getString(R.string.settings_kds_barcode_scanner_vibrate_for_errors_desc), QaScanPreferencesUtils.hasQaScanVibrateForErrorsEnabled()));
				}
				if (rowType == SettingsRowType.KDS_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING) {
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_touch_app, rowType, getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning), getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_desc), toUpperCase(AnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningTypeText(getContext(), QaScanPreferencesUtils.getQaScanTypeOfTriggeringScanningType()))));
				}
				if (rowType == SettingsRowType.SCREEN_ORIENTATION) {
					// Screen orientation is upper-cased through CommonStringUtils like the
					// language row.
					return (new ModelSettingsSimpleRightInfoRow(true, R.string.icon_screen_rotation, rowType, getString(R.string.settings_screen_orientation), getString(R.string.settings_screen_orientation_desc), CommonStringUtils.upperCase(CommonAnnotationUtils.getScreenOrientationText(getContext(), PreferencesUtil.getScreenOrientation()))));
				}
				if (rowType == SettingsRowType.KEEP_DEVICE_SCREEN_ON) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_brightness_high, rowType, getString(R.string.settings_keep_screen_on), getString(R.string.settings_keep_screen_on_desc), CommonPreferencesUtil.hasKeepScreenOn()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_GENERAL_DISPLAY_LOCK_SCREEN_ICON) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_lock, rowType, getString(R.string.settings_general_display_lock_screen_icon), getString(R.string.settings_lock_app_desc), PreferencesUtil.canDisplayLockScreenIcon()));
				}
				if (rowType == SettingsRowType.CUSTOMIZATION_TIMELINE_DISPLAY_SECTION) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_timeline, rowType, getString(R.string.settings_timeline_display_section), getString(R.string.settings_timeline_display_section_desc), PreferencesUtil.isEnabledTimelineSection()));
				}
				if (rowType == SettingsRowType.WARNING_DO_NOT_DISTURB_MODE) {
					// The do-not-disturb warning is an alert row with an open action;
					// getCategoryRows lists it only when sound notifications are on and
					// notification policy access is missing.
					return (new ModelSettingsSimpleAlertRow(true, true, R.string.icon_do_not_disturb_on, rowType, getString(R.string.settings_warning_do_not_disturb_mode), getString(R.string.settings_warning_do_not_disturb_mode_desc), getUpperString(R.string.action_open), R.string.icon_open_in_browser));
				}
				if (rowType == SettingsRowType.APPLICATION_TRACKING_ENABLE_API_TRACKING) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_track_changes, rowType, getString(R.string.settings_application_tracking_enable_api_tracking), getString(R.string.settings_application_tracking_enable_api_tracking_desc), PreferencesUtil.isApplicationTrackingEnabledApiTracking()));
				}
				if (rowType == SettingsRowType.APPLICATION_TRACKING_ENABLE_APP_TRACKING) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_track_changes, rowType, getString(R.string.settings_application_tracking_enable_app_tracking), getString(R.string.settings_application_tracking_enable_app_tracking_desc), PreferencesUtil.isApplicationTrackingEnabledAppTracking()));
				}
				if (rowType == SettingsRowType.APPLICATION_TRACKING_ENABLE_ERROR_TRACKING) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_track_changes, rowType, getString(R.string.settings_application_tracking_enable_error_tracking), getString(R.string.settings_application_tracking_enable_error_tracking_desc), PreferencesUtil.isApplicationTrackingEnabledErrorTracking()));
				}
				if (rowType == SettingsRowType.APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_track_changes, rowType, getString(R.string.settings_application_tracking_enable_performance_tracking), getString(R.string.settings_application_tracking_enable_performance_tracking_desc), PreferencesUtil.isApplicationTrackingEnabledPerformanceTracking()));
				}
				if (rowType == SettingsRowType.APPLICATION_DEBUGGING_ENABLE_LOGGING) {
					return (new ModelSettingsSimpleRightCheckboxRow(R.string.icon_bug_report, rowType, getString(R.string.settings_application_tracking_enable_logging), getString(R.string.settings_application_tracking_enable_logging_desc), PreferencesUtil.isApplicationDebuggingEnableLogging()));
				}
				if (rowType == SettingsRowType.CATEGORY_INTEGRATION_ITALIAN_FISCAL) {
					return (new ModelSettingsSimpleCategoryRow(R.string.icon_layers, rowType, getString(R.string.settings_level_italian_fiscal)));
				}
				if (rowType == SettingsRowType.ITALIAN_FISCAL_INTEGRATION) {
					// The integration row's value and its color depend on whether the fiscal
					// integration is enabled: green with the enabled text, or red with the
					// disabled text.
					if (ItFiscalPrefsUtils.isIntegrationItalianFiscalEnabled(-1)) {
						return (new ModelSettingsSimpleRightInfoRow(R.string.icon_payment, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), R.color.identity_green, CommonFontUtils.getRegularTypeface(), rowType, getString(R.string.settings_italian_fiscal_title), getString(R.string.settings_italian_fiscal_desc), toUpperCase(getString(R.string.ekasa_info_enabled))));
					}
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_payment, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), R.color.identity_red, CommonFontUtils.getRegularTypeface(), rowType, getString(R.string.settings_italian_fiscal_title), getString(R.string.settings_italian_fiscal_desc), toUpperCase(getString(R.string.pin_data_type_disabled))));
				}
				if (rowType == SettingsRowType.ITALIAN_FISCAL_IP_ADDRESS) {
					// The description comes from determineItFiscalIpAddressDesc, which shows the
					// address and serial number only once both are valid.
					return (new ModelSettingsSimpleRow(R.string.icon_settings, rowType, getString(R.string.settings_italian_fiscal_ip_address), determineItFiscalIpAddressDesc()));
				}
				if (rowType == SettingsRowType.ITALIAN_FISCAL_TEST_PRINT) {
					return (new ModelSettingsSimpleRow(R.string.icon_print, rowType, getString(R.string.option_type_print_test_receipt), getString(R.string.settings_italian_fiscal_test_receipt_desc)));
				}
				if (rowType == SettingsRowType.ITALIAN_FISCAL_OPEN_CASH_DRAWER) {
					return (new ModelSettingsSimpleRow(R.string.icon_print, rowType, getString(R.string.option_type_open_cash_drawer), getString(R.string.settings_italian_fiscal_open_cash_drawer_desc)));
				}
				if (rowType == SettingsRowType.ITALIAN_FISCAL_PRINT_X_REPORT) {
					return (new ModelSettingsSimpleRow(R.string.icon_print, rowType, getString(R.string.settings_italian_fiscal_print_x_report), getString(R.string.settings_italian_fiscal_print_x_report_desc)));
				}
				if (rowType == SettingsRowType.ITALIAN_FISCAL_PRINT_Z_REPORT) {
					return (new ModelSettingsSimpleRow(R.string.icon_print, rowType, getString(R.string.settings_italian_fiscal_print_z_report), getString(R.string.settings_italian_fiscal_print_z_report_desc)));
				}
				if (rowType == SettingsRowType.ITALIAN_FISCAL_PRINT_XZ_REPORT) {
					return (new ModelSettingsSimpleRow(R.string.icon_print, rowType, getString(R.string.settings_italian_fiscal_print_xz_report), getString(R.string.settings_italian_fiscal_print_xz_report_desc)));
				}
				if (rowType == SettingsRowType.ITALIAN_FISCAL_GET_CONNECTIVITY_STATUS) {
					return (new ModelSettingsSimpleRow(R.string.icon_info_outline, rowType, getString(R.string.settings_italian_fiscal_get_connectivity_status), getString(R.string.settings_italian_fiscal_get_connectivity_status_desc)));
				}
				if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_BACKGROUND_COLOR) {
					return (new ModelSettingsSimpleRightColorRow(R.string.icon_color_lens, rowType, getString(R.string.settings_kds_new_orders_alarm_background_color), getString(R.string.settings_kds_new_orders_alarm_background_color_desc), AnnotationUtils.getColorTypeAsResIdToColor(getContext(), PreferencesUtil.getAlarmForNewOrdersBackgroundColor())));
				}
				if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_TEXT_COLOR) {
					return (new ModelSettingsSimpleRightColorRow(R.string.icon_color_lens, rowType, getString(R.string.settings_kds_new_orders_alarm_text_color), getString(R.string.settings_kds_new_orders_alarm_text_color_desc), AnnotationUtils.getColorTypeAsResIdToColor(getContext(), PreferencesUtil.getAlarmForNewOrdersTextColor())));
				}
				if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_SOUND_VOLUME) {
					// getNewOrdersAlarmSoundVolume turns the stored level into a percentage or the
					// disabled text.
					return (new ModelSettingsSimpleRightInfoRow(R.string.icon_volume_up, rowType, getString(R.string.settings_kds_new_orders_alarm_sound_volume), getString(R.string.settings_kds_new_orders_alarm_sound_volume_desc), getNewOrdersAlarmSoundVolume()));
				}
				if (rowType == SettingsRowType.BACKUP_OLD_VERSION_KDS) {
					return (new ModelSettingsSimpleRightEventRow(true, true, R.string.icon_settings_backup_restore, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), R.color.common_main_settings_text_subtitle, CommonFontUtils.getRegularTypeface(), rowType, getString(R.string.settings_backup_old_version_kds), getString(R.string.settings_backup_old_version_kds_desc), CommonStringUtils.getStringUpperCase(getContext(), R.string.action_download), R.string.icon_open_in_new));
				}
				// A row type without a builder above becomes a visible placeholder naming the
				// number in debug builds and null otherwise.
				if (isDebug()) {
					return (new ModelSettingsSimpleRow(R.string.icon_settings, rowType, "Unknown rowType " + rowType));
				}
				return null;
			}

			// Layout mode is disabled for users in pick and pack or prep and pack mode. Every
			// other row is enabled unless it is a server-controlled setting that this user may not
			// change.
			@Override
			public boolean isRowEnabled(int rowType) {
				if (rowType == SettingsRowType.LIST_LAYOUT_MODE && (holder.getUserPermissions().hasUserPickPackModeEnabled() || holder.getUserPermissions().hasUserPrepPackModeEnabled())) {
					return false;
				}
				return canPerformEventOnSetting(rowType);
			}

			// Builds the flat list of row types that search may match. Its conditions follow the
			// ones in getCategoryRows, so rows hidden by a preference or permission are also
			// unsearchable. A row type missing here renders fine in its category but never appears
			// in results.
			@Override
			public ArrayList<Integer> getTypesToSearch() {
				ArrayList<Integer> items = new ArrayList<>();
				addToArray(items, SettingsRowType.CATEGORY_GENERAL);
				addToArray(items, SettingsRowType.CATEGORY_UPDATE);
				addToArray(items, SettingsRowType.CATEGORY_CUSTOMIZATION);
				addToArray(items, SettingsRowType.CATEGORY_INFO_GENERAL_APPLICATION);
				addToArray(items, SettingsRowType.CATEGORY_INFO_GENERAL_NETWORK);
				addToArray(items, SettingsRowType.CATEGORY_INFO_GENERAL_SCREEN);
				addToArray(items, SettingsRowType.CATEGORY_INFO_GENERAL_CPU);
				addToArray(items, SettingsRowType.CATEGORY_OTHER);
				addToArray(items, SettingsRowType.SCREEN_ORIENTATION);
				addToArray(items, SettingsRowType.KEEP_DEVICE_SCREEN_ON);
				addToArray(items, SettingsRowType.CUSTOMIZATION_GENERAL_DISPLAY_LOCK_SCREEN_ICON);
				// The password row is searchable only in debug builds.
				if (isDebug()) {
					addToArray(items, SettingsRowType.DEBUG_ACCOUNT_PASSWORD);
				}
				addToArray(items, SettingsRowType.GENERAL_APPLICATION_LANGUAGE, SettingsRowType.CUSTOMIZATION_TEXT_SIZE, SettingsRowType.SOUND_INFO_NOTIFICATIONS, SettingsRowType.CATEGORY_DESIGN, SettingsRowType.CATEGORY_CUSTOMIZATION_TIMELINE_SECTION, SettingsRowType.CATEGORY_KDS_PREFIXES, SettingsRowType.CATEGORY_NUMBER_FORMATTING, SettingsRowType.NUMBER_FORMATTING_GROUPING_SEPARATOR, SettingsRowType.NUMBER_FORMATTING_DECIMAL_SEPARATOR, SettingsRowType.CATEGORY_DATA, SettingsRowType.CATEGORY_SWITCH_APP, SettingsRowType.CATEGORY_BEHAVIOR_OF_THE_APP, SettingsRowType.CATEGORY_KDS_DRIVER_STATUS, SettingsRowType.CATEGORY_CUSTOMIZATION_ORDERS_HISTORY_SECTION, SettingsRowType.CATEGORY_KDS_NEW_ORDERS_ALARM, SettingsRowType.LIST_ROW_HEIGHT, SettingsRowType.CATEGORY_INTEGRATION);
				// Layout mode is searchable only when QA scan mode is not enabled.
				if (canDisplayListLayoutMode()) {
					addToArray(items, SettingsRowType.LIST_LAYOUT_MODE);
				}
				addToArray(items, SettingsRowType.CATEGORY_LABEL_PRINTER);
				// The receipt printer category is searchable only when the account enables receipt
				// printing in the app.
				if (CommonAccountsSettingsUtils.hasEnabledReceiptPrintingInKds()) {
					addToArray(items, SettingsRowType.CATEGORY_RECEIPT_PRINTER);
				}
				addToArray(items, SettingsRowType.CATEGORY_LOGO_MANAGEMENT);
				addToArray(items, SettingsRowType.CATEGORY_BARCODE_SCANNER, SettingsRowType.KDS_BARCODE_SCANNER_ENABLED);
				// Scanner detail rows join the search only while the scanner is on; vendors
				// additionally need a scanning type that uses external hardware.
				if (BarcodeScannerPreferencesUtils.isBarcodeScannerEnabled()) {
					addToArray(items, SettingsRowType.KDS_BARCODE_SCANNER_SCANNING_TYPE);
					if (BarcodeScannerPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForExternalHardware()) {
						addToArray(items, SettingsRowType.KDS_BARCODE_SCANNER_HARDWARE_VENDORS);
					}
					addToArray(items, SettingsRowType.KDS_BARCODE_SCANNER_CODE_TYPE, SettingsRowType.KDS_BARCODE_SCANNER_TEST);
				}
				// The pick and pack rows follow canDisplayPickPackSection; the triggering row also
				// needs a scanning type that uses the 2D imager.
				if (canDisplayPickPackSection()) {
					addToArray(items, SettingsRowType.KDS_PICK_PACK_SCANNING_TYPE);
					if (PickPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager()) {
						addToArray(items, SettingsRowType.KDS_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING);
					}
					addToArray(items, SettingsRowType.KDS_PICK_PACK_CODE_TYPE, SettingsRowType.KDS_PICK_PACK_SCAN_ITEMS_PARAMETER, SettingsRowType.KDS_PICK_PACK_SCAN_QUANTITY_TYPE, SettingsRowType.KDS_PICK_PACK_VIBRATE_FOR_ERRORS, SettingsRowType.KDS_PICK_PACK_BLOCK_FUTURE_ORDERS);
				}
				// The prep and pack rows follow the same pattern with their own preferences.
				if (canDisplayPrepPackSection()) {
					addToArray(items, SettingsRowType.KDS_PREP_PACK_SCANNING_TYPE);
					if (PrepPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager()) {
						addToArray(items, SettingsRowType.KDS_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING);
					}
					addToArray(items, SettingsRowType.KDS_PREP_PACK_CODE_TYPE, SettingsRowType.KDS_PREP_PACK_SCAN_ITEMS_PARAMETER, SettingsRowType.KDS_PREP_PACK_SCAN_QUANTITY_TYPE, SettingsRowType.KDS_PREP_PACK_VIBRATE_FOR_ERRORS, SettingsRowType.KDS_PREP_PACK_PRINT_UPC_CODE_ON_LABEL, SettingsRowType.KDS_PREP_PACK_BLOCK_FUTURE_ORDERS);
				}
				// The QA scan rows appear only for users with QA scan mode enabled.
				if (canDisplayQaScanSection()) {
					addToArray(items, SettingsRowType.KDS_QA_SCAN_SCANNING_TYPE);
					if (QaScanPreferencesUtils.hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager()) {
						addToArray(items, SettingsRowType.KDS_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING);
					}
					addToArray(items, SettingsRowType.KDS_QA_SCAN_CODE_TYPE, SettingsRowType.KDS_QA_SCAN_VIBRATE_FOR_ERRORS);
				}
				addToArray(items, SettingsRowType.CATEGORY_LOGIC_OF_TEXT);
				// The quick collect category depends on the list type, while its child rows depend
				// on the quick collect preference, so the two are checked separately.
				if (PreferencesUtil.isAnyQuickCollectViewType(getListType())) {
					addToArray(items, SettingsRowType.CATEGORY_KDS_QUICK_COLLECT);
				}
				if (PreferencesUtil.isKdsQuickCollectEnabled()) {
					addToArray(items, SettingsRowType.KDS_QUICK_COLLECT_ORDER_TYPES, SettingsRowType.KDS_QUICK_COLLECT_ROW_DESIGN, SettingsRowType.KDS_QUICK_COLLECT_PANEL_WIDTH);
				}
				// The column count is searchable only for the plain food summary list type, while
				// the other food summary rows need any food summary type.
				if (PreferencesUtil.isFoodSummaryViewType(getListType())) {
					addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_AMOUNT_OF_COLUMNS);
				}
				if (PreferencesUtil.isAnyFoodSummaryViewType(getListType())) {
					addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_HEADER_EXPAND_OPTIONS, SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_SORTING_DATA, SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_PANEL_WIDTH);
				}
				// The grid rows are added for any of the four grid list types.
				if (PreferencesUtil.isGridViewType(getListType())
						|| PreferencesUtil.isGridViewTypeWithQuickCollect(getListType())
						|| PreferencesUtil.isGridViewTypeWithFoodSummary(getListType())
						|| PreferencesUtil.isGridViewTypeWithOrderSummary(getListType())) {
					addToArray(items, SettingsRowType.CATEGORY_KDS_GRID_VIEW);
					addToArray(items, SettingsRowType.LIST_GRID_MODE_ROWS);
					addToArray(items, SettingsRowType.LIST_GRID_MODE_COLUMNS);
					addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_BLOCK_NUMBER_IN_FRONT);
					addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_BLOCK_BACKGROUND_COLOR);
					addToArray(items, SettingsRowType.LIST_GRID_MODE_DISPLAY_NAVIGATION_ARROWS);
				}
				if (canDisplayOrderSummarySection()) {
					addToArray(items, SettingsRowType.CATEGORY_ORDER_SUMMARY_FUNCTIONALITY, SettingsRowType.KDS_ORDER_SUMMARY_PANEL_WIDTH, SettingsRowType.KDS_ORDER_SUMMARY_CODE_TYPE, SettingsRowType.KDS_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER, SettingsRowType.KDS_ORDER_SUMMARY_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPTS);
				}
				// Grid view with categories has a single searchable option.
				if (PreferencesUtil.isGridViewWithCategoriesType(getListType())
						|| PreferencesUtil.isGridViewWithCategoriesTypeWithFoodSummary(getListType())
						|| PreferencesUtil.isGridViewWithCategoriesTypeWithQuickCollect(getListType())) {
					addToArray(items, SettingsRowType.CATEGORY_KDS_GRID_VIEW_WITH_CATEGORIES);
					addToArray(items, SettingsRowType.LIST_GRID_VIEW_WITH_CATEGORIES_COLUMNS);
				}
				// Column view types share the columns, background color and navigation arrow rows
				// with the grid types, so those row types can appear twice in the list when both
				// groups match.
				if (PreferencesUtil.isColumnsViewType(getListType())
						|| PreferencesUtil.isColumnsViewTypeWithFoodSummary(getListType())
						|| PreferencesUtil.isColumnsViewTypeWithQuickCollect(getListType())) {
					addToArray(items, SettingsRowType.CATEGORY_KDS_COLUMN_VIEW_TYPE);
					addToArray(items, SettingsRowType.LIST_GRID_MODE_COLUMNS);
					addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_BLOCK_BACKGROUND_COLOR);
					addToArray(items, SettingsRowType.LIST_GRID_MODE_DISPLAY_NAVIGATION_ARROWS);
				}
				// The fiscal rows are searchable only when the country check passes, and the
				// action rows only when canProceedItalianFiscalEvent allows them.
				if (canDisplayItalianFiscal()) {
					addToArray(items, SettingsRowType.CATEGORY_INTEGRATION_ITALIAN_FISCAL, SettingsRowType.ITALIAN_FISCAL_INTEGRATION, SettingsRowType.ITALIAN_FISCAL_IP_ADDRESS);
					if (canDisplayItalianFiscalOptions()) {
						addToArray(items, SettingsRowType.ITALIAN_FISCAL_TEST_PRINT, SettingsRowType.ITALIAN_FISCAL_OPEN_CASH_DRAWER, SettingsRowType.ITALIAN_FISCAL_PRINT_X_REPORT, SettingsRowType.ITALIAN_FISCAL_PRINT_Z_REPORT, SettingsRowType.ITALIAN_FISCAL_PRINT_XZ_REPORT, SettingsRowType.ITALIAN_FISCAL_GET_CONNECTIVITY_STATUS);
					}
				}
				addToArray(items, SettingsRowType.LIST_COLORS, SettingsRowType.LIST_FONTS, SettingsRowType.LIST_STYLE, SettingsRowType.CUSTOMIZATION_KDS_WARNING_COLORS, SettingsRowType.CUSTOMIZATION_KDS_NAME_VS_SHORT_NAME, SettingsRowType.KDS_DISPLAY_UNFINISHED_ORDER_BUTTONS, SettingsRowType.KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS, SettingsRowType.KDS_DISPLAY_SCROLLBAR, SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER);
				// The zero-values option is searchable only while the statistics header is on.
				if (PreferencesUtil.isKdsDisplayStatisticsHeader()) {
					addToArray(items, SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES);
				}
				addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_SHOW_TITLE_HEADER, SettingsRowType.KDS_DISPLAY_BOTTOM_TIME_BAR, SettingsRowType.KDS_NEW_ORDERS_ALARM_ENABLED);
				// The alarm detail rows follow the alarm switch.
				if (PreferencesUtil.isAlarmForNewOrdersEnabled()) {
					addToArray(items, SettingsRowType.KDS_NEW_ORDERS_ALARM_BACKGROUND_COLOR, SettingsRowType.KDS_NEW_ORDERS_ALARM_TEXT_COLOR, SettingsRowType.KDS_NEW_ORDERS_ALARM_SOUND_VOLUME, SettingsRowType.KDS_NEW_ORDERS_ALARM_TEST);
				}
				addToArray(items, SettingsRowType.LIMIT_FOR_OLDER_ORDERS, SettingsRowType.LIMIT_FOR_FUTURE_ORDERS, SettingsRowType.STATE_CHANGE_PROFILE, SettingsRowType.DEADLINE_TYPE, SettingsRowType.FILTER_ORDER_TYPES, SettingsRowType.FILTER_TAGS, SettingsRowType.CUSTOMIZATION_FILTER_BY_BRANDS);
				// Time slot grouping follows the account setting; its follow-up row follows the
				// stored preference.
				if (canDisplayGroupByTimeSlots()) {
					addToArray(items, SettingsRowType.KDS_GROUP_BY_TIME_SLOTS);
				}
				if (PreferencesUtil.isGroupByDeliveryTimeSlotsEnabled()) {
					addToArray(items, SettingsRowType.KDS_HAS_TIME_SLOTS_WITH_ORDER_UNTIL);
				}
				addToArray(items, SettingsRowType.DISPLAY_BUTTON_FOR_PREPARING_ORDER);
				// The finishing button row appears only when the account lets orders be finished
				// from this app.
				if (canDisplayButtonForFinishingOrders()) {
					addToArray(items, SettingsRowType.DISPLAY_BUTTON_FOR_FINISHING_ORDER);
				}
				addToArray(items, SettingsRowType.AUTO_PREPARE_ORDERS);
				// The default auto-prepare interval is searchable only while auto-prepare is on.
				if (PreferencesUtil.isCookTimeFoodEnabled()) {
					addToArray(items, SettingsRowType.DEFAULT_AUTO_PREPARE_INTERVAL);
				}
				addToArray(items, SettingsRowType.HIDE_ITEMS_WITH_KITCHEN_HIDE, SettingsRowType.PIN_FUNCTIONALITY, SettingsRowType.MAXIMUM_ORDERS_TO_DISPLAY, SettingsRowType.ADDITIONAL_DATA_IN_NOTE, SettingsRowType.CUSTOMIZATION_KDS_ORDER_IDENTIFIER, SettingsRowType.KDS_DISPLAY_DELIVERY_ID, SettingsRowType.KDS_DISPLAY_RESTAURANT_NAME, SettingsRowType.KDS_DISPLAY_BRAND_NAME, SettingsRowType.KDS_DISPLAY_CREATOR_NAME);
				// Time shift needs the account permission checked by canShiftTheTimeForKDS.
				if (AccountsSettingsUtils.canShiftTheTimeForKDS()) {
					addToArray(items, SettingsRowType.KDS_TIME_SHIFT);
				}
				addToArray(items, SettingsRowType.KDS_DISPLAY_ITEM_DESCRIPTION);
				addToArray(items, SettingsRowType.KDS_DISPLAY_PICKUP_TIME);
				addToArray(items, SettingsRowType.KDS_DISPLAY_ORDER_NOTE);
				addToArray(items, SettingsRowType.LABEL_PRINTER_ENABLED);
				// All label printer detail rows become searchable once the printer is enabled; the
				// prep and pack QR code row also needs the prep and pack list type.
				if (PreferencesUtil.isLabelPrinterForceEnabled()) {
					addToArray(items, SettingsRowType.LABEL_PRINTER_CONNECTION_TYPE, SettingsRowType.LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY, SettingsRowType.LABEL_PRINTER_IP_ADDRESS, SettingsRowType.LABEL_PRINTER_TCP_PORT, SettingsRowType.LABEL_PRINTER_BLUETOOTH_ADDRESS, SettingsRowType.LABEL_PRINTER_TEST_PRINT, SettingsRowType.CATEGORY_LABEL_PRINTER_ADDITIONAL_SETTINGS);
					addToArray(items, SettingsRowType.LABEL_PRINTER_PRINTER_LANGUAGE, SettingsRowType.LABEL_PRINTER_SPEED_OF_PRINTING, SettingsRowType.LABEL_PRINTER_PRINT_LABEL_WHEN_MEAL_IS, SettingsRowType.LABEL_PRINTER_LABEL_QUANTITY, SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_X, SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_Y, SettingsRowType.LABEL_PRINTER_MAX_WIDTH_PX, SettingsRowType.LABEL_PRINTER_PROGRAMMING_LANGUAGE, SettingsRowType.LABEL_PRINTER_FILTER_BY_BRANDS);
					if (hasPrepAndPackModeSelected()) {
						addToArray(items, SettingsRowType.LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE);
					}
					addToArray(items, SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION);
				}
				addToArray(items, SettingsRowType.KDS_RECEIPT_PRINTER_ENABLED);
				addToArray(items, SettingsRowType.LOGO_MANAGEMENT_SETUP);
				addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_DEAL);
				addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM);
				addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ADDITION);
				addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_INGREDIENT);
				addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_DESCRIPTION);
				addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_NOTE);
				addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ORDER_NOTE);
				// The receipt printer detail rows follow the same two-step rule as the receipt
				// printer category: enabled first, then a valid configuration.
				if (ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled()) {
					addToArray(items, SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZATION);
					if (ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
						addToArray(items, SettingsRowType.KDS_RECEIPT_PRINTER_AUTOPRINT, SettingsRowType.KDS_RECEIPT_PRINTER_TEST_PRINT, SettingsRowType.CATEGORY_RECEIPT_PRINTER_ADDITIONAL_SETTINGS, SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZE_RECEIPT_DESIGN, SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZE_KITCHEN_RECEIPT_DESIGN);
						addToArray(items, SettingsRowType.KDS_PRINTER_QR_CODE_CUSTOM_TEXT, SettingsRowType.KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT, SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM, SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM, SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME, SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE);
					}
				}
				addToArray(items, SettingsRowType.INTERNET_TIMEOUT, SettingsRowType.INTERNET_REFRESH_INTERVAL);
				addToArray(items, SettingsRowType.UPDATE_MENU, SettingsRowType.UPDATE_ORDERS, SettingsRowType.UPDATE_PAYMENT_TYPES, SettingsRowType.UPDATE_USER_SETTINGS_FROM_SERVER, SettingsRowType.UPDATE_VENUES, SettingsRowType.UPDATE_USERS, SettingsRowType.UPDATE_ACCOUNT_SETTINGS);
				// Stock levels appear only when holder allows stock management.
				if (holder.canDisplayStockManagement()) {
					addToArray(items, SettingsRowType.UPDATE_STOCK_LEVELS);
				}
				addToArray(items, SettingsRowType.UPDATE_TAGS);
				addToArray(items, SettingsRowType.UPDATE_API_USERS, SettingsRowType.APP_RESET_DEFAULT_SETTINGS, SettingsRowType.APP_RESTORE_SETTINGS_FROM_BACKUP);
				// The date and time rows are always searchable; their clicks go to the date and
				// time format dialog at the end of performRowEvent.
				addToArray(items, SettingsRowType.DATE_TIME_DATE_TIME_FORMAT);
				addToArray(items, SettingsRowType.DATE_TIME_DATE_TIME_LONG_FORMAT);
				addToArray(items, SettingsRowType.DATE_TIME_DATE_LONG_FORMAT);
				addToArray(items, SettingsRowType.DATE_TIME_DATE_SHORT_FORMAT);
				addToArray(items, SettingsRowType.DATE_TIME_TIME_LONG_FORMAT);
				addToArray(items, SettingsRowType.DATE_TIME_TIME_SHORT_FORMAT);
				addToArray(items, SettingsRowType.KDS_DRIVER_STATUS_ENABLED);
				addToArray(items, SettingsRowType.KDS_DRIVER_STATUS_DRIVER_INITIALS);
				addToArray(items, SettingsRowType.KDS_DRIVER_STATUS_UPDATE_INTERVAL);
				addToArray(items, SettingsRowType.KDS_DRIVER_STATUS_TIME_TYPE);
				addToArray(items, SettingsRowType.KDS_DRIVER_STATUS_SORTING_DATA);
				addToArray(items, SettingsRowType.KDS_DRIVER_STATUS_FILTER_ORDERS_EVENT);
				addToArray(items, SettingsRowType.KDS_DRIVER_STATUS_DISPLAY_STATUS_ICON);
				addToArray(items, SettingsRowType.BEHAVIOR_OF_THE_APP_ENABLE_SCROLL_LIMITATION_FOR_LIST);
				addToArray(items, SettingsRowType.APPLICATION_TRACKING_ENABLE_API_TRACKING);
				addToArray(items, SettingsRowType.APPLICATION_TRACKING_ENABLE_APP_TRACKING);
				addToArray(items, SettingsRowType.APPLICATION_TRACKING_ENABLE_ERROR_TRACKING);
				addToArray(items, SettingsRowType.APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING);
				// The returned list is rebuilt on each call, so it reflects the preferences stored
				// at that moment.
				return items;
			}

			// The root's upper block: logout always, the update row only when the view knows of a
			// newer version.
			@Override
			public ArrayList<Integer> getRootPrimaryRows() {
				ArrayList<Integer> items = new ArrayList<>();
				addToArray(items, SettingsRowType.ROOT_LOGOUT);
				if (viewSettingList.hasNewVersion()) {
					addToArray(items, SettingsRowType.ROOT_NEW_VERSION);
				}
				return items;
			}

			// Appends the row types in the order given; duplicates are kept, and order decides the
			// row order on screen.
			private void addToArray(ArrayList<Integer> items, int... rowTypes) {
				for (int rowType : rowTypes) {
					items.add(rowType);
				}
			}

			// The root's lower block. The debug category appears only in debug builds and the help
			// guide only when the account has a help guide link; the report row is always last.
			@Override
			public ArrayList<Integer> getRootSecondaryRows() {
				ArrayList<Integer> items = new ArrayList<>();
				items.add(SettingsRowType.CATEGORY_CUSTOMIZATION);
				items.add(SettingsRowType.CATEGORY_UPDATE);
				items.add(SettingsRowType.CATEGORY_INFO_GENERAL);
				items.add(SettingsRowType.CATEGORY_OTHER);
				if (isDebug()) {
					items.add(SettingsRowType.CATEGORY_DEBUG);
				}
				if (AccountsSettingsUtils.hasHelpGuideLinkForMobileKds()) {
					items.add(SettingsRowType.OTHER_HELP_GUIDE);
				}
				items.add(SettingsRowType.ROOT_SEND_LOGS_REPORT);
				return items;
			}

			// Handles a click on a row. The permission guard runs first, so a locked
			// server-controlled row ignores clicks silently. The long chain is ordered: the
			// general actions, then date and time rows, then the update rows, and finally the many
			// settings rows.
			@Override
			public void performRowEvent(int rowType) {
				// Uses the same rule as isRowEnabled, so a disabled row cannot be changed even if
				// the view passes the click on.
				if (!canPerformEventOnSetting(rowType)) {
					return;
				}
				// The timeline entry is written before logging out.
				if (rowType == SettingsRowType.ROOT_LOGOUT) {
					createTimeline(Timeline.signOutUser());
					manuallyLogout();
				} else if (rowType == SettingsRowType.ROOT_NEW_VERSION) {
					// Opens the update dialog; the row only exists when the view reports a newer
					// version.
					trackEvent("View update dialog to newer version");
					CommonDialogUtils.displayNewVersion(getChildFragmentManager());
				} else if (rowType == SettingsRowType.WARNING_DO_NOT_DISTURB_MODE) {
					// Setting the flag here makes the next onResume reload all rows after the user
					// comes back from the system's do-not-disturb settings.
					isFirstTime = true;
					trackEvent("View warning do not disturb mode");
					CommonNotificationUtils.startDoNotDisturbIntent(getActivity());
				} else if (rowType == SettingsRowType.OTHER_CHANGELOG) {
					// The changelog, dictionary, permissions and libraries rows each record
					// analytics and a timeline entry, then open a read-only dialog from resources.
					trackEvent("View changelog");
					createTimeline(Timeline.viewListOfChanges());
					CommonDialogUtils.displayChangeLogs(getChildFragmentManager(), R.xml.changelog);
				} else if (rowType == SettingsRowType.OTHER_DICTIONARY_OF_TERMS) {
					trackEvent("View dictionary of terms");
					createTimeline(Timeline.viewDictionaryOfTerms());
					CommonDialogUtils.displayDictionaryOfTerms(getChildFragmentManager());
				} else if (rowType == SettingsRowType.OTHER_PERMISSIONS) {
					trackEvent("View list of permissions");
					createTimeline(Timeline.viewListOfPermissions());
					CommonDialogUtils.displayPermissions(getChildFragmentManager());
				} else if (rowType == SettingsRowType.ROOT_SEND_LOGS_REPORT) {
					// The report dialog belongs to the activity, so the fragment only posts the
					// request over EventBus.
					EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.DISPLAY_REPORT_PROBLEM_DIALOG));
				} else if (rowType == SettingsRowType.OTHER_LIBRARIES) {
					trackEvent("View list of libraries");
					createTimeline(Timeline.viewListOfLibraries());
					CommonDialogUtils.displayListOfLibraries(getChildFragmentManager(), R.raw.libraries);
				} else if (rowType == SettingsRowType.OTHER_HELP_GUIDE) {
					trackEvent("View help guide");
					// The link comes from the account settings, the same source that decides
					// whether this row is listed.
					CommonDialogUtils.displayHelpGuide(getChildFragmentManager(), AccountsSettingsUtils.getHelpGuideLinkForMobileKds());
				} else if (rowType != SettingsRowType.DATE_TIME_DATE_TIME_FORMAT && rowType != SettingsRowType.DATE_TIME_DATE_LONG_FORMAT && rowType != SettingsRowType.DATE_TIME_DATE_SHORT_FORMAT && rowType != SettingsRowType.DATE_TIME_TIME_LONG_FORMAT && rowType != SettingsRowType.DATE_TIME_TIME_SHORT_FORMAT
						&& rowType != SettingsRowType.DATE_TIME_DATE_TIME_LONG_FORMAT) {
					// This is the part for every row except the six date and time format rows and
					// the ten update rows. Restoring from backup reads the same two files that the
					// upload option writes, then resets and restarts the app, so nothing after it
					// runs in this fragment.
					if (rowType == SettingsRowType.APP_RESTORE_SETTINGS_FROM_BACKUP) {
						CommonDialogUtils.displaySimple(getChildFragmentManager(), R.string.settings_app_restore_settings_from_backup, R.string.dialog_restore_backup_data_message, R.string.action_restore, android.R.string.no, new CommonSimpleDialogListener() {
							@Override
							public void onYes() {
								BackupUtils.restoreBackup(requireContext(), () -> {
									trackEvent("Restore settings from backup");
									CommonAppUtils.resetDataAndRestart(getActivity());
								}, "shared_preferences.txt", "printer_settings.txt");
							}
						});
					} else if (rowType == SettingsRowType.APP_RESET_DEFAULT_SETTINGS) {
						// Resetting clears all preferences before restarting; the restart is what
						// makes defaults take effect across the app.
						CommonDialogUtils.displaySimple(getChildFragmentManager(), R.string.settings_reset_default_title, R.string.dialog_reset_default_data_message, R.string.action_restore, android.R.string.no, new CommonSimpleDialogListener() {
							@Override
							public void onYes() {
								trackEvent("Restore default settings");
								PreferencesUtil.removeAllPreferences();
								CommonAppUtils.resetDataAndRestart(getActivity());
							}
						});
					} else if (rowType == SettingsRowType.LIST_COLORS) {
						// These dialogs store their own changes; no row here shows their values,
						// so nothing is reloaded.
						DialogUtils.displayColorsOptions(getChildFragmentManager());
					} else if (rowType == SettingsRowType.LIST_FONTS) {
						DialogUtils.displayFontsOptions(getChildFragmentManager());
					} else if (rowType == SettingsRowType.LIST_STYLE) {
						DialogUtils.displayStylesOptions(getChildFragmentManager());
					} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_WARNING_COLORS) {
						DialogUtils.displayWarningColors(getChildFragmentManager());
					} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_NAME_VS_SHORT_NAME) {
						DialogUtils.displayNameVsShortNameCustomization(getChildFragmentManager());
					} else if (rowType == SettingsRowType.SOUND_INFO_NOTIFICATIONS) {
						// Sound choices can change which rows are listed, such as the
						// do-not-disturb warning, so all rows are reloaded when the dialog
						// finishes.
						DialogUtils.displaySoundInfoNotificationTypes(getChildFragmentManager(), () -> viewSettingList.reloadAllRows());
					} else if (rowType == SettingsRowType.LIST_GRID_MODE_DISPLAY_NAVIGATION_ARROWS) {
						// The toggle pattern used throughout: write the inverted value, read it
						// back for the timeline and analytics so both record the stored state,
						// then reload the row to redraw the checkbox.
						PreferencesUtil.setBlockNavigationEnabled(!PreferencesUtil.isBlockNavigationEnabled());
						createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_NAVIGATION_ARROWS, PreferencesUtil.isBlockNavigationEnabled()));
						trackEvent("Setting - Grid view - Navigation arrows", PreferencesUtil.isBlockNavigationEnabled());
						viewSettingList.reloadRow(rowType);
					} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_BLOCK_NUMBER_IN_FRONT) {
						PreferencesUtil.setBlockNumberInFront(!PreferencesUtil.isBlockNumberInFront());
						createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_BLOCK_NUMBER_IN_FRONT, PreferencesUtil.isBlockNumberInFront()));
						trackEvent("Setting - Grid view - Block number in front", PreferencesUtil.isBlockNumberInFront());
						viewSettingList.reloadRow(rowType);
					} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_BLOCK_BACKGROUND_COLOR) {
						// The color dialog stores the color itself; the callback only refreshes
						// the row and records the change.
						DialogUtils.displayCustomColorsOptions(getChildFragmentManager(), () -> {
							viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_BLOCK_BACKGROUND_COLOR);
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_BLOCK_BACKGROUND_COLOR));
						}, RowInfoType.BLOCK_BACKGROUND);
					} else if (rowType == SettingsRowType.LIST_ROW_HEIGHT) {
						// The interval dialog returns the chosen number; for example choosing 110
						// stores 110 and the row then shows "110%".
						DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.TEXT_SIZE_IN_LIST, value -> {
							PreferencesUtil.setExpandSize(value);
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_TEXT_SIZE_IN_LIST, PreferencesUtil.getExpandSize() + "%"));
							trackEvent("Setting - Text size in list", value);
							viewSettingList.reloadRow(SettingsRowType.LIST_ROW_HEIGHT);
						});
					} else if (rowType != SettingsRowType.UPDATE_MENU && rowType != SettingsRowType.UPDATE_ORDERS && rowType != SettingsRowType.UPDATE_VENUES && rowType != SettingsRowType.UPDATE_USERS && rowType != SettingsRowType.UPDATE_TAGS
							&& rowType != SettingsRowType.UPDATE_ACCOUNT_SETTINGS && rowType != SettingsRowType.UPDATE_STOCK_LEVELS && rowType != SettingsRowType.UPDATE_API_USERS && rowType != SettingsRowType.UPDATE_PAYMENT_TYPES && rowType != SettingsRowType.UPDATE_USER_SETTINGS_FROM_SERVER) {
						// The tag filter needs tags prepared in holder; with none it only shows a
						// warning.
						if (rowType == SettingsRowType.FILTER_TAGS) {
							if (holder.hasPreparedTags()) {
								// On confirm a SettingsSetTagsTask stores the tags and the
								// include-others flag. When it finishes, holder is reloaded in the
								// background, because getTags reads tag names from holder, and
								// only then is the timeline written and the row reloaded.
								DialogUtils.filterByTags(getChildFragmentManager(), holder.getPreparedTags(), PreferencesUtil.canTagIncludeOthers(),
										(tags, includeOthers) -> settingsSetTagsTask = new SettingsSetTagsTask(tags, includeOthers, () -> reloadDataOnBg(() -> {
											// Both tasks are asynchronous, so the context and view
											// checks stop a late callback after the fragment is
											// gone.
											if (getContext() != null && viewSettingList != null) {
												createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_TAG_FILTERING, getTags()));
												trackEvent("Setting - Tags filter", getTags());
												viewSettingList.reloadRow(SettingsRowType.FILTER_TAGS);
											}
										})).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
							} else {
								displayShortWarning(R.string.toast_no_tags);
							}
						} else if (rowType == SettingsRowType.CUSTOMIZATION_FILTER_BY_BRANDS) {
							// Brand filtering needs brands in holder; without them only a warning
							// appears.
							if (holder.hasBrands()) {
								DialogUtils.filterByBrands(getChildFragmentManager(), new BrandsDialogListener() {
									@Override
									public void onItemClick(boolean hasDefaultBrandSelected, ArrayList<Integer> selectedBrandIds) {
										// The default-brand flag and the chosen brand ids are
										// stored before reloading holder, so holder.getBrands
										// already reflects the new filter when the timeline entry
										// and row use it.
										PreferencesUtil.setHasDefaultBrandSelected(hasDefaultBrandSelected);
										PreferencesUtil.saveBrandsFilter(selectedBrandIds);
										reloadDataOnBg(() -> {
											createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_BRAND_FILTERING, holder.getBrands()));
											trackEvent("Setting - Brands filter", holder.getBrands());
											viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_FILTER_BY_BRANDS);
										});
									}

									@Override
									public void disableBrandsFiltering() {
										// Turning the filter off also reloads holder so the
										// summary text updates.
										PreferencesUtil.turnOffFilteringForBrands();
										reloadDataOnBg(() -> {
											createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_BRAND_FILTERING, holder.getBrands()));
											trackEvent("Setting - Brands filter", holder.getBrands());
											viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_FILTER_BY_BRANDS);
										});
									}
								});
							} else {
								displayShortWarning(R.string.toast_error_no_brands);
							}
						} else if (rowType == SettingsRowType.DEFAULT_AUTO_PREPARE_INTERVAL) {
							// The cook time interval dialog stores the seconds; the row then shows
							// them through getCookTimeDefaultInterval.
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.COOK_TIME, value -> {
								PreferencesUtil.setCookTimeDefaultInterval(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DEFAULT_AUTO_PREPARE_INTERVAL, getCookTimeDefaultInterval()));
								trackEvent("Setting - Auto-prepare orders - Default interval", PreferencesUtil.getCookTimeDefaultInterval());
								viewSettingList.reloadRow(SettingsRowType.DEFAULT_AUTO_PREPARE_INTERVAL);
							});
						} else if (rowType == SettingsRowType.FILTER_ORDER_TYPES) {
							// The order types dialog writes the preferences itself; the callback
							// records the joined result and refreshes the row.
							DialogUtils.filterByOrderTypes(getChildFragmentManager(), () -> {
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ORDER_TYPES, getOrderTypes()));
								viewSettingList.reloadRow(SettingsRowType.FILTER_ORDER_TYPES);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_ORDERS_HISTORY_CONFIG_COLUMNS) {
							// Column configuration is stored by the dialog; this row shows no
							// value to refresh.
							DialogUtils.configOrderHistoryColumns(getChildFragmentManager());
						} else if (rowType == SettingsRowType.CUSTOMIZATION_POS_ORDERS_HISTORY_SAVE_LAST_SEARCH) {
							// The remaining checkbox rows follow the toggle pattern described
							// above.
							PreferencesUtil.setEnabledLastSearchConfigForHistory(!PreferencesUtil.hasEnabledLastSearchConfigForHistory());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ORDERS_HISTORY_SECTION_USE_LAST_FILTER, PreferencesUtil.hasEnabledLastSearchConfigForHistory()));
							trackEvent("Setting - Orders history - Save last search", PreferencesUtil.hasEnabledLastSearchConfigForHistory());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DISPLAY_DELIVERY_ID) {
							PreferencesUtil.setKdsDisplayDeliveryId(!PreferencesUtil.canKdsDisplayDeliveryId());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_DELIVERY_ID, PreferencesUtil.canKdsDisplayDeliveryId()));
							trackEvent("Setting - Display delivery ID", PreferencesUtil.canKdsDisplayDeliveryId());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DISPLAY_RESTAURANT_NAME) {
							PreferencesUtil.setKdsDisplayRestaurantName(!PreferencesUtil.canKdsDisplayRestaurantName());
							trackEvent("Setting - Display restaurant name", PreferencesUtil.canKdsDisplayRestaurantName());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DISPLAY_BRAND_NAME) {
							PreferencesUtil.setKdsDisplayBrandName(!PreferencesUtil.canKdsDisplayBrandName());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_BRAND_NAME, PreferencesUtil.canKdsDisplayBrandName()));
							trackEvent("Setting - Display brand name", PreferencesUtil.canKdsDisplayBrandName());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DISPLAY_CREATOR_NAME) {
							PreferencesUtil.setKdsDisplayCreatorName(!PreferencesUtil.canKdsDisplayCreatorName());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_CREATOR_NAME, PreferencesUtil.canKdsDisplayCreatorName()));
							trackEvent("Setting - Display creator name", PreferencesUtil.canKdsDisplayCreatorName());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_TIME_SHIFT) {
							// Time shift requires verification by PIN for the logged-in user
							// first; the two values passed to the callback are not used, and the
							// options dialog opens only after verification.
							DialogUtils.verifyByPin(getChildFragmentManager(), VerifyByPinType.ONLY_LOGGED_USER, (first, second) -> DialogUtils.displayTimeShiftOptions(getChildFragmentManager(), () -> {
								viewSettingList.reloadRow(SettingsRowType.KDS_TIME_SHIFT);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_TIME_SHIFT_TYPE, getTimeShiftDesc()));
								trackEvent("Setting - Time shift", AnnotationUtils.getTimeShiftName());
							}));
						} else if (rowType == SettingsRowType.KDS_DISPLAY_ITEM_DESCRIPTION) {
							PreferencesUtil.setKdsDisplayItemDescription(!PreferencesUtil.canKdsDisplayItemDescription());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_ITEM_DESCRIPTION, PreferencesUtil.canKdsDisplayItemDescription()));
							trackEvent("Setting - Display item description", PreferencesUtil.canKdsDisplayItemDescription());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DISPLAY_PICKUP_TIME) {
							PreferencesUtil.setKdsDisplayPickupTime(!PreferencesUtil.canKdsDisplayPickupTime());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_PICKUP_TIME, PreferencesUtil.canKdsDisplayPickupTime()));
							trackEvent("Setting - Display pickup time", PreferencesUtil.canKdsDisplayPickupTime());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DISPLAY_UNFINISHED_ORDER_BUTTONS) {
							PreferencesUtil.setKdsDisplayUnfinishedOrderButtons(!PreferencesUtil.isKdsDisplayUnfinishedOrderButtons());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_UNFINISHED_ORDERS_BUTTON, PreferencesUtil.isKdsDisplayUnfinishedOrderButtons()));
							trackEvent("Setting - Display unfinished order buttons", PreferencesUtil.isKdsDisplayUnfinishedOrderButtons());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_ENABLED) {
							// Toggling the alarm reloads all rows, because the alarm's color,
							// volume and test rows are listed only while it is on. A
							// SettingsChangeOrderNotificationsTask is then started with true.
							PreferencesUtil.setAlarmForNewOrdersEnabled(!PreferencesUtil.isAlarmForNewOrdersEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ALARM_FOR_NEW_ORDERS_ENABLE, PreferencesUtil.isAlarmForNewOrdersEnabled()));
							trackEvent("Setting - Alarm for new orders - Status", PreferencesUtil.isAlarmForNewOrdersEnabled());
							viewSettingList.reloadAllRows();
							settingsChangeOrderNotificationsTask = new SettingsChangeOrderNotificationsTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_BACKGROUND_COLOR) {
							// The alarm colors use the same color dialog as the block background,
							// with a different RowInfoType saying which color is edited.
							DialogUtils.displayCustomColorsOptions(getChildFragmentManager(), () -> {
								viewSettingList.reloadRow(SettingsRowType.KDS_NEW_ORDERS_ALARM_BACKGROUND_COLOR);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_BACKGROUND_COLOR));
							}, RowInfoType.ALARM_FOR_NEW_ORDERS_BACKGROUND);
						} else if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_TEXT_COLOR) {
							DialogUtils.displayCustomColorsOptions(getChildFragmentManager(), () -> {
								viewSettingList.reloadRow(SettingsRowType.KDS_NEW_ORDERS_ALARM_TEXT_COLOR);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_TEXT_COLOR));
							}, RowInfoType.ALARM_FOR_NEW_ORDERS_TEXT);
						} else if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_SOUND_VOLUME) {
							// The volume dialog stores the value; the row then shows it as a
							// percentage.
							DialogUtils.displayNewOrdersAlarmNotificationSoundVolume(getChildFragmentManager(), () -> viewSettingList.reloadRow(SettingsRowType.KDS_NEW_ORDERS_ALARM_SOUND_VOLUME));
						} else if (rowType == SettingsRowType.KDS_NEW_ORDERS_ALARM_TEST) {
							// Posts a fake count of unnotified orders so the alarm can be seen.
							// nextInt(11) gives 0 to 10, so the count posted is 1 to 11, never
							// zero.
							Random random = new Random();
							EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.UNNOTIFIED_ORDERS_SIZE_UPDATE, random.nextInt(11) + 1));
							trackEvent("Setting - Alarm for new orders - Test");
						} else if (rowType == SettingsRowType.KDS_DISPLAY_SCROLLBAR) {
							PreferencesUtil.setKdsDisplayScrollbar(!PreferencesUtil.isKdsDisplayScrollbar());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_SCROLLBAR, PreferencesUtil.isKdsDisplayScrollbar()));
							trackEvent("Setting - Display scrollbar", PreferencesUtil.isKdsDisplayScrollbar());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER) {
							// All rows are reloaded because the zero-values option is listed only
							// while the header is on.
							PreferencesUtil.setKdsDisplayStatisticsHeader(!PreferencesUtil.isKdsDisplayStatisticsHeader());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_STATISTICS_HEADER, PreferencesUtil.isKdsDisplayStatisticsHeader()));
							trackEvent("Setting - Display statistics header", PreferencesUtil.isKdsDisplayStatisticsHeader());
							viewSettingList.reloadAllRows();
						} else if (rowType == SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES) {
							PreferencesUtil.setKdsDisplayStatisticsHeaderForZeroValues(!PreferencesUtil.isKdsDisplayStatisticsHeaderForZeroValues());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES, PreferencesUtil.isKdsDisplayStatisticsHeaderForZeroValues()));
							trackEvent("Setting - Display statistics header for zero values", PreferencesUtil.isKdsDisplayStatisticsHeaderForZeroValues());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DISPLAY_BOTTOM_TIME_BAR) {
							PreferencesUtil.setKdsDisplayBottomTimeBar(!PreferencesUtil.isKdsDisplayBottomTimeBar());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_BOTTOM_TIME_BAR, PreferencesUtil.isKdsDisplayBottomTimeBar()));
							trackEvent("Setting - Show bottom time bar", PreferencesUtil.isKdsDisplayBottomTimeBar());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_SHOW_TITLE_HEADER) {
							// Besides the row, the header on this screen is updated at once
							// through updateHeaderVisibility.
							PreferencesUtil.setKdsDisplayTitleHeader(!PreferencesUtil.isKdsTitleHeaderVisible());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SHOW_HEADER, PreferencesUtil.isKdsTitleHeaderVisible()));
							trackEvent("Setting - Show title header", PreferencesUtil.isKdsTitleHeaderVisible());
							viewSettingList.reloadRow(rowType);
							updateHeaderVisibility();
						} else if (rowType == SettingsRowType.KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS) {
							PreferencesUtil.setEnableGroupingOfFutureOrders(!PreferencesUtil.hasEnabledGroupingOfFutureOrders());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ENABLE_GROUPING_OF_FUTURE_ORDERS, PreferencesUtil.hasEnabledGroupingOfFutureOrders()));
							trackEvent("Setting - Enable grouping of future orders", PreferencesUtil.hasEnabledGroupingOfFutureOrders());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.LABEL_PRINTER_ENABLED) {
							// Enabling or disabling the label printer changes which printer rows
							// are listed, so every row is reloaded.
							PreferencesUtil.setLabelPrinterEnabled(!PreferencesUtil.isLabelPrinterForceEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_ENABLE, PreferencesUtil.isLabelPrinterForceEnabled()));
							trackEvent("Setting - Label printer - Status", PreferencesUtil.isLabelPrinterForceEnabled());
							viewSettingList.reloadAllRows();
						} else if (rowType == SettingsRowType.LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE) {
							// The three QR code numbers are stored and tracked one by one, and the
							// timeline records them joined with commas, for example "10, 50, 2".
							DialogUtils.customizeLabelPrinterPrepAndPackCustomizeQrCode(getChildFragmentManager(), (xAxis, barcodeHeight, barcodeWidthScaling) -> {
								PreferencesUtil.setLabelPrinterPrepAndPackCustomizeQrCodeXAxis(xAxis);
								PreferencesUtil.setLabelPrinterPrepAndPackCustomizeQrCodeBarcodeHeight(barcodeHeight);
								PreferencesUtil.setLabelPrinterPrepAndPackCustomizeQrCodeBarcodeWidthScaling(barcodeWidthScaling);
								trackEvent("Setting - Label printer - Prep/Pack customize QR code - X-Axis", xAxis);
								trackEvent("Setting - Label printer - Prep/Pack customize QR code - Barcode height", barcodeHeight);
								trackEvent("Setting - Label printer - Prep/Pack customize QR code - Barcode width scaling", barcodeWidthScaling);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE, xAxis + ", " + barcodeHeight + ", " + barcodeWidthScaling));
								viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE);
							});
						} else if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_ENABLED) {
							// The scanner switch shows or hides all scanner detail rows, so all
							// rows are reloaded.
							BarcodeScannerPreferencesUtils.setBarcodeScannerEnabled(!BarcodeScannerPreferencesUtils.isBarcodeScannerEnabled());
							trackEvent("Setting - Barcode scanner - Status", BarcodeScannerPreferencesUtils.isBarcodeScannerEnabled());
							viewSettingList.reloadAllRows();
						} else if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_SCANNING_TYPE) {
							// Scanning types decide whether the vendors row is listed, so all rows
							// are reloaded rather than one.
							DialogUtils.changeBarcodeScannerScanningTypes(getChildFragmentManager(), value -> {
								BarcodeScannerPreferencesUtils.setBarcodeScannerScanningTypes(value);
								viewSettingList.reloadAllRows();
							});
						} else if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_HARDWARE_VENDORS) {
							DialogUtils.changeBarcodeScannerHardwareVendors(getChildFragmentManager(), value -> {
								BarcodeScannerPreferencesUtils.setBarcodeScannerHardwareVendors(value);
								viewSettingList.reloadRow(SettingsRowType.KDS_BARCODE_SCANNER_HARDWARE_VENDORS);
							});
						} else if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_CODE_TYPE) {
							DialogUtils.changeBarcodeScannerCodeTypes(getChildFragmentManager(), value -> {
								BarcodeScannerPreferencesUtils.setBarcodeScannerCodeTypes(value);
								viewSettingList.reloadRow(SettingsRowType.KDS_BARCODE_SCANNER_CODE_TYPE);
							});
						} else if (rowType == SettingsRowType.KDS_BARCODE_SCANNER_TEST) {
							// With more than one scanning type enabled the user first picks which
							// test to run from a two-item list. With exactly one, the matching
							// test starts directly; with none of the two kinds enabled, nothing
							// happens.
							if (BarcodeScannerPreferencesUtils.hasMultipleBarcodeScannerScanningTypesEnabled()) {
								ArrayList<ModelDialogItem> items = new ArrayList<>();
								items.add(new ModelDialogItem(15, getString(R.string.barcode_scanners_scanning_type_external)));
								items.add(new ModelDialogItem(16, getString(R.string.barcode_scanners_scanning_type_camera)));
								DialogUtils.displayList(getChildFragmentManager(), R.string.settings_kds_barcode_scanner_test, items, 0, R.string.action_cancel, item -> {
									// The chosen item decides which test runs through its own
									// methods, not through the numbers used to build it.
									if (item.isBarcodeScannerScanningThroughCamera()) {
										displayBarcodeScannerCameraTest();
									} else if (item.isBarcodeScannerExternalBarcodeScanner()) {
										DialogUtils.displayBarcodeScannerHardwareTest(getChildFragmentManager());
									}
								});
							} else if (BarcodeScannerPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForScanningThroughCamera()) {
								// The camera test goes through the permission check in
								// displayBarcodeScannerCameraTest.
								displayBarcodeScannerCameraTest();
							} else if (BarcodeScannerPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForExternalHardware()) {
								DialogUtils.displayBarcodeScannerHardwareTest(getChildFragmentManager());
							}
						} else if (rowType == SettingsRowType.KDS_PICK_PACK_SCANNING_TYPE) {
							// The scanning type choice decides whether the triggering row is
							// listed, so every row is reloaded after it changes.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_barcode_scanner_scanning_type, PickPackAnnotationUtils.getPickPackScanningTypesAsList(requireContext()), BarcodeScannerScanningType.BARCODE_IMAGER_2D, PickPackPreferencesUtils.getPickPackScanningType(), value -> {
								PickPackPreferencesUtils.setPickPackScanningType(value);
								trackEvent("Setting - Pick & Pack - Scanning type", PickPackAnnotationUtils.getPickPackScanningTypeName(PickPackPreferencesUtils.getPickPackScanningType()));
								viewSettingList.reloadAllRows();
							});
						} else if (rowType == SettingsRowType.KDS_PICK_PACK_CODE_TYPE) {
							// Code types, scan item parameters and quantity type each refresh only
							// their own row, since no other row depends on them.
							DialogUtils.changePickPackCodeTypes(getChildFragmentManager(), value -> {
								PickPackPreferencesUtils.setPickPackCodeTypes(value);
								trackEvent("Setting - Pick & Pack - Code types", PickPackPreferencesUtils.getPickPackCodeTypes());
								viewSettingList.reloadRow(SettingsRowType.KDS_PICK_PACK_CODE_TYPE);
							});
						} else if (rowType == SettingsRowType.KDS_PICK_PACK_SCAN_ITEMS_PARAMETER) {
							DialogUtils.changeBarcodeScannerScanItemsParameter(getChildFragmentManager(), PickPackPreferencesUtils.getPickPackScanItemsParameterAsArrayListOfInt(), value -> {
								PickPackPreferencesUtils.setPickPackScanItemsParameter(value);
								trackEvent("Setting - Pick & Pack - Scan item's parameter", PickPackPreferencesUtils.getPickPackScanItemsParameterAsNames());
								viewSettingList.reloadRow(SettingsRowType.KDS_PICK_PACK_SCAN_ITEMS_PARAMETER);
							});
						} else if (rowType == SettingsRowType.KDS_PICK_PACK_SCAN_QUANTITY_TYPE) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_barcode_scanner_scan_quantity_type, PickPackAnnotationUtils.getPickPackScanQuantityTypesAsList(requireContext()), BarcodeScannerScanQuantityType.PER_SINGLE, PickPackPreferencesUtils.getPickPackScanQuantityType(), value -> {
								PickPackPreferencesUtils.setPickPackScanQuantityType(value);
								trackEvent("Setting - Pick & Pack - Scan quantity type", PickPackAnnotationUtils.getPickPackScanQuantityTypeName(PickPackPreferencesUtils.getPickPackScanQuantityType()));
								viewSettingList.reloadRow(SettingsRowType.KDS_PICK_PACK_SCAN_QUANTITY_TYPE);
							});
						} else if (rowType == SettingsRowType.KDS_PICK_PACK_VIBRATE_FOR_ERRORS) {
							// Vibration and future-order blocking are plain toggles of the pick
							// and pack preferences.
							PickPackPreferencesUtils.setPickPackVibrateForErrors(!PickPackPreferencesUtils.hasPickPackVibrateForErrorsEnabled());
							trackEvent("Setting - Pick & Pack - Vibrate for errors", PickPackPreferencesUtils.hasPickPackVibrateForErrorsEnabled());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_PICK_PACK_BLOCK_FUTURE_ORDERS) {
							PickPackPreferencesUtils.setPickPackBlockFutureOrders(!PickPackPreferencesUtils.hasPickPackBlockFutureOrders());
							trackEvent("Setting - Pick & Pack - Block future orders", PickPackPreferencesUtils.hasPickPackBlockFutureOrders());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING) {
							// Triggering scanning type uses one shared option list for pick and
							// pack, prep and pack and QA scan.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_barcode_scanner_type_of_triggering_scanning, AnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningTypeList(requireContext()), BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS, PickPackPreferencesUtils.getPickPackTypeOfTriggeringScanningType(), value -> {
								PickPackPreferencesUtils.setPickPackTypeOfTriggeringScanningType(value);
								trackEvent("Setting - Pick & Pack - Type of triggering scanning", AnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningTypeAnalyticsName(PickPackPreferencesUtils.getPickPackTypeOfTriggeringScanningType()));
								viewSettingList.reloadRow(SettingsRowType.KDS_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING);
							});
						} else if (rowType == SettingsRowType.KDS_PREP_PACK_SCANNING_TYPE) {
							// The prep and pack branches mirror pick and pack with their own
							// preference class.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_barcode_scanner_scanning_type, PrepPackAnnotationUtils.getPrepPackScanningTypesAsList(requireContext()), BarcodeScannerScanningType.BARCODE_IMAGER_2D, PrepPackPreferencesUtils.getPrepPackScanningType(), value -> {
								PrepPackPreferencesUtils.setPrepPackScanningType(value);
								trackEvent("Setting - Prep & Pack - Scanning type", PrepPackAnnotationUtils.getPrepPackScanningTypeName(PrepPackPreferencesUtils.getPrepPackScanningType()));
								viewSettingList.reloadAllRows();
							});
						} else if (rowType == SettingsRowType.KDS_PREP_PACK_CODE_TYPE) {
							DialogUtils.changePrepPackCodeTypes(getChildFragmentManager(), value -> {
								PrepPackPreferencesUtils.setPrepPackCodeTypes(value);
								trackEvent("Setting - Prep & Pack - Code types", PrepPackPreferencesUtils.getPrepPackCodeTypes());
								viewSettingList.reloadRow(SettingsRowType.KDS_PREP_PACK_CODE_TYPE);
							});
						} else if (rowType == SettingsRowType.KDS_PREP_PACK_SCAN_ITEMS_PARAMETER) {
							DialogUtils.changeBarcodeScannerScanItemsParameter(getChildFragmentManager(), PrepPackPreferencesUtils.getPrepPackScanItemsParameterAsArrayListOfInt(), value -> {
								PrepPackPreferencesUtils.setPrepPackScanItemsParameter(value);
								trackEvent("Setting - Prep & Pack - Scan item's parameter", PrepPackPreferencesUtils.getPrepPackScanItemsParameterAsNames());
								viewSettingList.reloadRow(SettingsRowType.KDS_PREP_PACK_SCAN_ITEMS_PARAMETER);
							});
						} else if (rowType == SettingsRowType.KDS_PREP_PACK_SCAN_QUANTITY_TYPE) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_barcode_scanner_scan_quantity_type, PrepPackAnnotationUtils.getPrepPackScanQuantityTypesAsList(requireContext()), BarcodeScannerScanQuantityType.PER_SINGLE, PrepPackPreferencesUtils.getPrepPackScanQuantityType(), value -> {
								PrepPackPreferencesUtils.setPrepPackScanQuantityType(value);
								trackEvent("Setting - Prep & Pack - Scan quantity type", PrepPackAnnotationUtils.getPrepPackScanQuantityTypeName(PrepPackPreferencesUtils.getPrepPackScanQuantityType()));
								viewSettingList.reloadRow(SettingsRowType.KDS_PREP_PACK_SCAN_QUANTITY_TYPE);
							});
						} else if (rowType == SettingsRowType.KDS_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_barcode_scanner_type_of_triggering_scanning, AnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningTypeList(requireContext()), BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS, PrepPackPreferencesUtils.getPrepPackTypeOfTriggeringScanningType(), value -> {
								PrepPackPreferencesUtils.setPrepPackTypeOfTriggeringScanningType(value);
								trackEvent("Setting - Prep & Pack - Type of triggering scanning", AnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningTypeAnalyticsName(PrepPackPreferencesUtils.getPrepPackTypeOfTriggeringScanningType()));
								viewSettingList.reloadRow(SettingsRowType.KDS_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING);
							});
						} else if (rowType == SettingsRowType.KDS_PREP_PACK_VIBRATE_FOR_ERRORS) {
							PrepPackPreferencesUtils.setPrepPackVibrateForErrors(!PrepPackPreferencesUtils.hasPrepPackVibrateForErrorsEnabled());
							trackEvent("Setting - Prep & Pack - Vibrate for errors", PrepPackPreferencesUtils.hasPrepPackVibrateForErrorsEnabled());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_PREP_PACK_BLOCK_FUTURE_ORDERS) {
							PrepPackPreferencesUtils.setPrepPackBlockFutureOrders(!PrepPackPreferencesUtils.hasPrepPackBlockFutureOrders());
							trackEvent("Setting - Prep & Pack - Block future orders", PrepPackPreferencesUtils.hasPrepPackBlockFutureOrders());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_PREP_PACK_PRINT_UPC_CODE_ON_LABEL) {
							// Only prep and pack has the UPC code on labels option.
							PrepPackPreferencesUtils.setPrepPackPrintUpcCodeOnLabels(!PrepPackPreferencesUtils.hasPrepPackPrintUpcCodeOnLabels());
							trackEvent("Setting - Prep & Pack - Print UPC code on label", PrepPackPreferencesUtils.hasPrepPackPrintUpcCodeOnLabels());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_QA_SCAN_SCANNING_TYPE) {
							// The QA scan branches mirror the other scanning modes, without
							// quantity or parameter rows.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_barcode_scanner_scanning_type, QaScanAnnotationUtils.getQaScanScanningTypesAsList(requireContext()), BarcodeScannerScanningType.BARCODE_IMAGER_2D, QaScanPreferencesUtils.getQaScanScanningType(), value -> {
								QaScanPreferencesUtils.setQaScanScanningType(value);
								trackEvent("Setting - QA scan - Scanning type", QaScanAnnotationUtils.getQaScanScanningTypeName(QaScanPreferencesUtils.getQaScanScanningType()));
								viewSettingList.reloadAllRows();
							});
						} else if (rowType == SettingsRowType.KDS_QA_SCAN_CODE_TYPE) {
							DialogUtils.changeQaScanCodeTypes(getChildFragmentManager(), value -> {
								QaScanPreferencesUtils.setQaScanCodeTypes(value);
								trackEvent("Setting - QA scan - Code types", QaScanPreferencesUtils.getQaScanCodeTypes());
								viewSettingList.reloadRow(SettingsRowType.KDS_QA_SCAN_CODE_TYPE);
							});
						} else if (rowType == SettingsRowType.KDS_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_barcode_scanner_type_of_triggering_scanning, AnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningTypeList(requireContext()), BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS, QaScanPreferencesUtils.getQaScanTypeOfTriggeringScanningType(), value -> {
								QaScanPreferencesUtils.setQaScanTypeOfTriggeringScanningType(value);
								trackEvent("Setting - QA scan - Type of triggering scanning", AnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningTypeAnalyticsName(QaScanPreferencesUtils.getQaScanTypeOfTriggeringScanningType()));
								viewSettingList.reloadRow(SettingsRowType.KDS_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING);
							});
						} else if (rowType == SettingsRowType.KDS_QA_SCAN_VIBRATE_FOR_ERRORS) {
							QaScanPreferencesUtils.setQaScanVibrateForErrors(!QaScanPreferencesUtils.hasQaScanVibrateForErrorsEnabled());
							trackEvent("Setting - QA scan - Vibrate for errors", QaScanPreferencesUtils.hasQaScanVibrateForErrorsEnabled());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.LOGO_MANAGEMENT_SETUP) {
							// Logo setup is handled entirely by its own dialog.
							trackEvent("Setting - Logo management - Customize logos");
							LogoManagementDialogUtils.customizeLogoManagement(getChildFragmentManager());
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_ENABLED) {
							// Turning receipt printing on without a valid configuration opens the
							// customization dialog first; printing is switched on only in that
							// dialog's callback, and the return skips the plain toggle below.
							if (!ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled() && !ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
								DialogUtils.customizeReceiptPrinter(getChildFragmentManager(), () -> {
									ReceiptPrinterPreferencesUtil.setReceiptPrintingEnabled(true);
									createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_ENABLE, ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled()));
									createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINTER_CUSTOMIZATION));
									trackEvent("Setting - Receipt printer - Status", ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled());
									trackEvent("Setting - Receipt printer - Customization");
									viewSettingList.reloadAllRows();
								});
								return;
							}
							// With printing on, or with a valid configuration already stored, the
							// click simply flips the switch.
							ReceiptPrinterPreferencesUtil.setReceiptPrintingEnabled(!ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_ENABLE, ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled()));
							trackEvent("Setting - Receipt printer - Status", ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled());
							viewSettingList.reloadAllRows();
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZATION) {
							// After customization all rows are reloaded, because a configuration
							// that becomes valid lists more receipt printer rows.
							DialogUtils.customizeReceiptPrinter(getChildFragmentManager(), () -> {
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINTER_CUSTOMIZATION));
								viewSettingList.reloadAllRows();
							});
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_AUTOPRINT) {
							// Autoprint is a plain toggle of the receipt printer preferences.
							ReceiptPrinterPreferencesUtil.setReceiptPrintingAutoprintEnabled(!ReceiptPrinterPreferencesUtil.isReceiptPrintingAutoprintEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_AUTOPRINT, ReceiptPrinterPreferencesUtil.isReceiptPrintingAutoprintEnabled()));
							trackEvent("Setting - Receipt printer - Autoprint", ReceiptPrinterPreferencesUtil.isReceiptPrintingAutoprintEnabled());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_PRINTER_QR_CODE_CUSTOM_TEXT) {
							DialogUtils.customizeReceiptPrinterCustomQrCodeText(getChildFragmentManager(), new CustomizeReceiptPrinterCustomQrCodeTextListener() {
								@Override
								public void setQrCodeText(String value, int dimension, int axisX) {
									// Saving custom QR text also turns the feature on; value,
									// dimension and X axis are stored together and then read back
									// for analytics.
									PreferencesUtil.setReceiptPrinterCustomQrCodeTextEnabled(true);
									PreferencesUtil.setReceiptPrinterCustomQrCodeTextValue(value);
									PreferencesUtil.setReceiptPrinterCustomQrCodeTextDimension(dimension);
									PreferencesUtil.setReceiptPrinterCustomQrCodeTextAxisX(axisX);
									trackEvent("Setting - Print QR code custom text - Status", PreferencesUtil.hasReceiptPrinterCustomQrCodeTextEnabled());
									trackEvent("Setting - Print QR code custom text - Value", PreferencesUtil.getReceiptPrinterCustomQrCodeTextValue());
									trackEvent("Setting - Print QR code custom text - Dimension", PreferencesUtil.getReceiptPrinterCustomQrCodeTextDimension());
									trackEvent("Setting - Print QR code custom text - Axis X", PreferencesUtil.getReceiptPrinterCustomQrCodeTextAxisX());
									createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINTER_CUSTOMIZATION, PreferencesUtil.getReceiptPrinterCustomQrCodeTextValue()));
									viewSettingList.reloadAllRows();
								}

								@Override
								public void disableQrCodeText() {
									// Disabling only clears the enabled flag, so the stored text
									// remains for later.
									PreferencesUtil.setReceiptPrinterCustomQrCodeTextEnabled(false);
									createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINTER_CUSTOMIZATION, PreferencesUtil.hasReceiptPrinterCustomQrCodeTextEnabled()));
									trackEvent("Setting - Print QR code custom text - Status", PreferencesUtil.hasReceiptPrinterCustomQrCodeTextEnabled());
									viewSettingList.reloadAllRows();
								}
							});
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT) {
							// The kitchen receipt options are plain toggles; each reloads only its
							// own row.
							PreferencesUtil.setReceiptPrinterApplyTagsForKitchenReceipt(!PreferencesUtil.isReceiptPrinterApplyTagsForKitchenReceipt());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT, PreferencesUtil.isReceiptPrinterApplyTagsForKitchenReceipt()));
							trackEvent("Setting - Receipt printer - Apply tags for kitchen receipt", PreferencesUtil.isReceiptPrinterApplyTagsForKitchenReceipt());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM) {
							PreferencesUtil.setReceiptPrinterPrintSignTimesToQuantityOfItem(!PreferencesUtil.isReceiptPrinterPrintSignTimesToQuantityOfItem());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM, PreferencesUtil.isReceiptPrinterPrintSignTimesToQuantityOfItem()));
							trackEvent("Setting - Receipt printer - Print sign times to quantity of item", PreferencesUtil.isReceiptPrinterPrintSignTimesToQuantityOfItem());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM) {
							PreferencesUtil.setReceiptPrinterPrintBlankLineAfterEachItem(!PreferencesUtil.isReceiptPrinterPrintBlankLineAfterEachItem());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM, PreferencesUtil.isReceiptPrinterPrintBlankLineAfterEachItem()));
							trackEvent("Setting - Receipt printer - Print blank line after each item", PreferencesUtil.isReceiptPrinterPrintBlankLineAfterEachItem());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME) {
							PreferencesUtil.setReceiptPrinterPrintDealContentWithSameName(!PreferencesUtil.hasEnabledReceiptPrinterPrintDealContentWithSameName());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME, PreferencesUtil.hasEnabledReceiptPrinterPrintDealContentWithSameName()));
							trackEvent("Setting - Receipt printer - Print deal's content with same name", PreferencesUtil.hasEnabledReceiptPrinterPrintDealContentWithSameName());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE) {
							// The modifiers price option reads the stored choice back as text for
							// both the timeline and analytics.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_receipt_printer_print_modifiers_price, AnnotationUtils.getReceiptPrinterModifiersPriceTypeList(requireContext()), ReceiptPrinterModifiersPriceType.PRICE_HAS_ANY_VALUE, PreferencesUtil.getReceiptPrinterPrintModifiersPrice(), value -> {
								PreferencesUtil.setReceiptPrinterPrintModifiersPrice(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE, AnnotationUtils.getReceiptPrinterModifiersPriceTypeText(requireContext(), PreferencesUtil.getReceiptPrinterPrintModifiersPrice())));
								trackEvent("Setting - Receipt printer - Print modifiers price", AnnotationUtils.getReceiptPrinterModifiersPriceTypeText(requireContext(), PreferencesUtil.getReceiptPrinterPrintModifiersPrice()));
								viewSettingList.reloadRow(SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE);
							});
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_TEST_PRINT) {
							// A receipt task already running blocks a second test print with an
							// error and nothing else.
							if (PrintingUtils.isReceiptTaskRunning(requireContext())) {
								displayError(R.string.printer_is_executing);
								return;
							}
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_TEST_PRINT));
							trackEvent("Setting - Receipt printer - Test print");
							// The print runs outside this fragment; reloading the row lets its
							// busy state show, and the receipt printer event later reloads it
							// again.
							PrintingUtils.executeReceiptPrintTask(OptionType.PRINTER_PRINT_TEST_RECEIPT);
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZE_RECEIPT_DESIGN) {
							// The two design rows open the same style dialog with different keys,
							// "receipt" or "kitchen_receipt".
							DialogUtils.customizeReceiptStyle(getChildFragmentManager(), "receipt");
						} else if (rowType == SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZE_KITCHEN_RECEIPT_DESIGN) {
							DialogUtils.customizeReceiptStyle(getChildFragmentManager(), "kitchen_receipt");
						} else if (rowType == SettingsRowType.KDS_GROUP_BY_TIME_SLOTS) {
							// Grouping by time slots lists or hides its follow-up row, so all rows
							// are reloaded.
							PreferencesUtil.setGroupByDeliveryTimeSlotsEnabled(!PreferencesUtil.isGroupByDeliveryTimeSlotsEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_GROUP_BY_TIME_SLOTS, PreferencesUtil.isGroupByDeliveryTimeSlotsEnabled()));
							trackEvent("Setting - Group by time slots", PreferencesUtil.isGroupByDeliveryTimeSlotsEnabled());
							viewSettingList.reloadAllRows();
						} else if (rowType == SettingsRowType.KDS_HAS_TIME_SLOTS_WITH_ORDER_UNTIL) {
							PreferencesUtil.setTimeSlotsWithOrderUntil(!PreferencesUtil.hasTimeSlotsWithOrderUntil());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_HAS_TIME_SLOTS_WITH_ORDER_UNTIL, PreferencesUtil.hasTimeSlotsWithOrderUntil()));
							trackEvent("Setting - Time slots with order until", PreferencesUtil.hasTimeSlotsWithOrderUntil());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.DISPLAY_BUTTON_FOR_PREPARING_ORDER) {
							PreferencesUtil.setPrepareOrderButtonEnabled(!PreferencesUtil.isPrepareOrderButtonEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SHOW_BUTTON_FOR_PREPARING_OF_ORDERS, PreferencesUtil.isPrepareOrderButtonEnabled()));
							trackEvent("Setting - Display button for preparing order", PreferencesUtil.isPrepareOrderButtonEnabled());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.DISPLAY_BUTTON_FOR_FINISHING_ORDER) {
							PreferencesUtil.setFinishOrderButtonEnabled(!PreferencesUtil.isFinishOrderButtonEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SHOW_BUTTON_FOR_FINISHING_OF_ORDERS, PreferencesUtil.isFinishOrderButtonEnabled()));
							trackEvent("Setting - Display button for finishing order", PreferencesUtil.isFinishOrderButtonEnabled());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DRIVER_STATUS_ENABLED) {
							// The driver status switch lists or hides six detail rows, so every
							// row is reloaded.
							PreferencesUtil.setKdsDriverStatus(!PreferencesUtil.isKdsDriverStatus());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_ENABLE, PreferencesUtil.isKdsDriverStatus()));
							trackEvent("Setting - Driver status - Status", PreferencesUtil.isKdsDriverStatus());
							viewSettingList.reloadAllRows();
						} else if (rowType == SettingsRowType.KDS_DRIVER_STATUS_DRIVER_INITIALS) {
							PreferencesUtil.setKdsDriverStatusDriverInitials(!PreferencesUtil.isKdsDriverStatusDriverInitials());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_DRIVER_INITIALS, PreferencesUtil.isKdsDriverStatusDriverInitials()));
							trackEvent("Setting - Driver status - Driver initials", PreferencesUtil.isKdsDriverStatusDriverInitials());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DRIVER_STATUS_FILTER_ORDERS_EVENT) {
							PreferencesUtil.setKdsDriverStatusFilterEvents(!PreferencesUtil.isKdsDriverStatusFilterEvents());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_FILTER_ORDERS_BY_SELECTED_DRIVERS, PreferencesUtil.isKdsDriverStatusFilterEvents()));
							trackEvent("Setting - Driver status - Filter events", PreferencesUtil.isKdsDriverStatusFilterEvents());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DRIVER_STATUS_DISPLAY_STATUS_ICON) {
							PreferencesUtil.setKdsDriverStatusDisplayIcon(!PreferencesUtil.isKdsDriverStatusDisplayIcon());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_DISPLAY_STATUS_ICON, PreferencesUtil.isKdsDriverStatusDisplayIcon()));
							trackEvent("Setting - Driver status - Display status icon", PreferencesUtil.isKdsDriverStatusDisplayIcon());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.KDS_DRIVER_STATUS_UPDATE_INTERVAL) {
							// The driver status interval uses the same interval dialog type as the
							// users download interval.
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.DOWNLOAD_USERS_INTERVAL, value -> {
								PreferencesUtil.setKdsDriverStatusUpdateInterval(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_UPDATE_INTERVAL, getDriverStatusUpdateInterval()));
								trackEvent("Setting - Driver status - Update interval", PreferencesUtil.getKdsDriverStatusUpdateInterval());
								viewSettingList.reloadRow(SettingsRowType.KDS_DRIVER_STATUS_UPDATE_INTERVAL);
							});
						} else if (rowType == SettingsRowType.KDS_DRIVER_STATUS_TIME_TYPE) {
							// The courier time type and sorting choices are stored and recorded by
							// name and by display text.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_driver_status_info_type, AnnotationUtils.getDriverStatusTimeList(requireContext()), CourierStatusInfoType.ESTIMATED_ARRIVAL_AT, PreferencesUtil.getCourierStatusInfoType(), value -> {
								PreferencesUtil.setCourierStatusInfoType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_COURIER_TIME_TYPE, AnnotationUtils.getDriverStatusTimeToString(requireContext(), PreferencesUtil.getCourierStatusInfoType())));
								trackEvent("Setting - Driver status - Courier time type", AnnotationUtils.getDriverStatusTimeName(PreferencesUtil.getCourierStatusInfoType()));
								viewSettingList.reloadRow(SettingsRowType.KDS_DRIVER_STATUS_TIME_TYPE);
							});
						} else if (rowType == SettingsRowType.KDS_DRIVER_STATUS_SORTING_DATA) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_driver_status_sorting_data, AnnotationUtils.getDriverStatusSortingList(requireContext()), CourierStatusSortingType.ESTIMATED_ARRIVAL_AT, PreferencesUtil.getCourierStatusSortingType(), value -> {
								PreferencesUtil.setCourierStatusSortingType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_SORTING_DRIVERS, AnnotationUtils.getDriverStatusSortingToString(requireContext(), PreferencesUtil.getCourierStatusSortingType())));
								trackEvent("Setting - Driver status - Courier sorting", AnnotationUtils.getDriverStatusSortingName(PreferencesUtil.getCourierStatusSortingType()));
								viewSettingList.reloadRow(SettingsRowType.KDS_DRIVER_STATUS_SORTING_DATA);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_SORTING_DATA) {
							// Food summary sorting, column count and panel width each refresh only
							// their own row.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_food_summary_sorting_data, AnnotationUtils.getFoodSummarySortingTypeList(requireContext()), FoodSummarySortingType.LOWEST_DEADLINE, PreferencesUtil.getFoodSummarySortingType(), value -> {
								PreferencesUtil.setFoodSummarySortingType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_SORTING_ITEMS, AnnotationUtils.getFoodSummarySortingTypeToString(requireContext(), PreferencesUtil.getFoodSummarySortingType())));
								trackEvent("Setting - Food summary - Sorting data", AnnotationUtils.getFoodSummarySortingTypeName(PreferencesUtil.getFoodSummarySortingType()));
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_SORTING_DATA);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_AMOUNT_OF_COLUMNS) {
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.FOOD_SUMMARY_TYPE_COLUMNS, value -> {
								PreferencesUtil.setFoodSummaryTypeAmountOfColumn(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_COLUMNS, String.valueOf(PreferencesUtil.getFoodSummaryTypeAmountOfColumn())));
								trackEvent("Setting - Food summary - Amount of columns", PreferencesUtil.getFoodSummaryTypeAmountOfColumn());
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_AMOUNT_OF_COLUMNS);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_PANEL_WIDTH) {
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.FOOD_SUMMARY_PANEL_WIDTH, value -> {
								PreferencesUtil.setFoodSummaryPanelWidth(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_PANEL_WIDTH, String.valueOf(PreferencesUtil.getFoodSummaryPanelWidth())));
								trackEvent("Setting - Food summary - Panel width", PreferencesUtil.getFoodSummaryPanelWidth());
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_PANEL_WIDTH);
							});
						} else if (rowType == SettingsRowType.KDS_QUICK_COLLECT_ROW_DESIGN) {
							// The quick collect options follow the same store, record and reload
							// steps.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_quick_collect_row_design, AnnotationUtils.getQuickCollectDesignRowTypeList(requireContext()), QuickCollectDesignRowType.EXPAND, PreferencesUtil.getQuickCollectDesignRowType(), value -> {
								PreferencesUtil.setQuickCollectDesignRowType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_ROW_DESIGN, AnnotationUtils.getQuickCollectDesignRowTypeToString(requireContext(), PreferencesUtil.getQuickCollectDesignRowType())));
								trackEvent("Setting - Quick collect - Row design", AnnotationUtils.getQuickCollectDesignRowName(PreferencesUtil.getQuickCollectDesignRowType()));
								viewSettingList.reloadRow(SettingsRowType.KDS_QUICK_COLLECT_ROW_DESIGN);
							});
						} else if (rowType == SettingsRowType.KDS_QUICK_COLLECT_ORDER_TYPES) {
							DialogUtils.displayQuickCollectOrderTypesList(getChildFragmentManager(), () -> {
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_ORDER_TYPES, getQuickCollectOrderTypes()));
								trackEvent("Setting - Quick collect - Order types", AnnotationUtils.getQuickCollectOrderTypesName());
								viewSettingList.reloadRow(SettingsRowType.KDS_QUICK_COLLECT_ORDER_TYPES);
							});
						} else if (rowType == SettingsRowType.KDS_QUICK_COLLECT_PANEL_WIDTH) {
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.QUICK_COLLECT_PANEL_PANEL_WIDTH, value -> {
								PreferencesUtil.setQuickCollectPanelWidth(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_PANEL_WIDTH, String.valueOf(PreferencesUtil.getQuickCollectPanelWidth())));
								trackEvent("Setting - Quick collect - Panel width", PreferencesUtil.getQuickCollectPanelWidth());
								viewSettingList.reloadRow(SettingsRowType.KDS_QUICK_COLLECT_PANEL_WIDTH);
							});
						} else if (rowType == SettingsRowType.SWITCH_APP_ENABLED) {
							// Switching apps on or off changes related rows, so all rows are
							// reloaded.
							CommonPreferencesUtil.setSwitchAppEnabled(!CommonPreferencesUtil.hasSwitchAppEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SWITCH_BETWEEN_APPLICATIONS_ENABLE_SWITCHING, CommonPreferencesUtil.hasSwitchAppEnabled()));
							trackEvent("Setting - Switch app - Status", CommonPreferencesUtil.hasSwitchAppEnabled());
							viewSettingList.reloadAllRows();
						} else if (rowType == SettingsRowType.SWITCH_APP_LIST) {
							// The app list dialog stores the chosen apps; the view supplies their
							// ids for analytics and the timeline.
							CommonDialogUtils.displaySwitchAppList(getChildFragmentManager(), () -> {
								trackEvent("Setting - Switch app - List", viewSettingList.getAppListIds());
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SWITCH_BETWEEN_APPLICATIONS_SWITCHABLE_APPLICATIONS, viewSettingList.getAppListIds()));
								viewSettingList.reloadRow(SettingsRowType.SWITCH_APP_LIST);
							});
						} else if (rowType == SettingsRowType.HIDE_ITEMS_WITH_KITCHEN_HIDE) {
							PreferencesUtil.setKdsHideTagEnabled(!PreferencesUtil.isKdsHideTagEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_HIDE_ITEMS_WITH_KITCHEN_HIDE_TAG, PreferencesUtil.isKdsHideTagEnabled()));
							trackEvent("Setting - Hide items with kitchen hide tag", PreferencesUtil.isKdsHideTagEnabled());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.AUTO_PREPARE_ORDERS) {
							// Auto-prepare lists or hides the default interval row, so every row
							// is reloaded.
							PreferencesUtil.setCookTimeFoodEnabled(!PreferencesUtil.isCookTimeFoodEnabled());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_AUTO_PREPARE_ORDERS, PreferencesUtil.isCookTimeFoodEnabled()));
							trackEvent("Setting - Auto-prepare orders - Status", PreferencesUtil.isCookTimeFoodEnabled());
							viewSettingList.reloadAllRows();
						} else if (rowType == SettingsRowType.CUSTOMIZATION_GENERAL_DISPLAY_LOCK_SCREEN_ICON) {
							// The lock screen icon lives in the header, so the header is redrawn
							// along with the row.
							PreferencesUtil.setCanDisplayLockScreenIcon(!PreferencesUtil.canDisplayLockScreenIcon());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_LOCK_SCREEN_ICON, PreferencesUtil.canDisplayLockScreenIcon()));
							trackEvent("Setting - Display lock screen icon", PreferencesUtil.canDisplayLockScreenIcon());
							viewSettingList.reloadRow(rowType);
							redrawHeader();
						} else if (rowType == SettingsRowType.KEEP_DEVICE_SCREEN_ON) {
							// The activity holds the keep-screen-on flag, so it is told through an
							// EventBus event after the preference changes.
							CommonPreferencesUtil.setKeepScreenOn(!CommonPreferencesUtil.hasKeepScreenOn());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_KEEP_SCREEN_ON, CommonPreferencesUtil.hasKeepScreenOn()));
							trackEvent("Setting - Keep screen ON", CommonPreferencesUtil.hasKeepScreenOn());
							viewSettingList.reloadRow(rowType);
							EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.CHANGE_KEEP_DEVICE_SCREEN_ON));
						} else if (rowType == SettingsRowType.LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY) {
							trackEvent("Setting - Label printer - Printer discovery");
							// Discovery depends on the connection type: Bluetooth stores the found
							// address, and every other type runs Wi-Fi discovery and stores
							// address and port. All rows are reloaded since several address rows
							// change.
							if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.BLUETOOTH) {
								DialogUtils.displayDiscoveryZebraBluetooth(getChildFragmentManager(), value -> {
									trackEvent("Setting - Label printer - Printer discovery success");
									PreferencesUtil.setPrinterBluetoothAddress(value);
									createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY));
									viewSettingList.reloadAllRows();
								});
							} else {
								DialogUtils.displayDiscoveryZebraWifi(getChildFragmentManager(), (ipAddress, tcpPort) -> {
									trackEvent("Setting - Label printer - Printer discovery success");
									PreferencesUtil.setPrinterIpAddress(ipAddress);
									PreferencesUtil.setPrinterPort(tcpPort);
									createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY));
									viewSettingList.reloadAllRows();
								});
							}
						} else if (rowType == SettingsRowType.CUSTOMIZATION_TEXT_SIZE) {
							// A new text size takes effect only through resetDataAndRestart, so
							// the app restarts once the choice is recorded.
							CommonDialogUtils.displayAppTextSize(getChildFragmentManager(), () -> {
								trackEvent("Setting - Application text size", CommonAnnotationUtils.getAppTextSizeName(CommonPreferencesUtil.getAppTextSize()));
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_TEXT_SIZE, CommonAnnotationUtils.getAppTextSizeText(requireContext(), CommonPreferencesUtil.getAppTextSize())));
								CommonAppUtils.resetDataAndRestart(requireActivity());
							});
						} else if (rowType == SettingsRowType.GENERAL_APPLICATION_LANGUAGE) {
							// A new language also restarts the app, after the analytics user
							// property is updated so it carries the new language.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_application_language, AnnotationUtils.getAppLanguages(requireContext()), AppLanguage.ENGLISH, PreferencesUtil.getAppLanguage(), value -> {
								PreferencesUtil.setAppLanguage(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_LANGUAGE, CommonAnnotationUtils.getAppLanguagesToString(requireContext(), PreferencesUtil.getAppLanguage())));
								trackEvent("Setting - Application language", CommonAnnotationUtils.getAppLanguagesName(value));
								AnalyticsHelperUtils.updateUserProperty("app_language");
								CommonAppUtils.resetDataAndRestart(requireActivity());
							});
						} else if (rowType == SettingsRowType.SCREEN_ORIENTATION) {
							// The activity applies the orientation when it gets the event; this
							// fragment only stores the choice.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_screen_orientation, AnnotationUtils.getScreenOrientation(requireContext()), ScreenOrientation.FULL_USER, PreferencesUtil.getScreenOrientation(), value -> {
								PreferencesUtil.setScreenOrientation(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SCREEN_ORIENTATION, CommonAnnotationUtils.getScreenOrientationText(requireContext(), PreferencesUtil.getScreenOrientation())));
								trackEvent("Setting - Screen orientation", CommonAnnotationUtils.getScreenOrientationName(value));
								viewSettingList.reloadRow(SettingsRowType.SCREEN_ORIENTATION);
								EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.CHANGE_SCREEN_ORIENTATION));
							});
						} else if (rowType == SettingsRowType.LIST_LAYOUT_MODE) {
							// The stored list type is read back through the user's permissions, so
							// holder may get a different type than the one chosen. The side menu
							// is refreshed and every row reloaded, since many categories depend on
							// the list type.
							DialogUtils.changeViewTypeValue(getChildFragmentManager(), value -> {
								PreferencesUtil.setListType(value);
								holder.setListType(PreferencesUtil.getListType(holder.getUserPermissions()));
								EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.REFRESH_SIDE_MENU));
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIST_VIEW_TYPE, AnnotationUtils.getListTypeToString(requireContext(), holder.getListType())));
								trackEvent("Setting - View type of list", holder.getListType());
								viewSettingList.reloadAllRows();
							});
						} else if (rowType == SettingsRowType.LIMIT_FOR_OLDER_ORDERS) {
							// A stored -1 has no entry in the dialog, so 0 is offered as the
							// selection instead; for example a stored -1 opens the dialog with 0
							// chosen.
							int limitForOldOrders = PreferencesUtil.getLimitForOldOrders();
							int selectedLimit = limitForOldOrders == -1 ? 0 : limitForOldOrders;
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_ignore_older_than, AnnotationUtils.getLimitForOlderOrders(requireContext()), 0, selectedLimit, value -> {
								PreferencesUtil.setLimitForOldOrders(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIMIT_FOR_OLD_ORDERS, AnnotationUtils.getIgnoreOlderOrderTypeToString(requireContext(), PreferencesUtil.getLimitForOldOrders())));
								trackEvent("Setting - Limit for older orders", value);
								// All rows are reloaded after the limit changes, not only this
								// one.
								viewSettingList.reloadAllRows();
							});
						} else if (rowType == SettingsRowType.LIMIT_FOR_FUTURE_ORDERS) {
							// The future orders limit also reloads every row.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_ignore_newer_than, AnnotationUtils.getLimitForNewerOrders(requireContext()), IgnoreFutureOrderType.BY_VENUE, PreferencesUtil.getIgnoreFutureOrderType(), value -> {
								PreferencesUtil.setIgnoreFutureOrderType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIMIT_FOR_FUTURE_ORDERS, AnnotationUtils.getIgnoreFutureOrderTypeToString(requireContext(), PreferencesUtil.getIgnoreFutureOrderType())));
								trackEvent("Setting - Limit for future orders", AnnotationUtils.getIgnoreFutureOrderName(value));
								viewSettingList.reloadAllRows();
							});
						} else if (rowType == SettingsRowType.LIST_GRID_MODE_ROWS) {
							// The grid rows, columns and category columns use the same interval
							// dialog with different types; each reloads only its own row.
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.GRID_LAYOUT_MODE_ROWS, value -> {
								PreferencesUtil.setColumnTypeRow(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_ROWS, String.valueOf(PreferencesUtil.getColumnTypeRow())));
								trackEvent("Setting - Grid mode - Number of rows", PreferencesUtil.getColumnTypeRow());
								viewSettingList.reloadRow(SettingsRowType.LIST_GRID_MODE_ROWS);
							});
						} else if (rowType == SettingsRowType.LIST_GRID_MODE_COLUMNS) {
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.GRID_LAYOUT_MODE_COLUMNS, value -> {
								PreferencesUtil.setColumnTypeColumn(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_COLUMNS, String.valueOf(PreferencesUtil.getColumnTypeColumn())));
								trackEvent("Setting - Grid mode - Number of columns", PreferencesUtil.getColumnTypeColumn());
								viewSettingList.reloadRow(SettingsRowType.LIST_GRID_MODE_COLUMNS);
							});
						} else if (rowType == SettingsRowType.LIST_GRID_VIEW_WITH_CATEGORIES_COLUMNS) {
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.GRID_VIEW_WITH_CATEGORIES_COLUMNS, value -> {
								PreferencesUtil.setGridViewWithCategoriesColumns(value);
								trackEvent("Setting - Grid view with categories - Number of columns", PreferencesUtil.getGridViewWithCategoriesColumns());
								viewSettingList.reloadRow(SettingsRowType.LIST_GRID_VIEW_WITH_CATEGORIES_COLUMNS);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION) {
							// The label style dialog stores its own changes.
							trackEvent("Setting - Label printer - Label customization");
							DialogUtils.customizeLabelStyle(getChildFragmentManager());
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_HEADER_EXPAND_OPTIONS) {
							// The food summary expand options follow the store, record and reload
							// steps.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_food_summary_header_expand_options, AnnotationUtils.getFoodSummaryExpandOptionList(requireContext()), FoodSummaryExpandType.EVERYTHING_EXPANDED, PreferencesUtil.getFoodSummaryHeaderExpandOptions(), value -> {
								PreferencesUtil.setFoodSummaryHeaderExpandOptions(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIST_FOOD_SUMMARY_EXPAND_OPTIONS, AnnotationUtils.getFoodSummaryExpandOptionToString(requireContext(), PreferencesUtil.getFoodSummaryHeaderExpandOptions())));
								trackEvent("Setting - Food summary - Expand options", AnnotationUtils.getFoodSummaryExpandOptionName(PreferencesUtil.getFoodSummaryHeaderExpandOptions()));
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_HEADER_EXPAND_OPTIONS);
							});
						} else if (rowType == SettingsRowType.STATE_CHANGE_PROFILE) {
							// State change profile, deadline type and maximum orders pass string
							// values rather than numbers to changeValue.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_state_change_profile, AnnotationUtils.getStateChangeProfileList(requireContext()), "NCP", PreferencesUtil.getStateChangeProfile(), value -> {
								PreferencesUtil.setStateChangeProfile(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_STATION_PROFILE, AnnotationUtils.getStateChangeProfileToString(requireContext(), PreferencesUtil.getStateChangeProfile())));
								trackEvent("Setting - State Setting - Profile", AnnotationUtils.getStateChangeProfileName(PreferencesUtil.getStateChangeProfile()));
								viewSettingList.reloadRow(SettingsRowType.STATE_CHANGE_PROFILE);
							});
						} else if (rowType == SettingsRowType.DEADLINE_TYPE) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_deadline_type, AnnotationUtils.getDeadlineTypeList(requireContext()), "Normal", PreferencesUtil.getDeadlineType(), value -> {
								PreferencesUtil.setDeadlineType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DEADLINE_TYPE, AnnotationUtils.getDeadlineTypeToString(requireContext(), PreferencesUtil.getDeadlineType())));
								trackEvent("Setting - Deadline type", AnnotationUtils.getDeadlineTypeName(PreferencesUtil.getDeadlineType()));
								viewSettingList.reloadRow(SettingsRowType.DEADLINE_TYPE);
							});
						} else if (rowType == SettingsRowType.PIN_FUNCTIONALITY) {
							// Pin functionality stores the chosen value and records its name.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_pin_order, AnnotationUtils.getPinDataTypeList(requireContext()), PinDataType.NOTHING, PreferencesUtil.getPinFunctionalityType(), value -> {
								PreferencesUtil.setPinFunctionality(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_PIN_FUNCTIONALITY, AnnotationUtils.getPinDataTypeToString(requireContext(), PreferencesUtil.getPinFunctionalityType())));
								trackEvent("Setting - Pin functionality", AnnotationUtils.getPinDataTypeName(PreferencesUtil.getPinFunctionalityType()));
								viewSettingList.reloadRow(SettingsRowType.PIN_FUNCTIONALITY);
							});
						} else if (rowType == SettingsRowType.MAXIMUM_ORDERS_TO_DISPLAY) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_max_orders_to_display, AnnotationUtils.getMaxOrdersToDisplayList(requireContext()), "UNLIMITED", PreferencesUtil.getMaxOrdersType(), value -> {
								PreferencesUtil.setMaxOrdersType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_MAXIMUM_ORDERS_TO_DISPLAY, AnnotationUtils.getMaxOrdersTypeToString(requireContext(), PreferencesUtil.getMaxOrdersType())));
								trackEvent("Setting - Maximum orders to display", AnnotationUtils.getMaxOrdersName(PreferencesUtil.getMaxOrdersType()));
								viewSettingList.reloadRow(SettingsRowType.MAXIMUM_ORDERS_TO_DISPLAY);
							});
						} else if (rowType == SettingsRowType.ADDITIONAL_DATA_IN_NOTE) {
							// Additional data in note is stored by the dialog's value and shown
							// through getListOfAdditionalData, which parses it as a JSON array.
							DialogUtils.changeAdditionalDataInNote(getChildFragmentManager(), value -> {
								PreferencesUtil.setAdditionalDataInNote(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ADDITIONAL_DATA_IN_NOTE, getListOfAdditionalData()));
								trackEvent("Setting - Additional data in note", getListOfAdditionalData());
								viewSettingList.reloadRow(SettingsRowType.ADDITIONAL_DATA_IN_NOTE);
							});
						} else if (rowType == SettingsRowType.KDS_DISPLAY_ORDER_NOTE) {
							// Order note visibility is stored by the dialog itself; the callback
							// records the joined order types.
							DialogUtils.changeOrderNoteVisibility(getChildFragmentManager(), () -> {
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ORDER_NOTE, getListOfOrderNoteForOrderTypes()));
								trackEvent("Setting - Order note visibility", AnnotationUtils.getListOfOrderNoteForOrderTypesName());
								viewSettingList.reloadRow(SettingsRowType.KDS_DISPLAY_ORDER_NOTE);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_ORDER_IDENTIFIER) {
							// The order identifier is a single choice stored as a number.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_kds_order_identifier, AnnotationUtils.getOrderIdentifierTypeList(requireContext()), OrderIdentifierType.COUNTER, PreferencesUtil.getOrderIdentifierType(), value -> {
								PreferencesUtil.setOrderIdentifierType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ORDER_IDENTIFIER, AnnotationUtils.getOrderIdentifierTypeToString(requireContext(), PreferencesUtil.getOrderIdentifierType())));
								trackEvent("Setting - Order identifier", AnnotationUtils.getOrderIdentifierTypeName(PreferencesUtil.getOrderIdentifierType()));
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_ORDER_IDENTIFIER);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_CONNECTION_TYPE) {
							// The connection type decides which address rows are listed, so all
							// rows are reloaded.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_label_printer_connection_type_title, AnnotationUtils.getPrintConnectionTypeList(requireContext()), PrintConnectionType.WIFI, PreferencesUtil.getPrintConnectionType(), value -> {
								PreferencesUtil.setPrintConnectionType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_CONNECTION_TYPE, AnnotationUtils.getPrinterConnectionTypeToString(requireContext(), PreferencesUtil.getPrintConnectionType())));
								trackEvent("Setting - Label printer - Connection type", AnnotationUtils.getPrintConnectionName(PreferencesUtil.getPrintConnectionType()));
								viewSettingList.reloadAllRows();
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_PRINTER_LANGUAGE) {
							// Printer language offers the printer language list but stores and
							// shows it with the app language helpers.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_label_printer_language_title, AnnotationUtils.getPrinterLanguages(requireContext()), AppLanguage.ENGLISH, PreferencesUtil.getPrinterLanguage(), value -> {
								PreferencesUtil.setPrinterLanguage(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_PRINTER_LANGUAGE, CommonAnnotationUtils.getAppLanguagesToString(requireContext(), PreferencesUtil.getPrinterLanguage())));
								trackEvent("Setting - Label printer - Printer language", CommonAnnotationUtils.getAppLanguagesName(value));
								viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_PRINTER_LANGUAGE);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_SPEED_OF_PRINTING) {
							// Print speed and label moment follow the same change pattern.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_label_printer_speed_of_printing, AnnotationUtils.getPrintLabelSpeedTypeList(requireContext()), PrintLabelSpeedType.SLOW, PreferencesUtil.getLabelPrinterSpeedOfPrinting(), value -> {
								PreferencesUtil.setLabelPrinterSpeedOfPrinting(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_SPEED_OF_PRINTING, AnnotationUtils.getPrinterLabelSpeedTypeToString(requireContext(), PreferencesUtil.getLabelPrinterSpeedOfPrinting())));
								trackEvent("Setting - Label printer - Speed of printing", AnnotationUtils.getLabelPrinterSpeedOfPrintingName(PreferencesUtil.getLabelPrinterSpeedOfPrinting()));
								viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_SPEED_OF_PRINTING);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_PRINT_LABEL_WHEN_MEAL_IS) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_label_printer_print_label, AnnotationUtils.getPrintLabelMomentTypeList(requireContext()), "AFTER_PREPARED", PreferencesUtil.getPrintLabelMomentType(), value -> {
								PreferencesUtil.setPrintLabelMomentType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_AUTOMATICALLY_PRINT_LABEL_WHEN_MEAL_IS, AnnotationUtils.getPrintLabelMomentTypeToString(requireContext(), PreferencesUtil.getPrintLabelMomentType())));
								trackEvent("Setting - Label printer - Print label moment", PreferencesUtil.getPrintLabelMomentType());
								viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_PRINT_LABEL_WHEN_MEAL_IS);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_LABEL_QUANTITY) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_label_printer_quantity, AnnotationUtils.getPrintQuantityTypeList(requireContext()), PrintQuantityType.SINGLE_ITEM, PreferencesUtil.getPrintQuantityType(), value -> {
								PreferencesUtil.setPrintQuantityType(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_LABEL_QUANTITY, AnnotationUtils.getPrintQuantityTypeToString(requireContext(), PreferencesUtil.getPrintQuantityType())));
								trackEvent("Setting - Label printer - Label quantity", AnnotationUtils.getPrintQuantityName(PreferencesUtil.getPrintQuantityType()));
								viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_LABEL_QUANTITY);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_X) {
							// The offset must be between 0 and 1000 inclusive; a value outside
							// that range is dropped without a message, so for example 1200 leaves
							// the stored offset and the row as they were.
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_label_printer_offset_origin_x, PreferencesUtil.getLabelPrinterOffsetOriginX(), 2, true, 20, (CommonChangeIntValueListener) value -> {
								hideKeyboard();
								if (value >= 0 && value <= 1000) {
									PreferencesUtil.setLabelPrinterOffsetOriginX(value);
									createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_OFFSET_ON_X_AXIS, getLabelPrinterOffsetX()));
									trackEvent("Setting - Label printer - Offset axis X", value);
									viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_X);
								}
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_Y) {
							// The Y offset accepts the same range, 0 to 1000 inclusive.
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_label_printer_offset_origin_y, PreferencesUtil.getLabelPrinterOffsetOriginY(), 2, true, 45, (CommonChangeIntValueListener) value -> {
								hideKeyboard();
								if (value >= 0 && value <= 1000) {
									PreferencesUtil.setLabelPrinterOffsetOriginY(value);
									createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_OFFSET_ON_Y_AXIS, getLabelPrinterOffsetY()));
									trackEvent("Setting - Label printer - Offset axis Y", value);
									viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_Y);
								}
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_MAX_WIDTH_PX) {
							// The maximum width accepts any value of zero or more; negatives are
							// ignored without a message.
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_label_printer_max_width_px, PreferencesUtil.getLabelPrinterMaxWidthPx(), 2, true, 728, (CommonChangeIntValueListener) value -> {
								hideKeyboard();
								if (value >= 0) {
									PreferencesUtil.setLabelPrinterMaxWidthPx(value);
									createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_MAX_LABEL_WIDTH_IN_PIXELS, getLabelPrinterMaxWidth()));
									trackEvent("Setting - Label printer - Maximum label width", value);
									viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_MAX_WIDTH_PX);
								}
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_PROGRAMMING_LANGUAGE) {
							// The programming language choice is stored and its row reloaded, with
							// no timeline or analytics entry.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_label_printer_programming_language, AnnotationUtils.getPrinterLabelProgrammingLanguage(requireContext()), ZebraPrinterProgrammingLanguage.HYBRID_XML_ZPL, PreferencesUtil.getLabelPrinterProgrammingLanguage(), value -> {
								PreferencesUtil.setLabelPrinterProgrammingLanguage(value);
								viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_PROGRAMMING_LANGUAGE);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_FILTER_BY_BRANDS) {
							// The label printer brand filter mirrors the main brand filter but
							// stores into the label printer preferences and reloads holder for its
							// summary.
							if (holder.hasBrands()) {
								DialogUtils.labelPrinterFilterByBrands(getChildFragmentManager(), new BrandsDialogListener() {
									@Override
									public void onItemClick(boolean hasDefaultBrandSelected, ArrayList<Integer> selectedBrandIds) {
										PreferencesUtil.setLabelPrinterHasDefaultBrandSelected(hasDefaultBrandSelected);
										PreferencesUtil.saveLabelPrinterBrandsFilter(selectedBrandIds);
										reloadDataOnBg(() -> {
											createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_BRAND_FILTERING, holder.getLabelPrinterBrands()));
											trackEvent("Setting - Label printer - Brands filter", holder.getLabelPrinterBrands());
											viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_FILTER_BY_BRANDS);
										});
									}

									@Override
									public void disableBrandsFiltering() {
										PreferencesUtil.turnOffLabelPrinterFilteringForBrands();
										reloadDataOnBg(() -> {
											createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_BRAND_FILTERING, holder.getLabelPrinterBrands()));
											trackEvent("Setting - Label printer - Brands filter", holder.getLabelPrinterBrands());
											viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_FILTER_BY_BRANDS);
										});
									}
								});
							} else {
								displayShortWarning(R.string.toast_error_no_brands);
							}
						} else if (rowType == SettingsRowType.INTERNET_TIMEOUT) {
							// Timeout and refresh interval come from fixed option lists; the
							// timeline records them with the same seconds plural as the row.
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_internet_timeout, AnnotationUtils.getInternetTimeoutList(requireContext()), 10, PreferencesUtil.getInternetTimeout(), value -> {
								PreferencesUtil.setInternetTimeout(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_INTERNET_TIMEOUT, getResources().getQuantityString(R.plurals.plural_time_second_short, PreferencesUtil.getInternetTimeout(), PreferencesUtil.getInternetTimeout())));
								trackEvent("Setting - Internet timeout", PreferencesUtil.getInternetTimeout());
								viewSettingList.reloadRow(SettingsRowType.INTERNET_TIMEOUT);
							});
						} else if (rowType == SettingsRowType.INTERNET_REFRESH_INTERVAL) {
							CommonDialogUtils.changeValue(getChildFragmentManager(), R.string.settings_internet_refresh_interval, AnnotationUtils.getInternetRefreshIntervalList(requireContext()), 30, PreferencesUtil.getInternetRefreshInterval(), value -> {
								PreferencesUtil.setInternetRefreshInterval(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_INTERNET_DATA_REFRESHING_INTERVAL, getResources().getQuantityString(R.plurals.plural_time_second_short, PreferencesUtil.getInternetRefreshInterval(), PreferencesUtil.getInternetRefreshInterval())));
								trackEvent("Setting - Internet - Refresh interval", PreferencesUtil.getInternetRefreshInterval());
								viewSettingList.reloadRow(SettingsRowType.INTERNET_REFRESH_INTERVAL);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_IP_ADDRESS) {
							// The address is normalized by removing leading zeros before it is
							// checked. An invalid address is not kept: the stored address is
							// cleared to null and an error is shown, and the timeline still
							// records the now empty value.
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_label_printer_address, PreferencesUtil.getPrinterIpAddress(), 3, true, "", value -> {
								hideKeyboard();
								String ipAddress = CommonIpAddressUtils.removeLeadingZeros(value);
								if (!CommonIpAddressUtils.isValidIp(ipAddress)) {
									displayError(R.string.toast_invalid_ip_address);
									PreferencesUtil.setPrinterIpAddress(null);
								} else {
									PreferencesUtil.setPrinterIpAddress(ipAddress);
								}
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_WIFI_IP_ADDRESS, PreferencesUtil.getPrinterIpAddress()));
								trackEvent("Setting - Label printer - IP address", PreferencesUtil.getPrinterIpAddress());
								viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_IP_ADDRESS);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_BLUETOOTH_ADDRESS) {
							// The Bluetooth address is trimmed before it is checked; an invalid
							// one clears the stored address and shows an error.
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_label_printer_bluetooth_address, PreferencesUtil.getPrinterBluetoothAddress(), 5, true, "", value -> {
								hideKeyboard();
								String bluetoothAddress = CommonStringUtils.trim(value);
								if (!CommonBluetoothUtils.isValidBluetoothAddress(bluetoothAddress)) {
									displayError(R.string.toast_invalid_bluetooth_address);
									PreferencesUtil.setPrinterBluetoothAddress(null);
								} else {
									PreferencesUtil.setPrinterBluetoothAddress(bluetoothAddress);
								}
								trackEvent("Setting - Label printer - Bluetooth port", PreferencesUtil.getPrinterBluetoothAddress());
								viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_BLUETOOTH_ADDRESS);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_TCP_PORT) {
							// Only ports 1 to 65535 are kept. Anything else, for example 70000,
							// stores 0 and shows an error, and the timeline records "0".
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_label_printer_port, PreferencesUtil.getPrinterPort(), 2, true, 0, (CommonChangeIntValueListener) value -> {
								hideKeyboard();
								if (value >= 1 && value <= 65535) {
									PreferencesUtil.setPrinterPort(value);
								} else {
									displayError(R.string.toast_invalid_port);
									PreferencesUtil.setPrinterPort(0);
								}
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_WIFI_PORT, String.valueOf(PreferencesUtil.getPrinterPort())));
								trackEvent("Setting - Label printer - TCP port", PreferencesUtil.getPrinterPort());
								viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_TCP_PORT);
							});
						} else if (rowType == SettingsRowType.LABEL_PRINTER_TEST_PRINT) {
							// When the stored printer data is not complete, the address is checked
							// step by step: empty, then invalid address, then invalid port. The
							// first failure shows its error and stops the test.
							if (!PreferencesUtil.arePrinterDataAvailable()) {
								String ipAddress = CommonIpAddressUtils.removeLeadingZeros(PreferencesUtil.getPrinterIpAddress());
								if (CommonStringUtils.isEmpty(ipAddress)) {
									displayError(R.string.error_field_empty);
									return;
								}
								if (!CommonIpAddressUtils.isValidIp(ipAddress)) {
									displayError(R.string.toast_invalid_ip_address);
									return;
								}
								if (!CommonIpAddressUtils.isValidPort(PreferencesUtil.getPrinterPort())) {
									displayError(R.string.toast_invalid_port);
									return;
								}
							}
							// A running print task makes the click do nothing.
							if (PrinterController.isRunningPrintTask()) {
								return;
							}
							trackEvent("Setting - Label printer - Test print");
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_TEST_PRINT));
							// The callback reports the result; both after starting and on
							// completion a label printer event is posted so the test row refreshes
							// its busy state. A failure shows an error only while the fragment is
							// attached.
							PrinterController.testPrint(getActivity(), mode -> {
								EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.PRINTER_LABEL));
								if (mode == LabelPrintingResultType.SUCCESS) {
									trackEvent("Setting - Label printer - Test print success");
								} else if (mode == LabelPrintingResultType.FAILED && getContext() != null) {
									trackEvent("Setting - Label printer - Test print failed");
									displayError(getString(R.string.print_status_error_during_printing_label));
								}
							});
							EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.PRINTER_LABEL));
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_DEAL) {
							// Prefixes accept any text, including empty. The last value passed to
							// changeInput differs per prefix, "+" for additions and "-" for
							// ingredients.
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_customization_kds_prefix_for_deal, PreferencesUtil.getPrefixForDeal(), 1, true, "", value -> {
								hideKeyboard();
								PreferencesUtil.setPrefixForDeal(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_DEAL, PreferencesUtil.getPrefixForDeal()));
								trackEvent("Setting - Prefix for deal", PreferencesUtil.getPrefixForDeal());
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_DEAL);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM) {
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_customization_kds_prefix_for_item, PreferencesUtil.getPrefixForItem(), 1, true, "", value -> {
								hideKeyboard();
								PreferencesUtil.setPrefixForItem(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ITEM, PreferencesUtil.getPrefixForItem()));
								trackEvent("Setting - Prefix for item", PreferencesUtil.getPrefixForItem());
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ADDITION) {
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_customization_kds_prefix_for_addition, PreferencesUtil.getPrefixForAddition(), 1, true, "+", value -> {
								hideKeyboard();
								PreferencesUtil.setPrefixForAddition(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ADDITION, PreferencesUtil.getPrefixForAddition()));
								trackEvent("Setting - Prefix for addition", PreferencesUtil.getPrefixForAddition());
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ADDITION);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_INGREDIENT) {
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_customization_kds_prefix_for_ingredient, PreferencesUtil.getPrefixForIngredient(), 1, true, "-", value -> {
								hideKeyboard();
								PreferencesUtil.setPrefixForIngredient(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_INGREDIENT, PreferencesUtil.getPrefixForIngredient()));
								trackEvent("Setting - Prefix for ingredient", PreferencesUtil.getPrefixForIngredient());
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_INGREDIENT);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_NOTE) {
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_customization_kds_prefix_for_item_note, PreferencesUtil.getPrefixForItemNote(), 1, true, "", value -> {
								hideKeyboard();
								PreferencesUtil.setPrefixForItemNote(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_FOOD_NOTE, PreferencesUtil.getPrefixForItemNote()));
								trackEvent("Setting - Prefix for item note", PreferencesUtil.getPrefixForItemNote());
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_NOTE);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_DESCRIPTION) {
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_customization_kds_prefix_for_item_description, PreferencesUtil.getPrefixForItemDescription(), 1, true, "", value -> {
								hideKeyboard();
								PreferencesUtil.setPrefixForItemDescription(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_FOOD_DESCRIPTION, PreferencesUtil.getPrefixForItemDescription()));
								trackEvent("Setting - Prefix for item description", PreferencesUtil.getPrefixForItemDescription());
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_DESCRIPTION);
							});
						} else if (rowType == SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ORDER_NOTE) {
							CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_customization_kds_prefix_for_order_note, PreferencesUtil.getPrefixForOrderNote(), 1, true, "", value -> {
								hideKeyboard();
								PreferencesUtil.setPrefixForOrderNote(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ORDER_NOTE, PreferencesUtil.getPrefixForOrderNote()));
								trackEvent("Setting - Prefix for order note", PreferencesUtil.getPrefixForOrderNote());
								viewSettingList.reloadRow(SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ORDER_NOTE);
							});
						} else if (rowType == SettingsRowType.NUMBER_FORMATTING_GROUPING_SEPARATOR) {
							// After a separator changes, NumberFormatController.reinitSeparators
							// reloads them so formatting elsewhere uses the new character.
							CommonDialogUtils.displayNumberFormatter(getChildFragmentManager(), R.layout.dialog_list, NumberFormatterType.GROUPING, () -> {
								NumberFormatController.reinitSeparators();
								trackEvent("Setting - Number formatting - Grouping separator", CommonAnnotationUtils.getNumberSeparatorTypeAsString(requireContext(), CommonPreferencesUtil.getNumberFormatterGroupingSeparator()));
								viewSettingList.reloadRow(rowType);
							});
						} else if (rowType == SettingsRowType.NUMBER_FORMATTING_DECIMAL_SEPARATOR) {
							CommonDialogUtils.displayNumberFormatter(getChildFragmentManager(), R.layout.dialog_list, NumberFormatterType.DECIMAL, () -> {
								NumberFormatController.reinitSeparators();
								trackEvent("Setting - Number formatting - Decimal separator", CommonAnnotationUtils.getNumberSeparatorTypeAsString(requireContext(), CommonPreferencesUtil.getNumberFormatterDecimalSeparator()));
								viewSettingList.reloadRow(rowType);
							});
						} else if (rowType == SettingsRowType.ITALIAN_FISCAL_INTEGRATION) {
							// The integration row itself cannot be toggled here; clicking it only
							// explains that the integration is disabled.
							if (!ItFiscalPrefsUtils.isIntegrationItalianFiscalEnabled(-1)) {
								displayError(R.string.settings_integration_disabled);
							}
						} else if (rowType == SettingsRowType.ITALIAN_FISCAL_IP_ADDRESS) {
							// The address dialog can change the description and the listed
							// options, so all rows are reloaded.
							DialogUtils.displayItalianFiscalIpAddress(getChildFragmentManager(), () -> viewSettingList.reloadAllRows());
						} else if (rowType == SettingsRowType.ITALIAN_FISCAL_TEST_PRINT) {
							// Each fiscal action needs canProceedItalianFiscalEvent with the
							// stored address and network first. It shows a progress message and
							// runs its task on the thread pool; the callback always hides the
							// progress.
							if (ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null, ItFiscalPrefsUtils.getItalianFiscalIpAddress(), requireContext(), true) && isNetworkAvailable(true)) {
								displayProgress(getString(R.string.print_status_info_test_receipt_printing));
								itFiscalRequestTask = new ItFiscalTestPrintTask(requireContext(), dto -> hideProgress()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else if (rowType == SettingsRowType.ITALIAN_FISCAL_OPEN_CASH_DRAWER) {
							if (ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null, ItFiscalPrefsUtils.getItalianFiscalIpAddress(), requireContext(), true) && isNetworkAvailable(true)) {
								displayProgress(getString(R.string.print_status_info_opening_cash_drawer));
								// Cash drawer and report actions show an error prefixed with the
								// integration name when the result is not successful, using the
								// result's own message or a fallback text.
								itFiscalRequestTask = new ItFiscalOpenCashDrawerTask(requireContext(), dto -> {
									hideProgress();
									if (!dto.isSuccess()) {
										displayErrorWithPrefix(R.string.settings_level_italian_fiscal, dto.getError(requireContext(), R.string.print_status_error_during_opening_cash_drawer));
									}
								}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else if (rowType == SettingsRowType.ITALIAN_FISCAL_PRINT_X_REPORT) {
							if (ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null, ItFiscalPrefsUtils.getItalianFiscalIpAddress(), requireContext(), true) && isNetworkAvailable(true)) {
								displayProgress(getString(R.string.print_status_info_x_report_printing));
								itFiscalRequestTask = new ItFiscalPrintXReportTask(requireContext(), dto -> {
									hideProgress();
									if (!dto.isSuccess()) {
										displayErrorWithPrefix(R.string.settings_level_italian_fiscal, dto.getError(requireContext(), R.string.print_status_error_during_printing_x_report));
									}
								}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else if (rowType == SettingsRowType.ITALIAN_FISCAL_PRINT_Z_REPORT) {
							if (ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null, ItFiscalPrefsUtils.getItalianFiscalIpAddress(), requireContext(), true) && isNetworkAvailable(true)) {
								displayProgress(getString(R.string.print_status_info_z_report_printing));
								itFiscalRequestTask = new ItFiscalPrintZReportTask(requireContext(), dto -> {
									hideProgress();
									if (!dto.isSuccess()) {
										displayErrorWithPrefix(R.string.settings_level_italian_fiscal, dto.getError(requireContext(), R.string.print_status_error_during_printing_z_report));
									}
								}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else if (rowType == SettingsRowType.ITALIAN_FISCAL_PRINT_XZ_REPORT) {
							if (ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null, ItFiscalPrefsUtils.getItalianFiscalIpAddress(), requireContext(), true) && isNetworkAvailable(true)) {
								displayProgress(getString(R.string.print_status_info_xz_report_printing));
								itFiscalRequestTask = new ItFiscalPrintXZReportTask(requireContext(), dto -> {
									hideProgress();
									if (!dto.isSuccess()) {
										displayErrorWithPrefix(R.string.settings_level_italian_fiscal, dto.getError(requireContext(), R.string.print_status_error_during_printing_xz_report));
									}
								}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else if (rowType == SettingsRowType.ITALIAN_FISCAL_GET_CONNECTIVITY_STATUS) {
							if (ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null, ItFiscalPrefsUtils.getItalianFiscalIpAddress(), requireContext(), true) && isNetworkAvailable(true)) {
								displayProgress(getString(R.string.progress_test));
								// The connectivity check counts as success only with a serial
								// number in the result; that number is stored, which makes the
								// address row show address and serial number next time.
								itFiscalRequestTask = new ItFiscalCheckConnectionTask(requireContext(), dto -> {
									hideProgress();
									if (dto.isSuccess() && dto.hasFiscalSerialNumber()) {
										ItFiscalPrefsUtils.setItalianFiscalSerialNumber(dto.getPrinterSerialNumber());
										displaySuccessWithPrefix(R.string.settings_level_italian_fiscal, R.string.geocoder_google_error_success);
									} else {
										displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.usb_not_connected);
									}
								}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else if (rowType == SettingsRowType.CUSTOMIZATION_TIMELINE_DISPLAY_SECTION) {
							// The timeline section appears in the side menu, so the menu is
							// refreshed through an activity event.
							PreferencesUtil.setEnableTimelineSection(!PreferencesUtil.isEnabledTimelineSection());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ENABLE_TIMELINE_SECTION, PreferencesUtil.isEnabledTimelineSection()));
							trackEvent("Setting - Timeline section - Enable timeline section", PreferencesUtil.isEnabledTimelineSection());
							EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.REFRESH_SIDE_MENU));
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.APPLICATION_TRACKING_ENABLE_API_TRACKING) {
							// API and app tracking update the analytics user property after the
							// change so later events carry it.
							PreferencesUtil.setApplicationTrackingEnableApiTracking(!PreferencesUtil.isApplicationTrackingEnabledApiTracking());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_API_TRACKING, PreferencesUtil.isApplicationTrackingEnabledApiTracking()));
							trackEvent("Setting - Application tracking - Enable API tracking", PreferencesUtil.isApplicationTrackingEnabledApiTracking());
							AnalyticsHelperUtils.updateUserProperty("api_tracking");
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.APPLICATION_TRACKING_ENABLE_APP_TRACKING) {
							PreferencesUtil.setApplicationTrackingEnableAppTracking(!PreferencesUtil.isApplicationTrackingEnabledAppTracking());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_APP_TRACKING, PreferencesUtil.isApplicationTrackingEnabledAppTracking()));
							trackEvent("Setting - Application tracking - Enable application tracking", PreferencesUtil.isApplicationTrackingEnabledAppTracking());
							AnalyticsHelperUtils.updateUserProperty("app_tracking");
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.APPLICATION_TRACKING_ENABLE_ERROR_TRACKING) {
							// Error tracking and performance tracking are applied by background
							// tasks that receive the analytics holder; no timeline entry is made
							// for them.
							PreferencesUtil.setApplicationTrackingEnableErrorTracking(!PreferencesUtil.isApplicationTrackingEnabledErrorTracking());
							viewSettingList.reloadRow(rowType);
							settingsChangeErrorTrackingTask = new SettingsChangeErrorTrackingTask(mixpanelAPIHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else if (rowType == SettingsRowType.APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING) {
							PreferencesUtil.setApplicationTrackingEnablePerformanceTracking(!PreferencesUtil.isApplicationTrackingEnabledPerformanceTracking());
							viewSettingList.reloadRow(rowType);
							settingsChangePerformanceTrackingTask = new SettingsChangePerformanceTrackingTask(mixpanelAPIHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else if (rowType == SettingsRowType.APPLICATION_DEBUGGING_ENABLE_LOGGING) {
							// Logging is a plain toggle recorded in the timeline and analytics.
							PreferencesUtil.setApplicationDebuggingEnableLogging(!PreferencesUtil.isApplicationDebuggingEnableLogging());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_DEBUGGING_ENABLE_LOGGING, PreferencesUtil.isApplicationDebuggingEnableLogging()));
							trackEvent("Setting - Application debugging - Enable logging", PreferencesUtil.isApplicationDebuggingEnableLogging());
							viewSettingList.reloadRow(rowType);
						} else if (rowType == SettingsRowType.BEHAVIOR_OF_THE_APP_ENABLE_SCROLL_LIMITATION_FOR_LIST) {
							// The scroll limit is stored in milliseconds; zero or less is shown as
							// disabled.
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.SCROLL_LIMITATION_FOR_LIST, value -> {
								PreferencesUtil.setScrollLimitationForList(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SCROLL_LIMITATION_FOR_LIST, getScrollLimitationForList()));
								trackEvent("Setting - Behavior of the application - Scroll limitation for the list", PreferencesUtil.getScrollLimitationForList());
								viewSettingList.reloadRow(SettingsRowType.BEHAVIOR_OF_THE_APP_ENABLE_SCROLL_LIMITATION_FOR_LIST);
							});
						} else if (rowType == SettingsRowType.BACKUP_OLD_VERSION_KDS) {
							// Shows seven information lines about the older version. Install opens
							// the download address in a browser, while copy puts the same address
							// on the clipboard and shows a confirmation.
							CommonDialogUtils.displaySimpleMultiInfo(getChildFragmentManager(), R.string.settings_backup_old_version_kds,
									new String[]{getString(R.string.settings_backup_old_version_kds_info_1),
											getString(R.string.settings_backup_old_version_kds_info_2),
											getString(R.string.settings_backup_old_version_kds_info_3),
											getString(R.string.settings_backup_old_version_kds_info_4),
											getString(R.string.settings_backup_old_version_kds_info_5),
											getString(R.string.settings_backup_old_version_kds_info_6),
											getString(R.string.settings_backup_old_version_kds_info_7)},
									R.string.action_install, R.string.action_copy, false, new CommonSimpleDialogListener() {
										@Override
										public void onYes() {
											trackEvent("Setting - Install old version");
											CommonIntentUtils.openWebsite(requireContext(), "http://downloads.example/KDS_backup.apk");
										}

										@Override
										public void onNo() {
											CommonClipboardUtils.copyToClipboard(requireContext(), "http://downloads.example/KDS_backup.apk");
											displayInfo(R.string.option_type_driver_copy_into_clipboard_success);
										}
									});
						} else if (rowType == SettingsRowType.KDS_ORDER_SUMMARY_CODE_TYPE) {
							// The order summary branches mirror the scanning modes; the barcode on
							// receipts option is a plain toggle.
							OrderSummaryDialogUtils.changeOrderSummaryCodeTypes(getChildFragmentManager(), value -> {
								OrderSummaryPreferencesUtils.setOrderSummaryCodeTypes(value);
								trackEvent("Setting - Order summary - Code types", OrderSummaryPreferencesUtils.getOrderSummaryCodeTypes());
								viewSettingList.reloadRow(SettingsRowType.KDS_ORDER_SUMMARY_CODE_TYPE);
							});
						} else if (rowType == SettingsRowType.KDS_ORDER_SUMMARY_PANEL_WIDTH) {
							DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.ORDER_SUMMARY_PANEL_WIDTH, value -> {
								OrderSummaryPreferencesUtils.setOrderSummaryPanelWidth(value);
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_PANEL_WIDTH, String.valueOf(OrderSummaryPreferencesUtils.getOrderSummaryPanelWidth())));
								trackEvent("Setting - Order summary - Panel width", OrderSummaryPreferencesUtils.getOrderSummaryPanelWidth());
								viewSettingList.reloadRow(SettingsRowType.KDS_ORDER_SUMMARY_PANEL_WIDTH);
							});
						} else if (rowType == SettingsRowType.KDS_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER) {
							DialogUtils.changeBarcodeScannerScanItemsParameter(getChildFragmentManager(), OrderSummaryPreferencesUtils.getOrderSummaryScanItemsParameterAsArrayListOfInt(), value -> {
								OrderSummaryPreferencesUtils.setOrderSummaryScanItemsParameter(value);
								trackEvent("Setting - Order summary - Scan item's parameter", OrderSummaryPreferencesUtils.getOrderSummaryScanItemsParameterAsNames());
								viewSettingList.reloadRow(SettingsRowType.KDS_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER);
							});
						} else if (rowType == SettingsRowType.KDS_ORDER_SUMMARY_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPTS) {
							OrderSummaryPreferencesUtils.setOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt(!OrderSummaryPreferencesUtils.getOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt());
							createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT, OrderSummaryPreferencesUtils.getOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt()));
							trackEvent("Setting - Order summary - Print order ID as barcode on receipt", OrderSummaryPreferencesUtils.getOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt());
							viewSettingList.reloadRow(rowType);
						}
					} else {
						// rows that refresh data from the server
						downloadData(rowType);
					}
				} else {
					// date and time format rows
					CommonDialogUtils.customizeDateTimeFormat(getChildFragmentManager(), rowType, new CommonSimpleDialogListener() {
						@Override
						public void onYes() {
							// The format dialog stores the pattern itself; this callback records
							// the new pattern for the row that was edited and reloads every row,
							// since dates on other rows use the same formats.
							if (rowType == SettingsRowType.DATE_TIME_DATE_TIME_FORMAT) {
								trackEvent("Setting - Date/time - Date time format");
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_TIME_FORMAT, CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.DATE_TIME)));
							} else if (rowType == SettingsRowType.DATE_TIME_DATE_LONG_FORMAT) {
								trackEvent("Setting - Date/time - Date long format");
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_TIME_FORMAT, CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.DATE_LONG)));
							} else if (rowType == SettingsRowType.DATE_TIME_DATE_SHORT_FORMAT) {
								trackEvent("Setting - Date/time - Date short format");
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_SHORT_FORMAT, CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.DATE_SHORT)));
							} else if (rowType == SettingsRowType.DATE_TIME_TIME_LONG_FORMAT) {
								trackEvent("Setting - Date/time - Time long format");
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_TIME_LONG_FORMAT, CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.TIME_LONG)));
							} else if (rowType == SettingsRowType.DATE_TIME_TIME_SHORT_FORMAT) {
								trackEvent("Setting - Date/time - Time short format");
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_TIME_SHORT_FORMAT, CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.TIME_SHORT)));
							} else if (rowType == SettingsRowType.DATE_TIME_DATE_TIME_LONG_FORMAT) {
								trackEvent("Setting - Date/time - Date time long format");
								createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_TIME_LONG_FORMAT, CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.DATE_TIME_LONG)));
							}
							viewSettingList.reloadAllRows();
						}
					});
				}
			}

			// Handles the secondary action of the information rows. It only records the timeline
			// entry and analytics event; opening the link or app is not done here.
			@Override
			public void performAdditionalRowEvent(int rowType) {
				if (rowType == SettingsRowType.OTHER_APPS) {
					createTimeline(Timeline.visitOrderlordApps());
					trackEvent("View other apps");
				} else if (rowType == SettingsRowType.OTHER_RATE_APP) {
					createTimeline(Timeline.rateTheApp());
					trackEvent("Rate application");
				} else if (rowType == SettingsRowType.OTHER_WEBSITE) {
					createTimeline(Timeline.visitOurWebsite());
					trackEvent("Visit website");
				} else if (rowType == SettingsRowType.OTHER_EMAIL) {
					createTimeline(Timeline.visitEmail());
					trackEvent("Send email");
				} else if (rowType == SettingsRowType.OTHER_PRIVACY_POLICY) {
					createTimeline(Timeline.visitPrivacyPolicy());
					trackEvent("Visit privacy policy");
				}
			}

			// Returns the child rows of a category in display order, checking current preferences
			// and permissions, so a category's contents change after the view reloads. An unknown
			// category gives an empty list.
			@Override
			public ArrayList<Integer> getCategoryRows(int categoryRow) {
				ArrayList<Integer> items = new ArrayList<>();
				if (categoryRow == SettingsRowType.CATEGORY_DEBUG) {
					items.add(SettingsRowType.DEBUG_ACCOUNT_PASSWORD);
				} else if (categoryRow == SettingsRowType.CATEGORY_GENERAL) {
					items.add(SettingsRowType.GENERAL_APPLICATION_LANGUAGE);
					items.add(SettingsRowType.SCREEN_ORIENTATION);
					items.add(SettingsRowType.KEEP_DEVICE_SCREEN_ON);
					items.add(SettingsRowType.CUSTOMIZATION_TEXT_SIZE);
					items.add(SettingsRowType.CUSTOMIZATION_GENERAL_DISPLAY_LOCK_SCREEN_ICON);
					items.add(SettingsRowType.SOUND_INFO_NOTIFICATIONS);
					// The do-not-disturb warning is listed only while sound notifications are on
					// and policy access is missing.
					if (canDisplayWarningDoNotDisturb()) {
						addToArray(items, SettingsRowType.WARNING_DO_NOT_DISTURB_MODE);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_CUSTOMIZATION) {
					// The customization category lists its subcategories; pick and pack, prep and
					// pack, QA scan, integration and debugging are added only when their checks
					// pass.
					addToArray(items, SettingsRowType.CATEGORY_GENERAL, SettingsRowType.CATEGORY_DESIGN, SettingsRowType.CATEGORY_DATA, SettingsRowType.CATEGORY_INTERNET, SettingsRowType.CATEGORY_SWITCH_APP, SettingsRowType.CATEGORY_BEHAVIOR_OF_THE_APP, SettingsRowType.CATEGORY_CUSTOMIZATION_TIMELINE_SECTION, SettingsRowType.CATEGORY_LABEL_PRINTER, SettingsRowType.CATEGORY_RECEIPT_PRINTER, SettingsRowType.CATEGORY_LOGO_MANAGEMENT, SettingsRowType.CATEGORY_BARCODE_SCANNER);
					if (canDisplayPickPackSection()) {
						addToArray(items, SettingsRowType.CATEGORY_PICK_PACK_FUNCTIONALITY);
					}
					if (canDisplayPrepPackSection()) {
						addToArray(items, SettingsRowType.CATEGORY_PREP_PACK_FUNCTIONALITY);
					}
					if (canDisplayQaScanSection()) {
						addToArray(items, SettingsRowType.CATEGORY_QA_SCAN_FUNCTIONALITY);
					}
					addToArray(items, SettingsRowType.CATEGORY_LOGIC_OF_TEXT, SettingsRowType.CATEGORY_KDS_NEW_ORDERS_ALARM, SettingsRowType.CATEGORY_KDS_DRIVER_STATUS);
					if (canDisplayIntegration()) {
						addToArray(items, SettingsRowType.CATEGORY_INTEGRATION);
					}
					addToArray(items, SettingsRowType.CATEGORY_CUSTOMIZATION_ORDERS_HISTORY_SECTION, SettingsRowType.CATEGORY_KDS_PREFIXES, SettingsRowType.CATEGORY_NUMBER_FORMATTING, SettingsRowType.CATEGORY_DATE_TIME, SettingsRowType.CATEGORY_TRACKING);
					if (isDebug()) {
						addToArray(items, SettingsRowType.CATEGORY_DEBUGGING);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_DESIGN) {
					// Design lists layout options and then the view-type categories that match the
					// current list type.
					addToArray(items, SettingsRowType.LIST_ROW_HEIGHT);
					if (canDisplayListLayoutMode()) {
						addToArray(items, SettingsRowType.LIST_LAYOUT_MODE);
					}
					if (PreferencesUtil.isGridViewType(getListType()) || PreferencesUtil.isGridViewTypeWithFoodSummary(getListType()) || PreferencesUtil.isGridViewTypeWithQuickCollect(getListType()) || PreferencesUtil.isGridViewTypeWithOrderSummary(getListType())) {
						addToArray(items, SettingsRowType.CATEGORY_KDS_GRID_VIEW);
					}
					if (PreferencesUtil.isGridViewWithCategoriesType(getListType()) || PreferencesUtil.isGridViewWithCategoriesTypeWithFoodSummary(getListType()) || PreferencesUtil.isGridViewWithCategoriesTypeWithQuickCollect(getListType())) {
						addToArray(items, SettingsRowType.CATEGORY_KDS_GRID_VIEW_WITH_CATEGORIES);
					}
					if (PreferencesUtil.isColumnsViewType(getListType()) || PreferencesUtil.isColumnsViewTypeWithFoodSummary(getListType()) || PreferencesUtil.isColumnsViewTypeWithQuickCollect(getListType())) {
						addToArray(items, SettingsRowType.CATEGORY_KDS_COLUMN_VIEW_TYPE);
					}
					if (PreferencesUtil.isAnyQuickCollectViewType(getListType())) {
						addToArray(items, SettingsRowType.CATEGORY_KDS_QUICK_COLLECT);
					}
					if (PreferencesUtil.isAnyFoodSummaryViewType(getListType())) {
						addToArray(items, SettingsRowType.CATEGORY_KDS_FOOD_SUMMARY);
					}
					if (canDisplayOrderSummarySection()) {
						addToArray(items, SettingsRowType.CATEGORY_ORDER_SUMMARY_FUNCTIONALITY);
					}
					// The statistics zero-values row appears only while the statistics header is
					// on.
					addToArray(items, SettingsRowType.LIST_COLORS, SettingsRowType.LIST_FONTS, SettingsRowType.LIST_STYLE, SettingsRowType.CUSTOMIZATION_KDS_WARNING_COLORS, SettingsRowType.KDS_DISPLAY_UNFINISHED_ORDER_BUTTONS, SettingsRowType.KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS, SettingsRowType.CUSTOMIZATION_KDS_SHOW_TITLE_HEADER, SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER);
					if (PreferencesUtil.isKdsDisplayStatisticsHeader()) {
						addToArray(items, SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES);
					}
					addToArray(items, SettingsRowType.KDS_DISPLAY_SCROLLBAR);
					addToArray(items, SettingsRowType.KDS_DISPLAY_BOTTOM_TIME_BAR);
				} else if (categoryRow == SettingsRowType.CATEGORY_CUSTOMIZATION_TIMELINE_SECTION) {
					addToArray(items, SettingsRowType.CUSTOMIZATION_TIMELINE_DISPLAY_SECTION);
				} else if (categoryRow == SettingsRowType.CATEGORY_KDS_PREFIXES) {
					addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ORDER_NOTE, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_DEAL, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ADDITION, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_INGREDIENT, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_DESCRIPTION, SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_NOTE);
				} else if (categoryRow == SettingsRowType.CATEGORY_NUMBER_FORMATTING) {
					addToArray(items, SettingsRowType.NUMBER_FORMATTING_GROUPING_SEPARATOR, SettingsRowType.NUMBER_FORMATTING_DECIMAL_SEPARATOR);
				} else if (categoryRow == SettingsRowType.CATEGORY_DATA) {
					// The data category lists filters and display options; time slots, the
					// finishing button, the auto-prepare interval and time shift depend on account
					// settings or preferences.
					addToArray(items, SettingsRowType.LIMIT_FOR_OLDER_ORDERS, SettingsRowType.LIMIT_FOR_FUTURE_ORDERS, SettingsRowType.STATE_CHANGE_PROFILE, SettingsRowType.DEADLINE_TYPE, SettingsRowType.FILTER_ORDER_TYPES, SettingsRowType.FILTER_TAGS, SettingsRowType.CUSTOMIZATION_FILTER_BY_BRANDS);
					if (canDisplayGroupByTimeSlots()) {
						addToArray(items, SettingsRowType.KDS_GROUP_BY_TIME_SLOTS);
					}
					if (PreferencesUtil.isGroupByDeliveryTimeSlotsEnabled()) {
						addToArray(items, SettingsRowType.KDS_HAS_TIME_SLOTS_WITH_ORDER_UNTIL);
					}
					addToArray(items, SettingsRowType.DISPLAY_BUTTON_FOR_PREPARING_ORDER);
					if (canDisplayButtonForFinishingOrders()) {
						items.add(SettingsRowType.DISPLAY_BUTTON_FOR_FINISHING_ORDER);
					}
					items.add(SettingsRowType.AUTO_PREPARE_ORDERS);
					if (PreferencesUtil.isCookTimeFoodEnabled()) {
						items.add(SettingsRowType.DEFAULT_AUTO_PREPARE_INTERVAL);
					}
					addToArray(items, SettingsRowType.HIDE_ITEMS_WITH_KITCHEN_HIDE, SettingsRowType.PIN_FUNCTIONALITY, SettingsRowType.MAXIMUM_ORDERS_TO_DISPLAY, SettingsRowType.ADDITIONAL_DATA_IN_NOTE, SettingsRowType.KDS_DISPLAY_DELIVERY_ID, SettingsRowType.KDS_DISPLAY_RESTAURANT_NAME, SettingsRowType.KDS_DISPLAY_BRAND_NAME, SettingsRowType.KDS_DISPLAY_CREATOR_NAME, SettingsRowType.KDS_DISPLAY_ITEM_DESCRIPTION, SettingsRowType.KDS_DISPLAY_PICKUP_TIME, SettingsRowType.KDS_DISPLAY_ORDER_NOTE, SettingsRowType.CUSTOMIZATION_KDS_ORDER_IDENTIFIER);
					if (AccountsSettingsUtils.canShiftTheTimeForKDS()) {
						addToArray(items, SettingsRowType.KDS_TIME_SHIFT);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_KDS_QUICK_COLLECT) {
					// Quick collect lists its three options without further checks.
					addToArray(items, SettingsRowType.KDS_QUICK_COLLECT_ORDER_TYPES, SettingsRowType.KDS_QUICK_COLLECT_ROW_DESIGN, SettingsRowType.KDS_QUICK_COLLECT_PANEL_WIDTH);
				} else if (categoryRow == SettingsRowType.CATEGORY_LABEL_PRINTER_ADDITIONAL_SETTINGS) {
					// Label printer additional settings; the QR code row needs the prep and pack
					// list type.
					addToArray(items, SettingsRowType.LABEL_PRINTER_PRINTER_LANGUAGE, SettingsRowType.LABEL_PRINTER_SPEED_OF_PRINTING, SettingsRowType.LABEL_PRINTER_PRINT_LABEL_WHEN_MEAL_IS, SettingsRowType.LABEL_PRINTER_LABEL_QUANTITY, SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_X, SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_Y, SettingsRowType.LABEL_PRINTER_MAX_WIDTH_PX, SettingsRowType.LABEL_PRINTER_PROGRAMMING_LANGUAGE, SettingsRowType.LABEL_PRINTER_FILTER_BY_BRANDS);
					if (hasPrepAndPackModeSelected()) {
						addToArray(items, SettingsRowType.LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_RECEIPT_PRINTER_ADDITIONAL_SETTINGS) {
					addToArray(items, SettingsRowType.KDS_PRINTER_QR_CODE_CUSTOM_TEXT, SettingsRowType.KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT, SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM, SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM, SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME, SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE);
				} else if (categoryRow == SettingsRowType.CATEGORY_KDS_FOOD_SUMMARY) {
					// The food summary category checks the list type again for each group of rows.
					if (PreferencesUtil.isAnyFoodSummaryViewType(getListType())) {
						addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_HEADER_EXPAND_OPTIONS, SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_PANEL_WIDTH, SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_SORTING_DATA);
					}
					if (PreferencesUtil.isFoodSummaryViewType(getListType())) {
						addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_AMOUNT_OF_COLUMNS);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_KDS_GRID_VIEW) {
					addToArray(items, SettingsRowType.LIST_GRID_MODE_ROWS, SettingsRowType.LIST_GRID_MODE_COLUMNS, SettingsRowType.CUSTOMIZATION_KDS_BLOCK_NUMBER_IN_FRONT, SettingsRowType.CUSTOMIZATION_KDS_BLOCK_BACKGROUND_COLOR, SettingsRowType.LIST_GRID_MODE_DISPLAY_NAVIGATION_ARROWS);
				} else if (categoryRow == SettingsRowType.CATEGORY_KDS_COLUMN_VIEW_TYPE) {
					addToArray(items, SettingsRowType.LIST_GRID_MODE_COLUMNS, SettingsRowType.CUSTOMIZATION_KDS_BLOCK_BACKGROUND_COLOR, SettingsRowType.LIST_GRID_MODE_DISPLAY_NAVIGATION_ARROWS);
				} else if (categoryRow == SettingsRowType.CATEGORY_KDS_GRID_VIEW_WITH_CATEGORIES) {
					addToArray(items, SettingsRowType.LIST_GRID_VIEW_WITH_CATEGORIES_COLUMNS);
				} else if (categoryRow == SettingsRowType.CATEGORY_KDS_NEW_ORDERS_ALARM) {
					// Alarm detail rows appear only while the alarm is on.
					addToArray(items, SettingsRowType.KDS_NEW_ORDERS_ALARM_ENABLED);
					if (PreferencesUtil.isAlarmForNewOrdersEnabled()) {
						addToArray(items, SettingsRowType.KDS_NEW_ORDERS_ALARM_BACKGROUND_COLOR, SettingsRowType.KDS_NEW_ORDERS_ALARM_TEXT_COLOR, SettingsRowType.KDS_NEW_ORDERS_ALARM_SOUND_VOLUME, SettingsRowType.KDS_NEW_ORDERS_ALARM_TEST);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_CUSTOMIZATION_ORDERS_HISTORY_SECTION) {
					addToArray(items, SettingsRowType.CUSTOMIZATION_POS_ORDERS_HISTORY_SAVE_LAST_SEARCH, SettingsRowType.CUSTOMIZATION_ORDERS_HISTORY_CONFIG_COLUMNS);
				} else if (categoryRow == SettingsRowType.CATEGORY_KDS_DRIVER_STATUS) {
					// Driver status detail rows appear only while driver status is on.
					addToArray(items, SettingsRowType.KDS_DRIVER_STATUS_ENABLED);
					if (PreferencesUtil.isKdsDriverStatus()) {
						addToArray(items, SettingsRowType.KDS_DRIVER_STATUS_UPDATE_INTERVAL, SettingsRowType.KDS_DRIVER_STATUS_DRIVER_INITIALS, SettingsRowType.KDS_DRIVER_STATUS_TIME_TYPE, SettingsRowType.KDS_DRIVER_STATUS_SORTING_DATA, SettingsRowType.KDS_DRIVER_STATUS_FILTER_ORDERS_EVENT, SettingsRowType.KDS_DRIVER_STATUS_DISPLAY_STATUS_ICON);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_RECEIPT_PRINTER) {
					// Receipt printer rows appear in two steps: customization once printing is on,
					// and the rest once the configuration is valid.
					addToArray(items, SettingsRowType.KDS_RECEIPT_PRINTER_ENABLED);
					if (ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled()) {
						items.add(SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZATION);
						if (ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
							addToArray(items, SettingsRowType.KDS_RECEIPT_PRINTER_AUTOPRINT, SettingsRowType.KDS_RECEIPT_PRINTER_TEST_PRINT, SettingsRowType.CATEGORY_RECEIPT_PRINTER_ADDITIONAL_SETTINGS, SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZE_RECEIPT_DESIGN, SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZE_KITCHEN_RECEIPT_DESIGN);
						}
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_LOGO_MANAGEMENT) {
					addToArray(items, SettingsRowType.LOGO_MANAGEMENT_SETUP);
				} else if (categoryRow == SettingsRowType.CATEGORY_INTEGRATION) {
					// The integration category contains the fiscal category only where
					// canDisplayItalianFiscal holds, so it is empty elsewhere.
					if (canDisplayItalianFiscal()) {
						addToArray(items, SettingsRowType.CATEGORY_INTEGRATION_ITALIAN_FISCAL);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_INTEGRATION_ITALIAN_FISCAL) {
					// The fiscal actions are listed only when canDisplayItalianFiscalOptions
					// allows them.
					addToArray(items, SettingsRowType.ITALIAN_FISCAL_INTEGRATION, SettingsRowType.ITALIAN_FISCAL_IP_ADDRESS);
					if (canDisplayItalianFiscalOptions()) {
						addToArray(items, SettingsRowType.ITALIAN_FISCAL_TEST_PRINT, SettingsRowType.ITALIAN_FISCAL_OPEN_CASH_DRAWER, SettingsRowType.ITALIAN_FISCAL_PRINT_X_REPORT, SettingsRowType.ITALIAN_FISCAL_PRINT_Z_REPORT, SettingsRowType.ITALIAN_FISCAL_PRINT_XZ_REPORT, SettingsRowType.ITALIAN_FISCAL_GET_CONNECTIVITY_STATUS);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_BARCODE_SCANNER) {
					// The scanner detail rows depend on the scanner switch and, for vendors, on
					// external hardware scanning.
					addToArray(items, SettingsRowType.KDS_BARCODE_SCANNER_ENABLED);
					if (BarcodeScannerPreferencesUtils.isBarcodeScannerEnabled()) {
						items.add(SettingsRowType.KDS_BARCODE_SCANNER_SCANNING_TYPE);
						if (BarcodeScannerPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForExternalHardware()) {
							addToArray(items, SettingsRowType.KDS_BARCODE_SCANNER_HARDWARE_VENDORS);
						}
						addToArray(items, SettingsRowType.KDS_BARCODE_SCANNER_CODE_TYPE, SettingsRowType.KDS_BARCODE_SCANNER_TEST);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_PICK_PACK_FUNCTIONALITY) {
					addToArray(items, SettingsRowType.KDS_PICK_PACK_SCANNING_TYPE);
					if (PickPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager()) {
						addToArray(items, SettingsRowType.KDS_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING);
					}
					addToArray(items, SettingsRowType.KDS_PICK_PACK_CODE_TYPE, SettingsRowType.KDS_PICK_PACK_SCAN_ITEMS_PARAMETER, SettingsRowType.KDS_PICK_PACK_SCAN_QUANTITY_TYPE, SettingsRowType.KDS_PICK_PACK_VIBRATE_FOR_ERRORS, SettingsRowType.KDS_PICK_PACK_BLOCK_FUTURE_ORDERS);
				} else if (categoryRow == SettingsRowType.CATEGORY_PREP_PACK_FUNCTIONALITY) {
					addToArray(items, SettingsRowType.KDS_PREP_PACK_SCANNING_TYPE);
					if (PrepPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager()) {
						addToArray(items, SettingsRowType.KDS_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING);
					}
					addToArray(items, SettingsRowType.KDS_PREP_PACK_CODE_TYPE, SettingsRowType.KDS_PREP_PACK_SCAN_ITEMS_PARAMETER, SettingsRowType.KDS_PREP_PACK_SCAN_QUANTITY_TYPE, SettingsRowType.KDS_PREP_PACK_VIBRATE_FOR_ERRORS, SettingsRowType.KDS_PREP_PACK_BLOCK_FUTURE_ORDERS, SettingsRowType.KDS_PREP_PACK_PRINT_UPC_CODE_ON_LABEL);
				} else if (categoryRow == SettingsRowType.CATEGORY_QA_SCAN_FUNCTIONALITY) {
					addToArray(items, SettingsRowType.KDS_QA_SCAN_SCANNING_TYPE);
					if (QaScanPreferencesUtils.hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager()) {
						addToArray(items, SettingsRowType.KDS_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING);
					}
					addToArray(items, SettingsRowType.KDS_QA_SCAN_CODE_TYPE, SettingsRowType.KDS_QA_SCAN_VIBRATE_FOR_ERRORS);
				} else if (categoryRow == SettingsRowType.CATEGORY_ORDER_SUMMARY_FUNCTIONALITY) {
					addToArray(items, SettingsRowType.KDS_ORDER_SUMMARY_PANEL_WIDTH, SettingsRowType.KDS_ORDER_SUMMARY_CODE_TYPE, SettingsRowType.KDS_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER, SettingsRowType.KDS_ORDER_SUMMARY_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPTS);
				} else if (categoryRow == SettingsRowType.CATEGORY_LOGIC_OF_TEXT) {
					addToArray(items, SettingsRowType.CUSTOMIZATION_KDS_NAME_VS_SHORT_NAME);
				} else if (categoryRow == SettingsRowType.CATEGORY_LABEL_PRINTER) {
					// Once the label printer is on, only the address rows of the current
					// connection type are listed: IP and port for Wi-Fi, address for Bluetooth,
					// and neither for any other type.
					addToArray(items, SettingsRowType.LABEL_PRINTER_ENABLED);
					if (PreferencesUtil.isLabelPrinterForceEnabled()) {
						addToArray(items, SettingsRowType.LABEL_PRINTER_CONNECTION_TYPE, SettingsRowType.LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY);
						if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.WIFI) {
							addToArray(items, SettingsRowType.LABEL_PRINTER_IP_ADDRESS, SettingsRowType.LABEL_PRINTER_TCP_PORT);
						} else if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.BLUETOOTH) {
							addToArray(items, SettingsRowType.LABEL_PRINTER_BLUETOOTH_ADDRESS);
						}
						addToArray(items, SettingsRowType.LABEL_PRINTER_TEST_PRINT, SettingsRowType.CATEGORY_LABEL_PRINTER_ADDITIONAL_SETTINGS);
						addToArray(items, SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION);
					}
				} else if (categoryRow == SettingsRowType.CATEGORY_INTERNET) {
					addToArray(items, SettingsRowType.INTERNET_TIMEOUT, SettingsRowType.INTERNET_REFRESH_INTERVAL);
				} else if (categoryRow == SettingsRowType.CATEGORY_BEHAVIOR_OF_THE_APP) {
					addToArray(items, SettingsRowType.BEHAVIOR_OF_THE_APP_ENABLE_SCROLL_LIMITATION_FOR_LIST);
				} else if (categoryRow == SettingsRowType.CATEGORY_UPDATE) {
					// The update category lists all download rows; stock levels only when holder
					// allows stock management, then reset and restore.
					addToArray(items, SettingsRowType.UPDATE_ACCOUNT_SETTINGS, SettingsRowType.UPDATE_MENU, SettingsRowType.UPDATE_ORDERS, SettingsRowType.UPDATE_VENUES, SettingsRowType.UPDATE_USERS, SettingsRowType.UPDATE_PAYMENT_TYPES, SettingsRowType.UPDATE_USER_SETTINGS_FROM_SERVER, SettingsRowType.UPDATE_TAGS, SettingsRowType.UPDATE_API_USERS);
					if (holder.canDisplayStockManagement()) {
						addToArray(items, SettingsRowType.UPDATE_STOCK_LEVELS);
					}
					addToArray(items, SettingsRowType.APP_RESET_DEFAULT_SETTINGS, SettingsRowType.APP_RESTORE_SETTINGS_FROM_BACKUP);
				} else if (categoryRow == SettingsRowType.CATEGORY_DATE_TIME) {
					// The six date and time format rows.
					addToArray(items, SettingsRowType.DATE_TIME_DATE_TIME_FORMAT, SettingsRowType.DATE_TIME_DATE_TIME_LONG_FORMAT, SettingsRowType.DATE_TIME_DATE_LONG_FORMAT, SettingsRowType.DATE_TIME_DATE_SHORT_FORMAT, SettingsRowType.DATE_TIME_TIME_LONG_FORMAT, SettingsRowType.DATE_TIME_TIME_SHORT_FORMAT);
				} else if (categoryRow == SettingsRowType.CATEGORY_TRACKING) {
					addToArray(items, SettingsRowType.APPLICATION_TRACKING_ENABLE_API_TRACKING, SettingsRowType.APPLICATION_TRACKING_ENABLE_APP_TRACKING, SettingsRowType.APPLICATION_TRACKING_ENABLE_ERROR_TRACKING, SettingsRowType.APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING);
				} else if (categoryRow == SettingsRowType.CATEGORY_DEBUGGING) {
					addToArray(items, SettingsRowType.APPLICATION_DEBUGGING_ENABLE_LOGGING);
				}
				return items;
			}

			// Gives the view the app database file; null when the fragment is no longer attached.
			@Override
			public File getDatabaseFile() {
				if (getContext() != null) {
					return requireContext().getDatabasePath("kitchen-app.db");
				}
				return null;
			}
		});
	}

    /**
     * Null-safe list type read; returns null before holder is loaded, which the PreferencesUtil
     * checks and hasPrepAndPackModeSelected then receive.
     */
    private String getListType() {
        return holder != null ? holder.getListType() : null;
    }

    /**
     * Uploads the local settings, or deletes the server copy when deleteSettings is true, and
     * reports the outcome with a toast; the progress shown by the menu option is hidden on both
     * paths.
     */
    private void synchronizeSettings(boolean deleteSettings) {
        synchronizeAppSettingsTask = new SynchronizeAppSettingsTask(deleteSettings, new SynchronizeAppSettingsTaskListener() {
            @Override
            public void onSuccess() {
                hideProgress();
                displaySuccess(deleteSettings ? R.string.toast_server_settings_deleted : R.string.toast_server_settings_uploaded);
            }

            @Override
            public void onError(ApiResponse errorResponse) {
                hideProgress();

                // The server's message is shown when present; a null response or a null message
                // falls back to the general error text.
                final String errorMessage =
                        errorResponse != null && errorResponse.getResponseMessage() != null
                                ? errorResponse.getResponseMessage()
                                : getString(R.string.http_code_general_error);

                displayError(errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Appends a percent sign to the stored width, for example 40 becomes "40%".
     */
    private String getQuickCollectPanelWidth() {
        final int panelWidthInPercent = PreferencesUtil.getQuickCollectPanelWidth();
        return panelWidthInPercent + "%";
    }

    private String getFoodSummaryPanelWidth() {
        final int panelWidthInPercent = PreferencesUtil.getFoodSummaryPanelWidth();
        return panelWidthInPercent + "%";
    }

    private String getOrderSummaryPanelWidth() {
        final int panelWidthInPercent =
                OrderSummaryPreferencesUtils.getOrderSummaryPanelWidth();
        return panelWidthInPercent + "%";
    }

    /**
     * True only when the list type is exactly "PREP_AND_PACK"; null or empty list types give
     * false.
     */
    private boolean hasPrepAndPackModeSelected() {
        if (!CommonStringUtils.isEmpty(getListType())) {
            return getListType().equals("PREP_AND_PACK");
        } else return false;
    }

    /**
     * Pick and pack settings are shown for users with pick and pack mode or with the selected mode
     * permission; prep and pack uses the same selected-mode check.
     */
    private boolean canDisplayPickPackSection() {
        return (holder.getUserPermissions().hasUserPickPackModeEnabled() || holder.getUserPermissions().hasUserSelectedModeEnabled());
    }

    private boolean canDisplayPrepPackSection() {
        return (holder.getUserPermissions().hasUserPrepPackModeEnabled() || holder.getUserPermissions().hasUserSelectedModeEnabled());
    }

    /**
     * QA scan depends on the user's QA scan permission only.
     */
    private boolean canDisplayQaScanSection() {
        return holder.getUserPermissions().hasUserQaScanModeEnabled();
    }

    /**
     * The order summary section follows the grid-with-order-summary list type.
     */
    private boolean canDisplayOrderSummarySection() {
        return PreferencesUtil.isGridViewTypeWithOrderSummary(holder.getListType());
    }

    /**
     * Layout mode is offered only when QA scan mode is not.
     */
    private boolean canDisplayListLayoutMode() {
        return !canDisplayQaScanSection();
    }

    /**
     * Asks for the camera permission with REQUEST_CAMERA_PERMISSION and opens the camera test once
     * it is granted. Both refusal paths show the same warning; a grant that arrives through the
     * system dialog is handled in onRequestPermissionsResult instead.
     */
    private void displayBarcodeScannerCameraTest() {
        PermissionUtils.checkCameraPermission(this, REQUEST_CAMERA_PERMISSION, new PermissionAskListener() {
            @Override
            public void onPermissionGranted() {
                DialogUtils.displayBarcodeScannerCameraTest(getChildFragmentManager());
            }

            @Override
            public void onRationaleDialogDeny() {
                displayLongWarning(R.string.permission_dialog_deny_camera);
            }

            @Override
            public void onPermissionDeny() {
                displayLongWarning(R.string.permission_dialog_deny_camera);
            }
        });
    }

    /**
     * Shows the custom QR text only when the feature is on and a value is stored; otherwise the
     * upper-case disabled text.
     */
    private String getCustomQrCodeForReceiptPrinter() {
        if (PreferencesUtil.hasReceiptPrinterCustomQrCodeTextEnabled() && PreferencesUtil.hasReceiptPrinterCustomQrCodeTextValue()) {
            return PreferencesUtil.getReceiptPrinterCustomQrCodeTextValue();
        } else return getUpperString(R.string.settings_state_disabled);
    }

    private String getTimeShiftDesc() {
        final int timeShiftType = PreferencesUtil.getTimeShiftType();

        // Type 1 means the device's own time is used
        if (timeShiftType == 1) {
            return getUpperString(R.string.settings_kds_time_shift_type_time_of_the_device);
        } else {
            // The plural form is chosen from the absolute minutes while the number shown keeps its
            // sign, so -15 picks the plural for 15 and displays -15.
            final int minutes = PreferencesUtil.getTimeShiftMinutesDiff();
            return getUpperString(R.string.settings_kds_time_shift_type_shift_the_time) + "\n"
                    + getResources().getQuantityString(R.plurals.plural_time_minute_short, Math.abs(minutes), minutes).toUpperCase();
        }
    }

    /**
     * Zero or less means the limit is off; a positive value, for example 500, is shown as a
     * millisecond count in upper case.
     */
    private String getScrollLimitationForList() {
        final int millis = PreferencesUtil.getScrollLimitationForList();
        if (millis <= 0) {
            return getUpperString(R.string.settings_state_disabled);
        } else
            return getResources().getQuantityString(R.plurals.plural_time_millisecond_short, millis, millis).toUpperCase();
    }

    private boolean canDisplayGroupByTimeSlots() {
        return AccountsSettingsUtils.canDisplayTimeSlots();
    }

    /**
     * Integration is offered only where the fiscal integration is, which depends on the country.
     */
    private boolean canDisplayIntegration() {
        return canDisplayItalianFiscal();
    }

    private boolean canDisplayItalianFiscal() {
        return CommonCountryUtils.isItalyCountry();
    }

    private boolean canDisplayItalianFiscalOptions() {
        return ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null);
    }

    /**
     * Shows the address and serial number together, joined with ", ", only when both are valid;
     * otherwise the generic description is shown.
     */
    private String determineItFiscalIpAddressDesc() {
        if (ItFiscalPrefsUtils.hasItalianFiscalValidIpAddress() &&
                ItFiscalPrefsUtils.hasItalianFiscalValidSerialNumber()) {
            final String ipAddress = ItFiscalPrefsUtils.getItalianFiscalIpAddress();
            final String ipAddressDesc = getString(R.string.dialog_discovery_epson_ip_address, ipAddress);

            final String serialNumber = ItFiscalPrefsUtils.getItalianFiscalSerialNumber();
            final String serialNumberInfo = getString(R.string.ekasa_info_serial_number) + " " + serialNumber;

            return (ipAddressDesc + ", " + serialNumberInfo);
        } else return getString(R.string.settings_ekasa_ip_address_desc);
    }

    /**
     * The stored level is multiplied by ten to show a percentage, so 7 becomes "70%"; zero or less
     * shows the disabled text.
     */
    private String getNewOrdersAlarmSoundVolume() {
        int volume = PreferencesUtil.getAlarmForNewOrdersSoundVolume();
        if (volume <= 0) {
            return getUpperString(R.string.pin_data_type_disabled);
        } else {
            volume = volume * 10;
            return volume + "%";
        }
    }

    /**
     * The offsets and maximum width are shown as stored pixels with "px"; for example an X offset
     * of 20 shows "20px".
     */
    private String getLabelPrinterOffsetX() {
        final int printerOffsetX = PreferencesUtil.getLabelPrinterOffsetOriginX();
        return printerOffsetX + "px";
    }

    private String getLabelPrinterOffsetY() {
        final int printerOffsetY = PreferencesUtil.getLabelPrinterOffsetOriginY();
        return printerOffsetY + "px";
    }

    private String getLabelPrinterMaxWidth() {
        final int printerMaxWidth = PreferencesUtil.getLabelPrinterMaxWidthPx();
        return printerMaxWidth + "px";
    }

    private String getLabelPrinterProgrammingLanguage() {
        final int zebraProgrammingLanguage = PreferencesUtil.getLabelPrinterProgrammingLanguage();
        return CommonAnnotationUtils.getZebraPrinterProgrammingLanguage(zebraProgrammingLanguage);
    }

    private boolean canDisplayButtonForFinishingOrders() {
        return AccountsSettingsUtils.canFinishOrdersFromKds();
    }

    /**
     * The argument is a row type, despite its name. A row can be changed when the device's
     * settings are not synchronized, when the user is a manager, or when the row is not controlled
     * by server settings; a synchronized non-manager cannot change server-controlled rows.
     */
    private boolean canPerformEventOnSetting(int position) {
        return (
                !holder.hasKdsSettingsSynchronized() ||
                        holder.isKdsManager() ||
                        !viewSettingList.isRowAsServerSettings(position));
    }

    /**
     * Describes the stored receipt printing configuration, or returns "" when it is not valid.
     */
    private String getReceiptPrinterCustomization() {
        if (ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
            return ReceiptPrinterPreferencesUtil.getReceiptPrintingConfigurationAsModel()
                    .getConfigurationInfo(requireContext());
        }
        return "";
    }

    /**
     * The warning row appears only while sound notifications are on and notification policy access
     * is missing.
     */
    private boolean canDisplayWarningDoNotDisturb() {
        return PreferencesUtil.canNotifyNewOrdersBySound() &&
                !CommonNotificationUtils.hasNotificationPolicyAccessGranted(requireContext());
    }

    /**
     * The stored interval is cast to int before formatting it as minutes.
     */
    private String getDriverStatusUpdateInterval() {
        int driverStatusIntervalMin = (int) PreferencesUtil.getKdsDriverStatusUpdateInterval();
        return getResources().getQuantityString(R.plurals.time_min_count, driverStatusIntervalMin, driverStatusIntervalMin).toUpperCase();
    }

    /**
     * The preference holds a JSON array of numbers. Each number is turned into its label and empty
     * labels are skipped, so an array of three entries whose second label is empty gives "A, C".
     * An empty preference or a parse failure returns null, and the failure is logged.
     */
    private String getListOfAdditionalData() {
        final String additionalDataInNote = PreferencesUtil.getAdditionalDataInNote();
        if (!CommonStringUtils.isEmpty(additionalDataInNote)) {
            try {
                final StringBuilder types = new StringBuilder();
                final JSONArray jsonArray = new JSONArray(additionalDataInNote);

                for (int i = 0; i < jsonArray.length(); i++) {
                    // optInt yields 0 for an entry that is not a number, so such an entry is
                    // labeled as 0.
                    final int dataBaseType = jsonArray.optInt(i);
                    final String baseDataType = CommonAnnotationUtils.getBaseDataTypeText(requireContext(), dataBaseType);

                    if (!CommonStringUtils.isEmpty(baseDataType)) {
                        if (types.length() > 0) {
                            types.append(", ");
                        }
                        types.append(baseDataType);
                    }
                }
                return types.toString();
            } catch (Exception e) {
                Timber.e(e);
                return null;
            }
        } else return null;
    }

    /**
     * Lists the order types whose notes are shown, in the fixed order delivery, collection, store,
     * joined with ", "; an empty string when none is on.
     */
    private String getListOfOrderNoteForOrderTypes() {
        final boolean canDisplayOrderNoteForDeliveryOrder = PreferencesUtil.canDisplayOrderNoteForDeliveryOrder();
        final boolean canDisplayOrderNoteForCollectionOrder = PreferencesUtil.canDisplayOrderNoteForCollectionOrder();
        final boolean canDisplayOrderNoteForStoreOrder = PreferencesUtil.canDisplayOrderNoteForStoreOrder();

        final StringBuilder result = new StringBuilder();

        if (canDisplayOrderNoteForDeliveryOrder) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(getUpperString(R.string.base_info_order_type_delivery));
        }
        if (canDisplayOrderNoteForCollectionOrder) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(getUpperString(R.string.base_info_order_type_collection));
        }
        if (canDisplayOrderNoteForStoreOrder) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(getUpperString(R.string.base_info_order_type_store));
        }

        return result.toString();
    }

    // Order types: 0 = delivery, 1 = collection, 2 = in store
    private String getOrderTypes() {
        // Builds the summary in the same fixed order, adding ", " only between entries, so one
        // enabled type gives just its label.
        final StringBuilder result = new StringBuilder();

        if (PreferencesUtil.canDisplayOrderDelivery()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 0));
        }
        if (PreferencesUtil.canDisplayOrderCollection()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 1));
        }
        if (PreferencesUtil.canDisplayOrderStore()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 2));
        }
        return result.toString();
    }

    /**
     * The quick collect panel has its own order type flags but uses the same labels and order as
     * getOrderTypes.
     */
    private String getQuickCollectOrderTypes() {
        final StringBuilder result = new StringBuilder();

        if (PreferencesUtil.canDisplayQuickCollectOrderDelivery()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 0));
        }
        if (PreferencesUtil.canDisplayQuickCollectOrderCollection()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 1));
        }
        if (PreferencesUtil.canDisplayQuickCollectOrderInStore()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 2));
        }
        return result.toString();
    }

    /**
     * Upper-cases only non-empty text; null and "" are returned as they are, so rows without a
     * value stay empty.
     */
    private String toUpperCase(String text) {
        if (!CommonStringUtils.isEmpty(text)) {
            return text.toUpperCase();
        } else return text;
    }

    /**
     * Looks up a string resource and upper-cases it.
     */
    private String getUpperString(int resId) {
        return getString(resId).toUpperCase();
    }

    /**
     * Starts the download for one update row. It does nothing without network, refuses with a
     * warning while the menu, deliveries, account settings or users task is running, and otherwise
     * sets the downloading flags so the rows show progress. It then records the request and starts
     * the task, and finally reloads the clicked row.
     */
    private void downloadData(final int rowType) {
        if (isNetworkAvailable(true)) {
            // Only these four tasks are checked; stock levels and API users downloads are not part
            // of this check.
            if (CommonAsyncTaskUtils.isRunningTask(downloadMenuTask, downloadDeliveriesTask, downloadAccountSettingsTask, downloadUsersTask)) {
                displayShortWarning(R.string.downloading_please_wait);
            } else {
                if (rowType == SettingsRowType.UPDATE_MENU) {
                    //Update Menu
                    PreferencesUtil.setDownloadingStatus(true, DataType.MENU);
                    // Every download first records an ApiRequest entry, except the API users
                    // download, which records none.
                    createApiRequest(new ApiRequest(ApiRequestType.GET_MENU));
                    // The task gets the account email and password and two true flags; its result
                    // comes back through DownloadTaskListener.
                    downloadMenuTask = new GetMenuRequestTask(AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword(), true, true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            Timber.d("onTaskSuccess");
                            // The callbacks check the context so a download that finishes after
                            // the fragment detaches does not touch the UI.
                            if (getContext() != null) {
                                createTimeline(Timeline.manualUpdateMenu());
                                trackEventAndIncrement("Manual update menu");
                                displayShortSuccess(R.string.toast_update_data_success);
                                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_MENU));
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(requireContext(), ApiRequestType.GET_MENU, apiResponse));
                                createApiError(new ApiError(requireContext(), ApiRequestType.GET_MENU, apiResponse));
                                // On error the API response type is turned into a message. An
                                // unauthorized response posts an unauthorized event instead of the
                                // update event, so other screens can react to the lost login.
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_MENU));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == SettingsRowType.UPDATE_ORDERS ||
                        rowType == SettingsRowType.UPDATE_VENUES) {
                    //Update orders or venues
                    PreferencesUtil.setDownloadingStatus(true, DataType.ORDERS);
                    // Orders and venues come from one request, so both flags are set and both
                    // update events are posted whichever row was clicked; only the timeline entry
                    // differs.
                    PreferencesUtil.setDownloadingStatus(true, DataType.VENUES);
                    createApiRequest(new ApiRequest(ApiRequestType.GET_ALL_DELIVERIES_AND_VENUES));
                    downloadDeliveriesTask = new GetDeliveriesRequestTask(AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword(), true, true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                if (rowType == SettingsRowType.UPDATE_ORDERS) {
                                    createTimeline(Timeline.manualUpdateOrders());
                                    trackEventAndIncrement("Manual update orders");
                                } else if (rowType == SettingsRowType.UPDATE_VENUES) {
                                    createTimeline(Timeline.manualUpdateRestaurants());
                                    trackEventAndIncrement("Manual update venues");
                                }
                                displayShortSuccess(R.string.toast_update_data_success);
                                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_ORDERS));
                                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_VENUES));
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(requireContext(), ApiRequestType.GET_ALL_DELIVERIES_AND_VENUES, apiResponse));
                                createApiError(new ApiError(requireContext(), ApiRequestType.GET_ALL_DELIVERIES_AND_VENUES, apiResponse));
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_ORDERS));
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_VENUES));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == SettingsRowType.UPDATE_USERS) {
                    //Update Staff
                    createApiRequest(new ApiRequest(ApiRequestType.GET_USERS));
                    // Users refresh holder in the background before reporting success, because the
                    // side menu and rows use user data.
                    PreferencesUtil.setDownloadingStatus(true, DataType.USERS);
                    downloadUsersTask = new GetUsersRequestTask(AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword(), true, true, true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                reloadDataOnBg(() -> {
                                    EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.REFRESH_SIDE_MENU));
                                    createTimeline(Timeline.manualUpdateUsers());
                                    trackEventAndIncrement("Manual update users");
                                    displayShortSuccess(R.string.toast_update_data_success);
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_USERS));
                                });
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(requireContext(), ApiRequestType.GET_USERS, apiResponse));
                                createApiError(new ApiError(requireContext(), ApiRequestType.GET_USERS, apiResponse));
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_USERS));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == SettingsRowType.UPDATE_STOCK_LEVELS) {
                    //Update stock management
                    createApiRequest(new ApiRequest(ApiRequestType.DOWNLOAD_OUT_OF_STOCK_DATA));
                    // Stock levels also reload holder before reporting success.
                    PreferencesUtil.setDownloadingStatus(true, DataType.STOCK_LEVELS);
                    downloadStockManagementTask = new DownloadStockManagementServerDataTask(new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                reloadDataOnBg(() -> {
                                    trackEventAndIncrement("Manual update stock management");
                                    displayShortSuccess(R.string.toast_update_data_success);
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_STOCK_LEVELS));
                                });
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                createTimeline(Timeline.generalServerErrorOccurred(requireContext(), ApiRequestType.DOWNLOAD_OUT_OF_STOCK_DATA, apiResponse));
                                createApiError(new ApiError(requireContext(), ApiRequestType.DOWNLOAD_OUT_OF_STOCK_DATA, apiResponse));
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_STOCK_LEVELS));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == SettingsRowType.UPDATE_API_USERS) {
                    //Update API users
                    PreferencesUtil.setDownloadingStatus(true, DataType.API_USERS);
                    // API users get a downloading flag but no ApiRequest or timeline entry, and
                    // report errors with a message only.
                    focDownloadApiUsersTask = new FocDownloadApiUsersTask(true, new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                reloadDataOnBg(() -> {
                                    trackEventAndIncrement("Manual update API users");
                                    displayShortSuccess(R.string.toast_update_data_success);
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_API_USERS));
                                });
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_API_USERS));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else if (rowType == SettingsRowType.UPDATE_PAYMENT_TYPES ||
                        rowType == SettingsRowType.UPDATE_TAGS || rowType == SettingsRowType.UPDATE_ACCOUNT_SETTINGS
                        || rowType == SettingsRowType.UPDATE_USER_SETTINGS_FROM_SERVER) {
                    //TAGS or ACCOUNT settings or PAYMENT TYPES or SERVER SETTINGS
                    if (rowType == SettingsRowType.UPDATE_TAGS) {
                        // Tags, account settings, payment types and user settings all run the same
                        // account settings task; only the recorded request type depends on the row
                        // clicked.
                        createApiRequest(new ApiRequest(ApiRequestType.GET_TAGS));
                    } else if (rowType == SettingsRowType.UPDATE_ACCOUNT_SETTINGS) {
                        createApiRequest(new ApiRequest(ApiRequestType.GET_ACCOUNT_SETTINGS));
                    } else if (rowType == SettingsRowType.UPDATE_PAYMENT_TYPES) {
                        createApiRequest(new ApiRequest(ApiRequestType.GET_PAYMENT_TYPES));
                    } else if (rowType == SettingsRowType.UPDATE_USER_SETTINGS_FROM_SERVER) {
                        createApiRequest(new ApiRequest(ApiRequestType.SYNCHRONIZE_APP_SETTINGS));
                    }

                    // All four flags are set at once because one task serves all four rows, so
                    // each shows progress, and all rows are reloaded.
                    PreferencesUtil.setDownloadingStatus(true, DataType.ACCOUNT_SETTINGS, DataType.TAGS, DataType.PAYMENT_TYPES, DataType.USER_SETTINGS_FROM_SETTINGS);
                    viewSettingList.reloadAllRows();
                    downloadAccountSettingsTask = new UpdateAccountSettingsRequestTask(new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            if (getContext() != null) {
                                if (rowType == SettingsRowType.UPDATE_TAGS) {
                                    createTimeline(Timeline.manualUpdateTags());
                                    trackEventAndIncrement("Manual update tags");
                                } else if (rowType == SettingsRowType.UPDATE_ACCOUNT_SETTINGS) {
                                    createTimeline(Timeline.manualUpdateAccountSettings());
                                    trackEventAndIncrement("Manual update account settings");
                                } else if (rowType == SettingsRowType.UPDATE_PAYMENT_TYPES) {
                                    createTimeline(Timeline.manualUpdatePaymentTypes());
                                    trackEventAndIncrement("Manual update payment types");
                                } else if (rowType == SettingsRowType.UPDATE_USER_SETTINGS_FROM_SERVER) {
                                    createTimeline(Timeline.manualUpdateServerSettings());
                                    trackEventAndIncrement("Manual update account settings");
                                }
                                // After a successful download, AppSettingsController for this app
                                // overwrites the local settings; its callback reloads holder and
                                // then posts the four update events, refreshes the side menu and
                                // shows success.
                                AppSettingsController controller = new AppSettingsController(OrderlordApp.KDS, () -> reloadDataOnBg(() -> {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_TAGS));
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_ACCOUNT_SETTINGS));
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_PAYMENT_TYPES));
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_USER_SETTINGS_FROM_SERVER));
                                    EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.REFRESH_SIDE_MENU));
                                    displayShortSuccess(R.string.toast_update_data_success);
                                }));
                                controller.overwriteSettings();
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            if (getContext() != null) {
                                trackApiErrorEvent(apiResponse);
                                if (rowType == SettingsRowType.UPDATE_TAGS) {
                                    createTimeline(Timeline.generalServerErrorOccurred(requireContext(), ApiRequestType.GET_TAGS, apiResponse));
                                    createApiError(new ApiError(requireContext(), ApiRequestType.GET_TAGS, apiResponse));
                                } else if (rowType == SettingsRowType.UPDATE_ACCOUNT_SETTINGS) {
                                    createTimeline(Timeline.generalServerErrorOccurred(requireContext(), ApiRequestType.GET_ACCOUNT_SETTINGS, apiResponse));
                                    createApiError(new ApiError(requireContext(), ApiRequestType.GET_ACCOUNT_SETTINGS, apiResponse));
                                } else if (rowType == SettingsRowType.UPDATE_PAYMENT_TYPES) {
                                    createTimeline(Timeline.generalServerErrorOccurred(requireContext(), ApiRequestType.GET_PAYMENT_TYPES, apiResponse));
                                    createApiError(new ApiError(requireContext(), ApiRequestType.GET_PAYMENT_TYPES, apiResponse));
                                } else if (rowType == SettingsRowType.UPDATE_USER_SETTINGS_FROM_SERVER) {
                                    createTimeline(Timeline.generalServerErrorOccurred(requireContext(), ApiRequestType.SYNCHRONIZE_APP_SETTINGS, apiResponse));
                                    createApiError(new ApiError(requireContext(), ApiRequestType.SYNCHRONIZE_APP_SETTINGS, apiResponse));
                                }

                                // Whatever the row, an error posts all four update events, or the
                                // unauthorized event alone.
                                displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                                if (apiResponse.isUnauthorized()) {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
                                } else {
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_TAGS));
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_PAYMENT_TYPES));
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_ACCOUNT_SETTINGS));
                                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_USER_SETTINGS_FROM_SERVER));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // Refreshes the clicked row once the task has started so its action text shows
                // progress.
                viewSettingList.reloadRow(rowType);
            }
        }
    }

    /**
     * Reloads holder on the thread pool and passes the new server settings set to the view. The
     * listener then runs on the fresh holder; when the fragment is detached or its view is gone,
     * neither the holder nor the listener is touched.
     */
    private void reloadDataOnBg(SettingsReloadDataListener listener) {
        settingsLoadDataTask = new SettingsLoadDataTask(getContext(),
                settingsDataHolder -> {
                    if (getContext() != null && viewSettingList != null) {
                        holder = settingsDataHolder;
                        viewSettingList.setSetServerSettings(holder.getServerSettingsSet());
                        if (listener != null) {
                            listener.onDataLoaded();
                        }
                    }
                });
        settingsLoadDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads the stored downloading flag for a data type; rows use it to show progress.
     */
    private boolean isRunning(int downloadType) {
        return PreferencesUtil.getDownloadingStatus(downloadType);
    }

    /**
     * Shows the progress label while the flag is set and the update action otherwise.
     */
    private String getUpdateText(int downloadType) {
        return CommonStringUtils.getStringUpperCase(
                requireContext(),
                isRunning(downloadType) ? R.string.progress_update : R.string.action_update);
    }

    /**
     * Returns null for a timestamp of zero or less, which leaves the row's subtitle empty;
     * otherwise a "last updated" text with the formatted date and time.
     */
    private String getLastUpdateInfo(long lastUpdated) {
        if (lastUpdated <= 0) return null;
        return getString(
                R.string.info_last_updated,
                CommonDateTimeUtils.getDateTimeFromLongMs(new Date(lastUpdated).getTime()));
    }

    /**
     * Zero or less shows the disabled text; otherwise the seconds count, for example 90 becomes a
     * ninety-second plural.
     */
    private String getCookTimeDefaultInterval() {
        return PreferencesUtil.getCookTimeDefaultInterval() <= 0
                ? getString(R.string.pin_data_type_disabled)
                : getResources().getQuantityString(
                        R.plurals.plural_time_second_short,
                        PreferencesUtil.getCookTimeDefaultInterval(),
                        PreferencesUtil.getCookTimeDefaultInterval());
    }

    /**
     * These helpers turn the stored scanning, quantity and code type choices of each mode into
     * upper-case display text.
     */
    private String getPickPackScanningType() {
        return toUpperCase(PickPackAnnotationUtils.getPickPackScanningTypeToString(requireContext(), PickPackPreferencesUtils.getPickPackScanningType()));
    }

    private String getPickPackScanQuantityType() {
        return toUpperCase(PickPackAnnotationUtils.getPickPackScanQuantityTypeToString(requireContext(), PickPackPreferencesUtils.getPickPackScanQuantityType()));
    }

    private String getPickPackCodeType() {
        return getCodeTypeNames(PickPackPreferencesUtils.getPickPackCodeTypesAsList());
    }

    private String getPrepPackScanningType() {
        return toUpperCase(PrepPackAnnotationUtils.getPrepPackScanningTypeToString(requireContext(), PrepPackPreferencesUtils.getPrepPackScanningType()));
    }

    private String getPrepPackScanQuantityType() {
        return toUpperCase(PrepPackAnnotationUtils.getPrepPackScanQuantityTypeToString(requireContext(), PrepPackPreferencesUtils.getPrepPackScanQuantityType()));
    }

    private String getPrepPackCodeType() {
        return getCodeTypeNames(PrepPackPreferencesUtils.getPrepPackCodeTypesAsList());
    }

    private String getQaScanScanningType() {
        return toUpperCase(QaScanAnnotationUtils.getQaScanScanningTypeToString(requireContext(), QaScanPreferencesUtils.getQaScanScanningType()));
    }

    private String getQaScanCodeType() {
        return getCodeTypeNames(QaScanPreferencesUtils.getQaScanCodeTypesAsList());
    }

    private String getOrderSummaryCodeType() {
        return getCodeTypeNames(OrderSummaryPreferencesUtils.getOrderSummaryCodeTypesAsList());
    }

    /**
     * Joins the stored vendor labels with getNames.
     */
    private String getBarcodeScannerHardwareVendors() {
        return getNames(BarcodeScannerPreferencesUtils.getBarcodeScannerHardwareVendorsAsList(), code -> BarcodeScannerAnnotationUtils.getBarcodeScannerHardwareVendorsToString(requireContext(), code));
    }

    /** The code type names of a stored list of codes, as {@link #getNames} gives them. */
    private String getCodeTypeNames(ArrayList<Integer> codes) {
        return getNames(codes, code -> BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString(requireContext(), code));
    }

    /**
     * Joins the labels of a stored list of codes with ", " in upper case. For example, code types
     * [11, 14] give "QR CODE, UPC A". A null list gives "".
     */
    private String getNames(ArrayList<Integer> codes, IntFunction<String> label) {
        // An empty list also yields "", because joining nothing gives an empty string that
        // toUpperCase returns unchanged; a label function that returns null puts "null" into the
        // text.
        return codes == null ? "" : toUpperCase(codes.stream().map(label::apply).collect(Collectors.joining(", ")));
    }

    /**
     * Joins non-empty tag names from holder with ", " and appends the include-others text after "
     * + ". For example tags "Hot", "" and "Vegan" with include-others on give "Hot, Vegan + "
     * followed by that text; no tags and no include-others give the no-tags text.
     */
    private String getTags() {
        StringBuilder tags = new StringBuilder();
        for (String tag : holder.getTagNames()) {
            if (!CommonStringUtils.isEmpty(tag)) {
                if (tags.length() > 0) tags.append(", ");
                tags.append(tag);
            }
        }
        if (PreferencesUtil.canTagIncludeOthers()) {
            if (tags.length() > 0) tags.append(" + ");
            tags.append(getString(R.string.tag_include_others_info));
        }
        if (tags.length() > 0) {
            return tags.toString();
        } else {
            return getString(R.string.tags_no_selected);
        }
    }

    /**
     * Binds the two views from the inflated layout; onCreateView calls it before anything uses
     * them.
     */
    protected void findViews(View view) {
        viewSettingList = view.findViewById(R.id.setting_list_view);
        progressView = view.findViewById(R.id.progressView);
    }

    /**
     * Handles the answer to the camera request made for the scanner test.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The literal 71 is the value of REQUEST_CAMERA_PERMISSION.
        if (requestCode == 71) {
            boolean permissionGranted = true;
            boolean permissionDeniedForever = false;
            // A denial clears permissionGranted; a denial for which the system no longer offers a
            // rationale marks the permission as denied for good and ends the loop early.
            for (int i = 0, n = permissions.length; i < n; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (result == PackageManager.PERMISSION_DENIED) {
                    permissionGranted = false;
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        permissionDeniedForever = true;
                        break;
                    }
                }
            }
            // If every permission was granted, the camera test opens.
            if (permissionGranted) {
                DialogUtils.displayBarcodeScannerCameraTest(getChildFragmentManager());
            } else if (permissionDeniedForever && getContext() != null) {
                new AlertDialog.Builder(requireContext())
                        .setMessage(R.string.permission_dialog_deny_camera)
                        .setPositiveButton(
                                R.string.action_ok,
                                (dialog, which) -> CommonIntentUtils.openAppPermissions(requireContext()))
                        .setNegativeButton(R.string.action_cancel, null)
                        .show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Leaving the screen posts a backup request before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        createBackup();
        super.onDestroy();
    }

    /**
     * The activity makes the backup when it receives CREATE_BACKUP; this fragment only posts the
     * event.
     */
    private void createBackup() {
        EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.CREATE_BACKUP));
    }

    /**
     * Receives fragment events on the main thread while the fragment is registered, between
     * onStart and onStop. Each case reloads the rows tied to that event type, most of them one
     * update or printer test row and some all rows. Types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent event) {
        switch(event.type) {
            case 2:
                // The view is checked for null in every reloading case, because an event can
                // arrive while no view exists.
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(SettingsRowType.UPDATE_MENU);
                }
                break;
            case 3:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(SettingsRowType.UPDATE_ORDERS);
                }
                break;
            case 35:
                if (viewSettingList != null) {
                    viewSettingList.reloadAllRows();
                }
                break;
            case 4:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(SettingsRowType.UPDATE_VENUES);
                }
                break;
            case 5:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(SettingsRowType.UPDATE_USERS);
                }
                break;
            case 47:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(SettingsRowType.UPDATE_STOCK_LEVELS);
                }
                break;
            case 68:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(SettingsRowType.UPDATE_API_USERS);
                }
                break;
            case 38:
                if (viewSettingList != null) {
                    viewSettingList.reloadAllRows();
                }
                break;
            case 6:
                if (viewSettingList != null) {
                    viewSettingList.reloadAllRows();
                }
                break;
            case 33:
                if (viewSettingList != null) {
                    // These two event types also reapply the menu options after reloading, since
                    // the menu depends on manager status and server settings.
                    viewSettingList.reloadAllRows();
                    viewSettingList.applyDisplayMenuOptions();
                }
                break;
            case 63:
                if (viewSettingList != null) {
                    viewSettingList.reloadAllRows();
                    viewSettingList.applyDisplayMenuOptions();
                }
                break;
            case 200:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_TEST_PRINT);
                }
                break;
            case 201:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(SettingsRowType.KDS_RECEIPT_PRINTER_TEST_PRINT);
                }
                break;
            case 50:
            case 49:
            case 51:
                // Three event types all refresh the label printer test row.
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(SettingsRowType.LABEL_PRINTER_TEST_PRINT);
                }
                break;
            case 31:
                // This event type only updates the network status shown by the base fragment.
                updateNetworkStatus();
                break;
            case 53:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
                // These two event types show a printer toast built from the event's params, after
                // logging which toast was requested.
                displayLabelToastFromEvent(event.params);
                break;
            case 54:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
                displayReceiptToastFromEvent(event.params);
                break;
        }
    }

}
