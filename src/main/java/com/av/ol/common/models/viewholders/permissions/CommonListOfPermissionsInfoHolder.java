/*
 * Binds an info row in the permissions list by copying the item's text into the description view,
 * which the constructor looks up once so each rebind reuses it.
 */
package com.av.ol.common.models.viewholders.permissions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissionsInfo;

@SuppressWarnings("unused")
public class CommonListOfPermissionsInfoHolder extends RecyclerView.ViewHolder {

    protected final TextView txtDesc;

    public CommonListOfPermissionsInfoHolder(final Context context, View view) {
        super(view);
        txtDesc = (TextView) view.findViewById(R.id.description_textview);
    }

    public void onBind(final Context context, final RecyclerView.ViewHolder holder, final int pos,
                       final ModelListOfPermissionsInfo item) {
        // Sets the text on every bind, so a recycled holder never keeps the previous item's
        // description.
        txtDesc.setText(item.getText());
    }

}
