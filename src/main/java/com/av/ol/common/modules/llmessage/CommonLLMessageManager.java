/*
 * Queues timed messages so that at most one is current and one waits as next, each held as a
 * record with a weak reference to its Callback and a duration. show() for a new callback replaces
 * any waiting record and asks a live current callback to dismiss with event 4. The waiting record
 * is promoted only when onDismissed reports the current one gone, or at once if no live current
 * callback exists. A newly shown message starts its timeout only when onShown is reported; the
 * timeout fires on the main looper and dismisses with event 2. One lock guards all record state.
 */
package com.av.ol.common.modules.llmessage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class CommonLLMessageManager {
    private static CommonLLMessageManager sCommonLLMessageManager;

    /**
     * Created on the first call and reused afterwards, so every caller shares the same current and
     * next records.
     */
    static CommonLLMessageManager getInstance() {
        if (sCommonLLMessageManager == null) {
            sCommonLLMessageManager = new CommonLLMessageManager();
        }
        return sCommonLLMessageManager;
    }

    /**
     * Fallback delay when a duration is zero or a negative value other than -1, so LENGTH_15_SEC
     * (0) gives 15000 ms.
     */
    public static final int DURATION_MS = 15000;
    /**
     * Show the LLMessage for an indefinite period
     */
    public static final int INDEFINITE_DURATION_MS = -1;

    private final Object mLock;
    private final Handler mHandler;

    private static final int MSG_TIMEOUT = 0;

    private CommonLLMessageManager() {
        mLock = new Object();
        // Bound to the main looper, so timeouts run there and take mLock like any caller;
        // returning true marks MSG_TIMEOUT as consumed.
        mHandler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == MSG_TIMEOUT) {
                handleTimeout((CommonLLMessageRecord) message.obj);
                return true;
            }
            return false;
        });
    }

    interface Callback {
        void show();
        void dismiss(int event);
    }

    private static class CommonLLMessageRecord {
        /**
         * Weak, so a record never keeps its callback alive; once collected, the record matches
         * nothing and cannot be shown or dismissed.
         */
        private final WeakReference<Callback> callback;
        private int duration;

        CommonLLMessageRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        boolean isLLMessage(Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    private CommonLLMessageRecord mCurrentLLMessage;
    private CommonLLMessageRecord mNextLLMessage;

    /**
     * Example: with A current and B calling show, B becomes next and A is asked to dismiss with
     * event 4; B appears only after A calls onDismissed.
     */
    public void show(int duration, Callback callback) {
        synchronized (mLock) {
            if (isCurrentLLMessage(callback)) {
                mCurrentLLMessage.duration = duration;
                mHandler.removeCallbacksAndMessages(mCurrentLLMessage);
                scheduleTimeoutLocked(mCurrentLLMessage);
                return;
            } else if (isNextLLMessage(callback)) {
                mNextLLMessage.duration = duration;
            } else {
                mNextLLMessage = new CommonLLMessageRecord(duration, callback);
            }
            // Event 4: the current message is replaced by the next one
            if (mCurrentLLMessage != null && cancelLLMessageLocked(
                    mCurrentLLMessage, 4)
            ) {
                // Promotion waits for the live current callback to report onDismissed.
                return;
            }
            // Reached when there is no current record or its callback was collected, so the next
            // record takes over at once.
            mCurrentLLMessage = null;
            showNextLLMessageLocked();
        }
    }

    public void dismiss(Callback callback, int event) {
        synchronized (mLock) {
            if (isCurrentLLMessage(callback)) {
                cancelLLMessageLocked(mCurrentLLMessage, event);
            } else if (isNextLLMessage(callback)) {
                cancelLLMessageLocked(mNextLLMessage, event);
            }
        }
    }

    /**
     * Ignored unless the callback is current, so a late report from a message that was already
     * replaced does nothing.
     */
    public void onDismissed(Callback callback) {
        synchronized (mLock) {
            if (isCurrentLLMessage(callback)) {
                mCurrentLLMessage = null;
                if (mNextLLMessage != null) {
                    showNextLLMessageLocked();
                }
            }
        }
    }

    public void onShown(Callback callback) {
        synchronized (mLock) {
            if (isCurrentLLMessage(callback)) {
                scheduleTimeoutLocked(mCurrentLLMessage);
            }
        }
    }

    /**
     * Only removes the pending timer; restoreTimeout then starts a full new delay, not the time
     * that was left.
     */
    public void cancelTimeout(Callback callback) {
        synchronized (mLock) {
            if (isCurrentLLMessage(callback)) {
                mHandler.removeCallbacksAndMessages(mCurrentLLMessage);
            }
        }
    }

    public void restoreTimeout(Callback callback) {
        synchronized (mLock) {
            if (isCurrentLLMessage(callback)) {
                scheduleTimeoutLocked(mCurrentLLMessage);
            }
        }
    }

    public boolean isCurrent(Callback callback) {
        synchronized (mLock) {
            return isCurrentLLMessage(callback);
        }
    }

    public boolean isCurrentOrNext(Callback callback) {
        synchronized (mLock) {
            return isCurrentLLMessage(callback) || isNextLLMessage(callback);
        }
    }

    /**
     * If the promoted callback was collected, current is cleared and nothing is shown; the next
     * slot is already empty by then.
     */
    private void showNextLLMessageLocked() {
        if (mNextLLMessage != null) {
            mCurrentLLMessage = mNextLLMessage;
            mNextLLMessage = null;
            Callback callback = mCurrentLLMessage.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                mCurrentLLMessage = null;
            }
        }
    }

    /**
     * Returns false when the callback was collected; show() uses a true result to wait for
     * onDismissed instead of promoting now.
     */
    private boolean cancelLLMessageLocked(CommonLLMessageRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback != null) {
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    private boolean isCurrentLLMessage(Callback callback) {
        return mCurrentLLMessage != null && mCurrentLLMessage.isLLMessage(callback);
    }

    private boolean isNextLLMessage(Callback callback) {
        return mNextLLMessage != null && mNextLLMessage.isLLMessage(callback);
    }

    private void scheduleTimeoutLocked(CommonLLMessageRecord record) {
        // LENGTH_INDEFINITE (-1) schedules nothing, so such a message stays until dismissed.
        if (record.duration == CommonLLMessageDurationType.LENGTH_INDEFINITE) {
            return;
        }
        // For example, 3000 gives 3000 ms, while 0 or -5 gives 15000 ms.
        int delay = record.duration > 0 ? record.duration : DURATION_MS;
        // Messages are keyed by the record as their object, so this drops any earlier timer for
        // this record and rescheduling never leaves two.
        mHandler.removeCallbacksAndMessages(record);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_TIMEOUT, record), delay);
    }

    private void handleTimeout(CommonLLMessageRecord record) {
        synchronized (mLock) {
            // A record that is neither current nor next has been replaced, so its stale timeout is
            // ignored.
            if (mCurrentLLMessage == record || mNextLLMessage == record) {
                // Event 2: the message timed out
                cancelLLMessageLocked(record, 2);
            }
        }
    }
}
