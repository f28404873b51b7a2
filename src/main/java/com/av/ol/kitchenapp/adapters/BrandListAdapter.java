/*
 * Shows a checkable list of brands that can be narrowed by a search phrase. setData stores the
 * given list as the displayed list and copies its elements into originalArray. The Filter searches
 * originalArray, swaps the matches in as the displayed list, and keeps the normalised phrase for
 * highlighting. A row tap toggles that model's selected flag and tells the listener. getSelected
 * and the hasSelected methods read only the rows currently displayed. Both lists hold the same
 * ModelBrand objects, so a toggle made while a filter is active still shows after the filter is
 * cleared.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.BrandsItemClickListener;
import com.av.ol.kitchenapp.model.holders.ModelBrand;

import java.util.ArrayList;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.ItemHolder> implements Filterable {

    /**
     * The last published phrase, accent-stripped and lower-cased when not empty; onBindViewHolder
     * uses it for highlighting.
     */
    private String searchPhrase;
    private BaseFilter filter;
    /**
     * data is what the RecyclerView shows: either the caller's own list or a filter result.
     * originalArray is this adapter's own copy, and every search runs against it.
     */
    private ArrayList<ModelBrand> data, originalArray;
    private BrandsItemClickListener listener;

    public BrandListAdapter() {
        setHasStableIds(true);
    }

    public void setData(ArrayList<ModelBrand> data) {
        // The caller's list is kept as is, not copied. A null list gives a count of 0 and an empty
        // originalArray.
        this.data = data;

        originalArray = new ArrayList<>();

        if (data != null && !data.isEmpty()) {
            originalArray.addAll(data);
        }

        notifyDataSetChanged();
    }

    public void setListener(BrandsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from ModelBrand.getId, so they must be unique among the brands.
        return getItem(position).getId();
    }

    public ModelBrand getItem(int position) {
        return data.get(position);
    }

    /**
     * Collects the server ids of selected brand-type rows among the displayed rows. Default-type
     * rows are left out, and the result is an empty list when nothing matches.
     */
    public ArrayList<Integer> getSelected() {
        ArrayList<Integer> array = new ArrayList<>();
        for (ModelBrand o : data) {
            if (o.isBrandType() && o.isSelected()) {
                array.add(o.getBrandServerId());
            }
        }

        return array;
    }

    /**
     * Returns the selected state of the first default-type row found, or false when no such row is
     * displayed.
     */
    public boolean hasSelectedDefaultMenu() {
        for (ModelBrand o : data) {
            if (o.isDefaultType()) {
                return o.isSelected();
            }
        }

        return false;
    }

    /**
     * True as soon as any brand is selected; otherwise the answer depends on the default row.
     */
    public boolean hasSelectedDefaultOrAnyBrand() {
        ArrayList<Integer> selected = getSelected();
        if (selected != null && !selected.isEmpty()) {
            return true;
        }

        return hasSelectedDefaultMenu();
    }

    @Override
    public int getItemCount() {
        return (data != null) ? data.size() : 0;
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.common_item_dialog_checkbox, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelBrand item = getItem(position);

        String name = item.getName();
        // The name is lower-cased here but its accents are not removed. So "Café" passes the
        // filter for "cafe", yet "café".contains("cafe") is false, and the name is shown without
        // highlighting.
        if (CommonStringUtils.isEmpty(searchPhrase) || !name.toLowerCase().contains(searchPhrase)) {
            holder.txtName.setText(name);
        } else {
            holder.txtName.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(),
                    name, searchPhrase));
        }

        holder.txtDesc.setText(item.getDesc(holder.itemView.getContext()));
        holder.txtCheck.setText(item.isSelected() ? R.string.icon_check_box :
                R.string.icon_check_box_outline_blank);
        holder.txtCheck.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                item.isSelected() ? R.color.identity_black : R.color.identity_grey));
    }

    @Override
    public Filter getFilter() {
        // A single Filter instance is created lazily and reused for every search.
        if (filter == null) {
            filter = new BaseFilter();
        }

        return filter;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView txtName, txtCheck, txtDesc;
        private final View ltRoot;

        private ItemHolder(View view) {
            super(view);
            ltRoot = view.findViewById(R.id.root_layout);
            txtName = view.findViewById(R.id.name_textview);
            txtDesc = view.findViewById(R.id.desc_textview);
            txtCheck = view.findViewById(R.id.check_textview);

            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    ModelBrand item = getItem(position);
                    // changeSelected alters the shared model. set() writes the same object back,
                    // so originalArray sees the change too.
                    item.changeSelected();
                    data.set(position, item);

                    if (listener != null) {
                        listener.selectionUpdated();
                    }

                    notifyItemChanged(position);
                }
            });
        }
    }

    private class BaseFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on a worker thread. The phrase is kept accent-free and lower-cased; the same
            // phrase is stored in publishResults so onBindViewHolder can highlight with it.
            String phrase = constraint.toString();
            if (!CommonStringUtils.isEmpty(phrase)) {
                phrase = CommonStringUtils.removeAccents(phrase);
                phrase = phrase.toLowerCase();
            }

            FilterResults results = new FilterResults();
            // An empty phrase publishes originalArray itself, not a copy, as the new displayed
            // list.
            if (phrase.length() == 0) {
                results.values = originalArray;
                results.count = originalArray.size();
            } else {
                ArrayList<ModelBrand> array = new ArrayList<>();
                for (ModelBrand item : originalArray) {
                    // Names are normalised the same way as the phrase, so matching ignores case
                    // and accents.
                    if (CommonStringUtils.removeAccents(item.getName()).toLowerCase().contains(phrase)) {
                        array.add(item);
                    }
                }

                results.values = array;
                results.count = array.size();
            }

            return results;
        }

        @Override
        //noinspection unchecked
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Builds the same normalised phrase as performFiltering, so the highlighting matches
            // what the filter searched for.
            searchPhrase = constraint.toString();
            if (!CommonStringUtils.isEmpty(searchPhrase)) {
                searchPhrase = CommonStringUtils.removeAccents(searchPhrase).toLowerCase();
            }
            // Every position may change, so the whole list is rebound.
            data = ((ArrayList<ModelBrand>) results.values);
            notifyDataSetChanged();
        }
    }
}
