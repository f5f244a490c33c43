package app.ui.channels;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import pl.dalvotec.champions.tv.league.online.datamodel.Channel;

/**
 * Only position 0 has a fragment, so count must be 0 or 1; larger values make getItem(1) throw.
 */
public class ChannelPagerAdapter extends FragmentPagerAdapter {

    private int count;
    private Channel[] channels;

    public ChannelPagerAdapter(FragmentManager fm, int count, Channel[] channels) {
        super(fm);
        this.count = count;
        this.channels = channels;
    }

    // Returns the fragment for the given tab position
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Each call builds a new fragment from the same array.
                return ChannelListFragment.newInstance(channels);

            default:
                throw new RuntimeException("Tab position invalid " + position);
        }

    }

    @Override
    public int getCount() {
        return count;
    }
}
