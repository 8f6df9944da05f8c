package stubserver;

import java.util.ArrayList;
import java.util.List;

/** Starts every stand-in server (see StubServer) on 127.0.0.1 and points the app at them. */
public final class StubServers {
    private static final Class<?>[] ALL = {
            PushServer.class,
            AnalyticsServer.class,
            PaymentServer.class,
            RewardsServer.class,
            CloudServer.class,
            AdServer.class,
            FantasyServer.class,
    };

    private StubServers() {
    }

    public static List<StubServer> startAll() throws Exception {
        List<StubServer> all = new ArrayList<>();
        for (Class<?> type : ALL) {
            if (StubServer.running(type.asSubclass(StubServer.class)) == null) {
                all.add(type.asSubclass(StubServer.class).getDeclaredConstructor().newInstance().start());
            }
        }
        // the chat's watch-party socket uses CloudServer's MQTT broker
        System.setProperty("watchparty.mqttUrl", System.getProperty("cloud.mqttUrl"));
        return all;
    }
}
