/*
 * Shows a searchable single-choice list of ModelSearchOrderState rows from AnnotationUtils, sorted
 * by name ignoring case. The row whose type equals selectedServerId gets a checked radio icon.
 * originalArray keeps the full sorted list while data holds the rows on screen. CustomFilter
 * narrows originalArray by a lowercased phrase, and publishResults swaps data and redraws. A click
 * on a row whose type differs from the current selection stores that type and passes the row to
 * the listener given to setListener.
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
import com.av.ol.kitchenapp.interfaces.SelectOrderStateListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderState;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

import java.util.ArrayList;
import java.util.Collections;

public class SelectOrderStateAdapter extends RecyclerView.Adapter<SelectOrderStateAdapter.CustomViewHolder> implements Filterable {
    private ArrayList<ModelSearchOrderState> data;

    private int colorUnselected;
    private int colorSelected;

    private SelectOrderStateListener listener;

    /**
     * Full sorted list that each filter pass scans, so an empty phrase can restore every row.
     */
    private ArrayList<ModelSearchOrderState> originalArray;
    /**
     * Lowercased phrase from the last filter pass, read while binding to highlight matches.
     */
    private String searchPhrase;
    private CustomFilter filter;

    /**
     * Compared with each row's getType, not with any other id, to pick the checked row.
     */
    private int selectedServerId;

    public SelectOrderStateAdapter(Context context, int selectedServerId) {
        this.data = AnnotationUtils.getSearchOrderStateAsArrayList(context);

        // Sorting happens before originalArray is filled, so the full list and every filtered
        // result keep alphabetical order. For example, Cancelled sorts before new whatever the
        // case.
        Collections.sort(data, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        this.selectedServerId = selectedServerId;

        //to perform search in the adapter
        if(this.originalArray == null) {
            this.originalArray = new ArrayList<>();
        }else{
            this.originalArray.clear();
        }

        if(!this.data.isEmpty()) {
            this.originalArray.addAll(this.data);
        }

        initData(context);

        // getItemId returns the row's type, so stable ids hold only while no two rows share a
        // type.
        this.setHasStableIds(true);
    }

    private void initData(Context context) {
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getType();
    }

    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public void setListener(SelectOrderStateListener listener) {
        this.listener = listener;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_select_order_state_item, viewGroup, false);
        return new CustomViewHolder(row);
    }

    public void onBindViewHolder(@NonNull CustomViewHolder viewHolder, int i) {
        ModelSearchOrderState row = getItem(i);
        String name = row.getName();
        // The match is tested on the lowercased name, so phrase ready highlights within Ready but
        // gives no highlight when the name never contains it.
        if(!CommonStringUtils.isEmpty(searchPhrase) && name.toLowerCase().contains(searchPhrase)) {
            viewHolder.txtName.setText(CommonStringUtils.highlightSearchKey(viewHolder.itemView.getContext(), name, searchPhrase));
        }else {
            viewHolder.txtName.setText(name);
        }
        if(row.getType() == selectedServerId) {
            viewHolder.txtCheckBox.setText(R.string.icon_radio_button_checked);
            viewHolder.txtCheckBox.setTextColor(colorSelected);
        }else {
            viewHolder.txtCheckBox.setText(R.string.icon_radio_button_unchecked);
            viewHolder.txtCheckBox.setTextColor(colorUnselected);
        }
    }

    private ModelSearchOrderState getItem(int row) {
        return data.get(row);
    }

    public Filter getFilter() {
        if(filter == null) {
            filter = new CustomFilter();
        }

        return filter;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private final CommonTextView txtName;
        private final CommonTextView txtCheckBox;

        CustomViewHolder(View v) {
            super(v);
            ViewGroup ltRoot = itemView.findViewById(R.id.root_layout);
            this.txtName = itemView.findViewById(R.id.name_textview);
            this.txtCheckBox = itemView.findViewById(R.id.checkbox_textview);

            ltRoot.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // Clicks during layout changes (NO_POSITION) or before a listener is set are
                // dropped.
                if (listener != null && hasData() && position != RecyclerView.NO_POSITION) {
                    ModelSearchOrderState row = getItem(position);
                    // Re-selecting the current state does nothing; the listener fires only on a
                    // change.
                    if (selectedServerId != row.getType()) {
                        selectedServerId = row.getType();

                        if (listener != null) {
                            listener.selectOrderState(row);
                        }
                    }
                }
            });
        }
    }

    private class CustomFilter extends Filter {

        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread; the field keeps the normalised phrase for later
            // binding.
            searchPhrase = constraint.toString();

            if (!CommonStringUtils.isEmpty(searchPhrase)) {
                searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
                searchPhrase = searchPhrase.toLowerCase();
            }

            FilterResults results = new FilterResults();

            // An empty phrase hands back originalArray itself rather than a copy.
            if (searchPhrase.length() == 0) {
                //no filter

                //set data
                results.values = originalArray;//important here to show the data when search phrase is empty
                results.count = originalArray.size();
            } else {
                //there's a filter
                ArrayList<ModelSearchOrderState> fdata = new ArrayList<>();
                for (ModelSearchOrderState row : originalArray) {
                    //if Name contains the searchPhrase
                    if (CommonStringUtils.removeAccents(row.getName()).toLowerCase().contains(searchPhrase)) {
                        fdata.add(row);
                    }
                }

                //set data
                results.values = fdata;
                results.count = fdata.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. data now points at the result list and every row is
            // rebound.
            data = (ArrayList<ModelSearchOrderState>) results.values;
            notifyDataSetChanged();
        }
    }
}
