/*
 * Stand-ins for the kitchen app's other network peers (none can be had here), started beside BackendServer:
 *  - HTTPS on 127.0.0.2:443 ({@link #PEER_IP}; the hosts file BackendServer.makeKeys writes maps {@link #HOSTS} there and
 *    its certificate names them), chosen by the Host header:
 *    api.labelary.com       POST /v1/printers/{n}dpmm/labels/{w}x{h}/{index}/ with ZPL: a PNG of the label's text fields
 *                           (^FD...^FS at their ^FO positions, ^CF/^A heights, ^FH hex escapes) and ^GB boxes;
 *    version-check.example  GET /raw/app-version[-v3]: {@link #versionDocument};
 *    cognito-identity.eu-west-1.amazonaws.com  the identity JSON API: GetId and GetCredentialsForIdentity;
 *    S3 (the app's region eu-west-1, and the SDK's default s3.amazonaws.com; virtual-host or path style)
 *                           PUT and GET object, kept under dir/s3/bucket/key; HEAD (the SDK's bucket region look-up).
 *                           At start it writes the app's self-update files to bucket android-applications: app_update/
 *                           update.json, whose version code (2) is above the app's (1), and a placeholder app_update/app.apk.
 *  - time.nist.gov on 127.0.0.2:37: RFC 868 time (four bytes, seconds since 1900) from this machine's clock.
 *  - Italian fiscal printer on 127.0.0.1:80 (set the printer's IP address to 127.0.0.1): POST /cgi-bin/fpmate.cgi
 *    answers each SOAP command with the printer's success reply, receipt and Z report numbers counting up.
 *  - Zebra label and ESC/POS receipt printers on 127.0.0.1 at the given ports (9100 and 9101 by default; the Epson
 *    stand-in always uses 9100): keeps what it receives, in memory ({@link #printed}) and appended to
 *    dir/printed/{port}.prn. As the thermal SDK's printer model it answers the printer id request (1D 49 01) with
 *    its id, and turning automatic status on (1D 61 n) puts its status into the status log of the status port.
 *  - the thermal printer's status port on 127.0.0.1:26100: answers each 13-byte request ('S' 'I' 'I' 0 0 41h command
 *    0 0, read pointer and length low byte first) with the same header (C1h for 41h), the status log's write pointer
 *    and the requested part of the log.
 *  - a fiscal device (cash register or fiscal printer) on 127.0.0.1:4999, for the fiscal SDK: reads the frames of its
 *    V1 and V2 transport (01 LEN SEQ CMD DATA 05 BCC 03) and answers each in the same protocol with a success reply
 *    (01 LEN SEQ CMD DATA 04 STATUS 05 BCC 03) built from the request: receipts numbered as they open, their sales and
 *    payments summed into the day's payments, which a daily report (Z) closes.
 * Ports 37, 80 and 443 need root. In a test: PeerServers.start(dir, 9100) ... printed(9100) ... stop().
 */
package kdsstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PeerServers {

    /** The loopback address of every peer host name (127.0.0.1:443 is the backend's). */
    public static final String PEER_IP = "127.0.0.2";
    /** The host names the app and its SDKs call, as the hosts file maps them; S3 ones for the region eu-west-1. */
    public static final List<String> HOSTS = List.of("api.labelary.com", "version-check.example", "time.nist.gov",
            "cognito-identity.eu-west-1.amazonaws.com", "s3.eu-west-1.amazonaws.com", "s3-eu-west-1.amazonaws.com",
            "qascanphotos.s3.eu-west-1.amazonaws.com", "s3.amazonaws.com", "android-applications.s3.amazonaws.com",
            "android-applications.s3-us-west-1.amazonaws.com");
    private static final Pattern LABEL = Pattern.compile("/v1/printers/(\\d+)dpmm/labels/([\\d.]+)x([\\d.]+)/(\\d+)/?");
    private static final Pattern FH = Pattern.compile("_([0-9A-Fa-f]{2})");
    /** The fiscal device's port, the thermal printer's status port, and the printer id the thermal SDK's models expect
     *  (their classes here set none, so 0). */
    static final int FISCAL_PORT = 4999, STATUS_PORT = 26100, PRINTER_ID = 0;
    /** A sale line: tab, tax group letter (or department and tab), price, [*quantity], [#unit], [,percent or ;sum]. */
    private static final Pattern SALE =
            Pattern.compile("\\t(\\d+\\t|\\D)(-?[\\d.]+)(?:\\*([\\d.]+))?(?:#[^,;]*)?(?:([,;])(-?[\\d.]+))?$");
    /** A payment: tab, payment type, [amount]. */
    private static final Pattern PAYMENT = Pattern.compile("\\t([A-Za-z]?)(-?[\\d.]*)$");
    /** Payment types in the order of the daily payments reply: cash, credit, debit card, cheque, payments 1-4. */
    private static final String PAYMENT_TYPES = "PNDCIJKL";

    /** The version document served to AppVersionChecker: one entry for the app, with a newer version. */
    public volatile String versionDocument = "[{\"app_package_name\":\"com.av.ol.kitchenapp\",\"android\":{\"min_sdk\":21,"
            + "\"version_code\":1000,\"version_name\":\"3.1.0\",\"required\":false}}]";

    private final File dir;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final Map<Integer, ByteArrayOutputStream> printed = new ConcurrentHashMap<>();
    private int receiptNumber, zReportNumber = 1;
    /** The thermal printer's status log (read through the status port) and where the next status goes in it. */
    private final byte[] statusLog = new byte[4096];
    private int statusWrite;
    /** The fiscal device: receipt and daily report counters, the open receipt, the day's payments by type. */
    private int allReceipts, fiscalReceipts, closures;
    private boolean receiptOpen;
    private double receiptSum, receiptPaid;
    private final double[] dayPayments = new double[PAYMENT_TYPES.length()];

    record Reply(int code, String type, byte[] body, Map<String, String> headers) {
        Reply(int code, String type, String body) {
            this(code, type, body.getBytes(StandardCharsets.UTF_8), Map.of());
        }
    }

    private PeerServers(File dir) {
        this.dir = dir;
    }

    /** Starts every peer, with the key store made by BackendServer.makeKeys in dir, and printer listeners on the ports. */
    public static PeerServers start(File dir, int... printerPorts) throws Exception {
        System.setProperty("java.awt.headless", "true");
        PeerServers p = new PeerServers(dir);
        InetAddress peer = InetAddress.getByName(PEER_IP), loopback = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(peer, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(
                BackendServer.sslContext(BackendServer.makeKeys(dir), BackendServer.PASS.toCharArray())));
        Path update = Files.createDirectories(dir.toPath().resolve("s3/android-applications/app_update"));
        Files.writeString(update.resolve("update.json"), "{\"latestVersion\":\"2.0\",\"latestVersionCode\":2,"
                + "\"url\":\"https://android-applications.s3.amazonaws.com/app_update/app.apk\"}");
        Files.writeString(update.resolve("app.apk"), "Kitchen app 2.0 (placeholder APK)");
        p.serve(https, "/", p::peer);
        p.serve(HttpServer.create(new InetSocketAddress(loopback, 80), 0), "/cgi-bin/fpmate.cgi", p::fiscal);
        p.listen(new ServerSocket(37, 50, peer), s -> new DataOutputStream(s.getOutputStream()).writeInt(
                (int) (System.currentTimeMillis() / 1000 + 2208988800L)));
        p.listen(new ServerSocket(FISCAL_PORT, 50, loopback), p::fiscalDevice);
        p.listen(new ServerSocket(STATUS_PORT, 50, loopback), p::printerStatus);
        for (int port : printerPorts) {
            p.printed.put(port, new ByteArrayOutputStream());
            p.listen(new ServerSocket(port, 50, loopback), s -> p.receive(s, port));
        }
        return p;
    }

    public void stop() {
        servers.forEach(s -> s.stop(0));
        for (ServerSocket s : sockets) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        executor.shutdownNow();
    }

    /** Every byte the printer listener on port has received since start. */
    public byte[] printed(int port) {
        ByteArrayOutputStream b = printed.get(port);
        synchronized (b) {
            return b.toByteArray();
        }
    }

    /** Starts every peer with printer listeners on the ports of -Dkds.printerPorts (9100,9101 by default). */
    static PeerServers startAll(File dir) throws Exception {
        String ports = System.getProperty("kds.printerPorts", "9100,9101");
        PeerServers p = start(dir, Arrays.stream(ports.split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray());
        System.out.println("Other peers on " + PEER_IP + " (" + String.join(", ", HOSTS) + "); fiscal printer on"
                + " http://127.0.0.1:80, fiscal device on 127.0.0.1:" + FISCAL_PORT + ", printers on 127.0.0.1:" + ports
                + " (received bytes in " + dir + "/printed), printer status port 127.0.0.1:" + STATUS_PORT);
        return p;
    }

    private interface Route {
        Reply answer(HttpExchange ex, byte[] body) throws Exception;
    }

    private void serve(HttpServer server, String path, Route route) {
        server.createContext(path, ex -> {
            Reply r;
            try (InputStream in = ex.getRequestBody()) {
                r = route.answer(ex, in.readAllBytes());
            } catch (Exception e) {
                r = new Reply(500, "text/plain", String.valueOf(e));
            }
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI()
                    + " -> " + r.code());
            ex.getResponseHeaders().set("Content-Type", r.type());
            r.headers().forEach(ex.getResponseHeaders()::set);
            ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(r.body());
            }
        });
        server.setExecutor(executor);
        server.start();
        servers.add(server);
    }

    private interface Connection {
        void serve(Socket s) throws IOException;
    }

    /** Accepts connections on the socket and serves each on its own thread. */
    private void listen(ServerSocket ss, Connection connection) {
        int port = ss.getLocalPort();
        sockets.add(ss);
        executor.execute(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    executor.execute(() -> {
                        try (s) {
                            connection.serve(s);
                        } catch (IOException e) {
                            System.out.println("Port " + port + ": " + e);
                        }
                    });
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    private void receive(Socket s, int port) throws IOException {
        Path file = dir.toPath().resolve("printed").resolve(port + ".prn");
        Files.createDirectories(file.getParent());
        ByteArrayOutputStream kept = printed.get(port);
        InputStream in = s.getInputStream();
        byte[] buf = new byte[8192];
        int total = 0, last2 = 0, last1 = 0;
        for (int n; (n = in.read(buf)) > 0; total += n) {
            synchronized (kept) {
                kept.write(buf, 0, n);
            }
            for (int i = 0; i < n; last2 = last1, last1 = buf[i++] & 0xFF) {
                if (last2 == 0x1D && last1 == 0x49 && buf[i] == 1) {
                    // Printer id request: 0E, the id's low and high nibble each with F0h, 00.
                    s.getOutputStream().write(new byte[] {0x0E, (byte) (0xF0 | PRINTER_ID & 0xF),
                            (byte) (0xF0 | PRINTER_ID >> 4), 0});
                } else if (last2 == 0x1D && last1 == 0x61 && buf[i] != 0) {
                    logStatus(0); // automatic status on: the printer reports its status, 0 (online, no error)
                }
            }
            Files.write(file, Arrays.copyOf(buf, n), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        System.out.println("Printer :" + port + " received " + total + " bytes (" + file + ")");
    }

    // ---------------------------------------------------------------- HTTPS peers

    private Reply peer(HttpExchange ex, byte[] body) throws Exception {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "")
                .toLowerCase(Locale.ROOT);
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Matcher m;
        if (host.equals("api.labelary.com") && method.equals("POST") && (m = LABEL.matcher(path)).matches()) {
            byte[] png = label(new String(body, StandardCharsets.UTF_8), Integer.parseInt(m.group(1)),
                    Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)), Integer.parseInt(m.group(4)));
            return png == null ? new Reply(404, "text/plain", "No label " + m.group(4))
                    : new Reply(200, "image/png", png, Map.of());
        }
        if (host.equals("version-check.example") && path.matches("/raw/app-version(-v3)?")) {
            return new Reply(200, "application/json", versionDocument);
        }
        if (host.startsWith("cognito-identity.") && method.equals("POST")) {
            return cognito(host.split("\\.")[1], ex.getRequestHeaders().getFirst("X-Amz-Target"), body);
        }
        if (host.endsWith(".amazonaws.com")) {
            // Virtual-host style names the bucket in the host (bucket.s3...), path style in the first path segment.
            boolean pathStyle = host.startsWith("s3");
            String bucket = pathStyle ? path.replaceFirst("^/([^/]*).*", "$1") : host.substring(0, host.indexOf(".s3"));
            String key = pathStyle ? path.replaceFirst("^/[^/]*/?", "") : path.substring(1);
            return s3(method, bucket, key, ex.getRequestHeaders().getFirst("x-amz-content-sha256"), body);
        }
        return new Reply(404, "text/plain", "No route " + method + " " + host + path);
    }

    /** Draws label number index of the ZPL into a white PNG of width x height inches; null if there is no such label. */
    static byte[] label(String zpl, int dpmm, double width, double height, int index) throws IOException {
        String[] labels = zpl.split("\\^XA");
        if (index + 1 >= labels.length) return null;
        int dpi = (int) Math.round(dpmm * 25.4);
        BufferedImage img = new BufferedImage(Math.max(1, (int) (width * dpi)), Math.max(1, (int) (height * dpi)),
                BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int x = 0, y = 0, right = 0, size = 30;
        boolean hex = false;
        for (String c : labels[index + 1].split("\\^")) {
            if (c.length() < 2) continue;
            String code = c.substring(0, 2).toUpperCase(Locale.ROOT), arg = c.substring(2);
            String[] p = arg.split(",", -1);
            switch (code) {
                case "FO" -> {
                    x = num(p, 0, 0);
                    y = num(p, 1, 0);
                    right = num(p, 2, 0);
                }
                case "CF" -> size = num(p, 1, size);
                case "FH" -> hex = true;
                case "FS" -> hex = false;
                case "GB" -> {
                    int w = num(p, 0, 1), h = num(p, 1, 1), t = num(p, 2, 1);
                    if (2 * t >= Math.min(w, h)) {
                        g.fillRect(x, y, Math.max(w, t), Math.max(h, t));
                    } else {
                        g.fillRect(x, y, w, t);
                        g.fillRect(x, y + h - t, w, t);
                        g.fillRect(x, y, t, h);
                        g.fillRect(x + w - t, y, t, h);
                    }
                }
                case "FD" -> {
                    String text = hex ? unhex(arg) : arg;
                    g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, size));
                    int left = right == 1 ? x - g.getFontMetrics().stringWidth(text) : x;
                    g.drawString(text, left, y + g.getFontMetrics().getAscent());
                }
                default -> {
                    if (code.charAt(0) == 'A') size = num(p, 1, size); // ^A{font}{orientation},{height},{width}
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static int num(String[] p, int i, int def) {
        try {
            return i < p.length ? (int) Double.parseDouble(p[i].trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Decodes ^FH escapes (_ and two hex digits) of UTF-8 bytes. */
    private static String unhex(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        Matcher m = FH.matcher(s);
        int at = 0;
        while (m.find()) {
            b.writeBytes(s.substring(at, m.start()).getBytes(StandardCharsets.UTF_8));
            b.write(Integer.parseInt(m.group(1), 16));
            at = m.end();
        }
        b.writeBytes(s.substring(at).getBytes(StandardCharsets.UTF_8));
        return b.toString(StandardCharsets.UTF_8);
    }

    /** The two calls of the Cognito identity JSON API that CognitoCachingCredentialsProvider makes. */
    @SuppressWarnings("unchecked")
    private static Reply cognito(String region, String target, byte[] body) {
        Map<String, Object> in = (Map<String, Object>) BackendServer.Json.parse(new String(body, StandardCharsets.UTF_8));
        String type = "application/x-amz-json-1.1";
        if ("AWSCognitoIdentityService.GetId".equals(target)) {
            return new Reply(200, type, BackendServer.Json.write(Map.of("IdentityId", region + ":" + UUID.randomUUID())));
        }
        if ("AWSCognitoIdentityService.GetCredentialsForIdentity".equals(target) && in.get("IdentityId") != null) {
            Map<String, Object> credentials = Map.of("AccessKeyId", "ASIA" + token(16).toUpperCase(Locale.ROOT),
                    "SecretKey", token(40), "SessionToken", token(120),
                    "Expiration", System.currentTimeMillis() / 1000 + 3600);
            return new Reply(200, type, BackendServer.Json.write(Map.of("IdentityId", in.get("IdentityId"),
                    "Credentials", credentials)));
        }
        return new Reply(400, type, BackendServer.Json.write(Map.of("__type", "InvalidParameterException",
                "message", "Unsupported call " + target)));
    }

    private static String token(int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) b.append(UUID.randomUUID().toString().replace("-", ""));
        return b.substring(0, length);
    }

    /**
     * S3 PUT and GET object, with the MD5 of the content as ETag (the SDK checks it), and HEAD, which tells a client
     * without a region (the SDK asks at s3-us-west-1) that every bucket is in eu-west-1.
     */
    private Reply s3(String method, String bucket, String key, String contentSha, byte[] body) throws Exception {
        Path root = dir.toPath().resolve("s3"), file = root.resolve(bucket).resolve(key).normalize();
        if (bucket.isEmpty() || key.isEmpty() && !method.equals("HEAD") || !file.startsWith(root.resolve(bucket))) {
            return s3Error(400, "InvalidRequest", key);
        }
        if (method.equals("PUT")) {
            byte[] content = contentSha != null && contentSha.startsWith("STREAMING-") ? unchunk(body) : body;
            Files.createDirectories(file.getParent());
            Files.write(file, content);
            return new Reply(200, "application/xml", new byte[0], Map.of("ETag", md5(content)));
        }
        if (method.equals("GET")) {
            if (!Files.isRegularFile(file)) return s3Error(404, "NoSuchKey", key);
            byte[] content = Files.readAllBytes(file);
            String type = Files.probeContentType(file);
            return new Reply(200, type != null ? type : "application/octet-stream", content, Map.of("ETag", md5(content)));
        }
        if (method.equals("HEAD")) {
            return new Reply(200, "application/xml", new byte[0], Map.of("x-amz-bucket-region", "eu-west-1"));
        }
        return s3Error(405, "MethodNotAllowed", key);
    }

    private static Reply s3Error(int code, String error, String key) {
        return new Reply(code, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + error
                + "</Code><Message>" + error + "</Message><Key>" + key + "</Key></Error>");
    }

    /** Joins the chunks of an aws-chunked body ("{hex size};chunk-signature=...\r\n{data}\r\n", ending with size 0). */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (body[eol] != '\r') eol++;
            int size = Integer.parseInt(new String(body, at, eol - at, StandardCharsets.US_ASCII).split(";")[0], 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String md5(byte[] content) throws NoSuchAlgorithmException {
        return '"' + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(content)) + '"';
    }

    // ---------------------------------------------------------------- fiscal printer

    /**
     * Answers one fpmate.cgi request: a SOAP envelope whose first response element says success, with an addInfo
     * holding what the app reads for the command sent (printer status, serial number, receipt or Z report data).
     */
    private synchronized Reply fiscal(HttpExchange ex, byte[] body) throws Exception {
        Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body)).getDocumentElement();
        StringBuilder info = new StringBuilder();
        String last = "";
        double amount = 0;
        boolean receipt = false;
        for (Element group : children(first(request))) {
            receipt |= group.getTagName().equals("printerFiscalReceipt");
            for (Element c : children(group)) {
                last = c.getTagName();
                switch (last) {
                    case "queryPrinterStatus" -> {
                        if (c.getAttribute("statusType").equals("1")) {
                            String[] rt = {"rtType", "M", "rtMainStatus", "02", "rtSubStatus", "08", "rtDailyOpen", "1",
                                    "rtNoWorkingPeriod", "0", "rtFileToSend", "0", "rtOldFileToSend", "0",
                                    "rtFileRejected", "0", "rtExpiryCD", "20301231", "rtExpiryCA", "20301231",
                                    "rtTrainingMode", "0", "rtUpgradeResult", "0"};
                            for (int i = 0; i < rt.length; i += 2) tag(info, rt[i], rt[i + 1]);
                        } else {
                            tag(info, "printerStatus", "00000");
                        }
                    }
                    // Fiscal serial number: two digits, six serial digits, two stack digits and 99.
                    case "directIO" -> tag(info, "responseData", "01123456" + "01" + "99");
                    case "printRecItem" -> amount += price(c, "unitPrice") * price(c, "quantity");
                    case "printRecRefund" -> amount -= price(c, "unitPrice") * price(c, "quantity");
                    case "printRecSubtotalAdjustment" -> amount -= price(c, "amount");
                    case "printZReport", "printXZReport" -> {
                        tag(info, "zRepNumber", String.valueOf(zReportNumber++));
                        receiptNumber = 0;
                    }
                    default -> {
                    }
                }
            }
        }
        tag(info, "lastCommand", last);
        if (receipt) {
            LocalDateTime now = LocalDateTime.now();
            tag(info, "fiscalReceiptNumber", String.valueOf(++receiptNumber));
            tag(info, "fiscalReceiptAmount", String.format(Locale.ITALY, "%.2f", amount));
            tag(info, "fiscalReceiptDate", now.format(DateTimeFormatter.ofPattern("d/M/yyyy")));
            tag(info, "fiscalReceiptTime", now.format(DateTimeFormatter.ofPattern("HH:mm")));
            tag(info, "zRepNumber", String.valueOf(zReportNumber));
        }
        return new Reply(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<response success=\"true\" code=\"\" status=\"\"><addInfo>" + info + "</addInfo></response>"
                + "</soapenv:Body></soapenv:Envelope>");
    }

    private static Element first(Element parent) {
        List<Element> c = children(parent);
        if (c.isEmpty()) throw new IllegalArgumentException("no SOAP body");
        return c.get(0);
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e) list.add(e);
        }
        return list;
    }

    private static void tag(StringBuilder b, String name, String value) {
        b.append('<').append(name).append('>').append(value).append("</").append(name).append('>');
    }

    /** Reads a number attribute in the printer's format, a comma before the decimals ("1234,50"). */
    private static double price(Element e, String attribute) {
        String s = e.getAttribute(attribute);
        return s.isEmpty() ? 0 : Double.parseDouble(s.replace(',', '.'));
    }

    // ---------------------------------------------------------------- thermal printer status port

    /** Adds a status word to the status log: a byte C0h with bits 0-3, then seven bytes D0h with the next nibbles. */
    private void logStatus(int status) {
        synchronized (statusLog) {
            for (int i = 0; i < 8; i++, statusWrite = (statusWrite + 1) % statusLog.length) {
                statusLog[statusWrite] = (byte) ((i == 0 ? 0xC0 : 0xD0) | status >> 4 * i & 0xF);
            }
        }
    }

    /** Answers each request of a status port connection with its header, the log's write pointer and the part asked. */
    private void printerStatus(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        for (byte[] request; (request = in.readNBytes(13)).length == 13 && request[0] == 'S'; ) {
            int from = request[9] & 0xFF | (request[10] & 0xFF) << 8;
            int length = request[11] & 0xFF | (request[12] & 0xFF) << 8;
            byte[] reply = Arrays.copyOf(request, 13 + length);
            reply[5] |= (byte) 0x80;
            synchronized (statusLog) {
                reply[9] = (byte) statusWrite;
                reply[10] = (byte) (statusWrite >> 8);
                for (int i = 0; i < length; i++) reply[13 + i] = statusLog[(from + i) % statusLog.length];
            }
            s.getOutputStream().write(reply);
        }
    }

    // ---------------------------------------------------------------- fiscal device (fiscal SDK)

    /**
     * Reads the frames of a fiscal device connection and answers each in its protocol: V2 when LEN is four digits
     * 30h-3Fh that count the frame, else V1 (one byte). A frame whose BCC doesn't match gets NAK (15h).
     */
    private void fiscalDevice(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        for (int c; (c = in.read()) >= 0; ) {
            if (c != 1) continue;
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            while ((c = in.read()) != 5 && c >= 0) f.write(c);
            f.write(5);
            byte[] body = f.toByteArray(), bcc = in.readNBytes(5);
            if (bcc.length < 5 || hex4(bcc, 0) != sum(body)) {
                out.write(0x15);
                continue;
            }
            boolean wide = body.length >= 10 && hex4(body, 0) == body.length + 0x20;
            int head = wide ? 9 : 3, command = wide ? hex4(body, 5) : body[2] & 0xFF;
            String answer = fiscalCommand(command, new String(body, head, body.length - head - 1, "cp1251"));
            f.reset();
            f.write(body, wide ? 4 : 1, 1); // SEQ
            f.write(body, wide ? 5 : 2, wide ? 4 : 1); // CMD
            f.writeBytes(answer.getBytes("cp1251"));
            f.write(4);
            for (int i = 0; i < 6; i++) f.write(0x80 | (i == 2 && receiptOpen ? 0x08 : 0)); // byte 2 bit 3: receipt open
            f.write(5);
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(1);
            int length = (wide ? 4 : 1) + f.size() + 0x20;
            if (wide) hex4(frame, length);
            else frame.write(length);
            frame.writeBytes(f.toByteArray());
            byte[] framed = frame.toByteArray();
            hex4(frame, sum(Arrays.copyOfRange(framed, 1, framed.length)));
            frame.write(3);
            out.write(frame.toByteArray());
        }
    }

    /**
     * The data of the device's answer to one command: 48 opens a receipt (all receipts, fiscal receipts), 49 sells,
     * 53 pays (D and the amount still due, or R and the change), 56 closes the receipt (the rest paid in cash),
     * 69 is the daily report (its number, the day's total) and 110 gives the day's payments by type, the last daily
     * report's number and the last receipt's. Any other command is answered with no data.
     */
    private synchronized String fiscalCommand(int command, String data) {
        Matcher m;
        switch (command) {
            case 48 -> {
                receiptOpen = true;
                receiptSum = receiptPaid = 0;
                return ++allReceipts + "," + ++fiscalReceipts;
            }
            case 49 -> {
                if ((m = SALE.matcher(data)).find()) {
                    double amount = Double.parseDouble(m.group(2))
                            * (m.group(3) == null ? 1 : Double.parseDouble(m.group(3)));
                    if (m.group(4) != null) {
                        double c = Double.parseDouble(m.group(5));
                        amount = m.group(4).equals(",") ? amount * (1 + c / 100) : amount + c;
                    }
                    receiptSum += amount;
                }
            }
            case 53 -> {
                if ((m = PAYMENT.matcher(data)).find()) {
                    double amount = m.group(2).isEmpty() ? receiptSum - receiptPaid : Double.parseDouble(m.group(2));
                    double change = Math.max(0, receiptPaid + amount - receiptSum);
                    int type = Math.max(0, PAYMENT_TYPES.indexOf(m.group(1).toUpperCase(Locale.ROOT)));
                    dayPayments[type] += amount - change;
                    receiptPaid += amount - change;
                    return change > 0 ? "R" + money(change) : "D" + money(receiptSum - receiptPaid);
                }
            }
            case 56 -> {
                if (receiptOpen) dayPayments[0] += receiptSum - receiptPaid;
                receiptOpen = false;
                return allReceipts + "," + fiscalReceipts;
            }
            case 69 -> {
                double total = Arrays.stream(dayPayments).sum();
                Arrays.fill(dayPayments, 0);
                return ++closures + "," + money(total);
            }
            case 110 -> {
                StringBuilder b = new StringBuilder();
                for (double d : dayPayments) b.append(money(d)).append(',');
                return b.append(closures).append(',').append(fiscalReceipts).toString();
            }
            default -> {
            }
        }
        return "";
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** The number of four digits 30h-3Fh (a hex digit each) from offset; -1 if they aren't such digits. */
    private static int hex4(byte[] b, int offset) {
        int value = 0;
        for (int i = offset; i < offset + 4; i++) {
            if (b[i] < 0x30 || b[i] > 0x3F) return -1;
            value = value << 4 | b[i] - 0x30;
        }
        return value;
    }

    private static void hex4(ByteArrayOutputStream out, int value) {
        for (int shift = 12; shift >= 0; shift -= 4) out.write(0x30 + (value >> shift & 0xF));
    }

    private static int sum(byte[] b) {
        int s = 0;
        for (byte x : b) s += x & 0xFF;
        return s;
    }
}
