/*
 * Handles clicks on settings option rows; getItem returns null unless an implementer overrides it.
 */
package com.av.ol.common.interfaces;

import com.av.ol.common.models.holders.settings.ModelSettingsRow;

public interface SettingsRowOptionViewListener {

    void onRowClick(ModelSettingsRow row);

    default ModelSettingsRow getItem(int position) {
        return null;
    }

}
