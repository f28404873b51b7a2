/*
 * Builds the rows for the label-printer brand filter. A default-brand row comes first, then one
 * row per stored brand, each marked selected when its server id is in the saved filter set. Null
 * or empty brand data yields an empty list without the default row. The list reaches the listener
 * on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.BrandsListLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelBrand;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class LabelPrinterBrandsListLoadDataTask extends
        AsyncTask<Void, Void, ArrayList<ModelBrand>> {
    private final String textDefaultBrand;
    private final BrandsListLoadDataTaskListener listener;

    public LabelPrinterBrandsListLoadDataTask(Context context, BrandsListLoadDataTaskListener listener) {
        // Resolved in the constructor on the calling thread, so doInBackground needs no Context.
        textDefaultBrand = context.getResources().getString(R.string.info_default_brand);
        this.listener = listener;
    }

    @Override
    protected ArrayList<ModelBrand> doInBackground(Void... voids) {
        HashSet<Integer> labelPrinterBrands = PreferencesUtil.getLabelPrinterBrandsFilterAsSet();
        ArrayList<Brand> brands = DatabaseUtils.getInstance().getBrandEntityDAO().getAllBrands();
        ArrayList<ModelBrand> modelBrands = new ArrayList<>();

        if (brands == null || brands.isEmpty()) return modelBrands;

        // The default row is selected only when the preference key exists and is also set.
        modelBrands.add(new ModelBrand(
                textDefaultBrand, 1,
                PreferencesUtil.existsKeyLabelPrinterDefaultBrandSelected() &&
                        PreferencesUtil.hasLabelPrinterDefaultBrandSelected())
        );
        for (Brand brand : brands) {
            // E.g. with saved filter {3, 7}, only brands whose server ids are 3 or 7 are marked
            // selected.
            modelBrands.add(new ModelBrand(textDefaultBrand, brand, labelPrinterBrands.contains(brand.getServerId())));
        }

        return modelBrands;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelBrand> modelBrands) {
        if (listener != null) {
            listener.onLoaded(modelBrands);
        }
    }
}
