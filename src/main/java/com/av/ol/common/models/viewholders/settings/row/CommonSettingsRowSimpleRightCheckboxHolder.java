/*
 * Binds a settings row that adds a checkbox glyph on the right to the plain row layout. The shared
 * fields go through helpers from CommonSettingsRowBaseHolder, and then the glyph and its color are
 * picked from the row's checked flag. Tap and long-press handlers are attached once in the
 * constructor and find their row through the listener when they fire. The holder never changes the
 * checked flag itself, so any change to it shows only after the row is bound again.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightCheckboxRow;
import com.av.ol.common.views.CommonTextView;

public class CommonSettingsRowSimpleRightCheckboxHolder extends CommonSettingsRowBaseHolder {
    protected final CommonTextView txtIconLeft;
    protected final CommonTextView txtIconLeftPin;
    protected final CommonTextView txtInfoTitle;
    protected final CommonTextView txtInfoDesc;
    protected final CommonTextView txtInfoPath;
    protected final CommonTextView txtRightCheckbox;

    public CommonSettingsRowSimpleRightCheckboxHolder(Context context, View view, SettingsRowItemViewListener listener) {
        super(context, view, listener);

        this.txtIconLeft = view.findViewById(R.id.icon_left_textview);
        this.txtIconLeftPin = view.findViewById(R.id.icon_pin_textview);
        this.txtInfoPath = view.findViewById(R.id.info_path_textview);
        this.txtInfoTitle = view.findViewById(R.id.info_title_textview);
        this.txtInfoDesc = view.findViewById(R.id.info_desc_textview);
        this.txtRightCheckbox = view.findViewById(R.id.right_checkbox_textview);

        ltContent.setOnClickListener(v -> {
            int position = getAdapterPosition();

            // Position is read when the tap happens, so a recycled holder reports the row it now
            // shows. NO_POSITION or a null item means nothing is forwarded.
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

            // Not consuming the long press lets the ordinary click also fire when the finger
            // lifts.
            return false;
        });
    }

    public void onBind(Context context,
                       RecyclerView.ViewHolder holder,
                       int position,
                       ModelSettingsSimpleRightCheckboxRow settings,
                       String searchText) {
        setTextIcon(txtIconLeft, settings.getIconId());
        setTextIconColor(context, txtIconLeft, settings.getLeftIconColor());
        setTextFontType(context, txtInfoTitle, settings.getCenterTitleFontType());
        setPathText(context, txtInfoPath, settings, searchText);
        setText(context, txtInfoTitle, settings.getTitle(), searchText);
        setText(context, txtInfoDesc, settings.getDesc(), searchText);
        setPinVisibility(txtIconLeftPin, listener.isPinned(settings));
        setRowEnabled(ltContent, settings);
        setSwitchEnabled(context, txtCheckSwitch, settings);

        ltContent.setClickable(settings.isClickable());
        // Both the glyph and its color follow isChecked: true gives icon_check_box in
        // identity_black, and false gives icon_check_box_outline_blank in the subtitle color. Both
        // must be set on every bind to undo what the previous row showed.
        txtRightCheckbox.setText(settings.isChecked() ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        txtRightCheckbox.setTextColor(ContextCompat.getColor(context, settings.isChecked() ? R.color.identity_black : R.color.common_main_settings_text_subtitle));
    }
}
