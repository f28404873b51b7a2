/*
 * Shows a full-screen dialog listing the permissions the app's own package requests, each as a
 * header row optionally followed by a localized description row. onCreateDialog builds the dialog,
 * binds views, wires the cancel button and starts a background AsyncTask that reads the package's
 * requested permissions. That task builds the row list off the main thread and hands it to a
 * RecyclerView adapter in onPostExecute, or dismisses the dialog when nothing was found. onDestroy
 * passes the task to CommonAsyncTaskUtils.closeTask. A static helper, hasGrantedPermission, checks
 * runtime grants independently of the dialog.
 */
package com.av.ol.common.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonListOfPermissionsAdapter;
import com.av.ol.common.decorations.ListOfPermissionsItemDecoration;
import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissions;
import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissionsHeader;
import com.av.ol.common.models.holders.models.permissions.ModelListOfPermissionsInfo;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonBuildUtils;
import com.av.ol.common.views.CommonCircularProgressView;

import java.util.ArrayList;
import java.util.Locale;

public class CommonListOfPermissionsDialogFragment extends CommonDialogFragment implements View.OnClickListener {
    /**
     * Bundle key for an optional layout resource; when it is absent, the default permissions
     * layout is used instead.
     */
    private static final String ARG_CONTENT_VIEW_ID = "ARG_CONTENT_VIEW_ID";
    private RecyclerView recyclerView;
    private CommonCircularProgressView progressBar;
    private TextView txtTitle, txtCancel;
    /**
     * Kept so onDestroy can hand the running load to CommonAsyncTaskUtils; it stays null until
     * loadData runs from onCreateDialog.
     */
    private AsyncTask<Void, Void, ArrayList<ModelListOfPermissions>> loadDataTask;

    /**
     * Pass -1 to get the default layout. Any custom layout must contain the same view ids that
     * findViews looks up.
     */
    public static CommonListOfPermissionsDialogFragment newInstance(int contentViewId) {
        CommonListOfPermissionsDialogFragment fragment = new CommonListOfPermissionsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CONTENT_VIEW_ID, contentViewId);
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to the full screen and clears the window background so the layout's
        // own background shows through; this runs in onStart because the window exists only once
        // the dialog is created.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The -1 default doubles as "not supplied": a stored id uses that layout, and a missing
        // key or an explicit -1 uses common_dialog_list_of_permissions.
        if (requireArguments().getInt(ARG_CONTENT_VIEW_ID, -1) != -1) {
            dialog.setContentView(requireArguments().getInt(ARG_CONTENT_VIEW_ID));
        } else {
            dialog.setContentView(R.layout.common_dialog_list_of_permissions);
        }

        // Order matters: views must be bound before setListeners and loadData touch txtCancel,
        // txtTitle, recyclerView and progressBar.
        findViews(dialog);
        setListeners();
        loadData();

        return dialog;
    }

    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.recyclerview);
        progressBar = dialog.findViewById(R.id.circular_progress_view);
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }

    private void setListeners() {
        txtCancel.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Hands the task over before super.onDestroy so a load still in flight is dealt with while
        // the fragment is being torn down.
        CommonAsyncTaskUtils.closeTask(loadDataTask);
        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    private void loadData() {
        txtTitle.setText(R.string.dialog_list_of_permissions);
        // The anonymous task holds an implicit reference to the fragment (hence the lint
        // suppression) and uses its getContext, getString and views from both threads.
        loadDataTask = new AsyncTask<Void, Void, ArrayList<ModelListOfPermissions>>() {
            @Override
            protected ArrayList<ModelListOfPermissions> doInBackground(Void... params) {
                ArrayList<ModelListOfPermissions> dataList = new ArrayList<>();
                try {
                    // getContext() can become null if the fragment detaches while the task runs;
                    // in that case an empty list is returned and onPostExecute dismisses.
                    if (getContext() != null) {
                        PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_PERMISSIONS);
                        // Ids start at 1 and advance only when a header is actually added, so kept
                        // headers are numbered 1, 2, 3… with no gaps left by duplicates.
                        int headerId = 1;
                        for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
                            String permission = packageInfo.requestedPermissions[i];
                            ModelListOfPermissionsHeader header = new ModelListOfPermissionsHeader(headerId, permission);
                            // Skips duplicates by comparing names without regard to case, so a
                            // permission listed twice yields a single header and description.
                            if (!containsPermission(header, dataList)) {
                                headerId++;
                                dataList.add(header);
                                // Derives a string resource name, for example
                                // android.permission.CAMERA becomes android_permission_camera and
                                // is looked up as settings_permission_android_permission_camera.
                                String name = permission.replaceAll("\\.", "_").toLowerCase(Locale.ROOT);
                                int resId = getContext().getResources().getIdentifier("settings_permission_" + name, "string", getContext().getPackageName());
                                // getIdentifier returns 0 when no such string exists, so a
                                // permission without a description gets only its header row.
                                if (resId > 0) {
                                    ModelListOfPermissionsInfo information = new ModelListOfPermissionsInfo(getString(resId));
                                    dataList.add(information);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return dataList;
            }

            // Linear scan over the rows built so far; only header rows are compared, and
            // description rows are ignored.
            private boolean containsPermission(ModelListOfPermissionsHeader header, ArrayList<ModelListOfPermissions> list) {
                for (ModelListOfPermissions item : list) {
                    if (item.isHeaderType() && item instanceof ModelListOfPermissionsHeader) {
                        ModelListOfPermissionsHeader header1 = (ModelListOfPermissionsHeader) item;
                        if (header1.getHeaderName().equalsIgnoreCase(header.getHeaderName())) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            protected void onPostExecute(ArrayList<ModelListOfPermissions> result) {
                // Any empty result closes the dialog instead of showing an empty list. That covers
                // no requested permissions, a detached context and an exception caught while
                // loading.
                if (getContext() != null && result != null && !result.isEmpty()) {
                    CommonListOfPermissionsAdapter adapter = new CommonListOfPermissionsAdapter(result);
                    recyclerView.addItemDecoration(new ListOfPermissionsItemDecoration(getContext()));
                    recyclerView.setAdapter(adapter);
                    // The progress spinner is hidden only on success; on the dismiss path the
                    // whole dialog goes away.
                    progressBar.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns false as soon as one permission is denied; with no arguments, or below API 23 where
     * there are no runtime grants, it returns true.
     */
    public static boolean hasGrantedPermission(Context context, String... permissions) {
        if (CommonBuildUtils.equalOrHigher(android.os.Build.VERSION_CODES.M)) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the cancel text view is registered with this listener, but the id check keeps other
        // views from dismissing if they are wired to it later.
        if (view.getId() == R.id.cancel_textview) {
            dismiss();
        }
    }
}
