/*
 * Grid version of the food summary adapter that binds header rows only. It turns off children,
 * always allows the header, forbids collapsing and uses one layout for every row type. Rows of any
 * other type are inflated but never bound.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.FoodSummaryRowType;
import com.av.ol.kitchenapp.interfaces.FoodSummaryAdapterListener;
import com.av.ol.kitchenapp.model.holders.HolderFoodSummary;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummary;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummaryHeader;
import com.av.ol.kitchenapp.model.viewholders.foodsummary.HolderFoodSummaryHeader;

import java.util.ArrayList;

public class FoodSummaryGridAdapter extends BaseFoodSummaryAdapter {

    public FoodSummaryGridAdapter(Context context,
                                  boolean hideHeader,
                                  FoodSummaryAdapterListener listener) {
        super(context, hideHeader, listener);
        // Inherited flag, cleared after the base constructor has run, so this adapter does not
        // show child rows.
        canDisplayChildren = false;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ModelFoodSummary data = getItem(position);

        int viewType = getItemViewType(position);
        // 0 = header row
        if (viewType == FoodSummaryRowType.HEADER) {
            ((HolderFoodSummaryHeader) holder)
                    .onBind(holder.itemView.getContext(),
                            holder,
                            position,
                            (ModelFoodSummaryHeader) data,
                            calendarNow,
                            calendarDate,
                            foodSummaryExpandType,
                            displayFinishingItems,
                            stateChangeProfile);
        }
    }

    @Override
    protected boolean canDisplayHeader(ArrayList<HolderFoodSummary> arrayList) {
        // Shows the header for any list size, unlike the list version, which needs more than one
        // entry.
        return true;
    }

    @Override
    public boolean canChangeCollapseState() {
        return false;
    }

    @Override
    public int getRowLayoutXml(int type) {
        // The same layout serves every row type, so the type argument is ignored.
        return R.layout.item_grid_food_summary_header;
    }
}
