/*
 * Receives a request's string result for a controller: a non-empty result is set on it and
 * applied, and only after that is the message saved under the controller's tag.
 */
package com.anythink.expressad.mraid.js;

import android.text.TextUtils;

import com.anythink.expressad.foundation.cache.store.KeyValueStore;
import com.anythink.expressad.foundation.net.request.callback.StringResultCallback;

final class MraidControllerJsCallback extends StringResultCallback {
	MraidControllerJsCallback(final MraidController controller, final String message) {
		this.owner = controller;
		this.message = message;
	}

	@Override
	public final void onResult(final String source) {
		if (!TextUtils.isEmpty(source)) {
			this.owner.jsSource = source;
			MraidController.applyJsSource(this.owner, source);
			KeyValueStore.getInstance().put(MraidController.TAG, this.message);
		}
	}

	/**
	 * Failures are ignored, so the controller's current source and stored entry stay unchanged.
	 */
	@Override
	public final void onError() {
	}

	final MraidController owner;

	final String message;
}
