/*
 * Reads and changes the configuration of a fiscal device that is reached through either an ECR or
 * a printer connection inherited from MirivoFiscalDevice. Each method checks which connection is
 * active, sends the matching numbered command with string arguments, calls checkErrorCode, and
 * then converts fields of the returned FiscalResponse, such as ItemValue, into Java values. Many
 * options are keyed items: command 43 variant 2 reads them and variant 1 writes them. Switch-based
 * settings read the switch string with command 90 and write it back with command 41. The nested
 * HeaderFooter and DateTime subclasses use the same connection checks for receipt text lines and
 * for the device clock.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV1;

import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

import java.text.SimpleDateFormat;

/**
 * Конфигурация на ИУ<br>
 */
public class cmdConfig extends MirivoFiscalDevice {

    /**
     * Set DOS 856 code page (switch Sw.6).
     *
     * @param active true -> Set Codepage to DOS856; false -> clear the switch
     * @return true when the device reports programming ('P'); false when the switches can not be read
     * @throws Exception
     */
    public boolean SetCodePageDOS856(boolean active) throws Exception {
        // r starts as a fresh FiscalResponse, so it is always assigned even when neither
        // connection is active.
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command90Variant0Version0("*");
        }
        // When both connection checks are true, the printer's reply replaces the ECR's because it
        // is assigned last.
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command90Variant0Version0("*");
        }
        String nowSw = r.get("Sw");
        // The switch string must be exactly sixteen characters, each '0' or '1'. Any other reply
        // returns false before anything is written.
        if (!nowSw.matches("^[0-1]{16}$")) {
            return false;
        }

        // Index 5 is the sixth character, which is switch Sw.6. The other fifteen characters are
        // sent back unchanged, so the remaining switches keep their current values.
        char[] newSw = nowSw.toCharArray();
        if (active) {
            newSw[5] = '1';
        } else {
            newSw[5] = '0';
        }

        // On an ECR connection the switches are still read first, and then this throws, so nothing
        // is written to the device.
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        } else if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command41Variant0Version0(String.valueOf(newSw));
        }
        checkErrorCode();
        // The write succeeded only when the reply's Result field is exactly "P". Any other value
        // returns false.
        return (r.get("Result").equals("P")); //0x50 == 'P' -> Programming
    }
    
    /**
     * These are the rates accepted by SetFpComBaudRate. The switch statement there turns each
     * constant into three switch characters.
     */
    public enum Baudrate {
        bps1200,
        bps2400,
        bps4800,
        bps9600,
        bps19200,
        bps38400,
        bps57600,
        bps115200
    }
    
    /**
     * Set COM baudrate.<br>
     *
     * @param baudrate baudrate
     * @return true when the device reports programming ('P'); false when the switches can not be read
     * @throws Exception
     */
    public boolean SetFpComBaudRate(Baudrate baudrate) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command90Variant0Version0("*");
        }
        if (isConnectedPrinter()) {
            // As in SetCodePageDOS856, when both connection checks are true the printer's switch
            // string is the one used.
            r = getConnectedPrinterV1().command90Variant0Version0("*");
        }
        String nowSw = r.get("Sw");
        // Only characters 6 to 8 of the switch string are checked, not the whole string. A reply
        // shorter than eight characters makes substring throw StringIndexOutOfBoundsException
        // instead of returning false.
        if (!nowSw.substring(5, 8).matches("^[0-1]{3}$")) {
            return false;
        }
        
        String newBps = "";
        // Each code is the constant's position in the enum written as three bits with the lowest
        // bit first. For example, bps9600 is position 3, binary 011, which is sent as "110".
        // bps19200 is position 4, binary 100, which is sent as "001".
        switch (baudrate) {
            case bps1200 :   newBps = "000"; break;
            case bps2400 :   newBps = "100"; break;
            case bps4800 :   newBps = "010"; break;
            case bps9600 :   newBps = "110"; break;
            case bps19200 :  newBps = "001"; break;
            case bps38400 :  newBps = "101"; break;
            case bps57600 :  newBps = "011"; break;
            case bps115200 : newBps = "111"; break;
        }        

        //Insert newBPS in nowSW
        String newSw = nowSw.substring(0, 5) +  newBps + nowSw.substring(8);

        // Only characters 6 to 8 are replaced; for example, "0000000000000000" with bps9600
        // becomes "0000011000000000". An ECR connection throws here after the read, as in
        // SetCodePageDOS856.
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        } else if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command41Variant0Version0(newSw);
        }
        
        checkErrorCode();
        // This returns true only when the device answers with Result "P".
        return (r.get("Result").equals("P")); //0x50 == 'P' -> Programming
    }

    /**
     * Barcode height; the device stores the value multiplied by 8.
     *
     * @param eticdaW height
     * @throws Exception
     */
    public void SetBarcodeHeight(int eticdaW) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // Item "B" is written as the height times eight, so a height of 10 is sent as "80".
            // GetBarcodeHeight reverses this step.
            getConnectedECRV1().command43Variant1Version0("B", String.valueOf(eticdaW * 8));
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("B", String.valueOf(eticdaW * 8));
        }
        checkErrorCode();
    }

    /**
     * Barcode height; the device value divided by 8.
     *
     * @return height
     * @throws Exception
     */
    public int GetBarcodeHeight() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command43Variant2Version0("B");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("B");
        }
        checkErrorCode();
        // Integer division drops any remainder, so a stored value of 85 reads back as 10.
        // Integer.valueOf throws NumberFormatException when ItemValue is not an integer.
        return (Integer.valueOf(r.get("ItemValue")) / 8);
    }

    /**
     * timeout1 - Timeout before flush print buffer
     *
     * @param timeout1 sek
     * @throws Exception
     */
    public void SetTimeOutBeforePrintFlush(int timeout1) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        // Every connection type throws, and the response object is never used.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Active Groups on ECR interface
     *
     * @param activeGroupsPrint bool
     * @throws Exception
     */
    public void SetEcrConnectedGroupsReport(boolean activeGroupsPrint) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        // This throws whatever connection is active.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Active department on ECR interface
     *
     * @param activeDepartmentPrint bool
     *
     * @throws Exception
     */
    public void SetEcrConnectedDeptReport(boolean activeDepartmentPrint) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        // This throws whatever connection is active.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void SetEcrPluDailyClearing(boolean isPluDailyClr) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        // This throws whatever connection is active.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Устройството да се изключва автоматично след дадено време на бездействие
     *
     * @param state time of inactivity
     * @throws Exception
     */
    public void SetAutoPowerOff(String state) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        // This throws for every connection type, so state is never sent.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void SetOperName(int orderNumber, String operName) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        // This throws for every connection type.
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    public void SetOperPasw(int orderNumber, String oldPasw, String newPasw) throws Exception {        
        // This throws before any command is sent.
        throw new UnsupportedOperationException("Not supported yet.");
    }
 
    public void SetDeptartment(String DepName, String DepName1, String vat, String usePLU) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // The four strings are passed through unchanged to command 87. No value is checked or
            // converted here.
            r = getConnectedECRV1().command87Variant0Version0(DepName, DepName1, vat, usePLU);
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command87Variant0Version0(DepName, DepName1, vat, usePLU);
        }        
        checkErrorCode();
    }

    public void SetPayName(int id, String DepName) throws Exception {
        // This throws for every connection type.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * --- Logo functions ---
     */
    public void Logo_WriteRow(int rowNumber, String data) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // The row number is sent as a decimal string next to the row data. Nothing is
            // returned, and only checkErrorCode reacts to device errors.
            getConnectedECRV1().command115Variant0Version0(String.valueOf(rowNumber), data);
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command115Variant0Version0(String.valueOf(rowNumber), data);
        }
        checkErrorCode();
    }

    public String Logo_ReadRow(int rowNumber) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // The row number is sent as a decimal string, and the RowData field of the reply is
            // returned as is.
            r = getConnectedECRV1().command115Variant1Version0(String.valueOf(rowNumber));
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command115Variant1Version0(String.valueOf(rowNumber));
        }
        checkErrorCode();
        return r.get("RowData");
    }

    public void Logo_SaveToDevice() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // The ECR path throws before any command is sent.
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            // This sends command 41 with an empty argument. The same command writes the switch
            // string in SetCodePageDOS856 and SetFpComBaudRate.
            r = getConnectedPrinterV1().command41Variant0Version0("");
        }
        checkErrorCode();

    }

    public void SetPrnQuality(int PrnQuality) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // Item "D" is stored one higher than the value passed, so quality 0 is sent as "1".
            // GetPrnQuality subtracts the one again.
            getConnectedECRV1().command43Variant1Version0("D", String.valueOf(PrnQuality + 1));
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("D", String.valueOf(PrnQuality + 1));
        }
        checkErrorCode();
    }
    public int GetPrnQuality() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command43Variant2Version0("D");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("D");
        }
        checkErrorCode();
        // This subtracts the one that SetPrnQuality added, so a stored "3" returns 2.
        return r.getInt("ItemValue") - 1;
    }

    public void SetLogoPrint(boolean enable, String LogoKode) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        String argument = "";
        // The argument starts as "1" or "0". A non-empty logo code is appended after a comma, so
        // enable true with code "5" sends "1,5". An empty code sends only the flag.
        argument = enable ? "1" : "0";
        if (!"".equals(LogoKode)) {
            argument = argument + "," + LogoKode;
        }

        if (isConnectedECR()) {
            getConnectedECRV1().command43Variant1Version0("L", argument);
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("L", argument);
        }
        checkErrorCode();
    }

    public boolean GetLogoPrint() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command43Variant2Version0("L");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("L");
        }
        checkErrorCode();
        // Only an ItemValue of exactly "1" counts as enabled. Any other text returns false.
        return r.get("ItemValue").equals("1");
    }

    public int GetLogoHeight() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // This reads the same item "L" as GetLogoPrint, but returns its ItemValueEx field as
            // an int instead of the flag.
            r = getConnectedECRV1().command43Variant2Version0("L");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("L");
        }
        checkErrorCode();
        return r.getInt("ItemValueEx");
    }

    public void SetForeignPrint(boolean enable, String ExchangeRate) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        String argument = "";
        // Double.valueOf throws for null or non-numeric text before anything is sent. The rate is
        // appended only when it is greater than zero.
        if (Double.valueOf(ExchangeRate) > 0) {
            argument = "," + ExchangeRate;
        }
        // The flag goes in front of the optional rate. true with "1.5" sends "1,1.5", and false
        // with "0" sends just "0".
        argument = enable ? "1" + argument: "0" + argument;

        if (isConnectedECR()) {
            getConnectedECRV1().command43Variant1Version0("E", argument);
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("E", argument);
        }

        checkErrorCode();
    }
    public boolean GetForeignPrint() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command43Variant2Version0("E");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("E");
        }
        checkErrorCode();
        // Only an ItemValue of "1" means foreign printing is enabled.
        return r.get("ItemValue").equals("1");
    }
    public String GetExchangeRate() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // This reads the same item "E" as GetForeignPrint and returns its ItemValueEx field
            // unparsed, as a string.
            r = getConnectedECRV1().command43Variant2Version0("E");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("E");
        }
        checkErrorCode();
        return r.get("ItemValueEx");
    }

    public void SetReceiptFormat(boolean enable) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // Item "A" is written as "1" or "0". GetReceiptFormat reads it back as true only for
            // "1".
            getConnectedECRV1().command43Variant1Version0("A", enable ? "1" : "0");
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("A", enable ? "1" : "0");
        }
        checkErrorCode();
    }    
    public boolean GetReceiptFormat() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command43Variant2Version0("A");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("A");
        }
        checkErrorCode();
        return r.get("ItemValue").equals("1");
    }
    

    public boolean GetPrintVAT() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // Item "T" holds this flag. Only "1" returns true.
            r = getConnectedECRV1().command43Variant2Version0("T");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("T");
        }
        checkErrorCode();
        return r.get("ItemValue").equals("1");

    }
    public void SetPrintVAT(boolean enable) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // This writes item "T" as "1" or "0", matching what GetPrintVAT compares against.
            getConnectedECRV1().command43Variant1Version0("T", enable ? "1" : "0");
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("T", enable ? "1" : "0");
        }
        checkErrorCode();
    }

    public int GetFontType() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // Item "F" can only be read over a printer connection. An ECR connection throws before
            // any query is sent.
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("F");
        }
        checkErrorCode();
        // Integer.valueOf throws NumberFormatException when ItemValue is not an integer.
        return Integer.valueOf(r.get("ItemValue"));
    }
    public void SetFontType(int idx) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // As with GetFontType, an ECR connection throws before writing.
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("F", String.valueOf(idx));
        }
        checkErrorCode();
    }

    public int GetSpaceLines() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command43Variant2Version0("R");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("R");
        }
        checkErrorCode();
        // Item "R" is parsed as an integer. Text that is not a number throws
        // NumberFormatException.
        return Integer.valueOf(r.get("ItemValue"));
    }
    public void SetSpaceLines(int countLIne) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // The line count is sent as a decimal string with no range check here.
            getConnectedECRV1().command43Variant1Version0("R", String.valueOf(countLIne));
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("R", String.valueOf(countLIne));
        }
        checkErrorCode();

    }

    public boolean GetAutoPaperCutting() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command43Variant2Version0("C");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("C");
        }
        checkErrorCode();
        // Item "C" is reported as true only when ItemValue is "1".
        return r.get("ItemValue").equals("1");
    }
    /**
     * Despite its Get prefix, this overload writes item "C" as "1" or "0". It returns nothing.
     */
    public void GetAutoPaperCutting(boolean enable) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            getConnectedECRV1().command43Variant1Version0("C", enable ? "1" : "0");
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("C", enable ? "1" : "0");
        }
        checkErrorCode();

    }

    public boolean GetDrawerOpening() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command43Variant2Version0("X");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("X");
        }
        checkErrorCode();
        // Item "X" holds this flag. Only "1" returns true.
        return r.get("ItemValue").equals("1");
    }
    public void SetDrawerOpening(boolean enable) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // This writes item "X" as "1" or "0".
            getConnectedECRV1().command43Variant1Version0("X", enable ? "1" : "0");
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("X", enable ? "1" : "0");
        }
        checkErrorCode();
    }

    public boolean GetDepartmentPrint() throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            r = getConnectedECRV1().command43Variant2Version0("N");
        }
        if (isConnectedPrinter()) {
            r = getConnectedPrinterV1().command43Variant2Version0("N");
        }
        checkErrorCode();
        // Item "N" holds this flag. Only "1" returns true.
        return r.get("ItemValue").equals("1");
    }
    public void SetDepartmentPrint(boolean enable) throws Exception {
        FiscalResponse r = new FiscalResponse(0);
        if (isConnectedECR()) {
            // This writes item "N" as "1" or "0".
            getConnectedECRV1().command43Variant1Version0("N", enable ? "1" : "0");
        }
        if (isConnectedPrinter()) {
            getConnectedPrinterV1().command43Variant1Version0("N", enable ? "1" : "0");
        }
        checkErrorCode();
    }

    /**
     * Работа с рекламной/хедър информация
     *
     */
    public static class HeaderFooter extends cmdConfig {

        public String getHeaderLines(Integer lineNumber) throws Exception {
            FiscalResponse r = new FiscalResponse(0);
            if (isConnectedECR()) {
                r = getConnectedECRV1().command43Variant2Version0(String.valueOf(lineNumber));
            }
            if (isConnectedPrinter()) {
                r = getConnectedPrinterV1().command43Variant2Version0(String.valueOf(lineNumber));
            }
            checkErrorCode();
            return r.get("ItemValue");
        }
        public void setHeaderLines(Integer lineNumber, String data) throws Exception {
            FiscalResponse r = new FiscalResponse(0);
            if (isConnectedECR()) {
                // Header text is written with variant 0 of command 43, which takes the line-number
                // key and the text, rather than variant 1 used for the single-letter options.
                getConnectedECRV1().command43Variant0Version0(lineNumber.toString(), data);
            }
            if (isConnectedPrinter()) {
                getConnectedPrinterV1().command43Variant0Version0(lineNumber.toString(), data);
            }
            checkErrorCode();
        }
        public void clearHeaderLines(Integer lineNumber) throws Exception {
            FiscalResponse r = new FiscalResponse(0);
            if (isConnectedECR()) {
                // Clearing a line writes an empty string to the same line-number key.
                getConnectedECRV1().command43Variant0Version0((String.valueOf(lineNumber)), "");
            }
            if (isConnectedPrinter()) {
                getConnectedPrinterV1().command43Variant0Version0((String.valueOf(lineNumber)), "");
            }
            checkErrorCode();
        }

        public void setFooterLines(Integer lineNumber, String data) throws Exception {
            FiscalResponse r = new FiscalResponse(0);
            if (isConnectedECR()) {
                getConnectedECRV1().command43Variant0Version0((String.valueOf(lineNumber + 6)), data);
            }
            if (isConnectedPrinter()) {
                getConnectedPrinterV1().command43Variant0Version0((String.valueOf(lineNumber + 6)), data);
            }
            checkErrorCode();
        }
        /**
         * The limit comes from the active connection. When neither connection is active, this
         * returns Integer.MAX_VALUE.
         */
        public int getHeaderLinesCount() {
            if (isConnectedECR()) {
                return getConnectedECRV1().getMaxHeaderLines();
            }
            if (isConnectedPrinter()) {
                return getConnectedPrinterV1().getMaxHeaderLines();
            }
            return Integer.MAX_VALUE;
        }
        /**
         * Unlike the header count, this returns Integer.MIN_VALUE when no connection is active.
         */
        public int getFooterLinesCount() {
            if (isConnectedECR()) {
                return getConnectedECRV1().getMaxFooterLines();
            }
            if (isConnectedPrinter()) {
                return getConnectedPrinterV1().getMaxFooterLines();
            }
            return Integer.MIN_VALUE;
        }
        public String getFooterLines(int lineNumber) throws Exception {
            FiscalResponse r = new FiscalResponse(0);
            if (isConnectedECR()) {
                r = getConnectedECRV1().command43Variant2Version0(String.valueOf(lineNumber + 6));
            }
            if (isConnectedPrinter()) {
                r = getConnectedPrinterV1().command43Variant2Version0(String.valueOf(lineNumber + 6));
            }
            checkErrorCode();
            return r.get("ItemValue");
        }
    }

    public static class DateTime extends cmdConfig {

        public String getDateTime() throws Exception {
            FiscalResponse r = new FiscalResponse(0);
            // Here the printer is queried first and the ECR second. When both connection checks
            // are true, the ECR reply is the one kept.
            if (isConnectedPrinter()) {
                r = getConnectedPrinterV1().command62Variant0Version0();
            }
            if (isConnectedECR()) {
                r = getConnectedECRV1().command62Variant0Version0();
            }
            checkErrorCode();
            // Date and Time are joined with a single space. getDate and getTime split on that
            // space.
            return (r.get("Date") + " " + r.get("Time"));
        }
        public String getDate() throws Exception {
            // Each call sends a new clock query. Calling getDate and then getTime can therefore
            // return parts of two different readings.
            return getDateTime().split(" ")[0];
        }
        public String getTime() throws Exception {
            // Index 1 is the text after the first space. A Date field that contains a space would
            // shift this value.
            return getDateTime().split(" ")[1];
        }
        public void setDateTime(String dd_mm_yy, String hhMMss) throws Exception {
            FiscalResponse r = new FiscalResponse(0);
            //Data validation 
            new SimpleDateFormat("dd-MM-yy HH:mm:ss").parse(dd_mm_yy + " " + hhMMss);  //Throw exception 

            // As in getDateTime, the ECR command runs after the printer command when both checks
            // are true.
            if (isConnectedPrinter()) {
                r = getConnectedPrinterV1().command61Variant0Version0(dd_mm_yy, hhMMss);
            }
            if (isConnectedECR()) {
                r = getConnectedECRV1().command61Variant0Version0(dd_mm_yy, hhMMss);
            }
            checkErrorCode();
        }
    }

}
