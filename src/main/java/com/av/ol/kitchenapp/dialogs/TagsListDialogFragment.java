/*
 * Shows a full-screen, searchable tag list built from the items and flag given to newInstance, and
 * reports the choice through a listener set by the caller. The arguments bundle carries the list
 * and the include-others flag to setList, which builds the adapter during onCreateDialog. Typing
 * in the search field filters that adapter and shows or hides the clear button. Set reports the
 * adapter's selection and include-others state, and Disable all reports null and false. Both
 * dismiss even when no listener is set, while Cancel only dismisses.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.TagListAdapter;
import com.av.ol.kitchenapp.interfaces.TagItemClickListener;
import com.av.ol.kitchenapp.model.main.TagItem;

import java.util.ArrayList;

public class TagsListDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and setList, which reads them.
     */
    private static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    private static final String ARG_INCLUDE_ALSO_OTHERS = "ARG_INCLUDE_ALSO_OTHERS";

    private TextView txtTitle;
    private TextView txtSet;
    private TextView txtCancel;
    private TextView txtDisableAll;

    private TextView txtClearSearch;
    private EditText editTextSearch;
    private View ltSearch;

    private RecyclerView recyclerView;

    /**
     * Set by the caller after newInstance; when it is null, Set and Disable all only dismiss.
     */
    private TagItemClickListener listener;

    private TagListAdapter adapter;

    public static TagsListDialogFragment newInstance(ArrayList<TagItem> items, boolean includeAlsoOthers) {
        TagsListDialogFragment f = new TagsListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST_DATA, items);
        args.putBoolean(ARG_INCLUDE_ALSO_OTHERS, includeAlsoOthers);
        f.setArguments(args);
        f.setCancelable(true);
        return f;
    }

    public void setListener(TagItemClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Guarded because getDialog() may return null; this allows closing by back press and
            // by a touch outside the window.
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
            // FLAG_FULLSCREEN hides the status bar while this dialog window is shown.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_filter_tags);

        // setList must run before setListeners, because the Set button and the search watcher call
        // the adapter.
        findViews(dialog);
        setList();
        setListeners();

        return dialog;
    }

    private void setListeners() {

        txtSet.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(adapter.getSelected(), adapter.isSelectedIncludeOthersTag());
            }
            dismiss();
        });

        txtDisableAll.setOnClickListener(view -> {
            if (listener != null) {
                // Reports no selection: a null list and a false include-others flag.
                listener.onItemClick(null, false);
            }
            dismiss();
        });

        // A tap anywhere on the search layout focuses the edit text through CommonViewUtils.
        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));

        txtCancel.setOnClickListener(view -> dismiss());

        txtClearSearch.setOnClickListener(view -> {
            // Setting empty text also fires the watcher, which filters again with an empty query.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });

        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters through the adapter's Filter; postInvalidate asks the list to redraw.
                adapter.getFilter().filter(s.toString());
                recyclerView.postInvalidate();
                // The clear button is visible only while the query is not empty.
                if (s.length() > 0) {
                    txtClearSearch.setVisibility(View.VISIBLE);
                } else {
                    txtClearSearch.setVisibility(View.GONE);
                }
            }
        });
    }


    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtDisableAll = dialog.findViewById(R.id.disable_all_textview);
        txtClearSearch = dialog.findViewById(R.id.txtSearchClear);
        editTextSearch = dialog.findViewById(R.id.editTxtSearch);
        ltSearch = dialog.findViewById(R.id.ltSearch);
    }

    private void setList() {
        // requireArguments throws when the fragment has no arguments, so instances must come from
        // newInstance, which always sets both keys.
        adapter = new TagListAdapter(requireContext(),
                requireArguments().getParcelableArrayList(ARG_LIST_DATA),
                requireArguments().getBoolean(ARG_INCLUDE_ALSO_OTHERS));
        DividerItemDecoration dividerItemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        // Replaces the default divider drawable with the dark list divider.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));


        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
}
