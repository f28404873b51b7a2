package com.av.ol.kitchenapp;

import com.av.ol.common.utils.CommonPreferencesUtil;

import com.av.ol.kitchenapp.database.DatabaseUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The application for tests (robolectric.properties): each test gets a new application, so the
 * preference store, database singleton and sticky events of the one before are let go before the
 * app starts.
 */
public class TestKitchenApplication extends KitchenApplication {

    @Override
    public void onCreate() {
        CommonPreferencesUtil.sharedPrefsInitialized = false;
        EventBus.getDefault().removeAllStickyEvents();
        try {
            for (Field field : DatabaseUtils.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
