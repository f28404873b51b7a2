/*
 * Stand-in for the kitchen app's backend service (the real one can't be had here): a small HTTPS server on the
 * JDK's own com.sun.net.httpserver that serves every route the app calls (kitchenapp/utils/HttpUtils.java) from an
 * in-memory data model the requests change: accounts and users, venues and brands, the menu, orders with their foods
 * and states, drivers, stock levels, API users and their pauses, and the QA-scan partners, defects and items.
 *
 * Run:  javac -d target/kds-server/classes stubs/server/src/kdsstub/*.java && java -cp target/kds-server/classes
 *       kdsstub.BackendServer [port]   (port 443 by default, or -Dkds.port=...); it starts PeerServers too.
 * It makes its key store, a trust store (the JDK's CAs plus this server's certificate, password "changeit") and a
 * hosts file under target/kds-server/ (or -Dkds.dir=...). Sample account: kds@example.com / kitchen123.
 * In a test: BackendServer.start(443, BackendServer.makeKeys(dir), BackendServer.PASS.toCharArray()) ... stop().
 */
package kdsstub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BackendServer implements HttpHandler {

    public static final String HOST = "kds.kitchenservice.example";
    public static final String PASS = "changeit";
    private static final Pattern BUMP = Pattern.compile("POST /android/v3/kitchen/(\\d+)/(\\d+)/(cooked|prepared)");
    private static final Pattern ORDER = Pattern.compile("PUT /android/v1/orders/(\\d+)");
    private static final Pattern ITEM = Pattern.compile("POST /android/v3/kitchen/item_(manually_picked|manually_packed|overridden)");
    private static final Map<String, String> TYPES = Map.of("meals", "meal", "deals", "deal", "pizzas", "pizza",
            "categories", "category", "additions", "addition", "ingredients", "ingredient");
    private static final Map<String, String> HISTORY_TYPES = Map.of("delivery", "DeliveryJob", "takeaway", "TakeAwayJob",
            "eatin", "EatInJob");
    /** The image served for every logo URL the venues and brands name (a 4x2 PNG). */
    private static final byte[] LOGO = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAEElEQVR4nGO4YKAARwzIHAB6mgkBCa45TwAAAABJRU5ErkJggg==");

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Account> accounts = new ArrayList<>();
    /** The last change stamp handed out: epoch milliseconds, strictly increasing. Sent as last_updated_at. */
    private long clock;
    private int nextFoodId = 9001;

    /** One customer account with everything its users see and change. */
    static final class Account {
        Map<String, Object> info, menu, defects;
        final Map<String, Object> groups = new LinkedHashMap<>();
        final Map<Long, Map<String, Object>> items = new LinkedHashMap<>();
        final List<Map<String, Object>> users = new ArrayList<>(), venues = new ArrayList<>(), brands = new ArrayList<>(),
                mappings = new ArrayList<>(), tags = new ArrayList<>(), timeSlots = new ArrayList<>(),
                orders = new ArrayList<>(), stock = new ArrayList<>(), apiUsers = new ArrayList<>(),
                partners = new ArrayList<>();
    }

    record Reply(int code, Object body) {
    }

    private BackendServer(HttpsServer server) {
        this.server = server;
        accounts.add(seed());
    }

    /** Starts the server on the given port with the PKCS12 key store made by {@link #makeKeys}. */
    public static BackendServer start(int port, File keyStore, char[] pass) throws Exception {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore, pass)));
        BackendServer backend = new BackendServer(https);
        https.createContext("/", backend);
        https.setExecutor(backend.executor);
        https.start();
        return backend;
    }

    static SSLContext sslContext(File keyStore, char[] pass) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** A new order of the sample account arriving (as from a partner): a take-away of one Fries, due in 20 minutes. */
    public synchronized void addOrder(int id) {
        Account a = accounts.get(0);
        order(a, id, "TakeAwayJob", 1, 3, 20, 0, "Pat", food(a, 202, 1));
    }

    /** Renames a menu item in the back office: the feed says should_update_menu until the menu is downloaded again. */
    public synchronized void renameItem(int itemId, String name) {
        Account a = accounts.get(0);
        a.items.get((long) itemId).put("name", name);
        a.info.put("_menu_changed", true);
    }

    /** Sets an account setting in the back office (e.g. country_code): the app takes it at its next sign-in. */
    public synchronized void setAccountSetting(String key, Object value) {
        accounts.get(0).info.put(key, value);
    }

    /**
     * Makes, unless present, dir/server.p12 (a key pair for {@link #HOST}), dir/trust.p12 (the JDK's CAs plus that
     * certificate) and dir/hosts (mapping {@link #HOST} to 127.0.0.1 and PeerServers.HOSTS to PeerServers.PEER_IP),
     * all with password {@link #PASS}. The certificate names the peer hosts too.
     * Returns the key store.
     */
    public static File makeKeys(File dir) throws IOException, InterruptedException {
        File ks = new File(dir, "server.p12"), ts = new File(dir, "trust.p12"), cer = new File(dir, "server.cer");
        Files.createDirectories(dir.toPath());
        if (!ks.exists() || !ts.exists()) {
            Files.deleteIfExists(ks.toPath());
            Files.deleteIfExists(ts.toPath());
            keytool("-genkeypair", "-alias", "kds", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST + ",dns:" + String.join(",dns:", PeerServers.HOSTS),
                    "-storetype", "PKCS12", "-keystore", ks.getPath());
            keytool("-exportcert", "-rfc", "-alias", "kds", "-keystore", ks.getPath(), "-file", cer.getPath());
            File cacerts = Path.of(System.getProperty("java.home"), "lib", "security", "cacerts").toFile();
            if (cacerts.exists()) {
                keytool("-importkeystore", "-srckeystore", cacerts.getPath(), "-srcstorepass", PASS,
                        "-deststoretype", "PKCS12", "-destkeystore", ts.getPath());
            }
            keytool("-importcert", "-noprompt", "-alias", "kds", "-file", cer.getPath(), "-storetype", "PKCS12",
                    "-keystore", ts.getPath());
        }
        Files.writeString(new File(dir, "hosts").toPath(), "127.0.0.1 " + HOST + "\n127.0.0.1 localhost\n"
                + PeerServers.PEER_IP + " " + String.join(" ", PeerServers.HOSTS) + "\n");
        return ks;
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(Arrays.asList(args));
        if (!cmd.contains("-srcstorepass")) cmd.addAll(List.of("-storepass", PASS));
        else cmd.addAll(List.of("-deststorepass", PASS, "-noprompt"));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("kds.port", args.length > 0 && !args[0].equals("keys") ? Integer.parseInt(args[0]) : 443);
        File dir = new File(System.getProperty("kds.dir", "target/kds-server")).getAbsoluteFile();
        if (args.length > 0 && args[0].equals("keys")) { // only make the key store, trust store and hosts file
            makeKeys(dir);
            return;
        }
        start(port, makeKeys(dir), PASS.toCharArray());
        PeerServers.startAll(dir);
        System.out.println("Kitchen backend stand-in on https://" + HOST + ":" + port + " (127.0.0.1)."
                + " Sample account: kds@example.com / kitchen123\nJVM flags for the app: -Djdk.net.hosts.file=" + dir
                + "/hosts -Djavax.net.ssl.trustStore=" + dir + "/trust.p12 -Djavax.net.ssl.trustStorePassword=" + PASS);
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/logos/")) { // logo files, fetched with no credentials
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, LOGO.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(LOGO);
            }
            return;
        }
        Reply r;
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            r = route(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders(), body.isBlank() ? new LinkedHashMap<>() : obj(Json.parse(body)));
        } catch (IllegalArgumentException e) {
            r = error(422, "Malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            r = error(500, String.valueOf(e));
        }
        byte[] out = Json.write(r.body()).getBytes(StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.code());
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.code(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                String[] kv = part.split("=", 2);
                if (!kv[0].isEmpty()) q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply error(int code, String message) {
        return new Reply(code, map("success", false, "errors", List.of(message)));
    }

    private static final Map<String, Object> SUCCESS = Map.of("success", true);

    private synchronized Reply route(String method, String rawPath, Map<String, String> q, Headers h, Map<String, Object> in) {
        Account a = null;
        Map<String, Object> user = null;
        for (Account acc : accounts) {
            for (Map<String, Object> u : acc.users) {
                if (String.valueOf(u.get("email")).equalsIgnoreCase(h.getFirst("EMAIL"))
                        && u.get("_password").equals(h.getFirst("PASSWORD")) && !u.containsKey("_deleted")) {
                    a = acc;
                    user = u;
                }
            }
        }
        if (a == null) return error(401, "Invalid email or password");
        String key = method + " " + rawPath.replaceAll("/+$", "");
        switch (key) {
            case "POST /android/sign_in":
                return ok(signIn(a));
            case "GET /android/v3/foods/product_catalog":
                a.info.remove("_menu_changed");
                return ok(map("menus", List.of(a.menu)));
            case "GET /android/v3/kitchen":
                return ok(kitchen(a, num(q.get("last_updated_at"), 0)));
            case "GET /android/v1/users":
                return ok(map("users", a.users.stream().filter(u -> "true".equals(q.get("show_all"))
                        || !u.containsKey("_deleted")).toList()));
            case "PUT /android/v1/orders/confirm":
                return eachOrder(a, in, o -> o.put("confirmed_at", in.get("confirmed_at")));
            case "PUT /android/v1/orders/prolong":
                return eachOrder(a, in, o -> prolong(o, num(in.get("minutes"), 0)));
            case "PUT /android/v1/orders/reset_food":
                return resetOrder(a, in);
            case "GET /android/v1/orders/history":
            case "GET /android/v1/orders/search":
                return ok(map("orders", history(a, q, key.endsWith("search"))));
            case "GET /android/v1/stock_levels":
                return ok(map("stock_levels", stock(a)));
            case "POST /android/v1/stock_levels":
                return switchStock(a, in);
            case "GET /android/v1/api_users":
                return ok(map("api_users", a.apiUsers));
            case "PATCH /android/v1/api_users/pause":
            case "PATCH /android/v1/api_users/unpause":
                return pause(a, in, key.endsWith("/pause"));
            case "PUT /android/v1/accounts/update":
                if (in.get("account") instanceof Map acc && acc.containsKey("kds_settings")) {
                    a.info.put("kds_settings", String.valueOf(acc.get("kds_settings")));
                }
                return ok(SUCCESS);
            case "GET /qa/v1/init":
                return ok(map("defects", a.defects, "partners", a.partners));
            case "GET /qa/v1/orders":
                return ok(qaOrders(a, q));
            case "PATCH /qa/v1/items":
                return qaScan(a, in);
            default:
        }
        Matcher m;
        if ((m = BUMP.matcher(key)).matches()) {
            return bump(a, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), m.group(3), num(q.get("count"), 1));
        }
        if ((m = ORDER.matcher(key)).matches()) return updateOrder(a, Long.parseLong(m.group(1)), q, in);
        if ((m = ITEM.matcher(key)).matches()) return itemAction(a, m.group(1), in, user);
        return error(404, "No route " + method + " " + rawPath);
    }

    // ---------------------------------------------------------------- routes

    private Map<String, Object> signIn(Account a) {
        return map("success", true, "tags", a.tags, "brands", a.brands, "menu_brands_mapping", a.mappings,
                "payment_types", a.info.get("payment_types"), "time_slots", a.timeSlots, "account", a.info,
                "users", a.users);
    }

    /** The feed: every live order when no cursor is given, else every order changed after the cursor. */
    private Map<String, Object> kitchen(Account a, long since) {
        List<Object> deliveries = new ArrayList<>(), jobs = new ArrayList<>(), hashes = new ArrayList<>();
        for (Map<String, Object> o : a.orders) {
            if (since > 0 ? num(o.get("_stamp"), 0) > since : o.get("finished_at") == null) {
                deliveries.add(o.get("_delivery"));
                jobs.add(o);
                hashes.add(map("job_id", o.get("id"), "food_hash", o.get("_foods")));
            }
        }
        return map("last_updated_at", clock, "venues", a.venues, "should_update_menu", a.info.containsKey("_menu_changed"),
                "data", map("deliveries", deliveries, "jobs", jobs, "product_hashes", hashes));
    }

    private Reply bump(Account a, long orderId, long foodId, String state, long count) {
        Map<String, Object> o = order(a, orderId, null);
        Object[] found = o == null ? null : findFood(list(o.get("_foods")), foodId, 1);
        if (found == null) return error(404, "No food " + foodId + " in order " + orderId);
        if (o.get("finished_at") != null) return error(422, "Order " + orderId + " is finished");
        Map<String, Object> food = (Map<String, Object>) found[0];
        String field = state + "_count";
        food.put(field, Math.max(0, Math.min((long) found[1], num(food.get(field), 0) + count)));
        o.put("ready_at", allPrepared(list(o.get("_foods")), 1) ? now() : null);
        touch(o);
        return ok(SUCCESS);
    }

    /** Finds a food by id in a food tree; returns it with its quantity multiplied by its parents'. */
    private static Object[] findFood(List<Object> foods, long id, long multiplier) {
        for (Object f : foods) {
            Map<String, Object> food = obj(f);
            long qty = num(food.get("quantity"), 1) * multiplier;
            if (num(food.get("id"), -1) == id) return new Object[]{food, qty};
            Object[] child = findFood(list(food.get("items")), id, qty);
            if (child != null) return child;
        }
        return null;
    }

    private static boolean allPrepared(List<Object> foods, long multiplier) {
        for (Object f : foods) {
            Map<String, Object> food = obj(f);
            long qty = num(food.get("quantity"), 1) * multiplier;
            if (num(food.get("prepared_count"), 0) < qty || !allPrepared(list(food.get("items")), qty)) return false;
        }
        return true;
    }

    private static void resetFoods(List<Object> foods) {
        for (Object f : foods) {
            obj(f).put("cooked_count", 0);
            obj(f).put("prepared_count", 0);
            resetFoods(list(obj(f).get("items")));
        }
    }

    /** Finish ({"finished_at"}), cancel ({"order":{"cancelled","finished_at","note"}}) or fiscal txn id. */
    private Reply updateOrder(Account a, long id, Map<String, String> q, Map<String, Object> in) {
        Map<String, Object> o = order(a, id, q.get("partner_system_id"));
        if (o == null) return error(404, "No order " + id);
        Map<String, Object> change = in.containsKey("order") ? obj(in.get("order")) : in;
        for (String k : List.of("finished_at", "cancelled", "note", "txn_id", "printed_receipt")) {
            if (change.containsKey(k)) o.put(k, change.get(k));
        }
        if (Boolean.TRUE.equals(o.get("cancelled")) && o.get("cancelled_at") == null) {
            o.put("cancelled_at", now());
            if (o.get("finished_at") == null) o.put("finished_at", now());
        }
        touch(o);
        return ok(SUCCESS);
    }

    private Reply resetOrder(Account a, Map<String, Object> in) {
        Map<String, Object> o = order(a, num(in.get("id"), -1), (String) in.get("partner_system_id"));
        if (o == null) return error(404, "No order " + in.get("id"));
        resetFoods(list(o.get("_foods")));
        o.put("ready_at", null);
        touch(o);
        return ok(SUCCESS);
    }

    private static void prolong(Map<String, Object> o, long minutes) {
        o.put("kitchen_deadline_at", num(o.get("kitchen_deadline_at"), now()) + minutes * 60);
        o.put("finishes_at", o.get("kitchen_deadline_at"));
        Map<String, Object> d = obj(o.get("_delivery"));
        if (d.containsKey("arrival_in")) d.put("arrival_in", String.valueOf(num(d.get("arrival_in"), 0) + minutes));
    }

    /** Applies a change to each order of the body's "ids"; 404 when none of them exists. */
    private Reply eachOrder(Account a, Map<String, Object> in, java.util.function.Consumer<Map<String, Object>> change) {
        int n = 0;
        for (Object id : list(in.get("ids"))) {
            Map<String, Object> o = order(a, num(id, -1), null);
            if (o != null) {
                change.accept(o);
                touch(o);
                n++;
            }
        }
        return n > 0 ? ok(SUCCESS) : error(404, "No such orders: " + in.get("ids"));
    }

    /** Order history (filters of ModelLastSearchConfig) or search by term; newest first, 10 a page. */
    private List<Object> history(Account a, Map<String, String> q, boolean search) {
        long from = date(q.get("start_date"), Long.MIN_VALUE), to = date(q.get("finish_date"), Long.MAX_VALUE);
        String term = q.getOrDefault("term", "").toLowerCase(Locale.ROOT);
        String type = HISTORY_TYPES.get(q.getOrDefault("orders_type", "all")), state = q.getOrDefault("orders_state", "all");
        List<String> clients = ids(q.get("client_id")), brands = ids(q.get("brand_id"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : a.orders) {
            long created = num(o.get("created_at"), 0);
            boolean cancelled = Boolean.TRUE.equals(o.get("cancelled")), finished = o.get("finished_at") != null;
            boolean late = finished && num(o.get("finished_at"), 0) > num(o.get("kitchen_deadline_at"), 0);
            boolean keep = search
                    ? (o.get("id") + " " + o.get("counter") + " " + o.get("partner_system_id") + " "
                    + o.get("customer_name")).toLowerCase(Locale.ROOT).contains(term)
                    : created >= from && created <= to
                    && (clients.isEmpty() || clients.contains(String.valueOf(o.get("venue_id"))))
                    && (brands.isEmpty() || brands.contains("-1") || brands.contains(String.valueOf(o.get("brand_id"))))
                    && (type == null || type.equals(o.get("type")))
                    && (!q.containsKey("user_id") || q.get("user_id").equals(String.valueOf(o.get("user_id"))))
                    && (!q.containsKey("payment_type") || q.get("payment_type").equals(o.get("payment_type")))
                    && "no_selected".equals(q.getOrDefault("orders_change", "no_selected"))
                    && switch (state) {
                case "cancelled", "cancelled_before", "cancelled_after" -> cancelled;
                case "not_cancelled" -> !cancelled;
                case "finished" -> finished && !cancelled;
                case "active" -> !finished;
                case "late" -> late && !cancelled;
                case "in_time" -> finished && !late && !cancelled;
                case "discounted" -> num(o.get("discount_total"), 0) > 0;
                default -> true;
            };
            if (keep) {
                Map<String, Object> row = new LinkedHashMap<>(o);
                row.put("food", o.get("_foods"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(r -> -num(obj(r).get("created_at"), 0)));
        int page = (int) Math.max(1, num(q.get("page"), 1));
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
    }

    /** The stock levels; an out-of-stock switch whose active_until has passed is back in stock. */
    private static List<Map<String, Object>> stock(Account a) {
        for (Map<String, Object> s : a.stock) {
            if (s.get("_until") != null && num(s.get("_until"), 0) <= now()) {
                s.putAll(map("out_of_stock", false, "active_until", null, "_until", null));
            }
        }
        return a.stock;
    }

    private Reply switchStock(Account a, Map<String, Object> in) {
        long item = num(in.get("item_id"), -1), client = num(in.get("client_id"), -1), brand = num(in.get("brand_id"), -1);
        if (!a.items.containsKey(item) || a.venues.stream().noneMatch(v -> num(v.get("id"), 0) == client)) {
            return error(422, "Unknown item " + item + " or venue " + client);
        }
        Map<String, Object> level = a.stock.stream().filter(s -> num(s.get("item_id"), 0) == item
                && num(s.get("client_id"), 0) == client && num(s.get("brand_id"), -1) == brand).findFirst().orElse(null);
        if (level == null) {
            level = map("client_id", client, "brand_id", brand, "item_id", item, "min_stock", 0, "current_stock", 0);
            a.stock.add(level);
        }
        boolean out = Boolean.TRUE.equals(in.get("out_of_stock"));
        long until = out ? num(in.get("active_until"), 0) : 0;
        level.put("out_of_stock", out);
        level.put("active_until", until > 0 ? iso(until) : null);
        level.put("_until", until > 0 ? until : null);
        level.put("_notify_by_email", in.get("notify_by_email"));
        return ok(SUCCESS);
    }

    private Reply pause(Account a, Map<String, Object> in, boolean pause) {
        List<String> ids = list(in.get("api_user_ids")).stream().map(id -> String.valueOf(num(id, -1))).toList();
        int n = 0;
        for (Map<String, Object> u : a.apiUsers) {
            if (ids.contains(String.valueOf(u.get("id")))) {
                u.put("integration_status", pause ? "paused" : "active");
                u.put("_paused_reason", pause ? in.get("reason") : null);
                u.put("_paused_at", pause ? now() : null);
                n++;
            }
        }
        return n > 0 ? ok(SUCCESS) : error(404, "No such API users: " + ids);
    }

    private Reply itemAction(Account a, String action, Map<String, Object> in, Map<String, Object> user) {
        Map<String, Object> o = order(a, -1, (String) in.get("order_partner_system_id"));
        long item = num(in.get("item_id"), -1);
        // A food's modifiers (its selected additions) are addressed by their item ids too, after the foods.
        List<Object> foods = o == null ? List.of() : list(o.get("_foods"));
        Map<String, Object> food = java.util.stream.Stream.concat(foods.stream(), foods.stream()
                        .flatMap(f -> list(obj(f).get("selected_additions")).stream())).map(BackendServer::obj)
                .filter(f -> num(f.get("item_id"), -2) == item).findFirst().orElse(null);
        if (food == null) return error(422, "No item " + item + " in order " + in.get("order_partner_system_id"));
        long newItem = num(in.get("new_item_id"), -1);
        if (action.equals("overridden") && newItem != -1) {
            Map<String, Object> menuItem = a.items.get(newItem);
            if (menuItem == null) return error(422, "Unknown item " + newItem);
            food.put("item_id", newItem);
            food.put("name", menuItem.get("name"));
        }
        food.put("_" + action, map("at", num(in.get("date_time"), now()), "by", user.get("id")));
        touch(o);
        return ok(SUCCESS);
    }

    private Map<String, Object> qaOrders(Account a, Map<String, String> q) {
        List<String> locations = ids(q.get("location_ids")), partners = ids(q.get("partner_ids"));
        long since = num(q.get("last_updated_at"), 0);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : a.orders) {
            if ((locations.isEmpty() || locations.contains(String.valueOf(o.get("venue_id"))))
                    && (partners.isEmpty() || partners.contains(String.valueOf(o.get("_partner_id"))))
                    && day(o.get("created_at"), q.get("creation_date")) && day(o.get("kitchen_deadline_at"), q.get("delivery_date"))
                    && num(o.get("_stamp"), 0) / 1000 >= since
                    && ("true".equals(q.get("include_finished")) || o.get("finished_at") == null)) {
                rows.add(qaOrder(a, o));
            }
        }
        return map("last_updated_at", clock / 1000, "orders", rows);
    }

    private static Map<String, Object> qaOrder(Account a, Map<String, Object> o) {
        List<Object> items = new ArrayList<>();
        boolean scanned = true;
        for (Object f : list(o.get("_foods"))) {
            Map<String, Object> food = obj(f);
            long total = num(food.get("quantity"), 1), done = num(food.get("_scanned"), 0);
            scanned &= done >= total;
            items.add(map("item_id", food.get("id"), "barcode", obj(a.items.get(num(food.get("item_id"), -1))).get("barcode"),
                    "title", food.get("name"), "total_items", total, "scanned_items", done,
                    "status", food.getOrDefault("_qa_status", ""), "deliverable", food.getOrDefault("_deliverable", true),
                    "partner_system_id", food.get("partner_system_id")));
        }
        String status = Boolean.TRUE.equals(o.get("cancelled")) ? "cancelled" : o.get("finished_at") != null ? "finished"
                : scanned ? "scanned" : "pending";
        return map("order_id", o.get("id"), "partner_system_id", o.get("partner_system_id"),
                "order_counter", String.valueOf(o.get("counter")), "location_id", o.get("venue_id"),
                "partner_id", o.get("_partner_id"), "cancelled_at", iso(o.get("cancelled_at")),
                "customer_name", o.get("customer_name"), "customer_postcode", o.getOrDefault("postcode", ""),
                "finishes_at", iso(o.get("kitchen_deadline_at")), "finished_at", iso(o.get("finished_at")),
                "delivery_id", o.get("delivery_id"), "order_in_delivery", o.get("order_in_delivery"),
                "order_status", status, "starts_at", iso(o.get("starts_at")), "items", items);
    }

    /** A QA scan of one item: "SCANNED" counts one more unit, a defect key marks the item. */
    private Reply qaScan(Account a, Map<String, Object> in) {
        String status = String.valueOf(in.get("status"));
        if (!status.equals("SCANNED") && !a.defects.containsKey(status)) return error(422, "Unknown status " + status);
        long id = num(in.get("id"), -1);
        for (Map<String, Object> o : a.orders) {
            for (Object f : list(o.get("_foods"))) {
                Map<String, Object> food = obj(f);
                if (num(food.get("id"), -2) != id) continue;
                if (status.equals("SCANNED")) {
                    food.put("_scanned", Math.min(num(food.get("quantity"), 1), num(food.get("_scanned"), 0) + 1));
                }
                food.put("_qa_status", status);
                food.put("_deliverable", !Boolean.FALSE.equals(in.get("deliverable")));
                if (in.containsKey("image_url")) food.put("_image_url", in.get("image_url"));
                touch(o);
                return ok(SUCCESS);
            }
        }
        return error(404, "No item " + id);
    }

    // ---------------------------------------------------------------- model helpers

    /** An order of the account by id, or by partner system id when the id is not positive; null if none. */
    private static Map<String, Object> order(Account a, long id, String psid) {
        for (Map<String, Object> o : a.orders) {
            if (id > 0 ? num(o.get("id"), 0) == id : psid != null && psid.equals(o.get("partner_system_id"))) return o;
        }
        return null;
    }

    private void touch(Map<String, Object> o) {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        o.put("_stamp", clock);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String iso(Object epochSeconds) {
        long s = num(epochSeconds, 0);
        return s > 0 ? Instant.ofEpochSecond(s).toString() : "";
    }

    private static long date(String text, long def) {
        for (String pattern : List.of("dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy HH:mm", "dd.MM.yyyy")) {
            try {
                return text == null ? def : new SimpleDateFormat(pattern, Locale.US).parse(text).getTime() / 1000;
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return def;
    }

    /** True when no day is asked for, or the epoch-seconds value falls on that day (yyyy-MM-dd). */
    private static boolean day(Object epochSeconds, String day) {
        return day == null || day.isEmpty() || Instant.ofEpochSecond(num(epochSeconds, 0)).atZone(ZoneId.systemDefault())
                .toLocalDate().equals(LocalDate.parse(day));
    }

    private static List<String> ids(String csv) {
        return csv == null || csv.isEmpty() ? List.of() : Arrays.stream(csv.split(",")).map(String::trim).toList();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static long num(Object o, long def) {
        if (o instanceof Number n) return n.longValue();
        try {
            return o == null ? def : Long.parseLong(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- sample data

    private Account seed() {
        Account a = new Account();
        a.info = map("id", 7, "name", "Demo Kitchen", "is_reef", true, "kds_settings", "",
                "has_kds_settings_synchronized", true, "can_finish_orders_from_kds", true,
                "can_accept_orders_from_kds", true, "can_delay_courier_from_kds", true, "can_cancel_orders_from_kds", true,
                "can_reset_orders_from_kds", true, "out_of_stock_confirmation", "disabled", "has_pausing_enabled", true,
                "has_qa_scanning", true, "has_time_slots", true, "has_stock_level_information_enabled", true,
                "payment_types", List.of("cash", "card"));
        a.users.add(user(1, "kds@example.com", "kitchen123", "1234", "Kim", "Chef",
                "kds_manager inventory_manager manager hq_manager cook", "in_restaurant"));
        a.users.add(user(2, "cook@example.com", "cook123", "2222", "Colin", "Cook", "cook", "in_restaurant"));
        a.users.add(user(3, "dan@example.com", "driver123", "3333", "Dan", "Driver", "worker", "working"));
        a.users.add(user(4, "ria@example.com", "driver123", "4444", "Ria", "Rider", "worker", "ready"));
        a.users.add(user(5, "qa@example.com", "qa123", "5555", "Quinn", "Checker", "kds_manager", "in_restaurant"));
        a.users.get(4).put("default_kds_mode", "qa_scan"); // the QA scan screen in place of the kitchen lists
        a.venues.add(venue(1, "Central Kitchen", "1 Market Street"));
        a.venues.add(venue(2, "Harbour Kitchen", "8 Quay Road"));
        a.brands.add(map("id", 3, "name", "Burger Bros", "short_name", "BB", "contact_email", "bb@example.com",
                "logo_url", "https://" + HOST + "/logos/brand_3.png"));
        a.brands.add(map("id", 4, "name", "Pizza Place", "short_name", "PP", "contact_email", "pp@example.com"));
        for (int[] m : new int[][]{{3, 1}, {4, 1}, {3, 2}}) {
            a.mappings.add(map("brand_id", m[0], "client_id", m[1], "menu_id", 10));
        }
        a.tags.add(map("id", 5, "name", "Gluten", "type", "allergen"));
        a.tags.add(map("id", 6, "name", "Drinks", "type", "kitchen_hide"));
        a.timeSlots.add(map("id", 1, "client_id", 1, "brand_id", -1, "label", "Lunch", "starts_from", "11:00",
                "order_until", "11:30", "collect_until", "12:00", "deliver_until", "12:30",
                "days_of_week", List.of(1, 2, 3, 4, 5, 6, 7), "max_orders", 10, "deleted_at", null));

        item(a, "meals", 200, "Burger", "BRG", 6.5, 300, List.of("5"), "additions", List.of(300, 301),
                "ingredients", List.of(310, 311));
        item(a, "meals", 201, "Cheeseburger", "CHB", 7.0, 300, List.of("5"), "additions", List.of(301));
        item(a, "meals", 202, "Fries", "FRI", 2.5, 180, List.of());
        item(a, "meals", 204, "Cola", "COL", 2.0, 0, List.of("6"));
        item(a, "pizzas", 203, "Margherita", "MRG", 8.0, 600, List.of("5"), "ingredients", List.of(311));
        item(a, "deals", 210, "Burger Menu", "BMN", 9.5, 300, List.of(), "meals", List.of(200, 202, 204));
        item(a, "categories", 50, "Mains", "MNS", 0, 0, List.of(), "meals", List.of(200, 201, 203));
        item(a, "categories", 51, "Sides", "SDS", 0, 0, List.of(), "meals", List.of(202));
        item(a, "categories", 52, "Drinks", "DRK", 0, 0, List.of("6"), "meals", List.of(204));
        item(a, "additions", 300, "Cheese", "CH", 0.8, 0, List.of());
        a.items.get(300L).remove("barcode"); // packed unlabelled: prep & pack prints it a label
        item(a, "additions", 301, "Bacon", "BA", 1.2, 0, List.of());
        item(a, "ingredients", 310, "Onion", "ON", 0, 0, List.of());
        item(a, "ingredients", 311, "Tomato", "TO", 0, 0, List.of());
        a.menu = map("id", 10, "client_ids", List.of(1, 2), "details", map("items", a.groups));

        Map<String, Object> burger = food(a, 200, 2);
        mods(a, burger, "selected_additions", 300);
        mods(a, burger, "selected_ingredients", 310);
        order(a, 1001, "TakeAwayJob", 1, 3, 6, 0, "Sam", burger, food(a, 202, 2)).put("description", "No onions please");
        order(a, 1002, "DeliveryJob", 1, 3, 10, 3, "Alex",
                food(a, 210, 1, food(a, 200, 1), food(a, 202, 1), food(a, 204, 1)));
        order(a, 1003, "EatInJob", 1, 4, 4, 0, "Table 4", food(a, 203, 1), food(a, 204, 2)).putAll(
                map("table_id", 4, "table_name", "T4"));
        order(a, 1004, "DeliveryJob", 2, 3, 15, 4, "Robin", food(a, 201, 3));
        order(a, 1005, "TakeAwayJob", 1, 4, 120, 0, "Jo", food(a, 203, 2)).put("timed_order", true);
        long earlier = now() - 2 * 3600;
        order(a, 991, "TakeAwayJob", 1, 3, -110, 0, "Lee", food(a, 201, 1)).putAll(map("created_at", earlier,
                "starts_at", earlier, "finished_at", earlier + 1200));
        order(a, 992, "DeliveryJob", 1, 4, -100, 0, "Kai", food(a, 203, 1)).putAll(map("created_at", earlier,
                "starts_at", earlier, "cancelled", true, "cancelled_at", earlier + 300, "finished_at", earlier + 300,
                "note", "Customer called to cancel"));

        a.stock.add(map("client_id", 1, "brand_id", 3, "item_id", 201, "out_of_stock", true, "min_stock", 5,
                "current_stock", 0, "active_until", iso(now() + 4 * 3600), "_until", now() + 4 * 3600));
        a.stock.add(map("client_id", 1, "brand_id", 3, "item_id", 202, "out_of_stock", false, "min_stock", 10,
                "current_stock", 42, "active_until", null));
        String[][] apiUsers = {{"1", "UberEats", "3", "1"}, {"2", "Deliveroo", "3", "1"}, {"3", "Just Eat", "4", "1"},
                {"4", "UberEats", "3", "2"}};
        for (String[] u : apiUsers) {
            a.apiUsers.add(map("id", Integer.parseInt(u[0]), "name", u[1], "qa_passed", !u[1].equals("Just Eat"),
                    "integration_status", "active", "brand_id", Integer.parseInt(u[2]),
                    "brand_name", u[2].equals("3") ? "Burger Bros" : "Pizza Place", "client_id", Integer.parseInt(u[3]),
                    "client_name", u[3].equals("1") ? "Central Kitchen" : "Harbour Kitchen"));
        }
        a.defects = map("MISSING", "Missing", "DAMAGED", "Damaged", "WRONG_ITEM", "Wrong item");
        a.partners.add(map("id", 1, "name", "UberEats", "location_ids", List.of(1, 2)));
        a.partners.add(map("id", 2, "name", "Deliveroo", "location_ids", List.of(1)));
        return a;
    }

    private static Map<String, Object> user(int id, String email, String password, String pin, String first,
                                            String last, String roles, String state) {
        Map<String, Object> u = map("id", id, "email", email, "_password", password, "pin", pin, "first_name", first,
                "last_name", last, "phone_number", "", "state", state, "latitude", 0, "longitude", 0,
                "measured_at", iso(now()), "online_at", iso(now()), "gps_state", 0, "actual_cash", 0,
                "default_kds_mode", "user_selected", "venues", List.of(1, 2), "is_external", false, "is_virtual", false, "deleted_at", null);
        for (String role : List.of("cook", "worker", "manager", "hq_manager", "kds_manager", "inventory_manager", "admin")) {
            u.put(role, Arrays.asList(roles.split(" ")).contains(role));
        }
        return u;
    }

    private static Map<String, Object> venue(int id, String name, String address) {
        return map("id", id, "name", name, "address", address, "latitude", 0, "longitude", 0, "phone", "",
                "email", "", "website", "", "vat_number", "", "menu_id", 10, "group_id", -1, "deleted_at", null,
                "logo_url", "https://" + HOST + "/logos/client_" + id + ".png",
                "settings", map("ddt", 60, "dct", 60, "dst", 15, "VAT", 20, "kitchen_screen_order_deadline_buffer", 0,
                        "thank_you_note", "Thank you!", "currency_unit", "EUR", "can_cancel_orders_from_kds", true,
                        "can_reset_orders_from_kds", true, "can_revert_orders_from_kds", true,
                        "display_orders_history_in_kds", true, "display_stock_management_in_kds", true,
                        "has_stock_level_information_enabled", true, "has_stock_level_calculations_enabled", false,
                        "cancel_order_with_pin", false));
    }

    private static void item(Account a, String group, int id, String name, String shortName, double price, int cookTime,
                             List<String> tags, Object... extra) {
        Map<String, Object> it = map("server_id", id, "name", name, "short_name", shortName, "description", "",
                "type", TYPES.get(group), "tags", tags, "price", price, "cook_time", cookTime, "visible", true,
                "root", !group.equals("additions") && !group.equals("ingredients"), "position", a.items.size() + 1,
                "partner_system_id", "P" + id, "barcode", String.valueOf(400000 + id));
        it.putAll(map(extra));
        ((List<Object>) a.groups.computeIfAbsent(group, g -> new ArrayList<>())).add(it);
        a.items.put((long) id, it);
    }

    private Map<String, Object> food(Account a, int itemId, int quantity, Map<String, Object>... children) {
        Map<String, Object> it = a.items.get((long) itemId);
        return map("id", nextFoodId++, "item_id", itemId, "name", it.get("name"), "description", "", "note", "",
                "partner_system_id", it.get("partner_system_id"), "type", it.get("type"), "quantity", quantity,
                "cooked_count", 0, "prepared_count", 0, "price", it.get("price"), "selected_additions", new ArrayList<>(),
                "selected_ingredients", new ArrayList<>(), "items", new ArrayList<>(List.of(children)));
    }

    private static void mods(Account a, Map<String, Object> food, String key, int... itemIds) {
        for (int id : itemIds) {
            list(food.get(key)).add(map("server_id", id, "item_id", id, "name", a.items.get((long) id).get("name"),
                    "quantity", 1));
        }
    }

    /** Adds an order due in dueMinutes (its kitchen deadline), with its delivery and foods. */
    private Map<String, Object> order(Account a, int id, String type, int venue, int brand, int dueMinutes, int driver,
                                      String customer, Map<String, Object>... foods) {
        long now = now();
        double total = 0;
        for (Map<String, Object> f : foods) {
            f.put("order_id", id);
            total += ((Number) f.get("price")).doubleValue() * num(f.get("quantity"), 1);
        }
        boolean delivery = type.equals("DeliveryJob");
        Map<String, Object> d = map("id", id + 4000, "delivery_type", driver > 0 ? 1 : 0, "user_id", driver > 0 ? driver : -1,
                "deleted_at", null);
        if (driver > 0) d.put("arrival_in", String.valueOf(dueMinutes + 5));
        Map<String, Object> o = map("id", id, "delivery_id", id + 4000, "venue_id", venue, "brand_id", brand,
                "type", type, "counter", id % 1000 + 100, "partner_system_id", "PS" + id, "public_system_id", "",
                "user_id", driver, "table_id", 0, "table_name", "", "position", id % 1000, "customer_name", customer,
                "customer_phone", "", "address", delivery ? "12 High Street" : "", "postcode", delivery ? "AB1 2CD" : "",
                "description", "", "payment_type", "card", "paid", true, "grand_total", total + (delivery ? 2.5 : 0),
                "discount_total", 0, "delivery_fee", delivery ? 2.5 : 0, "additional_charge", 0, "service_charge", 0,
                "timed_order", false, "priority", false, "order_in_delivery", 1, "time_slot_id", 1, "created_at", now - 300,
                "starts_at", now - 300, "kitchen_deadline_at", now + dueMinutes * 60L,
                "finishes_at", now + dueMinutes * 60L, "ready_at", null, "finished_at", null, "creator_id", 0,
                "creator_type", "ApiUser", "origin_creator_full_name", "UberEats", "_foods",
                new ArrayList<>(List.of(foods)), "_delivery", d, "_partner_id", id % 2 + 1);
        touch(o);
        a.orders.add(o);
        return o;
    }

    // ---------------------------------------------------------------- JSON

    /** A minimal JSON reader and writer; the writer leaves out map keys starting with "_" (server-side state). */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            try {
                Object v = j.value();
                if (j.skip() < text.length()) throw new IllegalArgumentException("trailing text at " + j.i);
                return v;
            } catch (StringIndexOutOfBoundsException e) {
                throw new IllegalArgumentException("unexpected end of JSON");
            }
        }

        private int skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i;
        }

        private boolean take(char c) {
            if (s.charAt(skip()) != c) return false;
            i++;
            return true;
        }

        private void expect(char c) {
            if (!take(c)) throw new IllegalArgumentException("expected '" + c + "' at " + i);
        }

        private Object value() {
            char c = s.charAt(skip());
            if (take('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (take('}')) return m;
                do {
                    skip();
                    String k = string();
                    expect(':');
                    m.put(k, value());
                } while (take(','));
                expect('}');
                return m;
            }
            if (take('[')) {
                List<Object> l = new ArrayList<>();
                if (take(']')) return l;
                do l.add(value()); while (take(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String word : List.of("true", "false", "null")) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            try {
                return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad value at " + start);
            }
        }

        private String string() {
            if (s.charAt(i) != '"') throw new IllegalArgumentException("expected string at " + i);
            StringBuilder b = new StringBuilder();
            for (i++; s.charAt(i) != '"'; i++) {
                char c = s.charAt(i);
                if (c == '\\') {
                    c = s.charAt(++i);
                    switch (c) {
                        case 'n' -> b.append('\n');
                        case 't' -> b.append('\t');
                        case 'r' -> b.append('\r');
                        case 'b' -> b.append('\b');
                        case 'f' -> b.append('\f');
                        case 'u' -> {
                            b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                            i += 4;
                        }
                        default -> b.append(c);
                    }
                } else {
                    b.append(c);
                }
            }
            i++;
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v instanceof Map<?, ?> m) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (String.valueOf(e.getKey()).startsWith("_")) continue;
                    b.append(sep);
                    quote(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List<?> l) {
                b.append('[');
                for (int k = 0; k < l.size(); k++) {
                    if (k > 0) b.append(',');
                    write(b, l.get(k));
                }
                b.append(']');
            } else if (v instanceof String str) {
                quote(b, str);
            } else {
                b.append(v);
            }
        }

        private static void quote(StringBuilder b, String str) {
            b.append('"');
            for (char c : str.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
