package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the rewards ("App Economy") REST API that com.galsavik.gamificationengine calls
 * (api/Api.java). Sessions come from the oauth or OTP login and travel in the userSession
 * cookie; every answer is computed from the request and the per-user state kept here: wallet
 * balances, ledger, policy usage (counted per day by the clock: each policy's limit is a day's, the
 * streak's one claim a day, a day skipped restarting the streak), streak days and the analytics events received. A refused custom reward
 * (task, rewarded ad) answers 403 with its failure_reason, which the app reads as a refusal; the spin
 * wheel and the streak screens read theirs from a 200 answer's is_reward_success. The catalogue
 * below (app config, groups of policies, spin wheel, streak and task policies) is this server's
 * data. System property: rewards.baseUrl.
 */
public class RewardsServer extends StubServer {
    public static final String SPIN = "spin-wheel-1";
    public static final String STREAK = "daily-streak-1";
    public static final String TASK = "custom-task-1";
    public static final String AD = "watch-ad-1";
    public static final int MAX_BALANCE = 100000;
    static final long SESSION_MS = 24L * 3600 * 1000;

    /** A user of the rewards API. */
    public static final class User {
        public final String subscriberId;
        public final Map<String, Integer> balance = new LinkedHashMap<>();
        public final Map<String, Integer> used = new LinkedHashMap<>();
        public final List<JsonObject> ledger = new ArrayList<>();
        public String kycStatus = "PENDING";
        public boolean cashSection = true;
        public int streakDay = 1;
        /** The day of the last streak claim: a day skipped after it restarts the streak at day 1. */
        public LocalDate streakClaimDay;
        /** The day the usage counts are for; a request on a later day starts them afresh. */
        public LocalDate day = LocalDate.now();

        User(String subscriberId) {
            this.subscriberId = subscriberId;
            balance.put("Crowns", 50);
            balance.put("INR", 0);
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Open sessions: userSession value -> subscriber id. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    final Map<String, Long> expiry = new LinkedHashMap<>();
    final Map<String, String> loginSessions = new LinkedHashMap<>();
    /** Analytics events received, by kind (sessions, page-visits, clicks, transactions). */
    public final Map<String, JsonArray> analytics = new LinkedHashMap<>();
    /** Users reported in chat, as "policyId:alias". */
    public final List<String> reports = new ArrayList<>();

    @Override
    protected String property() {
        return "rewards.baseUrl";
    }

    /** Signs a user in directly (as the oauth login would) and returns the userSession value. */
    public synchronized String login(String subscriberId) {
        users.computeIfAbsent(subscriberId, User::new);
        String session = UUID.randomUUID().toString();
        sessions.put(session, subscriberId);
        expiry.put(session, System.currentTimeMillis() + SESSION_MS);
        return session;
    }

    @Override
    protected synchronized Reply handle(HttpExchange ex, String body) throws Exception {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, List<String>> query = query(ex.getRequestURI().getRawQuery());
        String method = ex.getRequestMethod();
        if (path.equals("user/login/otp/send")) return otpSend(ex, body);
        if (path.equals("user/login/otp/verify")) return otpVerify(ex, body);
        if (path.equals("user/login/oauth")) return oauth(ex, query);
        if (path.equals("user/login/sso")) return sso(ex, body);
        if (path.startsWith("task/")) {
            return new Reply(200, "<html><body><h1>" + policyName(path.substring(5)) + "</h1></body></html>", "text/html");
        }
        User user = user(ex);
        if (user == null) return new Reply(401, "{\"message\":\"session expired\"}");
        if (!LocalDate.now().equals(user.day)) {
            user.used.clear();
            user.day = LocalDate.now();
            if (user.streakClaimDay != null && user.streakClaimDay.isBefore(user.day.minusDays(1))) user.streakDay = 1;
        }
        if (path.equals("user") && method.equals("GET")) return profile(user);
        if (path.equals("user/x-header")) {
            ex.getResponseHeaders().add("X-Identity", "xid-" + user.subscriberId);
            return new Reply(200, "{}");
        }
        if (path.equals("user/logout")) {
            String session = cookie(ex, "userSession");
            sessions.remove(session);
            expiry.remove(session);
            return new Reply(200, "{\"message\":\"logged out\"}");
        }
        if (path.equals("user/balance")) return balance(user, query.get("currency_type"));
        if (path.equals("user/ledger/v2")) return ledger(user, query);
        if (path.startsWith("user/reward/")) return reward(user, path.substring("user/reward/".length()));
        if (path.startsWith("user/streak/") || path.startsWith("user/progressiverewardstreak/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            return id.equals(STREAK) ? new Reply(200, streak(user).toString()) : notFound(id);
        }
        if (path.equals("user/policies_events")) return events(user, query.get("policy_id"));
        if (path.startsWith("policies/")) return policy(path.substring("policies/".length()));
        if (path.equals("user/campaigndetails")) return campaigns(user, first(query, "group_id"));
        if (path.equals("group-of-policies/search")) {
            return groups(first(query, "app"), first(query, "groupstate"), first(query, "grouptype"));
        }
        if (path.startsWith("chat/topics/")) return topics(path.substring("chat/topics/".length()));
        if (path.startsWith("user/chat/report/")) {
            String alias = JsonParser.parseString(body).getAsJsonObject().get("reported_user_id").getAsString();
            reports.add(path.substring("user/chat/report/".length()) + ":" + alias);
            if (print) System.out.println("rewards stand-in: " + alias + " reported in chat " + path.substring("user/chat/report/".length()));
            return new Reply(200, "{\"message\":\"reported\"}");
        }
        if (path.startsWith("user/analytics/events/")) {
            String kind = path.substring("user/analytics/events/".length());
            JsonArray events = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("analytics_events");
            analytics.computeIfAbsent(kind, k -> new JsonArray()).addAll(events);
            return new Reply(200, "");
        }
        return new Reply(404, "{\"message\":\"no such endpoint\"}");
    }

    // ---- login -----------------------------------------------------------------------------

    private Reply otpSend(HttpExchange ex, String body) {
        String msisdn = JsonParser.parseString(body).getAsJsonObject().get("msisdn").getAsString();
        String login = UUID.randomUUID().toString();
        loginSessions.put(login, msisdn);
        ex.getResponseHeaders().add("Set-Cookie", "loginSession=" + login + "; Path=/");
        return new Reply(200, "{\"message\":\"OTP sent\"}");
    }

    /** The OTP is the last four digits of the number reversed. */
    private Reply otpVerify(HttpExchange ex, String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String msisdn = loginSessions.get(cookie(ex, "loginSession"));
        String number = req.get("msisdn").getAsString();
        String otp = new StringBuilder(number.substring(Math.max(0, number.length() - 4))).reverse().toString();
        if (msisdn == null || !msisdn.equals(number) || !otp.equals(req.get("otp").getAsString())) {
            return new Reply(401, "{\"message\":\"Invalid OTP\"}");
        }
        String subscriber = "sub-" + number;
        setSession(ex, login(subscriber));
        ex.getResponseHeaders().add("X-Identity", "xid-" + subscriber);
        return new Reply(200, "{\"message\":\"verified\",\"payload\":{\"subscriber_id\":\"" + subscriber + "\"}}");
    }

    /** The host's sso cookie (sessionid=...) names the user; a new userSession is issued. */
    private Reply oauth(HttpExchange ex, Map<String, List<String>> query) {
        String sso = cookie(ex, "sessionid");
        if (sso == null || sso.isEmpty() || first(query, "auth-server") == null) {
            return new Reply(401, "{\"message\":\"no sso session\"}");
        }
        setSession(ex, login("sub-" + Integer.toHexString(sso.hashCode())));
        return new Reply(200, "");
    }

    private Reply sso(HttpExchange ex, String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        if (!req.has("subscriber_id")) return new Reply(400, "{\"message\":\"subscriber_id missing\"}");
        setSession(ex, login(req.get("subscriber_id").getAsString()));
        return new Reply(200, "{\"message\":\"logged in\"}");
    }

    private void setSession(HttpExchange ex, String session) {
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().add("Set-Cookie", "userSession=" + session + "; Path=/; Expires="
                + http.format(new Date(expiry.get(session))) + "; HttpOnly");
    }

    private User user(HttpExchange ex) {
        String session = cookie(ex, "userSession");
        Long until = expiry.get(session);
        if (until == null || until < System.currentTimeMillis()) return null;
        return users.get(sessions.get(session));
    }

    private Reply profile(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("SubscriberId", user.subscriberId);
        o.addProperty("kyc_status", user.kycStatus);
        o.addProperty("kyc_status_description", user.kycStatus.equals("APPROVED") ? ""
                : "Complete your KYC to transfer cash to your bank account");
        o.addProperty("cash_section", user.cashSection);
        return new Reply(200, o.toString());
    }

    // ---- wallet ----------------------------------------------------------------------------

    private Reply balance(User user, List<String> types) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : user.balance.entrySet()) {
            if (types == null || types.contains(e.getKey())) out.add(currency(e.getKey(), e.getValue()));
        }
        return new Reply(200, out.toString());
    }

    /** Entries newest first, filtered by Cr/Dr and currency, 1-based window start..end. */
    private Reply ledger(User user, Map<String, List<String>> q) {
        int start = Integer.parseInt(first(q, "start_Index"));
        int end = Integer.parseInt(first(q, "end_Index"));
        String type = first(q, "transaction_type");
        String currency = first(q, "currency_type");
        List<JsonObject> match = new ArrayList<>();
        for (int i = user.ledger.size() - 1; i >= 0; i--) {
            JsonObject e = user.ledger.get(i);
            if (currency != null && !currency.equals(e.get("currency_type").getAsString())) continue;
            if (type != null && !type.equals("All") && !type.equals(e.get("transaction_type").getAsString())) continue;
            match.add(e);
        }
        JsonObject o = new JsonObject();
        JsonArray current = new JsonArray();
        current.add(currency(currency, user.balance.getOrDefault(currency, 0)));
        o.add("current_balance", current);
        o.addProperty("number_of_entries", match.size());
        o.addProperty("transaction_info", currency + " earned expire one year after they are credited");
        if (start <= match.size()) {
            JsonArray page = new JsonArray();
            for (JsonObject e : match.subList(start - 1, Math.min(end, match.size()))) page.add(e);
            o.add("ledger_entries", page);
        }
        return new Reply(200, o.toString());
    }

    private void post(User user, String policyId, String type, String currency, int amount, String text) {
        int after = user.balance.merge(currency, type.equals("Cr") ? amount : -amount, Integer::sum);
        JsonObject e = new JsonObject();
        e.addProperty("txn_id", "txn-" + (user.ledger.size() + 1));
        e.addProperty("policy_id", policyId);
        e.addProperty("transaction_type", type);
        e.addProperty("currency_type", currency);
        e.addProperty("transaction_amount", amount);
        e.addProperty("balance_after_transaction", after);
        e.addProperty("primary_description", text);
        e.addProperty("secondary_description", policyName(policyId));
        e.addProperty("transaction_status", "SUCCESS");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        e.addProperty("transaction_date", iso.format(new Date()));
        e.addProperty("app", "JIOGAMES");
        user.ledger.add(e);
    }

    // ---- rewards: the server alone decides every grant -------------------------------------

    private Reply reward(User user, String policyId) {
        JsonObject policy = catalogue().get(policyId);
        if (policy == null) return notFound(policyId);
        String type = policy.get("policy_type").getAsString();
        int used = user.used.getOrDefault(policyId, 0);
        JsonObject o = new JsonObject();
        o.addProperty("policy_id", policyId);
        o.addProperty("policy_type", type);
        o.addProperty("account_id", user.subscriberId);
        if (used >= maxLimit(policyId)) return failed(o, "MAX_LIMIT_REACHED_FOR_POLICY");
        int index = 0;
        int reward;
        String currency = "Crowns";
        String label;
        if (type.equals("POLICY_SPIN_WHEEL")) {
            JsonObject spin = policy.getAsJsonObject("policy");
            int cost = spin.getAsJsonArray("cost_per_spin").get(used).getAsJsonObject().get("currency_value").getAsInt();
            if (user.balance.get("Crowns") < cost) return failed(o, "INSUFFICIENT_BALANCE");
            JsonArray wheel = spin.getAsJsonArray("reward_distribution");
            index = pick(wheel, user.subscriberId.hashCode() + used);
            JsonObject slot = wheel.get(index).getAsJsonObject();
            // a no-luck slot has no reward_currency
            JsonArray cur = slot.has("reward_currency") ? slot.getAsJsonArray("reward_currency") : new JsonArray();
            reward = cur.size() == 0 ? 0 : cur.get(0).getAsJsonObject().get("currency_value").getAsInt();
            if (cur.size() > 0) currency = cur.get(0).getAsJsonObject().get("currency_type").getAsString();
            label = slot.get("reward_label").getAsString();
            if (balanceAfter(user, "Crowns", -cost) + (currency.equals("Crowns") ? reward : 0) > MAX_BALANCE) {
                return failed(o, "MAX_BALANCE_LIMIT_REACHED_FOR_ACCOUNT");
            }
            if (cost > 0) post(user, policyId, "Dr", "Crowns", cost, "Spin the wheel");
        } else if (type.equals("POLICY_PROGRESSIVE_REWARD")) {
            if (user.streakDay > 7) return failed(o, "STREAK_COMPLETED");
            reward = 5 * user.streakDay;
            index = user.streakDay - 1;
            label = "Day " + user.streakDay + " reward";
        } else {
            reward = policyId.equals(AD) ? 20 : 10;
            label = policyName(policyId);
        }
        if (balanceAfter(user, currency, reward) > MAX_BALANCE) return failed(o, "MAX_BALANCE_LIMIT_REACHED_FOR_ACCOUNT");
        user.used.put(policyId, used + 1);
        if (type.equals("POLICY_PROGRESSIVE_REWARD")) {
            user.streakDay++;
            user.streakClaimDay = user.day;
        }
        if (reward > 0) post(user, policyId, "Cr", currency, reward, label);
        o.addProperty("is_reward_success", true);
        o.addProperty("reward_index", index);
        JsonObject card = new JsonObject();
        card.addProperty("card_header_title", reward > 0 ? "Congratulations!" : "Better luck next time");
        card.addProperty("primary_label", "Redeem now");
        card.addProperty("secondary_label", "Done");
        card.addProperty("reward_text", reward > 0 ? reward + " " + currency : label);
        card.addProperty("primary_description", label);
        card.addProperty("secondary_description", "Balance: " + user.balance.get("Crowns") + " Crowns");
        card.addProperty("asset_type", currency);
        card.addProperty("show_redeem_store_url", currency.equals("COUPON"));
        o.add("reward_card", card);
        JsonArray won = new JsonArray();
        if (reward > 0) won.add(currency(currency, reward));
        o.add("currency_reward", won);
        JsonArray total = new JsonArray();
        for (Map.Entry<String, Integer> e : user.balance.entrySet()) total.add(currency(e.getKey(), e.getValue()));
        o.add("total_balance", total);
        return new Reply(200, o.toString());
    }

    private static Reply failed(JsonObject o, String reason) {
        o.addProperty("is_reward_success", false);
        o.addProperty("failure_reason", reason);
        return new Reply(o.get("policy_type").getAsString().equals("POLICY_REWARD_CUSTOM") ? 403 : 200, o.toString());
    }

    private static int balanceAfter(User user, String currency, int delta) {
        return user.balance.getOrDefault(currency, 0) + delta;
    }

    /** Picks a wheel slot by its weightage, walking the weights with the given seed. */
    static int pick(JsonArray wheel, int seed) {
        int total = 0;
        for (JsonElement s : wheel) total += s.getAsJsonObject().get("reward_weightage").getAsInt();
        int at = Math.floorMod(seed * 31 + 7, total);
        for (int i = 0; i < wheel.size(); i++) {
            at -= wheel.get(i).getAsJsonObject().get("reward_weightage").getAsInt();
            if (at < 0) return i;
        }
        return wheel.size() - 1;
    }

    private Reply events(User user, List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids == null ? List.<String>of() : ids) {
            JsonObject e = new JsonObject();
            e.addProperty("policy_id", id);
            e.addProperty("max_limit", maxLimit(id));
            e.addProperty("used_count", user.used.getOrDefault(id, 0));
            e.addProperty("is_success", catalogue().containsKey(id));
            e.addProperty("interval_type", "DAILY");
            list.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("response_list", list);
        return new Reply(200, o.toString());
    }

    private JsonObject streak(User user) {
        JsonObject summary = new JsonObject();
        int done = user.streakDay - 1;
        boolean claimed = user.used.getOrDefault(STREAK, 0) >= maxLimit(STREAK);
        summary.addProperty("title", "Daily streak");
        summary.addProperty("subtitle", "Play every day to win more Crowns");
        summary.addProperty("current_day", Math.min(user.streakDay, 7));
        summary.addProperty("current_streak_length", done);
        summary.addProperty("bonus_streak_length", 7);
        summary.addProperty("current_progress", done + "/7");
        summary.addProperty("is_streak_completed", done >= 7);
        summary.addProperty("out_card_text", done >= 7 ? "Streak completed" : claimed
                ? "Come back tomorrow for day " + user.streakDay : "Claim day " + user.streakDay + " today");
        summary.addProperty("info", "Claim one reward a day. Missing a day restarts the streak.");
        JsonArray totals = new JsonArray();
        int earned = 0;
        for (int d = 1; d <= done; d++) earned += 5 * d;
        totals.add(currency("Crowns", earned));
        summary.add("total_rewards", totals);
        JsonArray days = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            JsonObject day = new JsonObject();
            String status = d <= done ? "completed" : d == user.streakDay && !claimed ? "active" : "locked";
            day.addProperty("streak_num", d);
            day.addProperty("streak_status", status);
            day.addProperty("is_bonus_day", d == 7);
            day.addProperty("in_card_streak_text", "Day " + d);
            day.addProperty("out_card_streak_text", (5 * d) + " Crowns");
            day.addProperty("streak_cta", status.equals("active") ? "CLAIM" : "");
            day.addProperty("streak_cta_text", status.equals("active") ? "Play" : "");
            day.addProperty("streak_asset_id", "day_" + d);
            JsonArray value = new JsonArray();
            value.add(currency("Crowns", 5 * d));
            day.add("reward_value", value);
            days.add(day);
        }
        JsonObject o = new JsonObject();
        o.add("streak_summary", summary);
        o.add("streak_card_details", days);
        return o;
    }

    private Reply policy(String id) {
        if (id.startsWith("APP_GLOBALCONFIGURATIONS_")) {
            JsonObject policy = new JsonObject();
            policy.addProperty("policy_id", id);
            JsonObject currency = new JsonObject();
            currency.addProperty("primary_currency_type", "Crowns");
            currency.addProperty("currency_description_url", "");
            policy.add("currency_details", currency);
            JsonObject redeem = new JsonObject();
            redeem.addProperty("is_redeem_store_enabled", true);
            redeem.addProperty("redeem_store_url", "");
            policy.add("redeemstore_details", redeem);
            JsonObject o = new JsonObject();
            o.addProperty("policy_type", "POLICY_APP_CONFIG");
            o.add("policy", policy);
            return new Reply(200, o.toString());
        }
        JsonObject p = catalogue().get(id);
        return p == null ? notFound(id) : new Reply(200, p.toString());
    }

    private Reply groups(String app, String state, String type) {
        JsonArray list = new JsonArray();
        if ("Live".equals(state) && app != null && !app.isEmpty()) {
            if ("Earn".equals(type)) {
                list.add(group("earn-daily", "Daily", type));
                list.add(group("earn-tasks", "Tasks", type));
            } else if ("Burn".equals(type)) {
                list.add(group("burn-games", "Spin & Win", type));
            }
        }
        JsonObject o = new JsonObject();
        o.add("list_of_gop", list);
        return new Reply(200, o.toString());
    }

    private static JsonObject group(String id, String name, String type) {
        JsonObject g = new JsonObject();
        g.addProperty("group_id", id);
        g.addProperty("group_name", name);
        g.addProperty("group_type", type);
        g.addProperty("group_state", "Live");
        g.addProperty("group_icon_url", "");
        return g;
    }

    private Reply campaigns(User user, String groupId) {
        JsonArray list = new JsonArray();
        for (JsonObject p : catalogue().values()) {
            JsonObject policy = p.getAsJsonObject("policy");
            if (!policy.get("group_id").getAsString().equals(groupId)) continue;
            String id = policy.get("policy_id").getAsString();
            int used = user.used.getOrDefault(id, 0);
            JsonObject status = new JsonObject();
            status.addProperty("max_limit", maxLimit(id));
            status.addProperty("current_event_count", used);
            status.addProperty("claim_enabled", used < maxLimit(id));
            status.addProperty("current_progress", used + "/" + maxLimit(id));
            status.addProperty("status_message", used < maxLimit(id) ? "" : "Come back tomorrow");
            JsonObject c = new JsonObject();
            c.addProperty("policy_id", id);
            c.addProperty("policy_type", p.get("policy_type").getAsString());
            c.add("policy_card_details", policy.get("policy_card_details"));
            c.add("user_status", status);
            list.add(c);
        }
        return new Reply(200, list.toString());
    }

    private Reply topics(String policyId) {
        if (!policyId.equals(SPIN) && !policyId.equals(STREAK)) {
            return new Reply(404, "{\"error\":\"no chatroom for " + policyId + "\"}");
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        JsonObject room = new JsonObject();
        room.addProperty("start_time", iso.format(new Date(now - 3600_000L)));
        room.addProperty("end_time", iso.format(new Date(now + 3600_000L)));
        room.addProperty("topic", "AE_chat_" + policyId.replace('-', '_'));
        room.addProperty("typ", "OPEN");
        JsonArray rooms = new JsonArray();
        rooms.add(room);
        JsonObject o = new JsonObject();
        o.add("Chatroom", rooms);
        return new Reply(200, o.toString());
    }

    // ---- catalogue -------------------------------------------------------------------------

    int maxLimit(String policyId) {
        switch (policyId) {
            case SPIN: return 3;
            case STREAK: return 1;
            case TASK: return 1;
            case AD: return 2;
            default: return 0;
        }
    }

    String policyName(String policyId) {
        JsonObject p = catalogue().get(policyId);
        return p == null ? policyId : p.getAsJsonObject("policy").get("policy_name").getAsString();
    }

    Map<String, JsonObject> catalogue() {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        JsonObject spin = policy(SPIN, "burn-games", "Spin the wheel", "Spin and win Crowns and coupons", "Spin",
                "CARD_TYPE_BANNER", "THEME_ID_YELLOW", "", false, false);
        JsonArray costs = new JsonArray();
        for (int c : new int[] {0, 10, 20}) costs.add(currency("Crowns", c));
        spin.add("cost_per_spin", costs);
        JsonArray wheel = new JsonArray();
        String[][] slots = {{"5 Crowns", "Crowns", "5", "20"}, {"Coupon", "COUPON", "1", "10"},
                {"Try again", null, "0", "20"}, {"10 Crowns", "Crowns", "10", "15"},
                {"Coupon", "COUPON", "1", "5"}, {"25 Crowns", "Crowns", "25", "10"},
                {"Try again", null, "0", "15"}, {"50 Crowns", "Crowns", "50", "5"}};
        for (String[] s : slots) {
            JsonObject slot = new JsonObject();
            slot.addProperty("reward_label", s[0]);
            slot.addProperty("reward_weightage", Integer.parseInt(s[3]));
            if (s[1] != null) {
                JsonArray cur = new JsonArray();
                cur.add(currency(s[1], Integer.parseInt(s[2])));
                slot.add("reward_currency", cur);
            }
            wheel.add(slot);
        }
        spin.add("reward_distribution", wheel);
        all.put(SPIN, wrap("POLICY_SPIN_WHEEL", spin));
        all.put(STREAK, wrap("POLICY_PROGRESSIVE_REWARD", policy(STREAK, "earn-daily", "Daily streak",
                "Claim Crowns every day for 7 days", "Play", "CARD_TYPE_THUMBNAIL", "THEME_ID_GREEN", "", true, false)));
        all.put(TASK, wrap("POLICY_REWARD_CUSTOM", policy(TASK, "earn-tasks", "Try a new game",
                "Open the game page to earn 10 Crowns", "Earn now", "CARD_TYPE_THUMBNAIL", "THEME_ID_RED",
                baseUrl() + "task/" + TASK, false, false)));
        all.put(AD, wrap("POLICY_REWARD_CUSTOM", policy(AD, "earn-tasks", "Watch a video",
                "Watch a short video to earn 20 Crowns", "Watch", "CARD_TYPE_BANNER", "THEME_ID_BROWN", "", false, true)));
        return all;
    }

    private static JsonObject policy(String id, String group, String name, String sub, String cta, String card,
                                     String theme, String ctaUrl, boolean claimOnClick, boolean ads) {
        JsonObject details = new JsonObject();
        details.addProperty("title", name);
        details.addProperty("sub_title", sub);
        details.addProperty("cta_label", cta);
        details.addProperty("card_type", card);
        details.addProperty("template_theme", theme);
        details.addProperty("cta_url", ctaUrl);
        details.addProperty("image_url", "");
        details.addProperty("text_on_image", "");
        details.addProperty("info", "Rewards are credited by the server once the task is verified.");
        details.addProperty("reward_claim_on_click", claimOnClick);
        details.addProperty("show_ads_and_reward", ads);
        JsonObject p = new JsonObject();
        p.addProperty("policy_id", id);
        p.addProperty("group_id", group);
        p.addProperty("policy_name", name);
        p.addProperty("policy_state", "Live");
        p.add("policy_card_details", details);
        return p;
    }

    private static JsonObject wrap(String type, JsonObject policy) {
        JsonObject o = new JsonObject();
        o.addProperty("policy_type", type);
        o.add("policy", policy);
        return o;
    }

    private static JsonObject currency(String type, int value) {
        JsonObject c = new JsonObject();
        c.addProperty("currency_type", type);
        c.addProperty("currency_value", value);
        return c;
    }

    private static Reply notFound(String id) {
        return new Reply(404, new Gson().toJson(Map.of("message", "no policy " + id)));
    }

    static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            String[] kv = part.split("=", 2);
            q.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }
}
