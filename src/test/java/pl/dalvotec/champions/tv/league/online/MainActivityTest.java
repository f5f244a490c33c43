/*
 * Starts MainActivity under Robolectric and checks the whole screen. The test checks the three
 * channel cards, the AdMob banner view in its container, and the states that the ad callbacks
 * write on the configuration's units. It also checks that selecting a card shows the interstitial
 * and starts a view intent. start and grid are shared with ChannelsTest and StartScreen. Ad
 * answers arrive only when the main looper idles, which is why some states are checked before an
 * idle and others after it.
 */
package pl.dalvotec.champions.tv.league.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;
import pl.dalvotec.champions.tv.league.online.datamodel.AdUnitState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity and lets the ad loads answer. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle the banner would not yet be in its container, and neither unit would
        // be LOADED.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static RecyclerView grid(MainActivity activity) {
        // Takes the first fragment in the manager as the channel list, whose root view is the
        // RecyclerView.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void showsChannelsAndBannerAndShowsInterstitialOnChannelClick() {
        MainActivity activity = start();
        RecyclerView grid = grid(activity);
        List<String> names = new ArrayList<>();
        // Only cards that are laid out as children are read.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.textViewChannelName)).getText().toString());
        }
        assertEquals(Arrays.asList("Sport Live", "Highlights", "Results"), names);

        // The banner unit names ADMOB, the interstitial unit FACEBOOK.
        ViewGroup container = activity.findViewById(R.id.bannerContainer);
        assertTrue(container.getChildAt(0) instanceof AdView);
        AdUnit banner = activity.getConfiguration().getBanners().get(0);
        AdUnit interstitial = activity.getConfiguration().getInterstitials().get(0);
        assertEquals(AdUnitState.LOADED, banner.getState());
        assertEquals(AdUnitState.LOADED, interstitial.getState());

        container.getChildAt(0).performClick();
        // A click on the banner view goes through the provider to onAdClicked.
        assertEquals(AdUnitState.OPENED, banner.getState());

        // The second card is "Highlights", whose URL the started intent must carry.
        grid.getChildAt(1).performClick();
        // SHOWED is already set before any idle, and the view intent has been started as well.
        assertEquals(AdUnitState.SHOWED, interstitial.getState());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.youtube.com/watch?v=highlights", view.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        // The idle delivers the close, which moves the unit from SHOWED to CLOSED.
        assertEquals(AdUnitState.CLOSED, interstitial.getState());
    }
}
