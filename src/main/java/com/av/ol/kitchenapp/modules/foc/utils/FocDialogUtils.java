/*
 * Opens the FOC dialogs while keeping at most one of each kind on screen. Every method checks for
 * an existing fragment using a fixed tag, then creates the dialog through its newInstance factory
 * and shows it under that same tag. It returns the new dialog, or null when one with that tag is
 * already present, so callers must handle null.
 */
package com.av.ol.kitchenapp.modules.foc.utils;

import androidx.fragment.app.FragmentManager;

import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocProgressDialogFragment;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSelectBrandDialogFragment;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSelectDspStatusDialogFragment;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSelectPausingReasonDialogFragment;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSelectReefStatusDialogFragment;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSelectVenueForPausingDialogFragment;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSelectVenueForUnpausingDialogFragment;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSimpleCancelDialogFragment;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocProgressDialogListener;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectBrandDialogListener;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectDspStatusDialogListener;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectPausingReasonDialogListener;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectReefStatusDialogListener;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectVenueDialogListener;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSimpleCancelDialogListener;

import java.util.ArrayList;

public class FocDialogUtils {
    /**
     * A second call while the brand picker is still attached returns null and leaves the brand
     * list and listener of the first dialog in place.
     */
    public static FocSelectBrandDialogFragment displaySelectBrands(
            final FragmentManager fragmentManager,
            final ArrayList<Brand> brands,
            final FocSelectBrandDialogListener listener
    ) {
        FocSelectBrandDialogFragment resultDialog = null;

        if (!CommonDialogUtils.existsFragment(fragmentManager, "fragment_foc_select_brands")) {
            resultDialog = FocSelectBrandDialogFragment.newInstance(brands, listener);
            resultDialog.show(fragmentManager, "fragment_foc_select_brands");
        }

        return resultDialog;
    }

    /**
     * The venue is passed into the dialog's factory; the pausing and unpausing pickers use
     * different tags, so one of each can be open together.
     */
    public static FocSelectVenueForPausingDialogFragment displaySelectVenueForPausing(
            final FragmentManager fragmentManager,
            final Venue venue,
            final FocSelectVenueDialogListener listener
    ) {
        FocSelectVenueForPausingDialogFragment resultDialog = null;

        if (!CommonDialogUtils.existsFragment(fragmentManager, "fragment_foc_select_venue_for_pausing")) {
            resultDialog = FocSelectVenueForPausingDialogFragment.newInstance(venue, listener);
            resultDialog.show(fragmentManager, "fragment_foc_select_venue_for_pausing");
        }

        return resultDialog;
    }

    /**
     * Unlike the pausing picker, this factory takes only the listener, with no venue argument.
     */
    public static FocSelectVenueForUnpausingDialogFragment displaySelectVenueForUnpausing(
            final FragmentManager fragmentManager,
            final FocSelectVenueDialogListener listener
    ) {
        FocSelectVenueForUnpausingDialogFragment resultDialog = null;

        if (!CommonDialogUtils.existsFragment(fragmentManager, "fragment_foc_select_venue_for_unpausing")) {
            resultDialog = FocSelectVenueForUnpausingDialogFragment.newInstance(listener);
            resultDialog.show(fragmentManager, "fragment_foc_select_venue_for_unpausing");
        }

        return resultDialog;
    }

    /**
     * The current filter type is passed through to the dialog's factory, presumably as its initial
     * choice; the type values are the ones FocAnnotationUtils labels.
     */
    public static FocSelectDspStatusDialogFragment displaySelectDspStatus(
            final FragmentManager fragmentManager,
            int type,
            final FocSelectDspStatusDialogListener listener
    ) {
        FocSelectDspStatusDialogFragment resultDialog = null;

        if (!CommonDialogUtils.existsFragment(fragmentManager, "fragment_foc_select_dsp_status")) {
            resultDialog = FocSelectDspStatusDialogFragment.newInstance(type, listener);
            resultDialog.show(fragmentManager, "fragment_foc_select_dsp_status");
        }

        return resultDialog;
    }

    /**
     * Same pattern as the DSP status picker, with its own tag, so the two pickers can coexist.
     */
    public static FocSelectReefStatusDialogFragment displaySelectReefStatus(
            final FragmentManager fragmentManager,
            int type,
            final FocSelectReefStatusDialogListener listener
    ) {
        FocSelectReefStatusDialogFragment resultDialog = null;

        if (!CommonDialogUtils.existsFragment(fragmentManager, "fragment_foc_select_reef_status")) {
            resultDialog = FocSelectReefStatusDialogFragment.newInstance(type, listener);
            resultDialog.show(fragmentManager, "fragment_foc_select_reef_status");
        }

        return resultDialog;
    }

    /**
     * While a progress dialog is attached, further calls return null rather than stacking another
     * spinner.
     */
    public static FocProgressDialogFragment displayProgress(
            final FragmentManager fragmentManager,
            final FocProgressDialogListener listener
    ) {
        FocProgressDialogFragment resultDialog = null;

        if (!CommonDialogUtils.existsFragment(fragmentManager, "fragment_foc_progress")) {
            resultDialog = FocProgressDialogFragment.newInstance(listener);
            resultDialog.show(fragmentManager, "fragment_foc_progress");
        }

        return resultDialog;
    }

    /**
     * The venue and the API user ids are handed to the reason picker at creation time, so the ids
     * must be gathered before it is opened.
     */
    public static FocSelectPausingReasonDialogFragment displaySelectPausingReason(
            final FragmentManager fragmentManager,
            final Venue venueForPausing,
            final int[] apiUserIds,
            final FocSelectPausingReasonDialogListener listener
    ) {
        FocSelectPausingReasonDialogFragment resultDialog = null;

        if (!CommonDialogUtils.existsFragment(fragmentManager, "fragment_foc_select_pausing_reason")) {
            resultDialog = FocSelectPausingReasonDialogFragment.newInstance(venueForPausing, apiUserIds, listener);
            resultDialog.show(fragmentManager, "fragment_foc_select_pausing_reason");
        }

        return resultDialog;
    }

    /**
     * Title, message and image name are fixed when the dialog is created. A second call with
     * different text while one is open is ignored and returns null.
     */
    public static FocSimpleCancelDialogFragment displaySimpleCancel(
            final FragmentManager fragmentManager,
            final String title,
            final String message,
            final String imageName,
            final FocSimpleCancelDialogListener listener
    ) {
        FocSimpleCancelDialogFragment resultDialog = null;

        if (!CommonDialogUtils.existsFragment(fragmentManager, "fragment_foc_simple_cancel")) {
            resultDialog = FocSimpleCancelDialogFragment.newInstance(title, message, imageName, listener);
            resultDialog.show(fragmentManager, "fragment_foc_simple_cancel");
        }

        return resultDialog;
    }
}
