package com.av.ol.kitchenapp.printers;

import static com.av.ol.kitchenapp.AppTestSupport.launch;
import static com.av.ol.kitchenapp.AppTestSupport.signInToKitchen;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.useEpsonReceiptPrinter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.av.ol.common.modules.printers.general.annotations.PrintingStatusType;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.database.entity.PrintRequestEntity;
import com.av.ol.kitchenapp.database.entity.PrinterSettingEntity;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.printers.label.LabelFormat;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinterList;
import com.av.ol.kitchenapp.printers.receipt.general.interfaces.PrintReceiptsListener;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ConnectionHolder;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelPrintReceiptsResult;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrintGeneralInput;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterInputTask;
import com.av.ol.kitchenapp.printers.receipt.general.tasks.PrintReceiptsTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PrintingUtils;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kdsstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    /** A label queued for a food reaches the Zebra printer on the LAN as the ZPL LabelFormat builds. */
    @Test
    public void queuedLabelReachesZebraPrinter() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            configureLabelPrinter(printer.getLocalPort());
            PrintRequestEntity queue = queueLabel();
            String zpl = LabelFormat.getMainFormat(context, queue.getAllNextForPrinting().get(0), 0);
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            Thread reader = receive(printer, received);

            AtomicReference<Integer> result = new AtomicReference<>();
            PrinterController.printNext(context, result::set);
            waitFor(() -> result.get() != null);
            reader.join(5000);

            assertEquals(1, (int) result.get());
            assertTrue(zpl.contains("Margherita"));
            assertTrue(received.toString(StandardCharsets.UTF_8).endsWith(zpl));
            assertFalse(queue.hasReadyForPrintLabels());
        }
    }

    /** The test label sets font 0 at height 30 for its subtitle and description lines. */
    @Test
    public void testLabelSetsItsLineFonts() {
        String zpl = new String(LabelFormat.generateTestAsByteArray(RuntimeEnvironment.getApplication()), StandardCharsets.UTF_8);
        assertEquals(zpl, 2, zpl.split("\\^CF0,30", -1).length - 1);
    }

    /** A printer that can't be reached prints nothing and leaves the label queued for the next run. */
    @Test
    public void unreachableLabelPrinterKeepsLabelQueued() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        configureLabelPrinter(closedPort);
        PrintRequestEntity queue = queueLabel();

        AtomicReference<Integer> result = new AtomicReference<>();
        PrinterController.printNext(RuntimeEnvironment.getApplication(), result::set);
        waitFor(() -> result.get() != null);

        assertEquals(2, (int) result.get());
        assertTrue(queue.hasReadyForPrintLabels());
    }

    /** An order's receipt goes to the Epson printer on the LAN with the text the receipt printer built. */
    @Test
    public void orderReceiptReachesEpsonPrinter() throws Exception {
        AccountsSettingsUtils.setAccountEmail("kds@example.com");
        AccountsSettingsUtils.setAccountPassword("kitchen123");
        AtomicReference<ModelPrintReceiptsResult> result = new AtomicReference<>();
        String text = printReceipt(order(), result);
        assertEquals(1, result.get().getPrintedCounter());
        assertTrue(text, text.contains("Ticket 042") && text.contains("Margherita"));
        // The receipt ends with the paper cut (GS V 66 0).
        assertTrue(text, text.endsWith("\u001dVB\u0000"));
    }

    /** A receipt whose data the printer never gets (sendData fails) is not saved as printed, so it is printed again later. */
    @Test
    @Config(shadows = PrintingTest.DroppingPrinter.class, instrumentedPackages = "com.epson.epos2")
    public void receiptNotSentIsNotSavedAsPrinted() throws Exception {
        AccountsSettingsUtils.setAccountEmail("kds@example.com");
        AccountsSettingsUtils.setAccountPassword("kitchen123");
        AtomicReference<ModelPrintReceiptsResult> result = new AtomicReference<>();
        printReceipt(order(), result);
        assertEquals(0, result.get().getPrintedCounter());
        assertFalse(DatabaseUtils.getInstance().getPrintingStatusEntityDAO().hasPrintedType("PS501", PrintingStatusType.NON_FISCAL_RECEIPT));
    }

    /** A signed-in user's order receipt prints although the periodic printer refresher starts only with it. */
    @Test
    public void orderReceiptPrintsWhenRefresherStartsWithIt() throws Exception {
        AccountsSettingsUtils.setAccountEmail("kds@example.com");
        AccountsSettingsUtils.setAccountPassword("kitchen123");
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            useEpsonReceiptPrinter(printer.getLocalPort());
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            Thread reader = receive(printer, received);

            assertTrue(PrintingUtils.printReceipt(RuntimeEnvironment.getApplication(), order()));
            waitFor(() -> !PrintingUtils.isReceiptTaskRunning());
            reader.join(5000);
            String text = received.toString(StandardCharsets.ISO_8859_1);
            assertTrue(text, text.contains("Ticket 042"));
        }
    }

    /** A server order's addition that wraps over two of the three lines its receipt style allows prints whole, with its price. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void wrappedAdditionIsPrintedWholeWithItsPrice() throws Exception {
        BackendServer server = startBackend();
        try {
            signInToKitchen(launch().get());
            waitFor(() -> DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(1001) != null);
            // Up to 3 lines for additions, as the receipt designer stores its "max lines" setting.
            PrinterSettingEntity styles = DatabaseUtils.getInstance().getPrinterSettingEntityDAO();
            PrintStyle style = styles.loadPrintStyleByType("receipt");
            style.getSettings().get("item_additions").setMaxLinesToPrint(3);
            styles.savePrintStyle(style);
            // Order 1001's Burger has an unpriced Cheese addition (printed by short name); here a long one, priced as the menu's Cheese.
            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(1001);
            String name = "Extra mature farmhouse cheddar slices";
            order.setFood(order.getFood().replace("\"name\":\"Cheese\"", "\"short_name\":\"" + name + "\",\"price\":0.8"));

            String text = printReceipt(order, new AtomicReference<>());
            assertTrue(text, text.contains("Extra mature farmhouse cheddar") && text.contains("slices") && text.contains("(0,80)"));
        } finally {
            server.stop();
        }
    }

    /** A Margherita (MRG), tagged Gluten on the menu and sent without additions, prints its allergen line. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void itemWithoutAdditionsPrintsItsOwnAllergens() throws Exception {
        BackendServer server = startBackend();
        try {
            signInToKitchen(launch().get());
            waitFor(() -> DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(1003) != null);
            // Allergen rows switched on, as in the receipt designer.
            PrinterSettingEntity styles = DatabaseUtils.getInstance().getPrinterSettingEntityDAO();
            PrintStyle style = styles.loadPrintStyleByType("receipt");
            style.getSettings().get("item_allergen").setVisible(true);
            styles.savePrintStyle(style);

            // Order 1003's foods, sent without the (empty) selected additions.
            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(1003);
            order.setFood(order.getFood().replaceAll("\"selected_additions\":\\[\\],?", ""));

            String text = printReceipt(order, new AtomicReference<>());
            assertTrue(text, text.contains("MRG") && text.contains("Allergen: Gluten"));
        } finally {
            server.stop();
        }
    }

    /** Prints the order's receipt on an Epson printer on the LAN and returns what the printer received. */
    private static String printReceipt(Order order, AtomicReference<ModelPrintReceiptsResult> result) throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            useEpsonReceiptPrinter(printer.getLocalPort());

            ByteArrayOutputStream received = new ByteArrayOutputStream();
            Thread reader = receive(printer, received);

            new PrintReceiptsTask(RuntimeEnvironment.getApplication(), new ConnectionHolder(new EpsonPrinterList()),
                    new PrinterInputTask(40, null, false, false, order), new PrintGeneralInput(),
                    new PrintReceiptsListener() {
                        @Override
                        public void printResult(ModelPrintReceiptsResult r, int optionType) {
                            result.set(r);
                        }

                        @Override
                        public void massReceiptPrinting(ArrayList<ModelMassPrinting> list) {
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            waitFor(() -> result.get() != null);
            reader.join(5000);
            return received.toString(StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * The printer: takes one connection and keeps what arrives until it is closed or 1 s passes
     * without data (the Epson task leaves the connection open for the printer's answer).
     */
    private static Thread receive(ServerSocket printer, ByteArrayOutputStream received) {
        Thread reader = new Thread(() -> {
            try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                s.setSoTimeout(1000);
                in.transferTo(received);
            } catch (Exception e) {
                // nothing more arrives
            }
        });
        reader.start();
        return reader;
    }

    private static void configureLabelPrinter(int port) {
        PreferencesUtil.setLabelPrinterEnabled(true);
        PreferencesUtil.setPrintConnectionType(0);
        PreferencesUtil.setPrinterIpAddress("127.0.0.1");
        PreferencesUtil.setPrinterPort(port);
    }

    /** Queues a label for a food the way the kitchen screen does when the food is ready. */
    private static PrintRequestEntity queueLabel() {
        PrintRequestEntity queue = DatabaseUtils.getInstance().getPrintRequestEntityDAO();
        queue.deleteAll();
        Food food = new Food();
        food.setFoodId(77);
        food.setOrderId(501);
        food.setName("Margherita");
        food.setQuantity(2);
        queue.insertNew(order(), food, false);
        return queue;
    }

    private static Order order() {
        Order order = new Order();
        order.setServerId(501);
        order.setDisplayId(42);
        order.setPartnerSystemId("PS501");
        order.setFood("[{\"id\":77,\"name\":\"Margherita\",\"quantity\":2,\"price\":8.5}]");
        return order;
    }

    /** The Epson printer drops the job: sendData fails as when the printer goes offline while sending. */
    @Implements(Printer.class)
    public static class DroppingPrinter {
        @Implementation
        protected void sendData(int timeout) throws Epos2Exception {
            throw new Epos2Exception(10, "Disconnected");
        }
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
