/*
 * Compares the device clock with a network time server in the background and reports an integer
 * outcome to the listener on the main thread. Network availability and debug mode are captured in
 * the constructor, so they reflect when the task was created, not when it runs. A successful check
 * stores the blocked flag, server time, difference and update time in preferences, and failures
 * leave those values untouched. The outcome is 0 with no network, 1 within tolerance, 2 when the
 * clock is off by too much, and 3 when the query failed.
 */
package com.av.ol.common.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.common.interfaces.TimeCheckListener;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.net.TimeTCPClient;

public class TimeCheckTask extends AsyncTask<String, Void, Integer> {

    private static final String TAG = TimeCheckTask.class.getSimpleName();
    private static final String TIME_SERVER = "time-a.nist.gov";
    private static final String URL_TIME = "time.nist.gov";
    /**
     * Thirty minutes in milliseconds; a difference exactly equal to this already counts as too
     * large.
     */
    private static final long MAX_ALLOWED_DIFFERENCE = 1800000 /* 30 min */;

    private TimeCheckListener listener;

    private final boolean isNetworkAvailable;
    private final boolean isDebug;
    private final boolean displayToast;

    public TimeCheckTask(final Context context, final boolean displayToast, final TimeCheckListener listener) {
        this.isNetworkAvailable = CommonNetworkUtils.isNetworkAvailable(context);
        this.displayToast = displayToast;
        this.isDebug = CommonDebugUtils.isDebug(context);
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... args) {
        if (!isNetworkAvailable) {
            return 0;
        }

        try {
            log("Start time check");
            final TimeTCPClient client = new TimeTCPClient();

            try {
                // Sixty seconds in milliseconds. The client speaks the TCP time protocol, which
                // reports the server time in whole seconds.
                client.setDefaultTimeout(60000);
                client.connect(URL_TIME);
                log("Received date info");
                final Date internetDate = client.getDate();
                final Date date = new Date();
                log("internetDate: " + (internetDate != null ? internetDate.toString() : "IS NULL"));
                log("date: " + date.toString());
                // Negative when the device clock is ahead. For example, server 10:00:00 and device
                // 10:31:00 give -1860000 ms, whose magnitude reaches the limit, so the check is
                // blocked and returns 2.
                final long timeDifference = internetDate.getTime() - date.getTime();
                int result = 1;

                if (Math.abs(timeDifference) >= MAX_ALLOWED_DIFFERENCE) {
                    CommonPreferencesUtil.setTimeCheckIsBlocked(true);
                    result = 2;
                } else {
                    CommonPreferencesUtil.setTimeCheckIsBlocked(false);
                }

                CommonPreferencesUtil.setTimeCheckLastServerResult(internetDate.getTime());
                CommonPreferencesUtil.setTimeCheckLastTimeDifference(timeDifference);
                CommonPreferencesUtil.updateTimeCheckLastUpdate();

                return result;
            } catch (IOException e) {
                e.printStackTrace();
                return 3;
            } catch (Exception e) {
                e.printStackTrace();
                return 3;
            } finally {
                client.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when disconnecting in the finally block throws, which discards the inner return
        // value; the outcome is then the failure code 3.
        return 3;
    }

    private void log(final String msg) {
        if (isDebug) {
            CommonDebugUtils.print("##### " + TAG + " - " + msg);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onTimeCheckResult(result, displayToast);
        }
    }

}
