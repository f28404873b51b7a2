/*
 * Checks under Robolectric that the default Firebase app carries the ids in the app's string
 * resources, and that the crash and analytics wrapper calls finish without throwing. It also
 * checks that the messaging service posts a sticky BaseActivityStickyEvent for a logout data
 * message only after an account email and password are stored. All tests share preferences and the
 * static EventBus, so cleanUp runs after each test.
 */
package com.av.ol.kitchenapp.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.events.BaseActivityStickyEvent;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.FirebaseApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    @After
    public void cleanUp() {
        // Preferences and sticky events outlive a test (the app keeps its first store; EventBus is static).
        PreferencesUtil.cleanLogin();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void firebaseStartsFromResourcesAndWrappersRun() {
        Context context = RuntimeEnvironment.getApplication();
        // KitchenApplication.onCreate initialised the default app from res/values/firebase.xml.
        FirebaseApp app = FirebaseApp.getInstance();
        assertEquals(context.getString(R.string.google_app_id), app.getOptions().getApplicationId());
        assertEquals(context.getString(R.string.project_id), app.getOptions().getProjectId());
        // The wrappers throw when their Firebase components are not registered.
        CrashUtils.setUserId("7");
        CrashUtils.setCustomValue("label_printer", true);
        CrashUtils.recordError(new IllegalStateException("test"));
        AnalyticsUtils.setUserId("7");
        AnalyticsUtils.setUserProperty("account_email", "kds@example.com");
        AnalyticsUtils.clearUserData();
    }

    @Test
    public void logoutMessagePostsStickyEventOnlyWhenLoggedIn() {
        // cleanUp also runs first here, so a login or sticky event left by an earlier test can't
        // make the first message post.
        cleanUp();
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);

        service.handleIntent(fcm("LOGOUT_USER"));
        // No account email or password is stored yet, so no sticky event may appear.
        assertNull(EventBus.getDefault().getStickyEvent(BaseActivityStickyEvent.class));

        // Both the email and the password are stored before the second message.
        AccountsSettingsUtils.setAccountEmail("kds@example.com");
        AccountsSettingsUtils.setAccountPassword("kitchen123");
        service.handleIntent(fcm("logout_user"));
        assertEquals(59, EventBus.getDefault().getStickyEvent(BaseActivityStickyEvent.class).type);
    }

    /** A data message as FCM hands it to the service. */
    private static Intent fcm(String type) {
        // The message type travels as the "type" extra, which is where the service is expected to
        // look for it.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type);
    }
}
