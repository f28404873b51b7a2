/*
 * Shows quick-collect orders in RecyclerView rows using the swipe holders, on top of the shared
 * QuickCollectAdapter. When a row is created, its view type picks one of four swipe holders. When
 * the row is bound, the same type picks the matching model cast. The collect flag goes to the
 * holder once, at creation; binding passes only context, holder, position and model.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.QuickCollectRowType;
import com.av.ol.kitchenapp.interfaces.QuickCollectAdapterListener;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectCollected;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectCooked;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectHistory;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectPrepared;
import com.av.ol.kitchenapp.model.viewholders.quickcollect.swipe.HolderQuickCollectSwipeCollected;
import com.av.ol.kitchenapp.model.viewholders.quickcollect.swipe.HolderQuickCollectSwipeCooked;
import com.av.ol.kitchenapp.model.viewholders.quickcollect.swipe.HolderQuickCollectSwipeHistory;
import com.av.ol.kitchenapp.model.viewholders.quickcollect.swipe.HolderQuickCollectSwipePrepared;

public class QuickCollectSwipeAdapter extends QuickCollectAdapter {
    public QuickCollectSwipeAdapter(Context context, String screenId, boolean isPOSInstalled, QuickCollectAdapterListener listener) {
        super(context, screenId, isPOSInstalled, listener);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's order id, so ids follow orders rather than positions; duplicate
        // order ids would give duplicate ids.
        return getItem(position).getOrderId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent; the single layout item_quick_collect serves every
        // view type.
        View rowView = layoutInflater.inflate(getRowLayoutXml(viewType), parent, false);
        // View types: 0 collected, 1 prepared, 2 cooked, 3 history
        if (viewType == QuickCollectRowType.COLLECTED) {
            // canCollectOrder is passed only here, at creation; onBindViewHolder does not pass it
            // again, so a recycled holder is not handed a newer value when it is rebound.
            return new HolderQuickCollectSwipeCollected(parent.getContext(), rowView, canCollectOrder, this);
        }
        else if (viewType == QuickCollectRowType.PREPARED) {
            return new HolderQuickCollectSwipePrepared(parent.getContext(), rowView, canCollectOrder, this);
        }
        else if (viewType == QuickCollectRowType.COOKED) {
            return new HolderQuickCollectSwipeCooked(parent.getContext(), rowView, canCollectOrder, this);
        }
        else if (viewType == QuickCollectRowType.HISTORY) {
            return new HolderQuickCollectSwipeHistory(parent.getContext(), rowView, canCollectOrder, this);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelQuickCollectBase obj = getItem(position);
        // Each branch casts the holder and the model to the classes for the item's view type; a
        // model whose class does not match its view type would throw ClassCastException.
        if (getItemViewType(position) == QuickCollectRowType.COLLECTED) {
            ((HolderQuickCollectSwipeCollected) holder).onBind(holder.itemView.getContext(),
                holder,
                position,
                (ModelQuickCollectCollected) obj);
        } else if (getItemViewType(position) == QuickCollectRowType.PREPARED) {
            ((HolderQuickCollectSwipePrepared) holder).onBind(holder.itemView.getContext(),
                    holder,
                    position,
                    (ModelQuickCollectPrepared)obj);
        } else if (getItemViewType(position) == QuickCollectRowType.COOKED) {
            ((HolderQuickCollectSwipeCooked) holder).onBind(holder.itemView.getContext(),
                    holder,
                    position,
                    (ModelQuickCollectCooked)obj);
        } else if (getItemViewType(position) == QuickCollectRowType.HISTORY) {
            ((HolderQuickCollectSwipeHistory) holder).onBind(holder.itemView.getContext(),
                    holder,
                    position,
                    (ModelQuickCollectHistory)obj);
        }
    }

    /**
     * viewType is unused; every row uses item_quick_collect.
     */
    private int getRowLayoutXml(final int viewType) {
        return R.layout.item_quick_collect;
    }
}
