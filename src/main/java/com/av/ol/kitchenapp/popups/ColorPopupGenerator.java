/*
 * Shows modal colour pickers anchored to a view. Each public entry point builds a list of
 * ModelColorPopupOption, flags the option whose colour equals the current one, wraps the list in a
 * PopupColorOptionAdapter and opens a ListPopupWindow. A tap reports the chosen colour to the
 * listener and closes the popup. The block variant offers a Disabled choice and hands back the
 * block together with the colour, while the warning variant offers only colours and hands back
 * just the colour. Every dismissal posts a SET_FULLSCREEN event on the default EventBus.
 */
package com.av.ol.kitchenapp.popups;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.av.ol.kitchenapp.adapters.PopupColorOptionAdapter;
import com.av.ol.kitchenapp.annotations.ColorsType;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.interfaces.PopupColorOptionListener;
import com.av.ol.kitchenapp.interfaces.PopupWarningColorOptionListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ModelBlockColor;
import com.av.ol.kitchenapp.model.holders.ModelColorPopupOption;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ColorPopupGenerator {

    /**
     * Lists Disabled first, then 22 colours, 23 rows in all; the order of the add calls is the
     * order the rows appear on screen.
     */
    public static void displayColorOptions(
        ModelBlockColor block,
        Context context,
        View anchoredView,
        PopupColorOptionListener listener
    ) {

        ArrayList<ModelColorPopupOption> popupOptions = new ArrayList<>();

        // Disabled is compared like any colour, so a block whose colour equals ColorsType.Disabled
        // shows this row as selected.
        popupOptions.add(addOption(ColorsType.Disabled, block));
        popupOptions.add(addOption(ColorsType.Amber, block));
        popupOptions.add(addOption(ColorsType.Black, block));
        popupOptions.add(addOption(ColorsType.Blue, block));
        popupOptions.add(addOption(ColorsType.BlueGrey, block));
        popupOptions.add(addOption(ColorsType.Brown, block));
        popupOptions.add(addOption(ColorsType.Cyan, block));
        popupOptions.add(addOption(ColorsType.DeepOrange, block));
        popupOptions.add(addOption(ColorsType.DeepPurple, block));
        popupOptions.add(addOption(ColorsType.Green, block));
        popupOptions.add(addOption(ColorsType.GreyLight, block));
        popupOptions.add(addOption(ColorsType.Grey, block));
        popupOptions.add(addOption(ColorsType.GreyDark, block));
        popupOptions.add(addOption(ColorsType.Indigo, block));
        popupOptions.add(addOption(ColorsType.Lime, block));
        popupOptions.add(addOption(ColorsType.Orange, block));
        popupOptions.add(addOption(ColorsType.Pink, block));
        popupOptions.add(addOption(ColorsType.Purple, block));
        popupOptions.add(addOption(ColorsType.Red, block));
        popupOptions.add(addOption(ColorsType.Teal, block));
        popupOptions.add(addOption(ColorsType.White, block));
        popupOptions.add(addOption(ColorsType.Yellow, block));
        popupOptions.add(addOption(ColorsType.BlueDark, block));

        PopupColorOptionAdapter adapter = new PopupColorOptionAdapter(
            context,
            popupOptions
        );

        displayPopupForColors(
            block,
            context,
            anchoredView,
            adapter,
            listener
        );
    }

    /**
     * Flags the row when its colour equals the block's current colour; for example, a block
     * holding ColorsType.Blue gets only the Blue row flagged. A colour that matches no listed
     * value leaves every row unflagged. block must be non-null.
     */
    private static ModelColorPopupOption addOption(
        int color,
        ModelBlockColor block
    ) {

        return new ModelColorPopupOption(
            color,
            (color == block.getColor())
        );
    }

    private static void displayPopupForColors(
        ModelBlockColor block,
        Context context,
        View anchoredView,
        PopupColorOptionAdapter adapter,
        PopupColorOptionListener listener
    ) {

        // Modal, so a touch outside closes the popup instead of reaching the views underneath.
        ListPopupWindow lpw = new ListPopupWindow(context);
        lpw.setAnchorView(anchoredView);
        lpw.setModal(true);

        lpw.setAdapter(adapter);

        lpw.setOnItemClickListener((parent, view, position, id) -> {

            // With no listener, a tap only closes the popup; otherwise the tap position indexes
            // straight into the adapter's list, because the popup displays that adapter.
            if (listener != null) {
                // Get the Model
                ModelColorPopupOption clickedOption = adapter.getItem(position);

                if (clickedOption != null) {

                    // The block is passed back so the listener knows which block to recolour.
                    listener.selectedOption(
                        block,
                        clickedOption.getColor()
                    );
                }
            }

            lpw.dismiss();
        });

        // Fires on every dismissal, whether from a tap, a touch outside or the dismiss call below,
        // so full screen is restored however the popup closes.
        lpw.setOnDismissListener(ColorPopupGenerator::fullScreen);

        lpw.show();
    }

    /**
     * Offers the same 22 colours as the block picker but without Disabled, and marks the row that
     * equals selectedColor.
     */
    public static void displayColorOptionsForWarningColors(
        Context context,
        View anchoredView,
        int selectedColor,
        PopupWarningColorOptionListener listener
    ) {

        ArrayList<ModelColorPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addOptionForWarningColors(ColorsType.Amber, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Black, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Blue, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.BlueGrey, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Brown, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Cyan, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.DeepOrange, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.DeepPurple, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Green, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.GreyLight, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Grey, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.GreyDark, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Indigo, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Lime, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Orange, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Pink, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Purple, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Red, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Teal, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.White, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.Yellow, selectedColor));
        popupOptions.add(addOptionForWarningColors(ColorsType.BlueDark, selectedColor));

        PopupColorOptionAdapter adapter = new PopupColorOptionAdapter(
            context,
            popupOptions
        );

        displayPopupForWarningColors(
            context,
            anchoredView,
            adapter,
            listener
        );
    }

    /**
     * Flags the row whose colour equals selectedColor; a value that is not in the list leaves
     * every row unselected.
     */
    private static ModelColorPopupOption addOptionForWarningColors(
        int color,
        int selectedColor
    ) {

        return new ModelColorPopupOption(
            color,
            (color == selectedColor)
        );
    }

    private static void displayPopupForWarningColors(
        Context context,
        View anchoredView,
        PopupColorOptionAdapter adapter,
        PopupWarningColorOptionListener listener
    ) {

        ListPopupWindow lpw = new ListPopupWindow(context);
        lpw.setAnchorView(anchoredView);
        lpw.setModal(true);

        lpw.setAdapter(adapter);

        lpw.setOnItemClickListener((parent, view, position, id) -> {

            if (listener != null) {
                // Get the Model
                ModelColorPopupOption clickedOption = adapter.getItem(position);

                if (clickedOption != null) {

                    listener.selectedOption(
                        clickedOption.getColor()
                    );
                }
            }

            lpw.dismiss();
        });

        lpw.setOnDismissListener(ColorPopupGenerator::fullScreen);

        lpw.show();
    }

    /**
     * Posts a BaseDialogFragmentEvent carrying SET_FULLSCREEN to the default EventBus for
     * whichever subscriber handles it.
     */
    private static void fullScreen() {

        int level = ListenerActionType.SET_FULLSCREEN;

        EventBus
            .getDefault()
            .post(
                new BaseDialogFragmentEvent(
                    level
                )
            );
    }
}
