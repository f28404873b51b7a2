package com.av.ol.common.interfaces;

import androidx.fragment.app.FragmentManager;

import com.av.ol.common.models.spinners.debug.LoginApi;
import com.av.ol.common.models.spinners.debug.LoginCredential;

/**
 * Callbacks from the debug login screen; only onCredentialsSelected and getFragmentManager must be
 * implemented, every other method has a no-op or false default.
 */
public interface DebugLoginListener {

    /**
     * The method is called if user selected an api url from dropdown list.
     * @param apiModel contains information about api url.
     */
    default void onApiUrlSelected(LoginApi apiModel) {
    }

    /**
     * This method is called when user selected any of available credentials presented in fragment.
     * @param credential is a model with available credentials.
     * @param selectedApi is currently selected api url model.
     */
    void onCredentialsSelected(LoginCredential credential, LoginApi selectedApi);

    /**
     * This method must be called if current selected value for additional value changed from fragment.
     * @param settingTag unique tag used to handle changes between values.
     * @param isChecked is a current status of value (enabled or disabled).
     */
    default void onAdditionalOptionChanged(int settingTag, boolean isChecked) {
    }

    /**
     * @param settingTag unique tag of the additional option.
     * @return the current value (enabled or disabled) of the additional option.
     */
    default boolean getAdditionalOptionValue(int settingTag) {
        // Options read as disabled until an implementation supplies real values.
        return false;
    }

    /**
     * Requests fullscreen mode.
     */
    default void setFullscreen() {
    }

    /**
     * Required, with no default.
     */
    FragmentManager getFragmentManager();

}
