/*
 * Binds a settings row whose left icon gets a fade in and out animation each time it is bound. The
 * row also shows the path, title, description and a right text in its own font. The animation is
 * loaded once per holder and started again in onBind. Only taps are handled here: they resolve the
 * current row through the listener and forward it, and long presses get no handler.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsUpdateRow;
import com.av.ol.common.views.CommonTextView;

public class CommonSettingsRowUpdateHolder extends CommonSettingsRowBaseHolder {
    protected final View ltRight;
    protected final CommonTextView txtIconLeft;
    protected final CommonTextView txtIconLeftPin;
    protected final CommonTextView txtInfoTitle;
    protected final CommonTextView txtInfoDesc;
    protected final CommonTextView txtInfoPath;
    protected final CommonTextView txtRightText;
    protected final CommonTextView txtRightIcon;

    /**
     * The animation is loaded once in the constructor and reused for every bind of this holder, so
     * each start restarts the same Animation instance.
     */
    protected Animation animation;

    public CommonSettingsRowUpdateHolder(Context context, View view, SettingsRowItemViewListener listener) {
        super(context, view, listener);

        this.ltRight = view.findViewById(R.id.right_layout);

        this.txtIconLeft = view.findViewById(R.id.icon_left_textview);
        this.txtIconLeftPin = view.findViewById(R.id.icon_pin_textview);
        this.txtInfoPath = view.findViewById(R.id.info_path_textview);
        this.txtInfoTitle = view.findViewById(R.id.info_title_textview);
        this.txtInfoDesc = view.findViewById(R.id.info_desc_textview);

        this.txtRightText = view.findViewById(R.id.right_text_textview);
        this.txtRightIcon = view.findViewById(R.id.right_icon_textview);

        this.animation = AnimationUtils.loadAnimation(context, R.anim.common_anim_fade_in_out);

        ltContent.setOnClickListener(v -> {
            int position = getAdapterPosition();

            // A missing adapter position or a null row from the listener stops the tap from being
            // forwarded.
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
                       ModelSettingsUpdateRow settings,
                       String searchText,
                       boolean setAnimation) {
        setTextIcon(txtIconLeft, settings.getIconId());
        setTextFontType(context, txtInfoTitle, settings.getCenterTitleFontType());
        setTextFontType(context, txtRightText, settings.getRightFontType());
        setPathText(context, txtInfoPath, settings, searchText);
        setText(context, txtInfoTitle, settings.getTitle(), searchText);
        setText(context, txtInfoDesc, settings.getDesc(), searchText);
        // The right text is set without the search text.
        setText(txtRightText, settings.getRightText());
        setPinVisibility(txtIconLeftPin, listener.isPinned(settings));
        setRowEnabled(ltContent, settings);
        setSwitchEnabled(context, txtCheckSwitch, settings);

        // The animation starts after all text is set, and calling startAnimation on every bind
        // restarts the fade whenever the row is rebound, including when a scroll brings it back.
        txtIconLeft.startAnimation(animation);
    }
}
