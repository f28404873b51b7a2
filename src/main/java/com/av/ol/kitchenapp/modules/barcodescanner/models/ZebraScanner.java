/*
 * Configures a broadcast-driven DataWedge scanner profile for this app and turns the service's
 * broadcasts into listener callbacks. The constructor sends CREATE_PROFILE and then two SET_CONFIG
 * broadcasts. The first configures the barcode plugin, with decoders taken from the format list
 * and the trigger mode taken from the triggering type. The second configures the intent plugin, so
 * that scans come back as broadcasts carrying a package-based action. registerZebraReceivers must
 * be called to receive scans and status changes, unregisterReceiver stops them, and
 * changeZebraStatus enables or disables the profile, which is created disabled. The lazily cached
 * profileName is shared by profile creation, enabling and status filtering.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.models;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.av.ol.common.annotations.BarcodeScannerCodeType;
import com.av.ol.common.utils.CommonConstantsApp;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.BarcodeScannerTypeOfTriggeringScanningType;
import com.av.ol.kitchenapp.interfaces.ZebraScannerListener;
import com.av.ol.kitchenapp.modules.barcodescanner.annotations.BarcodeScannerZebraStatusType;

import java.util.ArrayList;

import timber.log.Timber;

public class ZebraScanner {

    /**
     * Null until getZebraExtraProfileName first runs inside the constructor, then fixed; the
     * receiver compares each status notification's PROFILE_NAME against it.
     */
    private String profileName;
    /**
     * Compared against the BarcodeScannerTypeOfTriggeringScanningType constants. The profile's
     * trigger mode is computed from it only during construction, so a later change affects
     * canDisplayScanningButtonInTheApp and canScanWithHardwareButton but not the profile already
     * sent.
     */
    int triggeringScanningType;
    /**
     * May be null; specifyDecoder then turns every decoder off.
     */
    private final ArrayList<Integer> barcodeFormats;
    private final String profileType;
    /**
     * Master switch: when false, the profile can never be enabled and both scanning-mode checks
     * return false whatever the triggering type.
     */
    private final boolean hasEnabledScanningThrough2DImager;
    /**
     * Built as the package name plus ".service.ACTION" and only added to the receiver's filter.
     */
    private final String activityActionFromService;
    /**
     * Package name plus ".ACTION", e.g. "a.b.ACTION" for package "a.b"; the intent plugin is told
     * to broadcast scans with this action, and the receiver treats only this action as scan data.
     */
    private final String activityIntentFilterAction;
    /**
     * May be null, in which case the receiver returns before handling any broadcast.
     */
    private final ZebraScannerListener listener;

    /**
     * Configuration starts immediately, so the context must be non-null here, since getPackageName
     * is called on it directly.
     */
    public ZebraScanner(Context context,
                        ArrayList<Integer> barcodeFormats,
                        String profileType,
                        int triggeringScanningType,
                        boolean hasEnabledScanningThrough2DImager,
                        ZebraScannerListener listener) {
        this.profileType = profileType;
        this.activityActionFromService = context.getPackageName() + ".service.ACTION";
        this.activityIntentFilterAction = context.getPackageName() + ".ACTION";
        this.hasEnabledScanningThrough2DImager = hasEnabledScanningThrough2DImager;
        this.barcodeFormats = barcodeFormats;
        this.triggeringScanningType = triggeringScanningType;
        this.listener = listener;
        // Must run last because createZebraProfile reads the action strings, formats, triggering
        // type and imager flag assigned above.
        this.createZebraProfile(context);
    }

    private void createZebraProfile(Context context) {
        // CREATE_PROFILE carries the name as a plain string extra, which selects the String
        // overload of sendDataWedgeIntentWithExtra; the later SET_CONFIG calls pass bundles.
        String extraProfileName = getZebraExtraProfileName(context);
        sendDataWedgeIntentWithExtra(context, "com.symbol.datawedge.api.ACTION",
                "com.symbol.datawedge.api.CREATE_PROFILE", extraProfileName);

        Bundle profileBundle = new Bundle();
        profileBundle.putString("PROFILE_NAME", getZebraExtraProfileName(context));
        // The profile is created disabled; scanning stays off until changeZebraStatus(context,
        // true) is called with the imager flag set.
        profileBundle.putString("PROFILE_ENABLED", "false"); // Seems these are all strings
        profileBundle.putString("CONFIG_MODE", "CREATE_IF_NOT_EXIST"); // Seems these are all strings

        // bundle configs for DataWedge scanner plugin
        Bundle plugin_bundle_barcode = new Bundle();
        plugin_bundle_barcode.putString("PLUGIN_NAME", "BARCODE");
        plugin_bundle_barcode.putString("RESET_CONFIG", "true");

        Bundle bParams = new Bundle();
        bParams.putString("scanner_selection", "auto");
        // "1" only when the hardware button may trigger scans, otherwise "0".
        bParams.putString("barcode_trigger_mode", this.getBarcodeTriggerMode());
        bParams.putString("scanner_input_enabled", "true");

        // set decoders
        specifyDecoder(bParams, this.barcodeFormats, "decoder_aztec", BarcodeScannerCodeType.AZTEC);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_codabar", BarcodeScannerCodeType.CODABAR);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_code39", BarcodeScannerCodeType.CODE_39);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_code93", BarcodeScannerCodeType.CODE_93);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_code128", BarcodeScannerCodeType.CODE_128);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_datamatrix", BarcodeScannerCodeType.DATA_MATRIX);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_ean8", BarcodeScannerCodeType.EAN_8);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_ean13", BarcodeScannerCodeType.EAN_13);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_i2of5", BarcodeScannerCodeType.ITF);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_pdf417", BarcodeScannerCodeType.PDF_417);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_qrcode", BarcodeScannerCodeType.QR_CODE);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_upca", BarcodeScannerCodeType.UPC_A);
        // UPC_E drives both the upce0 and upce1 keys, so those two decoders are always switched on
        // or off together.
        specifyDecoder(bParams, this.barcodeFormats, "decoder_upce0", BarcodeScannerCodeType.UPC_E);
        specifyDecoder(bParams, this.barcodeFormats, "decoder_upce1", BarcodeScannerCodeType.UPC_E);

        // Set the new config for the scanner plugin
        plugin_bundle_barcode.putBundle("PARAM_LIST", bParams);
        profileBundle.putBundle("PLUGIN_CONFIG", plugin_bundle_barcode);

        // Create App config bundle object
        Bundle appConfig = new Bundle();
        appConfig.putString("PACKAGE_NAME", context.getPackageName());
        // A wildcard activity list ties the profile to this package as a whole rather than to
        // named activities.
        appConfig.putStringArray("ACTIVITY_LIST", new String[]{"*"});
        profileBundle.putParcelableArray("APP_LIST", new Bundle[]{appConfig});

        // Apply the configuration (for plugin barcode)
        sendDataWedgeIntentWithExtra(context, "com.symbol.datawedge.api.ACTION",
                "com.symbol.datawedge.api.SET_CONFIG", profileBundle);

        // The same bundle, with its name, enabled flag, mode and app list, is reused for the
        // second SET_CONFIG; dropping the barcode plugin here means that call carries only the
        // intent plugin.
        profileBundle.remove("PLUGIN_CONFIG");

        // bundle intent config for DataWedge
        Bundle plugin_bundle_intent = new Bundle();
        plugin_bundle_intent.putString("PLUGIN_NAME", "INTENT");
        plugin_bundle_intent.putString("RESET_CONFIG", "true");

        Bundle bParamList = new Bundle();
        bParamList.putString("intent_output_enabled", "true");
        // Must equal the action the receiver matches in onReceive, otherwise decoded data would
        // arrive under an action the receiver does not handle.
        bParamList.putString("intent_action", activityIntentFilterAction);
        bParamList.putString("intent_delivery", "2");

        plugin_bundle_intent.putBundle("PARAM_LIST", bParamList);
        // seems these are all strings
        profileBundle.putBundle("PLUGIN_CONFIG", plugin_bundle_intent);

        // Apply intent config the profile to dataWedge
        sendDataWedgeIntentWithExtra(context, "com.symbol.datawedge.api.ACTION",
                "com.symbol.datawedge.api.SET_CONFIG", profileBundle);
    }

    /**
     * Example: imager flag true with HARDWARE_BUTTONS or BOTH_OPTIONS_SIMULTANEOUSLY gives "1";
     * BUTTON_ON_TOP_IN_APP, or any type with the imager flag false, gives "0".
     */
    private String getBarcodeTriggerMode() {
        if (this.canScanWithHardwareButton()) {
            return "1";
        }
        return "0";
    }

    /**
     * A null list yields "false" for every key, and duplicate entries in the list change nothing
     * because only membership is tested.
     */
    private void specifyDecoder(Bundle bParams, ArrayList<Integer> barcodeFormats, String key, int format) {
        boolean hasContains = barcodeFormats != null && barcodeFormats.contains(format);
        String value = hasContains ? "true" : "false";
        bParams.putString(key, value);
    }

    /**
     * Handles two kinds of broadcast in order: scan results on activityIntentFilterAction, then
     * scanner status notifications; any other filtered action ends without a callback.
     */
    private final BroadcastReceiver zebraBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getExtras();

            log("DataWedge Action: " + action);

            // Checked before the action so that no parsing happens when nobody is listening.
            if (listener == null) {
                return;
            }

            if (CommonStringUtils.isEmpty(action)) {
                return;
            }

            // Only non-empty data is forwarded; the label type is read only for logging and is
            // never passed to the listener.
            boolean receivedDataForAppByFilter = action.equals(activityIntentFilterAction);
            if (receivedDataForAppByFilter) {

                String decodedData = intent.getStringExtra("com.symbol.datawedge.data_string");
                String decodedLabelType = intent.getStringExtra("com.symbol.datawedge.label_type");

                if (!CommonStringUtils.isEmpty(decodedData)) {

                    log("decodedData: " + decodedData
                            + ", decodedLabelType: " + decodedLabelType);
                    if (listener != null) {
                        listener.onCodeScanner(decodedData);
                    }
                }
            }
            else if (action.equals("com.symbol.datawedge.api.NOTIFICATION_ACTION")) {
                // Status changes matter only when an in-app scan button can be shown. With the
                // HARDWARE_BUTTONS type, or with the imager flag false, every notification is
                // dropped here.
                if (canDisplayScanningButtonInTheApp()) {
                    if (intent.hasExtra("com.symbol.datawedge.api.NOTIFICATION")) {
                        Bundle notificationBundle = intent.getBundleExtra("com.symbol.datawedge.api.NOTIFICATION");
                        if (notificationBundle != null) {

                            String notificationType = notificationBundle.getString("NOTIFICATION_TYPE");

                            if (notificationType != null) {

                                if (notificationType.equals("SCANNER_STATUS")) {

                                    String status = notificationBundle.getString("STATUS");
                                    String profile_name = notificationBundle.getString("PROFILE_NAME");

                                    if (!CommonStringUtils.isEmpty(status) && !CommonStringUtils.isEmpty(profile_name)) {
                                        // Filters out notifications for other profiles;
                                        // profileName is normally already set, since the
                                        // constructor caches it.
                                        if (!CommonStringUtils.isEmpty(profileName) && profile_name.equals(profileName)) {
                                            if (listener != null) {
                                                // 1 online, 2 scanning, 3 disabled, 4 connected, 5 disconnected
                                                if (status.equals("WAITING") || status.equals("IDLE")) {
                                                    // Both WAITING and IDLE map to WAITING; any status
                                                    // not listed here produces no callback.
                                                    listener.onScannerStatusChanged(BarcodeScannerZebraStatusType.WAITING);
                                                } else if (status.equals("SCANNING")) {
                                                    listener.onScannerStatusChanged(BarcodeScannerZebraStatusType.SCANNING);
                                                } else if (status.equals("DISABLED")) {
                                                    listener.onScannerStatusChanged(BarcodeScannerZebraStatusType.DISABLED);
                                                } else if (status.equals("CONNECTED")) {
                                                    listener.onScannerStatusChanged(BarcodeScannerZebraStatusType.CONNECTED);
                                                } else if (status.equals("DISCONNECTED")) {
                                                    listener.onScannerStatusChanged(BarcodeScannerZebraStatusType.DISCONNECTED);
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * A null context does nothing. RESULT_ACTION and the service action are accepted by the filter
     * but reach no callback in onReceive.
     */
    public void registerZebraReceivers(Context context) {
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.symbol.datawedge.api.NOTIFICATION_ACTION"); // RegisterNotification
            filter.addAction("com.symbol.datawedge.api.RESULT_ACTION");  // RESULT_INFO
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addAction(this.activityIntentFilterAction);
            filter.addAction(this.activityActionFromService);
            context.registerReceiver(zebraBroadcastReceiver, filter);
            // Requested after the receiver is registered, so that notifications sent in reply
            // arrive at a receiver that is already listening.
            this.registerScannerStatus(context);
        }
    }

    /**
     * Registration is keyed by the package name and the SCANNER_STATUS type;
     * unregisterScannerStatus sends the same bundle under the UNREGISTER key to undo it.
     */
    public void registerScannerStatus(Context context) {
        if (context != null) {
            Bundle registration = new Bundle();
            registration.putString("com.symbol.datawedge.api.APPLICATION_NAME", context.getPackageName());
            registration.putString("com.symbol.datawedge.api.NOTIFICATION_TYPE", "SCANNER_STATUS");
            Intent in = new Intent();
            in.setAction("com.symbol.datawedge.api.ACTION");
            in.putExtra("com.symbol.datawedge.api.REGISTER_FOR_NOTIFICATION", registration);
            context.sendBroadcast(in);
        }
    }

    /**
     * Not called by unregisterReceiver, so callers must invoke it separately to stop status
     * notifications.
     */
    public void unregisterScannerStatus(Context context) {
        if (context != null) {
            Bundle registration = new Bundle();
            registration.putString("com.symbol.datawedge.api.APPLICATION_NAME", context.getPackageName());
            registration.putString("com.symbol.datawedge.api.NOTIFICATION_TYPE", "SCANNER_STATUS");
            Intent in = new Intent();
            in.setAction("com.symbol.datawedge.api.ACTION");
            in.putExtra("com.symbol.datawedge.api.UNREGISTER_FOR_NOTIFICATION", registration);
            context.sendBroadcast(in);
        }
    }

    /**
     * The Bundle overload, used for SET_CONFIG; the overload is chosen by the static type of
     * extraValue. A null context means nothing is sent.
     */
    private void sendDataWedgeIntentWithExtra(Context context, String action, String extraKey, Bundle extraValue) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra(extraKey, extraValue);
            context.sendBroadcast(intent);
        }
    }

    private void sendDataWedgeIntentWithExtra(Context context, String action, String extraKey, String extraValue) {
        if (context != null) {
            Intent dwIntent = new Intent();
            dwIntent.setAction(action);
            dwIntent.putExtra(extraKey, extraValue);
            context.sendBroadcast(dwIntent);
        }
    }

    /**
     * UPDATE mode changes only the enabled flag of the existing profile. When the imager flag is
     * false, even changeZebraStatus(context, true) sends "false". A null context still resolves
     * the cached name, but nothing is broadcast.
     */
    public void changeZebraStatus(Context context, boolean newValue) {
        Bundle profileBundle = new Bundle();
        profileBundle.putString("PROFILE_NAME", getZebraExtraProfileName(context));
        if (this.hasEnabledScanningThrough2DImager) {
            profileBundle.putString("PROFILE_ENABLED", newValue ? "true" : "false"); // Seems these are all strings
        } else {
            profileBundle.putString("PROFILE_ENABLED", "false"); // Seems these are all strings
        }
        profileBundle.putString("CONFIG_MODE", "UPDATE"); // Seems these are all strings
        // Apply the commands.
        sendDataWedgeIntentWithExtra(context, "com.symbol.datawedge.api.ACTION",
                "com.symbol.datawedge.api.SET_CONFIG", profileBundle);
    }

    /**
     * The first call wins: the name is cached and later contexts are ignored. The fallback
     * constant is used only when the first call has no context.
     */
    private String getZebraExtraProfileName(Context context) {
        if (profileName == null) {
            if (context != null) {
                profileName = context.getPackageName();
            } else {
                profileName = CommonConstantsApp.PACKAGE_NAME_KDS_APP;
            }
        }
        return profileName;
    }

    private void log(String text) {
    }

    /**
     * Exceptions are logged rather than thrown, such as the IllegalArgumentException Android
     * raises when the receiver was never registered, or a failure from a null context.
     */
    public void unregisterReceiver(Context context) {
        try {
            context.unregisterReceiver(zebraBroadcastReceiver);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * True only with the imager flag set and a type of BUTTON_ON_TOP_IN_APP or
     * BOTH_OPTIONS_SIMULTANEOUSLY; it also gates status notifications in the receiver.
     */
    public boolean canDisplayScanningButtonInTheApp() {
        return this.hasEnabledScanningThrough2DImager &&
                (this.hasEnabledButtonOnTopInAppTypeOfTriggeringScanningType() ||
                        this.hasEnabledBothOptionsSimultaneouslyTriggeringScanningType());
    }

    /**
     * True only with the imager flag set and a type of HARDWARE_BUTTONS or
     * BOTH_OPTIONS_SIMULTANEOUSLY; it decides the profile's trigger mode.
     */
    public boolean canScanWithHardwareButton() {
        return this.hasEnabledScanningThrough2DImager &&
                (this.hasEnabledHardwareButtonsTypeOfTriggeringScanningType() ||
                        this.hasEnabledBothOptionsSimultaneouslyTriggeringScanningType());
    }

    private boolean hasEnabledHardwareButtonsTypeOfTriggeringScanningType() {
        return this.triggeringScanningType == BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS;
    }

    private boolean hasEnabledButtonOnTopInAppTypeOfTriggeringScanningType() {
        return this.triggeringScanningType == BarcodeScannerTypeOfTriggeringScanningType.BUTTON_ON_TOP_IN_APP;
    }

    private boolean hasEnabledBothOptionsSimultaneouslyTriggeringScanningType() {
        return this.triggeringScanningType == BarcodeScannerTypeOfTriggeringScanningType.BOTH_OPTIONS_SIMULTANEOUSLY;
    }

    /**
     * Sends the broadcast whatever the imager flag or triggering type; TOGGLE_SCANNING flips
     * between start and stop on each call, so two quick calls cancel each other.
     */
    public void triggerHardwareScanning(Context context) {
        if (context != null) {
            Intent dwIntent = new Intent();
            // Set the action - this is the API that we need to call to trigger the soft scan
            dwIntent.setAction("com.symbol.datawedge.api.ACTION");

            String extraKey = "com.symbol.datawedge.api.SOFT_SCAN_TRIGGER";
            String extraValue = "TOGGLE_SCANNING";
            // Set the extra for API and the value as start/stop scanner trigger
            dwIntent.putExtra(extraKey, extraValue);
            context.sendBroadcast(dwIntent);
        }
    }
}
