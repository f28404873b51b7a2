/*
 * Binds a changelog description row: sets the model's text and picks white text in dark mode and
 * black otherwise, so each bind resets any colour a recycled view may still carry.
 */
package com.av.ol.common.models.viewholders.changelogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogInfo;

public class CommonChangelogInfoHolder extends RecyclerView.ViewHolder {

    protected final TextView txtDesc;

    public CommonChangelogInfoHolder(Context context, View itemView) {
        super(itemView);
        txtDesc = itemView.findViewById(R.id.description_textview);
    }

    public void onBind(RecyclerView.ViewHolder viewHolder, int position, ModelChangelogInfo modelChangelogInfo, boolean isDarkMode) {
        txtDesc.setText(modelChangelogInfo.getText());
        txtDesc.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), isDarkMode ? R.color.identity_white : R.color.identity_black));
    }

}
