/*
 * Base bottom-sheet dialog fragment that gives subclasses shared helpers for analytics events,
 * toasts, keyboard hiding, network checks and local database records gated by preferences.
 * onCreate builds the analytics holder, the track methods use it, and onDestroy flushes it. The
 * dialog closes itself as soon as the sheet is collapsed or hidden. The pair applyFocusableLogic
 * and setDialogListeners first makes a dialog window non-focusable, copies the activity's system
 * UI flags onto it, and makes it focusable again once it is shown.
 */
package com.av.ol.kitchenapp.modules.qascan.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.av.ol.common.utils.CommonKeyboardUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import timber.log.Timber;

/**
 * Most members are protected helpers; nearly all of them take their context from getContext() or
 * getActivity() when called, so results change once the fragment detaches.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class QaScanBottomBaseDialogFragment extends BottomSheetDialogFragment {

    // Built with the no-argument constructor, so it binds to the looper of the thread that creates
    // the fragment and throws if that thread has none.
    protected Handler handler = new Handler();

    protected Dialog dialog;

    // Set by applyFocusableLogic to the activity decor view's system UI flags at that moment. It
    // stays 0 if that method never runs or no activity is attached.
    protected int systemUiVis;

    // Null until onCreate runs. Every track method does nothing while it is null.
    protected MixpanelAPIHolder mixpanelAPIHolder;

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity   activity = getActivity();
        Fragment   context  = this;
        InputMethodManager imm;
        if (activity != null) {
            imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Both the view and its window token are required, because hideSoftInputFromWindow
            // acts on a window identified by that token.
            if (context.getView() != null && context.getView().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(context.getView().getWindowToken(), 0);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses a local dialog that shadows the field of the same name.
        final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());

        // The sheet callback is attached from the show listener, that is, once the dialog is
        // displayed.
        dialog.setOnShowListener(dialogInterface ->
                dialog.getBehavior()
                        .addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onStateChanged(@NonNull View view, int i) {
                                // No activity means the fragment is detached, and requireActivity
                                // below would throw.
                                if (getActivity() == null) {
                                    return;
                                }
                                switch (i) {
                                    case BottomSheetBehavior.STATE_HIDDEN:
                                    // A collapsed or hidden sheet hides the keyboard and dismisses
                                    // the dialog, so dragging the sheet down closes it instead of
                                    // leaving it peeking. Every other state is ignored.
                                    case BottomSheetBehavior.STATE_COLLAPSED: {
                                        CommonKeyboardUtils.hideKeyboard(requireActivity());
                                        dialog.dismiss();
                                        break;
                                    }
                                    case BottomSheetBehavior.STATE_EXPANDED:
                                    case BottomSheetBehavior.STATE_DRAGGING:
                                    case BottomSheetBehavior.STATE_SETTLING:
                                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                                        break;
                                }
                            }

                            @Override
                            public void onSlide(@NonNull View view, float v) {

                            }
                        }));
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMixpanel();
    }

    protected void initMixpanel() {
        if (mixpanelAPIHolder == null) {
            mixpanelAPIHolder = new MixpanelAPIHolder(getContext());
        }
    }

    public void trackEvent(String event, Object... objects) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackEventWithParams(getContext(), event, objects);
        }
    }

    public void trackEventAndIncrement(String event, Object... objects) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackEventAndIncrementWithParams(getContext(), event, objects);
        }
    }

    public void trackOrderEventAndIncrement(String event, int type, String orderId) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackOrderEventAndIncrement(getContext(), event, type, orderId);
        }
    }

    // Reports only when a context exists and the network is available, so API errors that happen
    // offline are not sent.
    public void trackApiErrorEvent(ApiResponse apiResponse) {
        if (mixpanelAPIHolder != null && getContext() != null && CommonNetworkUtils.isNetworkAvailable(getContext())) {
            mixpanelAPIHolder.trackApiErrorEvent(getContext(), apiResponse);
        }
    }

    public void trackApiErrorEvent(ApiResponse apiResponse, String apiErrorType, String screenName) {
        if (mixpanelAPIHolder != null && getContext() != null && CommonNetworkUtils.isNetworkAvailable(getContext())) {
            mixpanelAPIHolder.trackApiErrorEvent(getContext(), apiResponse, apiErrorType, screenName);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adds the fragment with commit instead of relying on the base show. If the transaction
        // throws IllegalStateException, for example after state is saved, it is passed to logError
        // and the dialog is simply not shown.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            logError(e);
        }
    }

    protected boolean isNetworkAvailable() {
        // Returns false whenever the fragment has no context, whatever the real connection state.
        return getContext() != null && CommonNetworkUtils.isNetworkAvailable(getContext());
    }

    // When displayError is set, there is no connection and the fragment is attached, toast type 2
    // is shown. The availability result is returned in all cases.
    protected boolean isNetworkAvailable(boolean displayError) {
        boolean isNetworkAvailable = isNetworkAvailable();
        if (!isNetworkAvailable && displayError && getContext() != null) {
            displayToast(CommonToast.ToastType.WARNING, R.string.toast_error_no_connection);
        }

        return isNetworkAvailable;
    }

    protected void displayToast(int toastType, String message) {
        CommonToast.displayToast(getContext(), message, toastType);
    }

    // getString needs an attached fragment and throws IllegalStateException otherwise.
    protected void displayToast(int toastType, int message) {
        CommonToast.displayToast(getContext(), getString(message), toastType);
    }

    protected void setDialogFullScreen(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            // Immersive sticky mode hides both system bars; a swipe shows them only briefly before
            // they hide again.
            dialog.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility
                            (
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            );
        }
    }

    // Must run before setContentView, because requestWindowFeature has to come before content is
    // added. The window starts with FLAG_NOT_FOCUSABLE, and the show listener from
    // setDialogListeners clears it. The listeners are installed only if the dialog has a window.
    protected Dialog applyFocusableLogic(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            dialog.getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    );

            dialog.getWindow().getDecorView();
            if (getActivity() != null) {
                // The activity's flags are stored and copied, so the dialog window opens with the
                // same bar visibility.
                systemUiVis = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                dialog.getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
            }

            setDialogListeners(dialog);
        }

        return dialog;
    }

    // A Dialog holds a single show listener and a single dismiss listener, so this replaces any
    // that were set earlier on the same dialog.
    protected void setDialogListeners(Dialog dialog) {
        // clear FLAG_NOT_FOCUSABLE
        dialog.setOnShowListener(dialogInterface -> {

            // Acts on getDialog(), the dialog this fragment shows, not on the parameter; the flag
            // is cleared only when the two are the same.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog()
                        .getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        });

        dialog.setOnDismissListener(dialogInterface -> {
            if (getContext() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The activity decor view's token is used, so the keyboard is dismissed for the
                // activity window after the dialog closes.
                if (inputMethodManager != null && getActivity() != null) {
                    // Hides the keyboard; nothing changes when none is shown.
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    protected void hideKeyboard() {
        if (getActivity() != null) {
            UIUtil.hideKeyboard(getActivity());
        }
    }

    protected void hideKeyboard(EditText editText) {
        if (getActivity() != null && editText != null) {
            UIUtil.hideKeyboard(getActivity(), editText);
        }
    }

    // A null array is ignored; inside it, null entries and fields without focus are skipped.
    protected void hideKeyboard(EditText... editTextArr) {
        if (getActivity() != null && editTextArr != null) {
            for (EditText input : editTextArr) {
                if (input != null && input.hasFocus()) {
                    UIUtil.hideKeyboard(getActivity(), input);
                }
            }
        }
    }

    /**
     * DEBUG
     */
    protected boolean isDebug() {
        // Returns false here, so log and logError produce no output unless a subclass overrides
        // this.
        return false;
    }

    protected void log(String message) {
        if (isDebug()) {
            Timber.d(message);
        }
    }

    protected void logError(Exception e) {
        if (isDebug()) {
            Timber.e(e);
        }
    }

    protected void show(View v) {
        // Visibility is changed only when it differs. hide uses GONE, so the view also stops
        // taking layout space.
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    protected void hide(View v) {
        if (v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Pending analytics data is flushed before destruction; this is skipped if onCreate never
        // created the holder.
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.flushData();
        }
        super.onDestroy();
    }

    /**
     * DB CREATE CRUD
     */

    /** TIMELINE REQUEST */
    protected void createTimeline(Timeline timeline) {
        // When the timeline preference is off, the record is dropped without any notice.
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(timeline);
        }
    }

    /** API REQUEST */
    protected void createApiRequest(ApiRequest apiRequest) {
        // API requests and API errors share the api-tracking preference, while app errors use the
        // separate app-tracking preference.
        if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
            DatabaseUtils.getInstance().createApiRequest(apiRequest);
        }
    }

    /** API ERROR */
    protected void createApiError(ApiError apiError) {
        if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
            DatabaseUtils.getInstance().createApiError(apiError);
        }
    }

    /** APP ERROR */
    protected void createAppError(String message) {
        if (PreferencesUtil.isApplicationTrackingEnabledAppTracking()) {
            DatabaseUtils.getInstance().createAppError(message);
        }
    }

    /**
     * SUCCESS
     */
    protected void displayShortSuccess(@StringRes int textRid) {
        // Every toast helper passes getContext() straight to CommonToast, so what happens when the
        // fragment is detached depends on CommonToast.
        CommonToast.displayShortSuccess(getContext(), textRid);
    }

    protected void displayShortSuccess(String text) {
        CommonToast.displayShortSuccess(getContext(), text);
    }

    /**
     * WARNING
     */
    protected void displayShortWarning(@StringRes int textRid) {
        CommonToast.displayShortWarning(getContext(), textRid);
    }

    /**
     * ERROR
     */
    protected void displayShortError(@StringRes int textRid) {
        CommonToast.displayShortError(getContext(), textRid);
    }

    protected void displayShortError(String text) {
        CommonToast.displayShortError(getContext(), text);
    }

    protected void displayLongWarning(@StringRes int textRid) {
        CommonToast.displayLongWarning(getContext(), textRid);
    }

    protected void displayError(@StringRes int textRid) {
        CommonToast.displayError(getContext(), textRid);
    }

    protected void displayLongError(String text) {
        CommonToast.displayLongError(getContext(), text);
    }

    /**
     * INFO
     */
    protected void displayInfo(@StringRes int textRid) {
        CommonToast.displayInfo(getContext(), textRid);
    }

    /**
     * DEFAULT
     */
    protected void displayDefault(@StringRes int textRid) {
        CommonToast.displayDefault(getContext(), textRid);
    }

    /**
     * BLACK
     */
    protected void displayBlack(@StringRes int textRid) {
        CommonToast.displayBlack(getContext(), textRid);
    }

    /** SUCCESS BG */
    protected void displaySuccess(@StringRes int textRid) {
        CommonToast.displaySuccess(getContext(), textRid);
    }

    /** WARNING */
    protected void displayWarning(@StringRes int textRid) {
        CommonToast.displayWarning(getContext(), textRid);
    }

    /** SUCCESS BG */
    protected void displaySuccess(String message) {
        CommonToast.displaySuccess(getContext(), message);
    }

    /** WARNING */
    protected void displayWarning(String message) {
        CommonToast.displayWarning(getContext(), message);
    }

    /** WARNING */
    protected void displayLongWarning(String message) {
        CommonToast.displayLongWarning(getContext(), message);
    }

    /** ERROR */
    protected void displayError(String message) {
        CommonToast.displayError(getContext(), message);
    }

    /** INFO */
    protected void displayInfo(String message) {
        CommonToast.displayInfo(getContext(), message);
    }

    /** DEFAULT */
    protected void displayDefault(String message) {
        CommonToast.displayDefault(getContext(), message);
    }

    /** BLACK */
    protected void displayBlack(String message) {
        CommonToast.displayBlack(getContext(), message);
    }
}
