/*
 * Source-only IntDef of sixteen dialog kinds, each a distinct int from 0 to 15.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        IntervalDialogType.TEXT_SIZE_IN_LIST,
        IntervalDialogType.COOK_TIME,
        IntervalDialogType.GRID_LAYOUT_MODE_ROWS,
        IntervalDialogType.GRID_LAYOUT_MODE_COLUMNS,
        IntervalDialogType.CHANGE_TEXT_SIZE,
        IntervalDialogType.DOWNLOAD_USERS_INTERVAL,
        IntervalDialogType.FOOD_SUMMARY_TYPE_COLUMNS,
        IntervalDialogType.WARNING_COLORS_TIME_THRESHOLD,
        IntervalDialogType.GRID_VIEW_WITH_CATEGORIES_COLUMNS,
        IntervalDialogType.QUICK_COLLECT_PANEL_PANEL_WIDTH,
        IntervalDialogType.FOOD_SUMMARY_PANEL_WIDTH,
        IntervalDialogType.ORDER_SUMMARY_PANEL_WIDTH,
        IntervalDialogType.SCROLL_LIMITATION_FOR_LIST,
        IntervalDialogType.RECEIPT_MAX_LINES_TO_PRINT,
        IntervalDialogType.SHIFT_THE_TIME,
        IntervalDialogType.CHANGE_PICKUP_TIME_FOR_TIME_SLOT
})
@Retention(RetentionPolicy.SOURCE)
public @interface IntervalDialogType
{
    int TEXT_SIZE_IN_LIST = 0;
    int COOK_TIME = 1;
    int GRID_LAYOUT_MODE_ROWS = 2;
    int GRID_LAYOUT_MODE_COLUMNS = 3;
    int CHANGE_TEXT_SIZE = 4;
    int DOWNLOAD_USERS_INTERVAL = 5;
    int FOOD_SUMMARY_TYPE_COLUMNS = 6;
    int WARNING_COLORS_TIME_THRESHOLD = 7;
    int GRID_VIEW_WITH_CATEGORIES_COLUMNS = 8;
    // SHIFT_THE_TIME and CHANGE_PICKUP_TIME_FOR_TIME_SLOT take 9 and 10 though they come last in
    // the IntDef list; list order has no effect on what lint accepts.
    int SHIFT_THE_TIME = 9;
    int CHANGE_PICKUP_TIME_FOR_TIME_SLOT = 10;
    int QUICK_COLLECT_PANEL_PANEL_WIDTH = 11;
    int FOOD_SUMMARY_PANEL_WIDTH = 12;
    // ORDER_SUMMARY_PANEL_WIDTH is 15 while the next two lines take 13 and 14, so a new constant
    // must start at 16 to avoid reusing a value.
    int ORDER_SUMMARY_PANEL_WIDTH = 15;
    int SCROLL_LIMITATION_FOR_LIST = 13;
    int RECEIPT_MAX_LINES_TO_PRINT = 14;
}
