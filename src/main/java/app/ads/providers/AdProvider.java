package app.ads.providers;

import android.app.Activity;
import android.view.View;

import app.ads.listeners.AdUnitEventListener;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

/**
 * Both listeners must be set before loading, since subclasses call them without null checks.
 */
public abstract class AdProvider {

    /**
     * Set true by subclasses when a banner loads; cleared when a new banner load starts.
     */
    protected boolean viewReady = false;
    public AdUnitEventListener fullscreenListener = null;
    public AdUnitEventListener bannerListener = null;

    public abstract void loadBanner( Activity activity, AdUnit adUnit);

    public abstract void loadInterstitial( Activity activity, AdUnit adUnit);

    public abstract View getAdView(AdUnit adUnit);

    public abstract void showAd(AdUnit adUnit);
}
