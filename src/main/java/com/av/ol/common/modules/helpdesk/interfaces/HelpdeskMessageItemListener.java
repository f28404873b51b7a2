/*
 * Message callbacks: one for a click, and one for showing options with the related view.
 */
package com.av.ol.common.modules.helpdesk.interfaces;

import android.view.View;

import com.av.ol.common.modules.helpdesk.models.Message;

public interface HelpdeskMessageItemListener {
    void onMessageClick(Message message);
    void displayMessageOptions(View view, Message message);
}
