/*
 * Drives a pick-and-pack screen that moves between three states: the order list, the item list of
 * one chosen order, and a "picked" or "packed" result card. Codes arrive from one of three sources
 * picked by preference: an embedded camera scanner view, a faster camera pipeline steered by a
 * shared WorkflowModel, or a hardware imager wrapped by ZebraScanner. All three feed
 * checkScannedResult. It matches the code against item fields in the local database and raises an
 * item's status through the host PickPackListListener, or opens an info dialog whose choices call
 * back into this view. The fields status, isStatusDisplayed, hasFoundScannedItem and the two
 * selected models are shared state that every path reads. firstInitialization must run before
 * setList or any lifecycle call, and a handler loop polls stock data every few minutes.
 */
package com.av.ol.kitchenapp.modules.pickpack.views;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.annotations.BarcodeScannerScanQuantityType;
import com.av.ol.common.annotations.BaseDataType;
import com.av.ol.common.annotations.GravityCorner;
import com.av.ol.common.controllers.SwitchAppViewController;
import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.interfaces.PermissionAskListener;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.dialogs.CustomDatePickerFragment;
import com.av.ol.kitchenapp.dialogs.CustomHourMinutePickerFragment;
import com.av.ol.kitchenapp.fragment.KitchenFragment;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.interfaces.IncreaseFoodListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.interfaces.PickPackListListener;
import com.av.ol.kitchenapp.interfaces.ResetFoodListener;
import com.av.ol.kitchenapp.interfaces.SwitchOutOfStockStatusTaskListener;
import com.av.ol.kitchenapp.interfaces.ZebraScannerListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.SwitchOutOfStockStatusResponseHolder;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.MenuItem;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.barcodescanner.annotations.BarcodeScannerZebraStatusType;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.BarcodeProcessor;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.CameraSource;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.CameraSourcePreview;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.GraphicOverlay;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.WorkflowModel;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.WorkflowState;
import com.av.ol.kitchenapp.modules.barcodescanner.models.ZebraScanner;
import com.av.ol.kitchenapp.modules.barcodescanner.views.BarcodeViewV2;
import com.av.ol.kitchenapp.modules.pickpack.adapters.PickPackItemAdapter;
import com.av.ol.kitchenapp.modules.pickpack.adapters.PickPackOrderAdapter;
import com.av.ol.kitchenapp.modules.pickpack.annotations.PickPackDialogInfoType;
import com.av.ol.kitchenapp.modules.pickpack.annotations.PickPackIncreaseType;
import com.av.ol.kitchenapp.modules.pickpack.annotations.PickPackScreenStatus;
import com.av.ol.kitchenapp.modules.pickpack.dialogs.PickPackInfoDialogFragment;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackDialogInfoListener;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackFoodListener;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackOrderListener;
import com.av.ol.kitchenapp.modules.pickpack.model.holders.ModelPickPackItem;
import com.av.ol.kitchenapp.modules.pickpack.model.holders.PickPackStatusHolder;
import com.av.ol.kitchenapp.modules.pickpack.tasks.DownloadStockManagementForPickPackTask;
import com.av.ol.kitchenapp.modules.pickpack.tasks.ManuallyPickPackItemTask;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackPreferencesUtils;
import com.av.ol.kitchenapp.tasks.OverrideItemBarcodeTask;
import com.av.ol.kitchenapp.tasks.SwitchOutOfStockStatusTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PermissionUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SettingsUtils;
import com.av.ol.kitchenapp.utils.SoundUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Objects;
import com.google.zxing.Result;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Acts as its own adapter callback (order and item taps), as the result handler of the embedded
 * camera view and as the listener of the info dialog. Dialog actions therefore land here and work
 * on whatever selectedModelFood and selectedModelOrder hold at that moment.
 */
public class DeliveryPickPackView extends RelativeLayout implements PickPackOrderListener,
		PickPackFoodListener, BarcodeViewV2.ResultHandler, PickPackDialogInfoListener {

	/**
	 * Host callback set in firstInitialization. Most methods dereference it without a check:
	 * analytics through getMixpanelAPIHolder, fragment managers for dialogs, and the actual status
	 * changes.
	 */
	private PickPackListListener listener;
	/**
	 * Built in initData and handed to the order adapter. setList writes its isViewMode flag so the
	 * adapter sees the current mode.
	 */
	private ListVariablesHolder listVarsHolder;
	private View ltHeader;

	private AppCompatImageView imgStatusView;
	private View viewHeaderExpand;
	private FrameLayout ltScannerView;
	private BarcodeViewV2 scannerView;

	/**
	 * Card that replaces the list on the two result screens.
	 */
	private View cardViewOutput;
	private RecyclerView recyclerView;
	private ViewGroup ltRoot;
	private View ltStatus;
	private View ltScanner;
	private View ltScannerPermission;
	private SwipeRefreshLayout swipeRefreshLayout;
	private CommonTextView txtBackIcon, txtOrderNumber, txtStatusClose;
	private CommonTextView txtOutputIcon, txtOutputBtn;
	private CommonTextView txtScannerScanningInfo, txtFlashIcon;
	private CommonTextView txtCustomerNameIcon, txtCustomerNameExpandIcon;
	private CommonTextView txtViewMode;
	private CommonTextView txtCustomerName, txtOrderDetails;
	private CommonTextView txtOutputTitle, txtOutputDesc, txtOutputInfo;
	private CommonTextView txtScannerPermissionBtn;
	private CommonTextView txtStatusTitle, txtStatusDesc, txtStatusFoodName;
	private CommonTextView txtStatusBtn1, txtStatusBtn2, txtStatusBtn3;
	private PickPackOrderAdapter pickPackOrderAdapter;
	private PickPackItemAdapter pickPackItemAdapter;

	private View ltStatusTop;
	/**
	 * Holds one PickPackScreenStatus value. It is assigned only in updateStatus, and every
	 * isDisplaying check compares against it.
	 */
	private int status;
	/**
	 * The inverse of the view-mode flag passed to setList. When false, the scanner strip stays
	 * hidden and the view-mode label is shown.
	 */
	private boolean canChangeData;
	private boolean hasPickPackVibrateForErrorsEnabled = false;
	private boolean isHeaderExpanded = false;
	/**
	 * True while the item status panel replaces the list. checkScannedResult uses it to pick
	 * between list matching and single-item confirmation.
	 */
	private boolean isStatusDisplayed = false;
	/**
	 * Tells a panel opened by a successful scan (true) from one opened by tapping a row (false).
	 * The two cases show different buttons and treat further scans differently.
	 */
	private boolean hasFoundScannedItem = false;

	/**
	 * Order whose items are listed. Its venue and brand ids scope every out-of-stock lookup.
	 */
	private ModelFood selectedModelOrder;
	/**
	 * Item shown in the status panel. Dialog callbacks and async task callbacks read it when they
	 * finish, so closeStatus clearing it can change what those callbacks see.
	 */
	private ModelFood selectedModelFood;

	private CameraSource cameraSource = null;
	private CameraSourcePreview cameraSourcePreview;
	private GraphicOverlay graphicOverlay;

	@Nullable
	private WorkflowModel workflowModel;
	/**
	 * Last workflow state the observer acted on, used to drop repeated states. Setting it to 0
	 * makes the next state count as new even if it equals the previous one.
	 */
	private Integer currentWorkflowState = null;

	private CustomDatePickerFragment datePickerDialog;
	private CustomHourMinutePickerFragment hourMinPickerDialog;
	private CommonProgressFragment progressDialog;

	/**
	 * Task handles kept so onStop can close them together.
	 */
	private AsyncTask<Void, Void, ApiResponse> finishOrderTask, downloadStockManagementForPickPackTask,
			manuallyPickPackItemTask, overrideItemBarcodeTask;
	private PickPackInfoDialogFragment pickPackInfoDialog;

	private Vibrator vibrator;

	private TextView txtPromptChip;
	private AnimatorSet promptChipAnimator;

	/**
	 * Timestamp in milliseconds of the last stock download, read from preferences. A value of 0
	 * forces a download on the next poll.
	 */
	private long lastDownloadTimeOutOfStock;
	private SimpleExoPlayer exoPlayer;
	private boolean canUserChangeOutOfStockStatus;
	/**
	 * Which stored item fields a scanned code may match. initData fills them from preferences and
	 * falls back to barcode only.
	 */
	private boolean useForVerificationBarcode, useForVerificationPartnerSystemId, useForVerificationCode;
	private Animation animation;
	private AsyncTask<Void, Void, SwitchOutOfStockStatusResponseHolder> switchOutOfStockStatusTask;
	private boolean isFlashOn;
	private ZebraScanner zebraScanner;

	/**
	 * Created on the thread that builds the view. It carries database results back for UI updates
	 * and schedules the stock polling runnable.
	 */
	public final Handler handler = new Handler();


	/**
	 * Each constructor reads the saved flash state before inflating the layout. No child view is
	 * bound until firstInitialization runs findViews.
	 */
	public DeliveryPickPackView(@NonNull Context context) {
		super(context);
		isFlashOn = PickPackPreferencesUtils.getPickPackFlashStatus();
		init();
	}

	public DeliveryPickPackView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		isFlashOn = PickPackPreferencesUtils.getPickPackFlashStatus();
		init();
	}

	public DeliveryPickPackView(@NonNull Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		isFlashOn = PickPackPreferencesUtils.getPickPackFlashStatus();
		init();
	}

	/**
	 * Inflates the layout with this view as its root, so findViewById on this view finds the
	 * children.
	 */
	private void init() {
		inflate(getContext(), R.layout.view_pick_pack, this);
	}

	/**
	 * The call order matters. The listener must be set before findViews, because the fast camera
	 * setup reads its fragment. findViews must run before prepareViews and initZebra, which touch
	 * ltScanner. setListeners comes last, once every view field is bound.
	 */
	public void firstInitialization(UserPermissions userPermissions,
			ModelNameVsShortNameConfiguration nameVsShortNameConfiguration,
			ModelWarningColorsConfiguration warningColorsConfiguration,
			ItemListener activityListener, PickPackListListener listener) {
		this.listener = listener;
		initData(userPermissions, nameVsShortNameConfiguration, warningColorsConfiguration);
		findViews();
		prepareViews();
		initControllers();
		initZebra();
		setListeners();
	}

	private void initControllers() {
		// Passes a supplier of this view to the controller with a bottom-right corner setting.
		new SwitchAppViewController(GravityCorner.BOTTOM_RIGHT, () -> this).init();
	}

	/**
	 * Sizes the scanner strip from the active scanning source. The embedded camera uses
	 * pick_pack_camera_h and the fast camera uses pick_pack_camera_fast_h. Any other case wraps
	 * content. The embedded camera is tested first, so it wins if several preferences are on.
	 */
	private void prepareViews() {
		LinearLayout.LayoutParams layoutParams = hasEnabledScanningThroughCamera() ?
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						getContext().getResources().getDimensionPixelSize(R.dimen.pick_pack_camera_h)) :
				hasEnabledScanningThroughCameraFast() ?
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								getContext().getResources().getDimensionPixelSize(R.dimen.pick_pack_camera_fast_h)) :
						hasEnabledScanningThrough2DImager() ?
								new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) :
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		ltScanner.setLayoutParams(layoutParams);

	}

	/**
	 * Creates the hardware scanner wrapper with the configured code types, the "PickPack" tag, the
	 * trigger type and whether the 2D imager source is on. Its listener is the only way decoded
	 * hardware codes reach this view.
	 */
	private void initZebra() {
		zebraScanner = new ZebraScanner(getContext(), PickPackPreferencesUtils.getPickPackCodeTypesAsList(),
				"PickPack", PickPackPreferencesUtils.getPickPackTypeOfTriggeringScanningType(), hasEnabledScanningThrough2DImager(),
				new ZebraScannerListener() {
					@Override
					public void onCodeScanner(String barcodeNumber) {
						// Hardware scans are dropped while any tracked dialog is showing. An empty
						// decode opens the unreadable-code dialog instead of a match attempt.
						if (!isDisplayingAnyDialog()) {
							if (CommonStringUtils.isEmpty(barcodeNumber)) {
								displayPickPackStatus(PickPackDialogInfoType.UPC_UNREADABLE);
							} else {
								checkScannedResult(barcodeNumber);
							}
						}
					}

					@Override
					public void onScannerStatusChanged(int status) {
						// Maps scanner states onto the strip. SCANNING marks it selected with a
						// stop label. WAITING leaves it clickable and unselected with a start
						// label. DISABLED and DISCONNECTED disable it. CONNECTED keeps it enabled
						// but not clickable. Any other value leaves the strip as it was.
						if (ltScanner != null && txtScannerScanningInfo != null) {
							if (status == BarcodeScannerZebraStatusType.SCANNING) {
								ltScanner.setClickable(true);
								ltScanner.setEnabled(true);
								ltScanner.setSelected(true);
								txtScannerScanningInfo.setText(R.string.action_stop_scanning);
							} else if (status == BarcodeScannerZebraStatusType.WAITING) {
								ltScanner.setClickable(true);
								ltScanner.setEnabled(true);
								ltScanner.setSelected(false);
								txtScannerScanningInfo.setText(R.string.action_start_scanning);
							} else if (status == BarcodeScannerZebraStatusType.DISABLED) {
								ltScanner.setClickable(false);
								ltScanner.setEnabled(false);
								ltScanner.setSelected(false);
								txtScannerScanningInfo.setText(R.string.info_barcode_scanning_status_type_disabled);
							} else if (status == BarcodeScannerZebraStatusType.CONNECTED) {
								ltScanner.setClickable(false);
								ltScanner.setEnabled(true);
								ltScanner.setSelected(false);
								txtScannerScanningInfo.setText(R.string.info_barcode_scanning_status_type_connected);
							} else if (status == BarcodeScannerZebraStatusType.DISCONNECTED) {
								ltScanner.setClickable(false);
								ltScanner.setEnabled(false);
								ltScanner.setSelected(false);
								txtScannerScanningInfo.setText(R.string.info_barcode_scanning_status_type_disconnected);
							}
						}
					}
				});

		// The strip becomes a trigger button only when the wrapper allows an in-app button.
		// Otherwise a tap does nothing, and scanning relies on the device's own trigger.
		if (zebraScanner.canDisplayScanningButtonInTheApp()) {
			ltScanner.setBackgroundResource(R.drawable.btn_pick_pack_barcode_selector);
			ltScanner.setOnClickListener(v -> zebraScanner.triggerHardwareScanning(getContext()));
		}
	}

	/**
	 * Every scan is sent to analytics first. With the status panel closed, the code selects an
	 * item from the list. With the panel open, it confirms the item already shown.
	 */
	private void checkScannedResult(String result) {
		getMixpanelAPIHolder().trackEvent(getContext(), "Pick&Pack - Scanned barcode", result);
		// With the panel open, only a panel opened by tapping a row reacts to a scan. A panel
		// opened by an earlier scan ignores further codes until it is confirmed or closed.
		if (isStatusDisplayed) {
			if (!hasFoundScannedItem) {
				if (selectedModelFood == null || !selectedModelFood.hasFood()) {
					return;
				}

				// The checks run in a fixed order: out of stock first, then a code that matches
				// another item, then whether the status can still rise. An out-of-stock item never
				// gets as far as the database lookup.
				if (isItemOutOfStock(selectedModelFood)) {
					displayPickPackStatus(PickPackDialogInfoType.ITEM_IS_OUT_OF_STOCK);
					return;
				} else if (!hasCorrectBarcodeForItem(result, selectedModelFood)) {
					// The code belongs to some other item or to none. The menu item is looked up
					// by barcode on the executor and the result is posted back. selectedModelFood
					// is checked again because closeStatus may have cleared it while the query
					// ran.
					KitchenApplication.executorService.execute(() -> {
						MenuItem menuItem = DatabaseUtils.getInstance().getMenuItemEntityDAO()
								.getMenuItemByBarcode(result);
						if (handler != null) {
							handler.post(() -> {
								if (selectedModelFood == null || !selectedModelFood.hasFood()) {
									return;
								}
								// A code that exists in the menu but belongs to another item gives
								// "doesn't match" if the shown item could still be raised.
								// Otherwise it gives the max-packed or max-picked dialog. A code
								// unknown to the menu gives "doesn't exist".
								if (menuItem != null) {
									if (canIncreaseFoodStatus(selectedModelFood.getFood(), false)) {
										displayPickPackStatus(new PickPackStatusHolder(PickPackDialogInfoType.UPC_DOESNT_MATCH, result));
									} else {
										if (selectedModelFood.getFood().isPacked()) {
											displayPickPackStatus(new PickPackStatusHolder(PickPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY, selectedModelFood));
										} else if (selectedModelFood.getFood().isPicked()) {
											displayPickPackStatus(new PickPackStatusHolder(PickPackDialogInfoType.CANT_INCREASE_MAX_PICKED_QUANTITY, selectedModelFood));
										}
									}
								} else {
									displayPickPackStatus(PickPackDialogInfoType.UPC_DOESNT_EXIST);
								}
							});
						}
					});
					return;
				}

				// The code matches the shown item. The host raises its status, and on success the
				// row is refreshed before checkAndDisplayOutput picks the next screen. On error
				// only the screen check and data reload run.
				if (canIncreaseFoodStatus(selectedModelFood.getFood(), false)) {
					increaseItem(selectedModelFood, new IncreaseFoodListener() {
						@Override
						public void onSuccess() {
							getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Pick&Pack - Increase food status",
									selectedModelFood);
							pickPackItemAdapter.updateFoodInfo(selectedModelFood);
							checkAndDisplayOutput();
						}

						@Override
						public void onError() {
							checkAndDisplayOutput();
						}
					});
				} else {
					// The shown item cannot rise further. A packed item reports the packed limit
					// and a picked one reports the picked limit. That includes a picked item
					// waiting for the rest of the order to be picked.
					if (selectedModelFood.getFood().isPacked()) {
						displayPickPackStatus(new PickPackStatusHolder(PickPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY, selectedModelFood));
					} else if (selectedModelFood.getFood().isPicked()) {
						displayPickPackStatus(new PickPackStatusHolder(PickPackDialogInfoType.CANT_INCREASE_MAX_PICKED_QUANTITY, selectedModelFood));
					}
				}
			}

		} else {
			// List mode needs a chosen order and a non-empty item adapter. Without them the scan
			// is dropped silently.
			if (selectedModelOrder == null || !pickPackItemAdapter.hasData()) {
				return;
			}

			// Walks every row and opens the panel for the first matching row whose status can
			// still rise. For example, if two rows share a code and the first is already packed,
			// the second one is selected. Matching rows that cannot rise still count as found, so
			// none of them opens anything and no "doesn't exist" dialog appears.
			boolean isFoundItem = false;
			for (ModelPickPackItem item : pickPackItemAdapter.getItems()) {
				if (hasCorrectBarcodeForItem(result, item.getFoodItemId())) {
					isFoundItem = true;
					if (canIncreaseFoodStatus(item.getFood(), false)) {
						selectedModelFood = item.getModelFood();
						isStatusDisplayed = true;
						hasFoundScannedItem = true;
						updateFoodStatusVisibility();
						break;
					}
				}
			}

			if (!isFoundItem) {
				displayPickPackStatus(PickPackDialogInfoType.UPC_DOESNT_EXIST);
			}
		}
	}

	/**
	 * Routes by scan quantity type. PER_SINGLE goes to onFoodItemClick. PER_ITEMS_QUANTITY and
	 * PER_WHOLE_QUANITY_FOR_ALL_STATUSES both go to onFoodSkipClick. Any other type falls back to
	 * onFoodItemClick. The return value is whatever the host returns.
	 */
	private boolean increaseItem(ModelFood selectedModelFood, IncreaseFoodListener listener) {
		if (isScanQuantityTypePerSingle()) {
			return this.listener.onFoodItemClick(selectedModelFood, listener);
		} else if (isScanQuantityTypePerItemsQuantity()) {
			return this.listener.onFoodSkipClick(selectedModelFood, listener);
		} else if (isScanQuantityTypePerWholeQuantityForAllStatuses()){
			return this.listener.onFoodSkipClick(selectedModelFood, listener);
		}
		return this.listener.onFoodItemClick(selectedModelFood, listener);
	}

	private boolean hasCorrectBarcodeForItem(String barcode, ModelFood modelFood) {
		return hasCorrectBarcodeForItem(barcode, modelFood.getFoodItemId());
	}

	/**
	 * Compares the code against each enabled field in turn: barcode, then partner system id, then
	 * code. The comparison ignores case, so "abc1" matches a stored "ABC1". The first hit returns
	 * true. An empty scan, or an empty stored value, never matches. Each enabled field costs one
	 * database query on the calling thread.
	 */
	private boolean hasCorrectBarcodeForItem(String barcode, int itemId) {
		if (CommonStringUtils.isEmpty(barcode)) {
			return false;
		}

		if (useForVerificationBarcode) {
			String barcodePicked = DatabaseUtils.getInstance().getMenuItemEntityDAO()
					.getBarcodeForItemServerId(itemId);
			log("hasCorrectBarcodeForItem, compare barcode: " + barcode + " <-> " + barcodePicked);
			if (!CommonStringUtils.isEmpty(barcodePicked) && barcodePicked.equalsIgnoreCase(barcode)) {
				return true;
			}
		}

		if (useForVerificationPartnerSystemId) {
			String partnerSystemId = DatabaseUtils.getInstance().getMenuItemEntityDAO()
					.getPartnerSystemIdForItemServerId(itemId);
			log("hasCorrectBarcodeForItem, compare partner system id: " + barcode + " <-> " + partnerSystemId);
			if (!CommonStringUtils.isEmpty(partnerSystemId) && partnerSystemId.equalsIgnoreCase(barcode)) {
				return true;
			}
		}

		if (useForVerificationCode) {
			String code = DatabaseUtils.getInstance().getMenuItemEntityDAO()
					.getCodeForItemServerId(itemId);
			log("hasCorrectBarcodeForItem, compare code: " + barcode + " <-> " + code);
			if (!CommonStringUtils.isEmpty(code) && code.equalsIgnoreCase(barcode)) {
				return true;
			}
		}
		return false;
	}

	private void initData(UserPermissions userPermissions,
			ModelNameVsShortNameConfiguration nameVsShortNameConfiguration, ModelWarningColorsConfiguration warningColorsConfiguration) {
		this.listVarsHolder = new ListVariablesHolder(getContext(), userPermissions,
				nameVsShortNameConfiguration, warningColorsConfiguration, false);
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_out);
		hasPickPackVibrateForErrorsEnabled = PickPackPreferencesUtils.hasPickPackVibrateForErrorsEnabled();
		lastDownloadTimeOutOfStock = PickPackPreferencesUtils.getPickPackLastDownloadedStockData();

		// A null preference list means nothing was configured, and verification falls back to the
		// barcode field alone.
		ArrayList<Integer> values = PickPackPreferencesUtils.getPickPackScanItemsParameterAsArrayListOfInt();
		if (values != null) {
			useForVerificationBarcode = values.contains(BaseDataType.ITEM_BARCODE);
			useForVerificationPartnerSystemId = values.contains(BaseDataType.ITEM_PARTNER_SYSTEM_ID);
			useForVerificationCode = values.contains(BaseDataType.ITEM_CODE);
		} else {
			useForVerificationBarcode = true;
			useForVerificationPartnerSystemId = false;
			useForVerificationCode = false;
		}

		// Computed on the executor, so the field keeps its default false until the query finishes.
		// A panel opened before then hides the mark-out-of-stock button. Both a stock-level
		// setting and the inventory-manager role of the current account are required.
		KitchenApplication.executorService.execute(() -> {
			canUserChangeOutOfStockStatus = SettingsUtils.hasStockLevelEnabled() &&
					DatabaseUtils.getInstance().getUserEntityDAO().isUserInventoryManager(
							AccountsSettingsUtils.getAccountEmail());
		});
	}

	private void findViews() {
		ltRoot = findViewById(R.id.ltRoot);
		ltHeader = findViewById(R.id.ltHeader);
		ltScanner = findViewById(R.id.ltScanner);
		ltScannerPermission = findViewById(R.id.ltScannerPermission);
		ltStatus = findViewById(R.id.ltStatus);
		ltStatusTop = findViewById(R.id.ltStatusTop);

		ltScannerView = findViewById(R.id.ltScannerView);

		txtBackIcon = findViewById(R.id.txtBackIcon);
		txtOrderNumber = findViewById(R.id.txtOrderNumber);
		txtViewMode = findViewById(R.id.txtViewMode);

		txtCustomerName = findViewById(R.id.txtCustomerName);
		txtCustomerNameIcon = findViewById(R.id.txtCustomerNameIcon);
		txtCustomerNameExpandIcon = findViewById(R.id.txtCustomerNameExpandIcon);
		txtOrderDetails = findViewById(R.id.txtOrderDetails);
		txtFlashIcon = findViewById(R.id.txtFlashIcon);
		txtScannerScanningInfo = findViewById(R.id.txtScannerScanningInfo);

		txtOutputIcon = findViewById(R.id.txtOutputIcon);
		txtOutputTitle = findViewById(R.id.txtOutputTitle);
		txtOutputDesc = findViewById(R.id.txtOutputDesc);
		txtOutputInfo = findViewById(R.id.txtOutputInfo);
		txtOutputBtn = findViewById(R.id.txtOutputBtn);
		txtScannerPermissionBtn = findViewById(R.id.txtScannerPermissionBtn);

		txtStatusTitle = findViewById(R.id.txtStatusTitle);
		txtStatusDesc = findViewById(R.id.txtStatusDesc);
		txtStatusClose = findViewById(R.id.txtStatusClose);
		txtStatusFoodName = findViewById(R.id.txtStatusFoodName);
		txtStatusBtn1 = findViewById(R.id.txtStatusBtn1);
		txtStatusBtn2 = findViewById(R.id.txtStatusBtn2);
		txtStatusBtn3 = findViewById(R.id.txtStatusBtn3);
		imgStatusView = findViewById(R.id.imgStatusView);

		viewHeaderExpand = findViewById(R.id.viewHeaderExpand);

		recyclerView = findViewById(R.id.recyclerView);
		// Removing the item animator makes row updates from updateFoodInfo apply in place without
		// change animations.
		recyclerView.setItemAnimator(null);
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
		cardViewOutput = findViewById(R.id.cardViewOutput);

		swipeRefreshLayout.setColorSchemeResources(R.color.identity_orange, R.color.identity_green,
				R.color.identity_red, R.color.identity_blue);

		// Only the camera sources add a child to the scanner container. The embedded camera gets a
		// BarcodeViewV2. The fast camera gets an inflated preview with its overlay and prompt
		// chip, plus a CameraSource bound to that overlay, then wires the workflow observers. The
		// imager source adds nothing here.
		if (hasEnabledScanningThroughCamera()) {
			scannerView = new BarcodeViewV2(getContext());
			ltScannerView.addView(scannerView);
		} else if (hasEnabledScanningThroughCameraFast()) {
			cameraSourcePreview = (CameraSourcePreview) LayoutInflater.from(getContext()).inflate(R.layout.view_barcode_fast, null);
			graphicOverlay = cameraSourcePreview.findViewById(R.id.camera_preview_graphic_overlay);
			this.txtPromptChip = cameraSourcePreview.findViewById(R.id.txtBottomPrompt);
			promptChipAnimator =
					(AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.bottom_prompt_chip_enter);
			promptChipAnimator.setTarget(txtPromptChip);
			ltScannerView.addView(cameraSourcePreview);

			cameraSource = new CameraSource(graphicOverlay);
			setCameraWorkFlow();
		}
	}

	/**
	 * The WorkflowModel is scoped to the host fragment, so anything else sharing that fragment
	 * sees the same instance. Both observers follow the fragment's view lifecycle, which therefore
	 * must exist when this runs, and they stop on their own when that view is destroyed.
	 */
	public void setCameraWorkFlow() {
		workflowModel = ViewModelProviders.of(listener.getFragment())
				.get(WorkflowModel.class);

		workflowModel.getWorkflowState().observe(listener.getFragment().getViewLifecycleOwner(), workflowState -> {
			// Ignores null states and a repeat of the state already handled. Without this, a
			// re-emitted DETECTING would restart a preview that is already live.
			if (workflowState == null || Objects.equal(currentWorkflowState, workflowState)) {
				return;
			}

			currentWorkflowState = workflowState;
			Timber.d("Current workflow state: %s", currentWorkflowState);

			// DETECTING and CONFIRMING start the preview. SEARCHING, DETECTED and SEARCHED stop
			// it. Any other state leaves the camera alone.
			if (currentWorkflowState == WorkflowState.DETECTING) {
				startCameraPreview();
			} else if (currentWorkflowState == WorkflowState.CONFIRMING) {
				startCameraPreview();
			} else if (currentWorkflowState == WorkflowState.SEARCHING) {
				stopCameraPreview();
			} else if (currentWorkflowState == WorkflowState.DETECTED || currentWorkflowState == WorkflowState.SEARCHED) {
				stopCameraPreview();
			}
		});

		if (workflowModel != null) {
			// A detected code beeps and is checked only when no dialog is open. The pipeline is
			// re-armed in either case through initFastCameraPreview, so the next code is read even
			// after a dropped scan.
			workflowModel.getDetectedBarcode().observe(listener.getFragment().getViewLifecycleOwner(), barcode -> {
				Timber.d("Founded barcode observe");
				if (barcode != null) {
					if (!isDisplayingAnyDialog()) {
						playBeepSound();
						checkScannedResult(barcode.getRawValue());
					}
					initFastCameraPreview();
				}
			});
		}
	}

	/**
	 * Does nothing until both the model and the camera source exist, or while the camera is
	 * already live. The camera is marked live before it starts. The saved flash state chooses
	 * torch or FLASH_MODE_ON, and the icon changes only when updateFlashMode reports success. If
	 * start fails, the source is released and set to null, and later starts return early.
	 */
	private void startCameraPreview() {
		if (workflowModel == null) { return; }
		if (cameraSource == null) { return; }
		if (!workflowModel.isCameraLive()) {
			try {
				workflowModel.markCameraLive();
				if (cameraSourcePreview != null) {
					cameraSourcePreview.start(cameraSource);
				}
				if (isFlashOn) {
					if (cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_TORCH)) {
						txtFlashIcon.setText(R.string.icon_flash_on);
					}
				} else {
					if (cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_ON)) {
						txtFlashIcon.setText(R.string.icon_flash_off);
					}
				}
			} catch (IOException e) {
				Timber.e(e, "Failed to start camera preview!");
				cameraSource.release();
				cameraSource = null;
			}
		}
	}

	/**
	 * Marks the camera frozen and then stops the preview, so a later startCameraPreview sees a
	 * non-live camera and can restart it.
	 */
	private void stopCameraPreview() {
		if (workflowModel == null) { return; }
		if (workflowModel.isCameraLive()) {
			workflowModel.markCameraFrozen();
			if (cameraSourcePreview != null) {
				cameraSourcePreview.stop();
			}
		}
	}

	/**
	 * Entry point after firstInitialization. It fixes edit or view mode, records which scanning
	 * source is active and always opens the order list.
	 */
	public void setList(boolean isViewMode) {
		this.canChangeData = !isViewMode;
		listVarsHolder.isViewMode = isViewMode;
		if (hasEnabledScanningThroughCamera()) {
			getMixpanelAPIHolder().trackEvent(getContext(), "Pick&Pack - Internal camera");
		} else if (hasEnabledScanningThroughCameraFast()) {
			getMixpanelAPIHolder().trackEvent(getContext(), "Pick&Pack - Internal camera fast");
		} else if (hasEnabledScanningThrough2DImager()) {
			getMixpanelAPIHolder().trackEvent(getContext(), "Pick&Pack - 2D Imager");
		}

		updateStatus(PickPackScreenStatus.ORDER_LIST);
	}

	private void addItemDecoration(DividerItemDecoration decoration) {
		// Removes every existing decoration from the highest index down so the indices stay valid
		// while removing. Each screen switch therefore leaves exactly one spacing decoration
		// instead of stacking them.
		for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
			recyclerView.removeItemDecorationAt(i);
		}

		recyclerView.addItemDecoration(decoration);
	}

	/**
	 * Switches screens by setting each section's visibility for the new status. The order list
	 * clears the panel flags and stops scanning. The food list closes the panel and starts the
	 * scanner. The result screens show the card and stop scanning. The header is updated last
	 * because it reads the new status.
	 */
	private void updateStatus(int status) {
		this.status = status;

		txtViewMode.setVisibility(canChangeData() ? GONE : VISIBLE);
		if (isDisplayingOrderList()) {
			ltHeader.setEnabled(false);

			isHeaderExpanded = false;
			isStatusDisplayed = false;
			hasFoundScannedItem = false;

			txtBackIcon.setVisibility(VISIBLE);
			txtBackIcon.setText(R.string.icon_menu);
			txtBackIcon.setEnabled(true);
			txtOrderNumber.setVisibility(VISIBLE);
			txtCustomerName.setVisibility(GONE);
			txtCustomerNameIcon.setVisibility(GONE);
			txtCustomerNameExpandIcon.setVisibility(GONE);
			txtOrderDetails.setVisibility(GONE);
			ltScanner.setVisibility(GONE);
			swipeRefreshLayout.setVisibility(VISIBLE);
			ltStatus.setVisibility(GONE);
			cardViewOutput.setVisibility(GONE);

			// The order adapter is created once, with the canChangeData value current at that
			// moment.
			if (pickPackOrderAdapter == null) {
				pickPackOrderAdapter = new PickPackOrderAdapter(getContext(), listVarsHolder, canChangeData, this);
			}

			addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(getContext(), R.drawable.list_space_large));
			recyclerView.setAdapter(pickPackOrderAdapter);
			stopScanner();
		} else if (isDisplayingFoodList()) {
			isStatusDisplayed = false;

			ltHeader.setEnabled(true);
			txtBackIcon.setVisibility(VISIBLE);
			txtBackIcon.setText(R.string.icon_keyboard_arrow_left);
			txtBackIcon.setEnabled(true);
			txtOrderNumber.setVisibility(VISIBLE);
			txtCustomerName.setVisibility(VISIBLE);
			txtCustomerNameIcon.setVisibility(VISIBLE);
			txtCustomerNameExpandIcon.setVisibility(VISIBLE);
			txtOrderDetails.setVisibility(GONE);
			// The scanner strip appears only in edit mode. In view mode the item list can be
			// browsed but not scanned.
			ltScanner.setVisibility(canChangeData() ? VISIBLE : GONE);
			swipeRefreshLayout.setVisibility(VISIBLE);
			ltStatus.setVisibility(GONE);
			cardViewOutput.setVisibility(GONE);

			// Called before the item adapter exists on first entry. initScanner itself only checks
			// status and mode, so it starts whichever source is configured.
			initScanner();

			// The item adapter is also created once. Its edit flag comes from canChangeData on the
			// first visit to the food list.
			if (pickPackItemAdapter == null) {
				pickPackItemAdapter = new PickPackItemAdapter(getContext(), canChangeData(), this);
			}

			addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(getContext(), R.drawable.list_space_large));
			recyclerView.setAdapter(pickPackItemAdapter);
		} else if (isDisplayingOutput()) {
			ltHeader.setEnabled(true);
			txtBackIcon.setVisibility(VISIBLE);
			txtBackIcon.setText(R.string.icon_keyboard_arrow_left);
			txtBackIcon.setEnabled(true);
			txtOrderNumber.setVisibility(VISIBLE);
			txtCustomerName.setVisibility(VISIBLE);
			txtCustomerNameIcon.setVisibility(VISIBLE);
			txtCustomerNameExpandIcon.setVisibility(VISIBLE);
			txtOrderDetails.setVisibility(GONE);
			ltScanner.setVisibility(GONE);
			swipeRefreshLayout.setVisibility(GONE);
			ltStatus.setVisibility(GONE);
			cardViewOutput.setVisibility(VISIBLE);

			// Fills the card before stopping the scanner, using the picked or packed variant
			// chosen by status.
			updateOrderOutputScreen();

			stopScanner();
		}

		updateHeader();
	}

	/**
	 * Styles the card orange with "continue packing" for picked, or green with "next order" for
	 * packed. The info line reads "<order label> <identifier>" with the customer name on a second
	 * line, or is empty when no order is selected.
	 */
	private void updateOrderOutputScreen() {
		if (isDisplayingOutputPicked()) {
			txtOutputIcon.setBackgroundResource(R.drawable.circle_orange_extra_light_stroke);
			txtOutputIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_brown));
			txtOutputTitle.setText(R.string.pick_pack_info_order_picked);
			txtOutputDesc.setText(R.string.pick_pack_info_weve_added_a_picked_tag_to_this_order);
			txtOutputBtn.setText(R.string.pick_pack_info_continue_packing);
			txtOutputBtn.setBackgroundResource(R.drawable.btn_orange_light_drawable);
			txtOutputBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_brown));
		} else if (isDisplayingOutputPacked()) {
			txtOutputIcon.setBackgroundResource(R.drawable.circle_green_extra_light_stroke);
			txtOutputIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_green_darker));
			txtOutputTitle.setText(R.string.pick_pack_info_order_packed);
			txtOutputDesc.setText(R.string.pick_pack_info_weve_added_a_packed_tag_to_this_order);
			txtOutputBtn.setText(R.string.pick_pack_info_go_to_next_order);
			txtOutputBtn.setBackgroundResource(R.drawable.btn_green_light_drawable);
			txtOutputBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_green_darker));
		}

		if (selectedModelOrder != null) {
			Order order = selectedModelOrder.getOrder();
			txtOutputInfo.setText(getContext().getString(R.string.printer_label_info_order) + " "
					+ order.getOrderIdentifier() + "\n" + order.getCustomerName());
		} else {
			txtOutputInfo.setText("");
		}
	}

	/**
	 * The three checks are separate ifs rather than a chain, so every configured source gets
	 * stopped. The hardware scanner is switched off whenever the wrapper exists, whatever the
	 * preference.
	 */
	private void stopScanner() {
		if (scannerView != null && hasEnabledScanningThroughCamera()) {
			scannerView.stopCamera();
		} if (hasEnabledScanningThroughCameraFast()) {
			stopCameraPreview();
		} if (zebraScanner != null) {
			zebraScanner.changeZebraStatus(getContext(), false);
		}
	}

	/**
	 * Preferences are read again on each call, so a changed setting applies the next time a branch
	 * asks.
	 */
	private boolean hasEnabledScanningThroughCamera() {
		return PickPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForScanningThroughCamera();
	}

	private boolean hasEnabledScanningThroughCameraFast() {
		return PickPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForScanningThroughCameraFast();
	}

	private boolean hasEnabledScanningThrough2DImager() {
		return PickPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager();
	}

	/**
	 * Each quantity-type check reads the stored type fresh and compares it with one
	 * BarcodeScannerScanQuantityType constant.
	 */
	private boolean isScanQuantityTypePerSingle() {
		return PickPackPreferencesUtils.getPickPackScanQuantityType() == BarcodeScannerScanQuantityType.PER_SINGLE;
	}

	private boolean isScanQuantityTypePerItemsQuantity() {
		return PickPackPreferencesUtils.getPickPackScanQuantityType() == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY;
	}

	private boolean isScanQuantityTypePerWholeQuantityForAllStatuses() {
		return PickPackPreferencesUtils.getPickPackScanQuantityType() == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES;
	}

	/**
	 * Starts stock polling right away. Any pending poll is removed first, so only one polling
	 * loop runs.
	 */
	public void onResume() {
		initScanner();
		if (zebraScanner != null) {
			zebraScanner.registerZebraReceivers(getContext());
		}
		handler.removeCallbacks(outOfStockControllerRunnable);
		handler.post(outOfStockControllerRunnable);
	}

	/**
	 * Stops the embedded camera and unregisters the hardware receivers. The fast source resets the
	 * workflow state to 0 before stopping, so the same state arriving after resume is not dropped
	 * as a repeat.
	 */
	public void onPause() {
		if (scannerView != null && hasEnabledScanningThroughCamera()) {
			scannerView.stopCamera();
		}
		if (zebraScanner != null) {
			zebraScanner.unregisterReceiver(getContext());
		}
		if (hasEnabledScanningThroughCameraFast()) {
			currentWorkflowState = 0;
			stopCameraPreview();
		}
		if (zebraScanner != null) {
			zebraScanner.unregisterScannerStatus(getContext());
		}
	}

	/**
	 * Ends the polling loop and closes every tracked task, so no callback runs against this view
	 * after it stops.
	 */
	public void onStop() {
		handler.removeCallbacks(outOfStockControllerRunnable);
		CommonAsyncTaskUtils.closeTask(switchOutOfStockStatusTask, overrideItemBarcodeTask, finishOrderTask,
				downloadStockManagementForPickPackTask, manuallyPickPackItemTask);
	}

	/**
	 * Releases the fast camera source and the beep player. Later preview starts return early
	 * because cameraSource stays null, while getExoplayer builds a new player if asked.
	 */
	public void onDestroy() {
		if (scannerView != null && hasEnabledScanningThroughCamera()) {
			scannerView.stopCamera();
		}
		if (hasEnabledScanningThroughCameraFast()) {
			if (cameraSource != null) {
				cameraSource.release();
				cameraSource = null;
			}
		}
		if (exoPlayer != null) {
			exoPlayer.release();
			exoPlayer = null;
		}
	}

	/**
	 * On the order list the header shows only the list title. On the item or result screens it
	 * shows the customer name, an expand arrow matching isHeaderExpanded, and a details block
	 * shown only when expanded.
	 */
	private void updateHeader() {
		if (isDisplayingOrderList()) {
			txtCustomerNameExpandIcon.setVisibility(GONE);
			txtOrderNumber.setText(R.string.pick_pack_info_order_list);
		} else if (isDisplayingFoodList() || isDisplayingOutput()) {
			if (selectedModelOrder != null && selectedModelOrder.hasOrder()) {
				Order order = selectedModelOrder.getOrder();
				txtCustomerNameExpandIcon.setVisibility(VISIBLE);
				txtCustomerNameExpandIcon.setText(isHeaderExpanded ? R.string.icon_arrow_drop_up
						: R.string.icon_arrow_drop_down);
				txtCustomerName.setText(order.getCustomerName());

				if (isHeaderExpanded) {
					txtOrderDetails.setVisibility(VISIBLE);
				} else {
					txtOrderDetails.setVisibility(GONE);
				}

				// Builds the details off the UI thread because the driver name and phone come from
				// database queries. A newline goes only between entries that exist; for example,
				// an order with just a phone and a deadline yields "Phone - X\nScheduled - Y". The
				// order number in the header is set only when this posted result arrives.
				KitchenApplication.executorService.execute(() -> {
					StringBuilder info = new StringBuilder();
					if (getContext() != null) {
						if (order.hasCustomerName()) {
							info.append(getContext().getString(R.string.base_info_customer_name));
							info.append(" - ");
							info.append(order.getCustomerName());
						}

						if (order.hasCustomerPhoneNumber()) {
							if (info.length() > 0) {
								info.append("\n");
							}

							info.append(getContext().getString(R.string.base_info_customer_phone));
							info.append(" - ");
							info.append(order.getCustomerPhoneNumber());
						}

						if (order.hasCustomerAddress()) {
							if (info.length() > 0) {
								info.append("\n");
							}

							info.append(getContext().getString(R.string.base_info_customer_address));
							info.append(" - ");
							info.append(order.getCustomerAddress());
						}

						String deliveryPersonName = DatabaseUtils.getInstance().getUserEntityDAO()
								.getDriverFullNameNumberByDeliverId(order.getDeliveryId());
						if (!CommonStringUtils.isEmpty(deliveryPersonName)) {
							if (info.length() > 0) {
								info.append("\n");
							}

							info.append(getContext().getString(R.string.base_info_driver_name));
							info.append(" - ");
							info.append(deliveryPersonName);
						}

						String deliveryPersonPhone = DatabaseUtils.getInstance().getUserEntityDAO()
								.getDriverPhoneNumberByDeliverId(order.getDeliveryId());
						if (!CommonStringUtils.isEmpty(deliveryPersonPhone)) {
							if (info.length() > 0) {
								info.append("\n");
							}

							info.append(getContext().getString(R.string.base_info_driver_phone_number));
							info.append(" - ");
							info.append(deliveryPersonPhone);
						}

						if (order.hasDeadlinedAt()) {
							if (info.length() > 0) {
								info.append("\n");
							}

							info.append(getContext().getString(R.string.base_info_scheduled_delivery_time));
							info.append(" - ");
							info.append(DateUtils.calculateDeadline(listVarsHolder, order));
						}

						String finalOrderIdentifier = order.getOrderIdentifier();
						if (handler != null) {
							handler.post(() -> {
								txtOrderDetails.setText(info.toString());
								txtOrderNumber.setText(getContext().getString(R.string.printer_label_info_order) + " "
										+ finalOrderIdentifier);
							});
						}
					}
				});
			} else {
				txtCustomerNameExpandIcon.setVisibility(GONE);
				txtOrderDetails.setVisibility(GONE);
			}
		}
	}

	/**
	 * Runs only on the food list in edit mode. Both camera sources need the camera permission and
	 * otherwise show the permission prompt instead of the preview. The imager source needs no
	 * permission and switches the hardware scanner on.
	 */
	private void initScanner() {
		 if (isDisplayingFoodList() && canChangeData()) {
			if (hasEnabledScanningThroughCamera()) {
				if (PermissionUtils.hasGrantedCamera(getContext())) {
					ltScannerPermission.setVisibility(GONE);
					txtFlashIcon.setVisibility(VISIBLE);
					ltScannerView.setVisibility(VISIBLE);

					if (scannerView != null) {
						scannerView.setBorderColor(ContextCompat.getColor(getContext(), R.color.identity_grey));
						scannerView.setAutoFocus(true);
						scannerView.setFormats(PickPackPreferencesUtils.getPickPackCodeTypesAsBarcodeFormatList());
						scannerView.setResultHandler(this);
						scannerView.setAspectTolerance(0.3f);
						// Configures the embedded view on every call, including the result handler
						// pointing at this view, before starting the camera.
						scannerView.startCamera();
					}
				} else {
					ltScannerPermission.setVisibility(VISIBLE);
					ltScannerView.setVisibility(GONE);
					txtFlashIcon.setVisibility(GONE);
				}

				updateScanningInfo();
			} else if (hasEnabledScanningThroughCameraFast()) {
				if (PermissionUtils.hasGrantedCamera(getContext())) {
					 ltScannerPermission.setVisibility(GONE);
					 txtFlashIcon.setVisibility(VISIBLE);
					 ltScannerView.setVisibility(VISIBLE);
					 // Re-arming sets DETECTING, which makes the workflow observer start the
					 // preview.
					 initFastCameraPreview();
				 } else {
					 ltScannerPermission.setVisibility(VISIBLE);
					 ltScannerView.setVisibility(GONE);
					 txtFlashIcon.setVisibility(GONE);
				}

				updateScanningInfo();
			} else if (hasEnabledScanningThrough2DImager()) {
				ltScannerPermission.setVisibility(GONE);
				ltScannerView.setVisibility(GONE);
				txtFlashIcon.setVisibility(GONE);

				if (zebraScanner != null) {
					zebraScanner.changeZebraStatus(getContext(), true);
				}
				updateScanningInfo();
			}
		}
	}

	/**
	 * Freezes the camera, resets the remembered state to 0 and installs a fresh BarcodeProcessor
	 * using the ML Kit format list. It then sets DETECTING. Because the state was reset, DETECTING
	 * counts as new even right after another DETECTING, so the observer calls startCameraPreview,
	 * which starts since the camera was just frozen.
	 */
	private void initFastCameraPreview() {
		if (workflowModel != null) {
			workflowModel.markCameraFrozen();
			currentWorkflowState = 0;
			if (cameraSource != null) {
				cameraSource.setFrameProcessor(
						new BarcodeProcessor(graphicOverlay, workflowModel,
								PickPackPreferencesUtils.getPickPackCodeTypesAsBarcodeFormatListForMlKit()));
			}
			workflowModel.setWorkflowState(WorkflowState.DETECTING);
		}
	}

	private void setListeners() {
		swipeRefreshLayout.setOnRefreshListener(() -> listener.onSwipeStartRefreshing());
		// From the picked card, the button returns to the item list, or to the order list if the
		// order has no items left. From the packed card it always returns to the order list.
		txtOutputBtn.setOnClickListener(v -> {
			if (isDisplayingOutputPicked()) {
				if (pickPackItemAdapter != null && !pickPackItemAdapter.hasData()) {
					updateStatus(PickPackScreenStatus.ORDER_LIST);
				} else {
					updateStatus(PickPackScreenStatus.FOOD_LIST);
				}
			} else {
				updateStatus(PickPackScreenStatus.ORDER_LIST);
			}
		});

		txtStatusClose.setOnClickListener(v -> closeStatus());
		// A newly granted permission re-runs initScanner so the preview appears without leaving
		// the screen. Both kinds of denial show the same warning.
		txtScannerPermissionBtn.setOnClickListener(v -> PermissionUtils.checkCameraPermission(
				listener.getFragment(), KitchenFragment.REQUEST_CAMERA_PERMISSION, new PermissionAskListener() {
					@Override
					public void onPermissionGranted() {
						initScanner();
					}

					@Override
					public void onRationaleDialogDeny() {
						CommonToast.displayLongWarning(getContext(), R.string.permission_dialog_deny_camera);
					}

					@Override
					public void onPermissionDeny() {
						CommonToast.displayLongWarning(getContext(), R.string.permission_dialog_deny_camera);
					}
				}));

		txtBackIcon.setOnClickListener(v -> goBack());

		// The embedded camera toggles on the view's own flash state, and the fast camera toggles
		// on the reported flash mode. The stored preference is written after the branches, so if
		// neither camera source is active the unchanged value is saved again.
		txtFlashIcon.setOnClickListener(v -> {
			if (hasEnabledScanningThroughCamera() && scannerView != null) {
				if (scannerView.getFlash()) {
					isFlashOn = false;
					scannerView.setFlash(false);
					txtFlashIcon.setText(R.string.icon_flash_off);
				} else {
					isFlashOn = true;
					scannerView.setFlash(true);
					txtFlashIcon.setText(R.string.icon_flash_on);
				}
			} else if (hasEnabledScanningThroughCameraFast()) {
				if (cameraSource != null) {
					String currentFlashMode = cameraSource.getFlashMode();
					// Any reported mode other than torch turns the torch on. Torch, or a null
					// mode, turns it off.
					if (currentFlashMode != null && !currentFlashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
						isFlashOn = true;
						cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						txtFlashIcon.setText(R.string.icon_flash_on);
					} else {
						isFlashOn = false;
						cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						txtFlashIcon.setText(R.string.icon_flash_off);
					}
				}
			}

			PickPackPreferencesUtils.setPickPackFlashStatus(isFlashOn);
		});

		// The header is enabled only on the item and result screens, so this toggle never fires on
		// the order list.
		ltHeader.setOnClickListener(v -> {
			isHeaderExpanded = !isHeaderExpanded;
			updateHeader();
		});
	}

	/**
	 * Clears the selection and both panel flags, then redraws, which brings the list back. Async
	 * callbacks that read selectedModelFood afterwards see null.
	 */
	private void closeStatus() {
		isStatusDisplayed = false;
		hasFoundScannedItem = false;
		selectedModelFood = null;
		updateFoodStatusVisibility();
	}

	/**
	 * The panel and the list swap visibility. A scanned item gets Confirm (or a disabled
	 * out-of-stock label) plus Cancel. A tapped item gets a manual pick or pack action,
	 * mark-out-of-stock when the user may change stock, and a reset option. Each action opens a
	 * confirmation dialog rather than acting at once.
	 */
	private void updateFoodStatusVisibility() {
		swipeRefreshLayout.setVisibility(isStatusDisplayed ? GONE : VISIBLE);
		ltStatus.setVisibility(isStatusDisplayed ? VISIBLE : GONE);
		updateScanningInfo();

		if (selectedModelFood != null && selectedModelFood.hasFood()) {
			Food food = selectedModelFood.getFood();
			txtStatusFoodName.setText(food.getShortNameOrName());
			txtStatusDesc.setVisibility(GONE);

			if (hasFoundScannedItem) {
				txtStatusTitle.setText(R.string.pick_pack_info_scanned_item);

				if (isItemOutOfStock(selectedModelFood)) {
					setStatusBtn(txtStatusBtn1, true, R.string.pick_pack_info_item_out_of_stock,
							R.drawable.btn_red_light_shadow_drawable, R.color.pick_pack_item_status_out_of_stock_right, null);
				} else {
					setStatusBtn(txtStatusBtn1, true, R.string.action_confirm,
							R.drawable.btn_green_shadow_drawable, R.color.pick_pack_item_status_all_packed_right,
							v -> increasePickPackStatus(selectedModelFood));
				}

				setStatusBtn(txtStatusBtn2, true, R.string.action_cancel,
						R.drawable.btn_white_shadow_drawable, R.color.identity_grey,
						v -> closeStatus());
				setStatusBtn(txtStatusBtn3, false, 0, 0, 0, null);
			} else {
				txtStatusTitle.setText(R.string.pick_pack_info_scan_item);

				if (canIncreaseFoodStatus(food, false)) {
					// Manual pick comes first. Manual pack is offered only once the item is picked
					// or cannot be picked, and neither appears when the item can no longer rise.
					if (!food.isPicked() && food.canBePicked()) {
						setStatusBtn(txtStatusBtn1, true, R.string.pick_pack_info_pick_manually_mark,
								R.drawable.btn_green_shadow_drawable, R.color.pick_pack_item_status_all_packed_right,
								v -> displayPickPackStatus(PickPackDialogInfoType.CONFIRM_MANUALLY_PICK));
					} else if (!food.isPacked() && food.canBePacked()) {
						setStatusBtn(txtStatusBtn1, true, R.string.pick_pack_info_pack_manually_mark,
								R.drawable.btn_green_shadow_drawable, R.color.pick_pack_item_status_all_packed_right,
								v -> displayPickPackStatus(PickPackDialogInfoType.CONFIRM_MANUALLY_PACK));
					} else {
						setStatusBtn(txtStatusBtn1, false, 0, 0, 0, null);
					}
				} else {
					if (isItemOutOfStock(selectedModelFood)) {
						setStatusBtn(txtStatusBtn1, true, R.string.pick_pack_info_item_out_of_stock,
								R.drawable.btn_red_light_shadow_drawable, R.color.pick_pack_item_status_out_of_stock_right, null);
					} else {
						setStatusBtn(txtStatusBtn1, false, 0, 0, 0, null);
					}
				}

				if (canUserChangeOutOfStockStatus && !isItemOutOfStock(selectedModelFood)) {
					setStatusBtn(txtStatusBtn2, true, R.string.pick_pack_info_mark_as_out_of_stock,
							R.drawable.btn_red_light_shadow_drawable, R.color.pick_pack_item_status_out_of_stock_right,
							v -> displayPickPackStatus(PickPackDialogInfoType.MARK_AS_OUT_OF_STOCK));
				} else {
					setStatusBtn(txtStatusBtn2, false, 0, 0, 0, null);
				}

				// Reset to "not packed" takes precedence. Reset to zero state shows only when the
				// first is unavailable and packing has not started on the order.
				if (canResetFoodStateToNotPacked(selectedModelFood)) {
					setStatusBtn(txtStatusBtn3, true, R.string.pick_pack_info_reset_state_to_not_packed,
							R.drawable.btn_white_shadow_drawable, R.color.identity_grey,
							v -> displayPickPackStatus(PickPackDialogInfoType.RESET_STATE_TO_NOT_PACKED));
				} else if (canResetFoodStateToZeroState(selectedModelFood)) {
					setStatusBtn(txtStatusBtn3, true, R.string.pick_pack_info_reset_state_to_zero_state,
							R.drawable.btn_white_shadow_drawable, R.color.identity_grey,
							v -> displayPickPackStatus(PickPackDialogInfoType.RESET_STATE_TO_ZERO_STATE));
				} else {
					setStatusBtn(txtStatusBtn3, false, 0, 0, 0, null);
				}
			}

			loadImageForItemId(imgStatusView, food.getItemId());
		}
	}

	/**
	 * Reads the image URL on the executor, then on the UI thread clears the old image before Glide
	 * loads the new one. The cleared view keeps the previous item's picture from showing, and the
	 * placeholder is used both while loading and on error.
	 */
	private void loadImageForItemId(AppCompatImageView imgView, int itemId) {
		KitchenApplication.executorService.execute(() -> {
			String imageUrl = DatabaseUtils.getInstance().getMenuItemEntityDAO()
					.getImageUrlForItemServerId(itemId);

			if (handler != null && imgView != null) {
				handler.post(() -> {
					imgView.setImageResource(0);
					imgView.post(() -> {
						Glide.with(imgView).load(imageUrl)
								.centerCrop()
								.placeholder(R.drawable.image_placeholder)
								.error(R.drawable.image_placeholder).into(imgView);
					});
				});
			}
		});
	}

	/**
	 * The data reloads only when the reset succeeds. The panel closes in every case, including
	 * when no item is selected.
	 */
	private void resetFood(ModelFood modelFood) {
		if (modelFood != null) {
			listener.resetFoodState(modelFood, new ResetFoodListener() {
				@Override
				public void onSuccess() {
					loadDataFromDb();
					closeStatus();
				}

				@Override
				public void onError() {
					closeStatus();
				}
			});
		} else {
			closeStatus();
		}
	}

	/**
	 * Used by the Confirm button. After a successful raise, all items packed opens the packed
	 * card. All items picked with packing not started opens the picked card. Otherwise the panel
	 * just closes. The data reloads after success or failure.
	 */
	private void increasePickPackStatus(ModelFood modelFood) {
		increasePickPackStatus(modelFood, new IncreaseFoodListener() {
			@Override
			public void onSuccess() {
				getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Pick&Pack - Increase food status", modelFood);
				pickPackItemAdapter.updateFoodInfo(modelFood);

				if (pickPackItemAdapter.areAllFoodsPacked()) {
					updateStatus(PickPackScreenStatus.ORDER_OUTPUT_PACKED);
				} else if (pickPackItemAdapter.areAllFoodsPicked()
						&& !pickPackItemAdapter.isStartedPacking()) {
					updateStatus(PickPackScreenStatus.ORDER_OUTPUT_PICKED);
				} else {
					closeStatus();
				}

				loadDataFromDb();
			}

			@Override
			public void onError() {
				closeStatus();
				loadDataFromDb();
			}
		});
	}

	private void increasePickPackStatus(ModelFood modelFood, IncreaseFoodListener listener) {
		increaseItem(modelFood, listener);
	}

	/**
	 * Scans, beeps and vibration are suppressed while any of these four dialogs is showing.
	 */
	private boolean isDisplayingAnyDialog() {
		return CommonDialogUtils.isShowingFragment(datePickerDialog)
				|| CommonDialogUtils.isShowingFragment(hourMinPickerDialog)
				|| CommonDialogUtils.isShowingFragment(pickPackInfoDialog)
				|| CommonDialogUtils.isShowingFragment(progressDialog);
	}

	private boolean canResetFoodStateToNotPacked(ModelFood modelFood) {
		return modelFood.getFood().canResetFoodStateToNotPacked();
	}

	/**
	 * Reset to zero state is refused once packing has begun, or when no item adapter exists.
	 */
	private boolean canResetFoodStateToZeroState(ModelFood modelFood) {
		return modelFood.getFood().canResetFoodStateToZeroState()
				&& pickPackItemAdapter != null
				&& !pickPackItemAdapter.isStartedPacking();
	}

	/**
	 * With the panel open, only the imager source keeps its hint visible. With it closed, the
	 * camera sources show a blinking hint if permission is granted. The imager restyles the hint
	 * as a large centered "start scanning" button when in-app triggering is allowed, and blinks it
	 * otherwise.
	 */
	private void updateScanningInfo() {
		if (isStatusDisplayed) {
			if (hasEnabledScanningThrough2DImager()) {
				txtScannerScanningInfo.setVisibility(VISIBLE);
			} else {
				txtScannerScanningInfo.clearAnimation();
				txtScannerScanningInfo.setVisibility(GONE);
			}
		} else {
			if (hasEnabledScanningThroughCamera() || hasEnabledScanningThroughCameraFast()) {
				if (PermissionUtils.hasGrantedCamera(getContext())) {
					txtScannerScanningInfo.setVisibility(VISIBLE);
					txtScannerScanningInfo.startAnimation(animation);
				} else {
					txtScannerScanningInfo.clearAnimation();
					txtScannerScanningInfo.setVisibility(GONE);
				}
			} else if (hasEnabledScanningThrough2DImager()) {
				if (zebraScanner != null) {
					if (zebraScanner.canDisplayScanningButtonInTheApp()) {
						txtScannerScanningInfo.setVisibility(VISIBLE);
						txtScannerScanningInfo.setText(R.string.action_start_scanning);
						int padding = getResources().getDimensionPixelSize(R.dimen.pick_pack_btn_trigger_padding_large);
						txtScannerScanningInfo.setPaddingRelative(padding, padding, padding, padding);
						txtScannerScanningInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_font_large));
						txtScannerScanningInfo.setGravity(Gravity.CENTER);
					} else {
						txtScannerScanningInfo.setVisibility(VISIBLE);
						txtScannerScanningInfo.startAnimation(animation);
					}
				}
			}
		}
	}

	/**
	 * Needs network; otherwise it only shows the no-connection toast. toDate is either -1 from
	 * markAsOutOfStock or a time in epoch seconds from the picker. On success the item list
	 * reloads and the screen check runs. On error the failure goes to the timeline and the API
	 * error log, each only when its preference is on.
	 */
	private void setItemOutOfStock(long toDate) {
		if (isNetworkAvailable()) {
			progressDialog = CommonDialogUtils.displayProgress(
					listener.getChildFragmentManager(), getContext().getString(R.string.progress_out_of_stock),
					false, null);

			switchOutOfStockStatusTask = new SwitchOutOfStockStatusTask(
					selectedModelFood.getFoodItemId(), selectedModelFood.getVenueId(), selectedModelFood.getBrandId(), toDate,
					selectedModelOrder.getOrderPartnerSystemId(),
					true, true, new SwitchOutOfStockStatusTaskListener() {
				@Override
				public void onTaskSuccess(SwitchOutOfStockStatusResponseHolder modelResponse) {
					if (pickPackItemAdapter != null) {
						pickPackItemAdapter.reloadFoodList();
					}

					checkAndDisplayOutput();

					CommonDialogUtils.closeDialog(progressDialog);
					CommonToast.displaySuccess(getContext(), R.string.dialog_out_of_stock_success);
				}

				@Override
				public void onTaskError(ApiResponse apiResponse) {
					trackApiErrorEvent(apiResponse);

					if (PreferencesUtil.isEnabledTimelineSection()) {
						DatabaseUtils.getInstance().createTimeline(
								Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.CHANGE_OUT_OF_STOCK, apiResponse));
					}

					if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
						DatabaseUtils.getInstance().createApiError(
								new ApiError(getContext(), ApiRequestType.CHANGE_OUT_OF_STOCK, apiResponse));
					}

					CommonDialogUtils.closeDialog(progressDialog);
					CommonToast.displayError(getContext(), CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
				}
			}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	private void trackApiErrorEvent(ApiResponse apiResponse) {
		if (getMixpanelAPIHolder() != null && apiResponse != null) {
			getMixpanelAPIHolder().trackApiErrorEvent(getContext(), apiResponse);
		}
	}

	/**
	 * The no-argument form shows a toast when offline. The polling loop uses the silent form.
	 */
	private boolean isNetworkAvailable() {
		return isNetworkAvailable(true);
	}

	private boolean isNetworkAvailable(boolean displayToast) {
		if (CommonNetworkUtils.isNetworkAvailable(getContext())) {
			return true;
		}

		if (displayToast) {
			CommonToast.displayError(getContext(), R.string.toast_error_no_connection);
		}

		return false;
	}

	private void loadDataFromDb() {
		if (listener != null) {
			listener.loadDataFromDb();
		}
	}

	/**
	 * Inactive buttons are only hidden, so the zero resource ids passed for them are never read.
	 * An active button with no listener is shown disabled and acts as a label, as with the
	 * out-of-stock marker.
	 */
	private void setStatusBtn(CommonTextView txt, boolean activeStatus, int textId, int backgroundResourceId,
			int foregroundColorId, View.OnClickListener listener) {
		txt.setVisibility(activeStatus ? VISIBLE : GONE);

		if (activeStatus) {
			txt.setText(textId);
			txt.setBackgroundResource(backgroundResourceId);
			txt.setTextColor(ContextCompat.getColor(getContext(), foregroundColorId));

			if (listener != null) {
				txt.setEnabled(true);
				txt.setOnClickListener(listener);
			} else {
				txt.setEnabled(false);
				txt.setOnClickListener(null);
			}
		}
	}

	/**
	 * Back from the item list goes to the order list. Back from a result card returns to the item
	 * list unless it is empty. Back on the order list opens the host menu.
	 */
	private void goBack() {
		if (isDisplayingFoodList()) {
			updateStatus(PickPackScreenStatus.ORDER_LIST);
		} else if (isDisplayingOutput()) {
			if (pickPackItemAdapter != null && !pickPackItemAdapter.hasData()) {
				updateStatus(PickPackScreenStatus.ORDER_LIST);
			} else {
				updateStatus(PickPackScreenStatus.FOOD_LIST);
			}
		} else if (isDisplayingOrderList()) {
			listener.openMenu();
		}
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(INVISIBLE);
	}

	/**
	 * Needs the order adapter, which only exists after the first visit to the order list in
	 * updateStatus.
	 */
	public int getItemCount() {
		return pickPackOrderAdapter.getItemCount();
	}

	private boolean canChangeData() {
		return canChangeData;
	}

	/**
	 * Refreshes the order list. Once the item adapter exists, it also swaps the selected order for
	 * its fresh copy and refreshes that order's items. If the items run out while the item list is
	 * open, the screen drops back to the order list. Nothing happens before the order adapter
	 * exists.
	 */
	public void updateNotFinishedList(List<Delivery> list, int pos, ArraySet<Integer> selectedOrderIds,
			ArraySet<Integer> venuesId, boolean onlyBatched) {
		if (pickPackOrderAdapter != null) {
			pickPackOrderAdapter.updateNotFinishedList(getContext(), list, pos, selectedOrderIds, venuesId, onlyBatched);

			if (pickPackItemAdapter != null) {
				selectedModelOrder = pickPackOrderAdapter.getOrder(selectedModelOrder);
				pickPackItemAdapter.updateFoodsList(selectedModelOrder);

				if (isDisplayingFoodList() && !pickPackItemAdapter.hasData()) {
					updateStatus(PickPackScreenStatus.ORDER_LIST);
				}
			}
		}
	}

	private boolean isDisplayingOrderList() {
		return status == PickPackScreenStatus.ORDER_LIST;
	}

	private boolean isDisplayingFoodList() {
		return status == PickPackScreenStatus.FOOD_LIST;
	}

	private boolean isDisplayingOutputPicked() {
		return status == PickPackScreenStatus.ORDER_OUTPUT_PICKED;
	}

	private boolean isDisplayingOutputPacked() {
		return status == PickPackScreenStatus.ORDER_OUTPUT_PACKED;
	}

	private boolean isDisplayingOutput() {
		return isDisplayingOutputPicked() || isDisplayingOutputPacked();
	}

	public void stopRefreshing() {
		CommonRefreshUtils.setRefreshing(swipeRefreshLayout, false);
	}

	/**
	 * updateStatus must come first: it creates the item adapter on the first visit, which the next
	 * line uses.
	 */
	@Override
	public void onOrderClick(ModelFood modelOrder) {
		selectedModelOrder = modelOrder;
		updateStatus(PickPackScreenStatus.FOOD_LIST);
		pickPackItemAdapter.updateFoodsList(modelOrder);
	}

	/**
	 * Shared instance so removeCallbacks in onResume and onStop can cancel the exact pending post.
	 */
	private final Runnable outOfStockControllerRunnable = this::downloadOutOfStockStatus;

	/**
	 * Every branch reschedules, so one run keeps the loop going. Offline, a running download, or a
	 * download within the last 900000 ms (15 minutes) skips the download. For example, 10 minutes
	 * after the last download nothing is fetched, and at 20 minutes a new download starts.
	 * Math.abs makes a stored time up to 15 minutes in the future count as recent too.
	 */
	private void downloadOutOfStockStatus() {
		if (isNetworkAvailable(false)) {
			if (lastDownloadTimeOutOfStock != 0 &&
					Math.abs(System.currentTimeMillis() - lastDownloadTimeOutOfStock) <= 900000L) {
				repeatOutOfStockControllerRunnable();
			} else if (!CommonAsyncTaskUtils.isRunningTask(downloadStockManagementForPickPackTask)) {
				downloadStockManagementForPickPackTask = new DownloadStockManagementForPickPackTask(new DownloadTaskListener() {
					@Override
					public void onTaskSuccess() {
						// The new time is read back from preferences rather than taken from the
						// clock.
						lastDownloadTimeOutOfStock = PickPackPreferencesUtils.getPickPackLastDownloadedStockData();
						repeatOutOfStockControllerRunnable();
					}

					@Override
					public void onTaskError(ApiResponse apiResponse) {
						repeatOutOfStockControllerRunnable();
					}
				}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				repeatOutOfStockControllerRunnable();
			}
		} else {
			repeatOutOfStockControllerRunnable();
		}
	}

	/**
	 * Schedules the next run 180000 ms (3 minutes) later, but only while a user is logged in. Once
	 * logged out, the loop ends until onResume posts it again.
	 */
	private void repeatOutOfStockControllerRunnable() {
		if (PreferencesUtil.isLoggedUser()) {
			handler.postDelayed(outOfStockControllerRunnable, 180000);
		}
	}

	/**
	 * A tap opens the panel in tap mode. hasFoundScannedItem is false, so the manual actions
	 * appear and a following scan confirms this item.
	 */
	@Override
	public void onFoodClick(ModelPickPackItem modelPickPackItem) {
		selectedModelFood = modelPickPackItem.getModelFood();
		isStatusDisplayed = true;
		hasFoundScannedItem = false;
		updateFoodStatusVisibility();
	}

	/**
	 * The beep plays at once. The match check waits 500 ms on the UI thread and is dropped if a
	 * dialog opened meanwhile. The scanner view is then resumed with this handler whether or not
	 * the result was used.
	 */
	@Override
	public void handleResult(Result rawResult) {
		if (!isDisplayingAnyDialog()) {
			playBeepSound();
		}

	 	if (listener != null && listener.getFragment() != null
	 			&& listener.getFragment().getActivity() != null) {
			// The inner Handler is created inside runOnUiThread, so it is bound to the main looper
			// and the delayed work runs there.
			listener.getFragment().getActivity().runOnUiThread(() -> new Handler().postDelayed(() -> {
				if (listener != null && !isDisplayingAnyDialog()) {
					checkScannedResult(rawResult.getText());
				}

				if (scannerView != null) {
					scannerView.resumeCameraPreview(this);
				}
			}, 500));
		}
	}

	/**
	 * Builds a media source for the raw beep each time. The raw data source is opened and closed
	 * only to obtain the resource URI. Volume comes from SoundUtils using the music stream
	 * maximum, or 10 when no AudioManager is available. Play-when-ready is set before prepare, so
	 * the sound starts as soon as it is loaded. Any failure is logged and recorded, not thrown.
	 */
	private void playBeepSound() {
		try {
			SimpleExoPlayer exoPlayer = getExoplayer(getContext());
			if (exoPlayer != null) {
				RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(getContext());
				rawResourceDataSource.open(new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.zebra_decode_short)));

				DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
						getContext(), Util.getUserAgent(getContext(), getContext().getPackageName()));
				ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
						.createMediaSource(new MediaItem.Builder().setUri(rawResourceDataSource.getUri()).build());
				rawResourceDataSource.close();

				AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				float maxVolume = 10;
				if (audioManager != null) {
					maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				}
				float volume = SoundUtils.calculateVolume(maxVolume, maxVolume);
				exoPlayer.setVolume(volume);
				exoPlayer.setPlayWhenReady(true);
				exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
				exoPlayer.setMediaSource(progressiveMediaSource);
				exoPlayer.prepare();
			}
		} catch (Exception e) {
			Timber.e(e);
			CrashUtils.recordError(e);
		}
	}

	/**
	 * One player is created lazily and reused across beeps. onDestroy releases it.
	 */
	public SimpleExoPlayer getExoplayer(Context context) {
		if (exoPlayer == null) {
			exoPlayer = new SimpleExoPlayer.Builder(context).build();
		}
		return exoPlayer;
	}

	/**
	 * Same next-screen decision as after a Confirm. All items packed opens the packed card. All
	 * picked with packing not started opens the picked card. Otherwise the panel closes. Data
	 * reloads afterwards.
	 */
	private void checkAndDisplayOutput() {
		if (pickPackItemAdapter != null && pickPackItemAdapter.areAllFoodsPacked()) {
			updateStatus(PickPackScreenStatus.ORDER_OUTPUT_PACKED);
		} else if (pickPackItemAdapter != null && pickPackItemAdapter.areAllFoodsPicked()
				&& !pickPackItemAdapter.isStartedPacking()) {
			updateStatus(PickPackScreenStatus.ORDER_OUTPUT_PICKED);
		} else {
			closeStatus();
		}

		loadDataFromDb();
	}

	/**
	 * This variant shows the "can't pack until all picked" dialog when that rule is what blocks
	 * the raise.
	 */
	private boolean canIncreaseFoodStatus(Food food) {
		return canIncreaseFoodStatus(food, true);
	}

	/**
	 * Returns false for out-of-stock or packed items. A picked item may rise to packed only when
	 * every item of the order is picked. For example, with one item picked and another not, the
	 * picked one returns false and optionally shows the dialog. An item not yet picked returns
	 * true.
	 */
	private boolean canIncreaseFoodStatus(Food food, boolean displayDialog) {
		if (isItemOutOfStock(food.getItemId())) {
			return false;
		}

		if (food.isPacked()) {
			return false;
		} else if (food.isPicked()) {
			if (pickPackItemAdapter.areAllFoodsPicked()) {
				return true;
			} else {
				if (displayDialog) {
					displayPickPackStatus(PickPackDialogInfoType.CANT_PACKED_IF_NOT_ALL_PICKED);
				}
				return false;
			}
		}

		return true;
	}

	private void displayPickPackStatus(int status) {
		displayPickPackStatus(new PickPackStatusHolder(status));
	}

	/**
	 * Does nothing without a listener. Vibration happens before the dialog is shown, because
	 * vibrate skips when a dialog is open. The returned dialog is kept so isDisplayingAnyDialog
	 * sees it and blocks further scans.
	 */
	private void displayPickPackStatus(PickPackStatusHolder pickPackStatusHolder) {
		if (listener != null) {
			if (pickPackStatusHolder.canVibrateForType() && hasPickPackVibrateForErrorsEnabled) {
				vibrate();
			}

			pickPackInfoDialog = DialogUtils.displayPickPackInfo(listener.getChildFragmentManager(),
					pickPackStatusHolder, DeliveryPickPackView.this);
		}
	}

	/**
	 * Dialog action that records a barcode override for the selected item on the server. After
	 * success the item is raised if allowed, using the dialog-showing check. The progress dialog
	 * closes on every outcome.
	 */
	@Override
	public void overrideBarcode(final String barcode, int displayBarcodeType) {
		if (selectedModelFood != null && isNetworkAvailable()) {
			progressDialog = CommonDialogUtils.displayProgress(
					listener.getChildFragmentManager(), getContext().getString(R.string.progress_override_barcode),
					false, null);
			overrideItemBarcodeTask = new OverrideItemBarcodeTask(selectedModelFood.getFoodItemId(),
					displayBarcodeType, selectedModelOrder.getOrderPartnerSystemId(), new DownloadTaskListener() {
				@Override
				public void onTaskSuccess() {
					getMixpanelAPIHolder().trackFoodOverrideEventAndIncrement(getContext(),
							"Pick&Pack - Override barcode", selectedModelFood, barcode);

					if (canIncreaseFoodStatus(selectedModelFood.getFood())) {
						increaseItem(selectedModelFood, new IncreaseFoodListener() {
							@Override
							public void onSuccess() {
								getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(),
										"Pick&Pack - Increase food status", selectedModelFood);
								pickPackItemAdapter.updateFoodInfo(selectedModelFood);
								checkAndDisplayOutput();

								CommonDialogUtils.closeDialog(progressDialog);
								CommonToast.displaySuccess(getContext(), R.string.pick_pack_dialog_override_barcode_success);
							}

							@Override
							public void onError() {
								CommonDialogUtils.closeDialog(progressDialog);
							}
						});
					} else {
						CommonDialogUtils.closeDialog(progressDialog);
						CommonToast.displaySuccess(getContext(), R.string.pick_pack_dialog_override_barcode_success);
					}
				}

				@Override
				public void onTaskError(ApiResponse apiResponse) {
					trackApiErrorEvent(apiResponse);
					CommonDialogUtils.closeDialog(progressDialog);
					CommonToast.displayError(getContext(), CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
				}
			}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Both reset actions go through resetFood; they differ only in the analytics label.
	 */
	@Override
	public void resetItemToZeroState() {
		getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Pick&Pack - Reset food status to zero state", selectedModelFood);
		resetFood(selectedModelFood);
	}

	@Override
	public void resetItemToNotPacked() {
		getMixpanelAPIHolder().trackFoodEventAndIncrement(
				getContext(), "Pick&Pack - Reset food status to not packed", selectedModelFood);
		resetFood(selectedModelFood);
	}

	/**
	 * Both manual actions send analytics first and then call manuallyIncreaseStatus, with PICK for
	 * this one and PACK for the next.
	 */
	@Override
	public void confirmManuallyPick() {
		getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Pick&Pack - Pick item manually", selectedModelFood);
		manuallyIncreaseStatus(selectedModelFood, PickPackIncreaseType.PICK);
	}

	@Override
	public void confirmManuallyPack() {
		getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Pick&Pack - Pack item manually", selectedModelFood);
		manuallyIncreaseStatus(selectedModelFood, PickPackIncreaseType.PACK);
	}

	// action: 1 - pick, 2 - pack
	private void manuallyIncreaseStatus(ModelFood modelFood, int action) {
		if (selectedModelOrder != null) {
			if (isNetworkAvailable()) {
				progressDialog = CommonDialogUtils.displayProgress(
						listener.getChildFragmentManager(), getContext().getString(action == PickPackIncreaseType.PICK ?
								R.string.pick_pack_info_picking_item : R.string.pick_pack_info_packing_item), false, null);
				manuallyPickPackItemTask = new ManuallyPickPackItemTask(
						modelFood.getFoodItemId(), selectedModelOrder.getOrderPartnerSystemId(), action,
						new DownloadTaskListener() {
							@Override
							public void onTaskSuccess() {
								// The local raise reads selectedModelFood when the server task
								// finishes, not the modelFood passed in.
								increasePickPackStatus(selectedModelFood, new IncreaseFoodListener() {
									@Override
									public void onSuccess() {
										CommonDialogUtils.closeDialog(progressDialog);
										getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(),
												"Pick&Pack - Increase food status", selectedModelFood);
										checkAndDisplayOutput();

										if (action == PickPackIncreaseType.PICK) {
											CommonToast.displaySuccess(getContext(), R.string.pick_pack_toast_pick_success);
										} else if (action == PickPackIncreaseType.PACK) {
											CommonToast.displaySuccess(getContext(), R.string.pick_pack_toast_pack_success);
										}
									}

									@Override
									public void onError() {
										CommonDialogUtils.closeDialog(progressDialog);
									}
								});
							}

							@Override
							public void onTaskError(ApiResponse apiResponse) {
								trackApiErrorEvent(apiResponse);

								if (action == PickPackIncreaseType.PICK) {
									DatabaseUtils.getInstance().createApiError(
											new ApiError(getContext(), ApiRequestType.MANUALLY_PICK_PACK_PICK_ITEM, apiResponse));
								} else if (action == PickPackIncreaseType.PACK) {
									DatabaseUtils.getInstance().createApiError(
											new ApiError(getContext(), ApiRequestType.MANUALLY_PICK_PACK_PACK_ITEM, apiResponse));
								}

								CommonDialogUtils.closeDialog(progressDialog);
								CommonToast.displayError(getContext(), CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
							}
						}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			checkAndDisplayOutput();
		}
	}

	/**
	 * Passes -1 as the end time. Analytics for this action are sent only when the timeline section
	 * is enabled.
	 */
	@Override
	public void markAsOutOfStock() {
		setItemOutOfStock(-1);

		if (PreferencesUtil.isEnabledTimelineSection()) {
			getMixpanelAPIHolder().trackStockEventAndIncrement(getContext(),
					"Pick&Pack - Set ouf of stock item", selectedModelFood, null);
		}
	}

	private MixpanelAPIHolder getMixpanelAPIHolder() {
		return listener.getMixpanelAPIHolder();
	}

	/**
	 * Opens a date picker and then a time picker, both limited from now. The chosen date and time
	 * are combined with seconds set to 0 and converted to epoch seconds. For example, picking
	 * 14:30 gives 14:30:00 local time, and dividing the milliseconds by 1000 drops the leftover
	 * milliseconds copied from the current time.
	 */
	@Override
	public void markAsOutOfStockUntilTime() {
		Calendar minDatePickerMonthCalendar = Calendar.getInstance();
		datePickerDialog = DialogUtils.displayDatePicker(listener.getChildFragmentManager(), minDatePickerMonthCalendar,
				Calendar.getInstance(), null, R.string.out_of_stock_active_until, calendar -> {
					final Calendar calendarDate = Calendar.getInstance();
					calendarDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
					calendarDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
					calendarDate.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

					hourMinPickerDialog = DialogUtils.displayHourMinutePicker(listener.getChildFragmentManager(), minDatePickerMonthCalendar,
							R.string.out_of_stock_active_until, true, (hourOfDay, minute) -> {
								calendarDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
								calendarDate.set(Calendar.MINUTE, minute);
								calendarDate.set(Calendar.SECOND, 0);

								setItemOutOfStock(calendarDate.getTimeInMillis() / 1000);

								if (PreferencesUtil.isEnabledTimelineSection()) {
									getMixpanelAPIHolder().trackStockEventAndIncrement(getContext(),
											"Pick&Pack - Set out of stock item until time", selectedModelFood,
											new SimpleDateFormat(" HH:mm:ss, dd.MM.yyyy", Locale.getDefault())
													.format(calendarDate.getTime()));
								}
							});
				});
	}

	/**
	 * A 250 ms one-shot vibration. API 26 and above uses VibrationEffect at default amplitude, and
	 * older releases use the duration call. It is skipped while any dialog is showing.
	 */
	private void vibrate() {
		if (getContext() != null) {
			if (initVibrator() != null && !isDisplayingAnyDialog()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					vibrator.vibrate(VibrationEffect.createOneShot(250L,
							VibrationEffect.DEFAULT_AMPLITUDE));
				} else {
					vibrator.vibrate(250L);
				}
			}
		}
	}

	/**
	 * Fetches the system vibrator once and caches it. A null result makes vibrate do nothing.
	 */
	private Vibrator initVibrator() {
		if (vibrator == null) {
			vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
		}

		return vibrator;
	}

	/**
	 * Out-of-stock state is scoped to the selected order's venue and brand. With no selected
	 * order, or no item, these overloads return false.
	 */
	private boolean isItemOutOfStock(ModelFood modelFood) {
		if (modelFood != null && selectedModelOrder != null) {
			return isItemOutOfStock(modelFood.getFoodItemId(), selectedModelOrder.getVenueId(), selectedModelOrder.getBrandId());
		}

		return false;
	}

	private boolean isItemOutOfStock(int itemId) {
		if (selectedModelOrder != null) {
			return isItemOutOfStock(itemId, selectedModelOrder.getVenueId(), selectedModelOrder.getBrandId());
		}

		return false;
	}

	/**
	 * Queries the stock table on the calling thread. The scan path reaches it from the UI thread.
	 */
	private boolean isItemOutOfStock(int itemId, int venueId, int brandId) {
		return DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().isItemOutOfStock(itemId, venueId, brandId);
	}

	//UNSUPPORTED
	public boolean canClickOnList() {return true;}
	public int getFoodItems() {return 0;}
	public ModelFood getItem(int itemId) { return null; }
	public ModelFood getItemByIds(ModelFood modelFood) { return null; }
	public void updateItem(ModelFood modelFood) {}
	public ArrayList<ModelFood> getAllFoods() {return null;}
	public ArrayList<ModelFood> getAllFoodsForOrderItem(int itemId) {return null;}
	public ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String username, int maxStatus, int currentType) {return null;}
	public boolean hasData() {return true;}
	public void showRefresh() {}
	public void hideRefresh() {}
	public HashSet<Integer> getAllOrderServerIds() { return null; }

	private void log(String msg) {
	}
}
