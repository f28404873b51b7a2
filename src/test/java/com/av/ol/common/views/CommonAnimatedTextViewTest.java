/*
 * Verifies that hide and show on CommonAnimatedTextView start the animations set through its
 * override methods and update its visibility, using a Robolectric activity as the context.
 */
package com.av.ol.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonAnimatedTextViewTest {

    /** show and hide play the in and out animations instead of switching at once. */
    @Test
    public void showAndHidePlayTheirAnimations() {
        CommonAnimatedTextView view = new CommonAnimatedTextView(Robolectric.buildActivity(Activity.class).setup().get());
        Animation in = new AlphaAnimation(0f, 1f), out = new AlphaAnimation(1f, 0f);
        // Overriding both defaults lets assertSame below tell exactly which animation each call
        // started.
        view.overrideDefaultInAnimation(in);
        view.overrideDefaultOutAnimation(out);
        view.hide();
        assertSame(out, view.getAnimation());
        // hide leaves the view GONE, not INVISIBLE, so it also gives up its layout space.
        assertEquals(View.GONE, view.getVisibility());
        view.show();
        assertSame(in, view.getAnimation());
        assertTrue(view.isVisible());
    }
}
