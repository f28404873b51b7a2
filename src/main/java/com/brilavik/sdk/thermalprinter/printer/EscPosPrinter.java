package com.brilavik.sdk.thermalprinter.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brilavik.sdk.thermalprinter.PrinterException;
import com.brilavik.sdk.thermalprinter.data.TcpRequestPacket;
import com.brilavik.sdk.thermalprinter.port.BluetoothManager;
import com.brilavik.sdk.thermalprinter.port.ManagerBase;
import com.brilavik.sdk.thermalprinter.port.TcpManager;
import com.brilavik.sdk.thermalprinter.port.UsbManager;
import com.brilavik.sdk.thermalprinter.printerenum.BarcodeSymbol;
import com.brilavik.sdk.thermalprinter.printerenum.BuzzerPattern;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterBold;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterFont;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterReverse;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterScale;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterUnderline;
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
import com.brilavik.sdk.thermalprinter.util.FileUtil;
import com.brilavik.sdk.thermalprinter.util.LogCatUtil;
import com.brilavik.sdk.thermalprinter.util.RLETool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Class to control the esc/pos printer of the interface.
 */
public class EscPosPrinter extends PrinterBase {
	private static final String CLASS_NAME = "EscPosPrinter";
	//! Paper width, constant
	protected static final int PAPER_WIDTH_CONSTANT = 0;
	//! Paper width, variable RP
	protected static final int PAPER_WIDTH_VARIABLE_RP = 1;
	
	//! Command select Barcode parameter RP
	protected static final int BARCODE_PARAMETER_TYPE_RP = 1;
	//! Command select Barcode parameter MPB
	protected static final int BARCODE_PARAMETER_TYPE_MP_B = 2;
	
	//! Barcode symbol value: CODE93
	private static final int BARCODE_SYMBOL_CODE93 = 72;
	//! Barcode symbol value: CODE128
	private static final int BARCODE_SYMBOL_CODE128 = 73;
	
	//! Maximum height of writable graphic data in PDF417
	protected static final int PDF417_MODULE_HEIGHT_MAX = 127;
	//! Minimum height of writable graphic data in PDF417
	protected static final int PDF417_MODULE_HEIGHT_MIN = 2;
	//! Maximum data capacity that can be written in PDF417
	protected static final int PDF417_DATA_SIZE_MAX = 499;
	
	
	//! Command string: printer initialization
	protected static final byte[] INITIALIZE_PRINTER = { 0x1B, 0x40 };
	//! Command: printer recovery
	private static final int COMMAND_PRINTER_RESET = 1001;
	//! Command string: printer ID transmission
	protected static final byte[] SEND_PRINTER_ID = { 0x1D, 0x49, 0x01 };
	//! Command string: image most significant bit selection
	protected static final byte[] SELECT_IMAGE_LSB_MSB = { 0x12, 0x3D };
	//! Command string: image most significant bit selection MSB
	protected static final byte[] IMAGE_MSB = { 0x01 };
	//! Command string: image most significant bit selection LSB
	private static final byte[] IMAGE_LSB = { 0x00 };
	//! Command string: automatic status response setting
	protected static final byte[] AUTO_STATUS_RESPONSE = { 0x1D, 0x61 };
	//! Command character string: automatic status response ON.
	protected static final byte[] AUTO_STATUS_RESPONSE_ON = {(byte)0xFF};
	//! Command string: function setting request
	protected static final byte[] FUNCTION_SET_RESPONCE = { 0x12, 0x6C, 0x00 };
	//! Command string: Bluetooth devices name acquisition
	private static final byte[] READING_BLUETOOTH_DEVICE_NAME = { 0x12, 0x69, 0x34 };
	//! Command string: selection of international character settings
	private static final byte[] SELECT_INTERNATIONAL_CHARACTER = { 0x1B, 0x52 };
	//! Command string: selection of character code table
	private static final byte[] SELECT_CHARA_CODE_TABLE = { 0x1B, 0x74 };
	//! Command string: kanji code system selection
	private static final byte[] SELECT_KANJI_CODE_SYSTEM = { 0x1C, 0x43 };
	//! Kanji code system: JIS
	private static final byte[] KANJI_CODE_SYSTEM_JIS = { 0x00 };
	//! Kanji code system: Shift JIS
	private static final byte[] KANJI_CODE_SYSTEM_SJIS = { 0x01 };
	//! Command string: kanji mode cancellation
	protected static final byte[] CANCEL_KANJI_MODE = { 0x1C, 0x2E };
	//! Command string: bold setting
	private static final byte[] SET_BOLD = { 0x1B, 0x45 };
	//! Bold setting: off
	private static final byte[] BOLD_DEFAULT = { 0x00 };
	//! Bold setting: on
	private static final byte[] BOLD = { 0x01 };
	//! Command string: underline setting
	private static final byte[] SET_UNDERLINE = { 0x1C, 0x2D };
	
	//! Command string: underline setting (kanji)
	private static final byte[] SET_KANJI_UNDERLINE = { 0x1B, 0x2D };
	
	//! Command string: reverse/white and black inversion setting
	private static final byte[] SET_REVERSE = { 0x1D, 0x42 };
	//! Reverse/white and black inversion setting: off
	private static final byte[] REVERSE_DEFAULT = { 0x00 };
	//! Reverse/white and black inversion setting: on
	private static final byte[] REVERSE = { 0x01 };
	//! Command string: font selection
	private static final byte[] SELECT_FONT_SIZE = { 0x1B, 0x4D };
	//! Command string: font selection (kanji)
	private static final byte[] SELECT_KANJI_FONT_SIZE = { 0x12, 0x2E };
	//! Font type: B
	private static final byte[] FONT_SIZE_16 = { 0x01 };
	//! Font type: A
	private static final byte[] FONT_SIZE_24 = { 0x00 };
	//! Command string: character size change settings
	private static final byte[] SELECT_CHARA_SIZE = { 0x1D, 0x21 };
	//! Command string: position setting (print position selection)
	private static final byte[] SET_POSITION = { 0x1B, 0x61 };
	//! Command string: paper feed
	private static final byte[] FEED_FORWARD_PAPER = { 0x1B, 0x4A, 0x00};
	//! Command string: print raster bit image
	private static final byte[] PRINT_RASTER_BIT_IMAGE = { 0x1D, 0x76, 0x30 };
	//! Command string: tag processing
	private static final byte[] START_TAG_PROCESSING = { 0x1D, 0x7B, 0x30 };
	//! Command string: tag registration
	private static final byte[] REGISTER_STAMP = { 0x1D, 0x38, 0x4C, 0x00, 0x00, 0x00, 0x00, 
													0x30, 0x43, 0x30, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x31 };
	//! Command string: tag printing
	private static final byte[] PRINT_STAMP = { 0x1D, 0x28, 0x4C, 0x06, 0x00, 0x30, 0x45, 0x00, 0x00, 0x01, 0x01 };
	//! Command string: tag unregistration
	private static final byte[] UNREGISTER_STAMP = { 0x1D, 0x28, 0x4C, 0x04, 0x00, 0x30, 0x42, 0x00, 0x00 };
	//! Command string: style sheet registration of the tag
	private static final byte[] REGISTER_STYLE_SHEET = { 0x1D, 0x7B, 0x31 };
	//! Command string: style sheet unregistration of the tag.
	private static final byte[] UNREGISTER_STYLE_SHEET = { 0x1D, 0x7B, 0x32 };
	//! Command string: running response request
	private static final byte[] EXECUTION_RESPONSE_REQUEST = { 0x12, 0x71 };
	//! Command string: remaining capacity of user area
	private static final byte[] USER_AREA_REMAINING_CAPACITY_RESPONSE = { 0x12, 0x2A, 0x32 };
	//! Command string: remaining capacity of user area (only the command format can be used)
	private static final byte[] ARRANGE_USER_AREA_REMAINING_CAPACITY_RESPONSE = { 0x12, 0x2A, 0x36 };
	//! Command string: remaining capacity of NV memory
	private static final byte[] NV_GRAPHICS_MEMORY_REMAINING_CAPACITY = { 0x1D, 0x28, 0x4C, 0x02, 0x00, 0x30, 0x03 };
	//! Command string: bit image registration key code
	private static final byte[] NV_GRAPHICS_MEMORY_KEY_CODE = { 0x1D, 0x28, 0x4C, 0x04, 0x00, 0x30, 0x40, 0x4B, 0x43 };
	//! Command string:barcode printing
	private static final byte[] PRINT_BARCODE = { 0x1D, 0x6B };
	//! Command string: barcode horizontal size setting
	private static final byte[] BARCODE_HORIZONTAL_SIZE = { 0x1D, 0x77 };
	//! Command string: barcode height setting
	private static final byte[] BARCODE_HEIGHT = { 0x1D, 0x68 };
	//! Command string: Barcode NW ratio setting
	private static final byte[] BARCODE_NW_RATIO = { 0x12, 0x3A };
	//! Command string: HRI letter size setting
	private static final byte[] HRI_CHARACTER_SIZE = { 0x1D, 0x66 };
	//! Command string: HRI print position setting
	private static final byte[] HRI_PRINT_POSITION = { 0x1D, 0x48 };
	//! Command string: print PDF417 code
	private static final byte[] PRINT_PDF417 = { 0x1D, 0x70, 0x00 };
	//! Command string: PDF417 Row height setting
	private static final byte[] PDF_ROW_HEIGHT = { 0x1D, 0x6F };
	//! Command string: PDF417 Narrow width setting
	private static final byte[] PDF_NARROW_WIDTH = { 0x1D, 0x6E };
	//! Command string: print QR code
	private static final byte[] PRINT_QRCODE = { 0x1D, 0x70, 0x01 };
	//! Command string: QR code module size setting
	private static final byte[] QRCODE_MODULE_SIZE = { 0x12, 0x3B };
	//! Command string: print DataMatrix code
	private static final byte[] PRINT_DATAMATRIX = { 0x1D, 0x70, 0x02 };
	//! Command string: print MaxiCode
	private static final byte[] PRINT_MAXICODE = { 0x1D, 0x70, 0x03 };
	//! Command string: GS1 DataBar (Stacked) printing
	private static final byte[] PRINT_GS1_STACKED = { 0x1D, 0x70, 0x04, 0x00 };
	//! Command string: GS1 DataBar (Stacked Omnidirectional) printing
	private static final byte[] PRINT_GS1_STACKED_OMNIDIR = { 0x1D, 0x70, 0x04, 0x01 };
	//! Command string: GS1 DataBar (Expanded Stacked) printing
	private static final byte[] PRINT_GS1_EXPANDED_STACKED = { 0x1D, 0x70, 0x04, 0x02 };
	//! Command string: paper cutting
	private static final byte[] CUT_PAPER = { 0x1D, 0x56, 0x00, 0x00 };
	//! Command string: pulse generation
	private static final byte[] GENERATE_PULSE = { 0x10, 0x14, 0x01 };
	//! Command string: built-in buzzer
	private static final byte[] BUZZER = { 0x1B, 0x1E };
	//! Command string: external buzzer
	private static final byte[] EXTERNAL_BUZZER = { 0x1B, 0x28, 0x41, 0x03, 0x00, 0x61 };
	//! Command string: real-time reset request
	private static final byte[] REALTIME_RESET = { 0x13, 0x28, 0x72, 0x65, 0x73, 0x65, 0x74, 0x13, 0x72, 0x65, 0x73, 0x65, 0x74, 0x29 };
	//! Command string: real-time command
	private static final byte[] REAL_TIME_COMMAND = { 0x1D, 0x28, 0x44,  0x03, 0x00, 0x14, 0x01, 0x01};

	//! Command string: function setting request
	private static final byte[] RESPONSE_FUNCTION_SETTING = { 0x12, 0x6C, 0x00 };
	
	/*
	 * Definition Of Command.
	 */
	//! Command: printer initialization
	protected static final int COMMAND_INITIALIZE_PRINTER = 1000;
	
	//! Size of the function setting response
	protected static final int FUNCTION_SETTING_RESPONSE_SIZE = 40;
	//! Command: Response request function setting value
	private static final int COMMAND_RESPONSE_FUNCTION_SETTING = 2000;
	
	//! Maximum tag number
	private static final int REGISTER_STAMP_MAX_NUM = 126;
	//! Minimum tag number
	private static final int REGISTER_STAMP_MIN_NUM = 32;
	//! Maximum width of a tag image
	private static final int REGISTER_STAMP_MAX_WIDTH = 2400;
	//! Maximum height of a tag image
	private static final int REGISTER_STAMP_MAX_HEIGHT = 2304;

	//! Maximum number of styles in a style sheet
	private static final int REGISTER_STYLE_SHEET_MAX_STYLE = 64;
	//! Maximum value of style sheet number
	private static final int REGISTER_STYLE_SHEET_MAX_NUM = 4;
	//! Minimum value of style sheet number
	private static final int REGISTER_STYLE_SHEET_MIN_NUM = 1;
	
	/* Printable range*/
	//! Maximum print range
	protected static final int MAX_PRINT_SPAN_384 = 384;
	//! Maximum print range
	private static final int MAX_PRINT_SPAN_512 = 512;
	//! Maximum print range
	private static final int MAX_PRINT_SPAN_432 = 432;
	//! Maximum print range
	protected static final int MAX_PRINT_SPAN_576 = 576;
	//! Maximum print range
	private static final int MAX_PRINT_SPAN_360 = 360;
	
	//! Print span setting value for 360 dots
	private static final int PRINT_SPAN_360 = 0x00;
	//! Print span setting value for 512 dots
	private static final int PRINT_SPAN_512 = 0x08;
	//! Print span setting value for 432 dots
	private static final int PRINT_SPAN_432 = 0x10;
	//! Print span setting value for 576 dots
	private static final int PRINT_SPAN_576 = 0x18;
	
	//! Maximum width of a raster bit image
	private static final int PRINT_RASTER_BIT_IMAGE_MAX_WIDTH = 2400;
	//! Maximum height of a raster bit image
	private static final int PRINT_RASTER_BIT_IMAGE_MAX_HEIGHT = 2400;
	
	//! Minimum height per module of GS1 DataBar Truncated
	public static final int GS1_STACKED_SIZE = 13;
	//! Minimum height of GS1 DataBar Stacked Omnidirectional
	private static final int GS1_OMNI_HEIGHT_MIN = (GS1_STACKED_SIZE * 2) + 7;
	//! Maximum data size of GS1 DataBar Expanded
	public static final int MAX_GS1_EXPANDED_SIZE = 255;

	//! Maximum data size of barcode
	public static final int BARCODE_SIZE_MAX = 150;
	
	//! Real time command setting: none.
	protected static final int REAL_TIME_COMMAND_SETTING_NONE = 0;
	//! Real time command setting: use command.
	protected static final int REAL_TIME_COMMAND_SETTING_COMMAND = 1;
	//! Real time command setting: clear bit 2 of function setting 2
	protected static final int REAL_TIME_COMMAND_SETTING_FUNCTION_SETTING_2_2_0 = 220;
	//! Real time command setting: clear bit 3 of function setting 3
	protected static final int REAL_TIME_COMMAND_SETTING_FUNCTION_SETTING_3_3_0 = 330;
	//! Real time command setting: set bit 3 of function setting 13
	protected static final int REAL_TIME_COMMAND_SETTING_FUNCTION_SETTING_13_3_1 = 1331;
	
	//! Timeout length before restoring to the status before prompt is sent
	protected static final int TIMEOUT_BEFORE_RECOVERY = 10000;

	//! Mask of paper size
	protected static final byte MS_MUSK_PAPER_SIZE = 0x18;
	//! Number of maximum paper size (selectable)
	protected static final int MS_NUM_PAPER_SIZE = 3;
	//! Printer ID size
	protected static final int PRINTER_ID_SIZE = 1;

	//! Longest receive time, for logging
	private static long max_time = 0L;

	//! Printer ID
	protected byte PRINTER_ID;

	//! Parameter type of printGS1DataBarStacked()
	protected int GS1_STACKED_PARAMETER_TYPE;
	//! Parameter type of printGS1DataBarStackedOmnidirectional()
	protected int GS1_STACKED_OMNI_DIRECTIONAL_PARAMETER_TYPE;
	//! Parameter type of printGS1DataBarExpandedStacked()
	protected int GS1_EXPANDED_STACKED_PARAMETER_TYPE;

	//! Parameter type of printBarcode()
	protected int BARCODE_PARAMETER_TYPE;
	//! Parameter type of DataMatrix
	protected int DATAMATRIX_PARAMETER_TYPE;
	//! Parameter type of PDF417
	protected int PDF417_PARAMETER_TYPE;
	//! Parameter type of QR code
	protected int QRCODE_PARAMETER_TYPE;
	//! Printable paper width
	protected int PAPER_WIDTH_VARIABILITY;	
	//! Way to enable the real-time commands
	protected int REAL_TIME_COMMAND_SETTING_WAY;
	//! Corresponding external buzzer
	protected Boolean EXTERNAL_BUZZER_CAPABILITY;
	//! Supports style sheet registration
	protected Boolean REGISTER_STYLE_SHEET_CAPABILITY;
	//! Supports style sheet unregistration
	protected Boolean UNREGISTER_STYLE_SHEET_CAPABILITY;
	//! Support HTML
	protected Boolean HTML_FILE_CAPABILITY;
	//! Support RLE compression
	protected Boolean RLE_CAPABILITY;
	//! Supporting built-in buzzer
	protected Boolean BUZZER_CAPABILITY;

	//! Maximum print range
	protected int mMaxPrintSpan;
	
	//! Flag to judge battery equipment
    protected Boolean BATTERY_EQUIPPED;
	//! Supports drawer opening
	protected Boolean DRAWER_OPEN_CAPABILITY;
    
    /**
     * Function setting changed command string
     */
	private byte[] mChangeFunctionSetting = {0x12, 0x77, 0x00, 0x00, 0x00};

	
	/**
	 * Constructor.
	 * @param port_Type is an Integer:Port type for communication is specified.
	 * @param printer_Model is an Integer:Printer model is specified.
	 * @param line_Width is an Integer:Printable line width is specified.
	 * @param ASB is a Integer:Status of ASB changes.
	 * @param ASB_details_flag is a Integer:Detail information settings of ASB changes
	 */
	public EscPosPrinter(int port_Type, int printer_Model, int line_Width, int ASB,
			int ASB_details_flag) {
		super(port_Type, printer_Model, line_Width, ASB, ASB_details_flag);
	}

	/**
	 * Initialize the printer
	 */
	@Override
	public void initializePrinter(int is_recovery, int recovery_flag ) throws PrinterException {
		final String METHOD_NAME = "initializePrinter";
		int[] receive_string = new int[1];
		boolean isStatus = false;

		LogCatUtil.debug(CLASS_NAME, METHOD_NAME, 2, 
				"analyzeReceiveData Start");

		try {
			// It sleeps so that the printer does not detect receive data.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Transmitting the printer ID acquisition command
		try {
			byte[] buff;
			buff = joinByteArrays(null, AUTO_STATUS_RESPONSE);
			buff = joinByteArrays(buff, AUTO_STATUS_RESPONSE_ON);
			
			mPortManager.send(1, buff, mSendTimeout);
			
			byte[] buff2 = writeAndWaitResponse(SEND_PRINTER_ID, (byte)0x0e, (byte)0x00, 2000, 2000);
			// Receive the printer ID
			if (buff2 != null) {
				analyzeReceiveData(receive_string, buff2, 9, 10000);
			
				LogCatUtil.debug(CLASS_NAME, METHOD_NAME, 2,
						"analyzeReceiveData End");

				if (receive_string[0] == this.PRINTER_ID) {
					isStatus = true;
				}
			}

		} catch (Exception e) {
			isStatus = false;
		}

		if (isStatus == false) {
			resetPrinter(true);
			
			try {
				// It waits in case the printer takes time to shift to recovery.
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}

			for (int retry = 0; retry < 2; retry++) {
				try {
					// to acquire the ID
					preprocessor(1);
					byte[] printerID_command = SEND_PRINTER_ID;
					analyzeReceiveData(receive_string,
							writeAndWaitResponse(SEND_PRINTER_ID, (byte)0x0e, (byte)0, 2000, 2000), 9);

					// Ask once more if the printer ID does not match
					if (receive_string[0] != this.PRINTER_ID) {
						analyzeReceiveData(receive_string,
								writeAndWaitResponse(printerID_command, (byte)0x0e, (byte)0, 2000, 2000), 9);
						if (receive_string[0] != this.PRINTER_ID) {
							// To determine that no printer exists of the printer ID does not match
							throw new PrinterException(-9999,
									"Parameter is invalid.:Printer model does not match.");
						}
					}
					break;
				} catch (PrinterException e) {
					if (retry == 1) {
						throw e;
					}
				}
			}
		}
		
		// Printer initialization and to report the corresponding printer's status
		byte[] buff = INITIALIZE_PRINTER;
		buff = joinByteArrays(buff, SELECT_IMAGE_LSB_MSB);
		buff = joinByteArrays(buff, IMAGE_MSB);
		buff = joinByteArrays(buff, AUTO_STATUS_RESPONSE);
		buff = joinByteArrays(buff, AUTO_STATUS_RESPONSE_ON);
		
		buff = joinByteArrays(buff, getCommandInternationalCharacter());
		buff = joinByteArrays(buff, getCommandCharacterCode());
		buff = joinByteArrays(buff, getCommandKanjiCodeSystem());
		buff = joinByteArrays(buff, CANCEL_KANJI_MODE);
		
		mPortManager.send(1, buff, mSendTimeout);
		
		// When using the real-time commands
		switch (this.REAL_TIME_COMMAND_SETTING_WAY) {
		case REAL_TIME_COMMAND_SETTING_NONE:
			break;

		case REAL_TIME_COMMAND_SETTING_COMMAND:
			setRealTimeCommand();
			break;
			
		default:
			// Hundreds: function number, tens: bit number, ones: 1 sets the bit, otherwise clears it
			if (this.REAL_TIME_COMMAND_SETTING_WAY > 100) {
				byte[] receiveBuff = writeAndWaitResponse(RESPONSE_FUNCTION_SETTING, (byte)0x0e, (byte)0);
				byte[] SettingArray = new byte[FUNCTION_SETTING_RESPONSE_SIZE];
				analyzeReceiveData(SettingArray, receiveBuff, COMMAND_RESPONSE_FUNCTION_SETTING);
				int setting = this.REAL_TIME_COMMAND_SETTING_WAY;
				int functionNo = setting / 100;
				byte bitEffect = (byte)( 0x01 << (((setting%100)/10)-1) );
				if ((setting%10) == 1) {
					if (bitEffect != (byte)(SettingArray[functionNo-1] & bitEffect ) ) {
						mChangeFunctionSetting[2] = (byte)(functionNo | 0x80);
						mChangeFunctionSetting[3] = (byte)(SettingArray[functionNo-1] | bitEffect);
						mPortManager.send(1, mChangeFunctionSetting, mSendTimeout);
					}
				} else {
					bitEffect = (byte)(0xFF - bitEffect);
					if (bitEffect != (byte)(SettingArray[functionNo-1] | bitEffect) ) {
						mChangeFunctionSetting[2] = (byte)(functionNo | 0x80);
						mChangeFunctionSetting[3] = (byte)(bitEffect & SettingArray[functionNo-1]);
						mPortManager.send(1, mChangeFunctionSetting, mSendTimeout);
					}
				}
			}
			break;
		}
		
	}

	@Override
	public byte[] getPrinterCommand(int command_Type, int onDotsNum, int offDotsNum,
			int buzzerOnDotsNum, int buzzerOffDotsNum) {
		byte[] buff;

		switch (command_Type) {
		case 1: // Auto status response
			if (mPortManager instanceof TcpManager) {
				buff = getCommandTcpStatusResponse();
			} else {
				buff = getCommandAutoStatusResponse();
			}
			break;
		case 2: // Execution response request
			buff = getCommandExecutionResponseRequest(onDotsNum);
			break;
		case 3: // User area remaining capacity
			buff = getCommandUserAreaRemainingCapacityResponse();
			break;
		case 4: // Arrange user area remaining capacity
			buff = getCommandArrangeUserAreaRemainingCapacityResponse();
			break;
		case 5: // NV graphics memory remaining capacity
			buff = getCommandNvGraphicsMemoryRemainingCapacity();
			break;
		case 6: // NV graphics memory key code
			buff = getCommandNvGraphicsMemoryKeyCode();
			break;
		case 8: // Function setting response
			buff = getCommandFunctionSettingResponse();
			break;
		case 9: // Printer ID
			buff = getCommandSendPrinterID();
			break;
		case 10: // Register tag
			buff = getCommandRegisterStamp(onDotsNum, offDotsNum, buzzerOnDotsNum, buzzerOffDotsNum);
			break;
		case 11: // Unregister tag
			buff = getCommandUnregisterStamp(onDotsNum, offDotsNum);
			break;
		case 12: // Print tag
			buff = getCommandPrintStamp(onDotsNum, offDotsNum);
			break;
		case 13: // Bluetooth device name
			buff = getCommandReadingBluetoothDeviceName();
			break;
		case 20: // Register style sheet
			buff = getCommandRegisterStyleSheet(onDotsNum, offDotsNum);
			break;
		case 21: // Unregister style sheet
			buff = getCommandUnregisterStyleSheet(onDotsNum);
			break;
			
		/* Printer control */
		case 100:
			buff = getCommandInternationalCharacter();
			break;
		case 101:
			buff = getCommandCharacterCode();
			break;
		case 102:
			buff = getCommandKanjiCodeSystem(onDotsNum);
			break;
		case 200:
			buff = getCommandPrintRasterBitImage(onDotsNum, offDotsNum, buzzerOnDotsNum);
			break;
			
		/* Tag processing */
		case 300:
			buff = getCommandTagProcessing();
			break;
			
		case 400:
			buff = getCommandSelectImageMsb();
			break;
			
		/* Bar code */
		case 500:
			buff = getCommandPrintBarcode(onDotsNum, offDotsNum);
			break;
		case 501:
			buff = getCommandBarcodeHorizontalSize(onDotsNum);
			break;
		case 502:
			buff = getCommandBarcodeHeight(onDotsNum);
			break;
		case 503:
			buff = getCommandBarcodePosition(onDotsNum);
			break;
		case 504:
			buff = getCommandBarcodeNwRatio(onDotsNum);
			break;
		case 505:
			buff = getCommandHriCharacterSize(onDotsNum);
			break;
		case 506:
			buff = getCommandHriPrintPosition(onDotsNum);
			break;

		/* PDF417, QR Code */
		case 600:
			buff = getCommandPrintPdf417(onDotsNum, offDotsNum, buzzerOnDotsNum, buzzerOffDotsNum);
			break;
		case 601:
			buff = getCommandPdfRowHeight(onDotsNum);
			break;
		case 602:
			buff = getCommandPdfNarrowWidth(onDotsNum);
			break;
		case 700:
			buff = getCommandPrintQrcode(onDotsNum, offDotsNum, buzzerOnDotsNum);
			break;
		case 701:
			buff = getCommandQrcodeModuleSize(onDotsNum);
			break;
		case 1000:
			buff = getCommandPrintMaxiCode(onDotsNum);
			break;
		case 900:
			buff = getCommandDataMatrix(onDotsNum);
			break;
			
		/* gs1 databar */
		case 1100:
			buff = getCommandPrintGS1Stacked();
			break;
		case 1101:
			buff = getCommandPrintGS1StackedOminiDirectional(onDotsNum);
			break;
		case 1102:
			buff = getCommandPrintGS1ExpandedStacked(onDotsNum);
			break;

		/* Peripheral devices(buzzer) */
		case 800:
			buff = getCommandCutPaper(onDotsNum);
			break;
		case 801:
			buff = getCommandGeneratePulse(onDotsNum, offDotsNum);
			break;
		case 802:
			buff = getCommandBuzzer(onDotsNum, offDotsNum);
			break;
		case 803:
			buff = getCommandExternalBuzzer(onDotsNum, offDotsNum);
			break;
		case COMMAND_PRINTER_RESET:
			if (mPortManager instanceof TcpManager) {
				buff = getCommandTcpResetRequest();
			} else {
				buff = getRealtimeCommandReset();
			}
			break;
		default:
			buff = new byte[0];
			break;
		}
		return buff;
	}
	
	/**
	 * Acquire the AutoStatusResponse command.
	 * @return Command string
	 */
	private byte[] getCommandAutoStatusResponse() {
		byte[] buff = new byte[AUTO_STATUS_RESPONSE.length + AUTO_STATUS_RESPONSE_ON.length];

		System.arraycopy(AUTO_STATUS_RESPONSE, 0, buff, 0, AUTO_STATUS_RESPONSE.length);
		System.arraycopy(AUTO_STATUS_RESPONSE_ON, 0,
				buff, AUTO_STATUS_RESPONSE.length, 
			AUTO_STATUS_RESPONSE_ON.length);
		
		return buff;
	}

	/**
	 * Acquire the command for requesting status with TCP
	 * @return Command string
	 */
	private byte[] getCommandTcpStatusResponse() {
		TcpRequestPacket packet = new TcpRequestPacket((byte)0);
		
		return packet.getPacketData();
	}
	
	/**
	 * Bring InternationalCharacter command.
	 * @return Command string
	 */
	protected byte[] getCommandInternationalCharacter() {

		int buffnum = 0;
		byte[] buff = new byte[SELECT_INTERNATIONAL_CHARACTER.length + 1 ];

		System.arraycopy(SELECT_INTERNATIONAL_CHARACTER, 0, buff, 0,
				SELECT_INTERNATIONAL_CHARACTER.length);
		buffnum += SELECT_INTERNATIONAL_CHARACTER.length;

		buff[buffnum + 0] = (byte) (mInternationalCharacter & 255);

		return buff;
	}

	/**
	 * Bring CharacterCode command.
	 * @return Command string
	 */
	protected byte[] getCommandCharacterCode() {

		int buffnum = 0;
		byte[] buff = new byte[SELECT_CHARA_CODE_TABLE.length + 1 ];

		System.arraycopy(SELECT_CHARA_CODE_TABLE, 0, buff, 0,
				SELECT_CHARA_CODE_TABLE.length);
		buffnum += SELECT_CHARA_CODE_TABLE.length;

		buff[buffnum + 0] = (byte) (mCodePage & 255);

		return buff;
	}

	/**
	 * Bring KanjiCodeSystem command.
	 * @return Command string
	 */
	protected byte[] getCommandKanjiCodeSystem() {
		
		return getCommandKanjiCodeSystem(0);
	}

	/**
	 * Bring KanjiCodeSystem command
     * @param kanjiCodeSystem 1: JIS, otherwise Shift JIS when the code page is 1, else JIS
	 * @return Command string
	 */
	private byte[] getCommandKanjiCodeSystem(int kanjiCodeSystem) {

		int buffnum = 0;
		byte[] buff = new byte[SELECT_KANJI_CODE_SYSTEM.length + KANJI_CODE_SYSTEM_SJIS.length];

		System.arraycopy(SELECT_KANJI_CODE_SYSTEM, 0, buff, 0,
				SELECT_KANJI_CODE_SYSTEM.length);
		buffnum += SELECT_KANJI_CODE_SYSTEM.length;

		if (kanjiCodeSystem == 1) {
			System.arraycopy(KANJI_CODE_SYSTEM_JIS, 0, buff, buffnum,
					KANJI_CODE_SYSTEM_JIS.length);
		} else {
			if (this.mCodePage == 1) {
				System.arraycopy(KANJI_CODE_SYSTEM_SJIS, 0, buff, buffnum,
						KANJI_CODE_SYSTEM_SJIS.length);
			} else {
				System.arraycopy(KANJI_CODE_SYSTEM_JIS, 0, buff, buffnum,
						KANJI_CODE_SYSTEM_JIS.length);
			}
		}

		return buff;
	}

	/**
	 * Acquire the PrintBarcode command .
     * @param onDotsNum "Type of barcode"
	 * @param offDotsNum "barcode data size"
	 * @return Command string
	 */
	private byte[] getCommandPrintBarcode(int onDotsNum, int offDotsNum) {

		int buffnum = 0;

		int subLength = 0;
		if ((onDotsNum == BARCODE_SYMBOL_CODE93) || (onDotsNum == BARCODE_SYMBOL_CODE128)) {
			subLength = 1;
		}

		byte[] buff = new byte[PRINT_BARCODE.length + 1 + subLength];


		System.arraycopy(PRINT_BARCODE, 0, buff, 0, PRINT_BARCODE.length);
		buffnum += PRINT_BARCODE.length;

		buff[buffnum++] = (byte) (onDotsNum & 0x7f);

		if ((onDotsNum == BARCODE_SYMBOL_CODE93) || (onDotsNum == BARCODE_SYMBOL_CODE128)) {
			buff[buffnum++] = (byte) (offDotsNum & 255);
		}

		return buff;
	}

	/**
	 * Acquire the BarcodeHorizontalSize command .
     * @param onDotsNum "Module size"
	 * @return Command string
	 */
	private byte[] getCommandBarcodeHorizontalSize(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[BARCODE_HORIZONTAL_SIZE.length + 1];

		System.arraycopy(BARCODE_HORIZONTAL_SIZE, 0, buff, 0,
				BARCODE_HORIZONTAL_SIZE.length);
		buffnum += BARCODE_HORIZONTAL_SIZE.length;

		buff[buffnum++] = (byte) (onDotsNum & 0x7f);

		return buff;
	}

	/**
	 * Acquire the BarcodeHeight command .
     * @param onDotsNum "Barcode height"
	 * @return Command string
	 */
	private byte[] getCommandBarcodeHeight(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[BARCODE_HEIGHT.length + 1];

		System.arraycopy(BARCODE_HEIGHT, 0, buff, 0, BARCODE_HEIGHT.length);
		buffnum += BARCODE_HEIGHT.length;

		buff[buffnum++] = (byte) (onDotsNum & 255);

		return buff;
	}

	/**
	 * Acquire the BarcodePosition command .
     * @param onDotsNum "ALign Position"
	 * @return Command string
	 */
	private byte[] getCommandBarcodePosition(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[SET_POSITION.length + 1];

		System.arraycopy(SET_POSITION, 0, buff, 0, SET_POSITION.length);
		buffnum += SET_POSITION.length;

		buff[buffnum++] = (byte) (onDotsNum & 255);

		return buff;
	}

	/**
	 * Acquire the CommandBarcodeNwRatio command .
     * @param onDotsNum "Narrow/Wide ratio"
	 * @return Command string
	 */
	private byte[] getCommandBarcodeNwRatio(int onDotsNum) {
		int buffnum = 0;
		byte[] buff = new byte[BARCODE_NW_RATIO.length + 1];

		System.arraycopy(BARCODE_NW_RATIO, 0, buff, 0, BARCODE_NW_RATIO.length);
		buffnum += BARCODE_NW_RATIO.length;

		buff[buffnum++] = (byte) ((onDotsNum - 11) & 0x7f);

		return buff;
	}
	
	/**
	 * Acquire the HriCharacterSize command .
     * @param onDotsNum "Horizontal enlarging factor"
	 * @return Command string
	 */
	private byte[] getCommandHriCharacterSize(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[HRI_CHARACTER_SIZE.length + 1];

		System.arraycopy(HRI_CHARACTER_SIZE, 0, buff, 0, HRI_CHARACTER_SIZE.length);
		buffnum += HRI_CHARACTER_SIZE.length;

		buff[buffnum++] = (byte) (onDotsNum & 0x7f);

		return buff;
	}
	
	/**
	 * Acquire the HriPrintPosition command .
     * @param onDotsNum "Print position of HRI characters"
	 * @return Command string
	 */
	private byte[] getCommandHriPrintPosition(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[HRI_PRINT_POSITION.length + 1];

		System.arraycopy(HRI_PRINT_POSITION, 0, buff, 0, HRI_PRINT_POSITION.length);
		buffnum += HRI_PRINT_POSITION.length;

		buff[buffnum++] = (byte) (onDotsNum & 0x7f);

		return buff;
	}
	

	/**
	 * Acquire the PrintPdf417 command .
     * @param onDotsNum "Aspect ratio (row/column)"
     * @param offDotsNum " Size of columns"
     * @param buzzerOnDotsNum "Size of rows"
	 * @param buzzerOffDotsNum " Error correction level "
	 * @return Command string
	 */
	private byte[] getCommandPrintPdf417(int onDotsNum, int offDotsNum, int buzzerOnDotsNum,
			int buzzerOffDotsNum) {
	
		int buffnum = 0;
		byte[] buff = new byte[PRINT_PDF417.length + 4];

		System.arraycopy(PRINT_PDF417, 0, buff, 0, PRINT_PDF417.length);
		buffnum += PRINT_PDF417.length;

		buff[buffnum++] = (byte) (onDotsNum & 0x7f);
		buff[buffnum++] = (byte) (offDotsNum & 0x7f);
		buff[buffnum++] = (byte) (buzzerOnDotsNum & 0x7f);
		buff[buffnum++] = (byte) (buzzerOffDotsNum & 0x7f);

		return buff;
	}

	/**
	 * Acquire the PdfRowHeight command .
     * @param onDotsNum "Row height"
	 * @return Command string
	 */
	private byte[] getCommandPdfRowHeight(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[PDF_ROW_HEIGHT.length + 1];

		System.arraycopy(PDF_ROW_HEIGHT, 0, buff, 0, PDF_ROW_HEIGHT.length);
		buffnum += PDF_ROW_HEIGHT.length;

		buff[buffnum++] = (byte) (onDotsNum & 0x7f);

		return buff;
	}

	/**
	 * Acquire the PdfNarrowWidth command .
     * @param onDotsNum "Module width"
	 * @return Command string
	 */
	private byte[] getCommandPdfNarrowWidth(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[PDF_NARROW_WIDTH.length + 1];

		System.arraycopy(PDF_NARROW_WIDTH, 0, buff, 0, PDF_NARROW_WIDTH.length);
		buffnum += PDF_NARROW_WIDTH.length;

		buff[buffnum++] = (byte) (onDotsNum & 0x7f);

		return buff;
	}

	/**
	 * Acquire the PrintQrcode command .
     * @param onDotsNum "Model number"
     * @param offDotsNum "QR Code symbol size"
     * @param buzzerOnDotsNum not used
	 * @return Command string
	 */
	private byte[] getCommandPrintQrcode(int onDotsNum, int offDotsNum, int buzzerOnDotsNum) {
	
		int buffnum = 0;
		byte[] buff = new byte[PRINT_QRCODE.length + 4];

		System.arraycopy(PRINT_QRCODE, 0, buff, 0, PRINT_QRCODE.length);
		buffnum += PRINT_QRCODE.length;

		buff[buffnum++] = (byte) (onDotsNum & 0x7f);
		buff[buffnum++] = (byte) (offDotsNum & 0x7f);
		buff[buffnum++] = (byte) (0x00 & 0x7f);
		buff[buffnum++] = (byte) (77 & 0x7f);

		return buff;
	}

	/**
	 *  Acquire the QrcodeModuleSize command.
     * @param onDotsNum "Magnification of one module"
	 * @return Command string
	 */
	private byte[] getCommandQrcodeModuleSize(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[QRCODE_MODULE_SIZE.length + 1];

		System.arraycopy(QRCODE_MODULE_SIZE, 0, buff, 0, QRCODE_MODULE_SIZE.length);
		buffnum += QRCODE_MODULE_SIZE.length;

		buff[buffnum++] = (byte) (onDotsNum & 0x7f);

		return buff;
	}
	
	/**
	 * Acquire the DataMatrix command.
     * @param onDotsNum "Code size"
	 * @return Command string
	 */
	private byte[] getCommandDataMatrix(int onDotsNum) {
		int buffnum = 0;
		int row = 0;
		int colum = 0;
		byte[] buff = new byte[PRINT_DATAMATRIX.length + 3];

		System.arraycopy(PRINT_DATAMATRIX, 0, buff, 0, PRINT_DATAMATRIX.length);
		buffnum += PRINT_DATAMATRIX.length;

		buff[buffnum++] = (byte) (0 & 0x7f);

		switch (onDotsNum) {
		case 1:
			row = 10;
			colum = 10;
			break;
		case 2:
			row = 12;
			colum = 12;
			break;
		case 3:
			row = 14;
			colum = 14;
			break;
		case 4:
			row = 16;
			colum = 16;
			break;
		case 5:
			row = 18;
			colum = 18;
			break;
		case 6:
			row = 20;
			colum = 20;
			break;
		case 7:
			row = 22;
			colum = 22;
			break;
		case 8:
			row = 24;
			colum = 24;
			break;
		case 9:
			row = 26;
			colum = 26;
			break;
		case 10:
			row = 32;
			colum = 32;
			break;
		case 11:
			row = 36;
			colum = 36;
			break;
		case 12:
			row = 40;
			colum = 40;
			break;
		case 13:
			row = 44;
			colum = 44;
			break;
		case 14:
			row = 48;
			colum = 48;
			break;
		case 15:
			row = 52;
			colum = 52;
			break;
		case 16:
			row = 64;
			colum = 64;
			break;
		case 17:
			row = 72;
			colum = 72;
			break;
		case 18:
			row = 80;
			colum = 80;
			break;
		case 19:
			row = 88;
			colum = 88;
			break;
		case 20:
			row = 96;
			colum = 96;
			break;
		case 21:
			row = 104;
			colum = 104;
			break;
		case 22:
			row = 120;
			colum = 120;
			break;
		case 23:
			row = 132;
			colum = 132;
			break;
		case 24:
			row = 144;
			colum = 144;
			break;
		case 25:
			row = 18;
			colum = 8;
			break;
		case 26:
			row = 32;
			colum = 8;
			break;
		case 27:
			row = 26;
			colum = 12;
			break;
		case 28:
			row = 36;
			colum = 12;
			break;
		case 29:
			row = 36;
			colum = 16;
			break;
		case 30:
			row = 48;
			colum = 16;
			break;
		}

		buff[buffnum++] = (byte) colum;
		buff[buffnum++] = (byte) row;

		return buff;
	}

	/**
	 * Acquire the printMaxiCode command.
     * @param onDotsNum "Mode"
	 * @return Command string
	 */
	private byte[] getCommandPrintMaxiCode(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[PRINT_MAXICODE.length + 1];

		System.arraycopy(PRINT_MAXICODE, 0, buff, 0, PRINT_MAXICODE.length);
		buffnum += PRINT_MAXICODE.length;

		buff[buffnum++] = (byte) (onDotsNum & 255);
		
		return buff;
	}

	/**
	 * Acquire the PrintGS1Stacked command.
     * @return Command string
	 */
	private byte[] getCommandPrintGS1Stacked() {

		byte[] buff = new byte[PRINT_GS1_STACKED.length];

		System.arraycopy(PRINT_GS1_STACKED, 0, buff, 0, PRINT_GS1_STACKED.length);

		return buff;
	}

	/**
	 * Acquire the PrintGS1StackedOminiDirectional command.
     * @param onDotsNum "Band height"
	 * @return Command string
	 */
	private byte[] getCommandPrintGS1StackedOminiDirectional(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[PRINT_GS1_STACKED_OMNIDIR.length + 1];

		System.arraycopy(PRINT_GS1_STACKED_OMNIDIR, 0, buff, 0, PRINT_GS1_STACKED_OMNIDIR.length);
		buffnum += PRINT_GS1_STACKED_OMNIDIR.length;

		buff[buffnum++] = (byte) (onDotsNum & 255);
		
		return buff;
	}

	/**
	 * Acquire the PrintGS1ExpandedStacked command.
     * @param onDotsNum "Number of characters of one line"
	 * @return Command string
	 */
	private byte[] getCommandPrintGS1ExpandedStacked(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[PRINT_GS1_EXPANDED_STACKED.length + 1];

		System.arraycopy(PRINT_GS1_EXPANDED_STACKED, 0, buff, 0, PRINT_GS1_EXPANDED_STACKED.length);
		buffnum += PRINT_GS1_EXPANDED_STACKED.length;

		buff[buffnum++] = (byte) (onDotsNum & 255);
		
		return buff;
	}

	/**
	 * Acquire the cutPaper command.
     * @param onDotsNum "Cutting method"
	 * @return Command string
	 */
	private byte[] getCommandCutPaper(int onDotsNum) {

		byte[] buff = new byte[CUT_PAPER.length];

		System.arraycopy(CUT_PAPER, 0, buff, 0, CUT_PAPER.length);

		buff[2] = (byte) (onDotsNum & 0x7f);

		return buff;
	}

	/**
	 * Acquire the GeneratePulse command.
     * @param onDotsNum "pin id"
     * @param offDotsNum  "Pulse generating time"
	 * @return Command string
	 */
	private byte[] getCommandGeneratePulse(int onDotsNum, int offDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[GENERATE_PULSE.length + 2];

		System.arraycopy(GENERATE_PULSE, 0, buff, 0, GENERATE_PULSE.length);
		buffnum += GENERATE_PULSE.length;

		onDotsNum--; /* Pin numbers start at 0 in the command */
		buff[buffnum++] = (byte) (onDotsNum & 0x7f);
		buff[buffnum++] = (byte) (offDotsNum & 0x7f);

		return buff;
	}

	/**
	 * Acquire the Buzzer command.
     * @param onDotsNum "ON time"
     * @param offDotsNum "OFF time"
	 * @return Command string
	 */
	private byte[] getCommandBuzzer(int onDotsNum, int offDotsNum) {

		int buffnum = 0;
		int temp;
		int buzzer_off;
		byte[] buff = new byte[BUZZER.length + 2];

		System.arraycopy(BUZZER, 0, buff, 0, BUZZER.length);
		buffnum += BUZZER.length;

		/*
		 * Halve the times, rounding up.
		 */
		temp = onDotsNum;
		temp = (temp + 1) / 2;
		buff[buffnum++] = (byte) (temp & 255);
		
		buzzer_off = offDotsNum;
		temp = (buzzer_off + 1) / 2;
		buff[buffnum++] = (byte) (temp & 255);

		return buff;
	}

	/**
	 *  Bring ExternalBuzzer command.
     * @param onDotsNum "on time"
	 * @param offDotsNum "off time"
	 * @return Command string
	 */
	private byte[] getCommandExternalBuzzer(int onDotsNum, int offDotsNum) {
		int buffnum = 0;
		byte[] buff = new byte[EXTERNAL_BUZZER.length + 2];

		System.arraycopy(EXTERNAL_BUZZER, 0, buff, 0, EXTERNAL_BUZZER.length);
		buffnum += EXTERNAL_BUZZER.length;

		buff[buffnum++] = (byte)(onDotsNum & 255);
		buff[buffnum++] = (byte)(offDotsNum & 255);
		return buff;
	}

	/**
	 * Acquire the printRasterBitImage command.
     * @param onDotsNum "Width"
     * @param offDotsNum "Height"
	 * @param buzzerOnDotsNum "printing mode"
	 * @return Command string
	 */
	private byte[] getCommandPrintRasterBitImage(int onDotsNum, int offDotsNum,
			int buzzerOnDotsNum) {

		int buffnum = 0;
		int x;
		int y;
		byte[] buff = new byte[PRINT_RASTER_BIT_IMAGE.length + 5];

		System.arraycopy(PRINT_RASTER_BIT_IMAGE, 0, buff, 0, PRINT_RASTER_BIT_IMAGE.length);
		buffnum += PRINT_RASTER_BIT_IMAGE.length;

		buff[buffnum++] = (byte) (buzzerOnDotsNum & 255);

		/* Bit image width in bytes = (onDotsNum / 8) + ((onDotsNum % 8 == 0) ? 0 : 1) */
		x = onDotsNum / 8;
		if ((onDotsNum % 8) != 0) {
			x += 1;
		}
		
		buff[buffnum++] = (byte) (x % 256 & 255);
		buff[buffnum++] = (byte) (x / 256 & 255);
		
		/* Bit image height */
		y = offDotsNum;
		buff[buffnum++] = (byte) (y % 256 & 255);
		buff[buffnum++] = (byte) (y / 256 & 255);

		return buff;
	}

	/**
	 * Acquire the tag processing start command.
	 * @return Command string
	 */
	private byte[] getCommandTagProcessing() {
		byte[] buff = START_TAG_PROCESSING;

		return buff;
	}

	/**
	 * Get tag registration command.
     * @param onDotsNum "tag management number"
     * @param offDotsNum "registered number"
     * @param buzzerOnDotsNum "width"
     * @param buzzerOffDotsNum "height"
	 * @return Command string
	 */
	private byte[] getCommandRegisterStamp(int onDotsNum, int offDotsNum, int buzzerOnDotsNum, int buzzerOffDotsNum) {

		byte[] buff = new byte[REGISTER_STAMP.length];

		System.arraycopy(REGISTER_STAMP, 0, buff, 0, REGISTER_STAMP.length);
		
		int dataSize = 11 + ((buzzerOnDotsNum / 8 + ((buzzerOnDotsNum % 8 == 0) ? 0
				: 1)) * buzzerOffDotsNum);
		
		int i1 = dataSize % 256; // 0-3byte
		int i2 = dataSize / 256;
		int i3 = dataSize / (256 * 256);
		int i4 = dataSize / (256 * 256 * 256);
		
		buff[3] = (byte) (i1 & 0xFF);
		buff[4] = (byte) (i2 & 0xFF);
		buff[5] = (byte) (i3 & 0xFF);
		buff[6] = (byte) (i4 & 0xFF);

		buff[10] = (byte) (onDotsNum & 0xFF);
		buff[11] = (byte) (offDotsNum & 0xFF);

		/*
		 * Set width (byte length of a row x 8)
		 */
		i1 = (buzzerOnDotsNum / 8 + ((buzzerOnDotsNum % 8 == 0) ? 0 : 1)) * 8;
		i2 = i1 / 256; // 0-3byte
		i1 = i1 % 256;
		i3 = buzzerOffDotsNum % 256; // 0-3byte
		i4 = buzzerOffDotsNum / 256;

		buff[13] = (byte) (i1 & 0xFF);
		buff[14] = (byte) (i2 & 0xFF);
		buff[15] = (byte) (i3 & 0xFF);
		buff[16] = (byte) (i4 & 0xFF);

		return buff;
	}

	/**
	 * Acquire the print tag command.
     * @param onDotsNum "tag management number"
     * @param offDotsNum "Registered number"
	 * @return Command string
	 */
	private byte[] getCommandPrintStamp(int onDotsNum, int offDotsNum) {

		byte[] buff = new byte[PRINT_STAMP.length];

		System.arraycopy(PRINT_STAMP, 0, buff, 0, PRINT_STAMP.length);
		
		buff[7] = (byte) (onDotsNum & 0xFF);
		buff[8] = (byte) (offDotsNum & 0xFF);
		
		return buff;
	}

	/**
	 * Acquire the tag unregistration command.
     * @param onDotsNum "Tag management number"
     * @param offDotsNum "registered number"
	 * @return Command string
	 */
	private byte[] getCommandUnregisterStamp(int onDotsNum, int offDotsNum) {

		byte[] buff = new byte[UNREGISTER_STAMP.length];

		System.arraycopy(UNREGISTER_STAMP, 0, buff, 0, UNREGISTER_STAMP.length);
		buff[7] = (byte) (onDotsNum & 0xFF);
		buff[8] = (byte) (offDotsNum & 0xFF);
		return buff;
	}
	
	/**
	 * Corresponding command registration of the style sheet of tag.
     * @param onDotsNum number of style_sheet
     * @param offDotsNum Style number
	 * @return Command string
	 */
	private byte[] getCommandRegisterStyleSheet(int onDotsNum, int offDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[REGISTER_STYLE_SHEET.length + 2];

		System.arraycopy(REGISTER_STYLE_SHEET, 0, buff, 0, 	REGISTER_STYLE_SHEET.length);
		buffnum += REGISTER_STYLE_SHEET.length;
		buff[buffnum++] = (byte) (onDotsNum & 0xFF);
		buff[buffnum++] = (byte) (offDotsNum & 0xFF);

		return buff;
	}

	/**
	 * Corresponding command unregistration of the style sheet of tag.
     * @param onDotsNum number of style_sheet
	 * @return Command string
	 */
	private byte[] getCommandUnregisterStyleSheet(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[UNREGISTER_STYLE_SHEET.length + 1];

		System.arraycopy(UNREGISTER_STYLE_SHEET, 0, buff, 0,
				UNREGISTER_STYLE_SHEET.length);
		buffnum += UNREGISTER_STYLE_SHEET.length;
		buff[buffnum++] = (byte) (onDotsNum & 0xFF);

		return buff;
	}

	/**
	 * Acquire the ExecutionResponseRequest command.
     * @param onDotsNum "Request contents byte count"
	 * @return Command string
	 */
	private byte[] getCommandExecutionResponseRequest(int onDotsNum) {

		int buffnum = 0;
		byte[] buff = new byte[EXECUTION_RESPONSE_REQUEST.length + 1];

		System.arraycopy(EXECUTION_RESPONSE_REQUEST, 0, buff, 0,
				EXECUTION_RESPONSE_REQUEST.length);
		buffnum += EXECUTION_RESPONSE_REQUEST.length;
		buff[buffnum++] = (byte) (onDotsNum & 255);

		return buff;
	}

	/**
	 * Acquire the command UserAreaRemainingCapacity response.
	 * @return Command string
	 */
	private byte[] getCommandUserAreaRemainingCapacityResponse() {

		byte[] buff = USER_AREA_REMAINING_CAPACITY_RESPONSE;

		return buff;
	}
	
	/**
	 * Acquire the command ArrangeUserAreaRemainingCapacity response.
	 * @return Command string
	 */
	private byte[] getCommandArrangeUserAreaRemainingCapacityResponse() {
		return ARRANGE_USER_AREA_REMAINING_CAPACITY_RESPONSE;
	}
	
	/**
	 * Corresponding command NvGraphics memory remaining capacity.
	 * @return Command string
	 */
	private byte[] getCommandNvGraphicsMemoryRemainingCapacity() {
		return NV_GRAPHICS_MEMORY_REMAINING_CAPACITY;
	}
	
	/**
	 * Corresponding command NvGraphicsMemory key code.
	 * @return Command string
	 */
	private byte[] getCommandNvGraphicsMemoryKeyCode() {
		return NV_GRAPHICS_MEMORY_KEY_CODE;
	}

	/**
	 * Get the command SelectImageMsb.
	 * @return Command string
	 */
	private byte[] getCommandSelectImageMsb() {

		return getCommandSelectImageLsbMsb(Boolean.TRUE);
	}
	
	/**
	 *  Get the command image select LsbMsb..
	 * @param is_msb  LSB/MSB
	 * @return Command string
	 */
	private byte[] getCommandSelectImageLsbMsb(Boolean is_msb) {

		byte[] buff = SELECT_IMAGE_LSB_MSB;
		buff = joinByteArrays(buff,
				(is_msb ? IMAGE_MSB : IMAGE_LSB));

		return buff;
	}

	/**
	 * Command to bring the printer ID.
	 * @return Command string
	 */
	private byte[] getCommandSendPrinterID() {
		byte[] buff = SEND_PRINTER_ID;

		return buff;
	}

	/**
	 *Command to bring a system reset request for TCP.
	 * @return Command string
	 */
	private byte[] getCommandTcpResetRequest() {
		TcpRequestPacket packet = new TcpRequestPacket((byte)64);

		return packet.getPacketData();
	}
	
	/**
	 * Get real-time reset request.
	 * @return Command string
	 */
	private byte[] getRealtimeCommandReset() {
		byte[] buff = REALTIME_RESET;
		
		return buff;
	}

	/**
	 *  Acquire the text decoration command.
     * @param bold "Bold"
     * @param underline "Underline"
     * @param reverse " white and black inversion"
     * @param font "Font size"
     * @param scale "Scale"
	 * @param align "align"
	 * @return Command string
	 */
	@Override
	public byte[] getPrinterCommandTextDecoration(CharacterBold bold,
										CharacterUnderline underline,
										CharacterReverse reverse,
										CharacterFont font,
										CharacterScale scale,
										PrintAlignment align) throws PrinterException {
	 
		byte[] buff;
		int max = SELECT_FONT_SIZE.length;
		max += SELECT_KANJI_FONT_SIZE.length;
		max += SET_BOLD.length;
		max += SET_UNDERLINE.length;
		max += SET_KANJI_UNDERLINE.length;
		max += SET_REVERSE.length;
		max += SELECT_CHARA_SIZE.length;
		max += SET_POSITION.length;
		max += FEED_FORWARD_PAPER.length;
		byte[] temp = new byte[max + 8];
		
		int indata = 0;
		
		System.arraycopy(FEED_FORWARD_PAPER, 0, temp, 0, FEED_FORWARD_PAPER.length);
		indata += FEED_FORWARD_PAPER.length;
		
		System.arraycopy(SELECT_FONT_SIZE, 0, temp, indata, SELECT_FONT_SIZE.length);
		indata += SELECT_FONT_SIZE.length;
		
		switch (font) {
		case FONT_A:
			temp[indata++] = FONT_SIZE_24[0];
			break;
		case FONT_B:
			temp[indata++] = FONT_SIZE_16[0];
			break;
		default:
			break;
		}
		
		System.arraycopy(SELECT_KANJI_FONT_SIZE, 0, temp, indata, SELECT_KANJI_FONT_SIZE.length);
		indata += SELECT_KANJI_FONT_SIZE.length;
		
		switch (font) {
		case FONT_A:
			temp[indata++] = FONT_SIZE_24[0];
			break;
		case FONT_B:
			temp[indata++] = FONT_SIZE_16[0];
			break;
		default:
			break;
		}
		
		System.arraycopy(SET_BOLD, 0, temp, indata, SET_BOLD.length);
		indata += SET_BOLD.length;
		
		switch (bold) {
		case BOLD_CANCEL:
			temp[indata++] = BOLD_DEFAULT[0];
			break;
		case BOLD:
			temp[indata++] = BOLD[0];
			break;
		default:
			break;
		}
		
		System.arraycopy(SET_UNDERLINE, 0, temp, indata, SET_UNDERLINE.length);
		indata += SET_UNDERLINE.length;
		temp[indata++] = (byte)(underline.getValue() & 0x7f);

		System.arraycopy(SET_KANJI_UNDERLINE, 0, temp, indata, SET_KANJI_UNDERLINE.length);
		indata += SET_KANJI_UNDERLINE.length;
		temp[indata++] = (byte)(underline.getValue() & 0x7f);
		
		System.arraycopy(SET_REVERSE, 0, temp, indata, SET_REVERSE.length);
		indata += SET_REVERSE.length;
		switch (reverse) {
		case REVERSE_CANCEL:
			temp[indata++] = REVERSE_DEFAULT[0];
			break;
		case REVERSE:
			temp[indata++] = REVERSE[0];
			break;
		default:
			break;
		}
		
		System.arraycopy(SELECT_CHARA_SIZE, 0, temp, indata, SELECT_CHARA_SIZE.length);
		indata += SELECT_CHARA_SIZE.length;
		temp[indata++] = (byte)(scale.getValue() & 0x7f);

		buff = temp;
		
		// When text is printed, align is set only
		switch (align) {
		case ALIGNMENT_LEFT:
		case ALIGNMENT_CENTER:
		case ALIGNMENT_RIGHT:
			System.arraycopy(SET_POSITION, 0, buff, indata, SET_POSITION.length);
			indata += SET_POSITION.length;
			buff[indata++] = (byte)(align.getValue() & 0x7f);
			break;
		default:
			break;
		}
 return buff;
	}

	/**
	 * Command of barcode modulesize (sub-cluster).
     * @param moduleSize "modulesize"
	 * @return Command string
	 * @throws PrinterException
	 */
	@Override
	protected byte[] getPrinterCommandBarcodeModuleSize(ModuleSize moduleSize)
 throws PrinterException {
		return getPrinterCommandBarcodeModuleSize(moduleSize,
				NwRatio.NWRATIO_1TO2_5);
	}

	/**
	 *Get barcode moduleSize (sub routine).
     * @param moduleSize "modulesize"
     * @param nwRatio "Ratio of narrow mils/wide mils"
	 * @return Command string
	 * @throws PrinterException
	 */
	@Override
	protected byte[] getPrinterCommandBarcodeModuleSize(ModuleSize moduleSize,
 NwRatio nwRatio) 
		throws PrinterException {
		
		byte[] buff;

		int max = BARCODE_HORIZONTAL_SIZE.length;
		max += BARCODE_NW_RATIO.length;

		byte[] temp = new byte[max + 2];

		int indata = 0;

		System.arraycopy(BARCODE_HORIZONTAL_SIZE, 0, temp, 0, BARCODE_HORIZONTAL_SIZE.length);
		indata += BARCODE_HORIZONTAL_SIZE.length;
		temp[indata++] = (byte)(moduleSize.getValue() & 0x7f);

		System.arraycopy(BARCODE_NW_RATIO, 0, temp, indata, BARCODE_NW_RATIO.length);
		indata += BARCODE_NW_RATIO.length;
 		temp[indata++] = (byte)((nwRatio.getValue() - 11) & 0x7f);

		buff = temp;

		return buff;
	}

	/**
	 * Acquire the function setting response.
	 * @return Command string
	 */
	private byte[] getCommandFunctionSettingResponse() {
		
		byte[] buff = FUNCTION_SET_RESPONCE;
		
		return buff;
	}
	
	/**
	 * Acquire the command ReadingBluetoothDeviceName response.
	 * @return Command string
	 */
	private byte[] getCommandReadingBluetoothDeviceName() {

		byte[] buff = READING_BLUETOOTH_DEVICE_NAME;

		return buff;
	}

	/**
	 *Open a communication port and a connection.
     * @param port_param  "param"
	 * @param manager " Port Manager "
     * @param pDrawerNum "Drawing-out command" 
	 * @throws PrinterException
	 */
	@Override
	public void openConnection(int port_param, ManagerBase manager, String pDrawerNum) 
			throws PrinterException {
		super.openConnection(port_param, manager, pDrawerNum);
		
		if (PAPER_WIDTH_VARIABILITY == PAPER_WIDTH_VARIABLE_RP) {
			analyzePrintSpan(576);
		} else {
			this.mMaxPrintSpan = PAPER_WIDTH_VARIABILITY;
		}
	}

	/**
	 * Open communication port and connection.
     * @param port_param "param"
	 * @param manager " port Manager "
     * @param pDrawerNum "Drawing-out command" 
     * @param isDithering not used
	 * @throws PrinterException
	 */
	@Override
	public void openConnection(int port_param, ManagerBase manager, String pDrawerNum, boolean isDithering)
			throws PrinterException {

		super.openConnection(port_param, manager, pDrawerNum);
		
		if (PAPER_WIDTH_VARIABILITY == PAPER_WIDTH_VARIABLE_RP) {
			analyzePrintSpan(576);
		} else {
			this.mMaxPrintSpan = PAPER_WIDTH_VARIABILITY;
		}
	}
	
	/**
	 * Issue the RealTime command.
	 * @throws PrinterException
	 */
	protected void setRealTimeCommand() 
			throws PrinterException {
		
		mPortManager.send(1, REAL_TIME_COMMAND, this.mSendTimeout);
	}
	
	@Override
	protected void analyzeReceiveData(int[] status, byte[] readBuff,
			int command_num) throws PrinterException {
		LogCatUtil.debug(CLASS_NAME, "analyzeReceiveData",
				0);
		
		switch (command_num) {
		case 1: // 1 AutoStatusResponse
			if (mPortManager instanceof TcpManager) {
				mReceiveData = new byte[21];
			} else {
				mReceiveData = new byte[8];
			}
			mReceiveOffset = 0;
			break;
			
		case 3: // 3 user_alea_remaining_capacity_response
			mReceiveData = new byte[8];
			mReceiveOffset = 0;
			break;
		case 4: // 4 arrange_user_alea_remaining_capacity_response
			mReceiveData = new byte[8];
			mReceiveOffset = 0;
			break;
		case 5: // 5 NV graphics memory remaining capacity
			mReceiveData = new byte[8];
			mReceiveOffset = 0;
			break;

		case 8: // 8 Function setting value
			mReceiveData = new byte[82];
			mReceiveOffset = 0;
			break;
			
		case 9: // 9 Printer ID
			mReceiveData = new byte[4];
			mReceiveOffset = 0;
			break;

		case COMMAND_PRINTER_RESET: // 1001 Device restart request
			if (mPortManager instanceof TcpManager) {
				// Length of command reception for TCP
				mReceiveData = new byte[21];
				
			} else {
				mReceiveData = new byte[1];
			}
			mReceiveOffset = 0;
			LogCatUtil.debug(CLASS_NAME, "analyzeReceiveData",
					2,
					"mReceiveData = " + mReceiveData.toString());
			break;

		default:
			break;			
		}

		checkPrinterResponse(status, readBuff, command_num);

		LogCatUtil.debug(CLASS_NAME,
				"analyzeReceiveData:Receive >>>>>>>>>> max time="
						+ max_time, 1);
	}
	
	@Override
	protected void analyzeReceiveData(int[] status, byte[] readBuff,
			int command_num, int IntervalTime) throws PrinterException {
		LogCatUtil.debug(CLASS_NAME, "analyzeReceiveData",
				0);

		switch (command_num) {

			case 9: // 9 Printer ID
				mReceiveData = new byte[4];
				mReceiveOffset = 0;
				break;

			default:
				break;			
		}

		checkPrinterResponse(status, readBuff, command_num);

		LogCatUtil.debug(CLASS_NAME,
				"analyzeReceiveData:Receive >>>>>>>>>> max time="
						+ max_time, 1);
	}

	@Override
	protected void analyzeReceiveData(ArrayList<String> list,
			byte[] readBuff, int command_num) throws PrinterException {
		// The buffer acquired and initialized
		switch (command_num) {
		case 6: // 6 NV graphics memory key code
			mReceiveData = new byte[128];
			mReceiveOffset = 0;
			break;

		default:
			break;
		}

		checkPrinterResponse(list, readBuff, command_num);
	}
	
	@Override
	protected void analyzeReceiveData(char[] receive_string,
			byte[] readBuff, int command_num) throws PrinterException {
		switch (command_num) {
		case 13: // 13 Bluetooth device name
			mReceiveData = new byte[33];
			mReceiveOffset = 0;
			break;

		default:
			break;
		}

		checkPrinterResponse(receive_string, readBuff, command_num);
    }
	
	protected void analyzeReceiveData(byte[] receive_string,
			byte[] readBuff, int command_num) throws PrinterException {
		switch (command_num) {
		case COMMAND_RESPONSE_FUNCTION_SETTING:
			mReceiveData = new byte[FUNCTION_SETTING_RESPONSE_SIZE *2];
			mReceiveOffset = 0;
			break;

		default:
			break;
		}

		checkPrinterResponse(receive_string, readBuff, command_num);
    }

	/**
	 * Judge the reply from the printer.
     * @param response " response value "
     * @param receiveBuff "buffer to receive value"
     * @param command_num "Command type"
	 * @return true:normal response / false:abnormal response 
	 * @throws PrinterException
	 */
	private boolean checkPrinterResponse(int[] response, byte[] receiveBuff,
			int command_num) throws PrinterException {
		boolean ret = false;

		LogCatUtil.debug(CLASS_NAME, "checkPrinterResponse",
				0);

		if (receiveBuff != null && receiveBuff.length != 0) {
			switch (command_num) {
			case 1: // AutoStatusResponse
				ManagerBase mPortManager2 = this.mPortManager;
				if (mPortManager2 instanceof BluetoothManager ||
						mPortManager2 instanceof UsbManager) {
					for (int i = 0; i < receiveBuff.length; i++) {
						if ((0xF0 & receiveBuff[i]) == 0xC0) {
							// Head of the status
							mReceiveOffset = 0;
							mReceiveData[mReceiveOffset++] = (byte)(0xF & receiveBuff[i]);
						} else if (mReceiveOffset > 0 && (0xF0 & receiveBuff[i]) == 0xD0) {
							mReceiveData[mReceiveOffset++] = (byte)(0xF & receiveBuff[i]);
							if (mReceiveOffset == 8) {
								byte[] bytes = {
										(byte) ((mReceiveData[7] << 4) + mReceiveData[6]),
										(byte) ((mReceiveData[5] << 4) + mReceiveData[4]),
										(byte) ((mReceiveData[3] << 4) + mReceiveData[2]),
										(byte) ((mReceiveData[1] << 4) + mReceiveData[0]),
								};
								DataInputStream in = null;
								try{
									in = new DataInputStream(new ByteArrayInputStream(bytes));
									response[0] = in.readInt();
								} catch (IOException e) {
									response[0] = 0;
								} finally {
									if (in != null) {
										try {
											in.close();
										} catch (IOException ex) {
										}
									}
								}
								ret = true;
								break;
							}
						} else if ((0xF0 & receiveBuff[i]) == 0x10) {
						} else {
							mReceiveOffset = 0;
						}
					}
				} else {
					// Any received data counts as a response
					if (receiveBuff.length > 0) {
						ret = true;
					}
			
					for (int i = 0; i < receiveBuff.length; i++) {
						if (receiveBuff[i] == 0x53) { // '0x53 = S'
							// Head of the status
							mReceiveOffset = 0;
							mReceiveData[mReceiveOffset++] = receiveBuff[i];
						} else {
							mReceiveData[mReceiveOffset++] = receiveBuff[i];
							if (mReceiveOffset == 2 || mReceiveOffset == 3) {
								if (receiveBuff[i] != 0x49) {
									response[0] = 0;
									break;
								}
							} else if (mReceiveOffset == 4 || mReceiveOffset == 5
									|| mReceiveOffset == 7 || mReceiveOffset == 8
									|| mReceiveOffset == 9 || mReceiveOffset == 10
									|| mReceiveOffset == 11 || mReceiveOffset == 13) {
								if (receiveBuff[i] != 0) {
									response[0] = 0;
									break;
								}
							} else if (mReceiveOffset == 6) {
								if (receiveBuff[i] != (byte) 0xC1) {
									response[0] = 0;
									break;
								}
							} else if (mReceiveOffset == 12) {
								if (receiveBuff[i] != 0x08) {
									response[0] = 0;
									break;
								}
							} else if (mReceiveOffset == 21) {
								byte[] buff = {(byte)(((this.mReceiveData[20] & 0xf) << 4) + (this.mReceiveData[19] & 0xf)),
										(byte)(((this.mReceiveData[18] & 0xf) << 4) + (this.mReceiveData[17] & 0xf)),
										(byte)(((this.mReceiveData[16] & 0xf) << 4) + (this.mReceiveData[15] & 0xf)),
										(byte)(((this.mReceiveData[14] & 0xf) << 4) + (this.mReceiveData[13] & 0xf)),
										};

								DataInputStream in = null;
								try{
									in = new DataInputStream(new ByteArrayInputStream(buff));
									response[0] = in.readInt();
								} catch (IOException e) {
									response[0] = 0;
								} finally {
									if (in != null) {
										try {
											in.close();
										} catch (IOException ex) {
										}
									}
								}
								break;
							}
						}
					}
				}
				break;

			case 2: // 2 Execution response request
				for (int i = 0; i < receiveBuff.length; i++) {
					int tmp = receiveBuff[i] & 0xff;
					// judging command acceptance
					if (tmp >= 0x80 && tmp <= 0x8F) {
						if ((response[0] & 0xf) == (receiveBuff[i] & 0xf)) {
							response[0] = tmp;
							ret = true;
						}
					}
				}
				break;

			case 3: // 3 user_alea_remaining_capacity_response
				for (int i = 0; i < receiveBuff.length; i++) {
					if ((receiveBuff[i] & 0xff) == 0x0e) {
						mReceiveOffset = 0;
					} else if ((receiveBuff[i] & 0xff) == 0x00) {
						if (mReceiveOffset == 8) {
							byte[] buff = { (byte) ((this.mReceiveData[7] << 4) + this.mReceiveData[6]),
									(byte) ((this.mReceiveData[5] << 4) + this.mReceiveData[4]),
									(byte) ((this.mReceiveData[3] << 4) + this.mReceiveData[2]),
									(byte) ((this.mReceiveData[1] << 4) + this.mReceiveData[0]) };
							DataInputStream in = null;
							try{
								in = new DataInputStream(new ByteArrayInputStream(buff));
								response[0] = in.readInt();
							} catch (IOException e) {
								response[0] = 0;
							} finally {
								if (in != null) {
									try {
										in.close();
									} catch (IOException ex) {
									}
								}
							}
							ret = true;
							break;
						}
					} else if ((receiveBuff[i] & 0xf0) == 0xf0
							|| (receiveBuff[i] & 0xf0) == 0xe0) {
						mReceiveData[mReceiveOffset++] = (byte) (receiveBuff[i] & 0xf);
					} else if ((receiveBuff[i] & 0xf0) == 0x10) {
					} else {
						mReceiveOffset = 0;
					}
				}
				break;
				
			case 4: // 4 arrange_user_alea_remaining_capacity_response
				
				for (int i = 0; i < receiveBuff.length; i++) {
					if ((receiveBuff[i] & 0xff) == 0x0e) {
						mReceiveOffset = 0;
					} else if ((receiveBuff[i] & 0xff) == 0x00) {
						if (mReceiveOffset == 8) {
							byte[] buff = { (byte) ((this.mReceiveData[7] << 4) + this.mReceiveData[6]),
									(byte) ((this.mReceiveData[5] << 4) + this.mReceiveData[4]),
									(byte) ((this.mReceiveData[3] << 4) + this.mReceiveData[2]),
									(byte) ((this.mReceiveData[1] << 4) + this.mReceiveData[0]) };
							DataInputStream in = null;
							try{
								in = new DataInputStream(new ByteArrayInputStream(buff));
								response[0] = in.readInt();
							} catch (IOException e) {
								response[0] = 0;
							} finally {
								if (in != null) {
									try {
										in.close();
									} catch (IOException ex) {
									}
								}
							}
							ret = true;
							break;
						}
					} else if ((receiveBuff[i] & 0xf0) == 0xf0
							|| (receiveBuff[i] & 0xf0) == 0xe0) {
						mReceiveData[mReceiveOffset++] = (byte) (receiveBuff[i] & 0xf);
					} else if ((receiveBuff[i] & 0xf0) == 0x10) {
					} else {
						mReceiveOffset = 0;
					}
				}
				break;

			case 5: // 5 NV_Graphics_memory_remaining_capacity
				for (int i = 0; i < receiveBuff.length; i++) {
					if ((receiveBuff[i] & 0xff) == 0x0e) {
						mReceiveOffset = 0;
					} else if ((receiveBuff[i] & 0xff) == 0x00) {
						if (mReceiveOffset == 8) {
							byte[] buff = { (byte) ((this.mReceiveData[7] << 4) + this.mReceiveData[6]),
									(byte) ((this.mReceiveData[5] << 4) + this.mReceiveData[4]),
									(byte) ((this.mReceiveData[3] << 4) + this.mReceiveData[2]),
									(byte) ((this.mReceiveData[1] << 4) + this.mReceiveData[0]) };
							DataInputStream in = null;
							try{
								in = new DataInputStream(new ByteArrayInputStream(buff));
								response[0] = in.readInt();
							} catch (IOException e) {
								response[0] = 0;
							} finally {
								if (in != null) {
									try {
										in.close();
									} catch (IOException ex) {
									}
								}
							}
							ret = true;
							break;
						}
					} else if ((receiveBuff[i] & 0xf0) == 0xf0
							|| (receiveBuff[i] & 0xf0) == 0xe0) {
						mReceiveData[mReceiveOffset++] = (byte) (receiveBuff[i] & 0xf);
					} else if ((receiveBuff[i] & 0xf0) == 0x10) {
					} else {
						mReceiveOffset = 0;
					}
				}
				break;

			case 8: // 8 Function setting value
				for (int i = 0; i < receiveBuff.length; i++) {
					if ((receiveBuff[i] & 0xff) == 0x0e) {
						mReceiveOffset = 0;
					} else if ((receiveBuff[i] & 0xff) == 0x00) {
						if (mReceiveOffset == 80) {
							for (int j = 0; j < FUNCTION_SETTING_RESPONSE_SIZE; j ++ ) {
								response[j] = (byte) ((this.mReceiveData[j * 2 + 1] << 4) +
										      this.mReceiveData[j * 2]);
							}
							ret = true;
							break;
						}
					} else if ((receiveBuff[i] & 0xf0) == 0xf0
							|| (receiveBuff[i] & 0xf0) == 0xe0) {
						mReceiveData[mReceiveOffset++] = (byte) (receiveBuff[i] & 0xf);
					} else if ((receiveBuff[i] & 0xf0) == 0x10) {
					} else {
						mReceiveOffset = 0;
					}
				}
				break;
				
			case 9: // 9 Printer ID
				for (int i = 0; i < receiveBuff.length; i++) {
					if ((receiveBuff[i] & 0xff) == 0x0e) {
						mReceiveOffset = 0;
					} else if ((receiveBuff[i] & 0xff) == 0x00) {
						if (mReceiveOffset == 2) {
							for (int j = 0; j < PRINTER_ID_SIZE ; j ++ ) {
								response[j] = (byte) ((this.mReceiveData[j * 2 + 1] << 4) +
										      this.mReceiveData[j * 2]);
							}
							ret = true;
							break;
						}
					} else if ((receiveBuff[i] & 0xf0) == 0xf0
							|| (receiveBuff[i] & 0xf0) == 0xe0) {
						mReceiveData[mReceiveOffset++] = (byte) (receiveBuff[i] & 0xf);
					} else if ((receiveBuff[i] & 0xf0) == 0x10) {
					} else {
						mReceiveOffset = 0;
					}
				}
				break;

			case 1000:
				for (int i = 0; i < receiveBuff.length; i++) {
					if ((receiveBuff[i] & 0xff) == 0xb2) {
						response[0] = receiveBuff[i];
						ret = true;
					}
				}
				break;
				
			case COMMAND_PRINTER_RESET: // 1001 Device restart request
				ManagerBase mPortManager = this.mPortManager;
				if (mPortManager instanceof BluetoothManager) {
					// Response to the real time reset command in bluetooth
					for (int i = 0; i < receiveBuff.length; i++) {
						if ((receiveBuff[i] & 0xff) == 0xb3) {
							response[0] = receiveBuff[i];
							ret = true;
						}
					}
				} else if (mPortManager instanceof UsbManager) {
					// Response to the real time reset command in USB
					for (int i = 0; i < receiveBuff.length; i++) {
						if ((receiveBuff[i] & 0xff) == 0xb1) {
							response[0] = receiveBuff[i];
							ret = true;
						}
					}
				} else {
					for (int i = 0; i < receiveBuff.length; i++) {
						if (receiveBuff[i] == 0x53) { // '0x53 = S'
							// Head of the response
							mReceiveOffset = 0;
							mReceiveData[mReceiveOffset++] = receiveBuff[i];
						} else {
							mReceiveData[mReceiveOffset++] = receiveBuff[i];
							if (mReceiveOffset == 6) {
								if (receiveBuff[i] == (byte) 0xc0) {
									response[0] = 0;
									ret = true;
									break;
								}
							} else if (mReceiveOffset == 21) {
								byte[] buff = {(byte)(((this.mReceiveData[20] & 0xf) << 4) + (this.mReceiveData[19] & 0xf)),
										(byte)(((this.mReceiveData[18] & 0xf) << 4) + (this.mReceiveData[17] & 0xf)),
										(byte)(((this.mReceiveData[16] & 0xf) << 4) + (this.mReceiveData[15] & 0xf)),
										(byte)(((this.mReceiveData[14] & 0xf) << 4) + (this.mReceiveData[13] & 0xf)),
										};

								DataInputStream in = null;
								try{
									in = new DataInputStream(new ByteArrayInputStream(buff));
									response[0] = in.readInt();
								} catch (IOException e) {
									response[0] = 0;
								} finally {
									if (in != null) {
										try {
											in.close();
										} catch (IOException ex) {
										}
									}
								}
								ret = true;
								break;
							}
						}
					}
				}
				break;
				
			default:
				break;
			}

			LogCatUtil.debug(CLASS_NAME, "checkPrinterResponse",
					1);
		}

		return ret;
	}

	private boolean checkPrinterResponse(ArrayList<String> li, byte[] receiveBuff, int command_num)
			throws PrinterException {
		boolean ret = false;

		if (receiveBuff == null || receiveBuff.length == 0) {
			return ret;
		}

		switch (command_num) {

		case 6: // NV graphics memory key code list
			for (int i = 0; i < receiveBuff.length; i++) {
				if ((receiveBuff[i] & 0xff) == 0x02) {
					mReceiveOffset = 0;
				} else if ((receiveBuff[i] & 0xff) == 0x00) {
					int end = mReceiveOffset - 1;
					for (int j = 1; j < end; j += 2) {
						String buff = new String(mReceiveData, j, 2);
						li.add(buff);
					}

					// Sending an acknowledgement to the printer
					byte[] onlinechk = { 0x06 };
					mPortManager.send(13, 
							onlinechk, 0, 1, mSendTimeout);

					// Receiving printer response
					if (mReceiveData[0] == 0x40) {
						ret = true;
					}
					break;
				} else if (receiveBuff[i] >= 0x20 && receiveBuff[i] <= 0x7f) {
					mReceiveData[mReceiveOffset++] = receiveBuff[i];
				} else if ((receiveBuff[i] & 0xf0) == 0x10) {
				} else {
					mReceiveOffset = 0;
				}
			}
			break;

		default:
			break;
		}

		return ret;
	}

	private boolean checkPrinterResponse(char[] str, byte[] receiveBuff, int command_num)
			throws PrinterException {
		boolean ret = false;

		if (receiveBuff == null || receiveBuff.length == 0) {
			return ret;
		}

		switch (command_num) {
		case 13: // Bluetooth device name
			for (int i = 0; i < receiveBuff.length; i++) {
				if ((receiveBuff[i] & 0xff) == 0x02) {
					mReceiveOffset = 0;
				} else if ((receiveBuff[i] & 0xff) == 0x00) {
					int max = mReceiveOffset;
					int j;
					for (j = 0; j < max; j++) {
						str[j] = (char) mReceiveData[j];
					}
					// Terminate the string when 32 characters were read.
					if (j == 32) {
						str[j + 1] = '\0';
					}
					ret = true;
					break;
				} else if (receiveBuff[i] >= 0x20 && receiveBuff[i] <= 0x7f) {
					mReceiveData[mReceiveOffset++] = receiveBuff[i];
				}
			}
			break;

		default:
			break;
		}

		return ret;
	}

	private boolean checkPrinterResponse(byte[] str, byte[] receiveBuff, int command_num)
			throws PrinterException {
		boolean ret = false;

		if (receiveBuff == null || receiveBuff.length == 0) {
			return ret;
		}

		switch (command_num) {
		case COMMAND_RESPONSE_FUNCTION_SETTING:
			for (int i = 0; i < receiveBuff.length; i++) {
				if ((receiveBuff[i] & 0xff) == 0x0e) {
					mReceiveOffset = 0;
				} else if ((receiveBuff[i] & 0xff) == 0x00) {
					// Two nibbles make one setting byte
					int max = 0;
					for (int j = 0; j < mReceiveData.length; max++, j += 2 ) {
						str[max] = (byte) (((this.mReceiveData[j+1] & 0xf) << 4) + (this.mReceiveData[j] & 0xf));
					}
					ret = true;
					break;
				} else if ((receiveBuff[i] & 0xf0) == 0xf0
						|| (receiveBuff[i] & 0xf0) == 0xe0) {
					mReceiveData[mReceiveOffset++] = receiveBuff[i];
				}
			}
			break;

		default:
			break;
		}

		return ret;
	}
	
	/**
	 * Check the size of the image.
     * @param command_num "Command type"
     * @param onDotsNum "width " or "number of modules"
     * @param offDotsNum "Height"
	 * @return true:the image can be printed / false:it can not
	 */
	@Override
	protected boolean checkImageFileSize(int command_num, int onDotsNum, int offDotsNum) {
		boolean ret = false;
		
		switch (command_num) {

			case 10: // Register tag
				if ((onDotsNum <= REGISTER_STAMP_MAX_WIDTH) && (offDotsNum <= REGISTER_STAMP_MAX_HEIGHT)
						&& ((onDotsNum <= this.mMaxPrintSpan) || (offDotsNum <= this.mMaxPrintSpan))) {
					ret = true;
				}
				break;
			case 200: // Raster bit image
				if ( onDotsNum <= PRINT_RASTER_BIT_IMAGE_MAX_WIDTH  && offDotsNum <= PRINT_RASTER_BIT_IMAGE_MAX_HEIGHT && (onDotsNum <= this.mMaxPrintSpan || offDotsNum <= this.mMaxPrintSpan)) {
					ret = true;
				}
				break;
		}
		
		return ret;
	}
	
	/**
	 * Character string printing（ extended data transmission format ）
     * @param data " character string for print"
     * @param bold "Bold"
     * @param underline "Underline（ ON / OFF ）"
     * @param font "Font type"
     * @param scale "Size"
	 * @throws PrinterException
	 */
	@Override
	public void sendTextEx(String data, CharacterBold bold,
			CharacterUnderline underline, CharacterFont font,
			CharacterScale scale) throws PrinterException {
		
		throw new PrinterException(-1, "Failed to get handle.");
	}

	/**
	 * Bar code printing
     * @param symbol "barcode type"
     * @param data "barcode data"
     * @param width "Bar code module width"
     * @param height "Bar code module height"
     * @param hri "Print position of HRI characters"
     * @param font "Font type of HRI characters"
	 * @param align "Barcode alignment"
	 * @throws PrinterException 
	 */
    @Override
	public void printBarcode(BarcodeSymbol symbol, String data, ModuleSize width, int height,
			HriPosition hri, CharacterFont font, PrintAlignment align) throws PrinterException {
		// Confirmation of the connection
		if (!isConnect()) {
			throw new PrinterException(-12, "Port closed.");
		}
		
		NwRatio nwRatio = NwRatio.NWRATIO_1TO2_5;
		checkParamPrintBarcode(symbol, data, width, height, nwRatio);
		printBarcodeProcess(symbol, data, width, height, hri, font, align, nwRatio);
	}

	
	/**
	 *Parameter exception checking of bar code printing
     * @param symbol "barcode type"
     * @param data "barcode data"
     * @param width "Bar code module width"
     * @param height "Bar code module height"
	 * @param nwRatio " ratio of narrow mils and wide mils"
	 * @throws PrinterException
	 */
	@Override
	protected void checkParamPrintBarcode(BarcodeSymbol symbol, String data, 
											ModuleSize width, int height,
											NwRatio nwRatio) 
			throws PrinterException {
		
		int dataSize = data.length();
		if (BARCODE_PARAMETER_TYPE == BARCODE_PARAMETER_TYPE_MP_B &&
				symbol == BarcodeSymbol.BARCODE_SYMBOL_GS1_EXPANDED) {
			if (MAX_GS1_EXPANDED_SIZE < dataSize) {
				throw new PrinterException(-102,
						String.format("Barcode data size is over %d bytes.", MAX_GS1_EXPANDED_SIZE));
			}
		} else {
			if (BARCODE_SIZE_MAX < dataSize) {
				throw new PrinterException(-102,
						String.format("Barcode data size is over %d bytes.", BARCODE_SIZE_MAX));
			}
		}

		switch (width) {
		case BARCODE_MODULE_WIDTH_2:
		case BARCODE_MODULE_WIDTH_3:
		case BARCODE_MODULE_WIDTH_4:
		case BARCODE_MODULE_WIDTH_5:
		case BARCODE_MODULE_WIDTH_6:
			break;
		default:
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
		}

		if (height < 1 || 255 < height) {
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "height"));
		}

		switch (nwRatio) {
		case NWRATIO_1TO2:
		case NWRATIO_1TO2_5:
		case NWRATIO_1TO3:
			break;
		default:
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "nwRatio"));
		}

		switch (symbol) {
		case BARCODE_SYMBOL_CODE39:
			patternCheck(data, "^[ \\$%\\+\\-\\./0-9A-Z]+$");
			break;
		case BARCODE_SYMBOL_ITF:
			if ((dataSize % 2) != 0) {
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "data length"));
			}
			patternCheck(data, "^[0-9]+$");
			break;
		case BARCODE_SYMBOL_CODABAR:
			patternCheck(data, "^[A-D][0-9\\+\\./:\\$\\-]+[A-D]$");
			break;
		case BARCODE_SYMBOL_EAN13:
		case BARCODE_SYMBOL_JAN13:
			if (dataSize != 12 && dataSize != 13) {
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "data length"));
			}
			patternCheck(data, "^[0-9]+$");
			break;

		case BARCODE_SYMBOL_EAN8:
		case BARCODE_SYMBOL_JAN8:
			if (dataSize != 7 && dataSize != 8){
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "data length"));
			}
			patternCheck(data, "^[0-9]+$");
			break;

		case BARCODE_SYMBOL_UPC_A:
		case BARCODE_SYMBOL_UPC_E:
			if (dataSize != 11 && dataSize != 12){
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "data length"));
			}
			patternCheck(data, "^[0-9]+$");
			break;

		case BARCODE_SYMBOL_EAN13_ADDON:
		case BARCODE_SYMBOL_JAN13_ADDON:
			if (dataSize != 14 && dataSize != 15
					&& dataSize != 17 && dataSize != 18) {
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "data length"));
			}
			patternCheck(data, "^[0-9]+$");
			break;

		case BARCODE_SYMBOL_GS1_OMNI_DIRECTIONAL:
			if (this.BARCODE_PARAMETER_TYPE == BARCODE_PARAMETER_TYPE_MP_B) {
				if (height < (GS1_OMNI_HEIGHT_MIN * width.getValue())) {
					throw new PrinterException(-9999,
							String.format("Parameter is invalid.:%s is invalid.", "height"));
				}
		    	if (dataSize != 13) {
					throw new PrinterException(-9999,
							String.format("Parameter is invalid.:%s is invalid.", "data length"));
				}
		    	patternCheck(data, "^[0-9]+$");
			}
			break;
		case BARCODE_SYMBOL_GS1_TRUNCATED:
			if (this.BARCODE_PARAMETER_TYPE == BARCODE_PARAMETER_TYPE_MP_B) {
				if (height < (GS1_STACKED_SIZE * width.getValue())) {
					throw new PrinterException(-9999,
							String.format("Parameter is invalid.:%s is invalid.", "height"));
				}
		    	if (dataSize != 13) {
					throw new PrinterException(-9999,
							String.format("Parameter is invalid.:%s is invalid.", "data length"));
				}
		    	patternCheck(data, "^[0-9]+$");
			}
			break;
		case BARCODE_SYMBOL_GS1_LIMITED:
			if (this.BARCODE_PARAMETER_TYPE ==
					BARCODE_PARAMETER_TYPE_MP_B) {
				if (height < (10 * width.getValue())) {
					throw new PrinterException(-9999,
							String.format("Parameter is invalid.:%s is invalid.", "height"));
				}
		    	if (dataSize != 13) {
		    		throw new PrinterException(-9999,
		    				String.format("Parameter is invalid.:%s is invalid.", "data length"));
				}
		    	patternCheck(data, "^[0-9]+$");
			}
			break;
		case BARCODE_SYMBOL_GS1_EXPANDED:
			if (this.BARCODE_PARAMETER_TYPE ==
					BARCODE_PARAMETER_TYPE_MP_B) {
				if (height < (34 * width.getValue())) {
					throw new PrinterException(-9999,
							String.format("Parameter is invalid.:%s is invalid.", "height"));
				}
				patternCheck(data, "^[\\u0020-\\u0022\\u0025-\\u005A\\u005F-\\u007B]+$");
			}
			break;
		default:
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "barcode Symbol"));
		}
	}

	/**
	 * Bar code printing、parameter exception checking of byte type
     * @param symbol "barcode type"
     * @param data "barcode data"
     * @param width "Bar code module width"
     * @param height "Bar code module height"
	 * @throws PrinterException
	 */
	@Override
	protected void checkParamPrintBarcode(BarcodeSymbol symbol, byte[] data, ModuleSize width, int height)
			throws PrinterException {
		int dataSize = data.length;

		if (BARCODE_SIZE_MAX < dataSize) {
			throw new PrinterException(-102,
					String.format("Barcode data size is over %d bytes.", BARCODE_SIZE_MAX));
		}

		switch (width) {
		case BARCODE_MODULE_WIDTH_2:
		case BARCODE_MODULE_WIDTH_3:
		case BARCODE_MODULE_WIDTH_4:
		case BARCODE_MODULE_WIDTH_5:
		case BARCODE_MODULE_WIDTH_6:
			break;
		default:
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
		}

		if (height < 1 || 255 < height) {
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "height"));
		}

		switch (symbol) {

		case BARCODE_SYMBOL_CODE128:
			// The start character is different
			if (((data[0] & 0xff) < 103) || ((data[0] & 0xff) > 105)) {
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "data"));
			}
			// data size is too little
			if (dataSize < 3) {
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "data length"));
			}
			for (int i = 1; i < dataSize - 1; i++) {
				if ((data[i] & 0xff) < 0 || (data[i] & 0xff) > 102) {
					throw new PrinterException(-9999,
							String.format("Parameter is invalid.:%s is invalid.", "data"));

				}
			}
			// The end character is different
			if ((data[dataSize - 1] & 0xff) < 103) {
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "data"));
			}
			break;
		case BARCODE_SYMBOL_CODE93:
			for (int i = 0; i < dataSize - 1; i++) {
				if ((data[i] & 0xff) < 0 || (data[i] & 0xff) > 46) {
					throw new PrinterException(-9999,
							String.format("Parameter is invalid.:%s is invalid.", "data length"));
				}
			}
			if ((data[dataSize - 1] & 0xff) < 47) {
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "data"));
			}
			break;
		default:
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "barcode Symbol"));

		}
	}
	@Override
	protected void checkParamPrintQRcode(
		int limit, ErrorCorrection level, ModuleSize width, QrModel model)
		throws PrinterException {
		checkModelIndependentParamPrintQRcode(limit, level, model);
		if (QRCODE_PARAMETER_TYPE == 1) {
			switch (width) {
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
		} else if (QRCODE_PARAMETER_TYPE == 2) {
			switch (width) {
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
			case QR_MODULE_SIZE_12:
			case QR_MODULE_SIZE_13:
			case QR_MODULE_SIZE_14:
			case QR_MODULE_SIZE_15:
			case QR_MODULE_SIZE_16:
				break;
			default:
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
			}
		}
	}

	@Override
	protected void checkParamPrintDataMatrix(
		int limit, DataMatrixModule width, ModuleSize matrixSize)
		throws PrinterException {
		checkParameterPrintDataMatrix(limit, width);
		if (DATAMATRIX_PARAMETER_TYPE == 1) {
			switch (matrixSize) {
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
		} else {
			switch (matrixSize) {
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
			case DATAMATRIX_MODULE_SIZE_12:
			case DATAMATRIX_MODULE_SIZE_13:
			case DATAMATRIX_MODULE_SIZE_14:
			case DATAMATRIX_MODULE_SIZE_15:
			case DATAMATRIX_MODULE_SIZE_16:
				break;
			default:
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
			}
		}
	}

	@Override
	protected void checkParamPrintPDF417(
		int maxCharactors, ErrorCorrection level, int displayChars,
		int dataSize, ModuleSize width, int height, Pdf417Symbol symbol)
		throws PrinterException {
		checkParameterPrintPDF417(
			maxCharactors, level, displayChars, dataSize, height, symbol,
			String.format("PDF417 data size is over %d bytes.", PDF417_DATA_SIZE_MAX), PDF417_DATA_SIZE_MAX,
			PDF417_MODULE_HEIGHT_MIN, PDF417_MODULE_HEIGHT_MAX);

		if (PDF417_PARAMETER_TYPE == 1) {
			switch (width) {
			case PDF417_MODULE_WIDTH_2:
			case PDF417_MODULE_WIDTH_3:
			case PDF417_MODULE_WIDTH_4:
				break;
			default:
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
			}
		} else {
			switch (width) {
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
	}

	/**
	 *Print GS1 DataBar (Stacked).
     * @param data "character data"
     * @param module "Module size"
     * @param driection "Print position in the row direction"
	 * @throws PrinterException
	 */
	@Override
	public void printGS1DataBarStacked(String data, ModuleSize module, PrintAlignment driection) throws PrinterException {
		
		// Confirmation of the connection
		if (!isConnect()) {
			throw new PrinterException(-12, "Port closed.");
		}

		byte[] bData = getTextBinaryData(data);

		checkParamPrintGS1DataBarStacked(bData, module);
		printGS1DataBarCreateCommandAndSend(
				26,
				getPrinterCommand(1100), module, driection, bData);
	}

	/**
	 *Print GS1 DataBar (Stacked Omnidirectional).
     * @param data "character data"
     * @param height "Band height"
     * @param module "Module size"
     * @param direction "Print position in the row direction"
	 * @throws PrinterException
	 */
	@Override
	public void printGS1DataBarStackedOmnidirectional(String data, int height, ModuleSize module, PrintAlignment direction) throws PrinterException {
		
		// Confirmation of the connection
		if (!isConnect()) {
			throw new PrinterException(-12, "Port closed.");
		}

		byte[] bData = getTextBinaryData(data);

		checkParamPrintGS1DataBarStackedOmnidirectional(bData, height, module);
		printGS1DataBarCreateCommandAndSend(
				27,
				getPrinterCommand(1101, height), module, direction, bData);
	}

	/**
	 *Print  GS1 DataBar (Expanded Stacked)
     * @param data "character data"
     * @param columnNumberMax "number of rows"
     * @param module "Module size"
     * @param direction "Print position in the row direction"
	 * @throws PrinterException
	 */
	@Override
	public void printGS1DataBarExpandedStacked(String data, int columnNumberMax,
			ModuleSize module, PrintAlignment direction) throws PrinterException {
		
		// Confirmation of the connection
		if (!isConnect()) {
			throw new PrinterException(-12, "Port closed.");
		}

		byte[] bData = getTextBinaryData(data);

		checkParamPrintGS1DataBarExpandedStacked(bData, columnNumberMax, module);
		printGS1DataBarCreateCommandAndSend(
				28,
				getPrinterCommand(1102, columnNumberMax), module, 
				direction, bData);
	}

	/**
	 * Generate and send the command string in printGS1DataBar.
     * @param reprintIndex each "reprint number"
     * @param typeCommand "type command for the group"
     * @param module "Module size"
     * @param driectionLine "Print position in the row direction"
     * @param dataArray "byte data"
	 * @throws PrinterException
	 */
	private void printGS1DataBarCreateCommandAndSend(int reprintIndex,
			byte[] typeCommand, ModuleSize module,
										PrintAlignment driectionLine, byte[] dataArray) 
			throws PrinterException {
		boolean isPreprocessDone = false; //reprint processing flag
		try {
			
			isPreprocessDone = preprocessor(reprintIndex);

			byte[] command = null;
			//Setting module size
			command = joinByteArrays(command, getPrinterCommand(701, 
					module.getValue()));
			//Position setting
			command = joinByteArrays(command, getPrinterCommand(503, 
					driectionLine.getValue()));
			
			//Print data area
			command = joinByteArrays(command, typeCommand);
			
			//Setting data size
			byte[] size = { (byte)dataArray.length };			
			command = joinByteArrays(command, size);
			
			//Data
			command = joinByteArrays(command, dataArray);
			
			//Position return
			command = joinByteArrays(command, 
					getPrinterCommand(503, 
					PrintAlignment.ALIGNMENT_LEFT.getValue()));

			sendAndReconnect(reprintIndex, isPreprocessDone, command, mSendTimeout);

		} catch (Throwable e) {
			//Stop reprint processing
			postprocessor(reprintIndex, false);

			throw e;
		}
		postprocessor(reprintIndex, true);
	}

	
	/**
	  *Parameter exception checking of Print GS1 DataBar (Stacked)
     * @param data "byte data"
     * @param module "moduleSize DataBarStacked"
	 * @throws PrinterException
	 */
	@Override
	protected void checkParamPrintGS1DataBarStacked(byte[] data, ModuleSize module)
		throws PrinterException {

		if (GS1_STACKED_PARAMETER_TYPE == 1) {
			throw new PrinterException(-1, "The port which cannot be used was specified.");
		}
		
		//Exception checking for data for printing
		if (13 != data.length) {
			throw new PrinterException(-102, "Parameter is invalid.");
		}
		
		for (int i = 0; i < data.length; i++) {
			//Restricting to numerical data only
			if ((data[i] < '0') || ('9' < data[i])) {
				throw new PrinterException(-9999, "Parameter is invalid.");
			}
		}

		//Exception checking for the module size
		switch (module) {
			case GS1DATABAR_MODULE_SIZE_2:
			case GS1DATABAR_MODULE_SIZE_3:
			case GS1DATABAR_MODULE_SIZE_4:
			case GS1DATABAR_MODULE_SIZE_5:
			case GS1DATABAR_MODULE_SIZE_6:
			case GS1DATABAR_MODULE_SIZE_7:
			case GS1DATABAR_MODULE_SIZE_8:
			case GS1DATABAR_MODULE_SIZE_9:
			case GS1DATABAR_MODULE_SIZE_10:
			case GS1DATABAR_MODULE_SIZE_11:
			case GS1DATABAR_MODULE_SIZE_12:
			case GS1DATABAR_MODULE_SIZE_13:
			case GS1DATABAR_MODULE_SIZE_14:
			case GS1DATABAR_MODULE_SIZE_15:
			case GS1DATABAR_MODULE_SIZE_16:
				break;
			default:
				//outside of range
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
		}
	}

	/**
	 *Parameter exception checking of Printing GS1 DataBar (Stacked Omnidirectional)
     * @param data "byte data"
     * @param moduleHeight "height of module"
     * @param module "moduleSize DataBarStacked"
	 * @throws PrinterException
	 */
	@Override
	protected void checkParamPrintGS1DataBarStackedOmnidirectional(
			byte[] data, int moduleHeight, ModuleSize module)
			throws PrinterException {
		
		if (GS1_STACKED_PARAMETER_TYPE == 1) {
			throw new PrinterException(-1, "The port which cannot be used was specified.");
		}
		
		//Exception checking for data for printing
		if (13 != data.length) {
			throw new PrinterException(-102, "Parameter is invalid.");
		}
		
		boolean illegalFlg = false;
		for (int i = 0; i < data.length; i++) {
			//Restricting to numerical data only
			if ((data[i] < '0') || ('9' < data[i])) {
				throw new PrinterException(-9999, "Parameter is invalid.");
			}
		}

		//Exception checking for the module size
		switch (module) {
		case GS1DATABAR_MODULE_SIZE_2:
		case GS1DATABAR_MODULE_SIZE_3:
		case GS1DATABAR_MODULE_SIZE_4:
		case GS1DATABAR_MODULE_SIZE_5:
		case GS1DATABAR_MODULE_SIZE_6:
		case GS1DATABAR_MODULE_SIZE_7:
		case GS1DATABAR_MODULE_SIZE_8:
		case GS1DATABAR_MODULE_SIZE_9:
		case GS1DATABAR_MODULE_SIZE_10:
		case GS1DATABAR_MODULE_SIZE_11:
		case GS1DATABAR_MODULE_SIZE_12:
		case GS1DATABAR_MODULE_SIZE_13:
		case GS1DATABAR_MODULE_SIZE_14:
		case GS1DATABAR_MODULE_SIZE_15:
		case GS1DATABAR_MODULE_SIZE_16:
			break;
		default:
			//outside of range
			illegalFlg = true;
			break;
		}
		
		if (illegalFlg) {
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
		}

		//Exception checking for the height of the module
		if ((moduleHeight < GS1_OMNI_HEIGHT_MIN)
				|| (MAX_GS1_EXPANDED_SIZE < moduleHeight)) {
			//outside of range
			illegalFlg = true;
		}
		
		if (illegalFlg) {
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "moduleHeight"));
		}
	}

	/**
	 *Parameter exception checking of Printing GS1 DataBar (ExpandedStacked)
     * @param data "byte data"
     * @param columnNumberMax "number of columns"
     * @param module "moduleSize DataBarStacked"
	 * @throws PrinterException
	 */
	@Override
	protected void checkParamPrintGS1DataBarExpandedStacked(byte[] data,
			int columnNumberMax, ModuleSize module) throws PrinterException {
		if (GS1_STACKED_PARAMETER_TYPE == 1) {
			throw new PrinterException(-1, "The port which cannot be used was specified.");
		}
		
		boolean illegalFlg = false;
		//Exception checking for data for printing
		if (MAX_GS1_EXPANDED_SIZE < data.length) {
			throw new PrinterException(-102, "GS1 Databar data size is over 255 bytes.");
		}
		
		boolean isControlCode = false;
		for (int i = 0; i < data.length; i++) {
			isControlCode = false;
			if ((35 <= data[i]) && (data[i] < 37)) {
				isControlCode = true;
			} else if (data[i] == 64 || data[i] == 96) {
				isControlCode = true;
			} else if ((91 <= data[i]) && (data[i] < 95)) {
				isControlCode = true;
			} else if (123 <= data[i]) {
				isControlCode = true;
			}
			
			if (isControlCode) {
				throw new PrinterException(-9999, "Parameter is invalid.");
			}
		}
		
		//Exception checking for the number of columns
		if ((columnNumberMax < 2) || (20 < columnNumberMax) || (columnNumberMax % 2 == 1)) {
			//outside of range
			illegalFlg = true;
		}
		
		if (illegalFlg) {
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "column"));
		}

		//Exception checking for the module size
		switch (module) {
			case GS1DATABAR_MODULE_SIZE_2:
			case GS1DATABAR_MODULE_SIZE_3:
			case GS1DATABAR_MODULE_SIZE_4:
			case GS1DATABAR_MODULE_SIZE_5:
			case GS1DATABAR_MODULE_SIZE_6:
			case GS1DATABAR_MODULE_SIZE_7:
			case GS1DATABAR_MODULE_SIZE_8:
			case GS1DATABAR_MODULE_SIZE_9:
			case GS1DATABAR_MODULE_SIZE_10:
			case GS1DATABAR_MODULE_SIZE_11:
			case GS1DATABAR_MODULE_SIZE_12:
			case GS1DATABAR_MODULE_SIZE_13:
			case GS1DATABAR_MODULE_SIZE_14:
			case GS1DATABAR_MODULE_SIZE_15:
			case GS1DATABAR_MODULE_SIZE_16:
				break;
			default:
				//outside of range
				throw new PrinterException(-9999,
						String.format("Parameter is invalid.:%s is invalid.", "moduleSize"));
		}
	}

	@Override
	public void printLogo(int id) throws PrinterException {
		throw new PrinterException(-1, "The port which cannot be used was specified.");

	}

	@Override
	protected int countStyleNum(File htmlFile) throws PrinterException {
		int ret = FileUtil.countStyleNum(htmlFile);
		
		if (ret > REGISTER_STYLE_SHEET_MAX_STYLE) {
			throw new PrinterException(-502, "The number of styles is over 64.");
		} else {
			if (ret < 0) {
				ret = 0;
			}
		}
		return ret;
	}
	
	@Override
	public void unregisterLogo(int id) throws PrinterException {
		throw new PrinterException(-1, "The port which cannot be used was specified.");
	}

	@Override
	public void resetPrinter(boolean isReconnect) throws PrinterException {
		LogCatUtil.debug(CLASS_NAME, "restPrinter", 0);
		boolean isPreprocessDone = false; //reprint processing flag

		//Confirmation of connection
		if (!isConnect()) {
			throw new PrinterException(-12, "Port closed.");
		}

		try {
			boolean isRestart = false;
			isPreprocessDone = preprocessor(12);
			mPortManager.read(false);
			if (mPortManager instanceof UsbManager) {
				//Resets the port without sending the reset command.
				mPortManager.reset(mSendTimeout);
			} else {
				LogCatUtil.debug(CLASS_NAME, "send reset command start.",
						2);
				sendAndReconnect(12,
						isPreprocessDone, getPrinterCommand(COMMAND_PRINTER_RESET),
						mSendTimeout);
				LogCatUtil.debug(CLASS_NAME, "send reset command success.",
						2);

				mPortManager.reset(
										mSendTimeout);
			}

			// Wait at least 20 seconds for the restart
			int timeout = Math.max(mReceiveTimeout, 20000);
			
				if (mPortManager instanceof BluetoothManager
					|| mPortManager instanceof UsbManager) {
					// If you want to return in response to a reset, check from the printer.
					if (!isReconnect) {
						isRestart = true;
					} else {
						// Wait until the printer answers its ID again
						final Date start = new Date();
						while (true) {
							if ((new Date().getTime() - start.getTime()) >= timeout) {
								break;
							}

							try {
								if (mPortManager instanceof UsbManager
										|| !mPortManager.isResetting()) {
									if (getPrinterId() == PRINTER_ID) {
										isRestart = true;
										break;
									}
								}
								Thread.sleep(100);
								
							} catch (Exception ex) {
								if (mPortManager instanceof BluetoothManager) {
									//waitmode after recovered
									mPortManager.setmIsResetting(true);
								}
							}
						}
					}
				} else {
					// The printer has been restarted, and the port is closed.
					mPortManager.closeConnection();
					
					// Processing the re-attempt after closing the port
					postprocessor(12, false);

					mPortManager.setmIsResetting(false);

					final long start_time = new Date().getTime();
					final long end_time = start_time + timeout;

					while (true) {
						if (new Date().getTime() >= end_time) {
							break;
						}else {
							try {
								if (getPrinterId() == this.PRINTER_ID) {
									// Wait until the printer reports a status
									do {
										Thread.sleep(500);
										if (mPortManager.getStatus() != 0) {
											isRestart = true;
											break;
										}
									} while (new Date().getTime() < end_time);
									break;
								} else {
									Thread.sleep(100);
								}
							} catch (PrinterException e) {
								LogCatUtil.debug(
								        CLASS_NAME, "resetPrinter", 2,
								        "Failed to get response request. " + e.getMessage());
							} catch (Exception e) {
								LogCatUtil.debug(
								        CLASS_NAME, "resetPrinter", 2,
								        "Failed to sleep. " + e.getMessage());
							}
						}
					}
				}

				// If it can not be restarted, disable the retransmission process
				if (!isRestart) {
					if (mPortManager.isResetting()) {
						mPortManager.setmIsResetting(false);
					}
					throw new PrinterException(-201, "Response has not been gotten.");
				}
				
				
				// printer reset detection
				//Forcibly transmits the initialization command to set the display language.
				mChangeSelectImageLsbMsb = true;
				mChangeInternationalCharacter = true;
				mChangeCodePage = true;		
			
			} finally {
				this.mPortManager.setmIsResetting(false);
				LogCatUtil.debug(CLASS_NAME, "restPrinter", 1);
			}
	}
	
	/**
	 * Analyze printable width, constant.
	 * @param constant print span setting value
	 */
	private void analyzePrintSpan(int constant) {
				switch (constant) {
				case PRINT_SPAN_360:
					this.mMaxPrintSpan = MAX_PRINT_SPAN_360;
					break;
				case PRINT_SPAN_512:
					this.mMaxPrintSpan = MAX_PRINT_SPAN_512;
					break;
				case PRINT_SPAN_432:
					this.mMaxPrintSpan = MAX_PRINT_SPAN_432;
					break;
				case PRINT_SPAN_576:
					this.mMaxPrintSpan = MAX_PRINT_SPAN_576;
					break;
				default:
					this.mMaxPrintSpan = MAX_PRINT_SPAN_576;
					break;
				}
	}	

	/**
	 * Obtain the battery status.
     * @param batteryStatus "acquired battery status"
	 * @throws PrinterException
	 */
	@Override
	protected void getBatteryStatus(int[] batteryStatus)
			throws PrinterException {

		int powerCheck = 0;

		if (BATTERY_EQUIPPED == false) {
			// if the printer is not equipped with battery
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:%s is invalid.", "BATTERY_EQUIPPED"));
		}

		int[] status = new int[1];
		getStatus(status);

		//Battery part of the status
				powerCheck = (status[0] & (0x7 << 20)) >> 20;

				switch (powerCheck) {
				case 7:
					batteryStatus[0] = 0;
					break;
				case 3:
					batteryStatus[0] = 1;
					break;
				case 1:
					batteryStatus[0] = 2;
					break;
				default:
					batteryStatus[0] = 3;
					break;
				}
	}

	/**
	 * Detailed prompt function setting information.
     * @param arrayBox "Function setting information"
     * @param functionArray "Function setting values"
	 * @throws PrinterException
	 */
	@Override
	protected void setFunctionSettingValue(byte[] arrayBox, int[] functionArray) 
		throws PrinterException {
		if (arrayBox == null || arrayBox.length < FUNCTION_SETTING_RESPONSE_SIZE ) {
			throw new PrinterException(-9999,
					String.format("Parameter is invalid.:buffer size is less than %d.",
							FUNCTION_SETTING_RESPONSE_SIZE));
		} else {
			for (int i = 0; i < FUNCTION_SETTING_RESPONSE_SIZE; i++) {
				arrayBox[i] = (byte)(functionArray[i] & 0xff);
			}
		}
    }
	
	/**
	 * Image file check.
     * @param fileName "Logo file"
	 * @return result of the file check
	 * @throws PrinterException
	 */
	@Override
	protected boolean checkFile(String fileName) throws PrinterException {
		
		return checkFiles(fileName, this.HTML_FILE_CAPABILITY);
	}
	
	/**
	 *Send image file
     * @param fileName "Logo file for printing" 
     * @param align "print position"
     * @param dithering "dithering"
	 * @throws PrinterException
	 */
	@Override
	protected void sendImageFile(String fileName, PrintAlignment align, Dithering dithering) 
		throws PrinterException {
		int command_num;
		
		Bitmap bmp = BitmapFactory.decodeFile(fileName);
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		
		byte[] rasterData = getRasterBitImage(dithering, bmp, width, height);
		command_num = 128;
		// RLE compress
		if (this.RLE_CAPABILITY == true) {
			try {
				RLETool rle = new RLETool(rasterData, width);
				boolean isRleData = rle.optimizePrintData();
				rasterData = rle.getCompressedData();

				// Use the compressed format when compression paid off
				if (isRleData) {
					command_num = 64;
				}
			} catch (OutOfMemoryError e) {
				throw new PrinterException(-311, "Out of Memory.");
			}
		}

		// send
		sendRasterBitImage(
							rasterData,
							align,
							width,
							height,
							command_num);
	}
	
	/**
	 * Built-in buzzer command transmission.
     * @param onDotsNum "on time"
     * @param offDotsNum "off time"
	 * @throws PrinterException
	 */
	@Override
	public void buzzer(int onDotsNum, int offDotsNum) throws PrinterException {
		if (this.BUZZER_CAPABILITY == false) {
			throw new PrinterException(-1, "The port which cannot be used was specified.");
		}

		super.buzzer(onDotsNum, offDotsNum);
	}
	
	/**
	 * External buzzer command transmission.
     * @param pattern "ON/OFF pattern"
     * @param onDotsNum "ON -- OFF time"
	 * @throws PrinterException
	 */
	@Override
	public void externalBuzzer(BuzzerPattern pattern, int onDotsNum)
			throws PrinterException {
		if (this.EXTERNAL_BUZZER_CAPABILITY == false) {
			throw new PrinterException(-1, "The port which cannot be used was specified.");
		}

		super.externalBuzzer(pattern, onDotsNum);
	}

	
	/**
	 * Command sending open.
     * @param pinId "pin id"
     * @param pulseWidth "Pulse generating time"
	 * @throws PrinterException
	 */
	@Override
	public void openDrawer(DrawerNum pinId, PulseWidth pulseWidth)
			throws PrinterException {
		if (this.DRAWER_OPEN_CAPABILITY == false) {
			throw new PrinterException(-1, "The port which cannot be used was specified.");
		}

		super.openDrawer(pinId, pulseWidth);
	}

	/**
	 * The style sheet registration
     * @param fileName "file name containing the style sheet"
     * @param styleSheetNum "Tag style sheet number"
	 * @throws PrinterException
	 */
	@Override
	public void registerStyleSheet(String fileName, int styleSheetNum)
			throws PrinterException {
		if (this.REGISTER_STYLE_SHEET_CAPABILITY == false) {
			throw new PrinterException(-1, "The port which cannot be used was specified.");
		}

		super.registerStyleSheet(fileName, styleSheetNum);
	}

	
	/**
	 * The style sheet unregister
     * @param styleSheetNum "style sheet number"
	 * @throws PrinterException
	 */
	@Override
	public void unregisterStyleSheet(int styleSheetNum)
			throws PrinterException {
		if (this.UNREGISTER_STYLE_SHEET_CAPABILITY == false) {
			throw new PrinterException(-1, "The port which cannot be used was specified.");
		}

		super.unregisterStyleSheet(styleSheetNum);
	}
	
	/**
	 *Bring back the printer ID.
	 * @return Printer ID value that was re-turned from printer
	 * @throws PrinterException on failure
	 */
	private byte getPrinterId() throws PrinterException {
		LogCatUtil.debug(CLASS_NAME, "getPrinterId",
				0);
		
		byte[] receiveBuff = writeAndWaitResponse(new byte[]{ 0x1D, 0x49, 0x01 }, (byte)0x0e, (byte)0, 500, 500);
		
		LogCatUtil.debug(CLASS_NAME, "getPrinterId",
				1);
		
		return (byte)(((receiveBuff[2] & 0xf) << 4) + (receiveBuff[1] & 0xf));
	}
	
	@Override
	protected boolean checkLogoId(int printId, int regId) {
		if (printId < REGISTER_STAMP_MIN_NUM || printId > REGISTER_STAMP_MAX_NUM
				|| regId < REGISTER_STAMP_MIN_NUM || regId > REGISTER_STAMP_MAX_NUM) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	protected boolean checkStyleSheetNum(int styleSheetNum) {
    	if (styleSheetNum < REGISTER_STYLE_SHEET_MIN_NUM
    			|| styleSheetNum > REGISTER_STYLE_SHEET_MAX_NUM) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	protected boolean isStatusError(int status, int offlineFlag) {
		if ((status & offlineFlag) != 0) {
			return true;
		} else {
			return false;
		}
	}
}
