/*
 * Builds the main screen from configuration.json in the app's assets. onCreate parses it once with
 * Gson, fills a pager with the channels, and makes one provider for the first banner unit and one
 * for the first interstitial unit. The configuration must be read before the pager and the
 * providers are built. This activity is the listener for every ad event and records each event as
 * a state on the AdUnit. onAdLoaded puts the banner's view into bannerContainer, and a channel
 * selection shows the interstitial and then opens the channel's URL.
 */
package pl.dalvotec.champions.tv.league.online;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import app.ads.listeners.AdUnitEventListener;
import app.ads.providers.AdMobProvider;
import app.ads.providers.AdNetwork;
import app.ads.providers.AdProvider;
import app.ads.providers.AppnextProvider;
import app.ads.providers.FacebookProvider;
import app.ads.providers.StartAppProvider;
import app.ui.channels.ChannelListFragment;
import app.ui.channels.ChannelPagerAdapter;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;
import pl.dalvotec.champions.tv.league.online.datamodel.AdUnitState;
import pl.dalvotec.champions.tv.league.online.datamodel.Channel;
import pl.dalvotec.champions.tv.league.online.datamodel.ConfigurationJson;

/**
 * Shows the configuration's channels in a pager, its first banner unit below them and its first
 * interstitial unit when a channel is selected.
 */
public class MainActivity extends FragmentActivity
        implements ChannelListFragment.OnChannelSelectedListener, AdUnitEventListener {

    private ConfigurationJson configuration;
    private AdProvider bannerProvider;
    private AdProvider interstitialProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The asset is decoded as UTF-8 and closed by try-with-resources. A read failure is
        // rethrown unchecked, so the activity cannot start without a configuration.
        try (Reader reader = new InputStreamReader(getAssets().open("configuration.json"), "UTF-8")) {
            configuration = new Gson().fromJson(reader, ConfigurationJson.class);
        } catch (IOException e) {
            throw new RuntimeException("configuration.json could not be read", e);
        }
        // new Channel[0] only supplies the element type; toArray returns an array sized to the
        // list.
        Channel[] channels = configuration.getChannels().toArray(new Channel[0]);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ChannelPagerAdapter(getSupportFragmentManager(), 1, channels));

        // Only the first banner unit is loaded; any further units in the list are never loaded.
        AdUnit banner = configuration.getBanners().get(0);
        // The field is set before loadBanner runs, so onAdLoaded can already use bannerProvider
        // when the load answers.
        bannerProvider = createProvider(banner);
        if (bannerProvider != null) {
            bannerProvider.loadBanner(this, banner);
        }
        AdUnit interstitial = configuration.getInterstitials().get(0);
        interstitialProvider = createProvider(interstitial);
        if (interstitialProvider != null) {
            interstitialProvider.loadInterstitial(this, interstitial);
        }
    }

    /**
     * The tests read the channel list and the units' states through this.
     */
    public ConfigurationJson getConfiguration() {
        return configuration;
    }

    // The provider of the unit's network, with this activity as both listeners; null for networks
    // that have none.
    private AdProvider createProvider(AdUnit adUnit) {
        AdProvider provider;
        // valueOf needs the exact constant name and throws IllegalArgumentException for any other
        // string.
        switch (AdNetwork.valueOf(adUnit.getNetworkType())) {
            case ADMOB:
                provider = new AdMobProvider();
                break;
            case FACEBOOK:
                provider = new FacebookProvider();
                break;
            case STARTAPP:
                provider = new StartAppProvider();
                break;
            case APPNEXT:
                provider = new AppnextProvider();
                break;
            default:
                return null;
        }
        // Both providers report to the same handlers below, which tell events apart only by the
        // AdUnit passed in.
        provider.bannerListener = this;
        provider.fullscreenListener = this;
        return provider;
    }

    @Override
    public void onChannelSelected(Channel channel) {
        if (interstitialProvider != null) {
            // The unit is looked up again from the configuration, so it is the same object that
            // was loaded in onCreate.
            interstitialProvider.showAd(configuration.getInterstitials().get(0));
        }
        // The view intent is started right after showAd, without waiting for the ad to close.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(channel.getChannelUrl())));
    }

    @Override
    public void onAdLoaded(AdUnit adUnit) {
        // The container is looked up on each call, and every call adds one more view to it.
        adUnit.setState(AdUnitState.LOADED);
        ((ViewGroup) findViewById(R.id.bannerContainer)).addView(bannerProvider.getAdView(adUnit));
    }

    @Override
    public void onAdFailedToLoad(AdUnit adUnit) {
        adUnit.setState(AdUnitState.FAILED);
    }

    @Override
    public void onAdShown(AdUnit adUnit) {
        // SHOWED is replaced by CLOSED when the ad closes.
        adUnit.setState(AdUnitState.SHOWED);
    }

    @Override
    public void onAdShowFailed(AdUnit adUnit) {
        adUnit.setState(AdUnitState.FAILED);
    }

    @Override
    public void onAdClicked(AdUnit adUnit) {
        // A banner click and a fullscreen click both set OPENED, so the state alone does not tell
        // which one happened.
        adUnit.setState(AdUnitState.OPENED);
    }

    @Override
    public void onAdClosed(AdUnit adUnit) {
        adUnit.setState(AdUnitState.CLOSED);
    }

    /**
     * This event, the not-ready event and the impression event leave the unit's state as it was.
     */
    @Override
    public void onAdLeftApplication(AdUnit adUnit) {
    }

    @Override
    public void onAdNotReady(AdUnit adUnit) {
    }

    @Override
    public void onAdClickedFullscreen(AdUnit adUnit) {
        adUnit.setState(AdUnitState.OPENED);
    }

    @Override
    public void onAdPreloaded(AdUnit adUnit) {
        // A preloaded interstitial reaches the same LOADED state as a loaded banner.
        adUnit.setState(AdUnitState.LOADED);
    }

    @Override
    public void onAdFailedToShow(AdUnit adUnit) {
        // A failed interstitial load also arrives here, as the provider tests expect.
        adUnit.setState(AdUnitState.FAILED);
    }

    @Override
    public void onAdImpression(AdUnit adUnit) {
    }
}
