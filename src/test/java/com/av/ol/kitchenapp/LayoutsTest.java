/*
 * Inflates every layout file in the app's own resource folder inside an activity themed with
 * AppTheme, and collects each failure with its innermost cause so one run lists every broken
 * layout. Fields of R.layout are matched to files by name, which leaves out the libraries'
 * layouts. The final count check makes sure each file in the folder was matched by a field and
 * tried.
 */
package com.av.ol.kitchenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Every layout of the app (src/main/res/layout; R.layout also holds the libraries' layouts)
     * inflates in a themed activity, as the screens inflate them. A merge layout goes into a parent.
     */
    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            File xml = new File("src/main/res/layout", layout.getName() + ".xml");
            if (!xml.exists()) continue;
            count++;
            try {
                // A layout whose root is merge has no root view of its own, so it must be attached
                // to the parent; other layouts use the parent only for their layout params.
                boolean merge = Files.readString(xml.toPath()).trim().startsWith("<merge");
                inflater.inflate(layout.getInt(null), parent, merge);
            } catch (Exception | Error e) {
                // Inflation errors arrive wrapped in other exceptions, so the loop walks down to
                // the deepest cause, which is the one recorded.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(layout.getName() + ": " + cause);
            }
        }
        // Equal numbers mean no file in the folder was left without a matching R.layout field.
        assertEquals(new File("src/main/res/layout").list().length, count);
        assertTrue(failed.size() + " layouts failed:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
