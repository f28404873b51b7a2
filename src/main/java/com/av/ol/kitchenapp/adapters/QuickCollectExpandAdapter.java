/*
 * Shows quick-collect orders in RecyclerView rows using the expanded holders, building on the
 * shared QuickCollectAdapter for its items, inflater and flags. When a row is created, its view
 * type picks one of four expand holders. When the row is bound, the same type picks the matching
 * model cast. Per-screen state is read from inherited fields: the last expanded order id, the POS
 * flag, and the collect, revert, reset, icon and highlight flags. Each bind hands the holder the
 * current values of that state.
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
import com.av.ol.kitchenapp.model.viewholders.quickcollect.expand.HolderQuickCollectExpandCollected;
import com.av.ol.kitchenapp.model.viewholders.quickcollect.expand.HolderQuickCollectExpandCooked;
import com.av.ol.kitchenapp.model.viewholders.quickcollect.expand.HolderQuickCollectExpandHistory;
import com.av.ol.kitchenapp.model.viewholders.quickcollect.expand.HolderQuickCollectExpandPrepared;

public class QuickCollectExpandAdapter extends QuickCollectAdapter {
    public QuickCollectExpandAdapter(Context context, String screenId, boolean isPOSInstalled, QuickCollectAdapterListener listener) {
        super(context, screenId, isPOSInstalled, listener);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the order id of the item at this position, so ids follow orders rather
        // than positions; two items with the same order id would get the same id.
        return getItem(position).getOrderId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView attaches it
        // itself. All view types get the same layout, and each holder below receives the parent's
        // context, this row and this adapter.
        View rowView = layoutInflater.inflate(getRowLayoutXml(viewType), parent, false);
        // View types: 0 collected, 1 prepared, 2 cooked, 3 history
        if (viewType == QuickCollectRowType.COLLECTED) {
            return new HolderQuickCollectExpandCollected(parent.getContext(), rowView, this);
        }
        else if (viewType == QuickCollectRowType.PREPARED) {
            return new HolderQuickCollectExpandPrepared(parent.getContext(), rowView, this);
        }
        else if (viewType == QuickCollectRowType.COOKED) {
            return new HolderQuickCollectExpandCooked(parent.getContext(), rowView, this);
        }
        else if (viewType == QuickCollectRowType.HISTORY) {
            return new HolderQuickCollectExpandHistory(parent.getContext(), rowView, this);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelQuickCollectBase obj = getItem(position);
        // The view type is looked up again for each branch. The item at this position must be the
        // model subclass that matches its type, and the holder must be the class created for that
        // type, or the casts throw ClassCastException. The shared state is passed on every bind,
        // so a rebound row always receives the latest values.
        if (getItemViewType(position) == QuickCollectRowType.COLLECTED) {
            ((HolderQuickCollectExpandCollected) holder).onBind(holder.itemView.getContext(),
                holder,
                position,
                (ModelQuickCollectCollected) obj,
                lastExpandedOrderId,
                isPOSInstalled,
                canCollectOrder,
                canRevertOrder,
                canResetOrder,
                canDisplayOrderIcon,
                canHighlight);
        } else if (getItemViewType(position) == QuickCollectRowType.PREPARED) {
            ((HolderQuickCollectExpandPrepared) holder).onBind(holder.itemView.getContext(),
                    holder,
                    position,
                    (ModelQuickCollectPrepared)obj,
                    lastExpandedOrderId,
                isPOSInstalled,
                    canCollectOrder,
                    canRevertOrder,
                    canResetOrder,
                    canDisplayOrderIcon,
                    canHighlight);
        } else if (getItemViewType(position) == QuickCollectRowType.COOKED) {
            ((HolderQuickCollectExpandCooked) holder).onBind(holder.itemView.getContext(),
                    holder,
                    position,
                    (ModelQuickCollectCooked)obj,
                    lastExpandedOrderId,
                isPOSInstalled,
                    canCollectOrder,
                    canRevertOrder,
                    canResetOrder,
                    canDisplayOrderIcon,
                    canHighlight);
        } else if (getItemViewType(position) == QuickCollectRowType.HISTORY) {
            ((HolderQuickCollectExpandHistory) holder).onBind(holder.itemView.getContext(),
                holder,
                position,
                (ModelQuickCollectHistory) obj,
                lastExpandedOrderId,
                isPOSInstalled,
                canCollectOrder,
                canRevertOrder,
                canResetOrder,
                canDisplayOrderIcon,
                canHighlight);
        }
    }

    /**
     * viewType is ignored: all four row kinds share item_quick_collect_expanded and differ only in
     * their holder class.
     */
    private int getRowLayoutXml(final int viewType) {
        return R.layout.item_quick_collect_expanded;
    }
}
