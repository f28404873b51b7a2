/*
 * Shows the foods of one order as rows of a RecyclerView for preparing and packing.
 * updateFoodsList turns the order held in a ModelFood into ModelPrepPackItem rows, leaving out
 * deal and pizza-deal foods, and gives every row the same delivery status value. onBindViewHolder
 * draws each row: the image via Glide, the quantity and name, the additions, and a status label
 * with coloured counts. The branch used for the status depends on whether the item is out of
 * stock, packed, packing, prepared or preparing. Row clicks reach the listener only when the
 * adapter was built with canChangeData. updateFoodInfo and reloadFoodList change rows in place,
 * and the areAll/isStarted queries read the current rows.
 */
package com.av.ol.kitchenapp.modules.preppack.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackFoodListener;
import com.av.ol.kitchenapp.modules.preppack.model.holders.ModelPrepPackItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PrepPackItemAdapter extends RecyclerView.Adapter<PrepPackItemAdapter.ItemHolder> {

    /**
     * Inner, not static, class, so each holder reads the adapter's canChangeData, listener and
     * getItem.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        View ltRoot;
        AppCompatImageView imgViewFood;
        CommonTextView txtFoodName, txtFoodAdditionsName, txtStatus, txtStatusArrowIcon, txtStatusDesc;
        View viewBtn;

        private ItemHolder(View view) {
            super(view);
            ltRoot = view.findViewById(R.id.ltRoot);
            imgViewFood = view.findViewById(R.id.imgViewFood);
            txtFoodName = view.findViewById(R.id.txtFoodName);
            txtFoodAdditionsName = view.findViewById(R.id.txtFoodAdditionsName);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtStatusArrowIcon = view.findViewById(R.id.txtStatusArrowIcon);
            txtStatusDesc = view.findViewById(R.id.txtStatusDesc);
            viewBtn = view.findViewById(R.id.viewBtn);

            // Decided once, when the holder is created. Because canChangeData is final, a holder
            // never gains or loses the click listener during its life.
            if (canChangeData) {
                ltRoot.setOnClickListener(v -> {
                    // The position is read at click time, not at bind time, because rows can move.
                    // NO_POSITION (-1) is returned while the holder is being removed or a data
                    // change is waiting for layout, and getItem(-1) would throw.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        ModelPrepPackItem modelPrepPackItem = getItem(position);
                        listener.onFoodClick(modelPrepPackItem);
                    }
                });
            }
        }
    }

    protected LayoutInflater layoutInflater;
    /**
     * Owned by this adapter and never replaced, only cleared and refilled by updateFoodsList;
     * getItems hands out this same instance.
     */
    private final ArrayList<ModelPrepPackItem> array = new ArrayList<>();
    private final PrepPackFoodListener listener;
    /**
     * Pixel size, read once from a dimension resource, for the rounded corners of every food
     * image.
     */
    private final int imageRadius;
    private final boolean canChangeData;

    public PrepPackItemAdapter(@NonNull Context context, boolean canChangeData, PrepPackFoodListener listener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.canChangeData = canChangeData;
        this.listener = listener;
        this.imageRadius = context.getResources().getDimensionPixelSize(R.dimen.item_prep_pack_icon_radius);
    }

    public ModelPrepPackItem getItem(int position) {
        return array.get(position);
    }

    public boolean hasData() {
        return array != null && !array.isEmpty();
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_prep_pack_food, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelPrepPackItem item = getItem(position);
        Context context = holder.itemView.getContext();

        // Glide ties the request to the view, so binding a recycled holder replaces the earlier
        // image request. A failed load shows the same placeholder that is shown while loading.
        Glide.with(holder.imgViewFood)
                .load(item.getImageUrl())
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(imageRadius)))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(holder.imgViewFood);

        // For example, a food quantity of 2 and the name "Burger" gives "2x Burger".
        holder.txtFoodName.setText(item.getFoodQuantity() + "x " + item.getShortNameOrName());

        // Both branches set visibility because holders are recycled; without the GONE branch, a
        // row with no additions could keep an earlier row's visible additions line.
        if (item.hasAdditions()) {
            holder.txtFoodAdditionsName.setVisibility(View.VISIBLE);
            holder.txtFoodAdditionsName.setText(item.getAdditionsMultiLine());
        } else {
            holder.txtFoodAdditionsName.setVisibility(View.GONE);
        }

        Timber.d("onBindViewHolder: " + item.getShortNameOrName() + ", prep: " + item.getPreparedCount() + ", pack: " + item.getPackedCount() + ", quantity: " + item.getQuantity());
        // Checks run in a fixed order: out of stock wins over every other state, then packed,
        // packing, prepared and preparing. Reordering them changes which label a row in several
        // states shows.
        if (item.isOutOfStock()) {
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_out_of_stock);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_out_of_stock_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_out_of_stock_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_out_of_stock_drawable);

            // An out-of-stock item shows its packed count once packing has begun or finished, and
            // otherwise shows its prepared count, always against the full quantity.
            if (item.isPrepPackPacked() || item.isPrepPackPacking())
                setStatus(context, holder.txtStatus, item.getPackedCount(), item.getQuantity(), R.color.pick_pack_item_status_out_of_stock_count_left, R.color.pick_pack_item_status_out_of_stock_count_right);
            else
                setStatus(context, holder.txtStatus, item.getPreparedCount(), item.getQuantity(), R.color.pick_pack_item_status_out_of_stock_count_left, R.color.pick_pack_item_status_out_of_stock_count_right);

        } else if (item.isPrepPackPacked()) {
            // The packed and packing branches share colours and the packed count; only the label
            // text differs.
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_packed);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_packed_drawable);

            setStatus(context, holder.txtStatus, item.getPackedCount(), item.getQuantity(), R.color.pick_pack_item_status_all_packed_count_left, R.color.pick_pack_item_status_all_packed_count_right);

        } else if (item.isPrepPackPacking()) {
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_packing_item);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_packed_drawable);

            setStatus(context, holder.txtStatus, item.getPackedCount(), item.getQuantity(), R.color.pick_pack_item_status_all_packed_count_left, R.color.pick_pack_item_status_all_packed_count_right);

        } else if (item.isPrepPackPrepared()) {
            // The prepared and preparing branches show the prepared count with the same colours;
            // only the label differs.
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_prepared);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_picked_drawable);

            setStatus(context, holder.txtStatus, item.getPreparedCount(), item.getQuantity(), R.color.pick_pack_item_status_all_picked_count_left, R.color.pick_pack_item_status_all_picked_count_right);

        } else if (item.isPrepPackPreparing()) {
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_preparing_item);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_picked_drawable);

            setStatus(context, holder.txtStatus, item.getPreparedCount(), item.getQuantity(), R.color.pick_pack_item_status_all_picked_count_left, R.color.pick_pack_item_status_all_picked_count_right);

        } else {
            // Any other state gets the preparing label with the not-picked colours and the
            // prepared count.
            holder.ltRoot.setEnabled(true);
            holder.txtStatusDesc.setText(R.string.prep_pack_info_preparing_item);
            holder.txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_not_picked_right));
            holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_not_picked_right));
            holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_not_picked_drawable);

            setStatus(context, holder.txtStatus, item.getPreparedCount(), item.getQuantity(), R.color.pick_pack_item_status_not_picked_count_left, R.color.pick_pack_item_status_not_picked_count_right);

        }
    }

    /**
     * Writes "main/total" into txtStatus with two colours. For example, 3 and 5 give "3/5", where
     * "3/" (indices 0 to 2) takes the left colour and "5" (2 to 3) the right.
     */
    private void setStatus(@NonNull Context context,
                           CommonTextView txtStatus,
                           final int status_main_value,
                           final int status_total_value,
                           @ColorRes int statusStyleLeft,
                           @ColorRes int statusStyleRight) {

        String statusMainValue = status_main_value + "/",
                statusTotalValue = Integer.toString(status_total_value);

        //colouring the count and the total separately, such as "N/NN"
        SpannableStringBuilder swap = new SpannableStringBuilder(statusMainValue + statusTotalValue);
        // The left span covers the count and the slash, so the slash takes the left colour.
        swap.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, statusStyleLeft)),
                0, statusMainValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Starts where the left span ends and runs to the end of the text, so no character is left
        // uncoloured.
        swap.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, statusStyleRight)),
                statusMainValue.length(), swap.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        txtStatus.setText(swap);
    }

    /**
     * The list is cleared first, so a null ModelFood, one without an order, or an order with no
     * foods leaves the adapter empty. The change is notified in every case.
     */
    public void updateFoodsList(@Nullable ModelFood modelFood) {
        array.clear();
        if (modelFood != null && modelFood.hasOrder()) {
            Delivery delivery = modelFood.getDelivery();
            Order order = modelFood.getOrder();

            List<Food> foods = order.getFoods();
            if (foods != null && !foods.isEmpty()) {
                // Built before the loop from this order's foods, by the rule of areAllFoodsPacked,
                // so every item of this list gets the same status value.
                boolean allFoodsPacked = true;
                // First pass over all foods. allFoodsPacked stays true only if each non-deal food
                // is packed or is out of stock. Out-of-stock status is looked up through the
                // stock-level DAO by item id, venue id and brand id, with one lookup per unpacked
                // non-deal food, on the calling thread.
                for (Food food : foods) {
                    if (!food.isDefaultTypeDeal() && !food.isDefaultTypePizzaDeal() && !food.isPrepPackPacked()
                            && !DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().isItemOutOfStock(food.getItemId(), modelFood.getVenueId(), modelFood.getBrandId())) {
                        allFoodsPacked = false;
                    }
                }
                // Gives 2 when every counted food is packed or out of stock, and 1 otherwise. If
                // the order has only deals, the flag stays true and no rows are added.
                int deliveryStatus = allFoodsPacked ? 2 : 1;

                for (Food food : foods) {
                    // Deal and pizza-deal foods are skipped here as in the first pass, so they
                    // neither appear as rows nor affect the status.
                    if (!food.isDefaultTypeDeal() && !food.isDefaultTypePizzaDeal()) {
                        // Each row gets its own ModelFood built from the shared delivery and order
                        // plus its single food.
                        ModelFood deliveryItem = new ModelFood(delivery, order, food);
                        array.add(new ModelPrepPackItem(deliveryStatus, deliveryItem));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds additions, then data, for every row, then redraws all rows. The notify runs even
     * when the list is empty.
     */
    public void reloadFoodList() {
        if (hasData()) {
            for (ModelPrepPackItem item : array) {
                item.reinitAdditions();
                item.reinitData();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Updates only the first row whose food matches, then stops. It first copies the new status
     * into the row's own model, then swaps in the new model and rebuilds data and additions from
     * it. No notify is called here, so rows on screen keep their old look until a notify happens.
     */
    public void updateFoodInfo(@NonNull ModelFood modelFood) {
        if (hasData()) {
            for (ModelPrepPackItem item : array) {
                if (item.getModelFood().isSameFoodByModel(modelFood)) {
                    item.getModelFood().updateFoodStatus(modelFood);
                    item.updateModelFood(modelFood);
                    item.reinitData();
                    item.reinitAdditions(modelFood);
                    break;
                }
            }
        }
    }

    /**
     * Rows without food or out of stock do not count. Returns false at the first other row not
     * packed; an empty list returns true.
     */
    public boolean areAllFoodsPacked() {
        if (hasData()) {
            for (ModelPrepPackItem item : array) {
                if (item.hasFood()) {
                    //if not out of stock and not all packed
                    if (!item.isOutOfStock()) {
                        if (!item.isPacked())
                            return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Follows the same rule as areAllFoodsPacked, using the prepared state: an empty list, or one
     * with only out-of-stock or food-less rows, returns true.
     */
    public boolean areAllFoodsPrepared() {
        if (hasData()) {
            for (ModelPrepPackItem item : array) {
                if (item.hasFood()) {
                    //if not out of stock and not all prepared
                    if (!item.isOutOfStock()) {
                        if (!item.isPrepared())
                            return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True as soon as any row with food has a packed count above zero; an empty list returns
     * false.
     */
    public boolean isStartedPacking() {
        if (hasData()) {
            for (ModelPrepPackItem item : array) {
                if ((item.hasFood() && item.getPackedCount() > 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it are not notified to the
     * RecyclerView.
     */
    public ArrayList<ModelPrepPackItem> getItems() {
        return array;
    }
}
