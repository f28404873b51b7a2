package com.av.ol.common.interfaces;

import com.av.ol.common.models.holders.settings.ModelSettingsRow;

/**
 * Row-level callbacks for settings items; category, click, long click and option click are
 * reported separately, each with the row model.
 */
public interface SettingsRowItemViewListener {

    boolean isEditingModeEnabled();

    /**
     * @return a model at position.
     */
    ModelSettingsRow getItem(int position);

    /** This method return path to setting.
     * @param item is a row whose path is requested.
     * @return A path to the setting.
     */
    String getPathForRow(ModelSettingsRow item);

    boolean isServerSettingsRow(ModelSettingsRow row);

    void onCategoryClick(ModelSettingsRow row);

    void onRowClick(ModelSettingsRow row);

    void onRowLongClick(ModelSettingsRow row);

    void onRowOptionClick(ModelSettingsRow row);

    boolean isRowEnabled(ModelSettingsRow row);

    boolean isPinned(ModelSettingsRow row);

}
