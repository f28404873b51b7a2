/*
 * Builds the REST client screen: one text row per prebuilt call in a plain vertical layout, each
 * row starting an ApiCallTask. The task sends the request on a background thread and builds one
 * text block with code, message, time, size, headers and body. It records the status code in a
 * field that onPostExecute then reads on the main thread to colour the text. Request errors are
 * logged and their text appended to whatever was written so far.
 */
package com.av.ol.common.modules.debugger.components.restclient;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.av.ol.common.modules.debugger.annotations.DebuggerComponentType;
import com.av.ol.common.modules.debugger.components.DebuggerComponent;
import com.av.ol.common.modules.debugger.components.DebuggerComponentConstructor;
import com.av.ol.common.modules.debugger.components.restclient.models.ApiCallModel;
import com.av.ol.common.modules.debugger.components.restclient.models.ApiGeneralModel;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;
import com.av.ol.common.modules.debugger.utils.AnnotationUtils;
import com.av.ol.common.modules.debugger.utils.SizeUtils;
import com.av.ol.common.modules.debugger.utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Lists the prebuilt API calls; a picked call is sent with the general headers and its response
 * (code, time, size, headers, body) is shown, coloured by the response code.
 */
public class RestClientComponent extends DebuggerComponent {

    private final ApiGeneralModel generalModel;
    private final ArrayList<ApiCallModel> calls;

    public RestClientComponent(ApiGeneralModel generalModel, ArrayList<ApiCallModel> calls) {
        super(DebuggerComponentType.REST_CLIENT);
        this.generalModel = generalModel;
        this.calls = calls;
    }

    @Override
    public View createView(Context context, ComponentListener componentListener) {
        // The fixed list of calls becomes one TextView each in this layout, built once per
        // createView.
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        final DebuggerComponentConstructor.Screen screen = new DebuggerComponentConstructor.Screen(context, componentListener, list);

        for (ApiCallModel call : calls) {
            TextView txtCall = new TextView(context);
            txtCall.setPadding(24, 24, 24, 24);
            txtCall.setText(call.method + " " + call.url);
            txtCall.setOnClickListener(v -> {
                // Placeholder text appears at once, so the page changes before the response
                // arrives.
                screen.showData(call.method + " " + call.url + "\n\n...");
                // A new task on each click, since one AsyncTask instance can run only once.
                new ApiCallTask(generalModel, call, screen).execute();
            });
            list.addView(txtCall);
        }
        return screen;
    }

    /**
     * Sends one call off the main thread and shows the response on the screen.
     */
    private static class ApiCallTask extends AsyncTask<Void, Void, String> {

        private final ApiGeneralModel generalModel;
        private final ApiCallModel call;
        private final DebuggerComponentConstructor.Screen screen;
        // Stays -1 (shown red) when no response arrives.
        private int code = -1;

        ApiCallTask(ApiGeneralModel generalModel, ApiCallModel call, DebuggerComponentConstructor.Screen screen) {
            this.generalModel = generalModel;
            this.call = call;
            this.screen = screen;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Starts with the same method and URL line as the placeholder.
            StringBuilder result = new StringBuilder(call.method + " " + call.url + "\n\n");
            HttpURLConnection connection = null;
            // elapsedRealtime is monotonic, so the measured time covers connecting, waiting and
            // reading the whole body.
            long start = SystemClock.elapsedRealtime();
            try {
                connection = (HttpURLConnection) new URL(call.url).openConnection();
                connection.setRequestMethod(call.method);
                // The same general headers go on every call, in insertion order, before the
                // request is sent.
                for (Map.Entry<String, String> header : generalModel.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // Like the app's own POST requests: output on, nothing written.
                connection.setDoOutput("POST".equals(call.method));

                // getResponseCode is what sends the request; from here code holds the real status,
                // so a later failure still colours the text by it.
                code = connection.getResponseCode();
                // From 400 up the body comes from the error stream, which may be null; the body
                // then stays empty.
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    // Reads 8 KB chunks until end of stream, keeping the whole body in memory.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        body.write(buffer, 0, read);
                    }
                    in.close();
                }

                // TIME covers the request from start up to here, and SIZE is the byte count of the
                // body read, each formatted by its utility.
                result.append("[CODE] ").append(code).append(' ').append(connection.getResponseMessage())
                        .append("\n[TIME] ").append(TimeUtils.getLength(SystemClock.elapsedRealtime() - start))
                        .append("\n[SIZE] ").append(SizeUtils.getDataSize(body.size())).append("\n\n");
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    // The status line is returned under a null key, so it is skipped here; it
                    // already appears in the CODE line.
                    if (header.getKey() != null) {
                        result.append(header.getKey()).append(": ").append(header.getValue()).append('\n');
                    }
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                result.append('\n').append(new String(body.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                Timber.e(e);
                // Appended after what was already written, so the parts read before the failure
                // stay visible.
                result.append(e);
            } finally {
                if (connection != null) {
                    // Runs on every path, including failures before any response.
                    connection.disconnect();
                }
            }
            return result.toString();
        }

        @Override
        protected void onPostExecute(String response) {
            // The colour is set from the code stored by doInBackground, -1 when no response came,
            // before the text is shown, and it stays on the text page until the next response sets
            // it again.
            screen.txtData.setTextColor(ContextCompat.getColor(screen.getContext(), AnnotationUtils.getTextColorFromResponseCode(code)));
            screen.showData(response);
        }
    }
}
