/*
 * Full-screen camera barcode test. The embedded BarcodeViewV2 scans for the formats stored in the
 * scanner preferences and hands each decode to this fragment. handleResult shows the decoded text
 * and its format name, colours the text green, and then resumes the preview after 500 ms so
 * scanning continues. onCreateDialog binds the views and the Cancel button. onResume configures
 * and starts the camera, and onStop stops it, so the camera only runs while the fragment is
 * visible.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;
import com.av.ol.kitchenapp.modules.barcodescanner.views.BarcodeViewV2;
import com.google.zxing.Result;

/**
 * Implements BarcodeViewV2.ResultHandler so that the scanner view calls handleResult with each
 * decoded Result.
 */
public class BarcodeScannerCameraTestDialogFragment extends BaseDialogFragment implements BarcodeViewV2.ResultHandler {

	private TextView txtTitle;
	private TextView txtResult, txtResultType;
	private BarcodeViewV2 barcodeViewV2;
	private TextView txtCancel;

	public static BarcodeScannerCameraTestDialogFragment newInstance() {
		BarcodeScannerCameraTestDialogFragment frag = new BarcodeScannerCameraTestDialogFragment();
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
		if (getDialog() != null && getDialog().getWindow() != null) {
			// super.onStart() shows the dialog. The window is then stretched to fill the screen,
			// and its background is made transparent so only the layout's own drawing is visible.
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
		dialog.setContentView(R.layout.dialog_barcode_scanner_camera_test);

		// findViews has to run first, because setData and setListeners dereference the fields it
		// fills.
		findViews(dialog);
		setData();
		setListeners();
		setupCamera();

		return dialog;
	}

	private void setupCamera() {
		initCamera();
	}

	private void setListeners() {
		txtCancel.setOnClickListener(v -> dismiss());
	}

	@Override
	public void onResume() {
		// The scanner is reconfigured on every resume before startCamera, which pairs with
		// stopCamera in onStop. The formats are reread from preferences each time, so a change to
		// the selected code types takes effect the next time the dialog resumes.
		super.onResume();
		barcodeViewV2.setBorderColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
		barcodeViewV2.setAutoFocus(true);
		barcodeViewV2.setFormats(BarcodeScannerPreferencesUtils.getBarcodeScannerCodeTypesAsBarcodeFormatList());
		barcodeViewV2.setResultHandler(this);
		// The aspect tolerance of 0.2 is passed straight to the scanner view.
		barcodeViewV2.setAspectTolerance(0.2f);
		barcodeViewV2.startCamera();
	}

	@Override
	public void onStop() {
		super.onStop();
		barcodeViewV2.stopCamera();
	}

	private void setData() {
		txtCancel.setText(R.string.action_cancel);
	}

	private void findViews(Dialog dialog) {
		txtTitle = dialog.findViewById(R.id.title_textview);
		txtResult = dialog.findViewById(R.id.result_textview);
		txtResultType = dialog.findViewById(R.id.result_type_textview);
		txtCancel = dialog.findViewById(R.id.cancel_textview);
		barcodeViewV2 = dialog.findViewById(R.id.barcode_view);
	}

	private void initCamera() {
	}

	@Override
	public void handleResult(Result result) {
		// txtResult and txtResultType are bound together in findViews, so checking one covers
		// both.
		if (txtResult != null) {
			txtResultType.setText(BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString(result.getBarcodeFormat()));
			txtResult.setText(result.getText());
			// getContext() is null once the fragment is detached. In that case the text is still
			// set, but its colour is left unchanged.
			if (getContext() != null) {
				txtResult.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_green));
			}
		}
		// After 500 ms, resumeCameraPreview is called with this fragment as the handler, so the
		// next scan is reported here as well. The delay keeps the last result on screen briefly
		// before scanning resumes.
		new Handler().postDelayed(() -> barcodeViewV2.resumeCameraPreview(BarcodeScannerCameraTestDialogFragment.this), 500);
	}

}
