/*
 * Keeps a local SQLite copy of brands and answers lookups on it, with brand-to-client links read
 * from the brands_clients table. Server JSON is turned into Brand objects and written with one
 * reused insert statement. Reads build raw SELECTs whose column order must match ALL_COLUMNS,
 * because populate reads cursor columns by position. Per-user lists first find the signed-in
 * user's server id by account email, then that user's venues, and either load every brand or only
 * brands linked to those venues.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonArrayDataUtils;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The base class gets the table name and primary-key column here, and supplies compileStatement,
 * rawQuery, delete, getCount, loadAll and closeStatement.
 */
public class BrandEntity extends BaseEntity<Brand> {

    /**
     * Other queries here join against this name to read brands linked to a client.
     */
    public static final String TABLE_NAME = "brands";

    /**
     * Local autoincrement key. Lookups by brand id and client joins use server_id instead, so this
     * value never leaves the device through the methods shown.
     */
    public static final String COLUMN_ID = "id";

    //backend id
    public static final String COLUMN_SERVER_ID = "server_id";

    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_SHORT_NAME = "short_name";

    public static final String COLUMN_CONTACT_NAME = "contact_name";
    public static final String COLUMN_CONTACT_EMAIL = "contact_email";
    public static final String COLUMN_CONTACT_PHONE = "contact_phone";
    public static final String COLUMN_WEBSITE = "website";

    public static final String COLUMN_COMPANY_NAME = "company_name";
    public static final String COLUMN_COMPANY_ADDRESS = "company_address";
    public static final String COLUMN_COMPANY_ID = "company_id";
    public static final String COLUMN_VAT_NUMBER = "vat_number";
    public static final String COLUMN_TAX_NUMBER = "tax_number";
    public static final String COLUMN_LOGO_URL = "logo_url";


    /**
     * IF NOT EXISTS makes repeated runs harmless. server_id has no unique constraint, so the same
     * backend id can exist in more than one row.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (id INTEGER PRIMARY KEY autoincrement," +
            "server_id INTEGER," +
            "name TEXT," +
            "short_name TEXT," +
            "contact_name TEXT," +
            "contact_email TEXT," +
            "contact_phone TEXT," +
            "website TEXT," +
            "company_name TEXT," +
            "company_address TEXT," +
            "company_id TEXT," +
            "vat_number TEXT," +
            "tax_number TEXT," +
            "logo_url TEXT)";

    /**
     * There is no IF EXISTS, so running this when the table is absent raises an SQL error.
     */
    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";

    /**
     * Positions here are a contract: populate reads index 0 as id through index 13 as logo_url, so
     * reordering or adding a column means changing populate and every SELECT built from this
     * array.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_SERVER_ID,
                COLUMN_NAME,
                COLUMN_SHORT_NAME,
                COLUMN_CONTACT_NAME,
                COLUMN_CONTACT_EMAIL,
                COLUMN_CONTACT_PHONE,
                COLUMN_WEBSITE,
                COLUMN_COMPANY_NAME,
                COLUMN_COMPANY_ADDRESS,
                COLUMN_COMPANY_ID,
                COLUMN_VAT_NUMBER,
                COLUMN_TAX_NUMBER,
                COLUMN_LOGO_URL
        };
    }

    /**
     * Gives "id,server_id,name,..." for an unprefixed SELECT list.
     */
    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public BrandEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Reads by position, not by name, so the cursor must come from a SELECT listing columns in
     * ALL_COLUMNS order. The joined queries satisfy this through the "b." prefix on each column.
     */
    public Brand populate(CursorWrapper cursor) {
        Brand object = new Brand();
        object.setId(cursor.getInt(0));
        object.setServerId(cursor.getInt(1));
        object.setName(cursor.getString(2));
        object.setShortName(cursor.getString(3));
        object.setContactName(cursor.getString(4));
        object.setContactEmail(cursor.getString(5));
        object.setContactPhone(cursor.getString(6));
        object.setWebsite(cursor.getString(7));
        object.setCompanyName(cursor.getString(8));
        object.setCompanyAddress(cursor.getString(9));
        object.setCompanyId(cursor.getString(10));
        object.setVatNumber(cursor.getString(11));
        object.setTaxNumber(cursor.getString(12));
        object.setLogoUrl(cursor.getString(13));
        return object;
    }

    /**
     * The id column is left out, so SQLite assigns a new local key on insert.
     */
    public ContentValues populateCV(Brand object) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_SERVER_ID, object.getServerId());
        cv.put(COLUMN_NAME, object.getName());
        cv.put(COLUMN_SHORT_NAME, object.getShortName());
        cv.put(COLUMN_CONTACT_NAME, object.getContactName());
        cv.put(COLUMN_CONTACT_EMAIL, object.getContactEmail());
        cv.put(COLUMN_CONTACT_PHONE, object.getContactPhone());
        cv.put(COLUMN_WEBSITE, object.getWebsite());
        cv.put(COLUMN_COMPANY_NAME, object.getCompanyName());
        cv.put(COLUMN_COMPANY_ADDRESS, object.getCompanyAddress());
        cv.put(COLUMN_COMPANY_ID, object.getCompanyId());
        cv.put(COLUMN_VAT_NUMBER, object.getVatNumber());
        cv.put(COLUMN_TAX_NUMBER, object.getTaxNumber());
        cv.put(COLUMN_LOGO_URL, object.getLogoUrl());
        return cv;
    }

    /**
     * Clears links as well as brands, so no links are left pointing at server ids that no longer
     * exist locally.
     */
    public void deleteBrandsAndClientBrands() {
        deleteAllBrands();
        DatabaseUtils.getInstance().getBrandClientEntityDAO().deleteAllBrandClients();
    }

    /**
     * Replaces the whole local set: both tables are cleared before parsing, even when array is
     * null, so a null input leaves no brands at all. Non-object entries are skipped. An entry
     * without "id" is stored with server id -1, so it matches no real brand lookup.
     */
    public void saveBrands(JSONArray array) {
        deleteAllBrands();
        DatabaseUtils.getInstance().getBrandClientEntityDAO().deleteAllBrandClients();
        if (array != null) {
            ArrayList<Brand> brands = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    Brand b = new Brand();
                    b.setServerId(obj.optInt("id", -1));
                    b.setName(obj.optString("name"));
                    b.setShortName(obj.optString("short_name"));
                    b.setContactName(obj.optString("contact_name"));
                    b.setContactEmail(obj.optString("contact_email"));
                    b.setContactPhone(obj.optString("contact_phone"));
                    b.setWebsite(obj.optString("website"));
                    b.setCompanyName(obj.optString("company_name"));
                    b.setCompanyAddress(obj.optString("company_address"));
                    b.setCompanyId(obj.optString("company_id"));
                    b.setVatNumber(obj.optString("vat_number"));
                    b.setTaxNumber(obj.optString("tax_number"));
                    b.setLogoUrl(obj.optString("logo_url"));
                    brands.add(b);
                }
            }

            // Links are cleared above but not rebuilt here, so whatever loads brands_clients has
            // to run after this call.
            saveBrands(brands);
        }
    }

    /**
     * Appends rows without clearing first. With no unique key other than the local id, OR REPLACE
     * never finds a conflicting row, so each call adds one row per list element.
     */
    public void saveBrands(ArrayList<Brand> brands) {
        // There are 13 placeholders, one per column except id, and the bind indexes 1 to 13 below
        // follow this column order.
        String sql = "INSERT OR REPLACE INTO " + TABLE_NAME +
                " (" + COLUMN_SERVER_ID + " " + ", "
                + COLUMN_NAME + ", "
                + COLUMN_SHORT_NAME + ", "
                + COLUMN_CONTACT_NAME + ", "
                + COLUMN_CONTACT_EMAIL + ", "
                + COLUMN_CONTACT_PHONE + ", "
                + COLUMN_WEBSITE + ", "
                + COLUMN_COMPANY_NAME + ", "
                + COLUMN_COMPANY_ADDRESS + ", "
                + COLUMN_COMPANY_ID + ", "
                + COLUMN_VAT_NUMBER + ", "
                + COLUMN_TAX_NUMBER + ", "
                + COLUMN_LOGO_URL
                + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

        // The statement is compiled once and reused for every brand.
        SQLiteStatement stmt = compileStatement(sql);
        for (Brand e : brands) {
            CommonDatabaseBindUtils.bindLong(stmt, 1, e.getServerId());
            // Each text column is bound together with the brand's matching has-flag.
            CommonDatabaseBindUtils.bindString(stmt, 2, e.getName(), e.hasName());
            CommonDatabaseBindUtils.bindString(stmt, 3, e.getShortName(), e.hasShortName());
            CommonDatabaseBindUtils.bindString(stmt, 4, e.getContactName(), e.hasContactName());
            CommonDatabaseBindUtils.bindString(stmt, 5, e.getContactEmail(), e.hasContactEmail());
            CommonDatabaseBindUtils.bindString(stmt, 6, e.getContactPhone(), e.hasContactPhone());
            CommonDatabaseBindUtils.bindString(stmt, 7, e.getWebsite(), e.hasWebsite());
            CommonDatabaseBindUtils.bindString(stmt, 8, e.getCompanyName(), e.hasCompanyName());
            CommonDatabaseBindUtils.bindString(stmt, 9, e.getCompanyAddress(), e.hasCompanyAddress());
            CommonDatabaseBindUtils.bindString(stmt, 10, e.getCompanyId(), e.hasCompanyId());
            CommonDatabaseBindUtils.bindString(stmt, 11, e.getVatNumber(), e.hasVatNumber());
            CommonDatabaseBindUtils.bindString(stmt, 12, e.getTaxNumber(), e.hasTaxNumber());
            CommonDatabaseBindUtils.bindString(stmt, 13, e.getLogoUrl(), e.hasLogoUrl());
            stmt.executeInsert();
            // Clearing after each insert stops one brand's bound values from being reused for the
            // next brand.
            stmt.clearBindings();
        }
        closeStatement(stmt);
    }

    /**
     * Passes no where clause or arguments to the base delete, so the whole table is targeted. The
     * result is whatever that delete returns.
     */
    public int deleteAllBrands() {
        return delete(TABLE_NAME, null, null);
    }

    /**
     * The WHERE on bc.client_id drops rows where the LEFT JOIN found no link, so this returns only
     * linked brands. For venueServerId 12, a brand with server id 5 is returned only if
     * brands_clients holds a row with brand_id 5 and client_id 12. Results are sorted by short
     * name, then name.
     */
    public ArrayList<Brand> loadBrandsForClient(int venueServerId) {
        // The join yields "id, b.server_id, ..., b.logo_url"; the "b." before the first column
        // comes from the SELECT prefix.
        String columns = TextUtils.join(", b.", ALL_COLUMNS());
        ArrayList<Brand> brands = new ArrayList<>();
        StringBuilder sbQuery = new StringBuilder("SELECT  b.")
                .append(columns)
                .append(" FROM ")
                .append(BrandEntity.TABLE_NAME)
                .append(" AS b ")
                .append(" LEFT JOIN ")
                .append("brands_clients")
                .append(" bc ON bc.")
                .append("brand_id")
                .append(" == b.")
                .append(BrandEntity.COLUMN_SERVER_ID)
                .append(" WHERE ")
                .append(" bc.")
                .append("client_id")
                .append(" = ")
                .append(venueServerId)
                .append(" ORDER BY b.")
                .append(BrandEntity.COLUMN_SHORT_NAME)
                .append(" ASC , b.")
                .append(BrandEntity.COLUMN_NAME)
                .append(" ASC");
        CursorWrapper cursor = rawQuery(sbQuery.toString());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    brands.add(populate(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return brands;
    }

    /**
     * Gives the short name when it is non-empty, otherwise the full name, otherwise null. If
     * several rows share the server id, a later row with a usable value overrides an earlier one.
     * A later row with both values empty keeps the earlier result.
     */
    public String getNameOrShortNameForBrandId(int brandId) {
        StringBuilder sb = new StringBuilder("SELECT ")
                .append(COLUMN_NAME)
                .append(", ")
                .append(COLUMN_SHORT_NAME)
                .append(" FROM ")
                .append(TABLE_NAME)
                .append(" WHERE ")
                .append(COLUMN_SERVER_ID).append(" = ").append(brandId);

        CursorWrapper cursor = rawQuery(sb.toString());
        String result = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);
                    String shortName = cursor.getString(1);
                    if (!CommonStringUtils.isEmpty(shortName)) {
                        result = shortName;
                    } else if (!CommonStringUtils.isEmpty(name)) {
                        result = name;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    /**
     * This and the getters below each read one column through getValueForBrandId, looked up by
     * server id.
     */
    public String getContactNameForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_CONTACT_NAME);
    }

    public String getContactEmailForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_CONTACT_EMAIL);
    }

    public String getContactPhoneForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_CONTACT_PHONE);
    }

    public String getWebsiteForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_WEBSITE);
    }

    public String getCompanyNameForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_COMPANY_NAME);
    }

    public String getCompanyAddressForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_COMPANY_ADDRESS);
    }

    public String getCompanyIdForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_COMPANY_ID);
    }

    public String getVatNumberForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_VAT_NUMBER);
    }

    public String getTaxNumberForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_TAX_NUMBER);
    }

    public String getNameForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_NAME);
    }

    public String getLogoUrlForBrandId(int brandId) {
        return getValueForBrandId(brandId, COLUMN_LOGO_URL);
    }

    /**
     * The column name is put into the SQL text as given, so it must be a real column of this
     * table. When several rows share the server id, the last row's value wins. The result is null
     * when no row matches.
     */
    public String getValueForBrandId(int brandId, String column) {
        StringBuilder sb = new StringBuilder("SELECT ")
                .append(column)
                .append(" FROM ")
                .append(TABLE_NAME)
                .append(" WHERE ")
                .append(COLUMN_SERVER_ID).append(" = ").append(brandId);

        CursorWrapper cursor = rawQuery(sb.toString());
        String result = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getString(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }


    /**
     * Counts every row in the table, linked or not; compare hasBrands, which counts links.
     */
    public boolean hasData() {
        return getCount(TABLE_NAME) > 0;
    }

    /**
     * Sorted by name only, while loadAllBrands sorts by short name first.
     */
    public ArrayList<Brand> getAllBrands() {
        String columns = allColumnsJoined();
        ArrayList<Brand> brands = new ArrayList<>();
        StringBuilder sbQuery = new StringBuilder("SELECT ")
                .append(columns)
                .append(" FROM ")
                .append(BrandEntity.TABLE_NAME)
                .append(" ORDER BY ")
                .append(BrandEntity.COLUMN_NAME)
                .append(" ASC");

        CursorWrapper cursor = rawQuery(sbQuery.toString());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    brands.add(populate(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return brands;
    }

    /**
     * arrayFormat goes into the IN list unchanged, so it must already be comma-separated server
     * ids. For example, "3,7" gives "server_id IN (3,7)" and returns those brands' names in name
     * order.
     */
    public ArrayList<String> getNamesFromArray(String arrayFormat) {
        ArrayList<String> names = new ArrayList<>();
        StringBuilder sbQuery = new StringBuilder("SELECT ")
                .append(COLUMN_NAME)
                .append(" FROM ")
                .append(TABLE_NAME)
                .append(" WHERE ")
                .append(COLUMN_SERVER_ID)
                .append(" IN (")
                .append(arrayFormat)
                .append(") ORDER BY ")
                .append(COLUMN_NAME)
                .append(" ASC");

        CursorWrapper cursor = rawQuery(sbQuery.toString());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    names.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return names;
    }

    /**
     * A null or empty id array returns the base loadAll result instead of an empty list. Otherwise
     * a brand appears once for each matching link, so a brand linked to two of the given venues is
     * returned twice.
     */
    public ArrayList<Brand> loadBrandsForMultipleVenues(int[] venueServerIds) {
        if (venueServerIds == null || venueServerIds.length == 0) {
            return loadAll();
        }
        String columns = TextUtils.join(", b.", ALL_COLUMNS());
        StringBuilder sbQuery = new StringBuilder("SELECT  b.")
                .append(columns)
                .append(" FROM ")
                .append(BrandEntity.TABLE_NAME)
                .append(" AS b ")
                .append(" LEFT JOIN ")
                .append("brands_clients")
                .append(" bc ON bc.")
                .append("brand_id")
                .append(" == b.")
                .append(BrandEntity.COLUMN_SERVER_ID)
                .append(" WHERE ")
                .append(" bc.")
                .append("client_id")
                .append(" IN (")
                .append(CommonArrayDataUtils.convertIntsToString(venueServerIds))
                .append(") ORDER BY b.")
                .append(BrandEntity.COLUMN_SHORT_NAME)
                .append(" ASC , b.")
                .append(BrandEntity.COLUMN_NAME)
                .append(" ASC");

        ArrayList<Brand> brands = new ArrayList<>();
        CursorWrapper cursor = rawQuery(sbQuery.toString());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    brands.add(populate(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return brands;
    }

    /**
     * Returns every brand whether or not it has a client link. Callers use it when the user is not
     * limited to particular venues.
     */
    public ArrayList<Brand> loadAllBrands() {
        StringBuilder sbQuery = new StringBuilder("SELECT ")
                .append(TextUtils.join(",", ALL_COLUMNS()))
                .append(" FROM ")
                .append(TABLE_NAME)
                .append(" ORDER BY ")
                .append(COLUMN_SHORT_NAME)
                .append(" ASC, ")
                .append(COLUMN_NAME)
                .append(" ASC");
        // The list is named venues but holds Brand objects.
        ArrayList<Brand> venues = new ArrayList<>();

        CursorWrapper cursor = rawQuery(sbQuery.toString());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    venues.add(populate(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return venues;
    }

    /**
     * COUNT(bc.id) skips the nulls from unmatched LEFT JOIN rows, so this is true only when at
     * least one brands_clients row has a brand_id matching a stored brand's server id. Empty
     * tables give 0, so the result is false.
     */
    public boolean hasBrands() {
        int count = 0;
        StringBuilder sb = new StringBuilder("SELECT COUNT(bc.")
                .append("id").append(") ")
                .append("FROM ").append(BrandEntity.TABLE_NAME).append(" AS b ")
                .append(" LEFT JOIN ").append("brands_clients").append(" AS bc ")
                .append(" ON bc.").append("brand_id")
                .append(" = b.").append(BrandEntity.COLUMN_SERVER_ID);
        CursorWrapper cursor = rawQuery(sb.toString());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count > 0;
    }

    /**
     * Its output depends on the account email stored in settings and on the user and user-venue
     * tables being filled in before this call.
     */
    public ArrayList<Brand> loadAllBrandsForUserVenues() {
        int userId = DatabaseUtils.getInstance().getUserEntityDAO().findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail());
        ModelUserVenuesList allUserVenues = DatabaseUtils.getInstance().getUserVenueEntityDAO().getAllVenuesForUserId(userId);
        return loadAllBrandsForUserVenues(allUserVenues);
    }

    public ArrayList<Brand> loadAllBrandsForUserVenues(ModelUserVenuesList allUserVenues) {
        // A null venue holder or the allVenues flag means no venue limit, so every brand is
        // returned. Otherwise brands are limited to links with the user's venue ids.
        if (allUserVenues == null || allUserVenues.allVenues) {
            return loadAllBrands();
        }
        return loadBrandsForMultipleVenues(allUserVenues.getVenueAsIntArray());
    }
}
