/*
 * Builds the rows for a brand selection list on a background thread and hands them to the listener
 * on the main thread. The brand filter is read from preferences and every brand is read from the
 * database. A leading default-brand row comes first, then one row per brand, each marked selected
 * when its server id is in the saved filter.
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

public class BrandsListLoadDataTask extends AsyncTask<Void, Void, ArrayList<ModelBrand>> {

    /**
     * Resolved once in the constructor, so the task keeps only this string and not the Context.
     */
    private final String textDefaultBrand;

    private final BrandsListLoadDataTaskListener listener;

    public BrandsListLoadDataTask(Context context, BrandsListLoadDataTaskListener listener) {
        this.textDefaultBrand = context.getResources().getString(R.string.info_default_brand);

        this.listener = listener;
    }

    @Override
    protected ArrayList<ModelBrand> doInBackground(Void... params) {

        HashSet<Integer> brandsFilter = PreferencesUtil.getBrandsFilterAsSet();

        ArrayList<Brand> brandsList = DatabaseUtils.getInstance().getBrandEntityDAO().getAllBrands();

        ArrayList<ModelBrand> data = new ArrayList<>();

        // With no brands in the database, or a null brand list, the result is empty and the
        // default row is left out too.
        if (brandsList != null && !brandsList.isEmpty()) {
            // The default row counts as selected only when its preference key exists and is set; a
            // missing key means not selected.
            data.add(new ModelBrand(this.textDefaultBrand, 1,
                    PreferencesUtil.existsKeyDefaultBrandSelected() && PreferencesUtil.hasDefaultBrandSelected()));

            for (Brand brand : brandsList) {
                // Every brand row also receives the default-brand label. brandsFilter must be
                // non-null here, because contains is called on it for every brand.
                data.add(new ModelBrand(this.textDefaultBrand, brand, brandsFilter.contains(brand.getServerId())));
            }
        }

        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelBrand> result) {
        // With no listener, the built list is dropped.
        if (this.listener != null) {
            this.listener.onLoaded(result);
        }
    }
}
