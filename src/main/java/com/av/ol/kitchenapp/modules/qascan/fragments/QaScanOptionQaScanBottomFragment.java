/*
 * Shows a bottom panel with a title, a subtitle and up to two buttons whose texts come from the
 * arguments, and reports the choice to a QaScanBottomListener. onCreateView binds the views, fills
 * or hides each text, wires the taps and slides the panel in. Tapping the area above the panel
 * closes it without a callback; either button closes it and then calls onYes or onNo.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanBottomListener;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

public class QaScanOptionQaScanBottomFragment extends BaseQaScanFragment {

    // listener
    private final QaScanBottomListener listener;

    // bundle
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_SUBTITLE = "ARG_SUBTITLE";
    private static final String ARG_BTN_YES = "ARG_BTN_YES";
    private static final String ARG_BTN_NO = "ARG_BTN_NO";

    // bindings
    private ConstraintLayout ltRoot;
    private View ltBottom;
    private View viewTop;
    private CommonTextView txtTitle, txtSubtitle, txtGoBack, txtContinue;
    private AppCompatImageView imgVerticalLine;
    private Space spaceGoBack, spaceTop, spaceBottom;

    // constructor
    public QaScanOptionQaScanBottomFragment(QaScanBottomListener listener) {
        this.listener = listener;
    }

    // required by the system to recreate the fragment; the listener is not restored
    public QaScanOptionQaScanBottomFragment() {
        this.listener = null;
    }

    /**
     * Any text may be null or empty; setData then hides its view and, for the buttons, the space
     * paired with it. The listener is held only in the field, not in the arguments.
     */
    public static QaScanOptionQaScanBottomFragment newInstance(String title, String subtitle, String yesText, String noText, QaScanBottomListener listener) {
        QaScanOptionQaScanBottomFragment fragment = new QaScanOptionQaScanBottomFragment(listener);

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBTITLE, subtitle);
        args.putString(ARG_BTN_YES, yesText);
        args.putString(ARG_BTN_NO, noText);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qa_scan_option_qa_scan_bottom, container, false);

        // analytics
        AnalyticsUtils.setScreen("QaScanOptionBottom");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Option bottom");

        // setData and setListeners need the bound views, so findViews runs first; the slide-in
        // starts last, on the filled panel.
        findViews(view);
        setData();
        setListeners();
        animateView();

        return view;
    }

    /**
     * Only ltBottom slides in; the top area is not animated.
     */
    private void animateView() {
        Animation animSlideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom_fast);
        ltBottom.startAnimation(animSlideIn);
    }

    private void findViews(View v) {
        ltRoot = v.findViewById(R.id.ltRoot);
        ltBottom = v.findViewById(R.id.ltBottom);
        viewTop = v.findViewById(R.id.viewTop);
        txtTitle = v.findViewById(R.id.txtTitle);
        txtSubtitle = v.findViewById(R.id.txtSubtitle);
        txtContinue = v.findViewById(R.id.txtContinue);
        txtGoBack = v.findViewById(R.id.txtGoBack);
        imgVerticalLine = v.findViewById(R.id.imgVerticalLine);
        spaceGoBack = v.findViewById(R.id.spaceGoBack);
        spaceTop = v.findViewById(R.id.spaceTop);
        spaceBottom = v.findViewById(R.id.spaceBottom);
    }

    private void setData() {
        setText(ARG_TITLE, txtTitle);
        setText(ARG_SUBTITLE, txtSubtitle);
        // Each button carries the space beside it, so an absent yes text also hides spaceGoBack
        // and an absent no text hides spaceBottom.
        setText(ARG_BTN_YES, txtContinue, spaceGoBack);
        setText(ARG_BTN_NO, txtGoBack, spaceBottom);
    }

    // set text data, hide view if text is empty
    private void setText(String arg, TextView textView, View... objectsToHide) {
        // requireArguments throws IllegalStateException when the fragment has no arguments, as
        // after the no-argument constructor without newInstance.
        String text = requireArguments().getString(arg);
        // Both branches set every paired view as well, and GONE frees the space of hidden views.
        if (!CommonStringUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            for (View object :
                    objectsToHide) {
                object.setVisibility(View.VISIBLE);
            }

        } else {
            textView.setVisibility(View.GONE);
            for (View object :
                    objectsToHide) {
                object.setVisibility(View.GONE);
            }
        }
    }

    private void setListeners() {
        // Tapping outside the panel dismisses it without notifying the listener, so the caller
        // gets neither onYes nor onNo.
        viewTop.setOnClickListener(v -> {
            closeFragment();
        });

        txtGoBack.setOnClickListener(v -> {
            // The fragment closes before the callback runs. The listener is null after the system
            // recreates the fragment, and then only the close happens.
            closeFragment();
            if (listener != null) {
                listener.onNo();
            }
        });

        txtContinue.setOnClickListener(v -> {
            // Same order as the no button: close first, then call onYes only if a listener exists.
            closeFragment();
            if (listener != null) {
                listener.onYes();
            }
        });
    }
}
