/*
 * Receives ad lifecycle events from the providers' banner and fullscreen paths, each tagged with
 * the AdUnit it concerns.
 */
package app.ads.listeners;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

public interface AdUnitEventListener {
    void onAdLoaded(AdUnit adUnit);

    void onAdFailedToLoad(AdUnit adUnit);

    void onAdShown(AdUnit adUnit);

    void onAdShowFailed(AdUnit adUnit);

    void onAdClicked(AdUnit adUnit);

    void onAdClosed(AdUnit adUnit);

    void onAdLeftApplication(AdUnit adUnit);

    /**
     * Sent by getAdView when it returns null because no banner has loaded yet.
     */
    void onAdNotReady(AdUnit adUnit);

    void onAdClickedFullscreen(AdUnit adUnit);

    void onAdPreloaded(AdUnit adUnit);

    void onAdFailedToShow(AdUnit adUnit);

    void onAdImpression(AdUnit adUnit);

}
