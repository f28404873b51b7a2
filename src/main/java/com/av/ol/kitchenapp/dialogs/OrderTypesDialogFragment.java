/*
 * Lets the user choose which order types (delivery, collection, store) are displayed, presented as
 * a RecyclerView list backed by OrderTypesListAdapter. onCreateDialog builds an untitled
 * full-screen dialog, binds its views, seeds the list from the current PreferencesUtil display
 * flags and wires the buttons. Set requires at least one selected type, then logs analytics events
 * through mixpanelAPIHolder, writes each item's selection to preferences and notifies the optional
 * CustomOrderTypeClickListener. Reset writes all three flags as true immediately, without reading
 * the list. Cancel, back and outside taps leave preferences untouched.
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

public class OrderTypesDialogFragment extends BaseDialogFragment {


    /**
     * Optional; when it is null, Set and Reset still save and dismiss.
     */
    private CustomOrderTypeClickListener listener;

    private TextView txtTitle, txtSet, txtReset, txtCancel;
    private RecyclerView recyclerView;
    /**
     * Holds the ListOrderTypeItem objects whose isSelected values Set reads back through
     * getData().
     */
    private OrderTypesListAdapter adapter;

    public static OrderTypesDialogFragment newInstance(){

        OrderTypesDialogFragment f = new OrderTypesDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.setCancelable(true);

        return f;
    }

    public void setListener(CustomOrderTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getDialog() != null) {

            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(requireContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {

            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        dialog.setContentView(R.layout.dialog_filter_order_types);

        findViews(dialog);

        setList();
        setListeners();

        return dialog;
    }

    private void findViews(Dialog dialog) {

        txtTitle = dialog.findViewById(R.id.txtTitle);
        recyclerView = dialog.findViewById(R.id.recyclerView);

        txtSet = dialog.findViewById(R.id.set_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }

    private void setList() {

        // Items are added in a fixed order: delivery, collection, store. Each starts selected or
        // not according to its stored display flag.
        ArrayList<ListOrderTypeItem> data = new ArrayList<>();

        // order types: 0 delivery, 1 collection, 2 store
        data.add(new ListOrderTypeItem(getContext(), OrderType.DELIVERY,
                PreferencesUtil.canDisplayOrderDelivery()));
        data.add(new ListOrderTypeItem(getContext(), OrderType.COLLECTION,
                PreferencesUtil.canDisplayOrderCollection()));
        data.add(new ListOrderTypeItem(getContext(), OrderType.STORE,
                PreferencesUtil.canDisplayOrderStore()));

        adapter = new OrderTypesListAdapter(data);

        // The shared vertical divider is reused, but its drawable is swapped for the dark list
        // divider.
        DividerItemDecoration dividerItemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));

        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {

        txtSet.setOnClickListener(view -> {

            // Guard against hiding every type; if the user clears all three, an error toast
            // appears, nothing is saved and the dialog stays open.
            if(adapter.hasAtLeastOneSelected()){

                ArrayList<ListOrderTypeItem> newData = adapter.getData();

                // One summary event per Set, then one event per item carrying its selected value.
                mixpanelAPIHolder.trackEvent(getContext(), "Setting - Order types");

                // Each item is matched by its type predicate and written to the matching
                // preference. An item matching none of the three is skipped.
                for(ListOrderTypeItem data : newData){

                    if(data.isDeliveryType()){

                        mixpanelAPIHolder.trackEvent(getContext(), "Setting - Filter delivery orders", data.isSelected);

                        PreferencesUtil.setCanDisplayOrderDelivery(data.isSelected);

                    } else if(data.isCollectionType()){

                        mixpanelAPIHolder.trackEvent(getContext(), "Setting - Filter collection orders", data.isSelected);

                        PreferencesUtil.setCanDisplayOrderCollection(data.isSelected);

                    } else if(data.isInStoreType()){

                        mixpanelAPIHolder.trackEvent(getContext(), "Setting - Filter store orders", data.isSelected);

                        PreferencesUtil.setCanDisplayOrderInStore(data.isSelected);
                    }
                }

                if(listener != null){
                    listener.typesSelected();
                }

                dismiss();

            } else {
                displayShortError(R.string.toast_empty_order_type_error);
            }
        });

        // Reset persists all three types as visible at once and notifies the listener. It skips
        // the at-least-one check, which all-true satisfies anyway, and sends no analytics events.
        txtReset.setOnClickListener(view -> {

            PreferencesUtil.setCanDisplayOrderDelivery(true);
            PreferencesUtil.setCanDisplayOrderCollection(true);
            PreferencesUtil.setCanDisplayOrderInStore(true);

            if(listener != null){
                listener.typesSelected();
            }

            dismiss();
        });

        txtCancel.setOnClickListener(view -> dismiss());
    }
}
