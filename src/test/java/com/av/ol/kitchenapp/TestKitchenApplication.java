package com.av.ol.kitchenapp;

import com.av.ol.common.utils.CommonPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The application for tests (robolectric.properties): each test gets a new application, so the
 * preference store and sticky events of the one before are let go before the app starts.
 */
public class TestKitchenApplication extends KitchenApplication {

    @Override
    public void onCreate() {
        CommonPreferencesUtil.sharedPrefsInitialized = false;
        EventBus.getDefault().removeAllStickyEvents();
        super.onCreate();
    }
}
