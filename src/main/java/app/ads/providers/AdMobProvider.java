package app.ads.providers;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.h;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

/**
 * Wraps one banner and one interstitial; showAd and getAdView expect the matching load method to
 * have run first.
 */
public class AdMobProvider extends AdProvider {
    private h interstitialAd;
    private e bannerView;

    @Override
    public void loadBanner( Activity activity, final AdUnit adUnit)  {
        viewReady = false;
        bannerView = new e(activity);
        bannerView.setAdSize(d_2.j);
        bannerView.setAdUnitId(adUnit.getPlacementId());
        bannerView.setAdListener(new com.google.android.gms.ads.a_2(){
            @Override
            public void G() {
                super.G();
                // G() and e() both report onAdClicked.
                bannerListener.onAdClicked(adUnit);
            }

            @Override
            public void a(int i) {
                super.a(i);
                bannerListener.onAdFailedToLoad(adUnit);
            }

            @Override
            public void b() {
                super.b();
                bannerListener.onAdImpression(adUnit);
            }

            @Override
            public void c() {
                super.c();

            }

            @Override
            public void d() {
                super.d();
                // Set before notifying, so a listener that calls getAdView from onAdLoaded gets
                // the view.
                viewReady = true;
                bannerListener.onAdLoaded(adUnit);
            }

            @Override
            public void e() {
                super.e();
                bannerListener.onAdClicked(adUnit);
            }

            @Override
            public void a() {
                super.a();
                bannerListener.onAdLeftApplication(adUnit);
            }
        });

        com.google.android.gms.ads.c_2.a_2 requestBuilder = new com.google.android.gms.ads.c_2.a_2();
        requestBuilder.b("YOUR_TEST_DEVICE_ID");
        com.google.android.gms.ads.c_2 request = requestBuilder.a();
        bannerView.a(request);
    }

    @Override
    public void loadInterstitial( Activity activity, final AdUnit adUnit) {
        interstitialAd = new h(activity);
        interstitialAd.a(adUnit.getPlacementId());
        com.google.android.gms.ads.c_2 request = new com.google.android.gms.ads.c_2.a_2().a();
        interstitialAd.a(request);
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void G() {
                fullscreenListener.onAdClickedFullscreen(adUnit);
            }

            @Override
            public void a(int i) {
                super.a(i);
                // Load failures are reported as onAdFailedToShow, the same event used for display
                // errors.
                fullscreenListener.onAdFailedToShow(adUnit);
            }

            @Override
            public void d() {
                fullscreenListener.onAdPreloaded(adUnit);
            }

            @Override
            public void a() {
                fullscreenListener.onAdClosed(adUnit);
            }
        });
    }

    @Override
    public void showAd(AdUnit adUnit) {
        // onAdShown is reported as soon as b() returns, not from an ad callback.
        if (interstitialAd.a()) {
            interstitialAd.b();
            fullscreenListener.onAdShown(adUnit);
        } else {
            fullscreenListener.onAdShowFailed(adUnit);
        }
    }

    @Override
    public View getAdView(AdUnit adUnit) {
        // Each call while ready reports another impression; before the first load this returns
        // null.
        if (viewReady) {
            bannerListener.onAdImpression(adUnit);
            return bannerView;
        } else {
            bannerListener.onAdNotReady(adUnit);
            return null;
        }
    }
}
