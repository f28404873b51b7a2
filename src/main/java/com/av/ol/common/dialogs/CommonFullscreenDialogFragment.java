package com.av.ol.common.dialogs;

import com.av.ol.common.R;

/**
 * Base class of the common dialogs that cover the whole screen.
 */
public class CommonFullscreenDialogFragment extends CommonDialogFragment {

    @Override
    public int getTheme() {
        return R.style.CommonFullScreenDialog;
    }
}
