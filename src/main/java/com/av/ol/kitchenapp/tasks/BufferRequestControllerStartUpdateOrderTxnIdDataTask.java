/*
 * Records a buffered request to update an order's transaction id, then tells a listener it is
 * done. In the background it writes the id update through the buffer request DAO, builds the order
 * URL from the server id and partner system id, and saves an ApiRequest of type
 * UPDATE_ORDER_TXN_ID. No network call is made here. Back on the main thread, onPostExecute calls
 * listener.onFinished whatever the result.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.BufferRequestControllerProcessDataTaskListener;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.utils.HttpUtils;

import java.util.Locale;

public class BufferRequestControllerStartUpdateOrderTxnIdDataTask extends AsyncTask<Void, Void, Boolean> {

    private final BufferRequestControllerProcessDataTaskListener listener;
    private final int orderServerId;
    private final String orderPartnerSystemId;
    private final String orderTxnId;

    public BufferRequestControllerStartUpdateOrderTxnIdDataTask(int orderServerId,
                                                                String orderPartnerSystemId,
                                                                String orderTxnId,
                                                                BufferRequestControllerProcessDataTaskListener listener) {
        super();
        this.orderServerId = orderServerId;
        this.orderPartnerSystemId = orderPartnerSystemId;
        this.orderTxnId = orderTxnId;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The DAO row is written before the ApiRequest is saved, both on the background thread,
        // and neither write is checked for failure here.
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().insertUpdateOrderTxnIdTask(orderServerId, orderPartnerSystemId, orderTxnId);
        // Locale.US keeps the digits of orderServerId in the same form on every device locale; the
        // pattern takes the server id first and the partner system id second.
        final String urlString = String.format(Locale.US, HttpUtils.getApiOrdersByPartnerSystemId(), orderServerId, orderPartnerSystemId); //NON-NLS
        // 16 = update order txn id request type
        final ApiRequest apiRequest = new ApiRequest(ApiRequestType.UPDATE_ORDER_TXN_ID, urlString);
        DatabaseUtils.getInstance().createApiRequest(apiRequest);
        log("startUpdateTask, will call method startNextTask"); //NON-NLS
        // Always true, so the Boolean passed to onPostExecute carries no success information.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean isProcessed) {
        if (listener != null) {
            listener.onFinished();
        }
    }

    private void log(String text) {
    }
}
