/*
 * Gathers, on a background thread, the preference, account-setting and database values a kitchen
 * screen needs on first load, and packs them into one KitchenFirstLoadDataTaskHolder for the
 * listener on the main thread. For pick-and-pack and prep-and-pack list types, the stored
 * state-change scan profile is overridden according to that list type's scan-quantity setting. Any
 * exception while gathering is printed, and the listener then receives null rather than a partial
 * holder.
 */
package com.av.ol.kitchenapp.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.common.annotations.BarcodeScannerScanQuantityType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.KitchenFirstLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.KitchenFirstLoadDataTaskHolder;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.modules.foc.utils.FocDataUtils;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackPreferencesUtils;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.HashSet;

public class KitchenFirstLoadDataTask extends AsyncTask<Void, Void, KitchenFirstLoadDataTaskHolder> {
    /**
     * The context is kept for the task's lifetime so context-dependent values can be read in the
     * background, hence the suppressed lint warning.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final KitchenFirstLoadDataTaskListener listener;

    public KitchenFirstLoadDataTask(Context context, KitchenFirstLoadDataTaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected KitchenFirstLoadDataTaskHolder doInBackground(Void... voids) {
        try {
            String tagsNames = null;
            SimpleExoPlayer simpleExoPlayer = null;

            // Without a context, tag names and the player stay null in the holder while every
            // other value is still loaded.
            if (context != null) {
              tagsNames = PreferencesUtil.getTagsAsString(context);
              // Built on the background thread and passed to the listener inside the holder.
              simpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
            }

            // Both previous-selected times start from the shifted current time, taken by two
            // separate calls.
            long previousSelectedOrderDisplayTime = DateUtils.getShiftedDateInMs();
            long previousSelectedOrderDeliveryTime = DateUtils.getShiftedDateInMs();


            boolean displayBottomTimeBar = PreferencesUtil.isKdsDisplayBottomTimeBar();

            boolean canDisplayStockManagement = AccountsSettingsUtils.canDisplayStockManagement();

            // A fresh permissions object, also used to choose the list type on the next line.
            UserPermissions userPermissions = new UserPermissions();

            // Must not be null, since equals is called on it below; a null would throw and the
            // listener would get null.
            String listType = PreferencesUtil.getListType(userPermissions);

            String selectedStateColumnTypeScans = PreferencesUtil.getStateChangeProfile();

            String brandsFilterName = PreferencesUtil.getBrandsFilterNameAsStringList();

            HashSet<Integer> labelPrinterBrandsFilter = PreferencesUtil.getLabelPrinterBrandsFilterAsSet();

            ModelNameVsShortNameConfiguration nameVsShortNameConfiguration = PreferencesUtil.getNameVsShortNameAsConfiguration();

            ModelWarningColorsConfiguration warningConfig = PreferencesUtil.getWarningColorsAsConfiguration();

            // Setting default state change profile scan mode
            if (listType.equals("PICK_AND_PACK")) {
                // PER_SINGLE and any unmatched value keep the stored profile; PER_ITEMS_QUANTITY
                // forces "NCP" and the whole-quantity type forces "NP". E.g. pick-and-pack with
                // PER_ITEMS_QUANTITY yields "NCP" whatever was stored.
                switch (PickPackPreferencesUtils.getPickPackScanQuantityType()) {
                    case BarcodeScannerScanQuantityType.PER_SINGLE:
                        // do nothing
                        break;
                    case BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY:
                        selectedStateColumnTypeScans = "NCP";
                        break;
                    case BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES:
                        selectedStateColumnTypeScans = "NP";
                        break;
                }
            } else if (listType.equals("PREP_AND_PACK")) {
                // Same mapping, driven by the prep-and-pack setting; every other list type keeps
                // the stored profile unchanged.
                switch (PrepPackPreferencesUtils.getPrepPackScanQuantityType()) {
                    case BarcodeScannerScanQuantityType.PER_SINGLE:
                        // do nothing
                        break;
                    case BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY:
                        selectedStateColumnTypeScans = "NCP";
                        break;
                    case BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES:
                        selectedStateColumnTypeScans = "NP";
                        break;
                }
            }

            ArrayList<String> allTagNames = DatabaseUtils.getInstance().getTagEntityDAO().getAllTagNames();
            boolean canDisplayFocPausingOption = FocDataUtils.canDisplayFocPausingOption();

            // Argument order must match the holder's constructor; adjacent longs and booleans
            // would still compile if swapped.
            return new KitchenFirstLoadDataTaskHolder(
                    tagsNames,
                    simpleExoPlayer,
                    previousSelectedOrderDisplayTime,
                    previousSelectedOrderDeliveryTime,
                    displayBottomTimeBar,
                    canDisplayStockManagement,
                    userPermissions,
                    listType,
                    selectedStateColumnTypeScans,
                    brandsFilterName,
                    labelPrinterBrandsFilter,
                    nameVsShortNameConfiguration,
                    warningConfig,
                    allTagNames,
                    canDisplayFocPausingOption
            );
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Reached only after an exception above.
        return null;
    }

    @Override
    protected void onPostExecute(KitchenFirstLoadDataTaskHolder kitchenFirstLoadDataTaskHolder) {
        if (listener != null) {
            listener.onLoaded(kitchenFirstLoadDataTaskHolder);
        }
    }
}
