package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK's interstitial callback of the same name.
 */
public interface OnAdClosed {
    void onAdClosed();
}
