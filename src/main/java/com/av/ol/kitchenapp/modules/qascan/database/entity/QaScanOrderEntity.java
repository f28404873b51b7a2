/*
 * Stores and reads QA scan orders in a local SQLite table, mapping each QaScanOrder holder to one
 * row. Rows are written either in bulk through one compiled statement reused for every holder, or
 * one at a time by updating the row with the same order_id and inserting when nothing matched.
 * Reads select the columns in the fixed ALL_COLUMNS order, and populate depends on that order
 * because it reads cursor columns by position. Lookups are by order_id, singly or for a list of
 * ids.
 */
package com.av.ol.kitchenapp.modules.qascan.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonContentValueUtils;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.entity.BaseEntity;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;

import java.util.ArrayList;

public class QaScanOrderEntity extends BaseEntity<QaScanOrder> {

    /**
     * Used both in the DDL below and as the table argument for update calls, so renaming it
     * changes the table every query targets.
     */
    public static final String TABLE_NAME = "qa_scan_order";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ORDER_ID = "order_id";
    public static final String COLUMN_LOCATION_ID = "location_id";
    public static final String COLUMN_PARTNER_ID = "partner_id";
    public static final String COLUMN_PARTNER_SYSTEM_ID = "partner_system_id";
    public static final String COLUMN_ORDER_COUNTER = "order_counter";
    public static final String COLUMN_CUSTOMER_NAME = "customer_Name";
    public static final String COLUMN_CUSTOMER_POSTCODE = "customer_postcode";
    public static final String COLUMN_DELIVERY_ID = "delivery_id";
    public static final String COLUMN_ORDER_IN_DELIVERY = "order_in_delivery";
    public static final String COLUMN_ORDER_STATUS = "order_status";
    public static final String COLUMN_CANCELLED_AT = "cancelled_at";
    public static final String COLUMN_FINISHES_AT = "finishes_at";
    public static final String COLUMN_FINISHED_AT = "finished_at";
    public static final String COLUMN_STARTS_AT = "starts_at";

    /**
     * id is the only key: order_id carries no unique constraint, so matching on order_id is done
     * in code by updateByOrderId rather than by the schema.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, "
            + COLUMN_ORDER_ID + " INTEGER, "
            + COLUMN_LOCATION_ID + " INTEGER, "
            + COLUMN_PARTNER_ID + " INTEGER, "
            + COLUMN_PARTNER_SYSTEM_ID + " TEXT, "
            + COLUMN_ORDER_COUNTER + " TEXT, "
            + COLUMN_CUSTOMER_NAME + " TEXT, "
            + COLUMN_CUSTOMER_POSTCODE + " TEXT, "
            + COLUMN_DELIVERY_ID + " INTEGER, "
            + COLUMN_ORDER_IN_DELIVERY + " INTEGER, "
            + COLUMN_ORDER_STATUS + " TEXT, "
            + COLUMN_CANCELLED_AT + " TEXT, "
            + COLUMN_FINISHES_AT + " TEXT, "
            + COLUMN_FINISHED_AT + " TEXT, "
            + COLUMN_STARTS_AT + " TEXT" + ")";

    /**
     * Drops the table and all its rows; CREATE_STATEMENT must run again before any query here
     * works.
     */
    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public QaScanOrderEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * The order here fixes the cursor positions that populate reads (id at 0, starts_at at 14), so
     * a column added or moved must be changed in both places.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_ORDER_ID,
                COLUMN_LOCATION_ID,
                COLUMN_PARTNER_ID,
                COLUMN_PARTNER_SYSTEM_ID,
                COLUMN_ORDER_COUNTER,
                COLUMN_CUSTOMER_NAME,
                COLUMN_CUSTOMER_POSTCODE,
                COLUMN_DELIVERY_ID,
                COLUMN_ORDER_IN_DELIVERY,
                COLUMN_ORDER_STATUS,
                COLUMN_CANCELLED_AT,
                COLUMN_FINISHES_AT,
                COLUMN_FINISHED_AT,
                COLUMN_STARTS_AT,
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    /**
     * Expects a cursor whose columns follow ALL_COLUMNS, as produced by loadByOrderId's SELECT; it
     * reads by index, not by name.
     */
    @Override
    public QaScanOrder populate(CursorWrapper cursor) {

        QaScanOrder holder = new QaScanOrder();

        int i = 0;
        holder.setId(cursor.getInt(i++));
        holder.setOrderId(cursor.getInt(i++));
        holder.setLocationId(cursor.getInt(i++));
        holder.setPartnerId(cursor.getInt(i++));
        holder.setPartnerSystemId(cursor.getString(i++));
        holder.setOrderCounter(cursor.getString(i++));
        holder.setCustomerName(cursor.getString(i++));
        holder.setCustomerPostcode(cursor.getString(i++));
        // The only column read with getIntNullable, matching the has-flag used when it is written,
        // so a row without a delivery keeps that absence instead of reading as a plain int.
        holder.setDeliveryId(cursor.getIntNullable(i++));
        holder.setOrderInDelivery(cursor.getInt(i++));
        holder.setOrderStatus(cursor.getString(i++));
        holder.setCancelledAt(cursor.getString(i++));
        holder.setFinishesAt(cursor.getString(i++));
        holder.setFinishedAt(cursor.getString(i++));
        holder.setStartsAt(cursor.getString(i++));

        return holder;
    }

    /**
     * Leaves out id so that inserts get an autoincrement value and updates never overwrite an
     * existing row's id. String fields and delivery id are passed with their has-flag, while the
     * int fields are always written.
     */
    @Override
    public ContentValues populateCV(QaScanOrder holder) {
        ContentValues cv = new ContentValues();
        CommonContentValueUtils.putInt(cv, COLUMN_ORDER_ID, holder.getOrderId());
        CommonContentValueUtils.putInt(cv, COLUMN_LOCATION_ID, holder.getLocationId());
        CommonContentValueUtils.putInt(cv, COLUMN_PARTNER_ID, holder.getPartnerId());
        CommonContentValueUtils.putString(cv, COLUMN_PARTNER_SYSTEM_ID, holder.getPartnerSystemId(), holder.hasPartnerSystemId());
        CommonContentValueUtils.putString(cv, COLUMN_ORDER_COUNTER, holder.getOrderCounter(), holder.hasOrderCounter());
        CommonContentValueUtils.putString(cv, COLUMN_CUSTOMER_NAME, holder.getCustomerName(), holder.hasCustomerName());
        CommonContentValueUtils.putString(cv, COLUMN_CUSTOMER_POSTCODE, holder.getCustomerPostcode(), holder.hasCustomerPostcode());
        CommonContentValueUtils.putInteger(cv, COLUMN_DELIVERY_ID, holder.getDeliveryId(), holder.hasDeliveryId());
        CommonContentValueUtils.putInt(cv, COLUMN_ORDER_IN_DELIVERY, holder.getOrderInDelivery());
        CommonContentValueUtils.putString(cv, COLUMN_ORDER_STATUS, holder.getOrderStatus(), holder.hasOrderStatus());
        CommonContentValueUtils.putString(cv, COLUMN_CANCELLED_AT, holder.getCancelledAt(), holder.hasCancelledAt());
        CommonContentValueUtils.putString(cv, COLUMN_FINISHES_AT, holder.getFinishesAt(), holder.hasFinishesAt());
        CommonContentValueUtils.putString(cv, COLUMN_FINISHED_AT, holder.getFinishedAt(), holder.hasFinishedAt());
        CommonContentValueUtils.putString(cv, COLUMN_STARTS_AT, holder.getStartsAt(), holder.hasStartsAt());

        return cv;
    }

    /**
     * The array must be non-null; a null array throws on the for-each loop, unlike
     * updateOrInsertArray which returns early.
     */
    public void insertArray(ArrayList<QaScanOrder> array) {

        String colQueryPart =
                COLUMN_ORDER_ID + " "
                        + ", " + COLUMN_LOCATION_ID
                        + ", " + COLUMN_PARTNER_ID
                        + ", " + COLUMN_PARTNER_SYSTEM_ID
                        + ", " + COLUMN_ORDER_COUNTER
                        + ", " + COLUMN_CUSTOMER_NAME
                        + ", " + COLUMN_CUSTOMER_POSTCODE
                        + ", " + COLUMN_DELIVERY_ID
                        + ", " + COLUMN_ORDER_IN_DELIVERY
                        + ", " + COLUMN_ORDER_STATUS
                        + ", " + COLUMN_CANCELLED_AT
                        + ", " + COLUMN_FINISHES_AT
                        + ", " + COLUMN_FINISHED_AT
                        + ", " + COLUMN_STARTS_AT;

        // Fourteen columns and fourteen placeholders, id excluded. The only conflict OR REPLACE
        // can hit is on id, which is never bound, so each holder is written as a new row.
        String query = "INSERT OR REPLACE INTO " + TABLE_NAME +
                " (" + colQueryPart + ")  " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

        // Compiled once and re-bound for each holder rather than rebuilding the SQL per row.
        SQLiteStatement insertStatement = compileStatement(query);

        for (QaScanOrder holder : array) {
            // SQLiteStatement bind indexes start at 1, so the bind order must match colQueryPart
            // exactly: order_id at 1 through starts_at at 14.
            int i = 1;
            CommonDatabaseBindUtils.bindInt(insertStatement, i++, holder.getOrderId());
            CommonDatabaseBindUtils.bindInt(insertStatement, i++, holder.getLocationId());
            CommonDatabaseBindUtils.bindInt(insertStatement, i++, holder.getPartnerId());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getPartnerSystemId(), holder.hasPartnerSystemId());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getOrderCounter(), holder.hasOrderCounter());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getCustomerName(), holder.hasCustomerName());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getCustomerPostcode(), holder.hasCustomerPostcode());
            CommonDatabaseBindUtils.bindInteger(insertStatement, i++, holder.getDeliveryId(), holder.hasDeliveryId());
            CommonDatabaseBindUtils.bindInt(insertStatement, i++, holder.getOrderInDelivery());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getOrderStatus(), holder.hasOrderStatus());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getCancelledAt(), holder.hasCancelledAt());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getFinishesAt(), holder.hasFinishesAt());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getFinishedAt(), holder.hasFinishedAt());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getStartsAt(), holder.hasStartsAt());

            insertStatement.executeInsert();
            // Clears this holder's values so none of them carry over into the next row's
            // execution.
            insertStatement.clearBindings();
        }

        // Runs after the loop, so the statement is released once all holders are written.
        closeStatement(insertStatement);
    }

    /**
     * A null list is a no-op. Each holder is handled on its own, so holders that share an order_id
     * end with the later one's values on that row.
     */
    public void updateOrInsertArray(ArrayList<QaScanOrder> array) {
        if (array == null) {
            return;
        }
        for (QaScanOrder holder : array) {
            updateOrInsert(holder);
        }
    }

    /**
     * Updates every row whose order_id matches, and inserts only when the update count is zero. On
     * update it returns the holder's own id, not one read back from the table; on insert it
     * returns what insert(cv) returns.
     */
    private int updateOrInsert(QaScanOrder holder) {
        ContentValues cv = populateCV(holder);
        int count = updateByOrderId(cv, holder.getOrderId());
        if (count > 0) {
            return holder.getId();
        } else {
            return insert(cv);
        }
    }

    private int updateByOrderId(ContentValues cv, int orderId) {
        return update(TABLE_NAME, cv, COLUMN_ORDER_ID + "=?", orderId);
    }

    /**
     * orderId is an int, so it is concatenated straight into the SQL. LIMIT 1 keeps only the first
     * matching row, and null comes back when the cursor is null or empty. The cursor is closed
     * before returning in both cases.
     */
    public QaScanOrder loadByOrderId(int orderId) {

        String query = "SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ORDER_ID + " = " + orderId + " LIMIT 1 ";

        CursorWrapper cursor = rawQuery(query);
        QaScanOrder holder = null;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                holder = populate(cursor);
            }
            cursor.close();
        }

        return holder;
    }

    /**
     * Runs one query per id and keeps the input order. Ids with no row are skipped, so for ids [4,
     * 9] where only 9 is stored the result holds one order. A null list gives an empty list, never
     * null.
     */
    public ArrayList<QaScanOrder> loadAllByOrderId(ArrayList<Integer> orderIdArray) {
        ArrayList<QaScanOrder> orderArray = new ArrayList<>();
        if (orderIdArray != null) {
            for (Integer orderId : orderIdArray) {
                QaScanOrder order = loadByOrderId(orderId);
                if (order != null) {
                    orderArray.add(order);
                }
            }
        }
        return orderArray;
    }

}
