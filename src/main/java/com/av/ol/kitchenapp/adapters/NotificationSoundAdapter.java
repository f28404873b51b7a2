/*
 * Shows each notification sound from AnnotationUtils as a radio-style row, with the sound stored
 * in preferences marked as checked. Tapping an unchecked row moves the mark to it, reports the new
 * sound to the listener and redraws the list. resetData moves the mark back to the default sound
 * without calling the listener, and getSelectedType lets the caller read the current choice.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.NotificationSound;
import com.av.ol.kitchenapp.interfaces.NotificationSoundListener;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

/**
 * File NotificationSoundAdapter.java
 * Class to show the list data in recyclerView
 *
 */
public class NotificationSoundAdapter extends RecyclerView.Adapter<NotificationSoundAdapter.ItemHolder> {
    /**
     * Sound type values in display order; a row's position indexes into this array, and the value
     * itself is both the selection key and the row's stable id.
     */
    private final int[] array;
    private final int colorActive,colorDisabled;
    /**
     * Holds a sound value from the array, not a row position, so it stays valid however the rows
     * are ordered.
     */
    private int selectedType;
    private NotificationSoundListener listener;

    public NotificationSoundAdapter(Context context) {
        this.array = AnnotationUtils.getNotificationSounds();
        this.selectedType = PreferencesUtil.getNotificationSound();
        this.colorActive = ContextCompat.getColor(context, R.color.identity_black);
        this.colorDisabled = ContextCompat.getColor(context, R.color.identity_grey);
        // Ids come from getItemId, which returns the sound value, so each value must appear only
        // once in the array for the ids to stay distinct.
        setHasStableIds(true); // Give stable IDs to items
    }

    public void resetData() {
        this.selectedType = NotificationSound.DEFAULT;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return array[position];
    }

    public int getSelectedType(){return selectedType;}
    public void setListener(NotificationSoundListener listener){ this.listener=listener;}
    @Override
    public int getItemCount() {
        // A null array yields an empty list instead of a crash.
        return array != null?array.length:0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_sound, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The row's sound value, compared with selectedType to decide between the checked and
        // unchecked icon and colour.
        int parseInt = array[position];
        // Set notification sound text
       holder.txtName.setText(AnnotationUtils.getNotificationSoundToString(holder.itemView.getContext(), parseInt));
        // Update Check & Radiobutton status
        if (parseInt == selectedType) {
            holder.txtCheck.setText(R.string.icon_radio_button_checked);
            holder.txtCheck.setTextColor(colorActive);
        } else {
            holder.txtCheck.setText(R.string.icon_radio_button_unchecked);
            holder.txtCheck.setTextColor(colorDisabled);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout ltRoot;
        protected TextView txtName, txtCheck;

        public ItemHolder(View view) {
            super(view);
            // View references for UI Elements
            this.ltRoot = view.findViewById(R.id.root_layout);
            this.txtName = view.findViewById(R.id.name_textview);
            this.txtCheck = view.findViewById(R.id.check_textview);
            //Listener -> On click item
            ltRoot.setOnClickListener(view1 -> {
                int currentPosition = getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    int value=array[currentPosition];
                    // Nothing happens when the tapped row is already checked or when no listener
                    // has been set.
                    if(selectedType !=value&&listener!=null){
                        selectedType=value;
                        listener.onSelectedSound(selectedType);
                        // Every row is rebound so the previously checked row also switches to the
                        // unchecked icon.
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

}
