package stubserver;

import java.util.ArrayList;
import java.util.List;

/** Starts every stand-in server (see StubServer) on 127.0.0.1 and points the app at them. */
public final class StubServers {
    private StubServers() {
    }

    public static List<StubServer> startAll() throws Exception {
        List<StubServer> all = new ArrayList<>();
        for (Class<? extends StubServer> type : List.<Class<? extends StubServer>>of(CloudServer.class)) {
            if (StubServer.running(type) == null) {
                all.add(type.getDeclaredConstructor().newInstance().start());
            }
        }
        return all;
    }
}
