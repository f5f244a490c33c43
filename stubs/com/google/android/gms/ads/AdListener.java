package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener. Every event is empty here; a provider overrides the
 * ones it reports.
 */
public abstract class AdListener {
    // An interstitial was dismissed
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    // An interstitial covers the screen
    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    // A click took the user out of the app, to the advertiser
    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }
}
