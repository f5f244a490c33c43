/*
 * Wraps the Google Mobile Ads banner and interstitial so their callbacks reach the shared
 * AdUnitEventListener interface. loadBanner builds a fresh AdView and clears viewReady. Its load
 * callback sets viewReady, which getAdView reads to return either the view or null.
 * loadInterstitial creates and starts an interstitial that showAd later displays. Both listener
 * fields from AdProvider must be set before any load, since the callbacks, showAd and getAdView
 * dereference them without checks.
 */
package app.ads.providers;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

public class AdMobProvider extends AdProvider {
    private InterstitialAd interstitialAd;
    private AdView bannerView;

    @Override
    public void loadBanner( Activity activity, final AdUnit adUnit)  {
        // Cleared first so getAdView returns null until this new request reports loaded, even if
        // an earlier banner was ready.
        viewReady = false;
        bannerView = new AdView(activity);
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdUnitId(adUnit.getPlacementId());
        bannerView.setAdListener(new AdListener(){
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // onAdClicked and onAdLeftApplication both report onAdClicked.
                bannerListener.onAdClicked(adUnit);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bannerListener.onAdFailedToLoad(adUnit);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                bannerListener.onAdImpression(adUnit);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Set before notifying, so a listener that calls getAdView from onAdLoaded already
                // gets the view.
                viewReady = true;
                bannerListener.onAdLoaded(adUnit);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                bannerListener.onAdClicked(adUnit);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A closed banner overlay is reported to the listener as onAdLeftApplication.
                bannerListener.onAdLeftApplication(adUnit);
            }
        });

        AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        bannerView.loadAd(request);
    }

    @Override
    public void loadInterstitial( Activity activity, final AdUnit adUnit) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnit.getPlacementId());
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                fullscreenListener.onAdClickedFullscreen(adUnit);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A load failure is reported as onAdFailedToShow, and the error code is not passed
                // on.
                fullscreenListener.onAdFailedToShow(adUnit);
            }

            @Override
            public void onAdLoaded() {
                fullscreenListener.onAdPreloaded(adUnit);
            }

            @Override
            public void onAdClosed() {
                fullscreenListener.onAdClosed(adUnit);
            }
        });
    }

    /**
     * Needs loadInterstitial to have run first, since interstitialAd is used without a null check;
     * when nothing is loaded yet, the listener gets onAdShowFailed instead.
     */
    @Override
    public void showAd(AdUnit adUnit) {
        // onAdShown is reported as soon as show() returns, not from an ad callback.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            fullscreenListener.onAdShown(adUnit);
        } else {
            fullscreenListener.onAdShowFailed(adUnit);
        }
    }

    @Override
    public View getAdView(AdUnit adUnit) {
        // Every successful call counts as an impression, so calling getAdView twice reports two
        // impressions. Before a load finishes it returns null, which the caller must handle.
        if (viewReady) {
            bannerListener.onAdImpression(adUnit);
            return bannerView;
        } else {
            bannerListener.onAdNotReady(adUnit);
            return null;
        }
    }
}
