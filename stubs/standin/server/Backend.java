// Stands in for the app's back end (the REST service at https://api.service.example/v1/): the
// in-memory rules and state behind standin.server.StandInServer — SMS codes, accounts and tokens,
// stations (from stations.json), orders, cards, coupons and promo codes, wallet balance, day passes
// and subscriptions, and the generated user list of the /users call. Money goes through Billing.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Backend {

    static final int PAGE_SIZE = 20;
    private static final int CARD_LIMIT = 5;
    private static final long DAY = 24 * 3600;
    private static final int USER_COUNT = 150;
    private static final String[] WORDS = {"amber", "birch", "cedar", "delta", "ember", "fjord", "grove",
            "harbor", "iris", "juniper", "kestrel", "lumen", "maple", "nova", "orchid", "pine", "quartz",
            "raven", "sierra", "tundra"};

    /** One order (invoice); its fields carry the wire names of the app's entity Invoice. */
    static final class Order {
        int id;
        String order_id;
        long start_time;
        long back_time;
        float cost;
        String unit;
        float real_cost;
        float price;
        float refund;
        int status;
        long usedTime;
        String iid;
        String uid;
        String mid;
        String item_id;
        long pay_time;
        String coupon_id;
        float coupon_cost;
        int unit_time;
        transient String tel;
        transient boolean covered;
    }

    /** A stored card; its fields carry the wire names of the app's entity BankCards. */
    static final class Card {
        String id;
        String uid;
        String last4;
        String brand;
        String country;
        String funding;
        String state;
        String defaulted;
        String add_time;
        String card_no;
        String client_ip;
        String exp_month;
        String exp_year;
    }

    /** A coupon as the coupon call lists it. */
    static final class Coupon {
        String id;
        String name;
        String code;
        double money;
        String unit;
        long expire_time;
    }

    static final class Account {
        final String tel;
        final String uid;
        final String referralCode;
        String countryCode;
        double balance;
        final List<Card> cards = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final Set<String> usedPromos = new HashSet<>();
        final List<Order> orders = new ArrayList<>();
        long dpStart;
        int dpDays;
        long subStart;
        int subPeriods;
        int autoSub;
        long renewTried;

        Account(String tel, String uid, String referralCode) {
            this.tel = tel;
            this.uid = uid;
            this.referralCode = referralCode;
        }
    }

    private final Gson gson = new Gson();
    private final Billing billing;
    private final String currency;
    private final List<JsonObject> stations = new ArrayList<>();
    private final Map<String, JsonObject> promoCodes = new HashMap<>();
    private final JsonObject topupBonus;
    private final JsonObject passes;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastOrderId;
    private int lastCardId;
    private int lastCouponId;
    private int lastUid = 1000;

    Backend(JsonObject data, Billing billing) {
        this.billing = billing;
        this.currency = data.get("currency").getAsString();
        for (JsonElement s : data.getAsJsonArray("stations")) {
            stations.add(s.getAsJsonObject());
        }
        for (JsonElement p : data.getAsJsonArray("promoCodes")) {
            promoCodes.put(p.getAsJsonObject().get("code").getAsString().toUpperCase(Locale.US), p.getAsJsonObject());
        }
        this.topupBonus = data.getAsJsonObject("topupBonus");
        this.passes = data.getAsJsonObject("passes");
    }

    // ---- login ----

    synchronized JsonObject sendSms(String countryCode, String tel) {
        String t = digits(tel);
        if (t.length() < 5 || t.length() > 15) {
            return answer("1", "Please enter a valid phone number.");
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        smsCodes.put(t, code);
        // The code is only printed to standard output here, not sent as a text message, although
        // the answer below says it has been sent.
        System.out.println("[stand-in SMS] to " + countryCode + " " + t + ": your code is " + code);
        return answer("0", "The code has been sent.");
    }

    synchronized JsonObject login(String countryCode, String tel, String code) {
        String t = digits(tel);
        String sent = smsCodes.get(t);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            return answer("1", "The verification code is wrong.");
        }
        smsCodes.remove(t);
        Account acc = accounts.get(t);
        if (acc == null) {
            acc = new Account(t, String.valueOf(++lastUid), randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6));
            accounts.put(t, acc);
        }
        acc.countryCode = countryCode;
        String token = randomText("0123456789abcdef", 32);
        tokens.put(token, t);
        JsonObject a = answer("0", "Login successful.");
        a.addProperty("token", token);
        a.addProperty("bindCard", !acc.cards.isEmpty());
        a.addProperty("referralCode", acc.referralCode);
        addPassTimes(a, acc);
        return a;
    }

    synchronized String smsCode(String tel) {
        return smsCodes.get(digits(tel));
    }

    synchronized Account account(String token) {
        String tel = token == null ? null : tokens.get(token);
        return tel == null ? null : accounts.get(tel);
    }

    synchronized String telOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Ends every session of the user; true when there was one. */
    synchronized boolean revoke(String tel) {
        String t = digits(tel);
        boolean any = false;
        for (Iterator<String> it = tokens.values().iterator(); it.hasNext(); ) {
            if (it.next().equals(t)) {
                it.remove();
                any = true;
            }
        }
        return any;
    }

    // ---- stations ----

    synchronized JsonObject stores(Account acc, JsonObject req, String origin) {
        double lat = number(req, 0, "lat", "latitude");
        double lng = number(req, 0, "lng", "lon", "longitude");
        // The third number is the search radius in km (22 km at zoom 12, halved each zoom step).
        double radius = firstNumber(req, 5, "lat", "lng", "lon");
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject s : stations) {
            double d = km(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
            if (d <= radius) {
                JsonObject b = publicView(s, origin);
                b.addProperty("distance", Math.round(d * 100) / 100.0);
                near.add(b);
            }
        }
        near.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
        JsonArray data = new JsonArray();
        for (int i = 0; i < near.size(); i++) {
            near.get(i).addProperty("isNearest", i == 0);
            data.add(near.get(i));
        }
        JsonObject a = answer(0, "");
        Order active = active(acc);
        if (active != null) {
            a.add("invoice", orderJson(active));
        }
        a.add("data", data);
        return a;
    }

    synchronized JsonObject storeInfo(JsonObject req, String origin) {
        JsonObject s = station("id", String.valueOf((long) number(req, -1, "id")));
        if (s == null) {
            return answer(1, "Station not found.");
        }
        JsonObject a = answer(0, "");
        a.add("info", publicView(s, origin));
        return a;
    }

    synchronized JsonObject vendorSn(String qrText) {
        JsonObject s = qrText == null ? null : station("qr", qrText.trim());
        JsonObject a = new JsonObject();
        a.addProperty("err", s == null ? 1 : 0);
        // The app shows vendor_sn as the error text when err is not 0.
        a.addProperty("vendor_sn", s == null ? "This QR code is not a station's." : s.get("vendor_sn").getAsString());
        return a;
    }

    // ---- orders ----

    synchronized JsonObject hire(Account acc, JsonObject req) {
        String code = text(req, "code");
        JsonObject s = code == null ? null : station("vendor_sn", code);
        if (s == null) {
            return answer(1, "This is not one of our stations.");
        }
        if (active(acc) != null) {
            return answer(2, "You already have a power bank in use.");
        }
        for (Order o : acc.orders) {
            if (o.status == -1) {
                return answer(5, "Please pay your unpaid order before borrowing again.");
            }
        }
        long now = now();
        float price = s.get("price").getAsFloat();
        boolean covered = passActive(acc, now);
        if (!covered && acc.cards.isEmpty() && acc.balance < price) {
            return answer(3, "Please add a card before borrowing.");
        }
        int left = s.get("item_left").getAsInt();
        if (left <= 0) {
            return answer(4, "No power bank is available at this station.");
        }
        s.addProperty("item_left", left - 1);
        Order o = new Order();
        o.id = ++lastOrderId;
        o.order_id = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(now * 1000))
                + String.format(Locale.US, "%04d", o.id);
        o.start_time = now;
        o.unit = s.get("unit").getAsString();
        o.price = price;
        o.unit_time = s.get("unit_time").getAsInt();
        o.status = 0;
        o.iid = s.get("vendor_sn").getAsString();
        o.uid = acc.uid;
        o.mid = s.get("id").getAsString();
        o.item_id = o.iid + "-" + (s.get("item_all").getAsInt() - left + 1);
        o.tel = acc.tel;
        o.covered = covered;
        acc.orders.add(o);
        JsonObject a = answer(0, "Order started.");
        a.add("invoice", orderJson(o));
        return a;
    }

    synchronized JsonObject invoice(Account acc, String id) {
        for (Order o : acc.orders) {
            if (String.valueOf(o.id).equals(id)) {
                JsonObject a = answer(0, "");
                a.add("invoice", orderJson(o));
                return a;
            }
        }
        return answer(1, "Order not found.");
    }

    synchronized JsonObject process(Account acc) {
        Order o = active(acc);
        JsonObject a = answer(0, o == null ? "No order in progress." : "");
        if (o != null) {
            a.add("invoice", orderJson(o));
        }
        return a;
    }

    synchronized JsonObject invoices(Account acc, JsonObject req) {
        int page = (int) number(req, firstNumber(req, 1), "offset", "page");
        if (page < 1) {
            page = 1;
        }
        JsonArray list = new JsonArray();
        int from = acc.orders.size() - 1 - (page - 1) * PAGE_SIZE;
        for (int i = from; i >= 0 && i > from - PAGE_SIZE; i--) {
            list.add(orderJson(acc.orders.get(i)));
        }
        JsonObject a = answer(0, "");
        a.addProperty("page", page);
        a.addProperty("pageSize", PAGE_SIZE);
        a.add("invoices", list);
        return a;
    }

    /** Ends the user's order in progress; null when there is none. */
    synchronized Order complete(String tel) {
        Account acc = accounts.get(digits(tel));
        Order o = acc == null ? null : active(acc);
        return o == null ? null : complete(acc, o);
    }

    /** Ends the order with this id if it is in progress; null otherwise. */
    synchronized Order complete(int orderId) {
        for (Account acc : accounts.values()) {
            for (Order o : acc.orders) {
                if (o.id == orderId && o.status == 0) {
                    return complete(acc, o);
                }
            }
        }
        return null;
    }

    private Order complete(Account acc, Order o) {
        long now = now();
        o.back_time = now;
        o.usedTime = now - o.start_time;
        JsonObject s = station("id", o.mid);
        if (s != null) {
            s.addProperty("item_left", Math.min(s.get("item_all").getAsInt(), s.get("item_left").getAsInt() + 1));
        }
        o.cost = o.covered ? 0 : cost(o);
        float due = o.cost;
        if (due > 0 && !acc.coupons.isEmpty()) {
            Coupon c = acc.coupons.remove(0);
            o.coupon_id = c.id;
            o.coupon_cost = (float) c.money;
            due = Math.max(0, due - o.coupon_cost);
        }
        o.real_cost = due;
        if (acc.balance >= due) {
            acc.balance -= due;
            o.status = 1;
            o.pay_time = now;
        } else if (chargeCard(acc, due, "order " + o.order_id)) {
            o.status = 1;
            o.pay_time = now;
        } else {
            o.status = -1;
        }
        return o;
    }

    synchronized JsonObject pay(Account acc) {
        Order unpaid = null;
        for (Order o : acc.orders) {
            if (o.status == -1) {
                unpaid = o;
            }
        }
        if (unpaid == null) {
            return answer(1, "You have no unpaid order.");
        }
        if (defaultCard(acc) == null) {
            return answer(2, "Please add a card first.");
        }
        if (!chargeCard(acc, unpaid.real_cost, "order " + unpaid.order_id)) {
            return answer(3, "Your card was declined.");
        }
        unpaid.status = 1;
        unpaid.pay_time = now();
        JsonObject a = answer(0, "Payment successful.");
        a.add("invoice", orderJson(unpaid));
        return a;
    }

    // ---- wallet: cards, balance, coupons ----

    synchronized JsonObject wallet(Account acc, String msg) {
        JsonObject a = answer("0", msg);
        a.add("cards", gson.toJsonTree(acc.cards));
        a.addProperty("balance", Math.round(acc.balance * 100) / 100.0);
        a.addProperty("currency", currency);
        a.addProperty("couponCount", acc.coupons.size());
        return a;
    }

    synchronized JsonObject addCard(Account acc, String number, String month, String year, String cvc, String clientIp) {
        String n = number == null ? "" : number.replaceAll("[\\s-]", "");
        if (acc.cards.size() >= CARD_LIMIT) {
            return answer("1", "You can add at most " + CARD_LIMIT + " cards.");
        }
        if (!n.matches("\\d{12,19}") || !luhn(n)) {
            return answer("2", "Your card number is incorrect.");
        }
        int m = toInt(month);
        int y = toInt(year);
        if (y >= 0 && y < 100) {
            y += 2000;
        }
        if (m < 1 || m > 12 || y < 2000) {
            return answer("3", "Your card's expiration date is incorrect.");
        }
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        if (y < thisYear || (y == thisYear && m < c.get(Calendar.MONTH) + 1)) {
            return answer("4", "Your card has expired.");
        }
        String brand = brand(n);
        if (cvc == null || !cvc.trim().matches("American Express".equals(brand) ? "\\d{4}" : "\\d{3}")) {
            return answer("5", "Your card's security code is incorrect.");
        }
        Card card = new Card();
        card.id = "card_" + (++lastCardId);
        card.uid = acc.uid;
        card.last4 = n.substring(n.length() - 4);
        card.brand = brand;
        card.country = "US";
        card.funding = "credit";
        card.state = "1";
        card.defaulted = acc.cards.isEmpty() ? "1" : "0";
        card.add_time = String.valueOf(now());
        card.card_no = "**** **** **** " + card.last4;
        card.client_ip = clientIp;
        card.exp_month = String.format(Locale.US, "%02d", m);
        card.exp_year = String.format(Locale.US, "%02d", y % 100);
        acc.cards.add(card);
        return wallet(acc, "Card added.");
    }

    synchronized JsonObject deleteCard(Account acc, String id) {
        Card card = card(acc, id);
        if (card == null) {
            return answer("1", "Card not found.");
        }
        acc.cards.remove(card);
        if ("1".equals(card.defaulted) && !acc.cards.isEmpty()) {
            acc.cards.get(0).defaulted = "1";
        }
        return wallet(acc, "Card deleted.");
    }

    synchronized JsonObject setDefaultCard(Account acc, String id) {
        Card card = card(acc, id);
        if (card == null) {
            return answer("1", "Card not found.");
        }
        for (Card c : acc.cards) {
            c.defaulted = c == card ? "1" : "0";
        }
        return wallet(acc, "Default card set.");
    }

    synchronized JsonObject topUp(Account acc, int amount) {
        if (amount != 5 && amount != 10 && amount != 20) {
            return answer("1", "Please choose 5, 10 or 20.");
        }
        JsonObject refused = charge(acc, amount, "top-up");
        if (refused != null) {
            return refused;
        }
        acc.balance += amount;
        JsonElement bonus = topupBonus.get(String.valueOf(amount));
        if (bonus != null) {
            addCoupon(acc, "Top-up bonus", "TOPUP" + amount, bonus.getAsDouble());
        }
        return answer("0", "Top-up successful.");
    }

    synchronized JsonObject coupons(Account acc) {
        JsonObject a = answer("0", acc.coupons.isEmpty() ? "No coupons." : "");
        a.add("coupones", gson.toJsonTree(acc.coupons));
        addPassTimes(a, acc);
        return a;
    }

    synchronized JsonObject promo(Account acc, String code) {
        String key = code == null ? "" : code.trim().toUpperCase(Locale.US);
        JsonObject p = promoCodes.get(key);
        if (p == null) {
            return answer("1", "This promo code is not valid.");
        }
        if (!acc.usedPromos.add(key)) {
            return answer("2", "You have already used this promo code.");
        }
        addCoupon(acc, p.get("name").getAsString(), key, p.get("amount").getAsDouble());
        return answer("0", "Promo code applied.");
    }

    // ---- day passes and subscriptions ----

    synchronized JsonObject daypassList(Account acc) {
        JsonObject a = answer("0", "");
        a.addProperty("currency", currency);
        a.addProperty("psn", passes.get("psn").getAsString());
        a.addProperty("sub_price", passes.get("sub_price").getAsDouble());
        a.add("dp_list", passes.getAsJsonObject("dp_list").deepCopy());
        addPassTimes(a, acc);
        return a;
    }

    synchronized JsonObject daypassTopUp(Account acc, String dpTime, String psn) {
        long now = now();
        renew(acc, now);
        JsonElement price = dpTime == null ? null : passes.getAsJsonObject("dp_list").get(dpTime);
        if (!passes.get("psn").getAsString().equals(psn)) {
            return answer("1", "The price list has changed. Please try again.");
        }
        if (price == null) {
            return answer("2", "Please choose a day pass.");
        }
        if (subExpire(acc) > now) {
            return answer("3", "Your subscription already covers your rentals.");
        }
        if (active(acc) != null) {
            return answer("4", "Please return your power bank first.");
        }
        if (dpExpire(acc) > now) {
            return answer("5", "Your day pass is still running.");
        }
        JsonObject refused = charge(acc, price.getAsDouble(), dpTime + "-day pass");
        if (refused != null) {
            return refused;
        }
        acc.dpStart = now;
        acc.dpDays = Integer.parseInt(dpTime);
        JsonObject a = answer("0", "Day pass bought.");
        addPassTimes(a, acc);
        return a;
    }

    synchronized JsonObject subscriptionTopUp(Account acc, int autoSub, String psn) {
        long now = now();
        renew(acc, now);
        if (!passes.get("psn").getAsString().equals(psn)) {
            return answer("1", "The price list has changed. Please try again.");
        }
        if (subExpire(acc) > now) {
            return answer("3", "You already have a subscription.");
        }
        if (dpExpire(acc) > now) {
            return answer("5", "Your day pass is still running.");
        }
        if (active(acc) != null) {
            return answer("4", "Please return your power bank first.");
        }
        JsonObject refused = charge(acc, passes.get("sub_price").getAsDouble(), "subscription");
        if (refused != null) {
            return refused;
        }
        acc.subStart = now;
        acc.subPeriods = 1;
        // The screen shows 0 and 1 as on: only 2 is off.
        acc.autoSub = autoSub == 2 ? 2 : 1;
        JsonObject a = answer("0", "Subscribed.");
        addPassTimes(a, acc);
        return a;
    }

    synchronized JsonObject subscriptionAuto(Account acc, int autoSub) {
        if (autoSub != 1 && autoSub != 2) {
            return answer("1", "Auto-renew is 1 (on) or 2 (off).");
        }
        acc.autoSub = autoSub;
        JsonObject a = answer("0", autoSub == 1 ? "Auto-renew is on." : "Auto-renew is off.");
        addPassTimes(a, acc);
        return a;
    }

    synchronized JsonObject expireTime(Account acc) {
        JsonObject a = answer("0", "");
        addPassTimes(a, acc);
        return a;
    }

    // ---- the /users list ----

    JsonArray users(int since, int perPage, String origin) {
        int n = perPage <= 0 ? 30 : Math.min(perPage, 100);
        JsonArray list = new JsonArray();
        for (int id = Math.max(since, 0) + 1; id <= USER_COUNT && list.size() < n; id++) {
            JsonObject u = new JsonObject();
            u.addProperty("login", WORDS[(id - 1) % WORDS.length] + "-" + id);
            u.addProperty("id", id);
            u.addProperty("avatar_url", origin + "/standin/img/avatar-" + id + ".png");
            u.addProperty("type", "User");
            list.add(u);
        }
        return list;
    }

    // ---- helpers ----

    private JsonObject orderJson(Order o) {
        if (o.status == 0) {
            o.usedTime = now() - o.start_time;
            o.cost = o.covered ? 0 : cost(o);
        }
        return gson.toJsonTree(o).getAsJsonObject();
    }

    /** Whole time units started, at least one, each at the station's price. */
    private static float cost(Order o) {
        long unitSeconds = (o.unit_time > 0 ? o.unit_time : 60) * 60L;
        long units = Math.max(1, (o.usedTime + unitSeconds - 1) / unitSeconds);
        return units * o.price;
    }

    private static Order active(Account acc) {
        for (Order o : acc.orders) {
            if (o.status == 0) {
                return o;
            }
        }
        return null;
    }

    /** Takes money from the default card through billing; an answer when refused, null when paid. */
    private JsonObject charge(Account acc, double amount, String what) {
        if (defaultCard(acc) == null) {
            return answer("6", "Please add a card first.");
        }
        if (!chargeCard(acc, amount, what)) {
            return answer("7", "Your card was declined.");
        }
        return null;
    }

    private boolean chargeCard(Account acc, double amount, String what) {
        Card card = defaultCard(acc);
        return card != null && billing.charge(acc.tel, card.last4, amount, currency, what);
    }

    private static Card defaultCard(Account acc) {
        for (Card c : acc.cards) {
            if ("1".equals(c.defaulted)) {
                return c;
            }
        }
        return acc.cards.isEmpty() ? null : acc.cards.get(0);
    }

    private static Card card(Account acc, String id) {
        for (Card c : acc.cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private void addCoupon(Account acc, String name, String code, double amount) {
        Coupon c = new Coupon();
        c.id = String.valueOf(++lastCouponId);
        c.name = name;
        c.code = code;
        c.money = amount;
        c.unit = currency;
        acc.coupons.add(c);
    }

    private void addPassTimes(JsonObject a, Account acc) {
        renew(acc, now());
        a.addProperty("dp_expiretime", dpExpire(acc));
        a.addProperty("sub_expiretime", subExpire(acc));
        a.addProperty("auto_sub", acc.autoSub);
    }

    /** A lapsed subscription with auto-renew on is charged once for one more period. */
    private void renew(Account acc, long now) {
        long expiry = subExpire(acc);
        if (acc.subPeriods > 0 && acc.autoSub == 1 && expiry <= now && acc.renewTried != expiry) {
            acc.renewTried = expiry;
            if (chargeCard(acc, passes.get("sub_price").getAsDouble(), "subscription renewal")) {
                acc.subPeriods++;
            }
        }
    }

    private long dpExpire(Account acc) {
        return acc.dpDays == 0 ? 0 : acc.dpStart + acc.dpDays * DAY;
    }

    private long subExpire(Account acc) {
        return acc.subPeriods == 0 ? 0 : acc.subStart + acc.subPeriods * passes.get("sub_days").getAsLong() * DAY;
    }

    private boolean passActive(Account acc, long now) {
        renew(acc, now);
        return dpExpire(acc) > now || subExpire(acc) > now;
    }

    private JsonObject station(String key, String value) {
        for (JsonObject s : stations) {
            if (s.get(key).getAsString().equals(value)) {
                return s;
            }
        }
        return null;
    }

    /** The station as the app's Business: without vendor number and QR text, pictures on this server. */
    private static JsonObject publicView(JsonObject s, String origin) {
        JsonObject b = s.deepCopy();
        b.remove("vendor_sn");
        b.remove("qr");
        for (String k : new String[]{"icon", "pic"}) {
            if (b.has(k) && b.get(k).getAsString().startsWith("/")) {
                b.addProperty(k, origin + b.get(k).getAsString());
            }
        }
        return b;
    }

    static JsonObject answer(String err, String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("err", err);
        a.addProperty("msg", msg);
        return a;
    }

    static JsonObject answer(int err, String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("err", err);
        a.addProperty("msg", msg);
        return a;
    }

    /** The first number in the body whose key starts with none of the prefixes. */
    private static double firstNumber(JsonObject o, double fallback, String... skipPrefixes) {
        next:
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            for (String p : skipPrefixes) {
                if (e.getKey().startsWith(p)) {
                    continue next;
                }
            }
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) {
                return e.getValue().getAsDouble();
            }
        }
        return fallback;
    }

    /** The first of the keys that holds a number (or numeric text). */
    private static double number(JsonObject o, double fallback, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    return e.getAsDouble();
                } catch (NumberFormatException ignored) {
                    // not a number: try the next key
                }
            }
        }
        return fallback;
    }

    /** The key's text, else the body's only text value. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                if (entry.getValue().isJsonPrimitive() && ((JsonPrimitive) entry.getValue()).isString()) {
                    e = entry.getValue();
                    break;
                }
            }
        }
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** The card brand from the number's leading digits (the names the app's card screens know). */
    static String brand(String n) {
        int two = Integer.parseInt(n.substring(0, 2));
        int three = Integer.parseInt(n.substring(0, 3));
        int four = Integer.parseInt(n.substring(0, 4));
        if (two == 34 || two == 37) {
            return "American Express";
        }
        if (n.startsWith("4")) {
            return "Visa";
        }
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MasterCard";
        }
        if (four == 6011 || two == 65 || (three >= 644 && three <= 649)) {
            return "Discover";
        }
        if (four >= 3528 && four <= 3589) {
            return "JCB";
        }
        if ((three >= 300 && three <= 305) || two == 36 || two == 38 || two == 39) {
            return "Diners Club";
        }
        if (two == 62) {
            return "UnionPay";
        }
        return "Unknown";
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private String randomText(String alphabet, int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return b.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
