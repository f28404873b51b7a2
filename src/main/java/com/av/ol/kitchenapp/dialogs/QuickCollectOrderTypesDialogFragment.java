/*
 * Shows a full-screen, cancelable dialog where the user picks which order types (delivery,
 * collection, in store) appear on the quick collect list, and stores the choice through
 * PreferencesUtil. onCreateDialog sets the layout, then runs findViews, setList and setListeners
 * in that order, because the list and the click handlers use the views that findViews looks up.
 * setList seeds one item per type from the stored preferences. Set writes each item's selection
 * back, Reset restores a collection-only default, and both notify the optional listener after
 * saving.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.OrderTypesListAdapter;
import com.av.ol.kitchenapp.interfaces.CustomOrderTypeClickListener;
import com.av.ol.kitchenapp.model.list.ListOrderTypeItem;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

/**
 * Filters order types which should be visible on quick collect list.
 */
public class QuickCollectOrderTypesDialogFragment extends BaseDialogFragment {

    /**
     * These view references are null until findViews runs inside onCreateDialog.
     */
    private TextView txtTitle, txtReset, txtSet, txtCancel;
    private RecyclerView recyclerView;
    private OrderTypesListAdapter adapter;

    /**
     * The listener is optional; every place that notifies it checks for null first.
     */
    private CustomOrderTypeClickListener listener;

    /**
     * The argument Bundle stays empty, because the dialog takes no input and reads its starting
     * state from preferences in setList.
     */
    public static QuickCollectOrderTypesDialogFragment newInstance() {
        QuickCollectOrderTypesDialogFragment fragment = new QuickCollectOrderTypesDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Listener which returns if order types have been selected.
     */
    public void setListener(CustomOrderTypeClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog can be null at this point, so the cancel flags are applied only when a dialog
        // exists.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is stored in the inherited field before any views are looked up from it.
        this.dialog = new Dialog(requireContext());
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is passed as both value and mask, so only that flag changes; the window
        // can be null, hence the check.
        if (dialog.getWindow() != null)
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_filter_order_types_quick_collect);

        findViews(dialog);
        setList();
        setListeners();

        return this.dialog;
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }

    /**
     * Builds exactly three items in a fixed order, each preselected from its stored preference, so
     * the dialog opens showing the current setting.
     */
    private void setList() {
        final ArrayList<ListOrderTypeItem> list = new ArrayList<>();
        // 0 - delivery, 1 - collection, 2 - in store
        list.add(new ListOrderTypeItem(getContext(), OrderType.DELIVERY, PreferencesUtil.canDisplayQuickCollectOrderDelivery()));
        list.add(new ListOrderTypeItem(getContext(), OrderType.COLLECTION, PreferencesUtil.canDisplayQuickCollectOrderCollection()));
        list.add(new ListOrderTypeItem(getContext(), OrderType.STORE, PreferencesUtil.canDisplayQuickCollectOrderInStore()));

        this.adapter = new OrderTypesListAdapter(list);
        DividerItemDecoration itemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        // The divider drawable from the shared vertical decoration is replaced with the dark list
        // divider before the decoration is attached.
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        txtSet.setOnClickListener(view -> {
            // When the adapter reports nothing selected, a toast is shown, no preference is
            // written and the dialog stays open.
            if (adapter.hasAtLeastOneSelected()) {
                mixpanelAPIHolder.trackEvent(getContext(), "Setting - Quick collect - Order types");
                // Each item is matched to its preference by type, and an item that matches none of
                // the three checks writes nothing.
                for (ListOrderTypeItem item : adapter.getData()) {
                    if (item.isDeliveryType()) {
                        PreferencesUtil.setCanDisplayQuickCollectOrderDelivery(item.isSelected);
                    } else if (item.isCollectionType()) {
                        PreferencesUtil.setCanDisplayQuickCollectOrderCollection(item.isSelected);
                    } else if (item.isInStoreType()) {
                        PreferencesUtil.setCanDisplayQuickCollectOrderInStore(item.isSelected);
                    }
                }
                // The listener is notified only after all preferences are written, so it can read
                // the new values.
                dismiss();
                if (listener != null)
                    listener.typesSelected();
            } else {
                displayShortError(R.string.toast_empty_order_type_error);
            }
        });
        txtReset.setOnClickListener(view -> {
            // Reset writes collection only, without tracking an event, and notifies the listener
            // before dismissing.
            PreferencesUtil.setCanDisplayQuickCollectOrderDelivery(false);
            PreferencesUtil.setCanDisplayQuickCollectOrderCollection(true);
            PreferencesUtil.setCanDisplayQuickCollectOrderInStore(false);
            if (listener != null)
                listener.typesSelected();
            dismiss();
        });
        // Cancel closes without writing preferences or notifying the listener.
        txtCancel.setOnClickListener(view -> dismiss());
    }
}
