/*
 * Host contract for a settings row view. It reports editing and enabled state, resolves a row's
 * path, and receives category, row, long and option clicks. It also supplies the context, lists of
 * row tags, rows by tag, a database file and view types.
 */
package com.av.ol.common.interfaces;

import android.content.Context;

import com.av.ol.common.models.holders.settings.ModelSettingsRow;

import java.io.File;
import java.util.ArrayList;

public interface SettingsRowViewListener {

    boolean isEditingModeEnabled();

    boolean isRowEnabled(ModelSettingsRow model);

    boolean isServerSettingsRow(ModelSettingsRow row);

    String getPathForRow(ModelSettingsRow item);

    void onCategoryClick(ModelSettingsRow item);

    void onRowClick(ModelSettingsRow item);

    void onRowLongClick(ModelSettingsRow item, boolean isLongClick);

    void onRowOptionClick(ModelSettingsRow item);

    Context getContext();

    ArrayList<Integer> getCategoryRows(int categoryType);

    ArrayList<Integer> getRootPrimaryRows();

    ArrayList<Integer> getRootSecondaryRows();

    ModelSettingsRow getRow(int settingTag, Object... args);

    File getDatabaseFile();

    ArrayList<Integer> getTypes();

}
