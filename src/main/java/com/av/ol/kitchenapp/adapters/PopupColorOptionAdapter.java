/*
 * Backs a popup list of color choices, turning each ModelColorPopupOption into a row with a color
 * swatch, a label derived from the color value, a radio-style check icon and a divider. The
 * adapter keeps the caller's list by reference and reads it on every getCount, getItem and getView
 * call rather than copying it. The selected and unselected tints are resolved once in the
 * constructor and shared by all rows.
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
import com.av.ol.kitchenapp.model.holders.ModelColorPopupOption;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupColorOptionAdapter extends BaseAdapter {

    private final LayoutInflater inflate;
    /**
     * Check-icon tints, looked up once here so getView does no resource lookup per row.
     */
    private final int colorSelected;
    private final int colorUnselected;
    private final List<ModelColorPopupOption> data;

    public PopupColorOptionAdapter(Context context, ArrayList<ModelColorPopupOption> data) {
        super();

        this.data = data;

        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list is given zero rows and never asks getItem for a
        // position.
        return data != null ? data.size() : 0;
    }

    @Override
    public ModelColorPopupOption getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The option's color value doubles as its id, so two options with the same color report
        // the same id.
        return getItem(position).getColor();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolderNonDropdown viewHolder;

        // Only a fresh row pays for inflation and the findViewById lookups; the holder is stored
        // as the tag, so a recycled row gets its views back through getTag.
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_popup_color_option, null);

            viewHolder = new ViewHolderNonDropdown();
            viewHolder.ltRoot = convertView.findViewById(R.id.root_layout);
            viewHolder.viewColor = convertView.findViewById(R.id.color_view);
            viewHolder.txtName = (CommonTextView) convertView.findViewById(R.id.name_textview);
            viewHolder.txtCheck = (CommonTextView) convertView.findViewById(R.id.check_textview);
            viewHolder.viewDelimiter = convertView.findViewById(R.id.delimiter_view);

            convertView.setTag(viewHolder);
        }

        else {
            viewHolder = (ViewHolderNonDropdown) convertView.getTag();
        }

        ModelColorPopupOption colorOption = getItem(i);

        // Both branches set visibility because a recycled row may still carry the state of the
        // option it showed before; a disabled color hides the swatch entirely.
        if(colorOption.isDisabledColor()) {
            viewHolder.viewColor.setVisibility(View.GONE);
        } else {
            viewHolder.viewColor.setVisibility(View.VISIBLE);
            viewHolder.viewColor.setBackground(ColorUtils.generateDrawable(convertView.getContext(), colorOption.getColor()));
        }
        viewHolder.txtName.setText(AnnotationUtils.getColorTypeToString(convertView.getContext(), colorOption.getColor()));
        // Glyph and tint both follow isSelected: a green checked icon for the selected option and
        // a grey unchecked icon for the rest.
        viewHolder.txtCheck.setText(colorOption.isSelected() ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
        viewHolder.txtCheck.setTextColor(colorOption.isSelected() ? colorSelected  : colorUnselected);

        // The divider is hidden only under the last row; with 4 options, positions 0 to 2 show it
        // and position 3 does not.
        viewHolder.viewDelimiter.setVisibility(!isLast(i) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private boolean isLast(int position) {
        // Uses >= rather than ==, so any position at or past count - 1 counts as last; for an
        // empty list count - 1 is -1 and every position qualifies.
        return position >= (getCount() - 1);
    }

    public boolean hasData() {
        // True only when the list is non-null and holds at least one option.
        return this.data != null && !data.isEmpty();
    }

    /**
     * Child views found once per inflated row and reused each time that row is rebound.
     */
    private static class ViewHolderNonDropdown {
        View ltRoot;
        View viewColor;
        CommonTextView txtName;
        CommonTextView txtCheck;
        View viewDelimiter;
    }
}
