/*
 * Binds a settings row from a ModelSettingsSimpleWarningRow: left icon, path, title, description
 * and a right text in its own font, filled through helpers of CommonSettingsRowBaseHolder. The
 * constructor finds the views once and installs a tap handler that resolves the current row
 * through the listener. No long-press handler is installed.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleWarningRow;
import com.av.ol.common.views.CommonTextView;

public class CommonSettingsRowWarningHolder extends CommonSettingsRowBaseHolder {
    protected final View ltRight;
    protected final CommonTextView txtIconLeft;
    protected final CommonTextView txtIconLeftPin;
    protected final CommonTextView txtInfoTitle;
    protected final CommonTextView txtInfoDesc;
    protected final CommonTextView txtInfoPath;
    protected final CommonTextView txtRightText;
    protected final CommonTextView txtRightIcon;

    public CommonSettingsRowWarningHolder(Context context, View view, SettingsRowItemViewListener listener) {
        super(context, view, listener);

        this.ltRight = view.findViewById(R.id.right_layout);

        this.txtIconLeft = view.findViewById(R.id.icon_left_textview);
        this.txtIconLeftPin = view.findViewById(R.id.icon_pin_textview);
        this.txtInfoPath = view.findViewById(R.id.info_path_textview);
        this.txtInfoTitle = view.findViewById(R.id.info_title_textview);
        this.txtInfoDesc = view.findViewById(R.id.info_desc_textview);

        this.txtRightText = view.findViewById(R.id.right_text_textview);
        this.txtRightIcon = view.findViewById(R.id.right_icon_textview);

        ltContent.setOnClickListener(v -> {
            int position = getAdapterPosition();

            // The row is looked up when the tap happens, since the holder is reused for different
            // rows; NO_POSITION or a null item means the tap is ignored.
            if (this.listener != null && position != RecyclerView.NO_POSITION) {
                ModelSettingsRow settings = this.listener.getItem(position);
                if (settings != null) {
                    this.listener.onRowClick(settings);
                }
            }
        });
    }

    public void onBind(Context context,
                       RecyclerView.ViewHolder holder,
                       int position,
                       ModelSettingsSimpleWarningRow settings,
                       String searchText) {
        setTextIcon(txtIconLeft, settings.getIconId());
        setTextFontType(context, txtInfoTitle, settings.getCenterTitleFontType());
        // The right text has its own font type, separate from the title's.
        setTextFontType(context, txtRightText, settings.getRightFontType());
        setPathText(context, txtInfoPath, settings, searchText);
        setText(context, txtInfoTitle, settings.getTitle(), searchText);
        setText(context, txtInfoDesc, settings.getDesc(), searchText);
        // The right text is set without the search text, unlike the title, description and path.
        setText(txtRightText, settings.getRightText());
        // Pinned state is read from the listener, so the listener must be set before onBind runs.
        setPinVisibility(txtIconLeftPin, listener.isPinned(settings));
        setRowEnabled(ltContent, settings);
        setSwitchEnabled(context, txtCheckSwitch, settings);
    }
}
