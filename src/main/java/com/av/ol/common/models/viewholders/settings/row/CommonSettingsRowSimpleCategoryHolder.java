/*
 * Binds a settings category row that opens its category on tap. It calls the base constructor with
 * isCategory true, so the check switch gets no handler, and adds its own handler on the content
 * layout that reports onCategoryClick. onBind sets the icon color, title font, highlighted title
 * and description, enabled state and switch visibility, then chooses between an indent offset and
 * an icon.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleCategoryRow;
import com.av.ol.common.views.CommonTextView;

@SuppressWarnings("unused")
public class CommonSettingsRowSimpleCategoryHolder extends CommonSettingsRowBaseHolder {

    protected final CommonTextView txtIconLeftOffset;
    protected final CommonTextView txtIconLeft;
    protected final CommonTextView txtIconLeftPin;

    protected final CommonTextView txtInfoTitle;
    protected final CommonTextView txtInfoDesc;

    public CommonSettingsRowSimpleCategoryHolder(final Context context, View view,
                                                 final SettingsRowItemViewListener listener) {
        super(context, view, listener, true);

        txtIconLeftOffset = (CommonTextView) view.findViewById(R.id.icon_left_offset_textview);
        txtIconLeft = (CommonTextView) view.findViewById(R.id.icon_left_textview);
        txtIconLeftPin = (CommonTextView) view.findViewById(R.id.icon_pin_textview);

        txtInfoTitle = (CommonTextView) view.findViewById(R.id.info_title_textview);
        txtInfoDesc = (CommonTextView) view.findViewById(R.id.info_desc_textview);

        // Fetches the item from the listener at tap time by current adapter position; taps with no
        // listener, no position or no item do nothing.
        ltContent.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (this.listener != null && position != RecyclerView.NO_POSITION) {
                ModelSettingsRow item = this.listener.getItem(position);
                if (item != null) {
                    this.listener.onCategoryClick(item);
                }
            }
        });
    }

    public void onBind(final Context context, final RecyclerView.ViewHolder holder, final int pos,
                       final ModelSettingsSimpleCategoryRow item, final String searchKey) {
        setTextIconColor(context, txtIconLeft, item.getLeftIconColor());

        setTextFontType(context, txtInfoTitle, item.getCenterTitleFontType());

        setText(context, txtInfoTitle, item.getTitle(), searchKey);
        setText(context, txtInfoDesc, item.getDesc(), searchKey);

        setRowEnabled(ltContent, item);
        setSwitchEnabledForCategory(context, txtCheckSwitch, item);

        // Subcategories show the offset view and hide the icon. Top-level categories hide the
        // offset and show the icon only when its id is positive.
        if (item.isSubcategory()) {
            txtIconLeftOffset.setVisibility(View.VISIBLE);
            txtIconLeft.setVisibility(View.GONE);
        } else {
            txtIconLeftOffset.setVisibility(View.GONE);
            setTextIcon(txtIconLeft, item.getIconId());
        }

        // Runs after the constructor's setOnClickListener, which makes the view clickable, so each
        // bind resets clickability from the item.
        ltContent.setClickable(item.isClickable());
    }

}
