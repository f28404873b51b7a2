/*
 * Converts a numeric Google status code into the id of a string resource in the common module, so
 * callers can show a readable message for a Google Places or geocoder result. Codes without an
 * entry produce -1 instead of a resource id.
 */
package com.av.ol.common.utils;

import com.av.ol.common.R;

/**
 * Общий класс утилит для работы со статус-кодами Google
 */
public class CommonGoogleStatusCodeUtils {

    /**
     * Метод для получения ресурса для состояния Google Places API
     *
     * @param statusCode состояние
     * @return получение соответствующего строкового ресурса
     */
    public static int getGooglePlacesStatusCode(int statusCode){
        // Each code matches at most one branch; for example, 7 returns the network-error string
        // resource and 0 returns the success string.
        if (statusCode == 16){
            return R.string.geocoder_google_error_canceled;
        } else if (statusCode == 10){
            return R.string.geocoder_google_error_developer_error;
        } else if (statusCode == 8){
            return R.string.geocoder_google_error_internal_error;
        } else if (statusCode == 14){
            return R.string.geocoder_google_error_interrupted;
        } else if (statusCode == 5){
            return R.string.geocoder_google_error_invalid_account;
        } else if (statusCode == 7){
            return R.string.geocoder_google_error_network_error;
        } else if (statusCode == 6){
            return R.string.geocoder_google_error_resolution_required;
        } else if (statusCode == 3){
            return R.string.geocoder_google_error_service_disabled;
        } else if (statusCode == 2){
            return R.string.geocoder_google_error_service_version_update_required;
        } else if (statusCode == 4){
            return R.string.geocoder_google_error_sign_in_required;
        } else if (statusCode == 0){
            return R.string.geocoder_google_error_success;
        } else if (statusCode == 15){
            return R.string.geocoder_google_error_timeout;
        } else {
            // -1 is never a valid resource id, so callers must check for it before passing the
            // result to getString or similar calls.
            return -1;
        }
    }
}
