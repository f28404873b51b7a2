/*
 * Binds a settings alert row with a left icon and pin, a path, title and description block,
 * right-side text, and the check switch shared from the base holder. The base constructor runs
 * first with isCategory false, so a switch tap is already wired to onRowOptionClick; this
 * constructor adds a root tap that goes to onRowClick. onBind fills every view from the item and
 * the search key, then asks the listener about pinning, row enabling and the switch state.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleAlertRow;
import com.av.ol.common.views.CommonTextView;

@SuppressWarnings("unused")
public class CommonSettingsRowAlertHolder extends CommonSettingsRowBaseHolder {

    protected final View ltRight;

    protected final CommonTextView txtIconLeft;
    protected final CommonTextView txtIconLeftPin;

    protected final CommonTextView txtInfoPath;
    protected final CommonTextView txtInfoTitle;
    protected final CommonTextView txtInfoDesc;

    protected final CommonTextView txtRightText;
    protected final CommonTextView txtRightIcon;

    public CommonSettingsRowAlertHolder(final Context context, View view,
                                        final SettingsRowItemViewListener listener) {
        super(context, view, listener);
        ltRight = view.findViewById(R.id.right_layout);

        txtIconLeft = (CommonTextView) view.findViewById(R.id.icon_left_textview);
        txtIconLeftPin = (CommonTextView) view.findViewById(R.id.icon_pin_textview);

        txtInfoPath = (CommonTextView) view.findViewById(R.id.info_path_textview);
        txtInfoTitle = (CommonTextView) view.findViewById(R.id.info_title_textview);
        txtInfoDesc = (CommonTextView) view.findViewById(R.id.info_desc_textview);

        txtRightText = (CommonTextView) view.findViewById(R.id.right_text_textview);
        txtRightIcon = (CommonTextView) view.findViewById(R.id.right_icon_textview);

        // ltRoot was assigned by the base constructor before this line runs. A tap looks up the
        // item by the current adapter position and is dropped when there is no listener, no
        // position or no item.
        ltRoot.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (this.listener != null && position != RecyclerView.NO_POSITION) {
                ModelSettingsRow item = this.listener.getItem(position);
                if (item != null) {
                    this.listener.onRowClick(item);
                }
            }
        });
    }

    public void onBind(final Context context, final RecyclerView.ViewHolder holder, final int pos,
                       final ModelSettingsSimpleAlertRow item, final String searchKey) {
        setTextIcon(txtIconLeft, item.getIconId());

        // Font types of 0 or less fall back to the base holder's default.
        setTextFontType(context, txtInfoTitle, item.getCenterTitleFontType());
        setTextFontType(context, txtRightText, item.getRightFontType());

        // The path line appears only while a search key is set. Title and description highlight
        // the key, but the right text is set plainly.
        setPathText(context, txtInfoPath, item, searchKey);
        setText(context, txtInfoTitle, item.getTitle(), searchKey);
        setText(context, txtInfoDesc, item.getDesc(), searchKey);
        setText(txtRightText, item.getRightText());

        // Whether the row is pinned comes from the listener, not from the item.
        setPinVisibility(txtIconLeftPin, listener.isPinned(item));
        setRowEnabled(ltContent, item);
        setSwitchEnabled(context, txtCheckSwitch, item);
    }

}
