/*
 * Deletes the four stored image files of one brand or client logo from the current account's logo
 * directory. The constructor resolves that directory once from the app files directory and account
 * id. removeLogo then builds each variant path from model type, server id and variant name, and
 * hands all four paths to one delete call. It does this only when the directory exists and the
 * model type is not empty.
 */
package com.av.ol.kitchenapp.modules.logomanagement.controller;

import android.content.Context;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.modules.logomanagement.annotations.LogoManagementModelType;
import com.av.ol.kitchenapp.modules.logomanagement.utils.LogoManagementFileUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.io.File;

public class DeleteLogoController {

    /**
     * These variant names must match the ones DownloadLogoController writes, or removeLogo would
     * leave files behind.
     */
    private static final String LOGO_VARIANT_ORIGINAL = "original";
    private static final String LOGO_VARIANT_SCALED = "scaled";
    private static final String LOGO_VARIANT_BLACK_WHITE = "black_white";
    private static final String LOGO_VARIANT_BLACK_WHITE_WITH_WHITE_BG = "black_white_with_white_bg";

    private final File filesDir;
    @LogoManagementModelType
    private final String modelType;
    private File filesLogoDir;
    private final int serverId;

    public DeleteLogoController(Context context, @LogoManagementModelType String type, int serverId) {
        this.filesDir = context.getFilesDir();
        this.modelType = type;
        this.serverId = serverId;
        // Resolved once here, so a later account switch does not change which directory this
        // instance deletes from.
        filesLogoDir = LogoManagementFileUtils.generateDirs(filesDir, AccountsSettingsUtils.getAccountId());
    }

    public void removeLogo() {
        if (hasValidData()) {
            LogoManagementFileUtils.deleteFiles(
                    LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, LOGO_VARIANT_ORIGINAL),
                    LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, LOGO_VARIANT_SCALED),
                    LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, LOGO_VARIANT_BLACK_WHITE),
                    LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, LOGO_VARIANT_BLACK_WHITE_WITH_WHITE_BG));
        }
    }

    /**
     * False when the directory is null, missing or a plain file, or when the model type is empty
     * per CommonStringUtils, and in those cases nothing is deleted.
     */
    private boolean hasValidData() {
        return filesLogoDir != null
                && filesLogoDir.exists()
                && filesLogoDir.isDirectory()
                && !CommonStringUtils.isEmpty(modelType);
    }

    private void log(String message) {
    }
}
