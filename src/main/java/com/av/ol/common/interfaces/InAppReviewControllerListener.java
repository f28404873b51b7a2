/*
 * Supplies the Activity that an in-app review flow runs against.
 */
package com.av.ol.common.interfaces;

import android.app.Activity;

public interface InAppReviewControllerListener {

    Activity getActivity();

}
