/*
 * Asks the user for a Play in-app review at most once, and only after three days have passed since
 * the first check. Construction decides whether a review manager exists at all. createReview then
 * tests the stored timing preferences, requests review info asynchronously and launches the flow
 * on the listener's activity. Every finished or failed attempt clears the stored permission flag,
 * so later calls stop before requesting anything. The manager, listener and debug flag set in init
 * are shared by all later calls.
 */
package com.av.ol.common.controllers;

import android.content.Context;

import com.av.ol.common.interfaces.InAppReviewControllerListener;
import com.av.ol.common.utils.CommonBuildUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class InAppReviewController {

    /**
     * Equals 259,200,000 ms; canCreateReview compares the elapsed time since the first check
     * against it.
     */
    private static final long THREE_DAYS_IN_MS = TimeUnit.DAYS.toMillis(3);

    private ReviewManager reviewManagerFactory;
    private InAppReviewControllerListener mListener;
    private ReviewInfo reviewInfo;
    private boolean isDebug;
    private boolean enableQuickForceCheck;

    public InAppReviewController(@NotNull Context context, @NotNull InAppReviewControllerListener listener) {
        init(context, false, false, listener);
    }

    public InAppReviewController(@NotNull Context context, boolean fake, boolean enableQuickForceCheck,
            @NotNull InAppReviewControllerListener listener) {
        init(context, fake, enableQuickForceCheck, listener);
    }

    private void init(Context context, boolean fake, boolean enableQuickForceCheck,
            InAppReviewControllerListener listener) {

        // When this returns early, reviewManagerFactory stays null and every later createReview
        // call does nothing.
        if (!CommonBuildUtils.equalOrHigherThan21()) {
            return;
        }

        // The preference is read only here, at construction. If it is already false, even
        // createReview(true) can never run, because no manager is created.
        if (!CommonPreferencesUtil.canBeSentInAppReview() && !enableQuickForceCheck) {
            return;
        }
        if (fake) {
            reviewManagerFactory = new FakeReviewManager(context);
        } else {
            reviewManagerFactory = ReviewManagerFactory.create(context);
        }
        mListener = listener;
        this.enableQuickForceCheck = enableQuickForceCheck;
        isDebug = CommonDebugUtils.isDebug(context);
    }

    public void createReview() {
        createReview(false);
    }

    public void createReview(boolean force) {

        // A null manager means init bailed out, either because of the platform level or because
        // reviews are no longer allowed.
        if (reviewManagerFactory == null) {
            return;
        }

        if (!canCreateReview(force)) {
            return;
        }

        log("Task createReview START requestinfFlow");
        Task<ReviewInfo> request = reviewManagerFactory.requestReviewFlow();

        log("Task createReview START");
        // Runs asynchronously. A successful request with review info goes on to launch the flow.
        // Any other outcome turns off future review prompts for good.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                log("Task isSuccessful: " + ((reviewInfo != null) ? "Review info exists" : "Review info didn't exists"));
                if (reviewInfo != null) {
                    startCreatingReview(reviewInfo);
                } else {
                    CommonPreferencesUtil.setCanBeSentInAppReview(false);
                }
            } else {
                // There was some problem, continue regardless of the result.
                log("There was some problem, continue regardless of the result.");
                CommonPreferencesUtil.setCanBeSentInAppReview(false);
                if (task.getException() != null) {
                    Timber.e(task.getException());
                }
            }
        });

    }

    /**
     * force and enableQuickForceCheck skip both the stored flag and the three-day wait. Otherwise
     * the first call only records the current time, and later calls pass once at least
     * THREE_DAYS_IN_MS has elapsed.
     */
    private boolean canCreateReview(boolean force) {
        if (force) {
            return true;
        }
        if (enableQuickForceCheck) {
            return true;
        }
        if (CommonPreferencesUtil.canBeSentInAppReview()) {
            long lastCheck = CommonPreferencesUtil.getInAppReviewLastCheck();
            Date nowDate = new Date();
            Date lastCheckDate = new Date(lastCheck);
            long nowTimeInMs = nowDate.getTime();
            long lastCheckTimeInMs = lastCheckDate.getTime();
            log("canCreateReview preference YES, lastCheck: " + lastCheck + ", nowTimeInMs: " + nowTimeInMs);
            // A stored value of zero or less means no check was ever recorded. This call starts
            // the clock and declines, so the earliest prompt comes on a call three days later.
            if (lastCheck <= 0) {
                // It's first time, lets start counting.
                CommonPreferencesUtil.setInAppReviewLastCheck(nowTimeInMs);
                return false;
            }
            // abs makes a clock set backwards count as elapsed time too. For example, a check
            // stored 259,200,000 ms in the future also passes.
            long diff = Math.abs(nowTimeInMs - lastCheckTimeInMs);
            log("canCreateReview diff: " + diff + " >= " + THREE_DAYS_IN_MS);
            return diff >= THREE_DAYS_IN_MS;
        } else {
            log("canCreateReview preference FALSE");
            return false;
        }
    }

    private void startCreatingReview(ReviewInfo reviewInfo) {
        if (reviewManagerFactory == null) {
            return;
        }
        // After cancelController the listener is null, so a review-info result that arrives late
        // is dropped without launching.
        if ((mListener == null) ||
                (mListener.getActivity() == null)) {
            return;
        }
        Task<Void> flow = reviewManagerFactory.launchReviewFlow(mListener.getActivity(), reviewInfo);
        flow.addOnSuccessListener(unused -> log("The flow has succeed."));
        flow.addOnFailureListener(unused -> log("The flow has failure."));
        // The flag is cleared on both success and failure, so the flow is launched at most once
        // unless the flag is set again elsewhere.
        flow.addOnCompleteListener(task -> {
            // The flow has finished. The API does not indicate whether the user reviewed or not,
            // or even whether the review dialog was shown. Thus, no matter the result, we continue
            // our app flow.
            CommonPreferencesUtil.setCanBeSentInAppReview(false);
            log("The flow has finished. The API does not indicate whether the user reviewed or not, or even whether the review dialog was shown. Thus, no matter the result, we continue our app flow.");
        });
    }

    private void log(String text) {
        if (isDebug) {
            Timber.d(text);
        }
    }

    /**
     * Drops the listener so no activity is used by callbacks that are still pending.
     */
    public void cancelController() {
        if (mListener != null) {
            mListener = null;
        }
    }
}
