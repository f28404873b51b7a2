/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): base of the user-layer
 * command classes. It holds the connected device - a protocol V1 cash register (ECR) or printer, or
 * a V2 device - and turns errors the device reports into FiscalExceptions. */
package com.mirivo.fiscalprinter.SDK.model;

import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.FiscalDeviceV1;
import com.mirivo.fiscalprinter.SDK.FiscalDeviceV2;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalPrinterV1;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;

public abstract class MirivoFiscalDevice {
    /** The connected device of each kind, or null. */
    protected static FiscalDeviceV1 connectedECR;
    protected static FiscalPrinterV1 connectedPrinter;
    protected static FiscalDeviceV2 connectedModelV2;

    /** Makes a device just opened the connected one, in place of any device opened before. */
    public static void connect(FiscalDevice device) {
        connectedModelV2 = device instanceof FiscalDeviceV2 ? (FiscalDeviceV2) device : null;
        connectedPrinter = device instanceof FiscalPrinterV1 ? (FiscalPrinterV1) device : null;
        connectedECR = connectedPrinter == null && device instanceof FiscalDeviceV1 ? (FiscalDeviceV1) device : null;
    }

    public static boolean isConnectedECR() {
        return connectedECR != null;
    }

    public static boolean isConnectedPrinter() {
        return connectedPrinter != null;
    }

    public static boolean isConnectedDeviceV2() {
        return connectedModelV2 != null;
    }

    public static FiscalDeviceV1 getConnectedECRV1() {
        return connectedECR;
    }

    public static FiscalPrinterV1 getConnectedPrinterV1() {
        return connectedPrinter;
    }

    public static FiscalDeviceV2 getConnectedModelV2() {
        return connectedModelV2;
    }

    /** Throws when the last answer of the connected V1 device has the general error bit (status
     * byte 0, bit 5) set. */
    public static void checkErrorCode() throws FiscalException {
        FiscalDeviceV1 device = connectedPrinter != null ? connectedPrinter : connectedECR;
        if (device != null && device.getStatusBitBol(0, 5)) throw new FiscalException(-1, "The device reports an error");
    }

    /** Throws when a V2 answer carries a negative error code; a response without one passes. */
    public static void checkErrorCode(FiscalResponse response) throws FiscalException {
        String code = response.get("errorCode");
        if (code == null) return;
        code = code.split("\t", 2)[0].trim();
        if (code.matches("-\\d+")) throw new FiscalException(Integer.parseInt(code), "The device reports error " + code);
    }
}
