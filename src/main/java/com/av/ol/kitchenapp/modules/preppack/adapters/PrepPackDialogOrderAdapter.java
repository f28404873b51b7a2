/*
 * Lists the foods of an order as rows in alternating colours, each showing the food's short name
 * or name. Taps on a row's options view go to an optional PrepPackItemListener together with that
 * food. Rows use stable ids taken from each food's unique id. The adapter works on its own copy of
 * the list passed to the constructor.
 */
package com.av.ol.kitchenapp.modules.preppack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackItemListener;

import java.util.ArrayList;

public class PrepPackDialogOrderAdapter extends RecyclerView.Adapter<PrepPackDialogOrderAdapter.BaseHolder>
{
    private final int colorWhite;
    private final int colorGreyLight;
    private ArrayList<Food> array;
    private PrepPackItemListener listener;

    public PrepPackDialogOrderAdapter(Context context, ArrayList<Food> array)
    {
        this.array = new ArrayList<>();
        this.colorWhite = ContextCompat.getColor(context, R.color.identity_white);
        this.colorGreyLight = ContextCompat.getColor(context,R.color.identity_grey_lighter);
        // Copies the caller's foods into a new list, so later changes to the caller's list do not
        // reach the adapter. The argument must not be null, because addAll would throw.
        this.array.addAll(array);
        // Set in the constructor because RecyclerView rejects this change once observers are
        // attached; the ids come from getItemId below.
        this.setHasStableIds(true);
    }

    public void setListener(PrepPackItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position)
    {
        // Stable ids depend on getUniqueId being different for each row in this list.
        return getItem(position).getUniqueId();
    }

    public Food getItem(int position)
    {
        return array.get(position);
    }

    public boolean hasData()
    {
        return array != null && !array.isEmpty();
    }

    @Override
    public int getItemCount()
    {
        return (array != null) ? array.size() : 0;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prep_pack,parent,false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position)
    {
        Food item = array.get(position);
        holder.txtProductName.setText(item.getShortNameOrName());
        // Even positions are white and odd ones light grey. The colour is set on every bind, so a
        // recycled row never keeps its earlier colour.
        holder.ltRoot.setBackgroundColor( (position % 2 == 0) ? colorWhite : colorGreyLight );
    }

    class BaseHolder extends RecyclerView.ViewHolder
    {
        private final View ltRoot;
        private final TextView txtStatus;
        private final TextView txtProductName;
        private final TextView txtProductOptions;
        private final TextView txtProductQuantity;

        private BaseHolder(View v)
        {
            super(v);
            ltRoot = v.findViewById(R.id.root_layout);
            txtStatus = v.findViewById(R.id.status_textview);
            txtProductName = v.findViewById(R.id.product_name_textview);
            txtProductOptions = v.findViewById(R.id.product_options_textview);
            txtProductQuantity = v.findViewById(R.id.product_quantity_textview);

            txtProductOptions.setOnClickListener( view -> {
                int position = BaseHolder.this.getAdapterPosition();
                // Taps are ignored while no listener is set or while the row has no adapter
                // position.
                if( position != RecyclerView.NO_POSITION && listener != null )
                {
                    listener.onOptionsClick(txtProductOptions, getItem(position));
                }
            });
        }
    }
}
