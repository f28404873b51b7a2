package com.av.ol.kitchenapp.utils;
import com.av.ol.common.utils.CommonStringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

public class PreferencesUtil {

    /**
     * Rewrites the file in place, turning flat key/value settings into {"PREFERENCES_X": {"type":
     * ..., "value": ...}}. Any exception, such as malformed JSON, is logged and leaves the file as
     * it was.
     */
    private static void convertDbSettingsIntoPrefs(File dbSettingsFile) {

        FileInputStream inputStream = null;
        BufferedReader bufferedReader = null;
        boolean didRead = false;

        StringBuilder dbSettingsData = new StringBuilder();
        try {

            inputStream = new FileInputStream(dbSettingsFile);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            boolean first = true;

            while ((line = bufferedReader.readLine()) != null) {
                if (first) {
                    dbSettingsData.append(line);
                    first = false;
                } else {
                    dbSettingsData.append("\n").append(line);
                }
            }

            // Closed here so saveToFile can reopen the same file for writing. The finally block
            // repeats the closes for the failure paths.
            bufferedReader.close();
            inputStream.close();

            JSONObject dbSettings = new JSONObject(dbSettingsData.toString());
            JSONObject dbSettingsToBePersisted = new JSONObject();

            if (dbSettings.length() > 0) {
                HashMap<String, Integer> dbPrefKeys = Glob.getDbSettingsKeys();
                if (dbPrefKeys != null) {
                    for (Map.Entry<String, Integer> entry : dbPrefKeys.entrySet()) {
                        String key = entry.getKey();
                        // type codes: 0 boolean, 4 int, 5 long, 6 float, 8 string
                        int type = entry.getValue();
                        if (dbSettings.has(key)) {
                            String value = dbSettings.optString(key);
                            if (!CommonStringUtils.isEmpty(value) && isValidValue(value, type)) {
                                // For example, "KEY_volume" becomes "PREFERENCES_VOLUME", and a
                                // key without the prefix is only upper-cased.
                                if ((key).startsWith("KEY_")) key = key.replaceFirst("KEY_", "");
                                key = "PREFERENCES_" + key.toUpperCase();
                                JSONObject prefJsonObject = new JSONObject();
                                if (type == 6) {
                                    prefJsonObject.put("type", Float.class.getSimpleName());
                                    float floatVal = Float.parseFloat(value);
                                    prefJsonObject.put("value", floatVal);
                                } else if (type == 5) {
                                    prefJsonObject.put("type", Long.class.getSimpleName());
                                    long longVal = Long.parseLong(value);
                                    prefJsonObject.put("value", longVal);
                                } else if (type == 4) {
                                    prefJsonObject.put("type", Integer.class.getSimpleName());
                                    // isNumeric accepts digits only, so "-3" is skipped.
                                    // "9999999999" passes, though, and throws here, which aborts
                                    // the whole conversion.
                                    int intVal = Integer.parseInt(value);
                                    prefJsonObject.put("value", intVal);
                                } else if (type == 8) {
                                    prefJsonObject.put("type", String.class.getSimpleName());
                                    prefJsonObject.put("value", value);
                                } else if (type == 0) {
                                    prefJsonObject.put("type", Boolean.class.getSimpleName());
                                    // Only "0" or "1" get this far, and "1" maps to true.
                                    boolean booleanVal = value.equals("1");
                                    prefJsonObject.put("value", booleanVal);
                                }
                                dbSettingsToBePersisted.put(key, prefJsonObject);
                            }
                            // Set for any key that is present, even when its value was skipped.
                            didRead = true;
                        }
                    }
                }

                // Written only if at least one value was kept, so a file with nothing usable stays
                // untouched.
                if (didRead && dbSettingsToBePersisted.length() > 0) {
                    saveToFile(dbSettingsFile, dbSettingsToBePersisted.toString());
                }

            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
    }

    private static void saveToFile(File prefsFile, String settings) {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        try {
            // Passing false truncates the file, replacing its previous contents.
            fos = new FileOutputStream(prefsFile, false);
            osw = new OutputStreamWriter(fos);
            osw.append(settings);
        } catch (Exception e) {
            Timber.e(e);
        } finally {

            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }
    }

    /**
     * Only types 4, 0 and 8 can pass. Every other type code returns false, so keys with those
     * codes are never persisted.
     */
    private static boolean isValidValue(String value, int type) {
        if (type == 4) {
            if (StringUtils.isNumeric(value)) return true;
        } else if (type == 0) {
            if (value.equals("0") || value.equals("1")) return true;
        } else if (type == 8) {
            return true;
        }
        return false;
    }
}
