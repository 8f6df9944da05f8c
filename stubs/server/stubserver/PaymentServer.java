package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the payments checkout's servers (the RalnoRo payment API, its token and consent
 * calls, the bank OTP form, the supported UPI apps file and the DataGrinch analytics log); it is
 * not the real service. Property "payment.baseUrl".
 *
 * <p>Tokens: "txn_token" logs the host's order in, "refresh_token" renews a token it issued for the
 * order the call names (another order's is refused, 401); any other call needs a Bearer token it
 * issued, else 401, and one naming a connectionId must name the token's user, else 403. Checksums:
 * the first checksum call hands out an RSA public key; later ones decrypt the AES-encrypted request
 * id with the RSA-encrypted salt and sign it; the payment-modes and delete calls must carry a
 * checksum it signed, and process-txn's body is decrypted the same way and its HMAC checked.
 * Payments: the card decides, as a gateway does from the card's issuer, between the OTP form (Visa
 * and Mastercard numbers, starting 4, 5 or 2: the OTP is the card number's last six digits) and the
 * bank's 3-D Secure page (other cards, e.g. RuPay 6...: the page authenticates the payer without a
 * challenge and sends them back to the request's callback URL); a VPA gets a UPI collect request,
 * and the intent link of an initiated order is paid in the UPI app. A payment is declined (FAILED,
 * or PENDING for UPI) unless a test sets {@link #paid}.
 */
public class PaymentServer extends StubServer {
    private static final String API = "/cr/v1/ralnoro/stbservice";
    private static final String PAYMODE = "/jfs/ralnoro/v1/stbservice/bill/paymode";
    private final Gson gson = new Gson();
    private final KeyPair keyPair;
    private final byte[] secret = new byte[32];

    /** Whether the bank or the payer approves a payment; off, payments are declined. Only tests set it. */
    public volatile boolean paid;
    /** The grant_type of each token call, in order ("txn_token" logs in, "refresh_token" renews). */
    public final List<String> grants = Collections.synchronizedList(new ArrayList<>());
    /** Transaction tokens the login refuses (400 invalid_credentials). */
    public final Set<String> rejectedTxnTokens = Collections.synchronizedSet(new HashSet<>());
    /** The app's SKUs: skuId -> {title, amount, purchaseType ("SUBO" for a subscription)}. */
    public final Map<Integer, String[]> skus = new LinkedHashMap<>();
    /** Saved cards and VPAs per user id (the host's userId). */
    public final Map<String, List<JsonObject>> savedModes = Collections.synchronizedMap(new HashMap<>());
    /** The body of the last process-txn call, as it came over the wire. */
    public volatile String lastProcessTxnBody;
    /** Analytics batches posted by the DataGrinch sync. */
    public final List<JsonObject> analyticsBatches = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, String> accessTokens = new HashMap<>();
    /** Refresh token -> {user, order} it was issued for. */
    private final Map<String, String[]> refreshTokens = new HashMap<>();
    private final Map<String, String> issuedChecksums = new HashMap<>();
    private final Map<String, Txn> txnsByOrder = new HashMap<>();
    private final Map<String, Txn> txnsByToken = new HashMap<>();

    private static final class Txn {
        String txnId;
        String orderId;
        int skuId;
        String amount;
        String userId;
        String status = "INITIATED";
        String otp;
        String token;
        String callbackUrl;
    }

    public PaymentServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        new SecureRandom().nextBytes(secret);
        skus.put(101, new String[] {"Game pass", "99.00", "ONETIME"});
        skus.put(201, new String[] {"Premium monthly", "149.00", "SUBO"});
    }

    @Override
    protected String property() {
        return "payment.baseUrl";
    }

    @Override
    protected Reply handle(HttpExchange exchange, String body) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals(API + "/auth/token")) return token(json(body));
        if (path.equals("/resource/upi_demo/upi.json")) return new Reply(200, supportedUpiApps());
        if (path.equals("/dataGrinch/mobile/logdevicedata")) {
            synchronized (analyticsBatches) {
                analyticsBatches.add(json(body));
            }
            return new Reply(200, "{\"status\":\"success\"}");
        }
        if (path.equals(API + "/acs")) return acs(exchange);
        String user;
        synchronized (this) {
            user = accessTokens.get(bearer(exchange));
        }
        if (user == null) return new Reply(401, "{\"success\":false,\"code\":\"401\",\"message\":\"Unauthorized\"}");
        if (body.contains("\"connectionId\"") && !user.equals(str(json(body), "connectionId"))) {
            return error(403, "403", "connectionId is not the token's user");
        }
        if (path.equals(API + "/sku/list")) return skuList();
        if (path.equals(API + "/consent")) return consent(exchange.getRequestURI().getQuery());
        if (path.equals(PAYMODE + "/checksum")) return checksum(exchange, json(body));
        if (path.equals(PAYMODE + "/get")) return paymentModes(json(body));
        if (path.equals(PAYMODE + "/delete") && method.equals("DELETE")) return deleteMode(json(body));
        if (path.equals("/jfs/ralnoro/bill/service/paymode/v1/vpa/validate")) return validateVpa(json(body));
        if (path.equals(API + "/transaction/initiate")) return initiate(json(body));
        if (path.equals(API + "/process-txn")) {
            lastProcessTxnBody = body;
            return processTxn(exchange, json(body));
        }
        if (path.equals(API + "/otp")) return otp(json(body));
        if (path.equals(API + "/transaction") && method.equals("GET")) return status(exchange.getRequestURI().getQuery());
        return new Reply(404, "{\"code\":\"404\",\"message\":\"Not found\"}");
    }

    // ---- tokens ----

    private synchronized Reply token(JsonObject request) {
        String grant = str(request, "grant_type");
        grants.add(grant);
        String user;
        String order = str(request, "order_id");
        if ("refresh_token".equals(grant)) {
            String[] issued = refreshTokens.get(str(request, "refresh_token"));
            if (issued == null) return new Reply(401, "{\"error\":\"invalid_grant\",\"error_description\":\"Unknown refresh token\"}");
            if (!issued[1].equals(order)) return new Reply(401, "{\"error\":\"invalid_grant\",\"error_description\":\"Refresh token of another order\"}");
            refreshTokens.remove(str(request, "refresh_token"));
            user = issued[0];
        } else if ("txn_token".equals(grant)) {
            String txnToken = str(request, "txn_token");
            if (txnToken.isEmpty() || order.isEmpty() || rejectedTxnTokens.contains(txnToken)) {
                return new Reply(400, "{\"error\":\"invalid_credentials\",\"error_description\":\"Transaction token refused\"}");
            }
            user = str(request, "user_id");
        } else {
            return new Reply(400, "{\"error\":\"unsupported_grant_type\"}");
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, new String[] {user, order});
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", access);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", 3600);
        reply.addProperty("refresh_token", refresh);
        return new Reply(200, reply.toString());
    }

    /** Forgets every access token it issued, as an expiry would: the next call gets 401. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    // ---- SKU and consent ----

    private Reply skuList() {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String[]> sku : skus.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("skuId", sku.getKey());
            item.addProperty("skuTitle", sku.getValue()[0]);
            item.addProperty("skuDescription", sku.getValue()[0]);
            item.addProperty("amount", sku.getValue()[1]);
            item.addProperty("purchaseType", sku.getValue()[2]);
            item.addProperty("dataPlan", "");
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "Success");
        reply.add("skuDetails", list);
        return new Reply(200, reply.toString());
    }

    private Reply consent(String query) {
        String[] sku = skus.get(Integer.parseInt(param(query, "sku-id")));
        if (sku == null) return new Reply(400, "{\"success\":false,\"code\":\"400\",\"message\":\"Unknown SKU\"}");
        String text = "Autopay of Rs " + sku[1] + " for " + sku[0] + " on every renewal";
        JsonObject mode = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("data", text);
        mode.add("upi", data);
        mode.add("card", data);
        JsonObject consent = new JsonObject();
        for (String kind : new String[] {"autopay", "autopay_tokenization"}) {
            JsonObject item = new JsonObject();
            item.addProperty("name", text);
            item.addProperty("consentId", kind + "-" + param(query, "sku-id"));
            item.addProperty("consentType", kind.toUpperCase(Locale.ROOT));
            item.addProperty("version", "1");
            item.add("payment_mode", mode);
            consent.add(kind, item);
        }
        JsonObject reply = new JsonObject();
        reply.add("consent", consent);
        return new Reply(200, reply.toString());
    }

    // ---- checksums ----

    private Reply checksum(HttpExchange exchange, JsonObject request) throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "Success");
        if ("true".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("X-ENC"))) {
            reply.addProperty("checksum", hex(keyPair.getPublic().getEncoded()));
            return new Reply(200, reply.toString());
        }
        String plain;
        try {
            String salt = new String(rsaDecrypt(bytes(request.getAsJsonArray("encryptedKey"))), StandardCharsets.UTF_8);
            byte[] iv = ivFromText(aesDecrypt(str(request, "encryptedIv"), salt, new byte[16]));
            String inner = new String(Base64.getDecoder().decode(str(request, "payKey")), StandardCharsets.UTF_8);
            plain = aesDecrypt(inner, salt, iv);
        } catch (Exception e) {
            return error(400, "400.80", "Checksum could not be read");
        }
        String checksum = hmac(secret, plain);
        synchronized (issuedChecksums) {
            issuedChecksums.put(checksum, plain);
        }
        reply.addProperty("checksum", checksum);
        return new Reply(200, reply.toString());
    }

    /** The text a checksum was signed for, or null when this server did not sign it. */
    private String signedText(String checksum) {
        synchronized (issuedChecksums) {
            return issuedChecksums.remove(checksum);
        }
    }

    // ---- payment modes ----

    private Reply paymentModes(JsonObject request) {
        if (signedText(str(request, "serverChecksum")) == null) return error(400, "400.80", "Checksum mismatch");
        JsonArray cards = new JsonArray();
        JsonArray upis = new JsonArray();
        for (JsonObject mode : modes(str(request, "connectionId"))) {
            (mode.has("vpaId") ? upis : cards).add(mode);
        }
        JsonObject reply = new JsonObject();
        reply.add("card", cards);
        reply.addProperty("code", 200);
        reply.addProperty("message", "Success");
        reply.add("upi", upis);
        return new Reply(200, reply.toString());
    }

    private Reply deleteMode(JsonObject request) {
        String signed = signedText(str(request, "serverChecksum"));
        String vaultId = str(request, "vaultId");
        if (signed == null || !signed.contains("|" + vaultId + "|")) return error(400, "400.80", "Checksum mismatch");
        List<JsonObject> modes = modes(str(request, "connectionId"));
        boolean removed = modes.removeIf(mode -> vaultId.equals(str(mode, "vaultId")));
        if (!removed) return error(400, "400.83", "Payment Instrument not exist for this user");
        return new Reply(200, "{\"code\":200,\"message\":\"Payment mode deleted\"}");
    }

    private List<JsonObject> modes(String userId) {
        synchronized (savedModes) {
            return savedModes.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>()));
        }
    }

    /** Saves a card for the user, as a successful payment with saveCard TRUE does. */
    public JsonObject saveCard(String userId, String cardNumber, String holder, String scheme) {
        JsonObject card = new JsonObject();
        card.addProperty("cardExpiry", "12/32");
        card.addProperty("cardHolderName", holder);
        card.addProperty("vaultId", "card-" + UUID.randomUUID());
        card.addProperty("cardName", scheme);
        card.addProperty("cardNumber", cardNumber);
        card.addProperty("cardType", "CREDIT");
        card.addProperty("isDefault", modes(userId).isEmpty() ? "Y" : "N");
        modes(userId).add(card);
        return card;
    }

    /** Saves a VPA for the user. */
    public JsonObject saveVpa(String userId, String vpa) {
        JsonObject upi = new JsonObject();
        upi.addProperty("customerName", userId);
        upi.addProperty("vaultId", "upi-" + UUID.randomUUID());
        upi.addProperty("isDefault", modes(userId).isEmpty() ? "Y" : "N");
        upi.addProperty("vpaId", vpa);
        modes(userId).add(upi);
        return upi;
    }

    private Reply validateVpa(JsonObject request) {
        String vpa = str(request, "vpa");
        boolean valid = false;
        int at = vpa.indexOf('@');
        if (at > 0 && vpa.matches("[a-zA-Z0-9.\\-]+@[a-zA-Z]+")) {
            String handle = vpa.substring(at);
            for (JsonElement app : JsonParser.parseString(supportedUpiApps()).getAsJsonObject().getAsJsonArray("supported_upi_apps")) {
                for (JsonElement h : app.getAsJsonObject().getAsJsonArray("upi_handles_autopay_supported")) {
                    valid |= h.getAsString().equalsIgnoreCase(handle);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", valid ? "VPA is valid" : "VPA Does not Exists");
        reply.addProperty("vpa", vpa);
        reply.addProperty("valid", valid);
        return new Reply(200, reply.toString());
    }

    private String supportedUpiApps() {
        String[][] apps = {{"gpay", "@okaxis", "@okhdfcbank", "@okicici"}, {"phonepe", "@ybl", "@ibl"}, {"paytm", "@paytm"}, {"bhim", "@upi"}};
        JsonArray list = new JsonArray();
        for (String[] app : apps) {
            JsonObject item = new JsonObject();
            item.addProperty("app_name", app[0]);
            item.addProperty("app_icon_url_light", "");
            item.addProperty("app_icon_url_dark", "");
            JsonArray handles = new JsonArray();
            for (int i = 1; i < app.length; i++) handles.add(app[i]);
            item.add("upi_handles_autopay_supported", handles);
            item.add("upi_handles_autopay_unsupported", new JsonArray());
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("number_of_logos_to_show", apps.length);
        reply.add("supported_upi_apps", list);
        return reply.toString();
    }

    // ---- transactions ----

    private synchronized Reply initiate(JsonObject request) {
        int skuId = request.get("skuId").getAsInt();
        String[] sku = skus.get(skuId);
        if (sku == null) return error(400, "400.6", "Unknown SKU");
        Txn txn = new Txn();
        txn.txnId = "TXN" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
        txn.orderId = str(request, "orderId");
        txn.skuId = skuId;
        txn.amount = sku[1];
        txn.userId = str(request, "connectionId");
        txnsByOrder.put(txn.orderId, txn);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "Success");
        reply.addProperty("pgName", "myjio");
        reply.addProperty("txnId", txn.txnId);
        reply.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
        reply.addProperty("upiTRansactionExpiry", "5");
        reply.addProperty("txnAmount", txn.amount);
        reply.addProperty("saavnOrderId", txn.orderId);
        reply.addProperty("upiIntentLink", "upi://pay?pa=merchant@okaxis&pn=GameStore&tr=" + txn.txnId + "&am=" + txn.amount + "&cu=INR");
        return new Reply(200, reply.toString());
    }

    private synchronized Reply processTxn(HttpExchange exchange, JsonObject request) throws Exception {
        JsonObject model;
        String sessionKey;
        try {
            sessionKey = new String(rsaDecrypt(bytes(request.getAsJsonArray("encryptedKey"))), StandardCharsets.UTF_8);
            byte[] iv = ivFromText(aesDecrypt(str(request, "encryptedIv"), sessionKey, new byte[16]));
            model = json(aesDecrypt(str(request, "encryptedData"), sessionKey, iv));
        } catch (Exception e) {
            return error(400, "400.80", "Request could not be decrypted");
        }
        Txn txn = txnsByOrder.get(str(model, "orderId"));
        if (txn == null || !txn.txnId.equals(str(model, "txnId"))) return error(400, "400.81", "Unknown transaction");
        String prefix = exchange.getRequestHeaders().getFirst("x-request-id") + "|" + txn.txnId + "|" + str(model, "timestamp") + "|";
        String vaultId = str(model, "vaultId");
        String cvv = str(model, "ccVV");
        String signedText;
        if (!vaultId.isEmpty()) {
            signedText = prefix + vaultId + (cvv.isEmpty() ? "" : "|" + cvv) + "|" + str(model, "paymentMode");
        } else if (str(model, "cardNo").isEmpty()) {
            signedText = prefix + str(model, "vpa") + "|" + str(model, "amount");
        } else {
            signedText = prefix + str(model, "cardNo") + "|" + cvv + "|" + str(model, "expiryMon") + "|"
                    + str(model, "expiryYear") + "|" + str(model, "paymentSchema");
        }
        if (!hmac(sessionKey.getBytes(StandardCharsets.UTF_8), signedText).equals(str(model, "serverChecksum"))) {
            return error(400, "400.97", "Checksum mismatch");
        }
        String vpa = str(model, "vpa");
        String cardNumber = str(model, "cardNo");
        if (!vaultId.isEmpty()) {
            for (JsonObject mode : modes(txn.userId)) {
                if (vaultId.equals(str(mode, "vaultId"))) {
                    cardNumber = str(mode, "cardNumber");
                    if (mode.has("vpaId")) vpa = str(mode, "vpaId");
                }
            }
        }
        txn.token = UUID.randomUUID().toString();
        txnsByToken.put(txn.token, txn);
        JsonObject bankForm = new JsonObject();
        JsonObject reply = new JsonObject();
        if (!vpa.isEmpty() && cardNumber.isEmpty()) {
            txn.status = "PENDING";
            JsonObject content = new JsonObject();
            content.addProperty("MERCHANT_VPA", "merchant@okaxis");
            content.addProperty("CHANNEL", "UPI");
            content.addProperty("externalSrNo", txn.txnId);
            content.addProperty("MCC", "5816");
            content.addProperty("payerVpa", vpa);
            content.addProperty("txnAmount", txn.amount);
            content.addProperty("txnToken", txn.token);
            JsonObject redirect = new JsonObject();
            redirect.addProperty("actionUrl", baseUrl() + "cr/v1/ralnoro/stbservice/upi/collect");
            redirect.addProperty("method", "POST");
            redirect.add("content", content);
            bankForm.add("redirectForm", redirect);
            bankForm.addProperty("pageType", "upi");
            if (vaultId.isEmpty() && "TRUE".equalsIgnoreCase(str(model, "saveCard"))) {
                saveVpa(txn.userId, vpa);
            }
        } else if (cardNumber.length() < 12) {
            return error(400, "400.6", "Invalid card details");
        } else if ("452".indexOf(cardNumber.charAt(0)) < 0) {
            // the issuer authenticates on its own 3-D Secure page, which the app shows in its web view
            txn.status = "PENDING";
            txn.callbackUrl = str(model, "callbackUrl");
            bankForm.addProperty("pageType", "redirect");
            bankForm.addProperty("bankUrl", baseUrl() + "cr/v1/ralnoro/stbservice/acs?txnToken=" + txn.token);
            if (vaultId.isEmpty() && "TRUE".equalsIgnoreCase(str(model, "saveCard"))) {
                saveCard(txn.userId, cardNumber, str(model, "ccName"), str(model, "paymentSchema"));
            }
        } else {
            txn.status = "PENDING";
            txn.otp = cardNumber.substring(cardNumber.length() - 6);
            JsonArray forms = new JsonArray();
            for (String type : new String[] {"submit", "cancel", "resend"}) {
                JsonObject content = new JsonObject();
                content.addProperty("txnToken", txn.token);
                content.addProperty("requestType", type);
                JsonObject form = new JsonObject();
                form.addProperty("actionUrl", baseUrl() + "cr/v1/ralnoro/stbservice/otp");
                form.addProperty("method", "POST");
                form.addProperty("type", type);
                form.add("content", content);
                forms.add(form);
            }
            bankForm.add("directForms", forms);
            JsonObject display = new JsonObject();
            display.addProperty("resendOtpEnableTime", "30000");
            display.addProperty("lastFourDigits", Integer.parseInt(cardNumber.substring(cardNumber.length() - 4)));
            bankForm.add("displayField", display);
            bankForm.addProperty("pageType", "otp");
            if (vaultId.isEmpty() && "TRUE".equalsIgnoreCase(str(model, "saveCard"))) {
                saveCard(txn.userId, cardNumber, str(model, "ccName"), str(model, "paymentSchema"));
            }
        }
        reply.add("bankForm", bankForm);
        reply.addProperty("code", 200);
        reply.addProperty("message", "Success");
        reply.addProperty("orderId", txn.orderId);
        reply.addProperty("status", txn.status);
        reply.addProperty("txnId", txn.txnId);
        reply.addProperty("pgIndic", 0);
        if (!vpa.isEmpty() && cardNumber.isEmpty() && paid) txn.status = "SUCCESS";
        return new Reply(200, reply.toString());
    }

    private synchronized Reply otp(JsonObject request) {
        Txn txn = txnsByToken.get(str(request, "txnToken"));
        if (txn == null || txn.otp == null) return new Reply(200, "{\"code\":400.6,\"message\":\"Unknown transaction\"}");
        switch (str(request, "requestType")) {
            case "submit":
                if (!txn.otp.equals(str(request, "otp"))) return new Reply(200, "{\"code\":400.6,\"message\":\"Invalid OTP\"}");
                txn.status = paid ? "SUCCESS" : "FAILED";
                return new Reply(200, "{\"code\":200.0,\"message\":\"OTP verified\"}");
            case "resend":
                return new Reply(200, "{\"code\":200.0,\"message\":\"OTP sent\"}");
            case "cancel":
                txn.status = "CANCELLED";
                return new Reply(200, "{\"code\":200.0,\"message\":\"Transaction cancelled\"}");
            default:
                return new Reply(200, "{\"code\":400.6,\"message\":\"Unknown request type\"}");
        }
    }

    /**
     * The issuer's 3-D Secure page: it authenticates the payer without a challenge (approved only
     * when {@link #paid}) and redirects to the callback URL the payment named.
     */
    private synchronized Reply acs(HttpExchange exchange) {
        Txn txn = txnsByToken.get(param(exchange.getRequestURI().getQuery(), "txnToken"));
        if (txn == null || txn.callbackUrl == null) return new Reply(404, "<html><body>Unknown transaction</body></html>", "text/html");
        if (txn.status.equals("PENDING")) txn.status = paid ? "SUCCESS" : "FAILED";
        exchange.getResponseHeaders().add("Location", txn.callbackUrl + "?orderId=" + txn.orderId + "&status=" + txn.status);
        return new Reply(302, "", "text/html");
    }

    private synchronized Reply status(String query) {
        Txn txn = txnsByOrder.get(param(query, "txn-id"));
        if (txn == null) return error(400, "400.81", "Unknown order");
        // An order still INITIATED was handed its UPI intent link; the UPI app pays it when paid.
        if (txn.status.equals("INITIATED") && paid) txn.status = "SUCCESS";
        JsonObject res = new JsonObject();
        res.addProperty("code", 200.0);
        res.addProperty("message", txn.status);
        res.addProperty("amount", Double.parseDouble(txn.amount));
        res.addProperty("currency", "INR");
        res.addProperty("orderId", txn.orderId);
        res.addProperty("transactionStatus", txn.status);
        res.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        res.addProperty("skuId", txn.skuId);
        res.addProperty("txnId", txn.txnId);
        JsonObject reply = new JsonObject();
        reply.add("checkStatusRes", res);
        reply.addProperty("code", 200.0);
        reply.addProperty("message", "Success");
        return new Reply(200, reply.toString());
    }

    /** The status of the order's transaction (INITIATED, PENDING, SUCCESS, FAILED, CANCELLED), or null. */
    public synchronized String statusOf(String orderId) {
        Txn txn = txnsByOrder.get(orderId);
        return txn == null ? null : txn.status;
    }

    // ---- helpers ----

    private static Reply error(int http, String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return new Reply(http, reply.toString());
    }

    private static JsonObject json(String body) {
        return body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static byte[] bytes(JsonArray array) {
        byte[] out = new byte[array.size()];
        for (int i = 0; i < out.length; i++) out[i] = array.get(i).getAsByte();
        return out;
    }

    /** The IV the client sends as its printed array, e.g. "[12, -3, ...]". */
    private static byte[] ivFromText(String text) {
        String[] parts = text.substring(1, text.length() - 1).split(",\\s*");
        byte[] iv = new byte[parts.length];
        for (int i = 0; i < iv.length; i++) iv[i] = Byte.parseByte(parts[i].trim());
        return iv;
    }

    private byte[] rsaDecrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return cipher.doFinal(data);
    }

    /** AES/CBC with the key the client derives from the salt (PBKDF2-HMAC-SHA256, 65536 rounds). */
    private static String aesDecrypt(String base64, String salt, byte[] iv) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        byte[] key = factory.generateSecret(new PBEKeySpec(salt.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 65536, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static String hmac(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] data) {
        StringBuilder out = new StringBuilder();
        for (byte b : data) out.append(String.format("%02x", b));
        return out.toString();
    }
}
