/*
 * Holder for the no-order row: the constructor caches the txtNoOrder view, and onBind changes
 * nothing, so the row shows the view exactly as its layout inflates it.
 */
package com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models.ModelPickPackOrderNoOrder;

public class HolderPickPackOrderNoOrder extends RecyclerView.ViewHolder {

    protected CommonTextView txtNoOrder;

    public HolderPickPackOrderNoOrder(Context context, View itemView) {

        super(itemView);

        txtNoOrder = itemView.findViewById(R.id.txtNoOrder);

    }

    public void onBind(Context context, RecyclerView.ViewHolder vh, int position, ModelPickPackOrderNoOrder item) {

    }

}
