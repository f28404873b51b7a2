/*
 * Lists every item of several orders in one flat list for a scanning screen and tracks the scan
 * state behind it. The constructor pairs each item with its order, sorts unresolved items to the
 * top and counts how many still need scanning. increaseScannedItem and updateScannedItemForReport
 * each change one item, then repeat that sort and count and refresh the whole list.
 * findItemByBarcode maps a scanned barcode to a row. Rows that are already scanned or have a
 * status are bound disabled, so only the rest can be chosen through the listener.
 */
package com.av.ol.kitchenapp.modules.qascan.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrderWithItemsHolder;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanSearchItemListDialogListener;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class QaScanScannerAdapter extends RecyclerView.Adapter<QaScanScannerAdapter.ItemHolder> {

    private final ArrayList<QaScanItemHolder> array;
    private final QaScanSearchItemListDialogListener listener;

    /**
     * Cached result of calculateStatus, valid only as of its last run: in the constructor or after
     * an item update.
     */
    private int itemsToBeScanned;

    /**
     * data must be non-null because it is iterated directly. Orders without items add no rows, and
     * an order with three items adds three rows that share that order.
     */
    public QaScanScannerAdapter(ArrayList<QaScanOrderWithItemsHolder> data, QaScanSearchItemListDialogListener listener) {
        this.listener = listener;
        this.array = new ArrayList<>();
        for (QaScanOrderWithItemsHolder iter : data) {
            if (iter.hasItems()) {
                for (QaScanItem item : iter.getQaScanItems()) {
                    array.add(new QaScanItemHolder(iter.getQaScanOrder(), item));
                }
            }
        }
        sortData();
        calculateStatus();

        setHasStableIds(false);
    }

    private void sortData() {
        // Items without a status come first, and items with one sink to the bottom. Within each
        // group titles sort ascending, and equal titles fall back to the order counter. If either
        // title is empty, an empty one is compared as the text "null". For example, unstatused
        // "B", statused "A" and unstatused "A" end up as unstatused A, unstatused B, statused A.
        Collections.sort(array, (o1, o2) -> {
            boolean isO1Scanned = o1.getItem().hasStatus();
            boolean isO2Scanned = o2.getItem().hasStatus();
            if (isO1Scanned == isO2Scanned) {
                String name1 = o1.getItem().getTitleWithBarcode();
                String name2 = o2.getItem().getTitleWithBarcode();
                if (!CommonStringUtils.isEmpty(name1) && !CommonStringUtils.isEmpty(name2)) {
                    if (!name1.equals(name2)) {
                        return name1.compareTo(name2);
                    }
                    return o1.getOrder().getOrderCounter().compareTo(o2.getOrder().getOrderCounter());
                }
                return (CommonStringUtils.isEmpty(name1) ? "null" : name1).compareTo(CommonStringUtils.isEmpty(name2) ? "null" : name2);
            }
            if (isO1Scanned) {
                return 1;
            }
            return -1;
        });
    }

    /**
     * Among rows with this barcode, the first one whose count can still rise is returned at once.
     * If none can, the last matching row is returned instead. Null means no row has the barcode.
     */
    public QaScanItemHolder findItemByBarcode(String barcode) {
        QaScanItemHolder result = null;
        if (array != null && !array.isEmpty()) {
            for (int i = 0; i < array.size(); i++) {
                QaScanItemHolder iter = array.get(i);
                if (iter.getItem().isSameBarcode(barcode)) {
                    if (iter.getItem().canBeIncreased()) {
                        result = iter;
                        break;
                    } else {
                        result = iter;
                    }
                }
            }
        }
        return result;
    }

    public void increaseScannedItem(QaScanItemHolder qaScanItemHolder) {
        if (array != null && !array.isEmpty()) {
            for (int i = 0; i < array.size(); i++) {
                // Items are matched by item id, and only the first match is changed.
                if (array.get(i).getItem().getItemId() == qaScanItemHolder.getItem().getItemId()) {
                    // The count rises first so that the two status checks that follow see the new
                    // total.
                    array.get(i).getItem().increaseScanned();
                    array.get(i).getItem().applyScannedStatusIfAllScanned();
                    array.get(i).getItem().applyDeliverableIfAllScanned();

                    // re-sort data, items with a status go to the bottom part
                    sortData();
                    calculateStatus();
                    break;
                }
            }
            // Runs whenever the list is non-empty, even if no id matched. A single-row notify
            // would not do, because the re-sort can move the changed item to another position.
            notifyDataSetChanged(); // we have to update whole array
        }
    }

    /**
     * Same flow as increaseScannedItem, except the item applies the issue report instead of a scan
     * increment.
     */
    public void updateScannedItemForReport(QaScanIssueReportModel qaScanIssueReportModel) {
        if (array != null && !array.isEmpty()) {
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).getItem().getItemId() == qaScanIssueReportModel.getItemId()) {
                    array.get(i).getItem().updateScannedItemForReport(qaScanIssueReportModel);

                    // re-sort data, items with a status go to the bottom part
                    sortData();
                    calculateStatus();
                    break;
                }
            }
            notifyDataSetChanged(); // we have to update whole array
        }
    }

    /**
     * Counts rows whose item canBeIncreasedOrHasNotStatus. For example, one item with scans left
     * plus one with no status yet gives 2, and hasItemsToBeScanned then reports true.
     */
    private void calculateStatus() {
        itemsToBeScanned = 0;
        if (array != null && !array.isEmpty()) {
            for (QaScanItemHolder iter : array) {
                if (iter.getItem().canBeIncreasedOrHasNotStatus()) {
                    itemsToBeScanned++;
                }
            }
        }
        Timber.d("Calculate status: %s", itemsToBeScanned);
    }

    public boolean hasItemsToBeScanned() {
        return itemsToBeScanned > 0;
    }

    public ArrayList<QaScanItem> getItems() {
        ArrayList<QaScanItem> data = new ArrayList<>();
        if (array != null && !array.isEmpty()) {
            for (int i = 0; i < array.size(); i++) {
                data.add(array.get(i).getItem());
            }
        }
        return data;
    }

    /**
     * Copies the ids of items that are neither scanned nor given a status into a primitive array,
     * in current sort order. With id 5 unscanned and unstatused, 7 scanned and 9 with a status,
     * the result is [5].
     */
    public int[] getItemsIdsNotScannedWithoutStatus() {
        ArrayList<Integer> tempData = new ArrayList<>();
        if (array != null && !array.isEmpty()) {
            for (int i = 0; i < array.size(); i++) {
                QaScanItemHolder iter = array.get(i);
                if (!iter.getItem().wasScanned() && !iter.getItem().hasStatus()) {
                    tempData.add(iter.getItem().getItemId());
                }
            }
        }

        int[] data = new int[tempData.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = tempData.get(i);
        }
        return data;
    }

    /**
     * Same filter as the id version, but it keeps the holders so each item comes with its order.
     */
    public ArrayList<QaScanItemHolder> getItemsHolderNotScannedWithoutStatus() {
        ArrayList<QaScanItemHolder> tempData = new ArrayList<>();
        if (array != null && !array.isEmpty()) {
            for (int i = 0; i < array.size(); i++) {
                QaScanItemHolder iter = array.get(i);
                if (!iter.getItem().wasScanned() && !iter.getItem().hasStatus()) {
                    tempData.add(iter);
                }
            }
        }
        return tempData;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qa_scan_scanner, parent, false);
        return new ItemHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        QaScanItemHolder item = array.get(position);
        // The order line is the localized prefix, a space, then the order counter.
        holder.txtOrderName.setText(holder.itemView.getContext().getString(R.string.printer_label_info_order) + " " + item.getOrder().getOrderCounter());
        holder.txtItemName.setText(item.getItem().getTitleWithBarcode());

        // Rows already scanned or carrying a status are disabled so tapping them does nothing;
        // only unresolved rows reach the listener.
        if (item.getItem().wasScanned()) {
            holder.ltRoot.setEnabled(false);
        } else if (item.getItem().hasStatus()) {
            holder.ltRoot.setEnabled(false);
        } else {
            holder.ltRoot.setEnabled(true);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private final View ltRoot;
        private final TextView txtOrderName;
        private final TextView txtItemName;
        private final AppCompatImageView imgRight;

        private ItemHolder(View rowView) {
            super(rowView);

            ltRoot = rowView.findViewById(R.id.ltRoot);
            txtItemName = rowView.findViewById(R.id.txtItemName);
            txtOrderName = rowView.findViewById(R.id.txtOrderName);
            imgRight = rowView.findViewById(R.id.imgRight);

            ltRoot.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The listener is called without a null check, so the adapter must be built
                    // with one.
                    listener.onSelected(array.get(position));
                }
            });
        }
    }
}
