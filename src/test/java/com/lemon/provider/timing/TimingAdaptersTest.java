/*
 * Checks the timing adapters: a load reports no ad to the host but stores its server settings in
 * static LemonApi fields, with seconds turned into milliseconds, and the banner position in shared
 * preferences, then schedules timed shows on the main looper. Tests advance the looper's clock and
 * count the success logs of timed shows.
 */
package com.lemon.provider.timing;

import static com.lemon.provider.AdEvents.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lemon.api.LemonApi;
import com.lemon.common.ads.Banner;
import com.lemon.provider.AdEvents;
import com.lemon.provider.mmy.MmyAdUtils;
import com.lemon.utils.ALog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TimingAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdEvents events = new AdEvents();

    @Before
    public void setUp() {
        MmyAdUtils.init(context, "app");
        // These counters and timings are static, so they are zeroed to keep one test's schedule
        // out of the next.
        LemonApi.mInterShowCount = LemonApi.mRewardShowCount = 0;
        LemonApi.mRewardIntervalTime = LemonApi.mRewardStartTiming = 0;
    }

    private static long timedShowsAfter(long seconds) {
        // Counts are cumulative over the test: the log keeps every line since the test began, and
        // each call only adds seconds to the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return ShadowLog.getLogsForTag(ALog.TAG).stream().filter(log -> log.msg.startsWith("定时展示成功")).count();
    }

    @Test
    public void timingInterstitialStoresItsSettingsAndShowsShowCountAds() {
        TimingInterstitial interstitial = new TimingInterstitial();
        interstitial.mLoadListener = events;
        interstitial.loadCustomNetworkAd(context, server("bannerPos", "TOP", "readyTime", "5", "isFull", "1",
                "showInterval", "10", "showTime", "3", "showCount", "2"), server());

        assertEquals(Arrays.asList("onAdLoadError -1 no ad"), events.calls);
        assertEquals("TOP", context.getSharedPreferences(Banner.PREFS, Context.MODE_PRIVATE)
                .getString(Banner.KEY_BANNER_POS, null));
        assertEquals(5000, LemonApi.mReadyTime);
        assertEquals(10000, LemonApi.mInterIntervalTime);
        assertEquals(3000, LemonApi.mInterStartTiming);
        assertEquals(2, LemonApi.mInterShowCount);
        // With showTime 3 the first show comes at 3 s: none after 2 s, one after 3 s; the next
        // comes 10 s (showInterval) later, and showCount 2 caps the total at two however long the
        // clock runs.
        assertEquals(0, timedShowsAfter(2));
        assertEquals(1, timedShowsAfter(1));
        assertEquals(2, timedShowsAfter(100));
    }

    @Test
    public void timingRewardedShowsOnTheSettingsOfTheSameLoad() {
        TimingRewarded rewarded = new TimingRewarded();
        rewarded.mLoadListener = events;
        rewarded.loadCustomNetworkAd(context, server("showCount", "3", "showInterval", "4", "showTime", "1"), server());

        assertEquals(Arrays.asList("onAdLoadError -1 no ad"), events.calls);
        assertEquals(3, LemonApi.mRewardShowCount);
        assertEquals(4000, LemonApi.mRewardIntervalTime);
        assertEquals(1000, LemonApi.mRewardStartTiming);
        // showTime 1 gives a show at 1 s, showInterval 4 gives the second at 5 s, and showCount 3
        // stops at three; the rewarded load needs no isFull.
        assertEquals(1, timedShowsAfter(1));
        assertEquals(2, timedShowsAfter(4));
        assertEquals(3, timedShowsAfter(100));
    }

    @Test
    public void timingInterstitialWithoutIsFullStartsNothing() {
        TimingInterstitial interstitial = new TimingInterstitial();
        // Without isFull set to 1 the settings are still stored, but no timed show ever starts.
        interstitial.loadCustomNetworkAd(context, server("showInterval", "1", "showTime", "1", "showCount", "4"), server());

        assertEquals(4, LemonApi.mInterShowCount);
        assertEquals(1000, LemonApi.mInterStartTiming);
        assertEquals(0, timedShowsAfter(100));
    }
}
