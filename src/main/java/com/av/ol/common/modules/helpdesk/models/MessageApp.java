package com.av.ol.common.modules.helpdesk.models;

/**
 * An app in the admin list of the helpdesk; its name is the node name of that app's messages.
 */
public class MessageApp {

    private String name;

    public MessageApp() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
