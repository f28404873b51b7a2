/*
 * Opens each of the app's dialog fragments through one static method per dialog, following the
 * same sequence. The method first asks CommonDialogUtils.existsFragment about a fixed tag string.
 * If that reports nothing, it builds the fragment with its newInstance factory, shows it through
 * the FragmentManager under the same tag and, for dialogs that report back, hands over the
 * caller's listener. The tag literal is both what the guard looks up and what show registers, so
 * each pair must stay identical for the duplicate check to match. Every method returns the new
 * fragment, or null when no new dialog was shown, and convenience overloads fill in defaults
 * before delegating to a full overload.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.av.ol.common.modules.printers.general.annotations.PrinterBrandType;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.VerifyByPinType;
import com.av.ol.kitchenapp.dialogs.AdditionalDataInNoteDialogFragment;
import com.av.ol.kitchenapp.dialogs.BarcodeScannerCameraTestDialogFragment;
import com.av.ol.kitchenapp.dialogs.BarcodeScannerCodeTypesDialogFragment;
import com.av.ol.kitchenapp.dialogs.BarcodeScannerHardwareTestDialogFragment;
import com.av.ol.kitchenapp.dialogs.BarcodeScannerHardwareVendorsDialogFragment;
import com.av.ol.kitchenapp.dialogs.BarcodeScannerScanItemsParameterDialogFragment;
import com.av.ol.kitchenapp.dialogs.BarcodeScannerScanningTypesDialogFragment;
import com.av.ol.kitchenapp.dialogs.BlockAppDialogFragment;
import com.av.ol.kitchenapp.dialogs.BrandsListDialogFragment;
import com.av.ol.kitchenapp.dialogs.ChangeViewTypeDialogFragment;
import com.av.ol.kitchenapp.dialogs.ColorsOptionsDialogFragment;
import com.av.ol.kitchenapp.dialogs.ConfirmMassPrintingDialogFragment;
import com.av.ol.kitchenapp.dialogs.CustomColorsOptionsDialogFragment;
import com.av.ol.kitchenapp.dialogs.CustomDatePickerFragment;
import com.av.ol.kitchenapp.dialogs.CustomHourMinutePickerFragment;
import com.av.ol.kitchenapp.dialogs.CustomizeLabelPrinterPrepAndPackCustomizeQrCodeDialogFragment;
import com.av.ol.kitchenapp.dialogs.CustomizeLabelStyleDialogFragment;
import com.av.ol.kitchenapp.dialogs.CustomizeReceiptCustomQrCodeTextDialogFragment;
import com.av.ol.kitchenapp.dialogs.CustomizeReceiptStyleDialogFragment;
import com.av.ol.kitchenapp.dialogs.DiscoveryAuresDialogFragment;
import com.av.ol.kitchenapp.dialogs.DiscoveryBluetoothDialogFragment;
import com.av.ol.kitchenapp.dialogs.DiscoveryCashinoDialogFragment;
import com.av.ol.kitchenapp.dialogs.DiscoveryEpsonDialogFragment;
import com.av.ol.kitchenapp.dialogs.DiscoveryStarDialogFragment;
import com.av.ol.kitchenapp.dialogs.DiscoveryUsbDialogFragment;
import com.av.ol.kitchenapp.dialogs.DiscoveryZebraBluetoothDialogFragment;
import com.av.ol.kitchenapp.dialogs.DiscoveryZebraWifiDialogFragment;
import com.av.ol.kitchenapp.dialogs.DisplayLabelDialogFragment;
import com.av.ol.kitchenapp.dialogs.DisplayReceiptPreviewDialogFragment;
import com.av.ol.kitchenapp.dialogs.FontsOptionsDialogFragment;
import com.av.ol.kitchenapp.dialogs.ImageListPreviewDialogFragment;
import com.av.ol.kitchenapp.dialogs.InputValueForLabelPrinterDialogFragment;
import com.av.ol.kitchenapp.dialogs.ItalianFiscalIpAddressDialogFragment;
import com.av.ol.kitchenapp.dialogs.LabelPrinterBrandsListDialogFragment;
import com.av.ol.kitchenapp.dialogs.NameVsShortNameDialogFragment;
import com.av.ol.kitchenapp.dialogs.NewOrdersAlarmSoundsVolumeDialogFragment;
import com.av.ol.kitchenapp.dialogs.NotificationSoundDialogFragment;
import com.av.ol.kitchenapp.dialogs.OptionsListDialogFragment;
import com.av.ol.kitchenapp.dialogs.OrderCancelDialogFragment;
import com.av.ol.kitchenapp.dialogs.OrderHistoryConfigDialogFragment;
import com.av.ol.kitchenapp.dialogs.OrderNoteVisibilityDialogFragment;
import com.av.ol.kitchenapp.dialogs.OrderTypesDialogFragment;
import com.av.ol.kitchenapp.dialogs.OutOfStockDialogFragment;
import com.av.ol.kitchenapp.dialogs.PrinterResultDialogFragment;
import com.av.ol.kitchenapp.dialogs.QuickCollectOrderTypesDialogFragment;
import com.av.ol.kitchenapp.dialogs.ReceiptPrinterCustomizationDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectBrandDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectBrandMultipleDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectCourierDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectOrderChangeDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectOrderStateDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectOrderTypeDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectPaymentTypeDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectRestaurantDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectRestaurantMultipleDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectStockChangeTypeDialogFragment;
import com.av.ol.kitchenapp.dialogs.SelectStockItemTypeDialogFragment;
import com.av.ol.kitchenapp.dialogs.SimpleIntervalFragment;
import com.av.ol.kitchenapp.dialogs.SoundInfoNotificationTypesDialogFragment;
import com.av.ol.kitchenapp.dialogs.SoundsVolumeDialogFragment;
import com.av.ol.kitchenapp.dialogs.StylesOptionsDialogFragment;
import com.av.ol.kitchenapp.dialogs.TagsListDialogFragment;
import com.av.ol.kitchenapp.dialogs.TimeShiftOptionsDialogFragment;
import com.av.ol.kitchenapp.dialogs.TimelineFilterDialogFragment;
import com.av.ol.kitchenapp.dialogs.VerifyByPinDialogFragment;
import com.av.ol.kitchenapp.dialogs.WarningColorsDialogFragment;
import com.av.ol.kitchenapp.interfaces.BarcodeScannerScanItemsParameterDialogListener;
import com.av.ol.kitchenapp.interfaces.BlockAppDialogListener;
import com.av.ol.kitchenapp.interfaces.BrandsDialogListener;
import com.av.ol.kitchenapp.interfaces.CancelOrderListener;
import com.av.ol.kitchenapp.interfaces.ChangeInputValueForLabelPrinterListener;
import com.av.ol.kitchenapp.interfaces.ChangeOrderNoteListener;
import com.av.ol.kitchenapp.interfaces.ChangeTextValueListener;
import com.av.ol.kitchenapp.interfaces.ChangeViewTypeListener;
import com.av.ol.kitchenapp.interfaces.ConfirmMassPrintingDialogListener;
import com.av.ol.kitchenapp.interfaces.CustomIntervalClickListener;
import com.av.ol.kitchenapp.interfaces.CustomItemClickListener;
import com.av.ol.kitchenapp.interfaces.CustomOrderTypeClickListener;
import com.av.ol.kitchenapp.interfaces.CustomizeLabelPrinterPrepAndPackCustomQrCodeListener;
import com.av.ol.kitchenapp.interfaces.CustomizeReceiptPrinterCustomQrCodeTextListener;
import com.av.ol.kitchenapp.interfaces.DatePickerListener;
import com.av.ol.kitchenapp.interfaces.DialogIntOptionListener;
import com.av.ol.kitchenapp.interfaces.DialogListener;
import com.av.ol.kitchenapp.interfaces.DialogSoundInfoNotificationListener;
import com.av.ol.kitchenapp.interfaces.DialogStringOptionListener;
import com.av.ol.kitchenapp.interfaces.DiscoveryEpsonListener;
import com.av.ol.kitchenapp.interfaces.DiscoveryGeneralListener;
import com.av.ol.kitchenapp.interfaces.DiscoveryZebraBluetoothListener;
import com.av.ol.kitchenapp.interfaces.DiscoveryZebraWifiListener;
import com.av.ol.kitchenapp.interfaces.HourMinutePickerListener;
import com.av.ol.kitchenapp.interfaces.ItFiscalIpAddressDialogListener;
import com.av.ol.kitchenapp.interfaces.NewOrdersAlarmSoundsVolumeDialogListener;
import com.av.ol.kitchenapp.interfaces.ReceiptPrinterCustomizationListener;
import com.av.ol.kitchenapp.interfaces.SelectBrandDialogListener;
import com.av.ol.kitchenapp.interfaces.SelectBrandMultipleDialogListener;
import com.av.ol.kitchenapp.interfaces.SelectCourierListener;
import com.av.ol.kitchenapp.interfaces.SelectOrderChangeListener;
import com.av.ol.kitchenapp.interfaces.SelectOrderStateListener;
import com.av.ol.kitchenapp.interfaces.SelectOrderTypeListener;
import com.av.ol.kitchenapp.interfaces.SelectPaymentTypeListener;
import com.av.ol.kitchenapp.interfaces.SelectRestaurantDialogListener;
import com.av.ol.kitchenapp.interfaces.SelectRestaurantMultipleDialogListener;
import com.av.ol.kitchenapp.interfaces.SelectStockChangeTypeDialogListener;
import com.av.ol.kitchenapp.interfaces.SelectStockItemTypeDialogListener;
import com.av.ol.kitchenapp.interfaces.TagItemClickListener;
import com.av.ol.kitchenapp.interfaces.TimelineFilterListener;
import com.av.ol.kitchenapp.interfaces.ValueChangeListener;
import com.av.ol.kitchenapp.interfaces.VerifyByPinListener;
import com.av.ol.kitchenapp.model.holders.ModelBrand;
import com.av.ol.kitchenapp.model.holders.ModelBrandToSelect;
import com.av.ol.kitchenapp.model.holders.ModelItemType;
import com.av.ol.kitchenapp.model.holders.ModelRestaurant;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderChange;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderState;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderType;
import com.av.ol.kitchenapp.model.holders.ModelSearchPaymentType;
import com.av.ol.kitchenapp.model.list.ModelDialogItem;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.TagItem;
import com.av.ol.kitchenapp.model.main.User;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.pickpack.dialogs.PickPackCodeTypesDialogFragment;
import com.av.ol.kitchenapp.modules.pickpack.dialogs.PickPackInfoDialogFragment;
import com.av.ol.kitchenapp.modules.pickpack.dialogs.PickPackOrderDialogFragment;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackDialogInfoListener;
import com.av.ol.kitchenapp.modules.pickpack.model.holders.PickPackStatusHolder;
import com.av.ol.kitchenapp.modules.preppack.dialogs.PrepPackCodeTypesDialogFragment;
import com.av.ol.kitchenapp.modules.preppack.dialogs.PrepPackInfoDialogFragment;
import com.av.ol.kitchenapp.modules.preppack.dialogs.PrepPackOrderDialogFragment;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackDialogInfoListener;
import com.av.ol.kitchenapp.modules.preppack.model.holders.PrepPackStatusHolder;
import com.av.ol.kitchenapp.modules.qascan.dialogs.QaScanCodeTypesDialogFragment;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;
import com.av.ol.kitchenapp.printers.receipt.usb.models.errors.ModelUsbPrinterError;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds no state of its own. Every method is static, and the only thing linking one call to the
 * next is what the passed FragmentManager holds under each tag, so whether a dialog opens depends
 * on that manager, not on anything remembered here.
 */
public class DialogUtils {

    /**
     * Opens the generic options list, passing type, items, current and title to the factory
     * unchanged; title is an int. Every list type shares the tag "fragment_list", so while any
     * list is open a request for a list of a different type returns null instead of stacking a
     * second list.
     */
    public static OptionsListDialogFragment displayList(FragmentManager fragmentManager, int type, ArrayList<ModelDialogItem> items, int current, int title, CustomItemClickListener listener) {
        // The guard below and the show call use the same literal. If one were renamed without the
        // other, the lookup would no longer find the shown dialog and repeated calls would each
        // open a new one.
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_list")) {
            OptionsListDialogFragment fragment = OptionsListDialogFragment.newInstance(type, items, current, title);
            fragment.show(fragmentManager, "fragment_list");
            // The listener is attached to the same instance that was just passed to show. A caller
            // therefore gets back an instance that already carries its listener, and no listener
            // is ever given to a dialog that was already open.
            fragment.setListener(listener);
            // Returning the instance lets the caller keep a handle on the shown dialog. The null
            // below tells the caller that nothing new was shown and that its listener went
            // nowhere, so every caller has to allow for null.
            return fragment;
        }
        return null;
    }

    /**
     * Forwards the tag items and the details flag to the factory, and clicks come back through
     * TagItemClickListener. Only one tag filter can be open at a time: a second call while one is
     * showing returns null, and its tagItems are not displayed.
     */
    public static TagsListDialogFragment filterByTags(FragmentManager fragmentManager, ArrayList<TagItem> tagItems, boolean details, TagItemClickListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_tags_list")) {
            TagsListDialogFragment fragment = TagsListDialogFragment.newInstance(tagItems, details);
            fragment.show(fragmentManager, "fragment_tags_list");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * The factory takes no arguments, so whatever the brand filter lists is decided inside the
     * fragment. Its tag differs from the label printer brand list near the end of this class, so
     * those two dialogs are guarded separately even though both report through
     * BrandsDialogListener.
     */
    public static BrandsListDialogFragment filterByBrands(FragmentManager fragmentManager, BrandsDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_brands_list")) {
            BrandsListDialogFragment fragment = BrandsListDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_brands_list");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * No data reaches the factory, and the edited text comes back through ChangeTextValueListener.
     * The tag ends in "_list" although the method name does not, so anything else looking this
     * dialog up by tag must use the literal exactly as written here.
     */
    public static AdditionalDataInNoteDialogFragment changeAdditionalDataInNote(FragmentManager fragmentManager, ChangeTextValueListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_additional_data_in_note_list")) {
            AdditionalDataInNoteDialogFragment fragment = AdditionalDataInNoteDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_additional_data_in_note_list");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * First of three barcode-scanner option dialogs that all report a string choice through
     * DialogStringOptionListener. Each uses its own tag, so this guard does not stop the
     * hardware-vendor or code-type dialog from opening while this one is shown.
     */
    public static BarcodeScannerScanningTypesDialogFragment changeBarcodeScannerScanningTypes(FragmentManager fragmentManager, DialogStringOptionListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_barcode_scanner_scanning_types")) {
            BarcodeScannerScanningTypesDialogFragment fragment = BarcodeScannerScanningTypesDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_barcode_scanner_scanning_types");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Same shape as the scanning-types dialog, with its own tag. A caller reusing one
     * DialogStringOptionListener for several of these dialogs has to tell the answers apart
     * itself, because nothing in this method marks which dialog produced a value.
     */
    public static BarcodeScannerHardwareVendorsDialogFragment changeBarcodeScannerHardwareVendors(FragmentManager fragmentManager, DialogStringOptionListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_barcode_scanner_hardware_vendors")) {
            BarcodeScannerHardwareVendorsDialogFragment fragment = BarcodeScannerHardwareVendorsDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_barcode_scanner_hardware_vendors");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Code-type choice for the barcode scanner, reported as a string. The pick-pack, prep-pack and
     * QA-scan code-type dialogs further down use the same listener type but different tags and
     * fragments.
     */
    public static BarcodeScannerCodeTypesDialogFragment changeBarcodeScannerCodeTypes(FragmentManager fragmentManager, DialogStringOptionListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_barcode_scanner_code_types")) {
            BarcodeScannerCodeTypesDialogFragment fragment = BarcodeScannerCodeTypesDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_barcode_scanner_code_types");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * A test dialog with no listener parameter, so the caller gets back only the instance. Any
     * outcome of the camera test stays inside the fragment, as far as this method is concerned.
     */
    public static BarcodeScannerCameraTestDialogFragment displayBarcodeScannerCameraTest(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_barcode_scanner_camera_test")) {
            BarcodeScannerCameraTestDialogFragment fragment = BarcodeScannerCameraTestDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_barcode_scanner_camera_test");
            return fragment;
        }
        return null;
    }

    /**
     * Hardware counterpart of the camera test, with a separate tag. Both test dialogs can
     * therefore be requested independently, and neither one's guard blocks the other.
     */
    public static BarcodeScannerHardwareTestDialogFragment displayBarcodeScannerHardwareTest(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_barcode_scanner_hardware_test")) {
            BarcodeScannerHardwareTestDialogFragment fragment = BarcodeScannerHardwareTestDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_barcode_scanner_hardware_test");
            return fragment;
        }
        return null;
    }

    /**
     * Visibility changes for the order note come back through ChangeOrderNoteListener. A repeat
     * request while the dialog is open returns null, and the new listener is not attached to the
     * dialog already showing.
     */
    public static OrderNoteVisibilityDialogFragment changeOrderNoteVisibility(FragmentManager fragmentManager, ChangeOrderNoteListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_order_note_visibility")) {
            OrderNoteVisibilityDialogFragment fragment = OrderNoteVisibilityDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_order_note_visibility");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Order-type filter reporting through CustomOrderTypeClickListener. The quick-collect list
     * below reuses that listener type but has its own tag, so the two order-type dialogs are
     * guarded independently.
     */
    public static OrderTypesDialogFragment filterByOrderTypes(FragmentManager fragmentManager, CustomOrderTypeClickListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_order_types")) {
            OrderTypesDialogFragment fragment = OrderTypesDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_order_types");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Quick-collect variant of the order-type list. It has no input arguments, and choices reach
     * the caller only through the listener set after show.
     */
    public static QuickCollectOrderTypesDialogFragment displayQuickCollectOrderTypesList(FragmentManager fragmentManager, CustomOrderTypeClickListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_quick_collect_order_types")) {
            QuickCollectOrderTypesDialogFragment fragment = QuickCollectOrderTypesDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_quick_collect_order_types");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Lets the user pick the notification types that play sound information, reporting through
     * DialogSoundInfoNotificationListener. One instance at a time under
     * "fragment_sound_info_notification_types".
     */
    public static SoundInfoNotificationTypesDialogFragment displaySoundInfoNotificationTypes(FragmentManager fragmentManager, DialogSoundInfoNotificationListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_sound_info_notification_types")) {
            SoundInfoNotificationTypesDialogFragment fragment = SoundInfoNotificationTypesDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_sound_info_notification_types");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Shows a label preview built from content. If a preview is already open, a second call with
     * new content returns null and the open dialog keeps its earlier content. For example,
     * previewing label A and then label B before closing A leaves A on screen.
     */
    public static DisplayLabelDialogFragment displayLabelPreview(FragmentManager fragmentManager, String content) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_display_label")) {
            DisplayLabelDialogFragment fragment = DisplayLabelDialogFragment.newInstance(content);
            fragment.show(fragmentManager, "fragment_display_label");
            return fragment;
        }
        return null;
    }

    /**
     * Zebra printer discovery over Wi-Fi, reporting through its own DiscoveryZebraWifiListener
     * type. The Bluetooth variant below has a separate tag, so both discovery dialogs can be
     * requested without one blocking the other.
     */
    public static DiscoveryZebraWifiDialogFragment displayDiscoveryZebraWifi(FragmentManager fragmentManager, DiscoveryZebraWifiListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_discovery_zebra_wifi")) {
            DiscoveryZebraWifiDialogFragment fragment = DiscoveryZebraWifiDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_discovery_zebra_wifi");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Bluetooth variant of Zebra discovery, with its own listener type and tag. Unlike the general
     * discovery dialogs further down, no PrinterBrandType or target is passed to this factory.
     */
    public static DiscoveryZebraBluetoothDialogFragment displayDiscoveryZebraBluetooth(FragmentManager fragmentManager, DiscoveryZebraBluetoothListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_discovery_zebra_bluetooth")) {
            DiscoveryZebraBluetoothDialogFragment fragment = DiscoveryZebraBluetoothDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_discovery_zebra_bluetooth");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Display-only colour options with no listener, so any change made there is handled inside the
     * fragment. The caller can only hold the returned instance.
     */
    public static ColorsOptionsDialogFragment displayColorsOptions(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_colors_options")) {
            ColorsOptionsDialogFragment fragment = ColorsOptionsDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_colors_options");
            return fragment;
        }
        return null;
    }

    /**
     * colors is a varargs parameter. A call with no colours after the listener passes an empty
     * array, not null, while a call such as (fm, listener, c1, c2) gives the factory the
     * two-element array {c1, c2}.
     */
    public static CustomColorsOptionsDialogFragment displayCustomColorsOptions(FragmentManager fragmentManager, ValueChangeListener listener, int... colors) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_custom_colors_options")) {
            CustomColorsOptionsDialogFragment fragment =  CustomColorsOptionsDialogFragment.newInstance(colors);
            fragment.show(fragmentManager, "fragment_custom_colors_options");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Font options dialog without a listener or arguments, guarded by "fragment_fonts_options" so
     * repeated taps open only one.
     */
    public static FontsOptionsDialogFragment displayFontsOptions(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_fonts_options")) {
            FontsOptionsDialogFragment fragment = FontsOptionsDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_fonts_options");
            return fragment;
        }
        return null;
    }

    /**
     * Style options dialog, following the same no-argument, no-listener pattern as the colour and
     * font options above.
     */
    public static StylesOptionsDialogFragment displayStylesOptions(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_styles_options")) {
            StylesOptionsDialogFragment fragment = StylesOptionsDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_styles_options");
            return fragment;
        }
        return null;
    }


    /**
     * Delegates with -1 as lastInterval, so it follows the same guarded path and shares the same
     * tag as the full overload below.
     */
    public static SimpleIntervalFragment displayIntervalDialog(FragmentManager fragmentManager, int intervalDialogType, CustomIntervalClickListener listener) {
        return displayIntervalDialog(fragmentManager, intervalDialogType, -1, listener);
    }

    /**
     * Both interval overloads share one tag, so only one interval dialog exists at a time,
     * regardless of intervalDialogType or lastInterval.
     */
    public static SimpleIntervalFragment displayIntervalDialog(FragmentManager fragmentManager, int intervalDialogType, int lastInterval, CustomIntervalClickListener listener) {
        // intervalDialogType and lastInterval both go into newInstance. When a dialog is already
        // open, both values and the listener are dropped and null is returned, so a caller that
        // needs its own listener active must check for null.
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_interval_dialog")) {
            SimpleIntervalFragment fragment = SimpleIntervalFragment.newInstance(intervalDialogType, lastInterval);
            fragment.show(fragmentManager, "fragment_interval_dialog");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Label style customisation with no listener or arguments. Its tag is separate from the
     * receipt style dialog further down.
     */
    public static CustomizeLabelStyleDialogFragment customizeLabelStyle(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_customize_label_style")) {
            CustomizeLabelStyleDialogFragment fragment = CustomizeLabelStyleDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_customize_label_style");
            return fragment;
        }
        return null;
    }

    /**
     * Builds a SoundsVolumeDialogFragment under "fragment_notification_sound_volume". That tag
     * differs from the new-orders alarm volume dialog at the end of the class, so the two volume
     * dialogs are guarded independently.
     */
    public static SoundsVolumeDialogFragment displayNotificationSoundVolume(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_notification_sound_volume")) {
            SoundsVolumeDialogFragment fragment = SoundsVolumeDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_notification_sound_volume");
            return fragment;
        }
        return null;
    }

    /**
     * Sound selection reporting through the generic DialogListener rather than a dialog-specific
     * interface.
     */
    public static NotificationSoundDialogFragment displayNotificationSound(FragmentManager fragmentManager, DialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_notification_sound")) {
            NotificationSoundDialogFragment fragment = NotificationSoundDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_notification_sound");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Forwards the couriers list and the selection index unchanged. This method does not compare
     * selection with the list size.
     */
    public static SelectCourierDialogFragment selectCourier(FragmentManager fragmentManager, ArrayList<User> couriers, int selection, SelectCourierListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_courier")) {
            SelectCourierDialogFragment fragment = SelectCourierDialogFragment.newInstance(couriers, selection);
            fragment.show(fragmentManager, "fragment_select_courier");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * The current ModelSearchOrderType goes to the factory, and the chosen type comes back through
     * SelectOrderTypeListener. The parameter is named type here and in the order-state method,
     * though the model classes differ.
     */
    public static SelectOrderTypeDialogFragment selectOrderType(FragmentManager fragmentManager, ModelSearchOrderType type, SelectOrderTypeListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_order_type")) {
            SelectOrderTypeDialogFragment fragment = SelectOrderTypeDialogFragment.newInstance(type);
            fragment.show(fragmentManager, "fragment_select_order_type");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Order-state counterpart of the order-type picker, taking a ModelSearchOrderState and
     * reporting through SelectOrderStateListener under its own tag.
     */
    public static SelectOrderStateDialogFragment selectOrderState(FragmentManager fragmentManager, ModelSearchOrderState type, SelectOrderStateListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_order_state")) {
            SelectOrderStateDialogFragment fragment = SelectOrderStateDialogFragment.newInstance(type);
            fragment.show(fragmentManager, "fragment_select_order_state");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Single restaurant selection built from one Venue. The multi-select restaurant dialog below
     * uses a different tag, so a single-select and a multi-select restaurant dialog do not block
     * each other.
     */
    public static SelectRestaurantDialogFragment selectRestaurant(FragmentManager fragmentManager, Venue venue, SelectRestaurantDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_restaurant")) {
            SelectRestaurantDialogFragment fragment = SelectRestaurantDialogFragment.newInstance(venue);
            fragment.show(fragmentManager, "fragment_select_restaurant");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Single-brand selection taking one ModelBrand, under "fragment_select_brand". The
     * multi-select version below is separate, taking a list of ModelBrandToSelect and using the
     * tag with the "_multiple" suffix.
     */
    public static SelectBrandDialogFragment selectBrands(FragmentManager fragmentManager, ModelBrand brands, SelectBrandDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_brand")) {
            SelectBrandDialogFragment fragment = SelectBrandDialogFragment.newInstance(brands);
            fragment.show(fragmentManager, "fragment_select_brand");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * The currently selected stock change type is passed as an int and forwarded unchanged. The
     * user's choice returns through SelectStockChangeTypeDialogListener.
     */
    public static SelectStockChangeTypeDialogFragment selectStockChangeTypes(FragmentManager fragmentManager, int current, SelectStockChangeTypeDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_stock_change_type")) {
            SelectStockChangeTypeDialogFragment fragment = SelectStockChangeTypeDialogFragment.newInstance(current);
            fragment.show(fragmentManager, "fragment_select_stock_change_type");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Stock item types are passed as a single ModelItemType holder, and the answer returns through
     * SelectStockItemTypeDialogListener.
     */
    public static SelectStockItemTypeDialogFragment selectStockItemTypes(FragmentManager fragmentManager, ModelItemType itemTypes, SelectStockItemTypeDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_stock_item_type")) {
            SelectStockItemTypeDialogFragment fragment = SelectStockItemTypeDialogFragment.newInstance(itemTypes);
            fragment.show(fragmentManager, "fragment_select_stock_item_type");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Multi-select restaurants, taking the full list of ModelRestaurant entries to choose from.
     * The list reaches the fragment only through newInstance.
     */
    public static SelectRestaurantMultipleDialogFragment selectMultipleRestaurants(FragmentManager fragmentManager, ArrayList<ModelRestaurant> venuesToSelect, SelectRestaurantMultipleDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_restaurant_multiple")) {
            SelectRestaurantMultipleDialogFragment fragment = SelectRestaurantMultipleDialogFragment.newInstance(venuesToSelect);
            fragment.show(fragmentManager, "fragment_select_restaurant_multiple");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Multi-select brands, the list counterpart of selectBrands, with its own tag and listener
     * interface.
     */
    public static SelectBrandMultipleDialogFragment selectMultipleBrands(FragmentManager fragmentManager, ArrayList<ModelBrandToSelect> brandsToSelect, SelectBrandMultipleDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_brand_multiple")) {
            SelectBrandMultipleDialogFragment fragment = SelectBrandMultipleDialogFragment.newInstance(brandsToSelect);
            fragment.show(fragmentManager, "fragment_select_brand_multiple");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Inserts null as selectedDay. It sits second in the full overload, between minimum and
     * maximum, not last, so the argument order must be kept when editing either overload.
     */
    public static CustomDatePickerFragment displayDatePicker(FragmentManager fragmentManager, Calendar mininmumDate, Calendar maximumDate, int selectedType, DatePickerListener listener) {
        return displayDatePicker(fragmentManager, mininmumDate, null, maximumDate, selectedType, listener);
    }

    /**
     * The three Calendar values and selectedType reach newInstance in declared order. Both
     * overloads share "fragment_date_picker", so only one date picker is open at a time, whichever
     * overload opened it.
     */
    public static CustomDatePickerFragment displayDatePicker(FragmentManager fragmentManager, Calendar mininmumDate, Calendar selectedDay, Calendar maximumDate, int selectedType, DatePickerListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_date_picker")) {
            CustomDatePickerFragment fragment = CustomDatePickerFragment.newInstance(mininmumDate, selectedDay, maximumDate, selectedType);
            fragment.show(fragmentManager, "fragment_date_picker");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Time picker taking the day, a selection type and the is24h flag. Its tag differs from the
     * date picker's, so a time picker can be requested while a date picker is showing.
     */
    public static CustomHourMinutePickerFragment displayHourMinutePicker(FragmentManager fragmentManager, Calendar selectedDay, int selectedType, boolean is24h, HourMinutePickerListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_hour_minute_picker")) {
            CustomHourMinutePickerFragment fragment = CustomHourMinutePickerFragment.newInstance(selectedDay, selectedType, is24h);
            fragment.show(fragmentManager, "fragment_hour_minute_picker");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Column configuration for order history, without a listener. The tag carries a "select_"
     * prefix that the method name lacks, and that literal is what the guard checks.
     */
    public static OrderHistoryConfigDialogFragment configOrderHistoryColumns(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_order_history_config")) {
            OrderHistoryConfigDialogFragment fragment = OrderHistoryConfigDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_select_order_history_config");
            return fragment;
        }
        return null;
    }

    /**
     * printerKey is forwarded to the factory. The tag does not include the key, so while a style
     * dialog for one printer is open, a request for another printer's key returns null.
     */
    public static CustomizeReceiptStyleDialogFragment customizeReceiptStyle(FragmentManager fragmentManager, String printerKey) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_customize_receipt_style")) {
            CustomizeReceiptStyleDialogFragment fragment = CustomizeReceiptStyleDialogFragment.newInstance(printerKey);
            fragment.show(fragmentManager, "fragment_customize_receipt_style");
            return fragment;
        }
        return null;
    }

    /**
     * Custom QR code text for receipts, reported back through
     * CustomizeReceiptPrinterCustomQrCodeTextListener.
     */
    public static CustomizeReceiptCustomQrCodeTextDialogFragment customizeReceiptPrinterCustomQrCodeText(FragmentManager fragmentManager, CustomizeReceiptPrinterCustomQrCodeTextListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_customize_receipt_custom_qr_code_text")) {
            CustomizeReceiptCustomQrCodeTextDialogFragment fragment = CustomizeReceiptCustomQrCodeTextDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_customize_receipt_custom_qr_code_text");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Prep-and-pack QR customisation for the label printer. Its tag ends in "_text" like the
     * receipt QR tag, but the two literals differ, so they are guarded separately.
     */
    public static CustomizeLabelPrinterPrepAndPackCustomizeQrCodeDialogFragment customizeLabelPrinterPrepAndPackCustomizeQrCode(FragmentManager fragmentManager, CustomizeLabelPrinterPrepAndPackCustomQrCodeListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_customize_label_printer_prep_and_pack_customize_qr_code_text")) {
            CustomizeLabelPrinterPrepAndPackCustomizeQrCodeDialogFragment fragment = CustomizeLabelPrinterPrepAndPackCustomizeQrCodeDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_customize_label_printer_prep_and_pack_customize_qr_code_text");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * General receipt printer customisation, reporting through
     * ReceiptPrinterCustomizationListener. It is distinct from the style and QR dialogs above,
     * each of which has its own tag.
     */
    public static ReceiptPrinterCustomizationDialogFragment customizeReceiptPrinter(FragmentManager fragmentManager, ReceiptPrinterCustomizationListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_customize_receipt_printer")) {
            ReceiptPrinterCustomizationDialogFragment fragment = ReceiptPrinterCustomizationDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_customize_receipt_printer");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * The brand is fixed to PrinterBrandType.STAR by this method, and only target comes from the
     * caller. The same pattern, a brand constant plus the caller's target, is used by the
     * Bluetooth, Epson, Cashino, USB and Aures discovery methods below.
     */
    public static DiscoveryStarDialogFragment displayDiscoveryStar(FragmentManager fragmentManager, int target, DiscoveryGeneralListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_discovery_star")) {
            DiscoveryStarDialogFragment fragment = DiscoveryStarDialogFragment.newInstance(PrinterBrandType.STAR, target);
            fragment.show(fragmentManager, "fragment_discovery_star");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * totalPages and data are passed separately. This method does not derive the page count from
     * the list; both values go to the factory as given.
     */
    public static ConfirmMassPrintingDialogFragment confirmMassPrinting(FragmentManager fragmentManager, int totalPages, ArrayList<ModelMassPrinting> data,  ConfirmMassPrintingDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_confirm_mass_printing")) {
            ConfirmMassPrintingDialogFragment fragment = ConfirmMassPrintingDialogFragment.newInstance(totalPages, data);
            fragment.show(fragmentManager, "fragment_confirm_mass_printing");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Receipt preview for one Order, printed as printerType. If a preview is already open under
     * "fragment_print_preview", a preview for a different order returns null and is not shown.
     */
    public static DisplayReceiptPreviewDialogFragment displayPrintReceiptPreview(FragmentManager fragmentManager, Order model, int printerType) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_print_preview")) {
            DisplayReceiptPreviewDialogFragment fragment = DisplayReceiptPreviewDialogFragment.newInstance(model, printerType);
            fragment.show(fragmentManager, "fragment_print_preview");
            return fragment;
        }
        return null;
    }

    /**
     * Only a ModelUsbPrinterError yields a dialog: its message comes from formatMessage(ctx), with
     * the status-button string as title. Any other object, and null, since instanceof is false for
     * null, returns null without touching the FragmentManager. A null result can therefore mean
     * either an unhandled error type or a result dialog already open.
     */
    public static PrinterResultDialogFragment displayPrinterResult(Context ctx, FragmentManager fragmentManager, Object error) {
        if(error instanceof ModelUsbPrinterError) {
            // ctx is used only to format the USB error text. The fragment itself receives a
            // ready-made String.
            return displayPrinterResult(fragmentManager, R.string.settings_dialog_status_btn, ((ModelUsbPrinterError) error).formatMessage(ctx));
        }
        return null;
    }

    /**
     * Passes 0 as the title into the full overload. The fragment receives that 0 exactly as given,
     * and the message is unchanged.
     */
    public static PrinterResultDialogFragment displayPrinterResult(FragmentManager fragmentManager, String message) {
        return displayPrinterResult(fragmentManager, 0, message);
    }

    /**
     * All three printer-result overloads end here and share "fragment_printer_result". A second
     * result arriving while one is shown is dropped: for example, two failed prints in quick
     * succession display only the first message.
     */
    public static PrinterResultDialogFragment displayPrinterResult(FragmentManager fragmentManager, int title, String message) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_printer_result")) {
            PrinterResultDialogFragment dialog = PrinterResultDialogFragment.newInstance(title, message);
            dialog.show(fragmentManager, "fragment_printer_result");
            return dialog;
        }
        return null;
    }

    /**
     * Bluetooth printer discovery passing PrinterBrandType.BLUETOOTH and the caller's target. It
     * reports through the shared DiscoveryGeneralListener, as Star, Cashino, USB and Aures
     * discovery do.
     */
    public static DiscoveryBluetoothDialogFragment displayDiscoveryBluetooth(FragmentManager fragmentManager, int target, DiscoveryGeneralListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_discovery_bluetooth")) {
            DiscoveryBluetoothDialogFragment fragment = DiscoveryBluetoothDialogFragment.newInstance(PrinterBrandType.BLUETOOTH, target);
            fragment.show(fragmentManager, "fragment_discovery_bluetooth");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Epson discovery is the only brand-constant discovery here with its own listener type,
     * DiscoveryEpsonListener. A caller cannot reuse a DiscoveryGeneralListener for it.
     */
    public static DiscoveryEpsonDialogFragment displayDiscoveryEpson(FragmentManager fragmentManager, int target, DiscoveryEpsonListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_discovery_epson")) {
            DiscoveryEpsonDialogFragment fragment = DiscoveryEpsonDialogFragment.newInstance(PrinterBrandType.EPSON, target);
            fragment.show(fragmentManager, "fragment_discovery_epson");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Cashino discovery, following the Star pattern with PrinterBrandType.CASHINO and a separate
     * tag.
     */
    public static DiscoveryCashinoDialogFragment displayDiscoveryCashino(FragmentManager fragmentManager, int target, DiscoveryGeneralListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_discovery_cashino")) {
            DiscoveryCashinoDialogFragment fragment = DiscoveryCashinoDialogFragment.newInstance(PrinterBrandType.CASHINO, target);
            fragment.show(fragmentManager, "fragment_discovery_cashino");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * USB discovery with PrinterBrandType.USB. Each discovery method uses a distinct tag, so
     * discovery dialogs for different brands do not block one another.
     */
    public static DiscoveryUsbDialogFragment displayDiscoveryUsb(FragmentManager fragmentManager, int target, DiscoveryGeneralListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_discovery_usb")) {
            DiscoveryUsbDialogFragment fragment = DiscoveryUsbDialogFragment.newInstance(PrinterBrandType.USB, target);
            fragment.show(fragmentManager, "fragment_discovery_usb");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Aures discovery with PrinterBrandType.AURES, reporting through DiscoveryGeneralListener.
     */
    public static DiscoveryAuresDialogFragment displayDiscoveryAures(FragmentManager fragmentManager, int target, DiscoveryGeneralListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_discovery_aures")) {
            DiscoveryAuresDialogFragment fragment = DiscoveryAuresDialogFragment.newInstance(PrinterBrandType.AURES, target);
            fragment.show(fragmentManager, "fragment_discovery_aures");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Takes the current ModelSearchOrderChange and reports the new choice through
     * SelectOrderChangeListener.
     */
    public static SelectOrderChangeDialogFragment selectOrderChange(FragmentManager fragmentManager, ModelSearchOrderChange orderChange, SelectOrderChangeListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_order_change")) {
            SelectOrderChangeDialogFragment fragment = SelectOrderChangeDialogFragment.newInstance(orderChange);
            fragment.show(fragmentManager, "fragment_select_order_change");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Payment-type filter built from a ModelSearchPaymentType, following the same
     * select-and-report pattern as the order type, state and change pickers.
     */
    public static SelectPaymentTypeDialogFragment selectPaymentType(FragmentManager fragmentManager, ModelSearchPaymentType paymentType, SelectPaymentTypeListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_select_payment_type")) {
            SelectPaymentTypeDialogFragment fragment = SelectPaymentTypeDialogFragment.newInstance(paymentType);
            fragment.show(fragmentManager, "fragment_select_payment_type");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * actionFilter is the current timeline filter value as an int. It is forwarded unchanged, and
     * the new value comes back through TimelineFilterListener.
     */
    public static TimelineFilterDialogFragment displayTimelineFilter(FragmentManager fragmentManager, int actionFilter, TimelineFilterListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_timeline_filter")) {
            TimelineFilterDialogFragment fragment = TimelineFilterDialogFragment.newInstance(actionFilter);
            fragment.show(fragmentManager, "fragment_timeline_filter");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * IP address entry for the Italian fiscal printer, with the result returned through
     * ItFiscalIpAddressDialogListener.
     */
    public static ItalianFiscalIpAddressDialogFragment displayItalianFiscalIpAddress(FragmentManager fragmentManager, ItFiscalIpAddressDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_italian_fiscal_ip_address")) {
            ItalianFiscalIpAddressDialogFragment fragment = ItalianFiscalIpAddressDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_italian_fiscal_ip_address");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Defaults dialogType to VerifyByPinType.ALL_USERS and delegates to the overload below.
     */
    public static VerifyByPinDialogFragment verifyByPin(FragmentManager fragmentManager, VerifyByPinListener listener) {
        return verifyByPin(fragmentManager, VerifyByPinType.ALL_USERS, listener);
    }

    /**
     * Every PIN dialog type shares "fragment_verify_by_pin", so while a PIN prompt of one type is
     * open, a request for another type returns null and its listener is never attached.
     */
    public static VerifyByPinDialogFragment verifyByPin(FragmentManager fragmentManager, int dialogType, VerifyByPinListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_verify_by_pin")) {
            VerifyByPinDialogFragment fragment = VerifyByPinDialogFragment.newInstance(dialogType);
            fragment.show(fragmentManager, "fragment_verify_by_pin");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * orderID and notes go to the factory. Only one cancel dialog exists at a time: asking to
     * cancel order 42 while the dialog for order 17 is open returns null, and order 42 gets no
     * dialog.
     */
    public static OrderCancelDialogFragment cancelOrder(FragmentManager fragmentManager, int orderID, String notes, CancelOrderListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_cancel_order")) {
            OrderCancelDialogFragment fragment = OrderCancelDialogFragment.newInstance(orderID, notes);
            fragment.show(fragmentManager, "fragment_cancel_order");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Warning colour settings, with no arguments and no listener.
     */
    public static WarningColorsDialogFragment displayWarningColors(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_warning_colors")) {
            WarningColorsDialogFragment fragment = WarningColorsDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_warning_colors");
            return fragment;
        }
        return null;
    }

    /**
     * Name versus short-name display customisation, with no listener attached.
     */
    public static NameVsShortNameDialogFragment displayNameVsShortNameCustomization(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_name_vs_short_name")) {
            NameVsShortNameDialogFragment fragment = NameVsShortNameDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_name_vs_short_name");
            return fragment;
        }
        return null;
    }

    /**
     * Time shift choice reported as an int through DialogIntOptionListener.
     */
    public static TimeShiftOptionsDialogFragment displayTimeShiftOptions(FragmentManager fragmentManager, DialogIntOptionListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_time_shift_options")) {
            TimeShiftOptionsDialogFragment fragment = TimeShiftOptionsDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_time_shift_options");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Lists out-of-stock items. The factory takes no arguments, so the dialog's content is decided
     * inside the fragment.
     */
    public static OutOfStockDialogFragment displayOutOfStockItems(FragmentManager fragmentManager) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_out_of_stock_items")) {
            OutOfStockDialogFragment fragment = OutOfStockDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_out_of_stock_items");
            return fragment;
        }
        return null;
    }

    /**
     * Block dialog whose outcome returns through BlockAppDialogListener. While it is open, repeat
     * calls return null instead of stacking further block dialogs.
     */
    public static BlockAppDialogFragment blockApp(FragmentManager fragmentManager, BlockAppDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_block_app")) {
            BlockAppDialogFragment fragment = BlockAppDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_block_app");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * View type change, reported through ChangeViewTypeListener.
     */
    public static ChangeViewTypeDialogFragment changeViewTypeValue(FragmentManager fragmentManager, ChangeViewTypeListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_change_view_type_value")) {
            ChangeViewTypeDialogFragment fragment = ChangeViewTypeDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_change_view_type_value");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * colors here is a plain int array, not varargs as in displayCustomColorsOptions, so callers
     * build and pass the array themselves together with the image URL string.
     */
    public static ImageListPreviewDialogFragment displayImageListPreview(FragmentManager fragmentManager, String imageURL, int[] colors) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_image_list_preview")) {
            ImageListPreviewDialogFragment fragment = ImageListPreviewDialogFragment.newInstance(imageURL, colors);
            fragment.show(fragmentManager, "fragment_image_list_preview");
            return fragment;
        }
        return null;
    }

    /**
     * The order dialog is keyed only by its tag, not by orderID. The tag reads "pick_collect"
     * rather than "pick_pack", and that literal is what later calls are checked against.
     */
    public static PickPackOrderDialogFragment displayPickPackOrder(FragmentManager fragmentManager, int orderID) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_pick_collect_order")) {
            PickPackOrderDialogFragment fragment = PickPackOrderDialogFragment.newInstance(orderID);
            fragment.show(fragmentManager, "fragment_pick_collect_order");
            return fragment;
        }
        return null;
    }

    /**
     * Prep-pack counterpart of the order dialog, with tag "fragment_prep_collect_order". A second
     * order ID arriving while one is shown is not displayed.
     */
    public static PrepPackOrderDialogFragment displayPrepPackOrder(FragmentManager fragmentManager, int orderID) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_prep_collect_order")) {
            PrepPackOrderDialogFragment fragment = PrepPackOrderDialogFragment.newInstance(orderID);
            fragment.show(fragmentManager, "fragment_prep_collect_order");
            return fragment;
        }
        return null;
    }

    /**
     * Pick-pack code types, reported as a string through the same DialogStringOptionListener type
     * as the barcode scanner options, under its own tag.
     */
    public static PickPackCodeTypesDialogFragment changePickPackCodeTypes(FragmentManager fragmentManager, DialogStringOptionListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_pick_pack_code_types")) {
            PickPackCodeTypesDialogFragment fragment = PickPackCodeTypesDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_pick_pack_code_types");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * The current scan-items parameters are passed as a list of Integer. The edited result returns
     * through BarcodeScannerScanItemsParameterDialogListener.
     */
    public static BarcodeScannerScanItemsParameterDialogFragment changeBarcodeScannerScanItemsParameter(FragmentManager fragmentManager, ArrayList<Integer> scanItemsParameters, BarcodeScannerScanItemsParameterDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_barcode_scanner_scan_items_parameter")) {
            BarcodeScannerScanItemsParameterDialogFragment fragment = BarcodeScannerScanItemsParameterDialogFragment.newInstance(scanItemsParameters);
            fragment.show(fragmentManager, "fragment_barcode_scanner_scan_items_parameter");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Prep-pack code types, separate in tag and fragment from the pick-pack and QA-scan versions.
     */
    public static PrepPackCodeTypesDialogFragment changePrepPackCodeTypes(FragmentManager fragmentManager, DialogStringOptionListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_prep_pack_code_types")) {
            PrepPackCodeTypesDialogFragment fragment = PrepPackCodeTypesDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_prep_pack_code_types");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * QA-scan code types, following the same string-option pattern as the pick-pack and prep-pack
     * code types.
     */
    public static QaScanCodeTypesDialogFragment changeQaScanCodeTypes(FragmentManager fragmentManager, DialogStringOptionListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_qa_scan_code_types")) {
            QaScanCodeTypesDialogFragment fragment = QaScanCodeTypesDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_qa_scan_code_types");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Passes force false, so the usual duplicate guard applies.
     */
    public static PickPackInfoDialogFragment displayPickPackInfo(FragmentManager fragmentManager, PickPackStatusHolder status, PickPackDialogInfoListener listener) {
        return displayPickPackInfo(fragmentManager, status, false, listener);
    }

    public static PickPackInfoDialogFragment displayPickPackInfo(FragmentManager fragmentManager, PickPackStatusHolder status, boolean force, PickPackDialogInfoListener listener) {
        // When force is true, the existence check is skipped entirely. A new info dialog is then
        // shown under "fragment_pick_pack_info_dialog" even if one is already registered there;
        // the earlier one is not dismissed by this method.
        if(force || !CommonDialogUtils.existsFragment(fragmentManager, "fragment_pick_pack_info_dialog")) {
            PickPackInfoDialogFragment fragment = PickPackInfoDialogFragment.newInstance(status);
            fragment.show(fragmentManager, "fragment_pick_pack_info_dialog");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Passes force false, keeping the standard guard for the prep-pack info dialog.
     */
    public static PrepPackInfoDialogFragment displayPrepPackInfo(FragmentManager fragmentManager, PrepPackStatusHolder status, PrepPackDialogInfoListener listener) {
        return displayPrepPackInfo(fragmentManager, status, false, listener);
    }

    public static PrepPackInfoDialogFragment displayPrepPackInfo(FragmentManager fragmentManager, PrepPackStatusHolder status, boolean force, PrepPackDialogInfoListener listener) {
        // Same bypass as the pick-pack info method. With force true a second prep-pack info
        // fragment is added under the same tag, and without force an open one makes this return
        // null.
        if(force || !CommonDialogUtils.existsFragment(fragmentManager, "fragment_prep_pack_info_dialog")) {
            PrepPackInfoDialogFragment fragment = PrepPackInfoDialogFragment.newInstance(status);
            fragment.show(fragmentManager, "fragment_prep_pack_info_dialog");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * currentValue is the starting value as an int, and the edited value returns through
     * ChangeInputValueForLabelPrinterListener.
     */
    public static InputValueForLabelPrinterDialogFragment displayInputValueForLabelPrinter(FragmentManager fragmentManager, int currentValue, ChangeInputValueForLabelPrinterListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_input_value_for_label_printer_dialog")) {
            InputValueForLabelPrinterDialogFragment fragment = InputValueForLabelPrinterDialogFragment.newInstance(currentValue);
            fragment.show(fragmentManager, "fragment_input_value_for_label_printer_dialog");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

    /**
     * Alarm volume for new orders, with a tag separate from the general notification volume dialog
     * above.
     */
    public static NewOrdersAlarmSoundsVolumeDialogFragment displayNewOrdersAlarmNotificationSoundVolume(FragmentManager fragmentManager, NewOrdersAlarmSoundsVolumeDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_new_orders_alarm_notification_sound_volume")) {
            NewOrdersAlarmSoundsVolumeDialogFragment fragment = NewOrdersAlarmSoundsVolumeDialogFragment.newInstance();
            // Here the listener is attached before show, the reverse of every other method in this
            // class. With either order, the listener is set on the instance before it is returned
            // to the caller.
            fragment.setListener(listener);
            fragment.show(fragmentManager, "fragment_new_orders_alarm_notification_sound_volume");
            return fragment;
        }
        return null;
    }

    /**
     * Label printer variant of the brand filter. It shares BrandsDialogListener with
     * filterByBrands but is guarded by its own tag and built from a different fragment class.
     */
    public static LabelPrinterBrandsListDialogFragment labelPrinterFilterByBrands(FragmentManager fragmentManager, BrandsDialogListener listener) {
        if(!CommonDialogUtils.existsFragment(fragmentManager, "fragment_label_printer_brands_list")) {
            LabelPrinterBrandsListDialogFragment fragment = LabelPrinterBrandsListDialogFragment.newInstance();
            fragment.show(fragmentManager, "fragment_label_printer_brands_list");
            fragment.setListener(listener);
            return fragment;
        }
        return null;
    }

}
