/*
 * Downloads a JSON list of app version records in the background and picks the record that fits
 * this app and this device. The URL, package name, network state and debug flag are captured in
 * the constructor. The body is parsed into a version model. On the main thread, a non-null model
 * is stored in preferences with a timestamp before the listener is told. A network or parse
 * failure, an empty body or no matching record ends with null, which stores nothing and reaches no
 * listener.
 */
package com.av.ol.common.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.av.ol.common.interfaces.AppVersionListener;
import com.av.ol.common.models.holders.versioncheck.ModelVersionChecker;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckerTask extends AsyncTask<String, Void, ModelVersionChecker> {

    private static final String TAG = VersionCheckerTask.class.getSimpleName();

    private final String urlString;
    private final String packageName;
    private final boolean isNetworkAvailable;
    private final boolean isDebug;

    private AppVersionListener listener;

    public VersionCheckerTask(final Context context, final String urlString, final AppVersionListener listener) {
        this.isNetworkAvailable = CommonNetworkUtils.isNetworkAvailable(context);
        this.urlString = urlString;
        this.packageName = context.getPackageName();
        this.isDebug = CommonDebugUtils.isDebug(context);
        this.listener = listener;
    }

    @Override
    protected ModelVersionChecker doInBackground(String... urls) {
        if (!isNetworkAvailable) {
            return null;
        }

        HttpURLConnection urlConnection = null;

        try {
            final URL url = new URL(urlString);
            // Firebase Performance wraps the connection so the request is recorded; connecting and
            // reading each time out after 10 seconds.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            final InputStream in = urlConnection.getInputStream();
            final BufferedReader r = new BufferedReader(new InputStreamReader(in));
            final StringBuilder sb = new StringBuilder();
            String line;

            // Lines are joined without separators, which keeps JSON intact because line breaks
            // between its tokens are only whitespace.
            while ((line = r.readLine()) != null) {
                sb.append(line);
            }

            final String result = sb.toString();
            // The connection is closed again in finally, so the exception paths release it too.
            urlConnection.disconnect();
            in.close();
            sb.delete(0, sb.length());

            return parseResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Scans the array in order and returns the first entry whose app_package_name equals this
     * app's package and whose android object has a min_sdk at or below the device's SDK level. A
     * missing min_sdk reads as -1 and always passes. For example, on SDK 28, a matching entry with
     * min_sdk 30 is skipped and a later one with min_sdk 21 is returned. Malformed JSON throws,
     * and doInBackground turns that into null.
     */
    private ModelVersionChecker parseResult(final String result) throws JSONException {
        if (!CommonStringUtils.isEmpty(result)) {
            if (isDebug) {
                CommonDebugUtils.print(TAG + " parseResult: " + result);
            }

            final JSONArray appsArray = new JSONArray(result);

            for (int i = 0; i < appsArray.length(); i++) {
                final JSONObject appObject = appsArray.getJSONObject(i);
                final String appPackageName = appObject.optString("app_package_name", null);

                if (!CommonStringUtils.isEmpty(appPackageName) && appPackageName.equals(packageName)) {
                    final JSONObject androidVersionObject = appObject.optJSONObject("android");

                    if (androidVersionObject != null) {
                        final int minSdk = androidVersionObject.optInt("min_sdk", -1);

                        if (Build.VERSION.SDK_INT >= minSdk) {
                            return ModelVersionChecker.parseStringToModel(androidVersionObject);
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(ModelVersionChecker result) {
        // Preferences are updated only when both a listener and a result exist, so a run without a
        // listener records nothing.
        if (listener != null && result != null) {
            CommonPreferencesUtil.setLastCheckVersion(new Date().getTime());
            CommonPreferencesUtil.setCheckAppVersionResult(result.parseToString());
            listener.onAppVersionResult(result);
        }
    }
}
