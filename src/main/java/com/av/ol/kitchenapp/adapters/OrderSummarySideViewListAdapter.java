/*
 * Shows the meal, open-food and pizza lines of the one order last scanned in the order-summary
 * side panel, and matches scanned codes against them. The scanned order id is kept both in a field
 * and in QaScanPreferencesUtils. updateData rebuilds the rows from a delivery list through the
 * delivery, order and food filters, and resets the stored id to -1 when no rows are left.
 * hasFindBarcode compares a code with each row's menu-item identifiers from the database and
 * passes the first unfinished match to the listener. Tapping a row passes that row to the listener
 * too.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.BaseDataType;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.OrderSummaryItemListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPreferencesUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.CircularSeekBar;

import java.util.ArrayList;
import java.util.List;

public class OrderSummarySideViewListAdapter extends RecyclerView.Adapter<OrderSummarySideViewListAdapter.ItemHolder> {

    /**
     * When true, orders whose food has all reached the display limit are still listed, because
     * updateData then forces canDisplayAllFood on.
     */
    private final boolean isHistorySection;
    /**
     * Read once from preferences and passed to Order.hasAllFoodMaxToDisplay, so a later profile
     * change only takes effect in a new adapter.
     */
    private final String stateChangeProfile;
    private final OrderSummaryItemListener listener;
    /**
     * Null until the first updateData; getItemCount and hasData treat null as empty, but getItem
     * does not check.
     */
    private ArrayList<ModelFood> array;
    /**
     * Server id of the only order whose food is listed, where -1 means none; every change is also
     * written to preferences, so the next adapter starts from it.
     */
    private int lastScannedOrderId;

    private boolean canDisplayAllFood;
    private boolean useForVerificationBarcode;
    private boolean useForVerificationPartnerSystemId;
    private boolean useForVerificationCode;

    public OrderSummarySideViewListAdapter(boolean isHistorySection, OrderSummaryItemListener listener) {
        this.isHistorySection = isHistorySection;
        this.listener = listener;

        lastScannedOrderId = QaScanPreferencesUtils.getOrderSummaryLastScannedOrderId();
        ArrayList<Integer> parameters = OrderSummaryPreferencesUtils.getOrderSummaryScanItemsParameterAsArrayListOfInt();

        // A null preference falls back to barcode-only matching; a non-null list holding none of
        // the three types turns every check off, so no scan can match.
        if (parameters != null) {
            useForVerificationBarcode = parameters.contains(BaseDataType.ITEM_BARCODE);
            useForVerificationPartnerSystemId = parameters.contains(BaseDataType.ITEM_PARTNER_SYSTEM_ID);
            useForVerificationCode = parameters.contains(BaseDataType.ITEM_CODE);
        } else {
            // default
            useForVerificationBarcode = true;
            useForVerificationPartnerSystemId = false;
            useForVerificationCode = false;
        }

        stateChangeProfile = PreferencesUtil.getStateChangeProfile();

        // if the current section is history, always display all food
        canDisplayAllFood = isHistorySection;
    }

    /**
     * Stores the id in memory and in preferences but does not rebuild rows; the new order appears
     * only after the next updateData.
     */
    public void updateLastScannedOrderId(int orderId) {
        QaScanPreferencesUtils.setOrderSummaryLastScannedOrderId(orderId);
        lastScannedOrderId = orderId;
    }

    public void removeLastScannedOrderId() {
        // Acts only when an order is set; it also empties the rows, so the old order's food stays
        // hidden until the next updateData.
        if (lastScannedOrderId != -1) {
            QaScanPreferencesUtils.setOrderSummaryLastScannedOrderId(-1);
            lastScannedOrderId = -1;

            if (array != null) {
                array.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Each call replaces all rows; displayAll matters only outside the history section, which
     * always lists orders whose food has reached the display limit.
     */
    public void updateData(List<Delivery> deliveryList, ArraySet<Integer> orderTypes, ArraySet<Integer> driverServerIds, boolean displayAll) {
        log("updateData START");

        // init
        if (array == null) {
            array = new ArrayList<>();
        } else {
            array.clear();
        }

        // history always displays all food
        canDisplayAllFood = isHistorySection || displayAll;

        // redraw
        redrawList(deliveryList, orderTypes, driverServerIds);
    }

    /**
     * A null or empty driver set means no driver filter; with a set, a delivery without a driver
     * server id is dropped.
     */
    private boolean canAddDelivery(Delivery delivery, ArraySet<Integer> driverServerIds) {
        if (driverServerIds != null && !driverServerIds.isEmpty()) {
            return delivery.hasDriverServerId() && driverServerIds.contains(delivery.getDriverServerId());
        } else {
            return true;
        }
    }

    /**
     * Keeps orders that are not finished or deleted, are of a selected type, and still need
     * preparing unless displayAll is set; a null or empty type set rejects every order.
     */
    private boolean canAddOrder(Order order, ArraySet<Integer> orderTypes, String stateChangeProfile, boolean displayAll) {
        return !order.hasFinishedAt() && !order.hasDeletedAt()
                // if this is the history, we can prepare the order anytime
                && (displayAll || !order.hasAllFoodMaxToDisplay(stateChangeProfile))
                && (orderTypes != null && orderTypes.contains(order.getOrderTypeAsType()));
    }

    private void redrawList(List<Delivery> deliveryList, ArraySet<Integer> orderTypes, ArraySet<Integer> driverServerIds) {
        log("redraw START");

        if (deliveryList != null && !deliveryList.isEmpty()) {
            // display data

            for (Delivery delivery : deliveryList) {

                if (canAddDelivery(delivery, driverServerIds)) {

                    for (Order order : delivery.getOrders()) {

                        // Only the last scanned order's foods are added, and of those only meals,
                        // open food and pizza, each as its own row in getFoods order.
                        if (order.getServerId() == lastScannedOrderId) {
                            if (canAddOrder(order, orderTypes, stateChangeProfile, canDisplayAllFood)) {
                                for (Food food : order.getFoods()) {
                                    if (food.isMealOrOpenFoodOrPizza()) {
                                        array.add(new ModelFood(delivery, order, food));
                                    }
                                }
                            }
                        }

                    }

                }
            }
        }

        // An empty result, for example once the scanned order is finished or its type is
        // deselected, clears the stored id so the next adapter does not start from an order with
        // no rows.
        if (array == null || array.isEmpty()) {
            // reset, nothing to display
            if (lastScannedOrderId != -1) {
                QaScanPreferencesUtils.setOrderSummaryLastScannedOrderId(-1);
                lastScannedOrderId = -1;
            }
        }

        // refresh UI
        notifyDataSetChanged();
    }

    public int getLastScannedOrderId() {
        return lastScannedOrderId;
    }

    /**
     * Throws when updateData has never run or the position is out of range; the calls shown reach
     * it only after hasData or from a bound position.
     */
    public ModelFood getItem(int position) {
        return array.get(position);
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    public boolean hasData() {
        return array != null && array.size() > 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_list_order_summary, parent, false);

        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

        final ModelFood itemModelFood = getItem(position);
        final Food itemFood = itemModelFood.getFood();

        // quantity
        holder.txtStatus.setText(itemFood.getQuantity() + "x ");

        // name
        holder.txtName.setText(itemFood.getShortNameOrName());

        // subtitle
        if (hasSubtitle(itemFood)) {
            holder.txtSubtitle.setVisibility(View.VISIBLE);
            holder.txtSubtitle.setText(getSubtitle(itemFood));
        } else {
            holder.txtSubtitle.setVisibility(View.GONE);
        }

        // Only prepared food shows the green icon; cooked and every other state hide it, and
        // hiding it on each bind matters because holders are reused.
        if (itemFood.isPrepared()) {
            holder.txtStatusIcon.setVisibility(View.VISIBLE);
            holder.txtStatusIcon.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_green));
        } else if (itemFood.isCooked()) {
            holder.txtStatusIcon.setVisibility(View.GONE);
        } else {
            // reset status
            holder.txtStatusIcon.setVisibility(View.GONE);
        }

        // draw meal circle, seekbar
        // current quantity
        final int foodQuantity = itemModelFood.getFoodQuantity();
        // get the cooked count quantity
        int foodCookedCount = itemModelFood.getCookedCount();
        // get the current prepared item
        final int preparedCount = itemModelFood.getPreparedCount();

        // With nothing prepared or cooked, the ring shows an empty grey track of foodQuantity
        // steps.
        if (preparedCount <= 0 && foodCookedCount <= 0) {
            holder.circularSeekBar.setDataWithEmptyProgress(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_grey),
                    CommonScreenUtils.dpToPx(holder.itemView.getContext(), 5),
                    foodQuantity,
                    0.0f);
        } else {
            // set color
            final int progressColor = ContextCompat.getColor(holder.itemView.getContext(), preparedCount > 0 ? R.color.identity_green : R.color.identity_orange);
            // Prepared units take precedence over cooked ones, and the ring is capped at the
            // quantity: quantity 3, prepared 0, cooked 2 draws 2 orange steps; prepared 5 draws 3
            // green steps.
            final int progress = Math.min(foodQuantity, preparedCount > 0 ? preparedCount : foodCookedCount);

            holder.circularSeekBar.setDataWithProgress(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.identity_grey),
                    CommonScreenUtils.dpToPx(holder.itemView.getContext(), 5),
                    foodQuantity,
                    progressColor,
                    progress);
        }

        // status
        final String txtCount = String.valueOf(preparedCount > 0 ? preparedCount : foodCookedCount);
        // The label uses the uncapped count, so prepared 5 of quantity 3 reads "5/3"; the spans
        // enlarge and bold only the count's digits, here "5", and leave "/3" plain.
        String statusSpannableString = txtCount + "/" + foodQuantity;

        Spannable spannableStatus = new SpannableString(statusSpannableString);
        spannableStatus.setSpan(new RelativeSizeSpan(1.3f), 0, txtCount.length(), 0);
        spannableStatus.setSpan(new StyleSpan(Typeface.BOLD), 0, txtCount.length(), 0);

        holder.txtStatus.setText(spannableStatus);
    }

    public boolean hasSubtitle(Food food) {
        return food.hasAdditions() || food.hasIngredients();
    }

    /**
     * Additions come first and ingredients follow on a second line, with the newline added only
     * when both exist.
     */
    public String getSubtitle(Food food) {
        StringBuilder sd = new StringBuilder();

        if (food.hasAdditions()) {
            sd.append(food.getAdditions());
        }

        // ingredients
        if (food.hasIngredients()) {
            if (sd.length() > 0) {
                sd.append("\n");
            }

            sd.append(food.getIngredients());
        }

        return sd.toString();
    }

    public ModelFood getFirstItem() {
        if (hasData()) {
            return getItem(0);
        }

        return null;
    }

    /**
     * Returns 1 when a matching row still has units to prepare, 2 when every match seen is fully
     * prepared, and 4 when nothing matches or there are no rows. The loop stops at the first
     * unfinished match and hands it to onScannedItem, which overrides any earlier fully prepared
     * match and suppresses its toast. Example: rows A (2 of 2 prepared) and B (0 of 1), both
     * matching, give 1 and pass B on.
     */
    public int hasFindBarcode(Context context, String code) {
        int res = 4;
        String alreadyPreparedName = null;

        if (hasData()) {
            for (ModelFood item : array) {
                if (item.hasFood() && hasCorrectBarcodeForItem(code, item.getFoodItemId())) {
                    int foodQuantity = item.getFoodQuantity();
                    item.getCookedCount();
                    int preparedCount = item.getPreparedCount();

                    if (preparedCount < foodQuantity) {
                        res = 1; // found

                        listener.onScannedItem(item);

                        break;
                    } else if (preparedCount >= foodQuantity) {
                        res = 2; // already prepared
                        alreadyPreparedName = item.getFoodName();
                    }
                }
            }
        }

        if (res == 2) {
            CommonToast.displayLongError(
                    context,
                    alreadyPreparedName != null ? context.getString(R.string.kds_order_summary_error_item_was_already_prepared_name, alreadyPreparedName) : context.getString(R.string.kds_order_summary_error_item_was_already_prepared));
        }

        return res;
    }

    /**
     * A blank code never matches. Otherwise each enabled identifier is looked up for the item's
     * server id and compared ignoring case, in the order barcode, partner system id, code, and the
     * first hit ends the check. Each lookup queries the database on the calling thread.
     */
    private boolean hasCorrectBarcodeForItem(String code, int itemId) {
        if (CommonStringUtils.isEmpty(code)) {
            return false;
        }

        if (useForVerificationBarcode) {
            String barcode = DatabaseUtils.getInstance().getMenuItemEntityDAO().getBarcodeForItemServerId(itemId);
            log("hasCorrectBarcodeForItem, compare barcode: " + code + " <-> " + barcode);

            if (!CommonStringUtils.isEmpty(barcode) && barcode.equalsIgnoreCase(code)) {
                return true;
            }
        }

        if (useForVerificationPartnerSystemId) {
            String partnersSystemId = DatabaseUtils.getInstance().getMenuItemEntityDAO().getPartnerSystemIdForItemServerId(itemId);
            log("hasCorrectBarcodeForItem, compare partner system id: " + code + " <-> " + partnersSystemId);

            if (!CommonStringUtils.isEmpty(partnersSystemId) && partnersSystemId.equalsIgnoreCase(code)) {
                return true;
            }
        }

        if (useForVerificationCode) {
            String codeDB = DatabaseUtils.getInstance().getMenuItemEntityDAO().getCodeForItemServerId(itemId);
            log("hasCorrectBarcodeForItem, compare code: " + code + " <-> " + codeDB);

            if (!CommonStringUtils.isEmpty(codeDB) && codeDB.equalsIgnoreCase(code)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Finds the row by food id and redraws only that row; nothing happens when the list is empty,
     * the model has no order, or no row has that food id.
     */
    public void updateRow(ModelFood modelFood) {
        // we update a row
        // we are under the assumption that the row is for us

        if (!hasData() || !modelFood.hasOrder()) {
            return;
        }

        // find row
        int idx = -1;

        for (int i = 0; i < array.size(); i++) {
            ModelFood item = getItem(i);

            if (item.getFoodId() == modelFood.getFoodId()) {
                idx = i;

                // update
                array.set(idx, item);

                break;
            }
        }

        // refresh UI
        if (idx != -1) {
            notifyItemChanged(idx);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        protected View ltRoot;
        protected CommonTextView txtStatus;
        protected CommonTextView txtName;
        protected CommonTextView txtSubtitle;
        protected CircularSeekBar circularSeekBar;
        protected CommonTextView txtStatusIcon;

        private ItemHolder(View v) {
            super(v);

            ltRoot = v.findViewById(R.id.ltRoot);
            txtStatus = v.findViewById(R.id.txtStatus);
            txtName = v.findViewById(R.id.txtName);
            txtSubtitle = v.findViewById(R.id.txtSubtitle);
            txtStatusIcon = v.findViewById(R.id.txtStatusIcon);
            circularSeekBar = v.findViewById(R.id.circularSeekBar);

            // A tap sends the row's model to onCookAndIncreaseItem; position -1 means the holder
            // is no longer bound, so the tap is ignored.
            ltRoot.setOnClickListener(v1 -> {
                final int position = getAdapterPosition();

                if (listener != null && position != -1) {
                    listener.onCookAndIncreaseItem(array.get(position));
                }
            });
        }
    }

    private void log(String message) {
    }

}
