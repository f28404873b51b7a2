/*
 * Single-method callback that is handed one MessageGroup item.
 */
package com.av.ol.common.modules.helpdesk.interfaces;

import com.av.ol.common.modules.helpdesk.models.MessageGroup;

public interface HelpdeskGroupItemListener {
    void onItem(MessageGroup messageGroup);
}
