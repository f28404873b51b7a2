/* Stand-in for the Norvazo POS device SDK (not served by any registry): a printer found by a search. */
package com.norvazo.sdk;

public class CitizenPrinterInfo {
    public String ipAddress;
    public String macAddress;
    public String bdAddress;
    public String deviceName;
}
