/*
 * Wraps either a section heading (title and description) or one name-vs-short-name rule for a grid
 * list, tagged by rowType so that a title row spans the full width and a data row takes one
 * column.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.annotations.NameShortNameRowType;

public class ModelNameVsShortNameListRow {
    private String title;
    private String desc;

    /**
     * Set only by the data-row constructor and null for title rows, so the model-based methods
     * below apply to data rows only.
     */
    private ModelNameVsShortNameRow model;
    private int rowType;

    public ModelNameVsShortNameListRow(String title, String desc) {
        this.rowType = NameShortNameRowType.TITLE;
        this.title = title;
        this.desc = desc;
    }

    public ModelNameVsShortNameListRow(ModelNameVsShortNameRow model) {
        this.rowType = NameShortNameRowType.DATA;

        this.model = model;
    }

    public int getRowType() {
        return rowType;
    }

    public boolean isTitleRow() {
        return rowType == NameShortNameRowType.TITLE;
    }

    public boolean isDataRow() {
        return rowType == NameShortNameRowType.DATA;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public ModelNameVsShortNameRow getModel() {
        return model;
    }

    public int getColumnSpan(int columnCount) {
        return isTitleRow() ? columnCount : 1;
    }

    public String getName(Context context) {
        return CommonAnnotationUtils.getItemTypeToString(getModel().getItemType(), context);
    }

    /**
     * Context is unused; the value is the string resource id of the model's current choice.
     */
    public int getValue(Context context) {
        return getModel().getValueTextId();
    }

    /**
     * Matches by row kind plus item type and place type, ignoring the chosen text type; it reads
     * both models, so it needs data rows.
     */
    public boolean isSameModel(ModelNameVsShortNameListRow row2) {
        return this.isDataRow() == row2.isDataRow() && this.getModel().getItemType() == row2.getModel().getItemType() && this.getModel().getItemPlaceType() == row2.getModel().getItemPlaceType();
    }

    /**
     * Writes into the wrapped row object itself, so any holder of that same object sees the
     * change.
     */
    public void setNameVsShortNameType(int nameVsShortNameType) {
        getModel().setNameVsShortNameTextType(nameVsShortNameType);
    }
}
