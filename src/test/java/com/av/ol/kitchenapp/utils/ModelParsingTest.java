/*
 * Checks the app's JSON parsers and local database end to end: each test feeds a hand-written API
 * body, or a stub backend's reply, into a parser or model, then reads the stored rows back through
 * the same DAOs and getters the screens use. Every test shares the database handle and the
 * preferences set in the @Before method, so parsers that depend on the signed-in account find an
 * API URL, email and password already stored. Price tests compute totals from an Order's food
 * JSON, the nested-deal one after saving pricing strategies. The QA-scan and pausing-dialog tests
 * run real async work and UI under Robolectric, pumping the main looper until a result appears or
 * a deadline passes.
 */
package com.av.ol.kitchenapp.utils;

import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.controllers.DeliveriesParser;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.AppError;
import com.av.ol.kitchenapp.model.main.AppMessage;
import com.av.ol.kitchenapp.model.main.BaseItemVenue;
import com.av.ol.kitchenapp.model.main.DeliveryTimeSlot;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.MenuItemStep;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.PricingStrategy;
import com.av.ol.kitchenapp.model.main.Step;
import com.av.ol.kitchenapp.model.main.Tag;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.dialogs.FocSelectPausingReasonDialogFragment;
import com.av.ol.kitchenapp.modules.foc.utils.FocDialogUtils;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanDefect;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanInitHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanInitDataTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kdsstub.BackendServer;

/**
 * The API's JSON (notes/api.md shapes) through the app's parsers into the local database, and
 * back out through the entities the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {

    /** Product catalogue: one meal with two steps, one addition; the menu serves venues 1 and 2. */
    private static final String MENU = "{\"menus\":[{\"id\":10,\"client_ids\":[1,2],\"details\":{\"items\":{"
            + "\"meals\":[{\"server_id\":200,\"name\":\" Burger \",\"short_name\":\"BRG\",\"type\":\"meal\",\"tags\":[\"5\"],"
            + "\"steps\":[{\"type\":\"addition\",\"item_id\":301,\"optional\":false,\"position\":2,\"max_limit\":3,\"min_limit\":1,\"free_limit\":1},"
            + "{\"type\":\"addition\",\"item_id\":300,\"optional\":true,\"position\":1,\"max_limit\":1}]}],"
            + "\"additions\":[{\"server_id\":300,\"name\":\"Cheese\",\"short_name\":\"CH\",\"tags\":[\"6\"]}]}}}]}";

    /**
     * Handle from DatabaseUtils.getInstance(), taken before each test and used by every test to
     * reach the DAOs.
     */
    private DatabaseUtils db;

    /**
     * Runs before each test; later assertions rely on these values, such as the ApiError row's
     * email and password and the plain password read back in the credentials test.
     */
    @Before
    public void freshApp() throws Exception {
        db = DatabaseUtils.getInstance();
        // What sign-in stores before the other calls run.
        PreferencesUtil.setApiUrl("https://kds.kitchenservice.example");
        // The same email is passed to parseUsersData in the sign-in test, so user 1's PIN is the
        // one kept.
        AccountsSettingsUtils.setAccountEmail("kds@example.com");
        AccountsSettingsUtils.setAccountPassword("kitchen123");
    }

    /** POST /android/sign_in: LoginUtils runs these four parsers, in this order, on a 200 with success:true. */
    @Test
    public void signInStoresTagsBrandsBrandClientsAndUserVenues() {
        // Two tags (one kitchen_hide, one allergen), one brand, one brand-client mapping, an
        // account, and two users: one listing venues 1 and 2, one with an empty list, so both ways
        // of storing user venues are checked.
        String body = "{\"success\":true,"
                + "\"tags\":[{\"id\":5,\"name\":\"Grill\",\"type\":\"kitchen_hide\"},{\"id\":6,\"name\":\"Nuts\",\"type\":\"allergen\"}],"
                + "\"brands\":[{\"id\":3,\"name\":\"Burger Bros\",\"short_name\":\"BB\",\"contact_email\":\"bb@example.com\",\"logo_url\":\"https://img/bb.png\"}],"
                + "\"menu_brands_mapping\":[{\"brand_id\":3,\"client_id\":1,\"menu_id\":10}],"
                + "\"account\":{\"id\":7,\"name\":\"Demo\"},"
                + "\"users\":[{\"id\":1,\"email\":\"kds@example.com\",\"pin\":\"1234\",\"venues\":[1,2]},"
                + "{\"id\":2,\"email\":\"cook@example.com\",\"pin\":\"9999\",\"venues\":[]}]}";
        // Parsers run in the order sign-in runs them; parseUsersData gets the signing-in email so
        // it can pick that user's PIN out of the users array.
        ParserUtils.parseTags(body);
        ParserUtils.parseBrandsData(body);
        ParserUtils.parseAccountData(body);
        ParserUtils.parseUsersData("kds@example.com", body);

        Tag grill = db.getTagEntityDAO().getByTagServerId(5);
        assertEquals("Grill", grill.getName());
        assertEquals("kitchen_hide", grill.getType());
        // Hide tags come back as strings, so membership is checked with "5", not the number 5.
        assertTrue(db.getTagEntityDAO().getKDSHideTags().contains("5"));
        // Allergen tags are keyed by server id; tag 6 is the only one of type allergen in the
        // body.
        assertEquals("Nuts", db.getTagEntityDAO().loadAllergenTags().get(6).getName());

        Brand brand = db.getBrandEntityDAO().getAllBrands().get(0);
        assertEquals(3, brand.getServerId());
        assertEquals("BB", brand.getShortName());
        assertEquals("bb@example.com", brand.getContactEmail());
        assertEquals("https://img/bb.png", db.getBrandEntityDAO().getLogoUrlForBrandId(3));
        // Arguments are client, then brand: the mapping row brand 3 and client 1 resolves to menu
        // 10.
        assertEquals(10, db.getBrandClientEntityDAO().getMenuIdForBrandClient(1, 3));

        ModelUserVenuesList venues = db.getUserVenueEntityDAO().getAllVenuesForUserId(1);
        // User 1 lists venues, so allVenues is false and venuesIds must hold exactly 1 and 2; the
        // TreeSet makes their order irrelevant.
        assertFalse(venues.allVenues);
        assertEquals(Set.of(1, 2), new TreeSet<>(venues.venuesIds));
        assertTrue(db.getUserVenueEntityDAO().getAllVenuesForUserId(2).allVenues); // no venues listed: all venues

        assertEquals(7, AccountsSettingsUtils.getAccountId());
        assertEquals("Demo", AccountsSettingsUtils.getAccountName());
        // User 2's PIN "9999" must not replace it, although user 2 is parsed after user 1.
        assertEquals("1234", AccountsSettingsUtils.getAccountPin()); // only the signing-in user's PIN
    }

    /** GET product_catalog: MenuParserUtils stores each item's steps and one venue link per item and venue. */
    @Test
    public void menuCatalogueStoresStepsAndItemVenues() {
        // MENU holds one meal (200) with two addition steps, for items 301 and 300, and one
        // addition (300); menu 10 serves clients 1 and 2.
        MenuParserUtils.storeJSON(MENU);

        ArrayList<MenuItemStep> steps = db.getMenuItemStepEntityDAO().loadAll();
        assertEquals(2, steps.size());
        // The order in which steps are stored is not fixed by the test, so the step for item 301
        // is picked out by its item id.
        MenuItemStep step = steps.get(0).getItemId() == 301 ? steps.get(0) : steps.get(1);
        // The root id is the meal that owns the step, and the menu id is the menu it arrived in.
        assertEquals(200, step.getRootId());
        assertEquals(10, step.getMenuId());
        assertEquals("addition", step.getType());
        assertFalse(step.isOptional());
        assertEquals(2, step.getPosition());
        assertEquals(3, step.getMaxLimit());
        assertEquals(1, step.getMinLimit());
        assertEquals(1, step.getFreeLimit());
        // The other step, for item 300, was sent with optional true and no min or free limits.
        assertTrue((steps.get(0) == step ? steps.get(1) : steps.get(0)).isOptional());

        // Each link is flattened to "serverId/type/venueId" in a sorted set, so row order and
        // local ids do not matter.
        Set<String> links = new TreeSet<>();
        for (BaseItemVenue link : db.getBaseItemVenueEntityDAO().loadAll()) {
            links.add(link.getServerId() + "/" + link.getType() + "/" + link.getVenueId());
        }
        // Two items times two venues gives four links; the meal's carry type 0 and the addition's
        // type 1.
        assertEquals(Set.of("200/0/1", "200/0/2", "300/1/1", "300/1/2"), links);
    }

    /** GET /android/v3/kitchen: a food's chosen additions and ingredients, named from the menu when it knows them. */
    @Test
    public void kitchenFeedStoresFoodModifiersNamedFromTheMenu() {
        // The menu is stored first so the feed's addition 300 can be named from it.
        MenuParserUtils.storeJSON(MENU);
        // One venue, one delivery, one job 1001 and one food 9001 carrying an addition named
        // "Chedar" and an ingredient 301 named "Onion"; 301 appears in MENU only as a step item,
        // never as an addition.
        DeliveriesParser.storeJSON("{\"last_updated_at\":1,\"venues\":[{\"id\":1,\"name\":\"Kitchen 1\",\"menu_id\":10}],"
                + "\"data\":{\"deliveries\":[{\"id\":500,\"delivery_type\":0}],"
                + "\"jobs\":[{\"id\":1001,\"delivery_id\":500,\"venue_id\":1,\"type\":\"TakeAwayJob\",\"counter\":\"12\","
                + "\"partner_system_id\":\"PS1001\",\"created_at\":1700000000,\"kitchen_deadline_at\":1700001800}],"
                + "\"product_hashes\":[{\"job_id\":1001,\"food_hash\":[{\"id\":9001,\"order_id\":1001,\"item_id\":200,"
                + "\"name\":\"Burger\",\"quantity\":2,"
                + "\"selected_additions\":[{\"item_id\":300,\"name\":\"Chedar\",\"quantity\":2}],"
                + "\"selected_ingredients\":[{\"item_id\":301,\"name\":\"Onion\"}]}]}]}}", true);

        ArrayList<FoodModifier> additions = db.getFoodModifierEntityDAO().loadFoodModifiersByFoodId("addition", 9001);
        assertEquals(1, additions.size());
        FoodModifier cheese = additions.get(0);
        // The feed sent "Chedar", yet the row holds the menu's "Cheese" and short name "CH": the
        // menu's names win when it knows item 300.
        assertEquals("Cheese", cheese.getName());
        assertEquals("CH", cheese.getShortName());
        assertEquals(300, cheese.getServerId());
        assertEquals(2, cheese.getQuantity());
        // The order id comes from the food's order_id, which matches job 1001.
        assertEquals(1001, cheese.getOrderId());

        ArrayList<FoodModifier> ingredients = db.getFoodModifierEntityDAO().loadFoodModifiersByFoodId("ingredient", 9001);
        assertEquals("Onion", ingredients.get(0).getName()); // not in the menu: the order's own name
        // The ingredient was sent without a quantity and is stored with 1.
        assertEquals(1, ingredients.get(0).getQuantity());
    }

    /** A venue saved again through insertUpdateVenue replaces the row with its server id, not the row whose local id equals it. */
    @Test
    public void venueSavedAgainUpdatesTheRowWithItsServerId() {
        // Venue 7 is stored before venue 1, so a save that matched rows by local id rather than
        // server id could land on venue 7's row.
        DeliveriesParser.storeJSON("{\"venues\":[{\"id\":7,\"name\":\"Kitchen 7\",\"settings\":{\"ddt\":30}},"
                + "{\"id\":1,\"name\":\"Kitchen 1\",\"settings\":{\"ddt\":45}}]}", true);
        // Venue 1 is looked up, renamed and saved back through insertUpdateVenue.
        Venue venue = db.getVenueEntityDAO().findVenueById(1);
        venue.setName("Kitchen One");
        db.getVenueEntityDAO().insertUpdateVenue(venue);

        // Venue 7 keeps its name and the table still holds exactly two rows, so the save updated
        // venue 1 instead of adding or overwriting a row.
        assertEquals("Kitchen 7", db.getVenueEntityDAO().getVenueName(7));
        assertEquals("Kitchen One", db.getVenueEntityDAO().getVenueName(1));
        assertEquals(2, db.getVenueEntityDAO().getCount("venue"));
    }

    /** JsonConverterUtils: an item's steps come back as Steps in position order; "optional" may be 1. */
    @Test
    public void itemStepsConvertAndSortByPosition() {
        // Steps arrive out of position order (2, then 1), and the second sends "optional" as the
        // number 1, not a boolean.
        Item item = JsonConverterUtils.convertStringToItem("{\"id\":1,\"steps\":["
                + "{\"item_id\":301,\"type\":\"addition\",\"position\":2,\"max_limit\":3,\"min_limit\":1},"
                + "{\"item_id\":300,\"type\":\"addition\",\"position\":1,\"optional\":1,\"free_limit\":1}]}");
        ArrayList<Step> steps = item.getSortedStepList();
        // getSortedStepList puts position 1, item 300, first.
        assertEquals(300, steps.get(0).getItemId());
        assertTrue(steps.get(0).isOptional());
        assertEquals(1, steps.get(0).getFreeLimit());
        assertEquals(301, steps.get(1).getItemId());
        assertEquals("addition", steps.get(1).getType());
        // Step 301 carries no optional key and reads back as false.
        assertFalse(steps.get(1).isOptional());
        assertEquals(3, steps.get(1).getMaxLimit());
        assertEquals(1, steps.get(1).getMinLimit());
    }

    /** An order's items price from its food JSON: a pizza's extra charge once per unit, a pizza deal without quantity once. */
    @Test
    public void itemsPriceCountsPizzaChargeOnceAndPizzaDealWithoutQuantity() {
        Order order = new Order();
        // Worked total: the pizza is (10 + 2) × 3 = 36, since its extra charge is added per unit;
        // the deal has no quantity, so its Pepperoni at 8 counts once: 36 + 8 = 44.
        order.setFood("[{\"type\":\"pizza\",\"name\":\"Margherita\",\"price\":10,\"additional_charge\":2,\"quantity\":3},"
                + "{\"type\":\"pizza_deal\",\"name\":\"Pizza deal\",\"items\":[{\"type\":\"pizza\",\"name\":\"Pepperoni\",\"price\":8}]}]");
        assertEquals(3 * (10 + 2) + 8, order.getCalculatedItemsPriceFromItems(), 0.001);
    }

    /** A percentage-discount deal holding a cheapest-fixed deal that holds a meal and a dearer deal: each part counted once, the cheapest at the strategy value. */
    @Test
    public void itemsPriceCountsANestedDealOnce() {
        // Both strategies are saved to the database first, so the deals' pricing_strategy_id
        // values 1 and 2 can be found when the order is priced.
        PricingStrategy discount = new PricingStrategy();
        discount.setServerId(1);
        discount.setName("discount_percentage");
        discount.setValue(0);
        PricingStrategy cheapest = new PricingStrategy();
        cheapest.setServerId(2);
        cheapest.setName("cheapest_fixed");
        // cheapest_fixed with value 1: the cheapest part of the "Pick" deal is charged at 1.
        cheapest.setValue(1);
        db.getPricingStrategyEntityDAO().savePricingStrategies(new ArrayList<>(List.of(discount, cheapest)));
        Order order = new Order();
        order.setFood("[{\"type\":\"deal\",\"name\":\"Menu\",\"pricing_strategy_id\":1,\"items\":["
                + "{\"type\":\"deal\",\"name\":\"Pick\",\"pricing_strategy_id\":2,\"items\":["
                + "{\"type\":\"meal\",\"name\":\"Fries\",\"price\":3},"
                + "{\"type\":\"deal\",\"name\":\"Combo\",\"items\":[{\"type\":\"meal\",\"name\":\"Burger\",\"price\":4}]}]}]}]");
        // Inside Pick, Fries at 3 is cheaper than Combo at 4, so Fries counts at the strategy
        // value 1 and Combo's Burger at 4; the outer percentage discount of 0 leaves 1 + 4 = 5,
        // with no part counted twice.
        assertEquals(1 + 4, order.getCalculatedItemsPriceFromItems(), 0.001);
    }

    /** GET /qa/v1/init from the replacement backend: defects and partners with their locations. */
    @Test
    public void qaScanInitStoresDefectsPartnersAndLocations() throws Exception {
        // The stub backend is stopped in the finally block, so a failed wait does not leave it
        // running for later tests.
        BackendServer server = startBackend();
        // One-slot array so the callback lambda can hand its holder back to the test thread.
        QaScanInitHolder[] loaded = new QaScanInitHolder[1];
        try {
            new QaScanInitDataTask(holder -> loaded[0] = holder).execute();
            // Idles the main looper in 50 ms slices for up to 20 s until the callback has set the
            // holder; if it never does, assertNotNull fails below.
            for (long end = System.currentTimeMillis() + 20000; loaded[0] == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } finally {
            server.stop();
        }
        assertNotNull(loaded[0]);
        // A successful load leaves no ApiResponse on the holder.
        assertNull(loaded[0].getApiResponse());
        ArrayList<String> shown = new ArrayList<>();
        for (QaScanDefect defect : loaded[0].getQaScanInit().getDefects()) shown.add(defect.getValue());
        // Defect values are compared in the order the holder lists them, while the stored rows
        // below are compared as key=value pairs in a sorted set.
        assertEquals(List.of("Damaged", "Missing", "Wrong item"), shown);

        Set<String> stored = new TreeSet<>();
        for (QaScanDefect defect : db.getQaScanDefectEntityDAO().loadAll()) stored.add(defect.getKey() + "=" + defect.getValue());
        assertEquals(Set.of("DAMAGED=Damaged", "MISSING=Missing", "WRONG_ITEM=Wrong item"), stored);

        // Location 1 has two partners, location 2 only one, compared as names in the order the DAO
        // returns them.
        assertEquals(List.of("Deliveroo", "UberEats"), names(db.getQaScanPartnerEntityDAO().loadAllForLocationId(1)));
        assertEquals(List.of("UberEats"), names(db.getQaScanPartnerEntityDAO().loadAllForLocationId(2)));
        assertEquals(2, db.getQaScanPartnerEntityDAO().loadByServerId(2).getServerId());
    }

    /** Local log rows: a failed call (route and credentials stored hidden), an app error and an app message. */
    @Test
    public void logRowsOfFailuresAndMessagesComeBack() {
        // API and app tracking are switched on before rows are written; account id 7 is the user
        // id the error and message rows must carry.
        PreferencesUtil.setApplicationTrackingEnableApiTracking(true);
        PreferencesUtil.setApplicationTrackingEnableAppTracking(true);
        AccountsSettingsUtils.setAccountId(7);
        String route = "https://kds.kitchenservice.example/android/v3/kitchen/1001/9001/cooked";
        // Request type 2 and a 500 response whose body is "boom".
        db.createApiError(new ApiError(RuntimeEnvironment.getApplication(), 2, new ApiResponse(route, 500, "boom")));
        db.createAppError("printer lost");
        db.createAppMessage("label printed");

        ApiError apiError = db.getApiErrorEntityDAO().loadAll().get(0);
        assertEquals(2, apiError.getApiRequestType());
        assertEquals(route, apiError.getRoute());
        assertEquals("kds@example.com", apiError.getEmail());
        // Email and password are the ones freshApp stored, and they read back as typed through the
        // entity getters.
        assertEquals("kitchen123", apiError.getPassword());
        // The stored message ends with the response body after ": ".
        assertTrue(apiError.getMessage(), apiError.getMessage().endsWith(": boom"));
        assertNotNull(apiError.getCreatedAt());

        AppError appError = db.getAppErrorEntityDAO().loadAll().get(0);
        assertEquals("printer lost", appError.getMessage());
        assertEquals(7, appError.getUserId());
        assertTrue(appError.getCreatedAt() > 0);
        AppMessage appMessage = db.getAppMessageEntityDAO().loadAll().get(0);
        assertEquals("label printed", appMessage.getMessage());
        assertEquals(7, appMessage.getUserId());
    }

    /** A delivery time slot's "HH:mm" times are compared with today's clock by time of day. */
    @Test
    public void timeSlotComparesTheTimeOfDay() throws Exception {
        // The slot runs from 14:30 to 16:00.
        DeliveryTimeSlot slot = new DeliveryTimeSlot(new JSONObject("{\"id\":1,\"starts_from\":\"14:30\",\"collect_until\":\"16:00\"}"));
        // Only hour and minute are changed, so the date stays today's.
        Calendar now = Calendar.getInstance();
        // At 10:00 the clock is before the slot opens: below its end but not above its start.
        now.set(Calendar.HOUR_OF_DAY, 10);
        now.set(Calendar.MINUTE, 0);
        assertTrue(slot.isBelowEndsUntil(now));
        assertFalse(slot.isAboveStartsFrom(now));
        now.set(Calendar.HOUR_OF_DAY, 15);
        assertFalse(slot.isBelowEndsUntil(now));
        assertTrue(slot.isAboveStartsFrom(now));
    }

    /** Stored credentials are hidden (SecurityUtils) and read back as typed. */
    @Test
    public void credentialsAreStoredHiddenAndRevealed() {
        // AccountsSettingsUtils returns the typed password while the common utility's raw value
        // differs, so the stored form is not the plain text.
        assertEquals("kitchen123", AccountsSettingsUtils.getAccountPassword());
        assertNotEquals("kitchen123", CommonAccountsSettingsUtils.getAccountPassword());
        assertEquals("kds@example.com", SecurityUtils.revealText(SecurityUtils.hideText("kds@example.com")));
        // Empty input stays empty.
        assertEquals("", SecurityUtils.hideText(""));
    }

    /** Pausing a kitchen: the default reasons first, sorted, then "other", which needs a typed note of 5+ chars. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void pausingReasonsOfferDefaultsThenAFreeTextOther() {
        // The activity is created, started and resumed by setup(), giving the dialog a live
        // fragment manager.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Venue venue = new Venue();
        venue.setServerId(1);
        FocSelectPausingReasonDialogFragment dialog = FocDialogUtils.displaySelectPausingReason(
                activity.getSupportFragmentManager(), venue, null, holder -> { });
        RecyclerView reasons = null;
        // Polls for up to 10 s until the list has bound 7 rows, the six defaults plus Other; if it
        // never does, the list assertion below fails.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            reasons = dialog.requireDialog().findViewById(R.id.recyclerViewReasons);
            if (reasons.getChildCount() == 7) break;
        }
        ArrayList<String> shown = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            shown.add(((TextView) reasons.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        assertEquals(List.of("Covid", "Emergency", "Equipment Issue", "Gas Leak", "Staffing",
                "Water Issue (Out or no hot water)", "Other"), shown);
        View submit = dialog.requireDialog().findViewById(R.id.txtSubmit);
        EditText note = dialog.requireDialog().findViewById(R.id.editTxtOtherReason);

        // Row 6 is Other: tapping it shows the note field; "leak" (4 characters) leaves submit
        // disabled, "leaks" (5) enables it.
        tap(reasons.getChildAt(6).findViewById(R.id.ltRoot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, note.getVisibility());
        note.setText("leak");
        assertFalse(submit.isEnabled());
        note.setText("leaks");
        assertTrue(submit.isEnabled());

        // Row 3, Gas Leak, hides the note again and submit stays enabled without any typed text.
        tap(reasons.getChildAt(3).findViewById(R.id.ltRoot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.GONE, note.getVisibility());
        assertTrue(submit.isEnabled());
    }

    /**
     * Partner names in list order, so they can be compared with List.of.
     */
    private static ArrayList<String> names(ArrayList<QaScanPartner> partners) {
        ArrayList<String> names = new ArrayList<>();
        for (QaScanPartner partner : partners) names.add(partner.getName());
        return names;
    }
}
