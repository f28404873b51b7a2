/*
 * Two callbacks, each passing a ModelCheckboxPrinter: selectedOption for choosing an entry, and
 * onSettingsOption for its settings.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelCheckboxPrinter;

public interface CheckboxPrinterItemDialogListener {
    void selectedOption(ModelCheckboxPrinter modelCheckboxPrinter);

    void onSettingsOption(ModelCheckboxPrinter modelCheckboxPrinter);
}
