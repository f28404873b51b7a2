/*
 * Shows a flat list of settings option rows in two layouts: view type 0 for category rows and any
 * other value for simple rows. The rows are replaced as a whole through updateRows. The adapter
 * implements the same SettingsRowOptionViewListener interface it wraps. Holders report clicks to
 * the adapter's onRowClick, which passes them on to the outer listener when one is set. getItem
 * returns null for positions outside the list.
 */
package com.av.ol.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowOptionViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleCategoryRow;
import com.av.ol.common.models.viewholders.settings.optionrow.CommonSettingsRowOptionSimpleCategoryHolder;
import com.av.ol.common.models.viewholders.settings.optionrow.CommonSettingsRowOptionSimpleHolder;
import com.av.ol.common.utils.CommonDebugUtils;

import java.util.ArrayList;

public class CommonSettingsRowOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SettingsRowOptionViewListener {
    private final SettingsRowOptionViewListener listener;
    private final LayoutInflater layoutInflater;
    
    /**
     * Stays null until the first updateRows, and getItemCount treats that as zero rows.
     */
    private ArrayList<ModelSettingsRow> arrayList;
    
    
    public CommonSettingsRowOptionAdapter(Context context, SettingsRowOptionViewListener listener){
        this.listener = listener;
        layoutInflater = LayoutInflater.from(context);
        
        setHasStableIds(true);
    }
    
    /**
     * Creates the list on first use and otherwise empties it, so updateRows always starts from an
     * empty list.
     */
    private void fillList(){
        if (arrayList == null)
            arrayList = new ArrayList<>();
        else
            arrayList.clear();
    }
    
    public String getString(Context context, int stringId, Object... formatArgs){
        return context.getString(stringId, formatArgs);
    }
    
    public String getStringUpperCase(Context context, int stringId, Object... formatArgs){
        // toUpperCase() without an argument uses the device's default locale.
        return context.getString(stringId, formatArgs).toUpperCase();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Positions outside the list map to 1, the simple layout; valid positions use the row's
        // own layout type.
        return !isItemValid(position) ? 1 : getItem(position).getLayoutType();
    }
    
    private boolean isItemValid(int position){
        return hasData() && position >= 0 && position < arrayList.size();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(getRowLayoutXml(viewType), parent, false);
        
        // Holder and layout use the same rule, 0 or anything else, so the inflated view always
        // matches its holder.
        if (viewType == 0)
            return new CommonSettingsRowOptionSimpleCategoryHolder(parent.getContext(), view, this);
        else
            return new CommonSettingsRowOptionSimpleHolder(parent.getContext(), view, this);
    }
    
    protected int getRowLayoutXml(int viewType) {
        if (viewType == 0)
            return R.layout.common_item_settings_option_simple_category;
        else
            return R.layout.common_item_settings_option_simple;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelSettingsRow modelSettingsRow = getItem(position);
        
        // The branch follows isCategoryRow rather than the view type, so the two must agree, or
        // the cast fails.
        if (modelSettingsRow.isCategoryRow())
            ((CommonSettingsRowOptionSimpleCategoryHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsSimpleCategoryRow) modelSettingsRow);
        else
            ((CommonSettingsRowOptionSimpleHolder) holder).onBind(holder.itemView.getContext(), holder, position, modelSettingsRow);
    }
    
    private boolean hasNext(int position){
        return position >= arrayList.size();
    }
    
    @Override
    public ModelSettingsRow getItem(int position){
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < arrayList.size() ? arrayList.get(position) : null;
    }
    
    @Override
    public void onRowClick(ModelSettingsRow modelSettingsRow) {
        // Clicks are dropped quietly when no outer listener was given.
        if (hasValidListener())
            listener.onRowClick(modelSettingsRow);
    }
    
    @Override
    public int getItemCount() {
        return arrayList != null ? arrayList.size() : 0;
    }
    
    @Override
    public long getItemId(int position) {
        // The stable id is the row type, so ids stay distinct only while no two rows share a type.
        return getItem(position).getRowType();
    }
    
    public boolean hasData(){
        return getItemCount() > 0;
    }
    
    /**
     * @return true if the listener has been set, false otherwise.
     */
    private boolean hasValidListener() {
        return listener != null;
    }
    
    public void updateRows(ArrayList<ModelSettingsRow> arrayList){
        fillList();
    
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not affect the adapter.
        if (arrayList != null && !arrayList.isEmpty())
            this.arrayList.addAll(arrayList);
        else
            this.arrayList.clear();
    
        // A full refresh, since the whole row set is replaced.
        notifyDataSetChanged();
    }
    
    
    /********************************************************
     ********************** PRIVATE LOG *********************
     ********************************************************/
    
    private void log(String message){
    }
    
    private boolean isDebug(Context context){
        // Delegates the debug check to CommonDebugUtils for the given context.
        return CommonDebugUtils.isDebug(context);
    }
}
