/*
 * Shows a full-screen list editor for warning-color rows and saves the resulting configuration to
 * preferences. The adapter holds the editable rows and calls back into this fragment when a row's
 * time threshold should change. An interval dialog then collects the new minutes and writes them
 * back into that row through the adapter. Nothing is saved until Set; Reset and Cancel leave
 * preferences untouched.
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
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.WarningColorsDialogAdapter;
import com.av.ol.kitchenapp.annotations.IntervalDialogType;
import com.av.ol.kitchenapp.interfaces.WarningColorsListListener;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsRow;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

/**
 * Implements WarningColorsListListener so the adapter can hand threshold edits back here.
 */
public class WarningColorsDialogFragment extends BaseDialogFragment implements WarningColorsListListener {

    private ViewGroup ltRoot;

    private TextView txtTitle;
    private TextView txtSetSelected;
    private TextView txtReset;
    private TextView txtCancel;

    private RecyclerView recyclerView;
    private WarningColorsDialogAdapter adapter;

    public static WarningColorsDialogFragment newInstance() {
        final WarningColorsDialogFragment dialogFragment = new WarningColorsDialogFragment();
        dialogFragment.setArguments(new Bundle());
        dialogFragment.setCancelable(true);

        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The full-screen flag is applied to the window before the content is set, and only when a
        // window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        dialog.setContentView(R.layout.dialog_warning_colors_list);

        findViews(dialog);

        setList();

        setListeners();

        return dialog;
    }

    private void setListeners() {
        // Records an analytics event through the inherited mixpanelAPIHolder, then stores the
        // adapter's selection as the warning-color configuration before closing.
        txtSetSelected.setOnClickListener(v -> {
            mixpanelAPIHolder.trackEvent(getContext(), "Setting - Warning colors");
            PreferencesUtil.setWarningColors(adapter.getSelectedListAsConfiguration());
            WarningColorsDialogFragment.this.dismiss();
        });

        txtReset.setOnClickListener(v -> {
            // Resets only the rows in the adapter; the stored configuration changes only if Set is
            // tapped afterwards.
            adapter.resetList();
        });

        // Closes without saving any edits made in the list.
        txtCancel.setOnClickListener(v -> WarningColorsDialogFragment.this.dismiss());
    }

    private void setList() {
        adapter = new WarningColorsDialogAdapter(requireContext());
        // This fragment is registered as the adapter's listener before the adapter is attached, so
        // threshold callbacks reach timeThresholdChanged.
        adapter.setListener(this);
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDecoration(
                requireContext()
        ));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.root_layout);
        txtTitle = dialog.findViewById(R.id.title_textview);
        recyclerView = dialog.findViewById(R.id.recyclerview);
        txtSetSelected = dialog.findViewById(R.id.set_selected_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }

    @Override
    public void timeThresholdChanged(ModelWarningColorsRow warningColorsRow) {
        // Opens the interval picker with the child fragment manager, starting from the row's
        // current threshold in minutes. The chosen value is written back into that same row
        // through the adapter.
        DialogUtils.displayIntervalDialog(
                getChildFragmentManager(),
                IntervalDialogType.WARNING_COLORS_TIME_THRESHOLD, warningColorsRow.getTimeThresholdAsMin(),
                newInterval -> adapter.updateThresholdInMinsForModel(warningColorsRow, newInterval)
        );
    }
}
