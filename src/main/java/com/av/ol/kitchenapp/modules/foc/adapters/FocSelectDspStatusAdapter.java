/*
 * Shows a fixed three-row radio list of DSP status filters and remembers which one is picked. The
 * constructor seeds the rows and the starting selection. Tapping a row stores that row's constant
 * as the selection, tells the listener, then rebinds every row, so only a row whose value equals
 * the selection shows the checked icon. Callers read the choice back through
 * getSelectedDspStatusType.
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
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusDspStatusType;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectDspStatusItemDialogListener;
import com.av.ol.kitchenapp.modules.foc.utils.FocAnnotationUtils;

import java.util.ArrayList;

public class FocSelectDspStatusAdapter extends RecyclerView.Adapter<FocSelectDspStatusAdapter.CustomViewHolder> {
    private final ArrayList<Integer> data;

    private final FocSelectDspStatusItemDialogListener listener;

    /**
     * Holds the chosen status constant. It need not be one of the three rows; if it isn't, no row
     * shows as checked.
     */
    private int selectedDspStatusType;

    public FocSelectDspStatusAdapter(int selectedDspStatusType, FocSelectDspStatusItemDialogListener listener) {
        this.data = new ArrayList<>();

        // Insertion order is display order: position 0 is ALL, 1 is ACTIVATED and 2 is
        // DEACTIVATED.
        this.data.add(FocKitchenStatusDspStatusType.ALL);
        this.data.add(FocKitchenStatusDspStatusType.ACTIVATED);
        this.data.add(FocKitchenStatusDspStatusType.DEACTIVATED);

        this.selectedDspStatusType = selectedDspStatusType;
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
                if (FocSelectDspStatusAdapter.this.listener == null) {
                    return;
                }

                if (!FocSelectDspStatusAdapter.this.hasData()) {
                    return;
                }

                // NO_POSITION (-1) comes back while the holder's position is unknown, for example
                // between notifyDataSetChanged and the next layout; indexing the list with it
                // would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // The selection is stored before the listener runs, so onSelectionChanged can
                // already read the new value through getSelectedDspStatusType.
                FocSelectDspStatusAdapter.this.selectedDspStatusType = FocSelectDspStatusAdapter.this.getItem(position);

                FocSelectDspStatusAdapter.this.listener.onSelectionChanged();
                // A full refresh is needed because both the previously checked row and the newly
                // checked row must be rebound.
                FocSelectDspStatusAdapter.this.notifyDataSetChanged();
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
                .inflate(R.layout.item_foc_select_dsp_status, parent, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        Integer dspStatusType = this.getItem(position);

        holder.txtName.setText(FocAnnotationUtils.getDspStatusTypeName(dspStatusType));
        // The Integer unboxes to int here, so this compares values rather than object references.
        holder.imgCheckBox.setImageResource(dspStatusType == this.selectedDspStatusType
                ? R.drawable.ic_radio_button_checked
                : R.drawable.ic_radio_button_unchecked);
    }

    private Integer getItem(int position) {
        return data.get(position);
    }

    public int getSelectedDspStatusType() {
        return selectedDspStatusType;
    }
}
