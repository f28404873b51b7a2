/*
 * Refreshes the logo files for the signed-in account on the IntentService worker thread. It first
 * deletes logo folders left by other accounts, raises the logo-management downloading flag, then
 * loads every venue and every brand from the database. Each one with a logo URL goes to a
 * DownloadLogoController, tagged "client" or "brand" with its server id. An Exception thrown
 * anywhere in that sequence ends it and is recorded, and the flag is lowered afterwards whether or
 * not one was caught. The service context is wrapped with the language stored in preferences.
 */
package com.av.ol.kitchenapp.modules.logomanagement.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.av.ol.common.annotations.DataType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.logomanagement.controller.DownloadLogoController;
import com.av.ol.kitchenapp.modules.logomanagement.utils.LogoManagementFileUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.BaseContextWrapper;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class DownloadLogoIntentService extends IntentService {

    /**
     * TAG also names the worker thread, because the constructor passes it to IntentService.
     */
    public static final String TAG = DownloadLogoIntentService.class.getSimpleName();

    public DownloadLogoIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        log("Start");

        try {

            // Cleanup runs before the flag is raised, so if it throws, both download loops are
            // skipped but the flag reset below still runs.
            LogoManagementFileUtils.deleteFilesLogoDirForOtherAccounts(DownloadLogoIntentService.this, AccountsSettingsUtils.getAccountId());
            PreferencesUtil.setDownloadingStatus(true, DataType.LOGO_MANAGEMENT);

            // Get all clients and all brands for user.
            ArrayList<Venue> venues = DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesForUserWithAllData();

            if (venues != null) {
                for (Venue venue : venues) {
                    if (venue.hasLogoUrl()) {
                        // "client" and "brand" are the same type strings the print helpers use
                        // when they look up saved logo files.
                        downloadLogo("client", venue.getServerId(), venue.getLogoUrl());
                    }
                }
            }

            ArrayList<Brand> brands = DatabaseUtils.getInstance().getBrandEntityDAO().loadAllBrandsForUserVenues();

            if (brands != null) {
                for (Brand brand : brands) {
                    if (brand.hasLogoUrl()) {
                        downloadLogo("brand", brand.getServerId(), brand.getLogoUrl());
                    }
                }
            }

        } catch (Exception e) {
            CrashUtils.recordError(e);
        }

        // This reset sits outside the try, so it runs after a caught exception as well as after a
        // normal finish.
        PreferencesUtil.setDownloadingStatus(false, DataType.LOGO_MANAGEMENT);

        log("End");
    }

    private void downloadLogo(String type, int accountId, String url) {
        // Login is checked again for each logo, so a logout during the run skips the remaining
        // downloads without stopping the loops.
        if (PreferencesUtil.isLoggedUser()) {
            DownloadLogoController downloadLogoController = new DownloadLogoController(DownloadLogoIntentService.this, url, type, accountId);
            downloadLogoController.downloadLogo(DownloadLogoIntentService.this, false);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap happens before the service does any work, so resources it resolves follow the
        // app language rather than the device locale.
        super.attachBaseContext(BaseContextWrapper.wrap(newBase, CommonAnnotationUtils.getAppLanguageValue(PreferencesUtil.getAppLanguage())));
    }

    private void log(String value) {
    }
}
