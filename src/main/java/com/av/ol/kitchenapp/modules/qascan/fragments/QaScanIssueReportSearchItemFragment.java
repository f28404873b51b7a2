/*
 * Lists the issue report's items for manual selection, with a search box that filters the list.
 * Items load on a background executor, and the result is posted through the handler. That posted
 * step reveals the root layout and builds the adapter only if the fragment still has a context and
 * views. Picking an item hides the keyboard and hands the item to the listener, while the back
 * icon asks the listener to close this screen.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanIssueReportSearchItemAdapter;
import com.av.ol.kitchenapp.modules.qascan.decorators.QaScanListOrdersDecorator;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportSearchItemDialogListener;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import java.util.ArrayList;

public class QaScanIssueReportSearchItemFragment extends BaseQaScanFragment {
	private static final String ARG_QA_SCAN_ISSUE_REPORT_MODEL = "ARG_QA_SCAN_ISSUE_REPORT_MODEL";

	private View viewSearch;
	private CommonEditText editTxtSearch;
	private AppCompatImageView imgBack;
	private CommonTextView txtTitle;
	private AppCompatImageView imgSearchIcon;
	private AppCompatImageView imgSearchCancel;
	private RecyclerView recyclerViewItems;
	private ConstraintLayout ltRoot;
	private CommonTextWatcher textWatcher;
	private QaScanIssueReportModel qaScanIssueReportModel;
	private ArrayList<QaScanItem> items;
	private QaScanIssueReportSearchItemAdapter adapter;
	private QaScanIssueReportSearchItemDialogListener listener;


	public QaScanIssueReportSearchItemFragment() {
	}

	/**
	 * The listener stays null when the no-argument constructor is used; every call to it is
	 * null-checked.
	 */
	public QaScanIssueReportSearchItemFragment(QaScanIssueReportSearchItemDialogListener listener) {
		this.listener = listener;
	}

	public static QaScanIssueReportSearchItemFragment newInstance(QaScanIssueReportModel qaScanIssueReportModel, QaScanIssueReportSearchItemDialogListener listener) {
		QaScanIssueReportSearchItemFragment fragment = new QaScanIssueReportSearchItemFragment(listener);
		Bundle args = new Bundle();
		args.putParcelable(ARG_QA_SCAN_ISSUE_REPORT_MODEL, qaScanIssueReportModel);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_qa_scan_scanner_search_item, container, false);
		AnalyticsUtils.setScreen("QaScanIssueReportSearchItem");
		mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Issue report - Search item");
		findViews(view);
		obtainArgs();
		setListeners();
		initData();
		return view;
	}

	private void initData() {
		// The database read runs on the executor. Showing the layout and building the list are
		// posted through the handler, and both are skipped if the fragment has lost its context or
		// views by then.
		KitchenApplication.executorService.execute(() -> {
			items = DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadAllForArray(qaScanIssueReportModel.getItemsIds());
			if (handler != null) {
				handler.post(() -> {
					if (getContext() != null && ltRoot != null) {
						showView(ltRoot);
						setList();
					}
				});
			}
		});
	}


	private void obtainArgs() {
		qaScanIssueReportModel = requireArguments().getParcelable(ARG_QA_SCAN_ISSUE_REPORT_MODEL);
	}

	private void setListeners() {
		imgBack.setOnClickListener(v -> {
			hideKeyboard(editTxtSearch);
			if (listener != null) {
				listener.onBack();
			}
		});

		editTxtSearch.addTextChangedListener(textWatcher = new CommonTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Before the list has loaded, the adapter is null, so typing neither filters the
				// list nor toggles the clear icon.
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
					recyclerViewItems.postInvalidate();
					// The clear icon shows only while the query is non-empty; deleting the last
					// character, for example, hides it again.
					if (s.length() > 0) imgSearchCancel.setVisibility(View.VISIBLE);
					else imgSearchCancel.setVisibility(View.GONE);
				}
			}
		});

		imgSearchCancel.setOnClickListener(v -> {
			// Setting empty text fires the watcher, which resets the filter to an empty query and
			// hides the clear icon.
			editTxtSearch.setText("");
			clearFocus(editTxtSearch);
		});
	}

	@Override
	public void onDestroyView() {
		// The watcher is detached before the base teardown, so no text change reaches it after the
		// views are gone.
		removeTextChangedListener(editTxtSearch, textWatcher);
		super.onDestroyView();
	}

	private void setList() {
		if (getContext() != null) {
			// Reached only after the background load, so the adapter is built from the loaded
			// items; a null handler means this never runs.
			recyclerViewItems.addItemDecoration(new QaScanListOrdersDecorator(requireContext()));
			recyclerViewItems.setAdapter(adapter = new QaScanIssueReportSearchItemAdapter(getContext(), items, selected -> {
				// The keyboard is hidden before the selection is handed over, because the scan
				// fragment's listener closes this fragment right away.
				hideKeyboard(editTxtSearch);
				if (listener != null) {
					listener.onSelected(selected);
				}
			}));
		}
	}

	private void findViews(View view) {
		ltRoot = (ConstraintLayout) view.findViewById(R.id.ltRoot);
		viewSearch = view.findViewById(R.id.viewSearch);
		editTxtSearch = (CommonEditText) view.findViewById(R.id.editTxtSearch);
		imgBack = (AppCompatImageView) view.findViewById(R.id.imgBack);
		txtTitle = (CommonTextView) view.findViewById(R.id.txtTitle);
		imgSearchIcon = (AppCompatImageView) view.findViewById(R.id.imgSearchIcon);
		imgSearchCancel = (AppCompatImageView) view.findViewById(R.id.imgSearchCancel);
		recyclerViewItems = (RecyclerView) view.findViewById(R.id.recyclerViewItems);
	}
}
