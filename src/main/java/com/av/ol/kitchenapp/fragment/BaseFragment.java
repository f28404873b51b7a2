/*
 * Serves as the shared parent of the app's screens, bundling helpers that subclasses call instead
 * of reaching the host activity, the database, toasts or analytics directly. Navigation, login,
 * menu and system UI calls are forwarded to the host after casting it to MainActivity, and any
 * failure is caught and logged. Analytics go through one MixpanelAPIHolder that is created in
 * onCreate and flushed in onDestroy, and every tracking method does nothing while it is null.
 * Timeline, API and error records are written through DatabaseUtils only when the matching
 * preference switch is on. View and keyboard helpers do nothing for null views or a detached
 * fragment.
 */
package com.av.ol.kitchenapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.av.ol.common.annotations.AppLanguage;
import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrderWithItemsHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import timber.log.Timber;

/**
 * Declared abstract although it has no abstract members, so it is only ever used through a
 * subclass.
 */
@SuppressWarnings("ALL")
public abstract class BaseFragment extends Fragment {

    /**
     * Bound to the looper of the thread that constructs the fragment, so runnables posted to it
     * run on that thread; being public, code outside the fragment can post to it as well.
     */
    public final Handler handler = new Handler();
    protected View view;

    /**
     * Created once in onCreate and flushed in onDestroy; until it exists, each tracking method
     * below skips its call.
     */
    protected MixpanelAPIHolder mixpanelAPIHolder;
    /**
     * Holds only the dialog from the latest displayProgress call, so a second call before
     * hideProgress replaces the reference and hideProgress then closes just that newest dialog.
     */
    private CommonProgressFragment progressFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the fragment is attached and getContext() returns the
        // host's context for the holder.
        initMixpanel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so a keyboard left open by the previous screen is closed
        // before this one appears; subclasses that override onCreateView must call super to keep
        // this.
        hideKeyboard();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected boolean isFragmentDestroyed() {
        // Returns true for a fragment that is hidden yet still attached, so any guard built on
        // this check also skips hidden screens, not just removed or detached ones.
        return isRemoving() || !isAdded() || isHidden();
    }

    protected void initMixpanel() {
        // The null check makes repeated calls keep the first holder instead of creating another
        // one.
        if (mixpanelAPIHolder == null) {
            mixpanelAPIHolder = new MixpanelAPIHolder(getContext());
        }
    }

    protected void closeFragment() {
        hideKeyboard();
        // Pops only when the activity back stack has an entry; with an empty stack the call just
        // hides the keyboard. popBackStack is asynchronous, so the fragment is still present right
        // after this returns.
        if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() != 0) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    protected void displayProgress(int textResId) {
        displayProgress(getString(textResId));
    }

    protected void displayProgress(String message) {
        log("displayProgress");
        // Uses the child fragment manager, which ties the dialog to this fragment rather than to
        // the activity; the false flag and null listener are passed to CommonDialogUtils as given.
        progressFragment = CommonDialogUtils.displayProgress(getChildFragmentManager(), message, false, null);
    }

    protected void hideProgress() {
        log("closeProgressDialog");
        // Closes whatever progressFragment holds, which is null if displayProgress was never
        // called.
        CommonDialogUtils.closeDialog(progressFragment);
    }

    protected void startFragment(String fragmentTag) {
        // Forwards to the host only when attached. The cast throws if the host is not
        // MainActivity, and the catch logs that through Timber, so the call then does nothing;
        // every forwarding method below follows the same pattern.
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).startFragment(fragmentTag);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    protected void setDebugInfo() {
        // Same guarded cast as startFragment, asking the host to refresh its debug information.
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setDebugInfo();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    protected void replaceFragment(String fragmentTag) {
        // Unlike startFragment, this asks the host to replace the current screen; the choice
        // between the two is left to MainActivity.
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(fragmentTag);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    protected void loginSuccessful() {
        // Lets a login screen hand control to the host once login succeeds, with the same guard
        // and logged failure.
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).loginSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void openMenu() {
        // Toggles the host menu through changeMenuState, so calling it twice restores the first
        // state.
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).changeMenuState();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    protected void manuallyLogout() {
        // Two logout paths exist: this one calls manuallyLogout and logout below calls logoutUser,
        // both forwarded unchanged.
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).manuallyLogout();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    protected void logout() {
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).logoutUser();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    protected void hideSystemUI() {
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).hideSystemUI();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    protected boolean isNetworkAvailable() {
        // Passes getActivity(), so the answer comes from the host activity's context, which is
        // null when the fragment is detached.
        return CommonNetworkUtils.isNetworkAvailable(getActivity());
    }

    protected boolean isNetworkAvailable(boolean displayToast) {
        // Example: offline with displayToast true shows the no-connection warning and returns
        // false; offline with false returns false silently; online returns true with no toast.
        if (isNetworkAvailable()) {
            return true;
        } else {
            if (displayToast) {
                CommonToast.displayWarning(getContext(), R.string.toast_error_no_connection);
            }
            return false;
        }
    }

    protected void hideKeyboard() {
        if (getActivity() != null) {
            // Does nothing when detached, since there is then no activity to pass to UIUtil.
            UIUtil.hideKeyboard(getActivity());
        }
    }

    protected void hideKeyboard(View requestingView) {
        if (getActivity() != null) {
            UIUtil.hideKeyboard(getActivity(), requestingView);
        }
    }

    protected boolean isRTLType() {
        // Only Arabic counts as right-to-left; every other stored language returns false.
        return PreferencesUtil.getAppLanguage() == AppLanguage.ARABIC;
    }

    protected void showView(View view) {
        // Calls setVisibility only when the view is not already visible, and ignores null views.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void showView(View... views) {
        // Each entry is handled on its own, so null entries are skipped while the rest still
        // change; the array itself must not be null.
        for (View view : views) {
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void hideView(View view) {
        // Uses GONE, so the view also stops taking layout space, unlike INVISIBLE.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    protected void hideView(View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    protected void createTimeline(Timeline timeline) {
        // Each timeline helper checks the preference before building its entry, so when the
        // section is disabled no Timeline object is created and nothing reaches the database.
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(timeline);
        }
    }

    protected void createTimelineForIncreaseFoodState(ModelFood modelFood) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            // The Timeline factory turns the food model into the entry; all other timeline helpers
            // below differ only in which factory they call.
            DatabaseUtils.getInstance().createTimeline(Timeline.increaseFoodState(modelFood));
        }
    }

    protected void createTimelineForManualPrintLabel(Order order, Food food) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.manualPrintLabel(order, food));
        }
    }

    protected void createTimelineForPreviewLabel(Order order, Food food) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.previewLabel(order, food));
        }
    }

    protected void createTimelineForManualPrintReceipt(Order order) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.manualPrintReceipt(order));
        }
    }

    protected void createTimelineForFoodStateToMaxCooked(ModelFood modelFood) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.setFoodStateToMaxCooked(modelFood));
        }
    }

    protected void createTimelineForManualPrepareOrder(Order order, ArrayList<ModelUpdateFood> updatedFoods) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.manualPrepareOrder(order, updatedFoods));
        }
    }

    protected void createTimelineForFoodStateToMaxPrepared(ModelFood modelFood) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.setFoodStateToMaxPrepared(modelFood));
        }
    }

    protected void createTimelineForManualFinishOrder(Order order) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.manualFinishOrder(order));
        }
    }

    protected void createTimelineForResetFoodStateToEmpty(ModelFood modelFood) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.resetFoodStateToEmpty(modelFood));
        }
    }

    protected void createTimelineForResetFoodStateToMaxCooked(ModelFood modelFood) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.resetFoodStateToMaxCooked(modelFood));
        }
    }

    protected void createApiRequest(ApiRequest apiRequest) {
        // Both API records share the API tracking switch, while createAppError uses the separate
        // app tracking switch, so either kind can be turned off alone.
        if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
            DatabaseUtils.getInstance().createApiRequest(apiRequest);
        }
    }

    protected void createApiError(ApiError apiError) {
        if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
            DatabaseUtils.getInstance().createApiError(apiError);
        }
    }

    protected void createAppError(String errorString) {
        if (PreferencesUtil.isApplicationTrackingEnabledAppTracking()) {
            DatabaseUtils.getInstance().createAppError(errorString);
        }
    }

    //region Toast Messages
    protected void displayWarning(int message) {
        // Every toast helper passes getContext(), which is null once detached, straight to
        // CommonToast; int overloads take a string resource id and String overloads take the text
        // itself.
        CommonToast.displayWarning(getContext(), message);
    }

    protected void displayShortSuccess(int message) {
        CommonToast.displayShortSuccess(getContext(), message);
    }

    protected void displayShortSuccess(String message) {
        CommonToast.displayShortSuccess(getContext(), message);
    }

    protected void displayShortWarning(int message) {
        CommonToast.displayShortWarning(getContext(), message);
    }

    protected void displayShortError(int message) {
        CommonToast.displayShortError(getContext(), message);
    }

    protected void displayShortError(String message) {
        CommonToast.displayShortError(getContext(), message);
    }

    protected void displayLongWarning(int message) {
        CommonToast.displayLongWarning(getContext(), message);
    }

    protected void displayError(int message) {
        CommonToast.displayError(getContext(), message);
    }

    protected void displayLongError(String message) {
        CommonToast.displayLongError(getContext(), message);
    }

    protected void displayInfo(int message) {
        CommonToast.displayInfo(getContext(), message);
    }

    protected void displayDefault(int message) {
        CommonToast.displayDefault(getContext(), message);
    }

    protected void displayBlack(int message) {
        CommonToast.displayBlack(getContext(), message);
    }

    protected void displaySuccess(int message) {
        CommonToast.displaySuccess(getContext(), message);
    }

    protected void displayWarning(String message) {
        CommonToast.displayWarning(getContext(), message);
    }

    protected void displayLongWarning(String message) {
        CommonToast.displayLongWarning(getContext(), message);
    }

    protected void displayError(String message) {
        CommonToast.displayError(getContext(), message);
    }

    protected void displayInfo(String message) {
        CommonToast.displayInfo(getContext(), message);
    }

    protected void displayDefault(String message) {
        CommonToast.displayDefault(getContext(), message);
    }

    protected void displayBlack(String message) {
        CommonToast.displayBlack(getContext(), message);
    }

    protected void displaySuccess(String message) {
        CommonToast.displaySuccess(getContext(), message);
    }

    protected void displayErrorWithPrefix(int prefix, int message) {
        // Joins two resources with a dash, so prefix text A and message text B show as "A - B" in
        // an error toast.
        CommonToast.displayError(getContext(), getString(prefix, "") + " - " + getString(message, ""));
    }

    protected void displayErrorWithPrefix(int prefix, String message) {
        CommonToast.displayError(getContext(), getString(prefix, "") + " - " + message);
    }

    /**
     * Only the message resource is formatted with formatParams; the prefix resource never receives
     * them.
     */
    protected void displayErrorWithPrefix(int prefix, int message, Object formatParams) {
        CommonToast.displayError(getContext(), getString(prefix, "") + " - " + getString(message, formatParams));
    }

    protected void displayWarningWithPrefix(int prefix, int message) {
        CommonToast.displayWarning(getContext(), getString(prefix, "") + " - " + getString(message, ""));
    }

    protected void displaySuccessWithPrefix(int prefix, int message) {
        CommonToast.displaySuccess(getContext(), getString(prefix, "") + " - " + getString(message, ""));
    }

    protected void displayLabelToastFromEvent(Object[] messageArray) {
        // Delegates unchanged to displayToastFromEvent, exactly as displayReceiptToastFromEvent
        // does.
        displayToastFromEvent(messageArray);
    }

    protected void displayReceiptToastFromEvent(Object[] messageArray) {
        displayToastFromEvent(messageArray);
    }

    protected void displayToastFromEvent(Object[] messageArray) {
        // Expects exactly two entries: a toast type as Integer, then either a string resource id
        // or ready text. A null array, any other length, or other types are ignored and no toast
        // is shown.
        if (messageArray != null && messageArray.length == 2) {
            if (messageArray[0] instanceof Integer && messageArray[1] instanceof Integer) {
                // Example: {type, R.string.x} resolves the id through getString first, while
                // {type, "Saved"} shows the text directly; in both cases the type goes last in the
                // CommonToast call.
                CommonToast.displayToast(getContext(), getString((int) messageArray[1]), (int) messageArray[0]);
            } else if (messageArray[0] instanceof Integer && messageArray[1] instanceof String) {
                CommonToast.displayToast(getContext(), (String) messageArray[1], (int) messageArray[0]);
            }
        }
    }

    //endregion
    public void redrawFragment(Fragment fragment) {
        log("redrawFragment");
        if (getActivity() != null) {
            // Detaching and then attaching in one transaction destroys and recreates the
            // fragment's view without removing the fragment, which forces a full redraw. commit()
            // runs asynchronously and throws if the activity has already saved its state.
            getActivity().getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        }
    }

    @Override
    public void onDestroy() {
        // Flushing after super.onDestroy sends queued analytics data before the fragment is gone.
        super.onDestroy();

        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.flushData();
        }
    }

    /**
     * Behaves exactly like showView(View...).
     */
    protected void show(View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Behaves exactly like hideView(View...).
     */
    protected void hide(View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void trackEvent(String eventName, Object... params) {
        if (mixpanelAPIHolder != null) {
            // The event name and params are forwarded unchanged, together with the current
            // context.
            mixpanelAPIHolder.trackEventWithParams(getContext(), eventName, params);
        }
    }

    public void trackQaScanOrderEvent(String eventName, QaScanOrderWithItemsHolder orderHolder) {
        if (mixpanelAPIHolder != null) {
            // The QA scan trackers pass their model objects to the holder as given; the holder
            // builds the event properties from them.
            mixpanelAPIHolder.trackQaScanOrderEvent(getContext(), eventName, orderHolder);
        }
    }

    public void trackQaScanFilterOrdersEvent(String eventName, int mode, QaScanPartner partner, Date startDate, Date endDate) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackQaScanFilterOrdersEvent(getContext(), eventName, mode, partner, startDate, endDate);
        }
    }

    public void trackQaScanIssueReportModelEvent(String eventName, QaScanIssueReportModel issueReportModel) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackQaScanIssueReportModelEvent(getContext(), eventName, issueReportModel);
        }
    }

    public void trackQaScanItemHolderEvent(String eventName, QaScanOrderWithItemsHolder orderHolder, QaScanItem qaScanItem) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackQaScanItemHolderEvent(getContext(), eventName, orderHolder, qaScanItem);
        }
    }

    public void trackQaScanItemEvent(String eventName, QaScanItem qaScanItem) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackQaScanItemEvent(getContext(), eventName, qaScanItem);
        }
    }

    public void trackEventAndIncrement(String eventName, Object... params) {
        if (mixpanelAPIHolder != null) {
            // Same as trackEvent, but routed to the holder's track-and-increment call.
            mixpanelAPIHolder.trackEventAndIncrementWithParams(getContext(), eventName, params);
        }
    }

    public void trackOrderEventAndIncrement(String eventName, int eventId, String orderId) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackOrderEventAndIncrement(getContext(), eventName, eventId, orderId);
        }
    }

    public void trackApiErrorEvent(ApiResponse response) {
        // API errors are reported only when a context exists and the network is up, so failures
        // seen while offline are dropped here.
        if (mixpanelAPIHolder != null && getContext() != null && CommonNetworkUtils.isNetworkAvailable(getContext())) {
            mixpanelAPIHolder.trackApiErrorEvent(getContext(), response);
        }
    }

    public void trackApiErrorExceptionEvent(Exception e) {
        if (mixpanelAPIHolder != null && getContext() != null && CommonNetworkUtils.isNetworkAvailable(getContext())) {
            mixpanelAPIHolder.trackApiErrorExceptionEvent(getContext(), e);
        }
    }

    public void trackApiErrorEvent(ApiResponse response, String requestUrl, String requestBody) {
        if (mixpanelAPIHolder != null && getContext() != null && CommonNetworkUtils.isNetworkAvailable(getContext())) {
            mixpanelAPIHolder.trackApiErrorEvent(getContext(), response, requestUrl, requestBody);
        }
    }

    protected void closeFragmentsByTag(String... fragmentTags) {
        // For each tag found in the fragment manager, pops the topmost back stack entry once,
        // whatever fragment it holds, and skips tags that are not found. Example: if tags A and B
        // are both present, two entries are popped; if only A is present, one is popped.
        for (String fragmentTag : fragmentTags) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
                printCurrentFragments("BEFORE " + fragmentTag);
                if (fragment != null) {
                    // Pops are asynchronous, so a later findFragmentByTag in this loop can still
                    // see fragments that are already scheduled for removal.
                    fragmentManager.popBackStack();
                    printCurrentFragments("AFTER " + fragmentTag);
                }
            }
        }
    }

    protected void printCurrentFragments(String tag) {
        // Does nothing unless a subclass overrides isDebug to return true; it then logs the tags
        // of all managed fragments, for example "Fragments BEFORE X -> home,settings".
        if (isDebug()) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                List<Fragment> fragments = fragmentManager.getFragments();
                if (fragments != null) {
                    StringBuilder builder = new StringBuilder();
                    for (Fragment fragment : fragments) {
                        // Adds the comma before every tag except the first, so the list has no
                        // leading or trailing separator.
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(fragment.getTag());
                    }
                    Timber.d("Fragments " + tag + " -> " + builder.toString());
                }
            }
        }
    }

    /**
     * Empty here, so log calls in this class produce no output unless a subclass overrides it.
     */
    protected void log(String info) {

    }

    protected void logError(Exception e) {

    }

    protected boolean isDebug() {
        // Returns false here, which keeps printCurrentFragments silent; subclasses may override
        // it.
        return false;
    }

    protected void removeTextChangedListener(EditText editText, TextWatcher textWatcher) {
        // Either argument may be null, and the call is then skipped.
        if (editText != null && textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
    }

    protected void clearFocus(EditText... editTexts) {
        // Checks attachment first because requireActivity throws when the fragment is detached.
        if (getActivity() != null) {
            CommonViewUtils.clearFocus(requireActivity(), editTexts);
        }
    }
}
