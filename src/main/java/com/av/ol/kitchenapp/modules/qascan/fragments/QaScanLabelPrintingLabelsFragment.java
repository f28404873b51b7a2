/*
 * Shows the items of one QA scan order as a checkable list and sends the checked ones to label
 * printing. The order id travels in the arguments; initData loads the order and its items from the
 * database on the shared executor, then posts back through handler to build the adapter and set
 * the buttons. A print tap stores the count, locks printing with isPrintingLabels, shows a sent
 * status and starts QaScanPrintLabelsTask. labelPrintingFinished later clears the lock or shows an
 * error. The adapter reads the same lock through its listener, and onDestroyView hands the task to
 * the common close helper.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.LabelPrintingResultType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanPrintLabelsAdapter;
import com.av.ol.kitchenapp.modules.qascan.decorators.QaScanListOrdersDecorator;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemCheckHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanListPrintLabelsDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanPrintLabelsDialogListener;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanPrintLabelsTask;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import java.util.ArrayList;

public class QaScanLabelPrintingLabelsFragment extends BaseQaScanFragment {

    // bundle
    private static final String ARG_ORDER_ID = "ARG_ORDER_ID";

    // listener
    private final QaScanPrintLabelsDialogListener listener;

    // bindings
    private View ltRoot;
    private View ltScroll;
    private View viewPrint;
    private View viewStatus;
    private AppCompatImageView imgBack, imgStatus;
    private CommonTextView txtSelectAll, txtPrint, txtCancel, txtItemsTitle, txtStatus;
    private RecyclerView recyclerViewItems;
    private CommonCircularProgressView progressPrint;

    // adapter
    private QaScanPrintLabelsAdapter adapter;

    // data
    private QaScanOrder qaScanOrder;
    /**
     * Stays null when no order matches the id, because the items are loaded only after the order
     * is found.
     */
    private ArrayList<QaScanItem> qaScanItems;

    /**
     * Built once in initAnimations and reused for every error display by fadeInOutView.
     */
    private AnimationSet fadeInOutAnimationSet;

    // vars
    private boolean isAnimationRunning;
    /**
     * Null until the first print; kept so onDestroyView can pass it to the close helper.
     */
    private AsyncTask<Void, Void, Boolean> qaScanPrintLabelsTask;
    /**
     * Number of labels in the last print request; the error text uses it as the plural quantity,
     * since labelPrintingFinished receives no count.
     */
    private int lastPrintedSize;
    /**
     * True from a print tap until labelPrintingFinished reports success or failure; it blocks a
     * second print, disables the print button and is exposed to the adapter.
     */
    private boolean isPrintingLabels;

    // constructor
    public QaScanLabelPrintingLabelsFragment() {
        // Used when the system recreates the fragment; the listener is then null and close only
        // closes.
        this(null);
    }

    public QaScanLabelPrintingLabelsFragment(QaScanPrintLabelsDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only the order id goes into the arguments, so the order is reloaded from the database; the
     * listener lives only in the field.
     */
    public static QaScanLabelPrintingLabelsFragment newInstance(QaScanOrder qaScanOrder, QaScanPrintLabelsDialogListener listener) {
        QaScanLabelPrintingLabelsFragment fragment = new QaScanLabelPrintingLabelsFragment(listener);

        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_ID, qaScanOrder.getOrderId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qa_scan_scanner_print_labels, container, false);

        AnalyticsUtils.setScreen("QaScanScannerPrinterLabels");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Scanner printer labels");

        // findViews must run first because the animation, listener and data steps all touch the
        // bound views; the list and buttons are set later, when the handler runs the posted work.
        findViews(view);
        initAnimations();
        setListeners();
        initData();

        return view;
    }

    private void initData() {
        KitchenApplication.executorService.execute(() -> {
            // Runs on the executor, so the database reads stay off the calling thread;
            // requireArguments throws if the fragment has no arguments.
            int orderId = requireArguments().getInt(ARG_ORDER_ID);

            qaScanOrder = DatabaseUtils.getInstance().getQaScanOrderEntityDAO().loadByOrderId(orderId);

            // If no order matches the id, items are not loaded and the adapter receives a null
            // order and a null list.
            if (qaScanOrder != null) {
                qaScanItems = DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadAllForOrderId(orderId);
            }

            // With a null handler the loaded data is never rendered.
            if (handler != null) {
                handler.post(() -> {

                    // render items
                    setList();
                    // updateBtnStatus reads the adapter, so it must follow setList.
                    updateBtnStatus();

                });
            }
        });
    }

    private void initAnimations() {
        // fade in of the status view
        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(300);
        fadeInAnimation.setStartOffset(1000);

        // fade out of the status view
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(3300);
        fadeOutAnimation.setDuration(300);

        // Built with false, so each child keeps its own interpolator. On the set's timeline the
        // view stays at alpha 0 for the first 1000 ms, fades in until 1300 ms, holds full alpha
        // until 3300 ms and fades out by 3600 ms; fill-after then keeps it at alpha 0.
        fadeInOutAnimationSet = new AnimationSet(false);
        fadeInOutAnimationSet.addAnimation(fadeInAnimation);
        fadeInOutAnimationSet.addAnimation(fadeOutAnimation);
        fadeInOutAnimationSet.setFillAfter(true);
        fadeInOutAnimationSet.setFillEnabled(true);
        // The flag covers the whole set's run so fadeInView and fadeInOutView refuse to start over
        // it; fadeOutView ignores it.
        fadeInOutAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setList() {
        // The decoration is added on each call; setList runs once, from initData.
        recyclerViewItems.addItemDecoration(new QaScanListOrdersDecorator(requireContext()));
        adapter = new QaScanPrintLabelsAdapter(qaScanOrder, qaScanItems, new QaScanListPrintLabelsDialogListener() {
            @Override
            public void onItemSelected(QaScanItemCheckHolder qaScanItemCheckHolder) {
                updateBtnStatus();
            }

            @Override
            public boolean isPrintingLabels() {
                return isPrintingLabels;
            }
        });
        recyclerViewItems.setAdapter(adapter);
    }

    // bindings
    private void setListeners() {

        // back button
        imgBack.setOnClickListener(v -> close());

        // Cancel and back share close, which notifies the listener before closing.
        txtCancel.setOnClickListener(v -> close());

        // print labels
        viewPrint.setOnClickListener(v -> {
            // Taps during a print are ignored here as well as by the disabled button.
            if (!isPrintingLabels) {
                ArrayList qaScanItems = adapter.getCheckedItems();

                // A null or empty selection does nothing; with 3 items checked, lastPrintedSize
                // becomes 3 and the status reads as 3 labels sent.
                if (qaScanItems != null && !qaScanItems.isEmpty()) {
                    isPrintingLabels = true;
                    lastPrintedSize = qaScanItems.size();

                    updateBtnStatus();

                    // The sent status is shown as the task starts, before any result arrives;
                    // status 1 takes the count as its first data element.
                    displayResultStatus(1, qaScanItems.size());

                    // THREAD_POOL_EXECUTOR runs the task in parallel instead of on AsyncTask's
                    // serial default executor.
                    qaScanPrintLabelsTask = new QaScanPrintLabelsTask(qaScanOrder, qaScanItems, this::restartLabelPrinting)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });


        txtSelectAll.setOnClickListener(v -> {
            // After toggling all items, the Select all text and the print button follow the new
            // state.
            adapter.changeAll();
            updateBtnStatus();
        });
    }

    private void close() {
        if (listener != null) {
            listener.onCancel();
        }
        closeFragment();
    }

    /**
     * Requires adapter to be set, so it can only run after setList.
     */
    private void updateBtnStatus() {

        // select all btn
        txtSelectAll.setText(adapter.isAllChecked() ?
                R.string.kds_qa_scan_info_clear_all
                : R.string.kds_qa_scan_info_select_all);

        // Cancel and back stay enabled even during a print.
        txtCancel.setEnabled(true);
        imgBack.setEnabled(true);

        // Print is enabled only when no print is running and at least one item is checked;
        // otherwise it is disabled and the progress view is shown.
        if (!isPrintingLabels && adapter.hasAnyChecked()) {
            // print
            viewPrint.setEnabled(true);
            txtPrint.setEnabled(true);
            progressPrint.setVisibility(View.GONE);

        } else {
            viewPrint.setEnabled(false);
            txtPrint.setEnabled(false);
            progressPrint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status 1 casts data[0] to int, so it needs an Integer count; status 2 reads lastPrintedSize
     * and ignores data. Any other status changes nothing.
     */
    private void displayResultStatus(int status, Object... data) {

        if (status == 1) { // 1 => Success
            viewStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_green_rounded);
            imgStatus.setImageResource(R.drawable.ic_qa_scan_check_2);
            // The count is both the plural quantity and the format argument: 1 picks the singular
            // form, 4 the plural form with 4 inserted.
            txtStatus.setText(getResources().getQuantityString(R.plurals.plural_kds_qa_scan_labels_sent_to_printer, (int)data[0], (int)data[0]));

            // show view
            fadeInView(viewStatus, imgStatus, txtStatus);

        } else if (status == 2) { // 2 => Error printing
            viewStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_red_rounded);
            imgStatus.setImageResource(R.drawable.ic_qa_scan_cancel);
            txtStatus.setText(getResources().getQuantityString(R.plurals.plural_kds_qa_scan_printer_error_labels_not_printed, lastPrintedSize));

            // show view
            fadeInOutView(viewStatus, imgStatus, txtStatus);

            // Failure clears the lock here, so print can be tapped again.
            isPrintingLabels = false;
            updateBtnStatus();
        }
    }

    /**
     * The context and viewStatus checks skip all UI work once the fragment is detached or before
     * its views are bound. A result other than SUCCESS or FAILED leaves isPrintingLabels set.
     */
    @Override
    public void labelPrintingFinished(int result) {
        if (getContext() != null) {
            if (viewStatus != null) {
                if (result == LabelPrintingResultType.SUCCESS) { // 1 => Success
                    // hide view
                    fadeOutView(viewStatus, imgStatus, txtStatus);

                    isPrintingLabels = false;
                    updateBtnStatus();

                } else if (result == LabelPrintingResultType.FAILED) { // 2 => Error printing
                    // show error
                    displayResultStatus(2);
                }
            }
        }
    }

    /**
     * Skipped while the fade-in-out set runs, so a new sent status cannot cut into an error being
     * shown. Each view drops its old animation and is made visible before the shared 300 ms fade
     * starts; fill-after holds full alpha.
     */
    private void fadeInView(View... views) {
        if (views != null && views.length > 0 && !isAnimationRunning) {

            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);

            for (View view :
                    views) {
                if (view != null) {
                    view.clearAnimation();
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Unlike fadeInView this also runs during the fade-in-out set and clears it; views stay
     * VISIBLE at alpha 0, so they keep their layout space.
     */
    private void fadeOutView(View... views) {
        if (views != null && views.length > 0) {

            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);

            for (View view :
                    views) {
                if (view != null) {
                    view.clearAnimation();
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(animation);
                }
            }
        }
    }

    private void fadeInOutView(View... views) {
        // Does nothing while the set is already running, so a repeated error does not restart its
        // timeline.
        if (!isAnimationRunning) {
            for (View view :
                    views) {
                if (view != null) {
                    view.clearAnimation();
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(fadeInOutAnimationSet);
                }
            }
        }
    }

    private void findViews(View v) {
        ltRoot = v.findViewById(R.id.ltRoot);
        ltScroll = v.findViewById(R.id.ltScroll);
        viewPrint = v.findViewById(R.id.viewPrint);
        viewStatus = v.findViewById(R.id.viewStatus);
        recyclerViewItems = v.findViewById(R.id.recyclerViewItems);
        progressPrint = v.findViewById(R.id.progressPrint);
        txtSelectAll = v.findViewById(R.id.txtSelectAll);
        txtPrint = v.findViewById(R.id.txtPrint);
        txtCancel = v.findViewById(R.id.txtCancel);
        txtItemsTitle = v.findViewById(R.id.txtItemsTitle);
        txtStatus = v.findViewById(R.id.txtStatus);
        imgBack = v.findViewById(R.id.imgBack);
        imgStatus = v.findViewById(R.id.imgStatus);
    }

    @Override
    public void onDestroyView() {
        // The task is released before super tears the view down; it is still null if no print was
        // started.
        CommonAsyncTaskUtils.closeTask(qaScanPrintLabelsTask);
        super.onDestroyView();
    }
}
