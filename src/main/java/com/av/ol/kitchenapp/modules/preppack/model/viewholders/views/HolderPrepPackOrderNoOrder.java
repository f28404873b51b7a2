/*
 * View holder for the no-order row. It finds the message view at construction, and binding changes
 * nothing. The row therefore shows whatever text the layout itself defines.
 */
package com.av.ol.kitchenapp.modules.preppack.model.viewholders.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.models.ModelPrepPackOrderNoOrder;

public class HolderPrepPackOrderNoOrder extends RecyclerView.ViewHolder
{
    protected CommonTextView txtNoOrder;

    public HolderPrepPackOrderNoOrder(Context context, View itemView)
    {
        super(itemView);

        txtNoOrder  = itemView.findViewById(R.id.txtNoOrder);
    }

    public void onBind(
            Context context,
            final RecyclerView.ViewHolder viewHolder,
            int position,
            ModelPrepPackOrderNoOrder item)
    {

    }
}
