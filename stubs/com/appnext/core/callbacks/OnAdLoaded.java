package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

/**
 * Stand-in for the Appnext SDK's interstitial callback of the same name.
 */
public interface OnAdLoaded {
    void adLoaded(String placementId, AppnextAdCreativeType creativeType);
}
