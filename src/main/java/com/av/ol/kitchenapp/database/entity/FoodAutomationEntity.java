/*
 * Records, per food item and order, the shifted time at which cooking started, and finds items
 * whose cook time has run out. insertAutoPreparedStarted writes a start row only when the
 * cook-time feature is on, first pruning rows older than six hours at most once per six-hour
 * window. getAutoPreparedFoods joins these rows with the food table, works out an effective cook
 * time, and returns each row whose elapsed time exceeds it. deleteAutoPreparedFoods deletes such a
 * list by internal id, while the other delete methods drop rows for one item or a whole order.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.FoodAutomation;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Date;

public class FoodAutomationEntity extends BaseEntity<FoodAutomation> {

    public static final String TABLE_NAME = "food_automation";

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_FOOD_ID = "food_id";
    private static final String COLUMN_ORDER_ID = "order_id";
    private static final String COLUMN_COOK_TIME_STARTED = "cook_time_started";

    /**
     * UNIQUE (food_id, order_id) ON CONFLICT IGNORE drops a second start for the same item and
     * order, so the first start time is kept. cook_time_started defaults to 0, which
     * getAutoPreparedFoods excludes as not started.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_FOOD_ID + " INTEGER NOT NULL,"
            + COLUMN_ORDER_ID + " INTEGER NOT NULL,"
            + COLUMN_COOK_TIME_STARTED + " REAL DEFAULT 0,"
            + "UNIQUE (" + COLUMN_FOOD_ID + ", " + COLUMN_ORDER_ID + ") ON CONFLICT IGNORE);";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    private String[] ALL_COLUMNS() {
        return new String[]{COLUMN_ID, COLUMN_FOOD_ID, COLUMN_ORDER_ID, COLUMN_COOK_TIME_STARTED};
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public FoodAutomationEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Returns null for ids 0 or below without querying; otherwise the condition matches on food_id
     * alone, with no order_id.
     */
    public FoodAutomation getByFoodId(int foodId) {
        if (foodId <= 0) return null;
        String where = COLUMN_FOOD_ID + " = " + foodId;
        return get(where);
    }

    public int deleteByFoodAndOrderId(int foodId, int orderId) {
        return delete(TABLE_NAME, COLUMN_FOOD_ID + " =? AND " + COLUMN_ORDER_ID + "=?", getArgs(foodId, orderId));
    }

    /**
     * Removes every row for the order, whatever its food ids.
     */
    public int deleteFoodByOrderId(int orderId) {
        return delete(TABLE_NAME, COLUMN_ORDER_ID + " =?", getArgs(orderId));
    }

    @Override
    public FoodAutomation populate(CursorWrapper cursor) {
        // Reads by position in ALL_COLUMNS order: _id, food_id, order_id, cook_time_started.
        int index = 0;
        FoodAutomation model = new FoodAutomation();
        model.setInternalId(cursor.getInt(index++));
        model.setFoodId(cursor.getInt(index++));
        model.setOrderId(cursor.getInt(index++));
        model.setCookTimeStarted(cursor.getLong(index++));
        return model;
    }

    @Override
    public ContentValues populateCV(FoodAutomation model) {
        ContentValues contentValues = new ContentValues();
        // _id is auto generated
        contentValues.put(COLUMN_FOOD_ID, model.getFoodId());
        contentValues.put(COLUMN_ORDER_ID, model.getOrderId());
        contentValues.put(COLUMN_COOK_TIME_STARTED, model.getCookTimeStarted());
        return contentValues;
    }


    public ArrayList<FoodAutomation> getAutoPreparedFoods() {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append(" fa.").append(COLUMN_ID).append(", fa.").append(COLUMN_FOOD_ID).append(", fa.").append(COLUMN_ORDER_ID);
        builder.append(", f.cooked_count, f.prepared_count, f.quantity");
        builder.append(", f.cook_time ");
        // The effective cook time is the food's own cook_time when positive. Otherwise it is the
        // default interval in ms if the feature is on and a default exists, else 0. A result of 0
        // is excluded by the food_cook_time_result > 0 condition, which uses SQLite's acceptance
        // of a result alias in WHERE.
        builder.append(", CASE ");
        builder.append(" WHEN (f.cook_time <= 0)");
        if (PreferencesUtil.isCookTimeFoodEnabled() && PreferencesUtil.hasCookTimeDefaultInterval()) {
            builder.append(" THEN ").append(PreferencesUtil.getCookTimeDefaultIntervalAsMs());
        } else {
            builder.append(" THEN ").append(0).append(" ");
        }
        builder.append(" ELSE f.cook_time ");
        builder.append(" END AS food_cook_time_result");
        builder.append(" FROM ").append(TABLE_NAME).append(" AS fa ");
        builder.append(" INNER JOIN ").append("food").append(" AS f ON fa.").append(COLUMN_FOOD_ID).append(" = f.food_id");
        builder.append(" WHERE ");
        builder.append(" fa.").append(COLUMN_COOK_TIME_STARTED).append(" > 0");
        builder.append(" AND food_cook_time_result > 0");
        // Elapsed time is the current shifted time minus the start. For example, started at 10,000
        // ms with a cook time of 50,000 ms: at 70,000 ms the elapsed 60,000 exceeds 50,000 and the
        // row is returned, while at 55,000 ms it is not.
        builder.append(" AND (").append(DateUtils.getShiftedDateInMs()).append(" - fa.").append(COLUMN_COOK_TIME_STARTED).append(") > food_cook_time_result;");

        CursorWrapper cursor = rawQuery(builder.toString());
        ArrayList<FoodAutomation> foods = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Only the first six selected columns are read, by position; cook_time and
                    // food_cook_time_result are used only by the CASE and WHERE.
                    int serverAutomationModelIndex = 0;
                    int internalAutomationModelId = cursor.getInt(serverAutomationModelIndex);
                    serverAutomationModelIndex++;

                    int foodId = cursor.getInt(serverAutomationModelIndex);
                    serverAutomationModelIndex++;

                    int orderId = cursor.getInt(serverAutomationModelIndex);
                    serverAutomationModelIndex++;

                    int foodCookedCount = cursor.getInt(serverAutomationModelIndex);
                    serverAutomationModelIndex++;

                    int foodPreparedCount = cursor.getInt(serverAutomationModelIndex);
                    serverAutomationModelIndex++;

                    int foodQuantity = cursor.getInt(serverAutomationModelIndex);

                    FoodAutomation model = new FoodAutomation(internalAutomationModelId, foodId, orderId, foodCookedCount, foodPreparedCount, foodQuantity);
                    foods.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return foods;
    }

    public void insertAutoPreparedStarted(ModelFood modelFood) {
        insertAutoPreparedStarted(modelFood.getFood());
    }

    public void insertAutoPreparedStarted(Food model) {
        if (PreferencesUtil.isCookTimeFoodEnabled()) {
            // Shifted time is used both for the prune check and the stored start, the same clock
            // getAutoPreparedFoods compares against.
            Date date = DateUtils.getShiftedDate();
            // Six hours in milliseconds.
            if (date.getTime() - PreferencesUtil.getDbDateDeleteFoodAutomation() > 21600000L) {
                delete(COLUMN_COOK_TIME_STARTED + " < ?", DatabaseUtils.getArgs(date.getTime() - 21600000L));
                PreferencesUtil.setDbDateDeleteFoodAutomation(date);
            }
            // INSERT OR IGNORE together with the unique key keeps an existing start time when the
            // same item and order are started again.
            String sql = "INSERT OR IGNORE INTO " + FoodAutomationEntity.TABLE_NAME + " (" + FoodAutomationEntity.COLUMN_FOOD_ID + ", " + FoodAutomationEntity.COLUMN_ORDER_ID + ", " + FoodAutomationEntity.COLUMN_COOK_TIME_STARTED + ") VALUES (" + model.getFoodId() + ", " + model.getOrderId() + ", " + DateUtils.getShiftedDateInMs() + ");";
            execSql(sql);
        }
    }

    public void removeAutoPreparedStarted(ModelFood modelFood) {
        deleteByFoodAndOrderId(modelFood.getFoodId(), modelFood.getOrderId());
    }

    public void removeAutoPreparedStarted(Food model) {
        deleteByFoodAndOrderId(model.getFoodId(), model.getOrderId());
    }

    /**
     * Builds a comma-separated id list so all rows go in one statement; ids 4, 7 and 9 give DELETE
     * FROM food_automation WHERE _id IN (4,7,9).
     */
    public void deleteAutoPreparedFoods(ArrayList<FoodAutomation> foods) {
        StringBuilder modelIds = new StringBuilder();
        for (int i = 0; i < foods.size(); i++) {
            FoodAutomation model = foods.get(i);
            if (modelIds.length() > 0) {
                modelIds.append(",");
            }
            modelIds.append(model.getInternalId());
        }
        String deleteSql = "DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + " IN (" + modelIds.toString() + ")";
        execSql(deleteSql);
    }
}
