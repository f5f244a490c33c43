/*
 * Callback for a channel item's click or long click, given its adapter position.
 */
package app.ui.channels;

import android.view.View;

public interface OnChannelItemListener {
    void onItemClick(int position, View v);

    void onItemLongClick(int position, View v);
}
