/*
 * Builds the dialog's layout in code and filters the list of terms as the user types. newInstance
 * stores the requested term index in the arguments. onCreateDialog fills the adapter first and
 * only then reads that index, so the bounds check can use the adapter's item count. onStart
 * stretches the dialog window to the whole screen, after onCreateDialog has set the content view.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonDictionaryOfTermsAdapter;
import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.models.holders.models.ModelDictionaryOfTerms;

import java.util.ArrayList;

/**
 * Searchable list of the terms used in the app with their explanations. The terms are the string
 * arrays common_dictionary_of_terms_names and common_dictionary_of_terms_infos (same order). A
 * termId of 0 or more scrolls to that term.
 */
public class CommonDictionaryOfTermsDialogFragment extends CommonDialogFragment {

    private static final String ARG_TERM_ID = "ARG_TERM_ID";

    /**
     * The index goes into the arguments rather than a field, so it is still there when the
     * fragment is recreated; pass a negative value to open the list at the top.
     */
    public static CommonDictionaryOfTermsDialogFragment newInstance(int termId) {
        CommonDictionaryOfTermsDialogFragment fragment = new CommonDictionaryOfTermsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TERM_ID, termId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        // Must run before setContentView at the end of this method, because requestWindowFeature
        // inside it throws once content has been set.
        applyFocusableLogic(dialog);

        // Plain layout built in code: title, search field, list of terms and a cancel button.
        LinearLayout ltRoot = new LinearLayout(requireContext());
        ltRoot.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, e.g. 32 px at density 2.0; the int cast drops any fraction,
        // so 16 × 1.5 gives 24 and 16 × 2.625 gives 42.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        ltRoot.setPadding(padding, padding, padding, padding);

        TextView txtTitle = new TextView(requireContext());
        txtTitle.setText(R.string.settings_dictionary_of_terms);
        ltRoot.addView(txtTitle);

        EditText editTextSearch = new EditText(requireContext());
        editTextSearch.setSingleLine(true);
        ltRoot.addView(editTextSearch);

        CommonDictionaryOfTermsAdapter adapter = new CommonDictionaryOfTermsAdapter();
        adapter.setData(loadTerms());
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // A height of 0 with weight 1 gives the list only the space left after the title, search
        // field and cancel button, so the cancel button stays on screen however long the list is.
        ltRoot.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView txtCancel = new TextView(requireContext());
        txtCancel.setText(R.string.action_cancel);
        txtCancel.setPadding(padding, padding, padding, padding);
        txtCancel.setOnClickListener(view -> dismiss());
        ltRoot.addView(txtCancel);

        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again with the whole current text, not just the change, so
                // deleting characters widens the list again.
                adapter.getFilter().filter(s.toString());
            }
        });

        // The default of -1 means no scroll when the argument is missing. The count is taken right
        // after setData, before any search, e.g. with 20 terms ids 0 to 19 scroll and 20 is
        // ignored.
        int termId = requireArguments().getInt(ARG_TERM_ID, -1);
        if (termId >= 0 && termId < adapter.getItemCount()) {
            recyclerView.scrollToPosition(termId);
        }

        dialog.setContentView(ltRoot);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // MATCH_PARENT on both axes makes the dialog fill the screen instead of wrapping its
            // content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private ArrayList<ModelDictionaryOfTerms> loadTerms() {
        String[] names = getResources().getStringArray(R.array.common_dictionary_of_terms_names);
        String[] infos = getResources().getStringArray(R.array.common_dictionary_of_terms_infos);
        ArrayList<ModelDictionaryOfTerms> terms = new ArrayList<>();
        // Names and infos are paired by index, so both arrays must stay in the same order; a
        // longer array loses its extra entries, e.g. 10 names and 9 infos give 9 terms.
        for (int i = 0; i < Math.min(names.length, infos.length); i++) {
            terms.add(new ModelDictionaryOfTerms(names[i], infos[i]));
        }
        return terms;
    }
}
