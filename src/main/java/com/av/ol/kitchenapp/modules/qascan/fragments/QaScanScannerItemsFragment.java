/*
 * Shows the QA-scan orders and their items and checks items off as their barcodes are scanned.
 * initData reads orders, defects and items from the local database on a background executor, then
 * posts to the main thread to build the list adapter and the QaScanScanner. When a scanned barcode
 * matches an item that can still be increased, an update task is sent, and on success the adapter
 * count rises and a label print task starts. The report-issue and search buttons open a chain of
 * overlay screens, where each step's listener opens the next one. The isCoverVisible flag and
 * viewCover pause the camera scanner while any overlay is up, and isUpdatingBarcode, shared by the
 * scanner callback and the update task, keeps only one barcode in flight.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanScannerAdapter;
import com.av.ol.kitchenapp.modules.qascan.annotations.QaScanScanningResultType;
import com.av.ol.kitchenapp.modules.qascan.decorators.QaScanListOrdersDecorator;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanDefect;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrderWithItemsHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanScanner;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanUpdateItem;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportDeliverableDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportListDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportPhotoDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportScanItemBarcodeDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportTakeReviewDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanScannerFragmentListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanScannerListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanScannerOrderDetailDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanScannerUpdateItemListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanSearchItemDialogListener;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanPrintLabelsTask;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanUpdateItemTask;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import java.util.ArrayList;

public class QaScanScannerItemsFragment extends BaseQaScanFragment {

    /**
     * Getting bundle datas
     */
    private static final String ARG_QA_SCAN_PARTNER_ID = "ARG_QA_SCAN_PARTNER_ID";
    private static final String ARG_QA_SCAN_ORDERS_IDS = "ARG_QA_SCAN_ORDERS_IDS";

    /**
     * Passed to QaScanScanner and matched again in onRequestPermissionsResult, so the scanner
     * receives the answer to its own camera permission request.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 71; // Camera permission request code value

    /**
     * Views
     */
    private ConstraintLayout ltRoot;
    private CommonTextView txtFlashIcon, txtTitle, txtReportIssue, txtNotification;
    private AppCompatImageView imgBack, imgSearch, imgNotification;
    /**
     * viewCover is shown while overlay screens sit above the list. viewNotification,
     * imgNotification and txtNotification together form the banner that slides in after a report
     * is submitted.
     */
    private View viewCover, viewNotification, viewBgTopReportIssue, viewBgBottomReportIssue;
    private RecyclerView recyclerViewItems;

    /**
     * Class variables
     */
    private ArrayList<QaScanOrder> qaScanOrders;
    /**
     * Searched by findScannedDefectsKey for the defect key sent with each item update.
     */
    private ArrayList<QaScanDefect> qaScanDefects;
    private ArrayList<QaScanOrderWithItemsHolder> qaScanOrdersWithItemsHolders;
    private QaScanScanner qaScanScanner;
    private QaScanScannerAdapter adapter;
    /**
     * Built once in initAnimations and reused for every banner, so slideInOutView needs
     * initAnimations to have run first.
     */
    private AnimationSet slideInOutAnimationSet;
    /**
     * isUpdatingBarcode is true from when a barcode matches an increasable item until the update
     * reports back or the network check fails. While it is true, further scans return
     * IS_PROCESSING_BARCODE. isCoverVisible is true while an overlay is shown, and it stops
     * onResume from restarting the scanner behind that overlay.
     */
    private boolean isUpdatingBarcode = false, isCoverVisible = false;
    private QaScanScannerFragmentListener listener;
    /**
     * Both task fields are kept so onDestroyView can close them. Each new call overwrites the
     * field.
     */
    private AsyncTask<Void, Void, Boolean> qaScanPrintLabelsTask;
    private AsyncTask<Void, Void, QaScanUpdateItem> qaScanUpdateItemTask;

    /**
     * The partner server id goes into the bundle only when a partner is given. The orders ids list
     * is always stored. The listener travels through the constructor, not the bundle.
     */
    public static QaScanScannerItemsFragment newInstance(@Nullable QaScanPartner qaScanPartner, @NonNull ArrayList<Integer> qaScanOrdersIds, QaScanScannerFragmentListener listener) {
        QaScanScannerItemsFragment fragment = new QaScanScannerItemsFragment(listener);
        Bundle args = new Bundle();
        if (qaScanPartner != null) {
            args.putInt(ARG_QA_SCAN_PARTNER_ID, qaScanPartner.getServerId());
        }
        args.putIntegerArrayList(ARG_QA_SCAN_ORDERS_IDS, qaScanOrdersIds);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves listener null, so closeScreen reports onFinish only for instances built through
     * newInstance.
     */
    public QaScanScannerItemsFragment() {
    }

    public QaScanScannerItemsFragment(QaScanScannerFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is stored in the inherited view field, which initScanner later hands
        // to QaScanScanner.
        view = inflater.inflate(R.layout.fragment_qa_scan_scanner, container, false);

        AnalyticsUtils.setScreen("QAScanScanner");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Scanner");

        // findViews must run before initData, because the posted setup block checks ltRoot and
        // uses every view field.
        findViews(view);

        initData();

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request code is forwarded to the scanner. Any other code goes to the
        // default handling.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (qaScanScanner != null) {
                qaScanScanner.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (qaScanScanner != null) {
            qaScanScanner.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (qaScanScanner != null) {
            qaScanScanner.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When an overlay screen is up, the scanner stays paused on resume. changeScreenVisibility
        // restarts it once the cover is removed.
        if (!isCoverVisible && qaScanScanner != null) {
            qaScanScanner.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qaScanScanner != null) {
            qaScanScanner.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending update and print tasks are closed before the view goes away. The flag is reset
        // so a recreated view does not start with every scan reported as still processing.
        CommonAsyncTaskUtils.closeTask(qaScanUpdateItemTask, qaScanPrintLabelsTask);
        isUpdatingBarcode = false;
        if (qaScanScanner != null) {
            qaScanScanner.onDestroy();
        }
        super.onDestroyView();
    }

    private void initData() {
        // Database reads run on the shared executor. The results are stored in fields, and the
        // view setup is posted to the main-thread handler only after all three loads finish.
        KitchenApplication.executorService.execute(() -> {
            // Loading orders, defects and items
            final ArrayList<Integer> qaScanOrdersIds = requireArguments().getIntegerArrayList(ARG_QA_SCAN_ORDERS_IDS);
            // Orders are loaded by the ids from the arguments, and then their items are loaded for
            // exactly those orders.
            qaScanOrders = DatabaseUtils.getInstance().getQaScanOrderEntityDAO().loadAllByOrderId(qaScanOrdersIds);
            qaScanDefects = DatabaseUtils.getInstance().getQaScanDefectEntityDAO().loadAll();
            qaScanOrdersWithItemsHolders = DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadAllByOrders(qaScanOrders);

            if (handler != null) {
                handler.post(() -> {
                    // Skips setup if the fragment has lost its context or its views in the
                    // meantime. The order matters: initAnimations runs before any banner can be
                    // shown, and setList creates the adapter before the scanner can deliver
                    // barcodes to it.
                    if (getContext() != null && ltRoot != null) {
                        showView(ltRoot);
                        initAnimations();
                        setListeners();
                        setList();
                        initScanner();
                        hideKeyboard();
                    }
                });
            }
        });
    }

    /**
     * Report-issue and search stay enabled only while the adapter says some items still need
     * scanning. Before the adapter exists, both are disabled.
     */
    private void updateReportIssueBtn() {
        if (adapter != null) {
            final boolean isEnabled = adapter.hasItemsToBeScanned();
            txtReportIssue.setEnabled(isEnabled);
            imgSearch.setEnabled(isEnabled);
        } else {
            txtReportIssue.setEnabled(false);
            imgSearch.setEnabled(false);
        }
    }

    private void initAnimations() {
        // Moves from two of its own heights above its place (-2f) down to its resting position
        // over 300 ms. The overshoot interpolator with tension 0.8 lets it bounce slightly past
        // the end.
        final TranslateAnimation slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -2f, Animation.RELATIVE_TO_SELF, 0f);
        slideInAnimation.setInterpolator(new OvershootInterpolator(0.8f));
        slideInAnimation.setDuration(300);

        // Moves back up to -2 heights. With a 5300 ms start offset and the 300 ms slide-in, the
        // banner rests in place for about 5000 ms before the anticipate interpolator pulls it out.
        final TranslateAnimation slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -2f);
        slideOutAnimation.setInterpolator(new AnticipateInterpolator(0.8f));
        slideOutAnimation.setStartOffset(5300);
        slideOutAnimation.setDuration(300);

        // The false argument lets each child keep its own interpolator. Fill-after leaves the
        // views at the final, off-screen position once the set ends, instead of snapping back into
        // view.
        slideInOutAnimationSet = new AnimationSet(false);
        slideInOutAnimationSet.addAnimation(slideInAnimation);
        slideInOutAnimationSet.addAnimation(slideOutAnimation);
        slideInOutAnimationSet.setFillAfter(true);
        slideInOutAnimationSet.setFillEnabled(true);
    }

    private void setList() {
        recyclerViewItems.addItemDecoration(new QaScanListOrdersDecorator(requireContext()));
        // The adapter field is assigned inside the call. Tapping a row opens the order detail
        // screen for that item.
        recyclerViewItems.setAdapter(adapter = new QaScanScannerAdapter(qaScanOrdersWithItemsHolders, this::displayOrderDetail));
    }

    private void initScanner() {
        // Built on the main thread after the data has loaded, with the fragment's root view, the
        // camera request code and a listener that bridges scanner events back into this fragment.
        qaScanScanner = new QaScanScanner(view, getContext(), REQUEST_CAMERA_PERMISSION, "QaScan_ListOfItems", true, new QaScanScannerListener() {
            @Override
            public Context getContext() {
                return QaScanScannerItemsFragment.this.getContext();
            }

            @Override
            public Fragment getFragment() {
                return QaScanScannerItemsFragment.this;
            }

            @Override
            public MixpanelAPIHolder getMixpanelAPIHolder() {
                return mixpanelAPIHolder;
            }

            @Override
            public LifecycleOwner getViewLifecycleOwner() {
                return QaScanScannerItemsFragment.this.getViewLifecycleOwner();
            }

            // Returns the immediate result type. BARCODE_ALREADY_SCANNED means the item matched
            // but cannot be increased, SCAN_FAILED means there is no adapter or no match, and
            // IS_PROCESSING_BARCODE means another scan is in flight. When a network update starts,
            // UNKNOWN is returned and the real outcome is applied later through
            // applyActionToResultType.
            @Override
            public int scannedBarcode(String barcode) {
                QaScanScannerItemsFragment.this.log("ScannedBarcode " + isUpdatingBarcode);
                if (!isUpdatingBarcode) {
                    if (adapter != null) {
                        // The flag is raised before the lookup. Every synchronous exit below
                        // lowers it again, while the update path leaves it raised until onUpdated,
                        // onError or the no-network branch clears it.
                        isUpdatingBarcode = true;
                        trackEvent("QA Scan - Scanned barcode", barcode);
                        final QaScanItemHolder qaScanItemHolder = adapter.findItemByBarcode(barcode);
                        if (qaScanItemHolder != null) {
                            if (qaScanItemHolder.getItem().canBeIncreased()) {
                                updateScanItem(qaScanItemHolder, new QaScanScannerUpdateItemListener() {
                                    @Override
                                    public void onUpdated(QaScanItemHolder holder) {
                                        if (adapter != null) {
                                            adapter.increaseScannedItem(holder);
                                        }
                                        if (qaScanScanner != null) {
                                            qaScanScanner.applyActionToResultType(QaScanScanningResultType.SCANNED_SUCCESSFULLY);
                                        }
                                        // A label print task for the item's order starts only
                                        // after the server confirmed the increase and the adapter
                                        // count rose.
                                        addItemToPrintLabel(holder.getOrder(), holder.getItem());
                                        updateReportIssueBtn();
                                        isUpdatingBarcode = false;
                                    }

                                    @Override
                                    public void onError(QaScanItemHolder holder) {
                                        if (qaScanScanner != null) {
                                            qaScanScanner.applyActionToResultType(QaScanScanningResultType.SCAN_FAILED);
                                        }
                                        isUpdatingBarcode = false;
                                    }
                                });
                                // The update task is still running, so no final result is known
                                // yet. The listener above reports success or failure to the
                                // scanner.
                                return QaScanScanningResultType.UNKNOWN;
                            } else {
                                isUpdatingBarcode = false;
                                return QaScanScanningResultType.BARCODE_ALREADY_SCANNED;
                            }
                        }
                    }
                    isUpdatingBarcode = false;
                    return QaScanScanningResultType.SCAN_FAILED;
                }
                // A previous barcode is still being processed
                return QaScanScanningResultType.IS_PROCESSING_BARCODE;
            }
        });
    }

    private void addItemToPrintLabel(final QaScanOrder qaScanOrder, final QaScanItem qaScanItem) {
        qaScanPrintLabelsTask = new QaScanPrintLabelsTask(qaScanOrder, qaScanItem, this::restartLabelPrinting).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Inside this method, listener means the parameter, not the fragment's listener field. When
     * the network is available, it logs an analytics event built from the order with all of its
     * items freshly read from the database, shows progress and starts the update task. When
     * offline, it reports NO_INTERNET_CONNECTION and clears the busy flag itself, because neither
     * listener callback is invoked in that case.
     */
    private void updateScanItem(final QaScanItemHolder qaScanItemHolder, final QaScanScannerUpdateItemListener listener) {
        if (isNetworkAvailable()) {
            KitchenApplication.executorService.execute(() -> trackQaScanItemHolderEvent("QA Scan - Increase item",
                    new QaScanOrderWithItemsHolder(qaScanItemHolder.getOrder(),
                            DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadAllForOrderId(qaScanItemHolder.getOrder().getOrderId())),
                    qaScanItemHolder.getItem()));

            displayProgress(R.string.kds_qa_scan_progress_updating_item);
            // The task sends the item id with the scanned-type defect key. Its callback hops onto
            // the UI thread through ltRoot.post before it touches views.
            qaScanUpdateItemTask = new QaScanUpdateItemTask(qaScanItemHolder.getItem().getItemId(), findScannedDefectsKey(), true, null, (QaScanUpdateItem qaScanUpdateItem) ->
                ltRoot.post(() -> {
                    hideProgress();
                    // A result that carries an API response is treated as a failure: the error is
                    // tracked and shown, and onError lets the scanner signal SCAN_FAILED.
                    // Otherwise the item model is updated from the result before onUpdated runs,
                    // so the adapter reads the new counts.
                    if (qaScanUpdateItem.hasApiResponse()) {
                        trackApiErrorEvent(qaScanUpdateItem.getApiResponse());
                        displayLongError(CommonAnnotationUtils.getApiResponseFullText(getContext(), qaScanUpdateItem.getApiResponse().getResponseType()));
                        if (listener != null) {
                            listener.onError(qaScanItemHolder);
                        }
                    } else {
                        qaScanItemHolder.getItem().updateScannedItemForUpdateItemModel(qaScanUpdateItem);
                        if (listener != null) {
                            listener.onUpdated(qaScanItemHolder);
                        }
                    }
                })
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            if (qaScanScanner != null) {
                qaScanScanner.applyActionToResultType(QaScanScanningResultType.NO_INTERNET_CONNECTION);
            }
            isUpdatingBarcode = false;
        }
    }

    /**
     * Returns the key of the first defect whose type is scanned. It falls back to "SCANNED" when
     * defects are not loaded or none match.
     */
    private String findScannedDefectsKey() {
        if (qaScanDefects != null) {
            for (QaScanDefect qaScanDefect : qaScanDefects) {
                if (qaScanDefect.isScannedType()) {
                    return qaScanDefect.getKey();
                }
            }
        }
        return "SCANNED";
    }

    private void setListeners() {
        imgBack.setOnClickListener(view -> closeScreen());
        // The cover goes up first so the scanner pauses. The report then starts with every item
        // that is neither scanned nor given a status.
        txtReportIssue.setOnClickListener(view -> {
            changeScreenVisibility(true);
            final QaScanIssueReportModel qaScanIssueReportModel = new QaScanIssueReportModel();
            qaScanIssueReportModel.setItemsIds(adapter.getItemsIdsNotScannedWithoutStatus());
            reportIssue(qaScanIssueReportModel);
        });
        imgSearch.setOnClickListener(view -> {
            changeScreenVisibility(true);
            // Search offers the same candidate items. Picking one opens its order detail, and
            // cancelling drops the cover and resumes scanning.
            startQaScanFragment(QaScanScannerSearchItemFragment.newInstance(adapter.getItemsIdsNotScannedWithoutStatus(), new QaScanSearchItemDialogListener() {
                @Override
                public void onSelected(QaScanItemHolder qaScanItemHolder) {
                    displayOrderDetail(qaScanItemHolder);
                }

                @Override
                public void onCancel() {
                    changeScreenVisibility(false);
                }
            }));
        });
    }

    private void displayOrderDetail(final QaScanItemHolder qaScanItemHolder) {
        // The analytics event is built off the main thread because it reloads every item of the
        // order from the database.
        KitchenApplication.executorService.execute(() -> trackQaScanItemHolderEvent("QA Scan - Display order detail",
                new QaScanOrderWithItemsHolder(qaScanItemHolder.getOrder(),
                        DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadAllForOrderId(qaScanItemHolder.getOrder().getOrderId())),
                qaScanItemHolder.getItem()));

        startQaScanFragment(QaScanScannerOrderDetailFragment.newInstance(qaScanItemHolder.getOrder(), new QaScanScannerOrderDetailDialogListener() {
            @Override
            public void onReportItem(QaScanOrder order, QaScanItem item) {
                closeFragmentsByTag(QaScanScannerOrderDetailFragment.class.getSimpleName());
                changeScreenVisibility(true);
                final ArrayList<QaScanOrder> filteredOrders = new ArrayList<>();
                filteredOrders.add(order);
                final QaScanIssueReportModel qaScanIssueReportModel = new QaScanIssueReportModel();
                qaScanIssueReportModel.setItemsIds(new int[]{item.getItemId()});
                reportIssue(qaScanIssueReportModel);
            }

            @Override
            public void onCancel() {
                changeScreenVisibility(false);
            }
        }));
    }

    private void closeScreen() {
        // Acts only when the back stack has entries. onFinish is reported once, and the listener
        // is then cleared so a later pop cannot report it again.
        if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() != 0) {
            requireActivity().getSupportFragmentManager().popBackStack();
            if (listener != null) {
                listener.onFinish();
                listener = null;
            }
        }
    }

    /**
     * Starts the report chain with the issue list. The list's result picks the next step, and
     * cancel or back there closes every step.
     */
    private void reportIssue(final QaScanIssueReportModel reportModel) {
        trackQaScanIssueReportModelEvent("QA Scan - Start reporting issue", reportModel);
        startQaScanFragment(QaScanIssueReportListFragment.newInstance(reportModel, new QaScanIssueReportListDialogListener() {
            @Override
            public void onResult(QaScanIssueReportModel reportModel) {
                // If an item is assigned and a missing-defect type is chosen, it goes straight to
                // review. If an item is assigned and another type is chosen, it goes to
                // deliverable, then photo, then review. If no item is assigned and the type is
                // missing, the user searches for the item and then reviews. With no item and any
                // other type, it goes to deliverable, then photo, then barcode scan, then review.
                if (reportModel.hasAssignedItem()) {
                    if (reportModel.isMissingDefectType()) {
                        displayTakeReviewDialog(reportModel);
                    } else {
                        displayDeliverableDialog(reportModel);
                    }
                } else if (reportModel.isMissingDefectType()) {
                    displaySearchItemDialog(reportModel);
                } else {
                    displayDeliverableDialog(reportModel);
                }
            }

            @Override
            public void onCancel() {
                cancelAllDialogs();
            }

            @Override
            public void onBack() {
                cancelAllDialogs();
            }
        }));
    }

    /**
     * Offers the same candidate items as the main search. The chosen holder fills the model's
     * order and item before review opens.
     */
    private void displaySearchItemDialog(final QaScanIssueReportModel reportModel) {
        startQaScanFragment(QaScanScannerSearchItemFragment.newInstance(adapter.getItemsIdsNotScannedWithoutStatus(), new QaScanSearchItemDialogListener() {
            @Override
            public void onSelected(QaScanItemHolder qaScanItemHolder) {
                reportModel.updateOrderAndItem(qaScanItemHolder);
                displayTakeReviewDialog(reportModel);
            }

            @Override
            public void onCancel() {
                // The search step closes itself, so this returns to the report list with the
                // cover kept up.
            }
        }));
    }

    private void displayDeliverableDialog(final QaScanIssueReportModel reportModel) {
        startQaScanFragment(QaScanIssueReportDeliverableFragment.newInstance(reportModel, new QaScanIssueReportDeliverableDialogListener() {
            @Override
            public void onResult(QaScanIssueReportModel reportModel) {
                displayTakePhotoDialog(reportModel);
            }

            // Cancel tears down every step and resumes scanning. Back closes only the top step, so
            // the previous step shows again.
            @Override
            public void onCancel() {
                cancelAllDialogs();
            }

            @Override
            public void onBack() {
                closeFragment();
            }
        }));
    }

    private void displayTakePhotoDialog(final QaScanIssueReportModel reportModel) {
        startQaScanFragment(QaScanIssueReportPhotoFragment.newInstance(reportModel, new QaScanIssueReportPhotoDialogListener() {
            @Override
            public void onResult(QaScanIssueReportModel model) {
                // The branch reads the captured reportModel to decide on item assignment, while
                // the next step receives the model delivered by the photo step.
                if (reportModel.hasAssignedItem()) {
                    displayTakeReviewDialog(model);
                } else {
                    displayScanItemDialog(model);
                }
            }

            @Override
            public void onCancel() {
                cancelAllDialogs();
            }

            @Override
            public void onBack() {
                closeFragment();
            }
        }));
    }

    /**
     * Used only when no item is assigned yet, so the user scans the affected item's barcode before
     * review.
     */
    private void displayScanItemDialog(QaScanIssueReportModel reportModel) {
        startQaScanFragment(QaScanIssueReportScanItemBarcodeFragment.newInstance(reportModel, new QaScanIssueReportScanItemBarcodeDialogListener() {
            @Override
            public void onResult(QaScanIssueReportModel reportModel) {
                displayTakeReviewDialog(reportModel);
            }

            @Override
            public void onCancel() {
                cancelAllDialogs();
            }

            @Override
            public void onBack() {
                closeFragment();
            }
        }));
    }

    private void displayTakeReviewDialog(final QaScanIssueReportModel reportModel) {
        startQaScanFragment(QaScanIssueReportTakeReviewFragment.newInstance(reportModel, new QaScanIssueReportTakeReviewDialogListener() {
            @Override
            public void onReviewSuccessfully(QaScanIssueReportModel reportModel) {
                if (adapter != null) {
                    adapter.updateScannedItemForReport(reportModel);
                }
                slideInOutView(reportModel.getItemId(), reportModel.getItemPartnerSystemId(), viewNotification, imgNotification, txtNotification);
                updateReportIssueBtn();
                cancelAllDialogs();
            }

            @Override
            public void onCancel() {
                cancelAllDialogs();
            }

            @Override
            public void onBack() {
                closeFragment();
            }
        }));
    }

    /**
     * Fragments are closed by their simple class names, which covers every step of the search and
     * report chains, and then the cover is removed.
     */
    private void cancelAllDialogs() {
        closeFragmentsByTag(QaScanScannerSearchItemFragment.class.getSimpleName(),
                QaScanIssueReportListFragment.class.getSimpleName(),
                QaScanIssueReportDeliverableFragment.class.getSimpleName(),
                QaScanIssueReportSearchItemFragment.class.getSimpleName(),
                QaScanIssueReportPhotoFragment.class.getSimpleName(),
                QaScanIssueReportScanItemBarcodeFragment.class.getSimpleName(),
                QaScanIssueReportTakeReviewFragment.class.getSimpleName());
        changeScreenVisibility(false);
    }

    /**
     * The banner text carries the item id. Each non-null view is made visible and runs the shared
     * animation set, which leaves it off screen after about 5.6 s.
     */
    private void slideInOutView(final int itemId, String itemPartnerSystemId, View... views) {
        txtNotification.setText(getString(R.string.kds_qa_scan_issue_report_successfully_submitted, itemId));
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(slideInOutAnimationSet);
            }
        }
    }

    /**
     * The flag is stored even when no scanner exists yet, so onResume still honours it. Showing
     * the cover pauses the scanner, and hiding it resumes the scanner and removes the cover.
     */
    private void changeScreenVisibility(boolean isVisible) {
        isCoverVisible = isVisible;
        if (qaScanScanner != null) {
            if (isVisible) {
                qaScanScanner.onPause();
                viewCover.setVisibility(View.VISIBLE);
            } else {
                // With 2D imager scanning enabled, the resume is delayed by 1000 ms. The scanner
                // is checked for null again because the fragment may have been torn down before
                // the delay ends.
                if (qaScanScanner.hasEnabledScanningThrough2DImager()) {
                    viewCover.postDelayed(() -> {
                        if (qaScanScanner != null) {
                            qaScanScanner.onResume();
                        }
                    }, 1000L);
                } else {
                    qaScanScanner.onResume();
                }
                viewCover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds every view field from the inflated layout. It must run before any method that uses
     * these fields.
     */
    private void findViews(View view) {
        ltRoot = view.findViewById(R.id.ltRoot);
        viewCover = view.findViewById(R.id.viewCover);
        viewNotification = view.findViewById(R.id.viewNotification);
        viewBgTopReportIssue = view.findViewById(R.id.viewBgTopReportIssue);
        viewBgBottomReportIssue = view.findViewById(R.id.viewBgBottomReportIssue);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtFlashIcon = view.findViewById(R.id.txtFlashIcon);
        txtReportIssue = view.findViewById(R.id.txtReportIssue);
        txtNotification = view.findViewById(R.id.txtNotification);
        imgBack = view.findViewById(R.id.imgBack);
        imgSearch = view.findViewById(R.id.imgSearch);
        imgNotification = view.findViewById(R.id.imgNotification);
        recyclerViewItems = view.findViewById(R.id.recyclerViewItems);
    }
}
