/*
 * fetchJsSource starts an asynchronous StringRequest that MraidBridgeJsCallback answers, and
 * applyJsSource runs a given script in the bridge's WebView with no result callback.
 */
package com.anythink.expressad.mraid.js;

import android.webkit.WebView;

import com.anythink.expressad.foundation.net.request.StringRequest;

/**
 * Runs the MRAID bridge script, fetched from a URL, in its WebView.
 */
public class MraidBridge {
    /**
     * The tests read the fetched script's URL from KeyValueStore under this TAG.
     */
    public static final String TAG = "MraidJSBridge";

    final WebView webView;
    String jsSource;

    public MraidBridge(WebView webView) {
        this.webView = webView;
    }

    static void applyJsSource(MraidBridge bridge, String jsSource) {
        bridge.webView.evaluateJavascript(jsSource, null);
    }

    public void fetchJsSource(String url) {
        StringRequest.get(url, new MraidBridgeJsCallback(this, url));
    }
}
