/*
 * Shows a full-screen, dismissible list in which the user picks the name-vs-short-name
 * configuration held by NameVsShortNameDialogAdapter. Set writes the adapter's selection to
 * preferences as a configuration, logs an analytics event and closes. Reset only asks the adapter
 * to reset its own data, so nothing is stored until Set is pressed afterwards, and Cancel closes
 * without saving. The adapter field is created in setList and read by the click handlers only when
 * they are pressed.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.NameVsShortNameDialogAdapter;
import com.av.ol.kitchenapp.decorations.GridManagerDecoration;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class NameVsShortNameDialogFragment extends BaseDialogFragment {
    private RecyclerView recyclerView;

    private TextView txtReset;
    private TextView txtSet;
    private TextView txtCancel;

    private NameVsShortNameDialogAdapter adapter;

    public static NameVsShortNameDialogFragment newInstance() {
        NameVsShortNameDialogFragment instance = new NameVsShortNameDialogFragment();
        instance.setArguments(new Bundle());
        instance.setCancelable(true);

        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dismissal by back and by touching outside is enabled only once the dialog exists.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        dialog.setContentView(R.layout.dialog_name_vs_short_name);

        findViews(dialog);

        setList();

        setListeners();

        return dialog;
    }

    private void setListeners() {
        //region Set
        txtSet.setOnClickListener(view -> {
            // The preference is written before tracking and dismissal. Closing any other way
            // leaves the stored configuration as it was.
            PreferencesUtil.setNameVsShortNameConfiguration(adapter.getSelectedListAsConfiguration());
            // Uses the inherited tracking holder with a fixed event name for this setting.
            mixpanelAPIHolder.trackEvent(getContext(), "Setting - Name vs. short name");
            dismiss();
        });
        //endregion

        //region Cancel
        txtCancel.setOnClickListener(view -> dismiss());
        //endregion

        //region Reset
        txtReset.setOnClickListener(view -> adapter.resetData(getContext()));
        //endregion

    }

    private void setList() {
        // Created with the required context; the reset and set handlers use this same instance.
        adapter = new NameVsShortNameDialogAdapter(requireContext());

        // Separates items with GridManagerDecoration, using the common_list_divider drawable.
        recyclerView.addItemDecoration(new GridManagerDecoration(getContext(), R.drawable.common_list_divider, 0));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.recyclerView);

        txtSet = dialog.findViewById(R.id.txtSet);
        txtReset = dialog.findViewById(R.id.txtReset);
        txtCancel = dialog.findViewById(R.id.txtCancel);
    }
}
