package com.av.ol.common.interfaces;

/**
 * Outcome of a runtime permission request: granted, denied, or the rationale dialog declined.
 */
public interface PermissionAskListener {

    void onPermissionGranted();

    void onRationaleDialogDeny();

    void onPermissionDeny();

}
