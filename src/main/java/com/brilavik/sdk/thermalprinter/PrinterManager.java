package com.brilavik.sdk.thermalprinter;

import android.content.Context;
import android.os.Build;

import com.brilavik.sdk.thermalprinter.port.BluetoothManager;
import com.brilavik.sdk.thermalprinter.port.ManagerBase;
import com.brilavik.sdk.thermalprinter.port.TcpManager;
import com.brilavik.sdk.thermalprinter.port.UsbManager;
import com.brilavik.sdk.thermalprinter.printer.DPU_S245;
import com.brilavik.sdk.thermalprinter.printer.DPU_S445;
import com.brilavik.sdk.thermalprinter.printer.MP_B20;
import com.brilavik.sdk.thermalprinter.printer.MP_B30;
import com.brilavik.sdk.thermalprinter.printer.PrinterBase;
import com.brilavik.sdk.thermalprinter.printer.RP_D10;
import com.brilavik.sdk.thermalprinter.printer.RP_E10;
import com.brilavik.sdk.thermalprinter.printer.RP_F10;
import com.brilavik.sdk.thermalprinter.printerenum.BarcodeSymbol;
import com.brilavik.sdk.thermalprinter.printerenum.BuzzerPattern;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterBold;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterFont;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterReverse;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterScale;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterUnderline;
import com.brilavik.sdk.thermalprinter.printerenum.CuttingMethod;
import com.brilavik.sdk.thermalprinter.printerenum.DataMatrixModule;
import com.brilavik.sdk.thermalprinter.printerenum.Dithering;
import com.brilavik.sdk.thermalprinter.printerenum.DrawerNum;
import com.brilavik.sdk.thermalprinter.printerenum.ErrorCorrection;
import com.brilavik.sdk.thermalprinter.printerenum.HriPosition;
import com.brilavik.sdk.thermalprinter.printerenum.LogLevel;
import com.brilavik.sdk.thermalprinter.printerenum.LogSizeMax;
import com.brilavik.sdk.thermalprinter.printerenum.MaxiCodeMode;
import com.brilavik.sdk.thermalprinter.printerenum.ModuleSize;
import com.brilavik.sdk.thermalprinter.printerenum.NwRatio;
import com.brilavik.sdk.thermalprinter.printerenum.Pdf417Symbol;
import com.brilavik.sdk.thermalprinter.printerenum.PrintAlignment;
import com.brilavik.sdk.thermalprinter.printerenum.PulseWidth;
import com.brilavik.sdk.thermalprinter.printerenum.QrModel;
import com.brilavik.sdk.thermalprinter.printerenum.TransactionFunction;
import com.brilavik.sdk.thermalprinter.util.ConfigFileReader;
import com.brilavik.sdk.thermalprinter.util.LogCatUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @brief Printer manager class.
 *
 */
public class PrinterManager {

    private static final String CLASS_NAME = "PrinterManager";
    /**
     * This is compared with Build.VERSION.SDK_INT before any USB connect.
     */
    private static final int USB_SUPPORT_VERSION = 12;

    /**
     * @brief Offline status (ESC/P).
     */
    public static final int ESCP_PRINTER_STATUS_OFFLINE = 0;
    /**
     * @brief Offline status (ESC/POS).
     */
    public static final int ESCPOS_PRINTER_STATUS_OFFLINE = 0x80000000;

    /**
     * @brief Printer type of Bluetooth.
     */
    public static final int PRINTER_TYPE_BLUETOOTH = 0;
    /**
     * @brief Printer type of USB.
     */
    public static final int PRINTER_TYPE_USB = 1;
    /**
     * @brief Printer type of Tcp.
     */
    public static final int PRINTER_TYPE_TCP = 2;

    /**
     * @brief DPU-S245.
     */
    public static final int PRINTER_MODEL_DPU_S245 = 284;
    /**
     * @brief DPU-S445.
     */
    public static final int PRINTER_MODEL_DPU_S445 = 281;
    /**
     * @brief RP-E10.
     */
    public static final int PRINTER_MODEL_RP_E10 = 291;
    /**
     * @brief RP-D10.
     */
    public static final int PRINTER_MODEL_RP_D10 = 295;
    /**
     * @brief MP-B20.
     */
    public static final int PRINTER_MODEL_MP_B20 = 298;
    /**
     * @brief RP-F10.
     */
    public static final int PRINTER_MODEL_RP_F10 = 301;
    /**
     * @brief MP-B30.
     */
    public static final int PRINTER_MODEL_MP_B30 = 302;
    /**
     * @brief Default printer model.
     */
    public static final int PRINTER_MODEL_DEFAULT = PRINTER_MODEL_DPU_S245;

    /**
     * @brief Response request list.
     */
    public static final int PRINTER_RESPONSE_REQUEST = 0;
    /**
     * @brief User area information.
     */
    public static final int PRINTER_RESPONSE_USER_AREA = 1;
    /**
     * @brief Status of arrangement function of user area.
     */
    public static final int PRINTER_RESPONSE_ARRANGE_USER_AREA = 2;
    /**
     * @brief NV graphics information.
     */
    public static final int PRINTER_RESPONSE_NV_GRAPHICS = 3;
    /**
     * @brief Key type.
     */
    public static final int PRINTER_RESPONSE_KEY_CODE = 4;
    /**
     * @brief Battery status.
     */
    public static final int PRINTER_RESPONSE_BATTERY_STATUS = 5;
    /**
     * @brief External RAM status.
     */
    public static final int PRINTER_RESPONSE_EXTERNAL_RAM = 6;

    /**
     * @brief High status of battery.
     */
    public static final int BATTERY_STATUS_FULL = 0;
    /**
     * @brief Middle status of battery.
     */
    public static final int BATTERY_STATUS_MIDDLE = 1;
    /**
     * @brief Low status of battery.
     */
    public static final int BATTERY_STATUS_LOW = 2;
    /**
     * @brief Empty status of battery.
     */
    public static final int BATTERY_STATUS_EMPTY = 3;

    /**
     * @brief Model name of printer.
     */
    public static final int PRINTER_RESPONSE_PRINTER_MODEL_ID = 0x0101;
    /**
     * @brief Physical device name of Bluetooth printer.
     */
    public static final int PRINTER_RESPONSE_BLUETOOTH_DEVICE_NAME = 0x0100;

    /**
     * @brief Japan
     */
    public static final int COUNTRY_JAPAN = 8;

    /**
     * @brief US
     */
    public static final int COUNTRY_USA = 0;
    /**
     * @brief France
     */
    public static final int COUNTRY_FRANCE = 1;
    /**
     * @brief Germany
     */
    public static final int COUNTRY_GERMANY = 2;
    /**
     * @brief The U.K.
     */
    public static final int COUNTRY_ENGLAND = 3;
    /**
     * @brief Denmark (Version1)
     */
    public static final int COUNTRY_DENMARK_1 = 4;
    /**
     * @brief Sweden
     */
    public static final int COUNTRY_SWEDEN = 5;
    /**
     * @brief Italy
     */
    public static final int COUNTRY_ITALY = 6;
    /**
     * @brief spain
     */
    public static final int COUNTRY_SPAIN = 7;
    /**
     * @brief Norway
     */
    public static final int COUNTRY_NORWAY = 9;
    /**
     * @brief Denmark (Version 2)
     */
    public static final int COUNTRY_DENMARK_2 = 10;
    /**
     * @brief Spain(Version 2)
     */
    public static final int COUNTRY_SPAIN_2 = 11;
    /**
     * @brief Latin America
     */
    public static final int COUNTRY_LATIN_AMERICA = 12;
    /**
     * @brief Arabia
     */
    public static final int COUNTRY_ARABIA = 17;

    /**
     * @brief Katakana code page.
     */
    public static final int CODE_PAGE_KATAKANA = 1;

    /**
     * @brief Code page 437.
     */
    public static final int CODE_PAGE_437 = CODE_PAGE_KATAKANA - 1;
    /**
     * @brief Code page 850.
     */
    public static final int CODE_PAGE_850 = CODE_PAGE_KATAKANA + 1;
    /**
     * @brief Code page 860.
     */
    public static final int CODE_PAGE_860 = CODE_PAGE_KATAKANA + 2;
    /**
     * @brief Code page 863.
     */
    public static final int CODE_PAGE_863 = CODE_PAGE_KATAKANA + 3;
    /**
     * @brief Code page 865.
     */
    public static final int CODE_PAGE_865 = CODE_PAGE_KATAKANA + 4;
    /**
     * @brief Code page 857.
     */
    public static final int CODE_PAGE_857 = CODE_PAGE_KATAKANA + 12;
    /**
     * @brief Code page 737.
     */
    public static final int CODE_PAGE_737 = CODE_PAGE_KATAKANA + 13;
    /**
     * @brief Code page 852.
     */
    public static final int CODE_PAGE_852 = CODE_PAGE_KATAKANA + 17;
    /**
     * @brief Code page 858.
     */
    public static final int CODE_PAGE_858 = CODE_PAGE_KATAKANA + 18;
    /**
     * @brief Code page 866.
     */
    public static final int CODE_PAGE_866 = CODE_PAGE_KATAKANA + 16;
    /**
     * @brief Code page 1252.
     */
    public static final int CODE_PAGE_1252 = CODE_PAGE_KATAKANA + 15;
    /**
     * @brief Code page 855.
     */
    public static final int CODE_PAGE_855 = CODE_PAGE_KATAKANA + 33;
    /**
     * @brief Code page 864.
     */
    public static final int CODE_PAGE_864 = CODE_PAGE_KATAKANA + 36;
    /**
     * @brief Code page 1253.
     */
    public static final int CODE_PAGE_1253 = CODE_PAGE_KATAKANA + 46;
    /**
     * @brief Code page 1250.
     */
    public static final int CODE_PAGE_1250 = CODE_PAGE_KATAKANA + 44;
    /**
     * @brief Code page 1251.
     */
    public static final int CODE_PAGE_1251 = CODE_PAGE_KATAKANA + 45;
    /**
     * @brief Code page 1254.
     */
    public static final int CODE_PAGE_1254 = CODE_PAGE_KATAKANA + 47;

    /**
     * @brief Default code page for the Japanese locale.
     */
    private static final int CODE_PAGE_JAPAN_DEFAULT = CODE_PAGE_KATAKANA;
    /**
     * @brief Default code page for other locales.
     */
    private static final int CODE_PAGE_OTHER_DEFAULT = CODE_PAGE_1252;

    /**
     * @brief Default international character for the Japanese locale.
     */
    private static final int INTERNATIONAL_CHARACTER_JAPAN_DEFAULT = COUNTRY_JAPAN;
    /**
     * @brief Default international character for other locales.
     */
    private static final int INTERNATIONAL_CHARACTER_OTHER_DEFAULT = COUNTRY_USA;

    /**
     * The regex is public so callers can test an address the same way connect does. The pattern is
     * compiled on each check.
     */
    public static final String BLUETOOTH_ADDRES_REGEX = "^([0-9A-Fa-f]{2}[:]){5}[0-9A-Fa-f]{2}$";
    /**
     * Any absolute path made of non-empty segments counts as a USB device name.
     */
    public static final String USB_DEVICE_NAME_REGEX = "(/[^/]+)+$";

    /**
     * The send limits are in milliseconds. An out-of-range value resets to the default instead of
     * being clamped: 50 and 95000 both become 10000.
     */
    private static final int SEND_TIMEOUT_DEFAULT = 10000;
    private static final int SEND_TIMEOUT_MAX = 90000;
    private static final int SEND_TIMEOUT_MIN = 100;

    /**
     * The receive limits follow the same rule: an out-of-range value becomes 10000, not the
     * nearest limit.
     */
    private static final int RECEIVE_TIMEOUT_DEFAULT = 10000;
    private static final int RECEIVE_TIMEOUT_MAX = 90000;
    private static final int RECEIVE_TIMEOUT_MIN = 100;

    /**
     * The default of 5 * 60 * 1000 = 300000 ms equals the maximum. The minimum is 60000 ms.
     */
    private static final int SOCKET_KEEPING_TIME_DEFAULT = 5 * 60 * 1000;
    private static final int SOCKET_KEEPING_TIME_MAX = 5 * 60 * 1000;
    private static final int SOCKET_KEEPING_TIME_MIN = 1 * 60 * 1000;

    /**
     * Discovery retries are clamped to 1..5 and the timeout to 3000..60000 ms. For example, a
     * retry count of 0 becomes 1 and a timeout of 70000 becomes 60000.
     */
    private static final int DISCOVERY_RETRY_MIN = 1;
    private static final int DISCOTERY_RETRY_MAX = 5;
    private static final int DISCOVERY_TIMEOUT_MIN = 3000;
    private static final int DISCOVERY_TIMEOUT_MAX = 60000;

    /**
     * A disconnect timeout is clamped to 0..90000 ms, and 0 means no wait for a printer response.
     */
    private static final int DISCONNECT_TIMEOUT_MIN = 0;
    private static final int DISCONNECT_TIMEOUT_MAX = 90000;

    /**
     * @brief Default barcode height.
     */
    public static final int BARCODE_HEIGHT_DEFAULT = 162;
    /**
     * @brief PDF417 Column Setting
     */
    public static final int PDF417_COLUMN_AUTO = 0;
    /**
     * @brief PDF417 Row Setting
     */
    public static final int PDF417_ROW_AUTO = 0;
    /**
     * @brief PDF417 module height
     */
    public static final int PDF417_MODULE_HEIGHT_DEFAULT = 10;

    /**
     * @brief GS1 DataBar Expended Stacked Column Setting
     */
    public static final int GS1_EXPANDED_STACKED_COLUMN_DEFAULT = 2;

    /**
     * mPrinter is null until the first connect and again after a disconnect. checkData refuses
     * every printer call while it is null.
     */
    private PrinterBase mPrinter;
    /**
     * After a successful connect only the manager of the port used is kept and the other two are
     * set to null. Discovery can still create managers for other ports afterwards.
     */
    private ManagerBase mUsbPortManager;
    private ManagerBase mBluetoothPortManager;
    private ManagerBase mTcpPortManager;
    /**
     * mDiscoveryPortManager points at whichever manager ran the last discovery.
     * cancelDiscoveryPrinter and getFoundPrinter use it.
     */
    private ManagerBase mDiscoveryPortManager;
    private int mSendTimeout;
    private int mReceiveTimeout;
    private int mSocketKeepingTime;
    private String mAddress;
    private int mInternationalCharacter;
    private int mCodePage;
    /**
     * These two fields track the last accepted values from a narrower set and are passed only to
     * DPU printer objects.
     */
    private int mLastMobileInternationalCharacter;
    private int mLastMobileCodePage;

    private int mPrinterModel;
    private int mPortType;

    private Context mContext;

    /**
     * mOpenFlag is set only after a connect or openConnection returns, and cleared only after a
     * disconnect succeeds.
     */
    private boolean mOpenFlag;

    /**
     * This field is updated by successful PRINTER_RESPONSE_REQUEST calls and read by
     * disconnect(int).
     */
    private int mDisconnectPrinterResponseRequest;

    /**
     * @brief Constructor that uses the default values for model of printer and printer port type.
     * @param none
     */
    public PrinterManager() {
        this.mAddress = "";
        this.mContext = null;
        this.mOpenFlag = false;
        // This is the starting value tested in disconnect(int). While it is unchanged, a timed
        // disconnect waits for the NV-graphics response.
        this.mDisconnectPrinterResponseRequest = 14;
        initializeMemberParameter();
    }

    /**
     * @brief Constructor specifying an activity.
     * @param context Activity Context.
     */
    public PrinterManager(Context context) {
        this.mAddress = "";
        // mContext is cleared first and assigned only after initializeMemberParameter, so the
        // defaults never depend on it.
        this.mContext = null;
        this.mOpenFlag = false;
        this.mDisconnectPrinterResponseRequest = 14;
        initializeMemberParameter();
        this.mContext = context;
        if (mContext != null) {
            // The log configuration is read only when a context is given, because the config and
            // log files live in the external files directory.
            setLogDependOnConfigFile();
        }
    }

    private void initializeMemberParameter() {
        mPrinter = null;
        mDiscoveryPortManager = null;
        mSendTimeout = SEND_TIMEOUT_DEFAULT;
        mReceiveTimeout = RECEIVE_TIMEOUT_DEFAULT;
        mSocketKeepingTime = SOCKET_KEEPING_TIME_DEFAULT;
        // Locale.equals compares language and country, so only ja_JP picks the Japanese defaults.
        // A plain "ja" locale gets the other defaults.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            mInternationalCharacter = INTERNATIONAL_CHARACTER_JAPAN_DEFAULT;
            mCodePage = CODE_PAGE_JAPAN_DEFAULT;
        } else {
            mInternationalCharacter = INTERNATIONAL_CHARACTER_OTHER_DEFAULT;
            mCodePage = CODE_PAGE_OTHER_DEFAULT;
        }
        // The last mobile values start equal to the current ones, so a DPU printer created before
        // any setter is called gets matching pairs.
        mLastMobileInternationalCharacter = mInternationalCharacter;
        mLastMobileCodePage = mCodePage;
        mPrinterModel = PRINTER_MODEL_DEFAULT;
        mPortType = PRINTER_TYPE_BLUETOOTH;
        // The port managers, mContext, mAddress and mDisconnectPrinterResponseRequest are not
        // reset here. The constructors set the last three themselves.
        mOpenFlag = false;
    }

    private void setLogDependOnConfigFile() {
        String method = "setLogDependOnConfigFile";
        try {
            LogCatUtil.debug(CLASS_NAME,
                             method,
                             0);
            // Every failure in this method is caught and logged, including a missing external
            // files directory, so construction never fails because of the config file.
            ConfigFileReader.setConfigFile(mContext.getExternalFilesDir(null).getAbsolutePath());

            // A missing LOGLEVEL key yields "-1". Logging stays off unless the parsed value equals
            // one of the three level values. A non-numeric value throws NumberFormatException,
            // which the catch below only logs.
            int configValue = Integer.parseInt(ConfigFileReader.get("LOGLEVEL", "-1"));
            // Any LOGSIZEMAX other than "5MB", "10MB" or "50MB" falls back to 1MB, including a
            // missing key.
            String configLogSize = ConfigFileReader.get("LOGSIZEMAX", "1MB");

            LogLevel logLevel = LogLevel.LOG_LEVEL_NONE;
            if (configValue == LogLevel.LOG_LEVEL_ERROR.getValue()) {
                logLevel = LogLevel.LOG_LEVEL_ERROR;
            }
            if (configValue == LogLevel.LOG_LEVEL_INFO.getValue()) {
                logLevel = LogLevel.LOG_LEVEL_INFO;
            }
            if (configValue == LogLevel.LOG_LEVEL_DEBUG.getValue()) {
                logLevel = LogLevel.LOG_LEVEL_DEBUG;
            }

            // Returning here still runs the finally block, so the exit debug line is written even
            // when logging stays off.
            if (logLevel == LogLevel.LOG_LEVEL_NONE) {
                return;
            }

            LogSizeMax logSize = LogSizeMax.LOG_SIZE_MAX_1MB;
            if ("5MB".equals(configLogSize)) {
                logSize = LogSizeMax.LOG_SIZE_MAX_5MB;
            }
            if ("10MB".equals(configLogSize)) {
                logSize = LogSizeMax.LOG_SIZE_MAX_10MB;
            }
            if ("50MB".equals(configLogSize)) {
                logSize = LogSizeMax.LOG_SIZE_MAX_50MB;
            }

            setLog(logLevel, logSize);

        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             method,
                             2,
                             "Can not set up config file: " + exception);
        } finally {
            LogCatUtil.debug(CLASS_NAME,
                             method,
                             1);
        }
    }

    /**
     * @brief Connects printer.
     * @param printerModel Model of printer.
     * @param address
     *                  Bluetooth Printer:
     *                  Address of Bluetooth device.
     *                  Bluetooth addresses may be 17 characters long, includes 5 colons.
     *
     *                  USB Printer:
     *                  Physical device name.
     *
     *                  Otherwise the address is used for a TCP connection.
     * @exception PrinterException if the method has errors.
     */
    public void connect(int printerModel, String address) throws PrinterException {
        // Any failure that is not a PrinterException, such as a runtime error from the port layer,
        // is logged and rethrown as -9999 "Parameter is invalid.". Most public methods below use
        // the same pattern. The debug codes mark entry (0), exit (1) and error (2).
        String methodName = "connect";
        try {
            // The emptiness check runs before the open check, so a null or empty address reports
            // -9999 even while a printer is connected.
            checkConnectParam(address);
            setPrinterModel(printerModel);
            boolean isBluetoothAddress = isBluetoothAddress(address);
            boolean isUsbDeviceName = isUsbDeviceName(address);
            // A USB device name also gets the TCP type here. The USB branch below calls
            // connectProcessing, which sets the USB type before the printer object is built, so
            // RP_D10 still receives the USB type.
            int portType = isBluetoothAddress ? PRINTER_TYPE_BLUETOOTH : PRINTER_TYPE_TCP;
            setPortType(portType);
            // These three models refuse an address that is neither a Bluetooth address nor a USB
            // path, and the refusal uses code -1. mPrinterModel and mPortType have already been
            // updated when this throws, but mPrinter has not yet been replaced.
            if (isBluetoothAddress == false
                && isUsbDeviceName == false
                && (printerModel == PRINTER_MODEL_DPU_S245
                    || printerModel == PRINTER_MODEL_DPU_S445
                    || printerModel == PRINTER_MODEL_MP_B20)) {
                throw new PrinterException(-1,
                                           "The port which cannot be used was specified.");
            }
            // checkConnectParam has already refused if the current printer is connected, unless
            // the USB state allows it. The old printer object is replaced without a disconnect
            // call here.
            createPrinterClass(printerModel);

            if (isBluetoothAddress) {
                if (mBluetoothPortManager == null) {
                    // The Bluetooth manager is created once and reused. Its context is set at
                    // creation and refreshed by setContext and setCallbackFunctionListener.
                    mBluetoothPortManager = new BluetoothManager(BluetoothManager.SPP);
                    mBluetoothPortManager.setContext(mContext);
                }
                mPrinter.connect(printerModel,
                                 mBluetoothPortManager,
                                 address);
                // The other managers are dropped only after the connect call returns. A failed
                // connect leaves them as they were.
                mTcpPortManager = null;
                mUsbPortManager = null;
            } else if (isUsbDeviceName) {
                connectProcessing(printerModel,
                                  address,
                                  mContext,
                                  false);
            } else {
                if (mTcpPortManager == null) {
                    mTcpPortManager = new TcpManager(mSocketKeepingTime);
                }
                mPrinter.connect(printerModel,
                                 mTcpPortManager,
                                 address);
                mBluetoothPortManager = null;
                mUsbPortManager = null;
            }

            // Every successful connect starts with no callback listener. Callers must set one
            // again after reconnecting.
            mPrinter.setCallbackFunctionListener(null);

            // The address and open flag are stored only after the port connect returns.
            this.mAddress = address;
            this.mOpenFlag = true;

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Connects printer (Specify the power state acquired or not).
     * @param printerModel Model of printer.
     * @param address Address of Bluetooth device.
     * @param powerControl Power control when connecting.
     *                     false: Since it is received immediately
     *                            after the printer power is turned on, immediately start data sending.
     *                     true:  After the printer power is turned on, perform data sending after confirming
     *                            that responses from the printer can be received.
     * @exception PrinterException if the method has errors.
     */
    public void connect(int printerModel, String address, boolean powerControl) throws PrinterException {
        String methodName = "connect";
        try {
            checkConnectParam(address);
            setPrinterModel(printerModel);
            // This overload treats any non-empty address as Bluetooth and does no format check.
            setPortType(PRINTER_TYPE_BLUETOOTH);
            createPrinterClass(printerModel);

            if (mBluetoothPortManager == null) {
                mBluetoothPortManager = new BluetoothManager(BluetoothManager.SPP);
                mBluetoothPortManager.setContext(mContext);
            }
            mPrinter.connect(printerModel,
                             mBluetoothPortManager,
                             address,
                             powerControl);
            mPrinter.setCallbackFunctionListener(null);

            mUsbPortManager = null;
            mTcpPortManager = null;

            this.mAddress = address;
            this.mOpenFlag = true;

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Connects printer.
     * @param printerModel Model of printer.
     * @exception PrinterException if the method has errors.
     */
    public void connect(int printerModel) throws PrinterException {
        // This overload uses the stored context, so it fails with -9999 when none was given.
        connectProcessing(printerModel,
                          null,
                          mContext,
                          false);
    }

    /**
     * @brief Connects printer.
     * @param printerModel Model of printer.
     * @param activity Current activity.
     * @exception PrinterException if the method has errors.
     */
    public void connect(int printerModel, Context activity) throws PrinterException {
        connectProcessing(printerModel,
                          null,
                          activity,
                          false);
        // connectProcessing already stored the context on success. A failure throws before this
        // line, so the context stays unchanged.
        this.mContext = activity;
    }

    /**
     * @brief Connects printer.
     * @param printerModel Model of printer.
     * @param address Physical device name.
     * @param activity Current activity.
     * @exception PrinterException if the method has errors.
     */
    public void connect(int printerModel, String address, Context activity) throws PrinterException {
        connectProcessing(printerModel,
                          address,
                          activity,
                          false);
        this.mContext = activity;
    }

    /**
     * This path serves only USB. isOpenConnection chooses between openConnection and connect on
     * the printer object and the name used in log lines.
     */
    private void connectProcessing(int printerModel,
                                   final String address,
                                   final Context activity,
                                   boolean isOpenConnection) throws PrinterException {
        // The method name is used only in log lines.
        String methodName = "";
        if (isOpenConnection) {
            methodName = "openConnection";
        } else {
            methodName = "connect";
        }

        try {
            checkConnectParam(activity);
            setPrinterModel(printerModel);
            setPortType(PRINTER_TYPE_USB);
            createPrinterClass(printerModel);

            // An existing USB manager keeps the context it was created with. setContext is what
            // updates it.
            if (mUsbPortManager == null) {
                mUsbPortManager = new UsbManager(activity);
            }
            if (isOpenConnection) {
                mPrinter.openConnection(printerModel,
                                        mUsbPortManager,
                                        address);
            } else {
                mPrinter.connect(printerModel,
                                 mUsbPortManager,
                                 address);
            }
            mPrinter.setCallbackFunctionListener(null);

            mTcpPortManager = null;
            mBluetoothPortManager = null;

            // The context is stored only after the USB connection succeeds.
            this.mContext = activity;
            this.mOpenFlag = true;

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Disconnect printer.
     * @param none
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void disconnect() throws PrinterException {
        String methodName = "disconnect";
        try {
            // Disconnecting an already closed manager fails with -12 "Port closed.".
            checkData();

            // The listener is cleared before the port closes, through the public setter, which
            // also refreshes the Bluetooth manager's context.
            setCallbackFunctionListener(null);
            mPrinter.disconnect();
            // mPrinter and mOpenFlag are cleared only if the printer disconnect returns. If it
            // throws, both remain set.
            mPrinter = null;
            this.mOpenFlag = false;

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Disconnect printer with original timeout.
     * @param timeout Timeout for obtaining a printing completion notification
     *                from the printer after printing has finished.
     * @return none
     * @exception PrinterException if the method has errors.
     * @note 1. Specify between 0 and 90000 milliseconds. Values less than 0 milliseconds are changed to 0 milliseconds,
     *          and values greater than 90000 milliseconds are changed to 90000 milliseconds.
     *       2. If 0 milliseconds are specified, printing completion notifications from the printer will not be checked.
     */
    public void disconnect(int timeout) throws PrinterException {
        String methodName = "disconnect";
        try {
            checkData();
            if (timeout > DISCONNECT_TIMEOUT_MAX) {
                timeout = DISCONNECT_TIMEOUT_MAX;
            } else if (timeout < DISCONNECT_TIMEOUT_MIN) {
                timeout = DISCONNECT_TIMEOUT_MIN;
            }

            // Zero skips the wait entirely and closes at once.
            if (timeout == 0) {
                // not wait printer response
            } else {
                // Any error while waiting for the response is only logged, and the disconnect
                // still goes ahead.
                try {
                    // Wait for a printer response before closing; failures are only logged.
                    int request = 14;
                    // The value recorded by the last successful PRINTER_RESPONSE_REQUEST call only
                    // chooses between two requests. While it is 14, which it is from construction
                    // onward, the NV-graphics request is sent. Any other recorded value makes 14
                    // itself the request.
                    if (mDisconnectPrinterResponseRequest == 14) {
                        request = PRINTER_RESPONSE_NV_GRAPHICS;
                    }
                    mPrinter.getExecutionResponseRequest(new int[] {request}, timeout);
                } catch (Exception exception) {
                    LogCatUtil.debug(CLASS_NAME,
                                     methodName,
                                     2,
                                     exception.getMessage());
                }
            }

            setCallbackFunctionListener(null);
            mPrinter.disconnect();
            mPrinter = null;
            this.mOpenFlag = false;

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints text data.
     * @param text Text data.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void sendText(String text) throws PrinterException {
        String methodName = "sendText";
        try {
            // An empty or null string is refused with -101 before the open check, so this error
            // wins over "Port closed.".
            checkData(text);
            mPrinter.sendText(text);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints extended text data.
     * @param text Text data.
     * @param bold Print concentration.
     * @param underline Underline type.
     * @param font Font type.
     * @param scale Character size.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void sendTextEx(String text,
                           CharacterBold bold,
                           CharacterUnderline underline,
                           CharacterFont font,
                           CharacterScale scale) throws PrinterException {
        String methodName = "sendTextEx";
        try {
            checkData(text);
            mPrinter.sendTextEx(text,
                                bold,
                                underline,
                                font,
                                scale);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints extended text data.
     * @param text Text data.
     * @param bold Print concentration.
     * @param underline Underline type.
     * @param reverse Reverse type.
     * @param font Font type.
     * @param scale Character size.
     * @param alignment Text alignment type.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void sendTextEx(String text,
                           CharacterBold bold,
                           CharacterUnderline underline,
                           CharacterReverse reverse,
                           CharacterFont font,
                           CharacterScale scale,
                           PrintAlignment alignment) throws PrinterException {
        String methodName = "sendTextEx";
        try {
            checkData(text);
            mPrinter.sendTextEx(text,
                                bold,
                                underline,
                                reverse,
                                font,
                                scale,
                                alignment);
        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints barcode data.
     * @param symbol Barcode symbol type.
     * @param text Barcode data.
     * @param moduleSize Barcode module size.
     * @param height Barcode height.
     * @param hriPosition HRI character position.
     * @param hriFont HRI character font.
     * @param alignment Barcode alignment type.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printBarcode(BarcodeSymbol symbol,
                             String text,
                             ModuleSize moduleSize,
                             int height,
                             HriPosition hriPosition,
                             CharacterFont hriFont,
                             PrintAlignment alignment) throws PrinterException {
        String methodName = "printBarcode";
        try {
            checkData(text);
            mPrinter.printBarcode(symbol,
                                  text,
                                  moduleSize,
                                  height,
                                  hriPosition,
                                  hriFont,
                                  alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints barcode data.
     * @param symbol Barcode symbol type.
     * @param text Barcode data.
     * @param moduleSize Barcode module size.
     * @param height Barcode height.
     * @param hriPosition HRI character position.
     * @param hriFont HRI character font.
     * @param alignment Barcode alignment type.
     * @param nwRatio Narrow bar and wide bar ratio.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printBarcode(BarcodeSymbol symbol,
                             String text,
                             ModuleSize moduleSize,
                             int height,
                             HriPosition hriPosition,
                             CharacterFont hriFont,
                             PrintAlignment alignment,
                             NwRatio nwRatio) throws PrinterException {
        String methodName = "printBarcode";
        try {
            checkData(text);
            mPrinter.printBarcode(symbol,
                                  text,
                                  moduleSize,
                                  height,
                                  hriPosition,
                                  hriFont,
                                  alignment,
                                  nwRatio);
        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints barcode data.(Byte data of barcode strings)
     * @param symbol Barcode symbol type.
     * @param data Barcode data.
     * @param moduleSize Barcode module size.
     * @param height Barcode height.
     * @param hriPosition HRI character position.
     * @param hriFont HRI character font.
     * @param alignment Barcode alignment type.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printBarcode(BarcodeSymbol symbol,
                             byte[] data,
                             ModuleSize moduleSize,
                             int height,
                             HriPosition hriPosition,
                             CharacterFont hriFont,
                             PrintAlignment alignment) throws PrinterException {
        String methodName = "printBarcode";
        try {
            checkData(data);
            mPrinter.printBarcode(symbol,
                                  data,
                                  moduleSize,
                                  height,
                                  hriPosition,
                                  hriFont,
                                  alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints Barcode type:PDF417 data.
     * @param text PDF417 data.
     * @param errorCollctionLevel Error collection level for PDF417.
     * @param columns PDF417 column number.
     * @param rows PDF417 row number
     * @param moduleSize PDF417 module size.
     * @param xDirection Horizontal side length of PDF417's basic module.
     * @param alignment PDF417 alignment setting.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printPDF417(String text,
                            ErrorCorrection errorCollctionLevel,
                            int columns,
                            int rows,
                            ModuleSize moduleSize,
                            int xDirection,
                            PrintAlignment alignment) throws PrinterException {
        String methodName = "printPDF417";
        try {
            // This overload sends the standard PDF417 symbol type through the full overload, which
            // does its own data check.
            printPDF417(text,
                        errorCollctionLevel,
                        columns,
                        rows,
                        moduleSize,
                        xDirection,
                        alignment,
                        Pdf417Symbol.PDF417_STANDARD);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints Barcode type:PDF417 data.
     * @param text PDF417 data.
     * @param errorCollctionLevel Error collection level for PDF417.
     * @param columns PDF417 column number.
     * @param rows PDF417 row number
     * @param moduleSize PDF417 module size.
     * @param xDirection Horizontal side length of PDF417's basic module.
     * @param alignment PDF417 alignment setting.
     * @param symbol Barcode symbol type.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printPDF417(String text,
                            ErrorCorrection errorCollctionLevel,
                            int columns,
                            int rows,
                            ModuleSize moduleSize,
                            int xDirection,
                            PrintAlignment alignment,
                            Pdf417Symbol symbol) throws PrinterException {
        String methodName = "printPDF417";
        try {
            checkData(text);

            mPrinter.printPDF417(text,
                                 errorCollctionLevel,
                                 columns,
                                 rows,
                                 moduleSize,
                                 xDirection,
                                 alignment,
                                 symbol);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints QRcode data.
     * @param text QRcode data.
     * @param errorCollectionLevel Error collection level for QRCode.
     * @param moduleSize QRcode module size.
     * @param alignment Barcode alignment type.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printQRcode(String text,
                            ErrorCorrection errorCollectionLevel,
                            ModuleSize moduleSize,
                            PrintAlignment alignment) throws PrinterException {
        String methodName = "printQRcode";
        try {
            checkData(text);

            mPrinter.printQRcode(text,
                                 errorCollectionLevel,
                                 moduleSize,
                                 alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints QRcode data.
     * @param text QRcode data.
     * @param errorCollctionLevel Error collection level for QRCode.
     * @param moduleSize QRcode module size.
     * @param alignment Barcode alignment type.
     * @param model QRCode model.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printQRcode(String text,
                            ErrorCorrection errorCollctionLevel,
                            ModuleSize moduleSize,
                            PrintAlignment alignment,
                            QrModel model) throws PrinterException {
        String methodName = "printQRcode";
        try {
            checkData(text);

            mPrinter.printQRcode(text,
                                 errorCollctionLevel,
                                 moduleSize,
                                 alignment,
                                 model);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints DataMatrix data.
     * @param text DataMatrix data
     * @param module DataMatrix module
     * @param moduleSize Data matrix module size.
     * @param alignment Data matrix alignment type.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printDataMatrix(String text,
                                DataMatrixModule module,
                                ModuleSize moduleSize,
                                PrintAlignment alignment) throws PrinterException {
        String methodName = "printDataMatrix";
        try {
            checkData(text);

            mPrinter.printDataMatrix(text,
                                     module,
                                     moduleSize,
                                     alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints MaxiCode data.
     * @param text MaxiCode data.
     * @param mode MaxiCode mode.
     * @param alignment Barcode alignment type.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printMaxiCode(String text,
                              MaxiCodeMode mode,
                              PrintAlignment alignment) throws PrinterException {
        String methodName = "printMaxiCode";
        try {
            checkData(text);

            mPrinter.printMaxiCode(text,
                                   mode,
                                   alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints GS1 DataBar Stacked.
     * @param text String
     * @param wfactor Factor of wideth
     * @param alignment Print Alignment
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printGS1DataBarStacked(String text, ModuleSize wfactor, PrintAlignment alignment) throws PrinterException {
        String methodName = "printGS1DataBarStacked";
        try {
            checkData(text);

            mPrinter.printGS1DataBarStacked(text, wfactor, alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints GS1 DataBar Stacked Omnidirectional.
     * @param text String
     * @param wfactor Factor of wideth
     * @param segment Number of show segments
     * @param alignment Print Alignment
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printGS1DataBarStackedOmnidirectional(String text, int segment, ModuleSize wfactor, PrintAlignment alignment) throws PrinterException {
        String methodName = "printGS1DataBarStackedOmnidirectional";
        try {
            checkData(text);

            mPrinter.printGS1DataBarStackedOmnidirectional(text, segment, wfactor, alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints GS1 Databar Expanded Stacked.
     * @param text String
     * @param wfactor Factor of wideth
     * @param nrColumns Number of columns
     * @param alignment Print Alignment
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printGS1DatabarExpandedStacked(String text, int nrColumns, ModuleSize wfactor, PrintAlignment alignment) throws PrinterException {
        String methodName = "printGS1DatabarExpandedStacked";
        try {
            checkData(text);

            mPrinter.printGS1DataBarExpandedStacked(text, nrColumns, wfactor, alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Cuts paper.
     * @param cuttingMethod Paper cutting method.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void cutPaper(CuttingMethod cuttingMethod) throws PrinterException {
        String methodName = "cutPaper";
        try {
            checkData();
            this.mPrinter.cutPaper(cuttingMethod);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Opens cash drawer.
     * @param selectDrawer Select drawer number.
     * @param pulseWidth Printing time of pulse signal.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void openDrawer(DrawerNum selectDrawer,
                           PulseWidth pulseWidth) throws PrinterException {
        String methodName = "openDrawer";
        try {
            checkData();
            mPrinter.openDrawer(selectDrawer,
                                pulseWidth);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Sounds the built-in buzzer.
     * @param beeps Number of times.
     * @param frequencyBeepMs Frequency of times in milliseconds.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void buzzer(int beeps, int frequencyBeepMs) throws PrinterException {
        String methodName = "buzzer";
        try {
            checkData();
            mPrinter.buzzer(beeps, frequencyBeepMs);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Sounds the external buzzer.
     * @param pattern Pettern of external buzzer.
     * @param beepTime Time in milliseconds.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void externalBuzzer(BuzzerPattern pattern, int beepTime) throws PrinterException {
        String methodName = "externalBuzzer";
        try {
            checkData();
            mPrinter.externalBuzzer(pattern, beepTime);
        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Sends printer control command to printer.
     * @param data Printer control command data.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void sendBinary(byte[] data) throws PrinterException {
        String methodName = "sendBinary";
        try {
            checkData(data);
            mPrinter.sendBinary(data);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints printable data file.
     * @param xmlFile XML file that includes the printable data.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void sendDataFile(String xmlFile) throws PrinterException {
        String methodName = "sendDataFile";
        try {
            checkData(xmlFile);
            mPrinter.sendDataFile(xmlFile);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints printable data file(include Image data).
     * @param xmlFile XML file that includes the printable data.
     * @param alignment Print alignment.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void sendDataFile(String xmlFile,
                             PrintAlignment alignment) throws PrinterException {
        String methodName = "sendDataFile";
        try {
            checkData(xmlFile);
            mPrinter.sendDataFile(xmlFile, alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints printable data file (include Image data).
     * @param xmlFile XML file that includes the printable data.
     * @param dithering Whether or not dithering image data.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void sendDataFile(String xmlFile,
                             Dithering dithering) throws PrinterException {
        String methodName = "sendDataFile";
        try {
            checkData(xmlFile);
            mPrinter.sendDataFile(xmlFile, dithering);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints printable data file (include Image data).
     * @param xmlFile XML file that includes the printable data.
     * @param alignment Print alignment.
     * @param dithering Whether or not dithering image data.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void sendDataFile(String xmlFile,
                             PrintAlignment alignment,
                             Dithering dithering) throws PrinterException {
        String methodName = "sendDataFile";
        try {
            checkData(xmlFile);
            mPrinter.sendDataFile(xmlFile, alignment, dithering);
        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Gets printer status.
     * @param status Printer status.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void getStatus(int[] status) throws PrinterException {
        String methodName = "getStatus";
        try {
            // A null or empty array is refused before anything else. Otherwise the first element
            // is set to 0 before the open check, so a caller that ignores the exception reads 0.
            if (status == null || status.length == 0) {
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s is null or 0.", "buffer"));
            }
            status[0] = 0;
            checkData();
            this.mPrinter.getStatus(status);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Gets printer status.
     * @return status Printer status.
     * @exception PrinterException if the method has errors.
     */
    public int getStatus() throws PrinterException {
        // This overload wraps getStatus(int[]) with a one-element array, so it has the same errors
        // and returns element 0.
        int[] status = new int[1];
        getStatus(status);
        return status[0];
    }

    /**
     * @brief Aborts function.
     * @param none
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void abort() throws PrinterException {
        String methodName = "abort";
        try {
            checkData();
            mPrinter.abort();

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Registers nv graphics.
     * @param xmlFile XML file that includes image data.
     * @param kc1 Key code 1.
     * @param dithering Whether or not dithering image data.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void registerLogo(String xmlFile,
                             int kc1,
                             Dithering dithering) throws PrinterException {
        String methodName = "registerLogo";
        try {
            checkData(xmlFile);
            mPrinter.registerLogo(xmlFile, kc1, dithering);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Registers nv graphics without dithering.
     * @param xmlFile XML file that includes image data.
     * @param kc1 Key code 1.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void registerLogo(String xmlFile, int kc1) throws PrinterException {
        String methodName = "registerLogo";
        try {
            checkData(xmlFile);
            mPrinter.registerLogo(xmlFile,
                                  kc1,
                                  Dithering.DITHERING_DISABLE);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Registers nv graphics.
     * @param xmlFile XML file that includes image data.
     * @param kc String Key code 1~2.
     * @param dithering Whether or not dithering image data.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void registerLogo(String xmlFile,
                             String kc,
                             Dithering dithering) throws PrinterException {
        String methodName = "registerLogo";
        try {
            // Both strings must be non-empty. The xml file is checked first, then the key code
            // together with the open state.
            checkData(xmlFile, kc);
            byte kc1;
            byte kc2;
            try {
                // Only the first two UTF-8 bytes are used as the key codes. "A1" gives 0x41 and
                // 0x31, and "AB3" uses only 'A' and 'B'. A string with one non-ASCII character can
                // still supply two bytes.
                byte[] kcByte = kc.getBytes("UTF-8");
                // A key code string shorter than two bytes is refused with -9999.
                if (kcByte.length < 2) {
                    throw new PrinterException(-9999,
                                               String.format("Parameter is invalid.:%s = ", "id") + kc);
                }
                kc1 = kcByte[0];
                kc2 = kcByte[1];
            } catch (UnsupportedEncodingException uee) {
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s = ", "id") + kc);
            }

            mPrinter.registerLogo(xmlFile,
                                  kc1,
                                  kc2,
                                  dithering);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Registers nv graphics without dithering.
     * @param xmlFile XML file that includes image data.
     * @param kc String Key code 1~2.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void registerLogo(String xmlFile, String kc) throws PrinterException {
        String methodName = "registerLogo";
        try {
            checkData(xmlFile, kc);
            byte kc1;
            byte kc2;
            try {
                // The byte rules match the three-argument overload, but dithering is always off
                // here.
                byte[] kcByte = kc.getBytes("UTF-8");
                if (kcByte.length < 2) {
                    throw new PrinterException(-9999,
                                               String.format("Parameter is invalid.:%s = ", "id") + kc);
                }
                kc1 = kcByte[0];
                kc2 = kcByte[1];
            } catch (UnsupportedEncodingException uee) {
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s = ", "id") + kc);
            }
            mPrinter.registerLogo(xmlFile,
                                  kc1,
                                  kc2,
                                  Dithering.DITHERING_DISABLE);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints nv graphics.
     * @param kc1 Key code1
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printLogo(int kc1) throws PrinterException {
        String methodName = "printLogo";
        try {
            checkData();
            mPrinter.printLogo(kc1);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Prints nv graphics.
     * @param kc Key codes
     * @param alignment Print alignment.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void printLogo(String kc, PrintAlignment alignment) throws PrinterException {
        String methodName = "printLogo";
        try {
            checkData(kc);
            try {
                // The two-byte length rule is only checked here. The string itself, not its bytes,
                // is passed to the printer.
                byte[] kcByte = kc.getBytes("UTF-8");
                if (kcByte.length < 2) {
                    throw new PrinterException(-9999,
                                               String.format("Parameter is invalid.:%s = ", "id") + kc);
                }
            } catch (UnsupportedEncodingException uee) {
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s = ", "id") + kc);
            }
            mPrinter.printLogo(kc, alignment);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Deletes nv graphics.
     * @param kc1 Key codes 1
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void unregisterLogo(int kc1) throws PrinterException {
        String methodName = "unregisterLogo";
        try {
            checkData();
            mPrinter.unregisterLogo(kc1);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Deletes nv graphics.
     * @param kc Key codes
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void unregisterLogo(String kc) throws PrinterException {
        String methodName = "unregisterLogo";
        try {
            checkData(kc);
            mPrinter.unregisterLogo(kc);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Registers style sheet.
     * @param xmlFile XML file that includes style data.
     * @param kc1 Key code.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void registerStyleSheet(String xmlFile, int kc1) throws PrinterException {
        String methodName = "registerStyleSheet";
        try {
            checkData(xmlFile);
            mPrinter.registerStyleSheet(xmlFile, kc1);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Deletes style sheet.
     * @param kc1 Key code 1
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void unregisterStyleSheet(int kc1) throws PrinterException {
        String methodName = "unregisterStyleSheet";
        try {
            checkData();
            mPrinter.unregisterStyleSheet(kc1);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Resets printer, including the port.
     * @param none
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void resetPrinter() throws PrinterException {
        resetPrinter(true);
    }

    /**
     * @brief Resets printer.
     * @param portReset Reset port.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void resetPrinter(boolean portReset) throws PrinterException {
        String methodName = "resetPrinter";
        try {
            checkData();
            // Bluetooth connections to DPU_S245 and DPU_S445 cannot be reset, and the attempt
            // fails with code -1 before any command is sent.
            if (mPortType == PRINTER_TYPE_BLUETOOTH
                && (getPrinterModel() == PRINTER_MODEL_DPU_S245
                    || getPrinterModel() == PRINTER_MODEL_DPU_S445)) {
                throw new PrinterException(-1,
                                           "The port which cannot be used was specified.");
            }

            mPrinter.resetPrinter(portReset);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Gets printer response.
     * @param responseRequest The type of requested data.
     * @param responseBuffer Printer response.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void getPrinterResponse(int responseRequest, Object responseBuffer) throws PrinterException {
        String methodName = "getPrinterResponse";
        try {
            // A null buffer is refused before the open check, so it reports -9999 even when
            // closed.
            if (responseBuffer == null) {
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s is null or 0.", "buffer"));
            }

            checkData();
            int originalResponseRequest = 0;
            if (responseRequest == PRINTER_RESPONSE_REQUEST) {
                // The caller's first element is saved before the printer call because that call
                // may overwrite the buffer. For this request type the buffer must be an int[] with
                // at least one element. Otherwise the cast or index fails and the caller gets the
                // generic -9999 error.
                originalResponseRequest = ((int[])responseBuffer)[0];
            }
            mPrinter.getPrinterResponse(responseRequest, responseBuffer);
            if (responseRequest == PRINTER_RESPONSE_REQUEST) {
                // The value is recorded only after getPrinterResponse returns normally. A failed
                // call leaves the previous value in place, and disconnect(int) reads that value.
                mDisconnectPrinterResponseRequest = originalResponseRequest;
            }
        } catch (PrinterException pe) {
            // On failure the caller's buffer is reset so it does not hold a partial reply. For an
            // int[] or char[] the first element becomes 0, and an ArrayList is emptied.
            clearBuffer(responseBuffer);
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            clearBuffer(responseBuffer);
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * Only int[], char[] and ArrayList buffers are reset. Empty arrays and any other buffer type
     * are left as they are.
     */
    private void clearBuffer(Object responseBuffer) {
        if (responseBuffer instanceof int[]) {
            int[] tempBuffer = (int[])responseBuffer;
            if (0 < tempBuffer.length) {
                tempBuffer[0] = 0;
            }
        } else if (responseBuffer instanceof char[]) {
            char[] tempBuffer = (char[])responseBuffer;
            if (0 < tempBuffer.length) {
                tempBuffer[0] = 0;
            }
        } else if (responseBuffer instanceof ArrayList<?>) {
            (((ArrayList<?>)responseBuffer)).clear();
        }
    }

    /**
     * @brief Start discovery printer device.
     * @param listener Printer listerner object.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void startDiscoveryPrinter(PrinterListener listener) throws PrinterException {
        startDiscoveryPrinterProcessing(listener,
                                        mContext);
    }

    /**
     * @brief Start discovery printer device.
     * @param listener Printer listerner object.
     * @param portType Printer type to discovery.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void startDiscoveryPrinter(PrinterListener listener, int portType) throws PrinterException {
        // This overload is not wrapped in the log-and-rethrow pattern, so errors from the USB
        // manager reach the caller unchanged.
        if (portType == PRINTER_TYPE_BLUETOOTH) {
            startDiscoveryPrinter(listener);
        } else if (portType == PRINTER_TYPE_USB) {
            if (mUsbPortManager == null) {
                mUsbPortManager = new UsbManager(mContext);
            }
            mDiscoveryPortManager = mUsbPortManager;
            mDiscoveryPortManager.startDiscoveryPrinter(listener,
                                                        mContext);
        } else if (portType == PRINTER_TYPE_TCP) {
            // TCP discovery from this overload always uses 1 retry and a 10000 ms timeout.
            startDiscoveryPrinter(listener,
                                  1,
                                  10000);
        } else {
            // An unknown port type fails with -9999 and starts no discovery.
            throw new PrinterException(-9999,
                                       String.format("Parameter is invalid.:%s = ", "printerType"));
        }
    }

    /**
     * @brief Start discovery printer device.
     * @param listener Printer listerner object.
     * @param portType Printer type to discovery.
     * @param activity Context object.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void startDiscoveryPrinter(PrinterListener listener, int portType, Context activity) throws PrinterException {
        if (portType == PRINTER_TYPE_BLUETOOTH) {
            startDiscoveryPrinter(listener,
                                  activity);
        } else if (portType == PRINTER_TYPE_USB) {
            if (mUsbPortManager == null) {
                mUsbPortManager = new UsbManager(activity);
            }
            mDiscoveryPortManager = mUsbPortManager;
            mDiscoveryPortManager.startDiscoveryPrinter(listener,
                                                        activity);
            // The context is stored only after USB discovery starts without error.
            this.mContext = activity;
        } else if (portType == PRINTER_TYPE_TCP) {
            startDiscoveryPrinter(listener,
                                  1,
                                  10000);
        } else {
            throw new PrinterException(-9999,
                                       String.format("Parameter is invalid.:%s = ", "printerType"));
        }
    }

    /**
     * @brief Start discovery printer device.
     * @param listener Printer listerner object.
     * @param activity Context object.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void startDiscoveryPrinter(PrinterListener listener, Context activity) throws PrinterException {
        startDiscoveryPrinterProcessing(listener,
                                        activity);
        // The context is replaced only after discovery starts, so a failed start leaves the old
        // context.
        if (this.mContext != activity) {
            this.mContext = activity;
        }
    }

    private void startDiscoveryPrinterProcessing(PrinterListener listener, Context activity) throws PrinterException {
        String methodName = "startDiscoveryPrinter";
        try {
            // Bluetooth discovery needs a context, so null is refused with -9999.
            if (activity == null) {
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s is null.", "context"));
            }
            // A manager created here gets no context of its own. The context is passed to the
            // discovery call instead.
            if (mBluetoothPortManager == null) {
                mBluetoothPortManager = new BluetoothManager(BluetoothManager.SPP);
            }
            mDiscoveryPortManager = mBluetoothPortManager;
            mDiscoveryPortManager.startDiscoveryPrinter(listener,
                                                        activity);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Start discovery printer device.
     * @param listener Printer listerner object.
     * @param retryCount Retry count.
     * @param timeout Timeout.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void startDiscoveryPrinter(PrinterListener listener, int retryCount, int timeout) throws PrinterException {
        String methodName = "startDiscoveryPrinter";
        try {
            // A TCP manager created here takes the socket keeping time current at this moment.
            if (mTcpPortManager == null) {
                mTcpPortManager = new TcpManager(mSocketKeepingTime);
            }
            mDiscoveryPortManager = mTcpPortManager;
            if (retryCount < DISCOVERY_RETRY_MIN) {
                retryCount = DISCOVERY_RETRY_MIN;
            } else if (DISCOTERY_RETRY_MAX < retryCount) {
                retryCount = DISCOTERY_RETRY_MAX;
            }
            if (timeout < DISCOVERY_TIMEOUT_MIN) {
                timeout = DISCOVERY_TIMEOUT_MIN;
            } else if (DISCOVERY_TIMEOUT_MAX < timeout) {
                timeout = DISCOVERY_TIMEOUT_MAX;
            }
            mDiscoveryPortManager.startDiscoveryPrinter(listener,
                                                        retryCount,
                                                        timeout);
        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Cancel the discovery process.
     * @param none
     * @return none
     */
    public void cancelDiscoveryPrinter() {
        try {
            // This does nothing if no discovery has been started. Errors are only logged, so this
            // method never throws.
            if (mDiscoveryPortManager != null) {
                mDiscoveryPortManager.cancelDiscoveryPrinter();
            }
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             "cancelDiscoveryPrinter",
                             2,
                             exception.getMessage());
        }
    }

    /**
     * @brief Gets list of discovery printer.
     * @return Results of discovered printer.
     */
    public ArrayList<PrinterInfo> getFoundPrinter() {
        // This must follow a startDiscoveryPrinter call. Before that the field is null and this
        // throws NullPointerException.
        return mDiscoveryPortManager.getFoundPrinter();
    }

    /**
     * @brief Gets common setting value.
     * @param printerInfo Common setting value of printer.
     * @return none
     * @exception PrinterException if the method has errors.
     */
    public void getFunctionSetting(byte[] printerInfo) throws PrinterException {
        String methodName = "getFunctionSetting";
        try {
            // The rule matches getStatus: empty input is refused first, and element 0 is zeroed
            // before the open check.
            if (printerInfo == null || printerInfo.length == 0) {
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s is null or 0.", "buffer"));
            }
            printerInfo[0] = 0;
            checkData();
            mPrinter.getFunctionSetting(printerInfo);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Gets sending timeout.
     * @param none
     * @return Sending timeout.
     * @note Time is in milliseconds.
     */
    public int getSendTimeout() {
        return mSendTimeout;
    }

    /**
     * @brief Sets sending timeout.
     * @param sendTimeout Sending timeout.
     * @return none
     * @note Time is in milliseconds.
     */
    public void setSendTimeout(int sendTimeout) {
        // The stored value is used by the next printer object created. It is also pushed to the
        // current one if connected.
        if (SEND_TIMEOUT_MIN <= sendTimeout && sendTimeout <= SEND_TIMEOUT_MAX) {
            this.mSendTimeout = sendTimeout;
        } else {
            this.mSendTimeout = SEND_TIMEOUT_DEFAULT;
        }
        if (mPrinter != null) {
            mPrinter.setSendTimeout(mSendTimeout);
        }
    }

    /**
     * @brief Gets receiving timeout.
     * @param none
     * @return Receiving timeout.
     * @note Time is in milliseconds.
     */
    public int getReceiveTimeout() {
        return mReceiveTimeout;
    }

    /**
     * @brief Sets receiving timeout.
     * @param receiveTimeout Receiving timeout.
     * @return none
     * @note Time is in milliseconds.
     */
    public void setReceiveTimeout(int receiveTimeout) {
        if (RECEIVE_TIMEOUT_MIN <= receiveTimeout && receiveTimeout <= RECEIVE_TIMEOUT_MAX) {
            this.mReceiveTimeout = receiveTimeout;
        } else {
            this.mReceiveTimeout = RECEIVE_TIMEOUT_DEFAULT;
        }
        if (mPrinter != null) {
            mPrinter.setReceiveTimeout(mReceiveTimeout);
        }
    }

    /**
     * @brief Gets socket keeping time.
     * @param none
     * @return Socket keeping time.
     * @note Time is in milliseconds.
     */
    public int getSocketKeepingTime() {
        return mSocketKeepingTime;
    }

    /**
     * @brief Sets socket keeping time.
     * @param sct Socket keeping time.
     * @return none
     * @note Time is in milliseconds.
     */
    public void setSocketKeepingTime(int sct) {
        // An out-of-range value becomes the maximum, which equals the default. This pushes the
        // value to the printer object only. mTcpPortManager is not touched here, and a new
        // TcpManager takes the value when it is built.
        if (SOCKET_KEEPING_TIME_MIN <= sct && sct <= SOCKET_KEEPING_TIME_MAX) {
            this.mSocketKeepingTime = sct;
        } else {
            this.mSocketKeepingTime = SOCKET_KEEPING_TIME_MAX;
        }

        if (mPrinter != null) {
            mPrinter.setSocketKeepingTime(mSocketKeepingTime);
        }
    }

    /**
     * @brief Gets international character.
     * @param none
     * @return International character.
     */
    public int getInternationalCharacter() {
        return mInternationalCharacter;
    }

    /**
     * @brief Sets international character.
     * @param internationalCharacter International character.
     * @return none
     * @note If setting value is not supported, the last value will be selected.
     */
    public void setInternationalCharacter(int internationalCharacter) {
        switch (internationalCharacter) {
        case COUNTRY_USA:
        case COUNTRY_FRANCE:
        case COUNTRY_GERMANY:
        case COUNTRY_ENGLAND:
        case COUNTRY_DENMARK_1:
        case COUNTRY_SWEDEN:
        case COUNTRY_ITALY:
        case COUNTRY_SPAIN:
        case COUNTRY_JAPAN:
        case COUNTRY_NORWAY:
        case COUNTRY_DENMARK_2:
        case COUNTRY_SPAIN_2:
        case COUNTRY_LATIN_AMERICA:
            // There is no break here, so each country listed above also records itself as the last
            // mobile value and then falls through to the break. Arabia skips that step. It is
            // still applied to the printer, but the last mobile value keeps its previous setting,
            // and that setting is what a DPU printer object built later receives. Values matching
            // no case return with nothing changed.
            this.mLastMobileInternationalCharacter = internationalCharacter;
        case COUNTRY_ARABIA:
            break;
        default:
            return;
        }

        // Before a connect the value is stored as given. Once connected, the stored value is
        // whatever the printer object returns, which may differ from the request.
        mInternationalCharacter = internationalCharacter;
        if (mPrinter != null) {
            mInternationalCharacter = mPrinter.setInternationalCharacter(mInternationalCharacter);
        }
    }

    /**
     * @brief Gets code page.
     * @param none
     * @return Code page.
     */
    public int getCodePage() {
        return mCodePage;
    }

    /**
     * @brief Sets code page.
     * @param codePage Code page.
     * @return none
     * @note If setting value is not supported, the last value will be selected.
     */
    public void setCodePage(int codePage) {
        switch (codePage) {
        case CODE_PAGE_KATAKANA:
        case CODE_PAGE_1252:
            // There is no break here, so only Katakana and 1252 record themselves as the last
            // mobile code page before falling through. Every other accepted page, for example
            // CODE_PAGE_437 (0) or CODE_PAGE_1254 (48), changes mCodePage but keeps the earlier
            // last mobile value. Values matching no case return with nothing changed.
            this.mLastMobileCodePage = codePage;
        case CODE_PAGE_437:
        case CODE_PAGE_850:
        case CODE_PAGE_860:
        case CODE_PAGE_863:
        case CODE_PAGE_865:
        case CODE_PAGE_857:
        case CODE_PAGE_737:
        case CODE_PAGE_855:
        case CODE_PAGE_852:
        case CODE_PAGE_858:
        case CODE_PAGE_866:
        case CODE_PAGE_864:
        case CODE_PAGE_1253:
        case CODE_PAGE_1250:
        case CODE_PAGE_1251:
        case CODE_PAGE_1254:
            break;
        default:
            return;
        }

        mCodePage = codePage;
        if (mPrinter != null) {
            // The code page the printer object returns replaces the stored one.
            mCodePage = mPrinter.setCodePage(codePage);
        }
    }

    /**
     * @brief Gets printer model.
     * @param none
     * @return Printer model.
     */
    public int getPrinterModel() {
        return mPrinterModel;
    }

    /**
     * The accepted models must match the cases in createPrinterClass. An unknown model is refused
     * with -9999 and leaves mPrinterModel unchanged.
     */
    private void setPrinterModel(int model) throws PrinterException {
        switch (model) {
        case PrinterManager.PRINTER_MODEL_DPU_S245:
        case PrinterManager.PRINTER_MODEL_DPU_S445:
        case PrinterManager.PRINTER_MODEL_RP_E10:
        case PrinterManager.PRINTER_MODEL_RP_D10:
        case PrinterManager.PRINTER_MODEL_MP_B20:
        case PrinterManager.PRINTER_MODEL_RP_F10:
        case PrinterManager.PRINTER_MODEL_MP_B30:
            this.mPrinterModel = model;
            break;
        default:
            throw new PrinterException(-9999,
                                       String.format("Parameter is invalid.:%s = ", "printerModel")
                                       + model);
        }
    }

    /**
     * @brief Gets port type.
     * @param none
     * @return port type.
     */
    public int getPortType() {
        return mPortType;
    }

    /**
     * The port type is not validated. Callers pass one of the three PRINTER_TYPE constants.
     */
    private void setPortType(int type) {
        this.mPortType = type;
    }

    /**
     * @brief Indicates the printer connection status.
     * @param none
     * @return true: printer is connected.
     *         false: printer is disconnected.
     */
    public boolean isConnect() {
        // With no printer object the answer is false, without checking mOpenFlag.
        if (this.mPrinter == null) {
            return false;
        }
        return this.mPrinter.isConnect();
    }

    /**
     * A Bluetooth address must be exactly six pairs of hex digits joined by five colons, 17
     * characters in all. Upper or lower case is accepted. Dashes, missing colons or extra
     * characters fall through to the USB and TCP checks.
     */
    private boolean isBluetoothAddress(String address) {
        Pattern pattern = Pattern.compile(PrinterManager.BLUETOOTH_ADDRES_REGEX);
        Matcher matcher = pattern.matcher(address);
        if (matcher.matches()) {
            return true;
        }

        return false;
    }

    /**
     * matches() needs the whole string to be one or more "/segment" parts. "dev/usb" without a
     * leading slash fails, and so do a trailing slash or "//". A host name without slashes
     * therefore goes to TCP.
     */
    private boolean isUsbDeviceName(String address) {
        Pattern pattern = Pattern.compile(PrinterManager.USB_DEVICE_NAME_REGEX);
        Matcher matcher = pattern.matcher(address);

        return matcher.matches();
    }

    /**
     * @brief Connects printer.
     * @param printerModel Model of printer.
     * @exception PrinterException if the method has errors.
     * @note Do not communicate other functions after calling this method.
     *       In order to initiate communication of other methods, call the connect() method.
     */
    public void openConnection(int printerModel) throws PrinterException {
        connectProcessing(printerModel,
                          null,
                          mContext,
                          true);
    }

    /**
     * @brief Connects printer.
     * @param printerModel Model of printer.
     * @param activity Current activity.
     * @exception PrinterException if the method has errors.
     * @note Do not communicate other functions after calling this method.
     *       In order to initiate communication of other methods, call the connect() method.
     */
    public void openConnection(int printerModel, Context activity) throws PrinterException {
        connectProcessing(printerModel,
                          null,
                          activity,
                          true);
        if (this.mContext != activity) {
            this.mContext = activity;
        }
    }

    /**
     * @brief Connects printer.
     * @param printerModel Model of printer.
     * @param address Address of Bluetooth device, USB device name or TCP address.
     *              Bluetooth addresses may be 17 characters long,
     *              and includes 5 colons.
     * @exception PrinterException if the method has errors.
     * @note Do not communicate other functions after calling this method.
     *       In order to initiate communication of other methods, call the connect() method.
     */
    public void openConnection(int printerModel, String address) throws PrinterException {
        String methodName = "openConnection";
        try {
            checkConnectParam(address);
            setPrinterModel(printerModel);
            boolean isBluetoothAddress = isBluetoothAddress(address);
            boolean isUsbDeviceName = isUsbDeviceName(address);
            // This is the only place where USB gets its own port type directly from the address. A
            // Bluetooth match wins over a USB match, and anything else counts as TCP.
            int portType = isBluetoothAddress ? PRINTER_TYPE_BLUETOOTH : (isUsbDeviceName) ? PRINTER_TYPE_USB : PRINTER_TYPE_TCP;
            setPortType(portType);
            // The same three models that connect refuses are refused here for TCP-style addresses.
            // The refusal comes before any printer object is created.
            if (isBluetoothAddress == false
                && isUsbDeviceName == false
                && (printerModel == PRINTER_MODEL_DPU_S245
                    || printerModel == PRINTER_MODEL_DPU_S445
                    || printerModel == PRINTER_MODEL_MP_B20)) {
                throw new PrinterException(-1,
                                           "The port which cannot be used was specified.");
            }
            createPrinterClass(printerModel);

            if (isBluetoothAddress) {
                if (mBluetoothPortManager == null) {
                    mBluetoothPortManager = new BluetoothManager(BluetoothManager.SPP);
                }
                // The Bluetooth path here always passes true as the power-control flag. Unlike
                // connect, it does not set the manager's context on creation.
                mPrinter.openConnection(printerModel,
                                        mBluetoothPortManager,
                                        address,
                                        true);
                mTcpPortManager = null;
                mUsbPortManager = null;
            } else if (isUsbDeviceName) {
                // connectProcessing repeats the model check and builds its own printer object,
                // replacing the one created above. It also requires mContext to be non-null, and
                // it opens the connection with openConnection rather than connect because of the
                // true flag.
                connectProcessing(printerModel,
                                  address,
                                  mContext,
                                  true);
            } else {
                if (mTcpPortManager == null) {
                    mTcpPortManager = new TcpManager(mSocketKeepingTime);
                }
                mPrinter.openConnection(printerModel,
                                        mTcpPortManager,
                                        address);
                mBluetoothPortManager = null;
                mUsbPortManager = null;
            }

            // The address and open flag are stored only after the port opens. The USB branch also
            // sets the open flag inside connectProcessing.
            this.mAddress = address;
            this.mOpenFlag = true;

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Connects printer.
     * @param printerModel Model of printer.
     * @param address Address of Bluetooth device.
     * @param powerControl Power control when connecting.
     *                     false: Since it is received immediately
     *                            after the printer power is turned on, immediately start data sending.
     *                     true:  After the printer power is turned on, perform data sending after confirming
     *                            that responses from the printer can be received.
     * @exception PrinterException if the method has errors.
     * @note Do not communicate other functions after calling this method.
     *       In order to initiate communication of other methods, call the connect() method.
     */
    public void openConnection(int printerModel, String address, boolean powerControl) throws PrinterException {
        String methodName = "openConnection";
        try {
            checkConnectParam(address);
            setPrinterModel(printerModel);
            // This overload treats any non-empty address as Bluetooth, like the matching connect
            // overload.
            setPortType(PRINTER_TYPE_BLUETOOTH);
            createPrinterClass(printerModel);

            if (mBluetoothPortManager == null) {
                mBluetoothPortManager = new BluetoothManager(BluetoothManager.SPP);
            }
            mPrinter.openConnection(printerModel,
                                    mBluetoothPortManager,
                                    address,
                                    powerControl);

            mUsbPortManager = null;
            mTcpPortManager = null;

            this.mAddress = address;
            this.mOpenFlag = true;

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage());
            throw pe;
        } catch (Exception exception) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             exception.getMessage());
            throw new PrinterException(-9999,
                                       "Parameter is invalid.");
        }
    }

    /**
     * @brief Set CallbackFunctionListener.
     * @param listener the listener object for receiving response asynchronously.
     * @exception PrinterException if the method has errors.
     */
    public void setCallbackFunctionListener(CallbackFunctionListener listener) throws PrinterException {
        // With no open printer this throws -12, which is also how disconnect behaves when called
        // while closed.
        checkData();
        // Before the listener is attached, the Bluetooth manager gets the current context so it
        // can deliver callbacks.
        if (getPortType() == PRINTER_TYPE_BLUETOOTH
            && mBluetoothPortManager != null) {
            mBluetoothPortManager.setContext(mContext);
        }
        this.mPrinter.setCallbackFunctionListener(listener);
    }

    /**
     * @brief Set Context, also passing it to the USB and Bluetooth port managers.
     * @param activity Context of the activity.
     * @exception PrinterException if the method has errors.
     */
    public void setContext(Context activity) throws PrinterException {
        // The TCP manager takes no context. The USB and Bluetooth managers get the new context
        // only if they already exist.
        mContext = activity;
        if (mUsbPortManager != null) {
            mUsbPortManager.setContext(activity);
        }
        if (mBluetoothPortManager != null) {
            mBluetoothPortManager.setContext(mContext);
        }
    }

    private void checkOpenFlag() throws PrinterException {
        if (this.mOpenFlag == false) {
            throw new PrinterException(-12,
                                       "Port closed.");
        }
    }

    /**
     * Both the flag and the printer object must be set. Either one missing gives -12 "Port
     * closed.".
     */
    private void checkData() throws PrinterException {
        checkOpenFlag();
        if (this.mPrinter == null) {
            throw new PrinterException(-12,
                                       "Port closed.");
        }
    }

    /**
     * Emptiness is checked before port state, so empty data reports -101 even when the port is
     * closed.
     */
    private void checkData(String data) throws PrinterException {
        if (data == null || data.length() == 0) {
            throw new PrinterException(-101,
                                       "The data whose data size is 0 byte was specified.");
        }
        checkData();
    }

    /**
     * The first string is checked here, and the second goes through checkData(String), which also
     * checks the port.
     */
    private void checkData(String data, String data2) throws PrinterException {
        if (data == null || data.length() == 0) {
            throw new PrinterException(-101,
                                       "The data whose data size is 0 byte was specified.");
        }
        checkData(data2);
    }

    private void checkData(byte[] data) throws PrinterException {
        if (data == null || data.length == 0) {
            throw new PrinterException(-101,
                                       "The data whose data size is 0 byte was specified.");
        }
        checkData();
    }

    /**
     * An empty address is refused before the already-open check.
     */
    private void checkConnectParam(String address) throws PrinterException {
        if (address == null || address.length() == 0) {
            throw new PrinterException(-9999,
                                       "Parameter is invalid."
                                       + ":"
                                       + "address"
                                       + " is null or 0."
                                       );
        }
        checkConnect();
    }

    /**
     * The context must be non-null and the platform must support USB before the already-open check
     * runs.
     */
    private void checkConnectParam(Context activity) throws PrinterException {
        if (activity == null) {
            throw new PrinterException(-9999,
                                       "Parameter is invalid."
                                       + ":"
                                       + "activity"
                                       + " is null."
                                       );
        }
        // Android USB host support starts at API level 12. Older devices fail here with code -1
        // before any USB manager is created.
        if (Build.VERSION.SDK_INT < PrinterManager.USB_SUPPORT_VERSION) {
            throw new PrinterException(-1,
                                       "Failed to get handle."
                                       );
        }
        checkConnect();
    }

    private void checkConnect() throws PrinterException {
        if (this.mPrinter != null
            && this.mPrinter.isConnect()) {
            // An open printer blocks a new connect when no USB manager exists. It also blocks when
            // the USB manager reports state 3. A live connection with a USB manager in any other
            // state lets the new connect go ahead.
            if (this.mUsbPortManager == null
                || (this.mUsbPortManager != null && this.mUsbPortManager.getConnectState() == 3)
                ) {
                throw new PrinterException(-11,
                                           "Port already open.");
            }
        }
    }

    /**
     * @brief Creates printer object.
     * @param printerModel Model of printer.
     */
    private void createPrinterClass(int printerModel) throws PrinterException {
        // Each printer object takes a snapshot of the timeouts and character settings stored at
        // this moment. Setters called later reach it only through the forwarding in those setters.
        // A new model needs a case here as well as in setPrinterModel.
        switch (printerModel) {
        case PrinterManager.PRINTER_MODEL_DPU_S245:
            // Only the DPU models receive the last mobile character and code page alongside the
            // current ones. The other models get only the current values.
            mPrinter = new DPU_S245(mSendTimeout,
                                    mReceiveTimeout,
                                    mSocketKeepingTime,
                                    mInternationalCharacter,
                                    mLastMobileInternationalCharacter,
                                    mCodePage,
                                    mLastMobileCodePage);
            break;
        case PrinterManager.PRINTER_MODEL_DPU_S445:
            mPrinter = new DPU_S445(mSendTimeout,
                                    mReceiveTimeout,
                                    mSocketKeepingTime,
                                    mInternationalCharacter,
                                    mLastMobileInternationalCharacter,
                                    mCodePage,
                                    mLastMobileCodePage);
            break;
        case PrinterManager.PRINTER_MODEL_RP_E10:
            mPrinter = new RP_E10(mSendTimeout,
                                  mReceiveTimeout,
                                  mSocketKeepingTime,
                                  mInternationalCharacter,
                                  mCodePage
                                  );
            break;
        case PrinterManager.PRINTER_MODEL_RP_D10:
            // RP_D10 is the only model that takes the port type. Every caller must therefore call
            // setPortType before createPrinterClass, or the object is built with the previous
            // connection's type.
            mPrinter = new RP_D10(mSendTimeout,
                                  mReceiveTimeout,
                                  mSocketKeepingTime,
                                  mInternationalCharacter,
                                  mCodePage,
                                  this.mPortType
                                  );
            break;
        case PrinterManager.PRINTER_MODEL_MP_B20:
            mPrinter = new MP_B20(mSendTimeout,
                                  mReceiveTimeout,
                                  mSocketKeepingTime,
                                  mInternationalCharacter,
                                  mCodePage
                                  );
            break;
        case PrinterManager.PRINTER_MODEL_RP_F10:
            mPrinter = new RP_F10(mSendTimeout,
                                  mReceiveTimeout,
                                  mSocketKeepingTime,
                                  mInternationalCharacter,
                                  mCodePage
                                  );
            break;
        case PrinterManager.PRINTER_MODEL_MP_B30:
            mPrinter = new MP_B30(mSendTimeout,
                                  mReceiveTimeout,
                                  mSocketKeepingTime,
                                  mInternationalCharacter,
                                  mCodePage
                                  );
            break;
        default:
            throw new PrinterException(-9999,
                                       String.format("Parameter is invalid.:%s = ", "printerModel")
                                       + printerModel);
        }
    }

    /**
     * @brief Read data.
     * @param <none>
     * @return Read data.
     * @exception PrinterException if the method has errors.
     */
    public byte[] read() throws PrinterException {
        // read, writeAndWaitResponse and controlTransaction catch only PrinterException. Runtime
        // errors from the printer object reach the caller unwrapped.
        String methodName = "writeAndWaitResponse";
        try {
            checkData();
            return this.mPrinter.read();

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage()
                             );
            throw pe;
        }
    }

    /**
     * @brief Writes data and waits for the response.
     * @param data Write data.
     * @return Response data.
     * @exception PrinterException if the method has errors.
     */
    public byte[] writeAndWaitResponse(byte[] data, byte printerClass, byte printerId) throws PrinterException {
        String methodName = "writeAndWaitResponse";
        LogCatUtil.debug(CLASS_NAME,
                         methodName,
                         0
                         );
        try {
            checkData();
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             1
                             );
            // The entry and exit markers are both logged before this call, so a failure here shows
            // only the error line after them.
            return this.mPrinter.writeAndWaitResponse(data, printerClass, printerId);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage()
                             );
            throw pe;
        }
    }

    /**
     * @brief Controls transaction.
     * @param control Transaction control.
     * @exception PrinterException if the method has errors.
     */
    public void controlTransaction(TransactionFunction control) throws PrinterException {
        String methodName = "controlTransaction";
        try {
            checkData();
            this.mPrinter.controlTransaction(control);

        } catch (PrinterException pe) {
            LogCatUtil.debug(CLASS_NAME,
                             methodName,
                             2,
                             pe.getMessage()
                             );
            throw pe;
        }
    }

    /**
     * @brief Sets log parameters.
     * @param logLevel Log output level:
     * @param logSizeMax Log file size.
     * @return none
     * @exception PrinterException if the method has errors.
     * @note Log File Location: [External Storage]/Android/data/[application package]/files/
     */
    private void setLog(LogLevel logLevel, LogSizeMax logSizeMax) throws PrinterException {
        setLog(logLevel,
               logSizeMax,
               mContext);
    }

    /**
     * @brief Sets log parameters.
     * @param logLevel Log output level.
     * @param logSizeMax Log file size.
     * @param activity Current activity.
     * @return none
     * @exception PrinterException if the method has errors.
     * @note Log File Location: [External Storage]/Android/data/[application package]/files/
     */
    private void setLog(LogLevel logLevel, LogSizeMax logSizeMax, Context activity) throws PrinterException {
        // Only levels from ERROR up to DEBUG, inclusive, are accepted. A null level is not checked
        // here and fails on getValue. setLogDependOnConfigFile catches and logs that failure.
        if (logLevel.getValue() < LogLevel.LOG_LEVEL_ERROR.getValue()
            || LogLevel.LOG_LEVEL_DEBUG.getValue() < logLevel.getValue()) {
            throw new PrinterException(-9999,
                                       "logLevel is invalid.");
        }
        if (logSizeMax == null) {
            throw new PrinterException(-9999,
                                       "logFileSize is empty.");
        }
        if (activity == null) {
            throw new PrinterException(-9999,
                                       "Context is not set.");
        }

        // The level, file location and size are applied in that order. The log file goes to the
        // external files directory of the given context.
        LogCatUtil.setupLogLevel(logLevel);
        LogCatUtil.setupLogFile(activity.getExternalFilesDir(null).getAbsolutePath());
        LogCatUtil.setupLogFileSize(logSizeMax);
        // Setting up logging also replaces the stored context.
        this.mContext = activity;
    }
}
