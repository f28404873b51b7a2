/*
 * Lets the user tick apps in a list and saves the ids of the ticked apps as the switch app list in
 * preferences. onCreateDialog sets the app-list layout, looks up the views, sets fixed texts,
 * creates the adapter with a divider, wires the buttons and labels the check-all toggle. The
 * adapter reports back through dataChanged, which refreshes that label. Set saves the selection
 * and notifies the optional SwitchAppListListener. Cancel and touches outside the dialog close it
 * without saving.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonSwitchAppListAdapter;
import com.av.ol.common.interfaces.SwitchAppListItemListener;
import com.av.ol.common.interfaces.SwitchAppListListener;
import com.av.ol.common.models.holders.models.ModelSwitchAppRow;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonRecyclerViewUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class CommonSwitchAppListDialogFragment extends CommonDialogFragment implements SwitchAppListItemListener {

    private RecyclerView recyclerView;
    private TextView txtTitle;
    private TextView txtChangeSelection;
    private TextView txtSet;
    private TextView txtCancel;

    private SwitchAppListListener listener;
    private CommonSwitchAppListAdapter adapter;

    /**
     * Takes no options: the arguments bundle is empty and the dialog is always cancellable.
     */
    public static CommonSwitchAppListDialogFragment newInstance() {
        CommonSwitchAppListDialogFragment commonSwitchAppListDialogFragment = new CommonSwitchAppListDialogFragment();
        Bundle args = new Bundle();
        commonSwitchAppListDialogFragment.setArguments(args);
        commonSwitchAppListDialogFragment.setCancelable(true);
        return commonSwitchAppListDialogFragment;
    }


    // public methods

    public void setListener(SwitchAppListListener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // remove title bar
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        dialog.setContentView(R.layout.common_dialog_app_list);

        // find views
        findViews(dialog);

        // set initial data
        setData();

        // set adapter
        setList();

        // attach listeners
        setListeners();

        // Must follow setList, because it reads counts from the adapter that setList creates.
        updateSelectionBtn();

        return dialog;
    }

    // private methods

    private void setListeners() {


        txtSet.setOnClickListener(view -> {

            // Only selected rows contribute, in the adapter's order. A null array or an empty
            // selection still saves an empty JSON array.
            ArrayList<ModelSwitchAppRow> array = adapter.getArray();
            JSONArray jsonArray = new JSONArray();
            if(array != null) {
                for(ModelSwitchAppRow row : array) {
                    if(row.isSelected())
                        jsonArray.put(row.getAppId());
                }
            }
            // The preference is written before listChanged is called and before the dialog closes.
            CommonPreferencesUtil.setSwitchAppList(jsonArray);
            if (listener != null)
                listener.listChanged();

            dismiss();
        });

        txtChangeSelection.setOnClickListener(view -> {

            // Works as a toggle: any selection, including all rows, clears every row, and only an
            // empty selection checks them all. For example, with 5 rows and 2 ticked, the click
            // unchecks all, and updateSelectionBtn then recomputes the label from the new counts.
            // With 0 rows, 0 equals the total, so the first branch runs.
            int total = adapter.getItemCount();
            int selectedCount = adapter.getSelectedCount();

            if(selectedCount == total) {

                adapter.changeCheckAll(false);

            } else if(selectedCount > 0) {

                adapter.changeCheckAll(false);

            } else if(selectedCount == 0) {

                adapter.changeCheckAll(true);
            }

            updateSelectionBtn();
        });

        txtCancel.setOnClickListener(view -> dismiss());
    }

    private void setList() {

        // Creates the adapter and registers this fragment as its item listener, so the adapter's
        // calls reach dataChanged.
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(getContext(), R.drawable.common_list_divider_dark));

        // Set CommonSwitchAppListAdapter
        (adapter = new CommonSwitchAppListAdapter(requireContext())).setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void findViews(Dialog dialog) {

        recyclerView = dialog.findViewById(R.id.recyclerview);
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtChangeSelection = dialog.findViewById(R.id.change_selection_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }


    private void setData() {
        txtTitle.setText(R.string.settings_switch_app_list);
        txtCancel.setText(R.string.action_cancel);
        txtSet.setText(R.string.action_set);
    }

    /**
     * Called by the adapter through SwitchAppListItemListener, since setList registered this
     * fragment with it.
     */
    @Override
    public void dataChanged() {
        updateSelectionBtn();
    }

    /**
     * Uses the same branches as the toggle, so the label names the action the next click takes:
     * uncheck all while anything is selected, and check all when nothing is. With an empty list, 0
     * equals 0 and the label shows uncheck all.
     */
    private void updateSelectionBtn() {

        int total = adapter.getItemCount();
        int selectedCount = adapter.getSelectedCount();

        if(selectedCount == total) {

            txtChangeSelection.setText(R.string.action_uncheck_all);

        } else if(selectedCount > 0) {

            txtChangeSelection.setText(R.string.action_uncheck_all);

        } else if(selectedCount == 0) {

            txtChangeSelection.setText(R.string.action_check_all);
        }
    }
}
