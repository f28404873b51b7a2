/*
 * Builds option lists for printer customisation settings and opens them as modal popups under an
 * anchor view. Each public method fills a list of ModelPopupOption with an id, a label taken from
 * resources or CommonAnnotationUtils, and a selected flag set when the id equals the current
 * value, then passes the list to displayPrinterCustomizationPopup. That shared method shows a
 * ListPopupWindow, gives the tapped row's id to the listener and closes; every dismissal posts a
 * SET_FULLSCREEN event. The returned id is the raw setting value, either minutes or a type
 * constant, so the listener has to read it as the same kind of value the popup was built from.
 */
package com.av.ol.kitchenapp.popups;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.av.ol.common.modules.printers.general.annotations.PrintSizeType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextCaseStyleType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextFontType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextStyleType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.PopupPrinterCustomizationOptionAdapter;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.annotations.NameShortNameTextType;
import com.av.ol.kitchenapp.interfaces.PopupPrinterCustomizationOptionListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameListRow;
import com.av.ol.kitchenapp.model.holders.ModelPopupOption;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PrinterCustomizationPopupGenerator {

    /**
     * Offers 20 fixed thresholds in uneven steps: every minute from 0 to 5, fives from 10 to 45,
     * then 55, 60, 70, 100, 110 and 120. A current value that is not listed, such as 50, shows no
     * row selected.
     */
    public static void displayWarningColorsTimeThresholdOptions(
        Context context,
        View anchoredView,
        int minutes,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ArrayList<ModelPopupOption> popupOptions = new ArrayList<>();

        // The minute count is both the row id and the value sent back, so tapping the 15 row
        // returns 15.
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 0, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 1, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 2, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 3, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 4, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 5, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 10, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 15, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 20, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 25, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 30, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 35, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 40, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 45, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 55, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 60, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 70, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 100, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 110, minutes));
        popupOptions.add(addWarningColorsTimeThresholdOption(context, 120, minutes));

        PopupPrinterCustomizationOptionAdapter adapter = new PopupPrinterCustomizationOptionAdapter(
            context,
            popupOptions
        );

        displayPrinterCustomizationPopup(
            context,
            anchoredView,
            adapter,
            listener
        );
    }
    
    /**
     * The label comes from a plural resource that uses minutes as both the quantity and the format
     * argument, so each count picks its locale's plural form; for 10, the quantity and the
     * argument are both 10.
     */
    private static ModelPopupOption addWarningColorsTimeThresholdOption(
        Context context,
        int minutes,
        int selectedMinutes
    ) {

        return new ModelPopupOption(
            minutes,
            context.getResources().getQuantityString(R.plurals.plural_time_minute_long, minutes, minutes),
            minutes == selectedMinutes
        );
    }

    /**
     * Four text choices in fixed order; the current one is read from the row item's model, not
     * passed in as an int.
     */
    public static void displayNameVsShortNameOptions(
        Context context,
        View anchoredView,
        ModelNameVsShortNameListRow item,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ArrayList<ModelPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addNameVsShortNameOption(context, NameShortNameTextType.NAME, item));
        popupOptions.add(addNameVsShortNameOption(context, NameShortNameTextType.SHORT_NAME, item));
        popupOptions.add(addNameVsShortNameOption(context, NameShortNameTextType.NAME_PLUS_SHORT_NAME, item));
        popupOptions.add(addNameVsShortNameOption(context, NameShortNameTextType.SHORT_NAME_PLUS_NAME, item));
        
        PopupPrinterCustomizationOptionAdapter adapter = new PopupPrinterCustomizationOptionAdapter(
            context,
            popupOptions
        );

        displayPrinterCustomizationPopup(
            context,
            anchoredView,
            adapter,
            listener
        );
    }

    /**
     * Uses the four-argument ModelPopupOption, which carries a value text and a description, both
     * resolved from the option constant through AnnotationUtils. item and its model must be
     * non-null.
     */
    private static ModelPopupOption addNameVsShortNameOption(
        Context context,
        int option,
        ModelNameVsShortNameListRow item
    ) {

        return new ModelPopupOption(
            option,
            context.getString(AnnotationUtils.getNameVsShortNameValueTextId(option)),
            context.getString(AnnotationUtils.getNameVsShortNameDescTextId(option)),
            option == item.getModel().getNameVsShortNameTextType()
        );
    }
    
    /**
     * Twelve label sizes, from SIZE_0__25 up to SIZE_3__00 in order, each labelled by
     * CommonAnnotationUtils.
     */
    public static void displayLabelTextSizeOptions(
        Context context,
        View anchoredView,
        int selectedSize,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ArrayList<ModelPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_0__25, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_0__50, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_0__75, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_1__00, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_1__25, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_1__50, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_1__75, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_2__00, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_2__25, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_2__50, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_2__75, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_3__00, selectedSize));

        PopupPrinterCustomizationOptionAdapter adapter = new PopupPrinterCustomizationOptionAdapter(
            context,
            popupOptions
        );

        displayPrinterCustomizationPopup(
            context,
            anchoredView,
            adapter,
            listener
        );
    }
    
    /**
     * Receipts offer only three of the sizes; a selectedSize outside them, such as SIZE_0__50 from
     * the label list, shows no row selected.
     */
    public static void displayReceiptTextSizeOptions(
        Context context,
        View anchoredView,
        int selectedSize,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ArrayList<ModelPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_1__00, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_1__25, selectedSize));
        popupOptions.add(addTextSizeOption(context, PrintSizeType.SIZE_1__50, selectedSize));

        PopupPrinterCustomizationOptionAdapter adapter = new PopupPrinterCustomizationOptionAdapter(
            context,
            popupOptions
        );

        displayPrinterCustomizationPopup(
            context,
            anchoredView,
            adapter,
            listener
        );
    }

    /**
     * Shared by both size lists; the row is flagged only when size equals selectedSize exactly.
     */
    private static ModelPopupOption addTextSizeOption(
        Context context,
        int size,
        int selectedSize
    ) {

        return new ModelPopupOption(
            size,
            CommonAnnotationUtils.getPrintSizeTypeToString(size, context),
            size == selectedSize
        );
    }

    /**
     * Two rows, NORMAL then BOLD, labelled through CommonAnnotationUtils.
     */
    public static void displayReceiptTextStyleOptions(
        Context context,
        View anchoredView,
        int selectedStyle,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ArrayList<ModelPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addTextStyleOption(context, PrintTextStyleType.NORMAL, selectedStyle));
        popupOptions.add(addTextStyleOption(context, PrintTextStyleType.BOLD, selectedStyle));

        PopupPrinterCustomizationOptionAdapter adapter = new PopupPrinterCustomizationOptionAdapter(
            context,
            popupOptions
        );

        displayPrinterCustomizationPopup(
            context,
            anchoredView,
            adapter,
            listener
        );
    }
    
    /**
     * Builds the same NORMAL and BOLD rows as displayReceiptTextStyleOptions.
     */
    public static void displayLabelTextStyleOptions(
        Context context,
        View anchoredView,
        int selectedStyle,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ArrayList<ModelPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addTextStyleOption(context, PrintTextStyleType.NORMAL, selectedStyle));
        popupOptions.add(addTextStyleOption(context, PrintTextStyleType.BOLD, selectedStyle));

        PopupPrinterCustomizationOptionAdapter adapter = new PopupPrinterCustomizationOptionAdapter(
            context,
            popupOptions
        );

        displayPrinterCustomizationPopup(
            context,
            anchoredView,
            adapter,
            listener
        );
    }

    /**
     * Shared by both style lists; the constant serves as both the id and the source of the label.
     */
    private static ModelPopupOption addTextStyleOption(
        Context context,
        int style,
        int selectedStyle
    ) {

        return new ModelPopupOption(
            style,
            CommonAnnotationUtils.getPrintTextStyleTypeToString(style, context),
            style == selectedStyle
        );
    }

    /**
     * Four case styles in the order NORMAL, LOWERCASE, UPPERCASE, EVERY_WORD_FIRST_LETTER;
     * displayLabelTextCaseStyleOptions builds an identical list.
     */
    public static void displayReceiptTextCaseStyleOptions(
        Context context,
        View anchoredView,
        int selectedCaseStyle,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ArrayList<ModelPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addTextCaseStyleOption(context, PrintTextCaseStyleType.NORMAL, selectedCaseStyle));
        popupOptions.add(addTextCaseStyleOption(context, PrintTextCaseStyleType.LOWERCASE, selectedCaseStyle));
        popupOptions.add(addTextCaseStyleOption(context, PrintTextCaseStyleType.UPPERCASE, selectedCaseStyle));
        popupOptions.add(addTextCaseStyleOption(context, PrintTextCaseStyleType.EVERY_WORD_FIRST_LETTER, selectedCaseStyle));

        PopupPrinterCustomizationOptionAdapter adapter = new PopupPrinterCustomizationOptionAdapter(
            context,
            popupOptions
        );

        displayPrinterCustomizationPopup(
            context,
            anchoredView,
            adapter,
            listener
        );
    }

    /**
     * Eight font types: the four MONOSPACE variants, then their CUSTOM_MONOSPACE counterparts in
     * the same normal, bold, italic, bold-italic order.
     */
    public static void displayReceiptTextFontTypeOptions(
        Context context,
        View anchoredView,
        int selectedFontType,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ArrayList<ModelPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addTextFontTypeOption(context, PrintTextFontType.MONOSPACE_NORMAL, selectedFontType));
        popupOptions.add(addTextFontTypeOption(context, PrintTextFontType.MONOSPACE_BOLD, selectedFontType));
        popupOptions.add(addTextFontTypeOption(context, PrintTextFontType.MONOSPACE_ITALIC, selectedFontType));
        popupOptions.add(addTextFontTypeOption(context, PrintTextFontType.MONOSPACE_BOLD_ITALIC, selectedFontType));
        popupOptions.add(addTextFontTypeOption(context, PrintTextFontType.CUSTOM_MONOSPACE_NORMAL, selectedFontType));
        popupOptions.add(addTextFontTypeOption(context, PrintTextFontType.CUSTOM_MONOSPACE_BOLD, selectedFontType));
        popupOptions.add(addTextFontTypeOption(context, PrintTextFontType.CUSTOM_MONOSPACE_ITALIC, selectedFontType));
        popupOptions.add(addTextFontTypeOption(context, PrintTextFontType.CUSTOM_MONOSPACE_BOLD_ITALIC, selectedFontType));

        PopupPrinterCustomizationOptionAdapter adapter = new PopupPrinterCustomizationOptionAdapter(
            context,
            popupOptions
        );

        displayPrinterCustomizationPopup(
            context,
            anchoredView,
            adapter,
            listener
        );
    }
    
    /**
     * The label comes from getPrintTextFontTypeToString, and the row is flagged when fontType
     * equals selectedFontType.
     */
    private static ModelPopupOption addTextFontTypeOption(
        Context context,
        int fontType,
        int selectedFontType
    ) {

        return new ModelPopupOption(
            fontType,
            CommonAnnotationUtils.getPrintTextFontTypeToString(fontType, context),
            fontType == selectedFontType
        );
    }

    /**
     * The same four case-style rows as the receipt list, in the same order.
     */
    public static void displayLabelTextCaseStyleOptions(
        Context context,
        View anchoredView,
        int selectedCaseStyle,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ArrayList<ModelPopupOption> popupOptions = new ArrayList<>();

        popupOptions.add(addTextCaseStyleOption(context, PrintTextCaseStyleType.NORMAL, selectedCaseStyle));
        popupOptions.add(addTextCaseStyleOption(context, PrintTextCaseStyleType.LOWERCASE, selectedCaseStyle));
        popupOptions.add(addTextCaseStyleOption(context, PrintTextCaseStyleType.UPPERCASE, selectedCaseStyle));
        popupOptions.add(addTextCaseStyleOption(context, PrintTextCaseStyleType.EVERY_WORD_FIRST_LETTER, selectedCaseStyle));

        PopupPrinterCustomizationOptionAdapter adapter = new PopupPrinterCustomizationOptionAdapter(
            context,
            popupOptions
        );

        displayPrinterCustomizationPopup(
            context,
            anchoredView,
            adapter,
            listener
        );
    }

    /**
     * Shared by both case-style lists; the label comes from getPrintTextCaseStyleTypeToString.
     */
    private static ModelPopupOption addTextCaseStyleOption(
        Context context,
        int caseStyle,
        int selectedCaseStyle
    ) {

        return new ModelPopupOption(
            caseStyle,
            CommonAnnotationUtils.getPrintTextCaseStyleTypeToString(caseStyle, context),
            caseStyle == selectedCaseStyle
        );
    }
    
    /**
     * Every list in this class opens through here, so the order of the adapter's list is what a
     * tap position refers to.
     */
    private static void displayPrinterCustomizationPopup(
        Context context,
        View anchoredView,
        PopupPrinterCustomizationOptionAdapter adapter,
        PopupPrinterCustomizationOptionListener listener
    ) {

        ListPopupWindow lpw = new ListPopupWindow(context);
        lpw.setAnchorView(anchoredView);
        // Modal, so a touch outside closes the popup instead of passing through.
        lpw.setModal(true);
        lpw.setAdapter(adapter);

        lpw.setOnItemClickListener((parent, view, position, id) -> {

            // With a null listener, a tap only closes the popup.
            if (listener != null) {
                // Get the Model
                ModelPopupOption clickedOption = adapter.getItem(position);

                if (clickedOption != null) {

                    // Only the id goes back; the label and selected flag stay inside the popup.
                    listener.selectedOption(
                        clickedOption.getId()
                    );
                }
            }

            lpw.dismiss();
        });

        // Fires on every way of closing, so the full-screen event is posted even when nothing was
        // picked.
        lpw.setOnDismissListener(PrinterCustomizationPopupGenerator::fullScreen);

        lpw.show();
    }

    /**
     * Posts the same SET_FULLSCREEN BaseDialogFragmentEvent that ColorPopupGenerator posts on
     * dismissal.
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
