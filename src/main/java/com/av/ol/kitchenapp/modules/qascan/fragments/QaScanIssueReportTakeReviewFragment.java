/*
 * Shows the last review step of a QA scan issue report and submits it. The report model arrives as
 * a parcelable argument. onCreateView binds the views, reads the model, fills in the summary and
 * wires up the buttons, then starts a background load of the reported item and its order from the
 * local database. Submit runs up to three tasks in a chain, each started from the previous one's
 * callback: an optional photo upload, then the item update, then label printing. Upload and update
 * both need the item and order fields loaded first, and they show an error otherwise. Discard asks
 * for confirmation before it tells the listener to cancel.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportUploadPhotoResult;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanUpdateItem;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanBottomListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportTakeReviewDialogListener;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanIssueReportUploadPhotoTask;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanPrintLabelsTask;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanUpdateItemTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

/**
 * Holds the report model, the two database rows it points to and the three task references. The
 * submit flow reads and writes these across callbacks.
 */
public class QaScanIssueReportTakeReviewFragment extends BaseQaScanFragment {
    /**
     * Bundle key for the parcelable report model written by newInstance and read by obtainArgs.
     */
    private static final String ARG_ISSUE_REPORT_MODEL = "ARG_ISSUE_REPORT_MODEL";

    private ConstraintLayout ltRoot;

    private View viewDelimiterBarcode;
    private View viewDelimiterIssue;
    private View viewDelimiterCondition;
    private View viewSubmit;
    private View viewDiscard;

    private CommonTextView txtStep;
    private CommonTextView txtTitle;
    private CommonTextView txtBarcodeTitle;
    private CommonTextView txtBarcodeValue;
    private CommonTextView txtIssueTitle;
    private CommonTextView txtIssueValue;
    private CommonTextView txtConditionTitle;
    private CommonTextView txtConditionValue;
    private CommonTextView txtPhotoTitle;
    private CommonTextView txtSubmit;
    private CommonTextView txtDiscard;

    private AppCompatImageView imgBack;
    private AppCompatImageView imgPhotoValue;

    private CommonCircularProgressView progressSubmit;

    private Space spaceDiscard;
    private Space spaceBottom;

    /**
     * Is null when the no-argument constructor is used, for example when Android recreates the
     * fragment, so every call on it is null-checked first.
     */
    private final QaScanIssueReportTakeReviewDialogListener listener;

    /**
     * The task references are kept only so that onDestroy can close any task that is still
     * running.
     */
    private AsyncTask<Object, Void, QaScanIssueReportUploadPhotoResult> qaScanIssueReportUploadPhotoTask;
    private AsyncTask<Void, Void, QaScanUpdateItem> qaScanUpdateItemTask;
    private AsyncTask<Void, Void, Boolean> qaScanPrintLabelsTask;

    private QaScanIssueReportModel qaScanIssueReportModel;

    /**
     * Both stay null until the background load in initData finishes, and also when no matching row
     * exists. uploadPhoto and updateItem check them before they use them.
     */
    private QaScanItem reportedItem;
    private QaScanOrder reportedOrder;

    /**
     * Android needs this constructor to recreate the fragment. The listener is then null, because
     * it cannot go through the arguments bundle.
     */
    public QaScanIssueReportTakeReviewFragment() {
        this(null);
    }

    public QaScanIssueReportTakeReviewFragment(QaScanIssueReportTakeReviewDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only the model goes into the arguments bundle, so it survives recreation. The listener lives
     * only in this instance.
     */
    public static QaScanIssueReportTakeReviewFragment newInstance(
            QaScanIssueReportModel qaScanIssueReportModel,
            QaScanIssueReportTakeReviewDialogListener listener) {
        QaScanIssueReportTakeReviewFragment selectDateFragment = new
                QaScanIssueReportTakeReviewFragment(listener);

        Bundle args = new Bundle();
        args.putParcelable(ARG_ISSUE_REPORT_MODEL, qaScanIssueReportModel);
        selectDateFragment.setArguments(args);

        return selectDateFragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qa_scan_issue_report_take_review, container, false);

        AnalyticsUtils.setScreen("QaScanIssueReportTakeReview");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Issue report - Take review");

        // findViews must run before setData and setListeners, which use the view fields.
        // obtainArgs must run before setData, which reads the model. initData comes last and
        // returns at once.
        findViews(view);
        obtainArgs();
        setData();
        setListeners();
        initData();

        return view;
    }

    /**
     * The order is looked up by the item's order id, so it is only loaded when the item is found.
     * If the item is missing, both fields stay null and submit ends in the unknown-error message.
     */
    private void initData() {
        KitchenApplication.executorService.execute(() -> {
            reportedItem = DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadByItemId(qaScanIssueReportModel.getItemId());
            if (reportedItem != null) {
                reportedOrder = DatabaseUtils.getInstance().getQaScanOrderEntityDAO().loadByOrderId(reportedItem.getOrderId());
            }
        });
    }

    private void setData() {
        // Fills the step label's two format arguments with 4 and 4, so this screen reads as step 4
        // of 4.
        txtStep.setText(getString(R.string.kds_qa_scan_step, 4, 4));
        // With no barcode, the barcode title, value and delimiter are hidden together so that no
        // empty row is left.
        if (qaScanIssueReportModel.hasBarcode()) {
            show(viewDelimiterBarcode, txtBarcodeTitle, txtBarcodeValue);

            txtBarcodeValue.setText(qaScanIssueReportModel.getBarcode());
        } else {
            hide(viewDelimiterBarcode, txtBarcodeTitle, txtBarcodeValue);
        }
        txtIssueValue.setText(qaScanIssueReportModel.getDefect().getValue());
        // Picks the deliverable or the not-deliverable text from the model's boolean.
        txtConditionValue.setText(getString(qaScanIssueReportModel.isDeliverable() ? R.string.kds_qa_scan_status_deliverable : R.string.kds_qa_scan_status_not_deliverable));
        if (qaScanIssueReportModel.hasPhotoPath()) {
            show(imgPhotoValue, txtPhotoTitle);

            // Loads the photo file, crops it to the view's centre and rounds its corners by 8 dp
            // converted to pixels. If loading fails, the placeholder drawable is shown.
            Glide.with(this)
                    .load(qaScanIssueReportModel.getPhotoPathAsFile())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(CommonScreenUtils.dpToPx(getContext(), 8))))
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))) // a new signature each time bypasses the cached image
                    .error(R.drawable.image_placeholder)
                    .into(imgPhotoValue);
        } else {
            hide(imgPhotoValue, txtPhotoTitle);
        }
    }

    private void obtainArgs() {
        // requireArguments throws when no arguments bundle was set, so the fragment has to be
        // created through newInstance.
        qaScanIssueReportModel = requireArguments().getParcelable(ARG_ISSUE_REPORT_MODEL);
    }

    private void setListeners() {
        imgBack.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBack();
            }
        });
        // A photo upload is needed only for defect types other than the missing type, and only
        // while no uploaded URL is stored. After a successful upload the URL is set, so pressing
        // submit again after a failed update goes straight to updateItem.
        viewSubmit.setOnClickListener(view -> {
            if (qaScanIssueReportModel.isOtherThanMissingDefectType() && !qaScanIssueReportModel.hasUploadedImageUrl()) {
                uploadPhoto();
            } else {
                updateItem();
            }
        });
        // Records the discard event, then opens a confirmation bottom sheet. Only its onYes
        // callback is overridden, so only confirming reaches listener.onCancel.
        viewDiscard.setOnClickListener(view -> {
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Review issue report - Discard report", qaScanIssueReportModel);
            startQaScanFragment(QaScanOptionQaScanBottomFragment.newInstance(
                    getString(R.string.kds_qa_scan_are_you_sure),
                    getString(R.string.kds_qa_scan_discarding_this_report_cant_be_undone),
                    getString(R.string.kds_qa_scan_continue),
                    getString(R.string.kds_qa_scan_go_back),
                    new QaScanBottomListener() {
                        @Override
                        public void onYes() {
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    }));
        });
    }

    private void uploadPhoto() {
        // These checks return before the spinner starts, so the buttons stay enabled after the
        // error is shown.
        if (!qaScanIssueReportModel.hasPhotoPath()) {
            displayError(R.string.kds_qa_scan_no_photo_for_uploading);

            return;
        }
        // The order id is part of the upload key. It is null if the database load has not finished
        // yet or found no order.
        if (reportedOrder == null) {
            displayError(R.string.error_message_type_unknown);

            return;
        }
        // When isNetworkAvailable returns false, nothing is started and the controls are left as
        // they are.
        if (isNetworkAvailable()) {
            // The rename happens before the key is built, so the key's last part is the file name
            // after the rename.
            qaScanIssueReportModel.renamePhotoToItemId();

            changeUpdatingStatus(true);

            // The key is account id, order id and file name joined by the platform separator. For
            // example, account "A1", order "O7" and file "x.jpg" give "A1/O7/x.jpg" on Android.
            String key = AccountsSettingsUtils.getAccountId() + File.separator + reportedOrder.getOrderId() + File.separator + qaScanIssueReportModel.getPhotoPathAsFile().getName();
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Review issue report - Upload photo", qaScanIssueReportModel);
            qaScanIssueReportUploadPhotoTask = new QaScanIssueReportUploadPhotoTask(
                    getContext(), qaScanIssueReportModel.getPhotoPathAsFile(), key,
                    result -> {
                        if (result.isSuccess()) {
                            // The stored URL is a fixed prefix plus the same key that was
                            // uploaded. The spinner stays on because updateItem switches it on
                            // again.
                            qaScanIssueReportModel.setUploadedImageUrl("https://s3-eu-west-1.amazonaws.com/qascanphotos/" + key);
                            updateItem();
                        } else {
                            // On failure the controls are enabled again so the user can retry. The
                            // exception's message is shown when there is one, and the generic
                            // unknown-error text otherwise.
                            changeUpdatingStatus(false);
                            if (result.hasException()) {
                                trackApiErrorExceptionEvent(result.getException());
                                displayError(result.getException().getMessage());
                            } else {
                                displayError(R.string.error_message_type_unknown);
                            }
                        }
                    }
            );
            qaScanIssueReportUploadPhotoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void updateItem() {
        // The spinner is reset here because this method can be called from the upload callback
        // while the spinner is running.
        if (reportedItem == null) {
            changeUpdatingStatus(false);
            displayError(R.string.error_message_type_unknown);

            return;
        }
        // The else branch turns the spinner off. This matters when the call came from a successful
        // upload, which left the controls disabled.
        if (isNetworkAvailable()) {
            changeUpdatingStatus(true);

            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Review issue report - Submit report", qaScanIssueReportModel);
            // Sends the item id, the defect key, the deliverable flag and the uploaded image URL.
            // The URL is whatever the model holds, which may be unset when no upload was needed.
            qaScanUpdateItemTask = new QaScanUpdateItemTask(
                    qaScanIssueReportModel.getItemId(),
                    qaScanIssueReportModel.getDefect().getKey(),
                    qaScanIssueReportModel.isDeliverable(),
                    qaScanIssueReportModel.getUploadedImageUrl(),
                    item -> {
                        // An API response on the result marks a failure. Its error list is shown
                        // when present, and a message derived from the response otherwise.
                        if (item.hasApiResponse()) {
                            changeUpdatingStatus(false);
                            trackApiErrorEvent(item.getApiResponse());
                            if (item.hasErrors()) {
                                displayLongError(item.getErrorsAsText());
                            } else {
                                displayLongError(item.getApiResponseErrorMessage(getContext()));
                            }
                        } else {
                            // On success the local item is updated from the report before labels
                            // are printed from it. The spinner is not reset on this path; the
                            // listener's onReviewSuccessfully is called once printing completes.
                            reportedItem.updateScannedItemForReport(qaScanIssueReportModel);
                            // The print task's completion callback restarts label printing first
                            // and then notifies the listener.
                            qaScanPrintLabelsTask = new QaScanPrintLabelsTask(reportedOrder, reportedItem, () -> {
                                restartLabelPrinting();
                                if (listener != null) {
                                    listener.onReviewSuccessfully(qaScanIssueReportModel);
                                }
                            });
                            qaScanPrintLabelsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    });
            qaScanUpdateItemTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            changeUpdatingStatus(false);
        }
    }

    /**
     * Starting an update disables back, both discard views and submit, and shows the spinner.
     * Finishing reverses every one of these changes, so each true call should later be matched by
     * a false call.
     */
    private void changeUpdatingStatus(boolean updating) {
        if (updating) {
            imgBack.setEnabled(false);

            // The spinner is made visible before its animation starts, and its animation is
            // stopped once it is hidden.
            progressSubmit.setVisibility(View.VISIBLE);
            progressSubmit.startAnimation();

            txtDiscard.setEnabled(false);
            viewSubmit.setEnabled(false);
            viewDiscard.setEnabled(false);
        } else {
            imgBack.setEnabled(true);

            progressSubmit.setVisibility(View.GONE);
            progressSubmit.stopAnimation();

            txtDiscard.setEnabled(true);
            viewSubmit.setEnabled(true);
            viewDiscard.setEnabled(true);
        }
    }

    /**
     * Looks up every view by id in the inflated layout. This must run before any method that
     * touches the view fields.
     */
    private void findViews(View view) {
        ltRoot = view.findViewById(R.id.ltRoot);

        viewDelimiterBarcode = view.findViewById(R.id.viewDelimiterBarcode);
        viewDelimiterIssue = view.findViewById(R.id.viewDelimiterIssue);
        viewDelimiterCondition = view.findViewById(R.id.viewDelimiterCondition);
        viewSubmit = view.findViewById(R.id.viewSubmit);
        viewDiscard = view.findViewById(R.id.viewDiscard);

        txtStep = view.findViewById(R.id.txtStep);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtBarcodeTitle = view.findViewById(R.id.txtBarcodeTitle);
        txtBarcodeValue = view.findViewById(R.id.txtBarcodeValue);
        txtIssueTitle = view.findViewById(R.id.txtIssueTitle);
        txtIssueValue = view.findViewById(R.id.txtIssueValue);
        txtConditionTitle = view.findViewById(R.id.txtConditionTitle);
        txtConditionValue = view.findViewById(R.id.txtConditionValue);
        txtPhotoTitle = view.findViewById(R.id.txtPhotoTitle);
        txtSubmit = view.findViewById(R.id.txtSubmit);
        txtDiscard = view.findViewById(R.id.txtDiscard);

        imgBack = view.findViewById(R.id.imgBack);
        imgPhotoValue = view.findViewById(R.id.imgPhotoValue);

        progressSubmit = view.findViewById(R.id.progressSubmit);

        spaceDiscard = view.findViewById(R.id.spaceDiscard);
        spaceBottom = view.findViewById(R.id.spaceBottom);
    }

    @Override
    public void onDestroy() {
        // Closes all three task references before the fragment's own teardown. A task that was
        // never started still has its reference passed along as it stands.
        CommonAsyncTaskUtils.closeTask(qaScanIssueReportUploadPhotoTask, qaScanUpdateItemTask, qaScanPrintLabelsTask);
        super.onDestroy();
    }
}
