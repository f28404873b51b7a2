/*
 * Loads the data a settings screen needs on a background thread and hands it to the listener on
 * the main thread. The constructor resolves two localized labels from the context. doInBackground
 * first resets every buffered request to "not processing". It then reads account flags,
 * preferences, tag lists, two brand summaries and the server settings set, and packs them into one
 * SettingsDataHolder. getBrands and getLabelPrinterBrands build the human-readable brand summaries
 * from the stored filter preferences and the brand table.
 */
package com.av.ol.kitchenapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import androidx.collection.ArraySet;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.SettingsLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.SettingsDataHolder;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.main.TagItem;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.BackupUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.TagUtils;

import java.util.ArrayList;

public class SettingsLoadDataTask extends AsyncTask<Void, Void, SettingsDataHolder> {

    private final SettingsLoadDataTaskListener listener;
    private String textDefaultBrand;
    private String textBrandsNoSelected;

    /**
     * With a null context both labels stay null, so the default-brand label is never added and an
     * empty selection yields a null summary.
     */
    public SettingsLoadDataTask(Context context, SettingsLoadDataTaskListener listener) {
        if (context != null) {
            this.textDefaultBrand = context.getString(R.string.info_default_brand);
            this.textBrandsNoSelected = context.getString(R.string.brands_no_selected);
        }

        this.listener = listener;
    }

    @Override
    protected SettingsDataHolder doInBackground(Void... params) {
        // This reset runs as a side effect every time the settings data is loaded, before any
        // values are read.
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().setAllAsNotProcessing();
        boolean isUserKdsManager = DatabaseUtils.getInstance().getUserEntityDAO().isUserKdsManager(AccountsSettingsUtils.getAccountEmail());
        boolean canDisplayStockManagement = AccountsSettingsUtils.canDisplayStockManagement();
        boolean isAppSettingsSynchronized = CommonAccountsSettingsUtils.hasKdsSettingsSynchronized();
        // This same UserPermissions instance is passed to getListType and then stored in the
        // holder.
        UserPermissions permissions = new UserPermissions();
        String listType = PreferencesUtil.getListType(permissions);
        ArrayList<String> menuNames = PreferencesUtil.getTagNames();
        ArrayList<TagItem> menuItems = TagUtils.prepareTags();
        String brandNameList = getBrands();
        String labelPrinterBrandNameList = getLabelPrinterBrands();
        boolean hasBrands = DatabaseUtils.getInstance().getBrandEntityDAO().hasData();
        ArraySet<Integer> serverSettingsSet = BackupUtils.getServerSettingsSet();

        return new SettingsDataHolder(isUserKdsManager, canDisplayStockManagement, isAppSettingsSynchronized, listType, permissions,
                menuNames, menuItems, brandNameList, labelPrinterBrandNameList, hasBrands, serverSettingsSet);
    }

    /**
     * Joins the default-brand label, when it applies, with the names of the brands in the stored
     * filter, separated by ", ". For example, with the default flag set and names "A", "" and "B",
     * the result is "<default label>, A, B", because empty names are skipped.
     */
    private String getBrands() {
        StringBuilder stringBuilder = new StringBuilder();
        String brandsSelected = PreferencesUtil.getBrandsFilter();

        // The default label is added only when the key exists in preferences and its stored value
        // is true.
        if (textDefaultBrand != null && PreferencesUtil.existsKeyDefaultBrandSelected() && PreferencesUtil.hasDefaultBrandSelected()) {
            stringBuilder.append(this.textDefaultBrand);
        }

        if (!CommonStringUtils.isEmpty(brandsSelected)) {
            ArrayList<String> brands = DatabaseUtils.getInstance().getBrandEntityDAO().getNamesFromArray(brandsSelected);

            for (String brand : brands) {
                if (!CommonStringUtils.isEmpty(brand)) {
                    // The separator is added only after something is already in the builder, so
                    // the result never starts with ", ".
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(", ");
                    }

                    stringBuilder.append(brand);
                }
            }
        }

        // When neither a default label nor any non-empty name was appended, the "no brands
        // selected" label is returned instead of an empty string.
        return stringBuilder.length() > 0 ? stringBuilder.toString() : this.textBrandsNoSelected;
    }

    /**
     * Follows the same rules as getBrands, but reads the label-printer filter and the
     * label-printer default-brand keys.
     */
    private String getLabelPrinterBrands() {
        StringBuilder stringBuilder = new StringBuilder();
        String brandsSelected = PreferencesUtil.getLabelPrinterBrandsFilter();

        if (textDefaultBrand != null && PreferencesUtil.existsKeyLabelPrinterDefaultBrandSelected() && PreferencesUtil.hasLabelPrinterDefaultBrandSelected()) {
            stringBuilder.append(this.textDefaultBrand);
        }

        if (!CommonStringUtils.isEmpty(brandsSelected)) {
            ArrayList<String> brands = DatabaseUtils.getInstance().getBrandEntityDAO().getNamesFromArray(brandsSelected);

            for (String brand : brands) {
                if (!CommonStringUtils.isEmpty(brand)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(", ");
                    }

                    stringBuilder.append(brand);
                }
            }
        }

        return stringBuilder.length() > 0 ? stringBuilder.toString() : this.textBrandsNoSelected;
    }

    @Override
    protected void onPostExecute(SettingsDataHolder settingsDataHolder) {
        // With no listener the loaded holder is simply dropped.
        if (listener != null) {
            listener.onLoaded(settingsDataHolder);
        }
    }
}
