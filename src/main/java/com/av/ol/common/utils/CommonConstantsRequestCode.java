package com.av.ol.common.utils;

/**
 * Must differ from any other request code whose results the same screen handles.
 */
public abstract class CommonConstantsRequestCode {

    /**
     * Start forResult value used in google sign in
     */
    public static final int RC_SIGN_IN = 9001;
}
