/*
 * Backs a popup list of font choices, one row per ModelTextFontPopupOption showing a fixed sample
 * string drawn in that font, the font's name below it, a radio-style check icon and a divider. The
 * font type value drives the sample's typeface, the description label and the row id. The caller's
 * list is kept by reference and read on each call, and both check tints are resolved once in the
 * constructor.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.ModelTextFontPopupOption;

import java.util.ArrayList;
import java.util.List;

public class PopupTextFontOptionAdapter extends BaseAdapter {

    private final LayoutInflater inflate;
    /**
     * Check-icon tints, resolved once in the constructor instead of per row.
     */
    private final int colorSelected;
    private final int colorUnselected;
    private final List<ModelTextFontPopupOption> data;

    public PopupTextFontOptionAdapter(Context context, ArrayList<ModelTextFontPopupOption> data) {
        super();

        this.data = data;

        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public ModelTextFontPopupOption getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The font type value serves as the row id, so two options with the same font type share
        // an id.
        return getItem(position).getFontType();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolderNonDropdown viewHolder;

        // Inflation and the view lookups happen only for a new row; the holder is kept in the tag
        // so recycled rows reuse it.
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_popup_text_font_option, null);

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

        ModelTextFontPopupOption fontOption = getItem(i);
        // The custom font is set on the name view and the fixed sample text is shown in it, so the
        // row previews the font; the same font type then picks the description label.
        viewHolder.txtName.setCustomFont(fontOption.getFontType());
        viewHolder.txtName.setText("abcd ABCD 1234");
        viewHolder.txtDesc.setText(CommonAnnotationUtils.getPrintFontTypeValue(fontOption.getFontType(), convertView.getContext()));
        // Icon and tint follow isSelected: checked and green when selected, unchecked and grey
        // otherwise.
        viewHolder.txtCheck.setText(fontOption.isSelected() ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
        viewHolder.txtCheck.setTextColor(fontOption.isSelected() ? colorSelected  : colorUnselected);

        // The divider is shown under every row except the last; with 2 options only position 0
        // shows it.
        viewHolder.viewDelimiter.setVisibility(!isLast(i) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private boolean isLast(int position) {
        // Positions at or past count - 1 count as last; with an empty list count - 1 is -1.
        return position >= (getCount() - 1);
    }

    public boolean hasData() {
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
