package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stands in for the store's analytics back end: POST /api/v1/analytics/activities takes batches of
 * activity records (app "session" entries and generic "gplay", "vidstrm", "trnmt", "ads"... arrays),
 * POST /game-plays/ takes one game's score. Both refuse a request without the SSO login cookie
 * that the app stored. Property: analytics.baseUrl.
 */
public class AnalyticsServer extends StubServer {
    /** Each accepted request as {"path":..., "cookie":..., "body":{...}}, in order. */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected String property() {
        return "analytics.baseUrl";
    }

    @Override
    protected Reply handle(HttpExchange exchange, String body) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (!exchange.getRequestMethod().equals("POST")) {
            return new Reply(405, "{\"error\":\"POST only\"}");
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null || cookie.isEmpty()) {
            System.out.println("analytics stand-in: " + path + " refused, no SSO cookie");
            return new Reply(401, "{\"error\":\"not signed in: no SSO cookie\"}");
        }
        JSONObject json = new JSONObject(body);
        JSONObject reply = new JSONObject().put("status", "success");
        if (path.equals("/api/v1/analytics/activities")) {
            JSONObject accepted = new JSONObject();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (json.get(key) instanceof JSONArray) accepted.put(key, json.getJSONArray(key).length());
            }
            if (accepted.length() == 0) {
                return new Reply(400, "{\"error\":\"no activity records\"}");
            }
            reply.put("accepted", accepted).put("sid", json.optString("sid"));
        } else if (path.equals("/game-plays/")) {
            if (!json.has("game_id") || !json.has("GSId") || !(json.opt("duration") instanceof Number)) {
                return new Reply(400, "{\"error\":\"game_id, GSId and a numeric duration are required\"}");
            }
            reply.put("game_id", json.getString("game_id")).put("GSId", json.getString("GSId"))
                    .put("score", json.optInt("score")).put("duration", json.getLong("duration"));
        } else {
            return new Reply(404, "{\"error\":\"unknown path " + path + "\"}");
        }
        synchronized (received) {
            received.add(new JSONObject().put("path", path).put("cookie", cookie).put("body", json));
        }
        System.out.println("analytics stand-in: " + path + " (Cookie " + cookie + ") " + body);
        return new Reply(200, reply.toString());
    }
}
