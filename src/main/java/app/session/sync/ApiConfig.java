package app.session.sync;

/** Where SyncManager posts the analytics batches; MainActivity sets it. */
public final class ApiConfig {
    public static String baseUrl = "";

    private ApiConfig() {
    }
}
