/*
 * AppVersionChecker calls displayNewVersion once a newer, displayable version is found; both
 * callbacks accept a null model.
 */
package com.av.ol.common.interfaces;

import androidx.annotation.Nullable;

import com.av.ol.common.models.holders.versioncheck.ModelVersionChecker;

public interface AppVersionListener {

    void onAppVersionResult(@Nullable ModelVersionChecker model);

    void displayNewVersion(@Nullable ModelVersionChecker model);

}
