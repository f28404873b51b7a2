/*
 * Lists brands for a selection dialog, marks the currently selected one like a radio button, and
 * filters the list by search text. setData puts a default entry first, then one entry per brand,
 * and copies them into originalArray for the filter to search. The filter swaps data for its
 * result and keeps the normalized phrase so onBindViewHolder can highlight matches in names and
 * addresses. A row click reports the tapped brand to the listener unless it is already the
 * selected one.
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
import com.av.ol.kitchenapp.annotations.BrandRow;
import com.av.ol.kitchenapp.interfaces.SelectBrandDialogListener;
import com.av.ol.kitchenapp.model.holders.ModelBrand;
import com.av.ol.kitchenapp.model.main.Brand;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandAdapter extends RecyclerView.Adapter<SelectBrandAdapter.CustomViewHolder> implements Filterable{
    /**
     * The list currently shown: every entry after setData, or the last filter result; null before
     * setData.
     */
    private List<ModelBrand> data;
    /**
     * Unfiltered entries from the last setData; the filter searches this, never data.
     */
    private List<ModelBrand> originalArray;
    private SelectBrandDialogListener listener;
    private final String textDefaultBrand;
    /**
     * Accent-stripped, lowercased phrase of the last published filter, used only for highlighting.
     */
    private String searchPhrase;
    private BaseFilter filter;
    /**
     * Fixed for the adapter's lifetime; checked marks and clicks compare ids against it.
     */
    private final ModelBrand selectedBrand;
    private final int colorUnselected;
    private final int colorSelected;
    private final int colorTxtSelected;

    public SelectBrandAdapter(Context context, ModelBrand selectedBrand) {
        this.textDefaultBrand = context.getResources().getString(R.string.info_default_brand);
        this.selectedBrand = selectedBrand;
        this.colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        this.colorSelected = ContextCompat.getColor(context, R.color.identity_green);
        this.colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);
    }

    public void setData(ArrayList<Brand> brands) {
        data = new ArrayList<>();
        // The default entry always comes first, so data is never empty after setData, even for a
        // null or empty brand list.
        data.add(new ModelBrand(textDefaultBrand, BrandRow.DEFAULT));
        if(brands != null && !brands.isEmpty()) {
            for(Brand brand : brands){
                data.add(new ModelBrand(textDefaultBrand, brand));
            }
        }
        // originalArray is reused rather than replaced; it holds the same entries as data but in
        // its own list.
        if(originalArray == null) {
            originalArray = new ArrayList<>();
        } else {
            originalArray.clear();
        }
        if(!data.isEmpty()) {
            originalArray.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public void setListener(SelectBrandDialogListener listener) {
        this.listener = listener;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_select_brand_item, parent, false);
        return new CustomViewHolder(myView);

    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        ModelBrand myObject = getItem(position);
        String brandName = myObject.getName();
        // Highlighting checks the lowercased name against searchPhrase without removing accents
        // from the name.
        if(!CommonStringUtils.isEmpty(searchPhrase) &&
                brandName.toLowerCase().contains(searchPhrase)) {
            holder.txtBrandName.setText(CommonStringUtils.highlightSearchKey(
                    holder.itemView.getContext(), brandName, searchPhrase));
        } else {
            holder.txtBrandName.setText(brandName);
        }
        // The address view is hidden when the entry has no company address.
        if(myObject.hasCompanyAddress()) {
            String brandAddress = myObject.getCompanyAddress();
            if(!CommonStringUtils.isEmpty(searchPhrase) &&
                    brandAddress.toLowerCase().contains(searchPhrase)) {
                holder.txtBrandAddress.setText(CommonStringUtils.highlightSearchKey(
                        holder.itemView.getContext(), brandAddress, searchPhrase));
            } else {
                holder.txtBrandAddress.setText(brandAddress);
            }
            holder.txtBrandAddress.setVisibility(View.VISIBLE);
        } else {
            holder.txtBrandAddress.setVisibility(View.GONE);
        }
        // Only the entry whose id equals the selected brand's id gets the checked icon in
        // colorSelected and colorTxtSelected text; all others use colorUnselected.
        if(selectedBrand != null && selectedBrand.getId() == myObject.getId()) {
            holder.txtCheckBox.setText(R.string.icon_radio_button_checked);
            holder.txtCheckBox.setTextColor(colorSelected);
            holder.txtBrandName.setTextColor(colorTxtSelected);
            holder.txtBrandAddress.setTextColor(colorTxtSelected);
        } else {
            holder.txtCheckBox.setText(R.string.icon_radio_button_unchecked);
            holder.txtCheckBox.setTextColor(colorUnselected);
            holder.txtBrandName.setTextColor(colorUnselected);
            holder.txtBrandAddress.setTextColor(colorUnselected);
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup ltRoot;
        private final CommonTextView txtBrandName;
        private final CommonTextView txtBrandAddress;
        private final CommonTextView txtCheckBox;

        @SuppressWarnings("unchecked")
        CustomViewHolder(View itemView) {
            super(itemView);
            ltRoot = (ViewGroup) itemView.findViewById(R.id.root_layout);
            txtBrandName = (CommonTextView) itemView.findViewById(R.id.brand_name_textview);
            txtBrandAddress = (CommonTextView) itemView.findViewById(R.id.brand_address_textview);
            txtCheckBox = (CommonTextView) itemView.findViewById(R.id.checkbox_textview);
            // A click counts only with a listener, loaded data and a valid adapter position;
            // getAdapterPosition returns NO_POSITION while the holder's position is not yet known
            // after an update.
            ltRoot.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if(listener != null && hasData()){
                    if(position != RecyclerView.NO_POSITION) {
                        ModelBrand myObject = getItem(position);
                        // Tapping the already selected brand does nothing; with no selected brand
                        // any tap is reported.
                        if(selectedBrand != null) {
                            if(myObject.getId() != selectedBrand.getId()) {
                                listener.onSelectBrand(myObject);
                            }
                        } else {
                            listener.onSelectBrand(myObject);
                        }
                    }
                }
            });
        }

    }

    private ModelBrand getItem(int position) {
        return data.get(position);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every query.
        if(filter == null) {
            filter = new BaseFilter();
        }
        return filter;
    }

    private class BaseFilter extends Filter {

        @SuppressWarnings("unchecked")
        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            // performFiltering runs off the main thread and reads only originalArray; data changes
            // later, in publishResults on the main thread.
            String phrase = normalize(keyword);
            final FilterResults results = new FilterResults();
            // An empty phrase returns the original list itself, so data then refers to
            // originalArray rather than a copy.
            if(phrase.length() == 0) {
                results.values = originalArray;
                results.count = originalArray.size();
            } else {
                ArrayList<ModelBrand> myList = new ArrayList<>();
                for(ModelBrand brand : originalArray) {
                    // Names are accent-stripped before comparing, addresses only lowercased; the
                    // else branch adds a brand once even when both match.
                    if (CommonStringUtils.removeAccents(brand.getName()).toLowerCase().contains(phrase)) {
                        myList.add(brand);
                    } else if(brand.hasCompanyAddress()) {
                        if(brand.getCompanyAddress().toLowerCase().contains(phrase)) {
                            myList.add(brand);
                        }
                    }
                }
                results.values = myList;
                results.count = myList.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Normalized again here so onBindViewHolder highlights with the same phrase the filter
            // matched.
            searchPhrase = normalize(constraint);
            data = (ArrayList<ModelBrand>) results.values;
            notifyDataSetChanged();
        }

        private String normalize(CharSequence keyword) {
            String phrase = keyword.toString();
            // Empty input is returned unchanged.
            if(!CommonStringUtils.isEmpty(phrase)) {
                phrase = CommonStringUtils.removeAccents(phrase).toLowerCase();
            }
            return phrase;
        }
    }
}
