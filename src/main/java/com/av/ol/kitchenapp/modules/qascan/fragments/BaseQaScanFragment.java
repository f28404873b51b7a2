package com.av.ol.kitchenapp.modules.qascan.fragments;

import androidx.fragment.app.Fragment;

import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.fragment.BaseFragment;
import com.av.ol.kitchenapp.interfaces.LabelPrintingListener;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

/**
 * Base of the QA scan screens. Sub-screens are laid over the current one and put on the back
 * stack under their simple class name, which is the tag closeFragmentsByTag looks for. Label
 * printing started here reports back through labelPrintingFinished.
 */
public abstract class BaseQaScanFragment extends BaseFragment implements LabelPrintingListener {

    /**
     * Adds the screen to the same container as this one, so this screen keeps its state below it.
     */
    protected void startQaScanFragment(Fragment fragment) {
        final String tag = fragment.getClass().getSimpleName();
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(getId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Starts printing the queued labels at once instead of waiting for the next periodic run.
     */
    protected void restartLabelPrinting() {
        if (PreferencesUtil.isLabelPrinterEnabled()) {
            PrinterController.printNext(getActivity(), this);
        }
    }

    /**
     * Result of ZebraPrintTask (1 all printed, 2 nothing printed, 3 not ready). Screens that show
     * the printing status override this.
     */
    @Override
    public void labelPrintingFinished(int result) {
    }
}
