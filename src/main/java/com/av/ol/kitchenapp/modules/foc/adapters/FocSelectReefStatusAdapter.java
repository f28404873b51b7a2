/*
 * Shows a fixed three-row radio list of REEF status filters and remembers which one is picked. The
 * constructor seeds the rows and the starting selection. Tapping a row stores that row's constant
 * as the selection, tells the listener, then rebinds every row, so only a row whose value equals
 * the selection shows the checked icon. Callers read the choice back through
 * getSelectedReefStatusType.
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
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusReefStatusType;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectReefStatusItemDialogListener;
import com.av.ol.kitchenapp.modules.foc.utils.FocAnnotationUtils;

import java.util.ArrayList;

public class FocSelectReefStatusAdapter extends RecyclerView.Adapter<FocSelectReefStatusAdapter.CustomViewHolder> {
    private final ArrayList<Integer> data;

    private final FocSelectReefStatusItemDialogListener listener;

    /**
     * Holds the chosen status constant. It need not be one of the three rows; if it isn't, no row
     * shows as checked.
     */
    private int selectedReefStatusType;

    public FocSelectReefStatusAdapter(int selectedReefStatusType, FocSelectReefStatusItemDialogListener listener) {
        this.data = new ArrayList<>();

        // Insertion order is display order: position 0 is ALL, 1 is ONLINE and 2 is OFFLINE.
        this.data.add(FocKitchenStatusReefStatusType.ALL);
        this.data.add(FocKitchenStatusReefStatusType.ONLINE);
        this.data.add(FocKitchenStatusReefStatusType.OFFLINE);

        this.selectedReefStatusType = selectedReefStatusType;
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

                // With no listener the tap is dropped before anything changes, so the selection
                // stays as it was.
                if (FocSelectReefStatusAdapter.this.listener == null) {
                    return;
                }

                if (!FocSelectReefStatusAdapter.this.hasData()) {
                    return;
                }

                // NO_POSITION (-1) comes back while the holder's position is unknown, for example
                // between notifyDataSetChanged and the next layout; indexing the list with it
                // would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // The selection is stored before the listener runs, so onSelectionChanged can
                // already read the new value through getSelectedReefStatusType.
                FocSelectReefStatusAdapter.this.selectedReefStatusType = FocSelectReefStatusAdapter.this.getItem(position);

                FocSelectReefStatusAdapter.this.listener.onSelectionChanged();
                // A full refresh is needed because both the previously checked row and the newly
                // checked row must be rebound.
                FocSelectReefStatusAdapter.this.notifyDataSetChanged();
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
                .inflate(R.layout.item_foc_select_reef_status, parent, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        Integer reefStatusType = this.getItem(position);

        holder.txtName.setText(FocAnnotationUtils.getReefStatusTypeName(reefStatusType));
        // The Integer unboxes to int here, so this compares values rather than object references.
        holder.imgCheckBox.setImageResource(reefStatusType == this.selectedReefStatusType
                ? R.drawable.ic_radio_button_checked
                : R.drawable.ic_radio_button_unchecked);
    }

    private Integer getItem(int position) {
        return data.get(position);
    }

    public int getSelectedReefStatusType() {
        return selectedReefStatusType;
    }
}
