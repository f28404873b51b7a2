/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): the payload of one discovery reply record:
 * bytes 0-5 MAC address, 6-9 IPv4 address, then the model name in ASCII up to the first 0 byte. */
package com.brilavik.sdk.thermalprinter.data;

import java.nio.charset.StandardCharsets;

public class PrinterBaseInfo {
    private final byte[] mData;

    public PrinterBaseInfo(byte[] data) {
        mData = data;
    }

    public String getMacAddress() {
        return String.format("%02X:%02X:%02X:%02X:%02X:%02X", mData[0], mData[1], mData[2], mData[3], mData[4], mData[5]);
    }

    public String getIpAddress() {
        return (mData[6] & 0xff) + "." + (mData[7] & 0xff) + "." + (mData[8] & 0xff) + "." + (mData[9] & 0xff);
    }

    public String getModelName() {
        int end = 10;
        while (end < mData.length && mData[end] != 0) {
            end++;
        }
        return end == 10 ? null : new String(mData, 10, end - 10, StandardCharsets.US_ASCII);
    }
}
