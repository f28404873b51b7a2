/*
 * Shows a full-screen dialog for choosing either the decimal or the grouping separator used in
 * number formatting, chosen by the formatter type argument. onCreateDialog binds views, sets the
 * title from the type, builds a CommonNumberFormatterAdapter for that type and wires the Set,
 * Reset and Cancel buttons. Set compares the adapter's selection with the value stored in
 * CommonPreferencesUtil, writes it only if it differs and then notifies the listener. Reset asks
 * the adapter to restore its default and then reuses the Set path to save it.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonNumberFormatterAdapter;
import com.av.ol.common.annotations.NumberFormatterType;
import com.av.ol.common.interfaces.NumberFormatterDialogListener;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonRecyclerViewUtils;

public class CommonNumberFormatterDialogFragment extends CommonDialogFragment {
    private static final String ARG_LAYOUT_ID = "ARG_LAYOUT_ID";
    private static final String ARG_FORMATTER_TYPE = "ARG_FORMATTER_TYPE";
    private RecyclerView recyclerView;
    private TextView txtTitle, txtSet, txtReset, txtCancel;
    private CommonNumberFormatterAdapter adapter;
    /**
     * Formatter type read from the arguments in setData; it chooses which preference Set writes
     * and what the adapter lists.
     */
    private int type;
    /**
     * Optional callback, set by the caller, that is told only when a stored separator actually
     * changed.
     */
    private NumberFormatterDialogListener listener;

    /**
     * layoutId is stored in the arguments, but onCreateDialog always inflates
     * common_dialog_list_number_formatting.
     */
    public static CommonNumberFormatterDialogFragment newInstance(@LayoutRes int layoutId, int formatterType) {
        CommonNumberFormatterDialogFragment fragment = new CommonNumberFormatterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_LAYOUT_ID, layoutId);
        bundle.putInt(ARG_FORMATTER_TYPE, formatterType);
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    public void setListener(NumberFormatterDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes back-press and outside taps close the dialog; the dialog already exists here
        // because onCreateDialog runs before onCreateView.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.common_dialog_list_number_formatting);
        // Order matters: setData needs txtTitle from findViews and sets type, which setList needs
        // to build the adapter, and setListeners needs both the views and the adapter.
        findViews(dialog);
        setData();
        setList();
        setListeners();
        return dialog;
    }

    private void setListeners() {
        txtSet.setOnClickListener(view -> {
            boolean isReallyChanged = false;
            int value = adapter.getSelectedValue();
            // Each branch writes only when the selection differs from the stored value, so
            // pressing Set on the current value changes nothing and fires no callback.
            if ((type == NumberFormatterType.DECIMAL) && (value != CommonPreferencesUtil.getNumberFormatterDecimalSeparator())) {
                CommonPreferencesUtil.setNumberFormatterDecimalSeparator(value);
                isReallyChanged = true;
            } else if ((type == NumberFormatterType.GROUPING) && (value != CommonPreferencesUtil.getNumberFormatterGroupingSeparator())) {
                CommonPreferencesUtil.setNumberFormatterGroupingSeparator(value);
                isReallyChanged = true;
            }
            if (isReallyChanged && listener != null) {
                listener.numberFormatChanged();
            }
            // The dialog closes after Set whether or not anything changed.
            dismiss();
        });
        txtCancel.setOnClickListener(view -> dismiss());
        // The Reset view is optional in the layout; when present it is forced visible.
        if (txtReset != null) {
            txtReset.setVisibility(View.VISIBLE);
            txtReset.setOnClickListener(view -> {
                // Reset restores the adapter's default for this type, then simulates a Set click
                // so the default is saved, and the listener notified, through the same comparison
                // logic.
                adapter.resetData(type);
                txtSet.performClick();
            });
        }
    }

    private void setList() {
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(getContext(), R.drawable.common_list_divider_dark));
        adapter = new CommonNumberFormatterAdapter(getActivity(), type);
        recyclerView.setAdapter(adapter);
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        txtSet = dialog.findViewById(R.id.txtSet);
        txtReset = dialog.findViewById(R.id.txtReset);
        txtCancel = dialog.findViewById(R.id.txtCancel);
    }

    private void setData() {
        type = requireArguments().getInt(ARG_FORMATTER_TYPE);
        // Any type other than DECIMAL or GROUPING leaves the title as the layout defines it, and
        // Set then writes nothing.
        if (type == NumberFormatterType.DECIMAL) {
            txtTitle.setText(R.string.settings_number_formatter_decimal_separator);
        } else if (type == NumberFormatterType.GROUPING) {
            txtTitle.setText(R.string.settings_number_formatter_grouping_separator);
        }
    }
}
