/*
 * Holds a Wi-Fi printer found in discovery as an IP and an optional port string, with connection
 * code 1. The port is parsed to a number only when asked for.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import com.av.ol.common.utils.CommonStringUtils;

public class ModelDiscoveryWifi extends ModelDiscovery {

    private String ip;

    private String port;

    public ModelDiscoveryWifi(String ip) {
        super(1);
        this.ip = ip;
    }

    public ModelDiscoveryWifi(String ip, String port) {
        super(1);
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public boolean hasIp() {
        return !CommonStringUtils.isEmpty(getIp());
    }

    public boolean hasPort() {
        return !CommonStringUtils.isEmpty(getPort());
    }

    /**
     * Both ip and port are compared by calling equals on this object's values, so both must be
     * non-null here.
     */
    public boolean isSame(ModelDiscoveryWifi device) {
        return getIp().equals(device.getIp()) && getPort().equals(device.getPort());
    }

    public int getPortNumber() {
        try {
            // Example: port 9100 gives 9100, while a missing or non-numeric port such as abc is
            // caught and gives -1.
            return Integer.parseInt(getPort());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean hasValidPort() {
        if (hasPort()) {
            try {
                Integer.parseInt(getPort());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
