/*
 * Batch form of the single-update task: for each entry it stores a buffer update task and an
 * UPDATE_ITEM ApiRequest, then calls the listener's onFinished on the main thread. A null or empty
 * list writes nothing but still notifies the listener.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.BufferRequestControllerProcessDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.utils.HttpUtils;

import java.util.ArrayList;

public class BufferRequestControllerStartUpdateDataTask extends AsyncTask<Void, Void, Boolean> {

    private final BufferRequestControllerProcessDataTaskListener listener;

    private final ArrayList<ModelUpdateFood> arrayList;

    public BufferRequestControllerStartUpdateDataTask(
            ArrayList<ModelUpdateFood> arrayList,
            BufferRequestControllerProcessDataTaskListener listener) {
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (this.arrayList != null) {
            // Each entry produces two writes, the buffer task first and then the ApiRequest, and
            // entries are processed in list order.
            for (ModelUpdateFood modelUpdateFood : this.arrayList) {
                int foodId          = modelUpdateFood.getFoodId();
                int orderId         = modelUpdateFood.getOrderId();
                // The changed quantity, not a total, fills the quantity slot in both the buffer
                // task and the URL.
                int changedQuantity = modelUpdateFood.getChangedQuantity();
                int foodState       = modelUpdateFood.getFoodState();

                DatabaseUtils.getInstance().getBufferRequestEntityDAO()
                        .insertUpdateTask(foodId, orderId, changedQuantity, foodState);

                // getUpdateUrl takes order id first and state before quantity, unlike the DAO call
                // above; the local names keep the two orders apart.
                DatabaseUtils.getInstance().createApiRequest(
                        new ApiRequest(ApiRequestType.UPDATE_ITEM,
                                HttpUtils.getUpdateUrl(orderId, foodId, foodState, changedQuantity)));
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
