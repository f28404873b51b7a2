/*
 * Lists couriers as rows with a name, an email and a radio icon, and lets the user pick a single
 * courier by server id. The shown rows live in data, and originalArray keeps the full set, so the
 * Filter from getFilter can narrow data by name or email and later restore it. The filter also
 * stores the normalized phrase in searchPhrase, which onBindViewHolder uses to highlight matches.
 * Tapping a row records its server id, redraws every row and passes the courier to the listener.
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
import com.av.ol.kitchenapp.interfaces.SelectCourierListener;
import com.av.ol.kitchenapp.model.main.User;

import java.util.ArrayList;

public class SelectCourierAdapter extends RecyclerView.Adapter<SelectCourierAdapter.CustomViewHolder> implements Filterable {

	/**
	 * Server id of the chosen courier, compared with each row's id during binding; only one id is
	 * held, so at most one row shows as checked.
	 */
	private int selectedServerId = -1;
	/**
	 * Rows currently shown: either the list given to the constructor or the latest filter result.
	 */
	private ArrayList<User> data;
	/**
	 * Full set of courier references, handed back whole when the filter phrase is empty.
	 */
	private ArrayList<User> originalArray;

	private CustomFilter filter;

	private SelectCourierListener listener;

	private String searchPhrase;

	private int colorSelected;
	private int colorUnselected;
	private int colorTxtSelected;

	/**
	 * data must not be null, because isEmpty is called on it. originalArray gets its own copy of
	 * the references, so filtering never shrinks the full set. Stable ids are turned on here
	 * because RecyclerView accepts that change only before observers are registered.
	 */
	public SelectCourierAdapter(Context context, ArrayList<User> data, int selectedServerId) {
		this.selectedServerId = selectedServerId;
		this.data = data;
		if(originalArray == null) {
			originalArray = new ArrayList<>();
		} else {
			originalArray.clear();
		}
		if(!this.data.isEmpty()) originalArray.addAll(this.data);

		initData(context);

		setHasStableIds(true);
	}

	private void initData(Context context) {
		colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
		colorSelected = ContextCompat.getColor(context, R.color.identity_green);
		colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);
	}

	@Override
	public long getItemId(int position) {
		// The courier's server id is the stable id, so ids must be unique within the list for
		// RecyclerView to track rows across notifyDataSetChanged.
		return data.get(position).getServerId();
	}

	@Override
	public int getItemCount() {
		return hasData() ? data.size() : 0;
	}

	public void setListener(SelectCourierListener listener) {
		this.listener = listener;
	}

	public boolean hasData() {
		return data != null && !data.isEmpty();
	}

	@NonNull
	@Override
	public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_view_select_courier_item, parent, false);
		return new CustomViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
		User item = getItem(position);

		String fullName = item.getFullName();
		// A name is highlighted only when its lowercase form contains the normalized phrase. The
		// filter also strips accents from names, so a row can pass the filter and still show its
		// name without highlight.
		if (!CommonStringUtils.isEmpty(searchPhrase) && fullName.toLowerCase().contains(searchPhrase)) {
			holder.txtName.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(), fullName, searchPhrase));
		} else {
			holder.txtName.setText(fullName);
		}

		String email = item.getEmail();
		// Emails are compared in lowercase without accent removal, the same test the filter
		// applies to them.
		if (!CommonStringUtils.isEmpty(searchPhrase) && email.toLowerCase().contains(searchPhrase)) {
			holder.txtEmail.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(), email, searchPhrase));
		} else {
			holder.txtEmail.setText(email);
		}

		if (item.getServerId() == selectedServerId) {
			holder.txtCheckBox.setText(R.string.icon_radio_button_checked);
			holder.txtCheckBox.setTextColor(colorSelected);
		} else {
			holder.txtCheckBox.setText(R.string.icon_radio_button_unchecked);
			holder.txtCheckBox.setTextColor(colorUnselected);
		}
	}

	private User getItem(int position) {
		return data.get(position);
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {

		private ViewGroup ltRoot;
		private CommonTextView txtName;
		private CommonTextView txtEmail;
		private CommonTextView txtCheckBox;

		CustomViewHolder(View itemView) {
			super(itemView);

			ltRoot = itemView.findViewById(R.id.root_layout);
			txtName = itemView.findViewById(R.id.name_textview);
			txtEmail = itemView.findViewById(R.id.email_textview);
			txtCheckBox = itemView.findViewById(R.id.checkbox_textview);

			// A tap does nothing until a listener is set. The position indexes the current,
			// possibly filtered, data. Tapping the courier that is already selected changes
			// nothing and fires no callback. Otherwise notifyDataSetChanged redraws every row, so
			// the previously checked radio icon is cleared.
			ltRoot.setOnClickListener(view -> {
				int position = getAdapterPosition();
				if(listener != null && hasData() && position != RecyclerView.NO_POSITION) {
					User item = getItem(position);
					if(selectedServerId != item.getServerId()) {
						selectedServerId = item.getServerId();
						notifyDataSetChanged();
						if(listener != null) {
							listener.selectUser(item);
						}
					}
				}
			});
		}

	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new CustomFilter();
		}
		return filter;
	}

	private class CustomFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence charSequence) {
			// Runs on the Filter's worker thread. The phrase is stored so that binds after
			// publishResults can highlight it, and it is stripped of accents and lowercased once
			// so every comparison below uses the same form.
			searchPhrase = charSequence.toString();
			if(!CommonStringUtils.isEmpty(searchPhrase)) {
				searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
				searchPhrase = searchPhrase.toLowerCase();
			}
			FilterResults filterResults = new FilterResults();
			// An empty phrase returns originalArray itself rather than a copy, so data becomes the
			// full list again.
			if(searchPhrase.length() == 0) {
				filterResults.values = originalArray;
				filterResults.count = originalArray.size();
			} else {
				ArrayList<User> dataToFilter = new ArrayList<>();
				for (User testResult : originalArray) {
					// A courier is kept if its accent-stripped lowercase name or its lowercase
					// email contains the phrase. The else-if stops a courier that matches both
					// from being added twice.
					if(CommonStringUtils.removeAccents(testResult.getFullName()).toLowerCase().contains(searchPhrase)) {
						dataToFilter.add(testResult);
					} else if(testResult.getEmail().toLowerCase().contains(searchPhrase)) {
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
			// Runs on the main thread. The whole list is redrawn because both the row count and
			// the rows themselves may have changed.
			data = (ArrayList<User>) filterResults.values;

			notifyDataSetChanged();
		}

	}

}
