/*
 * Common base for the app's dialog fragments. Subclasses get analytics tracking, a guarded show,
 * network checks, keyboard and visibility helpers, database logging and toast shortcuts. A
 * MixpanelAPIHolder is created in onCreate and flushed in onDestroy. Every track method is a no-op
 * while the holder is null. applyFocusableLogic prepares a dialog whose window starts not
 * focusable, copies the activity's system UI visibility and registers listeners that restore focus
 * on show and hide the keyboard on dismiss. Database record helpers write only when the matching
 * tracking preference is enabled. Debug logging is gated by isDebug, which returns false here, so
 * log and logError print nothing unless a subclass overrides it.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import timber.log.Timber;

/**
 * Base dialog fragment class
 */
public class BaseDialogFragment extends DialogFragment {

    //Handler
    protected Handler handler = new Handler();

    //Views binding
    protected Dialog dialog;

    /**
     * Holds the activity's system UI visibility as captured by applyFocusableLogic.
     */
    protected int systemUiVis;

    //Mixpanel
    protected MixpanelAPIHolder mixpanelAPIHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the holder here means track calls made before onCreate do nothing, and calls
        // made afterwards reach Mixpanel.
        initMixpanel();
    }

    protected void initMixpanel() {
        // The null check keeps a single holder per fragment even if initMixpanel is called again.
        if (mixpanelAPIHolder == null) {
            mixpanelAPIHolder = new MixpanelAPIHolder(getContext());
        }
    }

    /**
     * Parameters are passed through unchanged as varargs. Nothing is sent if the holder was never
     * created.
     */
    public void trackEvent(String event, Object... params) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackEventWithParams(getContext(), event, params);
        }
    }

    public void trackEventAndIncrement(String event, Object... params) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackEventAndIncrementWithParams(getContext(), event, params);
        }
    }

    public void trackOrderEventAndIncrement(String event, int orderId, String reason) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackOrderEventAndIncrement(getContext(), event, orderId, reason);
        }
    }

    /**
     * API errors are reported only while attached to a context and online. When offline they are
     * dropped by this method, not queued.
     */
    public void trackApiErrorEvent(ApiResponse apiResponse) {
        if (mixpanelAPIHolder != null && getContext() != null) {
            if (CommonNetworkUtils.isNetworkAvailable(getContext())) {
                mixpanelAPIHolder.trackApiErrorEvent(getContext(), apiResponse);
            }
        }
    }

    /**
     * Same rules as the overload above, with the request URL and message added to the event.
     */
    public void trackApiErrorEvent(ApiResponse apiResponse, String url, String requestMessage) {
        if (mixpanelAPIHolder != null && getContext() != null) {
            if (CommonNetworkUtils.isNetworkAvailable(getContext())) {
                mixpanelAPIHolder.trackApiErrorEvent(getContext(), apiResponse, url, requestMessage);
            }
        }
    }

    /**
     * Show object
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Commits an add transaction directly instead of calling DialogFragment.show. commit
        // throws IllegalStateException once the host has saved its state. The exception is caught,
        // so the dialog is then silently not shown, and logError records it only in debug mode.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            logError(e);
        }
    }

    /**
     * Check network for availability
     */
    protected boolean isNetworkAvailable() {

        // Returns false when the fragment is detached, without querying connectivity.
        return getContext() != null &&
                CommonNetworkUtils.isNetworkAvailable(getContext());
    }

    /**
     * Is Network Available
     */
    protected boolean isNetworkAvailable(boolean displayToast) {
        // With displayToast true and no connection, a warning toast is shown and false returned.
        // With a connection it returns true and shows nothing.
        if (!isNetworkAvailable()) {
            if (displayToast)
                displayToast(CommonToast.ToastType.WARNING, R.string.toast_error_no_connection);
            return false;
        }
        return true;
    }

    /**
     * Display common toast quickly
     */
    protected void displayToast(int type, String message) {
        CommonToast.displayToast(getContext(), message, type);
    }

    /**
     * Display common toast quickly
     */
    protected void displayToast(int type, int messageResourceId) {
        // getString needs the fragment attached to a context and throws otherwise.
        CommonToast.displayToast(getContext(), getString(messageResourceId), type);
    }

    /**
     * Is debugging mode
     */
    protected boolean isDebug() {
        // Subclasses override this to enable log and logError output.
        return false;
    }


    /**
     * Set dialog full screen
     */
    protected void setDialogFullScreen(Dialog dialog) {
        // Sets immersive-sticky flags so the dialog's navigation and status bars stay hidden and
        // reappear only briefly on a swipe.
        if (dialog != null && dialog.getWindow() != null){
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * Apply focusable logic
     */
    protected Dialog applyFocusableLogic(Dialog dialog) {

        //Set general focusable logic
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window is made not focusable so showing it does not take focus from the activity
        // window. The show listener clears the flag once the dialog is visible.
        // requestWindowFeature above must run before the caller sets the dialog's content.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            dialog.getWindow().getDecorView();

            if (getActivity() != null) {
                // Copies the activity's current system UI flags onto the dialog so bars hidden in
                // the activity stay hidden while the dialog is up.
                systemUiVis = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                dialog.getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
            }

            //Apply logic of focusable dialog fragment
            setDialogListeners(dialog);
        }

        return dialog;
    }

    /**
     * Set Dialog Listeners
     */
    protected void setDialogListeners(Dialog dialog) {

        // Reads getDialog() rather than the callback argument, so the flag is cleared on the
        // fragment's own dialog. Nothing happens if it has no window.
        dialog.setOnShowListener(dialog1 -> {
            if (getDialog() != null && getDialog().getWindow() != null)
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        });

        // On dismiss the soft input is hidden. Nothing changes when no keyboard is currently
        // shown.
        dialog.setOnDismissListener(dialog1 -> {
            // Uses the activity window's token, so it does nothing when the fragment has lost its
            // context or activity.
            if (getContext() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null && getActivity() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }


    /**
     * Hide keyboard
     */
    protected void hideKeyboard() {
        // Both overloads return silently when the fragment is detached or the view is null.
        if (getActivity() != null)
            UIUtil.hideKeyboard(getActivity());
    }

    /**
     * Hide keyboard
     */
    protected void hideKeyboard(EditText editText) {
        if (getActivity() != null && editText != null)
            UIUtil.hideKeyboard(getActivity(), editText);
    }

    /**
     * Hide keyboard
     */
    protected void hideKeyboard(EditText... editTexts) {
        // Only fields that currently hold focus trigger a hide. For example, passing three fields
        // where only the second is focused makes one call.
        if (getActivity() == null || editTexts == null) return;
        for (EditText editText : editTexts) {
            if (editText != null && editText.hasFocus())
                UIUtil.hideKeyboard(getActivity(), editText);
        }
    }

    /**
     * Log debug message
     */
    protected void log(String object) {
        // Messages are dropped unless isDebug returns true.
        if (isDebug())
            Timber.d(object);
    }

    /**
     * Log exception
     */
    protected void logError(Exception exception) {
        if (isDebug())
            Timber.e(exception);
    }

    /**
     * Show views quickly
     */
    protected void show(View... views) {
        // Null views are skipped, and visibility is set only when it differs, to avoid redundant
        // layout updates.
        for (View view : views) {
            if (view != null && view.getVisibility() != View.VISIBLE)
                view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide views quickly
     */
    protected void hide(View... views) {
        for (View view : views) {
            // Uses GONE rather than INVISIBLE, so hidden views also give up their layout space.
            if (view != null && view.getVisibility() != View.GONE)
                view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Flushes pending analytics before the fragment is torn down, while the context still
        // exists.
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.flushData();
        }
        super.onDestroy();
    }

    /**
     * Save tracking data to database
     */
    /**
     * Timeline
     */
    protected void createTimeline(Timeline timeline) {
        // Timeline records are written only when the timeline section preference is on.
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(timeline);
        }
    }

    /**
     * ApiRequest
     */
    protected void createApiRequest(ApiRequest apiRequest) {
        // API requests and API errors share the API tracking preference.
        if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
            DatabaseUtils.getInstance().createApiRequest(apiRequest);
        }
    }

    /**
     * ApiError
     */
    protected void createApiError(ApiError apiError) {
        if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
            DatabaseUtils.getInstance().createApiError(apiError);
        }
    }

    /**
     * AppError
     */
    protected void createAppError(String exceptionMessage) {
        // App errors use the separate app tracking preference, so they can be recorded while API
        // tracking is off.
        if (PreferencesUtil.isApplicationTrackingEnabledAppTracking()) {
            DatabaseUtils.getInstance().createAppError(exceptionMessage);
        }
    }

    /**
     * Display success toast message
     */
    protected void displayShortSuccess(int text) {
        // This and the following display methods forward the current context and text unchanged to
        // the matching CommonToast method.
        CommonToast.displayShortSuccess(getContext(), text);
    }

    /**
     * Display success toast message
     */
    protected void displayShortSuccess(String text) {
        CommonToast.displayShortSuccess(getContext(), text);
    }

    /**
     * Display warning toast message
     */
    protected void displayShortWarning(int text) {
        CommonToast.displayShortWarning(getContext(), text);
    }

    /**
     * Display error toast message
     */
    protected void displayShortError(int text) {
        CommonToast.displayShortError(getContext(), text);
    }

    /**
     * Display error toast message
     */
    protected void displayShortError(String text) {
        CommonToast.displayShortError(getContext(), text);
    }

    /**
     * Display warning toast message
     */
    protected void displayLongWarning(int text) {
        CommonToast.displayLongWarning(getContext(), text);
    }

    /**
     * Display error toast message
     */
    protected void displayError(int text) {
        CommonToast.displayError(getContext(), text);
    }

    /**
     * Display error toast message
     */
    protected void displayLongError(String message) {
        CommonToast.displayLongError(getContext(), message);
    }

    /**
     * Display info toast message
     */
    protected void displayInfo(int text) {
        CommonToast.displayInfo(getContext(), text);
    }

    /**
     * Display default toast message
     */
    protected void displayDefault(int text) {
        CommonToast.displayDefault(getContext(), text);
    }

    /**
     * Display black toast message
     */
    protected void displayBlack(int text) {
        CommonToast.displayBlack(getContext(), text);
    }

    /**
     * Display success toast message
     */
    protected void displaySuccess(int text) {
        CommonToast.displaySuccess(getContext(), text);
    }

    /**
     * Display warning toast message
     */
    protected void displayWarning(int text) {
        CommonToast.displayWarning(getContext(), text);
    }

    /**
     * Display warning toast message
     */
    protected void displayWarning(String text) {
        CommonToast.displayWarning(getContext(), text);
    }

    /**
     * Display warning toast message
     */
    protected void displayLongWarning(String message) {
        CommonToast.displayLongWarning(getContext(), message);
    }

    /**
     * Display error toast message
     */
    protected void displayError(String text) {
        CommonToast.displayError(getContext(), text);
    }

    /**
     * Display info toast message
     */
    protected void displayInfo(String text) {
        CommonToast.displayInfo(getContext(), text);
    }

    /**
     * Display default toast message
     */
    protected void displayDefault(String text) {
        CommonToast.displayDefault(getContext(), text);
    }

    /**
     * Display black toast message
     */
    protected void displayBlack(String text) {
        CommonToast.displayBlack(getContext(), text);
    }

    /**
     * Display success toast message
     */
    protected void displaySuccess(String text) {
        CommonToast.displaySuccess(getContext(), text);
    }

    /**
     * Clear focus
     */
    protected void clearFocus(EditText... editTexts) {
        // Focus is cleared only while an activity is attached. The check makes the requireActivity
        // call safe from throwing.
        if (getActivity() != null)
            CommonViewUtils.clearFocus(requireActivity(), editTexts);
    }
}
