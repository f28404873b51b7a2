package com.av.ol.kitchenapp.model.list;

import android.content.Context;

import com.av.ol.kitchenapp.utils.AnnotationUtils;

public class ListSoundInfoNotificationTypeItem {
    public int type;
    public String text, desc;
    public boolean isSelected;

    public ListSoundInfoNotificationTypeItem(Context context, int type, boolean isSelected) {
        this.type = type;
        this.text = AnnotationUtils.getSoundInfoNotificationTypeToString(context, type);
        this.desc = AnnotationUtils.getSoundInfoNotificationTypeDescToString(context, type);
        this.isSelected = isSelected;
    }

    /**
     * Codes 0, 1 and 2 mean sound, text info and notification; any other type makes all three
     * checks false.
     */
    public boolean isSoundType() {
        return type == 0;
    }

    public boolean isTextInfoType() {
        return type == 1;
    }

    public boolean isNotificationType() {
        return type == 2;
    }
}
