/*
 * Shows rows of ModelBlockColor objects supplied by the caller, each with a title and either a
 * colour swatch or a default label. updateData copies the given models into the adapter's own
 * list. updateValue sets the colour of the row whose rowInfoType matches and redraws that row. Row
 * taps go to the listener together with the tapped view and model. Item ids are the rowInfoType
 * values.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ItemColorListListener;
import com.av.ol.kitchenapp.model.holders.ModelBlockColor;
import com.av.ol.kitchenapp.utils.ColorUtils;

import java.util.ArrayList;

public class CustomBlockColorListAdapter extends RecyclerView.Adapter<CustomBlockColorListAdapter.ItemHolder> {

    private ArrayList<ModelBlockColor> array;
    private ItemColorListListener listener;

    public CustomBlockColorListAdapter(ArrayList<ModelBlockColor> data) {
        // The rows are filled without a notification, since nothing observes the adapter yet.
        // Stable ids must be set before any observer registers.
        updateData(false, data);

        setHasStableIds(true);
    }

    public void setListener(ItemColorListListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the row type, so every rowInfoType in the supplied list must be
        // different.
        return getItem(position).rowInfoType;
    }

    /**
     * The list object is not kept, but the models are shared with the caller. A null data throws
     * from addAll.
     */
    public void updateData(boolean notify, ArrayList<ModelBlockColor> data) {
        if (array == null) {
            array = new ArrayList<>();
        } else {
            array.clear();
        }

        array.addAll(data);

        if (notify) {
            notifyDataSetChanged();
        }
    }

    private void setList(int titleId, int rowInfoType, int color) {
        array.add(new ModelBlockColor(titleId, rowInfoType, color));
    }

    public ModelBlockColor getItem(int position) {
        return array.get(position);
    }

    public ArrayList<ModelBlockColor> getData() {
        return array;
    }

    /**
     * The match is made by rowInfoType. Only the first matching row changes, and nothing happens
     * when there is no match. Because the models are shared, the caller's own object receives the
     * new colour too.
     */
    public void updateValue(ModelBlockColor modelBlockColor, int color) {
        if (hasData()) {
            for (int i = 0; i < array.size(); i++) {
                ModelBlockColor item = array.get(i);
                if (item.rowInfoType == modelBlockColor.rowInfoType) {
                    item.setColor(color);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public boolean hasData() {
        return array != null && !array.isEmpty();
    }

    @Override
    public int getItemCount() {
        return (array != null) ? array.size() : 0;
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.block_color, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelBlockColor item = array.get(position);

        holder.txtName.setText(item.getTitleId());

        // A row marked as disabled shows the default label and removes the swatch from the layout.
        // Otherwise the swatch shows a drawable built from the row's colour.
        if (item.isDisabledColor()) {
            holder.txtDefault.setVisibility(View.VISIBLE);
            holder.viewColor.setVisibility(View.GONE);
        } else {
            holder.txtDefault.setVisibility(View.GONE);
            holder.viewColor.setVisibility(View.VISIBLE);
            holder.viewColor.setBackground(ColorUtils.generateDrawable(holder.itemView.getContext(),
                    item.getColor()));
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView txtName, txtDefault;
        private final View ltRoot, viewColor;

        private ItemHolder(View view) {
            super(view);
            ltRoot = view.findViewById(R.id.root_layout);
            txtName = view.findViewById(R.id.name_textview);
            txtDefault = view.findViewById(R.id.default_textview);
            viewColor = view.findViewById(R.id.color_view);

            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                // Taps during removal or layout, or with no listener set, are ignored.
                if (position != RecyclerView.NO_POSITION &&
                        listener != null) {
                    listener.onRowClick(ltRoot, getItem(position));
                }
            });
        }
    }
}
