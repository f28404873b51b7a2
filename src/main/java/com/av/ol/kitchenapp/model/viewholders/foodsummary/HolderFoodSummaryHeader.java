/*
 * Binds one header row of a food summary list: total quantity with food name, an optional
 * subtitle, cooked and prepared counts, a finish control and an expand marker. The constructor
 * looks up the views once and wires two click handlers that pass the current adapter position to
 * the FoodSummaryItemListener, calling its getItem, finishFoodForDriver, changeCollapseState and
 * highlight. onBind sets visibility and enabled state on every call, because a recycled holder
 * otherwise keeps the previous row's settings.
 */
package com.av.ol.kitchenapp.model.viewholders.foodsummary;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.FoodSummaryItemListener;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummary;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummaryHeader;

import java.util.Calendar;

public class HolderFoodSummaryHeader extends RecyclerView.ViewHolder {

    protected final FoodSummaryItemListener listener;

    protected View ltRoot;
    protected CommonTextView txtName;
    protected CommonTextView txtSubtitle;
    protected CommonTextView txtCookedQuantity;
    protected CommonTextView txtPreparedQuantity;
    protected CommonTextView txtFinishFood;
    protected CommonTextView txtExpand;

    public HolderFoodSummaryHeader(Context context, View root, boolean isFirstItem, FoodSummaryItemListener listener) {
        super(root);

        this.ltRoot = root.findViewById(R.id.root_layout);
        this.txtName = root.findViewById(R.id.name_textview);
        this.txtSubtitle = root.findViewById(R.id.subtitle_textview);
        this.txtCookedQuantity = root.findViewById(R.id.cooked_quantity_textview);
        this.txtPreparedQuantity = root.findViewById(R.id.prepared_quantity_textview);
        this.txtFinishFood = root.findViewById(R.id.finish_food_textview);
        this.txtExpand = root.findViewById(R.id.expand_textview);

        this.listener = listener;

        // Position is read at click time, not at construction, because the holder is reused across
        // rows; it is NO_POSITION while the row is being removed or rebound, so clicks are dropped
        // then.
        this.txtFinishFood.setOnClickListener(item -> {
            int adapterPosition = getAdapterPosition();
            if (null != listener && adapterPosition != RecyclerView.NO_POSITION)
                listener.finishFoodForDriver(adapterPosition);
        });

        this.ltRoot.setOnClickListener(item -> {
            int adapterPosition = getAdapterPosition();
            if (null != listener && adapterPosition != RecyclerView.NO_POSITION){
                // A header with children toggles its collapse state, and one without children is
                // highlighted instead; any other model type at this position is ignored.
                ModelFoodSummary model = listener.getItem(adapterPosition);
                if (model != null && model instanceof ModelFoodSummaryHeader){
                    if (((ModelFoodSummaryHeader) model).hasChildren()){
                        listener.changeCollapseState(adapterPosition);
                    } else {
                        listener.highlight(adapterPosition);
                    }
                }
            }
        });
    }

    public void onBind(Context context, RecyclerView.ViewHolder holder, int index, ModelFoodSummaryHeader model, Calendar hourShift, Calendar szoGroupId, int childCount, boolean isRenderFinish, String finishingFoodKey) {

        this.txtName.setText(model.getTotalQuantity() + "x " + model.getFood().getShortNameOrName());

        // Subtitle shows only for childless headers; INVISIBLE rather than GONE keeps the row
        // height the same whether or not a subtitle exists.
        if (!model.hasChildren()){
            if (model.hasSubtitle()){
                this.txtSubtitle.setVisibility(View.VISIBLE);
                this.txtSubtitle.setText(model.getSubtitle());
            } else {
                this.txtSubtitle.setVisibility(View.INVISIBLE);
            }
        } else {
            this.txtSubtitle.setVisibility(View.INVISIBLE);
        }

        if (model.hasCookedCount()) {
            // getQuantityString picks the plural form from the count and also fills it in as the
            // format argument, so the count is passed twice.
            txtCookedQuantity.setText(context.getResources().getQuantityString(R.plurals.plural_item_state_cooked, model.getCookedCount(), model.getCookedCount()));
            txtCookedQuantity.setVisibility(View.VISIBLE);
        } else {
            txtCookedQuantity.setVisibility(View.GONE);
        }

        if (model.hasPreparedCount()) {
            txtPreparedQuantity.setText(context.getResources().getQuantityString(R.plurals.plural_item_state_prepared, model.getPreparedCount(), model.getPreparedCount()));
            txtPreparedQuantity.setVisibility(View.VISIBLE);
        } else {
            txtPreparedQuantity.setVisibility(View.GONE);
        }

        if (isRenderFinish) {
            txtFinishFood.setVisibility(View.VISIBLE);
            // When the count for the current finishing key is already complete, the finish control
            // stays visible but disabled.
            txtFinishFood.setEnabled(isEnabledFinishing(model, finishingFoodKey));
        } else {
            txtFinishFood.setVisibility(View.GONE);
        }

        if (txtExpand != null) {
            // With a child count of zero the root is disabled, so its click handler does not fire;
            // otherwise the expand marker appears only for headers that have children. If the
            // layout has no expand view, the root's enabled state is left as it was.
            if (childCount == 0) {
                ltRoot.setEnabled(false);
                txtExpand.setVisibility(View.INVISIBLE);
            } else if (!model.hasChildren()) {
                ltRoot.setEnabled(true);
                txtExpand.setVisibility(View.INVISIBLE);
            } else {
                ltRoot.setEnabled(true);
                txtExpand.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * type must be non-null because equals is called on it. NP, NCP and CP compare the prepared
     * count and NC the cooked count against the total, e.g. key NC with 2 of 3 cooked gives 2 < 3
     * and is enabled, while 3 of 3 gives false. Any other key enables finishing.
     */
    private boolean isEnabledFinishing(ModelFoodSummaryHeader model, String type) {
        if (type.equals("NP")
                || type.equals("NCP")) {
            return (model.getPreparedCount())
                    < model.getTotalQuantity();
        } else if (type.equals("NC")) {
            return (model.getCookedCount())
                    < model.getTotalQuantity();
        } else if (type.equals("CP")) {
            return (model.getPreparedCount())
                    < model.getTotalQuantity();
        } else {
            return true;
        }
    }
}
