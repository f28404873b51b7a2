/*
 * Backs a single-choice dialog for number separator settings, showing each option with a name, a
 * sample number and a radio mark. The constructor picks the option set by dialogNum: 0 lists the
 * two decimal separator choices and 1 lists the six grouping separator choices. The starting
 * selection is the value stored in preferences. A tap changes only the in-memory selection and
 * redraws the list. The caller reads the choice through getSelectedValue, and resetData moves the
 * selection back to a fixed default.
 */
package com.av.ol.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;

import java.util.ArrayList;

public class CommonNumberFormatterAdapter extends RecyclerView.Adapter<CommonNumberFormatterAdapter.ItemHolder> {

	/**
	 * Radio colours are resolved once here rather than on every bind.
	 */
	private final int checkUnselected;
	private final int checkSelected;

	/**
	 * Holds an option id, not a position. A row is marked when its id equals this value.
	 */
	private int selectedValue; //selectedId
	private final ArrayList<ModelIntRow> array = new ArrayList<>();

	public CommonNumberFormatterAdapter(Context context, int dialogNum) {

		// Any other dialogNum leaves the list empty and the selection at 0.
		if (dialogNum == 0) {
			selectedValue = CommonPreferencesUtil.getNumberFormatterDecimalSeparator();
			// Each row pairs a separator id with its label and a sample. For example, id 2 shows 1
			// 248,56.
			array.add(new ModelIntRow(2, CommonAnnotationUtils.getNumberSeparatorTypeAsString(context, 2), "1 248,56"));
			array.add(new ModelIntRow(3, CommonAnnotationUtils.getNumberSeparatorTypeAsString(context, 3), "1 248.56"));
		}
		else if (dialogNum == 1) {
			selectedValue = CommonPreferencesUtil.getNumberFormatterGroupingSeparator();
			array.add(new ModelIntRow(0, CommonAnnotationUtils.getNumberSeparatorTypeAsString(context, 0), "1 248"));
			array.add(new ModelIntRow(1, CommonAnnotationUtils.getNumberSeparatorTypeAsString(context, 1), "1248"));
			array.add(new ModelIntRow(2, CommonAnnotationUtils.getNumberSeparatorTypeAsString(context, 2), "1,248"));
			array.add(new ModelIntRow(3, CommonAnnotationUtils.getNumberSeparatorTypeAsString(context, 3), "1.248"));
			array.add(new ModelIntRow(4, CommonAnnotationUtils.getNumberSeparatorTypeAsString(context, 4), "1-248"));
			array.add(new ModelIntRow(5, CommonAnnotationUtils.getNumberSeparatorTypeAsString(context, 5), "1_248"));
		}

		this.checkUnselected = ContextCompat.getColor(context, R.color.identity_grey);
		this.checkSelected = ContextCompat.getColor(context, R.color.identity_black);
	}

	public ModelIntRow getItem(int position) {
		return array.get(position);
	}

	public void resetData(int dialogNum) {
		if (dialogNum == 0) {
			// Defaults are 2 for the decimal dialog and 0 for the grouping dialog. The list is
			// redrawn, but nothing is written to preferences here.
			selectedValue = 2;
		}
		else if (dialogNum == 1) {
			selectedValue = 0;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return array != null ? array.size() : 0;
	}

	@NonNull
	@Override
	public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_dialog_checkbox, parent, false);
		return new ItemHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
		ModelIntRow item = getItem(position);

		holder.txtName.setText(item.getName());
		if (item.hasDesc()) {
			holder.txtDesc.setVisibility(View.VISIBLE);
			holder.txtDesc.setText(item.getDesc());
		}
		else {
			holder.txtDesc.setVisibility(View.GONE);
		}

		// For example, with selectedValue 3 in the decimal dialog, the 1 248.56 row gets a checked
		// black mark and the other row an unchecked grey one.
		holder.txtCheck.setText(selectedValue == item.getId() ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
		holder.txtCheck.setTextColor(selectedValue == item.getId() ? checkSelected : checkUnselected);
	}

	public int getSelectedValue() {
		return selectedValue;
	}

	/////////////////////////////////////////////////////////
	//
	//          VIEW HOLDER
	//
	/////////////////////////////////////////////////////////

	class ItemHolder extends RecyclerView.ViewHolder {

		private final View ltRoot;
		private final TextView txtName;
		private final TextView txtDesc;
		private final TextView txtCheck;

		ItemHolder(final View view) {
			super(view);

			ltRoot = view.findViewById(R.id.root_layout);
			txtName = view.findViewById(R.id.name_textview);
			txtDesc = view.findViewById(R.id.desc_textview);
			txtCheck = view.findViewById(R.id.check_textview);

			ltRoot.setOnClickListener(view1 -> {
				int position = getAdapterPosition();
				if (position != RecyclerView.NO_POSITION) {
					// Stores the tapped row's id and redraws every row, so the previously marked
					// row clears.
					selectedValue = getItem(position).getId();
					notifyDataSetChanged();
				}
			});
		}
	}
}
