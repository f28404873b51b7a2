/*
 * Runs the sign-in screen: it checks the typed email and password, then starts a chain of
 * background tasks in which each step starts only from the previous step's success callback. The
 * order is login, menu download, an API-users download only when
 * AccountsSettingsUtils.isReefAccount() is true, then deliveries. After deliveries succeed, the
 * credentials are saved, backup files are restored, post-login data is prepared and server
 * settings are overwritten before loginSuccessful runs. A failing step records a timeline entry
 * and an ApiError, shows the error, unlocks the form and calls PreferencesUtil.cleanLogin. An
 * unauthorized reply to the API-users step is the exception and moves on to deliveries. The task
 * references are kept so onDestroy can close them.
 */
package com.av.ol.kitchenapp.fragment;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.interfaces.PermissionAskListener;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonServiceUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonTextInputEditText;
import com.av.ol.common.views.CommonTextInputLayout;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.BuildConfig;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.controllers.AppSettingsController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.foc.tasks.FocDownloadApiUsersTask;
import com.av.ol.kitchenapp.modules.logomanagement.services.DownloadLogoIntentService;
import com.av.ol.kitchenapp.tasks.GetDeliveriesRequestTask;
import com.av.ol.kitchenapp.tasks.GetMenuRequestTask;
import com.av.ol.kitchenapp.tasks.LoginRequestTask;
import com.av.ol.kitchenapp.tasks.PrepareDataAfterLoginTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.BackupUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PermissionUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment {
    /**
     * Passed to PermissionUtils and matched in onRequestPermissionsResult; results with any other
     * code are only handed to super.
     */
    private static final int REQUEST_PERMISSIONS_ALL = 70;
    /**
     * Validation codes used inside signIn, where 0 means the form is valid, so every code here
     * must stay above zero.
     */
    private static final int RES_ERROR_EMAIL_EMPTY = 1;
    private static final int RES_ERROR_EMAIL_FORMAT_INVALID = 2;
    private static final int RES_ERROR_PASSWORD_EMPTY = 3;
    /**
     * Step ids stored in each ApiRequest, Timeline entry and ApiError, so a failure can be traced
     * to its stage in the login chain.
     */
    private static final int STEP_LOGIN = 1;
    private static final int STEP_GET_CATALOG = 5;
    private static final int STEP_GET_DELIVERIES = 6;
    private static final int STEP_GET_API_USERS = 30;

    private static final String DEFAULT_API_URL = "https://kds.kitchenservice.example";

    /**
     * Package-visible, like editTextPassword, ltTextInputPassword and selectedApiUrl, so
     * LoginDebugListener can fill them in.
     */
    CommonTextInputEditText editTextEmail;

    CommonTextInputEditText editTextPassword;
    CommonTextInputLayout ltTextInputPassword;

    private View ltCnt;
    private View ltSignIn;
    private CommonCircularProgressView progressView;
    private CommonTextView txtSignIn;

    /**
     * Kept only so onDestroy can close them; each one is replaced whenever its step runs again.
     */
    private AsyncTask<Void, Void, ApiResponse> loginTask;
    private AsyncTask<Void, Void, ApiResponse> getProductCatalogTask;
    private AsyncTask<Void, Void, ApiResponse> getApiUsersTask;
    private AsyncTask<Void, Void, ApiResponse> getDeliveriesTask;

    /**
     * API base URL saved to preferences at the start of every signIn; set in onCreateView and can
     * be changed by LoginDebugListener.
     */
    String selectedApiUrl;
    private CommonTextInputLayout ltTextInputEmail;
    private ViewGroup ltRoot;
    /**
     * Started inside the deliveries success path and also closed in onDestroy.
     */
    private AsyncTask<Void, Void, Boolean> prepareDataAfterLoginTask;

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public LoginFragment() {

    }

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login, container, false);

        // Every time the screen is built, the user is marked as not authorized in both analytics
        // and crash reporting.
        AnalyticsUtils.setScreen("SignIn");
        AnalyticsUtils.clearUserData();
        CrashUtils.clearUserId();
        CrashUtils.setCustomValue("authorized_user", false);
        AnalyticsUtils.setUserProperty("authorized_user", false);
        mixpanelAPIHolder.setScreen(getContext(), "Sign the user");
        // Row entries hold the URL at index 1. Because canUseApiSwitch returns false, both
        // branches end at DEFAULT_API_URL as the code stands.
        if (BuildConfig.LOGIN_API_DATA.length > 0) {
            selectedApiUrl = canUseApiSwitch() ? BuildConfig.LOGIN_API_DATA[0][1] : DEFAULT_API_URL;
        } else {
            selectedApiUrl = DEFAULT_API_URL;
        }

        // findViews must run first, because setListeners, setData and LoginDebugListener all use
        // the views it assigns.
        findViews(view);
        setListeners();
        setData();
        setDebug();

        return view;
    }

    private boolean canUseApiSwitch() {
        return false;
    }

    private void setData() {
        PreferencesUtil.setBlockAppDisplaying(false);
        // When an account email is saved, it is filled in and focus moves to the password field.
        if (CommonAccountsSettingsUtils.hasAccountEmail()) {
            editTextEmail.setText(AccountsSettingsUtils.getAccountEmail());
            editTextPassword.requestFocus();
        }
    }

    private void setDebug() {
        getContext();
    }

    private void findViews(final View view) {
        editTextEmail = view.findViewById(R.id.email_edittext);
        editTextPassword = view.findViewById(R.id.password_edittext);
        ltTextInputEmail = view.findViewById(R.id.email_text_input_layout);
        ltTextInputPassword = view.findViewById(R.id.password_text_input_layout);

        ltRoot = view.findViewById(R.id.root_layout);
        ltCnt = view.findViewById(R.id.ltCnt);
        ltSignIn = view.findViewById(R.id.signin_layout);
        txtSignIn = view.findViewById(R.id.signin_textview);
        progressView = view.findViewById(R.id.signin_progress_bar);
    }

    private void setListeners() {
        // Every tap goes through the permission check. signIn then runs from onPermissionGranted
        // here, or from onRequestPermissionsResult once all requested permissions are granted.
        ltSignIn.setOnClickListener(view ->
        PermissionUtils.checkPermissionsInSignIn(this, true, REQUEST_PERMISSIONS_ALL, new PermissionAskListener() {
            @Override
            public void onPermissionGranted() {
                signIn();
            }

            @Override
            public void onRationaleDialogDeny() {
                displayLongWarning(R.string.permission_dialog_storage_permission);
            }

            @Override
            public void onPermissionDeny() {
                displayLongWarning(R.string.permission_dialog_storage_permission);
            }
        }));

        editTextEmail.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field gets the light font and a filled one the bold font; the password
                // field below follows the same rule.
                if (CommonStringUtils.isEmpty(editable.toString())) {
                    editTextEmail.setTypeface(CommonFontUtils.getTypeface(getContext(), FontType.MONTSERRAT_LIGHT));
                } else {
                    editTextEmail.setTypeface(CommonFontUtils.getTypeface(getContext(), FontType.MONTSERRAT_BOLD));
                }
            }
        });
        editTextPassword.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (CommonStringUtils.isEmpty(editable.toString())) {
                    editTextPassword.setTypeface(CommonFontUtils.getTypeface(getContext(), FontType.MONTSERRAT_LIGHT));
                } else {
                    editTextPassword.setTypeface(CommonFontUtils.getTypeface(getContext(), FontType.MONTSERRAT_BOLD));
                }
            }
        });

        editTextPassword.setOnEditorActionListener((view, actionId, event) -> {
            // event is null for plain IME actions, hence the check. Done or Enter both go through
            // performClick, so the permission check still applies.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Handle pressing Done button
                ltSignIn.performClick();
                return true;
            }
            return false;
        });

        // Tapping the container clears focus from both fields, and the focus listeners below then
        // hide the keyboard.
        ltCnt.setOnClickListener(view -> clearFocus(editTextEmail, editTextPassword));
        editTextEmail.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                hideKeyboard();
            }
        });
        editTextPassword.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                hideKeyboard();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS_ALL) {
            // Allow permissions
            boolean allowPermissions = true;
            // If permission canceled and "Don't ask again" checked
            boolean denyPermissions = false;

            // Results are read in pairs by index. The loop stops at the first denied permission
            // whose rationale should not be shown, because one such permission is enough to show
            // the settings dialog. Example: [granted, denied with rationale] ends with allow=false
            // and deny=false, so nothing is shown.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allowPermissions = false;
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        denyPermissions = true;
                        break;
                    }
                }
            }

            if (allowPermissions) {
                signIn();
            } else {
                // A denial that can still be asked again shows nothing here; only a permanent
                // denial offers to open the app's permission settings.
                if (denyPermissions) {
                    if (getContext() != null) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.permission_dialog_deny_storage)
                                .setPositiveButton(R.string.action_ok,
                                        (dialogInterface, i) -> CommonIntentUtils.openAppPermissions(getContext()))
                                .setNegativeButton(R.string.action_cancel, null)
                                .show();
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void signIn() {
        // Close keyboard if open
        hideKeyboard();

        // Stops before validation and before the URL is saved when isNetworkAvailable reports no
        // network.
        if (!isNetworkAvailable(true)) {
            return;
        }

        // Save api url to be used in requests
        PreferencesUtil.setApiUrl(selectedApiUrl);

        // Get form data
        String email = CommonStringUtils.trim(editTextEmail.getText().toString());
        // Both values are trimmed, so input that is only spaces counts as empty below.
        String password = CommonStringUtils.trim(editTextPassword.getText().toString());

        // Validate form data
        int errorTypeMessage = 0;
        // The checks run in order and only the first failure is reported. Example: with both
        // fields blank, only the empty email error is shown.
        if (CommonStringUtils.isEmpty(email)) {
            errorTypeMessage = RES_ERROR_EMAIL_EMPTY;
        } else if (CommonStringUtils.isEmpty(password)) {
            errorTypeMessage = RES_ERROR_PASSWORD_EMPTY;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorTypeMessage = RES_ERROR_EMAIL_FORMAT_INVALID;
        }

        // Check errors
        if (errorTypeMessage > 0) {
            switch (errorTypeMessage) {
                case RES_ERROR_EMAIL_EMPTY:
                    displayLongError(getString(R.string.signin_empty_email));
                    trackEvent("Login user - Empty email");
                    break;
                case RES_ERROR_EMAIL_FORMAT_INVALID:
                    displayLongError(getString(R.string.signin_email_in_wrong_format));
                    // Only the wrong-format event sends the email text along with it.
                    trackEvent("Login user - Email has wrong format", email);
                    break;
                case RES_ERROR_PASSWORD_EMPTY:
                    displayLongError(getString(R.string.signin_empty_password));
                    trackEvent("Login user - Empty password");
                    break;
            }
        } else {
            // Send login request
            setLoadingBtn(true);
            // The form is locked before the chain starts. Only a failing step unlocks it again
            // through setLoadingBtn(false); the success path leaves it locked.
            executeLogin(email, password);
        }
    }

    private void setLoadingBtn(final boolean isLoading) {
        // Returns without change once the views are gone.
        if (ltSignIn == null || progressView == null) {
            return;
        }

        if (isLoading) {
            ltSignIn.setEnabled(false);
            ltTextInputEmail.setEnabled(false);
            ltTextInputPassword.setEnabled(false);
            editTextEmail.setEnabled(false);
            editTextPassword.setEnabled(false);
            txtSignIn.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            progressView.startAnimation();
        } else {
            ltSignIn.setEnabled(true);
            ltTextInputEmail.setEnabled(true);
            ltTextInputPassword.setEnabled(true);
            editTextEmail.setEnabled(true);
            editTextPassword.setEnabled(true);
            txtSignIn.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            // The reset label uses the icon font size, while progress labels go through the
            // one-argument overload with the normal size.
            updateSignInText(R.string.action_login, R.dimen.common_font_icon);
        }
    }

    private void updateSignInText(final int resText) {
        updateSignInText(resText, R.dimen.common_font_normal);
    }

    private void updateSignInText(final int resText, final int resSize) {
        if (txtSignIn == null || getContext() == null) {
            return;
        }

        // setLoadingBtn(true) hides the label, so each progress update shows it again next to the
        // spinner.
        if (txtSignIn.getVisibility() != View.VISIBLE) {
            txtSignIn.setVisibility(View.VISIBLE);
        }
        // getDimensionPixelSize already returns pixels, so the size is applied as pixels to avoid
        // being scaled a second time.
        txtSignIn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resSize));
        txtSignIn.setText(resText);
    }

    private void executeLogin(final String email, final String password) {
        // The request is recorded before the task is started, as it is for the catalog and
        // API-users steps.
        DatabaseUtils.getInstance().createApiRequest(new ApiRequest(email, password, STEP_LOGIN));
        updateSignInText(R.string.progress_verifying_credentials);

        loginTask = new LoginRequestTask(email, password, new DownloadTaskListener() {
            @Override
            public void onTaskSuccess() {
                // The catalog download starts only after login succeeds and uses the same
                // credentials.
                executeProductCatalog(email, password);
            }

            @Override
            public void onTaskError(ApiResponse response) {
                // When the fragment is detached, the error records and UI updates are skipped, but
                // cleanLogin still runs so a failed attempt leaves no login state behind.
                if (getContext() != null) {
                    trackApiErrorEvent(response, email, password);
                    createTimeline(Timeline.generalServerErrorOccurred(getContext(), STEP_LOGIN, response));
                    createApiError(new ApiError(getContext(), email, password, STEP_LOGIN, response));
                    displayLongError(CommonAnnotationUtils.getApiResponseFullText(getContext(), response.getResponseType()));
                    setLoadingBtn(false);
                }
                PreferencesUtil.cleanLogin();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void executeProductCatalog(final String email, final String password) {
        updateSignInText(R.string.dialog_downloading_menu_progress);
        DatabaseUtils.getInstance().createApiRequest(new ApiRequest(
                email, password, STEP_GET_CATALOG));

        getProductCatalogTask =  new GetMenuRequestTask(email, password,
                true, new DownloadTaskListener() {
            @Override
            public void onTaskSuccess() {
                // Reef accounts download API users before deliveries; every other account goes
                // straight to deliveries.
                if (AccountsSettingsUtils.isReefAccount()) {
                    executeApiUsers(email, password);
                } else {
                    executeDeliveries(email, password);
                }
            }

            @Override
            public void onTaskError(ApiResponse response) {
                if (getContext() != null) {
                    trackApiErrorEvent(response, email, password);
                    createTimeline(Timeline.generalServerErrorOccurred(getContext(), STEP_GET_CATALOG, response));
                    createApiError(new ApiError(getContext(), email, password, STEP_GET_CATALOG, response));
                    displayLongError(CommonAnnotationUtils.getApiResponseFullText(getContext(), response.getResponseType()));
                    setLoadingBtn(false);
                }
                PreferencesUtil.cleanLogin();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void executeApiUsers(final String email, final String password) {
        updateSignInText(R.string.progress_downloading_api_users);
        DatabaseUtils.getInstance().createApiRequest(new ApiRequest(
                email, password, STEP_GET_API_USERS));
        getApiUsersTask =  new FocDownloadApiUsersTask(email, password,
                true, new DownloadTaskListener() {
            @Override
            public void onTaskSuccess() {
                executeDeliveries(email, password);
            }

            @Override
            public void onTaskError(ApiResponse response) {
                if (getContext() != null) {
                    trackApiErrorEvent(response, email, password);
                    createTimeline(Timeline.generalServerErrorOccurred(getContext(), STEP_GET_API_USERS, response));
                    createApiError(new ApiError(getContext(), email, password, STEP_GET_API_USERS, response));
                    // An unauthorized reply is logged like any other error but does not stop the
                    // login, which goes on to deliveries. Any other error ends the chain the same
                    // way the other steps do.
                    if (response.isUnauthorized()) {
                        executeDeliveries(email, password);
                    } else {
                        displayLongError(CommonAnnotationUtils.getApiResponseFullText(getContext(), response.getResponseType()));
                        setLoadingBtn(false);
                        PreferencesUtil.cleanLogin();
                    }
                } else {
                    PreferencesUtil.cleanLogin();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void executeDeliveries(final String email, final String password) {
        updateSignInText(R.string.progress_downloading_orders);
        // Unlike the earlier steps, no ApiRequest is recorded before deliveries.
        getDeliveriesTask = new GetDeliveriesRequestTask(email, password, true,
                new DownloadTaskListener() {
                    @Override
                    public void onTaskSuccess() {
                        // After a detach nothing is saved and the chain just ends.
                        if (getContext() == null) {
                            return;
                        }

                        // The credentials are stored only after every download in the chain has
                        // succeeded.
                        AccountsSettingsUtils.setAccountEmail(email);
                        AccountsSettingsUtils.setAccountPassword(password);

                        updateSignInText(R.string.progress_loading_saved_settings);
                        // The two named backup files are restored first, then
                        // PrepareDataAfterLoginTask runs, then the server settings are
                        // overwritten. Each callback in turn checks again that the fragment is
                        // still attached.
                        BackupUtils.restoreBackup(getContext(), () -> {
                                    prepareDataAfterLoginTask =
                                            new PrepareDataAfterLoginTask(getContext(), mixpanelAPIHolder, () -> {
                                                if (getContext() == null || view == null) {
                                                    return;
                                                }

                                                updateSignInText(R.string.progress_loading_server_settings);

                                                AppSettingsController changeSettingsController = new AppSettingsController(OrderlordApp.KDS,
                                                    () -> {
                                                        FragmentActivity activity = getActivity();
                                                        if (activity != null) {
                                                            // The logo download service is restarted before
                                                            // setDebugInfo and loginSuccessful finish the
                                                            // sign-in.
                                                            CommonServiceUtils.stopAndStartService(activity, DownloadLogoIntentService.class);
                                                            setDebugInfo();
                                                            loginSuccessful();
                                                        } else {
                                                            // Without an activity, the login state is cleared
                                                            // instead of completing.
                                                            PreferencesUtil.cleanLogin();
                                                        }
                                                    });
                                            changeSettingsController.overwriteSettings();
                                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                },
                                "shared_preferences.txt",
                                "printer_settings.txt");
                    }

                    @Override
                    public void onTaskError(ApiResponse response) {
                        if (getContext() != null) {
                            trackApiErrorEvent(response, email, password);
                            createTimeline(Timeline.generalServerErrorOccurred(getContext(), STEP_GET_DELIVERIES, response));
                            createApiError(new ApiError(getContext(), email, password, STEP_GET_DELIVERIES, response));
                            displayLongError(CommonAnnotationUtils.getApiResponseFullText(getContext(), response.getResponseType()));
                            setLoadingBtn(false);
                        }
                        PreferencesUtil.cleanLogin();
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes all five task references, whichever steps the chain actually reached.
        CommonAsyncTaskUtils.closeTask(loginTask, getProductCatalogTask, getDeliveriesTask,
                getApiUsersTask, prepareDataAfterLoginTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(final BaseFragmentEvent event) {
        switch (event.type) {
            default:
                break;
        }
    }
}
