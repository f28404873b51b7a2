/*
 * Drives the Helpdesk screen end to end under Robolectric: the main activity starts signed out,
 * the Helpdesk menu entry is opened, a sign-in result is delivered by hand, and a typed message is
 * sent until it appears in the message list. The main looper is advanced by fixed clock steps
 * through idle.
 */
package com.av.ol.common.views;

import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.av.ol.common.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HelpdeskViewTest {

    @After
    public void signOut() {
        // Preferences and the signed-in user outlive a test (static state of the app and the stand-in).
        PreferencesUtil.cleanLogin();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void sentMessageShowsInList() {
        // Cleared before launch as well, so a session left by an earlier test cannot skip the
        // sign-in layout asserted below.
        signOut();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of looper time lets start-up work posted with delays run before the menu
        // is used.
        idle(3000);
        AccountsSettingsUtils.setAccountEmail("kds@example.com");
        AccountsSettingsUtils.setAccountPassword("kitchen123");
        activity.onItemClick(10); // menu type 10: the Helpdesk screen
        idle(100);
        HelpdeskView helpdesk = activity.findViewById(R.id.helpdesk_view);
        assertEquals(View.VISIBLE, helpdesk.findViewById(R.id.sign_in_layout).getVisibility());

        // Google sign-in answers the fragment's request 9001 with the chosen account.
        // SignInButton hands the clicks of its inner button to its listener.
        tap(((ViewGroup) helpdesk.findViewById(R.id.sign_in_button)).getChildAt(0));
        ShadowActivity shadow = shadowOf(activity);
        // The tap started an activity for result; the shadow records it so the test can answer it
        // without any real account picker.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull(request);
        // The answer is RESULT_OK with a default account under the googleSignInAccount extra.
        shadow.receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault()));
        idle(100);
        // A current user now shows the account reached FirebaseAuth, and the message input row
        // must be visible.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, helpdesk.findViewById(R.id.message_input_layout).getVisibility());

        ((TextView) helpdesk.findViewById(R.id.message_input_edittext)).setText("Printer is offline");
        tap(helpdesk.findViewById(R.id.send_textview));
        idle(100);
        // Searching every text under the list avoids depending on the row layout's view ids.
        assertTrue(texts(helpdesk.findViewById(R.id.helpdesk_recyclerview)).contains("Printer is offline"));
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs the tasks that fall due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views are included too, since only presence in the list is checked.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
