package com.av.ol.common.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Common utility class with function for detection of {@link PackageManager hardware/software features} support
 */
public class CommonTechnologyUtils {


    /**
     * Checks is device has required system feature.
     *
     * @param context Any {@link Context context}.
     * @param feature Name of the system feature.
     * @return True if device has feature but false otherwise.
     */

    public static boolean isFeatureAvailable(Context context, String feature) {
        // The context is dereferenced before any check, so a null context throws
        // NullPointerException here. Every wrapper in this class passes its context straight
        // through and shares this rule once it reaches this method.
        PackageManager packageManager = context.getPackageManager();

        // A missing PackageManager is reported as false, the same answer a device without the
        // feature gets. Callers cannot tell "no package manager" from "feature absent" by the
        // return value. Nothing is thrown for this case.
        if (packageManager != null)
            return packageManager.hasSystemFeature(feature);
        else
            return false;
    }


    /**
     * Check is bluetooth available.
     *
     * @param context Any {@link Context context}.
     * @return True if bluetooth feature available but false otherwise.
     */

    public static boolean isBluetoothAvailable(Context context) {
        // An unguarded wrapper like this one queries on every release. Its result depends only on
        // what the PackageManager reports for the given feature name.
        return isFeatureAvailable(context, PackageManager.FEATURE_BLUETOOTH);
    }

    /**
     * Check is camera available.
     *
     * @param context Any {@link Context context}.
     * @return True if camera feature available but false otherwise.
     */

    public static boolean isCameraAvailable(Context context) {
        // This checks only the camera feature named by FEATURE_CAMERA. The any-camera, front and
        // external checks below are separate queries and are not combined here.
        return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA);
    }

    /**
     * Check is location available.
     *
     * @param context Any {@link Context context}.
     * @return True if location feature available but false otherwise.
     */

    public static boolean isLocationAvailable(Context context) {
        // GPS and network location are queried separately from this general location check. The
        // class does not combine them.
        return isFeatureAvailable(context, PackageManager.FEATURE_LOCATION);
    }

    /**
     * Check is location GPS available.
     *
     * @param context Any {@link Context context}.
     * @return True if location GPS feature available but false otherwise.
     */

    public static boolean isLocationGpsAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Check is location network available.
     *
     * @param context Any {@link Context context}.
     * @return True if location network feature available but false otherwise.
     */

    public static boolean isLocationNetworkAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_LOCATION_NETWORK);
    }

    /**
     * Check is microphone available.
     *
     * @param context Any {@link Context context}.
     * @return True if microphone feature available but false otherwise.
     */

    public static boolean isMicrophoneAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * Check is nfc available.
     *
     * @param context Any {@link Context context}.
     * @return True if nfc-feature available but false otherwise.
     */

    public static boolean isNfcAvailable(Context context) {
        // Plain NFC is unguarded. The card emulation checks below are separate guarded queries and
        // are not derived from this one.
        return isFeatureAvailable(context, PackageManager.FEATURE_NFC);
    }

    /**
     * Check is sensor accelerometer available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor accelerometer feature available but false otherwise.
     */

    public static boolean isSensorAccelerometerAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_ACCELEROMETER);
    }

    /**
     * Check is sensor barometer available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor barometer feature available but false otherwise.
     */

    public static boolean isSensorBarometerAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_BAROMETER);
    }

    /**
     * Check is sensor compass available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor compass feature available but false otherwise.
     */

    public static boolean isSensorCompassAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_COMPASS);
    }

    /**
     * Check is sensor gyroscope available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor gyroscope feature available but false otherwise.
     */

    public static boolean isSensorGyroscopeAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_GYROSCOPE);
    }

    /**
     * Check is sensor light available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor light feature available but false otherwise.
     */

    public static boolean isSensorLightAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_LIGHT);
    }

    /**
     * Check is sensor proximity available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor proximity feature available but false otherwise.
     */

    public static boolean isSensorProximityAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_PROXIMITY);
    }

    /**
     * Check is sensor step counter available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor step counter feature available but false otherwise.
     */

    public static boolean isSensorStepCounterAvailable(Context context) {
        // When this check fails, false is returned and the context is never touched, so a null
        // context gives false here. Once the check passes, the same call throws inside
        // isFeatureAvailable. For example, isSensorStepCounterAvailable(null) is false while
        // equalOrHigher(19) is false, and throws NullPointerException when it is true.
        if (CommonBuildUtils.equalOrHigher(19)) {
            // The feature is queried only after the guard, so false can mean either "not present"
            // or "guard not met". Code that needs to tell those apart must run the same
            // CommonBuildUtils check itself.
            return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_STEP_COUNTER);
        } else
            return false;
    }

    /**
     * Check is sensor step detector available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor step detector feature available but false otherwise.
     */

    public static boolean isSensorStepDetectorAvailable(Context context) {
        // This uses the same raw level as the step counter check. Keep the two in step if either
        // level changes, or the counter and detector will disagree on the same device.
        if (CommonBuildUtils.equalOrHigher(19)) {
            return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_STEP_DETECTOR);
        } else
            return false;
    }

    /**
     * Check is sensor heart rate available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor heart rate feature available but false otherwise.
     */

    public static boolean isSensorHeartRateAvailable(Context context) {
        // The heart rate check uses a lower level than the ECG check below. On releases between
        // the two, this can be true while the ECG check is always false.
        if (CommonBuildUtils.equalOrHigher(20)) {
            return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_HEART_RATE);
        } else
            return false;
    }

    /**
     * Check is sensor heart rate ECG available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor heart rate ECG feature available but false otherwise.
     */

    public static boolean isSensorHeartRateEcgAvailable(Context context) {
        // This guard level is shared with the humidity and ambient temperature checks, so those
        // three start answering on the same release.
        if (CommonBuildUtils.equalOrHigher(21)) {
            return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_HEART_RATE_ECG);
        } else
            return false;
    }

    /**
     * Check is sensor relative humidity available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor relative humidity feature available but false otherwise.
     */

    public static boolean isSensorRelativeHumidityAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigher(21)) {
            return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_RELATIVE_HUMIDITY);
        } else
            return false;
    }

    /**
     * Check is sensor ambient temperature available.
     *
     * @param context Any {@link Context context}.
     * @return True if sensor ambient temperature feature available but false otherwise.
     */

    public static boolean isSensorAmbientTemperatureAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigher(21)) {
            return isFeatureAvailable(context, PackageManager.FEATURE_SENSOR_AMBIENT_TEMPERATURE);
        } else
            return false;
    }

    /**
     * Check is telephony available.
     *
     * @param context Any {@link Context context}.
     * @return True if telephony feature available but false otherwise.
     */

    public static boolean isTelephonyAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Check is touchscreen available.
     *
     * @param context Any {@link Context context}.
     * @return True if touchscreen feature available but false otherwise.
     */

    public static boolean isTouchscreenAvailable(Context context) {
        // Touchscreen, multitouch, distinct and jazzhand are each a separate query. This class
        // never infers one level from another, so callers wanting a minimum level must pick the
        // matching method.
        return isFeatureAvailable(context, PackageManager.FEATURE_TOUCHSCREEN);
    }

    /**
     * Check is touchscreen multitouch available.
     *
     * @param context Any {@link Context context}.
     * @return True if touchscreen multitouch feature available but false otherwise.
     */

    public static boolean isTouchscreenMultitouchAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    /**
     * Check is fingerprint available.
     *
     * @param context Any {@link Context context}.
     * @return True if fingerprint feature available but false otherwise.
     */

    public static boolean isFingerprintAvailable(Context context) {
        // Fingerprint is gated by a raw level passed to equalOrHigher, while face and iris further
        // down use the named Q helper. The three biometric checks open at different releases.
        if (CommonBuildUtils.equalOrHigher(23)) {
            return isFeatureAvailable(context, PackageManager.FEATURE_FINGERPRINT);
        } else
            return false;
    }

    /**
     * Check is Wi-Fi available.
     *
     * @param context Any {@link Context context}.
     * @return True if Wi-Fi feature available but false otherwise.
     */

    public static boolean isWifiAvailable(Context context) {
        // This is unguarded. The result depends only on the PackageManager answer, and a null
        // context always throws.
        return isFeatureAvailable(context, PackageManager.FEATURE_WIFI);
    }

    /**
     * Check is audio output available.
     *
     * @param context Any {@link Context context}.
     * @return True if audio output feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isAudioOutputAvailable(Context context) {
        // The @TargetApi annotation above only silences lint's API-level warning and performs no
        // run-time test. This explicit check is the only thing deciding what the method returns on
        // lower releases.
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            // PackageManager FEATURE_ constants are compile-time String constants, so their text
            // is copied into this class. The guard is therefore not what keeps older releases from
            // failing. Removing it would turn the fixed false on those releases into whatever
            // hasSystemFeature reports.
            return isFeatureAvailable(context, PackageManager.FEATURE_AUDIO_OUTPUT);
        } else
            return false;
    }

    /**
     * Check is audio pro available.
     *
     * @param context Any {@link Context context}.
     * @return True if audio pro feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isAudioProAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanM()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_AUDIO_PRO);
        } else
            return false;
    }

    /**
     * Check is bluetooth low energy available.
     *
     * @param context Any {@link Context context}.
     * @return True if bluetooth low energy feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isBluetoothLeAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanJellyBeanMr2()) {
            // This is guarded, unlike plain Bluetooth. Below the guard, Bluetooth can be true
            // while low energy is reported false.
            return isFeatureAvailable(context, PackageManager.FEATURE_BLUETOOTH_LE);
        } else
            return false;
    }

    /**
     * Check is camera autofocus available.
     *
     * @param context Any {@link Context context}.
     * @return True if camera autofocus feature available but false otherwise.
     */

    public static boolean isCameraAutofocusAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }

    /**
     * Check is any camera available.
     *
     * @param context Any {@link Context context}.
     * @return True if any camera feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isCameraAnyAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanJellyBeanMr1()) {
            // Below this guard, false is returned even on devices where the plain camera or front
            // camera checks return true. This result is not a union of those checks.
            return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_ANY);
        } else
            return false;
    }

    /**
     * Check is external camera available.
     *
     * @param context Any {@link Context context}.
     * @return True if external camera feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isCameraExternalAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanKitkatWatch()) {
            // The external camera check shares its guard with watch, printing, backup and webview.
            // All five start answering on the same release.
            return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_EXTERNAL);
        } else
            return false;
    }

    /**
     * Check is camera flash available.
     *
     * @param context Any {@link Context context}.
     * @return True if camera flash feature available but false otherwise.
     */

    public static boolean isCameraFlashAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Check is front camera available.
     *
     * @param context Any {@link Context context}.
     * @return True if front camera feature available but false otherwise.
     */

    public static boolean isCameraFrontAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * Check is camera level full available.
     *
     * @param context Any {@link Context context}.
     * @return True if camera level full feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isCameraLevelFullAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            // Full level, manual sensor, post processing and raw all share this guard. Each is
            // still queried on its own, and none implies another here.
            return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_LEVEL_FULL);
        } else
            return false;
    }

    /**
     * Check is camera capability manual sensor available.
     *
     * @param context Any {@link Context context}.
     * @return True if camera capability manual sensor feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isCameraCapabilityManualSensorAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_CAPABILITY_MANUAL_SENSOR);
        } else
            return false;
    }

    /**
     * Check is camera capability manual post processing available.
     *
     * @param context Any {@link Context context}.
     * @return True if camera capability manual post processing feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isCameraCapabilityManualPostProcessingAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_CAPABILITY_MANUAL_POST_PROCESSING);
        } else
            return false;
    }

    /**
     * Check is camera capability raw available.
     *
     * @param context Any {@link Context context}.
     * @return True if camera capability raw feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isCameraCapabilityRawAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_CAPABILITY_RAW);
        } else
            return false;
    }

    /**
     * Check is camera AR available.
     *
     * @param context Any {@link Context context}.
     * @return True if camera AR feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.P)
    public static boolean isCameraArAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanP()) {
            // AR is guarded higher than the other camera capability checks. It stays false on
            // releases where those can already be true.
            return isFeatureAvailable(context, PackageManager.FEATURE_CAMERA_AR);
        } else
            return false;
    }

    /**
     * Check is consumer IR available.
     *
     * @param context Any {@link Context context}.
     * @return True if consumer IR feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isConsumerIrAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanKitkat()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_CONSUMER_IR);
        } else
            return false;
    }

    /**
     * Check is RAM low available.
     *
     * @param context Any {@link Context context}.
     * @return True if RAM low feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O_MR1)
    public static boolean isRamLowAvailable(Context context) {
        // Low RAM and normal RAM are two separate queries, and below this guard both return false.
        // On those releases "not low" cannot be read as "normal", or the reverse.
        if (CommonBuildUtils.equalOrHigherThanOMr1()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_RAM_LOW);
        } else
            return false;
    }

    /**
     * Check is RAM normal available.
     *
     * @param context Any {@link Context context}.
     * @return True if RAM normal feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O_MR1)
    public static boolean isRamNormalAvailable(Context context) {
        // This is the counterpart of the low-RAM check, sharing the same guard. The class never
        // derives one result from the other.
        if (CommonBuildUtils.equalOrHigherThanOMr1()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_RAM_NORMAL);
        } else
            return false;
    }

    /**
     * Check is NFC host card emulation available.
     *
     * @param context Any {@link Context context}.
     * @return True if NFC host card emulation feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isNfcHostCardEmulationAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanKitkat()) {
            // Host card emulation uses a lower guard than the NFC-F variant below. On releases
            // between them, this can be true while the NFC-F check is always false.
            return isFeatureAvailable(context, PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
        } else
            return false;
    }

    /**
     * Check is NFC host card emulation nfcf available.
     *
     * @param context Any {@link Context context}.
     * @return True if NFC host card emulation nfcf feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isNfcHostCardEmulationNfcfAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanN()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_NFC_HOST_CARD_EMULATION_NFCF);
        } else
            return false;
    }

    /**
     * Check is NFC offhost card emulation UICC available.
     *
     * @param context Any {@link Context context}.
     * @return True if NFC offhost card emulation UICC feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isNfcOffHostCardEmulationUiccAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanQ()) {
            // Both off-host emulation checks share the Q helper guard. Below it, both are false
            // regardless of the host emulation results.
            return isFeatureAvailable(context, PackageManager.FEATURE_NFC_OFF_HOST_CARD_EMULATION_UICC);
        } else
            return false;
    }

    /**
     * Check is NFC offhost card emulation ESE available.
     *
     * @param context Any {@link Context context}.
     * @return True if NFC offhost card emulation ESE feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isNfcOffHostCardEmulationEseAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanQ()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_NFC_OFF_HOST_CARD_EMULATION_ESE);
        } else
            return false;
    }

    /**
     * Check is NFC beam available.
     *
     * @param context Any {@link Context context}.
     * @return True if NFC beam feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isNfcBeamAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanQ()) {
            return isFeatureAvailable(context, "android.sofware.nfc.beam");
        } else
            return false;
    }

    /**
     * Check is openGLESextension pack available.
     *
     * @param context Any {@link Context context}.
     * @return True if openGLESextension pack feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isOpenglesExtensionPackAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_OPENGLES_EXTENSION_PACK);
        } else
            return false;
    }

    /**
     * Check is vulkan hardware level available.
     *
     * @param context Any {@link Context context}.
     * @return True if vulkan hardware level feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isVulkanHardwareLevelAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanN()) {
            // hasSystemFeature with only a name checks that the feature is declared, at any
            // version. The level value the platform attaches to this feature is not compared here.
            return isFeatureAvailable(context, PackageManager.FEATURE_VULKAN_HARDWARE_LEVEL);
        } else
            return false;
    }

    /**
     * Check is vulkan hardware compute available.
     *
     * @param context Any {@link Context context}.
     * @return True if vulkan hardware compute feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isVulkanHardwareComputeAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanO()) {
            // The compute check is guarded one step higher than the level and version checks
            // above. On releases between the two guards it returns false while those two may still
            // return true.
            return isFeatureAvailable(context, PackageManager.FEATURE_VULKAN_HARDWARE_COMPUTE);
        } else
            return false;
    }

    /**
     * Check is vulkan hardware version available.
     *
     * @param context Any {@link Context context}.
     * @return True if vulkan hardware version feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isVulkanHardwareVersionAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanN()) {
            // As with the hardware level check, only the presence of the version feature is
            // tested, not which version the device declares.
            return isFeatureAvailable(context, PackageManager.FEATURE_VULKAN_HARDWARE_VERSION);
        } else
            return false;
    }

    /**
     * Check is secure lock screen available.
     *
     * @param context Any {@link Context context}.
     * @return True if secure lock screen feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isSecureLockScreenAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanQ()) {
            // Secure lock screen is version-guarded. On lower releases false is returned without
            // asking the device.
            return isFeatureAvailable(context, PackageManager.FEATURE_SECURE_LOCK_SCREEN);
        } else
            return false;
    }

    /**
     * Check is Hifi sensors available.
     *
     * @param context Any {@link Context context}.
     * @return True if Hifi sensors feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHifiSensorsAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanM()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_HIFI_SENSORS);
        } else
            return false;
    }

    /**
     * Check is telephony CDMA available.
     *
     * @param context Any {@link Context context}.
     * @return True if telephony CDMA feature available but false otherwise.
     */

    public static boolean isTelephonyCdmaAvailable(Context context) {
        // CDMA and GSM are independent queries with no guard, and neither is combined with the
        // general telephony check. A device may report telephony and neither of these.
        return isFeatureAvailable(context, PackageManager.FEATURE_TELEPHONY_CDMA);
    }

    /**
     * Check is telephony GSM available.
     *
     * @param context Any {@link Context context}.
     * @return True if telephony GSM feature available but false otherwise.
     */

    public static boolean isTelephonyGsmAvailable(Context context) {
        // This is queried on every release. Its result depends only on what the PackageManager
        // reports, unlike the guarded telephony checks that follow.
        return isFeatureAvailable(context, PackageManager.FEATURE_TELEPHONY_GSM);
    }

    /**
     * Check is telephony EUICC available.
     *
     * @param context Any {@link Context context}.
     * @return True if telephony EUICC feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.P)
    public static boolean isTelephonyEuiccAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanP()) {
            // eUICC, MBMS and IMS are all version-guarded, so below their guard they return false
            // even on devices where the unguarded telephony checks return true.
            return isFeatureAvailable(context, PackageManager.FEATURE_TELEPHONY_EUICC);
        } else
            return false;
    }

    /**
     * Check is telephony MBMS available.
     *
     * @param context Any {@link Context context}.
     * @return True if telephony MBMS feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.P)
    public static boolean isTelephonyMbmsAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanP()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_TELEPHONY_MBMS);
        } else
            return false;
    }

    /**
     * Check is telephony IMS available.
     *
     * @param context Any {@link Context context}.
     * @return True if telephony IMS feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isTelephonyImsAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanQ()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_TELEPHONY_IMS);
        } else
            return false;
    }

    /**
     * Check is USB host available.
     *
     * @param context Any {@link Context context}.
     * @return True if USB host feature available but false otherwise.
     */

    public static boolean isUsbHostAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_USB_HOST);
    }

    /**
     * Check is USB accessory available.
     *
     * @param context Any {@link Context context}.
     * @return True if USB accessory feature available but false otherwise.
     */

    public static boolean isUsbAccessoryAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_USB_ACCESSORY);
    }

    /**
     * Check is SIP available.
     *
     * @param context Any {@link Context context}.
     * @return True if SIP feature available but false otherwise.
     */

    public static boolean isSipAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SIP);
    }

    /**
     * Check is SIP VOIP available.
     *
     * @param context Any {@link Context context}.
     * @return True if SIP VOIP feature available but false otherwise.
     */

    public static boolean isSipVoipAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SIP_VOIP);
    }

    /**
     * Check is connectionservice available.
     *
     * @param context Any {@link Context context}.
     * @return True if connectionservice feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isConnectionServiceAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_CONNECTION_SERVICE);
        } else
            return false;
    }

    /**
     * Check is touchscreen multitouch distinct available.
     *
     * @param context Any {@link Context context}.
     * @return True if touchscreen multitouch distinct feature available but false otherwise.
     */

    public static boolean isTouchscreenMultitouchDistinctAvailable(Context context) {
        // Distinct multitouch is queried on its own. A true here is not checked against the plain
        // multitouch result.
        return isFeatureAvailable(context, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
    }

    /**
     * Check is touchscreen multitouch jazzhand available.
     *
     * @param context Any {@link Context context}.
     * @return True if touchscreen multitouch jazzhand feature available but false otherwise.
     */

    public static boolean isTouchscreenMultitouchJazzhandAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND);
    }

    /**
     * Check is faketouch available.
     *
     * @param context Any {@link Context context}.
     * @return True if faketouch feature available but false otherwise.
     */

    public static boolean isFaketouchAvailable(Context context) {
        // The faketouch checks are independent of the touchscreen checks above. A device may
        // report either family, both, or neither.
        return isFeatureAvailable(context, PackageManager.FEATURE_FAKETOUCH);
    }

    /**
     * Check is faketouch multitouch distinct available.
     *
     * @param context Any {@link Context context}.
     * @return True if faketouch multitouch distinct feature available but false otherwise.
     */

    public static boolean isFaketouchMultitouchDistinctAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
    }

    /**
     * Check is faketouch multitouch jazzhand available.
     *
     * @param context Any {@link Context context}.
     * @return True if faketouch multitouch jazzhand feature available but false otherwise.
     */

    public static boolean isFaketouchMultitouchJazzhandAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_JAZZHAND);
    }

    /**
     * Check is face available.
     *
     * @param context Any {@link Context context}.
     * @return True if face feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isFaceAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanQ()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_FACE);
        } else
            return false;
    }

    /**
     * Check is iris available.
     *
     * @param context Any {@link Context context}.
     * @return True if iris feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isIrisAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanQ()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_IRIS);
        } else
            return false;
    }

    /**
     * Check is screen portrait available.
     *
     * @param context Any {@link Context context}.
     * @return True if screen portrait feature available but false otherwise.
     */

    public static boolean isScreenPortraitAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SCREEN_PORTRAIT);
    }

    /**
     * Check is screen landscape available.
     *
     * @param context Any {@link Context context}.
     * @return True if screen landscape feature available but false otherwise.
     */

    public static boolean isScreenLandscapeAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_SCREEN_LANDSCAPE);
    }

    /**
     * Check is live wallpaper available.
     *
     * @param context Any {@link Context context}.
     * @return True if live wallpaper feature available but false otherwise.
     */

    public static boolean isLiveWallpaperAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_LIVE_WALLPAPER);
    }

    /**
     * Check is app widgets available.
     *
     * @param context Any {@link Context context}.
     * @return True if app widgets feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isAppWidgetsAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanJellyBeanMr2()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_APP_WIDGETS);
        } else
            return false;
    }

    /**
     * Check is cant save state available.
     *
     * @param context Any {@link Context context}.
     * @return True if cant save state feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.P)
    public static boolean isCantSaveStateAvailable(Context context) {
        // True here means the platform declares the flag named FEATURE_CANT_SAVE_STATE. It is the
        // presence of that flag, not something the app can use.
        if (CommonBuildUtils.equalOrHigherThanP()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_CANT_SAVE_STATE);
        } else
            return false;
    }

    /**
     * Check is home screen available.
     *
     * @param context Any {@link Context context}.
     * @return True if home screen feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isHomeScreenAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanJellyBeanMr2()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_HOME_SCREEN);
        } else
            return false;
    }

    /**
     * Check is input methods available.
     *
     * @param context Any {@link Context context}.
     * @return True if input methods feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isInputMethodsAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanJellyBeanMr2()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_INPUT_METHODS);
        } else
            return false;
    }

    /**
     * Check is device admin available.
     *
     * @param context Any {@link Context context}.
     * @return True if device admin feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isDeviceAdminAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanKitkat()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_DEVICE_ADMIN);
        } else
            return false;
    }

    /**
     * Check is leanback available.
     *
     * @param context Any {@link Context context}.
     * @return True if leanback feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isLeanbackAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            // Plain leanback is a separate query from leanback-only. The class does not imply one
            // from the other.
            return isFeatureAvailable(context, PackageManager.FEATURE_LEANBACK);
        } else
            return false;
    }

    /**
     * Check is leanback only available.
     *
     * @param context Any {@link Context context}.
     * @return True if leanback only feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isLeanbackOnlyAvailable(Context context) {
        // Leanback-only is guarded one level above plain leanback. Between those releases this
        // returns false even where the leanback check returns true.
        if (CommonBuildUtils.equalOrHigherThanO()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_LEANBACK_ONLY);
        } else
            return false;
    }

    /**
     * Check is live TV available.
     *
     * @param context Any {@link Context context}.
     * @return True if live TV feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isLiveTvAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_LIVE_TV);
        } else
            return false;
    }

    /**
     * Check is Wi-Fi direct available.
     *
     * @param context Any {@link Context context}.
     * @return True if Wi-Fi direct feature available but false otherwise.
     */

    public static boolean isWifiDirectAvailable(Context context) {
        // Wi-Fi Direct is unguarded and queried on every release. It does not depend on the plain
        // Wi-Fi check.
        return isFeatureAvailable(context, PackageManager.FEATURE_WIFI_DIRECT);
    }

    /**
     * Check is Wi-Fi aware available.
     *
     * @param context Any {@link Context context}.
     * @return True if Wi-Fi aware feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isWifiAwareAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanO()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_WIFI_AWARE);
        } else
            return false;
    }

    /**
     * Check is Wi-Fi passpoint available.
     *
     * @param context Any {@link Context context}.
     * @return True if Wi-Fi passpoint feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O_MR1)
    public static boolean isWifiPasspointAvailable(Context context) {
        // Passpoint is guarded one level above Wi-Fi Aware and one below RTT. Each Wi-Fi
        // sub-feature therefore starts answering on a different release.
        if (CommonBuildUtils.equalOrHigherThanOMr1()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_WIFI_PASSPOINT);
        } else
            return false;
    }

    /**
     * Check is Wi-Fi RTT available.
     *
     * @param context Any {@link Context context}.
     * @return True if Wi-Fi RTT feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.P)
    public static boolean isWifiRttAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanP()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_WIFI_RTT);
        } else
            return false;
    }

    /**
     * Check is automotive available.
     *
     * @param context Any {@link Context context}.
     * @return True if automotive feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isAutomotiveAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanM()) {
            // Automotive, television, watch, embedded and PC are independent queries. Several may
            // be true at once, and television alone is checked on every release.
            return isFeatureAvailable(context, PackageManager.FEATURE_AUTOMOTIVE);
        } else
            return false;
    }

    /**
     * Check is television available.
     *
     * @param context Any {@link Context context}.
     * @return True if television feature available but false otherwise.
     */

    public static boolean isTelevisionAvailable(Context context) {
        return isFeatureAvailable(context, PackageManager.FEATURE_TELEVISION);
    }

    /**
     * Check is watch available.
     *
     * @param context Any {@link Context context}.
     * @return True if watch feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isWatchAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanKitkatWatch()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_WATCH);
        } else
            return false;
    }

    /**
     * Check is embedded available.
     *
     * @param context Any {@link Context context}.
     * @return True if embedded feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isEmbeddedAvailable(Context context) {
        // Embedded is guarded one level below PC. On releases between the two, the PC check is
        // always false.
        if (CommonBuildUtils.equalOrHigherThanO()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_EMBEDDED);
        } else
            return false;
    }

    /**
     * Check is PC available.
     *
     * @param context Any {@link Context context}.
     * @return True if PC feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O_MR1)
    public static boolean isPcAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanOMr1()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_PC);
        } else
            return false;
    }

    /**
     * Check is printing available.
     *
     * @param context Any {@link Context context}.
     * @return True if printing feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isPrintingAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanKitkatWatch()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_PRINTING);
        } else
            return false;
    }

    /**
     * Check is companion device setup available.
     *
     * @param context Any {@link Context context}.
     * @return True if companion device setup feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isCompanionDeviceSetupAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanO()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_COMPANION_DEVICE_SETUP);
        } else
            return false;
    }

    /**
     * Check is backup available.
     *
     * @param context Any {@link Context context}.
     * @return True if backup feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isBackupAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanKitkatWatch()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_BACKUP);
        } else
            return false;
    }

    /**
     * Check is freeform window management available.
     *
     * @param context Any {@link Context context}.
     * @return True if freeform window management feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isFreeformWindowManagementAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanN()) {
            // Freeform windows and picture in picture share this guard but are separate queries.
            // One being true says nothing about the other here.
            return isFeatureAvailable(context, PackageManager.FEATURE_FREEFORM_WINDOW_MANAGEMENT);
        } else
            return false;
    }

    /**
     * Check is picture in picture available.
     *
     * @param context Any {@link Context context}.
     * @return True if picture in picture feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isPictureInPictureAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanN()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_PICTURE_IN_PICTURE);
        } else
            return false;
    }

    /**
     * Check is activities on secondary displays available.
     *
     * @param context Any {@link Context context}.
     * @return True if activities on secondary displays feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isActivitiesOnSecondaryDisplaysAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanO()) {
            // This is guarded higher than the freeform and picture-in-picture checks. It is false
            // on releases where those may already be true.
            return isFeatureAvailable(context, PackageManager.FEATURE_ACTIVITIES_ON_SECONDARY_DISPLAYS);
        } else
            return false;
    }

    /**
     * Check is managed users available.
     *
     * @param context Any {@link Context context}.
     * @return True if managed users feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isManagedUsersAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_MANAGED_USERS);
        } else
            return false;
    }

    /**
     * Check is verified boot available.
     *
     * @param context Any {@link Context context}.
     * @return True if verified boot feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isVerifiedBootAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            // Verified boot and secure user removal share this guard. Below it both are false,
            // whatever the device supports.
            return isFeatureAvailable(context, PackageManager.FEATURE_VERIFIED_BOOT);
        } else
            return false;
    }

    /**
     * Check is securely removes users available.
     *
     * @param context Any {@link Context context}.
     * @return True if securely removes users feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isSecurelyRemovesUsersAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_SECURELY_REMOVES_USERS);
        } else
            return false;
    }

    /**
     * Check is webview available.
     *
     * @param context Any {@link Context context}.
     * @return True if webview feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isWebviewAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanKitkatWatch()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_WEBVIEW);
        } else
            return false;
    }

    /**
     * Check is ethernet available.
     *
     * @param context Any {@link Context context}.
     * @return True if ethernet feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isEthernetAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanN()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_ETHERNET);
        } else
            return false;
    }

    /**
     * Check is Gamepad available.
     *
     * @param context Any {@link Context context}.
     * @return True if Gamepad feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isGamepadAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_GAMEPAD);
        } else
            return false;
    }

    /**
     * Check is MIDI available.
     *
     * @param context Any {@link Context context}.
     * @return True if MIDI feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isMidiAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanM()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_MIDI);
        } else
            return false;
    }

    /**
     * Check is VR mode available.
     *
     * @param context Any {@link Context context}.
     * @return True if VR mode feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isVrModeAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanN()) {
            // VR mode and its high performance variant share a guard and are queried separately.
            // High performance is not checked against plain VR mode.
            return isFeatureAvailable(context, PackageManager.FEATURE_VR_MODE);
        } else
            return false;
    }

    /**
     * Check is VR mode high performance available.
     *
     * @param context Any {@link Context context}.
     * @return True if VR mode high performance feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isVrModeHighPerformanceAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanN()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE);
        } else
            return false;
    }

    /**
     * Check is autofill available.
     *
     * @param context Any {@link Context context}.
     * @return True if autofill feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isAutofillAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanO()) {
            // Autofill shares its guard with leanback-only, Wi-Fi Aware and the other O checks.
            // All start answering on the same release.
            return isFeatureAvailable(context, PackageManager.FEATURE_AUTOFILL);
        } else
            return false;
    }

    /**
     * Check is VR headtracking available.
     *
     * @param context Any {@link Context context}.
     * @return True if VR headtracking feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isVrHeadtrackingAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanO()) {
            // Head tracking is guarded one level above the other VR checks, so it can be false
            // while VR mode is true.
            return isFeatureAvailable(context, PackageManager.FEATURE_VR_HEADTRACKING);
        } else
            return false;
    }

    /**
     * Check is strongbox keystore available.
     *
     * @param context Any {@link Context context}.
     * @return True if strongbox keystore feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.P)
    public static boolean isStrongboxKeystoreAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanP()) {
            // This reports only that the device declares the feature. It is not a check that a key
            // store of that kind can actually be opened.
            return isFeatureAvailable(context, PackageManager.FEATURE_STRONGBOX_KEYSTORE);
        } else
            return false;
    }

    /**
     * Check is ipsec tunnels available.
     *
     * @param context Any {@link Context context}.
     * @return True if ipsec tunnels feature available but false otherwise.
     */

    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isIpsecTunnelsAvailable(Context context) {
        if (CommonBuildUtils.equalOrHigherThanQ()) {
            return isFeatureAvailable(context, PackageManager.FEATURE_IPSEC_TUNNELS);
        } else
            return false;
    }


}
