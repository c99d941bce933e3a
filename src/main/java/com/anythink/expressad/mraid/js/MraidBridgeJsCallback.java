/*
 * Receives a request's string result for a bridge: a non-empty result is stored on the bridge and
 * applied, and only then is the constructor's message saved under the bridge's tag.
 */
package com.anythink.expressad.mraid.js;

import android.text.TextUtils;

import com.anythink.expressad.foundation.cache.store.KeyValueStore;
import com.anythink.expressad.foundation.net.request.callback.StringResultCallback;

final class MraidBridgeJsCallback extends StringResultCallback {

    final MraidBridge owner;
    final String message;

    MraidBridgeJsCallback(final MraidBridge bridge, final String message) {
        this.owner = bridge;
        this.message = message;
    }

    @Override
    public final void onResult(final String jsSource) {
        // A null or empty result, like an error, leaves the bridge and the store untouched.
        if (!TextUtils.isEmpty(jsSource)) {
            this.owner.jsSource = jsSource;
            MraidBridge.applyJsSource(this.owner, jsSource);
            KeyValueStore.getInstance().put(MraidBridge.TAG, this.message);
        }
    }

    @Override
    public final void onError() {
    }
}
