/*
 * Checks MraidBridge and MraidController end to end against a loopback HTTP server. Each test
 * fetches a script and pumps the paused main looper until the answer arrives. It then asserts the
 * stored script, the WebView's last evaluated JavaScript and the URL saved under the class's TAG.
 */
package com.anythink.expressad.mraid.js;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.anythink.expressad.foundation.cache.store.KeyValueStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MraidJsTest {
    private HttpServer server;
    private String base;
    /**
     * JUnit builds a fresh test instance for each test, so each test starts with new WebViews and
     * no script.
     */
    private final MraidBridge bridge = new MraidBridge(new WebView(RuntimeEnvironment.getApplication()));
    private final MraidController controller = new MraidController(new WebView(RuntimeEnvironment.getApplication()));

    /** Serves the script "run('/path')" at each path, an empty body at /empty.js, and 404 at /missing.js. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which base then records.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/empty.js") ? new byte[0] : script(path).getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, and the 404 status makes StringRequest report an
            // error.
            exchange.sendResponseHeaders(path.equals("/missing.js") ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String script(String path) {
        return "run('" + path + "')";
    }

    /** Waits for the request's answer to reach the main looper, then runs it. */
    private static void awaitAnswer() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Polls every 10 ms, for about 5 s at most, until something is queued on the main looper;
        // idle then runs it and any other queued tasks.
        for (int n = 0; n < 500 && looper.isIdle(); n++) {
            Thread.sleep(10);
        }
        looper.idle();
    }

    private void assertApplied(String path, String jsSource, WebView webView, String key) {
        assertEquals(script(path), jsSource);
        assertEquals(script(path), shadowOf(webView).getLastEvaluatedJavascript());
        // KeyValueStore is process-wide, so this also shows which fetch last stored a URL under
        // the TAG.
        assertEquals(base + path, KeyValueStore.getInstance().get(key));
    }

    @Test
    public void bridgeFetchesAndAppliesItsScript() throws Exception {
        bridge.fetchJsSource(base + "/bridge.js");
        awaitAnswer();
        assertApplied("/bridge.js", bridge.jsSource, bridge.webView, MraidBridge.TAG);
    }

    @Test
    public void controllerFetchesAndAppliesItsScript() throws Exception {
        controller.fetchJsSource(base + "/controller.js");
        awaitAnswer();
        assertApplied("/controller.js", controller.jsSource, controller.webView, MraidController.TAG);
    }

    @Test
    public void anEmptyOrFailedFetchChangesNothing() throws Exception {
        // A successful fetch for each class first sets up the state that the later bad fetches
        // must leave untouched.
        bridge.fetchJsSource(base + "/bridge.js");
        awaitAnswer();
        controller.fetchJsSource(base + "/controller.js");
        awaitAnswer();
        // Both classes fetch an empty 200 body and then a 404, and the first scripts and URLs must
        // still stand after each.
        for (String path : new String[]{"/empty.js", "/missing.js"}) {
            bridge.fetchJsSource(base + path);
            awaitAnswer();
            controller.fetchJsSource(base + path);
            awaitAnswer();
            assertApplied("/bridge.js", bridge.jsSource, bridge.webView, MraidBridge.TAG);
            assertApplied("/controller.js", controller.jsSource, controller.webView, MraidController.TAG);
        }
    }
}
