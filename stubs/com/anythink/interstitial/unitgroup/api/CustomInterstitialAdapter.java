/*
 * Stand-in for the mediation SDK's interstitial adapter base. The host sets mImpressListener
 * before it shows.
 */
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.BaseAdAdapter;

public abstract class CustomInterstitialAdapter extends BaseAdAdapter {

    public interface EventListener {
        void onInterstitialAdShow();

        void onInterstitialAdClose();

        void onInterstitialAdVideoError(String code, String message);
    }

    public EventListener mImpressListener;

    public abstract void show(Activity activity);

    public abstract boolean isAdReady();
}
