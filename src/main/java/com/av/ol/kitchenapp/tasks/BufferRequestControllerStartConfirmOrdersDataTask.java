/*
 * Queues a confirm-orders buffer task for the given order ids on a background thread. When API
 * tracking is enabled in preferences, it also stores an ApiRequest whose JSON body holds the ids
 * and a confirmation timestamp. The listener's onFinished runs on the main thread in every case.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.BufferRequestControllerProcessDataTaskListener;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class BufferRequestControllerStartConfirmOrdersDataTask extends AsyncTask<Void, Void, Boolean> {

    private final BufferRequestControllerProcessDataTaskListener listener;

    private final ArrayList<Integer> ordersArrayList;

    public BufferRequestControllerStartConfirmOrdersDataTask(
            ArrayList<Integer> ordersArrayList, BufferRequestControllerProcessDataTaskListener listener) {
        this.ordersArrayList = ordersArrayList;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A null id list writes nothing, yet the listener is still notified.
        if (this.ordersArrayList != null) {
            // The buffer task is inserted before the tracking record is built, so it stays stored
            // even if building the tracking record fails.
            DatabaseUtils.getInstance().getBufferRequestEntityDAO().insertConfirmOrdersTask(this.ordersArrayList);

            if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
                // Any exception from building the JSON or saving the request is logged through
                // Timber and swallowed; the task still reports success.
                try {
                    ApiRequest apiRequest = new ApiRequest(ApiRequestType.CONFIRM_ORDERS,
                            HttpUtils.getConfirmOrderUrl());

                    JSONArray jsonArray = new JSONArray();
                    // Ids are copied in list order; for example, the list [12, 15] becomes
                    // "ids":[12,15] in the body.
                    for (Integer id : this.ordersArrayList) {
                        jsonArray.put(id);
                    }

                    JSONObject json = new JSONObject();
                    json.putOpt("ids", jsonArray);
                    // The timestamp comes from DateUtils.getShiftedDateInMs rather than the raw
                    // system clock, formatted as an ISO 8601 string.
                    json.putOpt("confirmed_at",
                            CommonDateTimeUtils.toISO8601String(DateUtils.getShiftedDateInMs()));

                    apiRequest.setBody(json);

                    DatabaseUtils.getInstance().createApiRequest(apiRequest);

                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }

        log("startUpdateTask, will call method startNextTask");

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }

    private void log(String log) {
    }
}
