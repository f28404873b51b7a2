package com.av.ol.kitchenapp.dialogs;

import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.utils.CommonDialogUtils;

/**
 * Base of the dialogs that cover the whole screen (style editors, previews, logo management).
 * Subclasses stretch their window themselves; this adds the progress dialog and analytics they
 * share.
 */
public class BaseFullscreenDialogFragment extends BaseDialogFragment {

    private CommonProgressFragment progressFragment;

    /**
     * Each call replaces the tracked dialog, so only the newest one can be closed from here.
     */
    protected void displayProgress(String message) {
        progressFragment = CommonDialogUtils.displayProgress(getChildFragmentManager(), message, false, null);
    }

    protected void hideProgress() {
        CommonDialogUtils.closeDialog(progressFragment);
    }

    public void trackDeleteImageEvent(String eventName, String logoType, int itemId) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackDeleteImageEvent(getContext(), eventName, logoType, itemId);
        }
    }

    public void trackDownloadImageEvent(String eventName, String logoUrl, String logoType, int itemId) {
        if (mixpanelAPIHolder != null) {
            mixpanelAPIHolder.trackDownloadImageEvent(getContext(), eventName, logoUrl, logoType, itemId);
        }
    }
}
