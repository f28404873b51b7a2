/*
 * Shows a camera scanner screen for choosing which item an issue report is about. It matches
 * scanned barcodes against the report's items and passes the updated report model back to the
 * listener. The items are loaded from the database on a background executor while the scanner is
 * set up, so scans that arrive before the load finishes find no list and fail. A link pauses the
 * scanner and opens a search fragment for picking the item by hand; backing out of that fragment
 * resumes scanning. Lifecycle and permission callbacks are forwarded to the scanner.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.modules.qascan.annotations.QaScanScanningResultType;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanScanner;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportScanItemBarcodeDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportSearchItemDialogListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanScannerListener;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import java.util.ArrayList;

public class QaScanIssueReportScanItemBarcodeFragment extends BaseQaScanFragment {
	/**
	 * Request code the scanner uses for its camera permission request; onRequestPermissionsResult
	 * forwards only results carrying this code to the scanner.
	 */
	public static final int REQUEST_CAMERA_PERMISSION_ISSUE_REPORT_SCAN_ITEM_BARCODE = 72;
	private static final String ARG_ISSUE_REPORT_MODEL = "ARG_ISSUE_REPORT_MODEL";

	private CommonTextView txtTitle;
	private CommonTextView txtCancel;
	private CommonTextView txtCantScan;
	private CommonTextView txtStep;
	private AppCompatImageView imgBack;
	private QaScanScanner qaScanScanner;
	private ConstraintLayout ltRoot;
	/**
	 * Filled from the background executor in initData and read by the scanner callback; it stays
	 * null until the database load finishes.
	 */
	private ArrayList<QaScanItem> items;
	/**
	 * Set while a scan is being handled. After a successful match it stays true, so every later
	 * scan is answered with IS_PROCESSING_BARCODE.
	 */
	private boolean isUpdatingBarcode;
	private QaScanIssueReportModel qaScanIssueReportModel;
	private final QaScanIssueReportScanItemBarcodeDialogListener listener;


	/**
	 * The listener is null when the fragment is built this way, which is why every listener call
	 * below is null-checked.
	 */
	public QaScanIssueReportScanItemBarcodeFragment() {
		this(null);
	}

	public QaScanIssueReportScanItemBarcodeFragment(QaScanIssueReportScanItemBarcodeDialogListener listener) {
		this.listener = listener;
		this.isUpdatingBarcode = false;
	}

	/**
	 * The model travels in the arguments bundle as a Parcelable and is read back by obtainArgs
	 * when the view is created.
	 */
	public static QaScanIssueReportScanItemBarcodeFragment newInstance(QaScanIssueReportModel qaScanIssueReportModel, QaScanIssueReportScanItemBarcodeDialogListener listener) {
		QaScanIssueReportScanItemBarcodeFragment fragment = new QaScanIssueReportScanItemBarcodeFragment(listener);
		Bundle args = new Bundle();
		args.putParcelable(ARG_ISSUE_REPORT_MODEL, qaScanIssueReportModel);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_qa_scan_issue_report_scan_item_barcode, container, false);
		AnalyticsUtils.setScreen("QaScanIssueReportScanItemBarcode");
		mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Issue report - Scan item barcode");
		// Order matters here: views must be found before setData writes to them, and obtainArgs
		// must run before initData reads the model's item ids.
		findViews(view);
		obtainArgs();
		setData();
		setListeners();
		initScanner();
		initData();
		return view;
	}

	private void initData() {
		// Runs off the main thread. The result is only assigned to the field, with nothing posted
		// back, because the scanner callback reads the list on demand when a barcode arrives.
		KitchenApplication.executorService.execute(() -> items = DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadAllForArray(qaScanIssueReportModel.getItemsIds()));
	}

	private void initScanner() {
		qaScanScanner = new QaScanScanner(view, getContext(), REQUEST_CAMERA_PERMISSION_ISSUE_REPORT_SCAN_ITEM_BARCODE, "QaScan_ReportItem", false, new QaScanScannerListener() {
			@Override
			public int scannedBarcode(String barcode) {
				// Ignore further scans while a matched item is being handled
				if (isUpdatingBarcode) return QaScanScanningResultType.IS_PROCESSING_BARCODE;
				else if (items == null || items.isEmpty()) {
					isUpdatingBarcode = false;
					return QaScanScanningResultType.SCAN_FAILED;
				}
				isUpdatingBarcode = true;
				trackEvent("QA Scan - Scanned barcode", barcode);
				QaScanItem qaScanItem = findItemByBarcode(barcode);
				if (qaScanItem != null) {
					// A matched item that can no longer be increased is reported as already
					// scanned. The flag is reset so the user can scan another barcode.
					if (qaScanItem.canBeIncreased()) {
						qaScanIssueReportModel.setItemData(qaScanItem);
						if (listener != null) {
							listener.onResult(qaScanIssueReportModel);
						}
						return QaScanScanningResultType.SCANNED_SUCCESSFULLY;
					}
					isUpdatingBarcode = false;
					return QaScanScanningResultType.BARCODE_ALREADY_SCANNED;
				}
				isUpdatingBarcode = false;
				return QaScanScanningResultType.SCAN_FAILED;
			}

			@Override
			public LifecycleOwner getViewLifecycleOwner() {
				return QaScanIssueReportScanItemBarcodeFragment.this.getViewLifecycleOwner();
			}

			@Override
			public MixpanelAPIHolder getMixpanelAPIHolder() {
				return mixpanelAPIHolder;
			}

			@Override
			public Fragment getFragment() {
				return QaScanIssueReportScanItemBarcodeFragment.this;
			}

			@Override
			public Context getContext() {
				return QaScanIssueReportScanItemBarcodeFragment.this.getContext();
			}
		});
	}

	/**
	 * Linear search that returns the first item whose barcode matches. It returns null when
	 * nothing matches or the list has not loaded yet.
	 */
	private QaScanItem findItemByBarcode(String barcode) {
		if (items != null) {
			for (QaScanItem item : items) {
				if (item.isSameBarcode(barcode)) {
					return item;
				}
			}
		}
		return null;
	}

	private void setData() {
		// The step indicator is fixed at step 3 of 4 through the format arguments.
		txtStep.setText(getString(R.string.kds_qa_scan_step, 3, 4));
		String txtCantScanBarcode = getString(R.string.kds_qa_scan_cant_scan_barcode) + " ";
		String txtSearchBarcode = getString(R.string.kds_qa_scan_search_barcode);
		SpannableStringBuilder span = new SpannableStringBuilder(txtCantScanBarcode + txtSearchBarcode);
		// The prefix, including its added space, is coloured black and the rest blue. For a
		// 10-character prefix, the black span covers 0 to 11 and the blue span runs from 11 to the
		// end.
		span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.identity_black)), 0, txtCantScanBarcode.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
		span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.qa_scan_btn_blue)), txtCantScanBarcode.length(), span.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
		txtCantScan.setText(span);
	}

	private void obtainArgs() {
		qaScanIssueReportModel = requireArguments().getParcelable(ARG_ISSUE_REPORT_MODEL);
	}

	private void setListeners() {
		imgBack.setOnClickListener(v -> {
			if (listener != null) {
				listener.onBack();
			}
		});
		txtCancel.setOnClickListener(v -> {
			if (listener != null) {
				listener.onCancel();
			}
		});

		txtCantScan.setOnClickListener(v -> {
			// The camera is paused while the search fragment covers this screen, and it is resumed
			// only from that fragment's onBack callback.
			qaScanScanner.onPause();
			startQaScanFragment(
					QaScanIssueReportSearchItemFragment.newInstance(
							qaScanIssueReportModel,
							new QaScanIssueReportSearchItemDialogListener() {
								@Override
								public void onSelected(QaScanItem selected) {
									qaScanIssueReportModel.setItemData(selected);
									trackQaScanIssueReportModelEvent("QA Scan - Report issue - Scan item barcode - Select manually", qaScanIssueReportModel);
									// The search fragment is closed before the result is
									// forwarded; the scanner is not resumed on this path.
									closeFragmentsByTag(QaScanIssueReportSearchItemFragment.class.getSimpleName());
									if (listener != null) {
										listener.onResult(qaScanIssueReportModel);
									}
								}

								@Override
								public void onBack() {
									closeFragmentsByTag(QaScanIssueReportSearchItemFragment.class.getSimpleName());
									qaScanScanner.onResume();
								}
							}
					)
			);
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		qaScanScanner.onDestroy();
	}

	private void findViews(View view) {
		ltRoot = (ConstraintLayout) view.findViewById(R.id.ltRoot);
		txtTitle = (CommonTextView) view.findViewById(R.id.txtTitle);
		txtCancel = (CommonTextView) view.findViewById(R.id.txtCancel);
		txtCantScan = (CommonTextView) view.findViewById(R.id.txtCantScan);
		txtStep = (CommonTextView) view.findViewById(R.id.txtStep);
		imgBack = (AppCompatImageView) view.findViewById(R.id.imgBack);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Lifecycle calls may arrive before onCreateView has created the scanner, hence the null
		// checks.
		if (qaScanScanner != null) {
			qaScanScanner.onPause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (qaScanScanner != null) {
			qaScanScanner.onStop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (qaScanScanner != null) {
			qaScanScanner.onDestroy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (qaScanScanner != null) {
			qaScanScanner.onResume();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_CAMERA_PERMISSION_ISSUE_REPORT_SCAN_ITEM_BARCODE) {
			if (qaScanScanner != null) {
				qaScanScanner.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
