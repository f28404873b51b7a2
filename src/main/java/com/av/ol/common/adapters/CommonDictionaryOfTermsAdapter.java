/*
 * Lists dictionary terms as title and info rows and lets a search query narrow them. setData
 * copies the given items into two lists: originalArray keeps the full set, and data holds what the
 * list shows. The filter searches originalArray with an accent-free, lowercased phrase and swaps
 * data for the result. That same phrase is kept in a shared field and drives highlighting when
 * rows are bound.
 */
package com.av.ol.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.ModelDictionaryOfTerms;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;

import java.util.ArrayList;

public class CommonDictionaryOfTermsAdapter extends RecyclerView.Adapter<CommonDictionaryOfTermsAdapter.CustomViewHolder> implements Filterable {

	/**
	 * The last query after normalising. Binding reads it to decide what text to highlight.
	 */
	private String searchPhrase;
	private ArrayList<ModelDictionaryOfTerms> originalArray;
	private ArrayList<ModelDictionaryOfTerms> data;

	private CustomFilter filter;

	@Override
	public int getItemCount() {
		// Reports zero rows both before setData is first called and after a filter returns no
		// matches.
		return hasData() ? data.size() : 0;
	}

	public boolean hasData() {
		return data != null && data.size() > 0;
	}

	@NonNull
	@Override
	public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_dictionary_of_terms, parent, false);
		return new CustomViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull CustomViewHolder viewHolder, int position) {
		ModelDictionaryOfTerms info = getItem(position);
		setAndHighlightText(viewHolder.txtTitle, info.getName());
		setAndHighlightText(viewHolder.txtInfo, info.getInfo());
	}

	/////////////////////////////////////////////////////////
	//
	//          IMPLEMENTATION - data
	//
	/////////////////////////////////////////////////////////

	public void setData(ArrayList<ModelDictionaryOfTerms> data) {
		// Reuses the adapter's own lists instead of keeping the caller's list. No notify call is
		// made here, so the list redraws only when the caller notifies it or a filter result is
		// published.
		if (this.data == null) {
			this.data = new ArrayList<>();
		}
		else {
			this.data.clear();
		}

		if (data != null && !data.isEmpty()) {
			this.data.addAll(data);
		}

		if (originalArray == null) {
			originalArray = new ArrayList<>();
		}
		else {
			originalArray.clear();
		}

		// originalArray is filled from the copy, so a later filter run always starts from the full
		// set.
		if (!this.data.isEmpty()) {
			originalArray.addAll(this.data);
		}
	}

	private void setAndHighlightText(final TextView txt, String value) {
		if (!CommonStringUtils.isEmpty(value)) {
			txt.setVisibility(View.VISIBLE);

			// Highlights only when a phrase is set and the lowercased value contains it. Otherwise
			// the plain value is shown.
			if (!CommonStringUtils.isEmpty(searchPhrase) && value.toLowerCase().contains(searchPhrase)) {
				txt.setText(CommonStringUtils.highlightSearchKey(value, searchPhrase, true, true, true,
						CommonFontUtils.getTypeface(txt.getContext(), 3)));
			}
			else {
				txt.setText(value);
			}
		}
		else {
			// An empty value hides its view, so a term without info takes no space.
			txt.setVisibility(View.GONE);
		}
	}

	private ModelDictionaryOfTerms getItem(int position) {
		return data.get(position);
	}

	/////////////////////////////////////////////////////////
	//
	//          SEARCH FILTER
	//
	/////////////////////////////////////////////////////////

	@Override
	public Filter getFilter() {
		// Created once and reused, so repeated filter calls share one instance.
		if (filter == null) {
			filter = new CustomFilter();
		}
		return filter;
	}

	private class CustomFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence query) {
			// Writes the shared field that binding reads. Filter runs this step on a worker
			// thread.
			searchPhrase = query.toString();
			if (!CommonStringUtils.isEmpty(searchPhrase)) {
				searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
				searchPhrase = searchPhrase.toLowerCase();
			}

			FilterResults results = new FilterResults();
			//IF SEARCH FIELD IS EMPTY, USING ORIGINAL DATA
			if (searchPhrase.length() == 0) {
				ArrayList<ModelDictionaryOfTerms> allItems = new ArrayList<>(originalArray);
				results.values = allItems;
				results.count = allItems.size();
			}
			else {
				//COLLECTING ITEMS MATCHING THE SEARCH PHRASE
				ArrayList<ModelDictionaryOfTerms> tmpSearchArray = new ArrayList<>();

				for (ModelDictionaryOfTerms m : originalArray) {
					// The name is tested first and the info only when the name misses, so each
					// item is added at most once.
					if (CommonStringUtils.removeAccents(m.getName()).toLowerCase().contains(searchPhrase)) {
						tmpSearchArray.add(m);
					}
					else if (CommonStringUtils.removeAccents(m.getInfo()).toLowerCase().contains(searchPhrase)) {
						tmpSearchArray.add(m);
					}
				}
				results.values = tmpSearchArray;
				results.count = tmpSearchArray.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the main thread. data now points at the result list, which the next setData
			// call clears and refills.
			data = (ArrayList<ModelDictionaryOfTerms>) results.values;
			notifyDataSetChanged();
		}
	}

	/////////////////////////////////////////////////////////
	//
	//          VIEW HOLDER
	//
	/////////////////////////////////////////////////////////

	public static class CustomViewHolder extends RecyclerView.ViewHolder {

		private View ltRoot;
		private CommonTextView txtTitle;
		private CommonTextView txtInfo;

		CustomViewHolder(final View view) {
			super(view);

			ltRoot = view.findViewById(R.id.root_layout);
			txtTitle = view.findViewById(R.id.title_textview);
			txtInfo = view.findViewById(R.id.info_textview);
		}
	}
}
