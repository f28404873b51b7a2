/*
 * Shows the modifiers (additions) of one food item as RecyclerView rows, each with an image, a
 * name, a two-coloured "status/quantity" counter and a button styled by the row's state.
 * updateModifiersList rebuilds the rows from a ModelFood and restores each row's counter from a
 * map keyed by modifier item id. increaseModifier writes a new counter into the matching row and
 * into that map, so the value survives later rebuilds until clearAllStatus empties the map. The
 * areAll… and isStartedPacking queries scan the current rows for the caller. Rows react to taps
 * only when the adapter was built with canChangeData, and they pass the tapped row's model to the
 * listener.
 */
package com.av.ol.kitchenapp.modules.preppack.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackFoodModifierListener;
import com.av.ol.kitchenapp.modules.preppack.model.holders.ModelPrepPackItemModifier;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

public class PrepPackItemModifierAdapter extends RecyclerView.Adapter<PrepPackItemModifierAdapter.ItemHolder> {

    /**
     * Created once from the constructor's context and reused to inflate every row.
     */
    protected LayoutInflater layoutInflater;

    /**
     * Read only when a holder is created: false means rows get no click listener at all.
     */
    private final boolean canChangeData;
    private PrepPackFoodModifierListener listener;

    /**
     * Corner radius in pixels, resolved once here so binding does not look up resources for every
     * row.
     */
    private final int imageRadius;

    /**
     * Rows in display order; the list object is final and is cleared and refilled in place rather
     * than replaced.
     */
    private final ArrayList<ModelPrepPackItemModifier> array = new ArrayList<>();
    /**
     * Maps modifier item id to the last counter set through increaseModifier; it outlives rebuilds
     * of array, and an id never set reads as 0.
     */
    private final SparseIntArray sparseIntArray = new SparseIntArray();
    /**
     * The statusType last given to updateModifiersList; this class only stores and returns it.
     */
    private int modifierStatusType;

    public PrepPackItemModifierAdapter(Context ctx, boolean canChangeData, PrepPackFoodModifierListener listener) {
        layoutInflater = LayoutInflater.from(ctx);

        this.canChangeData = canChangeData;
        this.listener = listener;

        imageRadius = ctx.getResources().getDimensionPixelSize(R.dimen.item_prep_pack_icon_radius);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside array; the click handler checks for
     * NO_POSITION before calling this.
     */
    public ModelPrepPackItemModifier getItem(int pos) {
        return array.get(pos);
    }

    public boolean hasData() {
        return array != null && !array.isEmpty();
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public PrepPackItemModifierAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_prep_pack_food, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrepPackItemModifierAdapter.ItemHolder holder, int position) {
        ModelPrepPackItemModifier modelPrepPackItemModifier = getItem(position);
        FoodModifier modifier = modelPrepPackItemModifier.getModifier();

        Context ctx = holder.itemView.getContext();

        // Glide binds the request to the view, so a recycled holder's earlier load is replaced;
        // the placeholder shows while loading and also when the load fails.
        Glide.with(holder.imgViewFood)
                .load(modelPrepPackItemModifier.getImageUrl())
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(imageRadius)))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(holder.imgViewFood);
        holder.txtFoodName.setText(modifier.getShortNameOrName());
        // The row layout has an additions line that modifier rows never use, so it is hidden on
        // every bind.
        holder.txtFoodAdditionsName.setVisibility(View.GONE);

        // The order of checks sets priority: out of stock beats packed, packed beats packing, then
        // prepared and preparing, so a row that is both packed and prepared shows as packed. Every
        // branch sets the description, both text colours, the button background and the counter,
        // so a recycled holder keeps no styling from its previous row.
        if (modelPrepPackItemModifier.isOutOfStock()) {
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_out_of_stock);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_out_of_stock_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_out_of_stock_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_out_of_stock_drawable);
            setStatus(ctx, holder.txtStatus, modelPrepPackItemModifier.getStatus(), modifier.getQuantity(),
                    R.color.pick_pack_item_status_out_of_stock_count_left, R.color.pick_pack_item_status_out_of_stock_count_right);
        } else if (modelPrepPackItemModifier.isPacked()) {
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_packed);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_all_packed_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_all_packed_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_packed_drawable);
            setStatus(ctx, holder.txtStatus, modelPrepPackItemModifier.getStatus(), modifier.getQuantity(),
                    R.color.pick_pack_item_status_all_packed_count_left, R.color.pick_pack_item_status_all_packed_count_right);
        } else if (modelPrepPackItemModifier.isPacking()) {
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_packing_item);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_all_packed_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_all_packed_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_packed_drawable);
            setStatus(ctx, holder.txtStatus, modelPrepPackItemModifier.getStatus(), modifier.getQuantity(),
                    R.color.pick_pack_item_status_all_packed_count_left, R.color.pick_pack_item_status_all_packed_count_right);
        } else if (modelPrepPackItemModifier.isPrepared()) {
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_prepared);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_all_picked_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_all_picked_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_picked_drawable);
            setStatus(ctx, holder.txtStatus, modelPrepPackItemModifier.getStatus(), modifier.getQuantity(),
                    R.color.pick_pack_item_status_all_picked_count_left, R.color.pick_pack_item_status_all_picked_count_right);
        } else if (modelPrepPackItemModifier.isPreparing()) {
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_preparing_item);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_all_picked_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_all_picked_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_picked_drawable);
            setStatus(ctx, holder.txtStatus, modelPrepPackItemModifier.getStatus(), modifier.getQuantity(),
                    R.color.pick_pack_item_status_all_picked_count_left, R.color.pick_pack_item_status_all_picked_count_right);
        } else {
            // The fallback reuses the "preparing" text but uses the not-picked colours and button.
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_preparing_item);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_not_picked_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(ctx, R.color.pick_pack_item_status_not_picked_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_not_picked_drawable);
            setStatus(ctx, holder.txtStatus, modelPrepPackItemModifier.getStatus(), modifier.getQuantity(),
                    R.color.pick_pack_item_status_not_picked_count_left, R.color.pick_pack_item_status_not_picked_count_right);
        }
    }

    /**
     * Builds "status/quantity" with the part up to and including the slash in one colour and the
     * quantity in another. Example: status 2, quantity 5 gives "2/5"; the left span covers indices
     * 0 to 2 ("2/") and the right span covers 2 to 3 ("5").
     */
    private void setStatus(Context ctx, CommonTextView txtStatus, int status, int quantity,
                           int fColorLeft, int fColorRight) {
        final String displayedFirst = status + "/";
        final String displayedSecond = Integer.toString(quantity);

        SpannableStringBuilder sb = new SpannableStringBuilder(displayedFirst + displayedSecond);

        ForegroundColorSpan fcsLeft = new ForegroundColorSpan(ContextCompat.getColor(ctx, fColorLeft));
        sb.setSpan(fcsLeft, 0, displayedFirst.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan fcsRight = new ForegroundColorSpan(ContextCompat.getColor(ctx, fColorRight));
        sb.setSpan(fcsRight, displayedFirst.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        txtStatus.setText(sb);
    }

    /**
     * Only forgets saved counters; current rows keep their status and nothing is redrawn, so the
     * effect appears at the next updateModifiersList.
     */
    public void clearAllStatus() {
        sparseIntArray.clear();
    }

    /**
     * Builds one row per addition of the food. A null modelFood, a missing food or no additions
     * leave the list empty; the adapter is notified on every path, so the old rows always
     * disappear.
     */
    public void updateModifiersList(int statusType, ModelFood modelFood) {
        array.clear();
        modifierStatusType = statusType;

        if (modelFood != null && modelFood.hasFood() && modelFood.getFood().hasAdditions()) {
            ArrayList<FoodModifier> list = modelFood.getFood().getAdditionsAsArrayList();

            if (list != null && !list.isEmpty()) {
                for (FoodModifier modifier : list) {
                    ModelPrepPackItemModifier modelPrepPackItemModifier = new ModelPrepPackItemModifier(statusType, modelFood, modifier);
                    // Restores the counter saved for this modifier id, defaulting to 0, so a
                    // modifier never passed to increaseModifier starts at 0; modifiers sharing an
                    // id share the saved value.
                    modelPrepPackItemModifier.setStatus(sparseIntArray.get(modelPrepPackItemModifier.getModifierItemId(),0));
                    array.add(modelPrepPackItemModifier);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Keeps the same row objects in the same order and asks each to refresh itself through
     * reinitData before a full redraw.
     */
    public void reloadModifierList() {
        if (hasData()) {
            for (int i = 0; i < array.size(); i++) {
                ModelPrepPackItemModifier modelPrepPackItemModifier = array.get(i);
                modelPrepPackItemModifier.reinitData();
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Rows without food and out-of-stock rows are skipped, so they never block the result; an
     * empty list returns true.
     */
    public boolean areAllModifiersPacked() {
        if (hasData()) {
            for (ModelPrepPackItemModifier modelPrepPackItemModifier : array) {
                if (modelPrepPackItemModifier.hasFood() &&
                        !modelPrepPackItemModifier.isOutOfStock() &&
                        !modelPrepPackItemModifier.isModifierPacked()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Same rule as areAllModifiersPacked but with the prepared check: skipped rows never block the
     * result, and an empty list returns true.
     */
    public boolean areAllModifiersPrepared() {
        if (hasData()) {
            for (ModelPrepPackItemModifier modelPrepPackItemModifier : array) {
                if (modelPrepPackItemModifier.hasFood() &&
                        !modelPrepPackItemModifier.isOutOfStock() &&
                        !modelPrepPackItemModifier.isModifierPrepared()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * True as soon as one row with food has started packing; an empty list returns false.
     */
    public boolean isStartedPacking() {
        if (hasData()) {
            for (ModelPrepPackItemModifier modelPrepPackItemModifier : array) {
                if (modelPrepPackItemModifier.hasFood() &&
                        modelPrepPackItemModifier.isStartedPacking()) {
                    return true;
                }
            }
        }

        return false;
    }

    public int getModifierStatusType() {
        return modifierStatusType;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are not followed by any notify
     * call.
     */
    public ArrayList<ModelPrepPackItemModifier> getItems() {
        return array;
    }

    /**
     * Copies the given model's status onto the first row with the same modifier item id; it sets
     * the value rather than adding to it. It also records the value in the map and redraws only
     * that row. With no matching id, nothing changes, not even the map.
     */
    public void increaseModifier(ModelPrepPackItemModifier currentModifier) {
        for (int i = 0; i < array.size(); i++) {
            ModelPrepPackItemModifier modelPrepPackItemModifier = array.get(i);
            if (modelPrepPackItemModifier.getModifierItemId() == currentModifier.getModifierItemId()) {
                modelPrepPackItemModifier.setStatus(currentModifier.getStatus());
                sparseIntArray.append(modelPrepPackItemModifier.getModifierItemId(), modelPrepPackItemModifier.getStatus());
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Answers from the adapter's own row with the same id rather than from the passed object;
     * returns false when no row matches.
     */
    public boolean isPrepPackPacked(ModelPrepPackItemModifier currentModifier) {
        for (ModelPrepPackItemModifier modelPrepPackItemModifier : array) {
            if (modelPrepPackItemModifier.getModifierItemId() == currentModifier.getModifierItemId()) {
                return modelPrepPackItemModifier.isModifierPacked();
            }
        }

        return false;
    }

    /**
     * Same lookup by modifier item id as isPrepPackPacked, returning the prepared state, or false
     * when no row matches.
     */
    public boolean isPrepPackPrepared(ModelPrepPackItemModifier currentModifier) {
        for (ModelPrepPackItemModifier modelPrepPackItemModifier : array) {
            if (modelPrepPackItemModifier.getModifierItemId() == currentModifier.getModifierItemId()) {
                return modelPrepPackItemModifier.isModifierPrepared();
            }
        }

        return false;
    }
    
    /**
     * Inner (non-static) so it can read the adapter's canChangeData, listener and getItem.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        View ltRoot;
        AppCompatImageView imgViewFood;
        CommonTextView txtFoodName;
        CommonTextView txtFoodAdditionsName;

        CommonTextView txtStatus;
        CommonTextView txtStatusArrowIcon;

        CommonTextView txtStatusDesc;
        View viewBtn;

        private ItemHolder(View view) {
            super(view);

            this.ltRoot = view.findViewById(R.id.ltRoot);

            this.imgViewFood = (AppCompatImageView) view.findViewById(R.id.imgViewFood);
            this.txtFoodName = (CommonTextView) view.findViewById(R.id.txtFoodName);
            this.txtFoodAdditionsName = (CommonTextView) view.findViewById(R.id.txtFoodAdditionsName);

            this.txtStatus = (CommonTextView) view.findViewById(R.id.txtStatus);
            this.txtStatusArrowIcon = (CommonTextView) view.findViewById(R.id.txtStatusArrowIcon);

            this.txtStatusDesc = (CommonTextView) view.findViewById(R.id.txtStatusDesc);
            this.viewBtn = view.findViewById(R.id.viewBtn);

            // The listener is attached once per holder, not on each bind; the position is read at
            // click time so a recycled holder reports its current row, and NO_POSITION appears
            // while the row is being removed or its layout is pending.
            if (canChangeData) {
                ltRoot.setOnClickListener(view1 -> {
                    int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        ModelPrepPackItemModifier modelPrepPackItemModifier = getItem(adapterPosition);
                        listener.onFoodModifierClick(modelPrepPackItemModifier);
                    }
                });
            }
        }
    }
}
