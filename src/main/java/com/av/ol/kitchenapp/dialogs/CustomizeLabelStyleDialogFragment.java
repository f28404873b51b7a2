/*
 * Shows a full-screen editor for label print styles, with a settings list on the left and a
 * visualization on the right that both draw from the same rows. When the dialog is created, a
 * background task loads the rows and type names, and the callback fills both lists. Edits in the
 * settings list reach updateData, which rebuilds the visualization from the settings adapter's
 * rows. Clicking a visualization item highlights and scrolls to the matching settings row. Revert
 * replaces the rows with what a revert task returns, and Set saves the settings adapter's rows and
 * then dismisses; both track an event and back up printer settings.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.LabelStyleAdapter;
import com.av.ol.kitchenapp.adapters.LabelStyleVisualizationAdapter;
import com.av.ol.kitchenapp.interfaces.ChangeInputValueForLabelPrinterListener;
import com.av.ol.kitchenapp.interfaces.LabelStyleListener;
import com.av.ol.kitchenapp.interfaces.LabelStyleVisualizationItemListener;
import com.av.ol.kitchenapp.model.holders.CustomizeLabelStyleLoadDataHolder;
import com.av.ol.kitchenapp.tasks.CustomizeLabelRevertDataTask;
import com.av.ol.kitchenapp.tasks.CustomizeLabelSetDataTask;
import com.av.ol.kitchenapp.tasks.CustomizeLabelStyleLoadDataTask;
import com.av.ol.kitchenapp.utils.BackupUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;

import java.util.ArrayList;

public class CustomizeLabelStyleDialogFragment extends BaseFullscreenDialogFragment implements LabelStyleListener,
        LabelStyleVisualizationItemListener {

    /**
     * Type names from the latest load or revert result, passed to the visualization adapter with
     * the rows; null until the first load callback runs.
     */
    private String[] types;

    private View ltLeft;
    private View ltRight;
    private TextView txtTitle;

    private CommonCircularProgressView progressView;
    private RecyclerView recyclerViewSettings;
    private RecyclerView recyclerViewVisualization;

    private View txtRevert;
    private View txtSet;
    private View txtCancel;

    private LabelStyleAdapter labelStyleAdapter;
    private LabelStyleVisualizationAdapter labelStyleVisualizationAdapter;

    // Asynchronous tasks
    @Nullable
    private AsyncTask<Void, Void, CustomizeLabelStyleLoadDataHolder> customizeLabelStyleLoadDataTask, customizeLabelRevertDataTask;
    /**
     * Kept with the other task fields so onDestroy can close them; each stays null until its task
     * is first started.
     */
    @Nullable
    private AsyncTask<Void, Void, Boolean> customizeLabelSetDataTask;

    /**
     * Arguments are an empty bundle, so every instance starts the same and gets its data from the
     * load task.
     */
    public static CustomizeLabelStyleDialogFragment newInstance() {
        CustomizeLabelStyleDialogFragment fragment = new CustomizeLabelStyleDialogFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.setCancelable(true);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the back button and a tap outside the content close the dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window fills the screen and adds no background of its own, so only the
                // layout's drawing is visible.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // findViews must run before loadData and setListeners, because both use the view fields it
        // assigns.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_customize_label_style);

        findViews(dialog);

        loadData();

        setListeners();

        return dialog;
    }

    private void loadData() {
        progressView.startAnimation();

        // The callback returns early if the fragment has lost its context or the views were never
        // found, so a late result cannot touch a dead dialog.
        customizeLabelStyleLoadDataTask = new CustomizeLabelStyleLoadDataTask(holder -> {
            if (getContext() == null || ltRight == null) {
                return;
            }

            // types is stored before setList because the visualization adapter is built or
            // refreshed with it.
            types = holder.getTypes();

            // The progress view is removed rather than hidden, so a later revert shows no spinner.
            CommonViewUtils.removeViews(progressView);

            setList(holder.getData());
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The first call creates both adapters around the same list, and later calls, from revert,
     * hand the new list to the existing adapters through setData.
     */
    private void setList(ArrayList<PrintStyleInfo> list) {
        if (getContext() == null) {
            return;
        }

        // Show the list of label settings and the visualization
        ltLeft.setVisibility(View.VISIBLE);
        ltRight.setVisibility(View.VISIBLE);

        // A null adapter means this is the first result, so the adapter is created and attached;
        // otherwise only its data is swapped.
        if (labelStyleAdapter == null) {
            labelStyleAdapter = new LabelStyleAdapter(getContext(), list, this);

            recyclerViewSettings.setHasFixedSize(true);
            recyclerViewSettings.setAdapter(labelStyleAdapter);
        } else {
            // Update the existing adapter
            labelStyleAdapter.setData(list, true);
        }

        if (labelStyleVisualizationAdapter == null) {
            labelStyleVisualizationAdapter = new LabelStyleVisualizationAdapter(requireContext(), list, types);
            labelStyleVisualizationAdapter.setListener(this);

            recyclerViewVisualization.setHasFixedSize(true);
            recyclerViewVisualization.setAdapter(labelStyleVisualizationAdapter);
        } else {
            // Update the existing adapter
            labelStyleVisualizationAdapter.setData(list, types, true);
        }

        // Scroll to top of the list after applying the data
        recyclerViewSettings.scrollToPosition(0);
    }

    private void findViews(Dialog view) {
        ltLeft = view.findViewById(R.id.ltLeft);
        ltRight = view.findViewById(R.id.ltRight);

        txtTitle = view.findViewById(R.id.title_textview);

        progressView = view.findViewById(R.id.progressView);
        recyclerViewSettings = view.findViewById(R.id.list_recycler_view);
        recyclerViewVisualization = view.findViewById(R.id.visualization_recycler_view);
        DividerItemDecoration itemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.common_list_divider_darker));
        recyclerViewSettings.addItemDecoration(itemDecoration);
        // With no item animator, rows change in place without animation when the data is replaced
        // or a row is highlighted.
        recyclerViewSettings.setItemAnimator(null);

        txtRevert = view.findViewById(R.id.revert_textview);
        txtSet = view.findViewById(R.id.set_textview);
        txtCancel = view.findViewById(R.id.cancel_textview);
    }

    private void setListeners() {
        // Revert only works once the first load has created the settings adapter, so clicks before
        // that do nothing. The callback sets types before setList, as the load callback does.
        txtRevert.setOnClickListener(v -> {
            if (labelStyleAdapter != null) {
                customizeLabelRevertDataTask = new CustomizeLabelRevertDataTask(holder -> {
                    if (getContext() == null || ltRight == null) {
                        return;
                    }

                    types = holder.getTypes();

                    // Track event
                    trackEvent("Setting - Label printer - Label customization");

                    setList(holder.getData());

                    // Back up the printer settings
                    BackupUtils.createBackup(getContext(), null, "printer_settings.txt");
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        txtSet.setOnClickListener(v -> {
            if (labelStyleAdapter != null) {
                // The task receives the settings adapter's current rows, including any unsaved
                // edits, and the dialog stays open until its callback runs.
                customizeLabelSetDataTask = new CustomizeLabelSetDataTask(labelStyleAdapter.getData(), () -> {
                    if (getContext() == null || ltRight == null) {
                        return;
                    }

                    // Track event
                    trackEvent("Setting - Label printer - Label customization");

                    // Back up the printer settings
                    BackupUtils.createBackup(getContext(), null, "printer_settings.txt");

                    dismiss();
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        txtCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void updateData() {
        // Update the visualization adapter with new data
        labelStyleVisualizationAdapter.setData(labelStyleAdapter.getData(), types, true);
    }

    @Override
    public void displayMaxCharsPerLine(int position) {
        PrintStyleInfo printStyleInfo = labelStyleAdapter.getItem(position);

        DialogUtils.displayInputValueForLabelPrinter(getChildFragmentManager(),
                printStyleInfo.getMaxCharactersPerLine(),
                new ChangeInputValueForLabelPrinterListener() {
                    @Override
                    public void valueChanged(int value) {
                        // Hide keyboard
                        hideKeyboard();

                        // Accepts 1 to 9999: for example 42 updates the row, while 0 or 10000
                        // shows an error naming the interval 0 to 10000.
                        if (value > 0 && value < 10000) {
                            labelStyleAdapter.updateMaxCharactersPerLineForRow(position, value);
                        } else {
                            displayError(getString(R.string.toast_error_value_number_interval_up_down,
                                    0,
                                    10000));
                        }
                    }

                    @Override
                    public void disable() {
                        // Hide keyboard
                        hideKeyboard();

                        // Turns off the limit for the row instead of setting a number.
                        labelStyleAdapter.disableMaxCharactersPerLineForRow(position);
                    }
                });
    }

    @Override
    public void onItemClick(PrintStyleInfo printStyleInfo) {
        if (labelStyleAdapter != null) {
            // Highlight current item in the list
            int highlightPosition = labelStyleAdapter.highlightItem(printStyleInfo);
            if (highlightPosition != RecyclerView.NO_POSITION && recyclerViewSettings.getLayoutManager() != null) {
                recyclerViewSettings.getLayoutManager().scrollToPosition(highlightPosition);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Any of the three tasks may still be null, for example when Set or Revert was never
        // clicked.
        super.onDestroy();

        // Close the asynchronous tasks
        CommonAsyncTaskUtils.closeTask(customizeLabelStyleLoadDataTask,
                customizeLabelRevertDataTask,
                customizeLabelSetDataTask);
    }
}
