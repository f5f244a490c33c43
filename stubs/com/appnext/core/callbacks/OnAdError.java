package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK's interstitial callback of the same name.
 */
public interface OnAdError {
    void adError(String error);
}
