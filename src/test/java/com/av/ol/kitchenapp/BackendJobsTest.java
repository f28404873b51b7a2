package com.av.ol.kitchenapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.av.ol.kitchenapp.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kdsstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
public class BackendJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(443, BackendServer.makeKeys(new File("target/kds-server")), BackendServer.PASS.toCharArray());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void signInShowsServerOrders() {
        MainActivity activity = signIn("kitchen123");
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); try { Thread.sleep(50);} catch (Exception e) {} }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " frags " + activity.getSupportFragmentManager().getFragments());
        waitFor(() -> fragment(activity, "KitchenList") != null);
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); try { Thread.sleep(50);} catch (Exception e) {} }
        dump(fragment(activity, "KitchenList").getView(), "");
        MainActivity a2 = signIn("wrong");
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); try { Thread.sleep(50);} catch (Exception e) {} }
        System.out.println("TOAST2 " + ShadowToast.getTextOfLatestToast() + " " + ShadowToast.getLatestToast() + " frags " + a2.getSupportFragmentManager().getFragments());
    }

    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "") + (v.getVisibility() == 0 ? "" : " HIDDEN") + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v;
            for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(p));
                rv.getAdapter().bindViewHolder(h, p);
                System.out.println(ind + "ROW " + p);
                dump(h.itemView, ind + "  ");
            }
        }
        if (v instanceof androidx.recyclerview.widget.RecyclerView) System.out.println(ind + "RV count=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() + " size " + v.getWidth() + "x" + v.getHeight() + " lm " + ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    private static MainActivity signIn(String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> fragment(activity, "Login") != null && fragment(activity, "Login").getView() != null);
        android.view.View login = fragment(activity, "Login").getView();
        ((EditText) login.findViewById(R.id.email_edittext)).setText("kds@example.com");
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        login.findViewById(R.id.signin_layout).performClick();
        return activity;
    }

    private static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Idles the main looper (and lets real background threads run) until the condition holds, at most 30 s. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
