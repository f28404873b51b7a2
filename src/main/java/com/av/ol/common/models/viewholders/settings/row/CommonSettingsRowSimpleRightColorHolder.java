/*
 * Binds a settings row whose right side shows a color swatch: a circle with a thin black outline,
 * filled with the row's color. The shared parts of the row are filled through helpers from
 * CommonSettingsRowBaseHolder. The swatch uses one GradientDrawable built in the constructor and
 * recolored on each bind. Tap and long-press handlers look up the current row through the listener
 * and forward it.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleRightColorRow;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.views.CommonTextView;

public class CommonSettingsRowSimpleRightColorHolder extends CommonSettingsRowBaseHolder {
    protected final CommonTextView txtIconLeft;
    protected final CommonTextView txtIconLeftPin;
    protected final CommonTextView txtInfoTitle;
    protected final CommonTextView txtInfoDesc;
    protected final CommonTextView txtInfoPath;
    protected final View viewRightColor;
    /**
     * This drawable belongs to this holder alone and stays as the swatch view's background, so
     * changing its fill repaints the view without a new drawable per bind.
     */
    protected final GradientDrawable drawable;

    public CommonSettingsRowSimpleRightColorHolder(Context context, View view, SettingsRowItemViewListener listener) {
        super(context, view, listener);

        this.txtIconLeft = view.findViewById(R.id.icon_left_textview);
        this.txtIconLeftPin = view.findViewById(R.id.icon_pin_textview);
        this.txtInfoPath = view.findViewById(R.id.info_path_textview);
        this.txtInfoTitle = view.findViewById(R.id.info_title_textview);
        this.txtInfoDesc = view.findViewById(R.id.info_desc_textview);

        this.viewRightColor = view.findViewById(R.id.right_color_view);

        this.drawable = new GradientDrawable();
        this.drawable.setShape(GradientDrawable.OVAL);
        // The stroke width is 1 dp converted to pixels for this context, and the outline color
        // stays fixed; only the fill changes later.
        this.drawable.setStroke(CommonScreenUtils.dpToPx(context, 1), ContextCompat.getColor(context, R.color.identity_black));

        this.viewRightColor.setBackground(drawable);

        ltContent.setOnClickListener(v -> {
            int position = getAdapterPosition();

            // The row is resolved when the tap happens; a holder without an adapter position or a
            // missing item sends nothing.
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

            // Returning false does not consume the long press, so a click still follows when it is
            // released.
            return false;
        });
    }

    public void onBind(Context context,
                       RecyclerView.ViewHolder holder,
                       int position,
                       ModelSettingsSimpleRightColorRow settings,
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

        // Only the fill changes per bind; the oval shape and the stroke set in the constructor
        // stay as they are.
        drawable.setColor(settings.getRightColor());

        ltContent.setClickable(settings.isClickable());
    }
}
