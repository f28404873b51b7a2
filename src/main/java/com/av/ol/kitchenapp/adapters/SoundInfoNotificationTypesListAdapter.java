/*
 * Lists three ways of announcing new orders (sound, text info and system notification) as checkbox
 * rows whose starting state comes from stored preferences. Taps flip a row's isSelected only in
 * the in-memory list, and nothing here writes back to the preferences, so callers read the outcome
 * through getData or isSoundEnabled. When the sound row is checked it also shows volume and edit
 * controls, and taps on those are forwarded to the listener. resetData rebuilds the rows with
 * every option checked.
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
import com.av.ol.kitchenapp.annotations.SoundInfoNotificationType;
import com.av.ol.kitchenapp.interfaces.SoundInfoNotificationListener;
import com.av.ol.kitchenapp.model.list.ListSoundInfoNotificationTypeItem;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class SoundInfoNotificationTypesListAdapter extends RecyclerView.Adapter<SoundInfoNotificationTypesListAdapter.ItemHolder> {

    private final ArrayList<ListSoundInfoNotificationTypeItem> array;
    private SoundInfoNotificationListener listener;

    public SoundInfoNotificationTypesListAdapter(Context c) {
        array = new ArrayList<>();
        // No refresh is requested here because the adapter cannot have observers yet.
        initData(c, false, false);
    }

    /**
     * Clears the list and re-adds the rows in a fixed order, so positions 0 to 2 are always sound,
     * text info and notification. With selectAll true the preference values are ignored: for
     * example, sound disabled in preferences still yields a checked sound row.
     */
    private void initData(Context c, boolean selectAll, boolean notifyDataChanged) {
        array.clear();
        array.add(new ListSoundInfoNotificationTypeItem(c, SoundInfoNotificationType.SOUND, selectAll || PreferencesUtil.canNotifyNewOrdersBySound()));
        array.add(new ListSoundInfoNotificationTypeItem(c, SoundInfoNotificationType.TEXT_INFO, selectAll || PreferencesUtil.canNotifyNewOrdersByTextInfo()));
        array.add(new ListSoundInfoNotificationTypeItem(c, SoundInfoNotificationType.NOTIFICATION, selectAll || PreferencesUtil.canNotifyNewOrdersByNotification()));
        if (notifyDataChanged) {
            notifyDataSetChanged();
        }
    }

    public void setListener(SoundInfoNotificationListener listener) {
        this.listener = listener;
    }

    public boolean hasListener() {
        return listener != null;
    }

    public ListSoundInfoNotificationTypeItem getItem(int position) {
        return array.get(position);
    }

    /**
     * Returns the live list, so taps made later are visible through the returned reference.
     */
    public ArrayList<ListSoundInfoNotificationTypeItem> getData() {
        return array;
    }

    public void resetData(Context c) {
        initData(c, true, true);
    }

    /**
     * Reports the isSelected value of the first sound-type row, or false if there is no such row.
     */
    public boolean isSoundEnabled() {
        for (ListSoundInfoNotificationTypeItem item : array) {
            if (item.isSoundType()) {
                return item.isSelected;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_dialog_notification, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ListSoundInfoNotificationTypeItem item = array.get(position);
        holder.txtName.setText(item.text);
        holder.txtDesc.setText(item.desc);

        // The volume and edit controls apply only to an enabled sound row, so they are hidden for
        // the other rows and for an unchecked sound row.
        if (item.isSoundType() && item.isSelected) {
            holder.txtVolume.setVisibility(View.VISIBLE);
            holder.txtEdit.setVisibility(View.VISIBLE);
        } else {
            holder.txtVolume.setVisibility(View.GONE);
            holder.txtEdit.setVisibility(View.GONE);
        }

        holder.txtCheck.setText(item.isSelected ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        holder.txtCheck.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                item.isSelected ? R.color.identity_black : R.color.identity_grey));
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private final View ltRoot;
        private final TextView txtName, txtDesc, txtEdit, txtVolume, txtCheck;

        private ItemHolder(View itemView) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.ltRoot);
            txtName = itemView.findViewById(R.id.name_textview);
            txtDesc = itemView.findViewById(R.id.desc_textview);
            txtEdit = itemView.findViewById(R.id.edit_textview);
            txtVolume = itemView.findViewById(R.id.volume_textview);
            txtCheck = itemView.findViewById(R.id.check_textview);

            // Toggles the row and then refreshes only that row, so onBindViewHolder redraws its
            // checkbox and, for the sound row, shows or hides the extra controls.
            ltRoot.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION) {
                    ListSoundInfoNotificationTypeItem item = array.get(position);
                    item.isSelected = !item.isSelected;
                    array.set(position, item);
                    notifyItemChanged(position);
                }
            });

            // Taps on either control are dropped silently when no listener is set.
            txtEdit.setOnClickListener(view -> {
                if (hasListener()) {
                    listener.onSoundVolumeEdit();
                }
            });

            txtVolume.setOnClickListener(view -> {
                if (hasListener()) {
                    listener.onAdjustVolumePick();
                }
            });
        }
    }
}
