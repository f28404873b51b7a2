/*
 * Binds a child entry of the settings level navigation and forwards taps to the listener with the
 * row's adapter position. The constructor caches the views and installs one click handler on the
 * content layout. onBind then sets the enabled state, arrow visibility, text colors, icon and name
 * for each item. Disabling the content layout in onBind is what stops the click handler from
 * firing for that row.
 */
package com.av.ol.common.models.viewholders.settings.level;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsLevelChildViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsLevelChild;

@SuppressWarnings("unused")
public class CommonSettingsLevelChildHolder extends RecyclerView.ViewHolder {

    /**
     * May be null; the click handler checks it before each call.
     */
    private final SettingsLevelChildViewListener listener;

    protected final View ltRoot;
    protected final View ltCnt;

    protected final TextView txtCategoryIcon;
    protected final TextView txtCategoryName;
    protected final TextView txtNextArrow;

    public CommonSettingsLevelChildHolder(final Context context, View view, final SettingsLevelChildViewListener listener) {
        super(view);
        this.listener = listener;
        ltRoot = view.findViewById(R.id.root_layout);
        ltCnt = view.findViewById(R.id.content_layout);
        txtCategoryIcon = (TextView) view.findViewById(R.id.category_icon_textview);
        txtCategoryName = (TextView) view.findViewById(R.id.category_name_textview);
        txtNextArrow = (TextView) view.findViewById(R.id.next_arrow_textview);

        ltCnt.setOnClickListener(v -> {
            if (CommonSettingsLevelChildHolder.this.listener != null) {
                // Reads the position at click time rather than using pos from onBind, because a
                // recycled holder's position changes. NO_POSITION means the row is being removed
                // or is not yet laid out, so the tap is dropped.
                int position = CommonSettingsLevelChildHolder.this.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    CommonSettingsLevelChildHolder.this.listener.jumpToChild(position);
                }
            }
        });
    }

    public void onBind(final Context context, final RecyclerView.ViewHolder holder, final int pos,
                       final ModelSettingsLevelChild item, final boolean enabled) {
        if (enabled) {
            ltCnt.setEnabled(true);
            txtNextArrow.setVisibility(View.VISIBLE);
        } else {
            ltCnt.setEnabled(false);
            txtNextArrow.setVisibility(View.GONE);
        }

        // Colors follow the same flag: enabled rows get black_40 and disabled rows get
        // identity_black.
        setTextColor(context, txtNextArrow, enabled);
        setTextColor(context, txtCategoryIcon, enabled);
        setTextColor(context, txtCategoryName, enabled);

        // Falls back to the help outline icon when the item has no icon id. A missing name clears
        // the text, so a recycled row does not keep the old one.
        if (item.hasIconId()) {
            txtCategoryIcon.setText(item.getIconId());
        } else {
            txtCategoryIcon.setText(R.string.icon_help_outline);
        }

        if (item.hasCategoryName()) {
            txtCategoryName.setText(item.getCategoryName());
        } else {
            txtCategoryName.setText("");
        }
    }

    protected void setTextColor(final Context context, final TextView view, boolean enabled) {
        view.setTextColor(ContextCompat.getColor(context, enabled ? R.color.black_40 : R.color.identity_black));
    }

}
