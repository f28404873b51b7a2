/*
 * Shows the list of defects for an issue report and lets the user pick one before moving on.
 * onCreateView reads the report model from the arguments, disables Next and wires the click
 * listeners. It then loads all defects from the database on the shared executor and posts back
 * through the inherited handler to build the adapter. A selection in the adapter enables Next,
 * which copies the selected defect into the model, sets or clears its deliverable flag and hands
 * the model to the listener. Back and Cancel only log an event and notify the listener.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanIssueReportListListAdapter;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanDefect;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportListDialogListener;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import java.util.ArrayList;

public class QaScanIssueReportListFragment extends BaseQaScanFragment {

    /**
     * Key under which newInstance stores the parcelable report model and obtainArgs reads it back.
     */
    private static final String ARG_ISSUE_REPORT_MODEL = "ARG_ISSUE_REPORT_MODEL";

    private ConstraintLayout ltRoot;
    private View viewNext;
    private CommonTextView txtTitle;
    private CommonTextView txtCancel;
    private CommonTextView txtNext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerViewOptions;

    /**
     * The no-argument constructor leaves this null, so every callback checks it before calling.
     */
    private final QaScanIssueReportListDialogListener listener;
    /**
     * Written on a background thread by initData and read on the main thread by setList once the
     * handler posts.
     */
    private ArrayList<QaScanDefect> defects;
    private QaScanIssueReportModel qaScanIssueReportModel;
    private QaScanIssueReportListListAdapter adapter;

    public QaScanIssueReportListFragment() {
        this(null);
    }

    public QaScanIssueReportListFragment(QaScanIssueReportListDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the model in the arguments bundle, while the listener goes in through the constructor.
     */
    public static QaScanIssueReportListFragment newInstance(QaScanIssueReportModel qaScanIssueReportModel,
                                                            QaScanIssueReportListDialogListener listener) {
        QaScanIssueReportListFragment f = new QaScanIssueReportListFragment(listener);

        Bundle args = new Bundle();
        args.putParcelable(ARG_ISSUE_REPORT_MODEL, qaScanIssueReportModel);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //noinspection ConstantConditions
        view = inflater.inflate(R.layout.fragment_qa_scan_issue_report_list, container, false);
        AnalyticsUtils.setScreen("QaScanIssueReportList");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Issue report - List");

        findViews(view);
        obtainArgs();
        // Next stays disabled until the adapter reports a selection. A disabled view gets no
        // clicks, so the Next handler cannot run before setList has created the adapter.
        changeNextBtn(false);
        setListeners();

        // Must run after obtainArgs, because setList reads the model's current defect.
        initData();

        return view;
    }

    private void initData() {
        // loadAll runs off the main thread. The handler is copied into a local so that the null
        // check and the post use the same reference. If it is null, the list is never set.
        KitchenApplication.executorService.execute(() -> {
            defects = DatabaseUtils.getInstance().getQaScanDefectEntityDAO().loadAll();

            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> setList());
            }
        });
    }

    private void setList() {
        // Gives the adapter the full defect list and the model's current defect. The selection
        // callback ignores which defect was picked and only enables Next.
        recyclerViewOptions.setAdapter(adapter = new QaScanIssueReportListListAdapter(defects, qaScanIssueReportModel.getDefect(), defect -> {
            changeNextBtn(true);
        }));
    }

    private void obtainArgs() {
        qaScanIssueReportModel = requireArguments().getParcelable(ARG_ISSUE_REPORT_MODEL);
    }

    private void setListeners() {
        imgBack.setOnClickListener(view -> {
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Select defects - Back", qaScanIssueReportModel);
            if (listener != null) {
                listener.onBack();
            }
        });

        txtCancel.setOnClickListener(view -> {
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Select defects - Cancel", qaScanIssueReportModel);
            if (listener != null) {
                listener.onCancel();
            }
        });

        viewNext.setOnClickListener(view -> {
            QaScanDefect qaScanDefect = adapter.getSelectedDefect();
            qaScanIssueReportModel.setDefect(qaScanDefect);

            // A missing-type defect forces deliverable to false. Any other defect clears the flag,
            // so a value from an earlier choice does not carry over. For example, picking a
            // missing-type defect, going back and then picking another defect leaves deliverable
            // cleared.
            if (qaScanDefect.isMissingType()) {
                qaScanIssueReportModel.setDeliverable(false);
            } else {
                qaScanIssueReportModel.clearDeliverable();
            }

            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Select defects - Next", qaScanIssueReportModel);
            if (listener != null) {
                listener.onResult(qaScanIssueReportModel);
            }
        });
    }

    /**
     * Toggles both the clickable container and its label, so the text also shows the disabled
     * state.
     */
    private void changeNextBtn(boolean enable) {
        viewNext.setEnabled(enable);
        txtNext.setEnabled(enable);
    }

    private void findViews(View view) {
        ltRoot = view.findViewById(R.id.ltRoot);
        viewNext = view.findViewById(R.id.viewNext);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtCancel = view.findViewById(R.id.txtCancel);
        txtNext = view.findViewById(R.id.txtNext);
        imgBack = view.findViewById(R.id.imgBack);
        recyclerViewOptions = view.findViewById(R.id.recyclerViewOptions);
    }
}
