/*
 * Opens the QA scan date picker dialog at most once at a time per FragmentManager. The tag checked
 * with existsFragment and the tag passed to show are the same string, so a second call while a
 * picker with that tag exists creates nothing and returns null. Callers must handle that null.
 */
package com.av.ol.kitchenapp.modules.qascan.utils;

import androidx.fragment.app.FragmentManager;

import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.kitchenapp.modules.qascan.dialogs.QaScanDatePickerDialogFragment;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanDatePickerListener;

import java.util.Calendar;

public class QaScanDialogUtils {
    public static QaScanDatePickerDialogFragment displayDatePicker(FragmentManager fragmentManager, Calendar selectedDate, int selectedFragment, QaScanDatePickerListener qaScanDatePickerListener) {
        if (!CommonDialogUtils.existsFragment(fragmentManager, "fragment_qa_scan_date_picker")) {
            QaScanDatePickerDialogFragment fragment = QaScanDatePickerDialogFragment.newInstance(selectedDate, selectedFragment, qaScanDatePickerListener);
            fragment.show(fragmentManager, "fragment_qa_scan_date_picker");
            return fragment;
        }
        return null;
    }
}
