/*
 * Pairs a Message with its row kind, so a list can tell incoming rows from outgoing ones.
 */
package com.av.ol.common.modules.helpdesk.models;

import com.av.ol.common.modules.helpdesk.annotations.HelpdeskMessageRowType;

public class HolderMessage {

    /**
     * Holds HelpdeskMessageRowType values; any other number makes both isOutgoing and isIncoming
     * false.
     */
    private int helpdeskMessageRowType;
    private Message message;

    public HolderMessage(int helpdeskMessageRowType,
                         Message message) {
        this.helpdeskMessageRowType = helpdeskMessageRowType;
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public boolean isOutgoing() {
        return helpdeskMessageRowType == HelpdeskMessageRowType.Outgoing;
    }

    public boolean isIncoming() {
        return helpdeskMessageRowType == HelpdeskMessageRowType.Incoming;
    }

}
