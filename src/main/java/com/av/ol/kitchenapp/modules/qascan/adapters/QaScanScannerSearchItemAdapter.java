/*
 * Shows QA scan entries in a RecyclerView and narrows them with a text search. The constructor
 * keeps only entries whose item passes canBeIncreasedOrHasNotStatus and copies them into a fixed
 * base list. Each search runs BaseFilter against that base list, matching the accent-free,
 * lower-cased phrase against either the item's title-with-barcode or its prefixed order counter.
 * publishResults then swaps in the matches and stores the normalised phrase, which
 * onBindViewHolder uses to highlight matching text. A tap passes the entry at that row of the
 * current list to the listener.
 */
package com.av.ol.kitchenapp.modules.qascan.adapters;

import android.content.Context;
import android.graphics.Typeface;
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
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanSearchItemListDialogListener;

import java.util.ArrayList;

public class QaScanScannerSearchItemAdapter extends RecyclerView.Adapter<QaScanScannerSearchItemAdapter.ItemHolder> implements Filterable {

    /**
     * Prefix passed to getOrderCounterWithPrefix both when binding and when filtering, so the text
     * that is searched is the same text that is shown.
     */
    private final String orderText;
    /**
     * Unfiltered base set that every filter pass searches; array is the displayed list that
     * publishResults replaces.
     */
    private final ArrayList<QaScanItemHolder> originalArray;
    private ArrayList<QaScanItemHolder> array;

    private BaseFilter filter;
    private String searchPhrase;

    private final QaScanSearchItemListDialogListener listener;

    public QaScanScannerSearchItemAdapter(final Context context, final ArrayList<QaScanItemHolder> array,
                                          final QaScanSearchItemListDialogListener listener) {

        orderText = context.getString(R.string.printer_label_info_order);

        // Only entries whose item passes canBeIncreasedOrHasNotStatus are kept, so if 2 of 5
        // passed entries fail the check, 3 rows are shown and only those 3 can be found by search.
        this.array = new ArrayList<>();
        for (QaScanItemHolder order : array) {
            if (order.getItem().canBeIncreasedOrHasNotStatus()) {
                this.array.add(order);
            }
        }

        // A separate list from array, so later filter results that replace array leave the base
        // set as it is.
        originalArray = new ArrayList<>();
        if (!this.array.isEmpty()) {
            originalArray.addAll(this.array);
        }
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @Override
    @NonNull
    public QaScanScannerSearchItemAdapter.ItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_qa_scan_scanner, parent, false);
        return new QaScanScannerSearchItemAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final QaScanScannerSearchItemAdapter.ItemHolder holder, final int position) {
        QaScanItemHolder order = array.get(position);

        final String orderName = order.getItem().getOrderCounterWithPrefix(orderText);
        // searchPhrase is already accent-free and lower case from publishResults, so only the
        // displayed text is normalised for the test, while the original text with accents is what
        // gets shown and highlighted.
        if (CommonStringUtils.isEmpty(searchPhrase) || !CommonStringUtils.removeAccents(orderName).toLowerCase().contains(searchPhrase)) {
            holder.txtOrderName.setText(orderName);
        } else {
            // Matches in the order name are highlighted in the medium weight, while matches in the
            // item name below use bold.
            final Typeface typeface = CommonFontUtils.getTypeface(holder.itemView.getContext(), FontType.MONTSERRAT_MEDIUM);
            holder.txtOrderName.setText(CommonStringUtils.highlightSearchKey(
                    orderName, searchPhrase, false, true, true, typeface,
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_black)));
        }

        final String itemName = order.getItem().getTitleWithBarcode();
        if (CommonStringUtils.isEmpty(searchPhrase) || !CommonStringUtils.removeAccents(itemName).toLowerCase().contains(searchPhrase)) {
            holder.txtItemName.setText(itemName);
        } else {
            final Typeface typeface = CommonFontUtils.getTypeface(holder.itemView.getContext(), FontType.MONTSERRAT_BOLD);
            holder.txtItemName.setText(CommonStringUtils.highlightSearchKey(
                    itemName, searchPhrase, false, true, true, typeface,
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_black)));
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new BaseFilter();
        return filter;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final TextView txtOrderName;
        private final TextView txtItemName;
        private final AppCompatImageView imgRight;

        private ItemHolder(final View view) {
            super(view);
            ltRoot = view.findViewById(R.id.ltRoot);
            txtItemName = view.findViewById(R.id.txtItemName);
            txtOrderName = view.findViewById(R.id.txtOrderName);
            imgRight = view.findViewById(R.id.imgRight);
            ltRoot.setOnClickListener((view1) -> {
                // getAdapterPosition gives NO_POSITION while the row is being removed or re-laid
                // out, and the guard skips that click. The lookup uses the current filtered array,
                // so the listener receives the entry that is on screen.
                final int currentPosition = getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener.onSelected(array.get(currentPosition));
                }
            });
        }
    }

    private class BaseFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String phrase = constraint.toString();
            if (!CommonStringUtils.isEmpty(phrase)) {
                // Accents are removed and case is folded, so matching ignores both. publishResults
                // keeps the same normalised phrase for binding.
                phrase = CommonStringUtils.removeAccents(phrase);
                phrase = phrase.toLowerCase();
            }
            final FilterResults oReturn = new FilterResults();
            // An empty phrase returns originalArray itself, so after a search is cleared, array
            // and originalArray refer to the same list.
            if (CommonStringUtils.isEmpty(phrase) || (phrase.length() == 0)) {
                oReturn.values = originalArray;
                oReturn.count = originalArray != null ? originalArray.size() : 0;
            } else {
                final ArrayList<QaScanItemHolder> results = new ArrayList<>();
                if (originalArray != null) {
                    for (QaScanItemHolder order : originalArray) {
                        // The title is checked first, and the order counter is built only when the
                        // title misses, so each entry is added at most once. An entry whose title
                        // lacks the phrase but whose prefixed counter contains it is still added.
                        if (CommonStringUtils.removeAccents(order.getItem().getTitleWithBarcode()).toLowerCase().contains(phrase)) {
                            results.add(order);

                        } else {
                            final String orderCounter = order.getItem().getOrderCounterWithPrefix(orderText);
                            if (CommonStringUtils.removeAccents(orderCounter).toLowerCase().contains(phrase)) {
                                results.add(order);
                            }
                        }
                    }
                }
                oReturn.values = results;
                oReturn.count = results.size();
            }
            return oReturn;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            String value = constraint != null ? constraint.toString() : null;
            // The phrase is normalised the same way as in performFiltering so the highlight in
            // onBindViewHolder agrees with the filter. An empty value is stored as it is, which
            // makes binding show plain text.
            searchPhrase = CommonStringUtils.isEmpty(value) ? value : CommonStringUtils.removeAccents(value).toLowerCase();
            // The cast holds because performFiltering stores only originalArray or a new ArrayList
            // of the same element type.
            array = (ArrayList<QaScanItemHolder>) results.values;
            notifyDataSetChanged();
        }
    }
}
