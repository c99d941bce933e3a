/*
 * Drives the adapters, the MRAID downloads and LoopTimer the way a host app would, and prints what
 * happens. Each adapter is loaded through the load helper, and the paused main looper's clock is
 * then advanced so timed work can run. The MRAID scripts come from a loopback server, and
 * LoopTimer then runs for three simulated seconds.
 */
package com.lemon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.anythink.core.api.BaseAdAdapter;
import com.anythink.expressad.foundation.cache.store.KeyValueStore;
import com.anythink.expressad.mraid.js.MraidBridge;
import com.anythink.expressad.mraid.js.MraidController;
import com.lemon.api.LemonApi;
import com.lemon.provider.AdEvents;
import com.lemon.provider.mmy.Banner;
import com.lemon.provider.mmy.Interstitial;
import com.lemon.provider.mmy.RewardedVideo;
import com.lemon.provider.timing.TimingInterstitial;
import com.lemon.provider.timing.TimingRewarded;
import com.mbridge.msdk.c.LoopTimer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Does the host's part: the mediation SDK's loads and shows of each adapter, the app's MRAID
 * script downloads from a loopback server, and the app's unit loop. Run it with
 * mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output, including ALog and q messages, to standard output.
        ShadowLog.stream = System.out;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Banner banner = new Banner();
        // The arguments after the adapter are alternating server keys and values.
        load(activity, banner, "bannerPos", "TOP", "limitTime", "30");
        System.out.println("banner shown at " + LemonApi.mLastShowBannerTime + ", view " + banner.getBannerView());

        Interstitial interstitial = new Interstitial();
        // The interstitial and the rewarded ad each get a fresh AdEvents as their impression
        // listener, so each printed call list holds only that ad's events.
        AdEvents events = new AdEvents();
        interstitial.mImpressListener = events;
        load(activity, interstitial, "lg_app_id", "example-app", "adType", "4");
        if (interstitial.isAdReady()) {
            interstitial.show(activity);
        }
        System.out.println("Interstitial: " + events.calls);

        RewardedVideo rewarded = new RewardedVideo();
        events = new AdEvents();
        rewarded.mImpressionListener = events;
        load(activity, rewarded, "lg_app_id", "example-app");
        if (rewarded.isAdReady()) {
            rewarded.show(activity);
        }
        System.out.println("RewardedVideo: " + events.calls);

        TimingInterstitial timingInterstitial = new TimingInterstitial();
        load(activity, timingInterstitial, "bannerPos", "BOTTOM", "readyTime", "5", "isFull", "1",
                "showInterval", "20", "showTime", "10", "showCount", "2");
        System.out.println("TimingInterstitial ready: " + timingInterstitial.isAdReady());
        load(activity, new TimingRewarded(), "showCount", "2", "showInterval", "20", "showTime", "15");
        // Advances the main looper by 60 simulated seconds, so any main-looper posts delayed up to
        // that time run in order.
        looper.idleFor(Duration.ofSeconds(60));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each response is a one-line script that logs its own request URI.
            byte[] body = ("console.log('" + exchange.getRequestURI() + "');").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        MraidBridge bridge = new MraidBridge(new WebView(activity));
        bridge.fetchJsSource(base + "/mraid_bridge.js");
        MraidController controller = new MraidController(new WebView(activity));
        controller.fetchJsSource(base + "/mraid_controller.js");
        // Waits up to 500 rounds of 10 ms, idling the main looper each round so the posted
        // callbacks run, until both TAG keys hold a URL.
        for (int n = 0; n < 500 && (KeyValueStore.getInstance().get(MraidBridge.TAG) == null
                || KeyValueStore.getInstance().get(MraidController.TAG) == null); n++) {
            Thread.sleep(10);
            looper.idle();
        }
        server.stop(0);
        System.out.println("MRAID bridge script from " + KeyValueStore.getInstance().get(MraidBridge.TAG));
        System.out.println("MRAID controller script from " + KeyValueStore.getInstance().get(MraidController.TAG));

        // The context must be set before start, because each LoopTimer load reads it and skips the
        // unit when it is null.
        com.mbridge.msdk.foundation.controller.a_2.getInstance().setContext(activity);
        LoopTimer loop = LoopTimer.getInstance();
        // These are added before start, while unitDao is still null, so the entries sit only in
        // the queues. Start then reads the stored units and adds those not already queued.
        loop.addPrimary("unit-1", "placement-1");
        loop.addFallback("unit-2", "placement-2");
        // With a 1000 ms period the ticks fall at 1, 2 and 3 s of the idled time, and the first
        // tick posts a load of the first primary entry.
        loop.start(1000);
        looper.idleFor(Duration.ofSeconds(3));
    }

    /**
     * A fresh AdEvents as load listener means the printed calls belong to this load alone.
     */
    private static void load(Activity activity, BaseAdAdapter adapter, String... keysAndValues) {
        AdEvents events = new AdEvents();
        adapter.mLoadListener = events;
        adapter.loadCustomNetworkAd(activity, AdEvents.server(keysAndValues), AdEvents.server());
        System.out.println(adapter.getClass().getSimpleName() + " load: " + events.calls);
    }
}
