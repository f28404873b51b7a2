/*
 * Builds the rows for a multi-select brand list. It loads the brands for the user's venues and
 * marks each one selected or not according to the selection passed in. The result goes to the
 * listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.SelectBrandMultipleLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelBrandToSelect;
import com.av.ol.kitchenapp.model.main.Brand;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SelectBrandMultipleLoadDataTask extends AsyncTask<Void, Void, ArrayList<ModelBrandToSelect>> {

	private final SelectBrandMultipleLoadDataTaskListener listener;

	private final ArrayList<ModelBrandToSelect> selectedBrands;

	public SelectBrandMultipleLoadDataTask(final ArrayList<ModelBrandToSelect> selectedBrands, final SelectBrandMultipleLoadDataTaskListener listener) {
		this.selectedBrands = selectedBrands;
		this.listener = listener;
	}

	@Override
	protected ArrayList<ModelBrandToSelect> doInBackground(Void... params) {

		ArrayList<ModelBrandToSelect> modelBrands = new ArrayList<>();

		// The ids of the given selection, collected into a set so each brand is checked against it
		// in constant time.
		final Set<Integer> selectedBrandsId = new HashSet<>();
		if (selectedBrands != null && !selectedBrands.isEmpty()) {
			for (ModelBrandToSelect brand : selectedBrands) {
				selectedBrandsId.add(brand.getBrandServerId());
			}
		}

		ArrayList<Brand> brands = DatabaseUtils.getInstance().getBrandEntityDAO().loadAllBrandsForUserVenues();
		if (brands != null && !brands.isEmpty()) {
			// without a given selection every brand counts as selected
			for (Brand brand : brands) {
				ModelBrandToSelect modelBrand = new ModelBrandToSelect(
						brand.getServerId(),
						brand.getName(),
						brand.getCompanyAddress(),
						selectedBrands == null || selectedBrandsId.contains(brand.getServerId()));
				modelBrands.add(modelBrand);
			}
		}

		// Empty rather than null when no brands are found.
		return modelBrands;
	}

	@Override
	protected void onPostExecute(ArrayList<ModelBrandToSelect> result) {
		if (listener != null) {
			listener.onLoaded(result);
		}
	}
}
