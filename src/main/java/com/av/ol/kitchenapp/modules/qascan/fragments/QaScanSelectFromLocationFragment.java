/*
 * Shows the venues a QA scan can start from, loads them in the background and opens the order list
 * for the venue the user picks. onCreateView binds the views, wires the listeners, installs the
 * adapter and then starts loadData. The task callback either fills the adapter and stores the
 * QaScanInit that selectVenue later checks, or sets the empty-state text and shows API errors.
 * Search text filters the adapter through its Filter, and swipe-to-refresh runs loadData again.
 * onDestroyView closes the pending task and detaches the text watcher.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.annotations.GravityCorner;
import com.av.ol.common.controllers.SwitchAppViewController;
import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanSelectLocationsListAdapter;
import com.av.ol.kitchenapp.modules.qascan.decorators.QaScanSelectLocationDecorator;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanInit;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanInitHolder;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanInitDataTask;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class QaScanSelectFromLocationFragment extends BaseQaScanFragment {

    /**
     * Holds only the task started by the latest loadData call; each call overwrites the reference.
     */
    private AsyncTask<Void, Void, QaScanInitHolder> qaScanInitDataTask;

    private ConstraintLayout ltRoot;
    private SwipeRefreshLayout ltSwipeRefreshLocations;

    private View viewTop;
    private View viewSearch;
    private AppCompatImageView imgMenu;
    private AppCompatImageView imgReefLogo;
    private AppCompatImageView imgProfile;
    private AppCompatImageView imgSearchIcon;
    private AppCompatImageView imgSearchCancel;
    private CommonTextView txtSelectTitle;
    private CommonTextView txtAllLocations;
    private CommonTextView txtNoData;
    private CommonEditText editTxtSearch;
    private RecyclerView recyclerViewLocations;

    /**
     * Created in setList and null before that, which is why updateEmptyStatus and the text watcher
     * check it for null.
     */
    private QaScanSelectLocationsListAdapter adapter;

    private CommonTextWatcher textWatcher;

    /**
     * Set only by a load whose holder has full data, and null until then; while it is null,
     * selectVenue rejects every venue.
     */
    private QaScanInit qaScanInit;

    /**
     * The arguments Bundle is empty, so the fragment needs no input to start.
     */
    public static QaScanSelectFromLocationFragment newInstance() {
        QaScanSelectFromLocationFragment fragment = new QaScanSelectFromLocationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the calls below matters: setListeners and setList use the fields that
        // findViews fills, and the load callback writes into the adapter that setList creates.
        view = inflater.inflate(R.layout.fragment_qa_scan_select_locations, container, false);

        AnalyticsUtils.setScreen("QAScanSelectLocation");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Select location");

        findViews(view);
        setListeners();
        setList();
        loadData();

        initControllers();

        hideKeyboard();

        return view;
    }


    private void setList() {
        recyclerViewLocations.addItemDecoration(new QaScanSelectLocationDecorator(requireContext()));
        // selectVenue is the adapter's row callback, so each tapped venue goes straight to the
        // partner check.
        recyclerViewLocations.setAdapter(adapter = new QaScanSelectLocationsListAdapter(this::selectVenue));
    }

    private void initControllers() {
        new SwitchAppViewController(
                GravityCorner.BOTTOM_RIGHT,
                () -> ltRoot)
                .init();
    }

    /**
     * Without a network no load runs and the spinner is stopped. Swipe-to-refresh also calls
     * this. The task is kept so onDestroyView can close it.
     */
    private void loadData() {
        if (isNetworkAvailable()) {
            CommonRefreshUtils.setRefreshing(ltSwipeRefreshLocations, true);
            //execute data task
            qaScanInitDataTask = new QaScanInitDataTask(qaScanInitHolder -> {
                CommonRefreshUtils.setRefreshing(ltSwipeRefreshLocations, false);
                Timber.d("qaScanInitHolder: %s", qaScanInitHolder.toString());

                //set things on the list only if it is still available
                if (qaScanInitHolder.hasData()) {
                    // hasData means venues, defects and partners are all non-empty, so the
                    // QaScanInit stored here has partners for selectVenue to search.
                    qaScanInit = qaScanInitHolder.getQaScanInit();
                    if (recyclerViewLocations != null) {
                        // After a successful fill the refresh gesture is turned off, so the list
                        // can't be reloaded by swiping for the rest of this view's life.
                        ltSwipeRefreshLocations.setEnabled(false);
                        adapter.setData(qaScanInitHolder.getVenues());
                        updateEmptyStatus();
                    } else {
                        //show information for user
                        if (qaScanInitHolder.hasApiResponse()) {
                            trackApiErrorEvent(qaScanInitHolder.getApiResponse());
                            displayEmptyStatus(CommonAnnotationUtils.getApiResponseFullText(getContext(), qaScanInitHolder.getApiResponse().getResponseType()));
                        } else {
                            displayEmptyStatus(R.string.error_message_type_unknown);
                        }
                    }
                } else {
                    //there is no data so show error
                    if (qaScanInitHolder.hasDefects() || qaScanInitHolder.hasPartners()) {
                        if (!qaScanInitHolder.hasDefects()) {
                            displayEmptyStatus(R.string.kds_qa_scan_no_defects_available);
                        } else if (!qaScanInitHolder.hasPartners()) {
                            displayEmptyStatus(R.string.kds_qa_scan_no_partners_available);
                        } else {
                            displayEmptyStatus(R.string.error_message_type_unknown);
                        }
                    } else {
                        // Covers neither defects nor partners, including a holder with no
                        // QaScanInit at all.
                        displayEmptyStatus(R.string.kds_qa_scan_no_defects_and_partners_available);
                    }

                    // When an API response is present, it is tracked and also shown as an error on
                    // top of the empty-state text.
                    if (qaScanInitHolder.hasApiResponse()) {
                        trackApiErrorEvent(qaScanInitHolder.getApiResponse());
                        displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), qaScanInitHolder.getApiResponse().getResponseType()));
                    }
                }

            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            CommonRefreshUtils.setRefreshing(ltSwipeRefreshLocations, false);
        }
    }

    /**
     * Resolves the string resource and defers to the String overload.
     */
    private void displayEmptyStatus(@StringRes int messageResourceId) {
        displayEmptyStatus(getString(messageResourceId));
    }

    private void displayEmptyStatus(String errorMessage) {
        // The text is set even when the list has data; whether it shows is decided by
        // updateEmptyStatus.
        txtNoData.setText(errorMessage);
        updateEmptyStatus();
    }

    private void updateEmptyStatus() {
        // The message appears only when the adapter is missing or empty. If the adapter still
        // holds venues, a newly set message stays hidden.
        if (adapter != null && adapter.hasData()) {
            txtNoData.setVisibility(View.GONE);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    private void selectVenue(Venue venue) {
        // A venue opens only if the loaded QaScanInit has a partner location whose id equals the
        // venue's server id. Before any successful load, every tap shows the no-partners error.
        if (qaScanInit != null && qaScanInit.hasPartnersForVenue(venue)) {
            // With no fragment manager, the tap is dropped and no message is shown.
            if (getFragmentManager() != null) {
                trackEvent("QA Scan - Select location");
                startQaScanFragment(QaScanListOfOrdersFragment.newInstance(venue));
            }
        } else {
            displayError(R.string.kds_qa_scan_no_partners_for_location_available);
        }
    }

    private void setListeners() {
        // Swipe runs loadData again, and loadData stops the spinner itself when there is no
        // network.
        ltSwipeRefreshLocations.setOnRefreshListener(this::loadData);
        imgMenu.setOnClickListener(view -> openMenu());
        // Tapping anywhere on the search area moves focus into the search field.
        viewSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTxtSearch));
        imgProfile.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(requireContext(), imgProfile);
            //Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.popup_qa_scan_profile, popup.getMenu());
            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.action_logout) {
                    manuallyLogout();
                }
                // Every menu item counts as handled, but only logout has an action.
                return true;
            });
            //showing popup menu
            popup.show();
        });

        //search text
        editTxtSearch.addTextChangedListener(textWatcher = new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is filtered on each text change. The cancel icon is visible only
                // while the query is non-empty.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                    recyclerViewLocations.postInvalidate();
                    if (s.length() > 0) {
                        imgSearchCancel.setVisibility(View.VISIBLE);
                    } else {
                        imgSearchCancel.setVisibility(View.GONE);
                    }
                }
            }
        });
        imgSearchCancel.setOnClickListener(view -> {
            // Clearing the text fires the watcher with an empty query, which resets the filter and
            // hides this icon.
            editTxtSearch.setText("");
            clearFocus(editTxtSearch);
        });
    }

    private void findViews(View view) {
        ltRoot = view.findViewById(R.id.ltRoot);
        ltSwipeRefreshLocations = view.findViewById(R.id.ltSwipeRefreshLocations);
        ltSwipeRefreshLocations.setColorSchemeResources(R.color.identity_orange);

        viewTop = view.findViewById(R.id.viewTop);
        viewSearch = view.findViewById(R.id.viewSearch);
        imgMenu = view.findViewById(R.id.imgMenu);
        imgReefLogo = view.findViewById(R.id.imgReefLogo);
        imgProfile = view.findViewById(R.id.imgProfile);
        imgSearchIcon = view.findViewById(R.id.imgSearchIcon);
        imgSearchCancel = view.findViewById(R.id.imgSearchCancel);
        txtSelectTitle = view.findViewById(R.id.txtSelectTitle);
        txtAllLocations = view.findViewById(R.id.txtAllLocations);
        txtNoData = view.findViewById(R.id.txtNoData);
        editTxtSearch = view.findViewById(R.id.editTxtSearch);
        recyclerViewLocations = view.findViewById(R.id.recyclerViewLocations);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the label-printing runnable through the event bus when the screen resumes;
        // onPause posts the matching stop event.
        EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.LABEL_PRINTING_START_RUNNABLE));
    }

    @Override
    public void onPause() {
        // Posted before super.onPause, while onResume posts after super.onResume.
        EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.LABEL_PRINTING_STOP_RUNNABLE));
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The pending task is closed and the watcher is detached before super.onDestroyView runs.
        CommonAsyncTaskUtils.closeTask(qaScanInitDataTask);
        removeTextChangedListener(editTxtSearch, textWatcher);
        super.onDestroyView();
    }
}
