/*
 * Backs a popup list of text-style choices, one row per ModelTextStylePopupOption with the style's
 * name, a fixed sample string and a radio-style check icon. The style value drives both the name
 * label and the row id. The caller's list is kept by reference and read on every call, and the
 * check tints are resolved once in the constructor and shared by all rows.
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
import com.av.ol.kitchenapp.model.holders.ModelTextStylePopupOption;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupTextStyleOptionAdapter extends BaseAdapter {

    private final LayoutInflater inflate;
    private final int colorSelected;
    /**
     * Selected and unselected tints, looked up once rather than on each bind.
     */
    private final int colorUnselected;
    private final List<ModelTextStylePopupOption> data;

    public PopupTextStyleOptionAdapter(Context context, ArrayList<ModelTextStylePopupOption> data) {
        super();

        this.data = data;

        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
    }

    @Override
    public int getCount() {
        // A null list is treated as having no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public ModelTextStylePopupOption getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The text style value doubles as the row id, so two options with the same style share an
        // id.
        return getItem(position).getTextStyle();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolderNonDropdown viewHolder;

        // A new row is inflated and its views are found once; the holder stored in the tag lets
        // recycled rows skip those lookups.
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_popup_text_style_option, null);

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

        ModelTextStylePopupOption styleOption = getItem(i);
        // The name comes from the style value through AnnotationUtils, and the description always
        // shows the same sample string.
        viewHolder.txtName.setText(AnnotationUtils.getPrintTextStyleTypeToString(styleOption.getTextStyle(), convertView.getContext()));
        viewHolder.txtDesc.setText("abcd ABCD 1234");
        // The checked icon and green tint mark the selected option; every other row gets the
        // unchecked icon in grey.
        viewHolder.txtCheck.setText(styleOption.isSelected() ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
        viewHolder.txtCheck.setTextColor(styleOption.isSelected() ? colorSelected  : colorUnselected);

        return convertView;
    }

    public boolean hasData() {
        // True only for a non-null list holding at least one option.
        return this.data != null && !data.isEmpty();
    }

    private static class ViewHolderNonDropdown {
        View ltRoot;
        CommonTextView txtName;
        CommonTextView txtDesc;
        CommonTextView txtCheck;
        View viewDelimiter;
    }
}
