/*
 * Drives a delivery prep-and-pack screen that moves between an order list, the items of one order,
 * the modifiers of one item and a prepared or packed result card. Codes from the camera, fast
 * camera and hardware scanner paths, apart from empty hardware reads, go to checkScannedResult. It
 * opens a status panel, confirms the item already shown, or raises an info dialog whose choices
 * come back through the PrepPackDialogInfoListener methods. Increases go through the
 * PrepPackListListener host, while manual, override and out-of-stock actions run AsyncTasks whose
 * callbacks refresh the adapters and choose the next screen. The host calls firstInitialization
 * once, then setList, and forwards the lifecycle calls.
 */
package com.av.ol.kitchenapp.modules.preppack.views;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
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
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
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
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.dialogs.CustomDatePickerFragment;
import com.av.ol.kitchenapp.dialogs.CustomHourMinutePickerFragment;
import com.av.ol.kitchenapp.fragment.KitchenFragment;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.interfaces.IncreaseFoodListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.interfaces.PrepPackListListener;
import com.av.ol.kitchenapp.interfaces.ResetFoodListener;
import com.av.ol.kitchenapp.interfaces.SwitchOutOfStockStatusTaskListener;
import com.av.ol.kitchenapp.interfaces.ZebraScannerListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelSimpleOrder;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.SwitchOutOfStockStatusResponseHolder;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.list.ModelDialogItem;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.barcodescanner.annotations.BarcodeScannerZebraStatusType;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.BarcodeField;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.BarcodeProcessor;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.CameraSource;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.CameraSourcePreview;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.GraphicOverlay;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.WorkflowModel;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.WorkflowState;
import com.av.ol.kitchenapp.modules.barcodescanner.models.ZebraScanner;
import com.av.ol.kitchenapp.modules.barcodescanner.views.BarcodeViewV2;
import com.av.ol.kitchenapp.modules.preppack.adapters.PrepPackItemAdapter;
import com.av.ol.kitchenapp.modules.preppack.adapters.PrepPackItemModifierAdapter;
import com.av.ol.kitchenapp.modules.preppack.adapters.PrepPackOrderAdapter;
import com.av.ol.kitchenapp.modules.preppack.annotations.PrepPackDialogInfoType;
import com.av.ol.kitchenapp.modules.preppack.annotations.PrepPackIncreaseType;
import com.av.ol.kitchenapp.modules.preppack.annotations.PrepPackModifierStatusType;
import com.av.ol.kitchenapp.modules.preppack.annotations.PrepPackScreenStatus;
import com.av.ol.kitchenapp.modules.preppack.dialogs.PrepPackInfoDialogFragment;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackDialogInfoListener;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackFoodListener;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackFoodModifierListener;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackOrderListener;
import com.av.ol.kitchenapp.modules.preppack.model.holders.ModelPrepPackItem;
import com.av.ol.kitchenapp.modules.preppack.model.holders.ModelPrepPackItemModifier;
import com.av.ol.kitchenapp.modules.preppack.model.holders.PrepPackStatusHolder;
import com.av.ol.kitchenapp.modules.preppack.tasks.DownloadStockManagementForPrepPackTask;
import com.av.ol.kitchenapp.modules.preppack.tasks.ManuallyPrepPackItemTask;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.tasks.GenerateLabelsForPrepPackTask;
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

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implements the order, item and modifier adapter callbacks, the camera result handler and the
 * info dialog listener. As a result, every user and scanner event on this screen lands in this one
 * object and shares the selection and status fields below.
 */
public class DeliveryPrepPackView extends RelativeLayout implements PrepPackOrderListener, PrepPackFoodListener, PrepPackFoodModifierListener, BarcodeViewV2.ResultHandler, PrepPackDialogInfoListener {
    /**
     * Host callbacks, set first in firstInitialization. Most paths dereference it without a null
     * check, so no other method may run before that call.
     */
    private PrepPackListListener listener;

    private ViewGroup ltRoot;
    private View ltHeader, ltScanner, ltScannerPermission, ltStatus, ltStatusTop, cardViewOutput, viewHeaderExpand;
    private FrameLayout ltScannerView;
    private CommonTextView txtBackIcon, txtOrderNumber, txtViewMode, txtCustomerName, txtCustomerNameIcon, txtCustomerNameExpandIcon, txtOrderDetails;
    private CommonTextView txtFlashIcon, txtScannerScanningInfo, txtScannerPermissionBtn;
    private CommonTextView txtStatusTitle, txtStatusDesc, txtStatusClose, txtStatusFoodName, txtStatusFoodDesc, txtStatusBtn1, txtStatusBtn2, txtStatusBtn3;
    private AppCompatImageView imgStatusView;

    // modifier status
    private View ltModifierStatusTop;
    private CommonTextView txtModifierStatusTitle, txtModifierStatusDesc, txtModifierStatusClose;

    private CommonTextView txtOutputIcon, txtOutputTitle, txtOutputDesc, txtOutputInfo, txtOutputBtn;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private Animation animation;

    private PrepPackOrderAdapter prepPackOrderAdapter;
    private PrepPackItemAdapter prepPackItemAdapter;
    private PrepPackItemModifierAdapter prepPackItemModifierAdapter;
    /**
     * Shared display settings built in initData. setList writes its view mode flag, and the order
     * adapter and the deadline text in updateHeader read it.
     */
    private ListVariablesHolder listVarsHolder;

    // barcode scanner
    private CameraSourcePreview cameraSourcePreview;
    private BarcodeViewV2 scannerView;
    private WorkflowModel workflowModel;
    private CameraSource cameraSource;
    /**
     * The last workflow state the observer in setCameraWorkFlow acted on; a repeat of the same
     * value is ignored. onPause and initFastCameraPreview reset it to 0, so the next posted state
     * is compared against 0 rather than against the stale value.
     */
    private Integer currentWorkflowState = null;
    private ZebraScanner zebraScanner;
    private TextView txtPromptChip;
    private AnimatorSet promptChipAnimator;


    // dialogs
    private CommonProgressFragment progressDialog;
    private CustomDatePickerFragment datePickerDialog;
    private CustomHourMinutePickerFragment hourMinPickerDialog;
    private PrepPackInfoDialogFragment prepPackInfoDialog;

    // tasks
    private AsyncTask<Void, Void, SwitchOutOfStockStatusResponseHolder> switchOutOfStockStatusTask;
    private AsyncTask<Void, Void, ApiResponse> overrideItemBarcodeTask;
    private AsyncTask<Void, Void, ApiResponse> finishOrderTask;
    private AsyncTask<Void, Void, ApiResponse> downloadStockManagementForPrepPackTask;
    private AsyncTask<Void, Void, ApiResponse> manuallyPrepPackItemTask;
    private AsyncTask<Void, Void, Integer> generateLabelsForPrepPack;

    private GraphicOverlay graphicOverlay;
    private Vibrator vibrator;

    /**
     * The order opened from the order list, held as a ModelFood. Its venue and brand ids feed
     * every out-of-stock lookup; while it is null those lookups return false.
     */
    private ModelFood selectedModelOrder;
    /**
     * The item shown in the item panel, or whose modifiers are listed. closeStatus and
     * closeModifiersList clear it, so callbacks that finish later must check it again before use.
     */
    private ModelFood selectedModelFood;
    private ModelPrepPackItemModifier selectedModelFoodModifier;

    /**
     * One of the PrepPackScreenStatus values. Only updateStatus writes it, and the isDisplaying
     * helpers near the end read it.
     */
    private int status;
    private boolean hasPrepPackVibrateForErrorsEnabled = false;
    private boolean isHeaderExpanded = false;
    /**
     * isStatusDisplayed and isModifierStatusDisplayed say which status panel covers the list; the
     * code that opens a panel sets one and clears the other. hasFoundScannedItem is true when a
     * scan opened the panel, so further scans are ignored while it shows. It is false when a tap
     * opened it, so the next scan is verified against the item shown.
     */
    private boolean isStatusDisplayed = false;
    private boolean isModifierStatusDisplayed = false;
    /**
     * Mode flags set just before the modifier list opens. Each scanModifiers callback and
     * checkModifiersAndIncreasePrepPackStatusForFood set exactly one of them.
     * increasePrepPackStatusForModifier reads them to decide how the parent item moves once its
     * modifiers are done.
     */
    private boolean isIncreasingItemByScannedBarcode = false;
    private boolean isIncreasingItemManually = false;
    private boolean isIncreasingItemOverrideBarcode = false;
    private boolean hasFoundScannedItem = false;
    /**
     * Written on a background thread in initData and read on the UI thread when a panel is built.
     * It keeps its default false until that query finishes, and stays false when stock levels are
     * disabled.
     */
    private boolean canUserChangeOutOfStockStatus;

    /**
     * False in view mode. It hides the scanner area, stops initScanner, and is passed to each list
     * adapter when that adapter is first created.
     */
    private boolean canChangeData;
    private SimpleExoPlayer exoPlayer;

    /**
     * Barcode and new item id from the last modifier override request.
     * markModifiersAsScannedForOverrideBarcodeItemWithAdditions sends the override again with
     * these values.
     */
    private String lastItemOverrideBarcode;
    private int lastItemNewFoodItemId;
    /**
     * Time in milliseconds of the last stock download, read from preferences. A value of 0 means
     * none was recorded and forces a download on the next polling pass.
     */
    private long lastDownloadTimeOutOfStock;

    /**
     * Created with the looper of the constructing thread. It posts background results back to the
     * views and schedules the stock polling loop.
     */
    public final Handler handler = new Handler();
    /**
     * Read from the saved preference when the view is constructed and saved again on every flash
     * toggle, so the torch choice carries over to later visits.
     */
    private boolean isFlashOn = PrepPackPreferencesUtils.getPrepPackFlashStatus();

    /**
     * Which stored item fields a scanned code may match besides the numeric item id. initData sets
     * them from the scan-items preference; without that preference only the barcode is used.
     */
    private boolean useForVerificationBarcode;
    private boolean useForVerificationPartnerSystemId;
    private boolean useForVerificationCode;

    /**
     * Kept as a single instance so handler.removeCallbacks can find it. onResume removes it and
     * posts it again, and onStop removes it.
     */
    private final Runnable outOfStockControllerRunnable = this::downloadOutOfStockStatus;

    /**
     * All three constructors only inflate the layout. Finding views and the rest of the setup
     * happen later in firstInitialization, because they need the host listener.
     */
    public DeliveryPrepPackView(@NonNull Context context) {
        super(context);
        init();
    }

    public DeliveryPrepPackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeliveryPrepPackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_prep_pack, this);
    }

    /**
     * Must run once, before setList. The listener is stored first because findViews may call
     * setCameraWorkFlow, which asks the listener for the fragment. findViews must come before
     * prepareViews, initZebra and setListeners, since all three use the views it looks up.
     */
    public void firstInitialization(UserPermissions userPermissions, ModelNameVsShortNameConfiguration nameVsShortNameConfig, ModelWarningColorsConfiguration warningColorsConfig, ItemListener itemListener, PrepPackListListener listener) {
        this.listener = listener;
        initData(userPermissions, nameVsShortNameConfig, warningColorsConfig);
        findViews();
        prepareViews();
        initControllers();
        initZebra();
        setListeners();
    }

    /**
     * Creates and initializes a SwitchAppViewController anchored at the bottom right corner, with
     * a supplier that returns this view.
     */
    private void initControllers() {
        new SwitchAppViewController(GravityCorner.BOTTOM_RIGHT, () -> this).init();
    }

    /**
     * Prepare footer dimensions based on selected barcode scanning option
     */
    private void prepareViews() {
        // Camera mode gets the fixed height pick_pack_camera_h and fast camera mode gets
        // pick_pack_camera_fast_h. The 2D imager and the fallback both wrap content, because
        // findViews embeds a preview only for the two camera modes.
        LinearLayout.LayoutParams params;
        if (hasEnabledScanningThroughCamera()) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.pick_pack_camera_h));
        } else if (hasEnabledScanningThroughCameraFast()) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.pick_pack_camera_fast_h));
        } else if (hasEnabledScanningThrough2DImager()) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ltScanner.setLayoutParams(params);
    }

    private void initZebra() {
        // Built in every mode, with the code types, the trigger type and whether the 2D imager is
        // enabled. Decoded codes are dropped while any dialog is open; an empty code shows the
        // unreadable warning instead of being matched.
        zebraScanner = new ZebraScanner(getContext(), PrepPackPreferencesUtils.getPrepPackCodeTypesAsList(), "PrepPack", PrepPackPreferencesUtils.getPrepPackTypeOfTriggeringScanningType(), hasEnabledScanningThrough2DImager(), new ZebraScannerListener() {
            @Override
            public void onCodeScanner(String code) {
                if (!isDisplayingAnyDialog()) {
                    if (CommonStringUtils.isEmpty(code)) {
                        displayPrepPackStatus(PrepPackDialogInfoType.UPC_UNREADABLE);
                    } else {
                        checkScannedResult(code);
                    }
                }
            }

            @Override
            public void onScannerStatusChanged(int scannerStatus) {
                // Maps the scanner state onto the scanner area. SCANNING shows it selected with a
                // stop label, WAITING shows it enabled with a start label, and CONNECTED shows it
                // enabled but not clickable. DISABLED and DISCONNECTED make it neither clickable
                // nor enabled. The null check covers calls made before the fields are assigned.
                if (ltScanner != null && txtScannerScanningInfo != null) {
                    if (scannerStatus == BarcodeScannerZebraStatusType.SCANNING) {
                        ltScanner.setClickable(true);
                        ltScanner.setEnabled(true);
                        ltScanner.setSelected(true);

                        txtScannerScanningInfo.setText(R.string.action_stop_scanning);
                    } else if (scannerStatus == BarcodeScannerZebraStatusType.WAITING) {
                        ltScanner.setClickable(true);
                        ltScanner.setEnabled(true);
                        ltScanner.setSelected(false);

                        txtScannerScanningInfo.setText(R.string.action_start_scanning);
                    } else if (scannerStatus == BarcodeScannerZebraStatusType.DISABLED) {
                        ltScanner.setClickable(false);
                        ltScanner.setEnabled(false);
                        ltScanner.setSelected(false);

                        txtScannerScanningInfo.setText(R.string.info_barcode_scanning_status_type_disabled);
                    } else if (scannerStatus == BarcodeScannerZebraStatusType.CONNECTED) {
                        ltScanner.setClickable(false);
                        ltScanner.setEnabled(true);
                        ltScanner.setSelected(false);

                        txtScannerScanningInfo.setText(R.string.info_barcode_scanning_status_type_connected);
                    } else if (scannerStatus == BarcodeScannerZebraStatusType.DISCONNECTED) {
                        ltScanner.setClickable(false);
                        ltScanner.setEnabled(false);
                        ltScanner.setSelected(false);

                        txtScannerScanningInfo.setText(R.string.info_barcode_scanning_status_type_disconnected);
                    }
                }
            }
        });


        // Only when the scanner supports an in-app trigger does the scanner area become a button
        // that starts hardware scanning. Otherwise it stays a plain hint area.
        if (zebraScanner.canDisplayScanningButtonInTheApp()) {
            ltScanner.setBackgroundResource(R.drawable.btn_pick_pack_barcode_selector);
            ltScanner.setOnClickListener(view -> zebraScanner.triggerHardwareScanning(getContext()));
        }
    }

    /**
     * Central handler for codes from every scan source, split by what is on screen. With the item
     * panel open from a tap, the code must match the item shown: a match advances it or asks about
     * additions, a code known elsewhere in the menu offers a barcode override, and an unknown code
     * warns. The modifier panel follows the same rules. With no panel open, the code is matched
     * against the listed rows.
     */
    private void checkScannedResult(String result) {
        // Every scan is tracked with its raw text before any matching takes place.
        getMixpanelAPIHolder().trackEvent(getContext(), "Prep&Pack - Scanned barcode", result);

        if (isStatusDisplayed) {
            // A panel opened by a scan has hasFoundScannedItem set, so this branch is skipped and
            // repeated reads of the same label do nothing.
            if (!hasFoundScannedItem) {
                if (selectedModelFood != null && selectedModelFood.hasFood()) {
                    // item is out of stock
                    if (isItemOutOfStock(selectedModelFood)) {
                        // An out-of-stock item refuses any scan before its code is even compared.
                        displayPrepPackStatus(PrepPackDialogInfoType.ITEM_IS_OUT_OF_STOCK);
                    } else {
                        if (!hasCorrectBarcodeForItem(result, selectedModelFood)) {
                            // Both menu lookups run on the shared executor and the result is
                            // posted back through handler. The lookup by the item id string runs
                            // only when no menu item has this barcode.
                            KitchenApplication.executorService.execute(() -> {
                                boolean hasMenuItemByBarcode = DatabaseUtils.getInstance().getMenuItemEntityDAO().existsMenuItemByBarcode(result);
                                boolean hasMenuItem = !hasMenuItemByBarcode ? DatabaseUtils.getInstance().getMenuItemEntityDAO().existsItemByItemAsString(result) : false;
                                if (handler != null) {
                                    handler.post(() -> {
                                        // The panel may have closed while the lookup ran, and
                                        // closeStatus clears selectedModelFood, so the result is
                                        // dropped in that case.
                                        if (selectedModelFood == null || !selectedModelFood.hasFood()) {
                                            return;
                                        }

                                        if (hasMenuItemByBarcode || hasMenuItem) {
                                            // A code that belongs to some other menu item is
                                            // treated as a possible relabel. The override dialog
                                            // is offered only while this item can still advance;
                                            // otherwise the fully packed or fully prepared message
                                            // explains why nothing happens.
                                            if (canIncreaseFoodStatus(selectedModelFood.getFood(), false)) {
                                                // show override barcode dialog
                                                displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.UPC_ITEM_DOESNT_MATCH, result));
                                            } else {
                                                // food already packed or prepared, display fully packed or fully prepared message
                                                if (selectedModelFood.getFood().isPrepPackPacked()) {
                                                    displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY, selectedModelFood));
                                                } else if (selectedModelFood.getFood().isPrepPackPrepared()) {
                                                    displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.CANT_INCREASE_MAX_PREPARED_QUANTITY, selectedModelFood));
                                                }
                                            }
                                        } else {
                                            // show warning message
                                            displayPrepPackStatus(PrepPackDialogInfoType.UPC_DOESNT_EXIST);
                                        }
                                    });
                                }
                            });
                        } else {
                            // The code matches. An item with additions goes through the
                            // confirm-with-additions dialog so its modifiers can be handled; any
                            // other item advances at once through increaseItem.
                            if (canIncreaseFoodStatus(selectedModelFood.getFood(), false)) {
                                if (hasFoodAdditions(selectedModelFood)) {
                                    displayPrepPackStatus(PrepPackDialogInfoType.CONFIRM_ITEM_WITH_ADDITIONS);
                                } else {
                                    increaseItem(selectedModelFood, new IncreaseFoodListener() {
                                        @Override
                                        public void onSuccess() {
                                            getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Increase food status", selectedModelFood);

                                            // The adapter row is refreshed before
                                            // checkAndDisplayOutput, which may switch to a result
                                            // screen and then reloads from the database.
                                            prepPackItemAdapter.updateFoodInfo(selectedModelFood);

                                            checkAndDisplayOutput();
                                        }

                                        @Override
                                        public void onError() {
                                            // do nothing
                                        }
                                    });
                                }
                            } else {
                                // When the item can no longer advance, the message names the
                                // reason. Fully packed is tested before fully prepared, and a
                                // state that is neither gets no message.
                                if (selectedModelFood.getFood().isPrepPackPacked()) {
                                    displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY, selectedModelFood));
                                } else if (selectedModelFood.getFood().isPrepPackPrepared()) {
                                    displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.CANT_INCREASE_MAX_PREPARED_QUANTITY, selectedModelFood));
                                }
                            }
                        }
                    }
                }
            }
        } else if (isModifierStatusDisplayed) {
            if (!hasFoundScannedItem) {
                if (selectedModelFoodModifier != null) {
                    // item is out of stock
                    if (isItemOutOfStock(selectedModelFoodModifier)) {
                        displayPrepPackStatus(PrepPackDialogInfoType.ITEM_IS_OUT_OF_STOCK);
                    } else {
                        if (!hasCorrectBarcodeForModifier(result, selectedModelFoodModifier)) {
                            boolean hasMenuItemByBarcode = DatabaseUtils.getInstance().getMenuItemEntityDAO().existsMenuItemByBarcode(result);
                            boolean hasMenuItem = !hasMenuItemByBarcode ? DatabaseUtils.getInstance().getMenuItemEntityDAO().existsItemByItemAsString(result) : false;
                            if (hasMenuItemByBarcode || hasMenuItem) {
                                // As for items, a code from another menu item offers an override
                                // only while the modifier can still advance. Otherwise the fully
                                // packed or fully prepared message is shown.
                                if (canIncreaseModifierStatus(selectedModelFoodModifier, false)) {
                                    // show override barcode dialog
                                    displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH, result));
                                } else {
                                    // food already packed or prepared, display fully packed or fully prepared message
                                    if (selectedModelFoodModifier.isPacked()) {
                                        displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY, selectedModelFoodModifier));
                                    } else if (selectedModelFoodModifier.isPrepared()) {
                                        displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.CANT_INCREASE_MAX_PREPARED_QUANTITY, selectedModelFoodModifier));
                                    }
                                }
                            } else {
                                // show warning message
                                displayPrepPackStatus(PrepPackDialogInfoType.UPC_DOESNT_EXIST);
                            }
                        } else {
                            // A matching code advances the modifier only when both the status
                            // check and the modifier's own canIncreaseModifier agree. If the
                            // modifier itself refuses, nothing is shown.
                            if (canIncreaseModifierStatus(selectedModelFoodModifier, false)) {
                                if (canIncreaseModifier(selectedModelFoodModifier)) {
                                    getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Increase food status", selectedModelOrder, selectedModelFoodModifier);

                                    increasePrepPackStatusForModifier(selectedModelFoodModifier);
                                }
                            } else {
                                if (selectedModelFoodModifier.isPacked()) {
                                    displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY, selectedModelFoodModifier));
                                } else if (selectedModelFoodModifier.isPrepared()) {
                                    displayPrepPackStatus(new PrepPackStatusHolder(PrepPackDialogInfoType.CANT_INCREASE_MAX_PREPARED_QUANTITY, selectedModelFoodModifier));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // No panel is open, so the code is compared with each listed item in adapter order. If
            // items A and B both match and A is already packed, A only sets
            // canNotScanAlreadyPreppedItems and B opens as scanned. If A were the only match, no
            // dialog would appear at all.
            if (isDisplayingFoodList()) {
                if (selectedModelOrder != null && prepPackItemAdapter.hasData()) {
                    boolean foundItem = false;
                    boolean canNotScanAlreadyPreppedItems = false;
                    for (ModelPrepPackItem modelPrepPackItem : prepPackItemAdapter.getItems()) {
                        if (hasCorrectBarcodeForItem(result, modelPrepPackItem.getFoodItemId())) {
                            if (!canIncreaseFoodStatus(modelPrepPackItem.getFood(), false)) {
                                canNotScanAlreadyPreppedItems = true;
                            } else {
                                foundItem = true;

                                // Opening the panel as scanned sets hasFoundScannedItem, so the
                                // panel shows Confirm and Cancel instead of the manual actions.
                                selectedModelFood = modelPrepPackItem.getModelFood();

                                isStatusDisplayed = true;
                                isModifierStatusDisplayed = false;
                                hasFoundScannedItem = true;

                                updateFoodStatusVisibility();

                                break;
                            }
                        }
                    }

                    // the warning is shown only when the code matches no item at all
                    if (!foundItem) {
                        if (!canNotScanAlreadyPreppedItems) {
                            displayPrepPackStatus(PrepPackDialogInfoType.UPC_DOESNT_EXIST);
                        }
                    }
                }
            } else if (isDisplayingFoodModifierList()) {
                // Modifier mode needs the order, the parent item and both adapters filled. The
                // search then mirrors the item search, over the listed modifiers.
                if (selectedModelOrder != null && selectedModelFood != null && prepPackItemAdapter.hasData() && prepPackItemModifierAdapter.hasData()) {
                    boolean foundItem = false;
                    boolean canNotScanAlreadyPreppedItems = false;
                    for (ModelPrepPackItemModifier modelPrepPackItemModifier : prepPackItemModifierAdapter.getItems()) {
                        if (hasCorrectBarcodeForModifier(result, modelPrepPackItemModifier)) {
                            if (!canIncreaseModifierStatus(modelPrepPackItemModifier, false)) {
                                canNotScanAlreadyPreppedItems = true;
                            } else {
                                foundItem = true;

                                selectedModelFoodModifier = modelPrepPackItemModifier;

                                isStatusDisplayed = false;
                                isModifierStatusDisplayed = true;
                                hasFoundScannedItem = true;

                                updateFoodStatusVisibility();

                                break;
                            }
                        }
                    }

                    if (!foundItem) {
                        if (!canNotScanAlreadyPreppedItems) {
                            displayPrepPackStatus(PrepPackDialogInfoType.UPC_DOESNT_EXIST);
                        }
                    }
                }
            }
        }
    }

    /**
     * Null-safe test that decides whether an item must pass through the modifier list before it
     * can advance.
     */
    private boolean hasFoodAdditions(ModelFood modelFood) {
        return modelFood != null && modelFood.hasFood() && modelFood.getFood().hasAdditions();
    }

    private boolean canIncreaseModifier(ModelPrepPackItemModifier modelPrepPackItemModifier) {
        return modelPrepPackItemModifier.canIncreaseModifier();
    }

    /**
     * Routes the increase to the host according to the scan quantity preference. PER_SINGLE and
     * any unknown value call onFoodItemClick; PER_ITEMS_QUANTITY and
     * PER_WHOLE_QUANITY_FOR_ALL_STATUSES call onFoodSkipClick. The host's return value is passed
     * through and the outcome is reported on the IncreaseFoodListener. A null item returns false
     * and calls nothing.
     */
    private boolean increaseItem(ModelFood modelFood, IncreaseFoodListener increaseFoodListener) {
        if (modelFood != null) {
            if (isScanQuantityTypePerSingle()) {
                return listener.onFoodItemClick(modelFood, increaseFoodListener);
            } else if (isScanQuantityTypePerItemsQuantity()) {
                return listener.onFoodSkipClick(modelFood, increaseFoodListener);
            } else if (isScanQuantityTypePerWholeQuantityForAllStatuses()) {
                return listener.onFoodSkipClick(modelFood, increaseFoodListener);
            } else {
                return listener.onFoodItemClick(modelFood, increaseFoodListener);
            }
        }

        return false;
    }

    private boolean hasCorrectBarcodeForItem(String result, ModelFood modelFood) {
        return hasCorrectBarcodeForItem(result, modelFood.getFoodItemId());
    }

    private boolean hasCorrectBarcodeForModifier(String result, ModelPrepPackItemModifier modelFoodModifier) {
        return hasCorrectBarcodeForItem(result, modelFoodModifier.getModifierItemId());
    }

    /**
     * A code matches when it equals the item id written in decimal. Failing that, it matches,
     * ignoring case, the item's barcode, partner system id or code, each checked only if enabled
     * and in that order. For item 512 the code "512" matches at once with no query. With barcode
     * checking on, "ab12" matches a stored "AB12". An empty code never matches.
     */
    private boolean hasCorrectBarcodeForItem(String result, int itemId) {
        if (CommonStringUtils.isEmpty(result)) {
            return false;
        }

        if (!CommonStringUtils.isEmpty(result) && result.equals(String.valueOf(itemId))) {
            return true;
        }

        // Each source needs its own database query, so only enabled sources are looked up. An
        // empty stored value never matches.
        if (useForVerificationBarcode) {
            String itemBarcode = DatabaseUtils.getInstance().getMenuItemEntityDAO().getBarcodeForItemServerId(itemId);

            log("hasCorrectBarcodeForItem, compare barcode: " + result + " <-> " + itemBarcode);

            if (!CommonStringUtils.isEmpty(itemBarcode) && itemBarcode.equalsIgnoreCase(result)) {
                return true;
            }
        }

        if (useForVerificationPartnerSystemId) {
            String itemPartnerSystemId = DatabaseUtils.getInstance().getMenuItemEntityDAO().getPartnerSystemIdForItemServerId(itemId);

            log("hasCorrectBarcodeForItem, compare partner system id: " + result + " <-> " + itemPartnerSystemId);

            if (!CommonStringUtils.isEmpty(itemPartnerSystemId) && itemPartnerSystemId.equalsIgnoreCase(result)) {
                return true;
            }
        }

        if (useForVerificationCode) {
            String itemCode = DatabaseUtils.getInstance().getMenuItemEntityDAO().getCodeForItemServerId(itemId);

            log("hasCorrectBarcodeForItem, compare code: " + result + " <-> " + itemCode);

            if (!CommonStringUtils.isEmpty(itemCode) && itemCode.equalsIgnoreCase(result)) {
                return true;
            }
        }

        return false;
    }

    /**
     * When the scan-items preference is missing, only the barcode is used for verification. When
     * it is present, each source is enabled only if its BaseDataType value is in the list, so an
     * empty list leaves just the item id match.
     */
    private void initData(UserPermissions userPermissions, ModelNameVsShortNameConfiguration nameVsShortNameConfig, ModelWarningColorsConfiguration warningColorsConfig) {
        listVarsHolder = new ListVariablesHolder(getContext(), userPermissions, nameVsShortNameConfig, warningColorsConfig, false);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_out);

        hasPrepPackVibrateForErrorsEnabled = PrepPackPreferencesUtils.hasPrepPackVibrateForErrorsEnabled();
        lastDownloadTimeOutOfStock = PrepPackPreferencesUtils.getPrepPackLastDownloadedStockData();

        ArrayList<Integer> allowedCode;
        if ((allowedCode = PrepPackPreferencesUtils.getPrepPackScanItemsParameterAsArrayListOfInt()) != null) {
            useForVerificationBarcode = allowedCode.contains(BaseDataType.ITEM_BARCODE);
            useForVerificationPartnerSystemId = allowedCode.contains(BaseDataType.ITEM_PARTNER_SYSTEM_ID);
            useForVerificationCode = allowedCode.contains(BaseDataType.ITEM_CODE);
        } else {
            useForVerificationBarcode = true;
            useForVerificationPartnerSystemId = false;
            useForVerificationCode = false;
        }

        // The inventory manager query runs off the UI thread. Until it completes, a panel built in
        // the meantime hides the mark-as-out-of-stock button.
        KitchenApplication.executorService.execute(() -> {
            if (SettingsUtils.hasStockLevelEnabled()) {
                String currentAccountEmail = AccountsSettingsUtils.getAccountEmail();
                canUserChangeOutOfStockStatus = DatabaseUtils.getInstance().getUserEntityDAO().isUserInventoryManager(currentAccountEmail);
            }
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

        ltModifierStatusTop = findViewById(R.id.ltModifierStatusTop);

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

        txtModifierStatusTitle = findViewById(R.id.txtModifierStatusTitle);
        txtModifierStatusDesc = findViewById(R.id.txtModifierStatusDesc);
        txtModifierStatusClose = findViewById(R.id.txtModifierStatusClose);

        txtStatusFoodName = findViewById(R.id.txtStatusFoodName);
        txtStatusFoodDesc = findViewById(R.id.txtStatusFoodDesc);
        txtStatusBtn1 = findViewById(R.id.txtStatusBtn1);
        txtStatusBtn2 = findViewById(R.id.txtStatusBtn2);
        txtStatusBtn3 = findViewById(R.id.txtStatusBtn3);
        imgStatusView = findViewById(R.id.imgStatusView);
        viewHeaderExpand = findViewById(R.id.viewHeaderExpand);

        recyclerView = findViewById(R.id.recyclerView);
        // With no item animator, row changes after each status update are applied without
        // animation.
        recyclerView.setItemAnimator(null);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        cardViewOutput = findViewById(R.id.cardViewOutput);

        swipeRefreshLayout.setColorSchemeResources(R.color.identity_orange, R.color.identity_green, R.color.identity_red, R.color.identity_blue);

        // Only the camera modes add a preview to ltScannerView. The classic camera gets a
        // BarcodeViewV2. The fast camera gets a CameraSourcePreview with its overlay and prompt
        // chip, a CameraSource that draws into the overlay, and the workflow observers.
        if (hasEnabledScanningThroughCamera()) {
            scannerView = new BarcodeViewV2(getContext());
            ltScannerView.addView(scannerView);
        } else if (hasEnabledScanningThroughCameraFast()) {
            cameraSourcePreview = (CameraSourcePreview) LayoutInflater.from(getContext()).inflate(R.layout.view_barcode_fast, null);
            graphicOverlay = cameraSourcePreview.findViewById(R.id.camera_preview_graphic_overlay);
            txtPromptChip = cameraSourcePreview.findViewById(R.id.txtBottomPrompt);

            promptChipAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.bottom_prompt_chip_enter);
            promptChipAnimator.setTarget(txtPromptChip);

            ltScannerView.addView(cameraSourcePreview);

            cameraSource = new CameraSource(graphicOverlay);

            setCameraWorkFlow();
        }
    }

    /**
     * Gets the WorkflowModel scoped to the host fragment and observes it with the fragment's view
     * lifecycle owner, so the fragment view must already exist. State changes start or freeze the
     * preview. Each detected barcode is checked and the detector is then armed again.
     */
    public void setCameraWorkFlow() {
        workflowModel = ViewModelProviders.of(listener.getFragment()).get(WorkflowModel.class);

        workflowModel.getWorkflowState().observe(listener.getFragment().getViewLifecycleOwner(), currentWorkflowState -> {
            // Null states and repeats of the last handled state are ignored, so only real
            // transitions reach the preview.
            if (currentWorkflowState != null && !Objects.equal(DeliveryPrepPackView.this.currentWorkflowState, currentWorkflowState)) {
                // The state is stored before acting on it, so a second post of the same value is
                // filtered out even if starting the preview fails.
                this.currentWorkflowState = currentWorkflowState;

                Timber.d("Current workflow state: %s", currentWorkflowState);

                // states 1 and 3 run the preview, states 2, 5 and 6 freeze it
                if (currentWorkflowState == WorkflowState.DETECTING) {
                    startCameraPreview();
                } else if (currentWorkflowState == WorkflowState.CONFIRMING) {
                    startCameraPreview();
                } else if (currentWorkflowState == WorkflowState.SEARCHING) {
                    stopCameraPreview();
                } else if (currentWorkflowState == WorkflowState.DETECTED || currentWorkflowState == WorkflowState.SEARCHED) {
                    stopCameraPreview();
                }
            }
        });


        if (workflowModel != null) {
            workflowModel.getDetectedBarcode().observe(listener.getFragment().getViewLifecycleOwner(), barcode -> {
                Timber.d("Founded barcode observe");
                // After every detection the frame processor is rebuilt and the state is set back
                // to 1, so scanning goes on at once. While a dialog is open the result is dropped,
                // as for the other scan sources.
                if (barcode != null) {
                    final ArrayList<BarcodeField> barcodeFieldList = new ArrayList<>();

                    barcodeFieldList.add(new BarcodeField("Raw Value", barcode.getRawValue() != null ? barcode.getRawValue() : ""));

                    Timber.d("Founded barcode %s", barcode.getRawValue());

                    // The beep and the check are both skipped while a dialog is open, but the
                    // detector is armed again in either case.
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
     * Does nothing without a workflow model or camera source, or when the model already reports
     * the camera live. The camera is marked live before the preview starts. An IOException
     * releases and clears cameraSource, after which later starts return early.
     */
    private void startCameraPreview() {
        if (workflowModel == null) {
            return;
        }

        if (cameraSource == null) {
            return;
        }

        if (!workflowModel.isCameraLive()) {
            try {
                workflowModel.markCameraLive();

                if (cameraSourcePreview != null) {
                    cameraSourcePreview.start(cameraSource);
                }

                // The flash is reapplied from isFlashOn on every start. The icon changes only if
                // updateFlashMode reports success.
                if (isFlashOn) {
                    if (cameraSource.updateFlashMode("torch")) {
                        txtFlashIcon.setText(R.string.icon_flash_on);
                    }
                } else {
                    if (cameraSource.updateFlashMode("off")) {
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
     * Freezes the model before stopping the preview, and only when the model reports it live, so a
     * second stop in a row does nothing.
     */
    private void stopCameraPreview() {
        if (workflowModel == null) {
            return;
        }

        if (workflowModel.isCameraLive()) {
            workflowModel.markCameraFrozen();

            if (cameraSourcePreview != null) {
                cameraSourcePreview.stop();
            }
        }
    }

    /**
     * Opens the screen on the order list. View mode turns canChangeData off, which hides the
     * scanner. One analytics event records which scanning mode is active, and none is sent when no
     * mode matches.
     */
    public void setList(boolean viewModeEnabled) {
        canChangeData = !viewModeEnabled;

        listVarsHolder.isViewMode = viewModeEnabled;

        if (hasEnabledScanningThroughCamera()) {
            getMixpanelAPIHolder().trackEvent(getContext(), "Prep&Pack - Internal camera");
        } else if (hasEnabledScanningThroughCameraFast()) {
            getMixpanelAPIHolder().trackEvent(getContext(), "Prep&Pack - Internal camera fast");
        } else if (hasEnabledScanningThrough2DImager()) {
            getMixpanelAPIHolder().trackEvent(getContext(), "Prep&Pack - 2D Imager");
        }

        updateStatus(PrepPackScreenStatus.ORDER_LIST);
    }

    /**
     * Removes every existing decoration, walking from the last index down so removals do not shift
     * the ones still to visit, then adds the given one. Without this, each screen switch would
     * stack another spacing on the list.
     */
    private void addItemDecoration(DividerItemDecoration itemDecoration) {
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }

        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Initialize screen
     *
     * @param status selected status
     */
    private void updateStatus(int status) {
        // Single switch for the screen state. Each branch sets the header, scanner, list and
        // result card visibility and attaches the matching adapter, creating it on first use and
        // reusing it afterwards. The order list and result screens stop the scanners, while the
        // item and modifier lists start them through initScanner. updateHeader runs last so it
        // sees the new status.
        this.status = status;

        // The view-mode badge shows on every screen whenever data cannot change.
        txtViewMode.setVisibility(canChangeData() ? View.GONE : View.VISIBLE);

        if (isDisplayingOrderList()) {
            // On the order list the header is disabled and collapsed, and both panel flags and the
            // scan marker are cleared.
            ltHeader.setEnabled(false);
            isHeaderExpanded = false;

            isStatusDisplayed = false;
            isModifierStatusDisplayed = false;
            hasFoundScannedItem = false;

            txtBackIcon.setVisibility(View.VISIBLE);
            txtBackIcon.setText(R.string.icon_menu);
            txtBackIcon.setEnabled(true);

            txtOrderNumber.setVisibility(View.VISIBLE);
            txtCustomerName.setVisibility(View.GONE);
            txtCustomerNameIcon.setVisibility(View.GONE);
            txtCustomerNameExpandIcon.setVisibility(View.GONE);
            txtOrderDetails.setVisibility(View.GONE);

            ltScanner.setVisibility(View.GONE);

            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ltStatus.setVisibility(View.GONE);
            ltModifierStatusTop.setVisibility(View.GONE);
            cardViewOutput.setVisibility(View.GONE);

            if (prepPackOrderAdapter == null) {
                // Created once, with the canChangeData value current at that moment, and reused on
                // every later visit.
                prepPackOrderAdapter = new PrepPackOrderAdapter(getContext(), listVarsHolder, canChangeData, this);
            }

            addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(getContext(), R.drawable.list_space_large));
            recyclerView.setAdapter(prepPackOrderAdapter);

            stopScanner();
        } else if (isDisplayingFoodList()) {
            isStatusDisplayed = false;
            isModifierStatusDisplayed = false;

            ltHeader.setEnabled(true);

            txtBackIcon.setVisibility(View.VISIBLE);
            txtBackIcon.setText(R.string.icon_keyboard_arrow_left);
            txtBackIcon.setEnabled(true);

            txtOrderNumber.setVisibility(View.VISIBLE);
            txtCustomerName.setVisibility(View.VISIBLE);
            txtCustomerNameIcon.setVisibility(View.VISIBLE);
            txtCustomerNameExpandIcon.setVisibility(View.VISIBLE);
            txtOrderDetails.setVisibility(View.GONE);

            // The scanner area shows only when data can change; initScanner below also refuses to
            // start otherwise.
            ltScanner.setVisibility(canChangeData() ? View.VISIBLE : View.GONE);

            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ltStatus.setVisibility(View.GONE);
            ltModifierStatusTop.setVisibility(View.GONE);
            cardViewOutput.setVisibility(View.GONE);

            // When an in-app trigger button exists, the scanner status callback sets this label
            // instead, so the hint text is set here only otherwise.
            if (!canDisplayScanningButtonInTheApp()) {
                txtScannerScanningInfo.setText(R.string.prep_pack_info_scanning_any_item);
            }

            initScanner();

            if (prepPackItemAdapter == null) {
                prepPackItemAdapter = new PrepPackItemAdapter(getContext(), canChangeData(), this);
            }

            addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(getContext(), R.drawable.list_space_large));
            recyclerView.setAdapter(prepPackItemAdapter);
        } else if (isDisplayingFoodModifierList()) {
            isStatusDisplayed = false;
            isModifierStatusDisplayed = false;

            ltHeader.setEnabled(true);

            txtBackIcon.setVisibility(View.VISIBLE);
            txtBackIcon.setText(R.string.icon_keyboard_arrow_left);
            txtBackIcon.setEnabled(true);

            txtOrderNumber.setVisibility(View.VISIBLE);
            txtCustomerName.setVisibility(View.VISIBLE);
            txtCustomerNameIcon.setVisibility(View.VISIBLE);
            txtCustomerNameExpandIcon.setVisibility(View.VISIBLE);
            txtOrderDetails.setVisibility(View.GONE);

            ltScanner.setVisibility(canChangeData() ? View.VISIBLE : View.GONE);

            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ltStatus.setVisibility(View.GONE);
            // The modifier list keeps a header strip above the list, naming the parent item and
            // holding the cancel control.
            ltModifierStatusTop.setVisibility(View.VISIBLE);
            cardViewOutput.setVisibility(View.GONE);

            if (!canDisplayScanningButtonInTheApp()) {
                txtScannerScanningInfo.setText(R.string.prep_pack_info_scanning_any_modifier);
            }

            // Shows the parent item's name, or empty text when no item is selected.
            txtModifierStatusTitle.setText(selectedModelFood != null ? selectedModelFood.getFoodName() : "");

            initScanner();

            if (prepPackItemModifierAdapter == null) {
                prepPackItemModifierAdapter = new PrepPackItemModifierAdapter(getContext(), canChangeData(), this);
            }

            addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(getContext(), R.drawable.list_space_large));
            recyclerView.setAdapter(prepPackItemModifierAdapter);
        } else if (isDisplayingOutput()) {
            // The result screens hide the list and scanner and show the result card. Its texts are
            // filled in before the scanners stop.
            ltHeader.setEnabled(true);

            txtBackIcon.setVisibility(View.VISIBLE);
            txtBackIcon.setText(R.string.icon_keyboard_arrow_left);
            txtBackIcon.setEnabled(true);

            txtOrderNumber.setVisibility(View.VISIBLE);
            txtCustomerName.setVisibility(View.VISIBLE);
            txtCustomerNameIcon.setVisibility(View.VISIBLE);
            txtCustomerNameExpandIcon.setVisibility(View.VISIBLE);
            txtOrderDetails.setVisibility(View.GONE);

            ltScanner.setVisibility(View.GONE);

            swipeRefreshLayout.setVisibility(View.GONE);
            ltStatus.setVisibility(View.GONE);
            ltModifierStatusTop.setVisibility(View.GONE);
            cardViewOutput.setVisibility(View.VISIBLE);

            updateOrderOutputScreen();

            stopScanner();
        }

        updateHeader();
    }

    /**
     * The prepared result uses orange styling and offers to continue packing; the packed result
     * uses green and offers the next order. The info line is the order label, a space and the
     * identifier, then the customer name on a new line. For example, the label followed by "
     * 1042", a newline, and the customer's name.
     */
    private void updateOrderOutputScreen() {
        if (isDisplayingOutputPrepared()) {
            txtOutputIcon.setBackgroundResource(R.drawable.circle_orange_extra_light_stroke);
            txtOutputIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_brown));
            txtOutputTitle.setText(R.string.prep_pack_info_order_prepared);
            txtOutputDesc.setText(R.string.prep_pack_info_weve_added_a_prepared_tag_to_this_order);
            txtOutputBtn.setText(R.string.prep_pack_info_continue_packing);
            txtOutputBtn.setBackgroundResource(R.drawable.btn_orange_light_drawable);
            txtOutputBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_brown));
        } else if (isDisplayingOutputPacked()) {
            txtOutputIcon.setBackgroundResource(R.drawable.circle_green_extra_light_stroke);
            txtOutputIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_green_darker));
            txtOutputTitle.setText(R.string.prep_pack_info_order_packed);
            txtOutputDesc.setText(R.string.prep_pack_info_weve_added_a_packed_tag_to_this_order);
            txtOutputBtn.setText(R.string.prep_pack_info_go_to_next_order);
            txtOutputBtn.setBackgroundResource(R.drawable.btn_green_light_drawable);
            txtOutputBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_green_darker));
        }

        if (selectedModelOrder != null) {
            Order order = selectedModelOrder.getOrder();

            txtOutputInfo.setText(getContext().getString(R.string.printer_label_info_order) + " " + order.getOrderIdentifier() + "\n" + order.getCustomerName());
        } else {
            txtOutputInfo.setText("");
        }
    }

    /**
     * Stops whichever scanning paths exist: the classic camera, the fast camera preview, and the
     * hardware scanner. The hardware scanner is switched off rather than unregistered.
     */
    private void stopScanner() {
        if (scannerView != null && hasEnabledScanningThroughCamera()) {
            scannerView.stopCamera();
        }

        if (hasEnabledScanningThroughCameraFast()) {
            stopCameraPreview();
        }

        if (zebraScanner != null) {
            zebraScanner.changeZebraStatus(getContext(), false);
        }
    }

    /**
     * The scanning mode checks ask the preference helpers on every call. findViews and
     * prepareViews use them once to build the layout.
     */
    private boolean hasEnabledScanningThroughCamera() {
        return PrepPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForScanningThroughCamera();
    }

    private boolean hasEnabledScanningThroughCameraFast() {
        return PrepPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForScanningThroughCameraFast();
    }

    private boolean hasEnabledScanningThrough2DImager() {
        return PrepPackPreferencesUtils.hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager();
    }

    /**
     * Each check compares the current scan quantity preference with one
     * BarcodeScannerScanQuantityType value; increaseItem picks the host call from them.
     */
    private boolean isScanQuantityTypePerSingle() {
        return PrepPackPreferencesUtils.getPrepPackScanQuantityType() == BarcodeScannerScanQuantityType.PER_SINGLE;
    }

    private boolean isScanQuantityTypePerItemsQuantity() {
        return PrepPackPreferencesUtils.getPrepPackScanQuantityType() == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY;
    }

    private boolean isScanQuantityTypePerWholeQuantityForAllStatuses() {
        return PrepPackPreferencesUtils.getPrepPackScanQuantityType() == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES;
    }

    /**
     * Starts the scanner again if a food or modifier list is showing. The stock check is posted at
     * once instead of waiting 3 minutes; a pending one is removed first, so only one polling loop
     * runs.
     */
    public void onResume() {
        initScanner();

        // Receivers are registered after initScanner, which may already have switched the hardware
        // scanner on.
        if (zebraScanner != null) {
            zebraScanner.registerZebraReceivers(getContext());
        }

        handler.removeCallbacks(outOfStockControllerRunnable);
        handler.post(outOfStockControllerRunnable);
    }

    /**
     * Releases the scanners while the screen is hidden: it stops the classic camera, unregisters
     * the hardware scanner receivers and status listener, and freezes the fast preview. onResume
     * undoes this. The stock polling loop keeps running until onStop.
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
     * Stops the stock polling loop and closes every task this view may have started. All six
     * handles are passed, and any of them may still be null.
     */
    public void onStop() {
        handler.removeCallbacks(outOfStockControllerRunnable);

        CommonAsyncTaskUtils.closeTask(switchOutOfStockStatusTask, overrideItemBarcodeTask, finishOrderTask, downloadStockManagementForPrepPackTask, manuallyPrepPackItemTask, generateLabelsForPrepPack);
    }

    /**
     * Releases the classic camera, the fast camera source and the audio player. getExoplayer
     * creates a new player on demand if a beep is needed again.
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
     * On the order list the header shows only the list title. On the other screens it shows the
     * customer name and, when expanded, a details block. The details are built on the executor
     * because the driver lookups query the database; the text and the order number are then posted
     * back. Without a selected order, the expand icon and details are hidden.
     */
    private void updateHeader() {
        if (isDisplayingOrderList()) {
            txtCustomerNameExpandIcon.setVisibility(View.GONE);
            txtOrderNumber.setText(R.string.prep_pack_info_order_list);
        } else if (isDisplayingFoodList() || isDisplayingFoodModifierList() || isDisplayingOutput()) {
            if (selectedModelOrder != null && selectedModelOrder.hasOrder()) {
                final Order order = selectedModelOrder.getOrder();

                txtCustomerNameExpandIcon.setVisibility(View.VISIBLE);
                txtCustomerNameExpandIcon.setText(isHeaderExpanded ? R.string.icon_arrow_drop_up : R.string.icon_arrow_drop_down);
                txtCustomerName.setText(order.getCustomerName());

                if (isHeaderExpanded) {
                    txtOrderDetails.setVisibility(View.VISIBLE);
                } else {
                    txtOrderDetails.setVisibility(View.GONE);
                }

                KitchenApplication.executorService.execute(() -> {
                    // Each part present is written as label, " - ", value, and a newline is added
                    // only before a part that follows another. With a name and an address but no
                    // phone, driver or deadline, the result is the name line, a newline, then the
                    // address line.
                    final StringBuilder stringBuilder = new StringBuilder();

                    if (getContext() != null) {
                        if (order.hasCustomerName()) {
                            stringBuilder.append(getContext().getString(R.string.base_info_customer_name));
                            stringBuilder.append(" - ");
                            stringBuilder.append(order.getCustomerName());
                        }

                        if (order.hasCustomerPhoneNumber()) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append("\n");
                            }

                            stringBuilder.append(getContext().getString(R.string.base_info_customer_phone));
                            stringBuilder.append(" - ");
                            stringBuilder.append(order.getCustomerPhoneNumber());
                        }

                        if (order.hasCustomerAddress()) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append("\n");
                            }

                            stringBuilder.append(getContext().getString(R.string.base_info_customer_address));
                            stringBuilder.append(" - ");
                            stringBuilder.append(order.getCustomerAddress());
                        }

                        // The driver name and phone come from the user table by the order's
                        // delivery id; an empty result adds nothing.
                        String driverFullNameNumberByDeliverId = DatabaseUtils.getInstance().getUserEntityDAO().getDriverFullNameNumberByDeliverId(order.getDeliveryId());
                        if (!CommonStringUtils.isEmpty(driverFullNameNumberByDeliverId)) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append("\n");
                            }

                            stringBuilder.append(getContext().getString(R.string.base_info_driver_name));
                            stringBuilder.append(" - ");
                            stringBuilder.append(driverFullNameNumberByDeliverId);
                        }

                        String driverPhoneNumberByDeliverId = DatabaseUtils.getInstance().getUserEntityDAO().getDriverPhoneNumberByDeliverId(order.getDeliveryId());
                        if (!CommonStringUtils.isEmpty(driverPhoneNumberByDeliverId)) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append("\n");
                            }

                            stringBuilder.append(getContext().getString(R.string.base_info_driver_phone_number));
                            stringBuilder.append(" - ");
                            stringBuilder.append(driverPhoneNumberByDeliverId);
                        }

                        if (order.hasDeadlinedAt()) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append("\n");
                            }

                            stringBuilder.append(getContext().getString(R.string.base_info_scheduled_delivery_time));
                            stringBuilder.append(" - ");
                            stringBuilder.append(DateUtils.calculateDeadline(listVarsHolder, order));
                        }

                        final String orderNumber = order.getOrderIdentifier();
                        // The order number label is set only when this posted task runs, so it
                        // changes together with the details text.
                        if (handler != null) {
                            handler.post(() -> {
                                txtOrderDetails.setText(stringBuilder.toString());
                                txtOrderNumber.setText(getContext().getString(R.string.printer_label_info_order) + " " + orderNumber);
                            });
                        }
                    }

                });
            } else {
                txtCustomerNameExpandIcon.setVisibility(View.GONE);
                txtOrderDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts scanning only on the item or modifier list, and only when data can change. The camera
     * modes need the camera permission: with it the preview is shown and started, without it the
     * permission prompt takes its place. The 2D imager hides the preview and switches the hardware
     * scanner on. Each path then refreshes the hint text.
     */
    private void initScanner() {
        if ((isDisplayingFoodList() || isDisplayingFoodModifierList()) && canChangeData()) {
            if (hasEnabledScanningThroughCamera()) {
                if (PermissionUtils.hasGrantedCamera(getContext())) {
                    ltScannerPermission.setVisibility(View.GONE);
                    txtFlashIcon.setVisibility(View.VISIBLE);
                    ltScannerView.setVisibility(View.VISIBLE);

                    // The preview is configured on every start: grey border, autofocus, the
                    // preferred formats, this view as the result handler, and then the camera
                    // starts.
                    if (scannerView != null) {
                        scannerView.setBorderColor(ContextCompat.getColor(getContext(), R.color.identity_grey));
                        scannerView.setAutoFocus(true);
                        scannerView.setFormats(PrepPackPreferencesUtils.getPrepPackCodeTypesAsBarcodeFormatList());
                        scannerView.setResultHandler(this);
                        scannerView.setAspectTolerance(.3f);
                        scannerView.startCamera();
                    }
                } else {
                    ltScannerPermission.setVisibility(View.VISIBLE);
                    ltScannerView.setVisibility(View.GONE);
                    txtFlashIcon.setVisibility(View.GONE);
                }

                updateScanningInfo();
            } else if (hasEnabledScanningThroughCameraFast()) {
                if (PermissionUtils.hasGrantedCamera(getContext())) {
                    ltScannerPermission.setVisibility(View.GONE);
                    txtFlashIcon.setVisibility(View.VISIBLE);
                    ltScannerView.setVisibility(View.VISIBLE);

                    initFastCameraPreview();
                } else {
                    ltScannerPermission.setVisibility(View.VISIBLE);
                    ltScannerView.setVisibility(View.GONE);
                    txtFlashIcon.setVisibility(View.GONE);
                }

                updateScanningInfo();
            } else if (hasEnabledScanningThrough2DImager()) {
                ltScannerPermission.setVisibility(View.GONE);
                ltScannerView.setVisibility(View.GONE);
                txtFlashIcon.setVisibility(View.GONE);

                if (zebraScanner != null) {
                    zebraScanner.changeZebraStatus(getContext(), true);
                }

                updateScanningInfo();
            }
        }
    }

    /**
     * Arms the fast detector again. Marking the camera frozen first lets the DETECTING set below
     * restart the preview even if it was live. The remembered state is reset so DETECTING is not
     * dropped as a repeat, and a fresh BarcodeProcessor with the current formats is installed.
     */
    private void initFastCameraPreview() {
        if (workflowModel != null) {
            workflowModel.markCameraFrozen();

            currentWorkflowState = 0;

            if (cameraSource != null) {
                cameraSource.setFrameProcessor(new BarcodeProcessor(graphicOverlay, workflowModel, PrepPackPreferencesUtils.getPrepPackCodeTypesAsBarcodeFormatListForMlKit()));
            }

            workflowModel.setWorkflowState(WorkflowState.DETECTING);
        }
    }

    /**
     * Wires the fixed controls; pull to refresh and the permission prompt are handed to the host.
     */
    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> listener.onSwipeStartRefreshing());

        txtOutputBtn.setOnClickListener(view -> {
            // After the prepared result, continuing returns to the item list, unless the item
            // adapter exists and is empty, in which case the order list is shown. After the packed
            // result, it always returns to the order list.
            if (isDisplayingOutputPrepared()) {
                if (prepPackItemAdapter != null && !prepPackItemAdapter.hasData()) {
                    updateStatus(PrepPackScreenStatus.ORDER_LIST);
                } else {
                    updateStatus(PrepPackScreenStatus.FOOD_LIST);
                }
            } else {
                updateStatus(PrepPackScreenStatus.ORDER_LIST);
            }
        });

        txtStatusClose.setOnClickListener(view -> closeStatus());
        // The cancel dialog depends on the modifier list's status type. UNKNOWN, set while not
        // every item is prepared, asks to cancel preparing; any other type asks to cancel packing.
        txtModifierStatusClose.setOnClickListener(view -> {
            if (prepPackItemModifierAdapter.getModifierStatusType() == PrepPackModifierStatusType.UNKNOWN) {
                displayPrepPackStatus(PrepPackDialogInfoType.CANCEL_MODIFIERS_PREPARING);
            } else {
                displayPrepPackStatus(PrepPackDialogInfoType.CANCEL_MODIFIERS_PACKING);
            }
        });

        // Once the permission is granted the scanner starts in place; a refusal only shows a
        // warning toast.
        txtScannerPermissionBtn.setOnClickListener(view -> PermissionUtils.checkCameraPermission(listener.getFragment(), KitchenFragment.REQUEST_CAMERA_PERMISSION, new PermissionAskListener() {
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

        txtBackIcon.setOnClickListener(view -> {
            goBack();
        });

        // For the classic camera, the current flash state is read back from the view. For the fast
        // camera, a mode of exactly "off" turns the torch on, and anything else, including null,
        // turns it off. The resulting isFlashOn is saved in every case, even when neither camera
        // mode applies.
        txtFlashIcon.setOnClickListener(view -> {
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
                    String flashMode = cameraSource.getFlashMode();
                    if (flashMode != null && flashMode.equals("off")) {
                        isFlashOn = true;
                        cameraSource.updateFlashMode("torch");
                        txtFlashIcon.setText(R.string.icon_flash_on);
                    } else {
                        isFlashOn = false;
                        cameraSource.updateFlashMode("off");
                        txtFlashIcon.setText(R.string.icon_flash_off);
                    }
                }
            }

            PrepPackPreferencesUtils.setPrepPackFlashStatus(isFlashOn);
        });

        // Tapping the header toggles the details block; updateStatus disables ltHeader on the
        // order list.
        ltHeader.setOnClickListener(view -> {
            isHeaderExpanded = !isHeaderExpanded;
            updateHeader();
        });
    }

    /**
     * Closing the modifier panel keeps selectedModelFood, because the modifier list still belongs
     * to that item; closing the item panel clears it. When no panel is open, nothing changes.
     */
    private void closeStatus() {
        if (isModifierStatusDisplayed) {
            isStatusDisplayed = false;
            isModifierStatusDisplayed = false;
            hasFoundScannedItem = false;

            updateFoodStatusVisibility();
        } else if (isStatusDisplayed) {
            isStatusDisplayed = false;
            isModifierStatusDisplayed = false;
            hasFoundScannedItem = false;
            selectedModelFood = null;

            updateFoodStatusVisibility();
        }
    }

    /**
     * Returns from the modifier list to the item list with no item selected.
     * updateFoodStatusVisibility runs after updateStatus, so it checks against the item list
     * state.
     */
    private void closeModifiersList() {
        isStatusDisplayed = false;
        isModifierStatusDisplayed = false;
        hasFoundScannedItem = false;

        selectedModelFood = null;

        updateStatus(PrepPackScreenStatus.FOOD_LIST);
        updateFoodStatusVisibility();
    }

    /**
     * Opens the modifier list for selectedModelFood with neither panel shown. Old row statuses are
     * cleared, then the list loads as WAS_PREPARED when every item is prepared, or as UNKNOWN
     * otherwise.
     */
    private void displayModifiersList() {
        isStatusDisplayed = false;
        isModifierStatusDisplayed = false;
        hasFoundScannedItem = true;

        updateStatus(PrepPackScreenStatus.FOOD_MODIFIER_LIST);
        updateFoodStatusVisibility();

        prepPackItemModifierAdapter.clearAllStatus();
        prepPackItemModifierAdapter.updateModifiersList(prepPackItemAdapter.areAllFoodsPrepared() ? PrepPackModifierStatusType.WAS_PREPARED : PrepPackModifierStatusType.UNKNOWN, selectedModelFood);
    }

    /**
     * Shows the panel in place of the list whenever either panel flag is set, then fills it for a
     * modifier on the modifier list or for an item on the item list. A panel opened by a scan
     * offers Confirm and Cancel. A panel opened by a tap offers manual prepare or pack, mark as
     * out of stock for inventory managers, and for items a reset. Out-of-stock entries appear as a
     * red disabled button.
     */
    private void updateFoodStatusVisibility() {
        swipeRefreshLayout.setVisibility(isStatusDisplayed || isModifierStatusDisplayed ? View.GONE : View.VISIBLE);
        ltStatus.setVisibility(isStatusDisplayed || isModifierStatusDisplayed ? View.VISIBLE : View.GONE);

        updateScanningInfo();

        if (isDisplayingFoodModifierList() && selectedModelFoodModifier != null && selectedModelFoodModifier.hasModifier()) {
            // modifiers
            final FoodModifier modifier = selectedModelFoodModifier.getModifier();

            txtStatusFoodName.setText(modifier.getShortNameOrName());
            txtStatusFoodDesc.setText("");
            txtStatusDesc.setVisibility(View.GONE);

            if (hasFoundScannedItem) {
                txtStatusTitle.setText(R.string.prep_pack_info_scanned_modifier);

                if (!isItemOutOfStock(selectedModelFoodModifier)) {
                    // Confirming a scanned modifier advances it directly. When it is out of stock,
                    // a disabled notice replaces Confirm.
                    setStatusBtn(txtStatusBtn1, true, R.string.action_confirm, R.drawable.btn_green_shadow_drawable, R.color.pick_pack_item_status_all_packed_right, view -> {
                        increasePrepPackStatusForModifier(selectedModelFoodModifier);
                    });
                } else {
                    setStatusBtn(txtStatusBtn1, true, R.string.prep_pack_info_modifier_out_of_stock, R.drawable.btn_red_light_shadow_drawable, R.color.pick_pack_item_status_out_of_stock_right, null);
                }

                setStatusBtn(txtStatusBtn2, true, R.string.action_cancel, R.drawable.btn_white_shadow_drawable, R.color.identity_grey, view -> closeStatus());
                setStatusBtn(txtStatusBtn3, false, 0, 0, 0, null);
            } else {
                txtStatusTitle.setText(R.string.prep_pack_info_scan_modifier);

                if (canIncreaseModifierStatus(selectedModelFoodModifier, false)) {
                    // Prepare is offered before pack: manual pack appears only when the modifier
                    // is already prepared or cannot be prepared.
                    final boolean canBeModifierPrepared = !selectedModelFoodModifier.isModifierPrepared() && selectedModelFoodModifier.canBeModifierPrepared();
                    final boolean canBeModifierPacked = !selectedModelFoodModifier.isModifierPacked() && selectedModelFoodModifier.canBeModifierPacked();

                    if (canBeModifierPrepared) {
                        setStatusBtn(txtStatusBtn1, true, R.string.prep_pack_info_prepare_manually_mark, R.drawable.btn_green_shadow_drawable, R.color.pick_pack_item_status_all_packed_right, view -> displayPrepPackStatus(PrepPackDialogInfoType.CONFIRM_MODIFIER_MANUALLY_PREP));
                    } else if (canBeModifierPacked) {
                        setStatusBtn(txtStatusBtn1, true, R.string.prep_pack_info_pack_manually_mark, R.drawable.btn_green_shadow_drawable, R.color.pick_pack_item_status_all_packed_right, view -> displayPrepPackStatus(PrepPackDialogInfoType.CONFIRM_MODIFIER_MANUALLY_PACK));
                    } else {
                        setStatusBtn(txtStatusBtn1, false, 0, 0, 0, null);
                    }
                } else {
                    if (isItemOutOfStock(selectedModelFoodModifier)) {
                        setStatusBtn(txtStatusBtn1, true, R.string.prep_pack_info_modifier_out_of_stock, R.drawable.btn_red_light_shadow_drawable, R.color.pick_pack_item_status_out_of_stock_right, null);
                    } else {
                        setStatusBtn(txtStatusBtn1, false, 0, 0, 0, null);
                    }
                }

                // The out-of-stock action needs the inventory manager flag and is hidden once the
                // modifier is already out of stock.
                if (canUserChangeOutOfStockStatus && !isItemOutOfStock(selectedModelFoodModifier)) {
                    setStatusBtn(txtStatusBtn2, true, R.string.prep_pack_info_mark_as_out_of_stock, R.drawable.btn_red_light_shadow_drawable, R.color.pick_pack_item_status_out_of_stock_right, view -> displayPrepPackStatus(PrepPackDialogInfoType.MARK_MODIFIER_AS_OUT_OF_STOCK));
                } else {
                    setStatusBtn(txtStatusBtn2, false, 0, 0, 0, null);
                }

                setStatusBtn(txtStatusBtn3, false, 0, 0, 0, null);
            }

            // The picture is loaded for the modifier's own item id.
            loadImageForItemId(imgStatusView, modifier.getItemId());
        } else if (isDisplayingFoodList() && selectedModelFood != null && selectedModelFood.hasFood()) {
            // food
            final Food food = selectedModelFood.getFood();

            txtStatusFoodName.setText(food.getShortNameOrName());

            if (hasFoodAdditions(selectedModelFood)) {
                final ModelFood modelFood = selectedModelFood;
                // The modifier count is summed on the executor. For example, additions with
                // quantities 1 and 2 give "+ " followed by the plural text for 3. The text is
                // posted back only when the additions list is non-empty.
                KitchenApplication.executorService.execute(() -> {
                    final ArrayList<FoodModifier> additions = modelFood.getAdditions();
                    int qty = 0;
                    if (additions != null && !additions.isEmpty()) {
                        for (FoodModifier modifier : additions) {
                            qty += modifier.getQuantity();
                        }

                        if (handler != null) {
                            final int fQty = qty;

                            handler.post(() -> {
                                if (getContext() != null) {
                                    txtStatusFoodDesc.setText("+ " + getResources().getQuantityString(R.plurals.plural_modifiers, fQty, fQty));
                                }
                            });
                        }
                    }
                });
            } else {
                txtStatusFoodDesc.setText("");
            }
            txtStatusDesc.setVisibility(View.GONE);

            // Confirm on a scanned item sends an item with additions through the additions dialog
            // first; other items advance directly.
            if (hasFoundScannedItem) {
                txtStatusTitle.setText(R.string.prep_pack_info_scanned_item);

                if (!isItemOutOfStock(selectedModelFood)) {
                    setStatusBtn(txtStatusBtn1, true, R.string.action_confirm, R.drawable.btn_green_shadow_drawable, R.color.pick_pack_item_status_all_packed_right, view -> {
                        if (hasFoodAdditions(selectedModelFood)) {
                            displayPrepPackStatus(PrepPackDialogInfoType.CONFIRM_ITEM_WITH_ADDITIONS);
                        } else {
                            // modifiers do not exists
                            checkModifiersAndIncreasePrepPackStatusForFood(selectedModelFood);
                        }
                    });
                } else {
                    setStatusBtn(txtStatusBtn1, true, R.string.prep_pack_info_item_out_of_stock, R.drawable.btn_red_light_shadow_drawable, R.color.pick_pack_item_status_out_of_stock_right, null);
                }

                setStatusBtn(txtStatusBtn2, true, R.string.action_cancel, R.drawable.btn_white_shadow_drawable, R.color.identity_grey, view -> closeStatus());
                setStatusBtn(txtStatusBtn3, false, 0, 0, 0, null);
            } else {
                txtStatusTitle.setText(R.string.prep_pack_info_scan_item);

                if (canIncreaseFoodStatus(food, false)) {
                    final boolean canBePrepPackPrepared = !food.isPrepPackPrepared() && food.canBePrepPackPrepared();
                    final boolean canBePacked = !food.isPrepPackPacked() && food.canBePacked();

                    if (canBePrepPackPrepared) {
                        setStatusBtn(txtStatusBtn1, true, R.string.prep_pack_info_prepare_manually_mark, R.drawable.btn_green_shadow_drawable, R.color.pick_pack_item_status_all_packed_right, view -> displayPrepPackStatus(PrepPackDialogInfoType.CONFIRM_ITEM_MANUALLY_PREP));
                    } else if (canBePacked) {
                        setStatusBtn(txtStatusBtn1, true, R.string.prep_pack_info_pack_manually_mark, R.drawable.btn_green_shadow_drawable, R.color.pick_pack_item_status_all_packed_right, view -> displayPrepPackStatus(PrepPackDialogInfoType.CONFIRM_ITEM_MANUALLY_PACK));
                    } else {
                        setStatusBtn(txtStatusBtn1, false, 0, 0, 0, null);
                    }
                } else {
                    if (isItemOutOfStock(selectedModelFood)) {
                        setStatusBtn(txtStatusBtn1, true, R.string.prep_pack_info_item_out_of_stock, R.drawable.btn_red_light_shadow_drawable, R.color.pick_pack_item_status_out_of_stock_right, null);
                    } else {
                        setStatusBtn(txtStatusBtn1, false, 0, 0, 0, null);
                    }
                }

                if (canUserChangeOutOfStockStatus && !isItemOutOfStock(selectedModelFood)) {
                    setStatusBtn(txtStatusBtn2, true, R.string.prep_pack_info_mark_as_out_of_stock, R.drawable.btn_red_light_shadow_drawable, R.color.pick_pack_item_status_out_of_stock_right, view -> displayPrepPackStatus(PrepPackDialogInfoType.MARK_ITEM_AS_OUT_OF_STOCK));
                } else {
                    setStatusBtn(txtStatusBtn2, false, 0, 0, 0, null);
                }

                // Reset to not packed takes precedence over reset to zero. The zero reset is
                // offered only before packing has started in the order.
                if (canResetFoodStateToNotPacked(selectedModelFood)) {
                    setStatusBtn(txtStatusBtn3, true, R.string.prep_pack_info_reset_state_to_not_packed, R.drawable.btn_white_shadow_drawable, R.color.identity_grey, view -> displayPrepPackStatus(PrepPackDialogInfoType.RESET_STATE_TO_NOT_PACKED));
                } else if (canResetFoodStateToZeroState(selectedModelFood)) {
                    setStatusBtn(txtStatusBtn3, true, R.string.prep_pack_info_reset_state_to_zero_state, R.drawable.btn_white_shadow_drawable, R.color.identity_grey, view -> displayPrepPackStatus(PrepPackDialogInfoType.RESET_STATE_TO_ZERO_STATE));
                } else {
                    setStatusBtn(txtStatusBtn3, false, 0, 0, 0, null);
                }
            }

            loadImageForItemId(imgStatusView, food.getItemId());
        }
    }

    /**
     * Looks up the image URL on the executor. Then, on the UI thread, it clears the old picture
     * and queues the Glide load on the view itself; a failed load shows the placeholder.
     */
    private void loadImageForItemId(AppCompatImageView imgStatusView, int itemId) {
        KitchenApplication.executorService.execute(() -> {
            String imgUrl = DatabaseUtils.getInstance().getMenuItemEntityDAO().getImageUrlForItemServerId(itemId);

            if (handler != null && imgStatusView != null) {
                handler.post(() -> {
                    imgStatusView.setImageResource(0);
                    imgStatusView.post(() -> {
                        Glide
                                .with(imgStatusView)
                                .load(imgUrl)
                                .centerCrop()
                                .placeholder(R.drawable.image_placeholder)
                                .error(R.drawable.image_placeholder)
                                .into(imgStatusView);
                    });
                });
            }
        });
    }

    /**
     * Asks the host to reset the item. Success reloads from the database and closes the panel;
     * failure only closes it. Nothing happens for a null item.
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
        }
    }

    /**
     * Advances the selected modifier locally and in its adapter, once canIncreaseModifierStatus
     * with warnings allows the given one. When that makes every modifier packed or prepared, the
     * parent item follows in scanned mode through the host increase, or in manual mode through the
     * server task. Otherwise the panel closes and the data reloads.
     */
    private void increasePrepPackStatusForModifier(ModelPrepPackItemModifier modelFoodModifier) {
        if (canIncreaseModifierStatus(modelFoodModifier)) {
            getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Increase modifier status", selectedModelFood, modelFoodModifier);

            // The adapter is told after the model changes, so its all-packed and all-prepared
            // checks below see the new status.
            selectedModelFoodModifier.increaseModifierStatus(PrepPackPreferencesUtils.getPrepPackScanQuantityType());

            prepPackItemModifierAdapter.increaseModifier(selectedModelFoodModifier);


            // Packed is tested before prepared, so a list where every modifier is packed takes the
            // PACK path. Only the scanned and manual modes carry the item forward here.
            if (prepPackItemModifierAdapter.areAllModifiersPacked()) {
                if (isIncreasingItemByScannedBarcode) {
                    increasePrepPackStatusForFood(selectedModelFood, new IncreaseFoodListener() {
                        @Override
                        public void onSuccess() {
                            getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Increase food status", selectedModelFood);

                            prepPackItemAdapter.updateFoodInfo(selectedModelFood);

                            // The next screen is chosen as for a single item: all packed shows the
                            // packed result, all prepared with no packing started shows the
                            // prepared result, and anything else just closes the panel.
                            if (prepPackItemAdapter.areAllFoodsPacked()) {
                                updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PACKED);
                            } else if (prepPackItemAdapter.areAllFoodsPrepared() && !prepPackItemAdapter.isStartedPacking()) {
                                updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PREPARED);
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
                } else if (isIncreasingItemManually) {
                    getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Pack item manually", selectedModelFood);

                    // store packed status in api
                    manuallyIncreaseItemStatus(selectedModelFood, PrepPackIncreaseType.PACK);
                }
            } else if (prepPackItemModifierAdapter.areAllModifiersPrepared()) {
                if (isIncreasingItemByScannedBarcode) {
                    increasePrepPackStatusForFood(selectedModelFood, new IncreaseFoodListener() {
                        @Override
                        public void onSuccess() {
                            getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Increase food status", selectedModelFood);

                            prepPackItemAdapter.updateFoodInfo(selectedModelFood);

                            if (prepPackItemAdapter.areAllFoodsPacked()) {
                                updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PACKED);
                            } else if (prepPackItemAdapter.areAllFoodsPrepared() && !prepPackItemAdapter.isStartedPacking()) {
                                updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PREPARED);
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
                } else if (isIncreasingItemManually) {
                    getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Prepare item manually", selectedModelFood);

                    // store prepared status in api
                    manuallyIncreaseItemStatus(selectedModelFood, PrepPackIncreaseType.PREP);
                }
            } else {
                // not all modifiers are prepared or packed yet, just refresh the database
                closeStatus();
                loadDataFromDb();
            }
        }
    }

    /**
     * An item with additions opens the modifier list in scanned mode and advances only after its
     * modifiers; any other item advances at once.
     */
    private void checkModifiersAndIncreasePrepPackStatusForFood(ModelFood modelFood) {
        if (hasFoodAdditions(modelFood)) {
            isIncreasingItemByScannedBarcode = true;
            isIncreasingItemManually = false;
            isIncreasingItemOverrideBarcode = false;

            displayModifiersList();
        } else {
            increasePrepPackStatusForFood(modelFood);
        }
    }

    /**
     * Overload with a listener supplied by the caller, used where the caller chooses the next
     * screen itself.
     */
    private void increasePrepPackStatusForFood(ModelFood modelFood, IncreaseFoodListener increaseFoodListener) {
        increaseItem(modelFood, increaseFoodListener);
    }

    /**
     * Advances an item through increaseItem, then chooses the next screen. With three items of
     * which two are packed, packing the third makes areAllFoodsPacked true and shows the packed
     * result. If all three were only prepared and packing had not started, the prepared result
     * appears instead. The database reload runs on success and on failure.
     */
    private void increasePrepPackStatusForFood(ModelFood modelFood) {
        increaseItem(modelFood, new IncreaseFoodListener() {
            @Override
            public void onSuccess() {
                getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Increase food status", modelFood);

                prepPackItemAdapter.updateFoodInfo(modelFood);

                if (prepPackItemAdapter.areAllFoodsPacked()) {
                    updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PACKED);
                } else if (prepPackItemAdapter.areAllFoodsPrepared() && !prepPackItemAdapter.isStartedPacking()) {
                    updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PREPARED);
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

    /**
     * Scans, beeps and vibrations are suppressed while any of these four dialogs is showing. A
     * dialog reference that was never assigned is passed as null.
     */
    private boolean isDisplayingAnyDialog() {
        return CommonDialogUtils.isShowingFragment(datePickerDialog)
                || CommonDialogUtils.isShowingFragment(hourMinPickerDialog)
                || CommonDialogUtils.isShowingFragment(prepPackInfoDialog)
                || CommonDialogUtils.isShowingFragment(progressDialog);
    }

    private boolean canResetFoodStateToNotPacked(ModelFood modelFood) {
        return modelFood.getFood().canResetFoodStateToNotPacked();
    }

    private boolean canResetFoodStateToZeroState(ModelFood modelFood) {
        return modelFood.getFood().canResetFoodStateToZeroState() && prepPackItemAdapter != null && !prepPackItemAdapter.isStartedPacking();
    }

    private boolean canResetModifierStateToNotPacked(ModelPrepPackItemModifier modifier) {
        return modifier.canResetFoodStateToNotPacked();
    }

    private boolean canResetModifierStateToZeroState(ModelPrepPackItemModifier modifier) {
        return modifier.getFood().canResetFoodStateToZeroState() && prepPackItemModifierAdapter != null && !prepPackItemModifierAdapter.isStartedPacking();
    }

    /**
     * While the item panel is open, the hint is kept only for the 2D imager. Otherwise the camera
     * modes show a blinking hint when the camera permission is granted. The 2D imager shows either
     * a large centered start button, when an in-app trigger exists, or the blinking hint.
     */
    private void updateScanningInfo() {
        if (isStatusDisplayed) {
            if (hasEnabledScanningThrough2DImager()) {
                txtScannerScanningInfo.setVisibility(View.VISIBLE);
            } else {
                txtScannerScanningInfo.clearAnimation();
                txtScannerScanningInfo.setVisibility(View.GONE);
            }
        } else {
            if (hasEnabledScanningThroughCamera() || hasEnabledScanningThroughCameraFast()) {
                if (PermissionUtils.hasGrantedCamera(getContext())) {
                    txtScannerScanningInfo.setVisibility(View.VISIBLE);
                    txtScannerScanningInfo.startAnimation(animation);
                } else {
                    txtScannerScanningInfo.clearAnimation();
                    txtScannerScanningInfo.setVisibility(View.GONE);
                }
            } else if (hasEnabledScanningThrough2DImager()) {
                if (canDisplayScanningButtonInTheApp()) {
                    txtScannerScanningInfo.setVisibility(View.VISIBLE);
                    txtScannerScanningInfo.setText(R.string.action_start_scanning);
                    final int pad = getResources().getDimensionPixelSize(R.dimen.pick_pack_btn_trigger_padding_large);
                    txtScannerScanningInfo.setPaddingRelative(pad, pad, pad, pad);
                    txtScannerScanningInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_font_large));
                    txtScannerScanningInfo.setGravity(Gravity.CENTER);
                } else {
                    txtScannerScanningInfo.setVisibility(View.VISIBLE);
                    txtScannerScanningInfo.startAnimation(animation);
                }
            }
        }
    }

    /**
     * False before initZebra has created the scanner.
     */
    private boolean canDisplayScanningButtonInTheApp() {
        return zebraScanner != null && zebraScanner.canDisplayScanningButtonInTheApp();
    }

    /**
     * Sends the out-of-stock switch for the modifier or item in the open panel, after a network
     * check that shows a toast when offline. outOfStockUntil is passed as given: markAsOutOfStock
     * sends -1 and the timed variant sends seconds. Success reloads the lists and chooses the next
     * screen. Failure shows the error text.
     */
    private void setItemOutOfStock(long outOfStockUntil) {
        if (isNetworkAvailable()) {
            if (isModifierStatusDisplayed) {
                progressDialog = CommonDialogUtils.displayProgress(listener.getChildFragmentManager(), getContext().getString(R.string.progress_out_of_stock_modifier), false, null);

                // The modifier's item id is sent with the parent item's venue and brand and the
                // order's partner system id.
                switchOutOfStockStatusTask = new SwitchOutOfStockStatusTask(selectedModelFoodModifier.getModifierItemId(), selectedModelFood.getVenueId(), selectedModelFood.getBrandId(), outOfStockUntil, selectedModelOrder.getOrderPartnerSystemId(), true, true, new SwitchOutOfStockStatusTaskListener() {
                    @Override
                    public void onTaskSuccess(SwitchOutOfStockStatusResponseHolder responseHolder) {
                        if (prepPackItemModifierAdapter != null) {
                            prepPackItemModifierAdapter.reloadModifierList();
                        }

                        if (prepPackItemAdapter != null) {
                            prepPackItemAdapter.reloadFoodList();
                        }

                        checkAndDisplayOutput();

                        CommonDialogUtils.closeDialog(progressDialog);

                        CommonToast.displaySuccess(getContext(), R.string.dialog_out_of_stock_modifier_success);
                    }

                    @Override
                    public void onTaskError(ApiResponse apiResponse) {
                        trackApiErrorEvent(apiResponse);

                        // The timeline entry and the API error record are each written only when
                        // their own preference is enabled.
                        if (PreferencesUtil.isEnabledTimelineSection()) {
                            DatabaseUtils.getInstance().createTimeline(Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.CHANGE_OUT_OF_STOCK, apiResponse));
                        }

                        if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
                            DatabaseUtils.getInstance().createApiError(new ApiError(getContext(), ApiRequestType.CHANGE_OUT_OF_STOCK, apiResponse));
                        }

                        CommonDialogUtils.closeDialog(progressDialog);

                        CommonToast.displayError(getContext(), CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                    }
                });

                switchOutOfStockStatusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (isStatusDisplayed) {
                progressDialog = CommonDialogUtils.displayProgress(listener.getChildFragmentManager(), getContext().getString(R.string.progress_out_of_stock), false, null);

                switchOutOfStockStatusTask = new SwitchOutOfStockStatusTask(selectedModelFood.getFoodItemId(), selectedModelFood.getVenueId(), selectedModelFood.getBrandId(), outOfStockUntil, selectedModelOrder.getOrderPartnerSystemId(), true, true, new SwitchOutOfStockStatusTaskListener() {
                    @Override
                    public void onTaskSuccess(SwitchOutOfStockStatusResponseHolder responseHolder) {
                        if (prepPackItemAdapter != null) {
                            prepPackItemAdapter.reloadFoodList();
                        }

                        checkAndDisplayOutput();

                        CommonDialogUtils.closeDialog(progressDialog);

                        CommonToast.displaySuccess(getContext(), R.string.dialog_out_of_stock_success);
                    }

                    @Override
                    public void onTaskError(ApiResponse apiResponse) {
                        trackApiErrorEvent(apiResponse);

                        if (PreferencesUtil.isEnabledTimelineSection()) {
                            DatabaseUtils.getInstance().createTimeline(Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.CHANGE_OUT_OF_STOCK, apiResponse));
                        }

                        if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
                            DatabaseUtils.getInstance().createApiError(new ApiError(getContext(), ApiRequestType.CHANGE_OUT_OF_STOCK, apiResponse));
                        }

                        CommonDialogUtils.closeDialog(progressDialog);

                        CommonToast.displayError(getContext(), CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                    }
                });

                switchOutOfStockStatusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private void trackApiErrorEvent(ApiResponse apiResponse) {
        if (getMixpanelAPIHolder() != null && apiResponse != null) {
            getMixpanelAPIHolder().trackApiErrorEvent(getContext(), apiResponse);
        }
    }

    /**
     * The form with the flag lets the background stock poll check connectivity without showing a
     * toast.
     */
    private boolean isNetworkAvailable() {
        return isNetworkAvailable(true);
    }

    private boolean isNetworkAvailable(boolean displayError) {
        if (CommonNetworkUtils.isNetworkAvailable(getContext())) {
            return true;
        } else {
            if (displayError) {
                CommonToast.displayError(getContext(), R.string.toast_error_no_connection);
            }

            return false;
        }
    }

    private void loadDataFromDb() {
        if (listener != null) {
            listener.loadDataFromDb();
        }
    }

    /**
     * Hidden buttons keep their old text and listener and are simply gone from the layout. A
     * visible button with a null listener is disabled, which turns it into a label such as the red
     * out-of-stock notice.
     */
    private void setStatusBtn(CommonTextView txtStatusBtn, boolean visible, int text, int backgroundResource, int textColorResource, View.OnClickListener onClickListener) {
        txtStatusBtn.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            txtStatusBtn.setText(text);
            txtStatusBtn.setBackgroundResource(backgroundResource);
            txtStatusBtn.setTextColor(ContextCompat.getColor(getContext(), textColorResource));

            if (onClickListener != null) {
                txtStatusBtn.setEnabled(true);
                txtStatusBtn.setOnClickListener(onClickListener);
            } else {
                txtStatusBtn.setEnabled(false);
                txtStatusBtn.setOnClickListener(null);
            }
        }
    }

    /**
     * Back from the item list or the modifier list returns to the order list. From a result screen
     * it returns to the item list, unless the item adapter exists and is empty. On the order list
     * it asks the host to open the menu.
     */
    private void goBack() {
        if (isDisplayingFoodModifierList()) {
            updateStatus(PrepPackScreenStatus.ORDER_LIST);
        } else if (isDisplayingFoodList()) {
            updateStatus(PrepPackScreenStatus.ORDER_LIST);
        } else if (isDisplayingOutput()) {
            if (prepPackItemAdapter != null && !prepPackItemAdapter.hasData()) {
                updateStatus(PrepPackScreenStatus.ORDER_LIST);
            } else {
                updateStatus(PrepPackScreenStatus.FOOD_LIST);
            }
        } else if (isDisplayingOrderList()) {
            listener.openMenu();
        }
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike GONE.
     */
    public void hide() {
        this.setVisibility(INVISIBLE);
    }

    /**
     * Valid only after setList, which creates the order adapter through updateStatus.
     */
    public int getItemCount() {
        return prepPackOrderAdapter.getItemCount();
    }

    private boolean canChangeData() {
        return canChangeData;
    }

    /**
     * Feeds a page of deliveries into the order adapter. Once the item adapter exists, it swaps
     * the selected order for its new instance and refreshes the item and modifier lists from it.
     * If the current list ends up empty, the screen falls back to the order list.
     */
    public void updateNotFinishedList(List<Delivery> response, int currentPage, ArraySet<Integer> deliveryIds, ArraySet<Integer> orderIds, boolean show) {
        if (prepPackOrderAdapter != null) {
            prepPackOrderAdapter.updateNotFinishedList(getContext(), response, currentPage, deliveryIds, orderIds, show);

            if (prepPackItemAdapter != null) {
                // refresh selected order
                selectedModelOrder = prepPackOrderAdapter.getOrder(selectedModelOrder);

                // update foods list
                prepPackItemAdapter.updateFoodsList(selectedModelOrder);

                if (prepPackItemModifierAdapter != null) {
                    prepPackItemModifierAdapter.updateModifiersList(prepPackItemAdapter.areAllFoodsPrepared() ? PrepPackModifierStatusType.WAS_PREPARED : PrepPackModifierStatusType.UNKNOWN, selectedModelFood);
                }

                if ((isDisplayingFoodList() || isDisplayingFoodModifierList()) && !prepPackItemAdapter.hasData()) {
                    updateStatus(PrepPackScreenStatus.ORDER_LIST);
                }
            }

            // Labels are generated for the orders now in the adapter on every update, subject to
            // the checks in generateLabels.
            generateLabels(prepPackOrderAdapter.getArrayPartnerSystemIds());
        }
    }

    /**
     * Starts at most one label task at a time, and only when the label printer is enabled; a
     * request made while one runs is dropped. The host starts printing only when the task reports
     * more than zero labels.
     */
    private void generateLabels(ArrayList<ModelSimpleOrder> modelSimpleOrders) {
        if (!CommonAsyncTaskUtils.isRunningTask(generateLabelsForPrepPack)) {
            if (PreferencesUtil.isLabelPrinterEnabled()) {
                generateLabelsForPrepPack = new GenerateLabelsForPrepPackTask(modelSimpleOrders, printedCount -> {
                    if (printedCount > 0) {
                        if (listener != null) {
                            listener.startPrintingLabels();
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private boolean isDisplayingOrderList() {
        return status == PrepPackScreenStatus.ORDER_LIST;
    }

    private boolean isDisplayingFoodList() {
        return status == PrepPackScreenStatus.FOOD_LIST;
    }

    private boolean isDisplayingFoodModifierList() {
        return status == PrepPackScreenStatus.FOOD_MODIFIER_LIST;
    }

    private boolean isDisplayingOutputPrepared() {
        return status == PrepPackScreenStatus.ORDER_OUTPUT_PREPARED;
    }

    private boolean isDisplayingOutputPacked() {
        return status == PrepPackScreenStatus.ORDER_OUTPUT_PACKED;
    }

    private boolean isDisplayingOutput() {
        return isDisplayingOutputPrepared() || isDisplayingOutputPacked();
    }

    public void stopRefreshing() {
        CommonRefreshUtils.setRefreshing(swipeRefreshLayout, false);
    }

    /**
     * updateStatus runs before the list is filled, because on the first visit it creates
     * prepPackItemAdapter.
     */
    @Override
    public void onOrderClick(ModelFood modelFood) {
        selectedModelOrder = modelFood;

        updateStatus(PrepPackScreenStatus.FOOD_LIST);

        prepPackItemAdapter.updateFoodsList(modelFood);
    }

    /**
     * Offers a single option, print label. With the printer disabled, a dialog can open the
     * settings through an EventBus event. Otherwise the order's print requests and printing status
     * are deleted on the executor before a single-order label run starts. That run is dropped if
     * another label task is still running.
     */
    @Override
    public void onOrderLongClick(ModelFood modelFood) {
        ArrayList<ModelDialogItem> items = new ArrayList<>();
        items.add(new ModelDialogItem(0, getContext().getString(R.string.option_type_print_label), R.string.icon_label));

        DialogUtils.displayList(listener.getChildFragmentManager(), R.string.dialog_options, items, 0, R.string.action_cancel, modelDialogItem -> {
            if (modelDialogItem.isPrintLabelType()) {
                if (!PreferencesUtil.isLabelPrinterEnabled()) {
                    CommonDialogUtils.displaySimple(listener.getChildFragmentManager(), R.string.printer_not_enabled_title, R.string.printer_not_enabled_msg, R.string.menu_type_settings, R.string.action_cancel, new CommonSimpleDialogListener() {
                        @Override
                        public void onYes() {
                            EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.DISPLAY_SETTINGS_SECTION));
                        }
                    });
                } else {
                    CommonToast.displayInfo(getContext(), R.string.print_status_info_label_printing);

                    KitchenApplication.executorService.execute(() -> {
                        if (listener != null && modelFood != null) {
                            listener.getMixpanelAPIHolder().trackOrderEventAndIncrement(getContext(), "Option - Force print labels for Prep & Pack", modelFood.getOrder());

                            // delete printing status
                            DatabaseUtils.getInstance().getPrintRequestEntityDAO().deleteByOrderId(modelFood.getOrderServerId());
                            DatabaseUtils.getInstance().getPrintingStatusEntityDAO().deletePrintingStatus(modelFood.getOrder());

                            if (PreferencesUtil.isEnabledTimelineSection()) {
                                DatabaseUtils.getInstance().createTimeline(Timeline.manualPrintLabel(modelFood.getOrder(), null));
                            }

                            ArrayList<ModelSimpleOrder> modelFoods = new ArrayList<>();
                            modelFoods.add(new ModelSimpleOrder(modelFood.getOrder()));

                            generateLabels(modelFoods);
                        }
                    });
                }
            }
        });
    }

    /**
     * One pass of the stock polling loop; every exit path schedules the next pass. A download
     * starts only when online, when none is recorded or the last one is more than 900000 ms (15
     * minutes) away in either direction, and when no download runs. A download 10 minutes ago
     * skips; 16 minutes ago downloads; a clock set back 20 minutes also downloads through
     * Math.abs.
     */
    private void downloadOutOfStockStatus() {
        if (isNetworkAvailable(false)) {
            if (lastDownloadTimeOutOfStock == 0 || Math.abs(System.currentTimeMillis() - lastDownloadTimeOutOfStock) > 900000L) {
                if (!CommonAsyncTaskUtils.isRunningTask(downloadStockManagementForPrepPackTask)) {
                    downloadStockManagementForPrepPackTask = new DownloadStockManagementForPrepPackTask(new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            // The recorded time is read again from preferences rather than taken
                            // from the clock.
                            lastDownloadTimeOutOfStock = PrepPackPreferencesUtils.getPrepPackLastDownloadedStockData();

                            repeatOutOfStockControllerRunnable();
                        }

                        @Override
                        public void onTaskError(ApiResponse response) {
                            repeatOutOfStockControllerRunnable();
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    repeatOutOfStockControllerRunnable();
                }
            } else {
                repeatOutOfStockControllerRunnable();
            }
        } else {
            repeatOutOfStockControllerRunnable();
        }
    }

    /**
     * Schedules the next pass 180000 ms (3 minutes) later, but only while a user is logged in.
     * After logout the loop stops until onResume posts it again.
     */
    private void repeatOutOfStockControllerRunnable() {
        if (PreferencesUtil.isLoggedUser()) {
            handler.postDelayed(outOfStockControllerRunnable, 180000L);
        }
    }

    /**
     * A tap opens the item panel in manual mode. hasFoundScannedItem is false, so the next scan is
     * verified against this item's code.
     */
    @Override
    public void onFoodClick(ModelPrepPackItem modelFood) {
        selectedModelFood = modelFood.getModelFood();

        isStatusDisplayed = true;
        isModifierStatusDisplayed = false;
        hasFoundScannedItem = false;

        updateFoodStatusVisibility();
    }

    /**
     * A tap on a modifier opens the modifier panel the same way, with the next scan verified
     * against that modifier.
     */
    @Override
    public void onFoodModifierClick(ModelPrepPackItemModifier modelFoodModifier) {
        selectedModelFoodModifier = modelFoodModifier;

        isStatusDisplayed = false;
        isModifierStatusDisplayed = true;
        hasFoundScannedItem = false;

        updateFoodStatusVisibility();
    }

    /**
     * Classic camera results beep at once unless a dialog shows. After 500 ms on the UI thread,
     * the text is checked unless a dialog has opened meanwhile, and the preview is resumed in
     * either case. Without a host fragment or activity, only the beep happens and the preview is
     * not resumed.
     */
    @Override
    public void handleResult(Result rawResult) {
        if (!isDisplayingAnyDialog()) {
            playBeepSound();
        }

        if (listener != null && listener.getFragment() != null && listener.getFragment().getActivity() != null) {
            listener.getFragment().getActivity().runOnUiThread(() -> {
                // short delay resume
                new Handler().postDelayed(() -> {
                    if (listener != null && !isDisplayingAnyDialog()) {
                        checkScannedResult(rawResult.getText());
                    }

                    if (scannerView != null) {
                        scannerView.resumeCameraPreview(DeliveryPrepPackView.this);
                    }
                }, 500);
            });
        }
    }

    /**
     * Plays the short decode sound through the single reused player. The raw resource is opened
     * only to obtain its URI and is then closed. The volume comes from the maximum music stream
     * volume, or 10 without an AudioManager, and that value is passed as both arguments. Any
     * failure is logged and recorded, never thrown.
     */
    private void playBeepSound() {
        try {
            SimpleExoPlayer player = getExoplayer(getContext());
            if (player != null) {
                RawResourceDataSource dataSource = new RawResourceDataSource(getContext());
                dataSource.open(new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.zebra_decode_short)));

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getPackageName()));

                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(dataSource.getUri()));
                dataSource.close();

                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                float maxVolume = 10;
                if (audioManager != null) {
                    maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }
                float volume = maxVolume;

                player.setVolume(SoundUtils.calculateVolume(volume, maxVolume));
                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                player.setMediaSource(mediaSource);
                player.prepare();
            }
        } catch (Exception ex) {
            Timber.e(ex);
            CrashUtils.recordError(ex);
        }
    }

    /**
     * Creates the player on first use with the given context; onDestroy releases it and clears the
     * field.
     */
    public SimpleExoPlayer getExoplayer(Context context) {
        if (exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
        }

        return exoPlayer;
    }

    /**
     * After a change, chooses the next screen from the item list first. On the modifier list, when
     * the order is not finished: all modifiers packed, or all prepared before packing started,
     * return to the item list; otherwise the panel closes. The database reload always runs last.
     */
    private void checkAndDisplayOutput() {
        if (isDisplayingFoodModifierList()) {
            if (prepPackItemAdapter.areAllFoodsPacked()) {
                updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PACKED);
            } else if (prepPackItemAdapter.areAllFoodsPrepared() && !prepPackItemAdapter.isStartedPacking()) {
                updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PREPARED);
            } else {
                // check modifiers
                if (prepPackItemModifierAdapter.areAllModifiersPacked()) {
                    closeModifiersList();
                } else if (prepPackItemModifierAdapter.areAllModifiersPrepared() && !prepPackItemModifierAdapter.isStartedPacking()) {
                    closeModifiersList();
                } else {
                    closeStatus();
                }
            }
        } else {
            if (prepPackItemAdapter.areAllFoodsPacked()) {
                updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PACKED);
            } else if (prepPackItemAdapter.areAllFoodsPrepared() && !prepPackItemAdapter.isStartedPacking()) {
                updateStatus(PrepPackScreenStatus.ORDER_OUTPUT_PREPARED);
            } else {
                closeStatus();
            }
        }

        loadDataFromDb();
    }

    private boolean canIncreaseFoodStatus(Food food) {
        return canIncreaseFoodStatus(food, true);
    }

    /**
     * Out-of-stock and packed items never advance. A prepared item may move to packed only once
     * every item in the order is prepared; otherwise it is refused and, with showWarning, the
     * not-all-prepared dialog appears. With two of three items prepared, a prepared item returns
     * false. An item not yet prepared may always advance.
     */
    private boolean canIncreaseFoodStatus(Food food, boolean showWarning) {
        if (isItemOutOfStock(food.getItemId())) {
            return false;
        }

        if (food.isPrepPackPacked()) {
            return false;
        } else if (food.isPrepPackPrepared()) {
            if (prepPackItemAdapter.areAllFoodsPrepared()) {
                return true;
            }

            if (showWarning) {
                displayPrepPackStatus(PrepPackDialogInfoType.CANT_PACKED_IF_NOT_ALL_PREPARED);
            }

            return false;
        }

        return true;
    }

    private boolean canIncreaseModifierStatus(ModelPrepPackItemModifier modelPrepPackItemModifier) {
        return canIncreaseModifierStatus(modelPrepPackItemModifier, true);
    }

    /**
     * Same rules for modifiers, using the modifier adapter's view of packed and prepared. Before
     * that adapter exists, only the out-of-stock test applies and the result is otherwise true.
     */
    private boolean canIncreaseModifierStatus(ModelPrepPackItemModifier modelPrepPackItemModifier, boolean showWarning) {
        if (isItemOutOfStock(modelPrepPackItemModifier)) {
            return false;
        }

        if (prepPackItemModifierAdapter != null && prepPackItemModifierAdapter.isPrepPackPacked(modelPrepPackItemModifier)) {
            return false;
        } else if (prepPackItemModifierAdapter != null && prepPackItemModifierAdapter.isPrepPackPrepared(modelPrepPackItemModifier)) {
            if (prepPackItemModifierAdapter != null && prepPackItemModifierAdapter.areAllModifiersPrepared()) {
                return true;
            }

            if (showWarning) {
                displayPrepPackStatus(PrepPackDialogInfoType.CANT_PACKED_IF_NOT_ALL_PREPARED);
            }

            return false;
        }

        return true;
    }

    private void displayPrepPackStatus(int status) {
        displayPrepPackStatus(new PrepPackStatusHolder(status));
    }

    /**
     * Vibration is checked before the new dialog is shown, so it is skipped while an earlier
     * dialog is still open. The dialog is stored in prepPackInfoDialog so isDisplayingAnyDialog
     * can see it. Without a listener, nothing is shown.
     */
    private void displayPrepPackStatus(PrepPackStatusHolder prepPackStatusHolder) {
        if (listener != null) {
            // display dialog
            if (prepPackStatusHolder.canVibrateForType() && hasPrepPackVibrateForErrorsEnabled) {
                vibrate();
            }

            prepPackInfoDialog = DialogUtils.displayPrepPackInfo(listener.getChildFragmentManager(), prepPackStatusHolder, this);
        }
    }

    /**
     * The dialog callbacks below come from PrepPackInfoDialogFragment; cancelling discards the
     * modifier list and returns to the item list.
     */
    @Override
    public void cancelModifiers() {
        closeModifiersList();
    }

    /**
     * Each scanModifiers callback sets exactly one mode flag before opening the modifier list;
     * increasePrepPackStatusForModifier reads it once the modifiers are done.
     */
    @Override
    public void scanModifiersForConfirmItemWithAdditions() {
        isIncreasingItemByScannedBarcode = true;
        isIncreasingItemManually = false;
        isIncreasingItemOverrideBarcode = false;

        displayModifiersList();
    }

    @Override
    public void scanModifiersForConfirmManuallyPrepItemWithAdditions() {
        // Manual prepare and manual pack open the list in the same manual mode. PREP or PACK is
        // chosen later, from whether the modifiers end up all packed or all prepared.
        isIncreasingItemByScannedBarcode = false;
        isIncreasingItemManually = true;
        isIncreasingItemOverrideBarcode = false;

        displayModifiersList();
    }

    @Override
    public void scanModifiersForConfirmManuallyPackItemWithAdditions() {
        isIncreasingItemByScannedBarcode = false;
        isIncreasingItemManually = true;
        isIncreasingItemOverrideBarcode = false;

        displayModifiersList();
    }

    @Override
    public void scanModifiersForOverrideBarcodeItemWithAdditions() {
        // In override mode, finishing the modifiers does not advance the parent item through
        // increasePrepPackStatusForModifier.
        isIncreasingItemByScannedBarcode = false;
        isIncreasingItemManually = false;
        isIncreasingItemOverrideBarcode = true;

        displayModifiersList();
    }

    /**
     * The markModifiersAsScanned callbacks skip the modifier list and act on the item directly in
     * the chosen mode.
     */
    @Override
    public void markModifiersAsScannedForConfirmItemWithAdditions() {
        increasePrepPackStatusForFood(selectedModelFood);
    }

    @Override
    public void markModifiersAsScannedForConfirmManuallyPrepItemWithAdditions() {
        getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Prepare item manually", selectedModelFood);

        manuallyIncreaseItemStatus(selectedModelFood, PrepPackIncreaseType.PREP);
    }

    @Override
    public void markModifiersAsScannedForConfirmManuallyPackItemWithAdditions() {
        getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Pack item manually", selectedModelFood);

        manuallyIncreaseItemStatus(selectedModelFood, PrepPackIncreaseType.PACK);
    }

    /**
     * Sends the last modifier override again; both values are set only by the modifier branch of
     * overrideBarcode.
     */
    @Override
    public void markModifiersAsScannedForOverrideBarcodeItemWithAdditions() {
        overrideItemBarcode(lastItemOverrideBarcode, lastItemNewFoodItemId);
    }

    /**
     * {@link PrepPackInfoDialogFragment}
     * {@link ModelPrepPackItemModifier}
     *
     * @param barcode barcode
     */
    @Override
    public void overrideBarcode(String barcode, int newFoodItemId) {
        // With the modifier panel open, the modifier's barcode is overridden and the values are
        // kept. With the item panel open, an item with additions first gets the additions dialog.
        // Otherwise, when online, the item is relabeled and then advanced if it can be. The
        // progress dialog gets a callback that closes the task.
        if (isModifierStatusDisplayed && selectedModelFoodModifier != null) {
            // item has food modifiers
            lastItemOverrideBarcode = barcode;
            lastItemNewFoodItemId = newFoodItemId;

            // override barcode for modifier
            overrideItemBarcode(barcode, newFoodItemId);
        } else if (isStatusDisplayed && selectedModelFood != null) {
            // item has food modifiers
            if (hasFoodAdditions(selectedModelFood)) {
                // Posted to the root view's message queue, so the new dialog opens after the
                // current dialog callback has returned.
                ltRoot.post(() -> displayPrepPackStatus(PrepPackDialogInfoType.OVERRIDE_BARCODE_ITEM_WITH_ADDITIONS));
            } else {
                if (isNetworkAvailable()) {
                    progressDialog = CommonDialogUtils.displayProgress(listener.getChildFragmentManager(), getContext().getString(R.string.progress_override_barcode), true, () -> CommonAsyncTaskUtils.closeTask(overrideItemBarcodeTask));

                    overrideItemBarcodeTask = new OverrideItemBarcodeTask(selectedModelFood.getFoodItemId(), newFoodItemId, selectedModelOrder.getOrderPartnerSystemId(), new DownloadTaskListener() {
                        @Override
                        public void onTaskSuccess() {
                            getMixpanelAPIHolder().trackFoodOverrideEventAndIncrement(getContext(), "Prep&Pack - Override barcode", selectedModelFood, barcode);

                            // canIncreaseFoodStatus here shows warnings. When it refuses, only the
                            // progress dialog closes and the success toast appears.
                            if (canIncreaseFoodStatus(selectedModelFood.getFood())) {
                                increaseItem(selectedModelFood, new IncreaseFoodListener() {
                                    @Override
                                    public void onSuccess() {
                                        getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Increase food status", selectedModelFood);

                                        prepPackItemAdapter.updateFoodInfo(selectedModelFood);

                                        checkAndDisplayOutput();

                                        CommonDialogUtils.closeDialog(progressDialog);

                                        CommonToast.displaySuccess(getContext(), R.string.prep_pack_dialog_override_barcode_success);
                                    }

                                    @Override
                                    public void onError() {
                                        CommonDialogUtils.closeDialog(progressDialog);

                                        closeStatus();
                                        loadDataFromDb();
                                    }
                                });
                            } else {
                                CommonDialogUtils.closeDialog(progressDialog);

                                // close dialog when dialog is fully packed or fully prepared
                                CommonToast.displaySuccess(getContext(), R.string.prep_pack_dialog_override_barcode_success);
                            }
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            trackApiErrorEvent(apiResponse);

                            CommonDialogUtils.closeDialog(progressDialog);

                            CommonToast.displayError(getContext(), CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                        }
                    });

                    overrideItemBarcodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    /**
     * Overrides the selected modifier's barcode. After success it advances that modifier when both
     * checks allow, posting the step to the root view; otherwise the panel closes. Requires
     * selectedModelFoodModifier and selectedModelOrder to be set.
     */
    private void overrideItemBarcode(String barcode, int newFoodItemId) {
        if (isNetworkAvailable()) {
            progressDialog = CommonDialogUtils.displayProgress(listener.getChildFragmentManager(), getContext().getString(R.string.progress_override_barcode), true, () -> CommonAsyncTaskUtils.closeTask(overrideItemBarcodeTask));

            overrideItemBarcodeTask = new OverrideItemBarcodeTask(selectedModelFoodModifier.getModifierItemId(), newFoodItemId, selectedModelOrder.getOrderPartnerSystemId(), new DownloadTaskListener() {
                @Override
                public void onTaskSuccess() {
                    CommonDialogUtils.closeDialog(progressDialog);

                    CommonToast.displaySuccess(getContext(), R.string.prep_pack_dialog_override_modifier_barcode_success);

                    getMixpanelAPIHolder().trackPrepPackModifierOverrideEventAndIncrement(getContext(), "Prep&Pack - Override barcode", selectedModelOrder, selectedModelFoodModifier, barcode);

                    if (canIncreaseModifierStatus(selectedModelFoodModifier)) {
                        if (canIncreaseModifier(selectedModelFoodModifier)) {
                            ltRoot.post(() -> {
                                getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Increase food status", selectedModelOrder, selectedModelFoodModifier);

                                increasePrepPackStatusForModifier(selectedModelFoodModifier);
                            });
                        } else {
                            closeStatus();
                        }
                    } else {
                        closeStatus();
                    }
                }

                @Override
                public void onTaskError(ApiResponse apiResponse) {
                    trackApiErrorEvent(apiResponse);

                    CommonDialogUtils.closeDialog(progressDialog);

                    CommonToast.displayError(getContext(), CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                }
            });

            overrideItemBarcodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The two reset callbacks differ only in the analytics event; both call resetFood, which makes
     * the same host reset request.
     */
    @Override
    public void resetItemToZeroState() {
        getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Reset food status to zero state", selectedModelFood);

        resetFood(selectedModelFood);
    }

    @Override
    public void resetItemToNotPacked() {
        getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Reset food status to not packed", selectedModelFood);

        resetFood(selectedModelFood);
    }

    /**
     * On the modifier list, the shown modifier is prepared through the server. On the item list,
     * an item with additions first gets the additions dialog, and other items are prepared through
     * manuallyIncreaseItemStatus.
     */
    @Override
    public void confirmManuallyPrep() {
        if (isDisplayingFoodModifierList()) {
            getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Prepare modifier manually", selectedModelOrder, selectedModelFoodModifier);

            manuallyIncreaseModifierStatus(selectedModelFoodModifier, PrepPackIncreaseType.PREP);
        } else if (isDisplayingFoodList()) {
            // item has food modifiers
            if (hasFoodAdditions(selectedModelFood)) {
                ltRoot.post(() -> displayPrepPackStatus(PrepPackDialogInfoType.CONFIRM_MANUALLY_PREP_ITEM_WITH_ADDITIONS));
            } else {
                getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Prepare item manually", selectedModelFood);

                manuallyIncreaseItemStatus(selectedModelFood, PrepPackIncreaseType.PREP);
            }
        }
    }

    @Override
    public void confirmManuallyPack() {
        if (isDisplayingFoodModifierList()) {
            if (selectedModelFoodModifier != null && selectedModelOrder != null) {
                getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Pack modifier manually", selectedModelOrder, selectedModelFoodModifier);

                manuallyIncreaseModifierStatus(selectedModelFoodModifier, PrepPackIncreaseType.PACK);
            }
        } else if (isDisplayingFoodList()) {
            if (selectedModelFood != null) {
                // item has food modifiers
                if (hasFoodAdditions(selectedModelFood)) {
                    ltRoot.post(() -> displayPrepPackStatus(PrepPackDialogInfoType.CONFIRM_MANUALLY_PACK_ITEM_WITH_ADDITIONS));
                } else {
                    getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Pack item manually", selectedModelFood);

                    manuallyIncreaseItemStatus(selectedModelFood, PrepPackIncreaseType.PACK);
                }
            }
        }
    }

    /**
     * Sends the manual prepare or pack for the given item to the server. On success it advances
     * selectedModelFood locally through the host, chooses the next screen and shows a toast for
     * the type. A failure always writes an API error record for the type and shows the error text.
     * With no order selected, it only runs checkAndDisplayOutput.
     */
    private void manuallyIncreaseItemStatus(ModelFood modelFood, final int type) {
        if (selectedModelOrder != null) {
            if (isNetworkAvailable()) {
                // The progress dialog gets no cancel callback here, unlike the override task.
                progressDialog = CommonDialogUtils.displayProgress(listener.getChildFragmentManager(), getContext().getString(type == PrepPackIncreaseType.PREP ? R.string.prep_pack_info_preparing_item : R.string.prep_pack_info_packing_item), false, null);

                manuallyPrepPackItemTask = new ManuallyPrepPackItemTask(modelFood.getFoodItemId(), selectedModelOrder.getOrderPartnerSystemId(), type, new DownloadTaskListener() {
                    @Override
                    public void onTaskSuccess() {
                        increasePrepPackStatusForFood(selectedModelFood, new IncreaseFoodListener() {
                            @Override
                            public void onSuccess() {
                                CommonDialogUtils.closeDialog(progressDialog);

                                getMixpanelAPIHolder().trackFoodEventAndIncrement(getContext(), "Prep&Pack - Increase food status", selectedModelFood);

                                checkAndDisplayOutput();

                                if (type == PrepPackIncreaseType.PREP) {
                                    CommonToast.displaySuccess(getContext(), R.string.prep_pack_toast_prepare_success);
                                } else if (type == PrepPackIncreaseType.PACK) {
                                    CommonToast.displaySuccess(getContext(), R.string.prep_pack_toast_pack_success);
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

                        if (type == PrepPackIncreaseType.PREP) {
                            DatabaseUtils.getInstance().createApiError(new ApiError(getContext(), ApiRequestType.MANUALLY_PREP_PACK_PREPARE_ITEM, apiResponse));
                        } else if (type == PrepPackIncreaseType.PACK) {
                            DatabaseUtils.getInstance().createApiError(new ApiError(getContext(), ApiRequestType.MANUALLY_PREP_PACK_PACK_ITEM, apiResponse));
                        }

                        CommonDialogUtils.closeDialog(progressDialog);

                        CommonToast.displayError(getContext(), CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                    }
                });

                manuallyPrepPackItemTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            checkAndDisplayOutput();
        }
    }

    /**
     * Same flow for a modifier. On success, the local increase is posted to the root view after
     * the toast, and that increase may in turn advance the parent item.
     */
    private void manuallyIncreaseModifierStatus(ModelPrepPackItemModifier modelPrepPackItemModifier, final int type) {
        if (modelPrepPackItemModifier != null && selectedModelOrder != null) {
            if (isNetworkAvailable()) {
                progressDialog = CommonDialogUtils.displayProgress(listener.getChildFragmentManager(), getContext().getString(type == PrepPackIncreaseType.PREP ? R.string.prep_pack_info_preparing_modifier : R.string.prep_pack_info_packing_modifier), false, null);

                manuallyPrepPackItemTask = new ManuallyPrepPackItemTask(modelPrepPackItemModifier.getModifierItemId(), selectedModelOrder.getOrderPartnerSystemId(), type, new DownloadTaskListener() {
                    @Override
                    public void onTaskSuccess() {
                        CommonDialogUtils.closeDialog(progressDialog);

                        if (type == PrepPackIncreaseType.PREP) {
                            CommonToast.displaySuccess(getContext(), R.string.prep_pack_toast_modifier_prepare_success);
                        } else if (type == PrepPackIncreaseType.PACK) {
                            CommonToast.displaySuccess(getContext(), R.string.prep_pack_toast_modifier_pack_success);
                        }

                        ltRoot.post(() -> {
                            increasePrepPackStatusForModifier(modelPrepPackItemModifier);
                        });
                    }

                    @Override
                    public void onTaskError(ApiResponse apiResponse) {
                        trackApiErrorEvent(apiResponse);

                        if (type == PrepPackIncreaseType.PREP) {
                            DatabaseUtils.getInstance().createApiError(new ApiError(getContext(), ApiRequestType.MANUALLY_PREP_PACK_PREPARE_MODIFIER, apiResponse));
                        } else if (type == PrepPackIncreaseType.PACK) {
                            DatabaseUtils.getInstance().createApiError(new ApiError(getContext(), ApiRequestType.MANUALLY_PREP_PACK_PACK_MODIFIER, apiResponse));
                        }

                        CommonDialogUtils.closeDialog(progressDialog);

                        CommonToast.displayError(getContext(), CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                    }
                });

                manuallyPrepPackItemTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            checkAndDisplayOutput();
        }
    }

    /**
     * Sends the switch with -1 as the until value. The analytics event is sent only when the
     * timeline section is enabled, for the modifier or the item depending on which panel is open.
     */
    @Override
    public void markAsOutOfStock() {
        setItemOutOfStock(-1);

        if (PreferencesUtil.isEnabledTimelineSection()) {
            if (isModifierStatusDisplayed) {
                getMixpanelAPIHolder().trackStockEventAndIncrement(getContext(), "Prep&Pack - Set ouf of stock item", selectedModelFood, selectedModelFoodModifier, null);
            } else if (isStatusDisplayed) {
                getMixpanelAPIHolder().trackStockEventAndIncrement(getContext(), "Prep&Pack - Set ouf of stock item", selectedModelFood, null);
            }
        }
    }

    private MixpanelAPIHolder getMixpanelAPIHolder() {
        return listener.getMixpanelAPIHolder();
    }

    /**
     * Chains a date picker and a time picker, both opened at the current time. The chosen date and
     * time go into a fresh Calendar with seconds set to 0. Its millisecond field keeps the current
     * value, but dividing by 1000 drops it: a time of 1,700,000,000,437 ms sends 1,700,000,000.
     */
    @Override
    public void markAsOutOfStockUntilTime() {
        final Calendar currentCalendar = Calendar.getInstance();
        datePickerDialog = DialogUtils.displayDatePicker(listener.getChildFragmentManager(), currentCalendar, Calendar.getInstance(), null, R.string.out_of_stock_active_until, selectedDate -> {
            final Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
            selectedCalendar.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH));
            selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH));

            // open hour minute dialog
            hourMinPickerDialog = DialogUtils.displayHourMinutePicker(listener.getChildFragmentManager(), currentCalendar, R.string.out_of_stock_active_until, true, (hourOfDay, minute) -> {
                selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selectedCalendar.set(Calendar.MINUTE, minute);
                selectedCalendar.set(Calendar.SECOND, 0);

                setItemOutOfStock(selectedCalendar.getTimeInMillis() / 1000);

                if (PreferencesUtil.isEnabledTimelineSection()) {
                    if (isModifierStatusDisplayed) {
                        getMixpanelAPIHolder().trackStockEventAndIncrement(getContext(), "Prep&Pack - Set out of stock item until time", selectedModelFood, selectedModelFoodModifier, new SimpleDateFormat(" HH:mm:ss, dd.MM.yyyy", Locale.getDefault()).format(selectedCalendar.getTime()));
                    } else if (isStatusDisplayed) {
                        getMixpanelAPIHolder().trackStockEventAndIncrement(getContext(), "Prep&Pack - Set out of stock item until time", selectedModelFood, new SimpleDateFormat(" HH:mm:ss, dd.MM.yyyy", Locale.getDefault()).format(selectedCalendar.getTime()));
                    }
                }
            });
        });
    }

    /**
     * A 250 ms one-shot at default amplitude on API 26 and later, or the older duration call
     * before that. It is skipped while a dialog is showing.
     */
    private void vibrate() {
        if (getContext() != null) {
            final Vibrator vibrator = initVibrator();
            if (vibrator != null && !isDisplayingAnyDialog()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibrator.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
                else
                    vibrator.vibrate(250);
            }
        }
    }

    /**
     * The vibrator service is looked up once and cached.
     */
    private Vibrator initVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        return vibrator;
    }

    /**
     * Every out-of-stock check uses the selected order's venue and brand ids and returns false
     * when no order is selected.
     */
    private boolean isItemOutOfStock(ModelFood modelFood) {
        if (modelFood != null && selectedModelOrder != null) {
            return isItemOutOfStock(modelFood.getFoodItemId(), selectedModelOrder.getVenueId(), selectedModelOrder.getBrandId());
        }

        return false;
    }

    private boolean isItemOutOfStock(ModelPrepPackItemModifier modelPrepPackItemModifier) {
        if (modelPrepPackItemModifier != null && selectedModelOrder != null) {
            return isItemOutOfStock(modelPrepPackItemModifier.getModifierItemId(), selectedModelOrder.getVenueId(), selectedModelOrder.getBrandId());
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
     * Delegates to the stock level table for the item in that venue and brand.
     */
    private boolean isItemOutOfStock(int itemId, int venueId, int brandId) {
        return DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().isItemOutOfStock(itemId, venueId, brandId);
    }

    private void log(String message) {
    }

    public ArrayList<ModelFood> getAllFoods() {
        // do nothing
        return null;
    }

    public HashSet<Integer> getAllOrderServerIds() {
        // do nothing
        return null;
    }

    public ArrayList<ModelFood> getAllFoodsForOrderItem(int orderItemServerId) {
        // do nothing
        return null;
    }

    public int getFoodItems() {
        // do nothing
        return 0;
    }

    public ModelFood getItem(int index) {
        // do nothing
        return null;
    }

    public ModelFood getItemByIds(ModelFood modelFood) {
        // do nothing
        return null;
    }

    public ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String driverEmail, int itemsCount, int driverMaxItemsCount) {
        // do nothing
        return null;
    }

    public boolean hasData() {
        // do nothing
        return true;
    }

    public void updateItem(ModelFood modelFood) {
        // do nothing
    }

    public boolean canClickOnList() {
        // do nothing
        return true;
    }

    public void showRefresh() {
        // do nothing
    }

    public void hideRefresh() {
        // do nothing
    }
}
