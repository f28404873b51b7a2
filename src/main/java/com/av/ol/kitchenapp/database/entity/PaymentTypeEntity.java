package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.models.main.PaymentType;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.holders.ModelSearchPaymentType;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentTypeEntity extends BaseEntity<PaymentType> {
    public static final String TABLE_NAME = "payment_types";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_METATYPE = "metatype";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_CHANGEABLE_IN_POS = "changeable_in_pos";
    public static final String COLUMN_HIDDEN_IN_REPORTS = "hidden_in_reports";

    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, " +
            COLUMN_METATYPE + " VARCHAR, " +
            COLUMN_NAME + " VARCHAR, " +
            COLUMN_POSITION + " INTEGER, " +
            COLUMN_CHANGEABLE_IN_POS + " INTEGER, " +
            COLUMN_HIDDEN_IN_REPORTS + " INTEGER)";

    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";

    private String[] API_PAYMENT_TYPES() {
        return new String[]{
                COLUMN_ID,
                COLUMN_METATYPE,
                COLUMN_NAME,
                COLUMN_POSITION,
                COLUMN_CHANGEABLE_IN_POS,
                COLUMN_HIDDEN_IN_REPORTS,
        };
    }

    public PaymentTypeEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    @Override
    public PaymentType populate(CursorWrapper cursor) {
        PaymentType paymentType = new PaymentType();
        paymentType.setMetatype(cursor.getString(0));
        paymentType.setName(cursor.getString(1));
        paymentType.setPosition(cursor.getInt(2));
        paymentType.setChangeableInPos(cursor.getInt(3) == 1);
        paymentType.setHiddenInReports(cursor.getInt(4) == 1);
        return paymentType;
    }

    @Override
    public ContentValues populateCV(PaymentType value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_METATYPE, value.getMetatype());
        contentValues.put(COLUMN_NAME, value.getName());
        contentValues.put(COLUMN_POSITION, value.getPosition());
        contentValues.put(COLUMN_CHANGEABLE_IN_POS, value.isChangeableInPos() ? 1 : 0);
        contentValues.put(COLUMN_HIDDEN_IN_REPORTS, value.isHiddenInReports() ? 1 : 0);
        return contentValues;
    }

    //region [CONTROL Methods]

    public int deleteAllPaymentTypes() {
        return delete(TABLE_NAME, null, null);
    }

    public ArrayList<PaymentType> loadAllPaymentTypes() {
        String query = "SELECT " +
                TextUtils.join(",", API_PAYMENT_TYPES()) +
                " FROM " + TABLE_NAME +
                " ORDER BY " + COLUMN_POSITION + " ASC " +
                "," + COLUMN_NAME + " ASC ";
        CursorWrapper cursor = rawQuery(query);
        ArrayList<PaymentType> paymentTypes = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PaymentType paymentType = new PaymentType();
                    paymentType.setId(cursor.getInt(0));
                    paymentType.setMetatype(cursor.getString(1));
                    paymentType.setName(cursor.getString(2));
                    paymentType.setPosition(cursor.getInt(3));
                    paymentType.setChangeableInPos(cursor.getInt(4) == 1);
                    paymentType.setHiddenInReports(cursor.getInt(5) == 1);
                    paymentTypes.add(paymentType);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return paymentTypes;
    }

    // Uses the full payment type objects if present, otherwise the plain name list,
    // otherwise falls back to default cash and card types.
    public void savePaymentTypes(JSONArray paymentTypes, JSONArray compatibilityPaymentTypes) {
        deleteAllPaymentTypes();
        ArrayList<PaymentType> paymentTypesArrayList = new ArrayList<>();
        if (paymentTypes != null && paymentTypes.length() > 0) {
            HashSet<String> paymentTypesHashSet = new HashSet<>();
            for (int j = 0; j < paymentTypes.length(); j++) {
                JSONObject tempPaymentType = paymentTypes.optJSONObject(j);
                if (tempPaymentType != null) {
                    PaymentType paymentType = new PaymentType();
                    paymentType.setName(tempPaymentType.optString(COLUMN_NAME));
                    paymentType.setMetatype(tempPaymentType.optString(COLUMN_METATYPE));
                    paymentType.setPosition(tempPaymentType.optInt(COLUMN_POSITION));
                    paymentType.setChangeableInPos(tempPaymentType.optBoolean(COLUMN_CHANGEABLE_IN_POS));
                    paymentType.setHiddenInReports(tempPaymentType.optBoolean(COLUMN_HIDDEN_IN_REPORTS));
                    if (paymentType.isValid() && !paymentTypesHashSet.contains(paymentType.getNameAsLowerCase())) {
                        paymentTypesHashSet.add(paymentType.getNameAsLowerCase());
                        paymentTypesArrayList.add(paymentType);
                    }
                }
            }
        } else if (compatibilityPaymentTypes != null && compatibilityPaymentTypes.length() > 0) {
            HashSet<String> paymentTypesHashSet = new HashSet<>();
            for (int j = 0; j < compatibilityPaymentTypes.length(); j++) {
                String tempPaymentType = compatibilityPaymentTypes.optString(j);
                if (!CommonStringUtils.isEmpty(tempPaymentType)) {
                    PaymentType paymentType = new PaymentType();
                    paymentType.setName(tempPaymentType);
                    paymentType.setMetatype("Compatibility_v1_v2");
                    paymentType.setPosition(0);
                    paymentType.setChangeableInPos(true);
                    paymentType.setHiddenInReports(false);
                    if (paymentType.isValid() && !paymentTypesHashSet.contains(paymentType.getNameAsLowerCase())) {
                        paymentTypesHashSet.add(paymentType.getNameAsLowerCase());
                        paymentTypesArrayList.add(paymentType);
                    }
                }
            }
        } else {
            // no payment types provided, use defaults
            paymentTypesArrayList.add(new PaymentType("cash", "Cash", 0, true, false));
            paymentTypesArrayList.add(new PaymentType("card", "Card", 0, true, false));
        }

        //save in DB
        String insertQuery = "INSERT OR IGNORE INTO " + TABLE_NAME + " (" +
                COLUMN_NAME + " " +
                ", " + COLUMN_METATYPE +
                ", " + COLUMN_POSITION +
                ", " + COLUMN_CHANGEABLE_IN_POS +
                ", " + COLUMN_HIDDEN_IN_REPORTS +
                ") VALUES (?, ?, ?, ?, ?);";
        SQLiteStatement preparedInsert = this.compileStatement(insertQuery);

        for (PaymentType paymentType : paymentTypesArrayList) {
            CommonDatabaseBindUtils.bindString(preparedInsert, 1, paymentType.getName());
            CommonDatabaseBindUtils.bindString(preparedInsert, 2, paymentType.getMetatype());
            preparedInsert.bindLong(3, paymentType.getPosition());
            preparedInsert.bindLong(4, paymentType.isChangeableInPos() ? 1 : 0);
            preparedInsert.bindLong(5, paymentType.isHiddenInReports() ? 1 : 0);
            preparedInsert.executeInsert();
            preparedInsert.clearBindings();
        }
        this.closeStatement(preparedInsert);
    }

    //endregion

    /**
     * Finds the first payment type with the Cash metatype and returns its name.
     * If no records found returns "cash" word by default.
     *
     * @return Name of the cash payment type, or "cash"
     */
    public String getDefaultCashPaymentType() {
        String query = "SELECT " +
                COLUMN_NAME +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_METATYPE + " = \"" + "Cash" + "\"";
        String result = "cash";
        CursorWrapper cursor = rawQuery(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Called to check if selected cash payment method is for Cash.
     *
     * @param name Selected cash payment method (e.g. "Cash", "old cash","cash on location")
     * @return Returns true if it is marked (directly or by legacy compatibility naming) as cash
     */
    public boolean isCashPaymentType(String name) {
        return isPaymentType(name, "Cash", "cash");
    }

    /**
     * Called to check if selected card payment method is as Card.
     *
     * @param name Selected card payment method (Card, Credit Card, ..)
     * @return Returns true if it is marked (directly or by legacy compatibility naming) as card
     */
    public boolean isCardPaymentType(String name) {
        return isPaymentType(name, "Card", "card");
    }

    /**
     * Checks whether the name belongs to the given metatype, either directly
     * or through a compatibility entry whose name contains the stem.
     *
     * @param name     The name of the payment method
     * @param metatype Metatype (Cash / Card / ..) related to expected payment type
     * @param stem     Text the name must contain in compatibility mode (cash / card)
     * @return Returns true if name direct matches type or if compatibility mode requirements are satisfied.
     */
    public boolean isPaymentType(String name, String metatype, String stem) {
        String escapedName = DatabaseUtils.sqlEscapeString(name);
        String query = "SELECT  COUNT(id) FROM " + TABLE_NAME +
                " WHERE (" +
                "metatype = \"" + metatype + "\" AND " +
                "name LIKE " + escapedName + ") OR (" +
                "metatype = \"" + "Compatibility_v1_v2" + "\" AND " +
                "name LIKE " + escapedName + " AND " +
                "1 = " + (name.toLowerCase().contains(stem.toLowerCase()) ? 1 : 0) + ") ";

        int count = 0;
        CursorWrapper cursor = rawQuery(query);
        if (cursor != null) {
            if (cursor.moveToFirst())
                count = cursor.getInt(0);
            cursor.close();
        }
        return count > 0;
    }

    /**
     * Finds the payment type whose name matches the given name, ignoring case.
     *
     * @param paymentMethod Name of selected payment method
     * @return The matching payment type, or null if none is found
     */
    public PaymentType getPaymentTypeForString(String paymentMethod) {
        String query = "SELECT " + TextUtils.join(",", API_PAYMENT_TYPES()) +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_NAME + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(paymentMethod)) +
                " COLLATE NOCASE";
        CursorWrapper cursor = rawQuery(query);
        PaymentType paymentType = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                paymentType = new PaymentType();
                paymentType.setId(cursor.getInt(0));
                paymentType.setMetatype(cursor.getString(1));
                paymentType.setName(cursor.getString(2));
                paymentType.setPosition(cursor.getInt(3));
                paymentType.setChangeableInPos(cursor.getInt(4) == 1);
                paymentType.setHiddenInReports(cursor.getInt(5) == 1);
            }
            cursor.close();
        }
        return paymentType;
    }

    public ArrayList<ModelSearchPaymentType> getSearchPaymentTypesAsArrayList() {
        ArrayList<ModelSearchPaymentType> returnList = new ArrayList<>();
        String query = "SELECT " + COLUMN_NAME +
                " FROM " + TABLE_NAME;
        CursorWrapper cursor = rawQuery(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ModelSearchPaymentType currentPaymentMethod = new ModelSearchPaymentType(cursor.getString(0));
                    returnList.add(currentPaymentMethod);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return returnList;
    }
}
