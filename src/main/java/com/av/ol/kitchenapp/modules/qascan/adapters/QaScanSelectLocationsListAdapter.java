/*
 * Lists venues in a RecyclerView, filters them by name and reports the venue that is tapped.
 * setData stores the given list for display and copies it into a base list. BaseFilter searches
 * that base list using accent-free, lower-cased matching, and publishResults swaps in the matches
 * and keeps the normalised phrase so binding can highlight it.
 */
package com.av.ol.kitchenapp.modules.qascan.adapters;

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
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanSelectLocationsItemDialogListener;

import java.util.ArrayList;

public class QaScanSelectLocationsListAdapter extends RecyclerView.Adapter<QaScanSelectLocationsListAdapter.ItemHolder> implements Filterable {

    /**
     * array is the displayed list, replaced on each filter pass, while originalArray is the base
     * copy taken in setData.
     */
    private ArrayList<Venue> array;
    private ArrayList<Venue> originalArray;

    private BaseFilter filter;
    private String searchPhrase;

    private final QaScanSelectLocationsItemDialogListener listener;

    public QaScanSelectLocationsListAdapter(final QaScanSelectLocationsItemDialogListener listener) {
        this.listener = listener;
    }

    public void setData(final ArrayList<Venue> data) {
        // The displayed list is the caller's own list, while originalArray is a new copy. Null
        // data leaves array null, giving a count of 0, and originalArray empty.
        this.array = data;
        originalArray = new ArrayList<>();
        if (this.array != null && !this.array.isEmpty()) {
            originalArray.addAll(this.array);
        }
        notifyDataSetChanged();
    }

    /**
     * Reflects the displayed, filtered list, so after a search with no matches this returns false
     * even though venues were set.
     */
    public boolean hasData() {
        return getItemCount() > 0;
    }

    /**
     * Returns the internal base list itself rather than a copy, so callers share it with the
     * filter.
     */
    public ArrayList<Venue> getOriginalArray() {
        return originalArray;
    }


    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @Override
    @NonNull
    public QaScanSelectLocationsListAdapter.ItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_qa_scan_location, parent, false);
        return new QaScanSelectLocationsListAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final QaScanSelectLocationsListAdapter.ItemHolder holder, final int position) {
        final Venue venue = array.get(position);

        final String name = venue.getName();
        // searchPhrase is already normalised, so only the venue name is stripped of accents and
        // lower-cased before the containment test.
        if (CommonStringUtils.isEmpty(searchPhrase) || !CommonStringUtils.removeAccents(name).toLowerCase().contains(searchPhrase)) {
            holder.txtName.setText(venue.getName());

        } else {
            final Typeface typeface = CommonFontUtils.getTypeface(holder.itemView.getContext(), FontType.MONTSERRAT_MEDIUM);
            holder.txtName.setText(CommonStringUtils.highlightSearchKey(
                    name, searchPhrase, false, true, true, typeface,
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
        private final TextView txtName;
        private final AppCompatImageView imgLocation;
        private final AppCompatImageView imgRight;

        private ItemHolder(final View view) {
            super(view);
            ltRoot = view.findViewById(R.id.ltRoot);
            txtName = view.findViewById(R.id.txtName);
            imgLocation = view.findViewById(R.id.imgLocation);
            imgRight = view.findViewById(R.id.imgRight);

            ltRoot.setOnClickListener(v -> {
                // Skips clicks while the row has no adapter position, and reads from the current
                // filtered array so the venue on screen is reported.
                final int currentPosition = getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener.onLocationSelected(array.get(currentPosition));
                }
            });
        }
    }

    private class BaseFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String phrase = constraint.toString();
            if (!CommonStringUtils.isEmpty(phrase)) {
                phrase = CommonStringUtils.removeAccents(phrase);
                phrase = phrase.toLowerCase();
            }
            final FilterResults oReturn = new FilterResults();
            // An empty phrase returns originalArray itself. Before setData has run this is null,
            // so publishResults sets array to null and getItemCount returns 0.
            if (CommonStringUtils.isEmpty(phrase) || (phrase.length() == 0)) {
                oReturn.values = originalArray;
                oReturn.count = originalArray != null ? originalArray.size() : 0;
            } else {
                final ArrayList<Venue> results = new ArrayList<>();
                if (originalArray != null) {
                    for (Venue venue : originalArray) {
                        // Only the venue name is searched, so for example a phrase with accents
                        // removed and in lower case matches a name that has accents and capitals.
                        if (CommonStringUtils.removeAccents(venue.getName()).toLowerCase().contains(phrase)) {
                            results.add(venue);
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
            // Normalised the same way as the filter phrase so binding highlights exactly what was
            // matched, and an empty value is left unchanged so rows are shown without
            // highlighting.
            searchPhrase = CommonStringUtils.isEmpty(value) ? value : CommonStringUtils.removeAccents(value).toLowerCase();
            array = (ArrayList<Venue>) results.values;
            notifyDataSetChanged();
        }
    }
}
