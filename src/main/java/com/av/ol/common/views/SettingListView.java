package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonSettingsLevelAdapter;
import com.av.ol.common.adapters.CommonSettingsRowAdapter;
import com.av.ol.common.annotations.SettingsMenuOption;
import com.av.ol.common.annotations.SettingsRowType;
import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.interfaces.SettingListListener;
import com.av.ol.common.interfaces.SettingsLevelViewListener;
import com.av.ol.common.interfaces.SettingsRowViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsLevel;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleCategoryRow;
import com.av.ol.common.popups.SettingsOptionsPopupGenerator;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Filterable list of settings with categories.
 */
public class SettingListView extends LinearLayout implements SettingsLevelViewListener,
                                                             SettingsRowViewListener {

    /**
     * Tag kept for log output.
     */
    private static final String TAG = SettingListView.class.getSimpleName();

    private View ltSearch;
    private View ltSearchInput;
    private CommonEditText editTextSearchSetting;
    private CommonTextView txtSearchIcon;
    private CommonTextView txtSearchDelete;
    private CommonTextView txtOptions;
    private CommonSettingsLevelAdapter adapterSettingsLevel;
    private CommonSettingsRowAdapter adapterSettingsRow;
    private CommonRecyclerView recyclerViewSettingsLevel;
    private CommonRecyclerView recyclerViewSettingsRow;

    private boolean isServerSettingsOptionEnabled;
    private ArraySet<Integer> setServerSettings;

    private SettingListListener listener;
    private AsyncTask<Void, Integer, Void> generateCategoriesTask;
    private LinkedHashMap<Integer, String> arraySearch;

    public SettingListView(@NonNull Context context) {
        super(context);
        init();
    }

    public SettingListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SettingListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Initialize the view.
     */
    private void init() {
        // Field initializers run before this body, so textWatcher already exists when
        // applyFiltering registers it. findViews must come before applyFiltering and setListeners,
        // which use the found views.
        inflate(getContext(), R.layout.common_view_setting_list, this);
        findViews();
        applyFiltering();
        setListeners();
    }

    /**
     * Initialize fields from views.
     */
    private void findViews() {
        this.ltSearch = findViewById(R.id.search_layout);
        this.ltSearchInput = findViewById(R.id.search_input_layout);
        this.editTextSearchSetting = findViewById(R.id.search_setting_edittext);
        this.txtSearchIcon = findViewById(R.id.search_icon_textview);
        this.txtSearchDelete = findViewById(R.id.search_delete_textview);
        this.txtOptions = findViewById(R.id.options_textview);

        this.recyclerViewSettingsLevel = findViewById(R.id.settings_level_recyclerview);
        this.recyclerViewSettingsRow = findViewById(R.id.settings_rows_recyclerview);
    }

    /**
     * Hide search option.
     */
    public void hideSearch() {
        if(ltSearch != null) ltSearch.setVisibility(GONE);
    }

    /**
     * Show search option.
     */
    public void showSearch() {
        if(ltSearch != null) ltSearch.setVisibility(VISIBLE);
    }

    /**
     * Set options visibility.
     */
    public void applyDisplayMenuOptions() {
        // Without a listener, or with a null or empty option list, the options button stays
        // hidden.
        ArrayList<Integer> listOfMenuOptions = listener != null ? listener.getListOfMenuOptions() : null;
        if(listener != null && listener.canDisplayMenuOptions() && listOfMenuOptions != null && !listOfMenuOptions.isEmpty()) {
            txtOptions.setVisibility(VISIBLE);
        } else {
            txtOptions.setVisibility(GONE);
        }
    }

    /**
     * Reload view content.
     */
    public void reloadSettingsView() {
        // This only refreshes the options button; rows are reloaded through reloadAllRows or
        // reloadRow.
        applyDisplayMenuOptions();
    }

    /**
     * Show view.
     */
    public void show() {
        // setVisibility is called only when the state actually changes.
        if(getVisibility() != VISIBLE) setVisibility(VISIBLE);
    }

    /**
     * Hide view.
     */
    public void hide() {
        if(getVisibility() != GONE) setVisibility(GONE);
    }

    /**
     * Set listeners for the view.
     */
    private void setListeners() {

        // Clearing the text fires textWatcher, which filters again with an empty phrase.
        txtSearchDelete.setOnClickListener(v -> {
            editTextSearchSetting.setText("");
            CommonViewUtils.clearFocus(getContext(), editTextSearchSetting);
        });
        // The listener is read without a null check; applyDisplayMenuOptions shows this button
        // only when a listener is set. Options 0 and 1 toggle server-settings editing mode, and
        // every other option goes to the listener.
        txtOptions.setOnClickListener(v -> SettingsOptionsPopupGenerator.displaySettingsOptions(getContext(), txtOptions, listener.getListOfMenuOptions(),
                menuOption -> {
                    if(menuOption == SettingsMenuOption.SERVER_SETTINGS_ENABLE) {
                        switchServerSettings();
                    } else if(menuOption == SettingsMenuOption.SERVER_SETTINGS_DISABLE) {
                        switchServerSettings();
                    } else {
                        performMenuOption(menuOption);
                    }
                }));
    }

    /**
     * Perform action on menu option click.
     * @param menuOption Choosen option.
     */
    private void performMenuOption(int menuOption) {
        if(listener != null) listener.performMenuOption(menuOption);
    }

    /**
     * Switch server settings editing mode.
     */
    private void switchServerSettings() {
        // All rows are rebuilt so each one reflects the new editing mode.
        isServerSettingsOptionEnabled = !isServerSettingsOptionEnabled;
        adapterSettingsRow.reloadAllRows(getContext());
    }

    /**
     * Remove text watcher.
     */
    private void removeFiltering() {
        // Paired with applyFiltering so clearFiltering can reset the text without starting a
        // filter pass.
        editTextSearchSetting.removeTextChangedListener(textWatcher);
    }

    /**
     * Add text watcher and apply filtering from watcher.
     */
    private void applyFiltering() {
        editTextSearchSetting.addTextChangedListener(textWatcher);
    }

    CommonTextWatcher textWatcher = new CommonTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change filters the rows again.
            SettingListView.this.filterByText(s.toString());
        }
    };

    /**
     * Action on filter.
     *
     * {@link #textWatcher}.
     * @param text Text for filtering.
     */
    private void filterByText(String text) {
        // Before setList there is no adapter, so typed text is ignored. Filter.filter works
        // asynchronously and publishes its results later.
        if(adapterSettingsRow != null) {
            adapterSettingsRow.getFilter().filter(text);
            recyclerViewSettingsRow.postInvalidate();
        }
    }

    /**
     * Init the view.
     * @param listener Listener for the view.
     */
    public void setList(SettingListListener listener) {
        // Call once per view. A second call finds the item animators already null and fails on the
        // cast below, and it also adds the divider a second time. hasNewVersion, getVersion,
        // getTextSizeType and clearFiltering use the row adapter without a null check, so they
        // need this call first. The listener is set first because the adapters read rows through
        // it.
        this.listener = listener;
        adapterSettingsLevel = new CommonSettingsLevelAdapter(getContext(), this);
        // Change animations are switched off and then the animator is removed entirely, so items
        // update without any animation. The cast depends on the default animator being a
        // SimpleItemAnimator.
        recyclerViewSettingsLevel.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerViewSettingsLevel.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewSettingsLevel.setItemAnimator(null);
        recyclerViewSettingsLevel.setAdapter(adapterSettingsLevel);

        adapterSettingsRow = new CommonSettingsRowAdapter(getContext(), this);

        recyclerViewSettingsRow.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerViewSettingsRow.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewSettingsRow.setItemAnimator(null);
        // Each call adds another divider decoration.
        recyclerViewSettingsRow.addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(getContext(), R.drawable.common_list_divider_dark));
        recyclerViewSettingsRow.setAdapter(adapterSettingsRow);
        // Root rows are shown before the category paths exist; getPathForRow returns null until
        // the background task has filled them in.
        adapterSettingsRow.fillRoot(getContext(), true);
        applyDisplayMenuOptions();
        generateCategories();
    }

    /**
     * Generate categories for search.
     */
    @SuppressLint("StaticFieldLeak")
    private void generateCategories() {
        // A new map for each call. Entries appear as the background task records them.
        arraySearch = new LinkedHashMap<>();
        generateCategoriesTask = new AsyncTask<Void, Integer, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Both root lists start with an empty path. Top-level rows that are not
                    // categories therefore get no entry.
                    if(listener != null) generateCategoriesForRows(listener.getRootPrimaryRows(), new ArrayList<>(), true);
                    if(listener != null) generateCategoriesForRows(listener.getRootSecondaryRows(), new ArrayList<>(), true);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                return null;
            }


            /**
             * Generate categories for listed rows.
             * @param rootRows list of rows.
             */
            public void generateCategoriesForRows(ArrayList<Integer> rootRows, ArrayList<String> categoriesTree, boolean isHelpRequired) {
                // Walks depth-first. Only rows inside at least one category receive a path.
                if(rootRows == null || rootRows.isEmpty()) return;

                for(Integer rowId : rootRows) {
                    // Stops if the row adapter is gone.
                    if (adapterSettingsRow == null) return;

                    ModelSettingsRow row = adapterSettingsRow.getRow(getContext(), rowId);

                    if(row instanceof ModelSettingsSimpleCategoryRow) {
                        // Each branch works on a copy, so sibling categories never share path
                        // entries.
                        ArrayList<String> currentCategoriesTree = new ArrayList<>(categoriesTree);
                        currentCategoriesTree.add(row.getTitle());
                        // Descends into the children of this category, looked up by its row type.
                        generateCategoriesForRows(adapterSettingsRow.getCategoryRows(row.getRowType()), currentCategoriesTree, false);
                    } else if(categoriesTree != null && !categoriesTree.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (String category : categoriesTree) {
                            // For example, the tree ["General", "Display"] becomes "General ->
                            // Display", which is stored as "GENERAL -> DISPLAY".
                            builder.append(builder.length() > 0 ? " -> " : "").append(category);
                        }

                        if(arraySearch == null) return;

                        // If a row appears under several categories, the path from the last visit
                        // replaces earlier ones.
                        synchronized (arraySearch) {
                            arraySearch.put(rowId, builder.toString().toUpperCase());
                        }
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Set server settings.
     * These ones will be marked.
     * @param setServerSettings Set that contains ids of server settings.
     */
    public void setSetServerSettings(ArraySet<Integer> setServerSettings) {
        // The caller's set is kept by reference, so later toggles in onRowOptionClick change it
        // too.
        this.setServerSettings = setServerSettings;
    }

    /**
     * Get server settings.
     * @return Set that contains ids of server settings.
     */
    public ArraySet<Integer> getSetOfServerSettings() {
        return setServerSettings;
    }

    /**
     * Check if the row is a server setting.
     * @param rowType Type of row.
     * @return Whether the row is an server setting.
     */
    public boolean isRowAsServerSettings(int rowType) {
        // A null set means that no row counts as a server setting.
        return getSetOfServerSettings() != null && getSetOfServerSettings().contains(rowType);
    }

    /**
     * Clear filtering.
     */
    public void clearFiltering() {
        // Order matters. The phrase is cleared in the adapter, then the watcher is detached so
        // setText("") does not filter again, then it is attached again.
        CommonViewUtils.clearFocus(getContext(), editTextSearchSetting);
        adapterSettingsRow.clearSearchPhrase();
        removeFiltering();
        editTextSearchSetting.setText("");
        applyFiltering();
    }

    /**
     * Get app list ids from the row adapter.
     * @return list of ids.
     */
    public String getAppListIds() {
        return adapterSettingsRow != null ? adapterSettingsRow.getAppListIds(getContext()) : null;
    }

    /**
     * Perform action on row click.
     * @param rowType Row type.
     */
    private void performRowEvent(int rowType) {
        if(listener != null) listener.performRowEvent(rowType);
    }

    /**
     * Perform additional action on row click.
     * @param rowType Row type.
     */
    private void performAdditionalRowEvent(int rowType) {
        if(listener != null) listener.performAdditionalRowEvent(rowType);
    }

    /**
     * Reload all list rows.
     */
    public void reloadAllRows() {
        // While a search phrase is present, filtering runs again instead of a full reload, so the
        // visible results stay filtered.
        if(editTextSearchSetting != null && editTextSearchSetting.getText().length() > 0) {
            filterByText(editTextSearchSetting.getText().toString());
        } else if(adapterSettingsRow != null) {
            adapterSettingsRow.reloadAllRows(getContext());
        }
    }

    /**
     * Reload specified rows on the list.
     * @param rowTypes Row types.
     */
    public void reloadRow(int... rowTypes) {
        if(adapterSettingsRow != null) adapterSettingsRow.reloadRow(getContext(), rowTypes);
    }

    /**
     * Change for specified row to pinned/unpinned (and reset).
     * @param row Model of row.
     */
    public void switchPinnedSetting(ModelSettingsRow row) {
        if(adapterSettingsRow != null) {
            adapterSettingsRow.changePinRowStatus(getContext(), row);
            // After a pin change the search is reset.
            clearFiltering();
        }
    }

    /**
     * Jump to root level.
     */
    @Override
    public void jumpToRoot() {
        // Navigation always drops the search phrase and scrolls back to the top.
        if(adapterSettingsRow != null) {
            clearFiltering();
            adapterSettingsRow.jumpToRoot(getContext());
            recyclerViewSettingsRow.scrollToPosition(0);
        }
    }

    /**
     * Jump to child level.
     * @param categoryModelRow Model of the selected level.
     */
    @Override
    public void jumpToChild(ModelSettingsLevel categoryModelRow) {
        if(adapterSettingsRow != null) {
            clearFiltering();
            int categoryRowId = categoryModelRow.getRowType();
            adapterSettingsRow.jumpToCategory(getContext(), categoryRowId, true);
            recyclerViewSettingsRow.scrollToPosition(0);
        }
    }

    /**
     * Jump to the specific category..
     * @param categoryId Row id from root level that will be followed.
     */
    public void jumpToCategory(int categoryId) {
        if(adapterSettingsLevel != null) {
            clearFiltering();
            // getRow returns null when no listener is set.
            adapterSettingsLevel.setCategory(getContext(), getRow(categoryId));
            adapterSettingsRow.jumpToCategory(getContext(), categoryId, true);
            recyclerViewSettingsRow.scrollToPosition(0);
        }
    }

    /**
     * Get categories between root row and selected category.
     * @param currentLevelRows Category rows.
     * @param selectedCategory New root row.
     * @return list of categories.
     */
    @Override
    public ModelSettingsRow[] getCategories(ArrayList<ModelSettingsLevel> currentLevelRows, ModelSettingsRow selectedCategory) {
        return listener != null ? listener.getCategories(currentLevelRows, selectedCategory) : null;
    }

    /**
     * Put root category into selected category.
     * @param selectedCategory New root row.
     */
    @Override
    public void onCategoryClick(ModelSettingsRow selectedCategory) {
        if(adapterSettingsLevel != null) {
            clearFiltering();

            int categoryId = selectedCategory.getRowType();
            // Row type 0 selects the root level in both the level bar and the row list.
            if(categoryId == SettingsRowType.ROOT) {
                adapterSettingsLevel.jumpToRoot();
                adapterSettingsRow.jumpToRoot(getContext());
            } else {
                // Without a listener, only the scroll reset below runs.
                if(listener != null) {

                    // Row type 18 opens the system Settings data-usage screen instead of
                    // navigating. The early return leaves both lists and the scroll position
                    // unchanged.
                    if(selectedCategory.getRowType() == SettingsRowType.CATEGORY_INFO_GENERAL_DATA_USAGE) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.android.settings","com.android.settings.Settings$DataUsageSummaryActivity"));
                        CommonIntentUtils.openIntent(getContext(), intent);
                        return;
                    } else {
                        adapterSettingsLevel.setCategory(getContext(), selectedCategory);
                        // Scrolls the level bar to its end so the newly added level is visible.
                        recyclerViewSettingsLevel.scrollToPosition(adapterSettingsLevel.getItemCount() - 1);
                        adapterSettingsRow.jumpToCategory(getContext(), categoryId, true);
                    }

                }
            }
            recyclerViewSettingsRow.scrollToPosition(0);
        }
    }

    /**
     * Get whether the option is marked as pin.
     * @param settingsRow Model of row.
     * @return Pin status of the row.
     */
    public boolean isPinned(ModelSettingsRow settingsRow) {
        return adapterSettingsRow != null && adapterSettingsRow.isPinned(settingsRow);
    }

    /**
     * Get whether the row is displayed on setting view.
     * @param rowId Row id.
     * @return visibility of the row.
     */
    public boolean isDisplayed(int rowId) {
        return adapterSettingsRow != null && adapterSettingsRow.isDisplayed(rowId);
    }

    /**
     * Action when user click on row.
     * @param selectedRow Model of selected row.
     */
    @Override
    public void onRowClick(ModelSettingsRow selectedRow) {
        // The row types listed here are handled inside the view and reported through
        // performAdditionalRowEvent. All other rows go to performRowEvent.
        int rowType = selectedRow.getRowType();
        if(rowType == SettingsRowType.OTHER_APPS) {
            performAdditionalRowEvent(selectedRow.getRowType());
            CommonIntentUtils.openOtherApps(getContext());
        } else if(rowType == SettingsRowType.OTHER_RATE_APP) {
            performAdditionalRowEvent(selectedRow.getRowType());
            CommonIntentUtils.openPackageAppStore(getContext());
        } else if(rowType == SettingsRowType.OTHER_WEBSITE) {
            performAdditionalRowEvent(selectedRow.getRowType());
            CommonIntentUtils.openWebsite(getContext(), "https://vendor.example/");
        } else if(rowType == SettingsRowType.OTHER_EMAIL) {
            performAdditionalRowEvent(selectedRow.getRowType());
            CommonIntentUtils.openEmail(getContext(), "contact@vendor.example");
        } else if(rowType == SettingsRowType.OTHER_PRIVACY_POLICY) {
            performAdditionalRowEvent(selectedRow.getRowType());
            CommonIntentUtils.openWebsite(getContext(), "https://vendor.example/tos");
        } else if(rowType == SettingsRowType.SWITCH_APP_DISPLAY_ONLY_ICONS) {
            // The preference is flipped and the row redrawn before the listener is notified, so
            // the listener already sees the new value.
            CommonPreferencesUtil.setSwitchAppDisplayOnlyIcons(!CommonPreferencesUtil.hasSwitchAppDisplayOnlyIcons());
            reloadRow(SettingsRowType.SWITCH_APP_DISPLAY_ONLY_ICONS);
            performAdditionalRowEvent(selectedRow.getRowType());
        } else {
            performRowEvent(selectedRow.getRowType());
        }
    }

    /**
     * Action when user long click on row.
     * @param settingsRow Model of row.
     * @param hasServerIcon Whether row has server settings.
     */
    @Override
    public void onRowLongClick(ModelSettingsRow settingsRow, boolean hasServerIcon) {
        if(listener != null) listener.onRowLongClick(settingsRow, hasServerIcon);
    }

    /**
     * Get whether the row is enabled.
     * @param settingsRow Model of row.
     * @return Enabled status for the row.
     */
    @Override
    public boolean isRowEnabled(ModelSettingsRow settingsRow) {
        // Without a listener, every row is enabled.
        return listener != null ? listener.isRowEnabled(settingsRow.getRowType()) : true;
    }

    /**
     * Get whether the server settings are enabled.
     * @return Server settings visibility.
     */
    @Override
    public boolean isEditingModeEnabled() {
        return isServerSettingsOptionEnabled;
    }

    /**
     * Get whether the row is a server path.
     * @param settingsRow Model of row.
     * @return Whether the selected row is server path.
     */
    @Override
    public boolean isServerSettingsRow(ModelSettingsRow settingsRow) {
        // A null set means that no row is marked.
        return setServerSettings != null ? setServerSettings.contains(settingsRow.getRowType()) : false;
    }

    /**
     * Action when user click on option menu of the row.
     * @param settingsRow Model of row.
     */
    @Override
    public void onRowOptionClick(ModelSettingsRow settingsRow) {
        // The set is created on first use. A second click on the same row removes its mark.
        if(setServerSettings == null) setServerSettings = new ArraySet<>();

        if(setServerSettings.contains(settingsRow.getRowType())) setServerSettings.remove(settingsRow.getRowType());
        else setServerSettings.add(settingsRow.getRowType());

        // The whole set is saved after each toggle.
        CommonPreferencesUtil.setServerSettingsList(setServerSettings);

        // Rows are reloaded while the current search phrase is kept.
        reloadAllRows();
    }

    /**
     * Get model of row from listener.
     * @param rowId Row id.
     * @param data Optional data.
     * @return model of row.
     */
    @Override
    public ModelSettingsRow getRow(int rowId, Object... data) {
        return listener != null ? listener.getRow(rowId, data) : null;
    }

    /**
     * Get list of settings types that will be considered for search.
     * @return list of types.
     */
    @Override
    public ArrayList<Integer> getTypes() {
        return listener != null ? listener.getTypesToSearch() : null;
    }

    /**
     * Get list of top-level rows from listener.
     * @return list of rows.
     */
    @Override
    public ArrayList<Integer> getRootPrimaryRows() {
        return listener != null ? listener.getRootPrimaryRows() : null;
    }

    /**
     * Get list of top-level rows from listener.
     * @return list of rows.
     */
    @Override
    public ArrayList<Integer> getRootSecondaryRows() {
        return listener != null ? listener.getRootSecondaryRows() : null;
    }

    /**
     * Get list of children rows of selected parent row.
     * @param parentId Parent row id.
     * @return list of rows.
     */
    @Override
    public ArrayList<Integer> getCategoryRows(int parentId) {

        return listener != null ? listener.getCategoryRows(parentId) : null;
    }

    /**
    * Get category path for settings row.
    * @param settingsRow Model of row.
    */
    @Override
    public String getPathForRow(ModelSettingsRow settingsRow) {
        // Returns null while generation is still running and for rows outside any category.
        LinkedHashMap<Integer, String> map = arraySearch;
        if(map == null || settingsRow == null) return null;
        synchronized (map) {
            return map.get(settingsRow.getRowType());
        }
    }

    /**
     * Get database file from listener.
     * @return database file.
     */
    @Override
    public File getDatabaseFile() {
        return listener != null ? listener.getDatabaseFile() : null;
    }

    /**
     * Get whether a new version is available.
     * @return Whether there is a new version.
     */
    public boolean hasNewVersion() {
        return adapterSettingsRow.hasNewVersion(getContext());
    }

    /**
     * Get version.
     * @return version.
     */
    public String getVersion() {
        return adapterSettingsRow.getVersion(getContext());
    }

    /**
     * Get text size in list.
     * @return text size.
     */
    public String getTextSizeType() {
        return adapterSettingsRow.getTextSizeType(getContext());
    }

    /**
     * Is server settings option enabled?
     * @return Is option enabled?
     */
    public boolean isServerSettingsOptionEnabled() {
        return isServerSettingsOptionEnabled;
    }

    /**
     * Close asynctask when the view is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        // The task is an anonymous inner class that holds this view, so it is closed before the
        // view leaves the window.
        CommonAsyncTaskUtils.closeTask(generateCategoriesTask);
        super.onDetachedFromWindow();
    }
}
