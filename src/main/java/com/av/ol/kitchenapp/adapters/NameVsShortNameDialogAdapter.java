package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ItemPlaceType;
import com.av.ol.kitchenapp.annotations.NameShortNameRowType;
import com.av.ol.kitchenapp.annotations.NameShortNameTextType;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameListRow;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameRow;
import com.av.ol.kitchenapp.popups.PrinterCustomizationPopupGenerator;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

/**
 * File NameVsShortNameDialogAdapter.java
 * Class to show the list data in recyclerView
 *
 */
@SuppressWarnings({"unused","WeakerAccess","FieldCanBeLocal"})
public class NameVsShortNameDialogAdapter extends RecyclerView.Adapter<NameVsShortNameDialogAdapter.BaseViewHolder> {
    // Holder for both row kinds. View type 1 binds the title and description views; any other type
    // binds the data views and gets the click listener. The field initializer can read itemView
    // because it runs after super(view).
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private View ltRoot = itemView.findViewById(R.id.root_layout);
        private CommonTextView txtName,txtDesc;
        private CommonTextView txtTypeTitle, txtTypeValue,txtTypeExpand;

        BaseViewHolder(View view, int viewType) {
            super(view);
            if(viewType==NameShortNameRowType.TITLE){
                // Row for List Title , Description
                txtName = itemView.findViewById(R.id.name_textview);
                txtDesc = itemView.findViewById(R.id.desc_textview);
            }else{
                // Row for Data
                txtTypeTitle = itemView.findViewById(R.id.type_title_textview);
                txtTypeValue = itemView.findViewById(R.id.type_value_textview);
                txtTypeExpand = itemView.findViewById(R.id.type_expand_textview);
                //Listener -> On click item

                ltRoot.setOnClickListener(clickedView -> {
                    // The position is read at click time, not bind time, because rows can shift
                    // after binding. It is NO_POSITION while a layout update is pending, and the
                    // click is then ignored.
                    int currentPosition = getAdapterPosition();
                    if (hasData()&&currentPosition!=RecyclerView.NO_POSITION) {
                        // Open Popup Menu when Item is clicked
                        PrinterCustomizationPopupGenerator.displayNameVsShortNameOptions(view.getContext(), ltRoot, getItem(currentPosition),
                                type -> updateValueForModel(getItem(currentPosition), type));
                    }
                });
            }
        }
    }

    // Holds title rows and data rows in one list. A title row always sits directly before the data
    // row that added it.
    private final ArrayList<ModelNameVsShortNameListRow> data = new ArrayList<>();
    // Saved rows are added first, sorted, so they keep their stored order. Defaults are then
    // appended only for block types that have no saved row.
    public NameVsShortNameDialogAdapter(Context context) {
        // Get Configuration from Preferences
        ModelNameVsShortNameConfiguration model = PreferencesUtil.getNameVsShortNameAsConfiguration();
        // With no saved rows, the list is built from defaults alone.
        if(model.hasRows()){
            model.sortData();
            for(ModelNameVsShortNameRow row: model.getRows()){
                addRowToList(context,row);
            }
        }
        // Add default rows for block types not yet added
        addBlockTypes(context, ItemPlaceType.IN_APPLICATION, ItemPlaceType.ON_RECEIPT, ItemPlaceType.ON_KITCHEN_RECEIPT, ItemPlaceType.ON_LABEL);

    }

    /**
     * Add rows to List
     */
    private void addBlockTypes(Context context,int ... elements){
        // A block type counts as present if it has any data row. A type with only some saved
        // orders gets no further defaults.
        for (int element:elements){
            if (!alreadyAddedToData(element)){
                // Each missing type gets seven rows, added in the order 0, 1, 2, 3, 7, 4, 5, all
                // with value 2. Four missing types give 28 data rows plus any title rows.
                addDefaultTypes(context,element,ItemType.MEAL, ItemType.DEAL, ItemType.PIZZA, ItemType.PIZZA_DEAL, ItemType.OPEN_FOOD, ItemType.ADDITION, ItemType.INGREDIENT);
            }
        }
    }

    /**
     * Reset data on customize list to default values
     */
    public void resetData(Context context) {
       // Clearing first makes alreadyAddedToData find nothing, so all four block types are rebuilt
       // from defaults.
       data.clear();
        // Add default rows for block types not yet added
        addBlockTypes(context, ItemPlaceType.IN_APPLICATION, ItemPlaceType.ON_RECEIPT, ItemPlaceType.ON_KITCHEN_RECEIPT, ItemPlaceType.ON_LABEL);
        // Update List with the list of items
        notifyDataSetChanged();
    }

    /** Check whether a data row for the given type is already in the list
     */
    private boolean alreadyAddedToData(int type){
        if(hasData()){
            // Only data rows are checked, because title rows carry no place type.
            for(ModelNameVsShortNameListRow row:data){
                if(row.isDataRow()) {
                    if (row.getModel().getItemPlaceType() == type) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Add default types to List
     * @param type
     * @param orders
     */
    private void addDefaultTypes(Context context, int type, int...orders){
        for (int order:orders){
            addRowToList(context,new ModelNameVsShortNameRow(type,order,NameShortNameTextType.SHORT_NAME));
        }
    }

    /**
     * Add Row to List
     * @param context Context of activity
     * @param rowData Model Value to be added to List
     */
    private void addRowToList(Context context, ModelNameVsShortNameRow rowData){
        // Add label,description if present
        if(rowData.addTitle()){
            // The title row goes in just ahead of its data row, which gives the list its grouping.
            data.add(new ModelNameVsShortNameListRow(context.getString(rowData.getTitleTextId()),context.getString(rowData.getDescTextId())));
        }
        data.add(new ModelNameVsShortNameListRow(rowData));
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return hasData()?data.size():0;
    }
    public  boolean hasData(){return (data!=null&&!data.isEmpty());}

    @Override
    public int getItemViewType(int position) {
        // The row decides the layout. Type 1 must mean the title layout here, in
        // onCreateViewHolder and in BaseViewHolder alike.
        return getItem(position).getRowType();
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate view based on type
        View mLayout = viewType==NameShortNameRowType.TITLE?LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_name_vs_short_name_title_item, parent, false):
            LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_name_vs_short_name_row_item, parent, false);
        return new BaseViewHolder(mLayout,viewType);
    }
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ModelNameVsShortNameListRow row = getItem(position); // Get list row item
        // txtName and txtDesc are set only in type 1 holders, and the txtType views only in the
        // others. The branches must match the view type.
        if (getItemViewType(position) == NameShortNameRowType.TITLE) {
            // Title layout -> Set Texts
            holder.txtName.setText(row.getTitle());
            holder.txtDesc.setText(row.getDesc());
            // Update padding based on location
            if (position == 0) {
                // The first title gets 16dp top padding and later titles get 40dp, to separate
                // groups. Both branches set padding because holders are recycled between
                // positions.
                holder.txtName.setPaddingRelative(CommonScreenUtils.dpToPx(holder.itemView.getContext(), 20),
                        CommonScreenUtils.dpToPx(holder.itemView.getContext(), 16),
                        CommonScreenUtils.dpToPx(holder.itemView.getContext(), 20), 0);
            } else {
                holder.txtName.setPaddingRelative(CommonScreenUtils.dpToPx(holder.itemView.getContext(), 20),
                        CommonScreenUtils.dpToPx(holder.itemView.getContext(), 40),
                        CommonScreenUtils.dpToPx(holder.itemView.getContext(), 20), 0);
            }
        } else {
            // Data layout -> Set name and value
            holder.txtTypeTitle.setText(row.getName(holder.itemView.getContext()));
            holder.txtTypeValue.setText(row.getValue(holder.itemView.getContext()));
        }
    }

    /* ---------------------------------------------------------------------------------------
     * Helper Functions to update view states Visible|Gone
     * ---------------------------------------------------------------------------------------
     */
    /**
     * Set as visible state for the UI elements
     */
    private void setVisible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    /**
     * Set as gone state for the UI elements
     */
    private void setGone(View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * Set the state of the UI element
     */
    private void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Get Item at position in List
     */
    public ModelNameVsShortNameListRow getItem(int position) {
        // There is no bounds check, so positions must come from RecyclerView or be below
        // getItemCount().
        return data.get(position);
    }

    /**
     * Get List Data to ModelNameVsShortNameConfiguration
     */
    public ModelNameVsShortNameConfiguration getSelectedListAsConfiguration() {
        // Returns null when the list is empty, so callers must handle null. Title rows are
        // dropped, and sorting makes the result independent of list order.
        if(hasData()){
            ModelNameVsShortNameConfiguration model = new ModelNameVsShortNameConfiguration();
            for(int i=0;i<data.size();i++){
                ModelNameVsShortNameListRow row= data.get(i);
                if(row.isDataRow()){
                    model.addRow(row.getModel());
                }
            }
            model.sortData();
            return model;
        }
        return null;
    }

    /**
     * Update Data Selection on List item is selected
     * @param row
     * @param type
     */
    public void updateValueForModel(ModelNameVsShortNameListRow row, int type){
        if(hasData()){
            for(int i=0;i<data.size();i++){
                // Only the first matching row is updated. If no row matches, for example after a
                // reset, nothing changes.
                if(data.get(i).isSameModel(row)){
                    data.get(i).setNameVsShortNameType(type);
                    // Only the changed row is redrawn.
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
