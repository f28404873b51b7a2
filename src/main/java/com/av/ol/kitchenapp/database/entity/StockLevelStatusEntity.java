/*
 * Maps rows of the stock-level table to StockLevelStatus objects and back for the base entity's
 * generic helpers, and adds the out-of-stock queries the app uses. A row is found by item id plus
 * client id, with brand id as an optional third key whenever a caller passes something other than
 * -1. Bulk loads go through saveStockLevel; a single toggle goes through updateStockLevelStatus,
 * which calls hasOutOfStockRow first to choose between update and insert. Reads either answer
 * whether an item is out of stock or load every row whose deadline has not passed, grouped by item
 * id, with times taken from DateUtils' shifted clock in milliseconds.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.StockLevelStatus;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class StockLevelStatusEntity extends BaseEntity<StockLevelStatus> {

    public static final String TABLE_NAME = "stock_level_status";

    public StockLevelStatusEntity() {
        // The table name and primary-key column go to the base entity, which builds its generic
        // insert, update, get and delete calls from them.
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * The order here is the positional contract for populate, which reads indexes 0 to 8, so any
     * reordering must change both together.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_CLIENT_ID,
                COLUMN_BRAND_ID,
                COLUMN_ITEM_ID,
                COLUMN_OUT_OF_STOCK,
                COLUMN_MIN_STOCK,
                COLUMN_CURRENT_STOCK,
                COLUMN_DEADLINE_AT,
                COLUMN_UPDATED_AT
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CLIENT_ID = "client_id";
    public static final String COLUMN_BRAND_ID = "brand_id";
    public static final String COLUMN_ITEM_ID = "item_id";
    public static final String COLUMN_OUT_OF_STOCK = "out_of_stock";
    public static final String COLUMN_MIN_STOCK = "min_stock";
    public static final String COLUMN_CURRENT_STOCK = "current_stock";
    public static final String COLUMN_DEADLINE_AT = "deadline_at";
    public static final String COLUMN_UPDATED_AT = "updated_at";

    /**
     * Only id is a key; nothing in the schema stops several rows from sharing the same item,
     * client and brand, which is why several readers below may see more than one matching row.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, "
            + COLUMN_CLIENT_ID + " INTEGER, "
            + COLUMN_BRAND_ID + " INTEGER, "
            + COLUMN_ITEM_ID + " INTEGER, "
            + COLUMN_OUT_OF_STOCK + " INTEGER, "
            + COLUMN_MIN_STOCK + " REAL, "
            + COLUMN_CURRENT_STOCK + " REAL, "
            + COLUMN_DEADLINE_AT + " REAL, "
            + COLUMN_UPDATED_AT + " REAL)";


    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";

    @Override
    public StockLevelStatus populate(CursorWrapper cursor) {
        StockLevelStatus stockLevelStatus = new StockLevelStatus();

        stockLevelStatus.setDbId(cursor.getInt(0));
        stockLevelStatus.setClientId(cursor.getInt(1));
        stockLevelStatus.setBrandId(cursor.getInt(2));
        stockLevelStatus.setItemId(cursor.getInt(3));
        // Only a stored 1 counts as out of stock; 0 or any other value gives false.
        stockLevelStatus.setOutOfStock(cursor.getInt(4) == 1);
        stockLevelStatus.setMinStock(cursor.getLong(5));
        stockLevelStatus.setCurrentStock(cursor.getLong(6));
        stockLevelStatus.setDeadlineAt(cursor.getLong(7));
        stockLevelStatus.setUpdatedAt(cursor.getLong(8));

        return stockLevelStatus;
    }

    @Override
    public ContentValues populateCV(StockLevelStatus stockLevelStatus) {
        // id is left out so an insert lets SQLite assign it, and every other field is written as
        // is, with no has* checks as in saveStockLevel.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CLIENT_ID, stockLevelStatus.getClientId());
        cv.put(COLUMN_BRAND_ID, stockLevelStatus.getBrandId());
        cv.put(COLUMN_ITEM_ID, stockLevelStatus.getItemId());
        cv.put(COLUMN_OUT_OF_STOCK, stockLevelStatus.isOutOfStock() ? 1 : 0);
        cv.put(COLUMN_MIN_STOCK, stockLevelStatus.getMinStock());
        cv.put(COLUMN_CURRENT_STOCK, stockLevelStatus.getCurrentStock());
        cv.put(COLUMN_DEADLINE_AT, stockLevelStatus.getDeadlineAt());
        cv.put(COLUMN_UPDATED_AT, stockLevelStatus.getUpdatedAt());

        return cv;
    }

    public void saveStockLevel(ArrayList<StockLevelStatus> stockLevelStatuses) {
        // Placeholder positions 1 to 8 follow this column list, and the bind calls below depend on
        // that order; id is not listed, so SQLite assigns it.
        String sql_insert = "INSERT OR REPLACE INTO " + TABLE_NAME + " (" +
                COLUMN_CLIENT_ID + " " + ", " +
                COLUMN_BRAND_ID + ", " +
                COLUMN_ITEM_ID + ", " +
                COLUMN_OUT_OF_STOCK + ", " +
                COLUMN_MIN_STOCK + ", " +
                COLUMN_CURRENT_STOCK + ", " +
                COLUMN_DEADLINE_AT + ", " +
                COLUMN_UPDATED_AT + ") " + "VALUES (?, ?, ?, ?, ?, ?, ?, ?);";

        // One compiled statement is reused for the whole list instead of compiling SQL for each
        // row.
        SQLiteStatement insert_statement = compileStatement(sql_insert);
        // Taken once before the loop, so every row saved in one call gets the same updated_at.
        long updateOn = DateUtils.getShiftedDate().getTime();

        for (StockLevelStatus stockLevelStatus : stockLevelStatuses) {
            insert_statement.bindLong(1, stockLevelStatus.getClientId());

            // Each optional field is bound as NULL when its has* check fails, so later reads see
            // NULL rather than a default zero.
            if (stockLevelStatus.hasBrandId()) {
                insert_statement.bindLong(2, stockLevelStatus.getBrandId());
            } else {
                insert_statement.bindNull(2);
            }

            insert_statement.bindLong(3, stockLevelStatus.getItemId());

            if (stockLevelStatus.hasOutOfStockInfo()) {
                insert_statement.bindLong(4, stockLevelStatus.isOutOfStock() ? 1 : 0);
            } else {
                insert_statement.bindNull(4);
            }

            if (stockLevelStatus.hasMinStock()) {
                insert_statement.bindDouble(5, stockLevelStatus.getMinStock());
            } else {
                insert_statement.bindNull(5);
            }

            if (stockLevelStatus.hasCurrentStock()) {
                insert_statement.bindDouble(6, stockLevelStatus.getCurrentStock());
            } else {
                insert_statement.bindNull(6);
            }

            if (stockLevelStatus.hasDeadlineAt()) {
                insert_statement.bindLong(7, stockLevelStatus.getDeadlineAt());
            } else {
                insert_statement.bindNull(7);
            }

            insert_statement.bindLong(8, updateOn);

            insert_statement.executeInsert();
            // Bindings are cleared after each row before the next row binds its values.
            insert_statement.clearBindings();
        }

        closeStatement(insert_statement);
    }

    public boolean isItemOutOfStock(Item item, int clientId) {
        // The item is out of stock according to the rows for all the ids that getAllItemsIds
        // returns.
        return areItemIdsOutOfStock(item.getAllItemsIds(), clientId);
    }

    public boolean areItemIdsOutOfStock(ArrayList<Integer> itemIdCombos, int clientId) {
        // The ids are joined into the IN list, so [4, 7] with client 12 gives item_id IN (4,7) AND
        // client_id = 12; SQLite accepts an empty IN (), which matches nothing and leaves the
        // result false. deadline_at is not read here.
        String selectQuery = "SELECT " + COLUMN_OUT_OF_STOCK + " FROM " + TABLE_NAME + " WHERE " + COLUMN_ITEM_ID + "  IN (" + TextUtils.join(",", itemIdCombos) + ")" +
                " AND " + COLUMN_CLIENT_ID + " = " + clientId;

        CursorWrapper cursor = rawQuery(selectQuery);

        boolean isOutOfStock = false;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // the result follows the last row read
                do {
                    isOutOfStock = cursor.getInt(0) == 1;
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return isOutOfStock;
    }

    public boolean isItemOutOfStock(int itemId, int clientId) {
        // Filters only by item and client, so rows for every brand match and the deadline is not
        // read.
        String selectQuery = "SELECT " + COLUMN_OUT_OF_STOCK + " FROM " + TABLE_NAME + " WHERE " + COLUMN_ITEM_ID + "  = " + itemId + " AND " + COLUMN_CLIENT_ID + " = " + clientId;


        CursorWrapper cursor = rawQuery(selectQuery);

        boolean isOutOfStock = false;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // the result follows the last row read
                do {
                    isOutOfStock = cursor.getInt(0) == 1;
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return isOutOfStock;
    }

    public boolean isItemOutOfStock(ModelFood modelFood) {
        // The venue id of the food model is used as the client id.
        return isItemOutOfStock(modelFood.getFoodItemId(), modelFood.getVenueId(), modelFood.getBrandId());
    }

    /**
     * brandId -1 means any brand; only the first matching row is read, and an empty result gives
     * false.
     */
    public boolean isItemOutOfStock(int itemId, int clientId, int brandId) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append(COLUMN_OUT_OF_STOCK).append(",").append(COLUMN_DEADLINE_AT);
        sql.append(" FROM ");
        sql.append(TABLE_NAME);
        sql.append(" WHERE ");
        sql.append(COLUMN_ITEM_ID).append(" = ").append(itemId);
        sql.append(" AND ");
        sql.append(COLUMN_CLIENT_ID).append(" = ").append(clientId);
        if (brandId != -1) {
            sql.append(" AND ");
            sql.append(COLUMN_BRAND_ID).append(" = ").append(brandId);
        }

        CursorWrapper cursor = rawQuery(sql.toString());

        boolean isOutOfStock = false;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                isOutOfStock = cursor.getBoolean(0);
                // A NULL deadline reads as -1 and fails the deadline > 0 test, so the flag stands;
                // with a deadline of 1000 and a shifted now of 2000 the result becomes false,
                // while a deadline of 3000 keeps the stored flag.
                long deadline = cursor.getLongNullable(1, -1);
                // a deadline that has already passed clears the out-of-stock flag
                if (deadline > 0 && deadline < DateUtils.getShiftedDateInMs()) {
                    isOutOfStock = false;
                }
            }

            cursor.close();
        }
        return isOutOfStock;
    }

    /**
     * Uses the same item, client and optional brand filter as updateStockLevelStatus, so its
     * answer tells that method whether an update will hit any row.
     */
    public boolean hasOutOfStockRow(int itemId, int clientId, int brandId) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        // COUNT always returns exactly one row, so the loop below runs once and reads that count.
        sql.append(" COUNT(").append(COLUMN_ID).append(") ");
        sql.append(" FROM ");
        sql.append(TABLE_NAME);
        sql.append(" WHERE ");
        sql.append(COLUMN_ITEM_ID).append(" = ").append(itemId);
        sql.append(" AND ");
        sql.append(COLUMN_CLIENT_ID).append(" = ").append(clientId);
        if (brandId != -1) {
            sql.append(" AND ");
            sql.append(COLUMN_BRAND_ID).append(" = ").append(brandId);
        }

        CursorWrapper cursor = rawQuery(sql.toString());

        boolean hasData = false;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    hasData = cursor.getBoolean(0);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return hasData;
    }

    public int deleteAllStockLevelStatus() {
        // Passes a null selection with no arguments, so every row in the table is removed.
        return delete(TABLE_NAME, null, null);
    }

    /**
     * deadlineAt of -1 means no deadline; any other value is converted with convertToMilliseconds
     * before being stored.
     */
    public void updateStockLevelStatus(int itemId, int clientId, int brandId, boolean isOutOfStock, long deadlineAt) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_OUT_OF_STOCK, isOutOfStock);
        cv.put(COLUMN_UPDATED_AT, DateUtils.getShiftedDateInMs());
        if (deadlineAt != -1) {
            deadlineAt = CommonDateTimeUtils.convertToMilliseconds(deadlineAt);
            cv.put(COLUMN_DEADLINE_AT, deadlineAt);
        } else {
            // NULL is written explicitly so that an update also clears an earlier deadline instead
            // of leaving it in place.
            cv.putNull(COLUMN_DEADLINE_AT);
        }

        // The shared ContentValues are built before this check so both branches write the same
        // flag, timestamp and deadline.
        boolean hasData = hasOutOfStockRow(itemId, clientId, brandId);
        if (hasData) {
            if (brandId != -1) {
                // The where clause matches the filter in hasOutOfStockRow, so every row with these
                // keys is updated, not just one.
                update(TABLE_NAME, cv, "client_id=? AND brand_id=? AND item_id=?", String.valueOf(clientId), String.valueOf(brandId), String.valueOf(itemId));
            } else {
                // Without a brand, every brand's row for this item and client is updated.
                update(TABLE_NAME, cv, "client_id=? AND item_id=?", String.valueOf(clientId), String.valueOf(itemId));
            }
        } else {
            // Only a new row needs the key columns; with brandId -1 the brand_id column stays
            // NULL.
            cv.put(COLUMN_CLIENT_ID, clientId);
            cv.put(COLUMN_ITEM_ID, itemId);

            if (brandId != -1) {
                cv.put(COLUMN_BRAND_ID, brandId);
            }
            insert(TABLE_NAME, cv);
        }
    }

    /**
     * A null venue or brand drops that filter. Rows are read in full and the last one read is
     * returned, or null when none match.
     */
    public StockLevelStatus getStockLevelStatus(Item item, Venue venue, Brand brand) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append(allColumnsJoined());
        sql.append(" FROM ");
        sql.append(TABLE_NAME);
        sql.append(" WHERE ");
        sql.append(COLUMN_ITEM_ID).append(" = ").append(item.getItemId());
        if (venue != null) {
            sql.append(" AND ");
            sql.append(COLUMN_CLIENT_ID).append(" = ").append(venue.getServerId());
        }
        if (brand != null) {
            sql.append(" AND ");
            sql.append(COLUMN_BRAND_ID).append(" = ").append(brand.getServerId());
        }

        CursorWrapper cursor = rawQuery(sql.toString());

        StockLevelStatus stockLevelStatus = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    stockLevelStatus = populate(cursor);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return stockLevelStatus;
    }

    public HashMap<Integer, ArrayList<StockLevelStatus>> getAllStockLevelStatusAsMapOfItems() {
        Date dateShifted = DateUtils.getShiftedDate();

        // Keeps rows with no deadline or with a deadline at or after the shifted now, so a
        // deadline equal to now still counts as active.
        String selectQuery = "SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_DEADLINE_AT + " IS NULL  OR " + COLUMN_DEADLINE_AT + " >= " + dateShifted.getTime();

        CursorWrapper cursor = rawQuery(selectQuery);
        HashMap<Integer, ArrayList<StockLevelStatus>> list = new HashMap<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    StockLevelStatus stockLevelStatus = populate(cursor);
                    ArrayList<StockLevelStatus> statuses;
                    // Rows are grouped by item id; two rows for item 5 with different brands give
                    // key 5 with a list of two.
                    if (list.containsKey(stockLevelStatus.getItemId())) {
                        statuses = list.get(stockLevelStatus.getItemId());
                    } else {
                        statuses = new ArrayList<>();
                    }

                    if (statuses != null) {
                        statuses.add(stockLevelStatus);
                        list.put(stockLevelStatus.getItemId(), statuses);
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return list;
    }
}
