package com.anythink.expressad.foundation.net.request.callback;

/**
 * Gets the body of a request as text, or onError when the request fails. Both are called on the
 * main looper.
 */
public abstract class StringResultCallback {

    public abstract void onResult(String result);

    public abstract void onError();
}
