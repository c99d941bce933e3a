/*
 * fetchJsSource starts an asynchronous StringRequest that MraidControllerJsCallback answers, and
 * applyJsSource runs a given script in the controller's WebView and ignores its result.
 */
package com.anythink.expressad.mraid.js;

import android.webkit.WebView;

import com.anythink.expressad.foundation.net.request.StringRequest;

/**
 * Runs the MRAID controller script, fetched from a URL, in its WebView.
 */
public class MraidController {
    /**
     * The tests read the fetched script's URL from KeyValueStore under this TAG.
     */
    public static final String TAG = "MraidJSController";

    final WebView webView;
    String jsSource;

    public MraidController(WebView webView) {
        this.webView = webView;
    }

    static void applyJsSource(MraidController controller, String jsSource) {
        controller.webView.evaluateJavascript(jsSource, null);
    }

    public void fetchJsSource(String url) {
        StringRequest.get(url, new MraidControllerJsCallback(this, url));
    }
}
