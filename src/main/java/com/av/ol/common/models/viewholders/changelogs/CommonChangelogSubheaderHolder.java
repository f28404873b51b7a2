/*
 * Binds a changelog section label: the text comes from the model using the item view's context,
 * and the background is chosen per theme.
 */
package com.av.ol.common.models.viewholders.changelogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogSubheader;

public class CommonChangelogSubheaderHolder extends RecyclerView.ViewHolder {

    protected final TextView txtSubtitle;
    protected final View ltRoot;

    public CommonChangelogSubheaderHolder(Context context, View itemView) {
        super(itemView);
        ltRoot = itemView.findViewById(R.id.root_layout);
        txtSubtitle = itemView.findViewById(R.id.subheader_textview);
    }

    public void onBind(RecyclerView.ViewHolder viewHolder, int position, ModelChangelogSubheader modelChangelogSubheader, boolean isDarkMode) {
        txtSubtitle.setText(modelChangelogSubheader.getTypeText(viewHolder.itemView.getContext()));
        // Dark mode always uses one shared dark drawable and ignores the model's own background,
        // which applies only in light mode.
        txtSubtitle.setBackgroundResource(isDarkMode ? R.drawable.common_changelog_type_dark_drawable : modelChangelogSubheader.getBackgroundResource());
    }
}
