// Stands in for the app's back end: the REST service the app reaches at
// https://api.service.example/v1/ (api.LoginApi, api.InvoiceService, api.PaymentApi; api.GithubUserApi's
// /users at the root) and its socket at wss://socket.service.example/prod, run on this machine
// (127.0.0.1) for tests and runs. The work is done in memory by Backend, with stations, promo codes
// and prices from stations.json beside this file; money goes through Billing, which declines
// unless a test's own call sets it to paid. Paths under /standin/ let a run read the SMS code sent,
// complete an order and revoke a token; the same jobs are Java methods here for tests.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StandInServer {

    /** The data file, looked up on the class path and then from the project's folder. */
    private static final String DATA = "standin/server/stations.json";

    /** How each call of the app's Retrofit interfaces sends its data: form, json, empty body, or GET. */
    private static final Map<String, String> KINDS = new HashMap<>();

    static {
        KINDS.put("login", "form");
        KINDS.put("sendsms", "form");
        KINDS.put("get/qrurl/vendorsn", "form");
        KINDS.put("store", "json");
        KINDS.put("storeinfo", "json");
        KINDS.put("invoice/all", "json");
        KINDS.put("invoice", "form");
        KINDS.put("invoice/pay", "empty");
        KINDS.put("invoice/process", "empty");
        KINDS.put("hire", "json");
        KINDS.put("coupon", "empty");
        KINDS.put("subscription/auto", "form");
        KINDS.put("stripe/cardlist", "empty");
        KINDS.put("stripe/addcard", "form");
        KINDS.put("stripe/delcard", "form");
        KINDS.put("stripe/defaultcard", "form");
        KINDS.put("topup", "form");
        KINDS.put("subscription/topup", "form");
        KINDS.put("promo", "form");
        KINDS.put("daypass/list", "form");
        KINDS.put("daypass/topup", "form");
        KINDS.put("daypass/expiretime", "get");
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Gson gson = new Gson();
    private final Billing billing = new Billing();
    private final Backend backend;
    private HttpServer http;
    private ExecutorService pool;
    private PushSocket socket;

    public StandInServer() throws IOException {
        backend = new Backend(loadData(), billing);
    }

    /** Starts the REST server and the socket on 127.0.0.1; port 0 takes any free port. */
    public void start(int httpPort, int wsPort) throws Exception {
        startHttp(httpPort);
        socket = new PushSocket(wsPort, backend::telOf);
        try {
            socket.startAndWait();
        } catch (Exception e) {
            stopHttp();
            throw e;
        }
    }

    /**
     * Starts the REST server alone; with stopHttp, a test's way to take the back end off line and
     * back on the same port while the socket stays up.
     */
    public void startHttp(int httpPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), httpPort), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
    }

    public void stopHttp() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void stop() {
        if (http != null) {
            stopHttp();
        }
        if (socket != null) {
            try {
                socket.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getWsPort() {
        return socket.getPort();
    }

    /** The value for the app's charging.api.url setting. */
    public String getApiUrl() {
        return "http://127.0.0.1:" + getHttpPort() + "/v1/";
    }

    /** The value for the app's charging.socket.url setting. */
    public String getSocketUrl() {
        return "ws://127.0.0.1:" + getWsPort() + "/prod";
    }

    /** The billing stand-in: declines until a test calls billing().setPaid(true). */
    public Billing billing() {
        return billing;
    }

    /** The last SMS code sent to this phone number and not yet used, or null. */
    public String smsCode(String tel) {
        return backend.smsCode(tel);
    }

    /** Whether the app's socket is logged in as this user (a push sent now reaches them). */
    public boolean socketLoggedIn(String tel) {
        return socket.loggedIn(Backend.digits(tel));
    }

    /** Completes the user's order in progress and pushes orderCompleted; the order, or null if none. */
    public JsonObject completeOrder(String tel) {
        return completed(backend.complete(tel));
    }

    /** Completes the order with this id if it is in progress and pushes orderCompleted; or null. */
    public JsonObject completeOrder(int orderId) {
        return completed(backend.complete(orderId));
    }

    /** Ends every session of the user and pushes logout; false when there was none. */
    public boolean revokeToken(String tel) {
        if (!backend.revoke(tel)) {
            return false;
        }
        String t = Backend.digits(tel);
        socket.push(t, "logout");
        socket.detach(t);
        return true;
    }

    private JsonObject completed(Backend.Order o) {
        if (o == null) {
            return null;
        }
        socket.push(o.tel, "orderCompleted");
        return gson.toJsonTree(o).getAsJsonObject();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            r = route(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = json(500, message("Stand-in server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        String host = ex.getRequestHeaders().getFirst("Host");
        String origin = "http://" + (host != null ? host : "127.0.0.1:" + getHttpPort());
        if (path.startsWith("/v1/")) {
            return api(ex, path.substring(4), method, query, origin);
        }
        if (path.equals("/users") && method.equals("GET")) {
            return json(200, backend.users(toInt(query.get("since"), 0), toInt(query.get("per_page"), 30), origin));
        }
        if (path.startsWith("/standin/img/") && path.endsWith(".png") && method.equals("GET")) {
            return new Reply(200, "image/png", png(path));
        }
        if (path.equals("/standin/sms") && method.equals("GET")) {
            String code = backend.smsCode(query.get("tel"));
            if (code == null) {
                return json(404, message("No code was sent to this number."));
            }
            JsonObject a = new JsonObject();
            a.addProperty("tel", Backend.digits(query.get("tel")));
            a.addProperty("code", code);
            return json(200, a);
        }
        if (path.equals("/standin/complete") && method.equals("POST")) {
            JsonObject invoice = query.containsKey("order")
                    ? completeOrder(toInt(query.get("order"), -1)) : completeOrder(query.get("tel"));
            if (invoice == null) {
                return json(404, message("No order in progress."));
            }
            JsonObject a = new JsonObject();
            a.add("invoice", invoice);
            return json(200, a);
        }
        if (path.equals("/standin/revoke") && method.equals("POST")) {
            String tel = query.containsKey("token") ? backend.telOf(query.get("token")) : query.get("tel");
            if (tel == null || !revokeToken(tel)) {
                return json(404, message("No session to end."));
            }
            JsonObject a = new JsonObject();
            a.addProperty("revoked", true);
            return json(200, a);
        }
        return json(404, message("Not found: " + method + " " + path));
    }

    private Reply api(HttpExchange ex, String name, String method, Map<String, String> query, String origin)
            throws IOException {
        String kind = KINDS.get(name);
        if (kind == null) {
            return json(404, message("Not found: " + name));
        }
        if (!method.equals(kind.equals("get") ? "GET" : "POST")) {
            return json(405, message(method + " is not allowed on " + name));
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.US);
        String text = read(ex.getRequestBody());
        Map<String, String> form = Collections.emptyMap();
        JsonObject body = null;
        if (kind.equals("form")) {
            if (!type.startsWith("application/x-www-form-urlencoded")) {
                return json(415, message(name + " takes a form body"));
            }
            form = parseForm(text);
        } else if (kind.equals("json")) {
            if (!type.contains("json")) {
                return json(415, message(name + " takes a JSON body"));
            }
            try {
                body = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return json(400, message("The body is not a JSON object."));
            }
        }
        if (name.equals("sendsms")) {
            return json(200, backend.sendSms(form.get("country_code"), form.get("tel")));
        }
        if (name.equals("login")) {
            return json(200, backend.login(form.get("country_code"), form.get("tel"), form.get("verify_Code")));
        }
        Backend.Account acc = backend.account(query.get("token"));
        if (acc == null) {
            // The app's ErrorMapper takes a 401 as "not authorized" (code 1006) and shows "message".
            JsonObject a = message("Your session has ended. Please log in again.");
            a.addProperty("error", "invalid_token");
            return json(401, a);
        }
        switch (name) {
            case "get/qrurl/vendorsn":
                return json(200, backend.vendorSn(form.get("qr_url")));
            case "store":
                return json(200, backend.stores(acc, body, origin));
            case "storeinfo":
                return json(200, backend.storeInfo(body, origin));
            case "invoice/all":
                return json(200, backend.invoices(acc, body));
            case "invoice":
                return json(200, backend.invoice(acc, form.get("id")));
            case "invoice/pay":
                return json(200, backend.pay(acc));
            case "invoice/process":
                return json(200, backend.process(acc));
            case "hire":
                return json(200, backend.hire(acc, body));
            case "coupon":
                return json(200, backend.coupons(acc));
            case "subscription/auto":
                return json(200, backend.subscriptionAuto(acc, toInt(form.get("auto_sub"), -1)));
            case "stripe/cardlist":
                return json(200, backend.wallet(acc, ""));
            case "stripe/addcard":
                return json(200, backend.addCard(acc, form.get("number"), form.get("exp_month"), form.get("exp_year"),
                        form.get("cvc"), ex.getRemoteAddress().getAddress().getHostAddress()));
            case "stripe/delcard":
                return json(200, backend.deleteCard(acc, form.get("id")));
            case "stripe/defaultcard":
                return json(200, backend.setDefaultCard(acc, form.get("id")));
            case "topup":
                return json(200, backend.topUp(acc, toInt(form.get("amount"), -1)));
            case "subscription/topup":
                return json(200, backend.subscriptionTopUp(acc, toInt(form.get("auto_sub"), -1), form.get("psn")));
            case "promo":
                return json(200, backend.promo(acc, form.get("code")));
            case "daypass/list":
                return json(200, backend.daypassList(acc));
            case "daypass/topup":
                return json(200, backend.daypassTopUp(acc, form.get("dp_time"), form.get("psn")));
            default: // daypass/expiretime
                return json(200, backend.expireTime(acc));
        }
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject message(String text) {
        JsonObject a = new JsonObject();
        a.addProperty("message", text);
        return a;
    }

    /** A plain square of one colour per name (station pictures, avatars). */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int toInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(DATA);
        if (in == null) {
            Path file = Paths.get("stubs", DATA);
            if (!Files.exists(file)) {
                throw new IOException("Stand-in data not found: " + file.toAbsolutePath() + " (run from the project folder)");
            }
            in = Files.newInputStream(file);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
