/*
 * Renders an app header with a menu button, title, lock icon, venue-issue counter and a kitchen
 * pause/resume button, and keeps that button in step with pause state loaded in the background.
 * The int lastOptionType is the shared state: it decides which button layout updateFocBtnOption
 * draws, and whether a click starts the resume flow or the pause flow. A refresh cycle runs
 * downloadApiUsersRunnable, which starts a download task. On success it loads local data through
 * loadApiUsersForKitchenScreen, which updates the state and schedules the next download five
 * minutes later. On error it schedules that next download directly. The host must call setListener
 * and setCanDisplayFocPausingOption(true) before initApiUsersUpdate. Detaching closes the tasks
 * and removes the pending callback.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.av.ol.common.modules.hlmessage.CommonHLMessage;
import com.av.ol.common.modules.llmessage.CommonLLMessage;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.controllers.NetworkStateController;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.interfaces.HeaderListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.annotations.FocHeaderOptionType;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSimpleCancelDialogFragment;
import com.av.ol.kitchenapp.modules.foc.models.FocPausedKitchenHolder;
import com.av.ol.kitchenapp.modules.foc.models.FocResumeApiUserHolder;
import com.av.ol.kitchenapp.modules.foc.models.FocUpdateApiUsersHolder;
import com.av.ol.kitchenapp.modules.foc.tasks.FocDownloadApiUsersTask;
import com.av.ol.kitchenapp.modules.foc.tasks.FocLoadApiUsersForKitchenScreenTask;
import com.av.ol.kitchenapp.modules.foc.tasks.FocUnpauseApiUserTask;
import com.av.ol.kitchenapp.modules.foc.utils.FocDataUtils;
import com.av.ol.kitchenapp.modules.foc.utils.FocDialogUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HeaderView extends ConstraintLayout {

    /**
     * 5 * 60,000 = 300,000 ms, the same value as the literal age threshold used in
     * initApiUsersUpdate.
     */
    private static final long CHECK_PAUSED_VENUES_DELAY = 5 * 60_000L; // 5min

    private View viewMenu;
    private AppCompatImageView imgMenu;
    private TextView txtTitle;
    private TextView txtLockApp;
    private TextView txtVenueStatusCount;
    private TextView txtVenueStatus;

    private TextView txtPauseResumeKitchen;
    private AppCompatImageView imgPauseResumeKitchen;
    private View viewPauseResumeKitchen;
    private Space spacePauseResumeKitchenLeft;
    private CommonCircularProgressView progressViewPauseResumeKitchen;
    private TextView txtPauseResumeKitchenProgress;

    private HeaderListener listener;
    private View viewVenueStats;

    /**
     * The three task references are kept so onDetachedFromWindow can close them, and so the
     * download runnable can check whether a download is still running.
     */
    private AsyncTask<Void, Void, FocUpdateApiUsersHolder> focLoadApiUsersForKitchenScreenTask;
    private AsyncTask<Void, Void, ApiResponse> focDownloadApiUsersTask;
    private AsyncTask<Void, Void, FocResumeApiUserHolder> focUnpauseApiUserTask;

    /**
     * Set from the last local load only when the state is paused or pause-in-progress, and cleared
     * for the other known states. Element 0 supplies the venue name and server id used by the
     * resume flow.
     */
    private ArrayList<FocPausedKitchenHolder> pausedOrInProgressKitchens;
    /**
     * False by default, so initApiUsersUpdate, reinitApiUsersUpdate and refreshApiUsersStatus do
     * nothing until the host enables it.
     */
    private boolean canDisplayFocPausingOption;
    private NetworkStateController networkStateController;
    /**
     * Holds a FocHeaderOptionType value. Each constructor sets it to UNKNOWN before init(), so the
     * first updateFocBtnOption call hides the button.
     */
    private int lastOptionType;
    /**
     * The last resume confirmation dialog. Keeping it blocks a second copy and lets the load
     * callback close it once the kitchen is no longer paused.
     */
    private FocSimpleCancelDialogFragment simpleDialog;

    public HeaderView(@NonNull Context context) {
        super(context);
        lastOptionType = FocHeaderOptionType.UNKNOWN;
        init();
    }

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lastOptionType = FocHeaderOptionType.UNKNOWN;
        init();
    }

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastOptionType = FocHeaderOptionType.UNKNOWN;
        init();
    }

    /**
     * findViews must run first, because the listener setup and every show/hide call below
     * dereference the view fields. Venue stats stay hidden until a load reports issues.
     */
    private void init() {
        inflate(getContext(), R.layout.view_header, this);
        findViews();
        initControllers();
        setListeners();
        updateVisibility();
        redrawHeader();
        updateFocBtnOption();
        hideVenueStats();
    }

    public void setSubtitle(String subtitle) {
    }

    public void setCanDisplayFocPausingOption(boolean canDisplayFocPausingOption) {
        this.canDisplayFocPausingOption = canDisplayFocPausingOption;
    }

    /**
     * Picks network or local data by age. Example: last update 1,000,000 and now 1,200,000 gives a
     * difference of 200,000, which is below 300,000, so it loads from the DB. If now is 1,400,000
     * it downloads. Math.abs also treats a stored time in the future as stale when it is far
     * enough away.
     */
    public void initApiUsersUpdate() {
        log("initApiUsersUpdate, canDisplayFocPausingOption " + canDisplayFocPausingOption);
        if (canDisplayFocPausingOption) {
            long lastUpdateTime = PreferencesUtil.getApiUsersUpdatedAt();
            long now = DateUtils.currentTimeMillis();
            Timber.d("initApiUsersUpdate, now " + now + " - " + lastUpdateTime + " >= 300000");

            // load new, because it can be outdated
            if ((Math.abs(now - lastUpdateTime) >= 300000L)) {
                downloadApiUsers();
            }
            // load from DB
            else {
                loadApiUsersForKitchenScreen();
            }
        }
    }

    /**
     * Removes any pending delayed run before posting an immediate one, so only one run is queued.
     * The run's own callbacks then schedule the next delayed download.
     */
    public void reinitApiUsersUpdate() {
        if (canDisplayFocPausingOption) {
            stopRunnables(downloadApiUsersRunnable);
            downloadApiUsers();
        }
    }

    /**
     * Skips the network and only reads local data. The load callback schedules the next delayed
     * download itself.
     */
    public void refreshApiUsersStatus() {
        if (canDisplayFocPausingOption) {
            stopRunnables(downloadApiUsersRunnable);
            loadApiUsersForKitchenScreen();
        }
    }

    /**
     * The task runs on the thread pool, and the reference is kept so detaching can close it. A
     * null holder leaves the state untouched and schedules no further download.
     */
    private void loadApiUsersForKitchenScreen() {
        log("loadApiUsersForKitchenScreen START");

        focLoadApiUsersForKitchenScreenTask = new FocLoadApiUsersForKitchenScreenTask(holder -> {

            log("loadApiUsersForKitchenScreen END");

            if (holder != null && getContext() != null) {

                holder.hasApiResponse();

                // after resuming, but before updating, display resumed message
                if (lastOptionType == FocHeaderOptionType.RESUME_IN_PROGRESS && holder.getLastStatus() == FocHeaderOptionType.CAN_PAUSE_KITCHEN) {
                    CommonHLMessage.displaySuccess(listener.getActivity(), getResources().getString(R.string.kds_foc_all_remaining_storefronts_now_resumed), getContext().getString(R.string.action_ok));
                }

                // check which is last action
                lastOptionType = holder.getLastStatus();
                // An UNKNOWN status leaves the saved kitchen list as it was, but the button is
                // still redrawn as hidden below.
                if (lastOptionType != FocHeaderOptionType.UNKNOWN) {
                    // if kitchen is paused, save list
                    if (lastOptionType == FocHeaderOptionType.PAUSED_KITCHEN || lastOptionType == FocHeaderOptionType.PAUSE_IN_PROGRESS) {
                        pausedOrInProgressKitchens = holder.getPausedOrInProgressKitchens();
                    }
                    // already resumed so clean list
                    else if (lastOptionType == FocHeaderOptionType.RESUMING_KITCHEN ||
                            lastOptionType == FocHeaderOptionType.CAN_PAUSE_KITCHEN ||
                            lastOptionType == FocHeaderOptionType.RESUME_IN_PROGRESS) {
                        pausedOrInProgressKitchens = null;
                        // Once the status is no longer paused, an open resume confirmation would
                        // act on stale data, so it is closed.
                        CommonDialogUtils.closeDialog(simpleDialog);
                    }
                    else {
                        pausedOrInProgressKitchens = null;
                    }
                }
                // Redraws the button, updates the issue count, asks the list to reload over the
                // EventBus, and then queues the next download five minutes out.
                updateFocBtnOption();
                showVenueIssues(holder.getIssuesCount());
                reloadList();
                delayDownloadApiUsers();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Falls back to the literal "---" when no paused kitchen is known.
     */
    private String getVenueName() {
        if (pausedOrInProgressKitchens != null && !pausedOrInProgressKitchens.isEmpty()) {
            return pausedOrInProgressKitchens.get(0).getVenueName();
        }
        return "---";
    }

    /**
     * The format string takes the first paused venue's name, or "---" if none is known.
     */
    public String getPausedKitchenText() {
        return  getContext().getString(R.string.kds_foc_kitchen_temporarily_paused, getVenueName());
    }

    /**
     * Maps each state to one button layout. UNKNOWN and any value not listed hide the button
     * completely.
     */
    private void updateFocBtnOption() {
        if(lastOptionType == FocHeaderOptionType.CAN_PAUSE_KITCHEN) {
            log("Foc status - CAN_PAUSE_KITCHEN");
            showPauseKitchen();
        } else if(lastOptionType == FocHeaderOptionType.PAUSED_KITCHEN) {
            log("Foc status - PAUSED_KITCHEN");
            showKitchenIsPaused();
        } else if(lastOptionType == FocHeaderOptionType.PAUSE_IN_PROGRESS) {
            log("Foc status - PAUSE_IN_PROGRESS");
            showPauseInProgress();
        } else if(lastOptionType == FocHeaderOptionType.RESUME_IN_PROGRESS) {
            log("Foc status - RESUME_IN_PROGRESS");
            showResumeInProgress();
        } else if(lastOptionType == FocHeaderOptionType.RESUMING_KITCHEN) {
            log("Foc status - RESUMING_KITCHEN");
            showResumingKitchen();
        } else if(lastOptionType == FocHeaderOptionType.UNKNOWN) {
            log("Foc status - UNKNOWN");
            hidePauseKitchen();
        } else {
            log("Foc status - ELSE");
            hidePauseKitchen();
        }
    }

    /**
     * Posts to the view's handler so the runnable runs on the UI thread. If the view is not
     * attached, getHandler is null and nothing is scheduled.
     */
    private void downloadApiUsers() {
        log("downloadApiUsersRunnable downloadApiUsers?");
        if (getHandler() != null) {
            log("downloadApiUsersRunnable downloadApiUsers YES");
            getHandler().post(downloadApiUsersRunnable);
        }
    }

    /**
     * A single final instance, so removeCallbacks in delayDownloadApiUsers and stopRunnables can
     * find queued copies of it. If a previous download is still running, it retries after the
     * delay instead of starting a second download.
     */
    private final Runnable downloadApiUsersRunnable = new Runnable() {
        @Override
        public void run() {
            log("downloadApiUsersRunnable START");
            if (!CommonAsyncTaskUtils.isRunningTask(focDownloadApiUsersTask)) {
                focDownloadApiUsersTask = new FocDownloadApiUsersTask(false,
                        new DownloadTaskListener() {
                            @Override public void onTaskSuccess() {
                                log("downloadApiUsersRunnable onTaskSuccess");
                                loadApiUsersForKitchenScreen();
                            }

                            @Override public void onTaskError(ApiResponse apiResponse) {
                                log("downloadApiUsersRunnable onTaskError");
                                delayDownloadApiUsers();
                            }
                        })
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            } else {
                delayDownloadApiUsers();
            }
        }
    };

    /**
     * Removing before posting leaves at most one delayed run queued, even when a load and an error
     * path both reschedule.
     */
    private void delayDownloadApiUsers() {
        log("downloadApiUsersRunnable delayDownloadApiUsers?");
        if (getHandler() != null) {
            log("downloadApiUsersRunnable delayDownloadApiUsers YES");
            getHandler().removeCallbacks(downloadApiUsersRunnable);
            getHandler().postDelayed(downloadApiUsersRunnable, CHECK_PAUSED_VENUES_DELAY);
        }
    }

    /**
     * Each id must exist in R.layout.view_header. Otherwise findViewById returns null and later
     * calls on that field throw.
     */
    private void findViews(){
        viewMenu = findViewById(R.id.viewMenu);
        imgMenu = findViewById(R.id.imgMenu);
        txtLockApp = findViewById(R.id.txtLockApp);
        txtTitle = findViewById(R.id.txtTitle);
        txtVenueStatusCount = findViewById(R.id.txtVenueStatusCount);
        txtVenueStatus = findViewById(R.id.txtVenueStatus);
        txtPauseResumeKitchen = findViewById(R.id.txtPauseResumeKitchen);
        txtPauseResumeKitchenProgress = findViewById(R.id.txtPauseResumeKitchenProgress);
        imgPauseResumeKitchen = findViewById(R.id.imgPauseResumeKitchen);
        spacePauseResumeKitchenLeft = findViewById(R.id.spacePauseResumeKitchenLeft);
        progressViewPauseResumeKitchen = findViewById(R.id.progressViewPauseResumeKitchen);
        viewPauseResumeKitchen = findViewById(R.id.viewPauseResumeKitchen);
        viewVenueStats = findViewById(R.id.viewVenueStats);
    }

    private void initControllers() {
        networkStateController = new NetworkStateController(getContext());
    }

    private void setListeners() {

        viewMenu.setOnClickListener(view -> {
            if(listener!=null) {
                listener.clickOnMenu();
            }
        });

        // Paused and pause-in-progress states lead to the resume flow. Every other state leads to
        // the pause flow, including resume-in-progress, whose button stays visible.
        viewPauseResumeKitchen.setOnClickListener(v -> {
            Timber.d("onPauseResumeKitchenClick");
            if (isPausedKitchen()) {
                resumeKitchen();
            }else {
                calculateVenuesForPausing();
            }
        });

        viewVenueStats.setOnClickListener(view -> {
            // Posts to the default EventBus and does not depend on a listener being set.
            EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.SWITCH_TO_KITCHEN_STATUS_SCREEN));
        });


        txtLockApp.setOnClickListener(view -> {
            // Tracking needs the listener, but the lock event is posted even when no listener is
            // set.
            if(listener!=null){
                listener.getMixpanelAPIHolder().trackEvent(getContext(), "Lock the application");
            }
            EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.LOCK_APP_IMMEDIATELY));
        });
    }

    /**
     * Returns true to consume the long click after forcing a fresh download.
     */
    private boolean reinitApiUsersOnLongClick(View view) {
        reinitApiUsersUpdate();
        return true;
    }

    private void calculateVenuesForPausing() {
        // Venues are computed on the application executor, off the UI thread, and the result is
        // handed back through the view's handler. A null or empty result, or a view with no
        // handler, shows nothing. More than one venue opens the venue picker. Exactly one goes
        // straight to the reason dialog.
        KitchenApplication.executorService.execute(() -> {
            ArrayList<Venue> venues = FocDataUtils.getVenuesForPausing();
            if (venues != null && !venues.isEmpty() && getHandler() != null) {
                getHandler().post(() -> {
                    if (venues.size() > 1) {
                        displayVenuesForPausing();
                    } else if (venues.size() == 1) {
                        displaySelectReasonForPausing(venues.get(0));
                    }
                });
            }
        });
    }

    private void resumeKitchen() {
        // Skips the request while the confirmation is already showing. On confirm, more than one
        // paused kitchen opens a picker. Otherwise the first kitchen's server id is used, or -1 if
        // the list is null or empty.
        if (!CommonDialogUtils.isShowingFragment(simpleDialog)) {
            simpleDialog = FocDialogUtils.displaySimpleCancel(listener.getFragmentManager(),
                    getContext().getString(R.string.kds_foc_were_glad_youre_back),
                    getContext().getString(R.string.kds_foc_confirm_your_issue_to_resume_kitchen, "issue"),
                    getContext().getString(R.string.kds_foc_action_resume),
                    () -> {
                        if (pausedOrInProgressKitchens != null && pausedOrInProgressKitchens.size() > 1) {
                            displayListOfVenues();
                        } else {
                            resumeKitchen(getPausedVenueServerId());
                        }
                    });
        }
    }

    private void resumeKitchen(int venueServerId) {
        // The message is shown and the state is set to RESUMING_KITCHEN before the task runs. This
        // hides the button while the request is in flight.
        CommonLLMessage.displaySuccess(listener.getActivity(), getContext().getString(R.string.kds_foc_confirm_your_kitchen_is_resuming_start_receiving_new_orders), getContext().getString(R.string.action_ok), null);

        updateLastOptionType(FocHeaderOptionType.RESUMING_KITCHEN);

        focUnpauseApiUserTask = new FocUnpauseApiUserTask(venueServerId,
                holder -> {
                    // An API error rolls the state back to PAUSED_KITCHEN, so the resume button
                    // appears again.
                    if (holder.hasApiResponse()) {
                        updateLastOptionType(FocHeaderOptionType.PAUSED_KITCHEN);
                        listener.getMixpanelAPIHolder().trackApiErrorEvent(getContext(), holder.getApiResponse());
                        CommonHLMessage.displayError(listener.getActivity(), getContext().getString(R.string.kds_foc_message_error) + ": " + getContext().getString(R.string.kds_foc_error_cant_complete_resume), getContext().getString(R.string.action_ok));
                    } else {
                        if(holder.hasAllAutomaticallyResumedApiUsers()){
                            CommonHLMessage.displaySuccess(listener.getActivity(), getResources().getString(R.string.kds_foc_sucess_kitchen_is_back), getContext().getString(R.string.action_ok));
                        }else{
                            // The manual-resume count picks the plural form and also fills it. For
                            // example, a count of 2 selects the "other" form formatted with 2.
                            CommonHLMessage.displayWarning(listener.getActivity(),  getResources().getQuantityString(R.plurals.plural_kds_foc_storefronts_resumed_manually, holder.getCountOfManualResumingApiUsers(), holder.getCountOfManualResumingApiUsers()), getContext().getString(R.string.action_ok));
                        }

                        reloadList();
                        // The state stays RESUMING_KITCHEN until the download started here leads
                        // to a load that overwrites it.
                        reinitApiUsersUpdate();
                    }
                })
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void reloadList() {
        EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.RELOAD_LIST));
    }

    /**
     * Returns -1 when no paused kitchen is known. That value is passed to the unpause task as it
     * is.
     */
    public int getPausedVenueServerId() {
        if (pausedOrInProgressKitchens != null && !pausedOrInProgressKitchens.isEmpty()) {
            return pausedOrInProgressKitchens.get(0).getVenueServerId();
        }
        return -1;
    }

    private void displayListOfVenues() {
        // The chosen venue's server id is passed to the task-running resume overload.
        FocDialogUtils.displaySelectVenueForUnpausing(listener.getFragmentManager(), venue -> resumeKitchen(venue.getServerId()));
    }

    private void displayVenuesForPausing() {
        // The venue chosen in the picker is passed to the reason dialog. The null argument is
        // forwarded unchanged.
        FocDialogUtils.displaySelectVenueForPausing(listener.getFragmentManager(), null, this::displaySelectReasonForPausing);
    }

    private void displaySelectReasonForPausing(Venue venue) {
        // The callback receives the pausing result from the reason dialog. An API error resets the
        // state to CAN_PAUSE_KITCHEN. On success no state is set here, and reinitApiUsersUpdate
        // fetches the real status instead.
        FocDialogUtils.displaySelectPausingReason(listener.getFragmentManager(), venue, null, holder -> {
            if (holder.hasApiResponse()) {
                updateLastOptionType(FocHeaderOptionType.CAN_PAUSE_KITCHEN);
                listener.getMixpanelAPIHolder().trackApiErrorEvent(getContext(), holder.getApiResponse());

                CommonHLMessage.displayError(listener.getActivity(), getContext().getString(R.string.kds_foc_message_error) + ": " + getContext().getString(R.string.kds_foc_error_cant_complete_pause), getContext().getString(R.string.action_ok));
            } else {
                if(holder.hasAllAutomaticallyPausedApiUsers()) {
                    CommonHLMessage.displaySuccess(listener.getActivity(), getResources().getQuantityString(R.plurals.plural_kds_foc_paused_storefront, holder.getCountOfAutomaticPausingApiUsers(), holder.getCountOfAutomaticPausingApiUsers()), getContext().getString(R.string.action_ok));
                } else {
                    // For example, 3 automatic and 1 manual pause join two plural strings with a
                    // space: the paused-storefront form for 3, then the manual-pause form for 1.
                    CommonHLMessage.displayWarning(listener.getActivity(), getResources().getQuantityString(R.plurals.plural_kds_foc_paused_storefront, holder.getCountOfAutomaticPausingApiUsers(), holder.getCountOfAutomaticPausingApiUsers())
                            + " " +
                            getResources().getQuantityString(R.plurals.plural_kds_foc_helpdesk_pause_remaining_manually, holder.getCountOfManualPausingApiUsers(), holder.getCountOfManualPausingApiUsers()), getContext().getString(R.string.action_ok));
                }
                reloadList();
                reinitApiUsersUpdate();
            }
        });
    }

    /* FOC buttons display options */

    public void showPauseKitchen(){
        // Sets the pause-available look: icon, spacer and label with 8 dp start padding, with the
        // progress views hidden and the controls enabled.
        txtPauseResumeKitchen.setText(R.string.kds_foc_pause_kitchen);
        txtPauseResumeKitchen.setPaddingRelative(
                CommonScreenUtils.dpToPx(getContext(), 8),
                txtPauseResumeKitchen.getPaddingTop(),
                txtPauseResumeKitchen.getPaddingRight() ,
                txtPauseResumeKitchen.getPaddingBottom()
        );
        showView(spacePauseResumeKitchenLeft, imgPauseResumeKitchen, txtPauseResumeKitchen, viewPauseResumeKitchen);
        hideView(progressViewPauseResumeKitchen, txtPauseResumeKitchenProgress);

        imgPauseResumeKitchen.setEnabled(true);
        txtPauseResumeKitchen.setEnabled(true);
        viewPauseResumeKitchen.setEnabled(true);
    }

    public void showKitchenIsPaused(){
        // Sets the paused look: a resume label with 16 dp start padding, because the icon and
        // spacer are hidden.
        txtPauseResumeKitchen.setText(R.string.kds_foc_resume_kitchen);
        txtPauseResumeKitchen.setPaddingRelative(
                CommonScreenUtils.dpToPx(getContext(), 16),
                txtPauseResumeKitchen.getPaddingTop(),
                txtPauseResumeKitchen.getPaddingRight() ,
                txtPauseResumeKitchen.getPaddingBottom()
        );
        showView(txtPauseResumeKitchen, viewPauseResumeKitchen);
        hideView(imgPauseResumeKitchen, spacePauseResumeKitchenLeft, progressViewPauseResumeKitchen, txtPauseResumeKitchenProgress);

        imgPauseResumeKitchen.setEnabled(true);
        txtPauseResumeKitchen.setEnabled(true);
        viewPauseResumeKitchen.setEnabled(true);
    }

    public void showPauseInProgress(){
        // Keeps the resume label and adds the progress text and animation. A click here still
        // resumes, because isPausedKitchen counts PAUSE_IN_PROGRESS as paused.
        txtPauseResumeKitchen.setText(R.string.kds_foc_resume_kitchen);
        txtPauseResumeKitchen.setPaddingRelative(
                CommonScreenUtils.dpToPx(getContext(), 16),
                txtPauseResumeKitchen.getPaddingTop(),
                txtPauseResumeKitchen.getPaddingRight() ,
                txtPauseResumeKitchen.getPaddingBottom()
        );
        txtPauseResumeKitchenProgress.setText(R.string.kds_foc_pause_in_progress);

        showView(spacePauseResumeKitchenLeft, imgPauseResumeKitchen, txtPauseResumeKitchen, viewPauseResumeKitchen, progressViewPauseResumeKitchen, txtPauseResumeKitchenProgress);
        progressViewPauseResumeKitchen.startAnimation();

        imgPauseResumeKitchen.setEnabled(true);
        txtPauseResumeKitchen.setEnabled(true);
        viewPauseResumeKitchen.setEnabled(true);
    }

    public void showResumeInProgress(){
        // same task as showPauseKitchen but with "in progress"
        txtPauseResumeKitchen.setText(R.string.kds_foc_pause_kitchen);
        // The 8 dp padding matches showPauseKitchen because the icon and spacer are shown. A click
        // here goes to the pause flow.
        txtPauseResumeKitchen.setPaddingRelative(
                CommonScreenUtils.dpToPx(getContext(), 8),
                txtPauseResumeKitchen.getPaddingTop(),
                txtPauseResumeKitchen.getPaddingRight() ,
                txtPauseResumeKitchen.getPaddingBottom()
        );
        txtPauseResumeKitchenProgress.setText(R.string.kds_foc_resume_in_progress);

        showView(spacePauseResumeKitchenLeft, imgPauseResumeKitchen, txtPauseResumeKitchen, viewPauseResumeKitchen, progressViewPauseResumeKitchen, txtPauseResumeKitchenProgress);
        progressViewPauseResumeKitchen.startAnimation();

        imgPauseResumeKitchen.setEnabled(true);
        txtPauseResumeKitchen.setEnabled(true);
        viewPauseResumeKitchen.setEnabled(true);
    }

    public void showResumingKitchen(){
        // Hides the whole clickable area, so no pause or resume click is possible until another
        // state is drawn. Only the progress views remain.
        txtPauseResumeKitchenProgress.setText(R.string.kds_foc_resuming);
        hideView(spacePauseResumeKitchenLeft, imgPauseResumeKitchen, txtPauseResumeKitchen, viewPauseResumeKitchen);
        showView(progressViewPauseResumeKitchen, txtPauseResumeKitchenProgress);
        progressViewPauseResumeKitchen.startAnimation();
    }

    public void hidePauseKitchen() {
        // Hides every part of the button, including the progress views.
        hideView(spacePauseResumeKitchenLeft, imgPauseResumeKitchen, txtPauseResumeKitchen, viewPauseResumeKitchen, progressViewPauseResumeKitchen, txtPauseResumeKitchenProgress);
    }

    /**
     * Skips nulls and views already visible, so callers can pass any mix of views without first
     * checking their state.
     */
    protected void showView(View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() != VISIBLE) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Same rules as showView, but with GONE, so hidden parts take no layout space.
     */
    protected void hideView(View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() != GONE) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows the stats area without changing the count or label text.
     */
    public void showVenueIssues() {
        changeVenueStatsBtnVisibility(true);
    }

    /**
     * For example, 3 sets the count text to "3" and the plural label for 3. A count of zero or
     * below hides the area instead.
     */
    public void showVenueIssues(int issuesCount) {
        if(issuesCount > 0){
            txtVenueStatusCount.setText(String.valueOf(issuesCount));
            txtVenueStatus.setText(getResources().getQuantityString(R.plurals.plural_issues_simple, issuesCount));
            changeVenueStatsBtnVisibility(true);
        }else {
            hideVenueStats();
        }

    }

    public void hideVenueStats() {
        changeVenueStatsBtnVisibility(false);
    }

    /**
     * The container, label and count always change visibility together.
     */
    private void changeVenueStatsBtnVisibility(boolean visible) {
        viewVenueStats.setVisibility(visible ? VISIBLE : GONE);
        txtVenueStatus.setVisibility(visible ? VISIBLE : GONE);
        txtVenueStatusCount.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(@StringRes int titleId){
        txtTitle.setText(titleId);
    }

    public void setTitle(String title){
        txtTitle.setText(title);
    }

    /**
     * A resource id of 0 is treated as "no subtitle". The cast selects the String overload, which
     * receives null.
     */
    public void setSubtitle(@StringRes int titleId){
        if (titleId != 0)
            setSubtitle(getContext().getResources().getString(titleId));
        else
            setSubtitle((String)null);
    }

    /**
     * Also makes the menu area unclickable, so the menu listener cannot fire while the icon is
     * hidden.
     */
    public void hideMenuIcon() {
        imgMenu.setVisibility(GONE);
        imgMenu.setEnabled(false);
        viewMenu.setClickable(false);
    }

    public void setInvisible(){
        setVisibility(INVISIBLE);
    }

    public void setGone(){
        setVisibility(GONE);
    }

    public void setVisible(){
        setVisibility(VISIBLE);
    }

    public void showMenuIcon() {
        imgMenu.setVisibility(VISIBLE);
        imgMenu.setEnabled(true);
        viewMenu.setClickable(true);
    }

    public void updateVisibility(){
        updateVisibility(false);
    }

    /**
     * Visibility comes only from the stored preference. GONE removes the header from the layout.
     */
    public void updateVisibility(boolean animated){
        if (PreferencesUtil.isKdsTitleHeaderVisible()){
            setVisible();
        }else {
            setGone();
        }
    }

    /**
     * The listener must be set before any pause or resume action or load callback runs, because
     * those paths call it without a null check.
     */
    public void setListener(HeaderListener listener){
        this.listener = listener;
    }

    /**
     * Reads the preference on each call, so call it again after that preference changes.
     */
    public void redrawHeader() {
        txtLockApp.setVisibility(PreferencesUtil.canDisplayLockScreenIcon() ? VISIBLE : GONE);
    }

    /**
     * Delegates to the controller created in init().
     */
    public void updateNetworkStatus(){
        networkStateController.updateNetworkStatus(getContext());
    }

    /* ON CLOSE */
    @Override
    protected void onDetachedFromWindow() {
        // Tasks and the queued download are stopped before the superclass call, while getHandler
        // can still reach the view's queue.
        log("onDetachedFromWindow");

        CommonAsyncTaskUtils.closeTask(focDownloadApiUsersTask,
                focLoadApiUsersForKitchenScreenTask,
                focUnpauseApiUserTask);

        stopRunnables(downloadApiUsersRunnable);

        super.onDetachedFromWindow();
    }

    /**
     * Exceptions here are logged and recorded but not rethrown, so detaching continues even if
     * removal fails.
     */
    private void stopRunnables(Runnable... runnables) {
        try {
            log("stopRunnables");
            for (Runnable runnable : runnables) {
                if (runnable != null && getHandler() != null) {
                    getHandler().removeCallbacks(runnable);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
            CrashUtils.recordError(e);
        }
    }

    public boolean isVisible(){
        return getVisibility()==VISIBLE;
    }

    private void log(String message){
    }

    public void updateLastOptionType(int lastOptionType) {
        // Changing the state always redraws the button immediately.
        this.lastOptionType = lastOptionType;
        updateFocBtnOption();
    }

    public boolean isPausedKitchen(){
        // PAUSE_IN_PROGRESS counts as paused, so a click in that state offers resume.
        return lastOptionType == FocHeaderOptionType.PAUSED_KITCHEN
                || lastOptionType == FocHeaderOptionType.PAUSE_IN_PROGRESS;
    }
}
