/*
 * Shows a full-screen editor for the print style of one receipt type. It has a settings list and a
 * preview list, and both are filled from the same loaded holder. Creation binds the views, wires
 * the buttons and reads the type argument, then starts a background load whose callback hides the
 * progress view and builds both adapters. Edits in the settings adapter reach the preview through
 * updateData, and clicks in the preview highlight and scroll to the matching setting. Revert
 * replaces the lists with a task's result, and Set saves the edited list and dismisses. Both make
 * a backup when they finish, and all three tasks are closed in onDestroyView.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.ReceiptStyleAdapter;
import com.av.ol.kitchenapp.adapters.ReceiptStyleVisualizationAdapter;
import com.av.ol.kitchenapp.annotations.IntervalDialogType;
import com.av.ol.kitchenapp.interfaces.ReceiptStyleListener;
import com.av.ol.kitchenapp.interfaces.ReceiptStyleVisualizationItemListener;
import com.av.ol.kitchenapp.model.holders.CustomizeReceiptStyleLoadDataHolder;
import com.av.ol.kitchenapp.tasks.CustomizeReceiptRevertDataTask;
import com.av.ol.kitchenapp.tasks.CustomizeReceiptStyleLoadDataTask;
import com.av.ol.kitchenapp.tasks.CustomizeReceiptStyleSetDataTask;
import com.av.ol.kitchenapp.utils.BackupUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;

import java.util.ArrayList;

public class CustomizeReceiptStyleDialogFragment extends BaseFullscreenDialogFragment implements ReceiptStyleListener, ReceiptStyleVisualizationItemListener {
    /**
     * Argument key that newInstance writes the type under and setData reads it back from.
     */
    private static final String PRINT_STYLE_DB_TYPE = "PRINT_STYLE_DB_TYPE";

    private View ltLeft, ltRight;

    private TextView txtTitle;

    private CommonCircularProgressView progressView;

    private RecyclerView recyclerViewSettings, recyclerViewVisualization;

    private TextView txtRevert, txtSet, txtCancel;

    private ReceiptStyleAdapter receiptStyleAdapter;

    private ReceiptStyleVisualizationAdapter receiptStyleVisualizationAdapter;

    /**
     * Receipt type from the arguments. Only "receipt" and "kitchen_receipt" get a title and a
     * tracked event, and any other value keeps the layout's default title. It is also passed to
     * every task and to the preview adapter.
     */
    private String type;

    /**
     * Taken from the latest load or revert holder and handed to the preview adapter together with
     * the style list.
     */
    private String[] types;

    /**
     * Each task is kept in a field so onDestroyView can close it.
     */
    private AsyncTask<Void, Void, CustomizeReceiptStyleLoadDataHolder> customizeReceiptStyleLoadDataTask;

    private AsyncTask<Void, Void, CustomizeReceiptStyleLoadDataHolder> customizeReceiptRevertDataTask;

    private AsyncTask<Void, Void, Boolean> customizeReceiptStyleSetDataTask;

    /**
     * Builds a cancelable dialog for one receipt type, which is stored in the arguments so it is
     * still there when the fragment is recreated.
     */
    public static CustomizeReceiptStyleDialogFragment newInstance(String type) {
        CustomizeReceiptStyleDialogFragment fragment = new CustomizeReceiptStyleDialogFragment();

        Bundle args = new Bundle();
        args.putString(PRINT_STYLE_DB_TYPE, type);
        fragment.setArguments(args);

        fragment.setCancelable(true);

        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the user close the editor with back or with a touch outside, to match the
        // cancelable flag set in newInstance.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onStart() {
        super.onStart();

        // Stretches the window to the whole screen and clears the default window background so
        // only the layout's own backgrounds are drawn.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order matters: findViews must run before anything touches the view fields, and
        // setData must run before loadData because the load task is built with the type that
        // setData assigns.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customize_receipt_style);

        findViews(dialog);
        setListeners();
        setData();

        loadData();

        return dialog;
    }

    private void loadData() {
        // The progress view spins until the load callback removes it from the layout.
        progressView.startAnimation();

        customizeReceiptStyleLoadDataTask = new CustomizeReceiptStyleLoadDataTask(type,
                holder -> {
                    // The callback can arrive after the fragment is detached or its views are
                    // gone, so the results are dropped in that case.
                    if (getContext() == null || ltRight == null) {
                        return;
                    }

                    // Types must be stored before setList, because the preview adapter receives
                    // this field rather than reading it from the holder.
                    types = holder.getTypes();

                    CommonViewUtils.removeViews(progressView);

                    setList(holder);
                });

        customizeReceiptStyleLoadDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setData() {
        // A missing argument leaves type null, so no title is set.
        type = requireArguments().getString(PRINT_STYLE_DB_TYPE);

        if (type != null) {
            if (type.equals("receipt")) {
                txtTitle.setText(R.string.settings_printer_receipt_design);
            } else if (type.equals("kitchen_receipt")) {
                txtTitle.setText(R.string.settings_printer_kitchen_receipt_design);
            }
        }
    }

    private void findViews(Dialog dialog) {
        ltLeft = dialog.findViewById(R.id.ltLeft);
        ltRight = dialog.findViewById(R.id.ltRight);

        txtTitle = dialog.findViewById(R.id.title_textview);

        progressView = dialog.findViewById(R.id.progressView);

        recyclerViewSettings = dialog.findViewById(R.id.list_recycler_view);
        recyclerViewVisualization = dialog.findViewById(R.id.visualization_recycler_view);

        // Adds dividers to the settings list only, using a darker drawable in place of the default
        // one.
        DividerItemDecoration itemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_darker));
        recyclerViewSettings.addItemDecoration(itemDecoration);

        // With no item animator, changes such as highlights or edited values redraw in place
        // without animating.
        recyclerViewSettings.setItemAnimator(null);

        txtRevert = dialog.findViewById(R.id.revert_textview);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }

    /**
     * The first call creates both adapters. Later calls, such as after a revert, push the new list
     * into the existing adapters. Both adapters are given the same list object from the holder.
     */
    private void setList(CustomizeReceiptStyleLoadDataHolder holder) {
        if (getContext() == null) {
            return;
        }

        ltLeft.setVisibility(View.VISIBLE);
        ltRight.setVisibility(View.VISIBLE);

        ArrayList<PrintStyleInfo> data = holder.getData();

        if (receiptStyleAdapter == null) {
            receiptStyleAdapter = new ReceiptStyleAdapter(getContext(), holder.getPrinterData(), data, this);

            recyclerViewSettings.setHasFixedSize(true);
            recyclerViewSettings.setAdapter(receiptStyleAdapter);
        } else {
            receiptStyleAdapter.setData(data, true);
        }

        if (receiptStyleVisualizationAdapter == null) {
            receiptStyleVisualizationAdapter = new ReceiptStyleVisualizationAdapter(requireContext(), type,
                    holder.getPrinterData(), data, types);

            recyclerViewVisualization.setHasFixedSize(true);

            // The listener is attached before the adapter is set, so preview clicks reach
            // onItemClick from the first bind.
            receiptStyleVisualizationAdapter.setListener(this);

            recyclerViewVisualization.setAdapter(receiptStyleVisualizationAdapter);
        } else {
            receiptStyleVisualizationAdapter.setData(type, data, types, true);
        }

        // Returns the settings list to the top after each fill, since a reverted list may be
        // shorter than the scroll position.
        recyclerViewSettings.scrollToPosition(0);
    }

    private void setListeners() {
        txtRevert.setOnClickListener(view -> {
            // Revert and Set do nothing until the first load has created the settings adapter.
            if (receiptStyleAdapter == null) {
                return;
            }

            customizeReceiptRevertDataTask = new CustomizeReceiptRevertDataTask(type,
                    holder -> {
                        if (getContext() == null || ltRight == null) {
                            return;
                        }

                        if (type.equals("receipt")) {
                            trackEvent("Setting - Receipt printer - Customize receipt design");
                        } else if (type.equals("kitchen_receipt")) {
                            trackEvent("Setting - Receipt printer - Customize kitchen receipt design");
                        }

                        types = holder.getTypes();

                        // The reverted holder rebuilds both lists in place, and the dialog stays
                        // open.
                        setList(holder);

                        // Writes a backup after the change, as Set does.
                        BackupUtils.createBackup(getContext(), null, "printer_settings.txt");
                    });

            customizeReceiptRevertDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        txtSet.setOnClickListener(view -> {
            if (receiptStyleAdapter == null) {
                return;
            }

            // Sends the settings adapter's current list, including every edit made through the
            // customize callbacks, to the save task.
            customizeReceiptStyleSetDataTask = new CustomizeReceiptStyleSetDataTask(type, receiptStyleAdapter.getData(),
                    () -> {
                        if (getContext() == null || ltRight == null) {
                            return;
                        }

                        if (type.equals("receipt")) {
                            trackEvent("Setting - Receipt printer - Customize receipt design");
                        } else if (type.equals("kitchen_receipt")) {
                            trackEvent("Setting - Receipt printer - Customize kitchen receipt design");
                        }

                        BackupUtils.createBackup(getContext(), null, "printer_settings.txt");

                        // Closes only after the save callback runs, so a failed or dropped
                        // callback leaves the dialog open.
                        dismiss();
                    });

            customizeReceiptStyleSetDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        txtCancel.setOnClickListener(view -> dismiss());
    }

    @Override
    public void updateData() {
        // Called by the settings adapter when a setting changes. It rebinds the preview with that
        // adapter's current list so the preview follows every edit.
        receiptStyleVisualizationAdapter.setData(type, receiptStyleAdapter.getData(), types, true);
    }

    @Override
    public void customizeMaxLines(int position, PrintStyleInfo printStyleInfo) {
        // Opens an interval picker that starts at the stored value or its default. The chosen
        // value is written back to the settings row at the same position.
        DialogUtils.displayIntervalDialog(getChildFragmentManager(), IntervalDialogType.RECEIPT_MAX_LINES_TO_PRINT, printStyleInfo.getMaxLinesToPrintOrDefault(),
                maxLines -> receiptStyleAdapter.updateMaxLinesToPrint(position, maxLines));
    }

    @Override
    public void customizePrefix(int position, PrintStyleInfo printStyleInfo) {
        // Opens a text input that starts with the current prefix and stores the result on that
        // row. customizeSuffix below works the same way for the suffix.
        CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_receipt_printer_prefix, printStyleInfo.getPrefix(), InputType.TYPE_CLASS_TEXT, true, "",
                prefix -> receiptStyleAdapter.updatePrefix(position, prefix));
    }

    @Override
    public void customizeSuffix(int position, PrintStyleInfo printStyleInfo) {
        CommonDialogUtils.changeInput(getChildFragmentManager(), R.string.settings_receipt_printer_suffix, printStyleInfo.getSuffix(), InputType.TYPE_CLASS_TEXT, true, "",
                suffix -> receiptStyleAdapter.updateSuffix(position, suffix));
    }

    @Override
    public void onItemClick(PrintStyleInfo printStyleInfo) {
        if (receiptStyleAdapter != null) {
            // highlightItem returns the row index of the clicked style, or -1 when it is not in
            // the settings list. Only a real index scrolls, and only if a layout manager is
            // attached.
            int index = receiptStyleAdapter.highlightItem(printStyleInfo);

            if (index != -1 && recyclerViewSettings.getLayoutManager() != null) {
                recyclerViewSettings.getLayoutManager().scrollToPosition(index);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes the load, revert and save tasks together so no callback reaches the dialog after
        // its views are gone.
        CommonAsyncTaskUtils.closeTask(customizeReceiptStyleLoadDataTask, customizeReceiptRevertDataTask, customizeReceiptStyleSetDataTask);
    }
}
