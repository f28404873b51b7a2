/*
 * Stores Italian fiscal settings and decides whether a fiscal event may go ahead. The IP address
 * and serial number sit in shared preferences under fixed keys, while the enabled flag is looked
 * up per venue through SettingsUtils. Each canProceedItalianFiscalEvent overload funnels into the
 * version taking an int venue id and an explicit IP. The Venue overloads turn a null venue into id
 * -1, and the overloads without an IP read the stored one. That final check can raise a toast for
 * the first failed condition, but only when it is given a context and asked to.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.utils;

import android.content.Context;

import com.av.ol.common.annotations.CountryCode;
import com.av.ol.common.utils.CommonCountryCodeUtils;
import com.av.ol.common.utils.CommonCountryUtils;
import com.av.ol.common.utils.CommonIpAddressUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.utils.SettingsUtils;

public class ItFiscalPrefsUtils {

    /**
     * These keys are used as given, with no venue id appended, so the stored address and serial
     * number are shared across venues.
     */
    public static final String PREFERENCES_ITALIAN_FISCAL_IP_ADDRESS = "PREFERENCES_ITALIAN_FISCAL_IP_ADDRESS";
    public static final String PREFERENCES_ITALIAN_FISCAL_SERIAL_NUMBER = "PREFERENCES_ITALIAN_FISCAL_SERIAL_NUMBER";

    /**
     * Passes the venue, the setting name and a default of false to SettingsUtils, which decides
     * how the default applies.
     */
    public static boolean isIntegrationItalianFiscalEnabled(Venue venue) {
        return SettingsUtils.checkBooleanOpposite(venue, "integration_italian_fiscal_enabled", false);
    }

    /**
     * Uses venue id -1, the same id the Venue overloads below fall back to for a null venue.
     */
    public static boolean isIntegrationItalianFiscalEnabled() {
        return isIntegrationItalianFiscalEnabled(-1);
    }

    public static boolean isIntegrationItalianFiscalEnabled(int venueId) {
        return SettingsUtils.checkBooleanOpposite(venueId, "integration_italian_fiscal_enabled", false);
    }

    public static void setItalianFiscalIpAddress(String value) {
        CommonPreferencesUtil.setString(PREFERENCES_ITALIAN_FISCAL_IP_ADDRESS, value);
    }

    public static String getItalianFiscalIpAddress() {
        return CommonPreferencesUtil.getString(PREFERENCES_ITALIAN_FISCAL_IP_ADDRESS, null);
    }

    public static void setItalianFiscalSerialNumber(String value) {
        CommonPreferencesUtil.setString(PREFERENCES_ITALIAN_FISCAL_SERIAL_NUMBER, value);
    }

    public static String getItalianFiscalSerialNumber() {
        return CommonPreferencesUtil.getString(PREFERENCES_ITALIAN_FISCAL_SERIAL_NUMBER, null);
    }

    /**
     * Removes the key built by appending the venue id to the name, so name PREF and id 7 give
     * PREF7. commit writes synchronously, and its boolean result is ignored.
     */
    public static void clearPreference(int venueId, String preferenceName) {
        CommonPreferencesUtil.getSharedPrefs()
                .edit()
                .remove(preferenceName + venueId)
                .commit();
    }

    public static boolean canProceedItalianFiscalEvent(Venue venue) {
        return canProceedItalianFiscalEvent(venue, null, false);
    }

    public static boolean canProceedItalianFiscalEvent(Venue venue, Context context, boolean toastError) {
        return canProceedItalianFiscalEvent(venue, getItalianFiscalIpAddress(), context, toastError);
    }

    public static boolean canProceedItalianFiscalEvent(Venue venue, String ipAddress, Context context, boolean toastError) {
        if (venue != null) {
            return canProceedItalianFiscalEvent(venue.getServerId(), ipAddress, context, toastError);
        }
        return canProceedItalianFiscalEvent(-1, ipAddress, context, toastError);
    }

    public static boolean canProceedItalianFiscalEvent(int venueId) {
        return canProceedItalianFiscalEvent(venueId, null, false);
    }

    public static boolean canProceedItalianFiscalEvent(int venueId, Context context, boolean toastError) {
        return canProceedItalianFiscalEvent(venueId, getItalianFiscalIpAddress(), context, toastError);
    }

    /**
     * Checks run in a fixed order: country, then the venue's enabled flag, then a non-empty IP.
     * The first failure reports its message and returns false, so a call shows at most one toast.
     * Here the IP is only checked for emptiness, not for its format.
     */
    public static boolean canProceedItalianFiscalEvent(int venueId, String ipAddress, Context context, boolean toastError) {
        if (!CommonCountryUtils.isItalyCountry()) {
            displayError(context, toastError, R.string.toast_error_specific_country_needs_to_be_setup,
                    CommonCountryCodeUtils.getCountryCodeAlpha2Code(CountryCode.IT));
            return false;

        } else if (!isIntegrationItalianFiscalEnabled(venueId)) {
            displayError(context, toastError, R.string.toast_error_enabled_integration_in_the_account_settings);
            return false;

        } else if (CommonStringUtils.isEmpty(ipAddress)) {
            displayError(context, toastError, R.string.toast_error_setup_url_ip_address);
            return false;
        }

        return true;
    }

    /**
     * Shows nothing when context is null or toastError is false. formatArgs fill the placeholders
     * in the string resource, as the country code does for the country message.
     */
    private static void displayError(Context context, boolean toastError, int messageRes, Object... formatArgs) {
        if (context != null && toastError) {
            CommonToast.displayError(context, context.getString(messageRes, formatArgs));
        }
    }

    /**
     * The && stops after the empty check, so isValidIp only ever receives a non-empty value; the
     * preference is read twice.
     */
    public static boolean hasItalianFiscalValidIpAddress() {
        return !CommonStringUtils.isEmpty(getItalianFiscalIpAddress()) && CommonIpAddressUtils.isValidIp(getItalianFiscalIpAddress());
    }

    /**
     * Only emptiness is checked, so any non-empty serial number counts as valid.
     */
    public static boolean hasItalianFiscalValidSerialNumber() {
        return !CommonStringUtils.isEmpty(getItalianFiscalSerialNumber());
    }

}
