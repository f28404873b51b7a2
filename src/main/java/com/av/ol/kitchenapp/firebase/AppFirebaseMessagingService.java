/*
 * Receives Firebase Cloud Messaging pushes and turns each data message's "type" value into an app
 * action, and records refreshed registration tokens. onMessageReceived filters the payload, then
 * either posts EventBus events for screens to handle, changes printer preferences directly, or
 * queues deletes and updates on the buffered-request and print tables on
 * KitchenApplication.executorService. onNewToken passes each new token to
 * sendRegistrationToServer, which stores it in account settings and hands it to Mixpanel.
 */
package com.av.ol.kitchenapp.firebase;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonFirebaseUtils;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.events.BaseActivityStickyEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.main.BufferRequest;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("From: %s", remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message data payload: %s", remoteMessage.getData());

            Map<String, String> data = remoteMessage.getData();
            if (!data.containsKey("type")) {
                return;
            }
            String type = data.get("type");
            if (type == null) {
                return;
            }
            // Messages for which the shared common check returns false are dropped before any
            // action runs; the false argument is passed through unchanged.
            if (!CommonFirebaseUtils.canProcessFirebaseMessage(this, data, false)) {
                return;
            }
            // Types are matched ignoring case, so "logout_user" and "LOGOUT_USER" both select this
            // branch; a type that matches no branch is silently ignored.
            if (type.equalsIgnoreCase("LOGOUT_USER")) {
                if (PreferencesUtil.isLoggedUser()) {
                    // Sticky events are kept by EventBus after posting, so an activity that
                    // registers later still receives the logout; it is only posted while a user is
                    // logged in.
                    EventBus.getDefault().postSticky(new BaseActivityStickyEvent(ListenerActionType.FIREBASE_LOGOUT_USER));
                }
            } else if (type.equalsIgnoreCase("KILL_APPLICATION")) {
                // Ends the whole process at once with status 0; no further handling in this method
                // runs.
                System.exit(0);
            } else if (type.equalsIgnoreCase("SEND_REPORT")) {
                EventBus.getDefault().postSticky(new BaseActivityStickyEvent(ListenerActionType.FIREBASE_SEND_REPORT_AUTOMATICALLY));
            } else if (type.equalsIgnoreCase("CLEAR_FIRST_BUFFERED_REQUEST")) {
                // Database work runs on the shared executor rather than on the thread delivering
                // the message.
                KitchenApplication.executorService.execute(() -> {
                    BufferRequest firstRequest = DatabaseUtils.getInstance().getBufferRequestEntityDAO()
                            .getNextTask();
                    // With an empty buffer queue getNextTask yields null and nothing is deleted;
                    // otherwise only the next task by the DAO's ordering is removed, by its id.
                    if (firstRequest != null) {
                        DatabaseUtils.getInstance().getBufferRequestEntityDAO()
                                .deleteById(firstRequest.getId());
                    }
                });
            } else if (type.equalsIgnoreCase("CLEAR_ALL_BUFFERED_REQUESTS")) {
                KitchenApplication.executorService.execute(() -> {
                    // Empties the whole buffered-request table, unlike the branch above which
                    // removes one entry.
                    DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteAll();
                });
            } else if (type.equalsIgnoreCase("CLEAR_BUFFERED_LABELS_TO_PRINT")) {
                KitchenApplication.executorService.execute(() -> {
                    DatabaseUtils.getInstance().getPrintRequestEntityDAO().deleteAll();
                });
            } else if (type.equalsIgnoreCase("CLEAR_BUFFERED_RECEIPTS_TO_PRINT")) {
                KitchenApplication.executorService.execute(() -> {
                    DatabaseUtils.getInstance().getPrintingStatusEntityDAO().deleteAll();
                });
            } else if (type.equalsIgnoreCase(
                    "SET_BUFFERED_LABELS_TO_PRINT_AS_PRINTED")) {
                KitchenApplication.executorService.execute(() -> {
                    // Marks every pending label print request as printed while keeping the rows,
                    // whereas the CLEAR branches delete them.
                    DatabaseUtils.getInstance().getPrintRequestEntityDAO().setAllAsPrinted();
                });
            } else if (type.equalsIgnoreCase(
                    "SET_BUFFERED_RECEIPTS_TO_PRINT_AS_PRINTED")) {
                KitchenApplication.executorService.execute(() -> {
                    DatabaseUtils.getInstance().getPrintingStatusEntityDAO().setAllAsPrinted();
                });
            } else if (type.equalsIgnoreCase("DISABLE_LABEL_PRINTERS")) {
                PreferencesUtil.setLabelPrinterEnabled(false);
                // The preference changes at once; a plain post reaches only fragments registered
                // now, so the settings section refreshes only if currently shown.
                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_SETTINGS_SECTION));
            } else if (type.equalsIgnoreCase("DISABLE_RECEIPT_PRINTERS")) {
                ReceiptPrinterPreferencesUtil.setReceiptPrintingEnabled(false);
                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_SETTINGS_SECTION));
            } else if (type.equalsIgnoreCase("PROMPT_TO_CREATE_IN_APP_REVIEW")) {
                // The Boolean.TRUE payload travels with the sticky event to whichever activity
                // handles the in-app review request.
                EventBus.getDefault().postSticky(new BaseActivityStickyEvent(ListenerActionType.CREATE_IN_APP_REVIEW, Boolean.TRUE));
            } else if (type.equalsIgnoreCase(
                    "OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION")) {
                // The three update-related types differ only in the action posted, leaving the
                // open-store versus block-app behaviour to the receiving activity.
                EventBus.getDefault().postSticky(new BaseActivityStickyEvent(ListenerActionType.OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION));
            } else if (type.equalsIgnoreCase(
                    "OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION_AND_BLOCK_APP")) {
                EventBus.getDefault().postSticky(new BaseActivityStickyEvent(ListenerActionType.OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION_AND_BLOCK_APP));
            } else if (type.equalsIgnoreCase(
                    "BLOCK_APP_AND_PROMPT_TO_UPDATE_TO_LATEST_VERSION")) {
                EventBus.getDefault().postSticky(new BaseActivityStickyEvent(ListenerActionType.BLOCK_APP_AND_PROMPT_TO_UPDATE_TO_LATEST_VERSION));
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Timber.d("Refreshed token: %s", token);

        // Store the new FCM registration token and pass it on to Mixpanel.
        sendRegistrationToServer(token);
    }

    private void handleNow() {
        Timber.d("Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
        // Saves the token in account settings first, then sets it on a new MixpanelAPIHolder and
        // flushes so it is sent without waiting for a later flush.
        AccountsSettingsUtils.setFirebaseToken(token);
        MixpanelAPIHolder mixpanelAPIHolder = new MixpanelAPIHolder(this);
        mixpanelAPIHolder.setFirebaseToken(token);
        mixpanelAPIHolder.flushData();
    }

    private void sendNotification(String messageBody) {
    }
}
