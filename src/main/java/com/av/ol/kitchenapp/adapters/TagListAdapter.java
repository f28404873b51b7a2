/*
 * Builds one row per tag plus an optional "include others" row, sorts them, and keeps the full set
 * in originalArray while data holds the rows on screen. The filter fills data with references
 * taken from originalArray whose accent-stripped, lowercased name contains the phrase. It also
 * stores that phrase so binding can highlight it. Clicking a row toggles the shared ModelTagItem
 * object, so getSelected and isSelectedIncludeOthersTag, which read originalArray, also see
 * toggles made while a filter hides other rows.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.TagItemType;
import com.av.ol.kitchenapp.model.holders.ModelTagItem;
import com.av.ol.kitchenapp.model.main.Tag;
import com.av.ol.kitchenapp.model.main.TagItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.ItemHolder> implements Filterable {

    // region CONSTANTS
    private static final float ALPHA_DISABLED = 0.4F;
    /**
     * Row opacities used by onBindViewHolder: 0.4 dims rows that cannot be selected, 1 shows
     * selectable rows at full strength.
     */
    private static final float ALPHA_ALLOWED = 1;
    // endregion

    // region VARIABLES
    private final String allowedTypes, includeOthersDesc;
    /**
     * data is what the list shows; once an empty phrase is filtered it becomes the very same list
     * object as originalArray.
     */
    private ArrayList<ModelTagItem> data = new ArrayList<>(), originalArray;
    private BaseFilter filter;
    /**
     * Written by performFiltering as an accent-stripped, lowercased phrase and read by
     * onBindViewHolder for highlighting.
     */
    private String searchPhrase;
    // endregion

    public TagListAdapter(Context context, ArrayList<TagItem> items, boolean includeOthrersSelected) {
        // description of the "include others" item
        includeOthersDesc = context.getString(R.string.tag_include_others_desc);
        // Becomes true once any tag reports canSelect, which decides whether the "include others"
        // row exists.
        boolean add = false;
        for (TagItem item : items) {
            data.add(new ModelTagItem(TagItemType.GENERAL, item));
            if (item.canSelect()) {
                add = true;
            }
        }
        // add the "include others" item only if at least one tag can be selected
        if (add) {
            // Synthetic row with -999 as both item and tag id; its initial selection comes from
            // the constructor flag.
            data.add(new ModelTagItem(TagItemType.INCLUDE_OTHERS,
                    new TagItem(-999, new Tag(-999, "include_others", context.getString(R.string.tag_include_others)),
                            includeOthrersSelected)));
        }
        // sort
        if (!data.isEmpty()) {
            // Order: selectable rows before non-selectable ones; among selectable rows, those with
            // canAdd come first; remaining ties go by name. E.g. selectable "Zest" with canAdd
            // sorts above selectable "Apple" without it.
            Collections.sort(data, new Comparator<ModelTagItem>() {
                @Override
                public int compare(ModelTagItem item1, ModelTagItem item2) {
                    if (item1.canSelect() && item2.canSelect()) { // allowed to select both
                        if (item1.canAdd() && !item2.canAdd()) { // sort allowed to add on the top
                            return -1;
                        } else if (!item1.canAdd() && item2.canAdd()) {
                            return 1;
                        } else { // sort allowed and on the same group - alphabetical
                            return compareByName(item1, item2);
                        }
                    } else if (item1.canSelect() && !item2.canSelect()) { // sort allowed and not allowed fields
                        return -1;
                    } else if (!item1.canSelect() && item2.canSelect()) {
                        return 1;
                    } else { // compare allowed fields alphabetically
                        return compareByName(item1, item2);
                    }
                }

                // Compares names ignoring case only when both wrapped tags are selectable. Two
                // non-selectable tags return 0, and since Collections.sort is stable they keep
                // their input order.
                private int compareByName(ModelTagItem item1, ModelTagItem item2) {
                    final TagItem itemTag = item1.tagItem;
                    final TagItem itemTag2 = item2.tagItem;

                    if (itemTag.canSelect() && itemTag2.canSelect()) {
                        return itemTag.name.compareToIgnoreCase(itemTag2.name);
                    } else if (itemTag.canSelect()) {
                        return -1;
                    } else if (itemTag2.canSelect()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        // get types
        allowedTypes = context.getResources().getString(R.string.tags_item_type_other) +
                ", " + context.getResources().getString(R.string.tags_item_type_kitchen_show);

        // backup original array
        if (originalArray == null) {
            originalArray = new ArrayList<>();
        } else {
            originalArray.clear();
        }
        // addAll copies references, so both lists share the same ModelTagItem objects and
        // selection changes show in both.
        if (!data.isEmpty()) {
            originalArray.addAll(data);
        }
        // Stable ids let RecyclerView match rows by getItemId across notifyDataSetChanged after
        // filtering.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
        return getItem(i).getId();
    }

    public ModelTagItem getItem(int i) {
        return data.get(i);
    }

    /**
     * Scans originalArray rather than data so selected tags hidden by the current filter are still
     * returned; the "include others" row is excluded by the isGeneral check.
     */
    public ArrayList<String> getSelected() {
        ArrayList<String> res = new ArrayList<>();
        for (ModelTagItem item : originalArray) {
            if (item.isGeneral() && item.isSelected()) {
                res.add(item.getName());
            }
        }
        return res;
    }

    /**
     * Returns the state of the first "include others" row, or false when none was added because no
     * tag was selectable.
     */
    public boolean isSelectedIncludeOthersTag() {
        for (ModelTagItem item : originalArray) {
            if (item.isIncludeOthers()) {
                return item.isSelected();
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @NonNull
    @Override
    public TagListAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_list, parent, false);
        return new TagListAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final ModelTagItem item = getItem(position);
        final String name = item.getName();

        // set name and mark the search phrase if exists
        if (!CommonStringUtils.isEmpty(searchPhrase) && name.toLowerCase().contains(searchPhrase)) {
            // Reached only when the plain lowercased name contains the phrase; a name that matched
            // the filter only after accent stripping takes the plain-text branch below.
            holder.txtName.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(), name, searchPhrase));
        } else {
            holder.txtName.setText(name);
        }

        // set selected state
        holder.txtCheck.setText(item.isSelected() ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        // Selected rows get a filled box in black, unselected ones an empty box in grey.
        holder.txtCheck.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), item.isSelected() ? R.color.identity_black : R.color.identity_grey));

        // set type desc and disable if necessary
        holder.txtType.setVisibility(View.VISIBLE);
        // Each branch sets alpha, enabled state, text and colour, so a recycled holder keeps no
        // state from an earlier row.
        if (item.canSelect()) {
            holder.ltRoot.setAlpha(ALPHA_ALLOWED);
            holder.ltRoot.setEnabled(true);
            if (item.isIncludeOthers()) {
                holder.txtType.setText(includeOthersDesc);
            } else {
                // The "include others" row shows its own description; every other selectable row
                // shows its type through the tags_item_type format.
                holder.txtType.setText(holder.itemView.getResources().getString(R.string.tags_item_type, item.getType()));
            }
            holder.txtType.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_grey_darker));
        } else {
            holder.ltRoot.setAlpha(ALPHA_DISABLED);
            holder.ltRoot.setEnabled(false);
            // Disabled rows show their type in red, together with the allowed-types text built in
            // the constructor.
            holder.txtType.setText(holder.itemView.getResources().getString(R.string.tags_item_type_not, item.getType(), allowedTypes));
            holder.txtType.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_red));
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every call returns the same filter instance.
        if (filter == null) {
            filter = new BaseFilter();
        }
        return filter;
    }

    /**
     * Holds one row's views and wires the toggle on click.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        // region VARIABLES
        private final View ltRoot, ltContent;
        private final TextView txtName, txtType, txtCheck;
        // endregion

        private ItemHolder(View v) {
            super(v);

            // views
            ltRoot = v.findViewById(R.id.ltRoot);
            ltContent = v.findViewById(R.id.content_layout);
            txtName = v.findViewById(R.id.name_textview);
            txtType = v.findViewById(R.id.type_textview);
            txtCheck = v.findViewById(R.id.check_textview);

            // root
            ltRoot.setOnClickListener(view -> {
                // get position
                final int position = getAdapterPosition();
                // The holder may be detached or awaiting a layout pass, in which case there is no
                // valid position to read.
                if (position != RecyclerView.NO_POSITION) {
                    // get the item
                    final ModelTagItem item = getItem(position);
                    // Only selectable rows can be toggled.
                    if (item.canSelect()) {
                        // toggle selection and refresh the item
                        item.setSelected(!item.isSelected());
                        // Stores back the same object; because originalArray holds it too, the
                        // toggle is already visible to getSelected.
                        data.set(position, item);
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread, so
     * the adapter's lists change only in publishResults.
     */
    private class BaseFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // The phrase is normalised the same way as item names below, so the containment test
            // compares like with like.
            searchPhrase = charSequence.toString();
            if (!CommonStringUtils.isEmpty(searchPhrase)) {
                // remove accents and lower case the phrase
                searchPhrase = CommonStringUtils.removeAccents(searchPhrase).toLowerCase();
            }

            // re-init array
            final FilterResults results = new FilterResults();

            // filter by name only - get all if length not set
            if (searchPhrase.length() == 0) {
                // An empty phrase shows every tag by handing back originalArray itself rather than
                // a copy.
                results.values = originalArray;
                results.count = originalArray.size();
            } else {
                // filter by name
                final ArrayList<ModelTagItem> list = new ArrayList<>();
                // Example: the phrase "sal" keeps "Salad" and drops "Soup", since both sides are
                // lowercased before the contains check.
                for (ModelTagItem item : originalArray) {
                    // The name is accent-stripped and lowercased before it is matched
                    // against the prepared phrase.
                    if (CommonStringUtils.removeAccents(item.getName()).toLowerCase().contains(searchPhrase)) {
                        list.add(item);
                    }
                }

                // publish results
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The unchecked cast holds because performFiltering only ever stores an ArrayList of
            // ModelTagItem; a full refresh follows because the row set may have changed entirely.
            data = (ArrayList<ModelTagItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
