/*
 * Displays a header row. The constructor looks up the header text view once, and each bind copies
 * the model's title into that view. The context, holder and position arguments of onBind are
 * accepted but not read, so the title is the only thing a bind changes.
 */
package com.av.ol.kitchenapp.modules.preppack.model.viewholders.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.models.ModelPrepPackOrderHeader;

public class HolderPrepPackOrderHeader extends RecyclerView.ViewHolder
{
    protected CommonTextView txtHeader;

    public HolderPrepPackOrderHeader(Context context, View itemView)
    {
        super(itemView);

        this.txtHeader                      = itemView.findViewById(R.id.txtHeader);
    }

    public void onBind(
            Context context,
            final RecyclerView.ViewHolder viewHolder,
            int position,
            ModelPrepPackOrderHeader item)
    {
        this.txtHeader.setText(item.getTitle());
    }
}
