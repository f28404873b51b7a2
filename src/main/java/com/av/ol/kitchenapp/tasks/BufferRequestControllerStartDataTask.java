/*
 * Clears the processing flag on every stored buffer request in the background, then calls the
 * listener's onPrepared on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.BufferRequestControllerStartDataTaskListener;

public class BufferRequestControllerStartDataTask extends AsyncTask<Void, Void, Boolean> {

    private final BufferRequestControllerStartDataTaskListener listener;

    public BufferRequestControllerStartDataTask(BufferRequestControllerStartDataTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // This undoes flags set by setProcessing, so requests left marked as processing count as
        // not processing again once this runs.
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().setAllAsNotProcessing();

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (this.listener != null) {
            this.listener.onPrepared();
        }
    }
}
