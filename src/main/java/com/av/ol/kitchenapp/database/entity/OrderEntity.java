/*
 * Maps kitchen orders between the Order model and the delivery_order SQLite table, and runs the
 * order queries the app needs against it. Writes go through populateCV, which turns an Order into
 * ContentValues; full reads go through populate, which depends on the column order that
 * ALL_COLUMNS and allColumnsJoined put in the SELECT. Most lookups, updates and deletes are keyed
 * by the server id. Some fall back to the partner system id, and receipt loading builds its query
 * with DatabaseBuilderUtils and fills orders with DatabaseFillUtil. Counting and readiness queries
 * add filters taken from preferences and from SqlUtils subqueries, so the same call can return
 * different results as settings change.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonContentValueUtils;
import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.helpers.DbLoadHelper;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterInputTask;
import com.av.ol.kitchenapp.utils.DatabaseBuilderUtils;
import com.av.ol.kitchenapp.utils.DatabaseFillUtil;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SettingsUtils;
import com.av.ol.kitchenapp.utils.SqlUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the Order model to the delivery_order table through BaseEntity, which is given the table
 * name and the primary key column in the constructor.
 */
public class OrderEntity extends BaseEntity<Order> {

    // TABLE NAME
    public static final String TABLE_NAME = "delivery_order";

    /**
     * Columns
     */
    // Primary Key
    public static final String COLUMN_ID = "id";
    /**
     * Server-side id. Nearly every lookup, update and delete in this class uses it as the key, and
     * insertUpdateOrder uses it to decide between updating an existing row and inserting a new
     * one.
     */
    public static final String COLUMN_SERVER_ID = "server_id";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_ADDRESS_DETAILS = "address_details";
    public static final String COLUMN_ARRIVED_AT = "arrived_at";
    public static final String COLUMN_CUSTOMER_ID = "customer_id";
    public static final String COLUMN_CUSTOMER_EMAIL = "customer_email";
    public static final String COLUMN_CUSTOMER_NAME = "customer_name";
    public static final String COLUMN_CUSTOMER_PHONE = "customer_phone";
    public static final String COLUMN_DELIVERY_ID = "delivery_id";
    public static final String COLUMN_DELIVERY_FEE = "delivery_fee";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_DISCOUNT_TOTAL = "discount_total";
    public static final String COLUMN_STARTED_AT = "started_at";
    public static final String COLUMN_CANCELLED_AT = "cancelled_at";
    public static final String COLUMN_ESTIMATED_DELIVERY_TIME = "estimated_delivery_time";
    /**
     * Text column for the order's food data. updateOrderFoodsByServerId can rewrite it on its own,
     * and getFoods reads it back by server id.
     */
    public static final String COLUMN_FOOD = "food";
    public static final String COLUMN_FINISHES_AT = "finishes_at";
    public static final String COLUMN_FINISHED_AT = "finished_at";
    public static final String COLUMN_FIRST_TIME_CUSTOMER = "first_time_customer";
    public static final String COLUMN_PREMIUM = "premium";
    public static final String COLUMN_LOYAL = "loyal";
    public static final String COLUMN_GRAND_TOTAL = "grand_total";
    public static final String COLUMN_CREATOR_FULL_NAME = "creator_full_name";
    public static final String COLUMN_CREATOR_ID = "creator_id";
    public static final String COLUMN_CREATOR_TYPE = "creator_type";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_NOTE = "note";
    public static final String COLUMN_ORDER_IN_DELIVERY = "order_in_delivery";
    /**
     * Partner system id. It is the fallback key in the private updateOrder when the server id is
     * not positive, and the key used to find orders for receipt printing.
     */
    public static final String COLUMN_PARTNER_SYSTEM_ID = "partner_system_id";
    public static final String COLUMN_PAYMENT_TYPE = "payment_type";
    public static final String COLUMN_PROVISION = "provision";
    public static final String COLUMN_READY_AT = "ready_at";
    public static final String COLUMN_SKIPPED_AT = "skipped_at";
    public static final String COLUMN_VENUE_ID = "venue_id";
    public static final String COLUMN_TIMED_ORDER = "timed_order";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_PAID = "paid";
    public static final String COLUMN_COUNTER = "counter";
    public static final String COLUMN_POSTCODE = "postcode";
    public static final String COLUMN_TIPS = "tips";
    public static final String COLUMN_TABLE_ID = "table_id";
    public static final String COLUMN_SPLITTED_PAYMENTS = "splitted_payments";
    public static final String COLUMN_CARD_DETAILS = "card_details";
    public static final String COLUMN_PRIORITY = "priority";
    public static final String COLUMN_CREDIT = "credit";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_SERVICE_CHARGE = "service_charge";
    public static final String COLUMN_ADDITIONAL_CHARGE = "additional_charge";
    /**
     * Transaction id. populateCV only writes it when the order reports one, and saveTxnId can set
     * it on its own.
     */
    public static final String COLUMN_TXN_ID = "txn_id";
    public static final String COLUMN_CUSTOMER_IS_CORPORATE = "customer_is_corporate";
    public static final String COLUMN_CUSTOMER_IS_BLACKLISTED = "customer_is_blacklisted";
    public static final String COLUMN_CUSTOMER_IS_PROBLEMATIC = "customer_is_problematic";
    public static final String COLUMN_CUSTOMER_IS_SUBSCRIBED = "customer_is_subscribed";
    public static final String COLUMN_CUSTOMER_COMPANY_NAME = "customer_company_name";
    public static final String COLUMN_CUSTOMER_NOTE = "customer_note";
    public static final String COLUMN_DISCOUNT_REASON_ID = "discount_reason_id";
    public static final String COLUMN_BRAND_ID = "brand_id";
    public static final String COLUMN_UNIQUE_CUSTOMER_ID = "unique_customer_id";
    public static final String COLUMN_TABLE_NAME = "table_name";
    /**
     * Holds 1 or 0, written by setUpdateFailedStatus and populateCV and read back as a boolean by
     * getFailedUpdateStatusForOrderByServerId.
     */
    public static final String COLUMN_UPDATE_FAILED = "update_failed";
    public static final String COLUMN_DEADLINE_AT = "deadline_at";
    public static final String COLUMN_ORDER_POSITION = "order_position";
    public static final String COLUMN_DELETED_AT = "deleted_at";
    public static final String COLUMN_PUBLIC_SYSTEM_ID = "public_system_id";
    public static final String COLUMN_DELIVERY_TIME_SLOT_ID = "delivery_time_slot_id";
    public static final String COLUMN_STARTS_AT = "starts_at";

    /**
     * Column order here does not match ALL_COLUMNS around the customer flags: the company name
     * comes before the blacklisted flag here but after it there. Full reads must therefore name
     * their columns through allColumnsJoined rather than select with a star, or populate would
     * assign values to the wrong fields.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, "
            + COLUMN_SERVER_ID + " INTEGER, "
            + COLUMN_ADDRESS + " VARCHAR, "
            + COLUMN_ADDRESS_DETAILS + " VARCHAR, "
            + COLUMN_ARRIVED_AT + " DATETIME, "
            + COLUMN_CUSTOMER_ID + " INTEGER, "
            + COLUMN_CUSTOMER_EMAIL + " VARCHAR, "
            + COLUMN_CUSTOMER_NAME + " VARCHAR, "
            + COLUMN_CUSTOMER_PHONE + " VARCHAR, "
            + COLUMN_DELIVERY_ID + " INTEGER, "
            + COLUMN_DELIVERY_FEE + " REAL, "
            + COLUMN_DESCRIPTION + " TEXT, "
            + COLUMN_DISCOUNT_TOTAL + " REAL, "
            + COLUMN_STARTED_AT + " DATETIME, "
            + COLUMN_CANCELLED_AT + " DATETIME, "
            + COLUMN_ESTIMATED_DELIVERY_TIME + " INTEGER, "
            + COLUMN_FOOD + " TEXT, "
            + COLUMN_FINISHES_AT + " DATETIME, "
            + COLUMN_FINISHED_AT + " DATETIME, "
            + COLUMN_FIRST_TIME_CUSTOMER + " INTEGER, "
            + COLUMN_PREMIUM + " INTEGER, "
            + COLUMN_LOYAL + " INTEGER, "
            + COLUMN_GRAND_TOTAL + " REAL, "
            + COLUMN_CREATOR_FULL_NAME + " VARCHAR, "
            + COLUMN_CREATOR_ID + " INTEGER, "
            + COLUMN_CREATOR_TYPE + " VARCHAR, "
            + COLUMN_LATITUDE + " REAL, "
            + COLUMN_LONGITUDE + " REAL, "
            + COLUMN_NOTE + " TEXT, "
            + COLUMN_ORDER_IN_DELIVERY + " INTEGER, "
            + COLUMN_PARTNER_SYSTEM_ID + " VARCHAR, "
            + COLUMN_PAYMENT_TYPE + " VARCHAR, "
            + COLUMN_PROVISION + " REAL, "
            + COLUMN_READY_AT + " DATETIME, "
            + COLUMN_SKIPPED_AT + " DATETIME, "
            + COLUMN_VENUE_ID + " INTEGER, "
            + COLUMN_TIMED_ORDER + " INTEGER, "
            + COLUMN_TYPE + " VARCHAR, "
            + COLUMN_PAID + " INTEGER, "
            + COLUMN_COUNTER + " INTEGER, "
            + COLUMN_POSTCODE + " VARCHAR, "
            + COLUMN_TIPS + " REAL, "
            + COLUMN_TABLE_ID + " INTEGER, "
            + COLUMN_SPLITTED_PAYMENTS + " TEXT, "
            + COLUMN_CARD_DETAILS + " TEXT, "
            + COLUMN_PRIORITY + " INTEGER, "
            + COLUMN_CREDIT + " REAL, "
            + COLUMN_CREATED_AT + " DATETIME, "
            + COLUMN_SERVICE_CHARGE + " REAL, "
            + COLUMN_ADDITIONAL_CHARGE + " REAL, "
            + COLUMN_TXN_ID + " TEXT, "
            + COLUMN_CUSTOMER_IS_CORPORATE + " INTEGER, "
            + COLUMN_CUSTOMER_COMPANY_NAME + " TEXT, "
            + COLUMN_CUSTOMER_NOTE + " TEXT, "
            + COLUMN_DISCOUNT_REASON_ID + " INTEGER, "
            + COLUMN_BRAND_ID + " INTEGER, "
            + COLUMN_CUSTOMER_IS_BLACKLISTED + " INTEGER, "
            + COLUMN_CUSTOMER_IS_PROBLEMATIC + " INTEGER, "
            + COLUMN_CUSTOMER_IS_SUBSCRIBED + " INTEGER, "
            + COLUMN_UNIQUE_CUSTOMER_ID + " INTEGER, "
            + COLUMN_TABLE_NAME + " TEXT, "
            + COLUMN_UPDATE_FAILED + " INTEGER, "
            + COLUMN_DEADLINE_AT + " DATETIME, "
            + COLUMN_ORDER_POSITION + " INTEGER, "
            + COLUMN_DELETED_AT + " DATETIME, "
            + COLUMN_PUBLIC_SYSTEM_ID + " TEXT, "
            + COLUMN_DELIVERY_TIME_SLOT_ID + " INTEGER, "
            + COLUMN_STARTS_AT + " DATETIME"
            + ")";

    /**
     * Drops the whole table, data included. The IF EXISTS clause lets it run even when the table
     * was never created.
     */
    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    /**
     * Builds a new array on each call. Its order is the order populate reads in, so adding or
     * moving a column here means making the same change in populate. Otherwise every later field
     * is shifted by one.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_SERVER_ID,
                COLUMN_ADDRESS,
                COLUMN_ADDRESS_DETAILS,
                COLUMN_ARRIVED_AT,
                COLUMN_CUSTOMER_ID,
                COLUMN_CUSTOMER_EMAIL,
                COLUMN_CUSTOMER_NAME,
                COLUMN_CUSTOMER_PHONE,
                COLUMN_DELIVERY_ID,
                COLUMN_DELIVERY_FEE,
                COLUMN_DESCRIPTION,
                COLUMN_DISCOUNT_TOTAL,
                COLUMN_STARTED_AT,
                COLUMN_CANCELLED_AT,
                COLUMN_ESTIMATED_DELIVERY_TIME,
                COLUMN_FOOD,
                COLUMN_FINISHES_AT,
                COLUMN_FINISHED_AT,
                COLUMN_FIRST_TIME_CUSTOMER,
                COLUMN_PREMIUM,
                COLUMN_LOYAL,
                COLUMN_GRAND_TOTAL,
                COLUMN_CREATOR_FULL_NAME,
                COLUMN_CREATOR_ID,
                COLUMN_CREATOR_TYPE,
                COLUMN_LATITUDE,
                COLUMN_LONGITUDE,
                COLUMN_NOTE,
                COLUMN_ORDER_IN_DELIVERY,
                COLUMN_PARTNER_SYSTEM_ID,
                COLUMN_PAYMENT_TYPE,
                COLUMN_PROVISION,
                COLUMN_READY_AT,
                COLUMN_SKIPPED_AT,
                COLUMN_VENUE_ID,
                COLUMN_TIMED_ORDER,
                COLUMN_TYPE,
                COLUMN_PAID,
                COLUMN_COUNTER,
                COLUMN_POSTCODE,
                COLUMN_TIPS,
                COLUMN_TABLE_ID,
                COLUMN_SPLITTED_PAYMENTS,
                COLUMN_CARD_DETAILS,
                COLUMN_PRIORITY,
                COLUMN_CREDIT,
                COLUMN_CREATED_AT,
                COLUMN_SERVICE_CHARGE,
                COLUMN_ADDITIONAL_CHARGE,
                COLUMN_TXN_ID,
                COLUMN_CUSTOMER_IS_CORPORATE,
                COLUMN_CUSTOMER_IS_BLACKLISTED,
                COLUMN_CUSTOMER_IS_PROBLEMATIC,
                COLUMN_CUSTOMER_IS_SUBSCRIBED,
                COLUMN_CUSTOMER_COMPANY_NAME,
                COLUMN_CUSTOMER_NOTE,
                COLUMN_DISCOUNT_REASON_ID,
                COLUMN_BRAND_ID,
                COLUMN_UNIQUE_CUSTOMER_ID,
                COLUMN_TABLE_NAME,
                COLUMN_UPDATE_FAILED,
                COLUMN_DEADLINE_AT,
                COLUMN_ORDER_POSITION,
                COLUMN_DELETED_AT,
                COLUMN_PUBLIC_SYSTEM_ID,
                COLUMN_DELIVERY_TIME_SLOT_ID,
                COLUMN_STARTS_AT
        };
    }

    /**
     * Comma-joined column list used as the projection of getByServerId. For the first three
     * columns it starts "id,server_id,address".
     */
    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    /**
     * Passes the table name and the primary key column to BaseEntity, which uses them for its
     * generic insert, update and delete helpers.
     */
    public OrderEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    @Override
    public Order populate(CursorWrapper cursor) {
        // The cursor index starts at 0 and goes up by one per field, so this only works on a
        // cursor whose projection is exactly ALL_COLUMNS() in that order, as getByServerId builds
        // it. For example, index 0 is id, 1 is server_id and 2 is address.
        int index = 0;
        Order order = new Order();
        // Columns are read in the order of ALL_COLUMNS()
        order.setId(cursor.getInt(index++));
        order.setServerId(cursor.getInt(index++));
        order.setAddress(cursor.getString(index++));
        // The address_details column is read into the address note field, and the description
        // column two lines below is read into the order note field. populateCV writes them back
        // the same way.
        order.setAddressNote(cursor.getString(index++));
        order.setArrivedAt(cursor.getDate(index++));
        order.setCustomerId(cursor.getInt(index++));
        order.setCustomerEmail(cursor.getString(index++));
        order.setCustomerName(cursor.getString(index++));
        order.setCustomerPhoneNumber(cursor.getString(index++));
        order.setDeliveryId(cursor.getInt(index++));
        order.setDeliveryFee(cursor.getDouble(index++));
        order.setOrderNote(cursor.getString(index++));
        order.setDiscountTotal(cursor.getDouble(index++));
        order.setStartedAt(cursor.getDate(index++));
        order.setCancelledAt(cursor.getDate(index++));
        order.setEstimatedDeliveryTime(cursor.getInt(index++));
        order.setFood(cursor.getString(index++));
        order.setFinishesAt(cursor.getDate(index++));
        order.setFinishedAt(cursor.getDate(index++));
        // The flag columns are stored as INTEGER 1 or 0 by populateCV and read back here through
        // the cursor's boolean accessor.
        order.setFirstTimeCustomer(cursor.getBoolean(index++));
        order.setPremiumCustomer(cursor.getBoolean(index++));
        order.setLoyalCustomer(cursor.getBoolean(index++));
        order.setGrandTotal(cursor.getDouble(index++));
        order.setCreatorFullName(cursor.getString(index++));
        order.setCreatorId(cursor.getInt(index++));
        order.setCreatorType(cursor.getString(index++));
        order.setLatitude(cursor.getDouble(index++));
        order.setLongitude(cursor.getDouble(index++));
        order.setNote(cursor.getString(index++));
        order.setOrderInDelivery(cursor.getInt(index++));
        order.setPartnerSystemId(cursor.getString(index++));
        order.setPaymentType(cursor.getString(index++));
        order.setProvision(cursor.getDouble(index++));
        order.setReadyAt(cursor.getDate(index++));
        order.setSkippedAt(cursor.getDate(index++));
        order.setVenueId(cursor.getInt(index++));
        order.setTimedOrder(cursor.getBoolean(index++));
        order.setType(cursor.getString(index++));
        order.setPaid(cursor.getBoolean(index++));
        order.setCounter(cursor.getInt(index++));
        order.setPostcode(cursor.getString(index++));
        order.setTips(cursor.getDouble(index++));
        order.setTableId(cursor.getInt(index++));
        order.setSplittedPayments(cursor.getString(index++));
        order.setCardDetails(cursor.getString(index++));
        order.setPriorityState(cursor.getBoolean(index++));
        order.setAppliedCredit(cursor.getDouble(index++));
        order.setCreatedAt(cursor.getDate(index++));
        order.setServiceCharge(cursor.getDouble(index++));
        order.setAdditionalCharge(cursor.getDouble(index++));
        order.setTxnId(cursor.getString(index++));
        order.setCustomerIsCorporate(cursor.getBoolean(index++));
        order.setCustomerIsBlacklisted(cursor.getBoolean(index++));
        order.setCustomerIsProblematic(cursor.getBoolean(index++));
        order.setCustomerIsSubscribed(cursor.getBoolean(index++));
        order.setCustomerCompanyName(cursor.getString(index++));
        order.setCustomerNote(cursor.getString(index++));
        order.setDiscountReasonId(cursor.getInt(index++));
        order.setBrandId(cursor.getInt(index++));
        order.setUniqueCustomerId(cursor.getInt(index++));
        order.setTableName(cursor.getString(index++));
        order.setFailedUpdate(cursor.getBoolean(index++));
        order.setDeadlineAt(cursor.getDate(index++));
        order.setPosition(cursor.getInt(index++));
        order.setDeletedAt(cursor.getDate(index++));
        order.setPublicSystemId(cursor.getString(index++));
        order.setDeliveryTimeSlotServerId(cursor.getInt(index++));
        // This is the last column (starts_at), so the index is used without a post-increment. A
        // column added after it must restore the increment here.
        order.setStartsAt(cursor.getDate(index));

        return order;
    }

    @Override
    public ContentValues populateCV(Order order) {
        // The primary key id is never put in the map, so an insert leaves it to autoincrement and
        // an update by server id never changes it.
        ContentValues values = new ContentValues();
        values.put(COLUMN_SERVER_ID, order.getServerId());
        values.put(COLUMN_ADDRESS, order.getAddress());
        values.put(COLUMN_ADDRESS_DETAILS, order.getAddressNote());
        // Dates pass through DateUtils.formatDbDateTime so that they are stored as text in the
        // DATETIME columns. The date columns in populate are read back with the cursor's date
        // accessor.
        values.put(COLUMN_ARRIVED_AT, DateUtils.formatDbDateTime(order.getArrivedAt()));
        values.put(COLUMN_CUSTOMER_ID, order.getCustomerId());
        values.put(COLUMN_UNIQUE_CUSTOMER_ID, order.getUniqueCustomerId());
        values.put(COLUMN_CUSTOMER_EMAIL, order.getCustomerEmail());
        values.put(COLUMN_CUSTOMER_NAME, order.getCustomerName());
        values.put(COLUMN_CUSTOMER_PHONE, order.getCustomerPhoneNumber());
        values.put(COLUMN_DELIVERY_ID, order.getDeliveryId());
        values.put(COLUMN_DELIVERY_FEE, order.getDeliveryFee());
        values.put(COLUMN_DESCRIPTION, order.getOrderNote());
        values.put(COLUMN_DISCOUNT_TOTAL, order.getDiscountTotal());
        values.put(COLUMN_STARTED_AT, DateUtils.formatDbDateTime(order.getStartedAt()));
        values.put(COLUMN_CANCELLED_AT, DateUtils.formatDbDateTime(order.getCancelledAt()));
        values.put(COLUMN_ESTIMATED_DELIVERY_TIME, order.getEstimatedDeliveryTime());
        values.put(COLUMN_FOOD, order.getFood());
        values.put(COLUMN_FINISHES_AT, DateUtils.formatDbDateTime(order.getFinishesAt()));
        values.put(COLUMN_FINISHED_AT, DateUtils.formatDbDateTime(order.getFinishedAt()));
        // Booleans become 1 for true and 0 for false, which matches the INTEGER flag columns and
        // populate's boolean reads.
        values.put(COLUMN_FIRST_TIME_CUSTOMER, order.isFirstTimeCustomer() ? 1 : 0);
        values.put(COLUMN_PREMIUM, order.isPremiumCustomer() ? 1 : 0);
        values.put(COLUMN_LOYAL, order.isLoyalCustomer() ? 1 : 0);
        values.put(COLUMN_GRAND_TOTAL, order.getGrandTotal());
        values.put(COLUMN_CREATOR_FULL_NAME, order.getCreatorFullName());
        values.put(COLUMN_CREATOR_ID, order.getCreatorId());
        values.put(COLUMN_CREATOR_TYPE, order.getCreatorType());
        values.put(COLUMN_LATITUDE, order.getLatitude());
        values.put(COLUMN_LONGITUDE, order.getLongitude());
        values.put(COLUMN_NOTE, order.getNote());
        values.put(COLUMN_ORDER_IN_DELIVERY, order.getOrderInDelivery());
        values.put(COLUMN_PARTNER_SYSTEM_ID, order.getPartnerSystemId());
        values.put(COLUMN_PAYMENT_TYPE, order.getPaymentType());
        values.put(COLUMN_PROVISION, order.getProvision());
        values.put(COLUMN_READY_AT, DateUtils.formatDbDateTime(order.getReadyAt()));
        values.put(COLUMN_SKIPPED_AT, DateUtils.formatDbDateTime(order.getSkippedAt()));
        values.put(COLUMN_VENUE_ID, order.getVenueId());
        values.put(COLUMN_TIMED_ORDER, order.isTimedOrder() ? 1 : 0);
        values.put(COLUMN_TYPE, order.getType());
        values.put(COLUMN_PAID, order.isPaid() ? 1 : 0);
        values.put(COLUMN_COUNTER, order.getCounter());
        values.put(COLUMN_POSTCODE, order.getPostcode());
        values.put(COLUMN_TIPS, order.getTips());
        values.put(COLUMN_TABLE_ID, order.getTableId());
        values.put(COLUMN_SPLITTED_PAYMENTS, order.getSplittedPayments());
        values.put(COLUMN_CARD_DETAILS, order.getCardDetails());
        values.put(COLUMN_PRIORITY, order.isPriorityState() ? 1 : 0);
        values.put(COLUMN_CREDIT, order.getAppliedCredit());
        values.put(COLUMN_CREATED_AT, DateUtils.formatDbDateTime(order.getCreatedAt()));
        values.put(COLUMN_STARTS_AT, DateUtils.formatDbDateTime(order.getStartsAt()));
        values.put(COLUMN_SERVICE_CHARGE, order.getServiceCharge());
        values.put(COLUMN_ADDITIONAL_CHARGE, order.getAdditionalCharge());
        // The value and its presence flag go to the helper together, so the helper decides whether
        // the discount reason id is written. The brand id and the delivery time slot id below
        // follow the same pattern.
        CommonContentValueUtils.putInt(values, COLUMN_DISCOUNT_REASON_ID, order.getDiscountReasonId(), order.hasDiscountReasonId());
        CommonContentValueUtils.putInt(values, COLUMN_BRAND_ID, order.getBrandId(), order.hasBrandId());
        values.put(COLUMN_CUSTOMER_IS_CORPORATE, order.isCustomerCorporate() ? 1 : 0);
        values.put(COLUMN_CUSTOMER_IS_BLACKLISTED, order.isCustomerBlacklisted() ? 1 : 0);
        values.put(COLUMN_CUSTOMER_IS_PROBLEMATIC, order.isCustomerProblematic() ? 1 : 0);
        values.put(COLUMN_CUSTOMER_IS_SUBSCRIBED, order.isCustomerSubscribed() ? 1 : 0);
        // String fields that may be absent go through CommonContentValueUtils.putString, while
        // other string fields are put directly.
        CommonContentValueUtils.putString(values, COLUMN_CUSTOMER_COMPANY_NAME, order.getCustomerCompanyName());
        CommonContentValueUtils.putString(values, COLUMN_CUSTOMER_NOTE, order.getCustomerNote());
        values.put(COLUMN_TABLE_NAME, order.getTableName());
        values.put(COLUMN_UPDATE_FAILED, order.isFailedUpdate() ? 1 : 0);
        values.put(COLUMN_DEADLINE_AT, DateUtils.formatDbDateTime(order.getDeadlineAt()));
        values.put(COLUMN_ORDER_POSITION, order.getPosition());
        values.put(COLUMN_DELETED_AT, DateUtils.formatDbDateTime(order.getDeletedAt()));
        CommonContentValueUtils.putString(values, COLUMN_PUBLIC_SYSTEM_ID, order.getPublicSystemId());
        // The txn id is only added when the order has one. When the order has none, the map
        // carries no txn id entry at all, so these values do not write that column.
        if (order.hasTxnId())
            CommonContentValueUtils.putString(values, COLUMN_TXN_ID, order.getTxnId());
        CommonContentValueUtils.putInt(values, COLUMN_DELIVERY_TIME_SLOT_ID, order.getDeliveryTimeSlotServerId(), order.hasDeliveryTimeSlotId());
        return values;
    }

    /**
     * Tries an update keyed by server id first. If at least one row changed it returns 0; if none
     * matched, it inserts the same values and returns whatever insert returns. A caller that gets
     * 0 therefore knows an existing row was updated rather than a new one added.
     */
    public int insertUpdateOrder(Order order) {
        ContentValues values = populateCV(order);
        int ret = update(TABLE_NAME, values, COLUMN_SERVER_ID + "=?", order.getServerId());
        if (ret > 0) {
            return 0;
        } else {
            return insert(values);
        }
    }

    /**
     * Update food json by server id.
     */
    public void updateOrderFoodsByServerId(int serverId, String foods) {
        // Only the food column is put in the map, so every other column of the matching row is
        // left as it is.
        ContentValues values = new ContentValues();
        values.put(COLUMN_FOOD, foods);
        update(TABLE_NAME, values, COLUMN_SERVER_ID + "=?", String.valueOf(serverId));
    }

    /**
     * Counts the meal rows of the given order in the food table that are still unfinished under
     * the current state change profile. The order is ready when that count is 0, and it also
     * counts as ready if the query returns no cursor.
     */
    public boolean isOrderReady(int orderId) {
        String order = PreferencesUtil.getStateChangeProfile();
        String query;

        // Profile "NC" counts meals whose cooked count is below the quantity. Profile "CP" counts
        // meals that are fully cooked but whose prepared count is below the quantity. Any other
        // profile, including null, counts meals whose prepared count is below the quantity.
        if (CommonObjectUtils.equals(order, "NC")) {
            query = "SELECT COUNT(_id) FROM food WHERE order_id=? AND cooked_count < quantity AND type='meal'";
        } else if (CommonObjectUtils.equals(order, "CP")) {
            query = "SELECT COUNT(_id) FROM food WHERE order_id=? AND cooked_count >= quantity AND prepared_count < quantity AND type='meal'";
        } else {
            query = "SELECT COUNT(_id) FROM food WHERE order_id=? AND prepared_count < quantity AND type='meal'";
        }

        // When a tag filter is set, only food rows carrying at least one of the chosen tags are
        // counted, so the readiness check only covers those items.
        ArrayList<Integer> tagList = PreferencesUtil.getTagFilter();
        if (tagList != null && !tagList.isEmpty()) {
            StringBuilder condition = new StringBuilder();

            // Matches the tag id inside the comma separated tags column
            for (Integer tagId : tagList) {
                if (condition.length() > 0) {
                    condition.append(" OR ");
                }
                // Wraps the tags column in commas and matches ",id," so that tag ids do not match
                // by prefix. For tags "3,12" the value becomes ",3,12,", which matches tag 12
                // through '%,12,%' but not tag 1, because ",1," does not appear. A null tags
                // column becomes ",," and matches no tag.
                condition.append(" ((',' || COALESCE(tags, '') || ',') LIKE ('%,' || ")
                        .append("'")
                        .append(tagId)
                        .append("'")
                        .append(" || ',%'))")
                        .append("\n");
            }

            // The per-tag conditions are joined with OR and wrapped in one AND group, so a row
            // passes if any selected tag matches. The tag ids are Integers, so they are put into
            // the SQL as numbers in quotes.
            query = query + " AND (" + condition.toString() + ")";
        }

        CursorWrapper cursor = rawQuery(query, orderId);

        int foodInOrder = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                foodInOrder = cursor.getInt(0);
            }

            cursor.close();
        }

        // The test is "<= 0" rather than "== 0", so a missing row or a null cursor also leaves
        // foodInOrder at 0 and reports the order as ready.
        return foodInOrder <= 0;
    }

    /**
     * Returns null for a non-positive server id without querying. Otherwise it returns the first
     * matching row, mapped by populate, or null when none matches.
     */
    public Order getByServerId(int orderId) {
        if (orderId <= 0) {
            return null;
        }

        Order order = null;
        // The projection comes from allColumnsJoined, which is what populate's fixed column order
        // depends on.
        CursorWrapper cursor = rawQuery("SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + orderId);

        if (cursor != null) {
            if (cursor.moveToNext()) {
                order = populate(cursor);
            }

            cursor.close();
        }

        return order;
    }

    /**
     * Returns false for a non-positive id, for a missing row, or when there is no cursor.
     * Otherwise it returns the stored update_failed flag of the first matching row.
     */
    public boolean getFailedUpdateStatusForOrderByServerId(int orderId) {
        if (orderId <= 0) {
            return false;
        }

        boolean status = false;
        CursorWrapper cursor = rawQuery("SELECT " + COLUMN_UPDATE_FAILED + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + orderId);

        if (cursor != null) {
            if (cursor.moveToNext()) {
                status = cursor.getBoolean(0);
            }

            cursor.close();
        }

        return status;
    }

    /**
     * Updates all mapped columns of rows with the order's server id and returns the count of
     * updated rows. Unlike insertUpdateOrder, it never inserts, so an order not yet stored leaves
     * the table unchanged and returns 0.
     */
    public int updateOrder(Order order) {
        ContentValues values = populateCV(order);
        return update(TABLE_NAME, values, COLUMN_SERVER_ID + "=?", String.valueOf(order.getServerId()));
    }

    /**
     * Counts the non-null food_id values in the delivery subquery from SqlUtils.getTotalDeliveries
     * whose type equals the given type. The filters of that subquery come from the flags and the
     * time slot passed in through DbLoadHelper.
     */
    public int getOrdersByType(String type, boolean ignoreHour, boolean ignorePartner, boolean ignoreLate, HolderTimeSlot holderTimeSlot) {
        // Starts at -1, so -1 means that no cursor or no row was returned. getTotalOrders and
        // getLateOrders start at 0 instead.
        int ordersType = -1;
        DbLoadHelper helper = new DbLoadHelper(ignoreHour, holderTimeSlot, ignorePartner, ignoreLate, true, true);
        // Single quotes in the type are doubled before it is put into the SQL literal; "o'x"
        // becomes 'o''x'. A null type becomes the text "null" through String.valueOf.
        CursorWrapper tmpCounts = rawQuery("SELECT COUNT(food_id) AS cnt FROM (" + SqlUtils.getTotalDeliveries(helper) + ") WHERE type = '" + String.valueOf(type).replace("'", "''") + "'");

        if (tmpCounts != null) {
            if (tmpCounts.moveToNext()) {
                ordersType = tmpCounts.getInt(0);
            }

            tmpCounts.close();
        }

        return ordersType;
    }

    /**
     * Counts the non-null food_id values in the same delivery subquery with no extra condition,
     * and returns 0 when no cursor or row is returned.
     */
    public int getTotalOrders(boolean ignoreHour, boolean ignorePartner, boolean ignoreLate, HolderTimeSlot holderTimeSlot) {
        int totalOrders = 0;
        DbLoadHelper helper = new DbLoadHelper(ignoreHour, holderTimeSlot, ignorePartner, ignoreLate, true, true);
        CursorWrapper tmpCounts = rawQuery("SELECT COUNT(food_id) AS cnt FROM (" + SqlUtils.getTotalDeliveries(helper) + ")");

        if (tmpCounts != null) {
            if (tmpCounts.moveToNext()) {
                totalOrders = tmpCounts.getInt(0);
            }

            tmpCounts.close();
        }

        return totalOrders;
    }

    /**
     * Counts the subquery rows whose result_deadline_at is at or before the current local time.
     * The comparison is between datetime strings, so it relies on that column using the same text
     * format that DATETIME returns.
     */
    public int getLateOrders(boolean ignoreHour, boolean ignorePartner, boolean ignoreLate, HolderTimeSlot holderTimeSlot) {
        int lateOrders = 0;
        DbLoadHelper helper = new DbLoadHelper(ignoreHour, holderTimeSlot, ignorePartner, ignoreLate, true, true);
        CursorWrapper tmpCounts = rawQuery("SELECT COUNT(food_id) AS cnt FROM (" + SqlUtils.getTotalDeliveries(helper) + ") WHERE result_deadline_at <= DATETIME(CURRENT_TIMESTAMP, 'localtime')");

        if (tmpCounts != null) {
            if (tmpCounts.moveToNext()) {
                lateOrders = tmpCounts.getInt(0);
            }

            tmpCounts.close();
        }

        return lateOrders;
    }

    /**
     * Returns null for null or empty input, but an empty list when no row matches. Callers must
     * handle both.
     */
    public ArrayList<Integer> getOrderServerIdByMultiplePartnerSystemId(ArrayList<String> strings) {
        if (strings == null || strings.isEmpty()) {
            return null;
        }

        // Builds one "?" per id so that the values are bound rather than put into the SQL text.
        // With three ids the clause becomes "IN (?,?,?)".
        StringBuilder placeholders = new StringBuilder();
        String[] partnerSystemIds = new String[strings.size()];
        int index = 0;
        for (String partnerSystemId :
                strings) {
            if (placeholders.length() > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
            // String.valueOf turns a null element into the text "null", which is then bound like
            // any other value.
            partnerSystemIds[index++] = String.valueOf(partnerSystemId);
        }

        int orderServerId;
        ArrayList<Integer> orderServerIds = new ArrayList<>();
        // The String array is cast to Object[] so that it is passed as the varargs array itself
        // and not as a single argument.
        CursorWrapper cursor = rawQuery("SELECT " + COLUMN_SERVER_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_PARTNER_SYSTEM_ID + " IN (" + placeholders.toString() + ")", (Object[]) partnerSystemIds);

        if (cursor != null) {
            // Collects the server id of every matching row in cursor order. Rows that share a
            // partner system id each add their own entry, so the list can be longer than the
            // input.
            if (cursor.moveToNext())
                do {
                    orderServerId = cursor.getInt(0);
                    orderServerIds.add(orderServerId);
                } while (cursor.moveToNext());

            cursor.close();
        }

        return orderServerIds;
    }

    /**
     * Returns the partner system id of the first row with the given server id, or null when no row
     * matches.
     */
    public String getPartnerSystemIdForOrderServerId(int orderServerId) {
        String partnerSystemId = null;

        CursorWrapper cursor = rawQuery("SELECT " + COLUMN_PARTNER_SYSTEM_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + orderServerId);

        if (cursor != null) {
            if (cursor.moveToNext())
                partnerSystemId = cursor.getString(0);

            cursor.close();
        }

        return partnerSystemId;
    }

    /**
     * Stores 1 when the flag passed in is true and 0 otherwise, for every row with the given
     * server id, and returns the count of updated rows.
     */
    public int setUpdateFailedStatus(int orderServerId, boolean updated) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_UPDATE_FAILED, updated ? 1 : 0);
        return update(TABLE_NAME, values, COLUMN_SERVER_ID + " = " + orderServerId);
    }

    /**
     * With a task that targets a single order, it loads the order by partner system id and applies
     * no other filter. Otherwise it loads every order whose receipt is still unprinted, filtered
     * by brand and ordered by finish time. Items are sorted alphabetically for venues whose
     * settings ask for it.
     */
    public ArrayList<Order> loadAllNonPrintedReceiptsToArrayList(PrinterInputTask receiptPrinterTask) {
        ArrayList<Order> orders = new ArrayList<>();
        HashMap<Integer, Boolean> alphaFlags = new HashMap<>();

        CursorWrapper cursor;
        StringBuilder command = DatabaseBuilderUtils.prepareOrderBuilder();

        if (receiptPrinterTask != null && receiptPrinterTask.onlySpecificOrderBySystemId()) {
            // Double quotes in the partner system id are doubled so that the value stays inside
            // the quoted text.
            command.append(" WHERE o_partner_system_id = \"").append(String.valueOf(receiptPrinterTask.getSpecificOrderPartnerSystemId()).replace("\"", "\"\"")).append("\"");
            cursor = rawQuery(command.toString());
        } else {
            // Keeps only orders with more than five characters of food data, a non-empty partner
            // system id, no cancellation time (null or below 1) and no printed receipt.
            command.append(" WHERE LENGTH(o_food) > 5");
            command.append(" AND o_partner_system_id IS NOT NULL");
            command.append(" AND o_partner_system_id != \"\"");
            command.append(" AND (o_cancelled_at IS NULL OR o_cancelled_at < 1)");
            command.append(" AND o_has_printed_receipt = 0");

            final String filter = PreferencesUtil.getBrandsFilterAsStringList();

            // With a brand filter, the IN list is the filter text put in as-is. If a default brand
            // is also selected, rows with no brand are added with OR. For filter "4,7" that gives
            // "AND (o_brand_id IN (4,7) OR (o_brand_id IS NULL OR o_brand_id = 0) )". With no
            // filter, only the no-brand rows are kept, and then only when a default brand is
            // selected; otherwise no brand condition is added.
            if (!CommonStringUtils.isEmpty(filter)) {
                command.append(" AND (o_brand_id IN (");
                command.append(filter);
                command.append(") ");

                if (PreferencesUtil.existsKeyDefaultBrandSelected() && PreferencesUtil.hasDefaultBrandSelected()) {
                    command.append(" OR (o_brand_id IS NULL OR o_brand_id = 0) ");
                }

                command.append(" )");
            } else if (PreferencesUtil.existsKeyDefaultBrandSelected() && PreferencesUtil.hasDefaultBrandSelected()) {
                command.append(" AND (o_brand_id IS NULL OR o_brand_id = 0) ");
            }

            command.append(" ORDER BY o_finishes_at ASC");

            cursor = rawQuery(command.toString());
        }

        if (cursor != null) {
            // Each row is filled through DatabaseFillUtil.fillOrder, which reads the columns
            // produced by prepareOrderBuilder rather than using this class's populate.
            if (cursor.moveToFirst())
                do {
                    Order order = DatabaseFillUtil.fillOrder(cursor);
                    boolean needToAlphaSort;

                    // Setting is cached per venue
                    if (!alphaFlags.containsKey(order.getVenueId())) {
                        needToAlphaSort = SettingsUtils.canPrintItemsSortedAlphabetically(order.getVenueId());
                        alphaFlags.put(order.getVenueId(), needToAlphaSort);
                    } else {
                        needToAlphaSort = alphaFlags.get(order.getVenueId());
                    }

                    if (needToAlphaSort) {
                        order.sortItemsAlphabetically();
                    }

                    orders.add(order);
                } while (cursor.moveToNext());

            cursor.close();
        }

        return orders;
    }

    /**
     * Returns null for an empty partner system id. Otherwise it walks every matching row and keeps
     * the last one filled, so when several rows share the id, the last row in cursor order wins.
     */
    public Order findOrderByPartnerSystemId(String orderPartnerSystemId) {
        if (CommonStringUtils.isEmpty(orderPartnerSystemId)) {
            return null;
        }

        Order order = null;

        // The partner system id is wrapped in double quotes, with any double quote inside it
        // doubled.
        CursorWrapper cursor = rawQuery(DatabaseBuilderUtils.prepareOrderBuilder().append(" WHERE o_partner_system_id = \"").append(orderPartnerSystemId.replace("\"", "\"\"")).append("\"").toString());

        if (cursor != null) {
            if (cursor.moveToFirst())
                do {
                    order = DatabaseFillUtil.fillOrder(cursor);
                } while (cursor.moveToNext());

            cursor.close();
        }

        return order;
    }

    /**
     * Deletes all rows with the given server id, bound as a parameter, and returns what
     * BaseEntity.delete returns.
     */
    public int deleteByServerId(int serverId) {
        return delete(TABLE_NAME, COLUMN_SERVER_ID + "=?", new String[]{String.valueOf(serverId)});
    }

    /**
     * Reads the stored transaction id through getTxnId and checks it with
     * CommonStringUtils.isEmpty, so a row whose txn id is empty counts the same as one whose txn
     * id is null.
     */
    public boolean hasTxnId(int orderServerId) {
        return !CommonStringUtils.isEmpty(getTxnId(orderServerId));
    }

    /**
     * Returns the txn id of the first row with the given server id, or null when no row matches or
     * there is no cursor.
     */
    public String getTxnId(int orderServerId) {
        String txnId = null;

        CursorWrapper cursor = rawQuery("SELECT " + COLUMN_TXN_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + orderServerId);

        if (cursor != null) {
            if (cursor.moveToNext()) {
                txnId = cursor.getString(0);
            }

            cursor.close();
        }

        return txnId;
    }

    /**
     * Returns the raw food column of the first row with the given server id, or null when no row
     * matches.
     */
    public String getFoods(int orderServerId) {
        String foods = null;

        CursorWrapper cursor = rawQuery("SELECT " + COLUMN_FOOD + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + orderServerId);

        if (cursor != null) {
            if (cursor.moveToNext()) {
                foods = cursor.getString(0);
            }

            cursor.close();
        }

        return foods;
    }

    /**
     * Writes only the txn id column and leaves every other column as it is. Which row it writes is
     * chosen by the private updateOrder below.
     */
    public void saveTxnId(Order order, String txnId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TXN_ID, txnId);
        updateOrder(values, order);
    }

    /**
     * Keys the update by server id when it is positive. Otherwise it falls back to the partner
     * system id, which lets orders with no server id yet be updated. A null partner system id is
     * bound as the text "null".
     */
    private void updateOrder(ContentValues values, Order order) {
        if (order.getServerId() > 0) {
            update(TABLE_NAME, values, COLUMN_SERVER_ID + "=?", String.valueOf(order.getServerId()));
        } else {
            update(TABLE_NAME, values, COLUMN_PARTNER_SYSTEM_ID + "=?", String.valueOf(order.getPartnerSystemId()));
        }
    }
}
