/* Stand-in for the ad service's reward load listener: a(String) loaded, b(String) failed. */
package com.mbridge.msdk.reward.adapter;

public interface b_2 {
    void a(String unitId);

    void b(String unitId);

    void a();
}
