/*
 * Shows a radio list of venues that are supplied later through setData, and remembers which venue
 * is picked. Until setData runs, data is null and the list shows no rows. Tapping a row stores
 * that venue as the selection, notifies the listener without arguments, then rebinds all rows. A
 * row is checked when its server id equals the selected venue's. Callers read the result through
 * hasSelectedVenue and getSelectedVenue.
 */
package com.av.ol.kitchenapp.modules.foc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectVenueItemDialogListener;

import java.util.ArrayList;

public class FocSelectVenueAdapter extends RecyclerView.Adapter<FocSelectVenueAdapter.CustomViewHolder> {
    private final FocSelectVenueItemDialogListener listener;

    /**
     * Null before the first setData call. hasData keeps the item count at 0 in that state, so no
     * row is ever bound against a null list.
     */
    private ArrayList<Venue> data;

    /**
     * Supplied by the caller. It may be null, or a venue that is not present in data.
     */
    private Venue selectedVenue;

    public FocSelectVenueAdapter(Venue selectedVenue, final FocSelectVenueItemDialogListener listener) {
        this.selectedVenue = selectedVenue;
        this.listener = listener;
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
                if (FocSelectVenueAdapter.this.listener == null) {
                    return;
                }

                if (!FocSelectVenueAdapter.this.hasData()) {
                    return;
                }

                // NO_POSITION (-1) appears while a refresh is pending; using it as an index would
                // throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // Stored before the callback, because onSelectedVenue passes nothing and the
                // listener must read the new venue through getSelectedVenue.
                FocSelectVenueAdapter.this.selectedVenue = FocSelectVenueAdapter.this.getItem(position);
                FocSelectVenueAdapter.this.listener.onSelectedVenue();
                FocSelectVenueAdapter.this.notifyDataSetChanged();
            });
        }
    }

    public void setData(ArrayList<Venue> data) {
        // A new list is built on each call, so the caller's list is copied and later edits to it
        // do not reach the rows. Null or empty input gives an empty list.
        this.data = new ArrayList<>();

        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }

        this.notifyDataSetChanged();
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
                .inflate(R.layout.item_foc_select_kitchen, parent, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        Venue venue = this.getItem(position);

        holder.txtName.setText(venue.getName());
        holder.imgCheckBox.setImageResource(this.isSelected(position)
                ? R.drawable.ic_radio_button_checked
                : R.drawable.ic_radio_button_unchecked);
    }

    private boolean isSelected(int position) {
        Venue venue = this.getItem(position);

        // Matching by server id lets a selected venue from another list instance still show as
        // checked.
        return this.selectedVenue != null && this.selectedVenue.getServerId() == venue.getServerId();
    }

    private Venue getItem(int position) {
        return data.get(position);
    }

    public boolean hasSelectedVenue() {
        // True whenever a venue was passed to the constructor or a row has been tapped.
        return this.selectedVenue != null;
    }

    public Venue getSelectedVenue() {
        return selectedVenue;
    }
}
