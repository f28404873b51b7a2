/*
 * Computes randomized retry delays in milliseconds from a request counter, with one schedule for
 * successful responses and one for errors. Both calculators raise 2 to the capped counter, scale
 * the result to milliseconds, clamp it to a maximum and multiply by a random factor, so two calls
 * with the same counter usually return different values. The methods hold no state: callers keep
 * the counter and pass it in. The logging helpers print sampled delays for inspection.
 */
package com.av.ol.common.utils;

import timber.log.Timber;

public class CommonBackoffPolicyUtils {

    /**
     * Error delays reach this 30000 ms cap from a counter of 5 on, since 2^5 * 1000 = 32000
     * already exceeds it.
     */
    public static final long BACKOFF_POLICY_ERROR_MAX_BACKOFF = 30 * 1000; // 30 secs
    public static final int BACKOFF_POLICY_ERROR_MAX_ATTEMPT = 30;
    public static final int BACKOFF_POLICY_SUCCESS_THRESHOLD = 15; // from this count of requests on, the high threshold limits apply
    /**
     * Under the HIGH limits, 2^15 * 1000 far exceeds this cap, so every counter of 15 or more
     * yields a flat 5000 ms base.
     */
    public static final long BACKOFF_POLICY_SUCCESS_HIGH_THRESHOLD_MAX_BACKOFF = 5 * 1000; // 5 secs
    public static final int BACKOFF_POLICY_SUCCESS_HIGH_THRESHOLD_MAX_ATTEMPT = 15;
    /**
     * Under the LOW limits the exponent is at most 1, and 2^1 * 1000 = 2000 is clamped to 1000, so
     * every counter from 0 to 14 yields a 1000 ms base.
     */
    public static final int BACKOFF_POLICY_SUCCESS_LOW_THRESHOLD_MAX_ATTEMPT = 1;
    public static final long BACKOFF_POLICY_SUCCESS_LOW_THRESHOLD_MAX_BACKOFF = 1 * 1000; // 1 sec

    public static long calculateNextRunAfterSuccessResponseFromNow(int countOfRequests) {
        final boolean isCountOfRequestsHigherThanThreshold = (countOfRequests >= BACKOFF_POLICY_SUCCESS_THRESHOLD);
        final int maxAttempt = (isCountOfRequestsHigherThanThreshold ? BACKOFF_POLICY_SUCCESS_HIGH_THRESHOLD_MAX_ATTEMPT : BACKOFF_POLICY_SUCCESS_LOW_THRESHOLD_MAX_ATTEMPT);
        final long maxBackoff = (isCountOfRequestsHigherThanThreshold ? BACKOFF_POLICY_SUCCESS_HIGH_THRESHOLD_MAX_BACKOFF : BACKOFF_POLICY_SUCCESS_LOW_THRESHOLD_MAX_BACKOFF);
        // The cast applies to Math.pow before the multiplication, so a negative counter gives a
        // fraction that truncates to 0 and produces a zero delay.
        final long backoff = Math.min(
                (long) Math.pow(
                        2.0,
                        Math.min(
                                countOfRequests,
                                maxAttempt
                        )
                ) * 1000,
                maxBackoff
        );

        // random jitter between 75% and 125% of the backoff
        final double jitter = 0.75 + Math.random() * 0.5;
        // Math.random is below 1, so the result spans 750 to under 1250 ms below the threshold and
        // 3750 to under 6250 ms from it.
        return (long) (backoff * jitter);
    }

    /**
     * Uses the fixed error limits. For counters 0 to 4 the base doubles through 1000, 2000, 4000,
     * 8000 and 16000 ms, then stays at 30000.
     */
    public static long calculateNextRunAfterErrorResponseFromNow(int countOfRequests) {
        return calculateNextRunAfterErrorResponse(
                countOfRequests,
                BACKOFF_POLICY_ERROR_MAX_ATTEMPT,
                BACKOFF_POLICY_ERROR_MAX_BACKOFF
        );
    }

    /**
     * Same formula as the success case but with caller-chosen limits. For example, counter 3 with
     * maxAttempt 30 and maxBackoff 30000 gives 8000 ms, which jitter turns into 6000 to under
     * 10000 ms.
     */
    public static long calculateNextRunAfterErrorResponse(int countOfRequests, int maxAttempt, long maxBackoff) {
        final long backoff = Math.min(
                (long) Math.pow(
                        2.0,
                        Math.min(
                                countOfRequests,
                                maxAttempt
                        )
                ) * 1000,
                maxBackoff
        );

        // random jitter between 75% and 125% of the backoff
        final double jitter = 0.75 + Math.random() * 0.5;
        return (long) (backoff * jitter);
    }

    /**
     * Logs five jittered samples for each counter from 0 to 99 through Timber debug output, so the
     * error schedule can be inspected.
     */
    public static void testBackoffPolicyForErrorResponse() {
        Timber.d("testBackoffPolicyForErrorResponse START");

        for (int i = 0; i < 100; i++) {
            Timber.d("-------------");
            Timber.d("%s. API attempt", i);
            for (int k = 0; k < 5; k++) {
                Timber.d(k + ". random attempt is delayed for " + calculateNextRunAfterErrorResponseFromNow(i) + " ms");
            }
        }
    }

    public static void testBackoffPolicyForSuccessResponse() {
        Timber.d("testBackoffPolicyForSuccessResponse START");

        for (int i = 0; i < 100; i++) {
            Timber.d("-------------");
            Timber.d("%s. API attempt", i);
            for (int k = 0; k < 5; k++) {
                Timber.d(k + ". random attempt is delayed for " + calculateNextRunAfterSuccessResponseFromNow(i) + " ms");
            }
        }
    }

    /**
     * Walks the counters downward from 99 to 0, so the 5000 ms band appears first and switches to
     * the 1000 ms band below counter 15.
     */
    public static void testBackoffPolicyForSuccessResponseForCountOfRequests() {
        Timber.d("testBackoffPolicyForSuccessResponseForCountOfRequests START");

        for (int i = 99; i >= 0; i--) {
            Timber.d("-------------");
            Timber.d("%s. count of requests", i);
            for (int k = 0; k < 5; k++) {
                Timber.d(k + ". random attempt is delayed for " + calculateNextRunAfterSuccessResponseFromNow(i) + " ms");
            }
        }
    }

}
