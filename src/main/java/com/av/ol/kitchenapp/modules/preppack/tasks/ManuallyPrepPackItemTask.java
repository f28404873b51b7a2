/*
 * Posts a manual prep or pack mark for one item to the server from a background thread, choosing
 * the endpoint and stored request type by the type field. It saves the request body to the local
 * database before sending it, then turns the HTTP status, body, and any exception into an
 * ApiResponse. onPostExecute reports success only when the HTTP call succeeded and the JSON body's
 * "success" flag is true; every other outcome goes to onTaskError.
 */
package com.av.ol.kitchenapp.modules.preppack.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.modules.preppack.annotations.PrepPackIncreaseType;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import timber.log.Timber;

public class ManuallyPrepPackItemTask extends AsyncTask<Void, Void, ApiResponse> {

  private final DownloadTaskListener listener;

  private final int foodItemId;
  private final String orderPartnerSystemId;
  private final int type;

  public ManuallyPrepPackItemTask(
      final int foodItemId,
      final String orderPartnerSystemId,
      final int type,
      final DownloadTaskListener listener
  ) {
    this.foodItemId = foodItemId;
    this.orderPartnerSystemId = orderPartnerSystemId;
    this.type = type;
    this.listener = listener;
  }

  @Override
  protected ApiResponse doInBackground(final Void... args) {
    // Start time on the shifted clock; it gives the elapsed time passed to logNetwork and is
    // stored in each exception response.
    final long millis = DateUtils.getShiftedDateInMs();
    String url = null;
    if (type == PrepPackIncreaseType.PREP) {
      url = HttpUtils.getApiPrepPackManuallyPrepOfItem();
    } else if (type == PrepPackIncreaseType.PACK) {
      url = HttpUtils.getApiPrepPackManuallyPackOfItem();
    }
    HttpsURLConnection client = null;
    ApiResponse apiResponse = null;
    try {
      url = ApiUtils.generateUrlAccountParams(url);
      final URL requestURL = new URL(url);
      Timber.d("Sending request (POST): %s", url);
      client = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(requestURL.openConnection());
      client.setRequestProperty("Accept", "application/json");
      client.setRequestProperty("Content-Type", "application/json");
      client.setRequestMethod("POST");
      client.setDoOutput(true);
      client.setDoInput(true);
      // The setting is in seconds, so 30 becomes 30000 ms for both the connect and read timeouts;
      // zero or a negative value leaves the connection's default timeouts.
      if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
        client.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
        client.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
      }
      // The server receives the account credentials and app version as request headers, not in the
      // JSON body.
      client.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
      client.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
      client.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
      client.setRequestProperty("VERSION_NAME",
          CommonAccountsSettingsUtils.getApplicationVersionName());
      client.setRequestProperty("VERSION_CODE",
          String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
      final JSONObject jsonBodyObject = new JSONObject();
      jsonBodyObject.put("item_id", foodItemId);
      jsonBodyObject.put("order_partner_system_id", orderPartnerSystemId);
      // Converted to whole seconds by integer division, e.g. 12345678 ms becomes 12345.
      jsonBodyObject.put("date_time", System.currentTimeMillis() / 1000);
      // The request is saved with the URL after account parameters were added, before anything is
      // written to the network, so it is saved whether the POST later succeeds or fails.
      if (type == PrepPackIncreaseType.PREP) {
        DatabaseUtils.getInstance().createApiRequest(new ApiRequest(
            ApiRequestType.MANUALLY_PREP_PACK_PREPARE_ITEM,
            url,
            jsonBodyObject
        ));
      } else if (type == PrepPackIncreaseType.PACK) {
        DatabaseUtils
            .getInstance()
            .createApiRequest(new ApiRequest(ApiRequestType.MANUALLY_PREP_PACK_PACK_ITEM, url, jsonBodyObject));
      }
      Timber.d("Manually prep/pack the item, data: %s", jsonBodyObject.toString());

      // The body must be fully written and the stream closed before getResponseCode, which
      // completes the request and reads the status.
      final BufferedOutputStream outputStream = new BufferedOutputStream(client.getOutputStream());
      outputStream.write(jsonBodyObject.toString().getBytes());
      outputStream.flush();
      outputStream.close();

      final int status = client.getResponseCode();
      Timber.d("Response code %s", status);

      BufferedReader bufferedReader;
      // Only 200 reads the normal stream; for any other status getErrorStream can return null, and
      // an empty stream then gives an empty body instead of a NullPointerException.
      if (status == HttpsURLConnection.HTTP_OK) {
        bufferedReader = new BufferedReader(new InputStreamReader(client.getInputStream()));
      } else {
        final InputStream errorStream = client.getErrorStream();
        bufferedReader = new BufferedReader(new InputStreamReader(
            errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
      }

      final StringBuilder responseStringBuilder = new StringBuilder();
      String line;
      // readLine strips line breaks, so a multi-line body is joined into one string.
      while ((line = bufferedReader.readLine()) != null) {
        responseStringBuilder.append(line);
      }
      bufferedReader.close();
      CommonInstabugUtils.logNetwork(
          client,
          jsonBodyObject.toString(),
          responseStringBuilder.toString(),
          status,
          DateUtils.getShiftedDateInMs() - millis
      );
      apiResponse = new ApiResponse(
          url,
          CommonAnnotationUtils.getApiResponseType(status),
          responseStringBuilder.toString()
      );
    } catch (final UnknownHostException e) {
      CrashUtils.recordError(e);
      Timber.e(e);
      apiResponse = new ApiResponse(url, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, millis);
    } catch (final MalformedURLException e) {
      CrashUtils.recordError(e);
      Timber.e(e);
      apiResponse = new ApiResponse(url, ApiResponseType.MALFORMED_URL_EXCEPTION, e, millis);
    } catch (final IOException e) {
      CrashUtils.recordError(e);
      Timber.e(e);
      apiResponse = new ApiResponse(url, ApiResponseType.IO_EXCEPTION, e, millis);
    } catch (final Exception e) {
      CrashUtils.recordError(e);
      Timber.e(e);
      apiResponse = new ApiResponse(url, ApiResponseType.GENERAL_ERROR, e, millis);
    } finally {
      // Runs on every path once a connection was opened, including after exceptions.
      if (client != null) {
        client.disconnect();
      }
    }
    return apiResponse;
  }

  @Override
  protected void onPostExecute(final ApiResponse apiResponse) {
    // A null response or missing listener produces no callback at all.
    if (listener != null && apiResponse != null) {
      if (apiResponse.isSuccess()) {
        try {
          final JSONObject jsonObject = new JSONObject(apiResponse.getResponseMessage());
          // optBoolean returns false when the key is missing, so a 200 body without "success":
          // true is reported as an error; a body that is not JSON falls to the catch below.
          if (jsonObject.optBoolean("success")) {
            listener.onTaskSuccess();
          } else {
            onDownloadError(apiResponse);
          }
        } catch (Exception e) {
          CrashUtils.recordError(e);
          Timber.e(e);
          onDownloadError(apiResponse);
        }
      } else {
        onDownloadError(apiResponse);
      }
    }
  }

  /**
   * Called only from inside the listener null check above, so listener is non-null here.
   */
  private void onDownloadError(ApiResponse apiResponse) {
    listener.onTaskError(apiResponse);
  }

}
