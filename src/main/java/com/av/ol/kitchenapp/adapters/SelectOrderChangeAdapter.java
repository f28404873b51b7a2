/*
 * Shows a searchable single-choice list of ModelSearchOrderChange rows built by AnnotationUtils,
 * and marks the row whose type equals selectedServerType with a checked radio icon. The full list
 * stays in originalArray while data holds the rows on screen. CustomFilter narrows originalArray
 * by a lowercased search phrase, and publishResults swaps data and redraws. The same searchPhrase
 * field also drives name highlighting in onBindViewHolder. A click on a row whose type differs
 * from the current one stores that type and reports the row to the listener given to setListener.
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
import com.av.ol.kitchenapp.interfaces.SelectOrderChangeListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderChange;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

import java.util.ArrayList;

public class SelectOrderChangeAdapter extends RecyclerView.Adapter<SelectOrderChangeAdapter.CustomViewHolder> implements Filterable {
    private ArrayList<ModelSearchOrderChange> data;

    private int colorUnselected;
    private int colorSelected;

    private SelectOrderChangeListener listener;

    /**
     * Unfiltered copy of the rows. Every filter pass starts from it, so clearing the search brings
     * back all rows even after data has been replaced by a smaller filtered list.
     */
    private ArrayList<ModelSearchOrderChange> originalArray;
    /**
     * Set by the filter and already lowercased; binding reads it to decide whether to highlight
     * part of a name.
     */
    private String searchPhrase;
    private CustomFilter filter;

    /**
     * Type of the row shown as chosen, compared with each row's getType when binding.
     */
    private int selectedServerType;

    public SelectOrderChangeAdapter(Context context, int selectedServerType) {
        this.data = AnnotationUtils.getSearchOrderChangeAsArrayList(context);

        this.selectedServerType = selectedServerType;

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

        // getItemId supplies the stable ids from the row's type, so each type in the list must be
        // distinct for RecyclerView to track rows correctly.
        this.setHasStableIds(true);
    }

    private void initData(Context context) {
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey_light);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getType();
    }

    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public void setListener(SelectOrderChangeListener listener) {
        this.listener = listener;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_select_order_type_item, viewGroup, false);
        return new CustomViewHolder(row);
    }

    public void onBindViewHolder(@NonNull CustomViewHolder viewHolder, int i) {
        ModelSearchOrderChange row = getItem(i);
        String name = row.getName();
        // Highlighting happens only when the lowercased name itself contains the phrase. For
        // example, phrase pick and name Pickup give pickup, which matches, so the matching part is
        // highlighted.
        if(!CommonStringUtils.isEmpty(searchPhrase) && name.toLowerCase().contains(searchPhrase)) {
            viewHolder.txtName.setText(CommonStringUtils.highlightSearchKey(viewHolder.itemView.getContext(), name, searchPhrase));
        }else {
            viewHolder.txtName.setText(name);
        }
        if(row.getType() == selectedServerType) {
            viewHolder.txtCheckBox.setText(R.string.icon_radio_button_checked);
            viewHolder.txtCheckBox.setTextColor(colorSelected);
        }else {
            viewHolder.txtCheckBox.setText(R.string.icon_radio_button_unchecked);
            viewHolder.txtCheckBox.setTextColor(colorUnselected);
        }
    }

    private ModelSearchOrderChange getItem(int row) {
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
                // getAdapterPosition is NO_POSITION while the row is being laid out or removed, so
                // the click is ignored then. Clicks are also ignored until a listener is set.
                if (listener != null && hasData() && position != RecyclerView.NO_POSITION) {
                    ModelSearchOrderChange row = getItem(position);
                    // Clicking the type already chosen does nothing, so the listener fires only on
                    // a real change.
                    if (selectedServerType != row.getType()) {
                        selectedServerType = row.getType();

                        if (listener != null) {
                            listener.selectOrderChange(row);
                        }
                    }
                }
            });
        }
    }

    private class CustomFilter extends Filter {

        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread. The phrase is kept in the field so binding can
            // highlight it once results are published.
            searchPhrase = constraint.toString();

            if (!CommonStringUtils.isEmpty(searchPhrase)) {
                searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
                searchPhrase = searchPhrase.toLowerCase();
            }

            FilterResults results = new FilterResults();

            // An empty phrase returns originalArray itself, so data then refers to the full list
            // rather than a copy.
            if (searchPhrase.length() == 0) {
                //no filter
                //set data
                results.values = originalArray;//important here to show the data when search phrase is empty
                results.count = originalArray.size();
            } else {
                //there's a filter
                ArrayList<ModelSearchOrderChange> fdata = new ArrayList<>();
                for (ModelSearchOrderChange row : originalArray) {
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
            // Runs on the main thread. Replacing data and calling notifyDataSetChanged rebinds
            // every row with the new list and highlight.
            data = (ArrayList<ModelSearchOrderChange>) results.values;
            notifyDataSetChanged();
        }
    }
}
