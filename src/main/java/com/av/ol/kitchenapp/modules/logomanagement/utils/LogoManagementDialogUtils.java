/*
 * Shows the logo customization dialog only when the fragment manager has no fragment under its
 * fixed tag, so repeated calls never stack dialogs.
 */
package com.av.ol.kitchenapp.modules.logomanagement.utils;

import androidx.fragment.app.FragmentManager;

import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.kitchenapp.modules.logomanagement.dialogs.LogoManagementCustomizationDialogFragment;

public class LogoManagementDialogUtils {

    /*
     ***********************************************
     * LOGO MANAGEMENT CUSTAMIZATION
     ***********************************************
     */

    public static LogoManagementCustomizationDialogFragment customizeLogoManagement(FragmentManager fragmentManager) {

        // Stays null when a dialog with this tag already exists, so callers must handle a null
        // return.
        LogoManagementCustomizationDialogFragment logoManagementDF = null;
        // The same tag is used for the existence check and for show(), which is what makes the
        // duplicate check work.
        String tag = "fragment_logo_management_customize";

        if (!CommonDialogUtils.existsFragment(fragmentManager, tag)) {

            logoManagementDF = LogoManagementCustomizationDialogFragment.newInstance();
            logoManagementDF.show(fragmentManager, tag);

        }

        return logoManagementDF;
    }
}
