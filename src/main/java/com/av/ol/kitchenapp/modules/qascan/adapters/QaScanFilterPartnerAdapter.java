/*
 * Backs a spinner-style dropdown of partners that can be narrowed by a search phrase, with matches
 * highlighted. The adapter copies the initial list into originalArray. BaseFilter scans that copy
 * for an accent- and case-insensitive substring of each item's toString(). publishResults then
 * swaps the shown list and records the normalized phrase. getCustomView draws each row from the
 * shown list and highlights the phrase when the row contains it. It marks a row selected when it
 * matches the listener's selected partner, or is the all-partners entry when no partner is
 * selected.
 */
package com.av.ol.kitchenapp.modules.qascan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartnerHolder;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanFilterPartnerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * It is used to display the filter partner list with searching and validation logic
 *
 */
public class QaScanFilterPartnerAdapter extends ArrayAdapter<QaScanPartnerHolder> implements Filterable {

    private final LayoutInflater inflater;
    private final QaScanFilterPartnerListener listener;
    /**
     * Holds the list currently shown. It starts as the constructor's list and is replaced by each
     * filter result, so after an empty search it is originalArray itself.
     */
    private List<QaScanPartnerHolder> array;
    /**
     * Holds the normalized phrase from the last publishResults call and is used only for
     * highlighting.
     */
    private String searchPhrase;
    /**
     * Snapshot of the initial items that every filter pass starts from, so narrowing the search
     * never loses rows. Items added to the passed list after construction are not in this copy.
     */
    private final ArrayList<QaScanPartnerHolder> originalArray;
    private BaseFilter filter;

    public QaScanFilterPartnerAdapter(@NonNull Context context, int resource, @NonNull ArrayList<QaScanPartnerHolder> names, QaScanFilterPartnerListener listener) {
        super(context, resource, names);
        this.array = names;
        originalArray = new ArrayList<>();
        if (!this.array.isEmpty()) {
            originalArray.addAll(this.array);
        }
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Counts the shown list rather than ArrayAdapter's own storage, because getItem and
        // getCustomView also read array.
        return array != null ? array.size() : 0;
    }

    @Override
    public QaScanPartnerHolder getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the partner's id as the row id.
        return getItem(position).getId();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given and inflates only otherwise. txtName is
        // null-checked before use.
        QaScanPartnerHolder item = array.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_qa_scan_filter_dropdown_item, parent, false);
        }
        TextView txtName = convertView.findViewById(R.id.txtName);
        if (txtName != null) {
            String text = item.toString();
            // The highlight is applied only when the lower-cased text without accents contains the
            // phrase. Otherwise the plain text is shown.
            if (!CommonStringUtils.isEmpty(searchPhrase) && CommonStringUtils.removeAccents(text).toLowerCase().contains(searchPhrase)) {
                txtName.setText(CommonStringUtils.highlightSearchKey(text, searchPhrase, false, true, true, CommonFontUtils.getTypeface(convertView.getContext(), FontType.MONTSERRAT_MEDIUM), ContextCompat.getColor(convertView.getContext(), R.color.identity_black)));
            } else {
                txtName.setText(text);
            }
            // Selection is recomputed from the listener on every draw rather than stored in the
            // row.
            txtName.setSelected(isSelected(position));
        }
        return convertView;
    }

    /**
     * Without a listener no row is selected. With no selected partner, the all-partners entry is
     * the one selected. Otherwise ids are compared, so a selected partner with id 7 marks only the
     * row whose id is 7.
     */
    private boolean isSelected(int position) {
        if (listener != null) {
            QaScanPartner filteredPartner = listener.getSelectedPartner();
            boolean selected = false;
            QaScanPartnerHolder item = array.get(position);
            if (filteredPartner != null) {
                selected = filteredPartner.getId() == item.getId();
            } else {
                selected = item.isAllPartnersType();
            }
            return selected;
        }
        return false;
    }

    public boolean hasData() {
        return array != null && !array.isEmpty();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created on first request and reused, so every filter request goes through one instance.
        if (filter == null) {
            filter = new BaseFilter();
        }
        return filter;
    }

    /**
     * It is responsible for filtering logic
     *
     */
    private class BaseFilter extends Filter {

        /**
         * Android's Filter runs this off the UI thread. It only reads originalArray and builds a
         * new list, and the shown list changes only in publishResults.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // get phrase to find
            String value = constraint.toString();
            // publishResults keeps the phrase for getCustomView, which uses it to highlight matches.
            String phrase = value;
            // search phrase is not empty
            if (!CommonStringUtils.isEmpty(phrase)) {
                // Accents are removed and the phrase is lower-cased, so matching ignores accents
                // and letter case.
                phrase = CommonStringUtils.removeAccents(phrase);
                phrase = phrase.toLowerCase();
            }
            // begin filtering
            FilterResults filterResults = new FilterResults();
            // An empty phrase returns originalArray itself, so clearing the search shows every
            // item again.
            if (!CommonStringUtils.isEmpty(phrase) && phrase.length() != 0) {
                // array for results
                ArrayList<QaScanPartnerHolder> filteredItems = new ArrayList<>();
                if (originalArray != null) {
                    // compare
                    for (QaScanPartnerHolder model : originalArray) {
                        // Items are matched by a case- and accent-insensitive substring of
                        // toString(), the same text the row displays.
                        final String text = CommonStringUtils.removeAccents(model.toString()).toLowerCase();
                        if (text.contains(phrase)) {
                            filteredItems.add(model);
                        }
                    }
                }
                filterResults.values = filteredItems;
                // For example, typing "NOR" gives the phrase "nor", which matches an item whose
                // text is "North Kitchen" because both sides are lower-cased.
                filterResults.count = filteredItems.size();
            } else {
                filterResults.values = originalArray;
                filterResults.count = originalArray.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            String value = constraint != null ? constraint.toString() : null;
            // A null constraint leaves searchPhrase null and an empty one leaves it empty. Any
            // other phrase is normalized the same way as in performFiltering, so the highlight
            // check in getCustomView agrees with the filter.
            searchPhrase = CommonStringUtils.isEmpty(value) ? value : CommonStringUtils.removeAccents(value).toLowerCase();
            // Replaces the shown list with the filter result, and notifyDataSetChanged then
            // redraws the dropdown.
            array = (ArrayList<QaScanPartnerHolder>) results.values;
            notifyDataSetChanged();
        }

    }

}
