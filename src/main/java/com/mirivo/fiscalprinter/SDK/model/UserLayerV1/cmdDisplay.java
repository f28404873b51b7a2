/*
 * Sends display commands to whichever V1 device is connected, a printer, an ECR or both; when both
 * are connected each command goes to both, and the response kept is the one from the later call.
 * Every method ends with checkErrorCode. The two mode setters share one read-modify-write
 * sequence: read the "Sw" status with command 90 and "*", require exactly 16 binary digits, change
 * one position in the first eight characters, and write those eight characters back with command
 * 41. The write step runs only on a printer; an ECR throws UnsupportedOperationException. The
 * backlight pair sends nothing, and the getter returns 0.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV1;

import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

public class cmdDisplay extends MirivoFiscalDevice {

    /**
     * Uses command 47 for the upper line. If no device is connected, nothing is sent, but
     * checkErrorCode still runs.
     */
    public void SetUpperLineText(String text) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command47Variant0Version0(text);
        }
        if (isConnectedECR()) {
            response = getConnectedECRV1().command47Variant0Version0(text);
        }
        checkErrorCode();
    }

    /**
     * Uses command 35 for the lower line. The ECR is sent the command before the printer here.
     */
    public void SetLowerLineText(String text) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedECR()) {
            response = getConnectedECRV1().command35Variant0Version0(text);
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command35Variant0Version0(text);
        }
        checkErrorCode();
    }

    public void Clear() throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command33Variant0Version0();
        }
        if (isConnectedECR()) {
            response = getConnectedECRV1().command33Variant0Version0();
        }
        checkErrorCode();
    }

    /**
     * Position 0 of the status carries the transparent flag. For example, Sw "0110000000000000"
     * with onOff true gives "1" + "1100000" = "11100000".
     */
    public boolean SetTransparentMode(boolean onOff) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        String sB;
        if (isConnectedECR()) {
            response = getConnectedECRV1().command90Variant0Version0("*");
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command90Variant0Version0("*");
        }
        sB = response.get("Sw");
        // A malformed status returns false before anything is written. With an ECR connected, this
        // check still runs before the unsupported-operation throw.
        if (!sB.matches("^[0-1]{16}$")) {
            return false;
        }

        sB = (onOff ? "1" : "0") + (sB.substring(1, 8));
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command41Variant0Version0(sB);
        }
        checkErrorCode();
        // Returns true only when the write's Result field is "P".
        return response.get("Result").equals("P");

    }

    public boolean SetCodePage1251(boolean onOff) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        String sB;
        if (isConnectedECR()) {
            response = getConnectedECRV1().command90Variant0Version0("*");
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command90Variant0Version0("*");
        }
        sB = response.get("Sw");
        if (!sB.matches("^[0-1]{16}$")) {
            return false;
        }
        // Position 1 carries the code-page flag. For example, Sw "0110000000000000" with onOff
        // false gives "0" + "0" + "100000" = "00100000".
        sB = sB.substring(0, 1) + ((onOff) ? "1" : "0") + sB.substring(2, 8);

        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command41Variant0Version0(sB);
        }
        checkErrorCode();
        return response.get("Result").equals("P");
    }

    public void SetBkLightAutoOff(String n) throws Exception {
    }

    public int GetBkLightAutoOff() throws Exception {
        return 0;
    }
}
