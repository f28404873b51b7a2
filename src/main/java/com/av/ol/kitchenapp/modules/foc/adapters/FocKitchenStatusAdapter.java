/*
 * Feeds a RecyclerView with kitchen status rows, each showing names, status texts, a QA message
 * and a check mark. setData copies the given list, but the selection flags are toggled on the
 * status objects themselves, so callers holding the same objects see each change. A tap on a row
 * flips that item and reports it through onCheckboxChanged. changeCheckStatus flips every row at
 * once and reports onStatusChanged. Each change redraws the whole list.
 */
package com.av.ol.kitchenapp.modules.foc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocKitchenStatusListener;
import com.av.ol.kitchenapp.modules.foc.models.FocKitchenStatus;

import java.util.ArrayList;

public class FocKitchenStatusAdapter extends RecyclerView.Adapter<FocKitchenStatusAdapter.CustomViewHolder> {
    /**
     * Null until setData runs. getItemCount and the bulk methods go through hasData, so before
     * that the list shows no rows.
     */
    private ArrayList<FocKitchenStatus> data;
    private final FocKitchenStatusListener listener;

    public FocKitchenStatusAdapter(FocKitchenStatusListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<FocKitchenStatus> data) {
        // A fresh list is built on each call, so later changes to the caller's list do not alter
        // what is shown. The element objects are still shared with the caller.
        this.data = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foc_kitchen_status, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        FocKitchenStatus item = getItem(position);
        // Resource 0 clears the image, so unselected rows show no check mark at all.
        holder.imgListCheck.setImageResource(item.isSelected() ? R.drawable.ic_status_check : 0);
        holder.imgListCheck.setSelected(item.isSelected());
        holder.txtListHeaderDpTitle.setText(item.getDpName());
        holder.txtListHeaderBrandTitle.setText(item.getBrandName());
        holder.txtListHeaderDspStatusTitle.setText(item.getDspStatusTypeText());
        holder.txtListHeaderReefStatusTitle.setText(item.getReefStatusTypeText());
        holder.txtListHeaderQaMessageTitle.setText(item.getQaMessageOrEmpty());
        holder.txtListHeaderLabelTitle.setText(item.getStorefrontStatusTypeText());
    }

    private FocKitchenStatus getItem(int position) {
        return data.get(position);
    }

    public void changeCheckStatus() {
        if (hasData()) {
            // Works as a select-all toggle. If every row is checked, all are cleared; otherwise
            // all become checked. For example, 2 of 3 checked turns into 3 of 3.
            final boolean allChecked = isAllChecked();
            for (FocKitchenStatus focKitchenStatus : data) {
                focKitchenStatus.setSelected(!allChecked);
            }
            listener.onStatusChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns false for an empty or unset list, as well as when at least one row is unchecked.
     */
    public boolean isAllChecked() {
        if (hasData()) {
            for (FocKitchenStatus focKitchenStatus : data) {
                if (!focKitchenStatus.isSelected()) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private final View ltRoot = itemView.findViewById(R.id.ltRoot);
        private final CommonTextView txtListHeaderDpTitle = itemView.findViewById(R.id.txtListHeaderDpTitle);
        private final CommonTextView txtListHeaderBrandTitle = itemView.findViewById(R.id.txtListHeaderBrandTitle);
        private final CommonTextView txtListHeaderDspStatusTitle = itemView.findViewById(R.id.txtListHeaderDspStatusTitle);
        private final CommonTextView txtListHeaderReefStatusTitle = itemView.findViewById(R.id.txtListHeaderReefStatusTitle);
        private final CommonTextView txtListHeaderQaMessageTitle = itemView.findViewById(R.id.txtListHeaderQaMessageTitle);
        private final CommonTextView txtListHeaderLabelTitle = itemView.findViewById(R.id.txtListHeaderLabelTitle);
        private final AppCompatImageView imgListCheck = itemView.findViewById(R.id.imgListCheck);
        private final View viewDelimiterLeft = itemView.findViewById(R.id.viewDelimiterLeft);
        private final View viewDelimiterRight = itemView.findViewById(R.id.viewDelimiterRight);
        private final View viewDelimiterBottom = itemView.findViewById(R.id.viewDelimiterBottom);

        CustomViewHolder(View itemView) {
            super(itemView);
            ltRoot.setOnClickListener((clickedView) -> {
                // The position is read at click time and can be NO_POSITION while an adapter
                // update is pending. Such clicks are ignored.
                final int position = getAdapterPosition();
                if (listener != null && hasData() && position != RecyclerView.NO_POSITION) {
                    getItem(position).changeSelection();
                    // The item is flipped before the listener runs, so the listener receives it
                    // already in its new state.
                    listener.onCheckboxChanged(getItem(position));
                    notifyDataSetChanged();
                }
            });
        }
    }
}
