/*
 * List version of the food summary adapter that binds both header and item rows. Each row type
 * gets its own layout, with the header layout as the fallback. A header is shown only when there
 * is more than one entry, and rows may be collapsed.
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
import com.av.ol.kitchenapp.model.holders.ModelFoodSummaryItem;
import com.av.ol.kitchenapp.model.viewholders.foodsummary.HolderFoodSummaryHeader;
import com.av.ol.kitchenapp.model.viewholders.foodsummary.HolderFoodSummaryItem;

import java.util.ArrayList;

public class FoodSummaryListAdapter extends BaseFoodSummaryAdapter {

    public FoodSummaryListAdapter(Context context,
                                  boolean hideHeader,
                                  FoodSummaryAdapterListener listener) {
        super(context, hideHeader, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ModelFoodSummary data = getItem(position);

        int viewType = getItemViewType(position);
        // 0 = header row, 1 = child item row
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
        } else if (viewType == FoodSummaryRowType.ITEM) {
            ((HolderFoodSummaryItem) holder)
                    .onBind(holder.itemView.getContext(),
                            holder,
                            position,
                            (ModelFoodSummaryItem) data,
                            calendarNow,
                            calendarDate,
                            deadlineType);
        }
    }

    @Override
    protected boolean canDisplayHeader(ArrayList<HolderFoodSummary> arrayList) {
        // With one entry no header is shown; with two or more a header is shown.
        return arrayList.size() > 1;
    }

    @Override
    public boolean canChangeCollapseState() {
        return true;
    }

    @Override
    public int getRowLayoutXml(int type) {
        if (type == FoodSummaryRowType.HEADER) {
            return R.layout.item_list_food_summary_header;
        } else if (type == FoodSummaryRowType.ITEM) {
            return R.layout.item_list_food_summary_item;
        } else {
            return R.layout.item_list_food_summary_header;
        }
    }
}
