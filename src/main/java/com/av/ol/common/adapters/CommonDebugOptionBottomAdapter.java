/*
 * Shows a list of debug option types as toggle rows, each with an icon, a title, an optional
 * subtitle and a check mark. The option types arrive as integers, and three private lookups turn
 * each one into its icon resource, title text and subtitle text. Checked state is never stored
 * here. Every bind asks the listener for the current value. A tap sends the flipped value back to
 * the listener and then rebinds that row, so the row shows whatever the listener now returns.
 */
package com.av.ol.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.annotations.DebugAdditionalOptionType;
import com.av.ol.common.annotations.DebugBottomRowType;
import com.av.ol.common.interfaces.DebugLoginBottomListener;
import com.av.ol.common.utils.CommonStringUtils;

import java.util.ArrayList;

public class CommonDebugOptionBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Option type values in display order. If null, the list shows no rows.
	 */
	private final ArrayList<Integer> array;
	/**
	 * Holds the real on/off value of each option. When null, every row shows unchecked and a tap
	 * only redraws the row.
	 */
	private final DebugLoginBottomListener listener;

	public CommonDebugOptionBottomAdapter(ArrayList<Integer> array, DebugLoginBottomListener listener) {
		this.array = array;
		this.listener = listener;
	}

	/**
	 * There is no bounds check, so position must be below getItemCount.
	 */
	public Integer getItem(int position) {
		return array.get(position);
	}

	@Override
	public int getItemCount() {
		return array != null ? array.size() : 0;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Either branch builds the same checkbox row layout and holder, which is why
		// onBindViewHolder can cast any holder to that class.
		if (viewType == DebugBottomRowType.CHECKBOX) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.common_item_debug_bottom_check_list, parent, false);
			return new CommonDebugBottomCheckboxHolder(v);
		}
		else {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.common_item_debug_bottom_check_list, parent, false);
			return new CommonDebugBottomCheckboxHolder(v);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		Integer item = getItem(position);
		int viewType = getItemViewType(position);
		if (viewType == DebugBottomRowType.CHECKBOX) {
			((CommonDebugBottomCheckboxHolder) viewHolder).onBind(item);
		}
		else {
			((CommonDebugBottomCheckboxHolder) viewHolder).onBind(item);
		}
	}

	/////////////////////////////////////////////////////////
	//
	//          IMPLEMENTATION - Other methods
	//
	/////////////////////////////////////////////////////////

	private int getIcon(Integer type) {
		// Returns a string resource that is set as the icon text. Any type not matched below gets
		// the question icon.
		int icon;
		if (type == DebugAdditionalOptionType.ENABLE_BLOCK_APP_IF_LOCATION_IS_MOCKED) {
			icon = R.string.icon_location_on;
		}
		else if (type == DebugAdditionalOptionType.DISPLAY_OPTION_TO_CREATE_TEST_ORDERS) {
			icon = R.string.icon_library_add;
		}
		else if (type == DebugAdditionalOptionType.DISPLAY_DEBUGGER_IN_MENU) {
			icon = R.string.icon_bug_report;
		}
		else {
			icon = R.string.icon_question_answer;
		}
		return icon;
	}

	private String getTitle(Integer type) {
		String title;
		if (type == DebugAdditionalOptionType.ENABLE_BLOCK_APP_IF_LOCATION_IS_MOCKED) {
			title = "Enable block application if location is mocked";
		}
		else if (type == DebugAdditionalOptionType.DISPLAY_OPTION_TO_CREATE_TEST_ORDERS) {
			title = "Display option to create test orders";
		}
		else if (type == DebugAdditionalOptionType.DISPLAY_DEBUGGER_IN_MENU) {
			title = "Display Debugger in the menu";
		}
		else {
			// Placeholder title for an unmatched type, so the row still shows some text.
			title = "---";
		}
		return title;
	}

	private String getSubtitle(Integer type) {
		// Stays null for an unmatched type, and onBind then hides the subtitle view.
		String subtitle = null;
		if (type == DebugAdditionalOptionType.ENABLE_BLOCK_APP_IF_LOCATION_IS_MOCKED) {
			subtitle = "If the user will try to change the original GPS location, the application will be blocked, until this fake app will be disabled";
		}
		else if (type == DebugAdditionalOptionType.DISPLAY_OPTION_TO_CREATE_TEST_ORDERS) {
			subtitle = "If enabled, the user has the blue circle option to generate orders with additional conditions";
		}
		else if (type == DebugAdditionalOptionType.DISPLAY_DEBUGGER_IN_MENU) {
			subtitle = "If enabled, the additional section will be display for testing purposes (DB viewer, File manager, REST client, etc.)";
		}
		return subtitle;
	}

	/////////////////////////////////////////////////////////
	//
	//          HOLDERS
	//
	/////////////////////////////////////////////////////////

	class CommonDebugBottomCheckboxHolder extends RecyclerView.ViewHolder {

		private final View ltRoot;
		private final TextView txtLeftIcon;
		private final TextView txtName;
		private final TextView txtSubtitle;
		private final TextView txtCheck;

		CommonDebugBottomCheckboxHolder(View v) {
			super(v);

			ltRoot = v.findViewById(R.id.ltRoot);
			txtLeftIcon = v.findViewById(R.id.txtLeftIcon);
			txtName = v.findViewById(R.id.txtName);
			txtSubtitle = v.findViewById(R.id.txtSubtitle);
			txtCheck = v.findViewById(R.id.txtCheck);

			ltRoot.setOnClickListener(view -> {
				// NO_POSITION means the row is being removed or the list is mid-update, so the tap
				// is ignored rather than acting on the wrong item.
				int position = getAdapterPosition();
				if (position != RecyclerView.NO_POSITION) {

					if (listener != null) {
						// Reads the current value and sends its negation. For example, an option
						// the listener reports as false is sent as true.
						listener.onAdditionalOptionChanged(getItem(position), !listener.getAdditionalOptionValue(getItem(position)));
					}
					// Rebinds only this row, which makes onBind ask the listener again, so the
					// check mark follows the new value.
					notifyItemChanged(position);
				}
			});
		}

		public void onBind(Integer type) {
			////SET ICON, NAME, SUBTITLE
			txtLeftIcon.setText(getIcon(type));
			txtName.setText(getTitle(type));
			String subttl = getSubtitle(type);
			if (!CommonStringUtils.isEmpty(subttl)) {
				txtSubtitle.setVisibility(View.VISIBLE);
				txtSubtitle.setText(subttl);
			}
			else {
				txtSubtitle.setVisibility(View.GONE);
			}

			//SET CHECK
			boolean isChecked = false;
			// The value is read on every bind, so a recycled row never keeps the mark of its
			// previous option.
			if (listener != null) {
				isChecked = listener.getAdditionalOptionValue(type);
			}
			// Checked shows a filled box in green; unchecked shows an outline box in grey.
			txtCheck.setText(isChecked ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
			txtCheck.setTextColor(ContextCompat.getColor(itemView.getContext(), isChecked ? R.color.identity_green : R.color.identity_grey));
		}
	}
}
