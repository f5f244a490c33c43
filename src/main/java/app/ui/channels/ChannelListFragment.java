/*
 * Hosts a grid of channels inside a fragment whose host context must implement
 * OnChannelSelectedListener. newInstance packs the channels into the arguments, onAttach captures
 * the host as the listener, and onCreate unpacks the channels. onCreateView then builds the grid
 * and adapter from both, relying on the fragment lifecycle to run these steps in that order.
 */
package app.ui.channels;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import pl.dalvotec.champions.tv.league.online.R;
import pl.dalvotec.champions.tv.league.online.datamodel.Channel;

public class ChannelListFragment extends Fragment {

    private OnChannelSelectedListener listener;
    private Channel[] channels;

    /**
     * Use this factory rather than the constructor, because onCreate throws when no arguments are
     * set.
     */
    public static ChannelListFragment newInstance(Channel[] channels){
        ChannelListFragment fragment = new ChannelListFragment();

        Bundle arg = new Bundle();
        // The key must match the one read in onCreate().
        arg.putParcelableArray("KEY_MODEL", channels);

        fragment.setArguments(arg);
        return fragment;
    }

    // Drops the listener reference
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    // Reads the channels from the arguments
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Arguments restored from a Parcel hold a plain Parcelable[], so the items are copied.
            Parcelable[] parcelables = getArguments().getParcelableArray("KEY_MODEL");
            // A bundle that exists but lacks this key gives null here, and then a
            // NullPointerException on length.
            channels = Arrays.copyOf(parcelables, parcelables.length, Channel[].class);
        } else {
            throw new RuntimeException("You must to send a channels ");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, since it is cast below.
        View view = inflater.inflate(R.layout.recycler_layout, container, false);
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setHasFixedSize(true);

        // Two columns in portrait and three in every other orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
        // The adapter keeps its own copy of listener, so clearing the field in onDetach() does not reach
        // an adapter already built.
        ChannelAdapter  adapter = new ChannelAdapter(channels, listener, context);
        recyclerView.setAdapter( new ChannelAdapter(channels, listener, getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, before any view exists, when the host cannot receive channel
        // selections.
        if (context instanceof OnChannelSelectedListener) {
            this.listener = (OnChannelSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    /**
     * Implemented by the host context; receives the Channel of a tapped card.
     */
    public interface OnChannelSelectedListener {
        void onChannelSelected(Channel channel);
    }
}
