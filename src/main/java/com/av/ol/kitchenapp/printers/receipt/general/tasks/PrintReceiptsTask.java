/*
 * Background task that decides whether printing may run, loads the orders to print, and prints
 * them through the one vendor-specific print task matching the stored printer configuration. When
 * the orders cover more than five distinct partner system ids, it prints nothing and returns the
 * list for a mass-printing decision. Per-vendor results and the printed count go into one result
 * object. Epson printer handles returned for Wi-Fi or Bluetooth connections are stored in the
 * shared ConnectionHolder. The listener receives the result on the main thread, through either the
 * mass-printing or the normal callback.
 */
package com.av.ol.kitchenapp.printers.receipt.general.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.printers.receipt.aures.AuresPrintTask;
import com.av.ol.kitchenapp.printers.receipt.aures.models.holders.AuresPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.bluetooth.BluetoothPrintTask;
import com.av.ol.kitchenapp.printers.receipt.bluetooth.models.holders.BluetoothPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.cashino.CashinoPrintTask;
import com.av.ol.kitchenapp.printers.receipt.cashino.models.holders.holders.CashinoPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.epson.EpsonPrintTask;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrintResult;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinter;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinterList;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.general.interfaces.PrintReceiptsListener;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ConnectionHolder;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelPrintReceiptsResult;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelVendorResult;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrintGeneralInput;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterInputTask;
import com.av.ol.kitchenapp.printers.receipt.star.StarPrintTask;
import com.av.ol.kitchenapp.printers.receipt.star.models.holders.StarPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.usb.UsbPrintTask;
import com.av.ol.kitchenapp.printers.receipt.usb.models.holders.UsbPrinterReceiptInput;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PrintReceiptsTask extends AsyncTask<Void, Void, ModelPrintReceiptsResult> {

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final ConnectionHolder connectionHolder;
    private final PrinterInputTask printerInputTask;
    private final PrintGeneralInput printGeneralInput;
    private final PrintReceiptsListener listener;
    /**
     * Starts true and can only be turned false by the checks in doInBackground.
     */
    private boolean canPrint;

    public PrintReceiptsTask(Context context, ConnectionHolder connectionHolder, PrinterInputTask printerInputTask,
                             PrintGeneralInput printGeneralInput, PrintReceiptsListener listener) {
        this.canPrint = true;
        this.context = context;
        this.connectionHolder = connectionHolder;
        this.printGeneralInput = printGeneralInput;
        this.printerInputTask = printerInputTask;
        this.listener = listener;
    }

    @Override
    protected ModelPrintReceiptsResult doInBackground(Void... params) {
        log("Start printing receipts");
        EpsonPrinterList epsonPrinterList = null;
        ArrayList<ModelVendorResult> vendorResults = new ArrayList<>();
        LinkedHashMap<Integer, ModelPrintReceipt> orders = null;
        ModelPrintReceiptsResult modelPrintReceiptsResult = new ModelPrintReceiptsResult();
        int printedTotalSize = 0;
        // Fiscal and non-fiscal receipt types need orders; other option types, such as the test
        // receipt, print without loading any.
        int optionType = printerInputTask.getOptionType();

        // Each check below can only clear canPrint. It is cleared when no user is logged in, when
        // receipt printing is disabled or badly configured, or when autoprint is off. The
        // autoprint check does not apply to a specific order or a test receipt; for example, with
        // autoprint off, a specific order still prints.
        if (!PreferencesUtil.isLoggedUser())
            canPrint = false;
        if (!ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled() ||
                !ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
            canPrint = false;
        }
        if (!printerInputTask.onlySpecificOrder() && optionType != OptionType.PRINTER_PRINT_TEST_RECEIPT &&
                !ReceiptPrinterPreferencesUtil.isReceiptPrintingAutoprintEnabled()) {
            canPrint = false;
        }

        // Non-receipt option types never load orders, so orders stays null for them.
        if(!canPrint || !isPrintReceiptType(optionType)) {
            orders = null;
        } else {
            int sizeOfPrintedOrders = 0;
            // Load all receipts
            orders = loadReceipts(printerInputTask);
            // Counts distinct partner system ids, not map entries; for example, seven orders
            // sharing three ids count as 3, which is under the threshold.
            sizeOfPrintedOrders = calculateSizeOfPrintedOrders(orders);
            log("Printing receipts, load all receipts, size: " + (orders != null ? sizeOfPrintedOrders : "IS NULL"));
            // Above five distinct ids, the task returns at once unless the caller asked to skip
            // this check. Nothing is printed, the printed counter is not set, and the
            // ConnectionHolder is not touched. Every loaded entry is listed, including each one's
            // delete flag.
            if (orders != null && sizeOfPrintedOrders > 5 && !printerInputTask.skipMassivePrintingCheck()) {
                // Massive printings
                ArrayList<ModelMassPrinting> massivePrintings = new ArrayList<>();
                for (Map.Entry<Integer, ModelPrintReceipt> entry : orders.entrySet()) {
                    ModelPrintReceipt modelPrintReceipt = entry.getValue();
                    ModelMassPrinting massPrinting = new ModelMassPrinting(modelPrintReceipt.getServerId(),
                            modelPrintReceipt.getPartnerSystemId(), modelPrintReceipt.isDelete());
                    massivePrintings.add(massPrinting);
                }
                return new ModelPrintReceiptsResult(massivePrintings);
            }
        }

        // Print receipts
        if (canPrint && (!isPrintReceiptType(optionType) || (orders != null && !orders.isEmpty()))) {
            // Only the first vendor check that matches runs, in the order Star, Bluetooth,
            // Cashino, USB, Aures, Epson. If none matches, nothing prints and vendorResults stays
            // empty.
            PrinterData printerData = ReceiptPrinterPreferencesUtil.getReceiptPrintingConfigurationAsModel();
            if(printerData.isVendorStar()) {
                StarPrinterReceiptInput starPrinterReceiptInput = null;
                if (isPrintReceiptType(optionType)) {
                    if (orders != null && !orders.isEmpty())
                        starPrinterReceiptInput = new StarPrinterReceiptInput(optionType, orders);
                } else {
                    starPrinterReceiptInput = new StarPrinterReceiptInput(optionType);
                }
                if(starPrinterReceiptInput != null) {
                    // Star
                    PrintResult printResult = StarPrintTask.printReceipts(context, printerData, connectionHolder, starPrinterReceiptInput);
                    // A null result adds no vendor entry and adds nothing to the printed count.
                    vendorResults = setResultStatus(vendorResults, printerData, printResult);
                    if (printResult != null) {
                        // The size is added only when the result reports printed order server ids,
                        // so results from non-receipt options usually add nothing.
                        if (printResult.hasPrintedOrderServerIds())
                            printedTotalSize += printResult.getPrintedSize();
                    }
                }
            } else if(printerData.isVendorBluetooth()) {
                BluetoothPrinterReceiptInput bluetoothPrinterReceiptInput = null;
                if (isPrintReceiptType(optionType)) {
                    if (orders != null && !orders.isEmpty())
                        bluetoothPrinterReceiptInput = new BluetoothPrinterReceiptInput(optionType, orders);
                } else {
                    bluetoothPrinterReceiptInput = new BluetoothPrinterReceiptInput(optionType);
                }
                if(bluetoothPrinterReceiptInput != null) {
                    // Bluetooth
                    PrintResult printResult = BluetoothPrintTask.printReceipts(context, printerData, connectionHolder, bluetoothPrinterReceiptInput);
                    vendorResults = setResultStatus(vendorResults, printerData, printResult);
                    if (printResult != null) {
                        if (printResult.hasPrintedOrderServerIds())
                            printedTotalSize += printResult.getPrintedSize();
                    }
                }
            } else if(printerData.isVendorCashino()) {
                CashinoPrinterReceiptInput cashinoPrinterReceiptInput = null;
                if (isPrintReceiptType(optionType)) {
                    if (orders != null && !orders.isEmpty())
                        cashinoPrinterReceiptInput = new CashinoPrinterReceiptInput(optionType, orders);
                } else {
                    cashinoPrinterReceiptInput = new CashinoPrinterReceiptInput(optionType);
                }
                if(cashinoPrinterReceiptInput != null) {
                    // Cashino
                    PrintResult printResult = CashinoPrintTask.printReceipts(context, printerData, connectionHolder, cashinoPrinterReceiptInput);
                    vendorResults = setResultStatus(vendorResults, printerData, printResult);
                    if (printResult != null) {
                        if (printResult.hasPrintedOrderServerIds())
                            printedTotalSize += printResult.getPrintedSize();
                    }
                }
            } else if(printerData.isVendorUsb()) {
                UsbPrinterReceiptInput usbPrinterReceiptInput = null;
                if (isPrintReceiptType(optionType)) {
                    if (orders != null && !orders.isEmpty())
                        usbPrinterReceiptInput = new UsbPrinterReceiptInput(optionType, orders);
                } else {
                    usbPrinterReceiptInput = new UsbPrinterReceiptInput(optionType);
                }
                if(usbPrinterReceiptInput != null) {
                    // Usb
                    PrintResult printResult = UsbPrintTask.printReceipts(context, printerData, connectionHolder, usbPrinterReceiptInput);
                    vendorResults = setResultStatus(vendorResults, printerData, printResult);
                    if (printResult != null) {
                        if (printResult.hasPrintedOrderServerIds())
                            printedTotalSize += printResult.getPrintedSize();
                    }
                }
            } else if(printerData.isVendorAures()) {
                AuresPrinterReceiptInput auresPrinterReceiptInput = null;
                if (isPrintReceiptType(optionType)) {
                    if (orders != null && !orders.isEmpty())
                        auresPrinterReceiptInput = new AuresPrinterReceiptInput(optionType, orders);
                } else {
                    auresPrinterReceiptInput = new AuresPrinterReceiptInput(optionType);
                }
                if(auresPrinterReceiptInput != null) {
                    // Aures
                    PrintResult printResult = AuresPrintTask.printReceipts(context, printerData, connectionHolder, auresPrinterReceiptInput, optionType);
                    vendorResults = setResultStatus(vendorResults, printerData, printResult);
                    if (printResult != null) {
                        if (printResult.hasPrintedOrderServerIds())
                            printedTotalSize += printResult.getPrintedSize();
                    }
                }
            } else if(printerData.isVendorEpson()) {
                EpsonPrinterReceiptInput epsonPrinterReceiptInput = null;
                if (isPrintReceiptType(optionType)) {
                    if (orders != null && !orders.isEmpty())
                        epsonPrinterReceiptInput = new EpsonPrinterReceiptInput(optionType, orders);
                } else {
                    epsonPrinterReceiptInput = new EpsonPrinterReceiptInput(optionType);
                }
                // Epson printing is skipped entirely while the holder already has running Epson
                // printers, so no vendor result is recorded for that run.
                if (epsonPrinterReceiptInput != null && !(connectionHolder.hasEpsonPrinterList() &&
                        connectionHolder.getEpsonPrinterList().hasRunningEpsonPrinters())) {
                    // Epson
                    PrintResult printResult = EpsonPrintTask.printReceipts(context, printerData, connectionHolder, epsonPrinterReceiptInput);
                    // Only Wi-Fi or Bluetooth Epson connections keep the returned printer handle;
                    // it is added to the holder after printing.
                    if ((printerData.isWifiConnectionType() || printerData.isBluetoothConnectionType()) && printResult instanceof EpsonPrintResult) {
                        EpsonPrintResult printEpsonResult = (EpsonPrintResult) printResult;
                        if(printEpsonResult.hasEpsonPrinterData()) {
                            epsonPrinterList = new EpsonPrinterList();
                            epsonPrinterList.addEpsonPrinter(optionType, printEpsonResult.getPrinterData(),
                                    printEpsonResult.getEpsonPrinter(), printEpsonResult.canOpenCashDrawer());
                        }
                    }
                    vendorResults = setResultStatus(vendorResults, printerData, printResult);
                    if (printResult != null) {
                        if (printResult.hasPrintedOrderServerIds())
                            printedTotalSize += printResult.getPrintedSize();
                    }
                }
            }

        }
        // New Epson printers are added to the shared holder, so the result below carries the
        // holder's whole list, not only the printers from this run.
        if(epsonPrinterList != null && !epsonPrinterList.isEmpty()) {
            for(EpsonPrinter epsonPrinter : epsonPrinterList.getEpsonPrinters()) {
                connectionHolder.addEpsonPrinter(epsonPrinter);
            }
        }

        modelPrintReceiptsResult.setVendorsResult(vendorResults);
        modelPrintReceiptsResult.setPrintedCounter(printedTotalSize);
        modelPrintReceiptsResult.setEpsonPrinters(connectionHolder.getEpsonPrinterList());
        return modelPrintReceiptsResult;
    }

    /**
     * A null map gives 0. A null partner system id counts as one distinct value, because HashSet
     * accepts null.
     */
    private int calculateSizeOfPrintedOrders(LinkedHashMap<Integer, ModelPrintReceipt> orders) {
        // calc distinct "partnerSystemId"
        HashSet<String> partnerSystemIds = new HashSet<>();
        if(orders != null) {
            for (Map.Entry<Integer, ModelPrintReceipt> entry : orders.entrySet()) {
                ModelPrintReceipt modelPrintReceipt = entry.getValue();
                partnerSystemIds.add(modelPrintReceipt.getPartnerSystemId());
            }
        }
        return partnerSystemIds.size();
    }

    /**
     * Creates the list when it is null and appends an entry only for a non-null result, returning
     * the same list so callers can reassign it.
     */
    private ArrayList<ModelVendorResult> setResultStatus(ArrayList<ModelVendorResult> vendorResults, PrinterData printerData,
                                                         PrintResult printResult) {
        if (vendorResults == null) {
            vendorResults = new ArrayList<>();
        }
        if (printResult != null)
            vendorResults.add(new ModelVendorResult(printerData, printResult));
        return vendorResults;
    }

    /**
     * Runs on the main thread after doInBackground. Both return paths produce a non-null result,
     * and the callback is chosen by whether a mass-printing list was set.
     */
    @Override
    protected void onPostExecute(ModelPrintReceiptsResult modelPrintReceiptsResult) {
        log("TASK FINISHED");
        if (listener != null) {
            if(modelPrintReceiptsResult.hasMassivePrintings()) {
                log("Finish printing receipts Massive Printings");
                listener.massReceiptPrinting(modelPrintReceiptsResult.getMassivePrintings());
            } else {
                log("Finish printing receipts");
                listener.printResult(modelPrintReceiptsResult, printerInputTask.getOptionType());
            }
        }
    }

    /**
     * Keyed by server id, so orders sharing a server id collapse into one entry. The later order
     * replaces the earlier value but keeps the first insertion position. A specific order skips
     * the database query.
     */
    private LinkedHashMap<Integer, ModelPrintReceipt> loadReceipts(PrinterInputTask printerInputTask) {
        List<Order> orderEntities;
        if (printerInputTask != null && printerInputTask.onlySpecificOrder()) {
            orderEntities = new ArrayList<>();
            orderEntities.add(printerInputTask.getSpecificOrder());
        } else {
            orderEntities = DatabaseUtils.getInstance().getOrderEntityDAO().loadAllNonPrintedReceiptsToArrayList(printerInputTask);
        }
        LinkedHashMap<Integer, ModelPrintReceipt> orders = new LinkedHashMap<>();
        for (Order orderEntity : orderEntities) {
            orders.put(orderEntity.getServerId(), new ModelPrintReceipt(orderEntity));
        }
        return orders;
    }

    /**
     * Only these two option types count as receipt printing; every other type prints without
     * orders.
     */
    private boolean isPrintReceiptType (int optionType) {
        return optionType == OptionType.PRINTER_PRINT_FISCAL_RECEIPT || optionType == OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT;
    }

    private void log(String message) {
    }
}
