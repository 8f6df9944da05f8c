package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the push back ends: the CDN that serves the push-log config
 * (GET /AdsPush/adspushlogconfig.json?ccb=..., read by CdnConfigFetcher) and the analytics track
 * URL that BatchWorker posts gzipped event batches to (multipart part "deviceAnalyticsGZ", with the
 * push Authorization header). Property: push.baseUrl.
 */
public class PushServer extends StubServer {
    /** The push-log config the CDN serves; its configReadTime is the time of each request. */
    public boolean logEnabled = true;
    public boolean logErrorOnly = false;
    public boolean logSuccessOnly = true;
    /** Each accepted batch as {"auth":..., "metadata":{...}, "events":[...]}. */
    public final List<JSONObject> batches = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected String property() {
        return "push.baseUrl";
    }

    @Override
    protected Reply handle(HttpExchange exchange, String body) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (exchange.getRequestMethod().equals("GET") && path.equals("/AdsPush/adspushlogconfig.json")) {
            if (query == null || !query.matches("ccb=[0-9a-z]{8}")) {
                return new Reply(400, "{\"error\":\"missing cache-buster ccb\"}");
            }
            String config = new JSONObject().put("logEnabled", logEnabled).put("logErrorOnly", logErrorOnly)
                    .put("logSuccessOnly", logSuccessOnly).put("configReadTime", System.currentTimeMillis()).toString();
            System.out.println("push stand-in: push-log config served " + config);
            return new Reply(200, config);
        }
        if (exchange.getRequestMethod().equals("POST")) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || auth.isEmpty()) {
                return new Reply(401, "{\"error\":\"no Authorization\"}");
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] gz = formPart((byte[]) exchange.getAttribute("bodyBytes"), contentType, "deviceAnalyticsGZ");
            if (gz == null) {
                return new Reply(400, "{\"error\":\"no deviceAnalyticsGZ part\"}");
            }
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            new GZIPInputStream(new ByteArrayInputStream(gz)).transferTo(json);
            JSONObject batch = new JSONObject(json.toString(StandardCharsets.UTF_8.name()));
            JSONArray events = batch.getJSONArray("events");
            synchronized (batches) {
                batches.add(new JSONObject().put("auth", auth).put("authTokenType",
                        exchange.getRequestHeaders().getFirst("AuthTokenType")).put("metadata",
                        batch.getJSONObject("metadata")).put("events", events));
            }
            System.out.println("push stand-in: analytics batch of " + events.length() + " event(s), Authorization "
                    + auth + ": " + events);
            return new Reply(200, new JSONObject().put("status", "success").put("received", events.length()).toString());
        }
        return new Reply(404, "{\"error\":\"unknown path " + path + "\"}");
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] formPart(byte[] body, String contentType, String name) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"" + name + "\"")) {
                String data = part.substring(headerEnd + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                return data.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
