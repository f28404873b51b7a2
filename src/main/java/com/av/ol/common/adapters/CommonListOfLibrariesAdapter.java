/*
 * Shows a list of libraries separated by delimiter rows, with each model choosing its own row
 * type. Row type 0 gets a library holder and any other value gets a delimiter holder; both receive
 * the dark mode flag when bound. The adapter passes itself to each library holder as the click
 * listener. It turns the reported position back into a library model and hands that model to the
 * listener set through setListener.
 */
package com.av.ol.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.ListOfLibrariesItemListener;
import com.av.ol.common.models.holders.models.libraries.ModelListOfLibraries;
import com.av.ol.common.models.holders.models.libraries.ModelListOfLibrariesDelimiter;
import com.av.ol.common.models.holders.models.libraries.ModelListOfLibrariesLibrary;
import com.av.ol.common.models.viewholders.libraries.CommonListOfLibrariesDelimiterHolder;
import com.av.ol.common.models.viewholders.libraries.CommonListOfLibrariesLibraryHolder;

import java.util.ArrayList;

public class CommonListOfLibrariesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements ListOfLibrariesItemListener {

	private ListOfLibrariesItemListener listener;

	private ArrayList<ModelListOfLibraries> array;
	private boolean isDarkMode;

	public CommonListOfLibrariesAdapter(ArrayList<ModelListOfLibraries> array, boolean isDarkMode) {
		this.array = array;
		this.isDarkMode = isDarkMode;
	}

	public void setListener(ListOfLibrariesItemListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		// A null or empty array gives zero rows.
		return hasData() ? array.size() : 0;
	}

	public boolean hasData() {
		return null != array && !array.isEmpty();
	}

	@Override
	public int getItemViewType(int position) {
		// The model decides its row type, and both onCreateViewHolder and onBindViewHolder branch
		// on it.
		return getItem(position).getRowType();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == 0) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_list_of_libraries_library, parent, false);
			// Passing this adapter routes the holder's clicks to onLibraryClick below.
			return new CommonListOfLibrariesLibraryHolder(v, this);
		}
		else {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_list_of_libraries_delimiter, parent, false);
			return new CommonListOfLibrariesDelimiterHolder(v);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		int viewType = getItemViewType(position);
		if (viewType == 0) {
			((CommonListOfLibrariesLibraryHolder) viewHolder).onBind(viewHolder, position, (ModelListOfLibrariesLibrary) getItem(position), isDarkMode);
		}
		else {
			((CommonListOfLibrariesDelimiterHolder) viewHolder).onBind(viewHolder, position, (ModelListOfLibrariesDelimiter) getItem(position), isDarkMode);
		}
	}

	private ModelListOfLibraries getItem(int position) {
		return array.get(position);
	}

	@Override
	public void onLibraryClick(int position) {
		if (listener != null) {
			// The cast relies on the clicked row being a row type 0 item, since only library
			// holders receive this adapter as their listener.
			listener.onLibraryClick((ModelListOfLibrariesLibrary) getItem(position));
		}
	}
}
