/*
 * Shows brands as rows with a name, an optional description and a checkbox icon, and any number of
 * them can be selected. The selection lives in each ModelBrandToSelect's isSelected flag, not in
 * the adapter. setData stores the list as data and copies its references into originalArray, and
 * the Filter from getFilter narrows data by name while storing the normalized phrase used for
 * highlighting. Both lists hold the same objects, so a selection made while filtered is kept after
 * the filter is cleared. The bulk helpers and getters read only data, so they see only the rows
 * currently shown.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.SelectChangeItemListener;
import com.av.ol.kitchenapp.model.holders.ModelBrandToSelect;

import java.util.ArrayList;
import java.util.List;

public class SelectMultipleBrandsAdapter extends RecyclerView.Adapter<SelectMultipleBrandsAdapter.CustomViewHolder> implements Filterable {

	/**
	 * Rows currently shown: the list from setData or the latest filter result.
	 */
	private List<ModelBrandToSelect> data;
	/**
	 * Full set of brand references, restored when the filter phrase is empty.
	 */
	private List<ModelBrandToSelect> originalArray;

	private BaseFilter filter;

	private SelectChangeItemListener listener;

	private String searchPhrase;

	private int colorSelected;
	private int colorUnselected;
	private int colorTxtSelected;

	public SelectMultipleBrandsAdapter(Context context) {
		colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
		colorSelected = ContextCompat.getColor(context, R.color.identity_green);
		colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);
	}

	/**
	 * The caller's list itself becomes data, and originalArray is a fresh list of the same
	 * references, so filtering never removes items from the full set. A null or empty list leaves
	 * originalArray empty, and getItemCount then returns 0.
	 */
	public void setData(List<ModelBrandToSelect> data) {
		this.data = data;

		originalArray = new ArrayList<>();
		if(data != null && !data.isEmpty()) originalArray.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return hasData() ? data.size() : 0;
	}

	public void setListener(SelectChangeItemListener listener) {
		this.listener = listener;
	}

	public boolean hasData() {
		return data != null && !data.isEmpty();
	}

	@NonNull
	@Override
	public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_view_select_brand_multiple_item, parent, false);
		return new CustomViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
		ModelBrandToSelect item = getItem(position);

		String name = item.name;
		// A name is highlighted only when its lowercase form contains the phrase. The filter
		// matches on the accent-stripped name, so some filtered rows may show plain text.
		if (!CommonStringUtils.isEmpty(searchPhrase) && name.toLowerCase().contains(searchPhrase)) {
			holder.txtBrandName.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(), name, searchPhrase));
		} else {
			holder.txtBrandName.setText(name);
		}

		// Rows are recycled, so the description has to be hidden explicitly when absent; otherwise
		// text from an earlier row would stay visible.
		if(item.hasDesc()) {
			holder.txtBrandAddress.setText(item.desc);
			holder.txtBrandAddress.setVisibility(View.VISIBLE);
		} else {
			holder.txtBrandAddress.setVisibility(View.GONE);
		}

		// Selected rows get a green checkbox and black text. Unselected rows draw both the
		// checkbox and the text in grey.
		if(item.isSelected) {
			holder.txtCheckBox.setText(R.string.icon_check_box);
			holder.txtCheckBox.setTextColor(colorSelected);
			holder.txtBrandName.setTextColor(colorTxtSelected);
			holder.txtBrandAddress.setTextColor(colorTxtSelected);
		} else {
			holder.txtCheckBox.setText(R.string.icon_check_box_outline_blank);
			holder.txtCheckBox.setTextColor(colorUnselected);
			holder.txtBrandName.setTextColor(colorUnselected);
			holder.txtBrandAddress.setTextColor(colorUnselected);
		}
	}

	private ModelBrandToSelect getItem(int position) {
		return data.get(position);
	}

	/**
	 * Returns true as soon as one shown row is selected, and false when there is no data.
	 */
	public boolean hasSelected() {
		if(hasData()) {
			for (ModelBrandToSelect model : data) {
				if(model.isSelected) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true only when every shown row is selected, and false when there is no data. For
	 * example, with three rows and one unselected, it returns false at that row.
	 */
	public boolean hasSelectedAll() {
		if(hasData()) {
			for (ModelBrandToSelect model : data) {
				if(!model.isSelected) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Clears the flags of shown rows only, so rows hidden by a filter keep theirs. The redraw runs
	 * even when there is no data.
	 */
	public void deselectAll() {
		if(hasData()) {
			for (ModelBrandToSelect model : data) {
				model.isSelected = false;
			}
		}
		notifyDataSetChanged();
	}

	public void selectAll() {
		if(hasData()) {
			for (ModelBrandToSelect model : data) {
				model.isSelected = true;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Requires a non-null data list, because data is iterated directly. Selected rows are
	 * collected in list order.
	 */
	public ArrayList<ModelBrandToSelect> getSelectedBrandsAsArray() {
		ArrayList<ModelBrandToSelect> arraySelectedBrands = new ArrayList<>();
		for (ModelBrandToSelect model : data) {
			if(model.isSelected) {
				arraySelectedBrands.add(model);
			}
		}
		return arraySelectedBrands;
	}

	/**
	 * Maps the selected rows to their brandServerId in list order; for example, selected brands
	 * with ids 4 and 9 give {4, 9}. With no data it returns null, but with data and nothing
	 * selected it returns an empty array, so callers must handle both cases.
	 */
	public int[] getSelectedBrands() {
		if(hasData()) {
			ArrayList<ModelBrandToSelect> arraySelectedBrands = getSelectedBrandsAsArray();

			final int[] brands = new int[arraySelectedBrands.size()];

			for(int index = 0; index < arraySelectedBrands.size(); index++) {
				brands[index] = arraySelectedBrands.get(index).brandServerId;
			}
			return brands;
		}

		return null;
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {

		private ViewGroup ltRoot;
		private CommonTextView txtBrandName;
		private CommonTextView txtBrandAddress;
		private CommonTextView txtCheckBox;

		CustomViewHolder(View itemView) {
			super(itemView);

			ltRoot = itemView.findViewById(R.id.root_layout);
			txtBrandName = itemView.findViewById(R.id.brand_name_textview);
			txtBrandAddress = itemView.findViewById(R.id.brand_address_textview);
			txtCheckBox = itemView.findViewById(R.id.checkbox_textview);

			// A tap is ignored until a listener is set. The item's selection changes before the
			// listener is called, so the listener sees the new state through hasSelected or
			// getSelectedBrands. Only the tapped row is redrawn.
			ltRoot.setOnClickListener(view -> {
				int position = getAdapterPosition();
				if(listener != null && hasData() && position != RecyclerView.NO_POSITION) {
					getItem(position).changeSelection();
					listener.changeSelection();
					notifyItemChanged(position);
				}
			});
		}

	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new BaseFilter();
		}
		return filter;
	}

	private class BaseFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence charSequence) {
			// Runs on the Filter's worker thread. The phrase is stored for highlighting and
			// normalized once, so the name comparison below uses the same accent-free lowercase
			// form.
			searchPhrase = charSequence.toString();
			if(!CommonStringUtils.isEmpty(searchPhrase)) {
				searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
				searchPhrase = searchPhrase.toLowerCase();
			}
			FilterResults filterResults = new FilterResults();
			// An empty phrase hands back originalArray itself, which restores the full list.
			if(searchPhrase.length() == 0) {
				filterResults.values = originalArray;
				filterResults.count = originalArray.size();
			} else {
				ArrayList<ModelBrandToSelect> dataToFilter = new ArrayList<>();
				for (ModelBrandToSelect testResult : originalArray) {
					if(CommonStringUtils.removeAccents(testResult.name).toLowerCase().contains(searchPhrase)) {
						dataToFilter.add(testResult);
					}
				}
				filterResults.values = dataToFilter;
				filterResults.count = dataToFilter.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
			// Runs on the main thread. A full redraw is needed because the set of rows has
			// changed.
			data = (ArrayList<ModelBrandToSelect>) filterResults.values;

			notifyDataSetChanged();
		}

	}

}
