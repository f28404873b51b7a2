package com.av.ol.kitchenapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.av.ol.common.controllers.CommonController;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.utils.NotificationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PrintingUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application: owns the background executor and the app-wide singletons, and runs the start-up
 * work (preferences, network queue, Firebase, Instabug, notification channels, startup resets).
 */
public class KitchenApplication extends Application {

    private static final String INSTABUG_TOKEN = "kitchenapp";

    /**
     * Single background thread for database work, so writes keep their order. Made at start-up.
     */
    public static ExecutorService executorService;

    private static KitchenApplication application;
    private static Activity activity;
    private static FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        executorService = Executors.newSingleThreadExecutor();
        CommonPreferencesUtil.initialize(getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE));
        CommonController.init(this);
        FirebaseApp.initializeApp(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        CommonInstabugUtils.initInstabug(this, INSTABUG_TOKEN);
        NotificationUtils.createAllNotificationChannels(this);
        PreferencesUtil.resetOnStartup();
        PreferencesUtil.convertDbPrefsToPrefs(this);
        // PrintingUtils builds its Handler in a static field: load it here, on the main thread,
        // before background tasks (order loading, logout) touch it.
        PrintingUtils.stopRefreshingPrinterTasks();
        executorService.execute(DatabaseUtils::cleanTasks);
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * The activity on screen, or null when none is.
     */
    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        KitchenApplication.activity = activity;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }
}
