/*
 * Shows API users as a filterable list of kitchen-status rows, with search text, four pickers
 * (venue, brands, DSP status, reef status), a select-all checkbox and a pause action for the
 * checked rows. onCreateView wires the views and builds the adapter, then reads the stored users
 * through loadData and starts a server download through downloadData. A successful download posts
 * a reload event, and while the fragment is registered on the EventBus (onStart to onStop) that
 * event runs loadData again. Every load, picker change and search action ends in searchData, which
 * rebuilds shownApiUsers and refreshes the adapter, the header counts and whether the pause
 * control is enabled.
 */
package com.av.ol.kitchenapp.modules.foc.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.modules.hlmessage.CommonHLMessage;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.fragment.BaseFragment;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.interfaces.HeaderKitchenStatusListener;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.adapters.FocKitchenStatusAdapter;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenIntegrationStatus;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusDspStatusType;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusReefStatusType;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusStorefrontStatusType;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocKitchenStatusListener;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;
import com.av.ol.kitchenapp.modules.foc.models.FocKitchenStatus;
import com.av.ol.kitchenapp.modules.foc.tasks.FocDownloadApiUsersTask;
import com.av.ol.kitchenapp.modules.foc.tasks.FocLoadApiUserTask;
import com.av.ol.kitchenapp.modules.foc.tasks.FocLoadVenuesForPausingTask;
import com.av.ol.kitchenapp.modules.foc.utils.FocAnnotationUtils;
import com.av.ol.kitchenapp.modules.foc.utils.FocDialogUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.views.HeaderKitchenStatusView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KitchenStatusFragment extends BaseFragment {

    private ConstraintLayout ltRoot;
    private HeaderKitchenStatusView viewHeader;
    private HorizontalScrollView ltFilter;
    private View viewPauseKitchen;
    private View viewSearch;
    private View viewDeliveryPlatform;
    private View viewBrand;
    private View viewDspStatus;
    private View viewReefStatus;
    private View viewListHeader;
    private View viewListHeaderDp;
    private View viewListHeaderBrand;
    private View viewListHeaderDspStatus;
    private View viewListHeaderReefStatus;
    private View viewListHeaderQaMessage;
    private View viewListHeaderLabel;
    private CommonTextView txtPauseKitchen;
    private CommonTextView txtSearchTitle;
    private CommonTextView txtDeliveryPlatformTitle;
    private CommonTextView txtDeliveryPlatformValue;
    private CommonTextView txtBrandTitle;
    private CommonTextView txtBrandValue;
    private CommonTextView txtDspStatusTitle;
    private CommonTextView txtDspStatusValue;
    private CommonTextView txtReefStatusTitle;
    private CommonTextView txtReefStatusValue;
    private CommonTextView txtListHeaderDpTitle;
    private CommonTextView txtListHeaderBrandTitle;
    private CommonTextView txtListHeaderDspStatusTitle;
    private CommonTextView txtListHeaderReefStatusTitle;
    private CommonTextView txtListHeaderQaMessageTitle;
    private CommonTextView txtListHeaderLabelTitle;
    private AppCompatImageView imgPauseKitchen;
    private AppCompatImageView imgSearch;
    private AppCompatImageView imgSearchCancel;
    private AppCompatImageView imgDeliveryPlatformArrowDown;
    private AppCompatImageView imgBrandArrowDown;
    private AppCompatImageView imgDspStatusArrowDown;
    private AppCompatImageView imgReefStatusArrowDown;
    private AppCompatImageView imgListHeaderCheck;
    private AppCompatImageView imgListHeaderDp;
    private AppCompatImageView imgListHeaderBrand;
    private Space spacePauseKitchenLeft;
    private Space spaceReefStatusRight;
    private CommonEditText editTxtSearch;
    private RecyclerView recyclerViewKitchenStatus;

    private FocKitchenStatusAdapter adapter;
    /**
     * Null means no venue filter; the venue picker sets it, and getDpText also copies its name
     * into the header subtitle.
     */
    private Venue selectedVenue;
    /**
     * Null or empty means every brand passes the filter.
     */
    private ArrayList<Brand> selectedBrands;
    /**
     * ALL turns the DSP filter off; any other value must equal a row's DSP status type for the row
     * to be shown.
     */
    private int selectedDspStatusType = FocKitchenStatusDspStatusType.ALL;
    private int selectedReefStatusType = FocKitchenStatusReefStatusType.ALL;
    /**
     * The stored API users, and the one each shown row was made from (in the list's order).
     */
    private ArrayList<ApiUser> apiUsers;
    /**
     * Keys are new FocKitchenStatus objects built on every searchData run; the LinkedHashMap keeps
     * insertion order, so its keys follow the order of apiUsers and of the list given to the
     * adapter.
     */
    private final LinkedHashMap<FocKitchenStatus, ApiUser> shownApiUsers = new LinkedHashMap<>();


    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once unregistered here, a RELOAD_LIST posted while the fragment is stopped is not
        // received, so the list stays as it was until the next load.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public KitchenStatusFragment() {

    }

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static KitchenStatusFragment newInstance() {
        KitchenStatusFragment fragment = new KitchenStatusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kitchen_status, container, false);
        AnalyticsUtils.setScreen("KitchenStatus");
        mixpanelAPIHolder.setScreen(getContext(), "Kitchen status");
        // Order matters: views must be found before listeners are set; the adapter must exist
        // before updateSelectAllStatus and updateFiltering, which both use it. At this point
        // apiUsers is still null, so the first searchData shows no rows until loadData returns.
        findViews(view);
        setListeners();
        setData();
        setList();
        updateSelectAllStatus();
        updateFiltering();
        loadData();
        downloadData();
        return view;
    }

    private void setData() {
        viewHeader.setTitle(R.string.kds_foc_kitchen_status);
        viewHeader.setSubtitle(AccountsSettingsUtils.getAccountName());
    }

    /**
     * True enables the container, icon and text together, so they render alike; a disabled view
     * does not fire its click listener, so pausing needs at least one checked shown row.
     */
    private void changePauseKitchenStatus(boolean isPause) {
        viewPauseKitchen.setEnabled(isPause);
        imgPauseKitchen.setEnabled(isPause);
        txtPauseKitchen.setEnabled(isPause);
    }

    /**
     * Labels are refreshed first, then searchData reruns so the rows match the new picker values.
     */
    private void updateFiltering() {
        txtDeliveryPlatformValue.setText(getDpText());
        txtBrandValue.setText(getBrandText());
        txtDspStatusValue.setText(FocAnnotationUtils.getDspStatusTypeName(selectedDspStatusType));
        txtReefStatusValue.setText(FocAnnotationUtils.getReefStatusTypeName(selectedReefStatusType));
        searchData();
    }

    private String getDpText() {
        // The header subtitle is changed here only when a venue is selected.
        if (selectedVenue != null) {
            viewHeader.setSubtitle(selectedVenue.getName());
            return selectedVenue.getName();
        }
        return getString(R.string.kds_foc_all);
    }

    private String getBrandText() {
        if (selectedBrands == null || selectedBrands.isEmpty()){
            return getString(R.string.kds_foc_all);
        }
        // Names are joined with a bare comma, e.g. brands "A" and "B" give "A,B".
        StringBuilder sb = new StringBuilder();
        for (Brand brand : selectedBrands) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(brand.getName());
        }
        return sb.toString();
    }

    private void setList() {
        // Both adapter callbacks refresh the header checkbox and the pause control, so they follow
        // each row change.
        adapter = new FocKitchenStatusAdapter(new FocKitchenStatusListener() {
            @Override
            public void onCheckboxChanged(FocKitchenStatus status) {
                updateSelectAllStatus();
            }

            @Override
            public void onStatusChanged() {
                updateSelectAllStatus();
            }
        });
        recyclerViewKitchenStatus.setAdapter(adapter);
    }

    private void updateSelectAllStatus() {
        boolean isAllChecked = adapter.isAllChecked();
        // Resource id 0 clears the image, so the check mark shows only when the adapter reports
        // every row checked.
        imgListHeaderCheck.setImageResource(isAllChecked? R.drawable.ic_status_check: 0);
        imgListHeaderCheck.setSelected(isAllChecked);
        // Selection is read from the keys of shownApiUsers, that is, the rows currently shown.
        changePauseKitchenStatus(shownApiUsers.keySet().stream().anyMatch(FocKitchenStatus::isSelected));
    }

    private void loadData() {
        // The stored users are read on the thread pool; the callback replaces apiUsers wholesale
        // and rebuilds the rows.
        new FocLoadApiUserTask(result -> {
            // The screen may have been left while the users were loading.
            if (getContext() == null) return;
            apiUsers = result;
            searchData();
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setListeners() {
        viewHeader.setListener(new HeaderKitchenStatusListener() {
            @Override
            public void clickOnMenu() {
                openMenu();
            }

            @Override
            public MixpanelAPIHolder getMixpanelAPIHolder() {
                return mixpanelAPIHolder;
            }
        });
        // The filter runs only on the keyboard's search action or the hardware search key;
        // returning true consumes that action, and any other action is left to the default
        // handling.
        editTxtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                searchData();
                return true;
            }
            return false;
        });
        // Tapping anywhere in the search area moves focus to the text field.
        viewSearch.setOnClickListener(v -> CommonViewUtils.focus(editTxtSearch, getContext()));
        // Clearing reruns the search with an empty string, which every row's text contains, so
        // only the pickers still filter.
        imgSearchCancel.setOnClickListener(v -> {
            editTxtSearch.setText("");
            clearFocus(editTxtSearch);
            searchData();
        });
        imgListHeaderCheck.setOnClickListener(v -> {
            // Unlike the other actions, this one does not call updateSelectAllStatus itself.
            adapter.changeCheckStatus();
        });
        viewDeliveryPlatform.setOnClickListener(v -> {
            // The current selection is passed in so the dialog can preselect it; the callback
            // stores the choice and refilters.
            FocDialogUtils.displaySelectVenueForPausing(getChildFragmentManager(), selectedVenue, venue -> {
                selectedVenue = venue;
                updateFiltering();
            });
        });
        viewBrand.setOnClickListener(v -> {
            // The brand list from the dialog replaces selectedBrands; an empty list shows every
            // brand again.
            FocDialogUtils.displaySelectBrands(getChildFragmentManager(), selectedBrands, brands -> {
                selectedBrands = brands;
                updateFiltering();
            });
        });
        viewDspStatus.setOnClickListener(v -> {
            // The same pattern holds for the DSP and reef pickers: store the chosen type, then
            // updateFiltering.
            FocDialogUtils.displaySelectDspStatus(getChildFragmentManager(), selectedDspStatusType, type -> {
                selectedDspStatusType = type;
                updateFiltering();
            });
        });
        viewReefStatus.setOnClickListener(v -> {
            FocDialogUtils.displaySelectReefStatus(getChildFragmentManager(), selectedReefStatusType, type -> {
                selectedReefStatusType = type;
                updateFiltering();
            });
        });
        viewPauseKitchen.setOnClickListener(v -> {
            // The checked rows go through the header's pause flow: reason, then FocPauseApiUserTask
            // for their API users, in every venue they belong to.
            ArrayList<Integer> clientIds = new ArrayList<>();
            // Client ids of the checked rows are collected; two checked rows with the same client
            // id add it twice.
            shownApiUsers.forEach((status, apiUser) -> {
                if (status.isSelected()) clientIds.add(apiUser.getClientId());
            });
            // Server ids of every checked row, in list order. Only the first loaded venue whose
            // server id is among clientIds gets the reason dialog, and all these ids go with it:
            // with checked client ids 5 and 7 and venues loaded as 7 then 5, venue 7 is used.
            int[] apiUserIds = shownApiUsers.entrySet().stream().filter(row -> row.getKey().isSelected()).mapToInt(row -> row.getValue().getServerId()).toArray();
            // No reason dialog opens once the screen has been left while the venues were loading.
            new FocLoadVenuesForPausingTask(venues -> venues.stream().filter(venue -> getContext() != null && clientIds.contains(venue.getServerId()))
                    .findFirst().ifPresent(venue -> FocDialogUtils.displaySelectPausingReason(getChildFragmentManager(), venue, apiUserIds, holder -> {
                        // An error message is shown when the holder reports an API response; in
                        // both cases downloadData then refreshes the list from the server.
                        if (holder.hasApiResponse()) {
                            CommonHLMessage.displayError(getActivity(), getString(R.string.kds_foc_message_error) + ": " + getString(R.string.kds_foc_error_cant_complete_pause), getString(R.string.action_ok));
                        }
                        downloadData();
                    }))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        editTxtSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only toggles the cancel icon; filtering waits for the search action.
                imgSearchCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * As the header's download, it takes the server's pause state. Event 10 then reloads the list
     * here, and the activity's paused-kitchen overlay follows.
     */
    private void downloadData() {
        // With no network nothing is downloaded and the list keeps the stored users.
        if (isNetworkAvailable(true)) {
            new FocDownloadApiUsersTask(true, new DownloadTaskListener() {
                @Override
                public void onTaskSuccess() {
                    // The event reaches every registered subscriber, including this fragment,
                    // whose handler calls loadData.
                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.RELOAD_LIST));
                }

                @Override
                public void onTaskError(ApiResponse result) {
                    // On failure the error is tracked and the list is left unchanged.
                    trackApiErrorEvent(result);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * One row per API user that passes the pickers and the search text (name, brand or venue).
     * DSP status follows the integration status, reef status the local pause.
     */
    private void searchData() {
        // Matching is a case-insensitive substring test on name, brand name and client name joined
        // by single spaces, so "co pi" would match name "Taco" with brand "Pizza".
        String search = editTxtSearch.getText().toString().toLowerCase();
        // A reload keeps the rows the user has checked.
        ArrayList<Integer> checkedApiUsers = new ArrayList<>();
        // Rows are rebuilt as new objects, so checked state is carried over by API user server id.
        shownApiUsers.forEach((status, apiUser) -> {
            if (status.isSelected()) checkedApiUsers.add(apiUser.getServerId());
        });
        // The map must be emptied before the rebuild, since the old keys are no longer the rows
        // that will be shown.
        shownApiUsers.clear();
        // Both counters count only rows that pass every filter.
        int dspActivated = 0;
        int reefOnline = 0;
        // Before the first load apiUsers is null and the loop runs over an empty list.
        for (ApiUser apiUser : apiUsers != null ? apiUsers : new ArrayList<ApiUser>()) {
            String integrationStatus = String.valueOf(apiUser.getIntegrationStatus());
            // DSP is deactivated only for a DEACTIVATED integration status, anything else counts
            // as activated; reef is online when the user can be paused; storefront is paused for
            // PAUSED, otherwise cannot-be-paused when manual pausing is required, otherwise
            // unknown; the QA message is null when QA passed.
            FocKitchenStatus status = new FocKitchenStatus(apiUser.getName(), apiUser.getBrandName(),
                    integrationStatus.equalsIgnoreCase(FocKitchenIntegrationStatus.DEACTIVATED) ? FocKitchenStatusDspStatusType.DEACTIVATED : FocKitchenStatusDspStatusType.ACTIVATED,
                    apiUser.canBePaused() ? FocKitchenStatusReefStatusType.ONLINE : FocKitchenStatusReefStatusType.OFFLINE,
                    integrationStatus.equalsIgnoreCase(FocKitchenIntegrationStatus.PAUSED) ? FocKitchenStatusStorefrontStatusType.PAUSED
                            : apiUser.requireManualPausing() ? FocKitchenStatusStorefrontStatusType.CANNOT_BE_PAUSED : FocKitchenStatusStorefrontStatusType.UNKNOWN,
                    apiUser.isQaPassed() ? null : getString(R.string.kds_foc_qa_not_passed), apiUser.getClientName());
            // Selection is restored before filtering, so a checked row that a filter hides is
            // dropped from the map and comes back unchecked when the filter is relaxed.
            status.setSelected(checkedApiUsers.contains(apiUser.getServerId()));
            // A venue filter needs the user to have a client id equal to the venue's server id; a
            // brand filter needs a brand id equal to the server id of any selected brand; users
            // without those ids are hidden by the matching filter.
            if ((selectedVenue == null || (apiUser.hasClientId() && apiUser.getClientId() == selectedVenue.getServerId()))
                    && (selectedBrands == null || selectedBrands.isEmpty() || selectedBrands.stream().anyMatch(brand -> apiUser.hasBrandId() && apiUser.getBrandId() == brand.getServerId()))
                    && (selectedDspStatusType == FocKitchenStatusDspStatusType.ALL || selectedDspStatusType == status.getDspStatusType())
                    && (selectedReefStatusType == FocKitchenStatusReefStatusType.ALL || selectedReefStatusType == status.getReefStatusType())
                    && (apiUser.getName() + " " + apiUser.getBrandName() + " " + apiUser.getClientName()).toLowerCase().contains(search)) {
                // The put keeps apiUsers order, which pause and selection code later iterate.
                shownApiUsers.put(status, apiUser);
                dspActivated += status.getDspStatusType() == FocKitchenStatusDspStatusType.ACTIVATED ? 1 : 0;
                reefOnline += status.getReefStatusType() == FocKitchenStatusReefStatusType.ONLINE ? 1 : 0;
            }
        }
        // The adapter receives a fresh list of the map's keys in map order.
        adapter.setData(new ArrayList<>(shownApiUsers.keySet()));
        // The shown total is the denominator for both counts: 4 shown rows with 3 activated and 1
        // online give (3, 4, 1, 4).
        viewHeader.updateIntegrationStatus(dspActivated, shownApiUsers.size(), reefOnline, shownApiUsers.size());
        // Called last so the header checkbox and pause control reflect the rebuilt rows and their
        // restored selection.
        updateSelectAllStatus();
    }

    /**
     * Every id must exist in fragment_kitchen_status; the list field is bound to the id
     * recyclerView.
     */
    private void findViews(View rootView) {
        ltRoot = rootView.findViewById(R.id.ltRoot);
        ltFilter = rootView.findViewById(R.id.ltFilter);
        viewHeader = rootView.findViewById(R.id.viewHeader);
        viewPauseKitchen = rootView.findViewById(R.id.viewPauseKitchen);
        viewSearch = rootView.findViewById(R.id.viewSearch);
        viewDeliveryPlatform = rootView.findViewById(R.id.viewDeliveryPlatform);
        viewBrand = rootView.findViewById(R.id.viewBrand);
        viewDspStatus = rootView.findViewById(R.id.viewDspStatus);
        viewReefStatus = rootView.findViewById(R.id.viewReefStatus);
        viewListHeader = rootView.findViewById(R.id.viewListHeader);
        viewListHeaderDp = rootView.findViewById(R.id.viewListHeaderDp);
        viewListHeaderBrand = rootView.findViewById(R.id.viewListHeaderBrand);
        viewListHeaderDspStatus = rootView.findViewById(R.id.viewListHeaderDspStatus);
        viewListHeaderReefStatus = rootView.findViewById(R.id.viewListHeaderReefStatus);
        viewListHeaderQaMessage = rootView.findViewById(R.id.viewListHeaderQaMessage);
        viewListHeaderLabel = rootView.findViewById(R.id.viewListHeaderLabel);
        txtPauseKitchen = rootView.findViewById(R.id.txtPauseKitchen);
        txtSearchTitle = rootView.findViewById(R.id.txtSearchTitle);
        txtDeliveryPlatformTitle = rootView.findViewById(R.id.txtDeliveryPlatformTitle);
        txtDeliveryPlatformValue = rootView.findViewById(R.id.txtDeliveryPlatformValue);
        txtBrandTitle = rootView.findViewById(R.id.txtBrandTitle);
        txtBrandValue = rootView.findViewById(R.id.txtBrandValue);
        txtDspStatusTitle = rootView.findViewById(R.id.txtDspStatusTitle);
        txtDspStatusValue = rootView.findViewById(R.id.txtDspStatusValue);
        txtReefStatusTitle = rootView.findViewById(R.id.txtReefStatusTitle);
        txtReefStatusValue = rootView.findViewById(R.id.txtReefStatusValue);
        txtListHeaderDpTitle = rootView.findViewById(R.id.txtListHeaderDpTitle);
        txtListHeaderBrandTitle = rootView.findViewById(R.id.txtListHeaderBrandTitle);
        txtListHeaderDspStatusTitle = rootView.findViewById(R.id.txtListHeaderDspStatusTitle);
        txtListHeaderReefStatusTitle = rootView.findViewById(R.id.txtListHeaderReefStatusTitle);
        txtListHeaderQaMessageTitle = rootView.findViewById(R.id.txtListHeaderQaMessageTitle);
        txtListHeaderLabelTitle = rootView.findViewById(R.id.txtListHeaderLabelTitle);
        imgPauseKitchen = rootView.findViewById(R.id.imgPauseKitchen);
        imgSearch = rootView.findViewById(R.id.imgSearch);
        imgSearchCancel = rootView.findViewById(R.id.imgSearchCancel);
        imgDeliveryPlatformArrowDown = rootView.findViewById(R.id.imgDeliveryPlatformArrowDown);
        imgBrandArrowDown = rootView.findViewById(R.id.imgBrandArrowDown);
        imgDspStatusArrowDown = rootView.findViewById(R.id.imgDspStatusArrowDown);
        imgReefStatusArrowDown = rootView.findViewById(R.id.imgReefStatusArrowDown);
        imgListHeaderCheck = rootView.findViewById(R.id.imgListHeaderCheck);
        imgListHeaderDp = rootView.findViewById(R.id.imgListHeaderDp);
        imgListHeaderBrand = rootView.findViewById(R.id.imgListHeaderBrand);
        editTxtSearch = rootView.findViewById(R.id.editTxtSearch);
        spacePauseKitchenLeft = rootView.findViewById(R.id.spacePauseKitchenLeft);
        spaceReefStatusRight = rootView.findViewById(R.id.spaceReefStatusRight);
        recyclerViewKitchenStatus = rootView.findViewById(R.id.recyclerView);
    }

    /**
     * Delivered on the main thread, so loadData always starts its task from the UI thread; other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent evt) {
        switch (evt.type) {
            // RELOAD_LIST rereads stored users rather than downloading again, so it does not start
            // another download.
            case ListenerActionType.RELOAD_LIST: // API users reloaded
                loadData();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // EventBus registration is already ended in onStop, so nothing else is released here.
        super.onDestroyView();

    }
}
