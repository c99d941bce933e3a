/*
 * Performs an HTTP GET on a new thread for each call and reads the whole body as UTF-8 text. It
 * then posts the outcome to the main looper, where the callback gets either onResult with the text
 * or onError.
 */
package com.anythink.expressad.foundation.net.request;

import android.os.Handler;
import android.os.Looper;

import com.anythink.expressad.foundation.net.request.callback.StringResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads a URL's body off the main thread and hands it to the callback on the main looper.
 */
public final class StringRequest {

    private StringRequest() {
    }

    public static void get(final String url, final StringResultCallback callback) {
        // Created on the caller's thread but bound to the main looper, so the callback runs there
        // whichever thread called get.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = read(url);
                } catch (IOException e) {
                    // Any IOException becomes null and so leads to onError, including the one
                    // HttpURLConnection raises for an error status such as 404.
                    body = null;
                }
                final String result = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onError();
                        } else {
                            callback.onResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // An empty 200 body yields an empty string, not null, so it reaches onResult rather
            // than onError.
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }
}
