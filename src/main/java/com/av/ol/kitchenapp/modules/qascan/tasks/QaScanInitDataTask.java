/*
 * Fetches QA scan setup data from the server on a background thread, stores it in the local
 * database, and hands the parsed result plus the stored venues to a listener on the main thread.
 * The request is a GET carrying account credentials and app version headers. A successful body
 * yields a defect list sorted by text and a partner list sorted by name, each with its location
 * ids, and each replaces its database tables. A non-OK status or any thrown exception is stored as
 * an ApiResponse in the returned holder instead. The holder is returned in every case.
 */
package com.av.ol.kitchenapp.modules.qascan.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanDefect;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanInit;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanInitHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartnerLocation;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartnerLocationHolder;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanInitTaskListener;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class QaScanInitDataTask extends AsyncTask<Void, Void, QaScanInitHolder> {

    private final QaScanInitTaskListener listener;

    public QaScanInitDataTask(QaScanInitTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected QaScanInitHolder doInBackground(Void... params) {
        QaScanInit qaScanInit = new QaScanInit();
        QaScanInitHolder qaScanInitHolder = new QaScanInitHolder();
        // Start time, used to measure the request duration for the network log and the error
        // responses.
        long st = DateUtils.getShiftedDateInMs();
        String urlStr = HttpUtils.getApiQaScanInit();
        HttpsURLConnection urlConnection = null;
        try {
            // Complete url
            urlStr = ApiUtils.generateUrlAccountParams(urlStr);

            // The call is recorded in the database before the connection opens, so a request is
            // logged even if it then fails.
            DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.QA_SCAN_INIT, urlStr));

            // Create connection
            URL url = new URL(urlStr);
            Timber.d("Sending request (GET): %s", urlStr);

            // The cast needs an https URL; any other connection type throws, and that exception
            // ends in the general catch below.
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            // Connect and read timeouts share the same preference value.
            urlConnection.setConnectTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());
            urlConnection.setReadTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());

            urlConnection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            urlConnection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            urlConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            urlConnection.setRequestProperty("QA", "true");

            urlConnection.setRequestMethod("GET");

            // Read response
            int responseCode = urlConnection.getResponseCode();

            BufferedReader br;
            // On a non-OK status the body comes from the error stream, with an empty reader used
            // when there is none, so the read loop works the same either way.
            if (responseCode == ApiResponseType.OK) {
                br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            } else {
                br = new BufferedReader(urlConnection.getErrorStream() != null ? new InputStreamReader(urlConnection.getErrorStream()) : new StringReader(""));
            }

            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine drops line breaks, so the body is joined into one string; JSON parsing is
            // not affected.
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            br.close();

            // The log receives the raw body, the status and the milliseconds elapsed since st.
            CommonInstabugUtils.logNetwork(urlConnection, null, stringBuilder.toString(), responseCode, DateUtils.getShiftedDateInMs() - st);

            // Only the OK status is parsed; any other status leaves qaScanInit empty and records
            // the status type and body.
            if (responseCode == ApiResponseType.OK) {
                // Handle response
                JSONObject jsonObject = new JSONObject(stringBuilder.toString());

                // Defects
                JSONObject jsonObjectDefects = jsonObject.optJSONObject("defects");
                // Defects arrive as an object mapping each key to its text. When the object is
                // absent, the stored defects are left as they are.
                if (jsonObjectDefects != null) {
                    ArrayList<QaScanDefect> defects = new ArrayList<>();
                    for (Iterator<String> iter = jsonObjectDefects.keys(); iter.hasNext(); ) {
                        String keyString = iter.next();
                        String valueString = jsonObjectDefects.optString(keyString);
                        // Pairs with an empty key or value are skipped; optString turns non-string
                        // values into their text.
                        if (!CommonStringUtils.isEmpty(keyString) && !CommonStringUtils.isEmpty(valueString))
                            defects.add(new QaScanDefect(keyString, valueString));
                    }
                    // Sort
                    Collections.sort(defects, (obj1, obj2) -> obj1.getValue().compareTo(obj2.getValue()));
                    // Assign to response object
                    qaScanInit.setDefects(defects);

                    // Save to DB
                    DatabaseUtils.getInstance().getQaScanDefectEntityDAO().deleteAll();
                    // Inserting after deleteAll leaves the table holding exactly this response's
                    // defects, already sorted by text.
                    DatabaseUtils.getInstance().getQaScanDefectEntityDAO().insertArray(defects);
                }

                // Partners
                JSONArray jsonArrayPartners = jsonObject.optJSONArray("partners");
                // An absent partners array leaves the stored partners and locations untouched.
                if (jsonArrayPartners != null) {
                    ArrayList<QaScanPartnerLocationHolder> partnerLocationHolders =
                            new ArrayList<>();
                    for (int i = 0; i < jsonArrayPartners.length(); i++) {
                        JSONObject jsonObjectPartner = jsonArrayPartners.optJSONObject(i);
                        // Array entries that are not objects are skipped.
                        if (jsonObjectPartner != null) {
                            // Location ids
                            int locationIds[] = null;
                            JSONArray locationsJSONArray = jsonObjectPartner.optJSONArray("location_ids");
                            // A missing location_ids array leaves locationIds null, so the partner
                            // gets an empty location list; optInt gives 0 for entries that are not
                            // numbers.
                            if (locationsJSONArray != null) {
                                locationIds = new int[locationsJSONArray.length()];
                                for (int j = 0; j < locationsJSONArray.length(); j++) {
                                    int locationId = locationsJSONArray.optInt(j);
                                    locationIds[j] = locationId;
                                }
                            }

                            // Partner
                            int partnerId = jsonObjectPartner.optInt("id");
                            // optInt gives 0 for a missing id and optString gives an empty name.
                            // The same id is copied into each location row to link it to the
                            // partner.
                            QaScanPartner partner = new QaScanPartner(
                                    // Set server id as id for partner
                                    partnerId,
                                    jsonObjectPartner.optString("name")
                            );

                            // Location
                            ArrayList<QaScanPartnerLocation> partnerLocations = new ArrayList<>();
                            // Store location to separate entity
                            if (locationIds != null) {
                                // Each location id becomes its own row keyed by partner id;
                                // partner 7 with location_ids [3,5] gives rows (7,3) and (7,5).
                                for (int locationId : locationIds) {
                                    partnerLocations.add(
                                            new QaScanPartnerLocation(partnerId, locationId)
                                    );
                                }
                            }

                            // Fill location holder
                            partnerLocationHolders.add(
                                    new QaScanPartnerLocationHolder(partner, partnerLocations)
                            );
                        }
                    }
                    // Sort
                    Collections.sort(partnerLocationHolders,
                            (obj1, obj2) -> obj1.getPartner().getName().compareTo(obj2.getPartner().getName()));
                    // Assign to response object
                    qaScanInit.setPartnerLocationHolders(partnerLocationHolders);

                    // Save to DB
                    DatabaseUtils.getInstance().getQaScanPartnerEntityDAO().deleteAll();
                    // Both tables are cleared before the loop, so partners or locations missing
                    // from this response are not kept.
                    DatabaseUtils.getInstance().getQaScanPartnerLocationEntityDAO().deleteAll();

                    // Each holder writes its partner first, then that partner's location rows.
                    for (QaScanPartnerLocationHolder holder : partnerLocationHolders) {
                        DatabaseUtils.getInstance().getQaScanPartnerEntityDAO().updateOrInsert(holder.getPartner());
                        DatabaseUtils.getInstance().getQaScanPartnerLocationEntityDAO().insertArray(holder.getPartnerLocations());
                    }
                }
            } else {
                // ERROR
                qaScanInitHolder.setApiResponse(new ApiResponse(urlStr, CommonAnnotationUtils.getApiResponseType(responseCode),
                        stringBuilder.toString()));
            }
        } catch (UnknownHostException e) {
            // These exception types are subclasses of IOException, so they must be caught before
            // it. Each maps to its own ApiResponseType and carries the start time.
            CrashUtils.recordError(e);
            qaScanInitHolder.setApiResponse(new ApiResponse(urlStr, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, st));
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            qaScanInitHolder.setApiResponse(new ApiResponse(urlStr, ApiResponseType.MALFORMED_URL_EXCEPTION, e, st));
        } catch (SocketTimeoutException e) {
            CrashUtils.recordError(e);
            qaScanInitHolder.setApiResponse(new ApiResponse(urlStr, ApiResponseType.SOCKET_TIMEOUT_EXCEPTION, e, st));
        } catch (IOException e) {
            CrashUtils.recordError(e);
            qaScanInitHolder.setApiResponse(new ApiResponse(urlStr, ApiResponseType.IO_EXCEPTION, e, st));
        } catch (Exception e) {
            CrashUtils.recordError(e);
            qaScanInitHolder.setApiResponse(new ApiResponse(urlStr, ApiResponseType.GENERAL_ERROR, e, st));
        } finally {
            // Runs on success and failure alike to release the connection.
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        // Set even after a failure, so the listener gets an empty QaScanInit rather than null
        // alongside any error.
        qaScanInitHolder.setQaScanInit(qaScanInit);
        // Venues come from the database, not from this request, so they are present even when the
        // call fails.
        qaScanInitHolder.setVenues(DatabaseUtils.getInstance().getVenueEntityDAO().loadAllOrderedByName());

        return qaScanInitHolder;
    }

    @Override
    protected void onPostExecute(QaScanInitHolder qaScanInitHolder) {
        // Runs on the main thread; the listener is optional.
        if (listener != null)
            listener.onLoaded(qaScanInitHolder);
    }
}
