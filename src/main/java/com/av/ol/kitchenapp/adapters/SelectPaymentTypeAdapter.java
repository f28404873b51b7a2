/*
 * Lists payment types passed in through setData as a searchable list where one type can be picked.
 * setData keeps the caller's list as data and a copy in originalArray. The filter builds subsets
 * from that copy and publishes them into data, which binding and clicks read by position.
 * selectedServerType is a string that may be null or empty and marks the checked row. A tap on a
 * different type stores it and reports the item to the listener, and searchPhrase carries the
 * filter's phrase to binding for highlighting.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.SelectPaymentTypeListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchPaymentType;

import java.util.ArrayList;

public class SelectPaymentTypeAdapter extends RecyclerView.Adapter<SelectPaymentTypeAdapter.CustomViewHolder> implements Filterable {
    //region variables
    private SelectPaymentTypeListener listener;
    /**
     * Type of the checked row; when null or empty no row is checked and any tap counts as a new
     * selection.
     */
    private String selectedServerType;

    /**
     * Original passed data
     */
    private ArrayList<ModelSearchPaymentType> originalArray;

    /**
     * Initially it's able to show Original passed data
     * After searching instead original data it shows searched list
     */
    private ArrayList<ModelSearchPaymentType> data;
    private CustomFilter filter;
    /**
     * Phrase from the last filter run, with accents removed and lowercased when it is not empty;
     * binding uses it to highlight names.
     */
    private String searchPhrase;

    private final int colorSelected;
    private final int colorTxtSelected;
    private final int colorUnselected;
    //endregion

    //region constructor
    public SelectPaymentTypeAdapter(Context context, String selectedServerType) {

        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey_light);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
        colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);

        // data stays null until setData is called, so getItemCount returns 0 before then.
        this.selectedServerType = selectedServerType;
    }
    //endregion

    //region setData
    public void setData(ArrayList<ModelSearchPaymentType> data) {
        // The caller's list is kept as data by reference, while originalArray holds its own copy;
        // a null or empty list leaves originalArray empty, so every later search finds nothing.
        this.data = data;
        if (originalArray == null) {
            originalArray = new ArrayList<>();
        } else {
            originalArray.clear();
        }
        // only fill original array when data is not empty
        if (data != null && !data.isEmpty()) {
            originalArray.addAll(data);
        }
        // Rebinds every row because the whole list may have changed.
        notifyDataSetChanged();
    }
    //endregion

    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    //region setListener
    public void setListener(SelectPaymentTypeListener listener) {
        this.listener = listener;
    }
    //endregion

    //region hasData
    public boolean hasData() {
        return data != null && !data.isEmpty();
    }
    //endregion

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_select_order_type_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        ModelSearchPaymentType sst = getItem(position);

        final String key = sst.getName();
        // A name is highlighted only when a non-empty phrase occurs in its lowercased form;
        // otherwise the plain name is set.
        if (!CommonStringUtils.isEmpty(searchPhrase) && key.toLowerCase().contains(searchPhrase)) {
            holder.txtName.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(), key, searchPhrase));
        } else {
            holder.txtName.setText(key);
        }

        // The empty check comes first, so no row is checked while nothing is selected; otherwise a
        // row is checked only when its type string equals the selected one exactly.
        if (!CommonStringUtils.isEmpty(selectedServerType)
                && sst.getType().equals(selectedServerType)) {
            // selected
            holder.txtCheckBox.setText(R.string.icon_radio_button_checked);
            holder.txtCheckBox.setTextColor(colorSelected);
        } else {
            // unselected
            holder.txtCheckBox.setText(R.string.icon_radio_button_unchecked);
            holder.txtCheckBox.setTextColor(colorUnselected);
        }

    }

    //region getItem
    private ModelSearchPaymentType getItem(int position) {
        return data.get(position);
    }
    //endregion

    /**
     * View holder for display data
     */
    //region CustomViewHolder
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup ltRoot;
        private CommonTextView txtName, txtCheckBox;

        CustomViewHolder(View itemView) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.root_layout);
            txtName = itemView.findViewById(R.id.name_textview);
            txtCheckBox = itemView.findViewById(R.id.checkbox_textview);

            // Taps are dropped when there is no listener, when there is no data, or when the
            // holder has no adapter position during a layout change.
            ltRoot.setOnClickListener(v -> {
                int position = getAdapterPosition();

                if (listener == null) return;

                if (!hasData()) return;

                if (position == RecyclerView.NO_POSITION) return;

                ModelSearchPaymentType selected = getItem(position);

                // The selection changes when none is set or the tapped type differs. With nothing
                // selected, the first tap stores the row's type and calls selectPaymentType; a
                // second tap on the same row is ignored.
                if (CommonStringUtils.isEmpty(selectedServerType)
                        || !selectedServerType.equals(selected.getType())) {
                    selectedServerType = selected.getType();

                    if (listener != null) {
                        listener.selectPaymentType(selected);
                    }
                }

            });
        }
    }
    //endregion

    //region getFilter
    @Override
    public Filter getFilter() {
        // One filter is created on first request and reused after that.
        if (filter == null)
            filter = new CustomFilter();
        return filter;
    }
    //endregion

    //region CustomFilter
    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter worker thread and always searches originalArray, so each search
            // is matched against the full list set by setData.
            searchPhrase = constraint.toString();

            if (!CommonStringUtils.isEmpty(searchPhrase)) {
                searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
                searchPhrase = searchPhrase.toLowerCase();
            }

            FilterResults filterResults = new FilterResults();
            // An empty phrase publishes originalArray itself, so after the search is cleared, data
            // and originalArray are the same list object.
            if (searchPhrase.length() == 0) {
                filterResults.values = originalArray;
                filterResults.count = originalArray.size();
            } else {
                ArrayList<ModelSearchPaymentType> data = new ArrayList<>();

                for (ModelSearchPaymentType p : originalArray) {
                    // Each name is stripped of accents and lowercased like the phrase before the
                    // substring test.
                    if (CommonStringUtils.removeAccents(p.getName()).toLowerCase().contains(searchPhrase)) {
                        data.add(p);
                    }
                }

                filterResults.values = data;
                filterResults.count = data.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // On the main thread, the published list replaces data and all rows are rebound.
            SelectPaymentTypeAdapter.this.data = (ArrayList<ModelSearchPaymentType>) results.values;
            notifyDataSetChanged();
        }

    }
    //endregion
}
