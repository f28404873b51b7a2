/*
 * Backs a popup list of simple named options, one row per ModelSimplePopupOption with a name, an
 * optional description, a radio-style check icon and a divider. The caller's list is kept by
 * reference and read live by getCount, getItem, getView and getSelectedPos. getSelectedPos reports
 * where the selected flag sits so the caller can position the list. The check tints are resolved
 * once in the constructor.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.ModelSimplePopupOption;

import java.util.ArrayList;
import java.util.List;

public class PopupSimpleOptionAdapter extends BaseAdapter {

    private final LayoutInflater inflate;
    /**
     * Check-icon tints, resolved once and shared by every row.
     */
    private final int colorSelected;
    private final int colorUnselected;
    private final List<ModelSimplePopupOption> data;

    public PopupSimpleOptionAdapter(Context context, ArrayList<ModelSimplePopupOption> data) {
        super();

        this.data = data;

        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);

    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception.
        return data != null ? data.size() : 0;
    }

    @Override
    public ModelSimplePopupOption getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The model's own id is the row id, independent of position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolderNonDropdown viewHolder;

        // The holder is built once per inflated row and stored as its tag, so recycled rows reuse
        // the looked-up views.
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_popup_simple_option, null);

            viewHolder = new ViewHolderNonDropdown();
            viewHolder.ltRoot = convertView.findViewById(R.id.root_layout);
            viewHolder.txtName = (CommonTextView) convertView.findViewById(R.id.name_textview);
            viewHolder.txtDesc = (CommonTextView) convertView.findViewById(R.id.desc_textview);
            viewHolder.txtCheck = (CommonTextView) convertView.findViewById(R.id.check_textview);
            viewHolder.viewDelimiter = convertView.findViewById(R.id.delimiter_view);

            convertView.setTag(viewHolder);
        }

        else {
            viewHolder = (ViewHolderNonDropdown) convertView.getTag();
        }

        ModelSimplePopupOption timeOption = getItem(i);
        viewHolder.txtName.setText(timeOption.getName());
        // Visibility is set on both paths because a recycled row may still hold the description
        // state of the option it showed before.
        if(timeOption.hasDesc()) {
            viewHolder.txtDesc.setVisibility(View.VISIBLE);
            viewHolder.txtDesc.setText(timeOption.getDesc());
        } else {
            viewHolder.txtDesc.setVisibility(View.GONE);
        }
        // Checked icon and green tint for a selected option, unchecked icon and grey tint
        // otherwise.
        viewHolder.txtCheck.setText(timeOption.isSelected() ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
        viewHolder.txtCheck.setTextColor(timeOption.isSelected() ? colorSelected  : colorUnselected);

        // The divider is hidden under the final row only; with 5 options just position 4 hides it.
        viewHolder.viewDelimiter.setVisibility(!isLast(i) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private boolean isLast(int position) {
        // Uses >=, so positions at or past count - 1 are last; with an empty list count - 1 is -1.
        return position >= (getCount() - 1);
    }

    public boolean hasData() {
        return this.data != null && !data.isEmpty();
    }

    /**
     * Scans from the start and returns the index of the first selected option, so when several are
     * flagged the earliest wins. It returns 0 both when option 0 is selected and when nothing is
     * selected or the list is null or empty; for example, flags false, true, true give 1, and
     * false, false give 0.
     */
    public int getSelectedPos() {
        if(hasData()) {
            for (int i = 0; i < data.size(); i++) {
                if(data.get(i).isSelected()) {
                    return i;
                }
            }
        }

        return 0;
    }

    private static class ViewHolderNonDropdown {
        protected View ltRoot;
        protected CommonTextView txtName;
        protected CommonTextView txtDesc;
        protected CommonTextView txtCheck;
        protected View viewDelimiter;
    }
}
