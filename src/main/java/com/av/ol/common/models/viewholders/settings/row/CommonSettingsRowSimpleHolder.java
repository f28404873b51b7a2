/*
 * Fills a plain settings row from a ModelSettingsSimpleRow through helpers inherited from
 * CommonSettingsRowBaseHolder. Views are found once in the constructor, and onBind rewrites each
 * of them on every reuse, so nothing from an earlier row stays on screen. Taps and long presses on
 * the content layout are mapped back to a row through the listener and passed on to it.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRow;
import com.av.ol.common.views.CommonTextView;

public class CommonSettingsRowSimpleHolder extends CommonSettingsRowBaseHolder {
    protected final CommonTextView txtIconLeft;
    protected final CommonTextView txtIconLeftPin;
    protected final CommonTextView txtInfoTitle;
    protected final CommonTextView txtInfoDesc;
    protected final CommonTextView txtInfoPath;

    public CommonSettingsRowSimpleHolder(Context context, View view, SettingsRowItemViewListener listener) {
        super(context, view, listener);

        this.txtIconLeft = view.findViewById(R.id.icon_left_textview);
        this.txtIconLeftPin = view.findViewById(R.id.icon_pin_textview);
        this.txtInfoPath = view.findViewById(R.id.info_path_textview);
        this.txtInfoTitle = view.findViewById(R.id.info_title_textview);
        this.txtInfoDesc = view.findViewById(R.id.info_desc_textview);

        // The handler is set once, but the holder is recycled, so the row is fetched by the
        // current adapter position when the tap happens rather than captured at bind. NO_POSITION,
        // seen while an item is being removed or laid out, is skipped, and so is a null item.
        ltContent.setOnClickListener(v -> {
            int position = getAdapterPosition();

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

            // Returning false leaves the long press unconsumed, so Android still fires the click
            // on release and onRowClick can follow onRowLongClick.
            return false;
        });
    }

    public void onBind(Context context,
                       RecyclerView.ViewHolder holder,
                       int position,
                       ModelSettingsSimpleRow settings,
                       String searchText) {
        setTextIcon(txtIconLeft, settings.getIconId());
        setTextIconColor(context, txtIconLeft, settings.getLeftIconColor());
        setTextFontType(context, txtInfoTitle, settings.getCenterTitleFontType());
        setPathText(context, txtInfoPath, settings, searchText);
        setText(context, txtInfoTitle, settings.getTitle(), searchText);
        setText(context, txtInfoDesc, settings.getDesc(), searchText);
        // Pinned state comes from the listener, not from the row, so the listener must be non-null
        // before any bind.
        setPinVisibility(txtIconLeftPin, listener.isPinned(settings));
        setRowEnabled(ltContent, settings);
        setSwitchEnabled(context, txtCheckSwitch, settings);

        // This runs on every bind because a recycled holder would otherwise keep the previous
        // row's clickability, and setting the click listener alone makes the layout clickable.
        ltContent.setClickable(settings.isClickable());
    }
}
