/*
 * Second of four steps in an issue report: capturing a photo of the issue with the camera app and
 * confirming it. Taking a photo first checks the camera permission. It then deletes any earlier
 * file, points the capture intent at one fixed file in the app's external pictures directory
 * through a FileProvider URI, and starts it for a result. When the camera returns OK,
 * QaScanDecompressPhotoTask runs on that file while the buttons are disabled and a progress view
 * is shown, and updatePhoto redraws when it ends. When the camera is cancelled, the file is
 * deleted. The photoFile field drives the whole flow: it chooses which layout updatePhoto shows
 * and survives recreation through saved state. When the user confirms, its path is copied into the
 * report model.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.av.ol.common.interfaces.PermissionAskListener;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportPhotoDialogListener;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanDecompressPhotoTask;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import timber.log.Timber;

public class QaScanIssueReportPhotoFragment extends BaseQaScanFragment {

    private static final String ARG_ISSUE_REPORT_MODEL = "ARG_ISSUE_REPORT_MODEL";
    /**
     * Saved-state key for photoFile, so a captured file is not lost when the fragment is
     * recreated.
     */
    private static final String STATE_PHOTO_FILE = "STATE_PHOTO_FILE";
    /**
     * Request code passed to the permission check.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    /**
     * Request code that onActivityResult matches to recognise the camera's reply.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    private ConstraintLayout ltRoot;
    private View viewTakePhoto;
    private View viewRetake;
    private CommonTextView txtTitle;
    private CommonTextView txtCancel;
    private CommonTextView txtStep;
    private AppCompatImageView imgBack;
    private AppCompatImageView imgPhoto;
    private AppCompatImageView imgTakePhoto;
    private CommonCircularProgressView progressDecompressing;
    private CommonTextView txtTakePhoto;
    private CommonTextView txtRetake;
    private Space spaceRetake;
    private Space spaceBottom;

    private final QaScanIssueReportPhotoDialogListener listener;
    private QaScanIssueReportModel qaScanIssueReportModel;
    /**
     * Null while there is no photo. When set, updatePhoto shows the confirm/retake layout instead
     * of the take-photo layout.
     */
    private File photoFile;
    /**
     * Kept so that onDestroyView can close the decompress task if it is still running.
     */
    private AsyncTask<Void, Void, Boolean> qaScanDecompressPhotoTask;

    public QaScanIssueReportPhotoFragment() {
        this(null);
    }

    public QaScanIssueReportPhotoFragment(QaScanIssueReportPhotoDialogListener listener) {
        this.listener = listener;
    }

    public static QaScanIssueReportPhotoFragment newInstance(QaScanIssueReportModel qaScanIssueReportModel,
                                                             QaScanIssueReportPhotoDialogListener listener) {
        QaScanIssueReportPhotoFragment f = new QaScanIssueReportPhotoFragment(listener);

        Bundle args = new Bundle();
        args.putParcelable(ARG_ISSUE_REPORT_MODEL, qaScanIssueReportModel);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //noinspection ConstantConditions
        view = inflater.inflate(R.layout.fragment_qa_scan_issue_report_photo, container, false);
        AnalyticsUtils.setScreen("QaScanIssueReportPhoto");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Issue report - Photo");

        findViews(view);
        obtainArgs();
        // Restores the file before the first updatePhoto call, so a photo taken before recreation
        // is shown again rather than the take-photo prompt.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable(STATE_PHOTO_FILE);
        }
        updatePhoto();
        setListeners();
        return view;
    }

    private void obtainArgs() {
        qaScanIssueReportModel = requireArguments().getParcelable(ARG_ISSUE_REPORT_MODEL);
    }

    private void setListeners() {
        imgBack.setOnClickListener(view -> {
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Take photo - Back", qaScanIssueReportModel);
            if (listener != null) {
                listener.onBack();
            }
        });

        txtCancel.setOnClickListener(view -> {
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Take photo - Cancel", qaScanIssueReportModel);
            if (listener != null) {
                listener.onCancel();
            }
        });

        viewRetake.setOnClickListener(view -> {
            trackQaScanIssueReportModelEvent("QA Scan - Report issue - Take photo - Retake photo", qaScanIssueReportModel);
            takePhoto();
        });

        // This one button acts as both Take photo and Next. photoFile is copied into the model
        // first, so hasPhotoPath is true whenever a file exists, or when the model already carried
        // a path. Example: on first open, photoFile is null and the model has no path, so the
        // camera opens. After a capture, the path is set and the click passes the model on.
        viewTakePhoto.setOnClickListener(view -> {
            if (photoFile != null) {
                qaScanIssueReportModel.setPhotoPath(photoFile.getPath());
            }

            if (qaScanIssueReportModel.hasPhotoPath()) {
                trackQaScanIssueReportModelEvent("QA Scan - Report issue - Take photo - Next", qaScanIssueReportModel);
                if (listener != null) {
                    listener.onResult(qaScanIssueReportModel);
                }
            } else {
                trackQaScanIssueReportModelEvent("QA Scan - Report issue - Take photo - Take photo", qaScanIssueReportModel);
                takePhoto();
            }
        });
    }

    /**
     * addImage runs only after the permission is granted. Both denial paths show the same long
     * warning toast and start no capture.
     */
    private void takePhoto() {
        PermissionUtils.checkCameraPermission(this, REQUEST_CAMERA_PERMISSION, new PermissionAskListener() {
            @Override
            public void onPermissionGranted() {
                addImage();
            }

            @Override
            public void onRationaleDialogDeny() {
                CommonToast.displayLongWarning(getContext(), R.string.permission_dialog_deny_camera);
            }

            @Override
            public void onPermissionDeny() {
                CommonToast.displayLongWarning(getContext(), R.string.permission_dialog_deny_camera);
            }
        });
    }

    private void addImage() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The earlier file is deleted and the UI is reset to the take-photo state before the
            // new capture. Because the file name is fixed, the new photo reuses the same path.
            if (photoFile != null) {
                //delete previous photo
                photoFile.delete();
                photoFile = null;
                updatePhoto();
            }

            photoFile = createOriginalImageFile();
            // The authority is the package name plus ".provider". Any exception here, such as from
            // getUriForFile or startActivityForResult, is recorded and logged, and no camera is
            // launched.
            Uri photoUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", photoFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }

    private File createOriginalImageFile() {
        // A fixed name, so each capture overwrites the same file. createImageFile uses its prefix
        // argument as the whole file name.
        return createImageFile("qa_scan_issue.jpg");
    }

    private File createImageFile(String prefix) {
        // File with the given name in the app's external pictures directory
        File storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(storageDir, prefix);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_TAKE_PHOTO) {
            // On cancel the file is deleted so the screen returns to the take-photo state. On a
            // retake the older photo was already deleted in addImage, so nothing is left to
            // confirm.
            if (resultCode == Activity.RESULT_CANCELED) {
                //delete previous photo
                if (photoFile != null) {
                    photoFile.delete();
                    photoFile = null;
                }
                updatePhoto();
            } else if (resultCode == Activity.RESULT_OK) {
                //decompress photo
                progressDecompressing.setVisibility(View.VISIBLE);
                // Both buttons stay disabled while the task runs. updatePhoto enables them again
                // in the task's callback.
                viewRetake.setEnabled(false);
                viewTakePhoto.setEnabled(false);

                // The callback ignores the task's result and simply redraws from photoFile.
                qaScanDecompressPhotoTask = new QaScanDecompressPhotoTask(photoFile, result -> {
                    updatePhoto();
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Any other result code leaves the file as it is and only redraws.
                updatePhoto();
            }
        }
    }

    private void updatePhoto() {
        // Skips the redraw when the fragment has no context or the views have not been looked up
        // yet, since the task callback can arrive at any time.
        if (getContext() == null || ltRoot == null) {
            return;
        }

        // With a file present, the title asks whether to use the photo, the retake controls appear
        // and the main button reads yes.
        if (photoFile != null) {
            txtTitle.setText(R.string.kds_qa_scan_use_this_photo);
            txtStep.setText(getString(R.string.kds_qa_scan_step, 2, 4));

            progressDecompressing.setVisibility(View.GONE);
            spaceRetake.setVisibility(View.VISIBLE);
            viewRetake.setVisibility(View.VISIBLE);
            txtRetake.setVisibility(View.VISIBLE);
            imgTakePhoto.setVisibility(View.GONE);
            txtTakePhoto.setText(R.string.action_yes);
            viewRetake.setEnabled(true);
            viewTakePhoto.setEnabled(true);

            // Every capture reuses one path, so the time-based signature below makes Glide ignore
            // its cache and load the file's current contents. The image is center-cropped with 8dp
            // rounded corners.
            imgPhoto.setVisibility(View.VISIBLE);
            //noinspection ResultOfMethodCallIgnored
            Glide.with(this)
                    .load(photoFile)
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(CommonScreenUtils.dpToPx(getContext(), 8))))
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    .error(R.drawable.image_placeholder)
                    .into(imgPhoto);
        } else {
            txtTitle.setText(R.string.kds_qa_scan_take_photo_of_issue);
            txtStep.setText(getString(R.string.kds_qa_scan_step, 2, 4));

            progressDecompressing.setVisibility(View.GONE);
            spaceRetake.setVisibility(View.GONE);
            viewRetake.setVisibility(View.GONE);
            txtRetake.setVisibility(View.GONE);
            imgTakePhoto.setVisibility(View.VISIBLE);
            txtTakePhoto.setText(R.string.kds_qa_scan_take_photo);
            viewRetake.setEnabled(true);
            viewTakePhoto.setEnabled(true);

            // INVISIBLE rather than GONE keeps the image's space in the layout while no photo
            // exists.
            imgPhoto.setVisibility(View.INVISIBLE);
        }
    }

    private void findViews(View view) {
        ltRoot = view.findViewById(R.id.ltRoot);
        viewTakePhoto = view.findViewById(R.id.viewTakePhoto);
        viewRetake = view.findViewById(R.id.viewRetake);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtCancel = view.findViewById(R.id.txtCancel);
        txtStep = view.findViewById(R.id.txtStep);
        txtTakePhoto = view.findViewById(R.id.txtTakePhoto);
        txtRetake = view.findViewById(R.id.txtRetake);
        imgBack = view.findViewById(R.id.imgBack);
        imgPhoto = view.findViewById(R.id.imgPhoto);
        imgTakePhoto = view.findViewById(R.id.imgTakePhoto);
        progressDecompressing = view.findViewById(R.id.progressDecompressing);
        spaceRetake = view.findViewById(R.id.spaceRetake);
        spaceBottom = view.findViewById(R.id.spaceBottom);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it is stored directly; a null value is restored as null.
        outState.putSerializable(STATE_PHOTO_FILE, photoFile);
    }

    @Override
    public void onDestroyView() {
        // Closes any running decompress task before the view is torn down.
        CommonAsyncTaskUtils.closeTask(qaScanDecompressPhotoTask);
        super.onDestroyView();
    }
}
