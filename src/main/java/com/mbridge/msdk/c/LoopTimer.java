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
 * Singleton reached through a(). It keeps two queues, c (entries tagged 94) and d (entries
 * tagged 287), and loads their units one at a time via Handler messages.
 */
public final class LoopTimer {

    /**
     * Tick period in ms, set by a(long). e_3 and f are the next indices into c and d; b stops the
     * ticking when true.
     */
    private long a;
    private boolean b = false;
    private LinkedList<i> c = new LinkedList<>();
    private LinkedList<i> d = new LinkedList<>();
    private int e_3 = 0;
    private int f = 0;
    private o i;
    private g j;
    private e g_3;
    private com.mbridge.msdk.videocommon.d.a_2 h;
    // what 1: periodic tick, what 2: load the next queued unit
    private Handler k = new Handler() {

        @Override
        public final void handleMessage(Message message) {
            synchronized (LoopTimer.this) {
                switch (message.what) {
                    case 1:
                        if (b) {
                            return;
                        } else {
                            // A new round starts only when neither queue is mid-pass. Both indices
                            // are then reset and one load is posted.
                            if (c != null && c.size() > 0 && e_3 != 0 && c.size() > e_3) {
                                // first queue still in progress
                            } else if (d != null && d.size() > 0 && f != 0 && d.size() != f) {
                                // second queue still in progress
                            } else {
                                f = 0;
                                e_3 = 0;
                                k.sendMessage(k.obtainMessage(2));
                            }
                            // The tick reschedules itself every a ms until b is true.
                            sendMessageDelayed(obtainMessage(1), a);
                        }
                        break;
                    case 2:
                        try {
                            // c is drained before d. The index advances before loading, so a unit
                            // is tried at most once per pass. Once both are drained the pass is
                            // over, and units added since then wait for the next round.
                            if (c != null && c.size() > 0 && e_3 < c.size()) {
                                i mtgResource = c.get(e_3);
                                e_3++;
                                boolean shouldLoad = a(mtgResource);
                                if (shouldLoad) {
                                    a(mtgResource.b(), mtgResource.a(), false);
                                }
                            } else if (d != null && d.size() > 0 && f < d.size()) {
                                i mtgResource = d.get(f);
                                f++;
                                boolean shouldLoad = a(mtgResource);
                                if (shouldLoad) {
                                    // true marks the unit as coming from the d queue.
                                    a(mtgResource.b(), mtgResource.a(), true);
                                }
                            } else {
                                f = 0;
                                e_3 = 0;
                            }
                        } catch (Throwable e) {
                            q.a("LoopTimer", e.getMessage(), e);
                        }
                        break;
                }
            }
        }
    };


    static final class a_3 {
        static LoopTimer a = new LoopTimer();
    }

    private LoopTimer() {
    }

    public static LoopTimer a() {
        return a_3.a;
    }

    public final void a(long parInterval) {
        if (j == null) {
            j = g.a(com.mbridge.msdk.foundation.controller.a_2.e().g());
        }
        if (i == null) {
            i = o.a(j);
        }
        // d is filled before c. Each entry also goes through b or a, which only appends when the
        // contains check fails.
        List<i> fallbacks = i.a(287);
        if (fallbacks != null) {
            d.addAll(fallbacks);

            for (i mtgResource : fallbacks) {
                b(mtgResource.b(), mtgResource.a());
            }
        }

        List<i> primaries = i.a(94);
        if (primaries != null) {
            c.addAll(primaries);
            for (i mtgResource : primaries) {
                a(mtgResource.b(), mtgResource.a());
            }
        }

        if (g_3 == null) {
            g_3 = e.a(j);
        }

        if (h == null) {
            h = com.mbridge.msdk.videocommon.d.b_2.a().b();
        }

        a = parInterval;
        b = false;
        // The first tick comes after one full period, not immediately.
        k.sendMessageDelayed(k.obtainMessage(1), a);
    }


    // Returns true when the unit should be loaded now; otherwise moves on to the next unit.
    private boolean a(i mtgResource) {
        if (mtgResource == null || TextUtils.isEmpty(mtgResource.a())) {
            return false;
        }

        String unitId = mtgResource.a();

        try {
            if (g_3 == null) {
                // Without g_3, every unit is loaded.
                return true;
            }
            long expireTime = 0;
            if (h != null) {
                expireTime = h.d();
            }
            // Status 1 loads the unit. -1 drops it from its queue and passes it to i.a. Any other
            // status skips it.
            int status = g_3.a(unitId, expireTime);
            if (status == 1) {
                return true;
            }
            if (status == -1) {
                if (!TextUtils.isEmpty(unitId)) {
                    if (c != null && c.contains(mtgResource)) {
                        c.remove(mtgResource);
                    } else if (d != null && d.contains(mtgResource)) {
                        d.remove(mtgResource);
                    }
                    if (i != null) {
                        i.a(unitId);
                    }
                }
            }
        } catch (Throwable e) {
            q.a("LoopTimer", e.getMessage(), e);
            // If the check throws, the unit is loaded anyway.
            return true;
        }

        try {
            // A skipped unit posts what 2 here so the chain goes on to the next unit.
            k.sendMessage(k.obtainMessage(2));
        } catch (Throwable e) {
            q.a("LoopTimer", e.getMessage(), e);
        }
        return false;
    }


    private void a(String unitId, String placementId, boolean isFallback) {
        try {
            Context context = com.mbridge.msdk.foundation.controller.a_2.e().g();
            if (context == null) {
                k.sendMessage(k.obtainMessage(2));
                return;
            }


            // Each load gets a fresh adapter. Both result callbacks post what 2 and detach the
            // listener, so the next unit starts only after this one finishes.
            final d adapter = new d(context, unitId, placementId);

            adapter.b(isFallback);

            adapter.a(new b_2() {
                @Override
                public final void a(String s) {
                    LoopTimer.this.k.sendMessage(LoopTimer.this.k.obtainMessage(2));
                    adapter.a(null);
                }

                @Override
                public final void b(String s) {
                    LoopTimer.this.k.sendMessage(LoopTimer.this.k.obtainMessage(2));
                    adapter.a(null);
                }

                @Override
                public final void a() {

                }
            });

            adapter.a(1, 8000, false);
        } catch (Exception e) {
            q.a("LoopTimer", e.getMessage(), e);
            k.sendMessage(k.obtainMessage(2));
        }
    }


    /**
     * Appends to c and, when i exists, stores the unit with tag 94.
     */
    public final void a(String unitId, String unitPlaceHolder) {
        if (!c.contains(new i(unitId, unitPlaceHolder, 94))) {
            c.add(new i(unitId, unitPlaceHolder, 94));
            if (i != null) {
                i.a(unitId, unitPlaceHolder, 94);
            }
        }
    }

    /**
     * Appends to d and, when i exists, stores the unit with tag 287.
     */
    public final void b(String unitId, String unitPlaceHolder) {
        if (!d.contains(new i(unitId, unitPlaceHolder, 287))) {
            d.add(new i(unitId, unitPlaceHolder, 287));
            if (i != null) {
                i.a(unitId, unitPlaceHolder, 287);
            }
        }
    }
}
