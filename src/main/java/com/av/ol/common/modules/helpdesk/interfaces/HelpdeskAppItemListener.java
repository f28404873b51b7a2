/*
 * Single-method callback that is handed one MessageApp item.
 */
package com.av.ol.common.modules.helpdesk.interfaces;

import com.av.ol.common.modules.helpdesk.models.MessageApp;

public interface HelpdeskAppItemListener {
    void onItem(MessageApp messageApp);
}
