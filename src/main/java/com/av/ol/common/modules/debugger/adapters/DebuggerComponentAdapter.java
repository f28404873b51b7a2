/*
 * Shows a list of debugger components in a RecyclerView, one row per component with an icon text
 * and a name, both looked up from the component's type. onCreateViewHolder inflates each row and
 * onBindViewHolder fills it. A tap passes the component at that row's current position to the
 * listener set through setOnItemClickListener.
 */
package com.av.ol.common.modules.debugger.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.modules.debugger.components.DebuggerComponent;
import com.av.ol.common.modules.debugger.listeners.DebuggerComponentItemListener;
import com.av.ol.common.modules.debugger.utils.AnnotationUtils;
import com.av.ol.common.views.CommonTextView;

import java.util.ArrayList;

public class DebuggerComponentAdapter extends RecyclerView.Adapter<DebuggerComponentAdapter.ItemHolder> {

    private ArrayList<DebuggerComponent> array;
    private DebuggerComponentItemListener listener;

    public DebuggerComponentAdapter(ArrayList<DebuggerComponent> debuggerComponents) {
        // The list is kept by reference rather than copied, so later changes to it show up once
        // the adapter is notified; a null list makes getItemCount report zero rows.
        this.array = debuggerComponents;

        // Define that item adapter has specific ID for each position in RecyclerView
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the component type, so RecyclerView tells rows apart by type rather
        // than by position.
        DebuggerComponent debuggerComponent = getItem(position);
        return debuggerComponent.componentType;
    }

    public void setOnItemClickListener(DebuggerComponentItemListener listener) {
        this.listener = listener;
    }

    // Return debugger component at given position
    public DebuggerComponent getItem(int position) {
        return this.array.get(position);
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_debugger_component_row, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        // Get debugger component
        DebuggerComponent debuggerComponent = getItem(position);

        // Both the icon and the name depend only on componentType; no other field of the component
        // is read here.
        holder.txtIcon.setText(AnnotationUtils.getTextIconIdForComponentType(debuggerComponent.componentType));
        holder.txtName.setText(AnnotationUtils.getTextIdForComponentType(debuggerComponent.componentType));

        holder.ltRoot.setOnClickListener(view -> {
            // The position is read when the tap happens rather than captured at bind time, so a
            // row that has moved since binding still reports its own component. NO_POSITION means
            // the row is being removed, and that tap is ignored, as is any tap made before a
            // listener is set.
            int clickedPosition = holder.getAdapterPosition();
            if (clickedPosition != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemSelect(getItem(clickedPosition));
            }
        });
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        protected View ltRoot;
        protected CommonTextView txtIcon;
        protected CommonTextView txtName;

        public ItemHolder(View view) {
            super(view);
            ltRoot = view.findViewById(R.id.root_layout);
            txtIcon = (CommonTextView) view.findViewById(R.id.icon_textview);
            txtName = (CommonTextView) view.findViewById(R.id.name_textview);
        }

    }

}
