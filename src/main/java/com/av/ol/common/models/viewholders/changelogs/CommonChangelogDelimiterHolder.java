/*
 * View holder for a changelog separator row; the layout alone draws it, since the constructor
 * ignores the context and onBind leaves the view unchanged whatever the arguments.
 */
package com.av.ol.common.models.viewholders.changelogs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.models.holders.models.changelogs.ModelChangelogDelimiter;

public class CommonChangelogDelimiterHolder extends RecyclerView.ViewHolder {

    public CommonChangelogDelimiterHolder(Context context, View itemView) {
        super(itemView);
    }

    public void onBind(RecyclerView.ViewHolder viewHolder, int position, ModelChangelogDelimiter modelChangelogDelimiter, boolean isDarkMode) {

    }

}
