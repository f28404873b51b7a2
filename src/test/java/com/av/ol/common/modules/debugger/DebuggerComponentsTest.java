/*
 * Opens MainActivity's debugger screen and works each component by the text it shows. Before each
 * test, the activity is started, the clock runs past splash and login, the API URL and account are
 * stored, drawer row 9 is opened, and the fragment's data_layout is kept. Every helper searches
 * that layout. find walks only visible views, depth first, and returns the first TextView whose
 * text contains the part. settle moves the main looper's clock forward so posted and delayed work
 * runs.
 */
package com.av.ol.common.modules.debugger;

import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import com.av.ol.common.R;
import com.av.ol.common.modules.debugger.components.rebirth.models.ProcessPhoenix;
import com.av.ol.common.modules.debugger.components.rebirth.models.RebirthOptions;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.annotations.AppState;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Tag;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.List;

import kdsstub.BackendServer;

/**
 * Each debugger component once, reached the way the app reaches it: drawer row 9 of MainActivity
 * opens DebuggerFragment, whose list builds the components into data_layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DebuggerComponentsTest {

    private MainActivity activity;
    /**
     * This is the root for every find, click and text call. It is set again before each test.
     */
    private ViewGroup data;

    @Before
    public void openDebugger() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000); // splash, then login
        // What sign-in leaves behind: the API URL and the credentials the REST client sends.
        PreferencesUtil.setApiUrl("https://kds.kitchenservice.example");
        AccountsSettingsUtils.setAccountEmail("kds@example.com");
        AccountsSettingsUtils.setAccountPassword("kitchen123");
        activity.onItemClick(9);
        settle(200);
        // requireView throws if the fragment has no view yet, which is why the 200ms settle comes
        // first.
        data = activity.getSupportFragmentManager().findFragmentByTag(AppState.DbViewer).requireView()
                .findViewById(com.av.ol.kitchenapp.R.id.data_layout);
    }

    @Test
    @Config(qualifiers = "w1280dp-h3000dp") // reads the table list's rows without scrolling it
    public void dbViewerListsKitchenAppTablesAndRows() {
        // Inserting a row before the viewer opens means item_tags shows exactly one row, named
        // Sesame.
        DatabaseUtils.getInstance().getTagEntityDAO().insertTag(new Tag(5, "allergen", "Sesame"));
        click("DB viewer");
        click("[FILE] kitchen-app.db");
        // Seeing users_table means the database file opened and its tables are listed.
        assertNotNull(find("users_table"));
        click("item_tags");
        String shown = text("[ROWS]");
        assertTrue(shown, shown.contains("[ROWS] 1") && shown.contains("name: Sesame"));
        click("< Back");
        click("Close");
        assertNotNull(find("Rest client")); // closing brings the component list back
    }

    @Test
    public void sharedPreferencesViewerShowsStoredValues() {
        click("Shared preferences viewer");
        click("[FILE] com.av.ol.kitchenapp_preferences.xml");
        // The URL stored in openDebugger appears here as a "key = value" line.
        assertTrue(text("PREFERENCES_API_URL").contains("PREFERENCES_API_URL = https://kds.kitchenservice.example"));
    }

    @Test
    public void fileManagerBrowsesTheDataDirectory() {
        click("File manager viewer");
        // find matches by contains, so the two spaces after [DIR] must match the listing exactly.
        click("[DIR]  databases");
        assertNotNull(find("..."));
        click("[FILE] kitchen-app.db");
        // The file view is found by "SQLite format 3", the header every SQLite file begins with.
        // Its text must start with the database's full path.
        String shown = text("SQLite format 3");
        assertTrue(shown, shown.startsWith(RuntimeEnvironment.getApplication().getDatabasePath("kitchen-app.db").getPath()));
    }

    @Test
    public void restClientSendsAPrebuiltCallWithTheAccountHeaders() throws Exception {
        // The stub backend is stopped in finally, so a failed assertion does not leave it running.
        BackendServer server = startBackend();
        try {
            click("Rest client");
            // The prebuilt call's URL begins with the API URL stored in openDebugger.
            click("GET https://kds.kitchenservice.example/android/v3/foods/product_catalog");
            TextView shown = null;
            // One settle is not enough for the response to appear. This loop allows up to 20
            // seconds of wall time and moves the looper 50ms on each pass.
            for (long end = System.currentTimeMillis() + 20000; shown == null && System.currentTimeMillis() < end; ) {
                settle(50);
                shown = find("[CODE]");
            }
            assertNotNull("no response shown", shown);
            assertTrue(shown.getText().toString(), shown.getText().toString().contains("[CODE] 200"));
            assertTrue(shown.getText().toString().contains("\"menus\""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void fpsMeterDrawsAnOverlayUntilDisabled() {
        // The meter asks for every frame: let frames come every 16 ms of looper time, not at once.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The meter can add its overlay window only with overlay permission, which is granted
        // here.
        ShadowSettings.setCanDrawOverlays(true);
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Counting first means windows already open don't matter; the meter's window will be at
        // index before.
        int before = overlays(wm).size();
        click("FPS");
        click("Enable");
        assertEquals(before + 1, overlays(wm).size());
        // One second of looper time at 16ms per frame gives about 62 frames for the meter to
        // count.
        settle(1000);
        TextView meter = (TextView) overlays(wm).get(before);
        assertTrue(meter.getText().toString(), meter.getText().toString().endsWith(" fps"));
        tap(data.findViewById(R.id.disable_textview));
        assertEquals(before, overlays(wm).size());
    }

    /** ProcessPhoenix ends in Process.killProcess, which Robolectric records instead of killing the JVM. */
    @Test
    public void rebirthClearsCacheAndRestartsTheLaunchActivity() throws Exception {
        File cached = new File(activity.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        // Clearing this first means wasKilled at the end reflects only this test.
        ShadowProcess.clearKilledProcesses();
        click("Rebirth");
        try {
            tap(data.findViewById(R.id.clear_cache_textview));
        } finally {
            // setOptions is a static call, so putting the defaults back keeps this test's options
            // out of later tests.
            ProcessPhoenix.setOptions(new RebirthOptions.Builder().build());
        }
        assertFalse(cached.exists());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Only these two flags are compared, so other flags on the restart intent don't change the
        // result.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static List<View> overlays(WindowManager wm) {
        // The shadow window manager lists every view added to it, which includes overlay windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static void settle(long ms) {
        // idleFor moves the looper clock forward and runs whatever is due, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the row (or button) showing the text, as a finger on it would. */
    private void click(String shownText) {
        View view = find(shownText);
        assertNotNull("not shown: " + shownText, view);
        // The matched text is often a child of the row that has the listener, so the loop climbs
        // to the nearest ancestor that has one. It fails if it reaches the top first.
        while (!view.hasOnClickListeners()) {
            ViewParent parent = view.getParent();
            assertTrue("nothing to click at " + shownText, parent instanceof View);
            view = (View) parent;
        }
        tap(view);
        settle(200);
    }

    private String text(String part) {
        TextView view = find(part);
        assertNotNull("not shown: " + part, view);
        return view.getText().toString();
    }

    private TextView find(String part) {
        return find(data, part);
    }

    private static TextView find(View view, String part) {
        // Hidden or gone subtrees are skipped, so text on screens that are not showing never
        // matches. The first match in tree order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
