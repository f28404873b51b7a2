/* Stand-in for FirebaseUI Database (com.firebase.ui.database, not served by any registry): a RecyclerView adapter over the children of a database location. */
package com.firebase.ui.database;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * While listening, the items follow the children of the query's location in key order, and each
 * added, changed or removed child is reported to the adapter's observers as such.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirebaseRecyclerOptions<T> options;
    private final List<String> keys = new ArrayList<>();
    /** Raw value of each child, to tell which children changed. */
    private final List<Object> values = new ArrayList<>();
    private final List<T> items = new ArrayList<>();
    private final ValueEventListener listener = this::update;

    public FirebaseRecyclerAdapter(@NonNull FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        options.query.addValueEventListener(listener);
    }

    /** Stops following the location and empties the list. */
    public void stopListening() {
        options.query.removeEventListener(listener);
        keys.clear();
        values.clear();
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    /** Merges the new children, both lists being in key order, into the items. */
    private void update(DataSnapshot snapshot) {
        int i = 0;
        for (DataSnapshot child : snapshot.getChildren()) {
            while (i < keys.size() && keys.get(i).compareTo(child.getKey()) < 0) {
                remove(i);
            }
            Object value = child.getValue();
            if (i < keys.size() && keys.get(i).equals(child.getKey())) {
                if (!values.get(i).equals(value)) {
                    values.set(i, value);
                    items.set(i, options.parser.parseSnapshot(child));
                    notifyItemChanged(i);
                }
            } else {
                keys.add(i, child.getKey());
                values.add(i, value);
                items.add(i, options.parser.parseSnapshot(child));
                notifyItemInserted(i);
            }
            i++;
        }
        while (i < keys.size()) {
            remove(i);
        }
    }

    private void remove(int i) {
        keys.remove(i);
        values.remove(i);
        items.remove(i);
        notifyItemRemoved(i);
    }
}
