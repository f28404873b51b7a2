/*
 * Source-only StringDef of list layout keys in four families: base layouts, food summary variants,
 * grids with categories, and quick collect and order summary modes.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        ListManagerType.COLUMNS_VIEW,
        ListManagerType.GRID_VIEW,
        ListManagerType.TIME_SLOTS,
        ListManagerType.LIST_VERTICAL,

        ListManagerType.COLUMNS_VIEW_FOOD_SUMMARY,
        ListManagerType.GRID_VIEW_FOOD_SUMMARY,
        ListManagerType.LIST_VERTICAL_FOOD_SUMMARY,
        ListManagerType.FOOD_SUMMARY,

        ListManagerType.GRID_VIEW_WITH_CATEGORIES,
        ListManagerType.GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY,
        ListManagerType.GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT,

        ListManagerType.PICK_AND_PACK,
        ListManagerType.PREP_AND_PACK,
        ListManagerType.COLUMNS_VIEW_QUICK_COLLECT,
        ListManagerType.GRID_VIEW_QUICK_COLLECT,
        ListManagerType.LIST_VERTICAL_QUICK_COLLECT,
        ListManagerType.GRID_VIEW_ORDER_SUMMARY
})
@Retention(RetentionPolicy.SOURCE)
public @interface ListManagerType
{

    // COLUMNS_VIEW holds "COLUMNS" and GRID_VIEW holds "COLUMN_BLOCKS", so their text does not
    // match their names; any lookup by string must use these values.
    String COLUMNS_VIEW = "COLUMNS";
    String GRID_VIEW = "COLUMN_BLOCKS";
    String TIME_SLOTS = "TIME_SLOTS";
    String LIST_VERTICAL = "LIST_VERTICAL";

    // From here on each value repeats its constant name exactly, for example "FOOD_SUMMARY" for
    // FOOD_SUMMARY.
    String COLUMNS_VIEW_FOOD_SUMMARY = "COLUMNS_VIEW_FOOD_SUMMARY";
    String GRID_VIEW_FOOD_SUMMARY = "GRID_VIEW_FOOD_SUMMARY";
    String LIST_VERTICAL_FOOD_SUMMARY = "LIST_VERTICAL_FOOD_SUMMARY";
    String FOOD_SUMMARY = "FOOD_SUMMARY";
    String GRID_VIEW_WITH_CATEGORIES = "GRID_VIEW_WITH_CATEGORIES";
    String GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY = "GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY";
    String GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT = "GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT";

    // PICK_AND_PACK and PREP_AND_PACK use upper-case text, unlike "pick_and_pack" and
    // "prepare_and_pack" in DefaultKdsMode, so the two sets of keys never compare equal.
    String PICK_AND_PACK = "PICK_AND_PACK";
    String PREP_AND_PACK = "PREP_AND_PACK";
    String COLUMNS_VIEW_QUICK_COLLECT = "COLUMNS_VIEW_QUICK_COLLECT";
    String GRID_VIEW_QUICK_COLLECT = "GRID_VIEW_QUICK_COLLECT";
    String LIST_VERTICAL_QUICK_COLLECT = "LIST_VERTICAL_QUICK_COLLECT";
    String GRID_VIEW_ORDER_SUMMARY = "GRID_VIEW_ORDER_SUMMARY";
}
