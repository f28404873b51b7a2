/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, not served by any registry; receipt printers): what a discovery looks for. The stand-in's discovery finds nothing, so the filter has nothing to act on. */
package com.epson.epos2.discovery;

public class FilterOption {

    public void setPortType(int portType) {
    }

    public void setDeviceType(int deviceType) {
    }

    public void setEpsonFilter(int epsonFilter) {
    }
}
