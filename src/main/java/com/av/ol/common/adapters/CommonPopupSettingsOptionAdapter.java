/*
 * Feeds a popup list of setting options, showing only each option's name. Rows are recycled
 * through the view's tag, which holds the looked-up views, so findViewById runs only once per
 * inflated row. Each row's id is its option type rather than its position.
 */
package com.av.ol.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.ModelSettingPopupOption;
import com.av.ol.common.views.CommonTextView;

import java.util.ArrayList;
import java.util.List;

public class CommonPopupSettingsOptionAdapter extends BaseAdapter {

	private List<ModelSettingPopupOption> data;
	private final LayoutInflater inflate;

	public CommonPopupSettingsOptionAdapter(Context context, ArrayList<ModelSettingPopupOption> array) {
		this.data = array;
		this.inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return data != null ? data.size() : 0;
	}

	@Override
	public ModelSettingPopupOption getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the option's type, not the position.
		return getItem(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderNonDropdown holder;

		if (convertView == null) {
			convertView = inflate.inflate(R.layout.common_item_popup_simple_option, null);

			holder = new ViewHolderNonDropdown();
			holder.ltRoot = convertView.findViewById(R.id.root_layout);
			holder.txtName = convertView.findViewById(R.id.name_textview);
			convertView.setTag(holder);
		}
		else {
			// A recycled row already carries the holder attached when it was first inflated.
			holder = (ViewHolderNonDropdown) convertView.getTag();
		}

		ModelSettingPopupOption this_row = getItem(position);
		holder.txtName.setText(this_row.getName());

		return convertView;
	}

	public boolean hasData() {
		return data != null && !data.isEmpty();
	}

	/////////////////////////////////////////////////////////
	//
	//          VIEW HOLDER
	//
	/////////////////////////////////////////////////////////

	private class ViewHolderNonDropdown {
		View ltRoot;
		CommonTextView txtName;
	}
}
