/*
 * Binds a header row in the permissions list, showing the item's position and header name as one
 * numbered title.
 */
package com.av.ol.common.models.viewholders.permissions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissionsHeader;

@SuppressWarnings("unused")
public class CommonListOfPermissionsHeaderHolder extends RecyclerView.ViewHolder {

    protected final View ltRoot;

    protected final TextView txtTitle;

    public CommonListOfPermissionsHeaderHolder(final Context context, View view) {
        super(view);
        ltRoot = view.findViewById(R.id.root_layout);
        txtTitle = (TextView) view.findViewById(R.id.title_textview);
    }

    public void onBind(final Context context, final RecyclerView.ViewHolder holder, final int pos,
                       final ModelListOfPermissionsHeader item) {
        // Builds the title by string concatenation, so position 3 with the name Location shows as
        // "3. Location".
        txtTitle.setText(item.getPosition() + ". " + item.getHeaderName());
    }

}
