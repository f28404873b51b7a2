/*
 * Shows a full-screen, title-less, cancelable dialog where the user picks brands from a searchable
 * list and hands the chosen ones back through a listener. Building the dialog finds the views,
 * wires the listeners, reads the previously selected brands from the arguments and installs the
 * adapter with Apply disabled. It then starts a background task that is given that selection and
 * returns brand holders. When the task returns, the adapter receives the data, the Select all
 * label is refreshed and Apply is enabled. Typed text drives the adapter's filter, and Apply
 * passes the adapter's selected brands to the listener before dismissing.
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

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.dialogs.BaseDialogFragment;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.modules.foc.adapters.FocSelectBrandAdapter;
import com.av.ol.kitchenapp.modules.foc.decorations.FocSelectBrandListDecorator;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectBrandDialogListener;
import com.av.ol.kitchenapp.modules.foc.models.FocBrandHolder;
import com.av.ol.kitchenapp.modules.foc.tasks.FocLoadBrandsTask;

import java.util.ArrayList;

public class FocSelectBrandDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key under which newInstance stores the initially selected brands and obtainArgs reads
     * them back.
     */
    private static final String ARG_SELECTED_BRANDS = "ARG_SELECTED_BRANDS";

    private FocSelectBrandAdapter adapter;

    /**
     * Null when the no-argument constructor is used; Apply then dismisses without reporting
     * anything.
     */
    private final FocSelectBrandDialogListener listener;

    // Root layout
    private View ltRoot;
    private View ltSearch;
    private View ltList;
    private View ltBottom;

    // Controls
    private CommonTextView txtTitle;
    private CommonTextView txtSelectAll;
    private CommonTextView txtCancel;
    private CommonTextView txtApply;

    private CommonEditText editTxtSearch;
    private AppCompatImageView imgSearch;
    private AppCompatImageView imgSearchCancel;

    private RecyclerView recyclerViewKitchens;

    /**
     * Filled from the arguments in obtainArgs and handed to the load task together with its
     * callback.
     */
    private ArrayList<Brand> selectedBrands;

    // ASYNC-TASKS
    private AsyncTask<Void, Void, ArrayList<FocBrandHolder>> focLoadBrandsTask;

    /**
     * The listener lives only in the field, while the selection goes into the arguments Bundle; a
     * null list is stored as is and read back as null.
     */
    public static FocSelectBrandDialogFragment newInstance(
            ArrayList<Brand> selectedBrands,
            FocSelectBrandDialogListener listener
    ) {
        FocSelectBrandDialogFragment focSelectBrandDialogFragment = new FocSelectBrandDialogFragment(listener);

        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SELECTED_BRANDS, selectedBrands);
        focSelectBrandDialogFragment.setArguments(args);
        focSelectBrandDialogFragment.setCancelable(true);

        return focSelectBrandDialogFragment;
    }

    public FocSelectBrandDialogFragment() {
        this(null);
    }

    public FocSelectBrandDialogFragment(FocSelectBrandDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes both back presses and taps outside the window close the dialog once it exists.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog field comes from BaseDialogFragment and is built here by hand, with no title
        // bar and a full-screen window.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        dialog.setContentView(R.layout.dialog_foc_select_brand);

        // Views must be found before the listeners, the list setup and changeApplyBtn touch them,
        // and obtainArgs must run before loadBrands so the task receives the selection.
        findViews(dialog);
        setListeners();

        obtainArgs();
        setList();
        // Apply stays disabled until the load callback enables it, so nothing can be reported from
        // an adapter without data.
        changeApplyBtn(false);

        loadBrands();

        return dialog;
    }

    private void loadBrands() {
        focLoadBrandsTask = new FocLoadBrandsTask(selectedBrands, brands -> {
            // The result can arrive after the fragment has lost its context; the UI is then left
            // untouched.
            if (getContext() != null && adapter != null) {
                adapter.setData(brands);
                updateSelectAllStatus();
                changeApplyBtn(true);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void changeApplyBtn(boolean isEnable) {
        txtApply.setEnabled(isEnable);
    }

    private void obtainArgs() {
        selectedBrands = requireArguments().getParcelableArrayList(ARG_SELECTED_BRANDS);
    }

    private void setList() {
        recyclerViewKitchens.addItemDecoration(new FocSelectBrandListDecorator(requireContext()));
        // updateSelectAllStatus is handed to the adapter as a callback so the adapter can refresh
        // the Select all label.
        recyclerViewKitchens.setAdapter(adapter = new FocSelectBrandAdapter(this::updateSelectAllStatus));
    }

    private void updateSelectAllStatus() {
        boolean hasSelected = adapter.hasSelected();
        // When hasSelected is true the label offers deselecting, which matches the toggle in the
        // Select all click handler.
        txtSelectAll.setText(hasSelected? R.string.kds_foc_search_deselect_all : R.string.kds_foc_search_select_all);
    }

    private void setListeners() {
        txtSelectAll.setOnClickListener(view -> {
            // Taps are ignored until data is loaded; with any selection present the tap deselects
            // all, otherwise it selects all, and the label is refreshed afterwards.
            if (adapter != null && adapter.hasData()) {
                if (adapter.hasSelected()) {
                    adapter.deselectAll();
                } else {
                    adapter.selectAll();
                }

                updateSelectAllStatus();
            }
        });

        ltSearch.setOnClickListener(view -> CommonViewUtils.focus(editTxtSearch, getContext()));

        imgSearchCancel.setOnClickListener(view -> {
            // Setting empty text fires onTextChanged, which filters with an empty query and hides
            // this button.
            editTxtSearch.setText("");
            clearFocus(editTxtSearch);
        });

        editTxtSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Filter.filter publishes its results asynchronously; postInvalidate only asks
                    // the list to redraw.
                    adapter.getFilter().filter(s.toString());
                    recyclerViewKitchens.postInvalidate();
                }

                // The clear button is shown only while the search box holds text.
                imgSearchCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        txtCancel.setOnClickListener(view -> dismiss());

        txtApply.setOnClickListener(view -> {
            if (listener != null) {
                // Reports the adapter's selection at tap time; the dialog closes whether or not a
                // listener was given.
                listener.onSelectedBrands(adapter.getSelectedBrands());
            }
            dismiss();
        });
    }

    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        ltSearch = dialog.findViewById(R.id.ltSearch);
        ltList = dialog.findViewById(R.id.ltList);
        ltBottom = dialog.findViewById(R.id.ltBottom);

        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtSelectAll = dialog.findViewById(R.id.txtSelectAll);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        txtApply = dialog.findViewById(R.id.txtApply);

        editTxtSearch = dialog.findViewById(R.id.editTxtSearch);
        imgSearch = dialog.findViewById(R.id.imgSearch);
        imgSearchCancel = dialog.findViewById(R.id.imgSearchCancel);

        recyclerViewKitchens = dialog.findViewById(R.id.recyclerViewKitchens);
    }

    @Override
    public void onDestroyView() {
        // Passes the load task to CommonAsyncTaskUtils.closeTask as the view is destroyed; it is
        // still null if onCreateDialog never ran.
        CommonAsyncTaskUtils.closeTask(focLoadBrandsTask);

        super.onDestroyView();
    }
}
