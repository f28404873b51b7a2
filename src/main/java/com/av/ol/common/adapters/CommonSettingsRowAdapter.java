/*
 * Drives a RecyclerView settings screen with several levels. The root level lists the listener's
 * primary rows, then the user's pinned rows, then the listener's secondary rows, and each category
 * expands into a list of row-type integers from getCategoryRows. getRow turns every integer into a
 * row model: built-in device, app and info rows are built here, and any other type is passed to
 * the listener. Each model's layout type chooses an inflated layout and a view holder, and the
 * holders report clicks back to this adapter, which passes them on to the outer listener. The
 * fields arrayList, currentRowType, pinnedSettingRows and searchPhrase are shared by level
 * navigation, pinning and the search filter, and item ids are the row types themselves.
 */
package com.av.ol.common.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.annotations.AppTextSizeType;
import com.av.ol.common.annotations.DateTimeType;
import com.av.ol.common.annotations.SettingsLayoutRow;
import com.av.ol.common.annotations.SettingsRowType;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.interfaces.SettingsRowViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleAlertRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleCategoryRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightCheckboxRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightColorRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightEventRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightInfoRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleWarningRow;
import com.av.ol.common.models.holders.settings.ModelSettingsUpdateRow;
import com.av.ol.common.models.holders.versioncheck.ModelVersionChecker;
import com.av.ol.common.models.viewholders.settings.row.CommonSettingsRowAlertHolder;
import com.av.ol.common.models.viewholders.settings.row.CommonSettingsRowSimpleCategoryHolder;
import com.av.ol.common.models.viewholders.settings.row.CommonSettingsRowSimpleHolder;
import com.av.ol.common.models.viewholders.settings.row.CommonSettingsRowSimpleRightCheckboxHolder;
import com.av.ol.common.models.viewholders.settings.row.CommonSettingsRowSimpleRightColorHolder;
import com.av.ol.common.models.viewholders.settings.row.CommonSettingsRowSimpleRightEventHolder;
import com.av.ol.common.models.viewholders.settings.row.CommonSettingsRowSimpleRightInfoHolder;
import com.av.ol.common.models.viewholders.settings.row.CommonSettingsRowUpdateHolder;
import com.av.ol.common.models.viewholders.settings.row.CommonSettingsRowWarningHolder;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAppUtils;
import com.av.ol.common.utils.CommonBatteryUtils;
import com.av.ol.common.utils.CommonBuildUtils;
import com.av.ol.common.utils.CommonDataUsageUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonDeviceUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonMemoryUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonRamUtils;
import com.av.ol.common.utils.CommonRootUtils;
import com.av.ol.common.utils.CommonSettingListUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.utils.CommonTechnologyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the adapter for the list and also as the SettingsRowItemViewListener handed to every
 * holder, so holder callbacks come back here before any of them reach the outer listener. It also
 * implements Filterable so a search view can drive CustomFilter.
 */
public class CommonSettingsRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SettingsRowItemViewListener, Filterable {

    /**
     * Receives the outer callbacks and supplies extra rows, types and the Context. Every method
     * that uses it first checks for null and then returns a fixed default.
     */
    private final SettingsRowViewListener listener;
    /**
     * Built once from the constructor's Context and reused for every inflated row in
     * onCreateViewHolder.
     */
    private final LayoutInflater layoutInflater;

    /**
     * Starts at -1 and is changed only through setSelectedItem. None of the binding or filtering
     * code in this class reads it.
     */
    private int selectedItem = -1;
    /**
     * Holds the level currently on screen: SettingsRowType.ROOT or the category type last passed
     * to jumpToCategory. reloadAllRows reads it to decide which level to rebuild, so a search and
     * its reset both return to this level.
     */
    private int currentRowType;
    /**
     * The value fillRoot copies into currentRowType. Nothing in the class reassigns it, so it
     * stays SettingsRowType.ROOT and isRootType(currentRowType) is true after any fillRoot.
     */
    private int rootRowType = SettingsRowType.ROOT;
    /**
     * The rows currently displayed. It stays null until the first fill, which is why getItemCount
     * checks for null. fillList clears and reuses this object, and publishResults replaces it with
     * the filter's list when a search phrase is active.
     */
    private ArrayList<ModelSettingsRow> arrayList;
    /**
     * Row types the user pinned to the root level. A LinkedHashSet ignores duplicates and keeps
     * the order the types were added, and that order is used both when saving to preferences and
     * when fillRoot inserts them.
     */
    private LinkedHashSet<Integer> pinnedSettingRows;

    /**
     * Created on the first getFilter call and reused afterwards, so one CustomFilter serves the
     * adapter for its whole life.
     */
    private CustomFilter filter;
    /**
     * The normalized search text: trimmed, with accents removed and lowercased. It is set on the
     * filter's worker thread and passed to every holder's onBind. clearSearchPhrase sets it back
     * to null.
     */
    private String searchPhrase;

    /**
     * Loads the pinned types from preferences before any level is filled, so the first fillRoot
     * already includes them.
     */
    public CommonSettingsRowAdapter(Context context, SettingsRowViewListener listener) {
        this.listener = listener;
        this.layoutInflater = LayoutInflater.from(context);
        reinitPinnedSettings();
        // Enables stable ids, so RecyclerView uses getItemId (the row type) to match views across
        // notifyDataSetChanged. RecyclerView refuses to change this setting once observers are
        // registered, so it has to be set here in the constructor, before the adapter is attached.
        setHasStableIds(true);
    }

    /**
     * Pins a row by its type, writes the whole set to preferences, reloads the set from what was
     * just saved, and rebuilds the current level with a redraw. Example: pinned {12} and the user
     * pins type 5 → the set becomes {12, 5} and is stored as "[12,5]", and if the root is open it
     * now shows primary rows, then 12 and 5, then secondary rows.
     */
    private void addPinnedSettings(Context context, ModelSettingsRow row) {
        pinnedSettingRows.add(row.getRowType());
        savePinnedSettings();
        // Reading back from preferences right after saving keeps the in-memory set equal to the
        // stored JSON.
        reinitPinnedSettings();
        // Rebuilds the level named by currentRowType. From inside a category the pin change is
        // stored but only shows once the root is filled again.
        reloadAllRows(context);
    }

    /**
     * Mirrors addPinnedSettings: unpin, save, reload the set, rebuild the level. Removing a type
     * that is not in the set changes nothing, but the save and rebuild still run.
     */
    private void removePinnedSettings(Context context, ModelSettingsRow row) {
        pinnedSettingRows.remove(row.getRowType());
        savePinnedSettings();
        reinitPinnedSettings();
        reloadAllRows(context);
    }

    /**
     * Writes the pinned types as a JSON array of integers in the set's iteration order. For
     * example {12, 5} becomes "[12,5]", and an empty set becomes "[]".
     */
    private void savePinnedSettings() {
        JSONArray pinnedSettingRows = new JSONArray();
        for (Integer pinnedSettingRow : this.pinnedSettingRows) {
            pinnedSettingRows.put(pinnedSettingRow);
        }
        CommonPreferencesUtil.setPinnedSettingRows(pinnedSettingRows.toString());
    }

    /**
     * Rebuilds pinnedSettingRows from preferences, reusing the set instance after the first call.
     * An empty stored string leaves the set empty. Malformed JSON throws in the JSONArray
     * constructor before anything is added, so the set is left empty and the stack trace is
     * printed.
     */
    private void reinitPinnedSettings() {
        String settings = CommonPreferencesUtil.getPinnedSettingRows();
        if (pinnedSettingRows == null) {
            pinnedSettingRows = new LinkedHashSet<>();
        } else {
            pinnedSettingRows.clear();
        }
        if (!CommonStringUtils.isEmpty(settings)) {
            try {
                JSONArray jsonArray = new JSONArray(settings);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optInt returns 0 for an entry that is not a number, so such an entry turns
                    // into row type 0 rather than being skipped.
                    pinnedSettingRows.add(jsonArray.optInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean hasNext(int currentIndex) {
        return currentIndex >= arrayList.size();
    }

    /**
     * Prepares arrayList for a fresh level by clearing the existing list in place instead of
     * allocating a new one. Any caller still holding the list returned by an earlier fillRoot or
     * jumpToCategory sees it emptied and refilled.
     */
    private void fillList() {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
    }

    /**
     * Formats a string resource with optional arguments. A null Context returns null instead of
     * throwing, and getRow relies on that for titles and descriptions.
     */
    public String getString(Context context, @StringRes int res, Object... values) {
        return context != null ? context.getString(res, values) : null;
    }

    /**
     * Same as getString but converts the result with the default-locale toUpperCase. A null
     * Context still returns null.
     */
    public String getStringUpperCase(Context context, @StringRes int res, Object... values) {
        return context != null ? context.getString(res, values).toUpperCase() : null;
    }

    /**
     * Asks the row model for its layout type. A position outside the list, or a null row, falls
     * back to SettingsLayoutRow.SIMPLE, so RecyclerView always receives a valid view type.
     */
    @Override
    public int getItemViewType(int position) {
        if (isItemValid(position)) {
            ModelSettingsRow settingsRow = getItem(position);
            if (settingsRow != null) {
                return settingsRow.getLayoutType();
            }
        }
        return SettingsLayoutRow.SIMPLE;
    }

    /**
     * Valid only when the list has rows and 0 <= position < size. For example, position 3 is
     * invalid for a list of 3 rows.
     */
    private boolean isItemValid(int position) {
        return hasData() && position >= 0 && position < arrayList.size();
    }

    /**
     * Inflates the layout that getRowLayoutXml maps to the layout type and wraps it in the
     * matching holder. Each holder gets the parent's Context and this adapter as its callback. A
     * layout type outside the nine listed branches returns null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutType) {
        View itemLayoutView = layoutInflater.inflate(getRowLayoutXml(layoutType), parent, false);
        if (layoutType == SettingsLayoutRow.SIMPLE) {
            return new CommonSettingsRowSimpleHolder(parent.getContext(), itemLayoutView, this);
        } else if (layoutType == SettingsLayoutRow.SIMPLE_CATEGORY) {
            return new CommonSettingsRowSimpleCategoryHolder(parent.getContext(), itemLayoutView, this);
        } else if (layoutType == SettingsLayoutRow.SIMPLE_RIGHT_INFO) {
            return new CommonSettingsRowSimpleRightInfoHolder(parent.getContext(), itemLayoutView, this);
        } else if (layoutType == SettingsLayoutRow.SIMPLE_RIGHT_EVENT) {
            return new CommonSettingsRowSimpleRightEventHolder(parent.getContext(), itemLayoutView, this);
        } else if (layoutType == SettingsLayoutRow.SIMPLE_RIGHT_COLOR) {
            return new CommonSettingsRowSimpleRightColorHolder(parent.getContext(), itemLayoutView, this);
        } else if (layoutType == SettingsLayoutRow.SIMPLE_UPDATE) {
            return new CommonSettingsRowUpdateHolder(parent.getContext(), itemLayoutView, this);
        } else if (layoutType == SettingsLayoutRow.SIMPLE_WARNING) {
            return new CommonSettingsRowWarningHolder(parent.getContext(), itemLayoutView, this);
        } else if (layoutType == SettingsLayoutRow.SIMPLE_ALERT) {
            return new CommonSettingsRowAlertHolder(parent.getContext(), itemLayoutView, this);
        } else if (layoutType == SettingsLayoutRow.SIMPLE_RIGHT_CHECKBOX) {
            return new CommonSettingsRowSimpleRightCheckboxHolder(parent.getContext(), itemLayoutView, this);
        }
        return null;
    }

    /**
     * Maps a layout type to its XML resource. Any unlisted type uses the simple row layout. The
     * method is protected, so a subclass can change the mapping, and it must keep it consistent
     * with the holder classes chosen in onCreateViewHolder.
     */
    protected int getRowLayoutXml(int layoutType) {
        if (layoutType == SettingsLayoutRow.SIMPLE) {
            return R.layout.common_item_settings_simple;
        } else if (layoutType == SettingsLayoutRow.SIMPLE_CATEGORY) {
            return R.layout.common_item_settings_simple_category;
        } else if (layoutType == SettingsLayoutRow.SIMPLE_RIGHT_CHECKBOX) {
            return R.layout.common_item_settings_simple_right_checkbox;
        } else if (layoutType == SettingsLayoutRow.SIMPLE_RIGHT_EVENT) {
            return R.layout.common_item_settings_simple_right_event;
        } else if (layoutType == SettingsLayoutRow.SIMPLE_RIGHT_COLOR) {
            return R.layout.common_item_settings_simple_right_color;
        } else if (layoutType == SettingsLayoutRow.SIMPLE_RIGHT_INFO) {
            return R.layout.common_item_settings_simple_right_info;
        } else if (layoutType == SettingsLayoutRow.SIMPLE_UPDATE) {
            return R.layout.common_item_settings_update;
        } else if (layoutType == SettingsLayoutRow.SIMPLE_WARNING) {
            return R.layout.common_item_settings_warning;
        } else if (layoutType == SettingsLayoutRow.SIMPLE_ALERT) {
            return R.layout.common_item_settings_alert;
        }
        return R.layout.common_item_settings_simple;
    }

    /**
     * Binds by asking the model which kind of row it is and then casting both the holder and the
     * model to the matching classes. This holds together only while each model's kind agrees with
     * the layout type it reports, because the layout type decided which holder class was created.
     * A mismatch makes a cast fail with ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every bind passes the current searchPhrase to the holder, so a redraw after filtering
        // hands the new phrase to every visible row.
        ModelSettingsRow settingsRow = getItem(position);

        // The branches are tested in order and the first true predicate wins. Update rows also
        // receive hasNewVersion, which parses the stored version-check result again on each bind.
        if (settingsRow.isSimpleRow()) {
            ((CommonSettingsRowSimpleHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsSimpleRow) settingsRow, searchPhrase);
        } else if (settingsRow.isCategoryRow()) {
            ((CommonSettingsRowSimpleCategoryHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsSimpleCategoryRow) settingsRow, searchPhrase);
        } else if (settingsRow.isSimpleRightCheckboxRow()) {
            ((CommonSettingsRowSimpleRightCheckboxHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsSimpleRightCheckboxRow) settingsRow, searchPhrase);
        } else if (settingsRow.isSimpleRightColorRow()) {
            ((CommonSettingsRowSimpleRightColorHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsSimpleRightColorRow) settingsRow, searchPhrase);
        } else if (settingsRow.isSimpleRightEventRow()) {
            ((CommonSettingsRowSimpleRightEventHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsSimpleRightEventRow) settingsRow, searchPhrase);
        } else if (settingsRow.isUpdateRow()) {
            ((CommonSettingsRowUpdateHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsUpdateRow) settingsRow, searchPhrase, hasNewVersion(holder.itemView.getContext()));
        } else if (settingsRow.isSimpleWarning()) {
            ((CommonSettingsRowWarningHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsSimpleWarningRow) settingsRow, searchPhrase);
        } else if (settingsRow.isSimpleAlert()) {
            ((CommonSettingsRowAlertHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsSimpleAlertRow) settingsRow, searchPhrase);
        } else if (settingsRow.isSimpleRightInfoRow()) {
            ((CommonSettingsRowSimpleRightInfoHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsSimpleRightInfoRow) settingsRow, searchPhrase);
        }
    }

    /**
     * Bounds-checked lookup that returns null outside 0..size-1. arrayList must already be
     * non-null when this is called.
     */
    @Nullable
    @Override
    public ModelSettingsRow getItem(int position) {
        if (position >= 0 && position < arrayList.size()) {
            return arrayList.get(position);
        }
        return null;
    }

    /**
     * Passes a category tap to the outer listener. Without a listener the tap is ignored.
     */
    @Override
    public void onCategoryClick(ModelSettingsRow settingsRow) {
        if (hasValidListener()) {
            listener.onCategoryClick(settingsRow);
        }
    }

    /**
     * Passes a row tap to the outer listener. Without a listener the tap is ignored.
     */
    @Override
    public void onRowClick(ModelSettingsRow settingsRow) {
        if (hasValidListener()) {
            listener.onRowClick(settingsRow);
        }
    }

    /**
     * Passes a tap on a row's option area to the outer listener. Without a listener the tap is
     * ignored.
     */
    @Override
    public void onRowOptionClick(ModelSettingsRow settingsRow) {
        if (hasValidListener()) {
            listener.onRowOptionClick(settingsRow);
        }
    }

    /**
     * Long presses on root rows are ignored. For any other row the listener receives the row and
     * whether its type is pinned now, which it can use to offer pin or unpin before calling
     * changePinRowStatus.
     */
    @Override
    public void onRowLongClick(ModelSettingsRow settingsRow) {
        if (!settingsRow.isRoot()) {
            if (hasValidListener()) {
                listener.onRowLongClick(settingsRow, isPinned(settingsRow));
            }
        }
    }

    /**
     * Pinning is tracked by row type, not by model instance, so any row with a pinned type counts
     * as pinned at every level, including search results.
     */
    @Override
    public boolean isPinned(ModelSettingsRow settingsRow) {
        return pinnedSettingRows.contains(settingsRow.getRowType());
    }

    /**
     * With no listener every row counts as enabled.
     */
    @Override
    public boolean isRowEnabled(ModelSettingsRow settingsRow) {
        if (hasValidListener()) {
            return listener.isRowEnabled(settingsRow);
        }
        return true;
    }

    /**
     * Editing mode is off unless a listener reports otherwise.
     */
    @Override
    public boolean isEditingModeEnabled() {
        if (hasValidListener()) {
            return listener.isEditingModeEnabled();
        }
        return false;
    }

    /**
     * Only the listener can mark a row as a server setting. Without it the answer is false.
     */
    @Override
    public boolean isServerSettingsRow(ModelSettingsRow settingsRow) {
        if (hasValidListener()) {
            return listener.isServerSettingsRow(settingsRow);
        }
        return false;
    }

    /**
     * Only the listener supplies a row's path. Without it the result is null.
     */
    @Override
    public String getPathForRow(ModelSettingsRow settingsRow) {
        if (hasValidListener()) {
            return listener.getPathForRow(settingsRow);
        }
        return null;
    }

    /**
     * Linear scan of the displayed rows for a row type. An empty or null list gives false, and
     * only the current level or search result is checked.
     */
    public boolean isDisplayed(int rowType) {
        if (hasData()) {
            for (ModelSettingsRow settingsRow : arrayList) {
                if (settingsRow.getRowType() == rowType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null list, before the first fill, counts as zero items.
     */
    @Override
    public int getItemCount() {
        return arrayList != null ? arrayList.size() : 0;
    }

    /**
     * The row type is the stable id. Each displayed type therefore gives the same id every time,
     * which lets RecyclerView keep a type's view when the list is rebuilt.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getRowType();
    }

    /**
     * True once at least one row is displayed. Several lookups use it to avoid touching a null or
     * empty list.
     */
    public boolean hasData() {
        return getItemCount() > 0;
    }

    /**
     * Shows the root level and always redraws.
     */
    public ArrayList<ModelSettingsRow> jumpToRoot(Context context) {
        return fillRoot(context, true);
    }

    /**
     * Shows the root level. The caller decides whether notifyDataSetChanged runs.
     */
    public ArrayList<ModelSettingsRow> jumpToRoot(Context context, boolean redraw) {
        return fillRoot(context, redraw);
    }

    /**
     * Builds the root level in a fixed order: the listener's primary rows, then each pinned type
     * in pin order, then the listener's secondary rows. Example: primary [A, B], pinned {12, 5},
     * secondary [C] → A, B, 12, 5, C. It returns the live backing list.
     */
    public ArrayList<ModelSettingsRow> fillRoot(Context context, boolean redraw) {
        fillList();
        // currentRowType is set before any rows are added, so a later reloadAllRows rebuilds the
        // root.
        currentRowType = rootRowType;

        if (hasValidListener()) {
            addRows(context, listener.getRootPrimaryRows());
        }

        // Pinned types go through getRow like any other type, so a pinned row shows current values
        // each time the root is rebuilt.
        if (pinnedSettingRows != null && !pinnedSettingRows.isEmpty()) {
            for (int row : pinnedSettingRows) {
                addRows(context, row);
            }
        }

        if (hasValidListener()) {
            addRows(context, listener.getRootSecondaryRows());
        }

        // Passing false lets the caller notify itself. publishResults relies on this so it
        // notifies only once after its reload.
        if (redraw) {
            redrawNotify();
        }

        return arrayList;
    }

    /**
     * Always a full notifyDataSetChanged. Item-range notifications are used only in reloadRow.
     */
    private void redrawNotify() {
        notifyDataSetChanged();
    }

    private boolean hasValidListener() {
        return listener != null;
    }

    /**
     * Switches to a category level. The type is recorded before the list is rebuilt, so
     * reloadAllRows and a reset search return to this category. Example: type
     * CATEGORY_INFO_GENERAL_SCREEN → two rows, resolution and density.
     */
    public ArrayList<ModelSettingsRow> jumpToCategory(Context context, int type, boolean redraw) {
        currentRowType = type;
        fillList();

        // Only the row types are resolved here. Each one becomes a model through addRows and
        // getRow in the order listed.
        ArrayList<Integer> result = getCategoryRows(type);

        if (result != null && !result.isEmpty()) {
            for (int value : result) {
                addRows(context, value);
            }
        }
        if (redraw) {
            redrawNotify();
        }
        return arrayList;
    }

    /**
     * Returns the child row types of a category in display order. Built-in categories are listed
     * here, and any other type is answered by the listener. Without a listener an unknown type
     * yields an empty list.
     */
    public ArrayList<Integer> getCategoryRows(int type) {
        ArrayList<Integer> result = new ArrayList<>();

        if (type == SettingsRowType.CATEGORY_INFO_GENERAL) {
            result = addRows(result, SettingsRowType.CATEGORY_INFO_GENERAL_DEVICE, SettingsRowType.CATEGORY_INFO_GENERAL_APPLICATION, SettingsRowType.CATEGORY_INFO_GENERAL_RAM, SettingsRowType.CATEGORY_INFO_GENERAL_CPU, SettingsRowType.CATEGORY_INFO_GENERAL_MEMORY, SettingsRowType.CATEGORY_INFO_GENERAL_BATTERY, SettingsRowType.CATEGORY_INFO_GENERAL_NETWORK, SettingsRowType.CATEGORY_INFO_GENERAL_STORAGE, SettingsRowType.CATEGORY_INFO_GENERAL_SCREEN, SettingsRowType.CATEGORY_INFO_GENERAL_DATA_USAGE, SettingsRowType.CATEGORY_INFO_GENERAL_TECHNOLOGY);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_DEVICE) {
            result = addRows(result, SettingsRowType.INFO_DEVICE_APP_VERSION, SettingsRowType.INFO_DEVICE_OS_VERSION, SettingsRowType.INFO_DEVICE_DEVICE_NAME, SettingsRowType.INFO_DEVICE_DEVICE_RUNNING_TIME, SettingsRowType.INFO_DEVICE_ROOT_STATUS);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_APPLICATION) {
            result = addRows(result, SettingsRowType.INFO_APPLICATION_FCM_TOKEN, SettingsRowType.INFO_APPLICATION_DATABASE_SIZE);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_RAM) {
            result = addRows(result, SettingsRowType.INFO_RAM_MEMORY_TOTAL, SettingsRowType.INFO_RAM_MEMORY_AVAILABLE, SettingsRowType.INFO_RAM_MEMORY_NATIVE_HEAP_SIZE, SettingsRowType.INFO_RAM_MEMORY_NATIVE_HEAP_ALLOCATED_SIZE, SettingsRowType.INFO_RAM_MEMORY_NATIVE_HEAP_AVAILABLE_SIZE);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_CPU) {
            result = addRows(result, SettingsRowType.INFO_CPU_CORE_AMOUNT, SettingsRowType.INFO_CPU_INFO);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_MEMORY) {
            result = addRows(result, SettingsRowType.INFO_GENERAL_MEMORY_CPU_ABI, SettingsRowType.INFO_GENERAL_MEMORY_CPU_ABI2, SettingsRowType.INFO_GENERAL_MEMORY_OS_ARCHITECTURE);
            // The three supported-ABI rows are added only on API 21 or later, the level at which
            // getRow can read them from Build.
            if (CommonBuildUtils.equalOrHigherThan21()) {
                result = addRows(result, SettingsRowType.INFO_GENERAL_MEMORY_SUPPORTED_ABIS, SettingsRowType.INFO_GENERAL_MEMORY_SUPPORTED_32_BIT_ABIS, SettingsRowType.INFO_GENERAL_MEMORY_SUPPORTED_64_BIT_ABIS);
            }
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_BATTERY) {
            result = addRows(result, SettingsRowType.INFO_BATTERY_HEALTH, SettingsRowType.INFO_BATTERY_LEVEL, SettingsRowType.INFO_BATTERY_TECHNOLOGY, SettingsRowType.INFO_BATTERY_TEMPERATURE, SettingsRowType.INFO_BATTERY_VOLTAGE, SettingsRowType.INFO_BATTERY_STATUS, SettingsRowType.INFO_BATTERY_PLUGGED_STATUS);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_NETWORK) {
            result = addRows(result, SettingsRowType.INFO_WIFI_NETWORK_NAME, SettingsRowType.INFO_WIFI_IP_ADDRESS, SettingsRowType.INFO_WIFI_MAC_ADDRESS);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_STORAGE) {
            result = addRows(result, SettingsRowType.INFO_STORAGE_INTERNAL, SettingsRowType.INFO_STORAGE_EXTERNAL);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_SCREEN) {
            result = addRows(result, SettingsRowType.INFO_SCREEN_RESOLUTION, SettingsRowType.INFO_SCREEN_DENSITY);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_DATA_USAGE) {
            result = addRows(result, SettingsRowType.INFO_DATA_SIZE_TOTAL, SettingsRowType.INFO_DATA_SIZE_WIFI, SettingsRowType.INFO_DATA_SIZE_MOBILE);
        } else if (type == SettingsRowType.CATEGORY_INFO_GENERAL_TECHNOLOGY) {
            result = addRows(result,
                    SettingsRowType.INFO_TECHNOLOGY_BLUETOOTH, SettingsRowType.INFO_TECHNOLOGY_CAMERA, SettingsRowType.INFO_TECHNOLOGY_LOCATION, SettingsRowType.INFO_TECHNOLOGY_LOCATION_GPS, SettingsRowType.INFO_TECHNOLOGY_LOCATION_NETWORK, SettingsRowType.INFO_TECHNOLOGY_MICROPHONE, SettingsRowType.INFO_TECHNOLOGY_NFC, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY, SettingsRowType.INFO_TECHNOLOGY_TOUCHSCREEN, SettingsRowType.INFO_TECHNOLOGY_TOUCHSCREEN_MULTITOUCH,
                    SettingsRowType.INFO_TECHNOLOGY_FINGERPRINT, SettingsRowType.INFO_TECHNOLOGY_WIFI, SettingsRowType.INFO_TECHNOLOGY_AUDIO_OUTPUT, SettingsRowType.INFO_TECHNOLOGY_BLUETOOTH_LE, SettingsRowType.INFO_TECHNOLOGY_SECURE_LOCK_SCREEN, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_CDMA, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_GSM, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_EUICC, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_MBMS, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_IMS,
                    SettingsRowType.INFO_TECHNOLOGY_SIP, SettingsRowType.INFO_TECHNOLOGY_SIP_VOIP, SettingsRowType.INFO_TECHNOLOGY_FAKETOUCH, SettingsRowType.INFO_TECHNOLOGY_FACE, SettingsRowType.INFO_TECHNOLOGY_IRIS, SettingsRowType.INFO_TECHNOLOGY_WIFI_DIRECT, SettingsRowType.INFO_TECHNOLOGY_WIFI_AWARE, SettingsRowType.INFO_TECHNOLOGY_ETHERNET
            );
        } else if (type == SettingsRowType.CATEGORY_OTHER) {
            result = addRows(result, SettingsRowType.OTHER_CHANGELOG, SettingsRowType.OTHER_LIBRARIES, SettingsRowType.OTHER_PERMISSIONS, SettingsRowType.OTHER_DICTIONARY_OF_TERMS, SettingsRowType.OTHER_PRIVACY_POLICY, SettingsRowType.OTHER_APPS, SettingsRowType.OTHER_RATE_APP, SettingsRowType.OTHER_WEBSITE, SettingsRowType.OTHER_EMAIL);
        } else if (type == SettingsRowType.CATEGORY_SWITCH_APP) {
            result = addRows(result, SettingsRowType.SWITCH_APP_ENABLED);
            // The app list and the icons-only option appear only while the switch-app feature is
            // enabled in preferences. After the checkbox changes, the category has to be reloaded
            // for them to appear or disappear.
            if (CommonPreferencesUtil.hasSwitchAppEnabled()) {
                result = addRows(result, SettingsRowType.SWITCH_APP_LIST, SettingsRowType.SWITCH_APP_DISPLAY_ONLY_ICONS);
            }
        } else {
            // The listener's list replaces the empty default and may itself be null.
            // jumpToCategory checks for both null and empty before adding rows.
            if (hasValidListener()) {
                result = listener.getCategoryRows(type);
            }
        }
        return result;
    }

    /**
     * Appends the given types to the list in argument order.
     */
    private void addToArrayList(ArrayList<Integer> arrayList, Integer... type) {
        if (type != null && type.length > 0) {
            ArrayList<Integer> result = arrayList == null ? new ArrayList<Integer>() : arrayList;
            result.addAll(Arrays.asList(type));
        }
    }

    /**
     * Appends the given types to result in order and returns the same list object, which lets
     * getCategoryRows chain calls. A null or empty vararg leaves result unchanged.
     */
    private ArrayList<Integer> addRows(ArrayList<Integer> result, int... rows) {
        if (rows != null && rows.length > 0) {
            for (int row : rows) {
                result.add(row);
            }
        }
        return result;
    }

    /**
     * Converts each type into a model with getRow and appends it to the displayed list. arrayList
     * must already exist, which is why fillRoot and jumpToCategory call fillList first.
     */
    private void addRows(Context context, int... rows) {
        if (rows != null && rows.length > 0) {
            for (int row : rows) {
                arrayList.add(getRow(context, row));
            }
        }
    }

    /**
     * List version of the method above, used for the listener's root rows and for category rows. A
     * null or empty list adds nothing.
     */
    private void addRows(Context context, ArrayList<Integer> rows) {
        if (rows != null && !rows.isEmpty()) {
            for (int row : rows) {
                arrayList.add(getRow(context, row));
            }
        }
    }

    private boolean isDebug(Context context) {
        return CommonDebugUtils.isDebug(context);
    }

    /**
     * Builds the version label from the stored version-check result. When that result is valid,
     * the installed version code is known (not -1) and the stored code is higher, it returns the
     * update-available text with the new and current version names. In every other case it returns
     * the current version name and build text. Example: stored 120, installed 118 → update text;
     * installed 120 → version and build text.
     */
    public String getVersion(Context context) {
        ModelVersionChecker modelVersionChecker = ModelVersionChecker.parseStringToModel(CommonPreferencesUtil.getCheckAppVersionResult());
        if (modelVersionChecker != null && modelVersionChecker.hasValidData()) {
            if (CommonAppUtils.getVersionCode(context) != -1 && modelVersionChecker.getVersionCode() > CommonAppUtils.getVersionCode(context)) {
                return getString(context, R.string.quick_menu_update_available,
                        modelVersionChecker.getVersionNameOrEmpty(),
                        CommonAppUtils.getVersionName(context)
                );
            }
            return getString(context, R.string.quick_menu_app_version_build,
                    CommonAppUtils.getVersionName(context),
                    CommonAppUtils.getVersionCodeAsDate(context)
            );
        }
        return getString(context, R.string.quick_menu_app_version_build,
                CommonAppUtils.getVersionName(context),
                CommonAppUtils.getVersionCodeAsDate(context)
        );
    }

    /**
     * True only when the stored version-check result parses, has valid data and reports a higher
     * version code than the installed app. Update rows use it each time they are bound.
     */
    public boolean hasNewVersion(Context context) {
        ModelVersionChecker modelVersionChecker = ModelVersionChecker.parseStringToModel(CommonPreferencesUtil.getCheckAppVersionResult());
        return modelVersionChecker != null && modelVersionChecker.hasValidData() && modelVersionChecker.getVersionCode() > CommonAppUtils.getVersionCode(context);
    }

    /**
     * Rebuilds the current level and redraws.
     */
    public ArrayList<ModelSettingsRow> reloadAllRows(Context context) {
        return reloadAllRows(context, true);
    }

    /**
     * Only forgets the phrase. The displayed list is left as it is until the next filter run or
     * reload.
     */
    public void clearSearchPhrase() {
        this.searchPhrase = null;
    }

    private boolean isFiltering() {
        return !CommonStringUtils.isEmpty(searchPhrase);
    }

    /**
     * Rebuilds the root or the recorded category depending on currentRowType. allRows is passed on
     * as the redraw flag, so false rebuilds the list without notifying.
     */
    public ArrayList<ModelSettingsRow> reloadAllRows(Context context, boolean allRows) {
        if (isRootType(currentRowType)) {
            return jumpToRoot(context, allRows);
        }
        return jumpToCategory(context, currentRowType, allRows);
    }

    /**
     * Refreshes individual rows in place. For each requested type it finds the first position
     * showing that type, replaces the model with a freshly built one and calls notifyItemChanged
     * for that position only. Types not currently displayed are skipped.
     */
    public void reloadRow(Context context, int... rowType) {
        if (hasData()) {
            if (rowType != null) {
                for (int row : rowType) {
                    int position = -1;
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).getRowType() == row) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        // The model is rebuilt with getRow instead of being mutated, so values
                        // read at build time, such as battery level or checkbox state, are read
                        // again.
                        arrayList.set(position, getRow(context, row));
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Builds the model for one row type, reading live device and preference values at call time.
     * With a non-null Context it covers the built-in types below and then asks the listener,
     * passing along the extra objects, which are used only there. A type nobody handles gives
     * null. With a null Context it builds a plain simple row.
     */
    public ModelSettingsRow getRow(Context context, int rowType, Object... object) {
        if (context != null) {
            // Category rows carry an icon string resource, the row type and a localized title.
            // They are bound by the category holder and open with onCategoryClick.
            if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_info_outline, rowType, getString(context, R.string.settings_level_info_general));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_DEVICE) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_perm_device_information, rowType, getString(context, R.string.settings_level_info_device));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_APPLICATION) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_apps, rowType, getString(context, R.string.settings_level_info_application));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_MEMORY) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_memory, rowType, getString(context, R.string.settings_level_info_memory));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_CPU) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_memory, rowType, getString(context, R.string.settings_level_info_cpu));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_RAM) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_memory, rowType, getString(context, R.string.settings_level_info_ram));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_BATTERY) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_battery_charging_full, rowType, getString(context, R.string.settings_level_info_battery));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_NETWORK) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_network_cell, rowType, getString(context, R.string.settings_level_info_network));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_STORAGE) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_sd_storage, rowType, getString(context, R.string.settings_level_info_storage));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_SCREEN) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_stay_primary_landscape, rowType, getString(context, R.string.settings_level_info_screen));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_DATA_USAGE) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_data_usage, rowType, getString(context, R.string.settings_level_info_data_usage));
            } else if (rowType == SettingsRowType.CATEGORY_INFO_GENERAL_TECHNOLOGY) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_dashboard, rowType, getString(context, R.string.settings_level_info_technology));
            } else if (rowType == SettingsRowType.CATEGORY_OTHER) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_email, rowType, getString(context, R.string.settings_level_other));
            } else if (rowType == SettingsRowType.CATEGORY_SWITCH_APP) {
                return new ModelSettingsSimpleCategoryRow(R.string.icon_open_in_new, rowType, getString(context, R.string.settings_level_switch_app));
            } else if (rowType == SettingsRowType.INFO_DEVICE_APP_VERSION) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_perm_device_information, rowType,
                        getString(context, R.string.settings_app_version),
                        null,
                        CommonAppUtils.getVersionName(context));
            } else if (rowType == SettingsRowType.INFO_DEVICE_OS_VERSION) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_perm_device_information, rowType,
                        getString(context, R.string.settings_os_version),
                        null,
                        CommonSettingListUtils.getOSVersion());
            } else if (rowType == SettingsRowType.INFO_DEVICE_DEVICE_NAME) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_perm_device_information, rowType,
                        getString(context, R.string.settings_device_name),
                        null,
                        CommonSettingListUtils.getDeviceName());
            } else if (rowType == SettingsRowType.INFO_DEVICE_DEVICE_RUNNING_TIME) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_perm_device_information, rowType,
                        getString(context, R.string.settings_device_running_time),
                        null,
                        CommonSettingListUtils.getDeviceRunningTime());
            } else if (rowType == SettingsRowType.INFO_DEVICE_ROOT_STATUS) {
                // Root status is computed once and drives both parts of the row: the value colour
                // (identity red when rooted, the subtitle colour otherwise) and the uppercased yes
                // or no text.
                boolean rooted = CommonRootUtils.isRooted(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_perm_device_information,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        rooted ? R.color.identity_red : R.color.common_main_settings_text_subtitle,
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_root_status),
                        null,
                        CommonStringUtils.getStringUpperCase(context, rooted ? R.string.settings_root_status_yes : R.string.settings_root_status_no));
            } else if (rowType == SettingsRowType.INFO_WIFI_NETWORK_NAME) {
                // The network rows read the current Wi-Fi name, IP address and MAC address when
                // the row is built, so a reloadRow or reload shows fresh values.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_network_cell, rowType,
                        getString(context, R.string.settings_wifi_network_name),
                        null,
                        CommonSettingListUtils.getWifiNetworkName(context));
            } else if (rowType == SettingsRowType.INFO_WIFI_IP_ADDRESS) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_network_cell, rowType,
                        getString(context, R.string.settings_wifi_ip_address),
                        null,
                        CommonNetworkUtils.getWifiNetworkIpAddress());
            } else if (rowType == SettingsRowType.INFO_WIFI_MAC_ADDRESS) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_network_cell, rowType,
                        getString(context, R.string.settings_wifi_mac_address),
                        null,
                        CommonNetworkUtils.getWifiMacAddress(context));
            } else if (rowType == SettingsRowType.INFO_APPLICATION_FCM_TOKEN) {
                // The token is read from preferences and shown without uppercasing.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_apps, rowType,
                        getString(context, R.string.settings_fcm_token),
                        null,
                        CommonPreferencesUtil.getFcmToken());
            } else if (rowType == SettingsRowType.INFO_APPLICATION_DATABASE_SIZE) {
                // The database file comes from the listener, and without a listener null is passed
                // to getDatabaseSize.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_apps, rowType,
                        getString(context, R.string.settings_database_size),
                        null,
                        CommonSettingListUtils.getDatabaseSize(getDatabaseFile()));
            } else if (rowType == SettingsRowType.INFO_STORAGE_INTERNAL) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_sd_storage, rowType,
                        getString(context, R.string.settings_internal_storage),
                        null,
                        CommonSettingListUtils.getInternalStorage());
            } else if (rowType == SettingsRowType.INFO_STORAGE_EXTERNAL) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_sd_storage, rowType,
                        getString(context, R.string.settings_external_storage),
                        null,
                        CommonSettingListUtils.getExternalStorage());
            } else if (rowType == SettingsRowType.INFO_SCREEN_RESOLUTION) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_stay_primary_landscape, rowType,
                        getString(context, R.string.settings_screen_resolution),
                        null,
                        CommonSettingListUtils.getScreenResolution(context));
            } else if (rowType == SettingsRowType.INFO_SCREEN_DENSITY) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_stay_primary_landscape, rowType,
                        getString(context, R.string.settings_screen_density),
                        null,
                        CommonSettingListUtils.getScreenDensity(context));
            } else if (rowType == SettingsRowType.DEVICE_LANGUAGE) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_info_outline, rowType,
                        getString(context, R.string.settings_device_language),
                        null,
                        CommonSettingListUtils.getDeviceLanguage());
            } else if (rowType == SettingsRowType.INFO_BATTERY_HEALTH) {
                // The health, level, technology and temperature values are uppercased with
                // CommonSettingListUtils.toUpperCase. Voltage below is shown as returned.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_battery_charging_full, rowType,
                        getString(context, R.string.settings_level_info_battery_health),
                        null,
                        CommonSettingListUtils.toUpperCase(CommonBatteryUtils.getBatteryHealth(context)));
            } else if (rowType == SettingsRowType.INFO_BATTERY_LEVEL) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_battery_charging_full, rowType,
                        getString(context, R.string.settings_level_info_battery_level),
                        null,
                        CommonSettingListUtils.toUpperCase(CommonBatteryUtils.getBatteryLevel(context)));
            } else if (rowType == SettingsRowType.INFO_BATTERY_TECHNOLOGY) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_battery_charging_full, rowType,
                        getString(context, R.string.settings_level_info_battery_technology),
                        null,
                        CommonSettingListUtils.toUpperCase(CommonBatteryUtils.getBatteryTechnology(context)));
            } else if (rowType == SettingsRowType.INFO_BATTERY_TEMPERATURE) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_battery_charging_full, rowType,
                        getString(context, R.string.settings_level_info_battery_temperature),
                        null,
                        CommonSettingListUtils.toUpperCase(CommonBatteryUtils.getBatteryTemperature(context)));
            } else if (rowType == SettingsRowType.INFO_BATTERY_VOLTAGE) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_battery_charging_full, rowType,
                        getString(context, R.string.settings_level_info_battery_voltage),
                        null,
                        CommonBatteryUtils.getBatteryVoltage(context));
            } else if (rowType == SettingsRowType.INFO_BATTERY_STATUS) {
                // Status and plugged status use this adapter's toUpperCase, which returns null or
                // an empty string unchanged.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_battery_charging_full, rowType,
                        getString(context, R.string.settings_battery_status_info),
                        null,
                        toUpperCase(CommonBatteryUtils.getBatteryStatus(context)));
            } else if (rowType == SettingsRowType.INFO_BATTERY_PLUGGED_STATUS) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_battery_charging_full, rowType,
                        getString(context, R.string.settings_battery_plugged_status),
                        null,
                        toUpperCase(CommonBatteryUtils.getBatteryPluggedStatus(context)));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_BLUETOOTH) {
                // Every technology row follows the same pattern: one availability check decides
                // both the value colour (getTechnologyStatusColor) and the value text
                // (getTechnologyStatus). Values use the medium typeface and titles the regular
                // one. A new technology row needs a branch here, an entry in getCategoryRows to
                // appear in the category and an entry in getTypes to be searchable.
                boolean technologyStatus = CommonTechnologyUtils.isBluetoothAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_bluetooth),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_CAMERA) {
                boolean technologyStatus = CommonTechnologyUtils.isCameraAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_camera),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_LOCATION) {
                boolean technologyStatus = CommonTechnologyUtils.isLocationAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_location),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_LOCATION_GPS) {
                boolean technologyStatus = CommonTechnologyUtils.isLocationGpsAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_location_gps),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_LOCATION_NETWORK) {
                boolean technologyStatus = CommonTechnologyUtils.isLocationNetworkAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_location_network),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_MICROPHONE) {
                boolean technologyStatus = CommonTechnologyUtils.isMicrophoneAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_microphone),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_NFC) {
                boolean technologyStatus = CommonTechnologyUtils.isNfcAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_nfc),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_TELEPHONY) {
                boolean technologyStatus = CommonTechnologyUtils.isTelephonyAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_telephony),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_TOUCHSCREEN) {
                boolean technologyStatus = CommonTechnologyUtils.isTouchscreenAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_touchscreen),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_TOUCHSCREEN_MULTITOUCH) {
                boolean technologyStatus = CommonTechnologyUtils.isTouchscreenMultitouchAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_touchscreen_multitouch),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_FINGERPRINT) {
                boolean technologyStatus = CommonTechnologyUtils.isFingerprintAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_fingerprint),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_WIFI) {
                boolean technologyStatus = CommonTechnologyUtils.isWifiAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_wifi),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_AUDIO_OUTPUT) {
                boolean technologyStatus = CommonTechnologyUtils.isAudioOutputAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_audio_output),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_BLUETOOTH_LE) {
                boolean technologyStatus = CommonTechnologyUtils.isBluetoothLeAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_bluetooth_le),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_SECURE_LOCK_SCREEN) {
                boolean technologyStatus = CommonTechnologyUtils.isSecureLockScreenAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_secure_lock_screen),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_CDMA) {
                boolean technologyStatus = CommonTechnologyUtils.isTelephonyCdmaAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_telephonycdma),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_GSM) {
                boolean technologyStatus = CommonTechnologyUtils.isTelephonyGsmAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_telephony_gsm),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_EUICC) {
                boolean technologyStatus = CommonTechnologyUtils.isTelephonyEuiccAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_telephony_euicc),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_MBMS) {
                boolean technologyStatus = CommonTechnologyUtils.isTelephonyMbmsAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_telephony_mbms),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_IMS) {
                boolean technologyStatus = CommonTechnologyUtils.isTelephonyImsAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_telephony_ims),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_SIP) {
                boolean technologyStatus = CommonTechnologyUtils.isSipAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_sip),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_SIP_VOIP) {
                boolean technologyStatus = CommonTechnologyUtils.isSipVoipAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_sip_voip),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_FAKETOUCH) {
                boolean technologyStatus = CommonTechnologyUtils.isFaketouchAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_faketouch),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_FACE) {
                boolean technologyStatus = CommonTechnologyUtils.isFaceAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_face),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_IRIS) {
                boolean technologyStatus = CommonTechnologyUtils.isIrisAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_iris),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus));
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_WIFI_DIRECT) {
                boolean technologyStatus = CommonTechnologyUtils.isWifiDirectAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_wifi_direct),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus)
                );
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_WIFI_AWARE) {
                boolean technologyStatus = CommonTechnologyUtils.isWifiAwareAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_wifi_aware),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus)
                );
            } else if (rowType == SettingsRowType.INFO_TECHNOLOGY_ETHERNET) {
                boolean technologyStatus = CommonTechnologyUtils.isEthernetAvailable(context);
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_dashboard,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        CommonSettingListUtils.getTechnologyStatusColor(technologyStatus),
                        CommonFontUtils.getMediumTypeface(),
                        rowType,
                        getString(context, R.string.settings_level_technology_ethernet),
                        null,
                        CommonSettingListUtils.getTechnologyStatus(context, technologyStatus)
                );
            } else if (rowType == SettingsRowType.INFO_DATA_SIZE_TOTAL) {
                // The data-usage rows show traffic totals from CommonDataUsageUtils as returned,
                // without uppercasing.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_data_usage, rowType,
                        getString(context, R.string.settings_level_info_data_usage_total),
                        null,
                        CommonDataUsageUtils.getDataTotalTrafficSize(context)
                );
            } else if (rowType == SettingsRowType.INFO_DATA_SIZE_WIFI) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_data_usage, rowType,
                        getString(context, R.string.settings_level_info_data_usage_wifi),
                        null,
                        CommonDataUsageUtils.getDataWifiTrafficSize(context)
                );
            } else if (rowType == SettingsRowType.INFO_DATA_SIZE_MOBILE) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_data_usage, rowType,
                        getString(context, R.string.settings_level_info_data_usage_mobile),
                        null,
                        CommonDataUsageUtils.getDataMobileTrafficSize(context)
                );
            } else if (rowType == SettingsRowType.INFO_CPU_INFO) {
                // The CPU rows show core info and core count from CommonSettingListUtils.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_level_cpu_info),
                        null,
                        CommonSettingListUtils.getCpuCoreInfo());
            } else if (rowType == SettingsRowType.INFO_CPU_CORE_AMOUNT) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_level_cpu_cores),
                        null,
                        CommonSettingListUtils.getCpuCores());
            } else if (rowType == SettingsRowType.INFO_GENERAL_MEMORY_CPU_ABI) {
                // Build.CPU_ABI and Build.CPU_ABI2 are static platform fields. The null-safe
                // toUpperCase passes an empty value through.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_memory_cpu_abi),
                        null,
                        toUpperCase(Build.CPU_ABI)
                );
            } else if (rowType == SettingsRowType.INFO_GENERAL_MEMORY_CPU_ABI2) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_memory_cpu_abi2),
                        null,
                        toUpperCase(Build.CPU_ABI2)
                );
            } else if (rowType == SettingsRowType.INFO_GENERAL_MEMORY_OS_ARCHITECTURE) {
                // System.getProperty can return null, and toUpperCase passes null through
                // unchanged, so the row is still created.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_memory_os_architecture),
                        null,
                        toUpperCase(System.getProperty("os.arch"))
                );
            } else if (rowType == SettingsRowType.INFO_GENERAL_MEMORY_SUPPORTED_ABIS) {
                // The SUPPORTED_*_ABIS fields exist only from API 21. Below that the value is an
                // empty string, although getCategoryRows never lists these rows there.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_memory_supported_abis),
                        null,
                        CommonBuildUtils.equalOrHigherThan21() ? toUpperCase(CommonDeviceUtils.arraysToString(Build.SUPPORTED_ABIS)) : ""
                );
            } else if (rowType == SettingsRowType.INFO_GENERAL_MEMORY_SUPPORTED_32_BIT_ABIS) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_memory_supported_32_bit_abis),
                        null,
                        CommonBuildUtils.equalOrHigherThan21() ? toUpperCase(CommonDeviceUtils.arraysToString(Build.SUPPORTED_32_BIT_ABIS)) : ""
                );
            } else if (rowType == SettingsRowType.INFO_GENERAL_MEMORY_SUPPORTED_64_BIT_ABIS) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_memory_supported_64_bit_abis),
                        null,
                        CommonBuildUtils.equalOrHigherThan21() ? toUpperCase(CommonDeviceUtils.arraysToString(Build.SUPPORTED_64_BIT_ABIS)) : ""
                );
            } else if (rowType == SettingsRowType.INFO_RAM_MEMORY_TOTAL) {
                // RAM values are converted from bytes to a readable size and then uppercased. The
                // native-heap free size below is shown without uppercasing.
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_level_ram_memory_total),
                        null,
                        toUpperCase(CommonMemoryUtils.byteToReadableSize(CommonRamUtils.getTotalMemory(context)))
                );
            } else if (rowType == SettingsRowType.INFO_RAM_MEMORY_AVAILABLE) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_level_ram_memory_available),
                        null,
                        toUpperCase(CommonMemoryUtils.byteToReadableSize(CommonRamUtils.getAvailMemory(context)))
                );
            } else if (rowType == SettingsRowType.INFO_RAM_MEMORY_NATIVE_HEAP_SIZE) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_level_ram_memory_native_heap_size),
                        null,
                        toUpperCase(CommonMemoryUtils.byteToReadableSize(CommonRamUtils.getNativeHeapSize()))
                );
            } else if (rowType == SettingsRowType.INFO_RAM_MEMORY_NATIVE_HEAP_ALLOCATED_SIZE) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_level_ram_memory_native_heap_allocated_size),
                        null,
                        toUpperCase(CommonMemoryUtils.byteToReadableSize(CommonRamUtils.getNativeHeapAllocatedSize()))
                );
            } else if (rowType == SettingsRowType.INFO_RAM_MEMORY_NATIVE_HEAP_AVAILABLE_SIZE) {
                return new ModelSettingsSimpleRightInfoRow(false, R.string.icon_memory, rowType,
                        getString(context, R.string.settings_level_ram_memory_native_heap_available_size),
                        null,
                        CommonMemoryUtils.byteToReadableSize(CommonRamUtils.getNativeHeapFreeSize())
                );
            } else if (rowType == SettingsRowType.DATE_TIME_DATE_TIME_FORMAT) {
                // The date and time rows use the constructor without the leading boolean and carry
                // a description. Their value is the current time formatted in the named
                // DateTimeType, computed when the row is built.
                return new ModelSettingsSimpleRightInfoRow(R.string.icon_event_note, rowType,
                        getString(context, R.string.settings_date_time_date_time_format),
                        getString(context, R.string.settings_date_time_type_date_time_format_desc),
                        CommonSettingListUtils.getDateTimeFormattedTime(DateTimeType.DATE_TIME));
            } else if (rowType == SettingsRowType.DATE_TIME_DATE_TIME_LONG_FORMAT) {
                return new ModelSettingsSimpleRightInfoRow(R.string.icon_event_note, rowType,
                        getString(context, R.string.settings_date_time_date_time_long_format),
                        getString(context, R.string.settings_date_time_type_date_time_long_format_desc),
                        CommonSettingListUtils.getDateTimeFormattedTime(DateTimeType.DATE_TIME_LONG));
            } else if (rowType == SettingsRowType.DATE_TIME_DATE_LONG_FORMAT) {
                return new ModelSettingsSimpleRightInfoRow(R.string.icon_event_note, rowType,
                        getString(context, R.string.settings_date_time_date_long_format),
                        getString(context, R.string.settings_date_time_type_date_long_format_desc),
                        CommonSettingListUtils.getDateTimeFormattedTime(DateTimeType.DATE_LONG));
            } else if (rowType == SettingsRowType.DATE_TIME_DATE_SHORT_FORMAT) {
                return new ModelSettingsSimpleRightInfoRow(R.string.icon_event_note, rowType,
                        getString(context, R.string.settings_date_time_date_short_format),
                        getString(context, R.string.settings_date_time_type_date_short_format_desc),
                        CommonSettingListUtils.getDateTimeFormattedTime(DateTimeType.DATE_SHORT));
            } else if (rowType == SettingsRowType.DATE_TIME_TIME_LONG_FORMAT) {
                return new ModelSettingsSimpleRightInfoRow(R.string.icon_access_time, rowType,
                        getString(context, R.string.settings_date_time_time_long_format),
                        getString(context, R.string.settings_date_time_type_time_long_format_desc),
                        CommonSettingListUtils.getDateTimeFormattedTime(DateTimeType.TIME_LONG));
            } else if (rowType == SettingsRowType.DATE_TIME_TIME_SHORT_FORMAT) {
                return new ModelSettingsSimpleRightInfoRow(R.string.icon_access_time, rowType,
                        getString(context, R.string.settings_date_time_time_short_format),
                        getString(context, R.string.settings_date_time_type_time_short_format_desc),
                        CommonSettingListUtils.getDateTimeFormattedTime(DateTimeType.TIME_SHORT));
            } else if (rowType == SettingsRowType.OTHER_CHANGELOG) {
                // The changelog, libraries, permissions and dictionary rows are plain rows: icon,
                // colour, typeface, title and description. A tap reaches the listener through
                // onRowClick.
                return new ModelSettingsSimpleRow(R.string.icon_change_history, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), rowType,
                        getString(context, R.string.dialog_changelog),
                        getString(context, R.string.settings_changelog_desc));
            } else if (rowType == SettingsRowType.OTHER_LIBRARIES) {
                return new ModelSettingsSimpleRow(R.string.icon_library_books, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), rowType,
                        getString(context, R.string.dialog_list_of_libraries),
                        getString(context, R.string.settings_list_of_libraries_desc));
            } else if (rowType == SettingsRowType.OTHER_PERMISSIONS) {
                return new ModelSettingsSimpleRow(R.string.icon_perm_device_information, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), rowType,
                        getString(context, R.string.dialog_list_of_permissions),
                        getString(context, R.string.settings_list_of_permissions_desc));
            } else if (rowType == SettingsRowType.OTHER_DICTIONARY_OF_TERMS) {
                return new ModelSettingsSimpleRow(R.string.icon_chrome_reader_mode, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), rowType,
                        getString(context, R.string.settings_dictionary_of_terms),
                        getString(context, R.string.settings_dictionary_of_terms_desc));
            } else if (rowType == SettingsRowType.OTHER_APPS) {
                // Event rows add an uppercased action label and an action icon on the right side.
                // The OTHER_EMAIL row uses the edit icon, and the others use the open-in-new icon.
                return new ModelSettingsSimpleRightEventRow(R.string.icon_apps, rowType,
                        getString(context, R.string.settings_other_other_apps),
                        getString(context, R.string.settings_other_other_apps_desc),
                        CommonStringUtils.getStringUpperCase(context, R.string.settings_event_open),
                        R.string.icon_open_in_new
                );
            } else if (rowType == SettingsRowType.OTHER_RATE_APP) {
                return new ModelSettingsSimpleRightEventRow(R.string.icon_star, rowType,
                        getString(context, R.string.settings_other_rate_app),
                        getString(context, R.string.settings_other_rate_app_desc),
                        CommonStringUtils.getStringUpperCase(context, R.string.settings_event_rate),
                        R.string.icon_open_in_new
                );
            } else if (rowType == SettingsRowType.OTHER_WEBSITE) {
                return new ModelSettingsSimpleRightEventRow(R.string.icon_language, rowType,
                        getString(context, R.string.settings_other_visit_website),
                        getString(context, R.string.settings_other_visit_website_desc),
                        CommonStringUtils.getStringUpperCase(context, R.string.settings_event_open),
                        R.string.icon_open_in_new
                );
            } else if (rowType == SettingsRowType.OTHER_EMAIL) {
                return new ModelSettingsSimpleRightEventRow(R.string.icon_email, rowType,
                        getString(context, R.string.settings_other_send_email),
                        getString(context, R.string.settings_other_send_email_desc),
                        CommonStringUtils.getStringUpperCase(context, R.string.settings_event_write),
                        R.string.icon_edit
                );
            } else if (rowType == SettingsRowType.OTHER_PRIVACY_POLICY) {
                return new ModelSettingsSimpleRightEventRow(R.string.icon_security, rowType,
                        getString(context, R.string.settings_general_privacy_policy),
                        getString(context, R.string.settings_general_privacy_policy_desc),
                        CommonStringUtils.getStringUpperCase(context, R.string.settings_event_open),
                        R.string.icon_open_in_new
                );
            } else if (rowType == SettingsRowType.SWITCH_APP_ENABLED) {
                // The checkbox state comes from preferences when the row is built. After the
                // setting is written, the row must be rebuilt, for example with reloadRow, to show
                // the new state.
                return new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        R.color.common_main_settings_text_subtitle,
                        CommonFontUtils.getRegularTypeface(), rowType,
                        getString(context, R.string.settings_switch_app_enabled),
                        getString(context, R.string.settings_switch_app_enabled_desc),
                        CommonPreferencesUtil.hasSwitchAppEnabled()
                );
            } else if (rowType == SettingsRowType.SWITCH_APP_LIST) {
                // The value is the comma-separated app names from getAppListIds, uppercased. With
                // no stored apps the value is null.
                return new ModelSettingsSimpleRightInfoRow(R.string.icon_apps, rowType,
                        getString(context, R.string.settings_switch_app_list),
                        getString(context, R.string.settings_switch_app_list_desc),
                        toUpperCase(getAppListIds(context))
                );
            } else if (rowType == SettingsRowType.SWITCH_APP_DISPLAY_ONLY_ICONS) {
                return new ModelSettingsSimpleRightCheckboxRow(R.string.icon_visibility,
                        R.color.common_main_settings_icon,
                        CommonFontUtils.getRegularTypeface(),
                        R.color.common_main_settings_text_subtitle,
                        CommonFontUtils.getRegularTypeface(), rowType,
                        getString(context, R.string.settings_switch_app_display_only_icons),
                        getString(context, R.string.settings_switch_app_display_only_icons_desc),
                        CommonPreferencesUtil.hasSwitchAppDisplayOnlyIcons()
                );
            } else if (rowType == SettingsRowType.CATEGORY_DEBUG) {
                // The debug category uses the identity green icon colour and its own subtitle
                // colour, unlike the other categories.
                return new ModelSettingsSimpleCategoryRow(R.string.icon_developer_mode, R.color.identity_green, CommonFontUtils.getRegularTypeface(),
                        R.color.common_main_settings_text_subtitle, rowType, getString(context, R.string.settings_level_debug));
            } else if (hasValidListener()) {
                // Any type not handled above, including ones from getRootPrimaryRows or from a
                // listener-defined category, is built by the listener and may be null.
                return listener.getRow(rowType, object);
            }
        } else {
            // Without a Context no resource can be resolved, so a simple row with a fixed title is
            // returned for any row type.
            return new ModelSettingsSimpleRow(R.string.icon_settings, R.color.common_main_settings_icon, CommonFontUtils.getRegularTypeface(), rowType, "Test");
        }
        return null;
    }

    /**
     * Returns null when there is no listener.
     */
    private File getDatabaseFile() {
        if (listener != null) {
            return listener.getDatabaseFile();
        }
        return null;
    }

    /**
     * Turns the stored app ids into a comma-separated list of localized names. Ids whose lookup
     * gives no resource (0 or less) are left out without adding a separator. Example: ids [3, 7]
     * with only 3 mapped → just the name for 3. A null or empty id list gives null.
     */
    public String getAppListIds(Context context) {
        ArrayList<Integer> appIds = CommonPreferencesUtil.getSwitchAppList();
        if (appIds != null && !appIds.isEmpty()) {
            StringBuilder appListBuilder = new StringBuilder();
            for (Integer appId : appIds) {
                int annotation = CommonAnnotationUtils.getOrderlordAppName(appId);
                if (annotation > 0) {
                    if (appListBuilder.length() > 0) {
                        appListBuilder.append(", ");
                    }
                    appListBuilder.append(context.getString(annotation));
                }
            }
            return appListBuilder.toString();
        }
        return null;
    }

    /**
     * Uppercases in the default locale. Null and empty strings are returned unchanged, which lets
     * getRow pass values that might be missing.
     */
    public String toUpperCase(String uuid) {
        return !CommonStringUtils.isEmpty(uuid) ? uuid.toUpperCase() : uuid;
    }

    /**
     * Maps the stored text-size constant to its uppercased label. A value matching none of the
     * listed constants gives null.
     */
    public String getTextSizeType(Context context) {
        int textSize = CommonPreferencesUtil.getAppTextSize();
        if (textSize == AppTextSizeType.SIZE_3__00) {
            return getStringUpperCase(context, R.string.text_size_type_size_3__00);
        } else if (textSize == AppTextSizeType.SIZE_2__75) {
            return getStringUpperCase(context, R.string.text_size_type_size_2__75);
        } else if (textSize == AppTextSizeType.SIZE_2__50) {
            return getStringUpperCase(context, R.string.text_size_type_size_2__50);
        } else if (textSize == AppTextSizeType.SIZE_2__25) {
            return getStringUpperCase(context, R.string.text_size_type_size_2__25);
        } else if (textSize == AppTextSizeType.SIZE_2__00) {
            return getStringUpperCase(context, R.string.text_size_type_size_2__00);
        } else if (textSize == AppTextSizeType.DEFAULT) {
            return getStringUpperCase(context, R.string.text_size_type_default);
        } else if (textSize == AppTextSizeType.SIZE_1__75) {
            return getStringUpperCase(context, R.string.text_size_type_size_1__75);
        } else if (textSize == AppTextSizeType.SIZE_1__50) {
            return getStringUpperCase(context, R.string.text_size_type_size_1__50);
        } else if (textSize == AppTextSizeType.SIZE_1__25) {
            return getStringUpperCase(context, R.string.text_size_type_size_1__25);
        } else if (textSize == AppTextSizeType.SIZE_0__75) {
            return getStringUpperCase(context, R.string.text_size_type_size_0__75);
        } else if (textSize == AppTextSizeType.SIZE_0__50) {
            return getStringUpperCase(context, R.string.text_size_type_size_0__50);
        } else if (textSize == AppTextSizeType.SIZE_0__25) {
            return getStringUpperCase(context, R.string.text_size_type_size_0__25);
        }
        return null;
    }

    public String getLastUpdateInfo(Context context, long lastUpdate) {
        // A timestamp below 1, such as 0 or a negative value, is treated as "never updated" and
        // gives null.
        if (lastUpdate < 1) return null;
        // Otherwise the label is built from the timestamp formatted as date and time with seconds.
        return getString(context, R.string.info_last_updated, CommonDateTimeUtils.getDateTimeWithSecondsFromLong(lastUpdate));
    }

    /**
     * Builds the search catalogue: the listener's types first, then every built-in type that can
     * be matched, appended in place to the listener's list. Search results follow this order. A
     * type missing from this list can never be found by search, even if getRow can build it.
     * Without a listener the result is null.
     */
    private ArrayList<Integer> getTypes() {
        if (hasValidListener()) {
            ArrayList<Integer> result = listener.getTypes();

            addToArrayList(result,
                    SettingsRowType.CATEGORY_INFO_GENERAL, SettingsRowType.CATEGORY_INFO_GENERAL_DEVICE, SettingsRowType.CATEGORY_INFO_GENERAL_APPLICATION, SettingsRowType.CATEGORY_INFO_GENERAL_CPU, SettingsRowType.CATEGORY_INFO_GENERAL_MEMORY, SettingsRowType.CATEGORY_INFO_GENERAL_RAM, SettingsRowType.CATEGORY_INFO_GENERAL_BATTERY, SettingsRowType.CATEGORY_INFO_GENERAL_NETWORK, SettingsRowType.CATEGORY_INFO_GENERAL_STORAGE, SettingsRowType.CATEGORY_INFO_GENERAL_SCREEN, SettingsRowType.CATEGORY_INFO_GENERAL_DATA_USAGE, SettingsRowType.CATEGORY_INFO_GENERAL_TECHNOLOGY, SettingsRowType.CATEGORY_OTHER,
                    SettingsRowType.INFO_DEVICE_ROOT_STATUS,
                    SettingsRowType.INFO_WIFI_NETWORK_NAME, SettingsRowType.INFO_WIFI_IP_ADDRESS, SettingsRowType.INFO_WIFI_MAC_ADDRESS,
                    SettingsRowType.INFO_APPLICATION_DATABASE_SIZE,
                    SettingsRowType.INFO_STORAGE_INTERNAL, SettingsRowType.INFO_STORAGE_EXTERNAL,
                    SettingsRowType.INFO_SCREEN_RESOLUTION, SettingsRowType.INFO_SCREEN_DENSITY,
                    SettingsRowType.DEVICE_LANGUAGE,
                    SettingsRowType.INFO_BATTERY_HEALTH, SettingsRowType.INFO_BATTERY_LEVEL, SettingsRowType.INFO_BATTERY_TECHNOLOGY, SettingsRowType.INFO_BATTERY_TEMPERATURE, SettingsRowType.INFO_BATTERY_VOLTAGE, SettingsRowType.INFO_BATTERY_PLUGGED_STATUS, SettingsRowType.INFO_BATTERY_STATUS,
                    SettingsRowType.INFO_TECHNOLOGY_BLUETOOTH, SettingsRowType.INFO_TECHNOLOGY_CAMERA, SettingsRowType.INFO_TECHNOLOGY_LOCATION, SettingsRowType.INFO_TECHNOLOGY_LOCATION_GPS, SettingsRowType.INFO_TECHNOLOGY_LOCATION_NETWORK, SettingsRowType.INFO_TECHNOLOGY_MICROPHONE, SettingsRowType.INFO_TECHNOLOGY_NFC, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY, SettingsRowType.INFO_TECHNOLOGY_TOUCHSCREEN, SettingsRowType.INFO_TECHNOLOGY_TOUCHSCREEN_MULTITOUCH, SettingsRowType.INFO_TECHNOLOGY_FINGERPRINT,
                    SettingsRowType.INFO_TECHNOLOGY_AUDIO_OUTPUT, SettingsRowType.INFO_TECHNOLOGY_BLUETOOTH_LE, SettingsRowType.INFO_TECHNOLOGY_SECURE_LOCK_SCREEN, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_CDMA, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_GSM, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_EUICC, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_MBMS, SettingsRowType.INFO_TECHNOLOGY_TELEPHONY_IMS, SettingsRowType.INFO_TECHNOLOGY_SIP, SettingsRowType.INFO_TECHNOLOGY_SIP_VOIP,
                    SettingsRowType.INFO_TECHNOLOGY_FAKETOUCH, SettingsRowType.INFO_TECHNOLOGY_FACE, SettingsRowType.INFO_TECHNOLOGY_IRIS, SettingsRowType.INFO_TECHNOLOGY_WIFI_DIRECT, SettingsRowType.INFO_TECHNOLOGY_WIFI_AWARE, SettingsRowType.INFO_TECHNOLOGY_ETHERNET, SettingsRowType.INFO_TECHNOLOGY_WIFI,
                    SettingsRowType.INFO_DATA_SIZE_TOTAL, SettingsRowType.INFO_DATA_SIZE_WIFI, SettingsRowType.INFO_DATA_SIZE_MOBILE,
                    SettingsRowType.INFO_CPU_INFO, SettingsRowType.INFO_CPU_CORE_AMOUNT,
                    SettingsRowType.INFO_RAM_MEMORY_TOTAL, SettingsRowType.INFO_RAM_MEMORY_AVAILABLE, SettingsRowType.INFO_RAM_MEMORY_NATIVE_HEAP_SIZE, SettingsRowType.INFO_RAM_MEMORY_NATIVE_HEAP_ALLOCATED_SIZE, SettingsRowType.INFO_RAM_MEMORY_NATIVE_HEAP_AVAILABLE_SIZE,
                    SettingsRowType.DATE_TIME_DATE_TIME_FORMAT, SettingsRowType.DATE_TIME_DATE_TIME_LONG_FORMAT, SettingsRowType.DATE_TIME_DATE_LONG_FORMAT, SettingsRowType.DATE_TIME_DATE_SHORT_FORMAT, SettingsRowType.DATE_TIME_TIME_LONG_FORMAT, SettingsRowType.DATE_TIME_TIME_SHORT_FORMAT,
                    SettingsRowType.OTHER_CHANGELOG, SettingsRowType.OTHER_APPS, SettingsRowType.OTHER_RATE_APP, SettingsRowType.OTHER_LIBRARIES, SettingsRowType.OTHER_PERMISSIONS, SettingsRowType.OTHER_DICTIONARY_OF_TERMS, SettingsRowType.OTHER_PRIVACY_POLICY, SettingsRowType.OTHER_WEBSITE, SettingsRowType.OTHER_EMAIL,
                    SettingsRowType.CATEGORY_DEBUG, SettingsRowType.ROOT_SEND_LOGS_REPORT,
                    SettingsRowType.CATEGORY_SWITCH_APP, SettingsRowType.SWITCH_APP_LIST, SettingsRowType.SWITCH_APP_ENABLED, SettingsRowType.SWITCH_APP_DISPLAY_ONLY_ICONS
            );

            // The ABI types are searchable only on API 21 or later, matching the rule used for the
            // memory category.
            if (CommonBuildUtils.equalOrHigherThan21()) {
                addToArrayList(result, SettingsRowType.INFO_GENERAL_MEMORY_SUPPORTED_ABIS, SettingsRowType.INFO_GENERAL_MEMORY_SUPPORTED_32_BIT_ABIS, SettingsRowType.INFO_GENERAL_MEMORY_SUPPORTED_64_BIT_ABIS);
            }
            return result;
        }
        return null;
    }

    private void addToArray(ArrayList<Integer> row, int... rowTypes) {
        for (int rowType : rowTypes) {
            row.add(rowType);
        }
    }

    /**
     * Always hands back the same CustomFilter instance once it has been created.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    /**
     * Returns whatever setSelectedItem last stored, -1 by default.
     */
    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * Stores the value without triggering a redraw.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Toggles the pin state by row type, then saves it and rebuilds the current level.
     */
    public void changePinRowStatus(Context context, ModelSettingsRow row) {
        if (isPinned(row)) {
            removePinnedSettings(context, row);
        } else {
            addPinnedSettings(context, row);
        }
    }

    /**
     * Returns the live backing list, not a copy. Later fills clear and refill this same object,
     * and a search result replaces it.
     */
    public ArrayList<ModelSettingsRow> getData() {
        return arrayList;
    }

    /**
     * Only SettingsRowType.ROOT counts as the root level.
     */
    private boolean isRootType(int rowType) {
        return rowType == SettingsRowType.ROOT;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread. The
     * filtered list is built off the main thread and becomes the displayed list only in
     * publishResults.
     */
    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The shared field is written here, on the worker thread, so holders bound after
            // publishResults receive the normalized phrase.
            searchPhrase = constraint != null ? constraint.toString() : null;

            // Normalization makes the match ignore case and surrounding spaces. Example: "  WiFi "
            // → "WiFi" → "wifi".
            if (searchPhrase != null && searchPhrase.length() > 0) {
                searchPhrase = searchPhrase.trim();
                searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
                searchPhrase = searchPhrase.toLowerCase();
            }

            FilterResults results = new FilterResults();

            // getRow needs this Context to resolve titles and descriptions before matching against
            // them.
            Context context = null;
            if (listener != null) {
                context = listener.getContext();
            }

            // With an empty phrase the current level is rebuilt in publishResults on the main
            // thread. With a phrase, the search covers every type from
            // getTypes no matter which level is open.
            if (CommonStringUtils.isEmpty(searchPhrase)) {
                // A null value is the signal publishResults uses to rebuild the current level
                // instead of showing a result list.
                results.values = null;
                results.count = 0;
            } else {
                ArrayList<ModelSettingsRow> filtered = new ArrayList<>();
                // Every candidate row is built again through getRow for each keystroke, so live
                // values are read once per type and per run.
                for (int type : getTypes()) {
                    ModelSettingsRow row = getRow(context, type);
                    if (row != null) {
                        // The title is checked before the description, and the else-if adds each
                        // row at most once. Example: phrase "net" matching both the title and the
                        // description adds that row one time.
                        if (row.hasTitle() && row.getTitleAsLowerCase().contains(searchPhrase)) {
                            filtered.add(row);
                        } else if (row.hasDesc() && row.getDescAsLowerCase().contains(searchPhrase)) {
                            filtered.add(row);
                        }
                    }
                }
                // count is taken from the same list stored in values.
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // For an empty phrase the current level is rebuilt here. For a search it is a
            // new list, so the next fillList clears that list instead of the old one.
            if (results.values == null) {
                // Rebuilds the level recorded in currentRowType without its own redraw, so the
                // single redraw below covers it.
                reloadAllRows(listener != null ? listener.getContext() : null, false);
            } else {
                // The result list becomes the displayed list. currentRowType is left alone, so an
                // empty phrase later returns to the level that was open before the search.
                arrayList = (ArrayList<ModelSettingsRow>) results.values;
            }
            // One full redraw in both cases, so every visible holder is bound again with the new
            // searchPhrase.
            redrawNotify();
        }
    }

    private void log(String text) {
    }
}
