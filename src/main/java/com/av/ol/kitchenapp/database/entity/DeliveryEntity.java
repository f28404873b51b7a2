/*
 * Stores deliveries keyed by their server id and answers readiness and listing questions with
 * queries that join the food and delivery_order tables. getDeliveries sets two flags on the load
 * helper and hands the SQL from SqlUtils to SqlPopulateUtils to build the result. isDeliveryReady
 * checks food counts against quantity, choosing the count by a stored state-change profile.
 * insertUpdateDelivery writes a delivery by trying an update first and falling back to an insert.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.helpers.DbLoadHelper;
import com.av.ol.kitchenapp.model.holders.DeliveryResult;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SqlPopulateUtils;
import com.av.ol.kitchenapp.utils.SqlUtils;

public class DeliveryEntity extends BaseEntity<Delivery> {

    public static final String TABLE_NAME = "delivery";

    public static final String COLUMN_DELIVERY_ID = "delivery_id";
    public static final String COLUMN_DELIVERY_TYPE = "delivery_type";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_ARRIVAL_IN = "arrival_in";
    public static final String COLUMN_DELIVERY_POSITION = "delivery_position";
    public static final String COLUMN_DELETED_AT = "deleted_at";
    public static final String COLUMN_CREATED_AT = "created_at";

    public static final String CREATE_STATEMENT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " " +
                    "(" +
                    // Server ID
                    COLUMN_DELIVERY_ID + " INTEGER PRIMARY KEY," +
                    COLUMN_DELIVERY_TYPE + " INTEGER NOT NULL," +
                    COLUMN_USER_ID + " INTEGER," +
                    COLUMN_ARRIVAL_IN + " INTEGER," +
                    COLUMN_DELIVERY_POSITION + " INTEGER DEFAULT 0," +
                    COLUMN_DELETED_AT + " DATETIME," +
                    COLUMN_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP" +
                    ")";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_DELIVERY_ID,
                COLUMN_DELIVERY_TYPE,
                COLUMN_USER_ID,
                COLUMN_ARRIVAL_IN,
                COLUMN_DELIVERY_POSITION,
                COLUMN_DELETED_AT,
                COLUMN_CREATED_AT
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public DeliveryEntity() {
        super(TABLE_NAME, COLUMN_DELIVERY_ID);
    }

    /**
     * The helper passed in is changed before the query is built: old orders are removed and orders
     * are not grouped, and these settings stay set on the caller's object.
     */
    public final DeliveryResult getDeliveries(DbLoadHelper loadHelper) {
        loadHelper.setRemoveOldOrders(true);
        loadHelper.setGroupByOrders(false);
        final String query = SqlUtils.getTotalDeliveries(loadHelper);
        final CursorWrapper cursorWrapper = rawQuery(query);
        return SqlPopulateUtils.populateOrders(cursorWrapper, this, loadHelper);
    }

    /**
     * Any meal food row still below its quantity makes the delivery not ready; with no such row
     * the SELECT returns nothing and the result is true.
     */
    public boolean isDeliveryReady(Delivery delivery) {
        final StringBuilder query = new StringBuilder("SELECT 1 \n");
        query.append("FROM food f \n");
        query.append("JOIN delivery_order do ON f.order_id=do.server_id \n");
        // A delivery with a table id is matched on delivery_order.table_id, otherwise on
        // delivery_order.delivery_id using the delivery's own id.
        if (delivery.hasTableId()) {
            query.append("WHERE do.table_id=").append(delivery.getTableId()).append(" AND ");
        } else {
            query.append("WHERE do.delivery_id=").append(delivery.getId()).append(" AND ");
        }
        final String stateChangeProfile = PreferencesUtil.getStateChangeProfile();
        // With the "NC" profile a meal counts as done when cooked_count reaches quantity; any
        // other profile, including none, checks prepared_count.
        if (CommonObjectUtils.equals(stateChangeProfile, "NC")) {
            query.append("f.cooked_count < f.quantity AND f.type='meal'");
        } else {
            query.append("f.prepared_count < f.quantity AND f.type='meal'");
        }

        final CursorWrapper cw = rawQuery(query.toString());
        // If rawQuery gives no cursor the delivery is reported as ready.
        boolean isReady = true;
        if (cw != null) {
            isReady = !cw.moveToNext();
            cw.close();
        }
        return isReady;
    }

    public void cleanBrokenRecords() {
        final String[] queries = SqlUtils.getCleanBrokenRecordsQueries();
        for (String query : queries) {
            execSql(query);
        }
    }

    /**
     * An update matched by id that touches at least one row returns that id; otherwise the result
     * of the insert is returned.
     */
    public int insertUpdateDelivery(Delivery delivery) {
        final ContentValues cv = populateCV(delivery);
        if (updateById(cv, delivery.getId()) > 0) return delivery.getId();
        return insert(cv);
    }

    @Override
    public Delivery populate(CursorWrapper cw) {
        final Delivery deliveryItem = new Delivery();
        deliveryItem.setId(cw.getInt(0));
        deliveryItem.setDeliveryType(cw.getInt(1));
        deliveryItem.setUserId(cw.getInt(2));
        deliveryItem.setArrivalIn(cw.getInt(3));
        return deliveryItem;
    }

    @Override
    public ContentValues populateCV(Delivery item) {
        final ContentValues cv = new ContentValues();
        cv.put(COLUMN_DELIVERY_ID, item.getId());
        cv.put(COLUMN_DELIVERY_TYPE, item.getDeliveryType());
        cv.put(COLUMN_USER_ID, item.getUserId());
        cv.put(COLUMN_ARRIVAL_IN, item.getArrivalIn());
        cv.put(COLUMN_DELETED_AT, DateUtils.formatDbDateTime(item.getDeletedAt()));
        return cv;
    }

    /**
     * Same fields as populate but read from columns 6 to 9, for cursors whose delivery columns
     * begin at index 6.
     */
    public Delivery populateFromUtils(CursorWrapper cw) {
        final Delivery deliveryItem = new Delivery();
        deliveryItem.setId(cw.getInt(6));
        deliveryItem.setDeliveryType(cw.getInt(7));
        deliveryItem.setUserId(cw.getInt(8));
        deliveryItem.setArrivalIn(cw.getInt(9));
        return deliveryItem;
    }

    public Delivery getByServerId(int serverId) {
        // Ids of zero or below return null without running a query.
        if (serverId <= 0) return null;
        Delivery item = null;
        final String query = "SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME + " WHERE delivery_id = " + serverId;
        final CursorWrapper cw = rawQuery(query);
        if (cw != null) {
            if (cw.moveToNext()) {
                item = populate(cw);
            }
            cw.close();
        }
        return item;
    }
}
