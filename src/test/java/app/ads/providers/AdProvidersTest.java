/*
 * Runs the same three scenarios against each of the four providers, each created by reflection
 * from its class name. A dynamic proxy stands in for the listener and appends the name of every
 * callback it receives to events. The expected order is compared exactly. The scenarios idle the
 * main looper so that the providers' asynchronous answers are delivered, and the steps before each
 * idle show what must happen synchronously.
 */
package app.ads.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import app.ads.listeners.AdUnitEventListener;
import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

/** The same events, in the same order, from each of the four providers over its ad SDK. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdProvidersTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> providers() {
        // Each row is a class name in app.ads.providers; "{0}" puts it into the test's display
        // name.
        return Arrays.asList(new Object[][] {
            {"AdMobProvider"}, {"FacebookProvider"}, {"StartAppProvider"}, {"AppnextProvider"}});
    }

    private final String providerName;
    private final List<String> events = new ArrayList<>();
    private AdProvider provider;
    private Activity activity;

    public AdProvidersTest(String providerName) {
        this.providerName = providerName;
    }

    @Before
    public void setUp() throws Exception {
        // Requires a no-argument constructor on each provider class.
        provider = (AdProvider) Class.forName("app.ads.providers." + providerName).getDeclaredConstructor().newInstance();
        AdUnitEventListener listener = (AdUnitEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AdUnitEventListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        // The same proxy is set on both listener fields, so banner and fullscreen events land in
        // one ordered list.
        provider.bannerListener = listener;
        provider.fullscreenListener = listener;
        // setup() takes the activity through create, start and resume before it is handed to a
        // provider.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static AdUnit unit(String placementId) {
        // Only id and placementId appear in the JSON; every other AdUnit field is absent from it.
        return new Gson().fromJson("{\"id\":1,\"placementId\":\"" + placementId + "\"}", AdUnit.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLoadsThenGivesItsViewAndReportsClicks() {
        AdUnit unit = unit("banner-1");
        provider.loadBanner(activity, unit);
        // No event has been delivered yet, so the expected onAdNotReady comes before the idle lets
        // the load answer.
        assertNull(provider.getAdView(unit)); // the load answers later, not inside loadBanner
        idle();
        View banner = provider.getAdView(unit);
        banner.performClick();
        // onAdImpression is expected after the load and before the click.
        assertEquals(Arrays.asList("onAdNotReady", "onAdLoaded", "onAdImpression", "onAdClicked"), events);
        // A second getAdView must return the same view instance, not a new one.
        assertSame(banner, provider.getAdView(unit));
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        AdUnit unit = unit("interstitial-1");
        provider.loadInterstitial(activity, unit);
        // This show comes before the load has answered, which gives the first expected event,
        // onAdShowFailed.
        provider.showAd(unit);
        idle();
        provider.showAd(unit);
        idle();
        // onAdClosed arrives on the last idle with no user action, after the show that followed
        // the preload.
        assertEquals(Arrays.asList("onAdShowFailed", "onAdPreloaded", "onAdShown", "onAdClosed"), events);
    }

    @Test
    public void emptyPlacementIdFailsToLoad() {
        provider.loadBanner(activity, unit(""));
        provider.loadInterstitial(activity, unit(""));
        idle();
        // The interstitial's load failure is reported as onAdFailedToShow, not onAdFailedToLoad.
        assertEquals(Arrays.asList("onAdFailedToLoad", "onAdFailedToShow"), events);
    }
}
