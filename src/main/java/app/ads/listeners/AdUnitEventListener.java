package app.ads.listeners;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

/**
 * Every event carries the AdUnit it concerns; providers hold separate instances for banner and
 * fullscreen events.
 */
public interface AdUnitEventListener {
    void onAdLoaded(AdUnit adOOUnit);

    void onAdFailedToLoad(AdUnit adOOUnit);

    void onAdShown(AdUnit adOOUnit);

    void onAdShowFailed(AdUnit adOOUnit);

    void onAdClicked(AdUnit adOOUnit);

    void onAdClosed(AdUnit adOOUnit);

    void onAdLeftApplication(AdUnit adOOUnit);

    void onAdNotReady(AdUnit adOOUnit);

    void onAdClickedFullscreen(AdUnit adOOUnit);

    void onAdPreloaded(AdUnit adOOUnit);

    void onAdFailedToShow(AdUnit adOOUnit);

    void onAdImpression(AdUnit adOOUnit);

}
