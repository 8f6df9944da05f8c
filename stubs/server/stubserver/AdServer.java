package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stands in for the ads SDK's back ends: the ad server (GET /delivery?adspot=&pkg=&at=&adid=...),
 * the trackers its ads carry (/track/imp, /track/click, /track/event), the media those ads show
 * (/media/...) and the CDN error log (/an/<pkg>/err.gif).
 *
 * Each ad is built from the request: its ad type decides the form (VAST for in-stream and
 * interstitial requests, an interstitial being a rewarded video unless its spot is set up for
 * display ads in {@link #displaySpots}, which get HTML; native JSON for native and display
 * types), and its JIO_DATA header carries the ad's parameters. The ad server's gates apply: a
 * spot registered for another app is "not linked" (L04, m116), an app not in {@link #apps} is a
 * restricted origin (R01, m117), a blocked spot's answers carry "blk" (the SDK then refuses its
 * requests, m115), a campaign whose impressions on the device reached {@link #dailyImpressionCap}
 * answers C31 (frequency cap), and only apps in {@link #trustedApps} get "ae":"1" (needed for
 * custom native data). Properties: ads.baseUrl, ads.cdnLogUrl (set by start),
 * ads.blockedSpots, ads.emptySpots, ads.displaySpots, ads.cdnLogFlags (read).
 */
public class AdServer extends StubServer {
    /** Apps the ad server serves; others are a restricted origin. */
    public final Set<String> apps = Collections.synchronizedSet(new HashSet<>(Set.of("com.galsavik.jiogames", "com.example.games")));
    /** Apps trusted with the ad data itself (loadCustomAd). */
    public final Set<String> trustedApps = Collections.synchronizedSet(new HashSet<>(Set.of("com.galsavik.jiogames")));
    /** Spot id -> the only app it is linked to (spots not listed serve every app). */
    public final Map<String, String> linkedSpots = Collections.synchronizedMap(new HashMap<>());
    /** Spot id -> seconds its requests are blocked after an answer. */
    public final Map<String, Integer> blockedSpots = Collections.synchronizedMap(new HashMap<>());
    /** Spot ids that have no ad to give (no fill). */
    public final Set<String> emptySpots = Collections.synchronizedSet(new HashSet<>());
    /** Interstitial spots set up for display (HTML) ads; other interstitial spots serve videos. */
    public final Set<String> displaySpots = Collections.synchronizedSet(new HashSet<>());
    /** The CDN error-log flags ("csl") of the app's answers: high, medium, low severity logged when 1. */
    public String cdnLogFlags = System.getProperty("ads.cdnLogFlags", "110");
    /** Impressions of a campaign one device may see in a day (0: no cap). */
    public int dailyImpressionCap = 0;
    /** Seconds before the close control of an interstitial is offered. */
    public int closeDelay = 0;

    /** Impressions counted per "device|campaign". */
    public final Map<String, Integer> impressions = new HashMap<>();
    /** The ad requests' parameters, in order. */
    public final List<Map<String, String>> adRequests = Collections.synchronizedList(new ArrayList<>());
    /** Tracker hits, as "kind spot campaign". */
    public final List<String> trackerHits = Collections.synchronizedList(new ArrayList<>());
    /** CDN error beacons, as their query parameters. */
    public final List<Map<String, String>> errorBeacons = Collections.synchronizedList(new ArrayList<>());

    /** Gates may be set at the start: -Dads.blockedSpots=spot:seconds,..., -Dads.emptySpots=spot,... and -Dads.displaySpots=spot,... */
    public AdServer() {
        for (String block : System.getProperty("ads.blockedSpots", "").split(",")) {
            if (block.contains(":")) blockedSpots.put(block.split(":")[0], Integer.parseInt(block.split(":")[1]));
        }
        for (String spot : System.getProperty("ads.emptySpots", "").split(",")) {
            if (!spot.isEmpty()) emptySpots.add(spot);
        }
        for (String spot : System.getProperty("ads.displaySpots", "").split(",")) {
            if (!spot.isEmpty()) displaySpots.add(spot);
        }
    }

    @Override
    protected String property() {
        return "ads.baseUrl";
    }

    @Override
    public StubServer start() throws IOException {
        super.start();
        server.createContext("/media/", this::media);
        String root = baseUrl().substring(0, baseUrl().length() - 1);
        System.setProperty("ads.cdnLogUrl", root);
        return this;
    }

    @Override
    public void stop() {
        super.stop();
        System.clearProperty("ads.cdnLogUrl");
    }

    private String root() {
        return baseUrl().substring(0, baseUrl().length() - 1);
    }

    @Override
    protected Reply handle(HttpExchange exchange, String body) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestMethod().equals("POST") && q.isEmpty()) q = query(body);
        if (path.equals("/delivery")) return delivery(exchange, q);
        if (path.startsWith("/track/")) return track(path.substring(7), q);
        if (path.startsWith("/an/") && path.endsWith("/err.gif")) {
            synchronized (errorBeacons) {
                errorBeacons.add(q);
            }
            System.out.println("ads stand-in: CDN error beacon " + q);
            return new Reply(200, "GIF89a", "image/gif");
        }
        return new Reply(404, "{\"error\":\"unknown path " + path + "\"}");
    }

    /** One ad request. */
    private Reply delivery(HttpExchange exchange, Map<String, String> q) throws Exception {
        String spot = q.getOrDefault("adspot", "");
        String pkg = q.getOrDefault("pkg", "");
        String type = q.getOrDefault("at", "");
        String device = q.getOrDefault("adid", "");
        synchronized (adRequests) {
            adRequests.add(q);
        }
        Map<String, String> app = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (e.getKey().startsWith("md_") || e.getKey().equals("chid") || e.getKey().equals("chnm") || e.getKey().equals("avr")) {
                app.put(e.getKey(), e.getValue());
            }
        }
        System.out.println("ads stand-in: ad request for spot " + spot + " (" + type + ") from " + pkg + " " + app);
        if (spot.isEmpty()) return error("AS16", "Ad spot missing");
        if (!apps.contains(pkg)) return error("R01", "Request from restricted origin " + pkg);
        String linked = linkedSpots.get(spot);
        // an app's answers, refusals too, carry its JIO_DATA
        JSONObject jioData = new JSONObject();
        jioData.put("ae", trustedApps.contains(pkg) ? "1" : "0");
        jioData.put("csl", cdnLogFlags);
        jioData.put("skd", closeDelay);
        Integer block = blockedSpots.get(spot);
        if (block != null) jioData.put("blk", block);
        if (linked != null && !linked.equals(pkg)) return error(exchange, jioData, "L04", "Ad spot " + spot + " is not linked to " + pkg);
        if (emptySpots.contains(spot)) return error(exchange, jioData, "NF", "No ad for " + spot);
        String campaign = "cmp-" + spot;
        synchronized (impressions) {
            if (dailyImpressionCap > 0 && impressions.getOrDefault(device + "|" + campaign, 0) >= dailyImpressionCap) {
                return error(exchange, jioData, "C31", "Daily impression limit reached for " + campaign);
            }
        }
        String trackQuery = "spot=" + spot + "&cmp=" + campaign + "&dev=[ADVID]";
        String track = root() + "/track/";
        boolean video = type.equals("INSTREAM_VIDEO") || type.equals("INSTREAM_AUDIO")
                || (type.equals("INTERSTITIAL") && !displaySpots.contains(spot));
        if (video) {
            jioData.put("at", "5");
            exchange.getResponseHeaders().add("JIO_DATA", jioData.toString());
            return new Reply(200, vast(spot, campaign, type.equals("INSTREAM_AUDIO"), track, trackQuery), "application/xml");
        }
        if (type.equals("INTERSTITIAL")) {
            jioData.put("at", "2");
            exchange.getResponseHeaders().add("JIO_DATA", jioData.toString());
            String html = "<html><body style=\"margin:0;background:#202020\">"
                    + "<a href=\"" + track + "click?" + trackQuery + "&to=https%3A%2F%2Fshop.example%2F" + spot + "\">"
                    + "<img src=\"" + root() + "/media/" + spot + "-320x480.png\" width=\"100%\"/></a>"
                    + "<img src=\"" + track + "imp?" + trackQuery + "\" width=\"1\" height=\"1\"/>"
                    + "</body></html>";
            return new Reply(200, html, "text/html");
        }
        jioData.put("at", "7");
        exchange.getResponseHeaders().add("JIO_DATA", jioData.toString());
        String size = q.getOrDefault("sz", "").split(",")[0];
        if (size.isEmpty()) size = "600x314";
        JSONObject ad = new JSONObject()
                .put("adId", "ad-" + spot)
                .put("title", "Ad for " + spot)
                .put("desc", "A " + type.toLowerCase().replace('_', ' ') + " ad from the stand-in ad server")
                .put("cta", "Play now")
                .put("icon", root() + "/media/" + spot + "-icon-64x64.png")
                .put("image", root() + "/media/" + spot + "-" + size + ".png")
                .put("clickUrl", "jiogames://ad/" + spot)
                .put("ctaUrl", "https://shop.example/" + spot)
                .put("impTrackers", new JSONArray().put(track + "imp?" + trackQuery))
                .put("clickTrackers", new JSONArray().put(track + "click?" + trackQuery))
                .put("extras", new JSONObject().put("clktrackers", "1"));
        return new Reply(200, new JSONObject().put("statusCode", 200).put("success", true).put("result", ad).toString());
    }

    private String vast(String spot, String campaign, boolean audio, String track, String trackQuery) {
        String media = root() + "/media/" + spot + (audio ? ".mp3" : ".mp4");
        String mime = audio ? "audio/mpeg" : "video/mp4";
        StringBuilder events = new StringBuilder();
        for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip"}) {
            events.append("<Tracking event=\"").append(event).append("\"><![CDATA[").append(track).append("event?e=")
                    .append(event).append("&").append(trackQuery).append("]]></Tracking>");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"><Ad id=\"ad-" + spot + "\"><InLine>"
                + "<AdSystem>stand-in</AdSystem><AdTitle>Video ad for " + spot + "</AdTitle>"
                + "<Impression><![CDATA[" + track + "imp?" + trackQuery + "]]></Impression>"
                + "<Error><![CDATA[" + track + "event?e=error&" + trackQuery + "]]></Error>"
                + "<Creatives><Creative><Linear><Duration>00:00:10</Duration>"
                + "<TrackingEvents>" + events + "</TrackingEvents>"
                + "<VideoClicks><ClickThrough><![CDATA[https://shop.example/" + spot + "]]></ClickThrough>"
                + "<ClickTracking><![CDATA[" + track + "click?" + trackQuery + "]]></ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"" + mime + "\" width=\"640\" height=\"360\" bitrate=\"800\">"
                + "<![CDATA[" + media + "]]></MediaFile></MediaFiles></Linear></Creative></Creatives>"
                + "</InLine></Ad></VAST>";
    }

    private Reply error(HttpExchange exchange, JSONObject jioData, String code, String message) throws Exception {
        exchange.getResponseHeaders().add("JIO_DATA", jioData.toString());
        return error(code, message);
    }

    private Reply error(String code, String message) throws Exception {
        System.out.println("ads stand-in: refused: " + code + " " + message);
        return new Reply(200, new JSONObject().put("success", false).put("statusCode", 400)
                .put("errors", new JSONArray().put(new JSONObject().put("errorCode", code).put("errorMsg", message))).toString());
    }

    private Reply track(String kind, Map<String, String> q) {
        String spot = q.getOrDefault("spot", "");
        String campaign = q.getOrDefault("cmp", "");
        String hit = (kind.equals("event") ? "event:" + q.get("e") : kind) + " " + spot + " " + campaign;
        if (kind.equals("imp")) {
            synchronized (impressions) {
                impressions.merge(q.getOrDefault("dev", "") + "|" + campaign, 1, Integer::sum);
            }
        }
        // recorded once counted: a test that sees the hit sees the impression counted
        synchronized (trackerHits) {
            trackerHits.add(hit);
        }
        System.out.println("ads stand-in: tracker " + hit);
        return new Reply(200, "", "text/plain");
    }

    /** Media: PNG images of the size in their name (NAME-WxH.png), video and audio bytes. */
    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        synchronized (requests) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
        byte[] out;
        String type;
        if (name.endsWith(".png")) {
            String[] size = name.replace(".png", "").replaceAll(".*-(\\d+x\\d+)$", "$1").split("x");
            int w = size.length == 2 && size[0].matches("\\d+") ? Integer.parseInt(size[0]) : 64;
            int h = size.length == 2 && size[1].matches("\\d+") ? Integer.parseInt(size[1]) : 64;
            BufferedImage image = new BufferedImage(Math.min(w, 1024), Math.min(h, 1024), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Math.abs(name.hashCode()) & 0xFFFFFF));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ImageIO.write(image, "png", buf);
            out = buf.toByteArray();
            type = "image/png";
        } else {
            out = ("media " + name).getBytes(StandardCharsets.UTF_8);
            type = name.endsWith(".mp3") ? "audio/mpeg" : "video/mp4";
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
