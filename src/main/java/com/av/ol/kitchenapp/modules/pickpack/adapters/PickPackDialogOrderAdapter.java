/*
 * Displays a read-only list of foods for a dialog, each row showing the food's short name or name
 * on alternating white and light grey backgrounds. The foods are copied into the adapter's own
 * list at construction, and each row reports a stable id taken from the food's unique id. Tapping
 * a row's options text forwards that view and its food to an optional listener set through
 * setListener.
 */
package com.av.ol.kitchenapp.modules.pickpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackItemListener;

import java.util.ArrayList;

public class PickPackDialogOrderAdapter extends RecyclerView.Adapter<PickPackDialogOrderAdapter.BaseHolder> {

	private ArrayList<Food> array;

	private final int colorWhite;
	private final int colorGreyLight;

	private PickPackItemListener listener;

	public PickPackDialogOrderAdapter(Context context, ArrayList<Food> array) {
		this.array = new ArrayList<>();
		colorWhite = ContextCompat.getColor(context, R.color.identity_white);
		colorGreyLight = ContextCompat.getColor(context, R.color.identity_grey_lighter);
		// addAll copies the references into a new list, so later adds or removes on the caller's
		// list do not change this adapter, though the Food objects themselves are shared.
		this.array.addAll(array);
		setHasStableIds(true);
	}

	public void setListener(PickPackItemListener listener) {
		this.listener = listener;
	}

	@Override
	public long getItemId(int p) {
		// Stable ids let RecyclerView match rows to views across data changes; they rely on
		// getUniqueId being distinct for each food in the list.
		return getItem(p).getUniqueId();
	}

	public Food getItem(int position) {
		return array.get(position);
	}

	public boolean hasData() {
		return ((array != null) && (!array.isEmpty()));
	}

	@Override
	public int getItemCount() {
		return (array != null ? array.size() : 0);
	}

	@NonNull
	@Override
	public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_pack, parent, false);
		return new BaseHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
		Food f = array.get(position);
		holder.txtProductName.setText(f.getShortNameOrName());

		// Zebra striping by position: position 0 is white, 1 is light grey, 2 is white again.
		holder.ltRoot.setBackgroundColor(position % 2 == 0 ? colorWhite : colorGreyLight);
	}

	class BaseHolder extends RecyclerView.ViewHolder {
		private final View ltRoot;
		private final TextView txtStatus;
		private final TextView txtProductName;
		private final TextView txtProductOptions;
		private final TextView txtProductQuantity;

		private BaseHolder(View v) {
			super(v);
			ltRoot = v.findViewById(R.id.root_layout);
			txtStatus = v.findViewById(R.id.status_textview);
			txtProductName = v.findViewById(R.id.product_name_textview);
			txtProductOptions = v.findViewById(R.id.product_options_textview);
			txtProductQuantity = v.findViewById(R.id.product_quantity_textview);

			txtProductOptions.setOnClickListener(view -> {
				int i = getAdapterPosition();
				// The listener is optional and may be set after rows exist, so it is checked at
				// tap time rather than when the holder is built.
				if((i != RecyclerView.NO_POSITION) && (listener != null)) {
					listener.onOptionsClick(txtProductOptions, getItem(i));
				}
			});
		}
	}
}
