package com.av.ol.kitchenapp.model.main;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * Tag from the server. type is one of kitchen_hide, kitchen_no_print, allergen, kitchen_show,
 * other; a tag without a server id (-1) or a name is not valid.
 */
public class Tag {

    private int id;
    private int serverId = -1;
    private String type;
    private String name;

    public Tag() {
    }

    public Tag(int serverId, String type, String name) {
        this.serverId = serverId;
        this.type = type;
        this.name = name;
    }

    public boolean isValid() {
        return serverId != -1 && hasName();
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
