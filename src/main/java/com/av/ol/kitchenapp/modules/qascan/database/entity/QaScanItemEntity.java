/*
 * Stores order items for QA scanning in the qa_scan_item SQLite table and reads them back one at a
 * time, per order, or paired with their orders. Queries match on item_id and order_id rather than
 * on the autoincrement id. deleteOldAndInsertArray replaces the items for a batch of orders. The
 * loaders build QaScanItemHolder and QaScanOrderWithItemsHolder results and fetch orders through
 * the order DAO from DatabaseUtils. updateItemStatus rewrites status and deliverable for an item
 * id.
 */
package com.av.ol.kitchenapp.modules.qascan.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonContentValueUtils;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.database.entity.BaseEntity;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrderWithItemsHolder;

import java.util.ArrayList;

public class QaScanItemEntity extends BaseEntity<QaScanItem> {

    public static final String TABLE_NAME = "qa_scan_item";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ORDER_ID = "order_id";
    public static final String COLUMN_ITEM_ID = "item_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_BARCODE = "barcode";
    public static final String COLUMN_SCANNED_ITEMS = "scanned_items";
    public static final String COLUMN_TOTAL_ITEMS = "total_items";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_DELIVERABLE = "deliverable";
    public static final String COLUMN_PARTNER_SYSTEM_ID = "partner_system_id";
    public static final String COLUMN_ORDER_COUNTER = "order_counter";
    public static final String COLUMN_ORDER_PARTNER_SYSTEM_ID = "order_partner_system_id";
    public static final String COLUMN_ITEM_IN_ORDER_POS = "item_in_order_pos";
    public static final String COLUMN_ALL_ITEMS_COUNT = "all_items_count";

    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, "
            + COLUMN_ORDER_ID + " INTEGER, "
            + COLUMN_ITEM_ID + " INTEGER, "
            + COLUMN_TITLE + " TEXT, "
            + COLUMN_BARCODE + " TEXT, "
            + COLUMN_SCANNED_ITEMS + " INTEGER, "
            + COLUMN_TOTAL_ITEMS + " INTEGER, "
            + COLUMN_STATUS + " INTEGER, "
            + COLUMN_DELIVERABLE + " TEXT, "
            + COLUMN_PARTNER_SYSTEM_ID + " TEXT, "
            + COLUMN_ORDER_COUNTER + " TEXT, "
            + COLUMN_ORDER_PARTNER_SYSTEM_ID + " TEXT, "
            + COLUMN_ITEM_IN_ORDER_POS + " INTEGER, "
            + COLUMN_ALL_ITEMS_COUNT + " INTEGER"
            + ")";

    public static final String DELETE_STATEMENT =
            "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public QaScanItemEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * A position in this array is a contract with populate: index 0 is id, index 1 is order_id,
     * and so on up to index 13, all_items_count. A new column must be appended here and read at
     * the new index there.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{COLUMN_ID, COLUMN_ORDER_ID, COLUMN_ITEM_ID, COLUMN_TITLE, COLUMN_BARCODE, COLUMN_SCANNED_ITEMS, COLUMN_TOTAL_ITEMS, COLUMN_STATUS, COLUMN_DELIVERABLE, COLUMN_PARTNER_SYSTEM_ID, COLUMN_ORDER_COUNTER, COLUMN_ORDER_PARTNER_SYSTEM_ID, COLUMN_ITEM_IN_ORDER_POS, COLUMN_ALL_ITEMS_COUNT};
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    /**
     * Reads a row by index, so it only works for queries that select columns in ALL_COLUMNS order,
     * as loadByItemId and loadAllForOrderId do.
     */
    @Override
    public QaScanItem populate(CursorWrapper c) {
        QaScanItem upaItem = new QaScanItem();
        upaItem.setId(c.getInt(0));
        upaItem.setOrderId(c.getInt(1));
        upaItem.setItemId(c.getInt(2));
        upaItem.setTitle(c.getString(3));
        upaItem.setBarcode(c.getString(4));
        upaItem.setScannedItems(c.getInt(5));
        upaItem.setTotalItems(c.getInt(6));
        upaItem.setStatus(c.getString(7));
        upaItem.setDeliverable(c.getBooleanNullable(8));
        upaItem.setPartnerSystemId(c.getString(9));
        upaItem.setOrderCounter(c.getString(10));
        upaItem.setOrderPartnerSystemId(c.getString(11));
        upaItem.setItemInOrderPos(c.getInt(12));
        upaItem.setAllItemsCount(c.getInt(13));

        return upaItem;
    }

    /**
     * Builds the values for the BaseEntity single-row write path. The id is left out so that
     * SQLite assigns it. String and boolean fields carry their has-flag, and int fields are passed
     * without one.
     */
    @Override
    public ContentValues populateCV(QaScanItem upaItem) {
        ContentValues values = new ContentValues();
        CommonContentValueUtils.putInt(values, COLUMN_ORDER_ID, upaItem.getOrderId());
        CommonContentValueUtils.putInt(values, COLUMN_ITEM_ID, upaItem.getItemId());
        CommonContentValueUtils.putString(values, COLUMN_TITLE, upaItem.getTitle(), upaItem.hasTitle());
        CommonContentValueUtils.putString(values, COLUMN_BARCODE, upaItem.getBarcode(), upaItem.hasBarcode());
        CommonContentValueUtils.putInt(values, COLUMN_SCANNED_ITEMS, upaItem.getScannedItems());
        CommonContentValueUtils.putInt(values, COLUMN_TOTAL_ITEMS, upaItem.getTotalItems());
        CommonContentValueUtils.putString(values, COLUMN_STATUS, upaItem.getStatus(), upaItem.hasStatus());
        CommonContentValueUtils.putBoolean(values, COLUMN_DELIVERABLE, upaItem.isDeliverable(), upaItem.hasDeliverable());
        CommonContentValueUtils.putString(values, COLUMN_PARTNER_SYSTEM_ID, upaItem.getPartnerSystemId(), upaItem.hasPartnerSystemId());
        CommonContentValueUtils.putString(values, COLUMN_ORDER_COUNTER, upaItem.getOrderCounter(), upaItem.hasOrderCounter());
        CommonContentValueUtils.putString(values, COLUMN_ORDER_PARTNER_SYSTEM_ID, upaItem.getOrderPartnerSystemId(), upaItem.hasOrderPartnerSystemId());
        CommonContentValueUtils.putInt(values, COLUMN_ITEM_IN_ORDER_POS, upaItem.getItemInOrderPos());
        CommonContentValueUtils.putInt(values, COLUMN_ALL_ITEMS_COUNT, upaItem.getAllItemsCount());

        return values;
    }

    /**
     * Replaces the stored items for a batch of orders. It first deletes every row whose order_id
     * matches one of the given orders, then inserts the new items. The items are not checked
     * against the orders, so items that belong to other orders are inserted as well.
     */
    public void deleteOldAndInsertArray(final ArrayList<QaScanOrder> orders, ArrayList<QaScanItem> items) {
        // A null items list skips both the delete and the insert, so the existing rows survive. An
        // empty list still clears the rows of those orders.
        if(items != null) {
            for (final QaScanOrder order : orders) {
                delete(TABLE_NAME, COLUMN_ORDER_ID + "=?", DatabaseUtils.getArgs(order.getOrderId()));
            }
            // The insert runs after all the deletes, so the deletes in this call never remove the
            // fresh rows.
            insertArray(items);
        }
    }

    /**
     * The 13 placeholders follow the column list, which leaves out id, so each inserted row gets a
     * new autoincrement id.
     */
    public void insertArray(ArrayList<QaScanItem> upaItemArray) {
        String sql = "INSERT OR REPLACE INTO " + TABLE_NAME
                + " ("
                + COLUMN_ORDER_ID
                + " "
                + ", " + COLUMN_ITEM_ID
                + ", " + COLUMN_TITLE
                + ", " + COLUMN_BARCODE
                + ", " + COLUMN_SCANNED_ITEMS
                + ", " + COLUMN_TOTAL_ITEMS
                + ", " + COLUMN_STATUS
                + ", " + COLUMN_DELIVERABLE
                + ", " + COLUMN_PARTNER_SYSTEM_ID
                + ", " + COLUMN_ORDER_COUNTER
                + ", " + COLUMN_ORDER_PARTNER_SYSTEM_ID
                + ", " + COLUMN_ITEM_IN_ORDER_POS
                + ", " + COLUMN_ALL_ITEMS_COUNT
                + ")  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        SQLiteStatement stmt = compileStatement(sql);

        // Bind indexes must line up with the column list, from 1 for order_id to 13 for
        // all_items_count. Shifting one field misplaces every field after it.
        for (QaScanItem qaScanItem : upaItemArray) {
            CommonDatabaseBindUtils.bindInt(stmt, 1, qaScanItem.getOrderId());
            CommonDatabaseBindUtils.bindInt(stmt, 2, qaScanItem.getItemId());
            CommonDatabaseBindUtils.bindString(stmt, 3, qaScanItem.getTitle(), qaScanItem.hasTitle());
            CommonDatabaseBindUtils.bindString(stmt, 4, qaScanItem.getBarcode(), qaScanItem.hasBarcode());
            CommonDatabaseBindUtils.bindInt(stmt, 5, qaScanItem.getScannedItems());
            CommonDatabaseBindUtils.bindInt(stmt, 6, qaScanItem.getTotalItems());
            CommonDatabaseBindUtils.bindString(stmt, 7, qaScanItem.getStatus(), qaScanItem.hasStatus());
            CommonDatabaseBindUtils.bindBoolean(stmt, 8, qaScanItem.isDeliverable(), qaScanItem.hasDeliverable());
            CommonDatabaseBindUtils.bindString(stmt, 9, qaScanItem.getPartnerSystemId(), qaScanItem.hasPartnerSystemId());
            CommonDatabaseBindUtils.bindString(stmt, 10, qaScanItem.getOrderCounter(), qaScanItem.hasOrderCounter());
            CommonDatabaseBindUtils.bindString(stmt, 11, qaScanItem.getOrderPartnerSystemId(), qaScanItem.hasOrderPartnerSystemId());
            CommonDatabaseBindUtils.bindInt(stmt, 12, qaScanItem.getItemInOrderPos());
            CommonDatabaseBindUtils.bindInt(stmt, 13, qaScanItem.getAllItemsCount());

            stmt.executeInsert();
            stmt.clearBindings();
        }

        closeStatement(stmt);
    }

    /**
     * Returns the matching row, or null when no row matches or no cursor comes back. The cursor is
     * closed whether or not a row was found.
     */
    public QaScanItem loadByItemId(int itemId) {
        QaScanItem res = null;

        // With LIMIT 1, when several rows share an item_id, only the first row SQLite returns is
        // loaded.
        String sql = "SELECT " + TextUtils.join(",", ALL_COLUMNS()) + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ITEM_ID + " = " + itemId + " LIMIT 1 ";

        CursorWrapper c = rawQuery(sql);

        if (c != null) {
            if (c.moveToFirst()) {
                res = populate(c);
            }

            c.close();
        }

        return res;
    }

    /**
     * Runs one query per id and keeps the order of the input array. Ids with no row are dropped.
     * For example, [5, 9, 5] with no row for 9 returns item 5 twice.
     */
    public ArrayList<QaScanItem> loadAllForArray(int[] itemIdArray) {
        ArrayList<QaScanItem> res = new ArrayList<>();
        for (int id : itemIdArray) {
            QaScanItem qaScanItem = loadByItemId(id);
            if(qaScanItem != null) {
                res.add(qaScanItem);
            }
        }

        return res;
    }

    /**
     * Works like loadAllForArray but pairs each item with its order. A null array gives an empty
     * list. Items whose order_id has no stored order are skipped, so the result can be shorter
     * than the input.
     */
    public ArrayList<QaScanItemHolder> loadAllWithOrderForArray(int[] itemIdArray) {
        ArrayList<QaScanItemHolder> res = new ArrayList<>();
        if(itemIdArray != null) {
            for (int id : itemIdArray) {
                QaScanItem qaScanItem = loadByItemId(id);
                if(qaScanItem != null) {
                    // Each item costs a second query here, a lookup by the item's order_id.
                    QaScanOrder qaScanOrder = DatabaseUtils.getInstance().getQaScanOrderEntityDAO().loadByOrderId(qaScanItem.getOrderId());
                    if(qaScanOrder != null) {
                        res.add(new QaScanItemHolder(qaScanOrder, qaScanItem));
                    }
                }
            }
        }

        return res;
    }

    /**
     * Returns every item row for one order. No matching rows, or no cursor, gives an empty list,
     * never null.
     */
    public ArrayList<QaScanItem> loadAllForOrderId(int orderId) {
        String sql = "SELECT " + TextUtils.join(",", ALL_COLUMNS()) + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ORDER_ID + " = " + orderId;

        CursorWrapper c = rawQuery(sql);

        ArrayList<QaScanItem> res = new ArrayList<>();

        if (c != null) {
            // moveToFirst guards the do-while loop, so an empty result adds nothing instead of
            // reading a row that isn't there.
            if (c.moveToFirst()) {
                do {
                    res.add(populate(c));
                } while (c.moveToNext());
            }

            c.close();
        }

        return res;
    }

    /**
     * Builds one holder per order, in the order given, each holding that order's items. A null
     * list gives an empty result. Orders with no stored items still get a holder with an empty
     * item list.
     */
    public ArrayList<QaScanOrderWithItemsHolder> loadAllByOrders(ArrayList<QaScanOrder> orders) {
        ArrayList<QaScanOrderWithItemsHolder> res = new ArrayList<>();

        if(orders != null) {
            for (QaScanOrder order : orders) {
                ArrayList<QaScanItem> qaScanItems = loadAllForOrderId(order.getOrderId());
                if (qaScanItems != null) {
                    res.add(new QaScanOrderWithItemsHolder(order, qaScanItems));
                }
            }
        }

        return res;
    }

    /**
     * Writes status and deliverable to every row with this item_id and leaves all other columns as
     * they were.
     */
    public void updateItemStatus(int itemId, String status, boolean deliverable) {
        ContentValues val = new ContentValues();
        CommonContentValueUtils.putString(val, COLUMN_STATUS, status);
        CommonContentValueUtils.putBoolean(val, COLUMN_DELIVERABLE, deliverable);

        update(TABLE_NAME, val, COLUMN_ITEM_ID + "=?", String.valueOf(itemId));
    }
}
