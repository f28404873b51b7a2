/*
 * Uploads one photo file to an S3 bucket on a background thread and reports the outcome to a
 * listener on the main thread. The Cognito credentials provider is built in the constructor, where
 * the Context is available. The S3 client is created on each upload from that provider and the
 * configured region. Success yields a result built with true; any exception yields a result
 * wrapping that exception.
 */
package com.av.ol.kitchenapp.modules.qascan.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportUploadPhotoResult;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportUploadPhotoTaskListener;
import com.av.ol.kitchenapp.utils.Constants;

import java.io.File;

import timber.log.Timber;

public class QaScanIssueReportUploadPhotoTask extends AsyncTask<Object, Void, QaScanIssueReportUploadPhotoResult> {

    private final File file;
    /**
     * Object key under which the file is stored in the bucket.
     */
    private final String path;
    private final QaScanIssueReportUploadPhotoTaskListener listener;
    private final CognitoCachingCredentialsProvider credentialsProvider;

    public QaScanIssueReportUploadPhotoTask(Context context, File file, String path,
                                            QaScanIssueReportUploadPhotoTaskListener listener) {
        this.file = file;
        this.path = path;
        this.listener = listener;

        credentialsProvider = new CognitoCachingCredentialsProvider(
                context,
                "YOUR_COGNITO_IDENTITY_POOL_ID",
                Constants.COGNITO_POOL_REGION
        );
    }

    @Override
    protected QaScanIssueReportUploadPhotoResult doInBackground(Object... objects) {
        QaScanIssueReportUploadPhotoResult result;
        try {
            Timber.d("QaScanIssueReportUploadPhotoResult doInBackground %s", path);

            // Create S3 client
            Region region = Region.getRegion(Constants.COGNITO_POOL_REGION);
            AmazonS3Client amazonS3Client = new AmazonS3Client(credentialsProvider, region);
            // Upload file to S3:
            amazonS3Client.putObject(new PutObjectRequest("qascanphotos", path, file));

            result = new QaScanIssueReportUploadPhotoResult(true);
        } catch (Exception e) {
            Timber.e(e);
            result = new QaScanIssueReportUploadPhotoResult(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(QaScanIssueReportUploadPhotoResult result) {
        Timber.d("QaScanIssueReportUploadPhotoTask response: %s", result != null ? result.toString() : "IS NULL");
        // The listener receives either the success result or the one wrapping the exception.
        if (listener != null)
            listener.onResult(result);
    }
}
