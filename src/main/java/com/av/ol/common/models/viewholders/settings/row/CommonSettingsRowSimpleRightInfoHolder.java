/*
 * Binds a settings row that shows a text value on its right, in its own color and font, beside the
 * usual icon, path, title and description. All fields are filled in onBind through helpers from
 * CommonSettingsRowBaseHolder. The content layout forwards taps and long presses to the listener
 * after looking up the current row.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightInfoRow;
import com.av.ol.common.views.CommonTextView;

public class CommonSettingsRowSimpleRightInfoHolder extends CommonSettingsRowBaseHolder {
    protected final CommonTextView txtIconLeft;
    protected final CommonTextView txtIconLeftPin;
    protected final CommonTextView txtInfoTitle;
    protected final CommonTextView txtInfoDesc;
    protected final CommonTextView txtInfoPath;
    protected final CommonTextView txtRightInfo;

    public CommonSettingsRowSimpleRightInfoHolder(Context context, View view, SettingsRowItemViewListener listener) {
        super(context, view, listener);

        this.txtIconLeft = view.findViewById(R.id.icon_left_textview);
        this.txtIconLeftPin = view.findViewById(R.id.icon_pin_textview);
        this.txtInfoPath = view.findViewById(R.id.info_path_textview);
        this.txtInfoTitle = view.findViewById(R.id.info_title_textview);
        this.txtInfoDesc = view.findViewById(R.id.info_desc_textview);

        this.txtRightInfo = view.findViewById(R.id.right_text_textview);

        ltContent.setOnClickListener(v -> {
            int position = getAdapterPosition();

            // The event is skipped when the holder has lost its adapter position or the listener
            // returns no row for it.
            if (this.listener != null && position != RecyclerView.NO_POSITION) {
                ModelSettingsRow settings = this.listener.getItem(position);
                if (settings != null) {
                    this.listener.onRowClick(settings);
                }
            }
        });

        ltContent.setOnLongClickListener(v -> {
            int position = getAdapterPosition();

            if (this.listener != null && position != RecyclerView.NO_POSITION) {
                ModelSettingsRow settings = this.listener.getItem(position);
                if (settings != null) {
                    this.listener.onRowLongClick(settings);
                }
            }

            // Leaving the long press unconsumed allows a click to follow it on release.
            return false;
        });
    }

    public void onBind(Context context,
                       RecyclerView.ViewHolder holder,
                       int position,
                       ModelSettingsSimpleRightInfoRow settings,
                       String searchText) {
        setTextIcon(txtIconLeft, settings.getIconId());

        setTextIconColor(context, txtIconLeft, settings.getLeftIconColor());
        // The right value gets its own color and font, independent of the left icon color and the
        // title font.
        setTextIconColor(context, txtRightInfo, settings.getRightColor());

        setTextFontType(context, txtInfoTitle, settings.getCenterTitleFontType());
        setTextFontType(context, txtRightInfo, settings.getRightFontType());

        setPathText(context, txtInfoPath, settings, searchText);
        setText(context, txtInfoTitle, settings.getTitle(), searchText);
        setText(context, txtInfoDesc, settings.getDesc(), searchText);
        // The right value is set without the search text, so only the title, description and path
        // are passed the query.
        setText(txtRightInfo, settings.getRightText());

        setPinVisibility(txtIconLeftPin, listener.isPinned(settings));
        setRowEnabled(ltContent, settings);
        setSwitchEnabled(context, txtCheckSwitch, settings);

        // Clickability is set again on each bind so a recycled holder does not carry over the
        // previous row's setting.
        ltContent.setClickable(settings.isClickable());
    }
}
