/*
 * Callback that receives a logo customization from a dialog as a JSON object.
 */
package com.av.ol.common.modules.printers.general.interfaces;

import org.json.JSONObject;

public interface PrinterLogoConfigurationDialogListener {
    void newLogoCustomization(JSONObject object);
}
