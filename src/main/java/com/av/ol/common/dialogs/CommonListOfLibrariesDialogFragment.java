/*
 * Shows a dialog listing libraries read line by line from a raw resource, sorted by name and
 * separated by delimiter rows, and opens a library's website when its row is tapped.
 * onCreateDialog picks the layout, finds views, wires the cancel button and starts an AsyncTask on
 * the thread pool. The task reads and sorts the list off the main thread, then onPostExecute
 * installs the adapter and hides the spinner, or dismisses the dialog when the list is empty.
 * onDestroy closes the task.
 */
package com.av.ol.common.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonListOfLibrariesAdapter;
import com.av.ol.common.interfaces.ListOfLibrariesItemListener;
import com.av.ol.common.models.holders.models.libraries.ModelListOfLibraries;
import com.av.ol.common.models.holders.models.libraries.ModelListOfLibrariesDelimiter;
import com.av.ol.common.models.holders.models.libraries.ModelListOfLibrariesLibrary;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.views.CommonCircularProgressView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class CommonListOfLibrariesDialogFragment extends CommonDialogFragment implements OnClickListener, ListOfLibrariesItemListener {

    /**
     * Bundle keys for the raw resource id, the optional layout id and the dark-mode flag.
     */
    private static final String ARG_FILE_ID = "ARG_FILE_ID";
    private static final String ARG_CONTENT_VIEW_ID = "ARG_CONTENT_VIEW_ID";
    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";

    private TextView txtCancel, txtTitle;
    private View ltRoot;
    private CommonCircularProgressView progressBar;
    private RecyclerView recyclerView;
    private CommonListOfLibrariesAdapter adapter;

    /**
     * Kept so onDestroy can close the task through CommonAsyncTaskUtils.
     */
    private AsyncTask<Void, Void, ArrayList<ModelListOfLibraries>> loadDataTask;

    /**
     * A contentViewId of -1 selects the built-in layout; any other layout must contain the view
     * ids that findViews looks up.
     */
    public static CommonListOfLibrariesDialogFragment newInstance(int resourceFileId, int contentViewId, boolean isDarkMode) {
        CommonListOfLibrariesDialogFragment fragment = new CommonListOfLibrariesDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FILE_ID, resourceFileId);
        args.putInt(ARG_CONTENT_VIEW_ID, contentViewId);
        args.putBoolean(ARG_IS_DARK_MODE, isDarkMode);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Creates the dialog
        Dialog builder = new Dialog(getActivity());
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getInt returns the default -1 when the key is absent, so both a missing value and an
        // explicit -1 choose the built-in layout.
        if (requireArguments().getInt(ARG_CONTENT_VIEW_ID, -1) != -1) {
            builder.setContentView(requireArguments().getInt(ARG_CONTENT_VIEW_ID));
        } else {
            builder.setContentView(R.layout.common_dialog_list_of_libraries);
        }
        findViews(builder);
        setListeners();
        loadData();

        if (isDarkMode()) {
            ltRoot.setBackgroundResource(R.drawable.common_dialog_full_rounded_black);
            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtCancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            progressBar.setColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtCancel.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
        }

        return builder;
    }

    /**
     * Unlike requireArguments, returns false when no arguments exist.
     */
    private boolean isDarkMode() {
        if (getArguments() != null) {
            return getArguments().getBoolean(ARG_IS_DARK_MODE);
        }

        return false;
    }

    private void findViews(Dialog builder) {
        ltRoot = builder.findViewById(R.id.ltRoot);
        recyclerView = builder.findViewById(R.id.recyclerview);
        progressBar = builder.findViewById(R.id.circular_progress_view);
        txtTitle = builder.findViewById(R.id.title_textview);
        txtCancel = builder.findViewById(R.id.cancel_textview);
    }

    private void setListeners() {
        txtCancel.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Closes the background task before the fragment is destroyed.
        CommonAsyncTaskUtils.closeTask(loadDataTask);
        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    private void loadData() {
        txtTitle.setText(R.string.dialog_list_of_libraries);

        loadDataTask = new AsyncTask<Void, Void, ArrayList<ModelListOfLibraries>>() {

            @Override
            protected ArrayList<ModelListOfLibraries> doInBackground(Void... voids) {
                ArrayList<ModelListOfLibraries> result = new ArrayList<>();

                try {
                    int resourceFileId = requireArguments().getInt(ARG_FILE_ID);

                    InputStream inputStream = getResources().openRawResource(resourceFileId);
                    InputStreamReader inputreader = new InputStreamReader(inputStream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line;
                    while ((line = buffreader.readLine()) != null) {
                        // Each line of the raw file becomes one library model, built with the
                        // current context.
                        result.add(new ModelListOfLibrariesLibrary(getContext(), line));
                    }

                    buffreader.close();
                    inputreader.close();
                    inputStream.close();
                } catch (Exception e) {
                    // A failure while reading keeps the lines read so far; a failure on open
                    // leaves the list empty, and onPostExecute then dismisses the dialog.
                    e.printStackTrace();
                }

                try {
                    // Sorts by official name, ignoring case; if the comparison throws, the
                    // exception is printed and the list keeps whatever order it is left in.
                    Collections.sort(result, (o1, o2) -> ((ModelListOfLibrariesLibrary) o1).getLibraryOfficialName().compareToIgnoreCase(((ModelListOfLibrariesLibrary) o2).getLibraryOfficialName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ArrayList<ModelListOfLibraries> rtn = new ArrayList<>();

                // Delimiters go only between libraries, and positions count libraries from 1. For
                // example, libraries A, B and C give five rows: A(1), delimiter, B(2), delimiter,
                // C(3).
                for (int i = 0; i < result.size(); i++) {
                    ModelListOfLibraries library = result.get(i);

                    if (i > 0) {
                        rtn.add(new ModelListOfLibrariesDelimiter());
                    }
                    ((ModelListOfLibrariesLibrary) library).setPosition(i + 1);
                    rtn.add(library);
                }

                return rtn;
            }

            @Override
            protected void onPostExecute(ArrayList<ModelListOfLibraries> mLibraries) {
                // A null or empty result leaves nothing to show, so the dialog is dismissed
                // instead of leaving the spinner up.
                if (mLibraries != null && !mLibraries.isEmpty()) {
                    adapter = new CommonListOfLibrariesAdapter(mLibraries, isDarkMode());
                    adapter.setListener(CommonListOfLibrariesDialogFragment.this);
                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, and it dismisses the dialog.
        if (v.getId() == R.id.cancel_textview) {
            dismiss();
        }
    }

    @Override
    public void onLibraryClick(ModelListOfLibrariesLibrary library) {
        // Called by the adapter through the listener set in onPostExecute; it opens the tapped
        // library's URL.
        CommonIntentUtils.openWebsite(getContext(), library.getLibraryUrl());
    }
}
