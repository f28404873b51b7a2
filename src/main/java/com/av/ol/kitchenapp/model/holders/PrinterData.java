/*
 * Holds one printer's brand, connection type, identifier and settings, and converts them to and
 * from a JSON string. Brand, connection type and uid are top-level values. Every other setting
 * lives in the nested configuration object: getters read it with opt calls and per-setting
 * fallbacks, and setters write it with put and only log a JSONException. Discovery results for
 * USB, Bluetooth and COM port are copied in through setters, and getConfigurationInfo turns the
 * stored values into a two-line summary. Setters and several getters need a non-null
 * configuration, which the no-arg constructor always provides and the string constructor only
 * provides when the source has a nested object.
 */
package com.av.ol.kitchenapp.model.holders;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.CutPaperType;
import com.av.ol.common.modules.printers.general.annotations.PrinterBluetoothType;
import com.av.ol.common.modules.printers.general.annotations.PrinterBrandType;
import com.av.ol.common.modules.printers.general.annotations.PrinterConnectionType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarOutputType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarPaperSizeType;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryBt;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryComPort;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryUsb;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonConstantsPrinters;
import com.av.ol.common.utils.CommonIpAddressUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.printers.receipt.star.models.holders.ModelCapability;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Object with connection details for printers.
 */

public class PrinterData {


    /**
     * These four keys are written at the top level of the serialized object, and every
     * KEY_CONFIGURATION_* key below lives inside the nested configuration object. Renaming any of
     * them stops previously saved strings from loading that value, because reads fall back to
     * defaults rather than failing.
     */
    public static final String KEY_BRAND_TYPE = "KEY_BRAND_TYPE";
    public static final String KEY_CONFIGURATION = "KEY_CONFIGURATION";
    public static final String KEY_CONNECTION_TYPE = "KEY_CONNECTION_TYPE";
    public static final String KEY_UID = "KEY_UID";

    /**
     * USB identity keys, filled by the setUsbConnectionData overloads or the individual setters.
     */
    public static final String KEY_CONFIGURATION_CONNECTION_USB_DEVICE_NAME = "KEY_CONFIGURATION_CONNECTION_USB_DEVICE_NAME";
    public static final String KEY_CONFIGURATION_CONNECTION_USB_VENDOR_NAME = "KEY_CONFIGURATION_CONNECTION_USB_VENDOR_NAME";
    public static final String KEY_CONFIGURATION_CONNECTION_USB_PRODUCT_ID = "KEY_CONFIGURATION_CONNECTION_USB_PRODUCT_ID";
    public static final String KEY_CONFIGURATION_CONNECTION_USB_VENDOR_ID = "KEY_CONFIGURATION_CONNECTION_USB_VENDOR_ID";

    /**
     * The Bluetooth type key stores a PrinterBluetoothType value that isSameBtType compares
     * against a live device.
     */
    public static final String KEY_CONFIGURATION_CONNECTION_BT_NAME = "KEY_CONFIGURATION_CONNECTION_BT_NAME";
    public static final String KEY_CONFIGURATION_CONNECTION_BT_TYPE = "KEY_CONFIGURATION_CONNECTION_BT_TYPE";
    public static final String KEY_CONFIGURATION_CONNECTION_BT_ADDRESS = "KEY_CONFIGURATION_CONNECTION_BT_ADDRESS";

    public static final String KEY_CONFIGURATION_LAN_ADDRESS = "KEY_CONFIGURATION_LAN_ADDRESS";
    public static final String KEY_CONFIGURATION_WIFI_IP = "KEY_CONFIGURATION_WIFI_IP";
    public static final String KEY_CONFIGURATION_WIFI_PORT = "KEY_CONFIGURATION_WIFI_PORT";

    public static final String KEY_CONFIGURATION_CONNECTION_COM_PORT_ADDRESS = "KEY_CONFIGURATION_CONNECTION_COM_PORT_ADDRESS";

    /**
     * The character-count, reprint, tax and Epson code settings here have separate defaults in
     * their getters, so a missing key does not always mean zero or off.
     */
    public static final String KEY_CONFIGURATION_CHARACTERS_PER_LINE = "KEY_CONFIGURATION_CHARACTERS_PER_LINE";
    public static final String KEY_CONFIGURATION_RECEIPT_REPRINTS = "KEY_CONFIGURATION_RECEIPT_REPRINTS";
    public static final String KEY_CONFIGURATION_PRINT_TAXES = "KEY_CONFIGURATION_PRINT_TAXES";
    public static final String KEY_CONFIGURATION_KITCHEN_REPRINTS = "KEY_CONFIGURATION_KITCHEN_REPRINTS";
    public static final String KEY_CONFIGURATION_CONNECTION_EPSON_PRINTER_CODE = "KEY_CONFIGURATION_CONNECTION_EPSON_PRINTER_CODE";

    public static final String KEY_CONFIGURATION_STAR_SERIES_CODE = "KEY_CONFIGURATION_STAR_SERIES_CODE";
    public static final String KEY_CONFIGURATION_STAR_PAPER_SIZE = "KEY_CONFIGURATION_STAR_PAPER_SIZE";
    public static final String KEY_CONFIGURATION_STAR_OUTPUT_TYPE = "KEY_CONFIGURATION_STAR_OUTPUT_TYPE";

    public static final String KEY_CONFIGURATION_EMPTY_LINES_AT_THE_START = "KEY_CONFIGURATION_EMPTY_LINES_AT_THE_START";
    public static final String KEY_CONFIGURATION_EMPTY_LINES_AT_THE_END = "KEY_CONFIGURATION_EMPTY_LINES_AT_THE_END";

    public static final String KEY_CONFIGURATION_AUTOCUTTING_PAPER_TYPE = "KEY_CONFIGURATION_AUTOCUTTING_PAPER_TYPE";

    /**
     * These fields are public and can be changed without the setters. configuration is also handed
     * out by reference through getConfiguration, so edits made by callers go straight into what
     * asJSONObject serializes.
     */
    public int brandType;
    public int connectionType;
    public String uid;
    public JSONObject configuration;

    /**
     * Starts with an empty configuration so the setters, which call put without a null check, can
     * be used immediately; brandType and connectionType stay 0 and uid stays null until set.
     */
    public PrinterData() {
        configuration = new JSONObject();
    }

    /**
     * Parses a string produced by asString. If parsing fails, the exception is only logged and the
     * object keeps Java defaults: brand and connection 0, uid null and configuration null. On
     * success, missing brand or connection keys give -1.
     */
    public PrinterData(String source) {
        try {
            JSONObject data = new JSONObject(source);
            brandType = data.optInt(KEY_BRAND_TYPE, -1);
            connectionType = data.optInt(KEY_CONNECTION_TYPE, -1);
            uid = data.optString(KEY_UID);
            // optJSONObject gives null when the key is absent or not an object, which leaves later
            // setters and the non-guarded USB, Bluetooth, COM port and cut getters without an
            // object to work on.
            configuration = data.optJSONObject(KEY_CONFIGURATION);

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Returns null only when asJSONObject hit an exception, so callers storing the result must
     * handle null.
     */
    public String asString() {
        String data = null;
        JSONObject jsonObject = asJSONObject();
        if (jsonObject != null)
            data = jsonObject.toString();
        return data;
    }

    /**
     * Overwrites any existing uid. An object made with the no-arg constructor has a null uid until
     * this or direct assignment runs, and asJSONObject writes whatever uid holds.
     */
    public void generateUUID() {
        uid = CommonStringUtils.getRandomString(16);
    }

    /**
     * Builds a new top-level object around the same configuration instance rather than a copy, so
     * later changes to configuration also appear in this result. On any exception it logs and
     * returns null.
     */
    public JSONObject asJSONObject() {
        try {
            JSONObject data = new JSONObject();
            data.put(KEY_BRAND_TYPE, getBrandType());
            data.put(KEY_CONNECTION_TYPE, getConnectionType());
            data.put(KEY_UID, getUid());
            data.put(KEY_CONFIGURATION, configuration);
            return data;
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    public int getBrandType() {
        return brandType;
    }

    public void setBrandType(int type) {
        this.brandType = type;
    }

    /**
     * Vendor and brand are the same stored value; the isVendor* checks go through this getter.
     */
    public int getVendorType() {
        return brandType;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public String getUid() {
        return uid;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public boolean isWifiConnectionType() {
        return getConnectionType() == PrinterConnectionType.WIFI;
    }

    public boolean isBluetoothConnectionType() {
        return getConnectionType() == PrinterConnectionType.BLUETOOTH;
    }

    public boolean isLanConnectionType() {
        return getConnectionType() == PrinterConnectionType.LAN;
    }

    public boolean isUsbConnectionType() {
        return getConnectionType() == PrinterConnectionType.USB;
    }

    public boolean isComPortConnectionType() {
        return getConnectionType() == PrinterConnectionType.COM_PORT;
    }

    public JSONObject getConfiguration() {
        return configuration;
    }

    /**
     * Valid here only means non-empty text. The address format is not checked.
     */
    public boolean hasValidLanAddress() {
        return configuration != null
                && !CommonStringUtils.isEmpty(configuration.optString(KEY_CONFIGURATION_LAN_ADDRESS));
    }

    public boolean hasValidWifiIp() {
        return configuration != null
                && !CommonStringUtils.isEmpty(configuration.optString(KEY_CONFIGURATION_WIFI_IP));
    }

    /**
     * A missing port key reaches isValidPort as -1.
     */
    public boolean hasValidWifiPort() {
        return configuration != null
                && CommonIpAddressUtils.isValidPort(configuration.optInt(KEY_CONFIGURATION_WIFI_PORT, -1));
    }

    /**
     * Returns null when configuration is null, otherwise the optString result for the key.
     */
    public String getLanAddress() {
        String lanAddress = null;
        if (configuration != null) {
            lanAddress = configuration.optString(KEY_CONFIGURATION_LAN_ADDRESS);
        }
        return lanAddress;
    }

    public String getWifiIp() {
        String wifiIp = null;
        if (configuration != null) {
            wifiIp = configuration.optString(KEY_CONFIGURATION_WIFI_IP);
        }
        return wifiIp;
    }

    public void setEpsonPrinterCode(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_CONNECTION_EPSON_PRINTER_CODE, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * -1 means no Epson code is stored or there is no configuration.
     */
    public int getEpsonPrinterCode() {
        int value = -1;
        if (configuration != null) {
            value = configuration.optInt(KEY_CONFIGURATION_CONNECTION_EPSON_PRINTER_CODE, -1);
        }
        return value;
    }

    /**
     * Alias of getWifiIp kept beside setWifiIpAddress so the pair share one key.
     */
    public String getWifiIpAddress() {
        return getWifiIp();
    }

    public void setWifiIpAddress(String wifiIp) {
        try {
            configuration.put(KEY_CONFIGURATION_WIFI_IP, wifiIp);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public void setLanAddress(String lanAddress) {
        try {
            configuration.put(KEY_CONFIGURATION_LAN_ADDRESS, lanAddress);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public void setWifiPort(int wifiPort) {
        try {
            configuration.put(KEY_CONFIGURATION_WIFI_PORT, wifiPort);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public int getWifiPort() {
        int wifiPort = -1;
        if (configuration != null) {
            wifiPort = configuration.optInt(KEY_CONFIGURATION_WIFI_PORT, -1);
        }
        return wifiPort;
    }

    /**
     * -1 means unset. getCharactersPerLineOrDefault treats this, and also 0 or any negative value,
     * as a request for the brand default.
     */
    public int getCharactersPerLine() {
        int charactersPerLineCount = -1;
        if (configuration != null) {
            charactersPerLineCount = configuration.optInt(KEY_CONFIGURATION_CHARACTERS_PER_LINE, -1);
        }
        return charactersPerLineCount;
    }

    public void setCharactersPerLine(int charactersPerLineCount) {
        try {
            configuration.put(KEY_CONFIGURATION_CHARACTERS_PER_LINE, charactersPerLineCount);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Returns text, which getCharactersPerLineOrDefault parses. The brand checks run in order
     * Atol, Star, Cashino, and any other brand, including an unset -1, gets 42.
     */
    public String getDefaultCharactersPerLine() {

        if (isVendorAtol()) {
            return "32";
        } else if (isVendorStar()) {
            return "38";
        } else if (isVendorCashino()) {
            return "32";
        } else {
            return "42";
        }
    }

    /**
     * Example: a Star printer with no stored count reads -1, which fails the > 0 test, so the
     * result is Integer.parseInt("38") = 38. A stored 48 is returned as is.
     */
    public int getCharactersPerLineOrDefault() {
        int charactersPerLineCount = getCharactersPerLine();
        return charactersPerLineCount > 0 ? charactersPerLineCount : Integer.parseInt(getDefaultCharactersPerLine());
    }

    /**
     * The fallback is 0 both when the key is missing and when there is no configuration; negative
     * stored values pass through unchanged.
     */
    public int getEmptyLinesOnStart() {
        int value = 0;
        if (configuration != null) {
            value = configuration.optInt(KEY_CONFIGURATION_EMPTY_LINES_AT_THE_START, 0);
        }
        return value;
    }

    /**
     * Unlike the start count, a missing bottom count means one empty line.
     */
    public int getEmptyLinesOnBottom() {
        int value = 1;
        if (configuration != null) {
            value = configuration.optInt(KEY_CONFIGURATION_EMPTY_LINES_AT_THE_END, 1);
        }
        return value;
    }

    /**
     * A missing value counts as one receipt print, so canPrintReceipt is true by default while
     * canPrintKitchenReceipt is false by default.
     */
    public int getReceiptsReprints() {
        int value = 1;
        if (configuration != null) {
            value = configuration.optInt(KEY_CONFIGURATION_RECEIPT_REPRINTS, 1);
        }
        return value;
    }

    public int getKitchenReprints() {
        int value = 0;
        if (configuration != null) {
            value = configuration.optInt(KEY_CONFIGURATION_KITCHEN_REPRINTS, 0);
        }
        return value;
    }

    /**
     * Only an explicitly stored value that reads as true enables tax printing.
     */
    public boolean canPrintTaxes() {
        boolean isCanPrint = false;
        if (configuration != null) {
            isCanPrint = configuration.optBoolean(KEY_CONFIGURATION_PRINT_TAXES, false);
        }
        return isCanPrint;
    }

    public boolean canPrintReceipt() {
        return getReceiptsReprints() > 0;
    }

    public boolean canPrintKitchenReceipt() {
        return getKitchenReprints() > 0;
    }

    /**
     * Produces "brand[ - model]" on the first line and "connection - address" on the second. The
     * address branches are tried as Wi-Fi, LAN, Bluetooth, then USB, each only when its value is
     * present. For COM port, or when the address is missing, the second line ends with " - " and
     * nothing after it. Example: Wi-Fi with an IP and a valid port 9100 gives "<ip>:9100"; with an
     * invalid port only the IP is shown.
     */
    public String getConfigurationInfo(Context context) {
        StringBuilder printerInfoBuilder = new StringBuilder();
        printerInfoBuilder.append(CommonAnnotationUtils.getBrandTypeToString(context, getBrandType()));
        // The model comes from the stored Star series code, so non-Star brands return null here
        // and get no " - model" part.
        String model = getModel(context, getStarSeriesCode());
        if (!CommonStringUtils.isEmpty(model)) {
            printerInfoBuilder.append(" - ");
            printerInfoBuilder.append(model);
        }
        printerInfoBuilder.append("\n");
        printerInfoBuilder.append(CommonAnnotationUtils.getPrinterConnectionTypeToString(context, getConnectionType()));
        printerInfoBuilder.append(" - ");
        if (isWifiConnectionType()
                && hasValidWifiIp()) {
            printerInfoBuilder.append(getWifiIp());
            if (hasValidWifiPort()) {
                printerInfoBuilder.append(":").append(getWifiPort());
            }
        } else if (isLanConnectionType()
                && hasValidLanAddress()) {
            printerInfoBuilder.append(getLanAddress());

        } else if (isBluetoothConnectionType()
                && hasBtAddress()) {
            printerInfoBuilder.append(getBtAddress());

        } else if (isUsbConnectionType()
                && hasUsbVendorId()) {
            // Uses the short form, so a stored vendor name replaces the hex id in the summary.
            printerInfoBuilder.append(getShortUsbVendorIdAsString());
        }

        return printerInfoBuilder.toString();
    }

    /**
     * Returns null for any brand other than Star, whatever series code is passed in.
     */
    public String getModel(Context context, int starSeriesCode) {
        String modelTitle = null;
        if (getBrandType() == PrinterBrandType.STAR) {
            modelTitle = ModelCapability.getModelTitle(starSeriesCode);
        }
        return modelTitle;
    }

    public void setReceiptsReprints(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_RECEIPT_REPRINTS, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public void setKitchenReprints(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_KITCHEN_REPRINTS, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public boolean isVendorAures() {
        return getVendorType() == PrinterBrandType.AURES;
    }

    public boolean isVendorAtol() {
        return getVendorType() == PrinterBrandType.ATOL;
    }

    public boolean isVendorEpson() {
        return getVendorType() == PrinterBrandType.EPSON;
    }

    public boolean isVendorBluetooth() {
        return getVendorType() == PrinterBrandType.BLUETOOTH;
    }

    public boolean isVendorStar() {
        return getVendorType() == PrinterBrandType.STAR;
    }

    public boolean isVendorBixolon() {
        return getVendorType() == PrinterBrandType.BIXOLON;
    }

    public boolean isVendorBrother() {
        return getVendorType() == PrinterBrandType.BROTHER;
    }

    public boolean isVendorHoneywell() {
        return getVendorType() == PrinterBrandType.HONEYWELL;
    }

    public boolean isVendorSymbolTechnologies() {
        return getVendorType() == PrinterBrandType.SYMBOL_TECHNOLOGIES;
    }

    public boolean isVendorCitizen() {
        return getVendorType() == PrinterBrandType.CITIZEN;
    }

    public boolean isVendorCashino() {
        return getVendorType() == PrinterBrandType.CASHINO;
    }

    public boolean isVendorEscPos() {
        return getVendorType() == PrinterBrandType.ESCPOS;
    }

    public boolean isVendorXPrinter() {
        return getVendorType() == PrinterBrandType.XPRINTER;
    }

    public boolean isVendorSeiko() {
        return getVendorType() == PrinterBrandType.SEIKO;
    }

    public boolean isVendorMirivo() {
        return getVendorType() == PrinterBrandType.MIRIVO;
    }

    public boolean isVendorUsb() {
        return getVendorType() == PrinterBrandType.USB;
    }

    public boolean isVendorZebra() {
        return getVendorType() == PrinterBrandType.ZEBRA;
    }

    /**
     * Takes only the device name from the holder. The product id, vendor id and vendor name are
     * always set to fixed Epson values, overwriting whatever was stored before.
     */
    public void setUsbConnectionData(ModelEpsonHolder epsonHolder) {
        setUsbDeviceName(epsonHolder.getDeviceName());
        setUsbProductId(3605);
        setUsbVendorId(CommonConstantsPrinters.USB_VENDOR_ID_EPSON);
        setUsbVendorName(CommonAnnotationUtils.getVendorNameByUsbVendorId(CommonConstantsPrinters.USB_VENDOR_ID_EPSON));
    }

    /**
     * The product and vendor ids are written only when discovery reports them, so earlier stored
     * ids survive. The vendor name is rewritten from getVendorId() even when hasVendorId() is
     * false.
     */
    public void setUsbConnectionData(ModelDiscoveryUsb discoveryUsb) {
        setUsbDeviceName(discoveryUsb.getDeviceName());
        if (discoveryUsb.hasProductId())
            setUsbProductId(discoveryUsb.getProductId());
        if (discoveryUsb.hasVendorId())
            setUsbVendorId(discoveryUsb.getVendorId());
        setUsbVendorName(CommonAnnotationUtils.getVendorNameByUsbVendorId(discoveryUsb.getVendorId()));
    }

    /**
     * This and the other USB, Bluetooth and COM port getters read configuration without a null
     * check. They require an object from the no-arg constructor or a source string that contains
     * one.
     */
    public String getUsbDeviceName() {
        return configuration.optString(KEY_CONFIGURATION_CONNECTION_USB_DEVICE_NAME);
    }

    public void setUsbDeviceName(String deviceName) {
        try {
            configuration.put(KEY_CONFIGURATION_CONNECTION_USB_DEVICE_NAME, deviceName);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public String getUsbVendorName() {
        return configuration.optString(KEY_CONFIGURATION_CONNECTION_USB_VENDOR_NAME);
    }

    public void setUsbVendorName(String vendorName) {
        try {
            configuration.put(KEY_CONFIGURATION_CONNECTION_USB_VENDOR_NAME, vendorName);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * -1 marks a missing id. hasUsbVendorId treats 0 as missing too, since it requires > 0.
     */
    public int getUsbVendorId() {
        return configuration.optInt(KEY_CONFIGURATION_CONNECTION_USB_VENDOR_ID, -1);
    }

    public void setUsbVendorId(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_CONNECTION_USB_VENDOR_ID, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public int getUsbProductId() {
        return configuration.optInt(KEY_CONFIGURATION_CONNECTION_USB_PRODUCT_ID, -1);
    }

    public void setUsbProductId(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_CONNECTION_USB_PRODUCT_ID, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Copies the address and name only; the Bluetooth type must be set separately with setBtType
     * for isSameBtType to match.
     */
    public void setDiscoveryBluetoothData(ModelDiscoveryBt modelDiscoveryBt) {
        setBtAddress(modelDiscoveryBt.getAddress());
        setBtName(modelDiscoveryBt.getName());
    }

    public void setDiscoveryComPortData(ModelDiscoveryComPort discoveryComPort) {
        setComPortAddress(discoveryComPort.getAddress());
    }

    public String getBtAddress() {
        return configuration.optString(KEY_CONFIGURATION_CONNECTION_BT_ADDRESS);
    }

    public void setBtAddress(String value) {
        try {
            configuration.put(KEY_CONFIGURATION_CONNECTION_BT_ADDRESS, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public String getComPortAddress() {
        return configuration.optString(KEY_CONFIGURATION_CONNECTION_COM_PORT_ADDRESS);
    }

    public void setComPortAddress(String value) {
        try {
            configuration.put(KEY_CONFIGURATION_CONNECTION_COM_PORT_ADDRESS, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public String getBtName() {
        return configuration.optString(KEY_CONFIGURATION_CONNECTION_BT_NAME);
    }

    public void setBtName(String value) {
        try {
            configuration.put(KEY_CONFIGURATION_CONNECTION_BT_NAME, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public void setEmptyLinesOnStart(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_EMPTY_LINES_AT_THE_START, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public void setEmptyLinesOnBottom(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_EMPTY_LINES_AT_THE_END, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * -1 means no series is stored, and getModel then asks ModelCapability for a title for -1.
     */
    public int getStarSeriesCode() {
        int value = -1;
        if (configuration != null) {
            value = configuration.optInt(KEY_CONFIGURATION_STAR_SERIES_CODE, -1);
        }
        return value;
    }

    public void setStarSeriesCode(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_STAR_SERIES_CODE, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Defaults to PrinterStarPaperSizeType.SIZE_3 both when the key is missing and when there is
     * no configuration.
     */
    public int getStarPaperSize() {
        int value = PrinterStarPaperSizeType.SIZE_3;
        if (configuration != null) {
            value = configuration.optInt(KEY_CONFIGURATION_STAR_PAPER_SIZE, PrinterStarPaperSizeType.SIZE_3);
        }
        return value;
    }

    public void setStarPaperSize(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_STAR_PAPER_SIZE, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Defaults to image output when nothing is stored.
     */
    public int getStarOutputType() {
        int outputType = PrinterStarOutputType.IMAGE;
        if (configuration != null) {
            outputType = configuration.optInt(KEY_CONFIGURATION_STAR_OUTPUT_TYPE, PrinterStarOutputType.IMAGE);
        }
        return outputType;
    }

    public void setStarOutputType(int value) {
        try {
            configuration.put(KEY_CONFIGURATION_STAR_OUTPUT_TYPE, value);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * True for exactly six brands: Epson, Star, Seiko, Bixolon, Brother and Atol.
     */
    public boolean hasReceiptPrinterSeriesCode() {
        return isVendorEpson() || isVendorStar() || isVendorSeiko() || isVendorBixolon() || isVendorBrother() || isVendorAtol();
    }

    // 0 - partial cut, 1 - full cut
    public int getAutocuttingPaperType() {
        // Reads through getConfiguration without a null check. Any stored value other than the two
        // CutPaperType constants makes both hasPartialCutOfPaper and hasFullCutOfPaper false.
        return getConfiguration().optInt(KEY_CONFIGURATION_AUTOCUTTING_PAPER_TYPE, CutPaperType.PARTIAL_CUT);
    }

    public boolean hasPartialCutOfPaper() {
        return getAutocuttingPaperType() == CutPaperType.PARTIAL_CUT;
    }

    public boolean hasFullCutOfPaper() {
        return getAutocuttingPaperType() == CutPaperType.FULL_CUT;
    }

    /**
     * Clamps negative stored values. For example, a stored -3 fails hasEmptyLinesOnStart and
     * yields 0, while a stored 2 yields 2.
     */
    public int getEmptyLinesOnStartOrDefault() {
        return hasEmptyLinesOnStart() ? getEmptyLinesOnStart() : 0;
    }

    private boolean hasEmptyLinesOnStart() {
        return getEmptyLinesOnStart() >= 0;
    }

    /**
     * A stored -2 fails the >= 0 test and yields the default of 1, and a missing key already reads
     * as 1.
     */
    public int getEmptyLinesOnBottomOrDefault() {
        return hasEmptyLinesOnBottom() ? getEmptyLinesOnBottom() : 1;
    }

    private boolean hasEmptyLinesOnBottom() {
        return getEmptyLinesOnBottom() >= 0;
    }

    // Stored bluetooth type: 0 for LE devices, 1 for all others
    public boolean isSameBtType(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
            if (getBtType() == PrinterBluetoothType.LE) {
                return true;
            }
        } else {
            if (getBtType() == PrinterBluetoothType.SPP) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares case-sensitively with String.equals, so a stored address that differs only in
     * letter case does not match.
     */
    public boolean isSameBtAddress(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice.getAddress().equals(getBtAddress());
    }

    public int getBtType() {
        return configuration.optInt(KEY_CONFIGURATION_CONNECTION_BT_TYPE, PrinterBluetoothType.UNKNOWN);
    }

    public void setBtType(int type) {

        try {
            configuration.put(KEY_CONFIGURATION_CONNECTION_BT_TYPE, type);

        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Vendor and product ids count as present only when they are positive, which excludes the -1
     * fallback and 0.
     */
    public boolean hasUsbVendorId() {
        return getUsbVendorId() > 0;
    }

    public boolean hasUsbProductId() {
        return getUsbProductId() > 0;
    }

    public boolean hasUsbVendorName() {
        return !CommonStringUtils.isEmpty(getUsbVendorName());
    }

    public boolean hasBtAddress() {
        return !CommonStringUtils.isEmpty(getBtAddress());
    }

    public boolean hasWifiIpAddress() {
        return !CommonStringUtils.isEmpty(getWifiIp());
    }

    public boolean hasComPortAddress() {
        return !CommonStringUtils.isEmpty(getComPortAddress());
    }

    /**
     * Produces "[name ]0xHEX (decimal)". For example, vendor id 255 with no name gives "0xFF
     * (255)". With nothing stored, -1 becomes "0xFFFFFFFF (-1)", because Integer.toHexString
     * prints the unsigned two's-complement form.
     */
    public String getUsbVendorIdAsString() {
        StringBuilder vendorId = new StringBuilder();

        if (hasUsbVendorName()) {
            vendorId.append(getUsbVendorName()).append(" ");
        }

        vendorId.append("0x")
                .append(Integer.toHexString(getUsbVendorId()).toUpperCase())
                .append(" (").append(getUsbVendorId()).append(")");

        return vendorId.toString();
    }

    /**
     * Shows the vendor name alone when one is stored, and otherwise the same hex-and-decimal form
     * as getUsbVendorIdAsString without a name.
     */
    public String getShortUsbVendorIdAsString() {
        StringBuilder vendorId = new StringBuilder();

        if (hasUsbVendorName()) {
            vendorId.append(getUsbVendorName());
        } else {
            vendorId.
                    append("0x").
                    append(Integer.toHexString(getUsbVendorId()).
                            toUpperCase()).
                    append(" (").append(getUsbVendorId()).append(")");
        }

        return vendorId.toString();
    }

    /**
     * Uses the same format for the product id. A missing id likewise prints as "0xFFFFFFFF (-1)".
     */
    public String getUsbProductIdAsString() {
        StringBuilder vendorId = new StringBuilder();

        vendorId.append("0x").
                append(Integer.toHexString(getUsbProductId()).
                        toUpperCase()).
                append(" (").append(getUsbProductId()).append(")");

        return vendorId.toString();
    }

}
