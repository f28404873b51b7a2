/*
 * Reads the current battery and power state and renders it as text or booleans for display and
 * diagnostics. Most getters fetch the sticky ACTION_BATTERY_CHANGED broadcast by calling
 * registerReceiver with a null receiver, which returns the last battery intent without registering
 * anything, and then decode one extra. Methods without the AsString suffix return localized
 * resource strings, while the AsString variants return fixed English text. getBatteryData joins
 * several English reads into one report, and the optimization and doze checks query PowerManager
 * instead.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import com.av.ol.common.R;

import timber.log.Timber;

/**
 * Utils used to retrieve information about the device's battery status.
 */
public class CommonBatteryUtils {
    private static final String TAG = CommonBatteryUtils.class.getSimpleName();

    /**
     * Each getter re-reads the broadcast on its own, so the seven lines can come from slightly
     * different snapshots. Any exception while building the text is printed, and null is returned.
     */
    public static String getBatteryData(Context context) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // A getter that returns null, for example when no battery intent is available, appears
            // as the text "null" in the report, because string concatenation renders null that
            // way.
            stringBuilder.append(
                    "\n" +
                            "Health: - " + CommonBatteryUtils.getBatteryHealthAsString(context) + "\n" +
                            "Level: - " + CommonBatteryUtils.getBatteryLevel(context) + "\n" +
                            "Technology: - " + CommonBatteryUtils.getBatteryTechnology(context) + "\n" +
                            "Temperature: - " + CommonBatteryUtils.getBatteryTemperature(context) + "\n" +
                            "Voltage: - " + CommonBatteryUtils.getBatteryVoltage(context) + "\n" +
                            "Status: - " + CommonBatteryUtils.getBatteryStatusAsString(context) + "\n" +
                            "Plugged status: - " + CommonBatteryUtils.getBatteryPluggedStatusAsString(context));

            return stringBuilder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Returns true when the app is subject to battery optimization, meaning it is not on the
     * system ignore list. Below API level 23 it returns false, because
     * isIgnoringBatteryOptimizations exists only from that level.
     */
    public static boolean hasBatteryOptimizationEnabled(Context context) {
        if (CommonBuildUtils.equalOrHigherThanM()) {
            PowerManager powerManager = (PowerManager) context.getSystemService(
                    Context.POWER_SERVICE
            );
            // A missing PowerManager is treated as optimization being enabled.
            if (powerManager == null) return true;

            final boolean isIgnoringBatteryOptimizations = powerManager
                    .isIgnoringBatteryOptimizations(
                            context.getPackageName()
                    );

            if (isIgnoringBatteryOptimizations) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts BATTERY_STATUS_FULL as charging too, so a full battery on the charger returns true. A
     * missing intent or a missing status extra (-1) returns false.
     */
    public static boolean isCharging(final Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver, registerReceiver only returns the current sticky intent, so there
        // is nothing to unregister afterwards.
        Intent batteryIntent = context.registerReceiver(null, intentFilter);
        if (null != batteryIntent) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // The raw status is logged only when CommonDebugUtils reports a debug context.
            if (CommonDebugUtils.isDebug(context)) {
                Timber.w("##### isCharging " + status);
            }

            return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
        }

        return false;
    }

    /**
     * Get battery status.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryStatus(Context context) {
        // Unlike isCharging, each status code gets its own label here, so FULL and CHARGING are
        // told apart.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = context.registerReceiver(null, intentFilter);
        if (null != batteryIntent) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Any status outside the five listed codes, including the -1 default when the extra is
            // absent, falls through to null.
            if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                return context.getString(R.string.settings_battery_status_info_unknown);
            } else if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                return context.getString(R.string.settings_battery_status_info_charging);
            } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                return context.getString(R.string.settings_battery_status_info_discharging);
            } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                return context.getString(R.string.settings_battery_status_info_not_charging);
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                return context.getString(R.string.settings_battery_status_info_full);
            }
        }
        return null;
    }

    /**
     * Get battery status.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryStatusAsString(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = context.registerReceiver(null, intentFilter);
        if (null != batteryIntent) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Same decoding as getBatteryStatus but with fixed English labels; this is the form
            // getBatteryData uses.
            if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                return "Unknown";
            } else if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                return "Charging";
            } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                return "Discharging";
            } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                return "Not charging";
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                return "Full battery";
            }
        }
        return null;
    }

    /**
     * Get battery plugged status.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryPluggedStatus(Context context) {
        // Localized counterpart of getBatteryPluggedStatusAsString, with the same branches.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = context.registerReceiver(null, intentFilter);
        if (null != batteryIntent) {
            // A missing extra yields -1 and, like 0, lands in the final branch, so any value other
            // than AC, USB or wireless reads as not plugged. Null is returned only when there is
            // no intent.
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            if (status == BatteryManager.BATTERY_PLUGGED_AC) {
                return context.getString(R.string.settings_battery_plugged_status_ac);
            } else if (status == BatteryManager.BATTERY_PLUGGED_USB) {
                return context.getString(R.string.settings_battery_plugged_status_usb);
            } else if (status == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                return context.getString(R.string.settings_battery_plugged_status_wireless);
            } else {
                return context.getString(R.string.settings_battery_plugged_status_not_plugged);
            }
        }
        return null;
    }

    /**
     * Get battery plugged status.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryPluggedStatusAsString(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = context.registerReceiver(null, intentFilter);
        if (null != batteryIntent) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            if (status == BatteryManager.BATTERY_PLUGGED_AC) {
                return "Power source is an AC charger";
            } else if (status == BatteryManager.BATTERY_PLUGGED_USB) {
                return "Power source is a USB port";
            } else if (status == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                return "Power source is wireless";
            } else {
                return "Not plugged";
            }
        }
        return null;
    }

    /**
     * Get battery level in %.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryLevel(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = context.registerReceiver(null, intentFilter);
        if (null != batteryIntent) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

            int percentage;
            // Level is scaled by the reported scale with integer division: level 57 of scale 100
            // gives 57%, and level 3 of scale 7 gives 42%. When the scale is missing (0) or the
            // level is negative, the raw level is shown.
            if ((level >= 0) && (scale > 0)) {
                percentage = level * 100 / scale;
            } else {
                percentage = level;
            }
            return String.valueOf(percentage) + "%";
        }
        return null;
    }

    /**
     * Get battery temperature in °C.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryTemperature(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = context.registerReceiver(null, intentFilter);
        if (null != batteryIntent) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            // The extra is in tenths of a degree Celsius, so 312 becomes 31.2 °C. An absent extra
            // shows 0.0 °C.
            float temperature = level / 10f;

            return String.valueOf(temperature) + " °C";
        }

        return null;
    }

    /**
     * Get battery health state.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryHealth(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = context.registerReceiver(null, intentFilter);
        if (null != batteryIntent) {
            int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            // Starts from the unknown label so that a missing extra (0), or any unlisted code,
            // still yields a string.
            int healthInt = R.string.settings_level_info_battery_health_unknown;
            if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                healthInt = R.string.settings_level_info_battery_health_dead;
            } else if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                healthInt = R.string.settings_level_info_battery_health_good;
            } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                healthInt = R.string.settings_level_info_battery_health_over_voltage;
            } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                healthInt = R.string.settings_level_info_battery_health_overheat;
            } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                healthInt = R.string.settings_level_info_battery_health_failure;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && health == BatteryManager.BATTERY_HEALTH_COLD) {
                healthInt = R.string.settings_level_info_battery_health_cold;
            }
            return context.getString(healthInt);
        }

        return null;
    }

    /**
     * Get battery health state.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryHealthAsString(Context context) {
        IntentFilter intentFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED
        );
        Intent batteryIntent = context.registerReceiver(
                null,
                intentFilter
        );
        if (null != batteryIntent) {
            int health = batteryIntent.getIntExtra(
                    BatteryManager.EXTRA_HEALTH,
                    0
            );
            // English counterpart of getBatteryHealth, with the same fallback to "Unknown".
            String healthString = "Unknown";
            if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                healthString = "Dead";
            } else if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                healthString = "Good";
            } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                healthString = "Overvoltage";
            } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                healthString = "Overheat";
            } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                healthString = "Failure";
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && health == BatteryManager.BATTERY_HEALTH_COLD) {
                healthString = "Cold";
            }
            return healthString;
        }
        return null;
    }

    /**
     * Get battery technology state.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryTechnology(Context context) {
        IntentFilter intentFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED
        );
        Intent batteryIntent = context.registerReceiver(
                null,
                intentFilter
        );
        if (null != batteryIntent) {
            // Returns whatever technology string the intent carries, or null when that key is
            // absent from the extras.
            String technology = batteryIntent
                    .getExtras()
                    .getString(BatteryManager.EXTRA_TECHNOLOGY);
            return technology;
        }
        return null;
    }

    /**
     * Get battery voltage state.
     *
     * @param context Context used to read the battery broadcast.
     */
    public static String getBatteryVoltage(Context context) {
        IntentFilter intentFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED
        );
        Intent batteryIntent = context.registerReceiver(null, intentFilter);
        if (null != batteryIntent) {

            // The raw extra is reported as millivolts without conversion, and an absent extra
            // reads 0 mV.
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

            return String.valueOf(level) + " mV";
        }
        return null;
    }

    /**
     * Whether the device is in idle (doze) mode while the app is not exempt from battery optimizations.
     *
     * @param context Context used to retrieve the power service.
     */
    public static boolean isDozing(Context context) {
        // Starts false, so levels below 23 return false without querying PowerManager. A device
        // that is idle but has the app exempted also returns false.
        boolean isDozingResult = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm.isDeviceIdleMode()
                    && !pm.isIgnoringBatteryOptimizations(context.getPackageName())) {
                isDozingResult = true;
            }
        }
        return isDozingResult;
    }

}
