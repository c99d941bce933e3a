package com.lemon.provider.mmy;

import static com.lemon.provider.AdEvents.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lemon.api.LemonApi;
import com.lemon.provider.AdEvents;
import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MmyAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdEvents events = new AdEvents();

    @Test
    public void bannerShowsAtTheTopForATopBannerPos() {
        // Reset because the last banner time is static, and a value left by another test could
        // fall within a limit time.
        LemonApi.mLastShowBannerTime = 0;
        Banner banner = new Banner();
        banner.loadCustomNetworkAd(activity, server("bannerPos", "BANNER_TOP", "limitTime", "30"), server());

        // The top position reads as 1 here and BOTTOM below reads as 0; the show also stamps the
        // last banner time, which is checked next.
        assertEquals(1, banner.mTopBannerAdResult.position);
        assertNotEquals(0, LemonApi.mLastShowBannerTime);
    }

    @Test
    public void bannerShowsNothingWhileOneIsShownOrWithinLimitTime() {
        LemonApi.mLastShowBannerTime = 0;
        Banner shown = new Banner();
        shown.loadCustomNetworkAd(activity, server("bannerPos", "BOTTOM"), server());
        BannerAdResult first = shown.mTopBannerAdResult;
        assertEquals(0, first.position);

        // A second load on a banner that already holds a result keeps the first result, even when
        // it asks for another position.
        shown.loadCustomNetworkAd(activity, server("bannerPos", "TOP"), server());
        assertSame(first, shown.mTopBannerAdResult);

        Banner capped = new Banner();
        // A new banner loaded within 30 seconds (limitTime is in seconds) of the last shown one
        // gets no result.
        capped.loadCustomNetworkAd(activity, server("limitTime", "30"), server());
        assertNull(capped.mTopBannerAdResult);

        // Moving the last time back by 30000 ms, that is 30 s, ends the limit, so the same capped
        // banner now shows.
        LemonApi.mLastShowBannerTime -= 30000;
        capped.loadCustomNetworkAd(activity, server("limitTime", "30"), server());
        assertNotNull(capped.mTopBannerAdResult);
    }

    @Test
    public void interstitialLoadsAndShows() {
        Interstitial interstitial = new Interstitial();
        interstitial.mLoadListener = events;
        interstitial.mImpressListener = events;
        interstitial.loadCustomNetworkAd(activity, server("lg_app_id", "app", "adType", "2"), server());
        assertTrue(interstitial.isAdReady());
        interstitial.show(activity);

        // The adType entry of the server map, "2", is kept as the int 2.
        assertEquals(2, interstitial.mAdType);
        assertEquals(Arrays.asList("onAdCacheLoaded", "onInterstitialAdShow", "onInterstitialAdClose"), events.calls);
    }

    @Test
    public void rewardedVideoLoadsAndShows() {
        RewardedVideo rewarded = new RewardedVideo();
        rewarded.mLoadListener = events;
        rewarded.mImpressionListener = events;
        rewarded.loadCustomNetworkAd(activity, server("lg_app_id", "app"), server());
        assertTrue(rewarded.isAdReady());
        rewarded.show(activity);

        assertEquals(Arrays.asList("onAdCacheLoaded", "onReward", "onRewardedVideoAdPlayEnd"), events.calls);
    }

    @Test
    public void showsThatTheServiceFailsAreReportedAsMinusOne() {
        Interstitial interstitial = new Interstitial();
        interstitial.mImpressListener = events;
        interstitial.loadCustomNetworkAd(activity, server("lg_app_id", "app"), server());
        interstitial.show(activity);
        events.calls.clear();
        // With no new load before it, this show fails; whatever code the service gave, the adapter
        // reports -1 and a message starting with code:.
        interstitial.show(activity);
        assertEquals(1, events.calls.size());
        assertTrue(events.calls.get(0).startsWith("onInterstitialAdVideoError -1 code:"));

        RewardedVideo rewarded = new RewardedVideo();
        rewarded.mImpressionListener = events;
        events.calls.clear();
        // Loaded with an empty server map, the rewarded show fails and is reported the same way,
        // as its single call.
        rewarded.loadCustomNetworkAd(activity, server(), server());
        rewarded.show(activity);
        assertEquals(1, events.calls.size());
        assertTrue(events.calls.get(0).startsWith("onRewardedVideoAdPlayFailed -1 code:"));
    }
}
