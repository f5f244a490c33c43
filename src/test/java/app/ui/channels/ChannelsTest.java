/*
 * Checks the channel UI pieces: the grid's column count for each orientation, the exact error
 * texts of ChannelListFragment and ChannelPagerAdapter, Channel's Parcelable round trip, and a
 * fragment restored from parcelled arguments. MainActivityTest.start and grid supply a started
 * activity and its channel list. commitNow is used throughout so that fragment creation, and any
 * exception it throws, happens inside the test call.
 */
package app.ui.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.dalvotec.champions.tv.league.online.MainActivity;
import pl.dalvotec.champions.tv.league.online.MainActivityTest;
import pl.dalvotec.champions.tv.league.online.datamodel.Channel;
import pl.dalvotec.champions.tv.league.online.datamodel.ChannelType;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    private static int columns() {
        MainActivity activity = MainActivityTest.start();
        return ((GridLayoutManager) MainActivityTest.grid(activity).getLayoutManager()).getSpanCount();
    }

    @Test
    public void twoColumnsInPortrait() {
        assertEquals(2, columns());
    }

    @Test
    @Config(qualifiers = "land")
    public void threeColumnsInLandscape() {
        assertEquals(3, columns());
    }

    @Test
    public void checkedErrorsThrow() {
        final MainActivity host = MainActivityTest.start();
        // The message is compared exactly, including its wording and trailing space, as the
        // fragment throws it when it has no arguments.
        assertEquals("You must to send a channels ", assertThrows(RuntimeException.class, () -> host.getSupportFragmentManager()
                .beginTransaction().add(new ChannelListFragment(), "no arguments").commitNow()).getMessage());

        // A plain FragmentActivity does not implement the selection listener; only the end of the
        // message is compared, since its start is not fixed here.
        final FragmentActivity notAListener = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(assertThrows(RuntimeException.class, () -> notAListener.getSupportFragmentManager().beginTransaction()
                .add(ChannelListFragment.newInstance(new Channel[0]), "not a listener").commitNow())
                .getMessage().endsWith(" must implement OnListFragmentInteractionListener"));

        ChannelPagerAdapter pager = new ChannelPagerAdapter(host.getSupportFragmentManager(), 1, new Channel[0]);
        // With an empty channel array, getItem(1) fails with the position in the message.
        assertEquals("Tab position invalid 1", assertThrows(RuntimeException.class, () -> pager.getItem(1)).getMessage());
    }

    @Test
    public void channelTravelsThroughAParcel() {
        // Field names match Channel's, and channelType is given by its enum constant name.
        Channel channel = new Gson().fromJson("{\"channelName\":\"N\",\"channelDescription\":\"D\","
                + "\"channelImage\":\"file:///android_asset/i.png\",\"channelUrl\":\"https://example.com/u\",\"channelType\":\"YOUTUBE\"}",
                Channel.class);
        Parcel parcel = Parcel.obtain();
        channel.writeToParcel(parcel, 0);
        // Rewinds before reading; otherwise reading would start at the end of the written data.
        parcel.setDataPosition(0);
        Channel copy = Channel.CREATOR.createFromParcel(parcel);
        assertEquals("N", copy.getChannelName());
        assertEquals("file:///android_asset/i.png", copy.getChannelImage());
        assertEquals("https://example.com/u", copy.getChannelUrl());
        assertEquals(ChannelType.YOUTUBE, copy.getChannelType());
        // The description has no getter: it is read back in order, between name and image.
        parcel.setDataPosition(0);
        // Skips the name, which is written first.
        parcel.readString();
        assertEquals("D", parcel.readString());
        // Returns the parcel to the pool; it must not be used after this.
        parcel.recycle();
    }

    @Test
    public void gridShowsChannelsFromParcelledArguments() {
        // As after process death: the arguments come back from a Parcel as a plain Parcelable[].
        MainActivity host = MainActivityTest.start();
        Parcel parcel = Parcel.obtain();
        ChannelListFragment.newInstance(host.getConfiguration().getChannels().toArray(new Channel[0]))
                .getArguments().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ChannelListFragment restored = new ChannelListFragment();
        // Channel's class loader lets the Bundle unparcel Channel objects.
        restored.setArguments(parcel.readBundle(Channel.class.getClassLoader()));
        parcel.recycle();
        host.getSupportFragmentManager().beginTransaction().add(restored, "restored").commitNow();
        // The three items are the configuration's channels, the same ones MainActivityTest names.
        assertEquals(3, ((RecyclerView) restored.getView()).getAdapter().getItemCount());
    }
}
