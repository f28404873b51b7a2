/*
 * Keeps a per-order print counter table: each row is keyed by an order's partner system id and
 * holds four integer counters, one per print type, plus an account id and timestamps. The
 * savePrintingStatus overloads check the order or receipt and then all call the String version,
 * which uses getPrintedCount to choose between inserting a row with the counter at 1 and updating
 * the existing row with the counter plus one. Read helpers select a single counter column chosen
 * by getPrintedType, reset writes 0 into one counter, and deleteNonExistedOrders prunes stale rows
 * whose order is gone from delivery_order. Every insert and update built here stamps the account
 * id from AccountsSettingsUtils.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;

import com.av.ol.common.models.main.PrintingStatus;
import com.av.ol.common.modules.printers.general.annotations.PrintingStatusType;
import com.av.ol.common.utils.CommonArrayDataUtils;
import com.av.ol.common.utils.CommonContentValueUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;

public class PrintingStatusEntity extends BaseEntity<PrintingStatus> {

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ACCOUNT_ID = "account_id";
    public static final String COLUMN_ORDER_PARTNER_SYSTEM_ID = "order_partner_system_id";

    /**
     * Each printed_type column holds how many times that kind of print was made for the order
     * rather than a yes/no flag; the has-checks treat any value above 0 as printed.
     */
    public static final String COLUMN_PRINTED_TYPE_FISCAL_RECEIPT = "printed_type_fiscal_receipt";
    public static final String COLUMN_PRINTED_TYPE_NON_FISCAL_RECEIPT = "printed_type_non_fiscal_receipt";
    public static final String COLUMN_PRINTED_TYPE_KITCHEN_RECEIPT = "printed_type_kitchen_receipt";
    public static final String COLUMN_PRINTED_TYPE_LABEL = "printed_type_label";

    /**
     * Both default to CURRENT_TIMESTAMP only when a write leaves them out; the save and reset
     * paths set updated_at themselves, and only the insert branch of savePrintingStatus sets
     * created_at.
     */
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_UPDATED_AT = "updated_at";

    public static final String TABLE_NAME = "printing_statuses";
    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, " +
            COLUMN_ACCOUNT_ID + " INTEGER, " +
            COLUMN_ORDER_PARTNER_SYSTEM_ID + " TEXT, " +

            COLUMN_PRINTED_TYPE_FISCAL_RECEIPT + " INTEGER, " +
            COLUMN_PRINTED_TYPE_NON_FISCAL_RECEIPT + " INTEGER, " +
            COLUMN_PRINTED_TYPE_KITCHEN_RECEIPT + " INTEGER, " +
            COLUMN_PRINTED_TYPE_LABEL + " INTEGER, " +

            COLUMN_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
            COLUMN_UPDATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP"
            + ")";

    public PrintingStatusEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Reads columns by position 0 to 8 in CREATE_STATEMENT order, which is what the SELECT * in
     * getPrintingStatus returns; the two timestamps are read as longs.
     */
    @Override
    public PrintingStatus populate(CursorWrapper cursor) {
        PrintingStatus entity = new PrintingStatus();
        entity.setId(cursor.getInt(0));
        entity.setAccountId(cursor.getInt(1));
        entity.setOrderPartnerSystemId(cursor.getString(2));
        entity.setPrintedTypeFiscalReceipt(cursor.getInt(3));
        entity.setPrintedTypeNonFiscalReceipt(cursor.getInt(4));
        entity.setPrintedTypeKitchenReceipt(cursor.getInt(5));
        entity.setPrintedTypeLabel(cursor.getInt(6));
        entity.setCreatedAt(cursor.getLong(7));
        entity.setUpdatedAt(cursor.getLong(8));
        return entity;
    }

    /**
     * Takes the account id from the current settings rather than from the model, and leaves id out
     * so SQLite assigns it.
     */
    @Override
    public ContentValues populateCV(PrintingStatus e) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ACCOUNT_ID, AccountsSettingsUtils.getAccountId());
        values.put(COLUMN_ORDER_PARTNER_SYSTEM_ID, e.getOrderPartnerSystemId());
        values.put(COLUMN_PRINTED_TYPE_FISCAL_RECEIPT, e.getPrintedTypeFiscalReceipt());
        values.put(COLUMN_PRINTED_TYPE_NON_FISCAL_RECEIPT, e.getPrintedTypeNonFiscalReceipt());
        values.put(COLUMN_PRINTED_TYPE_KITCHEN_RECEIPT, e.getPrintedTypeKitchenReceipt());
        values.put(COLUMN_PRINTED_TYPE_LABEL, e.getPrintedTypeLabel());
        values.put(COLUMN_CREATED_AT, e.getCreatedAt());
        values.put(COLUMN_UPDATED_AT, e.getUpdatedAt());
        return values;
    }

    /**
     * Counts every row, with no account filter; 0 when no cursor comes back.
     */
    public int getCount() {
        int result = 0;
        CursorWrapper cursor = rawQuery("SELECT COUNT(id) FROM " + TABLE_NAME);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * A missing row leaves res at -1 and a zero counter reads as 0, so both give false; when
     * several rows share the id, only the first is read.
     */
    public boolean hasPrintedType(String orderPartnerSystemId, int printReceiptType) {

        String printedType = getPrintedType(printReceiptType);

        int res = -1;
        String sql = "SELECT " + printedType
                + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ORDER_PARTNER_SYSTEM_ID + " = " + quoteValue(orderPartnerSystemId);

        CursorWrapper cursor = rawQuery(sql);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                res = cursor.getInt(0);
            }
            cursor.close();
        }

        return res > 0;
    }

    /**
     * Returns -1 only when no row matches or no cursor comes back, which savePrintingStatus relies
     * on to choose insert over update; an existing row with a zero counter returns 0.
     */
    public int getPrintedCount(String orderPartnerSystemId, int printReceiptType) {

        String printedType = getPrintedType(printReceiptType);

        int res = -1;
        String sql = "SELECT " + printedType
                + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ORDER_PARTNER_SYSTEM_ID + " = " + quoteValue(orderPartnerSystemId);
        CursorWrapper cursor = rawQuery(sql);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                res = cursor.getInt(0);
            }
            cursor.close();
        }

        return res;
    }

    /**
     * Returns null when no row matches; otherwise the first matching row, mapped through populate.
     */
    public PrintingStatus getPrintingStatus(String orderPartnerSystemId) {

        PrintingStatus res = null;
        String sql = "SELECT "
                + "*"
                + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ORDER_PARTNER_SYSTEM_ID + " = " + quoteValue(orderPartnerSystemId);

        CursorWrapper cursor = rawQuery(sql);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                res = populate(cursor);
            }
            cursor.close();
        }

        return res;
    }

    /**
     * True when at least one row carries this partner system id, whatever its counters hold.
     */
    public boolean existsRow(String orderPartnerSystemId) {

        int res = -1;
        String sql = "SELECT "
                + " COUNT(id) "
                + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ORDER_PARTNER_SYSTEM_ID + " = " + quoteValue(orderPartnerSystemId);

        CursorWrapper cursor = rawQuery(sql);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                res = cursor.getInt(0);
            }
            cursor.close();
        }

        // COUNT always yields a row, so no match reads as 0
        boolean printingStatusRowExists = true;
        if (res <= 0) {
            printingStatusRowExists = false;
        }

        return printingStatusRowExists;
    }

    /**
     * An order without a partner system id is logged and skipped instead of being written as a row
     * with no key.
     */
    public void savePrintingStatus(Order order, int printReceiptType) {

        if (!order.hasPartnerSystemId()) {
            log("savePrintingStatus BIG PROBLEM, order hasnt partnerSystemId: " + order.toString());
            return;
        }

        savePrintingStatus(order.getPartnerSystemId(), printReceiptType);
    }

    /**
     * Only touches rows that already exist, so each call finds its row and raises that counter by
     * one rather than setting it. Example: fiscal, non-fiscal, kitchen and label counters of 0, 0,
     * 2, 0 become 1, 1, 3, 1, and updated_at is refreshed on every row.
     */
    public void setAllAsPrinted() {
        ArrayList<PrintingStatus> stats = DatabaseUtils.getInstance().getPrintingStatusEntityDAO().loadAll();
        if (stats != null && !stats.isEmpty()) {
            for (PrintingStatus printingStatus : stats) {
                savePrintingStatus(printingStatus.getOrderPartnerSystemId(), PrintingStatusType.NON_FISCAL_RECEIPT); // non-fiscal receipt
                savePrintingStatus(printingStatus.getOrderPartnerSystemId(), PrintingStatusType.FISCAL_RECEIPT); // fiscal receipt
                savePrintingStatus(printingStatus.getOrderPartnerSystemId(), PrintingStatusType.KITCHEN_RECEIPT); // kitchen receipt
                savePrintingStatus(printingStatus.getOrderPartnerSystemId(), PrintingStatusType.LABEL); // label
            }
        }
    }

    /**
     * After checking the receipt's order and its partner system id, bumps the non-fiscal counter
     * and the kitchen counter independently, each only when receiptHolderData allows that print,
     * so both, one or neither may change.
     */
    public void savePrintingStatus(ModelPrintReceipt prNotFiscalReceipt, ReceiptHolderData receiptHolderData) {
        if (!prNotFiscalReceipt.hasOrder()) {
            log("savePrintingStatus BIG PROBLEM, order hasnt ORDER");
            return;
        }

        if (!prNotFiscalReceipt.getOrder().hasPartnerSystemId()) {
            log("savePrintingStatus BIG PROBLEM, order hasnt partnerSystemId: " + prNotFiscalReceipt.getOrder().toString());
            return;
        }

        if (receiptHolderData.canPrintReceipt()) {
            savePrintingStatus(prNotFiscalReceipt.getPartnerSystemId(), PrintingStatusType.NON_FISCAL_RECEIPT);
        }

        if (receiptHolderData.canPrintKitchenReceipt()) {
            savePrintingStatus(prNotFiscalReceipt.getPartnerSystemId(), PrintingStatusType.KITCHEN_RECEIPT);
        }
    }

    /**
     * Same checks as the overload above, but bumps only the one counter named by printReceiptType.
     */
    public void savePrintingStatus(ModelPrintReceipt prNotFiscalReceipt, int printReceiptType) {
        if (!prNotFiscalReceipt.hasOrder()) {
            log("savePrintingStatus BIG PROBLEM, order hasnt ORDER");
            return;
        }

        if (!prNotFiscalReceipt.getOrder().hasPartnerSystemId()) {
            log("savePrintingStatus BIG PROBLEM, order hasnt partnerSystemId: " + prNotFiscalReceipt.getOrder().toString());
            return;
        }

        savePrintingStatus(prNotFiscalReceipt.getPartnerSystemId(), printReceiptType);
    }

    /**
     * Each call adds one print to a single counter for the order.
     */
    public void savePrintingStatus(String orderPartnerSystemId, int printReceiptType) {

        if (CommonStringUtils.isEmpty(orderPartnerSystemId)) {
            log("savePrintingStatus BIG PROBLEM, order hasnt partnerSystemId: " + orderPartnerSystemId);
            return;
        }

        boolean existsRow = false;
        String insertOrUpdate = "insert";

        // -1 means no row exists; any other value, including 0, means the row is there and count
        // holds that counter's current value.
        int count = getPrintedCount(orderPartnerSystemId, printReceiptType);
        if (count != -1) {
            insertOrUpdate = "update";
            existsRow = true;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(PrintingStatusEntity.COLUMN_ACCOUNT_ID, AccountsSettingsUtils.getAccountId());
        CommonContentValueUtils.putString(contentValues, PrintingStatusEntity.COLUMN_ORDER_PARTNER_SYSTEM_ID, orderPartnerSystemId);
        // updated_at is refreshed in both branches, which also restarts the 12-hour window that
        // deleteNonExistedOrders checks.
        contentValues.put(PrintingStatusEntity.COLUMN_UPDATED_AT, getDateTime());

        if (existsRow) {
            log("savePrintingStatus, " + insertOrUpdate + ": " + orderPartnerSystemId);
            // Pre-increment stores the old value plus one. Example: a kitchen counter of 2 is
            // written as 3, and the other three counters keep their values because they are not in
            // contentValues.
            contentValues.put(getPrintedType(printReceiptType), ++count);
            // Matches rows by partner system id alone, not by account id.
            update(PrintingStatusEntity.TABLE_NAME, contentValues, PrintingStatusEntity.COLUMN_ORDER_PARTNER_SYSTEM_ID + " = ?", orderPartnerSystemId);
        } else {
            log("savePrintingStatus, " + insertOrUpdate + ": " + orderPartnerSystemId);
            // A new row starts this counter at 1 and leaves the other three counters unset.
            contentValues.put(getPrintedType(printReceiptType), 1);
            contentValues.put(PrintingStatusEntity.COLUMN_CREATED_AT, getDateTime());
            insert(PrintingStatusEntity.TABLE_NAME, contentValues);
        }
    }

    public boolean hasOrderByType(Order order, int type) {
        return hasOrderByType(order.getPartnerSystemId(), type);
    }

    /**
     * Same test as hasPrintedType: true only when a row exists and the chosen counter is above 0.
     */
    public boolean hasOrderByType(String orderPartnerSystemId, int type) {
        int identified = -1;
        String sql = "SELECT " + getPrintedType(type)
                + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ORDER_PARTNER_SYSTEM_ID + " = " + quoteValue(orderPartnerSystemId);

        CursorWrapper cursor = rawQuery(sql);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                identified = cursor.getInt(0);
            }
            cursor.close();
        }
        return identified > 0;
    }

    /**
     * Skips orders without a partner system id or without a row, so a reset never creates a row.
     */
    public void resetPrintingStatus(Order order, int printReceiptType) {
        if (order.hasPartnerSystemId() && existsRow(order.getPartnerSystemId())) {
            resetPrintingStatus(order.getPartnerSystemId(), printReceiptType);
        }
    }

    /**
     * Sets only the chosen counter to 0 and refreshes updated_at, leaving the other counters as
     * they are; if no row matches, the update changes nothing.
     */
    public void resetPrintingStatus(String orderPartnerSystemId, int printReceiptType) {

        String insertOrUpdate = "update";

        log("resetPrintingStatus, " + insertOrUpdate + ": " + orderPartnerSystemId);
        ContentValues contentValues = new ContentValues();
        contentValues.put(PrintingStatusEntity.COLUMN_ACCOUNT_ID, AccountsSettingsUtils.getAccountId());
        CommonContentValueUtils.putString(contentValues, PrintingStatusEntity.COLUMN_ORDER_PARTNER_SYSTEM_ID, orderPartnerSystemId);
        contentValues.put(PrintingStatusEntity.COLUMN_UPDATED_AT, getDateTime());

        contentValues.put(getPrintedType(printReceiptType), 0);

        update(PrintingStatusEntity.TABLE_NAME, contentValues, PrintingStatusEntity.COLUMN_ORDER_PARTNER_SYSTEM_ID + " = ?", orderPartnerSystemId);
    }

    public int deletePrintingStatus(Order order) {
        return deletePrintingStatus(order.getPartnerSystemId());
    }

    /**
     * The id is bound as a parameter, so it needs no quoting here; returns what delete reports.
     */
    public int deletePrintingStatus(String orderPartnerSystemId) {
        return delete(TABLE_NAME, COLUMN_ORDER_PARTNER_SYSTEM_ID + " = ?", new String[]{orderPartnerSystemId});
    }

    /**
     * Works in two passes: a SELECT collects the ids of the rows to drop, then a single DELETE
     * with an IN list removes them; the builder is cleared and reused between the two.
     */
    public void deleteNonExistedOrders() {

        StringBuilder deleteBuilder = new StringBuilder();
        deleteBuilder.append("SELECT ");
        deleteBuilder.append("ps").append(".").append(PrintingStatusEntity.COLUMN_ID);
        deleteBuilder.append(" FROM ");
        deleteBuilder.append(PrintingStatusEntity.TABLE_NAME).append(" AS ps");
        // The LEFT JOIN leaves o.partner_system_id NULL for status rows that have no matching
        // order in delivery_order, and the IS NULL test below keeps exactly those rows.
        deleteBuilder.append(" LEFT JOIN ");
        deleteBuilder.append("delivery_order").append(" AS o ");
        deleteBuilder.append(" ON ");
        deleteBuilder.append("o").append(".").append("partner_system_id");
        deleteBuilder.append(" = ");
        deleteBuilder.append("ps").append(".").append(PrintingStatusEntity.COLUMN_ORDER_PARTNER_SYSTEM_ID).append(" ");
        deleteBuilder.append(" WHERE ");
        deleteBuilder.append("o").append(".").append("partner_system_id").append(" IS NULL AND ");
        // The age test compares updated_at with local time minus 12 hours. Example: in a run at
        // 14:00 local time, a row with no matching order that was last updated at 01:30 is
        // selected, while one updated at 03:00 stays until a run after 15:00.
        deleteBuilder.append("ps").append(".").append(PrintingStatusEntity.COLUMN_UPDATED_AT);
        deleteBuilder.append(" < ");
        deleteBuilder.append("DATETIME(");
        deleteBuilder.append("'now', 'localtime', '-12 hours'");
        deleteBuilder.append(")");

        log("DELETE FOR PRINTING STATUS NON EXISTED ORDERS FIRST CHECK: " + deleteBuilder.toString());

        CursorWrapper cursor = rawQuery(deleteBuilder.toString());
        ArrayList<Integer> ids = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // ids is created lazily, so it stays null when nothing matched, and the else
                    // branch below logs instead of running a DELETE.
                    if (ids == null) {
                        ids = new ArrayList<>();
                    }
                    ids.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        if (ids != null && !ids.isEmpty()) {
            deleteBuilder.delete(0, deleteBuilder.length());
            deleteBuilder.append("DELETE FROM ");
            deleteBuilder.append(PrintingStatusEntity.TABLE_NAME);
            deleteBuilder.append(" WHERE ");
            deleteBuilder.append(PrintingStatusEntity.COLUMN_ID);
            deleteBuilder.append(" IN ");
            deleteBuilder.append("(");
            // The ids are integers read back from this table, joined by CommonArrayDataUtils into
            // the IN list.
            deleteBuilder.append(CommonArrayDataUtils.convertIntsToString(ids));
            deleteBuilder.append(");");

            log("DELETE FOR PRINTING STATUS NON EXISTED ORDERS: " + deleteBuilder.toString());

            execSql(deleteBuilder.toString());
        } else {
            log("DELETE FOR PRINTING STATUS NON EXISTED ORDERS NO ORDERS PRINTING INFO TO DELETE");
        }

    }

    // 0 fiscal, 1 non-fiscal, 2 kitchen, 3 label; anything else falls back to non-fiscal
    private String getPrintedType(int printReceiptType) {
        // Every counter column this class reads or writes by type comes from here, so an
        // unrecognized type reads and writes the non-fiscal counter instead of failing.
        if (printReceiptType == PrintingStatusType.FISCAL_RECEIPT) {
            return COLUMN_PRINTED_TYPE_FISCAL_RECEIPT;
        } else if (printReceiptType == PrintingStatusType.NON_FISCAL_RECEIPT) {
            return COLUMN_PRINTED_TYPE_NON_FISCAL_RECEIPT;
        } else if (printReceiptType == PrintingStatusType.KITCHEN_RECEIPT) {
            return COLUMN_PRINTED_TYPE_KITCHEN_RECEIPT;
        } else if (printReceiptType == PrintingStatusType.LABEL) {
            return COLUMN_PRINTED_TYPE_LABEL;
        }
        return COLUMN_PRINTED_TYPE_NON_FISCAL_RECEIPT;
    }

    // Wraps a value in double quotes for SQL, doubling any embedded quotes so it stays one literal
    private static String quoteValue(String value) {
        // A null id is quoted as the word null, because String.valueOf turns a null reference into
        // that text.
        return "\"" + String.valueOf(value).replace("\"", "\"\"") + "\"";
    }
}
