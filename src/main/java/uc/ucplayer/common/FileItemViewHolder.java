/*
 * Holds the title and subtitle text views of one row, tied to its owning TrackListAdapter.
 */
package uc.ucplayer.common;

import android.widget.TextView;

public class FileItemViewHolder
{
    final TrackListAdapter owner;
    TextView titleView;
    TextView subtitleView;

    public FileItemViewHolder(final TrackListAdapter owner) {
        super();
        this.owner = owner;
    }
}
