/*
 * Builds the byte commands for one family of printers and runs their start-up handshake over the
 * port manager inherited from PrinterBase. initializePrinter sends a setup sequence and then an
 * inquiry. It decodes the reply through analyzeReceiveData and checkPrinterResponse into an int
 * array, and stores the CPU and ROM IDs read from that array. Those IDs drive
 * isCodePageFontPackage, which decides which international character and code page values are
 * accepted and which character-code byte is sent. getPrinterCommand maps numeric indexes to
 * private builders that copy a fixed prefix and append masked parameter bytes, while the
 * parameter-check overrides reject bad barcode and 2D-symbol input before printing. Partial
 * replies are assembled across calls in the inherited mReceiveData and mReceiveOffset, so a
 * receive must be reset by analyzeReceiveData before checkPrinterResponse accumulates.
 */
package com.brilavik.sdk.thermalprinter.printer;

import com.brilavik.sdk.thermalprinter.PrinterException;
import com.brilavik.sdk.thermalprinter.port.UsbManager;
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
import com.brilavik.sdk.thermalprinter.printerenum.ModuleSize;
import com.brilavik.sdk.thermalprinter.printerenum.NwRatio;
import com.brilavik.sdk.thermalprinter.printerenum.Pdf417Symbol;
import com.brilavik.sdk.thermalprinter.printerenum.PrintAlignment;
import com.brilavik.sdk.thermalprinter.printerenum.PulseWidth;
import com.brilavik.sdk.thermalprinter.printerenum.QrModel;
import com.brilavik.sdk.thermalprinter.util.LogCatUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Relies on PrinterBase for mPortManager, the send and receive timeouts, the receive buffer, and
 * the current international character and code page. The fields below add the limits and hardware
 * IDs this printer family needs.
 */
public class EscPPrinter extends PrinterBase {

    private static final byte[] INITIALIZE_PRINTER = new byte[] {(byte) 0x1B, (byte) 0x40}; //Initialize Printer
    private static final byte[] SELECT_IMAGE_LSB_MSB = new byte[]{(byte) 0x12, (byte) 0x3D}; //Select Image Data (LSB/MSB)
    private static final byte[] IMAGE_MSB = new byte[]{(byte) 0x01}; //Select Image Data (LSB/MSB)
    private static final byte[] IMAGE_LSB = new byte[]{(byte) 0x00}; //Select Image Data (LSB/MSB)
    private static final byte[] AUTO_STATUS_RESPONSE = new byte[]{(byte) 0x12, (byte) 0x65}; // Automatic Status Response Function
    private static final byte[] AUTO_STATUS_RESPONSE_ON = new byte[]{(byte) 0x01}; // Automatic Status Response ON
    private static final byte[] AUTO_STATUS_RESPONSE_OFF = new byte[]{(byte) 0x00}; // Automatic Status Response OFF
    /**
     * Inquiry command that asks the printer for its function-setting response. initializePrinter
     * writes it for every probe and retry, and getCommandFunctionSettingResponse hands out this
     * same array.
     */
    private static final byte[] DIP_BATCH_RESPONSE = new byte[]{(byte) 0x11, (byte) 0x40,
                                                                (byte) 0xAA, (byte) 0x55, (byte) 0x00,
                                                                (byte) 0xFF, (byte) 0xAA, (byte) 0x55,
                                                                (byte) 0x00, (byte) 0xFF, (byte) 0xAA,
                                                                (byte) 0x55, (byte) 0x00, (byte) 0xFF,
                                                                (byte) 0xAA, (byte) 0x55, (byte) 0x00,
                                                                (byte) 0xFF, (byte) 0x44, (byte) 0x41,
                                                                (byte) 0x52};

    private static final byte[] SELECT_INTERNATIONAL_CHARACTER = new byte[]{(byte) 0x1B, (byte) 0x52}; // Select International Character
    private static final byte[] SELECT_CHARA_CODE_TABLE = new byte[]{(byte) 0x1B, (byte) 0x74}; //Select Character Code Table
    /**
     * One of these three bytes is appended after SELECT_CHARA_CODE_TABLE by
     * getCommandCharacterCode, but only when the printer lacks code-page fonts.
     */
    private static final byte[] CHARA_CODE_TABLE_KATAKANA = new byte[]{(byte) 0x01}; //Katakana
    private static final byte[] CHARA_CODE_TABLE_CODE_PAGE_1252 = new byte[]{(byte) 0x02}; //Code Page 1252
    private static final byte[] CHARA_CODE_TABLE_IGNORE = new byte[]{(byte) 0x03}; //Ignore

    private static final byte[] SELECT_KANJI_CODE_SYSTEM = new byte[]{(byte) 0x1C, (byte) 0x43}; //Select Kanji (JIS78/Shift JIS)
    /**
     * getCommandKanjiCodeSystem picks Shift JIS only for code page CODE_PAGE_JAPAN_DEFAULT and
     * JIS78 for every other code page.
     */
    private static final byte[] KANJI_CODE_SYSTEM_JIS = new byte[]{(byte) 0x00}; //JIS78
    private static final byte[] KANJI_CODE_SYSTEM_SJIS = new byte[]{(byte) 0x01}; //Shift JIS
    private static final byte[] CANCEL_KANJI_MODE = new byte[]{(byte) 0x1c, (byte) 0x2E}; // Cancel Kanji Character Mode

    private static final byte[] SET_DOUBLE_HEIGHT = new byte[]{(byte) 0x1B, (byte) 0x77}; //Select Double-height Printing
    private static final byte[] DOUBLE_HEIGHT = new byte[]{(byte) 0x01}; //Double-height Printing
    private static final byte[] DEFAULT_HEIGHT = new byte[]{(byte) 0x00}; //Default height

    private static final byte[] KANJI_BATCH_SPECIFICATION = new byte[]{(byte) 0x1C, (byte) 0x21}; //Set Kanji Printing Method On/Off
    /**
     * Kanji size flags are separate bits and are added together, so double height plus double
     * width sends 0x08 + 0x04 = 0x0C.
     */
    private static final byte[] KANJI_DOUBLE_HEIGHT = new byte[]{(byte) 0x08}; //Kanji Double-height
    private static final byte[] KANJI_DOUBLE_WIDTH = new byte[]{(byte) 0x04}; //Kanji Double-width

    private static final byte[] BATCH_SPECIFICATION = new byte[]{(byte) 0x1B, (byte) 0x21}; //Text Decoration
    /**
     * These three flags are distinct bits summed into one control byte by
     * getPrinterCommandTextDecoration, so adding them works like a bitwise OR.
     */
    private static final byte[] BOLD = new byte[]{(byte) 0x08}; //Boldface
    private static final byte[] DOUBLE_WIDTH = new byte[]{(byte) 0x20}; //Double-width
    private static final byte[] UNDERLINE = new byte[]{(byte) 0x80}; //Underline

    private static final byte[] SET_KANJI_UNDERLINE = new byte[]{(byte) 0x1C, (byte) 0x2D}; //Set Kanji Underline
    private static final byte[] KANJI_UNDERLINE_DEFAULT = new byte[]{(byte) 0x00}; //Default
    private static final byte[] KANJI_UNDERLINE_1 = new byte[]{(byte) 0x01}; //1 length
    private static final byte[] KANJI_UNDERLINE_2 = new byte[]{(byte) 0x02}; //2 length

    private static final byte[] SELECT_FONT_SIZE = new byte[]{(byte) 0x12, (byte) 0x46}; //Select Font Size
    /**
     * getPrinterCommandTextDecoration sends FONT_SIZE_24 for FONT_A and FONT_SIZE_16 for FONT_B.
     */
    private static final byte[] FONT_SIZE_16 = new byte[]{(byte) 0x00};
    private static final byte[] FONT_SIZE_24 = new byte[]{(byte) 0x01};

    /**
     * getCommandPrintRasterBitImage follows this prefix with four bytes: the row width in bytes as
     * low then high, and the height as low then high.
     */
    private static final byte[] PRINT_RASTER_BIT_IMAGE = new byte[]{(byte) 0x1D, (byte) 0x76, (byte) 0x30, (byte) 0x00}; //Print Raster Bit Image
    /**
     * The register, print and unregister stamp commands get their parameter bytes from the
     * matching builders. The capacity-response commands are returned and sent exactly as declared.
     */
    private static final byte[] REGISTER_STAMP = new byte[]{(byte) 0x12, (byte) 0x54}; // Stamp Utility Function -Register Stamp Command
    private static final byte[] SELECT_STAMP = new byte[]{(byte) 0x12, (byte) 0x53}; //Select Stamp Ⅰ - Select Stamp Command
    private static final byte[] PRINT_STAMP = new byte[]{(byte) 0x12, (byte) 0x56}; //Select Stamp Ⅰ - Print Stamp Command
    private static final byte[] UNREGISTER_STAMP = new byte[]{(byte) 0x12, (byte) 0x55}; // Stamp Utility Function -Cancel Registered Stamp Command
    private static final byte[] EXECUTION_RESPONSE_REQUEST = new byte[]{(byte) 0x12, (byte) 0x6A}; // Stamp Utility Function - Execution Response Request
    private static final byte[] USER_AREA_REMAINING_CAPACITY_RESPONSE = new byte[]{(byte) 0x12, (byte) 0x2A, (byte) 0x32}; // Stamp Utility Function -User Area Remaining Capacity Response
    private static final byte[] EXTERNAL_RAM_REMAINING_CAPACITY_RESPONSE = new byte[]{(byte) 0x12, (byte) 0x72}; //Stamp Utility Function - External RAM Remaining Capacity Response
    private static final byte[] USER_AREA_DATA_RESISTRATION_CLEARS = new byte[]{(byte) 0x12, (byte) 0x7B}; // Stamp Utility Function -User Area Data Registration Clears Command

    private static final byte[] PRINT_BARCODE = new byte[]{(byte) 0x1D, (byte) 0x6B}; //Print Barcode
    private static final byte[] BARCODE_HORIZONTAL_SIZE = new byte[]{(byte) 0x1D, (byte) 0x77}; //Barcode Horizontal Size
    private static final byte[] BARCODE_HEIGHT = new byte[]{(byte) 0x1D, (byte) 0x68}; //Barcode Height
    private static final byte[] BARCODE_POSITION = new byte[]{(byte) 0x1D, (byte) 0x50}; //Barcode Position
    private static final byte[] HRI_CHARACTER_SIZE = new byte[]{(byte) 0x1D, (byte) 0x66}; //Barcode HRI Character Size
    private static final byte[] HRI_PRINT_POSITION = new byte[]{(byte) 0x1D, (byte) 0x48}; //Barcode HRI Print Position

    /**
     * The PDF417, QR code, DataMatrix and MaxiCode print commands share their first two bytes and
     * differ only in the third. Each builder appends its own parameter bytes after the prefix.
     */
    private static final byte[] PRINT_PDF417 = new byte[]{(byte)0x1D, (byte)0x70,(byte)0x00}; //Print PDF417
    private static final byte[] PDF_ROW_HEIGHT = new byte[]{(byte) 0x1D, (byte) 0x6F}; //PDF417 Row Height
    private static final byte[] PDF_NARROW_WIDTH = new byte[]{(byte) 0x1D, (byte) 0x6E}; //PDF417 Narrow Width
    private static final byte[] PRINT_QRCODE = new byte[]{(byte) 0x1D, (byte) 0x70,(byte)0x01}; //Print QRCODE
    private static final byte[] QRCODE_MODULE_SIZE = new byte[]{(byte) 0x12, (byte) 0x3B}; //QR Code Module Size
    private static final byte[] PRINT_DATAMATRIX = new byte[]{(byte) 0x1D, (byte) 0x70,(byte)0x02}; //Print DataMatrix
    private static final byte[] PRINT_MAXICODE = new byte[]{(byte) 0x1D, (byte) 0x70,(byte)0x03}; //Print MaxiCode
    /**
     * These two code pages are always accepted by checkCodePage. getCommandCharacterCode,
     * getCommandKanjiCodeSystem and convertCharsetName branch on them, and the locale-based
     * constructor uses them as defaults.
     */
    private static final int CODE_PAGE_JAPAN_DEFAULT = 1;
    private static final int CODE_PAGE_OTHER_DEFAULT = 16;
    /**
     * Default international character values that the locale-based constructor chooses between.
     */
    private static final int INTERNATIONAL_CHARACTER_JAPAN_DEFAULT = 8;
    private static final int INTERNATIONAL_CHARACTER_OTHER_DEFAULT = 0;
    /**
     * isCodePageFontPackage treats a printer as having code-page fonts only when its ROM ID equals
     * ROM_ID_CODE_PAGE_FONTS.
     */
    private static final int ROM_ID_ORIGINAL_FONTS = 0;
    private static final int ROM_ID_CODE_PAGE_FONTS = 8;

    /**
     * Marks an unknown CPU. Both constructors also use it as the initial ROM ID, so
     * isCodePageFontPackage answers false until initializePrinter stores real IDs.
     */
    private static final int CPU_ID_UNSUPPORTED = 255;
    private static final int REGISTER_STAMP_MAX_NUM = 127;
    /**
     * checkImageFileSize uses these for command 10. Width and height are inclusive limits, and the
     * byte-size estimate must stay strictly below REGISTER_STAMP_MAX_SIZE.
     */
    private static final int REGISTER_STAMP_MAX_WIDTH = 1016;
    private static final int REGISTER_STAMP_MAX_HEIGHT = 2047;
    private static final int REGISTER_STAMP_MAX_SIZE = 65535;

    /**
     * checkParamPrintPDF417 passes these to the inherited PDF417 check as the data-size limit and
     * the allowed module-height range.
     */
    private static final int PDF417_DATA_SIZE_MAX = 1023;
    private static final int PDF417_MODULE_HEIGHT_MIN = 2;
    private static final int PDF417_MODULE_HEIGHT_MAX = 85;

    private static final int ANALYZE_SPAN = 100;

    /**
     * Size of the zero block sent ahead of each re-query on non-USB ports during initializePrinter
     * recovery.
     */
    private static final int NULL_DATA_SIZE = 10240;

    /**
     * Used for both timeout arguments of writeAndWaitResponse in the first probe and in the USB
     * retry.
     */
    private static final int TIMEOUT_BEFORE_RECOVERY = 500;

    /**
     * Number of decoded bytes in the inquiry reply (254). The raw reply is twice this, because
     * every byte arrives split into two four-bit bytes.
     */
    private static final int DIP_BATCH_RESPONSE_SIZE = 508 / 2;
    /**
     * Positions in the decoded reply where initializePrinter reads the CPU ID (253) and the ROM ID
     * (496 / 2 = 248).
     */
    private static final int DIP_BATCH_RESPONSE_CPU_ID_INDEX = 253;
    private static final int DIP_BATCH_RESPONSE_ROM_ID_INDEX = 496 / 2;

    /**
     * Starts at CPU_ID_UNSUPPORTED and is replaced from the inquiry reply. It is compared against
     * mMinimumCodePageCpuId to decide code-page support.
     */
    protected int mCpuId;
    /**
     * These limits are filled only through the protected setters and read by checkImageFileSize.
     * While they are still 0, command 200 rejects every image with a positive width.
     */
    private int mRasterBitImageMaxWidth;
    private int mRasterBitImageMaxHeight;
    private int mMaxPrintSpan;
    /**
     * Lowest CPU ID counted as code-page capable. While it is 0, any CPU ID other than 255 meets
     * this condition.
     */
    private int mMinimumCodePageCpuId;
    protected int mRomId;
    /**
     * Fallbacks that initializePrinter applies when the current international character or code
     * page fails validation for the connected printer.
     */
    private int mDefaultInternationalCharacter;
    private int mDefaultCodePage;

    private static final String CLASS_NAME = "EscPPrinter";

    /**
     * コンストラクタ
     * @param portType ポートタイプ
     * @param sendTimeout 送信タイムアウト時間
     * @param receiveTimeout 受信タイムアウト時間
     * @param dipBatchResponsePort ステータス受信ポート
     * @param dtrRtsControl RTS制御
     */
    public EscPPrinter(int portType, int sendTimeout, int receiveTimeout, int dipBatchResponsePort, int dtrRtsControl) {
        super(portType, sendTimeout, receiveTimeout, dipBatchResponsePort, dtrRtsControl);

        // Both IDs start at the unknown marker, so code-page-only settings are refused until
        // initializePrinter has read the printer.
        mCpuId = CPU_ID_UNSUPPORTED;
        mRomId = CPU_ID_UNSUPPORTED;
        // Locale.equals needs an exact match with ja_JP, so a default locale of plain ja, without
        // a country, takes the other branch.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            this.mDefaultInternationalCharacter = INTERNATIONAL_CHARACTER_JAPAN_DEFAULT;
            this.mDefaultCodePage = CODE_PAGE_JAPAN_DEFAULT;
        } else {
            this.mDefaultInternationalCharacter = INTERNATIONAL_CHARACTER_OTHER_DEFAULT;
            this.mDefaultCodePage = CODE_PAGE_OTHER_DEFAULT;
        }
    }

    /**
     * コンストラクタ
     * @param portType ポートタイプ
     * @param sendTimeout 送信タイムアウト時間
     * @param receiveTimeout 受信タイムアウト時間
     * @param dipBatchResponsePort ステータス受信ポート
     * @param internationalCharacter 初期値とする国際文字セット
     * @param dtrRtsControl RTS制御
     * @param codePage 初期値とするコードページ
     */
    public EscPPrinter(int portType, int sendTimeout, int receiveTimeout, int dipBatchResponsePort,
        int internationalCharacter, int dtrRtsControl, int codePage) {
        super(portType, sendTimeout, receiveTimeout, dipBatchResponsePort, dtrRtsControl);

        // Same unknown-ID start as the locale-based constructor. Only the defaults differ, because
        // here they come from the caller.
        mCpuId = CPU_ID_UNSUPPORTED;
        mRomId = CPU_ID_UNSUPPORTED;
        // The caller's defaults are stored without checking. initializePrinter applies them only
        // when the current values are invalid, and it does not validate the defaults themselves.
        this.mDefaultInternationalCharacter = internationalCharacter;
        this.mDefaultCodePage = codePage;
    }


    /**
     * プリンタの初期化
     *
     * @param groundPolicy 未使用
     * @param timeMillis 未使用
     * @throws PrinterException
     */
    @Override
    public void initializePrinter(int groundPolicy, int timeMillis) throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "initialize Start");
        // Start of the whole receive window. The non-USB retry loop ends at startTime +
        // mReceiveTimeout, so time spent on the first probe also counts against that budget.
        long startTime = new Date().getTime();

        //  プリンタ初期化処理
        byte[] bufsend = joinByteArrays(null, INITIALIZE_PRINTER);
        // The setup sends initialize, MSB image order and automatic status response ON before the
        // inquiry, so the printer is in a known state when it answers.
        bufsend = joinByteArrays(bufsend, SELECT_IMAGE_LSB_MSB);
        bufsend = joinByteArrays(bufsend, IMAGE_MSB);
        bufsend = joinByteArrays(bufsend, AUTO_STATUS_RESPONSE);
        bufsend = joinByteArrays(bufsend, AUTO_STATUS_RESPONSE_ON);

        // 送信
        LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "send Start");
        mPortManager.send(1, bufsend, mSendTimeout);
        LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "send End");

        // 受信
        int[] intbuf = new int[DIP_BATCH_RESPONSE_SIZE];
        // Records whether the first probe got through without an exception; this alone decides
        // whether recovery runs below.
        boolean isSucceeded = false;

        try {
            LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "analyzeReceiveData Start");
            // First probe: writes the inquiry and hands the reply to analyzeReceiveData with kind
            // 8. That call resets the four-bit assembly buffer and decodes a complete reply into
            // intbuf.
            analyzeReceiveData(intbuf, writeAndWaitResponse(DIP_BATCH_RESPONSE,
                (byte) 0xF0, (byte) 0x00, DIP_BATCH_RESPONSE_SIZE * 2, TIMEOUT_BEFORE_RECOVERY, TIMEOUT_BEFORE_RECOVERY),
                8);
            // Set when neither writeAndWaitResponse nor analyzeReceiveData threw a
            // PrinterException.
            isSucceeded = true;
        } catch (PrinterException e) {
            // 応答がない場合は解除処理を行う
        } finally {
            LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "analyzeReceiveData End");
        }

        // USB and other ports recover differently. USB gets one release sequence and a single
        // re-query, while other ports get zero padding plus the inquiry, repeated until the
        // receive window closes.
        boolean isUsb = (mPortManager instanceof UsbManager);
        if (!isSucceeded) {
            if (isUsb) {
                LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "resetPrinter Start");
                resetPrinter(false); // 解除シーケンスを送信（リセットしない）
                LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "resetPrinter End");

                try {
                    // Single USB retry whose failure is swallowed. intbuf is then still all zeros,
                    // so the CPU and ROM IDs become 0 and the printer is treated as lacking
                    // code-page fonts.
                    analyzeReceiveData(intbuf, writeAndWaitResponse(DIP_BATCH_RESPONSE,
                            (byte) 0xF0, (byte) 0x00, DIP_BATCH_RESPONSE_SIZE * 2, TIMEOUT_BEFORE_RECOVERY, TIMEOUT_BEFORE_RECOVERY), 8);
                } catch (PrinterException e) {
                    // 無処理
                }
            } else {
                // NULLデータ＋問い合わせコマンドを、応答が来るか受信タイムアウトになるまで繰り返し送信する
                byte[] nullData = new byte[NULL_DATA_SIZE];
                Arrays.fill(nullData, (byte) 0);
                long nowTime = new Date().getTime();
                // Deadline measured from method entry. For example, with mReceiveTimeout 3000 and
                // 800 already spent, about 2200 remain for the loop.
                long limit = startTime + mReceiveTimeout;
                // The loop ends by break after a decoded reply, or by throwing -201 once the
                // deadline passes. If the deadline has already passed on entry, the body never
                // runs and the IDs are read from an all-zero buffer.
                while (nowTime < limit) {
                    // Rebuilt on each pass from the same zero block followed by the inquiry.
                    bufsend = joinByteArrays(nullData, DIP_BATCH_RESPONSE);
                    long sendTime = new Date().getTime();
                    LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "sendForRelease Start");
                    // The send timeout shrinks to whatever time remains before the deadline.
                    mPortManager.send(1, bufsend, (int) (limit - sendTime));
                    LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "sendForRelease End");

                    try {
                        // プリンタからの解除応答を待つ
                        LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "analyzeAfterRelease Start");
                        // Each re-query waits only 200 for a reply, so several attempts fit inside
                        // the receive window.
                        analyzeReceiveData(intbuf, writeAndWaitResponse(DIP_BATCH_RESPONSE,
                                (byte) 0xF0, (byte) 0x00, DIP_BATCH_RESPONSE_SIZE * 2, 200, 200), 8);
                        LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "analyzeSucceeded! End");
                    } catch (PrinterException e) {
                        // The clock is read again only after a failed attempt; the while condition
                        // then reuses this value.
                        nowTime = new Date().getTime();
                        if (nowTime >= limit) { // プリンタとの通信ができない場合、処理を終了させる
                            throw new PrinterException(-201, "Receive timeout.");
                        }
                        // Skips the break below so the loop sends padding and the inquiry again.
                        continue;
                    } finally {
                        LogCatUtil.debug(CLASS_NAME, "initializePrinter", 2, "analyzeAfterRelease End");
                    }
                    // Reached only after a successful decode; it ends the retry loop.
                    break;
                }
            }
        }

        // CPU-IDの設定
        setCpuId(intbuf[DIP_BATCH_RESPONSE_CPU_ID_INDEX] & 0xff);

        // ROM-IDの設定
        setRomId(intbuf[DIP_BATCH_RESPONSE_ROM_ID_INDEX] & 0xff);

        // 自動ステータス応答を設定
        bufsend = joinByteArrays(null, INITIALIZE_PRINTER);
        // The second sequence repeats the setup and adds the character settings. These depend on
        // the CPU and ROM IDs just stored, which is why they are built only after the inquiry.
        bufsend = joinByteArrays(bufsend, SELECT_IMAGE_LSB_MSB);
        bufsend = joinByteArrays(bufsend, IMAGE_MSB);
        bufsend = joinByteArrays(bufsend, AUTO_STATUS_RESPONSE);
        bufsend = joinByteArrays(bufsend, AUTO_STATUS_RESPONSE_ON);

        // 国際文字セットを設定
        if (!checkInternationalCharacter(mInternationalCharacter)) {
            // A value not valid for this printer is replaced by the default. For example, 17 on a
            // printer without code-page fonts falls back to mDefaultInternationalCharacter.
            mInternationalCharacter = mDefaultInternationalCharacter;
        }
        // The command carries the low 8 bits of mInternationalCharacter after validation.
        bufsend = joinByteArrays(bufsend, getCommandInternationalCharacter());

        // コードページを設定
        if (!checkCodePage(mCodePage)) {
            // For example, code page 45 on a printer whose ROM ID is not 8 falls back to
            // mDefaultCodePage.
            mCodePage = mDefaultCodePage;
        }
        // The character-code and kanji-system commands are both derived from mCodePage, so they
        // must come after the fallback above.
        bufsend = joinByteArrays(bufsend, getCommandCharacterCode());
        bufsend = joinByteArrays(bufsend, getCommandKanjiCodeSystem());
        // Appended last, after the kanji code system command, so setup ends with kanji character
        // mode cancelled.
        bufsend = joinByteArrays(bufsend, CANCEL_KANJI_MODE);

        // 送信
        mPortManager.send(1, bufsend, mSendTimeout);

    }

    /**
     * プリンタ制御コマンドの取得
     *
     * @param index 取得対象プリンタ制御コマンドINDEX
     * @param param1 プリンタの制御に必要な設定値
     * @param param2 プリンタの制御に必要な設定値
     * @param param3 プリンタの制御に必要な設定値
     * @param param4 プリンタの制御に必要な設定値
     * @return プリンタ制御コマンド
     */
    @Override
    public byte[] getPrinterCommand(int index, int param1, int param2, int param3, int param4) {
        byte[] ret;

        // Indexes are not contiguous. Any index not listed returns an empty array rather than
        // throwing, so callers must check the length. Each case reads only the parameters named in
        // its note and ignores the rest.
        switch (index) {
        case 1:
            ret = getCommandAutoStatusResponse();
            break;

        case 100:
            ret = getCommandInternationalCharacter();
            break;

        case 101:
            ret = getCommandCharacterCode();
            break;

        case 102:
            ret = getCommandKanjiCodeSystem();
            break;

        // Barcode setup indexes 500 to 506 each build one setting command. Index 504 is not
        // handled and falls to the empty default.
        case 500:
            ret = getCommandPrintBarcode(param1); // systemCode
            break;

        case 501:
            ret = getCommandBarcodeHorizontalSize(param1, param2); // moduleSize,nwRatio
            break;

        case 502:
            ret = getCommandBarcodeHeight(param1); // height
            break;

        case 503:
            ret = getCommandBarcodePosition(param1); // position
            break;

        case 505:
            ret = getCommandHriCharacterSize(param1); // fontMagnifleation
            break;

        case 506:
            ret = getCommandHriPrintPosition(param1); // position
            break;

        case 200:
            ret = getCommandPrintRasterBitImage(param1, param2); // width, height
            break;

        case 600:
            ret = getCommandPrintPdf417(param1,param2,param3,param4); // number of rows, number of columns, unit width, unit height
            break;

        case 601:
            ret = getCommandPdfRowHeight(param1); // row height
            break;

        case 602:
            ret = getCommandPdfNarrowWidth(param1); // narrow width
            break;

        case 700:
            ret = getCommandPrintQrcode(param1, param2, param3); // model, moduleSize, errorCorrection
            break;

        case 701:
            ret = getCommandQrcodeModuleSize(param1); // moduleSize
            break;

        // For both 2D indexes, param1 selects a table entry or mode. The builder does not validate
        // it; DataMatrix turns an unknown size into 0 by 0.
        case 900:
            ret = getCommandDataMatrix(param1);
            break;

        case 1000:
            ret = getCommandPrintMaxiCode(param1);
            break;

        case 10:
            ret = getCommandRegisterStamp(param1, param2, param3); // stampNo, stampWidth, bitImageSize
            break;

        case 12:
            ret = getCommandPrintStamp(param1); // stampNo
            break;

        case 11:
            ret = getCommandUnregisterStamp(param1); // stampNo
            break;

        case 2:
            ret = getCommandExecutionResponseRequest(param1); // commandNo1
            break;

        // Cases 3, 7 and 8 return shared static arrays, so a caller that changes the returned
        // bytes changes them for every later call.
        case 3:
            ret = getCommandUserAreaRemainingCapacityResponse();
            break;

        case 7:
            ret = getCommandExternalRamRemainingCapacityResponse();
            break;

        case 201:
            ret = getCommandUserAreaDataResistrationClears(param1,param2,param3); // stampNo, bitImageSize, execute
            break;

        case 8:
            ret = getCommandFunctionSettingResponse();
            break;

        case 400:
            ret = getCommandSelectImageMsb();
            break;

        default:
            ret = new byte[]{};
            break;
        }

        return ret;
    }

    /**
     * 自動ステータス応答コマンドの取得
     *
     * @return 自動ステータス応答コマンド
     */
    private byte[] getCommandAutoStatusResponse() {
        // Holds OFF followed by ON in one six-byte array (2 + 1 + 2 + 1), so one send switches
        // automatic status response off and then on again.
        byte[] ret = new byte[AUTO_STATUS_RESPONSE.length
                              + AUTO_STATUS_RESPONSE_OFF.length
                              + AUTO_STATUS_RESPONSE.length
                              + AUTO_STATUS_RESPONSE_ON.length];

        // AUTO_STATUS_RESPONSE_OFF
        System.arraycopy(AUTO_STATUS_RESPONSE, 0, ret, 0, AUTO_STATUS_RESPONSE.length);
        System.arraycopy(AUTO_STATUS_RESPONSE_OFF, 0, ret, AUTO_STATUS_RESPONSE.length, AUTO_STATUS_RESPONSE_OFF.length);
        // AUTO_STATUS_RESPONSE_ON
        System.arraycopy(AUTO_STATUS_RESPONSE, 0, ret, AUTO_STATUS_RESPONSE.length + AUTO_STATUS_RESPONSE_OFF.length, AUTO_STATUS_RESPONSE.length);
        System.arraycopy(AUTO_STATUS_RESPONSE_ON, 0, ret, AUTO_STATUS_RESPONSE.length + AUTO_STATUS_RESPONSE_OFF.length + AUTO_STATUS_RESPONSE.length,
                         AUTO_STATUS_RESPONSE_ON.length);

        return ret;
    }

    /**
     * 問い合わせ応答コマンドの取得
     *
     * @return 問い合わせ応答コマンド
     */
    private byte[] getCommandFunctionSettingResponse() {
        // Returns the static inquiry array itself, not a copy, so callers must not modify it.
        return DIP_BATCH_RESPONSE;
    }

    /**
     * 国際文字セット設定コマンドの取得
     *
     * @return 国際文字セット設定コマンド
     */
    private byte[] getCommandInternationalCharacter() {
        // Three bytes: the two-byte prefix plus the low 8 bits of mInternationalCharacter. For
        // example, 8 gives a last byte of 0x08.
        byte[] ret = new byte[SELECT_INTERNATIONAL_CHARACTER.length + 0x01];
        System.arraycopy(SELECT_INTERNATIONAL_CHARACTER, 0, ret, 0, SELECT_INTERNATIONAL_CHARACTER.length);
        ret[ret.length - 1] = (byte)(mInternationalCharacter & 0xff);
        return ret;
    }

    /**
     * 文字コード設定コマンドの取得
     *
     * @return 文字コード設定コマンド
     */
    private byte[] getCommandCharacterCode() {
        // Sized with the katakana parameter, but every parameter variant is one byte, so only the
        // last slot is filled below.
        byte[] ret = new byte[SELECT_CHARA_CODE_TABLE.length + CHARA_CODE_TABLE_KATAKANA.length];
        System.arraycopy(SELECT_CHARA_CODE_TABLE, 0, ret, 0, SELECT_CHARA_CODE_TABLE.length);

        // コードページファームの場合
        if (isCodePageFontPackage()) {
            ret[ret.length - 1] = (byte)(mCodePage & 0xff);
        } else {
            // コードページ毎に文字コードを設定－Windows Japan:Katakana、Other:Code Page 1252
            switch (mCodePage) {
            case CODE_PAGE_JAPAN_DEFAULT:
                System.arraycopy(CHARA_CODE_TABLE_KATAKANA, 0, ret, ret.length - CHARA_CODE_TABLE_KATAKANA.length, CHARA_CODE_TABLE_KATAKANA.length);
                break;
            case CODE_PAGE_OTHER_DEFAULT:
                System.arraycopy(CHARA_CODE_TABLE_CODE_PAGE_1252, 0, ret, ret.length - CHARA_CODE_TABLE_CODE_PAGE_1252.length,
                                 CHARA_CODE_TABLE_CODE_PAGE_1252.length);
                break;
            // Any other code page on a printer without code-page fonts sends
            // CHARA_CODE_TABLE_IGNORE. For example, 37 set while the IDs are still unknown gives
            // 0x03.
            default:
                System.arraycopy(CHARA_CODE_TABLE_IGNORE, 0, ret, ret.length - CHARA_CODE_TABLE_IGNORE.length, CHARA_CODE_TABLE_IGNORE.length);
            }
        }
        return ret;
    }

    /**
     * 漢字コード体系設定コマンドの取得
     *
     * @return 漢字コード体系設定コマンド
     */
    private byte[] getCommandKanjiCodeSystem() {
        byte[] ret = new byte[SELECT_KANJI_CODE_SYSTEM.length + KANJI_CODE_SYSTEM_SJIS.length];
        System.arraycopy(SELECT_KANJI_CODE_SYSTEM, 0, ret, 0, SELECT_KANJI_CODE_SYSTEM.length);

        // コードページ毎に漢字コード体系を設定Windows Japan:Shift JIS、Other:JIS78
        switch (mCodePage) {
        case CODE_PAGE_JAPAN_DEFAULT:
            System.arraycopy(KANJI_CODE_SYSTEM_SJIS, 0, ret, ret.length - KANJI_CODE_SYSTEM_SJIS.length, KANJI_CODE_SYSTEM_SJIS.length);
            break;
        default:
            System.arraycopy(KANJI_CODE_SYSTEM_JIS, 0, ret, ret.length - KANJI_CODE_SYSTEM_JIS.length, KANJI_CODE_SYSTEM_JIS.length);
            break;
        }
        return ret;
    }

    /**
     * バーコードの印刷コマンドの取得
     *
     * @param barcodeSystemCode
     * @return バーコードの印刷コマンド
     */
    private byte[] getCommandPrintBarcode(int barcodeSystemCode) {
        byte[] ret = new byte[PRINT_BARCODE.length + 0x01];
        System.arraycopy(PRINT_BARCODE, 0, ret, 0, PRINT_BARCODE.length);

        // CODE128 always sends the fixed value 0x07, whatever its enum value is. Every other
        // system sends its value masked to 7 bits.
        if (barcodeSystemCode == BarcodeSymbol.BARCODE_SYMBOL_CODE128.getValue()) {
            ret[ret.length - 1] = (byte)(0x07);
        } else {
            ret[ret.length - 1] = (byte)(barcodeSystemCode & 0x7f);
        }
        return ret;
    }

    /**
     * バーコードの横方向大きさの設定コマンドの取得
     *
     * @param moduleSize
     * @param nwRatio
     * @return バーコードの横方向大きさの設定コマンド
     */
    private byte[] getCommandBarcodeHorizontalSize(int moduleSize, int nwRatio) {
        byte[] ret = new byte[BARCODE_HORIZONTAL_SIZE.length + 0x02];
        System.arraycopy(BARCODE_HORIZONTAL_SIZE, 0, ret, 0, BARCODE_HORIZONTAL_SIZE.length);

        // Both values are sent with an offset: module size minus 2 and ratio minus 1. Module 3
        // with ratio 3 gives 0x01 and 0x02, and module 1 wraps to 0x7F under the 7-bit mask.
        ret[ret.length - 2] = (byte)((moduleSize - 2) & 0x7f);
        ret[ret.length - 1] = (byte)((nwRatio - 1) & 0x7f);
        return ret;
    }

    /**
     * バーコードの高さの設定コマンドの取得
     *
     * @param height
     * @return バーコードの高さの設定コマンド
     */
    private byte[] getCommandBarcodeHeight(int height) {
        byte[] ret = new byte[BARCODE_HEIGHT.length + 0x01];
        System.arraycopy(BARCODE_HEIGHT, 0, ret, 0, BARCODE_HEIGHT.length);
        // Only the low 8 bits are sent, so 256 would go out as 0. checkParamPrintBarcode keeps the
        // height within 1 to 255.
        ret[ret.length - 1] = (byte)(height & 0xff);
        return ret;
    }

    /**
     * バーコードのプリントポジション（HRI文字列）の設定コマンドの取得
     *
     * @param position
     * @return バーコードのプリントポジション（HRI文字列）の設定コマンド
     */
    private byte[] getCommandBarcodePosition(int position) {
        byte[] ret = new byte[BARCODE_POSITION.length + 0x01];
        System.arraycopy(BARCODE_POSITION, 0, ret, 0, BARCODE_POSITION.length);
        ret[ret.length - 1] = (byte)(position & 0xff);
        return ret;
    }

    /**
     * バーコードのＨＲＩ文字列のフォントサイズ設定コマンドの取得
     *
     * @param fontMagnifleation
     * @return バーコードのＨＲＩ文字列のフォントサイズ設定コマンド
     */
    private byte[] getCommandHriCharacterSize(int fontMagnifleation) {
        byte[] ret = new byte[HRI_CHARACTER_SIZE.length + 0x01];
        System.arraycopy(HRI_CHARACTER_SIZE, 0, ret, 0, HRI_CHARACTER_SIZE.length);
        // Masked to 7 bits, so 128 would be sent as 0.
        ret[ret.length - 1] = (byte)(fontMagnifleation & 0x7f);
        return ret;
    }

    /**
     * バーコードのＨＲＩ文字列のプリントポジション設定コマンドの取得
     *
     * @param position
     * @return バーコードのＨＲＩ文字列のプリントポジション設定コマンド
     */
    private byte[] getCommandHriPrintPosition(int position) {
        byte[] ret = new byte[HRI_PRINT_POSITION.length + 0x01];
        System.arraycopy(HRI_PRINT_POSITION, 0, ret, 0, HRI_PRINT_POSITION.length);
        ret[ret.length - 1] = (byte)(position & 0x7f);
        return ret;
    }

    /**
     * PDF417のビットイメージの印刷コマンドの取得
     *
     * @param horizontalNumberOfDataWords データ領域の横方向語数
     * @param verticalNumberOfRows データ領域の縦方向列数
     * @param horizontalUnitSize 水平視野幅
     * @param verticalUnitSize 垂直方向の高さ
     * @return PDF417のビットイメージの印刷コマンド
     */
    private byte[] getCommandPrintPdf417(int horizontalNumberOfDataWords, int verticalNumberOfRows, int horizontalUnitSize, int verticalUnitSize) {
        byte[] ret = new byte[PRINT_PDF417.length + 0x04];
        int index = 0;

        System.arraycopy(PRINT_PDF417, index, ret, index, PRINT_PDF417.length);
        index += PRINT_PDF417.length;

        // Four parameter bytes follow the three-byte prefix, each masked to 7 bits. For example,
        // 130 would be sent as 2.
        ret[index++] = (byte)(horizontalNumberOfDataWords & 0x7F);
        ret[index++] = (byte)(verticalNumberOfRows & 0x7F);
        ret[index++] = (byte)(horizontalUnitSize & 0x7F);
        ret[index] = (byte)(verticalUnitSize & 0x7F);
        return ret;
    }

    /**
     * PDF417の行の高さ設定コマンドの取得
     *
     * @param height バーコードの行の高さ
     * @return PDF417の行の高さ設定コマンド
     */
    private byte[] getCommandPdfRowHeight(int height) {
        byte[] ret = new byte[PDF_ROW_HEIGHT.length + 0x01];
        System.arraycopy(PDF_ROW_HEIGHT, 0, ret, 0, PDF_ROW_HEIGHT.length);
        // Row height is masked to 7 bits; the inherited PDF417 check limits module height to 2 to
        // 85.
        ret[ret.length - 1] = (byte)(height & 0x7f);
        return ret;
    }

    /**
     * PDF417のナロー幅設定コマンドの取得
     *
     * @param width ナロー幅
     * @return PDF417のナロー幅設定コマンド
     */
    private byte[] getCommandPdfNarrowWidth(int width) {
        byte[] ret = new byte[PDF_NARROW_WIDTH.length + 0x01];
        System.arraycopy(PDF_NARROW_WIDTH, 0, ret, 0, PDF_NARROW_WIDTH.length);
        ret[ret.length - 1] = (byte)(width & 0x7f);
        return ret;
    }

    /**
     * QRCODEのＱＲモデル設定コマンドの取得
     *
     * @param qrModelKind
     * @param qrModuleSize
     * @param eccLevel
     * @return QRCODEのＱＲモデル設定コマンド
     */
    private byte[] getCommandPrintQrcode(int qrModelKind, int qrModuleSize, int eccLevel) {
        byte[] ret = new byte[PRINT_QRCODE.length + 0x04];
        int index = 0;

        System.arraycopy(PRINT_QRCODE, index, ret, index, PRINT_QRCODE.length);
        index += PRINT_QRCODE.length;

        // Model and module size are masked to 7 bits; the two bytes after them are constants.
        ret[index++] = (byte)(qrModelKind & 0x7f);
        ret[index++] = (byte)(qrModuleSize & 0x7f);
        ret[index++] = (byte)0;
        ret[index] = (byte)77;
        return ret;
    }

    /**
     * QRCODEのモジュールサイズ設定コマンドの取得
     *
     * @param moduleSize
     * @return QRCODEのモジュールサイズ設定コマンド
     */
    private byte[] getCommandQrcodeModuleSize(int moduleSize) {
        byte[] ret = new byte[QRCODE_MODULE_SIZE.length + 0x01];
        System.arraycopy(QRCODE_MODULE_SIZE, 0, ret, 0, QRCODE_MODULE_SIZE.length);
        ret[ret.length - 1] = (byte)(moduleSize & 0x7f);
        return ret;
    }

    /**
     * DataMatrixの印刷コマンド
     *
     * @param dataSize
     * @return DataMatrixの印刷コマンド
     */
    private byte[] getCommandDataMatrix(int dataSize) {
        byte[] ret = new byte[PRINT_DATAMATRIX.length + 0x03];
        System.arraycopy(PRINT_DATAMATRIX, 0, ret, 0, PRINT_DATAMATRIX.length);

        int dataDverticalSize;
        int dataHorizontalSize;
        // The first parameter byte is always 0. The next two are the vertical and horizontal sizes
        // taken from the table below.
        ret[PRINT_DATAMATRIX.length + 0] = (byte)0; // data type

        // Sizes 1 to 24 are square, so 10 gives 32 by 32. Sizes 25 to 30 are rectangular, so 27
        // gives 12 vertical by 26 horizontal. Any other value sends 0 by 0.
        switch (dataSize) {
        case 1:  dataDverticalSize = 10;  dataHorizontalSize = 10;  break;
        case 2:  dataDverticalSize = 12;  dataHorizontalSize = 12;  break;
        case 3:  dataDverticalSize = 14;  dataHorizontalSize = 14;  break;
        case 4:  dataDverticalSize = 16;  dataHorizontalSize = 16;  break;
        case 5:  dataDverticalSize = 18;  dataHorizontalSize = 18;  break;
        case 6:  dataDverticalSize = 20;  dataHorizontalSize = 20;  break;
        case 7:  dataDverticalSize = 22;  dataHorizontalSize = 22;  break;
        case 8:  dataDverticalSize = 24;  dataHorizontalSize = 24;  break;
        case 9:  dataDverticalSize = 26;  dataHorizontalSize = 26;  break;
        case 10: dataDverticalSize = 32;  dataHorizontalSize = 32;  break;
        case 11: dataDverticalSize = 36;  dataHorizontalSize = 36;  break;
        case 12: dataDverticalSize = 40;  dataHorizontalSize = 40;  break;
        case 13: dataDverticalSize = 44;  dataHorizontalSize = 44;  break;
        case 14: dataDverticalSize = 48;  dataHorizontalSize = 48;  break;
        case 15: dataDverticalSize = 52;  dataHorizontalSize = 52;  break;
        case 16: dataDverticalSize = 64;  dataHorizontalSize = 64;  break;
        case 17: dataDverticalSize = 72;  dataHorizontalSize = 72;  break;
        case 18: dataDverticalSize = 80;  dataHorizontalSize = 80;  break;
        case 19: dataDverticalSize = 88;  dataHorizontalSize = 88;  break;
        case 20: dataDverticalSize = 96;  dataHorizontalSize = 96;  break;
        case 21: dataDverticalSize = 104; dataHorizontalSize = 104; break;
        case 22: dataDverticalSize = 120; dataHorizontalSize = 120; break;
        case 23: dataDverticalSize = 132; dataHorizontalSize = 132; break;
        case 24: dataDverticalSize = 144; dataHorizontalSize = 144; break;

        case 25: dataDverticalSize = 8;   dataHorizontalSize = 18;  break;
        case 26: dataDverticalSize = 8;   dataHorizontalSize = 32;  break;
        case 27: dataDverticalSize = 12;  dataHorizontalSize = 26;  break;
        case 28: dataDverticalSize = 12;  dataHorizontalSize = 36;  break;
        case 29: dataDverticalSize = 16;  dataHorizontalSize = 36;  break;
        case 30: dataDverticalSize = 16;  dataHorizontalSize = 48;  break;

        default: dataDverticalSize = 0; dataHorizontalSize = 0;
        }

        ret[ret.length - 2] = (byte)dataDverticalSize;
        ret[ret.length - 1] = (byte)dataHorizontalSize;
        return ret;
    }

    /**
     * MaxiCodeの印刷コマンドの取得
     *
     * @param mode
     * @return MaxiCodeの印刷コマンド
     */
    private byte[] getCommandPrintMaxiCode(int mode) {
        byte[] ret = new byte[PRINT_MAXICODE.length + 0x01];
        System.arraycopy(PRINT_MAXICODE, 0, ret, 0, PRINT_MAXICODE.length);
        // Only the low 8 bits of mode are sent, so 256 would go out as 0.
        ret[ret.length - 1] = (byte)(mode & 0xff);
        return ret;
    }

    /**
     * ラスターイメージの印刷コマンドの取得
     *
     * @param width
     * @param height
     * @return ラスターイメージの印刷コマンド
     */
    private byte[] getCommandPrintRasterBitImage(int width, int height) {
        byte[] ret = new byte[PRINT_RASTER_BIT_IMAGE.length + 0x04];
        System.arraycopy(PRINT_RASTER_BIT_IMAGE, 0, ret, 0, PRINT_RASTER_BIT_IMAGE.length);

        // Width is converted to bytes per row, rounding up. For example, 100 dots is 12 full bytes
        // plus 4 leftover dots, which gives 13.
        int rasterWidth = width/8;
        if (width%8 != 0) {
            rasterWidth++;
        }

        // Both values are sent low byte first. Height 300 gives low 44 and high 1, and a width of
        // 2000 dots gives 250 bytes, so low 250 and high 0.
        int height_l = height % 256;
        int height_h = height / 256;
        int width_l = rasterWidth % 256;
        int width_h = rasterWidth / 256;
        int offset = PRINT_RASTER_BIT_IMAGE.length;
        ret[offset + 0] = (byte)(width_l & 0xff); // x lsb
        ret[offset + 1] = (byte)(width_h & 0xff); // x msb
        ret[offset + 2] = (byte)(height_l & 0xff); // y lsb
        ret[offset + 3] = (byte)(height_h & 0xff); // y msb
        return ret;
    }

    /**
     * スタンプ登録命令コマンドの取得
     *
     * @param stampNum
     * @param width
     * @param height
     * @return スタンプ登録命令コマンド
     */
    private byte[] getCommandRegisterStamp(int stampNum, int width, int height) {
        byte[] ret = new byte[REGISTER_STAMP.length + 0x04];
        System.arraycopy(REGISTER_STAMP, 0, ret, 0, REGISTER_STAMP.length);

        // Parameters are the stamp number, the row width in bytes (rounded up like the raster
        // command) and the height as low then high. The width byte is only 8 bits, but
        // checkImageFileSize caps stamps at 1016 dots, which is 127 bytes.
        int index = REGISTER_STAMP.length;
        ret[index++] = (byte)(stampNum & 0xff);
        ret[index++] = (byte)((width % 8 == 0 ? width / 8 : width / 8 + 1) & 0xff);
        ret[index++] = (byte)(height % 256 & 0xff);
        ret[index] = (byte)(height / 256 & 0xff);
        return ret;
    }

    /**
     * スタンプ印刷コマンドの取得
     *
     * @param stampNum
     * @return スタンプ印刷コマンド
     */
    private byte[] getCommandPrintStamp(int stampNum) {
        // Select and print go in one buffer: the select prefix, the stamp number masked to 7 bits,
        // a zero byte, then the print command. One send therefore both picks and prints the stamp.
        byte[] ret = new byte[SELECT_STAMP.length + 0x02 + PRINT_STAMP.length];
        System.arraycopy(SELECT_STAMP, 0, ret, 0, SELECT_STAMP.length);
        int index = SELECT_STAMP.length;

        ret[index++] = (byte)(stampNum & 0x7f);
        ret[index++] = (byte)(0);

        System.arraycopy(PRINT_STAMP, 0, ret, index, PRINT_STAMP.length);
        return ret;
    }

    /**
     * スタンプ登録解除命令コマンドの取得
     *
     * @param stampNum
     * @return スタンプ登録解除命令コマンド
     */
    private byte[] getCommandUnregisterStamp(int stampNum) {
        byte[] ret = new byte[UNREGISTER_STAMP.length + 0x01];
        System.arraycopy(UNREGISTER_STAMP, 0, ret, 0, UNREGISTER_STAMP.length);

        // The stamp number is sent as its low 8 bits.
        ret[ret.length - 1] = (byte)(stampNum & 0xff);
        return ret;
    }

    /**
     * スタンプ実行応答要求コマンドの取得
     *
     * @param commandNum
     * @return スタンプ実行応答要求コマンド
     */
    private byte[] getCommandExecutionResponseRequest(int commandNum) {
        byte[] ret = new byte[EXECUTION_RESPONSE_REQUEST.length + 0x01];
        System.arraycopy(EXECUTION_RESPONSE_REQUEST, 0, ret, 0, EXECUTION_RESPONSE_REQUEST.length);

        // The command number is sent as its low 8 bits.
        ret[ret.length - 1] = (byte)(commandNum & 0xff);
        return ret;
    }

    /**
     * ユーザー領域残容量応答要求コマンドの取得
     *
     * @return ユーザー領域残容量応答要求コマンド
     */
    private byte[] getCommandUserAreaRemainingCapacityResponse() {
        // Returns the shared static array itself, so callers must not modify it.
        return USER_AREA_REMAINING_CAPACITY_RESPONSE;
    }

    /**
     * 外部RAM残容量応答要求コマンドの取得
     *
     * @return 外部RAM残容量応答要求コマンド
     */
    private byte[] getCommandExternalRamRemainingCapacityResponse() {
        // Returns the shared static array itself, so callers must not modify it.
        return EXTERNAL_RAM_REMAINING_CAPACITY_RESPONSE;
    }

    /**
     * ユーザー領域データ登録解除コマンドの取得
     *
     * @param stampNum
     * @param size
     * @param on_off
     * @return ユーザー領域データ登録解除コマンド
     */
    private byte[] getCommandUserAreaDataResistrationClears(int stampNum, int size, int on_off) {
        byte[] ret = new byte[USER_AREA_DATA_RESISTRATION_CLEARS.length + 0x03];
        System.arraycopy(USER_AREA_DATA_RESISTRATION_CLEARS, 0, ret, 0, USER_AREA_DATA_RESISTRATION_CLEARS.length);

        int index = USER_AREA_DATA_RESISTRATION_CLEARS.length;
        // The stamp number keeps only its low 3 bits, so 9 becomes 1. The size keeps its low 7
        // bits and the last byte keeps only bit 0.
        ret[index++] = (byte)(stampNum & 7);
        ret[index++] = (byte)(size & 0x7F);
        ret[index] = (byte)(on_off & 1);
        return ret;
    }

    /**
     * 画像データの上位／下位ビットの順序切替コマンドの取得
     *
     * @return 画像データの上位／下位ビットの順序切替コマンド
     */
    private byte[] getCommandSelectImageMsb() {
        return getCommandSelectImageLsbMsb(Boolean.TRUE);
    }

    /**
     * 画像データの上位／下位ビットの順序切替コマンドの取得
     *
     * @param isMsb
     * @return 画像データの上位／下位ビットの順序切替コマンド
     */
    private byte[] getCommandSelectImageLsbMsb(Boolean isMsb) {
        // isMsb is unboxed in each conditional expression; TRUE appends IMAGE_MSB and FALSE
        // appends IMAGE_LSB, giving three bytes either way.
        byte[] ret = new byte[SELECT_IMAGE_LSB_MSB.length + (isMsb ? IMAGE_MSB.length : IMAGE_LSB.length)];
        System.arraycopy(SELECT_IMAGE_LSB_MSB, 0, ret, 0, SELECT_IMAGE_LSB_MSB.length);
        System.arraycopy(isMsb ? IMAGE_MSB : IMAGE_LSB, 0, ret, SELECT_IMAGE_LSB_MSB.length, isMsb ? IMAGE_MSB.length : IMAGE_LSB.length);
        return ret;
    }

    /**
     * テキスト印刷時の印字設定コマンドの取得。
     *
     * @param bold テキストを太字で印刷するかどうか
     * @param underline 下線を付与する場合の下線種別
     * @param reverse テキストを白黒反転して印刷するかどうか（未使用）
     * @param font テキスト印刷時に使用するフォントサイズ
     * @param scale テキストを標準比で印刷するか倍角印刷するかのサイズ
     * @param alignment 印刷時のアライメント（未使用）
     * @return 印字テキスト設定コマンド
     * @throws PrinterException
     */
    @Override
    public byte[] getPrinterCommandTextDecoration(CharacterBold bold, CharacterUnderline underline, CharacterReverse reverse, CharacterFont font, CharacterScale scale, PrintAlignment alignment) throws PrinterException {
        // Five two-byte prefixes plus five parameter bytes make 15 bytes. Each section below
        // copies its prefix and then writes one byte, advancing index.
        byte[] ret = new byte[SET_DOUBLE_HEIGHT.length + KANJI_BATCH_SPECIFICATION.length + BATCH_SPECIFICATION.length + SET_KANJI_UNDERLINE.length + SELECT_FONT_SIZE.length + 5];
        int index = 0;

        // Double-height Printing
        System.arraycopy(SET_DOUBLE_HEIGHT, 0, ret, index, SET_DOUBLE_HEIGHT.length);
        index += SET_DOUBLE_HEIGHT.length;
        // Vertical-1 scales send DEFAULT_HEIGHT and vertical-2 scales send DOUBLE_HEIGHT. Any
        // other scale throws -9999 before a command is returned.
        if (scale.getValue() == CharacterScale.VERTICAL_1_HORIZONTAL_1.getValue() || scale.getValue() == CharacterScale.VERTICAL_1_HORIZONTAL_2.getValue()) {
            ret[index++] = DEFAULT_HEIGHT[0];
        } else if (scale.getValue() == CharacterScale.VERTICAL_2_HORIZONTAL_1.getValue() || scale.getValue() == CharacterScale.VERTICAL_2_HORIZONTAL_2.getValue()) {
            ret[index++] = DOUBLE_HEIGHT[0];
        } else {
            throw new PrinterException(-9999,"Parameter is invalid.");
        }

        // Kanji Double-height&Double-width
        System.arraycopy(KANJI_BATCH_SPECIFICATION, 0, ret, index, KANJI_BATCH_SPECIFICATION.length);
        index += KANJI_BATCH_SPECIFICATION.length;
        // Kanji flags: horizontal 2 alone sends 0x04, vertical 2 alone sends 0x08, both send 0x0C,
        // and normal size sends 0.
        if (scale.getValue() == CharacterScale.VERTICAL_1_HORIZONTAL_2.getValue()) {
            ret[index++] = (KANJI_DOUBLE_WIDTH[0]);
        } else if (scale.getValue() == CharacterScale.VERTICAL_2_HORIZONTAL_1.getValue()) {
            ret[index++] = (KANJI_DOUBLE_HEIGHT[0]);
        } else if (scale.getValue() == CharacterScale.VERTICAL_2_HORIZONTAL_2.getValue()) {
            ret[index++] = (byte)(KANJI_DOUBLE_HEIGHT[0] + KANJI_DOUBLE_WIDTH[0]);
        } else {
            ret[index++] = (byte)(0);
        }

        // Double-height&Double-width, Bold Printing
        System.arraycopy(BATCH_SPECIFICATION, 0, ret, index, BATCH_SPECIFICATION.length);
        index += BATCH_SPECIFICATION.length;
        // The control byte collects bold, double-width and underline bits. For example, BOLD with
        // VERTICAL_2_HORIZONTAL_2 and UNDERLINE_1 gives 0x08 + 0x20 + 0x80 = 0xA8. Double height
        // is carried only by the separate height command above.
        byte control = 0;
        switch (bold) {
        case BOLD:
            control += BOLD[0];
            break;
        default:
            break;
        }

        if (scale.getValue() == CharacterScale.VERTICAL_1_HORIZONTAL_2.getValue() || scale.getValue() == CharacterScale.VERTICAL_2_HORIZONTAL_2.getValue()) {
            control += DOUBLE_WIDTH[0];
        }

        // Underline
        switch (underline) {
        case UNDERLINE_1:
        case UNDERLINE_2:
            control += UNDERLINE[0];
            break;
        case UNDERLINE_CANCEL:
            break;
        default:
            throw new PrinterException(-9999,"Parameter is invalid.");
        }

        ret[index++] = control;

        // Kanji Underline
        System.arraycopy(SET_KANJI_UNDERLINE, 0, ret, index, SET_KANJI_UNDERLINE.length);
        index += SET_KANJI_UNDERLINE.length;
        // The previous switch has already thrown for any other underline value, so exactly one
        // byte is always written here.
        switch (underline) {
        case UNDERLINE_CANCEL:
            ret[index++] = KANJI_UNDERLINE_DEFAULT[0];
            break;
        case UNDERLINE_1:
            ret[index++] = KANJI_UNDERLINE_1[0];
            break;
        case UNDERLINE_2:
            ret[index++] = KANJI_UNDERLINE_2[0];
            break;
        default:
            break;
        }

        // Font size
        System.arraycopy(SELECT_FONT_SIZE, 0, ret, index, SELECT_FONT_SIZE.length);
        index += SELECT_FONT_SIZE.length;

        // index is not advanced because this byte fills the last slot. Fonts other than FONT_A and
        // FONT_B throw.
        switch (font) {
        case FONT_A:
            ret[index] = FONT_SIZE_24[0];
            break;
        case FONT_B:
            ret[index] = FONT_SIZE_16[0];
            break;
        default:
            throw new PrinterException(-9999,"Parameter is invalid.");
        }
        return ret;
    }

    /**
     * バーコードの横方向(nwRatio=3固定)大きさの設定コマンドの取得
     * @param moduleSize 設定値
     * @throws PrinterException
     * @return バーコードの横方向大きさの設定コマンド
     */
    @Override
    protected byte[] getPrinterCommandBarcodeModuleSize(ModuleSize moduleSize) throws PrinterException {
        // Uses the same encoding as the two-argument overload, with the ratio fixed to
        // NwRatio.WIDE_WIDTH_3.
        return getPrinterCommandBarcodeModuleSize(moduleSize, NwRatio.WIDE_WIDTH_3);
    }

    /**
     * バーコードのモジュール幅の設定コマンドの取得（EscP固有）
     * @param moduleSize モジュール幅の設定値
     * @param nwRatio 二値比の設定値
     * @throws PrinterException 
     * @return バーコードの二値比設定コマンド
     */
    @Override
    protected byte[] getPrinterCommandBarcodeModuleSize(ModuleSize moduleSize, NwRatio nwRatio) throws PrinterException {
        byte[] ret = new byte[BARCODE_HORIZONTAL_SIZE.length + 0x02];
        System.arraycopy(BARCODE_HORIZONTAL_SIZE, 0, ret, 0, BARCODE_HORIZONTAL_SIZE.length);

        // Same offsets as getCommandBarcodeHorizontalSize, applied to the enum values: module
        // minus 2 and ratio minus 1, each masked to 7 bits.
        ret[ret.length - 2] = (byte)((moduleSize.getValue() - 2) & 0x7f);
        ret[ret.length - 1] = (byte)((nwRatio.getValue() - 1) & 0x7f);
        return ret;
    }

    /**
     * プリンタコマンドの受信処理（指定サイズまで）
     * @param receivedData 受信データ格納先の配列
     * @param response プリンタからの応答
     * @param receivableSize 取得するプリンタステータスの種別
     */
    @Override
    protected void analyzeReceiveData(int[] receivedData, byte[] response, int receivableSize) throws PrinterException {
        // Kind 8 gets a 508-byte buffer for the four-bit pieces, and kinds 3 and 7 get a buffer
        // for six hex characters. Other kinds keep the current buffer and offset. Resetting here
        // makes each call start assembling a fresh value.
        switch(receivableSize) {
        case 8:
            mReceiveData = new byte[DIP_BATCH_RESPONSE_SIZE * 2]; // 1byteを2byteに分けて受信するため、254要素の2倍のバッファを確保
            mReceiveOffset = 0;
            break;
            
        case 3:
        case 7:
            mReceiveData = new byte[6];
            mReceiveOffset = 0;
            break;

        default:
            break;
        }
        // The boolean from checkPrinterResponse is not used. An incomplete reply leaves
        // receivedData unchanged and no exception is raised.
        checkPrinterResponse(receivedData, response, receivableSize);
    }
    
    /**
     * プリンタ情報の受信処理 （指定サイズまで）
     * @param receivedData 受信データ格納先の配列
     * @param receivableSize 取得するプリンタステータスの種別
     * @param receiveTimeout 受信タイムアウト時間
     */
    protected void analyzeReceiveData(int[] receivedData, int receivableSize, int receiveTimeout) throws PrinterException {
        int receiveMode = 0;
        // Only kind 8 resets the buffer and passes 1 as the receive mode. Other kinds pass 0, and
        // kinds 3 and 7 continue with whatever buffer is already in place.
        if (receivableSize == 8) {
            mReceiveData = new byte[DIP_BATCH_RESPONSE_SIZE * 2]; // 1byteを2byteに分けて受信するため、254要素の2倍のバッファを確保
            mReceiveOffset = 0;
            receiveMode = 1;
        }

        // Each receive gets the time left before the deadline; with 1000 and 300 already spent, it
        // passes 700. The loop has no timeout exit of its own. It ends when a value completes or
        // when a call inside it throws.
        long limit = new Date().getTime() + receiveTimeout;
        long nowTime;
        do {
            nowTime = new Date().getTime();
        } while (!checkPrinterResponse(receivedData, mPortManager.receive(receiveMode, (int)(limit - nowTime)), receivableSize));
    }

    /**
     * Scans one received chunk for a value of the requested kind, stores it in receivedData and
     * returns true once the value is complete. Null or empty input returns false. Kinds 8, 3 and 7
     * keep their progress in mReceiveData and mReceiveOffset, so one value can span several
     * chunks.
     */
    private boolean checkPrinterResponse(int[] receivedData, byte[] receivedBytes, int receivableSize) throws PrinterException {
        boolean result = false;

        if (receivedBytes != null && receivedBytes.length != 0) {
            switch (receivableSize) {
            case 1:
                // Kind 1: any byte with the top bit set counts as status. When several appear in
                // one chunk, the last one wins.
                for (int i = 0; i < receivedBytes.length; i++) {
                    if ((receivedBytes[i] & 0x80) > 0) { // プリンタステータスの復号
                        receivedData[0] = receivedBytes[i] & 0xff;
                        result = true;
                    }
                }
                break;
            case 2:
                // Kind 2: receivedData[0] holds the request on entry. A byte from 0x50 to 0x5F
                // whose low four bits match it replaces that value, so a request of 0x03 is
                // answered by 0x53.
                for (int i = 0; i < receivedBytes.length; i++) {
                    // 0x50～0x5Fで下位4bitが要求と一致する応答
                    if (receivedBytes[i] >= 0x50 && receivedBytes[i] <= 0x5F
                            && (receivedData[0] & 0x0F) == (receivedBytes[i] & 0x0F)) {
                        receivedData[0] = receivedBytes[i] & 0xff;
                        result = true;
                    }
                }
                break;
            case 8:
                for (int i = 0; i < receivedBytes.length; ++i) {
                    // Kind 8: only bytes whose high four bits are zero carry data, four bits each.
                    // Any other byte restarts assembly at offset 0.
                    if ((receivedBytes[i] & 0xF0) == 0x0) {
                        mReceiveData[mReceiveOffset++] = (byte)(receivedBytes[i] & 0x0F);
                        if (mReceiveOffset == (DIP_BATCH_RESPONSE_SIZE * 2)) {
                            for (int ii = 0, j = 0; ii < mReceiveOffset; ii += 2, j++) {
                                // Each pair is low half first, so 0x05 followed by 0x0A rebuilds
                                // 0xA5. The cast to byte stores that as -91 in the int array,
                                // which is why later readers mask with 0xff.
                                receivedData[j] = (byte)((mReceiveData[ii + 1] << 4) + mReceiveData[ii]); // 2byteのArray値から問い合わせコマンドの返り値（1byte）を復元
                            }
                            // Returns as soon as the buffer is full; any later bytes in this chunk
                            // are not examined.
                            return true;
                        }
                    } else {
                        mReceiveOffset = 0;
                    }
                }
                break;
            case 3:
            case 7:
                for (int i = 0; i < receivedBytes.length; i++) {
                    // Kinds 3 and 7: six hexadecimal characters form one value, and any non-hex
                    // byte restarts the count. For example, "0012F0" parses to 0x12F0, which is
                    // 4848.
                    boolean isNumber = ('0' <= (char)receivedBytes[i] && (char)receivedBytes[i] <= '9');
                    boolean isAlphabet = ('A' <= (char)receivedBytes[i] && (char)receivedBytes[i] <= 'F');
                    boolean isAlphabetS = ('a' <= (char)receivedBytes[i] && (char)receivedBytes[i] <= 'f');

                    if (!isNumber && !isAlphabet && !isAlphabetS) {
                        mReceiveOffset = 0;
                        continue;
                    }

                    mReceiveData[mReceiveOffset] = receivedBytes[i];
                    mReceiveOffset = mReceiveOffset + 1;

                    if(mReceiveOffset == 6) { // 16進数6文字分を受信した場合
                        String str = new String(mReceiveData);
                        try {
                            // Every stored character has already passed the hex test. If the parse
                            // still fails, 0 is stored instead of the exception being passed on.
                            receivedData[0] = Integer.parseInt(str, 16);
                        } catch (NumberFormatException e) {
                            receivedData[0] = 0;
                        }
                        return true;
                    }
                }
                break;
            default:
                break;
            }
        }

        return result;
    }

    /**
     * 画像ファイルサイズのチェックを行う（画像印刷時）
     *
     * @param commandId コマンドID（印刷時）
     * @param width 画像幅
     * @param height 画像高さ
     * @return true:範囲内、false:範囲外
     */
    @Override
    protected boolean checkImageFileSize(int commandId, int width, int height) {
        // Command IDs other than 10 and 200 return false.
        boolean result = false;
        switch (commandId) {
        case 10:
            // スタンプ登録品の大きさ…可変
            if (width <= REGISTER_STAMP_MAX_WIDTH && height <= REGISTER_STAMP_MAX_HEIGHT) { // 幅、高さが範囲内
                // Only one dimension has to fit within the print span. With a span of 576, 1000 by
                // 400 is accepted but 1000 by 800 is rejected.
                if ((width <= mMaxPrintSpan || height <= mMaxPrintSpan)) { // 幅、高さのいずれかが最大印字幅以内
                    // The estimate uses truncating width / 8. For example, 1016 by 500 gives 127 *
                    // 500 + 11 = 63511, which is accepted, while 1016 by 516 gives 65543 and is
                    // rejected.
                    if ((width / 8 * height + 11) < REGISTER_STAMP_MAX_SIZE) { // 画像サイズが範囲内
                        result = true;
                    }
                }
            }
            break;

        case 200:
            // The raster limits come from the protected setters. The span test is the same
            // either-dimension rule as for stamps.
            if (width <= mRasterBitImageMaxWidth && height <= mRasterBitImageMaxHeight) {
                if ((width <= mMaxPrintSpan || height <= mMaxPrintSpan)) {
                    result = true;
                }
            }
            break;
        
        default:
            break;
        }
        return result;
    }
    
    /**
     * Always throws PrinterException -1 instead of sending any text.
     */
    @Override
    public void sendTextEx(String str, CharacterBold characterBold, CharacterUnderline characterUnderline, CharacterReverse characterReverse, CharacterFont characterFont, CharacterScale characterScale, PrintAlignment printAlignment)
        throws PrinterException {
        throw new PrinterException(-1, "Failed to get handle.");
    }

    /**
     * キャラクターパラメータチェック
     *
     * @param characterUnderline 印刷時の文字の下線の有無と種類
     * @param characterScale 印刷時の文字サイズ
     * @return true:設定可能, false:設定不可能
     */
    @Override
    protected boolean checkParamSendTextEx(CharacterUnderline characterUnderline, CharacterScale characterScale) {
        boolean result = false;

        // Any of the three underline kinds combined with one of the four scales returns true.
        // Other combinations return false rather than throwing.
        switch (characterUnderline) {
        case UNDERLINE_CANCEL:
        case UNDERLINE_1:
        case UNDERLINE_2:
            if (characterScale.getValue() == CharacterScale.VERTICAL_1_HORIZONTAL_1.getValue() ||
                characterScale.getValue() == CharacterScale.VERTICAL_2_HORIZONTAL_1.getValue() ||
                characterScale.getValue() == CharacterScale.VERTICAL_1_HORIZONTAL_2.getValue() ||
                characterScale.getValue() == CharacterScale.VERTICAL_2_HORIZONTAL_2.getValue()) {
                result = true;
            }
            break;
        default:
            break;
        }

        return result;
    }    
    
    /**
    * バーコードの印刷（印刷時のコールバックメソッドを設定しない。）<br>
    * 例外はPrinterExceptionのエラーコードを参照。
    * @param barcodeSymbol 印刷するバーコードの種類
    * @param data バーコードとして印刷するデータ
    * @param moduleSize バーコードのモジュール幅
    * @param height 印刷時のバーコードの縦幅。値の範囲は1-255(0x01-0xFF)。<br>
    * @param hriPosition バーコードのHRI文字列を文字列印刷する場合の位置
    * @param hriFont バーコードのHRI文字列に対するフォント設定。
    * @param alignment 印刷時の文字列に対する水平方向のアライメント
    * @throws PrinterException
    */
    @Override
    public void printBarcode(BarcodeSymbol barcodeSymbol, String data, ModuleSize moduleSize, int height, HriPosition hriPosition, CharacterFont hriFont, PrintAlignment alignment) throws PrinterException {
        // Throws -12 before any validation when the port is not connected.
        if (!isConnect()) {
            String message = "Port closed.";
            throw new PrinterException(-12, message); // ポートが開かれていない場合
        }
        // The ratio is fixed at WIDE_WIDTH_3 for this entry point, so the ratio check in
        // checkParamPrintBarcode always passes here.
        NwRatio nwRatio = NwRatio.WIDE_WIDTH_3;
        checkParamPrintBarcode(barcodeSymbol, data, moduleSize, height, nwRatio);
        printBarcodeProcess(barcodeSymbol, data, moduleSize, height, hriPosition, hriFont,alignment, nwRatio);
    }
    
    /**
    * バーコードのパラメータチェック<br>
    * 例外はPrinterExceptionのエラーコードを参照。
    * @param barcodeSymbol 印刷するバーコードの種類
    * @param data バーコードとして印刷するデータ
    * @param moduleSize バーコードのモジュール幅
    * @param height 印刷時のバーコードの縦幅。値の範囲は1-255(0x01-0xFF)。<br>
    * @param nwRatio バーコードの細い幅と太い幅の比
    * @throws PrinterException
    */
    @Override
    protected void checkParamPrintBarcode(BarcodeSymbol barcodeSymbol, String data, ModuleSize moduleSize, int height, NwRatio nwRatio) throws PrinterException {
        // Checks run in the order module size, height, ratio, length, characters, and the first
        // failure throws. A rejected call therefore reports only one problem.
        switch (moduleSize) {
            case BARCODE_MODULE_WIDTH_2:
            case BARCODE_MODULE_WIDTH_3:
            case BARCODE_MODULE_WIDTH_4:
                break;
            default:
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
        }
        // バーコードの高さ
        if (height < 1 || 255 < height) {
            throw new PrinterException(-9999,
                                       String.format("Parameter is invalid.:%s is invalid.","height"));
        }
        switch (nwRatio) {
            case WIDE_WIDTH_1:
            case WIDE_WIDTH_2:
            case WIDE_WIDTH_3:
            case WIDE_WIDTH_4:
                break;
            default:
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s is invalid.", "nwRatio"));
        }
        // Length limits are 254 for CODE39, ITF and CODABAR and 255 for other symbols. Exceeding
        // them throws -102 before the character checks run.
        int dataLength = data.length();
        // データチェック　バーコードシンボルにより文字数制限が異なる
        switch (barcodeSymbol) {
            case BARCODE_SYMBOL_CODE39:
            case BARCODE_SYMBOL_ITF:
            case BARCODE_SYMBOL_CODABAR:
                if (254 < dataLength) {
                    throw new PrinterException(-102, String.format("Barcode data size is over %d bytes.", 254));
                }
                break;
            default:
                if (255 < dataLength) {
                    throw new PrinterException(-102, String.format("Barcode data size is over %d bytes.", 255));
                }
                break;
        }
        // データの文字種チェック　バーコードシンボルにより使用文字が異なる
        switch (barcodeSymbol) {
            case BARCODE_SYMBOL_CODE39:
                // CODE39 allows digits, upper-case letters, space and $ % + - . /. Lower case or
                // an empty string fails.
                if (!Pattern.compile("^[ \\$%\\+\\-\\./0-9A-Z]+$").matcher(data).matches()) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data"));
                }
                break;
            case BARCODE_SYMBOL_ITF:
                // ITF needs an even number of digits: 123456 passes, while 12345 fails on length
                // before its digits are checked.
                if (dataLength % 2 != 0) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data length"));
                }
                if (!Pattern.compile("^[0-9]+$").matcher(data).matches()) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data"));
                }
                break;
            case BARCODE_SYMBOL_CODABAR:
                // CODABAR must begin and end with A to D around at least one digit or listed
                // symbol. A123B passes; 123 and AB fail.
                if (!Pattern.compile("^[A-D][0-9\\+\\./:\\$\\-]+[A-D]$").matcher(data).matches()) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data"));
                }
                break;
            case BARCODE_SYMBOL_UPC_A:
            case BARCODE_SYMBOL_UPC_E:
                // UPC-A and UPC-E need exactly 11 digits, EAN13 and JAN13 need 12, and EAN8 and
                // JAN8 need 7. Any symbol not listed here, CODE128 included, throws.
                if (dataLength != 11) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data length"));
                }
                if (!Pattern.compile("^[0-9]+$").matcher(data).matches()) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data"));
                }
                break;
            case BARCODE_SYMBOL_EAN13:
            case BARCODE_SYMBOL_JAN13:
                if (dataLength != 12) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data length"));
                }
                if (!Pattern.compile("^[0-9]+$").matcher(data).matches()) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data"));
                }
                break;
            case BARCODE_SYMBOL_EAN8:
            case BARCODE_SYMBOL_JAN8:
                if (dataLength != 7) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data length"));
                }
                if (!Pattern.compile("^[0-9]+$").matcher(data).matches()) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data"));
                }
                break;
            default:
                throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "barcode Symbol"));
        } 
    }

    /**
    * バーコードのパラメータチェック(CODE128用)
    *
    * @param barcodeSymbol 印刷するバーコードの種類
    * @param data バーコードとして印刷するデータ
    * @param moduleSize バーコードのモジュール幅
    * @param height 印刷時のバーコードの縦幅。値の範囲は1-255(0x01-0xFF)。<br>
    * @throws PrinterException
    */
    @Override
    protected void checkParamPrintBarcode(BarcodeSymbol barcodeSymbol, byte[] data, ModuleSize moduleSize, int height) throws PrinterException {
        // Same module-size and height rules as the string overload. Data is instead limited to 255
        // bytes and only CODE128 is accepted.
        switch (moduleSize) {
            case BARCODE_MODULE_WIDTH_2:
            case BARCODE_MODULE_WIDTH_3:
            case BARCODE_MODULE_WIDTH_4:
                break;
            default:
                throw new PrinterException(-9999,
                                           String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
        }
        // バーコードの高さ
        if (height < 1 || 255 < height) {
            throw new PrinterException(-9999,
                                       String.format("Parameter is invalid.:%s is invalid.","height"));
        }
        // データサイズチェック
        if (255 < data.length) {
            throw new PrinterException(-102, String.format("Barcode data size is over %d bytes.", 255));
        }
        // Start Character が103から105の間であること、Stop Character 以外が0から102の間であること,Stop Characterが103以上であること
        switch (barcodeSymbol) {
            case BARCODE_SYMBOL_CODE128:
                // Bytes are read as unsigned values, and the first must be 103 to 105. For
                // example, {104, 33, 34, 106} passes.
                int start_character = data[0] & 0xff;
                if (103 > start_character || start_character > 105) {
                    throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data"));
                }
                
                // Index of the last byte. The loop checks only the bytes strictly between the
                // first and the last, each of which must be 0 to 102.
                int stop_character = data.length - 1;
                for (int i = 1; i < stop_character; i++) {
                    int barcode_char = data[i] & 0xff;
                    if (0 > barcode_char || barcode_char > 102) {
                        throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "data length"));
                    }
                }
                
                // The last byte must be 103 or more. In a one-byte array the first and last byte
                // are the same, so a single 104 passes all three checks.
                if ((data[stop_character] & 0xff) < 103) {
                    throw new PrinterException(-9999, "Parameter is invalid.:data is invalid.");
                }
                break;
            default:
                throw new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", "barcode Symbol"));
        }
    }
    
    /**
    * QRコードのパラメータチェック<br>
    * 例外はPrinterExceptionのエラーコードを参照。
    * @param correctionLevel エラー訂正レベル
    * @param errorCorrection エラー訂正
    * @param moduleSize モジュールの幅
    * @param model モデル
    * @throws PrinterException
    */
    @Override
    protected void checkParamPrintQRcode(int correctionLevel, ErrorCorrection errorCorrection, ModuleSize moduleSize, QrModel model) throws PrinterException {
        // エラー訂正レベル、モデルの設定値チェック
        checkModelIndependentParamPrintQRcode(correctionLevel, errorCorrection, model);
        // モジュール幅
        switch (moduleSize) {
        // The inherited model-independent checks run first; after them only module sizes 2 through
        // 11 are accepted.
        case QR_MODULE_SIZE_2:
        case QR_MODULE_SIZE_3:
        case QR_MODULE_SIZE_4:
        case QR_MODULE_SIZE_5:
        case QR_MODULE_SIZE_6:
        case QR_MODULE_SIZE_7:
        case QR_MODULE_SIZE_8:
        case QR_MODULE_SIZE_9:
        case QR_MODULE_SIZE_10:
        case QR_MODULE_SIZE_11:
            break;
        default:
            throw new PrinterException(-9999,
                                String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
        }
    }

    /**
    * DataMatrixのパラメータチェック<br>
    * 例外はPrinterExceptionのエラーコードを参照。
    * @param mode データタイプ
    * @param dataSize シンボルのサイズ
    * @param moduleSize モジュールの幅
    * @throws PrinterException
    */
    @Override
    protected void checkParamPrintDataMatrix(int mode, DataMatrixModule dataSize, ModuleSize moduleSize) throws PrinterException {
        // フィールドチェック
        checkParameterPrintDataMatrix(mode, dataSize);
        // モジュール幅
        switch (moduleSize) {
        // After the inherited field check, only DataMatrix module sizes 2 through 11 are accepted.
        case DATAMATRIX_MODULE_SIZE_2:
        case DATAMATRIX_MODULE_SIZE_3:
        case DATAMATRIX_MODULE_SIZE_4:
        case DATAMATRIX_MODULE_SIZE_5:
        case DATAMATRIX_MODULE_SIZE_6:
        case DATAMATRIX_MODULE_SIZE_7:
        case DATAMATRIX_MODULE_SIZE_8:
        case DATAMATRIX_MODULE_SIZE_9:     
        case DATAMATRIX_MODULE_SIZE_10:
        case DATAMATRIX_MODULE_SIZE_11:    
            break;
        default:
            throw new PrinterException(-9999,
                                String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
        }
    }

    /**
    * PDF417のパラメータチェック
    * @param errorCorrectionLevel エラー訂正レベル
    * @param errorCorrection エラー訂正
    * @param fixedColumnSize コード語の列数
    * @param fixedLineSize コード語の行数
    * @param moduleSize モジュール幅
    * @param moduleHeightPer1DotSize モジュールの高さ
    * @param aspectRatio PDF417のアスペクト比
    * @throws PrinterException
    */
    @Override
    protected void checkParamPrintPDF417(int errorCorrectionLevel, ErrorCorrection errorCorrection, int fixedColumnSize, int fixedLineSize, ModuleSize moduleSize,
                                  int moduleHeightPer1DotSize, Pdf417Symbol aspectRatio) throws PrinterException {
        // フィールドチェック
        checkParameterPrintPDF417(errorCorrectionLevel, errorCorrection, fixedColumnSize, fixedLineSize, moduleHeightPer1DotSize, aspectRatio
                        , String.format("PDF417 data size is over %d bytes.", PDF417_DATA_SIZE_MAX)
                        , PDF417_DATA_SIZE_MAX
                        , PDF417_MODULE_HEIGHT_MIN
                        , PDF417_MODULE_HEIGHT_MAX);
        // モジュール幅
        switch (moduleSize) {
        // This class's limits (1023 bytes of data, module height 2 to 85) go to the inherited
        // PDF417 check first; after it only module widths 2 through 8 pass.
        case PDF417_MODULE_WIDTH_2:
        case PDF417_MODULE_WIDTH_3:
        case PDF417_MODULE_WIDTH_4:
        case PDF417_MODULE_WIDTH_5:
        case PDF417_MODULE_WIDTH_6:
        case PDF417_MODULE_WIDTH_7:
        case PDF417_MODULE_WIDTH_8:
            break;
        default:
            throw new PrinterException(-9999,
                                String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
        }
    }

    /**
    * カッティング要求（非対応）
    *
    * @param cuttingMethod カッティング方法
    * @throws PrinterException
    */
    @Override
    public void cutPaper(CuttingMethod cuttingMethod) throws PrinterException {
        // cutPaper, openDrawer, buzzer and externalBuzzer all throw -1 with the same handle
        // message, whatever arguments they receive.
        throw new PrinterException(-1, "Failed to get handle.");
    }

    /**
     * ドロアオープン（非対応）
     *
     * @param drawerNum ドロア番号
     * @param pulseWidth ドロアへの通信パルスの幅
     * @throws PrinterException
     */
    @Override
    public void openDrawer(DrawerNum drawerNum, PulseWidth pulseWidth) throws PrinterException {
        throw new PrinterException(-1, "Failed to get handle.");
    }

    /**
     * ブザー要求（非対応）<br>
     * 例外はPrinterExceptionのエラーコードを参照。
     * @param count ブザー回数
     * @param milliSecond ON,OFF間隔（ms単位）
     * @throws PrinterException
     */
    @Override
    public void buzzer(int count, int milliSecond) throws PrinterException {
        throw new PrinterException(-1, "Failed to get handle.");
    }

    /**
     * 外部接続のブザーにブザー要求（非対応）<br>
     * 例外はPrinterExceptionのエラーコードを参照。
     *
     * @param buzzerPattern ブザーのパターン
     * @param count 実行回数
     * @throws PrinterException
     */
    @Override
    public void externalBuzzer(BuzzerPattern buzzerPattern, int count) throws PrinterException {
        throw new PrinterException(-1, "Failed to get handle.");
    }

    /**
     * データファイル（PRNファイル等）を送信（非対応）<br>
     * 例外はPrinterExceptionのエラーコードを参照。
     * @param filePath データファイルの絶対パス
     * @param alignment 印刷時のアライメント
     * @throws PrinterException
     */
    @Override
    public void sendDataFile(String filePath, PrintAlignment alignment) throws PrinterException {
        // The data-file, logo and style-sheet operations all throw -1 with a port message,
        // whatever arguments they receive.
        throw new PrinterException(-1, "The port which cannot be used was specified.");
    }

    /**
     * データファイル（PRNファイル等）を送信（非対応）<br>
     * 例外はPrinterExceptionのエラーコードを参照。
     * @param filePath データファイルの絶対パス
     * @param alignment 印刷時のアライメント
     * @param dithering BMPファイルの印刷設定
     * @throws PrinterException
     */
    @Override
    public void sendDataFile(String filePath, PrintAlignment alignment, Dithering dithering) throws PrinterException {
        throw new PrinterException(-1, "The port which cannot be used was specified.");
    }

    /**
     * ロゴ印刷（非対応）<br>
     * 例外はPrinterExceptionのエラーコードを参照。
     * @param filePath ロゴ
     * @param alignment 印刷時のアライメント
     * @throws PrinterException
     */
    @Override
    public void printLogo(String filePath, PrintAlignment alignment) throws PrinterException {
        throw new PrinterException(-1, "The port which cannot be used was specified.");
    }

    /**
     * ユーザー領域に登録済みのロゴを削除（非対応）
     * @param logoId ロゴ
     * @throws PrinterException
     */
    @Override
    public void unregisterLogo(String logoId) throws PrinterException {
        throw new PrinterException(-1, "The port which cannot be used was specified.");
    }

    /**
     * テキストファイルをプリンタに登録する（非対応）
     * @param filePath テキストファイルの絶対パス
     * @param styleSheetId スタイルシートを指定する番号
     * @throws PrinterException
     */
    @Override
    public void registerStyleSheet(String filePath, int styleSheetId) throws PrinterException{
        throw new PrinterException(-1, "The port which cannot be used was specified.");
    }

    @Override
    public void unregisterStyleSheet(int styleSheetId) throws PrinterException{
        throw new PrinterException(-1, "The port which cannot be used was specified.");
    }

    /**
     * 国際文字セットの有効状態確認。　17はコードページフォント搭載プリンタの場合のみ設定可能。
     * 
     * @param inValue 国際文字セット
     * @return 設定可否　true:設定可能,false:設定不可
     */
    private boolean checkInternationalCharacter(int inValue) {
        // Values 0 to 12 are always valid and 17 only with code-page fonts; 13 to 16 and
        // everything else fail. The answer for 17 can change once initializePrinter has stored the
        // IDs.
        boolean result = false;
        switch (inValue) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
            result = true;
            break;
        // コードページフォント搭載プリンタの場合のみ使用可能とする。
        case 17:
            if (isCodePageFontPackage()) {
                result = true;
            }
            break;
        default:
            break;
        }
        return result;
    }

    @Override
    public int setInternationalCharacter(int inValue) {
        // Uses the same rule as checkInternationalCharacter. A rejected value leaves
        // mInternationalCharacter and the change flag untouched, and the current value is
        // returned, so callers detect rejection by comparing the result with their input.
        switch (inValue) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
            mInternationalCharacter = inValue;
            mChangeInternationalCharacter = true;
            break;
        // コードページフォント搭載プリンタの場合のみ使用可能とする。
        case 17:
            if (isCodePageFontPackage()) {
                mInternationalCharacter = inValue;
                mChangeInternationalCharacter = true;
            }
            break;
        default:
            break;
        }
        return mInternationalCharacter;
    }

    /**
     * コードページの有効状態確認
     * 
     * @param inValue コードページ
     * @return 設定可否　true:設定可能,false:設定不可
     */
    private boolean checkCodePage(int inValue) {
        // 1 and 16 are always valid, while 37 and 45 to 48 need code-page fonts. This is exactly
        // the set that convertCharsetName maps to a charset name.
        boolean result = false;
        switch (inValue) {
        // 搭載プリンタに関わらず設定可能なもの
        case CODE_PAGE_JAPAN_DEFAULT:
        case CODE_PAGE_OTHER_DEFAULT:
            result = true;
            break;
        // コードページフォント搭載の場合のみ、設定可能なもの
        case 37:
        case 45:
        case 46:
        case 47:
        case 48:
            if (isCodePageFontPackage()) {
                result = true;
            }
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Read only by checkImageFileSize for command 200.
     */
    protected void setRasterBitImageMaxWidth(int value) {
        mRasterBitImageMaxWidth = value;
    }
    
    protected void setRasterBitImageMaxHeight(int value) {
        mRasterBitImageMaxHeight = value;
    }
    
    /**
     * Used by both the stamp and the raster branch of checkImageFileSize.
     */
    protected void setMaxPrintSpan(int value) {
        mMaxPrintSpan = value;
    }

    protected void setCpuId(int value) {
        mCpuId = value;
    }

    /**
     * Should be set before code-page decisions are made. While it is 0, any CPU ID other than 255
     * meets the CPU condition.
     */
    protected void setMinimumCodePageCpuId(int value) {
       mMinimumCodePageCpuId = value;
    }

    protected void setRomId(int value) {
        mRomId = value;
    }

    private boolean isCodePageFontPackage() {
        boolean result = false;
        // True only when the CPU ID is known and at least mMinimumCodePageCpuId and the ROM ID
        // equals 8. For example, CPU 20 with a minimum of 16 and ROM 8 gives true, and the same
        // CPU with ROM 0 gives false.
        if (mCpuId == CPU_ID_UNSUPPORTED 
       		|| mCpuId < mMinimumCodePageCpuId
            || mRomId == ROM_ID_ORIGINAL_FONTS 
            || mRomId != ROM_ID_CODE_PAGE_FONTS) {
            // 不明の場合もCode Page非対応。
            // codePage未対応の場合
            result = false;
        } else {
            // codePage対応の場合
            result = true;
        }
        return result;
    }

    /**
     * プリンタステータス受信バイト配列の設定
     * 
     * @param receivedData 設定先のバイト配列
     * @param value 受信した整数配列
     */
    @Override
    protected void setFunctionSettingValue(byte[] receivedData, int[] value) throws PrinterException {
        // The target must hold at least 254 bytes, and value must have at least 254 entries. Each
        // int is cut to its low 8 bits, so -91 from the decode step becomes the byte 0xA5 again.
        if (receivedData == null || receivedData.length < DIP_BATCH_RESPONSE_SIZE) { // 設定先の配列が足りない場合はエラー
            throw new PrinterException(-9999, 
                                       String.format("Parameter is invalid.:buffer size is less than %d.", DIP_BATCH_RESPONSE_SIZE));
        }

        for (int i = 0; i < DIP_BATCH_RESPONSE_SIZE; i++) {
            receivedData[i] = (byte)(value[i] & 0xff);
        }
    }

    /**
     * ファイル存在確認
     *
     * @param filePath ファイルパス
     * @return true:存在する
     */
    @Override
    protected boolean checkFile(String filePath) throws PrinterException {
        boolean result = false;
        // Passes false as the second argument of the inherited checkFiles and returns its answer
        // unchanged.
        result = checkFiles(filePath, false);

        return result;
    }

    /**
     * 文字コード表からキャラクターセット取得<br>
     * コードページと実機のキャラクターセットの対応付けを行う。<br>
     * SJIS, Cp864, Cp1250, Cp1251, Cp1252, Cp1253, Cp1254
     * @param inValue コードページ
     * @return キャラクターセット
     */
    private String convertCharsetName(int inValue) {
        String result = "";
        // Maps each code page to a Java charset name. Unknown code pages return the empty initial
        // value.
        switch (inValue) {
        case CODE_PAGE_JAPAN_DEFAULT:
            result = "SJIS";
            break;
        case 37:
            result = "Cp864";
            break;
        case 45:
            result = "Cp1250";
            break;
        case 46:
            result = "Cp1251";
            break;
        case CODE_PAGE_OTHER_DEFAULT:
            result = "Cp1252";
            break;
        case 47:
            result = "Cp1253";
            break;
        case 48:
            result = "Cp1254";
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * ロゴID範囲チェック
     *
     * @param logoId ロゴID
     * @return true:0x00 ～ 0x7F
     */
    @Override
    public boolean checkLogoId(int logoId) {
        // Accepts 0 through 127 inclusive; 128 and -1 both fail.
        return (0x00 <= logoId && logoId <= 0x7F);
    }

    /**
     * エラーが発生しているか判断する
     *
     * @param printerStatus プリンターステータス
     * @param mask 対象のステータスに対応するbit
     * @return true:エラーが発生している
     */
    @Override
    protected boolean isStatusError(int printerStatus, int mask) {
        // Reports an error unless the masked bits equal exactly 0x80. Status 0x81 with mask 0x81
        // is an error, 0x80 with mask 0xC0 is not, and a mask without bit 0x80 always reports an
        // error.
        return !((printerStatus & mask) == 0x80);
    }
}
