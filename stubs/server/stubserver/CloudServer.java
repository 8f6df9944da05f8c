package stubserver;

import com.sun.net.httpserver.HttpExchange;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud-game back ends (not the real services):
 * <ul>
 * <li>the PelriTec session backend: POST {basePath} with X-AUTH-SESSION-ID (the player's session
 * token, a JWT) and JIO-GAME-ID starts a session for the body's alias and answers its tracker
 * address and stream URI ("cloud.baseUrl");</li>
 * <li>its session tracker, a websocket at ws://{ipTracker}/ws: a client names its session and gets
 * pending, then started, then terminated after {@link #playMillis};</li>
 * <li>the Ubitus platform's DUI download, GET /pandora/api/v1/res/dui plus the images its layout
 * names ("cloud.duiUrl");</li>
 * <li>the games MQTT broker (Moquette) that keeps every report it receives ("cloud.mqttUrl").</li>
 * </ul>
 */
public class CloudServer extends StubServer {
    private static final String SESSION_PATH = "/session/start";
    private static final String DUI_PATH = "/pandora/api/v1/res/dui";

    /** How long a started session plays before the tracker ends it. */
    public long playMillis = 3000;
    /** Sessions started here, by id: the game alias. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Every MQTT report received, as "topic payload", in order. */
    public final List<String> mqttReports = Collections.synchronizedList(new ArrayList<>());

    private TrackerServer tracker;
    private Server broker;
    private final Timer timer = new Timer("cloud-tracker", true);

    @Override
    protected String property() {
        return "cloud.baseUrl";
    }

    @Override
    protected String basePath() {
        return SESSION_PATH;
    }

    @Override
    public StubServer start() throws IOException {
        tracker = new TrackerServer();
        tracker.start();
        try {
            tracker.ready.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        // the broker writes its bound port from its own thread after startServer returns: it
        // takes a port that is free now instead
        int brokerPort;
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            brokerPort = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(brokerPort));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        broker = new Server();
        broker.startServer(new MemoryConfig(config), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "cloud-reports";
            }

            @Override
            public void onPublish(InterceptPublishMessage message) {
                mqttReports.add(message.getTopicName() + " "
                        + message.getPayload().toString(StandardCharsets.UTF_8));
                if (print) {
                    System.out.println("CloudServer MQTT <- " + message.getTopicName() + " "
                            + message.getPayload().toString(StandardCharsets.UTF_8));
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }));
        super.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("cloud.mqttUrl", "tcp://127.0.0.1:" + brokerPort);
        System.setProperty("cloud.duiUrl", root);
        return this;
    }

    @Override
    public void stop() {
        super.stop();
        timer.cancel();
        try {
            tracker.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        broker.stopServer();
        System.clearProperty("cloud.mqttUrl");
        System.clearProperty("cloud.duiUrl");
    }

    @Override
    protected Reply handle(HttpExchange exchange, String body) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && path.equals(SESSION_PATH)) {
            return startSession(exchange, body);
        }
        if (method.equals("GET") && path.equals(DUI_PATH)) {
            return dui(exchange.getRequestURI().getRawQuery());
        }
        if (method.equals("GET") && path.startsWith(DUI_PATH + "/images/") && path.endsWith(".svg")) {
            return image(path.substring(path.lastIndexOf('/') + 1));
        }
        return new Reply(404, "{\"error\":\"no such endpoint\"}");
    }

    /** The PelriTec session start: the player's session header is required, and a game alias. */
    private Reply startSession(HttpExchange exchange, String body) throws Exception {
        String auth = exchange.getRequestHeaders().getFirst("X-AUTH-SESSION-ID");
        String gameId = exchange.getRequestHeaders().getFirst("JIO-GAME-ID");
        if (!validToken(auth)) {
            return new Reply(401, "{\"gsStatusCode\":608,\"message\":\"JWT Token is invalid\"}");
        }
        JSONObject request = new JSONObject(body);
        String alias = request.optString("alias", "");
        if (alias.isEmpty() || gameId == null || gameId.isEmpty()) {
            return new Reply(404, "{\"gsStatusCode\":633,\"message\":\"game identifier not found\"}");
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, alias);
        JSONObject reply = new JSONObject();
        reply.put("sessionId", sessionId);
        reply.put("ipTracker", "127.0.0.1:" + tracker.getPort());
        reply.put("useSsl", false);
        reply.put("region", request.optString("region", "default"));
        reply.put("uri", "cgx://127.0.0.1:" + tracker.getPort() + "/" + alias + "?language="
                + request.optString("language", "en") + "#" + sessionId);
        return new Reply(200, reply.toString());
    }

    /** The player's session token is a JWT naming the player (sub) that has not expired (exp). */
    private static boolean validToken(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            return false;
        }
        try {
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return !claims.optString("sub", "").isEmpty() && claims.optLong("exp", 0) > System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The game label's DUI, a layout for each name the player asks for: the virtual controller for
     * a landscape and for a portrait screen (four face buttons placed from the bottom right corner,
     * whose images are served here), and the map of a gamepad's keys and left stick to the buttons.
     */
    private Reply dui(String query) throws Exception {
        String label = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("gameLabel=")) {
                label = URLDecoder.decode(pair.substring(10), "UTF-8");
            }
        }
        if (label.isEmpty()) {
            return new Reply(400, "{\"error\":\"gameLabel missing\"}");
        }
        StringBuilder xml = new StringBuilder("<dui>");
        String[][] buttons = {{"0x60", "a", "R120", "B160"}, {"0x61", "b", "R40", "B240"},
                {"0x63", "x", "R200", "B240"}, {"0x64", "y", "R120", "B320"}};
        for (String[] screen : new String[][] {{"Landscape", "1280", "720"}, {"Portrait", "720", "1280"}}) {
            xml.append("<layout version=\"1\" name=\"").append(screen[0]).append("VirtualController\"><seq>1</seq><id>")
                    .append(label).append("</id><size><width>").append(screen[1]).append("</width><height>").append(screen[2])
                    .append("</height></size>");
            for (String[] button : buttons) {
                xml.append("<button><id>").append(button[0]).append("</id><name>").append(button[1])
                        .append("</name><mapto>").append(button[1]).append("</mapto><zindex>1</zindex>")
                        .append("<size><width>80</width><height>80</height></size><location><x>").append(button[2])
                        .append("</x><y>").append(button[3]).append("</y></location>")
                        .append("<image><mode>normal</mode><url>" + DUI_PATH + "/images/").append(label).append('_').append(button[1])
                        .append("_up.svg</url></image><image><mode>pressed</mode><url>" + DUI_PATH + "/images/").append(label)
                        .append('_').append(button[1]).append("_down.svg</url></image></button>");
            }
            xml.append("</layout>");
        }
        xml.append("<layout version=\"1\" name=\"AndroidDefaultJoystick\"><seq>1</seq><id>").append(label)
                .append("</id><size><width>1280</width><height>720</height></size>");
        for (String[] button : buttons) {
            xml.append("<button><id>ANDROID_GAMEPAD_").append(button[1].toUpperCase()).append("</id><mapto>")
                    .append(button[1]).append("</mapto></button>");
        }
        xml.append("<joystick><id>ANDROID_GAMEPAD_LEFT_STICK</id><mapto>ls</mapto></joystick></layout></dui>");
        return new Reply(200, xml.toString(), "application/xml");
    }

    /** A small solid image whose colour is taken from its name, darker when pressed ("_down"). */
    private static Reply image(String name) {
        int rgb = name.hashCode() & 0xFFFFFF;
        if (name.contains("_down")) {
            rgb = (rgb >> 1) & 0x7F7F7F;
        }
        return new Reply(200, String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"16\" height=\"16\""
                + " viewBox=\"0 0 16 16\"><rect width=\"16\" height=\"16\" fill=\"#%06X\"/></svg>", rgb), "image/svg+xml");
    }

    /** The session tracker: states are the tracker's codes (-1 not found, 0 pending, 1 started, 8 terminated). */
    private final class TrackerServer extends WebSocketServer {
        final java.util.concurrent.CountDownLatch ready = new java.util.concurrent.CountDownLatch(1);

        TrackerServer() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            if (print) System.out.println("CloudServer WS open " + handshake.getResourceDescriptor());
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            String sessionId;
            try {
                sessionId = new JSONObject(message).optString("session_id", "");
            } catch (org.json.JSONException e) {
                conn.close(1003, "not a tracker message");
                return;
            }
            synchronized (requests) {
                requests.add("WS session " + sessionId);
            }
            if (print) System.out.println("CloudServer WS <- " + message + " -> " + (sessions.containsKey(sessionId) ? 0 : -1));
            if (!sessions.containsKey(sessionId)) {
                conn.send("{\"state\":-1}");
                return;
            }
            conn.send("{\"state\":0}");
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (conn.isOpen()) conn.send("{\"state\":1}");
                    if (print) System.out.println("CloudServer WS session " + sessionId + " -> 1");
                }
            }, 200);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sessions.remove(sessionId);
                    if (conn.isOpen()) conn.send("{\"state\":8}");
                    if (print) System.out.println("CloudServer WS session " + sessionId + " -> 8");
                }
            }, 200 + playMillis);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            if (print) System.out.println("CloudServer WS closed " + code);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            ready.countDown();
        }
    }
}
