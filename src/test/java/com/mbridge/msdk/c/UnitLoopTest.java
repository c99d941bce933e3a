package com.mbridge.msdk.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mbridge.msdk.foundation.db.e;
import com.mbridge.msdk.foundation.db.g;
import com.mbridge.msdk.foundation.db.o;
import com.mbridge.msdk.foundation.entity.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnitLoopTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the main looper forward by millis, then returns every load logged since the test began,
     * not only the loads from this step.
     */
    private static List<String> loadsAfter(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        List<String> loads = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("RewardAdapter")) {
            loads.add(log.msg);
        }
        return loads;
    }

    /**
     * Reads one of the loop's private queue lists by reflection, given the field name.
     */
    private static List<?> queue(LoopTimer loop, String name) throws ReflectiveOperationException {
        Field field = LoopTimer.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<?>) field.get(loop);
    }

    @Test
    public void startedLoopLoadsEachQueuedUnitOncePrimaryBeforeFallback() throws Exception {
        com.mbridge.msdk.foundation.controller.a_2.getInstance().setContext(context);
        LoopTimer loop = LoopTimer.getInstance();
        // The fallback unit is added first yet loads second; nothing runs until the full 1000 ms
        // period has passed, and 5000 ms more bring no repeat.
        loop.addFallback("d-unit", "d-place");
        loop.addPrimary("c-unit", "c-place");
        loop.start(1000);

        assertEquals(Arrays.asList(), loadsAfter(999));
        List<String> loads = Arrays.asList("load c-unit c-place", "load d-unit d-place fallback");
        assertEquals(loads, loadsAfter(1));
        assertEquals(loads, loadsAfter(5000));

        // Units the queues hold already are not added twice; a new one loads in the next round.
        loop.addPrimary("c-unit", "c-place");
        loop.addFallback("d-unit", "d-place");
        loop.addPrimary("later-unit", "later-place");
        // The repeats were dropped: the primary queue holds c-unit and later-unit, and the
        // fallback queue holds d-unit alone.
        assertEquals(Arrays.asList(2, 1), Arrays.asList(queue(loop, "primaryQueue").size(), queue(loop, "fallbackQueue").size()));
        assertEquals("load later-unit later-place", loadsAfter(1000).get(2));
        // Only the unit added after start is read back, together with its placement.
        List<i> stored = o.create(g.getInstance(context)).getUnits(94);
        assertEquals(1, stored.size());
        assertEquals("later-unit", stored.get(0).getUnitId());
        assertEquals("later-place", stored.get(0).getPlacementId());
    }

    @Test
    public void unitIsLetThroughOncePerExpiry() {
        e loads = e.create(g.getInstance(context));
        // The first check of a unit gives 1 and a repeat within 60000 ms gives 0; another id gives
        // 1 on its own, and an expiry of 0 lets the same unit through again.
        assertEquals(1, loads.loadStatus("unit", 60000));
        assertEquals(0, loads.loadStatus("unit", 60000));
        assertEquals(1, loads.loadStatus("other", 60000));
        assertEquals(1, loads.loadStatus("unit", 0));
    }
}
