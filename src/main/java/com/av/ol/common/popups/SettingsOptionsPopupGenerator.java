/*
 * Shows a modal dropdown, anchored to a view, that lists settings options given as integer type
 * codes. Each code becomes an option model with a localized label, the options are wrapped in an
 * adapter, and a ListPopupWindow displays them at a width chosen by screen class and orientation.
 * Tapping a row passes that row's code to the listener and closes the popup.
 */
package com.av.ol.common.popups;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.av.ol.common.adapters.CommonPopupSettingsOptionAdapter;
import com.av.ol.common.interfaces.CommonSettingsPopupOptionListener;
import com.av.ol.common.models.holders.models.ModelSettingPopupOption;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonScreenUtils;

import java.util.ArrayList;

public class SettingsOptionsPopupGenerator {

    public static void displaySettingsOptions(final Context context, final View anchor, final ArrayList<Integer> optionsTypes, final CommonSettingsPopupOptionListener settingsPopupOptionListener) {
        final ArrayList<ModelSettingPopupOption> options = new ArrayList<>();

        // A null list is treated like an empty one, so the popup still opens with no rows.
        // Duplicate codes produce duplicate rows.
        if (optionsTypes != null) {
            for (Integer type : optionsTypes) {
                options.add(new ModelSettingPopupOption(type, CommonAnnotationUtils.getSettingsMenuOptionTypeToString(type, context)));
            }
        }

        final CommonPopupSettingsOptionAdapter adapter = new CommonPopupSettingsOptionAdapter(context, options);
        displayPopup(context, anchor, adapter, settingsPopupOptionListener);
    }

    private static void displayPopup(final Context context, final View anchor, final CommonPopupSettingsOptionAdapter adapter, final CommonSettingsPopupOptionListener settingsPopupOptionListener) {
        final ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setWidth(getWidth(context));
        popup.setAdapter(adapter);
        // The option is looked up in the same adapter by position, so the reported code belongs to
        // the tapped row. The popup closes even when no listener was given.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            if (settingsPopupOptionListener != null) {
                final ModelSettingPopupOption settingPopupOption = adapter.getItem(position);
                if (settingPopupOption != null) {
                    settingsPopupOptionListener.onOptionSelected(settingPopupOption.getType());
                }
            }

            popup.dismiss();
        });

        popup.show();
    }

    /**
     * Returns 600 dp on tablets in both orientations and on phones in landscape, and 400 dp only
     * on phones in portrait, converted to pixels for setWidth.
     */
    private static int getWidth(final Context context) {
        int tabletWidth;

        if (CommonScreenUtils.isTablet(context)) {
            tabletWidth = CommonScreenUtils.isLandscape(context) ? 600 : 600;
        } else {
            tabletWidth = CommonScreenUtils.isLandscape(context) ? 600 : 400;
        }

        return CommonScreenUtils.dpToPx(context, tabletWidth);
    }

}
