/*
 * Lists stock items with their out-of-stock status, supports a text search over item names, and
 * supplies uppercase names as fast-scroll section labels. Two lists are kept: originalArray holds
 * everything passed to setData, and data holds what is shown, either a full copy or the search
 * matches. Both lists hold the same model objects. A tap on the change button asks the listener to
 * switch the item's status, and the result comes back through updateChangedStockStatus, which
 * updates the row in place with a payload so only the status views are rebound. Every full refresh
 * also notifies the listener through onDataChanged.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.FastScrollSectionIndexer;
import com.av.ol.kitchenapp.interfaces.StockManagementItemListener;
import com.av.ol.kitchenapp.model.holders.ModelStockManagement;
import com.av.ol.kitchenapp.model.holders.SwitchOutOfStockStatusResponseHolder;

import java.util.ArrayList;
import java.util.List;

public class StockManagementAdapter extends RecyclerView.Adapter<StockManagementAdapter.ItemHolder> implements FastScrollSectionIndexer, Filterable {

    /**
     * Payload marker that limits a rebind to the status icon and the change button.
     */
    private static final String PAYLOAD_STATUS_CHANGED = "PAYLOAD_STATUS_CHANGED";

    /**
     * data is replaced with a new list each time a filter publishes, while originalArray is only
     * cleared and refilled. Code reading data must allow for it pointing to a different list after
     * each search.
     */
    private ArrayList<ModelStockManagement> data, originalArray;
    private String searchPhrase;
    private StockManagementItemListener listener;
    /**
     * Read once at construction, so the shown symbol stays the same for the adapter's lifetime.
     */
    private final String currencySymbol;
    private CustomFilter filter;

    public StockManagementAdapter() {
        currencySymbol = CommonAccountsSettingsUtils.getAccountSettingCurrencySymbol();
    }

    /**
     * Null or empty input leaves an empty list. When a search is active, the new items go through
     * the filter, which runs asynchronously, so the shown list and the listener update only once
     * results are published. Otherwise everything is copied across and refreshed at once.
     */
    public void setData(ArrayList<ModelStockManagement> array) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (originalArray == null) {
            originalArray = new ArrayList<>();
        } else {
            originalArray.clear();
        }
        if (array != null && !array.isEmpty()) {
            originalArray.addAll(array);
        }

        if (searchPhrase != null && searchPhrase.length() > 0) {
            getFilter().filter(searchPhrase);
        } else {
            data.clear();
            data.addAll(originalArray);
            onDataChanged();
        }
    }

    private void onDataChanged() {
        if (listener != null) {
            listener.onDataChanged();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.row_view_stock_management, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, the base class falls through to the two-argument bind for a full
        // rebind. With the status payload, only setStatus runs and the text views are left
        // untouched.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (final Object pl : payloads) {
                if (pl.equals(PAYLOAD_STATUS_CHANGED)) {
                    holder.setStatus(getItem(position));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        final ModelStockManagement item = getItem(position);

        if (item != null) {
            setAndHighlightText(holder.itemView.getContext(), holder.txtTitle, item.getItemName());
            setAndHighlightText(holder.itemView.getContext(), holder.txtDesc, item.getDesc(holder.itemView.getContext()));
            setAndHighlightText(holder.itemView.getContext(), holder.txtInfo, item.getInfo(holder.itemView.getContext(), currencySymbol));
            holder.setStatus(item);
        }
    }

    /**
     * Empty text hides the view so blank description or info lines take no space. searchPhrase is
     * already trimmed and lowercased by the filter, so lowercasing the text is enough for a
     * case-insensitive match: with the phrase "piz", "Pizza Margherita" is highlighted in bold.
     * Description and info are highlighted as well, although the filter matches names only.
     */
    private void setAndHighlightText(Context c, TextView view, String text) {
        if (!CommonStringUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            if (!CommonStringUtils.isEmpty(searchPhrase) && text.toLowerCase().contains(searchPhrase)) {
                view.setText(
                        CommonStringUtils.
                                highlightSearchKey(
                                        text, searchPhrase,
                                        true, true, true,
                                        CommonFontUtils.getTypeface(c, FontType.MONTSERRAT_BOLD)));
            } else {
                view.setText(text);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * An out-of-range position returns null instead of throwing, so every caller checks the
     * result.
     */
    private ModelStockManagement getItem(int pos) {
        if (pos >= 0 && pos < data.size()) {
            return data.get(pos);
        }
        return null;
    }

    private boolean isFirst(int pos) {
        return pos == 0;
    }

    private boolean isLast(int pos) {
        return pos == (getItemCount() - 1);
    }

    public boolean hasData() {
        return getItemCount() > 0;
    }

    /**
     * Returns null when there are no rows or the position is out of range.
     */
    @Override
    public String getSectionText(int pos) {
        if (hasData()) {
            ModelStockManagement item = getItem(pos);
            if(item != null) {
                return item.getItemName().toUpperCase();
            }
        }
        return null;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private final View ltRoot;
        private final TextView txtStatus, txtTitle, txtDesc, txtInfo, txtChange;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.root_layout);
            txtStatus = itemView.findViewById(R.id.status_textview);
            txtTitle = itemView.findViewById(R.id.title_textview);
            txtDesc = itemView.findViewById(R.id.desc_textview);
            txtInfo = itemView.findViewById(R.id.info_textview);
            txtChange = itemView.findViewById(R.id.change_textview);

            // The model is not changed here. The handler picks the action opposite to the current
            // status and passes the listener the position in the shown list, which
            // updateChangedStockStatus later expects back.
            txtChange.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (listener != null && hasData() && pos != RecyclerView.NO_POSITION) {
                    ModelStockManagement model = getItem(pos);
                    if (model != null) {
                        if (model.isOutOfStock()) {
                            listener.setItemAsInStock(pos, model);
                        } else {
                            listener.setItemAsOutOfStock(pos, model);
                        }
                    }
                }
            });
        }

        /**
         * A null model leaves the views as they were.
         */
        public void setStatus(ModelStockManagement model) {
            if (model != null) {
                if (model.isOutOfStock()) {
                    txtStatus.setText(R.string.icon_cancel);
                    txtStatus.setBackgroundResource(R.drawable.common_circle_red);
                    txtChange.setText(R.string.popup_item_option_set_in_stock);
                    txtChange.setBackgroundResource(R.drawable.btn_green_drawable);
                } else {
                    txtStatus.setText(R.string.icon_check);
                    txtStatus.setBackgroundResource(R.drawable.common_circle_green);
                    txtChange.setText(R.string.popup_item_option_set_out_stock);
                    txtChange.setBackgroundResource(R.drawable.btn_red_drawable);
                }
            }
        }
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread, so
     * data is only swapped on the main thread.
     */
    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint is trimmed and lowercased: "  Piz " becomes "piz". A constraint made
            // only of spaces becomes "" and is treated below the same as no search.
            if (constraint != null && constraint.length() > 0) {
                searchPhrase = constraint.toString();
                searchPhrase = searchPhrase.trim();
                searchPhrase = searchPhrase.toLowerCase();
            } else {
                searchPhrase = null;
            }
            log("performFiltering " + searchPhrase);
            FilterResults results = new FilterResults();
            if (searchPhrase != null && searchPhrase.length() != 0) {
                ArrayList<ModelStockManagement> values = new ArrayList<>();
                for (final ModelStockManagement pc : originalArray) {
                    // Matching is substring containment on the lowercase name, so "piz" matches
                    // both "Pizza" and "Deep Pizza".
                    if (pc.getItemNameAsLowerCase().contains(searchPhrase)) {
                        values.add(pc);
                    }
                }
                results.values = values;
                results.count = values.size();
            } else {
                // With no phrase, the result is a copy of the full list.
                ArrayList<ModelStockManagement> values = new ArrayList<>(originalArray);
                results.values = values;
                results.count = values.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The results list itself becomes the shown list, replacing the previous reference.
            data = (ArrayList<ModelStockManagement>) results.values;
            onDataChanged();
        }
    }

    /**
     * A single filter instance is reused, so a new filter call replaces one still pending on the
     * same instance.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    public void setListener(StockManagementItemListener listener) {
        this.listener = listener;
    }

    /**
     * The response's getPos indexes the shown list, which a search or setData may have changed
     * since the request, and isSameRow keeps the item now at that position from being updated by
     * mistake. Because the models are shared with originalArray, the change still holds after the
     * search is cleared. An until time is copied only when the response has one; otherwise the
     * previous value stays.
     */
    public void updateChangedStockStatus(SwitchOutOfStockStatusResponseHolder data) {
        if (data != null && hasData()) {
            ModelStockManagement model = getItem(data.getPos());
            if (model != null && model.isSameRow(data)) {
                model.setOutOfStockStatus(data.isOutOfStock());
                if(data.hasActiveUntil()){
                    model.setOutOfStockUntilTime(data.getActiveUntil());
                }
                this.data.set(data.getPos(), model);
                notifyItemChanged(data.getPos(), PAYLOAD_STATUS_CHANGED);
            }
        }
    }

    private void log(String s){
    }
}
