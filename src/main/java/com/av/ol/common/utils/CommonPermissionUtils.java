/*
 * Handles Android runtime permissions: it checks grants, requests missing permissions through a
 * Fragment and reports outcomes to a PermissionAskListener. checkPermissions is the central path.
 * It collects the denied permissions, then reports all granted, refuses without asking, shows a
 * rationale dialog, or calls Fragment.requestPermissions. The request result arrives in the
 * fragment's own onRequestPermissionsResult under the given request code. Below Android M every
 * check counts as granted, because permissions are granted at install time there.
 */
package com.av.ol.common.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.PermissionAskListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CommonPermissionUtils {

    /**
     * Asks for the storage permissions from getSignInPermissions, using the storage rationale text
     * if a dialog is shown.
     */
    public static void checkPermissionsInSignIn(
            Fragment fragment,
            boolean needPermission,
            int requestCode,
            final PermissionAskListener permissionAskListener) {

        String[] permissions = getSignInPermissions();

        checkPermissions(
                fragment,
                needPermission, requestCode,
                R.string.permission_dialog_storage_permission,
                permissionAskListener,
                permissions);
    }

    private static String[] getSignInPermissions() {
        List<String> permissions = new ArrayList<>();

        String[] perms;
        // When equalOrHigherThan28 holds, only READ_EXTERNAL_STORAGE is requested; otherwise
        // WRITE_EXTERNAL_STORAGE is added too.
        if (CommonBuildUtils.equalOrHigherThan28()) {
            perms = new String[1];
            perms[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            perms = new String[2];
            perms[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            perms[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        Collections.addAll(permissions, perms);

        return permissions.toArray(new String[0]);
    }

    public static boolean hasGrantedGetAccounts(Context context) {
        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.M)) {
            return hasGrantedPermission(context, Manifest.permission.GET_ACCOUNTS);
        }
        return true;
    }

    /**
     * Always checks read and write together, whereas getSignInPermissions may ask only for read.
     */
    public static boolean hasGrantedStorage(Context context) {

        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.M)) {
            return hasGrantedPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return true;
    }

    public static boolean hasGrantedCallPhone(Context context) {
        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.M)) {
            return hasGrantedPermission(context, Manifest.permission.CALL_PHONE);
        }
        return true;
    }

    /**
     * Returns false at the first denied permission and true when all pass, including for an empty
     * list. checkSelfPermission exists only from M, hence the guard.
     */
    public static boolean hasGrantedPermission(Context context, String... permissions) {
        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.M)) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true when there is nothing to request, including when the fragment or its context is
     * null. Otherwise it requests only the missing permissions and returns false, with the result
     * delivered later to the fragment.
     */
    private static boolean obtainedDeniedPermission(
            Fragment context,
            final int requestCode,
            final String... permissions) {
        if (context == null || context.getContext() == null) {
            return true;
        }
        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.M)) {


            List<String> permissionsToRequest = new ArrayList<>();

            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context.getContext(),
                        permission) != PackageManager.PERMISSION_GRANTED) {

                    permissionsToRequest.add(permission);
                }
            }

            if (!permissionsToRequest.isEmpty()) {
                context.requestPermissions(permissionsToRequest.toArray(new String[0]), requestCode);
                return false;
            }
        }
        return true;
    }

    public static boolean shouldAskPermission() {
        return CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.M);
    }

    /**
     * True only on M and later, when the permission is not yet granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldAskPermission(Context context, String permission) {
        if (shouldAskPermission()) {
            int permissionResult = ContextCompat.checkSelfPermission(context, permission);
            return (permissionResult != PackageManager.PERMISSION_GRANTED);
        }
        return false;
    }

    /**
     * Same flow as the sign-in check, but for GET_ACCOUNTS and with the send-report rationale
     * text.
     */
    public static void checkPermissionsInSendReport(
            Fragment fragment,
            boolean needPermission,
            int requestCode,
            final PermissionAskListener permissionAskListener) {

        checkPermissions(
                fragment,
                needPermission, requestCode,
                R.string.permission_dialog_send_report,
                permissionAskListener,
                Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Expects an attached fragment, since its context goes straight to obtainDeniedPermissions and
     * to the dialog builder. On M and later that helper always returns a list, so
     * deniedPermissions is non-null there.
     */
    public static void checkPermissions(
            Fragment fragment,
            boolean needPermission,
            final int requestCode,
            int permissionRationaleId,
            final PermissionAskListener permissionAskListener,
            final String... permissions) {

        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.M)) {
            List<String> deniedPermissions =
                    obtainDeniedPermissions(
                            fragment.getContext(),
                            permissions);

            if (deniedPermissions != null) {
                if (deniedPermissions.isEmpty()) {
                    permissionAskListener.onPermissionGranted();

                } else {

                    // request needing permission
                    if (needPermission) {

                        String[] deniedPermissionsAsArray = deniedPermissions.toArray(new String[0]);

                        boolean shouldProvideRationale = false;
                        // Should we show an explanation?

                        for (String permission : deniedPermissionsAsArray) {
                            // One permission needing a rationale is enough to show the dialog for
                            // the whole denied set.
                            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                                shouldProvideRationale = true;
                                break;
                            }
                        }

                        if (shouldProvideRationale) {

                            // Allow requests every denied permission, and Deny calls
                            // onRationaleDialogDeny without requesting anything. Neither button
                            // calls onPermissionGranted; the grant result reaches the fragment
                            // instead.
                            new AlertDialog.Builder(fragment.getContext())
                                    .setMessage(permissionRationaleId)
                                    .setPositiveButton(R.string.permission_dialog_button_allow,
                                            (dialog, which) -> {

                                                fragment.requestPermissions(deniedPermissionsAsArray, requestCode);
                                            })
                                    .setNegativeButton(R.string.permission_dialog_button_deny,
                                            (dialog, which) -> {

                                                permissionAskListener.onRationaleDialogDeny();
                                            })
                                    .show();
                        } else {
                            // No explanation needed; request the permission
                            fragment.requestPermissions(deniedPermissionsAsArray, requestCode);
                        }
                    } else {

                        // When the caller does not require the permission, missing permissions are
                        // reported without prompting the user.
                        permissionAskListener.onPermissionDeny();
                    }
                }
            }
        } else {

            // Before M, install-time permissions are treated as already granted.
            permissionAskListener.onPermissionGranted();
        }
    }

    //select only permissions, which are denied
    private static ArrayList<String> obtainDeniedPermissions(
            Context context,
            final String... permissions) {
        // Returns null below M; otherwise returns a possibly empty list of the permissions not yet
        // granted.
        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.M)) {
            ArrayList<String> deniedPermissions = new ArrayList<>();

            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            return deniedPermissions;
        }
        return null;
    }

    /**
     * Lists the manifest-requested permissions that the package manager flags as granted, one per
     * line, as "+ GRANTED = android.permission.CAMERA", joined with "\n" and with no leading
     * newline. On failure it returns the text built so far, which is empty if getPackageInfo
     * throws.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static String getAppListOfPermissions(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(
                            context.getPackageName(), PackageManager.GET_PERMISSIONS);

            //Get Permissions
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                for (int i = 0; i < requestedPermissions.length; i++) {
                    // requestedPermissionsFlags runs parallel to requestedPermissions, so index i
                    // holds the flags of the same permission.
                    if ((packageInfo.requestedPermissionsFlags[i] &
                            PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                        //add only granted permissions
                        String requestedPermission = requestedPermissions[i];
                        if (sb.length() > 0) {
                            sb.append("\n");
                        }
                        // Each permission that passed the flag test is checked again through
                        // hasGrantedPermission, so "+ DENIED" appears only when the two sources
                        // disagree.
                        if (hasGrantedPermission(context, requestedPermission)) {
                            sb.append("+ GRANTED");
                        } else {
                            sb.append("+ DENIED");
                        }
                        sb.append(" = ");
                        sb.append(requestedPermission);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
