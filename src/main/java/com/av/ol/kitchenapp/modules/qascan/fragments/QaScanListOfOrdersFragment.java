/*
 * Shows the QA scan orders for one venue, with counts and a tab filter (remaining, scanned,
 * total), and drives the scanning and issue-report screens opened from it. onCreateView binds
 * views, reloads the venue from the database, builds the adapter and then starts a load through
 * QaScanLoadOrdersTask, whose result goes into the adapter through setOrders and refreshes the
 * header, counts, filter marker and start button. The filters (partner, creation date, delivery
 * date) and lastUpdatedAt are shared state that every later load reuses. Issue reporting is a
 * chain of child fragments, each one's listener opening the next, which ends in a review step that
 * shows a notification, reloads and closes the chain.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.annotations.GravityCorner;
import com.av.ol.common.controllers.SwitchAppViewController;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanListOrdersListAdapter;
import com.av.ol.kitchenapp.modules.qascan.annotations.ListOfOrdersInfoType;
import com.av.ol.kitchenapp.modules.qascan.decorators.QaScanListOrdersDecorator;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanLoadOrders;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrderWithItemsHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanFilterOrdersDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportDeliverableDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportListDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportPhotoDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportScanItemBarcodeDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportTakeReviewDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanScannerOrderDetailDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanSearchItemDialogListener;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanLoadOrdersTask;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.Date;

public class QaScanListOfOrdersFragment extends BaseQaScanFragment
{
    /**
     * Bundle key for the venue's server id, the only argument newInstance stores.
     */
    private static final String ARG_VENUE_ID = "ARG_VENUE_ID";

    /**
     * Selected tab; it decides which adapter filter is active and which status label is
     * highlighted, and it starts on REMAINING.
     */
    private int infoType = ListOfOrdersInfoType.REMAINING;

    /**
     * Loaded from the database in obtainArgs from the id in the arguments, so it is set only after
     * obtainArgs has run.
     */
    private Venue location;
    /**
     * Kept so onDestroyView can close a load that is still running.
     */
    private AsyncTask<Void, Void, QaScanLoadOrders> qaScanLoadOrdersTask;

    /**
     * Filter values chosen in the filter screen; null means that filter is not applied, and all
     * three are passed to every load.
     */
    private Date creationDate;
    private Date deliveryDate;
    private QaScanPartner partner;
    /**
     * Timestamp from the last successful load; 0 makes the next load a full one, because loadData
     * passes (lastUpdatedAt > 0) as the incremental flag.
     */
    private long lastUpdatedAt = 0;

    private ConstraintLayout ltRoot;
    private SwipeRefreshLayout ltSwipeRefreshOrders;
    private View viewTop;
    private View viewNotification;
    private View viewLocation;
    private View viewStatusRemaining;
    private View viewStatusScanned;
    private View viewStatusTotal;
    private View viewStatus;
    private View viewBgStartScanning;
    private View viewBgStartScanningShadow;
    private View viewStartScanning;
    private View viewLocationFilterApplied;

    private AppCompatImageView imgMenu;
    private AppCompatImageView imgReefLogo;
    private AppCompatImageView imgLocationBack;
    private AppCompatImageView imgLocation;
    private AppCompatImageView imgLocationFilter;
    private AppCompatImageView imgNotification;
    private AppCompatImageView imgStartScanning;
    private AppCompatImageView imgProfile;

    private CommonTextView txtLocationTitle;
    private CommonTextView txtStatusRemaining;
    private CommonTextView txtStatusScanned;
    private CommonTextView txtStatusTotal;
    private CommonTextView txtStartScanning;
    private CommonTextView txtNoData;
    private CommonTextView txtNotification;

    private CommonTextView txtLocationDebug;

    private RecyclerView recyclerViewOrders;

    private QaScanListOrdersListAdapter adapter;

    /**
     * Built once in initAnimations and started on all three notification views together, so they
     * move as one.
     */
    private AnimationSet slideInOutAnimationSet;

    /**
     * Stores only the venue's server id, not the Venue object; the venue is read again from the
     * database in obtainArgs.
     */
    public static QaScanListOfOrdersFragment newInstance(@NonNull final Venue location)
    {
        final QaScanListOfOrdersFragment fragment = new QaScanListOfOrdersFragment();

        final Bundle args = new Bundle();
        args.putInt(ARG_VENUE_ID, location.getServerId());

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The steps below must keep this order: findViews sets the fields the others use,
        // obtainArgs sets location before firstInitData reads its name, and initList creates the
        // adapter that updateOrderTypeInfoStatus reads without a null check.
        view = inflater.inflate(R.layout.fragment_qa_scan_list_orders, container, false);

        AnalyticsUtils.setScreen("QAScanListOfOrders");

        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - List of orders");

        findViews(view);
        obtainArgs();

        initList();

        initAnimations();

        // Start button stays disabled until a load reports at least one remaining order, through
        // updateStartScanningBtn.
        changeStartScanningBtnStatus(false);

        firstInitData();
        setListeners();
        // First load both reconfigures the data source and resets lastUpdatedAt to 0, so it is
        // always a full load.
        loadData(true, true);

        initControllers();

        hideKeyboard();

        return view;
    }

    //******************
    //  INIT
    //******************

    private void initControllers()
    {
        // Attaches the app-switch controller to the bottom-right corner; the root layout is handed
        // over as a supplier, not as a value.
        new SwitchAppViewController(GravityCorner.BOTTOM_RIGHT, () -> ltRoot).init();
    }

    private void initList()
    {
        recyclerViewOrders.addItemDecoration(new QaScanListOrdersDecorator(requireContext()));

        // Tapping a row opens the order detail screen; reporting an item from there goes into the
        // issue-report chain, and cancelling it reloads the list incrementally.
        adapter = new QaScanListOrdersListAdapter(holder -> {
            if(getFragmentManager() != null) {
                trackQaScanOrderEvent("QA Scan - Display order detail", holder);

                startQaScanFragment(QaScanScannerOrderDetailFragment.newInstance(holder.getQaScanOrder(), new QaScanScannerOrderDetailDialogListener() {
                    @Override
                    public void onReportItem(QaScanOrder qaScanOrder, QaScanItem qaScanItem)
                    {
                        reportIssue(new QaScanItemHolder(qaScanOrder, qaScanItem));
                    }

                    @Override
                    public void onCancel()
                    {
                        loadData(false, false);
                    }
                }));
            }
        });

        recyclerViewOrders.setAdapter(adapter);
    }

    private void initAnimations()
    {
        //from top to center
        final TranslateAnimation slideIn = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideIn.setInterpolator(new OvershootInterpolator(0.8f));
        slideIn.setDuration(300);

        //from center to top
        final TranslateAnimation slideOut = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f);
        // Start offset 5000 + 300 waits for the 300 ms slide-in and then a 5000 ms hold, so
        // slide-out runs from 5300 to 5600 ms; the anticipate interpolator pulls it down slightly
        // before it leaves.
        slideOut.setInterpolator(new AnticipateInterpolator(0.8f));
        slideOut.setStartOffset(5000 + 300);
        slideOut.setDuration(300);

        // false lets each child keep its own interpolator instead of sharing one.
        slideInOutAnimationSet = new AnimationSet(false);
        slideInOutAnimationSet.addAnimation(slideIn);
        slideInOutAnimationSet.addAnimation(slideOut);
        // Fill-after keeps the views at the slide-out end position, two heights above, once the
        // set ends, so they stay out of sight without being hidden.
        slideInOutAnimationSet.setFillAfter(true);
        slideInOutAnimationSet.setFillEnabled(true);
    }

    /**
     * reConfigureDataSource goes to the task unchanged; logOut true forces a full load by clearing
     * lastUpdatedAt. With no network only the refresh spinner is stopped and the list is left as
     * it is.
     */
    private void loadData(boolean reConfigureDataSource, boolean logOut)
    {
        if(logOut) {
            lastUpdatedAt = 0;
        }

        if(isNetworkAvailable()) {
            CommonRefreshUtils.setRefreshing(ltSwipeRefreshOrders, true);

            // Incremental when lastUpdatedAt > 0: for example after a load that returned 1700, a
            // swipe passes 1700 and true, while after a reset it passes 0 and false. The partner
            // filter and both dates are sent on every load.
            qaScanLoadOrdersTask = new QaScanLoadOrdersTask(reConfigureDataSource, location.getServerId(), getSelectedPartnerIds(), creationDate, deliveryDate, lastUpdatedAt, (lastUpdatedAt > 0), qaScanLoadOrders -> {
                CommonRefreshUtils.setRefreshing(ltSwipeRefreshOrders, false);

                // On an API error the error is tracked and shown, and lastUpdatedAt and the list
                // stay unchanged, so the next load asks again from the same point.
                if(qaScanLoadOrders.hasApiResponse()) {
                    trackApiErrorEvent(qaScanLoadOrders.getApiResponse());
                    displayLongError(CommonAnnotationUtils.getApiResponseFullText(getContext(), qaScanLoadOrders.getApiResponse().getResponseType()));
                }
                else {
                    // The result is applied only while the list view is set; lastUpdatedAt moves
                    // forward only when the response carries one.
                    if(recyclerViewOrders != null) {
                        if(qaScanLoadOrders.hasLastUpdatedAt()) {
                            lastUpdatedAt = qaScanLoadOrders.getLastUpdatedAt();
                        }

                        // Whether old rows are cleared is decided by the result's canClearData,
                        // not by the reConfigureDataSource argument of loadData.
                        setOrders(qaScanLoadOrders.canClearData(), qaScanLoadOrders.getOrders());
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            CommonRefreshUtils.setRefreshing(ltSwipeRefreshOrders, false);
        }
    }

    /**
     * Single place where new orders reach the adapter; after the data changes, every header part
     * is redrawn from the adapter's counts so labels and button match the list.
     */
    private void setOrders(boolean reConfigureDataSource, ArrayList<QaScanOrderWithItemsHolder> orders)
    {
        if(adapter != null) {
            adapter.setData(reConfigureDataSource, orders);

            updateFilterStatus();
            updateOrderTypeInfoStatus();
            updateStartScanningBtn();
            updateScreenStatus();
        }
    }

    private void updateFilterStatus()
    {
        // Marker is shown when any one of partner, creation date or delivery date is set, and
        // hidden only when all three are null.
        if(partner != null || creationDate != null || deliveryDate != null) {
            viewLocationFilterApplied.setVisibility(View.VISIBLE);
        }
        else {
            viewLocationFilterApplied.setVisibility(View.GONE);
        }

        txtLocationDebug.setVisibility(View.GONE);
    }

    private void updateStartScanningBtn()
    {
        // Button is enabled only when at least one order remains; a null adapter or 0 remaining
        // disables it.
        if(adapter != null && adapter.getRemainingCount() > 0) {
            changeStartScanningBtnStatus(true);
        }
        else {
            changeStartScanningBtnStatus(false);
        }
    }

    /**
     * Returns the chosen partner filter, or null when no partner is selected, which loadData
     * passes to the task as is.
     */
    private QaScanPartner getSelectedPartnerIds()
    {
        if(partner != null) {
            return partner;
        }

        return null;
    }

    private void firstInitData()
    {
        // Sets up header state before any data arrives: location name, tab style, filter marker
        // and counts of 0, 0, 0.
        ltSwipeRefreshOrders.setColorSchemeResources(R.color.identity_orange);

        txtLocationTitle.setText(location.getName());
        updateOrderTypeInfoStatus();
        updateFilterStatus();

        updateCounts(0, 0, 0);
    }

    private void updateCounts(int remaining, int scanned, int total)
    {
        // Each count goes through a format string, so the label text comes from resources with the
        // number filled in.
        txtStatusRemaining.setText(getString(R.string.kds_qa_scan_value_remaining, remaining));
        txtStatusScanned.setText(getString(R.string.kds_qa_scan_value_scanned, scanned));
        txtStatusTotal.setText(getString(R.string.kds_qa_scan_value_total, total));
    }

    /**
     * Highlights the label of the selected tab with the selected color, regular font and its
     * underline view, sets the other two to header color, light font and hidden underline, then
     * copies the adapter's three counts into the labels. Skipped when the fragment has no context.
     */
    private void updateOrderTypeInfoStatus()
    {
        if(getContext() != null) {
            txtStatusRemaining.setTextColor(ContextCompat.getColor(getContext(), infoType == ListOfOrdersInfoType.REMAINING ? R.color.qa_scan_status_selected : R.color.qa_scan_header));
            txtStatusScanned.setTextColor(ContextCompat.getColor(getContext(), infoType == ListOfOrdersInfoType.SCANNED ? R.color.qa_scan_status_selected : R.color.qa_scan_header));
            txtStatusTotal.setTextColor(ContextCompat.getColor(getContext(), infoType == ListOfOrdersInfoType.TOTAL ? R.color.qa_scan_status_selected : R.color.qa_scan_header));

            txtStatusRemaining.setCustomFont(infoType == ListOfOrdersInfoType.REMAINING ? FontType.MONTSERRAT_REGULAR : FontType.MONTSERRAT_LIGHT);
            txtStatusScanned.setCustomFont(infoType == ListOfOrdersInfoType.SCANNED ? FontType.MONTSERRAT_REGULAR : FontType.MONTSERRAT_LIGHT);
            txtStatusTotal.setCustomFont(infoType == ListOfOrdersInfoType.TOTAL ? FontType.MONTSERRAT_REGULAR : FontType.MONTSERRAT_LIGHT);

            viewStatusRemaining.setVisibility(infoType == ListOfOrdersInfoType.REMAINING ? View.VISIBLE : View.GONE);
            viewStatusScanned.setVisibility(infoType == ListOfOrdersInfoType.SCANNED ? View.VISIBLE : View.GONE);
            viewStatusTotal.setVisibility(infoType == ListOfOrdersInfoType.TOTAL ? View.VISIBLE : View.GONE);

            updateCounts(adapter.getRemainingCount(), adapter.getScannedCount(), adapter.getTotalCount());
        }
    }

    /**
     * Button is made of three views that are toggled together so the background, icon and text
     * always agree.
     */
    private void changeStartScanningBtnStatus(final boolean isEnabled)
    {
        viewStartScanning.setEnabled(isEnabled);
        imgStartScanning.setEnabled(isEnabled);
        txtStartScanning.setEnabled(isEnabled);
    }

    private void obtainArgs()
    {
        // requireArguments throws when the fragment was built without arguments, so instances must
        // come from newInstance.
        location = DatabaseUtils.getInstance().getVenueEntityDAO().findVenueById(requireArguments().getInt(ARG_VENUE_ID));
    }

    //******************
    //  LISTENER
    //******************

    private void setListeners()
    {
        // Pull-to-refresh loads incrementally, keeping lastUpdatedAt and the data source.
        ltSwipeRefreshOrders.setOnRefreshListener(() -> loadData(false, false));

        imgMenu.setOnClickListener(v -> openMenu());
        imgProfile.setOnClickListener(v -> {
            final PopupMenu popupMenu = new PopupMenu(requireContext(), imgProfile);
            popupMenu.getMenuInflater().inflate(R.menu.popup_qa_scan_profile, popupMenu.getMenu());
            // Only the logout item has an action, but every click returns true and counts as
            // handled.
            popupMenu.setOnMenuItemClickListener(item -> {
                if(item.getItemId() == R.id.action_logout) {
                    manuallyLogout();
                }

                return true;
            });
            popupMenu.show();
        });

        viewLocation.setOnClickListener(v -> {
            // Going back from the location header pops the back stack only when it holds an entry.
            if(requireActivity().getSupportFragmentManager().getBackStackEntryCount() != 0) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        });

        viewStartScanning.setOnClickListener(v -> {
            if(getFragmentManager() != null) {
                trackEvent("QA Scan - Start scanning");

                // Scanner gets the partner filter and the ids of orders not yet scanned from the
                // adapter, and reloads the list incrementally through its callback.
                startQaScanFragment(QaScanScannerItemsFragment.newInstance(partner, adapter.getNotScannedOrdersIds(), () -> loadData(false, false)));
            }
        });

        imgLocationFilter.setOnClickListener(v -> {
            if(getFragmentManager() != null) {
                // Filter screen gets the current filters and returns them together with orders it
                // has already loaded, so onApplied stores the filters and replaces the list
                // without starting a load of its own.
                startQaScanFragment(QaScanFilterOrdersFragment.newInstance(location.getServerId(), partner, creationDate, deliveryDate, new QaScanFilterOrdersDialogListener() {
                    @Override
                    public void onApplied(QaScanPartner qaScanPartner, Date creationDate, Date deliveryDate, QaScanLoadOrders loadOrders)
                    {
                        partner = qaScanPartner;

                        QaScanListOfOrdersFragment.this.creationDate = creationDate;
                        QaScanListOfOrdersFragment.this.deliveryDate = deliveryDate;

                        if(loadOrders.hasLastUpdatedAt()) {
                            lastUpdatedAt = loadOrders.getLastUpdatedAt();
                        }

                        // true clears the previous rows, since the new orders come from a
                        // different filter.
                        setOrders(true, loadOrders.getOrders());
                    }

                    @Override
                    public int[] getItemIdsNotScannedWithoutStatus()
                    {
                        // Filter screen reads the unscanned item ids from this list's adapter on
                        // request rather than receiving a copy when it opens.
                        return adapter.getItemsIdsNotScannedWithoutStatus();
                    }

                    @Override
                    public void onSelectedItem(QaScanItemHolder qaScanItemHolder)
                    {
                        reportIssue(qaScanItemHolder);
                    }
                }));
            }
        });

        // Each status tab sets infoType and the adapter's filter to the same value, then restyles
        // the header and updates the empty-list label.
        txtStatusRemaining.setOnClickListener(v -> {
            if(adapter != null) {
                infoType = ListOfOrdersInfoType.REMAINING;
                adapter.changeFilterType(ListOfOrdersInfoType.REMAINING);
                updateOrderTypeInfoStatus();
                updateScreenStatus();
            }
        });

        txtStatusScanned.setOnClickListener(v -> {
            infoType = ListOfOrdersInfoType.SCANNED;
            adapter.changeFilterType(ListOfOrdersInfoType.SCANNED);
            updateOrderTypeInfoStatus();
            updateScreenStatus();
        });

        txtStatusTotal.setOnClickListener(v -> {
            infoType = ListOfOrdersInfoType.TOTAL;
            adapter.changeFilterType(ListOfOrdersInfoType.TOTAL);
            updateOrderTypeInfoStatus();
            updateScreenStatus();
        });
    }

    /**
     * No-data label is shown when the adapter has nothing to display under the current filter and
     * hidden otherwise; skipped when there is no context or the adapter or label is null.
     */
    private void updateScreenStatus()
    {
        if(getContext() != null) {
            if(adapter != null && txtNoData != null) {
                txtNoData.setVisibility(adapter.hasDisplayingData() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Starts the issue report for one item picked from the order detail or filter screen.
     */
    private void reportIssue(QaScanItemHolder itemHolder)
    {
        // Runs on the shared executor because building the analytics payload loads every item of
        // the order from the database; the report below starts at once without waiting for it.
        KitchenApplication.executorService.execute(() -> {
            trackQaScanItemHolderEvent("QA Scan - Start reporting issue", new QaScanOrderWithItemsHolder(itemHolder.getOrder(), DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadAllForOrderId(itemHolder.getOrder().getOrderId())), itemHolder.getItem());
        });

        // Model starts with the picked order and item and a single-element item id array holding
        // that item's id.
        final QaScanIssueReportModel reportModel = new QaScanIssueReportModel();
        reportModel.updateOrderAndItem(itemHolder);
        reportModel.setItemsIds(new int[]{itemHolder.getItem().getItemId()});

        reportIssue(reportModel);
    }

    private void findViews(View view)
    {
        ltRoot = view.findViewById(R.id.ltRoot);
        ltSwipeRefreshOrders = view.findViewById(R.id.ltSwipeRefreshOrders);

        viewTop = view.findViewById(R.id.viewTop);
        viewNotification = view.findViewById(R.id.viewNotification);
        viewLocation = view.findViewById(R.id.viewLocation);
        viewLocationFilterApplied = view.findViewById(R.id.viewLocationFilterApplied);
        viewStatusRemaining = view.findViewById(R.id.viewStatusRemaining);
        viewStatusScanned = view.findViewById(R.id.viewStatusScanned);
        viewStatusTotal = view.findViewById(R.id.viewStatusTotal);
        viewStatus = view.findViewById(R.id.viewStatus);
        viewBgStartScanning = view.findViewById(R.id.viewBgStartScanning);
        viewBgStartScanningShadow = view.findViewById(R.id.viewBgStartScanningShadow);
        viewStartScanning = view.findViewById(R.id.viewStartScanning);

        imgMenu = view.findViewById(R.id.imgMenu);
        imgReefLogo = view.findViewById(R.id.imgReefLogo);
        imgProfile = view.findViewById(R.id.imgProfile);
        imgLocationBack = view.findViewById(R.id.imgLocationBack);
        imgLocation = view.findViewById(R.id.imgLocation);
        imgLocationFilter = view.findViewById(R.id.imgLocationFilter);
        imgStartScanning = view.findViewById(R.id.imgStartScanning);
        imgNotification = view.findViewById(R.id.imgNotification);

        txtLocationTitle = view.findViewById(R.id.txtLocationTitle);
        txtStatusRemaining = view.findViewById(R.id.txtStatusRemaining);
        txtStatusScanned = view.findViewById(R.id.txtStatusScanned);
        txtStatusTotal = view.findViewById(R.id.txtStatusTotal);
        txtStartScanning = view.findViewById(R.id.txtStartScanning);
        txtNoData = view.findViewById(R.id.txtNoData);
        txtNotification = view.findViewById(R.id.txtNotification);

        txtLocationDebug = view.findViewById(R.id.txtLocationDebug);

        recyclerViewOrders = view.findViewById(R.id.recyclerViewOrders);
    }

    @Override
    public void onDestroyView()
    {
        // Closes the pending load before the view is torn down so its callback is not left running
        // against this fragment.
        CommonAsyncTaskUtils.closeTask(qaScanLoadOrdersTask);

        super.onDestroyView();
    }

    //******************
    //  ISSUE REPORT
    //******************

    private void reportIssue(QaScanIssueReportModel model)
    {
        // First step of the chain; the result picks the next screen from two checks. With an
        // assigned item, a missing defect type goes straight to review and otherwise to
        // deliverable; with no assigned item, a missing defect type goes to item search first and
        // otherwise to deliverable.
        startQaScanFragment(QaScanIssueReportListFragment.newInstance(model, new QaScanIssueReportListDialogListener() {
            @Override
            public void onResult(QaScanIssueReportModel issueReportModel)
            {
                if(issueReportModel.hasAssignedItem()) {
                    if(issueReportModel.isMissingDefectType()) {
                        displayTakeReviewDialog(issueReportModel);
                    }
                    else {
                        displayDeliverableDialog(issueReportModel);
                    }
                }
                else {
                    if(issueReportModel.isMissingDefectType()) {
                        displaySearchItemDialog(issueReportModel);
                    }
                    else {
                        displayDeliverableDialog(issueReportModel);
                    }
                }
            }

            @Override
            public void onCancel()
            {
                // Cancel and back on this first step both close every screen of the chain.
                cancelAllDialogs();
            }

            @Override
            public void onBack()
            {
                cancelAllDialogs();
            }
        }));
    }

    private void displaySearchItemDialog(final QaScanIssueReportModel reportModel)
    {
        // Search offers only the items that the adapter reports as not scanned and without a
        // status; the picked item is written into the same model before it goes on to review.
        startQaScanFragment(QaScanScannerSearchItemFragment.newInstance(adapter.getItemsIdsNotScannedWithoutStatus(), new QaScanSearchItemDialogListener()
        {
            @Override
            public void onSelected(QaScanItemHolder qaScanItemHolder)
            {
                reportModel.updateOrderAndItem(qaScanItemHolder);

                displayTakeReviewDialog(reportModel);
            }

            @Override
            public void onCancel()
            {

            }
        }));
    }

    private void displayDeliverableDialog(final QaScanIssueReportModel model)
    {
        // From here on back calls closeFragment, leaving earlier steps of the chain open, while
        // cancel closes all of them.
        startQaScanFragment(QaScanIssueReportDeliverableFragment.newInstance(model, new QaScanIssueReportDeliverableDialogListener() {
            @Override
            public void onResult(QaScanIssueReportModel deliverableModel)
            {
                // Deliverable step always leads to the photo step with the model it returns.
                displayTakePhotoDialog(deliverableModel);
            }

            @Override
            public void onCancel()
            {
                cancelAllDialogs();
            }

            @Override
            public void onBack()
            {
                closeFragment();
            }
        }));
    }

    private void displayTakePhotoDialog(final QaScanIssueReportModel reportModel)
    {
        startQaScanFragment(QaScanIssueReportPhotoFragment.newInstance(reportModel, new QaScanIssueReportPhotoDialogListener() {
            @Override
            public void onResult(QaScanIssueReportModel photoModel)
            {
                // Branches on the model given to this step, not the returned one: with an assigned
                // item it goes to review, otherwise to barcode scanning so an item can be attached
                // first.
                if(reportModel.hasAssignedItem()) {
                    displayTakeReviewDialog(photoModel);
                }
                else {
                    displayScanItemDialog(photoModel);
                }
            }

            @Override
            public void onCancel()
            {
                cancelAllDialogs();
            }

            @Override
            public void onBack()
            {
                closeFragment();
            }
        }));
    }

    private void displayScanItemDialog(final QaScanIssueReportModel model)
    {
        startQaScanFragment(QaScanIssueReportScanItemBarcodeFragment.newInstance(model, new QaScanIssueReportScanItemBarcodeDialogListener() {
            @Override
            public void onResult(QaScanIssueReportModel barcodeModel)
            {
                // Barcode step always goes on to review, the last step of the chain.
                displayTakeReviewDialog(barcodeModel);
            }

            @Override
            public void onCancel()
            {
                cancelAllDialogs();
            }

            @Override
            public void onBack()
            {
                closeFragment();
            }
        }));
    }

    private void displayTakeReviewDialog(final QaScanIssueReportModel reviewModel)
    {
        startQaScanFragment(QaScanIssueReportTakeReviewFragment.newInstance(reviewModel, new QaScanIssueReportTakeReviewDialogListener() {
            @Override
            public void onReviewSuccessfully(final QaScanIssueReportModel reviewResultModel)
            {
                // On success the notification slides in, the list reloads incrementally to show
                // the reported item's new state, and every screen of the chain is closed.
                slideInOutView(reviewResultModel.getItemId(), reviewResultModel.getItemPartnerSystemId(), viewNotification, imgNotification, txtNotification);
                loadData(false, false);

                cancelAllDialogs();
            }

            @Override
            public void onCancel()
            {
                cancelAllDialogs();
            }

            @Override
            public void onBack()
            {
                closeFragment();
            }
        }));
    }

    /**
     * Text is filled with the item id before the views are shown; each non-null view is made
     * visible and started on the shared animation set, which leaves it above its place when done.
     */
    private void slideInOutView(final int itemId, String partnerSystemId, final View... views)
    {
        //display success animation
        txtNotification.setText(getString(R.string.kds_qa_scan_issue_report_successfully_submitted, itemId));

        for(final View view : views) {
            if(view != null) {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(slideInOutAnimationSet);
            }
        }
    }

    /**
     * Closes the fragments whose tags equal the simple names of these classes, covering the order
     * detail, item search, filter and every issue-report step, so one call returns to this list
     * from any point in the chain.
     */
    private void cancelAllDialogs()
    {
        closeFragmentsByTag(
            QaScanScannerOrderDetailFragment.class.getSimpleName(),
            QaScanScannerSearchItemFragment.class.getSimpleName(),

            QaScanFilterOrdersFragment.class.getSimpleName(),

            QaScanIssueReportListFragment.class.getSimpleName(),
            QaScanIssueReportDeliverableFragment.class.getSimpleName(),
            QaScanIssueReportSearchItemFragment.class.getSimpleName(),
            QaScanIssueReportPhotoFragment.class.getSimpleName(),
            QaScanIssueReportScanItemBarcodeFragment.class.getSimpleName(),
            QaScanIssueReportTakeReviewFragment.class.getSimpleName()
        );
    }
}
