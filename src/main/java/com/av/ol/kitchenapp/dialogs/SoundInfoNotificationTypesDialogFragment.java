/*
 * Shows a full-screen list dialog for choosing how new orders are announced: by sound, text info
 * or notification. A list adapter holds the rows and their selection. onCreateDialog finds the
 * views, sets the texts, builds the adapter and list, then wires the buttons. Set saves each row's
 * selection to its preference, records an analytics event for it, adds a timeline entry, tells the
 * listener and closes. When sound is on but Do Not Disturb policy access is missing, a prompt
 * appears first. The adapter calls back through the SoundInfoNotificationListener methods to open
 * the sound and volume pickers as child dialogs.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonNotificationUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.SoundInfoNotificationTypesListAdapter;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.interfaces.DialogSoundInfoNotificationListener;
import com.av.ol.kitchenapp.interfaces.SoundInfoNotificationListener;
import com.av.ol.kitchenapp.model.list.ListSoundInfoNotificationTypeItem;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class SoundInfoNotificationTypesDialogFragment extends BaseDialogFragment implements SoundInfoNotificationListener {

    private TextView txtTitle;
    private TextView txtSet;
    private TextView txtCancel;
    private TextView txtReset;
    private RecyclerView recyclerView;

    private SoundInfoNotificationTypesListAdapter adapter;
    /**
     * Optional. It is told only after the choices are saved, not on cancel or reset.
     */
    private DialogSoundInfoNotificationListener listener;

    public static SoundInfoNotificationTypesDialogFragment newInstance() {
        // The arguments bundle stays empty because the dialog takes no input.
        SoundInfoNotificationTypesDialogFragment frag = new SoundInfoNotificationTypesDialogFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is adjusted only if it already exists. When it does, both back presses and
        // touches outside it close it.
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
            // Full-screen mode hides the status bar while the list is open.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_notifications_list);
        // findViews must run before setData and setList, which use the views it fills.
        findViews(dialog);
        setData();
        setList();
        setListeners();
        return dialog;
    }

    private void setListeners() {
        txtSet.setOnClickListener(view -> {
            if (adapter.isSoundEnabled()) {
                // Sound alerts need Do Not Disturb access; ask for it before saving
                if (!CommonNotificationUtils.hasNotificationPolicyAccessGranted(getContext())) {
                    CommonDialogUtils.displaySimpleMultiInfo(getChildFragmentManager(), R.string.common_info_dnd_mode_title,
                            new int[]{R.string.common_info_dnd_mode_warning, R.string.common_info_dnd_mode_list_1, R.string.common_info_dnd_mode_list_2},
                            R.string.action_enable, R.string.action_cancel, new CommonSimpleDialogListener() {
                                @Override
                                public void onYes() {
                                    CommonNotificationUtils.startDoNotDisturbIntent(SoundInfoNotificationTypesDialogFragment.this.requireContext());
                                }

                                @Override
                                public void onNo() {
                                    SoundInfoNotificationTypesDialogFragment.this.setOptions();
                                }
                            });

                } else {
                    setOptions();
                }
            } else {
                setOptions();
            }
        });
        txtReset.setOnClickListener(view -> {
            // Reset changes only the adapter's rows. Nothing is stored until Set.
            adapter.resetData(getContext());
        });
        txtCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void setOptions() {
        // Rows that are none of the three kinds are skipped. Each saved row also sends an
        // analytics event carrying its selected state.
        for (ListSoundInfoNotificationTypeItem soundInfoNotificationType : adapter.getData()) {
            if (soundInfoNotificationType.isSoundType()) {
                mixpanelAPIHolder.trackEvent(getContext(), "Setting - Sound alert for new orders", soundInfoNotificationType.isSelected);
                PreferencesUtil.setNotifyNewOrdersBySound(soundInfoNotificationType.isSelected);

            } else if (soundInfoNotificationType.isTextInfoType()) {
                mixpanelAPIHolder.trackEvent(getContext(), "Setting - Text info for new orders", soundInfoNotificationType.isSelected);
                PreferencesUtil.setNotifyNewOrdersByTextInfo(soundInfoNotificationType.isSelected);

            } else if (soundInfoNotificationType.isNotificationType()) {
                mixpanelAPIHolder.trackEvent(getContext(), "Setting - Notification for new orders", soundInfoNotificationType.isSelected);
                PreferencesUtil.setNotifyNewOrdersByNotification(soundInfoNotificationType.isSelected);
            }
        }

        // After all rows are stored, a timeline entry is added for this setting, then the listener
        // is told, then the dialog closes.
        createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SOUND_INFO_NOTIFICATIONS));
        if (listener != null) {
            listener.onChanged();
        }
        dismiss();
    }

    private void setList() {
        adapter = new SoundInfoNotificationTypesListAdapter(requireContext());
        // The fragment becomes the adapter's listener, so the adapter's sound and volume actions
        // arrive at the two callbacks below.
        adapter.setListener(this);

        DividerItemDecoration dividerItemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void setData() {
        txtTitle.setText(R.string.settings_sound_info_notification);

        txtSet.setText(R.string.action_set);
        txtCancel.setText(R.string.action_cancel);
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        recyclerView = dialog.findViewById(R.id.recyclerView);

        txtSet = dialog.findViewById(R.id.txtOk);
        txtReset = dialog.findViewById(R.id.txtReset);
        txtCancel = dialog.findViewById(R.id.txtCancel);
    }

    @Override
    public void onSoundVolumeEdit() {
        // Opens the sound picker as a child dialog, passing null as its second argument.
        DialogUtils.displayNotificationSound(getChildFragmentManager(), null);
    }

    @Override
    public void onAdjustVolumePick() {
        // Opens the volume picker as a child dialog of this one.
        DialogUtils.displayNotificationSoundVolume(getChildFragmentManager());
    }

    public void setListener(DialogSoundInfoNotificationListener listener) {
        this.listener = listener;
    }
}
