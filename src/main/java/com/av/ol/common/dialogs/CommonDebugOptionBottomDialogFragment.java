package com.av.ol.common.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.adapters.CommonDebugOptionBottomAdapter;
import com.av.ol.common.interfaces.DebugLoginBottomListener;

import java.util.ArrayList;

/**
 * Bottom sheet listing the debug options of the login screen as check rows. The listener holds
 * the values; it is not kept when the fragment is recreated, so the rows then show unchecked.
 */
public class CommonDebugOptionBottomDialogFragment extends CommonBottomBaseDialogFragment {

    private static final String ARG_OPTION_LIST = "ARG_OPTION_LIST";

    private DebugLoginBottomListener listener;

    public static CommonDebugOptionBottomDialogFragment newInstance(ArrayList<Integer> optionList,
                                                                    DebugLoginBottomListener listener) {
        CommonDebugOptionBottomDialogFragment fragment = new CommonDebugOptionBottomDialogFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(ARG_OPTION_LIST, optionList);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new CommonDebugOptionBottomAdapter(requireArguments().getIntegerArrayList(ARG_OPTION_LIST), listener));
        return recyclerView;
    }
}
