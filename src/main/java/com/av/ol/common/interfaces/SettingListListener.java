package com.av.ol.common.interfaces;

import com.av.ol.common.models.holders.settings.ModelSettingsLevel;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;

import java.io.File;
import java.util.ArrayList;

/**
 * Supplies setting rows, category lists and row events to the settings screen; by default menu
 * options are hidden and every row is enabled.
 */
public interface SettingListListener {

    /** Method for get row with useful information about setting.
     * @param settingTag determine what type of setting should be returned.
     * @param args additional params useful for processing settings. [optional]
     * @return valid {@link ModelSettingsRow}.
     */
    ModelSettingsRow getRow(int settingTag, Object... args);

    /**
     * @return list of only top categories.
     */
    ArrayList<Integer> getRootPrimaryRows();

    /**
     * @return list of all secondary categories.
     */
    ArrayList<Integer> getRootSecondaryRows();

    /**
     * @param categoryType represents category which should be returned.
     * @return list of ints which represents categories.
     */
    ArrayList<Integer> getCategoryRows(int categoryType);

    /**
     * @return a list of Integers which represents a filters for method {@link androidx.recyclerview.widget.RecyclerView.Adapter#getItemViewType(int)}.
     */
    ArrayList<Integer> getTypesToSearch();

    /**
     * @param childs is a list of current levels
     * @param row is a current row selected by user
     * @return an arrays of categories (eg. if row contains more that one category.)
     */
    ModelSettingsRow[] getCategories(ArrayList<ModelSettingsLevel> childs, ModelSettingsRow row);

    /**
     * @param row determine a row which contains specified setting.
     * @param isLongClick is true when user do a long click.
     */
    void onRowLongClick(ModelSettingsRow row, boolean isLongClick);

    /**
     * @param rowType determine a row whose event should be performed.
     */
    void performRowEvent(int rowType);

    /**
     * With the defaults, menu options are hidden and getListOfMenuOptions returns null, so that
     * list only matters when this returns true.
     */
    default boolean canDisplayMenuOptions() {
        return false;
    }

    default ArrayList<Integer> getListOfMenuOptions() {
        return null;
    }

    default void performMenuOption(int menuType) {
    }

    default void performAdditionalRowEvent(int rowType) {
    }

    /**
     * @param settingTag unique ID used for selecting row.
     * @return is a row enabled (clickable) or not.
     */
    default boolean isRowEnabled(int settingTag) {
        // Every row counts as enabled unless overridden.
        return true;
    }

    /**
     * This method return a file used for create connection with database.
     */
    File getDatabaseFile();

}
