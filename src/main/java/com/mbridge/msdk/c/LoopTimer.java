package com.mbridge.msdk.c;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.db.e;
import com.mbridge.msdk.foundation.db.g;
import com.mbridge.msdk.foundation.db.o;
import com.mbridge.msdk.foundation.entity.i;
import com.mbridge.msdk.foundation.tools.q;
import com.mbridge.msdk.reward.adapter.b_2;
import com.mbridge.msdk.reward.adapter.d;

import java.util.LinkedList;
import java.util.List;

/**
 * Singleton reached through getInstance(). It keeps two queues, of units tagged 94 and 287, and
 * loads their units one at a time via Handler messages.
 */
public final class LoopTimer {

    /**
     * Tick period in ms, set by start(long). The indices point at each queue's next unit.
     */
    private long interval;
    private boolean stopped = false;
    private LinkedList<i> primaryQueue = new LinkedList<>();
    private LinkedList<i> fallbackQueue = new LinkedList<>();
    private int primaryIndex = 0;
    private int fallbackIndex = 0;
    private o unitDao;
    private g database;
    private e loadDao;
    private com.mbridge.msdk.videocommon.d.a_2 settings;
    // what 1: periodic tick, what 2: load the next queued unit
    private Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message message) {
            synchronized (LoopTimer.this) {
                switch (message.what) {
                    case 1:
                        if (stopped) {
                            return;
                        } else {
                            // A new round starts only when neither queue is mid-pass. Both indices
                            // are then reset and one load is posted.
                            if (primaryQueue != null && primaryQueue.size() > 0 && primaryIndex != 0
                                    && primaryQueue.size() > primaryIndex) {
                                // first queue still in progress
                            } else if (fallbackQueue != null && fallbackQueue.size() > 0 && fallbackIndex != 0
                                    && fallbackQueue.size() != fallbackIndex) {
                                // second queue still in progress
                            } else {
                                fallbackIndex = 0;
                                primaryIndex = 0;
                                handler.sendMessage(handler.obtainMessage(2));
                            }
                            // The tick reschedules itself every interval ms until stopped is true.
                            sendMessageDelayed(obtainMessage(1), interval);
                        }
                        break;
                    case 2:
                        try {
                            // The primary queue is drained before the fallback queue. The index
                            // advances before loading, so a unit is tried at most once per pass.
                            // Once both are drained the pass is over, and units added since then
                            // wait for the next round.
                            if (primaryQueue != null && primaryQueue.size() > 0
                                    && primaryIndex < primaryQueue.size()) {
                                i mtgResource = primaryQueue.get(primaryIndex);
                                primaryIndex++;
                                if (shouldLoad(mtgResource)) {
                                    load(mtgResource.getUnitId(), mtgResource.getPlacementId(), false);
                                }
                            } else if (fallbackQueue != null && fallbackQueue.size() > 0
                                    && fallbackIndex < fallbackQueue.size()) {
                                i mtgResource = fallbackQueue.get(fallbackIndex);
                                fallbackIndex++;
                                if (shouldLoad(mtgResource)) {
                                    // true marks the unit as coming from the fallback queue.
                                    load(mtgResource.getUnitId(), mtgResource.getPlacementId(), true);
                                }
                            } else {
                                fallbackIndex = 0;
                                primaryIndex = 0;
                            }
                        } catch (Throwable e) {
                            q.e("LoopTimer", e.getMessage(), e);
                        }
                        break;
                }
            }
        }
    };


    static final class Holder {
        static LoopTimer instance = new LoopTimer();
    }

    private LoopTimer() {
    }

    public static LoopTimer getInstance() {
        return Holder.instance;
    }

    public final void start(long interval) {
        if (database == null) {
            database = g.getInstance(com.mbridge.msdk.foundation.controller.a_2.getInstance().getContext());
        }
        if (unitDao == null) {
            unitDao = o.create(database);
        }
        // The fallback queue is filled before the primary one. Each entry also goes through
        // addFallback or addPrimary, which only appends when the contains check fails.
        List<i> fallbacks = unitDao.getUnits(287);
        if (fallbacks != null) {
            fallbackQueue.addAll(fallbacks);

            for (i mtgResource : fallbacks) {
                addFallback(mtgResource.getUnitId(), mtgResource.getPlacementId());
            }
        }

        List<i> primaries = unitDao.getUnits(94);
        if (primaries != null) {
            primaryQueue.addAll(primaries);
            for (i mtgResource : primaries) {
                addPrimary(mtgResource.getUnitId(), mtgResource.getPlacementId());
            }
        }

        if (loadDao == null) {
            loadDao = e.create(database);
        }

        if (settings == null) {
            settings = com.mbridge.msdk.videocommon.d.b_2.getInstance().getSetting();
        }

        this.interval = interval;
        stopped = false;
        // The first tick comes after one full period, not immediately.
        handler.sendMessageDelayed(handler.obtainMessage(1), interval);
    }


    // Returns true when the unit should be loaded now; otherwise moves on to the next unit.
    private boolean shouldLoad(i mtgResource) {
        if (mtgResource == null || TextUtils.isEmpty(mtgResource.getPlacementId())) {
            return false;
        }

        String placementId = mtgResource.getPlacementId();

        try {
            if (loadDao == null) {
                // Without loadDao, every unit is loaded.
                return true;
            }
            long expireTime = 0;
            if (settings != null) {
                expireTime = settings.getExpireTime();
            }
            // Status 1 loads the unit. -1 drops it from its queue and passes it to unitDao.delete.
            // Any other status skips it.
            int status = loadDao.loadStatus(placementId, expireTime);
            if (status == 1) {
                return true;
            }
            if (status == -1) {
                if (!TextUtils.isEmpty(placementId)) {
                    if (primaryQueue != null && primaryQueue.contains(mtgResource)) {
                        primaryQueue.remove(mtgResource);
                    } else if (fallbackQueue != null && fallbackQueue.contains(mtgResource)) {
                        fallbackQueue.remove(mtgResource);
                    }
                    if (unitDao != null) {
                        unitDao.delete(placementId);
                    }
                }
            }
        } catch (Throwable e) {
            q.e("LoopTimer", e.getMessage(), e);
            // If the check throws, the unit is loaded anyway.
            return true;
        }

        try {
            // A skipped unit posts what 2 here so the chain goes on to the next unit.
            handler.sendMessage(handler.obtainMessage(2));
        } catch (Throwable e) {
            q.e("LoopTimer", e.getMessage(), e);
        }
        return false;
    }


    private void load(String unitId, String placementId, boolean isFallback) {
        try {
            Context context = com.mbridge.msdk.foundation.controller.a_2.getInstance().getContext();
            if (context == null) {
                handler.sendMessage(handler.obtainMessage(2));
                return;
            }


            // Each load gets a fresh adapter. Both result callbacks post what 2 and detach the
            // listener, so the next unit starts only after this one finishes.
            final d adapter = new d(context, unitId, placementId);

            adapter.b(isFallback);

            adapter.a(new b_2() {
                @Override
                public final void a(String s) {
                    handler.sendMessage(handler.obtainMessage(2));
                    adapter.a(null);
                }

                @Override
                public final void b(String s) {
                    handler.sendMessage(handler.obtainMessage(2));
                    adapter.a(null);
                }

                @Override
                public final void a() {

                }
            });

            adapter.a(1, 8000, false);
        } catch (Exception e) {
            q.e("LoopTimer", e.getMessage(), e);
            handler.sendMessage(handler.obtainMessage(2));
        }
    }


    /**
     * Appends to primaryQueue and, when unitDao exists, stores the unit with tag 94.
     */
    public final void addPrimary(String unitId, String unitPlaceHolder) {
        if (!primaryQueue.contains(new i(unitId, unitPlaceHolder, 94))) {
            primaryQueue.add(new i(unitId, unitPlaceHolder, 94));
            if (unitDao != null) {
                unitDao.insert(unitId, unitPlaceHolder, 94);
            }
        }
    }

    /**
     * Appends to fallbackQueue and, when unitDao exists, stores the unit with tag 287.
     */
    public final void addFallback(String unitId, String unitPlaceHolder) {
        if (!fallbackQueue.contains(new i(unitId, unitPlaceHolder, 287))) {
            fallbackQueue.add(new i(unitId, unitPlaceHolder, 287));
            if (unitDao != null) {
                unitDao.insert(unitId, unitPlaceHolder, 287);
            }
        }
    }
}
