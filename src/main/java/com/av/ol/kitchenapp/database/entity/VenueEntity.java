/*
 * Keeps venues in a local SQLite table and converts them to and from the Venue model and the
 * server's JSON. CREATE_STATEMENT defines the table. saveVenue, insertVenue and insertUpdateVenue
 * write rows, and the load, find and get methods read them back. Reads use fixed column positions,
 * so each projection array (VENUES_ROW and its two subsets) must stay in the same order as the
 * populate method that reads it by index. The venue settings arrive as one JSON string: saveVenue
 * stores it whole and also splits it into setting_* columns, filling in defaults. Most list
 * queries skip rows whose deleted_at is 1 or more and keep only venues that have their own menu or
 * a brand link with a menu; most then narrow the rows through a ModelUserVenuesList filter.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.utils.CommonContentValueUtils;
import com.av.ol.common.utils.CommonJsonConverterUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Entity for the venue table. The constructor at the end passes the table name and the
 * autoincrement id column to BaseEntity, whose insert, update, get, query and rawQuery helpers the
 * methods below use.
 */
public class VenueEntity extends BaseEntity<Venue> {
    public static final String TABLE_NAME = "venue";

    /**
     * Local autoincrement key, separate from server_id. getItem is the only lookup that matches on
     * it; the other reads and updates match on server_id.
     */
    public static final String COLUMN_ID = "id";
    /**
     * ID used by the API. Updates, single-venue lookups and the brands_clients.client_id
     * subqueries all match on this column. The table does not declare it unique, so the code below
     * does not assume that only one row matches.
     */
    public static final String COLUMN_SERVER_ID = "server_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_COMPANY_NAME = "company_name";
    public static final String COLUMN_COMPANY_ADDRESS = "company_address";
    public static final String COLUMN_COMPANY_ID = "company_id";
    public static final String COLUMN_COMPANY_TAX = "company_tax";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    /**
     * saveVenue stores 0 here when the JSON has no deleted_at key. The list queries treat any
     * value below 1 as a live venue.
     */
    public static final String COLUMN_DELETED_AT = "deleted_at";
    /**
     * Raw settings JSON text, stored next to the setting_* columns that saveVenue extracts from
     * the same string.
     */
    public static final String COLUMN_SETTINGS = "settings";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_VAT = "vat";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_WEBSITE = "website";
    public static final String COLUMN_POLYGON_TYPE = "polygon_type";
    public static final String COLUMN_POLYGONS = "polygons";
    public static final String COLUMN_MENU_ID = "menu_id";
    /**
     * The setting_* columns hold values that saveVenue takes from the settings JSON. Its defaults
     * are ddf 0, ddt 60, dct 60, dst 15, VAT 0, deadline buffer 0, and an empty thank-you note and
     * currency unit.
     */
    public static final String COLUMN_SETTING_DDF = "setting_ddf";
    public static final String COLUMN_SETTING_DDT = "setting_ddt";
    public static final String COLUMN_SETTING_DCT = "setting_dct";
    public static final String COLUMN_SETTING_DST = "setting_dst";
    public static final String COLUMN_SETTING_VAT = "setting_vat";
    public static final String COLUMN_SETTING_DEADLINE_BUFFER = "setting_deadline_buffer";
    public static final String COLUMN_SETTING_THANK_YOU_NOTE = "setting_thank_you_note";
    public static final String COLUMN_SETTING_CURRENCY_UNIT = "setting_currency_unit";
    /**
     * saveVenue always writes this column and uses -1 when the JSON has no group_id.
     */
    public static final String COLUMN_GROUP_ID = "group_id";
    public static final String COLUMN_LOGO_URL = "logo_url";


    /**
     * After id, the columns come in the same order as VENUES_ROW. A projection built from
     * VENUES_ROW therefore yields the indices that populate reads. A SELECT * would put id first
     * and shift every index by one.
     */
    public static final String CREATE_STATEMENT =
            "CREATE TABLE IF NOT EXISTS " + VenueEntity.TABLE_NAME + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, " +
                    COLUMN_SERVER_ID + " INTEGER, " +
                    COLUMN_NAME + " VARCHAR, " +
                    COLUMN_ADDRESS + " VARCHAR, " +
                    COLUMN_LATITUDE + " REAL, " +
                    COLUMN_LONGITUDE + " REAL, " +
                    COLUMN_DELETED_AT + " DATETIME, " +
                    COLUMN_SETTINGS + " TEXT, " +
                    COLUMN_PHONE + " VARCHAR, " +
                    COLUMN_VAT + " VARCHAR, " +
                    COLUMN_EMAIL + " VARCHAR, " +
                    COLUMN_WEBSITE + " VARCHAR, " +
                    COLUMN_POLYGON_TYPE + " VARCHAR, " +
                    COLUMN_POLYGONS + " TEXT, " +
                    COLUMN_MENU_ID + " INTEGER, " +
                    COLUMN_SETTING_DDF + " REAL, " +
                    COLUMN_SETTING_DDT + " INTEGER, " +
                    COLUMN_SETTING_DCT + " INTEGER, " +
                    COLUMN_SETTING_DST + " INTEGER, " +
                    COLUMN_SETTING_VAT + " REAL, " +
                    COLUMN_SETTING_DEADLINE_BUFFER + " INTEGER, " +
                    COLUMN_SETTING_THANK_YOU_NOTE + " TEXT, " +
                    COLUMN_SETTING_CURRENCY_UNIT + " TEXT, " +
                    COLUMN_GROUP_ID + " INTEGER, " +
                    COLUMN_COMPANY_NAME + " TEXT, " +
                    COLUMN_COMPANY_ADDRESS + " TEXT, " +
                    COLUMN_COMPANY_ID + " TEXT, " +
                    COLUMN_COMPANY_TAX + " TEXT, " +
                    COLUMN_LOGO_URL + " TEXT" +
                    ")";

    /**
     * Drops the table together with every stored venue. There is no IF EXISTS, so SQLite raises an
     * error when the table is absent.
     */
    public static final String DELETE_STATEMENT = "DROP TABLE " + VenueEntity.TABLE_NAME + ";";

    /**
     * Get all the column names of a venue row
     *
     * @return array of column names
     */
    public String[] VENUES_ROW() {
        // This order is the contract with populate and populateCV: index 0 is server_id, index 27
        // is logo_url, and id is left out. If you add or reorder a column here, change
        // CREATE_STATEMENT, populate and populateCV together.
        return new String[]{
                COLUMN_SERVER_ID,
                COLUMN_NAME,
                COLUMN_ADDRESS,
                COLUMN_LATITUDE,
                COLUMN_LONGITUDE,
                COLUMN_DELETED_AT,
                COLUMN_SETTINGS,
                COLUMN_PHONE,
                COLUMN_VAT,
                COLUMN_EMAIL,
                COLUMN_WEBSITE,
                COLUMN_POLYGON_TYPE,
                COLUMN_POLYGONS,
                COLUMN_MENU_ID,
                COLUMN_SETTING_DDF,
                COLUMN_SETTING_DDT,
                COLUMN_SETTING_DCT,
                COLUMN_SETTING_DST,
                COLUMN_SETTING_VAT,
                COLUMN_SETTING_DEADLINE_BUFFER,
                COLUMN_SETTING_THANK_YOU_NOTE,
                COLUMN_SETTING_CURRENCY_UNIT,
                COLUMN_GROUP_ID,
                COLUMN_COMPANY_NAME,
                COLUMN_COMPANY_ADDRESS,
                COLUMN_COMPANY_ID,
                COLUMN_COMPANY_TAX,
                COLUMN_LOGO_URL
        };
    }

    /**
     * Get all the column names of a venue row without company info
     *
     * @return array of column names
     */
    public String[] VENUES_ROW_WITHOUT_COMPANY_INFO_ROW() {
        // Holds exactly the first 23 entries of VENUES_ROW, indices 0 to 22. populateVenue reads
        // through index 22, so cursors built from this projection line up with it. The trailing
        // comma is legal in a Java array initializer.
        return new String[]{
                COLUMN_SERVER_ID,
                COLUMN_NAME,
                COLUMN_ADDRESS,
                COLUMN_LATITUDE,
                COLUMN_LONGITUDE,
                COLUMN_DELETED_AT,
                COLUMN_SETTINGS,
                COLUMN_PHONE,
                COLUMN_VAT,
                COLUMN_EMAIL,
                COLUMN_WEBSITE,
                COLUMN_POLYGON_TYPE,
                COLUMN_POLYGONS,
                COLUMN_MENU_ID,
                COLUMN_SETTING_DDF,
                COLUMN_SETTING_DDT,
                COLUMN_SETTING_DCT,
                COLUMN_SETTING_DST,
                COLUMN_SETTING_VAT,
                COLUMN_SETTING_DEADLINE_BUFFER,
                COLUMN_SETTING_THANK_YOU_NOTE,
                COLUMN_SETTING_CURRENCY_UNIT,
                COLUMN_GROUP_ID,
        };
    }

    public String[] VENUES_COMPANY_INFO_ROW() {
        // findVenueCompanyInfoById reads these four columns by position 0 to 3. saveVenue fills
        // company_tax from the JSON key tax_number.
        return new String[]{
                COLUMN_COMPANY_NAME,
                COLUMN_COMPANY_ADDRESS,
                COLUMN_COMPANY_ID,
                COLUMN_COMPANY_TAX
        };
    }

    /**
     * String containing all columns separated by a ","
     *
     * @return String with all columns, separated by a ","
     */
    private String allColumnsJoined() {
        // Gives a string such as "server_id,name,address,...,logo_url", with no spaces and without
        // the id column.
        return TextUtils.join(",", VENUES_ROW());
    }

    /**
     * Populate given CursorWrapper's content to a Venue object
     *
     * @param cursor CursorWrapper object to populate
     * @return Venue populated object
     */
    @Override
    public Venue populate(CursorWrapper cursor) {
        // The cursor must already sit on a row laid out as VENUES_ROW. Any trailing column is
        // ignored, such as brands_count at index 28 in loadAllVenuesForUserWithAllData.
        Venue venue = new Venue();

        venue.setServerId(cursor.getInt(0));
        venue.setName(cursor.getString(1));
        venue.setAddress(cursor.getString(2));
        venue.setLatitude(cursor.getDouble(3));
        venue.setLongitude(cursor.getDouble(4));
        // deleted_at is read as a long, so the 0 that saveVenue stores for a live venue comes back
        // as 0.
        venue.setDeletedAt(cursor.getLong(5));
        venue.setSettings(cursor.getString(6));
        venue.setPhone(cursor.getString(7));
        venue.setVatNumber(cursor.getString(8));
        venue.setEmail(cursor.getString(9));
        venue.setWebsite(cursor.getString(10));
        venue.setPolygonType(cursor.getString(11));
        venue.setPolygons(cursor.getString(12));
        venue.setMenuId(cursor.getInt(13));
        venue.setDefaultDeliveryFee(cursor.getDouble(14));
        venue.setDefaultDeliveryTime(cursor.getInt(15));
        venue.setDefaultCollectionTime(cursor.getInt(16));
        venue.setDefaultStoreTime(cursor.getInt(17));
        venue.setVat(cursor.getDouble(18));
        venue.setDeadlineBuffer(cursor.getInt(19));
        venue.setThankYouNote(cursor.getString(20));
        venue.setCurrencyUnit(cursor.getString(21));
        venue.setGroupId(cursor.getInt(22));
        venue.setCompanyName(cursor.getString(23));
        venue.setCompanyAddress(cursor.getString(24));
        venue.setCompanyId(cursor.getString(25));
        venue.setCompanyTax(cursor.getString(26));
        venue.setLogoUrl(cursor.getString(27));
        return venue;
    }

    /**
     * Populate given Venue's content to a ContentValues object
     *
     * @param venue Venue object to populate
     * @return ContentValues populated object
     */
    @Override
    public ContentValues populateCV(Venue venue) {
        // Writes all 28 VENUES_ROW columns but never id. An insert therefore gets a fresh
        // autoincrement id, and an update keeps the row's existing id.
        ContentValues cv = new ContentValues();

        cv.put(COLUMN_SERVER_ID, venue.getServerId());
        cv.put(COLUMN_NAME, venue.getName());
        cv.put(COLUMN_ADDRESS, venue.getAddress());
        cv.put(COLUMN_LATITUDE, venue.getLatitude());
        cv.put(COLUMN_LONGITUDE, venue.getLongitude());
        cv.put(COLUMN_DELETED_AT, venue.getDeletedAt());
        cv.put(COLUMN_SETTINGS, venue.getSettings());
        cv.put(COLUMN_PHONE, venue.getPhone());
        cv.put(COLUMN_VAT, venue.getVatNumber());
        cv.put(COLUMN_EMAIL, venue.getEmail());
        cv.put(COLUMN_WEBSITE, venue.getWebsite());
        cv.put(COLUMN_POLYGON_TYPE, venue.getPolygonType());
        cv.put(COLUMN_POLYGONS, venue.getPolygons());
        cv.put(COLUMN_MENU_ID, venue.getMenuId());
        cv.put(COLUMN_SETTING_DDF, venue.getDefaultDeliveryFee());
        cv.put(COLUMN_SETTING_DDT, venue.getDefaultDeliveryTime());
        cv.put(COLUMN_SETTING_DCT, venue.getDefaultCollectionTime());
        cv.put(COLUMN_SETTING_DST, venue.getDefaultStoreTime());
        cv.put(COLUMN_SETTING_VAT, venue.getVat());
        cv.put(COLUMN_SETTING_DEADLINE_BUFFER, venue.getDeadlineBuffer());
        cv.put(COLUMN_SETTING_THANK_YOU_NOTE, venue.getThankYouNote());
        cv.put(COLUMN_SETTING_CURRENCY_UNIT, venue.getCurrencyUnit());
        cv.put(COLUMN_GROUP_ID, venue.getGroupId());
        cv.put(COLUMN_COMPANY_NAME, venue.getCompanyName());
        cv.put(COLUMN_COMPANY_ADDRESS, venue.getCompanyAddress());
        cv.put(COLUMN_COMPANY_ID, venue.getCompanyId());
        cv.put(COLUMN_COMPANY_TAX, venue.getCompanyTax());
        cv.put(COLUMN_LOGO_URL, venue.getLogoUrl());
        return cv;
    }

    /**
     * Save or update a venue incoming from API
     *
     * @param jsonObject        incoming json object from API
     * @param venueServerId     Venue ID from server API
     * @param updateServerIds   if true the venue with the given server ID is updated, otherwise a new one is inserted
     */
    public void saveVenue(JSONObject jsonObject, int venueServerId, boolean updateServerIds) {
        // Most top-level fields are put only when their key is present, so an update leaves those
        // columns at their stored values when a key is missing. deleted_at, group_id, the company
        // and logo fields, and every setting_* column are always passed.
        ContentValues cv = new ContentValues();

        // On update, server_id is left out because the WHERE clause already matches on it. On
        // insert it is the only place the server ID gets stored.
        if (!updateServerIds) {
            cv.put(COLUMN_SERVER_ID, venueServerId);
        }
        if (jsonObject.has("name")) {
            // Missing or unparsable values fall back to the empty string given as the default. The
            // settings-level strings further down pass false as the last argument instead of true.
            cv.put(COLUMN_NAME, CommonJsonConverterUtils.parseString(jsonObject, "name", "", true));
        }
        if (jsonObject.has("address")) {
            cv.put(COLUMN_ADDRESS, CommonJsonConverterUtils.parseString(jsonObject, "address", "", true));
        }
        if (jsonObject.has("latitude")) {
            cv.put(COLUMN_LATITUDE, CommonJsonConverterUtils.parseDouble(jsonObject, "latitude", 0));
        }
        if (jsonObject.has("longitude")) {
            cv.put(COLUMN_LONGITUDE, CommonJsonConverterUtils.parseDouble(jsonObject, "longitude", 0));
        }
        if (jsonObject.has("deleted_at")) {
            // When the key is absent, the else branch stores 0, so a venue that has never been
            // deleted passes the deleted_at < 1 filter.
            cv.put(COLUMN_DELETED_AT, CommonJsonConverterUtils.parseDateTime(jsonObject, "deleted_at", true));

        } else {
            cv.put(COLUMN_DELETED_AT, 0);
        }
        if (jsonObject.has("phone")) {
            cv.put(COLUMN_PHONE, CommonJsonConverterUtils.parseString(jsonObject, "phone", "", true));
        }
        if (jsonObject.has("vat_number")) {
            cv.put(COLUMN_VAT, CommonJsonConverterUtils.parseString(jsonObject, "vat_number", "", true));
        }
        if (jsonObject.has("email")) {
            cv.put(COLUMN_EMAIL, CommonJsonConverterUtils.parseString(jsonObject, "email", "", true));
        }
        if (jsonObject.has("website")) {
            cv.put(COLUMN_WEBSITE, CommonJsonConverterUtils.parseString(jsonObject, "website", "", true));
        }
        if (jsonObject.has("polygon_type")) {
            cv.put(COLUMN_POLYGON_TYPE, CommonJsonConverterUtils.parseString(jsonObject, "polygon_type", "", true));
        }
        if (jsonObject.has("polygons")) {
            cv.put(COLUMN_POLYGONS, CommonJsonConverterUtils.parseString(jsonObject, "polygons", "", true));
        }
        if (jsonObject.has("menu_id")) {
            cv.put(COLUMN_MENU_ID, CommonJsonConverterUtils.parseInt(jsonObject, "menu_id", 0));
        }
        // default -1 if not set
        cv.put(COLUMN_GROUP_ID, CommonJsonConverterUtils.parseInt(jsonObject, "group_id", -1));
        // These five calls run even when the keys are absent, with null as the default. What gets
        // stored for null is left to CommonContentValueUtils.putString. Note that company_tax is
        // read from the JSON key tax_number.
        CommonContentValueUtils.putString(cv, COLUMN_COMPANY_NAME, CommonJsonConverterUtils.parseString(jsonObject, "company_name", null, true));
        CommonContentValueUtils.putString(cv, COLUMN_COMPANY_ADDRESS, CommonJsonConverterUtils.parseString(jsonObject, "company_address", null, true));
        CommonContentValueUtils.putString(cv, COLUMN_COMPANY_ID, CommonJsonConverterUtils.parseString(jsonObject, "company_id", null, true));
        CommonContentValueUtils.putString(cv, COLUMN_COMPANY_TAX, CommonJsonConverterUtils.parseString(jsonObject, "tax_number", null, true));
        CommonContentValueUtils.putString(cv, COLUMN_LOGO_URL, CommonJsonConverterUtils.parseString(jsonObject, "logo_url", null, true));

        // Stays null in three cases: settings is missing, settings is an empty string, or it fails
        // to parse. In every one of these, the else branch at the bottom writes the defaults.
        JSONObject jsonObjectSettings = null;

        if (jsonObject.has("settings")) {
            // The raw string is stored before any parse attempt, so text that is not valid JSON is
            // still saved in COLUMN_SETTINGS.
            String settings = CommonJsonConverterUtils.parseString(jsonObject, "settings", "", false);
            cv.put(COLUMN_SETTINGS, settings);
            if (!CommonStringUtils.isEmpty(settings)) {
                try {
                    jsonObjectSettings = new JSONObject(settings);
                } catch (JSONException e) {
                    // The JSONException is only logged. jsonObjectSettings stays null and the
                    // venue is still saved with default setting values.
                    Timber.e(e);
                }
            }
        }
        // Each key that is present is parsed, and each absent key gets its own default. For
        // example, settings {"dst":10} yields ddf 0, ddt 60, dct 60, dst 10, VAT 0, buffer 0, and
        // an empty note and currency unit.
        if (jsonObjectSettings != null) {
            if (jsonObjectSettings.has("ddf")) {
                cv.put(COLUMN_SETTING_DDF, CommonJsonConverterUtils.parseDoubleOrString(jsonObjectSettings, "ddf", 0));
            } else {
                cv.put(COLUMN_SETTING_DDF, 0);
            }
            if (jsonObjectSettings.has("ddt")) {
                cv.put(COLUMN_SETTING_DDT, CommonJsonConverterUtils.parseIntOrString(jsonObjectSettings, "ddt", 60));
            } else {
                cv.put(COLUMN_SETTING_DDT, 60);
            }
            if (jsonObjectSettings.has("dct")) {
                cv.put(COLUMN_SETTING_DCT, CommonJsonConverterUtils.parseIntOrString(jsonObjectSettings, "dct", 60));
            } else {
                cv.put(COLUMN_SETTING_DCT, 60);
            }
            if (jsonObjectSettings.has("dst")) {
                cv.put(COLUMN_SETTING_DST, CommonJsonConverterUtils.parseIntOrString(jsonObjectSettings, "dst", 15));
            } else {
                cv.put(COLUMN_SETTING_DST, 15);
            }
            // The settings key is spelled in upper case, "VAT". It is separate from the top-level
            // vat_number, which goes into COLUMN_VAT.
            if (jsonObjectSettings.has("VAT")) {
                cv.put(COLUMN_SETTING_VAT, CommonJsonConverterUtils.parseDoubleOrString(jsonObjectSettings, "VAT", 0));
            } else {
                cv.put(COLUMN_SETTING_VAT, 0.0);
            }
            if (jsonObjectSettings.has("kitchen_screen_order_deadline_buffer")) {
                cv.put(COLUMN_SETTING_DEADLINE_BUFFER, CommonJsonConverterUtils.parseIntOrString(jsonObjectSettings, "kitchen_screen_order_deadline_buffer", 0));
            } else {
                cv.put(COLUMN_SETTING_DEADLINE_BUFFER, 0);
            }
            if (jsonObjectSettings.has("thank_you_note")) {
                cv.put(COLUMN_SETTING_THANK_YOU_NOTE, CommonJsonConverterUtils.parseString(jsonObjectSettings, "thank_you_note", "", false));
            } else {
                cv.put(COLUMN_SETTING_THANK_YOU_NOTE, "");
            }
            if (jsonObjectSettings.has("currency_unit")) {
                cv.put(COLUMN_SETTING_CURRENCY_UNIT, CommonJsonConverterUtils.parseString(jsonObjectSettings, "currency_unit", "", false));
            } else {
                cv.put(COLUMN_SETTING_CURRENCY_UNIT, "");
            }
        } else {
            // Uses the same defaults as the per-key branches above. For example, a settings value
            // of "" or of broken JSON gives ddf 0.0, ddt 60, dct 60 and dst 15.
            cv.put(COLUMN_SETTING_DDF, 0.0);
            cv.put(COLUMN_SETTING_DDT, 60);
            cv.put(COLUMN_SETTING_DCT, 60);
            cv.put(COLUMN_SETTING_DST, 15);
            cv.put(COLUMN_SETTING_VAT, 0.0);
            cv.put(COLUMN_SETTING_DEADLINE_BUFFER, 0);
            cv.put(COLUMN_SETTING_THANK_YOU_NOTE, "");
            cv.put(COLUMN_SETTING_CURRENCY_UNIT, "");
        }


        // The server ID is bound as a string argument to the server_id=? clause. Otherwise the
        // collected values are inserted as a new row.
        if (updateServerIds) {
            update(TABLE_NAME, cv, COLUMN_SERVER_ID + "=?", String.valueOf(venueServerId));
        } else {
            insert(TABLE_NAME, cv);
        }
    }

    /**
     * Insert Venue into the local database
     *
     * @param venue Venue object that has all needed data
     */
    public void insertVenue(Venue venue) {
        // Does no lookup by server_id before inserting. insertUpdateVenue is the method that tries
        // an update first.
        ContentValues cv = populateCV(venue);
        insert(cv);
    }
    /**
     * Update or insert Venue at the local database
     *
     * @param venue Venue object that has all needed data
     * @return int ID of the updated or inserted venue
     */
    public int insertUpdateVenue(Venue venue) {
        // The update matches by server_id. If it reports more than 0 rows, the server id is
        // returned. Otherwise the row is inserted and the result of insert is returned instead.
        ContentValues cv = populateCV(venue);
        // populateCV also contains server_id, so a matched row has it rewritten with the same
        // value along with every other column.
        int returningId = update(TABLE_NAME, cv, COLUMN_SERVER_ID + "=?", String.valueOf(venue.getServerId()));
        if (returningId > 0) {
            return venue.getServerId();
        }
        return insert(cv);
    }

    /**
     * Get Venue by its local ID from local database
     *
     * @param venueId Venue's local ID
     * @return Venue object, or null if not found
     */
    public Venue getItem(int venueId) {
        // -1 acts as "no venue" and returns null without querying. Any other value is matched
        // against the local id column, not server_id.
        if (venueId != -1) {
            Venue result = get(COLUMN_ID + " = " + venueId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
    /**
     * Get Venue's settings value from local database
     *
     * @param venueServerId Venue's ID
     * @return Venue settings with given Venue ID
     */
    public String getSettings(int venueServerId) {
        // Returns null when no row matches. If several rows share the server ID, the loop keeps
        // the value from the last one.
        String query = "SELECT " + COLUMN_SETTINGS + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + venueServerId;
        String result = null;
        CursorWrapper cursorWrapper = rawQuery(query);
        if (cursorWrapper != null) {
            while (cursorWrapper.moveToNext()) {
                result = cursorWrapper.getString(0);
            }
            cursorWrapper.close();
        }
        return result;
    }
    /**
     * Get Venue's name from local database
     *
     * @param venueServerId Venue's ID
     * @return Venue's name with given Venue ID
     */
    public String getVenueName(int venueServerId) {
        // Same pattern as getSettings, reading the name column: null when nothing matches, and the
        // last row wins.
        String query = "SELECT " + COLUMN_NAME + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + venueServerId;
        String result = null;
        CursorWrapper cursorWrapper = rawQuery(query);
        if (cursorWrapper != null) {
            while (cursorWrapper.moveToNext()) {
                result = cursorWrapper.getString(0);
            }
            cursorWrapper.close();
        }
        return result;
    }
    /**
     * Get Venue's currency symbol from local database
     *
     * @param venueServerId Venue's ID
     * @return Venue's currency symbol with given Venue ID
     */
    public String getCurrencySymbol(int venueServerId) {
        // Returns the stored currency unit, which saveVenue sets to "" when the settings lack one.
        // null means no venue row matched.
        String query = "SELECT " + COLUMN_SETTING_CURRENCY_UNIT + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + venueServerId;
        String result = null;
        CursorWrapper cursorWrapper = rawQuery(query);
        if (cursorWrapper != null) {
            while (cursorWrapper.moveToNext()) {
                result = cursorWrapper.getString(0);
            }
            cursorWrapper.close();
        }
        return result;
    }
    /**
     * Load all Venues ordered by name
     *
     * @return list of all venues
     */
    public ArrayList<Venue> loadAllOrderedByName() {
        // Has no WHERE clause, so deleted venues and venues without a menu are included as well.
        // The 23-column projection matches the indices populateVenue reads.
        CursorWrapper cursor = query(TABLE_NAME, this.VENUES_ROW_WITHOUT_COMPANY_INFO_ROW(), null, null, null, null, COLUMN_NAME + " ASC", null);
        ArrayList<Venue> response = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Venue venue = populateVenue(cursor);
                response.add(venue);
            }
            cursor.close();
        }
        return response;
    }
    /**
     * Load all Venues with given filter
     *
     * @param filter set selected venues to the value
     * @return list of all selected venues
     */
    public ArrayList<Venue> loadAllVenuesToArrayList(ModelUserVenuesList filter) {
        ArrayList<Venue> venuesArrayList = new ArrayList<>();
        // A null filter gives an empty list, and no query is run.
        if (filter == null) {
            return venuesArrayList;
        }
        StringBuilder sb = new StringBuilder();
        // The correlated subquery counts brands_clients rows for this venue whose menu_id is above
        // 0. A live venue is kept if it has its own menu or at least one such brand. For example,
        // menu_id 0 with two linked brands that have menus gives brands_count 2 and the venue is
        // kept; menu_id 0 with no such brands drops it.
        sb.append("SELECT ")
                .append("v.").append(COLUMN_SERVER_ID).append(", ")
                .append("v.").append(COLUMN_NAME).append(", ")
                .append("v.").append(COLUMN_ADDRESS).append(", ")
                .append("v.").append(COLUMN_MENU_ID).append(", ")
                .append("v.").append(COLUMN_SETTING_DDT).append(", ")
                .append("v.").append(COLUMN_SETTING_DCT).append(", ")
                .append("v.").append(COLUMN_SETTING_DST)
                .append(", (SELECT COUNT(bc.id) FROM ")
                .append("brands_clients")
                .append(" AS bc WHERE bc.")
                .append("client_id").append(" == v.").append(COLUMN_SERVER_ID)
                .append(" AND bc.").append("menu_id").append(" > 0) AS brands_count")
                .append(" FROM ")
                .append(TABLE_NAME).append(" AS v")
                .append(" WHERE v.").append(COLUMN_DELETED_AT).append(" < 1")
                .append(" AND (v.").append(COLUMN_MENU_ID).append(" > 0")
                .append(" OR brands_count > 0)")
                .append(" ORDER BY ")
                .append(COLUMN_NAME).append(" ASC");
        CursorWrapper cursor = rawQuery(sb.toString());
        if (cursor != null) {
            // moveToFirst returns false on an empty result, so the do/while body never runs for
            // zero rows.
            if (cursor.moveToFirst()) {
                do {
                    Venue venue = new Venue();
                    venue.setServerId(cursor.getInt(0));
                    venue.setName(cursor.getString(1));
                    venue.setAddress(cursor.getString(2));
                    venue.setMenuId(cursor.getInt(3));

                    // Columns 4 to 6 (ddt, dct, dst) become per-order-type times. brands_count at
                    // index 7 is only used in the SQL and is never read here.
                    venue.setSettingTime(OrderType.DELIVERY, cursor.getInt(4));
                    venue.setSettingTime(OrderType.COLLECTION, cursor.getInt(5));
                    venue.setSettingTime(OrderType.STORE, cursor.getInt(6));

                    // The user filter is applied in Java after the SQL, so rows outside the list
                    // are read and then discarded.
                    if (filter.isInList(venue)) {
                        venuesArrayList.add(venue);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return venuesArrayList;
    }
    /**
     * Load all Venues with given filter and if pausing is enabled the venue is added to the final list
     *
     * @param filter set selected venues to the value
     * @return list of all selected venues
     */
    public ArrayList<Venue> loadAllVenuesForFocToArrayList(ModelUserVenuesList filter) {
        ArrayList<Venue> venuesArrayList = new ArrayList<>();
        if (filter == null) {
            return venuesArrayList;
        }
        StringBuilder sb = new StringBuilder();
        // Filters only on deleted_at, with no menu or brand condition. It also selects the
        // settings text, which the pausing check below reads.
        sb.append("SELECT ")
            .append("v.").append(COLUMN_SERVER_ID).append(", ")
            .append("v.").append(COLUMN_NAME).append(", ")
            .append("v.").append(COLUMN_ADDRESS).append(", ")
            .append("v.").append(COLUMN_MENU_ID).append(", ")
            .append("v.").append(COLUMN_SETTINGS)
            .append(" FROM ")
            .append(TABLE_NAME).append(" AS v")
            .append(" WHERE v.").append(COLUMN_DELETED_AT).append(" < 1")
            .append(" ORDER BY ")
            .append(COLUMN_NAME).append(" ASC");
        CursorWrapper cursor = rawQuery(sb.toString());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Venue venue = new Venue();
                    venue.setServerId(cursor.getInt(0));
                    venue.setName(cursor.getString(1));
                    venue.setAddress(cursor.getString(2));
                    venue.setMenuId(cursor.getInt(3));
                    venue.setSettings(cursor.getString(4));

                    if (filter.isInList(venue)) {
                        // A pausing key on the venue itself decides the result. If the venue has
                        // no such key, the account-wide setting decides. For example, a venue
                        // whose settings disable pausing is left out even when the account enables
                        // it.
                        if (venue.hasPausingEnabledKey()) {
                            if (venue.hasPausingEnabled()) {
                                venuesArrayList.add(venue);
                            }
                        } else {
                            if (AccountsSettingsUtils.hasPausingEnabled()) {
                                venuesArrayList.add(venue);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return venuesArrayList;
    }

    /**
     * Runs the same SQL as loadAllVenuesForUser(filter) and reads only the server ID, name and
     * menu ID. There is no null check, so isInList is called on the filter for every row returned.
     */
    public ArrayList<Venue> loadAllVenuesForStock(ModelUserVenuesList filter) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ")
            .append("v.").append(COLUMN_SERVER_ID).append(", ")
            .append("v.").append(COLUMN_NAME).append(", ")
            .append("v.").append(COLUMN_MENU_ID)
            .append(", (SELECT COUNT(bc.id) FROM ")
            .append("brands_clients")
            .append(" AS bc WHERE bc.")
            .append("client_id").append(" == v.").append(COLUMN_SERVER_ID)
            .append(" AND bc.").append("menu_id").append(" > 0) AS brands_count")
            .append(" FROM ")
            .append(TABLE_NAME).append(" AS v")
            .append(" WHERE v.").append(COLUMN_DELETED_AT).append(" < 1")
            .append(" AND (v.").append(COLUMN_MENU_ID).append(" > 0")
            .append(" OR brands_count > 0)")
            .append(" ORDER BY ")
            .append(COLUMN_NAME).append(" ASC");
        ArrayList<Venue> result = new ArrayList<>();
        CursorWrapper cursor = rawQuery(sb.toString());

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Venue venue = new Venue();
                    venue.setServerId(cursor.getInt(0));
                    venue.setName(cursor.getString(1));
                    venue.setMenuId(cursor.getInt(2));


                    // Only venues accepted by the user filter are returned. brands_count at index
                    // 3 is not read.
                    if (filter.isInList(venue)) {
                        result.add(venue);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Builds the same live-with-menu-or-brand query and reads columns 0 to 2. The filter is called
     * for each row without a null check.
     */
    public ArrayList<Venue> loadAllVenuesForUser(ModelUserVenuesList filter) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ")
            .append("v.").append(COLUMN_SERVER_ID).append(", ")
            .append("v.").append(COLUMN_NAME).append(", ")
            .append("v.").append(COLUMN_MENU_ID)
            .append(", (SELECT COUNT(bc.id) FROM ")
            .append("brands_clients")
            .append(" AS bc WHERE bc.")
            .append("client_id").append(" == v.").append(COLUMN_SERVER_ID)
            .append(" AND bc.").append("menu_id").append(" > 0) AS brands_count")
            .append(" FROM ")
            .append(TABLE_NAME).append(" AS v")
            .append(" WHERE v.").append(COLUMN_DELETED_AT).append(" < 1")
            .append(" AND (v.").append(COLUMN_MENU_ID).append(" > 0")
            .append(" OR brands_count > 0)")
            .append(" ORDER BY ")
            .append(COLUMN_NAME).append(" ASC");
        ArrayList<Venue> result = new ArrayList<>();
        CursorWrapper cursor = rawQuery(sb.toString());

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Venue venue = new Venue();
                    venue.setServerId(cursor.getInt(0));
                    venue.setName(cursor.getString(1));
                    venue.setMenuId(cursor.getInt(2));


                    // Membership is decided per Venue after the row is read, in the same way as
                    // loadAllVenuesForStock.
                    if (filter.isInList(venue)) {
                        result.add(venue);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Load all venues for given user
     *
     * @param userVenueIds Filter for selected venues
     * @return All Venue objects from given Venue's ID's
     */
    public ArrayList<Venue> loadAllVenuesForUserWithAllData(ModelUserVenuesList userVenueIds) {
        // A null filter returns null here, whereas the other filtered loaders return an empty list
        // or use the filter directly.
        if (userVenueIds == null) {
            return null;
        }
        // Joining with ", v." after a leading " v." produces "v.server_id, v.name, ...,
        // v.logo_url". That keeps populate's indices 0 to 27 and pushes brands_count to index 28.
        String venuesRow = TextUtils.join(", v.", VENUES_ROW());
        ArrayList<Venue> result = new ArrayList<>();
        String str = "SELECT " +
                " v." + venuesRow + ", " +
                "(SELECT COUNT(bc.id) FROM brands_clients AS bc WHERE bc.client_id == v." + COLUMN_SERVER_ID + " AND bc.menu_id > 0) AS brands_count " +
                "FROM " + TABLE_NAME + " AS v " +
                "WHERE v." + COLUMN_DELETED_AT + " < 1 " +
                "AND (v." + COLUMN_MENU_ID + " > 0 OR brands_count > 0) " +
                "ORDER BY " + COLUMN_NAME + " ASC";
        CursorWrapper cursor = rawQuery(str);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Every column is filled, including company info and logo URL, before the
                    // filter decides whether to keep the venue.
                    Venue venue = populate(cursor);
                    if (userVenueIds.isInList(venue)) {
                        result.add(venue);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }
    /**
     * Load simple info for all venues
     *
     * @return all Venues with their server ID and name
     */
    public ArrayList<Venue> loadAllSimpleInfo() {
        // Applies no user filter: it returns every live venue that has a menu or a linked brand
        // with a menu. The unprefixed column names resolve to the venue table because the outer
        // FROM has only alias v.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ")
                .append(VenueEntity.COLUMN_SERVER_ID).append(", ")
                .append(VenueEntity.COLUMN_NAME)
                .append(", (SELECT COUNT(bc.id) FROM ")
                .append("brands_clients")
                .append(" AS bc WHERE bc.")
                .append("client_id").append(" == v.").append(VenueEntity.COLUMN_SERVER_ID)
                .append(" AND bc.").append("menu_id").append(" > 0) AS brands_count")
                .append(" FROM ")
                .append(VenueEntity.TABLE_NAME).append(" AS v")
                .append(" WHERE v.").append(VenueEntity.COLUMN_DELETED_AT).append(" < 1")
                .append(" AND (v.").append(VenueEntity.COLUMN_MENU_ID).append(" > 0")
                .append(" OR brands_count > 0)")
                .append(" ORDER BY ")
                .append(VenueEntity.COLUMN_NAME).append(" ASC");
        ArrayList<Venue> result = new ArrayList<>();
        CursorWrapper cursor = rawQuery(sb.toString());

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Venue venue = new Venue();
                    venue.setServerId(cursor.getInt(0));
                    venue.setName(cursor.getString(1));
                    result.add(venue);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }
    /**
     * Load Venue by server ID
     *
     * @return Venue with the given server ID, or null if not found
     */
    public Venue findVenueById(int serverId) {
        Venue venue = null;
        // The limit "1" stops at the first row with this server ID. The 23-column projection fits
        // populateVenue's indices.
        CursorWrapper cursorWrapper = query(TABLE_NAME, this.VENUES_ROW_WITHOUT_COMPANY_INFO_ROW(), COLUMN_SERVER_ID+"=?",  new String[]{Integer.toString(serverId)}, null, null, null, "1");
        if (cursorWrapper != null) {
            if (cursorWrapper.moveToFirst()) {
                try {
                    // If populateVenue throws, the exception is logged, venue stays null, and the
                    // cursor is still closed below.
                    venue = populateVenue(cursorWrapper);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            cursorWrapper.close();
        }
        return venue;
    }
    /**
     * Populate given CursorWrapper's content to a Venue object (using needed venue fields)
     *
     * @param cursorWrapper CursorWrapper to populate
     *
     * @return populated Venue object
     */
    private Venue populateVenue(CursorWrapper cursorWrapper) {
        // Reads a subset of columns. Polygons (11 to 12) and VAT, deadline buffer, thank-you note
        // and currency (18 to 21) are skipped, and indices 15 to 17 go through setSettingTime
        // rather than the default-time setters used by populate.
        Venue venue = new Venue();
        venue.setServerId(cursorWrapper.getInt(0));
        venue.setName(cursorWrapper.getString(1));
        venue.setAddress(cursorWrapper.getString(2));
        venue.setLatitude(cursorWrapper.getDouble(3));
        venue.setLongitude(cursorWrapper.getDouble(4));
        venue.setDeletedAt(cursorWrapper.getLong(5));
        venue.setSettings(cursorWrapper.getString(6));
        venue.setPhone(cursorWrapper.getString(7));
        venue.setVatNumber(cursorWrapper.getString(8));
        venue.setEmail(cursorWrapper.getString(9));
        venue.setWebsite(cursorWrapper.getString(10));
        venue.setMenuId(cursorWrapper.getInt(13));
        venue.setDefaultDeliveryFee(cursorWrapper.getDouble(14));
        venue.setSettingTime(OrderType.DELIVERY, cursorWrapper.getInt(15));
        venue.setSettingTime(OrderType.COLLECTION, cursorWrapper.getInt(16));
        venue.setSettingTime(OrderType.STORE, cursorWrapper.getInt(17));
        venue.setGroupId(cursorWrapper.getInt(22));
        return venue;
    }
    public Venue findVenueCompanyInfoById(int serverId) {
        Venue venue = null;
        // Reads only the four company columns at positions 0 to 3. The result is null when no row
        // has this server ID.
        CursorWrapper cursorWrapper = query(TABLE_NAME, this.VENUES_COMPANY_INFO_ROW(), COLUMN_SERVER_ID+"=?",  new String[]{Integer.toString(serverId)}, null, null, null, "1");
        if (cursorWrapper != null) {
            if (cursorWrapper.moveToFirst()) {
                try {
                    venue = new Venue();
                    venue.setCompanyName(cursorWrapper.getString(0));
                    venue.setCompanyAddress(cursorWrapper.getString(1));
                    venue.setCompanyId(cursorWrapper.getString(2));
                    venue.setCompanyTax(cursorWrapper.getString(3));
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            cursorWrapper.close();
        }
        return venue;
    }
    /**
     * Has Venue any menu ID
     *
     * @return boolean true if has any menu ID, otherwise false
     */
    public boolean hasDefaultMenuIdForClientId(int clientId) {
        // menuId stays -1 when no row matches, so the result is false. A stored menu_id of 0 is
        // also false. Only the first matching row is checked.
        String str = "SELECT " + COLUMN_MENU_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + clientId;
        int menuId = -1;
        CursorWrapper cursorWrapper = rawQuery(str);
        if (cursorWrapper != null) {
            if (cursorWrapper.moveToFirst()) {
                menuId = cursorWrapper.getInt(0);
            }
            cursorWrapper.close();
        }
        return menuId > 0;
    }

    /**
     * Load all venues for current logged in user
     *
     * @return all venues for current logged in user
     */
    public ArrayList<Venue> loadAllVenuesForUser() {
        // Looks up the logged-in account's email, finds that user's server ID, gets the user's
        // venue list, and passes that list as the filter to loadAllVenuesForUser(filter).
        return loadAllVenuesForUser(DatabaseUtils.getInstance().getUserVenueEntityDAO()
                .getAllVenuesForUserId(DatabaseUtils.getInstance().getUserEntityDAO()
                        .findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail())));
    }
    /**
     * Load all venues for current logged in user with all fields set
     *
     * @return all venues for current logged in user with all fields set
     */
    public ArrayList<Venue> loadAllVenuesForUserWithAllData() {
        // Same lookup chain as loadAllVenuesForUser(), passed to the all-columns variant. That
        // variant returns null if the venue list it receives is null.
        return loadAllVenuesForUserWithAllData(DatabaseUtils.getInstance().getUserVenueEntityDAO()
                .getAllVenuesForUserId(DatabaseUtils.getInstance().getUserEntityDAO()
                        .findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail())));
    }
    public String getLogoUrlForVenueId(int venueId) {
        // Reads the logo_url column through the generic single-column helper below.
        return getValueForVenueId(venueId, COLUMN_LOGO_URL);
    }
    public String getValueForVenueId(int venueId, String colName) {
        // colName is placed into the SQL text verbatim, so it has to be a real column name such as
        // one of the COLUMN_ constants. The value is read as a string from the last matching row,
        // or is null when no row matches.
        String str = "SELECT " + colName + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + venueId;
        String result = null;
        CursorWrapper cursorWrapper = rawQuery(str);
        if (cursorWrapper != null) {
            if (cursorWrapper.moveToFirst()) {
                do {
                    result = cursorWrapper.getString(0);
                } while (cursorWrapper.moveToNext());
            }
            cursorWrapper.close();
        }
        return result;
    }

    public VenueEntity() {
        // Passes the table name and the primary-key column to BaseEntity, which its helper methods
        // use.
        super(TABLE_NAME, COLUMN_ID);
    }
}
