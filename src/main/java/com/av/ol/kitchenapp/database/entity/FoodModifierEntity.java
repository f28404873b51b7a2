/*
 * Maps FoodModifier objects to and from the food_modifier SQLite table through the BaseEntity
 * helpers. populateCV turns a modifier into column values for insert or update, and populate
 * rebuilds a modifier from a cursor whose columns follow ALL_COLUMNS order. Modifiers are tied to
 * an order and a food by order_id and food_id, which the delete methods and the typed lookup
 * filter on. updateAllModifiers takes a MenuItemEntity and rewrites each stored modifier's names
 * from the menu item whose id equals the modifier's server id.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.model.main.MenuItem;

import java.util.ArrayList;

public class FoodModifierEntity extends BaseEntity<FoodModifier> {

    public static final String TABLE_NAME = "food_modifier";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_ORDER_ID = "order_id";
    private static final String COLUMN_FOOD_ID = "food_id";
    private static final String COLUMN_SERVER_ID = "server_id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_SHORT_NAME = "short_name";
    private static final String COLUMN_QUANTITY = "quantity";
    private static final String COLUMN_CREATED_AT = "created_at";

    /**
     * populate reads by index, so this order is its contract: _id is at 0 and quantity at 7, while
     * created_at is selected at 8 but never read back.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_ORDER_ID,
                COLUMN_FOOD_ID,
                COLUMN_SERVER_ID,
                COLUMN_TYPE,
                COLUMN_NAME,
                COLUMN_SHORT_NAME,
                COLUMN_QUANTITY,
                COLUMN_CREATED_AT,
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    /**
     * The three id columns default to -1 and created_at to the insert time, but populateCV always
     * supplies the ids, so only created_at relies on its default for inserts made here.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_ORDER_ID + " INTEGER DEFAULT -1," +
            COLUMN_FOOD_ID + " INTEGER DEFAULT -1," +
            COLUMN_SERVER_ID + " INTEGER DEFAULT -1," +
            COLUMN_TYPE + " TEXT," +
            COLUMN_NAME + " TEXT," +
            COLUMN_SHORT_NAME + " TEXT," +
            COLUMN_QUANTITY + " INTEGER," +
            COLUMN_CREATED_AT + " DATETIME DEFAULT " +
            "CURRENT_TIMESTAMP" +
            ");";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public FoodModifierEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    @Override
    public FoodModifier populate(CursorWrapper cursorWrapper) {
        FoodModifier foodModifier = new FoodModifier();
        foodModifier.setInternalId(cursorWrapper.getInt(0));
        foodModifier.setOrderId(cursorWrapper.getInt(1));
        foodModifier.setFoodId(cursorWrapper.getInt(2));
        foodModifier.setServerId(cursorWrapper.getInt(3));
        // The server id and the item id are both filled from the single server_id column.
        foodModifier.setItemId(cursorWrapper.getInt(3));
        foodModifier.setType(cursorWrapper.getString(4));
        foodModifier.setName(cursorWrapper.getString(5));
        foodModifier.setShortName(cursorWrapper.getString(6));
        foodModifier.setQuantity(cursorWrapper.getInt(7));
        return foodModifier;
    }

    @Override
    public ContentValues populateCV(FoodModifier value) {
        // _id and created_at are left out, so an insert gets an autoincremented id and the current
        // timestamp, and an update keeps both.
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_FOOD_ID, value.getFoodId());
        contentValues.put(COLUMN_ORDER_ID, value.getOrderId());
        contentValues.put(COLUMN_SERVER_ID, value.getServerId());
        contentValues.put(COLUMN_QUANTITY, value.getQuantity());
        contentValues.put(COLUMN_TYPE, value.getType());
        contentValues.put(COLUMN_NAME, value.getName());
        contentValues.put(COLUMN_SHORT_NAME, value.getShortName());
        return contentValues;
    }

    public int deleteByOrderId(int orderId) {
        return delete(TABLE_NAME, COLUMN_ORDER_ID + "=?",
                getArgs(orderId));
    }

    public int deleteByFoodId(int foodId) {
        return delete(TABLE_NAME, COLUMN_FOOD_ID + "=?",
                getArgs(foodId));
    }

    public ArrayList<FoodModifier> loadFoodModifiersByFoodId(String type, int foodId){
        String query = "SELECT " +
                allColumnsJoined() +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(type)) +
                " AND " + COLUMN_FOOD_ID + " = " + foodId;
        CursorWrapper cursor = rawQuery(query);
        ArrayList<FoodModifier> items = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    items.add(populate(cursor));
                } while (cursor.moveToNext());
            }
            // The cursor is closed whether or not a row was read; with no match or a null cursor
            // an empty list is returned.
            cursor.close();
        }
        return items;
    }

    public void insertAll(ArrayList<FoodModifier> foodModifiers) {
        for (FoodModifier foodModifier : foodModifiers) {
            insert(foodModifier);
        }
    }


    /**
     * Example: for a modifier with server id 42 whose menu item 42 has short name "Xtra", name and
     * short name both become "Xtra"; if the item has only the name "Extra cheese", the name
     * becomes that and the short name "". An item with neither still has its row rewritten
     * unchanged, and modifiers with no matching item are skipped.
     */
    public void updateAllModifiers(MenuItemEntity menuItemEntity) {
        for (FoodModifier modifier: loadAll()) {
            MenuItem item = menuItemEntity.getItem(modifier.getServerId());
            if (item != null) {
                if (item.hasShortName()) {
                    modifier.setName(item.getShortName());
                    modifier.setShortName(item.getShortName());
                }
                else if (item.hasName()) {
                    modifier.setName(item.getName());
                    modifier.setShortName("");
                }
                // The row is picked by its local _id, so modifiers sharing one server id are each
                // updated separately.
                update(populateCV(modifier), COLUMN_ID + "=" + modifier.getInternalId());
            }
        }
    }


}
