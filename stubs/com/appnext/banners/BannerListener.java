package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

/**
 * Stand-in for the Appnext SDK's banner listener: every event is empty here; a provider overrides
 * the ones it reports.
 */
public class BannerListener {
    public void adImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded(String placementId, AppnextAdCreativeType creativeType) {
    }

    public void onError(AppnextError error) {
    }
}
