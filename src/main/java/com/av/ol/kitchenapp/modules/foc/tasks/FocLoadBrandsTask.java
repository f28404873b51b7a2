/*
 * Loads all brands for the user's venues from the database in the background. Each brand is
 * wrapped in a FocBrandHolder, marked selected when its id appears among the brands passed to the
 * constructor. The listener gets the wrapped list on the main thread.
 */
package com.av.ol.kitchenapp.modules.foc.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocLoadBrandsTaskListener;
import com.av.ol.kitchenapp.modules.foc.models.FocBrandHolder;

import java.util.ArrayList;

public class FocLoadBrandsTask extends AsyncTask<Void, Void, ArrayList<FocBrandHolder>> {

    private ArrayList<Brand> selectedBrands;

    private final FocLoadBrandsTaskListener listener;

    public FocLoadBrandsTask(ArrayList<Brand> selectedBrands, FocLoadBrandsTaskListener listener) {
        this.selectedBrands = selectedBrands;
        this.listener = listener;
    }

    @Override
    protected ArrayList<FocBrandHolder> doInBackground(Void... voids) {
        ArrayList<FocBrandHolder> focBrandHolders = new ArrayList<>();
        // Any exception is printed and swallowed, so the listener gets whatever holders were added
        // before the failure, possibly an empty list.
        try {
            ArrayList<Brand> allBrands = DatabaseUtils.getInstance().getBrandEntityDAO().loadAllBrandsForUserVenues();
            if (allBrands == null || allBrands.isEmpty()) {
                return focBrandHolders;
            }
            for (Brand brand : allBrands) {
                focBrandHolders.add(new FocBrandHolder(brand, isSelected(brand, selectedBrands)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return focBrandHolders;
    }

    /**
     * Matches by id only, so a different Brand instance with the same id still counts as selected.
     * A null or empty selection marks nothing.
     */
    private boolean isSelected(Brand brand, ArrayList<Brand> selectedBrands) {
        if (selectedBrands == null || selectedBrands.isEmpty()) {
            return false;
        }
        for (Brand brand1 : selectedBrands) {
            if (brand1.getId() == brand.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(ArrayList<FocBrandHolder> brands) {
        if (listener != null) {
            listener.onLoaded(brands);
        }
    }
}
