/*
 * Serves a 6 by 4 PNG from a JDK HTTP server on the loopback address. It checks that BitmapLoader
 * hands a bitmap of that size to onSuccess, and that a path with no handler ends in onError with
 * no bitmap. Each test gets its own server, started before the test and stopped after it.
 */
package com.base.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    private HttpServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        // The image is blank; only its 6 by 4 size is checked.
        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_ARGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back into baseUrl, so runs don't
        // clash over a fixed one.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cover.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // The length is declared up front, and closing the body stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once instead of waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void loadHandsTheDownloadedBitmapToTheCallback() throws Exception {
        Result result = load(baseUrl + "/cover.png");
        assertNull(result.error.get());
        assertEquals(6, result.bitmap.get().getWidth());
        assertEquals(4, result.bitmap.get().getHeight());
    }

    @Test
    public void missingImageReachesOnError() throws Exception {
        // No context matches /none.png, so the server answers 404.
        Result result = load(baseUrl + "/none.png");
        assertNull(result.bitmap.get());
        assertNotNull(result.error.get());
    }

    /** Volley fetches on its own thread and delivers on the main looper, so the looper is run until an answer comes. */
    private static Result load(String url) throws InterruptedException {
        Result result = new Result();
        BitmapLoader.load(url, result);
        // The 10 second cap ends the wait; on a timeout both references stay null and the test's
        // assertions fail.
        long end = System.currentTimeMillis() + 10000;
        while (result.bitmap.get() == null && result.error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping between looper passes gives the network thread time to fetch.
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Each callback fills one reference, and the wait loop polls both of them.
     */
    private static final class Result implements BitmapLoader.ImageCallback {
        final AtomicReference<Bitmap> bitmap = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();

        @Override
        public void onSuccess(Bitmap value) {
            bitmap.set(value);
        }

        @Override
        public void onError(Exception exception) {
            error.set(exception);
        }
    }
}
