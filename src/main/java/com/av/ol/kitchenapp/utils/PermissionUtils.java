/*
 * Wraps Android runtime-permission checks for fragments and activities behind a listener callback.
 * The two checkPermissions overloads collect the permissions not yet held through
 * obtainDeniedPermissions. They then either report onPermissionGranted or onPermissionDeny at
 * once, show a rationale dialog whose Allow button starts the system request, or start that
 * request directly. Once a system request has started, the listener is not called from here, so
 * the answer has to be handled in the caller's permission-result callback for the same request
 * code. The sign-in, camera and send-report helpers fix the permission set and dialog text for one
 * use each, while the remaining checks read the current grant state, except
 * obtainedRationaleGetAccounts, which may show a dialog and then request GET_ACCOUNTS.
 */
package com.av.ol.kitchenapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.av.ol.common.interfaces.PermissionAskListener;
import com.av.ol.common.utils.CommonBuildUtils;
import com.av.ol.kitchenapp.R;

import java.util.ArrayList;

/**
 * Holds no state; every member is static.
 */
public class PermissionUtils {
    /**
     * Проверка разрешений
     * @param fragment текущий фрагмент
     * @param permissions массив разрешений, которые необходимо проверить
     * @param checkMsg запрашивать ли недостающие разрешения (иначе сразу отказ)
     * @param requestCode код запроса разрешений
     * @param text текст диалога с пояснением
     * @param listener интерфейс колбека
     */
    public static void checkPermissions(Fragment fragment, boolean checkMsg, int requestCode, int text, PermissionAskListener listener, String ...permissions) {
        // A null fragment is reported as a denial straight away, without checking anything or
        // showing any UI.
        if (fragment != null) {
            if (CommonBuildUtils.equalOrHigherThan23()) {
                // obtainDeniedPermissions returns null when its own SDK check fails; a null or an
                // empty list falls through to onPermissionGranted below.
                final ArrayList<String> deniedPermissions = PermissionUtils.obtainDeniedPermissions(fragment.getContext(),
                        permissions);
                if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
                    if (checkMsg) {
                        // The denied list is frozen into an array here so that the dialog's Allow
                        // lambda requests exactly the permissions that were missing at this
                        // moment.
                        final String[] array = deniedPermissions.toArray(new String[0]);
                        boolean needRationalDialog = false;
                        for (String permission : array) {
                            // One permission needing a rationale is enough to show the dialog for
                            // the whole set; with CAMERA and GET_ACCOUNTS both denied and only
                            // CAMERA flagged, the loop stops at CAMERA and Allow still asks for
                            // both.
                            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                                needRationalDialog = true;
                                break;
                            }
                        }

                        if (needRationalDialog) {
                            // Allow starts the system request, while Deny reports
                            // onRationaleDialogDeny rather than onPermissionDeny, so a listener
                            // can tell a refused explanation apart from a refused check.
                            new AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(text)
                                    .setPositiveButton(R.string.action_allow, (dialog, which) -> fragment.requestPermissions(array,
                                            requestCode))
                                    .setNegativeButton(R.string.action_deny, (dialog, which) -> listener.onRationaleDialogDeny())
                                    .show();
                        } else {
                            // No rationale is due, so the system prompt is shown directly and the
                            // listener gets no callback on this path.
                            fragment.requestPermissions(array, requestCode);
                        }
                    } else {
                        // With checkMsg false nothing is requested: any missing permission is
                        // reported as a denial at once.
                        listener.onPermissionDeny();
                    }
                    // The return keeps onPermissionGranted from firing after a request has been
                    // started or a denial has been reported.
                    return;
                }
            }
            // Reached when the equalOrHigherThan23 check fails, or when no permission is denied.
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDeny();
        }
    }

    /**
     * Uses the storage-permission text and the set from getRequiredLoginPermissions, so what is
     * asked for depends on the equalOrHigherThan28 check.
     */
    public static void checkPermissionsInSignIn(Fragment fragment, boolean checkMsg, int requestCode, PermissionAskListener listener) {
        PermissionUtils.checkPermissions(fragment, checkMsg, requestCode,
                R.string.permission_dialog_storage_permission,
                listener, getRequiredLoginPermissions());
    }

    private static String[] getRequiredLoginPermissions() {
        // When equalOrHigherThan28 holds, only read access is requested; otherwise write access is
        // added. checkStoragePermissions tests the same split without asking.
        if (CommonBuildUtils.equalOrHigherThan28()) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    /**
     * checkMsg is fixed to true, so missing camera access is always requested (with a rationale
     * dialog when the system asks for one) and never reported as an immediate denial.
     */
    public static void checkCameraPermission(Fragment fragment, int requestCode, PermissionAskListener listener) {
        PermissionUtils.checkPermissions(fragment, true, requestCode,
                R.string.permission_dialog_deny_camera,
                listener, Manifest.permission.CAMERA);
    }

    /**
     * Asks only for GET_ACCOUNTS and uses the account-info text for the rationale dialog.
     */
    public static void checkPermissionsInSendReport(Fragment fragment, boolean checkMsg, int requestCode, PermissionAskListener listener) {
        PermissionUtils.checkPermissions(fragment, checkMsg, requestCode,
                R.string.permission_dialog_info_get_accounts,
                listener, Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Проверка разрешений
     * @param activity текущая activity
     * @param permissions массив разрешений, которые необходимо проверить
     * @param checkMsg запрашивать ли недостающие разрешения (иначе сразу отказ)
     * @param requestCode код запроса разрешений
     * @param text текст диалога с пояснением
     * @param listener интерфейс колбека
     */
    public static void checkPermissions(Activity activity, boolean checkMsg, final int requestCode, int text, PermissionAskListener listener, String ...permissions) {

        // Mirrors the fragment overload through ActivityCompat for the rationale test and the
        // request; the result of a started request arrives in the activity's permission-result
        // callback for requestCode.
        if (CommonBuildUtils.equalOrHigherThan23()) {
            ArrayList<String> deniedPermissions = obtainDeniedPermissions(activity,
                    permissions);
            if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
                if (checkMsg) {
                    final String[] array = deniedPermissions.toArray(new String[0]);
                    boolean needRationalDialog = false;
                    for (String permission : array) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                            needRationalDialog = true;
                            break;
                        }
                    }
                    if (needRationalDialog) {
                        new AlertDialog.Builder(activity)
                                .setMessage(text)
                                .setPositiveButton(R.string.action_allow, (dialog, which) -> ActivityCompat.requestPermissions(activity, array,
                                        requestCode))
                                .setNegativeButton(R.string.action_deny, (dialog, which) -> listener.onRationaleDialogDeny())
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(activity, array, requestCode);
                    }
                } else {
                    // checkMsg false: reported as denied without asking.
                    listener.onPermissionDeny();
                }
            } else {
                // Also reached when obtainDeniedPermissions returns null.
                listener.onPermissionGranted();
            }
        } else {
            // When equalOrHigherThan23 fails, nothing is checked and the permissions count as
            // granted.
            listener.onPermissionGranted();
        }
    }

    /**
     * Проверяем, выдано ли разрешение
     * @param context текущий контекст
     * @param permission разрешение, которое необходимо проверить
     * @return true, если разрешение выдано
     */
    public static boolean hasGrantedPermission(Context context, String permission) {
        // Below Android 6.0 permissions are granted at install time, so the method reports true
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Проверяем, выданы ли все разрешения
     * @param context текущий контекст
     * @param permissions разрешения, которые необходимо проверить
     * @return массив разрешений, которые нам не предоставили, если таких нет, то массив пустой;
     * ниже Android 6.0 — null
     */
    private static ArrayList<String> obtainDeniedPermissions(
            Context context, String ...permissions) {
        // Returns null rather than an empty list below API 23, so callers have to test for null
        // before isEmpty; both checkPermissions overloads do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final ArrayList<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                // Input order is kept, and a permission listed twice and denied appears twice in
                // the result.
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            return deniedPermissions;
        }
        return null;
    }

    /**
     * Returns false and shows an explanation dialog when GET_ACCOUNTS is not held, and true
     * otherwise; false does not mean a denial, since any grant after Allow arrives later through
     * the permission-result callback for requestCode.
     */
    public static boolean obtainedRationaleGetAccounts(Fragment currentFragment, int requestCode) {
        // A fragment without a context skips the dialog and returns true.
        if (CommonBuildUtils.equalOrHigherThan23() && (currentFragment.getContext() != null && !hasGrantedGetAccounts(currentFragment.getContext()))) {
            // Allow goes through obtainedDeniedPermission, whose boolean result is dropped; Deny
            // only closes the dialog and reports nothing.
            new AlertDialog.Builder(currentFragment.getContext())
                    .setMessage(R.string.permission_dialog_info_get_accounts)
                    .setPositiveButton(R.string.action_allow, (dialog, which) -> obtainedDeniedPermission(currentFragment,
                            requestCode, Manifest.permission.GET_ACCOUNTS))
                    .setNegativeButton(R.string.action_deny, (dialog, which) -> {})
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Проверяем, выдано ли разрешение, Manifest.permission.GET_ACCOUNTS
     * @param context текущий контекст
     * @return true, если разрешение выдано
     */
    public static boolean hasGrantedGetAccounts(Context context) {
        // Delegates to hasGrantedPermission, which runs its own SDK_INT check as well.
        if (CommonBuildUtils.equalOrHigherThan23()) {
            return PermissionUtils.hasGrantedPermission(context, Manifest.permission.GET_ACCOUNTS);
        }
        return true;
    }

    public static boolean hasGrantedCamera(Context context) {
        if (CommonBuildUtils.equalOrHigherThan23()) {
            return PermissionUtils.hasGrantedPermission(context, Manifest.permission.CAMERA);
        }
        return true;
    }

    /**
     * Проверяем, выданы ли все разрешения, если нет, то получаем их
     * @param fragment текущий фрагмент
     * @param requestCode код запроса разрешений
     * @param permissions массив разрешений, которые нужно проверить
     * @return true, если все разрешения выданы
     */
    private static boolean obtainedDeniedPermission(Fragment fragment,
                                                    int requestCode, String ...permissions) {
        // A null fragment, a missing context or a failed version check all give true without
        // requesting anything.
        if (fragment != null
                && fragment.getContext() != null
                && CommonBuildUtils.equalOrHigherThan23()) {
            final ArrayList<String> deniedPermission = new ArrayList<>();
            for (String permission : permissions) {
                // Only permissions that are still missing are requested, so if everything was
                // granted by the time Allow is pressed, no prompt appears and the result is true.
                if (ContextCompat.checkSelfPermission(fragment.getContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    deniedPermission.add(permission);
                }
            }
            if (!deniedPermission.isEmpty()) {
                // false here means a request is now pending, not that it was refused.
                fragment.requestPermissions(deniedPermission.toArray(new String[0]), requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the same set as getRequiredLoginPermissions without asking for anything; true only
     * when every needed storage permission is held.
     */
    public static boolean checkStoragePermissions(Context context) {
        if (CommonBuildUtils.equalOrHigherThan23()) {
            final ArrayList<String> deniedPermission = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                deniedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Write access is only tested when equalOrHigherThan28 fails.
            if (!CommonBuildUtils.equalOrHigherThan28() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                deniedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return deniedPermission.isEmpty();
        }
        return true;
    }

}
