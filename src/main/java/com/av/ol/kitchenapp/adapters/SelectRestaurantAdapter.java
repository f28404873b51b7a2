/*
 * Shows venues as a searchable list where one can be picked; each row has a name, an optional
 * address and a radio icon. setData copies the given venues into both data and originalArray. The
 * filter matches the phrase against each venue's name or address in originalArray and publishes
 * the result into data, which binding and clicks read by position. selectedRestaurantServerId is
 * fixed at construction, so the checked row never moves inside this adapter, and a tap on another
 * venue only reports it to the listener.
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
import com.av.ol.kitchenapp.interfaces.SelectRestaurantDialogListener;
import com.av.ol.kitchenapp.model.main.Venue;

import java.util.ArrayList;
import java.util.List;

public class SelectRestaurantAdapter extends RecyclerView.Adapter<SelectRestaurantAdapter.CustomViewHolder>
    implements Filterable {
  //region variables

  private SelectRestaurantDialogListener listener;
  /**
   * Final, so taps never change it; the checked row stays the venue whose server id was passed to
   * the constructor.
   */
  private final int selectedRestaurantServerId;

  /**
   * Original passed venues
   */
  private List<Venue> originalArray;
  /**
   * Initially it's able to show Original passed data
   * After searching instead original data it shows searched list
   */
  private List<Venue> data;

  private BaseFilter filter;
  /**
   * Normalized phrase from the last filter run, read by binding to highlight names.
   */
  private String searchPhrase;

  private final int colorUnselected;
  private final int colorSelected;
  private final int colorTxtSelected;
  //endregion

  //region constructor
  public SelectRestaurantAdapter(Context context, int selectedRestaurantServerId) {
    this.selectedRestaurantServerId = selectedRestaurantServerId;

    colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
    colorSelected = ContextCompat.getColor(context, R.color.identity_green);
    colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);
  }
  //endregion

  //region setData
  public void setData(List<Venue> data) {
    // data is a new list, so later changes to the caller's list do not change what is shown; a
    // null argument becomes an empty list.
    this.data = new ArrayList<>();

    if (data != null && !data.isEmpty()) {
      this.data.addAll(data);
    }

    if (originalArray == null) {
      originalArray = new ArrayList<>();
    } else {
      originalArray.clear();
    }
    // only fill original array when data is not empty
    if (!this.data.isEmpty()) {
      originalArray.addAll(this.data);
    }
    notifyDataSetChanged();
  }
  //endregion

  @Override
  public int getItemCount() {
    // Before setData data is null, so this returns 0.
    return hasData() ? data.size() : 0;
  }

  //region setListener
  public void setListener(SelectRestaurantDialogListener listener) {
    this.listener = listener;
  }
  //endregion

  //region hasData
  public boolean hasData() {
    return data != null && !data.isEmpty();
  }
  //endregion

  @NonNull
  @Override
  public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_view_select_restaurant_item, parent, false);
    return new CustomViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
    Venue venue = getItem(position);

    final String searchText = venue.getName();
    // The name is highlighted only when a non-empty phrase occurs in its lowercased form.
    if (!CommonStringUtils.isEmpty(searchPhrase) && searchText.toLowerCase().contains(searchPhrase)) {
      holder.txtRestaurantName.setText(CommonStringUtils.highlightSearchKey(holder.itemView.getContext(), searchText, searchPhrase));
    } else {
      holder.txtRestaurantName.setText(searchText);
    }

    // A venue with no address hides the address line with GONE. Visibility is set in both
    // branches, so a recycled row never keeps the previous venue's state.
    if (venue.hasAddress()) {
      holder.txtRestaurantAddress.setText(venue.getAddress());
      holder.txtRestaurantAddress.setVisibility(View.VISIBLE);
    } else {
      holder.txtRestaurantAddress.setVisibility(View.GONE);
    }

    // The selected row gets colorSelected on the icon and colorTxtSelected on both texts; every
    // other row uses colorUnselected for all three.
    if (selectedRestaurantServerId == venue.getServerId()) {
      // selected
      holder.txtCheckBox.setText(R.string.icon_radio_button_checked);
      holder.txtCheckBox.setTextColor(colorSelected);
      holder.txtRestaurantName.setTextColor(colorTxtSelected);
      holder.txtRestaurantAddress.setTextColor(colorTxtSelected);
    } else {
      // unselected
      holder.txtCheckBox.setText(R.string.icon_radio_button_unchecked);
      holder.txtCheckBox.setTextColor(colorUnselected);
      holder.txtRestaurantName.setTextColor(colorUnselected);
      holder.txtRestaurantAddress.setTextColor(colorUnselected);
    }

  }

  //region getItem
  private Venue getItem(int position) {
    return data.get(position);
  }
  //endregion
  /**
   * View holder for display data
   */
  //region CustomViewHolder
  public class CustomViewHolder extends RecyclerView.ViewHolder {

    private ViewGroup ltRoot;
    private CommonTextView txtRestaurantName, txtRestaurantAddress, txtCheckBox;

    CustomViewHolder(View itemView) {
      super(itemView);

      ltRoot = itemView.findViewById(R.id.root_layout);
      txtRestaurantName = itemView.findViewById(R.id.restaurant_name_textview);
      txtRestaurantAddress = itemView.findViewById(R.id.restaurant_address_textview);
      txtCheckBox = itemView.findViewById(R.id.checkbox_textview);

      ltRoot.setOnClickListener(v -> {
        int position = getAdapterPosition();

        // Taps are ignored when there is no listener, when there is no data, or when the holder
        // has no adapter position.
        if (listener == null) return;

        if (!hasData()) return;

        if (position == RecyclerView.NO_POSITION) return;

        Venue selected = getItem(position);

        // Only a different venue is reported. If the adapter was built with server id 7, tapping
        // venue 7 does nothing and tapping venue 9 calls onSelectRestaurant with it.
        if (selected.getServerId() != selectedRestaurantServerId) {
          listener.onSelectRestaurant(selected);
        }

      });
    }
  }
  //endregion

  //region getFilter
  @Override
  public Filter getFilter() {
    if (filter == null)
      filter = new BaseFilter();
    return filter;
  }
  //endregion

  //region BaseFilter
  private class BaseFilter extends Filter {

    /**
     * Runs on the Filter worker thread and always searches originalArray; an empty phrase
     * publishes originalArray itself.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      searchPhrase = constraint.toString();

      if (!CommonStringUtils.isEmpty(searchPhrase)) {
        searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
        searchPhrase = searchPhrase.toLowerCase();
      }

      FilterResults filterResults = new FilterResults();
      if (searchPhrase.length() == 0) {
        filterResults.values = originalArray;
        filterResults.count = originalArray.size();
      } else {
        ArrayList<Venue> data = new ArrayList<>();

        // searching first by name of restaurant
        for (Venue f : originalArray) {
          if (CommonStringUtils.removeAccents(f.getName()).toLowerCase().contains(searchPhrase)) {
            data.add(f);
          } else if (f.hasAddress() && CommonStringUtils.removeAccents(f.getAddress()).toLowerCase().contains(searchPhrase)) { // searching by restaurant address
            data.add(f);
          }
        }

        filterResults.values = data;
        filterResults.count = data.size();
      }

      return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // The cast holds because performFiltering publishes either a new ArrayList or originalArray,
      // which setData creates as an ArrayList.
      SelectRestaurantAdapter.this.data = (ArrayList<Venue>) results.values;
      notifyDataSetChanged();
    }

  }
  //endregion

}
