/*
 * A LinearLayout banner that shows which kitchen is paused and offers a resume action. It inflates
 * its layout when constructed, and it receives the paused kitchens through displayPausedKitchen. A
 * tap on resume opens a confirmation dialog. On confirm, it either lets the user pick a venue
 * (more than one paused kitchen) or unpauses the first kitchen directly. Fragment manager lookups,
 * hide and unpause requests are all forwarded to the listener given in setListener, so that
 * listener must be set before the resume button is tapped or the dialog is closed.
 */
package com.av.ol.kitchenapp.modules.foc.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSimpleCancelDialogFragment;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocPausedViewListener;
import com.av.ol.kitchenapp.modules.foc.models.FocPausedKitchenHolder;
import com.av.ol.kitchenapp.modules.foc.utils.FocDialogUtils;

import java.util.ArrayList;

public class FocPausedView extends LinearLayout implements FocPausedViewListener {

    /**
     * Only the first entry supplies the title's venue name and the default venue id; the list size
     * decides whether a venue picker is shown.
     */
    private ArrayList<FocPausedKitchenHolder> pausedKitchens;
    private FocPausedViewListener listener;
    private View ltRoot;
    private TextView txtTitle;
    private TextView txtResume;
    /**
     * Kept so a second tap cannot open another confirmation while one is still showing, and so
     * hide can close it.
     */
    private FocSimpleCancelDialogFragment simpleDialog;


    public FocPausedView(@NonNull Context context) {
        super(context);
        init();
    }

    public FocPausedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocPausedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so the child views exist before setListeners attaches the click
     * handler to txtResume.
     */
    private void init() {
        inflate(getContext(), R.layout.view_foc_paused_view, this);
        ltRoot = findViewById(R.id.ltRoot);
        txtTitle = findViewById(R.id.txtTitle);
        txtResume = findViewById(R.id.txtResume);
        setListeners();
    }

    public void setListener(FocPausedViewListener _listener) {
        listener = _listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        txtResume.setOnClickListener(v -> resumeKitchen());
    }

    private void resumeKitchen() {
        // Guards against stacking dialogs on repeated taps; the returned fragment replaces the
        // stored one only when a new dialog is opened.
        if (!CommonDialogUtils.isShowingFragment(simpleDialog)) {
            simpleDialog = FocDialogUtils.displaySimpleCancel(
                    listener.getSupportFragmentManager(),
                    getContext().getString(R.string.kds_foc_were_glad_youre_back),
                    getContext().getString(R.string.kds_foc_confirm_your_issue_to_resume_kitchen, "issue"),
                    getContext().getString(R.string.kds_foc_action_resume),
                    () -> {
                        // With two or more paused kitchens the user must choose which one to
                        // resume. With one, the first kitchen's id is used; with a null or empty
                        // list, getVenueServerId yields -1.
                        if (pausedKitchens != null && pausedKitchens.size() > 1) {
                            displayListOfVenues();
                        } else {
                            unpauseKitchenAndHide(getVenueServerId());
                        }
                    }
            );
        }
    }

    /**
     * The picker's callback hands back the chosen venue, whose server id is the one unpaused.
     */
    private void displayListOfVenues() {
        FocDialogUtils.displaySelectVenueForUnpausing(
                listener.getSupportFragmentManager(),
                v -> unpauseKitchenAndHide(v.getServerId())
        );
    }

    /**
     * Unpausing is requested before hiding; hide also closes the confirmation dialog.
     */
    private void unpauseKitchenAndHide(int venueServerId) {
        listener.startUnpausingKitchen(venueServerId);
        hide(getContext());
    }

    /**
     * Returns -1 as the "no venue" value when nothing has been loaded, for example before
     * displayPausedKitchen or after it is given an empty list.
     */
    public int getVenueServerId() {
        if (pausedKitchens != null && !pausedKitchens.isEmpty()) {
            return pausedKitchens.get(0).getVenueServerId();
        }
        return -1;
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    // region overrides

    @Override
    public FragmentManager getSupportFragmentManager() {
        return listener.getSupportFragmentManager();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void hide(Context context) {
        // Closes the confirmation first so it does not stay on screen after the owner hides this
        // banner.
        CommonDialogUtils.closeDialog(simpleDialog);
        listener.hide(context);
    }

    @Override
    public void startUnpausingKitchen(int venueServerId) {
        listener.startUnpausingKitchen(venueServerId);
    }

    // endregion

    public void displayPausedKitchen(ArrayList<FocPausedKitchenHolder> _items) {
        // The list is stored as given; the title is then built from the first kitchen's name, or
        // from "---" when there is none.
        pausedKitchens = _items;
        txtTitle.setText(
                getContext().getString(R.string.kds_foc_kitchen_temporarily_paused, getVenueName())
        );
    }

    private String getVenueName() {
        if (pausedKitchens != null && !pausedKitchens.isEmpty()) {
            return pausedKitchens.get(0).getVenueName();
        }
        return "---";
    }
}
