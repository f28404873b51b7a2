/*
 * Downloads the menu JSON for an account over HTTPS on a background thread, stores it and can
 * rebuild the local food and modifier tables from it. doInBackground flags the menu download as
 * running in preferences and sends a GET with the credentials and app version in headers. It reads
 * the whole body, logs the exchange and clears the flag before each return, then hands the body to
 * createResult. createResult maps the status code to an ApiResponse type and, for 200, persists
 * the menu; any other status keeps the body as the response message. Exceptions become ApiResponse
 * objects typed by exception class, so onPostExecute always calls onTaskSuccess or onTaskError
 * when a listener is set.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import androidx.collection.ArraySet;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.DataType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.database.entity.FoodEntity;
import com.av.ol.kitchenapp.database.entity.FoodModifierEntity;
import com.av.ol.kitchenapp.database.entity.MenuItemEntity;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.MenuParserUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

public class GetMenuRequestTask extends AsyncTask<Void, Void, ApiResponse> {

    private final String email;
    private final String password;
    /**
     * When true, a 200 reply also refreshes modifiers and foods in the database; the four-argument
     * constructor leaves it false.
     */
    private final boolean updateFoodData;
    /**
     * Selects a fixed 60-second connect and read timeout instead of the preference value.
     */
    private final boolean increaseTimeout;
    private final DownloadTaskListener listener;

    public GetMenuRequestTask(String email, String password, boolean updateFoodData, boolean increaseTimeout, DownloadTaskListener listener) {
        this.email = email;
        this.password = password;
        this.updateFoodData = updateFoodData;
        this.increaseTimeout = increaseTimeout;
        this.listener = listener;
    }

    public GetMenuRequestTask(String email, String password, boolean increaseTimeout, DownloadTaskListener listener) {
        this.email = email;
        this.password = password;
        this.updateFoodData = false;
        this.increaseTimeout = increaseTimeout;
        this.listener = listener;
    }

//region async methods

    @Override
    protected ApiResponse doInBackground(Void... params) {
        long startTime = DateUtils.getShiftedDateInMs();
        // Set before any network work. Every return path below sets it back to false inside
        // doInBackground itself, not in onPostExecute.
        changeDownloadingStatus(true);
        String url = ApiUtils.generateUrlAccountParams(HttpUtils.getMenuUrl(), email);

        HttpsURLConnection connection = null;
        try {
            URL targetUrl = new URL(url);
            Timber.d("Sending request: %s", url);
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(targetUrl.openConnection());

            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");

            // Example: a stored timeout of 15 gives 15000 ms for both timeouts. A value of 0 or
            // less skips both setters, so the connection keeps its default timeouts.
            if (this.increaseTimeout) {
                connection.setConnectTimeout(60 * 1000);
                connection.setReadTimeout(60 * 1000);
            } else if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                connection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                connection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }

            connection.setRequestProperty("EMAIL", email);
            connection.setRequestProperty("PASSWORD", password);
            connection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            connection.setRequestProperty("KDS", "true");

            int responseCode = connection.getResponseCode();
            Timber.d("Response code %s", responseCode);

            BufferedReader in;
            // Non-200 replies are read from the error stream. When there is none, an empty reader
            // makes the response an empty string instead of throwing.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            } else {
                in = new BufferedReader(connection.getErrorStream() != null ? new InputStreamReader(connection.getErrorStream()) : new StringReader(""));
            }

            String inputLine;
            StringBuilder response = new StringBuilder();
            // readLine drops line terminators, so the lines are joined with nothing between them.
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            // Unlike the label request, this elapsed time also includes reading the whole body.
            long requestTime = DateUtils.getShiftedDateInMs() - startTime;
            CommonInstabugUtils.logNetwork(connection, null, response.toString(), responseCode, requestTime);

            changeDownloadingStatus(false);
            return createResult(url, responseCode, response.toString());
        } catch (UnknownHostException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            changeDownloadingStatus(false);
            return new ApiResponse(url, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, startTime);
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            changeDownloadingStatus(false);
            return new ApiResponse(url, ApiResponseType.MALFORMED_URL_EXCEPTION, e, startTime);
        } catch (IOException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            changeDownloadingStatus(false);
            return new ApiResponse(url, ApiResponseType.IO_EXCEPTION, e, startTime);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            changeDownloadingStatus(false);
            return new ApiResponse(url, ApiResponseType.GENERAL_ERROR, e, startTime);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        // The response type decides the callback; with no listener the result is simply dropped.
        if (listener != null && apiResponse != null) {
            if (apiResponse.isSuccess())
                listener.onTaskSuccess();
            else
                listener.onTaskError(apiResponse);
        }
    }

    private void changeDownloadingStatus(boolean status) {
        // 1 identifies the menu download
        PreferencesUtil.setDownloadingStatus(status, DataType.MENU);
    }
//endregion

//region private methods

    private ApiResponse createResult(String url, int responseCode, String response) {
        ApiResponse result = new ApiResponse(url);
        // The type depends only on the status code, so a failure during the food update below does
        // not change it.
        result.setApiResponseType(CommonAnnotationUtils.getApiResponseType(responseCode));

        switch (responseCode) {
            case HttpsURLConnection.HTTP_OK: {
                // The JSON and the updated-at mark are saved before the optional rebuild, so they
                // stay written even if the rebuild fails.
                MenuParserUtils.storeJSON(response);
                PreferencesUtil.setMenuUpdatedAt();
                if (updateFoodData) {
                    FoodModifierEntity foodModifierEntityDAO = DatabaseUtils.getInstance().getFoodModifierEntityDAO();
                    FoodEntity foodEntityDAO = DatabaseUtils.getInstance().getFoodEntityDAO();
                    MenuItemEntity menuItemEntityDAO = DatabaseUtils.getInstance().getMenuItemEntityDAO();

                    // Both tag id sets are read before the transaction starts and passed to the
                    // food update together with the modifier DAO.
                    ArraySet<String> notShowedTagIds = DatabaseUtils.getInstance().getTagEntityDAO().getKDSHideTags();
                    ArraySet<String> hideForPrintingTags = DatabaseUtils.getInstance().getTagEntityDAO().getNoPrintTags();
                    try {
                        foodEntityDAO.beginTransaction();
                        // Modifiers are updated before foods, both inside the one transaction
                        // begun on the food DAO.
                        foodModifierEntityDAO.updateAllModifiers(menuItemEntityDAO);
                        foodEntityDAO.updateAllFoods(menuItemEntityDAO, notShowedTagIds, hideForPrintingTags, foodModifierEntityDAO);
                        // Reached only when both updates finish without throwing. An exception is
                        // logged and recorded, and endTransaction still runs in finally.
                        foodEntityDAO.setTransactionSuccessful();
                    } catch (Exception e) {
                        Timber.e(e);
                        CrashUtils.recordError(e);
                    } finally {
                        foodEntityDAO.endTransaction();
                    }
                }
                break;
            }
            default:
                // For any non-200 code the raw body, possibly empty, becomes the response message
                // that reaches onTaskError.
                result.setResponseMessage(response);
                break;
        }
        return result;
    }
//endregion
}
