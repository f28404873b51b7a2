/*
 * Holds the view for a separator row in the permissions list; the constructor and onBind do
 * nothing beyond passing the view to RecyclerView, so the row shows only what its layout draws.
 */
package com.av.ol.common.models.viewholders.permissions;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissionsDelimiter;

@SuppressWarnings("unused")
public class CommonListOfPermissionsDelimiterHolder extends RecyclerView.ViewHolder {

    public CommonListOfPermissionsDelimiterHolder(final Context context, View view) {
        super(view);
    }

    public void onBind(final Context context, final RecyclerView.ViewHolder holder, final int pos,
                       final ModelListOfPermissionsDelimiter item) {
    }

}
