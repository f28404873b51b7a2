/*
 * Lets the user edit and save the receipt printer configuration in one dialog: vendor, printer
 * series, Star output type and paper size, connection type and address, receipt and kitchen
 * reprint counts, line layout counts and autoprint. onCreateDialog binds the views, loads a
 * working PrinterData from ReceiptPrinterPreferencesUtil or builds a Star Wi-Fi default, attaches
 * the handlers, then fills every control from that model. Clicks, spinner events and text watchers
 * write into printerData and re-run update methods, which work out from vendor and connection type
 * which options, fields and layouts are shown or enabled. Discovery dialogs opened from the search
 * button report back through the listener callbacks at the end. Save validates, copies the typed
 * counts into the model, persists it with the autoprint flag and notifies the listener.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.modules.printers.general.annotations.PrinterBrandType;
import com.av.ol.common.modules.printers.general.annotations.PrinterConnectionType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarOutputType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarPaperSizeType;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryBt;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryComPort;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryLan;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryUsb;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryWifi;
import com.av.ol.common.modules.printers.general.models.spinners.SpinnerPrinterSeries;
import com.av.ol.common.modules.printers.general.models.spinners.SpinnerPrinterVendor;
import com.av.ol.common.modules.printers.star.models.spinners.SpinnerStarOutputType;
import com.av.ol.common.modules.printers.star.models.spinners.SpinnerStarPaperSize;
import com.av.ol.common.modules.printers.star.utils.StarConstants;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonIpAddressUtils;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonSpinner;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.DiscoveryEpsonListener;
import com.av.ol.kitchenapp.interfaces.DiscoveryGeneralListener;
import com.av.ol.kitchenapp.interfaces.ReceiptPrinterCustomizationListener;
import com.av.ol.kitchenapp.model.holders.ModelEpsonHolder;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;

import java.util.ArrayList;

/**
 * Implements both discovery listener interfaces so it can pass itself as the callback to every
 * DialogUtils discovery dialog; Wi-Fi, USB, Bluetooth, COM port and LAN results come back through
 * the discoveryGeneral methods, and Epson holder results through select.
 */
public class ReceiptPrinterCustomizationDialogFragment  extends BaseDialogFragment  implements DiscoveryGeneralListener, DiscoveryEpsonListener {

    private CommonSpinner spinnerOptionsVendor;

    private CommonSpinner spinnerOptionsPrinterSeries;
    private CommonSpinner spinnerStarPaperSizeOptions;
    private CommonSpinner spinnerStarPrinterOutputOptions;
    private View ltConnectionAddress;
    private View ltConnectionPort;
    private View ltStarPrinter;
    private View ltStarPaperSize;
    private View ltStarPrinterOutput;
    private View ltPrinterSeries;
    private View spacePrinterSeries;
    private View spaceStarPrintAs;

    /**
     * Six receipt reprint choices for the counts 0 to 5; each click handler stores its own count
     * and updateReceiptReprints marks exactly the one matching printerData as selected.
     */
    private TextView txtReceiptReprintsOption0;
    private TextView txtReceiptReprintsOption1;
    private TextView txtReceiptReprintsOption2;
    private TextView txtReceiptReprintsOption3;
    private TextView txtReceiptReprintsOption4;
    private TextView txtReceiptReprintsOption5;

    /**
     * Six kitchen reprint choices for the counts 0 to 5, handled the same way as the receipt
     * choices but stored through setKitchenReprints.
     */
    private TextView txtKitchenReprintsOption0;
    private TextView txtKitchenReprintsOption1;
    private TextView txtKitchenReprintsOption2;
    private TextView txtKitchenReprintsOption3;
    private TextView txtKitchenReprintsOption4;
    private TextView txtKitchenReprintsOption5;

    private TextView txtConnectionSearch;
    private TextView txtCancel;
    private TextView txtSave;

    private TextView txtConnectionTypeWifiIcon;
    private TextView txtConnectionTypeWifi;
    private TextView txtConnectionTypeBtIcon;
    private TextView txtConnectionTypeBt;
    private TextView txtConnectionTypeLanIcon;
    private TextView txtConnectionTypeLan;
    private TextView txtConnectionTypeUsbIcon;
    private TextView txtConnectionTypeUsb;
    private TextView txtConnectionTypeComPortIcon;
    private TextView txtConnectionTypeComPort;

    private View ltConnectionTypeWifi;
    private View ltConnectionTypeBt;
    private View ltConnectionTypeLan;
    private View ltConnectionTypeComPort;
    private View ltConnectionTypeUsb;
    private View ltAutoprint;
    private TextView txtAutoprintCheck;



    /**
     * Shared address field for every connection type; its hint title, input type and enabled state
     * are reset by updateConnectionData, and typed text reaches printerData only through
     * addressTextChangedWatcher.
     */
    private CommonEditText editTextConnectionAddress;
    private CommonEditText editTextConnectionPort;
    private CommonEditText editTextCharactersPerLine;
    private CommonEditText editTextEmptyLinesOnStart;
    private CommonEditText editTextEmptyLinesOnBottom;

    private TextView txtTitleConnectionAddress;
    private TextView txtTitleConnectionPort;


    /**
     * Working copy of the configuration that every handler edits in place; it is written to
     * preferences only when savePrinter passes validation, so Cancel leaves the stored
     * configuration unchanged.
     */
    private PrinterData printerData;
    /**
     * Autoprint is kept apart from printerData: it is loaded and saved through its own
     * ReceiptPrinterPreferencesUtil calls and toggled by the autoprint row.
     */
    private boolean autoprintEnabled;

    /**
     * Index-aligned with the vendor spinner adapter, so the spinner position picked by the user
     * maps straight back to a vendor type.
     */
    private ArrayList<SpinnerPrinterVendor> vendorsArray;
    /**
     * Rebuilt by reinitPrinterSeriesList and index-aligned with the series spinner adapter; the
     * series listener reads a printer code from it by position, so it must always be replaced
     * together with the adapter.
     */
    private ArrayList<SpinnerPrinterSeries> printerSeriesArray;
    /**
     * These two lists back the Star output type and paper size spinners; their listeners read the
     * chosen type by position.
     */
    private ArrayList<SpinnerStarOutputType> printerStarOutputTypeArray;
    private ArrayList<SpinnerStarPaperSize> printerStarPaperSizeArray;

    /**
     * Optional callback told after a successful save; it is not passed through the arguments
     * bundle, so it must be set on the instance with setListener.
     */
    private ReceiptPrinterCustomizationListener listener;

    public ReceiptPrinterCustomizationDialogFragment() {
    }

    /**
     * Builds the fragment with an empty arguments bundle and makes it cancelable; all data comes
     * from preferences in onCreateDialog, not from arguments.
     */
    public static ReceiptPrinterCustomizationDialogFragment newInstance() {
        ReceiptPrinterCustomizationDialogFragment fragment = new ReceiptPrinterCustomizationDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Widens the window to the full screen width and lets its height follow the content; getDialog
     * and getWindow are checked because either can be null at this point.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog field is inherited, not declared here; the spinner handlers later pass it to
        // setDialogFullScreen.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_receipt_printer_customization);

        // Order matters: views must be found before anything touches them, printerData must exist
        // before the handlers and fills read it, and the text watchers are attached before
        // fillFirstTime so the port text it sets flows back into printerData.
        findViews(dialog);
        setFirstData();
        setListeners();
        fillFirstTime();

        return dialog;
    }

    /**
     * Shows only the connection types the current vendor supports, moves printerData off a type
     * that became hidden, and then marks the active type as selected. Vendors matching none of the
     * branches leave the row visibilities as they were.
     */
    private void updateConnectionType() {
        // Vendor checks run in a fixed order and at most one branch applies; each branch sets all
        // five rows, so switching vendors never leaves a row from the previous vendor visible.
        if (printerData.isVendorAures()) {
            ltConnectionTypeWifi.setVisibility(View.GONE);
            ltConnectionTypeBt.setVisibility(View.GONE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        } else if (printerData.isVendorEpson()) {
            ltConnectionTypeWifi.setVisibility(View.VISIBLE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        } else if (printerData.isVendorStar()) {
            ltConnectionTypeWifi.setVisibility(View.VISIBLE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.VISIBLE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.GONE);
        } else if (printerData.isVendorXPrinter()) {
            ltConnectionTypeWifi.setVisibility(View.GONE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        } else if (printerData.isVendorCashino()) {
            ltConnectionTypeWifi.setVisibility(View.GONE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        }else if (printerData.isVendorBluetooth()) {
            ltConnectionTypeWifi.setVisibility(View.GONE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.GONE);
        } else if (printerData.isVendorCitizen()) {
            ltConnectionTypeWifi.setVisibility(View.VISIBLE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        } else if (printerData.isVendorBrother()) {
            ltConnectionTypeWifi.setVisibility(View.VISIBLE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        } else if (printerData.isVendorEscPos()) {
            ltConnectionTypeWifi.setVisibility(View.VISIBLE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        } else if (printerData.isVendorSeiko()) {
            ltConnectionTypeWifi.setVisibility(View.VISIBLE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        } else if (printerData.isVendorBixolon()) {
            ltConnectionTypeWifi.setVisibility(View.VISIBLE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        } else if (printerData.isVendorUsb()) {
            ltConnectionTypeWifi.setVisibility(View.GONE);
            ltConnectionTypeBt.setVisibility(View.GONE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        } else if (printerData.isVendorAtol()) {
            ltConnectionTypeWifi.setVisibility(View.GONE);
            ltConnectionTypeBt.setVisibility(View.GONE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.VISIBLE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        }  else if (printerData.isVendorMirivo()) {
            ltConnectionTypeWifi.setVisibility(View.GONE);
            ltConnectionTypeBt.setVisibility(View.VISIBLE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.GONE);
        } else if (printerData.isVendorZebra()) {
            ltConnectionTypeWifi.setVisibility(View.VISIBLE);
            ltConnectionTypeBt.setVisibility(View.GONE);
            ltConnectionTypeLan.setVisibility(View.GONE);
            ltConnectionTypeComPort.setVisibility(View.GONE);
            ltConnectionTypeUsb.setVisibility(View.VISIBLE);
        }

        // Only one fallback is tried: the current connection type is checked against the
        // visibilities just set, and if its row is hidden setPredefineConnectionType picks
        // another. Example: Zebra with Bluetooth finds the Bluetooth row gone and switches to
        // Wi-Fi, the first other visible row.
        if (printerData.isComPortConnectionType() && ltConnectionTypeComPort.getVisibility() != View.VISIBLE) {
            setPredefineConnectionType(ltConnectionTypeComPort);
        } else if (printerData.isBluetoothConnectionType() && ltConnectionTypeBt.getVisibility() != View.VISIBLE) {
            setPredefineConnectionType(ltConnectionTypeBt);
        } else if (printerData.isLanConnectionType() && ltConnectionTypeLan.getVisibility() != View.VISIBLE) {
            setPredefineConnectionType(ltConnectionTypeLan);
        } else if (printerData.isWifiConnectionType() && ltConnectionTypeWifi.getVisibility() != View.VISIBLE) {
            setPredefineConnectionType(ltConnectionTypeWifi);
        } else if (printerData.isUsbConnectionType() && ltConnectionTypeUsb.getVisibility() != View.VISIBLE) {
            setPredefineConnectionType(ltConnectionTypeUsb);
        }

        // Selection is applied to the row, label and icon of all five types from the possibly
        // replaced connection type, so exactly the active type appears selected and the rest are
        // cleared.
        ltConnectionTypeWifi.setSelected(printerData.isWifiConnectionType());
        txtConnectionTypeWifi.setSelected(printerData.isWifiConnectionType());
        txtConnectionTypeWifiIcon.setSelected(printerData.isWifiConnectionType());

        ltConnectionTypeBt.setSelected(printerData.isBluetoothConnectionType());
        txtConnectionTypeBt.setSelected(printerData.isBluetoothConnectionType());
        txtConnectionTypeBtIcon.setSelected(printerData.isBluetoothConnectionType());

        ltConnectionTypeLan.setSelected(printerData.isLanConnectionType());
        txtConnectionTypeLan.setSelected(printerData.isLanConnectionType());
        txtConnectionTypeLanIcon.setSelected(printerData.isLanConnectionType());

        ltConnectionTypeUsb.setSelected(printerData.isUsbConnectionType());
        txtConnectionTypeUsb.setSelected(printerData.isUsbConnectionType());
        txtConnectionTypeUsbIcon.setSelected(printerData.isUsbConnectionType());

        ltConnectionTypeComPort.setSelected(printerData.isComPortConnectionType());
        txtConnectionTypeComPort.setSelected(printerData.isComPortConnectionType());
        txtConnectionTypeComPortIcon.setSelected(printerData.isComPortConnectionType());
    }

    // Switches to the first other visible connection type (1 = Wi-Fi, 2 = USB, 4 = COM port, 3 = BT, 5 = LAN)
    private void setPredefineConnectionType(View currentView) {
        // Rows are tried in the order Wi-Fi, USB, COM port, Bluetooth, LAN, skipping the current
        // one. Example: Atol on Wi-Fi skips Wi-Fi because it is current and takes USB; Mirivo on
        // USB finds Wi-Fi hidden, skips USB and COM port, and takes Bluetooth. If no other row is
        // visible the connection type is left unchanged.
        if (currentView != ltConnectionTypeWifi && ltConnectionTypeWifi.getVisibility() == View.VISIBLE) {
            printerData.setConnectionType(PrinterConnectionType.WIFI);
        } else if (currentView != ltConnectionTypeUsb && ltConnectionTypeUsb.getVisibility() == View.VISIBLE) {
            printerData.setConnectionType(PrinterConnectionType.USB);
        } else if (currentView != ltConnectionTypeComPort && ltConnectionTypeComPort.getVisibility() == View.VISIBLE) {
            printerData.setConnectionType(PrinterConnectionType.COM_PORT);
        } else if (currentView != ltConnectionTypeBt && ltConnectionTypeBt.getVisibility() == View.VISIBLE) {
            printerData.setConnectionType(PrinterConnectionType.BLUETOOTH);
        } else if (currentView != ltConnectionTypeLan && ltConnectionTypeLan.getVisibility() == View.VISIBLE) {
            printerData.setConnectionType(PrinterConnectionType.LAN);
        }
    }


    /**
     * Fills every control from printerData once, right after the handlers are attached; the search
     * button is then restored to its default icon and forced enabled, since programmatic address
     * text never runs checkConnectionData.
     */
    private void fillFirstTime() {
        updateCountOfCharactersPerLine();
        updateCountOfEmptyLinesOnStart();
        updateCountOfEmptyLinesOnBottom();
        updateConnectionData();
        updateReceiptReprints();
        updateKitchenReprints();
        updateAutoprint();
        updatePrinterSeries();
        updateConnectionType();
        defaultSearch();

        txtConnectionSearch.setEnabled(true);//default
    }

    /**
     * Refreshes the address and port fields for the current connection type in three passes: the
     * stored value is written into the fields, titles and visibility are set, and finally the
     * enabled state is chosen by vendor.
     */
    private void updateConnectionData() {
        // setAddress and setPort always disable their field, so these writes must happen before
        // the vendor block further down, which re-enables the fields a vendor lets the user type
        // into.
        if (isWifiConnection()) {
            if (printerData.hasWifiIpAddress()) {
                setAddress(printerData.getWifiIpAddress());
            } else {
                setAddress("");

            }
            if (printerData.hasValidWifiPort()) {
                setPort(printerData.getWifiPort());
            } else {
                // Zero fails isValidPort, so setPort clears the field; that cleared text still
                // reaches portTextChangedWatcher because the port watcher stays attached.
                setPort(0);
            }

        } else if (isUsbConnection()) {
            // With both USB ids known the full vendor id string is shown; with only the vendor id
            // the short form is shown; otherwise the field is cleared.
            if (printerData.hasUsbVendorId() && printerData.hasUsbProductId()) {
                setAddress(printerData.getUsbVendorIdAsString());
            } else if (printerData.hasUsbVendorId()) {
                setAddress(printerData.getShortUsbVendorIdAsString());
            } else {
                setAddress("");

            }

        } else if (isBtConnection()) {
            if (printerData.hasBtAddress()) {
                setAddress(printerData.getBtAddress());
            } else {
                setAddress("");

            }

        } else if (isLanConnection()) {
            if (printerData.hasValidLanAddress()) {
                setAddress(printerData.getLanAddress());
            } else {
                setAddress("");

            }

        } else if (isComPortConnection()) {
            if (printerData.hasComPortAddress()) {
                setAddress(printerData.getComPortAddress());
            } else {
                setAddress("");

            }
        }

        // The port row is shown only for Wi-Fi, and only for vendors outside the hidden list, that
        // is EscPos and any vendor reaching the final else such as Aures or Zebra.
        if (isWifiConnection()) {
            ltConnectionAddress.setVisibility(View.VISIBLE);
            if (printerData.isVendorEpson()) {
                ltConnectionPort.setVisibility(View.GONE);
            } else if (printerData.isVendorStar()) {
                ltConnectionPort.setVisibility(View.GONE);
            } else if (printerData.isVendorCitizen()) {
                ltConnectionPort.setVisibility(View.GONE);
            } else if (printerData.isVendorBrother()) {
                ltConnectionPort.setVisibility(View.GONE);
            } else if (printerData.isVendorEscPos()) {
                ltConnectionPort.setVisibility(View.VISIBLE);
            } else if (printerData.isVendorSeiko()) {
                ltConnectionPort.setVisibility(View.GONE);
            } else if (printerData.isVendorBixolon()) {
                ltConnectionPort.setVisibility(View.GONE);
            } else {
                ltConnectionPort.setVisibility(View.VISIBLE);
            }

            txtTitleConnectionAddress.setText(R.string.printer_setting_type_input_connection_wifi_ip);
            txtTitleConnectionPort.setText(R.string.printer_setting_type_input_connection_wifi_port);
            // setInputType is followed by a plain TextKeyListener so the address field accepts
            // free text, for example an IP address or a Bluetooth address, whatever type was used
            // before.
            editTextConnectionAddress.setInputType(InputType.TYPE_CLASS_TEXT);
            editTextConnectionAddress.setKeyListener(TextKeyListener.getInstance());
            editTextConnectionPort.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (isUsbConnection()) {
            ltConnectionAddress.setVisibility(View.VISIBLE);
            ltConnectionPort.setVisibility(View.GONE);
            txtTitleConnectionAddress.setText(R.string.printer_setting_type_input_connection_usb);
            editTextConnectionAddress.setInputType(InputType.TYPE_CLASS_TEXT);
            editTextConnectionAddress.setKeyListener(TextKeyListener.getInstance());

        } else if (isBtConnection()) {
            ltConnectionAddress.setVisibility(View.VISIBLE);
            ltConnectionPort.setVisibility(View.GONE);
            txtTitleConnectionAddress.setText(R.string.printer_setting_type_input_connection_bt);
            editTextConnectionAddress.setInputType(InputType.TYPE_CLASS_TEXT);
            editTextConnectionAddress.setKeyListener(TextKeyListener.getInstance());

        } else if (isLanConnection()) {
            ltConnectionAddress.setVisibility(View.VISIBLE);
            ltConnectionPort.setVisibility(View.GONE);
            txtTitleConnectionAddress.setText(R.string.printer_setting_type_input_connection_bt);
            editTextConnectionAddress.setInputType(InputType.TYPE_CLASS_TEXT);
            editTextConnectionAddress.setKeyListener(TextKeyListener.getInstance());

        } else if (isComPortConnection()) {
            ltConnectionAddress.setVisibility(View.VISIBLE);
            ltConnectionPort.setVisibility(View.GONE);
            txtTitleConnectionAddress.setText(R.string.printer_setting_type_input_connection_bt);
            editTextConnectionAddress.setInputType(InputType.TYPE_CLASS_TEXT);
            editTextConnectionAddress.setKeyListener(TextKeyListener.getInstance());

        }

        // Decides per vendor and connection type whether the user may type the address and port.
        // Combinations not listed keep the disabled state that setAddress and setPort left, so for
        // example every Star connection stays read-only and is filled only by discovery.
        if (printerData.isVendorAures()) {
            if (isWifiConnection()) {
                editTextConnectionAddress.setEnabled(true);
                editTextConnectionPort.setEnabled(true);
            } else if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorEpson()) {
            if (isWifiConnection()) {
                editTextConnectionAddress.setEnabled(true);
                editTextConnectionPort.setEnabled(false);
            } else if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorBluetooth()) {
            if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorStar()) {
            if (isWifiConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isLanConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorXPrinter()) {
            if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorCashino()) {
            if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorCitizen()) {
            if (isWifiConnection()) {
                editTextConnectionAddress.setEnabled(true);
                editTextConnectionPort.setEnabled(false);
            } else if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorBrother()) {
            if (isWifiConnection()) {
                editTextConnectionAddress.setEnabled(true);
                editTextConnectionPort.setEnabled(false);
            } else if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorEscPos()) {
            if (isWifiConnection()) {
                editTextConnectionAddress.setEnabled(true);
                editTextConnectionPort.setEnabled(true);
            } else if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorSeiko()) {
            if (isWifiConnection()) {
                editTextConnectionAddress.setEnabled(true);
                editTextConnectionPort.setEnabled(true);
            } else if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorBixolon()) {
            if (isWifiConnection()) {
                editTextConnectionAddress.setEnabled(true);
                editTextConnectionPort.setEnabled(true);
            } else if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorUsb()) {
            if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorAtol()) {
            if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            } else if (isComPortConnection()) {
                editTextConnectionAddress.setEnabled(true);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorMirivo()) {
            if (isBtConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        } else if (printerData.isVendorZebra()) {
            if (isWifiConnection()) {
                editTextConnectionAddress.setEnabled(true);
                editTextConnectionPort.setEnabled(true);
            } else if (isUsbConnection()) {
                editTextConnectionAddress.setEnabled(false);
                editTextConnectionPort.setEnabled(false);
            }
        }

        // The address key moves on to the port only when the port row is visible and enabled, as
        // with EscPos or Zebra on Wi-Fi; Seiko and Bixolon enable the port but hide its row, so
        // they get Done.
        editTextConnectionAddress.setImeOptions((ltConnectionPort.getVisibility() == View.VISIBLE && editTextConnectionPort.isEnabled()) ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        editTextConnectionPort.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private boolean isWifiConnection() {
        return printerData.isWifiConnectionType();
    }

    private boolean isUsbConnection() {
        return printerData.isUsbConnectionType();
    }

    private boolean isComPortConnection() {
        return printerData.isComPortConnectionType();
    }

    private boolean isBtConnection() {
        return printerData.isBluetoothConnectionType();
    }

    private boolean isLanConnection() {
        return printerData.isLanConnectionType();
    }

    /**
     * A stored count of zero or less means unset, so the vendor default from
     * getDefaultCharactersPerLine is shown instead. Because the vendor spinner calls this too, a
     * typed but unsaved value is replaced whenever the vendor is picked again.
     */
    private void updateCountOfCharactersPerLine() {
        int charactersCount = printerData.getCharactersPerLine();
        if (charactersCount <= 0) {
            editTextCharactersPerLine.setText(String.valueOf(printerData.getDefaultCharactersPerLine()));
        } else {
            editTextCharactersPerLine.setText(String.valueOf(charactersCount));
        }
    }

    /**
     * A negative stored count is shown as 0; any other value is shown as stored and range-checked
     * only at save.
     */
    private void updateCountOfEmptyLinesOnStart() {
        int emptyLinesCount = printerData.getEmptyLinesOnStart();
        if (emptyLinesCount < 0) {
            editTextEmptyLinesOnStart.setText("0");
        } else {
            editTextEmptyLinesOnStart.setText(String.valueOf(emptyLinesCount));
        }
    }

    /**
     * Unlike the top margin, a negative bottom count is shown as 1; the save check still accepts 0
     * to 10.
     */
    private void updateCountOfEmptyLinesOnBottom() {
        int emptyLinesCount = printerData.getEmptyLinesOnBottom();
        if (emptyLinesCount < 0) {
            editTextEmptyLinesOnBottom.setText("1");
        } else {
            editTextEmptyLinesOnBottom.setText(String.valueOf(emptyLinesCount));
        }
    }

    /**
     * Loads autoprint and the saved printer, or builds a default Star TSP100 printer on Wi-Fi with
     * a fresh UUID, then fills the vendor, series, Star output and Star paper size spinners and
     * selects the entries matching printerData.
     */
    private void setFirstData() {
        autoprintEnabled = ReceiptPrinterPreferencesUtil.isReceiptPrintingAutoprintEnabled();
        // Without a valid stored configuration, a new model with defaults is built; the new UUID
        // marks it as a different printer from any earlier configuration.
        if (ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
            printerData = ReceiptPrinterPreferencesUtil.getReceiptPrintingConfigurationAsModel();
        } else {
            printerData = new PrinterData();
            printerData.setBrandType(PrinterBrandType.STAR);//default
            printerData.setStarSeriesCode(StarConstants.TSP100);
            printerData.setStarOutputType(PrinterStarOutputType.IMAGE);//default
            printerData.setStarPaperSize(PrinterStarPaperSizeType.SIZE_3);//default
            printerData.setConnectionType(PrinterConnectionType.WIFI);// UI defaults to Wi-Fi connection
            printerData.generateUUID();//(for new default printer)
        }

        // The vendor list must be loaded before the adapter is built, since the adapter and the
        // selection loop below both index into vendorsArray.
        vendorsArray = AnnotationUtils.getPrinterReceiptVendorsAsArrayList(requireContext());

        ArrayAdapter<SpinnerPrinterVendor> adapter = new ArrayAdapter<>(requireContext(), R.layout.common_spinner_printer_setting_item, R.id.name_textview, vendorsArray);
        adapter.setDropDownViewResource(R.layout.common_spinner_printer_setting_dropdown_item);
        // The adapter is installed between disableListener and enableListener on the custom
        // spinner.
        spinnerOptionsVendor.disableListener();
        spinnerOptionsVendor.setAdapter(adapter);
        spinnerOptionsVendor.enableListener();

        // Runs after printerData is assigned because it reads the vendor and the stored series
        // codes to pick the list and its selection.
        reinitPrinterSeriesList();

        // Selects the vendor whose type equals printerData's vendor type; with no match the
        // position stays 0, the first vendor in the list.
        if (printerData != null) {
            int selectedPosition = 0;
            for (int i = 0; i < vendorsArray.size(); i++) {
                if (vendorsArray.get(i).getType() == printerData.getVendorType()) {
                    selectedPosition = i;
                    break;
                }
            }

            spinnerOptionsVendor.setSelection(selectedPosition);
        }

        // Output type and paper size use the same pattern: build list, install adapter, select the
        // entry whose type matches printerData, or position 0 when none matches.
        printerStarOutputTypeArray = AnnotationUtils.getPrinterStarOutputTypeAsArrayList(requireContext());
        ArrayAdapter<SpinnerStarOutputType> printerStarOutputTypeAdapter = new ArrayAdapter<>(requireContext(), R.layout.common_spinner_printer_setting_item, R.id.name_textview, printerStarOutputTypeArray);
        printerStarOutputTypeAdapter.setDropDownViewResource(R.layout.common_spinner_printer_setting_dropdown_item);
        spinnerStarPrinterOutputOptions.setAdapter(printerStarOutputTypeAdapter);

        if (printerData != null) {
            int selectedStarPrinterOutputTypePosition = 0;
            for (int i = 0; i < printerStarOutputTypeArray.size(); i++) {
                if (printerStarOutputTypeArray.get(i).getType() == printerData.getStarOutputType()) {
                    selectedStarPrinterOutputTypePosition = i;
                    break;
                }
            }

            spinnerStarPrinterOutputOptions.setSelection(selectedStarPrinterOutputTypePosition);
        }

        printerStarPaperSizeArray = AnnotationUtils.getPrinterStarPaperSizeAsArrayList(requireContext());
        ArrayAdapter<SpinnerStarPaperSize> printerStarPaperSizeAdapter = new ArrayAdapter<>(requireContext(), R.layout.common_spinner_printer_setting_item, R.id.name_textview, printerStarPaperSizeArray);
        printerStarPaperSizeAdapter.setDropDownViewResource(R.layout.common_spinner_printer_setting_dropdown_item);
        spinnerStarPaperSizeOptions.setAdapter(printerStarPaperSizeAdapter);

        if (printerData != null) {
            int selectedStarPaperSizePosition = 0;
            for (int i = 0; i < printerStarPaperSizeArray.size(); i++) {
                if (printerStarPaperSizeArray.get(i).getType() == printerData.getStarPaperSize()) {
                    selectedStarPaperSizePosition = i;
                    break;
                }
            }

            spinnerStarPaperSizeOptions.setSelection(selectedStarPaperSizePosition);
        }
    }

    /**
     * Rebuilds the series spinner: Star gets the Star series list and every other vendor gets the
     * Epson series list. A new adapter is installed on each call, so callers that change vendor or
     * connection type rely on this to keep printerSeriesArray and the spinner in step.
     */
    private void reinitPrinterSeriesList() {
        if (printerData.isVendorEpson()) {
            printerSeriesArray = AnnotationUtils.getEpsonPrinterSeriesAsArrayList(requireContext());
        } else if (printerData.isVendorStar()) {
            printerSeriesArray = CommonAnnotationUtils.getStarPrinterSeriesAsArrayList(requireContext());
        } else {
            printerSeriesArray = AnnotationUtils.getEpsonPrinterSeriesAsArrayList(requireContext());
        }
        ArrayAdapter<SpinnerPrinterSeries> adapter2 = new ArrayAdapter<>(requireContext(), R.layout.common_spinner_printer_setting_item, R.id.name_textview, printerSeriesArray);
        adapter2.setDropDownViewResource(R.layout.common_spinner_printer_setting_dropdown_item);
        spinnerOptionsPrinterSeries.setAdapter(adapter2);
        // Only models that have a series code get a selection. Matching compares the Epson code
        // for Epson and the Star series code for Star; with no match selectedPosition stays -1 and
        // no selection is set.
        if (printerData.hasReceiptPrinterSeriesCode()) {
            int selectedPosition = -1;
            for (int i = 0; i < printerSeriesArray.size(); i++) {
                SpinnerPrinterSeries spinner = printerSeriesArray.get(i);
                if ((printerData.isVendorEpson() && spinner.getPrinterCode() == printerData.getEpsonPrinterCode())
                        || (printerData.isVendorStar() && spinner.getPrinterCode() == printerData.getStarSeriesCode())) {
                    selectedPosition = i;
                    break;
                }
            }
            if (selectedPosition != -1) {
                spinnerOptionsPrinterSeries.setSelection(selectedPosition);
            }
        }
    }

    /**
     * Attaches every handler; each reads and writes the shared printerData and then re-runs the
     * update methods that depend on what it changed.
     */
    private void setListeners() {
        // Toggles the local flag and redraws the checkbox; the flag is persisted only when Save
        // succeeds.
        ltAutoprint.setOnClickListener(v -> {
            autoprintEnabled = !autoprintEnabled;
            updateAutoprint();
        });

        // Each connection type row sets its type, then re-runs visibility and selection, rebuilds
        // the series list and refreshes the address fields for the new type.
        ltConnectionTypeWifi.setOnClickListener((v) -> {
            printerData.setConnectionType(PrinterConnectionType.WIFI);
            updateConnectionType();
            reinitPrinterSeriesList();
            updateConnectionData();
        });

        ltConnectionTypeBt.setOnClickListener((v) -> {
            printerData.setConnectionType(PrinterConnectionType.BLUETOOTH);
            updateConnectionType();
            reinitPrinterSeriesList();
            updateConnectionData();
        });

        ltConnectionTypeLan.setOnClickListener((v) -> {
            printerData.setConnectionType(PrinterConnectionType.LAN);
            updateConnectionType();
            reinitPrinterSeriesList();
            updateConnectionData();
        });

        ltConnectionTypeComPort.setOnClickListener((v) -> {
            printerData.setConnectionType(PrinterConnectionType.COM_PORT);
            updateConnectionType();
            reinitPrinterSeriesList();
            updateConnectionData();
        });

        ltConnectionTypeUsb.setOnClickListener((v) -> {
            printerData.setConnectionType(PrinterConnectionType.USB);
            updateConnectionType();
            reinitPrinterSeriesList();
            updateConnectionData();
        });


        // Reprint handlers store and redraw only when the count actually changes; clicking the
        // already selected count does nothing.
        txtReceiptReprintsOption0.setOnClickListener(view -> {
            if (printerData.getReceiptsReprints() != 0) {
                printerData.setReceiptsReprints(0);
                updateReceiptReprints();
            }
        });

        txtReceiptReprintsOption1.setOnClickListener(view -> {
            if (printerData.getReceiptsReprints() != 1) {
                printerData.setReceiptsReprints(1);
                updateReceiptReprints();
            }
        });

        txtReceiptReprintsOption2.setOnClickListener(view -> {
            if (printerData.getReceiptsReprints() != 2) {
                printerData.setReceiptsReprints(2);
                updateReceiptReprints();
            }
        });

        txtReceiptReprintsOption3.setOnClickListener(view -> {
            if (printerData.getReceiptsReprints() != 3) {
                printerData.setReceiptsReprints(3);
                updateReceiptReprints();
            }
        });

        txtReceiptReprintsOption4.setOnClickListener(view -> {
            if (printerData.getReceiptsReprints() != 4) {
                printerData.setReceiptsReprints(4);
                updateReceiptReprints();
            }
        });

        txtReceiptReprintsOption5.setOnClickListener(view -> {
            if (printerData.getReceiptsReprints() != 5) {
                printerData.setReceiptsReprints(5);
                updateReceiptReprints();
            }
        });

        txtKitchenReprintsOption0.setOnClickListener(view -> {
            if (printerData.getKitchenReprints() != 0) {
                printerData.setKitchenReprints(0);
                updateKitchenReprints();
            }
        });

        txtKitchenReprintsOption1.setOnClickListener(view -> {
            if (printerData.getKitchenReprints() != 1) {
                printerData.setKitchenReprints(1);
                updateKitchenReprints();
            }
        });

        txtKitchenReprintsOption2.setOnClickListener(view -> {
            if (printerData.getKitchenReprints() != 2) {
                printerData.setKitchenReprints(2);
                updateKitchenReprints();
            }
        });

        txtKitchenReprintsOption3.setOnClickListener(view -> {
            if (printerData.getKitchenReprints() != 3) {
                printerData.setKitchenReprints(3);
                updateKitchenReprints();
            }
        });

        txtKitchenReprintsOption4.setOnClickListener(view -> {
            if (printerData.getKitchenReprints() != 4) {
                printerData.setKitchenReprints(4);
                updateKitchenReprints();
            }
        });

        txtKitchenReprintsOption5.setOnClickListener(view -> {
            if (printerData.getKitchenReprints() != 5) {
                printerData.setKitchenReprints(5);
                updateKitchenReprints();
            }
        });

        // Opens the discovery dialog that fits the vendor, and for Epson and Aures also the
        // connection type, passing this fragment as the callback. Vendors not listed here, such as
        // Citizen, Zebra or Atol, open nothing.
        txtConnectionSearch.setOnClickListener(view -> {

            if (printerData.isVendorStar()) {
                DialogUtils.displayDiscoveryStar(getChildFragmentManager(), printerData.getConnectionType(), this);
            } else if (printerData.isVendorBluetooth()) {
                DialogUtils.displayDiscoveryBluetooth(getChildFragmentManager(), printerData.getConnectionType(), this);
            } else if (printerData.isVendorCashino()) {
                DialogUtils.displayDiscoveryCashino(getChildFragmentManager(), printerData.getConnectionType(), this);
            } else if (printerData.isVendorEpson()) {
                if (isUsbConnection()) {
                    DialogUtils.displayDiscoveryUsb(getChildFragmentManager(), printerData.getConnectionType(), this);
                } else if (isBtConnection()) {
                    DialogUtils.displayDiscoveryBluetooth(getChildFragmentManager(), printerData.getConnectionType(), this);
                } else if (isWifiConnection()) {
                    DialogUtils.displayDiscoveryEpson(getChildFragmentManager(), printerData.getConnectionType(), this);
                }
            } else if (printerData.isVendorUsb()) {
                DialogUtils.displayDiscoveryUsb(getChildFragmentManager(), printerData.getConnectionType(), this);
            } else if (printerData.isVendorAures()) {
                if (isUsbConnection()) {
                    DialogUtils.displayDiscoveryAures(getChildFragmentManager(), printerData.getConnectionType(), this);
                }
            }
        });

        // The custom listener method is named to fire even when the same vendor is picked again.
        // Order matters inside: updateConnectionType may replace a hidden connection type, so
        // updateConnectionData runs after it to show the fields of the type actually in use.
        spinnerOptionsVendor.setOnItemSelectedEvenIfUnchangedListener(new CommonSpinner.OnSpinnerEventsListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long defaultSelect) {
                // Each spinner event, including onNothingSelected, calls the inherited
                // setDialogFullScreen with the inherited dialog field.
                setDialogFullScreen(dialog);
                // Maps the spinner position through vendorsArray, which shares its ordering with
                // the adapter.
                printerData.setBrandType(vendorsArray.get(position).getType());
                updatePrinterSeries();
                updateConnectionType();
                updateConnectionData();
                updateCountOfCharactersPerLine();
                reinitPrinterSeriesList();
            }

            @Override
            public void onNothingSelected() {
                setDialogFullScreen(dialog);
            }
        });

        // Stores the picked code under Star or Epson depending on vendor; for any other vendor the
        // selection is ignored.
        spinnerOptionsPrinterSeries.setOnItemSelectedEvenIfUnchangedListener(new CommonSpinner.OnSpinnerEventsListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long defaultSelect) {
                setDialogFullScreen(dialog);
                if (printerData.isVendorStar()) {
                    printerData.setStarSeriesCode(printerSeriesArray.get(position).getPrinterCode());

                } else if (printerData.isVendorEpson()) {
                    printerData.setEpsonPrinterCode(printerSeriesArray.get(position).getPrinterCode());
                }
            }

            @Override
            public void onNothingSelected() {
                setDialogFullScreen(dialog);
            }
        });

        // Paper size and output type are written only while the vendor is Star; for other vendors
        // these layouts are hidden by updatePrinterSeries.
        spinnerStarPaperSizeOptions.setOnItemSelectedEvenIfUnchangedListener(new CommonSpinner.OnSpinnerEventsListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long defaultSelect) {
                setDialogFullScreen(dialog);
                if (printerData.isVendorStar()) {
                    printerData.setStarPaperSize(printerStarPaperSizeArray.get(position).getType());
                }
            }

            @Override
            public void onNothingSelected() {
                setDialogFullScreen(dialog);
            }
        });

        spinnerStarPrinterOutputOptions.setOnItemSelectedEvenIfUnchangedListener(new CommonSpinner.OnSpinnerEventsListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long defaultSelect) {
                setDialogFullScreen(dialog);
                if (printerData.isVendorStar()) {
                    printerData.setStarOutputType(printerStarOutputTypeArray.get(position).getType());
                }
            }

            @Override
            public void onNothingSelected() {
                setDialogFullScreen(dialog);
            }
        });

        // Cancel dismisses without touching preferences, so all edits to printerData are dropped.
        txtCancel.setOnClickListener(v -> dismiss());

        txtSave.setOnClickListener(v -> savePrinter());

        // The address watcher goes through addAddressTextChanged, the same call setAddress uses to
        // re-attach it; the port watcher is attached directly.
        addAddressTextChanged();
        editTextConnectionPort.addTextChangedListener(portTextChangedWatcher);
    }

    /**
     * Shows the series row when the model has a series code and the Star rows when the vendor is
     * Star. Both blocks set spacePrinterSeries and the Star block runs second, so its result wins:
     * Epson with a series code ends with that spacer gone.
     */
    private void updatePrinterSeries() {
        if (printerData.hasReceiptPrinterSeriesCode()) {
            ltPrinterSeries.setVisibility(View.VISIBLE);
            spacePrinterSeries.setVisibility(View.VISIBLE);
        } else {
            ltPrinterSeries.setVisibility(View.GONE);
            spacePrinterSeries.setVisibility(View.GONE);
        }

        if (printerData.isVendorStar()) {
            ltStarPrinter.setVisibility(View.VISIBLE);
            ltStarPrinterOutput.setVisibility(View.VISIBLE);
            ltStarPaperSize.setVisibility(View.VISIBLE);
            spacePrinterSeries.setVisibility(View.VISIBLE);
        } else {
            ltStarPrinter.setVisibility(View.GONE);
            ltStarPrinterOutput.setVisibility(View.GONE);
            ltStarPaperSize.setVisibility(View.GONE);
            spacePrinterSeries.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the checkbox as an icon glyph string, green when autoprint is on and grey when it is
     * off.
     */
    private void updateAutoprint() {
        txtAutoprintCheck.setText(autoprintEnabled ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        txtAutoprintCheck.setTextColor(ContextCompat.getColor(requireContext(), autoprintEnabled ? R.color.identity_green : R.color.identity_grey));
    }

    /**
     * Validation must pass first; only then are the three count fields parsed into printerData,
     * the model saved, autoprint saved, the listener told and the dialog closed. On failure the
     * dialog stays open with an error on the offending field.
     */
    private void savePrinter() {
        if (hasValidData()) {
            printerData.setCharactersPerLine(CommonNumberUtils.parseToInt(editTextCharactersPerLine.getText().toString()));
            printerData.setEmptyLinesOnStart(CommonNumberUtils.parseToInt(editTextEmptyLinesOnStart.getText().toString()));
            printerData.setEmptyLinesOnBottom(CommonNumberUtils.parseToInt(editTextEmptyLinesOnBottom.getText().toString()));
            // The configuration and the autoprint flag are both stored before the listener runs,
            // so a listener reading preferences sees the new values.
            ReceiptPrinterPreferencesUtil.setReceiptPrintingConfiguration(printerData);

            ReceiptPrinterPreferencesUtil.setReceiptPrintingAutoprintEnabled(autoprintEnabled);

            if (listener != null) {
                listener.onCustomize();
            }

            dismiss();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which puts an error on one field
     * and focuses it. Connection data is read from printerData, while the three counts are read
     * from their text fields because they are copied into the model only after this returns true.
     */
    private boolean hasValidData() {
        // For Star only a Wi-Fi connection is checked, through hasValidWifiIp; Star on USB,
        // Bluetooth or LAN skips straight to the reprint and count checks.
        if (printerData.isVendorStar()) {
            if (printerData.isWifiConnectionType()) {
                if (!printerData.hasValidWifiIp()) {
                    setError(editTextConnectionAddress, R.string.toast_error_empty_wifi_ip);
                    return false;
                }
            }
        } else {
            // For other vendors on Wi-Fi the IP must be present and then well formed; an empty
            // address reports the empty error, not the invalid one.
            if (printerData.isWifiConnectionType()) {
                if (!printerData.hasWifiIpAddress()) {
                    setError(editTextConnectionAddress, R.string.toast_error_empty_wifi_ip);
                    return false;
                }

                if (!CommonIpAddressUtils.isValidIp(printerData.getWifiIpAddress())) {
                    setError(editTextConnectionAddress, R.string.toast_invalid_ip_address);
                    return false;
                }

                // The port is checked only when the model has no series code and the vendor is not
                // Citizen; so an Epson printer with a series code passes without a valid port.
                if (!printerData.hasReceiptPrinterSeriesCode() && !printerData.isVendorCitizen()) {
                    if (!CommonIpAddressUtils.isValidPort(printerData.getWifiPort())) {
                        setError(editTextConnectionPort, R.string.toast_invalid_port);
                        return false;
                    }
                }
            }

            // USB needs both vendor and product ids except for Atol, which is exempt.
            if (printerData.isUsbConnectionType() && !printerData.isVendorAtol()) {
                if (!printerData.hasUsbVendorId() || !printerData.hasUsbProductId()) {
                    setError(editTextConnectionAddress, R.string.toast_error_empty_usb_vendor_id);
                    return false;
                }
            }

            if (printerData.isBluetoothConnectionType()) {
                if (!printerData.hasBtAddress()) {
                    setError(editTextConnectionAddress, R.string.toast_error_empty_bt_address);
                    return false;
                }
            }

            // LAN reuses the Wi-Fi IP error message, shown on the shared address field.
            if (printerData.isLanConnectionType()) {
                if (!printerData.hasValidLanAddress()) {
                    setError(editTextConnectionAddress, R.string.toast_error_empty_wifi_ip);
                    return false;
                }
            }
        }

        // At least one copy must be printed somewhere: zero receipt reprints together with zero
        // kitchen reprints is refused with a short warning, not a field error.
        if (printerData.getReceiptsReprints() == 0 && printerData.getKitchenReprints() == 0) {
            displayShortWarning(R.string.toast_error_no_receipt_kitchen_reprints);
            return false;
        }

        // Empty or non-integer text gets the empty-field error; only parsable text reaches the
        // range check.
        if (editTextCharactersPerLine.getText().length() <= 0 || !CommonNumberUtils.isValidInt(editTextCharactersPerLine.getText().toString())) {
            setError(editTextCharactersPerLine, R.string.toast_error_empty_characters_per_line);
            return false;
        } else {
            int countCharactersPerLine = CommonNumberUtils.parseToInt(editTextCharactersPerLine.getText().toString());
            // Inclusive range 20 to 100: 19 and 101 fail, 20 and 100 pass. The bounds are passed
            // into the message so the text shows them.
            if (countCharactersPerLine < 20 || countCharactersPerLine > 100) {
                setError(editTextCharactersPerLine, getString(R.string.toast_error_count_characters_per_line_interval, 20, 100));
                return false;
            }
        }


        if (editTextEmptyLinesOnStart.getText().length() <= 0 || !CommonNumberUtils.isValidInt(editTextEmptyLinesOnStart.getText().toString())) {
            setError(editTextEmptyLinesOnStart, R.string.toast_error_empty_empty_lines_on_start);
            return false;
        } else {
            // Inclusive range 0 to 10 for the top margin, so 11 fails and 0 passes.
            int countEmptyLines = CommonNumberUtils.parseToInt(editTextEmptyLinesOnStart.getText().toString());
            if (countEmptyLines < 0 || countEmptyLines > 10) {
                setError(editTextEmptyLinesOnStart, getString(R.string.toast_error_count_empty_lines_on_start_interval, 0, 10));
                return false;
            }
        }

        if (editTextEmptyLinesOnBottom.getText().length() <= 0 || !CommonNumberUtils.isValidInt(editTextEmptyLinesOnBottom.getText().toString())) {
            setError(editTextEmptyLinesOnBottom, R.string.toast_error_empty_empty_lines_on_bottom);
            return false;
        } else {
            // The bottom margin uses the same inclusive range of 0 to 10.
            int countEmptyLines = CommonNumberUtils.parseToInt(editTextEmptyLinesOnBottom.getText().toString());
            if (countEmptyLines < 0 || countEmptyLines > 10) {
                setError(editTextEmptyLinesOnBottom, getString(R.string.toast_error_count_empty_lines_on_bottom_interval, 0, 10));
                return false;
            }
        }

        return true;
    }

    /**
     * Shows a resource message on the field and moves focus to it, so the user lands on the field
     * that failed.
     */
    private void setError(EditText editText, int messageId) {
        editText.setError(getString(messageId));
        CommonViewUtils.focus(editText, getContext());
    }

    /**
     * Same as the resource version but takes text already formatted, as the range errors need
     * their bounds filled in.
     */
    private void setError(EditText editText, String errorMessage) {
        editText.setError(errorMessage);
        CommonViewUtils.focus(editText, getContext());
    }

    /**
     * Binds every field from the dialog's content view; it must run right after setContentView,
     * since every other method uses these fields.
     */
    private void findViews(Dialog dialog) {
        spinnerOptionsVendor = dialog.findViewById(R.id.vendor_options_spinner);
        spinnerOptionsPrinterSeries = dialog.findViewById(R.id.printer_series_options_spinner);
        spinnerStarPaperSizeOptions = dialog.findViewById(R.id.star_paper_size_options_spinner);
        spinnerStarPrinterOutputOptions = dialog.findViewById(R.id.star_printer_output_options_spinner);
        ltConnectionAddress = dialog.findViewById(R.id.connection_address_layout);
        ltConnectionPort = dialog.findViewById(R.id.connection_port_layout);
        ltStarPrinter = dialog.findViewById(R.id.star_printer_layout);
        ltStarPaperSize = dialog.findViewById(R.id.star_paper_size_layout);
        ltStarPrinterOutput = dialog.findViewById(R.id.star_printer_output_layout);
        ltPrinterSeries = dialog.findViewById(R.id.printer_series_layout);
        spacePrinterSeries = dialog.findViewById(R.id.printer_series_space);
        spaceStarPrintAs = dialog.findViewById(R.id.star_print_as_space);

        txtReceiptReprintsOption0 = dialog.findViewById(R.id.receipt_reprints_count_0_textview);
        txtReceiptReprintsOption1 = dialog.findViewById(R.id.receipt_reprints_count_1_textview);
        txtReceiptReprintsOption2 = dialog.findViewById(R.id.receipt_reprints_count_2_textview);
        txtReceiptReprintsOption3 = dialog.findViewById(R.id.receipt_reprints_count_3_textview);
        txtReceiptReprintsOption4 = dialog.findViewById(R.id.receipt_reprints_count_4_textview);
        txtReceiptReprintsOption5 = dialog.findViewById(R.id.receipt_reprints_count_5_textview);

        txtKitchenReprintsOption0 = dialog.findViewById(R.id.kitchen_reprints_count_0_textview);
        txtKitchenReprintsOption1 = dialog.findViewById(R.id.kitchen_reprints_count_1_textview);
        txtKitchenReprintsOption2 = dialog.findViewById(R.id.kitchen_reprints_count_2_textview);
        txtKitchenReprintsOption3 = dialog.findViewById(R.id.kitchen_reprints_count_3_textview);
        txtKitchenReprintsOption4 = dialog.findViewById(R.id.kitchen_reprints_count_4_textview);
        txtKitchenReprintsOption5 = dialog.findViewById(R.id.kitchen_reprints_count_5_textview);

        txtConnectionSearch = dialog.findViewById(R.id.connection_search_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtSave = dialog.findViewById(R.id.save_textview);

        txtConnectionTypeWifiIcon = dialog.findViewById(R.id.connection_type_wifi_icon_textview);
        txtConnectionTypeWifi = dialog.findViewById(R.id.connection_type_wifi_textview);

        txtConnectionTypeBtIcon = dialog.findViewById(R.id.connection_type_bt_icon_textview);
        txtConnectionTypeBt = dialog.findViewById(R.id.connection_type_bt_textview);

        txtConnectionTypeLanIcon = dialog.findViewById(R.id.connection_type_lan_icon_textview);
        txtConnectionTypeLan = dialog.findViewById(R.id.connection_type_lan_textview);

        txtConnectionTypeUsbIcon = dialog.findViewById(R.id.connection_type_usb_icon_textview);
        txtConnectionTypeUsb = dialog.findViewById(R.id.connection_type_usb_textview);

        txtConnectionTypeComPortIcon = dialog.findViewById(R.id.connection_type_com_port_icon_textview);
        txtConnectionTypeComPort = dialog.findViewById(R.id.connection_type_com_port_textview);

        ltConnectionTypeWifi = dialog.findViewById(R.id.connection_type_wifi_layout);
        ltConnectionTypeBt = dialog.findViewById(R.id.connection_type_bt_layout);
        ltConnectionTypeLan = dialog.findViewById(R.id.connection_type_lan_layout);
        ltConnectionTypeComPort = dialog.findViewById(R.id.connection_type_com_port_layout);
        ltConnectionTypeUsb = dialog.findViewById(R.id.connection_type_usb_layout);

        ltAutoprint = dialog.findViewById(R.id.autoprint_layout);
        txtAutoprintCheck = dialog.findViewById(R.id.autoprint_check_textview);

        txtTitleConnectionAddress = dialog.findViewById(R.id.connection_address_title_textview);
        txtTitleConnectionPort = dialog.findViewById(R.id.connection_port_title_textview);
        editTextConnectionAddress = dialog.findViewById(R.id.connection_address_edittext);

        editTextConnectionPort = dialog.findViewById(R.id.connection_port_edittext);
        editTextCharactersPerLine = dialog.findViewById(R.id.characters_per_line_edittext);
        editTextEmptyLinesOnStart = dialog.findViewById(R.id.empty_lines_on_start_edittext);
        editTextEmptyLinesOnBottom = dialog.findViewById(R.id.empty_lines_on_bottom_edittext);
    }

    /**
     * Writes an address into the field without the watcher seeing it, then leaves the field
     * disabled; the caller re-enables it if the vendor allows typing. Text is trimmed, and empty
     * input clears the field.
     */
    public void setAddress(String address) {
        // Detaching first stops the programmatic text from being written back into printerData or
        // changing the search button through checkConnectionData.
        editTextConnectionAddress.removeTextChangedListener(addressTextChangedWatcher);

        if (!CommonStringUtils.isEmpty(address)) {
            editTextConnectionAddress.setText(address.trim());
        } else {
            editTextConnectionAddress.setText("");
        }

        editTextConnectionAddress.setEnabled(false);

        // Re-attaching the same watcher instance that was just removed keeps exactly one
        // registration.
        addAddressTextChanged();
    }

    /**
     * Copies typed address text, trimmed, into the printerData field for the current connection
     * type: Wi-Fi IP, Bluetooth address or COM port address. USB and LAN text is not copied. The
     * search button state is recomputed on every change.
     */
    private final CommonTextWatcher addressTextChangedWatcher = new CommonTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (printerData != null) {
                if (printerData.isWifiConnectionType()) {
                    printerData.setWifiIpAddress(s.toString().trim());
                } else if (printerData.isBluetoothConnectionType()) {
                    printerData.setBtAddress(s.toString().trim());
                } else if (printerData.isComPortConnectionType()) {
                    printerData.setComPortAddress(s.toString().trim());
                } else if (printerData.isUsbConnectionType()) {
                }
            }
            checkConnectionData();
        }
    };

    private void addAddressTextChanged() {
        editTextConnectionAddress.addTextChangedListener(addressTextChangedWatcher);
    }

    /**
     * Copies the typed Wi-Fi port into printerData. An empty field gives -1, which save refuses.
     */
    private final CommonTextWatcher portTextChangedWatcher = new CommonTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a Wi-Fi connection takes the port; text typed while another type is active is
            // not stored.
            if (printerData != null && printerData.isWifiConnectionType()) {
                printerData.setWifiPort(CommonNumberUtils.parseToInt(s.toString().trim()));
            }
        }
    };

    /**
     * Shows the port only when it passes isValidPort and clears the field otherwise, then leaves
     * it disabled until the vendor block in updateConnectionData decides.
     */
    public void setPort(int port) {
        if (CommonIpAddressUtils.isValidPort(port)) {
            editTextConnectionPort.setText(String.valueOf(port));
        } else {
            editTextConnectionPort.setText("");
        }

        editTextConnectionPort.setEnabled(false);
    }

    /**
     * Decides whether the search button is usable from the current connection type and the typed
     * address and port. Example: EscPos on Wi-Fi with a valid IP is enabled only when the port
     * text passes isValidInt; Epson only needs the valid IP.
     */
    private void checkConnectionData() {
        boolean isSearch = false;

        if (isWifiConnection()) {
            String printerIpAddress = getIp();
            String portStr = getPort();
            // These vendors can always search on Wi-Fi, whatever the fields hold.
            if (printerData.isVendorStar()
                    || printerData.isVendorSeiko()
                    || printerData.isVendorBixolon()
                    || printerData.isVendorCitizen()
                    || printerData.isVendorBrother()
            ) {
                isSearch = true;
            } else {
                // A vendor outside the named branches, for example XPrinter on Wi-Fi, falls
                // through and keeps isSearch false.
                if (!CommonStringUtils.isEmpty(printerIpAddress) && CommonIpAddressUtils.isValidIp(printerIpAddress)) {
                    if (printerData.isVendorAures()) {
                        isSearch = CommonNumberUtils.isValidInt(portStr);
                    } else if (printerData.isVendorEscPos()) {
                        isSearch = CommonNumberUtils.isValidInt(portStr);
                    } else if (printerData.isVendorZebra()) {
                        isSearch = CommonNumberUtils.isValidInt(portStr);
                    } else if (printerData.isVendorEpson()) {
                        isSearch = true;
                    }
                }
            }


        } else if (isUsbConnection()) {
            // USB and Bluetooth always allow a search; COM port and LAN leave it false.
            isSearch = true;
        } else if (isBtConnection()) {
            isSearch = true;
        } else if (isComPortConnection()) {

        }

        txtConnectionSearch.setEnabled(isSearch);
    }

    /**
     * The address text goes through removeLeadingZeros before checkConnectionData validates it.
     */
    private String getIp() {
        return CommonIpAddressUtils.removeLeadingZeros(editTextConnectionAddress.getText().toString());
    }

    /**
     * Trims non-empty port text; empty text is returned unchanged.
     */
    private String getPort() {
        String port = editTextConnectionPort.getText().toString();
        if (!CommonStringUtils.isEmpty(port)) {
            return port.trim();
        }
        return port;
    }

    /**
     * Marks only the option whose count equals the stored value; a stored count outside 0 to 5
     * leaves none selected.
     */
    private void updateReceiptReprints() {
        txtReceiptReprintsOption0.setSelected(printerData.getReceiptsReprints() == 0);
        txtReceiptReprintsOption1.setSelected(printerData.getReceiptsReprints() == 1);
        txtReceiptReprintsOption2.setSelected(printerData.getReceiptsReprints() == 2);
        txtReceiptReprintsOption3.setSelected(printerData.getReceiptsReprints() == 3);
        txtReceiptReprintsOption4.setSelected(printerData.getReceiptsReprints() == 4);
        txtReceiptReprintsOption5.setSelected(printerData.getReceiptsReprints() == 5);
    }

    private void updateKitchenReprints() {
        txtKitchenReprintsOption0.setSelected(printerData.getKitchenReprints() == 0);
        txtKitchenReprintsOption1.setSelected(printerData.getKitchenReprints() == 1);
        txtKitchenReprintsOption2.setSelected(printerData.getKitchenReprints() == 2);
        txtKitchenReprintsOption3.setSelected(printerData.getKitchenReprints() == 3);
        txtKitchenReprintsOption4.setSelected(printerData.getKitchenReprints() == 4);
        txtKitchenReprintsOption5.setSelected(printerData.getKitchenReprints() == 5);
    }

    /**
     * Must be called by the caller on the instance; when it is never called, savePrinter simply
     * skips the notification.
     */
    public void setListener(ReceiptPrinterCustomizationListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the found IP, and the port only when the result carries one, so an earlier port is
     * kept otherwise. updateConnectionData then shows the values through setAddress and setPort,
     * which bypass the address watcher.
     */
    @Override
    public void discoveryGeneralWifi(ModelDiscoveryWifi discovery) {
        printerData.setWifiIpAddress(discovery.getIp());
        if (discovery.hasPort()) {
            printerData.setWifiPort(discovery.getPortNumber());
        }

        updateConnectionData();
        discoverySuccess();
    }

    /**
     * USB, Bluetooth and COM port results are stored by the model's own setters, then the fields
     * are refreshed and the search button marked as successful.
     */
    @Override
    public void discoveryGeneralUsb(ModelDiscoveryUsb discovery) {
        printerData.setUsbConnectionData(discovery);
        updateConnectionData();
        discoverySuccess();
    }

    @Override
    public void discoveryGeneralBt(ModelDiscoveryBt discovery) {
        printerData.setDiscoveryBluetoothData(discovery);
        updateConnectionData();
        discoverySuccess();
    }

    @Override
    public void discoveryGeneralComPort(ModelDiscoveryComPort discovery) {
        printerData.setDiscoveryComPortData(discovery);
        updateConnectionData();
        discoverySuccess();
    }

    /**
     * The LAN address is stored as given, then shown through updateConnectionData.
     */
    @Override
    public void discoveryGeneralLan(ModelDiscoveryLan discovery) {
        printerData.setLanAddress(discovery.getAddress());
        updateConnectionData();
        discoverySuccess();
    }

    /**
     * Switches the search button to its success look; the text color is set only while a context
     * is attached. This state is kept until defaultSearch runs again, which only fillFirstTime
     * does.
     */
    public void discoverySuccess() {
        txtConnectionSearch.setText(R.string.icon_check);
        txtConnectionSearch.setBackgroundResource(R.drawable.common_btn_table_success_selector);
        if (getContext() != null) {
            txtConnectionSearch.setTextColor(ContextCompat.getColor(getContext(), R.color.common_discovery_success_btn_colors));
        }
    }

    /**
     * Puts the search button back to its normal icon, background and text color.
     */
    public void defaultSearch() {
        txtConnectionSearch.setText(R.string.icon_search);
        txtConnectionSearch.setBackgroundResource(R.drawable.common_btn_table_selector);
        if (getContext() != null) {
            txtConnectionSearch.setTextColor(ContextCompat.getColor(getContext(), R.color.common_discovery_btn_colors));
        }
    }

    /**
     * Epson discovery results are stored through the USB connection setter and shown the same way
     * as the other discovery results.
     */
    @Override
    public void select(ModelEpsonHolder device) {
        printerData.setUsbConnectionData(device);
        updateConnectionData();
        discoverySuccess();
    }
}
