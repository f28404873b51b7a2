/*
 * Shows one order's items as a checkable list for choosing which labels to print. The constructor
 * wraps each item in a check holder, and all later selection state lives in those holders;
 * getCheckedItems reads it back as plain items. Tapping a row flips its check, tells the listener
 * and redraws just that row, while changeAll flips the whole list at once. While the listener
 * reports that labels are printing, rows are bound disabled so the selection cannot change
 * mid-print.
 */
package com.av.ol.kitchenapp.modules.qascan.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemCheckHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanListPrintLabelsDialogListener;

import java.util.ArrayList;

public class QaScanPrintLabelsAdapter extends RecyclerView.Adapter<QaScanPrintLabelsAdapter.ItemHolder> {

    private final ArrayList<QaScanItemCheckHolder> array;
    private final QaScanOrder qaScanOrder;
    private final QaScanListPrintLabelsDialogListener listener;

    /**
     * A null item list gives an empty adapter. The listener may also be null, in which case
     * printing counts as not running and taps notify no one.
     */
    public QaScanPrintLabelsAdapter(QaScanOrder qaScanOrder, ArrayList<QaScanItem> array, QaScanListPrintLabelsDialogListener listener) {

        this.qaScanOrder = qaScanOrder;
        this.array = new ArrayList<>();

        if (array != null) {
            for (QaScanItem item : array) {
                this.array.add(new QaScanItemCheckHolder(item));
            }
        }

        this.listener = listener;
    }

    private boolean hasData() {
        return array != null && !array.isEmpty();
    }

    /**
     * Toggles as a group: if every row is checked, all become unchecked, otherwise all become
     * checked. For example, with 2 of 3 checked, all 3 end up checked. A full refresh is needed
     * because every row's check icon may change.
     */
    public void changeAll() {
        boolean isAll = isAllChecked();
        if (hasData()) {
            for (int i = 0; i < array.size(); i++) {
                array.get(i).setChecked(!isAll);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list counts as not all checked, so changeAll on it sets no rows but still
     * refreshes.
     */
    public boolean isAllChecked() {
        if (hasData()) {
            for (QaScanItemCheckHolder iter : array) {
                if (!iter.isChecked()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean hasAnyChecked() {
        if (hasData()) {
            for (QaScanItemCheckHolder iter : array) {
                if (iter.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a new list in adapter order, which is empty, never null, when nothing is checked.
     */
    public ArrayList<QaScanItem> getCheckedItems() {
        ArrayList<QaScanItem> array = new ArrayList<>();
        if (hasData()) {
            for (QaScanItemCheckHolder iter : this.array) {
                if (iter.isChecked()) {
                    array.add(iter.getQaScanItem());
                }
            }
        }
        return array;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qa_scan_print_label, parent, false);
        return new ItemHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        QaScanItemCheckHolder item = array.get(position);
        QaScanItem qaScanItem = item.getQaScanItem();

        // The first matching case picks the status circle: scanned, then a defect status, then a
        // status that is still deliverable, and otherwise the no-status circle.
        holder.txtName.setText(qaScanItem.getTitleWithBarcode());

        if (qaScanItem.isScanned()) {
            holder.viewStatus.setBackgroundResource(R.drawable.qa_scan_item_status_circle_scanned);
        } else if (qaScanItem.hasDefectStatus()) {
            holder.viewStatus.setBackgroundResource(R.drawable.qa_scan_item_status_circle_missing);
        } else if (qaScanItem.hasStatus() && qaScanItem.isDeliverable()) {
            holder.viewStatus.setBackgroundResource(R.drawable.qa_scan_item_status_circle_deliverable_with_issue);
        } else {
            holder.viewStatus.setBackgroundResource(R.drawable.qa_scan_item_status_circle_no_status);
        }

        holder.imgCheck.setSelected(item.isChecked());
        // Disabling the row while labels print stops its click listener from firing; the state is
        // only refreshed when the row is rebound.
        holder.ltRoot.setEnabled(!isPrintingLabels());
    }

    private boolean isPrintingLabels() {
        if (listener != null) {
            return listener.isPrintingLabels();
        }
        return false;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private final View ltRoot;
        private final View viewStatus;
        private final TextView txtName;
        private final AppCompatImageView imgCheck;

        private ItemHolder(View rowView) {
            super(rowView);

            ltRoot = rowView.findViewById(R.id.ltRoot);
            viewStatus = rowView.findViewById(R.id.viewStatus);
            txtName = rowView.findViewById(R.id.txtName);
            imgCheck = rowView.findViewById(R.id.imgCheck);

            ltRoot.setOnClickListener(v -> {
                // NO_POSITION means the holder is no longer tied to an adapter row, for example
                // during a pending update, so the tap is ignored. The check flips before the
                // listener is told, so the listener sees the new state.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    array.get(position).switchChecked();
                    if (listener != null) {
                        listener.onItemSelected(array.get(position));
                    }
                    notifyItemChanged(position);
                }
            });
        }
    }
}
