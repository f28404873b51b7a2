package com.av.ol.common.modules.debugger.components.rebirth.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.av.ol.common.utils.CommonFileUtils;

import java.io.File;

/**
 * Restarts the app: wipes what the options ask for, starts the launch activity in a new task and
 * kills the current process.
 */
public class ProcessPhoenix {

    private static RebirthOptions options = new RebirthOptions.Builder().build();

    public static RebirthOptions getOptions() {
        return options;
    }

    public static void setOptions(RebirthOptions rebirthOptions) {
        options = rebirthOptions;
    }

    public static void triggerRebirth(Activity activity) {
        Context context = activity.getApplicationContext();

        if (options.clearCache) {
            CommonFileUtils.deleteDir(context.getCacheDir());
        }
        if (options.clearData) {
            // Everything in the data directory except the native libraries link.
            File[] files = new File(context.getApplicationInfo().dataDir).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.getName().equals("lib")) {
                        CommonFileUtils.deleteDir(file);
                    }
                }
            }
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
