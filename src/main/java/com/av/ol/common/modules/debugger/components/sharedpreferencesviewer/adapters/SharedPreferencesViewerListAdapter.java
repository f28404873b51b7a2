/*
 * Shows preference files in a RecyclerView, one row per file with its name and its size in
 * readable form. Clicking a row passes that row's File to the listener. setData copies the given
 * models into the adapter's own list and redraws. The listener is read only when a row is clicked,
 * so it can be set before or after data arrives.
 */
package com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.interfaces.SharedPreferencesViewerListItemListener;
import com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.models.SharedPreferencesListModel;
import com.av.ol.common.utils.CommonMemoryUtils;

import java.util.ArrayList;

public class SharedPreferencesViewerListAdapter extends RecyclerView.Adapter<SharedPreferencesViewerListAdapter.ItemHolder> {

    private final ArrayList<SharedPreferencesListModel> array = new ArrayList<>();
    private SharedPreferencesViewerListItemListener listener;

    public void setData(final ArrayList<SharedPreferencesListModel> data) {
        // A null or empty list keeps the previous rows, but notifyDataSetChanged still runs and
        // the current rows are redrawn.
        if (data != null && !data.isEmpty()) {
            array.clear();
            array.addAll(data);
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final SharedPreferencesViewerListItemListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.common_item_shared_preferences_viewer_list,
                parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        final SharedPreferencesListModel model = array.get(position);

        // model.file must not be null. length() is read on each bind, so the size shown is the
        // file's size at bind time.
        holder.txtName.setText("[FILE] " + model.file.getName());
        holder.txtDesc.setText("[SIZE] " + CommonMemoryUtils.byteToReadableSize(model.file.length()));

        holder.ltRoot.setOnClickListener(view -> {
            // The position is read when the click happens, not captured from onBindViewHolder,
            // because rows can move without being bound again. NO_POSITION means the holder is
            // detached or waiting for an update, so the click is dropped.
            final int position2 = holder.getAdapterPosition();
            if (position2 != RecyclerView.NO_POSITION && listener != null) {
                final SharedPreferencesListModel model2 = array.get(position2);
                listener.onFileClick(model2.file);
            }
        });
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        protected final View ltRoot;
        protected final TextView txtName;
        protected final TextView txtDesc;

        public ItemHolder(View itemView) {
            super(itemView);

            // These ids must exist in the inflated row layout; otherwise findViewById returns null
            // and onBindViewHolder throws.
            ltRoot = itemView.findViewById(R.id.root_layout);
            txtName = itemView.findViewById(R.id.name_textview);
            txtDesc = itemView.findViewById(R.id.desc_textview);
        }
    }
}
