/*
 * Binds a ModelPickPackOrderHeader to its list row: the constructor looks up the txtHeader view
 * once, and each onBind call copies the model's title into it, replacing whatever title a reused
 * holder showed before.
 */
package com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models.ModelPickPackOrderHeader;

public class HolderPickPackOrderHeader extends RecyclerView.ViewHolder {

    protected CommonTextView txtHeader;

    public HolderPickPackOrderHeader(Context context, View itemView) {

        super(itemView);

        txtHeader = itemView.findViewById(R.id.txtHeader);
    }

    public void onBind(Context context, RecyclerView.ViewHolder vh, int position, ModelPickPackOrderHeader item) {

        txtHeader.setText(item.getTitle());

    }

}
