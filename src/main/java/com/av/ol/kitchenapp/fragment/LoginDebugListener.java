/*
 * Connects a debug login picker to LoginFragment by writing straight into the fragment's
 * package-visible fields. Picking a credential fills in the email and password fields and sets the
 * API URL, while picking only an API changes just the URL. The one extra option handled, showing
 * the debugger in the menu, is stored in and read back from PreferencesUtil. The fragment's view
 * fields are null until its onCreateView has run findViews.
 */
package com.av.ol.kitchenapp.fragment;

import androidx.fragment.app.FragmentManager;

import com.av.ol.common.interfaces.DebugLoginListener;
import com.av.ol.common.models.spinners.debug.LoginApi;
import com.av.ol.common.models.spinners.debug.LoginCredential;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.android.material.textfield.TextInputLayout;

import timber.log.Timber;

class LoginDebugListener implements DebugLoginListener {
    /**
     * Only this option id is acted on; any other id is ignored when written and reads back as
     * false.
     */
    private static final int DEBUG_OPTION_DEBUGGER = 2;

    final LoginFragment fragment;

    LoginDebugListener(final LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onCredentialsSelected(final LoginCredential loginCredential,
                                      final LoginApi loginApi) {
        fragment.editTextEmail.setText(loginCredential.getUserName());
        fragment.editTextPassword.setText(loginCredential.getPassword());
        // The URL stays in the fragment until signIn saves it with PreferencesUtil.setApiUrl, so a
        // pick takes effect on the next sign-in attempt.
        fragment.selectedApiUrl = loginApi.getUrl();

        // The show/hide toggle is removed only when it is the current end icon; any other end icon
        // mode is left alone.
        if (fragment.ltTextInputPassword.getEndIconMode() == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            fragment.ltTextInputPassword.setEndIconMode(TextInputLayout.END_ICON_NONE);
        }
    }

    @Override
    public void onApiUrlSelected(final LoginApi loginApi) {
        fragment.selectedApiUrl = loginApi.getUrl();
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Dialogs opened by the picker are attached to the fragment's parent manager.
        return fragment.getParentFragmentManager();
    }

    @Override
    public void onAdditionalOptionChanged(final int option, final boolean newValue) {
        Timber.d("onAdditionalOptionChanged " + option + " -> " + newValue);
        switch (option) {
            case DEBUG_OPTION_DEBUGGER:
                PreferencesUtil.setDisplayDebuggerInMenu(newValue);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean getAdditionalOptionValue(final int option) {
        Timber.d("getAdditionalOptionValue %s", option);
        switch (option) {
            case DEBUG_OPTION_DEBUGGER:
                return PreferencesUtil.canDisplayDebuggerInMenu();
            default:
        }

        return false;
    }
}
