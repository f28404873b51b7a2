/*
 * Lets the user search a given set of QA scan items and pick one. The item ids come in the
 * arguments; initData loads the matching holders with their orders on the shared executor, then,
 * through handler, shows the root and builds the adapter. Typing filters that adapter. Tapping an
 * item hides the keyboard and passes it to onSelected, and back reports onCancel before closing.
 * The text watcher is kept in a field so onDestroyView can detach it.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanScannerSearchItemAdapter;
import com.av.ol.kitchenapp.modules.qascan.decorators.QaScanListOrdersDecorator;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanSearchItemDialogListener;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import java.util.ArrayList;

public class QaScanScannerSearchItemFragment extends BaseQaScanFragment {

    // listener
    private QaScanSearchItemDialogListener listener;

    // bundle
    private static final String ARG_ITEM_IDS = "ARG_ITEM_IDS";

    // bindings
    private ConstraintLayout ltRoot;
    private View viewSearch;
    private AppCompatImageView imgBack, imgSearchIcon, imgSearchCancel;
    private CommonTextView txtTitle;
    private CommonEditText editTxtSearch;
    private RecyclerView recyclerViewItems;

    // data
    private ArrayList<QaScanItemHolder> itemHolders;

    // adapter
    private QaScanScannerSearchItemAdapter adapter;

    // vars
    private CommonTextWatcher textWatcher;

    // constructor
    public QaScanScannerSearchItemFragment() {
    }

    /**
     * Used by newInstance; the no-argument constructor leaves listener null, so back only closes
     * and a selection notifies nobody.
     */
    public QaScanScannerSearchItemFragment(QaScanSearchItemDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The ids go into the arguments; the listener does not, so it is lost when the system
     * recreates the fragment.
     */
    public static QaScanScannerSearchItemFragment newInstance(int[] itemIds, QaScanSearchItemDialogListener listener) {
        QaScanScannerSearchItemFragment fragment = new QaScanScannerSearchItemFragment(listener);

        Bundle args = new Bundle();
        args.putIntArray(ARG_ITEM_IDS, itemIds);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qa_scan_scanner_search_item, container, false);

        AnalyticsUtils.setScreen("QaScanScannerSearchItem");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Scanner search item");

        // setListeners attaches to the bound views, so findViews comes first; the list itself
        // appears later, after the load.
        findViews(view);
        setListeners();
        initData();

        return view;
    }

    private void initData() {
        KitchenApplication.executorService.execute(() -> {

            // Read on the executor thread; requireArguments throws if no arguments were set.
            int[] itemIds = requireArguments().getIntArray(ARG_ITEM_IDS);

            itemHolders = DatabaseUtils.getInstance().getQaScanItemEntityDAO().loadAllWithOrderForArray(itemIds);

            if (handler != null) {
                handler.post(() -> {

                    // The fragment may have lost its context while the load ran; then nothing is
                    // shown and no adapter is made.
                    if (getContext() != null && ltRoot != null) {
                        show(ltRoot);
                        setList();
                    }
                });
            }
        });
    }

    private void setListeners() {
        imgBack.setOnClickListener(v -> {
            hideKeyboard(editTxtSearch);
            if (listener != null) {
                listener.onCancel();
            }
            closeFragment();
        });

        // search in edit text
        viewSearch.setOnClickListener(v -> CommonViewUtils.focusEditText(getContext(), editTxtSearch));

        // search by input
        editTxtSearch.addTextChangedListener(textWatcher = new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the load finishes adapter is null, so typed text neither filters nor
                // shows the clear icon until the next change after loading.
                if (adapter != null) {
                    // The whole current text is the query on every change: typing "ab" filters
                    // with "a" and then with "ab".
                    adapter.getFilter().filter(s.toString());
                    recyclerViewItems.postInvalidate();

                    // The clear icon follows the text length, so emptying the field by any means
                    // hides it.
                    if (s.length() > 0) {
                        // show search clear icon
                        imgSearchCancel.setVisibility(View.VISIBLE);
                    } else {
                        imgSearchCancel.setVisibility(View.GONE);
                    }
                }
            }
        });

        // search view close event
        imgSearchCancel.setOnClickListener(v -> {
            // Setting empty text fires the watcher, which filters with an empty query and hides
            // the clear icon.
            editTxtSearch.setText("");
            clearFocus(editTxtSearch);
        });
    }


    @Override
    public void onDestroyView() {
        // Detaching the watcher keeps later text changes from reaching the adapter and views after
        // the view is destroyed.
        removeTextChangedListener(editTxtSearch, textWatcher);
        super.onDestroyView();
    }

    private void setList() {
        // The decoration is added on each call; setList runs once per load.
        recyclerViewItems.addItemDecoration(new QaScanListOrdersDecorator(requireContext()));
        // Selecting an item does not close this fragment; the listener decides what happens next.
        adapter = new QaScanScannerSearchItemAdapter(getContext(), itemHolders, itemHolder -> {
            hideKeyboard(editTxtSearch);
            if (listener != null) {
                listener.onSelected(itemHolder);
            }
        });
        recyclerViewItems.setAdapter(adapter);
    }

    private void findViews(View v) {
        ltRoot = v.findViewById(R.id.ltRoot);
        viewSearch = v.findViewById(R.id.viewSearch);
        editTxtSearch = v.findViewById(R.id.editTxtSearch);
        txtTitle = v.findViewById(R.id.txtTitle);
        imgBack = v.findViewById(R.id.imgBack);
        imgSearchIcon = v.findViewById(R.id.imgSearchIcon);
        imgSearchCancel = v.findViewById(R.id.imgSearchCancel);
        recyclerViewItems = v.findViewById(R.id.recyclerViewItems);
    }
}
