package com.av.ol.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CommonAsyncTaskUtilsTest {

    /** Blocks in the background until released; counts callbacks that reach the "view". */
    static class BlockingTask extends AsyncTask<Void, Void, Void> {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        int postExecuted;

        @Override
        protected Void doInBackground(Void... voids) {
            started.countDown();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
                // closeTask interrupts the worker
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            postExecuted++;
        }
    }

    /** Controllers (delivery polling, label printing) start a new task only when the old one is not running. */
    @Test
    public void runningUntilFinishedThenFree() throws Exception {
        BlockingTask task = new BlockingTask();
        assertFalse(CommonAsyncTaskUtils.isRunningTask((AsyncTask) null));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        assertTrue(task.started.await(5, TimeUnit.SECONDS));
        assertTrue(CommonAsyncTaskUtils.isRunningTask(null, task));

        task.release.countDown();
        long end = System.currentTimeMillis() + 5000;
        while (task.getStatus() != AsyncTask.Status.FINISHED && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, task.postExecuted);
        assertFalse(CommonAsyncTaskUtils.isRunningTask(task));
        // A finished task is left alone: its result was delivered, nothing to cancel.
        CommonAsyncTaskUtils.closeTask(task);
        assertFalse(task.isCancelled());
    }

    /** Screens close their tasks on destroy: the callback must not reach a view that is gone. */
    @Test
    public void closeCancelsARunningTaskAndSkipsNulls() throws Exception {
        BlockingTask task = new BlockingTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        assertTrue(task.started.await(5, TimeUnit.SECONDS));

        CommonAsyncTaskUtils.closeTask(null, task);
        assertTrue(task.isCancelled());
        assertFalse(CommonAsyncTaskUtils.isRunningTask(task));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, task.postExecuted);
    }
}
