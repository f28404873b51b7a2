/*
 * Maps debugger component type constants to string resources for each type's label and icon. It
 * also maps HTTP-style response codes to color resources. getTextForComponentType resolves the
 * label id through a Context. An unknown type yields 0 from both id lookups.
 */
package com.av.ol.common.modules.debugger.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.av.ol.common.R;
import com.av.ol.common.modules.debugger.annotations.DebuggerComponentType;

public class AnnotationUtils {

    public static String getTextForComponentType(final Context context, final int type) {
        // For an unmatched type the id is 0, and Context.getString throws
        // Resources.NotFoundException.
        return context.getString(getTextIdForComponentType(type));
    }

    @StringRes
    public static int getTextIdForComponentType(final int type) {
        switch (type) {
            case DebuggerComponentType.DB_VIEWER:
                return R.string.component_type_db_viewer;
            case DebuggerComponentType.SHARED_PREFERENCES_VIEWER:
                return R.string.component_type_shared_preferences_viewer;
            case DebuggerComponentType.REST_CLIENT:
                return R.string.component_type_rest_client;
            case DebuggerComponentType.FILE_MANAGER_VIEWER:
                return R.string.component_type_file_manager_viewer;
            case DebuggerComponentType.FPS:
                return R.string.component_type_fps;
            case DebuggerComponentType.REBIRTH:
                return R.string.component_type_rebirth;
        }

        return 0;
    }

    @StringRes
    public static int getTextIconIdForComponentType(final int type) {
        switch (type) {
            case DebuggerComponentType.DB_VIEWER:
                return R.string.icon_data_usage;
            case DebuggerComponentType.SHARED_PREFERENCES_VIEWER:
                return R.string.icon_settings;
            case DebuggerComponentType.REST_CLIENT:
                return R.string.icon_language;
            case DebuggerComponentType.FILE_MANAGER_VIEWER:
                return R.string.icon_insert_drive_file;
            case DebuggerComponentType.FPS:
                return R.string.icon_looks_one;
            case DebuggerComponentType.REBIRTH:
                return R.string.icon_settings_backup_restore;
        }

        return 0;
    }

    @ColorRes
    public static int getTextColorFromResponseCode(final int code) {
        // 1xx maps to yellow and 2xx to green. 3xx and above, and anything below 100 including 0
        // or negative codes, map to red. For example, 204 gives green and 301 gives red.
        if (code >= 100 && code < 200) {
            return R.color.identity_yellow;
        }

        if (code >= 200 && code < 300) {
            return R.color.identity_green;
        }

        if (code >= 300) {
            return R.color.identity_red;
        }

        return R.color.identity_red;
    }
}
