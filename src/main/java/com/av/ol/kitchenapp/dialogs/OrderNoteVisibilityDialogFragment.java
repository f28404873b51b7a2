/*
 * Lets the user choose, separately for delivery, collection and store orders, whether order notes
 * may be displayed, keeping the choices in memory until they are confirmed. onCreateDialog builds
 * an untitled full-screen dialog, binds its views, loads the three flags from PreferencesUtil and
 * paints each row through updateStatus. Row taps and Reset change only the in-memory flags and
 * repaint. Only Set writes the flags back to PreferencesUtil and then notifies the optional
 * ChangeOrderNoteListener before dismissing, so Cancel, back or an outside tap leave the stored
 * preferences unchanged. findViews must run before updateStatus, because setRow dereferences the
 * bound TextViews.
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

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ChangeOrderNoteListener;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class OrderNoteVisibilityDialogFragment extends BaseDialogFragment{


    /**
     * Optional callback; when it is null, Set still saves and dismisses, but nobody is told.
     */
    private ChangeOrderNoteListener listener;

    private TextView txtNameDelivery, txtNameCollection, txtNameStore,
            txtDescDelivery, txtDescCollection, txtDescStore,
            txtCheckDelivery, txtCheckCollection, txtCheckStore,
            txtTitle, txtSet, txtReset, txtCancel;

    /**
     * Working copies of the three preferences, filled by setData, changed by taps and Reset, and
     * persisted only by Set. onCreateDialog reloads them every time it runs, so unsaved toggles do
     * not survive a rebuild of the dialog.
     */
    private boolean enabledDelivery, enabledCollection, enabledStore;

    private View ltDelivery, ltCollection, ltStore;

    /**
     * Empty arguments; the dialog holds no input of its own and reads everything from
     * PreferencesUtil when it is built.
     */
    public static OrderNoteVisibilityDialogFragment newInstance(){

        OrderNoteVisibilityDialogFragment f = new OrderNoteVisibilityDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.setCancelable(true);

        return f;
    }

    public void setListener(ChangeOrderNoteListener listener) {
        this.listener = listener;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When a dialog exists, both back and a touch outside the window close it without saving
        // the staged flags.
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

        // The content view must be set before findViews, since findViewById searches only the
        // dialog's content.
        dialog.setContentView(R.layout.dialog_order_note_visibility);

        findViews(dialog);
        setData();
        setListeners();

        // Paints the three rows from the values setData just loaded, before the dialog is first
        // shown.
        updateStatus();

        return dialog;
    }

    private void updateStatus() {

        setRow(enabledDelivery, txtNameDelivery, txtDescDelivery, txtCheckDelivery);
        setRow(enabledCollection, txtNameCollection, txtDescCollection, txtCheckCollection);
        setRow(enabledStore, txtNameStore, txtDescStore, txtCheckStore);
    }

    /**
     * Only the check glyph and its colour depend on the flag; name and description keep the same
     * colours in both states. Enabled shows the filled check box string in black, and disabled
     * shows the outline string in grey.
     */
    private void setRow(boolean enabled, TextView name, TextView desc, TextView check) {

        if(enabled){

            check.setText(R.string.icon_check_box);
            name.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_black));
            desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey_darker));
            check.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_black));

        } else {

            check.setText(R.string.icon_check_box_outline_blank);
            name.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_black));
            desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey_darker));
            check.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
        }
    }

    private void setListeners() {

        // Persists all three staged flags at once; the listener runs after the writes, so the
        // preferences already hold the new values when it is called.
        txtSet.setOnClickListener(v -> {

            PreferencesUtil.setCanDisplayOrderNoteForDeliveryOrder(enabledDelivery);
            PreferencesUtil.setCanDisplayOrderNoteForCollectionOrder(enabledCollection);
            PreferencesUtil.setCanDisplayOrderNoteForStoreOrder(enabledStore);

            if(listener != null){
                listener.visibilityChanged();
            }

            dismiss();
        });

        // Reset only stages all three flags as enabled; nothing is stored until Set is pressed.
        txtReset.setOnClickListener(v -> {

            enabledDelivery = true;
            enabledCollection = true;
            enabledStore = true;

            updateStatus();
        });

        txtCancel.setOnClickListener(v -> dismiss());

        // Tapping anywhere on a row layout flips its flag; for example, delivery true becomes
        // false and its check turns to the grey outline.
        ltDelivery.setOnClickListener(v -> {

            enabledDelivery = !enabledDelivery;
            updateStatus();
        });

        ltCollection.setOnClickListener(v -> {

            enabledCollection = !enabledCollection;
            updateStatus();
        });

        ltStore.setOnClickListener(v -> {

            enabledStore = !enabledStore;
            updateStatus();
        });
    }

    private void setData() {

        enabledDelivery = PreferencesUtil.canDisplayOrderNoteForDeliveryOrder();
        enabledCollection = PreferencesUtil.canDisplayOrderNoteForCollectionOrder();
        enabledStore = PreferencesUtil.canDisplayOrderNoteForStoreOrder();
    }

    /**
     * Every id must exist in dialog_order_note_visibility; a missing one yields null, and the
     * later setRow or setListeners call on it would throw.
     */
    private void findViews(Dialog dialog) {

        txtTitle = dialog.findViewById(R.id.title_textview);

        txtNameDelivery = dialog.findViewById(R.id.name_delivery_textview);
        txtNameCollection = dialog.findViewById(R.id.name_collection_textview);
        txtNameStore = dialog.findViewById(R.id.name_store_textview);

        txtDescDelivery = dialog.findViewById(R.id.desc_delivery_textview);
        txtDescCollection = dialog.findViewById(R.id.desc_collection_textview);
        txtDescStore = dialog.findViewById(R.id.desc_store_textview);

        txtCheckDelivery = dialog.findViewById(R.id.check_delivery_textview);
        txtCheckCollection = dialog.findViewById(R.id.check_collection_textview);
        txtCheckStore = dialog.findViewById(R.id.check_store_textview);

        ltDelivery = dialog.findViewById(R.id.delivery_layout);
        ltCollection = dialog.findViewById(R.id.collection_layout);
        ltStore = dialog.findViewById(R.id.store_layout);

        txtSet = dialog.findViewById(R.id.set_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }
}
