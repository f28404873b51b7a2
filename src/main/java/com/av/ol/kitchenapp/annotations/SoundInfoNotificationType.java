/*
 * Three int codes, 0 to 2, for how something is signalled: by sound, text info or notification.
 * SOUND is 0, the int default.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        SoundInfoNotificationType.SOUND,
        SoundInfoNotificationType.TEXT_INFO,
        SoundInfoNotificationType.NOTIFICATION
})
public @interface SoundInfoNotificationType {
    int SOUND = 0;
    int TEXT_INFO = 1;
    int NOTIFICATION = 2;
}
