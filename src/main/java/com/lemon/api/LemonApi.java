/*
 * Static fields hold the timing settings. fetchTimeFull and fetchTimeVideo each turn their count,
 * start and interval into a repeating main-looper schedule of ad shows, replacing any pending
 * schedule of the same kind.
 */
package com.lemon.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lemon.utils.ALog;
import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;

/**
 * Settings that the timing adapters carry in from the server, in milliseconds, and the timed
 * shows that they start.
 */
public class LemonApi {
    public static long mLastShowBannerTime = 0;

    public static int mReadyTime = 0;

    public static int mInterShowCount = 0;
    public static int mInterIntervalTime = 0;
    public static int mInterStartTiming = 0;

    public static int mRewardShowCount = 0;
    public static int mRewardIntervalTime = 0;
    public static int mRewardStartTiming = 0;

    /**
     * All shows run on the main looper, and the two Runnable fields keep each kind's latest
     * schedule so it can be cancelled.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Runnable sTimeFull;
    private static Runnable sTimeVideo;

    public static void fetchTimeFull(Context context) {
        // The interstitial schedule passes amount 4 to showAd, while the reward schedule passes 0.
        sTimeFull = schedule(sTimeFull, mInterShowCount, mInterStartTiming, mInterIntervalTime, "inter", 4);
    }

    public static void fetchTimeVideo(Context context) {
        sTimeVideo = schedule(sTimeVideo, mRewardShowCount, mRewardStartTiming, mRewardIntervalTime, "reward", 0);
    }

    /**
     * Replaces the running schedule with count shows, the first after startTime ms, then one each
     * interval ms. Each preloads type 4 and shows it as the mmy adapters do.
     */
    private static Runnable schedule(Runnable running, final int count, int startTime, final int interval,
                                     final String name, final int amount) {
        // Removing the old runnable drops its pending next show, so a second fetch of the same
        // kind does not add a parallel schedule.
        if (running != null) {
            sHandler.removeCallbacks(running);
        }
        Runnable show = new Runnable() {
            // This counter belongs to one runnable, so each new schedule starts again from zero.
            private int mShown = 0;

            @Override
            public void run() {
                VGameAd.getAdService().preLoadAd(4);
                VGameAd.getAdService().showAd(4, name, 1, amount, "tips", new IAdListener() {
                    @Override
                    public void onError(int code, String error) {
                        ALog.e("定时展示失败 " + name + " code:" + code + " msg:" + error);
                    }

                    @Override
                    public void onSuccess(int rewardAdType, String adUnitId, int rewardName, int rewardAmount, String extra) {
                        ALog.e("定时展示成功 " + name);
                    }
                });
                // For example, with count 2 the first run makes mShown 1 and reposts after
                // interval ms, and the second run makes it 2 and stops.
                if (++mShown < count) {
                    sHandler.postDelayed(this, interval);
                }
            }
        };
        // With count 0 or less nothing is posted, but the runnable is still returned so that a
        // later fetch can remove it harmlessly.
        if (count > 0) {
            sHandler.postDelayed(show, startTime);
        }
        return show;
    }
}
