/*
 * Backs a popup list of printer customization choices, one row per ModelPopupOption with a name,
 * an optional description, a radio-style check icon and a divider. The caller's list is kept by
 * reference and read on every call, so rows reflect its current contents each time they are bound.
 * Both check tints are resolved once in the constructor and shared by every row.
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
import com.av.ol.kitchenapp.model.holders.ModelPopupOption;

import java.util.ArrayList;
import java.util.List;

public class PopupPrinterCustomizationOptionAdapter extends BaseAdapter {

    private final LayoutInflater inflate;
    /**
     * Selected and unselected check tints, resolved once rather than per row.
     */
    private final int colorSelected;
    private final int colorUnselected;
    private final List<ModelPopupOption> data;

    public PopupPrinterCustomizationOptionAdapter(Context context, ArrayList<ModelPopupOption> data) {
        super();

        this.data = data;

        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);

    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getItem is not reached for it through the list.
        return data != null ? data.size() : 0;
    }

    @Override
    public ModelPopupOption getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Uses the id stored in the model, not the row position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolderNonDropdown viewHolder;

        // A new row is inflated and its views are looked up once; the holder rides on the view's
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_popup_printer_customization_option, null);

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

        ModelPopupOption option = getItem(i);
        viewHolder.txtName.setText(option.getName());
        // The description collapses when the option has none; visibility is set in both branches
        // because a recycled row may have changed it for an earlier option.
        if(option.hasDesc()) {
            viewHolder.txtDesc.setVisibility(View.VISIBLE);
            viewHolder.txtDesc.setText(option.getDesc());
        } else {
            viewHolder.txtDesc.setVisibility(View.GONE);
        }
        // Icon and tint both follow isSelected: green and checked for the chosen option, grey and
        // unchecked otherwise.
        viewHolder.txtCheck.setText(option.isSelected() ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
        viewHolder.txtCheck.setTextColor(option.isSelected() ? colorSelected  : colorUnselected);

        // The divider shows under every row but the last; with 3 options it appears under
        // positions 0 and 1 only.
        viewHolder.viewDelimiter.setVisibility(!isLast(i) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private boolean isLast(int position) {
        // Any position at or beyond count - 1 counts as last; with a count of 1, position 0 is
        // last.
        return position >= (getCount() - 1);
    }

    public boolean hasData() {
        return this.data != null && !data.isEmpty();
    }

    private static class ViewHolderNonDropdown {
        protected View ltRoot;
        protected CommonTextView txtName;
        protected CommonTextView txtDesc;
        protected CommonTextView txtCheck;
        protected View viewDelimiter;
    }
}
