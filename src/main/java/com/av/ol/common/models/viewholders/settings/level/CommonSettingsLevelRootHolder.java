/*
 * Binds the root entry of the settings level navigation; a tap on the content layout asks the
 * listener to jump to the root without passing any position. It mirrors the child holder, except
 * that the next arrow stays visible whether or not the row is enabled.
 */
package com.av.ol.common.models.viewholders.settings.level;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsLevelRootViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsLevelRoot;

@SuppressWarnings("unused")
public class CommonSettingsLevelRootHolder extends RecyclerView.ViewHolder {

    private final SettingsLevelRootViewListener listener;

    protected final View ltRoot;
    protected final View ltCnt;

    protected final TextView txtCategoryIcon;
    protected final TextView txtCategoryName;
    protected final TextView txtNextArrow;

    public CommonSettingsLevelRootHolder(final Context context, View view,
                                         final SettingsLevelRootViewListener listener) {
        super(view);

        // Stored before the click handler is set; it may be null, so the handler checks it on each
        // tap.
        this.listener = listener;
        ltRoot = view.findViewById(R.id.root_layout);
        ltCnt = view.findViewById(R.id.content_layout);
        txtCategoryIcon = (TextView) view.findViewById(R.id.category_icon_textview);
        txtCategoryName = (TextView) view.findViewById(R.id.category_name_textview);
        txtNextArrow = (TextView) view.findViewById(R.id.next_arrow_textview);

        ltCnt.setOnClickListener(v -> {
            if (CommonSettingsLevelRootHolder.this.listener != null) {
                CommonSettingsLevelRootHolder.this.listener.jumpToRoot();
            }
        });
    }

    public void onBind(final Context context, final RecyclerView.ViewHolder holder, final int pos,
                       final ModelSettingsLevelRoot item, final boolean enabled) {
        setTextColor(context, txtNextArrow, enabled);
        setTextColor(context, txtCategoryIcon, enabled);
        setTextColor(context, txtCategoryName, enabled);
        // A disabled content layout keeps taps from reaching the handler, while the arrow below is
        // shown in both states.
        ltCnt.setEnabled(enabled);
        txtNextArrow.setVisibility(View.VISIBLE);

        // A missing icon id falls back to the help outline icon, and a missing name clears the
        // text so recycled rows do not show stale names.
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

    /**
     * Enabled rows get black_40 and disabled rows get identity_black.
     */
    protected void setTextColor(final Context context, final TextView view, boolean enabled) {
        view.setTextColor(ContextCompat.getColor(context, enabled ? R.color.black_40 : R.color.identity_black));
    }

}
