package com.av.ol.kitchenapp;

import androidx.core.content.FileProvider;

import com.av.ol.common.utils.CommonPreferencesUtil;

import com.av.ol.kitchenapp.database.DatabaseUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Map;
import java.lang.reflect.Modifier;

/**
 * The application for tests (robolectric.properties): each test gets a new application, so the
 * preference store, database singleton, event bus (subscribers, sticky events) and FileProvider's
 * cached roots (the folders of the test before) are let go before the app starts. The JVM's HttpURLConnection is also made to take the
 * PATCH method, as Android's does (in the slot of TRACE, which the app never sends).
 */
public class TestKitchenApplication extends KitchenApplication {

    @Override
    public void onCreate() {
        CommonPreferencesUtil.sharedPrefsInitialized = false;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field methods = HttpURLConnection.class.getDeclaredField("methods");
            methods.setAccessible(true);
            String[] names = (String[]) methods.get(null);
            if (!Arrays.asList(names).contains("PATCH")) {
                names[Arrays.asList(names).indexOf("TRACE")] = "PATCH";
            }
            for (Field field : DatabaseUtils.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
