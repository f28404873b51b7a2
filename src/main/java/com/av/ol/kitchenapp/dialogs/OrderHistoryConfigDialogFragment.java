/*
 * Lets the user reorder the order-history columns by dragging rows and saves the new order on
 * Apply. The dialog cannot be closed by back or touching outside, so only Apply or Cancel close
 * it. The adapter reports a drag start through onStartDrag, which passes the row to an
 * ItemTouchHelper. The helper's callback works on the same adapter, so the adapter's list holds
 * the current order. Apply writes that list to preferences, tracks an analytics event and adds a
 * timeline entry. Cancel discards the changes.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.SelectOrderHistoryConfigAdapter;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.callbacks.OrderHistoryConfigsItemTouchHelperCallback;
import com.av.ol.kitchenapp.interfaces.OrderHistoryConfigOnStartDragListener;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class OrderHistoryConfigDialogFragment extends BaseDialogFragment implements OrderHistoryConfigOnStartDragListener {

    private TextView txtCancel;
    private TextView txtApply;
    private RecyclerView recyclerView;

    private ItemTouchHelper touchHelper;
    private SelectOrderHistoryConfigAdapter adapter;

    public OrderHistoryConfigDialogFragment() {
        // Required empty public constructor
    }

    public static OrderHistoryConfigDialogFragment newInstance() {
        OrderHistoryConfigDialogFragment fragment = new OrderHistoryConfigDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // Not cancelable, and onCreateView applies the same to the dialog, so back and outside
        // taps are ignored.
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());

        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.dialog_select_order_history_config);

        findViews(dialog);
        // setListeners can run before setList because the Apply handler reads adapter only on
        // click, after setList has assigned it.
        setListeners();
        setList();

        return dialog;
    }

    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtApply = dialog.findViewById(R.id.apply_textview);
    }

    private void setListeners() {
        txtApply.setOnClickListener(v -> {
            // The column order is stored as the list's toString output, so any reader of this
            // preference must parse that exact format.
            PreferencesUtil.setOrderHistoryColumnsConfig(adapter.getList().toString());
            mixpanelAPIHolder.trackEvent(getContext(), "Setting - Orders history - Columns");
            createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_ORDERS_HISTORY_SECTION_CONFIG_COLUMNS));

            dismiss();
        });

        // Closes without writing preferences, so reordering is lost.
        txtCancel.setOnClickListener(v -> dismiss());
    }

    private void setList() {
        adapter = new SelectOrderHistoryConfigAdapter(requireContext());
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.setDragStartListener(this);

        // The callback gets the same adapter the RecyclerView shows, so moves made by dragging
        // change the list that Apply saves.
        touchHelper = new ItemTouchHelper(new OrderHistoryConfigsItemTouchHelperCallback(adapter));
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter through setDragStartListener. touchHelper is set in setList during
        // onCreateDialog, before any row can be touched.
        touchHelper.startDrag(viewHolder);
    }

}
