package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import com.av.ol.kitchenapp.comparators.GridViewWithCategoriesComparator;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Item;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds summary info of each rows items.
 */
public class ModelFoodGridViewWithCategoriesBlock {

    /**
     * A block groups rows under one category; rows starts empty in every constructor and fills
     * through addRow.
     */
    private String categoryName;
    private long categoryItemId;
    private ArrayList<ModelFoodGridViewWithCategoriesRow> rows;

    /**
     * Constructor
     *
     * @param context     context
     * @param categoryRow category row holder
     */
    public ModelFoodGridViewWithCategoriesBlock(Context context,
                                                ModelCategorizedItem categoryRow) {
        // The name is resolved once with the given context and stored.
        this.categoryName = categoryRow.getName(context);
        this.categoryItemId = categoryRow.getCategoryItemId();
        this.rows = new ArrayList<>();
    }

    /**
     * Constructor
     *
     * @param item item
     */
    public ModelFoodGridViewWithCategoriesBlock(Item item) {
        this.categoryName = item.getShortNameOrName();
        this.categoryItemId = item.getItemId();
        this.rows = new ArrayList<>();
    }

    /**
     * Constructor
     *
     * @param categoryName   category name
     * @param categoryItemId category item id
     */
    public ModelFoodGridViewWithCategoriesBlock(String categoryName, long categoryItemId) {
        this.categoryName = categoryName;
        this.categoryItemId = categoryItemId;
        this.rows = new ArrayList<>();
    }

    /**
     * Gets category name
     *
     * @return category name
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Sets category name
     *
     * @param categoryName category name
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Gets category item id
     *
     * @return category item id
     */
    public long getCategoryItemId() {
        return categoryItemId;
    }

    /**
     * Sets category item id
     *
     * @param categoryItemId category item id
     */
    public void setCategoryItemId(long categoryItemId) {
        this.categoryItemId = categoryItemId;
    }

    /**
     * Gets rows
     *
     * @return rows
     */
    public ArrayList<ModelFoodGridViewWithCategoriesRow> getRows() {
        return rows;
    }

    /**
     * Sets rows
     *
     * @param rows rows
     */
    public void setRows(ArrayList<ModelFoodGridViewWithCategoriesRow> rows) {
        this.rows = rows;
    }

    /**
     * Adds row with food
     *
     * @param food food
     */
    public void addRow(Food food) {

        // A food joins the first existing row that accepts it, and a new row is started only when
        // none does. The current row order therefore decides where a matching food lands.
        boolean blnRowAdded = false;

        for (ModelFoodGridViewWithCategoriesRow model : rows) {
            if (model.canAddFood(food)) {
                model.addFood(food);
                blnRowAdded = true;
                break;
            }
        }

        if (!blnRowAdded) {
            ModelFoodGridViewWithCategoriesRow rowModel = new ModelFoodGridViewWithCategoriesRow(food);
            rows.add(rowModel);
        }
    }

    /**
     * Gets whether same category item id
     *
     * @param categoryItemId category item id
     * @return sameCategoryItemId
     */
    public boolean isSameCategoryId(int categoryItemId) {
        // The int argument is widened to long for the comparison.
        return this.categoryItemId == categoryItemId;
    }

    /**
     * Sorts Data
     *
     * @param comparator comparator
     */
    public void sortData(GridViewWithCategoriesComparator comparator) {
        // Sorts in place, which also changes the order in which addRow tries rows.
        Collections.sort(rows, comparator);
    }
}
