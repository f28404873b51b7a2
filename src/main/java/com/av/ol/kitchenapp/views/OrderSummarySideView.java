/*
 * Runs a side panel that summarises the food items of a scanned order and controls whether items
 * may be prepared by hand. A RecyclerView adapter holds the rows and the last scanned order id.
 * After each data change or close-order click, the header views are rebuilt from the adapter's
 * first item. Row events come back through OrderSummaryItemListener and reach the
 * OrderSummaryListener only when the item is not yet prepared and manual preparing is on, except
 * that a scan lifts the flag for the length of one call. initData must run first, because the
 * adapter is null until then and updateData, updateOrder and updateLastScannedOrderId do nothing.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.OrderSummarySideViewListAdapter;
import com.av.ol.kitchenapp.annotations.OrderIdentifierType;
import com.av.ol.kitchenapp.decorations.FoodSummaryListDecorator;
import com.av.ol.kitchenapp.interfaces.OrderSummaryItemListener;
import com.av.ol.kitchenapp.interfaces.OrderSummaryListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.tasks.OrderSummaryChangeManualPreparingStatusTask;

import java.util.List;

public class OrderSummarySideView extends ConstraintLayout implements OrderSummaryItemListener {

    private CommonTextView txtMenu;
    private CommonTextView txtTitle;
    private CommonTextView txtOrderCreator;
    private CommonTextView txtOrderTitle;
    private CommonTextView txtOrderSubtitle;
    private CommonTextView txtScanItems;
    private CommonTextView txtEmpty;
    private CommonTextView txtCloseOrder;
    private CommonTextView txtChangeManualPreparing;
    private RecyclerView recyclerView;
    private Space spaceTop;
    @Nullable
    private OrderSummaryListener listener;
    @Nullable
    private OrderSummarySideViewListAdapter adapter;
    /**
     * Only the most recent toggle task is kept here, so a second click replaces the reference and
     * onDetachedFromWindow hands over only that last task.
     */
    private AsyncTask<Void, Void, Boolean> orderSummaryChangeManualPreparingStatusTask;
    private CommonProgressFragment progressFragment;
    /**
     * Stays false until initData reads the preference, so the first draw from init shows the
     * enable text on the green background.
     */
    private boolean isEnabledManualPreparing;

    public OrderSummarySideView(@NonNull Context context) {
        super(context);
        init();
    }

    public OrderSummarySideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderSummarySideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this layout so that findViews can resolve the children;
        // updateManualPreparingBtn must come after findViews because it uses
        // txtChangeManualPreparing.
        inflate(getContext(), R.layout.view_order_summary, this);

        findViews();

        updateManualPreparingBtn();
    }

    private void findViews() {
        txtMenu = findViewById(R.id.txtMenu);
        txtTitle = findViewById(R.id.txtTitle);
        txtOrderCreator = findViewById(R.id.txtOrderCreator);
        txtOrderTitle = findViewById(R.id.txtOrderTitle);
        txtOrderSubtitle = findViewById(R.id.txtOrderSubtitle);
        txtScanItems = findViewById(R.id.txtScanItems);
        txtEmpty = findViewById(R.id.txtEmpty);
        txtCloseOrder = findViewById(R.id.txtCloseOrder);
        txtChangeManualPreparing = findViewById(R.id.txtChangeManualPreparing);
        recyclerView = findViewById(R.id.recyclerView);
        spaceTop = findViewById(R.id.spaceTop);
    }

    public void initData(boolean isSwitchedOn) {
        // The button is redrawn right away to match this value.
        isEnabledManualPreparing = OrderSummaryPreferencesUtils.isOrderSummaryEnabledManualPreparing();
        updateManualPreparingBtn();

        setList(isSwitchedOn);
        setListeners();
    }

    private void setList(boolean isSwitchedOn) {
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new FoodSummaryListDecorator(getContext()));
        // Passing this as the item listener routes row events from the adapter back into
        // onScannedItem and onCookAndIncreaseItem.
        adapter = new OrderSummarySideViewListAdapter(isSwitchedOn, this);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        txtMenu.setOnClickListener(view -> {
            if (listener != null) {
                listener.showMenu();
            }
        });

        txtCloseOrder.setOnClickListener(view -> {
            // The adapter clears its id before redrawView so that the header reads the new first
            // item, and the listener is told afterwards; without an adapter the click does
            // nothing, and the listener is not told either.
            if (adapter != null) {
                adapter.removeLastScannedOrderId();
                redrawView();

                if (listener != null) {
                    listener.removeLastScannedOrderId();
                }
            }
        });

        txtChangeManualPreparing.setOnClickListener(view -> changeManualPreparingStatus());
    }

    public boolean canManuallyPrepareItems() {
        // Returns true while onScannedItem is forwarding a scan, because the flag is forced on for
        // that call.
        return isEnabledManualPreparing;
    }

    /**
     * The progress text and the requested value both come from the current flag. The callback
     * flips the flag only when the task reports success, then redraws the button.
     */
    private void changeManualPreparingStatus() {
        progressFragment = CommonDialogUtils.displayProgress(listener.getChildFragmentManager(), getContext().getString(isEnabledManualPreparing ? R.string.kds_order_summary_disabling_manual_preparation : R.string.kds_order_summary_enabling_manual_preparation), false, null);
        // Runs on the thread pool rather than the default serial executor, so it does not queue
        // behind other AsyncTasks. The button is redrawn even on failure, so it keeps showing the
        // unchanged flag.
        orderSummaryChangeManualPreparingStatusTask = new OrderSummaryChangeManualPreparingStatusTask(!isEnabledManualPreparing, result -> {
            CommonDialogUtils.closeDialog(progressFragment);

            if (Boolean.TRUE.equals(result)) {
                isEnabledManualPreparing = !isEnabledManualPreparing;
            }

            updateManualPreparingBtn();
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void updateLastScannedOrderId(int orderId) {
        if (adapter != null) {
            adapter.updateLastScannedOrderId(orderId);
        }
    }

    public int getLastScannedOrderId() {
        if (adapter != null) {
            return adapter.getLastScannedOrderId();
        }
        // Returned when initData has not yet created the adapter.
        return -1;
    }

    public void setListener(@Nullable OrderSummaryListener listener) {
        this.listener = listener;
    }

    public void updateData(List<Delivery> deliveryList, ArraySet<Integer> deliveryArrayIds, ArraySet<Integer> foodArrayIds, boolean isSwitchedOn) {
        if (adapter != null) {
            // The adapter is updated first because redrawView reads its first item and hasData.
            adapter.updateData(deliveryList, deliveryArrayIds, foodArrayIds, isSwitchedOn);
            redrawView();
            updateManualPreparingBtn();
        }
    }

    /**
     * Header fields are taken from the order of the adapter's first item. When that item has no
     * order, the title, subtitle, creator, close-order view and top space are hidden.
     */
    private void redrawView() {
        if (adapter != null) {
            if (adapter.hasData()) {
                recyclerView.setVisibility(View.VISIBLE);
                txtEmpty.setVisibility(View.GONE);

                ModelFood modelFood = adapter.getFirstItem();

                // Holds the subtitle, and " | " goes in only between present parts. For example,
                // with a name and an address but no phone number it becomes "<name label> - A |
                // <address label> - B", and with none of the three the subtitle is hidden.
                StringBuilder stringBuilder = new StringBuilder();
                if (modelFood != null && modelFood.hasOrder()) {
                    Order order = modelFood.getOrder();
                    if (order.hasCustomerName()) {
                        stringBuilder.append(getContext().getString(R.string.base_info_customer_name)).append(" - ").append(order.getCustomerName());
                    }
                    if (order.hasCustomerPhoneNumber()) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(" | ");
                        }
                        stringBuilder.append(getContext().getString(R.string.base_info_customer_phone)).append(" - ").append(order.getCustomerPhoneNumber());
                    }
                    if (order.hasCustomerAddress()) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(" | ");
                        }
                        stringBuilder.append(getContext().getString(R.string.base_info_customer_address)).append(" - ").append(order.getCustomerAddress());
                    }

                    txtOrderTitle.setVisibility(View.VISIBLE);
                    // The title is the order label, a space, and the order's COUNTER identifier.
                    txtOrderTitle.setText(getContext().getString(R.string.printer_label_info_order) + " " + order.getOrderIdentifier(OrderIdentifierType.COUNTER, true));

                    if (stringBuilder.length() > 0) {
                        txtOrderSubtitle.setVisibility(View.VISIBLE);
                        txtOrderSubtitle.setText(stringBuilder.toString());
                    } else {
                        txtOrderSubtitle.setVisibility(View.GONE);
                    }

                    txtCloseOrder.setVisibility(View.VISIBLE);

                    spaceTop.setVisibility(View.VISIBLE);

                    if (order.hasCreatorFullName()) {
                        txtOrderCreator.setVisibility(View.VISIBLE);
                        txtOrderCreator.setText(order.getCreatorFullNameOrEmpty());
                    } else {
                        txtOrderCreator.setVisibility(View.GONE);
                    }
                } else {
                    txtOrderTitle.setVisibility(View.GONE);
                    txtOrderSubtitle.setVisibility(View.GONE);
                    txtOrderCreator.setVisibility(View.GONE);
                    txtCloseOrder.setVisibility(View.GONE);

                    spaceTop.setVisibility(View.GONE);
                }

                // The scan prompt shows whenever the list has data, even when the first item
                // carries no order.
                txtScanItems.setVisibility(View.VISIBLE);
            } else {
                // With no data, only txtEmpty is visible among these views, and the
                // manual-preparing button is left unchanged.
                recyclerView.setVisibility(View.GONE);

                txtScanItems.setVisibility(View.GONE);
                txtOrderCreator.setVisibility(View.GONE);
                txtOrderTitle.setVisibility(View.GONE);
                txtOrderSubtitle.setVisibility(View.GONE);
                txtEmpty.setVisibility(View.VISIBLE);
                txtCloseOrder.setVisibility(View.GONE);

                spaceTop.setVisibility(View.GONE);
            }
        }
    }

    private void updateManualPreparingBtn() {
        // The button is always visible, and only its text and colour follow the flag: red with the
        // disable text when it is on, green with the enable text when it is off.
        txtChangeManualPreparing.setVisibility(View.VISIBLE);
        txtChangeManualPreparing.setText(isEnabledManualPreparing ? R.string.kds_order_summary_disable_manual_preparing_of_items : R.string.kds_order_summary_enable_manual_preparing_of_items);
        txtChangeManualPreparing.setBackgroundResource(isEnabledManualPreparing ? R.drawable.btn_red_drawable : R.drawable.btn_green_drawable);
    }

    public void updateOrder(ModelFood modelFood) {
        if (adapter != null) {
            adapter.updateRow(modelFood);
        }
    }

    @Override
    public void onScannedItem(ModelFood modelFood) {
        if (listener != null) {
            // A scanned item may always be prepared, so manual preparing is enabled for the duration of the call
            boolean canManuallyPrepareItems = isEnabledManualPreparing;
            isEnabledManualPreparing = true;

            listener.onCookAndIncreaseItem(modelFood);

            isEnabledManualPreparing = canManuallyPrepareItems;
        }
    }

    @Override
    public void onCookAndIncreaseItem(ModelFood modelFood) {
        if (listener != null && modelFood != null) {
            // An already-prepared item gives its own error before the flag is checked, so a
            // prepared item reports "already prepared" even while manual preparing is off; a null
            // item or a missing listener does nothing.
            if (modelFood.isPrepared()) {
                CommonToast.displayLongError(getContext(), "The item was already marked as prepared.");
            } else if (!isEnabledManualPreparing) {
                CommonToast.displayLongError(getContext(), "You can't prepare the item, because you haven't enabled manual preparing option.");
            } else {
                listener.onCookAndIncreaseItem(modelFood);
            }
        }
    }

    public int hasFindBarcode(String barcode) {
        if (adapter != null) {
            // Forwards to the adapter with the context; without an adapter it returns 4.
            return adapter.hasFindBarcode(getContext(), barcode);
        }
        return 4;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Handed over before super so the task is dealt with while the view is still being
        // detached.
        CommonAsyncTaskUtils.closeTask(orderSummaryChangeManualPreparingStatusTask);

        super.onDetachedFromWindow();
    }
}
