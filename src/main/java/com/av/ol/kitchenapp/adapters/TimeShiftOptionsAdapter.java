/*
 * Shows two fixed time-shift options, device time and shifted time, the second carrying the
 * current minute difference as its value. The selected type and the minute difference are both
 * read from PreferencesUtil in reinitData, which callers re-run with reinit set to true after
 * changing them. Clicking the device-time row stores that type and redraws all rows. Clicking the
 * shift row, or its edit label, only notifies the listener, so storing the shift type is left to
 * whoever handles that callback.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.TimeShiftType;
import com.av.ol.kitchenapp.interfaces.TimeShiftOptionsItemClickListener;
import com.av.ol.kitchenapp.model.holders.ModelTimeShift;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class TimeShiftOptionsAdapter extends RecyclerView.Adapter<TimeShiftOptionsAdapter.BaseHolder> {

    // region VARIABLES
    private final int checkUnselected, checkSelected;
    /**
     * Always holds the same two rows, in the same order, after each reinitData call.
     */
    private ArrayList<ModelTimeShift> data;
    private TimeShiftOptionsItemClickListener listener;
    /**
     * Cached copy of the stored type; isSelected compares each row against it.
     */
    private int timeShiftType;
    // endregion

    public TimeShiftOptionsAdapter(Context context) {
        // colors
        checkUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        checkSelected = ContextCompat.getColor(context, R.color.identity_black);
        // init data
        reinitData(context, false);
        // Row ids are the option types, given by getItemId.
        setHasStableIds(true);
    }

    /**
     * The constructor passes false; later callers pass true so the rows redraw with the freshly
     * read preferences.
     */
    public void reinitData(Context context, boolean reinit) {
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        timeShiftType = PreferencesUtil.getTimeShiftType();
        final int value = PreferencesUtil.getTimeShiftMinutesDiff();
        data.add(new ModelTimeShift(TimeShiftType.TIME_OF_THE_DEVICE,
                context.getString(R.string.settings_kds_time_shift_type_time_of_the_device)));
        // Math.abs picks the plural form while the signed value is what gets formatted; e.g. -5
        // selects the form for 5 and passes -5 as the number.
        data.add(new ModelTimeShift(TimeShiftType.SHIFT_THE_TIME,
                context.getString(R.string.settings_kds_time_shift_type_shift_the_time),
                context.getResources().getQuantityString(R.plurals.plural_time_minute_short,
                        Math.abs(value), value)));
        if (reinit) {
            notifyDataSetChanged();
        }
    }

    public void setListener(TimeShiftOptionsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return getItem(i).getType();
    }

    public ModelTimeShift getItem(int i) {
        return data.get(i);
    }

    /**
     * Returns the type cached at the last reinitData or device-time click, not a fresh preference
     * read.
     */
    public int getSelectedType() {
        return timeShiftType;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_time_shift_option, viewGroup, false);
        return new BaseHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // collect the data
        final ModelTimeShift item = getItem(position);

        // inits views
        holder.txtName.setText(item.getName());

        // item has value
        if (item.hasValue()) {
            // Only rows built with a value, such as the shift row's minutes, show the description
            // line.
            holder.txtDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText(item.getValue());
        } else {
            holder.txtDesc.setVisibility(View.GONE);
        }

        // get right item for editing
        if (isSelected(item) && item.isTypeShiftTheTime()) {
            // The edit label appears only on the shift row, and only while that row is the
            // selected one.
            holder.txtEdit.setVisibility(View.VISIBLE);
        } else {
            holder.txtEdit.setVisibility(View.GONE);
        }

        // set icons
        holder.txtCheck.setText(isSelected(item) ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
        // The radio icon and its colour both follow the same selection test.
        holder.txtCheck.setTextColor(isSelected(item) ? checkSelected : checkUnselected);
    }

    private boolean isSelected(ModelTimeShift item) {
        return item.getType() == timeShiftType;
    }

    /**
     * Holds one option row's views and routes its clicks.
     */
    class BaseHolder extends RecyclerView.ViewHolder {
        // region VARIABLES
        private final View ltRoot;
        private final TextView txtName, txtDesc, txtEdit, txtCheck;
        // endregion

        private BaseHolder(View v) {
            super(v);

            // collect data
            ltRoot = v.findViewById(R.id.root_layout);

            // views
            txtName = v.findViewById(R.id.name_textview);
            txtDesc = v.findViewById(R.id.desc_textview);
            txtEdit = v.findViewById(R.id.edit_textview);
            txtCheck = v.findViewById(R.id.check_textview);

            // click edit
            txtEdit.setOnClickListener(view -> {
                // A listener is optional; without one, clicks on the edit label do nothing.
                if (listener != null) {
                    listener.onShiftTheTypeOptionSelected();
                }
            });

            // click root
            ltRoot.setOnClickListener(view -> {
                // get position
                final int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // get the item
                    final ModelTimeShift item = getItem(position);
                    // Only the device-time choice is stored here; the full refresh moves the radio
                    // mark and hides the edit label on the other row.
                    if (item.isTypeTimeOfTheDevice()) {
                        timeShiftType = item.getType();
                        PreferencesUtil.setTimeShiftType(timeShiftType);
                        notifyDataSetChanged();
                    } else {
                        // let the listener handle the shift option
                        if (listener != null) {
                            // Selecting the shift row is delegated, and timeShiftType stays
                            // unchanged until reinitData reads the preference again.
                            listener.onShiftTheTypeOptionSelected();
                        }
                    }
                }
            });
        }
    }

}
