/*
 * Shows a fixed list of strings as simple text rows in a RecyclerView. The list is built either
 * from a string array or from string resource ids resolved once at construction. Each row binds by
 * position against that list. Empty entries keep their slot but hide their text, and the dark-mode
 * flag set at construction switches row text to white.
 */
package com.av.ol.common.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonStringUtils;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("NonConstantResourceId")
public class CommonSimpleMultiInfoAdapter extends RecyclerView.Adapter<CommonSimpleMultiInfoAdapter.CustomViewHolder> {

    private ArrayList<String> data;
    private final boolean isDarkMode;

    /**
     * The array's elements are copied into a new list, so later writes to the caller's array do
     * not reach the adapter.
     */
    public CommonSimpleMultiInfoAdapter(@NonNull String[] array, boolean isDarkMode) {
        this.isDarkMode = isDarkMode;
        this.data = new ArrayList<>();
        this.data.addAll(Arrays.asList(array));
    }

    /**
     * Each id is resolved now, in array order, through the given context, so a missing string
     * resource fails here rather than when a row is drawn.
     */
    public CommonSimpleMultiInfoAdapter(@NonNull Context context, @NonNull int[] idS, boolean isDarkMode) {
        this.isDarkMode = isDarkMode;
        this.data = new ArrayList<>();
        for (int id : idS) {
            this.data.add(context.getString(id));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_simple, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String item = getItem(position);
        // Text is shown only for a non-empty item, as judged by CommonStringUtils.isEmpty.
        if (!CommonStringUtils.isEmpty(item)) {
            holder.txtInfo.setVisibility(View.VISIBLE);
            holder.txtInfo.setText(item);
            // The colour is set only in dark mode, so otherwise the text keeps the colour the
            // layout gives it.
            if(isDarkMode){
                holder.txtInfo.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_white));
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so an empty entry still takes one
            // slot in the list.
            holder.txtInfo.setVisibility(View.INVISIBLE);
        }
    }

    private String getItem(int position) {
        return data.get(position);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        private TextView txtInfo;

        CustomViewHolder(View view) {
            super(view);

            txtInfo = view.findViewById(R.id.info_textview);
        }
    }

}
