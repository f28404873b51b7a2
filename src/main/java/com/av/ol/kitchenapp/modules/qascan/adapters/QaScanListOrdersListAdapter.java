/*
 * Holds every open QA scan order in originalArray and shows only the subset chosen by infoType in
 * data: remaining, scanned, or all. setData and changeFilterType are the only places that change
 * which orders are shown; both end by calling getFilteredData, which rebuilds the shown list and,
 * at the same time, recounts the remaining, scanned and total orders across the full list. Those
 * counts are therefore only up to date after one of these calls. The query helpers read
 * originalArray, not the filtered view, and a tap on a row passes the shown order to the listener.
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
import com.av.ol.kitchenapp.modules.qascan.annotations.ListOfOrdersInfoType;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrderWithItemsHolder;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanListOrdersItemDialogListener;

import java.util.ArrayList;

public class QaScanListOrdersListAdapter extends RecyclerView.Adapter<QaScanListOrdersListAdapter.ItemHolder> {

    private final QaScanListOrdersItemDialogListener listener;
    /**
     * Full set of orders kept by setData; finished-but-not-cancelled orders are removed from it
     * when setData sees them.
     */
    private ArrayList<QaScanOrderWithItemsHolder> originalArray = new ArrayList<>();

    private int remainingCount; //number of orders with the remaining status
    private int scannedCount; //number of orders with the scanned status
    private int totalCount; //total orders count
    /**
     * Rows currently shown; it is always a product of getFilteredData over originalArray.
     */
    private ArrayList<QaScanOrderWithItemsHolder> data = new ArrayList<>();
    private int infoType = ListOfOrdersInfoType.REMAINING; //1 = remaining, 2 = scanned, 3 = all

    public QaScanListOrdersListAdapter(QaScanListOrdersItemDialogListener listener) {
        this.listener = listener;
        // With stable ids the RecyclerView can match rows by order id across refreshes, which
        // requires order ids to be unique in data.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getQaScanOrder().getOrderId();
    }

    private QaScanOrderWithItemsHolder getItem(int position) {
        return data.get(position);
    }

    /**
     * Each call resets and recounts the three totals, so they describe originalArray regardless of
     * the filter. Example: two remaining orders and one scanned order with infoType SCANNED give
     * remaining 2, scanned 1, total 3, and a result holding only the scanned order.
     */
    private ArrayList<QaScanOrderWithItemsHolder> getFilteredData(){
        ArrayList<QaScanOrderWithItemsHolder> newData = new ArrayList<>();
        this.remainingCount = 0;
        this.scannedCount = 0;
        this.totalCount = 0;

        if(originalArray!=null) {
            for(QaScanOrderWithItemsHolder qaScanOrderWithItemsHolder:originalArray){
                boolean isRemaining = qaScanOrderWithItemsHolder.isRemainingInfoType();
                // An order counts as scanned exactly when it is not remaining, so remainingCount
                // plus scannedCount always equals totalCount.
                boolean isScanned = !isRemaining;

                if(isRemaining) remainingCount++;
                else if(isScanned) scannedCount++;
                totalCount++;

                if(infoType == ListOfOrdersInfoType.REMAINING && isRemaining) newData.add(qaScanOrderWithItemsHolder);
                else if(infoType == ListOfOrdersInfoType.SCANNED && isScanned) newData.add(qaScanOrderWithItemsHolder);
                else if(infoType == ListOfOrdersInfoType.TOTAL) newData.add(qaScanOrderWithItemsHolder);
            }

        }

        return newData;
    }
    /**
     * Switching the type rebuilds data from originalArray right away; an unknown value matches no
     * branch in getFilteredData and leaves the list empty.
     */
    public void changeFilterType(int infoType){
        this.infoType = infoType;

        this.data = getFilteredData();
        this.notifyDataSetChanged();
    }

    public int getInfoType(){
        return this.infoType;
    }

    public int getRemainingCount(){
        return this.remainingCount;
    }
    public int getScannedCount(){
        return this.scannedCount;
    }
    public int getTotalCount(){
        return this.totalCount;
    }


    /**
     * With replaceAll the whole list is rebuilt from the input; otherwise the input is merged into
     * the current orders by order id.
     */
    public void setData(boolean replaceAll, ArrayList<QaScanOrderWithItemsHolder> array) {
        if (replaceAll) {
            originalArray.clear();
            if (array != null && !array.isEmpty()) {
                for (QaScanOrderWithItemsHolder row : array) {
                    //skip this order with a final status
                    if(row.getQaScanOrder().wasFinishedButNotCancelled()) continue;

                    originalArray.add(row);
                }
            }
        } else {
            if (array != null && !array.isEmpty()) {
                for (QaScanOrderWithItemsHolder row : array) {
                    //add or replace status for the orderId in current orders array
                    boolean found = false;
                    // The search runs from the end so that removing at index i cannot shift an
                    // element that has not been checked yet; it stops at the first match.
                    for (int i = originalArray.size()-1; i >= 0; i--) {
                        QaScanOrderWithItemsHolder order = originalArray.get(i);
                        //just replace status
                        if (row.getQaScanOrder().getOrderId() == order.getQaScanOrder().getOrderId()) {
                            // An existing order that has reached a finished-but-not-cancelled
                            // state is dropped, while any other update replaces the stored holder
                            // in place, so its place in the list does not change.
                            if(row.getQaScanOrder().wasFinishedButNotCancelled()) originalArray.remove(i); //remove order from list if final status
                            else originalArray.set(i, row);
                            found = true;
                            break;
                        }
                    }
                    //order not found in current list -> add to the orders list
                    if (!found) {
                        // An unmatched order is appended at the end of originalArray.
                        originalArray.add(row);
                    }
                }
            }
        }

        data.clear();
        data = getFilteredData();
        this.notifyDataSetChanged();
    }


    /**
     * Collects the ids of remaining orders across the full list, whatever the filter, and returns
     * an empty list when there are no orders.
     */
    public ArrayList<Integer> getNotScannedOrdersIds() {
        ArrayList<Integer> result = new ArrayList<>();
        if (hasData()) {
            for (QaScanOrderWithItemsHolder row : originalArray) {
                if (row.isRemainingInfoType()) {
                    result.add(row.getQaScanOrder().getOrderId());
                }
            }
        }
        return result;
    }

    /**
     * Pairs each item of every remaining order that has items with its order, so every result
     * still carries its parent order.
     */
    public ArrayList<QaScanItemHolder> getItemsHolderNotScannedWithoutStatus() {
        ArrayList<QaScanItemHolder> result = new ArrayList<>();
        if (hasData()) {
            for (QaScanOrderWithItemsHolder row : originalArray) {
                if (row.isRemainingInfoType() && row.hasItems()) { //order without scanned status
                    for (QaScanItem item : row.getQaScanItems()) { //items without scanned status
                        result.add(new QaScanItemHolder(row.getQaScanOrder(), item));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same walk as getItemsHolderNotScannedWithoutStatus, but the item ids are unboxed into a
     * primitive array, for example items 5 and 9 of one remaining order give [5, 9].
     */
    public int[] getItemsIdsNotScannedWithoutStatus(){
        ArrayList<Integer> result = new ArrayList<>();
        if (hasData()) {
            for (QaScanOrderWithItemsHolder row : originalArray) {
                if (row.isRemainingInfoType() && row.hasItems()) { //order without scanned status
                    for (QaScanItem item : row.getQaScanItems()) { //items without scanned status
                        result.add(item.getItemId());
                    }
                }
            }
        }

        int[] arrayInt = new int[result.size()];
        for (int i=0; i < arrayInt.length; i++) arrayInt[i] = result.get(i);

        return arrayInt;
    }


    /**
     * Returns the live list, not a copy, so changes made by a caller change the adapter's source
     * list but not data or the counts until setData or changeFilterType runs again.
     */
    public ArrayList<QaScanOrderWithItemsHolder> getOriginalArray() {
        return originalArray;
    }

    public ArrayList<QaScanItemHolder> generateListOfItemsForOrder(QaScanOrder order, ArrayList<QaScanItem> listItemsForOrder){
        ArrayList<QaScanItemHolder> listHolders = new ArrayList<>();
        // The result is empty when the adapter holds no orders, even if a valid order and item
        // list are passed in.
        if(hasData() && order!=null && listItemsForOrder!=null) {
            for(QaScanItem item : listItemsForOrder) listHolders.add(new QaScanItemHolder(order, item));
        }
        return listHolders;
    }

    public boolean hasData(){
        return this.originalArray!=null && !this.originalArray.isEmpty();
    }

    public boolean hasDisplayingData(){
        return this.data!=null && !this.data.isEmpty();
    }

    public QaScanOrderWithItemsHolder getOrderForPartnerSystemId(String partnerSystemId){
        if(hasData()){
            for(QaScanOrderWithItemsHolder order: originalArray){
                // Matching ignores case and returns the first such order in originalArray, or null
                // when none matches.
                if(order.getQaScanOrder().getPartnerSystemId().equalsIgnoreCase(partnerSystemId)) return order;
            }
        }

        return null;
    }


    @Override
    public int getItemCount() { return data!=null ? data.size() : 0; }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qa_scan_order, viewGroup, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        QaScanOrderWithItemsHolder item = data.get(position);
        // The row title is the localised order prefix, a space, then the order counter with the
        // partner system id.
        holder.txtName.setText(holder.itemView.getContext().getString(R.string.printer_label_info_order) + " " + item.getQaScanOrder().getOrderCounterAndPartnerSystemId());
        holder.txtStatus.setText(item.getItemsStatus());
        // The debug line is hidden on every bind, so a reused holder never shows it.
        holder.txtDebug.setVisibility(View.GONE);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final TextView txtName, txtStatus, txtDebug;
        private final AppCompatImageView imgRight;

        private ItemHolder(@NonNull View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.ltRoot);
            txtName = itemView.findViewById(R.id.txtName);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtDebug = itemView.findViewById(R.id.txtDebug);
            imgRight = itemView.findViewById(R.id.imgRight);
            ltRoot.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The order is taken from data, the filtered list, so it matches the tapped
                    // row rather than the same index in originalArray.
                    listener.onOrderSelected(data.get(pos));
                }
            });
        }
    }
}
