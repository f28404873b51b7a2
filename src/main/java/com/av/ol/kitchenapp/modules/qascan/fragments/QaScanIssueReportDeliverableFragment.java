/*
 * Shows step 1 of 4 of an issue report, asking through two mutually exclusive yes/no options
 * whether the item is deliverable. The answer is written onto the QaScanIssueReportModel taken
 * from the arguments, and Next hands that same model to the listener. Back and Cancel are tracked
 * and then passed to the listener. Next stays disabled until the model reports that an answer has
 * been chosen.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportDeliverableDialogListener;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

public class QaScanIssueReportDeliverableFragment extends BaseQaScanFragment {
    private static final String ARG_ISSUE_REPORT_MODEL = "ARG_ISSUE_REPORT_MODEL";

    /**
     * Null when the fragment is built through the no-arg constructor, so each callback checks it
     * before use.
     */
    private final QaScanIssueReportDeliverableDialogListener listener;

    private ConstraintLayout ltRoot;
    private LinearLayout ltOptionYes, ltOptionNo;
    private CommonTextView txtTitle, txtApply, txtCancel, txtOptionYes, txtOptionNo, txtStep;
    private AppCompatImageView imgBack, imgCheckYes, imgCheckNo;
    private View viewApply;
    private QaScanIssueReportModel qaScanIssueReportModel;

    public static QaScanIssueReportDeliverableFragment newInstance(QaScanIssueReportModel qaScanIssueReportModel,
                                                                   QaScanIssueReportDeliverableDialogListener listener) {
        QaScanIssueReportDeliverableFragment fragment = new QaScanIssueReportDeliverableFragment(listener);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ISSUE_REPORT_MODEL, qaScanIssueReportModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    public QaScanIssueReportDeliverableFragment() {
        this(null);
    }

    public QaScanIssueReportDeliverableFragment(QaScanIssueReportDeliverableDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qa_scan_issue_report_deliverable, container, false);
        AnalyticsUtils.setScreen("QaScanIssueReportDeliverable");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Issue report - Deliverable");
        // findViews must come first; obtainArgs must run before updateOptions, which reads the
        // model, and setListeners comes last.
        findViews(view);
        obtainArgs();
        setData();
        updateOptions();
        setListeners();
        return view;
    }

    private void setData() {
        // Fills the step label's format string with 1 and 4.
        txtStep.setText(getString(R.string.kds_qa_scan_step, 1, 4));
    }

    private void obtainArgs() {
        // The option listeners change this instance directly, and it is the object passed to
        // onResult.
        qaScanIssueReportModel = requireArguments().getParcelable(ARG_ISSUE_REPORT_MODEL);
    }

    private void setListeners() {
        imgBack.setOnClickListener(v -> {
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Is deliverable - Back", qaScanIssueReportModel);
            if (listener != null) {
                listener.onBack();
            }
        });
        txtCancel.setOnClickListener(v -> {
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Is deliverable - Cancel", qaScanIssueReportModel);
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Each option sets the flag and redraws, so choosing one clears the other.
        ltOptionNo.setOnClickListener(v -> {
            qaScanIssueReportModel.setDeliverable(false);
            updateOptions();
        });
        ltOptionYes.setOnClickListener(v -> {
            qaScanIssueReportModel.setDeliverable(true);
            updateOptions();
        });
        // Reachable only after an option is chosen, because updateOptions disables the button
        // until then.
        viewApply.setOnClickListener(v -> {
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Is deliverable - Next", qaScanIssueReportModel);
            if (listener != null) {
                listener.onResult(qaScanIssueReportModel);
            }
        });
    }

    /**
     * Handles three states: no answer yet (both boxes unchecked and Next disabled), yes, and no.
     */
    private void updateOptions() {
        if (qaScanIssueReportModel.hasDeliverable()) {
            viewApply.setEnabled(true);
            txtApply.setEnabled(true);
            if (qaScanIssueReportModel.isDeliverable()) {
                imgCheckYes.setImageResource(R.drawable.ic_qa_scan_checkbox_selected);
                imgCheckNo.setImageResource(R.drawable.ic_qa_scan_checkbox);
            } else {
                imgCheckYes.setImageResource(R.drawable.ic_qa_scan_checkbox);
                imgCheckNo.setImageResource(R.drawable.ic_qa_scan_checkbox_selected);
            }
        } else {
            viewApply.setEnabled(false);
            txtApply.setEnabled(false);
            imgCheckYes.setImageResource(R.drawable.ic_qa_scan_checkbox);
            imgCheckNo.setImageResource(R.drawable.ic_qa_scan_checkbox);
        }
    }

    private void findViews(View view) {
        ltRoot = view.findViewById(R.id.ltRoot);
        ltOptionYes = view.findViewById(R.id.ltOptionYes);
        ltOptionNo = view.findViewById(R.id.ltOptionNo);
        viewApply = view.findViewById(R.id.viewApply);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtApply = view.findViewById(R.id.txtApply);
        txtCancel = view.findViewById(R.id.txtCancel);
        txtOptionYes = view.findViewById(R.id.txtOptionYes);
        txtOptionNo = view.findViewById(R.id.txtOptionNo);
        txtStep = view.findViewById(R.id.txtStep);
        imgBack = view.findViewById(R.id.imgBack);
        // The field names are shorter than the layout ids imgCheckboxNo and imgCheckboxYes they
        // are bound to.
        imgCheckNo = view.findViewById(R.id.imgCheckboxNo);
        imgCheckYes = view.findViewById(R.id.imgCheckboxYes);
    }
}
