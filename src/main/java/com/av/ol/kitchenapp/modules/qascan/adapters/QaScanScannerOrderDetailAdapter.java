/*
 * Shows the items of one order with a status circle each, switching between two row modes decided
 * by the listener. In label-printing mode, rows show a check icon and tapping a row toggles its
 * check in the item's check holder. Otherwise rows show a menu icon that asks the listener for
 * item options, and the row itself is disabled. Scan increments change one item in place and
 * redraw only its row, since this list is never re-sorted. changePrintingView clears all checks
 * when printing mode starts and redraws every row either way.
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
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanListOrderDetailDialogListener;

import java.util.ArrayList;

public class QaScanScannerOrderDetailAdapter extends RecyclerView.Adapter<QaScanScannerOrderDetailAdapter.ItemHolder> {

    private final ArrayList<QaScanItemCheckHolder> array;
    private final QaScanOrder qaScanOrder;
    private final QaScanListOrderDetailDialogListener listener;

    /**
     * A null item list gives an empty adapter. Each item is wrapped once here, so its check state
     * persists across rebinds.
     */
    public QaScanScannerOrderDetailAdapter(QaScanOrder qaScanOrder, ArrayList<QaScanItem> array, QaScanListOrderDetailDialogListener listener) {

        this.qaScanOrder = qaScanOrder;
        this.array = new ArrayList<>();

        if (array != null) {
            for (QaScanItem item : array) {
                this.array.add(new QaScanItemCheckHolder(item));
            }
        }

        this.listener = listener;
    }

    /**
     * Matches by item id and changes only the first match. The count rises before the status
     * checks so they see the new total, and since no row moves a single-row notify is enough.
     */
    public void increaseScannedItem(QaScanItem qaScanItem) {
        if (hasData()) {
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).getQaScanItem().getItemId() == qaScanItem.getItemId()) {
                    array.get(i).getQaScanItem().increaseScanned();
                    array.get(i).getQaScanItem().applyScannedStatusIfAllScanned();
                    array.get(i).getQaScanItem().applyDeliverableIfAllScanned();

                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * checkAll and uncheckAll only set the flags and do not notify, so the caller must refresh the
     * list, as changePrintingView does through enablePrintingView.
     */
    public void uncheckAll() {
        changeAll(false);
    }

    public void checkAll() {
        changeAll(true);
    }

    /**
     * If every row is checked, all become unchecked, otherwise all become checked; an empty list
     * counts as not all checked.
     */
    public void changeAll() {
        boolean isAll = isAllChecked();
        changeAll(!isAll);
        notifyDataSetChanged();
    }

    private void changeAll(boolean checked) {
        if (hasData()) {
            for (int i = 0; i < array.size(); i++) {
                array.get(i).setChecked(checked);
            }
        }
    }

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

    private boolean hasData() {
        return array != null && !array.isEmpty();
    }

    /**
     * Checks are cleared before the refresh so printing mode always starts with no rows selected.
     * Leaving the mode keeps the checks as they were.
     */
    public void changePrintingView(boolean enabledPrintingLabels) {
        if (enabledPrintingLabels) {
            uncheckAll();
            enablePrintingView();
        } else {
            disablePrintingView();
        }
    }

    public void disablePrintingView() {
        notifyDataSetChanged();
    }

    public void enablePrintingView() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qa_scan_order_detail, parent, false);
        return new ItemHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        QaScanItemCheckHolder item = array.get(position);
        QaScanItem qaScanItem = item.getQaScanItem();
        holder.txtName.setText(qaScanItem.getTitleWithBarcode());

        // The first matching case picks the circle: scanned, then a status that is still
        // deliverable, then a defect status, and otherwise the no-status circle.
        if (qaScanItem.isScanned()) {
            holder.viewStatus.setBackgroundResource(R.drawable.qa_scan_item_status_circle_scanned);
        } else if (qaScanItem.hasStatus() && qaScanItem.isDeliverable()) {
            holder.viewStatus.setBackgroundResource(R.drawable.qa_scan_item_status_circle_deliverable_with_issue);
        } else if (qaScanItem.hasDefectStatus()) {
            holder.viewStatus.setBackgroundResource(R.drawable.qa_scan_item_status_circle_missing);
        } else {
            holder.viewStatus.setBackgroundResource(R.drawable.qa_scan_item_status_circle_no_status);
        }

        // Printing mode shows the check icon and keeps the row tappable unless labels are printing
        // right now. Otherwise the menu icon shows and the row is disabled, so taps do not toggle
        // checks.
        if (isEnabledPrintingLabels()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.imgMenu.setVisibility(View.GONE);
            holder.imgCheck.setSelected(item.isChecked());
            holder.ltRoot.setEnabled(!isPrintingLabels());
        } else {
            holder.imgCheck.setVisibility(View.GONE);
            holder.imgMenu.setVisibility(View.VISIBLE);
            holder.ltRoot.setEnabled(false);
        }

        holder.txtStatus.setVisibility(View.GONE);
    }

    private boolean isPrintingLabels() {
        if (listener != null) {
            return listener.isPrintingLabels();
        }
        return false;
    }

    /**
     * Without a listener, printing mode is off and rows show the menu icon.
     */
    private boolean isEnabledPrintingLabels() {
        if (listener != null) {
            return listener.isEnabledPrintingLabels();
        }
        return false;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private final View ltRoot;
        private final TextView txtName;
        private final View viewStatus;
        private final TextView txtStatus;
        private final AppCompatImageView imgMenu;
        private final AppCompatImageView imgCheck;

        private ItemHolder(View rowView) {
            super(rowView);

            ltRoot = rowView.findViewById(R.id.ltRoot);
            viewStatus = rowView.findViewById(R.id.viewStatus);
            txtName = rowView.findViewById(R.id.txtName);
            txtStatus = rowView.findViewById(R.id.txtStatus);
            imgMenu = rowView.findViewById(R.id.imgMenu);
            imgCheck = rowView.findViewById(R.id.imgCheck);

            // The tapped icon view is passed along with the row's holder. The listener is called
            // without a null check here and in the row tap, so it must be non-null whenever rows
            // are clicked.
            imgMenu.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onDisplayItemOptions(v, array.get(position));
                }
            });

            ltRoot.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The check flips before onRowClicked so the listener sees the new state; then
                    // only this row is redrawn.
                    array.get(position).switchChecked();
                    listener.onRowClicked(array.get(position));
                    notifyItemChanged(position);
                }
            });
        }
    }
}
