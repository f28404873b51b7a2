/*
 * Lists QA scan items and narrows them with a text filter that matches either the item's title
 * with barcode or its prefixed order counter. The constructor copies the input into two lists:
 * originalArray stays fixed as the source for every search, while array is swapped for each filter
 * result and drives the rows. The filter's performFiltering builds the matching list, and
 * publishResults stores the normalised phrase in searchPhrase so onBindViewHolder highlights that
 * text in whichever field contains it. A tap on a row passes the shown item to the listener.
 */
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

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportSearchItemRowDialogListener;

import java.util.ArrayList;

public class QaScanIssueReportSearchItemAdapter extends RecyclerView.Adapter<QaScanIssueReportSearchItemAdapter.ItemHolder> implements Filterable {

    private final QaScanIssueReportSearchItemRowDialogListener listener;
    private ArrayList<QaScanItem> array;
    /**
     * Source list for every search; it is filled once in the constructor and never changed
     * afterwards.
     */
    private final ArrayList<QaScanItem> originalArray;
    private BaseFilter filter;
    /**
     * Holds the lowercased, accent-free form of the last published phrase, or the raw value when
     * that phrase is empty.
     */
    private String searchPhrase;

    private final String orderText;

    public QaScanIssueReportSearchItemAdapter(Context context, ArrayList<QaScanItem> array, QaScanIssueReportSearchItemRowDialogListener listener) {
        // The order prefix is read once here so binding and filtering build the same order name
        // for each item.
        orderText = context.getString(R.string.printer_label_info_order);
        // Copying rather than keeping the caller's list means a null input simply gives an empty
        // adapter.
        this.array = new ArrayList<>();
        if (array != null) this.array.addAll(array);
        this.originalArray = new ArrayList<>();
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
        // Highlighting runs only when the normalised order name contains the phrase; with an empty
        // phrase the plain text is set, which also clears any highlight left on a reused holder.
        if (!CommonStringUtils.isEmpty(searchPhrase) && CommonStringUtils.removeAccents(orderName).toLowerCase().contains(searchPhrase)) {
            holder.txtOrderName.setText(CommonStringUtils.highlightSearchKey(orderName, searchPhrase, false, true, true, CommonFontUtils.getTypeface(holder.itemView.getContext(), FontType.MONTSERRAT_MEDIUM), ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_black)));
        } else {
            holder.txtOrderName.setText(orderName);
        }

        String itemName = item.getTitleWithBarcode();
        // Same check as for the order name, with a bold typeface so the item name stands apart
        // from the order line.
        if (!CommonStringUtils.isEmpty(searchPhrase) && CommonStringUtils.removeAccents(itemName).toLowerCase().contains(searchPhrase)) {
            holder.txtItemName.setText(CommonStringUtils.highlightSearchKey(itemName, searchPhrase, false, true, true, CommonFontUtils.getTypeface(holder.itemView.getContext(), FontType.MONTSERRAT_BOLD), ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_black)));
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
                    // The item comes from array, the filtered list on screen, so the position
                    // matches what the user sees.
                    listener.onSelected(array.get(pos));
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused on each call.
        if (filter == null) filter = new BaseFilter();
        return filter;
    }

    private class BaseFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // publishResults keeps the same phrase for onBindViewHolder, lowercased and
            // accent-free, so the contains checks used for highlighting match the filter's matches.
            String phrase = charSequence.toString();
            if (!CommonStringUtils.isEmpty(phrase)) {
                phrase = CommonStringUtils.removeAccents(phrase);
                phrase = phrase.toLowerCase();
            }

            FilterResults finalResult = new FilterResults();
            // An empty phrase brings back the whole source list, so clearing the search restores
            // every item.
            if (CommonStringUtils.isEmpty(phrase) || phrase.length() == 0) {
                finalResult.values = originalArray;
                finalResult.count = originalArray != null ? originalArray.size() : 0;
            } else {
                ArrayList<QaScanItem> list = new ArrayList<>();
                if (originalArray != null) {
                    for (QaScanItem row : originalArray) {
                        // The title is checked first and the order name only when the title fails,
                        // so each row is added at most once; for example, phrase "12" keeps an
                        // item whose title has no "12" but whose order name contains "12".
                        if (CommonStringUtils.removeAccents(row.getTitleWithBarcode()).toLowerCase().contains(phrase)) {
                            list.add(row);
                        } else {
                            String orderName = row.getOrderCounterWithPrefix(orderText);
                            if (CommonStringUtils.removeAccents(orderName).toLowerCase().contains(phrase)) {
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
            String value = charSequence != null ? charSequence.toString() : null;
            // The phrase is normalised again here because publishResults receives the raw
            // constraint, not the value made in performFiltering.
            searchPhrase = CommonStringUtils.isEmpty(value) ? value : CommonStringUtils.removeAccents(value).toLowerCase();
            // After an empty search this holds the same list object as originalArray.
            array = (ArrayList<QaScanItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
