/*
 * Shows a full-screen, title-less dialog that lists venues loaded in the background, lets the user
 * pick one, and reports the pick to a FocSelectVenueDialogListener. onCreateDialog binds the
 * views, wires the buttons and builds the adapter before it starts the load task. The task's
 * callback fills the adapter, and the adapter calls changeConfirmBtn on each selection change, so
 * Confirm is enabled only while a venue is selected. The task is kept in a field so onDestroyView
 * can close it.
 */
package com.av.ol.kitchenapp.modules.foc.dialogs;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.dialogs.BaseDialogFragment;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.adapters.FocSelectVenueAdapter;
import com.av.ol.kitchenapp.modules.foc.decorations.FocSelectVenueListDecorator;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectVenueDialogListener;
import com.av.ol.kitchenapp.modules.foc.tasks.FocLoadVenuesForUnpausingTask;

import java.util.ArrayList;

public class FocSelectVenueForUnpausingDialogFragment extends BaseDialogFragment {

    private static final String ARG_SELECTED_VENUE = "ARG_SELECTED_VENUE";

    /**
     * Set only by a constructor, so a fragment built with the no-argument constructor, as the
     * framework does when it recreates fragments, has no listener and Confirm then only dismisses.
     */
    private final FocSelectVenueDialogListener listener;
    private Venue selectedVenue;

    private View ltRoot;
    private View ltList;
    private View ltBottom;
    private AppCompatImageView imgCancel;
    private CommonTextView txtTitle;
    private CommonTextView txtCancel;
    private CommonTextView txtConfirm;
    private RecyclerView recyclerViewKitchens;

    private FocSelectVenueAdapter adapter;
    private AsyncTask<Void, Void, ArrayList<Venue>> focLoadVenuesForUnpausingTask;

    public FocSelectVenueForUnpausingDialogFragment() {
        this.listener = null;
    }

    public FocSelectVenueForUnpausingDialogFragment(FocSelectVenueDialogListener listener) {
        this.listener = listener;
    }

    public static FocSelectVenueForUnpausingDialogFragment newInstance(FocSelectVenueDialogListener listener) {
        FocSelectVenueForUnpausingDialogFragment fragment = new FocSelectVenueForUnpausingDialogFragment(listener);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() may still be null here, so the back-button and touch-outside settings are
        // applied only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_foc_select_venue_for_unpausing);

        // Order matters: views must be found before they are used, and the adapter must exist
        // before loadBrands, because the load callback drops its result while adapter is null.
        findViews(dialog);
        setListeners();

        obtainArgs();

        setList();

        changeConfirmBtn();

        loadBrands();

        return dialog;
    }

    private void obtainArgs() {

    }

    private void loadBrands() {
        // Results that arrive after the fragment has lost its context are ignored; otherwise the
        // list is filled and Confirm is rechecked, since new data can change whether a venue is
        // selected.
        this.focLoadVenuesForUnpausingTask = new FocLoadVenuesForUnpausingTask(venues -> {
            if (getContext() != null && adapter != null) {
                adapter.setData(venues);
                changeConfirmBtn();
            }
        });
        // Uses the shared thread pool instead of the serial default executor, so the load does not
        // queue behind other AsyncTasks.
        this.focLoadVenuesForUnpausingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void changeConfirmBtn() {
        // For example, once venues load with none chosen, Confirm stays disabled until the user
        // taps one.
        txtConfirm.setEnabled(adapter != null && adapter.hasSelectedVenue());
    }

    private void setList() {
        recyclerViewKitchens.addItemDecoration(new FocSelectVenueListDecorator(requireContext()));
        adapter = new FocSelectVenueAdapter(selectedVenue, this::changeConfirmBtn);
        recyclerViewKitchens.setAdapter(adapter);
    }

    private void setListeners() {

        txtConfirm.setOnClickListener(view -> {
            if (listener != null) {
                // Confirm is enabled only with a selection, so the listener normally receives a
                // venue; the dialog closes whether or not a listener is set.
                listener.onSelectedVenue(adapter.getSelectedVenue());
            }
            dismiss();
        });

        // Both cancel controls only dismiss and do not notify the listener.
        imgCancel.setOnClickListener(view -> dismiss());

        txtCancel.setOnClickListener(view -> dismiss());
    }

    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        ltList = dialog.findViewById(R.id.ltList);
        ltBottom = dialog.findViewById(R.id.ltBottom);

        imgCancel = dialog.findViewById(R.id.imgCancel);

        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        txtConfirm = dialog.findViewById(R.id.txtConfirm);

        recyclerViewKitchens = dialog.findViewById(R.id.recyclerViewKitchens);
    }

    @Override
    public void onDestroyView() {
        // Hands the load task to closeTask before teardown, so a load still in progress is closed
        // along with the view.
        CommonAsyncTaskUtils.closeTask(this.focLoadVenuesForUnpausingTask);
        super.onDestroyView();
    }

}
