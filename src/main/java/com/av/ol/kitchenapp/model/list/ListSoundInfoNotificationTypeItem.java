/*
 * Describes one sound, text-info or notification option for a list, holding the type code, a title
 * and description resolved from it, a public selection flag, and a check against each of the three
 * constants.
 */
package com.av.ol.kitchenapp.model.list;

import android.content.Context;

import com.av.ol.kitchenapp.annotations.SoundInfoNotificationType;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

public class ListSoundInfoNotificationTypeItem {
    public int type;
    public String text, desc;
    public boolean isSelected;

    public ListSoundInfoNotificationTypeItem(Context context, int type, boolean isSelected) {
        this.type = type;
        // Both strings are resolved once here, so a later change to the public type field leaves
        // them stale.
        this.text = AnnotationUtils.getSoundInfoNotificationTypeToString(context, type);
        this.desc = AnnotationUtils.getSoundInfoNotificationTypeDescToString(context, type);
        this.isSelected = isSelected;
    }

    public boolean isSoundType() {
        return type == SoundInfoNotificationType.SOUND;
    }

    public boolean isTextInfoType() {
        return type == SoundInfoNotificationType.TEXT_INFO;
    }

    public boolean isNotificationType() {
        return type == SoundInfoNotificationType.NOTIFICATION;
    }
}
