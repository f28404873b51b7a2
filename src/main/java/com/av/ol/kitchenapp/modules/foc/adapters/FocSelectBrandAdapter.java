/*
 * Shows a searchable list of brands as radio rows and tracks which ones are selected. Two lists
 * are kept: originalArray holds every brand from setData, and data holds the rows currently shown,
 * which the filter replaces with a matching subset. Both lists hold the same holder objects, so a
 * tap on a filtered row also changes the full set. Search phrases are accent-stripped and
 * lowercased, and the last published phrase drives highlighting when rows are bound.
 */
package com.av.ol.kitchenapp.modules.foc.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectBrandItemDialogListener;
import com.av.ol.kitchenapp.modules.foc.models.FocBrandHolder;

import java.util.ArrayList;
import java.util.List;

public class FocSelectBrandAdapter extends RecyclerView.Adapter<FocSelectBrandAdapter.CustomViewHolder> implements Filterable {
    /**
     * This is the full unfiltered set. Filtering always starts from this list, never from data.
     */
    private final List<FocBrandHolder> originalArray = new ArrayList<>();
    private final FocSelectBrandItemDialogListener listener;
    private List<FocBrandHolder> data;
    private BaseFilter filter;
    /**
     * Holds the normalized phrase from the last published filter. It stays null until a filter
     * result is first published.
     */
    private String searchPhrase;

    public FocSelectBrandAdapter(FocSelectBrandItemDialogListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<FocBrandHolder> data) {
        this.data = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }
        originalArray.clear();
        // Both lists are filled from the same copy. setData does not rerun the filter, so the full
        // list shows while searchPhrase keeps its last value for highlighting.
        if (!this.data.isEmpty()) {
            originalArray.addAll(this.data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foc_select_brand, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        FocBrandHolder item = getItem(position);
        final String name = item.getName();
        // Highlighting needs the lowercased name, without accent removal, to contain the phrase. A
        // name that matched only after its accents were stripped is therefore shown plain.
        if (!CommonStringUtils.isEmpty(searchPhrase) && name.toLowerCase().contains(searchPhrase)) {
            final Typeface tf = CommonFontUtils.getTypeface(holder.itemView.getContext(), FontType.MONTSERRAT_MEDIUM);
            final int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_black);

            holder.txtName.setText(CommonStringUtils.highlightSearchKey(name, searchPhrase, false, true, true, tf, color));
        } else {
            holder.txtName.setText(name);
        }
        holder.imgCheckBox.setImageResource(item.isSelected() ? R.drawable.ic_radio_button_checked : R.drawable.ic_radio_button_unchecked);
    }

    private FocBrandHolder getItem(int position) {
        return data.get(position);
    }

    public void deselectAll() {
        changeAllStatus(false);
    }

    public void selectAll() {
        changeAllStatus(true);
    }

    /**
     * Only the rows in data are changed. With a filter active, selectAll marks just the matching
     * brands, and each one is also looked up in originalArray by id.
     */
    private void changeAllStatus(boolean isSelected) {
        if (hasData()) {
            for (FocBrandHolder focBrandHolder : data) {
                focBrandHolder.setSelected(isSelected);
                updateOriginalArrayBrandHolder(focBrandHolder.getId(), isSelected);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The search stops at the first holder with a matching id, so a later holder with the same id
     * keeps its old state.
     */
    private void updateOriginalArrayBrandHolder(long id, boolean isSelected) {
        if (originalArray != null && !originalArray.isEmpty()) {
            for (FocBrandHolder focBrandHolder : originalArray) {
                if (focBrandHolder.getId() == id) {
                    focBrandHolder.setSelected(isSelected);
                    return;
                }
            }
        }
    }

    /**
     * Collects from data, the visible list, so selected brands hidden by the current filter are
     * left out. Returns null when no rows are shown, and an empty list when rows exist but none is
     * selected.
     */
    public ArrayList<Brand> getSelectedBrands() {
        if (hasData()) {
            ArrayList<Brand> selectedArray = new ArrayList<>();
            for (FocBrandHolder focBrandHolder : data) {
                if (focBrandHolder.isSelected()) {
                    selectedArray.add(focBrandHolder.getBrand());
                }
            }
            return selectedArray;
        }

        return null;
    }

    /**
     * Like getSelectedBrands, this checks only the visible rows.
     */
    public boolean hasSelected() {
        if (hasData()) {
            for (FocBrandHolder focBrandHolder : data) {
                if (focBrandHolder.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so every filter call goes through one Filter
        // instance.
        if (filter == null) {
            filter = new BaseFilter();
        }
        return filter;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private final ViewGroup ltRoot = itemView.findViewById(R.id.ltRoot);
        private final CommonTextView txtName = itemView.findViewById(R.id.txtName);
        private final AppCompatImageView imgCheckBox = itemView.findViewById(R.id.imgCheckBox);

        CustomViewHolder(View itemView) {
            super(itemView);

            ltRoot.setOnClickListener((clickedView) -> {
                final int position = getAdapterPosition();
                if (listener != null && hasData() && position != RecyclerView.NO_POSITION) {
                    // The holder is the same object held in originalArray, so its selection is
                    // kept when the search phrase changes.
                    getItem(position).changeSelected();
                    listener.onSelectionChanged();
                    notifyDataSetChanged();
                }

            });
        }
    }

    private class BaseFilter extends Filter {

        private String normalize(CharSequence charSequence) {
            String phrase = charSequence.toString();
            // Empty input is returned unchanged. Otherwise the phrase is brought to the same
            // accent-free lowercase form that brand names are compared in.
            if (!CommonStringUtils.isEmpty(phrase)) {
                phrase = CommonStringUtils.removeAccents(phrase).toLowerCase();
            }
            return phrase;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Filter runs this off the main thread. The phrase is stored in publishResults so
            // that binding can highlight the matched part.
            final String phrase = normalize(charSequence);
            final FilterResults results = new FilterResults();
            // An empty phrase skips matching and shows the whole original list, so clearing the
            // search brings back every brand.
            if (phrase.length() == 0) {
                results.values = originalArray;
                results.count = originalArray.size();
            } else {
                final List<FocBrandHolder> filteredArray = new ArrayList<>();

                for (FocBrandHolder focBrandHolder : originalArray) {
                    // This is a substring match: a phrase such as "ap" keeps any brand whose
                    // normalized name contains it anywhere.
                    if (CommonStringUtils.removeAccents(focBrandHolder.getName()).toLowerCase().contains(phrase)) {
                        filteredArray.add(focBrandHolder);
                    }
                }
                results.values = filteredArray;
                results.count = filteredArray.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The phrase is normalized again here because FilterResults carries only the list, not
            // the phrase.
            searchPhrase = normalize(charSequence);
            // With an empty phrase, this makes data the same list object as originalArray.
            data = (ArrayList<FocBrandHolder>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
