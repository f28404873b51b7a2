/*
 * Shows the order types loaded by AnnotationUtils as a searchable list where one type can be
 * picked. The constructor copies the loaded items into originalArray. The filter builds subsets
 * from that copy and swaps them into data, and every bind and click reads data by position.
 * selectedServerId decides which row gets the checked radio icon. A tap on another row stores that
 * row's type there and reports the item to the listener. searchPhrase is shared by the filter and
 * binding, so a match in a name is highlighted after a search.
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
import com.av.ol.kitchenapp.interfaces.SelectOrderTypeListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderType;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

import java.util.ArrayList;

public class SelectOrderTypeAdapter extends RecyclerView.Adapter<SelectOrderTypeAdapter.CustomViewHolder> implements Filterable {
    //region variables
    private int selectedServerId;

    /**
     * Original passed data
     */
    private ArrayList<ModelSearchOrderType> originalArray;

    /**
     * Initially it's able to show Original passed data
     * After searching instead original data it shows searched list
     */
    private ArrayList<ModelSearchOrderType> data;
    private CustomFilter filter;
    /**
     * Last phrase given to the filter, with accents removed and lowercased when it is not empty;
     * onBindViewHolder reads it to highlight matches.
     */
    private String searchPhrase;
    private SelectOrderTypeListener listener;

    private int colorSelected;
    private int colorTxtSelected;
    private int colorUnselected;
    //endregion

    //region constructor
    public SelectOrderTypeAdapter(Context context, int selectedServerId) {
        // data starts as the loaded list itself, and originalArray is a separate copy, so a filter
        // result that replaces data never loses the full set.
        this.data = AnnotationUtils.getSearchOrderTypeAsArrayList(context);
        this.selectedServerId = selectedServerId;

        if (originalArray == null) {
            originalArray = new ArrayList<>();
        } else {
            originalArray.clear();
        }
        // only fill original array when data is not empty
        if (!data.isEmpty()) {
            originalArray.addAll(data);
        }

        initData(context);
        // Ids come from getItemId, which returns each item's type, so types must be distinct for
        // stable ids to keep rows matched across notifyDataSetChanged.
        setHasStableIds(true);
    }
    //endregion

    /**
     * Initializes the colors used for selected and unselected rows
     */
    //region initData
    private void initData(@NonNull Context context) {
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
        colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);
    }
    //endregion

    @Override
    public long getItemId(int position) {
        return getItem(position).getType();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when data is null or empty, so an empty filter result shows no rows.
        return hasData() ? data.size() : 0;
    }

    //region setListener
    public void setListener(SelectOrderTypeListener listener) {
        this.listener = listener;
    }
    //endregion

    //region hasData
    public boolean hasData() {
        return data != null && !data.isEmpty();
    }
    //endregion

    @Override
    @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_select_order_type_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        ModelSearchOrderType sst = getItem(position);

        final String key = sst.getName();
        // Highlighting needs a non-empty phrase that appears in the lowercased name; otherwise the
        // plain name is shown.
        if (!CommonStringUtils.isEmpty(searchPhrase) && key.toLowerCase().contains(searchPhrase)) {
            holder.txtName.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(), key, searchPhrase));
        } else {
            holder.txtName.setText(key);
        }

        // Only the row whose type equals selectedServerId gets the checked icon in colorSelected;
        // with selectedServerId 2, the type-2 row is checked and every other row gets the
        // unchecked icon in colorUnselected.
        if (sst.getType() == selectedServerId) {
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
    private ModelSearchOrderType getItem(int position) {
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

            // A tap is ignored when there is no listener, when there is no data, or when the
            // holder has no adapter position, which RecyclerView reports while a layout is pending
            // or after the row was removed.
            ltRoot.setOnClickListener(v -> {
                int position = getAdapterPosition();

                if (listener == null) return;

                if (!hasData()) return;

                if (position == RecyclerView.NO_POSITION) return;

                ModelSearchOrderType selected = getItem(position);

                // Tapping the type that is already selected does nothing. Otherwise the type is
                // stored before the listener is called, so later binds check the tapped row.
                // Example: selected 2, tap type 5, selectedServerId becomes 5 and selectOrderType
                // receives that item.
                if (selectedServerId != selected.getType()) {
                    selectedServerId = selected.getType();
                    if (listener != null) {
                        listener.selectOrderType(selected);
                    }
                }

            });
        }
    }
    //endregion

    //region getFilter
    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new CustomFilter();
        return filter;
    }
    //endregion

    //region CustomFilter
    private class CustomFilter extends Filter {

        /**
         * Runs on the Filter worker thread. It always builds from originalArray, not from the data
         * on screen, so narrowing and widening a search both start from the full set.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            searchPhrase = constraint.toString();

            if (!CommonStringUtils.isEmpty(searchPhrase)) {
                searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
                searchPhrase = searchPhrase.toLowerCase();
            }

            FilterResults filterResults = new FilterResults();
            // An empty phrase publishes originalArray itself and shows every item.
            if (searchPhrase.length() == 0) {
                filterResults.values = originalArray;
                filterResults.count = originalArray.size();
            } else {
                ArrayList<ModelSearchOrderType> data = new ArrayList<>();

                for (ModelSearchOrderType p : originalArray) {
                    // Names get the same accent removal and lowercasing as the phrase, so the test
                    // is a case-insensitive substring match.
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
            // Runs on the main thread; the published list, either a new subset or originalArray
            // itself, replaces data and every row is rebound.
            SelectOrderTypeAdapter.this.data = (ArrayList<ModelSearchOrderType>) results.values;
            notifyDataSetChanged();
        }

    }
    //endregion
}
