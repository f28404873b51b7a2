/*
 * Shows a modal popup with four text-style options, codes 0 to 3, for one text block, and marks as
 * selected the option equal to the block's current style. A click passes the block and the chosen
 * style to the listener, if there is one, and then dismisses the window. Every dismissal posts a
 * SET_FULLSCREEN event on the default EventBus.
 */
package com.av.ol.kitchenapp.popups;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.av.ol.kitchenapp.adapters.PopupTextStyleOptionAdapter;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.interfaces.PopupTextStyleOptionListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ModelBlockTextStyle;
import com.av.ol.kitchenapp.model.holders.ModelTextStylePopupOption;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TextStylePopupGenerator {

    public static void displayTextStyleOptions(ModelBlockTextStyle modelBlockTextStyle, Context context, View anchorView,
                                               PopupTextStyleOptionListener listener) {
        ArrayList<ModelTextStylePopupOption> optionsList = new ArrayList<>();
        optionsList.add(addOption(0, modelBlockTextStyle));
        optionsList.add(addOption(1, modelBlockTextStyle));
        optionsList.add(addOption(2, modelBlockTextStyle));
        optionsList.add(addOption(3, modelBlockTextStyle));
        displayPopup(modelBlockTextStyle, context, anchorView, new PopupTextStyleOptionAdapter(context, optionsList), listener);
    }

    private static ModelTextStylePopupOption addOption(int option, ModelBlockTextStyle modelBlockTextStyle) {
        // The option is selected when its code equals getTextStyle(); a style outside 0 to 3
        // leaves nothing selected.
        return new ModelTextStylePopupOption(option, option == modelBlockTextStyle.getTextStyle());
    }

    private static void displayPopup(ModelBlockTextStyle modelBlockTextStyle, Context context, View anchorView,
                                     PopupTextStyleOptionAdapter adapter,
                                     PopupTextStyleOptionListener listener) {
        ListPopupWindow popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(anchorView);
        popupWindow.setModal(true);
        popupWindow.setAdapter(adapter);

        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                ModelTextStylePopupOption modelSimplePopupOption =  adapter.getItem(position);
                // A null item skips the listener call; the dismiss below still runs.
                if (modelSimplePopupOption != null) {
                    listener.selectedOption(
                            modelBlockTextStyle,
                            modelSimplePopupOption.getTextStyle());
                }
            }
            popupWindow.dismiss();
        });

        // This hook fires on any dismissal, including the one at the end of the click handler.
        popupWindow.setOnDismissListener(TextStylePopupGenerator::fullScreen);

        popupWindow.show();
    }



    private static void fullScreen() {

        EventBus.getDefault().post(new BaseDialogFragmentEvent(ListenerActionType.SET_FULLSCREEN));
    }

}
