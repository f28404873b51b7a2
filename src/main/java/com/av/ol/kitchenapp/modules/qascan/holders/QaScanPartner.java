package com.av.ol.kitchenapp.modules.qascan.holders;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * Partner whose orders are QA-scanned. A partner built from the server takes its server id as id
 * too; one read from the database has the local row id.
 */
public class QaScanPartner {

    private int id;
    private int serverId;
    private String name;

    public QaScanPartner() {
    }

    public QaScanPartner(int serverId, String name) {
        this.id = serverId;
        this.serverId = serverId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasName() {
        return !CommonStringUtils.isEmpty(name);
    }
}
