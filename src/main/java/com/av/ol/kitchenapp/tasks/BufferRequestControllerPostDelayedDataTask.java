/*
 * On a background thread, asks the buffer-request DAO for its next task and sets that task's
 * processing flag. It then wraps the task and the configured delay in a holder for the listener,
 * which runs on the main thread. When no task is pending, the holder carries a null request.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.BufferRequestControllerPostDelayedTaskListener;
import com.av.ol.kitchenapp.model.holders.BufferRequestControllerPostDelayedDataHolder;
import com.av.ol.kitchenapp.model.main.BufferRequest;

/**
 * Picks the next buffered request, marks it as processing and passes it on together with the delay.
 */
public class BufferRequestControllerPostDelayedDataTask extends AsyncTask<Void, Void, BufferRequestControllerPostDelayedDataHolder> {

    private final BufferRequestControllerPostDelayedTaskListener listener;

    /**
     * Passed through unchanged to the holder; this task never waits on it.
     */
    private final long delay;

    public BufferRequestControllerPostDelayedDataTask(long delay, BufferRequestControllerPostDelayedTaskListener listener) {
        this.delay = delay;
        this.listener = listener;
    }

    @Override
    protected BufferRequestControllerPostDelayedDataHolder doInBackground(Void... params) {
        BufferRequest bufferRequest = DatabaseUtils.getInstance().getBufferRequestEntityDAO().getNextTask();

        // The flag is written only for an existing request, but a null request is still delivered
        // with the delay so the listener can react to an empty queue.
        if (bufferRequest != null) {
            DatabaseUtils.getInstance().getBufferRequestEntityDAO().setProcessing(bufferRequest.getId(), true);
        }

        return new BufferRequestControllerPostDelayedDataHolder(this.delay, bufferRequest);
    }

    @Override
    protected void onPostExecute(BufferRequestControllerPostDelayedDataHolder result) {
        if (this.listener != null) {
            this.listener.onPrepared(result);
        }
    }

    private void log(String log) {
    }
}
