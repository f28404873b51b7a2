/*
 * Shows one row per driver, styled by that driver's status. Colors, labels, font sizes and display
 * options are read once in the constructor from resources and preferences, and stay fixed for the
 * adapter's life. updateData replaces the rows, and onBindViewHolder picks the row's look from the
 * first status check that matches. When the filter preference is on, tapping a row toggles that
 * driver's server id in a selection set. The whole set is then passed to the listener. unselectAll
 * clears the set, and getSelectedDrivers exposes it.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.CourierStatusInfoType;
import com.av.ol.kitchenapp.interfaces.DriverStatusListListener;
import com.av.ol.kitchenapp.model.main.User;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class DriverStatusAdapter extends RecyclerView.Adapter<DriverStatusAdapter.CustomViewHolder> {

    private final DriverStatusListListener listener;

    private final int colorBlack;
    private final int colorGrey;
    private final int colorGreyLight;

    private final String textOffline;
    private final String textWaiting;

    private final boolean canSelectDriver;
    /**
     * Holds server ids, not positions, so a selection survives updateData and list reordering. The
     * same instance goes to the listener and to getSelectedDrivers.
     */
    private final ArraySet<Integer> selectedDrivers = new ArraySet<>();

    private final int fontNameLarge;
    private final int fontNameSmall;

    private final boolean displayInitials;
    private final boolean displayIcon;
    /**
     * Chooses which timestamp getTimeDiff measures for working and ready drivers.
     */
    private final int infoType;

    /**
     * Stays null until the first updateData; getItemCount and hasData treat null as an empty list.
     */
    private ArrayList<User> arrayList;

    public DriverStatusAdapter(Context context,
                               DriverStatusListListener listener) {
        super();
        this.listener = listener;

        // colors
        colorBlack = ContextCompat.getColor(context, R.color.identity_black);
        colorGrey = ContextCompat.getColor(context, R.color.identity_grey);
        colorGreyLight = ContextCompat.getColor(context, R.color.identity_grey_light);

        // text
        textOffline = context.getString(R.string.base_driver_state_offline).toUpperCase();
        textWaiting = context.getString(R.string.base_driver_state_waiting).toUpperCase();

        // font size
        fontNameLarge = context.getResources().getDimensionPixelSize(R.dimen.common_font_extra_large);
        fontNameSmall = context.getResources().getDimensionPixelSize(R.dimen.common_font_small);

        // Preferences are read only at construction, so a changed setting needs a new adapter to
        // take effect.
        displayInitials = PreferencesUtil.isKdsDriverStatusDriverInitials();
        displayIcon = PreferencesUtil.isKdsDriverStatusDisplayIcon();
        infoType = PreferencesUtil.getCourierStatusInfoType();

        // logic
        canSelectDriver = PreferencesUtil.isKdsDriverStatusFilterEvents();

        // Stable ids come from getItemId, so each server id must be unique within the list.
        setHasStableIds(true);
    }

    // adapter logic

    @Override
    public long getItemId(int position) {
        return getItem(position).getServerId();
    }

    /**
     * Keeps its own list, cleared and refilled, so later changes to the caller's list don't alter
     * the rows. A null or empty input leaves zero rows, and every row is then redrawn.
     */
    public void updateData(List<User> list) {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }

        if (list != null && !list.isEmpty()) {
            arrayList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hasData() ? arrayList.size() : 0;
    }

    public boolean hasData() {
        return !(arrayList == null || arrayList.isEmpty());
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_driver_status, parent, false);

        return new CustomViewHolder(view);
    }

    // logic

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        User item = getItem(position);

        if (displayInitials) {
            holder.txtDriverName.setText(item.getFullNameAsInitials());
        } else {
            holder.txtDriverName.setText(item.getFullName(false, false, false));
        }
        // Set on every bind so a recycled view doesn't keep another driver's selected state.
        holder.ltRoot.setSelected(isSelectedDriver(item));

        // item type dependant
        if (item.isOffline()) {
            holder.ltRoot.setActivated(false);
            holder.txtDriverName.setTextColor(colorGreyLight);
            holder.txtStatus.setBackgroundResource(R.drawable.driver_status_grey_light_drawable);

            holder.txtStatus.setText(textOffline);
            holder.txtStatus.setVisibility(View.VISIBLE);

            setIcon(holder, R.string.icon_signal_wifi_off, colorGreyLight);
        } else if (item.isWorking()) {
            holder.ltRoot.setActivated(true);
            holder.txtDriverName.setTextColor(colorGrey);
            holder.txtStatus.setBackgroundResource(R.drawable.driver_status_red_drawable);

            // getTimeDiff may return null; setStatus then hides the badge but keeps its space.
            setStatus(holder.txtStatus, getTimeDiff(holder.itemView.getContext(), item));
            setIcon(holder, R.string.icon_directions_car, colorGrey);
        } else if (item.isReady()) {
            holder.ltRoot.setActivated(true);
            holder.txtDriverName.setTextColor(colorGrey);
            holder.txtStatus.setBackgroundResource(R.drawable.driver_status_green_drawable);

            setStatus(holder.txtStatus, getTimeDiff(holder.itemView.getContext(), item));
            setIcon(holder, R.string.icon_check_circle, colorGrey);
        } else if (item.isInRestaurant()) {
            holder.ltRoot.setActivated(true);
            holder.txtDriverName.setTextColor(colorBlack);
            holder.txtStatus.setBackgroundResource(R.drawable.driver_status_green_drawable);

            holder.txtStatus.setText(textWaiting);
            holder.txtStatus.setVisibility(View.VISIBLE);

            setIcon(holder, R.string.icon_home, colorBlack);
        } else if (item.isOnlineAtTooLate()) {
            holder.ltRoot.setActivated(true);
            holder.txtDriverName.setTextColor(colorGrey);
            holder.txtStatus.setBackgroundResource(R.drawable.driver_status_grey_drawable);

            holder.txtStatus.setText(textOffline);
            holder.txtStatus.setVisibility(View.VISIBLE);

            setIcon(holder, R.string.icon_perm_scan_wifi, colorGrey);
        } else {
            // unknown type
            holder.ltRoot.setActivated(false);
            holder.txtDriverName.setTextColor(colorGreyLight);
            holder.txtStatus.setBackgroundResource(R.drawable.driver_status_grey_light_drawable);

            holder.txtStatus.setText(textOffline);
            holder.txtStatus.setVisibility(View.VISIBLE);

            setIcon(holder, R.string.icon_help_outline, colorGreyLight);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether icons are
     * shown or not.
     */
    private void setIcon(CustomViewHolder holder, @StringRes int iconResId, int color) {
        if (displayIcon) {
            holder.txtDriverIcon.setVisibility(View.VISIBLE);
            holder.txtDriverIcon.setText(iconResId);
            holder.txtDriverIcon.setTextColor(color);
        } else {
            holder.txtDriverIcon.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isSelectedDriver(User item) {
        return selectedDrivers != null && selectedDrivers.contains(item.getServerId());
    }

    public boolean hasAnySelectedDriver() {
        return selectedDrivers != null && !selectedDrivers.isEmpty();
    }

    // utils

    private boolean isLast(int position) {
        return position == getItemCount() - 1;
    }

    private boolean isFirst(int position) {
        return position == 0;
    }

    private User getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Returns null when infoType matches no branch or the chosen timestamp is zero or negative.
     * Arrival counts down: an arrival 5 minutes after the value of DateUtils.getShiftedDateInMs()
     * passes 300000 ms to timeDifference. Online and measured count up: a measurement 2 minutes
     * before that value passes 120000 ms.
     */
    private String getTimeDiff(Context context, User item) {
        String status = null;

        if (infoType == CourierStatusInfoType.ESTIMATED_ARRIVAL_AT) {
            if (item.getEstimatedArrivalAt() > 0) {
                status = CommonDateTimeUtils.timeDifference(context,
                        item.getEstimatedArrivalAtInMs() - DateUtils.getShiftedDateInMs());
            }
        } else if (infoType == CourierStatusInfoType.ONLINE_AT) {
            if (item.getOnlineAt() > 0) {
                status = CommonDateTimeUtils.timeDifference(context,
                        DateUtils.getShiftedDateInMs() - item.getOnlineAtInMs());
            }
        } else if (infoType == CourierStatusInfoType.MEASURED_AT) {
            if (item.getMeasuredAt() > 0) {
                status = CommonDateTimeUtils.timeDifference(context,
                        DateUtils.getShiftedDateInMs() - item.getMeasuredAtInMs());
            }
        }

        return status;
    }

    /**
     * Null or empty text hides the badge with INVISIBLE, so the row layout doesn't shift.
     */
    private void setStatus(TextView txtStatus, String status) {
        if (!CommonStringUtils.isEmpty(status)) {
            txtStatus.setVisibility(View.VISIBLE);
            txtStatus.setText(status);
        } else {
            txtStatus.setVisibility(View.INVISIBLE);
        }
    }

    private void log(String message) {
    }

    /**
     * Notifies only when something was selected, and doesn't call the listener.
     */
    public void unselectAll() {
        if (hasAnySelectedDriver()) {
            selectedDrivers.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the field itself, so a change made by a caller shows on the next bind.
     */
    public ArraySet<Integer> getSelectedDrivers() {
        return selectedDrivers;
    }

    // view holder

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup ltRoot;

        private TextView txtDriverName;
        private TextView txtDriverIcon;
        private TextView txtStatus;

        CustomViewHolder(View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            txtDriverName = itemView.findViewById(R.id.driver_name_textview);
            txtDriverIcon = itemView.findViewById(R.id.driver_icon_textview);
            txtStatus = itemView.findViewById(R.id.status_textview);

            // Set once per holder because displayInitials can't change after construction;
            // initials get the large font and full names the small one.
            txtDriverName.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(displayInitials ? fontNameLarge : fontNameSmall));

            // A disabled root ignores taps, so selection is only possible when the filter
            // preference was on at construction.
            if (canSelectDriver) {
                ltRoot.setEnabled(true);
                ltRoot.setOnClickListener(v -> {
                    // NO_POSITION occurs while the row is being removed or rebound; such taps are
                    // dropped.
                    int position = getAdapterPosition();
                    // Without a listener a tap does nothing, and the selection set is left as it
                    // is.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        User item = getItem(position);
                        if (isSelectedDriver(item)) {
                            selectedDrivers.remove(item.getServerId());
                        } else {
                            selectedDrivers.add(item.getServerId());
                        }

                        // Redraws only the tapped row, then hands the listener the full, live set.
                        notifyItemChanged(position);
                        listener.changeDriverSelection(selectedDrivers);
                    }
                });
            } else {
                ltRoot.setEnabled(false);
            }
        }
    }

}
