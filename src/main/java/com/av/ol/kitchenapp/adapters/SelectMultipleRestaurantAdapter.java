/*
 * Shows restaurants as rows with a name, an optional description and a checkbox icon, and any
 * number of them can be selected through each ModelRestaurant's isSelected flag. setData keeps the
 * list as data and copies its references into originalArray, and the Filter from getFilter narrows
 * data by accent-free lowercase name. The phrase is normalized once on the worker thread for
 * matching and again in publishResults, where searchPhrase is set together with the new data, so
 * the highlighting and the shown rows change at the same time. Selection changes made while
 * filtered stay on the shared objects after the filter is cleared.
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
import com.av.ol.kitchenapp.interfaces.SelectRestaurantMultipleItemListener;
import com.av.ol.kitchenapp.model.holders.ModelRestaurant;

import java.util.ArrayList;
import java.util.List;

public class SelectMultipleRestaurantAdapter extends RecyclerView.Adapter<SelectMultipleRestaurantAdapter.CustomViewHolder> implements Filterable {

	/**
	 * Rows currently shown: the list from setData or the latest filter result.
	 */
	private List<ModelRestaurant> data;
	/**
	 * Full set of restaurant references, returned whole when the filter phrase is empty.
	 */
	private List<ModelRestaurant> originalArray;

	private BaseFilter filter;

	private SelectRestaurantMultipleItemListener listener;

	private String searchPhrase;

	private final int colorSelected;
	private final int colorUnselected;
	private final int colorTxtSelected;

	public SelectMultipleRestaurantAdapter(Context context) {
		colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
		colorSelected = ContextCompat.getColor(context, R.color.identity_green);
		colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);
	}

	/**
	 * The caller's list becomes data, and originalArray holds a new list of the same references,
	 * so filtering never shrinks the full set. A null or empty list makes getItemCount return 0.
	 */
	public void setData(List<ModelRestaurant> data) {
		this.data = data;

		originalArray = new ArrayList<>();
		if(data != null && !data.isEmpty()) originalArray.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return hasData() ? data.size() : 0;
	}

	public void setListener(SelectRestaurantMultipleItemListener listener) {
		this.listener = listener;
	}

	public boolean hasData() {
		return data != null && !data.isEmpty();
	}

	@NonNull
	@Override
	public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_view_select_restaurant_multiple_item, parent, false);
		return new CustomViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
		ModelRestaurant item = getItem(position);

		String name = item.name;
		// The name is accent-stripped and lowercased before this check, just as in the filter, so
		// rows kept by the filter pass it too. highlightSearchKey still receives the original
		// name.
		if (!CommonStringUtils.isEmpty(searchPhrase) && CommonStringUtils.removeAccents(name).toLowerCase().contains(searchPhrase)) {
			holder.txtRestaurantName.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(), name, searchPhrase));
		} else {
			holder.txtRestaurantName.setText(name);
		}

		// Rows are recycled, so the description view is hidden explicitly when there is none.
		if(item.hasDesc()) {
			holder.txtRestaurantAddress.setText(item.desc);
			holder.txtRestaurantAddress.setVisibility(View.VISIBLE);
		} else {
			holder.txtRestaurantAddress.setVisibility(View.GONE);
		}

		if(item.isSelected) {
			holder.txtCheckBox.setText(R.string.icon_check_box);
			holder.txtCheckBox.setTextColor(colorSelected);
			holder.txtRestaurantName.setTextColor(colorTxtSelected);
			holder.txtRestaurantAddress.setTextColor(colorTxtSelected);
		} else {
			holder.txtCheckBox.setText(R.string.icon_check_box_outline_blank);
			holder.txtCheckBox.setTextColor(colorUnselected);
			holder.txtRestaurantName.setTextColor(colorUnselected);
			holder.txtRestaurantAddress.setTextColor(colorUnselected);
		}
	}

	private ModelRestaurant getItem(int position) {
		return data.get(position);
	}

	/**
	 * Returns true once any shown row is selected, and false when there is no data.
	 */
	public boolean hasSelected() {
		if(hasData()) {
			for (ModelRestaurant model : data) {
				if(model.isSelected) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true only when every shown row is selected. No data gives false, and a single
	 * unselected row also gives false.
	 */
	public boolean hasSelectedAll() {
		if(hasData()) {
			for (ModelRestaurant model : data) {
				if(!model.isSelected) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Changes only the shown rows; rows hidden by a filter keep their flags.
	 */
	public void deselectAll() {
		if(hasData()) {
			for (ModelRestaurant model : data) {
				model.isSelected = false;
			}
		}
		notifyDataSetChanged();
	}

	public void selectAll() {
		if(hasData()) {
			for (ModelRestaurant model : data) {
				model.isSelected = true;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns null when there is no data, but an empty list when rows exist and none are selected.
	 * Only the shown rows are considered.
	 */
	public ArrayList<ModelRestaurant> getSelectedRestaurants() {
		if(hasData()) {
			ArrayList<ModelRestaurant> arraySelectedModels = new ArrayList<>();
			for (ModelRestaurant model : data) {
				if(model.isSelected) {
					arraySelectedModels.add(model);
				}
			}
			return arraySelectedModels;
		}
		return null;
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {

		private ViewGroup ltRoot;
		private CommonTextView txtRestaurantName;
		private CommonTextView txtRestaurantAddress;
		private CommonTextView txtCheckBox;

		CustomViewHolder(View itemView) {
			super(itemView);

			ltRoot = itemView.findViewById(R.id.root_layout);
			txtRestaurantName = itemView.findViewById(R.id.restaurant_name_textview);
			txtRestaurantAddress = itemView.findViewById(R.id.restaurant_address_textview);
			txtCheckBox = itemView.findViewById(R.id.checkbox_textview);

			// A tap is ignored until a listener is set. The item changes its selection before the
			// listener is told, and then only that row is redrawn.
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
			// The phrase is kept in a local rather than the shared field, because this runs on the
			// Filter's worker thread; the field is set later in publishResults.
			String phrase = normalizePhrase(charSequence);
			FilterResults filterResults = new FilterResults();
			// An empty phrase returns originalArray itself, which restores the full list.
			if(phrase.length() == 0) {
				filterResults.values = originalArray;
				filterResults.count = originalArray.size();
			} else {
				ArrayList<ModelRestaurant> dataToFilter = new ArrayList<>();
				for (ModelRestaurant testResult : originalArray) {
					if(CommonStringUtils.removeAccents(testResult.name).toLowerCase().contains(phrase)) {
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
			// Set here on the main thread together with data, so the next bind uses the same
			// phrase that produced these rows.
			searchPhrase = normalizePhrase(charSequence);
			data = (List<ModelRestaurant>) filterResults.values;

			notifyDataSetChanged();
		}

		/**
		 * Non-empty input is stripped of accents and lowercased. Empty input is returned
		 * unchanged, and both callers treat it as no filter.
		 */
		private String normalizePhrase(CharSequence charSequence) {
			String phrase = charSequence.toString();
			if(!CommonStringUtils.isEmpty(phrase)) {
				phrase = CommonStringUtils.removeAccents(phrase);
				phrase = phrase.toLowerCase();
			}
			return phrase;
		}

	}

}
