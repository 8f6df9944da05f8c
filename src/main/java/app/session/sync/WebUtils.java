package app.session.sync;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts the analytics batches as JSON. */
public final class WebUtils {
    private WebUtils() {
    }

    /** Posts body as JSON to url; a failed connection gives a response with success false. */
    public static WebResponse post(String url, String body, Context context) {
        WebResponse response = new WebResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            response.code = connection.getResponseCode();
            response.success = response.code >= 200 && response.code < 300;
            InputStream in = response.success ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
                in.close();
                response.body = buf.toString("UTF-8");
            }
        } catch (Exception e) {
            response.success = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
