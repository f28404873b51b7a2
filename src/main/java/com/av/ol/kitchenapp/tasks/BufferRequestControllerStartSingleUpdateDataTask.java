/*
 * Stores one food-item update as a buffer task and records a matching UPDATE_ITEM ApiRequest whose
 * URL comes from HttpUtils. Both are written on a background thread before the listener's
 * onFinished runs on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.BufferRequestControllerProcessDataTaskListener;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.utils.HttpUtils;

public class BufferRequestControllerStartSingleUpdateDataTask extends AsyncTask<Void, Void, Boolean> {

    private final BufferRequestControllerProcessDataTaskListener listener;

    private final int foodId;
    private final int orderId;
    private final int updateFoodState;
    private final int quantity;

    /**
     * Takes quantity before updateFoodState. Since all four values are ints, callers that pass
     * them in a different order compile fine but store swapped values.
     */
    public BufferRequestControllerStartSingleUpdateDataTask(
            int foodId, int orderId, int quantity, int updateFoodState,
            BufferRequestControllerProcessDataTaskListener listener) {
        this.foodId = foodId;
        this.orderId = orderId;
        this.updateFoodState = updateFoodState;
        this.quantity = quantity;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The DAO takes food id, order id, quantity, state, in that order.
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().insertUpdateTask(
                this.foodId, this.orderId, this.quantity, this.updateFoodState);

        // The URL builder takes order id first and state before quantity, unlike the DAO call
        // above. For example, with food 7, order 3, quantity 2 and state 1, the DAO gets (7, 3, 2,
        // 1) and getUpdateUrl gets (3, 7, 1, 2).
        DatabaseUtils.getInstance().createApiRequest(
                new ApiRequest(ApiRequestType.UPDATE_ITEM, HttpUtils.getUpdateUrl(
                        this.orderId, this.foodId, this.updateFoodState, this.quantity)));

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
