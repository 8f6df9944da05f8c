package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in servers: the base of the local HTTP servers that answer for the backends the app calls
 * (they are not the real services). Each one listens on 127.0.0.1, on a free port, and its
 * subclass computes every answer from the request. {@link #start()} sets the system property
 * named by {@link #property()} to its base URL, which the app's code reads in place of the
 * hard-coded one.
 */
public abstract class StubServer {
    private static final List<StubServer> RUNNING = new ArrayList<>();
    protected HttpServer server;
    /** Every request that reached this server, as "METHOD path", in order (tests read it while requests come in). */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Set by the start command: each request is printed with the answer's status. */
    public static boolean print;
    private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();

    /** The system property that points the app at this server, e.g. "fantasy.baseUrl". */
    protected abstract String property();

    /** Answers one request; {@code body} is the request body as text. */
    protected abstract Reply handle(HttpExchange exchange, String body) throws Exception;

    /** The path after the host that the app expects in its base URL (default "/"). */
    protected String basePath() {
        return "/";
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + basePath();
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            // the body as sent, for binary (e.g. gzipped) uploads
            exchange.setAttribute("bodyBytes", raw);
            String body = new String(raw, StandardCharsets.UTF_8);
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            Reply reply;
            try {
                reply = handle(exchange, body);
            } catch (Exception e) {
                reply = new Reply(500, "{\"error\":\"" + e + "\"}");
            }
            if (print) {
                System.out.println(getClass().getSimpleName() + " <- " + exchange.getRequestMethod() + " "
                        + exchange.getRequestURI() + " -> " + reply.code);
            }
            byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }).getFilters().add(new com.sun.net.httpserver.Filter() {
            @Override
            public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
                answering.incrementAndGet();
                try {
                    chain.doFilter(exchange);
                } finally {
                    answering.decrementAndGet();
                }
            }

            @Override
            public String description() {
                return "counts the answers under way";
            }
        });
        server.start();
        System.setProperty(property(), baseUrl());
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
        return this;
    }

    /**
     * Runs before a server stops; the tests let the app take the answers it waits for here: a call
     * that reached a stopping server could wait for its answer until the client's read timeout.
     */
    public static Runnable beforeStop = () -> { };

    /** Stops the server once the answers under way are sent (10 s at most). */
    public void stop() {
        beforeStop.run();
        for (int i = 0; i < 200 && answering.get() > 0; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        server.stop(0);
        System.clearProperty(property());
        synchronized (RUNNING) {
            RUNNING.remove(this);
        }
    }

    /** The running server of the given class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends StubServer> T running(Class<T> type) {
        synchronized (RUNNING) {
            for (StubServer s : RUNNING) {
                if (type.isInstance(s)) return (T) s;
            }
        }
        return null;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    /** An HTTP answer. */
    public static final class Reply {
        public final int code;
        public final String body;
        public final String contentType;

        public Reply(int code, String body) {
            this(code, body, "application/json");
        }

        public Reply(int code, String body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }
    }
}
