/*
 * Connects the Facebook Audience Network banner and interstitial to the common AdUnitEventListener
 * callbacks. The banner follows the same viewReady cycle as the other providers: cleared on load,
 * set on the load callback, and read by getAdView. For the interstitial, the listener is attached
 * before loadAd. onAdShown comes from the SDK's displayed callback rather than from showAd.
 */
package app.ads.providers;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

public class FacebookProvider extends AdProvider {
    private InterstitialAd interstitialAd;
    private AdView bannerView;

    @Override
    public void loadBanner(Activity activity, final AdUnit adUnit) {
        viewReady = false;
        // The placement id and a 50dp-high banner size go into the constructor, so a new view is
        // built for each load.
        bannerView = new AdView(activity, adUnit.getPlacementId(), AdSize.BANNER_HEIGHT_50);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                bannerListener.onAdClicked(adUnit);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                viewReady = true;
                bannerListener.onAdLoaded(adUnit);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                bannerListener.onAdFailedToLoad(adUnit);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        bannerView.loadAd();
    }

    @Override
    public void loadInterstitial(Activity activity, final AdUnit adUnit ) {
        interstitialAd = new InterstitialAd(activity, adUnit.getPlacementId());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                fullscreenListener.onAdShown(adUnit);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fullscreenListener.onAdClosed(adUnit);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any SDK error is reported as onAdFailedToShow, and the AdError itself is
                // dropped.
                fullscreenListener.onAdFailedToShow(adUnit);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fullscreenListener.onAdPreloaded(adUnit);
            }

            @Override
            public void onAdClicked(Ad ad) {
                fullscreenListener.onAdClickedFullscreen(adUnit);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public View getAdView(AdUnit adUnit) {
        // Returns null and sends onAdNotReady until the current banner has loaded.
        if (viewReady) {
            bannerListener.onAdImpression(adUnit);
            return bannerView;
        } else {
            bannerListener.onAdNotReady(adUnit);
            return null;
        }
    }

    @Override
    public void showAd(AdUnit adUnit) {
        // Unlike the other providers, this tolerates a missing interstitial: it reports
        // onAdShowFailed when loadInterstitial never ran or the ad has not loaded yet.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            fullscreenListener.onAdShowFailed(adUnit);
        }
    }
}
