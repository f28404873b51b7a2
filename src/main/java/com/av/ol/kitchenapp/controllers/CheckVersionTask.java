/*
 * Fetches update.json from the android-applications bucket on a background thread, reads the
 * advertised version and apk location, and decides whether a newer build exists. It relies on
 * UpdateAppController having set updatePath, outputUpdateJsonFile and currentVersionCode before
 * execution, and it sends download progress to that controller. Back on the main thread, a result
 * marked as updatable is passed to startUpdateVersion, which starts the apk download.
 */
package com.av.ol.kitchenapp.controllers;

import android.os.AsyncTask;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.av.ol.common.utils.CommonFileUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.helpers.UpdateAppHelper;
import com.av.ol.kitchenapp.utils.Constants;

import org.json.JSONObject;

import timber.log.Timber;

class CheckVersionTask extends AsyncTask<Void, Void, UpdateAppHelper> {

    final UpdateAppController controller;

    CheckVersionTask(UpdateAppController controller) {
        this.controller = controller;
    }

    @Override
    protected UpdateAppHelper doInBackground(Void... args) {
        try {
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(controller.listener.getContext(), "YOUR_COGNITO_IDENTITY_POOL_ID", Constants.COGNITO_POOL_REGION);
            AmazonS3Client s3 = new AmazonS3Client(credentialsProvider);
            controller.log("Download update.json file");

            GetObjectRequest getObjectRequest = new GetObjectRequest("android-applications", controller.updatePath + "update.json")
                .withGeneralProgressListener(controller);

            // The object is written to the controller's device file, then read back from there as
            // text.
            s3.getObject(getObjectRequest, controller.outputUpdateJsonFile);

            String content = CommonFileUtils.readFile(controller.outputUpdateJsonFile);
            controller.log("Update.json content: " + content);
            if (!CommonStringUtils.isEmpty(content)) {
                JSONObject rootJSONObject = new JSONObject(content);
                String latestVersion = rootJSONObject.optString("latestVersion");
                long latestVersionCode = rootJSONObject.optLong("latestVersionCode", -1);
                String url = rootJSONObject.optString("url");
                // All four values must be usable. optLong yields -1 when latestVersionCode is
                // absent or not a number, and -1 is also rejected as the running code. Failing any
                // check falls through to null.
                if (!CommonStringUtils.isEmpty(latestVersion) && !CommonStringUtils.isEmpty(url) && latestVersionCode != -1 && controller.currentVersionCode != -1) {
                    // Example: server code 42 against running code 41 gives an updatable helper,
                    // while 41 or 40 gives a helper that is only logged.
                    if (latestVersionCode > controller.currentVersionCode) {
                        controller.log("Update.json version code is higher");
                        return new UpdateAppHelper(true, latestVersion, latestVersionCode, url);
                    } else {
                        controller.log("Update.json version code is equal or lower");
                        return new UpdateAppHelper(false, latestVersion, latestVersionCode, url);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        // Reached for empty content, missing fields or any caught exception; onPostExecute then
        // only logs.
        return null;
    }

    @Override
    protected void onPostExecute(UpdateAppHelper result) {
        if (result != null) {
            controller.log("Downloading update.json, result " + result.toString());
            if (result.canUpdate()) {
                controller.startUpdateVersion(result);
            }
        } else {
            controller.log("Downloading update.json, result IS NULL");
        }
    }

}
