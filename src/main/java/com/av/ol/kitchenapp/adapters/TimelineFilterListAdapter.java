/*
 * Lists every timeline type as a radio-button row, sorted by title, and remembers which type the
 * user picked. The constructor builds the rows and a master copy. Clicking a row stores its type
 * in selectedType and redraws, and getSelectedType hands the choice back. A Filter narrows the
 * list by a normalized, case-insensitive phrase and swaps the result into data. Because the choice
 * is kept as a type rather than a position, it survives filtering.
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
import com.av.ol.kitchenapp.model.holders.ModelTimelineFilter;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

import java.util.ArrayList;
import java.util.Collections;

public class TimelineFilterListAdapter extends RecyclerView.Adapter<TimelineFilterListAdapter.ItemHolder> implements Filterable {

  private final int checkUnselected;
  private final int checkSelected;

  /**
   * Holds a type value, not a row position; it starts as currentType.
   */
  private int selectedType;

  private String searchPhrase;

  private ArrayList<ModelTimelineFilter> data;

  // save original array for filter
  private ArrayList<ModelTimelineFilter> originalArray;
  private BaseFilter filter;

  public TimelineFilterListAdapter(Context context, final int currentType) {

    this.selectedType = currentType;

    // Builds one row per type; the order of this array is replaced by the title sort below.
    int array[] = AnnotationUtils.getTimelineTypes();
    data = new ArrayList<>();
    for (int val : array) {
      ModelTimelineFilter item = new ModelTimelineFilter(context, val);
      data.add(item);
    }

    // sort by title
    Collections.sort(data, (o1, o2) -> {
      return o1.getText().compareToIgnoreCase(o2.getText());
    });

    // data for filter
    if (originalArray == null) {
      originalArray = new ArrayList<>();
    } else {
      originalArray.clear();
    }

    if ((data != null) && !data.isEmpty()) {
      originalArray.addAll(data);
    }

    // Both colours are resolved once here rather than on every bind.
    checkUnselected = ContextCompat.getColor(context, R.color.identity_grey);
    checkSelected = ContextCompat.getColor(context, R.color.identity_black);

    // Stable ids are the types, so each type from getTimelineTypes must be distinct for
    // RecyclerView to tell rows apart.
    setHasStableIds(true);
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).getType();
  }

  public int getSelectedType() {
    return selectedType;
  }

  private ModelTimelineFilter getItem(int position) {
    return data.get(position);
  }

  @Override
  public int getItemCount() {
    return (data != null) ? data.size() : 0;
  }

  @NonNull
  @Override
  public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_timeline_filter, viewGroup, false);
    return new ItemHolder(v);
  }

  @Override
  public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
    final ModelTimelineFilter timelineFilter = getItem(position);

    final String title = timelineFilter.getText();
    // This test lower-cases the title but does not apply removeAccents, so a row matched only
    // after that step is listed with plain text.
    if (!CommonStringUtils.isEmpty(searchPhrase) && title.toLowerCase().contains(searchPhrase)) {
      holder.txtTitle.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(), title, searchPhrase));
    } else {
      holder.txtTitle.setText(title);
    }

    // Icon and colour both compare against selectedType, so only rows with that type look checked.
    holder.txtCheck.setText((timelineFilter.getType() == selectedType) ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
    holder.txtCheck.setTextColor((timelineFilter.getType() == selectedType) ? checkSelected : checkUnselected);
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new BaseFilter();
    }
    return filter;
  }

  public class ItemHolder extends RecyclerView.ViewHolder {

    protected View ltRoot;
    protected TextView txtTitle;
    protected TextView txtCheck;

    public ItemHolder(View itemView) {
      super(itemView);

      ltRoot = itemView.findViewById(R.id.root_layout);
      txtTitle = (TextView) itemView.findViewById(R.id.title_textview);
      txtCheck = (TextView) itemView.findViewById(R.id.check_textview);
      ltRoot.setOnClickListener(v -> {
        final int pos = getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
          // The whole list is redrawn because the previously checked row may be anywhere in it.
          selectedType = getItem(pos).getType();
          notifyDataSetChanged();
        }
      });
    }
  }

  private class BaseFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      searchPhrase = constraint.toString();

      // The phrase and each title go through the same removeAccents and toLowerCase steps, so both
      // are compared in one normalized form.
      if (!CommonStringUtils.isEmpty(searchPhrase)) {
        // Normalize search phrase
        // 1- convert accented char to normal char
        searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
        // 2- to lowercase
        searchPhrase = searchPhrase.toLowerCase();
      }

      FilterResults results = new FilterResults();
      if (searchPhrase.length() == 0) {
        // With no phrase, data becomes originalArray itself rather than a copy, so from then on
        // the two fields share one list; nothing in this class changes its contents.
        results.values = originalArray;
        results.count = originalArray.size();
      } else {
        ArrayList<ModelTimelineFilter> filteredList = new ArrayList<>();
        for (ModelTimelineFilter item : originalArray) {
          if (CommonStringUtils.removeAccents(item.getText()).toLowerCase().contains(searchPhrase)) {
            filteredList.add(item);
          }
        }

        results.values = filteredList;
        results.count = filteredList.size();
      }

      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // A full redraw is used because both the set of rows and the highlighting may change.
      data = (ArrayList<ModelTimelineFilter>) results.values;

      notifyDataSetChanged();
    }
  }
}
