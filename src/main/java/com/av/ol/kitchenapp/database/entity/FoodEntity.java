/*
 * Maps kitchen food rows between the SQLite "food" table and Food objects, and runs the queries
 * and bulk updates that the rest of the app makes on that table. Reads go through rawQuery with an
 * explicit column list that populate decodes by position, and writes go through populateCV, which
 * fills every column except _id and created_at. Beyond plain CRUD, it inserts or updates rows
 * keyed by the server food_id, decides from preferences whether a food is ready to print, marks
 * foods cooked or prepared in bulk, and rebuilds names, modifier strings, tags and flags for all
 * stored foods from the menu data.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.FoodAutomation;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.MenuItem;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.ParserUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Table helper for Food rows; the base class is constructed with the table name and _id key, and
 * its update, insert, delete and rawQuery helpers are what every method here builds on.
 */
public class FoodEntity extends BaseEntity<Food> {

    public static final String TABLE_NAME = "food";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_FOOD_ID = "food_id";
    public static final String COLUMN_ITEM_ID = "item_id";
    public static final String COLUMN_ORDER_ID = "order_id";
    public static final String COLUMN_PARENT_ID = "parent_id";
    public static final String COLUMN_QUANTITY = "quantity";
    public static final String COLUMN_COOKED_COUNT = "cooked_count";
    public static final String COLUMN_PREPARED_COUNT = "prepared_count";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_DEFAULT_TYPE = "default_type";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_SHORT_NAME = "short_name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_NOTE = "note";
    public static final String COLUMN_ADDITIONS = "additions";
    public static final String COLUMN_ADDITIONSTOPRINT = "additionstoprint";
    public static final String COLUMN_INGREDIENTS = "ingredients";
    public static final String COLUMN_INGREDIENTSTOPRINT = "ingredientstoprint";
    public static final String COLUMN_ADDITIONS_IDS = "additions_ids";
    public static final String COLUMN_INGREDIENTS_IDS = "ingredients_ids";
    public static final String COLUMN_PARTNER_SYSTEM_ID = "partner_system_id";
    public static final String COLUMN_TAGS = "tags";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_KITCHEN_HIDE = "kitchen_hide";
    public static final String COLUMN_NO_PRINT = "no_print";
    public static final String COLUMN_COOK_TIME = "cook_time";
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * Schema for the food table plus an index on order_id, which serves the per-order lookups and
     * deletes below. item_id defaults to -1 and created_at to the insert time, and those are the
     * two columns besides _id that populateCV never sets.
     */
    public static final String CREATE_STATEMENT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_FOOD_ID + " INTEGER NOT NULL," +
                    COLUMN_ITEM_ID + " INTEGER DEFAULT -1," +
                    COLUMN_ORDER_ID + " INTEGER NOT NULL," +
                    COLUMN_PARENT_ID + " INTEGER NOT NULL," +
                    COLUMN_QUANTITY + " INTEGER," +
                    COLUMN_COOKED_COUNT + " INTEGER," +
                    COLUMN_PREPARED_COUNT + " INTEGER," +
                    COLUMN_TYPE + " TEXT NOT NULL," +
                    COLUMN_DEFAULT_TYPE + " TEXT," +
                    COLUMN_NAME + " TEXT," +
                    COLUMN_SHORT_NAME + " TEXT," +
                    COLUMN_DESCRIPTION + " TEXT," +
                    COLUMN_NOTE + " TEXT," +
                    COLUMN_ADDITIONS + " TEXT," +
                    COLUMN_INGREDIENTS + " TEXT," +
                    COLUMN_TAGS + " TEXT," +
                    COLUMN_PRICE + " DOUBLE," +
                    COLUMN_LEVEL + " INTEGER," +
                    COLUMN_ADDITIONSTOPRINT + " TEXT," +
                    COLUMN_INGREDIENTSTOPRINT + " TEXT," +
                    COLUMN_KITCHEN_HIDE + " INTEGER," +
                    COLUMN_NO_PRINT + " INTEGER," +
                    COLUMN_COOK_TIME + " REAL," +
                    COLUMN_ADDITIONS_IDS + " TEXT," +
                    COLUMN_INGREDIENTS_IDS + " TEXT," +
                    COLUMN_PARTNER_SYSTEM_ID + " TEXT," +
                    COLUMN_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ");" +
                    "CREATE INDEX food_order_id ON " + TABLE_NAME + " (" +
                    COLUMN_ORDER_ID + ");";

    /**
     * Drops the table outright, so every stored food row is lost when it runs.
     */
    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    /**
     * Column list in the exact order populate reads by index: _id is 0, partner_system_id is 26,
     * and created_at at 27 is selected but never read. Adding or moving a column here means
     * shifting every index in populate to match.
     */
    private String[] ALL_COLUMNS() {

        return new String[]{
                COLUMN_ID,
                COLUMN_FOOD_ID,
                COLUMN_ITEM_ID,
                COLUMN_ORDER_ID,
                COLUMN_PARENT_ID,
                COLUMN_QUANTITY,
                COLUMN_COOKED_COUNT,
                COLUMN_PREPARED_COUNT,
                COLUMN_TYPE,
                COLUMN_DEFAULT_TYPE,
                COLUMN_NAME,
                COLUMN_SHORT_NAME,
                COLUMN_DESCRIPTION,
                COLUMN_NOTE,
                COLUMN_ADDITIONS,
                COLUMN_INGREDIENTS,
                COLUMN_TAGS,
                COLUMN_PRICE,
                COLUMN_LEVEL,
                COLUMN_ADDITIONSTOPRINT,
                COLUMN_INGREDIENTSTOPRINT,
                COLUMN_KITCHEN_HIDE,
                COLUMN_NO_PRINT,
                COLUMN_COOK_TIME,
                COLUMN_ADDITIONS_IDS,
                COLUMN_INGREDIENTS_IDS,
                COLUMN_PARTNER_SYSTEM_ID,
                COLUMN_CREATED_AT
        };
    }

    /**
     * Comma-joined form of the column list, used so SELECT statements return columns in the fixed
     * order populate expects instead of relying on the table's declared order.
     */
    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public FoodEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Builds a Food from the cursor's current row purely by position, so the cursor must come from
     * a query that selected allColumnsJoined(). kitchen_hide and no_print are read as booleans
     * from the 0/1 integers written by populateCV, and cook_time is read with getLong.
     */
    @Override
    public Food populate(CursorWrapper cursorWrapper) {

        Food children = new Food();
        children.setInternalId(cursorWrapper.getInt(0));
        children.setFoodId(cursorWrapper.getInt(1));
        children.setItemId(cursorWrapper.getInt(2));
        children.setOrderId(cursorWrapper.getInt(3));
        children.setParentId(cursorWrapper.getInt(4));
        children.setQuantity(cursorWrapper.getInt(5));
        children.setCookedCount(cursorWrapper.getInt(6));
        children.setPreparedCount(cursorWrapper.getInt(7));
        children.setFoodType(cursorWrapper.getString(8));
        children.setDefaultFoodType(cursorWrapper.getString(9));
        children.setName(cursorWrapper.getString(10));
        children.setShortName(cursorWrapper.getString(11));
        children.setDescription(cursorWrapper.getString(12));
        children.setNote(cursorWrapper.getString(13));
        children.setAdditions(cursorWrapper.getString(14));
        children.setIngredients(cursorWrapper.getString(15));
        children.setTags(cursorWrapper.getString(16));
        children.setPrice(cursorWrapper.getDouble(17));
        children.setLevel(cursorWrapper.getInt(18));
        children.setAdditionsToPrint(cursorWrapper.getString(19));
        children.setIngredientsToPrint(cursorWrapper.getString(20));
        children.setKitchenHide(cursorWrapper.getBoolean(21));
        children.setNoPrint(cursorWrapper.getBoolean(22));
        children.setCookTime(cursorWrapper.getLong(23));
        children.setAdditionsIds(cursorWrapper.getString(24));
        children.setIngredientsIds(cursorWrapper.getString(25));
        children.setPartnerSystemId(cursorWrapper.getString(26));
        return children;
    }

    /**
     * Fills every writable column from the Food but leaves out _id and created_at, so an insert
     * gets both from SQLite and an update never changes them. Booleans are stored as 1 or 0.
     */
    @Override
    public ContentValues populateCV(Food food) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_FOOD_ID, food.getFoodId());
        contentValues.put(COLUMN_ORDER_ID, food.getOrderId());
        contentValues.put(COLUMN_PARENT_ID, food.getParentId());
        contentValues.put(COLUMN_ITEM_ID, food.getItemId());
        contentValues.put(COLUMN_QUANTITY, food.getQuantity());
        contentValues.put(COLUMN_COOKED_COUNT, food.getCookedCount());
        contentValues.put(COLUMN_PREPARED_COUNT, food.getPreparedCount());
        contentValues.put(COLUMN_TYPE, food.getFoodType());
        contentValues.put(COLUMN_DEFAULT_TYPE, food.getDefaultFoodType());
        contentValues.put(COLUMN_NAME, food.getName());
        contentValues.put(COLUMN_SHORT_NAME, food.getShortName());
        contentValues.put(COLUMN_DESCRIPTION, food.getDescription());
        contentValues.put(COLUMN_NOTE, food.getNote());
        contentValues.put(COLUMN_ADDITIONS, food.getAdditions());
        contentValues.put(COLUMN_ADDITIONSTOPRINT, food.getAdditionsToPrint());
        contentValues.put(COLUMN_INGREDIENTS, food.getIngredients());
        contentValues.put(COLUMN_INGREDIENTSTOPRINT, food.getIngredientsToPrint());
        contentValues.put(COLUMN_ADDITIONS_IDS, food.getAdditionsIds());
        contentValues.put(COLUMN_INGREDIENTS_IDS, food.getIngredientsIds());
        contentValues.put(COLUMN_PARTNER_SYSTEM_ID, food.getPartnerSystemId());
        contentValues.put(COLUMN_TAGS, food.getTags());
        contentValues.put(COLUMN_PRICE, food.getPrice());
        contentValues.put(COLUMN_LEVEL, food.getLevel());
        contentValues.put(COLUMN_KITCHEN_HIDE, food.isKitchenHide() ? 1 : 0);
        contentValues.put(COLUMN_NO_PRINT, food.isNoPrint() ? 1 : 0);
        contentValues.put(COLUMN_COOK_TIME, food.getCookTime());
        return contentValues;
    }

    /**
     * Upserts by server food_id and returns the row's internal _id. parent_id is taken out of the
     * values before the update so an existing row keeps its parent, and it is put back only for
     * the insert path. For example, if food_id 42 already has a row, the update changes at least
     * one row and the _id of the row found by food_id is returned. If nothing matched, a new row
     * is inserted with the parent and the insert result is returned.
     */
    public int insertUpdateFoodByFoodId(Food child) {
        ContentValues contentValues = populateCV(child);
        int parentId = contentValues.getAsInteger(COLUMN_PARENT_ID);
        contentValues.remove(COLUMN_PARENT_ID);
        int updatedRow = update(contentValues, COLUMN_FOOD_ID + " = " + child.getFoodId());

        if (updatedRow > 0) {
            Food foodFromDb = getByFoodId(child.getFoodId());
            return foodFromDb.getInternalId();
        }

        // Restores the parent removed above; without it the insert would fail the NOT NULL
        // constraint on parent_id.
        contentValues.put(COLUMN_PARENT_ID, parentId);
        return insert(contentValues);
    }

    /**
     * Unwraps the holder and does a full-row update by internal _id through the Food overload.
     */
    public int updateFood(ModelFood modelFood) {
        Food food = modelFood.getFood();
        return updateFood(food);
    }

    /**
     * Writes only quantity and the two status counts for the row with this _id, leaving every
     * other column as stored. Unlike the Food overload below, it also writes quantity.
     */
    public int updateFoodForCookedPreparedStatus(ModelFood modelFood) {
        Food food = modelFood.getFood();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_QUANTITY, food.getQuantity());
        contentValues.put(COLUMN_COOKED_COUNT, food.getCookedCount());
        contentValues.put(COLUMN_PREPARED_COUNT, food.getPreparedCount());
        return update(TABLE_NAME, contentValues, "_id=?", food.getInternalId());
    }

    /**
     * Rewrites every writable column of the row whose _id equals the food's internal id and
     * returns what updateById returns.
     */
    public int updateFood(Food food) {
        ContentValues contentValues = populateCV(food);
        return updateById(contentValues, food.getInternalId());
    }

    /**
     * Writes only cooked_count and prepared_count for this _id; quantity and every other column
     * stay as stored.
     */
    public int updateFoodForCookedPreparedStatus(Food food) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_COOKED_COUNT, food.getCookedCount());
        contentValues.put(COLUMN_PREPARED_COUNT, food.getPreparedCount());
        return update(TABLE_NAME, contentValues, "_id=?", food.getInternalId());
    }


    /**
     * Non-positive food ids return null without a query. Otherwise it returns whatever the base
     * get finds for the matching food_id.
     */
    public Food getByFoodId(int foodId) {
        if (foodId <= 0) return null;
        return get(COLUMN_FOOD_ID + " = " + foodId);
    }

    /**
     * Same guard as getByFoodId, but it looks the row up by the internal _id.
     */
    public Food getById(int id) {
        if (id <= 0) return null;
        return get(COLUMN_ID + " = " + id);
    }

    /**
     * A COUNT query always yields one row, so the result is true when that count is above zero. A
     * null cursor gives false.
     */
    public boolean existsFoodByFoodId(int foodId) {
        CursorWrapper cursorWrapper = rawQuery("SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME + " WHERE " + COLUMN_FOOD_ID + " = " + foodId);
        boolean result = false;
        if (cursorWrapper != null) {
            if (cursorWrapper.moveToNext()) {
                int count = cursorWrapper.getInt(0);
                result = (count > 0);
            }
            cursorWrapper.close();
        }
        return result;
    }

    /**
     * Binds the food id as a query argument and removes every row with that food_id, returning the
     * base delete's result.
     */
    public int deleteByFoodId(int foodId) {
        return delete(TABLE_NAME, COLUMN_FOOD_ID + "=?", getArgs(foodId));
    }

    /**
     * Removes all food rows of one order; the order_id index serves this lookup.
     */
    public int deleteFoodByOrderId(int orderId) {
        return delete(TABLE_NAME, COLUMN_ORDER_ID + "=?", getArgs(orderId));
    }

    /**
     * Collects the food_ids stored for an order into an ArraySet, so duplicate food_id rows
     * collapse to one entry. An order with no rows, or a null cursor, gives an empty set.
     */
    public ArraySet<Integer> loadFoodIdsByOrderId(int orderId) {
        ArraySet<Integer> loadedFoodIds = new ArraySet<>();

        CursorWrapper cursorWrapper = rawQuery("SELECT " + COLUMN_FOOD_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_ORDER_ID + " = " + orderId);
        if (cursorWrapper != null) {
            if (cursorWrapper.moveToFirst()) {
                do {
                    int savedFoodId = cursorWrapper.getInt(0);
                    loadedFoodIds.add(savedFoodId);
                } while (cursorWrapper.moveToNext());
            }
            cursorWrapper.close();
        }

        return loadedFoodIds;
    }

    /**
     * Counts rows for this food_id that satisfy the print-moment preference and returns true when
     * any match. In the after-cooked mode a row qualifies only when cooked_count >= quantity and
     * prepared_count is still 0. For example, quantity 2, cooked 2 and prepared 0 gives true,
     * while prepared 1 gives false. In the after-prepared mode prepared_count >= quantity is
     * enough. With neither mode set, the row only has to exist.
     */
    public boolean canPrintFood(int foodId) {

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT COUNT(food_id)")
                .append(" FROM ")
                .append(TABLE_NAME)
                .append(" WHERE ")
                .append(COLUMN_FOOD_ID)
                .append(" = ")
                .append(foodId);

        if (PreferencesUtil.isPrintLabelMomentTypeAfterCooked()) {
            queryBuilder.append(" AND ")
                    .append(COLUMN_COOKED_COUNT)
                    .append(" >= ")
                    .append(COLUMN_QUANTITY)
                    .append(" AND ")
                    .append(COLUMN_PREPARED_COUNT)
                    .append(" = 0");
        } else if (PreferencesUtil.isPrintLabelMomentTypeAfterPrepared()) {
            queryBuilder.append(" AND ")
                    .append(COLUMN_PREPARED_COUNT)
                    .append(" >= ")
                    .append(COLUMN_QUANTITY);
        }

        // Stays 0 when the cursor is null or empty, which makes the method return false.
        int count = 0;

        CursorWrapper cursorWrapper = rawQuery(queryBuilder.toString());
        if (cursorWrapper != null) {

            if (cursorWrapper.moveToNext()) {
                count = cursorWrapper.getInt(0);
            }

            cursorWrapper.close();
        }

        return (count > 0);
    }

    /**
     * Marks the given foods as done in one UPDATE whose WHERE clause is food_id IN (...). The list
     * is built from the automations' food ids, so ids 5 and 9 give "(5,9)". Which counts are set
     * to quantity depends on the state-change profile from preferences.
     */
    public void updateAutoPreparedFoods(ArrayList<FoodAutomation> foodsAutomations) {
        StringBuilder foodIdsBuilder = new StringBuilder();

        for (int i = 0; i < foodsAutomations.size(); i++) {
            FoodAutomation foodAutomation = foodsAutomations.get(i);

            // A comma goes before every id except the first, so the IN list has no leading or
            // trailing separator.
            if (foodIdsBuilder.length() > 0)
                foodIdsBuilder.append(",");

            foodIdsBuilder.append(foodAutomation.getFoodId());
        }

        String mChangeCookedPreparedState = PreferencesUtil.getStateChangeProfile();

        StringBuilder queryBuilder = new StringBuilder();

        queryBuilder.append("UPDATE ")
                .append(TABLE_NAME)
                .append(" SET ");

        // When the profile handles the prepared state, both counts are set to quantity, whether or
        // not it also handles cooked.
        if (AnnotationUtils.canHandleCookedState(mChangeCookedPreparedState) && AnnotationUtils.canHandlePreparedState(mChangeCookedPreparedState)) {

            queryBuilder.append(COLUMN_COOKED_COUNT)
                    .append(" = ")
                    .append(COLUMN_QUANTITY)
                    .append(" , ")
                    .append(COLUMN_PREPARED_COUNT)
                    .append(" = ")
                    .append(COLUMN_QUANTITY);

        } else if (AnnotationUtils.canHandleCookedState(mChangeCookedPreparedState)) {

            // Cooked-only profile: only cooked_count is set to quantity, and prepared_count stays
            // as stored.
            queryBuilder.append(COLUMN_COOKED_COUNT)
                    .append(" = ")
                    .append(COLUMN_QUANTITY);

        } else if (AnnotationUtils.canHandlePreparedState(mChangeCookedPreparedState)) {

            // Prepared-only profile: cooked_count is also set to quantity here, the same as in the
            // combined case.
            queryBuilder.append(COLUMN_COOKED_COUNT)
                    .append(" = ")
                    .append(COLUMN_QUANTITY)
                    .append(" , ")
                    .append(COLUMN_PREPARED_COUNT)
                    .append(" = ")
                    .append(COLUMN_QUANTITY);

        }

        queryBuilder.append(" WHERE ")
                .append(COLUMN_FOOD_ID)
                .append(" IN ")
                .append("(")
                .append(foodIdsBuilder.toString())
                .append(")");

        // Runs the statement through execSql, so the number of changed rows is not reported back.
        execSql(queryBuilder.toString());
    }

    /**
     * Refreshes every stored food from current menu and modifier data and writes each one back by
     * _id. Foods for which ParserUtils.findItem finds no menu item are left untouched. Tags are
     * gathered from the menu item, from meal category tags, and from each addition and ingredient
     * modifier and their category tags, then merged into the food. After that the kitchen-hide and
     * no-print flags are rechecked against the given tag sets.
     */
    public void updateAllFoods(MenuItemEntity menuItemEntity, ArraySet<String> kdsHideTags, ArraySet<String> noPrintTags, FoodModifierEntity foodModifierEntity) {
        ArrayList<Food> tableFoods = loadAll();
        // One tag set is created on the first matched food and cleared for each later one, so tags
        // never leak from one food to the next.
        ArraySet<String> foodTags = null;

        for (Food food : tableFoods) {
            MenuItem menuItem = ParserUtils.findItem(food.getItemId(), food.getFoodId(), food.getInternalId(), food.getPartnerSystemId(), null);

            if (menuItem != null) {

                if (foodTags == null) {
                    foodTags = new ArraySet<>();
                } else {
                    foodTags.clear();
                }

                if (menuItem.hasTags()) {
                    String[] elTags = menuItem.getTagsAsArray();
                    if (elTags != null)
                        foodTags.addAll(Arrays.asList(elTags));
                }

                if (menuItem.hasDescription()) {
                    food.setDescription(menuItem.getDescription());
                }

                // A short name on the menu item replaces only the stored short name and leaves the
                // name as it was. The name is replaced only when there is no short name.
                if (menuItem.hasShortName()) {
                    food.setShortName(menuItem.getShortName());
                } else if (menuItem.hasName()) {
                    food.setName(menuItem.getName());
                }

                // Read once per matched food and shared by the addition and ingredient formatting
                // below.
                ModelNameVsShortNameConfiguration nameVsShortNameConfiguration = PreferencesUtil.getNameVsShortNameAsConfiguration();
                ArrayList<FoodModifier> foodAdditions = foodModifierEntity.loadFoodModifiersByFoodId("addition", food.getFoodId());
                // The id string, display string and print string are all overwritten only when the
                // food has additions. With none, the stored values from the row are kept.
                if (foodAdditions != null && !foodAdditions.isEmpty()) {
                    food.setAdditionsIds(ParserUtils.parseModifiersIdsToString(foodAdditions));
                    food.setAdditions(ParserUtils.parseModifiersToString(foodAdditions, PreferencesUtil.getPrefixForAddition(), ",", nameVsShortNameConfiguration));
                    food.setAdditionsToPrint(ParserUtils.parseModifiersToStringToPrint(foodAdditions, PreferencesUtil.getPrefixForAdditionToPrint(), nameVsShortNameConfiguration));
                }

                ArrayList<FoodModifier> foodIngredients = foodModifierEntity.loadFoodModifiersByFoodId("ingredient", food.getFoodId());
                // Same rule for ingredients: the stored strings are replaced only when at least
                // one ingredient modifier is loaded.
                if (foodIngredients != null && !foodIngredients.isEmpty()) {
                    food.setIngredientsIds(ParserUtils.parseModifiersIdsToString(foodIngredients));
                    food.setIngredients(ParserUtils.parseModifiersToString(foodIngredients, PreferencesUtil.getPrefixForIngredient(), ",", nameVsShortNameConfiguration));
                    food.setIngredientsToPrint(ParserUtils.parseModifiersToStringToPrint(foodIngredients, PreferencesUtil.getPrefixForIngredientToPrint(), nameVsShortNameConfiguration));
                }

                // Category tags by item id are added only for meals, and they come from the
                // menuItemEntity passed in. Modifier category tags below come from the DAO reached
                // through DatabaseUtils.
                if (food.isMeal()) {
                    String[] categoryTagsForFood = menuItemEntity.getCategoryTagsForFoodAsArray(food.getItemId());
                    if (categoryTagsForFood != null && categoryTagsForFood.length > 0) {
                        foodTags.addAll(Arrays.asList(categoryTagsForFood));
                    }
                }

                //handle additions tags
                if (foodAdditions != null && !foodAdditions.isEmpty()) {
                    for (FoodModifier additionModifier : foodAdditions) {

                        if (additionModifier.hasTags()) {
                            String[] saveModifierTags = additionModifier.getTagsAsArray();
                            if (saveModifierTags != null) {
                                foodTags.addAll(Arrays.asList(saveModifierTags));
                            }
                        }

                        String[] categoryTags = DatabaseUtils.getInstance().getMenuItemEntityDAO().getCategoryTagsForModifierAsArray(additionModifier.getItemId());

                        if (categoryTags != null && categoryTags.length > 0) {
                            foodTags.addAll(Arrays.asList(categoryTags));
                        }
                    }
                }

                //handle ingredients tags
                if (foodIngredients != null && !foodIngredients.isEmpty()) {
                    for (FoodModifier ingredientModifier : foodIngredients) {

                        if (ingredientModifier.hasTags()) {
                            String[] saveModifierTags = ingredientModifier.getTagsAsArray();
                            if (saveModifierTags != null) {
                                foodTags.addAll(Arrays.asList(saveModifierTags));
                            }
                        }

                        String[] categoryTags = DatabaseUtils.getInstance().getMenuItemEntityDAO().getCategoryTagsForModifierAsArray(ingredientModifier.getItemId());

                        if (categoryTags != null && categoryTags.length > 0) {
                            foodTags.addAll(Arrays.asList(categoryTags));
                        }
                    }
                }

                // Merging is done through addToTags, so this step only adds tags and never clears
                // the food's existing ones.
                if (!foodTags.isEmpty()) {
                    food.addToTags(foodTags);
                }

                // Null or empty tag sets skip the check, so the stored flag stays as it was.
                if (kdsHideTags != null && !kdsHideTags.isEmpty()) {
                    food.checkAndApplyKdsHideState(kdsHideTags);
                }

                if (noPrintTags != null && !noPrintTags.isEmpty()) {
                    food.checkAndApplyNoPrintState(noPrintTags);
                }

                // Cook time is overwritten only when the menu item carries a value.
                if (menuItem.hasCookTimeValue()) {
                    food.setCookTime(menuItem.getCookTime());
                }

                // Writes the whole refreshed row, every column except _id and created_at, matched
                // by the food's internal _id.
                ContentValues cv = populateCV(food);
                update(cv, COLUMN_ID + "=" + food.getInternalId());
            }
        }

    }

    /**
     * Selects the explicit column list rather than relying on column order from the table, so the
     * positional reads in populate line up. A null cursor gives an empty list.
     */
    @Override
    public ArrayList<Food> loadAll() {
        CursorWrapper cursor = rawQuery("SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME);
        ArrayList<Food> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(populate(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the children of a parent row in insertion order, oldest first, through the ascending
     * created_at sort. No match gives an empty list.
     */
    public ArrayList<Food> getFoodItemsByParentId(int parentId) {
        ArrayList<Food> children = new ArrayList<>();
        CursorWrapper cursorWrapper = rawQuery("SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME + " WHERE " +
                COLUMN_PARENT_ID + " = " + parentId + " ORDER BY " + COLUMN_CREATED_AT + " ASC");

        if (cursorWrapper != null) {

            while (cursorWrapper.moveToNext()) {
                children.add(populate(cursorWrapper));
            }

            cursorWrapper.close();
        }

        return children;
    }

    /**
     * Same ordering as the parent lookup, but it filters on order_id, so the order_id index serves
     * the query.
     */
    public ArrayList<Food> getFoodItemsByOrderServerId(int orderServerId) {
        ArrayList<Food> children = new ArrayList<>();
        CursorWrapper cursorWrapper = rawQuery("SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME + " WHERE " +
                COLUMN_ORDER_ID + " = " + orderServerId + " ORDER BY " + COLUMN_CREATED_AT + " ASC");
        if (cursorWrapper != null) {

            while (cursorWrapper.moveToNext()) {
                children.add(populate(cursorWrapper));
            }

            cursorWrapper.close();
        }

        return children;
    }

    /**
     * Returns the tags column of the first row with this food_id. It returns null when no row
     * matches, the cursor is null, or the stored tags are null.
     */
    public String getTagsForFoodId(int foodId) {
        String tags = null;

        CursorWrapper cursorWrapper = rawQuery("SELECT " + COLUMN_TAGS + " FROM " + TABLE_NAME + " WHERE " +
                COLUMN_FOOD_ID + " = " + foodId);

        if (cursorWrapper != null) {

            if (cursorWrapper.moveToNext()) {
                tags = cursorWrapper.getString(0);
            }

            cursorWrapper.close();
        }

        return tags;
    }

    /**
     * Collects the tags that apply to an incoming server item before it is stored: the menu item's
     * own tags plus the category tags found for the menu item's server id. It passes -1 in the
     * internal-id position that updateAllFoods fills with a stored row's _id. It returns null when
     * no menu item is found, and an empty set when one is found but carries no tags.
     */
    public HashSet<String> getMenuItemTagsForServerFood(Item item) {
        int itemId = item.getItemId();
        int foodIdentifier = item.getId();
        String partnersSystem = item.getPartnerSystemId();

        MenuItem menuItem = ParserUtils.findItem(itemId, foodIdentifier, -1, partnersSystem, null);

        if (menuItem != null) {

            String[] menuItemTags = null;

            if (menuItem.hasTags()) {
                menuItemTags = menuItem.getTagsAsArray();
            }

            String[] foodCategoryTags = DatabaseUtils.getInstance().getMenuItemEntityDAO().getCategoryTagsForFoodAsArray(menuItem.getServerId());

            // A HashSet, so a tag that appears both on the item and in its category shows up only
            // once.
            HashSet<String> tags = new HashSet<>();

            if (menuItemTags != null && menuItemTags.length > 0) {
                tags.addAll(Arrays.asList(menuItemTags));
            }

            if (foodCategoryTags != null && foodCategoryTags.length > 0) {
                tags.addAll(Arrays.asList(foodCategoryTags));
            }

            return tags;
        }

        return null;
    }

}
