/*
 * Shows a breadcrumb trail of settings levels: a root "home" entry at index 0, followed by child
 * levels. setCategory rebuilds the trail for a chosen settings row in one of three ways. Simple
 * categories append just that row. General-info subcategories first insert an intermediate
 * "general info" level and then the row. Any other category asks
 * SettingsLevelViewListener.getCategories for the rows to append. The root and child holders call
 * back jumpToRoot and jumpToChild. These cut the trail after the tapped entry, refresh the list,
 * and forward the event to the outer listener. Each level is built with its own position in the
 * trail as the first constructor argument.
 */
package com.av.ol.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.annotations.SettingsLevelRow;
import com.av.ol.common.annotations.SettingsRowType;
import com.av.ol.common.interfaces.SettingsLevelChildViewListener;
import com.av.ol.common.interfaces.SettingsLevelRootViewListener;
import com.av.ol.common.interfaces.SettingsLevelViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsLevel;
import com.av.ol.common.models.holders.settings.ModelSettingsLevelChild;
import com.av.ol.common.models.holders.settings.ModelSettingsLevelRoot;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.models.viewholders.settings.level.CommonSettingsLevelChildHolder;
import com.av.ol.common.models.viewholders.settings.level.CommonSettingsLevelRootHolder;

import java.util.ArrayList;

public class CommonSettingsLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SettingsLevelRootViewListener, SettingsLevelChildViewListener {
    /**
     * Index 0 is always the root entry; everything after it is a child level in trail order.
     */
    private final ArrayList<ModelSettingsLevel> arrayList;
    private final SettingsLevelViewListener listener;
    
    private final LayoutInflater layoutInflater;
    

    public CommonSettingsLevelAdapter(Context context, SettingsLevelViewListener listener){
        this.listener = listener;

        layoutInflater = LayoutInflater.from(context);
        
        arrayList = new ArrayList<>();
        // Built with arrayList.size(), which is 0 here, matching the root's index.
        arrayList.add(new ModelSettingsLevelRoot(arrayList.size(), SettingsRowType.ROOT, R.string.icon_home, getString(context, R.string.settings_level_home)));
        
        // The stable ids come from getItemId, which returns the level's row kind.
        setHasStableIds(true);
    }
    
    private String getString(Context context, int stringId){
        return context.getString(stringId);
    }
    
    @Override
    public int getItemViewType(int position) {
        ModelSettingsLevel modelSettingsLevel = getItem(position);
        // The view type is the level's row kind, and onCreateViewHolder matches it against
        // SettingsLevelRow.
        return modelSettingsLevel.getLevelRow();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is resolved before the holder type; getRowLayoutXml falls back to the root
        // layout for unknown types.
        View view = layoutInflater.inflate(getRowLayoutXml(viewType), parent, false);
        
        switch (viewType) {
            case SettingsLevelRow.ROOT:
                return new CommonSettingsLevelRootHolder(parent.getContext(), view, this);
            
            case SettingsLevelRow.CHILD:
                return new CommonSettingsLevelChildHolder(parent.getContext(), view, this);
            
            default:
                return null;
        }
    }
    
    /**
     * Protected, so a subclass can supply different layouts per view type.
     */
    protected int getRowLayoutXml(int viewType) {
        switch (viewType) {
            case SettingsLevelRow.ROOT:
                return R.layout.common_item_settings_level_root;
            
            case SettingsLevelRow.CHILD:
                return R.layout.common_item_settings_level_child;
        }
        
        return R.layout.common_item_settings_level_root;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelSettingsLevel modelSettingsLevel = getItem(position);
        
        // The holder class is chosen from the model's isRoot or isChild, which must agree with
        // getLevelRow, or the cast fails.
        if (modelSettingsLevel.isRoot())
            ((CommonSettingsLevelRootHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsLevelRoot) modelSettingsLevel, hasNext(position));
        else if (modelSettingsLevel.isChild())
            ((CommonSettingsLevelChildHolder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelSettingsLevelChild) modelSettingsLevel, hasNext(position));
    }
    
    private boolean hasNext(int position){
        // Tells the holder whether another level follows; e.g. with 3 entries, positions 0 and 1
        // give true and position 2 gives false.
        return position < arrayList.size() - 1;
    }
    
    public ModelSettingsLevel getItem(int position){
        return arrayList.get(position);
    }
    
    @Override
    public int getItemCount() {
        return arrayList != null ? arrayList.size() : 0;
    }
    
    @Override
    public long getItemId(int position) {
        // Uses the same value as the view type, so every child entry gets the same id.
        return getItem(position).getLevelRow();
    }
    
    public boolean hasData(){
        return getItemCount() > 0;
    }
    
    @Override
    public void jumpToRoot() {
        // Clearing a subList view removes those entries from the backing list, leaving only the
        // root.
        if (arrayList.size() > 1)
            arrayList.subList(1, arrayList.size()).clear();
        
        notifyDataSetChanged();
        
        if (listener != null)
            listener.jumpToRoot();
    }
    
    @Override
    public void jumpToChild(int position) {
        // Keeps entries 0 through position; e.g. in a 4-entry trail, tapping position 1 removes
        // entries 2 and 3.
        if (arrayList.size() > position + 1)
            arrayList.subList(position + 1, arrayList.size()).clear();
        
        notifyDataSetChanged();
        
        if (listener != null)
            listener.jumpToChild(arrayList.get(position));
    }
    
    public void setCategory(Context context, ModelSettingsRow settingsRow){
        // A null row leaves the current trail and view untouched.
        if (settingsRow == null)
            return;
        
        // The trail is rebuilt from scratch, so any earlier path is discarded.
        arrayList.clear();
        arrayList.add(new ModelSettingsLevelRoot(arrayList.size(), SettingsRowType.ROOT, R.string.icon_home, getString(context, R.string.settings_level_home)));
        
        switch (settingsRow.getRowType()) {
            /*** Simple level ***/
            case SettingsRowType.CATEGORY_INFO:
            case SettingsRowType.CATEGORY_INFO_GENERAL:
            case SettingsRowType.CATEGORY_OTHER:
            case SettingsRowType.CATEGORY_DEBUG:
                // The resulting trail is root followed by the chosen row.
                addRow(settingsRow);
                break;
            
            
            /*** Show Info message and row ***/
            case SettingsRowType.CATEGORY_INFO_GENERAL_DEVICE:
            case SettingsRowType.CATEGORY_INFO_GENERAL_APPLICATION:
            case SettingsRowType.CATEGORY_INFO_GENERAL_BATTERY:
            case SettingsRowType.CATEGORY_INFO_GENERAL_NETWORK:
            case SettingsRowType.CATEGORY_INFO_GENERAL_STORAGE:
            case SettingsRowType.CATEGORY_INFO_GENERAL_SCREEN:
            case SettingsRowType.CATEGORY_INFO_GENERAL_DATA_USAGE:
            case SettingsRowType.CATEGORY_INFO_GENERAL_TECHNOLOGY:
            case SettingsRowType.CATEGORY_INFO_GENERAL_RAM:
            case SettingsRowType.CATEGORY_INFO_GENERAL_CPU:
            case SettingsRowType.CATEGORY_INFO_GENERAL_MEMORY:
                // The intermediate level takes index 1, giving root, then general info, then the
                // chosen row.
                arrayList.add(new ModelSettingsLevelChild(arrayList.size(),
                        SettingsRowType.CATEGORY_INFO_GENERAL,
                        R.string.icon_info_outline,
                        getString(context, R.string.settings_level_info_general)));
                addRow(settingsRow);
                break;
            
            /*** Next level ***/
            default:
                // The listener gets the trail, which holds only the root at this point; without a
                // listener the trail stays root only.
                if (hasValidListener())
                    addRow(listener.getCategories(arrayList, settingsRow));
                break;
        }
        
        // A full refresh, because the whole trail may have changed length and content.
        notifyDataSetChanged();
    }
    
    /**
     * @return true if the listener has been set, false otherwise.
     */
    private boolean hasValidListener() {
        return listener != null;
    }
    
    private void addRow(ModelSettingsRow... modelSettingsRows){
        // A null or empty array adds nothing.
        if (modelSettingsRows != null && modelSettingsRows.length > 0){
            // Each appended child takes its index, row type, icon and title from the source row,
            // in array order.
            for (ModelSettingsRow modelSettingsRow : modelSettingsRows)
                arrayList.add(new ModelSettingsLevelChild(arrayList.size(),
                        modelSettingsRow.getRowType(), modelSettingsRow.getIconId(), modelSettingsRow.getTitle()));
        }
    }
}
