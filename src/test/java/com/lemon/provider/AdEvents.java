/*
 * Stands in for the host's listeners in the adapter tests: each load, interstitial and
 * rewarded-video callback appends one string to calls, so a test can check the whole order of
 * callbacks with a single list compare. server builds the string map that a load reads its
 * settings from.
 */
package com.lemon.provider;

import com.anythink.core.api.BaseAdAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The host's side: the server maps it loads with, and listeners that keep each callback in order. */
public class AdEvents implements BaseAdAdapter.LoadListener, CustomInterstitialAdapter.EventListener,
        CustomRewardVideoAdapter.EventListener {
    /**
     * One entry per callback, in arrival order; error entries join the callback name, code and
     * message with spaces, e.g. "onAdLoadError -1 no ad".
     */
    public final List<String> calls = new ArrayList<>();

    /** The server map that the mediation SDK hands to a load. */
    public static Map<String, Object> server(String... keysAndValues) {
        Map<String, Object> server = new HashMap<>();
        // Arguments come as key, value pairs: an odd count throws ArrayIndexOutOfBoundsException
        // on the last key, and a repeated key keeps its later value.
        for (int n = 0; n < keysAndValues.length; n += 2) {
            server.put(keysAndValues[n], keysAndValues[n + 1]);
        }
        return server;
    }

    @Override
    public void onAdCacheLoaded() {
        calls.add("onAdCacheLoaded");
    }

    @Override
    public void onAdLoadError(String code, String message) {
        calls.add("onAdLoadError " + code + " " + message);
    }

    @Override
    public void onInterstitialAdShow() {
        calls.add("onInterstitialAdShow");
    }

    @Override
    public void onInterstitialAdClose() {
        calls.add("onInterstitialAdClose");
    }

    @Override
    public void onInterstitialAdVideoError(String code, String message) {
        calls.add("onInterstitialAdVideoError " + code + " " + message);
    }

    @Override
    public void onReward() {
        calls.add("onReward");
    }

    @Override
    public void onRewardedVideoAdPlayEnd() {
        calls.add("onRewardedVideoAdPlayEnd");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(String code, String message) {
        calls.add("onRewardedVideoAdPlayFailed " + code + " " + message);
    }
}
