/*
 * Shows an array of channels as cards in a RecyclerView, each with a name and a Picasso-loaded
 * image. Tapping a card passes the channel that card is currently bound to the
 * OnChannelSelectedListener given at construction, if one was given.
 */
package app.ui.channels;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import pl.dalvotec.champions.tv.league.online.R;
import pl.dalvotec.champions.tv.league.online.datamodel.Channel;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    private static OnChannelItemListener itemListener;
    private Context context;
    private final Channel[] channels;
    private final ChannelListFragment.OnChannelSelectedListener listener;

    public ChannelAdapter(Channel[] channels, ChannelListFragment.OnChannelSelectedListener listener, Context context) {
        this.channels = channels;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The array reference is final, so the item count cannot change for this adapter.
        return channels.length;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, int position) {
        final Channel channel = channels[position];

        // The holder remembers its channel, so the click handler reads whichever channel the
        // holder is bound to at click time.
        holder.channel = channel;
        holder.nameView.setText(channel.getChannelName());

        // Picasso loads the image asynchronously into the recycled ImageView, using the adapter's
        // context.
        Picasso.with(context).load(channel.getChannelImage()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener makes taps do nothing instead of throwing.
                if (listener != null) {
                    listener.onChannelSelected(holder.channel);
                }
            }
        });
    }

    /**
     * Finds the card's name and image views once per inflated view and keeps them for reuse.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,  View.OnLongClickListener{

        public final View itemView;
        public final TextView nameView;
        public final ImageView imageView;
        public Channel channel;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.textViewChannelName);
            imageView = itemView.findViewById(R.id.imageViewChannel);
        }

        @Override
        public void onClick(View view) {
            itemListener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            itemListener.onItemLongClick(getAdapterPosition(), view);
            // Returning false leaves the long press unconsumed by this handler.
            return false;
        }
    }
}
