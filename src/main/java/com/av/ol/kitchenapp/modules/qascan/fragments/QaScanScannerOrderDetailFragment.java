/*
 * Shows one QA-scan order's header details and its items, loaded by order id from the local
 * database on a background executor and then bound through the base fragment's handler. Item rows
 * open a popup whose actions print or preview a label, report an issue through the listener,
 * preview a photo, or manually mark the item arrived through an update task that then queues a
 * label print. A print mode, toggled from the items header action, lets the user check rows and
 * send them as one batch. isPrintingLabels blocks overlapping batches until labelPrintingFinished
 * or a failure banner clears it. Outcomes appear in a status banner driven by shared fade
 * animations.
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
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.LabelPrintingResultType;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanScannerOrderDetailAdapter;
import com.av.ol.kitchenapp.modules.qascan.annotations.QaScanOrderDetailStatusType;
import com.av.ol.kitchenapp.modules.qascan.decorators.QaScanListOrdersDecorator;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanDefect;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemCheckHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanResultStatusHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanUpdateItem;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanListOrderDetailDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanScannerOrderDetailDialogListener;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanPrintLabelsTask;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanUpdateItemTask;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPrintLabelUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QaScanScannerOrderDetailFragment extends BaseQaScanFragment {

    /**
     * Bundle key that carries only the order id; the order, partner, items and defects are all
     * reloaded from the database in initData.
     */
    private static final String ARG_ORDER_ID = "ARG_ORDER_ID";


    // Listeners
    private final QaScanScannerOrderDetailDialogListener listener;

    // UI
    private ConstraintLayout ltRoot;
    private View cardDelivery;
    private View viewDelimiterDeliveryPartner;
    private View viewDelimiterCustomer;
    private View viewDelimiterPostalCode;
    private View viewStatus;
    private View viewPrint;
    private RecyclerView recyclerViewItems;

    private CommonTextView txtStatusTitle;
    private CommonTextView txtOrderTitle;
    private CommonTextView txtRouteTitle;
    private CommonTextView txtDeliveryDateTitle;
    private CommonTextView txtDeliveryDateValue;
    private CommonTextView txtDeliveryWindowTitle;
    private CommonTextView txtDeliveryWindowValue;
    private CommonTextView txtDeliveryPartnerTitle;
    private CommonTextView txtDeliveryPartnerValue;
    private CommonTextView txtCustomerTitle;
    private CommonTextView txtCustomerValue;
    private CommonTextView txtPostalCodeTitle;
    private CommonTextView txtPostalCodeValue;

    private CommonTextView txtItemsTitle;
    private CommonTextView txtItemsAction;
    private CommonTextView txtStatus;
    private CommonTextView txtPrint;
    private CommonTextView txtCancelPrint;

    private AppCompatImageView imgBack;
    private AppCompatImageView imgStatus;
    private CommonCircularProgressView progressPrint;


    // Adapter
    private QaScanScannerOrderDetailAdapter adapter;


    // Data
    private QaScanOrder qaScanOrder;
    /**
     * Partner looked up by the order's partner id; when it is null the partner field shows the
     * unknown text.
     */
    private QaScanPartner qaScanPartner;
    /**
     * Stays null when the order is not found, but in that case the list is never built.
     */
    private ArrayList<QaScanItem> qaScanItems;
    /**
     * All defect definitions, searched by findScannedDefectsKey for the scanned-type key.
     */
    private ArrayList<QaScanDefect> qaScanDefects;

    // Flags
    private boolean isEnabledPrintingLabels;
    /**
     * True from the start of a batch print until a success result or a PRINTING_FAILED banner;
     * while it is true the print button is disabled and further print taps are ignored.
     */
    private boolean isPrintingLabels;
    /**
     * Size of the last batch, used only to pick the plural form of the print-failure message.
     */
    private int lastPrintedSize;

    // Animation
    private AnimationSet fadeInOutAnimationSet;
    /**
     * Maintained by the fade-in-out set's listener; while it is true, fadeInOutView and fadeInView
     * do nothing, so a banner already showing is not restarted or cut short.
     */
    private boolean isAnimationRunning;

    // Tasks
    private AsyncTask<Void, Void, Boolean> qaScanPrintLabelsTask;
    /**
     * Both task references are handed to the close helper in onDestroyView.
     */
    private AsyncTask<Void, Void, QaScanUpdateItem> qaScanUpdateItemTask;


    /**
     * Leaves the listener null, so back and report-issue actions reach no listener.
     */
    public QaScanScannerOrderDetailFragment() {
        this(null);
    }

    public QaScanScannerOrderDetailFragment(QaScanScannerOrderDetailDialogListener listener) {
        this.listener = listener;
    }


    /**
     * The order must be non-null because its id is read right away; the listener goes through the
     * constructor, not the arguments.
     */
    public static QaScanScannerOrderDetailFragment newInstance(QaScanOrder qaScanOrder, QaScanScannerOrderDetailDialogListener listener) {
        QaScanScannerOrderDetailFragment fragment = new QaScanScannerOrderDetailFragment(listener);

        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_ID, qaScanOrder.getOrderId());
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is stored in the base-class field that the rest of the fragment and its base
        // use.
        view = inflater.inflate(R.layout.fragment_qa_scan_scanner_order_detail, container, false);
        AnalyticsUtils.setScreen("QaScanScannerOrderDetail");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Scanner order detail");

        // The order matters: views must be found before listeners or animations touch them, and
        // the banner animation set must exist before any status can be shown.
        findViews(view);

        initAnimations();
        setListeners();
        initData();

        return view;
    }


    @Override
    public void onDestroyView() {
        // Either task may still be null if it was never started.
        CommonAsyncTaskUtils.closeTask(qaScanUpdateItemTask, qaScanPrintLabelsTask);
        super.onDestroyView();
    }


    private void initData() {
        // The database reads run on the application executor to keep them off the UI thread; only
        // the binding below is posted back.
        KitchenApplication.executorService.execute(() -> {
            // requireArguments throws if the fragment was not created with arguments such as those
            // set by newInstance.
            int orderId = requireArguments().getInt(ARG_ORDER_ID);

            // Defects
            qaScanDefects = DatabaseUtils.getInstance().getQaScanDefectEntityDAO().loadAll();

            // Order
            qaScanOrder = DatabaseUtils.getInstance().getQaScanOrderEntityDAO().loadByOrderId(orderId);
            // When no order matches the id, partner and items stay unset and the posted block
            // below skips all binding, so the root view is never shown.
            if (qaScanOrder != null) {
                qaScanPartner = DatabaseUtils.getInstance().getQaScanPartnerEntityDAO().loadByServerId(qaScanOrder.getPartnerId());
                qaScanItems = DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadAllForOrderId(qaScanOrder.getOrderId());
            }

            // By the time the load finishes the fragment may have lost its context or views, so
            // the posted block checks them before binding.
            if (handler != null) {
                handler.post(() -> {
                    if (getContext() != null && ltRoot != null && qaScanOrder != null) {
                        showView(ltRoot);
                        setData();
                        setList();
                    }
                });
            }
        });
    }


    /**
     * Builds the shared banner animation. The fade-in runs from 0 to 300 ms, the view holds full
     * alpha, and the fade-out runs from 2300 to 2600 ms, so the banner is visible for about 2.6
     * seconds in all.
     */
    private void initAnimations() {
        Animation alphaInAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaInAnimation.setInterpolator(new DecelerateInterpolator());
        alphaInAnimation.setDuration(300);
        alphaInAnimation.setStartOffset(0);

        Animation alphaOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaOutAnimation.setInterpolator(new AccelerateInterpolator());
        alphaOutAnimation.setStartOffset(2300);
        alphaOutAnimation.setDuration(300);

        // Passing false lets each child keep its own interpolator, decelerating on the way in and
        // accelerating on the way out.
        fadeInOutAnimationSet = new AnimationSet(false);
        fadeInOutAnimationSet.addAnimation(alphaInAnimation);
        fadeInOutAnimationSet.addAnimation(alphaOutAnimation);
        // Fill-after keeps the final alpha of 0, so the banner stays invisible after the set ends
        // even though its visibility is still VISIBLE.
        fadeInOutAnimationSet.setFillAfter(true);
        fadeInOutAnimationSet.setFillEnabled(true);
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


    /**
     * Fills the header from the loaded order. Customer, postcode and partner fall back to the
     * unknown-status string when their value is missing.
     */
    private void setData() {
        // Status title
        if (qaScanOrder.isCanceled()) {
            txtStatusTitle.setText(R.string.kds_qa_scan_info_canceled);
            txtStatusTitle.setVisibility(View.VISIBLE);
        } else if (!qaScanOrder.hasRouteInfo()) {
            txtStatusTitle.setVisibility(View.GONE);
        } else {
            txtStatusTitle.setVisibility(View.GONE);
        }

        // Order title
        txtOrderTitle.setText(getString(R.string.printer_label_info_order) + " " + qaScanOrder.getOrderCounterAndPartnerSystemId());

        // Route title
        if (qaScanOrder.hasDeliveryId() && qaScanOrder.hasOrderInDelivery()) {
            txtRouteTitle.setText(getString(R.string.kds_qa_scan_info_route) + " " + qaScanOrder.getDeliveryId()
                    + " - " + getString(R.string.kds_qa_scan_info_stop) + " " + qaScanOrder.getOrderInDeliveryNormalized());
        } else {
            txtRouteTitle.setText(R.string.kds_qa_scan_info_route_unassigned);
        }

        // Delivery Date value
        txtDeliveryDateValue.setText(qaScanOrder.getFinishesAtAsDateString());

        // Delivery Window value
        txtDeliveryWindowValue.setText(qaScanOrder.getDeliveryWindow());

        // Customer value
        txtCustomerValue.setText(qaScanOrder.hasCustomerName() ? qaScanOrder.getCustomerName() : getString(R.string.ekasa_info_connectivity_status_unknown));

        // Postal code
        txtPostalCodeValue.setText(qaScanOrder.hasCustomerPostcode() ? qaScanOrder.getCustomerPostcode() : getString(R.string.ekasa_info_connectivity_status_unknown));

        // Delivery partner value
        txtDeliveryPartnerValue.setText(qaScanPartner != null ? qaScanPartner.getName() : getString(R.string.ekasa_info_connectivity_status_unknown));
    }


    /**
     * Builds the adapter from the loaded order and items. Its callback forwards row menu requests
     * and check changes here and reports the two print-mode flags back to the adapter for row
     * rendering.
     */
    private void setList() {
        recyclerViewItems.addItemDecoration(new QaScanListOrdersDecorator(requireContext()));
        recyclerViewItems.setAdapter(adapter = new QaScanScannerOrderDetailAdapter(qaScanOrder, qaScanItems, new QaScanListOrderDetailDialogListener() {

            @Override
            public void onDisplayItemOptions(View anchor, QaScanItemCheckHolder qaScanItemCheckHolder) {
                QaScanItem qaScanItem = qaScanItemCheckHolder.getQaScanItem();

                // Items that do not allow options get no popup at all.
                if (qaScanItem.canDisplayMenuOptions()) {
                    PopupMenu popup = new PopupMenu(requireContext(), anchor);
                    popup.getMenuInflater().inflate(R.menu.popup_qa_scan_order_detail, popup.getMenu());
                    popup.setOnMenuItemClickListener(menuItem -> {
                        hideKeyboard();

                        if (menuItem.getItemId() == R.id.action_print_label) {
                            // The printer setting is checked before the single-item print task is
                            // queued; otherwise the user is offered the settings dialog.
                            if (PreferencesUtil.isLabelPrinterEnabled()) {
                                addItemToPrintLabel(qaScanItem);
                            } else {
                                displayPrinterNotEnabledDialog();
                            }
                        } else if (menuItem.getItemId() == R.id.action_preview_label) {
                            // The preview renders the same label bytes that printing would use,
                            // built from partner, order and item; the partner may be null here.
                            DialogUtils.displayLabelPreview(getChildFragmentManager(), QaScanPrintLabelUtils.getQaScanPrintLabelDataByteArray(getContext(), qaScanPartner, qaScanOrder, qaScanItem));
                        } else if (menuItem.getItemId() == R.id.action_report_issue) {
                            if (listener != null) {
                                listener.onReportItem(qaScanOrder, qaScanItem);
                            }
                        } else if (menuItem.getItemId() == R.id.action_preview_image) {
                            displayImagePreview(qaScanItem);
                        } else if (menuItem.getItemId() == R.id.action_mark_arrived_item) {
                            manuallyMarkArrivedItem(qaScanItem);
                        }
                        return true;
                    });
                    // Each action is shown only when the item allows it, so the click handler
                    // above does not check again.
                    popup.getMenu().findItem(R.id.action_print_label).setVisible(qaScanItem.canPrintLabel());
                    popup.getMenu().findItem(R.id.action_preview_label).setVisible(qaScanItem.canPreviewLabel());
                    popup.getMenu().findItem(R.id.action_preview_image).setVisible(qaScanItem.canDisplayPreviewImageMenu());

                    popup.getMenu().findItem(R.id.action_report_issue).setVisible(qaScanItem.canReportIssue());

                    popup.getMenu().findItem(R.id.action_mark_arrived_item).setVisible(qaScanItem.canMarkArrivedItem());

                    popup.show();
                }
            }

            @Override
            public void onRowClicked(QaScanItemCheckHolder qaScanItemCheckHolder) {
                // Checking or unchecking a row can change both the select-all/clear-all text and
                // whether printing is allowed.
                updateBtnStatus();
            }

            @Override
            public boolean isPrintingLabels() {
                return isPrintingLabels;
            }

            @Override
            public boolean isEnabledPrintingLabels() {
                return isEnabledPrintingLabels;
            }
        }));
    }


    /**
     * Derives the header action text and the print controls from the adapter's checked state and
     * isPrintingLabels. For example, with no rows checked the print button is disabled, and with
     * every row checked the action reads clear all.
     */
    private void updateBtnStatus() {
        txtItemsAction.setText(adapter.isAllChecked()
                ? R.string.kds_qa_scan_info_clear_all
                : R.string.kds_qa_scan_info_select_all);
        // Cancel and back are re-enabled on every refresh.
        txtCancelPrint.setEnabled(true);
        imgBack.setEnabled(true);

        progressPrint.setVisibility(isPrintingLabels ? View.VISIBLE : View.GONE);

        // Printing is allowed only when no batch is running and at least one row is checked.
        if (isPrintingLabels || !adapter.hasAnyChecked()) {
            viewPrint.setEnabled(false);
            txtPrint.setEnabled(false);
        } else {
            viewPrint.setEnabled(true);
            txtPrint.setEnabled(true);
        }
    }


    /**
     * A single-item print does not set isPrintingLabels, so it leaves batch printing available.
     * Completion goes through restartLabelPrinting, and the field then points to this task.
     */
    private void addItemToPrintLabel(QaScanItem qaScanItem) {
        qaScanPrintLabelsTask = new QaScanPrintLabelsTask(qaScanOrder, qaScanItem, this::restartLabelPrinting)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Needs network access; without it only the orange no-internet banner is shown. On success the
     * item's scanned state is updated in place and a label print is queued for it.
     */
    private void manuallyMarkArrivedItem(QaScanItem qaScanItem) {
        if (isNetworkAvailable()) {
            trackQaScanItemEvent("QA Scan - Manually mark arrived item", qaScanItem);

            displayProgress(R.string.kds_qa_scan_info_mark_arrived_progress);

            // The scanned defect key is resolved from the loaded defects at call time.
            qaScanUpdateItemTask = new QaScanUpdateItemTask(qaScanItem.getItemId(), findScannedDefectsKey(), true, null, qaScanUpdateItem -> {
                // The progress is hidden before either outcome is handled.
                hideProgress();

                // An API response on the result means the call failed; its response type is turned
                // into the red banner text.
                if (qaScanUpdateItem.hasApiResponse()) {
                    trackApiErrorEvent(qaScanUpdateItem.getApiResponse());

                    displayResultStatus(new QaScanResultStatusHolder(QaScanOrderDetailStatusType.MANUALLY_MARK_ARRIVED_ITEM_ERROR, CommonAnnotationUtils.getApiResponseFullText(getContext(), qaScanUpdateItem.getApiResponse().getResponseType())));
                } else {
                    qaScanItem.updateScannedItemForUpdateItemModel(qaScanUpdateItem);

                    // The adapter is null-checked because the callback can arrive after the view
                    // state has changed.
                    if (adapter != null) {
                        adapter.increaseScannedItem(qaScanItem);
                    }

                    // The title is preferred; when it is missing, the title with barcode is shown
                    // instead.
                    displayResultStatus(new QaScanResultStatusHolder(QaScanOrderDetailStatusType.MANUALLY_MARK_ARRIVED_ITEM_SUCCESSFULLY, qaScanItem.getTitle() != null ? qaScanItem.getTitle() : qaScanItem.getTitleWithBarcode()));

                    addItemToPrintLabel(qaScanItem);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            displayResultStatus(new QaScanResultStatusHolder(QaScanOrderDetailStatusType.NO_INTERNET_CONNECTION));
        }
    }


    /**
     * Returns the key of the first defect marked as scanned type, or the literal fallback when the
     * defects are not loaded or none matches.
     */
    private String findScannedDefectsKey() {
        if (qaScanDefects != null) {
            for (QaScanDefect qaScanDefect : qaScanDefects) { // Find correct defect key for scanned status type
                if (qaScanDefect.isScannedType()) {
                    return qaScanDefect.getKey();
                }
            }
        }

        return "SCANNED"; // default
    }


    /**
     * The photo address is built from the account id, the item's order id and its item id, with a
     * .jpg name, and is shown in an image dialog titled with the item's barcode title.
     */
    private void displayImagePreview(QaScanItem qaScanItem) {
        String imagePreviewUrl = "https://s3-eu-west-1.amazonaws.com/qascanphotos/" + AccountsSettingsUtils.getAccountId() + "/" + qaScanItem.getOrderId() + "/" + qaScanItem.getItemId() + ".jpg";
        log("displayImagePreview " + imagePreviewUrl);

        CommonDialogUtils.displayImage(getChildFragmentManager(), qaScanItem.getTitleWithBarcode(), new String[]{imagePreviewUrl});
    }


    private void setListeners() {
        // The listener is notified before the fragment closes itself.
        imgBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }

            closeFragment();
        });

        // Taps are ignored while a batch is running, and nothing happens when no rows are checked.
        viewPrint.setOnClickListener(v -> {
            if (PreferencesUtil.isLabelPrinterEnabled()) {
                if (!isPrintingLabels) {
                    ArrayList<QaScanItem> checkedQaScanItems = adapter.getCheckedItems();
                    if (checkedQaScanItems != null && !checkedQaScanItems.isEmpty()) {
                        // The flag is set and the buttons refreshed before the task starts, so a
                        // second tap in between is rejected.
                        isPrintingLabels = true;
                        lastPrintedSize = checkedQaScanItems.size();

                        updateBtnStatus();

                        // This banner only fades in and stays up until labelPrintingFinished fades
                        // it out or a failure replaces it.
                        displayResultStatus(new QaScanResultStatusHolder(QaScanOrderDetailStatusType.PRINTING_LABELS, checkedQaScanItems.size()));

                        qaScanPrintLabelsTask = new QaScanPrintLabelsTask(qaScanOrder, checkedQaScanItems, this::restartLabelPrinting)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                }
            } else {
                displayPrinterNotEnabledDialog();
            }
        });

        // The header action has two roles: in print mode it checks or clears all rows; outside
        // print mode it enters print mode.
        txtItemsAction.setOnClickListener(v -> {
            if (isEnabledPrintingLabels) {
                adapter.changeAll();

                updateBtnStatus();
            } else {
                updatePrintingLabels(true);
            }
        });

        txtCancelPrint.setOnClickListener(v -> updatePrintingLabels(false));
    }


    private void displayPrinterNotEnabledDialog() {
        // The positive button posts an event asking the hosting activity to open the settings
        // section; cancel does nothing.
        CommonDialogUtils.displaySimple(getChildFragmentManager(), R.string.printer_not_enabled_title, R.string.printer_not_enabled_msg, R.string.menu_type_settings, R.string.action_cancel, new CommonSimpleDialogListener() {
            @Override
            public void onYes() {
                EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.DISPLAY_SETTINGS_SECTION));
            }
        });
    }


    /**
     * Entering print mode shows the print controls and resets the action to select all. Leaving it
     * hides them, including the progress. The adapter is told either way so rows can switch their
     * rendering.
     */
    private void updatePrintingLabels(boolean enabled) {
        isEnabledPrintingLabels = enabled;
        if (isEnabledPrintingLabels) {
            showView(viewPrint, txtPrint, txtCancelPrint);

            txtItemsAction.setText(R.string.kds_qa_scan_info_select_all);

            updateBtnStatus();
        } else {
            hideView(viewPrint, progressPrint, txtPrint, txtCancelPrint);

            txtItemsAction.setText(R.string.kds_qa_scan_info_print_labels);
        }

        adapter.changePrintingView(isEnabledPrintingLabels);
    }


    /**
     * Maps each status type to a banner colour, icon and text. Each type fades in and out except
     * PRINTING_LABELS, which only fades in; other types are ignored.
     */
    private void displayResultStatus(QaScanResultStatusHolder qaScanResultStatusHolder) {
        if (qaScanResultStatusHolder.getStatusType() == QaScanOrderDetailStatusType.MANUALLY_MARK_ARRIVED_ITEM_SUCCESSFULLY) {

            viewStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_green);
            imgStatus.setImageResource(R.drawable.ic_qa_scan_check_2);
            // A null parameter text becomes an empty string, so the formatted message never shows
            // "null".
            txtStatus.setText(getString(R.string.kds_qa_scan_info_mark_arrived_successfully, qaScanResultStatusHolder.getParamText() != null ? qaScanResultStatusHolder.getParamText() : ""));

            fadeInOutView(viewStatus, imgStatus, txtStatus);

        } else if (qaScanResultStatusHolder.getStatusType() == QaScanOrderDetailStatusType.MANUALLY_MARK_ARRIVED_ITEM_ERROR) {

            viewStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_red);
            imgStatus.setImageResource(R.drawable.ic_qa_scan_cancel);
            txtStatus.setText(qaScanResultStatusHolder.getParamText());

            fadeInOutView(viewStatus, imgStatus, txtStatus);

        } else if (qaScanResultStatusHolder.getStatusType() == QaScanOrderDetailStatusType.NO_INTERNET_CONNECTION) {

            viewStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_orange);
            imgStatus.setImageResource(R.drawable.ic_qa_scan_info_circle);
            txtStatus.setText(R.string.http_code_no_internet_connection);

            fadeInOutView(viewStatus, imgStatus, txtStatus);

        } else if (qaScanResultStatusHolder.getStatusType() == QaScanOrderDetailStatusType.PRINTING_LABELS) {

            viewStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_green);
            imgStatus.setImageResource(R.drawable.ic_qa_scan_check_2);
            // The count is passed both to pick the plural form and as the format argument; for
            // example, 3 items select the plural form and show 3.
            txtStatus.setText(getResources().getQuantityString(R.plurals.plural_kds_qa_scan_labels_sent_to_printer, qaScanResultStatusHolder.getParamNumber(), qaScanResultStatusHolder.getParamNumber()));

            fadeInView(viewStatus, imgStatus, txtStatus);

        } else if (qaScanResultStatusHolder.getStatusType() == QaScanOrderDetailStatusType.PRINTING_FAILED) {

            viewStatus.setBackgroundResource(R.drawable.qa_scan_scanner_status_red);
            imgStatus.setImageResource(R.drawable.ic_qa_scan_cancel);
            // The plural form is chosen from lastPrintedSize, the size of the batch that failed.
            txtStatus.setText(getResources().getQuantityString(R.plurals.plural_kds_qa_scan_printer_error_labels_not_printed, lastPrintedSize));

            fadeInOutView(viewStatus, imgStatus, txtStatus);

            // A failure ends the batch, which re-enables printing for the checked rows.
            isPrintingLabels = false;
            updateBtnStatus();
        }
    }


    /**
     * Ignored when the fragment is detached or its views are gone. Success fades the banner out
     * and ends any running batch. FAILED shows the failure banner, and any other result code is
     * ignored.
     */
    @Override
    public void labelPrintingFinished(int resultCode) {
        if (getContext() != null && viewStatus != null) {
            if (resultCode == LabelPrintingResultType.SUCCESS) {
                fadeOutView(viewStatus, imgStatus, txtStatus);

                if (isPrintingLabels) {
                    isPrintingLabels = false;
                    updateBtnStatus();
                }
            } else if (resultCode == LabelPrintingResultType.FAILED) {
                displayResultStatus(new QaScanResultStatusHolder(QaScanOrderDetailStatusType.PRINTING_FAILED));
            }
        }
    }


    /**
     * Skipped while the fade-in-out set runs, so a success or error banner is not interrupted. All
     * views share one animation so they fade in together, and fill-after keeps them at full alpha.
     */
    private void fadeInView(View... views) {
        if (views != null && views.length > 0 && !isAnimationRunning) {
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);

            for (View view : views) {
                if (view != null) {
                    view.clearAnimation();
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(animation);
                }
            }
        }
    }


    /**
     * Not gated on isAnimationRunning, so a print success always hides the banner. The views stay
     * VISIBLE; fill-after holds them at alpha 0.
     */
    private void fadeOutView(View... views) {
        if (views != null && views.length > 0) {
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);

            for (View view : views) {
                if (view != null) {
                    view.clearAnimation();
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(animation);
                }
            }
        }
    }


    /**
     * All views share the one set, so banner, icon and text fade in and out together.
     * clearAnimation drops any alpha held by an earlier fill-after animation before the new one
     * starts.
     */
    private void fadeInOutView(View... views) {
        if (!isAnimationRunning) {
            for (View view : views) {
                if (view != null) {
                    view.clearAnimation();
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(fadeInOutAnimationSet);
                }
            }
        }
    }


    /**
     * Caches every view reference once; it must run before any other setup because later code uses
     * these fields without lookup.
     */
    private void findViews(View localView) {
        ltRoot = localView.findViewById(R.id.ltRoot);
        cardDelivery = localView.findViewById(R.id.cardDelivery);
        viewDelimiterDeliveryPartner = localView.findViewById(R.id.viewDelimiterDeliveryPartner);
        viewDelimiterCustomer = localView.findViewById(R.id.viewDelimiterCustomer);
        viewDelimiterPostalCode = localView.findViewById(R.id.viewDelimiterPostalCode);

        viewStatus = localView.findViewById(R.id.viewStatus);
        viewPrint = localView.findViewById(R.id.viewPrint);
        recyclerViewItems = localView.findViewById(R.id.recyclerViewItems);

        txtStatusTitle = localView.findViewById(R.id.txtStatusTitle);
        txtOrderTitle = localView.findViewById(R.id.txtOrderTitle);
        txtRouteTitle = localView.findViewById(R.id.txtRouteTitle);
        txtDeliveryDateTitle = localView.findViewById(R.id.txtDeliveryDateTitle);
        txtDeliveryDateValue = localView.findViewById(R.id.txtDeliveryDateValue);
        txtDeliveryWindowTitle = localView.findViewById(R.id.txtDeliveryWindowTitle);
        txtDeliveryWindowValue = localView.findViewById(R.id.txtDeliveryWindowValue);
        txtDeliveryPartnerTitle = localView.findViewById(R.id.txtDeliveryPartnerTitle);
        txtDeliveryPartnerValue = localView.findViewById(R.id.txtDeliveryPartnerValue);
        txtCustomerTitle = localView.findViewById(R.id.txtCustomerTitle);
        txtCustomerValue = localView.findViewById(R.id.txtCustomerValue);
        txtPostalCodeTitle = localView.findViewById(R.id.txtPostalCodeTitle);
        txtPostalCodeValue = localView.findViewById(R.id.txtPostalCodeValue);

        txtItemsTitle = localView.findViewById(R.id.txtItemsTitle);
        txtItemsAction = localView.findViewById(R.id.txtItemsAction);
        txtStatus = localView.findViewById(R.id.txtStatus);
        txtPrint = localView.findViewById(R.id.txtPrint);
        txtCancelPrint = localView.findViewById(R.id.txtCancelPrint);

        imgBack = localView.findViewById(R.id.imgBack);
        imgStatus = localView.findViewById(R.id.imgStatus);

        progressPrint = localView.findViewById(R.id.progressPrint);
    }
}
