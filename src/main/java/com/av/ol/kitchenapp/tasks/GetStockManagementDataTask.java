/*
 * Builds the stock management list for the chosen venue, brand, item type and state on a
 * background thread by delegating to OutOfStockCalculator. The list is then passed to the listener
 * on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.interfaces.GetStockManagementDataListener;
import com.av.ol.kitchenapp.model.holders.ModelBrand;
import com.av.ol.kitchenapp.model.holders.ModelItemType;
import com.av.ol.kitchenapp.model.holders.ModelStockManagement;
import com.av.ol.kitchenapp.model.holders.OutOfStockCalculator;
import com.av.ol.kitchenapp.model.main.Venue;

import java.util.ArrayList;

public class GetStockManagementDataTask extends AsyncTask<Void, Void, ArrayList<ModelStockManagement>> {

    private final Venue selectedVenue;
    private final ModelBrand selectedBrand;
    private final ModelItemType selectedItemType;
    private final int selectedState;
    private final GetStockManagementDataListener listener;

    public GetStockManagementDataTask(Venue selectedVenue, ModelBrand selectedBrand, ModelItemType selectedItemType, int selectedState, GetStockManagementDataListener listener) {
        this.selectedVenue = selectedVenue;
        this.selectedBrand = selectedBrand;
        this.selectedItemType = selectedItemType;
        this.selectedState = selectedState;
        this.listener = listener;
    }

    @Override
    protected ArrayList<ModelStockManagement> doInBackground(Void... params) {
        // All four selections are passed through unchanged; the calculator alone decides the
        // contents and order of the list.
        return new OutOfStockCalculator().getItems(this.selectedVenue, this.selectedBrand, this.selectedItemType, this.selectedState);
    }

    @Override
    protected void onPostExecute(ArrayList<ModelStockManagement> results) {
        // With no listener the computed list is discarded. Otherwise it is forwarded exactly as
        // the calculator returned it, with no null check.
        if (this.listener != null)
            this.listener.onResult(results);
    }
}
