/*
 * Maps pricing strategies between SQLite rows and PricingStrategy objects on top of BaseEntity,
 * which is given the table name and id column. The six data columns keep one fixed order, shared
 * by the projection, populate, the insert statement and the lookup, so every read and bind is by
 * position; the local autoincrement id is left out of all of them. savePricingStrategies compiles
 * one statement, rebinds it for each item and then closes it, while findPricingStrategyById
 * queries a single row by server id.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.main.PricingStrategy;

import java.util.ArrayList;

public class PricingStrategyEntity extends BaseEntity<PricingStrategy> {

	public static final String TABLE_NAME = "pricing_strategies_table";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_SERVER_ID = "server_id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_VALUE = "value";
	public static final String COLUMN_DAY_OF_WEEK = "day_of_week";
	public static final String COLUMN_HOURS_ACTIVE = "hours_active";
    public static final String COLUMN_THRESHOLD = "threshold";
	
    /**
     * The last three columns are nullable; savePricingStrategies stores NULL there when a strategy
     * lacks the value.
     */
    public static final String CREATE_STATEMENT =
    		"CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, " +
            COLUMN_SERVER_ID + " INTEGER, " +
            COLUMN_NAME + " VARCHAR, " +
            COLUMN_VALUE + " REAL, " +
            COLUMN_DAY_OF_WEEK + " INTEGER, " +
            COLUMN_HOURS_ACTIVE + " TEXT, " +
            COLUMN_THRESHOLD + " REAL)";
    
    /**
     * Without IF EXISTS, running this fails when the table does not exist.
     */
    public static final String DELETE_STATEMENT =
    		"DROP TABLE " + TABLE_NAME + ";";
    
    /**
     * This order must match the col++ reads in populate and findPricingStrategyById; reordering it
     * would put values into the wrong fields.
     */
    private String[] PRICING_STRATEGY_ROW()
    {
    	return new String[]{
    			COLUMN_SERVER_ID,  
    			COLUMN_NAME,
    			COLUMN_VALUE,
                COLUMN_DAY_OF_WEEK,
                COLUMN_HOURS_ACTIVE,
                COLUMN_THRESHOLD};
	}

	public PricingStrategyEntity() {
		super(TABLE_NAME, COLUMN_ID);
	}

	@Override
    public PricingStrategy populate(CursorWrapper cursor) {

		PricingStrategy pricingStrategy = new PricingStrategy();
		// Positions follow the PRICING_STRATEGY_ROW order, so a cursor built with another column
		// order would fill the wrong fields.
		int col = 0;
		pricingStrategy.setServerId(cursor.getInt(col++));
		pricingStrategy.setName(cursor.getString(col++));
		pricingStrategy.setValue(cursor.getDouble(col++));
        pricingStrategy.setDayOfWeek(cursor.getInt(col++));
        pricingStrategy.setHoursActive(cursor.getString(col++));
        pricingStrategy.setThreshold(cursor.getDouble(col++));
		return pricingStrategy;
    }

	@Override
    public ContentValues populateCV(PricingStrategy menuItemsPrinterMapping) {
		// The id column is omitted, so an insert made from these values lets SQLite assign it.
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_SERVER_ID, menuItemsPrinterMapping.getServerId());
		cv.put(COLUMN_NAME, menuItemsPrinterMapping.getName());
		cv.put(COLUMN_VALUE, menuItemsPrinterMapping.getValue());
        cv.put(COLUMN_DAY_OF_WEEK, menuItemsPrinterMapping.getDayOfWeek());
        cv.put(COLUMN_HOURS_ACTIVE, menuItemsPrinterMapping.getHoursActive());
        cv.put(COLUMN_THRESHOLD, menuItemsPrinterMapping.getThreshold());
		return cv;
    }

    public void savePricingStrategies(ArrayList<PricingStrategy> pricingStrategies) {
        // The statement is compiled once and reused for every item; parameters 1 to 6 follow the
        // column list order.
        SQLiteStatement prepareStatement = compileStatement("INSERT OR IGNORE INTO "
				+ TABLE_NAME +
				" ("
                + COLUMN_SERVER_ID + " " + ", "
                + COLUMN_NAME + ", "
                + COLUMN_VALUE + ", "
                + COLUMN_DAY_OF_WEEK + ", "
                + COLUMN_HOURS_ACTIVE + ", "
                + COLUMN_THRESHOLD +
				") VALUES" +
				" (?, ?, ?, ?, ?, ?);");

        for (PricingStrategy pricingStrategy : pricingStrategies) {
            prepareStatement.bindLong(1, pricingStrategy.getServerId());
            CommonDatabaseBindUtils.bindString(prepareStatement, 2, pricingStrategy.getName());
            prepareStatement.bindDouble(3, pricingStrategy.getValue());
            // Each optional field is checked with its has-method and bound as NULL when absent,
            // instead of binding whatever the getter returns.
            if (pricingStrategy.hasDayOfWeek()) {
                // Column INTEGER affinity stores a whole-number double such as 3.0 as the integer
                // 3.
                prepareStatement.bindDouble(4, pricingStrategy.getDayOfWeek());
            }
            else {
                prepareStatement.bindNull(4);
            }
            if (pricingStrategy.hasHoursActive()) {
                CommonDatabaseBindUtils.bindString(prepareStatement, 5, pricingStrategy.getHoursActive());
            }
            else {
                prepareStatement.bindNull(5);
            }
            if (pricingStrategy.hasThreshold()) {
                prepareStatement.bindDouble(6, pricingStrategy.getThreshold());
            }
            else {
                prepareStatement.bindNull(6);
            }

            // The insert runs once per item, so an empty list inserts nothing and only closes the
            // statement.
            prepareStatement.executeInsert();
            // Resets all six parameters before the next item binds its own values.
            prepareStatement.clearBindings();
        }
        closeStatement(prepareStatement);
    }

    public PricingStrategy findPricingStrategyById(int serverId) {
			CursorWrapper cursorToMenuItemPrinterMapping = null;

        // The limit of "1" returns at most one row, so the do-while loop body runs at most once.
        cursorToMenuItemPrinterMapping = query(TABLE_NAME, PRICING_STRATEGY_ROW(), COLUMN_SERVER_ID+"=?", new String[] {String.valueOf(serverId)}, null, null, null, "1");


        PricingStrategy ps = null;
        if (cursorToMenuItemPrinterMapping != null) {
            if (cursorToMenuItemPrinterMapping.moveToFirst()) {

                do {
                    ps = new PricingStrategy();
                    int col = 0;
                    int serverStrategyId = cursorToMenuItemPrinterMapping.getInt(col++);
                    ps.setServerId(serverStrategyId);
                    ps.setName(cursorToMenuItemPrinterMapping.getString(col++));
                    ps.setValue(cursorToMenuItemPrinterMapping.getDouble(col++));
                    ps.setDayOfWeek(cursorToMenuItemPrinterMapping.getInt(col++));
                    ps.setHoursActive(cursorToMenuItemPrinterMapping.getString(col++));
                    ps.setThreshold(cursorToMenuItemPrinterMapping.getDouble(col++));
                } while (cursorToMenuItemPrinterMapping.moveToNext());

		    }
            cursorToMenuItemPrinterMapping.close();
        }
        // Null when the cursor is null or no row has this server id.
        return ps;
	}
}
