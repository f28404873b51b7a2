/*
 * Shows a dialog for choosing which venue to pause, with a preselected venue taken from the
 * arguments. The adapter is built first, seeded with that venue, and the venue list then arrives
 * from FocLoadVenuesForPausingTask. Confirm is enabled only while the adapter reports a selected
 * venue, and this is re-checked after each selection change and after the load. Confirm sends the
 * adapter's selected venue to the listener and dismisses. The load task is closed when the view is
 * destroyed.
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
import com.av.ol.kitchenapp.modules.foc.tasks.FocLoadVenuesForPausingTask;

import java.util.ArrayList;

public class FocSelectVenueForPausingDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key for the preselected venue, stored as a Parcelable by newInstance and read back in
     * obtainArgs.
     */
    private static final String ARG_SELECTED_VENUE = "ARG_SELECTED_VENUE";

    private View ltRoot;
    private View ltList;
    private View ltBottom;

    private AppCompatImageView imgCancel;
    private CommonTextView txtTitle;
    private CommonTextView txtCancel;
    private CommonTextView txtConfirm;

    private RecyclerView recyclerViewKitchens;

    private FocSelectVenueAdapter adapter;

    /**
     * May be null when newInstance was given no venue; it is only used to seed the adapter's
     * initial selection.
     */
    private Venue selectedVenue;

    private final FocSelectVenueDialogListener listener;
    /**
     * Kept so onDestroyView can hand the pending venue load to CommonAsyncTaskUtils.closeTask.
     */
    private AsyncTask<Void, Void, ArrayList<Venue>> focLoadVenuesForPausingTask;

    public FocSelectVenueForPausingDialogFragment() {
        this(null);
    }

    public FocSelectVenueForPausingDialogFragment(FocSelectVenueDialogListener listener) {
        this.listener = listener;
    }

    public static FocSelectVenueForPausingDialogFragment newInstance(final Venue selectedVenue,
                                                                     final FocSelectVenueDialogListener listener) {
        final FocSelectVenueForPausingDialogFragment fragment = new FocSelectVenueForPausingDialogFragment(listener);
        final Bundle args = new Bundle();
        args.putParcelable(ARG_SELECTED_VENUE, selectedVenue);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Back-key and outside-tap dismissal are allowed here and close the dialog without
            // notifying the listener.
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_foc_select_venue_for_pausing);
        findViews(dialog);
        setListeners();
        // The order matters: arguments before setList so the adapter gets the preselected venue,
        // and setList before changeConfirmBtn and loadVenues, which both read the adapter.
        obtainArgs();
        setList();
        changeConfirmBtn();
        loadVenues();
        return dialog;
    }

    private void loadVenues() {
        focLoadVenuesForPausingTask = new FocLoadVenuesForPausingTask(venues -> {
            // Skips the update when the fragment has lost its context by the time the venues
            // arrive.
            if (getContext() != null && adapter != null) {
                adapter.setData(venues);
                // The loaded data can change whether a venue counts as selected, so the Confirm
                // state is re-checked after setData.
                changeConfirmBtn();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void changeConfirmBtn() {
        // Confirm stays disabled while there is no adapter or no selected venue, for example
        // before the venues load.
        txtConfirm.setEnabled(adapter != null && adapter.hasSelectedVenue());
    }

    private void obtainArgs() {
        final Bundle args = requireArguments();
        selectedVenue = args.getParcelable(ARG_SELECTED_VENUE);
    }

    private void setList() {
        final RecyclerView.ItemDecoration decoration = new FocSelectVenueListDecorator(requireContext());
        recyclerViewKitchens.addItemDecoration(decoration);
        // The method reference is the adapter's selection callback, so each selection change
        // refreshes the Confirm state.
        adapter = new FocSelectVenueAdapter(selectedVenue, this::changeConfirmBtn);
        recyclerViewKitchens.setAdapter(adapter);
    }

    private void setListeners() {
        txtConfirm.setOnClickListener(view -> {
            // The listener receives the adapter's current selection at tap time; with no listener,
            // Confirm only dismisses.
            if (listener != null) listener.onSelectedVenue(adapter.getSelectedVenue());
            dismiss();
        });
        // Both the close icon and the Cancel text dismiss without reporting a venue.
        imgCancel.setOnClickListener(view -> dismiss());
        txtCancel.setOnClickListener(view -> dismiss());
    }

    private void findViews(final Dialog dialog) {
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
        // Closes the load task before the view is torn down, so its callback does not run against
        // a destroyed dialog.
        CommonAsyncTaskUtils.closeTask(focLoadVenuesForPausingTask);
        super.onDestroyView();
    }
}
