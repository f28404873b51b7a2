/*
 * Renders a label image by POSTing the message text to a remote label-rendering endpoint and
 * decoding the PNG reply into a Bitmap off the main thread. doInBackground builds the URL from the
 * density and size, sends the raw message bytes and times the exchange for network logging. It
 * then wraps either the decoded image or a short error text in a GetLabelResult. onPostExecute
 * hands that result to the listener on the main thread, calling success or error depending on
 * which of the two the result holds.
 */
package com.av.ol.kitchenapp.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.interfaces.DisplayLabelListener;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import timber.log.Timber;

public class GetLabelTask extends AsyncTask<Void, Void, GetLabelTask.GetLabelResult> {

    /**
     * Width and height are truncated to int when placed in the URL, so a width of 4.9 becomes 4.
     */
    private final double width;
    private final double height;
    private final String density;
    private final String message;
    private final DisplayLabelListener listener;

    public GetLabelTask(double width, double height, String density, String message, DisplayLabelListener listener) {
        this.width = width;
        this.height = height;
        this.density = density;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected GetLabelResult doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            long startTime = DateUtils.getShiftedDateInMs();

            // The body is the message bytes unchanged, and the Content-Length header below is
            // their byte count rather than the character count.
            byte[] postDataBytes = this.message.getBytes();
            int lengthOfData = postDataBytes.length;

            // Example: density "8", width 4.0 and height 6.0 give a path ending in
            // /printers/8dpmm/labels/4x6/0/.
            String urlString = String.format(Locale.getDefault(), "https://api.labelary.com/v1/printers/%sdpmm/labels/%sx%s/0/", this.density, (int) this.width, (int) this.height);

            URL url = new URL(urlString);
            Timber.d("Sending request (POST): %s", url);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoOutput(true);
            // With redirects disabled, a 3xx reply is not followed and ends up in the "Response
            // code" error branch below.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Accept", "image/png");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("charset", "utf-8");
            connection.setRequestProperty("Content-Length", Integer.toString(lengthOfData));
            try (BufferedOutputStream stream = new BufferedOutputStream(connection.getOutputStream())) {
                stream.write(postDataBytes);
                stream.flush();
            } catch (Exception e) {
                Timber.e(e);
                // Rethrowing sends a write failure to the outer catch, which logs it again,
                // returns the "Error" result and still disconnects in finally.
                throw e;
            }

            int responseCode = connection.getResponseCode();
            // The measured time covers connecting, sending and receiving the status, but not
            // reading the image body.
            long requestTime = DateUtils.getShiftedDateInMs() - startTime;
            CommonInstabugUtils.logNetwork(connection, null, null, responseCode, requestTime);

            Timber.d("Response code %s", responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                Bitmap labelBitmap;
                try (InputStream inputStream = connection.getInputStream()) {
                    labelBitmap = BitmapFactory.decodeStream(inputStream);
                }
                // decodeStream yields null when the body cannot be decoded as an image, and that
                // case gets its own error text.
                if (labelBitmap != null)
                    return new GetLabelResult(labelBitmap);
                else
                    return new GetLabelResult("Return NULL bitmap");
            } else {
                return new GetLabelResult("Response code " + responseCode);
            }
        } catch (Exception e) {
            Timber.e(e);
            return new GetLabelResult("Error");
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(GetLabelResult result) {
        if (this.listener != null) {
            if (result.hasImage())
                this.listener.success(result.bitmap);
            else
                this.listener.error(result.error);
        }
    }

    /**
     * Holds exactly one of a bitmap or an error text. The constructors are private, so only the
     * enclosing task creates results, and hasImage decides which listener callback runs.
     */
    public static class GetLabelResult {
        private final Bitmap bitmap;
        private final String error;

        private GetLabelResult(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.error = null;
        }

        private GetLabelResult(String error) {
            this.bitmap = null;
            this.error = error;
        }

        public boolean hasImage() {
            return bitmap != null;
        }
    }
}
