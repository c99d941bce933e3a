/*
 * Stand-in for the mediation SDK, the host that creates the adapters and calls them: what its
 * custom adapter bases share. The host sets mLoadListener before it loads.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class BaseAdAdapter {

    public interface LoadListener {
        void onAdCacheLoaded();

        void onAdLoadError(String code, String message);
    }

    public LoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> server, Map<String, Object> local);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkPlacementId();
}
