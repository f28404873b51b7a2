/*
 * Supplies the host Activity and receives the Play Core AppUpdateInfo when an update is available.
 */
package com.av.ol.common.interfaces;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public interface InAppUpdateControllerListener {

    Activity getActivity();

    void updateAvailable(AppUpdateInfo info);

}
