/*
 * Holds one queued server request: a task type, a JSON body, and the credentials, attempt count
 * and processing flag needed to send it, and it can be passed between components as a Parcelable.
 * The setBodyAs methods build the body for one of three request kinds. startTask picks the
 * matching AsyncTask by type alone and runs it on the shared thread pool. The FromBody getters
 * parse the stored body again on every call to read single fields back. Parcel writing and reading
 * use the same fixed field order.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.FoodState;
import com.av.ol.kitchenapp.annotations.TaskType;
import com.av.ol.kitchenapp.tasks.ConfirmOrdersTask;
import com.av.ol.kitchenapp.tasks.UpdateFoodTask;
import com.av.ol.kitchenapp.tasks.UpdateOrderTxnIdTask;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class BufferRequest implements Parcelable {

    /**
     * -1 marks a request that has not been given an id yet; both constructors start here.
     */
    private int id;
    private int type;
    private String body;
    private String password;
    private String email;
    /**
     * Int flag rather than a boolean, set to 0 by both constructors.
     */
    private int isProcessing;
    /**
     * Counts send tries starting at 1, so the first run is attempt 1 and one increaseAttempt call
     * makes it 2.
     */
    private int attempt;
    private int foodId;
    private int orderId;
    private long createdAt;

    public BufferRequest() {
        id = -1;
        isProcessing = 0;
        attempt = 1;
    }

    public BufferRequest(int type, String email, String password) {
        this.id = -1;
        this.type = type;
        this.isProcessing = 0;
        this.attempt = 1;
        this.email = email;
        this.password = password;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side without
     * the other shifts every later field.
     */
    protected BufferRequest(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        body = in.readString();
        password = in.readString();
        email = in.readString();
        isProcessing = in.readInt();
        attempt = in.readInt();
        foodId = in.readInt();
        orderId = in.readInt();
        createdAt = in.readLong();
    }

    public static final Creator<BufferRequest> CREATOR = new Creator<BufferRequest>() {
        @Override
        public BufferRequest createFromParcel(Parcel in) {
            return new BufferRequest(in);
        }

        @Override
        public BufferRequest[] newArray(int size) {
            return new BufferRequest[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public boolean isTypeUpdateFoodState() {
        return type == TaskType.UPDATE_FOOD;
    }

    public boolean isTypeUpdateOrderTxnId() {
        return type == TaskType.UPDATE_ORDER_TXN_ID;
    }

    public boolean isTypeConfirmOrders() {
        return type == TaskType.CONFIRM_ORDERS;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getIsProcessing() {
        return isProcessing;
    }

    public void setIsProcessing(int isProcessing) {
        this.isProcessing = isProcessing;
    }

    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public void increaseAttempt() {
        this.attempt += 1;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Dispatches on type to one of three tasks and runs it on AsyncTask's shared thread pool, so
     * several buffered requests can run in parallel. Any other type starts nothing and returns
     * null, so callers must check the result.
     */
    public AsyncTask startTask() {
        if (isTypeUpdateFoodState()) {
            return new UpdateFoodTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (isTypeUpdateOrderTxnId()) {
            return new UpdateOrderTxnIdTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (isTypeConfirmOrders()) {
            return new ConfirmOrdersTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "TaskStarter{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", body='" + body + '\'' +
                ", password='" + password + '\'' +
                ", email='" + email + '\'' +
                ", isProcessing=" + isProcessing +
                ", attempt=" + attempt +
                ", foodId=" + foodId +
                ", orderId=" + orderId +
                ", createdAt=" + createdAt +
                '}';
    }

    /**
     * Replaces body with the JSON built by JsonUtils. If the builder returns null, or throws and
     * the error is recorded, the previous body is left unchanged.
     */
    public void setBodyAsUpdateFoodState(int foodId, int foodState, int orderWmsId, int quantity) {
        try {
            JSONObject body = JsonUtils.generateUpdateFoodJson(foodId, foodState, orderWmsId, quantity);
            if (body != null) {
                this.body = body.toString();
            }
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }

    /**
     * For the ids 7 and 9 this builds a body like {"ids":[7,9],"confirmed_at":"..."}, where the
     * time is DateUtils.getShiftedDateInMs formatted as ISO 8601. Any exception, such as one from
     * a null list, is recorded and keeps the old body.
     */
    public void setBodyAsConfirmOrders(ArrayList<Integer> orderServerIds) {
        try {
            JSONArray ids = new JSONArray();
            for (Integer id : orderServerIds) {
                ids.put(id);
            }

            JSONObject body = new JSONObject();
            body.putOpt("ids", ids);

            String confirmedAtStr = CommonDateTimeUtils.toISO8601String(DateUtils.getShiftedDateInMs());
            body.putOpt("confirmed_at", confirmedAtStr);

            this.body = body.toString();
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }

    /**
     * Same pattern as the food-state builder: a null result or an exception leaves the previous
     * body in place.
     */
    public void setBodyAsUpdateOrderTxnId(int orderWmsId, String orderTxnId, String partnerSystemId) {
        try {
            JSONObject body = JsonUtils.generateUpdateOrderTxnIdJson(orderWmsId, orderTxnId, partnerSystemId);
            if (body != null) {
                this.body = body.toString();
            }
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }

    public boolean hasOrderIdFromBody() {
        return getOrderIdFromBody() != -1;
    }

    /**
     * Parses the whole body on every call. A missing key or any parse failure gives -1, so an
     * order_id that really is -1 cannot be told apart from an absent one.
     */
    public int getOrderIdFromBody() {
        try {
            JSONObject bodyObj = new JSONObject(getBody());
            return bodyObj.optInt("order_id", -1);
        } catch (Exception e) {
            Timber.e(e);
            return -1;
        }
    }

    public boolean hasOrderServerIdFromBody() {
        return getOrderServerIdFromBody() != -1;
    }

    public int getOrderServerIdFromBody() {
        try {
            JSONObject bodyObj = new JSONObject(getBody());
            return bodyObj.optInt("order_server_id", -1);
        } catch (Exception e) {
            Timber.e(e);
            return -1;
        }
    }

    public boolean hasOrderPartnerSystemIdFromBody() {
        return !CommonStringUtils.isEmpty(getOrderPartnerSystemIdFromBody());
    }

    /**
     * optString gives an empty string when the key is absent, while a body that cannot be parsed
     * gives null; the has method passes either result through CommonStringUtils.isEmpty.
     */
    public String getOrderPartnerSystemIdFromBody() {
        try {
            JSONObject bodyObj = new JSONObject(getBody());
            return bodyObj.optString("order_partner_system_id");
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    public boolean hasOrderTxnIdFromBody() {
        return !CommonStringUtils.isEmpty(getOrderTxnIdFromBody());
    }

    public String getOrderTxnIdFromBody() {
        try {
            JSONObject bodyObj = new JSONObject(getBody());
            return bodyObj.optString("order_txn_id");
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    public boolean hasFoodIdFromBody() {
        return getFoodIdFromBody() != -1;
    }

    public int getFoodIdFromBody() {
        try {
            JSONObject body = new JSONObject(getBody());
            return body.optInt("food_id", -1);
        } catch (Exception e) {
            Timber.e(e);
            return -1;
        }
    }

    public boolean hasFoodQuantityFromBody() {
        return getFoodQuantityFromBody() != -1;
    }

    public int getFoodQuantityFromBody() {
        try {
            JSONObject body = new JSONObject(getBody());
            return body.optInt("quantity", -1);
        } catch (Exception e) {
            Timber.e(e);
            return -1;
        }
    }

    public boolean hasUpdateFoodStateFromBody() {
        return getUpdateFoodStateFromBody() != FoodState.UNKNOWN;
    }

    /**
     * Falls back to FoodState.UNKNOWN both when food_state is absent and when parsing fails, and
     * that is the value hasUpdateFoodStateFromBody tests against.
     */
    public int getUpdateFoodStateFromBody() {
        try {
            JSONObject body = new JSONObject(getBody());
            return body.optInt("food_state", FoodState.UNKNOWN);
        } catch (Exception e) {
            Timber.e(e);
            return FoodState.UNKNOWN;
        }
    }

    public boolean isUpdateFoodStateFromBodyAsCooked() {
        return getUpdateFoodStateFromBody() == FoodState.COOKED;
    }

    public boolean isUpdateFoodStateFromBodyAsPrepared() {
        return getUpdateFoodStateFromBody() == FoodState.PREPARED;
    }

    /**
     * True only when the body carries both food_id and order_id, each different from -1; food
     * state and quantity are not checked.
     */
    public boolean hasValidFoodData() {
        return hasFoodIdFromBody() && hasOrderIdFromBody();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: ten values in the order id, type, body,
     * password, email, isProcessing, attempt, foodId, orderId, createdAt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(body);
        dest.writeString(password);
        dest.writeString(email);
        dest.writeInt(isProcessing);
        dest.writeInt(attempt);
        dest.writeInt(foodId);
        dest.writeInt(orderId);
        dest.writeLong(createdAt);
    }
}
