/*
 * Shows a full-screen list of time shift modes and saves the selected mode to preferences on OK.
 * The adapter shows the options and tracks the selected type. Its own listener opens an interval
 * dialog, and the interval picked there is saved at once as SHIFT_THE_TIME with its minute
 * difference before the adapter reloads. OK stores the adapter's selected type and then notifies
 * the optional listener. Cancel only dismisses, so an interval already picked stays stored.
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
import com.av.ol.kitchenapp.adapters.TimeShiftOptionsAdapter;
import com.av.ol.kitchenapp.annotations.IntervalDialogType;
import com.av.ol.kitchenapp.annotations.TimeShiftType;
import com.av.ol.kitchenapp.interfaces.DialogIntOptionListener;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class TimeShiftOptionsDialogFragment extends BaseDialogFragment {

    private TextView txtTitle;
    private TextView btnOk;
    private TextView btnCancel;

    private RecyclerView recyclerView;

    private TimeShiftOptionsAdapter adapter;

    /**
     * Optional caller callback, notified after OK saves the type; it is skipped when null.
     */
    private DialogIntOptionListener listener;

    public static TimeShiftOptionsDialogFragment newInstance() {
        TimeShiftOptionsDialogFragment f = new TimeShiftOptionsDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.setCancelable(true);
        return f;
    }

    public void setListener(DialogIntOptionListener listener) {
        this.listener = listener;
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
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_list);

        // findViews must run first, since setList, setData and setListeners all use the view
        // fields.
        findViews(dialog);
        setList();
        setData();
        setListeners();

        return dialog;
    }

    private void setListeners() {

        btnOk.setOnClickListener(view -> {
            // Only the type is stored here; the minute difference is stored when the interval
            // dialog returns.
            PreferencesUtil.setTimeShiftType(adapter.getSelectedType());
            if (listener != null) {
                listener.onValueChanged();
            }
            dismiss();
        });

        btnCancel.setOnClickListener(view -> dismiss());
    }

    private void setList() {

        adapter = new TimeShiftOptionsAdapter(requireContext());
        // The interval dialog runs under the child fragment manager, so it belongs to this
        // fragment.
        adapter.setListener(() -> DialogUtils.displayIntervalDialog(
                getChildFragmentManager(),
                IntervalDialogType.SHIFT_THE_TIME,
                interval -> {
                    // Both preferences are written immediately, without waiting for OK; reinitData
                    // then rebuilds the adapter from them.
                    PreferencesUtil.setTimeShiftType(TimeShiftType.SHIFT_THE_TIME);
                    PreferencesUtil.setTimeShiftMinutesDiff(interval);
                    adapter.reinitData(getContext(), true);
                }));

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(requireContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void setData() {
        // The shared dialog_list layout gets its title and button texts in code.
        txtTitle.setText(R.string.settings_kds_time_shift);
        btnCancel.setText(R.string.action_cancel);
        btnOk.setText(R.string.action_set);
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        btnOk = dialog.findViewById(R.id.btnOk);
        btnCancel = dialog.findViewById(R.id.btnCancel);
    }
}
