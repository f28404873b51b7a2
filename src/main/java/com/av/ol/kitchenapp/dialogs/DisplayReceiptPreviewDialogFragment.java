/*
 * Shows a full-screen preview of an order's customer receipt or kitchen receipt, built on a
 * background task and shown in a RecyclerView. onCreateDialog reads the order and preview type
 * from the arguments and loads the stored receipt printer configuration. It then shows a loading
 * overlay, records a timeline entry and starts the first load. A seek bar changes the characters
 * per line on that same printerData object and reloads the preview on every change. Only the
 * latest load task is kept in a field; the previous one is closed before a new one starts, and the
 * current one is closed when the view is destroyed.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonOnSeekBarChangeListener;
import com.av.ol.common.modules.printers.general.annotations.PrintPreviewType;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintData;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.PrintPreviewVisualizationAdapter;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptTextHolder;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.tasks.DisplayReceiptPreviewLoadDataTask;
import com.av.ol.kitchenapp.utils.PrintingUtils;

import java.util.ArrayList;

public class DisplayReceiptPreviewDialogFragment extends BaseFullscreenDialogFragment {
    private static final String ARG_ORDER = "ARG_ORDER";
    private static final String ARG_PRINT_PREVIEW_TYPE = "ARG_PRINT_PREVIEW_TYPE";
    private Order order;
    /**
     * Holds a PrintPreviewType value. Only RECEIPT and KITCHEN_RECEIPT get their own loading text
     * and timeline entry; any other value still runs the load with whatever text the layout shows.
     */
    private int type;
    /**
     * Loaded once in onCreateDialog and shared by the load task, the adapter and the seek bar
     * listener, which changes its characters per line in place.
     */
    private PrinterData printerData;
    // Views
    private View ltList, ltBottom, ltLoading, ltDebug;
    private AppCompatSeekBar seekbarChars;
    private TextView txtLoading, txtCancel, txtPrint;
    private CommonCircularProgressView progressView;
    private PrintPreviewVisualizationAdapter receiptStyleVisualizationAdapter;
    private RecyclerView recyclerViewVisualization;
    /**
     * The most recent preview load; displayReceipt closes the previous task before putting a new
     * one here.
     */
    private AsyncTask<Void, Void, ArrayList<ReceiptPrintData>> displayReceiptPreviewLoadDataTask;

    /**
     * The order goes in as a Parcelable argument, so it can be read back from the arguments when
     * the fragment is recreated.
     */
    public static DisplayReceiptPreviewDialogFragment newInstance(Order order, int type) {
        DisplayReceiptPreviewDialogFragment frag = new DisplayReceiptPreviewDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ORDER, order);
        args.putInt(ARG_PRINT_PREVIEW_TYPE, type);
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        applyFocusableLogic(dialog);
        dialog.setContentView(R.layout.dialog_display_receipt_preview);
        // Views must be found before setList, setListeners and the loading overlay use them;
        // findViews also hides the print button.
        findViews(dialog);
        obtainArgs();
        // Without an order the dialog dismisses itself, but a Dialog is still returned because
        // onCreateDialog must not return null.
        if (order != null) {
            setList();
            setListeners();
            // Must be set before displayReceipt and the seek bar setup, because both read
            // printerData.
            printerData = ReceiptPrinterPreferencesUtil.getReceiptPrintingConfigurationAsModel();
            ltLoading.setVisibility(View.VISIBLE);
            progressView.startAnimation();
            if (type == PrintPreviewType.RECEIPT) {
                txtLoading.setText(R.string.progress_generate_receipt);
                createTimeline(Timeline.previewReceipt(order));
            } else if (type == PrintPreviewType.KITCHEN_RECEIPT) {
                txtLoading.setText(R.string.progress_generate_kitchen_receipt);
                createTimeline(Timeline.previewKitchenReceipt(order));
            }
            displayReceipt();
            setDialogFullScreen(dialog);
            ltDebug.setVisibility(isDebug() ? View.VISIBLE : View.GONE);
            // The progress is set before the listener is attached, so the stored width does not
            // start a second load.
            seekbarChars.setProgress(printerData.getCharactersPerLine());
            seekbarChars.setOnSeekBarChangeListener(new CommonOnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every progress change, whether from the user or from code, writes the width
                    // into printerData, shows the number on the cancel label and starts a fresh
                    // load. For example, dragging from 42 to 48 sets 48 characters and rebuilds
                    // the preview at that width.
                    printerData.setCharactersPerLine(progress);
                    txtCancel.setText(String.valueOf(progress));
                    displayReceipt();
                }
            });
        } else {
            dismiss();
        }
        return dialog;
    }

    private void obtainArgs() {
        type = requireArguments().getInt(ARG_PRINT_PREVIEW_TYPE);
        order = requireArguments().getParcelable(ARG_ORDER);
    }

    private void findViews(@NonNull Dialog dialog) {
        ltList = dialog.findViewById(R.id.ltList);
        ltLoading = dialog.findViewById(R.id.ltLoading);
        ltBottom = dialog.findViewById(R.id.ltBottom);
        ltDebug = dialog.findViewById(R.id.ltDebug);
        seekbarChars = dialog.findViewById(R.id.seekbarChars);
        txtLoading = dialog.findViewById(R.id.txtLoading);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtPrint = dialog.findViewById(R.id.print_textview);
        progressView = dialog.findViewById(R.id.progressView);
        txtPrint.setVisibility(View.GONE);
        recyclerViewVisualization = dialog.findViewById(R.id.visualization_recycler_view);
    }

    private void setList() {
        receiptStyleVisualizationAdapter = new PrintPreviewVisualizationAdapter(requireContext());
        recyclerViewVisualization.setHasFixedSize(true);
        recyclerViewVisualization.setAdapter(receiptStyleVisualizationAdapter);
    }

    private void setListeners() {
        txtCancel.setOnClickListener((v -> dismiss()));
        txtPrint.setOnClickListener((v -> printReceipt()));
    }

    /**
     * Does nothing when the fragment has no context, so a reload after detaching is skipped.
     */
    private void displayReceipt() {
        if (getContext() != null) {
            CommonAsyncTaskUtils.closeTask(displayReceiptPreviewLoadDataTask);
            // A new ReceiptTextHolder is built on each call and gets the current printerData, type
            // and order. The callback below handles the result.
            displayReceiptPreviewLoadDataTask = new DisplayReceiptPreviewLoadDataTask(getContext(), type, new ReceiptTextHolder(getContext()), printerData, order, result -> {
                // A null result, a lost context or views that are already gone close the dialog
                // instead of showing an empty preview.
                if (getContext() != null && result != null && ltList != null && receiptStyleVisualizationAdapter != null) {
                    ltList.setVisibility(View.VISIBLE);
                    ltBottom.setVisibility(View.VISIBLE);
                    receiptStyleVisualizationAdapter.updateData(printerData, result);
                    // Posting defers the switch to wrap-content height until the queued message
                    // runs after the adapter update, and then forces a redraw and relayout.
                    recyclerViewVisualization.post(() -> {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        recyclerViewVisualization.setLayoutParams(layoutParams);
                        recyclerViewVisualization.invalidate();
                        recyclerViewVisualization.requestLayout();
                    });
                    if (ltLoading != null) {
                        CommonViewUtils.removeViews(ltLoading);
                    }
                } else {
                    dismiss();
                }
            });
            // Runs on the shared thread pool, so preview loads do not wait behind other AsyncTasks
            // on the default serial executor.
            displayReceiptPreviewLoadDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The dialog closes only when PrintingUtils reports that printing was started; on false it
     * stays open.
     */
    private void printReceipt() {
        if (PrintingUtils.printReceipt(getContext(), order)) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the pending load when the view goes away. The callback's null checks still cover
        // a result that arrives afterwards.
        CommonAsyncTaskUtils.closeTask(displayReceiptPreviewLoadDataTask);
    }
}
