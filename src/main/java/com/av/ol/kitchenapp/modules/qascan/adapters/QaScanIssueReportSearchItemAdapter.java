package com.av.ol.kitchenapp.modules.qascan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportSearchItemRowDialogListener;

import java.util.ArrayList;

public class QaScanIssueReportSearchItemAdapter extends RecyclerView.Adapter<QaScanIssueReportSearchItemAdapter.ItemHolder> implements Filterable {

    private final QaScanIssueReportSearchItemRowDialogListener listener;
    private ArrayList<QaScanItem> array;
    private final ArrayList<QaScanItem> originalArray;
    private BaseFilter filter;
    private String searchPhrase;

    private final String orderText;

    public QaScanIssueReportSearchItemAdapter(Context context, ArrayList<QaScanItem> array, QaScanIssueReportSearchItemRowDialogListener listener) {
        orderText = context.getString(R.string.printer_label_info_order);
        this.array = new ArrayList<>();
        // Copies the input so that later changes to the caller's list do not affect the rows
        // shown. A null input gives an empty list.
        if (array != null) this.array.addAll(array);
        this.originalArray = new ArrayList<>();
        // originalArray is the unfiltered source that every search runs against. array holds
        // whatever the last filter published.
        if (!this.array.isEmpty()) this.originalArray.addAll(this.array);

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qa_scan_scanner, viewGroup, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        QaScanItem item = array.get(position);
        String orderName = item.getOrderCounterWithPrefix(orderText);
        // Highlights only when the lowercased text contains the phrase. Without a phrase, or
        // without a match, plain text is set so a recycled row loses any earlier highlight.
        if (!CommonStringUtils.isEmpty(searchPhrase) && orderName.toLowerCase().contains(searchPhrase)) {
            holder.txtOrderName.setText(CommonStringUtils.highlightSearchKey(orderName, searchPhrase, false, true, true, CommonFontUtils.getTypeface(holder.itemView.getContext(), 8), ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_black)));
        } else {
            holder.txtOrderName.setText(orderName);
        }

        String itemName = item.getTitleWithBarcode();
        if (!CommonStringUtils.isEmpty(searchPhrase) && itemName.toLowerCase().contains(searchPhrase)) {
            holder.txtItemName.setText(CommonStringUtils.highlightSearchKey(itemName, searchPhrase, false, true, true, CommonFontUtils.getTypeface(holder.itemView.getContext(), 3), ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_black)));
        } else {
            holder.txtItemName.setText(itemName);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final TextView txtItemName, txtOrderName;
        private final AppCompatImageView imgRight;

        private ItemHolder(@NonNull View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.ltRoot);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtOrderName = itemView.findViewById(R.id.txtOrderName);
            imgRight = itemView.findViewById(R.id.imgRight);
            ltRoot.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // Reports the item from the currently filtered list, not from the full list.
                    listener.onSelected(array.get(pos));
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new BaseFilter();
        return filter;
    }

    private class BaseFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // The phrase is stored here and read again in onBindViewHolder, so it must stay
            // lowercased and accent-free. Otherwise the contains checks used for highlighting
            // would not match the filter's matches.
            searchPhrase = charSequence.toString();
            if (!CommonStringUtils.isEmpty(searchPhrase)) {
                searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
                searchPhrase = searchPhrase.toLowerCase();
            }

            FilterResults finalResult = new FilterResults();
            if (CommonStringUtils.isEmpty(searchPhrase) || searchPhrase.length() == 0) {
                // An empty phrase shows every item again. array then points at the same list as
                // originalArray, not at a copy.
                array = originalArray;
                finalResult.values = array;
                finalResult.count = array != null ? array.size() : 0;
            } else {
                ArrayList<QaScanItem> list = new ArrayList<>();
                if (originalArray != null) {
                    // Case-insensitive substring match on the title with barcode first. The order
                    // name is only checked when the title fails, so each row is added at most
                    // once. For example, the phrase "12" keeps an item whose order name contains
                    // "12" even if its title does not.
                    for (QaScanItem row : originalArray) {
                        if (row.getTitleWithBarcode().toLowerCase().contains(searchPhrase)) {
                            list.add(row);
                        } else {
                            String orderName = row.getOrderCounterWithPrefix(orderText);
                            if (orderName.toLowerCase().contains(searchPhrase)) {
                                list.add(row);
                            }
                        }
                    }
                }
                finalResult.values = list;
                finalResult.count = list.size();
            }
            return finalResult;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            array = (ArrayList<QaScanItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
