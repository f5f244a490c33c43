/*
 * Drives the StartApp SDK for a banner and a fullscreen ad and forwards its events to the shared
 * AdUnitEventListener callbacks. Both load paths initialise the SDK with the unit's placement id
 * and disable the splash before creating an ad, so neither depends on the other having run. Banner
 * readiness follows the viewReady flag that getAdView reads. The fullscreen display callbacks are
 * only attached when showAd runs.
 */
package app.ads.providers;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

public class StartAppProvider extends AdProvider {
    private Banner bannerView;
    private StartAppAd fullscreenAd;

    @Override
    public void loadBanner(Activity activity, final AdUnit adUnit) {
        viewReady = false;
        // The placement id is given to the SDK initialisation, not to the Banner itself.
        StartAppSDK.init(activity, adUnit.getPlacementId(), true);
        StartAppAd.disableSplash();
        bannerView = new Banner(activity);
        // The banner listener has no impression callback, so impressions come only from getAdView.
        bannerView.setBannerListener(new BannerListener(){
            @Override
            public void onReceiveAd(View view) {
                viewReady = true;
                bannerListener.onAdLoaded(adUnit);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                bannerListener.onAdFailedToLoad(adUnit);
            }

            @Override
            public void onClick(View view) {
                bannerListener.onAdClicked(adUnit);
            }
        });
        bannerView.loadAd();
    }

    @Override
    public void loadInterstitial(Activity activity, final AdUnit adUnit)  {
        StartAppSDK.init(activity, adUnit.getPlacementId(), false);
        StartAppAd.disableSplash();
        fullscreenAd = new StartAppAd(activity);
        // Load callbacks are passed straight to loadAd, and a failed load is reported as
        // onAdFailedToShow.
        fullscreenAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                fullscreenListener.onAdPreloaded(adUnit);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                fullscreenListener.onAdFailedToShow(adUnit);
            }
        });
    }

    @Override
    public void showAd(final AdUnit adUnit) {
        // fullscreenAd exists only after loadInterstitial. The closed, shown, clicked and
        // not-displayed events are wired here on each show call, so they reach fullscreenListener
        // only for ads shown through this method.
        if (fullscreenAd.isReady()) {
            fullscreenAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    fullscreenListener.onAdClosed(adUnit);
                }

                @Override
                public void adDisplayed(Ad ad) {
                    fullscreenListener.onAdShown(adUnit);
                }

                @Override
                public void adClicked(Ad ad) {
                    fullscreenListener.onAdClickedFullscreen(adUnit);
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    fullscreenListener.onAdFailedToShow(adUnit);
                }
            });
        } else {
            fullscreenListener.onAdShowFailed(adUnit);
        }
    }

    @Override
    public View getAdView(AdUnit adUnit) {
        // Same readiness rule as the other providers: returns null with onAdNotReady before
        // onReceiveAd, and otherwise returns the banner along with an impression event.
        if (viewReady) {
            bannerListener.onAdImpression(adUnit);
            return bannerView;
        } else {
            bannerListener.onAdNotReady(adUnit);
            return null;
        }
    }
}
