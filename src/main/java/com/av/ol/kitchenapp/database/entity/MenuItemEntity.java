/*
 * Maps MenuItem objects to and from the menu_item SQLite table and answers the lookups made
 * against it. Rows are written one at a time through populateCV and insert, or in bulk through a
 * single compiled INSERT in saveArray. Whole rows are read back by populate, which reads cursor
 * columns by position, so any query that feeds it must select the columns in ALL_COLUMNS order.
 * The other methods build raw SQL from the column constants and read one or a few columns into
 * lighter Item or Modifier objects, tag arrays or id lists. Several lookups key on server_id and
 * treat -1 as "no id", returning null or false without running a query.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.BaseItemType;
import com.av.ol.kitchenapp.annotations.MenuCategoryType;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.holders.ModelCategorizedItem;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.MenuItem;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class MenuItemEntity extends BaseEntity<MenuItem> {

    /**
     * Table name shared by every statement below and passed to BaseEntity in the constructor.
     * getCategoryTagsAsArray uses the literal "menu_item" and "tags" directly, so renaming the
     * table or that column means changing that query as well.
     */
    public static final String TABLE_NAME                   = "menu_item";

    /**
     * Column names for menu_item. _id is the local autoincrement key; server_id is the key most
     * lookups use. root and visible hold booleans as 1 or 0. meals, deals and additions hold
     * comma-separated id lists that are matched by the LIKE pattern in getCategoryTagsAsArray.
     */
    private static final String COLUMN_ID                   = "_id";
    private static final String COLUMN_SERVER_ID            = "server_id";
    private static final String COLUMN_MENU_ID              = "menu_id";
    private static final String COLUMN_POSITION             = "position";
    private static final String COLUMN_DESCRIPTION          = "description";
    private static final String COLUMN_NAME                 = "name";
    private static final String COLUMN_SHORT_NAME           = "short_name";
    private static final String COLUMN_TAGS                 = "tags";
    private static final String COLUMN_TYPE                 = "type";
    private static final String COLUMN_ADDITIONS            = "additions";
    private static final String COLUMN_INGREDIENTS          = "ingredients";
    private static final String COLUMN_MEALS                = "meals";
    private static final String COLUMN_DEALS                = "deals";
    private static final String COLUMN_CODE                 = "code";
    private static final String COLUMN_ROOT                 = "root";
    private static final String COLUMN_COLOR                = "color";
    private static final String COLUMN_PARTNER_SYSTEM_ID    = "partner_system_id";
    private static final String COLUMN_VISIBLE              = "visible";
    private static final String COLUMN_PRICING_STRATEGY_ID  = "pricing_strategy_id";
    private static final String COLUMN_MAX                  = "max";
    private static final String COLUMN_PRICE                = "price";
    private static final String COLUMN_COOK_TIME            = "cook_time";
    private static final String COLUMN_FREE_ADDITIONS_COUNT = "free_additions_count";
    private static final String COLUMN_BARCODE              = "barcode";
    private static final String COLUMN_IMAGE_URL            = "image_url";

    /**
     * Returns all 25 columns in the exact order populate reads them, index 0 for _id through index
     * 24 for image_url. Adding or reordering a column here without the same change in populate
     * shifts every later value into the wrong setter.
     */
    private String[] ALL_COLUMNS() {
        return new String[] {
                COLUMN_ID,
                COLUMN_SERVER_ID,
                COLUMN_MENU_ID,
                COLUMN_POSITION,
                COLUMN_DESCRIPTION,
                COLUMN_NAME,
                COLUMN_SHORT_NAME,
                COLUMN_TAGS,
                COLUMN_TYPE,
                COLUMN_ADDITIONS,
                COLUMN_INGREDIENTS,
                COLUMN_MEALS,
                COLUMN_DEALS,
                COLUMN_CODE,
                COLUMN_ROOT,
                COLUMN_COLOR,
                COLUMN_PARTNER_SYSTEM_ID,
                COLUMN_VISIBLE,
                COLUMN_PRICING_STRATEGY_ID,
                COLUMN_MAX,
                COLUMN_PRICE,
                COLUMN_COOK_TIME,
                COLUMN_FREE_ADDITIONS_COUNT,
                COLUMN_BARCODE,
                COLUMN_IMAGE_URL,
        };
    }

    /**
     * Comma-joined column list used as the SELECT list in getMenuItemByBarcode, so that query's
     * cursor lines up with populate's indexes.
     */
    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    // Doubles embedded quotes so the value stays inside a double-quoted SQL literal.
    private static String escapeQuotes(String value) {
        // For example, ab"c becomes ab""c. A null input stays null, which the callers then
        // concatenate into the SQL as the text null.
        return value == null ? null : value.replace("\"", "\"\"");
    }

    /**
     * Full schema for a fresh table. cook_time defaults to 0, so a row inserted without that
     * column reads back 0 rather than NULL.
     */
    public static final String CREATE_STATEMENT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                    " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_SERVER_ID + " INTEGER," +
                    COLUMN_MENU_ID + " INTEGER," +
                    COLUMN_POSITION + " INTEGER," +
                    COLUMN_DESCRIPTION + " TEXT," +
                    COLUMN_NAME + " TEXT," +
                    COLUMN_SHORT_NAME + " TEXT," +
                    COLUMN_TAGS + " TEXT," +
                    COLUMN_TYPE + " TEXT," +
                    COLUMN_ADDITIONS + " TEXT," +
                    COLUMN_INGREDIENTS + " TEXT," +
                    COLUMN_MEALS + " TEXT," +
                    COLUMN_DEALS + " TEXT," +
                    COLUMN_CODE + " TEXT," +
                    COLUMN_ROOT + " INTEGER," +
                    COLUMN_COLOR + " TEXT," +
                    COLUMN_PARTNER_SYSTEM_ID + " TEXT," +
                    COLUMN_VISIBLE + " INTEGER," +
                    COLUMN_PRICING_STRATEGY_ID + " INTEGER," +
                    COLUMN_MAX + " TEXT," +
                    COLUMN_PRICE + " REAL," +
                    COLUMN_COOK_TIME + " REAL DEFAULT 0," +
                    COLUMN_FREE_ADDITIONS_COUNT + " INTEGER," +
                    COLUMN_BARCODE + " TEXT," +
                    COLUMN_IMAGE_URL + " TEXT" +
                    ")";

    /**
     * Removes the table completely, including all rows. Running CREATE_STATEMENT afterwards gives
     * an empty table.
     */
    public static final String DELETE_STATEMENT =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Each ADD_ statement adds one column to an existing menu_item table, with the same type it
     * has in CREATE_STATEMENT. SQLite rejects adding a column that already exists, so each
     * statement can run only once against a given table.
     */
    public static final String ADD_MAX =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_MAX + " TEXT;";

    public static final String ADD_PRICE =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_PRICE + " REAL;";

    public static final String ADD_CODE =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_CODE + " TEXT;";

    public static final String ADD_ADDITIONS =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_ADDITIONS + " TEXT;";

    public static final String ADD_INGREDIENTS =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_INGREDIENTS + " TEXT;";

    public static final String ADD_MEALS =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_MEALS + " TEXT;";

    public static final String ADD_DEALS =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_DEALS + " TEXT;";

    public static final String ADD_ROOT =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_ROOT + " INTEGER;";

    public static final String ADD_COLOR =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_COLOR + " TEXT;";

    public static final String ADD_PARTNER_SYSTEM_ID =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_PARTNER_SYSTEM_ID + " TEXT;";

    public static final String ADD_VISIBLE =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_VISIBLE + " INTEGER;";

    public static final String ADD_PRICING_STRATEGY_ID =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_PRICING_STRATEGY_ID + " INTEGER;";

    public static final String ADD_SHORT_NAME =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_SHORT_NAME + " TEXT;";

    /**
     * The DEFAULT 0 here matches CREATE_STATEMENT. SQLite fills existing rows with that default
     * when the column is added, so rows that predate it read a cook time of 0.
     */
    public static final String ADD_COOK_TIME =
            "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_COOK_TIME + " REAL DEFAULT 0;";

    /**
     * Gives BaseEntity the table and primary-key column it uses for its generic operations, such
     * as get and insert.
     */
    public MenuItemEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Inserts a single row built by populateCV. _id is not in the values, so SQLite assigns it.
     */
    public void insertMenuMeal(MenuItem item) {
        ContentValues cv = populateCV(item);
        insert(cv);
    }

    /**
     * -1 is treated as "no id" and returns null without a query. Any other value is matched
     * against server_id, not against the local _id.
     */
    public MenuItem getItem(int id) {
        if (id != -1) {
            return getItem(COLUMN_SERVER_ID + " = " + id);
        } else {
            return null;
        }
    }

    /**
     * Accepts only non-empty strings that CommonNumberUtils accepts as a double. Anything else
     * returns null before any SQL is built. The parsed number is written into the WHERE clause as
     * text and compared with server_id.
     */
    public MenuItem getItemByItemAsString(String itemNumberAsString) {
        if (CommonStringUtils.isEmpty(itemNumberAsString) || !CommonNumberUtils.isValidDouble(itemNumberAsString)) {
            return null;
        }
        return getItem(COLUMN_SERVER_ID + " = " + CommonNumberUtils.parseToDouble(itemNumberAsString));
    }

    /**
     * The partner id is wrapped in double quotes, and any embedded double quote is doubled by
     * escapeQuotes. An empty or null id returns null without a query.
     */
    public MenuItem getItemByPartnerSystemId(String partnerSystemId) {
        if (!CommonStringUtils.isEmpty(partnerSystemId)) {
            return getItem(COLUMN_PARTNER_SYSTEM_ID + " = " + '\"' + escapeQuotes(partnerSystemId) + '\"');
        } else {
            return null;
        }
    }

    /**
     * Thin guard over BaseEntity.get: an empty criteria string returns null instead of being
     * passed on. A null result from get is also returned as null.
     */
    public MenuItem getItem(String criteria) {
        if (!CommonStringUtils.isEmpty(criteria)) {
            MenuItem item = get(criteria);
            if (item != null) {
                return item;
            }
        }

        return null;
    }

    @Override
    public MenuItem populate(CursorWrapper cursor) {
        // Builds a MenuItem from a full row. The cursor must carry every column in ALL_COLUMNS
        // order, as getMenuItemByBarcode's query does.
        MenuItem item = new MenuItem();

        // The shared index is incremented after each read, so each setter below consumes exactly
        // one column, in the same order as ALL_COLUMNS.
        int index = 0;
        item.setId(cursor.getInt(index++));
        item.setServerId(cursor.getInt(index++));
        item.setMenuId(cursor.getInt(index++));
        item.setPosition(cursor.getInt(index++));
        item.setDescription(cursor.getString(index++));
        item.setName(cursor.getString(index++));
        item.setShortName(cursor.getString(index++));
        item.setTags(cursor.getString(index++));
        item.setType(cursor.getString(index++));
        item.setAdditions(cursor.getString(index++));
        item.setIngredients(cursor.getString(index++));
        item.setMeals(cursor.getString(index++));
        item.setDeals(cursor.getString(index++));
        item.setCode(cursor.getString(index++));
        // root is stored as 1 or 0. Only 1 reads as true; 0, NULL and any other number read as
        // false. visible below uses the same rule.
        item.setRoot(cursor.getInt(index++) == 1);
        item.setColor(cursor.getString(index++));
        item.setPartnerSystemId(cursor.getString(index++));
        item.setVisible(cursor.getInt(index++) == 1);
        item.setPricingStrategyId(cursor.getInt(index++));
        item.setMax(cursor.getInt(index++));
        item.setPrice(cursor.getDouble(index++));
        // cook_time is declared REAL but is read as a long here and bound as a long in saveArray.
        item.setCookTime(cursor.getLong(index++));
        item.setFreeAdditionsCount(cursor.getInt(index++));
        item.setBarcode(cursor.getString(index++));
        // Last column, index 24, so there is no increment. A new column added after image_url
        // needs an index++ here.
        item.setImageUrl(cursor.getString(index));

        return item;
    }

    @Override
    public ContentValues populateCV(MenuItem item) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_SERVER_ID, item.getServerId());
        cv.put(COLUMN_MENU_ID, item.getMenuId());
        cv.put(COLUMN_DESCRIPTION, item.getDescription());
        cv.put(COLUMN_NAME, item.getName());
        cv.put(COLUMN_SHORT_NAME, item.getShortName());
        cv.put(COLUMN_POSITION, item.getPosition());
        cv.put(COLUMN_TAGS, item.getTags());
        cv.put(COLUMN_TYPE, item.getType());
        cv.put(COLUMN_MEALS, item.getMeals());
        cv.put(COLUMN_DEALS, item.getDeals());
        cv.put(COLUMN_ADDITIONS, item.getAdditions());
        cv.put(COLUMN_INGREDIENTS, item.getIngredients());
        cv.put(COLUMN_CODE, item.getCode());
        // Booleans are stored as 1 or 0, the same encoding populate reads back and saveArray
        // binds.
        cv.put(COLUMN_ROOT, item.isRoot() ? 1 : 0);
        cv.put(COLUMN_COLOR, item.getColor());
        cv.put(COLUMN_PARTNER_SYSTEM_ID, item.getPartnerSystemId());
        cv.put(COLUMN_VISIBLE, item.isVisible() ? 1 : 0);
        cv.put(COLUMN_PRICING_STRATEGY_ID, item.getPricingStrategyId());
        cv.put(COLUMN_MAX, item.getMax());
        cv.put(COLUMN_PRICE, item.getPrice());
        cv.put(COLUMN_COOK_TIME, item.getCookTime());
        cv.put(COLUMN_FREE_ADDITIONS_COUNT, item.getFreeAdditionsCount());
        cv.put(COLUMN_BARCODE, item.getBarcode());
        cv.put(COLUMN_IMAGE_URL, item.getImageUrl());
        return cv;
    }

    /**
     * Tags of all rows whose meals list contains the given category id.
     */
    public String[] getCategoryTagsForFoodAsArray(int menuCategoryId) {
        return getCategoryTagsAsArray(menuCategoryId, COLUMN_MEALS);
    }

    /**
     * Tags of all rows whose additions list contains the given category id.
     */
    public String[] getCategoryTagsForModifierAsArray(int menuCategoryId) {
        return getCategoryTagsAsArray(menuCategoryId, COLUMN_ADDITIONS);
    }

    /**
     * Collects into one array the tags of every row whose comma-separated list in the given column
     * contains menuCategoryId. An id of 0 or less returns null without a query.
     */
    private String[] getCategoryTagsAsArray(int menuCategoryId, String column) {
        if (menuCategoryId <= 0) {
            return null;
        }
        // The list is wrapped in commas so that only whole ids match. For id 5, the value "3,5,12"
        // becomes ",3,5,12," and matches '%,5,%', while "15,25" does not. COALESCE turns a NULL
        // list into ",," so it never matches. GROUP_CONCAT then joins the non-empty tags of all
        // matches into one string.
        String sql = "" +
                "SELECT GROUP_CONCAT(tags, ',') AS tags" +
                " FROM menu_item AS mi" +
                " WHERE " + "(',' || COALESCE(mi." + column + ", '') || ',' LIKE '%,' || " + "'" + menuCategoryId + "'" + " || ',%') AND length(tags) > 0" +
                " ORDER BY tags";

        String tags = null;

        // The aggregate always yields one row. Its value is NULL when no row matched, which leaves
        // tags null.
        CursorWrapper cursor = rawQuery(sql);

        if (cursor != null) {
            if (cursor.moveToNext()) {
                tags = cursor.getString(0);
            }
            cursor.close();
        }

        // Splitting again separates tags that were themselves comma lists. For example, rows
        // tagged "hot,veg" and "nuts" give [hot, veg, nuts]. Duplicates are kept. The -1 limit
        // keeps trailing empty strings.
        if (!CommonStringUtils.isEmpty(tags)) {
            return tags.split(",", -1);
        } else {
            return null;
        }
    }

    /**
     * Same lookup over the additions column, but it always returns a list: empty when there is no
     * match or the id is 0 or less, never null.
     */
    public ArrayList<String> getAllTagsForModifierAsArray(int menuCategoryId) {
        String[] meals = getCategoryTagsForModifierAsArray(menuCategoryId);
        ArrayList<String> all = new ArrayList<>();

        if (meals != null && meals.length > 0) {
            all.addAll(Arrays.asList(meals));
        }

        return all;
    }

    /**
     * Bulk insert: the INSERT is compiled once and reused for every item, with 24 placeholders in
     * the same order as the column list. _id is left out so SQLite assigns it. Each item becomes
     * its own row, and no check is made for an existing server_id.
     */
    public void saveArray(ArrayList<MenuItem> items) {
        SQLiteStatement statement = compileStatement(
                "INSERT INTO " + TABLE_NAME + " " +
                        "(" + COLUMN_SERVER_ID + "," +
                        COLUMN_MENU_ID + "," +
                        COLUMN_POSITION + "," +
                        COLUMN_DESCRIPTION + "," +
                        COLUMN_NAME + "," +
                        COLUMN_SHORT_NAME + "," +
                        COLUMN_TAGS + "," +
                        COLUMN_TYPE + "," +
                        COLUMN_ADDITIONS + "," +
                        COLUMN_INGREDIENTS + "," +
                        COLUMN_MEALS + "," +
                        COLUMN_DEALS + "," +
                        COLUMN_CODE + "," +
                        COLUMN_ROOT + "," +
                        COLUMN_COLOR + "," +
                        COLUMN_PARTNER_SYSTEM_ID + "," +
                        COLUMN_VISIBLE + "," +
                        COLUMN_PRICING_STRATEGY_ID + "," +
                        COLUMN_MAX + "," +
                        COLUMN_PRICE + "," +
                        COLUMN_COOK_TIME + "," +
                        COLUMN_FREE_ADDITIONS_COUNT + "," +
                        COLUMN_BARCODE + "," +
                        COLUMN_IMAGE_URL + ") " +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        // Parameter numbers are 1-based and must follow the column list above. For example, 14 is
        // root and 24 is image_url. Shifting one number moves a value into the wrong column.
        for (MenuItem item : items) {
            CommonDatabaseBindUtils.bindLong(statement, 1, item.getServerId());
            CommonDatabaseBindUtils.bindLong(statement, 2, item.getMenuId());
            CommonDatabaseBindUtils.bindLong(statement, 3, item.getPosition());
            CommonDatabaseBindUtils.bindString(statement, 4, item.getDescription());
            CommonDatabaseBindUtils.bindString(statement, 5, item.getName());
            CommonDatabaseBindUtils.bindString(statement, 6, item.getShortName());
            CommonDatabaseBindUtils.bindString(statement, 7, item.getTags());
            CommonDatabaseBindUtils.bindString(statement, 8, item.getType());
            CommonDatabaseBindUtils.bindString(statement, 9, item.getAdditions());
            CommonDatabaseBindUtils.bindString(statement, 10, item.getIngredients());
            CommonDatabaseBindUtils.bindString(statement, 11, item.getMeals());
            CommonDatabaseBindUtils.bindString(statement, 12, item.getDeals());
            CommonDatabaseBindUtils.bindString(statement, 13, item.getCode());
            // Booleans are bound as 1 or 0 to match populate, which reads only 1 as true.
            CommonDatabaseBindUtils.bindLong(statement, 14, item.isRoot() ? 1L : 0L);
            CommonDatabaseBindUtils.bindString(statement, 15, item.getColor());
            CommonDatabaseBindUtils.bindString(statement, 16, item.getPartnerSystemId());
            CommonDatabaseBindUtils.bindLong(statement, 17, item.isVisible() ? 1L : 0L);
            CommonDatabaseBindUtils.bindLong(statement, 18, item.getPricingStrategyId());
            CommonDatabaseBindUtils.bindLong(statement, 19, item.getMax());
            CommonDatabaseBindUtils.bindDouble(statement, 20, item.getPrice());
            CommonDatabaseBindUtils.bindLong(statement, 21, item.getCookTime());
            CommonDatabaseBindUtils.bindInt(statement, 22, item.getFreeAdditionsCount());
            CommonDatabaseBindUtils.bindString(statement, 23, item.getBarcode());
            CommonDatabaseBindUtils.bindString(statement, 24, item.getImageUrl());
            // Runs the insert with the current bindings. Each pass through the loop adds one row.
            statement.executeInsert();
            // Resets every parameter to NULL, so no value from the previous item can carry into
            // the next one if a bind helper leaves a parameter unbound.
            statement.clearBindings();
        }
        // Hands the compiled statement back to BaseEntity to be closed once all items are
        // inserted.
        closeStatement(statement);
    }

    /**
     * Returns the tags string of the row whose server_id matches. -1 returns null without a query.
     */
    public String loadTagsForItem(int itemServerId) {
        String tags = null;

        if (itemServerId == -1) {
            return null;
        }

        String sqlQuery = "SELECT " + COLUMN_TAGS + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + itemServerId;
        CursorWrapper cursor = rawQuery(sqlQuery);
        // Every matching row is visited and each overwrites tags, so if server_id appears more
        // than once, the last row returned wins. No match leaves tags null.
        if (cursor.moveToFirst()) {
            do {
                tags = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return tags;
    }

    /**
     * Runs the same server_id lookup on menu_item as loadTagsForItem, returning null for -1 and
     * the last matching row's tags otherwise.
     */
    public String loadTagsForModifier(int modifierId) {
        String tags = null;

        if (modifierId == -1) {
            return null;
        }

        String sqlQuery = "SELECT " + COLUMN_TAGS + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVER_ID + " = " + modifierId;
        CursorWrapper cursor = rawQuery(sqlQuery);
        if (cursor.moveToFirst()) {
            do {
                tags = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return tags;
    }

    /**
     * COUNT always returns one row, so countRows is 0 only when no row has this server_id or the
     * cursor is null.
     */
    public boolean existsItemByServerId(int serverId) {
        String sql =
                "SELECT COUNT(" + COLUMN_ID + ")" +
                        " FROM " + TABLE_NAME +
                        " WHERE " + COLUMN_SERVER_ID + " = " + serverId;

        CursorWrapper cursor = rawQuery(sql);
        int countRows = 0;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                countRows = cursor.getInt(0);
            }
            cursor.close();
        }

        return countRows != 0;
    }

    /**
     * Reads only the name-related fields of the first row whose server_id matches into a
     * lightweight Item. Returns null when no row matches.
     */
    public Item findItemNamesByItemId(int itemId, int root) {
        String sql =
                "SELECT " +
                        "i." + COLUMN_SERVER_ID + ", " +
                        "i." + COLUMN_NAME + ", " +
                        "i." + COLUMN_SHORT_NAME + ", " +
                        "i." + COLUMN_FREE_ADDITIONS_COUNT + ", " +
                        "i." + COLUMN_PRICING_STRATEGY_ID +
                        " FROM " + TABLE_NAME + " AS i" +
                        " WHERE " + " i." + COLUMN_SERVER_ID + " = " + itemId +
                        " LIMIT 1";

        Item item = null;
        CursorWrapper cursor = rawQuery(sql);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (cursor.getCount() == 1) {
                    int i = 0;
                    item = new Item();

                    // The item id is filled from server_id. The column order read here must match
                    // the SELECT list above.
                    item.setItemId(cursor.getInt(i++));
                    item.setName(cursor.getString(i++));
                    item.setShortName(cursor.getString(i++));
                    item.setFreeAdditionsCount(cursor.getInt(i++));
                    item.setPricingStrategyId(cursor.getInt(i));
                } else {
                    log("##### findItemNamesByItemId, multiple itemIds " + itemId);
                }
            }
            cursor.close();
        }

        return item;
    }

    /**
     * Same lookup as findItemNamesByItemId, keyed on partner_system_id instead. The id is embedded
     * as a double-quoted literal with its quotes doubled.
     */
    public Item findItemNamesByPartnerSystemId(String partnerSystemId, int root) {
        String sql =
                "SELECT " +
                        "i." + COLUMN_SERVER_ID + ", " +
                        "i." + COLUMN_NAME + ", " +
                        "i." + COLUMN_SHORT_NAME + ", " +
                        "i." + COLUMN_FREE_ADDITIONS_COUNT + ", " +
                        "i." + COLUMN_PRICING_STRATEGY_ID +
                        " FROM " + TABLE_NAME + " AS i" +
                        " WHERE " + " i." + COLUMN_PARTNER_SYSTEM_ID + " = " + '\"' + escapeQuotes(partnerSystemId) + '\"' +
                        " LIMIT 1";

        Item item = null;
        CursorWrapper cursor = rawQuery(sql);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (cursor.getCount() == 1) {
                    int i = 0;
                    item = new Item();

                    item.setItemId(cursor.getInt(i++));
                    item.setName(cursor.getString(i++));
                    item.setShortName(cursor.getString(i++));
                    item.setFreeAdditionsCount(cursor.getInt(i++));
                    item.setPricingStrategyId(cursor.getInt(i));
                } else {
                    log("##### findItemNamesByPartnerSystemId, multiple partnerSystemId " + partnerSystemId);
                }
            }
            cursor.close();
        }

        return item;
    }

    /**
     * Builds a Modifier from the menu_item row with this server_id, reading id, names and type
     * only. Returns null when no row matches.
     */
    public Modifier findModifierNamesByItemId(int itemId, int root) {
        String sql =
                "SELECT " +
                        "m." + COLUMN_SERVER_ID + ", " +
                        "m." + COLUMN_NAME + ", " +
                        "m." + COLUMN_SHORT_NAME + ", " +
                        "m." + COLUMN_TYPE +
                        " FROM " + TABLE_NAME + " AS m" +
                        " WHERE " + " m." + COLUMN_SERVER_ID + " = " + itemId +
                        " LIMIT 1";

        Modifier modifier = null;
        CursorWrapper cursor = rawQuery(sql);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (cursor.getCount() == 1) {
                    int i = 0;
                    modifier = new Modifier();

                    // Reads the four selected columns in SELECT order, with server_id becoming the
                    // modifier's item id.
                    modifier.setItemId(cursor.getInt(i++));
                    modifier.setName(cursor.getString(i++));
                    modifier.setShortName(cursor.getString(i++));
                    modifier.setType(cursor.getString(i));
                } else {
                    log("##### findModifierNamesByItemId, multiple itemIds " + itemId);
                }
            }
            cursor.close();
        }

        return modifier;
    }

    /**
     * Partner-id form of findModifierNamesByItemId. The value is embedded the same way as in the
     * other partner-id lookups.
     */
    public Modifier findModifierNamesByPartnerSystemId(String partnerSystemId, int root) {
        String sql =
                "SELECT " +
                        "m." + COLUMN_SERVER_ID + ", " +
                        "m." + COLUMN_NAME + ", " +
                        "m." + COLUMN_SHORT_NAME + ", " +
                        "m." + COLUMN_TYPE +
                        " FROM " + TABLE_NAME + " AS m" +
                        " WHERE " + " m." + COLUMN_PARTNER_SYSTEM_ID + " = " + '\"' + escapeQuotes(partnerSystemId) + '\"' +
                        " LIMIT 1";

        Modifier modifier = null;
        CursorWrapper cursor = rawQuery(sql);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (cursor.getCount() == 1) {
                    int i = 0;
                    modifier = new Modifier();

                    modifier.setItemId(cursor.getInt(i++));
                    modifier.setName(cursor.getString(i++));
                    modifier.setShortName(cursor.getString(i++));
                    modifier.setType(cursor.getString(i));
                } else {
                    log("##### findModifierNamesByPartnerSystemId, multiple partnerSystemId " + partnerSystemId);
                }
            }
            cursor.close();
        }

        return modifier;
    }

    /**
     * Loads every row's stock-related fields, sorted by name. No type or menu filter is applied,
     * and an empty table gives an empty list.
     */
    public ArrayList<Item> loadAllFilteredForStockOrderedByName() {
        String sql = "SELECT " +
                COLUMN_SERVER_ID + "," +
                COLUMN_MENU_ID + "," +
                COLUMN_NAME + "," +
                COLUMN_SHORT_NAME + "," +
                COLUMN_TYPE + "," +
                COLUMN_PARTNER_SYSTEM_ID + "," +
                COLUMN_PRICE +
                " FROM " + TABLE_NAME +
                " ORDER BY " + COLUMN_NAME;

        CursorWrapper cursor = rawQuery(sql);

        ArrayList<Item> items = new ArrayList<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                int i = 0;
                Item item = new Item();
                // getInt(i) does not advance i, so the next line reads column 0 again. Both server
                // id and item id get server_id, and i is then 1 for menu_id.
                item.setServerId(cursor.getInt(i));
                item.setItemId(cursor.getInt(i++));
                item.setMenuId(cursor.getInt(i++));
                item.setName(cursor.getString(i++));
                item.setShortName(cursor.getString(i++));
                item.setType(cursor.getString(i++));
                item.setPartnerSystemId(cursor.getString(i++));
                item.setPrice(cursor.getDouble(i));
                items.add(item);
            }
            cursor.close();
        }

        return items;
    }

    /**
     * Returns items of menuId whose type maps from one of crsItemTypes, ordered by name. Item
     * types that AnnotationUtils maps to an empty string are skipped.
     */
    public ArrayList<Item> loadItemsForMenuIdAndVenueIdToArrayList(int menuId, int venueId, int[] crsItemTypes) {
        ArrayList<Item> items = new ArrayList<>();

        StringBuilder builder = new StringBuilder();

        // Builds an OR chain, opening the parenthesis before the first term. Its closing
        // parenthesis is appended inside the main query. For two mapped types meal and deal, the
        // result is "(i.type = 'meal' OR i.type = 'deal')".
        for (int crsItemType : crsItemTypes) {
            String baseItemType = AnnotationUtils.getStockItemTypeToBaseItemType(crsItemType);
            if (!CommonStringUtils.isEmpty(baseItemType)) {
                if (builder.length() > 0) {
                    builder.append(" OR ");
                } else if (builder.length() == 0) {
                    builder.append("(");
                }
                builder.append("i." + COLUMN_TYPE + " = '");
                builder.append(baseItemType);
                builder.append("'");
            }
        }

        // If none of the given types map, or the array is empty, an empty list is returned without
        // a query. This also avoids an empty WHERE group.
        if (builder.length() == 0) {
            return items;
        }

        /******************************* start main query *******************************/

        String sql = "SELECT " +
                "  i." + COLUMN_SERVER_ID + ", " +
                "i." + COLUMN_MENU_ID + ", " +
                "i." + COLUMN_NAME + ", " +
                "i." + COLUMN_SHORT_NAME + ", " +
                "i." + COLUMN_TYPE + ", " +
                "i." + COLUMN_PARTNER_SYSTEM_ID + ", " +
                "i." + COLUMN_PRICE +
                " FROM " + TABLE_NAME + " AS i " +
                " WHERE  " + builder.append(")").toString() + " AND" +
                " i." + COLUMN_MENU_ID + " = " + menuId +
                " ORDER BY i." + COLUMN_NAME + " ASC";

        // The mapped type names are placed inside single quotes with no escaping, so they are
        // assumed to contain no quote characters.
        CursorWrapper cursor = rawQuery(sql);

        /*********************************** end main query *******************************/

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int i = 0;
                    Item item = new Item();
                    // As in loadAllFilteredForStockOrderedByName, column 0 is read twice, so
                    // server id and item id both receive server_id.
                    item.setServerId(cursor.getInt(i));
                    item.setItemId(cursor.getInt(i++));
                    item.setMenuId(cursor.getInt(i++));
                    item.setName(cursor.getString(i++));
                    item.setShortName(cursor.getString(i++));
                    item.setType(cursor.getString(i++));
                    item.setPartnerSystemId(cursor.getString(i++));
                    item.setPrice(cursor.getDouble(i));
                    items.add(item);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }

        return items;
    }

    /**
     * Returns the short name for a server id from menu_item or food_modifier, chosen by itemType.
     * Any other type returns null before building the query.
     */
    public String findItemShortNameByItemId(int id, int root, int itemType) {
        String sql;

        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append(COLUMN_SHORT_NAME);
        builder.append(" FROM ");

        // Only the table name changes between the two branches. The same short_name and server_id
        // column names are used for both tables.
        if(itemType == BaseItemType.ITEM) {
            builder.append(TABLE_NAME);
        } else if(itemType == BaseItemType.MODIFIER) {
            builder.append("food_modifier");
        } else {
            return null;
        }

        builder.append(" WHERE ");
        builder.append(COLUMN_SERVER_ID);
        builder.append(" = ");
        builder.append(id);
        builder.append(" LIMIT 1");

        sql = builder.toString();

        String modifier = null;
        CursorWrapper cursor = rawQuery(sql);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // With LIMIT 1 the loop runs at most once. The result is null when nothing
                // matches.
                do {
                    modifier = cursor.getString(0);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return modifier;
    }

    /**
     * Gathers the server ids of root rows whose type is meal, deal, pizza, pizza_deal or open_food
     * into one ROOT category. Returns null when none match.
     */
    public ModelCategorizedItem getRootCategorizedItems(List<Venue> venues) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append("  GROUP_CONCAT(");
        builder.append(COLUMN_SERVER_ID);
        builder.append(")");
        builder.append(" FROM ");
        builder.append(TABLE_NAME);
        builder.append(" WHERE ");
        builder.append(COLUMN_ROOT);
        builder.append(" = 1");

        // Venue menu ids are de-duplicated before forming the IN list. For example, venues with
        // menu ids 4, 4 and 7 give "menu_id IN (4,7)", in HashSet order. A null or empty venue
        // list applies no menu filter.
        if(venues != null && !venues.isEmpty()) {
            StringBuilder venueIds = new StringBuilder();

            {
                HashSet<Integer> uniqueIds = new HashSet<>();

                for(Venue venue : venues) {
                    uniqueIds.add(venue.getMenuId());
                }

                for(Integer id : uniqueIds) {
                    if(venueIds.length() > 0) {
                        venueIds.append(",");
                    }

                    venueIds.append(id);
                }
            }

            builder.append(" AND ");
            builder.append(COLUMN_MENU_ID);
            builder.append(" IN (");
            builder.append(venueIds.toString());
            builder.append(")");
        }

        // The type literals are written in double quotes, which SQLite reads here as string
        // values.
        builder.append(" AND (");
        builder.append(COLUMN_TYPE);
        builder.append(" = \"");
        builder.append("meal");
        builder.append("\"");
        builder.append(" OR ");
        builder.append(COLUMN_TYPE);
        builder.append(" = \"");
        builder.append("deal");
        builder.append("\"");
        builder.append(" OR ");
        builder.append(COLUMN_TYPE);
        builder.append(" = \"");
        builder.append("pizza");
        builder.append("\"");
        builder.append(" OR ");
        builder.append(COLUMN_TYPE);
        builder.append(" = \"");
        builder.append("pizza_deal");
        builder.append("\"");
        builder.append(" OR ");
        builder.append(COLUMN_TYPE);
        builder.append(" = \"");
        builder.append("open_food");
        builder.append("\"");
        builder.append(")");

        CursorWrapper cursor = rawQuery(builder.toString());
        ModelCategorizedItem data = null;

        // The aggregate returns a single row. GROUP_CONCAT gives NULL when nothing matched, so
        // data stays null rather than holding an empty id array.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String ids = cursor.getString(0);

                    if (!CommonStringUtils.isEmpty(ids)) {
                        String[] itemIds = ids.split(",", -1);
                        data = new ModelCategorizedItem(MenuCategoryType.ROOT);
                        data.setItemIds(itemIds);
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return data;
    }

    /**
     * Builds the menu categories. There is one SPECIFIC entry per category row with at least one
     * meal or deal id, followed by the ROOT entry when it has ids, and finally one UNCATEGORIZED
     * entry. The UNCATEGORIZED entry is always appended, so the result is never empty.
     */
    public ArrayList<ModelCategorizedItem> getCategorizedItems(List<Venue> venues) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append("  ");
        builder.append(COLUMN_SERVER_ID);
        builder.append(", ");
        builder.append(COLUMN_MENU_ID);
        builder.append(", ");
        builder.append(COLUMN_NAME);
        builder.append(", ");
        builder.append(COLUMN_SHORT_NAME);
        builder.append(", ");
        builder.append(COLUMN_MEALS);
        builder.append(", ");
        builder.append(COLUMN_DEALS);
        builder.append(" FROM ");
        builder.append(TABLE_NAME);
        // Only rows of type category are read. The same optional menu_id IN filter as
        // getRootCategorizedItems is added below.
        builder.append(" WHERE (");
        builder.append(COLUMN_TYPE);
        builder.append(" = \"");
        builder.append("category");
        builder.append("\"");
        builder.append(")");

        if(venues != null && !venues.isEmpty()) {
            StringBuilder venueIds = new StringBuilder();

            {
                HashSet<Integer> uniqueIds = new HashSet<>();

                for(Venue venue : venues) {
                    uniqueIds.add(venue.getMenuId());
                }

                for(Integer id : uniqueIds) {
                    if(venueIds.length() > 0) {
                        venueIds.append(",");
                    }

                    venueIds.append(id);
                }
            }

            builder.append(" AND ");
            builder.append(COLUMN_MENU_ID);
            builder.append(" IN (");
            builder.append(venueIds.toString());
            builder.append(")");
        }

        CursorWrapper cursor = rawQuery(builder.toString());
        ArrayList<ModelCategorizedItem> data = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int i = 0;
                    Item item = new Item();

                    // column 0 is read twice, so server id and item id both hold server_id. meals
                    // and deals are set so the Item can produce its ids below.
                    item.setServerId(cursor.getInt(i));
                    item.setItemId(cursor.getInt(i++));
                    item.setMenuId(cursor.getInt(i++));
                    item.setName(cursor.getString(i++));
                    item.setShortName(cursor.getString(i++));
                    item.setMeals(cursor.getString(i++));
                    item.setDeals(cursor.getString(i));

                    ModelCategorizedItem categorizedItem = new ModelCategorizedItem(MenuCategoryType.SPECIFIC, item);
                    // The ids come from the Item's getIdsForSQLSelect for the MEAL and DEAL types,
                    // based on the meals and deals strings just read. Each id is added to this
                    // category.
                    String[] itemIds = item.getIdsForSQLSelect(ItemType.MEAL, ItemType.DEAL);

                    for(String id : itemIds) {
                        categorizedItem.addItemId(id);
                    }

                    // Categories that end up with no ids are dropped and never reach the caller.
                    if(categorizedItem.hasItemIds()) {
                        data.add(categorizedItem);
                    }

                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        {
            // Runs a second query with the same venue filter. The ROOT entry is added only when it
            // exists and has ids.
            ModelCategorizedItem rootData = getRootCategorizedItems(venues);

            if(rootData != null && rootData.hasItemIds()) {
                data.add(rootData);
            }


            // Appended unconditionally and last, after any SPECIFIC and ROOT entries.
            ModelCategorizedItem explorerData = new ModelCategorizedItem(MenuCategoryType.UNCATEGORIZED);
            data.add(explorerData);
        }

        return data;
    }

    /**
     * The next four methods are single-column wrappers over getStringValueForItemServerId, each
     * naming a fixed column.
     */
    public String getBarcodeForItemServerId(int itemServerId) {
        return getStringValueForItemServerId(COLUMN_BARCODE, itemServerId);
    }

    public String getPartnerSystemIdForItemServerId(int itemServerId) {
        return getStringValueForItemServerId(COLUMN_PARTNER_SYSTEM_ID, itemServerId);
    }

    public String getCodeForItemServerId(int itemServerId) {
        return getStringValueForItemServerId(COLUMN_CODE, itemServerId);
    }

    public String getImageUrlForItemServerId(int itemServerId) {
        return getStringValueForItemServerId(COLUMN_IMAGE_URL, itemServerId);
    }

    /**
     * Reads one text column for a server id. -1 returns null without a query. columnName is placed
     * into the SQL as given, so it must be an actual column name, as the wrappers above pass.
     */
    public String getStringValueForItemServerId(String columnName, int itemServerId) {
        if (itemServerId == -1) {
            return null;
        }

        String value = null;
        // LIMIT 1 means the loop below reads at most one value. A missing row or a NULL column
        // both give null.
        String sql = "SELECT " +
                columnName +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_SERVER_ID + " = " + itemServerId +
                " LIMIT 1";

        CursorWrapper cursor = rawQuery(sql);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    value = cursor.getString(0);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return value;
    }

    /**
     * Loads a full MenuItem by barcode. An empty or null barcode returns null without a query.
     */
    public MenuItem getMenuItemByBarcode(String barcode) {
        if (CommonStringUtils.isEmpty(barcode)) {
            return null;
        }

        // Selects every column in ALL_COLUMNS order so populate's fixed indexes line up. The
        // barcode is double-quoted, with embedded quotes doubled.
        String sql = "SELECT " +
                allColumnsJoined() +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_BARCODE + " = " + "\"" + escapeQuotes(barcode) + "\" LIMIT 1";

        MenuItem menuItem = null;
        CursorWrapper cursor = rawQuery(sql);

        if (cursor != null) {
            if (cursor.moveToNext()) {
                menuItem = populate(cursor);
            }
            cursor.close();
        }

        return menuItem;
    }

    /**
     * Existence check by barcode. An empty or null barcode returns false without a query.
     */
    public boolean existsMenuItemByBarcode(String barcode) {
        if (CommonStringUtils.isEmpty(barcode)) {
            return false;
        }

        boolean flag = false;
        // COUNT returns one row, so the LIMIT 1 does not cap the count. Any count above 0 means at
        // least one row has this barcode.
        String sql = "SELECT COUNT(_id)" +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_BARCODE + " = " + "\"" + escapeQuotes(barcode) + "\" LIMIT 1";

        CursorWrapper cursor = rawQuery(sql);
        int countRows = 0;

        if (cursor != null) {
            if (cursor.moveToNext()) {
                countRows = cursor.getInt(0);
            }
            cursor.close();
        }

        if (countRows > 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * Same validation as getItemByItemAsString: the string must be non-empty and a valid double.
     * Otherwise the result is false, with no query.
     */
    public boolean existsItemByItemAsString(String itemNumberAsString) {
        if (CommonStringUtils.isEmpty(itemNumberAsString) || !CommonNumberUtils.isValidDouble(itemNumberAsString)) {
            return false;
        }

        boolean flag = false;
        // The parsed number is compared with server_id. A count above 0 means the item exists.
        String sql = "SELECT COUNT(_id)" +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_SERVER_ID + " = " + CommonNumberUtils.parseToDouble(itemNumberAsString) +
                " LIMIT 1";

        CursorWrapper cursor = rawQuery(sql);
        int countRows = 0;

        if (cursor != null) {
            if (cursor.moveToNext()) {
                countRows = cursor.getInt(0);
            }
            cursor.close();
        }

        if (countRows > 0) {
            flag = true;
        }

        return flag;
    }
}
