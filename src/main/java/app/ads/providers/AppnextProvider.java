/*
 * Adapts the Appnext banner and interstitial SDK to the shared AdUnitEventListener events.
 * loadBanner creates a new BannerView and clears viewReady, then sets it again once the banner
 * reports loaded; getAdView then returns that view or null. loadInterstitial creates the
 * interstitial and attaches four callbacks. showAd displays it only when the SDK reports it
 * loaded. bannerListener and fullscreenListener must be set beforehand, as the callbacks use them
 * without checks.
 */
package app.ads.providers;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

public class AppnextProvider extends AdProvider {
    private BannerView bannerView;

    private Interstitial interstitialAd;

    @Override
    public void loadBanner( Activity activity, final AdUnit adUnit) {
        // Reset so that a ready flag left over from an earlier banner cannot make getAdView return
        // a view that is still loading.
        viewReady = false;
        bannerView = new BannerView(activity);
        bannerView.setPlacementId(adUnit.getPlacementId());
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.setBannerListener(new BannerListener(){
            @Override
            public void adImpression() {
                super.adImpression();
                // Impressions reach the listener both from this SDK callback and from each
                // getAdView call that returns the view.
                bannerListener.onAdImpression(adUnit);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                bannerListener.onAdClicked(adUnit);
            }

            @Override
            public void onAdLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(s, appnextAdCreativeType);
                // The flag is set before onAdLoaded so that getAdView already works inside that
                // callback.
                viewReady = true;
                bannerListener.onAdLoaded(adUnit);
            }

            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
                bannerListener.onAdFailedToLoad(adUnit);
            }
        });
        bannerView.loadAd(new BannerAdRequest());
    }

    @Override
    public void loadInterstitial( Activity activity, final AdUnit adUnit)  {

        interstitialAd = new Interstitial(activity, adUnit.getPlacementId());
        interstitialAd.loadAd();
        // Callbacks are attached after loadAd has started; any error the SDK reports here is
        // passed on as onAdFailedToShow.
        interstitialAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                fullscreenListener.onAdFailedToShow(adUnit);
            }
        });
        interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                fullscreenListener.onAdClosed(adUnit);
            }
        });
        interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                fullscreenListener.onAdClickedFullscreen(adUnit);
            }
        });
        interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                fullscreenListener.onAdPreloaded(adUnit);
            }
        });


    }

    @Override
    public View getAdView(AdUnit adUnit) {
        if (viewReady) {
            bannerListener.onAdImpression(adUnit);
            return bannerView;
        } else {
            bannerListener.onAdNotReady(adUnit);
            return null;
        }
    }

    @Override
    public void showAd(final AdUnit adUnit) {
        // Assumes loadInterstitial ran first. onAdShown is sent right after showAd returns rather
        // than from an SDK display callback, and an ad that is not loaded yields onAdShowFailed.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.showAd();
            fullscreenListener.onAdShown(adUnit);
        } else {
            fullscreenListener.onAdShowFailed(adUnit);
        }
    }
}
