/*
 * Applies a stored settings payload for one app id to the local shared preferences and printer
 * style records, then discards the payload and notifies the listener. The payload is a JSON object
 * whose "shared_preferences.txt" and "printer_settings.txt" entries each hold JSON text: an object
 * of typed preference entries and an array of printer styles. overwriteSettings is the single
 * entry point, and each of its normal returns ends with overwrittenSuccess.
 */
package com.av.ol.kitchenapp.controllers;

import android.content.SharedPreferences;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.AppSettingsListener;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AppSettingsController {

    /**
     * Receives overwrittenSuccess once overwriteSettings finishes, including after a JSON parse
     * error.
     */
    private AppSettingsListener listener;
    /**
     * Identifies which app's stored settings are read and later removed.
     */
    private int appId;

    public AppSettingsController(int appId, AppSettingsListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    /**
     * A malformed payload is only logged; the stored settings are still removed and success is
     * still reported.
     */
    public void overwriteSettings() {
        log("start overwrite");
        String settings = CommonAccountsSettingsUtils.getAppSettings(appId);
        // In this branch the server settings list is cleared, but the stored app settings are not
        // removed.
        if(CommonStringUtils.isEmpty(settings)) {
            log("empty settings");
            deleteServerSettings();
            listener.overwrittenSuccess();
            return;
        }

        //do not overwrite if synchronized flag is false
        if(!CommonAccountsSettingsUtils.hasKdsSettingsSynchronized()) {
            log("kds settings synchronized is false");
            deleteServerSettings();
            // The payload is discarded without being applied.
            CommonAccountsSettingsUtils.removeAppSettings(appId);
            listener.overwrittenSuccess();
            return;
        }

        try {
            JSONObject allSettings = new JSONObject(settings);
            if(allSettings.length() > 0) {
                // optString returns "" for a missing key, and isEmpty then skips that section.
                final String preferencesSettings = allSettings.optString("shared_preferences.txt");
                if(!CommonStringUtils.isEmpty(preferencesSettings)) {
                    JSONObject jsonObject = new JSONObject(preferencesSettings);
                    SharedPreferences sharedPreferences = CommonPreferencesUtil.getSharedPrefs();
                    // The map is only checked for emptiness: when no local preferences exist yet,
                    // nothing is written.
                    Map<String, ?> sharedPreferencesValueMap = sharedPreferences.getAll();
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

                    // Only keys from this list are applied; extra keys in the JSON are ignored,
                    // and account keys are skipped below.
                    LinkedHashSet<String> settingNames = PreferencesUtil.getSettingsKeys();
                    if(sharedPreferencesValueMap != null && !sharedPreferencesValueMap.isEmpty() && !settingNames.isEmpty()) {
                        for (String key : settingNames) {
                            if(jsonObject.has(key) && jsonObject.optJSONObject(key) != null && !CommonAccountsSettingsUtils.isAccountSettingKey(key)) {
                                JSONObject jsonPref = jsonObject.optJSONObject(key);
                                if(jsonPref != null) {
                                    String valueType = jsonPref.optString("type");
                                    boolean isServerSetting = jsonPref.optBoolean("is_server_setting");
                                    Object value = jsonPref.opt("value");
                                    // An entry looks like
                                    // {"type":"Integer","is_server_setting":true,"value":5}; it is
                                    // written only when flagged as a server setting and its type
                                    // names one of the five handled classes, and other types are
                                    // silently skipped.
                                    if(!CommonStringUtils.isEmpty(valueType) && isServerSetting) {
                                        log("save int prefs, key: " + key);
                                        if (valueType.equals(Float.class.getSimpleName())) {
                                            sharedPreferencesEditor.putFloat(key, CommonObjectUtils.convertObjectToFloat(value));
                                        } else if (valueType.equals(Long.class.getSimpleName())) {
                                            sharedPreferencesEditor.putLong(key, CommonObjectUtils.convertObjectToLong(value));
                                        } else if (valueType.equals(Integer.class.getSimpleName())) {
                                            sharedPreferencesEditor.putInt(key, CommonObjectUtils.convertObjectToInt(value));
                                        } else if (valueType.equals(String.class.getSimpleName())) {
                                            sharedPreferencesEditor.putString(key, CommonObjectUtils.convertObjectToString(value));
                                        } else if (valueType.equals(Boolean.class.getSimpleName())) {
                                            sharedPreferencesEditor.putBoolean(key, CommonObjectUtils.convertObjectToBoolean(value));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // apply commits all queued puts at once, asynchronously; it runs even when
                    // nothing was queued.
                    sharedPreferencesEditor.apply();
                }

                final String printerSettingsString = allSettings.optString("printer_settings.txt");
                if(!CommonStringUtils.isEmpty(printerSettingsString)) {
                    // Each element looks like {"type":printerId,"settings":jsonText}; elements
                    // missing either value are skipped. A parse error here leaves the preferences
                    // above already written.
                    JSONArray jsonArray = new JSONArray(printerSettingsString);
                    if(jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                String printerId = jsonObject.optString("type");
                                String settingsJSON = jsonObject.optString("settings");
                                if(!CommonStringUtils.isEmpty(printerId) && !CommonStringUtils.isEmpty(settingsJSON)) {
                                    // Saved by printer id, so the same id appearing twice in the
                                    // array leaves the later style in place.
                                    DatabaseUtils.getInstance().getPrinterSettingEntityDAO().savePrintStyle(printerId, settingsJSON);
                                }
                            }
                        }
                    }
                }
            } else {
                // A top-level object with no keys clears the server settings list, and the code
                // below still removes the payload and reports success.
                deleteServerSettings();
                log("empty JSON list");
            }
        } catch (JSONException e) {
            Timber.e(e);
        }

        // Reached after a full pass or after a JSONException, so the same payload is never applied
        // twice.
        CommonAccountsSettingsUtils.removeAppSettings(appId);
        listener.overwrittenSuccess();
    }

    private void deleteServerSettings() {
        CommonPreferencesUtil.deleteServerSettingsList();
    }

    /**
     * Empty body, so every log call in this class has no effect.
     */
    private void log(String message) {
    }
}
