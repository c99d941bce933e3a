/*
 * Stand-in for the mediation SDK's banner adapter base: the host takes the view to show from
 * getBannerView.
 */
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.BaseAdAdapter;

public abstract class CustomBannerAdapter extends BaseAdAdapter {

    public abstract View getBannerView();
}
