/*
 * Presents a searchable radio list of pausing reasons and tracks the one picked. The constructor
 * copies the given reasons into originalArray, the unfiltered master list, and into data, the list
 * currently shown. The Filter from getFilter matches against originalArray, replaces data with the
 * matches and stores the normalized phrase so bound rows can highlight it. Tapping a row makes
 * that reason the selection, hands it to the listener and rebinds all rows. Selection is matched
 * by key, so a checked row stays checked when the list is narrowed or widened.
 */
package com.av.ol.kitchenapp.modules.foc.adapters;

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
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectPausingReasonItemDialogListener;
import com.av.ol.kitchenapp.modules.foc.models.FocPausingReason;

import java.util.ArrayList;
import java.util.List;

public class FocSelectPausingReasonAdapter extends RecyclerView.Adapter<FocSelectPausingReasonAdapter.CustomViewHolder> implements Filterable {

    private final FocSelectPausingReasonItemDialogListener listener;

    /**
     * Never reassigned. Every filter pass searches this list, so typed text can narrow and then
     * widen the rows without losing entries.
     */
    private final List<FocPausingReason> originalArray = new ArrayList<>();

    /**
     * Starts as a copy of the input, then is replaced by whatever list the filter publishes.
     */
    private List<FocPausingReason> data;

    private BaseFilter filter;

    /**
     * Null until a row is picked if the caller passed null. It may also be a reason that is absent
     * from the current data.
     */
    private FocPausingReason selectedFocPausingReason;

    /**
     * Null until a filter result is published; after that, it holds the normalized phrase last
     * filtered on.
     */
    private String searchPhrase;

    public FocSelectPausingReasonAdapter(ArrayList<FocPausingReason> array, FocPausingReason pausingReason, FocSelectPausingReasonItemDialogListener listener) {
        this.listener = listener;
        this.selectedFocPausingReason = pausingReason;
        this.data = new ArrayList<>();

        // A null or empty input leaves both lists empty, so getItemCount returns 0.
        if (array != null && !array.isEmpty()) {
            this.data.addAll(array);
        }

        this.originalArray.clear();

        if (!this.data.isEmpty()) {
            this.originalArray.addAll(this.data);
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup ltRoot;

        private final CommonTextView txtName;

        private final AppCompatImageView imgCheckBox;

        CustomViewHolder(final View itemView) {
            super(itemView);

            this.ltRoot = itemView.findViewById(R.id.ltRoot);
            this.txtName = itemView.findViewById(R.id.txtName);
            this.imgCheckBox = itemView.findViewById(R.id.imgCheckBox);

            this.ltRoot.setOnClickListener(view -> {
                int position = getAdapterPosition();

                // With no listener the tap is ignored entirely and the selection does not change.
                if (FocSelectPausingReasonAdapter.this.listener == null) {
                    return;
                }

                if (!FocSelectPausingReasonAdapter.this.hasData()) {
                    return;
                }

                // NO_POSITION (-1) appears while a refresh is pending; using it as an index would
                // throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // The selection is stored before the callback, so isSelectedOtherType and similar
                // queries made inside onSelectedReason already reflect the tapped reason.
                FocSelectPausingReasonAdapter.this.selectedFocPausingReason = FocSelectPausingReasonAdapter.this.getItem(position);
                FocSelectPausingReasonAdapter.this.listener.onSelectedReason(FocSelectPausingReasonAdapter.this.getItem(position));
                FocSelectPausingReasonAdapter.this.notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.hasData() ? this.data.size() : 0;
    }

    public boolean hasData() {
        return this.data != null && !this.data.isEmpty();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_foc_select_reason, parent, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        FocPausingReason focPausingReason = this.getItem(position);
        String name = focPausingReason.getName();

        // The name is highlighted only when its lowercase form contains the stored phrase. It is
        // then passed to highlightSearchKey with the Montserrat medium typeface and the
        // identity_black colour; otherwise the plain name is shown. For example, the phrase "out"
        // with the name "Sold Out" takes the highlighted branch.
        if (!CommonStringUtils.isEmpty(this.searchPhrase) && name.toLowerCase().contains(this.searchPhrase)) {
            holder.txtName.setText(CommonStringUtils.highlightSearchKey(name,
                    this.searchPhrase,
                    false,
                    true,
                    true,
                    CommonFontUtils.getTypeface(holder.itemView.getContext(), FontType.MONTSERRAT_MEDIUM),
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_black)));
        } else {
            holder.txtName.setText(name);
        }

        holder.imgCheckBox.setImageResource(this.isSelected(position)
                ? R.drawable.ic_radio_button_checked
                : R.drawable.ic_radio_button_unchecked);
    }

    private boolean isSelected(int position) {
        // Compares keys rather than object identity, so a separately built reason with the same
        // key still shows as checked.
        return this.selectedFocPausingReason != null && this.selectedFocPausingReason.getKey().equals(this.getItem(position).getKey());
    }

    private FocPausingReason getItem(int position) {
        return data.get(position);
    }

    public boolean isSelectedOtherType() {
        // Both type checks return false when nothing is selected instead of dereferencing null.
        return this.hasSelected() && this.selectedFocPausingReason.isOtherType();
    }

    public boolean isSelectedDefaultType() {
        return this.hasSelected() && this.selectedFocPausingReason.isDefaultType();
    }

    public FocPausingReason getSelectedPausingReason() {
        return selectedFocPausingReason;
    }

    public boolean hasSelected() {
        return this.selectedFocPausingReason != null;
    }

    @Override
    public Filter getFilter() {
        // Created lazily on the first call and reused afterwards, so every caller shares one
        // filter instance.
        if (this.filter == null) {
            this.filter = new BaseFilter();
        }

        return this.filter;
    }

    private class BaseFilter extends Filter {
        /**
         * Empty text is returned unchanged. Otherwise accents are removed and the text is
         * lowercased, the same treatment each name gets during matching.
         */
        private String normalizePhrase(CharSequence constraint) {
            String phrase = constraint.toString();

            if (!CommonStringUtils.isEmpty(phrase)) {
                phrase = CommonStringUtils.removeAccents(phrase);
                phrase = phrase.toLowerCase();
            }

            return phrase;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The phrase is saved on the adapter in publishResults so onBindViewHolder can
            // highlight it after the results are published.
            String phrase = normalizePhrase(constraint);

            FilterResults filterResults = new FilterResults();

            // An empty phrase restores every reason. In that case data ends up referring to
            // originalArray itself rather than a copy.
            if (phrase.length() == 0) {
                filterResults.values = originalArray;
                filterResults.count = originalArray.size();
            } else {
                ArrayList<FocPausingReason> filteredList = new ArrayList<>();

                for (FocPausingReason focPausingReason : originalArray) {
                    // Substring test on the accent-stripped, lowercased name. For example, the
                    // phrase "out" keeps "Sold Out" but drops "Closed".
                    if (CommonStringUtils.removeAccents(focPausingReason.getName()).toLowerCase().contains(phrase)) {
                        filteredList.add(focPausingReason);
                    }
                }

                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
            }

            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Android runs publishResults on the UI thread and performFiltering on a worker
            // thread, so swapping data and refreshing are done here, where the RecyclerView may be
            // touched.
            searchPhrase = normalizePhrase(charSequence);
            data = (ArrayList<FocPausingReason>) results.values;
            notifyDataSetChanged();
        }
    }
}
