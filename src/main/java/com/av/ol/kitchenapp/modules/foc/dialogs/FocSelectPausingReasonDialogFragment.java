/*
 * Shows a full-screen dialog where the user picks a reason for pausing a venue's API users, then
 * confirms and runs the pause. On creation it binds views and listeners, and then loads the venue
 * and its to-be-paused API users on KitchenApplication.executorService. It posts back through
 * handler to show the root layout and build the reason list. Submit is enabled only for a selected
 * default reason, or for "other" with at least five typed characters. A confirmed submit runs
 * FocPauseApiUserTask with the venue, the ids and the reason, hands its result holder to the
 * listener and dismisses. The search field filters the reason adapter as the user types.
 */
package com.av.ol.kitchenapp.modules.foc.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.dialogs.BaseFullscreenDialogFragment;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.adapters.FocSelectPausingReasonAdapter;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusPausingReasonType;
import com.av.ol.kitchenapp.modules.foc.decorations.FocSelectVenueListDecorator;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectPausingReasonDialogListener;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSimpleCancelDialogListener;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;
import com.av.ol.kitchenapp.modules.foc.models.FocPauseApiUserHolder;
import com.av.ol.kitchenapp.modules.foc.models.FocPausingReason;
import com.av.ol.kitchenapp.modules.foc.tasks.FocPauseApiUserTask;
import com.av.ol.kitchenapp.modules.foc.utils.FocDialogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class FocSelectPausingReasonDialogFragment extends BaseFullscreenDialogFragment {
    /**
     * Bundle key for the venue's server id; initData uses the stored value both to look up the
     * venue and as the location id for the API users to pause.
     */
    private static final String ARG_SELECTED_VENUE_SERVER_ID = "ARG_SELECTED_VENUE_SERVER_ID";
    /**
     * The API users to pause, when given (the kitchen status screen's checked rows), instead of
     * the venue's.
     */
    private static final String ARG_API_USER_IDS = "ARG_API_USER_IDS";

    private View ltRoot;
    private View ltTitle;
    private View ltSearch;
    private View viewTitleDelimiter;
    private View ltBottom;

    private CommonTextView txtTitle;
    private CommonTextView txtSubtitle;
    private CommonTextView txtCancel;
    private CommonTextView txtSubmit;
    private AppCompatImageView imgCheckBox;

    private AppCompatImageView imgSearch;
    private AppCompatImageView imgSearchCancel;
    private CommonEditText editTxtSearch;

    private RecyclerView recyclerViewReasons;
    private CommonEditText editTxtOtherReason;

    /**
     * Only the one-argument constructor sets it; the no-arg constructor leaves it null, and the
     * result callback checks for null before reporting.
     */
    private final FocSelectPausingReasonDialogListener listener;

    private FocSelectPausingReasonAdapter adapter;

    /**
     * Both this and apiUsers are written on the executor thread in initData and stay null until
     * that load has run; the submit flow reads them.
     */
    private Venue venue;
    private ArrayList<ApiUser> apiUsers;

    private FocProgressDialogFragment focProgress;
    /**
     * Kept so onDestroyView can hand the running pause task to CommonAsyncTaskUtils.closeTask.
     */
    private AsyncTask<Void, Void, FocPauseApiUserHolder> focPauseApiUserTask;

    public FocSelectPausingReasonDialogFragment() {
        this.listener = null;
    }

    public FocSelectPausingReasonDialogFragment(FocSelectPausingReasonDialogListener listener) {
        this.listener = listener;
    }

    /**
     * selectedVenue must be non-null because its server id is read here; apiUserIds may be null,
     * in which case getApiUsers falls back to the loaded users. setCancelable(true) is set on the
     * fragment, but onCreateView then makes the dialog itself not cancelable.
     */
    public static FocSelectPausingReasonDialogFragment newInstance(final Venue selectedVenue, final int[] apiUserIds,
                                                                   final FocSelectPausingReasonDialogListener listener) {
        final FocSelectPausingReasonDialogFragment fragment = new FocSelectPausingReasonDialogFragment(listener);
        final Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_VENUE_SERVER_ID, selectedVenue.getServerId());
        args.putIntArray(ARG_API_USER_IDS, apiUserIds);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The back key and outside taps do not close this dialog; it closes through Cancel, a tap
        // on the title or a finished pause.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the window to fill the screen and clears the window background, so only
            // the layout's own drawing shows.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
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
        // Views must be found before setListeners attaches to them, and initData runs last because
        // its posted callback fills those views.
        dialog.setContentView(R.layout.dialog_foc_select_pausing_reason);
        findViews(dialog);
        setListeners();
        initData();
        return dialog;
    }

    private void initData() {
        // The database reads run off the calling thread; the arguments are read inside the task,
        // so they must still be attached when it runs.
        KitchenApplication.executorService.execute(() -> {
            final int venueId = requireArguments().getInt(ARG_SELECTED_VENUE_SERVER_ID);
            venue = DatabaseUtils.getInstance().getVenueEntityDAO().findVenueById(venueId);
            apiUsers = DatabaseUtils.getInstance().getApiUserEntityDAO().loadAllApiUsersForLocationIdToBePaused(venueId);
            // With no handler the loaded data is never applied, and the root layout is never shown
            // and the list never built.
            if (handler != null) {
                handler.post(() -> {
                    // Skips the UI work when the fragment has lost its context or the root view
                    // was not found by the time the load finishes.
                    if (getContext() != null && ltRoot != null) {
                        show(ltRoot);
                        setList();
                        updatePausingReasonStatus();
                    }
                });
            }
        });
    }

    private void setList() {
        final RecyclerView.ItemDecoration decoration = new FocSelectVenueListDecorator(requireContext());
        recyclerViewReasons.addItemDecoration(decoration);
        // Every selection change in the list re-evaluates the Submit state through
        // updatePausingReasonStatus.
        adapter = new FocSelectPausingReasonAdapter(generatePausingReasons(), null,
                pausingReason -> updatePausingReasonStatus());
        recyclerViewReasons.setAdapter(adapter);
    }

    /**
     * Example: with "Other" selected and "Fire" typed (4 characters) Submit stays disabled; typing
     * "Fires" (5) enables it. Choosing a default reason hides the note field and enables Submit.
     * No adapter, no data or no selection disables it.
     */
    private void updatePausingReasonStatus() {
        if (adapter != null && adapter.hasData() && adapter.hasSelected()) {
            if (adapter.isSelectedDefaultType()) {
                txtSubmit.setEnabled(true);
                editTxtOtherReason.setVisibility(View.GONE);
            } else {
                editTxtOtherReason.setVisibility(View.VISIBLE);
                txtSubmit.setEnabled(editTxtOtherReason.getText().length() >= 5);
            }
        } else {
            txtSubmit.setEnabled(false);
        }
    }

    /**
     * Builds a fixed list of seven reasons, six of the default type and one of the other type,
     * each with a key and a display name.
     */
    private ArrayList<FocPausingReason> generatePausingReasons() {
        final ArrayList<FocPausingReason> reasons = new ArrayList<>();
        reasons.add(new FocPausingReason("gas_leak", "Gas Leak", FocKitchenStatusPausingReasonType.DEFAULT));
        reasons.add(new FocPausingReason("covid", "Covid", FocKitchenStatusPausingReasonType.DEFAULT));
        reasons.add(new FocPausingReason("equipment_issue", "Equipment Issue", FocKitchenStatusPausingReasonType.DEFAULT));
        reasons.add(new FocPausingReason("staffing", "Staffing", FocKitchenStatusPausingReasonType.DEFAULT));
        reasons.add(new FocPausingReason("emergency", "Emergency", FocKitchenStatusPausingReasonType.DEFAULT));
        reasons.add(new FocPausingReason("water_issue_out_or_no_hot_water", "Water Issue (Out or no hot water)", FocKitchenStatusPausingReasonType.DEFAULT));
        reasons.add(new FocPausingReason("other", "Other", FocKitchenStatusPausingReasonType.OTHER));

        // default reasons first, then "other" types, each group by key
        Collections.sort(reasons, (first, next) -> {
            if (first.isDefaultType() && next.isOtherType()) {
                return -1;
            }
            if (first.isOtherType() && next.isDefaultType()) {
                return 1;
            }
            // Within the same type, keys compare case-insensitively, so the default reasons come
            // out as covid, emergency, equipment_issue, gas_leak, staffing,
            // water_issue_out_or_no_hot_water, followed by other.
            return first.getKey().compareToIgnoreCase(next.getKey());
        });

        return reasons;
    }

    /**
     * Must run after setContentView on the same dialog, since every lookup reads from that content
     * view.
     */
    private void findViews(final Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        ltTitle = dialog.findViewById(R.id.ltTitle);
        ltSearch = dialog.findViewById(R.id.ltSearch);
        viewTitleDelimiter = dialog.findViewById(R.id.viewTitleDelimiter);
        ltBottom = dialog.findViewById(R.id.ltBottom);

        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtSubtitle = dialog.findViewById(R.id.txtSubtitle);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        txtSubmit = dialog.findViewById(R.id.txtSubmit);
        imgCheckBox = dialog.findViewById(R.id.imgCheckBox);

        imgSearch = dialog.findViewById(R.id.imgSearch);
        imgSearchCancel = dialog.findViewById(R.id.imgSearchCancel);
        editTxtSearch = dialog.findViewById(R.id.editTxtSearch);

        editTxtOtherReason = dialog.findViewById(R.id.editTxtOtherReason);

        recyclerViewReasons = dialog.findViewById(R.id.recyclerViewReasons);
    }

    private void setListeners() {
        // Submit first opens a confirmation through the child fragment manager; only its action
        // callback starts the pause.
        txtSubmit.setOnClickListener(view -> FocDialogUtils.displaySimpleCancel(getChildFragmentManager(),
                getString(R.string.kds_foc_temporarily_pause_kitchen_title),
                getString(R.string.kds_foc_temporarily_pause_kitchen_subtitle_1) + "\n\n" +
                        getString(R.string.kds_foc_temporarily_pause_kitchen_subtitle_2),
                getString(R.string.kds_foc_action_pause), new FocSimpleCancelDialogListener() {
                    @Override
                    public void onAction() {
                        // The progress dialog goes on the parent fragment manager and is closed
                        // from the task's result callback.
                        focProgress = FocDialogUtils.displayProgress(getParentFragmentManager(), null);
                        // The ids and the reason are read when the user confirms, so later edits
                        // to the note field do not change this request.
                        focPauseApiUserTask = new FocPauseApiUserTask(venue, getApiUsers(), getReason(), holder -> {
                            // An error event is tracked only when the holder carries an API
                            // response. The progress dialog is closed and the listener, when
                            // set, told before dismissing.
                            if (holder.hasApiResponse()) {
                                trackApiErrorEvent(holder.getApiResponse());
                            }
                            CommonDialogUtils.closeDialog(focProgress);
                            if (listener != null) {
                                listener.onPausingFinished(holder);
                            }
                            // Dismissal comes after the listener call, so the listener receives
                            // the holder while this dialog is still attached.
                            dismiss();
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    // Cancelling the confirmation leaves this dialog open with its current
                    // selection.
                    @Override
                    public void onCancel() {
                    }
                }));

        txtCancel.setOnClickListener(view -> dismiss());
        // A tap on the title area closes the dialog like Cancel does.
        ltTitle.setOnClickListener(view -> dismiss());

        imgSearchCancel.setOnClickListener(view -> {
            // Clearing the text fires the search watcher with an empty string, which resets the
            // filter and hides this cancel icon.
            editTxtSearch.setText("");
            clearFocus(editTxtSearch);
        });

        editTxtSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Before the adapter exists the typed text is not used for filtering, but the
                // cancel icon still tracks whether the text is empty.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                    recyclerViewReasons.postInvalidate();
                }
                imgSearchCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        editTxtOtherReason.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Each keystroke in the note field re-checks the five-character minimum for
                // "other".
                updatePausingReasonStatus();
            }
        });
    }

    /**
     * Returns the given API user ids, else server ids in list order: null when apiUsers was never
     * set, an empty array for an empty list.
     */
    private int[] getApiUsers() {
        int[] ids = requireArguments().getIntArray(ARG_API_USER_IDS);
        // Ids passed through the arguments win even when the array is empty. Example: with no
        // argument ids and loaded users whose server ids are 7 and 9, the result is {7, 9}.
        if (ids == null && apiUsers != null) {
            ids = new int[apiUsers.size()];
            for (int i = 0; i < apiUsers.size(); i++) {
                ids[i] = apiUsers.get(i).getServerId();
            }
        }
        return ids;
    }

    /**
     * A default reason sends its display name, for example "Gas Leak" and not "gas_leak".
     * Otherwise the typed note is sent, which is null when there is no adapter or the selection is
     * not of the other type.
     */
    private String getReason() {
        String reason = "";
        if (adapter != null && adapter.isSelectedDefaultType()) {
            reason = adapter.getSelectedPausingReason().getName();
        } else {
            reason = getAdditionalNote();
        }
        return reason;
    }

    private String getAdditionalNote() {
        String note = null;
        if (adapter != null && adapter.isSelectedOtherType()) {
            note = editTxtOtherReason.getText().toString();
        }
        return note;
    }

    private void obtainArgs() {
    }

    @Override
    public void onDestroyView() {
        // The task is closed before the superclass tears down the view, so its callback is not
        // left pending against a destroyed view.
        CommonAsyncTaskUtils.closeTask(focPauseApiUserTask);
        super.onDestroyView();
    }
}
