/*
 * Fetches a resource over HTTP and turns it into an object chosen by the URL's last three
 * characters: an SVG rendered into a bitmap drawable, a PNG drawable, or otherwise a parsed XML
 * Document. download checks the URL, opens the connection with read and connect timeouts, and
 * passes the buffered body to decodeDrawable. On failure it logs the response code, the message
 * and the error body read through readStream. Callers get null for an invalid URL or a failed SVG
 * or XML decode, and must cast the result to the type they expect.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;

import com.caverock.androidsvg.SVG;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DrawableLoader {
    // Tag used on log messages.
    private final static String TAG = "UBDownloader";

    // Limits
    private final static int TIMEOUT_MS = 60000;

    // Decodes the stream by the path's extension: svg and png give a Drawable, anything else an XML Document.
    private static Object decodeDrawable(BufferedInputStream inputStream, String path){
        Object result = null;
        // The extension test looks only at the final three characters, so "a.svg" gives "svg",
        // while a path such as "icon.xml" falls through to the XML branch.
        String during = path.substring(path.length() - 3);
        Exception ex = null;

        if (during.equalsIgnoreCase("svg")) {

            try {
                SVG svg = SVG.getFromInputStream(inputStream);
                // Without a view box the bitmap falls back to 100 by 100 pixels; otherwise each
                // size is rounded up, so a 23.5 by 10 view box yields a 24 by 10 bitmap.
                double wid = 100;
                double hei = 100;
                if(svg.getDocumentViewBox() != null){
                    wid = svg.getDocumentViewBox().width();;
                    hei = svg.getDocumentViewBox().height();
                }

                Bitmap bitmap = Bitmap.createBitmap((int)Math.ceil(wid), (int)Math.ceil(hei), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                // Clears every pixel to transparent before the SVG is drawn over it.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                svg.renderToCanvas(canvas);
                //set Image
                result =  new BitmapDrawable(bitmap);
            } catch (Exception e) {
                ex = e;
            }
        } else if (during.equalsIgnoreCase("png")) {
            // This call is outside a try block, unlike the other branches, so an exception here
            // reaches the catch in download instead of being turned into null in this method.
            result =  Drawable.createFromStream(inputStream, "src");
        }else {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Entity references are left unexpanded, and the resolver below hands back empty
                // content for each external entity it is asked for, so parsing reads no outside
                // resources through them.
                factory.setExpandEntityReferences(false);
                DocumentBuilder loader = factory.newDocumentBuilder();
                loader.setEntityResolver(new EntityResolver() {
                    @Override
                    public InputSource resolveEntity(String publicId, String systemId) {
                        return new InputSource(new StringReader(""));
                    }
                });
                result = loader.parse(inputStream);
            } catch (Exception e) {
                ex = e;
            }
        }

        // A failure in the SVG or XML branch ends here: the trace is printed and null is returned.
        if (ex != null) {
            ex.printStackTrace();
            result = null;
        }

        return result;
    }

    public static Object download(String path) {
        // Validate URL
        if (path == null || path.length() == 0 || !URLUtil.isValidUrl(path))
            return null;

        // Decoded object to return
        Object result = null;

        // Connection init
        HttpURLConnection connection = null;


        try {
            // URI.create throws for malformed input; that and any later failure land in the catch
            // below, where connection may still be null.
            URL url = URI.create(path).toURL();
            connection = (HttpURLConnection) url.openConnection();
            LogForwarder.debugTagged(TAG, "download() URL: " + connection.getURL());

            connection.setReadTimeout(TIMEOUT_MS);
            connection.setConnectTimeout(TIMEOUT_MS);

            // Stream connection
            BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());

            // The result is assigned before the close and the response logging, so if either of
            // those throws, the decoded object is still returned after the error logging.
            result = decodeDrawable(inputStream, path);

            inputStream.close();

            LogForwarder.debugTagged(TAG, "download() [response] code: "
                    + connection.getResponseCode() + ", msg: " + connection.getResponseMessage());
        } catch (Exception e) {
            e.printStackTrace();

            int code = 0;
            String msg = null;

            try {
                // If the connection was never opened, these calls fail on null and are caught, so
                // the log shows code 0 and msg null.
                code = connection.getResponseCode();
                msg = connection.getResponseMessage();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Stream connection
            String errorString = null;
            try {
                // The error body is read only for logging, and failures while reading it are
                // caught, so the method still reaches disconnect and returns.
                BufferedInputStream inputStream = new BufferedInputStream(connection.getErrorStream());
                errorString = readStream(inputStream);
                inputStream.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            LogForwarder.debugTagged(TAG, "download() [error response] code: " + code + ", msg: " + msg + ", body: " + errorString);
        }

        // Disconnect
        if (connection != null)
            connection.disconnect();

        return result;
    }

    // Read data from stream.
    private static String readStream(BufferedInputStream inputStream) {
        // Copies the stream in 1024-byte chunks until read reports -1, then decodes the bytes with
        // the platform default charset; a read failure prints the trace and returns null.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int readed = 0;
        String data = null;

        try {
            while ((readed = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, readed);
            }

            data = new String(baos.toByteArray());
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
