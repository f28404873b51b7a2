/*
 * Keeps a local SQLite queue of pending tasks, each row holding a task type, a JSON body, food and
 * order ids, an attempt count, a processing flag and account credentials that pass through
 * SecurityUtils on the way in and out. Tasks enter either one at a time through the insert
 * helpers, which build a BufferRequest and go through populateCV, or in bulk through
 * insertAutoPreparedFoods, which binds the same columns on a compiled statement inside one
 * transaction. A consumer reads the oldest row with getNextTask and marks rows with setProcessing,
 * updateAttempt and setAllAsNotProcessing. optimizeUpdateFoodTask rewrites the queued food-state
 * tasks so each food and order pair has at most one cooked and one prepared task left.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.annotations.FoodState;
import com.av.ol.kitchenapp.annotations.TaskType;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.HolderOptimizedBufferRequest;
import com.av.ol.kitchenapp.model.main.BufferRequest;
import com.av.ol.kitchenapp.model.main.FoodAutomation;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.JsonUtils;
import com.av.ol.kitchenapp.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class BufferRequestEntity extends BaseEntity<BufferRequest> {

    public static final String TABLE_NAME = "tasks";

    private static final String COLUMN_ID = "task_id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_BODY = "body";
    private static final String COLUMN_EMAIL = "email";
    private static final String COLUMN_PASSWORD = "pass";
    private static final String COLUMN_CREATED_AT = "created_at";
    private static final String COLUMN_PROCESSING = "processing";
    private static final String COLUMN_ATTEMPT = "attempt";
    private static final String COLUMN_FOOD_ID = "food_id";
    private static final String COLUMN_ORDER_ID = "order_id";

    /**
     * task_id is AUTOINCREMENT and is never written by populateCV or the bulk insert, so SQLite
     * assigns it; created_at and processing likewise take their defaults (the insert time and 0)
     * on every insert path here.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_TYPE+" INTEGER," +
            COLUMN_BODY+" TEXT," +
            COLUMN_FOOD_ID+" INTEGER," +
            COLUMN_ORDER_ID+" INTEGER," +
            COLUMN_CREATED_AT +"  DATETIME DEFAULT CURRENT_TIMESTAMP," +
            COLUMN_PROCESSING+" BIT DEFAULT 0," +
            COLUMN_ATTEMPT+" INTEGER," +
            COLUMN_EMAIL+" TEXT,"+
            COLUMN_PASSWORD+" TEXT)";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS "+TABLE_NAME+";";

    /**
     * The order of this array is the column order populate reads by index, so any SELECT built
     * from allColumnsJoined must keep it.
     */
    private String[] ALL_COLUMNS() {
        return new String[] {
                COLUMN_ID,
                COLUMN_TYPE,
                COLUMN_BODY,
                COLUMN_FOOD_ID,
                COLUMN_ORDER_ID,
                COLUMN_CREATED_AT,
                COLUMN_PROCESSING,
                COLUMN_ATTEMPT,
                COLUMN_EMAIL,
                COLUMN_PASSWORD};
    }
    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public BufferRequestEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    @Override
    public BufferRequest populate(CursorWrapper cw) {
        BufferRequest item = new BufferRequest();
        // Indexes 0 to 9 follow ALL_COLUMNS; a cursor from any other column list would fill the
        // wrong fields.
        item.setId(cw.getInt(0));
        item.setType(AnnotationUtils.getTaskType(cw.getInt(1)));
        item.setBody(cw.getString(2));
        item.setFoodId(cw.getInt(3));
        item.setOrderId(cw.getInt(4));
        item.setCreatedAt(cw.getInt(5));
        item.setIsProcessing(cw.getInt(6));
        item.setAttempt(cw.getInt(7));
        // Credentials are stored in the form SecurityUtils.hideText produces and turned back here,
        // so rows written by populateCV and by the bulk insert read back the same way.
        item.setEmail(SecurityUtils.revealText(cw.getString(8)));
        item.setPassword(SecurityUtils.revealText(cw.getString(9)));
        return item;
    }

    @Override
    public ContentValues populateCV(BufferRequest item) {
        final ContentValues cv = new ContentValues();
        // Only the columns the caller owns are put; the id comes from AUTOINCREMENT and created_at
        // and processing come from the table defaults.
        cv.put(COLUMN_TYPE, item.getType());
        cv.put(COLUMN_BODY, item.getBody());
        cv.put(COLUMN_EMAIL, SecurityUtils.hideText(item.getEmail()));
        cv.put(COLUMN_PASSWORD, SecurityUtils.hideText(item.getPassword()));
        cv.put(COLUMN_ATTEMPT, item.getAttempt());
        cv.put(COLUMN_FOOD_ID, item.getFoodId());
        cv.put(COLUMN_ORDER_ID, item.getOrderId());
        return cv;
    }

    private void insertBufferRequest(BufferRequest item) {
        insert(item);
    }

    // task type 0: update food state
    public void insertUpdateTask(int foodId, int orderId, int quantity, int state) {
        // Email and password are read from the current account settings when the task is queued,
        // not when it is sent.
        final BufferRequest request = new BufferRequest(TaskType.UPDATE_FOOD, AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword());
        request.setFoodId(foodId);
        request.setOrderId(orderId);
        request.setBodyAsUpdateFoodState(foodId, orderId, quantity, state);
        insertBufferRequest(request);
    }

    // task type 5: confirm orders
    public void insertConfirmOrdersTask(ArrayList<Integer> servedOrdersIds) {
        final BufferRequest conformOrders = new BufferRequest(TaskType.CONFIRM_ORDERS, AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword());
        conformOrders.setBodyAsConfirmOrders(servedOrdersIds);
        insertBufferRequest(conformOrders);
    }

    // task type 4: update order txn id
    public void insertUpdateOrderTxnIdTask(int orderId,  String txnId, String comments) {
        final BufferRequest request = new BufferRequest(TaskType.UPDATE_ORDER_TXN_ID, AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword());
        request.setBodyAsUpdateOrderTxnId(orderId, txnId, comments);
        insertBufferRequest(request);
    }

    /**
     * Returns the oldest queued task, or null if there is none.
     */
    public BufferRequest getNextTask() {
        BufferRequest itemToReturn = null;
        // Ordering by created_at with LIMIT 1 returns the oldest row whatever its processing flag
        // or type.
        CursorWrapper cursor = rawQuery("SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME + " ORDER BY " + COLUMN_CREATED_AT + " ASC LIMIT 1");
        if (cursor != null) {
            if (cursor.moveToNext())  itemToReturn = populate(cursor);
            cursor.close();
        }
        return itemToReturn;
    }

    public int getCount() {
        return getRecordsCount();
    }

    public int getRecordsCount() {
        int count = 0;
        CursorWrapper cursor = rawQuery("SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME);

        if (cursor != null) {
            // COUNT returns a single row, so the first row holds the total; a null cursor leaves
            // the result at 0.
            if (cursor.moveToFirst())   count = cursor.getInt(0);
            cursor.close();
        }

        if (isDebug()) Timber.d("Count of requests: %s", count);
        return count;
    }

    public boolean hasProcessingTask() {
        // True when at least one row still has its processing flag at 1.
        return rawScalarQueryInt("SELECT COUNT("+ COLUMN_ID +") FROM "+TABLE_NAME+" WHERE "+ COLUMN_PROCESSING +" = 1") > 0;
    }

    /**
     * Sets the flag for one row only; the value is written as 1 or 0 to match the BIT column and
     * the "= 1" and "= 0" filters used elsewhere.
     */
    public void setProcessing(int taskId, boolean isProcessing) {
        final String query = "UPDATE "+TABLE_NAME+" " +
                "SET "+COLUMN_PROCESSING+" = "+(isProcessing ? 1 : 0)+" " +
                "WHERE "+COLUMN_ID+" = "+taskId;
        execSql(query);
    }

    public void setAllAsNotProcessing() {
        // Clears the flag on every row, after which hasProcessingTask is false and
        // optimizeUpdateFoodTask can again see every type 0 row.
        final String query = "UPDATE "+TABLE_NAME+" SET "+COLUMN_PROCESSING+" = 0";
        execSql(query);
    }

    public boolean containsUpdateDataTask() {
        return queryValueAsInt("SELECT COUNT("+ COLUMN_ID +") " +
                "FROM "+TABLE_NAME+" " +
                "WHERE "+COLUMN_TYPE+" = 0") > 0;
    }

    public boolean containsConfirmOrdersTask() {
        return queryValueAsInt("SELECT COUNT("+ COLUMN_ID +") " +
                "FROM "+TABLE_NAME+" " +
                "WHERE "+COLUMN_TYPE+" = 5") > 0;
    }

    public boolean containsUpdateOrderTxnIdTask() {
        return queryValueAsInt("SELECT COUNT("+ COLUMN_ID +") " +
                "FROM "+TABLE_NAME+" " +
                "WHERE "+COLUMN_TYPE+" = 4") > 0;
    }

    /**
     * For each food, a cooked task is queued if it is not cooked and a prepared task if it is not
     * prepared, so one food can add zero, one or two rows; a food that is neither cooked nor
     * prepared gives two.
     */
    public void insertAutoPreparedFoods(ArrayList<FoodAutomation> autoPreparedFoods) {
        beginTransaction();
        final String insertTaskStatement = "INSERT INTO "+ TABLE_NAME +" (" +
                COLUMN_TYPE+","+
                COLUMN_BODY+","+
                COLUMN_EMAIL+","+
                COLUMN_PASSWORD+","+
                COLUMN_FOOD_ID+","+
                COLUMN_ORDER_ID+","+
                COLUMN_ATTEMPT+") " +
                "VALUES (?, ?, ?, ?, ?, ?, ?);";
        // One statement is compiled and reused for every row, with bindings cleared after each
        // execute.
        SQLiteStatement insertStatement = compileStatement(insertTaskStatement);
        for (FoodAutomation item : autoPreparedFoods) {
            if (!item.isCooked()) {
                bindTaskForAutoPreparedFood(insertStatement, item, FoodState.COOKED);
            }
            if (!item.isPrepared()) {
                bindTaskForAutoPreparedFood(insertStatement, item, FoodState.PREPARED);
            }
        }
        endTransactionSuccessful();
        closeStatement(insertStatement);
    }

    /**
     * Binds the seven placeholders in the order of the INSERT column list and runs one insert.
     */
    private void bindTaskForAutoPreparedFood(SQLiteStatement insertStatement, FoodAutomation foodItem, int foodState) {
        final String email = AccountsSettingsUtils.getAccountEmail();
        final String password = AccountsSettingsUtils.getAccountPassword();
        JSONObject body = JsonUtils.generateUpdateFoodJson(foodItem.getFoodId(), foodItem.getOrderId(), foodItem.getQuantity(), foodState);
        // The type is always UPDATE_FOOD, so these rows are found by containsUpdateDataTask and by
        // optimizeUpdateFoodTask.
        CommonDatabaseBindUtils.bindInt(insertStatement, 1, TaskType.UPDATE_FOOD);
        CommonDatabaseBindUtils.bindString(insertStatement, 2, body != null ? body.toString() : null);
        // Credentials go through the same hideText step as populateCV so populate can reveal them
        // later.
        CommonDatabaseBindUtils.bindString(insertStatement, 3, SecurityUtils.hideText(email));
        CommonDatabaseBindUtils.bindString(insertStatement, 4, SecurityUtils.hideText(password));
        CommonDatabaseBindUtils.bindInt(insertStatement, 5, foodItem.getFoodId());
        CommonDatabaseBindUtils.bindInt(insertStatement, 6, foodItem.getOrderId());
        // The attempt column is set to 1 here, while the single-task path stores whatever
        // getAttempt returns.
        CommonDatabaseBindUtils.bindInt(insertStatement, 7, 1);
        insertStatement.executeInsert();
        insertStatement.clearBindings();
    }

    /**
     * Writes only the attempt column from the in-memory item, matched by its id; a null item does
     * nothing.
     */
    public void updateAttempt(BufferRequest item) {
        if (item != null) {
            final String query = "UPDATE "+TABLE_NAME+" " +
                    "SET "+COLUMN_ATTEMPT+" = "+item.getAttempt()+" " +
                    "WHERE "+COLUMN_ID+" = "+item.getId();
            execSql(query);
        }
    }

    /**
     * Collapses queued, non-processing type 0 tasks into at most one cooked task and one prepared
     * task per food and order. When justFinishedBufferRequest is null, no row passes the filter
     * below and nothing changes.
     */
    public void optimizeUpdateFoodTask(BufferRequest justFinishedBufferRequest) {

        ArrayList<BufferRequest> requests = new ArrayList<>();
        // Only queued type 0 rows that are not processing are read, oldest first, so a task being
        // sent is never merged.
        CursorWrapper cursor = rawQuery("SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME + " " +
                "WHERE "+COLUMN_TYPE+" = 0 " +
                "AND "+COLUMN_PROCESSING+" = 0 " +
                "ORDER BY " + COLUMN_CREATED_AT + " ASC ");
        if (cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    requests.add(populate(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // LinkedHashMap keeps groups in the order their first row was read, so replacement tasks
        // are inserted in that same order.
        LinkedHashMap<String, HolderOptimizedBufferRequest> optimizedRequests = new LinkedHashMap<>();
        for (BufferRequest request : requests) {
            // don't include just finished task
            if (justFinishedBufferRequest != null && (request.getId() != justFinishedBufferRequest.getId())) {
                // Grouping uses the ids parsed from the JSON body, while the later delete matches
                // the food_id and order_id columns.
                final int orderId = request.getOrderIdFromBody();
                final int foodId = request.getFoodIdFromBody();
                // Rows whose body gives -1 for either id are skipped and left in the table.
                if (orderId != -1 && foodId != -1) {
                    HolderOptimizedBufferRequest holder;
                    // Rows are grouped by food id and order id together.
                    final String key = foodId + "_" + orderId;
                    if (optimizedRequests.containsKey(key)) {
                        holder = optimizedRequests.get(key);
                    } else {
                        // The first row read for a pair seeds the holder, and later rows only add
                        // quantities to it.
                        holder = new HolderOptimizedBufferRequest(request, foodId, orderId);
                    }
                    if (holder != null) {
                        // A body marked cooked adds its quantity to the cooked total and one
                        // marked prepared to the prepared total; a body with neither state adds
                        // nothing.
                        if (request.isUpdateFoodStateFromBodyAsCooked()) {
                            holder.updateCookedCount(request.getFoodQuantityFromBody());
                        } else if (request.isUpdateFoodStateFromBodyAsPrepared()) {
                            holder.updatePreparedCount(request.getFoodQuantityFromBody());
                        }
                    }
                    // Storing the holder each time is what adds a new pair to the map; for an
                    // existing pair it stores the same object again.
                    optimizedRequests.put(key, holder);
                }
            }
        }

        for (Map.Entry<String, HolderOptimizedBufferRequest> entry : optimizedRequests.entrySet()) {
            HolderOptimizedBufferRequest holder = entry.getValue();
            // Groups whose data has not changed are left as they are, so their rows keep their ids
            // and created_at times.
            if (holder.hasChangedData() && holder.hasBufferRequestFoodAndOrderId()) {
                // Delete and insert only if new data has changed
                DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteUpdateFoodNotProcessingRequestsForFood(holder.getFoodId(), holder.getOrderId());
                // Insert only if necessary
                if (holder.hasCookedCountToUpdate()) {
                    // The replacement rows get a fresh created_at, so after the rewrite they sit
                    // behind older tasks in getNextTask order.
                    DatabaseUtils.getInstance().getBufferRequestEntityDAO().insertUpdateTask(holder.getFoodId(), holder.getOrderId(), holder.getCookedCount(), FoodState.COOKED);
                }
                if (holder.hasPreparedCountToUpdate()) {
                    DatabaseUtils.getInstance().getBufferRequestEntityDAO().insertUpdateTask(holder.getFoodId(), holder.getOrderId(), holder.getPreparedCount(), FoodState.PREPARED);
                }
            }
        }
    }

    /**
     * Removes every type 0 row for this food and order whose processing flag is 0.
     */
    private void deleteUpdateFoodNotProcessingRequestsForFood(int foodId, int orderId) {
        execSql("DELETE FROM "+TABLE_NAME+" WHERE "+COLUMN_TYPE+" = 0 AND "+COLUMN_PROCESSING+" = 0 AND "+COLUMN_FOOD_ID+" = "+foodId+" AND "+COLUMN_ORDER_ID+" = "+orderId);
    }
}
