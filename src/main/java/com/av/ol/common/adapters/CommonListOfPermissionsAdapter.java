/*
 * Shows a permissions list made of header, delimiter and info rows, with each model's row type
 * choosing the layout and holder. Row type 0 is a header, 1 is a delimiter and any other value is
 * an info row. onCreateViewHolder and onBindViewHolder must keep this same mapping for the casts
 * to hold. Each holder receives a Context when it is created and again when it is bound, taken
 * from the parent or from the row's own view.
 */
package com.av.ol.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissions;
import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissionsDelimiter;
import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissionsHeader;
import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissionsInfo;
import com.av.ol.common.models.viewholders.permissions.CommonListOfPermissionsDelimiterHolder;
import com.av.ol.common.models.viewholders.permissions.CommonListOfPermissionsHeaderHolder;
import com.av.ol.common.models.viewholders.permissions.CommonListOfPermissionsInfoHolder;

import java.util.ArrayList;

public class CommonListOfPermissionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * May be null, in which case hasData reports no rows.
	 */
	private final ArrayList<ModelListOfPermissions> array;

	public CommonListOfPermissionsAdapter(ArrayList<ModelListOfPermissions> array) {
		this.array = array;
	}

	@Override
	public int getItemCount() {
		return hasData() ? array.size() : 0;
	}

	public boolean hasData() {
		return null != array && !array.isEmpty();
	}

	@Override
	public int getItemViewType(int position) {
		// The row type comes from the model, so each model's row type must match its class or the
		// cast in onBindViewHolder fails.
		return getItem(position).getRowType();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == 0) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_list_of_permissions_header, parent, false);
			return new CommonListOfPermissionsHeaderHolder(parent.getContext(), v);
		}
		else if (viewType == 1) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_list_of_permissions_delimiter, parent, false);
			return new CommonListOfPermissionsDelimiterHolder(parent.getContext(), v);
		}
		else {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_list_of_permissions_info, parent, false);
			return new CommonListOfPermissionsInfoHolder(parent.getContext(), v);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// Uses the same mapping as onCreateViewHolder: 0 is a header, 1 a delimiter and anything
		// else an info row.
		if (getItemViewType(position) == 0) {
			((CommonListOfPermissionsHeaderHolder) viewHolder).onBind(viewHolder.itemView.getContext(), viewHolder, position, (ModelListOfPermissionsHeader) getItem(position));
		}
		else if (getItemViewType(position) == 1) {
			((CommonListOfPermissionsDelimiterHolder) viewHolder).onBind(viewHolder.itemView.getContext(), viewHolder, position, (ModelListOfPermissionsDelimiter) getItem(position));
		}
		else {
			((CommonListOfPermissionsInfoHolder) viewHolder).onBind(viewHolder.itemView.getContext(), viewHolder, position, (ModelListOfPermissionsInfo) getItem(position));
		}
	}

	private ModelListOfPermissions getItem(int position) {
		// There is no bounds check, so position must fall within the range that getItemCount
		// reports.
		return array.get(position);
	}
}
