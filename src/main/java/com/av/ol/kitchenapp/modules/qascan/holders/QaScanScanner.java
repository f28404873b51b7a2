/*
 * Drives barcode scanning for a QA scan screen in one of three modes read from
 * QaScanPreferencesUtils: a BarcodeViewV2 camera view, a "fast" camera path built on CameraSource,
 * CameraSourcePreview and a WorkflowModel, or a ZebraScanner hardware imager. Every decoded string
 * from any mode goes through checkScannedResult, which asks the listener to classify it.
 * applyActionToResultType then shows a fading status banner, plays a sound and, for errors, may
 * vibrate. The host must forward onResume, onPause, onStop, onDestroy and
 * onRequestPermissionsResult, and the listener must already return a usable fragment, view
 * lifecycle owner and context when the constructor runs.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.av.ol.common.interfaces.PermissionAskListener;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ZebraScannerListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.modules.barcodescanner.annotations.BarcodeScannerZebraStatusType;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.BarcodeProcessor;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.CameraSource;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.CameraSourcePreview;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.GraphicOverlay;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.WorkflowModel;
import com.av.ol.kitchenapp.modules.barcodescanner.fast.WorkflowState;
import com.av.ol.kitchenapp.modules.barcodescanner.models.ZebraScanner;
import com.av.ol.kitchenapp.modules.barcodescanner.views.BarcodeViewV2;
import com.av.ol.kitchenapp.modules.qascan.annotations.QaScanScanningResultType;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanScannerListener;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPreferencesUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PermissionUtils;
import com.av.ol.kitchenapp.utils.SoundUtils;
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

import timber.log.Timber;

public class QaScanScanner implements BarcodeViewV2.ResultHandler {

    /**
     * Passed unchanged to the ZebraScanner when it is built in initZebra.
     */
    private final String profileType;
    /**
     * Read once here, so changing the vibration preference only takes effect for a new instance.
     */
    private final boolean hasVibrateForErrorsEnabled;
    /**
     * Request code handed to PermissionUtils.checkCameraPermission when the permission button is
     * tapped.
     */
    private final int requestCameraPermission;
    /**
     * canDisplayScanningInfo decides whether the info text shows in the camera modes.
     * isAnimationRunning is set and cleared by the fade animation's listener, and it stops
     * fadeInOutView from restarting a fade that is still in progress.
     */
    private boolean canDisplayScanningInfo, isAnimationRunning;
    private QaScanScannerListener listener;
    private View ltScannerPermission, ltScanner;
    private FrameLayout ltScannerView;
    private BarcodeViewV2 scannerView;
    private TextView txtPromptChip;
    private CommonTextView txtFlashIcon;
    private CommonTextView txtScannerPermissionBtn;
    private CommonTextView txtScannerStatus;
    private AppCompatImageView imgScannerStatus;
    private View viewScannerStatus;
    private CommonTextView txtScannerScanningInfo;
    /**
     * Starts from the saved preference, is flipped by the flash button and saved again there, and
     * is applied whenever the fast preview starts.
     */
    private boolean isFlashOn;
    private ZebraScanner zebraScanner;
    /**
     * Keeps receiver registration and unregistration paired, so a repeated onResume or onPause
     * does not register or unregister twice.
     */
    private boolean isReceiverRegistered;
    /**
     * Filled lazily by initVibrator and reused afterwards.
     */
    private Vibrator vibrator;
    /**
     * Created lazily by getExoplayer, shared by every sound and released in onDestroy.
     */
    private SimpleExoPlayer exoPlayer;

    /**
     * This field and the next four are only assigned when the fast camera mode is enabled; in the
     * other modes they stay null.
     */
    private CameraSource cameraSource;
    private CameraSourcePreview cameraSourcePreview;
    private GraphicOverlay graphicOverlay;
    private AnimatorSet promptChipAnimator;
    private WorkflowModel workflowModel;
    /**
     * Last workflow state the observer acted on; the observer ignores a state equal to this one,
     * so it is reset whenever the same state must be handled again.
     */
    private Integer currentWorkflowState = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object;
     * handleResult uses it for its 500 ms delay.
     */
    public final Handler handler = new Handler();
    /**
     * One AnimationSet shared by the banner background, icon and text, so all three fade on the
     * same timeline.
     */
    private AnimationSet fadeInOutAnimationSet;

    /**
     * Order matters: the animation must exist before results can arrive. Views must be found
     * before prepareViews, setListeners and initScanner touch them. zebraScanner must be built
     * before initScanner and registerZebraReceivers use it.
     */
    public QaScanScanner(View viewByIdFromInflatedLayout, Context context,
                         int requestCameraPermission, String profileType, boolean canDisplayScanningInfo, QaScanScannerListener listener) {
        this.isFlashOn = QaScanPreferencesUtils.getQaScanFlashStatus();
        this.profileType = profileType;
        this.hasVibrateForErrorsEnabled = QaScanPreferencesUtils.hasQaScanVibrateForErrorsEnabled();
        this.requestCameraPermission = requestCameraPermission;
        this.canDisplayScanningInfo = canDisplayScanningInfo;
        this.listener = listener;

        initAnimations();
        findViews(context, viewByIdFromInflatedLayout);
        prepareViews(context);
        setListeners();
        initZebra();
        initScanner();
        registerZebraReceivers();
    }

    /**
     * Builds a 3.6 s banner timeline: fade in from 1000 to 1300 ms, hold at full opacity, then
     * fade out from 3300 to 3600 ms.
     */
    private void initAnimations() {
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(300);
        fadeIn.setStartOffset(1000);

        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(3300);
        fadeOut.setDuration(300);

        // Passing false lets each child keep its own interpolator, decelerating for the fade in
        // and accelerating for the fade out.
        fadeInOutAnimationSet = new AnimationSet(false);
        fadeInOutAnimationSet.addAnimation(fadeIn);
        fadeInOutAnimationSet.addAnimation(fadeOut);
        // Keeping the final transform after the end holds alpha at 0, so the banner disappears
        // while its visibility stays VISIBLE.
        fadeInOutAnimationSet.setFillAfter(true);
        fadeInOutAnimationSet.setFillEnabled(true);
        fadeInOutAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // This callback fires when the set actually begins, not when startAnimation is
                // called.
                isAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do nothing here...
            }
        });
    }

    /**
     * Looks up the shared layout views, then adds the scanner view for the active mode. In camera
     * mode a BarcodeViewV2 is created in code; in fast mode a preview layout is inflated. In
     * imager mode nothing is added to ltScannerView.
     */
    private void findViews(Context context, View viewByIdFromInflatedLayout) {
        ltScanner = viewByIdFromInflatedLayout.findViewById(R.id.ltScanner);
        ltScannerPermission = viewByIdFromInflatedLayout.findViewById(R.id.ltScannerPermission);
        ltScannerView = viewByIdFromInflatedLayout.findViewById(R.id.ltScannerView);
        txtScannerScanningInfo = viewByIdFromInflatedLayout.findViewById(R.id.txtScannerScanningInfo);
        txtScannerPermissionBtn = viewByIdFromInflatedLayout.findViewById(R.id.txtScannerPermissionBtn);
        txtFlashIcon = viewByIdFromInflatedLayout.findViewById(R.id.txtFlashIcon);
        txtScannerStatus = viewByIdFromInflatedLayout.findViewById(R.id.txtScannerStatus);
        viewScannerStatus = viewByIdFromInflatedLayout.findViewById(R.id.viewScannerStatus);
        imgScannerStatus = viewByIdFromInflatedLayout.findViewById(R.id.imgScannerStatus);

        // The camera mode is tested first, so if both camera preferences are on, BarcodeViewV2
        // wins.
        if(hasEnabledScanningThroughCamera()) {
            scannerView = new BarcodeViewV2(context);
            ltScannerView.addView(scannerView);
        } else if(hasEnabledScanningThroughCameraFast()) {
            // The cast requires the root of view_barcode_fast to be a CameraSourcePreview. With a
            // null parent, the root's XML layout attributes are not applied before addView.
            cameraSourcePreview = (CameraSourcePreview) LayoutInflater.from(context).inflate(R.layout.view_barcode_fast, null);
            graphicOverlay = cameraSourcePreview.findViewById(R.id.camera_preview_graphic_overlay);
            txtPromptChip = cameraSourcePreview.findViewById(R.id.txtBottomPrompt);
            promptChipAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.bottom_prompt_chip_enter);
            promptChipAnimator.setTarget(txtPromptChip);
            ltScannerView.addView(cameraSourcePreview);

            // cameraSource must exist before setCameraWorkFlow registers its observers, because
            // startCameraPreview returns early while it is null.
            cameraSource = new CameraSource(graphicOverlay);

            // Needs listener.getFragment() and listener.getViewLifecycleOwner() to be valid
            // already during construction.
            setCameraWorkFlow();
        }
    }

    /**
     * Sets the scanner container's height by mode. Both camera modes get fixed dimensions; the
     * imager mode and the no-mode case both wrap their content.
     */
    private void prepareViews(Context context) {
        // Every branch below replaces this null, so ltScanner always receives non-null params.
        FrameLayout.LayoutParams scannerLayoutParams = null;
        if(hasEnabledScanningThroughCamera()) {
            scannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.pick_pack_camera_h));
        } else if(hasEnabledScanningThroughCameraFast()) {
            scannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.pick_pack_camera_fast_h));
        } else if(hasEnabledScanningThrough2DImager()) {
            scannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            scannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ltScanner.setLayoutParams(scannerLayoutParams);
    }

    /**
     * The ZebraScanner is built in every mode; whether the 2D imager is enabled is passed in as a
     * flag. Its codes go through the same checkScannedResult path as camera results, and its
     * status changes drive the trigger button's state.
     */
    private void initZebra() {
        zebraScanner = new ZebraScanner(getContext(),
                                        QaScanPreferencesUtils.getQaScanCodeTypesAsList(),
                                        profileType,
                                        QaScanPreferencesUtils.getQaScanTypeOfTriggeringScanningType(),
                                        hasEnabledScanningThrough2DImager(),
                                        new ZebraScannerListener() {
                                            @Override
                                            public void onCodeScanner(String code) {
                                                checkScannedResult(code);
                                            }

                                            @Override
                                            public void onScannerStatusChanged(int scannerStatus) {
                                                // Status callbacks can arrive before the views exist
                                                // or after they are gone; in that case they are
                                                // ignored.
                                                if(ltScanner == null || txtScannerScanningInfo == null) {
                                                    return;
                                                }

                                                // 2 = scanning, 1 = idle, 3 = disabled, 4 = connected, 5 = disconnected
                                                if(scannerStatus == BarcodeScannerZebraStatusType.SCANNING) {
                                                    // Selected only while scanning, so the selector
                                                    // background set below can show the active state;
                                                    // the text offers to stop.
                                                    ltScanner.setClickable(true);
                                                    ltScanner.setEnabled(true);
                                                    ltScanner.setSelected(true);
                                                    txtScannerScanningInfo.setText(R.string.action_stop_scanning);
                                                } else if(scannerStatus == BarcodeScannerZebraStatusType.WAITING) {
                                                    ltScanner.setClickable(true);
                                                    ltScanner.setEnabled(true);
                                                    ltScanner.setSelected(false);
                                                    txtScannerScanningInfo.setText(R.string.action_start_scanning);
                                                } else if(scannerStatus == BarcodeScannerZebraStatusType.DISABLED) {
                                                    ltScanner.setClickable(false);
                                                    ltScanner.setEnabled(false);
                                                    ltScanner.setSelected(false);
                                                    txtScannerScanningInfo.setText(R.string.info_barcode_scanning_status_type_disabled);
                                                } else if(scannerStatus == BarcodeScannerZebraStatusType.CONNECTED) {
                                                    // Connected stays enabled but not clickable, unlike
                                                    // disabled and disconnected, which turn both off.
                                                    // Any status not listed leaves the button unchanged.
                                                    ltScanner.setClickable(false);
                                                    ltScanner.setEnabled(true);
                                                    ltScanner.setSelected(false);
                                                    txtScannerScanningInfo.setText(R.string.info_barcode_scanning_status_type_connected);
                                                } else if(scannerStatus == BarcodeScannerZebraStatusType.DISCONNECTED) {
                                                    ltScanner.setClickable(false);
                                                    ltScanner.setEnabled(false);
                                                    ltScanner.setSelected(false);
                                                    txtScannerScanningInfo.setText(R.string.info_barcode_scanning_status_type_disconnected);
                                                }
                                            }
                                        });

        // Only when the ZebraScanner allows an in-app button does ltScanner become a tappable
        // trigger with the selector background; otherwise it gets no click listener.
        if(zebraScanner.canDisplayScanningButtonInTheApp()) {
            ltScanner.setBackgroundResource(R.drawable.btn_pick_pack_barcode_selector);
            ltScanner.setOnClickListener(v -> zebraScanner.triggerHardwareScanning(getContext()));
        }
    }

    // 1 = scanned successfully, 2 = error, 3 = already scanned, 4 = no internet connection
    private void displayResultStatus(int type) {
        // A type outside these four changes nothing here, but the calls below still fade whatever
        // banner content is already set.
        if(type == QaScanScanningResultType.SCANNED_SUCCESSFULLY) {
            viewScannerStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_scanned_successfully);
            imgScannerStatus.setImageResource(R.drawable.ic_qa_scan_check_2);
            txtScannerStatus.setText(R.string.kds_qa_scan_scanned_successfully);
        } else if(type == QaScanScanningResultType.SCAN_FAILED) {
            viewScannerStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_scanning_failed);
            imgScannerStatus.setImageResource(R.drawable.ic_qa_scan_cancel);
            txtScannerStatus.setText(R.string.kds_qa_scan_scan_failed);
        } else if(type == QaScanScanningResultType.NO_INTERNET_CONNECTION) {
            viewScannerStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_scanning_warning);
            imgScannerStatus.setImageResource(R.drawable.ic_qa_scan_info_circle);
            txtScannerStatus.setText(R.string.http_code_no_internet_connection);
        } else if(type == QaScanScanningResultType.BARCODE_ALREADY_SCANNED) {
            viewScannerStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_already_scanned);
            imgScannerStatus.setImageResource(R.drawable.ic_qa_scan_info_circle);
            txtScannerStatus.setText(R.string.kds_qa_scan_barcode_already_scanned);
        }

        // Content is swapped before the fade starts. If a fade is already running, the new text,
        // icon and background appear at once and the fade is not restarted.
        fadeInOutView(viewScannerStatus);
        fadeInOutView(imgScannerStatus);
        fadeInOutView(txtScannerStatus);
    }

    private void fadeInOutView(View view) {
        if(view != null && !isAnimationRunning) {
            // Visibility is forced on because the fill-after alpha, not visibility, is what hides
            // the banner between results.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(fadeInOutAnimationSet);
        }
    }

    /**
     * Blank input is marked as a failure here without asking the listener. Any other string is
     * classified by listener.scannedBarcode, and that returned type drives the feedback.
     */
    private void checkScannedResult(String scannedText) {
        if(!CommonStringUtils.isEmpty(scannedText)) {
            // The listener's answer is used synchronously, so scannedBarcode must return one of
            // the QaScanScanningResultType values for feedback to appear.
            int type = listener.scannedBarcode(scannedText);
            applyActionToResultType(type);
        } else {
            displayResultStatus(QaScanScanningResultType.SCAN_FAILED);
            playErrorSound();
            if(hasVibrateForErrorsEnabled) {
                vibrate();
            }
        }
    }

    /**
     * Maps a result type to feedback. Success plays the success sound. Failure and already-scanned
     * play the error sound and vibrate if enabled. No internet only shows the banner, with no
     * sound. Other values do nothing. It is public, so callers can trigger the same feedback with
     * a type they obtain elsewhere.
     */
    public void applyActionToResultType(int type) {
        if(type == QaScanScanningResultType.SCANNED_SUCCESSFULLY) {
            displayResultStatus(QaScanScanningResultType.SCANNED_SUCCESSFULLY);
            playSuccessSound();
        } else if(type == QaScanScanningResultType.SCAN_FAILED) {
            displayResultStatus(QaScanScanningResultType.SCAN_FAILED);
            playErrorSound();
            if(hasVibrateForErrorsEnabled) {
                vibrate();
            }
        } else if(type == QaScanScanningResultType.BARCODE_ALREADY_SCANNED) {
            displayResultStatus(QaScanScanningResultType.BARCODE_ALREADY_SCANNED);
            playErrorSound();
            if(hasVibrateForErrorsEnabled) {
                vibrate();
            }
        } else if(type == QaScanScanningResultType.NO_INTERNET_CONNECTION) {
            displayResultStatus(QaScanScanningResultType.NO_INTERNET_CONNECTION);
        }
    }

    /* -------------------------------------------------------
     * Camera fast starts here
     * ---------------------------------------------------- */

    public void setCameraWorkFlow() {
        // ViewModelProviders.of(fragment) scopes the WorkflowModel to the fragment. Both observers
        // are tied to the view lifecycle owner, so they stop delivering once the fragment's view
        // is destroyed.
        workflowModel = ViewModelProviders.of(listener.getFragment()).get(WorkflowModel.class);
        workflowModel.getWorkflowState().observe(listener.getViewLifecycleOwner(), workflowState -> {
            // Drops null and repeated states. For example, two DETECTING values in a row start the
            // preview only once.
            if(workflowState == null || Objects.equal(currentWorkflowState, workflowState)) {
                return;
            }

            currentWorkflowState = workflowState;
            Timber.d("Current workflow state: %s", currentWorkflowState);

            if (workflowState == WorkflowState.DETECTING) {
                startCameraPreview();
            } else if (workflowState == WorkflowState.CONFIRMING) {
                // CONFIRMING also asks for a start; if the camera is already marked live,
                // startCameraPreview returns at once.
                startCameraPreview();
            } else if (workflowState == WorkflowState.SEARCHING) {
                stopCameraPreview();
            } else if (workflowState == WorkflowState.DETECTED || workflowState == WorkflowState.SEARCHED) {
                stopCameraPreview();
            }
        });

        if (workflowModel != null) {
            workflowModel.getDetectedBarcode().observe(listener.getViewLifecycleOwner(), barcode -> {
                Timber.d("Founded barcode observe");
                if (barcode != null) {

                    // After the barcode is handled, initFastCameraPreview marks the camera frozen,
                    // resets currentWorkflowState and sets DETECTING. The state observer then
                    // turns that into startCameraPreview for the next code.
                    checkScannedResult(barcode.getRawValue());

                    // restart detection for the next barcode
                    initFastCameraPreview();
                }
            });
        }
    }

    /**
     * Starts the fast preview only when the model and camera source exist and the camera is not
     * already marked live. The flash preference is applied after the preview starts.
     */
    private void startCameraPreview() {
        Timber.d("StartCameraPreview, workflowModel: " + (workflowModel != null ? "NOT NULL" : "NULL") + ", cameraSource: " + (cameraSource == null ? "NULL" : "NOT NULL"));
        if (workflowModel == null) {
            return;
        }
        if (cameraSource == null) {
            return;
        }
        if (workflowModel.isCameraLive()) {
            return;
        }

        try {
            // Marking the camera live before starting means any other start request that comes in
            // meanwhile stops at the isCameraLive check.
            workflowModel.markCameraLive();
            if (cameraSourcePreview != null) {
                cameraSourcePreview.start(cameraSource);
            }

            if(isFlashOn) {
                // The icon only changes when updateFlashMode reports success, so a failed flash
                // change leaves the old icon.
                if(cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_TORCH)) {
                    txtFlashIcon.setText(R.string.icon_flash_on);
                }
            } else {
                if(cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_OFF)) {
                    txtFlashIcon.setText(R.string.icon_flash_off);
                }
            }
        } catch (IOException e) {
            Timber.e(e , "Failed to start camera preview!");

            // Once released and nulled, cameraSource is not recreated anywhere in this class, so
            // every later start returns at the null check and fast scanning stays off for this
            // instance.
            cameraSource.release();
            Timber.d("cameraSource NULL 2");
            cameraSource = null;
        }
    }

    /**
     * Does nothing unless the camera is marked live, so repeated stop requests from observers and
     * onPause are harmless. The model is marked frozen before the preview is stopped.
     */
    private void stopCameraPreview() {
        if (workflowModel == null) {
            return;
        }
        if (!workflowModel.isCameraLive()) {
            return;
        }

        workflowModel.markCameraFrozen();
        if (cameraSourcePreview != null) {
            cameraSourcePreview.stop();
        }
    }

    /* -------------------------------------------------------
     * Camera fast ends here
     * ---------------------------------------------------- */

    private boolean hasEnabledScanningThroughCamera() {
        // These three checks read preferences on every call and are not cached. Every branching in
        // this class tests them in the order camera, fast, imager.
        return QaScanPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForScanningThroughCamera();
    }

    private boolean hasEnabledScanningThroughCameraFast() {
        return QaScanPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForScanningThroughCameraFast();
    }

    public boolean hasEnabledScanningThrough2DImager() {
        return QaScanPreferencesUtils.hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager();
    }

    /**
     * The constructor already ran both calls, so the first onResume starts the scanner again.
     * Receiver registration is guarded by isReceiverRegistered.
     */
    public void onResume() {
        Timber.d("onResume");
        initScanner();
        registerZebraReceivers();
    }

    /**
     * Registers only in imager mode and only once until onPause clears the flag.
     */
    private void registerZebraReceivers() {
        if(hasEnabledScanningThrough2DImager()) {
            if(zebraScanner != null && !isReceiverRegistered) {
                isReceiverRegistered = true;
                zebraScanner.registerZebraReceivers(getContext());
            }
        }
    }

    public void onPause() {
        Timber.d("onPause");
        if(hasEnabledScanningThrough2DImager()) {
            if(zebraScanner != null && isReceiverRegistered) {
                isReceiverRegistered = false;
                zebraScanner.unregisterReceiver(getContext());
            }
        }

        if(hasEnabledScanningThroughCameraFast() && workflowModel != null) {
            // Resets the deduplication state so that, after resume, the first state is not dropped
            // for matching the one seen before pausing.
            currentWorkflowState = 0;
            workflowModel.clearDetectedBarcode();
            stopCameraPreview();
        }

        if(hasEnabledScanningThrough2DImager()) {
            // In imager mode the ZebraScanner is switched off and its status updates unregistered;
            // initScanner switches it back on during onResume.
            if(zebraScanner != null) {
                zebraScanner.changeZebraStatus(getContext(), false);
                zebraScanner.unregisterScannerStatus(getContext());
            }
        }
    }

    private void log(String message) {
    }

    /**
     * Every context use in this class goes through the listener; initScanner and vibrate return
     * early when it is null.
     */
    private Context getContext() {
        return listener.getContext();
    }

    public void onStop() {
        Timber.d("onStop");

        // Only the BarcodeViewV2 camera is stopped here; the fast preview is stopped in onPause.
        if(scannerView != null && hasEnabledScanningThroughCamera()) {
            scannerView.stopCamera();
        }
    }

    public void onDestroy() {
        Timber.d("onDestroy");

        // Releasing cameraSource ends fast scanning for this instance, since nothing recreates it.
        if(hasEnabledScanningThroughCameraFast()) {
            if (cameraSource != null) {
                Timber.d("cameraSource NULL 1");
                cameraSource.release();
                cameraSource = null;
            }
        }

        if(exoPlayer != null) {
            // Nulling the player means a later playSound call would build a new one through
            // getExoplayer.
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Sets up the active mode. Without camera permission, both camera modes show the permission
     * layout and hide the scanner and flash icon. The imager mode needs no permission and just
     * enables the ZebraScanner. With none of the three modes enabled, nothing happens.
     */
    private void initScanner() {
        if(getContext() == null) {
            return;
        }

        if(hasEnabledScanningThroughCamera()) {
            if(!PermissionUtils.hasGrantedCamera(getContext())) {
                ltScannerPermission.setVisibility(View.VISIBLE);
                ltScannerView.setVisibility(View.GONE);
                txtFlashIcon.setVisibility(View.GONE);
            } else {
                ltScannerPermission.setVisibility(View.GONE);
                txtFlashIcon.setVisibility(View.VISIBLE);
                ltScannerView.setVisibility(View.VISIBLE);
                // The BarcodeViewV2 is reconfigured on every call, so code formats are re-read
                // from preferences each time the camera starts.
                if(scannerView != null) {
                    scannerView.setBorderColor(ContextCompat.getColor(getContext(), R.color.identity_grey));
                    scannerView.setAutoFocus(true);
                    scannerView.setFormats(QaScanPreferencesUtils.getQaScanCodeTypesAsBarcodeFormatList());
                    scannerView.setResultHandler(QaScanScanner.this);
                    scannerView.setAspectTolerance(0.3f);
                    scannerView.startCamera();
                }
            }

            updateScanningInfo();
        } else if(hasEnabledScanningThroughCameraFast()) {
            if(!PermissionUtils.hasGrantedCamera(getContext())) {
                ltScannerPermission.setVisibility(View.VISIBLE);
                ltScannerView.setVisibility(View.GONE);
                txtFlashIcon.setVisibility(View.GONE);
            } else {
                ltScannerPermission.setVisibility(View.GONE);
                txtFlashIcon.setVisibility(View.VISIBLE);
                ltScannerView.setVisibility(View.VISIBLE);
                // With permission granted, this arms the fast pipeline; the preview itself starts
                // when the DETECTING state reaches the observer.
                initFastCameraPreview();
            }

            updateScanningInfo();
        } else if(hasEnabledScanningThrough2DImager()) {
            ltScannerPermission.setVisibility(View.GONE);
            ltScannerView.setVisibility(View.GONE);
            txtFlashIcon.setVisibility(View.GONE);

            if(zebraScanner != null) {
                zebraScanner.changeZebraStatus(getContext(), true);
            }

            updateScanningInfo();
        }
    }

    /**
     * Rearms fast detection. The camera is marked frozen so startCameraPreview will not bail, the
     * state is reset so DETECTING is not deduplicated away, and a new BarcodeProcessor receives
     * the current ML Kit format list. Setting DETECTING last triggers the observer. It does
     * nothing while workflowModel is null, as in the other modes.
     */
    private void initFastCameraPreview() {
        if(workflowModel != null) {
            workflowModel.markCameraFrozen();

            currentWorkflowState = 0;
            if(cameraSource != null) {
                cameraSource.setFrameProcessor(new BarcodeProcessor(graphicOverlay,
                                                                    workflowModel,
                                                                    QaScanPreferencesUtils.getQaScanCodeTypesAsBarcodeFormatListForMlKit()));
            }

            workflowModel.setWorkflowState(WorkflowState.DETECTING);
        }
    }

    private void setListeners() {
        // Tapping the permission button runs the permission flow; when permission is granted,
        // initScanner shows and starts the camera straight away.
        txtScannerPermissionBtn.setOnClickListener(v -> PermissionUtils.checkCameraPermission(listener.getFragment(), requestCameraPermission, new PermissionAskListener() {
            @Override
            public void onPermissionGranted() {
                initScanner();
            }

            @Override
            public void onRationaleDialogDeny() {
                CommonToast.displayLongWarning(listener.getContext(), R.string.permission_dialog_deny_camera);
            }

            @Override
            public void onPermissionDeny() {
                CommonToast.displayLongWarning(listener.getContext(), R.string.permission_dialog_deny_camera);
            }
        }));
        txtFlashIcon.setOnClickListener(view -> {
            // In camera mode the view's own flash state is treated as the truth, and the new state
            // is the opposite of it.
            if(hasEnabledScanningThroughCamera() && scannerView != null) {
                if(scannerView.getFlash()) {
                    isFlashOn = false;
                    scannerView.setFlash(false);
                    txtFlashIcon.setText(R.string.icon_flash_off);
                } else {
                    isFlashOn = true;
                    scannerView.setFlash(true);
                    txtFlashIcon.setText(R.string.icon_flash_on);
                }
            } else if(hasEnabledScanningThroughCameraFast()) {
                if(cameraSource != null) {
                    String mode = cameraSource.getFlashMode();
                    // Only a mode that is exactly FLASH_MODE_OFF turns the torch on. A null mode
                    // or any other mode turns it off; for example, "torch" becomes "off".
                    if(mode != null && mode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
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
            // Saved after every tap, even when no camera branch ran, in which case the unchanged
            // value is stored again.
            QaScanPreferencesUtils.setQaScanFlashStatus(isFlashOn);
        });
    }

    /**
     * Shows or hides the scanning info text. In the camera modes it is hidden without permission,
     * with any animation cleared, and otherwise follows canDisplayScanningInfo. In imager mode it
     * is always shown, and restyled as a large centered start button when the in-app trigger is
     * allowed.
     */
    private void updateScanningInfo() {
        if(hasEnabledScanningThroughCamera() || hasEnabledScanningThroughCameraFast()) {
            if(!PermissionUtils.hasGrantedCamera(getContext())) {
                txtScannerScanningInfo.clearAnimation();
                txtScannerScanningInfo.setVisibility(View.GONE);
            } else {
                txtScannerScanningInfo.setVisibility(canDisplayScanningInfo ? View.VISIBLE : View.GONE);
            }
        } else if(hasEnabledScanningThrough2DImager()) {
            if(zebraScanner != null) {
                if(zebraScanner.canDisplayScanningButtonInTheApp()) {
                    txtScannerScanningInfo.setVisibility(View.VISIBLE);
                    txtScannerScanningInfo.setText(R.string.action_start_scanning);
                    // Padding and text size come from dimension resources in pixels, so
                    // COMPLEX_UNIT_PX keeps the size from being scaled a second time.
                    int mediumPadding = getContext().getResources().getDimensionPixelSize(R.dimen.pick_pack_btn_trigger_padding_large);
                    txtScannerScanningInfo.setPaddingRelative(mediumPadding, mediumPadding, mediumPadding, mediumPadding);
                    txtScannerScanningInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                       getContext().getResources().getDimensionPixelSize(R.dimen.common_font_large));
                    txtScannerScanningInfo.setGravity(Gravity.CENTER);
                } else {
                    txtScannerScanningInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void trackApiErrorEvent(ApiResponse failure) {
        // Forwards the error only when both the holder and the failure are non-null.
        if(getMixpanelAPIHolder() != null && failure != null) {
            getMixpanelAPIHolder().trackApiErrorEvent(getContext(), failure);
        }
    }

    /**
     * Called by BarcodeViewV2 with each decoded result. It returns silently if the listener,
     * fragment or activity is gone. The result is handled on the UI thread after a 500 ms delay,
     * and only then is the preview resumed, so that gap always separates one handled result from
     * the next preview.
     */
    @Override
    public void handleResult(Result result) {
        if(listener == null || listener.getFragment() == null || listener.getFragment().getActivity() == null) {
            return;
        }

        listener.getFragment().getActivity().runOnUiThread(() -> {
            handler.postDelayed(() -> {
                checkScannedResult(result.getText());
                if(scannerView != null) {
                    scannerView.resumeCameraPreview(QaScanScanner.this);
                }
            }, 500);
        });
    }

    private void playBeepSound() {
        playSound(R.raw.zebra_decode_short);
    }

    private void playErrorSound() {
        playSound(R.raw.scan_upc_error);
    }

    private void playSuccessSound() {
        playSound(R.raw.scan_upc_success);
    }

    /**
     * Plays one raw audio resource through the shared player. setMediaSource replaces any sound
     * still playing, and playWhenReady set to true makes prepare start it as soon as it is ready.
     * Any exception is logged and recorded but not rethrown, so a sound failure never interrupts
     * the scan feedback.
     */
    private void playSound(int rawResourceId) {
        try {
            SimpleExoPlayer exoplayer = getExoplayer(getContext());

            if(exoplayer != null) {
                RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(getContext());
                DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(rawResourceId));
                // The raw data source is opened only to resolve a playable URI for the resource,
                // and it is closed once the media source has been built.
                rawResourceDataSource.open(dataSpec);

                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext(),
                                                                                                 Util.getUserAgent(getContext(),
                                                                                                                   getContext().getPackageName()));

                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(new MediaItem.Builder().setUri(rawResourceDataSource.getUri()).build());
                rawResourceDataSource.close();

                AudioManager audioService = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // Fallback maximum used only when no AudioManager is returned.
                float mMaxVolume = 10;
                if(audioService != null) {
                    // Get the Maximum volume index of particular stream type.
                    mMaxVolume = audioService.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }

                // The stream's maximum is passed as both arguments.
                float volume = SoundUtils.calculateVolume(mMaxVolume, mMaxVolume);

                exoplayer.setVolume(volume);
                exoplayer.setPlayWhenReady(true);
                exoplayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                exoplayer.setMediaSource(mediaSource);
                exoplayer.prepare();
            }

        } catch (Exception ex) {
            Timber.e(ex);
            CrashUtils.recordError(ex);
        }
    }

    /**
     * Builds the player on first use with whatever context that call supplies, then returns the
     * same instance until onDestroy clears it.
     */
    public SimpleExoPlayer getExoplayer(Context context) {
        if(exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
        }

        return exoPlayer;
    }

    private MixpanelAPIHolder getMixpanelAPIHolder() {
        return listener.getMixpanelAPIHolder();
    }

    /**
     * Gives a 250 ms one-shot buzz; it returns without vibrating if there is no context or no
     * Vibrator service.
     */
    private void vibrate() {
        if(getContext() == null) {
            return;
        }

        Vibrator vibrator = initVibrator();
        if(vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // - vibration length in milliseconds.
                // - VibrationEffect.DEFAULT_AMPLITUDE - can be: 1 to 255, or VibrationEffect.DEFAULT_AMPLITUDE
                vibrator.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                vibrator.vibrate(250);
            }
       }
    }

    /**
     * Looks up the system service once and caches it in the field.
     */
    private Vibrator initVibrator() {
        if(vibrator == null) {
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    /**
     * The host must call this from its permission callback; requestCode is not checked. Any denial
     * clears granted. A denial for which no rationale should be shown also sets gotoSettings and
     * stops the loop. For example, a CAMERA denial with rationale allowed leaves both flags false,
     * so nothing happens. An empty result array keeps granted true and calls onResume.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = true;
        boolean gotoSettings = false;

        // Assumes grantResults has at least as many entries as permissions.
        for (int idx = 0; idx < permissions.length; idx++) {
            String permission = permissions[idx];
            if (grantResults[idx] == PackageManager.PERMISSION_DENIED) {
                if (listener.getFragment().shouldShowRequestPermissionRationale(permission)) {
                    // - user denies the permission the first time
                    granted = false;
                } else {
                    // - user denies the permission with "Never ask again"
                    granted = false;
                    gotoSettings = true;
                    break;
                }
            }
        }

        if(granted) {
            // - initialize scanner after permission is granted
            onResume();
        } else if (gotoSettings) {
            // - invoke app settings so the user can grant the permission
            if(getContext() != null) {
                // Offers the app's permission settings screen, because the system dialog will not
                // ask again.
                new AlertDialog.Builder(getContext()).setMessage(R.string.permission_dialog_deny_camera)
                                                     .setPositiveButton(R.string.action_ok, (dialog, which) -> CommonIntentUtils.openAppPermissions(getContext()))
                                                     .setNegativeButton(R.string.action_cancel, null).show();
            }
        }
    }
}
