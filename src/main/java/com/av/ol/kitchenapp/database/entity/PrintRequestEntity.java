/*
 * Keeps the print_request SQLite table, a queue of label print jobs, and maps its rows to and from
 * PrintRequest objects. New jobs are built from an order's food rows, deal items, prep-pack orders
 * or QA scan items and are inserted with ready_for_print = 1. A printer loop can fetch them with
 * getNextForPrinting or getAllNextForPrinting, flag them with setIsPrinting, and then close them
 * with setPrintedSuccess or put them back with resetPrinting. Two preference values steer the
 * jobs: the print quantity type decides how printed_quantity changes, and the KDS hide tag decides
 * which food rows count when a label's position in the order is worked out.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.av.ol.kitchenapp.annotations.LabelPrintType;
import com.av.ol.kitchenapp.annotations.PrintQuantityType;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelSimpleOrder;
import com.av.ol.kitchenapp.model.holders.PrintRequestDataHolder;
import com.av.ol.kitchenapp.model.holders.PrintRequestInfoHolder;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.print.PrintRequest;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPrintLabelUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.JsonUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Data access object for print jobs; the base class gets the table name and key column and
 * supplies insert, delete, rawQuery, execSql and the count helpers.
 */
public class PrintRequestEntity extends BaseEntity<PrintRequest> {

    public static final String TABLE_NAME = "print_request";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ORDER_ID = "order_id";
    public static final String COLUMN_FOOD_ID = "food_id";
    public static final String COLUMN_PARENT_ID = "parent_id";
    public static final String COLUMN_ORDER_BODY = "order_body";
    public static final String COLUMN_FOOD_BODY = "food_body";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_FOOD_IN_ORDER_POSITION = "food_in_order_position";
    public static final String COLUMN_FOOD_ORDER_MAX_SIZE = "food_order_max_size";
    public static final String COLUMN_PRINTED_QUANTITY = "printed_quantity";
    public static final String COLUMN_PRINTED_MAX = "printed_max";
    public static final String COLUMN_READY_FOR_PRINT = "ready_for_print";
    public static final String COLUMN_IS_PRINTING = "is_printing";
    public static final String COLUMN_WAS_PRINTED = "was_printed";
    public static final String COLUMN_PRINT_STARTED = "print_started";
    public static final String COLUMN_PRINT_FINISHED = "print_finished";
    public static final String COLUMN_LABEL_PRINT_TYPE = "label_print_type";
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * Lists the columns in the same order as CREATE_STATEMENT and as populate reads them by index,
     * so all three must change together.
     */
    private String[] ALL_COLUMNS() {
        return new String[] {
                COLUMN_ID,
                COLUMN_ORDER_ID,
                COLUMN_FOOD_ID,
                COLUMN_PARENT_ID,
                COLUMN_BODY,
                COLUMN_ORDER_BODY,
                COLUMN_FOOD_BODY,
                COLUMN_FOOD_IN_ORDER_POSITION,
                COLUMN_FOOD_ORDER_MAX_SIZE,
                COLUMN_PRINTED_QUANTITY,
                COLUMN_PRINTED_MAX,
                COLUMN_READY_FOR_PRINT,
                COLUMN_IS_PRINTING,
                COLUMN_WAS_PRINTED,
                COLUMN_PRINT_STARTED,
                COLUMN_PRINT_FINISHED,
                COLUMN_LABEL_PRINT_TYPE,
                COLUMN_CREATED_AT
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    /**
     * Flags are stored as INTEGER 0 or 1. print_started and print_finished are filled by SQL
     * CURRENT_TIMESTAMP, while created_at holds epoch milliseconds written by populateCV.
     */
    public static final String CREATE_STATEMENT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_ORDER_ID + " INTEGER NOT NULL," +
                    COLUMN_FOOD_ID + " INTEGER NOT NULL," +
                    COLUMN_PARENT_ID + " INTEGER NOT NULL," +
                    COLUMN_BODY + " TEXT," +
                    COLUMN_ORDER_BODY + " TEXT," +
                    COLUMN_FOOD_BODY + " TEXT," +
                    COLUMN_FOOD_IN_ORDER_POSITION + " INTEGER NOT NULL," +
                    COLUMN_FOOD_ORDER_MAX_SIZE + " INTEGER NOT NULL," +
                    COLUMN_PRINTED_QUANTITY + " INTEGER NOT NULL," +
                    COLUMN_PRINTED_MAX + " INTEGER DEFAULT 0," +
                    COLUMN_READY_FOR_PRINT + " INTEGER DEFAULT 0," +
                    COLUMN_IS_PRINTING + " INTEGER DEFAULT 0," +
                    COLUMN_WAS_PRINTED + " INTEGER DEFAULT 0," +
                    COLUMN_PRINT_STARTED + " DATETIME," +
                    COLUMN_PRINT_FINISHED + " DATETIME," +
                    COLUMN_LABEL_PRINT_TYPE + " INTEGER," +
                    COLUMN_CREATED_AT + " INTEGER)";

    public static final String DELETE_STATEMENT =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    public PrintRequestEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Reads by position, not by name, so it only works for queries that select every column in
     * table order, such as the SELECT * queries in this class.
     */
    @Override
    public PrintRequest populate(CursorWrapper cw) {
        PrintRequest request = new PrintRequest();

        int index = 0;
        request.setId(cw.getInt(index++));
        request.setOrderId(cw.getInt(index++));
        request.setFoodId(cw.getInt(index++));
        request.setParentId(cw.getInt(index++));
        request.setBody(cw.getString(index++));
        request.setOrder(JsonUtils.parseStringToOrder(cw.getString(index++)));
        request.setFood(JsonUtils.parseStringToFood(cw.getString(index++)));
        request.setFoodInOrderPosition(cw.getInt(index++));
        request.setFoodOrderMaxSize(cw.getInt(index++));
        request.setPrintedQuantity(cw.getInt(index++));
        request.setPrintedMax(cw.getInt(index++));
        // Any stored value other than 1 reads as false.
        request.setReadyForPrint(cw.getInt(index++) == 1);
        request.setPrinting(cw.getInt(index++) == 1);
        request.setWasPrinted(cw.getInt(index++) == 1);
        request.setPrintStarted(cw.getDate(index++));
        request.setPrintFinished(cw.getDate(index++));
        request.setLabelPrintType(cw.getInt(index++));
        request.setCreatedAt(cw.getLong(index++));

        return request;
    }

    /**
     * Leaves out id so the table's AUTOINCREMENT assigns it. Also leaves out print_started and
     * print_finished, which only the UPDATE methods set.
     */
    @Override
    public ContentValues populateCV(PrintRequest request) {
        ContentValues cv = new ContentValues();

        cv.put(COLUMN_ORDER_ID, request.getOrderId());
        cv.put(COLUMN_FOOD_ID, request.getFoodId());
        cv.put(COLUMN_PARENT_ID, request.getParentId());
        cv.put(COLUMN_BODY, request.getBody());
        cv.put(COLUMN_ORDER_BODY, JsonUtils.parseOrderToString(request.getOrder()));
        cv.put(COLUMN_FOOD_BODY, JsonUtils.parseFoodToString(request.getFood()));
        cv.put(COLUMN_FOOD_IN_ORDER_POSITION, request.getFoodInOrderPosition());
        cv.put(COLUMN_FOOD_ORDER_MAX_SIZE, request.getFoodOrderMaxSize());
        cv.put(COLUMN_PRINTED_QUANTITY, request.getPrintedQuantity());
        cv.put(COLUMN_PRINTED_MAX, request.getPrintedMax());
        cv.put(COLUMN_READY_FOR_PRINT, (request.isReadyForPrint() ? 1 : 0));
        cv.put(COLUMN_IS_PRINTING, (request.isPrinting() ? 1 : 0));
        cv.put(COLUMN_WAS_PRINTED, (request.wasPrinted() ? 1 : 0));
        cv.put(COLUMN_LABEL_PRINT_TYPE, request.getLabelPrintType());
        // created_at is always the time of this call and never the request's own value. The five
        // second duplicate check in insertNew depends on this.
        cv.put(COLUMN_CREATED_AT, System.currentTimeMillis());

        return cv;
    }

    public int deleteById(int id) {
        return delete(TABLE_NAME, COLUMN_ID + "=?", getArgs(id));
    }

    public int deleteByOrderId(int orderId) {
        return delete(TABLE_NAME, COLUMN_ORDER_ID + "=?", getArgs(orderId));
    }

    public int deleteByFoodId(int foodId) {
        return delete(TABLE_NAME, COLUMN_FOOD_ID + "=?", getArgs(foodId));
    }

    /**
     * Returns the first row that matches both ids, or null when none matches or the cursor is
     * null.
     */
    public PrintRequest getPosition(int orderId, int foodId) {
        CursorWrapper cw = rawQuery("SELECT * FROM " + TABLE_NAME +
                " WHERE " + COLUMN_ORDER_ID + " = ? AND " + COLUMN_FOOD_ID + " = ?", orderId, foodId);
        PrintRequest request = null;
        if (cw != null) {
            if (cw.moveToNext())
                request = populate(cw);
            cw.close();
        }
        return request;
    }

    /**
     * Deletes rows whose created_at is below the cutoff that PreferencesUtil returns for the
     * argument 3.
     */
    public void deleteOld() {
        long date = PreferencesUtil.getDBDateTimeOlderThanAsLong(3);
        execSql("DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_CREATED_AT + " < '" + date + "'");
    }

    public boolean hasReadyForPrintLabels() {
        int res = rawScalarQueryInt("SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME +
                " WHERE " + COLUMN_READY_FOR_PRINT + " = 1 AND " + COLUMN_WAS_PRINTED + " = 0");

        return res > 0;
    }

    /**
     * Counts rows that are waiting or printing, whether or not was_printed is set.
     */
    public boolean hasLabelsToPrintForOrder(int orderId) {
        int res = rawScalarQueryInt("SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME +
                " WHERE (" + COLUMN_READY_FOR_PRINT + " = 1 OR " + COLUMN_IS_PRINTING + " = 1) AND " + COLUMN_ORDER_ID + " = " + orderId);

        return res > 0;
    }

    /**
     * True while a row is flagged as printing and not yet flagged as printed.
     */
    public boolean isPrintingLabel() {
        int res = rawScalarQueryInt("SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME +
                " WHERE " + COLUMN_IS_PRINTING + " = 1 AND " + COLUMN_WAS_PRINTED + " = 0");

        return res > 0;
    }

    /**
     * Only touches is_printing and print_started. ready_for_print stays 1, so a row that is never
     * finished is still picked by getNextForPrinting once is_printing is cleared.
     */
    public void setIsPrinting(PrintRequest printRequest, boolean isPrinting) {
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(TABLE_NAME);
        sql.append(" SET ").append(COLUMN_IS_PRINTING).append(" = ").append(isPrinting ? "1" : "0");

        // The start time is only stamped when printing is switched on. Switching it off keeps the
        // old start time, which getNextForPrinting sorts by.
        if (isPrinting) {
            sql.append(", ").append(COLUMN_PRINT_STARTED).append(" = CURRENT_TIMESTAMP ");
        }

        sql.append(" WHERE ").append(COLUMN_ID).append(" = ").append(printRequest.getId());

        execSql(sql.toString());
    }

    /**
     * Puts the row back in the queue as ready and not printed, and clears the finish time.
     */
    public void resetPrinting(PrintRequest printRequest) {
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(TABLE_NAME);
        sql.append(" SET ").append(COLUMN_READY_FOR_PRINT).append(" = 1, ");
        sql.append(COLUMN_IS_PRINTING).append(" = 0, ");
        sql.append(COLUMN_WAS_PRINTED).append(" = 0, ");

        // Reverses the increment from setPrintedSuccess. For example, single item mode turns 3
        // into 2, and per quantity mode sets 0 whatever the current value.
        if (PreferencesUtil.isPrintQuantityTypeAsSingleItem()) {
            sql.append(COLUMN_PRINTED_QUANTITY).append(" = ").append(COLUMN_PRINTED_QUANTITY).append(" - 1, ");
        } else if (PreferencesUtil.isPrintQuantityTypePerQuantity()) {
            sql.append(COLUMN_PRINTED_QUANTITY).append(" = " + 0 + ", ");
        } else {
            sql.append(COLUMN_PRINTED_QUANTITY).append(" = ").append(COLUMN_PRINTED_QUANTITY).append(" - 1, ");
        }

        sql.append(COLUMN_PRINT_FINISHED).append(" = null ");
        sql.append("WHERE ").append(COLUMN_ID).append(" = ").append(printRequest.getId());

        execSql(sql.toString());
    }

    /**
     * Ends a job: it is no longer ready or printing, it counts as printed, and the finish time is
     * stamped.
     */
    public void setPrintedSuccess(PrintRequest printRequest) {
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(TABLE_NAME);
        sql.append(" SET ").append(COLUMN_READY_FOR_PRINT).append(" = 0, ");
        sql.append(COLUMN_IS_PRINTING).append(" = 0, ");
        sql.append(COLUMN_WAS_PRINTED).append(" = 1, ");

        // In single item mode each success adds one, so 2 becomes 3. In per quantity mode the
        // count is set straight to the request's foodOrderMaxSize.
        if (PreferencesUtil.isPrintQuantityTypeAsSingleItem()) {
            sql.append(COLUMN_PRINTED_QUANTITY).append(" = ").append(COLUMN_PRINTED_QUANTITY).append(" + 1, ");
        } else if (PreferencesUtil.isPrintQuantityTypePerQuantity()) {
            sql.append(COLUMN_PRINTED_QUANTITY).append(" = ").append(printRequest.getFoodOrderMaxSize()).append(", ");
        } else {
            sql.append(COLUMN_PRINTED_QUANTITY).append(" = ").append(COLUMN_PRINTED_QUANTITY).append(" - 1, ");
        }

        sql.append(COLUMN_PRINT_FINISHED).append(" = CURRENT_TIMESTAMP ");
        sql.append("WHERE ").append(COLUMN_ID).append(" = ").append(printRequest.getId());

        execSql(sql.toString());
    }

    /**
     * Prep-pack jobs are inserted with printedMax 1, so a success sets printed_quantity to 1
     * whatever quantity type the preferences name.
     */
    public void setPrintedSuccessForPrepPack(PrintRequest printRequest) {
        String sql = "UPDATE " + TABLE_NAME + " SET " + COLUMN_READY_FOR_PRINT + " = 0, " +
                COLUMN_IS_PRINTING + " = 0, " +
                COLUMN_WAS_PRINTED + " = 1, " +
                COLUMN_PRINTED_QUANTITY + " = 1, " +
                COLUMN_PRINT_FINISHED + " = CURRENT_TIMESTAMP " +
                "WHERE " + COLUMN_ID + " = " + printRequest.getId();

        execSql(sql);
    }

    public void deletePrintRequest(PrintRequest printRequest) {
        delete(TABLE_NAME, COLUMN_ID + "=?",
                new String[] {String.valueOf(printRequest.getId())});
    }

    /**
     * Sets only was_printed. ready_for_print, is_printing and the timestamps stay as they are.
     */
    public void setWasPrinted(PrintRequest printRequest) {
        String sql = "UPDATE " + TABLE_NAME +
                " SET " + COLUMN_WAS_PRINTED + " = 1 " +
                "WHERE " + COLUMN_ID + " = " + printRequest.getId();

        execSql(sql);
    }

    /**
     * Returns the single next waiting row, or null. SQLite sorts NULL first in ascending order, so
     * rows that were never started come before rows that were started.
     */
    public PrintRequest getNextForPrinting() {
        CursorWrapper cw = rawQuery("SELECT * FROM " + TABLE_NAME +
                " WHERE " + COLUMN_READY_FOR_PRINT + " = 1 AND " + COLUMN_WAS_PRINTED + " = 0" +
                " ORDER BY " + COLUMN_PRINT_STARTED + " ASC" +
                " LIMIT 1");
        PrintRequest request = null;
        if (cw != null) {
            if (cw.moveToNext()) {
                request = populate(cw);
            }
            cw.close();
        }

        return request;
    }

    /**
     * Same filter and order as getNextForPrinting, but returns every waiting row. The list is
     * empty when nothing matches or the cursor is null.
     */
    public ArrayList<PrintRequest> getAllNextForPrinting() {
        ArrayList<PrintRequest> requests = new ArrayList<>();
        CursorWrapper cw = rawQuery("SELECT * FROM " + TABLE_NAME +
                " WHERE " + COLUMN_READY_FOR_PRINT + " = 1 AND " + COLUMN_WAS_PRINTED + " = 0" +
                " ORDER BY " + COLUMN_PRINT_STARTED + " ASC");
        if (cw != null) {
            while (cw.moveToNext()) {
                PrintRequest request = populate(cw);

                requests.add(request);
            }
            cw.close();
        }

        return requests;
    }

    /**
     * Same test as hasReadyForPrintLabels, read through a cursor. The COUNT query returns one row,
     * and its value is kept.
     */
    public boolean hasDataForPrinting() {
        boolean hasData = false;

        String sql = "SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME +
                " WHERE " + COLUMN_READY_FOR_PRINT + " = 1 AND " + COLUMN_WAS_PRINTED + " = 0";

        int rowCounts = 0;
        CursorWrapper cw = rawQuery(sql);
        if (cw != null) {
            while (cw.moveToNext()) {
                rowCounts = cw.getInt(0);
            }
            cw.close();
        }

        if (rowCounts > 0) {
            hasData = true;
        }

        return hasData;
    }

    /**
     * Clears is_printing on every row. ready_for_print and was_printed stay unchanged, so jobs
     * that were mid-print become waiting jobs again.
     */
    public void unprocessAllProcessingTasks() {
        String sql = "UPDATE " + TABLE_NAME + " SET " + COLUMN_IS_PRINTING + " = 0";
        execSql(sql);
    }

    /**
     * Works out where a food sits in its order's label numbering and how many labels the order
     * has, from the food table rows of that order in created_at order. foodId is the printed food
     * and realFoodId is the food actually stored on the request, which may be its parent. Counting
     * stops for the position at whichever of the two comes first.
     */
    public PrintRequestDataHolder getFoodOrderMaxSize(Order order, int foodId, int realFoodId) {
        int foodOrderMaxSize = 0;
        int foodInOrderPosition = 1;

        StringBuilder sql = new StringBuilder();
        // root_default_type is the parent row's default_type when parent_id is not -1, and null
        // otherwise. It is handed to PrintRequestInfoHolder with the other four columns.
        sql.append("SELECT f.food_id, f.parent_id, f.quantity, f.default_type");
        sql.append(", CASE ");
        sql.append("WHEN parent_id != -1 THEN (SELECT default_type FROM food WHERE _id == f.parent_id) ");
        sql.append("ELSE null ");
        sql.append("END AS root_default_type");
        sql.append(" FROM ").append("food").append(" f");
        sql.append(" WHERE f.order_id = ").append(order.getServerId());
        // When the hide tag is enabled, hidden foods are left out of both the total and the
        // position.
        if (PreferencesUtil.isKdsHideTagEnabled()) {
            sql.append(" AND f.kitchen_hide = 0");
        }
        sql.append(" ORDER BY f.created_at ASC");

        ArrayList<PrintRequestInfoHolder> data = new ArrayList<>();
        CursorWrapper cw = rawQuery(sql.toString());
        if (cw != null) {
            if (cw.moveToFirst()) {
                do {
                    PrintRequestInfoHolder prih = new PrintRequestInfoHolder(cw.getInt(0), cw.getInt(1), cw.getInt(2), cw.getString(3), cw.getString(4));
                    data.add(prih);
                } while (cw.moveToNext());
            }
            cw.close();
        }

        // Read once, before the loop, so every row is counted under the same quantity type.
        int printQuantity = PreferencesUtil.getPrintQuantityType();
        boolean verifiedFinishedPosition = false;

        for (PrintRequestInfoHolder prih : data) {
            boolean notCountPosition;
            // Deal rows and pizzas inside a pizza deal add nothing to the total or the position.
            boolean notCountQuantity = prih.isPizzaInPizzaDeal() || prih.isDeal();
            notCountPosition = prih.isPizzaInPizzaDeal() || prih.isDeal();

            int numberToFatherMax;
            // In QUANTITY_OF_ITEM mode a row counts as its quantity. Every other mode counts it as
            // 1.
            switch (printQuantity) {
                case PrintQuantityType.QUANTITY_OF_ITEM:
                    numberToFatherMax = prih.quantity;
                    break;
                case PrintQuantityType.SINGLE_ITEM:
                default:
                    numberToFatherMax = 1;
                    break;
            }

            if (!notCountQuantity) {
                foodOrderMaxSize += numberToFatherMax;
            }
            // The flag is set before the position step, so the matching row's own count never
            // moves its position. With single item mode and plain rows A, B (target) and C, A
            // makes max 1 and position 2, B makes max 2 and keeps position 2, C makes max 3, and
            // the result is 2 of 3.
            if (prih.foodId == foodId || prih.foodId == realFoodId) {
                verifiedFinishedPosition = true;
            }
            // With quantities 2, 1 and 3 in QUANTITY_OF_ITEM mode and the second row as the
            // target, the result is position 1 + 2 = 3 of a total of 6.
            if (!notCountPosition && !verifiedFinishedPosition) {
                foodInOrderPosition += numberToFatherMax;
            }
        }

        return new PrintRequestDataHolder(foodInOrderPosition, foodOrderMaxSize);
    }

    /**
     * Counts existing requests created for children of one parent food. insertNew uses it so that
     * a pizza deal gets only one request.
     */
    public int getCountForParentFoodId(int parentId) {
        return getCount(TABLE_NAME, COLUMN_PARENT_ID + " = " + parentId);
    }

    /**
     * Counts every request for the order, whatever its label type.
     */
    public int getCountForOrderId(int orderId) {
        return getCount(TABLE_NAME, COLUMN_ORDER_ID + " = " + orderId);
    }

    /**
     * Returns the newest created_at for the food, or 0 when it has no request yet.
     */
    public long getCreatedAtForFoodId(int foodId) {
        long createdAt = 0;

        String sql = "SELECT " + COLUMN_CREATED_AT + " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_FOOD_ID + " = " + foodId +
                " ORDER BY " + COLUMN_CREATED_AT + " DESC " +
                " LIMIT 1 ";

        CursorWrapper cw = rawQuery(sql);
        if (cw != null) {
            while (cw.moveToNext()) {
                createdAt = cw.getLong(0);
            }
            cw.close();
        }

        return createdAt;
    }

    /**
     * Items in a deal are expanded, and one request is inserted for each sub-item. A deal with no
     * item list adds nothing.
     */
    public void insertNew(Order order, ArrayList<Item> items) {
        for (int i = 0; i<items.size(); i++) {
            Item item = items.get(i);
            if (item.isDeal()) {
                ArrayList<Item> itemDealArray = item.getItemsArray();
                if (itemDealArray != null) {
                    for (int j=0; j<itemDealArray.size(); j++) {
                        // The quantity checked here is the deal's own, so a deal with quantity 0
                        // skips all of its sub-items.
                        if (item.getQuantity() > 0) {
                            insert(populateCV(generatePrintRequestFromItem(order, itemDealArray.get(j))));
                        }
                    }
                }
            } else {
                if (item.getQuantity() > 0) {
                    insert(populateCV(generatePrintRequestFromItem(order, item)));
                }
            }
        }
    }

    /**
     * Non-pizza foods are always inserted. Pizza foods pass two checks first so that the same
     * label is not queued twice.
     */
    public void insertNew(Order order, Food food, boolean isPizza) {
        if (isPizza) {
            // A pizza that has a parent is skipped once any request already exists for that parent
            // id.
            if (food.isDefaultTypePizza() && food.hasParentId()) {
                if (getCountForParentFoodId(food.getParentId()) > 0) {
                    // If this is first pizza in a deal, we already inserted print request
                    return;
                }
            }

            // A request for the same food created less than 5000 ms ago blocks this insert.
            // Math.abs also blocks a created_at that lies up to 5000 ms in the future.
            long createdAt = getCreatedAtForFoodId(food.getFoodId());
            Timber.d("ZEBRA Check that createdAt " + createdAt + ", and now: " + System.currentTimeMillis() + ", diff " + Math.abs(System.currentTimeMillis() - createdAt) + " < 5000");
            if (createdAt > 0 && Math.abs(System.currentTimeMillis() - createdAt) < 5000) {
                Timber.d("ZEBRA Check BLOCK");
                return;
            }
        }

        insert(populateCV(generatePrintRequestFromFood(order, food)));
    }

    /**
     * Queues one prep-pack label for each order. The label is built from the stored order, with
     * printedMax 1.
     */
    public void insertNewForPrepPack(ModelSimpleOrder modelSimpleOrder) {
        // Any existing request for the order, of any label type, stops the insert. Calling this
        // again for the same order therefore adds nothing.
        if (getCountForOrderId(modelSimpleOrder.getOrderId()) > 0) {
            return;
        }

        // Nothing is inserted when the order is not in the local order table.
        Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(modelSimpleOrder.orderId);
        if (order != null) {
            PrintRequest printRequest = new PrintRequest();
            printRequest.setOrderId(order.getServerId());
            printRequest.setPrintedQuantity(0);
            printRequest.setPrintedMax(1);
            printRequest.setLabelPrintType(LabelPrintType.PREP_PACK);
            printRequest.setReadyForPrint(true);
            printRequest.setPrinting(false);
            printRequest.setWasPrinted(false);
            printRequest.setPrintStarted(null);
            printRequest.setPrintFinished(null);

            insert(populateCV(printRequest));
        }
    }

    /**
     * Inserts one ready QA scan label for each item. An empty list inserts nothing.
     */
    public void insertNewForQaScanPrintLabels(QaScanPartner partner, QaScanOrder qaScanOrder, ArrayList<QaScanItem> itemsArray) {
        for (QaScanItem item : itemsArray) {
            PrintRequest printRequest = new PrintRequest();
            printRequest.setPrintedQuantity(0);
            printRequest.setPrintedMax(1);
            printRequest.setLabelPrintType(LabelPrintType.QA_SCAN_PRINT_LABEL);
            // The label content is stored as JSON in the body column and is built from the
            // partner, the order and the item.
            printRequest.setBody(QaScanPrintLabelUtils.convertDataToJson(partner, qaScanOrder, item));
            printRequest.setReadyForPrint(true);
            printRequest.setPrinting(false);
            printRequest.setWasPrinted(false);
            printRequest.setPrintStarted(null);
            printRequest.setPrintFinished(null);

            insert(populateCV(printRequest));
        }
    }

    /**
     * Builds an unsaved request that is ready to print and not yet started. Its position and total
     * come from getFoodOrderMaxSize.
     */
    public PrintRequest generatePrintRequestFromFood(Order order, Food food) {
        PrintRequest printRequest = new PrintRequest();
        printRequest.setOrderId(order.getServerId());
        printRequest.setFoodId(food.getFoodId());
        printRequest.setParentId(food.getParentId());
        printRequest.setOrder(order);
        printRequest.setPrintedQuantity(0);
        // printedMax is the food's quantity.
        printRequest.setPrintedMax(food.getQuantity());

        Food item = food;
        // A pizza whose parent is not a deal is printed as the parent food, with all the parent's
        // child items added to it. A pizza whose parent is a deal keeps its own food.
        if (food.isDefaultTypePizza() && food.hasParentId()) {
            FoodEntity foodEntity = DatabaseUtils.getInstance().getFoodEntityDAO();
            Food parentFood = foodEntity.getById(food.getParentId());
            if (parentFood != null && !parentFood.isDefaultTypeDeal()) {
                item = parentFood;
                item.addItem(foodEntity.getFoodItemsByParentId(food.getParentId()));
            }
        }
        printRequest.setFood(item);

        // Passes both the original food id and the id of the food chosen above, so the position
        // stops at whichever of them appears first in the order.
        PrintRequestDataHolder dataHolder = getFoodOrderMaxSize(order, food.getFoodId(), item.getFoodId());

        printRequest.setFoodInOrderPosition(dataHolder.foodInOrderPosition);
        printRequest.setFoodOrderMaxSize(dataHolder.foodOrderMaxSize);

        printRequest.setReadyForPrint(true);
        printRequest.setPrinting(false);
        printRequest.setWasPrinted(false);
        printRequest.setPrintStarted(null);
        printRequest.setPrintFinished(null);

        return printRequest;
    }

    public PrintRequest generatePrintRequestFromItem(Order order, Item item) {
        PrintRequest request = new PrintRequest();

        return request;
    }

    /**
     * Returns every request, oldest created_at first, without filtering by any flag.
     */
    @Override
    public ArrayList<PrintRequest> loadAll() {
        CursorWrapper cw = rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY " + COLUMN_CREATED_AT + " ASC");
        ArrayList<PrintRequest> list = new ArrayList<PrintRequest>();
        if (cw != null) {
            while (cw.moveToNext()) {
                list.add(populate(cw));
            }
            cw.close();
        }
        return list;
    }

    public void deleteOldAboveLimit() {
        // Any failure is reported through CrashUtils and logged, and is not thrown to the caller.
        try {
            // Removes api requests older than one day
            String cmd = "DELETE FROM " + "api_requests" +
                    " WHERE " + "created_at" + " < " +
                    (System.currentTimeMillis() - 86400000L);
            DatabaseUtils.getInstance().getDatabase().execSQL(cmd);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }

    /**
     * Marks every unprinted row as printed, oldest first, with one UPDATE per row. Rows already
     * printed are skipped, so a row that was printed is not counted again.
     */
    public void setAllAsPrinted() {
        ArrayList<PrintRequest> allRequests = loadAll();
        if (allRequests != null && !allRequests.isEmpty()) {
            for (PrintRequest request : allRequests) {
                if (request.wasPrinted()) {
                    continue;
                }

                // Prep-pack rows use their fixed quantity of 1. All other rows follow the quantity
                // type rules in setPrintedSuccess.
                if (request.isLabelPrintTypePrepPack()) {
                    setPrintedSuccessForPrepPack(request);
                } else {
                    setPrintedSuccess(request);
                }
            }
        }
    }
}
