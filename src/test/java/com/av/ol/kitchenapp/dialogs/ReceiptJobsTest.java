package com.av.ol.kitchenapp.dialogs;

import static com.av.ol.kitchenapp.AppTestSupport.kitchenFeed;
import static com.av.ol.kitchenapp.AppTestSupport.EMAIL;
import static com.av.ol.kitchenapp.AppTestSupport.PASSWORD;
import static com.av.ol.kitchenapp.AppTestSupport.find;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.launch;
import static com.av.ol.kitchenapp.AppTestSupport.logIn;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static com.av.ol.kitchenapp.AppTestSupport.useEpsonReceiptPrinter;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.adapters.DeliveryAdapter;
import com.av.ol.kitchenapp.adapters.ReceiptStyleAdapter;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.fragment.KitchenFragment;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kdsstub.BackendServer;

/**
 * The receipt jobs, signed in on the Login screen against the replacement backend, with an Epson receipt printer set up
 * and switched on as the receipt printer settings store it: the receipt preview from the kitchen screen's long-press
 * menu, the receipt designer of the settings, and printing from the orders history row menu.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ReceiptJobsTest {

    private BackendServer server;
    private ServerSocket printer;
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        server = startBackend();
        printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        useEpsonReceiptPrinter(printer.getLocalPort());
    }

    @After
    public void stop() throws Exception {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        printer.close();
        server.stop();
    }

    /** Preview receipt from a food's long-press menu shows the receipt of its order, with each of the order's lines. */
    @Test
    public void previewReceiptFromTheKitchenMenuListsTheOrdersLines() throws Exception {
        KitchenFragment kitchen = signIn();
        int foodId = serverFoods(1003).getJSONObject(0).getInt("id");
        RecyclerView list = kitchen.getView().findViewById(R.id.recyclerViewDelivery);
        waitFor(() -> list.getAdapter() != null && ((DeliveryAdapter) list.getAdapter()).getItemPositionByFoodId(foodId) >= 0);
        kitchen.onFoodMenuClick(((DeliveryAdapter) list.getAdapter()).getItemPositionByFoodId(foodId));
        pick(kitchen.getChildFragmentManager(), kitchen.getString(R.string.option_type_preview_receipt));
        waitFor(() -> kitchen.getChildFragmentManager().findFragmentByTag("fragment_print_preview") != null);
        DialogFragment preview = (DialogFragment) kitchen.getChildFragmentManager().findFragmentByTag("fragment_print_preview");
        RecyclerView lines = preview.getDialog().findViewById(R.id.visualization_recycler_view);
        waitFor(() -> lines.getAdapter().getItemCount() > 0);
        // Order 1003 (Table 4) holds 1 Margherita and 2 Cola, whose short names in the sample menu are MRG and COL.
        String receipt = bound(lines);
        assertTrue(receipt, receipt.contains("Ticket 103") && receipt.contains("Table 4"));
        assertTrue(receipt, receipt.matches("(?s).*\\n1 +MRG +8,00 *\\n.*") && receipt.matches("(?s).*\\n2 +COL +2,00 *\\n.*"));
        assertTrue(preview.getDialog().isShowing());
    }

    /** The receipt designer saves a change (a hidden line) and its next opening loads it back. */
    @Test
    public void customisedReceiptStyleIsSavedAndLoadedBack() {
        signIn();
        MainActivity activity = controller.get();
        activity.onItemClick(7);
        waitFor(() -> fragment("Settings") != null && settingsRows() != null && settingsRows().getAdapter() != null
                && settingsRows().getAdapter().getItemCount() > 0);
        clickRow(3);
        clickRow(53);
        clickRow(3404);
        FragmentManager fm = fragment("Settings").getChildFragmentManager();
        RecyclerView styles = designerRows(fm);
        int row = firstHideable(styles);
        String type = line(styles, row).getPrintStyleDbType();
        assertTrue(line(styles, row).isVisible());
        styles.scrollToPosition(row);
        idle();
        tap(styles.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.visibility_view));
        tap(((DialogFragment) fm.findFragmentByTag("fragment_customize_receipt_style")).getDialog().findViewById(R.id.set_textview));
        waitFor(() -> fm.findFragmentByTag("fragment_customize_receipt_style") == null);

        clickRow(3404);
        RecyclerView reloaded = designerRows(fm);
        assertEquals(type, line(reloaded, row).getPrintStyleDbType());
        assertFalse(line(reloaded, row).isVisible());
    }

    /** The max lines option of a designer row opens the max lines choice, not the prefix editor. */
    @Test
    public void maxLinesOptionOfAReceiptStyleRowOpensTheMaxLinesChoice() {
        signIn();
        controller.get().onItemClick(7);
        waitFor(() -> fragment("Settings") != null && settingsRows() != null && settingsRows().getAdapter() != null
                && settingsRows().getAdapter().getItemCount() > 0);
        clickRow(3);
        clickRow(53);
        clickRow(3404);
        FragmentManager designer = ((DialogFragment) fragment("Settings").getChildFragmentManager()
                .findFragmentByTag("fragment_customize_receipt_style")).getChildFragmentManager();
        RecyclerView styles = designerRows(fragment("Settings").getChildFragmentManager());
        int row = 0;
        while (!line(styles, row).isMaxLinesToPrintCustomizable()) row++;
        styles.scrollToPosition(row);
        idle();
        tap(styles.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.text_max_lines_view));
        idle();
        assertNotNull(designer.findFragmentByTag("fragment_interval_dialog"));
    }

    /**
     * Print receipt from an orders history row, with no receipt printer set up yet, opens the printer setup; the Epson
     * printer saved there is switched on, and the row's print then sends the order's receipt to it (Epson port 9100).
     */
    @Test
    public void printReceiptFromTheOrdersHistoryReachesThePrinter() throws Exception {
        CommonPreferencesUtil.setString("PREFERENCES_RECEIPT_PRINTING_CONFIGURATION", "");
        ReceiptPrinterPreferencesUtil.setReceiptPrintingEnabled(false);
        signIn();
        MainActivity activity = controller.get();
        activity.onItemClick(5);
        waitFor(() -> activity.findViewById(R.id.value_date_from_textview) != null
                && ((TextView) activity.findViewById(R.id.value_date_from_textview)).length() > 0);
        tap(activity.findViewById(R.id.type_search_textview));
        EditText search = activity.findViewById(R.id.search_setting_edittext);
        search.setText("PS1003");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View table = activity.findViewById(R.id.orders_history_table_view);
        waitFor(() -> texts(table).contains("#103_PS1003"));
        Fragment history = fragment("OrdersHistory");
        // A tap on a cell of the order's row opens its menu.
        RecyclerView rows = find(table, RecyclerView.class);
        tap(((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0));
        pick(history.getChildFragmentManager(), activity.getString(R.string.option_type_print_receipt));
        DialogFragment setup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_customize_receipt_printer");
        Spinner vendors = setup.getDialog().findViewById(R.id.vendor_options_spinner);
        for (int i = 0; i < vendors.getCount(); i++) {
            if (vendors.getItemAtPosition(i).toString().toLowerCase().contains("epson")) vendors.setSelection(i);
        }
        idle();
        ((EditText) setup.getDialog().findViewById(R.id.connection_address_edittext)).setText("127.0.0.1");
        tap(setup.getDialog().findViewById(R.id.save_textview));
        idle();
        assertTrue(ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled());

        printer.close();
        printer = new ServerSocket(9100, 1, InetAddress.getLoopbackAddress());

        ByteArrayOutputStream received = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                s.setSoTimeout(1000); // the Epson task keeps the connection open for the printer's answer
                in.transferTo(received);
            } catch (Exception e) {
                // nothing more arrives
            }
        });
        reader.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap, not a double tap
        tap(((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0));
        pick(history.getChildFragmentManager(), activity.getString(R.string.option_type_print_receipt));
        waitFor(() -> !reader.isAlive());

        String text = received.toString(StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("Ticket 103") && text.contains("MRG") && text.contains("COL"));
        assertTrue(text, text.endsWith("\u001dVB\u0000")); // the paper cut
    }

    // ------------------------------------------------------------------ the app

    /** Starts the app, signs in on the Login screen and returns the kitchen screen once the server's orders are stored. */
    private KitchenFragment signIn() {
        controller = launch();
        logIn(controller.get().getSupportFragmentManager(), EMAIL, PASSWORD);
        waitFor(() -> fragment("KitchenList") != null && fragment("KitchenList").getView() != null
                && DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(1003) != null);
        return (KitchenFragment) fragment("KitchenList");
    }

    private Fragment fragment(String tag) {
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the entry of the options list dialog shown in fm whose label holds that text. */
    private static void pick(FragmentManager fm, String label) {
        idle();
        DialogFragment options = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) options = (DialogFragment) f;
        }
        assertNotNull(options);
        RecyclerView items = options.getDialog().findViewById(R.id.recyclerView);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < items.getChildCount(); i++) {
            String text = String.join(" ", texts(items.getChildAt(i)));
            labels.append(text).append(" | ");
            if (text.contains(label)) {
                tap(items.getChildAt(i));
                idle();
                return;
            }
        }
        throw new AssertionError(label + " not in " + labels);
    }

    private RecyclerView settingsRows() {
        Fragment settings = fragment("Settings");
        return settings == null || settings.getView() == null ? null : settings.getView().findViewById(R.id.settings_rows_recyclerview);
    }

    /** Clicks the settings row of that type (row types are the item ids). */
    private void clickRow(int rowType) {
        RecyclerView rows = settingsRows();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (rows.getAdapter().getItemId(i) == rowType) {
                rows.scrollToPosition(i);
                idle();
                tap(rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.content_layout));
                idle();
                return;
            }
        }
        throw new AssertionError("row " + rowType + " not listed");
    }

    /** The style rows of the receipt designer shown in fm, once loaded. */
    private static RecyclerView designerRows(FragmentManager fm) {
        waitFor(() -> fm.findFragmentByTag("fragment_customize_receipt_style") != null);
        RecyclerView rows = ((DialogFragment) fm.findFragmentByTag("fragment_customize_receipt_style")).getDialog()
                .findViewById(R.id.list_recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    private static PrintStyleInfo line(RecyclerView rows, int position) {
        return ((ReceiptStyleAdapter) rows.getAdapter()).getData().get(position);
    }

    private static int firstHideable(RecyclerView rows) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (line(rows, i).isVisibilityCustomizable() && line(rows, i).isVisible()) return i;
        }
        throw new AssertionError("no line can be hidden");
    }

    /** The texts of every row of a list, bound as the list binds them. */
    private static String bound(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(String.join(" ", texts(holder.itemView))).append('\n');
        }
        return out.toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    // ------------------------------------------------------------------ the server's side

    /** The foods of a live order as the server's kitchen feed holds them. */
    private static JSONArray serverFoods(int orderId) throws Exception {
        JSONArray hashes = kitchenFeed().getJSONArray("product_hashes");
        for (int i = 0; i < hashes.length(); i++) {
            if (hashes.getJSONObject(i).getInt("job_id") == orderId) return hashes.getJSONObject(i).getJSONArray("food_hash");
        }
        throw new AssertionError("order " + orderId + " not in the feed");
    }
}
