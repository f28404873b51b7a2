/*
 * Shows a modal popup of font-type options for one text block and reports the chosen font type
 * back with that block. sixteen fixed integer codes are added in a set order, and each is flagged
 * as selected when it equals the block's current font type. displayPopup binds them to the
 * adapter, forwards a non-null clicked item to the listener, and dismisses the window. Every
 * dismissal, whether from a click or from touching outside, posts a SET_FULLSCREEN event on the
 * default EventBus.
 */
package com.av.ol.kitchenapp.popups;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.av.ol.kitchenapp.adapters.PopupTextFontOptionAdapter;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.interfaces.PopupTextFontOptionListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ModelBlockTextFont;
import com.av.ol.kitchenapp.model.holders.ModelTextFontPopupOption;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TextFontPopupGenerator {

    public static void displayTextFontOptions(ModelBlockTextFont modelBlockTextFont, Context context, View anchorView,
                                              PopupTextFontOptionListener listener) {
        ArrayList<ModelTextFontPopupOption> optionsList = new ArrayList<>();
        // The popup lists the codes in the order of these calls, not in numeric order; a font type
        // that is not in this list is never marked selected.
        optionsList.add(addOption(6, modelBlockTextFont));
        optionsList.add(addOption(9, modelBlockTextFont));
        optionsList.add(addOption(8, modelBlockTextFont));
        optionsList.add(addOption(3, modelBlockTextFont));
        optionsList.add(addOption(4, modelBlockTextFont));
        optionsList.add(addOption(5, modelBlockTextFont));
        optionsList.add(addOption(12, modelBlockTextFont));
        optionsList.add(addOption(10, modelBlockTextFont));
        optionsList.add(addOption(11, modelBlockTextFont));
        optionsList.add(addOption(24, modelBlockTextFont));
        optionsList.add(addOption(25, modelBlockTextFont));
        optionsList.add(addOption(26, modelBlockTextFont));
        optionsList.add(addOption(100, modelBlockTextFont));
        optionsList.add(addOption(101, modelBlockTextFont));
        optionsList.add(addOption(102, modelBlockTextFont));
        optionsList.add(addOption(103, modelBlockTextFont));
        displayPopup(modelBlockTextFont, context, anchorView, new PopupTextFontOptionAdapter(context, optionsList), listener);
    }

    private static ModelTextFontPopupOption addOption(int option, ModelBlockTextFont modelBlockTextFont) {
        // At most one option is flagged, because each code appears once and is compared by value
        // with the block's font type.
        return new ModelTextFontPopupOption(option, option == modelBlockTextFont.getFontType());
    }

    private static void displayPopup(ModelBlockTextFont modelBlockTextFont, Context context, View anchorView,
                                     PopupTextFontOptionAdapter adapter,
                                     PopupTextFontOptionListener listener) {
        ListPopupWindow popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(anchorView);
        popupWindow.setModal(true);
        popupWindow.setAdapter(adapter);

        // Besides the chosen font type, the listener receives the same block object that was
        // passed in, so the caller knows which block to update.
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                ModelTextFontPopupOption modelSimplePopupOption = adapter.getItem(position);
                // A null adapter item is skipped without calling the listener, but the popup is
                // still dismissed.
                if (modelSimplePopupOption != null) {
                    listener.selectedOption(
                            modelBlockTextFont,
                            modelSimplePopupOption.getFontType());
                }
            }
            popupWindow.dismiss();
        });

        // Because dismiss() is called on every click, this hook runs after a selection and after a
        // cancel alike.
        popupWindow.setOnDismissListener(TextFontPopupGenerator::fullScreen);

        popupWindow.show();
    }



    /**
     * Posts SET_FULLSCREEN on the default EventBus; any subscriber to BaseDialogFragmentEvent can
     * react to it.
     */
    private static void fullScreen() {

        EventBus.getDefault().post(new BaseDialogFragmentEvent(ListenerActionType.SET_FULLSCREEN));
    }

}
