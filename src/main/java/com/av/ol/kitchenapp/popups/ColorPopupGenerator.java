package com.av.ol.kitchenapp.popups;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.av.ol.kitchenapp.adapters.PopupColorOptionAdapter;
import com.av.ol.kitchenapp.interfaces.PopupColorOptionListener;
import com.av.ol.kitchenapp.interfaces.PopupWarningColorOptionListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ModelBlockColor;
import com.av.ol.kitchenapp.model.holders.ModelColorPopupOption;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the colour-choice popups. Both variants list the same colour codes in the same order, and
 * only the block variant adds -1 at the top. Dismissing either popup posts a
 * BaseDialogFragmentEvent.
 */
public class ColorPopupGenerator {

    /**
     * Shows the colours for a block and marks the block's current colour as selected. The order of
     * the adds below is the display order; the codes are not sorted.
     */
    public static void displayColorOptions(
        ModelBlockColor block,
        Context context,
        View anchoredView,
        PopupColorOptionListener listener
    ) {

        ArrayList<ModelColorPopupOption> popupOptions = new ArrayList<>();

        // -1 is offered only in the block list, never among the warning colours.
        popupOptions.add(addOption(-1, block));
        popupOptions.add(addOption(12, block));
        popupOptions.add(addOption(1, block));
        popupOptions.add(addOption(5, block));
        popupOptions.add(addOption(13, block));
        popupOptions.add(addOption(9, block));
        popupOptions.add(addOption(14, block));
        popupOptions.add(addOption(15, block));
        popupOptions.add(addOption(16, block));
        popupOptions.add(addOption(2, block));
        popupOptions.add(addOption(20, block));
        popupOptions.add(addOption(0, block));
        popupOptions.add(addOption(8, block));
        popupOptions.add(addOption(17, block));
        popupOptions.add(addOption(18, block));
        popupOptions.add(addOption(6, block));
        popupOptions.add(addOption(11, block));
        popupOptions.add(addOption(10, block));
        popupOptions.add(addOption(3, block));
        popupOptions.add(addOption(19, block));
        popupOptions.add(addOption(4, block));
        popupOptions.add(addOption(7, block));
        popupOptions.add(addOption(21, block));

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
     * block must not be null. An option is selected when its code equals the block's colour; since
     * the codes are distinct, at most one row matches.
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

        ListPopupWindow lpw = new ListPopupWindow(context);
        lpw.setAnchorView(anchoredView);
        lpw.setModal(true);

        lpw.setAdapter(adapter);

        // position indexes the adapter built from popupOptions, so the listener receives that
        // row's colour code, not the position. The popup closes after every click, even when
        // listener is null.
        lpw.setOnItemClickListener((parent, view, position, id) -> {

            if (listener != null) {
                // Get the Model
                ModelColorPopupOption clickedOption = adapter.getItem(position);

                if (clickedOption != null) {

                    listener.selectedOption(
                        block,
                        clickedOption.getColor()
                    );
                }
            }

            lpw.dismiss();
        });

        // Runs on every dismissal, whether by an item click or by a touch outside the modal popup.
        lpw.setOnDismissListener(ColorPopupGenerator::fullScreen);

        lpw.show();
    }

    /**
     * Same list as the block variant, minus -1. The selection comes from selectedColor, and the
     * listener receives only the colour code. If selectedColor matches no code, no row is marked.
     */
    public static void displayColorOptionsForWarningColors(
        Context context,
        View anchoredView,
        int selectedColor,
        PopupWarningColorOptionListener listener
    ) {

        ArrayList<ModelColorPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addOptionForWarningColors(12, selectedColor));
        popupOptions.add(addOptionForWarningColors(1, selectedColor));
        popupOptions.add(addOptionForWarningColors(5, selectedColor));
        popupOptions.add(addOptionForWarningColors(13, selectedColor));
        popupOptions.add(addOptionForWarningColors(9, selectedColor));
        popupOptions.add(addOptionForWarningColors(14, selectedColor));
        popupOptions.add(addOptionForWarningColors(15, selectedColor));
        popupOptions.add(addOptionForWarningColors(16, selectedColor));
        popupOptions.add(addOptionForWarningColors(2, selectedColor));
        popupOptions.add(addOptionForWarningColors(20, selectedColor));
        popupOptions.add(addOptionForWarningColors(0, selectedColor));
        popupOptions.add(addOptionForWarningColors(8, selectedColor));
        popupOptions.add(addOptionForWarningColors(17, selectedColor));
        popupOptions.add(addOptionForWarningColors(18, selectedColor));
        popupOptions.add(addOptionForWarningColors(6, selectedColor));
        popupOptions.add(addOptionForWarningColors(11, selectedColor));
        popupOptions.add(addOptionForWarningColors(10, selectedColor));
        popupOptions.add(addOptionForWarningColors(3, selectedColor));
        popupOptions.add(addOptionForWarningColors(19, selectedColor));
        popupOptions.add(addOptionForWarningColors(4, selectedColor));
        popupOptions.add(addOptionForWarningColors(7, selectedColor));
        popupOptions.add(addOptionForWarningColors(21, selectedColor));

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
     * Posted with level 36 on every dismissal, whether or not an option was chosen.
     */
    private static void fullScreen() {

        int level = 36;

        EventBus
            .getDefault()
            .post(
                new BaseDialogFragmentEvent(
                    level
                )
            );
    }
}
