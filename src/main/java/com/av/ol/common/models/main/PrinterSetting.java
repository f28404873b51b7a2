/*
 * Plain bean pairing one print style type with its stored settings string, each read and written
 * through its own getter and setter.
 */
package com.av.ol.common.models.main;

/**
 * Stored settings string of one print style type.
 */
public class PrinterSetting {

    private String type;
    private String settings;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }
}
