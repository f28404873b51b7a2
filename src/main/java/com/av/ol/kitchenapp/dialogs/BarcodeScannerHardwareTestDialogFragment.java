/*
 * Hardware barcode scanner test. A spinner lists the configured code types, and a sample barcode
 * of the selected type is drawn so a USB scanner can read it. A background thread polls the
 * scanner and shows the received bytes as binary strings. onCreateDialog builds the views, fills
 * the spinner, schedules the first barcode drawing, and then opens USB; if no code types are
 * configured, it dismisses instead. The reading thread loops while the volatile isRunning flag is
 * set. onDestroy or stopListening clears the flag, and the thread closes the connection when its
 * loop ends. If USB permission or device data is missing, an error is shown and no thread starts.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.av.ol.common.modules.printers.general.utils.QrCodeUtils;
import com.av.ol.common.views.CommonSpinner;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.BarcodeCodeTypeModel;
import com.av.ol.kitchenapp.modules.barcodescanner.models.BarcodeUsbManager;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;

import java.util.ArrayList;

public class BarcodeScannerHardwareTestDialogFragment extends BaseDialogFragment {

	private TextView txtTitle;
	private TextView txtResult;
	private TextView txtCancel;
	private CommonSpinner spinnerCodeType;
	private AppCompatImageView imgBarcode;
	private BarcodeUsbManager usbConnectionManager;
	/**
	 * Filled in setData. Spinner positions index directly into this list.
	 */
	private ArrayList<BarcodeCodeTypeModel> codeTypesArray;
	private boolean isListening = false;
	/**
	 * Written on the main thread and read by readThread. Declaring it volatile makes the cleared
	 * value visible to the loop.
	 */
	private volatile boolean isRunning = false;
	private Thread readThread;

	public static BarcodeScannerHardwareTestDialogFragment newInstance() {
		BarcodeScannerHardwareTestDialogFragment frag = new BarcodeScannerHardwareTestDialogFragment();
		Bundle args = new Bundle();
		frag.setArguments(args);
		frag.setCancelable(true);
		return frag;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getDialog() != null) {
			getDialog().setCancelable(true);
			getDialog().setCanceledOnTouchOutside(true);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// super.onStart() shows the dialog. The window is then stretched to full screen with a
		// transparent background.
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setLayout(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			getDialog().getWindow().setBackgroundDrawable(
					new ColorDrawable(
							Color.TRANSPARENT));
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(requireContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		dialog.setContentView(R.layout.dialog_barcode_scanner_hardware_test);

		// findViews has to run before setData and setListeners, and setData has to fill
		// codeTypesArray before the emptiness check below.
		findViews(dialog);
		setData();
		setListeners();

		if (!codeTypesArray.isEmpty()) {
			// The first drawing is posted rather than run now. At this point imgBarcode has not
			// been laid out, so getWidth() and getHeight() return 0.
			spinnerCodeType.post(() -> generateForCodeType(codeTypesArray.get(0).getType()));
			initUsbDevices();
		} else {
			// With no configured code types there is nothing to draw or test, so the dialog is
			// dismissed and USB is never opened.
			dismiss();
		}

		return dialog;
	}

	private void initUsbDevices() {
		usbConnectionManager = new BarcodeUsbManager();
		// Collects the manager, device, connection and endpoint state. The log line records what
		// was found before the checks below use it.
		usbConnectionManager.obtainUsbData(getContext());

		log("##### usbPrinterConnection 2 manager: " + usbConnectionManager.hasUsbManager()
				+ ", device: " + usbConnectionManager.hasUsbDevice()
				+ ", connection: " + usbConnectionManager.hasUsbDeviceConnection()
				+ ", endpointIn: " + usbConnectionManager.getEndpointIn()
				+ ", permission: " + usbConnectionManager.hasPermission()
				+ ", hasData: " + usbConnectionManager.hasData());

		// Reading starts only when both permission and device data are available. Otherwise the
		// else branch reports the permission error.
		if (usbConnectionManager.hasPermission() && usbConnectionManager.hasData()) {
			readThread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The loop ends when isRunning is cleared in onDestroy. The 100 ms transfer
					// timeout bounds how long each pass blocks before the flag is checked again.
					while (isRunning) {
						// The buffer is sized to the IN endpoint's maximum packet size and is
						// reallocated on every pass.
						int maxPacketSize = usbConnectionManager.getEndpointIn().getMaxPacketSize();
						byte[] buffer = new byte[maxPacketSize];
						// bulkTransfer returns the number of bytes read, or a negative value on
						// failure or timeout. A value of zero or less leads to the control
						// transfer fallback.
						int result = usbConnectionManager.getUsbDeviceConnection()
								.bulkTransfer(usbConnectionManager.getEndpointIn(), buffer, maxPacketSize, 100);
						StringBuilder sb = new StringBuilder();
						if (result > 0) {
							// Only the result bytes received are formatted. A byte 5
							// gives "0b101". Negative bytes are sign-extended, so 0xFF gives "0b"
							// followed by 32 ones.
							for (int i = 0; i < result; i++) {
								byte aByte = buffer[i];
								sb.append("0b").append(Integer.toBinaryString(aByte));
							}
						} else {
							// When the bulk read yields nothing, a control transfer is tried with
							// the same buffer, length and 100 ms timeout. Its bytes are formatted
							// the same way.
							result = usbConnectionManager.getUsbDeviceConnection()
									.controlTransfer(0xA0, 1, 0x0200, 0, buffer, maxPacketSize, 100);
							if (result > 0) {
								for (int i = 0; i < result; i++) {
									byte aByte = buffer[i];
									sb.append("0b").append(Integer.toBinaryString(aByte));
								}
							}
						}
						// Views may only be changed on the UI thread, so the text is posted there.
						// It is skipped when nothing was read or the fragment has no activity.
						if (sb.length() > 0 && getActivity() != null) {
							getActivity().runOnUiThread(() -> txtResult.setText(sb.toString()));
						}
					}
					// Runs once the loop exits, so the thread that used the connection is the one
					// that closes it.
					usbConnectionManager.closeConnection();
				}
			});
			// The flag is set before start(), so the loop's first check succeeds.
			isRunning = true;
			readThread.start();
		} else {
			// Clears the flag, closes any connection the manager obtained, and shows the
			// permission message.
			stopListening();
			displayError(R.string.print_status_info_usb_permission_needed);
		}
	}

	/**
	 * Clears the reading flag and closes the USB connection. The null check covers the case where
	 * initUsbDevices never ran, such as an empty code type list.
	 */
	private void stopListening() {
		isRunning = false;
		if (usbConnectionManager != null) {
			usbConnectionManager.closeConnection();
		}
	}

	@Override
	public void onDestroy() {
		// Clearing the flag makes readThread leave its loop within about one 100 ms transfer
		// timeout. The thread is not joined here.
		isRunning = false;
		super.onDestroy();
	}

	private void setListeners() {
		txtCancel.setOnClickListener(v -> dismiss());
		// This listener also fires when the same item is picked again, so re-selecting a type
		// redraws its barcode. Both callbacks reapply full-screen mode to the inherited dialog.
		spinnerCodeType.setOnItemSelectedEvenIfUnchangedListener(new CommonSpinner.OnSpinnerEventsListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setDialogFullScreen(dialog);
				generateForCodeType(codeTypesArray.get(position).getType());
			}

			@Override
			public void onNothingSelected() {
				setDialogFullScreen(dialog);
			}
		});
	}

	/**
	 * Draws a square barcode whose side is the smaller of the view's width and height. For
	 * example, a 600×400 view produces a 400×400 image. The test text and format for codeType come
	 * from the scanner preferences. A null bitmap clears the image through resource id 0.
	 */
	private void generateForCodeType(int codeType) {
		int imageSize = Math.min(imgBarcode.getWidth(), imgBarcode.getHeight());
		Bitmap barcode = QrCodeUtils.generateQrCode(
				BarcodeScannerPreferencesUtils.getBarcodeFormatTestText(codeType),
				imageSize, imageSize, BarcodeScannerPreferencesUtils.getBarcodeFormat(codeType));
		if (barcode != null) {
			imgBarcode.setImageBitmap(barcode);
		} else {
			imgBarcode.setImageResource(0);
		}
	}

	private void setData() {
		txtCancel.setText(R.string.action_cancel);

		// Each stored code type Integer is wrapped in a BarcodeCodeTypeModel. ArrayAdapter shows
		// each item's toString() in the spinner rows.
		codeTypesArray = new ArrayList<>();
		for (Integer ticketBarcodeCodeType : BarcodeScannerPreferencesUtils.getBarcodeScannerCodeTypesAsList()) {
			codeTypesArray.add(new BarcodeCodeTypeModel(getContext(), ticketBarcodeCodeType));
		}
		ArrayAdapter<BarcodeCodeTypeModel> arrayAdapter = new ArrayAdapter<>(
				requireActivity(), R.layout.spinner_normal_item, codeTypesArray);
		arrayAdapter.setDropDownViewResource(R.layout.spinner_normal_dropdown_item);
		spinnerCodeType.setAdapter(arrayAdapter);
		if (!codeTypesArray.isEmpty()) {
			// Selects the first type without animation. This only happens when the list is
			// non-empty, because index 0 would not exist otherwise.
			spinnerCodeType.setSelection(0, false);
		}
	}

	private void findViews(Dialog dialog) {
		// All views come from the dialog_barcode_scanner_hardware_test content set in
		// onCreateDialog.
		txtTitle = dialog.findViewById(R.id.title_textview);
		txtResult = dialog.findViewById(R.id.result_textview);
		txtCancel = dialog.findViewById(R.id.cancel_textview);
		spinnerCodeType = dialog.findViewById(R.id.code_type_spinner);
		imgBarcode = dialog.findViewById(R.id.barcode_imageview);
	}

}
