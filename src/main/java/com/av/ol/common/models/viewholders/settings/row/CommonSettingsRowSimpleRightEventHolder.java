/*
 * Binds a settings row that carries an action on its right: a text and an icon sharing the row's
 * right color, plus a progress view that replaces the icon while work for the row is running.
 * Shared fields go through helpers from CommonSettingsRowBaseHolder. The final branch then chooses
 * between icon and progress view and decides whether the content layout accepts taps. Taps and
 * long presses resolve the row through the listener at the moment they happen.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightEventRow;
import com.av.ol.common.views.CommonTextView;

public class CommonSettingsRowSimpleRightEventHolder extends CommonSettingsRowBaseHolder {
    protected final CommonTextView txtIconLeft;
    protected final CommonTextView txtIconLeftPin;
    protected final CommonTextView txtInfoTitle;
    protected final CommonTextView txtInfoDesc;
    protected final CommonTextView txtInfoPath;
    protected final CommonTextView txtRightIcon;
    protected final CommonTextView txtRightText;
    protected final View progressView;

    public CommonSettingsRowSimpleRightEventHolder(Context context, View view, SettingsRowItemViewListener listener) {
        super(context, view, listener);

        this.txtIconLeft = view.findViewById(R.id.icon_left_textview);
        this.txtIconLeftPin = view.findViewById(R.id.icon_pin_textview);
        this.txtInfoTitle = view.findViewById(R.id.info_title_textview);
        this.txtInfoPath = view.findViewById(R.id.info_path_textview);
        this.txtInfoDesc = view.findViewById(R.id.info_desc_textview);

        this.txtRightText = view.findViewById(R.id.right_text_textview);

        this.txtRightIcon = view.findViewById(R.id.right_icon_textview);
        this.progressView = view.findViewById(R.id.progress_view);

        ltContent.setOnClickListener(v -> {
            int position = getAdapterPosition();

            // Resolving by current adapter position keeps a recycled holder from reporting a stale
            // row; NO_POSITION and a null item are dropped.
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

            // Returning false keeps the long press unconsumed, letting the regular click fire on
            // release.
            return false;
        });
    }

    public void onBind(Context context,
                       RecyclerView.ViewHolder holder,
                       int position,
                       ModelSettingsSimpleRightEventRow settings,
                       String searchText) {
        setTextIcon(txtIconLeft, settings.getIconId());

        setTextIconColor(context, txtIconLeft, settings.getLeftIconColor());
        // The right icon and the right text take the same color, so the glyph and its label always
        // match.
        setTextIconColor(context, txtRightIcon, settings.getRightColor());
        setTextIconColor(context, txtRightText, settings.getRightColor());

        setTextFontType(context, txtInfoTitle, settings.getCenterTitleFontType());
        setTextFontType(context, txtRightText, settings.getRightFontType());

        setPathText(context, txtInfoPath, settings, searchText);
        setText(context, txtInfoTitle, settings.getTitle(), searchText);
        setText(context, txtInfoDesc, settings.getDesc(), searchText);
        // The right text uses the two-argument helper, without the search text that the title and
        // description receive.
        setText(txtRightText, settings.getRightText());

        setTextIcon(txtRightIcon, settings.getRightIconId());

        setPinVisibility(txtIconLeftPin, listener.isPinned(settings));
        setRowEnabled(ltContent, settings);
        setSwitchEnabled(context, txtCheckSwitch, settings);

        // There are three outcomes. Clickable and running shows the progress view, hides the icon
        // and blocks taps, so no tap reaches the listener while it runs. Clickable and idle shows
        // the icon and accepts taps. Not clickable shows the icon and blocks taps even if progress
        // is flagged.
        if (settings.isClickable()) {
            if (settings.isProgressRunning()) {
                progressView.setVisibility(View.VISIBLE);
                txtRightIcon.setVisibility(View.GONE);

                ltContent.setClickable(false);
            } else {
                progressView.setVisibility(View.GONE);
                txtRightIcon.setVisibility(View.VISIBLE);

                ltContent.setClickable(true);
            }
        } else {
            // Both views get their visibility in every branch because a recycled holder may still
            // show the progress view from an earlier row.
            progressView.setVisibility(View.GONE);
            txtRightIcon.setVisibility(View.VISIBLE);

            ltContent.setClickable(false);
        }
    }
}
