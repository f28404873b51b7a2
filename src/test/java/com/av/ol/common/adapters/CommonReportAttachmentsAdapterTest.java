/*
 * Puts the report attachments adapter in a real RecyclerView inside a started activity. It adds
 * seven images and deletes the first one by tapping the delete view in its row. Then it checks how
 * many images are left and the adapter's item count.
 */
package com.av.ol.common.adapters;

import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CommonReportAttachmentsAdapterTest {

    /** Deleting one of seven images frees a slot, so the empty "add" slot comes back. */
    @Test
    public void deletingFromFullAttachmentsBringsBackTheEmptySlot() {
        // The RecyclerView needs a resumed activity and content view before it can lay out and
        // create view holders.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CommonReportAttachmentsAdapter adapter = new CommonReportAttachmentsAdapter(false);
        list.setAdapter(adapter);
        activity.setContentView(list);
        for (int i = 0; i < 7; i++) adapter.addImage(Uri.parse("file:///shots/" + i + ".png"), i);
        assertEquals(7, adapter.getImageUris().size());
        // Running the main looper lets the layout pass happen. Without it,
        // findViewHolderForAdapterPosition(0) has no holder to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_textview));
        assertEquals(6, adapter.getImageUris().size());
        // The six images left plus the add slot make seven items.
        assertEquals(7, adapter.getItemCount());
    }
}
